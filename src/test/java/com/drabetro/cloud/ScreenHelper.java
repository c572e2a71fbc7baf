/*
 * Shared steps for the Robolectric screen tests: they start the CmsServer at the app's base URL,
 * build and launch activities, pump the main looper while waiting on asynchronous CMS replies, and
 * synthesize key and touch input.
 */
package com.drabetro.cloud;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.*;
import android.view.*;
import android.widget.TextView;

import com.cj.yun.xianning.R;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;

import java.util.function.BooleanSupplier;

import cmsstub.CmsServer;
import org.robolectric.*;

public final class ScreenHelper {
    private ScreenHelper() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the stand-in CMS server (once) with its data afresh. */
    public static void startServer() throws Exception {
        CmsServer.start(app().getString(R.string.cms_base_url));
    }

    /** Runs the main looper until the condition holds; fails after five seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = SystemClock.uptimeMillis() + 5000;
        while (!condition.getAsBoolean() && SystemClock.uptimeMillis() < end) {
            // idleFor advances Robolectric's clock by 20 ms and runs due posts, such as CMS
            // deliveries, while the real sleep lets HTTP worker threads progress; 5000 / 20 gives
            // about 250 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of ending the wait early.
                throw new AssertionError(e);
            }
        }
        // The condition is checked once more, so one met on the last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the returned screen is
        // resumed and visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static Intent intent(Class<?> screen, String... extras) {
        Intent intent = new Intent(app(), screen);
        // extras alternate key and value; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    public static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next one
        // or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Presses and releases the back key on the screen. */
    public static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Drags a finger across the middle of the view: down for dy > 0, up for dy < 0. */
    public static void drag(View view, float dy) {
        float x = view.getWidth() / 2f;
        // The finger starts dy/2 above the centre and ends dy/2 below it: with height 400 and dy
        // 200 it runs from y 100 to y 300.
        float y = view.getHeight() / 2f - dy / 2;
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves, 10 ms apart and each a quarter of dy, come before the release at 50 ms.
        for (int step = 1; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static int rows(PullToRefreshRecyclerView refresh) {
        return refresh.getRefreshableView().getAdapter().getItemCount();
    }

    /** The message that a LoadingView shows (empty or failed), "" while it is hidden. */
    public static String loadingMessage(View loadingView) {
        // Child 1 of a LoadingView is taken as its message TextView.
        return loadingView.getVisibility() == View.VISIBLE ? ((TextView) ((ViewGroup) loadingView).getChildAt(1)).getText().toString() : "";
    }
}
