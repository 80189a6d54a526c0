/*
 * Binds the views of the activity_app_report layout to typed fields. inflate builds the view tree
 * and hands its root to bind, which looks up each required child by id in turn and throws as soon
 * as one is missing, so a returned instance always has every field set. The title bar is an
 * included layout, so it is exposed as its own PublicoIncludeTitleBinding rather than as a plain
 * view. getRoot returns the ConstraintLayout the lookups started from.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class ActivityAppReportBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btSubmit;

    @NonNull
    public final CheckBox cbSendLog;

    @NonNull
    public final ConstraintLayout clBackground;

    @NonNull
    public final EditText etMain;

    @NonNull
    public final EditText etTitle;

    @NonNull
    public final ConstraintLayout flDevice;

    /**
     * Holds the binding of the included title bar, built by PublicoIncludeTitleBinding.bind from
     * the view found under publico_titlebar.
     */
    @NonNull
    public final PublicoIncludeTitleBinding publicoTitlebar;

    @NonNull
    public final Spinner spDevice;

    /**
     * Private, so instances only come from bind after all lookups succeed.
     */
    private ActivityAppReportBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btSubmit, @NonNull CheckBox cbSendLog,
            @NonNull ConstraintLayout clBackground, @NonNull EditText etMain,
            @NonNull EditText etTitle, @NonNull ConstraintLayout flDevice,
            @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull Spinner spDevice) {
        this.rootView = rootView;
        this.btSubmit = btSubmit;
        this.cbSendLog = cbSendLog;
        this.clBackground = clBackground;
        this.etMain = etMain;
        this.etTitle = etTitle;
        this.flDevice = flDevice;
        this.publicoTitlebar = publicoTitlebar;
        this.spDevice = spDevice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppReportBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is not attached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false and attaches by hand, so bind receives the inflated root
        // itself; with true, LayoutInflater would return the parent instead. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_app_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppReportBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out of this block with id still holding the missing view's id,
        // so one throw site below serves every field.
        missingId: {
            id = R.id.bt_submit;
            Button btSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btSubmit == null) {
                break missingId;
            }

            id = R.id.cb_send_log;
            CheckBox cbSendLog = ViewBindings.findChildViewById(rootView, id);
            if (cbSendLog == null) {
                break missingId;
            }

            id = R.id.cl_background;
            ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
            if (clBackground == null) {
                break missingId;
            }

            id = R.id.et_main;
            EditText etMain = ViewBindings.findChildViewById(rootView, id);
            if (etMain == null) {
                break missingId;
            }

            id = R.id.et_title;
            EditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }

            id = R.id.fl_device;
            ConstraintLayout flDevice = ViewBindings.findChildViewById(rootView, id);
            if (flDevice == null) {
                break missingId;
            }

            id = R.id.publico_titlebar;
            View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
            if (publicoTitlebar == null) {
                break missingId;
            }
            // The included layout's own bind checks its children and can throw for them.
            PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

            id = R.id.sp_device;
            Spinner spDevice = ViewBindings.findChildViewById(rootView, id);
            if (spDevice == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a layout with a different root type throws
            // ClassCastException here.
            return new ActivityAppReportBinding((ConstraintLayout) rootView, btSubmit, cbSendLog,
                    clBackground, etMain, etTitle, flDevice, binding_publicoTitlebar, spDevice);
        }
        // The id is turned into its resource name, such as package:id/et_title, so the exception
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
