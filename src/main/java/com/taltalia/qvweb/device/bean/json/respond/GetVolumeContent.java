/*
 * Read-only reply bean giving prompt and talk volume, both with the same LevelBean shape. Each of
 * the three values is a boxed Integer that can be null, so code that builds a range from min_level
 * and max_level must check all three before unboxing.
 */
package com.taltalia.qvweb.device.bean.json.respond;

/** Prompt and talk volume levels with their ranges. */
public class GetVolumeContent {
    private LevelBean prompt;
    private LevelBean talk;
    public GetVolumeContent() {}
    public LevelBean getPrompt() { return prompt; }
    public LevelBean getTalk() { return talk; }
    public static class LevelBean {
        private Integer level;
        private Integer max_level;
        private Integer min_level;
        public LevelBean() {}
        public Integer getLevel() { return level; }
        public Integer getMax_level() { return max_level; }
        public Integer getMin_level() { return min_level; }
    }
}
