/*
 * Entry menu for safety publicity, where each row opens another screen or a notice dialog.
 * onCreate binds the rows, attaches their click handlers and requests guanzhuwxInfo. dataHandle
 * stores the reply's detailUrl, which the WeChat official-account row passes to WebViewDetail.
 * Three rows open SafetyLectureHall with type "2", type "1" or no type, which decides the variant
 * it shows.
 */
package com.dalvebex.business.safetypublicity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.business.R;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.RegistData;
import com.dalvebex.sdk.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
* @explain 安全宣传Activity
*/
public class SafetyPublicity extends ListActivity{

	private TextView title_k;
	/**
	 * Set by dataHandle from the guanzhuwxInfo reply; it stays null until that reply is handled,
	 * and a tap before then passes that null.
	 */
	private String detailUrl;
	private LinearLayout linear_aqdjt;
	private LinearLayout linear_aqxcmh;
	private LinearLayout linear_aqspxx;
	private LinearLayout linear_lkyw;
	private LinearLayout linear_zthd;
	private LinearLayout linear_jjwb;
	private LinearLayout linear_wxgzh;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_safety_publicity);
		bindData();
		bindListener();
		sendRequest();
	}
	
	//返回按钮
	public void back_bt(View view){
		finish();
	}
	
	/**
	 * Shows a notice dialog that a touch outside cannot close; tapping its image dismisses it.
	 */
	private void showMyDialog() {
		final Dialog dialog = new Dialog(mContext, R.style.NoBackGroundDialog);
		dialog.setContentView(R.layout.dialog_comingsoon);
		ImageView img = (ImageView)dialog.findViewById(R.id.img);
		img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	@Override
	protected void bindData() {
		// 安全大讲堂
		linear_aqdjt = (LinearLayout)findViewById(R.id.linear_aqdjt);
		// 安全宣传漫画
		linear_aqxcmh = (LinearLayout)findViewById(R.id.linear_aqxcmh);
		// 安全视频学习
		linear_aqspxx = (LinearLayout)findViewById(R.id.linear_aqspxx);
		linear_lkyw = (LinearLayout)findViewById(R.id.linear_lkyw);
		linear_zthd = (LinearLayout)findViewById(R.id.linear_zthd);
		//交警微博
		linear_jjwb = (LinearLayout)findViewById(R.id.linear_jjwb);
		//微信公众号
		linear_wxgzh = (LinearLayout)findViewById(R.id.linear_wxgzh);
		
		title_k = (TextView)findViewById(R.id.title_k);
		title_k.setText("安全宣传");
		
	}


	@Override
	protected void bindListener() {
		//微信公众号
		linear_wxgzh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle mBundle = new Bundle();
				mBundle.putString("titleStr", "示例便民服务微信公众号");
				mBundle.putString("webUrl", detailUrl);
				intent.putExtras(mBundle);
				intent.setClass(SafetyPublicity.this, WebViewDetail.class);
				startActivity(intent);
			}
		});
		//交警微博
		linear_jjwb.setOnClickListener(new View.OnClickListener() {
				
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle mBundle = new Bundle();
				mBundle.putString("titleStr", "示例微博");
				mBundle.putString("webUrl", "https://social.example/u/account");
				intent.putExtras(mBundle);
				intent.setClass(SafetyPublicity.this, WebViewDetail.class);
				startActivity(intent);
			}
		});
		// 暂未开放，弹出提示框
		linear_zthd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showMyDialog();
			}
		});
		// Opens VehicleRegistration with no extras.
		linear_lkyw.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SafetyPublicity.this, VehicleRegistration.class);
				startActivity(intent);
			}
		});
		// 安全视频学习
		linear_aqspxx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle mBundle = new Bundle();
				// Type "2" makes SafetyLectureHall request videoStudy and show its three info
				// grids.
				mBundle.putString("type", "2");
				intent.putExtras(mBundle);
				intent.setClass(SafetyPublicity.this, SafetyLectureHall.class);
				startActivity(intent);
			}
		});
		// 安全宣传漫画
		linear_aqxcmh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle mBundle = new Bundle();
				// Type "1" selects the comics variant, whose taps open ShowPic.
				mBundle.putString("type", "1");
				intent.putExtras(mBundle);
				intent.setClass(SafetyPublicity.this, SafetyLectureHall.class);
				startActivity(intent);
			}
		});
		// 安全大讲堂
		linear_aqdjt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No type extra is passed, so SafetyLectureHall falls back to its default
				// lecture-hall variant.
				Intent intent = new Intent(SafetyPublicity.this, SafetyLectureHall.class);
				startActivity(intent);
			}
		});
	}


	@Override
	protected void sendRequest() {
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/app/firstPage", "guanzhuwxInfo", null, RequestMethod.POST, RegistData.class);
	}
	
	@Override
	protected void dataHandle(Object data) {
		if (data != null) {
			// No element classes are given, since only the raw CONTENT is read here.
			RegistData registData = new RegistData((RegistData) data, null, null);
			// An empty CONTENT is skipped; a CONTENT without a detailUrl key throws JSONException
			// and leaves detailUrl unchanged.
			if(!StringUtil.isEmpty(registData.getCONTENT().toString())){
				try {
					JSONObject contentObject = new JSONObject(registData.getCONTENT().toString());
					detailUrl = contentObject.getString("detailUrl");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		}
		
	}
	
}
