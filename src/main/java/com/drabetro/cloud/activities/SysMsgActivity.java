/*
 * Shows system messages for the member id from AccountUtils in a pull-to-refresh list, fetched 20
 * per page through CTMediaCloudRequest.requestSysMsgData. afterViewInit restores the last-refresh
 * label from stored preferences and starts the first load. Pull-down resets to page 1; pull-up
 * requests the current pageNum. loadData shares pageNum and firstLoad with its callbacks: before
 * the first success, responses drive the full-screen loading, empty and failed states, while later
 * ones only end the gestures. updatePaging advances pageNum and turns load-more off on the last
 * page.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;

import app.ui.list.adapters.SysMsgAdapter;

import com.cj.yun.xianning.R;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.SysMsgListEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import java.util.List;

public class SysMsgActivity extends BaseActivity implements PullToRefreshBases.OnRefreshListener<RecyclerViewWithHeaderFooter>,
        LoadingView.OnFailedClickListener, BaseRecyclerAdapter.OnItemClickListener {
    private TitleView titleView;
    private PullToRefreshRecyclerView refreshView;
    /**
     * Next page to request. It is set to 1 on first load and on pull-down, and only updatePaging
     * advances it.
     */
    protected int pageNum = 1;
    protected int pageSize = 20;
    private RecyclerViewWithHeaderFooter listView;
    private SysMsgAdapter adapter;
    private LoadingView loadingView;
    /**
     * Cleared only by a successful response, so after a failed first load, retries still use the
     * full-screen loading and failed views.
     */
    private boolean firstLoad = true;
    /**
     * Seconds since the epoch of the last successful load, persisted under SYS_MSG_REFRESH_KEY.
     */
    private long lastRefreshTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys_msg;
    }

    @Override
    protected void initData(Bundle bundle) {
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findView(R.id.titleView);
        refreshView = (PullToRefreshRecyclerView) findView(R.id.pullRefresh);
        loadingView = (LoadingView) findView(R.id.loadingView);
        titleView.setTitleRes(R.string.sys_msg);
        listView = refreshView.getRefreshableView();
        refreshView.setOnRefreshListener(this);
        refreshView.setPullLoadEnabled(true);
        refreshView.setPullRefreshEnabled(true);
        // Load-more happens only by pulling, not by scrolling to the end.
        refreshView.setScrollLoadEnabled(false);
        adapter = new SysMsgAdapter(this);
        adapter.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        loadingView.setFailedClickListener(this);
    }

    /**
     * Ends both gestures, whichever one started the load; only a success records a new refresh
     * time.
     */
    private void finishRefresh(boolean success) {
        refreshView.onPullDownRefreshComplete();
        refreshView.onPullUpRefreshComplete();
        if (success) {
            saveRefreshTime();
        }
    }

    private void saveRefreshTime() {
        String currentTime = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
        // Stored in seconds; afterViewInit multiplies it by 1000 to get milliseconds back for
        // formatting.
        lastRefreshTime = System.currentTimeMillis() / 1000;
        XmlUtils.getInstance(this).saveKey("SYS_MSG_REFRESH_KEY", lastRefreshTime);
        refreshView.setLastUpdatedLabel(currentTime);
    }

    @Override
    protected void afterViewInit() {
        // Defaults to 0 when no load has succeeded yet; that 0 is still formatted into the label.
        lastRefreshTime = XmlUtils.getInstance(this).getKeyLongValue("SYS_MSG_REFRESH_KEY", 0L);
        String currentTime = TimerUtils.formatFreshDateTime(lastRefreshTime * 1000);
        refreshView.setLastUpdatedLabel(currentTime);
        loadData();
    }

    @Override
    public void onClick(View view) {

    }

    private void loadData() {
        // Skips the request while loadingView reports loading, so a tap or pull during a
        // full-screen load does not start a second request.
        if (loadingView.isLoading()) {
            return;
        }
        if (firstLoad) {
            pageNum = 1;
            loadingView.showLoading();
        } else {
            // After the first success the overlay is hidden, and the pull gesture's indicator
            // stays until finishRefresh.
            loadingView.setVisibility(View.GONE);
        }
        CTMediaCloudRequest.getInstance().requestSysMsgData(AccountUtils.getMemberId(this),
                pageNum, pageSize, SysMsgListEntity.class,new CmsSubscriber<SysMsgListEntity>(this) {
                            @Override
                            public void onSuccess(SysMsgListEntity sysMsgListEntity) {
                                finishRefresh(true);
                                if (sysMsgListEntity == null || sysMsgListEntity.getData() == null || sysMsgListEntity.getData().size() == 0) {
                                    // An empty first load shows the empty state; an empty later
                                    // page leaves the current list in place.
                                    if (firstLoad) {
                                        loadingView.showEmpty();
                                    } else {
                                        loadingView.hideLoading();
                                    }
                                } else {
                                    loadingView.hideLoading();
                                    List<SysMsgListEntity.Data> list = sysMsgListEntity.getData();
                                    // the page is checked before updatePaging advances it
                                    boolean firstPage = pageNum == 1;
                                    updatePaging(sysMsgListEntity);
                                    if (firstPage) {
                                        adapter.setList(list);
                                    } else {
                                        adapter.appendList(list);
                                    }
                                }
                                firstLoad = false;
                            }

                            @Override
                            public void onFailure(String t) {
                                finishRefresh(false);
                                // A failed later load keeps the list visible; pageNum is
                                // unchanged, so the next pull-up requests the same page again.
                                if (firstLoad) {
                                    loadingView.showFailed();
                                } else {
                                    loadingView.hideLoading();
                                }
                            }
                        });
    }

    @Override
    public void onItemClick(int position, View view) {

    }


    @Override
    public void onFailedClick() {
        loadData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
        // Forces a replace, because firstPage in onSuccess will be true.
        pageNum = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
        loadData();
    }

    protected void updatePaging(SysMsgListEntity bean) {
        // For example, current page 1 of 3 moves pageNum to 2 and keeps load-more on. Page 3 of 3
        // leaves pageNum unchanged and disables pull-up loading.
        if (bean.getCurrent_page() < bean.getTotal_page()) {
            pageNum++;
            refreshView.setHasMoreData(true);
            refreshView.setPullLoadEnabled(true);
        } else {
            refreshView.setHasMoreData(false);
            refreshView.setPullLoadEnabled(false);
        }
    }
}
