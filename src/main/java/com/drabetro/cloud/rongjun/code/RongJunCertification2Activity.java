package com.drabetro.cloud.rongjun.code;

import com.drabetro.cloud.base.PlaceholderActivity;

/**
 * The veterans' certification form (placeholder).
 */
public class RongJunCertification2Activity extends PlaceholderActivity {
}
