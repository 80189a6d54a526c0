package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;

import org.simpleframework.xml.Root;

/**
 * Content of set.alarm.motiondetection: one channel's switch, sensitivity and grid region, the same
 * layout as SetAlarmMotionDetectionContentSupportMutex (which devices with mutex support get).
 */
@Root(name = "content", strict = false)
public class SetAlarmMotionDetectionVContent extends SetAlarmMotionDetectionContentSupportMutex {
    public SetAlarmMotionDetectionVContent(QvAlarmMotionDetectionVInfo info) {
        super(info);
    }
}
