/*
 * A TDialog whose bindView finds the first RecyclerView in the inflated layout, gives it a
 * LinearLayoutManager with the chosen orientation, and attaches the adapter. Builder fills one
 * dialog's fields. setAdapter switches to an AdapterBuilder on the same dialog, so the click
 * listener gets the row type. create() returns that dialog, and show() then needs the fragment
 * manager passed to Builder.
 */
package com.taltalia.eye.publico.tdialog.list;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.publico.tdialog.TDialog;
import com.taltalia.eye.publico.tdialog.base.TBaseAdapter;

/**
 * A TDialog whose layout holds a RecyclerView (the first one found) showing the adapter's rows.
 */
public class TListDialog extends TDialog {
    private TBaseAdapter<?> adapter;
    private int orientation = RecyclerView.VERTICAL;

    @Override
    protected void bindView(View view) {
        RecyclerView recyclerView = findRecyclerView(view);
        // If the layout has no RecyclerView or no adapter was given, the layout is shown without a
        // list and no error is raised.
        if (recyclerView != null && adapter != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), orientation, false));
            // The adapter gets this dialog so that item-click listeners can act on it, for example
            // to dismiss it.
            adapter.setTDialog(this);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * The search is depth-first over children in index order. A RecyclerView nested in child 0
     * wins over one that is child 1 directly.
     */
    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static class Builder {
        protected final TListDialog dialog;

        public Builder(FragmentManager fragmentManager) {
            this(new TListDialog());
            dialog.fragmentManager = fragmentManager;
        }

        /**
         * This constructor is package-private, so AdapterBuilder can keep configuring the same
         * dialog instance.
         */
        Builder(TListDialog dialog) {
            this.dialog = dialog;
        }

        public Builder setScreenWidthAspect(Activity activity, float aspect) {
            // The size is computed at once from the current display. For example, 0.8 on a 1080 px
            // wide screen gives 864, and it is not recomputed on rotation.
            dialog.width = screenShare(activity, aspect, true);
            return this;
        }

        public Builder setScreenHeightAspect(Activity activity, float aspect) {
            dialog.height = screenShare(activity, aspect, false);
            return this;
        }

        public Builder setGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }

        /** orientation: RecyclerView.VERTICAL (1) or HORIZONTAL (0). */
        public Builder setListLayoutRes(int layoutRes, int orientation) {
            dialog.layoutRes = layoutRes;
            dialog.orientation = orientation;
            return this;
        }

        /**
         * The dialog already holds the adapter. The returned builder works on the same dialog, so
         * setters called on either builder affect it.
         */
        public <A> AdapterBuilder<A> setAdapter(TBaseAdapter<A> adapter) {
            dialog.adapter = adapter;
            return new AdapterBuilder<>(dialog, adapter);
        }

        public TListDialog create() {
            // Every call returns the same instance, so calling create() twice gives one dialog.
            return dialog;
        }
    }

    /** The builder once the adapter is known, so the click listener gets the row type. */
    public static class AdapterBuilder<A> extends Builder {
        private final TBaseAdapter<A> adapter;

        AdapterBuilder(TListDialog dialog, TBaseAdapter<A> adapter) {
            super(dialog);
            this.adapter = adapter;
        }

        public AdapterBuilder<A> setOnAdapterItemClickListener(TBaseAdapter.OnAdapterItemClickListener<A> listener) {
            adapter.setOnAdapterItemClickListener(listener);
            return this;
        }
    }
}
