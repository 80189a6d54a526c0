/*
 * Implements a camera pan-tilt-zoom control panel with two modes: a direction wheel in PTZ mode,
 * and a horizontal list of preset snapshots in preset mode. It can also show zoom, focus and iris
 * buttons, which open a press-and-hold add/reduce strip. What is visible comes from the flags
 * isPtzMode, isShowVsuFunction, isHavePreset and isHaveMiddleBtn, plus the adapter's edit mode,
 * and showMode reapplies them by running initFunction and then initPreset. User actions go to the
 * host through OnItemClickListener; most handlers call it without a null check, so it has to be
 * set before the user can touch the panel. The host feeds preset data into ptzPresetBeanList
 * through showPTZPresetGrid and showPTZPresetDelete, and dataChange builds the adapter the first
 * time that list is non-empty.
 */
package com.taltalia.eye.play.publico.widget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.ui.adapter.PTZPresetRecyclerViewAdapter;
import com.taltalia.eye.publico.adapter.MyLinearLayoutManager;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.entity.Mode;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvClickFilter;
import com.taltalia.qvlib.util.ScreenUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Its onClick handles the zoom, focus and iris buttons and the previous and next arrows; the other
 * views get lambda listeners.
 */
public class MyPtzControllerView extends ConstraintLayout implements View.OnClickListener{

    private View vPtzControl;
    private View vPtzPreset;
    private RecyclerView rvList;
    private Context                      context;
    private CircleWheelView              circleWheelView;
    private TextView                     tvPtzControl;
    private TextView                     tvPtzPreset;
    private FrameLayout                  flBackground;
    private PTZPresetRecyclerViewAdapter ptzPresetAdapter;
    private ImageView ivAdd;
    private ImageView ivAll;
    private ImageView ivDelete;
    private ImageView ivEdit;
    private ImageView ivFocus;
    private ImageView ivIris;
    private ImageView ivMiddle;
    private ImageView ivNext;
    private ImageView ivPrevious;
    private ImageView ivReduce;
    private ImageView ivZoom;
    private LinearLayout llFunction;
    /**
     * Selected lens function: 0 for none, 1 for zoom, 2 for focus, 3 for iris, as set by
     * setButtonClick.
     */
    private int currentFunction;
    private TextView tvFunction;
    /**
     * Read only by initPreset; the mode tabs appear only when this is true and the lens functions
     * are hidden.
     */
    private boolean                isHavePreset           = false;
    private boolean                isShowVsuFunction      = false;
    /**
     * A new dialog is created and stored here on each showAddPTZPresetDialog call.
     */
    private AlertDialog            ptzPresetAddDialog;
    private boolean                isPtzMode              = true;                         //True ptz模式，false 预置点模式
    /**
     * Emptied and refilled in place and never reassigned, so it stays the instance handed to the
     * adapter in dataChange.
     */
    private List<PTZPresetBean>    ptzPresetBeanList      = new ArrayList<>();
    private OnItemClickListener    onItemClickListener;
    /**
     * Stays null until dataChange first runs with data, and until then the previous and next
     * arrows do nothing.
     */
    private MyLinearLayoutManager  linearLayoutManager;
    private boolean                isHaveMiddleBtn        = false;
    /**
     * Guards the middle add-preset button; when filter() returns true the click is dropped.
     */
    private QvClickFilter          addPresetFilter        = new QvClickFilter();

    /**
     * Every constructor runs the same init, so code creation and XML inflation start from
     * identical state.
     */
    public MyPtzControllerView(Context context) {
        super(context);
        init(context);
    }

    public MyPtzControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyPtzControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // attachToRoot true adds the layout's views as children of this view, which initView's
        // findViewById calls depend on.
        LayoutInflater.from(context).inflate(R.layout.play_publico_ptz_controller, this, true);    // ptz_controller是自定义的layout布局
        // Must come before initListener and showMode, since both dereference the views found here.
        initView();             //findViewById
        initListener();
        initData();
        // With the default flags (PTZ mode, lens functions off, no preset support) this leaves
        // only the wheel showing.
        showMode();
    }

    /**
     * 初始化数据
     */
    private void initData(){

    }

    /**
     * 变焦/聚焦/光圈功能初始化
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initFunction() {
        // When the lens functions are turned off after being bound, an active function is toggled
        // off through setButtonClick, because passing the current value resets it to 0. For
        // example, currentFunction 2 becomes 0 and the strip is hidden.
        if(!isShowVsuFunction){
            if(ivZoom != null){
                if(currentFunction != 0)
                    setButtonClick(currentFunction);
                ivZoom.setVisibility(GONE);
                ivFocus.setVisibility(GONE);
                ivIris.setVisibility(GONE);
                llFunction.setVisibility(GONE);
            }
            return;
        }

        // The views are already bound, so they are only shown again, which avoids adding the touch
        // listeners twice. llFunction stays hidden until a function is picked.
        if(ivZoom != null){
            ivZoom.setVisibility(VISIBLE);
            ivFocus.setVisibility(VISIBLE);
            ivIris.setVisibility(VISIBLE);
            return;
        }

        // The lens views are looked up only the first time they are needed. A null ivZoom
        // therefore means "not bound yet", which setButtonClick also checks.
        ivZoom = findViewById(R.id.iv_zoom);
        ivFocus = findViewById(R.id.iv_focus);
        ivIris = findViewById(R.id.iv_iris);
        llFunction = findViewById(R.id.ll_function);
        ivAdd = findViewById(R.id.iv_add);
        ivReduce = findViewById(R.id.iv_reduce);

        tvFunction = findViewById(R.id.tv_function);


        ivZoom.setOnClickListener(this);
        ivFocus.setOnClickListener(this);
        ivIris.setOnClickListener(this);
        // onCallFunction 第二个参数：0 增加，1 减少，2 停止
        ivAdd.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    v.setPressed(true);
                    ivAdd.setImageResource(R.drawable.icon_device_function_add_press);
                    onItemClickListener.onCallFunction(currentFunction, 0, 0);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    ivAdd.setImageResource(R.drawable.icon_device_function_add);
                    onItemClickListener.onCallFunction(currentFunction, 2, 0);
                    v.setPressed(false);
                    break;
                default:
                    break;
            }
            return true;
        });

        // Mirrors the add button, but sends type 1 on press and the same stop on release or
        // cancel.
        ivReduce.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    v.setPressed(true);
                    ivReduce.setImageResource(R.drawable.icon_device_function_reduce_press);
                    onItemClickListener.onCallFunction(currentFunction, 1, 0);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    ivReduce.setImageResource(R.drawable.icon_device_function_reduce);
                    onItemClickListener.onCallFunction(currentFunction, 2, 0);
                    v.setPressed(false);
                    break;
                default:
                    break;
            }
            return true;
        });

        ivZoom.setVisibility(VISIBLE);
        ivFocus.setVisibility(VISIBLE);
        ivIris.setVisibility(VISIBLE);
    }


    /**
     * 初始化监听器
     */
    private void initListener(){
        flBackground.setOnClickListener(view -> {});                 // 加载时拦截点击事件

        // Tapping the tab that is already active returns early, so onModeChange is not sent twice.
        tvPtzControl.setOnClickListener(view -> {
            if(isPtzMode)
                return;
            isPtzMode = true;
            onItemClickListener.onModeChange(isPtzMode);
            showMode();
        });

        tvPtzPreset.setOnClickListener(view -> {
            if(!isPtzMode)
                return;
            isPtzMode = false;
            onItemClickListener.onModeChange(isPtzMode);
            showMode();
        });

        // The host supplies a snapshot file for the new preset, and a null return aborts without a
        // dialog. onShowDialog is called before the dialog opens.
        ivMiddle.setOnClickListener(view -> {
            if (addPresetFilter.filter()) {
                LogUtil.i("add preset filter");
                return;
            }
            File file = onItemClickListener.onPresentAddRequired();
            if(file != null){
                onItemClickListener.onShowDialog();
                showAddPTZPresetDialog(file);
            }
        });

        // Nothing is sent when nothing is selected. The list itself shrinks only when the host
        // calls showPTZPresetDelete.
        ivDelete.setOnClickListener(view -> {
            if(ptzPresetAdapter != null){
                if(ptzPresetAdapter.getSelectedBean().size() > 0)
                    onItemClickListener.onPresentDelete(ptzPresetAdapter.getSelectedBean());
            }
        });

        // Acts as a toggle: when everything is selected it clears the selection, otherwise it
        // selects all.
        ivAll.setOnClickListener(view -> {
            if(ptzPresetAdapter != null){
                if(ptzPresetAdapter.isSelectAll()){
                    ptzPresetAdapter.setSelectNull();
                }else{
                    ptzPresetAdapter.setSelectAll();
                }
            }
        });

        // Switches the adapter between Edit and Normal, then showMode reveals or hides select-all
        // and delete and swaps the edit icon. Before the adapter exists the tap is ignored.
        ivEdit.setOnClickListener(view -> {
            if(ptzPresetAdapter != null){
                ptzPresetAdapter.setShowMode(ptzPresetAdapter.getShowMode() == Mode.Edit ? Mode.Normal : Mode.Edit);
                showMode();
            }
        });

        ivPrevious.setOnClickListener(this);
        ivNext.setOnClickListener(this);
    }


    /**
     * 初始化预置位
     */
    private void initPreset(){
        // The tabs are shown only when presets are supported and the lens functions are off. In
        // this branch the wheel, list and arrow visibility set here is then recomputed from
        // isPtzMode by the lines below.
        if(isShowVsuFunction || !isHavePreset){
            circleWheelView.setVisibility(VISIBLE);
            rvList.setVisibility(GONE);
            ivPrevious.setVisibility(GONE);
            ivNext.setVisibility(GONE);

            tvPtzControl.setVisibility(GONE);
            tvPtzPreset.setVisibility(GONE);
            vPtzControl.setVisibility(GONE);
            vPtzPreset.setVisibility(GONE);

        }else{
            tvPtzControl.setVisibility(VISIBLE);
            tvPtzPreset.setVisibility(VISIBLE);
            vPtzControl.setVisibility(VISIBLE);
            vPtzPreset.setVisibility(VISIBLE);
        }

        // The active tab gets primary text, the sub-background and a primary underline; the
        // inactive tab gets the cut_line background and a transparent underline.
        tvPtzControl.setTextColor(getResources().getColor(isPtzMode ? R.color.colorPrimary : R.color.public_text));
        tvPtzControl.setBackgroundColor(getResources().getColor(isPtzMode ? R.color.colorSubBackground : R.color.cut_line));
        vPtzControl.setBackgroundColor(getResources().getColor(isPtzMode ? R.color.colorPrimary : R.color.transparent));

        tvPtzPreset.setTextColor(getResources().getColor(!isPtzMode ? R.color.colorPrimary : R.color.public_text));
        tvPtzPreset.setBackgroundColor(context.getResources().getColor(!isPtzMode ? R.color.colorSubBackground : R.color.cut_line));
        vPtzPreset.setBackgroundColor(getResources().getColor(!isPtzMode ? R.color.colorPrimary : R.color.transparent));

        ivMiddle.setVisibility((!isPtzMode || !isHaveMiddleBtn) ? GONE : VISIBLE);        // 存在中间按钮且当前为PTZ模式时显示ivMiddle
        circleWheelView.setVisibility(!isPtzMode ? GONE : VISIBLE);

        // True only when the adapter exists and is in edit mode.
        boolean isShowMode = ptzPresetAdapter != null && ptzPresetAdapter.getShowMode() == Mode.Edit;
        // Select-all and delete appear only in preset mode while editing. The edit toggle appears
        // throughout preset mode, with its pressed icon while editing.
        ivAll.setVisibility((isPtzMode || !isShowMode) ? GONE : VISIBLE);
        ivDelete.setVisibility((isPtzMode || !isShowMode) ? GONE : VISIBLE);
        ivEdit.setVisibility(isPtzMode ? GONE : VISIBLE);
        ivEdit.setImageResource(isShowMode ? R.drawable.preview_preset_edit_press : R.drawable.preview_preset_edit);


        // The list and its arrows appear only in preset mode, the opposite of the wheel.
        rvList.setVisibility(isPtzMode ? GONE : VISIBLE);
        ivPrevious.setVisibility(isPtzMode ? GONE : VISIBLE);
        ivNext.setVisibility(isPtzMode ? GONE : VISIBLE);
    }


    /**
     * findViewById
     */
    private void initView(){
        // Only the always-present views are bound here; the lens-function views are bound lazily
        // in initFunction.
        flBackground = findViewById(R.id.fl_background);
        circleWheelView = findViewById(R.id.circle_wheel);
        tvPtzControl = findViewById(R.id.tv_ptz_hint);
        tvPtzPreset = findViewById(R.id.tv_preset_hint);
        ivMiddle = findViewById(R.id.iv_ptz_preset);
        rvList = findViewById(R.id.list_ptz_preset_image);
        ivEdit = findViewById(R.id.iv_edit);
        ivAll = findViewById(R.id.iv_all);
        ivDelete = findViewById(R.id.iv_delete);
        vPtzControl = findViewById(R.id.v_cut_line_ptz);
        vPtzPreset = findViewById(R.id.v_cut_line_preset);
        ivPrevious = findViewById(R.id.iv_previous);
        ivNext = findViewById(R.id.iv_next);
    }


    /**
     * 添加Ptz预置点
     */
    private void showAddPTZPresetDialog(File file){
        // Inflated with this view as parent but not attached, so the layout params resolve while
        // the dialog owns the view.
        View view = LayoutInflater.from(context).inflate(R.layout.play_dialog_add_ptz_preset, this, false);

        ImageView ivImage = view.findViewById(R.id.iv_ptz_snapshot);
        ivImage.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));                   // 图片路径
        EditText etContent = view.findViewById(R.id.et_ptz_preset_name);
        InputCheckHelper.setEditTextInputFilter(etContent, "[<>]", 30);

        Button btCancel = view.findViewById(R.id.bt_ptz_preset_cancel);
        Button btAdd = view.findViewById(R.id.bt_ptz_preset_add);

        // The builder makes a fresh dialog each time, replacing any earlier one in the field.
        ptzPresetAddDialog = new AlertDialog.Builder(context).setView(view).create();

        // The snapshot is removed only on cancel, because on add its path is stored in the bean
        // and the file has to remain.
        btCancel.setOnClickListener(v -> {
            if(file.exists()){                      // 取消则删除文件
                file.delete();
            }
            ptzPresetAddDialog.dismiss();
        });

        // The name is trimmed, so input such as "  " becomes "", the tap does nothing and the
        // dialog stays open.
        btAdd.setOnClickListener(v -> {
            String presetName = etContent.getText().toString().trim();
            if(!TextUtils.isEmpty(presetName)){
                PTZPresetBean bean = new PTZPresetBean();
                bean.setPhotoPath(file.getAbsolutePath());
                bean.setPresetName(presetName);
                onItemClickListener.onPresetAdd(bean);
                ptzPresetAddDialog.dismiss();
            }
        });

        // Tapping outside cannot dismiss it, so the snapshot is not left behind by a stray tap.
        ptzPresetAddDialog.setCanceledOnTouchOutside(false);
        ptzPresetAddDialog.show();
    }


    /**
     * 显示下页
     */
    private void showNextRecord() {
        if (null == linearLayoutManager) {
            return;
        }
        // Scrolls one item past the last visible one; for example, with items 0 to 3 visible it
        // scrolls to 4.
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        rvList.smoothScrollToPosition(lastPosition + 1);
    }


    /**
     * 显示上页
     */
    private void showPreviousRecord() {
        if (null == linearLayoutManager) {
            return;
        }
        // At position 0 nothing happens; with item 3 first visible it scrolls to 2.
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        if(firstPosition > 0)
            rvList.smoothScrollToPosition(firstPosition - 1);
    }


    /**
     * 数据变化处理
     */
    public void dataChange(){
        // While there is no adapter, an empty list leaves everything untouched, so edit,
        // select-all and delete stay inert until real data arrives.
        if(ptzPresetAdapter == null){
            if(ptzPresetBeanList.size() == 0)
                return;

            ptzPresetAdapter = new PTZPresetRecyclerViewAdapter(ptzPresetBeanList);
            rvList.setAdapter(ptzPresetAdapter);
            linearLayoutManager = new MyLinearLayoutManager(context);
            linearLayoutManager.setOrientation(MyLinearLayoutManager.HORIZONTAL);
            rvList.setLayoutManager(linearLayoutManager);
            rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // The left and right offsets both come from ScreenUtil.dip2px(context, 2.5f),
                    // so adjacent items are separated by twice that value.
                    outRect.set(ScreenUtil.dip2px(context, 2.5f), 0, ScreenUtil.dip2px(context, 2.5f), 0);
                }
            });
            ptzPresetAdapter.setClickListener(new PTZPresetRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onClick(PTZPresetBean bean) {
                    onItemClickListener.onPresetSelect(bean);
                }

                @Override
                public void onLongClick(PTZPresetBean bean) {
                    // A long press tells the host a dialog is opening, then shows a menu with one
                    // action that dismisses it and asks the host to update that preset's
                    // thumbnail.
                    onItemClickListener.onShowDialog();
                    MyDialog2 dialog = new MyDialog2(context);
                    int padding = (int) context.getResources().getDimension(R.dimen.padding_normal);
                    int paddingSmall = (int) context.getResources().getDimension(R.dimen.padding_small);

                    dialog.setMessageClickListener(R.string.key_update_thumbnail, () -> {
                        dialog.dismiss();
                        onItemClickListener.onThumbnailUpdate(bean);
                    });

                    dialog.setDialogPadding(padding, paddingSmall, padding, 0);
                    dialog.show();
                }
            });
        }else{
            // On later calls the adapter is kept, even when the list has become empty, and is only
            // told to refresh.
            ptzPresetAdapter.notifyDataSetChanged();;
        }
    }

    /**
     * 退出预置位模式
     */
    public void exitPresetMode(){
        // Does nothing in PTZ mode. Otherwise it goes through switchPtzMode, so the host receives
        // onModeChange.
        if(isPtzMode)
            return;

        switchPtzMode();
    }


    /**
     * 是否正在加载
     * @return      True 正在加载
     */
    public boolean isLoading(){
        // The loading state is simply the visibility of the overlay controlled by setLoading.
        return flBackground.getVisibility() == View.VISIBLE;
    }


    @Override
    public void onClick(View view) {
        // Maps the button ids to functions 1, 2 and 3. Tapping the selected button again turns it
        // off inside setButtonClick.
        if(view.getId() == R.id.iv_zoom){
            setButtonClick(1);

        }else if(view.getId() == R.id.iv_focus){
            setButtonClick(2);

        }else if(view.getId() == R.id.iv_iris){
            setButtonClick(3);

        }else if(view.getId() == R.id.iv_previous){
            showPreviousRecord();

        }else if(view.getId() == R.id.iv_next){
            showNextRecord();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
        initListener();
        initData();
        showMode();
    }


    /**
     * 重置状态
     */
    public void resetStatus(){
        // Does nothing in PTZ mode or while this view is not visible. Unlike switchPtzMode it
        // neither notifies the host nor resets the adapter's edit mode.
        if(isPtzMode || getVisibility() != VISIBLE)
            return;

        LogUtil.d("reset status");
        isPtzMode = true;
        showMode();
    }

    /**
     * 变焦/聚焦/光圈 功能按钮状态设置
     */
    public void setButtonClick(int function) {
        // Does nothing until initFunction has bound the lens views. All three icons are first
        // reset so that at most one shows as selected.
        if(ivZoom == null)
            return;
        ivZoom.setImageResource(R.drawable.play_selector_focal_add_length);         // 变焦
        ivFocus.setImageResource(R.drawable.play_selector_nearfocus);               // 聚焦
        ivIris.setImageResource(R.drawable.play_selector_large_aperture);           // 光圈
        // Selecting the active function again clears it; for example, currentFunction 1 with
        // function 1 becomes 0 and hides the strip. A value outside 1 to 3 is still stored and
        // shows the strip, but highlights no icon and leaves the label unchanged.
        if(function == currentFunction){
            currentFunction = 0;
            llFunction.setVisibility(View.GONE);
        }else{
            currentFunction = function;
            llFunction.setVisibility(View.VISIBLE);
            switch (function) {
                case 1:
                    ivZoom.setImageResource(R.drawable.live_btn_largefocallength_pre);
                    tvFunction.setText(R.string.focal_length);
                    break;
                case 2:
                    ivFocus.setImageResource(R.drawable.live_btn_farfocus_pre);
                    tvFunction.setText(R.string.nearfocus);
                    break;
                case 3:
                    ivIris.setImageResource(R.drawable.live_btn_largaperture_pre);
                    tvFunction.setText(R.string.aperture);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * circleWheelView 部分功能回调
     * @param listener      回调接口
     */
    public void setCircleClickListener(CircleWheelView.CircleClickListener listener){
        circleWheelView.setListener(listener);
    }

    /**
     * 除滑动指示点外中间是否还存在按钮
     * @param haveMiddleBtn     中间是否存在按钮，true 存在，false 不存在
     */
    public void setHaveMiddleBtn(boolean haveMiddleBtn) {
        isHaveMiddleBtn = haveMiddleBtn;
        // Updates only the middle button instead of calling showMode, using the same rule as
        // initPreset.
        ivMiddle.setVisibility((!isPtzMode || !isHaveMiddleBtn) ? GONE : VISIBLE);        // 存在中间按钮且当前为PTZ模式时显示ivMiddle
    }


    /**
     * 设置是否存在预置点
     * @param havePreset    True 支持预置点，false 不支持预置点
     */
    public void setHavePreset(boolean havePreset) {
        // Only stores the flag; it takes effect at the next showMode, for example through
        // setPtzMode or setShowVsuFunction.
        isHavePreset = havePreset;
    }

    /**
     * 设置加载框是否显示
     * @param isShow        True 显示，false 隐藏
     */
    public void setLoading(boolean isShow){
        
        LogUtil.i("setLoading is show: "+isShow);
        
        flBackground.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if(isShow){
            // Raises the overlay above its siblings so its empty click listener catches taps meant
            // for the controls underneath.
            flBackground.bringToFront();
        }
    }

    /**
     * 回调接口
     * @param onItemClickListener       接口
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置功能模式
     * @param ptzMode       True PTZ 控制 ，false 预置点模式
     */
    public void setPtzMode(boolean ptzMode) {
        // Unlike the tab taps and switchPtzMode, this does not call onModeChange.
        isPtzMode = ptzMode;
        showMode();
    }

    /**
     * 是否显示变焦/聚焦/光圈功能
     * @param showVsuFunction           是否显示，True 显示，false 不显示
     */
    public void setShowVsuFunction(boolean showVsuFunction) {
        isShowVsuFunction = showVsuFunction;
        showMode();
    }

    /**
     * 初始化view
     */
    public void showMode(){
        // The lens-function row is reapplied before the mode and preset views; both steps can be
        // repeated any number of times.
        initFunction();
        initPreset();
    }


    /**
     * PTZ 预置位删除
     * @param beans     预置位
     */
    public void showPTZPresetDelete(List<PTZPresetBean> beans) {
        // Removes every element equal to one in beans, then refreshes the adapter, or creates it
        // if it does not exist yet.
        ptzPresetBeanList.removeAll(beans);
        dataChange();
    }


    /**
     * ptz 预置位展示
     * @param beans     预置位
     */
    public void showPTZPresetGrid(List<PTZPresetBean> beans) {
        // Replaces the contents in place rather than assigning a new list, so the adapter keeps
        // working on the same instance.
        ptzPresetBeanList.clear();
        ptzPresetBeanList.addAll(beans);
        dataChange();
    }

    /**
     * 切换ptz/预置点模式
     */
    public void switchPtzMode() {
        // The host is notified before the views are redrawn. Entering preset mode always starts
        // out of edit mode.
        isPtzMode = !isPtzMode;
        onItemClickListener.onModeChange(isPtzMode);
        if(!isPtzMode && ptzPresetAdapter != null){
            ptzPresetAdapter.setShowMode(Mode.Normal);
        }
        showMode();
    }


    /**
     * 回调接口
     */
    public interface OnItemClickListener{
        void onCallFunction(int currentFunction, int type, int value);      // 变焦/聚焦/光圈 加减按钮按下或松开时调用
        void onModeChange(boolean isPtzMode);                               // 功能模式转换时调用
        /**
         * A null return cancels the add. A non-null file is shown in the dialog and deleted if the
         * user cancels.
         */
        File onPresentAddRequired();                                        // 添加预置点时调用
        void onPresentDelete(List<PTZPresetBean> selectedBeans);            // 删除预置位时调用
        void onPresetSelect(PTZPresetBean bean);                            // 选择预置位调用
        void onPresetAdd(PTZPresetBean bean);                               // 具体是否添加预置点由外层控制
        void onThumbnailUpdate(PTZPresetBean bean);                         // 更新预置点缩略图
        /**
         * Called just before this view opens the add-preset dialog or the long-press preset menu.
         */
        void onShowDialog();
    }




}
