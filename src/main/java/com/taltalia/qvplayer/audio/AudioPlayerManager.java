package com.taltalia.qvplayer.audio;

import com.taltalia.qvplayer.jni.QvJniFunc;

import java.util.HashMap;
import java.util.Map;

/**
 * Listening to a player's sound and talking to a device. A talk connection is kept per talk URL
 * (quii://user:password@ip:port/talk/idc=..); the voice goes to the one that started sending last.
 */
public class AudioPlayerManager {
    private static final AudioPlayerManager INSTANCE = new AudioPlayerManager();
    private final Map<String, Long> talks = new HashMap<>();
    private long sendingTalk;

    public static AudioPlayerManager getInstance() {
        return INSTANCE;
    }

    /** Opens the talk connection; getTalkStatus tells when it is open. */
    public synchronized void startTalking(String url, String key) {
        if (!talks.containsKey(url)) talks.put(url, QvJniFunc.talkOpen(url, key));
    }

    public synchronized void stopTalking(String url) {
        Long talk = talks.remove(url);
        if (talk == null) return;
        if (talk == sendingTalk) sendingTalk = 0;
        QvJniFunc.talkClose(talk);
    }

    /** QvPlayerCore.TALK_CONNECT_OPEN_SUCCESS (4) when open, 2 connecting, negative failed, 0 no connection. */
    public synchronized int getTalkStatus(String url) {
        Long talk = talks.get(url);
        return talk == null ? 0 : QvJniFunc.talkState(talk);
    }

    /** Sends the microphone's voice; listen: the device's sound comes back on the talk connection, vsu: a VSU device. */
    public synchronized void startSendVoice(String url, boolean listen, boolean vsu) {
        Long talk = talks.get(url);
        if (talk == null) return;
        stopSendVoice();
        sendingTalk = talk;
        QvJniFunc.talkSend(talk, true);
    }

    public synchronized void stopSendVoice() {
        if (sendingTalk != 0) QvJniFunc.talkSend(sendingTalk, false);
        sendingTalk = 0;
    }

    /** Plays the player's sound; useTalkAudio: the sound of the talk connection instead. */
    public void startListeningEx(long addr, boolean useTalkAudio) {
        QvJniFunc.audioListen(addr, true);
    }

    public void stopListeningEx(long addr, boolean useTalkAudio) {
        QvJniFunc.audioListen(addr, false);
    }

    public void startListeningForPlayBackEx(long addr) {
        QvJniFunc.audioListen(addr, true);
    }

    public void stopListeningForPlayBackEx(long addr) {
        QvJniFunc.audioListen(addr, false);
    }
}
