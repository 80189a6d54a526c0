/*
 * Holds a nullable main activity reference, read by MainServiceImpl.
 */
package com.taltalia.eye.main.common

import com.taltalia.eye.main.ui.view.MainActivity

object MainVariate {
    var mainActivity: MainActivity?=null
}
