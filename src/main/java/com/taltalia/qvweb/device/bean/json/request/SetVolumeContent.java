/*
 * Request content for prompt and talk volume, each level wrapped in its own object; the reply
 * GetVolumeContent reports the allowed minimum and maximum, and nothing here enforces them.
 */
package com.taltalia.qvweb.device.bean.json.request;

public class SetVolumeContent {
    private PromptBean prompt;
    private TalkBean talk;
    public SetVolumeContent() {}
    public void setPrompt(PromptBean prompt) { this.prompt = prompt; }
    public void setTalk(TalkBean talk) { this.talk = talk; }
    public static class PromptBean {
        private int level;
        public PromptBean() {}
        public void setLevel(int level) { this.level = level; }
    }
    public static class TalkBean {
        private int level;
        public TalkBean() {}
        public void setLevel(int level) { this.level = level; }
    }
}
