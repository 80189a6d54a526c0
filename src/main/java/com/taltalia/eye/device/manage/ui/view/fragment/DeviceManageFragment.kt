/*
 * The fragment is the view side of an MVP pair: its listeners hand user actions to the presenter
 * from getP(), and the presenter answers through the show and jump methods. initView builds the
 * title bar and an empty adapter, setListener wires list, search and pull-to-refresh, and
 * processLogic fills the list from DeviceManager's cached list before any query. State shared with
 * other code is the weak reference in DeviceManageVariate, used to refresh from outside, and
 * DeviceManager's device list, which drag and delete keep in step with DeviceHelper's stored
 * order.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.SearchView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.Router
import com.taltalia.core.export.RouterService
import com.taltalia.core.export.service.DeviceConfigIotService
import com.taltalia.core.export.service.DeviceConfigService
import com.taltalia.core.export.service.MainService
import com.taltalia.eye.device.manage.BuildConfig
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.common.DeviceManageVariate
import com.taltalia.eye.device.manage.common.DeviceManagerHelper
import com.taltalia.eye.device.manage.databinding.DmFragmentDevmanagementBinding
import com.taltalia.eye.device.manage.databinding.DmLayoutTitleCustomRightBinding
import com.taltalia.eye.device.manage.databinding.DmPopwindowMoreOperationBinding
import com.taltalia.eye.device.manage.entity.DeviceOperationItem
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.device.manage.ui.adapter.DeviceListAdapter
import com.taltalia.eye.device.manage.ui.adapter.DeviceOperationAdapter
import com.taltalia.eye.device.manage.ui.contract.DeviceManageContract
import com.taltalia.eye.device.manage.ui.model.DeviceManageModel
import com.taltalia.eye.device.manage.ui.presenter.DeviceManagePresenter
import com.taltalia.eye.device.manage.ui.view.DeviceInfoActivity
import com.taltalia.eye.device.manage.ui.view.DeviceShareManageActivity
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import java.lang.ref.WeakReference

/**
 * The device list: the account's devices with their online state (name colour and category
 * icon), pull-down refresh, search by name, drag to reorder, and per device a menu of preview,
 * share, remote configuration, details and delete.
 */
@Route(path = "/deviceManage/deviceList")
class DeviceManageFragment : TitlebarBaseFragment<DmFragmentDevmanagementBinding, DeviceManageContract.Presenter>(),
    DeviceManageContract.View {

    /**
     * Set by the generated autowired injector; until then it is null, and each use here is
     * null-safe, so the menu button and the preview switch do nothing without it.
     */
    @Autowired
    @JvmField
    var mainService: MainService? = null

    private var adapter: DeviceListAdapter? = null
    /**
     * The one open operations menu; showing a new one first dismisses the old, and hiding always
     * clears this.
     */
    private var operationDialog: Dialog? = null
    /**
     * Current search text; while it is non-empty, onDeviceDrop ignores drops because filtered
     * positions do not match the full list.
     */
    private var filterInfo: String? = null

    override fun createPresenter(): DeviceManageContract.Presenter = DeviceManagePresenter(DeviceManageModel(), this)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): DmFragmentDevmanagementBinding =
        DmFragmentDevmanagementBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        // DeviceManageServiceImpl.refresh reaches this fragment through this reference.
        DeviceManageVariate.deviceManageFragment = WeakReference(this)
        setTitlebar(getString(R.string.devmmanager_menu), R.drawable.selector_title_menu) { mainService?.toggleDrawer() }
        val right = DmLayoutTitleCustomRightBinding.inflate(layoutInflater)
        right.titlebarIvRightFirst.setImageResource(R.drawable.selector_add_dev)
        right.titlebarIvRightFirst.setOnClickListener {
            // The add-device service gets this fragment and REQUEST_CODE_ADD_DEVICE; a RESULT_OK
            // under that code makes onActivityResult refresh.
            RouterService.DeviceAdd { it.addDevice(this, REQUEST_CODE_ADD_DEVICE) }
        }
        // HS cloud import is offered only when the HS compatibility layer is built in and set up.
        val hs = BuildConfig.IS_COMPAT_HS && !TextUtils.isEmpty(AppConfig.HS_SERVER_ADDRESS) && !AppVariate.isNoLoginMode()
        right.titlebarIvRightSecond.visibility = if (hs) View.VISIBLE else View.GONE
        right.titlebarIvRightSecond.setImageResource(R.drawable.devicelist_icon_hs)
        right.titlebarIvRightSecond.setOnClickListener { jumpToImportHsDev() }
        mTitlebar.setRightView(right.root)

        // Starts empty; processLogic then shows DeviceManager's cached list.
        val listAdapter = DeviceListAdapter(ArrayList(), mContext)
        adapter = listAdapter
        binding?.devlist?.apply {
            this.adapter = listAdapter
            // Rows can be dragged only by the view with id drag_handle, and only when the config
            // flag allows it.
            setDragHandleId(R.id.drag_handle)
            setDragEnabled(AppConfig.IS_SUPPORT_DRAG_DEV_LIST)
        }
    }

    override fun setListener() {
        val b = binding ?: return
        adapter?.setOnItemMoreOperationClickListener { getP().moreDeviceOperationSwitch(it) }
        // A plain tap on a row is treated as the preview operation for that row's device; a null
        // item does nothing.
        b.devlist.setOnItemClickListener { _, _, position, _ ->
            adapter?.getItem(position)?.let { getP().dealDeviceOperationLogic(it, DeviceOperationItem.DEVICE_OPERATION_PREVIEW) }
        }
        b.devlist.setDropListener { from, to -> onDeviceDrop(from, to) }
        b.svDevice.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to SearchView's default handling; filtering already
            // happens on every keystroke.
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                filterInfo = newText
                // Rows are reordered only in the full list, whose positions match the stored order.
                b.devlist.setDragEnabled(AppConfig.IS_SUPPORT_DRAG_DEV_LIST && TextUtils.isEmpty(newText))
                adapter?.setFilterInfo(newText)
                return true
            }
        })
        b.xrefreshview.setPullLoadEnable(false)
        // The list counts as at its top only when its first visible position is 0.
        b.xrefreshview.setOnTopRefreshTime { b.devlist.firstVisiblePosition == 0 }
        b.xrefreshview.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh() {
                getP().queryDeviceList(true)
            }
        })
    }

    override fun processLogic() {
        // Shows the cached list straight away; the server query comes from refresh in onResume or
        // onHiddenChanged.
        showDeviceList(DeviceManager.getDeviceList())
    }

    override fun onResume() {
        super.onResume()
        // Refreshes only when this fragment is shown and its tag is the current one, so resuming
        // while another tab is current does not query.
        if (!isHidden && AppVariate.fragmentTagDeviceList == AppVariate.getCurrentFragmentTag()) {
            refresh()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding closes any open operations menu; showing again reloads the list.
        if (hidden) {
            hideDeviceOperationPopWindow()
        } else {
            refresh()
        }
    }

    override fun onDestroyView() {
        hideDeviceOperationPopWindow()
        // Cleared only if the global still points here, so a newer instance that has registered
        // itself is not wiped.
        if (DeviceManageVariate.deviceManageFragment?.get() === this) {
            DeviceManageVariate.deviceManageFragment = null
        }
        super.onDestroyView()
    }

    /** Queries the list again (cached list, then the server's, then online states). */
    fun refresh() {
        // Callers outside the fragment can arrive before the view binding or the presenter exists,
        // so both are checked first.
        if (checkBindingFail() || mPresenter == null) return
        getP().queryDeviceList(true)
    }

    override fun hideLoading() {
        super.hideLoading()
        // Also ends the pull-to-refresh animation whenever the loading state ends.
        binding?.xrefreshview?.stopRefresh()
    }

    private fun showDeviceList(deviceList: List<Device>) {
        val b = binding ?: return
        adapter?.refreshData(deviceList)
        // The empty-list background shows only for zero devices, e.g. a list of 0 gives VISIBLE
        // and a list of 3 gives GONE.
        b.ivBackground.visibility = if (deviceList.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun showUpdateDeviceListView(deviceList: List<Device>) {
        showDeviceList(deviceList)
    }

    override fun showQueryDeviceListFailView() {
        // On failure only the spinner stops; the rows on screen stay as they were.
        binding?.xrefreshview?.stopRefresh()
    }

    override fun showQueryDeviceListSucceedView(deviceList: List<Device>) {
        binding?.xrefreshview?.stopRefresh()
        showDeviceList(deviceList)
    }

    private fun onDeviceDrop(from: Int, to: Int) {
        val listAdapter = adapter ?: return
        if (!TextUtils.isEmpty(filterInfo)) return
        val device = listAdapter.getItem(from)
        // Moves the row in the adapter: for A,B,C,D and a drop from 0 to 2, removing A gives B,C,D
        // and inserting at 2 gives B,C,A,D.
        listAdapter.remove(from)
        listAdapter.insert(device, to)
        // The shared list and the stored order follow the same move.
        val all = DeviceManager.getDeviceList()
        // Both positions must be in range and the shared list must hold the same device at from,
        // so the shared list is only moved when it matches the adapter's order.
        if (from < all.size && to < all.size && all[from] === device) {
            all.add(to, all.removeAt(from))
        }
        // The stored id order gets the same from and to whether or not the shared list was moved.
        DeviceHelper.getInstance().updateDevIdListSort(DeviceHelper.MODE_DRAG, from, to)
    }

    override fun showDeviceOperationPopWindow(device: Device, itemList: List<DeviceOperationItem>) {
        hideDeviceOperationPopWindow()
        val dialog = Dialog(mContext, R.style.CustomDialogTheme)
        val pop = DmPopwindowMoreOperationBinding.inflate(layoutInflater)
        pop.deviceTvTitle.text = device.deviceName
        // The items come from the presenter; each tap sends the chosen operation for this device
        // back to it.
        pop.deviceLvData.adapter = DeviceOperationAdapter(mContext, itemList) { item ->
            // Configuration waits for the bind check; the presenter closes the menu if offline.
            if (item.operation != DeviceOperationItem.DEVICE_OPERATION_CONFIGURATION) {
                hideDeviceOperationPopWindow()
            }
            getP().dealDeviceOperationLogic(device, item.operation)
        }
        pop.tvCancel.setOnClickListener { hideDeviceOperationPopWindow() }
        dialog.setContentView(pop.root)
        // Places the dialog at the bottom of the screen, full width and as tall as its content.
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
        }
        operationDialog = dialog
        dialog.show()
    }

    override fun hideDeviceOperationPopWindow() {
        operationDialog?.let { if (it.isShowing) it.dismiss() }
        operationDialog = null
    }

    override fun jumpToDeviceDetailView(sDeviceID: String) {
        hideDeviceOperationPopWindow()
        // The device id travels as the dev_uId extra; result codes 100 and 101 come back to
        // onActivityResult.
        startActivityForResult(DeviceInfoActivity::class.java, REQUEST_CODE_DEVICE_INFO) { it.putExtra("dev_uId", sDeviceID) }
    }

    override fun jumpToDeviceConfigurationView(sDeviceID: String, manager: Boolean, tag: String?, deviceType: Int, onlineStatus: Int) {
        hideDeviceOperationPopWindow()
        val activity = activity ?: return
        // VSU devices (NVR/IPC) take the remote configuration screens, the others (IoT) their own.
        if (manager) {
            // A null tag is passed on as an empty string; a missing service makes the call a
            // no-op.
            RouterCenter.navigationService<DeviceConfigService>(Router.DeviceConfig.S_CONFIG)
                ?.config(activity, sDeviceID, tag ?: "", deviceType, onlineStatus)
        } else {
            RouterCenter.navigationService<DeviceConfigIotService>(Router.DeviceConfigIot.S_CONFIG)
                ?.config(activity, sDeviceID)
        }
    }

    override fun showDeleteDeviceDialog(alias: String) {
        hideDeviceOperationPopWindow()
        // The alias is looked up in DeviceManager; an unknown alias shows no dialog.
        val device = DeviceManager.getDevice(alias) ?: return
        val dialog = MyDialog2(mContext)
        dialog.setTitle(R.string.device_delete)
        dialog.setMessage(getString(R.string.resure_delete) + " " + device.deviceName)
        dialog.setPositiveClickListener(R.string.general_confirm) {
            dialog.dismiss()
            // The index is taken from the shared list before deletion so the stored id order can
            // drop the same position; -1, a device no longer in the list, leaves that order alone
            // and only the presenter deletes.
            val position = DeviceManager.getDeviceList().indexOf(device)
            if (position >= 0) {
                DeviceHelper.getInstance().updateDevIdListSort(DeviceHelper.MODE_DELETE, position)
            }
            getP().deleteDevice(device)
        }
        dialog.setNegativeClickListener(R.string.cancel) { dialog.dismiss() }
        dialog.show()
    }

    override fun jumpToDeviceShareView(sDeviceID: String) {
        hideDeviceOperationPopWindow()
        // The device id is passed as the intent_device_uid extra.
        startActivity(DeviceShareManageActivity::class.java) { putExtra("intent_device_uid", sDeviceID) }
    }

    override fun jumpToPreview(sDeviceID: String) {
        hideDeviceOperationPopWindow()
        val channels = DeviceManager.getSubChannelList(sDeviceID, true)
        // A device with no channels gets a message instead of a preview.
        if (channels.isEmpty()) {
            showMessage(R.string.sdk_device_no_exist)
            return
        }
        val cards = ArrayList<ChannelCard>(DeviceManagerHelper.convertToChanelCardList(channels))
        // The flag is set only when the main service reports the switch happened; a null service
        // counts as not switched.
        if (mainService?.switchPreviewFragment(cards) == true) {
            AppVariate.isFromAlarmOrDeviceFrg = true
        }
    }

    override fun jumpToImportHsDev() {
        RouterCenter.navigationActivity(mContext, Router.DeviceCompatHs.A_IMPORT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_DEVICE_INFO) {
            // DeviceInfoActivity answers 100 "open its preview" and 101 "deleted".
            when (resultCode) {
                // A missing id extra on result 100 does nothing.
                100 -> data?.getStringExtra("dev_uId")?.let { jumpToPreview(it) }
                // After a delete the list is redrawn from the cached shared list, with no server
                // query.
                101 -> showDeviceList(DeviceManager.getDeviceList())
            }
        } else if (requestCode == REQUEST_CODE_ADD_DEVICE && resultCode == Activity.RESULT_OK) {
            refresh()
        }
    }

    companion object {
        /**
         * Request codes only need to differ from each other; onActivityResult tells the two flows
         * apart by them.
         */
        private const val REQUEST_CODE_DEVICE_INFO = 1
        private const val REQUEST_CODE_ADD_DEVICE = 2
    }
}
