/*
 * Builds the list of recording types that the playback search filter offers. Each item pairs a
 * numeric type with its localized label, in a fixed order.
 */
package com.taltalia.eye.play.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.ui.contract.SelectPlaybackSearchParamContract;
import com.taltalia.eye.publico.entity.TypeBaseItem;
import com.taltalia.qvlib.base.QvBaseApp;

import java.util.ArrayList;

public class SelectPlaybackSearchParamModel extends BaseModel implements SelectPlaybackSearchParamContract.Model {

    /**
     * Type ids, with 255 meaning all types. They line up by index with VIDEO_TYPE_STR_ID_DATA, so
     * the two arrays must stay the same length and in the same order.
     */
    private static int[] VIDEO_TYPE_DATE = {
            255,
            0,
            1,
            2,
    };

    private static int[] VIDEO_TYPE_STR_ID_DATA = {
            R.string.str_all,
            R.string.channel_type1,
            R.string.channel_type2,
            R.string.alarmmanager_menu,
    };

    @Override
    public ArrayList<TypeBaseItem> getVideoTypeList() {
        ArrayList<TypeBaseItem> list = new ArrayList<>();

        // The loop runs over the id array and reads the label at the same index. For example,
        // index 0 gives id 255 with R.string.str_all. A shorter label array would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < VIDEO_TYPE_DATE.length; i++){
            int id = VIDEO_TYPE_DATE[i];
            String name = QvBaseApp.getInstance().getString(VIDEO_TYPE_STR_ID_DATA[i]);
            TypeBaseItem item = new TypeBaseItem(id, name);
            list.add(item);
        }
       return list;
    }

}
