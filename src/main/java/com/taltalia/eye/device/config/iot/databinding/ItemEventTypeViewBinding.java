/*
 * Builds the view binding for the event-type item layout: inflate creates the tree and bind fills
 * three public fields from it, throwing if a required child is missing. Unlike the other children,
 * clView is not looked up by id but is the root itself, so clView and getRoot return the same
 * ConstraintLayout.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.iot.R;

public final class ItemEventTypeViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cbPushSwitch;

    @NonNull
    public final ConstraintLayout clView;

    @NonNull
    public final ImageView imgBtn;

    private ItemEventTypeViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cbPushSwitch, @NonNull ConstraintLayout clView,
            @NonNull ImageView imgBtn) {
        this.rootView = rootView;
        this.cbPushSwitch = cbPushSwitch;
        this.clView = clView;
        this.imgBtn = imgBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEventTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEventTypeViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view manually, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_event_type_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEventTypeViewBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the error can name the missing view.
        int id;
        // A break leaves id at the failing lookup, so a missing img_btn is reported by its own
        // resource name rather than by cb_push_switch's.
        missingId: {
            id = R.id.cb_push_switch;
            TextView cbPushSwitch = ViewBindings.findChildViewById(rootView, id);
            if (cbPushSwitch == null) {
                break missingId;
            }

            // No lookup is needed here because the root itself fills this field. The root must be
            // a ConstraintLayout, or this cast throws before img_btn is checked.
            ConstraintLayout clView = (ConstraintLayout) rootView;

            id = R.id.img_btn;
            ImageView imgBtn = ViewBindings.findChildViewById(rootView, id);
            if (imgBtn == null) {
                break missingId;
            }

            return new ItemEventTypeViewBinding((ConstraintLayout) rootView, cbPushSwitch, clView,
                    imgBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
