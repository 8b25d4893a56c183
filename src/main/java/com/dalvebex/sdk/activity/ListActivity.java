/*
 * Adds the state views used by list screens on top of BaseBusinessActivity. These are a base panel
 * with loading and retry layouts, a load-more footer inflated from xml_load_more, and a progress
 * dialog for operations. setViewType sends a ViewFlag to the handler for the chosen ViewType. In
 * the base and load-more cases, LOADING hides the refresh menu item while TRY and NONE show it
 * again. initViews must run after a layout with base_view and its children is set, and before any
 * setViewType call.
 */
package com.dalvebex.sdk.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvebex.business.R;
import com.dalvebex.sdk.activity.BaseView.ViewFlag;
import com.dalvebex.sdk.activity.BaseView.ViewType;

public abstract class ListActivity extends BaseBusinessActivity {

	protected View mBaseView; //主要的布局
	protected View mLoadingLayout;//加载的布局
	protected View mRetryLayout;//重试的布局显示
	protected ImageButton mRetryBtn;//重试按钮 
	protected TextView mRetryText;//重试文字

	protected Context mContext;
	protected MenuItem mSearchItem; //搜索
	protected MenuItem mRefreshItem;//哪里打开页面的刷新界面标示

	protected View mLoadMoreView;//显示的更多的布局
	protected TextView mLoadMoreBtn;//更多的按钮
	protected ProgressBar mLoadMorePB;
	protected int mVisibleItemCount;//第几条
	protected int mVisibleLastIndex = 0;//最后一条

	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// mContext is set only after super.onCreate returns, so code run from
		// BaseActivity.onCreate sees it as null.
		mContext = this;
	}

	@Override
	protected void initViews() {
		mBaseView = findViewById(R.id.base_view);
		mLoadingLayout = mBaseView.findViewById(R.id.loading_layout);
		mRetryLayout = mBaseView.findViewById(R.id.retry_layout);
		mRetryBtn = (ImageButton) mBaseView.findViewById(R.id.retry_btn);
		mRetryBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The retry button only switches the base panel to loading. It sends no request
				// itself.
				setViewType(ViewFlag.LOADING, ViewType.BASE);
			}
		});
		mRetryText = (TextView) mBaseView.findViewById(R.id.retry_text);

		mLoadMoreView = LayoutInflater.from(mContext).inflate(
				R.layout.xml_load_more, null);
		mLoadMoreBtn = (TextView) mLoadMoreView.findViewById(R.id.load_more_btn);
		mLoadMoreBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setViewType(ViewFlag.LOADING, ViewType.LOAD_MORE);
			}
		});
		mLoadMorePB = (ProgressBar) mLoadMoreView.findViewById(R.id.load_more_pb);
	}

	protected void setViewType(ViewFlag viewFlag, ViewType viewType) {
			// A null viewType matches no branch and changes nothing.
			if (viewType == ViewType.BASE) {
				setBaseView(viewFlag);
			} else if (viewType == ViewType.LOAD_MORE) {
				setLoadMoreView(viewFlag);
			} else if (viewType == ViewType.OPERATE_RESULT) {
				setOperateView(viewFlag);
			}

	}

	protected void setBaseView(ViewFlag viewFlag) {

		if (viewFlag == ViewFlag.LOADING) {
			mBaseView.setVisibility(View.VISIBLE);
			mLoadingLayout.setVisibility(View.VISIBLE);
			mRetryLayout.setVisibility(View.GONE);
			// mRefreshItem may be null, so each branch checks it before toggling.
			if (mRefreshItem != null) {
				mRefreshItem.setVisible(false);
			}
		} else if (viewFlag == ViewFlag.TRY) {
			mBaseView.setVisibility(View.VISIBLE);
			mLoadingLayout.setVisibility(View.GONE);
			mRetryLayout.setVisibility(View.VISIBLE);
			if (mRefreshItem != null) {
				mRefreshItem.setVisible(true);
			}
		} else if (viewFlag == ViewFlag.NONE) {
			// NONE hides the whole base panel, including its loading and retry layouts.
			mBaseView.setVisibility(View.GONE);
			if (mRefreshItem != null) {
				mRefreshItem.setVisible(true);
			}
		}
	}

	private void setLoadMoreView(ViewFlag viewFlag) {

		if (viewFlag == ViewFlag.LOADING) {
			mLoadMoreView.setVisibility(View.VISIBLE);
			mLoadMoreBtn.setVisibility(View.GONE);
			mLoadMorePB.setVisibility(View.VISIBLE);
			if (mRefreshItem != null) {
				mRefreshItem.setVisible(false);
			}
		} else if (viewFlag == ViewFlag.TRY) {
			mLoadMoreView.setVisibility(View.VISIBLE);
			mLoadMoreBtn.setVisibility(View.VISIBLE);
			// TRY shows the button again with the load_more text.
			mLoadMoreBtn.setText(R.string.load_more);
			mLoadMorePB.setVisibility(View.GONE);
			if (mRefreshItem != null) {
				mRefreshItem.setVisible(true);
			}
		} else if (viewFlag == ViewFlag.NONE) {
			mLoadMoreView.setVisibility(View.GONE);
			mLoadMoreBtn.setVisibility(View.GONE);
			mLoadMorePB.setVisibility(View.GONE);
			if (mRefreshItem != null) {
				mRefreshItem.setVisible(true);
			}
		}
	}

	private void setOperateView(ViewFlag viewFlag) {
		if (viewFlag == ViewFlag.LOADING) {
			// The dialog is built once, indeterminate and cancelable, and later LOADING calls show
			// the same instance again.
			if (progressDialog == null) {
				progressDialog = ProgressDialog.show(mContext, null,
						getString(R.string.request_progress_message), true, true);
				progressDialog.setIndeterminateDrawable(getResources()
						.getDrawable(R.drawable.progress_rotate));
			} else {
				progressDialog.show();
			}
			progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						progressDialog.dismiss();
					}
					// Returning true consumes every key, so only Back closes the dialog and other
					// keys are swallowed.
					return true;
				}
			});
		} else if (viewFlag == ViewFlag.TRY) {
			// TRY and NONE dismiss the dialog built by an earlier LOADING call.
			progressDialog.dismiss();
		} else if (viewFlag == ViewFlag.NONE) {
			progressDialog.dismiss();
		}
	}

}
