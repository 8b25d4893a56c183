/*
 * Drives the registration screen: it collects phone, name, sex, ID number and password, sends a
 * verification code, uploads a front and a back licence photo, and then submits everything in one
 * registration request. The code request and the registration request both go through the
 * inherited DataDao path and share one reply handler, so dataHandle tells them apart by
 * registFlag. Photo uploads run on a background thread, and handler2 brings the result back to the
 * UI thread. There, the returned server path for each photo is stored in img_ydpic_str, which must
 * hold both entries before the submit button sends anything. The code button's 60-second countdown
 * is driven by a Timer posting to handler1.
 */
package com.dalvebex.business.login.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.business.R;
import com.dalvebex.business.safetypublicity.activity.WebViewDetail;
import com.dalvebex.business.settingActivity.uploadpic.FileUtil;
import com.dalvebex.business.settingActivity.uploadpic.NetUtil;
import com.dalvebex.business.settingActivity.uploadpic.SelectPicPopupWindow;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.RegistData;
import com.dalvebex.sdk.util.StringUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <br>功能简述:用户注册
 */

public class RegisterActivity extends ListActivity {
    private ArrayAdapter<String> adapterspin_sex;
    private Spinner user_sex;
    /**
     * Spinner entries; the selected position plus one becomes the sex value sent to the server, so
     * the first entry gives "1" and the second "2".
     */
    private static String[] sex_str = new String[] {"男","女" };

    private EditText nameField = null;//手机
    private EditText pswField2 = null;//验证码
    private EditText pswField3 = null;//新密码
    private EditText userName = null;//真实姓名

    private EditText idCard = null;//证件号


    private Button regist_submit = null;//注册
    private String str_sex,str_id;
    private ImageView img_xsmm;
    private TextView title_k,tv_getyzm,tv_yhxy;
    private LinearLayout linear_hqyzm;
    private ImageView img_select;

    /**
     * Generated once per screen instance and sent as uniqueCode with both the code request and the
     * registration request, so both carry the same value.
     */
    private String uuStr;
    /**
     * clickFlag records the password field's display state for the eye icon. registFlag is 1 only
     * while a registration reply is awaited.
     */
    private int clickFlag=0,xyFlag=0,registFlag=0;
    /**
     * Holds "1" or "0" as a string; the submit check and the toggle listener both compare against
     * "1".
     */
    private String selectFlag="1";//默认同意用户协议

    private String Donawonurl,urlpath;
    private static final int REQUESTCODE_PICK = 30;// 相册选图标记
    private static final int REQUESTCODE_TAKE = 31;// 相机拍照标记
    private static final int REQUESTCODE_CUTTING_2 = 3;// 图片裁切标记
    private static final String IMAGE_FILE_NAME = "avatarImage.jpg";// 拍照文件名称
    private int selectType = 1;//选择证件类型

    private SelectPicPopupWindow menuWindow; // 选择图片弹出框
    private String msg1;
    static int minute = -1;
    /**
     * Static, so the countdown value is shared by every instance of this screen; it counts from 60
     * down to 0 in handler1.
     */
    static int second = -1;
    /**
     * Created fresh on each code request and cancelled by handler1 when the countdown reaches
     * zero.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * Raw response body of the latest photo upload; the upload thread writes it and handler2 reads
     * it after message 111.
     */
    private String resultStr = "";
    private ImageView img_ssbx_pic1,img_ssbx_pic2;
    private String Flag = "0";
    /**
     * pic1 or pic2 is set to 1 to mark which licence slot the current pick or upload belongs to;
     * the other is set to 0, and handler2 clears the flag after a successful upload.
     */
    private int pic1,pic2;
    /**
     * Index 0 holds the server path for the front photo and index 1 the back; both must be
     * non-empty before registration is submitted.
     */
    private String[] img_ydpic_str = new String[] {"", ""};//驾照
    /**
     * Last decoded image; it is saved to a file for upload and later shown in the matching
     * ImageView.
     */
    private Bitmap photo = null;
    private String imgUrl = "http://203.0.113.10:8080/mss_file/app/mss_file/medic/certificate";//上传图片网址
    private String urlStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_register);
        bindData();
        bindListener();
    }

    public void back_bt(View v){
        finish();
    }

    @Override
    protected void bindData() {
        // The code and registration requests only carry this identifier, so it must be set before
        // either can be sent.
        uuStr=UUID.randomUUID().toString();
        user_sex = (Spinner) findViewById(R.id.user_sex);
        regist_submit = (Button)findViewById(R.id.regist_submit);
        nameField = (EditText) findViewById(R.id.nameField);
        pswField2 = (EditText) findViewById(R.id.pswField2);
        pswField3 = (EditText) findViewById(R.id.pswField3);
        userName = (EditText) findViewById(R.id.userName);
        idCard= (EditText) findViewById(R.id.idCard);
        img_xsmm=(ImageView) findViewById(R.id.img_xsmm);
        img_select=(ImageView) findViewById(R.id.img_select);
        tv_getyzm=(TextView) findViewById(R.id.tv_getyzm);
        tv_yhxy=(TextView) findViewById(R.id.tv_yhxy);
        linear_hqyzm=(LinearLayout) findViewById(R.id.linear_hqyzm1);
        title_k =(TextView) findViewById(R.id.title_k);
        img_ssbx_pic1=(ImageView) findViewById(R.id.img_ssbx_pic1);
        img_ssbx_pic2=(ImageView) findViewById(R.id.img_ssbx_pic2);

        title_k.setText("注册");
        // Makes the agreement icon match selectFlag, which starts as agreed.
        if("1".equals(selectFlag)){
            img_select.setImageResource(R.drawable.icon_zc_selected);
        }else{
            img_select.setImageResource(R.drawable.icon_zc_unselect);
        }

        //将可选内容与ArrayAdapter连接起来
        adapterspin_sex = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, sex_str);
        //设置下拉列表的风格
        adapterspin_sex.setDropDownViewResource(R.layout.drop_down_item);
        //将adapter 添加到spinner中
        user_sex.setAdapter(adapterspin_sex);
        //添加事件Spinner事件监听
        user_sex.setOnItemSelectedListener(new SpinnerSelectedListener());

    }

    @Override
    protected void bindListener() {
        // Each licence image marks its own slot, clears the other, then opens the camera/album
        // popup; the slot flags decide which endpoint and which array entry the upload uses.
        img_ssbx_pic1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pic1 = 1;
                pic2 = 0;
                menuWindow = new SelectPicPopupWindow(mContext,itemsOnClick);
                menuWindow.showAtLocation(findViewById(R.id.mainLayout233), Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        img_ssbx_pic2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pic2 =1;
                pic1 = 0;
                menuWindow = new SelectPicPopupWindow(mContext,itemsOnClick);
                menuWindow.showAtLocation(findViewById(R.id.mainLayout233), Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        tv_yhxy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putString("titleStr", "用户须知");//标题
                // An empty URL is passed to the web view for the user-notice page.
                mBundle.putString("webUrl","");
                intent.putExtras(mBundle);
                intent.setClass(RegisterActivity.this, WebViewDetail.class);
                startActivity(intent);
            }
        });
        img_select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips the agreement state and its icon together so the submit check sees what
                // the user sees.
                if("1".equals(selectFlag)){
                    selectFlag="0";
                    img_select.setImageResource(R.drawable.icon_zc_unselect);
                }else{
                    selectFlag="1";
                    img_select.setImageResource(R.drawable.icon_zc_selected);
                }
            }
        });
        tv_getyzm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(StringUtil.isEmpty(nameField.getText().toString())){
                    Toast.makeText(mContext, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
                }else if(!nameField.getText().toString().matches("1[3|4|5|7|8][0-9]\\d{8}")){
                    Toast.makeText(mContext, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
                }else{
                    // Starts at 60. The task runs at once and then every 1000 ms, and each tick
                    // decrements before display, so the first label shown is 59.
                    second=60;
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            msg.what = 112;
                            // TimerTask runs on a background thread, so it only posts a message
                            // and handler1 updates the button on the main thread.
                            handler1.sendMessage(msg);
                        }
                    };
                    timer = new Timer();
                    timer.schedule(timerTask, 0, 1000);
                    // Disabled until handler1 sees the countdown reach zero, which blocks repeat
                    // code requests in the meantime.
                    tv_getyzm.setEnabled(false);
                    sendRequest();//验证码
                }

            }
        });

        regist_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checks run in order and stop at the first failure with its own toast, so only
                // one problem is reported per tap.
                if(StringUtil.isEmpty(nameField.getText().toString())){
                    Toast.makeText(mContext, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
                }else if(StringUtil.isEmpty(pswField2.getText().toString())){
                    Toast.makeText(mContext, "验证码不能为空！", Toast.LENGTH_SHORT).show();
                }else if(!nameField.getText().toString().matches("1[3|4|5|7|8][0-9]\\d{8}")){
                    Toast.makeText(mContext, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
                }else if(StringUtil.isEmpty(userName.getText().toString())){
                    Toast.makeText(mContext, "姓名不能为空！", Toast.LENGTH_SHORT).show();
                }else if(StringUtil.isEmpty(str_sex)){
                    Toast.makeText(mContext, "性别不能为空！", Toast.LENGTH_SHORT).show();
                }else if(StringUtil.isEmpty(idCard.getText().toString())){
                    Toast.makeText(mContext, "身份证号不能为空！", Toast.LENGTH_SHORT).show();
                }else if(StringUtil.isEmpty(pswField3.getText().toString())){
                    Toast.makeText(mContext, "新密码不能为空！", Toast.LENGTH_SHORT).show();
                }else if(pswField3.length()<6 || pswField3.length()>20){
                    Toast.makeText(mContext, "输入密码长度6-20位！", Toast.LENGTH_SHORT).show();
                }else if(StringUtil.isEmpty(img_ydpic_str[0])){
                    Toast.makeText(mContext, "请上传驾照正面照！", Toast.LENGTH_SHORT).show();
                }else if(StringUtil.isEmpty(img_ydpic_str[1])){
                    Toast.makeText(mContext, "请上传驾照反面照！", Toast.LENGTH_SHORT).show();
                }else if("1".equals(xyFlag)){
                    Toast.makeText(mContext, "请同意用户服务协议！", Toast.LENGTH_SHORT).show();
                }else if(!"1".equals(selectFlag)){
                    Toast.makeText(mContext, "需要同意《示例平台用户注册须知》", Toast.LENGTH_SHORT).show();
                }else{
                    // Set before sending so dataHandle treats the next reply as the registration
                    // result rather than a code reply.
                    registFlag=1;
                    setRegist();//注册
                }
            }
        });
        img_xsmm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each tap alternates: with clickFlag 0 the field is masked, with 1 the text is
                // shown.
                if (clickFlag==0) {
                    pswField3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    clickFlag=1;
                }else {
                    pswField3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    clickFlag=0;
                }
            }
        });

    }
//---------------------------网络请求----------------------------
    /**
     * 注册
     */
    protected void setRegist() {
        // Field names must match what the server's register action expects. drivingFace and
        // drivingCon carry the paths returned by the earlier photo uploads, not image data.
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", nameField.getText().toString());
        params.put("userName", userName.getText().toString());
        params.put("sex", str_sex);
        params.put("idCard", idCard.getText().toString());
        params.put("randomCode", pswField2.getText().toString());
        params.put("loginPass", pswField3.getText().toString());// 密码
        params.put("uniqueCode", uuStr);
        params.put("drivingFace", img_ydpic_str[0]);
        params.put("drivingCon", img_ydpic_str[1]);
        // Sent via the shared DataDao with this activity's inherited handler; the parsed
        // RegistData arrives in dataHandle.
        DataDao.getInstance().requestData(RegisterActivity.this, handler,
                ResultDataMethod.OBJECT, "/app/index", "register", params,
                RequestMethod.POST, RegistData.class);
    }

    /**
     * 发送验证码
     */
    @Override
    protected void sendRequest() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", nameField.getText().toString());
        params.put("uniqueCode", uuStr);
        // Same endpoint group and handler as registration; only the action name and smaller
        // parameter set differ, and registFlag stays 0 so the reply is read as a code reply.
        DataDao.getInstance().requestData(RegisterActivity.this, handler,
                ResultDataMethod.OBJECT, "/app/index", "registerSendCode", params,
                RequestMethod.POST, RegistData.class);
    }
    /**
     * 请求数据回调处理
     */
    @Override
    protected void dataHandle(Object data) {
        if (data != null && data instanceof RegistData) {
            // The reply is copied into a new RegistData before its status and message are read.
            RegistData registData = new RegistData((RegistData)data, null, null);

            // "1" is success. A successful code reply shows nothing, since registFlag is 0; only a
            // successful registration toasts and closes the screen.
            if("1".equals(registData.getSTATUS()) ){
                if(registFlag==1){
                    registFlag=0;
                    Toast.makeText(mContext, "注册成功！", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }else{
                // Resetting registFlag on both outcomes lets a later code request be handled as a
                // code reply again.
                if(registFlag==1){
                    registFlag=0;
                    Toast.makeText(mContext, "注册失败！"+registData.getMSG(), Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(mContext, "获取失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }else{
            // A failed request: a later code reply is not taken for the registration's.
            registFlag=0;
        }
    }

    /*************************** 获取验证码 ***************************/
    Handler handler1 = new Handler() {
        // Runs once per timer tick on the main thread; when second reaches 0 it stops the timer
        // and re-enables the button instead of decrementing.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 112:
                    if (second == 0) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        if (timerTask != null) {
                            timerTask = null;
                        }
                        tv_getyzm.setEnabled(true);
                        tv_getyzm.setText("重新获取验证");
                    } else {
                        second--;

                        // Single-digit values get a leading space so the label width stays close
                        // to the two-digit form.
                        if (second >= 10)
                            tv_getyzm.setText(second + "(秒)");
                        else {
                            tv_getyzm.setText(" " + second + "(秒)");
                        }

                    }
                    break;
            }
        }
    };

    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener{
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                   long id) {
            if(parent ==user_sex){
                // Position 0 gives "1" and position 1 gives "2"; until this listener fires,
                // str_sex stays null and the submit check rejects it.
                str_sex = (position+1)+"";
            }

        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    }

    //选择图片-相机或者打开相册
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // The popup is closed first, whichever button was tapped.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.takePhotoBtn:// 拍照
                    // The camera writes the full image to a fixed file on external storage, which
                    // onActivityResult reads back for REQUESTCODE_TAKE.
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 照片存放到外部存储
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
                    startActivityForResult(intentFromCapture, REQUESTCODE_TAKE);
                    break;
                case R.id.pickPhotoBtn:// 相册选取
                    // Opens an image picker on the external media store; the chosen item's Uri
                    // comes back in the result Intent.
                    Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                    intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intentFromGallery, REQUESTCODE_PICK);
                    break;
                default:
                    break;
            }
        }
    };
    /*************************** 照相或从相册中选取 ***************************/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUESTCODE_PICK:// 直接从相册获取
                try {
                    // If the pick is cancelled, data is null and the NullPointerException is
                    // caught, so nothing is uploaded.
                    setPicToView(data.getData());
                } catch (NullPointerException e) {
                    e.printStackTrace();// 用户点击取消操作
                }
                break;
            case REQUESTCODE_TAKE:// 调用相机拍照
                if (resultCode != RESULT_CANCELED) {
                    // Rebuilds the same path the capture Intent used; each capture overwrites this
                    // one file.
                    File temp = new File(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
                    setPicToView(Uri.fromFile(temp));
                }

                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 调用系统裁图功能
     */
    public void startPhotoZoom(Uri uri) {
        // Asks an external crop activity for a 200x150 JPEG returned inline in the result Intent
        // under request code REQUESTCODE_CUTTING_2.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("aspectX", 200);//宽高比例
        intent.putExtra("aspectY", 150);
        intent.putExtra("outputX", 200);//图片宽度
        intent.putExtra("outputY", 150);//图片高度
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);// 取消人脸识别
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUESTCODE_CUTTING_2);// 发送请求代码。在onActivityResult()中标识
    }
    /*************************** 将去回的图片放到imageview中***************************/
    /**
     * 按屏幕尺寸采样读取选取的图片，保存后上传
     */
    private void setPicToView(Uri uri) {
        ContentResolver cr = this.getContentResolver();
        // A null Uri skips decoding, saving and upload entirely.
        if (uri != null) {

            try {
                //获取屏幕的宽和高
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                float hh = dm.heightPixels;
                float ww = dm.widthPixels;
                //按图片与屏幕的尺寸比计算采样率
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // First decode only reads the dimensions into opts so a sample size can be chosen.
                BitmapFactory.decodeStream(cr.openInputStream(uri), null, opts);
                int w = opts.outWidth;
                int h = opts.outHeight;
                int size = 1;
                // Images at most half the screen in both directions keep size 1.
                if(w <= ww/2f && h <= hh/2f){
                    size = 1;
                }else {
                    // Scale is taken from the longer side, and its base-2 log is rounded up to a
                    // power of two. For a 4000x3000 image on a 1080x1920 screen, 4000/1080 is
                    // about 3.7, log2 is about 1.89, ceil gives 2, size 4.
                    double scale = w>=h ? w/ww : h/hh;
                    double log = Math.log(scale) / Math.log(2);
                    double logCeil = Math.ceil(log);
                    size = (int) Math.pow(2, logCeil);
                }
                // One is added to the computed size, so the example above decodes with 5 and a
                // small image with 2.
                opts.inSampleSize = size+1;
                // The stream is opened again because the first decode consumed the earlier one.
                photo = BitmapFactory.decodeStream(cr.openInputStream(uri), null, opts);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The decoded bitmap is written to a fixed file name, and urlpath points the upload
            // thread at that file.
            urlpath = FileUtil.saveFile(mContext, "temphead.jpg", photo);

            // Stored in a static field so handler2 can dismiss it when the upload reports back.
            pd = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");
            if (TextUtils.isEmpty(imgUrl)) {
                Toast.makeText(mContext, "还没有设置上传服务器的路径！", Toast.LENGTH_SHORT).show();
                pd.dismiss();
                return;
            }
            // Network I/O runs off the UI thread; completion is signalled to handler2 with message
            // 111.
            new Thread(uploadImageRunnable).start();
        }

    }

    private static ProgressDialog pd;// 等待进度圈
    Runnable uploadImageRunnable = new Runnable() {
        @Override
        public void run() {
            Map<String, String> textParams = new HashMap<String, String>();
            Map<String, File> fileparams = new HashMap<String, File>();
            // Cleared first so a failed upload leaves an empty body, which handler2's JSON parse
            // rejects without touching the slots.
            resultStr = "";
            try {

                // 创建一个URL对象
                urlStr = "http://"+getString(R.string.server_IP)+":"+getString(R.string.server_port)+getString(R.string.server_context)+"/app/index/";
                // The slot flags choose the endpoint: the front photo goes to the Face action and
                // the back to the Con action.
                if(pic1 == 1){
                    urlStr = urlStr+"myDrivingLicenseUploadFace";
                }
                if(pic2 == 1){
                    urlStr = urlStr+"myDrivingLicenseUploadCon";
                }
                URL url = new URL(urlStr);

                // 图片参数
                File file = new File(urlpath);
                fileparams.put("image", file);
                // 利用HttpURLConnection对象从网络中获取网页数据
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // 设置连接超时（5秒）
                conn.setConnectTimeout(5000);
                // POST with output enabled is needed to stream the multipart body.
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");// Post方式
                conn.setUseCaches(false);// 不使用缓存
                conn.setRequestProperty("Charset", "UTF-8");
                conn.setRequestProperty("ser-Agent", "Fiddler");
                // The boundary here must match the one NetUtil writes between parts.
                conn.setRequestProperty("Content-Type","multipart/form-data; boundary=--my_boundary--");
                OutputStream outStream = conn.getOutputStream();
                DataOutputStream ds = new DataOutputStream(outStream);
                // textParams is empty, so the body has only the image part followed by the closing
                // boundary.
                NetUtil.writeStringParams(textParams, ds);
                NetUtil.writeFileParams(fileparams, ds);
                NetUtil.paramsEnd(ds);
                // 关闭输出流
                outStream.close();
                // getResponseCode()会隐式进行connect()

                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // On HTTP 200 the whole body is read into resultStr for handler2 to parse.
                    InputStream is = conn.getInputStream();
                    resultStr = NetUtil.readString(is);//回传的数据
                } else {
                    // Toasts must be shown on the main thread, so the failure message is posted
                    // through handler2.
                    handler2.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "请求URL失败！", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
            // Sent on every path, including exceptions, so the progress dialog is always
            // dismissed.
            handler2.sendEmptyMessage(111);
        }
    };

    Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 111:
                    // Dismissed before parsing so a malformed reply cannot leave the dialog
                    // showing.
                    pd.dismiss();

                    try {
                        JSONObject jsonObject = new JSONObject(resultStr);
                        // Only on status "1" is the photo displayed and CONTENT kept as that
                        // slot's server path; any other status leaves the slot unchanged.
                        if ("1".equals(jsonObject.getString("STATUS"))) {
                            Toast.makeText(mContext, jsonObject.getString("MSG"), Toast.LENGTH_SHORT).show();

                            // The flag set by the tapped image decides which view and array entry
                            // receive the result; it is then cleared.
                            if (pic1 == 1) {
                                img_ssbx_pic1.setImageBitmap(photo);
                                // An empty CONTENT keeps any path from an earlier successful
                                // upload, even though the new picture is shown.
                                if(!StringUtil.isEmpty(jsonObject.getString("CONTENT"))){
                                    img_ydpic_str[0]=jsonObject.getString("CONTENT");
                                }
                                pic1 = 0;
                            }else if(pic2 == 1){
                                img_ssbx_pic2.setImageBitmap(photo);
                                if(!StringUtil.isEmpty(jsonObject.getString("CONTENT"))){
                                    img_ydpic_str[1]=jsonObject.getString("CONTENT");
                                }
                                pic2 = 0;
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Returning false lets Handler also run its own handleMessage after this callback.
            return false;
        }
    });
}
