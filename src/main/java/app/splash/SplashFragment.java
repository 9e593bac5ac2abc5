/*
 * Runs the start-up screen: each start settles the device identity and the permissions it needs,
 * then requests version info, the white list and the menu while the splash clip plays. The dismiss
 * waits on three things: the version result (or a direct call when needVersionInfo is false or
 * TicketNavigator.mode is 1), the end of the clip, and the menu's answer. The flags videoDone,
 * menuLoaded and pendingForceUpdate are shared with SplashPlayerListener and SplashDialogListener,
 * so whichever event comes last calls checkForceUpdate again. Permission results call
 * initAppAndLoad again, and refusals show dialogs whose buttons close the activity. The dismiss
 * itself releases the player, tracks a SplashEvent and hands over to the SplashActivity host.
 */
package app.splash;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import analytics.AnalyticsTracker;
import analytics.SplashEvent;
import app.binding.PlayerBaseBinding;
import app.config.AppIdentity;
import app.config.DialogHelper;
import app.config.PreferencesStore;
import app.config.TicketNavigator;
import app.data.ContentRepository;
import app.home.PermissionDialogFragment;
import app.listener.ConfigListener;
import app.listener.MenuRefreshListener;
import app.listener.PermissionCallbacks;
import app.listener.SplashActivity;
import app.listener.WhiteListListener;
import app.model.MenuData;
import app.model.SplashConfig;
import app.player.SplashVideoPlayer;
import app.presenter.MenuPresenter;
import app.presenter.PointsPresenter;
import app.presenter.PointsVersionHandler;
import app.presenter.VersionFallback;
import app.presenter.WhiteListPresenter;
import app.presenter.WhiteListResultHandler;
import app.webview.WebFragment;
import contract.PointsView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.superbeaver.sp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

import jp.co.jalmevel.emtgapp.EMTGApplication;

public class SplashFragment extends PermissionDialogFragment implements PermissionCallbacks, ConfigListener, MenuRefreshListener, WhiteListListener, PointsView {
    public static final int NO_ACTION;
    public PlayerBaseBinding binding;
    public PointsPresenter configPresenter;
    public DelayedDismissRunnable delayedDismissRunnable;
    public DismissSplashRunnable dismissRunnable;
    public Handler handler;
    /**
     * Read from the need_version_info argument, which defaults to true. With no arguments at all
     * the field keeps Java's false, so the version fetch is skipped and checkForceUpdate runs at
     * once.
     */
    public boolean needVersionInfo;
    /**
     * Set when checkForceUpdate ran before both the clip and the menu were done, and by the dialog
     * retry. onVideoEnded and onMenuLoaded clear it and call the check again.
     */
    public boolean pendingForceUpdate;
    public SplashConfig splashConfig;
    public SplashVideoPlayer splashVideoPlayer;
    public MenuPresenter menuPresenter;
    public StyledPlayerView videoView;
    public WhiteListPresenter whiteListPresenter;
    /**
     * Stops checkForceUpdate from posting the dismiss a second time. onStart resets it so a
     * restarted fragment can dismiss again.
     */
    public boolean dismissScheduled = false;
    /** The clip has ended (or failed) and the menu has answered: checkForceUpdate waits for both. */
    public boolean videoDone;
    /**
     * Nothing in this class sets it back to false, so after the first menu answer a later start
     * waits only on the clip.
     */
    public boolean menuLoaded;

    /**
     * Posted with no delay by checkForceUpdate. It then posts dismissRunnable 300 ms later, so the
     * dismiss lands at least 300 ms after the check. onStop removes both runnables.
     */
    private final class DelayedDismissRunnable implements Runnable {
        @Override // java.lang.Runnable
        public void run() {
            handler.postDelayed(dismissRunnable, 300L);
        }
    }

    public final class DismissSplashRunnable implements Runnable {
        @Override // java.lang.Runnable
        public final void run() {
            // A detached fragment has a null activity, and instanceof is false for null, so
            // nothing happens then or under any other host.
            if (SplashFragment.this.getActivity() instanceof SplashActivity) {
                Timber.d("DismissSplashRunnable");
                // Released and nulled here so that onStop and onDestroyView find no player to
                // touch after the dismiss.
                if (SplashFragment.this.splashVideoPlayer != null) {
                    SplashFragment.this.splashVideoPlayer.release();
                    SplashFragment.this.splashVideoPlayer = null;
                }
                AnalyticsTracker.instance.track(new SplashEvent());
                ((SplashActivity) SplashFragment.this.getActivity()).dismissSplash();
            }
        }
    }

    static {
        NO_ACTION = 0;
    }

    public SplashFragment() {
        // The no-argument Handler takes the looper of the thread that builds the fragment, so both
        // runnables run on that thread.
        handler = new Handler();
        dismissRunnable = new DismissSplashRunnable();
        delayedDismissRunnable = new DelayedDismissRunnable();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Each presenter shares the application's repository and gets this fragment as its view or
        // listener. onDetach clears these back-references.
        ContentRepository contentRepository = ((EMTGApplication)getActivity().getApplication()).getService();
        configPresenter = new PointsPresenter(contentRepository, ((EMTGApplication)getActivity().getApplication()).tracker);
        configPresenter.view = this;
        menuPresenter = new MenuPresenter(contentRepository);
        menuPresenter.view = this;
        whiteListPresenter = new WhiteListPresenter(contentRepository);
        whiteListPresenter.listener = this;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A throwaway WebView is built only to read its user agent after WebFragment appends to
        // it. The result goes into AppIdentity.extra, which initAppAndLoad later overwrites with
        // the agent of a fresh WebView.
        WebView webView = new WebView(getContext());
        WebFragment.appendUserAgent(webView);
        AppIdentity.INSTANCE.extra = WebFragment.getUserAgent(webView);
    }

    @Override 
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = PlayerBaseBinding.inflate(layoutInflater, viewGroup, false);
        if (getArguments() != null) {
            needVersionInfo = getArguments().getBoolean("need_version_info", true);
        }
        return binding.getRoot();
    }

    @Override 
    public final void onDetach() {
        // Nulling the view and listener fields means the presenters no longer reach this fragment
        // once it is detached.
        super.onDetach();
        PointsPresenter configPresenter = this.configPresenter;
        if (configPresenter != null) {
            configPresenter.view = null;
        }
        MenuPresenter menuPresenter = this.menuPresenter;
        if (menuPresenter != null) {
            menuPresenter.view = null;
        }
        WhiteListPresenter whiteListPresenter = this.whiteListPresenter;
        if (whiteListPresenter != null) {
            whiteListPresenter.listener = null;
        }
    }

    @Override
    public final void onPhonePermission(boolean granted) {
        // A grant, or a refusal that can still show a rationale, stores the checked flag before
        // loading. Without the flag, initAppAndLoad would see the permission still missing and ask
        // again. Only a refusal with no rationale reaches the error dialog, whose action 2 closes
        // the activity.
        if (granted || shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
            getContext().getSharedPreferences("EmtgPreferences", 0).edit().putBoolean("NOTIFICATION-PERMISSION-CHECKED", true).apply();
            initAppAndLoad();
            return;
        }
        showConfirmDialog(R.string.dialog_post_notifications_permission_error_msg, R.string.dialog_permission_error_title, R.string.dialog_permission_error_btn, new SplashDialogListener(this, 2));
    }

    /**
     * Runs once the version allows the start. It waits for the clip and the menu (whichever comes
     * last runs it again). With an empty menu (the load failed) it shows a network error whose
     * retry reloads the menu (action 3). Otherwise it schedules the dismiss once; the 0 ms post is
     * followed by the 300 ms delay in DelayedDismissRunnable.
     */
    public final synchronized void checkForceUpdate() {
        // Example: the version answer arrives while the clip plays, so videoDone is false and only
        // the flag is set. The later onVideoEnded clears it and calls back in, and with menuLoaded
        // already true the dismiss is scheduled.
        if (!videoDone || !menuLoaded) {
            pendingForceUpdate = true;
        } else if (AppIdentity.INSTANCE.menuData.entries.isEmpty()) {
            Timber.d("needs force update");
            DialogHelper.showMessageDialog(getContext(), R.string.dialog_network_error_msg, R.string.dialog_network_error_retry, new SplashDialogListener(this, 3));
        } else if (!dismissScheduled) {
            // The flag is set before posting, so a later call in the same start, such as a second
            // version answer, posts nothing more.
            dismissScheduled = true;
            handler.postDelayed(delayedDismissRunnable, 0);
        }
    }

    public final void initAppAndLoad() {
        // True when a permission request was just issued. The method then stops before any loading
        // and waits for the permission result, whose callback calls it again.
        boolean permissionRequested;
        // An identity that is already set skips all of the permission and UID work.
        if (!AppIdentity.isIdentified()) {
            // Holding either phone permission is enough. With neither, the request branch below
            // asks for READ_PHONE_STATE up to API 29 and READ_PHONE_NUMBERS above it.
            if (ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_PHONE_STATE") == 0 || ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_PHONE_NUMBERS") == 0) {
                // On API 33 and above, notification permission is requested (once, so code 6 gets
                // exactly one result) only until onPhonePermission stores the checked flag.
                if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(getContext(), "android.permission.POST_NOTIFICATIONS") != 0 && !getContext().getSharedPreferences("EmtgPreferences", 0).getBoolean("NOTIFICATION-PERMISSION-CHECKED", false)) {
                    requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 6);
                    permissionRequested = true;
                } else {
                    // The empty default stands for no stored UID.
                    String storedUid = getContext().getSharedPreferences("EmtgPreferences", 0).getString("APP-UID", "");
                    // a stored UID that is empty or equal to this value is replaced by a new one
                    if (storedUid.equals("") || storedUid.equals("37e215c3e6421b00edd81cfc39ddce5f")) {
                        boolean needsGeneratedUid = false;
                        // A null or empty device id, and any exception from the telephony lookup,
                        // both lead to a generated UID.
                        try {
                            if (ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_PHONE_STATE") == 0 || ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_PHONE_NUMBERS") == 0) {
                                String deviceId = ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                                if (deviceId != null && !deviceId.equals("")) {
                                    AppIdentity.setUid(deviceId);
                                    // hashedUid is read back after setUid and saved with the aid
                                    // through PreferencesStore.
                                    PreferencesStore.saveUid(getContext(), AppIdentity.INSTANCE.hashedUid);
                                    PreferencesStore.saveAid(getContext(), AppIdentity.getAid());
                                    needsGeneratedUid = false;
                                } else {
                                    needsGeneratedUid = true;
                                }
                            }
                        } catch (Exception unused) {
                            needsGeneratedUid = true;
                        }
                        if (needsGeneratedUid) {
                            // The seed joins a random UUID, a random double and the current time
                            // formatted as yyyyMMdd-HHmmss (eight digits, a dash, six digits). The
                            // combined string is passed to setUid.
                            String uuid = UUID.randomUUID().toString();
                            Random random = new Random();
                            DateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");
                            long currentTimeMillis = System.currentTimeMillis();
                            Date date = new Date(currentTimeMillis);
                            StringBuilder seed = new StringBuilder();
                            seed.append(uuid);
                            seed.append(random.nextDouble());
                            seed.append(simpleDateFormat.format(date));
                            AppIdentity.setUid(seed.toString());
                            PreferencesStore.saveUid(getContext(), AppIdentity.INSTANCE.hashedUid);
                            PreferencesStore.saveAid(getContext(), AppIdentity.getAid());
                        }
                    } else {
                        // A usable stored value is taken as the hashed UID as it stands, with the
                        // aid read back from PreferencesStore, and nothing is saved.
                        String aid = PreferencesStore.getAid(getContext());
                        AppIdentity appIdentity = AppIdentity.INSTANCE;
                        appIdentity.hashedUid = storedUid;
                        appIdentity.aid = aid;
                    }
                    permissionRequested = false;
                }
            } else {
                if (Build.VERSION.SDK_INT <= 29) {
                    requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, 2);
                } else {
                    requestPermissions(new String[]{"android.permission.READ_PHONE_NUMBERS"}, 5);
                }
                permissionRequested = true;
            }
        } else {
            permissionRequested = false;
        }
        if (permissionRequested) {
            return;
        }
        Context context = getContext();
        String userAgent = WebFragment.getUserAgent(new WebView(context));
        AppIdentity.INSTANCE.extra = userAgent;
        // Mode 1 skips the version, white-list response and menu requests: a default menu is
        // installed and the check runs at once, still waiting on the clip.
        if (TicketNavigator.mode != 1) {
            if (needVersionInfo) {
                PointsPresenter configPresenter = this.configPresenter;
                // onErrorReturn turns a failed fetch into VersionFallback.FALLBACK_ALT, so the
                // result handler (kind 2: the version) still runs.
                configPresenter.pointRepo.fetchVersionInfo().subscribeOn(Schedulers.io()).onErrorReturn(VersionFallback.FALLBACK_ALT).observeOn(AndroidSchedulers.mainThread()).subscribe(new PointsVersionHandler(configPresenter, 2));
            } else {
                checkForceUpdate();
            }
            // Two white-list loads run: TicketNavigator's, and the WhiteListPresenter request,
            // whose success and error go to WhiteListResultHandler kinds 0 and 1.
            loadBrowseWhiteList();
            WhiteListPresenter whiteListPresenter = this.whiteListPresenter;
            whiteListPresenter.repository.api.getWhiteListResponse("1.3.0", AppIdentity.getAid(), AppIdentity.INSTANCE.hashedUid, "", "174", "156", "json").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(Functions.emptyConsumer()).subscribe(new WhiteListResultHandler(whiteListPresenter, 0), new WhiteListResultHandler(whiteListPresenter, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            // The menu's answer comes back through onMenuLoaded, which sets menuLoaded.
            menuPresenter.loadMenu();
        } else {
            loadBrowseWhiteList();
            onMenuLoaded(MenuData.createDefault(), true);
            checkForceUpdate();
        }
        SplashVideoPlayer splashVideoPlayer = this.splashVideoPlayer;
        // A player is built only when none exists or its startTime is 0. A started player is
        // reused, and videoView then keeps the view set earlier.
        if (splashVideoPlayer == null || splashVideoPlayer.startTime == 0L) {
            videoView = this.binding.playerView;
            videoView.setUseController(false);
            videoView.hideController();
            videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            videoView.setSoundEffectsEnabled(false);
            this.splashVideoPlayer = new SplashVideoPlayer();
            this.splashVideoPlayer.listener = new SplashPlayerListener(this);
        }
        // Cleared before play so that each start waits for this run of the clip.
        // SplashPlayerListener sets it again on end or error.
        videoDone = false;
        this.splashVideoPlayer.play(getContext(), this.videoView, null, R.raw.splash, false, false, 1);
    }

    @Override
    public final void onMenuLoaded(MenuData menuData, boolean flag) {
        // menuLoaded is set even for a menu with no entries. checkForceUpdate is where an empty
        // menu is caught.
        AppIdentity.setMenuData(menuData, flag);
        menuLoaded = true;
        // True when checkForceUpdate is waiting for the menu, as after a retry from the network
        // error dialog; it is cleared first so the check runs once.
        if (pendingForceUpdate) {
            pendingForceUpdate = false;
            checkForceUpdate();
        }
    }

    @Override
    public final boolean isDismissable() {
        return true;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        SplashVideoPlayer splashVideoPlayer = this.splashVideoPlayer;
        if (splashVideoPlayer != null) {
            splashVideoPlayer.release();
            // Nulled so the next start builds a player for the new view.
            this.splashVideoPlayer = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        // Cleared before initAppAndLoad because onStop removed any posted dismiss, so a start
        // after a stop must be able to schedule it again.
        dismissScheduled = false;
        initAppAndLoad();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        super.onStop();
        // Either runnable may be pending: the first before its zero-delay post runs, the second
        // during the 300 ms wait. The player is only stopped here, because initAppAndLoad reuses
        // it unless it is missing or its startTime is 0.
        handler.removeCallbacks(delayedDismissRunnable);
        handler.removeCallbacks(dismissRunnable);
        SplashVideoPlayer splashVideoPlayer = this.splashVideoPlayer;
        if (splashVideoPlayer != null) {
            splashVideoPlayer.stop();
        }
    }

    @Override
    public final void setLoading(boolean loading) {
    }

    /**
     * Below the minimum version only the store can be opened (action 5); below the current one the
     * store (4) or cancel, which goes on (default action). Otherwise the start goes on.
     */
    @Override
    public final void onVersionLoaded(SplashConfig config) {
        // The config is kept in splashConfig. forceUpdate is tested first, so it wins when both
        // update flags are set.
        splashConfig = config;
        if (config.forceUpdate) {
            DialogHelper.showMessageDialog(getContext(), R.string.dialog_force_update_msg, R.string.dialog_update_btn, new SplashDialogListener(this, 5));
        } else if (config.minorUpdate) {
            DialogHelper.showMinorVersionDialog(getContext(), new SplashDialogListener(this, 4), new SplashDialogListener(this, 6));
        } else {
            checkForceUpdate();
        }
    }

    @Override
    public final void onAudioPermission(boolean granted) {
        // The rationale of either phone permission counts, because the request asks for one or the
        // other depending on API level. Going on re-enters initAppAndLoad, which asks again while
        // neither permission is held.
        if (granted || shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE") || shouldShowRequestPermissionRationale("android.permission.READ_PHONE_NUMBERS")) {
            initAppAndLoad();
        } else {
            showConfirmDialog(R.string.dialog_read_phone_permission_error_msg, R.string.dialog_permission_error_title, R.string.dialog_permission_error_btn, new SplashDialogListener(this, 1));
        }
    }

    @Override
    public final void onLocationPermission(boolean granted) {
        // Same rule as onAudioPermission. The dialog uses action 0 instead of 1, and both close
        // the activity.
        if (granted || shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE") || shouldShowRequestPermissionRationale("android.permission.READ_PHONE_NUMBERS")) {
            initAppAndLoad();
        } else {
            showConfirmDialog(R.string.dialog_read_phone_permission_error_msg, R.string.dialog_permission_error_title, R.string.dialog_permission_error_btn, new SplashDialogListener(this, 0));
        }
    }

    public final void loadBrowseWhiteList() {
        // Called on both mode branches of initAppAndLoad, so this white-list load runs even in
        // mode 1.
        TicketNavigator.loadWhiteList(getContext());
    }
}
