/*
 * Shows a web page, passed as the "url" intent extra, under a title bar built in code with back,
 * refresh and share buttons. onCreate reads the extras and calls initViews, which creates the
 * com.tencent.smtt WebView when HzSDK.useX5 is set and the platform WebView otherwise, or when the
 * first cannot be created. isSystemWebView records which kind was made, and every later call casts
 * webView by that flag. Page scripts reach JsBridge, exposed as "HeziJs", to fill the share
 * fields, and an UPDATE_ACTION broadcast pushes data into the page's updateChance function.
 * Leaving the page notifies the static listener and may start the activity named by the push
 * extra.
 */
package com.pelnovik.hezisdk.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.StateListDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.pelnovik.hezisdk.HzSDK;
import com.pelnovik.hezisdk.R;
import com.pelnovik.hezisdk.listener.HzSDKListener;
import com.pelnovik.hezisdk.utils.HzSDKAssetsUtil;
import com.tencent.smtt.export.external.interfaces.JsResult;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.SdkUtils;

/**
 * Implements OnClickListener so the back button can use the activity itself as its click handler;
 * the refresh and share buttons get their own anonymous listeners.
 */
public class H5 extends Activity implements OnClickListener {

    /**
     * Static, so it is shared by every instance and set from outside before launch. A null value
     * means the share button never gets a click handler and no finish callbacks are sent.
     * onDestroy resets it to null.
     */
    public  static HzSDKListener            listener;

    /**
     * This starting value is raw pixels; initViews replaces it with dp2px(56) before any view is
     * sized.
     */
    private int                             barHeight         =56;
    private String                          url;
    /**
     * Class name of an activity in this app's package, read from the "hzsdk_push_index" extra.
     * When it is empty, closing the page only finishes this activity.
     */
    private String                          pushIndex;
    private RelativeLayout                  backButton;
    private TextView                        titleView;
    private RelativeLayout                  shareButton;
    private RelativeLayout                  refreshButton;//刷新按钮
    private ImageView                       shareIcon;
    private ImageView                       backIcon;
    private ImageView                       refreshIcon;//刷新按钮图标
    /**
     * The share fields from here to shareCallBackUrl are written on the main thread by
     * JsBridge.onShareClick and read by doShare and the share button. title, content, linkUrl and
     * imgUrl must all be non-empty before a share is sent.
     */
    public  String                          title;
    public  String                          content;
    public  String                          linkUrl;
    public  String                          imgUrl;
    public  String                          shareCallBackUrl;
    /**
     * Typed as View because it holds one of two unrelated WebView classes; always cast it
     * according to isSystemWebView.
     */
    public  View                            webView;
    private int                             screenWidth;
    /**
     * Set by whichever create method finally returns the view, so after a fallback from
     * createX5WebView it stays true.
     */
    private boolean                         isSystemWebView    =true;
    /**
     * Created during construction on the main thread, so every posted Runnable runs on the UI
     * thread. Methods called from page JavaScript use it to touch views safely.
     */
    private android.os.Handler              handler           =new android.os.Handler();

    /**
     * Loaded from the SDK assets in initViews and may be null if the asset is missing. When it is
     * null, the back icon never changes after navigation.
     */
    private Bitmap                          closeBitmap;//页面可后退时返回按钮显示的图标
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        Intent intent = getIntent();
        // If there is no intent, url stays null and both create methods skip the initial loadUrl,
        // leaving a blank page.
        if (intent != null) {
            this.url = intent.getStringExtra("url");
            pushIndex = intent.getStringExtra("hzsdk_push_index");
        }

        // Build.VERSION.SDK is a string; the try block swallows a parse failure and simply leaves
        // hardware acceleration off. Acceleration is only requested on API 11 and later.
        try {
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {

        }
        // Must be read before initViews, because the title's maximum width depends on it. For
        // example, a 1080-pixel-wide screen is over 480, so the title gets dp2px(240).
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        initViews();
        // Registered only after the views exist, so a broadcast can already find webView.
        // onDestroy unregisters it.
        registerPrizeReceiver();
    }
    /**
     * 作为接受更新webview中"剩余抽奖次数"余额广播的receiver
     */
    public static final String UPDATE_ACTION="com.huodonghezi.com_updatePrizeCount";
    /**
     * Receives UPDATE_ACTION broadcasts and forwards their "data" extra to the page. The action is
     * checked again, so an intent with an empty or different action is ignored.
     */
    private BroadcastReceiver updateReceiver=new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action=intent.getAction();
            if(!TextUtils.isEmpty(action)&&action.equals(UPDATE_ACTION))
            {
                String data=intent.getStringExtra("data");
                updatePrizeCount(data);
            }
        }

    };
    /**
     * 动态注册更新余额广播
     */

    private void registerPrizeReceiver()
    {
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(UPDATE_ACTION);
        registerReceiver(updateReceiver,intentFilter);
    }
    /**
     * 为webview更新当前余额
     */

    public void updatePrizeCount(final String data)
    {
        // Does nothing until initViews has assigned webView. The cast on each branch follows
        // isSystemWebView.
        if(handler!=null&&webView!=null){
            if(isSystemWebView){
                // Posted, so the load runs on the UI thread whichever thread called this public
                // method.
                handler.post(new Runnable()
                {
                    @Override
                    public void run() {
                        ((WebView)webView).loadUrl("javascript:updateChance(" + JSONObject.quote(String.valueOf(data)) + ")");
                    }
                });
            }else{
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // NoClassDefFoundError is caught so a missing com.tencent.smtt class at
                        // run time drops the update instead of crashing the UI thread.
                        try {
                            ((com.tencent.smtt.sdk.WebView)webView).loadUrl("javascript:updateChance(" + JSONObject.quote(String.valueOf(data)) + ")");
                        } catch (NoClassDefFoundError e) {
                        }
                    }
                });
            }
        }
    }




    /**
     * Its methods are called by page scripts through the "HeziJs" name on a WebView background
     * thread. Each one posts its work to handler, because the views and share fields may only be
     * touched on the main thread.
     */
    public final class JsBridge {

        private Context context;

        JsBridge(Context context) {
            this.context = context;
        }

        @SuppressLint("SetTextI18n")
        @JavascriptInterface
        public void onShareClick(final String shareData) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // If the JSON is malformed, the JSONException is only logged and the
                        // earlier share fields and button visibility stay as they were.
                        JSONObject jsonObject = new JSONObject(shareData);

                        // optString returns "" for a missing key, so any absent required field
                        // makes the check below hide the button.
                        title = jsonObject.optString("title");
                        content = jsonObject.optString("content");
                        linkUrl = jsonObject.optString("linkUrl");
                        imgUrl = jsonObject.optString("imgUrl");
                        shareCallBackUrl = jsonObject.optString("shareCallback","");


                        // Any empty required field hides the button. An empty shareCallback does
                        // not, because it defaults to "".
                        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content) || TextUtils.isEmpty(linkUrl) || TextUtils.isEmpty(imgUrl)) {
                            shareButton.setVisibility(View.GONE);
                        } else {
                            // The button is only shown when a listener exists, matching initViews,
                            // which attaches the click handler only when listener is non-null.
                            if (listener != null ) {
                                shareButton.setVisibility(View.VISIBLE);
                                // Narrows the title so it leaves room for the now-visible share
                                // button. On wide screens the limit drops from 240 dp to 230 dp;
                                // at 480 pixels or less it drops from 230 dp to 175 dp.
                                if (screenWidth>480) {
                                    titleView.setMaxWidth(SdkUtils.dp2px( 230));
                                } else {
                                    titleView.setMaxWidth(SdkUtils.dp2px( 175));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @SuppressLint("SetTextI18n")
        @JavascriptInterface
        public void doShare() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(linkUrl) && !TextUtils.isEmpty(imgUrl)) {
                            listener.onWebViewShareClick(H5.this,linkUrl, title, content, imgUrl,shareCallBackUrl);
                        }
                    }

                }
            });
        }
    }


    /**
     * 创建webView，默认使用系统webView。
     */
    private View createSystemWebView() {

        // The platform WebView; the clients set below only refer to this class.
        final WebView webView = new WebView(this);

        // 此方法仅使用SystemWebView，非X5
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are ignored, so the bar keeps the previous page's title instead of
                // going blank.
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }

            @Override
            public boolean onJsPrompt(WebView view, String url,
                                      String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @TargetApi(Build.VERSION_CODES.FROYO)
            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
                    builder.setTitle("安全警告");
                    builder.setMessage("该网站的安全证书无效，已停止访问此网站。");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            sslErrorHandler.cancel();
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            sslErrorHandler.cancel();
                        }
                    });
                    builder.show();
                } catch (NoClassDefFoundError noClassDefFoundError) {
                    // Fallback built with android.app.AlertDialog, which needs no support library.
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(webView.getContext());
                    builder.setTitle("安全警告");
                    builder.setMessage("该网站的安全证书无效，已停止访问此网站。");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            sslErrorHandler.cancel();
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            sslErrorHandler.cancel();
                        }
                    });
                    builder.show();
                }
            }

            @TargetApi(Build.VERSION_CODES.FROYO)
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each finished page that has history to go back to, the back icon becomes
                // closeBitmap. The back button itself still closes the activity in onClick; only
                // the hardware back key walks the history.
                if (view != null && view.canGoBack() && closeBitmap != null) {
                    backIcon.setImageBitmap(closeBitmap);
                }
            }

        });

        WebSettings webSettings = webView.getSettings();
        // Caching is turned off, so every load and every reload fetches from the network.
        // JavaScript must be enabled for HeziJs and updateChance to work.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // On API 16 and later, these two calls stop pages loaded from file URLs from reading other
        // files or other origins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        // Added before loadUrl so scripts on the first page can already see HeziJs.
        webView.addJavascriptInterface(new JsBridge(this), "HeziJs");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        isSystemWebView=true;
        return webView;
    }

    /**
     * 创建tbs x5 webView
     */
    private View createX5WebView() {
        // Any Exception or missing class while building the com.tencent.smtt view falls back to
        // createSystemWebView, which then sets isSystemWebView to true.
        try {
            com.tencent.smtt.sdk.WebView webView = new com.tencent.smtt.sdk.WebView(this);

            webView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
                // As in the platform client, every navigation stays in this view.
                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Same rule as the platform client: after a page finishes with history
                    // present, the back icon switches to closeBitmap if it loaded.
                    if (view != null && view.canGoBack() && closeBitmap != null) {
                        backIcon.setImageBitmap(closeBitmap);
                    }
                }

                @TargetApi(Build.VERSION_CODES.FROYO)
                public void onReceivedSslError(final com.tencent.smtt.sdk.WebView webView, final com.tencent.smtt.export.external.interfaces.SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
                        builder.setTitle("安全警告");
                        builder.setMessage("该网站的安全证书无效，已停止访问此网站。");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                sslErrorHandler.cancel();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                sslErrorHandler.cancel();
                            }
                        });
                        builder.show();
                    } catch (NoClassDefFoundError noClassDefFoundError) {
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(webView.getContext());
                        builder.setTitle("安全警告");
                        builder.setMessage("该网站的安全证书无效，已停止访问此网站。");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                sslErrorHandler.cancel();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                sslErrorHandler.cancel();
                            }
                        });
                        builder.show();
                    }
                }
            });
            webView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
                @Override
                public boolean onJsConfirm(com.tencent.smtt.sdk.WebView webView, String s, String s1, JsResult jsResult) {
                    return super.onJsConfirm(webView, s, s1, jsResult);
                }

                @Override
                public boolean onJsAlert(com.tencent.smtt.sdk.WebView webView, String s, String s1, JsResult jsResult) {
                    return super.onJsAlert(null, s, s1, jsResult);
                }



                public void onHideCustomView() {


                }

                @Override
                public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (!TextUtils.isEmpty(title)) {
                        // titleView is checked because a title callback can arrive while the view
                        // tree is still being built.
                        if (titleView != null) {
                            titleView.setText(title);
                        }
                    }
                }
            });

            // These settings mirror the platform view's: JavaScript and DOM storage on, caching
            // off, zoom and wide viewport allowed.
            com.tencent.smtt.sdk.WebSettings webSettings = webView.getSettings();
            webSettings.setAllowFileAccess(true);
            webSettings.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setSupportZoom(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setSupportMultipleWindows(false);
            webSettings.setAppCacheEnabled(false);
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setGeolocationEnabled(true);
            // getDir creates the private "geolocation" directory if needed, and the path is handed
            // to the engine for its location database.
            webSettings.setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).getPath());
            webSettings.setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON_DEMAND);

            webView.addJavascriptInterface(new JsBridge(this), "HeziJs");
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
            // Only reached after construction and setup succeed, so the flag matches the returned
            // view.
            isSystemWebView=false;
            return webView;
        } catch (Exception e) {
            e.printStackTrace();
            return createSystemWebView();
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            return createSystemWebView();
        }
    }

    @SuppressWarnings("deprecation")
    private void initViews() {

        // All bar sizes are in dp, converted to pixels here. The three buttons share a 45 dp width
        // and a 21 dp icon.
        barHeight = SdkUtils.dp2px(56);
        int backIconSize=SdkUtils.dp2px(21);
        int shareIconSize=backIconSize;
        int refreshIconSize=backIconSize;
        int backWidth= SdkUtils.dp2px(45);
        int shareWidth= backWidth;
        int refreshWidth=backWidth;

        final HzSDKAssetsUtil hzSDKAssetsUtil=new HzSDKAssetsUtil(this);

        RelativeLayout actionBar = new RelativeLayout(this);//顶部自定义栏
        RelativeLayout.LayoutParams actionBarLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, barHeight);
        // A non-zero titleBarBackground is first tried as a resource id. If that throws, for
        // example because the id is not found, the same int is used as a colour.
        if (AppConfig.titleBarBackground!=0) {
            try {
                actionBar.setBackgroundResource(AppConfig.titleBarBackground);
            } catch (Exception e1) {
                actionBar.setBackgroundColor(AppConfig.titleBarBackground);
            }
        } else {
            int color=0;
            try {
                // Otherwise the theme's colorPrimary is used, defaulting to the dark translucent
                // colour when the attribute is unset. NoClassDefFoundError is caught in case the
                // attribute's class is unavailable.
                TypedArray typedArray =obtainStyledAttributes(new int[]{R.attr.colorPrimary});
                color=typedArray.getColor(0, Color.parseColor("#E5000000"));
                typedArray.recycle();
            } catch (NoClassDefFoundError e1) {
                e1.printStackTrace();
            }

            // A colour of 0, from a transparent colorPrimary or from the caught error, also falls
            // back to the default.
            if (color!=0) {
                actionBar.setBackgroundColor(color);
            } else {
                actionBar.setBackgroundColor(Color.parseColor("#E5000000"));
            }
        }


        // 返回按钮
        LayoutParams backButtonLP = new LayoutParams(
                backWidth, barHeight);
        backButton = new RelativeLayout(this);
        backButton.setClickable(true);
        backButton.setOnClickListener(this);
        // These fixed ids (1, 2 and 3) are what the RelativeLayout rules refer to; shareButton's
        // LEFT_OF rule depends on refreshButton keeping id 2.
        backButton.setId(1);
        backButton.setLayoutParams(backButtonLP);
        StateListDrawable backSelected = SdkUtils.createSelector("#00000000", "#6f000000");
        // setBackground exists only from API 16, so older devices use the deprecated
        // setBackgroundDrawable. The refresh and share buttons repeat this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            backButton.setBackground(backSelected);
        } else {
            backButton.setBackgroundDrawable(backSelected);
        }
        actionBar.addView(backButton);

        LayoutParams backIconLP = new LayoutParams(backIconSize, backIconSize);
        backIconLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        backIcon = new ImageView(this);
        backIcon.setLayoutParams(backIconLP);
        if (AppConfig.backIconRes!=0) {
            // If decoding returns null, for example for a non-bitmap drawable, the resource is set
            // as the background instead.
            Bitmap backBitmap=BitmapFactory.decodeResource(getResources(),AppConfig.backIconRes);
            if (backBitmap!=null) {
                backIcon.setImageBitmap(backBitmap);
            } else {
                backIcon.setBackgroundResource(AppConfig.backIconRes);
            }

        } else {
            // Without a configured icon, the SDK's own asset is used. If the asset is missing, the
            // icon stays empty.
            final Bitmap bitmap=hzSDKAssetsUtil.getBitmap("hdhz_back_white.png");
            if (bitmap!=null) {
                backIcon.setImageBitmap(bitmap);
            }

        }

        closeBitmap =hzSDKAssetsUtil.getBitmap("hdhz_close.png");

        backButton.addView(backIcon);

        //刷新按钮
        StateListDrawable refreshSelected = SdkUtils.createSelector("#00000000", "#6f000000");
        LayoutParams refreshButtonLP = new LayoutParams(
                refreshWidth, barHeight);
        // Pinned to the right edge; the share button is positioned relative to it.
        refreshButtonLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        refreshButton = new RelativeLayout(this);
        refreshButton.setClickable(true);
        refreshButton.setId(2);
        refreshButton.setLayoutParams(refreshButtonLP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            refreshButton.setBackground(refreshSelected);
        } else {
            refreshButton.setBackgroundDrawable(refreshSelected);
        }
        LayoutParams refreshIconLP = new LayoutParams(refreshIconSize, refreshIconSize);
        refreshIconLP.addRule(RelativeLayout.CENTER_VERTICAL);
        refreshIconLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        refreshIcon = new ImageView(this);
        Bitmap bitmap=hzSDKAssetsUtil.getBitmap("hdhz_reflush.png");
        if (bitmap!=null) {
            refreshIcon.setImageBitmap(bitmap);
        }
        refreshIcon.setLayoutParams(refreshIconLP);
        refreshButton.addView(refreshIcon);
        actionBar.addView(refreshButton);
        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload also ignores the cache, since both views use LOAD_NO_CACHE. For the
                // com.tencent.smtt view, a missing class is swallowed.
                if (webView!=null)
                {
                    if (isSystemWebView){
                        ((WebView)webView).reload();
                    }else {
                        try {
                            ((com.tencent.smtt.sdk.WebView)webView).reload();
                        }catch (NoClassDefFoundError e)
                        {
                        }
                    }
                }
            }
        });

        LayoutParams titleLayoutParam = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout titleLayout = new RelativeLayout(this);
        titleLayout
                .setLayoutParams(titleLayoutParam);
        actionBar.addView(titleLayout);
        LayoutParams titleViewLayoutParam = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleViewLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
        titleView = new TextView(this);
        titleView.setSingleLine(true);
        if (AppConfig.titleTextColor!=0) {
            titleView.setTextColor(AppConfig.titleTextColor);
        } else {
            titleView.setTextColor(Color.WHITE);
        }

        // Initial width limit with the share button hidden. onShareClick tightens it once the
        // button appears.
        if (screenWidth>480) {
            titleView.setMaxWidth(SdkUtils.dp2px( 240));
        } else {
            titleView.setMaxWidth(SdkUtils.dp2px( 230));
        }
        titleView.setTextSize(19);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setLayoutParams(titleViewLayoutParam);
        titleLayout.addView(titleView);

        // 分享按钮
        LayoutParams shareButtonLP = new LayoutParams(
                shareWidth, barHeight);
        // 2 is refreshButton's id, so share sits just left of refresh.
        shareButtonLP.addRule(RelativeLayout.LEFT_OF,2);
        shareButton = new RelativeLayout(this);
        shareButton.setId(3);
        shareButton.setClickable(true);
        StateListDrawable shareSelected = SdkUtils.createSelector( "#00000000", "#6f000000");
        shareButton.setLayoutParams(shareButtonLP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            shareButton.setBackground(shareSelected);
        } else {
            shareButton.setBackgroundDrawable(shareSelected);
        }
        actionBar.addView(shareButton);

        LayoutParams shareIconLP = new LayoutParams(shareIconSize, shareIconSize);
        shareIconLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        shareIcon = new ImageView(this);
        shareIcon.setLayoutParams(shareIconLP);
        if (AppConfig.shareIconRes!=0) {
            shareIcon.setBackgroundResource(AppConfig.shareIconRes);
        } else {
            Bitmap shareBitmap=hzSDKAssetsUtil.getBitmap("hdhz_share.png");
            if (shareBitmap!=null) {
                shareIcon.setImageBitmap(shareBitmap);
            }
        }
        shareButton.addView(shareIcon);

        // Stays hidden until the page supplies complete share data through onShareClick.
        shareButton.setVisibility(View.GONE);

        if (listener!=null) {
            shareButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against a click before all four required fields are filled.
                    if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content) || TextUtils.isEmpty(linkUrl) || TextUtils.isEmpty(imgUrl)) {
                        return;
                    }
                    listener.onWebViewShareClick(H5.this,linkUrl, title, content, imgUrl,shareCallBackUrl);
                }
            });
        }

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // HzSDK.useX5 is read once, when the activity is created; changing it later has no effect
        // on this instance.
        if (HzSDK.useX5) {
            webView = createX5WebView();
        } else {
            webView = createSystemWebView();
        }

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // The bar takes its fixed height, and the web view fills the remaining space below it.
        linearLayout.addView(actionBar, actionBarLayoutParams);
        linearLayout.addView(webView, param);
        setContentView(linearLayout);
    }

    /**
     * When pushIndex is set, starts that activity of this package as a launcher entry before
     * finishing. FLAG_ACTIVITY_NEW_TASK is required because startActivity is called on the
     * application context, not the activity. finish runs in every case.
     */
    private void launchAppAndFinish() {
        if (!TextUtils.isEmpty(pushIndex)) {
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.setComponent(new ComponentName(getPackageName(), pushIndex));
            getApplicationContext().startActivity(launchIntent);
        }
        finish();
    }


    @Override
    public void onBackPressed() {
        if (webView==null) {
            launchAppAndFinish();
            return;
        }
        boolean needFinish ;
        if (isSystemWebView) {
            needFinish=!((WebView)webView).canGoBack();
        } else {
            needFinish=!((com.tencent.smtt.sdk.WebView)webView).canGoBack();
        }
        if (needFinish) {
            if (listener!=null) {
                listener.onWebViewFinish();
            }
            launchAppAndFinish();
        } else {

            if (isSystemWebView) {
                ((WebView) webView).goBack();
            } else {
                try {
                    ((com.tencent.smtt.sdk.WebView) webView).goBack();
                } catch (NoClassDefFoundError e) {
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button routes here, and it closes the page even when history exists,
        // unlike the hardware back key.
        if (v == backButton) {
            if (listener!=null) {
                listener.onWebViewFinish();
            }
            launchAppAndFinish();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the static listener stops later instances from calling a listener that belonged
        // to this one, unless it is set again.
        listener=null;
        if(updateReceiver!=null)
        {
            // unregisterReceiver throws if the receiver is not registered, so the error is only
            // logged and destruction continues.
            try{
                unregisterReceiver(updateReceiver);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // The web view is destroyed through the class it was created as, chosen by
        // isSystemWebView, before super.onDestroy runs.
        if (webView!=null) {
            if (isSystemWebView) {
                ((WebView) webView).destroy();
            } else {
                try {
                    ((com.tencent.smtt.sdk.WebView) webView).destroy();
                } catch (NoClassDefFoundError e) {
                }
            }
        }
        super.onDestroy();
    }


}
