/*
 * Activity adding no members to what PlaceholderActivity already does.
 */
package com.drabetro.cloud.askpoliticsaccount.activities;

import com.drabetro.cloud.base.PlaceholderActivity;

public class NewDepartmentListActivity extends PlaceholderActivity {
}
