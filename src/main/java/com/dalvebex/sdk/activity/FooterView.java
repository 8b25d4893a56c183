/*
 * A LinearLayout that wraps the inflated xml_load_more layout. setStatus toggles its progress bar
 * and text button to show a load-more, loading or network-error footer. It starts in MORE, and
 * getStatus returns the last value passed in.
 */
package com.dalvebex.sdk.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvebex.business.R;

//显示更多的底部视图
public class FooterView extends LinearLayout{

	public static final int HIDE = 0;//隐藏
	public static final int MORE = 1;//加载更多
	public static final int LOADING = 2;//正在加载
	public static final int BADNETWORK = 3;//网络错误
	public static final int NODISPLAY = 4;//不显示
	private Context mContext;
	private View loadMoreView;//显示的视图布局的view
	private ProgressBar progressBar;//进度条
	private TextView btn;//按钮
	private int curStatus;//显示状态

	public FooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}
	public FooterView(Context context) {
		super(context);
		mContext = context;
		init();
	}
	
	private void init(){
		loadMoreView=LayoutInflater.from(mContext).inflate(R.layout.xml_load_more, null);
		progressBar=(ProgressBar)loadMoreView.findViewById(R.id.load_more_pb);
		btn=(TextView)loadMoreView.findViewById(R.id.load_more_btn);
		LinearLayout.LayoutParams params=new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity=Gravity.CENTER;
		
		addView(loadMoreView,params);
		setStatus(MORE);
	}
	@Override
	public void setOnClickListener( android.view.View.OnClickListener onClickListener) {
		btn.setOnClickListener(onClickListener);
	}
	
	public void setStatus(int status){
		curStatus=status;
		switch (status) {
		// HIDE uses GONE, which frees the footer's space, while NODISPLAY uses INVISIBLE and keeps
		// it.
		case HIDE:
			loadMoreView.setVisibility(View.GONE);
			break;
		case MORE:
			loadMoreView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			btn.setVisibility(View.VISIBLE);
			break;
		case LOADING:
			progressBar.setVisibility(View.VISIBLE);
			btn.setVisibility(View.GONE);
			loadMoreView.setVisibility(View.VISIBLE);
			break;
		// BADNETWORK shows the same views as MORE, and the button text is left as it is.
		case BADNETWORK:
			progressBar.setVisibility(View.GONE);
			btn.setVisibility(View.VISIBLE);
			loadMoreView.setVisibility(View.VISIBLE);
			break;
	    case NODISPLAY:
			loadMoreView.setVisibility(View.INVISIBLE);
			break;
		// An unknown status is still stored in curStatus but changes no view.
		default:
			break;
		}
	}
	public int getStatus(){
		return curStatus;
	}
}
