/*
 * Shows a swipeable pager of local photos with save, share and delete actions. initView reads the
 * photo list and the start index from the intent, and setListener builds the adapter and keeps
 * pagerPosition in step with the visible page. Every action reads mGirdList[pagerPosition].
 * Rotation and resume go through setOrientation, which toggles fullscreen and, in landscape, hides
 * the title bar and bottom menu. showDeleteSucceed returns result 200 and closes the screen.
 */
package com.taltalia.eye.file.ui.view

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.core.content.FileProvider
import androidx.viewpager.widget.ViewPager

import com.taltalia.common.base.App
import com.taltalia.eye.file.R
import com.taltalia.eye.file.databinding.FileActivityPhotoPagerBinding
import com.taltalia.eye.file.entity.MediaGridItem
import com.taltalia.eye.file.ui.adapter.PhotoPagerAdapter
import com.taltalia.eye.file.ui.contract.PhotoPagerContract
import com.taltalia.eye.file.ui.model.PhotoPagerModel
import com.taltalia.eye.file.ui.presenter.PhotoPagerPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.util.Utils
import com.taltalia.eye.publico.widget.dialog.MyDialog2

import java.io.File

class PhotoPagerActivity :
    TitlebarBaseActivity<FileActivityPhotoPagerBinding, PhotoPagerContract.Presenter>(),
    PhotoPagerContract.View {

    private var mAdapter: PhotoPagerAdapter? = null
    private val mPhotoViewList = ArrayList<View>()
    private lateinit var mGirdList: List<MediaGridItem>
    private var gestureScanner: GestureDetector? = null
    private var mode: BgMode = BgMode.white
    /**
     * Index of the page on screen. It starts from EXTRA_IMAGE_INDEX and is updated by
     * onPageSelected.
     */
    private var pagerPosition = 0

    override fun initActivityOrientation() {
        // In pad mode the screen is locked to landscape, and the user's rotation picks between the
        // two landscape directions; otherwise the system chooses the orientation.
        requestedOrientation = if (AppVariate.isPadMode) {
            ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without extras the screen closes at once, because there is no list to show.
        if (intent == null || intent.extras == null) {
            finish()
        } else {
            pagerPosition = intent.getIntExtra(EXTRA_IMAGE_INDEX, 0)
            // The list is required: a missing FILE_LIST extra throws here through the non-null
            // assertion.
            mGirdList = intent.getParcelableArrayListExtra<MediaGridItem>(FILE_LIST)!!
            // For example, with index 2 and five items the indicator string is formatted with 3
            // and 5, turning the zero-based index into a one-based count.
            setTitlebar(
                getString(
                    R.string.viewpager_indicator,
                    pagerPosition + 1,
                    mGirdList.size
                )
            )
        }
    }

    override fun processLogic() {}

    override fun setListener() {
        // Saving is offered only on Android 10 (API 29) and later; older versions get no save
        // button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTitlebarRightBtn(R.drawable.selector_devadd_save) {
                p.saveFileToLocal(mGirdList[pagerPosition].path)
            }
        }

        mAdapter = PhotoPagerAdapter(mContext, mGirdList)

        binding.pagerFilePhoto.adapter = mAdapter
        binding.pagerFilePhoto.currentItem = pagerPosition
        gestureScanner = GestureDetector(mContext, ChangeBgGestureListener())
        // Hands the detector to the pager; its listener below consumes confirmed single taps.
        binding.pagerFilePhoto.setGestureDetector(gestureScanner!!)
        binding.pagerFilePhoto.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

            override fun onPageScrollStateChanged(i: Int) {}

            override fun onPageSelected(i: Int) {
                // This must track the visible page, because save, share and delete all act on
                // mGirdList[pagerPosition].
                pagerPosition = i
                setTitlebar(
                    getString(
                        R.string.viewpager_indicator,
                        pagerPosition + 1,
                        mGirdList.size
                    )
                )
            }
        })

        //分享图片
        binding.ivFilePhotoPagerShare.setOnClickListener {
            if (Constants.isTvDevice) {
                ToastUtils.showS(getString(R.string.key_tv_mode_support))
                return@setOnClickListener
            }
            val intent = Intent(Intent.ACTION_SEND)
            val path = mGirdList[pagerPosition].path
            val fromFile = File(path)
            intent.type = Utils.getMimeType(fromFile.absolutePath)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val shareImageURI = FileProvider.getUriForFile(
                    App.instances, "${App.instances.applicationId}.file_provider", fromFile
                )
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.putExtra(Intent.EXTRA_STREAM, shareImageURI)
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fromFile))
            }

            // The share starts only when Utils.hasApplication returns true for the intent;
            // otherwise the tap does nothing.
            if (Utils.hasApplication(applicationContext, intent)) {
                startActivity(intent)
            }
        }

        //删除图片
        binding.ivFilePhotoPagerDelete.setOnClickListener {
            val dialog = MyDialog2(mContext)
            dialog.setMessage(R.string.resure_delete)
            dialog.setNegativeClickListener(
                R.string.cancel
            ) {
                dialog.dismiss()
            }
            dialog.setPositiveClickListener(
                R.string.ok
            ) {
                // Deletes the file on the current page through the presenter. This listener does
                // not dismiss the dialog.
                p.deleteFile(mGirdList[pagerPosition].path)
            }
            dialog.show()
        }
    }

    /**
     * Android delivers this only when the activity handles configuration changes itself; otherwise
     * it recreates the activity, and onResume applies the layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setOrientation(newConfig.orientation)
    }

    override fun onResume() {
        super.onResume()
        setOrientation(resources.configuration.orientation)
    }

    private fun setOrientation(i: Int) {
        when (i) {
            // Portrait clears the fullscreen flag and landscape sets it. Any other value leaves
            // the window flags as they are, but the visibility below is still updated.
            Configuration.ORIENTATION_PORTRAIT -> window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            Configuration.ORIENTATION_LANDSCAPE -> window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            else -> {}
        }
        changeBgMode()
    }

    enum class BgMode {
        white, black
    }

    /**
     * Despite its name, this only shows or hides the title bar and bottom menu: hidden in
     * landscape, visible otherwise. It does nothing once the activity is finishing.
     */
    fun changeBgMode() {
        if (isFinishing) return
        if (binding != null) {
            if (ScreenUtils.isLandscape(mContext)) {
                mTitlebar.visibility = View.GONE
                binding.llFileBottomMenu.visibility = View.GONE
            } else {
                mTitlebar.visibility = View.VISIBLE
                binding.llFileBottomMenu.visibility = View.VISIBLE
            }
        }

    }

    private inner class ChangeBgGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true marks single taps as handled, with no other action.
         */
        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            return true
        }
    }

    override fun showPhotoPagerView(photoViewList: List<View>) {
    }

    /**
     * Reports RESPONSE_DELETE_FILE_SUCCEED (200) with an empty intent, then closes the pager.
     */
    override fun showDeleteSucceed() {
        val intent = Intent()
        setResult(RESPONSE_DELETE_FILE_SUCCEED, intent)
        finish()
    }

    override fun createPresenter(): PhotoPagerContract.Presenter {
        return PhotoPagerPresenter(PhotoPagerModel(), this)
    }

    override fun getViewBinding(): FileActivityPhotoPagerBinding {
        return FileActivityPhotoPagerBinding.inflate(layoutInflater)
    }

    companion object {
        const val RESPONSE_DELETE_FILE_SUCCEED = 200
        const val EXTRA_IMAGE_URLS = "image_urls"
        /**
         * Intent extra keys read by initView: the start index and the photo list.
         */
        const val EXTRA_IMAGE_INDEX = "image_index"
        const val FILE_LIST = "file_list"
        private const val STATE_POSITION = "STATE_POSITION"
    }
}
