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
    /** epoch millis: the entry (stamp) term of the concert */
    public long stamp_start_date;
    public long stamp_end_date;
    /** touch points of the venue's stamp (BaseStampView) */
    public int stamp_touch_count;
    /** passcodes the staff give for a manual stamp, its cancel and the mirror check; empty: none */
    public String consumed_passcode;
    public String stamp_cancel_passcode;
    public String mirror_passcode;
    /** 1: entry needs the vaccination check */
    public int required_vaccine;
    /** 1: the ticket page shows the face photo notice */
    public int face_pic_flg;
    /** the concert details sheet (HTML) */
    public String win_ticket_detail_sp_content;
    public String venue_lat;
    public String venue_lng;
}
