/*
 * Receives the audio focus changes for the device layer's focus requests and only logs the
 * reported focus change code.
 */
package com.obrenor.minirtcsdk.devicelayer;

import android.media.AudioManager;
import android.util.Log;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

  private final static String TAG = AudioFocusListener.class.getName();

  @Override
  public void onAudioFocusChange(int focusChange) {
    Log.d(TAG, "onAudioFocusChange: " + focusChange);
  }
}
