/*
 * Lists the events that can start an activity, each with the lowercase text sent to the server.
 */
package com.pelnovik.hezisdk.enums;

/**
 * 触发活动的事件类型，getType() 是发给服务器的 event 值
 */
public enum HzSDKEventType {
    LOGIN("login"),
    REGISTER("register");

    private final String type;

    HzSDKEventType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
