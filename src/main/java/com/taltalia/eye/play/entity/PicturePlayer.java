/*
 * Keeps picture playback state per window, keyed by an int window index in Android sparse arrays.
 * It holds search parameters, the Picture result, start and currently shown picture indexes, the
 * picture count, pause, playback, manual single play and dragging flags, per-picture download
 * states, a download executor, a runnable list and a play task id. Lazy getters rebuild an array
 * whenever its field is null, and per-window reads return the sparse-array default of 0, false or
 * null for windows that were never set. resetParamValue drops one window's entries and
 * clearAllParamValue drops every window's; search parameters, executors and task ids are kept by
 * both.
 */
package com.taltalia.eye.play.entity;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.task.ThreadPool;
import com.taltalia.eye.sdk.qv.entity.Picture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class PicturePlayer {
    /**
     * {@link #setSearchParam(int, SearchParam)}
     * {@link #getSearchParam(int)}
     */
    private SparseArray<SearchParam> searchParamArray = new SparseArray<SearchParam>();
    /**
     * {@link #setPictures(int, Picture)}
     * {@link #getPictures(int)}
     */
    private SparseArray<Picture> picturesArray = new SparseArray<Picture>();
    /**
     * {@link #getStartPicIndex(int)}
     * {@link #setStartPicIndex(int, int)}
     */
    private volatile SparseIntArray startPicIndexArray = new SparseIntArray();
    /**
     * {@link #setPicIsPlaybacking(int, boolean)}
     * {@link #getPicIsPlaybacking(int)}
     */
    private volatile SparseBooleanArray picIsPlaybackingArray = new SparseBooleanArray();
    /**
     * {@link #setPicCount(int, int)}
     * {@link #getPicCount(int)}
     */
    private volatile SparseIntArray picCountArray = new SparseIntArray();
    /**
     * {@link #setDownloadState(int, int, int)}
     * {@link #getDownloadState(int, int)}
     */
    private volatile SparseArray<SparseIntArray> downloadStatesArray = new SparseArray<SparseIntArray>();
    /**
     * {@link #getDownloadExecutor(int)}
     */
    private volatile SparseArray<ExecutorService> downloadExecutorArray = new SparseArray<ExecutorService>();
    /**
     * {@link #getDownloadRunnableList(int)}
     */
    private volatile SparseArray<List<Runnable>> downloadRunnablesArray = new SparseArray<List<Runnable>>();
    /**
     * {@link #setCurrShowPicIndex(int, int)}
     * {@link #getCurrShowPicIndex(int)}
     */
    private volatile SparseIntArray currShowPicIndexArray = new SparseIntArray();
    /**
     * {@link #getPicIsPause(int)}
     * {@link #setPicIsPause(int, boolean)}
     */
    private volatile SparseBooleanArray picIsPauseArray = new SparseBooleanArray();
    /**
     * {@link #getIsManualSinglePlay(int)}
     * {@link #setIsManualSinglePlay(int, boolean)}
     */
    private volatile SparseBooleanArray isManualSinglePlayArray = new SparseBooleanArray();
    /**
     * {@link #getIsDraggingTimeShaft(int)}
     * {@link #setIsDraggingTimeShaft(int, boolean)}
     */
    private volatile SparseBooleanArray isDraggingTimeShaftArray = new SparseBooleanArray();
    /**
     * {@link #getPlayTaskId(int)}
     * {@link #setPlayTaskId(int, long)}
     * {@link #resetPlayTaskId(int)}
     * {@link #clearPlayTaskIdArray()}
     */
    private volatile SparseLongArray playTaskIdArray = new SparseLongArray();
    
    /**
     * Like the other lazy getters, this rebuilds the array when the field is null, so callers
     * never get null. Only the getters and setStartPicIndexArray assign these fields after
     * declaration.
     */
    private SparseIntArray getCurrShowPicIndexArray() {
        if (currShowPicIndexArray == null) {
            currShowPicIndexArray = new SparseIntArray();
        }
        return currShowPicIndexArray;
    }
    
    private SparseArray<ExecutorService> getDownloadExecutorArray() {
        if (downloadExecutorArray == null) {
            downloadExecutorArray = new SparseArray<ExecutorService>();
        }
        return downloadExecutorArray;
    }
    
    private SparseArray<List<Runnable>> getDownloadRunnablesArray() {
        if (downloadRunnablesArray == null) {
            downloadRunnablesArray = new SparseArray<List<Runnable>>();
        }
        return downloadRunnablesArray;
    }
    
    /**
     * Returns one window's map from picture index to download state, creating and storing an empty
     * map on first use. Because of this, even a read through getDownloadState adds an entry for an
     * unseen window.
     */
    private SparseIntArray getDownloadStateArray(int winIndex) {
        SparseIntArray stateArray = getDownloadStatesArray().get(winIndex);
        if (stateArray == null) {
            stateArray = new SparseIntArray();
            getDownloadStatesArray().put(winIndex, stateArray);
        }
        return stateArray;
    }
    
    private SparseArray<SparseIntArray> getDownloadStatesArray() {
        if (downloadStatesArray == null) {
            downloadStatesArray = new SparseArray<SparseIntArray>();
        }
        return downloadStatesArray;
    }
    
    private SparseIntArray getPicCountArray() {
        if (picCountArray == null) {
            picCountArray = new SparseIntArray();
        }
        return picCountArray;
    }
    
    private SparseBooleanArray getPicIsPauseArray() {
        if (picIsPauseArray == null) {
            picIsPauseArray = new SparseBooleanArray();
        }
        return picIsPauseArray;
    }
    
    /**
     * Empties all windows' entries in ten arrays. Search parameters, cached download executors and
     * play task ids are kept. Runnable lists already handed out remain usable by whoever holds
     * them, but getDownloadRunnableList will no longer return them.
     */
    public void clearAllParamValue() {
        getPicturesArray().clear();
        getStartPicIndexArray().clear();
        getPicIsPlaybackingArray().clear();
        getPicCountArray().clear();
        getDownloadStatesArray().clear();
        getDownloadRunnablesArray().clear();
        getCurrShowPicIndexArray().clear();
        getPicIsPauseArray().clear();
        getIsManualSinglePlayArray().clear();
        getIsDraggingTimeShaftArray().clear();
    }
    
    /**
     * Cleared only here; neither clearAllParamValue nor resetParamValue touches task ids.
     */
    public void clearPlayTaskIdArray() {
        playTaskIdArray.clear();
    }
    
    /**
     * Returns 0 for a window that was never set, so an explicit index 0 cannot be told apart from
     * an unset one.
     */
    public int getCurrShowPicIndex(int winIndex) {
        return getCurrShowPicIndexArray().get(winIndex);
    }
    
    /**
     * The first call for a window creates a two-thread executor through
     * ThreadPool.createDownloadExecutor and caches it. Later calls for that window return the same
     * instance, and no method in this class shuts it down or removes it.
     */
    public ExecutorService getDownloadExecutor(int winIndex) {
        ExecutorService executor = getDownloadExecutorArray().get(winIndex);
        if (executor == null) {
            executor = ThreadPool.createDownloadExecutor(2);
            getDownloadExecutorArray().put(winIndex, executor);
        }
        return executor;
    }
    
    /**
     * Lazily creates and stores an empty ArrayList per window. The returned list is the stored
     * one, so callers add runnables to it in place.
     */
    public List<Runnable> getDownloadRunnableList(int winIndex) {
        List<Runnable> runnables = getDownloadRunnablesArray().get(winIndex);
        if (runnables == null) {
            runnables = new ArrayList<Runnable>();
            getDownloadRunnablesArray().put(winIndex, runnables);
        }
        return runnables;
    }
    
    /**
     * A picture index with no recorded state reads as 0. For example, setDownloadState(2, 5, 1)
     * followed by getDownloadState(2, 5) gives 1, while getDownloadState(2, 6) gives 0.
     */
    public int getDownloadState(int winIndex, int resultPicIndex) {
        return getDownloadStateArray(winIndex).get(resultPicIndex, 0);
    }
    
    public boolean getIsDraggingTimeShaft(int winIndex) {
        return getIsDraggingTimeShaftArray().get(winIndex);
    }
    
    public SparseBooleanArray getIsDraggingTimeShaftArray() {
        if (isDraggingTimeShaftArray == null) {
            isDraggingTimeShaftArray = new SparseBooleanArray();
        }
        return isDraggingTimeShaftArray;
    }
    
    public boolean getIsManualSinglePlay(int winIndex) {
        return getIsManualSinglePlayArray().get(winIndex);
    }
    
    public SparseBooleanArray getIsManualSinglePlayArray() {
        if (isManualSinglePlayArray == null) {
            isManualSinglePlayArray = new SparseBooleanArray();
        }
        return isManualSinglePlayArray;
    }
    
    /**
     * Takes no window index and caches nothing here; it returns whatever executor the ThreadPool
     * singleton gives, unlike getDownloadExecutor's per-window pool.
     */
    public ExecutorService getManualSingleDownloadExecutor() {
        return ThreadPool.getInstance().getDownloadSingleExecutor();
    }
    
    /**
     * Returns 0 for a window whose count was never set.
     */
    public int getPicCount(int winIndex) {
        return getPicCountArray().get(winIndex, 0);
    }
    
    public boolean getPicIsPause(int winIndex) {
        return getPicIsPauseArray().get(winIndex);
    }
    
    /**
     * Returns false for a window that was never marked.
     */
    public boolean getPicIsPlaybacking(int winIndex) {
        return getPicIsPlaybackingArray().get(winIndex, false);
    }
    
    public SparseBooleanArray getPicIsPlaybackingArray() {
        if (picIsPlaybackingArray == null) {
            picIsPlaybackingArray = new SparseBooleanArray();
        }
        return picIsPlaybackingArray;
    }
    
    public Picture getPictures(int winIndex) {
        return getPicturesArray().get(winIndex);
    }
    
    public SparseArray<Picture> getPicturesArray() {
        if (picturesArray == null) {
            picturesArray = new SparseArray<Picture>();
        }
        return picturesArray;
    }
    
    /**
     * Reads the array directly without a lazy getter. An unset window returns 0, the same value
     * resetPlayTaskId stores, so a reset window and a never-set window read alike.
     */
    public long getPlayTaskId(int winIndex) {
        return playTaskIdArray.get(winIndex);
    }
    
    public SearchParam getSearchParam(int winIndex) {
        return getSearchParamArray().get(winIndex);
    }
    
    public SparseArray<SearchParam> getSearchParamArray() {
        if (searchParamArray == null) {
            searchParamArray = new SparseArray<SearchParam>();
        }
        return searchParamArray;
    }
    
    /**
     * Returns 0 for an unset window, the same as getCurrShowPicIndex.
     */
    public int getStartPicIndex(int winIndex) {
        return getStartPicIndexArray().get(winIndex);
    }
    
    public SparseIntArray getStartPicIndexArray() {
        if (startPicIndexArray == null) {
            startPicIndexArray = new SparseIntArray();
        }
        return startPicIndexArray;
    }
    
    /**
     * Drops one window's per-picture state map, so the next getDownloadState or setDownloadState
     * for that window starts from an empty map.
     */
    public void removeDownloadStateArray(int winIndex) {
        getDownloadStatesArray().remove(winIndex);
    }
    
    /**
     * Deletes one window's entries from the same ten arrays that clearAllParamValue empties, so
     * that window then reads 0, false or null. The window's search parameter, cached executor and
     * play task id remain.
     */
    public void resetParamValue(int winIndex) {
        getIsDraggingTimeShaftArray().delete(winIndex);
        getPicIsPauseArray().delete(winIndex);
        getDownloadStatesArray().delete(winIndex);
        getCurrShowPicIndexArray().delete(winIndex);
        getStartPicIndexArray().delete(winIndex);
        getPicturesArray().delete(winIndex);
        getPicCountArray().delete(winIndex);
        getDownloadRunnablesArray().delete(winIndex);
        getPicIsPlaybackingArray().delete(winIndex);
        getIsManualSinglePlayArray().delete(winIndex);
    }
    
    /**
     * Stores 0 instead of deleting the key; getPlayTaskId returns 0 either way.
     */
    public void resetPlayTaskId(int winIndex) {
        playTaskIdArray.put(winIndex, 0L);
    }
    
    public void setCurrShowPicIndex(int winIndex, int currPicIndex) {
        getCurrShowPicIndexArray().put(winIndex, currPicIndex);
    }
    
    /**
     * Creates the window's map if needed, so a state can be set before any read for that window.
     */
    public void setDownloadState(int winIndex, int resultPicIndex, int state) {
        getDownloadStateArray(winIndex).put(resultPicIndex, state);
    }
    
    public void setIsDraggingTimeShaft(int winIndex, boolean isDraggingTimeShaft) {
        getIsDraggingTimeShaftArray().put(winIndex, isDraggingTimeShaft);
    }
    
    public void setIsManualSinglePlay(int winIndex, boolean isManualSinglePlay) {
        getIsManualSinglePlayArray().put(winIndex, isManualSinglePlay);
    }
    
    public void setPicCount(int winIndex, int picCount) {
        getPicCountArray().put(winIndex, picCount);
    }
    
    public void setPicIsPause(int winIndex, boolean isPause) {
        getPicIsPauseArray().put(winIndex, isPause);
    }
    
    public void setPicIsPlaybacking(int winIndex, boolean isPlaybacking) {
        getPicIsPlaybackingArray().put(winIndex, isPlaybacking);
    }
    
    public void setPictures(int winIndex, Picture pictures) {
        getPicturesArray().put(winIndex, pictures);
    }
    
    public void setPlayTaskId(int winIndex, long taskId) {
        playTaskIdArray.put(winIndex, taskId);
    }
    
    public void setSearchParam(int winIndex, SearchParam searchParam) {
        getSearchParamArray().put(winIndex, searchParam);
    }
    
    public void setStartPicIndex(int winIndex, int startIndex) {
        getStartPicIndexArray().put(winIndex, startIndex);
    }
    
    /**
     * Replaces the whole start index map. Passing null is tolerated, because getStartPicIndexArray
     * builds a new empty map on the next access, which drops all stored indices.
     */
    public void setStartPicIndexArray(SparseIntArray startPicIndexArray) {
        this.startPicIndexArray = startPicIndexArray;
    }
}
