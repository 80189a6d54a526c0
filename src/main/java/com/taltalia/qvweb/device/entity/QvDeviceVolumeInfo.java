/*
 * Holds a device's prompt and talk volume settings as two Info objects, each a level with its
 * minimum and maximum. Both stay null until set.
 */
package com.taltalia.qvweb.device.entity;

/** Prompt and talk volume of a device. */
public class QvDeviceVolumeInfo {
    private Info prompt;
    private Info talk;
    public QvDeviceVolumeInfo() {}
    public Info getPrompt() { return prompt; }
    public void setPrompt(Info prompt) { this.prompt = prompt; }
    public Info getTalk() { return talk; }
    public void setTalk(Info talk) { this.talk = talk; }
    public static class Info {
        private int maxLevel;
        private int minLevel;
        private int level;
        public Info() {}
        /**
         * Takes the values in the order max, min, level and stores them as given. Keeping level
         * between the bounds is left to the caller.
         */
        public Info(int maxLevel, int minLevel, int level) {
            this.maxLevel = maxLevel; this.minLevel = minLevel; this.level = level;
        }
        public int getMaxLevel() { return maxLevel; }
        public void setMaxLevel(int maxLevel) { this.maxLevel = maxLevel; }
        public int getMinLevel() { return minLevel; }
        public void setMinLevel(int minLevel) { this.minLevel = minLevel; }
        public int getLevel() { return level; }
        public void setLevel(int level) { this.level = level; }
    }
}
