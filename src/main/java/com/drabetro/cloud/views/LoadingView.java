/*
 * A full-cover overlay with two modes: a centred spinner while loading, or a centred message when
 * empty or failed. The private show method sets both flags and swaps which child is visible, while
 * hideLoading hides the whole overlay. Taps reach the retry listener only while the failed message
 * is showing. Several public methods are aliases for these states.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cj.yun.xianning.R;

/**
 * Covers a screen while it loads, when it has nothing to show, or when loading failed (a tap
 * on the failed view calls the OnFailedClickListener). It starts hidden and not loading.
 */
public class LoadingView extends FrameLayout {
    private final ProgressBar progressBar;
    private final TextView messageView;
    private OnFailedClickListener failedClickListener;
    private boolean loading;
    private boolean failed;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.color_ffffff);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView = new TextView(context);
        messageView.setTextColor(getResources().getColor(R.color.color_999999));
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the empty message do nothing, because failed is true only after
                // showFailed.
                if (failedClickListener != null && failed) {
                    failedClickListener.onFailedClick();
                }
            }
        });
        setVisibility(GONE);
    }

    private void show(boolean progress, int message) {
        // isLoading stays true from showLoading until any other show or hide call.
        loading = progress;
        // Failure is recognised by the message resource, so only the loading_failed string makes
        // later taps retry.
        failed = message == R.string.loading_failed;
        setVisibility(VISIBLE);
        progressBar.setVisibility(progress ? VISIBLE : GONE);
        // The spinner and the message are never visible together.
        messageView.setVisibility(progress ? GONE : VISIBLE);
        messageView.setText(message);
    }

    public void showLoading() {
        show(true, R.string.loading);
    }

    public void showEmpty() {
        show(false, R.string.loading_empty);
    }

    public void showFailed() {
        show(false, R.string.loading_failed);
    }

    public void showSuccess() {
        hideLoading();
    }

    public void hideLoading() {
        // Clears loading but leaves failed as it was; the overlay is GONE, so no tap can reach the
        // message.
        loading = false;
        setVisibility(GONE);
    }

    public boolean isLoading() {
        return loading;
    }

    public void stopLoading() {
        hideLoading();
    }

    public void showEmptyView() {
        showEmpty();
    }

    public void showFailedView() {
        showFailed();
    }

    public void setFailedClickListener(OnFailedClickListener listener) {
        failedClickListener = listener;
    }

    public void setLoadingViewBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public interface OnFailedClickListener {
        void onFailedClick();
    }
}
