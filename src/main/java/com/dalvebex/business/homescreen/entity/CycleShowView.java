/*
 * A carousel that inflates a pager and a row of dots, fills them in setData, and turns pages on a
 * main-thread Handler. setData builds one ImageView and one dot per URL and installs a new
 * adapter; the page-change listener then moves the focused dot to the selected index. startPlay
 * sets playing and schedules playTask, which moves one page forward every PLAY_DELAY ms, wrapping
 * from the last page to the first, and then schedules itself again. Detaching from the window
 * removes the task, and reattaching schedules it again only if playing was set.
 */
package com.dalvebex.business.homescreen.entity;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dalvebex.business.R;
import com.dalvebex.business.main.adapter.MyPagerAdapter1;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图: one picture per URL in a pager, a dot per picture below it, turning to the next
 * picture every few seconds once started. Tapping a picture reports its index.
 */
public class CycleShowView extends FrameLayout {

	/**
	 * Milliseconds between automatic turns, and also the wait before the first turn after starting
	 * or reattaching.
	 */
	private static final long PLAY_DELAY = 3000;

	private ViewPager cycle_viewPager;
	private LinearLayout dot_layout;
	private ArrayList<View> imageViews = new ArrayList<View>();
	private List<ImageView> dots = new ArrayList<ImageView>();
	private MyPageOnClickItemListener myPageOnClickItemListener;
	private boolean playing;
	private Handler handler = new Handler();

	private Runnable playTask = new Runnable() {
		@Override
		public void run() {
			// With zero or one picture nothing turns, but the task still reschedules itself, so
			// pictures set later start turning. Example: 3 pictures on page 2 gives (2+1)%3 = 0,
			// back to the first.
			if (imageViews.size() > 1) {
				cycle_viewPager.setCurrentItem((cycle_viewPager.getCurrentItem() + 1) % imageViews.size(), true);
			}
			handler.postDelayed(this, PLAY_DELAY);
		}
	};

	public interface MyPageOnClickItemListener {
		void curSelect(int i);
	}

	public CycleShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.pic_cycle_layout, this, true);
		cycle_viewPager = (ViewPager) findViewById(R.id.cycle_viewPager);
		dot_layout = (LinearLayout) findViewById(R.id.dot_layout);
		cycle_viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < dots.size(); i++) {
					dots.get(i).setImageResource(i == position ? R.drawable.dot_focus : R.drawable.dot_unfocus);
				}
			}
		});
	}

	/**
	 * Replaces the pictures with the given URLs, showing the first one.
	 */
	public void setData(String[] urls) {
		imageViews.clear();
		dots.clear();
		dot_layout.removeAllViews();
		for (int i = 0; i < urls.length; i++) {
			// Copied into a final local so each click listener reports its own picture's position.
			final int index = i;
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (myPageOnClickItemListener != null) {
						myPageOnClickItemListener.curSelect(index);
					}
				}
			});
			// Loads with the application context, so the request is tied to the application's
			// lifecycle rather than to the hosting activity.
			Glide.with(getContext().getApplicationContext()).load(urls[i]).into(imageView);
			imageViews.add(imageView);

			ImageView dot = new ImageView(getContext());
			dot.setImageResource(i == 0 ? R.drawable.dot_focus : R.drawable.dot_unfocus);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.leftMargin = 4;
			lp.rightMargin = 4;
			dot_layout.addView(dot, lp);
			dots.add(dot);
		}
		// A new adapter on every call drops the old pages; the first dot was already drawn focused
		// above, so the dots do not depend on a page-selected event.
		cycle_viewPager.setAdapter(new MyPagerAdapter1(imageViews));
	}

	/**
	 * Starts turning the pictures; calling it again restarts the wait.
	 */
	public void startPlay() {
		playing = true;
		// Removing the task first keeps at most one pending playTask, so repeated calls do not
		// make the pictures turn faster.
		handler.removeCallbacks(playTask);
		handler.postDelayed(playTask, PLAY_DELAY);
	}

	public void setMyPageOnClickItemListener(MyPageOnClickItemListener myPageOnClickItemListener) {
		this.myPageOnClickItemListener = myPageOnClickItemListener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (playing) {
			handler.removeCallbacks(playTask);
			handler.postDelayed(playTask, PLAY_DELAY);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the self-rescheduling task so it does not keep running while the view is off the
		// window.
		handler.removeCallbacks(playTask);
		super.onDetachedFromWindow();
	}
}
