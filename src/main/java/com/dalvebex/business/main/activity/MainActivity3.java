/*
 * Hosts four child activities as the pages of a swipeable pager, with a bottom bar of four items
 * that selects and highlights the current page. The pages are created through a
 * LocalActivityManager, and each child's window decor view becomes one page. The page-change
 * listener is the single place where the bar highlight is updated and where some children are told
 * to refresh, both after a swipe and after a bar tap. On creation a background thread posts a
 * message so that the HzSDK login trigger runs on the main thread. A double press of the back key
 * sends the app to the home screen.
 */
package com.dalvebex.business.main.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnovik.hezisdk.HzSDK;
import com.pelnovik.hezisdk.bean.HzSDKAppLinksBuilder;
import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.enums.HzSDKEventType;
import com.pelnovik.hezisdk.listener.HzSDKListener;
import com.dalvebex.business.R;
import com.dalvebex.business.homescreen.activity.HomeScreenActivity;
import com.dalvebex.business.integral.activity.MyIntegralActivity;
import com.dalvebex.business.main.adapter.MyPagerAdapter1;
import com.dalvebex.business.main.entity.MyViewPager;
import com.dalvebex.business.messagecenter.activity.MessageCenter;
import com.dalvebex.business.settingActivity.activity.MineActivity;
import com.dalvebex.sdk.db.DBUtil;

import java.util.ArrayList;

public class MainActivity3 extends ActivityGroup implements View.OnClickListener {
	LocalActivityManager manager = null;
	/**
	 * Time of the last back press that showed the toast; starting at 0 makes the first press
	 * always show it, since the current time minus 0 exceeds 800.
	 */
	long firstTime = 0;  
	TabHost tabHost;
	MyViewPager myViewPager1;
	private int currIndex = 0;

	private TextView Homepage;
	private TextView tv_plan;
	private TextView tv_dynamic;
	private ImageView img_dynamic;
	private ImageView img_plan;
	private ImageView img_train;
	private ImageView img_settings;
	/**
	 * Static handle to the running instance, assigned in onCreate.
	 */
	public static Activity act = null;
	Context mContext;
	LinearLayout linear_dynamic, linear_plan, linear_train, linear_setting;
	private String message_title1;

	/**
	 * Request code that onActivityResult never forwards.
	 */
	public static final int RESULT_MY_NUM = 111;

	private String message_title_news;
	public ImageView text_dynamic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity1_main);
		act = this;
		mContext = this;
		 // With singleMode set to true, the manager keeps only one child activity resumed at a
		 // time; dispatchCreate must run before initPagerViewer starts the children so their saved
		 // state can be restored.
		 manager = new LocalActivityManager(this, true);    
         manager.dispatchCreate(savedInstanceState);
		text_dynamic = (ImageView) findViewById(R.id.text_dynamic);
		initTextView();
		initPagerViewer();
		// The listener is attached after initPagerViewer has already selected page 0, so no
		// onPageSelected fires for the first page; initTextView sets its highlight directly
		// instead.
		myViewPager1.setOnPageChangeListener(onPageChangeListener);

		getBoxInfo();
	}

	/**
	 * The worker thread does nothing but post message 1 with "1", which moves showBox onto the
	 * main thread through handler.
	 */
	private void getBoxInfo() {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				handler.obtainMessage(1, "1").sendToTarget();
			}
		});
		thread.start();
	}

	protected Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if ("1".equals(msg.obj)) {
					showBox();
				}
				break;
			}
		}
	};


	/**
	 * Builds a LOGIN event bean with the stored user name, icon behaviour flags and the app's main
	 * color as bar background, then hands it to the SDK singleton with this activity as context.
	 */
	protected void showBox() {
		HzSDKBean sdkBean = new HzSDKBean();
		sdkBean.setEvent(HzSDKEventType.LOGIN.getType());
		sdkBean.setUserName(DBUtil.getUserName(mContext));
		sdkBean.setMobile("13888888888");
		sdkBean.setIconAutoPullOver(true);
		sdkBean.setIconAutoHidden(true);
		sdkBean.setIconAutoTransparent(true);
		sdkBean.setHzBarBackground(getResources().getColor(
				R.color.app_main_color));
		sdkBean.setHzSDKListener(new HzSDKListener() {

			@Override
			public void onWebViewFinish() {
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {

					}
				});
				thread.start();
			}

			@Override
			public boolean dismissWithTrigger(boolean isMaxState) {
				if (isMaxState)
				{
					return false;
				} else {
					return true;
				}
			}

			@Override
			public boolean onWebViewOpen(Context context, String url) {
				// Returns true for every URL.
				return true;
			}

			@Override
			public void onWebViewShareClick(final Context context, final String linkUrl,
			                                String title, String content, String imageUrl, final String callBackUrl) {

				HzSDKAppLinksBuilder appLinksBuilder = new HzSDKAppLinksBuilder();
				final String deepLink = appLinksBuilder
						.build(context).configScheme("hzsdk://")
						.addCustomeParams("channle","qq")
						.addCustomeParams("page","homePage")
						.buildUrl(linkUrl);
				Log.e("deepLink===>",deepLink);

				AlertDialog.Builder dialog = new AlertDialog.Builder(context);
				dialog.setTitle(title);
				dialog.setMessage(content+"分享地址="+deepLink);
				dialog.setNegativeButton("取消", null);
				dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						HzSDK.getInstance().requestShareCallBack(context, callBackUrl,deepLink);
					}
				});
				dialog.show();
}
		});
		HzSDK.getInstance().trigger(MainActivity3.this, sdkBean);
	}

	 @Override
	 protected void onActivityResult(int requestCode,int resultCode,Intent intent) {
         if(requestCode!=RESULT_MY_NUM) {
        	 if (requestCode==1||requestCode==0||requestCode==2) {
                 MineActivity.actM.onActivityResultMy(requestCode, resultCode, intent);

        	}

         }
	}

	 @Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		 // a second back press within 800 ms sends the user to the home screen
		 if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
	                && event.getAction() != KeyEvent.ACTION_UP) {
	            // Example: presses at 1000 ms and 1500 ms; the first gives 1000 - 0 > 800, so the
	            // toast shows and firstTime becomes 1000; the second gives 500 <= 800, so the home
	            // screen opens. A gap of exactly 800 counts as a second press.
	            long secondTime = System.currentTimeMillis();  
	            if(secondTime - firstTime > 800){
	            	Toast.makeText(MainActivity3.this, "再按一次返回桌面.", Toast.LENGTH_SHORT).show();
		            firstTime = secondTime;
	            }
	            else {
	            	 // Launching the home category puts this task in the background without
	            	 // finishing the activity.
	            	 Intent i = new Intent(Intent.ACTION_MAIN);
	    	            i.addCategory(Intent.CATEGORY_HOME);
	    	            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	            startActivity(i);
				}
	            // The non-UP back event is consumed in both branches.
	            return true;
	        }
	        return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		 HzSDK.getInstance().onActivityResume(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		 // Reports the resume of this activity to the SDK.
		 HzSDK.getInstance().onActivityResume(this);
	}

	/**
	 * Index of the last page reported by onPageSelected.
	 */
	int position = 0;
	private int offset = 0;
	/**
	 * Fires both after a swipe and after onClick's setCurrentItem, so bar state stays tied to the
	 * pager.
	 */
	ViewPager.SimpleOnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener(){
		@Override
		public void onPageSelected(int position) {
			initTab(position);
			MainActivity3.this.position = position;
		}
	};

	/**
	 * Page 0 highlights linear_train and Homepage, 1 linear_plan and tv_plan, 2 linear_dynamic and
	 * tv_dynamic, and any other index linear_setting and tv_mine. Pages 0, 2 and the last call
	 * shuaxin on their child's static instance; page 1 does not.
	 */
	private void initTab(int position) {
		if (position == 0) {

			HomeScreenActivity.act.shuaxin();
			linear_train.setSelected(true);
			linear_plan.setSelected(false);
			linear_dynamic.setSelected(false);
			linear_setting.setSelected(false);
			Homepage.setSelected(true);
			tv_plan.setSelected(false);
			tv_dynamic.setSelected(false);
			tv_mine.setSelected(false);
		} else if (position == 1) {
			linear_train.setSelected(false);
			linear_plan.setSelected(true);
			linear_dynamic.setSelected(false);
			linear_setting.setSelected(false);
			Homepage.setSelected(false);
			tv_plan.setSelected(true);
			tv_dynamic.setSelected(false);
			tv_mine.setSelected(false);
		}else if (position == 2) {
			linear_train.setSelected(false);
			linear_plan.setSelected(false);
			linear_dynamic.setSelected(true);
			linear_setting.setSelected(false);
			Homepage.setSelected(false);
			tv_plan.setSelected(false);
			tv_dynamic.setSelected(true);
			tv_mine.setSelected(false);
			MyIntegralActivity.act.shuaxin();
		}
		else {
			MineActivity.actM.shuaxin();
			linear_train.setSelected(false);
			linear_plan.setSelected(false);
			linear_dynamic.setSelected(false);
			linear_setting.setSelected(true);
			Homepage.setSelected(false);
			tv_plan.setSelected(false);
			tv_dynamic.setSelected(false);
			tv_mine.setSelected(true);

		}
	}

	/**
	 * List order is the page index that onClick and initTab rely on: 0 HomeScreenActivity, 1
	 * MessageCenter, 2 MyIntegralActivity, 3 MineActivity. The string ids are only manager keys.
	 */
	private void initPagerViewer() {
		myViewPager1=(MyViewPager)findViewById(R.id.myViewPager1);
		ArrayList<View> list=new ArrayList<View>();

		Intent homeIntent=new Intent(mContext,HomeScreenActivity.class);
		list.add(getView("HomeScreenActivity", homeIntent));

		Intent messageIntent=new Intent(mContext,MessageCenter.class);
		list.add(getView("StudyPlanActivity", messageIntent));

		Intent integralIntent=new Intent(mContext,MyIntegralActivity.class);
		list.add(getView("DynamicActivity", integralIntent));

		Intent mineIntent=new Intent(mContext,MineActivity.class);
		list.add(getView("SettingActivity", mineIntent));

		 myViewPager1.setAdapter(new MyPagerAdapter1(list));
		myViewPager1.setCurrentItem(0);
	}

	private void initTextView() {

		String message_title = getIntent()
				.getStringExtra("jsFlag");
		if ("1".equals(message_title)) {


		}
		 // Looks up the bar views, preselects the first item, and routes all four clicks to
		 // onClick.
		 linear_train=(LinearLayout) findViewById(R.id.linear_train);
		 linear_plan=(LinearLayout) findViewById(R.id.linear_plan);
		 linear_dynamic=(LinearLayout)findViewById(R.id.linear_dynamic);
		 linear_setting=(LinearLayout)findViewById(R.id.linear_setting1);
		 img_train = (ImageView) findViewById(R.id.img_train);
		 img_plan = (ImageView) findViewById(R.id.img_plan);
		 img_dynamic = (ImageView) findViewById(R.id.img_dynamic);
		 img_settings = (ImageView) findViewById(R.id.img_settings);
		 Homepage=(TextView) findViewById(R.id.Homepage);
		 tv_plan=(TextView) findViewById(R.id.tv_plan);
		 tv_dynamic = (TextView) findViewById(R.id.tv_dynamic);
		 tv_mine = (TextView) findViewById(R.id.tv_mine);
		linear_train.setSelected(true);
		 Homepage.setSelected(true);
		linear_train.setOnClickListener(this);
		linear_plan.setOnClickListener(this);
		linear_dynamic.setOnClickListener(this);
		linear_setting.setOnClickListener(this);
		linear_plan.setVisibility(View.VISIBLE);
	}
	/**
	 * Starts the child under id, or reuses the one already running under that id, and returns its
	 * window's decor view for use as a page.
	 */
	private View getView(String id,Intent intent){
        return manager.startActivity(id, intent).getDecorView();
   }
	/**
	 * Declared here but assigned in initTextView and used by initTab like the other bar views.
	 */
	private TextView tv_mine;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.linear_train:
		{
			myViewPager1.setCurrentItem(0,false);
			break;
		}
		case R.id.linear_plan:
		{
			myViewPager1.setCurrentItem(1,false);
			break;
		}
		case R.id.linear_dynamic:
		{
			myViewPager1.setCurrentItem(2,false);
			break;
		}
		case R.id.linear_setting1:
		{
			myViewPager1.setCurrentItem(3,false);
			break;
		}
		default:
			break;
		}
	}
}
