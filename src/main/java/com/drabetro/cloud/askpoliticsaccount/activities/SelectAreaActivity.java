package com.drabetro.cloud.askpoliticsaccount.activities;

import com.drabetro.cloud.base.PlaceholderActivity;

/**
 * The areas to ask in (placeholder).
 */
public class SelectAreaActivity extends PlaceholderActivity {
}
