/*
 * Checks under Robolectric that the launcher intent the manifest declares resolves to
 * MainActivity. It also checks that each of the menu's three buttons starts its expected screen.
 */
package com.torravan.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's launcher opens the main menu, whose entries lead to both web pages and the video list. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensMainMenuWhoseEntriesOpenTheirScreens() throws Exception {
        // The launch intent comes from the package manager, so the test follows the manifest
        // instead of naming MainActivity. Without a launcher entry it is null, and the next
        // statement throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.torravan.app");
        // setup() drives create, start and resume, so the listeners set in onCreate are in place
        // before any click.
        Activity main = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertEquals(MainActivity.class, main.getClass());

        int[] buttons = {R.id.button_web7, R.id.button_web8, R.id.button_videos};
        Class<?>[] screens = {WebActivity7.class, WebActivity8.class, VideoActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each click records one started intent. getNextStartedActivity removes it, so every
            // check sees only the intent of its own button.
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
