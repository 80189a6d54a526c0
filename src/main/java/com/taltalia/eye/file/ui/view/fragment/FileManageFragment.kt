/*
 * Shows the user's media files in a three-column grid that can be filtered by device, file type
 * and date, and handles browse and edit modes. The three drop-down tabs write into deviceType,
 * resourceType and time, and each change passes all three to the presenter's requestFileList. The
 * presenter answers through showPhotoGridView, showPhotoViewMode and showSaveFileResultView. Those
 * callbacks use mAdapter, which is only created in setListener, so that method must have run
 * before the presenter calls back. In edit mode the adapter reports selections back through
 * onItemSelected, and the bottom menu saves, shares or deletes the selected paths.
 */
package com.taltalia.eye.file.ui.view.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.ListView
import android.widget.TextView

import androidx.core.content.FileProvider

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.App
import com.taltalia.core.export.service.MainService
import com.taltalia.eye.file.R
import com.taltalia.eye.file.databinding.FileFragmentFilemanageBinding
import com.taltalia.eye.file.entity.MediaGridItem
import com.taltalia.eye.file.ui.adapter.DropDeviceAdapter
import com.taltalia.eye.file.ui.adapter.DropTypeAdapter
import com.taltalia.eye.file.ui.adapter.StickyGridAdapter
import com.taltalia.eye.file.ui.contract.FileManageContract
import com.taltalia.eye.file.ui.model.FileManageModel
import com.taltalia.eye.file.ui.presenter.FileManagePresenter
import com.taltalia.eye.file.ui.view.PhotoPagerActivity
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Mode
import com.taltalia.eye.publico.listener.OnItemSelectorListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.util.Utils
import com.taltalia.eye.publico.widget.dialog.MyDialog2

import java.io.File
import java.util.Calendar
import java.util.Locale

/**
 * ARouter path under which this fragment is registered. The companion Autowired class fills
 * mainService when ARouter injects it.
 */
@Route(path = "/lfm/fileList")
class FileManageFragment : TitlebarBaseFragment<FileFragmentFilemanageBinding,
        FileManageContract.Presenter>(),
        FileManageContract.View, OnItemSelectorListener {


    /**
     * Filled by the generated syringe's inject(). It is only used by the title menu button, where
     * the null-safe call means no drawer toggle happens if injection has not run.
     */
    @Autowired
    @JvmField
    var mainService: MainService? = null

    private var mAdapter: StickyGridAdapter? = null
    /**
     * The most recent list received in showPhotoGridView.
     */
    private var mFileList: List<MediaGridItem>? = null
    /**
     * Tab titles in the order device, type, date. The order must match the order of popupViews,
     * because setDropDownMenu pairs them by position.
     */
    private val headers: Array<String?> = arrayOfNulls(3)
    /**
     * Labels for the type list. Position 0 is all types, 1 is photos and 2 is recordings, and the
     * click handler maps these positions to the codes stored in resourceType.
     */
    private val type: Array<String?> = arrayOfNulls(3)
    /**
     * The same instance is handed to StickyGridAdapter and to the PhotoPagerActivity intent.
     * showPhotoGridView clears and refills it in place rather than replacing it.
     */
    private val mGirdList = ArrayList<MediaGridItem>()
    /**
     * Flipped by the select-all button and reset to false whenever Normal mode is shown.
     */
    private var isAllSelected = false
    /**
     * Paths selected in edit mode, set by onItemSelected or by the save button. While it is
     * non-empty, onResume does not reload the file list.
     */
    private var selectedList: List<String>? = null

    /**
     * Row source for the device drop-down. Index 0 is an "all devices" entry with a null cid, so
     * click positions line up with this list.
     */
    private val localDevice= ArrayList<Device>()
    private var selectedTimeShow: String? = null
    private lateinit var deviceAdapter: DropDeviceAdapter
    private var popupViews: MutableList<View>? = null
    private lateinit var typeAdapter: DropTypeAdapter

    /**
     * The filter codes sent to the presenter are "All Types", "PIC" or "MOV" for type; "All
     * Devices" or a device cid for device; and "All Days" or year followed by MMdd for time.
     */
    private var resourceType: String = "All Types"
    private var deviceType: String = "All Devices"
    private var time: String = "All Days"
    /**
     * These getters let the presenter read the current filters through the contract.
     */
    override fun getResourceType() = resourceType
    override fun getDeviceType() = deviceType
    override fun getTime() = time

    /**
     * Rebuilds the device list, keeping only devices whose deviceBindState is null, after the
     * leading all-devices entry. It runs while building the menu and again on every visible
     * onResume.
     */
    private fun filterLocalDevice(){
        localDevice.clear()
        localDevice.add(Device(getString(R.string.key_all_video_device),null))
        val deviceList=DeviceManager.getDeviceList()
        deviceList.forEach {device->
            if (null == device.deviceBindState) {
                localDevice.add(Device(device.deviceName, device.cid))
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?){
        // The left title button opens or closes the drawer through the injected MainService.
        setTitlebar(getString(R.string.filemanager_menu), R.drawable.selector_title_menu) { mainService?.toggleDrawer() }
        //右边编辑
        setTitlebarRightBtn(R.drawable.selector_file_edit) {
            // Edit and Normal are toggled only once the adapter exists.
            if (mAdapter != null) {
                when (getP().getPhotoViewMode()) {
                    Mode.Normal -> getP().switchPhotoViewMode(Mode.Edit)
                    Mode.Edit -> getP().switchPhotoViewMode(Mode.Normal)
                }
            }
        }
        val sgvFileFileGrid = binding?.sgvFileFileGrid
        sgvFileFileGrid?.numColumns = 3

        //另存为按钮仅在 Android 10 及以上显示
        val isSystemOverQ: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        // The save-to-local button is shown only on Android 10 (API 29) and above.
        binding?.fileIvSaveLocal?.visibility = if (isSystemOverQ) View.VISIBLE else View.GONE
        initDropDownMenu()
    }

    /**
     * Builds three popups in the fixed order device list, type list, date picker, then hands them
     * to the drop-down menu together with headers.
     */
    @SuppressLint("WrongConstant")
    private fun initDropDownMenu() {
        popupViews = mutableListOf()
        headers[0] = context?.getString(R.string.key_all_video_device)
        headers[1] = context?.getString(R.string.key_all_video_type)
        headers[2] = context?.getString(R.string.key_all_video_date)

        type[0] = context?.getString(R.string.key_all_video_type)
        type[1]= context?.getString(R.string.playback_photo)
        type[2]= context?.getString(R.string.playback_record)
        
        filterLocalDevice()
        //初始化建立popupViews
        //第一个，设备选择
        val deviceListView = ListView(context)
        deviceListView.isFastScrollEnabled = true
        deviceAdapter = DropDeviceAdapter(context, localDevice)
        deviceListView.dividerHeight = 0
        deviceListView.adapter = deviceAdapter

        //第二个，文件分类选择（逻辑）
        val typeListView = ListView(context)
        typeAdapter = DropTypeAdapter(context, type)
        typeListView.dividerHeight = 0
        typeListView.adapter = typeAdapter

        //第三个，日期选择逻辑
        val datePickerView = LayoutInflater.from(mContext).inflate(R.layout.view_date_picker, null)
        val datePicker = datePickerView.findViewById<DatePicker>(R.id.datepicker)
        val tvAllDay = datePickerView.findViewById<TextView>(R.id.tv_all_day)
        // Hides the first child of the picker's inner layout. If that child is missing, the method
        // returns here, so no click listeners are set and setDropDownMenu is never called.
        val rootView = datePicker.getChildAt(0)
        val rv1 = (rootView as ViewGroup).getChildAt(0) ?: return
        rv1.visibility = View.GONE

        //点击事件监听
        deviceListView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            deviceAdapter.setCheckItem(position)
            val header: String
            // Position 0 is the all-devices row. Any other position filters by that device's cid.
            if (position == 0) {
                header = headers[0].toString()
                deviceType = "All Devices"
            } else {
                header = localDevice[position].deviceName
                deviceType = localDevice[position].cid
            }
            // Every selection reloads with all three current filters, so choices made in the other
            // tabs are kept.
            getP().requestFileList(deviceType, resourceType, time)
            binding?.dropDownMenu?.setTabText(header)
            binding?.dropDownMenu?.closeMenu()
        }

        typeListView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            typeAdapter.setCheckItem(position)
            val header: String
            // Type positions map to codes: 0 is "All Types", 1 is "PIC", and any other position is
            // "MOV".
            when (position) {
                0 -> {
                    header = headers[1].toString()
                    resourceType = "All Types"
                }
                1 -> {
                    resourceType = "PIC"
                    header = type[position].toString()
                }
                else -> {
                    resourceType = "MOV"
                    header = type[position].toString()
                }
            }
            getP().requestFileList(deviceType, resourceType, time)
            binding?.dropDownMenu?.setTabText(header)
            binding?.dropDownMenu?.closeMenu()
        }

        // "All days" clears the date filter and restores the date tab's default title.
        tvAllDay.setOnClickListener {
            binding?.dropDownMenu?.run {
                setTabText(headers[2])
                time = "All Days"
                getP().requestFileList(deviceType, resourceType, time)
                closeMenu()
            }
        }

        //添加到视图页面
        popupViews?.add(deviceListView)
        popupViews?.add(typeListView)
        popupViews?.add(datePickerView)


        val calendar = Calendar.getInstance()
        val datePickerYear = calendar[Calendar.YEAR]
        val dataPickerMonth = calendar[Calendar.MONTH]
        val dataPickerDay = calendar[Calendar.DAY_OF_MONTH]

        // The picker starts at today's date. The listener runs when the user changes the date.
        datePicker.init(datePickerYear, dataPickerMonth, dataPickerDay, object : DatePicker.OnDateChangedListener {
            override fun onDateChanged(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                // Zero-pads month and day, with the month moved from 0-based to 1-based. For
                // example, monthOfYear 0 and dayOfMonth 7 give "01-07". time then becomes the year
                // followed by "0107", and the tab shows year-01-07.
                selectedTimeShow = String.format(Locale.ENGLISH, "%02d", monthOfYear + 1) +
                        "-" + String.format(Locale.ENGLISH, "%02d", dayOfMonth)
                binding?.dropDownMenu?.run {
                    time = year.toString() + selectedTimeShow!!.replace("-", "")
                    getP().requestFileList(deviceType, resourceType, time)
                    setTabText("$year-$selectedTimeShow")
                    closeMenu()
                }

            }
        })

        binding?.dropDownMenu?.run {
            // Pairs the three headers with the three popup views, by index.
            setDropDownMenu(headers.toList(), popupViews!!)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result code of 200 from any started activity, such as the photo pager (request 100),
        // reloads the list with the current filters. The request code is not checked.
        if (resultCode == 200) getP().requestFileList(deviceType, resourceType, time)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mGirdList.clear()
        // Empties the grid data and the adapter's selection when the view goes away.
        mAdapter!!.clearSelected()
    }

    /**
     * Fragments switched by show or hide do not get real pause or resume calls, so this forwards
     * the change. Hiding closes the menu and showing reloads.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onPause()
        } else {
            onResume()
        }

    }

    override fun onItemSelected(count: Int, selectedList: Any) {
        setTitleName(getString(R.string.filemanager_menu) + "(" + count + ")")
        // Unchecked cast; the adapter is expected to report a list of path strings.
        this.selectedList = selectedList as List<String>?
    }

    override fun onPause() {
        super.onPause()
        binding?.dropDownMenu?.closeMenu()
    }

    override fun onResume() {
        super.onResume()
        // The reload and device refresh below are skipped when onResume runs on a hidden fragment.
        if (isHidden) return
        filterLocalDevice()
        deviceAdapter.setData(localDevice)
        val fileManagePresenter = getP() as? FileManagePresenter
        fileManagePresenter?.let {
            // Reloads only when the presenter is not in a permission request or returning from a
            // denial, and no selection is pending. Otherwise the denied-back flag is cleared,
            // including when a selection is what blocked the reload.
            if (!(it.isPermissionDeniedBack || it.isPermissionGranting) && (selectedList == null || selectedList!!.isEmpty())) {
                it.requestFileList(deviceType, resourceType, time)
            } else {
                it.isPermissionDeniedBack = false
            }
        }
    }

    override fun processLogic() {
        // Re-applies the presenter's current mode so the title, bottom menu and adapter match it
        // once listeners are set.
        getP().switchPhotoViewMode(getP().getPhotoViewMode())
    }

    override fun setListener() {
        binding?.run{
            // The adapter is created here, sharing mGirdList and starting in the presenter's
            // current mode.
            mAdapter = StickyGridAdapter(activity, mGirdList, sgvFileFileGrid, getP().getPhotoViewMode())
            sgvFileFileGrid.adapter = mAdapter
            // 图片的点击事件
            sgvFileFileGrid.onItemClickListener =
                AdapterView.OnItemClickListener { arg0, arg1, position, arg3 ->
                    if (getP().getPhotoViewMode() == Mode.Normal) { //浏览图片
                        val intent = Intent(activity, PhotoPagerActivity::class.java)
                        intent.putParcelableArrayListExtra("file_list", mGirdList)
                        intent.putExtra("image_index", position)
                        // Opens the full-screen pager at the tapped index. Its result comes back
                        // through onActivityResult.
                        startActivityForResult(intent, 100)
                    }
                }
            // 图片的长按事件
            sgvFileFileGrid.onItemLongClickListener =
                AdapterView.OnItemLongClickListener { parent, view, position, id ->
                    var isConsume = false
                    // A long press in Normal mode enters Edit mode and selects the pressed item.
                    // In Edit mode it returns false, so the normal click handling still runs.
                    if (getP().getPhotoViewMode() == Mode.Normal) { //浏览状态
                        getP().switchPhotoViewMode(Mode.Edit)
                        mAdapter!!.handleClick(position)
                        isConsume = true
                    }
                    isConsume
                }
            // 全选按钮的点击事件
            ivFileAllSelect.setOnClickListener { // 1 全选/全不选
                isAllSelected = !isAllSelected
                mAdapter!!.selectAll(isAllSelected)
            }

            // 另存按钮的点击事件
            fileIvSaveLocal.setOnClickListener {
                // Takes the adapter's currently selected paths and asks the presenter to copy them
                // to shared storage.
                selectedList = mAdapter!!.selectedFilePathList // 2 获取勾选的照片文件路径列表
                (getP()as FileManageContract.Presenter).saveFilesToLocal(selectedList)
            }

            // 分享按钮的点击事件
            ivFileShare.setOnClickListener {
                // Sharing is refused on TV devices with a toast.
                if(Constants.isTvDevice){
                    ToastUtils.showL(R.string.key_tv_mode_support)
                    return@setOnClickListener
                }
                val selectedFilePathList = mAdapter?.getSelectedFilePathList()
                if (selectedFilePathList.isNullOrEmpty()) return@setOnClickListener

                val uriList = ArrayList<Uri?>()
                var mimetype = ""
                for (path: String in selectedFilePathList) { // 1 处理每张图片
                    var uri: Uri? = null
                    val file = File(path)
                    // mimetype is overwritten on each pass, so for a single file it holds that
                    // file's type.
                    mimetype = Utils.getMimeType(file.absolutePath)
                    uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //FileProvider方式
                        // From Android N on, content URIs come from FileProvider under the
                        // authority applicationId plus ".file_provider". That authority must match
                        // a provider declared in the manifest, or getUriForFile throws.
                        val authority: String = App.instances.applicationId + ".file_provider"
                        FileProvider.getUriForFile(
                            App.instances,
                            authority,
                            file
                        )
                    } else { // 旧PATH方式
                        Uri.fromFile(file)
                    }
                    uriList.add(uri)
                }
                // Several files use ACTION_SEND_MULTIPLE with a URI list; one file uses
                // ACTION_SEND with a single stream.
                val isMultipleShare = uriList.size > 1
                val action = if (isMultipleShare) Intent.ACTION_SEND_MULTIPLE else Intent.ACTION_SEND
                val intent = Intent(action)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The flag lets the receiving app read the content URIs.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                if (isMultipleShare) {
                    intent.type = if (selectedFilePathList.all { Utils.getMimeType(File(it).absolutePath).startsWith("image/") }) "image/*" else "*/*"
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
                } else {
                    intent.type = mimetype
                    intent.putExtra(Intent.EXTRA_STREAM, uriList[0])
                }
                //share 检查
                if (Utils.hasApplication(App.instances, intent)) {
                    startActivity(intent)
                }
            }

            // 删除按钮的点击事件
            ivFileDelete.setOnClickListener {
                val delSelectedFilePathList = mAdapter?.getSelectedFilePathList()
                // Nothing happens when no file is selected.
                if (null==delSelectedFilePathList || delSelectedFilePathList.isEmpty()) return@setOnClickListener
                val dialog = MyDialog2(mContext)
                dialog.setMessage(R.string.resure_delete)
                dialog.setPositiveClickListener(R.string.ok) {
                    dialog.dismiss()
                    // Files are deleted only after the user confirms in the dialog.
                    getP().deleteFiles(delSelectedFilePathList) // 2 删除勾选的照片列表
                }
                dialog.setNegativeClickListener(R.string.cancel) { dialog.dismiss() }
                dialog.show()
            }
        }
    }

    /**
     * Each new result replaces the grid contents and clears any selection before the adapter
     * redraws.
     */
    override fun showPhotoGridView(fileList: List<MediaGridItem>) {
        mFileList = fileList
        mGirdList.clear()
        mGirdList.addAll(mFileList!!)
        mAdapter!!.clearSelected()
        mAdapter!!.setList(fileList)
        mAdapter!!.notifyDataSetChanged()
    }

    override fun showPhotoViewMode(mode: Mode) {
        // Normal mode detaches the selection listener, resets select-all, restores the plain title
        // and hides the bottom menu. Edit mode attaches this fragment as listener, shows a "(0)"
        // count and shows the menu.
        if (mode === Mode.Normal) {
            mAdapter!!.clearSelected()
            mAdapter!!.setOnItemSelectorListener(null)
            isAllSelected = false // 全选/全不选
            setTitleName(getString(R.string.filemanager_menu))
            setTitlebarRightBtnDrawable(R.drawable.selector_file_edit)
            binding?.llFileBottomMenu?.visibility = View.GONE
        } else if (mode === Mode.Edit) {
            mAdapter!!.setOnItemSelectorListener(this)
            setTitleName(getString(R.string.filemanager_menu) + "(0)")
            setTitlebarRightBtnDrawable(R.drawable.selector_file_edit_cancel)
            binding?.llFileBottomMenu?.visibility = View.VISIBLE
        }
        // The adapter's mode is set last, in either case.
        mAdapter!!.setMode(mode)
    }

    /**
     * Shows success or failure, resets the title count to 0 and reloads the list with the current
     * filters.
     */
    override fun showSaveFileResultView(isSucceed: Boolean) {
        showMessage(
            getString(
                if (isSucceed) R.string.operation_success else R.string.operation_fail
            )
        )
        showTitleName(getString(R.string.filemanager_menu) + "(0)")
        getP().requestFileList(deviceType, resourceType, time)
    }

    override fun showTitleName(title: String) {
        setTitleName(title)
    }

    override fun createPresenter(): FileManageContract.Presenter {
        // Each presenter gets a new model and this fragment as its view.
        return FileManagePresenter(FileManageModel(), this)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): FileFragmentFilemanageBinding {
        // Inflates from the fragment's own layoutInflater, without attaching to container.
        return FileFragmentFilemanageBinding.inflate(layoutInflater)
    }
    
    var mode = Mode.Normal

}
