/*
 * Checks ASkCompleteActivity: on launch it stores a flag in the cms_settings preferences. Its
 * back-to-consult button finishes the screen and posts two EventBus events in a fixed order.
 */
package com.drabetro.cloud.askpoliticsaccount.activities;

import static com.drabetro.cloud.ScreenHelper.*;
import static org.junit.Assert.*;

import android.content.Context;

import com.cj.yun.xianning.R;
import com.drabetro.cloud.askpoliticsaccount.entity.EBBackToConsultEntity;
import com.drabetro.cloud.cjy.entity.EBAskEntity;

import java.util.*;

import de.greenrobot.event.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ASkCompleteActivityTest {

    /**
     * greenrobot EventBus dispatches to public onEvent methods by parameter type. One overload per
     * event type records both events in the order they arrive.
     */
    public static class Events {
        final List<Object> received = new ArrayList<>();

        public void onEvent(EBBackToConsultEntity event) {
            received.add(event);
        }

        public void onEvent(EBAskEntity event) {
            received.add(event);
        }
    }

    @Test
    public void backToConsultPostsBothEventsInOrderAndSavesTheFlag() {
        Events events = new Events();
        // The default bus is shared process-wide, so unregistering in finally keeps this
        // subscriber from outliving the test, even when an assertion fails.
        EventBus.getDefault().register(events);
        try {
            ASkCompleteActivity screen = launch(ASkCompleteActivity.class, intent(ASkCompleteActivity.class, "weizhen", "1"));
            assertEquals("askstatement", app().getSharedPreferences("cms_settings", Context.MODE_PRIVATE).getString("askstatement", null));

            screen.findViewById(R.id.back_to_consult).performClick();
            assertTrue(screen.isFinishing());
            // There must be exactly two events, with the back-to-consult event posted before the
            // ask event.
            assertEquals(2, events.received.size());
            assertTrue(events.received.get(0) instanceof EBBackToConsultEntity);
            assertTrue(events.received.get(1) instanceof EBAskEntity);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
