package jp.soltara.tixpluslib.ticket.stamp

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import jp.soltara.tixpluslib.ticket.vaccine.VaccineUnlockViewModel

/**
 * The area the venue staff press their stamp on. A press with at least the stamp's touch points
 * (setStamp) stamps once: the stamp image (setStampImageSetting) shows, a vaccine unlock row
 * records its check (setViewModel, setPosition), and the listener hears of it.
 */
open class BaseStampView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    interface StampedListener {
        fun setStampVisibility(visibility: Boolean)
        fun setStampImage(isStamped: Boolean)
        fun onStamped(isStamped: Boolean)
    }

    private var stampImage: ImageView? = null
    private var listener: StampedListener? = null
    private var touchCount = 1
    private var viewModel: VaccineUnlockViewModel? = null
    private var position = 0
    private var stamped = false
    /** The ticket (user_ticket_id) this area stamps. */
    private var tkid = 0

    fun setStampImageSetting(imageView: ImageView) {
        stampImage = imageView
    }

    fun setStampedListener(stampedListener: StampedListener) {
        listener = stampedListener
    }

    /** A new ticket to stamp, with the stamp's touch points. */
    fun setStamp(stampTouchCount: Int) {
        touchCount = stampTouchCount
        stamped = false
    }

    fun setViewModel(vaccineUnlockViewModel: VaccineUnlockViewModel) {
        viewModel = vaccineUnlockViewModel
    }

    fun setTkid(userTicketId: Int) {
        tkid = userTicketId
    }

    fun setPosition(rowPosition: Int) {
        position = rowPosition
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val press = event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN
        if (press && !stamped && isEnabled && event.pointerCount >= touchCount) {
            stamped = true
            stampImage?.visibility = VISIBLE
            viewModel?.changeDisplayByVaccineUnlock(position, true)
            listener?.setStampVisibility(true)
            listener?.setStampImage(true)
            listener?.onStamped(true)
        }
        return isEnabled
    }
}
