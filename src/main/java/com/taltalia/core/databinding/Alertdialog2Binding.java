/*
 * Binds the views of the alertdialog2 layout: two buttons, two EditTexts, two RelativeLayouts and
 * a title TextView under a LinearLayout root. inflate creates the view tree and passes it to bind,
 * which looks up the seven children by id in a fixed order and throws on the first one that is
 * missing. Every public field of a returned binding is therefore set. Unlike the activity
 * bindings, its root is a LinearLayout and it has no included title bar.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class Alertdialog2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btCancelAlert2;

    @NonNull
    public final Button btOkAlert2;

    @NonNull
    public final EditText etAddressAlert2;

    @NonNull
    public final EditText etHsAddress;

    @NonNull
    public final RelativeLayout rlLeft;

    @NonNull
    public final RelativeLayout rlRight;

    @NonNull
    public final TextView tvTitleAlert2;

    /**
     * Private; bind is the only caller, after every lookup has succeeded.
     */
    private Alertdialog2Binding(@NonNull LinearLayout rootView,
            @NonNull Button btCancelAlert2, @NonNull Button btOkAlert2,
            @NonNull EditText etAddressAlert2, @NonNull EditText etHsAddress,
            @NonNull RelativeLayout rlLeft, @NonNull RelativeLayout rlRight,
            @NonNull TextView tvTitleAlert2) {
        this.rootView = rootView;
        this.btCancelAlert2 = btCancelAlert2;
        this.btOkAlert2 = btOkAlert2;
        this.etAddressAlert2 = etAddressAlert2;
        this.etHsAddress = etHsAddress;
        this.rlLeft = rlLeft;
        this.rlRight = rlRight;
        this.tvTitleAlert2 = tvTitleAlert2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Alertdialog2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the view is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Alertdialog2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; the view is added to parent afterwards
        // so bind gets the inflated view rather than parent. A null parent with attachToParent
        // true throws.
        View root = inflater.inflate(R.layout.alertdialog2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Alertdialog2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Any failed lookup leaves this block with id naming the missing view; the order of the
        // lookups decides which id is reported when several are missing.
        missingId: {
            id = R.id.bt_cancel_alert2;
            Button btCancelAlert2 = ViewBindings.findChildViewById(rootView, id);
            if (btCancelAlert2 == null) {
                break missingId;
            }

            id = R.id.bt_ok_alert2;
            Button btOkAlert2 = ViewBindings.findChildViewById(rootView, id);
            if (btOkAlert2 == null) {
                break missingId;
            }

            id = R.id.et_address_alert2;
            EditText etAddressAlert2 = ViewBindings.findChildViewById(rootView, id);
            if (etAddressAlert2 == null) {
                break missingId;
            }

            id = R.id.et_hs_address;
            EditText etHsAddress = ViewBindings.findChildViewById(rootView, id);
            if (etHsAddress == null) {
                break missingId;
            }

            id = R.id.rl_left;
            RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
            if (rlLeft == null) {
                break missingId;
            }

            id = R.id.rl_right;
            RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
            if (rlRight == null) {
                break missingId;
            }

            id = R.id.tv_title_alert2;
            TextView tvTitleAlert2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleAlert2 == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with another root type fails with
            // ClassCastException.
            return new Alertdialog2Binding((LinearLayout) rootView, btCancelAlert2, btOkAlert2,
                    etAddressAlert2, etHsAddress, rlLeft, rlRight, tvTitleAlert2);
        }
        // getResourceName gives the id's full name, e.g. package:id/rl_left, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
