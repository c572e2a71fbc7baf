/*
 * Shows a points-goods item. It fetches the detail by the "goods_id" extra, renders its HTML in a
 * web view, and makes the confirm button visible once the page has finished loading. Confirming
 * sends a user who is not logged in to login. For a logged-in user, the server checks eligibility,
 * and only on success does the address screen open with the member id, goods id, limit flag,
 * statement and type. The goodsDetail field, set by a successful fetch, supplies both the HTML and
 * the exchange values.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cj.yun.xianning.R;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.ShapeUtils;
import com.drabetro.cloud.entities.GoodsDetailEntityData;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.cloud.webview.CmsWebChromeClient;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.cloud.webview.CmsWebViewClient;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.ResultEntity;
import com.cmstopcloud.librarys.utils.ToastUtils;

/**
 * 积分商品详情
 */

public class GoodDetailActivity extends BaseActivity {

    private CmsWebView webView;
    private LoadingView loadingView;
    private String goodsId;
    /**
     * Handle of the latest detail request, cancelled in onDestroy; each retry replaces it.
     */
    private OpenCmsClient goodsDetailRequest;
    private GoodsDetailEntityData goodsDetail;
    private TextView confirmButton;
    private String statement;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_detail;
    }

    @Override
    protected void initView() {
        loadingView = (LoadingView) findView(R.id.loading_view);
        // Each click on the failed view shows loading and sends a new detail request.
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                loadingView.showLoading();
                requestGoodsDetail();
            }
        });

        TitleView titleView = (TitleView) findView(R.id.title_view);
        titleView.setTitleRes(R.string.goods_detail_info);

        confirmButton = (TextView) findView(R.id.gooddetail_tv_confirm);
        int radius = getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_2DP);
        int bgColor = getResources().getColor(R.color.color_f6a623);
        // The button background is a rectangle with 2dp rounded corners and a single fill color.
        confirmButton.setBackground(ShapeUtils.createRectangleGradientDrawable(radius, bgColor));

        webView = (CmsWebView) findView(R.id.webView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        goodsId = getIntent().getStringExtra("goods_id");
        statement = getIntent().getStringExtra("statement");
    }

    @Override
    protected void afterViewInit() {
        ((GradientDrawable) confirmButton.getBackground()).setColor(getResources().getColor(R.color.color_f5a623));
        confirmButton.setOnClickListener(this);
        requestGoodsDetail();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.gooddetail_tv_confirm) {
            exchangeGoods();
        }
    }

    private void exchangeGoods() {
        if (!AccountUtils.isLogin(this)) {
            ActivityUtils.startLoginActivity(activity, LoginType.GOODDETAIL);
        } else {
            integarlGoodsCanExchange();
        }
    }

    private void integarlGoodsCanExchange() {
        // The eligibility check runs on every tap, and the server's failure message is shown as it
        // arrives.
        CTMediaCloudRequest.getInstance().integarlGoodsCanExchange(AccountUtils.getMemberId(this), goodsDetail.getGoods_detail().getGoods_id(), ResultEntity.class, new CmsSubscriber<ResultEntity>(activity) {
            @Override
            public void onSuccess(ResultEntity data) {
                // The type string must parse as an integer, for example "2" becomes 2, or
                // Integer.parseInt throws.
                openAddressActivity(AccountUtils.getMemberId(GoodDetailActivity.this), goodsDetail.getGoods_detail().getGoods_id(), goodsDetail.getGoods_detail().getIslimit(), Integer.parseInt(goodsDetail.getGoods_detail().getType()));
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.show(activity, msg);
            }
        });
    }

    private void openAddressActivity(String userId, String goodsId, int islimit, int type) {
        Intent intent = new Intent(this, GoodDetailAdressActivity.class);
        intent.putExtra("bind_id", userId);
        intent.putExtra("good_id", goodsId);
        intent.putExtra("islimit", islimit);
        intent.putExtra("statement", statement);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void loadHtmlDetail() {
        webView.setWebViewClient(new CmsWebViewClient(this, null, null) {
            @Override
            public void onPageFinished(CmsWebView view, String url) {
                super.onPageFinished(view, url);
                // The button appears only after the HTML has rendered.
                confirmButton.setVisibility(View.VISIBLE);
            }
        });
        webView.setWebChromeClient(new CmsWebChromeClient());
        // The HTML is loaded as data with no base URL and about:blank as the history URL.
        webView.loadDataWithBaseURL(null, goodsDetail.getHtml(), "text/html", "UTF-8", "about:blank");
    }

    private void releaseWebView() {
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroyDrawingCache();
            webView.destroyWebView();
            webView = null;
        }
    }

    private void requestGoodsDetail() {
        goodsDetailRequest = CTMediaCloudRequest.getInstance().requestIntegarlGoodsDetail(goodsId, GoodsDetailEntityData.class, new CmsSubscriber<GoodsDetailEntityData>(this) {
            @Override
            public void onSuccess(GoodsDetailEntityData detailEntity) {
                // A response without goods_detail still replaces goodsDetail, but it shows the
                // empty state and loads no HTML.
                if (detailEntity != null) {
                    goodsDetail = detailEntity;
                    if (detailEntity.getGoods_detail() != null) {
                        loadHtmlDetail();
                        loadingView.showSuccess();
                    }else{
                        loadingView.showEmpty();
                    }

                }else {
                    loadingView.showEmpty();
                }
            }

            @Override
            public void onFailure(String msg) {
                // Shows the generic failure toast and the failed view, then the server's own
                // message.
                showFailToast(R.string.dataisfail);
                ToastUtils.show(activity, msg);
            }
        });
    }

    private void showFailToast(int resId) {
        ToastUtils.show(activity, activity.getString(resId));
        loadingView.showFailed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending detail request so its callbacks do not touch released views, then
        // destroys the web view.
        cancelApiRequest(goodsDetailRequest);
        releaseWebView();
    }
}
