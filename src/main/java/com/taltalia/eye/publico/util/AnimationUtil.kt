package com.taltalia.eye.publico.util

import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/** Slide animations for popups. */
object AnimationUtil {
    private fun slide(fromY: Float, toY: Float, duration: Int): Animation =
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY
        ).apply { this.duration = duration.toLong() }

    object In {
        /** Slides in from below its own height. */
        fun TranslateFromBottom(duration: Int): Animation = slide(1f, 0f, duration)
    }

    object Out {
        /** Slides back down out of sight. */
        fun TranslateFromBottom(duration: Int): Animation = slide(0f, 1f, duration)
    }
}
