package com.drabetro.cloud.askpoliticsaccount.activities;

import com.drabetro.cloud.base.PlaceholderActivity;

/**
 * The areas of the city named by the "title" extra (placeholder).
 */
public class SelectCityAreaActivity extends PlaceholderActivity {
}
