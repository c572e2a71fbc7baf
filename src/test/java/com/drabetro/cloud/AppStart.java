/*
 * Resolves which activity to open and fills its intent from system properties. It then builds the
 * activity through the full Robolectric setup and lets three seconds of main-looper time pass so
 * that CMS replies and image loads settle. Finally it dumps the visible texts and renders the
 * decor view to a PNG.
 */
package com.drabetro.cloud;

import static com.drabetro.cloud.ScreenHelper.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.*;
import android.graphics.*;
import android.os.SystemClock;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.google.gson.Gson;

import java.io.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;

/**
 * Starts the app under Robolectric against the stand-in CMS server: opens the launcher screen, or
 * the one named by -Dscreen=SimpleName, with -Dextra.NAME=value string extras and
 * -Dobject.NAME=fully.qualified.Class:json Serializable extras built by Gson (-Dmember=ID signs
 * that member in first); prints the texts that it shows and writes target/screenshots/NAME.png.
 * Not a test: run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        startServer();
        // With the empty default no activity name ends with ".", so the launcher intent stays.
        String screen = System.getProperty("screen", "");
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Every declared activity whose name ends with "." plus screen replaces the intent, so the
        // last match wins; the dot keeps "CityActivity" from matching "SearchCityActivity".
        for (ActivityInfo info : app().getPackageManager().getPackageInfo(app().getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + screen)) {
                intent = new Intent().setClassName(app(), info.name);
            }
        }
        // The intent is null when no screen matched and the package declares no launcher activity.
        assertNotNull("no screen named " + screen, intent);
        // Signing in before the activity is built lets its onCreate already see the member.
        if (System.getProperty("member") != null) {
            AccountUtils.saveAccount(app(), System.getProperty("member"));
        }
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("extra.")) {
                intent.putExtra(name.substring(6), System.getProperty(name));
            } else if (name.startsWith("object.")) {
                // The limit of 2 keeps colons inside the JSON: "a.B:{"x":1}" gives class "a.B" and
                // JSON {"x":1}; a value without a colon throws on value[1].
                String[] value = System.getProperty(name).split(":", 2);
                // The cast fails unless the named class is Serializable.
                intent.putExtra(name.substring(7), (Serializable) new Gson().fromJson(value[1], Class.forName(value[0])));
            }
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // The deadline is fixed once; waitUntil gives up after five seconds, so this three-second
        // wait fits inside it.
        long shown = SystemClock.uptimeMillis() + 3000;
        waitUntil(() -> SystemClock.uptimeMillis() > shown);

        View root = activity.getWindow().getDecorView();
        System.out.println("screen " + type.getName() + (activity.isFinishing() ? " (finished)" : ""));
        printTexts(root);
        // The qualifiers give a 360x640dp screen at xhdpi, 720x1280 pixels; a zero width or height
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + type.getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        System.out.println("screenshot " + out.getAbsolutePath());
    }

    /**
     * Walks the tree depth first; isShown is false under any hidden ancestor, so a hidden group's
     * whole subtree is skipped.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        // A web page's text does not live in TextViews, so only its URL is printed.
        if (view instanceof WebView) {
            System.out.println("  web page: " + ((WebView) view).getUrl());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
