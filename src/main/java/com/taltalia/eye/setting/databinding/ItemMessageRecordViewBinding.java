/*
 * Binds the item_message_record_view layout to typed fields: a CheckBox, four TextViews, a
 * bottom-line View and the ConstraintLayout root, which is also exposed as clView. Both inflate
 * overloads end in bind. bind resolves each child by id in a fixed order and either builds the
 * holder or throws on the first one absent.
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

public final class ItemMessageRecordViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbSelect;

    /**
     * Same object as the root; bind assigns it by cast, not by lookup.
     */
    @NonNull
    public final ConstraintLayout clView;

    @NonNull
    public final TextView tvEndName;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSubName;

    @NonNull
    public final TextView tvTelName;

    /**
     * Typed as plain View, so any view class with this id in the layout matches.
     */
    @NonNull
    public final View vBottomLine;

    private ItemMessageRecordViewBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelect,
            @NonNull ConstraintLayout clView, @NonNull TextView tvEndName, @NonNull TextView tvName,
            @NonNull TextView tvSubName, @NonNull TextView tvTelName, @NonNull View vBottomLine) {
        this.rootView = rootView;
        this.cbSelect = cbSelect;
        this.clView = clView;
        this.tvEndName = tvEndName;
        this.tvName = tvName;
        this.tvSubName = tvSubName;
        this.tvTelName = tvTelName;
        this.vBottomLine = vBottomLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageRecordViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached and added by hand when requested, so bind always
        // receives the item root; attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_message_record_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageRecordViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Children are resolved in the order cb_select, tv_end_name, tv_name, tv_sub_name,
            // tv_tel_name, v_bottom_line. id keeps the last one tried, so the thrown message names
            // the first missing child and later ones are not searched.
            id = R.id.cb_select;
            CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
            if (cbSelect == null) {
                break missingId;
            }

            ConstraintLayout clView = (ConstraintLayout) rootView;

            id = R.id.tv_end_name;
            TextView tvEndName = ViewBindings.findChildViewById(rootView, id);
            if (tvEndName == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_sub_name;
            TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
            if (tvSubName == null) {
                break missingId;
            }

            id = R.id.tv_tel_name;
            TextView tvTelName = ViewBindings.findChildViewById(rootView, id);
            if (tvTelName == null) {
                break missingId;
            }

            id = R.id.v_bottom_line;
            View vBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (vBottomLine == null) {
                break missingId;
            }

            return new ItemMessageRecordViewBinding((ConstraintLayout) rootView, cbSelect, clView, tvEndName, tvName,
                    tvSubName, tvTelName, vBottomLine);
        }
        // Reached only by a break from the block; the id is turned into its resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
