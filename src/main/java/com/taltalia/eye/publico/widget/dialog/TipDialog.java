/*
 * Builds a confirm-style dialog whose title, message, button text and optional input box are all
 * configured through setters, and applies them to the views only when onCreate runs. Setters must
 * therefore be called before the dialog is first shown; setting a field later changes it but not
 * the screen. Any text left null hides its view, and a non-null edit hint is what makes the input
 * box appear at all. The static helpers and the nested Builder wire up one-button dialogs whose
 * positive action dismisses the dialog and may then run a caller's callback.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import com.taltalia.core.R;
import com.taltalia.publico.utils.RtlUtils;
import com.taltalia.qvlib.util.QvTextUtil;

public class TipDialog extends Dialog {
    private Context context;
    private Button positiveButton;
    private TextView titleView;
    private TextView messageView;
    private ProhibitCopyEditText editTextView;
    private ImageView editShowImageView;
    private FrameLayout editFreameLayout;
    private String positiveStr;
    private String titleStr;
    /**
     * Hint for the edit box; when it is non-null the edit area is shown, and when null both the
     * edit box and its frame are hidden.
     */
    private String editText;
    /**
     * Initial content of the edit box; empty or null leaves the box blank.
     */
    private String etMessage;

    private boolean isShowOrHideEdit = false;
    private boolean isEditNum = false;
    private boolean isEditPwd = false;
    /**
     * True while the password is shown in plain text; starts false to match the masked state that
     * initData sets when the toggle is enabled.
     */
    private boolean isPwdShowIconSelect = false;
    private String message;
    private onNegativeClickListener onNegativeClickListener;

    private onPositiveClickListener onPositiveClickListener;
    /**
     * -1 means no limit; only values above zero install a LengthFilter.
     */
    private int etInputMaxLength = -1;

    /**
     * If both arrays are set, only this one is used, because initData checks it before
     * clickBlockList2.
     */
    private QvTextUtil.ClickBlock[] clickBlockList;
    private QvTextUtil.ClickBlock[] clickBlockList2;


    public interface onPositiveClickListener {
        void onClick();
    }

    public interface onNegativeClickListener {
        void onClick();
    }

    /**
     * 展示一个简单的带有message和一个确定按钮的Info类型的Dialog
     */
    public static void ShowSimpleInfo(Context context, @StringRes int stringResource, DialogInterface.OnDismissListener onDismissListener) {
        TipDialog tipDialog = new TipDialog(context);
        tipDialog.setMessage(stringResource);
        // Cancelling with back or an outside touch also dismisses, so the dismiss listener runs on
        // either path, not only after confirm.
        tipDialog.setPositiveClickListener(R.string.general_confirm, tipDialog::dismiss);
        tipDialog.setOnDismissListener(onDismissListener);
        tipDialog.show();
    }


    /**
     * 展示一个简单的带有message和一个确定按钮的Info类型的Dialog
     */
    public static void ShowSimpleInfo(Context context, String message, DialogInterface.OnDismissListener onDismissListener) {
        TipDialog tipDialog = new TipDialog(context);
        tipDialog.setMessage(message);
        tipDialog.setPositiveClickListener(R.string.general_confirm, tipDialog::dismiss);
        tipDialog.setOnDismissListener(onDismissListener);
        tipDialog.show();
    }

    /**
     * 组装对话框的工具
     */
    public static class Builder {

        /**
         * 生成一个对话框
         */
        public static TipDialog GenerateCommonDialog(Context context, int messageID, onPositiveClickListener positiveClickListener) {
            return GenerateCommonDialog(context, context.getString(messageID), positiveClickListener);
        }

        /**
         * The string passed as messageID is the message text itself.
         */
        public static TipDialog GenerateCommonDialog(Context context, String messageID, onPositiveClickListener positiveClickListener) {
            TipDialog tipDialog = new TipDialog(context);
            tipDialog.setMessage(messageID);
            tipDialog.setPositiveClickListener(R.string.general_confirm, () -> {
                // The dialog is dismissed first and the callback runs after; positiveClickListener
                // has no null check and must be non-null.
                tipDialog.dismiss();
                positiveClickListener.onClick();
            });
            return tipDialog;

        }

        public static TipDialog GenerateCommonDialog(Context context, int messageID, onPositiveClickListener positiveClickListener, onNegativeClickListener onNegativeClickListener) {
            TipDialog tipDialog = new TipDialog(context);
            tipDialog.setMessage(messageID);
            // There is no negative button; the negative listener runs only when the dialog is
            // cancelled, and may be null.
            tipDialog.setOnCancelListener(dialog -> {
                if (onNegativeClickListener != null)
                    onNegativeClickListener.onClick();
            });
            tipDialog.setPositiveClickListener(R.string.general_confirm, () -> {
                tipDialog.dismiss();
                positiveClickListener.onClick();
            });
            return tipDialog;
        }

        /**
         * 生成一个简单的Info对话框，只有一个确认按钮
         */

        public static TipDialog GenerateInfoDialog(Context context, int messageID) {
            TipDialog tipDialog = new TipDialog(context);
            tipDialog.setMessage(messageID);
            tipDialog.setPositiveClickListener(R.string.general_confirm, tipDialog::dismiss);
            return tipDialog;
        }

        /**
         * 显示一个简单的对话框
         */
        public static void ShowCommonDialog(Context context, int messageID, onPositiveClickListener positiveClickListener) {
            // Same as GenerateCommonDialog with an int message, but shown at once and not
            // returned.
            TipDialog tipDialog = GenerateCommonDialog(context, messageID, positiveClickListener);
            tipDialog.show();
        }
    }

    public TipDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    protected TipDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public TipDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Copies the stored fields into the views; initView must run first because every view
     * reference is null until then.
     */
    private void initData() {
        if (titleStr != null) {
            titleView.setText(titleStr);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (message != null) {
            messageView.setText(message);
            // Example: with clickBlockList null and clickBlockList2 set, the message goes through
            // setClickText2.
            if (clickBlockList != null) {
                QvTextUtil.setClickText(messageView, message, clickBlockList);
            }else if (clickBlockList2 != null){
                QvTextUtil.setClickText2(messageView, message, clickBlockList2);
            }
        } else {
            messageView.setVisibility(View.GONE);
        }

        if (positiveStr != null) {
            positiveButton.setText(positiveStr);
        } else {
            positiveButton.setVisibility(View.GONE);
        }

        if (editText != null) {
            editTextView.setHint(editText);
            RtlUtils.dealWithEdit(editTextView);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the window work with the input method, so the
            // soft keyboard can open for the edit box.
            Window window1=this.getWindow();
            if (window1 != null)
                window1.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // Example: a limit of 6 caps the box at six characters; the default -1 or 0 installs
            // no filter.
            if(etInputMaxLength>0){
                editTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(etInputMaxLength)});
                Window window = this.getWindow();
                if (window != null)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        } else {
            editTextView.setVisibility(View.GONE);
            editFreameLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(etMessage)) {
            editTextView.setText(etMessage);//设置输入框的内容
            // Places the cursor after the preset text.
            editTextView.setSelection(editTextView.getText().toString().length());//光标移到末尾
        }

        if (isEditNum) {
            editTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // Applied after the numeric type, so when both flags are set the password type wins.
        if (isEditPwd) {
            editTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // With the toggle on, the box starts masked and the eye icon flips it; without it the icon
        // is hidden.
        if (isShowOrHideEdit) {
            editShowImageView.setOnClickListener(v -> showOrHidePwd());
            editTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());//非显示密码
        } else {
            editShowImageView.setVisibility(View.GONE);
        }

    }

    /**
     * Only the positive button is wired, and a click does not dismiss by itself, so the listener
     * must dismiss if that is wanted, as the helpers do.
     */
    private void initEvent() {
        positiveButton.setOnClickListener(v -> {
            if (onPositiveClickListener != null)
                onPositiveClickListener.onClick();
        });
    }

    /**
     * IDs come from the tip_dialog layout set in onCreate.
     */
    private void initView() {
        positiveButton = findViewById(R.id.yes);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        editTextView = findViewById(R.id.my_dialog_edit);
        editShowImageView = findViewById(R.id.my_dialog_show_edit);
        editFreameLayout = findViewById(R.id.my_dialog_edit_frame);
    }

    /**
     * Flips between masked and plain text and swaps the icon; example: first tap changes the flag
     * from false to true and shows the selected icon.
     */
    private void showOrHidePwd() {

        if (isPwdShowIconSelect) {// 显示 → 隐藏
            isPwdShowIconSelect = false;// 设置标记
            editTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());//非显示密码
            editShowImageView.setImageResource(R.drawable.pubilco_btn_show_password_big);
        } else {
            isPwdShowIconSelect = true;
            editTextView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
            editShowImageView.setImageResource(R.drawable.pubilco_btn_show_password_big_selected);
        }

        // Keeps the cursor at the end after the transformation changes.
        editTextView.setSelection(editTextView.getText().length());//光标移到末尾

    }

    /**
     * editTextView is assigned only in initView, so this works only after the dialog has been
     * created.
     */
    public String getEditText() {
        return editTextView.getText().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tip_dialog);
        initView();
        initData();
        initEvent();
    }

    public void setEditHintText(@StringRes int editText) {
        // The resource is resolved at once with the context passed to the constructor.
        this.editText = context.getString(editText);
    }

    public void setEditHintText(String editText) {
        this.editText = editText;
    }

    public void setEditNum(boolean isEditNum) {
        this.isEditNum = isEditNum;
    }

    public void setEditPwd(boolean editPwd) {
        isEditPwd = editPwd;
    }

    public void setEtInputMaxLength(int etInputMaxLength) {
            this.etInputMaxLength = etInputMaxLength;
    }

    public void setEtMessage(String etMessage) {
        this.etMessage = etMessage;
    }

    public void setMessage(@StringRes int message) {
        this.message = context.getString(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }
    public void setMessageClickBlock(QvTextUtil.ClickBlock... clickBlocks) {
        clickBlockList = clickBlocks;
    }

    public void setMessageClickBlock2(QvTextUtil.ClickBlock... clickBlocks) {
        clickBlockList2 = clickBlocks;
    }

    public void setPositiveClickListener(@StringRes int positiveStr, onPositiveClickListener onPositiveClickListener) {
        // The button is hidden in initData only if no text was ever set.
        this.positiveStr = context.getString(positiveStr);
        this.onPositiveClickListener = onPositiveClickListener;
    }

    public void setPositiveClickListener(String positiveStr, onPositiveClickListener onPositiveClickListener) {
        // A null string keeps any earlier button text instead of clearing it, while the listener
        // is still replaced.
        if (positiveStr != null) {
            this.positiveStr = positiveStr;
        }
        this.onPositiveClickListener = onPositiveClickListener;
    }

    public void setShowOrHideEdit(boolean showOrHideEdit) {
        isShowOrHideEdit = showOrHideEdit;
    }

    public void setTitle(String titleStr) {
        this.titleStr = titleStr;
    }

    @Override
    public void setTitle(@StringRes int titleStr) {
        this.titleStr = context.getString(titleStr);
    }
}
