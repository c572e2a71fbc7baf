/*
 * Stacks a header bar, the subclass's view filling the remaining height, and a footer bar, with
 * both bars hidden at first. A vertical move past the touch slop is taken from the inner view only
 * when it sits at the matching edge; the drag then shows the header state, and a release beyond
 * 60dp starts a refresh or a load. The refreshing and loading flags keep gestures and scroll
 * loading from starting a second operation until the owner calls onPullDownRefreshComplete or
 * onPullUpRefreshComplete.
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.yun.xianning.R;
import com.zt.player.CTUtils;

/**
 * A refreshable view between a header and a footer. Pulling down at its top refreshes (when pull
 * refresh is enabled); pulling up at its end loads more (when pull load is enabled); with scroll
 * load enabled, scrolling to its end loads more while it has more data.
 */
public abstract class PullToRefreshBases<T extends View> extends LinearLayout {
    private final T refreshableView;
    private final TextView header;
    protected final TextView footer;
    private final int touchSlop;
    private CharSequence lastUpdatedLabel = "";
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean scrollLoadEnabled;
    private boolean hasMoreData = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private OnRefreshListener<T> refreshListener;

    public PullToRefreshBases(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = bar(context, R.id.pull_to_refresh_header_content, 56);
        // createRefreshableView runs inside this constructor, before subclass fields are
        // initialised, so implementations must not rely on their own fields.
        refreshableView = createRefreshableView(context);
        // Height 0 with weight 1 lets the inner view take all the space left by the header and
        // footer.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footer = bar(context, R.id.pull_to_load_footer_content, 44);
    }

    private TextView bar(Context context, int id, int height) {
        TextView bar = new TextView(context);
        bar.setId(id);
        bar.setGravity(Gravity.CENTER);
        bar.setVisibility(GONE);
        addView(bar, LayoutParams.MATCH_PARENT, CTUtils.dip2px(context, height));
        return bar;
    }

    protected abstract T createRefreshableView(Context context);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
    }

    /** Marks whether more data can be loaded; the footer says when there is no more. */
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        // While a load runs the footer is left alone; the load's completion applies the new flag.
        if (!loading) {
            onPullUpRefreshComplete();
        }
    }

    /** Shows the header refreshing and starts the pull-down refresh after the delay. */
    public void doPullRefreshing(boolean smooth, long delay) {
        // The header shows the refreshing state at once, while the listener is only called after
        // the delay in milliseconds.
        showHeader(R.string.pull_refreshing);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        }, delay);
    }

    private void showHeader(int state) {
        header.setVisibility(VISIBLE);
        header.setText(getResources().getString(state) + "\n" + lastUpdatedLabel);
    }

    private void startRefreshing() {
        refreshing = true;
        showHeader(R.string.pull_refreshing);
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(this);
        }
    }

    private void startLoading() {
        loading = true;
        footer.setVisibility(VISIBLE);
        footer.setText(R.string.pull_loading);
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(this);
        }
    }

    public void onPullDownRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void onPullUpRefreshComplete() {
        loading = false;
        // The footer stays visible only to say there is no more data; its text is set either way.
        footer.setVisibility(hasMoreData ? GONE : VISIBLE);
        footer.setText(R.string.pull_no_more);
    }

    /** Called by a subclass when its view was scrolled to its end. */
    protected void onScrolledToEnd() {
        // Scroll loading is skipped while either operation runs, so reaching the end twice starts
        // only one load.
        if (scrollLoadEnabled && hasMoreData && !loading && !refreshing) {
            startLoading();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The down position is shared with onTouchEvent, and the down event itself is never
        // intercepted, so the inner view still gets taps.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        // With a touch slop of 8 pixels, a move 10 pixels down at the top is taken over for a
        // refresh, while one 5 pixels down stays with the inner view.
        float dy = event.getY() - downY;
        return event.getAction() == MotionEvent.ACTION_MOVE && !refreshing && !loading
                && (dy > touchSlop && pullRefreshEnabled && isReadyForPullDown()
                || dy < -touchSlop && pullLoadEnabled && isReadyForPullUp());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        // With the 60dp threshold, a drag of 40dp shows pull_down, 70dp shows pull_release, and
        // releasing at 70dp starts the refresh.
        int pullDistance = CTUtils.dip2px(getContext(), 60);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && dy > 0 && pullRefreshEnabled && !refreshing) {
            showHeader(dy > pullDistance ? R.string.pull_release : R.string.pull_down);
        } else if (event.getAction() == MotionEvent.ACTION_UP && dy > pullDistance && pullRefreshEnabled && !refreshing && isReadyForPullDown()) {
            startRefreshing();
        } else if (event.getAction() == MotionEvent.ACTION_UP && dy < -pullDistance && pullLoadEnabled && !loading && isReadyForPullUp()) {
            startLoading();
        } else if (event.getAction() != MotionEvent.ACTION_MOVE && !refreshing) {
            header.setVisibility(GONE);
        }
        // Returning true keeps the rest of the gesture coming here once it has been intercepted.
        return true;
    }

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBases<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBases<V> refreshView);
    }
}
