/*
 * Hosts one page of the site named by the weblink string in a WebView, with ads, OneSignal
 * start-up, a floating action menu, an options menu, a promotional dialog and a share chooser.
 * onCreate loads the string fields first, then wires the views and the MyWebViewClient, and loads
 * the page last. After that, every link tap goes through shouldOverrideUrlLoading. There, pages of
 * the same site load in place, listed app and contact links are handed to the system, and anything
 * else sends the user to MainActivity. MainActivity is also the fallback for back presses with no
 * history and for load errors.
 */
package com.torravan.app;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.onesignal.OneSignal;

public class WebActivity8 extends AppCompatActivity {

    /**
     * Filled from string resources in onCreate before any listener or the web client can read
     * them. The buttons, menu items and URL checks read them when they run, so they must stay set
     * for the activity's whole life.
     */
    String thedeveloper, sharemessage, app_name, applink, policylink, weblink, externallink;
    private WebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webactivity);

        thedeveloper = getString(R.string.appdeveloper);
        sharemessage = getString(R.string.sharemessage);
        applink = getString(R.string.applink);
        policylink = getString(R.string.policylink);
        app_name = getString(R.string.app_name);
        weblink = getString(R.string.weblink);
        externallink = getString(R.string.externallink);

        OneSignal.startInit(this).init();

        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        webView = (WebView) findViewById(R.id.webView);
        // The progress bar starts in whatever state the layout gives it. After that,
        // MyWebViewClient shows it when it loads a same-site link and hides it when any page
        // finishes.
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        webView.setWebViewClient(new MyWebViewClient());

        findViewById(R.id.fab_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the video button, this does not call finish(), so this activity stays on
                // the back stack under MainActivity.
                Intent intent = new Intent(WebActivity8.this, MainActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.fab_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WebActivity8.this, VideoActivity.class);
                startActivity(intent);
                // Finishing here means pressing back from VideoActivity does not return to this
                // page.
                finish();
            }
        });

        findViewById(R.id.fab_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharetextfunction();
            }
        });

        findViewById(R.id.fab_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(thedeveloper));
                startActivity(intent);
            }
        });


        final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
        // Alpha runs from 0 to 255. Starting at 0 makes the overlay invisible until the menu
        // opens.
        frameLayout.getBackground()
                .setAlpha(0);

        final FloatingActionsMenu fabMenu = (FloatingActionsMenu) findViewById(R.id.fab_menu);
        fabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                // 240 of 255 makes the overlay nearly opaque while the menu is expanded.
                frameLayout.getBackground()
                        .setAlpha(240);
                frameLayout
                        .setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // Returning true consumes the touch, so a tap on the dimmed area
                                // only closes the menu and never reaches the views beneath.
                                fabMenu.collapse();
                                return true;
                            }
                        });
            }

            @Override
            public void onMenuCollapsed() {
                frameLayout.getBackground()
                        .setAlpha(0);
                // Removing the listener lets touches pass through again once the overlay is
                // transparent.
                frameLayout
                        .setOnTouchListener(null);
            }
        });

        final String url = "https://www." + weblink + "/loseweightwithoutdieting.html";
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 5);
        webView.getSettings().setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        // Two cache modes are set in a row, and the later one, LOAD_CACHE_ELSE_NETWORK, is the one
        // in effect when the page loads.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.loadUrl(url);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // The WebView's own history is used first, so back steps through the pages visited inside
        // this screen before leaving it.
        if (webView.canGoBack()) {
            webView.goBack();
        }
        else {
            Intent intent = new Intent(WebActivity8.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    public void toastfunction(){
        // The custom_toast layout gives the toast its look, and only its text view is filled in
        // here. The toast is built on the application context, so it does not depend on this
        // activity.
        View layout = getLayoutInflater().inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.custom_toast_container));
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText("Internet Connection required to access this content");
        Toast toastview = new Toast(getApplicationContext());
        toastview.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toastview.setDuration(Toast.LENGTH_LONG);
        toastview.setView(layout);
        toastview.show();
    }

    /**
     * Builds the whole dialog in code, with no layout file: a vertical LinearLayout holding a
     * one-row table of three buttons, a thank-you line and an Exit button.
     */
    public void exitfunction () {
        final Dialog dialog = new Dialog(this);
        dialog.setTitle("If you love this App!");
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);

        TableLayout tl = new TableLayout(this);
        TableRow tr = new TableRow(this);
        Button ratebutton = new Button(this);
        ratebutton.setText("Rate 5 Star");
        // Each link button opens its URL with ACTION_VIEW and then dismisses the dialog, so the
        // dialog is gone when the user comes back.
        ratebutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent goratusintent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(applink));
                startActivity(goratusintent);
                dialog.dismiss();
            }
        });
        tr.addView(ratebutton);

        Button updatebutton = new Button(this);
        updatebutton.setText("Update");
        updatebutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This opens the same applink as the rating button.
                Intent updateintent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(applink));
                startActivity(updateintent);
                dialog.dismiss();
            }
        });
        tr.addView(updatebutton);

        Button moreappsbutton = new Button(this);
        moreappsbutton.setText("More Apps");
        moreappsbutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent gotomoreintent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(thedeveloper));
                startActivity(gotomoreintent);
                dialog.dismiss();
            }
        });
        tr.addView(moreappsbutton);
        tl.addView(tr);

        ll.addView(tl);

        TextView TV = new TextView(this);
        TV.setText("Share this amazing app with friends and family. Thanks for your support");
        TV.setPadding(4,0,4,10);
        ll.addView(TV);

        Button leaveapp = new Button(this);
        leaveapp.setText("Exit");
        leaveapp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Dismissing before finish() closes the dialog before its activity is finished.
                dialog.dismiss();
                finish();
            }
        });
        ll.addView(leaveapp);

        dialog.setContentView(ll);
        dialog.show();

    };


    /**
     * Sends plain text whose subject is the app name and whose body is the sharemessage resource.
     * The chooser lets the user pick the receiving app each time instead of using a saved default.
     */
    private void sharetextfunction() {
        Intent shareIntent = new Intent(
                android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent
                .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        shareIntent.putExtra(
                android.content.Intent.EXTRA_SUBJECT, app_name);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                sharemessage);
        startActivity(Intent.createChooser(shareIntent,
                "Share this app"));
    }

    /**
     * Maps the five items of R.menu.menu to the Act methods and returns true for each. Any other
     * id goes to the superclass, so system items such as home still work.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_one:
                Actone();
                return true;
            case R.id.action_two:
                Acttwo();
                return true;
            case R.id.action_three:
                Actthree();
                return true;
            case R.id.action_four:
                Actfour();
                return true;
            case R.id.action_five:
                Actfive();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void Actone () {

        // Starts MainActivity and finishes this screen, the same exit the back key takes when
        // there is no web history.
        Intent mainmenuintent = new Intent(this, MainActivity.class);
        startActivity(mainmenuintent);
        finish();

    };

    private void Acttwo () {

        sharetextfunction();

    };

    private void Actthree () {

        Intent VisitItem = new Intent(Intent.ACTION_VIEW, Uri.parse(thedeveloper));
        startActivity(VisitItem);

    };

    private void Actfour () {

        // Opens the policy page in an outside viewer, and this activity stays open beneath it.
        Intent VisitItem = new Intent(Intent.ACTION_VIEW, Uri.parse(policylink));
        startActivity(VisitItem);

    };

    private void Actfive() {

        exitfunction();

    };

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the bar after every page load, including back and forward steps, even though
            // only shouldOverrideUrlLoading ever shows it.
            progressBar.setVisibility(View.GONE);

        }

        /**
         * Returns true in every branch, so the WebView never loads a tapped link by itself, and
         * each link goes through exactly one of the three branches below.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isWebsiteUrl(url)) {
                if (url.startsWith("http://www." + weblink + "/videos") || url.startsWith("http://www." + weblink + "/index.html") || url.startsWith("http://" + weblink + "/index.html") || url.startsWith("https://www." + weblink + "/index.html") || url.startsWith("https://" + weblink + "/index.html")) {
                    Intent intent = new Intent(WebActivity8.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // The bar is shown before loading so the user sees progress until
                    // onPageFinished hides it.
                    progressBar.setVisibility(View.VISIBLE);
                    view.loadUrl(url);
                }
            }
            else if (url.startsWith("https://play.google.com") || url.startsWith("https://www.facebook") || url.startsWith("https://chat.whatsapp") || url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("http://www." + externallink + "/externalpages")) {
                // Play Store, Facebook, WhatsApp chat, tel:, sms: and externallink pages open in
                // whatever app handles them. This screen stays open underneath.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
            else {
                // Any link that matches neither list closes this screen and returns to the main
                // menu with the connection toast.
                Intent intent = new Intent(WebActivity8.this, MainActivity.class);
                startActivity(intent);
                finish();
                toastfunction();
            }
            return true;
        }

        private boolean isWebsiteUrl(String url) {
            // Pages bundled in the app's assets have no host, so they are accepted before parsing.
            if (url.startsWith("file:///android_asset/")) {
                return true;
            }
            Uri uri = Uri.parse(url.startsWith("www.") ? "http://" + url : url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
                return false;
            }
            return host.equalsIgnoreCase(weblink) || host.equalsIgnoreCase("www." + weblink);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
            // Any load error leaves this screen and shows the internet toast on top of the main
            // menu.
            Intent intent = new Intent(WebActivity8.this, MainActivity.class);
            startActivity(intent);
            finish();
            toastfunction();
        }
    }

}
