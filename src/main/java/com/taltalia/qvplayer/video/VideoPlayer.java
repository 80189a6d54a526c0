package com.taltalia.qvplayer.video;

/** The folders the app keeps pictures, recordings and thumbnails in, handed to the player at start. */
public class VideoPlayer {
    private static String albumPath;
    private static String videoPath;
    private static String thumbnailPath;

    public static void setAlbumPath(String path) { albumPath = path; }
    public static void setVideoPath(String path) { videoPath = path; }
    public static void setThumbnailPath(String path) { thumbnailPath = path; }
}
