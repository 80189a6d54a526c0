/*
 * Shows a titled single-choice list passed in through intent extras and returns the tapped index
 * to the caller. processLogic reads the title, the string array and the current index, then builds
 * an Adapter whose click lambda puts the index under INTENT_RET_CHOOSE, sets RESULT_OK and
 * finishes. Adapter marks the row whose position equals current with the checked icon. Without the
 * items extra the activity finishes without setting a result.
 */
package com.taltalia.core.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.core.R
import com.taltalia.core.databinding.ActivityPublicChooseBinding
import com.taltalia.core.databinding.ItemChooseBinding
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.qvlib.util.LogUtil

import java.util.Arrays

class PublicChooseActivity : TitlebarBaseActivity<ActivityPublicChooseBinding, IPresenter>() {

    companion object {
        /**
         * Value Type -> String
         */
        const val INTENT_TITLE = "intent_title"

        /**
         * Value Type -> StringArray
         */
        const val INTENT_ITEMS = "intent_items"

        /**
         * Value Type -> int
         */
        const val INTENT_CURRENT_CHOOSE = "intent_current_choose"

        /**
         * Return Value Type -> int
         */
        const val INTENT_RET_CHOOSE = "intent_ret_choose"

    }

    override fun getViewBinding(): ActivityPublicChooseBinding {
        return ActivityPublicChooseBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): IPresenter {
        // A do-nothing presenter, since the list needs no presenter logic.
        return object : IPresenter {
            override fun onStart() {
            }

            override fun onDestroy() {
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun processLogic() {
        super.processLogic()
        val title = intent.getStringExtra(INTENT_TITLE)
        setTitlebar(title ?: "")

        val items = intent.getStringArrayExtra(INTENT_ITEMS)
        if(items == null) {
            finish()
            return
        }
        // Defaults to 0, so the first row shows as checked when the caller passes no current
        // index; a value outside the array leaves every row unchecked.
        val current = intent.getIntExtra(INTENT_CURRENT_CHOOSE, 0)

        LogUtil.i("title: $title")
        LogUtil.i("items: ${Arrays.toString(items)}")
        LogUtil.i("current: $current")
        // Example: items [A, B, C] with current 1 shows B checked; tapping C returns 2 in
        // INTENT_RET_CHOOSE.
        val adapter = Adapter(items, current) {
            val intent = Intent()
            intent.putExtra(INTENT_RET_CHOOSE, it)
            setResult(RESULT_OK, intent)
            finish()
        }
        binding.rvList.adapter = adapter
        binding.rvList.layoutManager = LinearLayoutManager(mContext)
    }

    class Adapter constructor(
        private val items: Array<String>,
        private val current: Int,
        private val onItemClickListener: (index: Int) -> Unit,
    ) : RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.ovItem.setName(items[position])
            // Compares against the adapter position, so current must be a zero-based index into
            // items.
            holder.binding.ovItem.setEndIcon(
                    if (position == current) { R.drawable.btn_checkbox_pre } else R.drawable.btn_checkbox_n
            )
            // The listener is reassigned on every bind, so a recycled holder reports its new
            // position rather than the one it was first bound to.
            holder.binding.ovItem.setOnClickListener {
                onItemClickListener(position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ItemChooseBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    data class ViewHolder constructor(val binding: ItemChooseBinding) :
        RecyclerView.ViewHolder(binding.root)

}
