/*
 * A search screen for consultation entries that shows paged results in a pull-to-refresh list. A
 * keyword from AskSearchView or a pull-down resets pageIndex to 1 and calls search. Scrolling up
 * for more calls search again only while the last response said a next page exists. Each response
 * closes the refresh indicators, appends its items through appendItems (where page 1 clears the
 * adapter first) and then advances paging in updatePaging. Successful responses store the refresh
 * time in seconds under cacheKey, and that value is read back to label the header.
 */
package com.drabetro.cloud.askpoliticsaccount.activities;

import android.os.Bundle;
import android.view.View;

import base.app.module.ask.adapters.ConsultSearchAdapter;
import base.app.module.report.ReportUtils;

import com.cj.yun.xianning.R;
import com.drabetro.cloud.askpoliticsaccount.view.AskSearchView;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.consult.entity.ConsultListDataEntity;
import com.drabetro.cloud.consult.entity.ConsultNewsItem;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.zt.player.RecyclerViewVideoOnScrollListener;

import java.util.List;

public class AskSearchActivity extends BaseFragmentActivity implements AskSearchView
        .SearchListener, PullToRefreshBases.OnRefreshListener<RecyclerViewWithHeaderFooter>,
        BaseRecyclerViewAdapter.OnItemClickListener {
    /**
     * The preference key under which the time of the last successful refresh is stored, in
     * seconds.
     */
    protected String cacheKey;
    private LoadingView loadingView;
    private AskSearchView searchView;
    private ConsultSearchAdapter searchAdapter;
    private PullToRefreshRecyclerView refreshView;
    private RecyclerViewWithHeaderFooter recyclerView;
    private long lastUpdateTime = 0;
    /**
     * Copied from the last non-empty response and false until then. Pulling up before any results
     * therefore only closes the indicators.
     */
    private boolean hasNextPage;
    /**
     * Starts at 1, and again at each new search or pull-down. It moves forward after a page that
     * reports a next page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Only the latest search request is kept in this field, and that one is cancelled in
     * onDestroy.
     */
    private OpenCmsClient searchRequest;
    /**
     * Empty until the first search, so a pull-down or a retry before then searches with an empty
     * string.
     */
    private String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.ask_searck_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        cacheKey = "ask_my_search_list";
        lastUpdateTime = XmlUtils.getInstance(activity).getKeyLongValue(cacheKey, 0);
    }

    @Override
    protected void afterViewInit() {
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                // A retry repeats the current keyword at the current pageIndex.
                search(keyword);
            }
        });
        // refreshView is assigned in initView, so the label is set here behind a null check.
        // Stored seconds are multiplied by 1000 for the formatter, so 90 s becomes 90,000 ms.
        lastUpdateTime = XmlUtils.getInstance(activity).getKeyLongValue(cacheKey, 0);
        if (refreshView != null) {
            String label = TimerUtils.formatFreshDateTime(lastUpdateTime * 1000);
            refreshView.setLastUpdatedLabel(label);
        }
    }

    @Override
    protected void initView() {
        loadingView = (LoadingView) findView(R.id.ask_politics_loading_view);
        loadingView.setLoadingViewBackgroundColor(getResources().getColor(R.color.color_ffffff));
        refreshView = (PullToRefreshRecyclerView) findView(R.id.ask_politics);
        refreshView.setFooterBackgroundColor(getResources().getColor(R.color.color_ffffff));
        recyclerView = refreshView.getRefreshableView();
        refreshView.setPullLoadEnabled(false);
        refreshView.setScrollLoadEnabled(true);
        refreshView.setOnRefreshListener(this);
        refreshView.setOnScrollListener(new RecyclerViewVideoOnScrollListener
                (recyclerView, imageLoader, true, true));
        searchAdapter = new ConsultSearchAdapter(activity);
        searchAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(searchAdapter);
        findView(R.id.pull_to_refresh_header_content).setBackgroundColor(getResources().getColor
                (R.color.color_f4f4f4));
        findView(R.id.pull_to_load_footer_content).setBackgroundColor(getResources().getColor
                (R.color.color_f4f4f4));
        searchView = (AskSearchView) findView(R.id.search_view);
        searchView.setSearchViewListener(this);
        searchView.bindRecyclerView(recyclerView, searchAdapter);
    }


    @Override
    public void onSearch(String keyWord) {
        keyword = keyWord;
        // Resetting to page 1 makes the first response replace the list instead of appending to
        // it.
        pageIndex = 1;
        search(keyword);
    }

    @Override
    public void onSearchCancel() {

    }

    @Override
    public void onSearchClear() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter>
                            refreshView) {
        pageIndex = 1;
        search(keyword);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter>
                          refreshView) {
        // When no next page is known, both indicators close and the footer is told there is
        // nothing more to load.
        if (hasNextPage) {
            search(keyword);
        } else {
            this.refreshView.onPullDownRefreshComplete();
            this.refreshView.onPullUpRefreshComplete();
            this.refreshView.setHasMoreData(false);
        }
    }

    @Override
    public void onClick(View v) {

    }

    private void search(final String text) {
        searchRequest = CTMediaCloudRequest.getInstance()
                .requestConsultSearchList(pageSize, pageIndex, text, ConsultListDataEntity.class, new
                        CmsSubscriber<ConsultListDataEntity>(this) {
                    @Override
                    public void onSuccess(ConsultListDataEntity entity) {
                        // The refresh time is saved on any successful response, even an empty one.
                        loadingView.stopLoading();
                        finishRefresh(true);
                        if (entity == null || entity.getData() == null || entity.getData()
                                .size() == 0) {
                            // Empty data shows the empty view only on the first page; on later
                            // pages the list stays as it is.
                            if (pageIndex == 1) {
                                loadingView.showEmptyView();
                            }
                            return;
                        }
                        // appendItems must run before updatePaging, because it checks pageIndex ==
                        // 1 to clear the adapter and updatePaging may already move pageIndex on.
                        // For example, a new search gets page 1 with nextpage true, so the list is
                        // cleared and filled and pageIndex becomes 2 for the next load.
                        appendItems(entity.getData());
                        updatePaging(entity);
                    }

                    @Override
                    public void onFailure(String msg) {
                        finishRefresh(false);
                        // A failure on a later page keeps the loaded items on screen. Only a
                        // first-page failure shows the failed view, whose click retries the
                        // search.
                        if (pageIndex == 1) {
                            loadingView.showFailedView();
                        }
                    }
                });
    }

    private void finishRefresh(boolean isSave) {
        // Closes both indicators, whichever one started the request.
        refreshView.onPullDownRefreshComplete();
        refreshView.onPullUpRefreshComplete();
        if (isSave) {
            saveRefreshTime();
        }
    }

    private void updatePaging(ConsultListDataEntity entity) {
        // For example, nextpage false on page 3 keeps pageIndex at 3 and marks that there is no
        // more data. Later pull-ups then stop in onPullUpToRefresh without sending a request.
        hasNextPage = entity.isNextpage();
        if (hasNextPage) {
            pageIndex += 1;
        }
        if (!hasNextPage) {
            refreshView.setHasMoreData(false);
        }
    }

    private void appendItems(List<ConsultNewsItem> items) {
        if (items == null) return;
        if (pageIndex == 1) {
            searchAdapter.clear();
        }
        searchAdapter.appendList(items);
    }

    private void saveRefreshTime() {
        // The label is built from milliseconds while the stored value is whole seconds, so 90,500
        // ms is stored as 90.
        String label = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
        lastUpdateTime = System.currentTimeMillis() / 1000;
        XmlUtils.getInstance(activity).saveKey(cacheKey, lastUpdateTime);
        refreshView.setLastUpdatedLabel(label);
    }

    @Override
    public void onItemClick(int position, View view) {
        // Ignores clicks when the adapter holds no items; otherwise position is used directly as
        // an index into the adapter list.
        if (searchAdapter == null || searchAdapter.getList() == null || searchAdapter.getList
                ().size() <= 0) {
            return;
        }
        ConsultNewsItem item = searchAdapter.getList().get(position);
        // Marks the item read in memory before opening it. The click report id is PLATFORM
        // followed by the content id.
        item.setIsReaded(1);
        ReportUtils.reportClick(activity, view, "PLATFORM" + item.getContentid());
        base.app.module.consult.ConsultNavigator.open(activity, item.getUrl(),
                item.getTitle(), item.getThumb());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the latest search held in searchRequest; earlier requests had already been
        // replaced in that field.
        cancelApiRequest(searchRequest);
    }
}
