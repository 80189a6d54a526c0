/*
 * Shows a pull-to-refresh list of device shares in one of two modes, chosen by the "isManager"
 * argument: shares the user manages for others, or shares other people sent to the user. The
 * presenter fetches the list and hands it back through showShareList, which refills the list the
 * adapter holds and switches the empty view. A tap is routed by mode, cloud flag, sub-share
 * support and share mode to a config screen, a channel editor, an action dialog or the accept
 * screen. Remark edits and share removal go back to the presenter. The list reloads on a pull
 * gesture and on resume while this fragment's tag is current.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmFragmentFriendAllShareBinding
import com.taltalia.eye.device.manage.ui.adapter.FriendAllShareAdapter
import com.taltalia.eye.device.manage.ui.contract.FriendsAllShareContract
import com.taltalia.eye.device.manage.ui.ktx.modifychannel.ModifyShareChannelActivity
import com.taltalia.eye.device.manage.ui.model.FriendsAllShareModel
import com.taltalia.eye.device.manage.ui.presenter.FriendsAllSharePresenter
import com.taltalia.eye.device.manage.ui.view.DeviceShareConfigActivity
import com.taltalia.eye.device.manage.ui.view.FriendAcceptShareActivity
import com.taltalia.eye.publico.base.BaseFragment
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.User
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.dialog.ItemsDialog
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.share.entity.ShareInfo
import com.taltalia.qvlib.util.ClickFilter
import com.taltalia.qvlib.util.LogUtil
import kotlin.LazyThreadSafetyMode

class FriendAllShareFragment : BaseFragment<DmFragmentFriendAllShareBinding,FriendsAllShareContract.Presenter>(), FriendsAllShareContract.View {
    /**
     * Set from the arguments in initView, which must happen before the adapter is first used,
     * because the adapter keeps the value it sees when it is built.
     */
    private var isManager = false

    /**
     * The lambda runs on first access, after construction, so shareInfoList below is already set.
     * NONE mode has no locking, so access must stay on the main thread.
     */
    private val allShareAdapter: FriendAllShareAdapter by lazy(LazyThreadSafetyMode.NONE) { FriendAllShareAdapter(mContext,  this.shareInfoList, this.isManager) }

    /**
     * The adapter holds this same list object, so showShareList changes it in place instead of
     * replacing it.
     */
    private val shareInfoList = arrayListOf<ShareInfo>()

    private fun dealItemClick(shareInfo: ShareInfo) {
        // Returns early when ClickFilter.filter() reports true, so that tap does nothing.
        if (ClickFilter.filter()) return
        val device = shareInfo.device
        val user = shareInfo.user
        if (device == null || user == null) {
            // A share with no device or user stops here with result code -4 and opens nothing.
            showResult(-4)
            return
        }
        if (isManager){
            // Cloud devices get the remark/cancel dialog instead of a config screen.
            if (device.isHsCloudDevice) {
                showOperateSharedDeviceDialog(shareInfo)
            } else {
                // Without sub-share support, every non-cloud share opens the config screen as a
                // "whole" share, whatever user.shareMode says.
                if (!AppConfig.IS_SUPPORT_SUB_SHARE){
                    startActivityForResult(DeviceShareConfigActivity::class.java, REQUEST_CODE_MODIFY_SHARE) { intent ->
                        intent.putExtra("intent_device_uid", device.cid)
                        intent.putExtra("editMode", 2)
                        intent.putExtra("shareMode", "whole")
                        intent.putExtra("user", user)
                    }
                    return
                }
                //按共享方式进入对应界面：单通道设备进入设备共享配置界面，多通道设备进入修改共享通道界面
                when(user.shareMode) {
                    "whole" -> startActivityForResult(DeviceShareConfigActivity::class.java, REQUEST_CODE_MODIFY_SHARE) { intent ->
                        intent.putExtra("intent_device_uid", device.cid)
                        intent.putExtra("editMode", 2)
                        intent.putExtra("shareMode", "whole")
                        intent.putExtra("user", user)
                    }
                    "channel", "subdev" -> {
                        // The channel group is stored in AppVariate before launch, so the config
                        // screen finds it when it opens.
                        if (device.isSingleChannelDevice) { // 单通道的设备需要传入通道组数据
                            AppVariate.setShareChannelGroup(DeviceManager.getShareChannelGroup(device, user))
                            startActivityForResult(DeviceShareConfigActivity::class.java, REQUEST_CODE_MODIFY_SHARE) { intent ->
                                intent.putExtra("intent_device_uid", device.cid)
                                intent.putExtra("editMode", 2)
                                intent.putExtra("shareMode", user.shareMode)
                                intent.putExtra("user", user)
                                intent.putExtra("selectType", 2)
                                intent.putExtra("position", 0)
                            }
                        } else {
                            // Multi-channel devices edit their channels on a separate screen that
                            // gets no editMode. A shareMode other than the three handled values
                            // opens nothing, because the when has no else.
                            startActivityForResult(ModifyShareChannelActivity::class.java, REQUEST_CODE_MODIFY_SHARE) { intent ->
                                intent.putExtra("intent_device_uid", device.cid)
                                intent.putExtra("shareMode", user.shareMode)
                                intent.putExtra("user", user)
                            }
                        }
                    }
                }
            }
        } else {
            //已接受的共享：弹出对话框，修改备注或取消共享
            if (shareInfo.device.isAcceptShare) {
                // The order of the items matches the listener's positions: 0 edits the remark, 1
                // cancels the share.
                val items = arrayOf(getString(R.string.share_modify_remark_name),getString(R.string.share_cancel_share))
                val dialog = ItemsDialog(mContext, items)
                dialog.setListener { position ->
                    when(position) {
                        0 -> showRemarkModifyDialog(user)
                        1 -> getP().removeShare(shareInfo)
                    }
                    dialog.dismiss()
                }
                dialog.show()
            } else {//未接受的共享：跳转到处理接收共享的页面
                // The share goes through the AppVariate global, not the intent, so it must be set
                // before the activity starts.
                AppVariate.shareInfo = shareInfo
                val intent = Intent(activity, FriendAcceptShareActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Missing arguments default to false, which is the received-shares mode.
        isManager = arguments?.getBoolean("isManager")?: false
        binding?.rvList?.adapter = allShareAdapter
        binding?.rvList?.layoutManager = LinearLayoutManager(mContext)
    }

    override fun processLogic() {
        // Tells the presenter which list to load.
        getP().setMode(isManager)
    }

    override fun setListener() {
        allShareAdapter.setOnClickListener { data -> dealItemClick(data) }
        if (isManager) {
            // Long press only works in manager mode, and it ignores cloud devices, although
            // tapping them opens the same dialog.
            allShareAdapter.setOnLongClickListener {data ->
                if (data.device.isHsCloudDevice) return@setOnLongClickListener
                showOperateSharedDeviceDialog(data)
            }
        }
        binding?.srlMain?.setOnRefreshListener { getP().getShareList() }
    }

    override fun showShareList(list: List<ShareInfo>) {
        LogUtil.i("showShareList size = " + list.size)
        // Clearing and refilling replaces the whole list, which is why the adapter is then fully
        // notified.
        shareInfoList.clear()
        shareInfoList.addAll(list)
        // An empty result shows llNothing; any item hides it.
        if (shareInfoList.size == 0)
            showNothing(true)
        else
            showNothing(false)
        allShareAdapter.notifyDataSetChanged()
    }

    override fun showOperateSharedDeviceDialog(info: ShareInfo) {
        val items = arrayOf(getString(R.string.share_modify_remark_name),getString(R.string.share_cancel_share))
        val dialog = ItemsDialog(mContext, items)
        dialog.setListener { position ->
            when(position) {
                0 -> showRemarkModifyDialog(info.user)
                1 -> getP().removeShare(info)
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun showRefresh(refresh: Boolean?) {
        // The argument must not be null; null throws NullPointerException.
        showRefreshing(refresh!!)
    }

    override fun showRemarkModifySuccess() {
        showMessage(R.string.general_modify_success)
    }

    override fun createPresenter(): FriendsAllShareContract.Presenter = FriendsAllSharePresenter(FriendsAllShareModel(), this)

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): DmFragmentFriendAllShareBinding {
        return DmFragmentFriendAllShareBinding.inflate(inflater, container, false)
    }

    fun refresh() {
        // Guards calls made before the presenter exists.
        if (mPresenter != null)
            getP().getShareList()
    }

    /**
     * Hiding and showing a fragment does not run onPause or onResume, so they are called here.
     * Showing the fragment therefore goes through onResume's reload check.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden){
            onPause()
        }else {
            onResume()
            LogUtil.d("TAG51 FriendAllShareFragment visible222 ")
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads only while visible and while the current fragment tag is the share-list tag, and
        // clears the share-change flag first.
        if (!isHidden && AppVariate.fragmentTagShareList == AppVariate.getCurrentFragmentTag()){
            // 复位是否别人分享设备信息发生变化
            AppVariate.isShareInfoChange = false
            if (AppVariate.isLoginSuccess() && !AppVariate.isNoLoginMode()) {
                // Skips the request while a refresh is already running, so a pull and a resume do
                // not both fetch.
                if (binding?.srlMain?.isRefreshing != true) {
                    getP().getShareList()
                }
            }
        }
    }

    private fun showNothing(show: Boolean) {
        binding?.apply {
            if (show) {
                llNothing.visibility = View.VISIBLE
            } else {
                llNothing.visibility = View.GONE
            }
        }
    }

    /**
     * 修改分享备注对话框
     */
    private fun showRemarkModifyDialog(user: User) {
        val dialog = MyDialog2(mContext).apply {
            setTitle(R.string.share_modify_remark_name)
            setEditHintText(R.string.share_remark_name)
            setEtMessage(user.memoName)
            // Remarks are limited to 60 bytes.
            setEtInputMaxBytes(60)
            setEtInputFilterRegex("[<>]")
            setPositiveClickListener(R.string.general_confirm) {
                val pwd = editText
                // st and end trim whitespace, meaning any char <= ' ', from both ends. The scan
                // moves st forward until the first visible char, then moves end backward from the
                // last index. Example "  ab " (end=4): i=0,1 give st=2; i=2 sees 'a'; i=3 drops
                // index 4 so end=3; i=4 sees 'b' and breaks, giving "ab".
                var st = 0
                var end = pwd.length - 1
                var const = 0
                var no_space = 0
                // The range is fixed at the start of the loop, so changing end inside it does not
                // shorten the loop. For "   " st reaches 3, and for "" the loop never runs; both
                // give an empty subsequence.
                asc@ for (i in 0..end) {
                    val index = if (no_space == 0) i else end
                    const = if (pwd[index] <= ' ') 1 else 0
                    if (no_space == 0) {
                        if (const == 0) {
                            no_space = 1
                            continue@asc //跳到status 1
                        } else {
                            st++
                        }
                    } else if (const == 0) {
                        break@asc
                    } else {
                        end--
                    }
                }
                if (TextUtils.isEmpty(pwd.subSequence(st, end+1).toString())) {
                    showMessage(R.string.general_input_empty)
                    return@setPositiveClickListener
                }
                dismiss()
                // Sends the text as typed. The trimming above only decides whether it is blank.
                getP().modifyRemark(user, editText)
            }
            setNegativeClickListener(R.string.cancel) {
                dismiss()
            }
        }
        dialog.show()
    }

    fun showRefreshing(refresh: Boolean) {
        binding?.srlMain?.isRefreshing = refresh
    }

    companion object {
        /**
         * Used for every screen this fragment starts for a result.
         */
        private const val REQUEST_CODE_MODIFY_SHARE = 1
        /**
         * The flag stored here is read back in initView.
         */
        fun newInstance(isManager: Boolean) : FriendAllShareFragment {
            val bundle = Bundle().apply {
                putBoolean("isManager", isManager)
            }
            return FriendAllShareFragment().apply {
                arguments = bundle
            }
        }
    }
}
