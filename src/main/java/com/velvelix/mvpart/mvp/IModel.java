package com.velvelix.mvpart.mvp;

/** Marker for the data side of a screen. */
public interface IModel {
}
