package com.taltalia.eye.publico.base

import com.velvelix.mvpart.mvp.IPresenter

/**
 * Stateless shared presenter for screens that need none; both lifecycle callbacks do nothing.
 */
object SimpleIPresenter : IPresenter {
    override fun onStart() {//do nothing
    }

    override fun onDestroy() {//do nothing
    }
}
