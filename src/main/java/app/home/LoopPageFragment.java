/*
 * Runs a looping horizontal pager of home sections built from the app's menu data, one
 * PageFragment per Section, while a header shows the current title with its neighbours and far
 * neighbours. loadSections fills sections at attach time, and onCreateView then builds or restores
 * the matching pages. The page-change callback slides and cross-fades the header titles during a
 * drag and wraps a drag past either end. setCurrentPage rewrites the titles and activates only the
 * current page's list. Refresh, visibility, focus, network and menu events are forwarded to the
 * current page through getCurrentPage.
 */
package app.home;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.HomePagerBinding;
import app.blog.list.BlogListFragment;
import app.blog.list.ContentListFragment;
import app.blog.list.HomeFragment;
import app.blog.list.LiveListFragment;
import app.blog.list.RadioFragment;
import app.blog.list.VideoListFragment;

import com.superbeaver.sp.R;

import logging.Logger;
import io.reactivex.disposables.CompositeDisposable;
import analytics.AnalyticsTracker;
import analytics.SwitchEvent;
import app.config.AppIdentity;
import androidx.core.content.ContextCompat;
import app.view.AnimationMode;
import app.listener.MenuVisibilityListener;
import app.listener.NetworkStateListener;
import analytics.Analytics;
import app.model.MenuData;

import java.util.ArrayList;
import java.util.List;

public class LoopPageFragment extends PageHost implements NetworkStateListener, MenuVisibilityListener {

    public static final String TAG = LoopPageFragment.class.getSimpleName();

    /**
     * Set in onCreateView; almost every header and pager method dereferences it, so they must not
     * run before the view exists.
     */
    public HomePagerBinding binding;

    /**
     * Kept index-aligned with sections: entry i is the PageFragment for sections.get(i), and the
     * adapter serves these same instances.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Written by setCurrentPage; nextIndex, previousIndex and getCurrentPage all read it.
     */
    public int currentPosition = 0;


    /**
     * White, used for sections whose enabled flag is set, which updateHeaderColors pairs with the
     * opaque overlay and white arrows.
     */
    public int activeTextColor;
    /**
     * Applied to the neighbour titles when a drag heads from an enabled section toward a disabled
     * one.
     */
    public int centerTextColor;
    /**
     * Resting text colour of every title while a disabled section is current.
     */
    public int sideTextColor;

    // ヘッダーの高さを取得するためのリスナー
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;

    // ネットワーク状態の変化を監視するためのレシーバ
    public NetworkReceiver networkReceiver = new NetworkReceiver();
    /**
     * Copy of AppIdentity.reloadMenu taken at the last loadSections; onFocusChanged reloads when
     * the two differ.
     */
    public boolean sectionsChanged = false;
    /**
     * Stays empty until the first onPageSelected, so the first selection is never logged as a
     * section switch.
     */
    public String currentSectionName = "";
    /**
     * Holds the SwitchEvent subscription made in onCreateView; cleared in onDestroyView.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Each page's fragment tag is stored in section order, so onCreateView can find the same
        // instances by tag in the activity's fragment manager. The loop runs over sections but
        // reads fragments, so both lists must be at least as long.
        if (fragments != null && !fragments.isEmpty()) {
            ArrayList<String> list = new ArrayList<>();
            for (int i=0; i<sections.size(); i++) {
                String key = sections.get(i).fragmentClass.toString();
                PageFragment<?> frag= (PageFragment<?>)fragments.get(i);
                list.add(frag.getTag());
                outState.putSerializable(key, frag.getTag());
            }
            if (!list.isEmpty()) {
                outState.putStringArrayList("fragment_tags", list);
            }
        }
        // Read back by onCreateView as the page to show first.
        outState.putInt("current_position", currentPosition);
    }

    /**
     * The listener's three fields make up the drag state: dragging lasts from
     * SCROLL_STATE_DRAGGING until IDLE, lastPosition is the page the drag started from, and
     * neighborPosition is the page it heads toward, with -1 meaning not yet known.
     */
    public ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        boolean dragging = false;
        int lastPosition = -1;
        int neighborPosition = -1;

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            String title = sectionTitle(position);

            // Only drag switches are logged here with the false flag; arrow clicks and
            // scrollToPage log their own switch before the pager moves.
            if (!currentSectionName.isEmpty() && dragging) {
                Analytics.trackSectionSwitch(currentSectionName, title, false);

                // The screen view is logged 500 ms after the switch event.
                new Handler().postDelayed(() -> Analytics.trackScreenView(title), 500);
            }

            // setCurrentPage rewrites the titles and must come before resetPageAlphas and the
            // indicator update; the title is stored last so the next selection logs it as the
            // previous section.
            setCurrentPage(position);
            resetPageAlphas();
            binding.header.indicator.updateSelectedIndicator(position);
            currentSectionName = title;

        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            if (!dragging) {
                return;
            }
            // Index of the last page, which the wrap check below needs.
            int max = sections.size()-1;

            // Every callback from a drag start until the pager settles (IDLE clears the flag and
            // puts the titles back) moves the titles, and onPageSelected sees the flag of a drag
            // switch. The neighbor is still unset on the first callback of a drag.
            boolean first = neighborPosition == -1;
            // Looping: a drag that begins on the last page with zero offset jumps to the first
            // page through nextIndex(), so the pager wraps instead of stopping at its end. That
            // switch is logged by scrollToPage, so onPageSelected does not log it again.
            if (first && currentPosition == position && position==max && positionOffset == 0 && positionOffsetPixels == 0) {
                dragging = false;
                scrollToPage(nextIndex());
                return;
            }
            if (first && currentPosition == position && position == 0 && positionOffset == 0 && positionOffsetPixels == 0) {
                dragging = false;
                scrollToPage(previousIndex());
                return;
            }

            // One title height is the step between the stacked prev, center and next titles.
            int height = binding.header.centerTitle.getMeasuredHeight();
            float baseTranslation;
            float nearRate;
            float farRate;
            boolean isFarPrev;
            // 左に移動
            if (currentPosition == position) {
                baseTranslation = positionOffset * (-1*height);
                nearRate = 1-positionOffset;
                farRate = positionOffset;
                isFarPrev = true;
            }
            // 右に移動
            else {
                // Here position is the page before the current one and the offset falls from 1. At
                // an offset of 0.75 and a height of 40 this gives center 10, prev -30 and next 50.
                baseTranslation = (1-positionOffset) * height;
                nearRate = positionOffset;
                farRate = 1-positionOffset;
                isFarPrev = false;
            }
            binding.header.centerTitle.setY(baseTranslation);
            binding.header.prevTitle.setY(baseTranslation - height);
            binding.header.nextTitle.setY(baseTranslation + height);

            // The near fades lose opacity as the drag progresses. A forward drag fades in
            // centerTitleFade and farNextTitle, and a backward drag fades in farPrevTitle and
            // centerTitleOverlay.
            if (isFarPrev) {
                binding.header.prevTitleFade.setAlpha(nearRate);
                binding.header.nextTitleFade.setAlpha(nearRate);
                binding.header.centerTitleFade.setAlpha(farRate);
                binding.header.farNextTitle.setAlpha(farRate);
            } else {
                binding.header.prevTitleFade.setAlpha(nearRate);
                binding.header.nextTitleFade.setAlpha(nearRate);
                binding.header.farPrevTitle.setAlpha(farRate);
                binding.header.centerTitleOverlay.setAlpha(farRate);
            }
            // The neighbour is fixed once per drag and wraps around. With 5 sections, a forward
            // drag from page 4 gives 4+1 = 5, which wraps to 0, and a backward drag from page 0
            // gives -1, which wraps to 4.
            if (neighborPosition == -1) {
                neighborPosition = (lastPosition == position) ? lastPosition+1 : lastPosition-1;
                if (neighborPosition > (sections.size() - 1)) {
                    neighborPosition = 0;
                } else if (neighborPosition < 0) {
                    neighborPosition = sections.size() - 1;
                }
            }
            // After this step, positionOffset is the fraction of lastPosition's page still on
            // screen in both directions. Forward, that is 1 minus the offset; backward, the raw
            // offset already is that fraction.
            if (lastPosition == position) {
                positionOffset = 1 - positionOffset;
            }
            Section lastSection = sectionAt(LoopPageFragment.this, lastPosition);
            Section neighborSection = sectionAt(LoopPageFragment.this, neighborPosition);
            // The overlay only needs to change when exactly one of the two sections is enabled.
            if (lastSection.enabled == neighborSection.enabled) {
                return;
            }
            // The overlay alpha follows the fraction of the enabled page on screen. If 0.3 of the
            // last page remains and the neighbour is enabled, the flip gives 0.7.
            if (neighborSection.enabled){
                positionOffset = 1 - positionOffset;
                binding.header.nextTitle.setTextColor(activeTextColor);
                binding.header.prevTitle.setTextColor(activeTextColor);
            } else {
                binding.header.nextTitle.setTextColor(centerTextColor);
                binding.header.prevTitle.setTextColor(centerTextColor);
            }
            binding.header.overlay.setAlpha(positionOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);

            // When the pager settles, the flag is cleared, the titles are put back, the settled
            // page becomes the next drag's start, the neighbour is forgotten and the colours are
            // redone for the new page.
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                dragging = false;
                // The titles a drag moved go back to their places.
                binding.header.centerTitle.setTranslationY(0);
                binding.header.prevTitle.setTranslationY(0);
                binding.header.nextTitle.setTranslationY(0);
                lastPosition = binding.pager.getCurrentItem();
                neighborPosition = -1;
                updateHeaderColors();
            } else if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                // Only the first drag takes the pager's item here; after that, IDLE keeps
                // lastPosition current.
                if (lastPosition == -1)
                    lastPosition = binding.pager.getCurrentItem();
                dragging = true;
                // The side titles are hidden at rest by resetPageAlphas and must be visible while
                // they slide.
                binding.header.prevTitle.setAlpha(1.0f);
                binding.header.nextTitle.setAlpha(1.0f);

            }

        }
    };

    /**
     * Hands out the prebuilt pages from fragments instead of creating new ones, so the item count
     * and order always follow that list.
     */
    public final class SectionPagerAdapter extends FragmentStateAdapter {

        public SectionPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh start opens on the HOME section, or index 0 if it is absent, and logs the home
        // view. A restore opens on the saved position.
        int defaultPosition = 0;
        if (savedInstanceState == null) {
            for (int i=0; i<sections.size(); i++) {
                if (sections.get(i) == Section.HOME) {
                    defaultPosition = i;
                    break;
                }
            }
            Analytics.trackHome(Section.HOME.title);
        } else {
            defaultPosition = savedInstanceState.getInt("current_position");
        }

        binding = HomePagerBinding.inflate(inflater, container, false);

        // ViewPager2 のページ数を設定
        ArrayList<Fragment> list = fragments;
        ArrayList<Section> sections = this.sections;

        // Each saved tag is looked up in the activity's fragment manager. A found page is reused
        // and a missing or empty tag gets a new page for the section at the same index, so
        // sections must cover every saved index.
        if (savedInstanceState != null) {
            list.clear();
            ArrayList<String> taglist= savedInstanceState.getStringArrayList("fragment_tags");
            if (taglist != null && !taglist.isEmpty()) {
                for (int i=0; i<taglist.size(); i++) {
                    String tag = taglist.get(i);
                    boolean isAlloc = true;
                    if (!TextUtils.isEmpty(tag)) {
                        PageFragment<?> frag = (PageFragment<?>) getActivity().getSupportFragmentManager().findFragmentByTag(tag);
                        if (frag != null) {
                            list.add(frag);
                            isAlloc = false;
                        }
                    }
                    if (isAlloc) {
                        list.add(createPageFragment(sections.get(i)));
                    }
                }
            } else {
                for (int i=0; i<sections.size(); i++) {
                    list.add(createPageFragment(sections.get(i)));
                }
            }
        } else {
            // A view made again from the back stack starts over from the sections too.
            list.clear();
            for (int i=0; i<sections.size(); i++) {
                list.add(createPageFragment(sections.get(i)));
            }
        }
        // Only the opening page starts without the first-show animation. setCurrentPage turns
        // VISIBLE_FIRST_ANIME into VISIBLE_NO_ANIME on a page's first visit, so the animation runs
        // once per page.
        pageStates = new AnimationMode[fragments.size()];
        for (int i=0; i<pageStates.length; i++) {
            if (i == defaultPosition) {
                pageStates[i] = AnimationMode.VISIBLE_NO_ANIME;
            } else {
                pageStates[i] = AnimationMode.VISIBLE_FIRST_ANIME;
            }
        }
        // At this point the page hosts are not built yet, so this mainly fills the header titles.
        setCurrentPage(defaultPosition);
        resetPageAlphas();



        // The pages live in the activity's fragment manager, which is where onCreateView finds
        // them by tag after a restore.
        SectionPagerAdapter adapter = new SectionPagerAdapter(
                getActivity().getSupportFragmentManager(),
                getLifecycle()
        );
        // One indicator dot per section.
        binding.header.indicator.setIndicatorSize(sections.size());

        binding.pager.setAdapter(adapter);
        binding.pager.registerOnPageChangeCallback(pageChangeListener);
        binding.header.indicator.updateSelectedIndicator(defaultPosition);

        // 左矢印クリック
        binding.header.leftArrowButton.setOnClickListener(
                (view) -> scrollToPage(previousIndex())
        );
        // 右矢印クリック
        binding.header.rightArrowButton.setOnClickListener(
                (view) -> scrollToPage(nextIndex())
        );
        // センタータイトルクリック
        binding.header.centerButton.setOnClickListener(
                (view) -> {
                    // Tapping the centre title refreshes the current list, if a list page is
                    // current.
                    BaseListFragment page = getCurrentPage();
                    if (page != null) {
                        page.onMenuEvent(MenuEventBus.MenuEvent.REFRESH_VIEW, null, null);
                    }
                }
        );

        // レイアウト
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                float startY = -1*binding.header.root.getHeight();
                binding.header.root.setTranslationY(startY);
                binding.header.root.animate().translationY(0).setDuration(750).start();
                binding.header.root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                layoutListener = null;
            }
        };
        binding.header.root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // ページを強制的に更新する
        binding.pager.setCurrentItem(defaultPosition);

        // リロード
        new Handler().postDelayed(
            () -> onRefreshRequested(),
            500
        );

        // A SwitchEvent selects the section with that title and refreshes it; the subscription
        // ends in onDestroyView.
        disposables.add(
                AnalyticsTracker.instance
                        .observe(SwitchEvent.class)
                        .subscribe(event -> selectSectionByName(event.section, true))
        );

        return binding.getRoot();
    }

    /**
     * Guards the index helpers below, which must not divide the ring when the list is empty.
     */
    public boolean hasSections() {
        return sections != null && sections.size() > 0;
    }

    // 左へ
    public int previousIndex() {
        // Steps back one page with wrap-around: with 5 sections, position 0 gives 4. With no
        // sections the result is 0.
        int position = currentPosition;
        if (hasSections()) {
            int len = sections.size();
            if (--position < 0) {
                position += len;
            }
        } else {
            position = 0;
        }
        return position;
    }

    // 右へ
    public int nextIndex() {
        // Steps forward one page with wrap-around: with 5 sections, position 4 gives 0. With no
        // sections the result is 0.
        int position = currentPosition;
        if (hasSections()) {
            int len = sections.size();
            if (++position >= len) {
                position -= len;
            }
        } else {
            position = 0;
        }
        return position;
    }

    /**
     * The wrapper page gets the fragment class to create and the title. The load_url argument is
     * added only when the section has a url.
     */
    public Fragment createPageFragment(Section section) {
        Fragment fragment = new PageFragment<>();
        Bundle args = new Bundle();
        args.putSerializable("create_class", section.fragmentClass);
        args.putString("title_name", section.title);
        fragment.setArguments(args);
        if (section.url != null) {
            args = fragment.getArguments();
            if(args == null) {
                args = new Bundle();
            }
            args.putString("load_url", section.url);
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Throws for a position outside sections; callers pass wrapped indices.
     */
    public final String sectionTitle(int position) {
        Section section = sections.get(position);
        return section.title;
    }
    /**
     * タイトル表示もパラレルで更新するための処理群
     */
    public void setCurrentPage(int position) {
        // Without a header or any pages there is nothing to redraw.
        if (binding.header == null) return;
        if (fragments.size() <= 0) return;

        Fragment fragment = fragments.get(position);
        View v = fragment.getView();
        if (v != null) {
            v.invalidate();
        }

        // Titles come from the position clamped to the last page, while currentPosition keeps the
        // raw value. With 5 pages and current 0, prev is 4, next is 1, farPrev is 3 and farNext is
        // 2; a single wrap is enough because each step moves by one.
        int current = position;
        int max = fragments.size();
        if (max <= current)
            current = max - 1;

        int prev = current - 1;
        if (prev < 0)
            prev += max;
        int next = current + 1;
        if (max <= next)
            next -= max;
        int farPrev = prev - 1;
        if (farPrev < 0)
            farPrev += max;
        int farNext = next + 1;
        if (max <= farNext)
            farNext -= max;

        String centerTitle = sectionTitle(current);
        String prevTitle = sectionTitle(prev);
        String nextTitle = sectionTitle(next);
        String farPrevTitle = sectionTitle(farPrev);
        String farNextTitle = sectionTitle(farNext);

        binding.header.centerTitle.setText(centerTitle);
        binding.header.prevTitle.setText(prevTitle);
        binding.header.nextTitle.setText(nextTitle);
        binding.header.prevTitleFade.setText(prevTitle);
        binding.header.farPrevTitle.setText(farPrevTitle);
        binding.header.centerTitleFade.setText(centerTitle);
        binding.header.nextTitleFade.setText(nextTitle);
        binding.header.centerTitleOverlay.setText(centerTitle);
        binding.header.farNextTitle.setText(farNextTitle);
        updateHeaderColors();

        currentPosition = position;

        if (fragments == null || fragments.isEmpty()) {
            return;
        }

        // 各パターンビューに表示状態を示すフラグをセット
        BaseListFragment main = null;
        // Pages whose host is still null are skipped (PageFragment activates the current one once
        // it is built). The current page is activated after the loop, so the other pages are
        // deactivated first.
        for(int i = 0; i < fragments.size(); i++) {
            Fragment base = fragments.get(i);
            PageFragment<?> pageFrag = (PageFragment<?>)base;
            PageHost page =  pageFrag.host;
            if(page == null) {
                continue;
            }
            if (page instanceof BaseListFragment) {
                boolean isCurrent = i == position;
                BaseListFragment list = (BaseListFragment) page;
                if (isCurrent) {
                    main = list;
                    continue;
                }
                // Every built list page other than the current one is deactivated here.
                list.setPageActive(isCurrent);
                if (isCurrent) {
                    // 表示済みのフォーマットを解除する
                    AnimationMode state = pageStates[i];
                    if (state == AnimationMode.VISIBLE_FIRST_ANIME) {
                        pageStates[i] = AnimationMode.VISIBLE_NO_ANIME;
                    }
                    if(list.adapter.animeState != AnimationMode.VISIBLE_NO_ANIME) {
                        list.adapter.notifyDataSetChanged();
                    }
                    list.adapter.animeState = state;
                }
            }
        }
        // The current page is activated last. Its adapter is redrawn if its old state was not
        // VISIBLE_NO_ANIME and then receives the page state as read before the update, so the
        // first visit passes VISIBLE_FIRST_ANIME and later visits pass VISIBLE_NO_ANIME.
        if(main != null) {
            main.setPageActive(true);
            // 表示済みのフォーマットを解除する
            AnimationMode state = pageStates[position];
            if (state == AnimationMode.VISIBLE_FIRST_ANIME) {
                pageStates[position] = AnimationMode.VISIBLE_NO_ANIME;
            }
            if (main.adapter.animeState != AnimationMode.VISIBLE_NO_ANIME) {
                main.adapter.notifyDataSetChanged();
            }
            main.adapter.animeState = state;
        }
    }

    /**
     * Returns null when there are no pages, when the position is past the list, when the page host
     * is not built yet, or when the host is not a list fragment.
     */
    public BaseListFragment getCurrentPage() {
        if (fragments == null || fragments.isEmpty() || fragments.size() <= currentPosition) {
            return null;
        }
        PageHost page = ((PageFragment<?>)fragments.get(currentPosition)).host;
        if (page != null && page instanceof BaseListFragment) {
            return (BaseListFragment) page;
        }
        return null;
    }

    /**
     * Selects the first section whose title matches exactly; with no match the pager stays put.
     * The refresh still goes to whatever page is current.
     */
    public void selectSectionByName(String name, boolean refresh) {
        if(!hasSections()) return;

        for (int i=0; i<sections.size(); i++) {
            if (!sections.get(i).title.equals(name)) {
                continue;
            }
            binding.pager.setCurrentItem(i);
            break;
        }
        if (refresh) {
            BaseListFragment page = getCurrentPage();
            if (page != null) {
                page.onMenuEvent(MenuEventBus.MenuEvent.REFRESH_VIEW, null, null);
            }
        }
    }



    /**
     * Reads the pager's item rather than currentPosition. An out-of-range item falls back to
     * INVALID, which is not enabled.
     */
    public void updateHeaderColors() {
        int current = binding.pager.getCurrentItem();
        int textColor;
        Section section = current < sections.size() ? sections.get(current) : Section.INVALID;
        // Enabled sections get white text, an opaque overlay, white arrows and the non-default
        // indicator theme. Disabled ones get the side colour and the default look.
        if (section.enabled) {
            textColor = activeTextColor;
            binding.header.overlay.setAlpha(1.0f);
            binding.header.leftArrowImage.setImageResource(R.drawable.home_header_arrow_left_white);
            binding.header.rightArrowImage.setImageResource(R.drawable.home_header_arrow_right_white);
            binding.header.indicator.setIsDefaultTheme(false);

        } else {
            textColor = sideTextColor;
            binding.header.overlay.setAlpha(0.0f);
            binding.header.leftArrowImage.setImageResource(R.drawable.home_header_arrow_left);
            binding.header.rightArrowImage.setImageResource(R.drawable.home_header_arrow_right);
            binding.header.indicator.setIsDefaultTheme(true);
        }
        binding.header.centerTitle.setTextColor(textColor);
        binding.header.nextTitle.setTextColor(textColor);
        binding.header.prevTitle.setTextColor(textColor);

        binding.header.prevTitleFade.setTextColor(textColor);
        binding.header.centerTitleFade.setTextColor(textColor);
        binding.header.farPrevTitle.setTextColor(textColor);
        binding.header.nextTitleFade.setTextColor(textColor);
        binding.header.farNextTitle.setTextColor(textColor);
        binding.header.centerTitleOverlay.setTextColor(textColor);


    }

    /**
     * Rebuilds sections from the menu items, loading menu data first if none is held, and records
     * the reload flag for onFocusChanged.
     */
    public void loadSections() {
        sections.clear();
        AppIdentity identity = AppIdentity.INSTANCE;
        if (identity.menuData == null) {
            AppIdentity.setMenuData(MenuData.load(), true);
        }
        List<MenuData.MenuDataItem> list = identity.menuData.getItems();
        sectionsChanged = identity.reloadMenu;
        for (int i=0; i<list.size(); i++) {
            String title = "";
            boolean enabled = false;
            Section section = null;
            String url = "";
            try {
                title = list.get(i).title;
                enabled = list.get(i).membersOnly;
                // A title maps to a constant name by turning "// ", spaces and full-width
                // ampersands into underscores, so "MY BLOG" becomes MY_BLOG. A name with no
                // matching constant is logged and skipped.
                String key = title.replace("// ", "_").replaceAll(" ", "_").replaceAll("＆", "_");

                url = list.get(i).url;
                section = Section.valueOf(key);
            }
            catch (IllegalArgumentException e) {
                Logger.INSTANCE.easy("Unknown name: " + title, new Object[0]);
            }
            // Section constants are shared, so title, enabled and url are written onto the enum
            // itself. A title that appears twice adds the same constant twice and keeps the later
            // item's values.
            if (section != null) {
                section.title = title;
                section.enabled = enabled;
                section.url = url;
                sections.add(section);
            }
        }
    }

    @Override
    public void onFocusChanged(boolean focus) {
        BaseListFragment fragment = getCurrentPage();
        if (fragment != null) {
            if (focus) {
                // Sections are reloaded only when the flag changed since the last load, then the
                // pages are made again for them (the new adapter removes the old pages) and the
                // titles are redrawn at the same position, or at the first when it is gone.
                if ((sectionsChanged != AppIdentity.INSTANCE.reloadMenu)) {
                    loadSections();
                    fragments.clear();
                    pageStates = new AnimationMode[sections.size()];
                    for (int i=0; i<sections.size(); i++) {
                        fragments.add(createPageFragment(sections.get(i)));
                        pageStates[i] = AnimationMode.VISIBLE_FIRST_ANIME;
                    }
                    if (currentPosition >= sections.size()) {
                        currentPosition = 0;
                    }
                    binding.header.indicator.setIndicatorSize(sections.size());
                    binding.pager.setAdapter(new SectionPagerAdapter(getActivity().getSupportFragmentManager(), getLifecycle()));
                    binding.pager.setCurrentItem(currentPosition, false);
                    setCurrentPage(currentPosition);
                }
            }
            // Autoplay follows focus, but only while a list page is current.
            fragment.setAutoPlayEnabled(focus);
        }

    }
    /**
     * Forwarded only when the current page is a built list.
     */
    @Override
    public void onRefreshRequested() {
        BaseListFragment fragment = getCurrentPage();
        if (fragment != null) {
            fragment.onRefreshRequested();
        }
    }

    /**
     * Forwarded to the current list page, if any.
     */
    @Override
    public void onVisibleChanged(boolean visible) {
        BaseListFragment fragment = getCurrentPage();
        if (fragment != null) {
            fragment.onPageVisible(visible);
        }
    }

    @Override
    public void onEnter() {
    }

    @Override
    public void onLeave() {
    }


    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        // Sections are filled at attach time so onCreateView can build the pages.
        loadSections();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The colours need a context, which is available from onCreate on.
        activeTextColor = Color.WHITE;
        centerTextColor = ContextCompat.getColor(getContext(), R.color.home_header_layout_center_item_text_color);
        sideTextColor = ContextCompat.getColor(getContext(), R.color.home_header_layout_left_item_text_color);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView subscribes again for the next view.
        disposables.clear();
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so connectivity broadcasts arrive only while
        // the fragment is resumed.
        getActivity().unregisterReceiver(networkReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listens for connectivity changes only.
        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(networkReceiver, networkFilter);

    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    public final class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every connectivity change refreshes the current list page, if one is built.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                PageHost fragment = LoopPageFragment.this.getCurrentPage();
                if (fragment != null) {
                    fragment.onRefreshRequested();
                }
            }
        }
    }

    /**
     * Maps menu titles, through valueOf, to the fragment class a page wraps. INVALID, with id -1
     * and no class, is the fallback for unknown or out-of-range lookups. title, enabled and url
     * start empty and are filled by loadSections.
     */
    public static enum Section {
        HOME (0, HomeFragment.class),
        NEWS (1, ContentListFragment.class),
        LIVE (2, LiveListFragment.class),
        MEDIA (3, ContentListFragment.class),
        VIDEO (4, ContentListFragment.class),
        RADIO (5, RadioFragment.class),
        MOVIE (6, VideoListFragment.class),
        BLOG (7, BlogListFragment.class),
        INVALID (-1, null);

        Section(int id, Class fragmentClass) {
            this.id = id;
            this.fragmentClass = fragmentClass;
            title = "";
            enabled = false;
        }

        public int id;
        public Class fragmentClass;
        public String title;
        public boolean enabled;
        public String url;
    }

    /**
     * Ordered sections from the menu; page indices, titles and indicator dots all index this list.
     */
    public ArrayList<Section> sections = new ArrayList<Section>();
    /**
     * One AnimationMode per page, rebuilt whenever the pages are rebuilt.
     */
    public AnimationMode pageStates[] = null;

    // ページの opacity を変更するためのメソッド群
    public void resetPageAlphas() {
        binding.header.prevTitle.setAlpha(0.0f);
        binding.header.nextTitle.setAlpha(0.0f);
        binding.header.prevTitleFade.setAlpha(1.0f);
        binding.header.farPrevTitle.setAlpha(0.0f);
        binding.header.centerTitleFade.setAlpha(0.0f);
        binding.header.nextTitleFade.setAlpha(1.0f);
        binding.header.centerTitleOverlay.setAlpha(0.0f);
        binding.header.farNextTitle.setAlpha(0.0f);
    }

    /**
     * Out-of-range positions are ignored. The switch is logged with the true flag and the screen
     * view 500 ms later, and only then does the pager move.
     */
    public void scrollToPage(int position) {
        if (!hasSections()) {
            return;
        }
        int max = sections.size();
        if (position < 0 || position >= max)
            return;

        Analytics.trackSectionSwitch(sectionTitle(currentPosition), sectionTitle(position), true);
        new Handler().postDelayed(
            () -> Analytics.trackScreenView(sectionTitle(position)),
            500
        );
        binding.pager.setCurrentItem(position);
    }

    /**
     * Indices at or past the end give INVALID; negative indices are not caught here.
     */
    public static Section sectionAt(LoopPageFragment that, int index) {
        return index < that.sections.size()
                ? that.sections.get(index)
                : Section.INVALID;
    }

    @Override
    public void onMenuEvent(MenuEventBus.MenuEvent event, String msg, String e) {
        // A name request selects its section without a refresh. Before sections exist, the name is
        // only stored.
        if (event == MenuEventBus.MenuEvent.REQUEST_NAME_NOTI) {
            if (hasSections()) {
                selectSectionByName(msg, false);
            } else {
                pendingSectionName = msg;
            }
        }
    }

    public String pendingSectionName = null;

    /**
     * Uses the same title-to-constant mapping as loadSections and returns the section id, or -1
     * for unknown titles; the return in the finally block decides the result.
     */
    public static int indexOfSection(MenuData.MenuDataItem item) {
        Section section = null;
        try {
            section = Section.valueOf(item.title.replaceAll("// ","_").replace("＆","_").replaceAll(" ", "_"));
        } catch (IllegalArgumentException e) {
            Logger.INSTANCE.easy("Unknown name: " + item.title, new Object[0]);
            section = Section.INVALID;
        } finally {
            return section != null ? section.id : Section.INVALID.id;
        }
    }
}
