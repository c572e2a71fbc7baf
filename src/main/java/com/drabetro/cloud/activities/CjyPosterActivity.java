/*
 * Shows a poster image taken from the news entity passed in the "entity" extra, and offers to save
 * it to the gallery or share it. Saving reads the file the image loader cached on disk while
 * displaying the poster, so it works only once that download has been cached. Sharing sends a new
 * entity that carries just the poster image.
 */
package com.drabetro.cloud.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.cms.common.utils.ShareUtils;

import com.cj.yun.xianning.R;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.views.TitleView;
import com.cmstopcloud.librarys.utils.ImageLoaderUtil;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 海报图片预览
 */

public class CjyPosterActivity extends BaseActivity {
    private ImageView posterImage;
    private NewsDetailEntity newsEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_cjy_poster_layout;
    }

    @Override
    protected void initView() {
        ((TitleView) findView(R.id.title_view)).setTitleRes(R.string.share_poster_title);
        posterImage = (ImageView) findView(R.id.poster_image);
        findView(R.id.save_layout).setOnClickListener(this);
        findView(R.id.share_layout).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            newsEntity = (NewsDetailEntity) intent.getSerializableExtra("entity");
        }
    }

    @Override
    protected void afterViewInit() {
        // Displaying the image also fills the image loader's disk cache, which SavePosterTask
        // later reads by the same URL.
        ImageLoader.getInstance().displayImage(newsEntity.getShare_image(), posterImage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_layout:
                saveToGallery();
                break;
            case R.id.share_layout:
                sharePoster();
                break;
        }
    }

    private void saveToGallery() {
        new SavePosterTask(this, newsEntity.getShare_image()).execute();
    }

    private void sharePoster() {
        // A fresh entity is used, so only these fixed share settings and the poster image reach
        // ShareUtils.
        NewsDetailEntity entity = new NewsDetailEntity();
        entity.appId = -15;
        entity.setShareType(2);
        entity.setShare_image(newsEntity.getShare_image());
        ShareUtils.share(this, entity, null);
    }

    /**
     * Static and holding only the application context, so the running task keeps no reference to
     * the activity.
     */
    static class SavePosterTask extends AsyncTask<Void, Void, String> {

        private String imageUrl;

        private Context appContext;

        public SavePosterTask(Context context, String url) {
            appContext = context.getApplicationContext();
            imageUrl = url;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Looks up the poster by URL in the disk cache; if it was never cached there, nothing
            // is saved and null is returned.
            File cache = ImageLoader.getInstance().getDiskCache().get(imageUrl);
            if (cache != null && cache.exists()) {
                return ImageLoaderUtil.saveBitmapToGallery(appContext, BitmapFactory.decodeFile(cache.getPath()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String uri) {
            // A null result shows no message, so a save that finds no cached file ends silently.
            if (uri != null) ToastUtils.show(appContext, R.string.save_success);
        }
    }
}
