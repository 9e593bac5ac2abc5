/*
 * Adapts a JSON array of gate-pass tickets into list rows, each showing the holder's name, seat
 * details, an entry stamp and a selection state. setTicketList stores the full array, filters it
 * into viewTickets through ticketShow, and sets singleTicket when exactly one shown ticket is
 * unstamped. getView reads viewTickets and selectedArray to pick a disabled, selected or
 * unselected look for each row. Clicks are expected to change the selection through the add,
 * remove and reset methods, and the row is redrawn from that shared array. Concert colours always
 * come from the first shown ticket, so every row uses the same colour.
 */
package jp.quatedor.emtghelperlib.gatepass;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.quatedor.emtghelperlib.EmtgHelper;
import jp.quatedor.emtghelperlib.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GatepassAdapter extends BaseAdapter {

    /**
     * Layout margins in dp, turned into pixels by convertDp2Px before use in width math.
     */
    private static final int CELL_LEFT_DEFAULT_MARGINE = 79;
    private static final int CELL_RIGHT_DEFAULT_MARGINE = 14;
    private static final int LISTVIEW_DEFAULT_MARGINE = 17;
    /**
     * Compared directly with TextView.getTextSize(), so it is a pixel size, not sp.
     */
    private static final float MIN_TEXT_SIZE = 10.0f;

    /**
     * Counts shown tickets whose stamped_at is the text "null", meaning not yet used for entry. A
     * JSON error stops the loop and returns the partial count.
     */
    private int canSwipeCount(){
        int canSwipeCount = 0;

        try {
            for(int i = 0; i < this.viewTickets.length(); i++){
                // org.json's getString returns the text "null" for a JSON null, so absence is
                // tested by string equality throughout this class.
                if( this.viewTickets.getJSONObject(i).getJSONObject("user_tickets").getString("stamped_at").equals("null")){
                    canSwipeCount++;
                }
            }
        }catch(JSONException e){}

        return canSwipeCount;
    }

    /**
     * Scales by display density, e.g. 17 dp at density 3.0 gives 51.0 px.
     */
    public static float convertDp2Px(float dp, Context context){
        final float density = context.getResources().getDisplayMetrics().density;
        return dp * density;
    }

    private Point getDisplaySize(){
        WindowManager wm = (WindowManager) this.mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        return displaySize;
    }

    /**
     * Screen width minus the list view's margin on both sides, e.g. 1080 px wide at density 3:
     * 1080 - 2×51 = 978 px.
     */
    private int calcCellWidth(){
        int displayWidth = getDisplaySize().x;
        int leftAndRightMarge = (int)(GatepassAdapter.convertDp2Px((float)LISTVIEW_DEFAULT_MARGINE, mContext) * 2);
        return displayWidth - leftAndRightMarge;
    }

    /**
     * Shrinks the text until it fits the space between the cell's left and right margins. With the
     * 978 px cell above: 978 - (237 + 42) = 699 px usable.
     */
    private void resize(TextView res){
        int tmpWidth = this.calcCellWidth();
        float leftMarge = GatepassAdapter.convertDp2Px((float)CELL_LEFT_DEFAULT_MARGINE, mContext);

        int useWidth = tmpWidth - (int)(leftMarge + GatepassAdapter.convertDp2Px((float)CELL_RIGHT_DEFAULT_MARGINE, mContext));

        Paint p = new Paint();
        float textSize = res.getTextSize();
        // Lowers the size by one pixel per pass until the measured text fits, or stops at
        // MIN_TEXT_SIZE. Text that starts smaller than the floor is raised to it only if it still
        // overflows.
        do {
            p.setTextSize(textSize);

            if(useWidth < p.measureText(res.getText().toString())) {
                if(MIN_TEXT_SIZE >= textSize){
                    textSize = MIN_TEXT_SIZE;
                    break;
                }
                textSize--;
            }else{
                break;
            }
        } while(true);

        // The size is applied in px because it was measured in px; setting it in sp would scale it
        // a second time.
        res.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Decides whether a ticket is listed. The branches run in order and the first match decides. A
     * JSON error, such as a missing key, leaves the default of true, so incomplete tickets are
     * shown.
     */
    private boolean ticketShow(JSONObject ticket){
        boolean show = true;
        try {

            // Hidden when auction_level is 200, branch_no is 0 and distribution_at is JSON null.
            if((ticket.getJSONObject("mst_tickets").getInt("auction_level") == 200)
                    && (ticket.getJSONObject("user_tickets").getInt("branch_no") == 0)
                    && (ticket.getJSONObject("user_tickets").isNull("distribution_at"))
                    ){
                show = false;
            }else if(ticket.getJSONObject("user_tickets").getInt("distribution_unusable")  == 1){
                show = false;
            }else if(ticket.getJSONObject("mst_tickets").getInt("friend_ticket_distribution_status") == 1){
                show = false;
            }else if(ticket.getJSONObject("user_tickets").getInt("trade_sell_status") == 1){
                show = false;
            }else if(ticket.getJSONObject("user_tickets").getInt("distribution_received_flag") == 1
                    && !ticket.getJSONObject("users").getString("tguard_id").equals(ticket.getJSONObject("user_tickets").getString("owner_tguard_id"))){
                String ouid = EmtgHelper.getOemUserid();
                if(ouid.length() > 0){
                    String arr[] = ouid.split("\\|", 0);
                    if(!arr[1].equals(ticket.getJSONObject("user_tickets").getString("owner_tguard_id"))){
                        show = true;
                    }else{
                        show = false;
                    }
                }else{
                    show = false;
                }
            }else{
                // When no earlier rule matched, a distribute_status of 1 still hides the ticket.
                if(ticket.getJSONObject("user_tickets").getInt("distribute_status") == 1){
                    show = false;
                }
            }

        }catch (JSONException e){}
        return show;
    }

    /**
     * Rebuilds viewTickets from defaultTickets, keeping order and dropping tickets that ticketShow
     * rejects. An entry that is not an object is skipped.
     */
    private void showTickets(){
        JSONArray tmp = new JSONArray();
        for(int i = 0; i < this.defaultTickets.length(); i++){
            try {
                if(ticketShow(this.defaultTickets.getJSONObject(i))){
                    tmp.put(this.defaultTickets.getJSONObject(i));
                }
            }catch(JSONException e){

            }
        }
        this.viewTickets = tmp;
    }
    /**
     * Does no sorting of its own; it only applies the show filter.
     */
    private void sortTickets(){
        showTickets();
    }

    /**
     * Matches by integer user_ticket_id. A JSON error ends the search and reports not found.
     */
    private boolean searchTickets(JSONArray array, JSONObject obj){
        boolean find = false;

        try {
            for(int i = 0; i < array.length(); i++){
                if(array.getJSONObject(i).getJSONObject("user_tickets").getInt("user_ticket_id") == obj.getJSONObject("user_tickets").getInt("user_ticket_id")){
                    find = true;
                    break;
                }
            }
        }catch(JSONException e){}

        return find;
    }

    /**
     * Greys out a row that has already been used for entry: black text, the used icon, the gray
     * background and the given label. The passed image is shown only when isShowPass is set.
     */
    public void setDisabled(View v, String alreadyEnterText, boolean isShowPass){
        TextView res = (TextView)v.findViewById(R.id.seat_display_mask);
        res.setTextColor(Color.BLACK);

        res = (TextView)v.findViewById(R.id.seat_type);
        res.setTextColor(Color.BLACK);

        res = (TextView)v.findViewById(R.id.enter_info);
        res.setTextColor(Color.BLACK);

        res = (TextView)v.findViewById(R.id.seat_info);
        res.setTextColor(Color.BLACK);

        res = (TextView)v.findViewById(R.id.user_name);
        res.setTextColor(Color.BLACK);

        ImageView resImg = (ImageView)v.findViewById(R.id.state_image);
        resImg.setImageResource(R.drawable.gatepass_used);

        TextView alreadyEnterView = (TextView)v.findViewById(R.id.already_enter);
        alreadyEnterView.setText(alreadyEnterText);
        alreadyEnterView.setVisibility(View.VISIBLE);

        ConstraintLayout bgFrame = (ConstraintLayout)v.findViewById(R.id.ticket_background);
        bgFrame.setBackgroundResource(R.drawable.shape_style_ticket_background_gray);

        ImageView passImage = (ImageView)v.findViewById(R.id.passed_image);
        if(isShowPass){
            passImage.setVisibility(View.VISIBLE);
        }else{
            passImage.setVisibility(View.INVISIBLE);
        }

        // Runs last, so seat_type and seat_info take the concert colour instead of the black set
        // above whenever that colour is non-empty.
        setTextColor(v);
    }

    private long seatDIsplayDateInterval(long seatDate){
       Date now = new Date();
       return now.getTime() - seatDate;
    }

    private long seatDisplayInterval(long seatDate){
        long res = -1;

        return res;
    }

    /**
     * Resets a row to the unselected look. It hides the pass image and the entered label that a
     * reused or earlier state may have shown.
     */
    public void setUnselected(View v){
        ImageView resImg = (ImageView)v.findViewById(R.id.state_image);
        resImg.setImageResource(R.drawable.gatepass_unselect);

        ImageView resImgPass = (ImageView)v.findViewById(R.id.passed_image);
        resImgPass.setVisibility(View.INVISIBLE);

        TextView txtAlready = (TextView)v.findViewById(R.id.already_enter);
        txtAlready.setVisibility(View.INVISIBLE);

        ConstraintLayout bgFrame = (ConstraintLayout)v.findViewById(R.id.ticket_background);
        bgFrame.setBackgroundResource(R.drawable.shape_style_ticket_background_white);

        TextView res = (TextView)v.findViewById(R.id.seat_display_mask);
        res.setTextColor(Color.BLACK);

        res = (TextView)v.findViewById(R.id.seat_type);
        res.setTextColor(ContextCompat.getColor(mContext, R.color.smartticket_seat_type));

        res = (TextView)v.findViewById(R.id.enter_info);
        res.setTextColor(Color.BLACK);

        res = (TextView)v.findViewById(R.id.seat_info);
        res.setTextColor(Color.BLACK);

        res = (TextView)v.findViewById(R.id.user_name);
        res.setTextColor(Color.BLACK);

        // The concert colour again replaces the seat text colours set just above.
        setTextColor(v);
    }

    /**
     * Selected rows get white text over the pink background; setBackgroundColor then swaps in the
     * concert colour.
     */
    public void setSelected(View v){
        ImageView resImg = (ImageView)v.findViewById(R.id.state_image);
        resImg.setImageResource(R.drawable.gatepass_selected);

        ImageView resImgPass = (ImageView)v.findViewById(R.id.passed_image);
        resImgPass.setVisibility(View.INVISIBLE);

        TextView txtAlready = (TextView)v.findViewById(R.id.already_enter);
        txtAlready.setVisibility(View.INVISIBLE);

        ConstraintLayout bgFrame = (ConstraintLayout)v.findViewById(R.id.ticket_background);
        bgFrame.setBackgroundResource(R.drawable.shape_style_ticket_background_pink);

        TextView res = (TextView)v.findViewById(R.id.seat_display_mask);
        res.setTextColor(Color.WHITE);

        res = (TextView)v.findViewById(R.id.seat_type);
        res.setTextColor(Color.WHITE);

        res = (TextView)v.findViewById(R.id.enter_info);
        res.setTextColor(Color.WHITE);

        res = (TextView)v.findViewById(R.id.seat_info);
        res.setTextColor(Color.WHITE);

        res = (TextView)v.findViewById(R.id.user_name);
        res.setTextColor(Color.WHITE);

        setBackgroundColor(v);
    }

    /**
     * The colour is hex text without '#', read from the first shown ticket; an empty value keeps
     * the colours already set.
     */
    private void setTextColor(View v){
        try {
            String colorCode = this.viewTickets.getJSONObject(0).getJSONObject("mst_concerts").getString("concert_color");
            if(colorCode.length() > 0){
                TextView res = (TextView)v.findViewById(R.id.seat_type);
                res.setTextColor(Color.parseColor("#"+colorCode));

                res = (TextView)v.findViewById(R.id.seat_info);
                res.setTextColor(Color.parseColor("#"+colorCode));
            }
        }catch (JSONException e){ }
    }

    /**
     * Builds a rounded rectangle, corner radius 28 px, filled with the concert colour, and uses it
     * as the row background in place of the pink drawable.
     */
    private void setBackgroundColor(View v){
        try {
            String colorCode = this.viewTickets.getJSONObject(0).getJSONObject("mst_concerts").getString("concert_color");
            if(colorCode.length() > 0){
                GradientDrawable gd = new GradientDrawable();
                gd.mutate();

                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setCornerRadius(28.0f);
                gd.setColor(Color.parseColor("#"+colorCode));

                ConstraintLayout bgFrame = (ConstraintLayout) v.findViewById(R.id.ticket_background);
                bgFrame.setBackground(gd);
            }
        }catch (JSONException e){ }
    }

    /**
     * Compares user_ticket_id as strings, while searchTickets compares the same field as ints.
     */
    public boolean isSelectTicket(JSONObject ticket){
        try {
            for(int i = 0; i < this.selectedArray.length(); i++){
                JSONObject tmp = this.selectedArray.getJSONObject(i);
                if(ticket.getJSONObject("user_tickets").getString("user_ticket_id").equals(tmp.getJSONObject("user_tickets").getString("user_ticket_id"))){
                    return true;
                }
            }
        }catch (JSONException e){}
        return false;
    }
    public void selectedReset(){
        this.selectedArray = new JSONArray();
    }
    /**
     * Appends without a duplicate check, so the same ticket can be added twice if callers don't
     * check isSelectTicket first.
     */
    public void addTikcetForSelected(JSONObject ticket){
        this.selectedArray.put(ticket);
    }
    /**
     * Removes only the first entry whose user_ticket_id matches, so a duplicate added twice stays
     * once.
     */
    public void removeTicketFromSelected(JSONObject ticket){
        try {
            int remove = -1;
            JSONObject tmp;
            for (int i = 0; i < this.selectedArray.length(); i++) {
                tmp = this.selectedArray.getJSONObject(i);
                if (ticket.getJSONObject("user_tickets").getString("user_ticket_id").equals(tmp.getJSONObject("user_tickets").getString("user_ticket_id"))) {
                    remove = i;
                    break;
                }
            }

            if(remove > -1 && this.selectedArray.length() > 0){
                this.selectedArray.remove(remove);
            }
        }catch(JSONException e){}
    }

    /**
     * Returns the adapter's own array, not a copy; changes by the caller affect what getView
     * draws.
     */
    public JSONArray getSelectedTikcets(){
        return this.selectedArray;
    }

    public Context mContext = null;
    public LayoutInflater mInflaytor = null;
    /**
     * defaultTickets holds every ticket as given, viewTickets the filtered list the adapter
     * exposes, and selectedArray the tickets currently selected.
     */
    public JSONArray defaultTickets = new JSONArray();
    public JSONArray viewTickets = new JSONArray();
    public JSONArray selectedArray = new JSONArray();

    /**
     * True when exactly one shown ticket is unstamped; getView then selects that ticket without
     * user action.
     */
    public boolean singleTicket = false;

    public GatepassAdapter(Context c){
        super();
        this.mContext = c;
        this.mInflaytor = (LayoutInflater)this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount(){ return this.viewTickets.length(); }

    /**
     * Returns an empty object instead of throwing when the position is out of range.
     */
    @Override
    public JSONObject getItem(int position){
        JSONObject obj = new JSONObject();
        try{
            obj = this.viewTickets.getJSONObject(position);
        }catch(JSONException e){}
        return obj;
    }

    @Override
    public long getItemId(int p){ return p; }

    /**
     * Must be called before the list is drawn. It replaces the data, refilters it and recomputes
     * singleTicket, but does not notify the list view itself.
     */
    public void setTicketList(JSONArray o){
        this.defaultTickets = o;
        sortTickets();

        this.singleTicket = (canSwipeCount() == 1);
    }

    /**
     * Builds one ticket row: name, seat block, stamp indicators, then the visual state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        // Each call inflates a new row and ignores convertView, so no state carries over from
        // another ticket's row.
        View view = this.mInflaytor.inflate(R.layout.include_gatepass_cell, parent, false);
        try {

            JSONObject ticket = this.viewTickets.getJSONObject(position);

            String userName = "同行者";

            // If either name is present, the present ones are joined with a space. Otherwise
            // seat_user_name is used, otherwise the default label.
            if((!ticket.getJSONObject("user_tickets").isNull("first_name") && !ticket.getJSONObject("user_tickets").getString("first_name").equals("null")) ||
                    (!ticket.getJSONObject("user_tickets").isNull("second_name") && !ticket.getJSONObject("user_tickets").getString("second_name").equals("null"))
                    ){
                String firstName = ticket.getJSONObject("user_tickets").optString("first_name");
                String secondName = ticket.getJSONObject("user_tickets").optString("second_name");
                // e.g. first_name "Taro" with second_name null gives "Taro " and trim leaves
                // "Taro"; both present give "Taro Yamada".
                userName = ((firstName.equals("null") ? "" : firstName) + " " + (secondName.equals("null") ? "" : secondName)).trim();
            }else{
                if((!ticket.getJSONObject("user_tickets").isNull("seat_user_name") && !ticket.getJSONObject("user_tickets").getString("seat_user_name").equals("null"))){
                    userName = ticket.getJSONObject("user_tickets").getString("seat_user_name");
                }
            }

            // The honorific suffix is appended in every case, including the default label.
            userName += " 様";

            TextView res = (TextView)view.findViewById(R.id.user_name);
            res.setText(userName);

            // 座席情報表示有無判定
            if(ticket.getJSONObject("app_ticket_configration").getInt("is_seat_visible") == 1){
                if(!ticket.getJSONObject("app_ticket_configration").getString("seat_display_date").equals("null")) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN);
                    String dateString = null;
                    Date date = dateFormat.parse(ticket.getJSONObject("app_ticket_configration").getString("seat_display_date"));
                    // The display date is parsed as Japan-locale "yyyy-MM-dd HH:mm:ss"; a bad date
                    // throws ParseException and leaves the row half filled.
                    long diff = seatDisplayInterval(date.getTime());

                    if (diff > 0) {
                        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN);
                        date = dateFormat.parse(ticket.getJSONObject("app_ticket_configration").getString("seat_display_date"));
                        dateString = new SimpleDateFormat("yyy/MM/dd HH:mm", Locale.JAPAN).format(date);

                        TextView text = (TextView) view.findViewById(R.id.seat_display_mask);
                        text.setText(String.format("座席情報は%1$s以降に表示予定です", dateString));
                        text.setVisibility(View.VISIBLE);

                        text = (TextView) view.findViewById(R.id.seat_type);
                        text.setVisibility(View.GONE);

                        text = (TextView) view.findViewById(R.id.enter_info);
                        text.setVisibility(View.GONE);

                        text = (TextView) view.findViewById(R.id.seat_info);
                        text.setVisibility(View.GONE);

                    } else {
                        TextView text = (TextView) view.findViewById(R.id.seat_display_mask);
                        text.setVisibility(View.GONE);

                        text = (TextView) view.findViewById(R.id.seat_type);
                        text.setVisibility(View.GONE);

                        text = (TextView) view.findViewById(R.id.enter_info);
                        text.setVisibility(View.GONE);

                        text = (TextView) view.findViewById(R.id.seat_info);
                        text.setVisibility(View.GONE);

                        // All four seat views are hidden first and then shown one by one only when
                        // their data exists.
                        if(!ticket.getJSONObject("user_tickets").getString("seat_name").equals("null")){
                            text = (TextView) view.findViewById(R.id.seat_type);
                            text.setText(ticket.getJSONObject("user_tickets").getString("seat_name"));
                            text.setVisibility(View.VISIBLE);
                        }

                        if (!ticket.getJSONObject("user_tickets").getString("seats").equals("null")) {

                            // Each seat part is added only when present, joined by spaces, e.g.
                            // gate "A", row "3", seat1 "12" give "A 3 12".
                            JSONObject seats = ticket.getJSONObject("user_tickets").getJSONObject("seats");
                            String infoText = "";
                            if (!seats.getString("floor").equals("null")) {
                                infoText += seats.getString("floor");
                            }
                            text = (TextView) view.findViewById(R.id.enter_info);
                            text.setText(infoText);

                            infoText = "";
                            if (!seats.getString("gate").equals("null")) {
                                infoText += seats.getString("gate");
                            }
                            if (!seats.getString("row").equals("null")) {
                                infoText += " " + seats.getString("row");
                            }
                            if (!seats.getString("seat1").equals("null")) {
                                infoText += " " + seats.getString("seat1");
                            }
                            if (!seats.getString("seat2").equals("null")) {
                                infoText += " " + seats.getString("seat2");
                            }
                            if (!seats.getString("seat3").equals("null")) {
                                infoText += " " + seats.getString("seat3");
                            }
                            if (!seats.getString("seat4").equals("null")) {
                                infoText += " " + seats.getString("seat4");
                            }

                            text = (TextView) view.findViewById(R.id.seat_info);
                            text.setText(infoText);
                            // Resizing needs the final text, so it runs after setText.
                            resize(text);

                            text = (TextView) view.findViewById(R.id.enter_info);
                            text.setVisibility(View.VISIBLE);

                            text = (TextView) view.findViewById(R.id.seat_info);
                            text.setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    // With no display date, a fixed notice replaces all seat fields.
                    TextView text = (TextView) view.findViewById(R.id.seat_display_mask);
                    text.setText("座席情報は後日表示されます。");
                    text.setVisibility(View.VISIBLE);

                    text = (TextView) view.findViewById(R.id.seat_type);
                    text.setVisibility(View.GONE);

                    text = (TextView) view.findViewById(R.id.enter_info);
                    text.setVisibility(View.GONE);

                    text = (TextView) view.findViewById(R.id.seat_info);
                    text.setVisibility(View.GONE);
                }

                // An unstamped ticket hides the pass image and the entered label; a stamped one
                // shows both.
                if(ticket.getJSONObject("user_tickets").getString("stamped_at").equals("null")){
                    ImageView resImgPass = (ImageView)view.findViewById(R.id.passed_image);
                    resImgPass.setVisibility(View.GONE);

                    View alertV = view.findViewById(R.id.already_enter);
                    alertV.setVisibility(View.GONE);
                }else{
                    ImageView resImgPass = (ImageView)view.findViewById(R.id.passed_image);
                    resImgPass.setVisibility(View.VISIBLE);

                    View alertV = view.findViewById(R.id.already_enter);
                    alertV.setVisibility(View.VISIBLE);
                }

            }

            // Stamped tickets are always disabled, whatever the selection holds.
            if(!ticket.getJSONObject("user_tickets").getString("stamped_at").equals("null")){
                this.setDisabled(view, "入場済", true);
            }else{
                // A ticket already in the selection is drawn selected. Otherwise, when it is the
                // only unstamped ticket, it is selected and added automatically.
                if(this.selectedArray.length() > 0){
                    if(searchTickets(this.selectedArray, this.viewTickets.getJSONObject(position))){
                        this.setSelected(view);
                    }else{
                        if(this.singleTicket){
                            this.setSelected(view);
                            // The check just before found no match, so this add does not create a
                            // duplicate.
                            addTikcetForSelected(ticket);
                        }else {
                            this.setUnselected(view);
                        }
                    }
                }else{
                    if(this.singleTicket){
                        this.setSelected(view);
                        addTikcetForSelected(ticket);
                    }else {
                        this.setUnselected(view);
                    }
                }
            }

        }catch(JSONException | ParseException e){}

        return view;
    }
}
