/*
 * Shows the app's home screen: a grid of tiles that open feature screens, a carousel of
 * advertisement images and a line of date, week and weather. onCreate finds the tile views,
 * attaches their click handlers and then posts two requests to the same endpoint. Each reply
 * reaches dataHandle, which tells the two apart by the parsed content rather than by arrival
 * order. The slideshow reply fills listObj, which initAdvInfo turns into carousel pages and later
 * uses to resolve taps. The static act field tracks the current instance across its lifetime.
 */
package com.dalvebex.business.homescreen.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.business.R;
import com.dalvebex.business.accidenttreatment.activity.AccidentTreatment;
import com.dalvebex.business.businessconsulting.activity.BusinessConsultDetail;
import com.dalvebex.business.businessconsulting.activity.BusinessConsulting;
import com.dalvebex.business.congestionalarm.activity.CongestionAlarm;
import com.dalvebex.business.drivingtest.activity.DrivingTest;
import com.dalvebex.business.homescreen.entity.AdvInfoUrl;
import com.dalvebex.business.homescreen.entity.CycleShowView;
import com.dalvebex.business.homescreen.entity.FirstPage;
import com.dalvebex.business.illegalreporting.activity.IllegalReporting;
import com.dalvebex.business.opinionssuggestions.activity.OpinionsSuggestions;
import com.dalvebex.business.policepublicity.activity.PolicePublicity;
import com.dalvebex.business.roadguidance.activity.RoutePlanDemo;
import com.dalvebex.business.safetypublicity.activity.SafetyPublicity;
import com.dalvebex.business.safetypublicity.entity.SafetyClass;
import com.dalvebex.business.settingActivity.activity.ShareDownload;
import com.dalvebex.business.situationfeedback.activity.SituationFeedback;
import com.dalvebex.business.smsmove.activity.SMSmove;
import com.dalvebex.business.trafficbroadcast.activity.TrafficBroadcast;
import com.dalvebex.business.trafficbulletin.activity.TrafficBulletin;
import com.dalvebex.business.trafficcontrolnews.activity.TrafficControlNews;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.RegistData;

import java.util.ArrayList;
import java.util.List;

public class HomeScreenActivity extends ListActivity {

	private LinearLayout linear_jqx; // 交强险
	private LinearLayout linear_jtbb; // 交通播报
	private LinearLayout linear_sjcl; // 事故处理
	private LinearLayout linear_jtwf; // 交通违法
	private LinearLayout linear_ywzx; // 业务咨询
	private LinearLayout linear_qkfy; // 情况反映
	private LinearLayout linear_yjjy; // 意见建议
	private LinearLayout linear_aqxc; // 安全宣传
	private LinearLayout linear_jgxw; // 交管新闻
	private LinearLayout linear_jtgg; // 交通公告
	private LinearLayout linear_jwgk; // 警务公开
	private LinearLayout linear_ydbj; // 移动报警
	private LinearLayout linear_wfjb; // 违法举报
	private LinearLayout linear_lkdh; // 路况导航
	private LinearLayout linear_jg12; // 驾管12
	private LinearLayout linear_jjkt; // 货运公路
	private LinearLayout linear_jkmn; // 驾考模拟
	private LinearLayout linear_bmfw; // 便民服务
	private TextView LocationResult; // 逆地址
	private TextView tv_intro; // 更新信息
	private LinearLayout linear_sy_text; // 首页文字大标题
	private LinearLayout linear_ncqz; // 农村迁转
	private LinearLayout linear_cxts; // 车险投诉

	private String userPhone; // 登录手机号
	private View CustomView; // 系统自带dialog
	/**
	 * Null until a non-empty slideshow reply arrives, and rebuilt on each such reply; initAdvInfo
	 * and the carousel tap handler both index into it, so the page order must match this list's
	 * order.
	 */
	private List<AdvInfoUrl> listObj; // 广告集合

	/**
	 * Points at the most recently created instance. onCreate assigns it and onDestroy clears it
	 * when it still points at this instance.
	 */
	public static HomeScreenActivity act = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so these two
		// calls cannot swap.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xml_main_n);
		act = this;
		// bindData must run before bindListener, because the listeners are attached to the fields
		// it fills; reversed, the first setOnClickListener call would throw a
		// NullPointerException.
		bindData(); // 绑定控件
		bindListener(); // 绑定监听
		sendRequest(); // 请求后台数据
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the reference only when it still names this instance, so destroying an older
		// screen after a newer one was created does not wipe the newer one.
		if (act == this) {
			act = null;
		}
	}

	private void showMyDialog() {
		
		// Declared final so the anonymous click listener below can dismiss this same dialog;
		// mContext comes from the base activity.
		final Dialog dialog = new Dialog(mContext,R.style.NoBackGroundDialog);
		dialog.setContentView(R.layout.dialog_comingsoon);
		ImageView img = (ImageView)dialog.findViewById(R.id.img);
		img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Touching outside does not close the dialog, so tapping the image is the dialog's own way
		// to dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	/**
	 * 初始化广告信息
	 */
	private void initAdvInfo() {
		List<String> list = new ArrayList<String>();
		// URLs are copied in listObj order, so carousel page i always shows listObj entry i; with
		// three ads, tapping the second page passes i = 1 and opens listObj.get(1).
		for (int i = 0; i < listObj.size(); i++) {
			list.add(listObj.get(i).getAdvUrl());
		}
		String[] strArr = new String[list.size()];
		list.toArray(strArr);

		CycleShowView cycleView = (CycleShowView) findViewById(R.id.cycle_view1);
		cycleView.setData(strArr);
		cycleView.startPlay();
		cycleView.setMyPageOnClickItemListener(new CycleShowView.MyPageOnClickItemListener() {
			// The detail screen receives the ad's title and id plus the fixed newsFlag value "3".
			public void curSelect(int i) {
				AdvInfoUrl aiu = listObj.get(i);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("titleStr", aiu.getAdvInfo());
				bundle.putString("id", aiu.getId());
				bundle.putString("newsFlag", "3");
				intent.putExtras(bundle);
				intent.setClass(HomeScreenActivity.this,
						BusinessConsultDetail.class);
				startActivity(intent);

			}
		});

	}

	/**
	 * Makes the location text scroll inside its view; dataHandle calls it only after a non-empty
	 * slideshow reply, so before that LocationResult stays null.
	 */
	private void initLocationView() {
		LocationResult = (TextView) findViewById(R.id.location);
		LocationResult.setMovementMethod(ScrollingMovementMethod.getInstance());
	}

	/**
	 * Each ID must exist in xml_main_n; a missing one leaves its field null and bindListener then
	 * fails on it.
	 */
	@Override
	protected void bindData() {
		// 绑定控件
		tv_intro = (TextView) findViewById(R.id.tv_intro);
		linear_sy_text = (LinearLayout) findViewById(R.id.linear_sy_text);
		linear_jqx = (LinearLayout) findViewById(R.id.linear_jqx);
		linear_jtbb = (LinearLayout) findViewById(R.id.linear_jtbb);
		linear_sjcl = (LinearLayout) findViewById(R.id.linear_sjcl);
		linear_jtwf = (LinearLayout) findViewById(R.id.linear_jtwf);
		linear_ywzx = (LinearLayout) findViewById(R.id.linear_ywzx);
		linear_qkfy = (LinearLayout) findViewById(R.id.linear_qkfy);
		linear_yjjy = (LinearLayout) findViewById(R.id.linear_yjjy);
		linear_aqxc = (LinearLayout) findViewById(R.id.linear_aqxc);
		linear_jgxw = (LinearLayout) findViewById(R.id.linear_jgxw);
		linear_jtgg = (LinearLayout) findViewById(R.id.linear_jtgg);
		linear_jwgk = (LinearLayout) findViewById(R.id.linear_jwgk);
		linear_ydbj = (LinearLayout) findViewById(R.id.linear_ydbj);
		linear_wfjb = (LinearLayout) findViewById(R.id.linear_wfjb);
		linear_lkdh = (LinearLayout) findViewById(R.id.linear_lkdh);
		linear_jg12 = (LinearLayout) findViewById(R.id.linear_jg12);
		linear_jjkt = (LinearLayout) findViewById(R.id.linear_jjkt);
		linear_jkmn = (LinearLayout) findViewById(R.id.linear_jkmn);
		linear_bmfw = (LinearLayout) findViewById(R.id.linear_bmfw);
		linear_ncqz = (LinearLayout) findViewById(R.id.linear_ncqz);
		linear_cxts = (LinearLayout) findViewById(R.id.linear_cxts);
	}

	/**
	 * Tiles fall into three groups: some show the coming-soon dialog, most start an in-app screen,
	 * and four hand off to an external app when it is installed.
	 */
	@Override
	protected void bindListener() {
		// 设置监听
		linear_cxts.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showMyDialog();
			}
		});
		// 农村迁转
		linear_ncqz.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeScreenActivity.this,
						SMSmove.class);
				startActivity(intent);
			}
		});

		// 便民服务
		linear_bmfw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showMyDialog();
			}
		});
		// 驾考模拟
		linear_jkmn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeScreenActivity.this,
						DrivingTest.class);
				startActivity(intent);
			}
		});
		// 路况导航
		linear_lkdh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(HomeScreenActivity.this,
						RoutePlanDemo.class);
				startActivity(intent);

			}
		});
		// 违法举报
		linear_wfjb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeScreenActivity.this,
						IllegalReporting.class);
				startActivity(intent);
			}
		});
		// 移动报警
		linear_ydbj.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeScreenActivity.this,
						CongestionAlarm.class);
				startActivity(intent);
			}
		});
		// 警务公开
		linear_jwgk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeScreenActivity.this,
						PolicePublicity.class);
				startActivity(intent);
			}
		});
		// 交通公告
		linear_jtgg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeScreenActivity.this,
						TrafficBulletin.class);
				startActivity(intent);
			}
		});
		// 交管新闻
		linear_jgxw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeScreenActivity.this,
						TrafficControlNews.class);
				startActivity(intent);
			}
		});
		// 安全宣传
		linear_aqxc.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeScreenActivity.this,
						SafetyPublicity.class);
				startActivity(intent);
			}
		});
		// 意见建议
		linear_yjjy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeScreenActivity.this,
						OpinionsSuggestions.class);
				startActivity(intent);
			}
		});
		// 情况反映
		linear_qkfy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeScreenActivity.this,
						SituationFeedback.class);
				startActivity(intent);
			}
		});
		// 业务咨询
		linear_ywzx.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeScreenActivity.this,
						BusinessConsulting.class);
				startActivity(intent);
			}
		});
		// 交通违法
		linear_jtwf.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// If the package is installed, its launcher intent is started; otherwise
				// ShareDownload opens with typeFlag "0", the value used by all three tiles that
				// check this same package.
				if (isPkgInstalled("com.tmri.app.main")) // 检测是否安装交管12
				{
					Intent intent;
					PackageManager pms = getPackageManager();
					intent = pms.getLaunchIntentForPackage("com.tmri.app.main");
					startActivity(intent);
				} else {

					Intent intent;
					intent = new Intent();
					Bundle mBundle = new Bundle();
					mBundle.putString("typeFlag", "0");
					intent.putExtras(mBundle);
					intent.setClass(HomeScreenActivity.this,
							ShareDownload.class);
					startActivity(intent);

				}

			}
		});
		// 事故处理
		linear_sjcl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeScreenActivity.this,
						AccidentTreatment.class);
				startActivity(intent);
			}
		});
		// 交通播报
		linear_jtbb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeScreenActivity.this,
						TrafficBroadcast.class);
				startActivity(intent);
			}
		});
		// 交强险
		linear_jqx.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isPkgInstalled("com.tmri.app.main")) // 检测是否安装交管12
				{
					Intent intent;
					PackageManager pms = getPackageManager();
					intent = pms.getLaunchIntentForPackage("com.tmri.app.main");
					startActivity(intent);
				} else {

					Intent intent;
					intent = new Intent();
					Bundle mBundle = new Bundle();
					mBundle.putString("typeFlag", "0");
					intent.putExtras(mBundle);
					intent.setClass(HomeScreenActivity.this,
							ShareDownload.class);
					startActivity(intent);

				}
			}
		});
		// 驾管12
		linear_jg12.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isPkgInstalled("com.tmri.app.main")) // 检测是否安装交管12
				{ 
					Intent intent;
					PackageManager pms = getPackageManager();
					intent = pms.getLaunchIntentForPackage("com.tmri.app.main");
					startActivity(intent);
				} else {

					Intent intent;
					intent = new Intent();
					Bundle mBundle = new Bundle();
					mBundle.putString("typeFlag", "0");
					intent.putExtras(mBundle);
					intent.setClass(HomeScreenActivity.this,
							ShareDownload.class);
					startActivity(intent);

				}
			}
		});
		// 货运公路
		linear_jjkt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Same pattern as the tiles above, but for a different package, so the fallback
				// passes typeFlag "1" instead of "0" to let ShareDownload tell the two cases
				// apart.
				if (isPkgInstalled("com.paitena.business")) // 检测是否安装货运公路
				{
					Intent intent;
					PackageManager pms = getPackageManager();
					intent = pms
							.getLaunchIntentForPackage("com.paitena.business");
					startActivity(intent);
				} else {

					Intent intent;
					intent = new Intent();
					Bundle mBundle = new Bundle();
					mBundle.putString("typeFlag", "1");
					intent.putExtras(mBundle);
					intent.setClass(HomeScreenActivity.this,
							ShareDownload.class);
					startActivity(intent);

				}
			}
		});

	}

	@Override
	protected void sendRequest() {
		// Both requests use the same path and differ only in the name argument ("indexInfo" versus
		// "slideShowList"); both pass the base class's handler, and their replies are told apart
		// later in dataHandle.
		DataDao.getInstance().requestData(
				HomeScreenActivity.this,
				handler,
				ResultDataMethod.OBJECT,
				"/app/firstPage",
				"indexInfo",
				null,
				RequestMethod.POST,
				RegistData.class);
		DataDao.getInstance().requestData(
				HomeScreenActivity.this,
				handler,
				ResultDataMethod.OBJECT,
				"/app/firstPage",
				"slideShowList",
				null,
				RequestMethod.POST,
				RegistData.class);

	}

	/**
	 * Asks the PackageManager for the package with no extra flags; the NameNotFoundException it
	 * throws for an absent package is caught, printed and turned into false, so only a found
	 * package returns true.
	 */
	private boolean isPkgInstalled(String pkgName) {
		PackageInfo pi = null;

		try {
			pi = getPackageManager().getPackageInfo(pkgName, 0);

		} catch (NameNotFoundException e) {
			pi = null;
			e.printStackTrace();
		}
		if (pi != null) {
			return true;
		}
		return false;
	}

	@Override
	protected void dataHandle(Object data) {

		// A null reply is ignored without any message to the user.
		if (data != null) { // 请求返回数据:首页天气日期
			// The wrapper is built with SafetyClass and FirstPage as the target types; the
			// branches below check the content for FirstPage and cast each list item to
			// SafetyClass.
			RegistData registData = new RegistData((RegistData) data,
					SafetyClass.class, FirstPage.class);
			// The object check runs first, so a reply carrying a FirstPage object is always
			// treated as the date line even if it also has a list.
			if (registData.getRetCtnJsonObj() != null
					&& registData.getRetCtnJsonObj() instanceof FirstPage) {

				FirstPage fp = (FirstPage) registData.getRetCtnJsonObj();
				// Joins the three values with two spaces each, giving text of the form "date  week
				// weather".
				tv_intro.setText(fp.getTodayDate() + "  " + fp.getWeek() + "  "
						+ fp.getWeather());
			} else if (registData.getDataList() != null
					&& registData.getDataList().size() > 0) { // 首页广告栏
				// A fresh list replaces any earlier one, so a repeated slideshow reply does not
				// append duplicate ads.
				listObj = new ArrayList<AdvInfoUrl>();
				for (int i = 0; i < registData.getDataList().size(); i++) {
					// Each list item is assumed to be a SafetyClass; an item of any other type
					// makes this cast throw a ClassCastException.
					SafetyClass sc = (SafetyClass) registData.getDataList()
							.get(i);
					AdvInfoUrl adinfo = new AdvInfoUrl();
					adinfo.setAdvInfo(sc.getTitle());
					// The image URL comes from the item's file URL and the id from the item
					// itself, so the carousel tap can open the matching detail screen.
					adinfo.setAdvUrl(sc.getOss_file_url());
					adinfo.setId(sc.getId());
					listObj.add(adinfo);
				}
				initAdvInfo();
				initLocationView();
			} else {
				Toast.makeText(mContext, registData.getMSG(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	// 刷新首页:让顶部文字获取焦点
	public void shuaxin(){
		// The title block and the intro text are made focusable before the request, because in
		// touch mode requestFocus only succeeds on a view that is focusable in touch mode.
		linear_sy_text.setFocusable(true);
		tv_intro.setFocusable(true);
		tv_intro.setFocusableInTouchMode(true);
		tv_intro.requestFocus();
	}
}
