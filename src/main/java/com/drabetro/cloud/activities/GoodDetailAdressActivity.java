/*
 * Activity whose behavior comes wholly from PlaceholderActivity; it declares no members.
 */
package com.drabetro.cloud.activities;

import com.drabetro.cloud.base.PlaceholderActivity;

public class GoodDetailAdressActivity extends PlaceholderActivity {
}
