/*
 * Registers an app lifecycle callback that, on creation, stores the alarm message list fragment's
 * simple class name in AppVariate as its tag; the other lifecycle hooks do nothing.
 */
package com.taltalia.eye.alarm.init

import android.content.Context

import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.eye.alarm.ui.view.fragment.AlarmMsgListFragment
import com.taltalia.eye.publico.common.AppVariate

@AppLifecycle
class AlarmApplication : IApplicationLifecycleCallbacks{
    override fun onCreate(application: Context?) {
        AppVariate.fragmentTagAlarmList= AlarmMsgListFragment::class.java.simpleName
    }

    override fun getPriority(): Int = 5

    override fun onLowMemory() {

    }

    override fun onTrimMemory(level: Int) {

    }

    override fun onTerminate() {

    }

}
