package com.taltalia.eye.publico.entity;

/**
 * An item of a list grouped under time headers; getTime() is the grouping key.
 */
public abstract class BaseItem {
    public abstract String getTime();
}
