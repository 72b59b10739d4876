// Stand-in for the YouTube Android player API, which no registry serves, and for the YouTube app that renders
// its videos on a device: no video plays; the view shows, as text, the id of the video it was told to load.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    /** Set by a test only: the player service is missing, so every initialize() fails. */
    public static boolean serviceMissing;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (serviceMissing) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
            return;
        }
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void loadVideo(String videoId) {
                setText(videoId);
            }
        }, false);
    }
}
