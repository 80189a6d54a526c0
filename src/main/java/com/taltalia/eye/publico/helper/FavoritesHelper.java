/*
 * Shows dialogs to rename or delete a stored favorite and reports the outcome through a listener.
 * modifyFavorites opens a two-item menu: item 0 leads to a name-entry dialog, and item 1 leads to
 * a confirmation dialog that deletes the favorite from the database. The singleton keeps the
 * listener from the latest modifyFavorites call, and both follow-up dialogs use it.
 */
package com.taltalia.eye.publico.helper;

import android.content.Context;
import android.text.TextUtils;

import com.taltalia.core.R;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.widget.dialog.ItemsDialog;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvlib.util.QvToastUtil;

import java.util.Map;

public class FavoritesHelper {
    /**
     * Each modifyFavorites call overwrites this, so a dialog still open from an earlier call
     * reports to the newest listener.
     */
    private OnModifyFavorite onModifyFavorite;
    public static FavoritesHelper getInstance() {
        return FavoritesHelper.SingletonHolder.instance;
    }

    private FavoritesHelper(){

    }

    public void modifyFavorites(Context context, Favorites mFavorites, Map<String, Favorites> mFavoritesMap, OnModifyFavorite onModifyFavorite) {
       this.onModifyFavorite=onModifyFavorite;
        String[] strings = new String[]{context.getString(R.string.key_modify_favorites_name), context.getString(R.string.key_delete_favorites)};
        ItemsDialog itemsDialog = new ItemsDialog(context, strings);
        itemsDialog.setListener(index -> {
            switch (index) {
                case 0:
                    modifyFavoritesName(context, mFavorites, mFavoritesMap);
                    break;
                case 1:
                    deleteFavorites(context, mFavorites);
                    break;
            }
            // The menu is dismissed for any index, including values other than 0 and 1.
            itemsDialog.dismiss();
        });
        itemsDialog.show();
    }

    private void deleteFavorites(Context context, Favorites mFavorites) {
        // The delete runs only after the user confirms, and the listener is told after the
        // database call returns.
        MyDialog2.Builder.ShowCommonDialog(context, R.string.key_delete_favorites, () -> {
            AppDatabase.deleteFavorites(mFavorites);

            if (null != onModifyFavorite) {
                onModifyFavorite.onDeleteFavorites();
            }
        });
    }

    private void modifyFavoritesName(Context context, Favorites mFavorites, Map<String, Favorites> mFavoritesMap) {
        MyDialog2 dialog2 = new MyDialog2(context);
        dialog2.setTitle(R.string.input_name);
        dialog2.setEditHintText(R.string.input_name);
        dialog2.setEtMessage(mFavorites.getFavoritesName());
        dialog2.setEtInputMaxBytes(60);
        dialog2.setEtInputFilterRegex("[<>]");
        dialog2.setPositiveClickListener(R.string.ok, () -> {
                    String name = dialog2.getEditText();

                    if (TextUtils.isEmpty(name)) {
                        QvToastUtil.showL(R.string.favorite_empty);
                        return;
                    }

                    // Names are matched as exact map keys, so the unchanged current name is
                    // rejected when it is a key. A null map skips this check.
                    if ((null != mFavoritesMap) && mFavoritesMap.containsKey(name)) {
                        QvToastUtil.showL(R.string.favorite_exists);
                        return;
                    }

                    mFavorites.setFavoritesName(name);
                    // update persists the entity. The dialog stays open after either early return,
                    // so the user can correct the name.
                    mFavorites.update();

                    dialog2.dismiss();

                    if (null != onModifyFavorite) {
                        onModifyFavorite.onModifyName();
                    }
                });
        dialog2.setNegativeClickListener(R.string.cancel, dialog2::dismiss);
        dialog2.show();
    }

    public interface OnModifyFavorite {
        void onModifyName();

        void onDeleteFavorites();
    }

    private static class SingletonHolder {
        private static final FavoritesHelper instance = new FavoritesHelper();
    }
}
