/*
 * Shows a list of integer PTZ step values, with a check mark on one row. CHOICE_POS is static, so
 * the selected position is shared by every instance and keeps its value across adapters.
 */
package com.taltalia.eye.setting.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalia.eye.setting.R;

import java.util.List;

public class PtzStepAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is shown as checked until setChoicePos is called.
     */
    private static int CHOICE_POS = 0;

    public PtzStepAdapter(@Nullable List<Integer> data) {
        super(R.layout.setting_recycle_item_ptz_step, data);
    }

    public static int getChoicePos() {
        return CHOICE_POS;
    }

    public static void setChoicePos(int pos) {
        CHOICE_POS = pos;
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer itemData) {
        TextView tvSpeed = holder.getView(R.id.config_tv_step);
        tvSpeed.setText(String.valueOf(itemData));
        ImageView ivCheck = holder.getView(R.id.config_iv_check);
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout stays the same.
        // Changing CHOICE_POS only changes rows that are bound again afterwards.
        ivCheck.setVisibility((holder.getLayoutPosition() == CHOICE_POS) ? View.VISIBLE : View.INVISIBLE);
    }
}
