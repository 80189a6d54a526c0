/*
 * Builds the bottom control bar of the live-preview screen as a child fragment of
 * PreviewFragmentQv. It inflates the menu layout and hands its sub-layouts and an operation
 * listener to the parent fragment. Button clicks, radio-group changes and press/release touches go
 * to the parent fragment or its presenter. The parent and presenter call back through that
 * listener and the BottomMenuContract.View methods to swap icons, enable buttons and check radio
 * buttons. The zoom, focus, aperture, preset, light/siren and fisheye pop-ups all share one
 * PopupWindow field, so opening one replaces the one before it. measureChild sizes the horizontal
 * menu strip, and the scroll position shows or hides the left and right pull hints.
 */
package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.FishEyeBean;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.publico.widget.PresetPicker;
import com.taltalia.eye.play.ui.adapter.FishEyeSupportTypeAdapter;
import com.taltalia.eye.play.ui.contract.BottomMenuContract;
import com.taltalia.eye.play.ui.model.VideoConst;
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.listener.OnMenuScrollListener;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ClickViewUtil;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.publico.widget.MenuScrollPanel;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is its own listener for view clicks, PTZ button touches, the one-shot global layout
 * pass, menu strip scrolling and preset picker scrolling, so each of those callbacks below
 * dispatches on the view or the state it receives.
 */
public class BottomMenuPanel extends Fragment implements BottomMenuContract.View, ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener, View.OnTouchListener,
        OnMenuScrollListener, PresetNumberPicker.OnScrollListener {
    /**
     * showSecondMenuView compares its argument against these values and shows the second-level
     * group that matches: window count, stream, PTZ or smart light.
     */
    public static final int MENU_TYPE_WINDOW = 0;//切换画面数菜单（画面菜单）
    public static final int MENU_TYPE_STREAM = 1;//切换码流菜单
    public static final int MENU_TYPE_PTZ = 2;//切换PTZ菜单
    public static final int MENU_TYPE_SMART_LIGHT = 3;//智能补光菜单
    public static final int MENU_TYPE_ALARM_LIGHT_VOICE = 4;//报警灯声菜单

    private static final int PTZ_CMD_DELETE_PRESET = 9;//删除预置点
    private static final int PTZ_CMD_GOTO_PRESET = 39;//转到预置点
    private static final int PTZ_CMD_SET_PRESET = 8;//预置点
    /**
     * Number of columns the landscape strip divides the screen width into. measureChild adds one
     * column when the PTZ button is moved to the bottom bar, so a 2340 px wide screen gives 12
     * columns of 195 px.
     */
    private static final int MENU_ITEM_DEFAULT_COUNT = 11;
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    public static int lastWndNum = 4;
    private RadioGroup rgStreamGroup;
    private RadioGroup rgLightGroup;
    private RadioGroup rgWindow;
    LinearLayout llCloudGroup;
    public ImageView ivStream;//码流副码流图标状态
    private CheckBox ivNearfocus;
    private CheckBox ivFocalLength;
    private CheckBox ivAperture;
    private CheckBox ivPreset;

    private ImageView ivCapture;
    public ImageView ivRecord;
    public ImageView ivSound;
    public ImageView ivMic;
    private ImageView ivSelectChannel;
    public ImageView ivLight;//智能灯（智能补光灯高亮）图标
    private ImageView ivPlayBack;
    public ImageView ivAlarmOutput;
    public ImageView ivAlarmVoice;
    public ImageView ivRedBlueLight;
    public ImageView ivRealTimeOrFluent;
    private ImageView ivFaceRecognition;
    private ImageView ivCollect;
    public ImageView ivCorridor;
    public ImageView ivScreenRotate;
    public ImageView menuLightVoice;
    public ImageView menuFishEye;
    public ImageView menuClose;
    public ImageView ivPreviewFisheyeMountMode1;
    public ImageView ivPreviewFisheyeMountMode2;
    public ImageView ivPreviewFisheyeMountMode3;
    private RecyclerView rvFishView;
    private RadioButton rbOne;
    private RadioButton rbFour;
    private RadioButton rbNine;
    private RadioButton rbSixteen;
    private RadioButton rbMainStream;
    private RadioButton rbSubStream;

    private ImageView ivPtz;
    private RadioButton rbThirdStream;
    private RadioButton rbAutoLight;
    private RadioButton rbOpenLight;
    private RadioButton rbCloseLight;
    private MenuScrollPanel hsView;
    private LinearLayout llStreamGroup;
    private LinearLayout llMenuSecondLight;
    private ImageView leftPull;
    private ImageView rightPull;
    private Button tvAllPlay;
    private Button tvAllStop;
    private RelativeLayout functionLayout;
    private LinearLayout windowGroup;
    private View secondMenu;
    private PopupWindow mPopWindow;
    View popView;
    private ImageView ivReduce;
    private ImageView ivAdd;
    /**
     * 10 dp converted to pixels in onCreateView. onScroll uses it as the tolerance for treating
     * the strip as scrolled to an edge.
     */
    private int PADDING_10;
    /**
     * Both widths are filled by onGlobalLayout after the first layout. contentWidth is also read
     * from the measured width in onCreateView.
     */
    private int hsWidth;//ScrollView控件的宽度
    private int contentWidth;//滚动内容的宽度
    private PresetPicker presetPicker;
    private Button btnPresetSet;
    private Button btnPresetDele;
    private Button btnPresetGoto;

    @Deprecated
    private boolean isAllPlay = false;
    /**
     * Preset number sent with the set, delete and go-to commands. onScrollCompleted updates it,
     * and it is reset to 0 each time the preset pop-up is built, matching the picker's "000".
     */
    private int presetPos = 0;
    private int currentStream = 0;
    /**
     * Local on/off state of the red-blue light, set from the status map in enableRedBlueLight and
     * flipped on every tap in the light pop-up. The tap then sends the value for the new state.
     */
    private boolean isOpenLight;
    /**
     * Local on/off state of the siren, kept the same way as isOpenLight but only flipped when the
     * current player is not talking.
     */
    private boolean isOpenAlarmVoice;
    /**
     * Toggled by the rotate button. True means the last tap forced landscape.
     */
    private boolean screenRotate = false;
    /**
     * Device id read by the capture, record and fisheye actions and by the PTZ capability key in
     * showSecondMenuView.
     */
    public String cId = "";
    private View mView;
    private ViewTreeObserver vto;
    /**
     * Built in onCreateView and registered with the parent, which calls it to reflect player state
     * on the bottom bar.
     */
    private SimpleOperationListener operationListener;
    private PreviewFragmentQv parentFragment;
    private PreviewPresenterQv parentPresenter;
    /**
     * Fisheye settings of the channel, stored by showFishEyeView before the fisheye pop-up is
     * built. switchFishEyeModel and the mount-mode clicks read it, and the mount-mode clicks also
     * change it in place.
     */
    private DeviceFishEyeSettingResp.Body.Content.Channel fishEyeData;
    /**
     * The adapter and the bean list are reused for every fisheye pop-up. The list is cleared and
     * refilled in switchFishEyeModel.
     */
    private FishEyeSupportTypeAdapter fishEyeBeanAdapter = new FishEyeSupportTypeAdapter();
    private List<FishEyeBean> fishEyeBeanList = new ArrayList<>();

    /**
     * Resolves the parent lazily and caches it. The cast throws ClassCastException if the parent
     * is another fragment type. While the parent is null nothing is cached, so the next call tries
     * again.
     */
    private PreviewFragmentQv getParent() {
        if (parentFragment == null) {
            parentFragment = (PreviewFragmentQv) getParentFragment();
        }
        return parentFragment;
    }

    /**
     * The first call dereferences getParent() without a null check, so it needs the parent
     * attached. After that the presenter stays cached for the fragment's lifetime.
     */
    private PreviewPresenterQv getParentP() {
        if (parentPresenter == null) {
            parentPresenter = getParent().getP();
        }
        return parentPresenter;
    }

    private boolean isParentAttached() {
        return getParent() != null;
    }

    /**
     * Returns null when no parent resolves. Otherwise it reads the play window from the parent's
     * presenter on every call instead of the cached one.
     */
    public PlayWindow getPlayWindow() {
        return !isParentAttached() ? null : getParent().getP().getPlayWindow();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.hide(this);
            transaction.commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.play_bottom_menu, container, false);
        getParent();
        getParentP();
        getParent().setBottomLayout((RelativeLayout) mView);
        // Pixel value of 10 dp, used only as the scroll-edge tolerance in onScroll.
        PADDING_10 = ConvertUtils.dp2px(getActivity(), 10f);
        initView();
        addListener();
        //获取控件的宽度
        vto = hsView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(this);

        // Each callback maps a state pushed by the parent or presenter onto an icon, a visibility
        // or an enabled flag of this bar.
        operationListener = new SimpleOperationListener() {
            @Override
            public void operateWhichCheck(int num) {
                switch (num) {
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
            public void operateCorridorMode(boolean isCorridorMode) {
                if (isCorridorMode) {
                    ivCorridor.setImageResource(R.drawable.play_selector_bottom_corridormode);
                } else {
                    ivCorridor.setImageResource(R.drawable.play_selector_bottom_tilemode);
                }
            }

            @Override
            public void operateStreamType(int type) {
                if (getPlayWindow().getWindowNum() == 1) {
                    switch (type) {
                        case SdkStatus.STREAM_TYPE_MAIN:
                            ivStream.setImageResource(R.drawable.play_selector_playback_btn_stream);
                            break;
                        case SdkStatus.STREAM_TYPE_SUB:
                            ivStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream);
                            break;
                        case SdkStatus.STREAM_TYPE_THIRD:
                            ivStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream);
                            break;
                    }
                } else {
                    updateStreamIcon();
                }
            }

            @Override
            public void operateSound(boolean isOpen) {
                if (isOpen) {
                    ivSound.setImageResource(R.drawable.live_btn_listen_pre);
                } else {
                    ivSound.setImageResource(R.drawable.play_selector_bottom_sound);
                }
            }

            @Override
            public void operateRecord(boolean isRecording) {
                if (isRecording) {
                    ivRecord.setImageResource(R.drawable.live_btn_record_pre);
                } else {
                    ivRecord.setImageResource(R.drawable.play_selector_playback_btn_record);
                }
            }

            @Override
            public void operateMic(boolean isTalking) {
                if (isTalking) {
                    ivMic.setImageResource(R.drawable.live_btn_talk_pre);
                } else {
                    ivMic.setImageResource(R.drawable.play_selector_playback_btn_talk);
                }
            }

            @Override
            public void operateLight(int mode) {
                switch (mode) {
                    case 0:
                        ivLight.setImageResource(R.drawable.play_selector_bottom_light_close);
                        break;
                    case 1:
                        ivLight.setImageResource(R.drawable.play_selector_bottom_light_manual);
                        break;
                    case 2:
                        ivLight.setImageResource(R.drawable.play_selector_bottom_light_auto);
                        break;
                }
            }

            @Override
            public void operateCloudMode(boolean isZoomMode) {
                if (isZoomMode) {
                    ivPtz.setImageResource(R.drawable.live_btn_zoom_pre);
                } else {
                    ivPtz.setImageResource(R.drawable.play_selector_bottom_cloud);
                }
            }

            @Override
            public void operateCloseOrPlay(boolean isShutdown) {

                if (isShutdown) {
                    tvAllStop.setVisibility(View.VISIBLE);
                    tvAllPlay.setVisibility(View.GONE);
                } else {
                    tvAllPlay.setVisibility(View.VISIBLE);
                    tvAllStop.setVisibility(View.GONE);
                }
            }

            @Override
            public void enablePlayback(boolean enable) {
                ivPlayBack.setEnabled(enable);
            }

            @Override
            public void enablePtz(boolean enable) {
                ivPtz.setEnabled(enable);
                if (!enable) {
                    try {
                        getParent().showPtzModeSwitchView(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void enableSmartLight(boolean enable) {
                ivLight.setEnabled(enable);
            }

            @Override
            public void enableAlarmOut(boolean enable) {
                ivAlarmOutput.setEnabled(enable);
            }

            @Override
            public void enableLightAndVoice(boolean enable) {
                if (enable) {
                    menuLightVoice.setVisibility(View.VISIBLE);
                } else {
                    menuLightVoice.setVisibility(View.GONE);
                }
            }

            @Override
            public void showFishEyeEnable(boolean enable) {
                if (enable && ScreenUtils.isPortrait(getContext())) {
                    menuFishEye.setVisibility(View.VISIBLE);
                } else {
                    menuFishEye.setVisibility(View.GONE);
                }
            }

            @Override
            public void enableRedBlueLight(HashMap<Integer, Integer> infoMap) {
                // Both views exist only after the light pop-up has been built at least once.
                // Before that the update is skipped entirely.
                if (ivRedBlueLight == null || ivAlarmVoice == null) {
                    return;
                }
                if (infoMap == null) {
                    return;
                }
                // When both keys 2 and 4 are 3, this branch is still taken, isOpenLight becomes
                // false and the button is hidden by the check below.
                if (infoMap.containsKey(2) && infoMap.get(2) != null && infoMap.get(4) != null && infoMap.get(4) == 3) {
                    isOpenLight = infoMap.get(2) == 0;
                    setRedBlueLightEnableShow(isOpenLight);
                    if (infoMap.get(2) == 3) {
                        ivRedBlueLight.setVisibility(View.GONE);
                    } else {
                        ivRedBlueLight.setVisibility(View.VISIBLE);
                    }
                } else if (infoMap.containsKey(4) && infoMap.get(4) != null && infoMap.get(2) != null && infoMap.get(2) == 3) {
                    isOpenLight = infoMap.get(4) == 0;
                    setRedBlueLightEnableShow(isOpenLight);
                    if (infoMap.get(4) == 3) {
                        ivRedBlueLight.setVisibility(View.GONE);
                    } else {
                        ivRedBlueLight.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivRedBlueLight.setVisibility(View.GONE);
                }

                // The siren button is shown for 0 or 1 and hidden for 3 or when the key is absent.
                // Its icon also depends on whether the current player is talking, as set in
                // setAlarmVoiceEnableShow.
                if (infoMap.containsKey(3) && infoMap.get(3) != null) {
                    isOpenAlarmVoice = infoMap.get(3) == 0;
                    setAlarmVoiceEnableShow(isOpenAlarmVoice);
                    if (infoMap.get(3) == 3) {
                        ivAlarmVoice.setVisibility(View.GONE);
                    } else {
                        ivAlarmVoice.setVisibility(View.VISIBLE);
                    }

                } else {
                    ivAlarmVoice.setVisibility(View.GONE);
                }
            }

            @Override
            public void showFishEyeView(DeviceFishEyeSettingResp.Body.Content.Channel channel) {
                fishEyeData = channel;
                showPopupWindow(R.layout.play_preview_view_fish_eye_menu);
            }

            @Override
            public void enableFluent(boolean enable) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ivRealTimeOrFluent.setEnabled(enable);
                    }
                });
            }

            @Override
            public void operateSetAlarmOutMode(QvAlarmOut alarmOut) {
                getParentP().setAlarmOutConfig(alarmOut);
            }

            @Override
            public void enableivMic(boolean enable) {
                ivMic.setEnabled(enable);
            }
        };
        // addListener registered operationListener while it was still unset. This call is the one
        // that hands the parent the listener built above.
        getParent().setOperationListener(operationListener);
        initMenu();
        // measureChild sets the strip's layout widths, but the measured width read next is only
        // available after a measure pass. Until then it is 0, which skips the right-to-left
        // initial scroll, and onGlobalLayout later replaces the value.
        measureChild();
        contentWidth = hsView.getChildAt(0).getMeasuredWidth();
        // In right-to-left layouts the strip is scrolled to its far end after layout, posted so
        // that scrollTo runs once the view is attached.
        if (ScreenUtils.isRTL()) {
            if (contentWidth != 0) {
                hsView.post(new Runnable() {
                    @Override
                    public void run() {
                        hsView.scrollTo(contentWidth, 0);
                    }
                });
            }
        }

        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
    }

    /**
     * Finds the stream, light and menu views, wires part of the click listeners and passes the
     * window group, PTZ direction group, root and function layout to the parent. The PTZ button is
     * visible only when AppConfig moves it to the bottom bar. The rotate button is hidden in pad
     * mode, and face recognition is always hidden.
     */
    private void initView() {

        rbMainStream = mView.findViewById(R.id.preview_rb_main_stream);
        rbSubStream = mView.findViewById(R.id.preview_rb_sub_stream);
        rbThirdStream = mView.findViewById(R.id.preview_rb_third_stream);
        rgStreamGroup = mView.findViewById(R.id.preview_rg_stream_group);
        llStreamGroup = mView.findViewById(R.id.preview_ll_menu_second_stream);
        ivCollect = mView.findViewById(R.id.preview_iv_menu_collect);

        rbAutoLight = mView.findViewById(R.id.preview_rb_auto_light);
        rbOpenLight = mView.findViewById(R.id.preview_rb_open_light);
        rbCloseLight = mView.findViewById(R.id.preview_rb_close_light);
        rgLightGroup = mView.findViewById(R.id.preview_rg_smart_light_group);
        llMenuSecondLight = mView.findViewById(R.id.preview_ll_menu_second_smart_light);
        ivFaceRecognition = mView.findViewById(R.id.preview_iv_menu_face_recognition);
        ivPtz = mView.findViewById(R.id.menu_ptz);

        ivCollect.setOnClickListener(this);
        ivPlayBack = mView.findViewById(R.id.preview_btn_menu_jump_playback);
        ivPlayBack.setOnClickListener(this);


        ivFaceRecognition.setOnClickListener(this);
        ivPtz.setOnClickListener(this);


        hsView = (MenuScrollPanel) mView.findViewById(R.id.hscroll_layout);

        leftPull = (ImageView) mView.findViewById(R.id.leftpull);
        rightPull = (ImageView) mView.findViewById(R.id.rightpull);
        ivCapture = (ImageView) mView.findViewById(R.id.menu_capture);
        ivRecord = (ImageView) mView.findViewById(R.id.menu_record);
        ivSound = (ImageView) mView.findViewById(R.id.menu_sound);
        ivMic = (ImageView) mView.findViewById(R.id.menu_mic);
        ivScreenRotate = mView.findViewById(R.id.iv_screen_rotate);
        menuLightVoice = mView.findViewById(R.id.menu_light_voice);
        menuFishEye = mView.findViewById(R.id.menu_fish_eye);
        if (AppVariate.isPadMode) {
            ivScreenRotate.setVisibility(View.GONE);
        } else {
            ivScreenRotate.setVisibility(View.VISIBLE);
        }
        ivStream = (ImageView) mView.findViewById(R.id.menu_stream);
        ivLight = (ImageView) mView.findViewById(R.id.menu_smartLight);
        ivAlarmOutput = (ImageView) mView.findViewById(R.id.menu_alarmOutput);
        ivRealTimeOrFluent = (ImageView) mView.findViewById(R.id.menu_realtime_or_fluent);
        ivCorridor = (ImageView) mView.findViewById(R.id.menu_corridorMode);
        windowGroup = (LinearLayout) mView.findViewById(R.id.menu_second_home);
        ivFocalLength = (CheckBox) mView.findViewById(R.id.bt_focal_length);
        ivFocalLength.setOnClickListener(this);
        ivNearfocus = (CheckBox) mView.findViewById(R.id.bt_nearfocus);
        ivNearfocus.setOnClickListener(this);
        ivAperture = (CheckBox) mView.findViewById(R.id.bt_large_aperture);
        ivAperture.setOnClickListener(this);
        ivPreset = (CheckBox) mView.findViewById(R.id.bt_preset);
        ivPreset.setOnClickListener(this);
        menuFishEye.setOnClickListener(this);


        llCloudGroup = (LinearLayout) mView.findViewById(R.id.menu_second_direction);

        tvAllPlay = (Button) mView.findViewById(R.id.bt_all_play);
        tvAllPlay.setVisibility(View.GONE);
        tvAllStop = (Button) mView.findViewById(R.id.bt_all_close);
        functionLayout = (RelativeLayout) mView.findViewById(R.id.parent_function_layout);
        getParent().setWindowLayout(windowGroup);
        getParent().setDirectionLayout(llCloudGroup);
        // mView设置为bottomMenu
        getParent().setBottomLayout((RelativeLayout) mView);
        getParent().setFunctionLayout(functionLayout);
        ivFaceRecognition.setVisibility(View.GONE);
        boolean isConfigOpen = AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM;
        ivPtz.setVisibility(isConfigOpen ? View.VISIBLE : View.GONE);
        ivSelectChannel = (ImageView) mView.findViewById(R.id.menu_select_channel);
        ivSelectChannel.setOnClickListener(this);

        rbMainStream.setText(getString(R.string.key_main_code_stream));
        rbSubStream.setText(getString(R.string.key_sub_code_stream));
        rbThirdStream.setText(getString(R.string.key_auxiliary_code_stream));

    }

    /**
     * The four-window button is checked before rgWindow's listener is attached, so this default
     * selection does not trigger windowNumChangeSwitch.
     */
    private void addListener() {
        rbOne = (RadioButton) mView.findViewById(R.id.bt_one);
        rbFour = (RadioButton) mView.findViewById(R.id.bt_four);
        rbFour.setChecked(true);
        rbNine = (RadioButton) mView.findViewById(R.id.bt_nine);
        rbSixteen = (RadioButton) mView.findViewById(R.id.bt_sixteen);
        rgWindow = (RadioGroup) mView.findViewById(R.id.window_group);
        rgWindow.setOnCheckedChangeListener(windowNumChangeListener);
        tvAllPlay.setOnClickListener(this);
        tvAllStop.setOnClickListener(this);
        hsView.setScrollListener(this);
        ivCapture.setOnClickListener(this);
        ivRecord.setOnClickListener(this);
        ivMic.setOnClickListener(this);
        ivScreenRotate.setOnClickListener(this);
        menuLightVoice.setOnClickListener(this);
        ivSound.setOnClickListener(this);
        ivLight.setOnClickListener(this);
        ivStream.setOnClickListener(this);
        ivAlarmOutput.setOnClickListener(this);
        ivRealTimeOrFluent.setOnClickListener(this);
        ivCorridor.setOnClickListener(this);
        if (getParent() == null) {
            parentFragment = (PreviewFragmentQv) getParentFragment();
        }
        getParent().setOperationListener(operationListener);
        rgStreamGroup.setOnCheckedChangeListener(streamChangeListener);
    }

    private void initMenu() {
    }

    /**
     * menuType is a layout resource id, not one of the MENU_TYPE constants. The method inflates
     * that layout, binds its views, wires touch and click handling, then replaces mPopWindow with
     * a new window sized for the layout. Preset gets half the screen width, the light and fisheye
     * menus the full width, and every other layout five eighths. On a 1080 px screen that is 540,
     * 1080 and 675 px.
     */
    @SuppressWarnings("MissingResourceId")
    @SuppressLint("ClickableViewAccessibility")
    private void initPopupWindow(int menuType) {

        View view = LayoutInflater.from(getActivity()).inflate(menuType, null);
        popView = view;
        // Zoom, focus and aperture pop-ups bind their plus and minus buttons into the shared ivAdd
        // and ivReduce fields, which onTouch turns into press-and-hold commands.
        if (menuType == R.layout.play_pop_focus_length) {
            ivAdd = (ImageView) view.findViewById(R.id.add_focal_length);
            ivReduce = (ImageView) popView.findViewById(R.id.reduce_focal_length);
        } else if (menuType == R.layout.play_pop_nearfocus) {
            ivAdd = (ImageView) view.findViewById(R.id.add_focus);
            ivReduce = (ImageView) popView.findViewById(R.id.reduce_focus);
        } else if (menuType == R.layout.play_pop_aperture) {
            ivAdd = (ImageView) view.findViewById(R.id.add_aperture);
            ivReduce = (ImageView) popView.findViewById(R.id.reduce_aperture);
        } else if (menuType == R.layout.play_pop_preset) {
            presetPicker = (PresetPicker) view.findViewById(R.id.presetPicker);
            btnPresetSet = (Button) popView.findViewById(R.id.btn_presetSet);
            btnPresetDele = (Button) popView.findViewById(R.id.btn_presetDete);
            btnPresetGoto = (Button) popView.findViewById(R.id.btn_presetGoto);
        } else if (menuType == R.layout.play_preview_view_red_blue_light_menu) {
            // Looks up the player and channel of the selected window. Their current light and
            // siren states decide which buttons the pop-up shows.
            int playWindow = getParentP().getPlayWindow().getCurrentPosition();
            QvPlayerCore qvPlayer = getParentP().getVideoPlayer().getQvPc(playWindow);
            SubChannel subChannel = getParentP().getVideoPlayer().getChannel(playWindow);

            ivAlarmVoice = (ImageView) popView.findViewById(R.id.iv_alarm_voice);
            ivRedBlueLight = (ImageView) popView.findViewById(R.id.iv_red_blue_light);
            menuClose = (ImageView) popView.findViewById(R.id.menu_close);

            // The red-blue button is shown when exactly one of the red-blue light state and the
            // fill-light mode is 3. Neither being 3, or both being 3, hides it. A missing channel
            // leaves the layout's default visibility.
            if (subChannel != null) {
                if (subChannel.getRedAndBuleLightState() != 3 && subChannel.getFillLightMode() == 3) {
                    ivRedBlueLight.setVisibility(View.VISIBLE);
                } else if (subChannel.getFillLightMode() != 3 && subChannel.getRedAndBuleLightState() == 3) {
                    ivRedBlueLight.setVisibility(View.VISIBLE);
                } else {
                    ivRedBlueLight.setVisibility(View.GONE);
                }

                if (subChannel.getSirenState() != 3) {
                    ivAlarmVoice.setVisibility(View.VISIBLE);
                } else {
                    ivAlarmVoice.setVisibility(View.GONE);
                }
            }

            menuClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissPopupWindow();
                }
            });

            // Each tap flips isOpenLight and sends setLightAlarmState with the key picked by the
            // same rule as the visibility above and value 0 for on or 1 for off. For example,
            // red-blue state 1 and fill mode 3 with isOpenLight false sends (2, 0). With no
            // channel the flag still flips but nothing is sent.
            ivRedBlueLight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isOpenLight = !isOpenLight;
                    if (subChannel != null) {
                        if (isOpenLight) {
                            if (subChannel.getRedAndBuleLightState() != 3 && subChannel.getFillLightMode() == 3) {
                                getParent().getCurrentPc().setLightAlarmState(2, 0);
                            } else if (subChannel.getFillLightMode() != 3 && subChannel.getRedAndBuleLightState() == 3) {
                                getParent().getCurrentPc().setLightAlarmState(4, 0);
                            }
                        } else {
                            if (subChannel.getRedAndBuleLightState() != 3 && subChannel.getFillLightMode() == 3) {
                                getParent().getCurrentPc().setLightAlarmState(2, 1);
                            } else if (subChannel.getFillLightMode() != 3 && subChannel.getRedAndBuleLightState() == 3) {
                                getParent().getCurrentPc().setLightAlarmState(4, 1);
                            }
                        }
                    }
                }
            });
            // The tap does nothing if the parent, presenter or current player is missing, or while
            // the player is talking. Otherwise it flips isOpenAlarmVoice and sends key 3 with 0
            // for on or 1 for off.
            ivAlarmVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getParent() == null || getParent().getP() == null || getParent().getP().getCurrentPc() == null) {
                        return;
                    }
                    if (getParent().getP().getCurrentPc().isTalking()) {
                        return;
                    }
                    isOpenAlarmVoice = !isOpenAlarmVoice;
                    if (isOpenAlarmVoice) {
                        getParent().getCurrentPc().setLightAlarmState(3, 0);
                    } else {
                        getParent().getCurrentPc().setLightAlarmState(3, 1);
                    }
                }
            });
            // Builds the status map from the channel with the same keys and values
            // enableRedBlueLight reads, and hands it to the parent.
            if (qvPlayer != null && subChannel != null) {
                //开灯：0x00   关灯：0x01  不支持：0x03
                HashMap<Integer, Integer> infoMap = new HashMap<>(2);
                infoMap.put(2, subChannel.getRedAndBuleLightState());//主灯
                infoMap.put(3, subChannel.getSirenState());//声警
                infoMap.put(4, subChannel.getFillLightMode());//补光灯
                getParent().setRedBlueLightStatus(infoMap);
            }
        } else if (menuType == R.layout.play_preview_view_fish_eye_menu) {
            ivPreviewFisheyeMountMode1 = view.findViewById(R.id.iv_preview_fisheye_mount_mode1);
            ivPreviewFisheyeMountMode2 = popView.findViewById(R.id.iv_preview_fisheye_mount_mode2);
            ivPreviewFisheyeMountMode3 = popView.findViewById(R.id.iv_preview_fisheye_mount_mode3);
            rvFishView = popView.findViewById(R.id.rv_fish_view);
            menuClose = popView.findViewById(R.id.menu_close);
            menuClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopupWindow();
                }
            });
            switchFishEyeModel(fishEyeData);
            ivPreviewFisheyeMountMode1.setOnClickListener(this);
            ivPreviewFisheyeMountMode2.setOnClickListener(this);
            ivPreviewFisheyeMountMode3.setOnClickListener(this);
        }
        if (ivAdd != null && ivReduce != null) {
            ivAdd.setOnTouchListener(this);
            ivReduce.setOnTouchListener(this);
        }
        if (presetPicker != null && btnPresetDele != null && btnPresetGoto != null && btnPresetSet != null) {
            presetPicker.setOnScrollListener(this);
            presetPicker.setNumber("000");
            presetPos = 0;
            btnPresetSet.setOnClickListener(this);
            btnPresetDele.setOnClickListener(this);
            btnPresetGoto.setOnClickListener(this);
        }
        // The old window is dismissed before the field is replaced. Otherwise it would stay on
        // screen with no reference left to close it.
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }

        if (menuType == R.layout.play_pop_preset) {
            // Example: a 1080 px wide screen gives 1080 * 4 / 8 = 540 px for the preset pop-up.
            int bottomWidth = (int) (AppVariate.getScreenWidth() * 4 / 8f);
            mPopWindow = new PopupWindow(popView, bottomWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if(menuType == R.layout.play_preview_view_red_blue_light_menu ||
                menuType == R.layout.play_preview_view_fish_eye_menu){
            int bottomWidth = AppVariate.getScreenWidth();
            mPopWindow = new PopupWindow(popView,bottomWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the full-width light and fisheye pop-ups close on an outside touch. The others
            // close through their checkboxes or dismissPopupWindow.
            setOutSideDimiss();
        } else {
            int bottomWidth = (int) (AppVariate.getScreenWidth() * 5 / 8f);
            mPopWindow = new PopupWindow(popView, bottomWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    /**
     * Must run after mPopWindow is assigned. A background drawable is set because PopupWindow
     * detects outside touches through its background on older Android releases.
     */
    public void setOutSideDimiss(){
        mPopWindow.setTouchable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    private boolean isShowPopWindow() {
        return mPopWindow != null && mPopWindow.isShowing();
    }

    /**
     * Does nothing unless the window is showing. It also unchecks the four PTZ checkboxes so their
     * state matches the closed pop-up.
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
     * Both mode checks return false when the parent is not attached. Otherwise they delegate to
     * PlayWindowHelper for the current play window.
     */
    public boolean isPtzMode() {
        return isParentAttached() && PlayWindowHelper.isPtzMode(getPlayWindow());
    }

    public boolean isDigitalZoomMode() {
        return isParentAttached() && PlayWindowHelper.isDigitalZoomMode(getPlayWindow());
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        //获取宽度
        hsView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        contentWidth = hsView.getChildAt(0).getWidth();
        hsWidth = hsView.getWidth();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (getParent() == null) {
            parentFragment = (PreviewFragmentQv) getParentFragment();
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                getParent().executeCommand(v, false);
                //执行公用方法
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().executeCommand(v, true);
                break;
        }
        return true;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Implementation of View.OnClickListener interface
    ///////////////////////////////////////////////////////////////////////////

    @SuppressWarnings("MissingResourceId")
    @Override
    public void onClick(View v) {
        // Every click first calls refreshDelay on the parent. The four PTZ checkboxes are handled
        // before ClickFilter, so they are never filtered. Checking one opens its pop-up and
        // unchecks the other three, and unchecking closes the pop-up.
        getParent().refreshDelay();
        int i = v.getId();
        if (i == R.id.bt_focal_length) {
            if (ivFocalLength.isChecked()) {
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
        } else if (i == R.id.bt_nearfocus) {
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
        } else if (i == R.id.bt_large_aperture) {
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
        } else if (i == R.id.bt_preset) {
            // Returns without changing anything when the selected window has no device. IoT
            // devices toggle the parent's PTZ mode view on both check and uncheck instead of
            // opening the preset pop-up, and on uncheck all four boxes are cleared.
            Device currentDevice = getParentP().getVideoPlayer().getDevice(getPlayWindow().getCurrentPosition());
            if (currentDevice == null)
                return;
            boolean isIotDevice = currentDevice.isIotDevice();
            if (ivPreset.isChecked()) {
                if (isIotDevice) {
                    getParent().switchPtzModeView();
                } else {
                    showPopupWindow(R.layout.play_pop_preset);
                }
                ivFocalLength.setChecked(false);
                ivNearfocus.setChecked(false);
                ivAperture.setChecked(false);
            } else {
                if (isIotDevice) {
                    getParent().switchPtzModeView();
                    ivFocalLength.setChecked(false);
                    ivNearfocus.setChecked(false);
                    ivAperture.setChecked(false);
                    ivPreset.setChecked(false);
                } else {
                    if (isShowPopWindow()) {
                        dismissPopupWindow();
                    }
                }
            }
            return;
        }

        // When ClickFilter.filter reports this id, the click is dropped. For capture while the
        // current player is playing, a "too frequent" message is shown as well.
        if (ClickFilter.filter(v.getId())) {
            if (v.getId() == R.id.menu_capture && getParentP().currentPcIsPlaying()) {
                getParent().showMessage(R.string.operation_frequent);
            }
            return;
        }
        int vId = v.getId();
        if (vId == R.id.menu_capture) {
            // Snapshot runs only when cId resolves to a device. The callback shows the saved
            // picture path in the parent's dialog.
            Device device = DeviceManager.getDevice(cId);
            if (device != null) {
                getParentP().snapshotSwitch(device.getCid(), path -> getParent().showPicDialog(path, PlayWindowBaseFragmentQv.listener));
            }

        } else if (vId == R.id.menu_record) {
            Device device = DeviceManager.getDevice(cId);
            // Recording needs both the device and the selected window's player. Players reporting
            // AVI are rejected with a toast before recordSwitch is called.
            QvPlayerCore qvPlayerCore = getParent().getVideoPlayer().getQvPc(getParentP().getPlayWindow().getCurrentPosition());
            if (device == null || qvPlayerCore == null) {
                return;
            }
            if(qvPlayerCore.isAvi()){
                ToastUtils.showS(getString(R.string.key_device_video_not_support));
                return;
            }
            getParentP().recordSwitch(device.getCid());

        } else if (vId == R.id.menu_stream) {
            getParentP().streamMenuSwitch();

        } else if (vId == R.id.menu_sound) {
            getParentP().audioSwitch();

        } else if (vId == R.id.menu_mic) {
            getParentP().talkSwitch();
        } else if (vId == R.id.menu_smartLight) {
            getParentP().smartLightMenuSwitch();
        } else if (vId == R.id.menu_alarmOutput) {
            getParentP().alarmOutputSwitch();
        } else if (vId == R.id.menu_corridorMode) {
            getParentP().corridorModeSwitch();

        } else if (vId == R.id.bt_all_close) {
            getParentP().allStopSwitch(true, false);
        } else if (vId == R.id.bt_all_play) {
            getParentP().allPlaySwitch();
        } else if (vId == R.id.btn_presetDete) {
            // The delete, set and go-to buttons send byte codes 10, 9 and 11 with presetPos. The
            // success message is shown right after the call, without waiting for any result.
            getParentP().execPtzPresetCmd((byte) 10, presetPos);
            getParent().showMessage(R.string.delete_succeed);
        } else if (vId == R.id.btn_presetSet) {
            getParentP().execPtzPresetCmd((byte) 9, presetPos);
            getParent().showMessage(R.string.general_setup_succeed);
        } else if (vId == R.id.btn_presetGoto) {
            getParentP().execPtzPresetCmd((byte) 11, presetPos);
            getParent().showMessage(R.string.key_operation_success);
        } else if (vId == R.id.preview_iv_menu_collect) {
            getParentP().collectSwitch();
        } else if (vId == R.id.preview_btn_menu_jump_playback) {
            getParentP().previewJumpPlaybackSwitch();
        } else if (vId == R.id.preview_iv_menu_face_recognition) {
            getParentP().faceMenuSwitch();
        } else if (vId == R.id.menu_ptz) {
            // Capabilities are looked up under the key "cid:channelNo" of the current player. A
            // playing VSU device may enter PTZ mode when no list is stored or when index 2 equals
            // 1, so [0,0,1] allows it and [0,0,0] shows the unsupported toast. An IoT device needs
            // its ability flag, and any other case shows the toast.
            Device currentDevice = getParentP().getVideoPlayer().getDevice(getPlayWindow().getCurrentPosition());
            if (currentDevice == null) {
                return;
            }
            String key = getParentP().getCurrentPc().getCid() + ":" + getParentP().getCurrentPc().getChannelNo();
            List<Integer> list = DeviceManager.getInstance().getDeviceEnablePtzStateMap().get(key);
            if (currentDevice.isVsuDevice() && getParentP().getCurrentPc().getPlayerState() == VideoConst.PLAY_STATE_PLAYING) {

                if (list != null && list.size() > 2 && list.get(2) == 1) {
                    getParentP().ptzModeSwitch();
                } else if (list == null) {
                    getParentP().ptzModeSwitch();
                } else {
                    ToastUtils.showS(R.string.key_unsupport_ptz);
                }
            } else if (currentDevice.isIotDevice() && currentDevice.getDeviceAbility().isSupportPtz()) {
                getParentP().ptzModeSwitch();
            } else {
                ToastUtils.showS(R.string.key_unsupport_ptz);
            }

        } else if (vId == R.id.menu_select_channel) {
            getParent().jumpToSelectChannelView(ChoiceMode.SINGLE);
        } else if (vId == R.id.menu_realtime_or_fluent) {
            getParentP().switchPlaybackMode(getParent().getCurrentPc());
        } else if (vId == R.id.iv_screen_rotate) {
            // Each tap flips between forcing landscape and forcing portrait. Only the landscape
            // branch disables the parent's orientation handling.
            screenRotate = !screenRotate;
            if (screenRotate) {
                ScreenUtils.setLandscape(getActivity());
                getParent().setOrientationDisable();
            } else {
                ScreenUtils.setPortrait(getActivity());
            }
        } else if (vId == R.id.menu_light_voice) {
            getParentP().alarmVoiceLightSwitch();
        } else if (vId == R.id.menu_fish_eye) {
            // Only sends the query. The fisheye pop-up is built later, when showFishEyeView
            // receives a channel.
            getParentP().queryDeviceFisheyeState(cId);
        } else if (vId == R.id.iv_preview_fisheye_mount_mode1) {
            // A mount-mode tap acts only when the mode differs from the stored value. It updates
            // fishEyeData in place, sends the new mode with an empty fisheye-mode string and
            // closes the pop-up. Tapping the already active mode leaves the pop-up open.
            if (fishEyeData.fishEye.mountMode.value != 1) {
                fishEyeData.fishEye.mountMode.value = 1;
                getParentP().setDeviceFisheyeState(cId, fishEyeData.id, String.valueOf(fishEyeData.fishEye.mountMode.value), "");
                dismissPopupWindow();
            }
        } else if (vId == R.id.iv_preview_fisheye_mount_mode2) {
            if (fishEyeData.fishEye.mountMode.value != 2) {
                fishEyeData.fishEye.mountMode.value = 2;
                getParentP().setDeviceFisheyeState(cId, fishEyeData.id, String.valueOf(fishEyeData.fishEye.mountMode.value), "");
                dismissPopupWindow();
            }
        } else if (vId == R.id.iv_preview_fisheye_mount_mode3) {
            if (fishEyeData.fishEye.mountMode.value != 3) {
                fishEyeData.fishEye.mountMode.value = 3;
                getParentP().setDeviceFisheyeState(cId, fishEyeData.id, String.valueOf(fishEyeData.fishEye.mountMode.value), "");
                dismissPopupWindow();
            }
        }

    }

    /**
     * The switch is requested only when the button is actually checked. A single window clears
     * clickManyWindow, makes the stream button clickable and shows the active stream, or the
     * sub-stream icon when there is no player. Four, nine or sixteen windows set clickManyWindow,
     * disable the stream icon and ask the presenter to restore the window menu.
     */
    public RadioGroup.OnCheckedChangeListener windowNumChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.bt_one) {
                if (rbOne.isChecked()) {
                    getParentP().windowNumChangeSwitch(1);
                }
                getParentP().clickManyWindow = false;
                ivStream.setClickable(true);
                if (getParentP().getCurrentPc() != null) {

                    switch (getParentP().getCurrentPc().getStream()) {
                        case SdkStatus.STREAM_TYPE_MAIN:
                            ivStream.setImageResource(R.drawable.play_selector_playback_btn_stream);
                            break;
                        case SdkStatus.STREAM_TYPE_SUB:
                            ivStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream);
                            break;
                        case SdkStatus.STREAM_TYPE_THIRD:
                            ivStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream);
                            break;
                    }
                } else {
                    ivStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream);
                }
            } else if (checkedId == R.id.bt_four) {
                if (rbFour.isChecked()) {
                    getParentP().windowNumChangeSwitch(4);

                }
                getParentP().clickManyWindow = true;
                updateStreamIcon();
                getParentP().restoreWindowNumSwitchMenu();

            } else if (checkedId == R.id.bt_nine) {
                if (rbNine.isChecked()) {
                    getParentP().windowNumChangeSwitch(9);
                }
                getParentP().clickManyWindow = true;
                updateStreamIcon();
                getParentP().restoreWindowNumSwitchMenu();
            } else if (checkedId == R.id.bt_sixteen) {
                if (rbSixteen.isChecked()) {
                    getParentP().windowNumChangeSwitch(16);

                }
                getParentP().clickManyWindow = true;
                updateStreamIcon();
                getParentP().restoreWindowNumSwitchMenu();
            }
        }
    };

    /**
     * Used whenever more than one window is shown. The stream button becomes unclickable, main and
     * sub stream both show the disabled sub-stream icon, and third stream shows its own unpressed
     * icon.
     */
    private void updateStreamIcon() {
        ivStream.setClickable(false);
        if (getParentP().getCurrentPc() != null) {
            switch (getParentP().getCurrentPc().getStream()) {
                case SdkStatus.STREAM_TYPE_MAIN:
                    ivStream.setImageResource(R.drawable.live_btn_sub_stream_disable);
                    break;
                case SdkStatus.STREAM_TYPE_SUB:
                    ivStream.setImageResource(R.drawable.live_btn_sub_stream_disable);
                    break;
                case SdkStatus.STREAM_TYPE_THIRD:
                    ivStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream_unpress);
                    break;
            }
        } else {
            ivStream.setImageResource(R.drawable.live_btn_sub_stream_disable);
        }
    }

    /**
     * The listener is detached while checking, so reflecting a window count the presenter already
     * applied does not send windowNumChangeSwitch back to it. Counts other than 1, 4, 9 and 16
     * leave the selection unchanged.
     */
    public void refreshWndNum(int windowNum) {
        rgWindow.setOnCheckedChangeListener(null);
        switch (windowNum) {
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
        rgWindow.setOnCheckedChangeListener(windowNumChangeListener);
    }

    /**
     * Recolors the labels before asking the presenter to switch, so the highlighted text follows
     * the user's choice immediately.
     */
    public RadioGroup.OnCheckedChangeListener streamChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.preview_rb_main_stream) {
                setRbStatusColor(SdkStatus.STREAM_TYPE_MAIN);
                getParentP().streamSwitch(SdkStatus.STREAM_TYPE_MAIN);
            } else if (checkedId == R.id.preview_rb_sub_stream) {
                setRbStatusColor(SdkStatus.STREAM_TYPE_SUB);
                getParentP().streamSwitch(SdkStatus.STREAM_TYPE_SUB);
            } else if (checkedId == R.id.preview_rb_third_stream) {
                setRbStatusColor(SdkStatus.STREAM_TYPE_THIRD);
                getParentP().streamSwitch(SdkStatus.STREAM_TYPE_THIRD);
            }
        }
    };

    /**
     * Close, open and auto map to 0, 1 and 2. This listener is attached only at the end of
     * refreshSecondMenuLight, after the radios reflect the device state.
     */
    public RadioGroup.OnCheckedChangeListener lightChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.preview_rb_close_light) {
                getParentP().smartLightSwitch(0);
            } else if (checkedId == R.id.preview_rb_open_light) {
                getParentP().smartLightSwitch(1);
            } else if (checkedId == R.id.preview_rb_auto_light) {
                getParentP().smartLightSwitch(2);
            }
        }
    };

    // 选中一个PTZ按钮时弹出对应菜单，并取消其他按钮的选中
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
                if (ivAperture.isChecked()) {
                    showPopupWindow(R.layout.play_pop_aperture);
                    ivFocalLength.setChecked(false);
                    ivNearfocus.setChecked(false);
                    ivPreset.setChecked(false);
                }
            } else if (buttonView == ivPreset) {
                if (ivPreset.isChecked()) {
                    showPopupWindow(R.layout.play_pop_preset);
                    ivFocalLength.setChecked(false);
                    ivNearfocus.setChecked(false);
                    ivAperture.setChecked(false);
                }
            }
        }
    };

    @Override
    public void refreshSecondMenuStream(int curStream) {
        rgStreamGroup.setOnCheckedChangeListener(null);
        switch (curStream) {
            case SdkStatus.STREAM_TYPE_MAIN:
                rbMainStream.setChecked(true);
                setRbStatusColor(SdkStatus.STREAM_TYPE_MAIN);
                break;
            case SdkStatus.STREAM_TYPE_SUB:
                rbSubStream.setChecked(true);
                setRbStatusColor(SdkStatus.STREAM_TYPE_SUB);
                break;
            case SdkStatus.STREAM_TYPE_THIRD:
                rbThirdStream.setChecked(true);
                setRbStatusColor(SdkStatus.STREAM_TYPE_THIRD);
                break;
        }
        rgStreamGroup.setOnCheckedChangeListener(streamChangeListener);
    }

    @Override
    public void refreshSecondMenuLight(int smartLightState, boolean[] situationLightIsSupport) {
        rgLightGroup.setOnCheckedChangeListener(null);
        rbAutoLight.setEnabled(situationLightIsSupport[0]);
        rbOpenLight.setEnabled(situationLightIsSupport[1]);
        rbCloseLight.setEnabled(situationLightIsSupport[2]);
        switch (smartLightState) {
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

    @Override
    public void showSecondMenuView(int currentMenu) {
        windowGroup.setVisibility(currentMenu == MENU_TYPE_WINDOW ? View.VISIBLE : View.GONE);
        llStreamGroup.setVisibility(currentMenu == MENU_TYPE_STREAM ? View.VISIBLE : View.GONE);
        llCloudGroup.setVisibility(currentMenu == MENU_TYPE_PTZ ? View.VISIBLE : View.GONE);
        llMenuSecondLight.setVisibility(currentMenu == MENU_TYPE_SMART_LIGHT ? View.VISIBLE : View.GONE);
        if (currentMenu == MENU_TYPE_PTZ) {
            PlayWindow playWindow = getParentP().getPlayWindow();
            // Outside PTZ mode, or with no channel or device for the selected window, the buttons
            // keep whatever enabled state they had before.
            if (!playWindow.isPtzMode()) {
                return;
            }
            SubDevice devieBean = getParentP().getVideoPlayer().getChannel(playWindow.getCurrentPosition());
            if (devieBean == null) {
                return;
            }
            Device currentDevice = DeviceManager.getDevice(devieBean.getCid());
            if (currentDevice == null) {
                return;
            }
            // IoT devices get focal length, aperture and focus disabled, and preset is always
            // enabled first. Then the capability list stored under "cId:channelNo" disables each
            // button whose index holds 1: 4 for focal length, 5 for focus, 3 for aperture, 7 for
            // preset. For example, an eight-entry list with 1 at indexes 4 and 7 disables focal
            // length and preset.
            String key = cId + ":" + getParentP().getCurrentPc().getChannelNo();
            List<Integer> list = DeviceManager.getInstance().getDeviceEnablePtzStateMap().get(key);
            currentDevice.isQvSingleChannelDevice();
            boolean isIotDevice = currentDevice.isIotDevice();
            ivFocalLength.setEnabled(!isIotDevice);//焦距
            ivAperture.setEnabled(!isIotDevice);//光圈
            ivNearfocus.setEnabled(!isIotDevice);//调焦
            ivPreset.setEnabled(true);//预置点

            if (list == null) {
                ivFocalLength.setEnabled(!isIotDevice);
                ivAperture.setEnabled(!isIotDevice);
                ivNearfocus.setEnabled(!isIotDevice);
                ivPreset.setEnabled(true);
            }

            if (list != null && list.size() > 4 && list.get(4) == 1) {
                ivFocalLength.setEnabled(false);
            }
            if (list != null && list.size() > 5 && list.get(5) == 1) {
                ivNearfocus.setEnabled(false);
            }
            if (list != null && list.size() > 3 && list.get(3) == 1) {
                ivAperture.setEnabled(false);
            }

            if (list != null && list.size() > 7 && list.get(7) == 1) {
                ivPreset.setEnabled(false);
            }
        } else if (currentMenu == MENU_TYPE_STREAM) {
            // Only the single-window layout shows a live stream choice, so the icon and radios are
            // refreshed only when the one-window button is checked.
            if (rbOne.isChecked()) {
                refreshStreamType();
                if (getParentP().getCurrentPc() != null) {
                    refreshSecondMenuStream(getParentP().getCurrentPc().getStream());
                }
            }
        }
    }

    /**
     * 方法描述：根据状态值设置切来码流显示不同字体颜色
     * 主码流：1     子码流：2    第三码流：3
     */
    private void setRbStatusColor(int currentStatus) {
        if (currentStatus == SdkStatus.STREAM_TYPE_MAIN) {
            rbMainStream.setTextColor(getResources().getColor(R.color.playback_top_indicator_selected_color));
            rbSubStream.setTextColor(getResources().getColor(R.color.white));
            rbThirdStream.setTextColor(getResources().getColor(R.color.white));
        } else if (currentStatus == SdkStatus.STREAM_TYPE_SUB) {
            rbMainStream.setTextColor(getResources().getColor(R.color.white));
            rbSubStream.setTextColor(getResources().getColor(R.color.playback_top_indicator_selected_color));
            rbThirdStream.setTextColor(getResources().getColor(R.color.white));
        } else if (currentStatus == SdkStatus.STREAM_TYPE_THIRD) {
            rbMainStream.setTextColor(getResources().getColor(R.color.white));
            rbSubStream.setTextColor(getResources().getColor(R.color.white));
            rbThirdStream.setTextColor(getResources().getColor(R.color.playback_top_indicator_selected_color));
        }
    }

    /**
     * 方法描述：设备状况刷新码流图标
     */
    private void refreshStreamType() {
        if (getParentP().getCurrentPc() != null) {
            switch (getParentP().getCurrentPc().getStream()) {
                case SdkStatus.STREAM_TYPE_MAIN:
                    ivStream.setImageResource(R.drawable.play_selector_playback_btn_stream);
                    break;
                case SdkStatus.STREAM_TYPE_SUB:
                    ivStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream);
                    break;
                case SdkStatus.STREAM_TYPE_THIRD:
                    ivStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream);
                    break;
            }
        } else {
            ivStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream);
        }
    }

    @Override
    public void onScroll(int scrollX) {
        measureChild();
        if (!ScreenUtils.isPortrait(getActivity())) {
            if (ScreenUtils.isRTL()) {//从右至左
                leftPull.setVisibility(View.GONE);
                rightPull.setVisibility(View.GONE);
            } else {
                if (scrollX < PADDING_10) {//滑动到最左
                    leftPull.setVisibility(View.GONE);
                    rightPull.setVisibility(View.VISIBLE);
                } else {//滑动到中间和最右
                    leftPull.setVisibility(View.VISIBLE);
                    rightPull.setVisibility(View.GONE);
                }
            }

        } else {//竖屏
            if (!ScreenUtils.isRTL()) {
                if (scrollX < PADDING_10) {
                    leftPull.setVisibility(View.GONE);
                    rightPull.setVisibility(View.VISIBLE);
                } else if (scrollX >= PADDING_10 && scrollX <= (contentWidth - hsWidth - PADDING_10)) {
                    leftPull.setVisibility(View.VISIBLE);
                    rightPull.setVisibility(View.VISIBLE);
                } else if (scrollX > (contentWidth - hsWidth - PADDING_10)) {
                    leftPull.setVisibility(View.VISIBLE);
                    rightPull.setVisibility(View.GONE);
                }
            } else {//RTL
                //右滑动到左
                if (scrollX < PADDING_10) {
                    // All three values are 0 only before the first layout has filled the widths.
                    // In that case the hints are set as for an unscrolled left-to-right strip.
                    if (scrollX == 0 && contentWidth == 0 && hsWidth == 0) {
                        leftPull.setVisibility(View.GONE);
                        rightPull.setVisibility(View.VISIBLE);
                    } else {
                        leftPull.setVisibility(View.VISIBLE);
                        rightPull.setVisibility(View.GONE);
                    }
                } else if (scrollX >= PADDING_10 && scrollX <= (contentWidth - hsWidth - PADDING_10)) {
                    //右滑动到中间
                    leftPull.setVisibility(View.VISIBLE);
                    rightPull.setVisibility(View.VISIBLE);
                } else if (scrollX > (contentWidth - hsWidth - PADDING_10)) {
                    //右向左滑动到右
                    leftPull.setVisibility(View.GONE);
                    rightPull.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Each item is screen width divided by the column count in landscape, or by 5 in portrait. The
     * inner container is set to columns times item width, and every child gets the item width
     * whatever the child count. Portrait on 1080 px with 11 columns gives 216 px items and a 2376
     * px strip, so it scrolls. Landscape on 2340 px gives 212 px items because of integer
     * division.
     */
    private void measureChild() {
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int numColumn = AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM ? MENU_ITEM_DEFAULT_COUNT+1 : MENU_ITEM_DEFAULT_COUNT;
        LogUtil.i("screen  is portrait: " + ScreenUtils.isPortrait(getActivity()));
        int preWidth = screenWidth / numColumn;
        if (ScreenUtils.isPortrait(getActivity())) {
            preWidth = screenWidth / 5;
        }
        int totalWidth = numColumn * preWidth;
        LogUtil.i("screen  prewidth: " + preWidth + "  totalwidth: " + totalWidth);
        ViewGroup viewGroup = (ViewGroup) hsView.getChildAt(0);
        ViewGroup.LayoutParams lp = viewGroup.getLayoutParams();
        lp.width = totalWidth;
        viewGroup.setLayoutParams(lp);
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = viewGroup.getChildAt(i);
            ViewGroup.LayoutParams childLp = child.getLayoutParams();
            childLp.width = preWidth;
            child.setLayoutParams(childLp);
        }
    }

    @SuppressLint("NewApi")
    public void showPopupWindow(int menuType) {
        initPopupWindow(menuType);
        if (isShowPopWindow()) {
            mPopWindow.dismiss();
        }
        if (menuType == R.layout.play_pop_preset) {
            popView.getBackground().setAlpha(100);
            mPopWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP,
                    0, Constants.gridBottomPos - ConvertUtils.dp2px(getActivity(), 160f));
        } else if(menuType == R.layout.play_preview_view_red_blue_light_menu ||
                menuType == R.layout.play_preview_view_fish_eye_menu){
            mPopWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else {
            popView.getBackground().setAlpha(100);
            mPopWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP,
                    0, Constants.gridBottomPos - ConvertUtils.dp2px(getActivity(), 80f));
        }
    }

    @Override
    public void onScrollStateChange(PresetNumberPicker view, int scrollState) {

    }

    @Override
    public void onScrollCompleted() {
        presetPos = Integer.valueOf(presetPicker.getNumber());
    }

    /**
     * Lays the supported fisheye modes out in a three-column grid, one bean for each non-null
     * support0 to support5 in that order. A mode equal to the current value gets the highlighted
     * icon, and TextUtils.equals also treats two nulls as equal. A list position therefore maps to
     * the surviving entries only: with only support1 and support3 present, position 1 sends
     * support3's mode with the fourth icon set.
     */
    private void switchFishEyeModel(DeviceFishEyeSettingResp.Body.Content.Channel data) {
        rvFishView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        if (fishEyeBeanAdapter == null) {
            fishEyeBeanAdapter = new FishEyeSupportTypeAdapter();
        }
        rvFishView.setAdapter(fishEyeBeanAdapter);
        fishEyeBeanList.clear();
        if (data.fishEye.fisheyeMode.support0 != null) {
            FishEyeBean fishEyeBean = new FishEyeBean();
            fishEyeBean.setFisheyeMode(data.fishEye.fisheyeMode.support0);
            if (TextUtils.equals(data.fishEye.fisheyeMode.value, fishEyeBean.getFisheyeMode())) {
                fishEyeBean.setImageViewId(R.drawable.btn_preview_fisheye1_pre);
            } else {
                fishEyeBean.setImageViewId(R.drawable.btn_preview_fisheye1_n);
            }
            fishEyeBeanList.add(fishEyeBean);
        }
        if (data.fishEye.fisheyeMode.support1 != null) {
            FishEyeBean fishEyeBean = new FishEyeBean();
            fishEyeBean.setFisheyeMode(data.fishEye.fisheyeMode.support1);
            if (TextUtils.equals(data.fishEye.fisheyeMode.value, fishEyeBean.getFisheyeMode())) {
                fishEyeBean.setImageViewId(R.drawable.btn_preview_fisheye2_pre);
            } else {
                fishEyeBean.setImageViewId(R.drawable.btn_preview_fisheye2_n);
            }
            fishEyeBeanList.add(fishEyeBean);
        }
        if (data.fishEye.fisheyeMode.support2 != null) {
            FishEyeBean fishEyeBean = new FishEyeBean();
            fishEyeBean.setFisheyeMode(data.fishEye.fisheyeMode.support2);
            if (TextUtils.equals(data.fishEye.fisheyeMode.value, fishEyeBean.getFisheyeMode())) {
                fishEyeBean.setImageViewId(R.drawable.btn_preview_fisheye3_pre);
            } else {
                fishEyeBean.setImageViewId(R.drawable.btn_preview_fisheye3_n);
            }
            fishEyeBeanList.add(fishEyeBean);
        }
        if (data.fishEye.fisheyeMode.support3 != null) {
            FishEyeBean fishEyeBean = new FishEyeBean();
            fishEyeBean.setFisheyeMode(data.fishEye.fisheyeMode.support3);
            if (TextUtils.equals(data.fishEye.fisheyeMode.value, fishEyeBean.getFisheyeMode())) {
                fishEyeBean.setImageViewId(R.drawable.btn_preview_fisheye4_pre);
            } else {
                fishEyeBean.setImageViewId(R.drawable.btn_preview_fisheye4_n);
            }
            fishEyeBeanList.add(fishEyeBean);
        }

        if (data.fishEye.fisheyeMode.support4 != null) {
            FishEyeBean fishEyeBean = new FishEyeBean();
            fishEyeBean.setFisheyeMode(data.fishEye.fisheyeMode.support4);
            if (TextUtils.equals(data.fishEye.fisheyeMode.value, fishEyeBean.getFisheyeMode())) {
                fishEyeBean.setImageViewId(R.drawable.btn_preview_fisheye5_pre);
            } else {
                fishEyeBean.setImageViewId(R.drawable.btn_preview_fisheye5_n);
            }
            fishEyeBeanList.add(fishEyeBean);
        }
        if (data.fishEye.fisheyeMode.support5 != null) {
            FishEyeBean fishEyeBean = new FishEyeBean();
            fishEyeBean.setFisheyeMode(data.fishEye.fisheyeMode.support5);
            if (TextUtils.equals(data.fishEye.fisheyeMode.value, fishEyeBean.getFisheyeMode())) {
                fishEyeBean.setImageViewId(R.drawable.btn_preview_fisheye6_pre);
            } else {
                fishEyeBean.setImageViewId(R.drawable.btn_preview_fisheye6_n);
            }
            fishEyeBeanList.add(fishEyeBean);
        }
        fishEyeBeanAdapter.setNewData(fishEyeBeanList);
        fishEyeBeanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When ClickViewUtil.isMoreClick reports the view, the tap is ignored.
                if (ClickViewUtil.isMoreClick(view)) {
                    return;
                }
                // When FEMReboot is 1 the change goes through a confirm dialog. The request keeps
                // the current mount mode and sends the tapped bean's fisheye mode. Cancel closes
                // only the dialog, and the pop-up stays open.
                if (data.fishEye.fisheyeMode.FEMReboot == 1) {
                    MyDialog2 dialog = new MyDialog2(getContext());
                    dialog.setMessage(R.string.key_fish_eye_message);
                    dialog.setPositiveClickListener(R.string.ok, () -> {
                        dialog.dismiss();
                        getParentP().setDeviceFisheyeState(cId, data.id, String.valueOf(data.fishEye.mountMode.value), fishEyeBeanList.get(position).getFisheyeMode());
                        dismissPopupWindow();
                    });
                    dialog.setNegativeClickListener(R.string.cancel, () -> dialog.dismiss());
                    dialog.show();
                } else {
                    getParentP().setDeviceFisheyeState(cId, data.id, String.valueOf(data.fishEye.mountMode.value), fishEyeBeanList.get(position).getFisheyeMode());
                    dismissPopupWindow();
                }

            }
        });
        // Highlights the icon of mount mode 1, 2 or 3 and shows the other two as normal. Any other
        // value leaves the icons as the layout defines them.
        switch (data.fishEye.mountMode.value) {
            case 1:
                ivPreviewFisheyeMountMode1.setImageResource(R.drawable.btn_preview_fisheye_mount_mode1_pre);
                ivPreviewFisheyeMountMode2.setImageResource(R.drawable.btn_preview_fisheye_mount_mode2_n);
                ivPreviewFisheyeMountMode3.setImageResource(R.drawable.btn_preview_fisheye_mount_mode3_n);
                break;
            case 2:
                ivPreviewFisheyeMountMode1.setImageResource(R.drawable.btn_preview_fisheye_mount_mode1_n);
                ivPreviewFisheyeMountMode2.setImageResource(R.drawable.btn_preview_fisheye_mount_mode2_pre);
                ivPreviewFisheyeMountMode3.setImageResource(R.drawable.btn_preview_fisheye_mount_mode3_n);
                break;
            case 3:
                ivPreviewFisheyeMountMode1.setImageResource(R.drawable.btn_preview_fisheye_mount_mode1_n);
                ivPreviewFisheyeMountMode2.setImageResource(R.drawable.btn_preview_fisheye_mount_mode2_n);
                ivPreviewFisheyeMountMode3.setImageResource(R.drawable.btn_preview_fisheye_mount_mode3_pre);
                break;
        }
    }

    /**
     * Public entry point that opens the red-blue light and siren pop-up.
     */
    public void showalarmVoiceLightSwitchView(){
        showPopupWindow(R.layout.play_preview_view_red_blue_light_menu);
    }

    /**
     * Does nothing until the light pop-up has bound the view. Otherwise it shows the on or off
     * icon.
     */
    private void setRedBlueLightEnableShow(boolean isOpenLight) {
        if (ivRedBlueLight == null) {
            return;
        }
        if (isOpenLight) {
            ivRedBlueLight.setImageResource(R.drawable.play_red_blue_pre);
        } else {
            ivRedBlueLight.setImageResource(R.drawable.play_red_blue_n);
        }
    }

    /**
     * While the current player is talking, or when the parent, presenter or player is unavailable,
     * the unpressed icon is shown whatever the state. Otherwise "on" shows the pressed icon and
     * "off" the normal one.
     */
    private void setAlarmVoiceEnableShow(boolean isOpenAlarmVoice) {
        if (ivAlarmVoice == null) {
            return;
        }
        if (isOpenAlarmVoice) {
            if (getParent() != null && getParent().getP() != null && getParent().getP().getCurrentPc() != null) {
                if (getParent().getP().getCurrentPc().isTalking()) {
                    ivAlarmVoice.setImageResource(R.drawable.play_voice_unpress);
                } else {
                    ivAlarmVoice.setImageResource(R.drawable.play_voice_pre);
                }
            } else {
                ivAlarmVoice.setImageResource(R.drawable.play_voice_unpress);
            }
        } else {
            if (getParent() != null && getParent().getP() != null && getParent().getP().getCurrentPc() != null) {
                if (getParent().getP().getCurrentPc().isTalking()) {
                    ivAlarmVoice.setImageResource(R.drawable.play_voice_unpress);
                } else {
                    ivAlarmVoice.setImageResource(R.drawable.play_voice_n);
                }
            } else {
                ivAlarmVoice.setImageResource(R.drawable.play_voice_unpress);
            }

        }
    }

    /**
     * Clears all four PTZ checkboxes without dismissing any pop-up, unlike dismissPopupWindow,
     * which also closes the window.
     */
    public void resetPtzButtonState() {
        ivFocalLength.setChecked(false);
        ivNearfocus.setChecked(false);
        ivAperture.setChecked(false);
        ivPreset.setChecked(false);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MenuType {
    }
}
