/*
 * Plays one fixed YouTube video in the video2 layout. onCreate finds the player view and starts
 * asynchronous initialization with the class key, and the library then calls back either to show a
 * failure toast or to load videoid. The back button leads to VideoActivity.
 */
package com.torravan.app;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * The player library requires a YouTubePlayerView to sit inside this activity type or its fragment
 * counterpart.
 */
public class VidActivity4 extends YouTubeBaseActivity {
    // Youtube api key
    public static final String YT_API_KEY = "YOUR_YOUTUBE_API_KEY";

    // Video ID
    String videoid = "0FgbzbGpfZ0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video2);
        // R.id.player must be a YouTubePlayerView in video2; if the id is absent, findViewById
        // returns null and initialize throws.
        YouTubePlayerView ytpv = (YouTubePlayerView) findViewById(R.id.player);

        // Initializing video player with developer key
        ytpv.initialize(YT_API_KEY, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult err) {
                // err is not read, so every failure reason shows the same message and no video is
                // loaded.
                Toast.makeText(VidActivity4.this, "Youtube Failed!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                YouTubePlayer yp, boolean wasRestored) {
                // wasRestored is ignored, so each successful initialization, even after a restore,
                // loads videoid again and starts it playing.
                yp.loadVideo(videoid);
            }
        });
    }

    // Youtube player view listeners
    private YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {
        @Override public void onBuffering(boolean isBuffering) {}
        @Override public void onPaused() {}
        @Override public void onPlaying() {}
        @Override public void onSeekTo(int newPositionMillis) {}
        @Override
        public void onStopped() {}
    };

    private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
        @Override public void onAdStarted() {}
        @Override public void onError(YouTubePlayer.ErrorReason reason) {}
        @Override public void onLoaded(String loadedVideoId) {}
        @Override public void onLoading() {}
        @Override public void onVideoEnded() {}
        @Override public void onVideoStarted() {}
    };
    @Override
    public void onBackPressed() {
        // Replaces the default back action by opening VideoActivity; finish then drops this screen
        // so it is not returned to.
        startActivity(new Intent(VidActivity4.this, VideoActivity.class));
        finish();
    }
}
