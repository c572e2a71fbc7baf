/*
 * Lists ranked items as item_list_row rows showing name, place and score, where the place is the
 * list position plus firstPlace, formatted by the rank_place string. setData must run before the
 * list is drawn, since it also supplies the context used to inflate rows.
 */
package base.app.module.consult.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cj.yun.xianning.R;
import com.drabetro.cloud.broken.entities.NewBrokeItem;

import java.util.ArrayList;
import java.util.List;

public class RankAdapter extends BaseAdapter {
    /**
     * Place of the first row: with the default of 4, position 0 shows as place 4 and position 2 as
     * place 6.
     */
    protected int firstPlace = 4;
    private Context context;
    private List<NewBrokeItem> items = new ArrayList<>();

    public void setData(Context context, List<NewBrokeItem> items) {
        this.context = context;
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NewBrokeItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_list_row, parent, false);
        ((TextView) row.findViewById(R.id.row_title)).setText(getItem(position).getName());
        ((TextView) row.findViewById(R.id.row_content)).setText(context.getString(R.string.rank_place, position + firstPlace));
        ((TextView) row.findViewById(R.id.row_extra)).setText(getItem(position).getScore());
        return row;
    }
}
