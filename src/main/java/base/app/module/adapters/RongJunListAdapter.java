/*
 * Fills the base adapter's item_list_row rows from the list beans: each row shows a bean's title,
 * category name and count in the title, content and extra text views. The data list, the clear()
 * call and tap handling come from BaseRecyclerViewAdapter and its base.
 */
package base.app.module.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.yun.xianning.R;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.rongjun.code.entity.RongJunDataList;

public class RongJunListAdapter extends BaseRecyclerViewAdapter<RongJunDataList.ListBean> {
    public RongJunListAdapter(Context context, RecyclerView recyclerView) {
        super(context);
    }

    @Override
    public void onBindItemViewHolder(RecyclerViewWithHeaderFooter.BaseViewHolder holder, int position) {
        RongJunDataList.ListBean item = dataList.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.row_title)).setText(item.getTitle());
        ((TextView) row.findViewById(R.id.row_content)).setText(item.getCategoryname());
        ((TextView) row.findViewById(R.id.row_extra)).setText(item.getCount());
    }
}
