/*
 * Runs a feedback screen with four tabbed forms (dispatch, lost-and-found, research, general),
 * each checked field by field and posted to the server by busiConsultSave with a type code of "4",
 * "3", "2" or "1". On creation, sendRequest asks for the suggestion categories. dataHandle parses
 * the reply into a parent list for the spinner and two child lists, and the spinner listener loads
 * the matching child list into the grid, where a tap records secondType. The lost-and-found form
 * also takes up to three pictures: a thumbnail tap raises one of pic1/pic2/pic3, a popup launches
 * the camera or gallery, and onActivityResult decodes and saves the image. A background thread
 * then uploads it, and handler2 puts the bitmap and the returned id into the flagged slot. Every
 * response handled by dataHandle re-enables all four submit buttons.
 */
package com.dalvebex.business.opinionssuggestions.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.business.R;
import com.dalvebex.business.opinionssuggestions.adapter.OpinionSuggestDataAdapter;
import com.dalvebex.business.opinionssuggestions.entity.OpinionSuggestData;
import com.dalvebex.business.opinionssuggestions.view.OpinionSuggestDataView;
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
 * 意见建议
 * 
 */
public class OpinionsSuggestions extends ListActivity {

	private TextView title_k;// 标题
	private TextView toprightButton;// 建议历史

	/**
	 * Grid of second-level types for the spinner's current parent; its items are VehicleData
	 * objects plus one trailing null placeholder.
	 */
	private GridView gv_opinionsuggestdata;// 第二层类型列表
	private OpinionSuggestDataAdapter adapter;

	private Spinner spinner_type; // 第一层类型
	/**
	 * Set to "1" or "2" by SpinnerSelectedListener from the chosen parent's id; sent only with
	 * research suggestions (type "2").
	 */
	private String firstType;// 第一层类型
	/**
	 * Set from the id text of the tapped grid cell; like firstType, it is sent only with type "2".
	 */
	private String secondType;// 第二层类型

	/**
	 * Each tab has an underline view that is visible only while its tab is selected, and a label
	 * that turns blue while selected.
	 */
	private TextView tv_top_xhpd_line;// 派单建议
	private TextView tv_top_xhpd;
	private TextView tv_top_ssbx_line;// 失寻捡遗建议
	private TextView tv_top_ssbx;
	private TextView tv_top_yjjy_line;// 研究建议
	private TextView tv_top_yjjy;
	private TextView tv_top_ptjy_line;// 普通建议
	private TextView tv_top_ptjy;

	private LinearLayout linear_top_xhpd;// 派单建议
	private LinearLayout linear_top_ssbx;// 失寻捡遗建议
	private LinearLayout linear_top_yjjy;// 研究建议
	private LinearLayout linear_top_ptjy;// 普通建议

	/**
	 * Form panels, one per tab; the tab handlers keep exactly one of them VISIBLE.
	 */
	private LinearLayout linear_xhpd;
	private LinearLayout linear_ssbx;
	private LinearLayout linear_yjjy;
	private LinearLayout linear_ptjy;

	private TextView name_yjjy;// 研究建议name
	private TextView email_yjjy;// 研究建议email
	private TextView content_yjjy;// 研究建议content
	private TextView submit_yjjy;// 研究建议submit

	private TextView name_ssbx;// 失寻捡遗建议name
	private TextView email_ssbx;// 失寻捡遗建议email
	private TextView address_ssbx;// 失寻捡遗建议address
	private TextView content_ssbx;// 失寻捡遗建议content
	private TextView submit_ssbx;// 失寻捡遗建议submit
	private ImageView img_ssbx_pic1;
	private ImageView img_ssbx_pic2;
	private ImageView img_ssbx_pic3;
	/**
	 * Slot flags for the three thumbnails: a thumbnail tap sets its own flag to 1 and the other
	 * two to 0, and handler2 fills the first slot whose flag is 1 and then resets it.
	 */
	private int pic1;
	private int pic2;
	private int pic3;
	private SelectPicPopupWindow menuWindow; // 自定义的弹出框类
	/**
	 * Request codes that onActivityResult switches on to tell a gallery result from a camera
	 * result.
	 */
	private static final int REQUESTCODE_PICK = 30; // 相册选图标记
	private static final int REQUESTCODE_TAKE = 31; // 相机拍照标记
	private static final int REQUESTCODE_CUTTING_2 = 3; // 图片裁切标记

	/**
	 * The camera writes to this file in the external storage root, and onActivityResult reads the
	 * same path back, so both places must use this one name.
	 */
	private static final String IMAGE_FILE_NAME = "avatarImage.jpg";
	/**
	 * Shown by setPicToView and dismissed by handler2 or on the empty-URL path; static, so it is
	 * shared across instances.
	 */
	private static ProgressDialog pd;
	private String userId;
	private String msg1;
	private String str_id;
	private String Flag = "0";
	/**
	 * Comma-joined upload ids rebuilt on each lost-and-found submit, e.g. slots {"a", "", "c"}
	 * give "a,c"; it stays null when no slot holds an id.
	 */
	private String sufIds;// 图片上传后返回的参数

	private TextView name_xhpd;// 派单建议name
	private TextView email_xhpd;// 派单建议email
	private TextView address_xhpd;// 派单建议address
	private TextView content_xhpd;// 派单建议content
	private TextView submit_xhpd;// 派单建议submit

	private TextView name_pt;// 普通吐槽name
	private TextView email_pt;// 普通吐槽email
	private TextView content_pt;// 普通吐槽content
	private TextView submit_pt;// 普通吐槽submit

	/**
	 * Parent categories shown in the spinner; listChi1 holds the children of the parent with id
	 * "1" and listChi2 those of id "2".
	 */
	private List<Object> listPar = null;
	private static String[] listPar_str;
	private List<Object> listChi1 = null;
	private List<Object> listChi2 = null;
	private ArrayAdapter<String> adapterspin_listPar;

	/**
	 * Order matters: bindData must look up every view before bindListener attaches listeners to
	 * them and before the category response fills the spinner.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_opinions_suggestions);

		bindData();
		bindListener();

		sendRequest();

	}

	/**
	 * Has the public void (View) signature that Android requires for a layout onClick attribute;
	 * it closes the screen.
	 */
	public void back_bt(View view) {
		this.finish();
	}

	@Override
	protected void bindData() {
		// 标题
		title_k = (TextView) this.findViewById(R.id.topcenterButton);
		toprightButton = (TextView) this.findViewById(R.id.toprightButton);
		title_k.setText("意见建议");
		toprightButton.setText("建议历史");
		toprightButton.setTextSize(14);

		gv_opinionsuggestdata = (GridView) this
				.findViewById(R.id.gv_opinionsuggestdata);

		// Anonymous subclass that wraps each cell from the base adapter with a click listener that
		// performs single selection.
		adapter = new OpinionSuggestDataAdapter(mContext, this) {
			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				View view = super.getView(position, convertView, parent);

				// The list ends with a null placeholder, so that position gets no listener.
				if (gv_opinionsuggestdata.getItemAtPosition(position) != null) {// 在有数据的情况下才添加事件
					view.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							OpinionSuggestDataView osdv = (OpinionSuggestDataView) v
									.getTag();

							// Single selection by displayed name: the item whose name equals the
							// tapped cell's name is marked "1" and every other item "0", and
							// secondType takes the tapped cell's id text.
							for (int i = 0; i < adapter.getList().size(); i++) {
								VehicleData vd = (VehicleData) adapter
										.getList().get(i);

								if (vd != null) {
									if (osdv.getName().getText().toString()
											.equals(vd.getName())) {
										secondType = osdv.getId().getText()
												.toString();
										vd.setIsSelect("1");
									} else {
										vd.setIsSelect("0");
									}
								}
							}
							// Redraws the grid so the new selection marks show.
							adapter.notifyDataSetChanged();
						}
					});
				}
				return view;
			}
		};
		gv_opinionsuggestdata.setAdapter(adapter);

		spinner_type = (Spinner) findViewById(R.id.spinner_type);
		// Selecting a parent category swaps the grid contents; see SpinnerSelectedListener.
		spinner_type
				.setOnItemSelectedListener(new SpinnerSelectedListener());

		tv_top_xhpd_line = (TextView) this.findViewById(R.id.tv_top_xhpd_line);
		tv_top_xhpd = (TextView) this.findViewById(R.id.tv_top_xhpd);
		tv_top_ssbx_line = (TextView) this.findViewById(R.id.tv_top_ssbx_line);
		tv_top_ssbx = (TextView) this.findViewById(R.id.tv_top_ssbx);
		tv_top_yjjy_line = (TextView) this.findViewById(R.id.tv_top_yjjy_line);
		tv_top_yjjy = (TextView) this.findViewById(R.id.tv_top_yjjy);
		tv_top_ptjy_line = (TextView) this.findViewById(R.id.tv_top_ptjy_line);
		tv_top_ptjy = (TextView) this.findViewById(R.id.tv_top_ptjy);

		linear_ptjy = (LinearLayout) this.findViewById(R.id.linear_ptjy);
		linear_top_ptjy = (LinearLayout) this
				.findViewById(R.id.linear_top_ptjy);
		linear_yjjy = (LinearLayout) this.findViewById(R.id.linear_yjjy);
		linear_top_yjjy = (LinearLayout) this
				.findViewById(R.id.linear_top_yjjy);
		linear_ssbx = (LinearLayout) this.findViewById(R.id.linear_ssbx);
		linear_top_ssbx = (LinearLayout) this
				.findViewById(R.id.linear_top_ssbx);
		linear_xhpd = (LinearLayout) this.findViewById(R.id.linear_xhpd);
		linear_top_xhpd = (LinearLayout) this
				.findViewById(R.id.linear_top_xhpd);

		name_yjjy = (TextView) this.findViewById(R.id.name_yjjy);
		email_yjjy = (TextView) this.findViewById(R.id.email_yjjy);
		content_yjjy = (TextView) this.findViewById(R.id.content_yjjy);
		submit_yjjy = (TextView) this.findViewById(R.id.submit_yjjy);

		name_ssbx = (TextView) this.findViewById(R.id.name_ssbx);
		email_ssbx = (TextView) this.findViewById(R.id.email_ssbx);
		address_ssbx = (TextView) this.findViewById(R.id.address_ssbx);
		content_ssbx = (TextView) this.findViewById(R.id.content_ssbx);
		submit_ssbx = (TextView) this.findViewById(R.id.submit_ssbx);
		img_ssbx_pic1 = (ImageView) this.findViewById(R.id.img_ssbx_pic1);
		img_ssbx_pic2 = (ImageView) this.findViewById(R.id.img_ssbx_pic2);
		img_ssbx_pic3 = (ImageView) this.findViewById(R.id.img_ssbx_pic3);

		name_xhpd = (TextView) this.findViewById(R.id.name_xhpd);
		email_xhpd = (TextView) this.findViewById(R.id.email_xhpd);
		address_xhpd = (TextView) this.findViewById(R.id.address_xhpd);
		content_xhpd = (TextView) this.findViewById(R.id.content_xhpd);
		submit_xhpd = (TextView) this.findViewById(R.id.submit_xhpd);

		name_pt = (TextView) this.findViewById(R.id.name_pt);
		email_pt = (TextView) this.findViewById(R.id.email_pt);
		content_pt = (TextView) this.findViewById(R.id.content_pt);
		submit_pt = (TextView) this.findViewById(R.id.submit_pt);
	}

	/**
	 * Server ids of the uploaded pictures, one per thumbnail; an empty string means nothing has
	 * been uploaded to that slot.
	 */
	private String img_ydpic_str[] = { "", "", "" };
	private String urlStr;

	/**
	 * Only checked for emptiness in setPicToView; the upload itself posts to urlStr, which is
	 * built from string resources.
	 */
	private String imgUrl = "http://192.168.1.139:8080/mss_file/app/mss_file/medic/certificate";
	/**
	 * Written by the upload thread and read on the main thread by handler2; it is reset to "" at
	 * the start of each upload, so after a failed request JSONObject rejects it and no slot
	 * changes.
	 */
	private String resultStr = "";
	/**
	 * Last decoded picture; handler2 shows it in the slot that was flagged when the upload
	 * started.
	 */
	private Bitmap photo = null;

	/**
	 * 选择图片后触发
	 * **/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A gallery result carries the chosen image's URI in the intent, while a camera result is
		// read back from the fixed file the camera was told to write.
		switch (requestCode) {
		case REQUESTCODE_PICK:// 直接从相册获取
			try {
				// If the user backs out of the gallery, data is null, and the caught
				// NullPointerException means nothing happens.
				setPicToView(data.getData());
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			break;
		case REQUESTCODE_TAKE:// 调用相机拍照
			// On cancel the old file is not read, so no upload starts.
			if (resultCode != RESULT_CANCELED) {

				File temp = new File(
						Environment.getExternalStorageDirectory() + "/"
								+ IMAGE_FILE_NAME);
				setPicToView(Uri.fromFile(temp));
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Asks the system crop activity for a 4:3 (200:150) crop of 200x150 pixels, returned as a
	 * bitmap in the result extras under REQUESTCODE_CUTTING_2.
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置剪裁
		intent.putExtra("aspectX", 200);
		intent.putExtra("aspectY", 150);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 150);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true); // no face detection
		intent.putExtra("return-data", true);

		startActivityForResult(intent, REQUESTCODE_CUTTING_2);
	}

	/**
	 * Decodes the image in two passes scaled to the screen, saves it to a temp file, shows the
	 * progress dialog and starts the upload thread; a null URI does nothing.
	 */
	private void setPicToView(Uri uri) {
		if (uri != null) {
			ContentResolver cr = getContentResolver();
			try {
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				float hh = dm.heightPixels;
				float ww = dm.widthPixels;
				int be = 1; // be=1表示不缩放
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// The first pass reads only the image's width and height into opts and allocates
				// no pixels.
				opts.inJustDecodeBounds = true;
				InputStream in = cr.openInputStream(uri);
				BitmapFactory.decodeStream(in, null, opts);
				in.close();
				int w = opts.outWidth;
				int h = opts.outHeight;
				// Example on a 1080x1920 screen: a 500x400 image fits within 540x960, so be = 1. A
				// 4000x3000 image uses the longer side, scale = 4000/1080 ≈ 3.70, log2 ≈ 1.89,
				// ceil 2, so be = 4.
				if (w <= ww / 2 && h <= hh / 2) {
					be = 1;
				} else {// 按较长的边计算缩放比例，取2的幂
					double scale = w >= h ? w / ww : h / hh;
					be = (int) Math.pow(2, Math.ceil(Math.log(scale) / Math.log(2)));
				}
				// The sample size is be + 1, so even the 500x400 example is decoded with
				// inSampleSize 2 and the 4000x3000 one with 5.
				opts.inSampleSize = be + 1;// 设置缩放比例,这个数字越大,图片大小越小.
				opts.inJustDecodeBounds = false;
				in = cr.openInputStream(uri);
				photo = BitmapFactory.decodeStream(in,
						null, opts);
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			// decodeStream returns null for content it cannot decode; then nothing is saved or
			// uploaded and no dialog appears.
			if (photo == null) {
				return;
			}
			// The saved copy is what uploadImageRunnable sends; it reads the path from urlpath.
			urlpath = FileUtil.saveFile(mContext, "temphead.jpg",
					photo);
			// The dialog stays up until handler2 receives message 111 after the upload ends, or is
			// dismissed at once when imgUrl is empty.
			pd = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");
			// 未设置上传路径时不上传
			if (TextUtils.isEmpty(imgUrl)) {
				Toast.makeText(mContext, "还没有设置上传服务器的路径！", Toast.LENGTH_SHORT)
						.show();
				pd.dismiss();
			} else {
				new Thread(uploadImageRunnable).start();
			}
		}
	}

	private String Donawonurl;
	private String urlpath;

	/**
	 * Runs off the main thread: posts a multipart request whose only part is the saved image under
	 * the name "image", since textParams stays empty.
	 */
	Runnable uploadImageRunnable = new Runnable() {
		@Override
		public void run() {
			Map<String, String> textParams = new HashMap<String, String>();
			Map<String, File> fileparams = new HashMap<String, File>();
			resultStr = "";
			try {
				// 创建一个URL对象
				urlStr = "http://"
						+ getString(R.string.server_IP)
						+ ":"
						+ getString(R.string.server_port)
						+ getString(R.string.server_context)
						+ "/app/firstPage/blockUpUpload";
				URL url = new URL(urlStr);
				// 要上传的参数
				File file = new File(urlpath);
				fileparams.put("image", file);
				// 创建连接
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.setConnectTimeout(5 * 1000);
				conn.setDoOutput(true);// 可输出
				conn.setRequestMethod("POST");// POST请求
				conn.setUseCaches(false);// 禁止Post缓存
				conn.setRequestProperty("Charset", "UTF-8");// 设置文本字符集
				// The session id comes from the first cookie in HttpRequestUtil.cookieStore, so
				// the upload is sent in the same session as the SDK's other requests.
				conn.setRequestProperty("ser-Agent", "Fiddler");
				// 加在header的cookie头中
				conn.setRequestProperty("Cookie", "JSESSIONID="
						+ HttpRequestUtil.cookieStore.getCookies().get(0)
								.getValue());
				// 设置文件类型
				conn.setRequestProperty("Content-Type",
						"multipart/form-data; boundary=--my_boundary--");
				OutputStream os = conn.getOutputStream();
				DataOutputStream ds = new DataOutputStream(os);
				// The body is written in the order text parts, file parts, closing boundary, and
				// the stream is closed before the response code is read.
				NetUtil.writeStringParams(textParams, ds);
				NetUtil.writeFileParams(fileparams, ds);
				NetUtil.paramsEnd(ds);
				// 关闭输出流
				os.close();
				// 返回200说明请求成功了
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					InputStream is = conn.getInputStream();
					// On HTTP 200 the reply body becomes resultStr for handler2 to parse.
					resultStr = NetUtil.readString(is);
				} else {
					// Toast只能在主线程显示
					runOnUiThread(new Runnable() {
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
			// Sent after success, HTTP failure and caught exceptions alike, so the progress dialog
			// is dismissed in each of these cases.
			handler2.sendEmptyMessage(111);
		}
	};

	/**
	 * Built during activity construction on the main thread, so handleMessage runs there and may
	 * update the thumbnails.
	 */
	Handler handler2 = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 111:
				pd.dismiss();
				try {
					JSONObject jsonObject = new JSONObject(resultStr);
					// On STATUS "1", CONTENT is the server id for the picture. For example, after
					// tapping thumbnail 2, pic2 is 1, so image 2 shows the photo, slot 1 stores
					// the id and pic2 returns to 0.
					if ("1".equals(jsonObject.getString("STATUS"))) {
						if (pic1 == 1) {
							img_ssbx_pic1.setImageBitmap(photo);
							pic1 = 0;
							img_ydpic_str[0] = jsonObject.getString("CONTENT");
						} else if (pic2 == 1) {
							img_ssbx_pic2.setImageBitmap(photo);
							pic2 = 0;
							img_ydpic_str[1] = jsonObject.getString("CONTENT");
						} else if (pic3 == 1) {
							img_ssbx_pic3.setImageBitmap(photo);
							pic3 = 0;
							img_ydpic_str[2] = jsonObject.getString("CONTENT");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
			// Returning false lets the handler's own handleMessage run as well; it does nothing
			// here.
			return false;
		}
	});

	/**
	 * 为弹出窗口实现监听类
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.takePhotoBtn:// 从相机中拍照获取
				// 调用系统照相机
				Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				takeIntent.putExtra(
						MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(Environment
								.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
				OpinionsSuggestions.this.startActivityForResult(takeIntent,
						REQUESTCODE_TAKE);
				break;
			case R.id.pickPhotoBtn:// 从相册中获取
				Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
				pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				OpinionsSuggestions.this.startActivityForResult(pickIntent,
						REQUESTCODE_PICK);
				break;
			default:
				break;
			}

		}
	};

	@Override
	protected void bindListener() {
		// Opens the suggestion history screen.
		toprightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(OpinionsSuggestions.this,
						OpinionsSuggesHistory.class));
			}
		});

		// Each thumbnail tap flags only its own slot before showing the camera/gallery popup,
		// which is how a finished upload knows where to go.
		img_ssbx_pic1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pic1 = 1;
				pic2 = 0;
				pic3 = 0;
				// 实例化SelectPicPopupWindow
				menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
				// 显示窗口
				menuWindow.showAtLocation(
						OpinionsSuggestions.this.findViewById(R.id.mainLayout233),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置

			}
		});

		img_ssbx_pic2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pic2 = 1;
				pic1 = 0;
				pic3 = 0;
				// 实例化SelectPicPopupWindow
				menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
				// 显示窗口
				menuWindow.showAtLocation(
						OpinionsSuggestions.this.findViewById(R.id.mainLayout233),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置

			}
		});

		img_ssbx_pic3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pic3 = 1;
				pic1 = 0;
				pic2 = 0;
				// 实例化SelectPicPopupWindow
				menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
				// 显示窗口
				menuWindow.showAtLocation(
						OpinionsSuggestions.this.findViewById(R.id.mainLayout233),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置

			}
		});

		// Checks run in order (name, email present, email format, content), and the first failure
		// shows a toast and stops; on success the button is disabled until dataHandle re-enables
		// it, which blocks repeat submits.
		submit_pt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (StringUtil.isEmpty(name_pt.getText().toString())) {
					Toast.makeText(mContext, "姓名不能为空！", Toast.LENGTH_SHORT).show();
				} else if (StringUtil.isEmpty(email_pt.getText().toString())) {
					Toast.makeText(mContext, "邮箱不能为空！", Toast.LENGTH_SHORT).show();
				} else if (!StringUtil.isEmail(email_pt.getText().toString())) {
					Toast.makeText(mContext, "邮箱格式不正确！", Toast.LENGTH_SHORT)
							.show();
				} else if (StringUtil.isEmpty(content_pt.getText().toString())) {
					Toast.makeText(mContext, "建议不能为空！", Toast.LENGTH_SHORT).show();
				} else {
					submit_pt.setEnabled(false);
					// 1 普通吐槽、建议
					busiConsultSave(name_pt.getText().toString(), content_pt
							.getText().toString(), email_pt.getText().toString(), "",
							"1");
				}
			}
		});

		submit_ssbx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// sufIds is rebuilt from the slots on every tap, before validation, so it reflects
				// whatever uploads have finished by then.
				sufIds = null;
				for (int i = 0; i < img_ydpic_str.length; i++) {
					if (!StringUtil.isEmpty(img_ydpic_str[i])) {
						if (StringUtil.isEmpty(sufIds)) {
							sufIds = img_ydpic_str[i];
						} else {
							sufIds = sufIds + "," + img_ydpic_str[i];
						}
					}
				}

				// Same checks as the general form, plus a required address checked last.
				if (StringUtil.isEmpty(name_ssbx.getText().toString())) {
					Toast.makeText(mContext, "姓名不能为空！", Toast.LENGTH_SHORT).show();
				} else if (StringUtil.isEmpty(email_ssbx.getText().toString())) {
					Toast.makeText(mContext, "邮箱不能为空！", Toast.LENGTH_SHORT).show();
				} else if (!StringUtil.isEmail(email_ssbx.getText().toString())) {
					Toast.makeText(mContext, "邮箱格式不正确！", Toast.LENGTH_SHORT)
							.show();
				} else if (StringUtil.isEmpty(content_ssbx.getText().toString())) {
					Toast.makeText(mContext, "建议不能为空！", Toast.LENGTH_SHORT).show();
				} else if (StringUtil
						.isEmpty(address_ssbx.getText().toString())) {
					Toast.makeText(mContext, "地址不能为空！", Toast.LENGTH_SHORT).show();
				} else {
					submit_ssbx.setEnabled(false);
					// 3 失寻捡遗建议
					busiConsultSave(name_ssbx.getText().toString(), content_ssbx
							.getText().toString(), email_ssbx.getText().toString(),
							address_ssbx.getText().toString(), "3");
				}
			}
		});

		// Same validation as the lost-and-found form, without pictures; sent as type "4".
		submit_xhpd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (StringUtil.isEmpty(name_xhpd.getText().toString())) {
					Toast.makeText(mContext, "姓名不能为空！", Toast.LENGTH_SHORT).show();
				} else if (StringUtil.isEmpty(email_xhpd.getText().toString())) {
					Toast.makeText(mContext, "邮箱不能为空！", Toast.LENGTH_SHORT).show();
				} else if (!StringUtil.isEmail(email_xhpd.getText().toString())) {
					Toast.makeText(mContext, "邮箱格式不正确！", Toast.LENGTH_SHORT)
							.show();
				} else if (StringUtil.isEmpty(content_xhpd.getText().toString())) {
					Toast.makeText(mContext, "建议不能为空！", Toast.LENGTH_SHORT).show();
				} else if (StringUtil
						.isEmpty(address_xhpd.getText().toString())) {
					Toast.makeText(mContext, "地址不能为空！", Toast.LENGTH_SHORT).show();
				} else {
					submit_xhpd.setEnabled(false);
					// 4 派单建议
					busiConsultSave(name_xhpd.getText().toString(), content_xhpd
							.getText().toString(), email_xhpd.getText().toString(),
							address_xhpd.getText().toString(), "4");
				}
			}
		});

		// No address is required; the research form is sent as type "2", so busiConsultSave adds
		// firstType and secondType.
		submit_yjjy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (StringUtil.isEmpty(name_yjjy.getText().toString())) {
					Toast.makeText(mContext, "姓名不能为空！", Toast.LENGTH_SHORT).show();
				} else if (StringUtil.isEmpty(email_yjjy.getText().toString())) {
					Toast.makeText(mContext, "邮箱不能为空！", Toast.LENGTH_SHORT).show();
				} else if (!StringUtil.isEmail(email_yjjy.getText().toString())) {
					Toast.makeText(mContext, "邮箱格式不正确！", Toast.LENGTH_SHORT)
							.show();
				} else if (StringUtil.isEmpty(content_yjjy.getText().toString())) {
					Toast.makeText(mContext, "建议不能为空！", Toast.LENGTH_SHORT).show();
				} else {
					submit_yjjy.setEnabled(false);
					// 2 研究讨论建议
					busiConsultSave(name_yjjy.getText().toString(), content_yjjy
							.getText().toString(), email_yjjy.getText().toString(), "",
							"2");
				}
			}
		});

		// Each of the four tab handlers shows its own panel and underline, hides the other three,
		// and colours its label #0090D9 and the rest #333333; adding a tab means updating all four
		// handlers.
		linear_top_xhpd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				linear_xhpd.setVisibility(View.VISIBLE);
				linear_ssbx.setVisibility(View.GONE);
				linear_yjjy.setVisibility(View.GONE);
				linear_ptjy.setVisibility(View.GONE);

				tv_top_ptjy_line.setVisibility(View.GONE);
				tv_top_yjjy_line.setVisibility(View.GONE);
				tv_top_ssbx_line.setVisibility(View.GONE);
				tv_top_xhpd_line.setVisibility(View.VISIBLE);

				tv_top_xhpd.setTextColor(Color.parseColor("#0090D9"));
				tv_top_ssbx.setTextColor(Color.parseColor("#333333"));
				tv_top_yjjy.setTextColor(Color.parseColor("#333333"));
				tv_top_ptjy.setTextColor(Color.parseColor("#333333"));
			}
		});

		linear_top_ssbx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				linear_xhpd.setVisibility(View.GONE);
				linear_ssbx.setVisibility(View.VISIBLE);
				linear_yjjy.setVisibility(View.GONE);
				linear_ptjy.setVisibility(View.GONE);

				tv_top_ptjy_line.setVisibility(View.GONE);
				tv_top_yjjy_line.setVisibility(View.GONE);
				tv_top_ssbx_line.setVisibility(View.VISIBLE);
				tv_top_xhpd_line.setVisibility(View.GONE);

				tv_top_xhpd.setTextColor(Color.parseColor("#333333"));
				tv_top_ssbx.setTextColor(Color.parseColor("#0090D9"));
				tv_top_yjjy.setTextColor(Color.parseColor("#333333"));
				tv_top_ptjy.setTextColor(Color.parseColor("#333333"));
			}
		});

		linear_top_yjjy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				linear_xhpd.setVisibility(View.GONE);
				linear_ssbx.setVisibility(View.GONE);
				linear_yjjy.setVisibility(View.VISIBLE);
				linear_ptjy.setVisibility(View.GONE);

				tv_top_ptjy_line.setVisibility(View.GONE);
				tv_top_yjjy_line.setVisibility(View.VISIBLE);
				tv_top_ssbx_line.setVisibility(View.GONE);
				tv_top_xhpd_line.setVisibility(View.GONE);

				tv_top_xhpd.setTextColor(Color.parseColor("#333333"));
				tv_top_ssbx.setTextColor(Color.parseColor("#333333"));
				tv_top_yjjy.setTextColor(Color.parseColor("#0090D9"));
				tv_top_ptjy.setTextColor(Color.parseColor("#333333"));
			}
		});

		linear_top_ptjy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				linear_xhpd.setVisibility(View.GONE);
				linear_ssbx.setVisibility(View.GONE);
				linear_yjjy.setVisibility(View.GONE);
				linear_ptjy.setVisibility(View.VISIBLE);

				tv_top_ptjy_line.setVisibility(View.VISIBLE);
				tv_top_yjjy_line.setVisibility(View.GONE);
				tv_top_ssbx_line.setVisibility(View.GONE);
				tv_top_xhpd_line.setVisibility(View.GONE);

				tv_top_xhpd.setTextColor(Color.parseColor("#333333"));
				tv_top_ssbx.setTextColor(Color.parseColor("#333333"));
				tv_top_yjjy.setTextColor(Color.parseColor("#333333"));
				tv_top_ptjy.setTextColor(Color.parseColor("#0090D9"));
			}
		});

	}

	/**
	 * 意见建议
	 * */
	protected void busiConsultSave(String userName, String content,
			String email, String addressInfo, String suggestType) {
		// sufIds is added only for type "3" and the two category fields only for type "2";
		// addressInfo is always sent and is "" for types 1 and 2.
		Map<String, String> params = new HashMap<String, String>();
		if ("3".equals(suggestType)) {
			params.put("sufIds", sufIds);
		}

		params.put("userName", userName);// 姓名
		params.put("content", content);// 建议
		params.put("email", email);// 邮箱
		params.put("suggestType", suggestType);// 意见建议类型

		params.put("addressInfo", addressInfo);// 详细地址

		if ("2".equals(suggestType)) {
			// 研究讨论建议
			params.put("firstType", firstType);// 第一层类型
			params.put("secondType", secondType);// 子类
		}

		// Posts to opinionSuggestSave through the same handler as the category request, so
		// dataHandle has to tell the two replies apart by their content.
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/app/firstPage", "opinionSuggestSave",
				params, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void sendRequest() {
		// 意见建议 类型
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/app/firstPage", "opinionSuggestData",
				null, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		// Buttons are re-enabled before anything else, so any reply that reaches here unlocks a
		// disabled form, even an error reply.
		submit_ssbx.setEnabled(true);
		submit_xhpd.setEnabled(true);
		submit_yjjy.setEnabled(true);
		submit_pt.setEnabled(true);
		if (data != null) {
			if (data instanceof RegistData) {
				int i = 0;
				// Converts the reply's content into an OpinionSuggestData; only the category reply
				// yields one, which picks the first branch.
				RegistData registData = new RegistData((RegistData) data, null,
						OpinionSuggestData.class);
				if ((registData.getRetCtnJsonObj() != null)
						&& (registData.getRetCtnJsonObj() instanceof OpinionSuggestData)) {
					OpinionSuggestData suggestData = (OpinionSuggestData) registData
							.getRetCtnJsonObj();
					try {
						// Three JSON array strings (parents, children of "1", children of "2") are
						// each turned element by element into VehicleData by reflection.
						JSONArray retCtnJsonArray = new JSONArray(
								suggestData.getOpinionSuggestType());
						listPar = new ArrayList<Object>(
								retCtnJsonArray.length());
						for (i = 0; i < retCtnJsonArray
								.length(); i++) {
							JSONObject obj = retCtnJsonArray
									.getJSONObject(i);
							listPar.add(JSONParseUtil
									.reflectObject(
											VehicleData.class, obj));
						}

						JSONArray retCtnJsonArray2 = new JSONArray(
								suggestData.getOpinionSuggestType1());
						listChi1 = new ArrayList<Object>(
								retCtnJsonArray2.length());
						for (i = 0; i < retCtnJsonArray2
								.length(); i++) {
							JSONObject obj = retCtnJsonArray2
									.getJSONObject(i);
							listChi1.add(JSONParseUtil
									.reflectObject(
											VehicleData.class, obj));
						}

						JSONArray retCtnJsonArray3 = new JSONArray(
								suggestData.getOpinionSuggestType2());
						listChi2 = new ArrayList<Object>(
								retCtnJsonArray3.length());
						for (i = 0; i < retCtnJsonArray3.length(); i++) {
							JSONObject obj = retCtnJsonArray3
									.getJSONObject(i);
							listChi2.add(JSONParseUtil
									.reflectObject(
											VehicleData.class, obj));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Spinner labels are the parent names in the server's order, which
					// SpinnerSelectedListener later matches back to listPar by name.
					List<String> list = new ArrayList<String>();
					for (i = 0; i < listPar.size(); i++) {
						list.add(((VehicleData) listPar.get(i)).getName());
					}
					listPar_str = list.toArray(new String[list
							.size()]);
					adapterspin_listPar = new ArrayAdapter<String>(
							this, android.R.layout.simple_spinner_item,
							listPar_str);
					adapterspin_listPar
							.setDropDownViewResource(R.layout.drop_down_item);
					spinner_type.setAdapter(adapterspin_listPar);
				} else if ("1".equals(registData.getSTATUS())) {
					Toast.makeText(mContext,
							registData.getMSG(),
							Toast.LENGTH_SHORT).show();
					finish();
				} else {
					// Any other status shows the server message and keeps the form open so the
					// user can correct it and resend.
					Toast.makeText(mContext,
							registData.getMSG(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

	/**
	 * Maps the selected spinner label back to a parent in listPar by name, then fills the grid
	 * with listChi1 for id "1" or listChi2 for id "2"; other ids leave the grid unchanged.
	 */
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			if (parent == spinner_type) {
				for (int i = 0; i < listPar.size(); i++) {
					if (parent.getAdapter().getItem(position)
							.equals(((VehicleData) listPar.get(i))
									.getName())) {
						if ("1".equals(((VehicleData) listPar.get(i))
								.getId())) {

							firstType = "1";

							// Clears every child's selection mark, so a previous tap is not shown
							// when the list reappears.
							for (int j = 0; j < listChi1.size(); j++) {
								VehicleData vd = (VehicleData) listChi1.get(j);

								if (vd != null) {
									vd.setIsSelect("0");
								}
							}

							adapter.getList().clear();
							if (adapter.getList().contains(null)) {
								adapter.getList().remove(null);
							}
							adapter.getList().addAll(listChi1);
							// Disables further loading, then appends the null placeholder; the
							// getView override skips null positions when it attaches click
							// listeners.
							adapter.setHaveMore(false);
							adapter.getList().add(null);
							adapter.notifyDataSetChanged();
						} else if ("2".equals(((VehicleData) listPar.get(i))
								.getId())) {

							firstType = "2";

							// Same steps as the id "1" branch, applied to listChi2.
							for (int j = 0; j < listChi2.size(); j++) {
								VehicleData vd = (VehicleData) listChi2.get(j);

								if (vd != null) {
									vd.setIsSelect("0");
								}
							}

							adapter.getList().clear();
							if (adapter.getList().contains(null)) {
								adapter.getList().remove(null);
							}

							adapter.getList().addAll(listChi2);

							adapter.setHaveMore(false);
							adapter.getList().add(null);
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		}

		/**
		 * Nothing is selected only when the adapter empties; the grid keeps its current contents.
		 */
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	}
}
