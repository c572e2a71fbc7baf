package com.drabetro.cloud.base;

import com.cj.yun.xianning.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageOptionsUtils {
    /**
     * Options of a list thumbnail with rounded corners of the given radius; grey until it loads.
     */
    public static DisplayImageOptions getListOptions(int cornerRadius) {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(R.color.color_f4f4f4).showImageForEmptyUri(R.color.color_f4f4f4)
                .showImageOnFail(R.color.color_f4f4f4).displayer(new RoundedBitmapDisplayer(cornerRadius)).build();
    }
}
