package com.elralor.sdk;

import kotlinx.serialization.json.JsonObject;

/**
 * Implementers pair an event type with its JSON form, so both methods should describe the same
 * event.
 */
public interface JsonSerializable {
    /**
     * 获取事件类型
     */
    SessionEventType getType();

    /**
     * 将对象转换为 JsonObject
     *
     * @return JsonObject 表示的 JSON 对象
     */
    JsonObject toJson();
}
