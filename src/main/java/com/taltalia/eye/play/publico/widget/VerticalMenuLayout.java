/*
 * Builds the vertical second-level menu of the live preview screen and turns taps on it into calls
 * on the attached fragment and its presenter. After inflation the child views are looked up and
 * listeners attached, and attachFragment must be called before any handler runs, since nearly
 * every path reads parent or getParentP(). showSecondMenuView shows one of five panels by index
 * and refreshes it from the selected window's channel: window count, stream, pan-tilt, smart
 * light, or alarm light and voice. The refresh methods check radios with the group listener
 * detached, so syncing the UI sends no command back. Pan-tilt check boxes open one PopupWindow at
 * a time, rebuilt for each layout, and its buttons call back into this view's touch, click and
 * scroll handlers.
 */
package com.taltalia.eye.play.publico.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.play.ui.contract.SecondMenuContract;
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.qvlib.util.ClickFilter;

import java.util.HashMap;
import java.util.List;

/**
 * Serves as the SecondMenuContract view and as the click, touch and preset-scroll listener for its
 * own children and for popup contents, so onClick and onTouch dispatch on the view id they
 * receive.
 */
public class VerticalMenuLayout extends LinearLayout implements
        SecondMenuContract.View, View.OnClickListener, View.OnTouchListener, PresetNumberPicker.OnScrollListener {

    private static final int MD_SET_PRESET = 8;
    private static final int MD_DELETE_PRESET = 9;
    private static final int MD_GOTO_PRESET = 39;
    /**
     * The five panels that showSecondMenuView switches between by index 0 to 4.
     */
    private LinearLayout windowGroup;
    private LinearLayout llCloudGroup;
    private LinearLayout llStreamLayout;
    private LinearLayout llMenuSecondLight;
    private LinearLayout llMenuAlarmVoiceLight;
    /**
     * Set by attachFragment; the presenter and popup anchor are both reached through it, so it
     * must be set before the menu is used.
     */
    private PreviewFragmentQv parent;
    RadioGroup rgWindow;
    RadioGroup rgAlarmVoiceLight;
    private ImageView tvAllPlay;
    private ImageView tvAllStop;
    private RadioButton rbOne;
    private RadioButton rbFour;
    private RadioButton rbNine;
    private RadioButton rbSixteen;
    private RadioButton ivAlarmVoice;
    private RadioButton ivRedBlueLight;
    private CheckBox ivFocalLength;
    private CheckBox ivNearfocus;
    private CheckBox ivAperture;
    private CheckBox ivPreset;
    /**
     * Content of the current popup, replaced on every initPopupWindow call; showPopupWindow lowers
     * its background alpha.
     */
    View popView;
    /**
     * Plus and minus buttons of the most recent focal length, focus or aperture popup; building a
     * preset popup leaves both as they were.
     */
    private ImageView ivAdd;
    private ImageView ivReduce;
    private PopupWindow mPopWindow;
    private PresetPicker presetPicker;//新的预置位选择控件
    private Button btnPresetDele;//删除预置位
    private Button btnPresetSet;//设置预置位
    private Button btnPresetGoto;//转到预置位

    public static int lastWndNum = 4;
    private SimpleOperationListener operationListener;
    private RadioButton rbMainStream;
    private RadioButton rbSubStream;
    private RadioButton rbThirdStream;
    private RadioButton rbAutoLight;
    private RadioButton rbOpenLight;
    private RadioButton rbCloseLight;
    /**
     * Whether the light is believed on; enableRedBlueLight sets it from device state, where value
     * 0 means on, and a light tap in onClick flips it before choosing the command.
     */
    private boolean isOpenLight;
    /**
     * Same idea for the siren: set from key 0x03 in enableRedBlueLight and flipped on each
     * accepted voice tap.
     */
    private boolean isOpenAlarmVoice;
    private RadioGroup rgStreamGroup;
    private RadioGroup rgLightGroup;

    public VerticalMenuLayout(Context context) {
        super(context);
    }

    public VerticalMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must be called before any listener fires, because handlers reach the presenter and the
     * activity through this reference.
     */
    public void attachFragment(PreviewFragmentQv parent) {
        this.parent = parent;
    }

    /**
     * Throws NullPointerException when attachFragment has not been called yet.
     */
    private PreviewPresenterQv getParentP() {
        return parent.getP();
    }

    /**
     * initView and init fill the fields that later code reads, and setListener must come after
     * initView because it uses rgStreamGroup.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
        init();
        setListener();
    }

    private void init() {
        windowGroup = (LinearLayout) findViewById(R.id.menu_second_home);
        llCloudGroup = (LinearLayout) findViewById(R.id.menu_second_direction);
        // The pan-tilt panel starts hidden; showSecondMenuView(2) makes it visible.
        llCloudGroup.setVisibility(GONE);
        rgWindow = (RadioGroup) findViewById(R.id.window_group);
        rgAlarmVoiceLight = (RadioGroup) findViewById(R.id.preview_rg_alarm_voice_light_group);
        tvAllPlay = (ImageView) findViewById(R.id.bt_all_play);
        // At start only the stop-all button shows; operateCloseOrPlay swaps the two later.
        tvAllPlay.setVisibility(GONE);
        tvAllStop = (ImageView) findViewById(R.id.bt_all_close);
        tvAllPlay.setOnClickListener(this);
        tvAllStop.setOnClickListener(this);
        rbOne = (RadioButton) findViewById(R.id.bt_one);
        rbFour = (RadioButton) findViewById(R.id.bt_four);
        // Checked before the group listener is attached a few lines below, so this default sends
        // no window-count command to the presenter.
        rbFour.setChecked(true);// 默认选中四画面
        rbNine = (RadioButton) findViewById(R.id.bt_nine);
        rbSixteen = (RadioButton) findViewById(R.id.bt_sixteen);
        rgWindow.setOnCheckedChangeListener(wndNumChangeListener);

        ivAlarmVoice = (RadioButton) findViewById(R.id.iv_alarm_voice);
        ivRedBlueLight = (RadioButton) findViewById(R.id.iv_red_blue_light);
        // This group shares the window-count listener; its button ids match none of that
        // listener's branches, so a change here only reaches the presenter view test and
        // refreshDelay.
        rgAlarmVoiceLight.setOnCheckedChangeListener(wndNumChangeListener);
        // The light and voice buttons act through onClick as plain clicks.
        ivRedBlueLight.setOnClickListener(this);
        ivAlarmVoice.setOnClickListener(this);
        rgAlarmVoiceLight.setOnClickListener(this);

        // Handed out by getOperationListener so other code can move this menu's window-count radio
        // and play/stop buttons; setting a radio here does fire wndNumChangeListener, unlike
        // refreshWndNum.
        operationListener = new SimpleOperationListener() {
            @Override
            public void operateWhichCheck(int wndNum) {
                // Counts other than 1, 4, 9 and 16 leave the radios unchanged.
                switch (wndNum) {
                    case 1:
                        rbOne.setChecked(true);
                        break;
                    case 4:
                        rbFour.setChecked(true);
                        break;
                    case 9:
                        rbNine.setChecked(true);
                        break;
                    case 16:
                        rbSixteen.setChecked(true);
                        break;

                }
            }

            @Override
            public void operateCloseOrPlay(boolean hasOpenVideo) {
                // After either branch exactly one of the stop-all and play-all buttons is visible.
                if(hasOpenVideo) {
                    tvAllStop.setVisibility(VISIBLE);
                    tvAllPlay.setVisibility(GONE);
                } else {
                    tvAllPlay.setVisibility(VISIBLE);
                    tvAllStop.setVisibility(GONE);
                }
            }
        };
        // The four pan-tilt boxes use click listeners; onClick reads their new checked state to
        // open or close the matching popup.
        ivFocalLength = (CheckBox) findViewById(R.id.bt_focal_length);
        ivFocalLength.setOnClickListener(this);
        ivNearfocus = (CheckBox) findViewById(R.id.bt_nearfocus);
        ivNearfocus.setOnClickListener(this);
        ivAperture = (CheckBox) findViewById(R.id.bt_large_aperture);
        ivAperture.setOnClickListener(this);
        ivPreset = (CheckBox) findViewById(R.id.bt_preset);
        ivPreset.setOnClickListener(this);
    }

    /**
     * Turns the checked window-count radio into a presenter switch. One window sets
     * clickManyWindow false and makes the bottom menu's stream button usable; four, nine or
     * sixteen set it true, disable that button, and call restoreWindowNumSwitchMenu only when the
     * bottom menu and its stream button exist.
     */
    public RadioGroup.OnCheckedChangeListener wndNumChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            PreviewContractQv.View pV = getParentP().getV();
            // Without a presenter view nothing is sent and refreshDelay is skipped as well.
            if(pV == null) {
                return;
            }
            // Called before each command, as in onClick and onTouch.
            parent.refreshDelay();

            if (checkedId == R.id.bt_one) {//一个画面
                getParentP().windowNumChangeSwitch(1);
                getParentP().clickManyWindow = false;
                if(pV.getBottomMenu() != null && pV.getBottomMenu().ivStream != null) {
                    pV.getBottomMenu().ivStream.setClickable(true);
                    pV.getBottomMenu().ivStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream);
                }
            } else if (checkedId == R.id.bt_four) {//四个画面
                getParentP().windowNumChangeSwitch(4);
                getParentP().clickManyWindow = true;
                if(pV.getBottomMenu() != null && pV.getBottomMenu().ivStream != null) {
                    pV.getBottomMenu().ivStream.setClickable(false);
                    pV.getBottomMenu().ivStream.setImageResource(R.drawable.live_btn_sub_stream_disable);
                    getParentP().restoreWindowNumSwitchMenu();
                }
            } else if (checkedId == R.id.bt_nine) {//9个画面
                getParentP().windowNumChangeSwitch(9);
                getParentP().clickManyWindow = true;
                if(pV.getBottomMenu() != null && pV.getBottomMenu().ivStream != null) {
                    pV.getBottomMenu().ivStream.setClickable(false);
                    pV.getBottomMenu().ivStream.setImageResource(R.drawable.live_btn_sub_stream_disable);
                    getParentP().restoreWindowNumSwitchMenu();
                }
            } else if (checkedId == R.id.bt_sixteen) {//16个画面
                getParentP().windowNumChangeSwitch(16);
                getParentP().clickManyWindow = true;
                if(pV.getBottomMenu() != null && pV.getBottomMenu().ivStream != null) {
                    pV.getBottomMenu().ivStream.setClickable(false);
                    pV.getBottomMenu().ivStream.setImageResource(R.drawable.live_btn_sub_stream_disable);
                    getParentP().restoreWindowNumSwitchMenu();
                }
            }
        }
    };

    /**
     * Same light and voice logic as onClick, except the light branch reads isOpenLight as it is
     * instead of flipping it first.
     */
    public RadioGroup.OnCheckedChangeListener AlarmVoiceLightChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if(checkedId == R.id.iv_red_blue_light) {//警灯
                // Acts on the channel of the selected window; a null channel sends nothing.
                int currentPosition = getParentP().getPlayWindow().getCurrentPosition();
                SubChannel channel = getParentP().getVideoPlayer().getChannel(currentPosition);
                if(channel == null) {
                    return;
                }
                if(isOpenLight) {
                    // Only one light is controllable at a time: the red-blue light when fill mode
                    // is 3 and light state is not, the fill light in the reverse case; if both or
                    // neither are 3 nothing is sent. Example: light state 0, fill mode 3 and
                    // isOpenLight true gives setLightAlarmState(0x02, 0x00).
                    if(channel.getRedAndBuleLightState() != 3
                            && channel.getFillLightMode() == 3) {//警灯
                        getParentP().getCurrentPc().setLightAlarmState(0x02, 0x00);
                    } else if(channel.getFillLightMode() != 3
                            && channel.getRedAndBuleLightState() == 3) {//补光灯
                        getParentP().getCurrentPc().setLightAlarmState(0x04, 0x00);
                    }
                } else {
                    if(channel.getRedAndBuleLightState() != 3
                            && channel.getFillLightMode() == 3) {//警灯
                        getParentP().getCurrentPc().setLightAlarmState(0x02, 0x01);
                    } else if(channel.getFillLightMode() != 3
                            && channel.getRedAndBuleLightState() == 3) {//补光灯
                        getParentP().getCurrentPc().setLightAlarmState(0x04, 0x01);
                    }
                }
            } else if(checkedId == R.id.iv_alarm_voice) {//声音
                // The siren toggles only while the current player is not in two-way talk;
                // otherwise the tap is ignored and isOpenAlarmVoice keeps its value.
                if(getParent() != null && getParentP() != null && getParentP().getCurrentPc() != null
                        && !getParentP().getCurrentPc().isTalking()) {//不在对讲中
                    isOpenAlarmVoice = !isOpenAlarmVoice;
                    if(isOpenAlarmVoice) {
                        getParentP().getCurrentPc().setLightAlarmState(0x03, 0x00);
                    } else {
                        getParentP().getCurrentPc().setLightAlarmState(0x03, 0x01);
                    }
                }

            }
        }
    };

    /**
     * Attached by setListener; refreshSecondMenuStream detaches it while it checks a radio, so
     * only user taps switch the stream.
     */
    public RadioGroup.OnCheckedChangeListener streamChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if(checkedId == R.id.preview_rb_main_stream) {//主码流
                getParentP().streamSwitch(SdkStatus.STREAM_TYPE_MAIN);
            } else if(checkedId == R.id.preview_rb_sub_stream) {//子码流
                getParentP().streamSwitch(SdkStatus.STREAM_TYPE_SUB);
            } else if(checkedId == R.id.preview_rb_third_stream) {//第三码流
                getParentP().streamSwitch(SdkStatus.STREAM_TYPE_THIRD);
            }

        }
    };
    /**
     * Sends 0 for close, 1 for open, 2 for auto, the same values refreshSecondMenuLight maps back
     * to radios; within this class it is attached only by that method.
     */
    public RadioGroup.OnCheckedChangeListener lightChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if(checkedId == R.id.preview_rb_close_light) {//关灯
                getParentP().smartLightSwitch(0);
            } else if(checkedId == R.id.preview_rb_open_light) {//开灯
                getParentP().smartLightSwitch(1);
            } else if(checkedId == R.id.preview_rb_auto_light) {//自动开灯
                getParentP().smartLightSwitch(2);
            }
        }
    };

    /**
     * Fields found here are used by setListener, showSecondMenuView and the refresh methods.
     */
    private void initView() {
        llStreamLayout = (LinearLayout) findViewById(R.id.preview_ll_menu_vertical_stream);
        rgStreamGroup = (RadioGroup) findViewById(R.id.preview_rg_stream_group);
        rbMainStream = (RadioButton) findViewById(R.id.preview_rb_main_stream);
        rbSubStream = (RadioButton) findViewById(R.id.preview_rb_sub_stream);
        rbThirdStream = (RadioButton) findViewById(R.id.preview_rb_third_stream);
        llMenuSecondLight = (LinearLayout) findViewById(R.id.preview_ll_menu_vertical_smart_light);
        llMenuAlarmVoiceLight = (LinearLayout) findViewById(R.id.preview_ll_menu_vertical_alarm_voice_light);
        rgLightGroup = (RadioGroup) findViewById(R.id.preview_rg_smart_light_group);
        rbAutoLight = (RadioButton) findViewById(R.id.preview_rb_auto_light);
        rbOpenLight = (RadioButton) findViewById(R.id.preview_rb_open_light);
        rbCloseLight = (RadioButton) findViewById(R.id.preview_rb_close_light);
    }


    private void setListener() {
        rgStreamGroup.setOnCheckedChangeListener(streamChangeListener);
    }

    /**
     * 将选中的码流类型同步到底部菜单
     */
    private void refreshStreamType() {
        // With no radio checked this is -1, which falls to the last branch and reports main stream
        // as 1.
        int streamButtonId = rgStreamGroup.getCheckedRadioButtonId();

        if (streamButtonId == R.id.preview_rb_main_stream) {//主码流
            // The bottom menu gets plain 1, 2 and 3 for main, sub and third, not the SdkStatus
            // constants that streamSwitch receives.
            parent.getBottomMenuOperateListener().operateStreamType(1);
        } else if (streamButtonId == R.id.preview_rb_sub_stream) {//子码流
            parent.getBottomMenuOperateListener().operateStreamType(2);
        } else if (streamButtonId == R.id.preview_rb_third_stream) {//第三码流
            parent.getBottomMenuOperateListener().operateStreamType(3);
        } else {//主码流
            parent.getBottomMenuOperateListener().operateStreamType(1);
        }
    }

    /**
     * 设置报警音图标背景
     * @param show true为开启状态
     */
    private void setAlarmVoiceEnableShow(boolean show) {
        // The icon has three looks: with no presenter or player, or during two-way talk, it is the
        // unpressed image whatever show is; otherwise show picks the on or off image.
        if(ivAlarmVoice != null) {//报警音
            if(show) {
                if(parent != null && parent.getP() != null && parent.getP().getCurrentPc() != null
                            && !parent.getP().getCurrentPc().isTalking()) {
                    Drawable right = getContext().getDrawable(R.drawable.play_voice_h_pre);
                    ivAlarmVoice.setBackground(right);
                } else {
                    Drawable right = getContext().getDrawable(R.drawable.play_voice_h_unpress);
                    ivAlarmVoice.setBackground(right);
                }
            } else {
                if(parent != null && parent.getP() != null && parent.getP().getCurrentPc() != null
                        && !parent.getP().getCurrentPc().isTalking()) {
                    Drawable right = getContext().getDrawable(R.drawable.play_voice_h_n);
                    ivAlarmVoice.setBackground(right);
                } else {
                    Drawable right = getContext().getDrawable(R.drawable.play_voice_h_unpress);
                    ivAlarmVoice.setBackground(right);
                }
            }
        }
    }

    /**
     * 设置红蓝灯图标背景
     * @param show true为开启状态
     */
    private void setRedBlueLightEnableShow(boolean show) {
        // Unlike the voice icon, this one ignores talk state.
        if(ivRedBlueLight != null) {//警灯
            if(show) {
                Drawable right = getContext().getDrawable(R.drawable.play_red_blue_h_pre);
                ivRedBlueLight.setBackground(right);
            } else {
                Drawable right = getContext().getDrawable(R.drawable.play_red_blue_h_n);
                ivRedBlueLight.setBackground(right);
            }
        }
    }

    /**
     * setChecked does not fire the boxes' click listeners, so unchecking them here opens no popup;
     * with no popup showing the boxes keep their state.
     */
    public void dismissPopupWindow() {
        if (isShowPopWindow()) {
            mPopWindow.dismiss();
            ivFocalLength.setChecked(false);
            ivNearfocus.setChecked(false);
            ivAperture.setChecked(false);
            ivPreset.setChecked(false);
        }
    }

    /**
     * Needs mPopWindow to exist, and each rebuild creates a new window, so it applies only to the
     * popup built last; the non-null background lets outside touches close it.
     */
    public void setOutSideDimiss() {
        mPopWindow.setTouchable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * The popup is placed from the top of the decor view at Constants.gridBottomPos minus
     * first-menu heights: three for presets, two for the others. Example: gridBottomPos 1200 and
     * menu height 100 gives y 900 for presets and 1000 otherwise.
     */
    public void showPopupWindow(int resId) {
        initPopupWindow(resId);
        if (isShowPopWindow()) { // 如果窗口存在，先关闭
            mPopWindow.dismiss();
        }
        if (resId == R.layout.play_pop_preset) {//预置位控制弹窗
            // Alpha 100 out of 255 makes the popup background partly see-through.
            popView.getBackground().setAlpha(100); // 0-255
            int menuHeight = (int)getResources().getDimension(R.dimen.first_menu_height);
            mPopWindow.showAtLocation(parent.getActivity().getWindow().getDecorView(), Gravity.TOP, 0,
                    Constants.gridBottomPos - 3 * menuHeight);
        } else {
            popView.getBackground().setAlpha(100); // 0-255
            int menuHeight = (int)getResources().getDimension(R.dimen.first_menu_height);
            mPopWindow.showAtLocation(parent.getActivity().getWindow().getDecorView(), Gravity.TOP, 0,
                    Constants.gridBottomPos - 2 * menuHeight);
        }
    }

    /**
     * 根据布局创建云台控制弹窗
     */
    private void initPopupWindow(int resId) {

        // A fresh view is inflated on every call, so nothing in the popup carries over between
        // openings.
        popView = LayoutInflater.from(parent.getActivity()).inflate(resId, null);
        // Each adjust layout has its own ids for plus and minus; onTouch passes the touched view
        // on to parent.executeCommand.
        if (resId == R.layout.play_pop_focus_length) {
            ivAdd = (ImageView) popView.findViewById(R.id.add_focal_length);
            ivReduce = (ImageView) popView.findViewById(R.id.reduce_focal_length);
        } else if (resId == R.layout.play_pop_nearfocus) {
            ivAdd = (ImageView) popView.findViewById(R.id.add_focus);
            ivReduce = (ImageView) popView.findViewById(R.id.reduce_focus);
        } else if (resId == R.layout.play_pop_aperture) {
            ivAdd = (ImageView) popView.findViewById(R.id.add_aperture);
            ivReduce = (ImageView) popView.findViewById(R.id.reduce_aperture);
        } else if (resId == R.layout.play_pop_preset) {
            // 预置位布局
            presetPicker = (PresetPicker) popView.findViewById(R.id.presetPicker);

            btnPresetDele = (Button) popView.findViewById(R.id.btn_presetDete);

            btnPresetSet = (Button) popView.findViewById(R.id.btn_presetSet);

            btnPresetGoto = (Button) popView.findViewById(R.id.btn_presetGoto);
        }

        // Press and release on these buttons go to onTouch, which calls executeCommand with false
        // on down and true on up or cancel.
        if (ivAdd != null && ivReduce != null) {
            ivAdd.setOnTouchListener(this);
            ivReduce.setOnTouchListener(this);
        }

        // The preset wiring runs only when the picker and all three buttons were found.
        if (presetPicker != null && btnPresetDele != null && btnPresetGoto != null && btnPresetSet != null) {
            presetPicker.setOnScrollListener(this);
            // "000" parses to 0. The picker shows this on every rebuild of the preset popup, and
            // presetPos is reset to match it.
            presetPicker.setNumber("000");// 设置初始值为000
            presetPos = 0;
            btnPresetSet.setOnClickListener(this);
            btnPresetDele.setOnClickListener(this);
            btnPresetGoto.setOnClickListener(this);
        }
        // 如果窗口存在，先关闭
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
        int width;
        if(resId == R.layout.play_pop_preset) {//预置位弹框
            // With a 1080 px wide screen this gives 405 px for presets and 675 px for the others;
            // the float division keeps the fraction until the cast truncates it.
            width = (int) (AppVariate.getScreenWidth() * 3 / 8.0f);// 窗口的宽度,根据模式不同而不同
        } else {
            width = (int) (AppVariate.getScreenWidth() * 5 / 8.0f);// 窗口的宽度,根据模式不同而不同
        }
        // Height follows the content, and the field now points at a window that is not yet
        // showing.
        mPopWindow = new PopupWindow(popView, width, LayoutParams.WRAP_CONTENT);
    }

    public boolean isShowPopWindow() {
        return mPopWindow != null && mPopWindow.isShowing();
    }

    /**
     * Opens the popup for a box that became checked and unchecks the other three; a box becoming
     * unchecked does nothing here, while onClick then dismisses the popup.
     */
    public CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView == ivFocalLength) {
                if (ivFocalLength.isChecked()) {
                    showPopupWindow(R.layout.play_pop_focus_length);
                    ivNearfocus.setChecked(false);
                    ivAperture.setChecked(false);
                    ivPreset.setChecked(false);
                }
            } else if (buttonView == ivNearfocus) {
                if (ivNearfocus.isChecked()) {
                    showPopupWindow(R.layout.play_pop_nearfocus);
                    ivFocalLength.setChecked(false);
                    ivAperture.setChecked(false);
                    ivPreset.setChecked(false);
                }
            } else if (buttonView == ivAperture) {
                if (ivAperture.isChecked()){
                    showPopupWindow(R.layout.play_pop_aperture);
                    ivFocalLength.setChecked(false);
                    ivNearfocus.setChecked(false);
                    ivPreset.setChecked(false);
                }
            } else if (buttonView == ivPreset) {
                if (ivPreset.isChecked()){
                    showPopupWindow(R.layout.play_pop_preset);
                    ivFocalLength.setChecked(false);
                    ivNearfocus.setChecked(false);
                    ivAperture.setChecked(false);
                }
            }
        }
    };

    /**
     * Every event is consumed, which keeps the up or cancel coming to this listener so the held
     * command is ended; other actions such as move only refresh the delay.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        parent.refreshDelay();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                parent.executeCommand(v, false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                parent.executeCommand(v, true);
                break;
        }
        return true;
    }

    /**
     * The four pan-tilt boxes are handled first and return before ClickFilter, so they are never
     * filtered; every other id goes through ClickFilter.filter, and a true result drops the click.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        parent.refreshDelay();

        // The box has already toggled when onClick runs, so isChecked is the new state: checked
        // opens its popup and clears the other three boxes, unchecked closes any showing popup.
        if (v.getId() == R.id.bt_focal_length) {
            if (ivFocalLength.isChecked()) {//焦距
                showPopupWindow(R.layout.play_pop_focus_length);
                ivNearfocus.setChecked(false);
                ivAperture.setChecked(false);
                ivPreset.setChecked(false);
            } else {
                if (isShowPopWindow()) {
                    dismissPopupWindow();
                }
            }
            return;
        } else if (v.getId() == R.id.bt_nearfocus) {//聚焦
            if (ivNearfocus.isChecked()) {
                showPopupWindow(R.layout.play_pop_nearfocus);
                ivFocalLength.setChecked(false);
                ivAperture.setChecked(false);
                ivPreset.setChecked(false);
            } else {
                if (isShowPopWindow()) {
                    dismissPopupWindow();
                }
            }
            return;
        } else if (v.getId() == R.id.bt_large_aperture) {//光圈
            if (ivAperture.isChecked()) {
                showPopupWindow(R.layout.play_pop_aperture);
                ivFocalLength.setChecked(false);
                ivNearfocus.setChecked(false);
                ivPreset.setChecked(false);
            } else {
                if (isShowPopWindow()) {
                    dismissPopupWindow();
                }
            }
            return;
        } else if (v.getId() == R.id.bt_preset) {//预置位
            if (ivPreset.isChecked()) {
                showPopupWindow(R.layout.play_pop_preset);
                ivFocalLength.setChecked(false);
                ivNearfocus.setChecked(false);
                ivAperture.setChecked(false);
            } else {
                if (isShowPopWindow()) {
                    dismissPopupWindow();
                }
            }
            return;
        }

        if (ClickFilter.filter(v.getId())) return;

        if (v.getId() == R.id.bt_all_close) {//全部关闭
            getParentP().allStopSwitch(true, false);
        } else if (v.getId() == R.id.bt_all_play) {//全部打开
            getParentP().allPlaySwitch();
        } else if (v.getId() == R.id.btn_presetDete) {//删除预置位
            // The command code differs per button, 10 delete, 9 set, 11 goto, each with the
            // presetPos last set by the picker; the message shows as soon as execPtzPresetCmd
            // returns.
            getParentP().execPtzPresetCmd((byte)10, presetPos);
            parent.showMessage(R.string.delete_succeed);
        } else if (v.getId() == R.id.btn_presetSet) {//设置预置位
            getParentP().execPtzPresetCmd((byte)9, presetPos);
            parent.showMessage(R.string.general_setup_succeed);
        } else if (v.getId() == R.id.btn_presetGoto) {//转到预置位
            getParentP().execPtzPresetCmd((byte)11, presetPos);
            parent.showMessage(R.string.key_operation_success);
        } else if(v.getId() == R.id.iv_red_blue_light) {//警灯
            // Here isOpenLight is flipped first, so it holds the requested state: true sends 0x00
            // and false sends 0x01, to key 0x02 or 0x04 by the mode check. Example: fill mode 3,
            // light state 1 and isOpenLight false before the tap gives setLightAlarmState(0x02,
            // 0x00).
            int currentPosition = getParentP().getPlayWindow().getCurrentPosition();
            SubChannel channel = getParentP().getVideoPlayer().getChannel(currentPosition);
            if(channel == null) {
                return;
            }
            isOpenLight = !isOpenLight;
            if(isOpenLight) {//需要开启
                if(channel.getRedAndBuleLightState() != 3
                        && channel.getFillLightMode() == 3) {//开启警灯
                    getParentP().getCurrentPc().setLightAlarmState(0x02, 0x00);
                } else if(channel.getFillLightMode() != 3
                        && channel.getRedAndBuleLightState() == 3) {//开启补光灯
                    getParentP().getCurrentPc().setLightAlarmState(0x04, 0x00);
                }
            } else {//需要关闭
                if(channel.getRedAndBuleLightState() != 3
                        && channel.getFillLightMode() == 3) {//关闭警灯
                    getParentP().getCurrentPc().setLightAlarmState(0x02, 0x01);
                } else if(channel.getFillLightMode() != 3
                        && channel.getRedAndBuleLightState() == 3) {//关闭补光灯
                    getParentP().getCurrentPc().setLightAlarmState(0x04, 0x01);
                }
            }
        } else if(v.getId() == R.id.iv_alarm_voice) {//声音
            // Same talk check as the listener above: a tap during talk changes nothing.
            if(getParent() != null && getParentP() != null && getParentP().getCurrentPc() != null
                    && !getParentP().getCurrentPc().isTalking()) {//不在对讲中
                isOpenAlarmVoice = !isOpenAlarmVoice;
                if(isOpenAlarmVoice) {
                    getParentP().getCurrentPc().setLightAlarmState(0x03, 0x00);
                } else {
                    getParentP().getCurrentPc().setLightAlarmState(0x03, 0x01);
                }
            }

        }
    }

    /**
     * Preset number that the three preset buttons send from onClick.
     */
    private int presetPos = 0;

    /**
     * Only the final value matters, so scroll state changes are ignored.
     */
    @Override
    public void onScrollStateChange(PresetNumberPicker picker, int state) {
    }

    @Override
    public void onScrollCompleted() {
        // The picker text is parsed as a decimal number, so "012" gives 12; text that is not a
        // number throws NumberFormatException. presetPos changes here, when a scroll
        // completes, and is reset to 0 when the preset popup is rebuilt.
        presetPos = Integer.valueOf(presetPicker.getNumber());
    }

    /**
     * Index 0 to 4 shows exactly one panel, and any other index hides all five; indexes 2, 1 and 4
     * then refresh their panel from the selected window.
     */
    @Override
    public void showSecondMenuView(int index) {
        windowGroup.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        llStreamLayout.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        llCloudGroup.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        llMenuSecondLight.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
        llMenuAlarmVoiceLight.setVisibility(index == 4 ? View.VISIBLE : View.GONE);
        if (index == 2) {
            PlayWindow window = getParentP().getPlayWindow();
            // Outside pan-tilt mode the panel shows, but the boxes keep their previous enabled
            // states.
            if (!window.isPtzMode()) {
                return;
            }

            SubDevice channel = getParentP().getVideoPlayer().getChannel(window.getCurrentPosition());
            if (channel == null) return;

            // A device that DeviceManager does not know also leaves the boxes untouched.
            Device device = DeviceManager.getDevice(channel.getCid());
            if (device == null) return;

            device.isQvSingleChannelDevice();
            boolean isIotDevice = device.isIotDevice();
            // IoT devices get all four boxes disabled; others start enabled, and the per-channel
            // list below may then disable some.
            ivFocalLength.setEnabled(!isIotDevice);
            ivAperture.setEnabled(!isIotDevice);
            ivNearfocus.setEnabled(!isIotDevice);
            ivPreset.setEnabled(!isIotDevice);

            // Key is the current player's cid and channel number joined by a colon, for example
            // cid C and channel 2 gives "C:2".
            String key = getParentP().getCurrentPc().getCid() + ":" + getParentP().getCurrentPc().getChannelNo();
            List<Integer> stateList = DeviceManager.getInstance().getDeviceEnablePtzStateMap().get(key);
            if (stateList == null) {
                ivFocalLength.setEnabled(!isIotDevice);
                ivAperture.setEnabled(!isIotDevice);
                ivNearfocus.setEnabled(!isIotDevice);
                ivPreset.setEnabled(!isIotDevice);
            }
            // A 1 at an index disables one box: 4 focal length, 5 focus, 3 aperture, 7 preset; a
            // list too short for an index leaves that box as set above. Example: six entries with
            // index 5 equal to 1 disable only focus.
            if (stateList != null && stateList.size() > 4
                    && stateList.get(4) == 1) {
                ivFocalLength.setEnabled(false);
            }
            if (stateList != null && stateList.size() > 5
                    && stateList.get(5) == 1) {
                ivNearfocus.setEnabled(false);
            }
            if (stateList != null && stateList.size() > 3
                    && stateList.get(3) == 1) {
                ivAperture.setEnabled(false);
            }
            if (stateList != null && stateList.size() > 7
                    && stateList.get(7) == 1) {
                ivPreset.setEnabled(false);
            }
        } else if (index == 1) {//码流
            // Stream sync to the bottom menu happens only in single-window mode.
            if (rbOne.isChecked()) {
                refreshStreamType();
            }
        }else if (index == 4) {//警灯、报警音

            int currentPosition = getParentP().getPlayWindow().getCurrentPosition();
            QvPlayerCore qvPlayerCore = getParentP().getVideoPlayer().getQvPc(currentPosition);
            SubChannel channel = getParentP().getVideoPlayer().getChannel(currentPosition);
            if(channel != null) {
                // The light button shows only when exactly one of light state and fill mode is 3,
                // for example light state 3 and fill mode 0 shows it for the fill light; the voice
                // button shows unless siren state is 3.
                if(channel.getRedAndBuleLightState() != 3
                        && channel.getFillLightMode() == 3
                        || channel.getFillLightMode() != 3
                        && channel.getRedAndBuleLightState() == 3) {
                    ivRedBlueLight.setVisibility(VISIBLE);
                } else {
                    ivRedBlueLight.setVisibility(GONE);
                }

                if(channel.getSirenState() != 3) {
                    ivAlarmVoice.setVisibility(VISIBLE);
                } else {
                    ivAlarmVoice.setVisibility(GONE);
                }

                // The three states go to the fragment only when a player exists for this window,
                // keyed 0x02 light, 0x03 siren, 0x04 fill mode, the same keys enableRedBlueLight
                // reads.
                if(qvPlayerCore != null) {
                    HashMap<Integer, Integer> lightAndVoice = new HashMap<>();
                    lightAndVoice.put(0x02, channel.getRedAndBuleLightState());
                    lightAndVoice.put(0x03, channel.getSirenState());
                    lightAndVoice.put(0x04, channel.getFillLightMode());

                    parent.setRedBlueLightStatus(lightAndVoice);
                }
            }
        }
    }

    /**
     * Syncs the radios to a count without telling the presenter: setChecked would fire the
     * listener, so it is removed around the switch. Other counts change nothing but still
     * re-attach it.
     */
    public void refreshWndNum(int count) {
        rgWindow.setOnCheckedChangeListener(null);

        switch (count) {
            case 1:
                rbOne.setChecked(true);
                break;
            case 4:
                rbFour.setChecked(true);
                break;
            case 9:
                rbNine.setChecked(true);
                break;
            case 16:
                rbSixteen.setChecked(true);
                break;
        }

        rgWindow.setOnCheckedChangeListener(wndNumChangeListener);
    }

    @Override
    public void refreshSecondMenuStream(int streamType) {
        // Same detach, set, re-attach pattern as refreshWndNum; an unknown stream type leaves the
        // radios as they are.
        rgStreamGroup.setOnCheckedChangeListener(null);
        switch (streamType) {
            case SdkStatus.STREAM_TYPE_MAIN:
                rbMainStream.setChecked(true);
                break;
            case SdkStatus.STREAM_TYPE_SUB:
                rbSubStream.setChecked(true);
                break;
            case SdkStatus.STREAM_TYPE_THIRD:
                rbThirdStream.setChecked(true);
                break;
        }
        rgStreamGroup.setOnCheckedChangeListener(streamChangeListener);
    }

    @Override
    public void refreshSecondMenuLight(int lightType, boolean[] lightEnable) {
        // The light group listener is off while the checked radio and enabled flags change;
        // lightEnable needs at least three entries, in the order auto, open, close.
        rgLightGroup.setOnCheckedChangeListener(null);
        rbAutoLight.setEnabled(lightEnable[0]);
        rbOpenLight.setEnabled(lightEnable[1]);
        rbCloseLight.setEnabled(lightEnable[2]);
        // 0 close, 1 open, 2 auto, the reverse of lightChangeListener; other values leave the
        // checked radio unchanged but still apply the enabled flags.
        switch (lightType) {
            case 0:
                rbCloseLight.setChecked(true);
                break;
            case 1:
                rbOpenLight.setChecked(true);
                break;
            case 2:
                rbAutoLight.setChecked(true);
                break;
        }

        rgLightGroup.setOnCheckedChangeListener(lightChangeListener);
    }

    /**
     * A null map hides both buttons as INVISIBLE, keeping their space. Otherwise the light follows
     * key 0x02 when 0x04 is 3, or 0x04 when 0x02 is 3; that value sets isOpenLight and hides the
     * button when it is 3. Example: {0x02:0, 0x03:1, 0x04:3} shows the light on and the voice off.
     */
    public void enableRedBlueLight(HashMap<Integer, Integer> ability) {
        if(ivAlarmVoice != null && ivRedBlueLight != null) {
            if(ability == null) {//不支持警灯和报警音
                ivAlarmVoice.setVisibility(INVISIBLE);
                ivRedBlueLight.setVisibility(INVISIBLE);
            } else {
                if(ability.containsKey(0x02) && ability.get(0x02) != null
                        && ability.get(0x04) != null && ability.get(0x04) == 0x03) {//支持警灯
                    isOpenLight = ability.get(0x02) == 0x00;
                    setRedBlueLightEnableShow(isOpenLight);
                    if(ability.get(0x02) == 0x03) {//不能控制
                        ivRedBlueLight.setVisibility(GONE);
                    } else {
                        ivRedBlueLight.setVisibility(VISIBLE);
                    }
                } else if(ability.containsKey(0x04) && ability.get(0x04) != null
                        && ability.get(0x02) != null && ability.get(0x02) == 0x03) {//支持补光灯
                    isOpenLight = ability.get(0x04) == 0x00;
                    setRedBlueLightEnableShow(isOpenLight);
                    if(ability.get(0x04) == 0x03) {//不能控制
                        ivRedBlueLight.setVisibility(GONE);
                    } else {
                        ivRedBlueLight.setVisibility(VISIBLE);
                    }
                } else {
                    // With neither or both light keys at 3, or one missing, the light button
                    // becomes INVISIBLE.
                    ivRedBlueLight.setVisibility(INVISIBLE);
                }

                // Siren value 0 means on; 3 hides the button with GONE, while a missing key hides
                // it with INVISIBLE.
                if(ability.containsKey(0x03) && ability.get(0x03) != null) {
                    isOpenAlarmVoice = ability.get(0x03) == 0x00;
                    setAlarmVoiceEnableShow(isOpenAlarmVoice);
                    if(ability.get(0x03) == 0x03) {//不能控制
                        ivAlarmVoice.setVisibility(GONE);
                    } else {
                        ivAlarmVoice.setVisibility(VISIBLE);
                    }
                } else {
                    ivAlarmVoice.setVisibility(INVISIBLE);
                }
            }
        }
    }

    /**
     * Null until onFinishInflate has run init.
     */
    public SimpleOperationListener getOperationListener() {
        return operationListener;
    }

    /**
     * Clears the four boxes without closing a showing popup; dismissPopupWindow does both.
     */
    public void resetPtzButtonState() {
        ivFocalLength.setChecked(false);
        ivNearfocus.setChecked(false);
        ivAperture.setChecked(false);
        ivPreset.setChecked(false);
    }
}
