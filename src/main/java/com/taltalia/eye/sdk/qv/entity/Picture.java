/*
 * Holds the state of one album picture item: the search window and record type from a SearchParam,
 * the media search result, and a timeline list derived from it. setQvData fills the timeline,
 * rebuilding it from the media files each time, and the getters for both return empty objects when
 * nothing was set. updateQvSearchMedia rewrites an id inside each media file's URL in place.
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
import java.util.Date;
import java.util.List;

/***************************
 * 相册播放图片使用
 ***************************/
public class Picture {
    private long id;
    private int dataIndex;
    private long seek;
    private long currentPos; // 当前播放的位置
    private boolean isNeedSeekToStart;
    private boolean isTimeNeedSeekToStart;
    private int recordType;//录像类型
    private int type;

    /**
     * These are instance fields, not static, so they are read through an object; setType does not
     * check against them.
     */
    public final int   LOCAL_VIDEO = 1;//本地播放
    public final int   REMOTE_VIDEO = 2;//远程播放

    public String name;
    public int fileSize;
    private String path;
    private String deviceid;
    private Date starttime;
    private Date endtime;
    private QvSearchMedia qvData;
    private List<TimeShaftRegionItem> timeShaftData;

    public Picture() {
    }

    public Picture(SearchParam searchParam) {
        // A null param leaves every field at its default. Otherwise only the record type and the
        // two dates are copied, and device, path and media data stay unset.
        if (searchParam == null) return;
        LogUtil.d("init picture searchParam"
                + " startTime = " + searchParam.getStartTime()
                + ", endTime = " + searchParam.getEndTime());

        recordType = searchParam.getRecordType();
        starttime = QvTimeUtils.string2Date(searchParam.getStartTime());
        endtime = QvTimeUtils.string2Date(searchParam.getEndTime());
    }

    public long getCurrentPos() {
        return currentPos;
    }

    public int getDataIndex() {
        return dataIndex;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public Date getEndDateTime() {
        return endtime;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public QvSearchMedia getQvData() {
        // The empty object is not stored, so changes made to it are lost and the next call returns
        // another.
        if (qvData == null) return new QvSearchMedia();
        return qvData;
    }

    public QvMediaFile getQvMediaFile(int index) {
        // An index at or past the list size gives null; for example, three files and index 3
        // return null.
        if (getQvData() == null
                || getQvData().getFileList() == null
                || getQvData().getFileList().size() <= index)
            return null;
        return getQvData().getFileList().get(index);
    }

    public int getRecordType() {
        return recordType;
    }

    public long getSeek() {
        return seek;
    }

    public Date getStartDateTime() {
        return starttime;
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

    public boolean isTimeNeedSeekToStart() {
        return isTimeNeedSeekToStart;
    }

    public void setCurrentPos(long currentPos) {
        this.currentPos = currentPos;
    }

    public void setDataIndex(int dataIndex) {
        this.dataIndex = dataIndex;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setEndtime(Date endtime) {
        this.endtime = endtime;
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

    public void setPath(String path) {
        this.path = path;
    }

    public void setQvData(QvSearchMedia qvData) {
        this.qvData = qvData;
        // Keeps the timeline matching the file list at the moment of setting. Later edits to the
        // files, as in updateQvSearchMedia, do not refresh it.
        convertQvData2TimeShaftData(qvData);
    }

    private void convertQvData2TimeShaftData(QvSearchMedia qvData) {
        // The existing list is cleared rather than replaced, so a list fetched earlier from
        // getTimeShaftData sees the new contents.
        if (this.timeShaftData == null) {
            this.timeShaftData = new ArrayList<>();
        } else {
            this.timeShaftData.clear();
        }

        // A null or empty media result leaves an empty timeline; otherwise there is one region
        // item per file, in list order.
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

    public void setStarttime(Date starttime) {
        this.starttime = starttime;
    }

    public void setTimeNeedSeekToStart(boolean timeNeedSeekToStart) {
        isTimeNeedSeekToStart = timeNeedSeekToStart;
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
        if (qvData == null || qvData.getCount() <= 0) return;
        try {
            List<QvMediaFile> fileList = qvData.getFileList();
            QvMediaFile qvMediaFile;
            for (int i = 0; i < fileList.size(); i++) {
                qvMediaFile = fileList.get(i);
                String url = qvMediaFile.getUrl();
                int indexIF = url.indexOf(oldId + ":");
                // URLs that do not contain "oldId:" are left alone.
                if (indexIF < 0) continue;
                int lastIndexOf = url.lastIndexOf("@");
                // The text from just after "oldId:" up to the last '@' is swapped for newId.
                // Example: url x/abc:123@host, oldId abc, newId 9: start is 2+3+1=6, '@' is at 9,
                // the text is 123, and the result is x/abc:9@host. String.replace swaps every
                // occurrence of that text in the URL, not only this span.
                String subString = url.substring(indexIF + oldId.length() + 1, lastIndexOf);
                qvMediaFile.setUrl(url.replace(subString, newId));
            }
        } catch (Exception e) {
            // Any exception, such as a URL with no '@', ends the loop: files already changed keep
            // the new id and later ones are untouched.
            LogUtil.e("updateQvSearchMedia e = " + e.getMessage());
        }
    }
}
