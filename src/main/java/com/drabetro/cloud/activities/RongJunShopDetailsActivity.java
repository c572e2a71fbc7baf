package com.drabetro.cloud.activities;

import com.drabetro.cloud.base.PlaceholderActivity;

/**
 * A shop of the veterans' alliance, by "shopid" (placeholder).
 */
public class RongJunShopDetailsActivity extends PlaceholderActivity {
}
