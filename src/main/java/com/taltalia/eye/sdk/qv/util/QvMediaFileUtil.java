package com.taltalia.eye.sdk.qv.util;

import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;

import java.util.Calendar;

/**
 * Converts searched media files for the playback time shaft.
 */
public class QvMediaFileUtil {
    private QvMediaFileUtil() {
    }

    /**
     * The file's span on the shaft, coloured by its record type.
     */
    public static TimeShaftRegionItem convertTimeShaftRegionItem(QvMediaFile file) {
        return new TimeShaftRegionItem(getFileBeginTime(file), file.getEndTime().toCalendar(), file.getRecordType());
    }

    public static Calendar getFileBeginTime(QvMediaFile file) {
        return file.getStartTime().toCalendar();
    }
}
