/*
 * Reads the music stream's current and maximum volume from AudioManager. While its receiver is
 * registered, it passes the music volume to one listener each time the system broadcasts a volume
 * change. registerReceiver and unregisterReceiver work on the context given to the constructor, so
 * both must be called on the same instance.
 */
package com.taltalia.qvlib.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Music volume and its changes (the sound Wi-Fi setup needs the volume up).
 */
public class QvVolumeUtil {
    /**
     * The system's volume-change broadcast action, given by its literal string.
     */
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private final Context context;
    private final AudioManager audioManager;
    private VolumeChangeListener volumeChangeListener;
    private BroadcastReceiver receiver;

    public interface VolumeChangeListener {
        void onVolumeChanged(int volume);
    }

    public QvVolumeUtil(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public int getCurrentMusicVolume() {
        // Returns 0 when the audio service could not be obtained.
        return audioManager == null ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxMusicVolume() {
        return audioManager == null ? 0 : audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void setVolumeChangeListener(VolumeChangeListener listener) {
        this.volumeChangeListener = listener;
    }

    public void registerReceiver() {
        // A second call does nothing, so the receiver is never registered twice.
        if (receiver != null) return;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The broadcast's extras are not read; the music volume is queried again, so a
                // change on any stream reports the current music level.
                if (volumeChangeListener != null) volumeChangeListener.onVolumeChanged(getCurrentMusicVolume());
            }
        };
        context.registerReceiver(receiver, new IntentFilter(VOLUME_CHANGED_ACTION));
    }

    public void unregisterReceiver() {
        if (receiver != null) {
            try {
                // Failures, such as the receiver having been unregistered already, are swallowed.
                // The field is cleared either way, so registerReceiver can register again.
                context.unregisterReceiver(receiver);
            } catch (Exception ignored) {
            }
            receiver = null;
        }
    }
}
