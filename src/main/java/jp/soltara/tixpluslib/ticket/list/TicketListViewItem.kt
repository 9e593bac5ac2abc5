package jp.soltara.tixpluslib.ticket.list

/**
 * Rows of the ticket list: a tour (TicketCell), its orders (TicketSubCell) and an order's
 * new-collection link (NewCollectionCell).
 */
sealed class TicketListViewItem {

    /** todayNumber: 1.. for today's tours, 0 otherwise; isFirstItem: first regular tour after them */
    data class TicketCell(
        val artist: String?,
        val tour: String?,
        val listThumbnail: String?,
        val thumbnailBackgroundColor: Int,
        val todayNumber: Int,
        val isFirstItem: Boolean,
        val cellHeight: Int
    ) : TicketListViewItem()

    /** linkType: 1 or 2, the collection page's query (memocolle_query2 / 3) */
    data class NewCollectionCell(val cid: Int, val linkType: Int) : TicketListViewItem()

    /**
     * position: 0 first / 2 later row with a collection link; 1 first, 3 middle, 4 last plain row;
     * isEnableTicketCount: tickets of the order still held (0: not shown)
     */
    data class TicketSubCell(
        val orderNo: String,
        val position: Int,
        val hasLine: Boolean,
        val isConcertTimeVisible: Boolean,
        val labelStart: String,
        val start: TicketDate,
        val end: TicketDate,
        val time: String,
        val concertName: String?,
        val seatName: String,
        val stampType: Int,
        val isEnableTicketCount: Int
    ) : TicketListViewItem()

    /** A blank date has empty texts and colour 0. */
    data class TicketDate(val year: String, val monthDay: String, val dayOfWeek: String, val color: Int)
}
