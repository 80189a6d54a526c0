/*
 * Holds the device manage fragment weakly, so this global does not keep it alive.
 */
package com.taltalia.eye.device.manage.common

import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment
import java.lang.ref.WeakReference

object DeviceManageVariate {
    var deviceManageFragment: WeakReference<DeviceManageFragment>? = null
}
