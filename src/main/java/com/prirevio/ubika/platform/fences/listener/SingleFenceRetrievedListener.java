/*
 * Callback that receives one fence fetched on its own.
 */
package com.prirevio.ubika.platform.fences.listener;

import com.prirevio.ubika.platform.fences.model.Fence;

public interface SingleFenceRetrievedListener {
	public void onSingleFenceRetrieved(Fence fence);
}
