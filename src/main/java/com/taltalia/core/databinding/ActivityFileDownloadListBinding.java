/*
 * Binds the activity_file_download_list layout: a title bar include, a TabLayout and a ViewPager
 * under a ConstraintLayout root. inflate creates the tree and passes it to bind, which resolves
 * the three children in order. bind throws NullPointerException naming the first missing id, so a
 * constructed binding never holds a null field.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taltalia.core.R;

public final class ActivityFileDownloadListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Wraps the included title bar in its own binding rather than exposing the raw view.
     */
    @NonNull
    public final PublicoIncludeTitleBinding publicoTitlebar;

    @NonNull
    public final TabLayout tlMain;

    @NonNull
    public final ViewPager vpMain;

    private ActivityFileDownloadListBinding(@NonNull ConstraintLayout rootView,
            @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TabLayout tlMain,
            @NonNull ViewPager vpMain) {
        this.rootView = rootView;
        this.publicoTitlebar = publicoTitlebar;
        this.tlMain = tlMain;
        this.vpMain = vpMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFileDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFileDownloadListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added to parent manually, so the returned root
        // is the layout's own view; parent is required when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_file_download_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFileDownloadListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Breaking out of this labelled block keeps the id of the lookup that failed for the
        // message below.
        missingId: {
            id = R.id.publico_titlebar;
            View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
            if (publicoTitlebar == null) {
                break missingId;
            }
            // Binding the include here lets it fail on its own missing children before tl_main is
            // looked up.
            PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

            id = R.id.tl_main;
            TabLayout tlMain = ViewBindings.findChildViewById(rootView, id);
            if (tlMain == null) {
                break missingId;
            }

            id = R.id.vp_main;
            ViewPager vpMain = ViewBindings.findChildViewById(rootView, id);
            if (vpMain == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout.
            return new ActivityFileDownloadListBinding((ConstraintLayout) rootView,
                    binding_publicoTitlebar, tlMain, vpMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
