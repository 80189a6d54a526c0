/*
 * Side menu fragment that shows the account status and a list of function entries, and switches
 * the main activity's content when an entry is picked. initView sets the bottom logo according to
 * the application id and fills menuItemMap, the full set of entries keyed by fragment tag.
 * setListener builds the adapter over menuItemList. updateLoginStatus then refills that list from
 * the map according to the login mode, but only once the adapter exists. EventBus handlers refresh
 * the status text, the list and the new-alarm marker on the main thread.
 */
package com.taltalia.eye.main.ui.view

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import org.greenrobot.eventbus.Subscribe
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.common.base.App
import com.taltalia.common.helper.RouterCenter
import com.taltalia.eye.main.R
import com.taltalia.eye.main.databinding.MainFragmentMenuBinding
import com.taltalia.eye.main.entity.MenuItem
import com.taltalia.eye.main.ui.adapter.MenuAdapter
import com.taltalia.eye.publico.base.BaseFragment
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.event.AlarmPushEvent
import com.taltalia.eye.publico.event.MessageLoginChangeEvent
import com.taltalia.eye.publico.event.NotifySidebarUserName
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.util.SpUtil
import org.greenrobot.eventbus.ThreadMode

class MenuFragment : BaseFragment<MainFragmentMenuBinding, IPresenter>() {
    /**
     * This is the subset that is shown. updateLoginStatus clears and refills this same instance
     * rather than replacing it, then notifies the adapter that was built over it.
     */
    private val menuItemList = ArrayList<MenuItem>()
    var menuAdapter: MenuAdapter? = null
    /**
     * LinkedHashMap keeps insertion order, so addAllItem lists the entries in the order initData
     * puts them.
     */
    private val menuItemMap = LinkedHashMap<String, MenuItem>()

    override fun createPresenter(): IPresenter {
        return SimpleIPresenter
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun processLogic() {
        updateLoginStatus()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): MainFragmentMenuBinding {
        return MainFragmentMenuBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding?.ivMenuTopLogo?.setImageResource(R.drawable.icon_account)
        var visible = true
        val appId = App.instances.applicationId
        // Only two application ids get a bottom logo. For any other id, visible becomes false and
        // resId is 0, and that id is never looked up.
        val resId = if (appId == "com.vguardian.eyepro") {
            // apply returns the resource id unchanged; the block only resizes the logo view to the
            // image's native size at scale 1.
            R.drawable.login_icon.apply {
                correctIvLogoSize(this, 1f)
            }
        } else if (appId == "com.britoncctv.eyepro") {
            R.drawable.main_menu_icon_bottom_logo
        } else {
            visible = false
            0
        }

        if (visible) binding?.ivBottomLogo?.setImageDrawable(resources.getDrawable(resId))
        binding?.ivBottomLogo?.visibility = if (visible) View.VISIBLE else View.GONE

        initData()
    }

    /**
     * 按照图片原始尺寸和缩放比例，纠正logo的尺寸
     *
     * @param resId 图片资源id
     * @param scale 缩放比例
     */
    private fun correctIvLogoSize(resId: Int, scale: Float) {
        val options = BitmapFactory.Options()
        val value = TypedValue()

        // Opening the raw resource fills value with the density of the drawable's resource bucket.
        // The stream is closed at once, because only that value is needed.
        resources.openRawResource(resId, value).close()
        // Decoding at the file's own density with inScaled false keeps outWidth and outHeight in
        // native pixels. For example, a 200x80 image at scale 1f gives a 200x80 layout.
        options.inTargetDensity = value.density
        options.inScaled = false

        val bt = BitmapFactory.decodeResource(resources, resId, options)
        // If decoding fails, the view keeps its current layout size.
        if (bt == null) {
            return
        }

        val targetHeight = (options.outHeight * scale).toInt()
        val targetWidth = (options.outWidth * scale).toInt()

        // The cast requires the logo view to sit inside a LinearLayout and the binding to be
        // present.
        val layoutParams = binding?.ivBottomLogo?.layoutParams as LinearLayout.LayoutParams
        layoutParams.width = targetWidth
        layoutParams.height = targetHeight

        binding?.ivBottomLogo?.layoutParams = layoutParams
    }

    override fun setListener() {
        menuAdapter = MenuAdapter(mContext, menuItemList)
        binding?.lvMenuList?.apply {
            // A click is resolved by its list position through switchFragment(Int).
            onItemClickListener = AdapterView.OnItemClickListener{ parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                switchFragment(position)
            }
            adapter = menuAdapter
        }

        binding?.ivMenuTopLogo?.setOnClickListener {
            if (AppVariate.isLoginSuccess()) {
                // When visitor mode is merged and the auth mode is 1, a logged-in user is sent to
                // login again instead of to the account settings.
                if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE && SpUtil.getInstance().getAppAuthMode() == 1) {
                    UserHelper.getInstance().requestLogin(activity)
                } else {
                    RouterCenter.navigationSettingActivity(mContext, "/account/userSetting", true)
                }
            } else {
                UserHelper.getInstance().requestLogin(activity)
            }
        }

    }

    private fun initData() {
        // Each entry is keyed by its own fragment tag, so if two tags were equal, the later put
        // would replace the earlier entry.
        menuItemMap[AppVariate.fragmentTagPreview] = MenuItem(
            getString(R.string.real_preview_menu), R.drawable.main_btn_liveview, AppVariate.fragmentTagPreview
        )
        menuItemMap[AppVariate.fragmentTagPlayback] = MenuItem(
            getString(R.string.playback_menu), R.drawable.main_btn_playback, AppVariate.fragmentTagPlayback
        )
        menuItemMap[AppVariate.fragmentTagDeviceList] = MenuItem(
            getString(R.string.devmmanager_menu), R.drawable.main_btn_device, AppVariate.fragmentTagDeviceList
        )
        menuItemMap[AppVariate.fragmentTagShareList] = MenuItem(
            getString(R.string.key_device_share), R.drawable.main_btn_device_share, AppVariate.fragmentTagShareList
        )
        menuItemMap[AppVariate.fragmentTagAlarmList] = MenuItem(
            getString(R.string.alarmmanager_menu), R.drawable.main_btn_alarm, AppVariate.fragmentTagAlarmList
        )
        menuItemMap[AppVariate.fragmentTagAlbum] = MenuItem(
            getString(R.string.filemanager_menu), R.drawable.main_btn_file, AppVariate.fragmentTagAlbum
        )
        menuItemMap[AppVariate.fragmentTagConfig] = MenuItem(
            getString(R.string.localesetting_menu), R.drawable.main_btn_setting, AppVariate.fragmentTagConfig
        )
    }

    /**
     * 添加指定的item
     *
     * @param fragmentTags 其值为AppVariate中的fragment标签
     */
    private fun addItem(vararg fragmentTags: String) {
        // Tags that are not in the map are skipped, and entries whose tag is "tag_null" are left
        // out. The order follows the arguments.
        for (fragmentTag in fragmentTags) {
            val item: MenuItem? = menuItemMap[fragmentTag]
            item?.let { it ->
                if("tag_null" != it.fragmentTag)
                    menuItemList.add(it)
            }
        }
    }

    private fun addAllItem() {
        // Applies the same "tag_null" filter as addItem, but takes every entry in map order.
        for (item in menuItemMap.values) {
            if (item != null && "tag_null" != item.fragmentTag) {
                menuItemList.add(item)
            }
        }
    }

    private fun updateLoginStatus() {
        val isLoginSuccess = AppVariate.isLoginSuccess()
        if (isLoginSuccess) {
            // In no-login mode the text is the not-logged-in string when visitor mode is merged
            // and the visitor label otherwise. A real account shows its account name.
            if (AppVariate.isNoLoginMode()) {
                if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                    binding?.tvLoginStatus?.setText(R.string.key_ret_no_login)
                } else {
                    binding?.tvLoginStatus?.text = getString(R.string.key_visitor)
                }
            } else {
                binding?.tvLoginStatus?.text = AppVariate.getUser().account
            }
        } else {
            binding?.tvLoginStatus?.setText(R.string.key_ret_no_login)
        }
        // Before setListener has created the adapter, the list is left unchanged and only the
        // status text is updated.
        if (menuAdapter != null) {
            menuItemList.clear()
            // A full account gets every entry. No-login mode gets all entries except the share
            // list. A logged-out user gets neither the share list nor the alarm list.
            if (isLoginSuccess) {
                if (!AppVariate.isNoLoginMode()) {
                    addAllItem()
                } else {
                    addItem(
                            AppVariate.fragmentTagPreview,
                            AppVariate.fragmentTagPlayback,
                            AppVariate.fragmentTagDeviceList,
                            AppVariate.fragmentTagAlarmList,
                            AppVariate.fragmentTagAlbum,
                            AppVariate.fragmentTagConfig
                    )
                }

            } else {
                addItem(
                        AppVariate.fragmentTagPreview,
                        AppVariate.fragmentTagPlayback,
                        AppVariate.fragmentTagDeviceList,
                        AppVariate.fragmentTagAlbum,
                        AppVariate.fragmentTagConfig
                )
            }

            menuAdapter?.notifyDataSetChanged()
        }
    }

    private fun checkSettingIcon() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageLoginChangeEvent(event: MessageLoginChangeEvent?) {
        updateLoginStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyUserName(event: NotifySidebarUserName) {
        // The name is read from AppInfo, not from AppVariate.getUser() as in updateLoginStatus.
        binding?.tvLoginStatus?.text = AppInfo.getInstance().account
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlarmPushEvent(event: AlarmPushEvent?) {
        //显示状态
        event?.apply {
            // The flag is set through MenuAdapter itself rather than this adapter instance, and
            // the list is then redrawn.
            MenuAdapter.setIsShowNewAlarmIcon(event.isShowNewAlarmIcon)
            menuAdapter?.notifyDataSetChanged()
        }
    }

    fun switchFragment(position: Int) {
        // position must be a valid index into menuItemList; an out-of-range index throws before
        // the null check runs.
        val item: MenuItem? = menuItemList[position]
        item?.run {
            if (TextUtils.isEmpty(item.fragmentTag)) return
            menuAdapter?.refreshSelectedFragmentTag(item.fragmentTag)
            // The selection highlight updates even when the host is not a MainActivity; in that
            // case only the content switch is skipped.
            val activity = activity as? MainActivity ?: return

            fragmentTag?.let { activity.switchContent(it)}
        }
    }

    fun switchPreviewFragment(): String? {
        // Reads the first entry, which every list that updateLoginStatus builds starts with the
        // preview. An empty list throws here. The method only marks the entry as selected and
        // returns its tag; it does not switch the content.
        val previewItem: MenuItem? = menuItemList[0]
        return previewItem?.run {
            if (TextUtils.isEmpty(previewItem.fragmentTag)) return null
            menuAdapter?.refreshSelectedFragmentTag(previewItem.fragmentTag)
            previewItem.fragmentTag
        }
    }

    /**
     * Performs a linear search for the first entry with a matching tag. An unknown tag does
     * nothing.
     */
    fun switchFragment(fragmentTag: String) {
        val size = menuItemList.size
        for (i in 0 until size) {
            menuItemList[i]?.let {
                if (it.fragmentTag == fragmentTag) {
                    switchFragment(i)
                    return
                }
            }
        }
    }
}
