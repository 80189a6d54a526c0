/*
 * Bundles a RelativeLayout container and an ImageView with an optional PlayerCore. Page keeps
 * these objects in order and reorders them by index.
 */
package com.taltalia.eye.play.entity;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltalia.qvplayer.publico.base.PlayerCore;

public class Item {

    private RelativeLayout ll;
    private ImageView imageView;
    /**
     * Not set by the constructor, so getPc returns null until setPc has been called.
     */
    private PlayerCore pc;

    public Item(RelativeLayout ll, ImageView imageView) {
        this.ll = ll;
        this.imageView = imageView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public RelativeLayout getLl() {
        return ll;
    }

    public PlayerCore getPc() {
        return pc;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setLl(RelativeLayout ll) {
        this.ll = ll;
    }

    public void setPc(PlayerCore pc) {
        this.pc = pc;
    }
}
