/*
 * Shows one web page, from the "url" argument, in a CmsWebView built in code, with a
 * CmsWebViewClient bound to the host activity. The page starts loading every time onCreateView
 * runs, so recreating the view reloads it.
 */
package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.cloud.webview.CmsWebViewClient;

/**
 * The web page of the "url" argument.
 */
public class LinkFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CmsWebView webView = new CmsWebView(getContext(), null);
        webView.setWebViewClient(new CmsWebViewClient(getActivity(), null, null));
        webView.loadUrl(getArguments().getString("url"));
        return webView;
    }
}
