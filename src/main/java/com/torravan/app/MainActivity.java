/*
 * Builds the main menu from activity_main and gives each of its three buttons a click listener
 * that starts one screen: the first web screen, the second web screen or the video list. The
 * intents carry no extras, and the menu does not finish itself when it starts a screen.
 */
package com.torravan.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The app's main menu and launcher: leads to both web pages and to the video list.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null and
        // setOnClickListener throws.
        setContentView(R.layout.activity_main);

        findViewById(R.id.button_web7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is an anonymous class, so MainActivity.this is needed to pass the
                // activity rather than the listener as the context.
                startActivity(new Intent(MainActivity.this, WebActivity7.class));
            }
        });

        findViewById(R.id.button_web8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, WebActivity8.class));
            }
        });

        findViewById(R.id.button_videos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, VideoActivity.class));
            }
        });
    }
}
