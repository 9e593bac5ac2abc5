/*
 * Room queries behind the ticket list and ticket pages, mostly joining user_tickets to tickets on
 * cid. Keys chain between lookups: tour ids lead to a tour's order numbers, an order number leads
 * to its cid and precede_id, and those lead to one ticket row's date cell. NOT_TODAY and TODAY
 * split a user's rows between the normal and today sections.
 */
package jp.soltara.tixpluslib.database.model;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import jp.soltara.tixpluslib.database.table.Tickets;
import jp.soltara.tixpluslib.database.table.UserTickets;

/**
 * Queries of the ticket list and the ticket pages. "Today" is the local day [dayStart, dayEnd) in
 * epoch millis; FUTURE rows of today are shown as today rows, not in their tour's normal row.
 */
@Dao
public interface TicketListDao {

    /** A date in Java's default zone, as the pages show it: zoneShift is its offset, "+32400 seconds" for +9. */
    String DATE = "/ 1000, 'unixepoch', :zoneShift)";
    /**
     * List type 1 keeps every row, and other types drop rows in [dayStart, dayEnd): with dayStart
     * 1000 and dayEnd 2000, a date of 1500 is dropped and a date of 2000 is kept.
     */
    String NOT_TODAY = " AND (:listType = 1 OR t.concert_date < :dayStart OR t.concert_date >= :dayEnd)";
    /**
     * The exact complement for list type 0, so each such row dated today appears in the today
     * section and not in its normal row.
     */
    String TODAY = " AND u.list_type = 0 AND t.concert_date >= :dayStart AND t.concert_date < :dayEnd";

    /**
     * Tour-level fields for a tour's header, filled from the aliases in getMainCellItem.
     */
    class MainCell {
        public String artistName;
        public String tourTitle;
        public String listThumbnail;
        public String listThumbnailMarginColor;
    }

    /**
     * One ticket's date cell; Room fills each field from the alias of the same name in
     * getSubCellItem.
     */
    class SubCell {
        public long concertDateMilli;
        public String concertDateYear;
        public String concertDateMonth;
        public String concertDateDay;
        public String concertDateWeekOfDay;
        public long concertEndDateMilli;
        public String concertEndDateYear;
        public String concertEndDateMonth;
        public String concertEndDateDay;
        public String concertEndDateWeekOfDay;
        public String startTimeHour;
        public String startTimeMinute;
        public String concertName;
        public int stampType;
        public int auctionLevel;
    }

    /**
     * Type 1 sorts tours by latest date descending through -MAX, and other types by earliest date
     * ascending: tours A {10, 15} and B {20} give A, B for type 0 and B, A for type 1.
     */
    @Query("SELECT t.tour_id FROM user_tickets u JOIN tickets t ON u.cid = t.cid WHERE u.user_id = :userId"
            + " AND u.list_type = :listType" + NOT_TODAY
            + " GROUP BY t.tour_id ORDER BY CASE WHEN :listType = 1 THEN -MAX(t.concert_date) ELSE MIN(t.concert_date) END")
    List<Integer> getTourIds(String userId, int listType, long dayStart, long dayEnd);

    @Query("SELECT t.tour_id FROM user_tickets u JOIN tickets t ON u.cid = t.cid WHERE u.user_id = :userId" + TODAY
            + " GROUP BY t.tour_id ORDER BY MIN(t.concert_date)")
    List<Integer> getTodayTourIds(String userId, long dayStart, long dayEnd);

    /**
     * Distinct cids, so several seats for one concert count once.
     */
    @Query("SELECT DISTINCT u.cid FROM user_tickets u JOIN tickets t ON u.cid = t.cid WHERE u.user_id = :userId" + TODAY)
    List<Integer> getTodayTicketIds(String userId, long dayStart, long dayEnd);

    /**
     * One row per order, earliest concert first, with order_no breaking ties.
     */
    @Query("SELECT u.order_no FROM user_tickets u JOIN tickets t ON u.cid = t.cid WHERE u.user_id = :userId"
            + " AND t.tour_id = :tourId AND u.list_type = :listType" + NOT_TODAY
            + " GROUP BY u.order_no ORDER BY MIN(t.concert_date), u.order_no")
    List<String> getOrderNosByTourId(String userId, int tourId, int listType, long dayStart, long dayEnd);

    @Query("SELECT u.order_no FROM user_tickets u JOIN tickets t ON u.cid = t.cid WHERE u.user_id = :userId"
            + " AND t.tour_id = :tourId" + TODAY + " GROUP BY u.order_no ORDER BY MIN(t.concert_date), u.order_no")
    List<String> getTodayOrderNosByTourId(String userId, int tourId, long dayStart, long dayEnd);

    /**
     * Counts rows left from other user ids, which deleteUserTickets removes.
     */
    @Query("SELECT COUNT(*) FROM user_tickets WHERE user_id != :userId")
    int countOtherUsersTickets(String userId);

    /**
     * LIMIT 1 takes whichever row of the tour comes first; the result is null when the tour has no
     * rows.
     */
    @Query("SELECT artist_name AS artistName, tour_title AS tourTitle, list_thumbnail AS listThumbnail,"
            + " list_thumbnail_margin_color AS listThumbnailMarginColor FROM tickets WHERE tour_id = :tourId LIMIT 1")
    MainCell getMainCellItem(int tourId);

    /**
     * Epoch millis go through integer division by 1000 before the zone shift. A '%m' of '07' is
     * cast to 7 and back to '7', so month and day lose their leading zero while year, hour and
     * minute keep it ('09'); '%w' runs from 0 for Sunday to 6 for Saturday.
     */
    @Query("SELECT concert_date AS concertDateMilli, strftime('%Y', concert_date " + DATE + " AS concertDateYear,"
            + " CAST(CAST(strftime('%m', concert_date " + DATE + " AS INTEGER) AS TEXT) AS concertDateMonth,"
            + " CAST(CAST(strftime('%d', concert_date " + DATE + " AS INTEGER) AS TEXT) AS concertDateDay,"
            + " strftime('%w', concert_date " + DATE + " AS concertDateWeekOfDay,"
            + " concert_end_date AS concertEndDateMilli, strftime('%Y', concert_end_date " + DATE + " AS concertEndDateYear,"
            + " CAST(CAST(strftime('%m', concert_end_date " + DATE + " AS INTEGER) AS TEXT) AS concertEndDateMonth,"
            + " CAST(CAST(strftime('%d', concert_end_date " + DATE + " AS INTEGER) AS TEXT) AS concertEndDateDay,"
            + " strftime('%w', concert_end_date " + DATE + " AS concertEndDateWeekOfDay,"
            + " strftime('%H', concert_date " + DATE + " AS startTimeHour, strftime('%M', concert_date " + DATE + " AS startTimeMinute,"
            + " concert_name AS concertName, stamp_type AS stampType, auction_level AS auctionLevel"
            + " FROM tickets WHERE cid = :cid AND precede_id = :precedeId")
    SubCell getSubCellItem(int cid, int precedeId, String zoneShift);

    /**
     * Any one row of the order; together with getPrecedeIdByOrderNo it gives the key that
     * getSubCellItem takes.
     */
    @Query("SELECT cid FROM user_tickets WHERE order_no = :orderNo LIMIT 1")
    int getCidByOrderNo(String orderNo);

    @Query("SELECT precede_id FROM user_tickets WHERE order_no = :orderNo LIMIT 1")
    int getPrecedeIdByOrderNo(String orderNo);

    @Query("SELECT ticket_face_type FROM tickets WHERE cid = :cid")
    int getTicketFaceType(int cid);

    @Query("SELECT new_collection_link_type FROM tickets WHERE cid = :cid")
    int getNewCollectionLinkType(int cid);

    /**
     * Rows with vp_status 2 are left out, so the count is 0 when every ticket of the order has
     * that status.
     */
    @Query("SELECT COUNT(*) FROM user_tickets WHERE order_no = :orderNo AND vp_status != 2")
    int countEnableTickets(String orderNo);

    @Query("SELECT * FROM tickets WHERE cid = :cid")
    Tickets getSelectTicketsAll(int cid);

    @Query("SELECT seat_name FROM user_tickets WHERE cid = :cid AND user_id = :userId ORDER BY branch_no")
    List<String> getSelectAllUserTicketSeat(String userId, int cid);

    /**
     * The first non-empty detail; the != '' test also skips NULL, and the result is null when no
     * row passes.
     */
    @Query("SELECT seat_type_detail FROM user_tickets WHERE cid = :cid AND user_id = :userId"
            + " AND seat_type_detail != '' LIMIT 1")
    String getUserTicketSeatsTypeDetail(String userId, int cid);

    @Query("SELECT * FROM user_tickets WHERE order_no = :orderNo ORDER BY branch_no")
    List<UserTickets> getUserTicketsByOrderNo(String orderNo);

    /**
     * Room expands the list into IN (...), and an empty list matches nothing.
     */
    @Query("SELECT * FROM user_tickets WHERE order_no = :orderNo AND branch_no IN (:branchNos) ORDER BY branch_no")
    List<UserTickets> getSelectUserTicketsByBranchNo(String orderNo, List<Integer> branchNos);

    @Query("UPDATE user_tickets SET vaccine_check = :status WHERE user_ticket_id = :userTicketId")
    void changeVaccineCheckStatus(int userTicketId, int status);

    @Query("UPDATE user_tickets SET seat_name = :seatName, seat_type_detail = :seatTypeDetail WHERE user_ticket_id = :userTicketId")
    void updateSeat(int userTicketId, String seatName, String seatTypeDetail);

    /**
     * Sets one status on every listed ticket in a single statement.
     */
    @Query("UPDATE user_tickets SET stamp_status = :status WHERE user_ticket_id IN (:userTicketIds)")
    void changeStampStatus(List<Integer> userTicketIds, int status);

    /**
     * Only ever sets 1; nothing here sets mirror_status back.
     */
    @Query("UPDATE user_tickets SET mirror_status = 1 WHERE user_ticket_id = :userTicketId")
    void changeMirrorStatus(int userTicketId);

    /**
     * Returns each ticket to the unsent state: vp_status and send_type 0 and no guard id.
     */
    @Query("UPDATE user_tickets SET vp_status = 0, send_type = 0, tguard_id = NULL WHERE user_ticket_id IN (:userTicketIds)")
    void cancelSend(List<Integer> userTicketIds);

    @Query("UPDATE user_tickets SET vaccine_status = :status, vaccine_cert_url = :certUrl WHERE user_ticket_id = :userTicketId")
    void updateVaccineStatus(int userTicketId, int status, String certUrl);

    /**
     * Integer rather than int, so a missing row or a NULL status comes back as null.
     */
    @Query("SELECT vaccine_status FROM user_tickets WHERE user_ticket_id = :userTicketId")
    Integer getVaccineStatus(int userTicketId);

    @Query("UPDATE tickets SET warning_message_showed = :showed WHERE cid = :cid")
    void changeWarningMessageStatus(int cid, int showed);

    @Query("DELETE FROM user_tickets WHERE user_ticket_id IN (:userTicketIds)")
    void deleteUserTicketsById(List<Integer> userTicketIds);

    /**
     * REPLACE deletes any row with a clashing key before inserting the new one, so inserting again
     * refreshes stored tickets.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTickets(List<Tickets> tickets);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUserTickets(List<UserTickets> userTickets);

    /**
     * Clears other users' rows and every row of the given list type, including the current user's.
     */
    @Query("DELETE FROM user_tickets WHERE user_id != :userId OR list_type = :listType")
    void deleteUserTickets(String userId, int listType);

    @Query("DELETE FROM user_tickets")
    void deleteAllUserTickets();
}
