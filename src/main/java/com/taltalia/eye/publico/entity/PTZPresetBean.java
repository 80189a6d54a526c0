/*
 * Holds one PTZ preset as plain strings: the cid it belongs to, the preset name, the preset ID and
 * a photo path. It can be built whole or empty and filled through setters.
 */
package com.taltalia.eye.publico.entity;

public class PTZPresetBean {

    private String cid;
    private String presetName; // Preset name
    private String presetId; // Preset id
    private String photoPath;

    /**
     * The arguments run cid, name, id, path, so name and ID must not be swapped when calling it;
     * every field is stored as given, nulls included.
     */
    public PTZPresetBean(String cid, String presetName, String presetId, String photoPath) {
        super();
        this.presetName = presetName;
        this.presetId = presetId;
        this.cid = cid;
        this.photoPath = photoPath;
    }

    /**
     * Leaves all four fields null until their setters are called.
     */
    public PTZPresetBean() {
        super();
    }

    public String getCid() {
        return cid;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getPresetId() {
        return presetId;
    }

    public String getPresetName() {
        return presetName;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setPresetId(String presetId) {
        this.presetId = presetId;
    }

    public void setPresetName(String presetName) {
        this.presetName = presetName;
    }

}
