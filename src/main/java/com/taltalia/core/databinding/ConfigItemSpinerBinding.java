/*
 * Binds the config_item_spiner layout, whose root is itself a TextView, so the root and text1 are
 * the same view.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.core.R;

public final class ConfigItemSpinerBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text1;

    private ConfigItemSpinerBinding(@NonNull TextView rootView, @NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfigItemSpinerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfigItemSpinerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.config_item_spiner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfigItemSpinerBinding bind(@NonNull View rootView) {
        // A null root is rejected with NullPointerException before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed: the root is cast to TextView, and a root of any other type
        // throws ClassCastException.
        TextView text1 = (TextView) rootView;
        return new ConfigItemSpinerBinding((TextView) rootView, text1);
    }
}
