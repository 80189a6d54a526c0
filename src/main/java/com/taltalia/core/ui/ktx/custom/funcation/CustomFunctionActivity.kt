/*
 * Shows a settings screen for three app-wide options and lets the user change them. The screen
 * reads each starting value straight from AppConfig. Taps on the two switch rows go to the view
 * model, which flips the global flag, saves it and posts the new value; the observers set up in
 * startObserve then call the matching show method to redraw the switch. The IP-add mode row skips
 * the view model and opens a list dialog, whose item click saves the choice and redraws the row
 * here.
 */
package com.taltalia.core.ui.ktx.custom.funcation

import android.os.Bundle
import android.view.View
import com.taltalia.core.R
import com.taltalia.core.databinding.DebugActivityCustomFunctionBinding
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.entity.TypeBaseItem
import com.taltalia.eye.publico.ktx.mvvm.BaseVMActivity
import com.taltalia.eye.publico.tdialog.base.BindViewHolder
import com.taltalia.eye.publico.tdialog.base.TBaseAdapter
import com.taltalia.eye.publico.tdialog.list.TListDialog
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.publico.common.SDKConfig
import org.koin.androidx.viewmodel.ext.android.viewModel

class CustomFunctionActivity : BaseVMActivity<DebugActivityCustomFunctionBinding>(),
	CustomFunctionContract.View {

	private val viewModel: CustomFunctionViewModel by viewModel()

	override fun initData() {

	}

	override fun initView(savedInstanceState: Bundle?) {
		with(binding) {
			setTitlebar(getString(R.string.debug_custom_function))

			// These starting values come straight from AppConfig; later switch changes arrive only
			// through the LiveData observers.
			showUsePersianCalendarState(AppConfig.IS_USE_PERSIAN_CALENDAR)

			showSupportSubShare(AppConfig.IS_SUPPORT_SUB_SHARE)

			showIpAddVsuMode(AppConfig.IP_ADD_VSU_MODE)

			setClickEvent(
				*arrayOf<View>(ovUsePersianCalendar, ovSupportSubShare, ovIpAddVsuMode)
			) {
				// The switch rows are handed to the view model, while the mode row is handled in
				// this class.
				when(it) {
					ovUsePersianCalendar -> viewModel.switchUsePersianCalendar()
					ovSupportSubShare -> viewModel.switchSupportSubShare()
					ovIpAddVsuMode -> showSelectIpAddVsuModeDialog()
				}
			}
		}
	}

	override fun showUsePersianCalendarState(isUse: Boolean) = binding.ovUsePersianCalendar.setSwitchStatus(isUse)

	override fun showSupportSubShare(isSupport: Boolean) = binding.ovSupportSubShare.setSwitchStatus(isSupport)

	/**
	 * Maps the mode to a label: for example, 1 shows the HTTPS label. Any value outside 0 to 2
	 * gives null, so the row's sub name is left as it was.
	 */
	override fun showIpAddVsuMode(mode: Int) {
		when(mode) {
			0 -> R.string.debug_ip_add_mode_no_support
			1 -> R.string.debug_ip_add_mode_https
			2 -> R.string.debug_ip_add_mode_all
			else -> null
		}?.let {
			binding.ovIpAddVsuMode.setSubName(it)
		}
	}

	override fun getViewBinding() = DebugActivityCustomFunctionBinding.inflate(layoutInflater)

	/**
	 * Both observers use this activity as the lifecycle owner, so each switch is redrawn after
	 * every toggle that the view model posts.
	 */
	override fun startObserve() = viewModel.apply {
		usePersianCalendarState.observe(this@CustomFunctionActivity, { showUsePersianCalendarState(it) })
		supportSubShareState.observe(this@CustomFunctionActivity, { showSupportSubShare(it) })
	}

	override fun showSelectIpAddVsuModeDialog() {
		TListDialog.Builder(supportFragmentManager)
			.setScreenWidthAspect(this, 0.8f)
			.setListLayoutRes(R.layout.core_publico_include_rv_list, 1)
			.setAdapter(object : TBaseAdapter<TypeBaseItem>(R.layout.core_publico_list_item_type, viewModel.getIpAddModeList()) {
				// This override is left empty because the item is bound in onBind.
				override fun onBindViewHolder(holder: BindViewHolder, position: Int) {
				}

				override fun onBind(holder: BindViewHolder?, pos: Int, item: TypeBaseItem?) {
					holder?.setText(R.id.publico_tv_name, item?.name)

					// The check mark appears only on the item whose type equals the current global
					// mode.
					val isCurrent = item?.type == AppConfig.IP_ADD_VSU_MODE
					holder?.setVisibility(R.id.publico_iv_select, if (isCurrent) View.VISIBLE else View.GONE)
				}
			})
			.setOnAdapterItemClickListener(TBaseAdapter.OnAdapterItemClickListener<TypeBaseItem> { holder, pos, item, dialog ->
				AppConfig.IP_ADD_VSU_MODE = item.type
				// The choice is saved as well as set globally, so it still applies after a
				// restart.
				SpUtil.getInstance().setIpAddVsuMode(item.type)
				// HTTPS is forced only for mode 1, so choosing 0 or 2 clears the flag.
				SDKConfig.IP_ADD_VSU_FORCE_HTTPS = AppConfig.IP_ADD_VSU_MODE == 1
				showIpAddVsuMode(item.type)
				dialog.dismiss()
			})
			.create()
			.show()
	}

}
