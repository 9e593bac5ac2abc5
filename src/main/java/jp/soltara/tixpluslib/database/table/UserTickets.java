package jp.soltara.tixpluslib.database.table;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One ticket (seat) a user holds; an order (order_no) groups the tickets of one purchase.
 */
@Entity(tableName = "user_tickets")
public class UserTickets {
    @PrimaryKey
    public int user_ticket_id;
    public String user_id;
    @NonNull
    public String order_no = "";
    public int cid;
    public int precede_id;
    public int branch_no;
    /** 0: future, 1: past */
    public int list_type;
    @NonNull
    public String seat_name = "";
    public String seat_type_detail;
    /** 0: held, 1: being sent (send_type 1 trade, 2 share, 3 distribution; tguard_id), 2: sent */
    public int vp_status;
    public int vaccine_check;
    /** 1: stamped (entered) */
    public int stamp_status;
    /** 1: checked with the mirror passcode */
    public int mirror_status;
    public int send_type;
    public String tguard_id;
    /** 1: received from another user, who can have it back (return) */
    public int received;
    /** 1: the vaccination is registered; its certificate image */
    public int vaccine_status;
    public String vaccine_cert_url;
}
