/*
 * Shows a modal dialog with a title, an HTML-formatted message and two buttons, in one of two
 * modes. By default the user must tick a checkbox before the positive button becomes clickable.
 * The confirm-button mode hides both the checkbox row and the negative button. Callers set the
 * title, message, mode, initial check state and click listeners before the dialog is first shown,
 * because onCreate reads them once through initView and initEvent. Button clicks only forward to
 * the listeners, and nothing here dismisses the dialog.
 */
package com.taltalia.eye.account.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import com.taltalia.eye.account.R;

public class ProtocolCheckDialog extends Dialog {
    /**
     * Values accepted by setType; the type field defaults to the checkbox mode.
     */
    private static final int TYPE_SHOW_CHECK_BOX = 0;
    private static final int TYPE_SHOW_CONFIRM_BTN = 1;
    private CheckBox cbConfirm;
    private LinearLayout llConfirmCheck;
    private TextView messageView;
    private TextView tvTitle;
    private Button positiveButton, negativeButton;
    private String title;
    private String message;
    /**
     * Kept so strings, colors and resources can be resolved after construction.
     */
    private Context context;
    private ProtocolCheckDialog.onNegativeClickListener onNegativeClickListener;
    private ProtocolCheckDialog.onPositiveClickListener onPositiveClickListener;
    private boolean isCheck = false;
    private int type = TYPE_SHOW_CHECK_BOX;

    public ProtocolCheckDialog(@NonNull Context context) {
        super(context, R.style.public_dialog_normal);
        this.context = context;
    }

    public ProtocolCheckDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected ProtocolCheckDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    private void initData() {
    }

    /**
     * Must run after initView, because it attaches listeners to the views that initView looked up.
     */
    private void initEvent() {
        positiveButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                if (ProtocolCheckDialog.this.onPositiveClickListener != null) {
                    ProtocolCheckDialog.this.onPositiveClickListener.onClick();
                }
            }
        });
        negativeButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                if (ProtocolCheckDialog.this.onNegativeClickListener != null) {
                    ProtocolCheckDialog.this.onNegativeClickListener.onClick();
                }
            }
        });
        // Ticking the box makes the positive button clickable and switches its background to the
        // agree color; unticking reverses both.
        cbConfirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                positiveButton.setClickable(b);
                if (b) {
                    positiveButton.setBackgroundColor(context.getResources().getColor(R.color.public_protocol_check_agree));
                } else {
                    positiveButton.setBackgroundColor(context.getResources().getColor(R.color.public_protocol_check_disagree));
                }
            }
        });
        // setChecked fires the listener above only when the state actually changes, so the next
        // line settles clickability: in confirm-button mode the positive button stays clickable
        // whatever the checkbox holds, and in checkbox mode it follows isCheck.
        cbConfirm.setChecked(isCheck);
        positiveButton.setClickable((type != TYPE_SHOW_CHECK_BOX || isCheck));
    }

    private void initView() {
        positiveButton = findViewById(R.id.yes);
        negativeButton = findViewById(R.id.no);
        tvTitle = findViewById(R.id.dialog_tv_title);
        messageView = findViewById(R.id.message);
        cbConfirm = findViewById(R.id.cb_confirm);
        llConfirmCheck = findViewById(R.id.ll_confirm_check);
        // Confirm-button mode leaves the positive button as the only action and restyles it with a
        // selector drawable and the plain text color.
        if (type == TYPE_SHOW_CONFIRM_BTN) {
            llConfirmCheck.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
            positiveButton.setBackgroundResource(R.drawable.account_selector_btn_syn);
            positiveButton.setTextColor(context.getResources().getColor(R.color.public_text));
        }
        tvTitle.setText(title);
        // The message is parsed as HTML, so tags in it render as formatting.
        messageView.setText(Html.fromHtml(message));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, or its findViewById calls would find nothing.
        setContentView(R.layout.account_dialog_protocol_check);
        initView();
        initData();
        initEvent();
    }

    /**
     * Read only in initEvent, so a change after the dialog is created has no effect on the
     * checkbox.
     */
    public void setConfirmCheck(boolean check) {
        isCheck = check;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNegativeClickListener(ProtocolCheckDialog.onNegativeClickListener onNegativeClickListener) {
        this.onNegativeClickListener = onNegativeClickListener;
    }

    public void setPositiveClickListener(ProtocolCheckDialog.onPositiveClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }

    /**
     * Unlike the base Dialog version, this only stores the resolved text for the custom title
     * view, which reads it at onCreate.
     */
    @Override
    public void setTitle(@StringRes int titleId) {
        this.title = context.getString(titleId);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Before the dialog is created messageView is null and the call is ignored; the text is set
     * as-is, not parsed as HTML as in initView.
     */
    public void updateMessage(String text) {
        if (messageView != null) {
            messageView.setText(text);
        }
    }

    public interface onNegativeClickListener{
        void onClick();
    }

    public interface onPositiveClickListener{
        void onClick();
    }
}
