package jp.co.jalmevel.emtgapp.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.superbeaver.sp.R;

import app.binding.ActivityMainBinding;
import app.config.AppIdentity;
import app.home.LoopPageFragment;
import app.home.MenuEventBus;
import app.home.PageHost;
import app.listener.MenuVisibilityListener;
import app.listener.NetworkStateListener;
import app.menu.MenuFragment;
import app.listener.SplashActivity;
import app.splash.SplashFragment;
import app.webview.BaseTicketFragment;
import app.webview.TicketWebFragment;
import base.BaseActivity;
import h9.MainActivityTabListener;
import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar.NavigationTab;
import jp.soltara.tixpluslib.helper.SoltaraHelper;
import jp.soltara.tixpluslib.ticket.repository.BaseRepository;
import x9.Screen;

/**
 * The launcher: the splash first, then the home pager, the menu, the ticket and my page screens
 * over the bottom bar.
 */
public class MainActivity extends BaseActivity implements SplashActivity {
    /** A ticket URL waiting for the ticket screen. */
    public static String pendingTicketUrl;

    /** The ticket library's entry, set by the ticket and my page screens (BaseTicketFragment). */
    public SoltaraHelper soltaraHelper;

    public ActivityMainBinding binding;
    public Screen.Type currentScreen = Screen.Type.INVALID;

    public static Intent homeIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    public static Intent openIntent(Context context, String url) {
        return homeIntent(context).putExtra("beaver_open_url", url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (AppIdentity.INSTANCE.menuData == null) {
            // restored in a new process, without the menu and identity: from the splash, which loads them, as a fresh start
            savedInstanceState = null;
        }
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.bottomNavigationBar.setOnTabSelectedListener(new MainActivityTabListener(this));
        networkConnected = isNetworkConnected();
        if (savedInstanceState == null) {
            showSplash();
        } else {
            currentScreen = Screen.Type.valueOf(savedInstanceState.getString("current_screen"));
            binding.splashLayer.setVisibility(View.GONE);
        }
    }

    /** The screen told of the activity's focus, visibility and pause (only the menu sets one). */
    public EMTGApplication.StateListener stateListener() {
        return ((EMTGApplication) getApplication()).stateListener;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (stateListener() != null) {
            stateListener().onFocusChanged(hasFocus);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (stateListener() != null) {
            stateListener().onVisibleChanged(true);
        }
    }

    /** The network as the screens were last told of it. */
    public boolean networkConnected;

    /** Tells the screens and the pages over them (the NetworkStateListeners) when the network comes back or goes. */
    public final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean connected = isNetworkConnected();
            if (connected == networkConnected) {
                return;
            }
            networkConnected = connected;
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (!(fragment instanceof NetworkStateListener)) {
                    continue;
                }
                if (connected) {
                    ((NetworkStateListener) fragment).onNetworkConnected();
                } else {
                    ((NetworkStateListener) fragment).onNetworkDisconnected();
                }
            }
        }
    };

    public boolean isNetworkConnected() {
        return new BaseRepository().isOnline(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(networkReceiver);
        // Before the fragments pause, while the menu still listens.
        if (stateListener() != null) {
            stateListener().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (stateListener() != null) {
            stateListener().onVisibleChanged(false);
        }
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("current_screen", currentScreen.name());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (currentScreen != Screen.Type.INVALID) {
            handleIntent(intent);
        }
    }

    /** The splash plays and runs its checks, then calls dismissSplash(). */
    public void showSplash() {
        SplashFragment splash = new SplashFragment();
        // Arguments without "need_version_info": the version status is checked.
        splash.setArguments(new Bundle());
        getSupportFragmentManager().beginTransaction().add(R.id.splash_layer, splash).commit();
    }

    @Override
    public void dismissSplash() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment splash = manager.findFragmentById(R.id.splash_layer);
        if (splash != null) {
            manager.beginTransaction().remove(splash).commitAllowingStateLoss();
        }
        binding.splashLayer.setVisibility(View.GONE);
        showScreen(Screen.Type.HOME);
        binding.bottomNavigationBar.setCurrentItem(NavigationTab.HOME);
        handleIntent(getIntent());
    }

    /** Opens what a launch intent asks for: a ticket link or login on the ticket screen, a page, or a home section. */
    public void handleIntent(Intent intent) {
        String url = intent.getStringExtra("beaver_open_url");
        PageHost screen = findScreenFragment(currentScreen);
        if (!TextUtils.isEmpty(url) && screen != null) {
            screen.loadWebpage(url, null);
        }
        if (intent.hasExtra("beaver_custom_scheme")) {
            pendingTicketUrl = intent.getStringExtra("beaver_custom_scheme");
            // stored as TicketNavigator.openTicket stores its link, for the ticket screen to load
            getSharedPreferences("Ticket", MODE_PRIVATE).edit().putString("ticket_scheme_url", pendingTicketUrl).commit();
        }
        boolean ticketLink = intent.hasExtra("beaver_custom_scheme") || intent.hasExtra("myapp:///ticketsdk/myticket/superbeaver");
        if (ticketLink || intent.getBooleanExtra("beaver_show_login", false)) {
            // a new ticket screen loads the stored link as it is made; one already there loads it now
            BaseTicketFragment ticket = (BaseTicketFragment) findScreenFragment(Screen.Type.TICKET);
            selectTab(NavigationTab.TICKET);
            if (ticketLink && ticket != null) {
                ticket.loadWebView();
            }
        }
        // the home intent (homeIntent, with no extras) takes the app home
        if (intent.getExtras() == null) {
            selectTab(NavigationTab.HOME);
        }
        // A home section by name: the home pager selects it, or keeps it until its sections load.
        String section = intent.getStringExtra("KEY_HOME_SCREEN");
        if (!TextUtils.isEmpty(section)) {
            selectTab(NavigationTab.HOME);
            PageHost home = findScreenFragment(Screen.Type.HOME);
            if (home != null) {
                home.onMenuEvent(MenuEventBus.MenuEvent.REQUEST_NAME_NOTI, section, null);
            }
        }
    }

    @Override
    public void onWebViewClose(String snsUid) {
        Fragment top = topPage();
        if (top instanceof PageHost) {
            ((PageHost) top).close();
        }
    }

    @Override
    public void openTicketSdk(Fragment fragment, String url) {
        pendingTicketUrl = url;
        selectTab(NavigationTab.TICKET);
    }

    public void selectTab(NavigationTab tab) {
        CustomBottomNavigationViewBar.notifyTabSelected(binding.bottomNavigationBar, tab);
    }

    /** Called by the bottom bar once the tab has changed: the bar's faces, then the screen. */
    public void showTab(NavigationTab tab) {
        binding.bottomNavigationBar.refreshMenu(tab);
        switch (tab) {
            case MENU:
                showScreen(Screen.Type.MENU);
                break;
            case TICKET:
                showScreen(Screen.Type.TICKET);
                break;
            case MY_PAGE:
                showScreen(Screen.Type.MY_PAGE);
                break;
            default:
                showScreen(Screen.Type.HOME);
        }
    }

    /**
     * Shows the screen, made on first use, with the pages opened over the old one closed. The
     * screen left and the screen shown are told (MenuVisibilityListener): the one left loses focus,
     * then its visibility; the one shown becomes visible, then gets focus.
     */
    public void showScreen(Screen.Type type) {
        FragmentManager manager = getSupportFragmentManager();
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = manager.beginTransaction();
        for (Screen.Type other : Screen.Type.values()) {
            PageHost screen = findScreenFragment(other);
            if (screen != null && other != type) {
                transaction.hide(screen);
            }
        }
        boolean changed = type != currentScreen;
        PageHost left = changed ? findScreenFragment(currentScreen) : null;
        PageHost screen = findScreenFragment(type);
        if (screen == null) {
            screen = createScreen(type);
            if (screen != null) {
                screen.prepareArguments();
                transaction.add(R.id.main_container, screen, type.name());
            }
        } else {
            transaction.show(screen);
        }
        transaction.commitNowAllowingStateLoss();
        currentScreen = type;
        if (left instanceof MenuVisibilityListener) {
            ((MenuVisibilityListener) left).onFocusChanged(false);
            ((MenuVisibilityListener) left).onVisibleChanged(false);
        }
        if (changed && screen instanceof MenuVisibilityListener) {
            ((MenuVisibilityListener) screen).onVisibleChanged(true);
            ((MenuVisibilityListener) screen).onFocusChanged(true);
        }
    }

    /** The fragment of each screen; null while a screen's fragment is not in the build. */
    public PageHost createScreen(Screen.Type type) {
        switch (type) {
            case HOME:
                return new LoopPageFragment();
            case MENU:
                return new MenuFragment();
            case TICKET:
                return new TicketWebFragment();
            case MY_PAGE:
                return new BaseTicketFragment();
            default:
                return null;
        }
    }

    public LoopPageFragment getLoopPageFragment() {
        return (LoopPageFragment) findScreenFragment(Screen.Type.HOME);
    }

    /** Shows the home pager at the section of the given id (Section.id), wherever the menu placed it. */
    public void selectPage(int sectionId) {
        selectTab(NavigationTab.HOME);
        LoopPageFragment loopPage = getLoopPageFragment();
        if (loopPage != null) {
            for (int i = 0; i < loopPage.sections.size(); i++) {
                if (loopPage.sections.get(i).id == sectionId) {
                    loopPage.scrollToPage(i);
                    break;
                }
            }
        }
    }

    public PageHost findScreenFragment(Screen.Type type) {
        return (PageHost) getSupportFragmentManager().findFragmentByTag(type.name());
    }

    /** The page shown on top: the last one opened over the screen, else the screen. */
    public Fragment topPage() {
        FragmentManager manager = getSupportFragmentManager();
        for (int i = manager.getFragments().size() - 1; i >= 0; i--) {
            Fragment fragment = manager.getFragments().get(i);
            if (fragment.isVisible() && fragment.getId() == R.id.main_container) {
                return fragment;
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        Fragment top = topPage();
        if (top instanceof PageHost && ((PageHost) top).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
