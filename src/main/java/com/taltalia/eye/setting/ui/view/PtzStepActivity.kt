/*
 * Lets the user pick a pan-tilt step from 1 to 8 in a list and saves the choice in SpUtil's
 * cloudStep. processLogic fills ptzStepList and marks the saved value as chosen through
 * PtzStepAdapter's shared choice position. setListener hands that same list instance to the
 * adapter, so both methods work on one ArrayList. A click on a different row saves that row's
 * value, returns RESULT_OK and closes the screen.
 */
package com.taltalia.eye.setting.ui.view

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityPtzStepBinding
import com.taltalia.eye.setting.ui.adapter.PtzStepAdapter

class PtzStepActivity : TitlebarBaseActivity<SettingActivityPtzStepBinding, IPresenter>() {
    private val ptzStepList = ArrayList<Int>()
    private var ptzStepAdapter: PtzStepAdapter? = null

    companion object {
        /**
         * Both bounds are inclusive, which gives eight rows.
         */
        private const val PTZ_MAX_STEP = 8
        private const val PTZ_MIN_STEP = 1
    }

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun initView(savedInstanceState: Bundle?) = setTitlebar(getString(R.string.CLOUD_STEP))

    override fun setListener() {
        binding.run {
            configRvPtzStep.setHasFixedSize(true)
            configRvPtzStep.layoutManager = LinearLayoutManager(this@PtzStepActivity)
            ptzStepAdapter = PtzStepAdapter(ptzStepList)
            // Tapping the row that is already chosen does nothing, so the screen stays open.
            ptzStepAdapter?.setOnItemClickListener { _, _, position ->
                if (position != PtzStepAdapter.getChoicePos() ) {
                    PtzStepAdapter.setChoicePos(position)
                    ptzStepAdapter!!.notifyDataSetChanged()
                    // If getItem yields null, nothing is saved, but the result is still set and
                    // the screen closes.
                    ptzStepAdapter!!.getItem(position)?.let {
                        SpUtil.getInstance().cloudStep = it
                        ToastUtils.showS(R.string.ptz_save)
                    }
                    setResult(RESULT_OK)
                    finish()
                }
            }
            configRvPtzStep.adapter = ptzStepAdapter
        }

    }

    override fun processLogic() {
        ptzStepList.clear()
        val cloudStep = SpUtil.getInstance().cloudStep
        for (i in PTZ_MIN_STEP until PTZ_MAX_STEP + 1) {
            // The index is the list size before the add, so a saved step of 3 marks position 2. A
            // saved value outside 1 to 8 leaves the choice position as it was.
            if (cloudStep == i) PtzStepAdapter.setChoicePos(ptzStepList.size)
            ptzStepList.add(i)
        }
        ptzStepAdapter?.notifyDataSetChanged()
    }

    override fun getViewBinding() = SettingActivityPtzStepBinding.inflate(layoutInflater)
}
