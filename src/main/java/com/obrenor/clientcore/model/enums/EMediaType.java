/*
 * Numbers the media kinds 0, 1 and 2 for none, audio and video.
 */
package com.obrenor.clientcore.model.enums;

import androidx.annotation.NonNull;

public enum EMediaType {
    NONE(0), AUDIO(1), VIDEO(2);

    private final int id;

    EMediaType(@NonNull  int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }


    /**
     * Declared without static, so it is called on a constant. Any id outside 0 to 2 gives NONE.
     */
    EMediaType getMediaType(@NonNull int id){
        for (EMediaType mediaType: EMediaType.values()){
            if (mediaType.id == id){
                return mediaType;
            }
        }
        return NONE;
    }
}
