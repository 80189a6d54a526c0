/*
 * Splits the settings screen into two roles: the view shows the three states and opens the mode
 * picker, and the view model toggles the options and lists them.
 */
package com.taltalia.core.ui.ktx.custom.funcation

import com.taltalia.eye.publico.entity.TypeBaseItem

class CustomFunctionContract {

	interface View {
		fun showUsePersianCalendarState(isUse: Boolean)
		fun showSupportSubShare(isSupport: Boolean)
		fun showIpAddVsuMode(mode: Int)
		fun showSelectIpAddVsuModeDialog()
	}

	interface ViewModel {
		fun switchUsePersianCalendar()
		fun switchSupportSubShare()
		fun getIpAddModeList(): List<TypeBaseItem>
	}

}
