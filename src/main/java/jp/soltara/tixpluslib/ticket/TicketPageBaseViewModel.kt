package jp.soltara.tixpluslib.ticket

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.ApiCommonError
import jp.soltara.tixpluslib.api.dataclass.ApiLogoutError
import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.api.dataclass.ApiSuccess
import jp.soltara.tixpluslib.database.table.TicketType
import jp.soltara.tixpluslib.database.table.Tickets
import jp.soltara.tixpluslib.database.table.UserTickets
import jp.soltara.tixpluslib.ticket.list.TicketListViewModel.LoadType
import jp.soltara.tixpluslib.ticket.repository.TicketListLoadRepository
import kotlinx.coroutines.launch

/**
 * What the smart ticket and the ticket page share: one order's tickets from the database, the
 * footer's buttons as events for the page, and the calls that stamp, mirror, return, lock for
 * the vaccination check and cancel a send.
 */
abstract class TicketPageBaseViewModel : BaseViewModel() {

    /** A send-cancel button: the ticket, the dialog's tag (a blur_button_* string) and what the cancel call needs. */
    class BlurButtonInfo(
        val position: Int, @StringRes val tag: Int, val tkids: IntArray, val tguardId: String,
        val cid: Int, val precedeId: Int, val orderNo: String,
    )

    /** One of the order's tickets as a row or page shows it; stampable: the staff may stamp it here. */
    class TicketItem(val position: Int, val tickets: Tickets, val userTickets: UserTickets, val date: String,
                     val stampable: Boolean) {
        val isStamped get() = userTickets.stamp_status == 1
        /** the seat, or the ticket's number while no seat is assigned */
        val seat get() = userTickets.seat_name.ifEmpty { "No. " + userTickets.branch_no }
        /** 1: being sent (the cancel button shows), 2: sent */
        val sendStatus get() = userTickets.vp_status
    }

    val onSendButton = MutableLiveData<Event<String>>()
    val onTicketSendCancelButtonClick = MutableLiveData<Event<BlurButtonInfo>>()
    val onTicketSendCanceled = MutableLiveData<Event<Int>>()
    val onCancelButton = MutableLiveData<Event<String>>()
    val onReturnButton = MutableLiveData<Event<String>>()
    val onDistributionReturned = MutableLiveData<Event<String>>()
    val onReturnCloakButton = MutableLiveData<Event<String>>()
    val onPrivilegeButton = MutableLiveData<Event<String>>()
    val onConsumeButton = MutableLiveData<Event<String>>()
    val onConcertDetailsButton = MutableLiveData<Event<String>>()
    val onVaccinateNotRegister = MutableLiveData<Event<String>>()
    val onBackInfoButton = MutableLiveData<Event<String>>()
    val onEnterRedisplayButton = MutableLiveData<Event<String>>()
    /** concert, date, seat and order number for the companions' message */
    val onContactCompanion = MutableLiveData<Event<List<String>>>()
    val onMirrorButton = MutableLiveData<Event<Int>>()
    /** 0: the ticket is locked (open the unlock screen), 1: unlocked (ask to lock it again) */
    val onVaccineButton = MutableLiveData<Event<Int>>()
    /** the certificate image and the ticket's seat */
    val onVaccineGreenButton = MutableLiveData<Event<List<String?>>>()
    /** latitude, longitude of the venue */
    val onMapIcon = MutableLiveData<Event<List<String?>>>()

    lateinit var mTickets: Tickets
    val mTicketInfo: Tickets get() = mTickets
    var mCid = 0
    var mUserTickets: List<UserTickets> = listOf()
    protected var orderNo = ""

    /** Whether the entry screen was shown (or turned down): the footer then offers it again. */
    protected var isEntryOpened = false

    /** What the page shows of the order; the footer rebinds when it changes. */
    protected abstract val ticketViews: LiveData<*>

    /** Publishes mTickets and mUserTickets to the page. */
    protected abstract fun publish()

    protected fun load(orderNo: String) {
        this.orderNo = orderNo
        mCid = ticketCommonRepository.getCidByOrderNo(orderNo)
        updateTicketViews()
    }

    /**
     * Reads the order again and shows it; the first time also asks the server whether the holders
     * registered their vaccination, where the concert needs it.
     */
    open fun updateTicketViews(isFirst: Boolean = false) {
        mTickets = mTicketsUpdate(mCid)
        mUserTickets = mUserTicketsUpdate(orderNo)
        publish()
        if (!isFirst) return
        if (!checkRequiredVaccineConcert(mCid)) {
            onFirstDisplay(false)
            return
        }
        call({ ticketCommonRepository.updateVaccineStatus(mUserTickets.map { it.user_ticket_id }) }) {
            updateTicketViews()
            onFirstDisplay(usable().any { it.vaccine_status != 1 })
        }
    }

    protected open fun onFirstDisplay(vaccinateNotRegistered: Boolean) {
        if (vaccinateNotRegistered) onVaccinateNotRegister.value = Event("vaccinateNotRegister")
    }

    fun mTicketsUpdate(cid: Int): Tickets = ticketCommonRepository.getSelectTicketsAll(cid)

    protected fun item(position: Int, userTickets: UserTickets) = TicketItem(position, mTickets, userTickets,
        SimpleDateFormat("yyyy/MM/dd (EEE) HH:mm", Locale.getDefault()).format(Date(mTickets.concert_date)),
        mTickets.stamp_type == TicketType.STAMP.value && withinStampTerm(mTickets) && userTickets.vp_status == 0
                && userTickets.stamp_status == 0)

    /** Runs a ticket API call; an error or a logout goes to the page's dialogs. */
    protected fun call(request: suspend () -> ApiResult, onSuccess: () -> Unit) {
        viewModelScope.launch {
            when (val result = request()) {
                is ApiSuccess -> onSuccess()
                is ApiCommonError -> onError.value = Event(result)
                is ApiLogoutError -> onLogout.value = Event(result)
            }
        }
    }

    fun changeWarningMessageStatus(tickets: Tickets, showed: Boolean) =
        ticketCommonRepository.changeWarningMessageStatus(tickets.cid, if (showed) 1 else 0)

    /** The warning as stored ("\n" or <br> for a new line) to show. */
    fun formatTextForNewLine(text: String) = text.replace("\\n", "\n").replace(Regex("<br\\s*/?>"), "\n")

    fun withinStampTerm(tickets: Tickets) =
        System.currentTimeMillis() >= tickets.stamp_start_date && System.currentTimeMillis() < tickets.stamp_end_date

    /** The order's tickets still held (not being sent or sent). */
    protected fun usable(orderNo: String = this.orderNo) = mUserTicketsUpdate(orderNo).filter { it.vp_status == 0 }

    /** Branch numbers of the tickets that can be shown at the gate. */
    fun canDisplay(orderNo: String): List<Int>? = usable(orderNo).map { it.branch_no }

    /** Branch numbers of the tickets not stamped yet. */
    fun canStamp(orderNo: String): List<Int>? = usable(orderNo).filter { it.stamp_status == 0 }.map { it.branch_no }

    /** Branch numbers of the tickets locked until their vaccination check; null when the concert needs none. */
    fun canUnlock(orderNo: String): List<Int>? =
        if (!checkRequiredVaccineConcert(ticketCommonRepository.getCidByOrderNo(orderNo))) null
        else usable(orderNo).filter { it.vaccine_check == 0 }.map { it.branch_no }

    fun getConsumedPasscode(tickets: Tickets): String? = tickets.consumed_passcode

    fun getStampCancelPasscode(tickets: Tickets): String? = tickets.stamp_cancel_passcode

    val mirrorPasscode: String? get() = mTickets.mirror_passcode

    /** The staff's mirror check of the ticket at position (its passcode was checked on the page). */
    fun changeMirrorStatus(position: Int, passcode: String?) {
        call({ ticketCommonRepository.mirror(mUserTickets[position].user_ticket_id) }) { updateTicketViews() }
    }

    protected fun consume(userTickets: List<UserTickets>, status: Int, method: String) {
        call({ ticketCommonRepository.consume(userTickets.map { it.user_ticket_id }, status, method) }) { updateTicketViews() }
    }

    protected fun returnTickets(userTickets: List<UserTickets>) {
        call({ ticketCommonRepository.returnTickets(userTickets.map { it.user_ticket_id }) }) {
            onDistributionReturned.value = Event("returnDistributionSuccess")
        }
    }

    /** Locks the tickets again until their vaccination check. */
    protected fun lock(userTickets: List<UserTickets>) {
        userTickets.forEach { ticketCommonRepository.changeVaccineCheckStatus(it.user_ticket_id, 0) }
        updateTicketViews()
    }

    /** The cancel button over a ticket being sent: the tickets sent with it are cancelled together. */
    fun onSendCancelClick(position: Int) {
        val sent = mUserTickets[position]
        val tag = when (sent.send_type) {
            1 -> R.string.blur_button_trading_cancel
            2 -> R.string.blur_button_shared_cancel
            else -> R.string.blur_button_distribution_cancel
        }
        val tkids = mUserTickets.filter { it.vp_status == 1 && it.tguard_id == sent.tguard_id }.map { it.user_ticket_id }
        onTicketSendCancelButtonClick.value = Event(BlurButtonInfo(position, tag, tkids.toIntArray(),
            sent.tguard_id ?: "", sent.cid, sent.precede_id, sent.order_no))
    }

    fun onTicketSendCancelButtonPositive(info: BlurButtonInfo) {
        call({ ticketCommonRepository.cancelSend(info.tkids.toList(), info.tguardId, info.cid, info.precedeId, info.orderNo) }) {
            updateTicketViews()
            onTicketSendCanceled.value = Event(when (info.tag) {
                R.string.blur_button_trading_cancel -> R.string.blur_trading_canceled
                R.string.blur_button_shared_cancel -> R.string.blur_shared_canceled
                else -> R.string.blur_distribution_canceled
            })
        }
    }

    /** Tickets a send sheet sent: how they are being sent comes with the order from the server. */
    fun <E> onSent(tickets: List<E>) {
        if (tickets.isEmpty()) return
        call({ TicketListLoadRepository().refreshTicketList(LoadType.FUTURE, false) }) { updateTicketViews() }
    }

    /** The buttons under the ticket at position (the smart ticket: under the order). */
    inner class Footer(val position: Int) {
        private val ticket get() = mUserTickets.getOrNull(position)
        private val held get() = ticket?.vp_status == 0

        /** Changes with what the page shows; the footer's binding reads the buttons again then. */
        val updates: LiveData<*> get() = ticketViews
        val consume get() = held && withinStampTerm(mTickets) && !(if (ticket!!.stamp_status == 1)
            getStampCancelPasscode(mTickets) else getConsumedPasscode(mTickets)).isNullOrEmpty()
        val mirror get() = held && ticket!!.mirror_status == 0 && !mirrorPasscode.isNullOrEmpty()
        val privilege get() = mTickets.mst_concert_id != 0
        val concertDetails get() = !mTickets.win_ticket_detail_sp_content.isNullOrEmpty()
        val map get() = !mTickets.venue_lat.isNullOrEmpty() && !mTickets.venue_lng.isNullOrEmpty()
        val companion get() = held
        val returnTicket get() = held && ticket!!.received == 1 && ticket!!.stamp_status == 0
        val send get() = held && ticket!!.received == 0 && ticket!!.stamp_status == 0
        val trade get() = send
        val vaccine get() = held && checkRequiredVaccineConcert(mCid)
        val certificate get() = vaccine && ticket!!.vaccine_status == 1 && !ticket!!.vaccine_cert_url.isNullOrEmpty()
        val backInfo get() = mTickets.stamp_type == TicketType.SMART.value
        val entry get() = isEntryOpened && withinStampTerm(mTickets) && !canStamp(orderNo).isNullOrEmpty()
                && (mTickets.stamp_type == TicketType.STAMP.value || mTickets.stamp_type == TicketType.QR.value)

        fun onConsume() { onConsumeButton.value = Event("consume") }
        fun onMirror() { onMirrorButton.value = Event(position) }
        fun onPrivilege() { onPrivilegeButton.value = Event("privilege") }
        fun onConcertDetails() { onConcertDetailsButton.value = Event("concertDetails") }
        fun onMap() { onMapIcon.value = Event(listOf(mTickets.venue_lat, mTickets.venue_lng)) }
        fun onCompanion() {
            val item = item(position, ticket!!)
            onContactCompanion.value = Event(listOf(mTickets.concert_name ?: "", item.date, item.seat, orderNo))
        }
        fun onReturn() { onReturnButton.value = Event("returnButtonClick") }
        fun onSend() { onSendButton.value = Event(context.getString(R.string.ticket_distribution_url)) }
        fun onTrade() { onSendButton.value = Event(context.getString(R.string.ticket_trade_url)) }
        fun onVaccine() {
            val locked = if (backInfo) usable().any { it.vaccine_check == 0 } else ticket!!.vaccine_check == 0
            if (getVaccineStatus(ticket!!.user_ticket_id) != 1) onVaccinateNotRegister.value = Event("vaccinateNotRegister")
            else onVaccineButton.value = Event(if (locked) 0 else 1)
        }
        fun onCertificate() { onVaccineGreenButton.value = Event(listOf(ticket!!.vaccine_cert_url, ticket!!.seat_name)) }
        fun onBackInfo() { onBackInfoButton.value = Event("backInfo") }
        fun onEntry() { onEnterRedisplayButton.value = Event("enterRedisplay") }
    }
}
