// Stand-in for com.bigkoo.pickerview.view.OptionsPickerView (Android-PickerView, not served here):
// a bottom dialog with one wheel of options, cancel and confirm; confirm hands the chosen index to
// the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final WheelView wheel;
    private int selectOption;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, CharSequence title,
                             CharSequence submitText, CharSequence cancelText) {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(context, cancelText, pad);
        TextView titleView = button(context, title, pad);
        titleView.setGravity(Gravity.CENTER);
        TextView submit = button(context, submitText, pad);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        wheel = new WheelView(context);
        wheel.setCyclic(false);
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // This stub always hosts the picker in a Dialog. The library, unless set up as a dialog,
        // attaches its view to the bottom of the activity's decor view.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            if (listener != null) listener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, v);
            dismiss();
        });
    }

    private static TextView button(Context context, CharSequence text, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /**
     * This stub takes only one column. The library also has setPicker overloads for linked second
     * and third columns.
     */
    public void setPicker(List<T> options1Items) {
        wheel.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wheel.setCurrentItem(selectOption);
    }

    public void setSelectOptions(int option1) {
        selectOption = option1;
        if (wheel.getAdapter() != null) wheel.setCurrentItem(option1);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
