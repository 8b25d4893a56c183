/*
 * Plays a video whose address and description arrive as the "url" and "description" intent extras,
 * inside a container that is made square on wider screens. onCreate runs bindData before playVideo
 * because playVideo parses strVideoPath, which bindData fills from the intent. A loading view
 * stays on screen until the player is prepared, and then onPreparedListener swaps it for the
 * content view. Playback errors and the end of the video are reported by toasts.
 */
package com.dalvebex.business.safetypublicity.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.dalvebex.business.R;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.util.StringUtil;

public class SafetyPublicityDetail extends ListActivity{

	private TextView title_k;
	private String strVideoPath = "";
	private String description;
	private VideoView videoView;
	private LinearLayout linear_sp_bg;
	private TextView tv_sm;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_safetypublicity_detail);
		bindData();
		playVideo();
	}
	
	public void back_bt(View view) {
		finish();
	}

	@Override
	protected void bindData() {
		title_k = (TextView) findViewById(R.id.title_k);
		title_k.setText("视频学习");
		linear_sp_bg = (LinearLayout) findViewById(R.id.linear_sp_bg);
		WindowManager wm = this.getWindowManager();   
	    // Screen width in pixels. At 480 or more the container gets equal width and height, so a
	    // 720-pixel-wide screen yields a 720 x 720 box. Narrower screens keep the layout's own
	    // size.
	    int width = wm.getDefaultDisplay().getWidth();   
	    if(width>=480){
	    	ViewGroup.LayoutParams lp = linear_sp_bg.getLayoutParams();
	        lp.width = width;
	        lp.height = width;
	        linear_sp_bg.setLayoutParams(lp);
	    }
	    tv_sm = (TextView) findViewById(R.id.tv_sm);
		Intent it = getIntent();
		strVideoPath = it.getStringExtra("url");
		description = it.getStringExtra("description");
		// A missing or empty description shows a fixed placeholder text instead.
		if(StringUtil.isEmpty(description)){
			tv_sm.setText("无说明");
		}else{
			tv_sm.setText(description);
		}
	}

	@Override
	protected void bindListener() {
		
	}
	
	private void playVideo() {  
        final Uri uri = Uri.parse(strVideoPath);  
        videoView = (VideoView) findViewById(R.id.video_view);  
        //使用MediaController 控制媒体播放.  
        videoView.setMediaController(new MediaController(this));  
        videoView.setVideoURI(uri);  
        videoView.setOnPreparedListener(onPreparedListener);
        // start() is called before the player is prepared. VideoView holds the request and begins
        // playback once preparation has finished.
        videoView.start();   
        videoView.requestFocus();  
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Toast.makeText(SafetyPublicityDetail.this, "视频无法播放！", Toast.LENGTH_SHORT).show();
				// Returning true marks the error as handled. This suppresses the default error
				// dialog and keeps the completion listener from firing for this failure.
				return true;
			}
		});
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				Toast.makeText(SafetyPublicityDetail.this, "视频结束！", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener(){
        public void onPrepared(MediaPlayer mp){
        	View loading_layout = findViewById(R.id.loading_layout);
        	View relative_content = findViewById(R.id.relative_test);
        	relative_content.setVisibility(View.VISIBLE);
        	loading_layout.setVisibility(View.GONE);
        }
    };

	@Override
	protected void sendRequest() {
		
	}

	@Override
	protected void dataHandle(Object object) {
		
	}
}
