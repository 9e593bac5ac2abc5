/*
 * Shows the menu as two two-column grids. The primary grid joins the regular tiles, the shortcut
 * tiles and a header spacer; the secondary grid joins the top-only tiles, the top shortcuts and
 * fixed tiles for the scanner, settings and info pages. Menu data comes from AppIdentity when the
 * view is created, or from a presenter reload started on resume, on focus or on reconnection, and
 * onMenuLoaded rebuilds the lists with the build methods. Taps reach menuCallback, which finds the
 * tapped entry by id in a shown list and opens a section, a tab, a web page or a fixed action.
 * While the fragment is resumed, its state listener and push handler are registered on the
 * application.
 */
package app.menu;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.superbeaver.sp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import analytics.Analytics;
import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;
import app.binding.MultiRecyclerBinding;
import app.binding.TitleIconBaseBinding;
import app.config.AppIdentity;
import app.data.AppPreferences;
import app.home.PageHost;
import app.home.BaseListItem;
import app.home.LoopPageFragment;
import app.home.MenuEventBus;
import app.home.StringActionRunnable;
import app.listener.ConfigListener;
import app.listener.MenuItemCallback;
import app.listener.MenuRefreshListener;
import app.listener.MenuVisibilityListener;
import app.listener.NetworkStateListener;
import logging.Logger;
import app.model.MenuData;
import app.presenter.MenuPresenter;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;
import menu.MenuStateListener;

public class MenuFragment extends PageHost implements ConfigListener, NetworkStateListener, MenuRefreshListener, MenuVisibilityListener, MenuHost {

    /**
     * One callback serves both adapters, so the boolean argument of onMenuItemClick tells which
     * grid was tapped.
     */
    public MenuItemCallback menuCallback = new MenuItemCallback() {

        @Override
        public void onViewClick(final View item, final int position) {
        }

        // The shown lists are searched, so a tile's id is found even after a failed reload rebuilt
        // the source lists alone; b picks the top or the regular list. An id found in neither is
        // only logged.
        @Override
        public void onMenuItemClick(final int itemId, final boolean b) {
            // HOME is the fallback tab for app pages with no matching section; in the regular
            // branch it is also the tab placed under web pages.
            CustomBottomNavigationViewBar.NavigationTab tab = CustomBottomNavigationViewBar.NavigationTab.HOME;

            // Shortcut ids are above 100 because nextId starts at 100 and grows before its first
            // use. Menu tile ids count from 1. Spacers carry id 0, so they match neither branch.
            if (100 < itemId) {
                // get menuinfo from list
                ArrayList<? super BaseListItem> target = null;
                if (b) {
                    target = secondaryItems;
                } else {
                    target = primaryItems;
                }
                MenuData.MenuDataItem menuInfo = null;
                for (int i = 0; i < target.size(); i++) {
                    // Every entry built in this class is a MenuEntry, so the cast holds while the
                    // lists only receive items from the build methods.
                    MenuEntry item = (MenuEntry) target.get(i);
                    if (item.itemId == itemId) {
                        menuInfo = item.item;
                        break;
                    }
                }

                if (menuInfo != null) {
                    MenuFragment fragment = null;
                    if (menuInfo.isAppPage == true) {
                        // A result of -1 means the entry matches no section, and the HOME tab is
                        // shown instead.
                        int idx = LoopPageFragment.indexOfSection(menuInfo);
                        // Analytics
                        String path = menuInfo.title.replace(" ", "").toLowerCase();
                        AnalyticsTracker.instance.track(new AnalyticsEvent());
                        // The label drops the spaces from the title and lowercases it, so "Live
                        // Info" becomes "liveinfo".
                        Analytics.logEvent("menuscreen", path, menuInfo.url);
                        // The runnable gets the same label and code 2, where the regular branch
                        // passes code 1. It runs on this thread's looper half a second later,
                        // after the page switch below has already happened.
                        new Handler().postDelayed(new StringActionRunnable(path, 2), 500);

                        if (-1 != idx) {
                            ((MainActivity) getActivity()).selectPage(idx);
                        } else {
                            ((MainActivity) getActivity()).selectTab(tab);
                        }
                    } else {
                        fragment = MenuFragment.this;

                            // The web page opens in this fragment without any tab change.
                            fragment.loadWebpage(menuInfo.url, null);
                            String page = menuInfo.title.replace(" ", "").toLowerCase();
                            // The title "Q&A" gets the fixed label "qa"; every other title uses
                            // the spaceless lowercase form.
                            Analytics.logEvent("menuscreen", (menuInfo.title.equals("Q&A") ? "qa" : page), menuInfo.url);
                            AnalyticsTracker.instance.track(new AnalyticsEvent());

                    }
                } else {
                    Logger.INSTANCE.log("MenuInfo is nothing itemid =" + itemId);
                }
            } else if (0 < itemId) {
                // get menuinfo from list
                ArrayList<? super BaseListItem> target = null;
                if (b) {
                    target = secondaryItems;
                } else {
                    target = primaryItems;
                }
                MenuData.MenuDataItem menuInfo = null;
                for (int i = 0; i < target.size(); i++) {
                    MenuEntry item = (MenuEntry) target.get(i);
                    if (item.itemId == itemId) {
                        menuInfo = item.item;
                        break;
                    }
                }
                if (menuInfo != null) {
                    // Entries that are not app pages select the HOME tab before their url loads (a
                    // tab switch closes the pages over a screen), so unlike the shortcut branch the
                    // page opens over home.
                    int idx = -1;
                    MenuFragment fragment = null;
                    if (menuInfo.isAppPage == true) {
                        idx = LoopPageFragment.indexOfSection(menuInfo);
                        // Analytics
                        String path = menuInfo.title.replace(" ", "").toLowerCase();
                        AnalyticsTracker.instance.track(new AnalyticsEvent());
                        Analytics.logEvent("menuscreen", path, menuInfo.url);
                        // Same as the shortcut branch, but posts code 1.
                        new Handler().postDelayed(new StringActionRunnable(path, 1), 500);
                    } else {
                        fragment = MenuFragment.this;
                            ((MainActivity) getActivity()).selectTab(tab);
                            fragment.loadWebpage(menuInfo.url, null);
                            String page = menuInfo.title.replace(" ", "").toLowerCase();
                            // One fixed title maps to "omikuji"; every other title uses the
                            // spaceless lowercase form.
                            Analytics.logEvent("menuscreen", (menuInfo.title.equals("おみくじ") ? "omikuji" : page), menuInfo.url);
                            AnalyticsTracker.instance.track(new AnalyticsEvent());

                    }

                    // An app page found in the pager selects its section. An app page with no
                    // section leaves fragment null and falls to HOME. Web entries already switched
                    // the tab above, so they skip both calls.
                    if (-1 != idx) {
                        ((MainActivity) getActivity()).selectPage(idx);
                    } else if (fragment == null) {
                        ((MainActivity) getActivity()).selectTab(tab);
                    }
                } else {
                    Logger.INSTANCE.log("MenuInfo is nothing itemid =" + itemId);
                }
            }
        }

        @Override
        public void onItemSelect(final int action) {
            // Only codes above 200 are handled; these are the ids of the fixed tiles from
            // buildOtherItems. An unknown code above 200 leaves objId null, so nothing is logged.
            if (200 < action) {
                String objId = null;
                MenuFragment fragment = MenuFragment.this;

                switch (action) {
                    case 201:
                        Context context = fragment.getContext();
                        // Without camera permission the request goes out with code 4, and
                        // onRequestPermissionsResult opens the scanner once the permission is
                        // granted. The tap is logged "barcode" either way.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // The result will be received in onRequestPermissionsResult
                            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 4);
                        } else {
                            Fragment newFragment = new ScannerFragment();
                            fragment.showFragment(newFragment, true);
                        }
                        objId = "barcode";
                        break;
                    case 202:
                        objId = "privacy";
                        String privacyLink = "https://sp.artist.example/feature/privacy";
                        // The four page entries log with their url and return early, so they skip
                        // the generic log below. Scanner and settings fall through and log with a
                        // null url.
                        fragment.loadWebpage(privacyLink, null);
                        Analytics.logEvent("menuscreen", objId, privacyLink);
                        return;
                    case 203:
                        objId = "help";
                        String faqLink = "https://sp.artist.example/faq/";
                        fragment.loadWebpage(faqLink, null);
                        Analytics.logEvent("menuscreen", objId, faqLink);
                        return;
                    case 204:
                        objId = "membership";
                        String agreementLink = "https://sp.artist.example/feature/terms";
                        fragment.loadWebpage(agreementLink, null);
                        Analytics.logEvent("menuscreen", objId, agreementLink);
                        return;
                    case 205:
                        objId = "specified";
                        String dealsLink = "https://sp.artist.example/feature/deals";
                        fragment.loadWebpage(dealsLink, null);
                        Analytics.logEvent("menuscreen", objId, dealsLink);
                        return;
                    case 206:
                        objId = "movieauto";
                        Fragment newFragment = new SettingsFragment();
                        Bundle args = new Bundle();
                        newFragment.setArguments(args);
                        fragment.showFragment(newFragment, true);
                        break;
                }

                if (objId != null) {
                    Analytics.logEvent("menuscreen", objId, null);
                }
            }
        }
    };


    public static final int DEFAULT_ID = 0;

    /**
     * Set in onCreate; onResume and onPause use it to register and clear the callbacks.
     */
    public EMTGApplication app;
    /**
     * Each createPresenter call replaces it; onDetach clears the view of the current one only.
     */
    public MenuPresenter presenter;

    // レイアウトごとの参照保持
    public MultiRecyclerBinding binding;

    /**
     * Both grids have two columns. Spacers carry spanSize 2 and so fill a full row, while tiles
     * take one column each.
     */
    public GridLayoutManager primaryLayoutManager = null;
    public GridLayoutManager secondaryLayoutManager = null;

    /**
     * Created in onCreateView. onMenuLoaded and the span lookups use them, so both need the view
     * to have been created.
     */
    public MenuAdapter primaryAdapter = null;
    public MenuAdapter secondaryAdapter = null;
    public AppPreferences prefs;
    public TitleIconBaseBinding headerBinding;
    /**
     * Set from the flag passed to onMenuLoaded. It gates the reloads on focus and on reconnection,
     * and decides whether a load replaces the shown lists.
     */
    public boolean identified = false;

    /**
     * Source lists, filled by the build methods; the shown lists join them in a fixed order.
     */
    public ArrayList<BaseListItem> menuItems = new ArrayList<>();
    public ArrayList<BaseListItem> shortcutItems = new ArrayList<>();
    public ArrayList<BaseListItem> headerItems = new ArrayList<>();
    /**
     * Shown in the primary grid: menuItems, then shortcutItems, then headerItems.
     */
    public ArrayList<BaseListItem> primaryItems = new ArrayList<>();

    public ArrayList<BaseListItem> topMenuItems = new ArrayList<>();
    public ArrayList<BaseListItem> topShortcutItems = new ArrayList<>();
    public ArrayList<BaseListItem> otherItems = new ArrayList<>();
    /**
     * Shown in the secondary grid: topMenuItems, then topShortcutItems, then otherItems.
     */
    public ArrayList<BaseListItem> secondaryItems = new ArrayList<>();

    /**
     * Counter for shortcut ids, never reset in this class. Each shortcut adds its 1-based index,
     * so four shortcuts give 101, 103, 106 and 110. The top shortcuts continue from there, and a
     * later rebuild continues from the last value.
     */
    public int nextId = 100;

    /**
     * Tiles alternate view type 2 for even positions and 3 for odd positions within their own
     * list, one column each. The id counts both menu lists. On a first build with three regular
     * and two top items, topMenuItems is still empty while menuItems fills, so regular ids are 1
     * to 3; the top ids are then offset by the three regular items, giving 4 and 5.
     */
    public final MenuEntry createMenuItem (int position, MenuData.MenuDataItem info) {
        int viewType;
        int itemId;
        int spanSize = 1; // 幅サイズ
        float heightRatio = 0.8333f; // 高さ比率
        if (position % 2 == 0) {
            viewType = 2;
        } else {
            viewType = 3;
        }
        itemId = menuItems.size() + topMenuItems.size() + 1;
        return new MenuEntry(info, null, itemId, viewType, spanSize, heightRatio);
    }

    /**
     * Regular items are built before the top-only ones because the top ids are offset by
     * menuItems.size().
     */
    public final void buildMenuItems (MenuData config) {
        menuItems.clear();
        List<MenuData.MenuDataItem> items = config.getMenuItems(false); // topOnly:false
        for (int i = 0; i < items.size(); i++) {
            MenuEntry item = createMenuItem(i, items.get(i));
            menuItems.add(item);
        }

        topMenuItems.clear();
        List<MenuData.MenuDataItem> topItems = config.getMenuItems(true); // topOnly:true
        for (int i = 0; i < topItems.size(); i++) {
            MenuEntry item = createMenuItem(i, topItems.get(i));
            topMenuItems.add(item);
        }
    }

    /**
     * Each list starts with a full-width spacer, followed by shortcut tiles labelled with their
     * titles. Odd indices get view type 5 and even indices get 6.
     */
    public final void buildShortcutItems (MenuData config) {
        shortcutItems.clear();
        // layout上部の一番左側にくるスペーサー
        MenuEntry spaceItem = new MenuEntry(null, null, 0, 4, 2, 0.1083f);
        shortcutItems.add(spaceItem);

        // ショートカットのメニューを追加する
        int i = 1; // 一番左端のspaceを除いたアイテム数
        List<MenuData.MenuDataItem> shortcuts = config.getShortcuts(false);
        for (MenuData.MenuDataItem info : shortcuts) {
            int viewType;
            int itemId;
            int spanSize = 1; // 幅サイズ
            float heightRatio = 0.1111f; // 高さ比率
            if (i%2 != 0) {
                viewType = 5;
            } else {
                viewType = 6;
            }
            nextId += i;
            itemId = nextId;
            // A full-width spacer goes in before the third, fifth and each later odd tile. Four
            // shortcuts therefore give: spacer, 1, 2, spacer, 3, 4.
            int t = i - 3;
            if (0 <= t && t%2 == 0) {
                MenuEntry spaceItem2 = new MenuEntry(null, null, 0, 4, 2, 0.0666f);
                shortcutItems.add(spaceItem2);
            }
            MenuEntry item = new MenuEntry(info, new MenuEntry.MenuItemLabel(info.title), itemId, viewType, spanSize, heightRatio);
            shortcutItems.add(item);
            i++;
        }

        // Top shortcuts follow the same layout and keep drawing ids from nextId, which only grows,
        // so they never reuse an id given earlier.
        topShortcutItems.clear();
        MenuEntry spaceItem3 = new MenuEntry(null, null, 0, 4, 2, 0.1083f);
        topShortcutItems.add(spaceItem3);
        int topIdx = 1;
        List<MenuData.MenuDataItem> topShortcuts = config.getShortcuts(true);
        for (MenuData.MenuDataItem info : topShortcuts) {
            int viewType;
            int itemId;
            int spanSize = 1; // 幅サイズ
            float heightRatio = 0.1111f; // 高さ比率
            if (topIdx%2 != 0) {
                viewType = 5;
            } else {
                viewType = 6;
            }
            nextId += topIdx;
            itemId = nextId;
            int t = topIdx - 3;
            if (0 <= t && t%2 == 0) {
                MenuEntry spaceItem4 = new MenuEntry(null, null, 0, 4, 2, 0.0666f);
                topShortcutItems.add(spaceItem4);
            }
            MenuEntry item = new MenuEntry(info, new MenuEntry.MenuItemLabel(info.title), itemId, viewType, spanSize, heightRatio);
            topShortcutItems.add(item);
            topIdx++;
        }
    }

    /**
     * Full-width spacers, then tiles in pairs, viewType 8 on the left and 9 on the right. Their
     * ids are the action codes in onItemSelect. getString needs the fragment attached to a
     * context.
     */
    public final void buildOtherItems () {
        // headerItems holds just one full-width spacer, which ends the primary list.
        headerItems.clear();
        MenuEntry spaceItem0 = new MenuEntry(null, null, 0, 4, 2, 0.2388f);
        headerItems.add(spaceItem0);

        otherItems.clear();
        MenuEntry spaceItem1 = new MenuEntry(null, null, 0, 4, 2, 0.1388f);
        otherItems.add(spaceItem1);
        MenuEntry spaceItem2 = new MenuEntry(null, null, 0, 4, 2, 0.1388f);
        otherItems.add(spaceItem2);
        // MenuEntry: { item, label, itemId, viewType, spanSize, heightRatio }
        MenuEntry barcodeItem = new MenuEntry(null, new MenuEntry.MenuItemLabel(getString(R.string.emtg_menu_list_other_item_barcode_reader_title)), 201, 8, 1, 0.1111f);
        otherItems.add(barcodeItem);
        MenuEntry settingsItem = new MenuEntry(null, new MenuEntry.MenuItemLabel(getString(R.string.emtg_menu_list_other_item_settings_title)), 206, 9, 1, 0.1111f);
        otherItems.add(settingsItem);
        MenuEntry spaceItem3 = new MenuEntry(null, null, 0, 4, 2, 0.0666f);
        otherItems.add(spaceItem3);
        MenuEntry privacyItem = new MenuEntry(null, new MenuEntry.MenuItemLabel(getString(R.string.emtg_menu_list_other_item_privacy_policy_title)), 202, 8, 1, 0.1111f);
        otherItems.add(privacyItem);
        MenuEntry membershipItem = new MenuEntry(null, new MenuEntry.MenuItemLabel(getString(R.string.emtg_menu_list_other_item_membership_contract_title)), 204, 9, 1, 0.1111f);
        otherItems.add(membershipItem);
        MenuEntry spaceItem4 = new MenuEntry(null, null, 0, 4, 2, 0.0666f);
        otherItems.add(spaceItem4);
        MenuEntry helpItem = new MenuEntry(null, new MenuEntry.MenuItemLabel(getString(R.string.emtg_menu_list_other_item_help_title)), 203, 8, 1, 0.1111f);
        otherItems.add(helpItem);
        MenuEntry dealsItem = new MenuEntry(null, new MenuEntry.MenuItemLabel(getString(R.string.emtg_menu_list_other_item_specified_commercial_transaction_law_title)), 205, 9, 1, 0.1111f);
        otherItems.add(dealsItem);
        // A taller last spacer closes the secondary list.
        MenuEntry spaceItem5 = new MenuEntry(null, null, 0, 4, 2, 0.4183f);
        otherItems.add(spaceItem5);
    }

    /**
     * Registered on the application only between onResume and onPause.
     */
    public EMTGApplication.StateListener stateListener = new MenuStateListener(this) {
        @Override public void onPause() {

        }

        @Override
        public void onFocusChanged(boolean focused) {
            // Reloads only after an earlier load set identified and only when menu data is stored.
            // Each reload creates a new presenter.
            if (focused && identified) {
                MenuData config = AppIdentity.INSTANCE.menuData;
                if (config != null) {
                    createPresenter();
                }
            }
        }

        @Override
        public void onVisibleChanged(boolean visible) {

        }
    };

    public final MenuHost.PushHandler pushHandler = new MenuHost.PushHandler(this);

    /** A push arrived (told from the messaging service's thread): the badge shows it. */
    @Override
    public final void setPushReceived(final boolean received) {
        // Views may only be touched on the main thread, so the badge update is posted to the main
        // looper.
        new Handler(Looper.getMainLooper()).post(() -> setHeaderSelected(received));
    }

    public final void createPresenter () {
        // Needs the fragment to be attached, because the service comes from the activity's
        // application. The view is set before loadMenu, so anything the presenter reports to its
        // view reaches this fragment.
        presenter = new MenuPresenter(((EMTGApplication) getActivity().getApplication()).getService());
        presenter.view = this;
        presenter.loadMenu();

    }

    public final void setHeaderSelected (boolean selected) {
        // headerBinding is set in onCreateView only when the header base view exists. This method
        // is called from onResume and when a push arrives.
        headerBinding.iconView.setSelected(selected);
    }


    /** The camera asked for by the scanner entry (request code 4): once allowed, the scanner opens. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 4 matches the request from the scanner tile. A denied or empty result opens
        // nothing.
        if (requestCode == 4 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showFragment(new ScannerFragment(), true);
        }
    }

    @Override
    public final void onMenuEvent(MenuEventBus.MenuEvent event, String uid, String name) {

    }

    @Override
    public final boolean isRefreshing() {
        return false;
    }

    @Override
    public final void onRefresh() {

    }

    @Override
    public final void onVisibleChanged(final boolean updateFromUser) {

    }

    @Override
    public final void setLoading(final boolean loading) {

    }

    @Override
    public final void onNetworkConnected() {
        // Reconnecting reloads the menu only after a load that set identified.
        if (identified) {
            createPresenter();
        }
    }

    public final void onLoadFailed() {

    }

    @Override
    public final void onMenuLoaded(final MenuData config, final boolean b) {
        // The flag is stored together with the data in AppIdentity, which onResume and
        // onCreateView later read.
        this.identified = b;
        AppIdentity.setMenuData(config, identified);

        // The source lists are rebuilt on every load, so nextId grows with each one.
        buildMenuItems(config);
        buildShortcutItems(config);
        buildOtherItems();

        // The shown lists and both adapters change only when the flag is false. When it is true,
        // they keep their earlier entries, and menuCallback goes on searching those. Both adapters
        // must already exist here.
        if (identified == false) {
            primaryItems.clear();
            primaryItems.addAll(menuItems);
            primaryItems.addAll(shortcutItems);
            primaryItems.addAll(headerItems);
            secondaryItems.clear();
            secondaryItems.addAll(topMenuItems);
            secondaryItems.addAll(topShortcutItems);
            secondaryItems.addAll(otherItems);

            // 1タブ目
            primaryAdapter.setItems(primaryItems);

            // 2タブ目
            secondaryAdapter.setItems(secondaryItems);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 情報の取得
        app = (EMTGApplication) getActivity().getApplication();

        // prefs is read in onResume for the header badge and written by NoticeClickListener.
        Context context = this.getContext().getApplicationContext();
        prefs = new AppPreferences(context);

    }

    @Override
    public final View onCreateView (LayoutInflater inflater, ViewGroup fragmentContainer, Bundle savedInstanceState) {
        Objects.toString(savedInstanceState);

        // inflate
        binding = MultiRecyclerBinding.inflate(inflater, fragmentContainer, false);

        // リストが空の時だけ作成する
        if (primaryItems.isEmpty() || secondaryItems.isEmpty()) {
            // The lists are fields, so they survive a view rebuild. Without stored data the build
            // step is skipped, and the shown lists are joined from whatever the source lists hold,
            // which may be nothing.
            MenuData config = AppIdentity.INSTANCE.menuData;
            if (config != null) {
                buildMenuItems(config);
                buildShortcutItems(AppIdentity.INSTANCE.menuData);
                buildOtherItems();
            }

            primaryItems.clear();
            primaryItems.addAll(menuItems);
            primaryItems.addAll(shortcutItems);
            primaryItems.addAll(headerItems);
            secondaryItems.clear();
            secondaryItems.addAll(topMenuItems);
            secondaryItems.addAll(topShortcutItems);
            secondaryItems.addAll(otherItems);
        }

        // 1. Primary RecyclerView
        RecyclerView primaryRecyclerView = binding.primaryRecyclerView;
        primaryLayoutManager = new GridLayoutManager(getContext(), 2);
        // The lookup reads spans through primaryAdapter, which is assigned below, before any
        // layout pass.
        primaryLayoutManager.setSpanSizeLookup(new MenuSpanSizeLookup(MenuFragment.this));
        primaryRecyclerView.setLayoutManager(primaryLayoutManager);
        primaryAdapter = new MenuAdapter(getContext().getApplicationContext(), inflater);
        primaryAdapter.columns = 2;
        primaryAdapter.listener = menuCallback;
        primaryAdapter.setItems(primaryItems);
        primaryRecyclerView.setAdapter(primaryAdapter);

        // 2. Secondary RecyclerView
        RecyclerView secondaryRecyclerView = binding.secondaryRecyclerView;
        secondaryLayoutManager = new GridLayoutManager(getContext(), 2);
        secondaryLayoutManager.setSpanSizeLookup(new SecondMenuSpanSizeLookup(MenuFragment.this));
        secondaryRecyclerView.setLayoutManager(secondaryLayoutManager);
        secondaryAdapter = new MenuAdapter(getContext(), inflater);
        secondaryAdapter.columns = 2;
        secondaryAdapter.listener = menuCallback;
        secondaryAdapter.setItems(secondaryItems);
        secondaryRecyclerView.setAdapter(secondaryAdapter);

        // 3. header layout onClicks
        View header_logo = binding.headerLayout.findViewById(R.id.logo);
        header_logo.setOnClickListener(new HomeLogoClickListener(this));

        // 3.1 prepare header
        ViewGroup headerBase = (ViewGroup) binding.headerLayout.findViewById(R.id.menu_header_item_base_layout);
        // Without the base view, headerBinding stays unset and the notice header gets no click
        // listener.
        if (headerBase != null) {
            headerBinding = TitleIconBaseBinding.inflate(inflater, headerBase, true);
            headerBinding.titleView.setText(getString(R.string.label_notice));
            headerBinding.getRoot().setOnClickListener(new NoticeClickListener(this));
        }

        // secondary header
        header_logo = binding.secondaryHeaderLayout.findViewById(R.id.logo);
        header_logo.setOnClickListener(new EmptyClickListener());

        binding.snsLogo.setVisibility(View.VISIBLE);

        // 4. SNSタブ
        binding.snsTwitterLogo.setOnClickListener(new MenuTabClickListener(this, 0));
        // The three social logos pass indices 0, 1 and 2, in the order they are set.
        binding.snsInstagramLogo.setOnClickListener(new MenuTabClickListener(this, 1));
        binding.snsFacebookLogo.setOnClickListener(new MenuTabClickListener(this, 2));

        return binding.getRoot();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Only the latest presenter has its view cleared, so that presenter no longer holds this
        // fragment.
        if (presenter != null) {
            presenter.view = null;
        }
    }


    @Override
    public final void onResume() {
        super.onResume();

        // メニュー情報がないか更新が必要な場合は読み込む
        AppIdentity identity = AppIdentity.INSTANCE;
        // Loads when nothing is stored yet or when AppIdentity asks for a reload. Otherwise the
        // lists built in onCreateView from stored data stay as they are.
        if (identity.menuData == null || identity.reloadMenu) {
            createPresenter();
        }

        // check if new notice
        setHeaderSelected(prefs.getBooleanPref("push_notification_incoming", false));

        // These are cleared in onPause, so application callbacks reach this fragment only while it
        // is resumed.
        app.stateListener = stateListener;
        app.pushCallback = pushHandler;
    }

    @Override
    public final void onPause() {
        super.onPause();

        app.stateListener = null;
        app.pushCallback = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
