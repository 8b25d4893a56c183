/*
 * Lets the user file a vehicle violation report with optional real-name details and two or three
 * photos. onCreate binds the views and listeners, then requests the report types; dataHandle fills
 * the type spinner from that reply. Each photo slot sets a pic flag, opens the picker popup, and
 * the chosen or captured image is downsampled, saved to a file and uploaded on a worker thread.
 * handler2 then shows the bitmap in the flagged slot and stores the server's CONTENT id in
 * img_ydpic_str. Submit validates the fields, joins those ids into sufIds and posts the report;
 * its reply comes back through dataHandle too.
 */
package com.dalvebex.business.illegalreporting.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.business.R;
import com.dalvebex.business.opinionssuggestions.entity.OpinionSuggestData;
import com.dalvebex.business.settingActivity.uploadpic.FileUtil;
import com.dalvebex.business.settingActivity.uploadpic.NetUtil;
import com.dalvebex.business.settingActivity.uploadpic.SelectPicPopupWindow;
import com.dalvebex.business.vehicle.entity.VehicleData;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.HttpRequestUtil;
import com.dalvebex.sdk.util.JSONParseUtil;
import com.dalvebex.sdk.util.RegistData;
import com.dalvebex.sdk.util.StringUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 违章举报-填写举报信息
 * 
 */
public class IllegalReportSave extends ListActivity{
	private ImageView img_spinner,img_ssbx_pic1,img_ssbx_pic2,img_ssbx_pic3;
	private TextView topcenterButton,submit,toprightButton;
	private LinearLayout linear_sm;
	private EditText name,phone,card,content,carNo,carColour;
	private Spinner spinner_type;
	private ArrayAdapter<String> adapterspin_type;
	/**
	 * Report types parsed from the server reply as VehicleData; null until dataHandle has parsed
	 * them, and used to map a spinner name back to its id.
	 */
	private List<Object> listType =null;
	private static String[] type_str;
	private SelectPicPopupWindow menuWindow; // 自定义的选图弹出框
	/* 请求识别码 */
	private static final int REQUESTCODE_PICK = 30; // 相册选图标记
	private static final int REQUESTCODE_TAKE = 31; // 相机拍照标记
	private static final int REQUESTCODE_CUTTING_2 = 3; // 图片剪切标记

	/* 头像名称 */
	private static final String IMAGE_FILE_NAME = "avatarImage.jpg";
	/**
	 * Only checked for emptiness before uploading; the upload itself posts to urlStr, built in
	 * uploadImageRunnable.
	 */
	private String imgUrl = "http://upload.example:8080/mss_file/app/mss_file/medic/certificate"; // 上传服务器的路径
	private String resultStr = "";// 服务器返回的结果
	private String urlpath; // 图片本地路径
	private String Flag = "0";
	/**
	 * One server id per photo slot; an empty string means the slot has no uploaded image yet, and
	 * at least two non-empty entries are needed to submit.
	 */
	private String[] img_ydpic_str ={"","",""};//图片第几张的返回的图片字符窜数组
	private String type,urlStr,msg1,Donawonurl;
	private String userId,sufIds,str_id;
	private Bitmap photo =null;
	/**
	 * Marks which slot the picture being picked belongs to; the slot listeners set exactly one to
	 * 1, and handler2 clears it after a successful upload.
	 */
	private int pic1,pic2,pic3;
	/**
	 * Static so both setPicToView (which shows it) and handler2 (which dismisses it) reach the
	 * same dialog.
	 */
	private static ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_illegal_report_save);
		// Views must be found before bindListener attaches listeners to them; sendRequest then
		// loads the report types the spinner needs.
		bindData();
		bindListener();
		sendRequest();
	}
	public void back_bt(View view){
		finish();
	}
	@Override
	protected void bindData() {
		topcenterButton = (TextView)findViewById(R.id.topcenterButton);
		name = (EditText)findViewById(R.id.name);
		phone = (EditText)findViewById(R.id.phone);
		card = (EditText)findViewById(R.id.card);
		content = (EditText)findViewById(R.id.content);	
		carColour = (EditText)findViewById(R.id.carColour);
		carNo = (EditText)findViewById(R.id.carNo);
		submit = (TextView)findViewById(R.id.submit);
		toprightButton = (TextView)findViewById(R.id.toprightButton);
		linear_sm = (LinearLayout)findViewById(R.id.linear_sm);
		toprightButton.setTextSize(14);
		toprightButton.setText("我要实名");	
		// The real-name section starts hidden, so a report is anonymous until the top-right button
		// is pressed.
		linear_sm.setVisibility(View.GONE);
		spinner_type = ((Spinner) this.findViewById(R.id.spinner_type));
		// The listener is set before any adapter exists; it first runs once dataHandle sets the
		// adapter, by which time listType is filled.
		spinner_type.setOnItemSelectedListener(new SpinnerSelectedListener());
		img_ssbx_pic1 = (ImageView)findViewById(R.id.img_ssbx_pic1);
		img_ssbx_pic2 = (ImageView)findViewById(R.id.img_ssbx_pic2);
		img_ssbx_pic3 = (ImageView)findViewById(R.id.img_ssbx_pic3);
		img_spinner = (ImageView)findViewById(R.id.img_spinner);
		
		topcenterButton.setText("填写举报信息");
	}
	
	/* 从相册或相机获取图片的 URI，交给 setPicToView 处理并上传 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {

		case REQUESTCODE_PICK:
			try {
				// If the picker is cancelled, data can be null and the NullPointerException is
				// caught, so nothing is uploaded.
				setPicToView(data.getData());
			} catch (NullPointerException e) {	
				e.printStackTrace();
			}
			break;
		case REQUESTCODE_TAKE:
			/* 从相机返回的数据，需要指定路径，不然无法获取 相片 */
			if (resultCode != RESULT_CANCELED) {
				File temp = new File(Environment.getExternalStorageDirectory()
						+ "/" + IMAGE_FILE_NAME);
				setPicToView(Uri.fromFile(temp));
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 剪切图片，返回 Android.content.intent 中的 uri==> setPicToView==> bitmap 显示在 imageview
	 * @param uri
	 */

	public void startPhotoZoom(Uri uri) {
		
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");

		// Asks for a 4:3 crop (200:150) returned as a 200x150 bitmap in the result intent.
		intent.putExtra("aspectX", 200);
		intent.putExtra("aspectY", 150);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 150);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true); // no face detection
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUESTCODE_CUTTING_2);
	}

	/**
	 * 从 uri 读取并按屏幕尺寸缩小 Bitmap，保存到本地后在新线程中上传
	 * 
	 * @param uri
	 */

	private void setPicToView(Uri uri) {
		if(uri==null) {
			return;
		}		
		ContentResolver cr = getContentResolver();
	        try {
	            DisplayMetrics dm = new DisplayMetrics();
	            getWindowManager().getDefaultDisplay().getMetrics(dm);
	            float hh = dm.heightPixels;// 屏幕高px
	            float ww = dm.widthPixels;// 屏幕宽px
	            
	            Options opts = new BitmapFactory.Options();
	            // First pass reads only the image size without decoding pixels, so the sample size
	            // can be chosen before the real decode.
	            opts.inJustDecodeBounds = true;
	            InputStream in = cr.openInputStream(uri);
	            BitmapFactory.decodeStream(in, null, opts);
	            in.close();

	            int w = opts.outWidth;
	            int h = opts.outHeight;
	            int size = 1;
	            // Example: a 1080x1920 screen and a 4000x3000 image; 4000 > 540, w >= h gives
	            // scale 4000/1080 ≈ 3.70, log2 ≈ 1.89, ceil 2, so size = 4.
	            if (w > ww / 2 || h > hh / 2) {// 宽或高超过屏幕的一半时，按比例加大采样率
	                double scale = w >= h ? w / ww : h / hh;
	                double log = Math.log(scale) / Math.log(2);
	                double logCeil = Math.ceil(log);
	                size = (int) Math.pow(2, logCeil);
	            }
	            // One is added to the power of two, so the example above decodes with inSampleSize
	            // 5; small images that skip the branch get 2.
	            opts.inSampleSize = size+1;
	            opts.inJustDecodeBounds = false;
	            in = cr.openInputStream(uri);
	            photo = BitmapFactory.decodeStream(in, null,
	                                            opts);
	            in.close();
	    }catch(Exception e){
	    	e.printStackTrace();
	    	return;
	    }
	    // decodeStream returns null for data it cannot decode; no file is saved and nothing is
	    // uploaded then.
	    if (photo == null) {
	    	return;
	    }
	        
		// The upload thread reads this saved file, not the bitmap, so the upload must start after
		// this call.
		urlpath = FileUtil.saveFile(mContext, "temphead.jpg", photo);
		pd = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");
		if (TextUtils.isEmpty(imgUrl)) {
			Toast.makeText(mContext, "还没有设置上传服务器的路径！",
					Toast.LENGTH_SHORT).show();
			pd.dismiss();
		} else {
			// Network work runs off the main thread; the result comes back through handler2 with
			// message 111.
			new Thread(uploadImageRunnable).start();
		}
	}

	/**
	 * 上传图片到服务器，结束后通知 handler2
	 */
	Runnable uploadImageRunnable = new Runnable() {
		@Override
		public void run() {
			// No text fields are sent; the request carries only the image file under the "image"
			// part name.
			Map<String, String> textParams = new HashMap<String, String>();
			Map<String, File> fileparams = new HashMap<String, File>();
			resultStr = "";
			urlStr = "http://"+getString(R.string.server_IP)+":"+getString(R.string.server_port)+getString(R.string.server_context)+"/app/firstPage/blockUpUpload";
			try {
				URL url = new URL(urlStr);

				File file = new File(urlpath);
				fileparams.put("image", file);
				// 创建一个URL连接
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(5 * 1000);// 设置超时时间为5秒
				conn.setDoOutput(true);// 允许写入请求体
				conn.setRequestMethod("POST");// 设置提交方式为 POST
				conn.setUseCaches(false);
				conn.setRequestProperty("Charset", "UTF-8");
				conn.setRequestProperty("ser-Agent", "Fiddler");
				// Sends the value of the first cookie in HttpRequestUtil.cookieStore as the
				// session id; this throws if the store has no cookies, which lands in the catch
				// below.
				conn.setRequestProperty("Cookie",
						"JSESSIONID="
								+ HttpRequestUtil.cookieStore.getCookies().get(
										0).getValue());
				// 设置起始标志
				conn.setRequestProperty("Content-Type",
						"multipart/form-data; boundary=--my_boundary--");
				// The parts written next must be delimited by the boundary declared in the
				// Content-Type header.
				OutputStream os = conn.getOutputStream();
				DataOutputStream ds = new DataOutputStream(os);
				// 开始传送文本字符窜数据
				NetUtil.writeStringParams(textParams, ds);
				// 开始传送二进制文件数据
				NetUtil.writeFileParams(fileparams, ds);
				// 写入结尾的边界线
				NetUtil.paramsEnd(ds);
				os.close();
				// 判断是否成功的返回数据
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					InputStream is = conn.getInputStream();
					resultStr = NetUtil.readString(is);
				} else {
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
			// Sent on success, failure and exception alike, so the progress dialog is always
			// dismissed by handler2.
			handler2.sendEmptyMessage(111);
		}
	};
	/**
	 * 图片上传结束后，处理服务器返回的结果
	 */
	Handler handler2 = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 111:
				pd.dismiss();
				try {
					// An empty resultStr (failed upload) makes this throw JSONException, which is
					// caught, so no slot changes.
					JSONObject jsonObject = new JSONObject(resultStr);
					if ("1".equals(jsonObject.getString("STATUS"))) {
						// Only the slot whose flag is 1 gets the bitmap and the server id;
						// example: tapping slot 2 sets pic2 = 1, so CONTENT goes to
						// img_ydpic_str[1].
						if (pic1==1) {
							img_ssbx_pic1.setImageBitmap(photo);
							pic1 = 0;
							img_ydpic_str[0] = jsonObject.getString("CONTENT");														
						}else if (pic2==1) {
							img_ssbx_pic2.setImageBitmap(photo);
							pic2 = 0;
							img_ydpic_str[1] = jsonObject.getString("CONTENT");
						}else if (pic3==1) {
							img_ssbx_pic3.setImageBitmap(photo);
							pic3 = 0;
							img_ydpic_str[2] = jsonObject.getString("CONTENT");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				break;
			}
			return false;
		}

	});


	// 为弹出窗口实现监听类
		private OnClickListener itemsOnClick = new OnClickListener() {

			public void onClick(View v) {
				menuWindow.dismiss();
				switch (v.getId()) {
				case R.id.takePhotoBtn:
					// 拍照
					Intent takeIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// 指定调用相机拍照后照片的储存路径
					takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
							.fromFile(new File(Environment
									.getExternalStorageDirectory(),
									IMAGE_FILE_NAME)));
					startActivityForResult(takeIntent, REQUESTCODE_TAKE);

					break;
				case R.id.pickPhotoBtn:
					// 相册选取
					Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
					pickIntent.setDataAndType(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							"image/*");

					startActivityForResult(pickIntent, REQUESTCODE_PICK);
					break;
				default:
					break;
				}
			}
		};
	@Override
	protected void bindListener() {
		img_spinner.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				// The arrow image opens the spinner's drop-down as if the spinner itself were
				// tapped.
				spinner_type.performClick();
			}
		});
		img_ssbx_pic1.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {				
				// Flags are set before the popup shows so the upload result lands in this slot
				// even though the picture arrives later via onActivityResult.
				pic1 = 1;
				pic2 = 0;
				pic3 = 0;
				// 实例化SelectPicPopupWindow
				menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
				// 显示窗口
				menuWindow.showAtLocation(findViewById(R.id.mainLayout233),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
			}
		});
		img_ssbx_pic2.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				pic2 = 1;
				pic1 = 0;
				pic3 = 0;
				// 实例化SelectPicPopupWindow
				menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
				// 显示窗口
				menuWindow.showAtLocation(findViewById(R.id.mainLayout233),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
			}
		});
		img_ssbx_pic3.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				pic3 = 1;			
				pic1 = 0;
				pic2 = 0;
				// 实例化SelectPicPopupWindow
				menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
				// 显示窗口
				menuWindow.showAtLocation(findViewById(R.id.mainLayout233),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
			}
		});
		submit.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Checks run in order and stop at the first failure with a toast; phone, name and
				// ID card are checked only while the real-name section is visible.
				if (StringUtil.isEmpty(content.getText().toString())) 
					Toast.makeText(mContext, "举报内容不能为空", Toast.LENGTH_SHORT).show();
				 else if (StringUtil.isEmpty(carNo.getText().toString())) 
					Toast.makeText(mContext, "违法车辆车牌号不能为空", Toast.LENGTH_SHORT).show();
				 else if (StringUtil.isEmpty(carColour.getText().toString())) 
					 Toast.makeText(mContext, "违法车辆颜色不能为空", Toast.LENGTH_SHORT).show();
				else if (linear_sm.getVisibility()==View.VISIBLE && StringUtil.isEmpty(phone.getText().toString())) 
					Toast.makeText(mContext, "举报人电话不能为空", Toast.LENGTH_SHORT).show();
				else if (linear_sm.getVisibility()==View.VISIBLE && !phone.getText().toString().matches("1[3|4|5|7|8][0-9]\\d{8}")) 
					Toast.makeText(mContext, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
				else if (linear_sm.getVisibility()==View.VISIBLE && StringUtil.isEmpty(name.getText().toString())) 
					 Toast.makeText(mContext, "举报人姓名不能为空", Toast.LENGTH_SHORT).show();
				else if (linear_sm.getVisibility()==View.VISIBLE && StringUtil.isEmpty(card.getText().toString())) 
					Toast.makeText(mContext, "举报人身份证号不能为空", Toast.LENGTH_SHORT).show();
				else{
					// Joins the non-empty slot ids with commas, skipping gaps; example:
					// {"a","","c"} gives sufIds "a,c" and j = 2.
					int j= 0;
					sufIds = null;
					for (int i = 0; i < img_ydpic_str.length; i++) {
						if (!StringUtil.isEmpty(img_ydpic_str[i])) {
							j++;
							if (StringUtil.isEmpty(sufIds)) {
								sufIds = img_ydpic_str[i];
							}else {
								sufIds += ","+img_ydpic_str[i];
							}
						}						
					}
					// With only one uploaded photo j is 1, so the report is refused before any
					// request is made.
					if (j<2) {
						Toast.makeText(mContext, "至少添加两张违法车辆照片！", Toast.LENGTH_SHORT).show();
						return;
					}
					// Disabled to block repeated submits; dataHandle enables it again when a reply
					// arrives.
					submit.setEnabled(false);
					illegalReportSave();
				}
			}
		});
		toprightButton.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Toggles between anonymous and real-name reporting; the section's visibility
				// decides both validation and which fields illegalReportSave sends.
				if (linear_sm.getVisibility()==View.VISIBLE) {
					toprightButton.setText("我要实名");	
					toprightButton.setTextSize(14);
					linear_sm.setVisibility(View.GONE);
				}else{
					toprightButton.setText("我要匿名");	
					toprightButton.setTextSize(14);
					linear_sm.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	protected void illegalReportSave() {
		Map<String, String> params = new HashMap<String, String>();
		// Personal fields are sent only in real-name mode; anonymous reports omit these keys
		// entirely.
		if (linear_sm.getVisibility()==View.VISIBLE) {
			params.put("userName", name.getText().toString());
			params.put("phone", phone.getText().toString());
			params.put("idCard", card.getText().toString());
		}		
			// type is null if no spinner item has matched a loaded type yet.
			params.put("type", type);
			params.put("carNo", carNo.getText().toString());
			params.put("carColour", carColour.getText().toString());
			params.put("content", content.getText().toString());
			params.put("sufIds", sufIds);
		DataDao.getInstance().requestData(this, handler,ResultDataMethod.OBJECT, "/app/firstPage","illegalReportSave",params,RequestMethod.POST, RegistData.class);
	}
	@Override
	protected void sendRequest() {
		// Fetches the report type list; no parameters are sent.
		DataDao.getInstance().requestData(this, handler,ResultDataMethod.OBJECT, "/app/firstPage","illegalReportData",null,RequestMethod.POST, RegistData.class);
	}
	class SpinnerSelectedListener implements OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			if (arg0 == spinner_type) {

				// Finds the type whose name equals the selected text; the loop does not stop
				// early, so with duplicate names the last match sets type.
				for (int i = 0; i < listType.size(); i++) {
					if (arg0.getAdapter().getItem(arg2)
							.equals(((VehicleData) listType.get(i)).getName())) {
						type = ((VehicleData) listType.get(i)).getId();

					}
				}

			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}
	@Override
	protected void dataHandle(Object data) {
		// Re-enabled on every reply, so a failed submit can be retried.
		submit.setEnabled(true);
		if (data != null) {
			if (data instanceof RegistData) {
				// Rewraps the reply so its content is parsed as OpinionSuggestData; a reply that
				// carries the type list comes out as that class, which is how the two requests are
				// told apart.
				RegistData registData = new RegistData((RegistData) data, null,
				OpinionSuggestData.class);
				if (registData.getRetCtnJsonObj() != null
						&& registData.getRetCtnJsonObj() instanceof OpinionSuggestData) {
					int i;
					OpinionSuggestData suggestData = (OpinionSuggestData) registData
							.getRetCtnJsonObj();
					try {
						JSONArray retCtnJsonArray = new JSONArray(suggestData
								.getIllegalReportType());
						// illegalReportType holds a JSON array string; each object becomes a
						// VehicleData with a name and id.
						listType = new ArrayList<Object>(retCtnJsonArray
								.length());
						for (i = 0; i < retCtnJsonArray.length(); i++) {
							JSONObject obj = retCtnJsonArray.getJSONObject(i);
							listType.add(JSONParseUtil.reflectObject(
									VehicleData.class, obj));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Spinner items are the type names in the same order as listType.
					List<String> list = new ArrayList<String>();
					for (i = 0; i < listType.size(); i++) {
						list.add(((VehicleData) listType.get(i)).getName());
					}
					type_str = list.toArray(new String[list.size()]);
					adapterspin_type =new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line,type_str);
					adapterspin_type.setDropDownViewResource(R.layout.drop_down_item);
					spinner_type.setAdapter(adapterspin_type);
				}else if (("1").equals(registData.getSTATUS())) {
					Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
					finish();
				}else
				{
					Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

}
