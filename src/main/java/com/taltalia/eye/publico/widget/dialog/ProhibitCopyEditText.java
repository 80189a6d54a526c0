/*
 * Clipboard use is blocked in two places. The constructor turns off long press and text selection,
 * and installs a selection callback that refuses to create its menu. onTextContextMenuItem drops
 * the copy, cut and paste ids and passes any other id on to the base field.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

/** An edit field (passwords) whose text cannot be copied, cut or pasted. */
public class ProhibitCopyEditText extends AppCompatEditText {
    public ProhibitCopyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLongClickable(false);
        setTextIsSelectable(false);
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false cancels the action mode, so no selection toolbar offering copy
                // or paste is shown.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.copy || id == android.R.id.cut || id == android.R.id.paste) {
            // Returning false reports the item as not handled, so these three ids never reach the
            // clipboard.
            return false;
        }
        return super.onTextContextMenuItem(id);
    }
}
