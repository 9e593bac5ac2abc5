package jp.soltara.tixpluslib.ticket

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.max

/**
 * A ticket page's layout (one child) that goes back when swiped to the right from its left
 * edge: the page follows the finger, and letting go past a quarter of the width runs the
 * swipe-back action. Swipes starting elsewhere stay with the page (e.g. its pager).
 */
class SwipeBackLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var onSwipeBack: (() -> Unit)? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val edge = 24 * resources.displayMetrics.density
    private var downX = 0f
    private var downY = 0f

    fun setOnSwipeBack(listener: () -> Unit) {
        onSwipeBack = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
        }
        val dx = ev.x - downX
        return ev.actionMasked == MotionEvent.ACTION_MOVE && downX <= edge && dx > touchSlop && dx > 2 * abs(ev.y - downY)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val page = getChildAt(0)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> page?.translationX = max(0f, event.x - downX)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                page?.translationX = 0f
                if (event.actionMasked == MotionEvent.ACTION_UP && event.x - downX > width / 4f) onSwipeBack?.invoke()
            }
        }
        return downX <= edge
    }
}
