/*
 * Shows a paged list of SMS alarm reminder records and lets the user delete one record or every
 * record shown. The list holds either all records or only those matching a filter passed in the
 * intent. Pulling down clears recordList and asks RecordViewModel for the first page, and pulling
 * up asks for the next page using the last shown record's id as a cursor. The view model's
 * alarmRecordList, deleteState and deleteStateAll LiveData drive every change to recordList, and
 * the adapter shares that list and redraws on setData. A page size of 30 decides whether load-more
 * stays enabled.
 */
package com.taltalia.eye.setting.ui.sms.record

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AbsListView
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.entity.AlarmMsgFilter
import com.taltalia.common.helper.RouterCenter
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityMessageRecordBinding
import com.taltalia.eye.setting.ui.sms.adapter.RecordSmsAdapter
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmRecordInfo
import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/meaasgeReminder/")
class MessageReminderRecordActivity : BaseDeviceVMActivity<SettingActivityMessageRecordBinding>() {

    private var recordSmsAdapter: RecordSmsAdapter? = null
    /**
     * Item count last reported by the list's scroll listener, used by the load-more gate to tell
     * when the last row is visible.
     */
    private var mTotalItemCount: Int = 0
    /**
     * Copied from the refresh view after each page arrives and handed back to
     * restoreLastRefreshTime when the refresh view is set up.
     */
    private var alarmInfoLastRefreshTime: Long = 0
    private val viewModel by viewModel<RecordViewModel>()
    /**
     * Assigned in initData; any refresh callback or observer that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recordList: MutableList<QvSMSAlarmRecordInfo>
    /**
     * When true, queries carry mMsgFilter's fields and delete-all removes only the ids currently
     * shown instead of every record.
     */
    private var isSearch: Boolean = false
    private var mMsgFilter: AlarmMsgFilter? = null


    override fun getViewBinding(): SettingActivityMessageRecordBinding = SettingActivityMessageRecordBinding.inflate(layoutInflater)

    override fun initData() {
        // May be null, in which case every filter field sent in a search request is null.
        mMsgFilter = intent.getSerializableExtra("alarmMsgFilter") as AlarmMsgFilter?
        isSearch = intent.getBooleanExtra("intent_sms_search_data", false)
        recordList = mutableListOf()
        // In search mode the search bar is hidden and a refresh starts at once; the adapter is
        // only non-null here if initAdapter already ran.
        if (isSearch) {
            with(binding) {
                rlSearch.visibility = View.GONE
                recordList.clear()
                recordSmsAdapter?.setData(recordList)
                outRefreshview.startRefresh(true)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_alarm_sms_reminder_record))
        setRightBtn(R.drawable.selector_delete_all) { deleteSMSAll() }

        binding.ivSearch.setOnClickListener {
            RouterCenter.navigationFilterActivityForResult(
                this, "/search/",
                201, AlarmMsgFilter(),
                true
            )
        }

        initRecordView()
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        with(viewModel) {
            alarmRecordList.observe(this@MessageReminderRecordActivity) {
                // a page shorter than 30 records means there is nothing more to load
                if (it.size < 30) {
                    binding.outRefreshview.setPullLoadEnable(false)
                } else {
                    binding.outRefreshview.setPullLoadEnable(true)
                }
                // Appends rather than replaces: onRefresh has already cleared the list, so a first
                // page starts empty while a load-more page follows the existing rows.
                recordList.addAll(it)
                initAdapter()
                with(binding.outRefreshview) {
                    clearOffset()
                    stopRefresh()
                    alarmInfoLastRefreshTime = lastRefreshTime
                    // Only a pull-up load sets mPullLoading, so stopLoadMore ends just that
                    // gesture.
                    if (mPullLoading) {
                        stopLoadMore()
                    }
                }
            }

            deleteState.observe(this@MessageReminderRecordActivity) {
                // -1 means every shown record was deleted
                if (it == -1) {
                    recordList.clear()
                } else {
                    // Any other value is the list position that the item's confirm dialog sent
                    // along with its id.
                    recordList.removeAt(it)
                }
                recordSmsAdapter?.setData(recordList)
            }

            deleteStateAll.observe(this@MessageReminderRecordActivity) {
                recordList.clear()
                recordSmsAdapter?.setData(recordList)
                ToastUtils.showS(getString(R.string.delete_succeed))
            }
            // Returns the same view model that startObserve returns, after the three observers are
            // registered.
            return this
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel

    private fun initAdapter() {
        // The first page creates the adapter over recordList itself; later pages only call
        // setData.
        if (recordSmsAdapter == null) {
            recordSmsAdapter = RecordSmsAdapter(this, recordList)
            binding.lvRecord.adapter = recordSmsAdapter
        } else {
            recordSmsAdapter?.setData(recordList)
        }

        // Reattached on every page; a record with a null id just closes the dialog without
        // deleting anything.
        recordSmsAdapter?.setOnItemSelectorListener { position: Int, id: String? ->
            val dialog = MyDialog2(mContext)
            dialog.setMessage(R.string.resure_delete)
            dialog.setPositiveClickListener(R.string.ok) {
                if (id != null) {
                    viewModel.deleteSMSAlarmRecord(listOf(id), position)
                }
                dialog.dismiss()
            }
            dialog.setNegativeClickListener(R.string.cancel) { dialog.dismiss() }
            dialog.show()
        }
    }

    private fun initRecordView() {
        binding.lvRecord.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
            }

            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                mTotalItemCount = totalItemCount
            }
        })

        with(binding.outRefreshview){
            restoreLastRefreshTime(alarmInfoLastRefreshTime)
            setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
                override fun onRefresh() {
                    recordList.clear()
                    if (!isSearch) {
                        // An empty request fetches the first page of all records; the search
                        // request sends the filter with a null cursor and a page size of 30.
                        viewModel.querySMSRecord(QvSmsRecordReq())
                    } else {
                        viewModel.querySMSRecord(QvSmsRecordReq(
                            mMsgFilter?.deviceId, mMsgFilter?.eventType, mMsgFilter?.beginTime, mMsgFilter?.endTime, null, 30))
                    }
                }

                override fun onLoadMore() {
                    // The last shown record's id is the cursor for the next page; if that id is
                    // null, no query is made.
                    val id = recordList[recordList.size - 1].id
                    if (id != null){
                        if (!isSearch) {
                            viewModel.querySMSRecord(QvSmsRecordReq(id))
                        } else {
                            viewModel.querySMSRecord(QvSmsRecordReq(
                                mMsgFilter?.deviceId, mMsgFilter?.eventType, mMsgFilter?.beginTime, mMsgFilter?.endTime, id, 30))
                        }
                    }
                }
            })
            // Refresh is allowed only while the first row is visible, and load-more only while the
            // row at mTotalItemCount - 1 is visible.
            setOnTopRefreshTime { binding.lvRecord.firstVisiblePosition == 0 }
            setOnBottomLoadMoreTime { binding.lvRecord.lastVisiblePosition == mTotalItemCount - 1 }
            setAutoRefresh(true)
        }
    }

    private fun deleteSMSAll() {
        // With nothing shown, no confirm dialog opens.
        if (recordList.size == 0) return
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.resure_delete)
        dialog.setPositiveClickListener(R.string.ok) {
            // Outside search mode the view model deletes everything and answers on deleteStateAll.
            // In search mode only the shown ids are sent with position -1, so deleteState clears
            // the list, and records with a null id are skipped.
            if (!isSearch){
                viewModel.deleteSMSAlarmRecordAll()
            } else {
                val list: MutableList<String> = mutableListOf()
                recordList.forEach {
                    it.id?.let { id ->
                        list.add(id)
                    }
                }
                viewModel.deleteSMSAlarmRecord(list, -1)
            }
            dialog.dismiss()
        }
        dialog.setNegativeClickListener(R.string.cancel) { dialog.dismiss() }
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 201 is the request code used by the search icon; an OK result reloads from the first
        // page.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            binding.outRefreshview.startRefresh(true)
        }
    }

}
