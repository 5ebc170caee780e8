/*
 * Request body for an image message, written as from, type and body, where body holds one
 * ImageRepresentation under the key representations.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;

public class ImageMessageInfo extends RequestInfo
{
    @SerializedName("from")
    private final String memberId;

    @SerializedName("type")
    private String messageType;

    @SerializedName("body")
    private Body Body;

    /**
     * messageType goes into type unchanged, and the nested body is built around the given
     * representation.
     */
    public ImageMessageInfo(String memberId, String messageType, ImageRepresentation representation)
    {
        this.memberId = memberId;
        this.messageType = messageType;
        this.Body = new Body(representation);
    }

    /**
     * Leaves messageType and Body null, so only from is set on objects built this way.
     */
    public ImageMessageInfo(String memberId)
    {
        this.memberId = memberId;
    }

    public Body getBody() {
        return Body;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMessageType() {
        return messageType;
    }

    private class Body
    {
        Body(ImageRepresentation representation)
        {
            this.imageMessage = representation;
        }

        @SerializedName("representations")
        private final ImageRepresentation imageMessage;

        public ImageRepresentation getImageMessage() {
            return imageMessage;
        }
    }
}
