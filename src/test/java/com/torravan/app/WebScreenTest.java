/*
 * Runs one set of tests for each web screen through a parameterized Robolectric runner. Each case
 * gets the screen class and the page path that screen should load. Before every test, launch
 * builds a fresh screen and keeps its WebView, the WebViewClient the screen installed, and the
 * site name from resources. The tests then call the client's callbacks directly and read the
 * intents recorded on the shadow activity. The helpers remove one started intent per check, so the
 * checks must follow the order in which the intents were started.
 */
package com.torravan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Both web screens, which differ only in the page they load. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class WebScreenTest {

    /**
     * Each row becomes the constructor's two arguments; name = "{0}" labels the case with the
     * screen class.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                {WebActivity7.class, "/loseweightfast.html"},
                {WebActivity8.class, "/loseweightwithoutdieting.html"}});
    }

    private final Class<? extends Activity> screen;
    private final String page;
    private Activity activity;
    private WebView webView;
    private WebViewClient client;
    private String site;

    public WebScreenTest(Class<? extends Activity> screen, String page) {
        this.screen = screen;
        this.page = page;
    }

    @Before
    public void launch() {
        // Runs before every test, so no intents, finishing state or view state carry over between
        // tests.
        activity = Robolectric.buildActivity(screen).setup().get();
        webView = activity.findViewById(R.id.webView);
        // Taking the client from the shadow lets tests feed it URLs and errors without a real page
        // load.
        client = shadowOf(webView).getWebViewClient();
        site = activity.getString(R.string.weblink);
    }

    /**
     * Returns null when nothing was started, which the tests use to show that a link stayed inside
     * the view.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * finishing says whether the screen must close after starting next. The floating home button
     * keeps it open, while the menu entry and the error paths close it.
     */
    private void assertOpened(Class<?> next, boolean finishing) {
        assertEquals(next.getName(), started().getComponent().getClassName());
        assertEquals(finishing, activity.isFinishing());
    }

    /**
     * url is a string resource id, and the view intent's data must equal that resource's text.
     */
    private void assertViews(int url) {
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(url), intent.getDataString());
    }

    /**
     * Sharing goes through a chooser. The outer intent holds the title and wraps a plain-text
     * ACTION_SEND intent, whose subject is the app name and whose text is the share message.
     */
    private void assertShares() {
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share this app", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.sharemessage), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    private void assertMainMenuWithToast() {
        assertOpened(MainActivity.class, true);
        // The toast has a custom view, so its message is read from the R.id.text view inside it.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals("Internet Connection required to access this content", text.getText().toString());
    }

    /**
     * Clicks the first dialog view whose text matches the label. If the label is absent, get(0)
     * throws and the test fails.
     */
    private void clickDialogButton(Dialog dialog, String label) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void launchLoadsItsPageAndHidesProgressWhenFinished() {
        String url = "https://www." + site + page;
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        WebSettings settings = webView.getSettings();
        assertTrue(settings.supportZoom());
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getAllowFileAccess());
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, settings.getCacheMode());

        View progress = activity.findViewById(R.id.progressBar1);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The test calls onPageFinished directly, and the progress bar shown at launch must then
        // be gone.
        client.onPageFinished(webView, url);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void siteLinksLoadInTheSameViewWithProgressShown() {
        View progress = activity.findViewById(R.id.progressBar1);
        // Four link forms count as in-app: http with www, https without www, a bare www host and a
        // local asset file. Each must return true, load into the same view and show progress.
        for (String url : new String[]{"http://www." + site + "/a.html", "https://" + site + "/b.html",
                "www." + site + "/c.html", "file:///android_asset/d.html"}) {
            // Hiding the bar first proves that each override turns it on again, rather than the
            // bar simply staying visible since launch.
            progress.setVisibility(View.GONE);
            assertTrue(client.shouldOverrideUrlLoading(webView, url));
            assertEquals(url, shadowOf(webView).getLastLoadedUrl());
            assertEquals(View.VISIBLE, progress.getVisibility());
        }
        assertNull(started());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void videosLinkOpensMainMenu() {
        // A site link under /videos/ leaves the web view and opens the main menu, finishing this
        // screen.
        client.shouldOverrideUrlLoading(webView, "http://www." + site + "/videos/1.html");
        assertOpened(MainActivity.class, true);
    }

    @Test
    public void outsideLinksOpenOutsideTheApp() {
        // Store, social and chat links, tel: and sms: schemes, and the external site's pages must
        // all go out as ACTION_VIEW with the URL unchanged. The screen must stay open.
        for (String url : new String[]{"https://play.google.com/store", "https://www.facebook.com/x",
                "https://chat.whatsapp.com/x", "tel:123", "sms:123",
                "http://www." + activity.getString(R.string.externallink) + "/externalpages/x.html"}) {
            assertTrue(client.shouldOverrideUrlLoading(webView, url));
            Intent intent = started();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(url, intent.getDataString());
        }
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unknownLinkOpensMainMenuWithToast() {
        // The host contains the site name but is a different host, so it must be treated as
        // unknown: the main menu opens and the connection toast shows.
        client.shouldOverrideUrlLoading(webView, "http://www.other-" + site + "/a.html");
        assertMainMenuWithToast();
    }

    @Test
    public void pageErrorOpensMainMenuWithToast() {
        // A load error, here a failed host lookup, must give the same menu and toast as an unknown
        // link.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", "http://www." + site + page);
        assertMainMenuWithToast();
    }

    @Test
    public void floatingMenuDimsThePageAndATouchCollapsesIt() {
        FloatingActionsMenu menu = activity.findViewById(R.id.fab_menu);
        View frame = activity.findViewById(R.id.frame_layout);
        // The frame's background starts fully transparent; expanding the menu dims it to an alpha
        // of 240 out of 255.
        assertEquals(0, frame.getBackground().getAlpha());

        menu.findViewById(com.getbase.floatingactionbutton.R.id.fab_expand_menu_button).performClick();
        assertTrue(menu.isExpanded());
        assertEquals(240, frame.getBackground().getAlpha());

        // A single ACTION_DOWN on the frame must collapse the menu and bring the alpha back to 0.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertFalse(menu.isExpanded());
        assertEquals(0, frame.getBackground().getAlpha());
    }

    @Test
    public void floatingButtons() {
        // Every click's intent is checked before the next click, so each check sees only its own
        // button's intent. Home leaves the screen open, but the video button closes it.
        activity.findViewById(R.id.fab_home).performClick();
        assertOpened(MainActivity.class, false);
        activity.findViewById(R.id.fab_share).performClick();
        assertShares();
        activity.findViewById(R.id.fab_more).performClick();
        assertViews(R.string.appdeveloper);
        activity.findViewById(R.id.fab_video).performClick();
        assertOpened(VideoActivity.class, true);
    }

    @Test
    public void optionsMenuItems() {
        // A PopupMenu's empty Menu gives onCreateOptionsMenu something to inflate into, so items
        // can be looked up by id.
        Menu menu = new PopupMenu(activity, webView).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));

        activity.onOptionsItemSelected(menu.findItem(R.id.action_two));
        assertShares();
        activity.onOptionsItemSelected(menu.findItem(R.id.action_three));
        assertViews(R.string.appdeveloper);
        activity.onOptionsItemSelected(menu.findItem(R.id.action_four));
        assertViews(R.string.policylink);
        // Unlike the floating home button, action_one opens the main menu and also finishes the
        // screen.
        activity.onOptionsItemSelected(menu.findItem(R.id.action_one));
        assertOpened(MainActivity.class, true);
    }

    @Test
    public void exitDialogButtons() {
        Menu menu = new PopupMenu(activity, webView).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.action_five));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("If you love this App!", shadowOf(dialog).getTitle().toString());

        // The same dialog takes all four clicks. Rate and Update both open the applink resource,
        // More Apps opens the developer page, and only Exit finishes the screen.
        clickDialogButton(dialog, "Rate 5 Star");
        assertViews(R.string.applink);
        clickDialogButton(dialog, "Update");
        assertViews(R.string.applink);
        clickDialogButton(dialog, "More Apps");
        assertViews(R.string.appdeveloper);
        assertFalse(activity.isFinishing());
        clickDialogButton(dialog, "Exit");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesBackInHistoryThenToMainMenu() {
        // the shadow WebView keeps no history of its own: record the two pages the browser would
        shadowOf(webView).pushEntryToHistory("https://www." + site + page);
        shadowOf(webView).pushEntryToHistory("http://www." + site + "/a.html");
        // With two history entries, the first back must call goBack once, start nothing and keep
        // the screen open.
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertNull(started());
        assertFalse(activity.isFinishing());

        // The second back must leave the web view, open the main menu and finish the screen.
        activity.onBackPressed();
        assertOpened(MainActivity.class, true);
    }
}
