/*
 * Binds the item_list_view layout, a LinearLayout root with two TextViews, to typed fields. Each
 * inflate call ends in bind, which looks up each required child and either builds the holder or
 * throws if one is absent.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class ItemListViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The root LinearLayout itself, exposed under a second name.
     */
    @NonNull
    public final LinearLayout clAll;

    @NonNull
    public final TextView tvCollectNum;

    @NonNull
    public final TextView tvDeviceName;

    private ItemListViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clAll,
            @NonNull TextView tvCollectNum, @NonNull TextView tvDeviceName) {
        this.rootView = rootView;
        this.clAll = clAll;
        this.tvCollectNum = tvCollectNum;
        this.tvDeviceName = tvDeviceName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and adding afterwards keeps the item root, not the parent,
        // as the view handed to bind; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id holds the last id tried, so if tv_collect_num is missing the exception names it and
        // tv_device_name is never looked up; clAll needs no lookup because it is the root.
        missingId: {
            LinearLayout clAll = (LinearLayout) rootView;

            id = R.id.tv_collect_num;
            TextView tvCollectNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCollectNum == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            return new ItemListViewBinding((LinearLayout) rootView, clAll, tvCollectNum, tvDeviceName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
