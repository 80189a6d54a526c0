/*
 * Lists favourite folders by name. Taps on a folder's quick-preview icon are reported through the
 * adapter's child-click listener.
 */
package com.taltalia.eye.play.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.entity.Favorites;

import java.util.List;

public class FavoriteAdapter extends BaseQuickAdapter<Favorites, BaseViewHolder> {
    public FavoriteAdapter(@Nullable List<Favorites> data) {
        super(R.layout.play_collect_folder_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Favorites item) {
        TextView tvName = helper.getView(R.id.tv_favorite_name);
        tvName.setText(item.getFavoritesName());

        // Clicks on this icon go to the child-click listener, not to the item-click listener.
        helper.addOnClickListener(R.id.iv_quick_preview);
    }
}
