package com.drabetro.cloud.activities;

import com.drabetro.cloud.base.PlaceholderActivity;

/**
 * The delivery address of an exchange (placeholder).
 */
public class GoodDetailAdressActivity extends PlaceholderActivity {
}
