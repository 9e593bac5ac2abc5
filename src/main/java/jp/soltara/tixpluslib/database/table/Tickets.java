package jp.soltara.tixpluslib.database.table;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One ticket kind (cid) of a concert, as the ticket list API sends it.
 */
@Entity(tableName = "tickets")
public class Tickets {
    @PrimaryKey
    public int cid;
    public int precede_id;
    public int tour_id;
    public String artist_name;
    public String tour_title;
    public String list_thumbnail;
    public String list_thumbnail_margin_color;
    public String concert_name;
    /** epoch millis */
    public long concert_date;
    public long concert_end_date;
    public int stamp_type;
    public int auction_level;
    public int ticket_face_type;
    /** 0: none, 1/2: the new-collection cell's link type */
    public int new_collection_link_type;
    public int mst_ticket_is_new_memocolle;
    public String mst_ticket_privilege_url;
    public int mst_concert_id;
    public String warning_message;
    public int warning_message_showed;
    public int is_concert_time_visible = 1;
    @NonNull
    public String label_start = "";
}
