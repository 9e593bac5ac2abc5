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
    public int vp_status;
    public int vaccine_check;
}
