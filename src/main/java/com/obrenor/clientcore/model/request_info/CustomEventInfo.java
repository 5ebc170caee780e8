/*
 * Request body for a custom event, which Gson writes as from, type and body. The body is the
 * caller's map of custom data, written out as a JSON object. The constructor keeps the map
 * reference as given, so any changes the caller makes before serialization show up in the output.
 */
package com.obrenor.clientcore.model.request_info;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class CustomEventInfo extends RequestInfo
{
    @SerializedName("from")
    private final String memberId;

    @SerializedName("type")
    private final String customType;

    @SerializedName("body")
    private final HashMap<String, Object> body;

    public CustomEventInfo(@NonNull String memberId, @NonNull String customType, @NonNull HashMap<String, Object> customBody)
    {
        this.memberId = memberId;
        this.customType = customType;
        this.body = customBody;
    }

    /**
     * Returns the same map instance that was passed to the constructor.
     */
    public HashMap<String, Object> getBody() {
        return body;
    }

    public String getCustomType() {
        return customType;
    }

    public String getMemberId() {
        return memberId;
    }

    @Override
    public String toString() {
        return "TextMessageInfo{" +
                "memberId='" + memberId + '\'' +
                ", customType='" + customType + '\'' +
                ", body=" + body +
                '}';
    }

    /**
     * Wraps a custom-data map with a getter and a readable string form; the body field above holds
     * the map directly, not this wrapper.
     */
    private class Body
    {
        private final HashMap<String, Object> customData;

        Body(HashMap<String, Object> customData)
        {
            this.customData = customData;
        }

        public HashMap<String, Object> getCustomData() {
            return customData;
        }

        @Override
        public String toString() {
            return "body{" +
                    "customData='" + customData + '\'' +
                    '}';
        }
    }
}
