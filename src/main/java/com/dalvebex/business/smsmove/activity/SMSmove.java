/*
 * Screen for reporting a blocking vehicle by SMS. On creation it starts a Baidu location client,
 * binds the form views and requests the form data, whose reply fills the contact phone and the
 * misconduct-type and province spinners. Tapping one of three image slots sets that slot's pic
 * flag and opens a picker. The chosen gallery or camera image is downsampled, saved to a file and
 * posted by a background thread, and handler2 then shows it in the flagged slot and stores the
 * returned id in img_ydpic_str. The confirm button joins those ids with the form values and sends
 * userSmsMove. dataHandle treats a reply whose content is UserSmsMoveData as form data and any
 * other reply as the submit result.
 */
package com.dalvebex.business.smsmove.activity;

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
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dalvebex.business.R;
import com.dalvebex.business.settingActivity.uploadpic.FileUtil;
import com.dalvebex.business.settingActivity.uploadpic.NetUtil;
import com.dalvebex.business.settingActivity.uploadpic.SelectPicPopupWindow;
import com.dalvebex.business.smsmove.entity.UserSmsMoveData;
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

public class SMSmove extends ListActivity {
	private TextView title_k;
	private TextView tv_ydbj;
	private TextView tv_bjls;
	private TextView tv_sure; 
	private Spinner carProvince;
	private Spinner carType;
	private EditText et_carNo;
	private EditText et_address;
	private EditText et_content;
	private TextView phone;
	private EditText et_name;
	private EditText et_phone;
	private Spinner spinner_ydsc;
	/**
	 * Upload address, rebuilt from the server_IP, server_port and server_context string resources
	 * on each upload run.
	 */
	private String urlStr;
	private ImageView img_ydpic1;
	private ImageView img_ydpic2;
	private ImageView img_ydpic3;
	
	private LocationClient mLocationClient;// 百度定位客户端
	private MyLocationListener mMyLocationListener;// 百度定位监听
	
	
	private String msg1;
	private String duration;
	private String provinceId;
	private String misconductTypeId;
	private ArrayAdapter<String> adapterspin_province;
	private ArrayAdapter<String> adapterspin_misconductType;
	private ArrayAdapter<String> adapterspin_duration;
	private static String[] province_str; 
	private static String[] misconductType_str; 
	private static String[] duration_str; 
	
	private SelectPicPopupWindow menuWindow; //自定义的弹出框类
	/**
	 * Only checked for emptiness before an upload starts; the post itself goes to urlStr.
	 */
	private String imgUrl="http://203.0.113.10:8080/mss_file/app/mss_file/medic/certificate"; //服务器地址（上传图片）
	private static final int REQUESTCODE_PICK=30;        // 相册选图标记
	private  static final int REQUESTCODE_TAKE=31;        // 相机拍照标记
	private static final int REQUESTCODE_CUTTING_2=3;      // 图片裁切标记
	private static final String IMAGE_FILE_NAME="avatarImage.jpg";//拍照后的图片名称
	/**
	 * Written by setPicToView and read by the upload thread.
	 */
	private String urlpath;			// 图片本地路径
	/**
	 * Written on the upload thread and parsed on the main thread by handler2 after message 111.
	 */
	private String resultStr="";			// 服务器返回结果
	private String Flag="0";
	/**
	 * Shown before each upload and dismissed either at once when imgUrl is empty or when handler2
	 * handles message 111.
	 */
	private static ProgressDialog pd;
	/**
	 * One returned image id per slot; an empty string means that slot has no uploaded picture yet,
	 * and submit skips it.
	 */
	private String[] img_ydpic_str={"","",""};
	/**
	 * Target of the next upload: a slot's tap sets its own flag to 1 and clears the other two, and
	 * handler2 clears it again after a successful upload.
	 */
	private int pic1;
	private int pic2;
	private int pic3;
	private String userId;
	private String gpsName;
	private String str_id;
	private String Donawonurl;
	
	
	/**
	 * Last decoded bitmap, filled by setPicToView and put into a slot by handler2.
	 */
	private Bitmap photo=null;
	
	/**
	 * VehicleData entries parsed from the form-data reply; null until dataHandle builds them, and
	 * the spinner listener maps names back to ids through them.
	 */
	private List<Object> listMisconductType=null;
	private List<Object> listProvince=null;
	private List<Object> listDuration=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_smsmove);
		// bindData must run before bindListener, which attaches listeners to the views bindData
		// looks up; sendRequest then asks for the form data.
		bindData();
		bindListener();
		sendRequest();
		
	}

	/**
	 * 返回
	 */
	public void back_bt(View v){
		finish();
	}

	@Override
	protected void onDestroy() {
		// Stops the location client started in bindData.
		mLocationClient.stop();
		super.onDestroy();
	}
	
	@Override
	protected void bindData() {
		// The listener and options are set before start() so the location requests use them.
		mLocationClient = new LocationClient(getApplicationContext());
		mMyLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener);
		InitLocation();
		mLocationClient.start();
		
		title_k=(TextView) findViewById(R.id.title_k);
		title_k.setText("短信挪车");
		
		phone=(TextView) findViewById(R.id.phone);
		
		tv_sure=(TextView) findViewById(R.id.tv_sure);
		et_carNo=(EditText) findViewById(R.id.et_carNo);
		et_address=(EditText) findViewById(R.id.et_address);
		img_ydpic1=(ImageView) findViewById(R.id.img_ydpic1);
		img_ydpic2=(ImageView) findViewById(R.id.img_ydpic22);
		img_ydpic3=(ImageView) findViewById(R.id.img_ydpic3);
	
		carProvince = (Spinner) findViewById(R.id.carProvince);
		carType = (Spinner) findViewById(R.id.carType);
		
		//设置spinner的监听事件
		carProvince.setOnItemSelectedListener(new SpinnerSelectedListener());
		carType.setOnItemSelectedListener(new SpinnerSelectedListener());
	}
	private void InitLocation() {
		// Requests bd09ll coordinates every 10000 ms with full address data, which
		// MyLocationListener uses to prefill the address field.
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		option.setScanSpan(10000);
		option.setAddrType("all");
		option.setProdName("通过GPS定位我当前的位置");
		mLocationClient.setLocOption(option);		
	}

	@Override
	protected void bindListener() {
		tv_sure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				// 上传
				int sufnum=0;
				// Collects the non-empty upload ids in slot order into a comma-separated list and
				// counts them; for ids {"a", "", "c"} sufIds becomes "a,c" and sufnum becomes 2.
				String sufIds=null;
				for(int i=0;i<img_ydpic_str.length;i++){
					if(!StringUtil.isEmpty(img_ydpic_str[i])){
						if(StringUtil.isEmpty(sufIds)){
							sufIds=img_ydpic_str[i];
							sufnum++;
						}else{
							sufnum++;
							sufIds=sufIds+","+img_ydpic_str[i];
						}
					}
				}
				// Checks run in the order car number, address, picture count, and only the first
				// failure is shown.
				if(StringUtil.isEmpty(et_carNo.getText().toString())){
					Toast.makeText(mContext, "请填写车牌号！", Toast.LENGTH_SHORT).show();
				}else if(StringUtil.isEmpty(et_address.getText().toString())){
					Toast.makeText(mContext, "请填写地点！", Toast.LENGTH_SHORT).show();
				}else if(sufnum <1){
					Toast.makeText(mContext, "请上传至少一张现场图片！", Toast.LENGTH_SHORT).show();
				}else {
					// The button stays disabled until dataHandle re-enables it, so the same form
					// cannot be sent twice while a request is pending.
					tv_sure.setEnabled(false);
					userSmsMove(sufIds);
				}
			}
		});
		img_ydpic1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Makes slot 1 the target of the next upload and clears the other flags, so
				// handler2 fills only this slot.
				pic1=1;
				pic2=0;
				pic3=0;
				// A new popup is created on each tap; itemsOnClick handles its buttons.
				menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
				menuWindow.showAtLocation(findViewById(R.id.mainLayout233),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
img_ydpic2.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		pic2=1;
		pic1=0;
		pic3=0;
		menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
		menuWindow.showAtLocation(findViewById(R.id.mainLayout233),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
});
img_ydpic3.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		pic3=1;
		pic1=0;
		pic2=0;
		menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
		menuWindow.showAtLocation(findViewById(R.id.mainLayout233),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
});

	}

	/**
	 * 为弹出窗口实现监听类
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		public void onClick(View v) {
			// The popup is dismissed for any button, including ones that start nothing.
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.takePhotoBtn:// 拍照
				// The camera is told to write the full-size image to IMAGE_FILE_NAME on external
				// storage, where onActivityResult reads it back.
				Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// 指定调用相机拍照后照片的储存路径
				takeIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(Environment
								.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
				startActivityForResult(takeIntent, REQUESTCODE_TAKE);
				break;
			case R.id.pickPhotoBtn:// 相册选择图片
				// Opens the gallery for any image type; the chosen URI comes back in data under
				// REQUESTCODE_PICK.
				Intent pickIntent = new Intent(
                        Intent.ACTION_PICK, null);
                pickIntent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                SMSmove.this.startActivityForResult(pickIntent,
                        REQUESTCODE_PICK);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes go straight on to the superclass.
		switch (requestCode) {
		case REQUESTCODE_PICK:// 直接通过相册选择图片
			// When picking is cancelled data is null, and the resulting NullPointerException is
			// caught, so nothing is uploaded.
			try {
				setPicToView(data.getData());
			} catch (NullPointerException e) { 
				e.printStackTrace();
			}
			break;

		case REQUESTCODE_TAKE:// 调用相机拍照
			// The camera writes to one fixed file on external storage, so each capture replaces
			// the previous one.
			if (resultCode != RESULT_CANCELED) {
				// Any result other than RESULT_CANCELED is taken to mean the camera wrote the
				// file.
				File temp = new File( Environment.getExternalStorageDirectory()+"/"+IMAGE_FILE_NAME);
				setPicToView(Uri.fromFile(temp));
			}
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 裁剪图片方法实现
	 * 
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri){
		 	// Asks an external crop activity for a 200x150 JPEG with a 200:150 aspect ratio,
		 	// returned as data under REQUESTCODE_CUTTING_2.
		 	Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("aspectX", 200);
			intent.putExtra("aspectY", 150);
			// outputX outputY 是裁剪图片宽高
			intent.putExtra("outputX", 200);
			intent.putExtra("outputY", 150);
			intent.putExtra("outputFormat", "JPEG");// 返回格式
			intent.putExtra("noFaceDetection", true); // no face detection
			intent.putExtra("return-data", true);
			startActivityForResult(intent, REQUESTCODE_CUTTING_2);
	}
  
	/**
	 * 读取并压缩所选图片，保存到本地后上传
	 * 
	 * @param uri
	 */
	private void setPicToView(Uri uri) {
		// A null URI does nothing: no decode, no dialog, no upload.
		if (uri != null) {
			ContentResolver cr = this.getContentResolver();
			try {
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				float hh = dm.heightPixels;// 屏幕高
				float ww = dm.widthPixels;// 屏幕宽
				//开始对图片进行读取，并进行压缩
				BitmapFactory.Options newOpts = new BitmapFactory.Options();
				// The first decode reads only the image bounds, so outWidth and outHeight are
				// known without allocating pixels; the stream is then reopened for the real
				// decode.
				newOpts.inJustDecodeBounds = true;
				InputStream in = cr.openInputStream(uri);
				BitmapFactory.decodeStream(in, null, newOpts);
				in.close();
				int w = newOpts.outWidth;
				int h = newOpts.outHeight;
				float hh1 = hh / 2;// 屏幕高的一半
				float ww1 = ww / 2;// 屏幕宽的一半
				int be;// be=1表示不缩放
				// Images within half the screen in both directions keep be at 1; on a 1080x1920
				// screen a 500x800 image does.
				if (w <= ww1 && h <= hh1) {
					be = 1;
				} else {
					// 按较长的一边与屏幕的比例，取不小于该比例的2的幂
					double scale = w >= h ? w / ww : h / hh;
					// Example: a 4000x3000 image on a 1080x1920 screen gives scale 4000/1080 ≈
					// 3.70, log2 ≈ 1.89, ceil 2, so be is 4.
					be = (int) Math.pow(2, Math.ceil(Math.log(scale) / Math.log(2)));
				}
				// The sample size is be + 1, so the 500x800 case decodes with 2 and the 4000x3000
				// case with 5.
				newOpts.inSampleSize = be + 1;// 设置采样率
				newOpts.inJustDecodeBounds = false;
				in = cr.openInputStream(uri);
				photo=BitmapFactory.decodeStream(in, null,newOpts);
				in.close();
			} catch (Exception e) {
				// Any failure to open or decode the image ends here, without a dialog or an
				// upload.
				e.printStackTrace();
				return;
			}
			if (photo == null) {
				return;
			}
			
			// The bitmap is saved as temphead.jpg, and the returned path is kept in urlpath for
			// the upload thread.
			urlpath = FileUtil.saveFile(mContext, "temphead.jpg", photo);
			// The dialog stays up until handler2 handles message 111, or is dismissed just below
			// when no upload starts.
			pd = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");

			// Only the emptiness of imgUrl is checked here; the upload posts to the address built
			// in uploadImageRunnable.
			if (TextUtils.isEmpty(imgUrl)) {
				Toast.makeText(mContext, "还没有设置上传服务器的路径！", Toast.LENGTH_SHORT).show();
				pd.dismiss();
			} else {
				// The upload runs off the main thread because HttpURLConnection does blocking
				// network I/O; its outcome comes back through handler2.
				new Thread(uploadImageRunnable).start();
			}
		}
	}
	
	/**
	 * 上传服务器具体操作接口
	 */
	Runnable uploadImageRunnable = new Runnable() {

		@Override
		public void run() {
			// textParams stays empty; only the saved image is sent, under the form field name
			// image.
			Map<String, String> textParams = new HashMap<String, String>();
			Map<String, File> fileparams = new HashMap<String, File>();
			resultStr="";
			urlStr="http://"+getString(R.string.server_IP)+":"+getString(R.string.server_port)+
					getString(R.string.server_context)+ "/app/firstPage/blockUpUpload";
			try {
				URL url = new URL(urlStr);
				
				//要上传的图片文件
				File file = new File(urlpath);
				fileparams.put("image", file);
				//创建请求
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(5000);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setUseCaches(false);
				conn.setRequestProperty("Charset", "UTF-8");
				conn.setRequestProperty("ser-Agent", "Fiddler");
				// The session cookie is the first one in HttpRequestUtil's cookie store; an empty
				// store makes get(0) throw, and the catch below only logs it.
				conn.setRequestProperty("Cookie", "JSESSIONID=" + HttpRequestUtil.cookieStore.getCookies().get(0).getValue());
				//添加文件上传表单行
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=--my_boundary--");
				//发送请求参数
				OutputStream os = conn.getOutputStream();
				DataOutputStream ds = new DataOutputStream(os);
				// The parts NetUtil writes must use the boundary declared in the Content-Type
				// header above.
				NetUtil.writeStringParams(textParams, ds);
				NetUtil.writeFileParams(fileparams, ds);
				NetUtil.paramsEnd(ds);
				// 对文件流操作完后，要记得及时关闭
				os.close();
				//获取服务器返回的响应
				int code = conn.getResponseCode();
				if (code == HttpURLConnection.HTTP_OK) {
					//读取返回数据
					InputStream is = conn.getInputStream();
					// resultStr is filled only on HTTP 200; otherwise it stays empty.
					resultStr = NetUtil.readString(is);
				} else {
					// The toast is posted through handler2 because this runnable runs on a worker
					// thread.
					handler2.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(mContext, "请求URL失败！", Toast.LENGTH_SHORT).show();
						}
					});
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Message 111 is sent whether or not the upload succeeded, so the dialog is dismissed
			// either way; an empty resultStr then fails JSON parsing and no slot changes.
			handler2.sendEmptyMessage(111);
		}
	};
	
	//Handler更新组件。
	Handler handler2 = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 111:
				pd.dismiss();
				JSONObject jsonObject;
				try {
					// An empty or non-JSON resultStr throws here and is only logged.
					jsonObject = new JSONObject(resultStr);
					// Only the set flag, that of the slot tapped last, receives the image and the
					// returned CONTENT id, and that flag is then cleared. Flags are not cleared
					// when STATUS is not "1".
					if ("1".equals(jsonObject.getString("STATUS"))) {
						if(pic1==1){
							img_ydpic1.setImageBitmap(photo);
							pic1=0;
							img_ydpic_str[0]=jsonObject.getString("CONTENT");
					   }else if(pic2==1){
						   img_ydpic2.setImageBitmap(photo);
						   pic2=0;
						   img_ydpic_str[1]=jsonObject.getString("CONTENT");
					   }else if(pic3==1){
						   img_ydpic3.setImageBitmap(photo);
						   pic3=0;
						   img_ydpic_str[2]=jsonObject.getString("CONTENT");
					   }
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				break;
				
			default:
				break;
			}
			// Returning false lets the Handler's own handleMessage run as well, which does nothing
			// because it is not overridden.
			return false;
		}
	});
	
	
	 /**
     * 实现监听
     */
    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                int position, long id) {
            // Each spinner maps the chosen name back to its id: carProvince fills provinceId,
            // carType fills misconductTypeId.
            if(parent==carProvince){
            	// If several entries share the selected name, the last one's id wins, because the
            	// loop does not stop at a match.
            	for(int i=0;i<listProvince.size();i++){
                	if( parent.getAdapter().getItem(position).equals(((VehicleData) listProvince.get(i)).getName())){
                		provinceId =((VehicleData) listProvince.get(i)).getId();
                	}
                }
            }else if(parent==carType){
            	for(int i=0;i<listMisconductType.size();i++){
                	if( parent.getAdapter().getItem(position).equals(((VehicleData) listMisconductType.get(i)).getName())){
                		misconductTypeId =((VehicleData) listMisconductType.get(i)).getId();
                	}
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    
    @Override
	protected void sendRequest() {
    	// Requests the form data with no parameters; dataHandle reads the reply as
    	// UserSmsMoveData.
    	DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, 
				"/app/firstPage", 
				"userSmsMoveData",
				null,  RequestMethod.POST, RegistData.class);
		
	}
    /**
     * provinceId and misconductTypeId are sent as null if no spinner item was ever matched.
     */
    protected void userSmsMove(String sufIds) {
		// Values are read as text at send time; the confirm handler has already checked that car
		// number and address are not empty, and phone holds whatever the form-data reply put in
		// that view.
		Map<String, String> params = new HashMap<String, String>();
		params.put("sufIds", sufIds);
		params.put("misconductType", misconductTypeId);
		params.put("carProvince", provinceId);
		params.put("carNo", et_carNo.getText().toString());
		params.put("parkAddress", et_address.getText().toString());
		params.put("phone", phone.getText().toString());
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, 
				"/app/firstPage", 
				"userSmsMove",
				params,  RequestMethod.POST, RegistData.class);	
	}
    
	@Override
	protected void dataHandle(Object data) {
    	// Re-enabled on every reply, so a failed submit can be retried.
    	tv_sure.setEnabled(true);
    	if(data!=null) {	
			// Wraps the reply so its content is parsed as UserSmsMoveData; a reply that passes the
			// instanceof test fills the form, and any other reply goes to the STATUS branch.
			RegistData rd = new RegistData((RegistData) data, null, UserSmsMoveData.class);
			if(rd.getRetCtnJsonObj()!=null && rd.getRetCtnJsonObj() instanceof UserSmsMoveData){
				UserSmsMoveData smsMoveData = (UserSmsMoveData) rd.getRetCtnJsonObj();
		    	phone.setText(smsMoveData.getPhone());
		    	
		    	try {
		    		// Both fields hold JSON arrays of objects mapped to VehicleData by reflection;
		    		// a parse error stops the loops and is only logged.
		    		JSONArray retCtnJsonArray = new JSONArray(smsMoveData.getMisconductType()); 
		        	listMisconductType = new ArrayList<Object>(retCtnJsonArray.length());	
		        	for (int i = 0; i < retCtnJsonArray.length(); i++) {
		        		JSONObject obj = retCtnJsonArray.getJSONObject(i);
		        		listMisconductType.add(JSONParseUtil.reflectObject(VehicleData.class, obj));
		        	}
		        	
		        	JSONArray retCtnJsonArray2 = new JSONArray(smsMoveData.getCarProvince()); 
		        	listProvince = new ArrayList<Object>(retCtnJsonArray2.length());	
		        	for (int i = 0; i < retCtnJsonArray2.length(); i++) {
		        		JSONObject obj = retCtnJsonArray2.getJSONObject(i);
		        		listProvince.add(JSONParseUtil.reflectObject(VehicleData.class, obj));
		        	}
					} catch (Exception e) {
						e.printStackTrace();
				}
		    	
				// Spinner labels are the entry names in list order; SpinnerSelectedListener
				// matches the selected label back to an id by name.
				List<String> list=new ArrayList<String>();
                for(int i=0;i<listMisconductType.size();i++){
                	list.add(((VehicleData) listMisconductType.get(i)).getName());
                }
                 
                //车辆归属地
                List<String> list2=new ArrayList<String>();
                for(int i=0;i<listProvince.size();i++){
                	list2.add(((VehicleData) listProvince.get(i)).getName());
                }
                
                // Until these adapters are set the spinners have no items, so nothing can be
                // selected before listMisconductType and listProvince are built.
                misconductType_str=list.toArray(new String[list.size()]);
                adapterspin_misconductType = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, misconductType_str);//适配器 
                adapterspin_misconductType.setDropDownViewResource(R.layout.drop_down_item);
                carType.setAdapter(adapterspin_misconductType);//适配器 
                
                province_str=list2.toArray(new String[list2.size()]);
                adapterspin_province = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, province_str);//适配器 
                adapterspin_province.setDropDownViewResource(R.layout.drop_down_item);
                carProvince.setAdapter(adapterspin_province);
		    	
			}else{
				// On STATUS "1" the message is shown and the screen closes; any other status shows
				// the message and leaves the form open for another try.
				if("1".equals(rd.getSTATUS())) {
					Toast.makeText(mContext, rd.getMSG(), Toast.LENGTH_SHORT).show();
					finish();
				}else{
					Toast.makeText(mContext, rd.getMSG(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
    
    
    /**
     * Fills the address field from the address data in each location fix.
     */
    public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {

			// 地址
			if (!StringUtil.isEmpty(location.getCity())
					&& StringUtil.isEmpty(et_address.getText().toString())) {
				// Reached only when the fix has a city and the field is still empty, so later
				// fixes every 10000 ms never overwrite what the user typed or an earlier fill.
				et_address.setText(location.getCity()+location.getDistrict()+location.getStreet()+location.getStreetNumber());
			}
		}
	}
	
}
