/*
 * Wraps one AudioRecord and one AudioTrack around a single PCM file. startRecord truncates the
 * file and a background thread copies microphone buffers into it until recording is cleared or the
 * recorder is replaced. playRecord streams the file into an AudioTrack on another thread and
 * tidies up on the main thread. Each start first stops the other activity, so the file is never
 * written and read at the same time.
 */
package com.taltalia.eye.publico.util

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Records the microphone (16 kHz mono 16-bit PCM) into a file of the app's cache while
 * recording, and plays the recording back. startRecord starts a new recording.
 */
class AudioRecordUtil(context: Context) {
    /**
     * The file name is fixed, so each recording replaces the previous one.
     */
    private val file = File(context.cacheDir, "alarm_record.pcm")
    /**
     * getMinBufferSize returns a negative error code for unsupported settings. coerceAtLeast turns
     * that, for example -2, into 2048.
     */
    private val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, ENCODING)
        .coerceAtLeast(2048)
    private val mainHandler = Handler(Looper.getMainLooper())
    @Volatile
    private var recorder: AudioRecord? = null
    private var track: AudioTrack? = null
    @Volatile
    private var recording = false
    @Volatile
    private var playing = false

    /** Starts recording; [callback] gets true once the recorder runs, false when it cannot. */
    fun startRecord(callback: (Boolean) -> Unit) {
        // Both are stopped first, so a running writer or reader thread ends before the file is
        // truncated again.
        stopRecord()
        stopTrack()
        val record = try {
            AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, ENCODING, bufferSize)
        } catch (e: Exception) {
            null
        }
        // A failed constructor can leave the recorder uninitialized instead of throwing, for
        // example without microphone permission. It is released then, and nothing is written.
        if (record == null || record.state != AudioRecord.STATE_INITIALIZED) {
            record?.release()
            callback(false)
            return
        }
        // These are set before the thread starts. The thread's recorder === record check ends an
        // old loop once a newer startRecord replaces recorder.
        recorder = record
        recording = true
        record.startRecording()
        // The callback runs on the caller's thread before any audio is written.
        callback(true)
        Thread {
            val buffer = ByteArray(bufferSize)
            // FileOutputStream truncates the file, so a new recording never appends to the old
            // one.
            FileOutputStream(file).use { out ->
                while (recording && recorder === record) {
                    val read = record.read(buffer, 0, buffer.size)
                    // After stop or release, read returns 0 or a negative error code, which is
                    // skipped until the loop condition ends it.
                    if (read > 0) out.write(buffer, 0, read)
                }
            }
        }.start()
    }

    /** Ends the recording in progress; what was recorded stays for playRecord. */
    fun pauseRecord() = stopRecord()

    fun stopRecord() {
        // The flag is cleared first so that the writer thread leaves its loop.
        recording = false
        recorder?.let {
            try {
                it.stop()
            } catch (ignored: IllegalStateException) {
            }
            it.release()
        }
        recorder = null
    }

    /** Plays the last recording from its start. */
    fun playRecord() {
        stopTrack()
        if (!file.exists()) return
        // As with recording, a negative error code becomes 2048.
        val outSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, ENCODING).coerceAtLeast(2048)
        @Suppress("DEPRECATION")
        val audioTrack = AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, ENCODING, outSize, AudioTrack.MODE_STREAM)
        track = audioTrack
        playing = true
        audioTrack.play()
        Thread {
            val buffer = ByteArray(outSize)
            FileInputStream(file).use { input ->
                while (playing) {
                    val read = input.read(buffer)
                    // -1 at the end of the file ends playback. So does an empty read.
                    if (read <= 0) break
                    audioTrack.write(buffer, 0, read)
                }
            }
            // The cleanup is posted to the main thread and stops only if the track is still this
            // one, so a newer playRecord is not cut off.
            mainHandler.post { if (track === audioTrack) stopTrack() }
        }.start()
    }

    fun stopTrack() {
        // Clearing the flag ends the reader loop after its current write.
        playing = false
        track?.let {
            try {
                it.stop()
            } catch (ignored: IllegalStateException) {
            }
            it.release()
        }
        track = null
    }

    /** Stops everything and frees the recorder and the player. */
    fun destory() {
        // Recording is stopped first, then playback, each releasing its native object and clearing
        // its field.
        stopRecord()
        stopTrack()
    }

    private companion object {
        const val SAMPLE_RATE = 16000
        const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
    }
}
