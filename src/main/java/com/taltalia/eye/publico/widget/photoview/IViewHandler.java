package com.taltalia.eye.publico.widget.photoview;

/** Told by PhotoViewAttacher when its image is zoomed back out to its normal size. */
public interface IViewHandler {
    void exitPicZoomMode();
}
