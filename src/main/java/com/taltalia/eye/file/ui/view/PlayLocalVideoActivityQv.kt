/*
 * Plays a local video file and adapts the screen to device orientation, with playback work done
 * through calls on p. initView reads the file path and title from the intent and derives cId from
 * the file name, then processLogic registers time updates, binds the player core to the surface
 * view and starts playback. The View overrides near the end refresh the seek bar, time labels and
 * play and sound icons from the values handed to them. Lifecycle callbacks pause, resume or stop
 * the core, and every tap goes through the debounced click extension at the end.
 */
package com.taltalia.eye.file.ui.view

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Checkable
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.taltalia.common.R as CommonR
import com.taltalia.common.base.App
import com.taltalia.common.base.logD
import com.taltalia.eye.file.R
import com.taltalia.eye.file.databinding.FileActivityPlayLocalVideoBinding
import com.taltalia.eye.file.ui.contract.PlayLocalVideoContractQv
import com.taltalia.eye.file.ui.model.PlayLocalVideoModelQv
import com.taltalia.eye.file.ui.presenter.PlayLocalVideoPresenterQv
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.listener.CallBackListener
import com.taltalia.eye.publico.util.ConvertUtils
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi
import com.taltalia.qvlib.util.LogUtil
import java.io.File

class PlayLocalVideoActivityQv : TitlebarBaseActivity<FileActivityPlayLocalVideoBinding, PlayLocalVideoPresenterQv>(),
    PlayLocalVideoContractQv.View {

    /**
     * Path from the "filePath" extra; when it is null, initView finishes the activity before any
     * playback starts.
     */
    private var mFilePath : String? = null
    /**
     * Portrait height of the video surface in pixels, set to 250dp in initView; a result of zero
     * also finishes the activity.
     */
    private var playViewHeight = 0
    /**
     * Shared visibility of the title bar, bottom menu and seek bar, starting as shown;
     * showOrHideMenu compares against it to skip calls that would change nothing.
     */
    var isMenuShow = true
    /**
     * Text before the first underscore in the file name, for example "cam1_0930.mp4" gives "cam1";
     * stays empty when the file is missing or has no underscore, and is passed to snapshotSwitch.
     */
    var cId : String = ""

    private fun setOrientation(orientation: Int){
        val relativeLayoutParamsPlayView : RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        val relativeLayoutParamsPlayBar = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(applicationContext, 20f))
        // Reuses the surface's existing layout params so its other fields are kept, and falls back
        // to match_parent only when it has none.
        val layoutParams : ViewGroup.LayoutParams = binding.svFilePlayVideoWindow.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        LogUtil.i("setOrientation$orientation")
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                mTitlebar.setBackgroundColor(ContextCompat.getColor(this, R.color.public_titlebar_bg))
                binding.llFilePlayVideoBottomMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.public_titlebar_bg))
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                // Portrait always brings the menu back, since landscape may have hidden it.
                showOrHideMenu(true)
                relativeLayoutParamsPlayView.addRule(RelativeLayout.CENTER_IN_PARENT)
                layoutParams.height = playViewHeight
                layoutParams.width = AppVariate.getScreenWidth()
                binding.svFilePlayVideoWindow.layoutParams = layoutParams
                relativeLayoutParamsPlayBar.bottomMargin = ConvertUtils.dp2px(applicationContext, 0f)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                mTitlebar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_90_transparent))
                binding.llFilePlayVideoBottomMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.black_90_transparent))
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
                layoutParams.height = AppVariate.getScreenHeight()
                layoutParams.width = AppVariate.getScreenWidth()
                binding.svFilePlayVideoWindow.layoutParams = layoutParams
                relativeLayoutParamsPlayBar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                // The delayed hide checks state again when it runs, because the activity may have
                // been detached, the user may already have hidden the menu, or the device may be
                // back in portrait.
                Handler().postDelayed({
                    if (isViewAttached() && isMenuShow && Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation) {
                        showOrHideMenu(!isMenuShow)
                    }
                }, 2000)
            }
            else -> {}
        }
    }

    /**
     * Returns early when detached or when the state already matches, so the three views are only
     * touched on a real change and always together.
     */
    fun showOrHideMenu(isMenuShow: Boolean) {
        if (!isViewAttached()) {
            return
        }
        if (this.isMenuShow == isMenuShow) {
            return
        }
        this.isMenuShow = isMenuShow
        val visibility: Int = if (isMenuShow) View.VISIBLE else View.GONE
        mTitlebar.visibility = visibility
        binding.llFilePlayVideoBottomMenu.visibility = visibility
        binding.llFilePlayVideoSeekbar.visibility = visibility
    }

    override fun initActivityOrientation() {
        // Pads stay in user-controlled landscape; other devices leave the orientation unspecified.
        requestedOrientation = if(AppVariate.isPadMode) ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun initView(savedInstanceState: Bundle?) {
        intent?.let {
            mFilePath = it.getStringExtra("filePath")
            // A cId is taken only when the file exists on disk.
            mFilePath?.let { path -> File(path) }?.run {
                if (exists()) {
                    name.let {name ->
                        if (name.contains("_")) {
                            cId = name.split("_")[0]
                        }
                    }
                }
            }
            val title = it.getStringExtra("title").orEmpty()
            playViewHeight = ConvertUtils.dp2px(App.instances, 250f)
            // The return leaves initView, so title setup below runs only with a usable path and
            // height.
            if (mFilePath == null || playViewHeight == 0) {
                finish()
                return
            }
            setTitlebar(title)
            mTitlebar.bringToFront()
        }?: also {
            finish()
        }
    }

    /**
     * Re-applies colors, fullscreen flag and surface size for each configuration change that
     * reaches the activity.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setOrientation(newConfig.orientation)
    }

    override fun onDestroy() {
        if (!p.currentPc.isListening()) {
            p.switchAudio()
        }
        p.stopPlayerCore(p.currentPc)
        super.onDestroy()
    }

    override fun onPause() {
        LogUtil.i("play local video activity onPause isFinishing=$isFinishing")
        super.onPause()
        // A finishing activity stops the core outright, while a plain pause calls
        // pausePlayerCoreAndSetRePlay, and onRestart later calls judgeRePlayAndResumePlayerCore on
        // the same currentPc.
        if (isFinishing) {
            if (!p.currentPc.isListening()) {
                p.switchAudio()
            }
            QvPlayerCoreApi.stopPlayerCore(p.currentPc)
        } else {
            p.pausePlayerCoreAndSetRePlay(p.currentPc)
        }
    }

    override fun onRestart() {
        super.onRestart()
        p.judgeRePlayAndResumePlayerCore(p.currentPc)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back in landscape restarts the two-second auto-hide.
        setOrientation(resources.configuration.orientation)
    }

    override fun processLogic() {
        // Time updates are registered before the core is created and playback starts, so the first
        // updates are not missed.
        p.listenPlayTimeUpdate()
        p.initPlayerCore(binding.svFilePlayVideoWindow)
        p.startPlay(mFilePath)

    }

    override fun setListener() {
        binding.sbFilePlayVideoSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // While the user drags, a playing video is switched by switchPlay and each
                // position is stored; the actual seek happens once on release in
                // onStopTrackingTouch.
                if (fromUser && p != null) {
                    if (p.isPlaying) {
                        p.switchPlay()
                    }
                    p.setReSeekTime(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (p != null) {
                    p.reSeekTimePlay()
                }
            }
        })
        binding.rlFilePlayView.click {
            // Taps on the play area toggle the menu only in landscape; portrait keeps it shown.
            if(ScreenUtils.isLandscape(mContext)){
                showOrHideMenu(!isMenuShow)
            }
        }
        binding.ivFilePlayVideoCapture.click {
            p.snapshotSwitch(cId, object : CallBackListener<String>{
                override fun onResult(t: String) {}
            })
        }
        binding.ivFilePlayVideoPause.click {
            p.switchPlay()
        }
        binding.ivFilePlayVideoSound.click {
            p.switchAudio()
        }
        binding.ivFilePlayVideoVideoSign.click {
            p.switchPlay()
        }
        binding.ivFilePlayVideoBackOff.click {
            if (p.isPlaying) {
                // Steps back 15 seek bar units, only while playing; from progress 40 this asks for
                // 25, and the value is not clamped here, so progress 10 gives -5.
                p.setReSeekTime(binding.sbFilePlayVideoSeekbar.progress - 15)
                p.reSeekTimePlay()
            }
        }
        binding.ivFilePlayVideoGoForward.click {
            if (p.isPlaying) {
                p.setReSeekTime(binding.sbFilePlayVideoSeekbar.progress + 15)
                p.reSeekTimePlay()
            }
        }
    }

    override fun showAudioSwitchView(isListening: Boolean) {
        binding.ivFilePlayVideoSound.setImageResource(
            if (isListening) R.drawable.selector_playback_btn_sound
            else R.drawable.selector_playback_btn_sound_close
        )
    }

    override fun showPlayCompletedView() {
        showPlaySwitchView(false)
    }

    override fun showPlaySeekBarView(totalValue: Int, totalTime: String) {
        binding.tvFilePlayVideoTotalTime.text = totalTime
        // The bar maximum takes totalValue so that progress values from updatePlaySeekBarView use
        // the same units.
        binding.sbFilePlayVideoSeekbar.max = totalValue
    }

    override fun showPlaySwitchView(isPlaying: Boolean) {
        // The large center icon appears only while playback is stopped or paused.
        binding.ivFilePlayVideoVideoSign.visibility = if (isPlaying) View.GONE else View.VISIBLE
        binding.ivFilePlayVideoPause.setImageResource(
            if (isPlaying) R.drawable.playback_selector_btn_play
            else R.drawable.playback_selector_btn_pause
        )
    }

    override fun updatePlaySeekBarView(progress: Int, playTime: String) {
        binding.tvFilePlayVideoCurrentTime.text = playTime
        binding.sbFilePlayVideoSeekbar.progress = progress
    }

    override fun createPresenter(): PlayLocalVideoPresenterQv = PlayLocalVideoPresenterQv(PlayLocalVideoModelQv(), this)

    override fun getViewBinding(): FileActivityPlayLocalVideoBinding = FileActivityPlayLocalVideoBinding.inflate(layoutInflater)
}

/** Runs [block] on click, dropping clicks that come within [time] ms of the last accepted one. */
private inline fun <T : View> T.click(time: Long = 800, crossinline block: (T) -> Unit) {
    setOnClickListener {
        // The last accepted click time lives in the view's tag, so a view with no tag yet reads 0
        // and its first click always passes.
        val lastTime = getTag(CommonR.id.common_record_time) as? Long ?: 0L
        val currentTime = System.currentTimeMillis()
        val value = currentTime - lastTime
        // With the default 800ms, a click at 1500 after one accepted at 1000 gives 500 and is
        // dropped, while one at 1900 passes; dropped clicks leave the tag unchanged, and Checkable
        // views are never filtered.
        if (value <= time && this !is Checkable) {
            logD("click filter, time: $time, current: $currentTime, last: $lastTime, value: $value")
        } else {
            setTag(CommonR.id.common_record_time, currentTime)
            block(this)
        }
    }
}
