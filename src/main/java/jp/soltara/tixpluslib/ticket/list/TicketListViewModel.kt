/*
 * Builds the future and past ticket lists shown on screen from locally stored tours and order
 * numbers, and keeps that local data in step with the server. generateList is the entry point: it
 * draws the cached future list at once, then either runs the today-only seat and receive path or
 * checks kana registration and unopened tickets, receives a distribution or share code and
 * refreshes both lists. displayTicketList rebuilds the two raw lists tour by tour, adding one main
 * cell, its sub cells and optional new-collection cells, and publishes a copy after each addition.
 * Refresh completion is signalled through the shared mStatus LiveData, and logout or error results
 * go to onLogout and onError.
 */
package jp.soltara.tixpluslib.ticket.list

import android.net.Uri
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.ApiCommonError
import jp.soltara.tixpluslib.api.dataclass.ApiLogoutError
import jp.soltara.tixpluslib.api.dataclass.ApiOtherStatus
import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.api.dataclass.ApiSuccess
import jp.soltara.tixpluslib.api.service.CheckEntTimeApi
import jp.soltara.tixpluslib.database.model.TicketListDao
import jp.soltara.tixpluslib.database.table.TicketType
import jp.soltara.tixpluslib.helper.SoltaraHelper
import jp.soltara.tixpluslib.ticket.BaseViewModel
import jp.soltara.tixpluslib.ticket.Event
import jp.soltara.tixpluslib.ticket.repository.DelayStampsRepository
import jp.soltara.tixpluslib.ticket.repository.TicketListLoadRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Each set*Cell method appends to a raw list and then publishes a fresh ArrayList copy, so
 * observers never hold the list that is still being appended to.
 */
class TicketListViewModel : BaseViewModel() {

    val ticketListRepository = TicketListLoadRepository()
    private val delayStampsRepository = DelayStampsRepository()
    /**
     * These lists are replaced, not cleared, by displayTicketList and initTicketListRaw.
     */
    private var mFutureListRaw: MutableList<TicketListViewItem> = ArrayList()
    private var mPastListRaw: MutableList<TicketListViewItem> = ArrayList()
    private val mFutureList = MutableLiveData<List<TicketListViewItem>>(listOf())
    private val mPastList = MutableLiveData<List<TicketListViewItem>>(listOf())
    /**
     * distinctUntilChanged compares with equals, so posting a copy with the same contents does not
     * notify observers again.
     */
    val futureList: LiveData<List<TicketListViewItem>> = Transformations.distinctUntilChanged(mFutureList)
    val pastList: LiveData<List<TicketListViewItem>> = Transformations.distinctUntilChanged(mPastList)
    /**
     * Set by displayTicketList to today's tour ids for FUTURE and to an empty list for PAST; it
     * stays null until the first display.
     */
    private var mTodayTourId: List<Int>? = null
    val onTransition: MutableLiveData<Event<HashMap<String, String>>> = MutableLiveData()
    val onCollection: MutableLiveData<Event<Array<String>>> = MutableLiveData()
    /**
     * Filled by requestCheckUnopenedTickets on success; openTickets does nothing while it is null.
     */
    private var mUnopenedTkids: List<String>? = null
    val onReceiveTickets: MutableLiveData<Event<String>> = MutableLiveData()
    val onOpenTickets: MutableLiveData<Event<String>> = MutableLiveData()
    val onKanaNameRegister: MutableLiveData<Event<String>> = MutableLiveData()
    /**
     * Overwritten by setTicketListCellHeight each time a main cell is added.
     */
    private var mCellHeight = 0
    var emptyTicketFlg = MutableLiveData(true)
    var progressFlg: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * type is the index into mStatus. FIRST_LOAD has no index, so getTicketList splits it into
     * FUTURE and PAST before indexing.
     */
    enum class LoadType(val type: Int?) {
        FIRST_LOAD(null), FUTURE(0), PAST(1);

        companion object {
            /**
             * first throws NoSuchElementException for any value other than null, 0 or 1.
             */
            fun parse(value: Int?) = values().first { it.type == value }
        }
    }

    /**
     * Two lookups: the order number gives the cid, and the cid gives the face type.
     */
    private fun getTicketFaceType(orderNo: String): Int {
        val cid = ticketListRepository.getCidByOrderNo(orderNo)
        return ticketListRepository.getTicketFaceType(cid)
    }

    /**
     * Uses postValue, so it can be called from a background coroutine, as openTickets does.
     */
    fun initTicketListRaw() {
        mFutureListRaw = mutableListOf()
        mPastListRaw = mutableListOf()
        mFutureList.postValue(ArrayList(mFutureListRaw))
        mPastList.postValue(ArrayList(mPastListRaw))
        emptyTicketFlg.postValue(true)
    }

    /**
     * Runs on IO. Seats are updated first, then any distribution or share code is received. A null
     * result, meaning the url had no code, only clears the progress flag and does not reload. A
     * logout result stops here, while an error or any other result reloads both lists.
     */
    private fun generateTodayList(
        url: String?, todayTicketIds: List<Int>, reload: Boolean
    ) = viewModelScope.launch(Dispatchers.IO) {
        updateTodayUserTicketSeats(todayTicketIds)
        when (val result = receiveTicketFromDistributionOrShare(url)) {
            null -> progressFlg.postValue(false)
            is ApiLogoutError -> onLogout.postValue(Event(result))
            is ApiCommonError -> {
                onError.postValue(Event(result))
                progressFlg.postValue(true)
                getTicketList(LoadType.FIRST_LOAD, reload)
            }
            else -> {
                progressFlg.postValue(true)
                getTicketList(LoadType.FIRST_LOAD, reload)
            }
        }
    }

    /**
     * Collects every cid whose stored seat string is empty or whose seat type detail is missing,
     * then updates all of them in one call.
     */
    private suspend fun updateTodayUserTicketSeats(todayTicketId: List<Int>) {
        val needSeatFetch = ArrayList<Int>()
        for (cid in todayTicketId) {
            val seatList = getUserTicketSeatsString(ticketCommonRepository.getSelectAllUserTicketSeat(cid))
            if (seatList.isEmpty()
                || ticketCommonRepository.getUserTicketSeatsTypeDetail(cid).isNullOrEmpty()
            ) {
                needSeatFetch.add(cid)
            }
        }
        // Nothing to fetch, so the progress flag is left untouched.
        if (needSeatFetch.size <= 0) return
        progressFlg.postValue(true)
        // Only a logout result is acted on. Other results are ignored and the progress flag stays
        // set.
        when (val result = ticketListRepository.updateSeatsInfo(needSeatFetch)) {
            is ApiLogoutError -> onLogout.postValue(Event(result))
        }
    }

    /**
     * When offline or without a project code, isEnabled is false without a server call, so the
     * result depends only on the hour. For example, offline at 7:30 gives true and offline at 5:59
     * gives false.
     */
    private suspend fun isDataLockEnabled(tkids: List<Int>): Boolean {
        val emtgProjectCode = preferences.getString("emtg_project_code", "")
        val currentTimeMillis = System.currentTimeMillis()
        val isEnabled = if (!isOnline || emtgProjectCode.isNullOrEmpty()) {
            false
        } else {
            val pmid = SoltaraHelper.pmid
            val emtgUserId = preferences.getString("emtg_key_user_id", "") ?: ""
            val api = CheckEntTimeApi()
            api.getCheckEntTimeResponse(emtgProjectCode, currentTimeMillis, pmid, emtgUserId,
                SoltaraHelper.defineKey, true, tkids)
        }
        // Locked only when the entry-time check fails and it is 6:00 or later
        return !isEnabled && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 6
    }

    /**
     * Unlike generateTodayList, a null result (no code in the url) still reloads. Only a logout
     * result skips the reload.
     */
    private suspend fun receiveAndReload(
        url: String?, loadType: LoadType, reload: Boolean
    ) = when (val result = receiveTicketFromDistributionOrShare(url)) {
        is ApiLogoutError -> onLogout.postValue(Event(result))
        is ApiCommonError -> {
            onError.postValue(Event(result))
            getTicketList(loadType, reload)
        }
        else -> getTicketList(loadType, reload)
    }

    /**
     * FIRST_LOAD refreshes FUTURE and then PAST. A plain FUTURE or PAST load calls the server only
     * when reload is true. For example, FUTURE with reload false makes no request: it only clears
     * progress and posts mStatus[0].
     */
    suspend fun getTicketList(
        loadType: LoadType,
        reload: Boolean
    ) {
        val loadTypes = when (loadType) {
            LoadType.FIRST_LOAD -> listOf(LoadType.FUTURE, LoadType.PAST)
            else -> listOf(loadType)
        }
        for (it in loadTypes) {
            var result: ApiResult? = null
            if (loadType == LoadType.FIRST_LOAD || reload) {
                result = withContext(Dispatchers.IO) {
                    if (reload) progressFlg.postValue(true)
                    // The second argument is false only for PAST during a FIRST_LOAD and true in
                    // every other case.
                    ticketListRepository.refreshTicketList(
                        it, !(loadType == LoadType.FIRST_LOAD && it == LoadType.PAST))
                }
            }
            // Progress is cleared after the first load type, so the second refresh of a FIRST_LOAD
            // runs without the spinner.
            if (it == loadTypes[0]) progressFlg.postValue(false)
            // type is never null here because loadTypes never contains FIRST_LOAD. Status is
            // posted before the result is checked, even when the refresh failed.
            mStatus[it.type!!].postValue(Event(success))
            // A logout stops the loop, so PAST is not refreshed after FUTURE logs out.
            if (result is ApiLogoutError) {
                onLogout.postValue(Event(result))
                return
            }
        }
    }

    /**
     * Runs on Main because displayTicketList and the set*Cell methods use setValue.
     */
    fun generateList(loadType: LoadType, url: String?, reload: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            val todayTicketId = ticketListRepository.getTodayTicketIds() ?: listOf()
            if (loadType == LoadType.FIRST_LOAD) {
                // The cached future list is drawn before any network work.
                displayTicketList(LoadType.FUTURE)
                if (isDataLockEnabled(todayTicketId)) {
                    // The data-lock path skips the kana check, the unopened-ticket check and
                    // receiveAndReload, and handles receiving and reloading itself.
                    generateTodayList(url, todayTicketId, reload)
                    return@launch
                }
            }
            progressFlg.value = true
            if (loadType == LoadType.FIRST_LOAD) {
                // The kana check runs in parallel on IO and does not hold up the rest of the list
                // load.
                viewModelScope.launch(Dispatchers.IO) {
                    // Only an unregistered status prompts for registration. Other statuses and
                    // common errors are ignored.
                    when (val result = ticketListRepository.checkKanaName()) {
                        is ApiOtherStatus -> when (result.status) {
                            unregistered -> onKanaNameRegister.postValue(
                                Event(context.resources.getString(R.string.event_kana_register))
                            )
                            registered -> {
                            }
                            failed -> {
                            }
                            else -> {}
                        }
                        is ApiCommonError -> {
                        }
                        is ApiLogoutError -> onLogout.postValue(Event(result))
                    }
                }
                // The unopened-ticket check is awaited in this coroutine before receiveAndReload
                // is launched.
                requestCheckUnopenedTickets()
            } else if (reload) {
                requestCheckUnopenedTickets()
            }
            viewModelScope.launch(Dispatchers.IO) {
                receiveAndReload(url, loadType, reload)
            }
        }
    }

    /**
     * A url containing "?s=" is read as a distribution code and one containing "?ss=" as a share
     * code. The s check comes first. Returns null when neither is present, and callers treat null
     * differently.
     */
    suspend fun receiveTicketFromDistributionOrShare(url: String?): ApiResult? {
        return when {
            url != null && url.contains("?s=") -> {
                val distributionCode = Uri.parse(url).getQueryParameter("s") as String
                progressFlg.postValue(true)
                ticketListRepository
                    .receiveDistribution(distributionCode)
            }
            url != null && url.contains("?ss=") -> {
                val shareCode = Uri.parse(url).getQueryParameter("ss") as String
                progressFlg.postValue(true)
                ticketListRepository
                    .receiveShareMember(shareCode)
            }
            else -> null
        }
    }

    /**
     * The stamp-log result is only checked for logout and does not stop the unopened-ticket check
     * that follows.
     */
    private suspend fun requestCheckUnopenedTickets() {
        when (val delayStampResult =
            delayStampsRepository.sendStampLogs(host, projectCode)) {
            is ApiLogoutError -> onLogout.postValue(Event(delayStampResult))
        }
        when (val uncheckedTickets = ticketListRepository.checkUnopenedTickets()) {
            is ApiSuccess ->
                uncheckedTickets.values.let {
                    // Kept for openTickets, which sends these ids back when the user answers the
                    // prompt.
                    mUnopenedTkids = it
                    onReceiveTickets.postValue(Event(context.resources
                        .getString(R.string.event_receive_tickets)))
                }
            is ApiLogoutError -> onLogout.postValue(Event(uncheckedTickets))
        }
    }

    private fun getTicketDate(
        cellItem: TicketListDao.SubCell,
        isForEndDate: Boolean
    ): TicketListViewItem.TicketDate {
        // The flag chooses between the start-date and end-date fields. Each field is chosen
        // separately but by the same flag.
        val milli = if (isForEndDate) {
            cellItem.concertEndDateMilli
        } else {
            cellItem.concertDateMilli
        }
        val year = if (isForEndDate) {
            cellItem.concertEndDateYear
        } else {
            cellItem.concertDateYear
        }
        val month = if (isForEndDate) {
            cellItem.concertEndDateMonth
        } else {
            cellItem.concertDateMonth
        }
        val day = if (isForEndDate) {
            cellItem.concertEndDateDay
        } else {
            cellItem.concertDateDay
        }
        val dayOfWeek = if (isForEndDate) {
            cellItem.concertEndDateWeekOfDay
        } else {
            cellItem.concertDateWeekOfDay
        }
        // The date is blank when milli is 0, or when any of year, month and day is empty.
        return if (milli != 0L && (!year.isNullOrEmpty() && !month.isNullOrEmpty()
            && !day.isNullOrEmpty())) {
            // The year keeps a trailing space so it reads apart from the month and day text.
            TicketListViewItem.TicketDate(
                "$year ",
                context.getString(R.string.simple_month_day_format, month, day),
                setDayOfWeek(dayOfWeek),
                getDayOfWeekTextColor(dayOfWeek, R.color.smart_ticket_gray_tix))
        } else TicketListViewItem.TicketDate("", "", "", 0)
    }

    /**
     * todayNumber is 0 for regular tours and a 1-based position for today's tours. isFirstItem
     * marks the first regular tour that follows today's tours.
     */
    private fun setMainCell(tourId: Int, listType: Int, todayNumber: Int, isFirstItem: Boolean) {
        val mainCell = ticketListRepository.getMainCellItem(tourId)
        mCellHeight = setTicketListCellHeight()
        val cellItem = TicketListViewItem.TicketCell(mainCell.artistName,
            mainCell.tourTitle, mainCell.listThumbnail,
            setThumbnailBackgroundColor(mainCell.listThumbnailMarginColor), todayNumber, isFirstItem, mCellHeight)
        when (listType) {
            1 -> {
                mPastListRaw.add(cellItem)
                mPastList.value = ArrayList(mPastListRaw)
            }
            else -> {
                mFutureListRaw.add(cellItem)
                mFutureList.value = ArrayList(mFutureListRaw)
            }
        }
    }

    /**
     * A link type of 0 means no new-collection cell. Otherwise the cell goes directly after the
     * sub cell that was just added.
     */
    private fun setNewCollectionCell(cid: Int, listType: Int) {
        if (ticketListRepository.getNewCollectionLinkType(cid) != 0) {
            when (listType) {
                1 -> {
                    mPastListRaw.add(
                        TicketListViewItem.NewCollectionCell(cid,
                            ticketListRepository.getNewCollectionLinkType(cid)))
                    mPastList.value = ArrayList(mPastListRaw)
                }
                else -> {
                    mFutureListRaw.add(
                        TicketListViewItem.NewCollectionCell(cid,
                            ticketListRepository.getNewCollectionLinkType(cid)))
                    mFutureList.value = ArrayList(mFutureListRaw)
                }
            }
        }
    }

    /**
     * A today tour (todayNumber > 0) lists only today's order numbers. A regular tour lists its
     * order numbers for the list type, and if the tour is also in mTodayTourId, today's numbers
     * are merged in without duplicates. For example, [A, B] plus today's [B, C] gives [A, B, C].
     */
    private fun setSubCell(tourId: Int, listType: Int, todayNumber: Int) {
        val orderNoList = if (todayNumber > 0) {
            ticketListRepository.getTodayOrderNosByTourId(tourId)
        } else {
            var orderNos = ticketListRepository.getOrderNosByTourId(tourId, listType)
            mTodayTourId?.let {
                for (j in it) {
                    if (tourId == j) {
                        orderNos = (orderNos + ticketListRepository.getTodayOrderNosByTourId(tourId)).distinct()
                    }
                }
            }
            orderNos
        }
        for ((index, orderNo) in orderNoList.withIndex()) {
            val cid = ticketListRepository.getCidByOrderNo(orderNo)
            val precedeId = ticketListRepository.getPrecedeIdByOrderNo(orderNo)
            val subCell = ticketListRepository.getSubCellItem(cid, precedeId)
            val isEnableTicketCount = ticketListRepository.getIsEnableTicketCount(orderNo, subCell.auctionLevel)
            val userTicketsList = mUserTicketsUpdate(orderNo)
            val ticket = ticketCommonRepository.getSelectTicketsAll(cid)
            // Rows with a new-collection link use 0 when first and 2 otherwise. Other rows use 1
            // when first, 4 when last and 3 in between.
            val position = when {
                ticketListRepository.getNewCollectionLinkType(cid) != 0 -> when {
                    index > 0 -> 2
                    else -> 0
                }
                index == 0 -> 1
                index + 1 == orderNoList.size -> 4
                else -> 3
            }
            // Three rows without links get positions 1, 3, 4 and lines true, true, false. A single
            // row gets position 1 and no line.
            val hasLine = when {
                ticketListRepository.getNewCollectionLinkType(cid) != 0 -> false
                index == 0 && orderNoList.size == 1 -> false
                else -> index + 1 != orderNoList.size
            }
            var isConcertTimeVisible = true
            var labelStart = context.getString(R.string.ticket_list_default_start_label)
            // Only stamp tickets take time visibility and the start label from the ticket record.
            // Other types always show the time with the default label.
            if (subCell.stampType == TicketType.STAMP.value) {
                isConcertTimeVisible = ticket.is_concert_time_visible == 1
                labelStart = ticket.label_start
            }
            val startDate = getTicketDate(subCell, false)
            val endDate = getTicketDate(subCell, true)
            val subCellItem = TicketListViewItem.TicketSubCell(orderNo,
                position, hasLine, isConcertTimeVisible, labelStart,
                startDate, endDate,
                context.getString(R.string.time_format,
                    subCell.startTimeHour, subCell.startTimeMinute),
                subCell.concertName, when {
                    // The seat name comes from the first user ticket row, or is empty when there
                    // are none.
                    userTicketsList.isNotEmpty() -> userTicketsList[0].seat_name
                    else -> ""
                }, subCell.stampType, isEnableTicketCount)
            when (listType) {
                1 -> {
                    mPastListRaw.add(subCellItem)
                    mPastList.value = ArrayList(mPastListRaw)
                }
                else -> {
                    mFutureListRaw.add(subCellItem)
                    mFutureList.value = ArrayList(mFutureListRaw)
                }
            }
            setNewCollectionCell(cid, listType)
        }
    }

    // listType 1 adds to the past list, any other value to the future list
    private fun setTicketListItem(tourId: Int, listType: Int, todayNumber: Int, isFirstItem: Boolean) {
        // The main cell is added first and its sub cells after it, so each tour's rows stay
        // together.
        setMainCell(tourId, listType, todayNumber, isFirstItem)
        setSubCell(tourId, listType, todayNumber)
    }

    /**
     * Builds everything from local repository data with no server call. The lists are reset first,
     * so each call starts from empty.
     */
    fun displayTicketList(loadType: LoadType) {
        mFutureListRaw = mutableListOf()
        mPastListRaw = mutableListOf()
        val tourIds = ticketListRepository.getTicketList(loadType)
        mTodayTourId = if (loadType == LoadType.FUTURE) {
            ticketListRepository.getTodayTourIds()
        } else listOf()
        when {
            tourIds.isNotEmpty() -> {
                when {
                    // A first id of -1 triggers a login check instead of drawing. Neither list nor
                    // the empty flag is updated in that case.
                    tourIds[0] == -1 -> when (val result = checkLogin()) {
                        is ApiLogoutError -> onLogout.postValue(Event(result))
                    }
                    else -> {
                        emptyTicketFlg.value = false
                        when {
                            loadType == LoadType.PAST ->
                                for (i in tourIds.indices) {
                                    setTicketListItem(tourIds[i], 1, 0, false)
                                }
                            mTodayTourId.isNullOrEmpty() ->
                                for (i in tourIds.indices) {
                                    setTicketListItem(tourIds[i], 0, 0, false)
                                }
                            else -> {
                                for (i in mTodayTourId!!.indices) {
                                    setTicketListItem(mTodayTourId!![i], 0, i + 1, false)
                                }
                                for (k in tourIds.indices) {
                                    setTicketListItem(tourIds[k], 0, 0, k == 0)
                                }
                            }
                        }
                    }
                }
            }
            // No tours and no today tours: the empty flag is set and empty copies are published.
            mTodayTourId.isNullOrEmpty() -> {
                emptyTicketFlg.value = true
                mFutureList.postValue(ArrayList(mFutureListRaw))
                mPastList.postValue(ArrayList(mPastListRaw))
            }
            else -> {
                emptyTicketFlg.value = false
                for (i in mTodayTourId!!.indices) {
                    setTicketListItem(mTodayTourId!![i], 0, i + 1, false)
                }
            }
        }
    }

    /**
     * Offline clicks are ignored. The link url is read from the view's tag.
     */
    fun onNewCollectionClick(view: View, item: TicketListViewItem.NewCollectionCell) {
        if (!isOnline) {
            return
        }
        val url = view.tag.toString()
        val cid = item.cid.toString()
        onCollection.value = Event(arrayOf(url, cid))
    }

    /**
     * The smart flag is "1" only for the SMART stamp type. The face type needs the two lookups in
     * getTicketFaceType.
     */
    fun onSubCellClick(item: TicketListViewItem.TicketSubCell) {
        val parameters = HashMap<String, String>()
        parameters[SUB_CELL_PARAM_ORDER_NO] = item.orderNo
        parameters[SUB_CELL_PARAM_SMART_TICKET_FLAG] =
            if (item.stampType == TicketType.SMART.value) "1" else "0"
        val ticketFaceType = getTicketFaceType(item.orderNo)
        parameters[SUB_CELL_PARAM_FACE_TYPE] = ticketFaceType.toString()
        onTransition.value = Event(parameters)
    }

    /**
     * Sends the stored unopened ids. On success both lists are reset and refreshed without forcing
     * a reload. A common error is replaced with a fixed open-failed title and message.
     */
    fun openTickets() {
        if (mUnopenedTkids != null) {
            viewModelScope.launch {
                when (val openResult = ticketListRepository.openTickets(mUnopenedTkids as List<String>, 0)) {
                    is ApiSuccess -> viewModelScope.launch(Dispatchers.IO) {
                        runBlocking {
                            initTicketListRaw()
                            getTicketList(LoadType.FIRST_LOAD, false)
                        }
                    }
                    is ApiCommonError -> onError.value = Event(ApiCommonError(
                        context.resources.getString(R.string.open_failed_title),
                        context.resources.getString(R.string.open_failed_message)))
                    is ApiLogoutError -> onLogout.postValue(Event(openResult))
                    else -> {
                        // A reject or agree status builds host + SMS path + project code + status
                        // path + user id. Any other result leaves uri empty, and it is still
                        // posted.
                        var uri = ""
                        val smsUri = context.resources.getString(R.string.sms_url)
                        when (openResult) {
                            is ApiOtherStatus -> {
                                when (openResult.status) {
                                    reject -> {
                                        uri = StringBuilder().append(host).append(smsUri).append(projectCode)
                                            .append(context.resources.getString(R.string.open_reject_url))
                                            .append("&user_id=").append(userId).toString()
                                    }
                                }
                                when (openResult.status) {
                                    agree -> {
                                        uri = StringBuilder().append(host).append(smsUri).append(projectCode)
                                            .append(context.resources.getString(R.string.open_agree_url))
                                            .append("&user_id=").append(userId).toString()
                                    }
                                }
                            }
                        }
                        onOpenTickets.value = Event(uri)
                    }
                }
            }
        }
    }

    companion object {
        const val SUB_CELL_PARAM_ORDER_NO = "orderNo"
        const val SUB_CELL_PARAM_SMART_TICKET_FLAG = "smartTicketFlg"
        const val SUB_CELL_PARAM_FACE_TYPE = "type"
        /**
         * Lives in the companion object, so every instance shares it. Index 0 is FUTURE and index
         * 1 is PAST, matching LoadType.type.
         */
        val mStatus =
            listOf(MutableLiveData<Event<String>>(), MutableLiveData())
    }

    fun getMUnopenedTkids(): List<String>? {
        return mUnopenedTkids
    }

    fun getCellHeight(): Int {
        return mCellHeight
    }

    /**
     * A value set here is replaced the next time setMainCell runs.
     */
    fun setCellHeight(mCellHeight: Int) {
        this.mCellHeight = mCellHeight
    }

    fun setMUnopenedTkids(mUnopenedTkids: List<String>?) {
        this.mUnopenedTkids = mUnopenedTkids
    }

    fun getTodayTourId(): List<Int>? {
        return mTodayTourId
    }

    /**
     * A value set here is replaced the next time displayTicketList runs.
     */
    fun setTodayTourId(mTodayTourId: List<Int>?) {
        this.mTodayTourId = mTodayTourId
    }
}
