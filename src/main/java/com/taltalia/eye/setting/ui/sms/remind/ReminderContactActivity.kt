/*
 * Shows and edits the phone number of the SMS alarm reminder contact. initData loads the contact
 * through DeviceSmsViewModel unless the network is down, in which case a retry panel is shown
 * instead. The title bar's right button switches the field between read-only and editable, and
 * showEdit tracks which action the next tap performs. A save goes through modifySMSAlarmPerson,
 * and the modifyPhoneSuccess observer returns the screen to read-only.
 */
package com.taltalia.eye.setting.ui.sms.remind

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityReminderConfigBinding
import com.taltalia.eye.setting.ui.sms.alarm.DeviceSmsViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReminderContactActivity : BaseDeviceVMActivity<SettingActivityReminderConfigBinding>() {

    private val viewModel: DeviceSmsViewModel by viewModel()

    /**
     * Stays null until personInfo delivers a non-empty id. A later empty id does not clear it, so
     * a save may send null.
     */
    private var personId: String? = null
    /**
     * True while the phone field is editable, so the next right-button tap saves instead of
     * entering edit mode.
     */
    private var showEdit = false
    /**
     * When true, a successful save reports RESULT_OK to the launching screen.
     */
    private var openTip = false

    override fun getViewBinding() = SettingActivityReminderConfigBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel.apply {
        personInfo.observe(this@ReminderContactActivity) {
            binding.etPhone.setText(it?.phone)
            val temp = it?.id
            if (null != temp && temp.isNotEmpty()) {
                personId = temp
            }
            // Any successful load hides the network panel, including a load started by the retry
            // button.
            if (binding.clNetworkUnavailable.root.visibility == View.VISIBLE) {
                binding.clNetworkUnavailable.root.visibility = View.GONE
            }
        }
        modifyPhoneSuccess.observe(this@ReminderContactActivity) {
            setRightBtn(R.drawable.alarm_phone_selector_edit)
            // Flips showEdit back from true, which pairs with the save branch that started the
            // request.
            showEdit = !showEdit
            binding.etPhone.isEnabled = false
            binding.etPhone.setTextColor(resources.getColor(R.color.grey))
            if (openTip) {
                setResult(RESULT_OK)
            }
            ToastUtils.showS(R.string.general_modify_success)
        }
    }

    override fun initData() {
        openTip = intent.getBooleanExtra("intent_sms_open_tip", false)
        // Without network the query is skipped until the user retries.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            binding.clNetworkUnavailable.root.visibility = View.VISIBLE
            return
        }
        viewModel.querySMSAlarmPerson()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_alarm_sms_remind_contacts))
        binding.etPhone.isEnabled = false
        binding.etPhone.setTextColor(resources.getColor(R.color.grey))
        setRightBtn(R.drawable.alarm_phone_selector_edit) {
            if (showEdit) { // save
                // Counts the prefix characters too. For example, "+98" plus four digits is 7
                // characters and passes.
                if (binding.etPhone.text.toString().length < 7) {
                    ToastUtils.showS(getString(R.string.taltalia_key_greater_than_6_digits))
                    return@setRightBtn
                }
                hideSoftInput()
                viewModel.modifySMSAlarmPerson(personId, binding.etPhone.text.toString())
            } else { // edit
                binding.etPhone.isEnabled = true
                if (TextUtils.isEmpty(binding.etPhone.text)) {
                    binding.etPhone.setText("+98")
                }
                binding.etPhone.setTextColor(resources.getColor(R.color.white))
                setRightBtn(R.drawable.selector_devadd_save)
                showEdit = !showEdit
            }
        }
        // network unavailable
        binding.clNetworkUnavailable.btRetry1.setOnClickListener { viewModel.querySMSAlarmPerson() }
        // Returning false leaves the touch unconsumed, so the click listener above still fires.
        binding.clNetworkUnavailable.btRetry1.setOnTouchListener { _, _ -> false }
        // phone ui
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // An emptied field gets "+98" back, and text with no "+" anywhere gets one prepended,
            // e.g. "98123" becomes "+98123". The setText call re-enters this watcher, and that
            // second pass does nothing because the text is now non-empty and contains "+".
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()) {
                    binding.etPhone.setText("+98")
                    binding.etPhone.setSelection(binding.etPhone.length())
                } else if (!s.toString().contains("+")) {
                    binding.etPhone.setText("+$s")
                    binding.etPhone.setSelection(binding.etPhone.length())
                }
            }
        })
    }

    override fun startObserve(): KtxBaseViewModel {
        return viewModel
    }
}
