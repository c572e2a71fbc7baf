/*
 * Loads the city list from the server and shows it as an expandable tree of letter groups, all
 * expanded, with a letter side bar that jumps to the matching group. The cityGroups list is shared
 * by the adapter, the side bar handler, the child-click handler and the search button, and a
 * successful load replaces it as a whole. afterViewInit needs the views found in initView, then
 * starts the first request. The isLoading flag keeps the retry button from sending a second
 * request while one is running. Tapping a city opens the area screen with that city's name, and
 * the location listener fills in the current-location text.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.cms.common.adapters.CityTreeAdapter;

import com.cj.yun.xianning.R;
import com.drabetro.cloud.askpoliticsaccount.activities.SelectCityAreaActivity;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.CityBean;
import com.drabetro.cloud.entities.CityEntity;
import com.drabetro.cloud.views.IphoneTreeView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.SideBar;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.LocationUtils;
import com.tencent.map.geolocation.TencentLocation;

import java.util.ArrayList;
import java.util.List;

public class ChangeCityOrShangQuanActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, SideBar.OnTouchingLetterChangedListener, LocationUtils.LocationChangedListener
{
    private LoadingView loadingView;

    private IphoneTreeView cityListView;

    private List<CityEntity.CityGroup> cityGroups;

    private CityTreeAdapter adapter;

    private TextView pinyinText;

    private SideBar sideBar;

    private boolean isLoading = false;

    private TextView locationText;
    /**
     * Handle of the running list request, kept so onDestroy can cancel it; each retry overwrites
     * it with the newest request.
     */
    private OpenCmsClient client;

    /**
     * Sends the city list request; both callbacks clear isLoading first, so a later retry is
     * allowed again.
     */
    private void requestCityList() {
        client = CTMediaCloudRequest.getInstance().requestCityList(CityEntity.class, new CmsSubscriber<CityEntity>(activity) {
            @Override
            public void onSuccess(CityEntity data) {
                isLoading = false;
                if (data != null) {
                    List<CityEntity.CityGroup> list = data.getList();
                    if (list != null) {
                        // The adapter receives this same list object, so the click and side bar
                        // lookups index into exactly what the adapter shows.
                        cityGroups = list;
                        adapter.setData(cityGroups);
                        TextView headerView = adapter.createHeaderView(ChangeCityOrShangQuanActivity.this);
                        // The header keeps the height it was created with, so the view returned by
                        // createHeaderView must already carry layout params.
                        cityListView.setHeaderView(headerView, new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, headerView.getLayoutParams().height));
                        cityListView.setGroupIndicator(null);
                        // Every group is given click status 1 and expanded, so all cities show at
                        // once; with three groups, indexes 0, 1 and 2 are each marked and
                        // expanded.
                        for (int i = 0; i < cityGroups.size(); i++) {
                            adapter.setGroupClickStatus(i, 1);
                            cityListView.expandGroup(i);
                        }
                        // An empty list, like a null response or null list below, shows the empty
                        // state and leaves the tree and side bar hidden as afterViewInit left
                        // them.
                        if (cityGroups.isEmpty()) {
                            loadingView.showEmpty();
                        } else {
                            cityListView.setVisibility(View.VISIBLE);
                            sideBar.setVisibility(View.VISIBLE);
                            loadingView.showSuccess();
                        }
                    } else loadingView.showEmpty();
                } else {
                    loadingView.showEmpty();
                }
            }

            @Override
            public void onFailure(String msg) {
                showToast(R.string.dataisfail);
                isLoading = false;
                // Hiding the tree and side bar again leaves only the failed view, whose click
                // handler retries the request.
                cityListView.setVisibility(View.GONE);
                sideBar.setVisibility(View.GONE);
                loadingView.showFailed();
            }
        });
    }

    @Override
    public void onTouchingLetterChanged(String s)
    {
        // Compares the touched letter with each group's name; for "C", the group named "C" is
        // selected. The loop does not stop at a match, so if two groups share a name the later one
        // ends up selected, and no match leaves the position unchanged.
        for (int i = 0; i < cityGroups.size(); i++)
        {
            if (cityGroups.get(i) != null && s.equals(cityGroups.get(i).getName()))
            {
                cityListView.setSelectedGroup(i);
            }
        }
    }

    @Override
    protected void afterViewInit() {
        // Registered on the shared singleton, so it is cleared again in onDestroy.
        LocationUtils.getInstance().setOnLocationChangedListener(this);
        // Starts as an empty list, so the side bar and search button have something to iterate
        // before the first load returns.
        cityGroups = new ArrayList<>();
        adapter = new CityTreeAdapter(this, cityGroups, cityListView, true);
        cityListView.setAdapter(adapter);
        cityListView.setVisibility(View.GONE);
        sideBar.setVisibility(View.GONE);
        loadingView.showLoading();
        isLoading = true;
        requestCityList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_change_city_or_shangquan;
    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findView(R.id.title_view);
        titleView.setTitle("选择城市或商圈");
        findView(R.id.title_left).setOnClickListener(this);
        findView(R.id.search_layout).setOnClickListener(this);
        locationText = (TextView) findView(R.id.tv_cur_location);
        cityListView = (IphoneTreeView) findView(R.id.changecity_listview);
        cityListView.setOnChildClickListener(this);
        sideBar = (SideBar) findView(R.id.changecity_sideBar);
        pinyinText = (TextView) findView(R.id.changecity_pingyin);
        sideBar.setOnTouchingLetterChangedListener(this);
        sideBar.setShowChooseText(pinyinText);
        loadingView = (LoadingView) findView(R.id.loading_view);
        findView(R.id.tv_switch_location).setOnClickListener(this);
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener()
        {
            @Override
            public void onFailedClick()
            {
                if (!isLoading)
                {
                    loadingView.showLoading();
                    isLoading = true;
                    requestCityList();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void locationChanged(TencentLocation tencentLocation) {
        if (tencentLocation != null)
            locationText.setText(tencentLocation.getName());
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
        Intent intent = new Intent(this, SelectCityAreaActivity.class);
        // The tapped city's name becomes the "title" extra.
        intent.putExtra("title", cityGroups.get(groupPosition).getCitys().get(childPosition).getName());
        startActivity(intent);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.title_left:
                finishActi(this, 1);

                break;
            case R.id.search_layout:
                ArrayList<CityBean> cities = new ArrayList<>();
                // Flattens all groups into one list in group order; groups A with 2 cities and B
                // with 3 give a 5-item list. Before the first load finishes, this list is empty.
                for (CityEntity.CityGroup group : cityGroups) {
                    cities.addAll(group.getCitys());
                }
                startActivity(new Intent(this, SearchCityActivity.class).putExtra("listData", cities));

                break;
            case R.id.tv_switch_location:
                LocationUtils locationUtils = LocationUtils.getInstance();
                // Shows the last known location name at once, then asks for a fresh fix whose
                // result arrives through locationChanged.
                if (locationUtils.getLocation() != null) {
                    locationText.setText(locationUtils.getLocation().getName());
                }
                LocationUtils.getInstance().location(getApplicationContext());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the request and unhooking the location listener stops callbacks from reaching
        // the views of a destroyed activity.
        cancelApiRequest(client);
        LocationUtils.getInstance().setOnLocationChangedListener(null);
    }
}
