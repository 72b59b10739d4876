// Stand-in for the YouTube Android player API, which no registry serves: the player and the listeners the video screens use.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void loadVideo(String videoId);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlaybackEventListener {
        void onBuffering(boolean isBuffering);

        void onPaused();

        void onPlaying();

        void onSeekTo(int newPositionMillis);

        void onStopped();
    }

    interface PlayerStateChangeListener {
        void onAdStarted();

        void onError(ErrorReason reason);

        void onLoaded(String videoId);

        void onLoading();

        void onVideoEnded();

        void onVideoStarted();
    }

    enum ErrorReason {
    }
}
