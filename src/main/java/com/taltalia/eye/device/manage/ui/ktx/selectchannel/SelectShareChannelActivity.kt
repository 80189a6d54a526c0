/*
 * Screen for choosing which channels of a device to share and setting each channel's share config.
 * The ViewModel's channel group reaches the screen through channelGroupState; each post rebuilds
 * or refreshes the list and sets the select-all switch and the Next button from the group's
 * selectState. Tapping a channel's config opens DeviceShareConfigActivity, and its result is
 * written back by list position. Next stores the group in AppVariate and opens the friend search
 * screen; when that screen returns RESULT_OK, this screen finishes with the same result.
 */
package com.taltalia.eye.device.manage.ui.ktx.selectchannel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivitySelectShareChannelBinding
import com.taltalia.eye.device.manage.ui.view.DeviceShareConfigActivity
import com.taltalia.eye.device.manage.ui.view.FriendsDeviceShareSearchActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.share.entity.ShareConfigParam
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 选择通道列表
 */
class SelectShareChannelActivity : BaseDeviceVMActivity<DmActivitySelectShareChannelBinding>(),
    SelectShareChannelContract.View {

    private val viewModel: SelectShareChannelViewModel by viewModel()
    private var mAdapter: SelectShareChannelAdapter? = null
    /**
     * Holds the list position whose config screen is open. The adapter's config callback sets it,
     * and the REQUEST_CODE_SET_SHARE_CONFIG result reads it.
     */
    private var mCurrPosition: Int? = null
    /**
     * Passed unchanged from the launching intent to both child screens.
     */
    private var shareMode: String? = null

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding() = DmActivitySelectShareChannelBinding.inflate(layoutInflater)

    override fun initData() {
        shareMode = intent?.getStringExtra("shareMode")
        // The result arrives later through the channelGroupState observer registered in
        // startObserve.
        viewModel.initChannelGroup()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.device_select_share_channel))
        binding.run {
            setClickEvent(ovAllChannels, btNext) {
                when (it) {
                    ovAllChannels -> viewModel.switchSelectAllButtonState()
                    btNext        -> jumpToFriendDeviceShareSearchView()
                    else          -> {}
                }
            }
        }
    }

    override fun showChannelListView(data: Group) {
        // The adapter is built on the first post; later posts only swap its data.
        if (mAdapter == null) {
            initSelectChannelAdapter(data)
        } else {
            mAdapter?.setData(data)
        }
    }

    override fun showSelectAllButtonStateView(isSelectAll: Boolean) {
        binding.ovAllChannels.setEndIcon(if (isSelectAll) {
            R.drawable.alarmmangement_btn_on
        } else {
            R.drawable.alarmmangement_btn_off
        })
    }

    override fun showNextButtonEnableView(isEnable: Boolean) {
        binding.btNext.isEnabled = isEnable
    }

    override fun jumpToSetShareConfigView(subChannel: SubChannel) {
        val intent = Intent(this, DeviceShareConfigActivity::class.java).also {
            initIntent(it)
            it.putExtra("editMode", 0)
            it.putExtra("shareMode", shareMode)
            it.putExtra("intent_device_channel_num", subChannel.id)
            // The chosen channel goes out wrapped in ShareConfigParam, and the edited copy comes
            // back under the same key in onActivityResult.
            it.putExtra("shareConfigParam", ShareConfigParam(subChannel))
        }
        // A failure to launch is logged and shown as a toast instead of escaping.
        try {
            startActivityForResult(intent, REQUEST_CODE_SET_SHARE_CONFIG)
        } catch (e: Exception) {
            LogUtil.printStackTrace(e)
            QvToastUtil.showS(e.toString())
        }
    }

    override fun jumpToFriendDeviceShareSearchView() {
        // The current selection is handed over through AppVariate, not through intent extras.
        AppVariate.setShareChannelGroup(viewModel.getShareChannelGroup())
        val intent = Intent(this, FriendsDeviceShareSearchActivity::class.java).also {
            initIntent(it)
            it.putExtra("shareMode", shareMode)
        }
        try {
            startActivityForResult(intent, REQUEST_CODE_SEARCH_SHARED_USER)
        } catch (e: Exception) {
            LogUtil.printStackTrace(e)
            QvToastUtil.showS(e.toString())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // A finished share also closes this screen and passes RESULT_OK on to its caller.
            resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SEARCH_SHARED_USER -> {
                setResult(Activity.RESULT_OK)
                finish()
            }

            resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SET_SHARE_CONFIG -> {
                // The result is dropped when no position was recorded or no ShareConfigParam came
                // back.
                mCurrPosition?.apply {
                    val shareConfigParam: ShareConfigParam? =
                        data?.getParcelableExtra("shareConfigParam")
                    shareConfigParam?.let { viewModel.setChannelShareConfigParam(this, it) }
                }
            }

            else                                                                                -> {}
        }
    }

    private fun initSelectChannelAdapter(data: Group) {
        // The first callback gets the new select state; the second gets the position and channel
        // whose config was tapped.
        mAdapter = SelectShareChannelAdapter(data, { selectState ->
            dealSelectStateChange(selectState)
        }) { position, channel ->
            mCurrPosition = position
            jumpToSetShareConfigView(channel)
        }

        binding.rvChannel.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mAdapter
        }
    }

    private fun dealSelectStateChange(data: Int) {
        var isNextEnable = false
        var isAllSelected = false
        // Example: state 1 turns the switch off and enables Next, state 2 turns the switch on and
        // enables Next, and any other value turns both off.
        when (data) {
            1    -> {
                isAllSelected = false
                isNextEnable = true
            }
            2    -> {
                isAllSelected = true
                isNextEnable = true
            }
            else -> {
                isAllSelected = false
                isNextEnable = false
            }
        }
        showSelectAllButtonStateView(isAllSelected)
        showNextButtonEnableView(isNextEnable)
    }

    override fun startObserve() = viewModel.apply {
        channelGroupState.observe(this@SelectShareChannelActivity) { data ->
            showChannelListView(data)
            // The buttons are refreshed from the group's selectState on every post, not only when
            // the user makes a change.
            dealSelectStateChange(data.selectState)
        }
    }

    companion object {
        /**
         * These request codes tell the two child screens apart in onActivityResult.
         */
        const val REQUEST_CODE_SET_SHARE_CONFIG = 0
        const val REQUEST_CODE_SEARCH_SHARED_USER = 1
    }
}
