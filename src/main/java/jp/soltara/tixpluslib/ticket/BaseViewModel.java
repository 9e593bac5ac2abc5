package jp.soltara.tixpluslib.ticket;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import jp.soltara.tixpluslib.Application;
import jp.soltara.tixpluslib.api.dataclass.ApiCommonError;
import jp.soltara.tixpluslib.api.dataclass.ApiLogoutError;
import jp.soltara.tixpluslib.api.dataclass.ApiResult;
import jp.soltara.tixpluslib.api.dataclass.ApiSuccess;
import jp.soltara.tixpluslib.database.table.Tickets;
import jp.soltara.tixpluslib.database.table.UserTickets;
import jp.soltara.tixpluslib.helper.SoltaraHelperPlugin;
import jp.soltara.tixpluslib.ticket.repository.BaseRepository;
import jp.soltara.tixpluslib.ticket.repository.TicketCommonRepository;

/**
 * State every ticket screen shares: the stored keys, the logout and error events and the helpers
 * that format stored tickets.
 */
public class BaseViewModel extends ViewModel {

    public final String success = "success";
    public final String loading = "loading";
    public final String failed = "failed";
    public final String logout = "logout";
    public final String unregistered = "unregistered";
    public final String registered = "registered";
    public final String reject = "reject";
    public final String agree = "agree";

    private final TicketCommonRepository ticketCommonRepository = new TicketCommonRepository();
    private final MutableLiveData<Event<ApiCommonError>> onError = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceSizeFlg = new MutableLiveData<>(0);

    /** The navigation bar's variable: 1 on tall screens, whose bar is higher. */
    public static class NavigationBar {
        public final int deviceSizeFlg;

        public NavigationBar(int deviceSizeFlg) {
            this.deviceSizeFlg = deviceSizeFlg;
        }
    }

    public Context getContext() {
        return Application.Companion.getAppContext();
    }

    public SharedPreferences getPreferences() {
        return getContext().getSharedPreferences(SoltaraHelperPlugin.EMTG_PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean isOnline() {
        return new BaseRepository().isOnline(getContext());
    }

    public String getHost() {
        return getPreferences().getString(SoltaraHelperPlugin.EMTG_KEY_SDK_HOST, "");
    }

    public String getProjectCode() {
        return getPreferences().getString(SoltaraHelperPlugin.EMTG_PROJECT_CODE, "");
    }

    public String getUserId() {
        return getPreferences().getString(SoltaraHelperPlugin.EMTG_KEY_USER_ID, "");
    }

    public TicketCommonRepository getTicketCommonRepository() {
        return ticketCommonRepository;
    }

    /** The library-wide logout event (SoltaraHelper.onLogout). */
    public MutableLiveData<Event<ApiResult>> getOnLogout() {
        return Application.Companion.getOnLogout();
    }

    public MutableLiveData<Event<ApiCommonError>> getOnError() {
        return onError;
    }

    public MutableLiveData<Integer> getDeviceSizeFlg() {
        return deviceSizeFlg;
    }

    /** Logged in while a user and a session are stored; else the login page is the way back. */
    public ApiResult checkLogin() {
        if (TextUtils.isEmpty(getUserId())
                || TextUtils.isEmpty(getPreferences().getString(SoltaraHelperPlugin.EMTG_LOGIN_SESSION_ID, ""))) {
            return new ApiLogoutError(401, getHost() + "/web/login/" + getProjectCode());
        }
        return new ApiSuccess(new ArrayList<>());
    }

    public void execLogout(Integer errCode) {
        ticketCommonRepository.logout(errCode);
    }

    public int setDeviceSizeFlg() {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int flag = Math.max(metrics.heightPixels, metrics.widthPixels) >= 2 * Math.min(metrics.heightPixels, metrics.widthPixels) ? 1 : 0;
        deviceSizeFlg.setValue(flag);
        return flag;
    }

    public NavigationBar setItemDeviceSizeFlg() {
        return new NavigationBar(setDeviceSizeFlg());
    }

    /** Height of a list row: a third of the screen width. */
    public int setTicketListCellHeight() {
        return getContext().getResources().getDisplayMetrics().widthPixels / 3;
    }

    /** "RRGGBB" behind a thumbnail; transparent when absent or not a colour. */
    public int setThumbnailBackgroundColor(String code) {
        try {
            return Color.parseColor("#" + code);
        } catch (RuntimeException e) {
            return Color.TRANSPARENT;
        }
    }

    /** dayOfWeek: 0 (Sunday) .. 6; gives "(Sun)" in the device's language, "" when absent. */
    public String setDayOfWeek(String dayOfWeek) {
        if (TextUtils.isEmpty(dayOfWeek)) return "";
        return "(" + DateFormatSymbols.getInstance().getShortWeekdays()[Integer.parseInt(dayOfWeek) + 1] + ")";
    }

    /** Sunday red, Saturday blue, other days colorRes. */
    public int getDayOfWeekTextColor(String dayOfWeek, int colorRes) {
        if ("0".equals(dayOfWeek)) return Color.rgb(0xE6, 0x00, 0x12);
        if ("6".equals(dayOfWeek)) return Color.rgb(0x00, 0x68, 0xB7);
        return ContextCompat.getColor(getContext(), colorRes);
    }

    /** The assigned seats, one a line; "" while none is assigned. */
    public String getUserTicketSeatsString(List<String> seats) {
        List<String> assigned = new ArrayList<>();
        for (String seat : seats) if (!TextUtils.isEmpty(seat)) assigned.add(seat);
        return TextUtils.join("\n", assigned);
    }

    public List<UserTickets> mUserTicketsUpdate(String orderNo) {
        return ticketCommonRepository.getUserTicketsByOrderNo(orderNo);
    }

    /** Whether entry to the concert of this ticket kind needs the vaccination check. */
    public boolean checkRequiredVaccineConcert(int cid) {
        Tickets tickets = ticketCommonRepository.getSelectTicketsAll(cid);
        return tickets != null && tickets.required_vaccine == 1;
    }

    /** A ticket's row title: its seat (or its number while none is assigned) in bold. */
    public Spanned setName(UserTickets userTickets) {
        String name = TextUtils.isEmpty(userTickets.seat_name) ? "No. " + userTickets.branch_no : userTickets.seat_name;
        return Html.fromHtml("<b>" + TextUtils.htmlEncode(name) + "</b>", Html.FROM_HTML_MODE_LEGACY);
    }

    /** The stamp shown on a ticket whose vaccination check is done. */
    public String setVaccineStampImgUrl(UserTickets userTickets) {
        return getHost() + "/media/stamp.png";
    }

    /** 1 when the ticket's holder has registered the vaccination; null for an unknown ticket. */
    public Integer getVaccineStatus(int userTicketId) {
        return ticketCommonRepository.getVaccineStatus(userTicketId);
    }

    /** The touch points the venue's stamp makes on the screen (one when not given). */
    public int initStamp(Tickets tickets) {
        return Math.max(1, tickets.stamp_touch_count);
    }
}
