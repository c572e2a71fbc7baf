/*
 * Makes room for a divider below each row and paints it there. getItemOffsets adds the drawable's
 * intrinsic height under every child, and onDraw fills that strip with the same drawable.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line under each row of a vertical list, starting leftInset pixels from the left.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int leftInset;

    /** Only the vertical orientation (1) is drawn. */
    public DividerItemDecoration(Context context, int orientation, int drawableRes, int leftInset) {
        // Loaded once and reused for every row, so each draw resets its bounds before drawing.
        divider = ContextCompat.getDrawable(context, drawableRes);
        this.leftInset = leftInset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom grows; for example, a 1 px drawable makes each row take 1 px more
        // height.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // For example, inset 30, no padding and width 1080 give a divider from x 30 to x 1080,
            // starting at the child's bottom and as tall as the drawable.
            divider.setBounds(parent.getPaddingLeft() + leftInset, child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight(), child.getBottom() + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
