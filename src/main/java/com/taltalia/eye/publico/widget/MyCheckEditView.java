/*
 * A compound input field that inflates a layout holding an EditText, an info text, start and end
 * icons, and two alternative divider lines. init inflates and looks up the child views before
 * applying styled attributes, because every setter uses those views. Subclasses reach the EditText
 * through the protected field or getEtInput and attach behaviour to the end icon. A null icon
 * drawable hides its ImageView.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltalia.core.R;

public class MyCheckEditView extends ConstraintLayout {

    /**
     * Protected so subclasses can change the input type directly.
     */
    protected EditText etInput;

    private TextView tvHint;

    private View vCutLine, vCutLineSecond;

    private ImageView ivIconStart, ivIconEnd;

    public MyCheckEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyCheckEditView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * With null attrs only the layout is inflated; icons, info visibility and dividers keep their
     * layout defaults.
     */
    private void init(Context context, AttributeSet attrs) {
        initView(context);
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyCheckEditView);
        setStartIcon(typedArray.getDrawable(R.styleable.MyCheckEditView_startIcon));
        setEndIcon(typedArray.getDrawable(R.styleable.MyCheckEditView_endIcon));
        etInput.setHint(typedArray.getString(R.styleable.MyCheckEditView_hint));
        setPasswordMode(typedArray.getBoolean(R.styleable.MyCheckEditView_isPassword, false));
        setHintVisibility(typedArray.getBoolean(R.styleable.MyCheckEditView_isShowHint, false));
        // Text and hint colors fall back to the public_text and public_text_hint resources when
        // the attribute is absent.
        etInput.setTextColor(typedArray.getColor(R.styleable.MyCheckEditView_textColor,
                getContext().getResources().getColor(R.color.public_text)));
        etInput.setHintTextColor(typedArray.getColor(R.styleable.MyCheckEditView_textColorHint,
                getContext().getResources().getColor(R.color.public_text_hint)));
        // The default false shows the first divider and hides the second.
        setSecondBackground(typedArray.getBoolean(R.styleable.MyCheckEditView_isSecondBackground, false));
        typedArray.recycle();
    }

    /**
     * attachToRoot is true, so the layout's children become children of this view and findViewById
     * on this can find them.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.custom_check_edit, this, true);
        etInput = findViewById(R.id.et_input);
        tvHint = findViewById(R.id.tv_hint);
        ivIconStart = findViewById(R.id.iv_icon_start);
        ivIconEnd = findViewById(R.id.iv_icon_end);
        vCutLine = findViewById(R.id.v_cut_line);
        vCutLineSecond = findViewById(R.id.v_cut_line_second);
        etInput.setSingleLine(true);
        etInput.setMaxLines(1);
    }

    public EditText getEtInput() {
        return etInput;
    }

    /**
     * Returns an empty string rather than null when there is no Editable.
     */
    public String getInputText() {
        Editable editable = etInput.getText();
        return editable != null ? editable.toString() : "";
    }

    /**
     * Moves the cursor to the end of the new text.
     */
    public void setEditText(String text) {
        etInput.setText(text);
        etInput.setSelection(etInput.getText().length());
    }

    public void setEndClickListener(OnClickListener listener) {
        ivIconEnd.setOnClickListener(listener);
    }

    public void setEndIcon(int resId) {
        setEndIcon(getResources().getDrawable(resId));
    }

    /**
     * Wraps the hint present at call time in a span that covers all of it. The size is in dp
     * because the second argument is true, so 12 gives 12dp. A later setHint replaces the hint and
     * drops the size.
     */
    public void setEtHintTextSize(int size) {
        SpannableString spannableString = new SpannableString(etInput.getHint());
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(size, true);
        spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etInput.setHint(new SpannedString(spannableString));
    }

    public void setHint(int resId) {
        etInput.setHint(resId);
    }

    /**
     * The same TextView also shows the messages set by showInfo.
     */
    public void setHintVisibility(boolean isShow) {
        tvHint.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Each call adds another watcher and none are removed, so registering twice delivers each
     * change twice. The full current text is passed on every change, including programmatic
     * setText calls.
     */
    public void setOnInputChangeListener(OnInputChangeListener onInputChangeListener) {
        etInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onInputChangeListener.onChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Plain TYPE_CLASS_TEXT drops the password variation, so the characters become visible. The
     * cursor is put back at the end after the type changes.
     */
    public void setPasswordMode(boolean isPassword) {
        if (isPassword) {
            etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            etInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        etInput.setSelection(etInput.getText().length());
    }

    /**
     * Exactly one of the two dividers is visible at a time.
     */
    public void setSecondBackground(boolean isSecondBackground) {
        vCutLine.setVisibility(isSecondBackground ? GONE : VISIBLE);
        vCutLineSecond.setVisibility(isSecondBackground ? VISIBLE : GONE);
    }

    public void setStartClickListener(OnClickListener listener) {
        ivIconStart.setOnClickListener(listener);
    }

    public void setStartIcon(int resId) {
        setStartIcon(getResources().getDrawable(resId));
    }

    /**
     * Null shows an empty string.
     */
    public void showInfo(String info) {
        tvHint.setText(info == null ? "" : info);
    }

    /**
     * A null drawable hides the icon, and it stays hidden until a non-null drawable is given.
     */
    public void setEndIcon(Drawable drawable) {
        if (drawable == null) {
            ivIconEnd.setVisibility(GONE);
            return;
        }
        ivIconEnd.setVisibility(VISIBLE);
        ivIconEnd.setImageDrawable(drawable);
    }

    public void setStartIcon(Drawable drawable) {
        if (drawable == null) {
            ivIconStart.setVisibility(GONE);
            return;
        }
        ivIconStart.setVisibility(VISIBLE);
        ivIconStart.setImageDrawable(drawable);
    }

    public void showInfo(int resId) {
        tvHint.setText(resId);
    }

    public interface OnInputChangeListener {
        void onChange(String inputText);
    }
}
