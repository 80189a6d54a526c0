/*
 * A RecyclerView row holder whose setters look a child up by id on every call and return the
 * holder, so several updates can chain. If the id is not in the row, findViewById gives null and
 * the setter throws; a non-TextView id also fails in setText.
 */
package com.taltalia.eye.publico.tdialog.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Row holder of a TDialog list with setters by view id. */
public class BindViewHolder extends RecyclerView.ViewHolder {

    public BindViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public BindViewHolder setText(int viewId, CharSequence text) {
        TextView view = itemView.findViewById(viewId);
        view.setText(text);
        return this;
    }

    public BindViewHolder setVisibility(int viewId, int visibility) {
        itemView.findViewById(viewId).setVisibility(visibility);
        return this;
    }
}
