/*
 * Lists past driving test records, fetched page by page by POSTing the current Page's parameters
 * to the "driveTestList" action under "/app/driveTest". A pull-down or pull-up waits three seconds
 * on a Handler before acting. A refresh clears the list and starts over with a new Page, while a
 * load-more moves to the next page number. Each pull sets a flag and keeps the layout it came
 * from, so dataHandle can later end that pull as succeeded or failed.
 */
package com.dalvebex.business.drivingtest.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.business.R;
import com.dalvebex.business.drivingtest.adapter.DrivingTestHistoryAdapter;
import com.dalvebex.business.drivingtest.entity.DrivingHistoryClass;
import com.dalvebex.business.pulltorefresh.PullToRefreshLayout;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.base.Page;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.RegistData;

import java.util.Map;

/**
 * 功能说明: 驾考模拟历史记录
 *
 */
public class DrivingTestHistory extends ListActivity {

    private ListView listview_driving_test_history;
    private TextView title_k;
    private Page page = new Page(10);
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * The layouts handed to the latest refresh and load-more callbacks, kept so that dataHandle
     * can finish the right one once the reply arrives.
     */
    private PullToRefreshLayout pullToRefreshLayoutT;
    private PullToRefreshLayout pullToRefreshLayoutB;
    /**
     * Each flag is 1 while its pull waits for a reply and is reset to 0 when dataHandle finishes
     * that pull, so each pull is finished once.
     */
    private int refreshFlag;
    private int loadmoreFlage;

    private DrivingTestHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_driving_test_history);
        bindData();
        bindListener();
        // sendRequest runs last, after bindData has created the adapter that the reply is written
        // into.
        sendRequest();
    }

    @SuppressLint("HandlerLeak")
    PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // 下拉刷新操作
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Runs 3000 ms after the pull, on the thread that created the Handler; the new
                    // Page(10) resets paging so the reply refills the emptied list from the start.
                    refreshFlag = 1;
                    adapter.getList().clear();
                    page = new Page(10);
                    sendRequest();
                    pullToRefreshLayoutT = pullToRefreshLayout;
                }
            }.sendEmptyMessageDelayed(0, 3000);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // 加载操作
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    pullToRefreshLayoutB = pullToRefreshLayout;
                    loadmoreFlage = 1;
                    // Only the page number moves on, e.g. from 1 to 2; items already shown stay
                    // and the reply is appended after them.
                    page.setPageNo(page.getPageNo() + 1);
                    sendRequest();
                }
            }.sendEmptyMessageDelayed(0, 3000);
        }
    };

    public void back_bt(View view) {
        this.finish();
    }

    @Override
    protected void bindData() {
        title_k = (TextView) findViewById(R.id.title_k);
        title_k.setText("历史记录");

        listview_driving_test_history = (ListView) findViewById(R.id.listview_driving_test_history);
        adapter = new DrivingTestHistoryAdapter(mContext, this);
        listview_driving_test_history.setAdapter(adapter);

        /**
         * listview下拉刷新
         */
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        pullToRefreshLayout.setrefreshShow(false);
        pullToRefreshLayout.setOnRefreshListener(refreshListener);
        pullToRefreshLayout.setloadmoreShow(true);

    }

    @Override
    protected void bindListener() {

    }

    @SuppressWarnings("unchecked")
    @Override
    protected void sendRequest() {
        Map<String, String> params = page.getPageParamsTo();
        DataDao.getInstance().requestData(DrivingTestHistory.this, handler,
                ResultDataMethod.OBJECT, "/app/driveTest", "driveTestList", params,
                RequestMethod.POST, RegistData.class);
    }

    @Override
    protected void dataHandle(Object data) {
        if (data != null) {
            @SuppressWarnings("rawtypes")
            RegistData registData = new RegistData((RegistData) data, DrivingHistoryClass.class, null);
            // 数据
            if (registData.getDataList() != null && registData.getDataList().size() > 0) {
                // A non-empty list ends any pending pull as succeeded and resets its flag, so the
                // failure block at the end of the method does not fire.
                if (refreshFlag == 1) {
                    refreshFlag = 0;
                    pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                if (loadmoreFlage == 1) {
                    loadmoreFlage = 0;
                    pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }

                // The single null is removed before appending and added back afterwards, so it
                // stays last; haveMore is set to false on every batch.
                if (adapter.getList().contains(null)) {
                    adapter.getList().remove(null);
                }
                adapter.getList().addAll(registData.getDataList());
                adapter.setHaveMore(false);
                adapter.getList().add(null);
                adapter.notifyDataSetChanged();
            } else if (registData.getDataList() != null && registData.getDataList().size() == 0) {
                // An empty list still ends the pending pull as succeeded, keeps the items already
                // shown and tells the user there is no more data.
                if (refreshFlag == 1) {
                    refreshFlag = 0;
                    pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                if (loadmoreFlage == 1) {
                    loadmoreFlage = 0;
                    pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                Toast.makeText(mContext, "没有更多数据了!", Toast.LENGTH_SHORT).show();
            }
        }
        // A failed request or a reply without a list ends the pending pull as failed.
        if (refreshFlag == 1) {
            refreshFlag = 0;
            pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.FAIL);
        }
        if (loadmoreFlage == 1) {
            loadmoreFlage = 0;
            pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.FAIL);
        }
    }
}
