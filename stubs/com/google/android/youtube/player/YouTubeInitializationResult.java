// Stand-in for the YouTube Android player API, which no registry serves: why a player could not be had.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
