/*
 * Feeds an expandable list of city groups: each group row shows the group's name and each child
 * row a city's name, both as simple_list_item_1 TextViews, with group rows given the color_f4f4f4
 * background. The pinned header is built once by createHeaderView and refilled by configureHeader
 * for the group at the top. It is shown only when pinning is on and setGroupClickStatus has
 * recorded status 1 for that group. The caller must therefore keep groupStatus in step with expand
 * and collapse.
 */
package app.cms.common.adapters;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cj.yun.xianning.R;
import com.drabetro.cloud.entities.CityEntity;
import com.drabetro.cloud.views.IphoneTreeView;
import com.zt.player.CTUtils;

import java.util.List;

/**
 * City groups (their letter) and their cities as rows of an IphoneTreeView, whose pinned header
 * shows the letter of an open group.
 */
public class CityTreeAdapter extends BaseExpandableListAdapter implements IphoneTreeView.HeaderAdapter {
    private final Context context;
    private List<CityEntity.CityGroup> groups;
    private final boolean pinHeader;
    /** 1: the group is open */
    private final SparseIntArray groupStatus = new SparseIntArray();

    public CityTreeAdapter(Context context, List<CityEntity.CityGroup> groups, IphoneTreeView treeView, boolean pinHeader) {
        this.context = context;
        this.groups = groups;
        this.pinHeader = pinHeader;
    }

    /**
     * Replaces the groups and redraws, but groupStatus is not cleared, so open flags stay keyed by
     * position and apply to whatever group now sits there.
     */
    public void setData(List<CityEntity.CityGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    /**
     * Records a group's open state by position; configureHeader pins the header only for status 1,
     * and any other value, including an unset position that reads as 0, leaves it unpinned.
     */
    public void setGroupClickStatus(int groupPosition, int status) {
        groupStatus.put(groupPosition, status);
    }

    /**
     * Makes the pinned header look like a group row but 48dp tall; groupRow gets a null
     * convertView and parent, so a fresh row is inflated without a parent.
     */
    public TextView createHeaderView(Context context) {
        TextView header = groupRow(null, null);
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, CTUtils.dip2px(context, 48)));
        return header;
    }

    @Override
    public boolean configureHeader(View header, int groupPosition) {
        ((TextView) header).setText(groups.get(groupPosition).getName());
        return pinHeader && groupStatus.get(groupPosition) == 1;
    }

    /**
     * Reuses a recycled row when one is given, else inflates the platform one-line list item; the
     * cast holds because that layout's root is a TextView.
     */
    private TextView row(View convertView, ViewGroup parent) {
        return (TextView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    private TextView groupRow(View convertView, ViewGroup parent) {
        TextView row = row(convertView, parent);
        row.setBackgroundResource(R.color.color_f4f4f4);
        return row;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView row = groupRow(convertView, parent);
        row.setText(groups.get(groupPosition).getName());
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView row = row(convertView, parent);
        row.setText(getChild(groupPosition, childPosition).getName());
        return row;
    }

    @Override
    public int getGroupCount() {
        // A null group list reads as no groups; the other lookups assume the list is set.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose city list is null has no children.
        return groups.get(groupPosition).getCitys() == null ? 0 : groups.get(groupPosition).getCitys().size();
    }

    @Override
    public CityEntity.CityGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public CityEntity.CityGroup.City getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getCitys().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, since only the child position is used.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
