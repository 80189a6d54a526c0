/*
 * Wraps one inflated device-list row so callers reach its icon, status, IP address and UID views
 * as typed fields. inflate loads the row layout without attaching it and, if asked, adds it to the
 * parent itself. bind then looks up each required child by id. It either builds the binding or
 * throws, naming the first id it could not find. The row's root view serves as both the binding
 * root and rlMain.
 */
package com.taltalia.eye.device.add.databinding;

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

import com.taltalia.eye.device.add.R;

public final class DaItemOnlinesearchactivityDevlistBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ConstraintLayout rlMain;

    @NonNull
    public final TextView tvAddStatus;

    @NonNull
    public final TextView tvIpaddress;

    @NonNull
    public final TextView tvUid;

    private DaItemOnlinesearchactivityDevlistBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
            @NonNull ConstraintLayout rlMain, @NonNull TextView tvAddStatus, @NonNull TextView tvIpaddress,
            @NonNull TextView tvUid) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.rlMain = rlMain;
        this.tvAddStatus = tvAddStatus;
        this.tvIpaddress = tvIpaddress;
        this.tvUid = tvUid;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DaItemOnlinesearchactivityDevlistBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the row is returned standalone for the caller
        // to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DaItemOnlinesearchactivityDevlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind always receives the row's own root. When
        // attachToParent is true, parent must be non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.da_item_onlinesearchactivity_devlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DaItemOnlinesearchactivityDevlistBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. A break therefore leaves id holding the view
        // that was not found, and the code after the block reports it.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // rlMain is the root itself, cast rather than looked up. The row's root must be a
            // ConstraintLayout or this cast throws ClassCastException.
            ConstraintLayout rlMain = (ConstraintLayout) rootView;

            id = R.id.tv_add_status;
            TextView tvAddStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvAddStatus == null) {
                break missingId;
            }

            id = R.id.tv_ipaddress;
            TextView tvIpaddress = ViewBindings.findChildViewById(rootView, id);
            if (tvIpaddress == null) {
                break missingId;
            }

            id = R.id.tv_uid;
            TextView tvUid = ViewBindings.findChildViewById(rootView, id);
            if (tvUid == null) {
                break missingId;
            }

            return new DaItemOnlinesearchactivityDevlistBinding((ConstraintLayout) rootView, ivIcon, rlMain,
                    tvAddStatus, tvIpaddress, tvUid);
        }
        // Turns the numeric id into its resource name so the exception message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
