package com.taltalia.eye.publico.common;

/**
 * Run-time state shared between screens.
 */
public class Constants {
    /** Time-shaft scale: 1, 2 or 12 hours across the shaft. */
    public static int SCALE_NUM = 1;
    public static boolean isStopVersionUpdate = false;
    public static boolean isTvDevice = false;
    /** The user's answers to the mobile-data warning. */
    public static boolean isClickedCancel = false;
    public static boolean isClickedContinue = false;
    public static boolean isClickedContinueInPreview = false;
    /** Bottom edge (px) of the play grid, where the menus above it are anchored. */
    public static int gridBottomPos = 0;
    public static String startTime = "";
    public static String endTime = "";
}
