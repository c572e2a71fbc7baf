/*
 * A ranking screen that shows the first three ranked entries in a grid and the rest in a list.
 * afterViewInit picks the ranking kind from the title, and loadStartData then fetches
 * ConsultStartDataEntity. Only when that entity arrives non-null does loadData ask
 * CTMediaCloudRequest for the ranking, using the entity's area id and level. The response is split
 * between TopRankAdapter and RankAdapter, an empty result hides the all_right view, and neither
 * request reacts to failure.
 */
package com.drabetro.cloud.askpoliticsaccount.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import base.app.module.consult.adapters.RankAdapter;
import base.app.module.consult.adapters.TopRankAdapter;

import com.cj.yun.xianning.R;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.broken.entities.NewBrokeItem;
import com.drabetro.cloud.entities.ConsultStartDataEntity;
import com.drabetro.cloud.views.ScrollViewGridView;
import com.drabetro.cloud.views.ScrollViewListview;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsListSubscriber;
import com.cmstopcloud.librarys.utils.CalendarUtils;

import java.util.List;

public class AskRankActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {

    //top
    private ScrollViewGridView rankGridView;
    private ScrollViewListview rankListView;
    private TextView rankNumView;
    private TitleView titleView;
    private String title;
    private View allRightView;
    private ImageView rankImageView;
    /**
     * topItems and remainingItems are subList views of the response list rather than separate
     * copies.
     */
    private List<NewBrokeItem> topItems;
    private List<NewBrokeItem> remainingItems;
    private RankAdapter remainingAdapter;
    private TopRankAdapter topAdapter;
    /**
     * Set only by a successful non-null start-data response. loadData reads its area id and level,
     * so loadData is called only after this field is filled.
     */
    private ConsultStartDataEntity startData;

    /**
     * True for any title other than the literal ranking name checked in afterViewInit. It selects
     * the header image and is sent as 1 or 0 in the ranking request.
     */
    private boolean isSatisfaction;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The title comes from the extra key tittle, spelled as it stands. A missing extra gives
        // an empty title, which also makes isSatisfaction true.
        title = getIntent().getStringExtra("tittle") != null ? getIntent().getStringExtra(
                "tittle") : "";

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ask_rank_list_activity;
    }

    @Override
    protected void initView() {
        rankListView = findViewById(R.id.recycler_rank);
        // Transparent selectors hide the default press highlight on both the list and the grid.
        rankListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        rankListView.setOnItemClickListener(this);

        rankGridView = findViewById(R.id.rank_grid);
        rankGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        rankGridView.setOnItemClickListener(this);

        rankNumView = findViewById(R.id.rank_num);
        titleView = (TitleView) findView(R.id.five_detail_news_top_view);
        titleView.setTitle(title);
        ((TextView) titleView.findViewById(R.id.title_middle)).setTextColor(Color.WHITE);
        allRightView = findViewById(R.id.all_right);

        rankImageView = findViewById(R.id.rank_iv);
        topAdapter = new TopRankAdapter();
        rankGridView.setAdapter(topAdapter);

        remainingAdapter = new RankAdapter();
        rankListView.setAdapter(remainingAdapter);

    }

    @Override
    protected void afterViewInit() {
        // For example, a title equal to the literal gives false, the mydphb_top image and request
        // value 0. An empty title gives true, the hflphb_top image and value 1.
        isSatisfaction = !"满意度排行".equals(title);
        if (isSatisfaction) {
            rankImageView.setImageResource(R.drawable.hflphb_top);
        } else
            rankImageView.setImageResource(R.drawable.mydphb_top);

        loadStartData();
    }


    /**
     * 请求数据
     */
    private void loadStartData() {
        // Completion and errors are ignored, so on failure the screen keeps its empty lists and no
        // ranking request is made.
        base.app.module.data.requests.ConsultStartDataRequest.request(this, new rx.Observer<ConsultStartDataEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ConsultStartDataEntity entity) {
                if (entity == null)
                    return;
                startData = entity;
                loadData();
            }
        });
    }

    private void loadData() {
        // isSatisfaction becomes 1 or 0 in the first argument, the next two arguments are fixed,
        // and the area id and level come from startData.
        CTMediaCloudRequest.getInstance()
                .requestConsultRankData(isSatisfaction ? 1 : 0, 0, 1, startData.getArea_id(),
                        startData.getLevel(), NewBrokeItem.class, new CmsListSubscriber<NewBrokeItem>
                        (this) {
                    @Override
                    public void onSuccess(List<NewBrokeItem> data) {
                        // With no entries, the all_right view is hidden and both adapters are left
                        // untouched.
                        if (data == null || data.size() == 0) {
                            allRightView.setVisibility(View.GONE);
                            return;
                        }
                        rankNumView.setText(CalendarUtils.getAskRankTime());
                        // For example, 7 entries give top items 0 to 2 and remaining items 3 to 6.
                        // Exactly 3 entries give an empty remaining view, so the list adapter is
                        // skipped below. With 2 entries, all of them go to the grid.
                        if (data.size() >= 3) {
                            topItems = data.subList(0, 3);
                            remainingItems = data.subList(3, data.size());
                        } else {
                            topItems = data;
                        }
                        topAdapter.setData(activity, topItems);

                        if (remainingItems == null || remainingItems.size() == 0)
                            return;

                        remainingAdapter.setData(activity, remainingItems);

                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {

    }

}
