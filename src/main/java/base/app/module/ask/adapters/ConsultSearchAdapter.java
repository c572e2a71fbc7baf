/*
 * Shows consult search results as title-only rows in the base adapter's item_list_row layout. Each
 * title is drawn in color_999999 when the item's isReaded value is 1 and in color_333333 for any
 * other value, so read items stand apart from unread ones.
 */
package base.app.module.ask.adapters;

import android.content.Context;
import android.widget.TextView;

import com.cj.yun.xianning.R;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.consult.entity.ConsultNewsItem;

public class ConsultSearchAdapter extends BaseRecyclerViewAdapter<ConsultNewsItem> {
    public ConsultSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemViewHolder(RecyclerViewWithHeaderFooter.BaseViewHolder holder, int position) {
        TextView title = (TextView) holder.itemView.findViewById(R.id.row_title);
        title.setText(dataList.get(position).getTitle());
        title.setTextColor(context.getResources().getColor(dataList.get(position).getIsReaded() == 1 ? R.color.color_999999 : R.color.color_333333));
    }
}
