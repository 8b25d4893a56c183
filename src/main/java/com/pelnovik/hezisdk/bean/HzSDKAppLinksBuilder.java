/*
 * Builds a link URL for an activity page by appending an app scheme to it. The caller chains
 * build(context), configScheme and any addCustomeParams calls, then calls buildUrl. buildUrl
 * changes the URL only when a scheme is set and the URL path contains /activities/attend/. In that
 * case the last path segment becomes the attend id. A "?app=1" query, plus the custom params as
 * JSON, is URL-encoded and appended to the scheme, an analytics event is recorded, and "&scheme="
 * plus that value is added to the URL.
 */
package com.pelnovik.hezisdk.bean;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

import unnamed.AnalyticsTracker;

public class HzSDKAppLinksBuilder {
    /**
     * Created on the first addCustomeParams call; while it is null or empty the "&custome=" part
     * is left out.
     */
    private  HashMap<String,String> params;
    private  Context context;
    private String scheme;

    public HzSDKAppLinksBuilder build(Context context){
        this.context=context;
        return this;
    }

    public HzSDKAppLinksBuilder configScheme(String scheme){
            this.scheme=scheme;
        return this;
    }

    public HzSDKAppLinksBuilder addCustomeParams(String key,String value){
        if(params==null){
            params=new HashMap<>();
        }
        params.put(key,value);
        return this;

    }


    /**
     * 活动url包含 /activities/attend/ 时，在url后追加 "&scheme=" 和编码后的参数
     */
    public String buildUrl(String url){
        if(!TextUtils.isEmpty(scheme)){
            String attend_id = null;
            if(!TextUtils.isEmpty(url)){
                try {
                    String path = new URL(url).getPath();
                    if(!TextUtils.isEmpty(path) && path.contains("/activities/attend/")){
                        // Takes the text after the last slash, e.g. "/activities/attend/42" gives
                        // "42"; a path ending in "/" gives an empty id, so the URL is returned
                        // unchanged.
                        attend_id = path.substring(path.lastIndexOf("/")+1,path.length());
                    }
                } catch (MalformedURLException e) {
                    // A malformed URL leaves attend_id null, so the input URL is returned as is.
                    e.printStackTrace();
                }
            }
            if(!TextUtils.isEmpty(attend_id)){
                String linkScheme=scheme;
                StringBuffer buffer=new StringBuffer();
                buffer.append("?app=1");
                if(params!=null&& !params.isEmpty()){
                    buffer.append("&custome="+new JSONObject(params).toString());
                }
                if(buffer.length()>0){
                    try {
                       // The encoded query is appended to a copy of the scheme, e.g. "?app=1" becomes
                       // "%3Fapp%3D1"; the stored scheme stays as configured.
                       linkScheme=scheme+ URLEncoder.encode(buffer.toString() ,"UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // Uses the context stored by build(), so build must be called before buildUrl
                // reaches this point.
                AnalyticsTracker.getInstance(context).trackEvent("url_create",linkScheme,attend_id);
                return  url+"&scheme="+linkScheme;
            }else{
                return url;
            }
        }
        return url;
    }
}
