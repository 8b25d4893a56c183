/*
 * Runs a congestion-report screen with two tabs: a form that posts a report and a paged history
 * list of earlier reports. The options for the three spinners come from a blockUpData request sent
 * in onCreate. Replies to that request, to history page requests and to the save request are
 * handled in dataHandle, which tells them apart by their content. A photo is picked or taken,
 * downscaled in setPicToView, written to a file and uploaded on a background thread. handler2 then
 * stores the returned id in the slot chosen by the pic flags, blockUpSave joins those ids, and a
 * Baidu location client fills the address while it is empty.
 */
package com.dalvebex.business.congestionalarm.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dalvebex.business.R;
import com.dalvebex.business.congestionalarm.adapter.AlarmHistoryAdapter;
import com.dalvebex.business.congestionalarm.entity.AlarmHistoryClass;
import com.dalvebex.business.congestionalarm.entity.BlockUpData;
import com.dalvebex.business.congestionalarm.view.AlarmHistoryView;
import com.dalvebex.business.pulltorefresh.PullToRefreshLayout;
import com.dalvebex.business.settingActivity.uploadpic.FileUtil;
import com.dalvebex.business.settingActivity.uploadpic.NetUtil;
import com.dalvebex.business.settingActivity.uploadpic.SelectPicPopupWindow;
import com.dalvebex.business.vehicle.entity.VehicleData;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.base.Page;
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

public class CongestionAlarm extends ListActivity {
	private LocationClient mLocationClient;
	private MyLocationListener mMyLocationListener;
	private TextView title_k;
	private TextView tv_sure;
	private TextView tv_ydbj;
	private TextView tv_bjls;
	private LinearLayout linear_ydbj;
	private LinearLayout linear_bjls;

	/**
	 * Filled from the BlockUpData reply with VehicleData entries; the spinners show their names,
	 * and SpinnerSelectedListener maps the chosen name back to an id.
	 */
	private List<Object> listRoadDir = null;
	private List<Object> listReason = null;
	private List<Object> listDuration = null;
	
	/**
	 * Ids of the current spinner choices, set by SpinnerSelectedListener and sent by blockUpSave;
	 * they stay null until a selection is reported.
	 */
	private String reason;
	private String roadDir;
	private String duration;
	private Spinner spinner_ydyy;
	private Spinner spinner_dlfx;
	private Spinner spinner_ydsc;
	private ArrayAdapter<String> adapterspin_roadDir;
	private ArrayAdapter<String> adapterspin_reason;
	private ArrayAdapter<String> adapterspin_duration;
	private static String[] roadDir_str;
	private static String[] reason_str;
	private static String[] duration_str;
	private EditText et_name;
	private EditText et_phone;
	private EditText et_address;
	private EditText et_content;
	private ImageView img_ydpic1;
	private ImageView img_ydpic2;
	private ImageView img_ydpic3;
	/**
	 * Only checked for emptiness in setPicToView; the upload itself goes to a URL built from
	 * string resources in uploadImageRunnable.
	 */
	private String imgUrl = "http://192.168.1.139:8080/mss_file/app/mss_file/medic/certificate";
	/**
	 * Static, shown in setPicToView and dismissed either there or in handler2 when the upload
	 * message 111 arrives.
	 */
	private static ProgressDialog pd;
	/**
	 * Written by the upload thread and read by handler2 on the UI thread; it is reset to empty at
	 * the start of each upload.
	 */
	private String resultStr ="";
	private String Donawonurl;
	private String msg1;
	private String Flag ="0";
    /**
     * One server id per photo slot, indexed 0 to 2 like img_ydpic1 to img_ydpic3; an empty entry
     * means that slot has no uploaded photo.
     */
    private String[] img_ydpic_str={"","","",};
    private String str_id;
    private String gpsName;
    /**
     * Last decoded photo, shared between setPicToView and handler2, which shows it in the chosen
     * slot only after the upload succeeds.
     */
    private Bitmap photo =null;
    private SelectPicPopupWindow menuWindow ; //自定义的选图弹出框 
	/**
	 * Paging state for the history list; it is replaced with a fresh Page(3) whenever the list is
	 * reloaded from the start.
	 */
	private Page page = new Page(3);
	private ListView listview_bjls;
	private AlarmHistoryAdapter adapter;
	private PullToRefreshLayout pullToRefreshLayout;
	/**
	 * Layouts passed to the pull callbacks, kept so dataHandle can finish the gesture that started
	 * the current request.
	 */
	private PullToRefreshLayout pullToRefreshLayoutT;
	private PullToRefreshLayout pullToRefreshLayoutB;
	/**
	 * Set to 1 while a pull-to-refresh or load-more request is pending; dataHandle clears them
	 * once it has reported the outcome.
	 */
	private int refreshFlag;
	private int loadmoreFlage;
	/**
	 * Which photo slot the next upload belongs to; tapping a slot sets its own flag and clears the
	 * other two.
	 */
	private int pic1,pic2,pic3;
	private String urlStr;
	/**
	 * Path of the downscaled photo file, set by setPicToView and read by the upload thread.
	 */
	private String urlpath;
	private static final int REQUESTCODE_PICK = 30;		// 相册选图标记
	private static final int REQUESTCODE_TAKE = 31;		// 相机拍照标记
	private static final int REQUESTCODE_CUTTING_2 = 3;	// 图片裁切标记
	private static final String IMAGE_FILE_NAME = "avatarImage.jpg";//头像文件名称
	private String userId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_congestion_alarm);
		// bindData must run first, because bindListener attaches listeners to the views it looks
		// up; sendRequest then asks for the spinner options.
		bindData();
		bindListener();
		sendRequest();

	}
	/**
     * 返回
     * @param view
     */
    public void back_bt(View view) {
        finish();
    }

	@Override
	protected void onDestroy() {
		// Stops the periodic location updates started in bindData.
		mLocationClient.stop();
		super.onDestroy();
	}

	@Override
	protected void bindData() {
		// The listener is registered and the options are set before start(), so the first fix
		// already uses the 10-second scan span and address mode.
		mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
		mMyLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener);    //注册监听函数
		InitLocation();
		mLocationClient.start();
		
		title_k = (TextView) findViewById(R.id.title_k);
		title_k.setText("拥堵报警");
		tv_sure = (TextView) findViewById(R.id.tv_sure);
		tv_ydbj = (TextView) findViewById(R.id.tv_ydbj);
		tv_bjls = (TextView) findViewById(R.id.tv_bjls);
		linear_ydbj = (LinearLayout) findViewById(R.id.linear_ydbj);
		linear_bjls = (LinearLayout) findViewById(R.id.linear_bjls);
		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_address = (EditText) findViewById(R.id.et_address);
		et_content = (EditText) findViewById(R.id.et_content);
		img_ydpic1 = (ImageView) findViewById(R.id.img_ydpic1);
		img_ydpic2 = (ImageView) findViewById(R.id.img_ydpic22);
		img_ydpic3 = (ImageView) findViewById(R.id.img_ydpic3);
		
		spinner_ydyy = (Spinner) findViewById(R.id.spinner_ydyy);
		spinner_dlfx = (Spinner) findViewById(R.id.spinner_dlfx);
		spinner_ydsc = (Spinner) findViewById(R.id.spinner_ydsc);
		// One listener class serves all three spinners; it tells them apart by comparing the
		// parent view.
		spinner_ydyy.setOnItemSelectedListener(new SpinnerSelectedListener());
		spinner_dlfx.setOnItemSelectedListener(new SpinnerSelectedListener());
		spinner_ydsc.setOnItemSelectedListener(new SpinnerSelectedListener());
		
		listview_bjls = (ListView) findViewById(R.id.listview_bjls);
		// Extends each history row so that its thumbnails open ShowPic and its more-button expands
		// or collapses the entry.
		adapter = new AlarmHistoryAdapter(mContext,this){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				final View view = super.getView(position, convertView, parent);
				// dataHandle appends a null entry after each page, so the last row has no item and
				// gets no listeners.
				if (listview_bjls.getItemAtPosition(position) != null) {
					final ImageView tv_more = (ImageView) view.findViewById(R.id.tv_more);
					final AlarmHistoryView ahv = (AlarmHistoryView) view.getTag();

					ImageView img_ydpic1 = (ImageView) view.findViewById(R.id.img_ydpic1);
					ImageView img_ydpic2 = (ImageView) view.findViewById(R.id.img_ydpic2);
					ImageView img_ydpic3 = (ImageView) view.findViewById(R.id.img_ydpic3);
				
					img_ydpic1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							String[] filestr =null ;
							// The row's file text holds comma-separated image paths; thumbnail n
							// opens path n, e.g. "a,b,c" gives "a" for the first thumbnail.
							if (!StringUtil.isEmpty(ahv.getFileStr().getText()
									.toString())) {
								filestr = ahv.getFileStr().getText().toString()
										.split(",");
							}
							Intent intent = new Intent();
							intent.putExtra("imgPath", filestr[0]);
							intent.setClass(CongestionAlarm.this, ShowPic.class);
							startActivity(intent);

						}
					});
					// Same as the first thumbnail, but it opens the second path of the
					// comma-separated list.
					img_ydpic2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							String[] filestr =null ;
							if (!StringUtil.isEmpty(ahv.getFileStr().getText()
									.toString())) {
								filestr = ahv.getFileStr().getText().toString()
										.split(",");
							}
							Intent intent = new Intent();
							intent.putExtra("imgPath", filestr[1]);
							intent.setClass(CongestionAlarm.this, ShowPic.class);
							startActivity(intent);

						}
					});
					// Same as the first thumbnail, but it opens the third path of the
					// comma-separated list.
					img_ydpic3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							String[] filestr =null ;
							if (!StringUtil.isEmpty(ahv.getFileStr().getText()
									.toString())) {
								filestr = ahv.getFileStr().getText().toString()
										.split(",");
							}
							Intent intent = new Intent();
							intent.putExtra("imgPath", filestr[2]);
							intent.setClass(CongestionAlarm.this, ShowPic.class);
							startActivity(intent);

						}
					});
				
					tv_more.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							AlarmHistoryView ahv = (AlarmHistoryView) view
									.getTag();
							// Toggles isOpen between "1" and "0" on every loaded entry whose
							// block_date equals this row's date text. Entries that share a date
							// therefore flip together.
							for (int i = 0; i < adapter.getList().size(); i++) {
								AlarmHistoryClass ahc = (AlarmHistoryClass) adapter
										.getList().get(i);
								if (ahc != null) {
									if (ahv.getBlock_date().getText()
											.toString()
											.equals(ahc.getBlock_date())) {
										if ("1".equals(ahc.getIsOpen())) {
											ahc.setIsOpen("0");
										} else {
											ahc.setIsOpen("1");
										}
									}
								}
							}
							// Rebuilds the rows so the adapter can show or hide the details based
							// on the new isOpen value.
							adapter.notifyDataSetChanged();
						}

					});
				}
				return view;
			}
		};
		listview_bjls.setAdapter(adapter);
		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
			// Only load-more is shown at first; a refresh is still handled by refreshListener if
			// the layout reports one.
			pullToRefreshLayout.setOnRefreshListener(refreshListener);
			pullToRefreshLayout.setloadmoreShow(true);
			pullToRefreshLayout.setrefreshShow(false);
	}

	/**
	 * Returns the width in pixels of the default display, read through the window manager of the
	 * given context.
	 */
	public static int getScreenWidth(Context context) {
		WindowManager manager = (WindowManager) context
				.getSystemService(WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		return display.getWidth();
	}
	/**
	 * 配置定位参数
	 */
	private void InitLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");      //返回的定位结果是百度经纬度
		option.setScanSpan(10000);         //设置发起定位请求的间隔时间，单位是毫秒
		option.setAddrType("all");         //返回的定位结果包含地址信息
		option.setProdName("通过GPS定位我当前的位置"); //设置产品线名称
		mLocationClient.setLocOption(option);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Only the gallery and camera results are handled; a crop result from startPhotoZoom
			// arrives as REQUESTCODE_CUTTING_2 and falls to default.
			switch (requestCode) {
			case REQUESTCODE_PICK:// 直接从相册获取
					try {
						// A cancelled pick can return a null intent; the NullPointerException that
						// data.getData() then throws is caught here.
						setPicToView(data.getData());
					} catch (NullPointerException e) {
						e.printStackTrace();
					}
				break;
			case REQUESTCODE_TAKE:// 调用相机拍照
				// The camera writes to the fixed file passed as EXTRA_OUTPUT, so that file is read
				// back here instead of the returned intent.
				if (resultCode != RESULT_CANCELED) {
					File temp = new File(Environment
							.getExternalStorageDirectory()
							+ "/" + IMAGE_FILE_NAME);
					setPicToView(Uri.fromFile(temp));
				}
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 剪切图片
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// aspectX 和 aspectY是宽高的比例
		intent.putExtra("aspectX", 200);
		intent.putExtra("aspectY", 150);
		// outputX outputY 是裁剪图片的宽高
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 150);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true); // no face detection

		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUESTCODE_CUTTING_2);
	}

	/**
	 * Downscales the chosen image to fit the screen, saves it to a file, then starts the upload
	 * with a progress dialog. A null uri, a decode failure or a null bitmap returns before
	 * anything is uploaded.
	 */
	private void setPicToView(Uri uri) {
 
        if (uri != null) {
            ContentResolver cr = this.getContentResolver(); 
            try { 
            	DisplayMetrics dm = new DisplayMetrics();  
                getWindowManager().getDefaultDisplay().getMetrics(dm);  
                float hh = dm.heightPixels;// 屏幕的高度  
                float ww = dm.widthPixels;// 屏幕的宽度  
            	
                BitmapFactory.Options opts = new BitmapFactory.Options();  
                // 先读入一次图片以取得宽高
                opts.inJustDecodeBounds = true;
                InputStream in = cr.openInputStream(uri);
                BitmapFactory.decodeStream(in,null,opts); 
                in.close();
                int w = opts.outWidth;  
                int h = opts.outHeight; 

                // Images within half the screen size in both directions keep be at 1. Otherwise be
                // is the power of two at or above the longer side's ratio to the screen. For
                // example, a 3000x2000 image on a 1080-wide screen gives 3000/1080 ≈ 2.78, log2 ≈
                // 1.47, ceil 2, so be = 4.
                float size=2f;  
                int be = 1;  
                if (w <= ww/size && h <= hh/size) {  
                  be = 1;  
                } else {  
                  // 按较长的一边计算缩放比例
                  double scale = w >= h ? w/ww : h/hh;  
                  double log = Math.log(scale)/Math.log(2);  
                  double logCeil = Math.ceil(log);  
                    be = (int) Math.pow(2, logCeil);  
                }  
                // The decoder receives be + 1, so the example above asks for inSampleSize 5, and
                // even a small image asks for 2.
                opts.inSampleSize = be + 1;  
                opts.inJustDecodeBounds = false;
                in = cr.openInputStream(uri);
                photo = BitmapFactory.decodeStream(in,null,opts);  
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (photo == null) {
                return;
            }
            
			//这里表示将这个文件夹的相对路径获取到，这样就知道最终照片存在哪里了。
			urlpath = FileUtil.saveFile(mContext, "temphead.jpg", photo);
			pd = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");
			//判断是否已有相应的上传路径！
			if (TextUtils.isEmpty(imgUrl)) {
				Toast.makeText(mContext, "还没有设置上传服务器的路径！", Toast.LENGTH_SHORT).show();
				pd.dismiss();
			} else {
				// The network call must stay off the UI thread; its outcome comes back through
				// handler2.
				new Thread(uploadImageRunnable).start();
			}
        }
		
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void bindListener() {

		// The flags are set before the picker opens, so handler2 later knows which slot the
		// uploaded photo fills.
		img_ydpic1.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				pic1=1;
				pic2=0;
				pic3=0;
				//实例化SelectPicPopupWindow
			     menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
			     //显示窗口
			     menuWindow.showAtLocation(CongestionAlarm.this.findViewById(R.id.mainLayout233), 
			       Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置

			}
		});
		img_ydpic2.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				pic2=1;
				pic1=0;
				pic3=0;
				//实例化SelectPicPopupWindow
			     menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
			     //显示窗口
			     menuWindow.showAtLocation(CongestionAlarm.this.findViewById(R.id.mainLayout233), 
			       Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置

			}
		});
		img_ydpic3.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				pic3=1;
				pic1=0;
				pic2=0;
				//实例化SelectPicPopupWindow
			     menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
			     //显示窗口
			     menuWindow.showAtLocation(CongestionAlarm.this.findViewById(R.id.mainLayout233), 
			       Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
			
			}
		});
		// 点击提交拥堵报警
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order and only the first failing one is shown. The phone must
				// match the whole pattern: a 1, one character from the bracket class, a digit,
				// then eight more digits, eleven characters in all.
				if (StringUtil.isEmpty(et_name.getText().toString())) {
					Toast.makeText(mContext, "请填写报警人姓名！", Toast.LENGTH_SHORT)
							.show();
				} else if (StringUtil.isEmpty(et_phone.getText().toString())) {
					Toast.makeText(mContext, "请填写报警人电话！", Toast.LENGTH_SHORT)
					.show();
				}else if (!et_phone.getText().toString().matches("1[3|4|5|7|8][0-9]\\d{8}")) {
					Toast.makeText(mContext, "请输入正确的手机号码！", Toast.LENGTH_SHORT)
					.show();
				} else if (StringUtil.isEmpty(et_address.getText().toString())) {
					Toast.makeText(mContext, "请填写拥堵地点！", Toast.LENGTH_SHORT)
					.show();
				} else {

					// Prevents a second submit while the save request is in flight; dataHandle
					// re-enables the button when any reply arrives.
					tv_sure.setEnabled(false);
					blockUpSave();
				}
			}
		});
		// 拥堵报警历史
		tv_bjls.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Switches the tab colours and panels to the history view.
				tv_ydbj.setBackgroundColor(Color.parseColor("#F5F5F5"));
				tv_bjls.setBackgroundColor(Color.parseColor("#0090D9"));
				tv_ydbj.setTextColor(Color.parseColor("#0090D9"));
				tv_bjls.setTextColor(Color.parseColor("#ffffff"));
				linear_ydbj.setVisibility(View.GONE);
				linear_bjls.setVisibility(View.VISIBLE);
				// Clears the old rows and restarts paging, so the first page is not appended after
				// entries that are already shown.
				adapter.getList().clear();
				adapter.notifyDataSetChanged();
				page = new Page(3);
				getBlockUpList();
			}
		});
		tv_ydbj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_ydbj.setBackgroundColor(Color.parseColor("#0090D9"));
				tv_bjls.setBackgroundColor(Color.parseColor("#F5F5F5"));
				tv_ydbj.setTextColor(Color.parseColor("#ffffff"));
				tv_bjls.setTextColor(Color.parseColor("#0090D9"));
				linear_ydbj.setVisibility(View.VISIBLE);
				linear_bjls.setVisibility(View.GONE);
			}
		});
	

	}
	protected void getBlockUpList() {
		// Sends the current page parameters; incrementing the page number in onLoadMore makes the
		// next call fetch the following page.
		Map<String, String> params = page.getPageParamsTo();
		
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/firstPage", "blockUpList", params,
				RequestMethod.POST, RegistData.class);
	}
	protected void blockUpSave() {
		// Joins the non-empty slot ids in slot order, e.g. {"a","","c"} gives "a,c". If no photo
		// was uploaded, sufIds stays null.
		String sufIds = null;
		for (int i = 0; i < img_ydpic_str.length; i++) {
			if (!StringUtil.isEmpty(img_ydpic_str[i])) {
				if (StringUtil.isEmpty(sufIds)) {
					sufIds = img_ydpic_str[i];
				} else {
					sufIds += "," + img_ydpic_str[i];
				}
			}
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("sufIds", sufIds);
		params.put("userName", et_name.getText().toString());
		params.put("phone", et_phone.getText().toString());
		params.put("address", et_address.getText().toString());
		params.put("roadDir", roadDir);
		params.put("reason", reason);
		params.put("duration", duration);
		params.put("content", et_content.getText().toString());
		
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/firstPage", "blockUpSave", params,
				RequestMethod.POST, RegistData.class);
	}
	
	
    private View.OnClickListener itemsOnClick = new View.OnClickListener(){

        public void onClick(View v) {
        	// Closes the popup before launching the camera or gallery, whichever button was
        	// pressed.
        	menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.takePhotoBtn:// 拍照
        			// The camera writes to the fixed external file named by IMAGE_FILE_NAME, which
        			// onActivityResult reads back.
        			Intent takeIntent = new Intent(
        					MediaStore.ACTION_IMAGE_CAPTURE);
        			// 指定调用相机拍照后照片的储存路径
			         takeIntent.putExtra(MediaStore.EXTRA_OUTPUT,
			           Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
			         startActivityForResult(takeIntent, REQUESTCODE_TAKE);
                    break;
                case R.id.pickPhotoBtn:// 相册选择图片
			         // Gallery result returns a content uri in the intent data, handled under
			         // REQUESTCODE_PICK.
			         Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
			         pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
			           "image/*");
			         startActivityForResult(pickIntent, REQUESTCODE_PICK);
                    break;
                default:
                    break;
            }
        }
    };
    /**
	 * 上传图片部分
	 */
	Runnable uploadImageRunnable = new Runnable() {
		@Override
		public void run() {
			// No text fields are added, so the multipart body carries only the image part followed
			// by the closing boundary.
			Map<String, String> textParams = new HashMap<String, String>();
			Map<String, File> fileparams = new HashMap<String, File>();
			resultStr = "";
			// 创建一个URL对象
			urlStr = "http://"+ getString(R.string.server_IP) + ":" + getString(R.string.server_port) 
					+ getString(R.string.server_context)+"/app/firstPage/blockUpUpload";
			try {
				URL url = new URL(urlStr);
				//要上传的图片文件
				File file=new File(urlpath);
				fileparams.put("image", file);
				// 利用HttpURLConnection对象来发送POST请求
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(5000);
				// 设置可以向服务器写入数据
				conn.setDoOutput(true);
				// 设置请求方式
				conn.setRequestMethod("POST");
				// post请求缓存设为false
				conn.setUseCaches(false);
				// 设置请求头里面的各个属性
				conn.setRequestProperty("Charset", "UTF-8");
				conn.setRequestProperty("ser-Agent","Fiddler");
				//修改cookie
				conn.setRequestProperty("Cookie", "JSESSIONID="+HttpRequestUtil.cookieStore.getCookies().get(0).getValue());
				// The boundary declared here must match the one that NetUtil writes between the
				// parts.
				conn.setRequestProperty("Content-Type","multipart/form-data; boundary=--my_boundary--");
				// 建立输出流，并写入数据
				OutputStream os = conn.getOutputStream();
				DataOutputStream ds = new DataOutputStream(os);
				// The order matters: string fields, then file fields, then the closing boundary.
				NetUtil.writeStringParams(textParams, ds);//上传字符串
				NetUtil.writeFileParams(fileparams, ds);//需要上传的图片文件
				NetUtil.paramsEnd(ds);
				os.close();
				// 建立输入流，取得返回的内容
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					InputStream is = conn.getInputStream();
					resultStr = NetUtil.readString(is);
				} else {
					// A Toast must be shown on the UI thread, so it is posted to handler2.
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
			// The message is sent whether or not the request succeeded, so the progress dialog is
			// always dismissed. On failure resultStr stays empty, which makes JSONObject throw,
			// caught below.
			handler2.sendEmptyMessage(111);
		}
	};
	/**
	 * Created at field initialisation on the UI thread, so its callback runs there and may touch
	 * views.
	 */
	Handler handler2 = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 111:
			pd.dismiss();
			try {
				JSONObject jsonObject = new JSONObject(resultStr);
				// STATUS "1" means the upload succeeded, and CONTENT holds the server id that
				// blockUpSave later sends in sufIds.
				if ("1".equals(jsonObject.getString("STATUS"))) {
					// The pic1/pic2/pic3 flags say which slot the upload belongs to. Tapping a
					// slot sets its flag and clears the others', so only the slot tapped last is
					// set.
					if (pic1==1) {
						img_ydpic1.setImageBitmap(photo);
						pic1=0;
						img_ydpic_str[0]=jsonObject.getString("CONTENT");
					} else if (pic2==1) {
						img_ydpic2.setImageBitmap(photo);
						pic2=0;
						img_ydpic_str[1]=jsonObject.getString("CONTENT");
					}else if (pic3==1) {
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
		return false;
	}
	});

	@Override
	protected void sendRequest() {
		// Passes no parameters; the BlockUpData reply fills the three spinners in dataHandle.
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/firstPage", "blockUpData", null,
				RequestMethod.POST, RegistData.class);

	}

	@Override
	protected void dataHandle(Object data) {
		// Re-enables submit on any response, including none, history pages and option loads,
		// not only the save result.
		tv_sure.setEnabled(true);
		if (data != null) {
			// Rebuilds the reply with AlarmHistoryClass for list items and BlockUpData for a
			// single object, so the branches below can tell the request types apart.
			RegistData registData = new RegistData((RegistData) data, AlarmHistoryClass.class,BlockUpData.class);
			  if((registData.getDataList()!=null&&!"".equals(registData.getDataList()))&&registData.getDataList().size()>0){
					// refreshFlag and loadmoreFlage record which pull gesture started the request,
					// so that the matching layout saved in refreshListener gets its finish call.
					if(refreshFlag==1){refreshFlag=0;pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.SUCCEED);
					}if(loadmoreFlage==1){loadmoreFlage=0;pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.SUCCEED);}
					// Removes the previous trailing null before appending, then adds one back. For
					// example, [a, b, null] plus page [c] becomes [a, b, c, null].
					if(adapter.getList().contains(null))adapter.getList().remove(null);
					adapter.getList().addAll(registData.getDataList());
					adapter.setHaveMore(false);
					adapter.getList().add(null);
					adapter.notifyDataSetChanged();
				}else if(registData.getDataList()!=null&&registData.getDataList().size()==0){
					if(refreshFlag==1){refreshFlag=0;pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.SUCCEED);}
					if(loadmoreFlage==1){loadmoreFlage=0;pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.SUCCEED);}
					Toast.makeText(mContext, "没有更多数据了!",
							Toast.LENGTH_SHORT).show();
				}else if (registData.getRetCtnJsonObj() != null
					  && registData.getRetCtnJsonObj() instanceof BlockUpData) {
				BlockUpData bu = (BlockUpData) registData.getRetCtnJsonObj();
				try {
					JSONArray retCtnJsonArray = new JSONArray(
							bu.getRoadDir());
					listRoadDir = new ArrayList<Object>(retCtnJsonArray.length());
																		
					for (int i = 0; i < retCtnJsonArray.length(); i++) {
						JSONObject obj = retCtnJsonArray.getJSONObject(i);
						listRoadDir.add(JSONParseUtil.reflectObject(
								VehicleData.class, obj));
					}
					
					JSONArray retCtnJsonArray2 = new JSONArray(
							bu.getReason());
					listReason = new ArrayList<Object>(retCtnJsonArray2.length());
																		
					for (int i = 0; i < retCtnJsonArray2.length(); i++) {
						JSONObject obj = retCtnJsonArray2.getJSONObject(i);
						listReason.add(JSONParseUtil.reflectObject(
								VehicleData.class, obj));
					}
					
					JSONArray retCtnJsonArray3 = new JSONArray(
							bu.getDuration());
					listDuration = new ArrayList<Object>(retCtnJsonArray3.length());
																		
					for (int i = 0; i < retCtnJsonArray3.length(); i++) {
						JSONObject obj = retCtnJsonArray3.getJSONObject(i);
						listDuration.add(JSONParseUtil.reflectObject(
								VehicleData.class, obj));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// Collects the display names in server order, so spinner position i matches list
				// entry i.
				List<String> list = new ArrayList<String>();
	            for (int i=0;i<listRoadDir.size();i++) {
	            	//初始化数据
	    			list.add(((VehicleData) listRoadDir.get(i)).getName());
	            }
				List<String> list2 = new ArrayList<String>();
				for (int i=0;i<listReason.size();i++) {
		            	//初始化数据
		    			list2.add(((VehicleData) listReason.get(i)).getName());
		        }
				
	            List<String> list3 = new ArrayList<String>();
				for (int i=0;i<listDuration.size();i++) {
		            	//初始化数据
		    			list3.add(((VehicleData) listDuration.get(i)).getName());
		        }
				
				//list转换为String[]
				roadDir_str = list.toArray(new String[list.size()]);
				// 将可选内容与ArrayAdapter连接起来
				adapterspin_roadDir = new ArrayAdapter<String>
				(this, android.R.layout.simple_spinner_item, roadDir_str);
				// 设置下拉列表的风格
				adapterspin_roadDir.setDropDownViewResource(R.layout.drop_down_item);
				// 将adapter 添加到spinner中
				spinner_dlfx.setAdapter(adapterspin_roadDir);
				
				
				reason_str = list2.toArray(new String[list2.size()]);
				// 将可选内容与ArrayAdapter连接起来
				adapterspin_reason = new ArrayAdapter<String>
				(this, android.R.layout.simple_spinner_item, reason_str);
				// 设置下拉列表的风格
				adapterspin_reason.setDropDownViewResource(R.layout.drop_down_item);
				// 将adapter 添加到spinner中
				spinner_ydyy.setAdapter(adapterspin_reason);
				
				duration_str = list3.toArray(new String[list3.size()]);
				// 将可选内容与ArrayAdapter连接起来
				adapterspin_duration = new ArrayAdapter<String>
				(this, android.R.layout.simple_spinner_item, duration_str);
				// 设置下拉列表的风格
				adapterspin_duration.setDropDownViewResource(R.layout.drop_down_item);
				// 将adapter 添加到spinner中
				spinner_ydsc.setAdapter(adapterspin_duration);
				
        	}else if ("1".equals(registData.getSTATUS())) {
				Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
			}
		}
		// A failed request or a reply without a list ends the pending pull as failed.
		if(refreshFlag==1){refreshFlag=0;pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.FAIL);}
		if(loadmoreFlage==1){loadmoreFlage=0;pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.FAIL);}

	}
    PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {

		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// 下拉刷新操作
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					refreshFlag = 1;
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
					page = new Page(3);
					getBlockUpList();
					// Storing the layout after the request is sent is fine, because the reply is
					// handled later on the same thread.
					pullToRefreshLayoutT = pullToRefreshLayout;
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}

		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			// 加载操作
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					pullToRefreshLayoutB = pullToRefreshLayout;
					loadmoreFlage = 1;
					// Moves to the next page, e.g. page 1 becomes 2; refreshes and tab switches
					// reset it with a new Page(3).
					page.setPageNo(page.getPageNo() + 1);
					getBlockUpList();
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}
	};
	  /***
	   * 百度定位回调，拥堵地点为空时填入定位到的地址
	   */
		public  class MyLocationListener implements BDLocationListener {

			@Override
			public void onReceiveLocation(BDLocation location) {
		    	// Writes only when a city is known and the address is still empty, so text the
		    	// user has typed is never replaced by later fixes.
		    	if (!StringUtil.isEmpty(location.getCity())) {
		    		if (StringUtil.isEmpty(et_address.getText().toString())) {
		    			et_address.setText(location.getCity()
					+ location.getDistrict() + location.getStreet() + location.getStreetNumber());
					}
				}
			}
	    }
    
    /**
	 * 下拉框选中后记录对应的id
	 */
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
		 
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			// Finds the entry whose name equals the selected text and stores its id. With
			// duplicate names the last match wins; with no match the field keeps its old value.
			if (parent == spinner_ydyy) {// 拥堵原因
				for (int i = 0; i < listReason.size(); i++) {
					if (parent.getAdapter().getItem(position).equals(((VehicleData) listReason.get(i)).getName())) {
						reason = ((VehicleData) listReason.get(i)).getId();
					}
				}
			} else if (parent == spinner_dlfx) {// 道路方向
				for (int i = 0; i < listRoadDir.size(); i++) {
					if (parent.getAdapter().getItem(position).equals(((VehicleData) listRoadDir.get(i)).getName())) {
						roadDir = ((VehicleData) listRoadDir.get(i)).getId();
					}
				}
			} else if (parent == spinner_ydsc) {// 拥堵时长
				for (int i = 0; i < listDuration.size(); i++) {
					if (parent.getAdapter().getItem(position).equals(((VehicleData) listDuration.get(i)).getName())) {
						duration = ((VehicleData) listDuration.get(i)).getId();
					}
				}
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	}
    
}
