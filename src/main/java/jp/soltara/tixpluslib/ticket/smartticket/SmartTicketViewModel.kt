package jp.soltara.tixpluslib.ticket.smartticket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.soltara.tixpluslib.ticket.TicketPageBaseViewModel

/**
 * The smart ticket: the order as one list (its header, then a row per ticket, a ticket being sent
 * under its cancel cover) with one footer; the gate pass and the passcode stamp the whole order.
 */
class SmartTicketViewModel : TicketPageBaseViewModel() {

    /** The list's head: the concert, its date and the order. */
    class HeaderCell(val concertName: String?, val date: String, val orderNo: String, val count: Int)

    private val _smartTicketList = MutableLiveData<List<Any>>(listOf())
    /** HeaderCell, then a TicketItem per ticket */
    val smartTicketList: LiveData<List<Any>> = _smartTicketList
    override val ticketViews: LiveData<*> get() = smartTicketList

    val isCanDisplayTickets: Boolean get() = !canDisplay(orderNo).isNullOrEmpty()

    /** Whether the order's held tickets were stamped (the passcode then cancels the stamp). */
    val isStamped: Boolean get() = usable().any { it.stamp_status == 1 }

    fun setSmartTicketListItem(orderNo: String) = load(orderNo)

    override fun publish() {
        val items = mUserTickets.mapIndexed { position, userTickets -> item(position, userTickets) }
        _smartTicketList.value = listOf(HeaderCell(mTickets.concert_name, items.firstOrNull()?.date ?: "", orderNo,
            mUserTickets.size)) + items
    }

    fun setFooterVisibility() = Footer(mUserTickets.indexOfFirst { it.vp_status == 0 }.coerceAtLeast(0))

    /** Gives the order's received tickets back to their sender. */
    fun onExecuteReturn() = returnTickets(usable().filter { it.received == 1 })

    fun changeDisplayForVaccineStatus() = lock(usable())

    fun onManualStamp() = consume(usable().filter { it.stamp_status == 0 }, 1, "passcode")

    fun onCancelStamp() = consume(usable().filter { it.stamp_status == 1 }, 0, "passcode")
}
