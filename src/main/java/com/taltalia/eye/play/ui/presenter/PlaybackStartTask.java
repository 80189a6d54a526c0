/*
 * Wraps one picture-download request in a Runnable so it can be queued or posted and run later.
 * The constructor keeps the presenter and every call argument in final fields. run passes them
 * unchanged to the static PlaybackPresenterQv.startPictureDownload.
 */
package com.taltalia.eye.play.ui.presenter;

import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

public final class PlaybackStartTask implements Runnable {
    public final PlaybackPresenterQv presenter;
    public final int position;
    public final SubChannel subChannel;
    public final QvSearchMedia searchMedia;
    public final int streamType;
    public final long startTime;

    public PlaybackStartTask(PlaybackPresenterQv presenter, int position, SubChannel subChannel, QvSearchMedia searchMedia, int streamType, long startTime) {
        this.presenter = presenter;
        this.position = position;
        this.subChannel = subChannel;
        this.searchMedia = searchMedia;
        this.streamType = streamType;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        // Arguments go through in constructor order, and nothing is recomputed at run time.
        PlaybackPresenterQv.startPictureDownload(this.presenter, this.position, this.subChannel, this.searchMedia, this.streamType, this.startTime);
    }
}
