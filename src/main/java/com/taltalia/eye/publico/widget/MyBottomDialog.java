package com.taltalia.eye.publico.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import com.taltalia.core.R;
import com.taltalia.core.databinding.PublicoDialogBottomOptionBinding;
import com.taltalia.eye.publico.adapter.BottomDialogAdapter;

/**
 * A bottom dialog with a title, a list of options with the chosen one marked, and a cancel
 * button; picking an option tells the listener its index and closes the dialog.
 */
public class MyBottomDialog extends Dialog {

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    private final PublicoDialogBottomOptionBinding binding;
    private OnItemSelectListener listener;

    public MyBottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = PublicoDialogBottomOptionBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        binding.tvAdddev.setText(R.string.cancel);
        binding.tvAdddev.setOnClickListener(v -> dismiss());
        binding.lvAdddev.setOnItemClickListener((parent, view, position, id) -> {
            if (binding.lvAdddev.getAdapter() instanceof BottomDialogAdapter) {
                ((BottomDialogAdapter) binding.lvAdddev.getAdapter()).setSelectedPosition(position);
            }
            dismiss();
            if (listener != null) listener.onItemSelect(position);
        });
    }

    public void setTitleInfo(String title) {
        binding.tvDialogTitle.setText(title);
    }

    /** The options and the index of the one marked as chosen. */
    public void setData(String[] items, int selectedPosition) {
        binding.lvAdddev.setAdapter(new BottomDialogAdapter(getContext(), items, selectedPosition));
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }
}
