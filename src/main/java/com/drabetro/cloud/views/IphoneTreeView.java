package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that pins a header at its top, showing the group at the top of the list.
 * The adapter fills the header through HeaderAdapter.
 */
public class IphoneTreeView extends ExpandableListView {
    private View headerView;

    public IphoneTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(View view, ViewGroup.LayoutParams params) {
        headerView = view;
        view.setLayoutParams(params);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (headerView != null) {
            headerView.layout(0, 0, getWidth(), headerView.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
        if (headerView != null && group >= 0 && getExpandableListAdapter() instanceof HeaderAdapter
                && ((HeaderAdapter) getExpandableListAdapter()).configureHeader(headerView, group)) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    public interface HeaderAdapter {
        /** Shows the group in the header; false when no header is pinned for it. */
        boolean configureHeader(View header, int groupPosition);
    }
}
