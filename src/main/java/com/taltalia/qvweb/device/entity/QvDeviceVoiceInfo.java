/*
 * Holds a playback mode, the id of the current file and a list of File entries, each an id with a
 * name. Nothing ties currentFileId to an entry in fileList, so it can name an id the list does not
 * contain.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

/** Voice messages of a device: mode 0 auto, 1 manual; the current file and the list. */
public class QvDeviceVoiceInfo {
    private int mode;
    private int currentFileId;
    /**
     * Null until setFileList is called; File here is the nested class, not java.io.File.
     */
    private List<File> fileList;
    public QvDeviceVoiceInfo() {}
    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    public int getCurrentFileId() { return currentFileId; }
    public void setCurrentFileId(int currentFileId) { this.currentFileId = currentFileId; }
    public List<File> getFileList() { return fileList; }
    public void setFileList(List<File> fileList) { this.fileList = fileList; }
    public static class File {
        private int id;
        private String name;
        public File() {}
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
