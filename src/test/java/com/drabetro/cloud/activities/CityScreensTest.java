/*
 * Exercises the city screens against the CmsServer's city list. It covers the grouped, expanded
 * city list with its letter side bar, the search screen fed from that list, the failure toast and
 * its retry, and the switch-location label driven by a simulated GPS location and a shadowed
 * geocoder. Each test starts the server afresh and waits on the main looper for the asynchronous
 * reply.
 */
package com.drabetro.cloud.activities;

import static com.drabetro.cloud.ScreenHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.Manifest;
import android.content.*;
import android.location.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.yun.xianning.R;
import com.drabetro.cloud.askpoliticsaccount.activities.SelectCityAreaActivity;
import com.drabetro.cloud.views.*;
import com.tencent.map.geolocation.TencentLocationManager;

import java.lang.reflect.Field;
import java.util.*;

import cmsstub.CmsServer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CityScreensTest {

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    private static IphoneTreeView citiesShown(ChangeCityOrShangQuanActivity screen) {
        IphoneTreeView list = (IphoneTreeView) screen.findViewById(R.id.changecity_listview);
        // Waits until the delivered reply has made the list visible.
        waitUntil(() -> list.getVisibility() == View.VISIBLE);
        return list;
    }

    @Test
    public void cityGroupsShowExpandedAndLeadToTheirCities() {
        ChangeCityOrShangQuanActivity screen = launch(ChangeCityOrShangQuanActivity.class, intent(ChangeCityOrShangQuanActivity.class));
        IphoneTreeView list = citiesShown(screen);
        // B 北京, C 赤壁, E 恩施 鄂州, H 黄石, W 武汉, X 咸宁 孝感
        assertEquals(6, list.getExpandableListAdapter().getGroupCount());
        for (int group = 0; group < 6; group++) {
            assertTrue(list.isGroupExpanded(group));
        }

        SideBar sideBar = (SideBar) screen.findViewById(R.id.changecity_sideBar);
        // The bar is taken as 26 equal letter rows: E is row 4 counting from 0, so its centre lies
        // at 4.5/26 of the height, which is 90 px on a 520 px bar.
        float letterE = sideBar.getHeight() * 4.5f / 26;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, letterE, 0));
        assertEquals("E", ((TextView) screen.findViewById(R.id.changecity_pingyin)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // E is group 2, after B and C, so its header becomes the first visible row once the scroll
        // posted by the touch runs.
        assertEquals(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(2)), list.getFirstVisiblePosition());

        // Group 0 is B and is expanded, so its first child 北京 sits at flat position 1, just under
        // the header.
        int beijing = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        // A row view is built from the adapter because performItemClick takes one, whether or not
        // that row is on screen.
        list.performItemClick(list.getAdapter().getView(beijing, null, list), beijing, 0);
        Intent area = nextStarted(screen);
        assertEquals(SelectCityAreaActivity.class.getName(), area.getComponent().getClassName());
        assertEquals("北京", area.getStringExtra("title"));
    }

    @Test
    public void searchNarrowsTheCitiesPassedFromTheCityScreen() {
        ChangeCityOrShangQuanActivity cityScreen = launch(ChangeCityOrShangQuanActivity.class, intent(ChangeCityOrShangQuanActivity.class));
        citiesShown(cityScreen);
        cityScreen.findViewById(R.id.search_layout).performClick();
        // The search screen is launched from the intent the city screen started, so it receives
        // the cities passed along.
        SearchCityActivity screen = launch(SearchCityActivity.class, nextStarted(cityScreen));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycleview_city);
        // There are eight cities: the six groups hold 北京, 赤壁, 恩施, 鄂州, 黄石, 武汉, 咸宁 and 孝感.
        assertEquals(8, list.getAdapter().getItemCount());

        EditText search = (EditText) screen.findViewById(R.id.et_search_city_name);
        // Of the eight cities, only 咸宁 contains 咸.
        search.setText("咸");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("咸宁", ((TextView) list.getChildAt(0).findViewById(R.id.tv_city_name)).getText().toString());
        // Clearing the text empties the list rather than restoring all eight.
        search.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        ((EditText) launch(SearchCityActivity.class, intent(SearchCityActivity.class)).findViewById(R.id.et_search_city_name)).setText("咸");
    }

    @Test
    public void failureShowsRetryThatLoadsAgain() throws Exception {
        // Without its cities data the server fails the city list request, and the screen reports
        // the failure as a toast.
        CmsServer.data.remove("cities");
        ChangeCityOrShangQuanActivity screen = launch(ChangeCityOrShangQuanActivity.class, intent(ChangeCityOrShangQuanActivity.class));
        ViewGroup loading = (ViewGroup) screen.findViewById(R.id.loading_view);
        waitUntil(() -> "数据加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.changecity_sideBar).getVisibility());

        CmsServer.reset();
        // Child 1 of the loading view, the same one loadingMessage reads, is clicked to retry
        // after reset has restored the data.
        loading.getChildAt(1).performClick();
        citiesShown(screen);
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void switchLocationShowsThePlaceOfTheDevice() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The geocoder is reached through reflection on TencentLocationManager's private field,
        // and its shadow then returns 咸宁市 for any reverse lookup.
        Field geocoder = TencentLocationManager.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        Address address = new Address(Locale.CHINA);
        address.setLocality("咸宁市");
        List<Address> places = Collections.singletonList(address);
        shadowOf((Geocoder) geocoder.get(TencentLocationManager.getInstance(app()))).setFromLocation(places);

        ChangeCityOrShangQuanActivity screen = launch(ChangeCityOrShangQuanActivity.class, intent(ChangeCityOrShangQuanActivity.class));
        screen.findViewById(R.id.tv_switch_location).performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // The coordinates only supply a location; the place shown comes from the shadowed
        // geocoder.
        fix.setLatitude(29.84);
        fix.setLongitude(114.32);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // simulateLocation hands the location to registered listeners, and idling then runs
        // whatever they post.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("咸宁市", ((TextView) screen.findViewById(R.id.tv_cur_location)).getText().toString());
    }
}
