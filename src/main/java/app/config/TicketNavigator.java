/*
 * Routes incoming URLs, custom-scheme links and push payloads to app screens. openUrl records a
 * routing mode in the static mode field. It then either brings the app's existing task forward and
 * routes there, or builds a fresh intent in buildIntent from that same mode, so buildIntent
 * depends on mode being set first. schemeType and indexOfScheme classify URLs against the parallel
 * SchemeLists tables. startIntent launches each result with a retry and an analytics event.
 */
package app.config;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;

import com.superbeaver.sp.R;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsTracker;
import analytics.OpenEvent;
import jp.co.jalmevel.emtgapp.activities.CustomSchemeActivity;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.activities.ShowPushNotificationActivity;
import jp.co.jalmevel.emtgapp.activities.TicketModalActivity;
import scheme.SchemeLists;
import app.util.StringUtils;
import app.webview.WebFragment;

public final class TicketNavigator {
    /**
     * Only buildIntent reads this; openUrl overwrites it before calling, and 3 means open the URL
     * unchanged.
     */
    public static int mode = 3;

    public static Intent buildIntent(Context context, String rawUrl) {
        int mode = TicketNavigator.mode;
        int schemeIndex = indexOfScheme(rawUrl);
        Intent intent = null;

        if (mode == 0) {
            Uri uri = Uri.parse(rawUrl);
            intent = new Intent(context, MainActivity.class);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
            String schemeUrl = "";
            if (uri != null) {
                String scheme = uri.getScheme();
                if (scheme != null) {
                    schemeUrl = StringUtils.newBuilder(scheme).append("://")
                            .append(uri.getAuthority())
                            .toString();
                }
            }
            boolean supported = !TextUtils.isEmpty(schemeUrl) && indexOfScheme(schemeUrl) >= 0;
            if (!supported) {
                intent = null;
            } else {
                intent.putExtra("beaver_custom_scheme", uri.toString());
            }
        } else if (1 == mode) {
            String stripped = rawUrl;
            // Mode 1 removes the matched name prefix, so MainActivity receives the remaining part.
            if (schemeIndex >= 0) {
                List<String> prefixes = SchemeLists.NAME_PREFIXES;
                if (schemeIndex < prefixes.size()) {
                    stripped = rawUrl.replace(prefixes.get(schemeIndex), "");
                }
            }
            intent = MainActivity.openIntent(context, stripped);
        } else if (2 == mode) {
            intent = MainActivity.homeIntent(context);
        } else {
            intent = MainActivity.openIntent(context, rawUrl);
        }
        return intent;
    }

    public static boolean startIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                // The first attempt can fail, for example when the context is not an Activity. The
                // retry with FLAG_ACTIVITY_NEW_TASK covers that case, and the open event is logged
                // only after a successful start.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e2) {
                return false;
            }
        }
        AnalyticsTracker.instance.track(new OpenEvent());
        return true;
    }

    public static void openUrl(Context context, String url, boolean isCustomScheme) {
        // Custom-scheme URLs take their mode from schemeType; other URLs use 1, or 3 when the URL
        // is empty.
        mode = isCustomScheme ? schemeType(url) : (url.isEmpty() ? 3 : 1);

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        TaskInfo top = findTopTask(context, am);
        // A live task whose top activity is CustomSchemeActivity is treated as no task, so a fresh
        // intent is built instead.
        if (top != null && !top.topClassName.equals(CustomSchemeActivity.class.getName())) {
            am.moveTaskToFront(top.taskId, ActivityManager.MOVE_TASK_WITH_HOME);
            if (isCustomScheme) {
                openTicket(context, url);
            } else {
                mode = url.isEmpty() ? 3 : 1;
                Intent target;
                // The split is a regex on "/?name="; "base/?name=news" puts "news" into
                // KEY_HOME_SCREEN for the home screen.
                if (!TextUtils.isEmpty(url) && url.split("/\\?name=").length > 1) {
                    target = MainActivity.homeIntent(context);
                    target.putExtra("KEY_HOME_SCREEN", url.split("/\\?name=")[1]);
                } else {
                    target = ShowPushNotificationActivity.createIntent(context, url);
                }
                startIntent(context, target);
            }
        } else {
            Intent intent = buildIntent(context, url);
            startIntent(context, intent);
        }
    }

    public static void openTicket(Context context, String rawUrl) {
        Uri uri = Uri.parse(rawUrl);

        ArrayList whiteList = AppIdentity.INSTANCE.whiteList;
        // The whitelist is loaded from resources on first use and then kept in AppIdentity.
        if (whiteList == null) {
            loadWhiteList(context);
            whiteList = AppIdentity.INSTANCE.whiteList;
        }
        // When WebFragment sends the URL to an external browser, no app screen is opened.
        if (WebFragment.shouldLaunchExternalBrowser(context, whiteList, uri, 0)) {
            return;
        }

        Intent target;
        int type = schemeType(rawUrl);
        int schemeIndex = indexOfScheme(rawUrl);
        if (type == 0) {
            target = new Intent(context, MainActivity.class);
            target.setAction(Intent.ACTION_MAIN);
            target.addCategory(Intent.CATEGORY_LAUNCHER);
            target.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);

            // Type 0 saves the URL with commit, which writes synchronously. It also passes the URL
            // in an extra and in MainActivity.pendingTicketUrl.
            SharedPreferences.Editor editor = context.getSharedPreferences("Ticket", Context.MODE_PRIVATE).edit();
            editor.putString("ticket_scheme_url", rawUrl);
            editor.commit();
            target.putExtra("myapp:///ticketsdk/myticket/superbeaver", rawUrl);
            MainActivity.pendingTicketUrl = rawUrl;
        } else if (1 == type) {
            String stripped = rawUrl.replace(
                    SchemeLists.NAME_PREFIXES.get(schemeIndex), "");
            target = ShowPushNotificationActivity.createIntent(context, stripped);
        } else if (2 == type) {
            target = MainActivity.homeIntent(context);
        } else if (4 == type) {
            String url = "https://members.example/regist/mailset.php?type=0&na=1&artist_app_scheme=com.example.app";
            target = ShowPushNotificationActivity.createIntent(context, url);
        } else if (5 == type) {
            target = new Intent(context, MainActivity.class);
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            target.putExtra("beaver_show_login", true);
        } else if (!TextUtils.isEmpty(rawUrl) && schemeIndex == -1) {
            target = ShowPushNotificationActivity.createIntent(context, rawUrl);
        } else {
            target = MainActivity.homeIntent(context);
        }
        startIntent(context, target);
    }

    public final static class TaskInfo {
        public int taskId;
        public String topClassName;
        public String baseClassName;

        public TaskInfo(int taskId, String topClassName, String baseClassName) {
            this.taskId = taskId;
            this.topClassName = topClassName;
            this.baseClassName = baseClassName;
        }
    }

    public static TaskInfo findTopTask(Context context, ActivityManager am) {
        String pkg = context.getPackageName();
        // Returns the first app task whose top activity belongs to this package, skipping tasks
        // that lack task info or a top activity.
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (info == null || info.topActivity == null) continue;

            if (pkg.equals(info.topActivity.getPackageName())) {
                return new TaskInfo(
                        info.id,
                        info.topActivity.getClassName(),
                        info.baseActivity.getClassName()
                );
            }
        }
        return null;
    }

    public static int indexOfScheme(String url) {
        int idx = -1;
        for (String prefix : SchemeLists.PREFIXES) {
            // The loop does not stop at a match, so when several prefixes match, the last one in
            // PREFIXES wins; no match leaves -1.
            if (url.startsWith(prefix)) idx = SchemeLists.PREFIXES.indexOf(prefix);
        }
        return idx;
    }

    // Classifies a URL against the scheme lists; the result selects the navigation target.
    public static int schemeType(String url) {
        if (!TextUtils.isEmpty(url)) {
            int schemeIndex = indexOfScheme(url);
            if (schemeIndex == -1) return 3;
            if (!url.equals(SchemeLists.EXACT_URLS.get(schemeIndex))
                    && !url.equals(SchemeLists.NAME_PREFIXES.get(schemeIndex))
            ) {
                return (!url.startsWith(SchemeLists.EXACT_URLS.get(schemeIndex))
                        || SchemeLists.EXACT_URLS.get(schemeIndex).length() >= url.length())
                        ? ((!url.startsWith(SchemeLists.NAME_PREFIXES.get(schemeIndex))
                        || SchemeLists.NAME_PREFIXES.get(schemeIndex).length() >= url.length())
                        ? ((!url.startsWith(SchemeLists.HOST_PREFIXES.get(schemeIndex)))
                        ? ((!url.startsWith(SchemeLists.PACKAGE_NAMES.get(schemeIndex)))
                        ? 3
                        : 5)
                        : 4)
                        : 1)
                        : 0;
            }
            return 2;
        }
        return 3;
    }

    // Navigation
    public static boolean openPlayStore(Context context, String appId) {
        Uri uri = Uri.parse(context.getString(R.string.play_store_url_base) + appId);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return startIntent(context, intent);
    }

    public static boolean dialNumber(Context context, String phone) {
        Uri uri = Uri.parse("tel:" + phone);
        // ACTION_CALL places the call directly and needs the CALL_PHONE permission. Without it
        // both start attempts throw and false is returned.
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        return startIntent(context, intent);
    }

    public static boolean openTicketModal(Context context, String url) {
        Intent intent = new Intent(context, TicketModalActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("intent_extra_url", url);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return startIntent(context, intent);
    }

    public static void loadWhiteList(Context context) {
        ArrayList<String> whiteList = new ArrayList<>();
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.entries_browse_white_list);
        for (int i = 0; i < typedArray.length(); i++) {
            whiteList.add(typedArray.getString(i));
        }
        typedArray.recycle();
        // A list loaded from resources is stored with whiteListEnabled false.
        AppIdentity.setWhiteList(whiteList, false);
    }
}
