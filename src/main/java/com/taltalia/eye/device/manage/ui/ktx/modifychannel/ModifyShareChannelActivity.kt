/*
 * Lets the user review which channels are shared with one user and open the share-config screen to
 * change them. initData reads the user and share mode from the launching intent and asks the view
 * model for the channel group. The channelGroupState observer then either shows the list or, when
 * no channel is shared, closes the screen with RESULT_OK. Each of the three entry points stores
 * the group in AppVariate and starts DeviceShareConfigActivity. A RESULT_OK from that screen
 * triggers a new query, so the list refreshes through the same observer.
 */
package com.taltalia.eye.device.manage.ui.ktx.modifychannel

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivityModifyShareChannelBinding
import com.taltalia.eye.device.manage.ui.view.DeviceShareConfigActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.Child
import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.User
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ModifyShareChannelActivity :
    BaseDeviceVMActivity<DmActivityModifyShareChannelBinding>(),
    ModifyShareChannelContract.View {
    private val viewModel: ModifyShareChannelViewModel by viewModel()
    private var mAdapter: ModifyShareChannelAdapter? = null
    /**
     * Index of the last row tapped, recorded just before the config screen is opened.
     */
    private var mCurrPosition: Int? = null
    /**
     * Passed unchanged to the config screen; null if the launching intent had no "shareMode"
     * extra.
     */
    private var shareMode: String? = null

    companion object {
        /**
         * Only this request code is acted on in onActivityResult, and only when the result is
         * RESULT_OK.
         */
        const val REQUEST_CODE_SET_SHARE_CONFIG = 0
        const val REQUEST_CODE_SEARCH_SHARED_USER = 1
    }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding() = DmActivityModifyShareChannelBinding.inflate(layoutInflater)

    override fun initData() {
        // The cast throws unless the launcher put a serializable User under "user", so every
        // caller must supply one.
        val user = intent.getSerializableExtra("user") as User
        shareMode = intent.getStringExtra("shareMode")
        viewModel.setMSharedUser(user)
        // The result arrives later through channelGroupState, observed in startObserve.
        viewModel.queryShareChannelGroup()
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.key_share_device_share_permissions))
        binding.run {
            setClickEvent(
                ovAllSharedChannels,
                ovAllChannels
            ) {
                // 1: only shared channels, 0: all channels
                when (it) {
                    ovAllSharedChannels -> {
                        // Position -1 marks that no list row was chosen; only selectType 2 carries
                        // a real row index.
                        jumpToModifyShareConfigView(1, -1)
                    }

                    ovAllChannels -> {
                        jumpToModifyShareConfigView(0, -1)
                    }
                }
            }
        }
    }

    private fun initModifyChannelAdapter(group: Group) {
        // Tapping row i records it and opens the config screen with selectType 2 and that index.
        mAdapter = ModifyShareChannelAdapter(group) { i: Int, child: Child ->
            mCurrPosition = i
            // 2: single channel picked from the list
            jumpToModifyShareConfigView(2, i)
        }
        binding.rvChannel.run {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mAdapter
        }
    }

    override fun showShareChannelListView(data: Group) {
        // The adapter is built once, on the first data; later results swap its group and redraw
        // all rows.
        if (mAdapter == null) {
            initModifyChannelAdapter(data)
        } else {
            mAdapter?.setData(data)
        }
    }

    override fun backToDeviceShareManageView() {
        setResult(RESULT_OK)
        finish()
    }

    override fun jumpToModifyShareConfigView(selectType: Int, position: Int) {
        // The group goes to the config screen through AppVariate, not the intent, so it has to be
        // stored before the activity is started.
        AppVariate.setShareChannelGroup(viewModel.getShareChannelGroup())
        val intent = Intent(this, DeviceShareConfigActivity::class.java).apply {
            initIntent(this)
            putExtra("editMode", 2)
            putExtra("shareMode", shareMode)
            putExtra("user", viewModel.getMSharedUser())
            putExtra("selectType", selectType)
            putExtra("position", position)
        }
        // A failure to start the screen is logged and shown as a short toast instead of crashing.
        try {
            startActivityForResult(intent, REQUEST_CODE_SET_SHARE_CONFIG)
        } catch (e: Exception) {
            LogUtil.printStackTrace(e)
            QvToastUtil.showS(e.toString())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored and the list keeps what it shows.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_SET_SHARE_CONFIG -> {
                // The group is queried again instead of being read from the returned data, and the
                // fresh group may close this screen if nothing is shared anymore.
                viewModel.queryShareChannelGroup()
            }
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        // Every emission, including the one after each new query, decides between showing the list
        // and leaving.
        channelGroupState.observe(this@ModifyShareChannelActivity) { group ->
            if (viewModel.checkHasSharedChannel(group)) {
                showShareChannelListView(group)
            } else {
                // With no shared channel left the screen closes instead of showing a list with
                // nothing shared.
                backToDeviceShareManageView()
            }
        }
    }
}
