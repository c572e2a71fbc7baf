package com.drabetro.cloud.askpoliticsaccount.activities;

import com.drabetro.cloud.base.PlaceholderActivity;

/**
 * The departments to ask (placeholder).
 */
public class NewDepartmentListActivity extends PlaceholderActivity {
}
