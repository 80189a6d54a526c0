/*
 * Binds the item_multi_channel_view layout, a ConstraintLayout root with one CheckBox and four
 * TextViews, to typed fields. Each inflate call leads to bind, which finds each child by id and
 * either builds the holder or throws naming the first one absent.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class ItemMultiChannelViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbTime;

    @NonNull
    public final TextView tvChannel;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeSetting;

    @NonNull
    public final TextView tvType;

    /**
     * Private, so every holder comes from bind with all five children found.
     */
    private ItemMultiChannelViewBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbTime,
            @NonNull TextView tvChannel, @NonNull TextView tvTime, @NonNull TextView tvTimeSetting,
            @NonNull TextView tvType) {
        this.rootView = rootView;
        this.cbTime = cbTime;
        this.tvChannel = tvChannel;
        this.tvTime = tvTime;
        this.tvTimeSetting = tvTimeSetting;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMultiChannelViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMultiChannelViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached and adding afterwards keeps the item root as the view passed to
        // bind; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_multi_channel_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMultiChannelViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Lookups run in the order cb_time, tv_channel, tv_time, tv_time_setting, tv_type. id
            // holds the last one tried, so a missing tv_time stops the search there and its name
            // ends up in the exception.
            id = R.id.cb_time;
            CheckBox cbTime = ViewBindings.findChildViewById(rootView, id);
            if (cbTime == null) {
                break missingId;
            }

            id = R.id.tv_channel;
            TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
            if (tvChannel == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_time_setting;
            TextView tvTimeSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeSetting == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException, and
            // only after all lookups have succeeded.
            return new ItemMultiChannelViewBinding((ConstraintLayout) rootView, cbTime, tvChannel, tvTime,
                    tvTimeSetting, tvType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
