/*
 * Binds system messages into the item_list_row rows created by BaseRecyclerAdapter, one message
 * per row, with its title, content and time going into the title, content and extra text views.
 * Click handling comes from the base class, so this adapter only fills in text.
 */
package app.ui.list.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cj.yun.xianning.R;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.entities.SysMsgListEntity;

public class SysMsgAdapter extends BaseRecyclerAdapter<SysMsgListEntity.Data> {
    public SysMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemViewHolder(RecyclerViewWithHeaderFooter.BaseViewHolder holder, int position) {
        SysMsgListEntity.Data message = dataList.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.row_title)).setText(message.getTitle());
        ((TextView) row.findViewById(R.id.row_content)).setText(message.getContent());
        ((TextView) row.findViewById(R.id.row_extra)).setText(message.getTime());
    }
}
