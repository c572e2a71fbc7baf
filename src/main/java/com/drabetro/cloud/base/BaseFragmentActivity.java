/*
 * Adds nothing to BaseActivity; subclasses still supply its four abstract steps.
 */
package com.drabetro.cloud.base;

public abstract class BaseFragmentActivity extends BaseActivity {
}
