/*
 * Carries the inputs of one trigger call: the event and user details, extra key-value parameters,
 * display flags for the activity icon, the title bar background of the activity page and the host
 * listener.
 */
package com.pelnovik.hezisdk.bean;

import com.pelnovik.hezisdk.listener.HzSDKListener;

import java.util.Map;

/**
 * 一次 trigger 请求的参数
 */
public class HzSDKBean {
    /**
     * Event name; the getType values of HzSDKEventType fit here.
     */
    private String event;
    private String userName;
    private String mobile;
    private String positionKey;
    private String province;
    private String city;
    private String sex;
    private String price;
    /**
     * Extra parameters; null unless assigned.
     */
    private Map<String, String> reserveParams;
    private boolean iconAutoPullOver;
    private boolean iconAutoHidden;
    private boolean iconAutoTransparent;
    /**
     * Copied into AppConfig.titleBarBackground just before the page opens, so it takes the same
     * kind of value; it is 0 if never set.
     */
    private int hzBarBackground;
    /**
     * openPage asks it before a page opens and then hands it to H5. If it is null, the page opens
     * with no host callbacks.
     */
    private HzSDKListener hzSDKListener;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPositionKey() {
        return positionKey;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getSex() {
        return sex;
    }

    public String getPrice() {
        return price;
    }

    public Map<String, String> getReserveParams() {
        return reserveParams;
    }

    public void setIconAutoPullOver(boolean iconAutoPullOver) {
        this.iconAutoPullOver = iconAutoPullOver;
    }

    public void setIconAutoHidden(boolean iconAutoHidden) {
        this.iconAutoHidden = iconAutoHidden;
    }

    public void setIconAutoTransparent(boolean iconAutoTransparent) {
        this.iconAutoTransparent = iconAutoTransparent;
    }

    public int getHzBarBackground() {
        return hzBarBackground;
    }

    public void setHzBarBackground(int hzBarBackground) {
        this.hzBarBackground = hzBarBackground;
    }

    public HzSDKListener getHzSDKListener() {
        return hzSDKListener;
    }

    public void setHzSDKListener(HzSDKListener hzSDKListener) {
        this.hzSDKListener = hzSDKListener;
    }
}
