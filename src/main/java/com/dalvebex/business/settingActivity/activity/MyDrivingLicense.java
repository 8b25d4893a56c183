/*
 * Shows and edits the user's driving licence record. On create it binds views, wires listeners and
 * posts two requests, one for the permitted vehicle types and one for the saved licence; both
 * replies, and the reply to a save, arrive in dataHandle through the inherited handler. Submit
 * checks seven text fields, disables itself and posts the form. Tapping either licence image marks
 * that slot in pic1/pic2 and opens a picker popup; the chosen or captured image is downscaled,
 * saved to a temp file and posted as multipart from a worker thread, and handler2 then shows the
 * result on the main thread and puts the bitmap in the marked slot.
 */
package com.dalvebex.business.settingActivity.activity;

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
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.business.R;
import com.dalvebex.business.datetimepick.DateTimePickDialogUtil;
import com.dalvebex.business.settingActivity.entity.MyDrivingLicenseClass;
import com.dalvebex.business.settingActivity.uploadpic.FileUtil;
import com.dalvebex.business.settingActivity.uploadpic.ImageUtils;
import com.dalvebex.business.settingActivity.uploadpic.ImageUtils.OnLoadImageListener;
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
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ****我的驾照****
 */
public class MyDrivingLicense extends ListActivity {
	private EditText idCard;
	/**
	 * Vehicle type names in the same order as listPar, so spinner position i always matches
	 * listPar element i; rebuilt on each type-list reply.
	 */
	private static String[] listPar_str;
	/**
	 * Spinner position plus one gives sexnum, so the first label sends "1"; a stored sex value n
	 * selects position n-1.
	 */
	private static String[] sex_str = { "男", "女" };
	private Spinner user_sex, spinner_type;
	private int sexnum = 1;
	private String str_sex;
	private String str_id;
	/**
	 * Id of the VehicleData whose name equals the selected spinner text; stays null until the type
	 * list has loaded and a selection fires, and is sent as carType.
	 */
	private String type;
	private List<Object> listPar = new ArrayList<Object>();
	private ArrayAdapter<String> adapterspin_listPar;
	private ArrayAdapter<String> adapterspin_sex;
	private EditText user_name, user_address;
	private TextView topcenterButton;
	private TextView toprightButton;
	private EditText et_expirationdate;
	private EditText et_qsDate;
	private EditText et_lzDate;
	private EditText et_csDate;
	private ImageView img_ssbx_pic1, img_ssbx_pic2,img_spinner;
	/**
	 * Only one of the two is 1 after an image tap; the upload endpoint and the ImageView that
	 * receives the new bitmap are both chosen from these flags.
	 */
	private int pic1,pic2;
	private static final int REQUESTCODE_TAKE = 31;
	private static ProgressDialog pd;
	private SelectPicPopupWindow menuWindow;
	private static final int REQUESTCODE_PICK = 30;
	private static final int REQUESTCODE_CUTTING_2 = 3;
	/**
	 * Only tested for emptiness before an upload; the upload address itself is built from string
	 * resources in uploadImageRunnable.
	 */
	private String imgUrl="http://192.168.1.139:8080/mss_file/app/mss_file/medic/certificate";
	private String Donawonurl;
	/**
	 * Upload response body, written on the worker thread and read by handler2; reset to "" at the
	 * start of each upload, so a failed upload parses "" and the JSONException leaves the images
	 * untouched.
	 */
	private String resultStr = "", Flag = "0";
	private String urlStr;
	private String userId;
	private String urlpath;
	private String[] img_ydpic_str = { "", "" };
	/**
	 * One-based vehicle type from the licence reply, kept so that a type-list reply arriving later
	 * can still select the saved type.
	 */
	private  int selectType = 1;
	private String msg1;
	private String sufIds;
	/**
	 * Last decoded picture, shared by setPicToView, the temp-file save and handler2; a failed
	 * decode leaves the previous value in place.
	 */
	private Bitmap photo=null;
	private static final String IMAGE_FILE_NAME = "avatarImage.jpg";
	/**
	 * The popup is dismissed before either intent starts; the camera intent is given EXTRA_OUTPUT,
	 * so its photo is read back from IMAGE_FILE_NAME rather than from the result intent.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.takePhotoBtn:// 拍照
				Intent intentFromCapture = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri
						.fromFile(new File(Environment
								.getExternalStorageDirectory(),
								IMAGE_FILE_NAME)));

				// 拍照结果回调到onActivityResult()方法
				startActivityForResult(intentFromCapture, REQUESTCODE_TAKE);

				break;
			case R.id.pickPhotoBtn:// 相册选取
				Intent intentFromGallery = new Intent(
						Intent.ACTION_PICK, null);
				intentFromGallery.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				// 如果朋友们要限制上传到服务器的图片类型时可以直接写如：image/jpeg 、 image/png等的类型
				// 打开本地图库选择图片，回调到onActivityResult()方法
				startActivityForResult(intentFromGallery, REQUESTCODE_PICK);
				break;
			default:
				break;
			}

		}

	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// bindData must run before bindListener because the listeners are attached to the views it
		// looks up, and sendRequest runs last so replies find every view bound.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_mydrivinglicense);
		bindData();
		bindListener();
		sendRequest();
	}
	
	
	public void back_bt(View view) {
		this.finish();
	}

	@Override
	protected void bindData() {
		idCard = (EditText) findViewById(R.id.idCard);
		user_name = (EditText) findViewById(R.id.user_name);
		user_address = (EditText) findViewById(R.id.user_address);
		et_expirationdate = (EditText) findViewById(R.id.et_expirationdate);
		et_csDate = (EditText) findViewById(R.id.et_csDate);
		et_lzDate = (EditText) findViewById(R.id.et_lzDate);
		et_qsDate = (EditText) findViewById(R.id.et_qsDate);
		topcenterButton = (TextView) this.findViewById(R.id.topcenterButton);
		topcenterButton.setText("我的驾照");
		toprightButton = (TextView) findViewById(R.id.toprightButton);

		// Both spinners share one listener class, which tells them apart by comparing the
		// AdapterView instance.
		user_sex = (Spinner) findViewById(R.id.user_sex);
		user_sex.setOnItemSelectedListener(new SpinnerSelectedListener());
		adapterspin_sex = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, sex_str);
		adapterspin_sex
				.setDropDownViewResource(R.layout.drop_down_item);
		user_sex.setAdapter(adapterspin_sex);
		toprightButton.setTextSize(16f);
		toprightButton.setText("提交");
		// No adapter is set here; it is attached once the type-list reply has been parsed.
		spinner_type = (Spinner) findViewById(R.id.user_vehicletype);
		spinner_type.setOnItemSelectedListener(new SpinnerSelectedListener());
		
		img_ssbx_pic1 = (ImageView) findViewById(R.id.img_ssbx_pic1);
		img_ssbx_pic2 = (ImageView) findViewById(R.id.img_ssbx_pic2);
		img_spinner = (ImageView) findViewById(R.id.img_spinner);
	}

	@Override
	protected void bindListener() {
		// Checks stop at the first empty field and show one toast; only when all seven are filled
		// is the button disabled and the form posted, and dataHandle enables it again on any
		// reply.
		toprightButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(StringUtil.isEmpty(idCard.getText().toString())){
					Toast.makeText(mContext, "驾驶证号不能为空", Toast.LENGTH_SHORT).show();
				}else if(StringUtil.isEmpty(user_name.getText().toString())){
					Toast.makeText(mContext, "姓名不能为空", Toast.LENGTH_SHORT).show();
				}else if(StringUtil.isEmpty(user_address.getText().toString())){
					Toast.makeText(mContext, "地址不能为空", Toast.LENGTH_SHORT).show();
				}else if(StringUtil.isEmpty(et_expirationdate.getText().toString())){
					Toast.makeText(mContext, "驾照有效期限不能为空", Toast.LENGTH_SHORT).show();
				}else if(StringUtil.isEmpty(et_csDate.getText().toString())){
					Toast.makeText(mContext, "出生日期不能为空", Toast.LENGTH_SHORT).show();
				}else if(StringUtil.isEmpty(et_lzDate.getText().toString())){
					Toast.makeText(mContext, "驾照领证日期不能为空", Toast.LENGTH_SHORT).show();
				}else if(StringUtil.isEmpty(et_qsDate.getText().toString())){
					Toast.makeText(mContext, "驾照有效起始日期不能为空", Toast.LENGTH_SHORT).show();
				}else{
					toprightButton.setEnabled(false);
					myDrivingLicenseSave();
				}
			}
		});

		et_csDate.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				et_csDate.setEnabled(false);
				String dateTime = et_csDate.getText().toString();
				// A blank field opens the picker on today's date in yyyy-MM-dd form; a filled
				// field opens on its own text.
				if (StringUtil.isEmpty(dateTime)) {
					SimpleDateFormat sDateFormat = new SimpleDateFormat(
							"yyyy-MM-dd");
					dateTime = sDateFormat.format(new Date());
				}
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						MyDrivingLicense.this, dateTime);
				dateTimePicKDialog.dateTimePicKDialog(et_csDate);

			}
		});
		
		et_lzDate.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				et_lzDate.setEnabled(false);
				String dateTime = et_lzDate.getText().toString();
				if (StringUtil.isEmpty(dateTime)) {
					SimpleDateFormat sDateFormat = new SimpleDateFormat(
							"yyyy-MM-dd");
					dateTime = sDateFormat.format(new Date());
				}
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						MyDrivingLicense.this, dateTime);
				dateTimePicKDialog.dateTimePicKDialog(et_lzDate);

			}
		});
		
		et_qsDate.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				et_qsDate.setEnabled(false);
				String dateTime = et_qsDate.getText().toString();
				if (StringUtil.isEmpty(dateTime)) {
					SimpleDateFormat sDateFormat = new SimpleDateFormat(
							"yyyy-MM-dd");
					dateTime = sDateFormat.format(new Date());
				}
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						MyDrivingLicense.this, dateTime);
				dateTimePicKDialog.dateTimePicKDialog(et_qsDate);

			}
		});
		// Tapping the arrow image opens the type spinner's drop-down.
		img_spinner.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				spinner_type.performClick();
			}
		});
		img_ssbx_pic1.setOnClickListener(new OnClickListener() {
			// 图片上传
			public void onClick(View v) {
				// Marks slot one, so the upload goes to the face endpoint and a successful result
				// appears in img_ssbx_pic1.
				pic1 = 1;
				pic2 = 0;
				menuWindow = new SelectPicPopupWindow(
						mContext, itemsOnClick);
				menuWindow
						.showAtLocation(MyDrivingLicense.this
								.findViewById(R.id.mainLayout233),
								Gravity.BOTTOM
										| Gravity.CENTER_HORIZONTAL, 0,
								0);
			}
		});
		img_ssbx_pic2.setOnClickListener(new OnClickListener() {
			// 图片上传
			public void onClick(View v) {
				// Marks slot two, so the upload goes to the other endpoint and the result appears
				// in img_ssbx_pic2.
				pic2 = 1;
				pic1 = 0;
				menuWindow = new SelectPicPopupWindow(
						mContext, itemsOnClick);
				menuWindow
						.showAtLocation(MyDrivingLicense.this
								.findViewById(R.id.mainLayout233),
								Gravity.BOTTOM
										| Gravity.CENTER_HORIZONTAL, 0,
								0);
			}
		});
	}
	/**
	 * 处理相册选取或拍照返回的图片
	 * */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
	
		case REQUESTCODE_PICK:// 直接从相册获取

			// If the gallery returns no intent, data.getData() throws a NullPointerException,
			// which is caught so nothing is uploaded.
			try {
				setPicToView(data.getData());
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			break;
		case REQUESTCODE_TAKE:// 调用相机拍照
			// A cancelled capture is skipped; otherwise the file written by the camera at the
			// fixed external-storage path is loaded.
			if (resultCode != RESULT_CANCELED) {
				File temp = new File(Environment
						.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
				setPicToView(Uri.fromFile(temp));
			}
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 裁剪图片方法实现
	 * 
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {

		// Asks the system crop activity for a 200x150 JPEG, a 4:3 ratio, with face detection off
		// and the bitmap returned in the result extras under request code 3.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 200);
		intent.putExtra("aspectY", 150);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 150);
		intent.putExtra("outputFormat", "JPEG");// 返回格式
		intent.putExtra("noFaceDetection", true);// 去除人脸识别
		intent.putExtra("return-data", true);
		// 直接调用系统裁剪的功能

		startActivityForResult(intent, REQUESTCODE_CUTTING_2);

	}

	/**
	 * 按屏幕尺寸缩放所选图片，保存后开始上传
	 * 
	 * @param uri
	 */
	@SuppressWarnings("deprecation")
	private void setPicToView(Uri uri) {
		// A null uri does nothing: no save, no dialog, no upload.
		if (uri != null) {
			ContentResolver cr = this.getContentResolver();
			try {
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				float screenHeight = dm.heightPixels;
				float screenWidth = dm.widthPixels;

				BitmapFactory.Options opts = new BitmapFactory.Options();
				// A bounds-only decode fills outWidth and outHeight without allocating pixels; the
				// stream is opened again for the real decode because this one has been read.
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(
						cr.openInputStream(uri), null, opts);

				// 计算缩放比例
				int h = opts.outHeight;
				int w = opts.outWidth;
				int sampleSize=1;
				// Example on a 1080x1920 screen: a 500x800 image fits within half the screen, so
				// sampleSize is 1; a 4000x3000 image gives scale 4000/1080 = 3.70, log2 = 1.89,
				// ceiling 2, so sampleSize is 4.
				if (w <= (screenWidth / 2) && h <= (screenHeight / 2)) {
                    sampleSize = 1;
                } else {// 取宽度和长度比例中较大的那个
                    double scale;
                    // The wider side is measured against screen width and the taller against
                    // screen height; for an 800x600 image, scale 0.74 gives a negative log whose
                    // ceiling is 0, so sampleSize is 1.
                    if (w >= h) {
                        scale = w / screenWidth;
                    } else {
                        scale = h / screenHeight;
                    }
                    // 对比例取以2为底的对数并向上取整，得到2的幂作为压缩比例
                    double log = Math.log(scale) / Math.log(2.0);
                    double logCeil = Math.ceil(log);
                    sampleSize = (int) Math.pow(2.0, logCeil);
				}
				
				// The decode uses one more than the computed value, e.g. 5 for the 4000x3000
				// example and 2 for a small image.
				opts.inSampleSize = sampleSize + 1;
				opts.inJustDecodeBounds = false;
				
				photo=BitmapFactory.decodeStream(
						cr.openInputStream(uri), null, opts);

			} catch (Exception e) {
				e.printStackTrace();
			}
			// 头像上传需要用到的
			urlpath = FileUtil.saveFile(mContext, "temphead.jpg", photo);
			// 头像获取成功，开始上传头像
			pd = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");
			if (TextUtils.isEmpty(imgUrl)) {
				Toast.makeText(mContext, "还没有设置上传服务器的路径！",
						Toast.LENGTH_SHORT).show();
				pd.dismiss();
				return;
			} else {
				// 开始上传
				new Thread(uploadImageRunnable).start();
			}

		}

	}
	/**
	 * 保存驾照接口
	 */
	protected void myDrivingLicenseSave() {
		// The reply arrives in dataHandle, where a non-licence object with STATUS "1" closes the
		// screen.
		Map<String, String> params = new HashMap<String, String>();
		params.put("sex",sexnum+"");
		params.put("userName",user_name.getText().toString());
		params.put("addressInfo",user_address.getText().toString());
		params.put("firstLicensing",et_lzDate.getText().toString());
		params.put("drivingNo", idCard.getText().toString());
		params.put("carType", type);
		params.put("validTime", et_expirationdate.getText().toString());
		params.put("validStartDate", et_qsDate.getText().toString());
		params.put("birthDate", et_csDate.getText().toString());
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/mycenter", "myDrivingLicenseSave",params, RequestMethod.POST,RegistData.class);
	}

	/**
	 * 请求准驾车型和我的驾照信息
	 */
	@Override
	protected void sendRequest() {
		// Both replies go through the same handler into dataHandle, which tells them apart by
		// their content, not by the method name.
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/mycenter", "quasiCarTypeData",null, RequestMethod.POST,RegistData.class);
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/mycenter", "myDrivingLicense", null, RequestMethod.POST,RegistData.class);
	}
	
	/**
	 * 处理准驾车型、驾照信息及保存的返回结果
	 */
	@Override
	protected void dataHandle(Object data) {
		// Runs on every reply, including the two load replies, so the submit button comes back
		// after any answer.
		toprightButton.setEnabled(true);
		if(data != null){
			if (data instanceof RegistData) {
				RegistData registData = new RegistData((RegistData) data, null,MyDrivingLicenseClass.class);
				if (registData.getRetCtnJsonObj() != null && registData.getRetCtnJsonObj() instanceof MyDrivingLicenseClass) {
					MyDrivingLicenseClass license = (MyDrivingLicenseClass) registData.getRetCtnJsonObj();
					// A non-empty quasiCarType marks the type-list reply; any other licence object
					// is treated as saved licence data.
					if (!StringUtil.isEmpty(license.getQuasiCarType())) {/*准驾车型*/
						try {
							// quasiCarType holds a JSON array; each element is reflected into a
							// VehicleData. If the array text itself fails to parse, listPar keeps
							// its earlier contents; a failure partway keeps the elements already
							// added.
							JSONArray retCtnJsonArray=new JSONArray(license.getQuasiCarType());
							listPar = new ArrayList<Object>(retCtnJsonArray.length());
							for (int i = 0; i < retCtnJsonArray.length(); i++) {
								JSONObject obj=retCtnJsonArray.getJSONObject(i);
								listPar.add(JSONParseUtil.reflectObject(VehicleData.class,obj));
							}
						}catch(Exception e){
							e.printStackTrace();
						}
						// 将可选内容与ArrayAdapter连接起来
						List<String> list=new ArrayList<String>();
						for(int i=0;i<listPar.size();i++){ 
							list.add(((VehicleData) listPar.get(i)).getName());  
						} 
						listPar_str=list.toArray(new String[list.size()]);
						
						adapterspin_listPar = new ArrayAdapter<String>(
								this, R.layout.xml_spinner_item_2line, listPar_str);
						// 设置下拉列表的风格
						adapterspin_listPar
								.setDropDownViewResource(R.layout.drop_down_item);
						// 将adapter添加到spinner中
						spinner_type.setAdapter(adapterspin_listPar);
						
						// Restores the saved type; with no licence data loaded yet selectType is
						// still 1, so the first entry is shown.
						spinner_type.setSelection(selectType-1);
						}else{
							et_csDate.setText(license.getBirthDate());
							et_lzDate.setText(license.getFirstLicensing());
							et_qsDate.setText(license.getValidStartDate());
							user_name.setText(license.getUserName());
							user_address.setText(license.getAddressInfo());
							et_expirationdate.setText(license.getValidTime());
							idCard.setText(license.getDrivingNo());
							// Empty values and the literal text "null" are skipped; carType "3"
							// selects position 2.
							if(!StringUtil.isEmpty(license.getCarType())&&!"null".equals(license.getCarType())){
								// Stored so that a type list arriving after this reply can select
								// the same entry.
								selectType=Integer.parseInt(license.getCarType());
								spinner_type.setSelection(Integer.parseInt(license.getCarType())-1);
							}
							if(!StringUtil.isEmpty(license.getSex())&&!"null".equals(license.getSex())){
								user_sex.setSelection(Integer.parseInt(license.getSex())-1);
							}
							URL url = null;
							URL url1 = null;
							if(!StringUtil.isEmpty(license.getDrivingFace())&&!"null".equals(license.getDrivingFace())){
								try {
									url = new URL(license.getDrivingFace());
								} catch (MalformedURLException e) {
									e.printStackTrace();
								}
								if (url != null) {
									// The first argument is the URL path with every slash removed,
									// e.g. "/files/face.jpg" becomes "filesface.jpg"; the bitmap
									// is set only if the loader returns one.
									ImageUtils.onLoadImage(url.getPath().replace("/", ""),url,new OnLoadImageListener() {
										
										@Override
										public void OnLoadImage(Bitmap bitmap, String bitmapPath) {
											if (bitmap != null) {
												img_ssbx_pic1.setImageBitmap(bitmap);
											}
										}
									});
								}
							}
							if(!StringUtil.isEmpty(license.getDrivingCon())&&!"null".equals(license.getDrivingCon())){
								try {
									url1 = new URL(license.getDrivingCon());
								} catch (MalformedURLException e) {
									e.printStackTrace();
								}
								if (url1 != null) {
									ImageUtils.onLoadImage(url1.getPath().replace("/", ""),url1,new OnLoadImageListener() {
										
										@Override
										public void OnLoadImage(Bitmap bitmap, String bitmapPath) {
											if (bitmap != null) {
												img_ssbx_pic2.setImageBitmap(bitmap);
											}
										}
									});
								}
							}
							
						}
						
					}else{
						// Reached when the reply holds no licence object, as for a save; STATUS
						// "1" shows the message and closes the screen, any other status only shows
						// the message.
						if ("1".equals(registData.getSTATUS())) {
							Toast.makeText(mContext, registData.getMSG(),
									Toast.LENGTH_SHORT).show();
							finish();
						}else{
							Toast.makeText(mContext, registData.getMSG(),Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
	}
	/**
	 * Handles both spinners; the type branch does nothing until listPar has been filled.
	 */
	class SpinnerSelectedListener implements OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			if(arg0==user_sex){
				// Position 0 gives sexnum 1, position 1 gives 2.
				sexnum = arg2 + 1;
				str_sex = sex_str[arg2];
			}else if (arg0==spinner_type) {
				// Matches the selected text against each name; with duplicate names the last match
				// wins, and no match leaves type unchanged.
				for(int i=0;i<listPar.size();i++){
					if(arg0.getAdapter().getItem(arg2).equals(((VehicleData)listPar.get(i)).getName())){
						type = ((VehicleData)listPar.get(i)).getId();
					}
				}
			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}
	/**
	 * Built during activity construction on the main thread, so its callback runs there and may
	 * touch views; message 111 comes from uploadImageRunnable.
	 */
	Handler handler2 = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 111:// 上传
				pd.dismiss();
				try {
					JSONObject jsonObject = new JSONObject(resultStr);
					if ("1".equals(jsonObject.getString("STATUS"))) {
						Toast.makeText(mContext,
								jsonObject.getString("MSG"),
								Toast.LENGTH_SHORT).show();
						// The flag is cleared after use; on a status other than "1" it is not
						// cleared, and the next image tap sets both flags again anyway.
						if(pic1==1){
							img_ssbx_pic1.setImageBitmap(photo);
							pic1= 0;
						}else if(pic2==1){
							img_ssbx_pic2.setImageBitmap(photo);
							pic2= 0;
						}
					}
				}  catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
			// Returning false lets the Handler continue to its own handleMessage.
			return false;
		}
	});
	Runnable uploadImageRunnable = new Runnable() {
		@Override
		public void run() {
			// Cleared first so that a failed attempt never leaves an earlier response for handler2
			// to read.
			resultStr = "";
			Map<String, String> params = new HashMap<String, String>();

			Map<String, File> files = new HashMap<String, File>();
			// Host, port and context come from string resources; the method name is appended from
			// the slot flags, and with neither flag set only the base path is used.
			urlStr="http://"+getString(R.string.server_IP)+":"+getString(R.string.server_port)
			+getString(R.string.server_context)+"/app/mycenter/";
			if(pic1 == 1){
				urlStr+="myDrivingLicenseUploadFace";
			}
			if(pic2 == 1){
				urlStr+="myDrivingLicenseUploadCon";
			}
			
			try {
				URL url = new URL(urlStr);

				// The file written by setPicToView is sent as the form part named "image"; no
				// plain parameters are added, so params stays empty.
				File file = new File(urlpath);
				files.put("image", file);

				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.setConnectTimeout(5000);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setUseCaches(false);
				conn.setRequestProperty("Charset", "UTF-8"); // 设置编码
				conn.setRequestProperty("ser-Agent", "Fiddler");
				// The first cookie in the shared store is sent as the session id; an empty store
				// throws inside the try, so the request is never made and resultStr stays "".
				conn.setRequestProperty(
						"Cookie",
						"JSESSIONID="
								+ HttpRequestUtil.cookieStore.getCookies()
										.get(0).getValue());
				conn.setRequestProperty("Content-Type",
						"multipart/form-data; boundary=--my_boundary--");

				OutputStream outStream = conn.getOutputStream();
				DataOutputStream ds = new DataOutputStream(outStream);
				// Plain parameters, then the file part, then the closing boundary, in that order.
				NetUtil.writeStringParams(params, ds);
				NetUtil.writeFileParams(files, ds);
				NetUtil.paramsEnd(ds);

				outStream.close();
				// Reading the status code sends the request and waits for the reply; the connect
				// timeout above is 5000 ms.
				int statusCode = conn.getResponseCode();
				if (statusCode == 200) {
					InputStream inStream = conn.getInputStream();
					resultStr = NetUtil.readString(inStream);
				} else {
					// Toast只能在主线程显示
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(mContext, ("请求URL失败！"), Toast.LENGTH_SHORT)
									.show();
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Sent after success, a non-200 status or an exception alike, so the progress dialog
			// is always dismissed.
			handler2.sendEmptyMessage(111);
		}
	};
}
