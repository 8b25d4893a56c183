/*
 * Decodes a bitmap from the app's assets and closes the stream on every path.
 */
package com.pelnovik.hezisdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 里的图标，没有该文件时返回 null
 */
public class HzSDKAssetsUtil {
    private Context context;

    public HzSDKAssetsUtil(Context context) {
        this.context = context;
    }

    public Bitmap getBitmap(String assetName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetName);
            // decodeStream also returns null when the bytes are not an image, so a caller gets
            // null both for a missing file and for data that cannot be decoded.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
