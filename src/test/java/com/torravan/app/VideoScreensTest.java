/*
 * Launches the video list and each video screen under Robolectric. The player view here is a
 * TextView whose loadVideo sets its text to the requested id, so the view's text tells which video
 * a screen asked for. Setting the static serviceMissing flag makes every initialize call fail.
 * restorePlayer clears the flag after each test so the failure case can't leak into the other
 * tests.
 */
package com.torravan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The video list opens each video screen, which asks the player for its own video and goes back to the list. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    /**
     * SCREENS and VIDEOS pair by index: VIDEOS[i] is the id that SCREENS[i] is expected to load.
     */
    private static final Class<?>[] SCREENS = {VidActivity4.class, VidActivity5.class, VidActivity6.class,
            VidActivity7.class, VidActivity8.class, VidActivity9.class};
    private static final String[] VIDEOS = {"0FgbzbGpfZ0", "fcN37TxBE_s", "IIEyMdSrDBk",
            "2mgPL87K3mA", "U5GP-o6K3IQ", "bbCpTlFS6FY"};

    @After
    public void restorePlayer() {
        YouTubePlayerView.serviceMissing = false;
    }

    /**
     * Builds the activity and runs create, start and resume on it, so the player is initialized
     * before the activity is returned.
     */
    private static Activity launch(Class<?> screen) {
        return Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
    }

    @Test
    public void listOpensEachVideoScreen() {
        Activity list = launch(VideoActivity.class);
        int[] buttons = {R.id.button_video4, R.id.button_video5, R.id.button_video6,
                R.id.button_video7, R.id.button_video8, R.id.button_video9};
        for (int i = 0; i < buttons.length; i++) {
            list.findViewById(buttons[i]).performClick();
            assertEquals(SCREENS[i].getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void eachScreenLoadsItsVideoAndGoesBackToTheList() {
        for (int i = 0; i < SCREENS.length; i++) {
            Activity screen = launch(SCREENS[i]);
            // The cast holds because the player view is a TextView, and its text is the id passed
            // to loadVideo.
            assertEquals(VIDEOS[i], ((TextView) screen.findViewById(R.id.player)).getText().toString());

            // Back is expected to start the list again and finish the screen; both results are
            // checked below.
            screen.onBackPressed();
            assertEquals(VideoActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void eachScreenToastsWhenThePlayerFails() {
        YouTubePlayerView.serviceMissing = true;
        for (Class<?> screen : SCREENS) {
            // Clears toasts left by the previous screen, so an earlier toast can't satisfy this
            // screen's check.
            ShadowToast.reset();
            Activity activity = launch(screen);
            assertEquals("Youtube Failed!", ShadowToast.getTextOfLatestToast());
            // On failure no player is handed out and loadVideo is never called, so the text stays
            // empty.
            assertEquals("", ((TextView) activity.findViewById(R.id.player)).getText().toString());
        }
    }
}
