/*
 * A manual test screen that wires buttons to sample actions and fills a pull-to-refresh list with
 * placeholder rows. onCreate registers this activity as the click listener for the buttons and
 * then calls initRefreshList. initRefreshList builds the adapter, inserts ten fake entries and
 * attaches refresh callbacks that only log and close the indicator. onClick dispatches on the view
 * id. Two buttons send RongJun requests through CTMediaCloudRequest, whose results are logged or
 * toasted. Others open the department, area or certification screens, and two open a web page
 * through openLink with the shared WebView debug flag set differently.
 */
package com.drabetro.cloud.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import base.app.module.adapters.RongJunListAdapter;

import com.cj.yun.xianning.R;
import com.drabetro.cloud.askpoliticsaccount.activities.NewDepartmentListActivity;
import com.drabetro.cloud.askpoliticsaccount.activities.SelectAreaActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.rongjun.code.RongJunCertification2Activity;
import com.drabetro.cloud.rongjun.code.entity.RongJunDataList;
import com.drabetro.cloud.rongjun.code.entity.RongJunSettingBean;
import com.drabetro.cloud.rongjun.code.entity.RongJunShengQingBean;
import com.drabetro.cloud.utils.LogUtils;
import com.drabetro.cloud.views.DividerItemDecoration;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.cloud.webview.WebViewConfig;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.zt.player.CTUtils;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // Every registered button routes to onClick below, which tells them apart only by view id.
        findViewById(R.id.bt1).setOnClickListener(this);
        findViewById(R.id.bt2).setOnClickListener(this);
        findViewById(R.id.bt3).setOnClickListener(this);
        findViewById(R.id.bt4).setOnClickListener(this);
        findViewById(R.id.bt5).setOnClickListener(this);
        findViewById(R.id.bt6).setOnClickListener(this);
        findViewById(R.id.bt7).setOnClickListener(this);
        findViewById(R.id.bt8).setOnClickListener(this);

        TitleView titleView = findViewById(R.id.title_view);
        titleView.setTitle("测试页面");

        initRefreshList();

    }

    private void initRefreshList() {
        PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView = findViewById(
                R.id.pr_test);
        refreshView.setPullLoadEnabled(true);
        refreshView.setPullRefreshEnabled(true);
        RecyclerViewWithHeaderFooter recyclerView = refreshView.getRefreshableView();
        BaseRecyclerViewAdapter adapter = new RongJunListAdapter(getApplicationContext(), recyclerView);
        // The last argument is 15 dp converted to pixels for the device density, for example 30 px
        // at density 2.0.
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(),
                RecyclerView.VERTICAL, R.drawable.devider,
                CTUtils.dip2px(getApplicationContext(), 15)));
        recyclerView.setAdapter(adapter);

        List<RongJunDataList.ListBean> datas = new ArrayList<>();
        // The ten placeholder rows share the same category and title text and all use model 1.
        // They differ only in count, which runs from "0" to "9" as the loop index turns into a
        // string.
        for (int i = 0; i < 10; i++) {
            RongJunDataList.ListBean data = new RongJunDataList.ListBean();
            data.setCategoryname("AA");
            data.setModel(1);
            data.setCount(i + "");
            data.setTitle("BB");

            datas.add(data);
        }
        adapter.setList(datas);
        refreshView.doPullRefreshing(true, 50);
        // Both callbacks only log and then immediately mark their own refresh as complete, so the
        // indicators close without any data being loaded or changed.
        refreshView.setOnRefreshListener(new PullToRefreshBases.OnRefreshListener<RecyclerViewWithHeaderFooter>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
                LogUtils.e("TAG", "onPullDownToRefresh");
                refreshView.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
                LogUtils.e("TAG", "onPullUpToRefresh");
                refreshView.onPullUpRefreshComplete();

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt1://获取荣军配置
                requestSetting();
                break;
            case R.id.bt2://荣军认证提交
                // Sends the signed-in account's member id with a fixed test name and a fixed id
                // string. The outcome is reported by the subscriber in submitCertification.
                submitCertification(AccountUtils.getAccountEntity(getApplicationContext())
                        .getMemberid(), "tester", "000000200001010000");
                break;
            case R.id.bt3://选择科室
                startActivity(new Intent(this, NewDepartmentListActivity.class));
                break;
            case R.id.bt4://选择地区
                startActivity(new Intent(this, SelectAreaActivity.class));
                break;
            case R.id.bt5:
                // bt5 and bt7 open the same page and differ only in the debug flag written to the
                // shared WebViewConfig instance just before opening. The flag in effect is
                // therefore whichever of the two buttons was pressed last.
                WebViewConfig.getInstance().setDebugEnabled(false);
                openLink("https://videojs" +
                        ".com/");
                break;
            case R.id.bt7:
                WebViewConfig.getInstance().setDebugEnabled(true);
                openLink("https://videojs" +
                        ".com/");
                break;
            case R.id.bt8:
                startActivity(new Intent(this, RongJunCertification2Activity.class));
                break;
        }
    }

    /**
     * 跳转至h5页面
     */
    private void openLink(String link) {
        // Passes the link under the url extra with a fixed title and both flags set to false.
        // These extra keys must match the ones LinkActivity reads.
        Intent intent = new Intent(getApplicationContext(), LinkActivity.class);
        intent.putExtra("url", link);
        intent.putExtra("title", "視屏");
        intent.putExtra("isShareVisi", false);
        intent.putExtra("isCountIntegarl", false);
        startActivity(intent);
    }

    /**
     * 提交认证
     */
    private void submitCertification(String memberId, String name, String id) {
        // The response is parsed into RongJunShengQingBean. On success a fixed toast is shown, and
        // on failure the failure message is toasted as it is. This subscriber is built with the
        // application context.
        CTMediaCloudRequest.getInstance()
                .requestRongJunSubmit(RongJunShengQingBean.class, memberId, name, id,
                        new CmsSubscriber<RongJunShengQingBean>(getApplicationContext()) {
                            @Override
                            public void onSuccess(RongJunShengQingBean data) {
                                LogUtils.e("TAG", "onSuccess>>");
                                ToastUtils.show(getApplicationContext(), "认证通过");
                            }

                            @Override
                            public void onFailure(String msg) {
                                LogUtils.e("TAG", "onFailure>>" + msg);
                                ToastUtils.show(getApplicationContext(), msg);
                            }
                        });
    }

    private void requestSetting() {
        // Only logs the parsed RongJunSettingBean or the failure message, so nothing on screen
        // changes. Unlike the submit call, this subscriber gets the activity itself as its
        // context.
        CTMediaCloudRequest.getInstance()
                .requestRongJunSetting(RongJunSettingBean.class,
                        new CmsSubscriber<RongJunSettingBean>(TestActivity.this) {
                            @Override
                            public void onSuccess(RongJunSettingBean data) {
                                Log.i("TAG", "rongJunSettingEntity--sucess--" + data.toString
                                        ());
                            }

                            @Override
                            public void onFailure(String msg) {
                                Log.i("TAG", "onFailure--" + msg);
                            }
                        });
    }
}
