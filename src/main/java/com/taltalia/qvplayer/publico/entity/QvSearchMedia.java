package com.taltalia.qvplayer.publico.entity;

import java.util.List;

/**
 * The result of a record search on one device: the files to use (fileList) and, when the device
 * answers for all streams, the files of each stream. A stream list is null when the device sent
 * none of its files.
 */
public class QvSearchMedia {
    private String uid;
    private int count;
    private List<QvMediaFile> fileList;
    private List<QvMediaFile> mainStreamFileList;
    private List<QvMediaFile> subStreamFileList;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public List<QvMediaFile> getFileList() { return fileList; }
    public void setFileList(List<QvMediaFile> fileList) { this.fileList = fileList; }
    public List<QvMediaFile> getMainStreamFileList() { return mainStreamFileList; }
    public void setMainStreamFileList(List<QvMediaFile> list) { mainStreamFileList = list; }
    public List<QvMediaFile> getSubStreamFileList() { return subStreamFileList; }
    public void setSubStreamFileList(List<QvMediaFile> list) { subStreamFileList = list; }

    public int getMainStreamCount() {
        return mainStreamFileList == null ? 0 : mainStreamFileList.size();
    }

    public int getSubStreamCount() {
        return subStreamFileList == null ? 0 : subStreamFileList.size();
    }

    /** True when both streams have files, so the player can switch between them. */
    public boolean isHaveMultipleStreams() {
        return getMainStreamCount() > 0 && getSubStreamCount() > 0;
    }
}
