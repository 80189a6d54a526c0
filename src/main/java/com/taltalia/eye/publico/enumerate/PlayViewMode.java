package com.taltalia.eye.publico.enumerate;

/** Video scaling in the play windows: fill the window, or keep the picture's proportion. */
public enum PlayViewMode {
    TILE_MODE, EQUAL_PROPORTION_MODE
}
