/*
 * Holds the state of one album video playback: the search window, record type and stream from a
 * SearchParam, the media search result with a timeline derived from it, and play and seek
 * positions as Calendars. The first and last media files give the playable span. setQvData
 * rebuilds the timeline from the file list, and updateQvSearchMedia rewrites an id inside each
 * file URL in place.
 */
package com.taltalia.eye.sdk.qv.entity;

import androidx.annotation.NonNull;

import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.util.QvMediaFileUtil;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvTimeUtils;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/*************************************
 * 相册播放视频使用
 *************************************/
public class Video {

    private long id;
    private int dataIndex;
    private long seek;
    private long currentOffset; // 当前播放的位置
    private Date searchDate;//搜索日期
    private int recordType;//录像类型
    private int type;

    /**
     * These are instance fields, not static; setType does not check against them.
     */
    public final int   LOCAL_VIDEO = 1;//本地播放
    public final int   REMOTE_VIDEO = 2;//远程播放
    private boolean isNeedSeekToStart;
    private String path;
    private String   deviceId;
    private String name;
    private List<TimeShaftRegionItem> timeShaftData;
    private Date startDate;
    private Date endDate;
    private QvSearchMedia qvData;
    /**
     * Volatile, so a change made on one thread is seen by readers on another; no other field here
     * has that guarantee.
     */
    private volatile boolean isNeedSendSeekCmd; // 是否需要发送拖动指令

    private Calendar currentPlayCalendar;  //当前播放所在时间点
    private Calendar seekCalendar;         //拖动seekbar后所在的时间点
    /**
     * Stays -1 until set by the SearchParam constructor or setStream.
     */
    private int stream = -1;//流类型

    public Video() {
    }

    public Video(SearchParam searchParam) {
        // A null param leaves the defaults, including stream -1; unlike the picture entity, this
        // constructor also copies the stream.
        if (searchParam == null) return;
        LogUtil.d("init video searchParam"
                + " startTime = " + searchParam.getStartTime()
                + ", endTime = " + searchParam.getEndTime());

        recordType = searchParam.getRecordType();
        startDate = QvTimeUtils.string2Date(searchParam.getStartTime());
        endDate = QvTimeUtils.string2Date(searchParam.getEndTime());
        stream = searchParam.getStream();
    }

    public long getCurrentOffset() {
        return currentOffset;
    }

    public Calendar getCurrentPlayCalendar() {
        return currentPlayCalendar;
    }

    public int getDataIndex() {
        return dataIndex;
    }

    public String getDeviceId() {
        // Callers get an empty string rather than null.
        if (deviceId == null) {
            return "";
        }
        return deviceId;
    }

    public Date getEndDate() {
        return endDate;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public Calendar getPlayBeginCalendar() {
        if (this.qvData == null || this.qvData.getFileList() == null || this.qvData.getFileList().size() <= 0) {
            return null;
        }

        // Begin is the first file's start and end is the last file's end, both taken by position
        // in the list, so the span is right only if the files are in time order. Example: files
        // 08:00–08:30 then 09:00–09:45 give 08:00 to 09:45, with the gap included.
        return this.qvData.getFileList().get(0).getStartTime().toCalendar();
    }

    public Calendar getPlayEndCalendar() {
        if (this.qvData == null || this.qvData.getFileList() == null || this.qvData.getFileList().size() <= 0) {
            return null;
        }

        List<QvMediaFile> qvMediaFileList = this.qvData.getFileList();
        return qvMediaFileList.get(qvMediaFileList.size() - 1).getEndTime().toCalendar();
    }

    public QvSearchMedia getQvData() {
        // Unlike the picture entity, the new empty object is stored, so later changes to it
        // persist; the timeline is not rebuilt on this path.
        if (qvData == null) {
            qvData = new QvSearchMedia();
        }
        return qvData;
    }

    public int getRecordType() {
        return recordType;
    }

    public long getSeek() {
        return seek;
    }

    public Calendar getSeekCalendar() {
        return seekCalendar;
    }

    public Date getStartDate() {
        return startDate;
    }

    public int getStream() {
        return stream;
    }

    public List<TimeShaftRegionItem> getTimeShaftData() {
        // Returns a new empty list on each call until setQvData runs.
        if (timeShaftData == null) return new ArrayList<>();
        return timeShaftData;
    }

    public int getType() {
        return type;
    }

    public boolean isNeedSeekToStart() {
        return isNeedSeekToStart;
    }

    public boolean isNeedSendSeekCmd() {
        return isNeedSendSeekCmd;
    }

    public void setCurrentOffset(long currentOffset) {
        this.currentOffset = currentOffset;
    }

    public void setCurrentPlayCalendar(Calendar currentPlayCalendar) {
        this.currentPlayCalendar = currentPlayCalendar;
    }

    public void setDataIndex(int dataIndex) {
        this.dataIndex = dataIndex;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedSeekToStart(boolean needSeekToStart) {
        isNeedSeekToStart = needSeekToStart;
    }

    public void setNeedSendSeekCmd(boolean needSendSeekCmd) {
        isNeedSendSeekCmd = needSendSeekCmd;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setQvData(QvSearchMedia qvData) {
        // The timeline is rebuilt from the files as they are now; later edits through getQvData or
        // updateQvSearchMedia do not refresh it.
        this.qvData = qvData;
        convertQvData2TimeShaftData(qvData);
    }

    private void convertQvData2TimeShaftData(QvSearchMedia qvData) {
        // Cleared in place, so a list fetched earlier sees the new items.
        if (this.timeShaftData == null) {
            this.timeShaftData = new ArrayList<>();
        } else {
            this.timeShaftData.clear();
        }

        // Adds one region item per file in list order; null or empty data leaves the timeline
        // empty.
        if (qvData != null && qvData.getFileList() != null && qvData.getFileList().size() > 0) {
            for (QvMediaFile qvMediaFile : qvData.getFileList()) {
                timeShaftData.add(QvMediaFileUtil.convertTimeShaftRegionItem(qvMediaFile));
            }
        }
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setSeek(long seek) {
        this.seek = seek;
    }

    public void setSeekCalendar(Calendar seekCalendar) {
        this.seekCalendar = seekCalendar;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setStream(int stream) {
        this.stream = stream;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 更换QvSearchMedia的Url中的id
     *
     * @param oldId 旧id
     * @param newId 新id
     */
    public void updateQvSearchMedia(@NonNull String oldId, @NonNull String newId) {
        // Does nothing when there is no data or the count is zero or less.
        if (qvData == null || qvData.getCount() <= 0) return;
        try {
            List<QvMediaFile> fileList = qvData.getFileList();
            QvMediaFile qvMediaFile;
            for (int i = 0; i < fileList.size(); i++) {
                qvMediaFile = fileList.get(i);
                String url = qvMediaFile.getUrl();
                int indexIF = url.indexOf(oldId + ":");
                int lastIndexOf = url.lastIndexOf("@");
                // Replaces the text between "oldId:" and the last '@' with newId; String.replace
                // changes every occurrence of that text in the URL.
                String subString = url.substring(indexIF + oldId.length() + 1, lastIndexOf);
                qvMediaFile.setUrl(url.replace(subString, newId));
            }
        } catch (Exception e) {
            // Any exception ends the loop, leaving earlier files changed and later ones as they
            // were.
            LogUtil.e("updateQvSearchMedia e = " + e.getMessage());
        }
    }

}
