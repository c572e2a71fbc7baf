/*
 * Shows a searchable list of the cities passed in through the launching Intent's "listData" extra.
 * initView binds the views and then calls setupCityList, which loads the whole passed list into
 * the adapter and attaches a text watcher. Each edit filters the passed list by substring into the
 * shared cities list and posts that list to the handler as message 1. The handler hands the list
 * to the adapter, which copies it, and then clears the shared list. Any pending message 1 is
 * removed on every new edit and in onDestroy.
 */
package com.drabetro.cloud.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.yun.xianning.R;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.CityBean;
import com.drabetro.cloud.views.TitleView;

import java.util.ArrayList;
import java.util.List;

public class SearchCityActivity extends BaseActivity {
    private RecyclerView cityList;
    private CityAdapter adapter;
    private EditText searchEdit;
    /**
     * Scratch list of filter matches: refilled on every edit, handed to the handler, then cleared
     * once the adapter has copied it.
     */
    private List<CityBean> cities;

    @SuppressLint("WrongConstant")
    private void setupCityList() {
        // May be null when the extra is absent; the list then starts empty and every filter yields
        // nothing.
        final List<CityBean> cityData = (List<CityBean>) getIntent().getSerializableExtra("listData");
        cities = new ArrayList<CityBean>();
        cityList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CityAdapter();
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.devider));
        cityList.addItemDecoration(dividerItemDecoration);
        cityList.setAdapter(adapter);
        // Before any typing, the full passed list is shown.
        if (cityData != null) {
            adapter.replaceCities(cityData);
        }
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String result = editable.toString();
                cities.clear();
                // Drops the unhandled result of an earlier edit, so only the latest filter reaches
                // the adapter.
                handler.removeMessages(1);
                for (int i = 0; cityData != null && i < cityData.size(); i++) {
                    // An empty query matches nothing, so clearing the field empties the list
                    // instead of restoring the full one. Matching is a case-sensitive substring
                    // test: for example, "an" matches any name containing "an" anywhere.
                    if (cityData.get(i).getName().contains(result) && !TextUtils.isEmpty(result)) {
                        cities.add(cityData.get(i));
                    }
                }
                Message message = new Message();
                message.what = 1;
                message.obj = cities;
                handler.sendMessage(message);
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                List<CityBean> cityBeanList = (List<CityBean>) msg.obj;
                // replaceCities copies the elements, so clearing the shared list on the next line
                // leaves the adapter's data intact.
                adapter.replaceCities(cityBeanList);
                cities.clear();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_city;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findView(R.id.title_view);
        titleView.setTitle("选择城市或者商圈");
        searchEdit = findViewById(R.id.et_search_city_name);
        cityList = findViewById(R.id.recycleview_city);
        setupCityList();
    }

    public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {

        /**
         * The adapter's own backing list, separate from the activity's cities field of the same
         * name; only replaceCities changes it.
         */
        private List<CityBean> cities = new ArrayList<>();

        @Override
        public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
            if (cities != null && cities.size() > 0) {
                holder.nameView.setText(cities.get(position).getName());
            }
        }

        @NonNull
        @Override
        public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_search_city, parent, false);
            return new CityViewHolder(view);
        }

        /**
         * Replaces rather than merges: it clears, copies all of the given list, then redraws every
         * row.
         */
        public void replaceCities(List<CityBean> cities) {
            this.cities.clear();
            this.cities.addAll(cities);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return cities == null ? 0 : cities.size();
        }

        class CityViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;

            public CityViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_city_name);
            }
        }
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Discards a queued filter result, so the adapter is not updated from it after the
        // activity is destroyed.
        handler.removeMessages(1);
    }
}
