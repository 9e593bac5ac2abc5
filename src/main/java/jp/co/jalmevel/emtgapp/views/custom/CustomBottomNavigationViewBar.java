/*
 * Extends the Material bottom navigation view with a fixed set of tabs, redrawing each tab's icon,
 * title and colors by hand. Attaching to the window scans the view tree for the menu view, styles
 * each item's labels and icon, and records the item view ids in navigationItemIds. setCurrentItem
 * queues a PendingAction until that list is filled; selectTab then calls refreshMenu, which
 * switches one shared slot between MENU and CLOSE, resets item backgrounds and recolors every icon
 * and title. The static notifyTabSelected routes a selection to the MainActivity held by the
 * listener. An analytics subscription lives in disposables and is renewed across detach and
 * attach.
 */
package jp.co.jalmevel.emtgapp.views.custom;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.internal.BaselineLayout;
import com.superbeaver.sp.R;

import h9.MainActivityTabListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;

import app.home.PageHost;

import r2.PendingAction;

import app.database.TabSwitchConsumer;

import app.presenter.NavigationEventConsumer;

import app.config.FontCache;

import x9.Screen;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import java.util.ArrayList;
import java.util.Objects;

import jp.co.jalmevel.emtgapp.activities.MainActivity;

/**
 * 下部メニューバー
 */
public class CustomBottomNavigationViewBar extends BottomNavigationView {
    /**
     * Subscriptions made in the constructor. onDetachedFromWindow disposes them and sets this to
     * null; onAttachedToWindow subscribes again, so a bar attached again still gets events.
     */
    public boolean ready = true;
    public CompositeDisposable disposables = new CompositeDisposable();

    // Tab遷移イベント処理インターフェース
    public interface TabSelectedListener {
    }

    /**
     * notifyTabSelected casts this to MainActivityTabListener to reach its activity. While it is
     * null, a selection only updates currentTab.
     */
    public TabSelectedListener tabSelectedListener = null;

    /**
     * navi tab type
     */
    public enum NavigationTab {
        /**
         * menu
         */
        MENU(R.id.bottom_navigation_bar_item_menu,
            R.drawable.global_navi_menu_drawable, R.string.bottom_navigation_tab_menu),
        /**
         * ticket
         */
        TICKET(R.id.bottom_navigation_bar_item_ticket,
            R.drawable.global_navi_ticket_drawable, R.string.bottom_navigation_tab_ticket),
        /**
         * myPage
         */
        MY_PAGE(R.id.bottom_navigation_bar_item_my_page,
            R.drawable.global_navi_my_page_drawable, R.string.bottom_navigation_tab_my_page),
        /**
         * close
         */
        CLOSE(R.id.bottom_navigation_bar_item_menu,
            R.drawable.global_navi_close_drawable, R.string.bottom_navigation_tab_close),
        /**
         * home
         */
        HOME(R.id.bottom_navigation_bar_item_menu,
            R.drawable.global_navi_home_drawable, R.string.bottom_navigation_tab_home);
        /**
         * MENU, CLOSE and HOME share one menu item id, so they occupy the same slot and indexOfTab
         * returns the same index for all three.
         */
        public int menuItemId;
        public int iconRes;
        public int titleRes;

        /**
         * initializer
         *
         * @param menuItemId menuItemId
         * @param iconRes iconRes
         * @param titleRes titleRes
         */
        NavigationTab(int menuItemId, int iconRes, int titleRes) {
            this.menuItemId = menuItemId;
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }
    }

    public static final int defaultIndex = 0;

    /**
     * Last tab recorded by notifyTabSelected or selectTab. selectTab returns early when asked for
     * this tab.
     */
    public NavigationTab currentTab = NavigationTab.MENU;
    /**
     * Decides which face the shared slot takes in refreshMenu. True shows MENU and sets this to
     * false; false shows CLOSE and sets it to true.
     */
    public boolean showingMenu = true;

    /**
     * View ids of the BottomNavigationItemView children in child order, filled in
     * onAttachedToWindow. Position i is taken to match menu item i, and the list is empty before
     * the first attach.
     */
    public ArrayList<Integer> navigationItemIds = new ArrayList<>();

    /**
     * A selection saved by setCurrentItem while navigationItemIds is empty. It is run once and
     * cleared at the end of onAttachedToWindow.
     */
    public PendingAction pendingAction = null;
    // -3: no icon height saved yet
    public int savedIconHeight = -3;

    /**
     * initializer
     *
     * @param context context
     * @param attrs attributes
     */
    public CustomBottomNavigationViewBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Subscribes before the first attach. onAttachedToWindow only subscribes again after
        // onDetachedFromWindow has nulled disposables, so one subscription is live at a time.
        subscribeEvents();

        // Item taps are handed to a NavigationItemSelectedHandler built with this bar.
        this.setOnNavigationItemSelectedListener(new NavigationItemSelectedHandler(this));
    }

    private void subscribeEvents() {
        // Each AnalyticsEvent published on AnalyticsTracker.instance goes to a
        // NavigationEventConsumer bound to this bar. The Disposable is kept in disposables so that
        // detaching cancels it.
        disposables.add(AnalyticsTracker.instance
            .observe(AnalyticsEvent.class)
            .subscribe(new NavigationEventConsumer(this, 1)));
    }

    /**
     * タブ選択をリスナーへ通知
     *
     * @param bar bar
     * @param newTab newTab
     */
    public static void notifyTabSelected(CustomBottomNavigationViewBar bar, NavigationTab newTab) {
        // Example: with currentTab MENU, selecting MENU gives false. With currentTab TICKET,
        // selecting TICKET gives false here, and the branch below turns it to true.
        boolean changed = !bar.currentTab.equals(newTab);
        if (!changed) {
            // TICKET and MY_PAGE count as a change even when selected again
            if (!newTab.equals(NavigationTab.TICKET) &&
                !newTab.equals(NavigationTab.MY_PAGE)) {
                changed = false;
            } else {
                changed = true;
            }
        }
        // Recorded before the listener is checked, so currentTab moves even when there is no
        // listener or the screen is INVALID.
        bar.currentTab = newTab;

        TabSelectedListener listener = bar.tabSelectedListener;
        if (listener != null) {
            MainActivity activity = ((MainActivityTabListener) listener).activity;
            // When the activity's current screen is INVALID, neither the fragment nor the tab
            // switch is triggered.
            if (Screen.Type.INVALID.equals(activity.currentScreen)) {
                Objects.toString(activity.currentScreen);
            } else if (changed) {
                // On a change the current page fragment is told onBottomTabSelected(false), and
                // the activity shows the new tab. Then newTab is emitted on the io scheduler, and
                // its TabSwitchConsumer runs on a later main-thread turn, after this method
                // returns.
                PageHost fragment = activity.findScreenFragment(activity.currentScreen);
                if (fragment != null) {
                    fragment.onBottomTabSelected(false);
                }
                activity.showTab(newTab);
                Observable.just(newTab)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TabSwitchConsumer(activity, newTab, 19));
            } else {
                // Re-selecting the same tab only tells the current page fragment
                // onBottomTabSelected(true).
                PageHost fragment = activity.findScreenFragment(activity.currentScreen);
                if (fragment != null) {
                    fragment.onBottomTabSelected(true);
                }
            }
        }
    }

    @Nullable
    public final Drawable getTabIcon(@NonNull NavigationTab tab) {
        // An iconRes of -1 means the tab has no icon, and the result is null.
        if (tab.iconRes != -1) {
            return ContextCompat.getDrawable(getContext(), tab.iconRes);
        }
        return null;
    }

    @Nullable
    public final String getTabTitle(@NonNull NavigationTab tab) {
        // A titleRes of -1 gives null. refreshMenu uses a null title to hide the item's label row.
        if (tab.titleRes != -1) {
            return getContext().getString(tab.titleRes);
        }
        return null;
    }

    public final void refreshMenu(@NonNull NavigationTab tab) {
        NavigationTab homeTab = NavigationTab.HOME;
        NavigationTab closeTab = NavigationTab.CLOSE;
        NavigationTab menuTab = NavigationTab.MENU;

        NavigationTab shownTab = tab;
        boolean isOnMenuBar = true;
        // For the three shared-slot tabs the requested tab is ignored and showingMenu decides:
        // true shows MENU, false shows CLOSE. TICKET and MY_PAGE are shown as asked.
        switch (shownTab) {
        case MENU:
        case CLOSE:
        case HOME:
            if (showingMenu) {
                shownTab = menuTab;
                isOnMenuBar = false;
            } else {
                shownTab = closeTab;
            }
            break;
        case TICKET:
        case MY_PAGE:
            break;
        }

        Menu menu = getMenu();

        // The menu position also indexes navigationItemIds. Before attach the list is empty, item
        // is null, and the method returns without touching showingMenu.
        int index = indexOfTab(shownTab);
        View item = getNavigationItemView(index);

        if (item == null) {
            return;
        }

        // When TICKET or MY_PAGE is shown, the shared slot is reset to HOME's icon and title.
        // HOME's label row is hidden if HOME has no title.
        if (shownTab != closeTab && shownTab != menuTab) {
            int homeIndex = indexOfTab(homeTab);
            MenuItem firstItem = menu.getItem(homeIndex);
            firstItem.setIcon(getTabIcon(homeTab));
            String title = getTabTitle(homeTab);
            firstItem.setTitle(title);

            setLabelVisibility(getNavigationItemView(homeIndex),
                (title == null) ? View.GONE : View.VISIBLE);
        }

        // Every recorded item gets the unselected background first, so at most the shown item ends
        // up selected.
        for (int i = 0; i < navigationItemIds.size(); i++) {
            setItemSelected(findViewById(navigationItemIds.get(i)), false);
        }

        MenuItem shownItem = menu.getItem(index);
        shownItem.setIcon(getTabIcon(shownTab));
        String title = getTabTitle(shownTab);
        shownItem.setTitle(title);

        setLabelVisibility(item, (title != null) ? View.VISIBLE : View.GONE);

        // MENU never gets the selected background; CLOSE, TICKET and MY_PAGE do.
        if (shownTab != menuTab) {
            setItemSelected(item, true);
        }

        // Trace: showingMenu true, refreshMenu(MENU) shows MENU and leaves false; a following
        // refreshMenu(CLOSE) shows CLOSE and leaves true. Showing TICKET or MY_PAGE always leaves
        // true.
        showingMenu = isOnMenuBar;

        // refresh color
        int shownIndex = indexOfTab(shownTab);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            // Only the shown item gets the select color. shownTab is never HOME after the switch,
            // so MENU is the excluded case in practice. Example: refreshMenu(TICKET) colors the
            // ticket item with the select color and the rest with the text color, while showing
            // MENU colors every item with the text color.
            int col = ((i == shownIndex &&
                shownTab != homeTab && shownTab != menuTab) ?
                    getResources().getColor(R.color.navigation_bar_item_select_color) :
                    getResources().getColor(R.color.navigation_bar_item_text_color) );

            Drawable icon = menuItem.getIcon();
            // SRC_ATOP paints col over the icon's opaque pixels and keeps its shape. The drawable
            // is tinted in place and then set back.
            icon.setColorFilter(col, PorterDuff.Mode.SRC_ATOP);
            menuItem.setIcon(icon);

            // A ForegroundColorSpan covering the whole title makes the label draw in the same
            // color as the icon.
            SpannableString coloredTitle = new SpannableString(menuItem.getTitle());
            coloredTitle.setSpan(new ForegroundColorSpan(col), 0, coloredTitle.length(), 0);
            menuItem.setTitle(coloredTitle);
        }
    }

    public void setCurrentItem(@NonNull NavigationTab itemId) {
        // Before attach the call is stored as a PendingAction. Only the last call made before
        // attach survives, because the field is overwritten.
        if (navigationItemIds.size() == 0) {
            // if not loaded yet, put the action in pending
            pendingAction = new PendingAction(this, itemId, 22);
        } else {
            selectTab(itemId);
        }
    }

    public final void selectTab(NavigationTab newTab) {
        // Unlike notifyTabSelected, re-selecting the current tab does nothing here.
        if (currentTab.equals(newTab)) {
            return;
        }
        // refreshMenu runs before currentTab is updated.
        refreshMenu(newTab);

        currentTab = newTab;

        // Only TICKET and MY_PAGE are marked checked in the Menu; the shared slot's checked state
        // is left as it is.
        if (newTab == NavigationTab.TICKET ||
            newTab == NavigationTab.MY_PAGE) {
            int itemId = newTab.menuItemId;
            getMenu().findItem(itemId).setChecked(true);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // disposables is null only after a detach, so this branch restores the subscription on
        // reattach.
        if (disposables == null) {
            disposables = new CompositeDisposable();
            subscribeEvents();
        }

        // Cleared first, so a second attach rebuilds the list instead of appending duplicates.
        navigationItemIds.clear();

        // Searches the whole window hierarchy from the root view and uses the first
        // BottomNavigationMenuView found depth-first.
        ViewGroup root = findMenuView(getRootView());
        if (root != null) {
            for (int i = 0; i < root.getChildCount(); i++) {
                View child = root.getChildAt(i);
                if (child instanceof BottomNavigationItemView) {
                    int menuItemId = child.getId();
                    ((BottomNavigationItemView) child).setLabelVisibilityMode(
                        LabelVisibilityMode.LABEL_VISIBILITY_LABELED);

                    View smallLabel =
                        child.findViewById(R.id.smallLabel);
                    // LABELED mode keeps a label visible on every item, so both the small and
                    // large labels get the custom font.
                    applyLabelFont((TextView)smallLabel);

                    View largeLabel =
                        child.findViewById(R.id.largeLabel);
                    applyLabelFont((TextView)largeLabel);

                    // set image size
                    View iconView =
                        child.findViewById(R.id.icon);
                    // WRAP_CONTENT lets the drawable's own size set the icon size instead of the
                    // default icon dimension.
                    if (iconView != null) {
                        iconView.getLayoutParams().width =
                            ViewGroup.LayoutParams.WRAP_CONTENT;
                        iconView.getLayoutParams().height =
                            ViewGroup.LayoutParams.WRAP_CONTENT;
                    }

                    navigationItemIds.add(menuItemId);
                }
            }
        }

        // Runs only after navigationItemIds is filled, so selectTab can find the item views. The
        // field is nulled so the action runs once.
        PendingAction pendingAction = this.pendingAction;
        if (pendingAction != null) {
            pendingAction.run();
            this.pendingAction = null;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        CompositeDisposable disposables = this.disposables;
        // Nulling the field tells onAttachedToWindow to subscribe again.
        if (disposables != null) {
            disposables.dispose();
            this.disposables = null;
        }
    }

    /**
     * メニュービューを子孫から探す
     *
     * @param view view
     * @return menu view
     */
    @Nullable
    public final BottomNavigationMenuView findMenuView(View view) {
        // Depth-first search returning the first match in child order, or null when the subtree
        // holds none.
        if (view instanceof BottomNavigationMenuView) {
            return (BottomNavigationMenuView) view;
        }
        BottomNavigationMenuView menuView = null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                menuView = findMenuView(group.getChildAt(i));
                if (menuView != null) {
                    return menuView;
                }
            }
        }
        return menuView;
    }

    @Nullable
    public final View getNavigationItemView(int index) {
        // An index past the recorded items gives null. This happens before attach or when
        // indexOfTab finds no matching item.
        if (index < navigationItemIds.size()) {
            return findViewById(navigationItemIds.get(index));
        } else {
            return null;
        }
    }

    public final int indexOfTab(@NonNull NavigationTab tab) {
        Menu menu = getMenu();
        int index;
        // When no menu item has the tab's id, the loop ends with index equal to menu.size().
        for (index = 0; index < menu.size(); index++) {
            if (menu.getItem(index).getItemId() == tab.menuItemId) {
                break;
            }
        }
        return index;
    }

    public NavigationTab getCurrentItem() {
        return currentTab;
    }

    public int getNavigationItemIdListSize() {
        return navigationItemIds.size();
    }

    public void setOnTabSelectedListener(TabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    public final void applyLabelFont(TextView textView) {
        // set typeface
        Typeface plain = FontCache.loadFont(getContext(), "Oswald-Stencil.otf");
        textView.setTypeface(plain);
        textView.setLetterSpacing(0.1f);
    }

    public final void setLabelVisibility(View item, int visibility) {
        // hide the label row and let the icon take the full height
        View labelSelect = item.findViewById(R.id.smallLabel);
        View labelIcon = item.findViewById(R.id.icon);
        // The small label's parent BaselineLayout is the whole label row, so both labels are shown
        // or hidden together.
        BaselineLayout labelBar = (BaselineLayout) labelSelect.getParent();
        labelBar.setVisibility(visibility);

        ViewGroup.LayoutParams lp = labelIcon.getLayoutParams();
        // Hiding saves the icon's height and stretches the icon to MATCH_PARENT. Showing restores
        // the saved height, unless nothing was saved yet (-3). Example: a WRAP_CONTENT (-2) height
        // is saved on hide and put back on show.
        if (lp instanceof FrameLayout.LayoutParams) {
            if (visibility == View.VISIBLE) {
                if (savedIconHeight != -3) {
                    lp.height = savedIconHeight;
                }
            } else {
                savedIconHeight = lp.height;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            labelIcon.setLayoutParams(lp);
        }

        item.invalidate();
    }

    public final void setItemSelected(@Nullable View item, boolean select) {
        // A null item, for example an id with no matching view, is ignored.
        if (item == null) {
            return;
        }
        int col = (select ? getResources().getColor(R.color.navigation_bar_select_color) :
            getResources().getColor(R.color.navigation_bar_unselect_color));
        item.setBackgroundColor(col);
    }
}
