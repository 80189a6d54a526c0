/*
 * Builds a confirm-style dialog whose title, message, two buttons, optional edit field,
 * password-visibility toggle and checkbox are all set up through setters. Most setters only store
 * values in fields. onCreate sets the custom_dialog layout, widens the window, and then runs
 * initView, initData and initEvent in that order, turning the stored values into view state. Any
 * title, message or button text left null hides its view, so configuration must be done before the
 * dialog is first created. getEditText, getEditTextView, setEditText and setEditTextSelection act
 * on the edit view directly and need onCreate to have run. The Builder's factory methods assemble
 * common confirm/cancel or info dialogs whose buttons dismiss the dialog before calling back.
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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.taltalia.core.R;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.publico.utils.RtlUtils;
import com.taltalia.qvlib.util.QvTextUtil;

public class MyDialog2 extends Dialog {
	private Button positiveButton;
	private Button negativeButton;
	private TextView titleView;
	private TextView messageView;
	private ProhibitCopyEditText editTextView;
	private ImageView editShowImageView;
	private FrameLayout editFreameLayout;
	private CheckBox checkBox;

    private LinearLayout llRoot;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
	
	private onPositiveClickListener onPositiveClickListener;
	private onNegativeClickListener onNegativeClickListener;
	private onMessageClickListener onMessageClickListener;
	private OnCheckChangeListener onCheckChangeListener;
	
	private String titleStr;
	private String positiveStr;
	private String negativeStr;
	private String message;
	private String editText;
	private String cbText;
	private String etMessage;
	/**
	 * When both click-block lists are set, initData applies only clickBlockList and ignores
	 * clickBlockList2.
	 */
	private QvTextUtil.ClickBlock[] clickBlockList;
	private QvTextUtil.ClickBlock[] clickBlockList2;

	/**
	 * Turns on the eye icon that toggles masking of the edit text. When false, the icon is hidden.
	 */
	private boolean isShowOrHideEdit = false;
	private boolean isEditNum = false;
	private boolean isEditPwd = false;
	/**
	 * Holds the toggle state: true means the edit text is currently shown unmasked. It starts
	 * false, matching the masked state that initData sets.
	 */
	private boolean isPwdShowIconSelect = false;
    /**
     * A value of zero or less (default -1) means no character limit. This limit is also ignored
     * whenever etInputMaxBytes is positive.
     */
    private int etInputMaxLength = -1;
	private boolean isEditTrim = false;
    /**
     * When positive, InputCheckHelper installs a byte-based limit together with
     * etInputFilterRegex, and that limit takes precedence over etInputMaxLength.
     */
    private int etInputMaxBytes = -1;
    private String etInputFilterRegex = "";
    private boolean isCustomPadding = false;
    private Context context;
	
	/**
	 * Follows the checkbox through the listener set in initEvent, so it stays false until the user
	 * changes the box.
	 */
	private boolean isChecked = false;

	/**
	 * Leading and trailing whitespace is stripped only after setEditTrim(true). The edit view must
	 * already exist, which means onCreate has run.
	 */
	public String getEditText() {
		if (isEditTrim) {
			return editTextView.getText().toString().trim();
		} else {
			return editTextView.getText().toString();
		}
	}

	public ProhibitCopyEditText getEditTextView() {
		return editTextView;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public MyDialog2(@NonNull Context context) {
		// Applies the MyDialog style when no theme is given.
		super(context, R.style.MyDialog);
		this.context= context;
	}
	
	public MyDialog2(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
		this.context = context;
	}
	
	protected MyDialog2(@NonNull Context context,
			boolean cancelable,
			@Nullable DialogInterface.OnCancelListener cancelListener){
		super(context, cancelable, cancelListener);
		this.context = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_dialog);
		// The window is sized after the content view is set: full width, and height wrapped to the
		// content.
		Window dialogWindow = getWindow();
		if (dialogWindow != null) {
			dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		}
		// initView has to come first because initData and initEvent use the views it looks up.
		initView();
		initData();
		initEvent();
	}


	private void initData() {
		if(titleStr != null){
			titleView.setText(titleStr);
		}else{
			titleView.setVisibility(View.GONE);
		}
		
		if(message != null){
			messageView.setText(message);

			if (clickBlockList != null) {
				// The message was already set as plain text above. A click-block list then
				// re-applies it through QvTextUtil to add the clickable parts.
				QvTextUtil.setClickText(messageView, message, clickBlockList);
			} else if (clickBlockList2 != null) {
				QvTextUtil.setClickText2(messageView, message, clickBlockList2);
			}
		}else{
			messageView.setVisibility(View.GONE);
		}
		
		if(positiveStr != null){
			positiveButton.setText(positiveStr);
		}else{
			positiveButton.setVisibility(View.GONE);
		}
		
		if(negativeStr != null){
			negativeButton.setText(negativeStr);
		}else{
			negativeButton.setVisibility(View.GONE);
		}
		
		// A non-null hint is what turns the edit field on. Without it, the field and its frame are
		// hidden, although the input-type and prefill steps below still act on the hidden view.
		if (editText != null) {
			editTextView.setHint(editText);
			RtlUtils.dealWithEdit(editTextView);
			Window window = MyDialog2.this.getWindow();
			if (window != null) {
				// Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the edit field
				// inside the dialog window.
				window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			}
			// The byte limit wins when both are set. For example, maxBytes 20 and maxLength 10
			// together install only the byte filter.
			if (etInputMaxBytes > 0) {
				InputCheckHelper.setEditTextInputFilter(editTextView, etInputFilterRegex, etInputMaxBytes);
			} else if (etInputMaxLength > 0) {
				editTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(etInputMaxLength)});
				Window window1 = MyDialog2.this.getWindow();
				if (window1 != null){
					window1.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
				}
			}
		} else {
			editTextView.setVisibility(View.GONE);
			editFreameLayout.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(etMessage)) {
			// Prefilled text is placed, and the caret is moved to its end so that typing appends
			// to it.
			editTextView.setText(etMessage);
			editTextView.setSelection(editTextView.getText().toString().length());
		}

		// isEditPwd is checked after this, so when both flags are true the password input type
		// replaces the number type.
		if (isEditNum) {
			editTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		
		if (isEditPwd) {
			editTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		
		// With the toggle on, the field starts masked, and each tap on the icon calls
		// showOrHidePwd to flip the masking.
		if (isShowOrHideEdit) {
			editShowImageView.setOnClickListener(v -> showOrHidePwd());
			editTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
		} else {
			editShowImageView.setVisibility(View.GONE);
		}
		
		// The checkbox appears only when a non-empty label was stored.
		if (TextUtils.isEmpty(cbText)) {
			checkBox.setVisibility(View.GONE);
		} else {
			checkBox.setVisibility(View.VISIBLE);
			checkBox.setText(cbText);
		}
	}

	private void initEvent() {
		positiveButton.setOnClickListener(v -> {
            if(onPositiveClickListener != null){
                onPositiveClickListener.onClick();
            }
        });
		
		negativeButton.setOnClickListener(v -> {
            if(onNegativeClickListener != null){
                onNegativeClickListener.onClick();
            }
        });

        messageView.setOnClickListener(v -> {
            if(onMessageClickListener != null){
                onMessageClickListener.onClick();
            }
        });

        // The box is unchecked before the listener is attached, so this reset does not reach
        // onCheckChange or change isChecked.
        checkBox.setChecked(false);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked1) -> {
            isChecked = isChecked1;
            if (onCheckChangeListener != null) {
                onCheckChangeListener.onCheckChange(isChecked1);
            }
        });
	}

	private void initView() {
		positiveButton = (Button)findViewById(R.id.yes);
		negativeButton = (Button)findViewById(R.id.no);
		titleView = (TextView)findViewById(R.id.title);
		messageView = (TextView)findViewById(R.id.message);
		editTextView = (ProhibitCopyEditText) findViewById(R.id.my_dialog_edit);
		editShowImageView = (ImageView) findViewById(R.id.my_dialog_show_edit);
		editFreameLayout = (FrameLayout) findViewById(R.id.my_dialog_edit_frame);
		checkBox = (CheckBox) findViewById(R.id.my_dialog_checkbox);

        // The root layout is looked up only when setDialogPadding was called. Otherwise the
        // layout's own padding stays.
        if (isCustomPadding) {
            llRoot = (LinearLayout)findViewById(R.id.root);
            llRoot.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
	}
	
	private void showOrHidePwd() {
		// Switches between masked and plain display and swaps the icon to match, then updates the
		// flag so the next tap reverses it.
		if (isPwdShowIconSelect) {
			isPwdShowIconSelect = false;
			editTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
			editShowImageView.setImageResource(R.drawable.pubilco_btn_show_password_big);
		} else {
			isPwdShowIconSelect = true;
			editTextView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			editShowImageView.setImageResource(R.drawable.pubilco_btn_show_password_big_selected);
		}
		// The caret is put back at the end of the text after the display mode changes.
		editTextView.setSelection(editTextView.getText().length());
	}
	
	@Override
	public void setTitle(int resId) {
		titleStr = context.getString(resId);
	}
	
	public void setTitle(String title){
		this.titleStr = title;
	}

	public void setPositiveClickListener(String positiveStr, onPositiveClickListener listener){
		// A null label keeps whatever label was stored before, but the listener is replaced even
		// when it is null.
		if (positiveStr != null){
			this.positiveStr = positiveStr;
		}

		this.onPositiveClickListener = listener;
	}

	/**
	 * The resource overload always overwrites the label.
	 */
	public void setPositiveClickListener(int resId, onPositiveClickListener listener) {
		this.positiveStr = context.getString(resId);
		this.onPositiveClickListener = listener;
	}

	public void setNegativeClickListener(String negativeStr, onNegativeClickListener listener){
		if (negativeStr != null){
			this.negativeStr = negativeStr;
		}
		this.onNegativeClickListener = listener;
	}
	
	public void setNegativeClickListener(int resId, onNegativeClickListener listener) {
		this.negativeStr = context.getString(resId);
		this.onNegativeClickListener = listener;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public void setMessage(int resId){
		this.message = context.getString(resId);
	}
	
	/**
	 * Setting this list makes initData turn parts of the message text clickable through
	 * QvTextUtil.setClickText.
	 */
	public void setMessageClickBlock(QvTextUtil.ClickBlock... list){
		clickBlockList = list;
	}

	public void setMessageClickBlock2(QvTextUtil.ClickBlock... list){
		clickBlockList2 = list;
	}
	
	public void setMessageClickListener(String message,onMessageClickListener listener){
		// Follows the same null rule as setPositiveClickListener: a null message keeps the earlier
		// one, while the listener is always replaced.
		if (message != null){
			this.message = message;
		}
		
		this.onMessageClickListener = listener;
	}
	
	public void setMessageClickListener(int resId,onMessageClickListener listener){
		this.message = context.getString(resId);
		this.onMessageClickListener = listener;
	}

	/**
	 * The hint is stored here, and a non-null hint is what later makes the edit field visible.
	 */
	public void setEditHintText(String editText) {this.editText = editText;}
	
	public void setEditNum(boolean isEditNum) {this.isEditNum = isEditNum;}
	
	public void setEditPwd(boolean isEditPwd) {this.isEditPwd = isEditPwd;}
	
	public void setShowOrHideEdit(boolean isShowOrHideEdit) {this.isShowOrHideEdit = isShowOrHideEdit;}

    /**
     * The values are passed to setPadding on the root layout, so they are in pixels. They are
     * applied in initView.
     */
    public void setDialogPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        isCustomPadding = true;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

	public void setEditHintText(int resId) {
		editText = context.getString(resId);
	}

    public void setEtInputMaxLength(int length) {
        etInputMaxLength = length;
    }

	public void setEditTrim(boolean trim) {
		isEditTrim = trim;
	}

    /**
     * Stored and written into the field during initData, unlike setEditText, which needs the view
     * to exist already.
     */
    public void setEtMessage(String message) {
        etMessage = message;
    }

    /**
     * Writes to the view directly, so it needs onCreate to have run first.
     */
    public void setEditText(String textStr) {
        editTextView.setText(textStr);
    }

    public void setEditTextSelection() {
        editTextView.setSelection(editTextView.getText().length());
    }

    public void setEtInputMaxBytes(int etInputMaxBytes) {
        this.etInputMaxBytes = etInputMaxBytes;
    }

    public void setEtInputFilterRegex(String etInputFilterRegex) {
        this.etInputFilterRegex = etInputFilterRegex;
    }

    /**
     * Sets both parts of the byte-based limit in one call. It takes effect only when
     * etInputMaxBytes is positive.
     */
    public void setEtInputLimit(int etInputMaxBytes, String etInputFilterRegex) {
        this.etInputMaxBytes = etInputMaxBytes;
        this.etInputFilterRegex = etInputFilterRegex;
    }

    public void setCheckChangeListener(String cbText, OnCheckChangeListener listener) {
        // A null label keeps the previously stored checkbox text, while the listener is always
        // replaced.
        if (cbText != null) {
            this.cbText = cbText;
        }

        this.onCheckChangeListener = listener;
    }

	public void setCheckChangeListener(int cbTextRes, OnCheckChangeListener listener) {
		cbText = context.getString(cbTextRes);
		this.onCheckChangeListener = listener;
	}

	public void setCheckBoxText(int cbTextRes) {
		cbText = context.getString(cbTextRes);
	}
	
	public interface onPositiveClickListener{
		 void onClick();
	}
	
	public interface onNegativeClickListener{
		 void onClick();
	}
	
	public interface onMessageClickListener{
		 void onClick();
	}
	
	public interface OnCheckChangeListener {
	    void onCheckChange(boolean isChecked);
    }
	
	public static class Builder {
		/**
		 * Confirm dismisses the dialog and then calls listener, which is invoked without a null
		 * check, so it must be non-null. Cancel only dismisses.
		 */
		public static MyDialog2 GenerateCommonDialog(Context context, String msg, onPositiveClickListener listener) {
			MyDialog2 myDialog = new MyDialog2(context);
			myDialog.setMessage(msg);
			myDialog.setPositiveClickListener(R.string.general_confirm, () -> {
                myDialog.dismiss();
                listener.onClick();
            });
			myDialog.setNegativeClickListener(R.string.cancel, myDialog::dismiss);
			return myDialog;
		}
		
		public static MyDialog2 GenerateCommonDialog(Context context, int resId, onPositiveClickListener listener) {
			return GenerateCommonDialog(context, context.getString(resId), listener);
		}
		
		/**
		 * Unlike the overloads above, here the cancel callback is optional and is checked for null
		 * after dismissing.
		 */
		public static MyDialog2 GenerateCommonDialog(Context context, int resId, onPositiveClickListener listener,
													 onNegativeClickListener NegativeListener) {
			MyDialog2 myDialog = new MyDialog2(context);
			myDialog.setMessage(resId);
			myDialog.setPositiveClickListener(R.string.general_confirm, () -> {
                myDialog.dismiss();
                listener.onClick();
            });
			myDialog.setNegativeClickListener(R.string.cancel, () -> {
                myDialog.dismiss();
                if (NegativeListener != null) {
                    NegativeListener.onClick();
                }
            });
			return myDialog;
		}
		
		/**
		 * Builds the standard confirm/cancel dialog and shows it at once, without handing it back
		 * to the caller.
		 */
		public static void ShowCommonDialog(Context context, int resId, onPositiveClickListener listener) {
			MyDialog2 myDialog = GenerateCommonDialog(context, resId, listener);
			myDialog.show();
		}
		
		/**
		 * A single-button dialog: no negative label is set, so initData hides the cancel button.
		 * Confirm only dismisses.
		 */
		public static MyDialog2 GenerateInfoDialog(Context context, int resId) {
			MyDialog2 myDialog = new MyDialog2(context);
			myDialog.setMessage(resId);
			myDialog.setPositiveClickListener(R.string.general_confirm, myDialog::dismiss);
			return myDialog;
		}
		
	}
}
