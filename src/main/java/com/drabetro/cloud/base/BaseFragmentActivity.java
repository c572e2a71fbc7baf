package com.drabetro.cloud.base;

/**
 * The same base as BaseActivity, under the name that some screens use.
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
