/*
 * Share screen: it shows an app image fetched from the configured server and offers four share
 * targets. Two buttons build a Bundle for the Tencent QQ SDK, which is posted to the main thread.
 * The other two hide the button row, capture the window as a bitmap and write it to external
 * storage. They then send that file by explicit intent to the com.tencent.mm package, if it is
 * installed. The share buttons share the mExtarFlag field and the fixed cacheFile path.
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
import com.dalvebex.business.settingActivity.uploadpic.ImageUtils;
import com.dalvebex.sdk.activity.ListActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class ShareDownloadPic extends ListActivity{
	
	private TextView title_k;
	private LinearLayout linear_qqhy,linear_qqkj,linear_wxhy,linear_pyq,linear_sharepic;
	private ImageView img_pic;

	/**
	 * Bit field sent as "cflag". It is a field, so its bits carry over between clicks: once the
	 * linear_qqkj handler sets bit 1, later linear_qqhy shares also send bit 1, since that handler
	 * only clears bit 2.
	 */
	private int mExtarFlag = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_share_download_pic);
		title_k = (TextView) findViewById(R.id.title_k);
		title_k.setText("分享");
		// bindData must run first: bindListener dereferences the views it looks up, so swapping
		// the calls would throw a NullPointerException.
		bindData();
		bindListener();
	}

	/**
	 * Has the public void (View) shape that an android:onClick layout attribute needs.
	 */
	public  void back_bt(View view){
		this.finish();
	}
	
	@Override
	protected void sendRequest() {
		
	}

	@Override
	protected void bindData() {
		
		linear_qqhy = (LinearLayout) findViewById(R.id.linear_qqhy);
		linear_qqkj = (LinearLayout) findViewById(R.id.linear_qqkj);
		linear_wxhy = (LinearLayout) findViewById(R.id.linear_wxhy);
		linear_pyq = (LinearLayout) findViewById(R.id.linear_pyq);
		img_pic = (ImageView) findViewById(R.id.img_pic);
		linear_sharepic = (LinearLayout) findViewById(R.id.linear_sharepic);
		
		String urlStr = "http://" + ShareDownloadPic.this.getString(R.string.server_IP) + ":" + ShareDownloadPic.this.getString(R.string.server_port)
    			+ ShareDownloadPic.this.getString(R.string.server_context)
    			+ "/images/app/android_app.png";
		URL url = null;
		
		// If the resources form a malformed URL, url stays null and is still passed to
		// ImageUtils.onLoadImage below.
		try {
			url = new URL(urlStr);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		
		// "android_app.png" goes along with the URL; the listener only puts the returned bitmap
		// into img_pic.
		ImageUtils.onLoadImage("android_app.png", url, new ImageUtils.OnLoadImageListener() {
			@Override
			public void OnLoadImage(Bitmap bitmap, String bitmapPath) {
				img_pic.setImageBitmap( bitmap );
			}
		});
		
	}
	
	/**
	 * Copies the stream one byte at a time until read() returns -1 and returns all bytes read; the
	 * input stream itself is left open.
	 */
	private byte[] InputStreamToByte(InputStream is) throws IOException {
	     ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
	     int ch;
	     while ((ch = is.read()) != -1) {
	         bytestream.write(ch);
	     }
	    byte imgdata[] = bytestream.toByteArray();
    	bytestream.close();
	    return imgdata;
	}

	@Override
	protected void bindListener() {
		linear_qqhy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String urlStr = "http://" + ShareDownloadPic.this.getString(R.string.server_IP) + ":" + ShareDownloadPic.this.getString(R.string.server_port)
		    			+ ShareDownloadPic.this.getString(R.string.server_context)
		    			+ "/images/app/logo_app.png";
				
				// Clears bit 2 only; bit 1 keeps whatever value an earlier linear_qqkj click left.
				mExtarFlag &= ~2;
				Bundle params = new Bundle();
				params.putString("title", //分享的标题。注意PARAM_TITLE, PARAM_IMAGE_URL, PARAM_SUMMARY不能全为空，最少必须有一个是有值的。
						"克拉玛依交警app");
				params.putString("targetUrl", //分享的跳转URL
						"http://a.app.qq.com/o/simple.jsp?pkgname=com.dalvebex.business");
				params.putString("summary", //分享的消息摘要
						"”克拉玛依交警“APP是立足警务和民生，以”智慧城市、服务民生“为主旨，以互联网和智能手机为载体，与涉及民生的各机关和各行业单位合作，围绕解决广大市民关心的民生、出行、缴费等迫切需求，引入行业特色应用，打造的一站式统一移动信息化门户。");
				params.putString("imageUrl", //分享的图片URL
						urlStr);
				params.putString("appName", //手Q客户端顶部，替换“返回”按钮文字，如果为空，用返回代替                    
						"app名称");
				// Bundle keys are plain strings, so they must match the names the Tencent SDK
				// reads.
				params.putInt("req_type", 1);
				//1：默认分享类型，即图文分享类型
				params.putInt("cflag", mExtarFlag);
				doShareToQQ(params);//分享
			}
		});
		
		linear_qqkj.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("SdCardPath") public void onClick(View v) {
				
				String urlStr = "http://" + ShareDownloadPic.this.getString(R.string.server_IP) + ":" + ShareDownloadPic.this.getString(R.string.server_port)
		    			+ ShareDownloadPic.this.getString(R.string.server_context)
		    			+ "/images/app/logo_app.png";
				
				// Sets bit 1 before building the same Bundle as the linear_qqhy handler, so
				// "cflag" is the only value that differs between the two buttons.
				mExtarFlag |= 1;
				Bundle params = new Bundle();
				params.putString("title", //分享的标题。注意PARAM_TITLE, PARAM_IMAGE_URL, PARAM_SUMMARY不能全为空，最少必须有一个是有值的。
						"克拉玛依交警app");
				params.putString("targetUrl", //分享的跳转URL
						"http://a.app.qq.com/o/simple.jsp?pkgname=com.dalvebex.business");
				params.putString("summary", //分享的消息摘要
						"”克拉玛依交警“APP是立足警务和民生，以”智慧城市、服务民生“为主旨，以互联网和智能手机为载体，与涉及民生的各机关和各行业单位合作，围绕解决广大市民关心的民生、出行、缴费等迫切需求，引入行业特色应用，打造的一站式统一移动信息化门户。");
				params.putString("imageUrl", //分享的图片URL
						urlStr);
				params.putString("appName", //手Q客户端顶部，替换“返回”按钮文字，如果为空，用返回代替                    
						"app名称");
				params.putInt("req_type", 1);
				//1：默认分享类型，即图文分享类型
				params.putInt("cflag", mExtarFlag);
				
				doShareToQQ(params);//分享
			}
		});
		
		linear_wxhy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// Hides the button row so it is left out of the capture; it is shown again after
				// the shot is saved.
				linear_sharepic.setVisibility(View.INVISIBLE);
				Bitmap shot;
				try {
					shot = myShot(ShareDownloadPic.this);
					saveToSD(shot,"","shot.png");
				} catch (Exception e) {
					e.printStackTrace();
				}
				linear_sharepic.setVisibility(View.VISIBLE);
				// Must match the directory and name that saveToSD writes. If the capture or save
				// threw, the exception is only printed and this path is shared anyway, whatever
				// file is there.
				File file = new File(Environment.getExternalStorageDirectory()+"/khl/image/cacheFile/shot.png");
				String pakName = "com.tencent.mm";
				// Checks for the package before firing the explicit intent, since startActivity on
				// an absent component would throw instead of showing this toast.
				if (isPkgInstalled(pakName)) {
					shareToFriend(file);
				} else {
					Toast.makeText(mContext, "分享失败，您还未安装微信，请先安装改软件", Toast.LENGTH_LONG).show();
				}
			}
		});
		
		linear_pyq.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("SdCardPath")
			public void onClick(View v) {
				
				linear_sharepic.setVisibility(View.INVISIBLE);
				Bitmap shot;
				try {
					shot = myShot(ShareDownloadPic.this);
					saveToSD(shot,"/mnt/sdcard/pictures/","shot.png");
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				linear_sharepic.setVisibility(View.VISIBLE);
				
				File file = new File(Environment.getExternalStorageDirectory()+"/khl/image/cacheFile/shot.png");
				String pakName = "com.tencent.mm";
				if (isPkgInstalled(pakName)) {
					shareToTimeLine(file);
				} else {
					Toast.makeText(mContext, "分享失败，您还未安装微信，请先安装改软件", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	/**
	 * Only onCancel gives feedback (a short toast); completion and errors are ignored.
	 */
	IUiListener qqShareListener = new IUiListener() {
		@Override
		public void onCancel() {
			Toast.makeText(ShareDownloadPic.this.mContext, "取消分享", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onComplete(Object response) {
		}

		@Override
		public void onError(UiError e) {
		}
	};
	
	private void doShareToQQ(final Bundle params){
		// QQ分享要在主线程做  
		ThreadManager.getMainHandler().post(new Runnable() {  
		    public void run() { 
		    	
		    	// A new Tencent instance is created on every share, inside the posted Runnable so
		    	// the call runs on the main thread.
		    	Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", ShareDownloadPic.this);
				mTencent.shareToQQ(ShareDownloadPic.this, params, qqShareListener);
		    }
		});
	}

	private void shareToFriend(File file) {
		Intent intent = new Intent();
		// Explicit component, so the intent goes straight to that activity and no chooser appears.
		ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
		intent.setComponent(comp);
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		startActivity(intent);
	}
	
	/**
	 * Takes varargs and sends every file as one ACTION_SEND_MULTIPLE list; the click handler
	 * passes a single file, giving a one-element list.
	 */
	private void shareToTimeLine(File... files) {
		Intent intent = new Intent();
		ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
		intent.setComponent(comp);
		intent.setAction(Intent.ACTION_SEND_MULTIPLE);
		intent.setType("image/*");
		// Extra caption text sent with the images under the key "Kdescription".
		intent.putExtra("Kdescription", "克拉玛依交警app");
		ArrayList<Uri> imageUris = new ArrayList<Uri>();
		for (File f : files) {
			imageUris.add(Uri.fromFile(f));
		}
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
		startActivity(intent);
	}
	
	/**
	 * Flags 0 ask only for basic package info; NameNotFoundException is the only path that yields
	 * false.
	 */
	private boolean isPkgInstalled(String pkgName) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = this.getPackageManager().getPackageInfo(pkgName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}
		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}
	/**
	 * Captures the decor view's drawing cache and crops off the status bar. With rect.top 60 and a
	 * 1080x1920 display, the bitmap is 1080x1860, taken from y=60.
	 */
	public Bitmap myShot(Activity activity) {
        View view = activity.getWindow().getDecorView();//(获取当前屏幕截屏)
        view.buildDrawingCache();
        Rect rect = new Rect();
        // The visible frame's top edge gives the status bar height used as the crop offset.
        view.getWindowVisibleDisplayFrame(rect);
        // 状态栏高度
        int statusBarHeights = rect.top;
        Display display = activity.getWindowManager().getDefaultDisplay();
        // 获取屏幕宽和高
        int widths = display.getWidth();
        int heights = display.getHeight();
        view.setDrawingCacheEnabled(true);
        // The crop size comes from the display, not the view. A cache smaller than the display
        // would make createBitmap throw, which the click handlers catch.
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(), 0,
        statusBarHeights,widths, heights - statusBarHeights);
        view.destroyDrawingCache();
        return bmp;
    }
	/**
	 * Whatever dirName is passed, the file goes under the fixed /khl/image/cacheFile path, which
	 * is the path both WeChat handlers read back. An existing shot.png is overwritten with the
	 * new shot.
	 */
	private void saveToSD(Bitmap bmp,String dirName,String fileName)throws IOException{/*将图片以PNG格式存入/khl/image/cacheFile目录下的fileName文件中，文件已存在时覆盖*/
    // When external storage is not mounted, nothing is written and no error reaches the caller.
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
          File dir = new File(Environment.getExternalStorageDirectory()+"/khl/image/cacheFile");/*创建目录*/
          if (!dir.exists()) {

                 dir.mkdirs();

             }

             File file = new File(Environment.getExternalStorageDirectory()+"/khl/image/cacheFile/"+fileName);
          
             if (!file.exists()) {

              file.createNewFile();

             }

              try {
            	  FileOutputStream fos = new FileOutputStream(file);
                  if(fos!=null){
                	  // PNG is lossless, so the quality argument 100 has no effect on the output.
                	  bmp.compress(Bitmap.CompressFormat.PNG,100,fos);
                      fos.flush();
                      fos.close();
                  } 

             } catch (FileNotFoundException e) {

                 e.printStackTrace();

             } catch (IOException e) {

                 e.printStackTrace();

             }

    }

	}
	@Override
	protected void dataHandle(Object data) {
		
	}
	
}
