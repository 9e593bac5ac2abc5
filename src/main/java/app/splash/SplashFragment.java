package app.splash;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.binding.PlayerBaseBinding;
import app.config.AppIdentity;
import app.config.DialogHelper;
import app.config.PreferencesStore;
import app.config.TicketNavigator;
import app.data.ContentRepository;
import app.event.AnalyticsTracker;
import app.home.PermissionDialogFragment;
import app.listener.ConfigListener;
import app.listener.MenuRefreshListener;
import app.listener.PermissionCallbacks;
import app.listener.SplashActivity;
import app.listener.WhiteListListener;
import app.model.MenuData;
import app.model.SplashConfig;
import app.player.SplashVideoPlayer;
import app.presenter.ConfigPresenter;
import app.presenter.ConfigResultHandler;
import app.presenter.MenuPresenter;
import app.presenter.VersionFallback;
import app.presenter.WhiteListPresenter;
import app.presenter.WhiteListResultHandler;
import app.webview.WebFragment;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.superbeaver.sp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

import jp.co.jalmevel.emtgapp.EMTGApplication;

/**
 * Splash screen that resolves the device UID and phone or notification permissions. It starts the
 * config, white list and menu loads, plays the splash video, and finally asks the SplashActivity
 * host to dismiss the splash.
 */
public class SplashFragment extends PermissionDialogFragment implements PermissionCallbacks, ConfigListener, MenuRefreshListener, WhiteListListener {
    public static final int NO_ACTION;
    public PlayerBaseBinding binding;
    public ConfigPresenter configPresenter;
    public DelayedDismissRunnable delayedDismissRunnable;
    public DismissSplashRunnable dismissRunnable;
    public Handler handler;
    public boolean needVersionInfo;
    public boolean pendingForceUpdate;
    public SplashConfig splashConfig;
    public SplashVideoPlayer splashVideoPlayer;
    public MenuPresenter versionPresenter;
    public StyledPlayerView videoView;
    public WhiteListPresenter whiteListPresenter;
    /**
     * Ensures checkForceUpdate posts the dismiss at most once per start; onStart resets it.
     */
    public boolean dismissScheduled = false;

    private final class DelayedDismissRunnable implements Runnable {
        @Override // java.lang.Runnable
        public void run() {
            SplashFragment sf = SplashFragment.this;
            // The splash closes 300 ms after this runs. onStop removes both runnables, so a
            // stopped fragment never dismisses.
            sf.handler.postDelayed(sf.dismissRunnable, 300L);
        }
    }

    public final class DismissSplashRunnable implements Runnable {
        @Override // java.lang.Runnable
        public final void run() {
            // Only a SplashActivity host is dismissed. When the fragment is detached,
            // getActivity() is null, the check fails and nothing happens.
            if (SplashFragment.this.getActivity() instanceof SplashActivity) {
                Object[] objArr = new Object[0];
                ee.a_2.a.a("DismissSplashRunnable", objArr);
                if (SplashFragment.this.splashVideoPlayer != null) {
                    SplashFragment.this.splashVideoPlayer.release();
                    // Nulled after release so initAppAndLoad builds a new player instead of
                    // reusing a released one.
                    SplashFragment.this.splashVideoPlayer = null;
                }
                AnalyticsTracker.bus.l(new r5.e_2());
                ((SplashActivity) SplashFragment.this.getActivity()).dismissSplash();
            }
        }
    }

    static {
        NO_ACTION = 0;
    }

    public SplashFragment() {
        handler = new Handler();
        dismissRunnable = new DismissSplashRunnable();
        delayedDismissRunnable = new DelayedDismissRunnable();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Presenters are built once the activity is available. onDetach clears their listeners so
        // late results don't reach a detached fragment.
        configPresenter = new ConfigPresenter(((EMTGApplication)getActivity().getApplication()).tracker);
        configPresenter.listener = this;
        ContentRepository contentRepository = ((EMTGApplication)getActivity().getApplication()).getService();
        versionPresenter = new MenuPresenter(contentRepository);
        versionPresenter.listener = this;
        whiteListPresenter = new WhiteListPresenter(contentRepository);
        whiteListPresenter.listener = this;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This WebView only supplies the user agent for AppIdentity.extra; initAppAndLoad sets it
        // again.
        WebView webView = new WebView(getContext());
        WebFragment.setupWebView(webView);
        String userAgent = WebFragment.buildUserAgent(webView);
        AppIdentity.INSTANCE.extra = userAgent;
    }

    @Override 
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = PlayerBaseBinding.inflate(layoutInflater, viewGroup, false);
        if (getArguments() != null) {
            // The flag defaults to true only when arguments exist without the key; with no
            // arguments at all it stays false.
            needVersionInfo = getArguments().getBoolean("need_version_info", true);
        }
        return binding.getRoot();
    }

    @Override 
    public final void onDetach() {
        super.onDetach();
        ConfigPresenter configPresenter = this.configPresenter;
        if (configPresenter != null) {
            configPresenter.listener = null;
        }
        MenuPresenter menuPresenter = versionPresenter;
        if (menuPresenter != null) {
            menuPresenter.listener = null;
        }
        WhiteListPresenter whiteListPresenter = this.whiteListPresenter;
        if (whiteListPresenter != null) {
            whiteListPresenter.listener = null;
        }
    }

    @Override
    public final void onPhonePermission(boolean granted) {
        // Proceeds when the permission is granted or a rationale can still be shown. The stored
        // flag stops initAppAndLoad from asking again. Otherwise the dialog's button finishes the
        // activity.
        if (granted || shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
            getContext().getSharedPreferences("EmtgPreferences", 0).edit().putBoolean("NOTIFICATION-PERMISSION-CHECKED", true).apply();
            initAppAndLoad();
            return;
        }
        showConfirmDialog(R.string.dialog_permission_error_title, R.string.dialog_post_notifications_permission_error_msg, R.string.dialog_permission_error_btn, new SplashDialogListener(this, 2));
    }

    /**
     * With no callback set yet, this shows a network error whose retry reloads the menu (action
     * 3). Otherwise it schedules the dismiss once; the 0 ms post is followed by the 300 ms delay
     * in DelayedDismissRunnable.
     */
    public final synchronized void checkForceUpdate() {
        if (AppIdentity.INSTANCE.callback == null) {
            Object[] objArr = new Object[0];
            ee.a_2.a.a("needs force update", objArr);
            DialogHelper.showMessageDialog(getContext(), R.string.dialog_network_error_msg, R.string.dialog_network_error_retry, new SplashDialogListener(this, 3));
        } else if (!dismissScheduled) {
            dismissScheduled = true;
            handler.postDelayed(delayedDismissRunnable, 0);
        }
    }

    /**
     * Runs on every onStart and again from the permission callbacks. When it requests a permission
     * it returns early and the result re-enters here. Otherwise it fixes the UID, starts the loads
     * and plays the splash video.
     */
    public final void initAppAndLoad() {
        boolean permissionRequested;
        if (!AppIdentity.isIdentified()) {
            // Either phone permission is enough to continue.
            if (x.a_2.checkSelfPermission(getContext(), "android.permission.READ_PHONE_STATE") == 0 || x.a_2.checkSelfPermission(getContext(), "android.permission.READ_PHONE_NUMBERS") == 0) {
                // On API 33 and above, notification permission is requested only until
                // onPhonePermission stores the checked flag.
                if (Build.VERSION.SDK_INT >= 33 && x.a_2.checkSelfPermission(getContext(), "android.permission.POST_NOTIFICATIONS") != 0 && !getContext().getSharedPreferences("EmtgPreferences", 0).getBoolean("NOTIFICATION-PERMISSION-CHECKED", false)) {
                    requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS", "android.permission.POST_NOTIFICATIONS"}, 6);
                    permissionRequested = true;
                } else {
                    String string = getContext().getSharedPreferences("EmtgPreferences", 0).getString("APP-UID", "");
                    // a stored UID that is empty or equal to this value is replaced by a new one
                    if (string.equals("") || string.equals("37e215c3e6421b00edd81cfc39ddce5f")) {
                        boolean needsGeneratedUid = false;
                        try {
                            // Any exception while reading the device id falls back to a generated
                            // UID.
                            if (x.a_2.checkSelfPermission(getContext(), "android.permission.READ_PHONE_STATE") == 0 || x.a_2.checkSelfPermission(getContext(), "android.permission.READ_PHONE_NUMBERS") == 0) {
                                String deviceId = ((TelephonyManager) getContext().getSystemService("phone")).getDeviceId();
                                if (deviceId != null && !deviceId.equals("")) {
                                    AppIdentity.setUid(deviceId);
                                    // Persisting the AppIdentity.hashedUid and aid values lets
                                    // later launches take the reuse branch below.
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
                            // The generated seed is a random UUID, then a random double, then the
                            // time formatted as yyyyMMdd-HHmmss, all joined without separators.
                            String uuid = UUID.randomUUID().toString();
                            Random random = new Random();
                            DateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");
                            long currentTimeMillis = System.currentTimeMillis();
                            Date date = new Date(currentTimeMillis);
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(uuid);
                            sb2.append(random.nextDouble());
                            sb2.append(simpleDateFormat.format(date));
                            AppIdentity.setUid(sb2.toString());
                            PreferencesStore.saveUid(getContext(), AppIdentity.INSTANCE.hashedUid);
                            PreferencesStore.saveAid(getContext(), AppIdentity.getAid());
                        }
                    } else {
                        String aid = PreferencesStore.getAid(getContext());
                        AppIdentity appIdentity = AppIdentity.INSTANCE;
                        // A stored UID is reused as-is together with the stored aid.
                        appIdentity.hashedUid = string;
                        appIdentity.aid = aid;
                    }
                    permissionRequested = false;
                }
            } else {
                // API 29 and below asks for READ_PHONE_STATE; later releases ask for
                // READ_PHONE_NUMBERS.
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
        // While a request is pending nothing loads; the permission callback calls this method
        // again.
        if (permissionRequested) {
            return;
        }
        Context context = getContext();
        String userAgent = WebFragment.buildUserAgent(new WebView(context));
        AppIdentity appIdentity2 = AppIdentity.INSTANCE;
        appIdentity2.extra = userAgent;
        String.valueOf(TicketNavigator.mode);
        // Mode 1 makes no network calls: default menu data is applied at once with flag true.
        if (TicketNavigator.mode != 1) {
            if (needVersionInfo) {
                ConfigPresenter configPresenter = this.configPresenter;
                // onErrorReturn turns a failed fetch into VersionFallback.FALLBACK_ALT, so the
                // result handler still runs.
                configPresenter.source.fetchVersionInfo().subscribeOn(d9.a_2.b).onErrorReturn(VersionFallback.FALLBACK_ALT).observeOn(j8.a_2.a()).subscribe(new ConfigResultHandler(configPresenter, 0));
            }
            loadBrowseWhiteList();
            WhiteListPresenter whiteListPresenter = this.whiteListPresenter;
            whiteListPresenter.repository.api.getWhiteListResponse("1.3.0", AppIdentity.getAid(), appIdentity2.hashedUid, "", "174", "156", "json").subscribeOn(d9.a_2.b).observeOn(j8.a_2.a()).doOnNext(g9.b_2.s).subscribe(new WhiteListResultHandler(whiteListPresenter, 0), new WhiteListResultHandler(whiteListPresenter, 1), g9.b_2.t, g9.b_2.u);
            versionPresenter.loadMenu();
        } else {
            loadBrowseWhiteList();
            onConfigLoaded(MenuData.createDefault(), true);
        }
        SplashVideoPlayer splashVideoPlayer = this.splashVideoPlayer;
        // Only a missing player or one whose startTime is 0 gets a newly configured view and a new
        // player.
        if (splashVideoPlayer == null || splashVideoPlayer.startTime == 0L) {
            videoView = this.binding.playerView;
            videoView.setUseController(false);
            videoView.d();
            videoView.setResizeMode(4);
            videoView.setSoundEffectsEnabled(false);
            getContext();
            this.splashVideoPlayer = new SplashVideoPlayer();
            this.splashVideoPlayer.listener = new SplashPlayerListener(this);
        }
        this.splashVideoPlayer.play(getContext(), this.videoView, null, R.raw.splash, false, false, 1);
    }

    @Override
    public final void onConfigLoaded(MenuData menuData, boolean flag) {
        AppIdentity.setCallback(menuData, flag);
        // This is only true after a retry from the network error dialog; it is cleared first so
        // the check runs once per retry.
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
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        // Each start may schedule one new dismiss.
        dismissScheduled = false;
        initAppAndLoad();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        super.onStop();
        // Cancelling both stages keeps a stopped splash from dismissing later.
        handler.removeCallbacks(delayedDismissRunnable);
        handler.removeCallbacks(dismissRunnable);
        SplashVideoPlayer splashVideoPlayer = this.splashVideoPlayer;
        if (splashVideoPlayer != null) {
            splashVideoPlayer.stop();
        }
    }

    @Override
    public final void onVersionChecked(boolean checked) {
    }

    @Override
    public final void onAudioPermission(boolean granted) {
        // Continues on grant or while a rationale can still be shown; otherwise the dialog's
        // button finishes the activity.
        if (granted || shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE") || shouldShowRequestPermissionRationale("android.permission.READ_PHONE_NUMBERS")) {
            initAppAndLoad();
        } else {
            showConfirmDialog(R.string.dialog_permission_error_title, R.string.dialog_read_phone_permission_error_msg, R.string.dialog_permission_error_btn, new SplashDialogListener(this, 1));
        }
    }

    @Override
    public final void onLocationPermission(boolean granted) {
        // Same rule as onAudioPermission, with dialog action 0.
        if (granted || shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE") || shouldShowRequestPermissionRationale("android.permission.READ_PHONE_NUMBERS")) {
            initAppAndLoad();
        } else {
            showConfirmDialog(R.string.dialog_permission_error_title, R.string.dialog_read_phone_permission_error_msg, R.string.dialog_permission_error_btn, new SplashDialogListener(this, 0));
        }
    }

    /**
     * Copies the resource array entries_browse_white_list in order into AppIdentity.
     */
    public final void loadBrowseWhiteList() {
        ArrayList<String> arrayList = new ArrayList<>();
        TypedArray obtainTypedArray = getContext().getResources().obtainTypedArray(R.array.entries_browse_white_list);
        for (int i = 0; i < obtainTypedArray.length(); i++) {
            arrayList.add(obtainTypedArray.getString(i));
        }
        AppIdentity.setWhiteList(arrayList, false);
    }
}
