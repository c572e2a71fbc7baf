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
    private final LinearLayout header;
    private final TextView headerText;
    private final TextView headerLabel;
    protected final TextView footer;
    private final int touchSlop;
    private final int pullDistance;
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
        pullDistance = CTUtils.dip2px(context, 60);
        header = new LinearLayout(context);
        header.setId(R.id.pull_to_refresh_header_content);
        header.setOrientation(VERTICAL);
        header.setGravity(Gravity.CENTER);
        header.setVisibility(GONE);
        headerText = new TextView(context);
        headerLabel = new TextView(context);
        header.addView(headerText);
        header.addView(headerLabel);
        addView(header, LayoutParams.MATCH_PARENT, CTUtils.dip2px(context, 56));
        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footer = new TextView(context);
        footer.setId(R.id.pull_to_load_footer_content);
        footer.setGravity(Gravity.CENTER);
        footer.setVisibility(GONE);
        addView(footer, LayoutParams.MATCH_PARENT, CTUtils.dip2px(context, 44));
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
        headerLabel.setText(label);
    }

    /** Marks whether more data can be loaded; the footer says when there is no more. */
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        if (!loading) {
            showFooter(hasMoreData ? 0 : R.string.pull_no_more);
        }
    }

    private void showFooter(int text) {
        footer.setVisibility(text == 0 ? GONE : VISIBLE);
        if (text != 0) {
            footer.setText(text);
        }
    }

    /** Shows the header refreshing and starts the pull-down refresh after the delay. */
    public void doPullRefreshing(boolean smooth, long delay) {
        showHeader(R.string.pull_refreshing);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        }, delay);
    }

    private void showHeader(int text) {
        header.setVisibility(VISIBLE);
        headerText.setText(text);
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
        showFooter(R.string.pull_loading);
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
        showFooter(hasMoreData ? 0 : R.string.pull_no_more);
    }

    /** Called by a subclass when its view was scrolled to its end. */
    protected void onScrolledToEnd() {
        if (scrollLoadEnabled && hasMoreData && !loading && !refreshing) {
            startLoading();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        float dy = event.getY() - downY;
        return event.getAction() == MotionEvent.ACTION_MOVE && !refreshing && !loading
                && (dy > touchSlop && pullRefreshEnabled && isReadyForPullDown()
                || dy < -touchSlop && pullLoadEnabled && isReadyForPullUp());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dy > 0 && pullRefreshEnabled && !refreshing) {
                    showHeader(dy > pullDistance ? R.string.pull_release : R.string.pull_down);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dy > pullDistance && pullRefreshEnabled && !refreshing && isReadyForPullDown()) {
                    startRefreshing();
                } else if (dy < -pullDistance && pullLoadEnabled && !loading && isReadyForPullUp()) {
                    startLoading();
                } else if (!refreshing) {
                    header.setVisibility(GONE);
                }
                break;
            default:
                if (!refreshing) {
                    header.setVisibility(GONE);
                }
        }
        return true;
    }

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBases<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBases<V> refreshView);
    }
}
