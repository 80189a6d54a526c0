/*
 * Creates the view binding for the device-name edit dialog layout. inflate builds the view tree
 * from the layout resource and hands it to bind. bind looks up each required child by id and
 * stores it in a public final field. A caller can either inflate through this class or pass an
 * already inflated root to bind. All five child views must be present and the root must be a
 * LinearLayout, or bind throws instead of returning a partial binding.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.iot.R;

public final class DciItemModifyDevicenameViewBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; the five public fields below are children
     * found inside it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etTextModifyName;

    @NonNull
    public final TextView tvDialigConfirm;

    @NonNull
    public final TextView tvDialogCancel;

    @NonNull
    public final TextView tvDialogRestoreDefault;

    @NonNull
    public final TextView tvDialogTitle;

    private DciItemModifyDevicenameViewBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etTextModifyName, @NonNull TextView tvDialigConfirm,
            @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogRestoreDefault,
            @NonNull TextView tvDialogTitle) {
        this.rootView = rootView;
        this.etTextModifyName = etTextModifyName;
        this.tvDialigConfirm = tvDialigConfirm;
        this.tvDialogCancel = tvDialogCancel;
        this.tvDialogRestoreDefault = tvDialogRestoreDefault;
        this.tvDialogTitle = tvDialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DciItemModifyDevicenameViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DciItemModifyDevicenameViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the view by hand afterwards; passing
        // parent still lets the root's layout params be built for that container. When
        // attachToParent is true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.dci_item_modify_devicename_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DciItemModifyDevicenameViewBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the error can name the missing view.
        int id;
        // A failed lookup breaks out of this block with id still holding that lookup's resource
        // id. For example, a missing cancel view leaves id at R.id.tv_dialog_cancel, so the
        // message below names that entry.
        missingId: {
            id = R.id.et_text_modify_name;
            EditText etTextModifyName = ViewBindings.findChildViewById(rootView, id);
            if (etTextModifyName == null) {
                break missingId;
            }

            id = R.id.tv_dialig_confirm;
            TextView tvDialigConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvDialigConfirm == null) {
                break missingId;
            }

            id = R.id.tv_dialog_cancel;
            TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogCancel == null) {
                break missingId;
            }

            id = R.id.tv_dialog_restore_default;
            TextView tvDialogRestoreDefault = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogRestoreDefault == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a LinearLayout; any other root type
            // throws ClassCastException here.
            return new DciItemModifyDevicenameViewBinding((LinearLayout) rootView, etTextModifyName,
                    tvDialigConfirm, tvDialogCancel, tvDialogRestoreDefault, tvDialogTitle);
        }
        // getResourceName returns the full package:type/entry form of the id for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
