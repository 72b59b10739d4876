/*
 * Shows the video list and wires its six buttons to six video screens by pairing the two static
 * arrays index by index, so button i starts screen i.
 */
package com.torravan.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The video list: each button opens one of the video screens.
 */
public class VideoActivity extends AppCompatActivity {

    /**
     * BUTTONS and SCREENS are parallel: entry i of one belongs with entry i of the other. Both
     * must keep the same order, and SCREENS must be at least as long as BUTTONS, or the loop
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] BUTTONS = {R.id.button_video4, R.id.button_video5, R.id.button_video6,
            R.id.button_video7, R.id.button_video8, R.id.button_video9};
    private static final Class<?>[] SCREENS = {VidActivity4.class, VidActivity5.class, VidActivity6.class,
            VidActivity7.class, VidActivity8.class, VidActivity9.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        for (int i = 0; i < BUTTONS.length; i++) {
            // Copied into a final local so the anonymous listener can capture it, because the
            // changing loop index can't be captured. For i = 2, the third button opens
            // VidActivity6.
            final Class<?> screen = SCREENS[i];
            findViewById(BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(VideoActivity.this, screen));
                }
            });
        }
    }
}
