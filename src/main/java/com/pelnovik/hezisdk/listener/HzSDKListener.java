package com.pelnovik.hezisdk.listener;

import android.content.Context;

/**
 * 宿主应用接收活动页事件的回调
 */
public interface HzSDKListener {

    /**
     * 活动页关闭
     */
    void onWebViewFinish();

    /**
     * 活动盒子是否可以被新的 trigger 关闭
     */
    boolean dismissWithTrigger(boolean isMaxState);

    /**
     * 打开活动页之前询问宿主，返回 true 时由SDK打开
     */
    boolean onWebViewOpen(Context context, String url);

    /**
     * 活动页请求分享
     */
    void onWebViewShareClick(Context context, String linkUrl, String title, String content, String imageUrl, String callBackUrl);
}
