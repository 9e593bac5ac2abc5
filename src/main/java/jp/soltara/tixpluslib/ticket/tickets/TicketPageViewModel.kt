package jp.soltara.tixpluslib.ticket.tickets

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.soltara.tixpluslib.ticket.Event
import jp.soltara.tixpluslib.ticket.TicketPageBaseViewModel

/**
 * The ticket page: a page per ticket of the order, each with its own footer; the staff stamp,
 * mirror-check or unlock the ticket on its page.
 */
class TicketPageViewModel : TicketPageBaseViewModel() {

    private val _tickets = MutableLiveData<List<TicketItem>>(listOf())
    val tickets: LiveData<List<TicketItem>> = _tickets
    override val ticketViews: LiveData<*> get() = tickets

    val onFacePicMessage = MutableLiveData<Event<String>>()

    /** Whether the vaccination registration dialog follows the face photo notice. */
    var isShowVaccinateDialog = false

    fun generateList(orderNo: String) = load(orderNo)

    override fun publish() {
        _tickets.value = mUserTickets.mapIndexed { position, userTickets -> item(position, userTickets) }
    }

    /** The face photo notice comes first (when the ticket has one and it is stored), then the vaccination dialog. */
    override fun onFirstDisplay(vaccinateNotRegistered: Boolean) {
        isShowVaccinateDialog = vaccinateNotRegistered
        if (mTickets.face_pic_flg == 1 && !preferences.getString("emtg_key_face_pic_message", null).isNullOrEmpty()) {
            onFacePicMessage.value = Event("facePic")
        } else {
            super.onFirstDisplay(vaccinateNotRegistered)
        }
    }

    fun getFooterItem(position: Int) = Footer(position)

    fun getDisplayWidth(context: Context) = context.resources.displayMetrics.widthPixels

    fun isStamped(userTicketId: Int) = mUserTickets.any { it.user_ticket_id == userTicketId && it.stamp_status == 1 }

    fun onExecuteReturn(position: Int) = returnTickets(listOf(mUserTickets[position]))

    fun changeDisplayForVaccineStatus(position: Int) = lock(listOf(mUserTickets[position]))

    /** The entry screen was shown or turned down: the footer offers it again. */
    fun changeOpenedDisplayStatus() {
        isEntryOpened = true
    }

    /** Stamps (isConsume and isStamped) or unstamps the ticket at position. */
    fun changeConsumptionStatus(position: Int, isConsume: Boolean, isStamped: Boolean) =
        consume(listOf(mUserTickets[position]), if (isConsume && isStamped) 1 else 0, if (isConsume) "stamp" else "passcode")
}
