/*
 * A title-bar-only screen that takes everything from PlaceholderActivity unchanged.
 */
package com.drabetro.cloud.rongjun.code;

import com.drabetro.cloud.base.PlaceholderActivity;

public class RongJunCertification2Activity extends PlaceholderActivity {
}
