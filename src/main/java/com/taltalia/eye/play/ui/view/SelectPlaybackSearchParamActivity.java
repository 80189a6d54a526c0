/*
 * Lets the user choose playback search parameters (record type, a start and end time, channels,
 * search date range and stream), shown as a half-screen panel, and hands the choices back to the
 * caller through setResult. initView fills the fields from the launching intent or saved state and
 * seeds the labels and checkboxes; setListener wires the rows to onClick, which opens list
 * dialogs, the time picker or a child screen whose answer arrives in onActivityResult. The screen
 * shares mSearchParam, mSelectChannelList, mSelectedType, mBeginTime/mEndTime and the scratch
 * mCalendar. initTime must create mCalendar and setListener must build mTimePicker before any time
 * is picked.
 */
package com.taltalia.eye.play.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.common.DeviceManagerHelper;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackActivitySelectSearchParamBinding;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.ui.contract.SelectPlaybackSearchParamContract;
import com.taltalia.eye.play.ui.model.SelectPlaybackSearchParamModel;
import com.taltalia.eye.play.ui.presenter.SelectPlaybackSearchParamPresenter;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.TypeBaseItem;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.tdialog.TDialog;
import com.taltalia.eye.publico.tdialog.base.BindViewHolder;
import com.taltalia.eye.publico.tdialog.base.TBaseAdapter;
import com.taltalia.eye.publico.tdialog.list.TListDialog;
import com.taltalia.eye.publico.util.BarUtils;
import com.taltalia.eye.publico.util.PersianCalendarUtil;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.Utils;
import com.taltalia.eye.publico.widget.picker.DatePicker;
import com.taltalia.eye.publico.widget.picker.NumberPicker;
import com.taltalia.eye.publico.widget.picker.TimePicker;
import com.taltalia.eye.publico.widget.pickerview.helper.PickerViewHelper;
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the view of its presenter, which supplies the type and stream lists. It is also the
 * click, checkbox and number-picker scroll listener for its own widgets.
 */
public class SelectPlaybackSearchParamActivity extends BaseActivity<PlayPlaybackActivitySelectSearchParamBinding, SelectPlaybackSearchParamPresenter> implements
        SelectPlaybackSearchParamContract.View, View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        NumberPicker.OnScrollListener{
    private Button btResult;
    private LinearLayout llTypes;
    /**
     * Channels decoded from the intent's "selectDevs" extra; they seed mSelectChannelList and are
     * left unfiltered.
     */
    private List<SubChannel> mIntentChannelList = new ArrayList<>();
    private CheckBox cbAll;
    private CheckBox cbType1, cbType2, cbType3;
    /**
     * Comes from the intent or restored state. It picks the result code in jumpToPlayback and is
     * forwarded to SelectChannelActivity.
     */
    private ChoiceMode mChoiceMode;
    private LinearLayout llParent;
    private RelativeLayout rlSearchType;

    private CheckBox cbAlarmAll, cbMotion, cbBlind, cbLoss, cbCross, cbArea, cbIn, cbOut, cbFoget, cbPickup,
            cbMove, cbFace, cbLoitering, cbParking, cbGathering;
    private LinearLayout llAlarmTypes;
    private TextView tvTypeName;
    /**
     * In the alarm flow the result code is 202, channel text is not set up, checkbox changes are
     * handled, and the type label is left as laid out.
     */
    private boolean isFromAlarm = false;
    private boolean isFromPlayBack = false;
    /**
     * Picture mode hides the type and stream rows and sends fileType 2 instead of 1 to the date
     * screen.
     */
    private boolean mIsPicMode = false;
    private RelativeLayout rlStream;
    private TextView tvStream;
    private TextView tvSearchType, tvChannelName, tvSearchDate;
    private RelativeLayout rlType;
    /**
     * Set by adjustDialogLayout and read by both list dialogs: portrait gives width 1 and height
     * 0.5 of the screen, landscape gives 0.5 and 1.
     */
    private float heightAspect, widthAspect;
    /**
     * Scratch calendar created in initTime; several methods overwrite its time, so it holds no
     * lasting value.
     */
    private Calendar mCalendar;
    /** 开始时间、结束时间 */
    private Date mBeginTime, mEndTime;
    private String timeSelectedColor = "#FB6A0D";
    /**
     * Time picker callback. It stores the picked date in the bound named by timeType, then keeps
     * start before end and the span at most 3 days by moving the other bound. Example: start set
     * to 10:00 with end 09:30 makes end 10:01; end set to day 5 10:00 with start day 1 09:00 makes
     * start day 2 10:00. When timeType is NONE, only mCalendar changes.
     */
    public void correctStartAndEndTime(Date date) {
        // Seeds mCalendar with the picked date, so each correction below is an offset from it.
        mCalendar.setTime(date);

        if(timeType==TimeType.START){
            mBeginTime = date;
            showStartTimeView(date);
            Long endTime = mEndTime.getTime();
            Long startTime = date.getTime();
            //如果开始时间大于结束时间，结束时间 = 开始时间 + 1 minute
            if (startTime >= endTime) {
                // Calendar is lenient by default, so minute 59 + 1 rolls into the next hour or
                // day, for example 23:59 becomes 00:00 of the following day.
                mCalendar.set(Calendar.MINUTE, mCalendar.get(Calendar.MINUTE) + 1);
                mEndTime = mCalendar.getTime();
                showEndTimeView(mEndTime);
            } else if (endTime-startTime>3*24*3600*1000l){
                //如果开始和结束时间大于3天，那么结束时间 = 开始时间  + 3 day
                mCalendar.set(Calendar.DATE, mCalendar.get(Calendar.DATE) +3);
                // The 3-day limit is 259,200,000 ms; a span of exactly 3 days is kept as is.
                mEndTime = mCalendar.getTime();
                showEndTimeView(mEndTime);
            }
        } else if(timeType==TimeType.END) {
            mEndTime = date;
            showEndTimeView(date);
            Long startTime = mBeginTime.getTime();
            Long endTime = date.getTime();
            // Equal times count as out of order here too, so start is pulled to one minute before
            // end.
            if(endTime<=startTime){
                mCalendar.set(Calendar.MINUTE, mCalendar.get(Calendar.MINUTE) - 1);
                mBeginTime = mCalendar.getTime();
                showStartTimeView(mBeginTime);
            } else if (endTime-startTime>3*24*3600*1000l){
                //如果开始和结束时间大于3天，那么开始时间 = 结束时间 - 3 day
                mCalendar.set(Calendar.DATE, mCalendar.get(Calendar.DATE) -3);
                // Lenient date arithmetic also handles month boundaries, so day 2 minus 3 falls
                // into the previous month.
                mBeginTime = mCalendar.getTime();
                showStartTimeView(mBeginTime);
            }
        }
    }
    /**
     * Record-type code. It starts from SearchParam.getRecordType() and is changed by the type
     * dialog or the alarm checkboxes. jumpToPlayback sends it as fileType and the date screen
     * receives it as recordType.
     */
    private int mSelectedType;
    /**
     * Tells the shared time picker callback which bound it is editing; NONE means neither.
     */
    public enum TimeType {START, END, NONE};
    private static final int REQUEST_SEARCH_DATE = 1;
    private static final int REQUEST_CODE_SELECT_CHANNEL = 291;
    /**
     * Has the same value as Activity.RESULT_OK, so a child finishing with RESULT_OK is read as a
     * request to close this panel as well.
     */
    public static final int RESULT_CODE_FINISH = -1;

    private TextView tvWhich, tvStartTime, tvEndTime;
    /**
     * Set by onClick right before the time picker opens and reset to NONE by leaveTimePicker.
     */
    private TimeType timeType;
    private RelativeLayout rlPicker;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private ImageView ivRightIndicator, ivLeftIndicator;

    private TListDialog streamSelectDialog;
    private TListDialog typeSelectDialog;
    private TListDialog.Builder typeSelectDialogBuilder;
    private CustomTimePickerView mTimePicker;
    private RelativeLayout rlChannel;


    private List<Channel> selectDevices = new ArrayList<>();
    /**
     * Current channel selection. On entry it is cut down to channels sharing one CID; it is
     * replaced by channel-picker results and returned by jumpToPlayback.
     */
    private List<SubChannel> mSelectChannelList = new ArrayList<>();
    private SearchParam mSearchParam;

    /**
     * Creates the default parameter on first use when the intent carried none. Code that reads
     * mSearchParam directly depends on this having run first.
     */
    public SearchParam getSearchFileListParam() {
        if (mSearchParam == null) mSearchParam = SearchParam.getDefaultInstance();
        return mSearchParam;
    }

    /** 取得选择通道名称列表 */
    private String getDevChannelListStr(List<SubChannel> devList) {
        // Joins the channel names with ";", for example [A, B, C] gives "A;B;C"; an empty list
        // gives "".
        StringBuilder sb = new StringBuilder();
        for ( int i = 0; i < devList.size(); i++) {
            if (i > 0) sb.append(";");
            sb.append(devList.get(i).getName());
        }

        return sb.toString();
    }

    private void initChannelText(ChoiceMode mChoiceMode, Intent intent) {
        // When the extra is absent, mIntentChannelList keeps its earlier contents, which start out
        // empty.
        ArrayList cardList = intent.getParcelableArrayListExtra("selectDevs");
        if (cardList != null) {
            mIntentChannelList = DeviceManager.getSubChannelListFromChannelCardList(cardList);
        }
        mSelectChannelList.clear();
        mSelectChannelList.addAll(mIntentChannelList);

        boolean isShowSelectChannels = true;
        // 过滤掉不同CID的设备
        if (mSelectChannelList.size() > 1) {
            // The first channel's CID is the reference: [A(cid1), B(cid2), C(cid1)] is reduced to
            // [A, C].
            String tempCid = mSelectChannelList.get(0).getCid();
            Iterator<SubChannel> iterator = mSelectChannelList.iterator();
            while (iterator.hasNext()) {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // list.remove would raise during iteration.
                if(!iterator.next().getCid().equals(tempCid)) { iterator.remove(); }
            }
        }

        // With no channels the label keeps its layout text, because neither branch runs.
        if (mSelectChannelList.size() > 1) {
            tvChannelName.setText(getDevChannelListStr(mSelectChannelList));
        } else if (mSelectChannelList.size() == 1) {
            tvChannelName.setText(mSelectChannelList.get(0).getName());
        }

        // An empty selection flips the flag, which hides the channel row below.
        if (mSelectChannelList.size() <= 0) {
            isShowSelectChannels = !isShowSelectChannels;
        }

        binding.deviceRlSelectChannels.setVisibility(isShowSelectChannels ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Caches binding views in fields; the show*View methods write to these fields.
        tvSearchType = binding.tvTypeName;
        rlSearchType = binding.rlChannelType;
        tvStartTime = binding.deviceTvStartTime;
        tvEndTime = binding.deviceTvEndTime;
        tvChannelName = binding.deviceTvSelectChannels;
        tvSearchDate = binding.playbackTvSearchDate;
        llParent = binding.playbackLlSelectSearchParam;
        rlStream = binding.playbackRlStream;
        tvStream = binding.playbackTvStream;



        // Restored state brings back only the alarm flag and choice mode. The type stays 0, the
        // search parameter is created as the default, and the times fall back to the defaults set
        // in initTime.
        if (savedInstanceState != null) {
            isFromAlarm = savedInstanceState.getBoolean("isFromAlarm", false);
            mChoiceMode = (ChoiceMode) savedInstanceState.getSerializable("choiceMode");
        } else {
            Intent intent = getIntent();
            // If there are no extras, an error is logged and setup continues with the defaults.
            if (intent.getExtras() != null) {
                mChoiceMode = (ChoiceMode) intent.getExtras().get("choiceMode");
                isFromAlarm = intent.getBooleanExtra("isFromAlarm", false);
                isFromPlayBack = intent.getBooleanExtra("isFromPlayback",false);
                mSearchParam = (SearchParam) intent.getSerializableExtra("searchParam");
                // getSearchFileListParam replaces a null "searchParam" extra with the default
                // before the type and times are read.
                this.mSelectedType = getSearchFileListParam().getRecordType();
                mBeginTime = QvTimeUtils.string2Date(getSearchFileListParam().getStartTime());
                mEndTime = QvTimeUtils.string2Date(getSearchFileListParam().getEndTime());
                // The alarm flow skips channel setup, leaving the channel row as laid out.
                if (!isFromAlarm) initChannelText(mChoiceMode, intent);
                mIsPicMode = intent.getBooleanExtra("isPicMode", false);
                if (mIsPicMode) rlSearchType.setVisibility(View.GONE);
            } else {
                LogUtil.e("savedInstanceState==null&&intent==null");
            }
        }
        // The "all" box is bound to R.id.cb_video, not R.id.cb_all; onCheckedChanged acts on
        // cb_all ids.
        cbAll = findViewById(R.id.cb_video);
        cbAll.setOnCheckedChangeListener(this);

        cbType1 = findViewById(R.id.cb_type1);
        cbType2 = findViewById(R.id.cb_type2);
        cbType3 = findViewById(R.id.cb_type3);
        cbType1.setOnCheckedChangeListener(this);
        cbType2.setOnCheckedChangeListener(this);
        cbType3.setOnCheckedChangeListener(this);
        // setChecked walks this list to uncheck every box other than the chosen one.
        cbs.add(cbType1);cbs.add(cbType2);cbs.add(cbType3);
        cbs.add(cbAll);

        // Maps the stored type to a box: 1 checks cbType1, 2 checks cbType3, 4 checks cbType2, and
        // any other value checks the "all" box. The listener fires, but it acts only in the alarm
        // flow.
        switch (mSelectedType) {
            case 1:
                cbType1.setChecked(true);
                break;
            case 2:
                cbType3.setChecked(true);
                break;
            case 4:
                cbType2.setChecked(true);
                break;
            default:
                cbAll.setChecked(true);
                break;
        }

        timeType = TimeType.NONE;
        showSearchTypeView(isFromAlarm, mIsPicMode, mSelectedType);

        // Expects the end time in "date time" form with a space; index 1 is the time part.
        // Example: time part "18:30:59" is cut at its last colon to "18:30" for the label.
        String[] devList = getSearchFileListParam().getEndTime().split(" ");
        String endTime = devList[1];
        showSelectedDateView(getSearchFileListParam().getSearchDate() + " ~ " + endTime.substring(0, endTime.lastIndexOf(":")));

        // Must run before any picker callback, because it creates mCalendar.
        initTime();
        // mSearchParam is non-null here because getSearchFileListParam ran just above.
        showSearchStreamView(mIsPicMode, mSearchParam.getStream());
    }
    private List<CheckBox> cbs = new ArrayList<>();
    private void initTime() {
        mCalendar = Calendar.getInstance();
        // Default range: end is now and begin is now minus 3 days, which is exactly the largest
        // allowed span.
        if (mBeginTime == null || mEndTime == null) {
            // 默认时间段：当前时间往前3天
            mEndTime = mCalendar.getTime();
            mCalendar.set(Calendar.DATE, mCalendar.get(Calendar.DATE) - 3);
            mBeginTime = mCalendar.getTime();
        }

        showEndTimeView(mEndTime);
        showStartTimeView(mBeginTime);
    }

    @Override
    public void setListener() {
        binding.rlChannelType.setOnClickListener(this);
        binding.deviceRlStartTime.setOnClickListener(this);
        binding.deviceRlEndTime.setOnClickListener(this);
        binding.deviceRlSelectChannels.setOnClickListener(this);
        binding.toPlayback.setOnClickListener(this);
        binding.playbackRlSearchDate.setOnClickListener(this);
        binding.playbackRlStream.setOnClickListener(this);
        // The time picker is built here, so showSelectTimeDialog works only after setListener has
        // run.
        initTimePicker();
    }

    @Override
    public void initTimePicker() {
        // Every pick goes through correctStartAndEndTime, which uses the timeType that onClick
        // set.
        mTimePicker = PickerViewHelper.createTimePick(mContext,((date, v) -> {
            correctStartAndEndTime(date);
        }));
    }

    /**
     * Opens the channel picker with the current selection and flags; the answer arrives in the
     * REQUEST_CODE_SELECT_CHANNEL branch of onActivityResult.
     */
    public void selectDevice(ChoiceMode mode) {
        mChoiceMode = mode;
        Intent intent = new Intent(this, SelectChannelActivity.class);
        intent.putExtra("choiceMode", mChoiceMode);
        intent.putExtra("isFromPlayback", isFromPlayBack);
        intent.putExtra("isFromAlarm", isFromAlarm);
        intent.putParcelableArrayListExtra("selectDevs",
                (ArrayList<? extends Parcelable>) DeviceManagerHelper.convertToChanelCardList(mSelectChannelList));
        intent.putExtra("isPicMode", mIsPicMode);
        // The cast above assumes the converter returns an ArrayList.
        startActivityForResult(intent, REQUEST_CODE_SELECT_CHANNEL);
    }



    /**
     * Handles the channel picker and the date-range screen; any other request code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE_SELECT_CHANNEL) {
            // The channel picker can close this panel too by returning RESULT_CODE_FINISH.
            if (resultCode == RESULT_CODE_FINISH) {
                finishAfterTransition();
            } else {
                // A result without data leaves the current selection and label unchanged.
                if (intent == null) return;
                List<SubChannel> devicesInfo = DeviceManager.getSubChannelListFromChannelCardList(intent.getParcelableArrayListExtra("selectedDevices"));
                // A multiple-choice result replaces the selection without the CID filtering done
                // in initChannelText; an empty result blanks the label.
                if (resultCode == AppConst.RESULT_CODE_MULTIPLE_CHOICE) {
                    mSelectChannelList.clear();
                    mSelectChannelList.addAll(devicesInfo);

                    if (mSelectChannelList.size() > 1) {
                        tvChannelName.setText(getDevChannelListStr(mSelectChannelList));
                    } else if (mSelectChannelList.size() > 0) {
                        tvChannelName.setText(mSelectChannelList.get(0).getName());
                    } else {
                        tvChannelName.setText("");
                    }

                    LogUtil.i("device list size=" + mSelectChannelList.size());
                } else if (resultCode == AppConst.RESULT_CODE_SINGLE_CHOICE) {
                    // A single-choice result keeps only the first channel. An empty result clears
                    // the list but leaves the old label text.
                    mSelectChannelList.clear();
                    if (devicesInfo.size() > 0) {
                        SubChannel deviceInfo = devicesInfo.get(0);
                        tvChannelName.setText(deviceInfo.getName());
                        mSelectChannelList.add(deviceInfo);
                    }
                }
            }
        } else if (requestCode == REQUEST_SEARCH_DATE) {
            // The date screen is expected to return "searchDate" and an "endTime" in "date HH:mm"
            // form.
            if (resultCode == RESULT_CODE_FINISH) {
                String startTime = intent.getStringExtra("searchDate");
                String endTime = intent.getStringExtra("endTime");
                getSearchFileListParam().setSearchDate(startTime);
                // ":59" supplies the seconds, so "... 18:30" is stored as "... 18:30:59", which
                // includes the whole final minute.
                getSearchFileListParam().setEndTime(endTime + ":59");
                // The label shows the start string, then " ~ " and the time part of the end, for
                // example "... ~ 18:30".
                showSelectedDateView(startTime + " ~ " + endTime.split(" ")[1]);
            }
        }

    }

    @Override
    public void processLogic() {

    }

    /** 根据屏幕旋转调整外观  */
    private void adjustDialogLayout() {
        // Sizes the window as a panel. In portrait it is a bottom sheet of full width and half
        // height, for example 1080x2340 becomes 1080x1170. In landscape it is the left half at
        // full height, minus the status bar in pad mode. It also records the aspects and the slide
        // transitions.
        View decorView = getWindow().getDecorView();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) decorView.getLayoutParams();
        int resIdUsedForAnimationStyle;
        if (ScreenUtils.isPortrait(this)) {
            params.gravity = Gravity.START | Gravity.BOTTOM;
            params.x = 0;
            params.y = 0;
            // 高度为屏幕一半
            params.width = ScreenUtils.getScreenWidth(this);
            params.height = ScreenUtils.getScreenHeight(this) / 2;

            widthAspect = 1;
            heightAspect = 0.5f;
            resIdUsedForAnimationStyle = R.transition.common_transition_bottom2top;
        } else {
            params.x = 0;
            params.y = 0;
            params.gravity = Gravity.START | Gravity.BOTTOM;
            // 对话框宽度为屏幕宽度二分之一
            params.width = ScreenUtils.getScreenWidth(this)/2;
            // In pad mode the status bar height is subtracted so the panel fits below it.
            int offset = AppVariate.isPadMode ? BarUtils.getStatusBarHeight() : 0;
            params.height = AppVariate.isPadMode ? ScreenUtils.getScreenHeight(this) -offset : ScreenUtils.getScreenHeight(this);
            widthAspect = 0.5f;
            heightAspect = 1f;
            resIdUsedForAnimationStyle = R.transition.common_transition_start2end;
        }
        // Needs the decor view to be attached; otherwise its layout params are not WindowManager
        // params.
        getWindowManager().updateViewLayout(decorView, params);

        Transition animationEnter = TransitionInflater.from(this).inflateTransition(resIdUsedForAnimationStyle);
        getWindow().setEnterTransition(animationEnter);
        // The same transition is used for enter and return, so closing plays the opening motion in
        // reverse.
        getWindow().setReturnTransition(animationEnter);
    }

    /**
     * Rotation resizes the panel. An open type dialog is dismissed and rebuilt so it uses the new
     * aspects and gravity.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        adjustDialogLayout();

        if (typeSelectDialog != null && typeSelectDialog.isAdded()) {
            typeSelectDialog.dismiss();
            showSelectTypeDialog(isFromAlarm, mSelectedType);
        }
    }

    /**
     * Pad mode locks to user landscape except on API 26; all other cases leave the orientation
     * unspecified.
     */
    @Override
    protected void initActivityOrientation() {
        if (AppVariate.isPadMode && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press that starts outside the window closes the panel; every other event goes to
        // the default handling.
        boolean isOutbounds = event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(this, event);

        if (isOutbounds) {
            finishAfterTransition();
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Event coordinates are relative to this window. Example: with slop 16 and decor width 540, x
     * above 556 or below -16 counts as outside.
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();

        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /**
     * Reads the same keys that onSaveInstanceState writes.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isFromAlarm = savedInstanceState.getBoolean("isFromAlarm", false);
        mChoiceMode = (ChoiceMode) savedInstanceState.getSerializable("choiceMode");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isFromAlarm", isFromAlarm);
        outState.putSerializable("choiceMode", mChoiceMode);
    }

    /**
     * Builds a fresh list dialog each time. The checkmark compares items with the mSelectedType
     * field, not with the parameter of the same name.
     */
    @Override
    public void showSelectTypeDialog(boolean isFromAlarm, int mSelectedType) {
        int gravity = Gravity.BOTTOM;
        // In landscape the dialog is anchored to the start edge, over the half-width panel.
        if (!ScreenUtils.isPortrait(this)) {
            gravity = Gravity.START;
        }

        typeSelectDialogBuilder = new TListDialog.Builder(getSupportFragmentManager())
                .setScreenWidthAspect(this, widthAspect)
                .setScreenHeightAspect(this, heightAspect)
                .setGravity(gravity)
                .setListLayoutRes(R.layout.play_dialog_select_playback_search_param, 1)
                .setAdapter(new TBaseAdapter<TypeBaseItem>(R.layout.play_publico_list_item_type, getP().getTypeList()) {

                    // Left empty: the adapter binds rows through onBind with the item.
                    @Override
                    public void onBindViewHolder(@NonNull BindViewHolder holder, int position) {}

                    @Override
                    protected void onBind(BindViewHolder holder, int position, TypeBaseItem typeBaseItem) {
                        holder.setText(R.id.publico_tv_name, typeBaseItem.getName());
                        boolean isSelected = typeBaseItem.getType() == SelectPlaybackSearchParamActivity.this.mSelectedType;
                        holder.setVisibility(R.id.publico_iv_select, isSelected ? View.VISIBLE: View.GONE);
                    }
                })
                .setOnAdapterItemClickListener(new TBaseAdapter.OnAdapterItemClickListener<TypeBaseItem>() {
                    @Override
                    public void onItemClick(BindViewHolder holder, int position, TypeBaseItem typeBaseItem, TDialog tDialog) {
                        // Stores the chosen type and refreshes the label. Passing false, false
                        // makes the row visible even in the alarm or picture flow.
                        SelectPlaybackSearchParamActivity.this.mSelectedType = typeBaseItem.getType();
                        tDialog.dismiss();
                        showSearchTypeView(false, false, SelectPlaybackSearchParamActivity.this.mSelectedType);
                    }
                });
        // The dialog is kept so onConfigurationChanged can tell whether it is showing.
        typeSelectDialog = typeSelectDialogBuilder.create();
        typeSelectDialog.show();

    }

    /**
     * Labels use QvTimeUtils' format; onScrollCompleted reads them back with Utils.strToDate.
     */
    @Override
    public void showEndTimeView(Date date) {
        tvEndTime.setText(QvTimeUtils.date2String(date));
    }

    @Override
    public void showStartTimeView(Date date) {
        tvStartTime.setText(QvTimeUtils.date2String(date));
    }

    /**
     * 显示搜索类型区域
     */
    @Override
    public void showSearchTypeView(boolean isFromAlarm, boolean isPictureMode, int type) {
        // Labels 255 as all, 0 as type1, 1 as type2 and 2 as the alarm menu; other codes give an
        // empty label. These codes are separate from the checkbox mapping in initView. The alarm
        // flow leaves the row untouched.
        if (!isFromAlarm) {
            if (isPictureMode) {
                rlSearchType.setVisibility(View.GONE);
            } else {
                rlSearchType.setVisibility(View.VISIBLE);
                String text;
                switch (type) {
                    case 255:
                        text = getString(R.string.str_all);
                        break;
                    case 0:
                        text = getString(R.string.channel_type1);
                        break;
                    case 1:
                        text = getString(R.string.channel_type2);
                        break;
                    case 2:
                        text = getString(R.string.alarmmanager_menu);
                        break;
                    default:
                        text = "";
                        break;
                }
                tvSearchType.setText(text);
            }
        }
    }

    @Override
    public void showSelectTimeDialog(Date date) {
        // Opens the picker at the bound being edited, so it needs initTimePicker to have run.
        mTimePicker.setDate(QvTimeUtils.getCalendarByDate(date));
        mTimePicker.show();
    }

    /**
     * The stream argument is not read; the checkmark compares each item with
     * mSearchParam.getStream().
     */
    @Override
    public void showSelectStreamDialog(int stream) {
        int gravity = Gravity.BOTTOM;
        if (!ScreenUtils.isPortrait(this)) {
            gravity = Gravity.START;
        }

        TListDialog.Builder streamSelectDialogBuilder = new TListDialog.Builder(getSupportFragmentManager())
                .setScreenWidthAspect(this, widthAspect)
                .setScreenHeightAspect(this, heightAspect)
                .setGravity(gravity)
                .setListLayoutRes(R.layout.play_dialog_select_playback_search_param, 1)
                .setAdapter(new TBaseAdapter<TypeBaseItem>(R.layout.play_publico_list_item_type, getP().getStreamTypeList()) {

                    @Override
                    public void onBindViewHolder(@NonNull BindViewHolder holder, int position) {}

                    @Override
                    protected void onBind(BindViewHolder holder, int position, TypeBaseItem typeBaseItem) {
                        holder.setText(R.id.publico_tv_name, typeBaseItem.getName());
                        boolean isSelected = typeBaseItem.getType() == mSearchParam.getStream();
                        holder.setVisibility(R.id.publico_iv_select, isSelected ? View.VISIBLE: View.GONE);
                    }
                })
                .setOnAdapterItemClickListener((holder, position, typeBaseItem, tDialog) -> {
                    // Writes the choice straight into mSearchParam; jumpToPlayback returns it as
                    // "searchStream".
                    mSearchParam.setStream(typeBaseItem.getType());
                    tDialog.dismiss();
                    showSearchStreamView(mIsPicMode, mSearchParam.getStream());
                });
        streamSelectDialog = streamSelectDialogBuilder.create();
        streamSelectDialog.show();
    }

    /**
     * 1 shows the main stream label, 2 the sub stream label, and anything else a blank label;
     * picture mode hides the row.
     */
    @Override
    public void showSearchStreamView(boolean mIsPicMode, int searchStream) {
        rlStream.setVisibility(mIsPicMode ? View.GONE : View.VISIBLE);
        if (mIsPicMode) return;

        int resId = 0;
        switch (searchStream) {
            case 1:
                resId = R.string.device_stream_main;
                break;

            case 2:
                resId = R.string.device_stream_sub;
                break;

        }

        // 0 is not a valid resource id, so it marks an unknown stream.
        if (resId != 0) {
            tvStream.setText(resId);
        } else {
            tvStream.setText("");
        }
    }

    @Override
    public void showSelectedDateView(String text) {
        // Splits only at the first space. For "D ~ 18:30", time[0] is "D" and time[1] is "~
        // 18:30".
        String[] time = text.split(" ", 2);
        String time1;
        // Only the leading date goes through PersianCalendarUtil; text without a space is shown
        // unchanged.
        if(time.length==2){
            time1 = PersianCalendarUtil.INSTANCE.toMatchDateStr(time[0]) + " " + time[1];
        } else {
            time1 = text;
        }
        tvSearchDate.setText(time1);
    }

    @Override
    public SelectPlaybackSearchParamPresenter createPresenter() {
        return new SelectPlaybackSearchParamPresenter(new SelectPlaybackSearchParamModel(), this);
    }

    /**
     * Unchecks every other box in cbs. Each uncheck fires onCheckedChanged with false, which does
     * nothing, so exactly the given box stays checked.
     */
    private void setChecked(CheckBox cb) {
        for (CheckBox checkBox : cbs) {
            if (cb != checkBox) {
                checkBox.setChecked(false);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the alarm flow reacts. A checked box becomes the single selection and sets its type
        // code; unchecking is ignored.
        if (isFromAlarm) {
            int id = buttonView.getId();
            // Codes by id: all 0, motion 2, blind 3, loss 4, cross 10, area 11, in 12, out 13,
            // foget 14, pickup 15, move 16, face 17, loitering 19, parking 20, gathering 21.
            if (id == R.id.cb_all) {
                if (isChecked) {
                    setChecked(cbAlarmAll);
                    tvTypeName.setText(getText(cbAlarmAll));
                    mSelectedType = 0;
                }
            } else if (id == R.id.cb_motion) {
                if (isChecked) {
                    setChecked(cbMotion);
                    tvTypeName.setText(getText(cbMotion));
                    mSelectedType = 2;
                }
            } else if (id == R.id.cb_blind) {
                if (isChecked) {
                    setChecked(cbBlind);
                    tvTypeName.setText(getText(cbBlind));
                    mSelectedType = 3;
                }
            } else if (id == R.id.cb_loss) {
                if (isChecked) {
                    setChecked(cbLoss);
                    tvTypeName.setText(getText(cbLoss));
                    mSelectedType = 4;
                }
            } else if (id == R.id.cb_cross) {
                if (isChecked) {
                    setChecked(cbCross);
                    tvTypeName.setText(getText(cbCross));
                    mSelectedType = 10;
                }
            } else if (id == R.id.cb_area) {
                if (isChecked) {
                    setChecked(cbArea);
                    tvTypeName.setText(getText(cbArea));
                    mSelectedType = 11;
                }
            } else if (id == R.id.cb_in) {
                if (isChecked) {
                    setChecked(cbIn);
                    tvTypeName.setText(getText(cbIn));
                    mSelectedType = 12;
                }
            } else if (id == R.id.cb_out) {
                if (isChecked) {
                    setChecked(cbOut);
                    tvTypeName.setText(getText(cbOut));
                    mSelectedType = 13;
                }
            } else if (id == R.id.cb_foget) {
                if (isChecked) {
                    setChecked(cbFoget);
                    tvTypeName.setText(getText(cbFoget));
                    mSelectedType = 14;
                }
            } else if (id == R.id.cb_pickup) {
                if (isChecked) {
                    setChecked(cbPickup);
                    tvTypeName.setText(getText(cbPickup));
                    mSelectedType = 15;
                }
            } else if (id == R.id.cb_move) {
                if (isChecked) {
                    setChecked(cbMove);
                    tvTypeName.setText(getText(cbMove));
                    mSelectedType = 16;
                }
            } else if (id == R.id.cb_face) {
                if (isChecked) {
                    setChecked(cbFace);
                    tvTypeName.setText(getText(cbFace));
                    mSelectedType = 17;
                }
            } else if (id == R.id.cb_loitering) {
                if (isChecked) {
                    setChecked(cbLoitering);
                    tvTypeName.setText(getText(cbLoitering));
                    mSelectedType = 19;
                }
            } else if (id == R.id.cb_parking) {
                if (isChecked) {
                    setChecked(cbParking);
                    tvTypeName.setText(getText(cbParking));
                    mSelectedType = 20;
                }
            } else if (id == R.id.cb_gathering) {
                if (isChecked) {
                    setChecked(cbGathering);
                    tvTypeName.setText(getText(cbGathering));
                    mSelectedType = 21;
                }
            }
        }

    }

    /**
     * Sets the three type boxes together; unlike setChecked, it does not touch the "all" box.
     */
    public void setTypeAllCheck(boolean isAll) {
        cbType1.setChecked(isAll);
        cbType2.setChecked(isAll);
        cbType3.setChecked(isAll);
    }

    @Override
    public void onClick(View view) {
        // timeType is set before the time picker opens, so the pick callback updates the right
        // bound.
        int id = view.getId();
        if (id == R.id.rl_channel_type) {
            showSelectTypeDialog(isFromAlarm, mSelectedType);
        } else if (id == R.id.device_rl_start_time) {
            timeType = TimeType.START;
            showSelectTimeDialog(mBeginTime);
        } else if (id == R.id.device_rl_end_time) {
            timeType = TimeType.END;
            showSelectTimeDialog(mEndTime);
        } else if (id == R.id.to_playback) {
            jumpToPlayback();
        } else if (id == R.id.playback_rl_search_date) {
            jumpToSelectPlaybackTimeView();
        } else if (id == R.id.playback_rl_stream) {
            showSelectStreamDialog(mSearchParam.getStream());
        }

    }

    /** 跳转到选择回放时间页面  */
    private void jumpToSelectPlaybackTimeView() {
        // Builds the request for the date-range screen. The device uid, stream and channel mask
        // come from the selection; with no channels, only the date and type fields below are set.
        SearchFileDaysParam param = new SearchFileDaysParam();
        if (this.mSelectChannelList != null && mSelectChannelList.size() != 0) {
            // With one channel the mask is that channel's id; with several it is the id list of
            // channels sharing the first CID.
            if (mSelectChannelList.size() == 1) {
                SubChannel deviceInfo = mSelectChannelList.get(0);
                param.setDevUid(deviceInfo.getCid());
                param.setStreamType(deviceInfo.getPlaybackStream());
                param.setChannelMask(deviceInfo.getId());

            } else {
                SubChannel tempDev = mSelectChannelList.get(0);
                String tempCID = tempDev.getCid();
                List<Integer> chList = new ArrayList<>();
                for (SubChannel dev : mSelectChannelList) {
                    if (dev.getCid().equals(tempCID)) {
                        chList.add(dev.getId());
                    }
                }

                param.setDevUid(tempDev.getCid());
                param.setStreamType(tempDev.getPlaybackStream());
                param.setChannelMask(chList);
            }
        }

        // 当前日期由上一个页面传入
        param.setCurrentDate(getSearchFileListParam().getSearchDate(), "yyyy-MM-dd HH:mm");
        // 2 in picture mode, otherwise 1.
        param.setFileType(mIsPicMode ? 2 : 1);
        param.setRecordType(mSelectedType);

        Intent intent = new Intent(this, SelectPlaybackTimeActivity.class);
        intent.putExtra("searchFileDaysParam", param);

        SearchFileDaysParam param1 = new SearchFileDaysParam();
        // Passes the end time with its seconds removed, so "... 18:30:59" becomes "... 18:30" to
        // match the pattern.
        param1.setCurrentDate(getSearchFileListParam().getEndTime().substring(0, getSearchFileListParam().getEndTime().lastIndexOf(":")), "yyyy-MM-dd HH:mm");
        intent.putExtra("searchFileDaysParam1", param1);
        // The answer arrives in the REQUEST_SEARCH_DATE branch of onActivityResult.
        startActivityForResult(intent, REQUEST_SEARCH_DATE);
    }


    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {
        // Only the hours column moves the date. A stop (state 0) sets the date to the picker's day
        // + 1 and any other state to day - 1.
        if (R.id.time_hours == view.getId()) {
            // 0: 滚动停止
            if (scrollState == 0) {
                mCalendar.set(Calendar.DATE,datePicker.getDay() + 1);
                datePicker.setCalendar(mCalendar);
            } else {
                mCalendar.set(Calendar.DATE,datePicker.getDay() - 1);
                datePicker.setCalendar(mCalendar);
            }
        }
    }

    /**
     * Set by showPicker so that the two completion callbacks caused by setting the pickers in code
     * are ignored: the first clears isMoveDate and the second clears isMoveTime.
     */
    public boolean isMoveDate;
    public boolean isMoveTime;

    @Override
    public void onScrollCompleted() {
        // Returns early so a programmatic scroll does not overwrite a bound.
        if (isMoveDate) {
            isMoveDate = false;
            return;
        }
        if (isMoveTime) {
            isMoveTime = false;
            return;
        }

        // Rebuilds the chosen moment from the picker columns; fields that are not set keep
        // mCalendar's earlier values.
        mCalendar.set(Calendar.YEAR, datePicker.getYear());
        mCalendar.set(Calendar.MONTH, datePicker.getMonth());
        mCalendar.set(Calendar.DATE, datePicker.getDay());
        mCalendar.set(Calendar.HOUR_OF_DAY, timePicker.getHourOfDay());
        mCalendar.set(Calendar.MINUTE, timePicker.getMinute());

        Date date = mCalendar.getTime();
        // Follows the rules of correctStartAndEndTime, but works on label text and also writes
        // Constants.startTime and Constants.endTime.
        if (timeType == TimeType.START) {
            LogUtil.i("tvStartTime");
            //设置开始时间
            String startTimeStr = Utils.date2Str(mCalendar.getTime());
            tvStartTime.setText(startTimeStr);
            Constants.startTime = startTimeStr;

            // The opposite bound is read back from its label, so the label must stay parseable by
            // Utils.strToDate.
            Long endTime = getTime(getText(tvEndTime));
            Long startTime = date.getTime();
            //如果开始时间大于结束时间，结束时间 = 开始时间 + 1 minute
            if (startTime >= endTime) {
                // The new end is one minute after the picked start, for example 10:05 gives 10:06,
                // with lenient rollover.
                mCalendar.set(Calendar.MINUTE, timePicker.getMinute()+1);
                String nextMin = Utils.date2Str(mCalendar.getTime());
                tvEndTime.setText(nextMin);
                Constants.endTime = nextMin;
            } else if (endTime-startTime>3*24*3600*1000l){
                //如果开始和结束时间大于3天，那么结束时间 = 开始时间 + 3 day
                Calendar instance = Calendar.getInstance();
                instance.setTime(date);
                // date and mCalendar hold the same moment, so this adds 3 days to the picked
                // start.
                instance.set(Calendar.DATE, mCalendar.get(Calendar.DATE) +3);
                String nextMin = Utils.date2Str(instance.getTime());
                tvEndTime.setText(nextMin);
                Constants.endTime = nextMin;
            }
        } else if(timeType==TimeType.END) {
            //设置结束时间
            LogUtil.i("tvEndTime");
            // The end is stored first; the start is moved only when the range is out of order or
            // longer than 3 days.
            String endTimeStr = Utils.date2Str(mCalendar.getTime());
            tvEndTime.setText(endTimeStr);
            Constants.endTime = endTimeStr;

            Long startTime = getTime(getText(tvStartTime));
            Long endTime = date.getTime();
            LogUtil.i("endTime date = "+date.toLocaleString());
            if(endTime<=startTime){
                // The new start is one minute before the picked end, for example 10:05 gives
                // 10:04.
                mCalendar.set(Calendar.MINUTE, timePicker.getMinute()-1);
                String forwardMin = Utils.date2Str(mCalendar.getTime());
                tvStartTime.setText(forwardMin);
                Constants.startTime = forwardMin;
            } else if (endTime-startTime>3*24*3600*1000l){
                //如果开始和结束时间大于3天，那么开始时间 = 结束时间 - 3 day
                Calendar instance = Calendar.getInstance();
                instance.setTime(date);
                // Subtracts 3 days from the picked end.
                instance.set(Calendar.DATE, mCalendar.get(Calendar.DATE) -3);
                String endMin = Utils.date2Str(instance.getTime());
                tvStartTime.setText(endMin);
                Constants.startTime = endMin;
            }
        }

    }

    /**
     * Parses a time label into epoch milliseconds; the result can be compared with Date.getTime().
     */
    private Long getTime(String endTime) {
        Date endDate = Utils.strToDate(endTime);
        LogUtil.i("date = "+endDate.toLocaleString());
        return endDate.getTime();
    }

    /**
     * Shows the inline picker in place of the type list and positions both columns at the given
     * time.
     */
    public void showPicker(String time) {
        // Both flags are set before the pickers are moved in code, so the completion callbacks
        // that follow are skipped.
        isMoveDate = true;
        isMoveTime = true;
        rlPicker.setVisibility(View.VISIBLE);
        if (isFromAlarm) {
            llAlarmTypes.setVisibility(View.GONE);
        } else {
            llTypes.setVisibility(View.GONE);
        }

        Date date = Utils.strToDate(time);
        mCalendar.setTime(date);
        datePicker.setCalendar(mCalendar);
        timePicker.setCalendar(mCalendar);
    }

    /**
     * Undoes showPicker and clears timeType through leaveTimePicker.
     */
    public void showTypes() {
        if (isFromAlarm) {
            llAlarmTypes.setVisibility(View.VISIBLE);
        } else {
            llTypes.setVisibility(View.VISIBLE);
        }
        rlPicker.setVisibility(View.GONE);
        leaveTimePicker();
    }


    /**
     * Packs the selection into the result and closes the panel.
     */
    public void jumpToPlayback() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selectedDevices",
                (ArrayList<? extends Parcelable>) DeviceManagerHelper.convertToChanelCardList(mSelectChannelList));
        Bundle bundle = new Bundle();
        bundle.putInt("fileType", mSelectedType);
        bundle.putString("searchDate", getSearchFileListParam().getSearchDate());
        // The start is taken from its label text, in display format, while the end comes from the
        // search parameter.
        bundle.putString("startTime", getText(tvStartTime));
        bundle.putString("endTime", getSearchFileListParam().getEndTime());
        bundle.putInt("searchStream",getSearchFileListParam().getStream());
        intent.putExtras(bundle);
        // The result code is 202 in the alarm flow, otherwise it follows the choice mode; with no
        // mode it stays 0, which is Activity.RESULT_CANCELED.
        int resultCode = 0;
        if (isFromAlarm) {
            resultCode = 202;
        } else {
            if (mChoiceMode == ChoiceMode.SINGLE) {
                resultCode = AppConst.RESULT_CODE_SINGLE_CHOICE;
            } else if (mChoiceMode == ChoiceMode.MULTIPLE) {
                resultCode = AppConst.RESULT_CODE_MULTIPLE_CHOICE;
            }
        }
        setResult(resultCode, intent);
        finishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this runs before
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The decor view has its window layout params only once it is attached.
        adjustDialogLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the panel background each time the screen resumes.
        llParent.setBackgroundColor(getResources().getColor(R.color.public_bg_color));
    }

    @Override
    protected PlayPlaybackActivitySelectSearchParamBinding getViewBinding() {

        return PlayPlaybackActivitySelectSearchParamBinding.inflate(getLayoutInflater());
    }

    /**
     * Returning timeType to NONE means a later picker callback changes neither bound.
     */
    private void leaveTimePicker() {
        timeType = TimeType.NONE;
        rlPicker.setVisibility(View.GONE);
        tvStartTime.setTextColor(getResources().getColor(R.color.desalt_textcolor));
        tvEndTime.setTextColor(getResources().getColor(R.color.desalt_textcolor));
        ivLeftIndicator.setVisibility(View.GONE);
        ivRightIndicator.setVisibility(View.GONE);
    }
}
