/*
 * Shows dictionary entries in a grid, one page at a time. onCreate runs initViews, bindData and
 * bindListener in that order, because the later two need the grid and adapter that initViews
 * creates. bindData restarts at page 1, and tapping the adapter's footer asks for the next page.
 * dataHandle appends each reply to the adapter's list, updates the Page totals and sets whether
 * more pages remain.
 */
package com.dalvebex.business.dict.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.dalvebex.business.R;
import com.dalvebex.business.dict.adapter.DictDataAdapter;
import com.dalvebex.sdk.activity.BaseView;
import com.dalvebex.sdk.activity.FooterView;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.base.Page;
import com.dalvebex.sdk.response.ResListData;

import java.util.HashMap;
import java.util.Map;

public class DictActivity extends ListActivity {

    /**
     * Shared by loadMoreData and dataHandle: it holds the page number to ask for and the total
     * count that hasMore is decided from.
     */
    private Page page = new Page(6);

    private GridView dataView;
    private DictDataAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dict_activity);
        initViews();
        bindData();
        bindListener();
    }

    @Override
    public void initViews() {
        super.initViews();
        dataView = (GridView) findViewById(R.id.archives_main_grid);
        adapter = new DictDataAdapter(mContext, this);
    }

    @Override
    protected void bindData() {
        setViewType(BaseView.ViewFlag.LOADING, BaseView.ViewType.BASE);
        page.setPageNo(1);
        sendRequest();
        adapter.getList().clear();
        dataView.setAdapter(adapter);
    }

    @Override
    protected void bindListener() {
        adapter.setFooterViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setFooterViewStatus(FooterView.LOADING);
                if (mRefreshItem != null) {
                    mRefreshItem.setVisible(false);
                }
                loadMoreData();
            }
        });
    }

    /**
     * Moves to the next page before requesting, e.g. from 1 to 2; only bindData puts it back to 1.
     */
    public void loadMoreData() {
        page.setPageNo(page.getPageNo() + 1);
        sendRequest();
    }

    @Override
    public void sendRequest() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("vknowId", "14");
        params.put("vstartIndex", "1");
        params.put("vendIndex", "2");
    }

    /**
     * refresh finish
     */
    public void onRefreshFinish() {
        // cursor to top
        dataView.setSelection(0);
        dataView.smoothScrollToPosition(0);
    }

    @Override
    protected void dataHandle(Object data) {
        setViewType(BaseView.ViewFlag.NONE, BaseView.ViewType.BASE);

        ResListData resData = (ResListData) data;
        // remove(null) drops only the first null, which is the placeholder added at the end of the
        // previous batch, so new items go in before it is added back last.
        if (adapter.getList().contains(null)) {
            adapter.getList().remove(null);
        }
        adapter.getList().addAll(resData.getList());
        page.setTotalCount(resData.getTotal());

        if (page.hasMore()) {
            adapter.setHaveMore(true);
        } else {
            adapter.setHaveMore(false);
        }
        adapter.getList().add(null);

        adapter.notifyDataSetChanged();
    }
}
