/*
 * Read-only reply bean for voice messages. The current file id and each entry's fileid are boxed
 * Integers that can be null, so match the current file in filelist with equals, not ==.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

/** Voice messages: mode "auto"/"manul", the current file and the file list. */
public class GetVoiceInfoContent {
    private Integer currenrVoiceFileid;
    private String mode;
    private List<FilelistBean> filelist;
    public GetVoiceInfoContent() {}
    public Integer getCurrenrVoiceFileid() { return currenrVoiceFileid; }
    public String getMode() { return mode; }
    public List<FilelistBean> getFilelist() { return filelist; }
    public static class FilelistBean {
        private Integer fileid;
        private String name;
        public FilelistBean() {}
        public Integer getFileid() { return fileid; }
        public String getName() { return name; }
    }
}
