package com.taltalia.eye.publico.entity;

/** Browse or select mode of a list screen. */
public enum Mode {
    Normal, Edit
}
