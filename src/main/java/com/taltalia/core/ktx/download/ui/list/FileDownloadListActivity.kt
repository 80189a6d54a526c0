/*
 * Shows download tasks in two ViewPager tabs, each a FileDownloadListFragment created with
 * argument 0 or 1 and titled as downloading or downloaded. When the FragmentManager already holds
 * fragments, as after recreation, those are reused instead of new ones being built. startObserve
 * fires a device list query whose result is ignored apart from logging errors, and returns a plain
 * KtxBaseViewModel.
 */
package com.taltalia.core.ktx.download.ui.list

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.taltalia.common.base.App
import com.taltalia.core.R
import com.taltalia.core.databinding.ActivityFileDownloadListBinding
import com.taltalia.eye.publico.ktx.mvvm.BaseVMActivity
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

class FileDownloadListActivity: BaseVMActivity<ActivityFileDownloadListBinding>() {

    override fun getViewBinding(): ActivityFileDownloadListBinding =
        ActivityFileDownloadListBinding.inflate(layoutInflater)

    private var adapter: TabFragmentPagerAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_download_manager))

        // FragmentPagerAdapter reattaches existing fragments by tag rather than calling getItem,
        // so fresh instances would not be the ones shown. The restored FileDownloadListFragment
        // instances are therefore collected in the manager's order.
        val fragments = supportFragmentManager.fragments
        val mFragments: MutableList<Fragment> = ArrayList(2)
        if (fragments.isEmpty()) {
            mFragments.add(FileDownloadListFragment.newInstance(0))
            mFragments.add(FileDownloadListFragment.newInstance(1))
        } else {
            fragments.forEach {
                if (it is FileDownloadListFragment) {
                    mFragments.add(it)
                }
            }
        }
        adapter = TabFragmentPagerAdapter(supportFragmentManager, mFragments)
        val binding = this.binding
        binding.vpMain.adapter = adapter
        binding.vpMain.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Tab labels come from the pager adapter's getPageTitle.
        binding.tlMain.setupWithViewPager(binding.vpMain)
    }

    @SuppressLint("CheckResult")
    override fun startObserve(): KtxBaseViewModel {
        // The subscription result is dropped, hence the CheckResult suppression. Success and
        // completion do nothing, and errors are only logged.
        SdkDeviceCoreHelper.getInstance().queryDeviceList(false).subscribe({ },
            { t: Throwable? -> LogUtil.printStackTrace(t) }, { })
        return KtxBaseViewModel()
    }

    override fun initData() {
    }

    private class TabFragmentPagerAdapter(fm: FragmentManager, private val mFragments: List<Fragment>) :
        FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        /**
         * Position 0 is titled downloading and 1 downloaded. Any other position gets an empty
         * title.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                0 -> App.context.getString(R.string.key_downloading)
                1 -> App.context.getString(R.string.key_downloaded)
                else -> ""
            }
        }
    }
}
