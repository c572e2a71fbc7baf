package com.drabetro.cloud.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cj.yun.xianning.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Title bar: a back text on the left (it closes the screen unless the screen takes its clicks),
 * an optional icon and the title in the middle. The layout may give the title as android:title.
 */
public class TitleView extends RelativeLayout {
    private final TextView titleMiddle;
    private final ImageView titleIcon;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.color_title_bg);
        LayoutInflater.from(context).inflate(R.layout.view_title, this);
        titleMiddle = (TextView) findViewById(R.id.title_middle);
        titleIcon = (ImageView) findViewById(R.id.title_icon);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        titleMiddle.setText(a.getText(0));
        a.recycle();
        findViewById(R.id.title_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setTitle(String title) {
        titleMiddle.setText(title);
    }

    public void setTitleRes(int resId) {
        titleMiddle.setText(resId);
    }

    public void setTitleIcon(String url) {
        titleIcon.setVisibility(VISIBLE);
        ImageLoader.getInstance().displayImage(url, titleIcon);
    }
}
