/*
 * Binds the activity_public_choose layout, a title bar include and a RecyclerView under a
 * ConstraintLayout root. bind finds both by id and either returns a binding with both set or
 * throws NullPointerException with the name of the missing id. The inflate overloads only create
 * the view tree and delegate to it.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class ActivityPublicChooseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PublicoIncludeTitleBinding publicoTitlebar;

    @NonNull
    public final RecyclerView rvList;

    private ActivityPublicChooseBinding(@NonNull ConstraintLayout rootView,
            @NonNull PublicoIncludeTitleBinding publicoTitlebar,
            @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.publicoTitlebar = publicoTitlebar;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPublicChooseBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPublicChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done after inflation, not by the inflater, so bind always receives the
        // inflated root.
        View root = inflater.inflate(R.layout.activity_public_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPublicChooseBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A failed lookup breaks here with id set to the missing view, giving both lookups a
        // single throw site.
        missingId: {
            id = R.id.publico_titlebar;
            View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
            if (publicoTitlebar == null) {
                break missingId;
            }
            // The title bar must bind fully before rv_list is checked.
            PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            return new ActivityPublicChooseBinding((ConstraintLayout) rootView,
                    binding_publicoTitlebar, rvList);
        }
        // Resolves the numeric id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
