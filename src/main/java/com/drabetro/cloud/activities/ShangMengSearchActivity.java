/*
 * Searches shops by keyword through CTMediaCloudRequest.requestRongJunSearch and lists the
 * results, 10 per page, in a pull-to-refresh list. Typing only resets state: it records the
 * keyword, empties the list, sets page back to 1 and toggles the clear button. A request is sent
 * when the keyboard's search action fires, when the failure view is tapped, or when the list is
 * pulled up. The page field is shared by these paths: searchShops picks replace or append by its
 * value and advances it after each non-empty result. Tapping a row opens
 * RongJunShopDetailsActivity with that row's shop id.
 */
package com.drabetro.cloud.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.yun.xianning.R;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.ShangMengBean;
import com.drabetro.cloud.rongjun.code.entity.RongJunSearchBean;
import com.drabetro.cloud.utils.ImageUtils;
import com.drabetro.cloud.utils.LogUtils;
import com.drabetro.cloud.views.DividerItemDecoration;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.zt.player.CTUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商盟搜索
 */

public class ShangMengSearchActivity extends BaseActivity {
    private EditText searchEdit;
    private ImageView deleteButton;
    private RecyclerViewWithHeaderFooter recyclerView;
    private ShopAdapter adapter;
    private LoadingView loadingView;


    /**
     * Next page to request, starting at 1. Typing and the search action reset it; searchShops
     * increments it after each non-empty response.
     */
    private int page = 1;
    /**
     * The last text seen by the watcher, untrimmed. Retry and load-more requests use it.
     */
    private String keyword = "";
    private List<ShangMengBean> items = new ArrayList<>();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                items.clear();
            }
        }
    };

    /**
     * Requests one page for the keyword. The page argument picks what is fetched, while the page
     * field picks how the result is applied. An empty keyword clears the list without sending a
     * request. Only calls that are not load-more show the loading overlay.
     */
    private void searchShops(String keyword, int page, int pageSize, final boolean isLoadMore) {
        if (TextUtils.isEmpty(keyword)) {
            adapter.getList().clear();
            adapter.notifyDataSetChanged();
        } else {
            if (!isLoadMore) {
                loadingView.showLoading();
            }
            CTMediaCloudRequest.getInstance().requestRongJunSearch(RongJunSearchBean.class, keyword, page, pageSize,
                    new CmsSubscriber<RongJunSearchBean>(getApplicationContext()) {
                        @Override
                        public void onSuccess(RongJunSearchBean result) {
                            loadingView.hideLoading();
                            LogUtils.e(BaseActivity.TAG, "onSuccess --rongJunDataList--");
                            if (result != null && result.getList() != null
                                    && result.getList().size() > 0) {
                                // The page field decides here, not the argument: 1 replaces the
                                // list and anything higher appends. For example, after a first
                                // search the field is 2, so the next pull-up appends and moves it
                                // to 3.
                                if (ShangMengSearchActivity.this.page == 1) {
                                    adapter.setList(result.getList());
                                } else {
                                    adapter.appendList(result.getList());
                                }
                                ShangMengSearchActivity.this.page++;
                            } else {
                                // An empty first-page result clears the list. An empty load-more
                                // leaves the list as it is and shows a toast instead.
                                if (!isLoadMore)
                                    adapter.setList(new ArrayList<>());
                                else
                                    ToastUtils.show(getApplicationContext(), "没有更多数据了");
                            }
                        }

                        @Override
                        public void onFailure(String t) {
                            // Shows the failure view; tapping it calls searchShops again with the
                            // current keyword and page.
                            loadingView.showFailed();
                            LogUtils.e(BaseActivity.TAG, "onFailure--" + t);

                        }
                    });
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_rongjun_shangmeng_search;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void afterViewInit() {
        // Editing never sends a request. It wipes the results, so an old list does not stay under
        // a changed keyword, and it resets paging so the next search starts from page 1.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                keyword = editable.toString();
                adapter.getList().clear();
                adapter.notifyDataSetChanged();
                page = 1;
                // The clear button is visible only while there is text to clear.
                if (editable.length() > 0) {
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    deleteButton.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initView() {
        searchEdit = (EditText) findView(R.id.et_search_city_name);
        deleteButton = (ImageView)findView(R.id.iv_delete);
        deleteButton.setOnClickListener(this);
        TitleView titleView = (TitleView) findView(R.id.title_view);
        loadingView = (LoadingView) findView(R.id.loadingView);

        titleView.setTitle("崇军商盟");
        PullToRefreshRecyclerView refreshView = (PullToRefreshRecyclerView) findView(R.id.rv_shangmeng_search);
        refreshView.setPullRefreshEnabled(true);
        refreshView.setPullLoadEnabled(true);
        refreshView.setScrollLoadEnabled(true);
        recyclerView = refreshView.getRefreshableView();
        adapter = new ShopAdapter(getApplicationContext());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getApplicationContext(),
                RecyclerView.VERTICAL, R.drawable.devider, CTUtils.dip2px(getApplicationContext(), 15));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);

        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                searchShops(keyword, page, 10, false);
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed; other actions return false, so
                // their default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text is sent, so leading or trailing spaces don't change the
                    // query; an all-space entry becomes empty and just clears the list.
                    String keyword = textView.getText().toString().trim();
                    // Set before the request so that onSuccess treats the response as page 1 and
                    // replaces the list.
                    page = 1;
                    searchShops(keyword, 1, 10, false);
                    return true;
                }
                return false;
            }
        });

        adapter.setOnShopClickListener(new ShopClickListener() {
            @Override
            public void onShopClick(int position, String shopId, View view) {
                Intent intent = new Intent(ShangMengSearchActivity.this, RongJunShopDetailsActivity.class);
                intent.putExtra("shopid", shopId);
                startActivity(intent);
            }
        });

        refreshView.setOnRefreshListener(new PullToRefreshBases.OnRefreshListener<RecyclerViewWithHeaderFooter>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
                LogUtils.e(TAG, "onPullDownToRefresh--");
                // Pull-down does not reload anything; it only ends the refresh gesture.
                refreshView.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
                LogUtils.e(TAG, "onPullUpToRefresh--");
                // The gesture is ended before the request is sent, without waiting for the
                // response. The load-more flag keeps the full-screen overlay hidden.
                refreshView.onPullUpRefreshComplete();
                searchShops(keyword, page, 10, true);
            }
        });

        refreshView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

        });
    }

    @Override
    public void onClick(View view) {
        if(view.getId()== R.id.iv_delete) {
            // Setting empty text fires the watcher, which empties the list, resets paging and
            // hides this button.
            searchEdit.setText("");
        }

    }

    /**
     * Adapter over search result items. It reads dataList, which comes from the
     * BaseRecyclerAdapter base class and is filled through setList and appendList.
     */
    public class ShopAdapter extends com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter<RongJunSearchBean.ListBean> {
        private Context context;
        private ShopClickListener shopClickListener;

        public ShopAdapter(Context context) {
            super(context);
            this.context = context;
        }

        public void setOnShopClickListener(ShopClickListener listener) {
            this.shopClickListener = listener;
        }

        @Override
        public void onBindItemViewHolder(RecyclerViewWithHeaderFooter.BaseViewHolder holder, final int position) {
            // A null item skips the text and image binding but still gets the click listener
            // below.
            if (dataList != null && dataList.size() > 0) {
                RongJunSearchBean.ListBean shopBean = dataList.get(position);
                ShopViewHolder shopViewHolder = (ShopViewHolder) holder;
                if (shopBean != null) {
                    shopViewHolder.titleView.setText(shopBean.getTitle());
                    shopViewHolder.locationView.setText(shopBean.getLocation());
                    shopViewHolder.discountView.setText(shopBean.getDescription());
                    shopViewHolder.countView.setText("服务" + shopBean.getCount() + "次");
                    // Shows the first thumbnail URL. When there is none, null is passed to the
                    // same loader call with the same options.
                    if (shopBean.getThumb() != null && shopBean.getThumb().size() > 0) {
                        ImageUtils.displayImage(shopBean.getThumb().get(0), shopViewHolder.thumbView,
                                ImageOptionsUtils.getListOptions(7));
                    } else {
                        ImageUtils.displayImage(null, shopViewHolder.thumbView,
                                ImageOptionsUtils.getListOptions(7));
                    }
                }
                // The listener is attached on every bind and captures this row's position; it
                // passes no view to the callback.
                if (shopClickListener != null) {
                    shopViewHolder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shopClickListener.onShopClick(position, dataList.get(position).getShopid(), null);
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public RecyclerViewWithHeaderFooter.BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new ShopViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shangmeng_search,
                    parent, false));
        }

        class ShopViewHolder extends RecyclerViewWithHeaderFooter.BaseViewHolder {
            private ImageView thumbView;
            private TextView titleView;
            private TextView locationView;
            private TextView discountView;
            private TextView codeView;
            private TextView countView;
            private RelativeLayout container;


            public ShopViewHolder(View itemView) {
                super(itemView);
                thumbView = itemView.findViewById(R.id.iv_search);
                titleView = itemView.findViewById(R.id.tv_name);
                locationView = itemView.findViewById(R.id.tv_loaction);
                discountView = itemView.findViewById(R.id.tv_zhekou);
                codeView = itemView.findViewById(R.id.tv_code);
                countView = itemView.findViewById(R.id.tv_count);
                container = itemView.findViewById(R.id.rl_search);
            }
        }
    }

    /**
     * Callback the adapter invokes when a row is tapped; the activity implements it to open the
     * shop details screen.
     */
    interface ShopClickListener {
        void onShopClick(int position, String shopId, View view);
    }
}
