/*
 * Shows the titles of one CMS content list as a plain list. onCreateView stacks a LoadingView over
 * a ListView inside a FrameLayout, then starts the request through onFailedClick. The LoadingView
 * calls that same method when its failed message is tapped, so the first load and every retry
 * share one path. The request client is kept so onDestroyView can cancel it.
 */
package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsListSubscriber;

import java.util.List;

/**
 * The titles of the CMS content list named by the "contentId" argument (and "siteid" if given).
 */
public class ContentFragment extends BaseFragment implements LoadingView.OnFailedClickListener {
    private ListView listView;
    private LoadingView loadingView;
    private OpenCmsClient client;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        listView = new ListView(getContext());
        loadingView = new LoadingView(getContext(), null);
        loadingView.setFailedClickListener(this);
        root.addView(listView);
        // Added after the list, so the loading view is drawn on top and covers the list while
        // loading, empty or failed.
        root.addView(loadingView);
        onFailedClick();
        return root;
    }

    @Override
    public void onFailedClick() {
        loadingView.showLoading();
        // Each call replaces the stored client. A retry is only possible after a failure, so the
        // client cancelled in onDestroyView is the latest one.
        client = CTMediaCloudRequest.getInstance().requestContentList(getArguments().getString("contentId"),
                getArguments().getString("siteid"), NewItem.class, new CmsListSubscriber<NewItem>(getContext()) {
                    @Override
                    public void onSuccess(List<NewItem> items) {
                        // A null or empty result shows the empty message instead of an empty list.
                        if (items == null || items.isEmpty()) {
                            loadingView.showEmpty();
                        } else {
                            listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
                            loadingView.hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        loadingView.showFailed();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        client.cancel();
    }
}
