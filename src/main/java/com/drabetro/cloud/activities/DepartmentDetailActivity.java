/*
 * Shows one department: its name and icon in the title bar, a header, and a tab pager with one
 * page per usable content list. The header is either a background image with a description card or
 * a plain description text. The DepartmentItem arrives through the intent extra that start()
 * writes, and initView relies on initData having already set it. ContentPagerAdapter builds the
 * pages once from each content list's bind type, and the tab indicator takes its titles from that
 * same adapter.
 */
package com.drabetro.cloud.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.cms.common.adapters.BaseFragmentPagerAdapter;

import com.cj.yun.xianning.R;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.DepartmentItem;
import com.drabetro.cloud.fragments.ContentFragment;
import com.drabetro.cloud.fragments.LinkFragment;
import com.drabetro.cloud.utils.DisplayUtils;
import com.drabetro.cloud.views.TitleView;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门详情页面
 */

public class DepartmentDetailActivity extends BaseActivity {

    private static final String DEPARTMENT = "departmentItem";
    private TitleView titleView;
    private TextView descText;
    private CardView cardDesc;
    private TextView cardDescText;
    private View divider;
    private DepartmentItem department;

    /**
     * Puts the item under the key initData reads, so callers should launch the screen through this
     * method.
     */
    public static void start(Context context, DepartmentItem item) {
        Intent intent = new Intent(context, DepartmentDetailActivity.class);
        intent.putExtra(DEPARTMENT, item);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            department = (DepartmentItem) intent.getSerializableExtra(DEPARTMENT);
        }
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findView(R.id.title_view);
        descText = (TextView) findView(R.id.tv_desc);
        cardDesc = (CardView) findView(R.id.card_desc);
        cardDescText = (TextView) findView(R.id.tv_card_desc);
        divider = findView(R.id.line);

        ImageView ivBack = findViewById(R.id.iv_back);
        titleView.setTitle(department.getName());
        titleView.setTitleIcon(department.getIcon());
        //部门头部为图文样式
        if (!TextUtils.isEmpty(department.getBackground())) {
            ivBack.setVisibility(View.VISIBLE);
            int width = DisplayUtils.getScreenWidth(this);
            ViewGroup.LayoutParams layoutParams = ivBack.getLayoutParams();
            layoutParams.width = width;
            // The banner spans the screen width and is one third as tall; a 1080-pixel-wide screen
            // gives a 360-pixel banner.
            layoutParams.height = width / 3;
            ivBack.setLayoutParams(layoutParams);
            imageLoader.displayImage(department.getBackground(), ivBack);

            // With a banner, the description goes into the card, and the plain text view and
            // divider keep whatever state the layout gives them.
            if (TextUtils.isEmpty(department.getDesc())) {
                cardDesc.setVisibility(View.GONE);
            } else {
                cardDesc.setVisibility(View.VISIBLE);
                cardDescText.setText(department.getDesc());
            }
        } else {
            ivBack.setVisibility(View.GONE);
            // Without a banner, the divider is shown only together with a non-empty description.
            if (TextUtils.isEmpty(department.getDesc())) {
                descText.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
                descText.setVisibility(View.VISIBLE);
                descText.setText(department.getDesc());
            }
        }

        ViewPager viewPager = findViewById(R.id.view_pager);
        TabPageIndicator indicator = findViewById(R.id.indicator);
        // A null content list yields an adapter with no pages.
        viewPager.setAdapter(new ContentPagerAdapter(getSupportFragmentManager(), department.getContentlists()));
        indicator.setViewPager(viewPager);
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_department_detail;
    }

    @Override
    public void onClick(View v) {

    }

    class ContentPagerAdapter extends BaseFragmentPagerAdapter {

        /**
         * The fragments and titles lists are filled together, so the same index names the same
         * page.
         */
        List<DepartmentItem.ContentlistsBean> contentLists;
        List<BaseFragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        public ContentPagerAdapter(FragmentManager fm, List<DepartmentItem.ContentlistsBean> contentLists) {
            super(fm);
            this.contentLists = contentLists;
            addFragments();
        }

        /**
         * Bind type "list" makes a ContentFragment given the content list id, and "link" makes a
         * LinkFragment given the URL. Any other type is skipped and adds neither a page nor a
         * title, so entries of types "list" and "video" give one page.
         */
        private void addFragments() {
            if (contentLists == null) return;
            for (DepartmentItem.ContentlistsBean contentlistsBean : contentLists) {
                BaseFragment fragment = null;
                Bundle bundle = new Bundle();
                if (contentlistsBean.getBind_type().equals("list")) {
                    fragment = new ContentFragment();
                    bundle.putString("contentId", contentlistsBean.getContentlistid());
                } else if (contentlistsBean.getBind_type().equals("link")) {
                    fragment = new LinkFragment();
                    bundle.putString("url", contentlistsBean.getLink());
                }
                if (fragment != null) {
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                    titles.add(contentlistsBean.getName());
                }
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance made in addFragments rather than a new fragment on each call.
            return fragments.get(position);
        }
    }
}
