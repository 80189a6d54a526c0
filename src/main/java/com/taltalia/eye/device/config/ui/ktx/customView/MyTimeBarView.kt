/*
 * Draws a one-day timeline: a background strip with colored bars for time ranges given in seconds,
 * evenly spaced tick marks, and centered text on top. Callers fill rangeList with one list of
 * (start, end) second pairs per row and then call refresh. refresh, onMeasure and onSizeChanged
 * all run initData, which turns those ranges into rectangles in drawMap for the current size.
 * onDraw paints only what drawMap holds, in the order background, bars, ticks, text.
 */
package com.taltalia.eye.device.config.ui.ktx.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.taltalia.eye.device.config.R
import kotlin.properties.Delegates

class MyTimeBarView(context: Context, set: AttributeSet? = null) : View(context, set) {

	companion object {
		/**
		 * Dividing a second offset by this gives its fraction of the bar's width.
		 */
		const val daySeconds = 86400
	}

	private var mHeight = 0
	private var mWidth = 0

	private var color1: Int by Delegates.notNull()
	private var color2: Int by Delegates.notNull()
	private var color3: Int by Delegates.notNull()

	private var scaleColor: Int by Delegates.notNull()

	private var textColor: Int by Delegates.notNull()

	private var bgColor: Int by Delegates.notNull()

	private var margin: Float by Delegates.notNull()

	private var mTextSize: Float by Delegates.notNull()

	/**
	 * Lazy, so it captures the colors init has already read; row i uses colorList[i - 1].
	 */
	private val colorList by lazy { mutableListOf(color1, color2, color3) }

	/**
	 * Holds each row's rectangles paired with that row's paint; initData clears and rebuilds it.
	 */
	private val drawMap = HashMap<List<RectF>, Paint>()

	/**
	 * Holds one inner list per row; each pair is start and end seconds within the day.
	 */
	val rangeList = ArrayList<ArrayList<Pair<Long, Long>>>()

	init {
		val arr = context.obtainStyledAttributes(set, R.styleable.MyTimeBarView)
		color1 = arr.getColor(R.styleable.MyTimeBarView_MyTimeBarView_color_1, Color.BLACK)
		color2 = arr.getColor(R.styleable.MyTimeBarView_MyTimeBarView_color_2, Color.BLACK)
		color3 = arr.getColor(R.styleable.MyTimeBarView_MyTimeBarView_color_3, Color.BLACK)

		scaleColor = arr.getColor(R.styleable.MyTimeBarView_MyTimeBarView_scaleColor, Color.BLACK)

		textColor = arr.getColor(R.styleable.MyTimeBarView_MyTimeBarView_mTextColor, Color.BLACK)

		bgColor = arr.getColor(R.styleable.MyTimeBarView_MyTimeBarView_bgColor, Color.BLACK)

		margin = arr.getDimension(R.styleable.MyTimeBarView_MyTimeBarView_margin, 30F)

		mTextSize = arr.getDimension(R.styleable.MyTimeBarView_MyTimeBarView_mTextSize, 30F)

		arr.recycle()
	}

	private val textPaint by lazy {
		Paint().apply {
			this.color = textColor
			this.textSize = mTextSize
			this.textAlign = Paint.Align.CENTER
			this.isAntiAlias = true
		}
	}

	private val bgPaint by lazy {
		Paint().apply { this.color = bgColor }
	}

	private fun drawBg(canvas: Canvas) {
		canvas.drawRect(RectF(margin, 0F, mWidth - margin, mHeight.toFloat()), bgPaint)
	}

	private fun drawContent(canvas: Canvas) {
		for ((key, value) in this.drawMap) {
			key.forEach {
				canvas.drawRect(it, value)
			}
		}
	}

	var blocks = 12

	var scaleHeight = 0.15f

	var strokeWidth = 3f

	private fun drawScale(canvas: Canvas) {
		val width: Float = mWidth * 1f - margin * 2
		val block = width / blocks
		// Draws blocks - 1 inner ticks and none at the edges; e.g. content width 940 with 12
		// blocks puts ticks about 78.3 apart.
		for (i in 1 until blocks) {
			val padding = block * i
			canvas.drawLine(padding + margin, 0f, padding + margin, mHeight * scaleHeight, scalePaint)
		}
	}

	private val scalePaint by lazy {
		Paint().apply {
			this.color = scaleColor
			// Copied when the paint is first used, so later changes to strokeWidth don't reach it.
			this.strokeWidth = this@MyTimeBarView.strokeWidth
		}
	}

	var text = "星期日"

	private fun drawText(canvas: Canvas) {
		val f = textPaint.fontMetrics
		// Moves the baseline so the middle of the font's top-to-bottom box sits at mHeight / 2.
		val baseline = (f.bottom - f.top) / 2 - f.bottom + mHeight / 2f
		canvas.drawText(text, mWidth * 1f / 2, baseline, textPaint)
	}

	private fun initData() {
		// An empty rangeList leaves drawMap as it was, so earlier bars stay drawn.
		if (rangeList.size == 0) {
			return
		}

		drawMap.clear()
		// Splits the height evenly between rows; e.g. height 90 with 3 rows gives bands 0–30,
		// 30–60, 60–90.
		val rowHeight = mHeight * 1f / rangeList.size
		val content = mWidth - margin * 2
		for (i in 1..rangeList.size) {
			val list = ArrayList<RectF>()
			rangeList[i - 1].forEach {
				// Example: width 1000 and margin 30 give content 940; 43200 s maps to 43200 * 940
				// / 86400 + 30 = 500.
				val left = it.first.toFloat() * content / daySeconds + margin
				val right = it.second.toFloat() * content / daySeconds + margin
				val top = (i - 1) * rowHeight
				val bottom = i * rowHeight
				val newRangeF = RectF(left, top, right, bottom)
				list.add(newRangeF)
			}
			drawMap[list] = Paint().apply {
				this.color = colorList[i - 1]
			}
		}
	}

	override fun onDraw(canvas: Canvas) {

		// Nothing is drawn until a width and height are known.
		if (mWidth == 0 || mHeight == 0) return
		drawBg(canvas)

		drawContent(canvas)

		drawScale(canvas)

		drawText(canvas)
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		mWidth = MeasureSpec.getSize(widthMeasureSpec)
		mHeight = MeasureSpec.getSize(heightMeasureSpec)
		initData()
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		mWidth = w
		mHeight = h
		initData()
	}

	fun refresh() {
		initData()
		invalidate()
	}

}
