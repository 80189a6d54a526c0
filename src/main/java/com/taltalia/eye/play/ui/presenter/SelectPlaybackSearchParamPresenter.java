/*
 * Supplies the option lists for the playback search form. The stream-type list is fixed, with main
 * and sub labels from string resources, and the video-type list is copied from the model.
 */
package com.taltalia.eye.play.ui.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.ui.contract.SelectPlaybackSearchParamContract;
import com.taltalia.eye.publico.entity.TypeBaseItem;
import com.taltalia.qvlib.base.QvBaseApp;

import java.util.ArrayList;
import java.util.List;

public class SelectPlaybackSearchParamPresenter extends BasePresenter<SelectPlaybackSearchParamContract.Model, SelectPlaybackSearchParamContract.View>
        implements SelectPlaybackSearchParamContract.Presenter {
    private ArrayList<TypeBaseItem> mTypeList = new ArrayList<>();

    public SelectPlaybackSearchParamPresenter(SelectPlaybackSearchParamContract.Model m, SelectPlaybackSearchParamContract.View v) {
        super(m, v);
    }

    @Override
    public List<TypeBaseItem> getStreamTypeList() {
        // Ids 1 and 2 pair with the main and sub stream labels. A new list is built on each call,
        // so callers may change it freely.
        List<TypeBaseItem> streamTypeList = new ArrayList<>(2);
        streamTypeList.add(new TypeBaseItem(1, QvBaseApp.getInstance().getString(R.string.device_stream_main)));
        streamTypeList.add(new TypeBaseItem(2, QvBaseApp.getInstance().getString(R.string.device_stream_sub)));
        return streamTypeList;
    }

    @Override
    public ArrayList<TypeBaseItem> getTypeList() {
        // The list is refilled from the model on every call and returned as the same shared
        // instance, so any reference returned earlier sees the new contents.
        mTypeList.clear();
        mTypeList.addAll(getM().getVideoTypeList());
        return mTypeList;
    }
}
