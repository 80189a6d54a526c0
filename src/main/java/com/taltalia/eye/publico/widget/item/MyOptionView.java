/*
 * A settings-row card that inflates the my_option layout into itself and exposes setters for an
 * icon, a name, a sub name, end text, an end icon, a switch image, a bottom divider and a
 * background. XML attributes from the MyOptionView styleable are read once in init and passed
 * through the same public setters used at runtime. Text and icon setters hide their view for empty
 * text, a zero resource id or a null drawable, and show it otherwise. The switch state is just a
 * stored flag plus an on or off image; nothing here toggles it on click, and setClickListener
 * attaches to the inner background layout rather than the card.
 */
package com.taltalia.eye.publico.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltalia.core.R;

public class MyOptionView extends CardView {

    private ImageView ivArrow;
    private ImageView ivIcon;
    private ImageView ivSwitch;
    private TextView tvName;
    private TextView tvSubName;
    private TextView tvNameEnd;
    private ConstraintLayout clBackground;
    private View vBottomLine;
    /**
     * Changed only by setSwitchStatus; setNoClickStatus swaps the image but leaves this flag as it
     * was.
     */
    private Boolean switchEnable = false;

    public MyOptionView(@NonNull Context context) {
        super(context);
        init(null);
    }

    public MyOptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MyOptionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void init(AttributeSet attrs) {
        // 绑定布局，最后一个参数为true表示添加到当前控件
        LayoutInflater.from(getContext()).inflate(R.layout.my_option, this, true);
        ivIcon = findViewById(R.id.iv_icon);
        tvName = findViewById(R.id.tv_name);
        tvSubName = findViewById(R.id.tv_sub_name);
        tvNameEnd = findViewById(R.id.tv_name_end);
        ivSwitch = findViewById(R.id.iv_switch);
        ivArrow = findViewById(R.id.iv_arrow);
        clBackground = findViewById(R.id.cl_background);
        vBottomLine = findViewById(R.id.v_bottom_line);

        // With null attrs, as from the code-only constructor, the views keep whatever the layout
        // defines.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyOptionView);

            Drawable drawableIcon = typedArray.getDrawable(R.styleable.MyOptionView_icon);
            setIcon(drawableIcon);

            String name = typedArray.getString(R.styleable.MyOptionView_name);
            setName(name);

            String subName = typedArray.getString(R.styleable.MyOptionView_subName);
            setSubName(subName);

            String nameEnd = typedArray.getString(R.styleable.MyOptionView_endName);
            setNameEnd(nameEnd);

            boolean isShowSwitch = typedArray.getBoolean(R.styleable.MyOptionView_isShowSwitch, false);
            setShowSwitch(isShowSwitch);

            // Runs before iconEnd is read, so a given iconEnd makes the arrow visible even when
            // isShowArrow is false.
            boolean isShowArrow = typedArray.getBoolean(R.styleable.MyOptionView_isShowArrow, false);
            setShowArrow(isShowArrow);

            Drawable drawableBackground = typedArray.getDrawable(R.styleable.MyOptionView_background);
            setCustomBackground(drawableBackground);

            boolean isHideBottomLine = typedArray.getBoolean(R.styleable.MyOptionView_isHideBottomLine, false);
            setHideBottomLine(isHideBottomLine);

            Drawable drawableEndIcon = typedArray.getDrawable(R.styleable.MyOptionView_iconEnd);
            // An absent iconEnd is skipped rather than passed as null, so it does not hide an
            // arrow that isShowArrow just showed.
            if (drawableEndIcon != null) {
                setEndIcon(drawableEndIcon);
            }

            float defaultHeight = getResources().getDimension(R.dimen.option_card_height);
            // Falls back to option_card_height; the value goes to both the card and the inner
            // layout so the row keeps that height.
            int minHeight = (int) typedArray.getDimension(R.styleable.MyOptionView_minHeight, defaultHeight);
            setMinimumHeight(minHeight);

            clBackground.setMinHeight(minHeight);

            // End text defaults to a single line when the attribute is absent.
            boolean isValueSingleLine = typedArray.getBoolean(R.styleable.MyOptionView_endNameSingleLine, true);
            setEndNameSingleLine(isValueSingleLine);

            // Recycled only after every attribute has been read.
            typedArray.recycle();
        }
    }

    /**
     * Hiding does not clear the old text; example: setName("") after setName("Wi-Fi") hides the
     * row, yet getName still returns "Wi-Fi".
     */
    private void setText(TextView targetTextView, String text) {
        if (TextUtils.isEmpty(text)) {
            targetTextView.setVisibility(View.GONE);
        } else {
            targetTextView.setVisibility(View.VISIBLE);
            targetTextView.setText(text);
        }
    }

    private void setText(TextView targetTextView, int textId) {
        // A zero id is treated as no resource and hides the view.
        if (textId == 0) {
            targetTextView.setVisibility(View.GONE);
        } else {
            targetTextView.setVisibility(View.VISIBLE);
            targetTextView.setText(textId);
        }
    }

    /**
     * The end icon and the arrow share the same ImageView, so this replaces the arrow image.
     */
    public void setEndIcon(int endIconId) {
        if (endIconId == 0) {
            ivArrow.setVisibility(View.GONE);
        } else {
            ivArrow.setVisibility(View.VISIBLE);
            ivArrow.setImageResource(endIconId);
        }
    }

    public void setEndIcon(Drawable drawable) {
        if (drawable != null) {
            ivArrow.setVisibility(View.VISIBLE);
            ivArrow.setImageDrawable(drawable);
        } else {
            ivArrow.setVisibility(View.GONE);
        }
    }

    public void setIcon(int iconId) {
        if (iconId == 0) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(iconId);
        }
    }

    public void setIcon(Drawable drawable) {
        if (drawable == null) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageDrawable(drawable);
        }
    }

    public void setName(String name) {
        setText(tvName, name);
    }

    public void setName(int nameId) {
        setText(tvName, nameId);
    }

    public void setNameEnd(String nameEnd) {
        setText(tvNameEnd, nameEnd);
    }

    public void setNameEnd(int nameEndId) {
        setText(tvNameEnd, nameEndId);
    }

    public void setSubName(String subName) {
        setText(tvSubName, subName);
    }

    public void setSubName(int subNameId) {
        setText(tvSubName, subNameId);
    }

    /**
     * Returns the view's current text even when the view is hidden.
     */
    public String getName() {
        return tvName.getText().toString();
    }

    public String getNameEnd() {
        return tvNameEnd.getText().toString();
    }

    public String getSubName() {
        return tvSubName.getText().toString();
    }

    public TextView getTvEnd() {
        return tvNameEnd;
    }

    /**
     * Changes only visibility; the text already set stays.
     */
    public void setShowNameEnd(boolean isShow) {
        tvNameEnd.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setShowArrow(boolean isShow) {
        ivArrow.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setShowSwitch(boolean isShow) {
        ivSwitch.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setCustomBackground(Drawable drawable) {
        // A null drawable keeps the current background instead of clearing it.
        if (drawable != null) {
            clBackground.setBackground(drawable);
        }
    }

    public void setHideBottomLine(boolean isHide) {
        vBottomLine.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    public void setSwitchStatus(boolean isOpen) {
        switchEnable = isOpen;
        // Example: setSwitchStatus(true) stores true and shows alarmmangement_btn_on;
        // getSwitchStatus then returns true.
        ivSwitch.setImageResource(isOpen ? R.drawable.alarmmangement_btn_on : R.drawable.alarmmangement_btn_off);
    }

    public Boolean getSwitchStatus() {
        return switchEnable;
    }

    public void setNoClickStatus(){
        ivSwitch.setImageResource(R.drawable.alarmmangement_btn_noclick);
    }

    public void setEndNameSingleLine(boolean isValue) {
        tvNameEnd.setSingleLine(isValue);
    }

    public void setClickListener(OnClickListener clickListener) {
        clBackground.setOnClickListener(clickListener);
    }

    /**
     * getColor(int) resolves the color from resources without applying a theme.
     */
    public void setNameColor(@ColorRes int colorId) {
        tvName.setTextColor(getResources().getColor(colorId));
    }

    public void setEndNameColor(@ColorRes int colorId) {
        tvNameEnd.setTextColor(getResources().getColor(colorId));
    }

}
