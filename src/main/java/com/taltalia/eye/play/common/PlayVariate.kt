/*
 * Keeps one pending PlayWindow and one VideoPlayer in companion-level fields, so one caller can
 * store them and a later caller can take them. Each getter returns the stored value and clears the
 * field, so a second read returns null until something is set again. All accessors synchronize on
 * the companion object.
 */
package com.taltalia.eye.play.common

import com.taltalia.eye.play.entity.PlayWindow
import com.taltalia.eye.play.entity.VideoPlayer

class PlayVariate {
    companion object {
        @Volatile
        private var playWindow: PlayWindow? = null

        @Volatile
        private var videoPlayer: VideoPlayer? = null

        // Reading hands the window over once and clears it
        @Synchronized
        fun getPlayWindow(): PlayWindow? {
            val winTmp = playWindow
            // Calling the synchronized setter from inside this synchronized getter is allowed
            // because the JVM monitor is reentrant.
            setPlayWindow(null)
            return winTmp
        }

        // Reading hands the player over once and clears it
        @Synchronized
        fun getVideoPlayer(): VideoPlayer? {
            val videoPlayerTmp = videoPlayer
            setVideoPlayer(null)
            return videoPlayerTmp
        }

        @Synchronized
        fun setPlayWindow(playWindow: PlayWindow?) {
            Companion.playWindow = playWindow
        }

        @Synchronized
        fun setVideoPlayer(videoPlayer: VideoPlayer?) {
            Companion.videoPlayer = videoPlayer
        }
    }
}
