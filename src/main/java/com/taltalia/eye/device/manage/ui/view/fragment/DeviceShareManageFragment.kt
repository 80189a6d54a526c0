/*
 * Shows device shares as two tabs, each a FriendAllShareFragment, inside a ViewPager linked to a
 * tab layout. Tab 0 is built with true and titled key_share_to, and tab 1 is built with false and
 * titled key_share_from. After the fragment is recreated, it reuses the children the child
 * FragmentManager already holds instead of making new ones. The selected tab's index is kept in
 * positionOuter, and that tab is refreshed when the page changes and when this fragment is shown
 * again.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.core.export.service.MainService
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivityFriendShareMangerBinding
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseFragment

@Route(path = "/deviceManage/deviceShare")
class DeviceShareManageFragment : TitlebarBaseFragment<DmActivityFriendShareMangerBinding, IPresenter>() {

    /**
     * Index of the selected tab. onPageSelected updates it and onHiddenChanged reads it.
     */
    var positionOuter = 0
    private var adapter: TabFragmentPagerAdapter? = null

    @Autowired
    @JvmField
    var mainService: MainService? = null

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun processLogic() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // The title menu icon toggles the drawer through the injected MainService. It does nothing
        // if injection left that service null.
        setTitlebar(getString(R.string.key_device_share), R.drawable.selector_title_menu) { mainService?.toggleDrawer() }
        val fragments = childFragmentManager.fragments
        val allShareFragmentsList = arrayListOf<Fragment>()
        // An empty list means a first creation. Otherwise the restored FriendAllShareFragment
        // children are collected, so no duplicate tabs are added.
        if (fragments.isEmpty()) {
            allShareFragmentsList.add(FriendAllShareFragment.newInstance(true))
            allShareFragmentsList.add(FriendAllShareFragment.newInstance(false))
        } else {
            fragments.forEach {
                if (it is FriendAllShareFragment) allShareFragmentsList.add(it)
            }
        }
        adapter = TabFragmentPagerAdapter(childFragmentManager, allShareFragmentsList)
        binding?.vpMain?.adapter = adapter
        binding?.vpMain?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                positionOuter = position
                (adapter?.getItem(positionOuter) as FriendAllShareFragment).refresh()
            }

        })
        binding?.tlMain?.setupWithViewPager(binding?.vpMain)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): DmActivityFriendShareMangerBinding = DmActivityFriendShareMangerBinding.inflate(inflater, container, false)

    override fun setListener() {

    }

    /**
     * Hiding or showing a fragment does not move it through pause and resume, so the hidden flag
     * drives onPause and onResume here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onPause()
        } else {
            onResume()
            (adapter!!.getItem(positionOuter) as FriendAllShareFragment).refresh()
        }
    }

    /**
     * Serves items from the fixed list it receives, so getCount is always that list's size.
     */
    inner class TabFragmentPagerAdapter(fm: FragmentManager, private val mFragments: List<Fragment>) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int = mFragments.size
        override fun getItem(position: Int): Fragment = mFragments[position]
        override fun getPageTitle(position: Int): CharSequence? {
            // Only positions 0 and 1 have titles; any other position gets an empty title.
            return when (position) {
                0 -> getString(R.string.key_share_to)
                1 -> getString(R.string.key_share_from)
                else -> ""
            }
        }
    }
}
