/*
 * Shares an app download page to QQ friends, QQ Zone or the com.tencent.mm app. The typeFlag
 * intent extra sets the app name, description, banner image and cache file path in bindData. Each
 * click handler hides the screenshot panel, captures the window into that cache file through
 * myShot and saveToSD, and shows the panel again. The QQ targets then share through the Tencent
 * SDK via doShareToQQ. The other two targets start com.tencent.mm activities with a file Uri, but
 * only after isPkgInstalled finds the package.
 */
package com.dalvebex.business.settingActivity.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dalvebex.business.R;
import com.dalvebex.business.settingActivity.entity.ThreadManager;
import com.dalvebex.sdk.activity.ListActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 分享页面
 */
public class ShareDownload extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_share_download);
		title_k = (TextView) findViewById(R.id.title_k);
		title_k.setText("分享");
		bindData();
		bindListener();
	}

	/**
	 * Sent as "cflag" with the QQ shares. The friend handler clears bit 0x02 and the Zone handler
	 * sets bit 0x01, and the field keeps those bits across clicks, so the value sent depends on
	 * earlier clicks on this screen.
	 */
	private int mExtarFlag = 0;
	private LinearLayout linear_qqhy,linear_qqkj,linear_wxhy,linear_pyq;
	private LinearLayout linear_sharepic;
	private ImageView img_pic;
	private TextView title_k;
	/**
	 * Points at the same path that saveToSD writes for this typeFlag, so a share of this file
	 * sends the capture just taken.
	 */
	private File file;
	private String appDescrip,appName;//应用描述信息
	
	//获取是什么应用的标记
	private String typeFlag;
	
	public void back_bt(View v) {
		finish();
	}
	
	@Override
	protected void bindData() {
		
		linear_qqhy = (LinearLayout) findViewById(R.id.linear_qqhy); //分享到QQ好友
		linear_qqkj = (LinearLayout) findViewById(R.id.linear_qqkj); //分享到QQ空间
		linear_wxhy	= (LinearLayout) findViewById(R.id.linear_wxhy); //分享到微信好友
		linear_pyq = (LinearLayout) findViewById(R.id.linear_pyq); //分享到朋友圈
		linear_sharepic = (LinearLayout) findViewById(R.id.linear_sharepic); //截屏的图
		img_pic = (ImageView) findViewById(R.id.img_pic);
		
		//获取类型 ，1为学为陪训，其他则为克拉玛依交警
		typeFlag = this.getIntent().getStringExtra("typeFlag");
		
		//1为学为陪训，其他则为克拉玛依交警
		if("1".equals(typeFlag)){
			appName = "学为培训app";
			appDescrip = "学为培训是一款以学习为主的app";
			img_pic.setImageResource(R.drawable.downloadpic2);
			// The file name must match the one the click handlers pass to saveToSD: shotpx.png for
			// typeFlag "1" and shotjg.png otherwise.
			file = new File(Environment.getExternalStorageDirectory() + "/khl"
					+ "/image/cacheFile/shotpx.png");
		}else{
			// Any typeFlag other than "1", a missing extra included, lands here.
			appName = "克拉玛依交警app";
			appDescrip = "”克拉玛依交警“APP是立足警务和民生，以”智慧城市、服务民生“为主旨，以互联网和智能手机为载体，与涉及民生的各机关和各行业单位合作，围绕解决广大市民关心的民生、出行、缴费等迫切需求，引入行业特色应用，打造的一站式统一移动信息化门户。";
			img_pic.setImageResource(R.drawable.share_dowload);
			file = new File(Environment.getExternalStorageDirectory() + "/khl"
					+ "/image/cacheFile/shotjg.png");
		}
		
	}

	@Override
	protected void bindListener() {
		//分享到QQ好友
		linear_qqhy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Made invisible before myShot and visible again after it, so the panel is hidden
				// while the capture is drawn.
				linear_sharepic.setVisibility(View.INVISIBLE);
				
				try {
					if("1".equals(typeFlag)){
						saveToSD(myShot(ShareDownload.this),"/mnt/sdcard/pictures/", "shotpx.png");
					}else{
						saveToSD(myShot(ShareDownload.this),"/mnt/sdcard/pictures/", "shotjg.png");
					}
					
				} catch (Exception e) {
					// A failed capture or save is only printed; the share still goes ahead and
					// uses whatever file is already at that path.
					e.printStackTrace();
				}
				
				linear_sharepic.setVisibility(View.VISIBLE);
				// Clears only bit 0x02, so a 0x01 set by an earlier QQ Zone click is still sent
				// here.
				mExtarFlag = mExtarFlag & (~0x02);//分享到qq好友
				Bundle params = new Bundle(); //分享的参数，bundle中
				params.putString("title", appName);//标题
				params.putString("targetUrl", "http://gab.122.gov.cn/app/m/static/page/download/download.html");
				params.putString("summary", appDescrip);   //分享摘要
				// The local path of the saved capture, not a web address.
				params.putString("imageUrl", file.getPath());//图片
				params.putString("appName", "app名称");
				params.putInt("req_type",1); //分享类型
				params.putInt("cflag", mExtarFlag);
				doShareToQQ(params);	
			}
		});
		
		//分享到QQ空间
		linear_qqkj.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("SdCardPath")
			@Override
			public void onClick(View v) {
				linear_sharepic.setVisibility(View.INVISIBLE);
				
				try {
					if("1".equals(typeFlag)){
						saveToSD(myShot(ShareDownload.this),"/mnt/sdcard/pictures/", "shotpx.png");
					}else{
						saveToSD(myShot(ShareDownload.this),"/mnt/sdcard/pictures/", "shotjg.png");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				linear_sharepic.setVisibility(View.VISIBLE);
				// Sets bit 0x01, which stays set in the field for later QQ friend shares too.
				mExtarFlag |= 0x01;
				Bundle params = new Bundle(); 
				params.putString("title", appName);//标题
				params.putString("targetUrl", "http://gab.122.gov.cn/app/m/static/page/download/download.html");
				params.putString("summary", appDescrip);   //分享摘要
				params.putString("imageUrl", file.getPath());//图片
				params.putString("appName", "app名称");
				params.putInt("req_type",1); //分享类型
				params.putInt("cflag", mExtarFlag);
				doShareToQQ(params);	
				
			}
		});
		
		//分享到微信好友
		linear_wxhy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				linear_sharepic.setVisibility(View.INVISIBLE);
				
				try {
					if("1".equals(typeFlag)){
						saveToSD(myShot(ShareDownload.this),"", "shotpx.png");
					}else{
						saveToSD(myShot(ShareDownload.this),"", "shotjg.png");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				linear_sharepic.setVisibility(View.VISIBLE);
				//判断微信包名是否存在，这是微信的包名
				String pakName = "com.tencent.mm";
				// Starting an explicit component whose package is absent would throw
				// ActivityNotFoundException, so the package is checked first.
				if(isPkgInstalled(pakName)){
					shareToFriend(file);
				}else{
					Toast.makeText(mContext, "分享失败，您还未安装微信，请先安装改软件", Toast.LENGTH_LONG).show();
				}
			}
		});
		
		//分享到朋友圈
		linear_pyq.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("SdCardPath")
			@Override
			public void onClick(View v) {
				linear_sharepic.setVisibility(View.INVISIBLE);
				
				try {
					if("1".equals(typeFlag)){
						saveToSD(myShot(ShareDownload.this),"/mnt/sdcard/pictures/", "shotpx.png");
					}else{
						saveToSD(myShot(ShareDownload.this),"/mnt/sdcard/pictures/", "shotjg.png");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				linear_sharepic.setVisibility(View.VISIBLE);
				//判断微信包名是否存在，这是微信的包名
				String pakName = "com.tencent.mm";
				if(isPkgInstalled(pakName)){
					shareToTimeLine(file);
				}else{
					Toast.makeText(mContext, "分享失败，您还未安装微信，请先安装改软件", Toast.LENGTH_LONG).show();
				}
				
			}
		});

		
	}
	
	/**
	 * Only a cancel gives the user feedback; completion and errors pass silently.
	 */
	IUiListener qqShareListener = new IUiListener() {
	    @Override
	    public void onCancel() {
	    	Toast.makeText(mContext, "取消分享", Toast.LENGTH_SHORT).show();
	    }
	    @Override
	    public void onComplete(Object response) {
	    }

	    @Override
	    public void onError(UiError e) {
	    }
	};
	
	//分享给好友qq qq空间
	private void doShareToQQ(final Bundle params) {
		 // Posted through ThreadManager's main handler; a new Tencent instance is created for each
		 // share.
		 ThreadManager.getMainHandler().post(new Runnable() {
		       @Override
			public void run() {
			    Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",ShareDownload.this);
			    mTencent.shareToQQ(ShareDownload.this, params,qqShareListener);
		      }
		 });

		}
	
	//分享给微信好友
	private void shareToFriend (File file) {
		Intent intent = new Intent();
		ComponentName comp = new ComponentName("com.tencent.mm",
				"com.tencent.mm.ui.tools.ShareImgUI");
		intent.setComponent(comp);
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		startActivity(intent);
	}
	
	//分享给朋友圈，单张
	private void shareToTimeLine(File... files){
		Intent intent = new Intent();
		ComponentName comp = new ComponentName("com.tencent.mm",
				"com.tencent.mm.ui.tools.ShareToTimeLineUI");
		intent.setComponent(comp);
		// Sends a list of Uris, one per file, plus a "Kdescription" extra holding the app
		// description; the callers here pass a single file.
		intent.setAction(Intent.ACTION_SEND_MULTIPLE);
		intent.setType("image/*");
		intent.putExtra("Kdescription", appDescrip);
		ArrayList<Uri> imageUris = new ArrayList<Uri>();
		for (File f : files) {
			imageUris.add(Uri.fromFile(f));
		}
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
		startActivity(intent);
	}
	
	/**
	 * Returns true only when getPackageInfo finds the package; NameNotFoundException maps to
	 * false.
	 */
	private boolean isPkgInstalled(String pkgName) {
		//先假设未安装
		PackageInfo packageInfo = null;
		try {
			packageInfo =getPackageManager().getPackageInfo(pkgName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}
		if (packageInfo == null) {
			return false;
		}else{
		    return true;
		}	
	}
	
	public Bitmap myShot(Activity activity) {
	    // 获取windows中最顶层的view
	    View view = activity.getWindow().getDecorView();
	    view.buildDrawingCache();
	    // 获取状态栏高度
	    Rect rect = new Rect();
	    view.getWindowVisibleDisplayFrame(rect);
	    // Crops from rect.top down, for the display height minus that offset: on a 1080x1920
	    // display with a top of 72 the bitmap is 1080x1848. If the drawing cache is smaller than
	    // that region, createBitmap throws IllegalArgumentException, which the click handlers
	    // catch and print.
	    int statusBarHeights = rect.top;
	    Display display = activity.getWindowManager().getDefaultDisplay();
	    // 获取屏幕宽和高
	    int widths = display.getWidth();
	    int heights = display.getHeight();
	    // 允许当前窗口保存缓存信息
	    view.setDrawingCacheEnabled(true);

	    // 去掉状态栏
	    Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(), 0,
	            statusBarHeights, widths, heights - statusBarHeights);
	    // 销毁缓存信息
	    view.destroyDrawingCache();

	    return bmp;
	}
	
	/**
	 * 保存图片到sd卡中，文件已存在时覆盖
	 *@throws IOException
	 */
	private void saveToSD(Bitmap bmp,String dirName,String fileName) throws IOException{
		
		// Nothing is written when external storage is not mounted; the caller then shares whatever
		// file is already there.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			File dirFile = new File(Environment.getExternalStorageDirectory()+"/khl/image/cacheFile");
			  if (!dirFile.exists()) {
				  // mkdirs also creates "/khl/image" when it does not exist yet.
				  dirFile.mkdirs();
			    }
			// Built under /khl/image/cacheFile from fileName, the same path that bindData stores
			// in the field file.
			File file = new File(Environment.getExternalStorageDirectory()+"/khl/image/cacheFile/"+fileName);
			// An existing file is overwritten, so each share sends the screen as it is now.
			if(!file.exists()){
				file.createNewFile();
			}
				try{  
				    FileOutputStream fos = new FileOutputStream(file);  
				    if(fos != null){  
				        // PNG is lossless, so the quality value 100 is ignored by the compressor.
				        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);  
				        fos.flush();  
				        fos.close();  
				    }  
				}  
				catch(FileNotFoundException e){  
				    e.printStackTrace();
				}  
				catch(IOException e){  
				    e.printStackTrace();
				}  
		}
	}

	/**
	 * This screen makes no network request, so both base class callbacks are left empty.
	 */
	@Override
	protected void sendRequest() {
	}

	@Override
	protected void dataHandle(Object data) {
	}
}
