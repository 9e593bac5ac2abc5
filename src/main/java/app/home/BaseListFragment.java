/*
 * Base list page that hosts a pull-to-refresh RecyclerView of movie items, keeps paging state and
 * drives the adapter's shared video player. onCreateView inflates the binding once and wires the
 * adapter, scroll, touch and refresh listeners, and subclasses supply the layout manager, adapter,
 * header and content through overridable hooks. Reaching the end of the list and pulling to
 * refresh both go through startLoading, whose loadingMore flag finishRefresh clears when a load
 * ends. Auto-play follows a stored preference and, in Wi-Fi mode, the active network type, and
 * pausing an active page stops playback after five seconds.
 */
package app.home;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.superbeaver.sp.R;

import java.util.Objects;

import app.binding.RefreshListBaseBinding;

import app.data.AppPreferences;

import app.view.AnimationMode;
import app.listener.MenuItemCallback;
import app.listener.NetworkStateListener;

import app.player.SplashVideoPlayer;

import app.blog.list.ResourceMapper;

import app.util.IdRange;

public class BaseListFragment extends PageHost implements NetworkStateListener {
    /**
     * Zero-based page index; getPageLabel shows it one-based, and resetPage returns it to
     * getInitialPage.
     */
    public int pageNumber = getInitialPage();

    public MovieListAdapter adapter = null;

    /**
     * Any message delivered here pauses playback; onPause posts message 1 five seconds ahead and
     * onResume cancels it, so a short pause keeps video running.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            stopPlayback();
            return true;
        }
    });

    public AppPreferences settings;

    /**
     * Resolved from preferences by restartAutoPlay; 0 keeps auto-play off in updateAutoPlay.
     */
    public int autoPlayMode;

    /**
     * Copied into adapter.autoPlay and saved across recreation under current_page_status.
     */
    public boolean pageActive = false;

    /**
     * loadingMore blocks overlapping loads and refreshing makes FragmentTouchBlocker swallow list
     * touches; finishRefresh clears both.
     */
    public boolean loadingMore  = false;
    public boolean refreshing    = false;

    public RefreshListBaseBinding binding;

    /**
     * Only item selection is forwarded, to onItemClick; view and menu clicks are ignored.
     */
    public MenuItemCallback adapterListener = new MenuItemCallback() {

        @Override
        public void onViewClick(View v, int position) {
        }

        @Override
        public void onMenuItemClick(int position, boolean isCtxMenu) {
        }

        @Override
        public void onItemSelect(int position) {
            onItemClick(position);
        }
    };

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            int childCount  = recyclerView.getChildCount();

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            int totalItemCount     = 0;
            int firstVisibleItem   = 0;
            // GridLayoutManager is a LinearLayoutManager subclass, so both branches read the same
            // values; staggered and unknown layout managers return before the adapter counters are
            // updated or a load starts.
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                return;
            } else if (layoutManager instanceof GridLayoutManager) {
                totalItemCount  = layoutManager.getItemCount();
                firstVisibleItem   = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                totalItemCount  = layoutManager.getItemCount();
                firstVisibleItem   = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else {
                return;
            }
            if (adapter.firstVisible  != firstVisibleItem) adapter.firstVisible  = firstVisibleItem;
            if (adapter.visibleCount  != childCount)       adapter.visibleCount  = childCount;
            if (adapter.totalCount    != totalItemCount)   adapter.totalCount    = totalItemCount;
            // Loads more when the last attached child reaches the end, for example first visible
            // 12 plus 8 children equals 20 items. This fires on every scroll callback at the end,
            // so startLoading's flag prevents duplicate loads.
            if (firstVisibleItem + childCount == totalItemCount) {
                // 次を読み込む
                startLoading();
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            onScrollState(newState);
        }
    };

    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            refreshList();
        }
    };

    // 読み込み
    public boolean startLoading() {
        // Returns true if a load was already in progress, and false after claiming the flag for a
        // new one.
        if (loadingMore) return true;
        loadingMore = true;
        return false;
    }

    public void onScrollState(int state) {
    }

    public final synchronized void stopPlayback() {
        // Each link is checked because the shared player exists only once playback has started;
        // the player is paused, not released.
        if (adapter != null && adapter.currentItem != null && adapter.player != null && adapter.player.exoPlayer != null) {
            adapter.player.exoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores pageActive before onCreateView copies it into a new adapter's autoPlay.
        settings = new AppPreferences(getContext());
        if (savedInstanceState != null) {
            pageActive = savedInstanceState.getBoolean("current_page_status", false);
        }
    }

    public int getInitialPage() {
        return 0;
    }

    public final String getPageLabel() {
        // Page 0 is shown as "1".
        return String.valueOf(pageNumber + 1);
    }

    public final void resetPage() {
        pageNumber = getInitialPage();
    }

    public final void nextPage() {
        pageNumber++;
    }

    public final void logPage(String keyword) {
        // Reports the keyword with this page's title through the inherited sendScreenView.
        sendScreenView(keyword, getTitle());
    }

    public final void refreshList() {
        // Ignored while a refresh or a page load is running, so one pull cannot stack on another.
        if (refreshing || loadingMore) return;
        resetPage();
        refreshing = true;
        // Shows the spinner and disables further pulls until finishRefresh enables them again.
        binding.refreshLayout.setRefreshing(true);
        binding.refreshLayout.setEnabled(false);
        // Players are released before reloading so video of the list about to be replaced stops.
        if (this.adapter != null) this.adapter.releasePlayers();
        // The entrance animation is re-armed only when startLoading returns true; the base version
        // returns false here because loadingMore was checked above.
        if (startLoading()) {
            adapter.animeState = AnimationMode.VISIBLE_FIRST_ANIME;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing first keeps only one pending pause message when the page pauses repeatedly.
        if (pageActive && handler != null) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 5000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels the pending pause so playback continues when the page returns within five
        // seconds.
        if (pageActive && handler != null) {
            handler.removeMessages(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases cached entries and the shared player when the fragment goes away.
        if (this.adapter != null) this.adapter.releasePlayers();
    }

    public String getTitle() {
        return "ベース";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Objects.toString(savedInstanceState);
        // The binding is inflated once and kept, so later calls reuse the same view hierarchy and
        // listeners are added only once.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler_base_layout, container, false, null);
            binding.recyclerView.setLayoutManager(createLayoutManager());
            if (adapter == null) {
                adapter = createAdapter(inflater);
                // The adapter takes the current pageActive, so an inactive page does not
                // auto-play.
                adapter.listener = adapterListener;
                adapter.autoPlay = pageActive;
                binding.recyclerView.setAdapter(adapter);
            }
            binding.recyclerView.addOnScrollListener(scrollListener);
            // Touches on the list are consumed while refreshing is true.
            binding.recyclerView.setOnTouchListener(new FragmentTouchBlocker(this));
            // A page the pager detaches while it scrolls can lose the layout its list waits for
            // (the swipe layout asks for one as it is detached, and its parents' are dropped); so
            // the list asks again when its page is attached.
            binding.recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.requestLayout();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            // Subclass hooks run after the adapter and layout manager are attached, so they can
            // use both.
            setupHeader();
            setupContent();
            binding.refreshLayout.setOnRefreshListener(refreshListener);
        }

        if (savedInstanceState != null) {
            // Restores the animation mode saved by onSaveInstanceState, which decides whether
            // getItemCount shows rows and whether they animate in.
            AnimationMode animeMode = (AnimationMode)savedInstanceState.getSerializable("view_visible_status");
            if (animeMode != null) {
                adapter.animeState = animeMode;
            }
        }

        // Each view creation starts paging from getInitialPage again.
        resetPage();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Overridable; the default is a single-column vertical list.
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    public MovieListAdapter createAdapter(LayoutInflater inflater) {
        // Uses the application context, so the adapter does not hold a reference to the hosting
        // activity.
        return new MovieListAdapter(getContext().getApplicationContext(), inflater);
    }

    public void setupHeader() {

    }

    public void setupContent() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setPageActive(boolean pageActive) {
        this.pageActive = pageActive;
        // The adapter may not exist yet before onCreateView; onCreateView then copies pageActive
        // itself.
        if (adapter != null) {
            adapter.autoPlay = this.pageActive;
        }
    }

    public void onPageVisible(final boolean show) {

    }

    @Override
    public void onNetworkDisconnected() {

    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate and onCreateView under the same keys.
        outState.putBoolean("current_page_status", pageActive);
        if (adapter != null) {
            outState.putSerializable("view_visible_status", adapter.animeState);
        }
    }

    public void onSearch(String key) {
    }

    public void onDataReady() {
    }

    @Override
    public void onMenuEvent(MenuEventBus.MenuEvent event, String from, String key) {
    }

    public void setAutoPlayEnabled(boolean enable) {
        // Needs the adapter, which exists only after onCreateView.
        this.adapter.autoPlay = enable;
    }

    public final void finishRefresh() {
        // Ends both a page load and a refresh: clears loadingMore, hides the spinner and enables
        // pull-to-refresh again.
        loadingMore = false;
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.setEnabled(true);
        refreshing = false;
    }

    public final void restartAutoPlay() {
        if (adapter != null) {
            Context context = getContext();
            // Without a context the previous autoPlayMode is kept.
            if (context != null) {
                // The default preference value is the label ResourceMapper gives for auto-play
                // option 2.
                String defaultValue = ResourceMapper.autoPlayLabelOf(context, 2);
                autoPlayMode = ResourceMapper.autoPlayModeOf(context, settings.defaultPrefs.getString("movie_auto_play", defaultValue));
            }
            // After recomputing autoPlayEnabled, the current item is played again if auto-play is
            // allowed and the page is active, creating a new shared player when it was released.
            updateAutoPlay();
            if (adapter.autoPlayEnabled && adapter.autoPlay && adapter.currentItem != null) {
                if (adapter.player != null) {
                    adapter.player.play(adapter.context, adapter.currentItem.view, adapter.currentItem.url, true, true);
                } else {
                    adapter.player = new SplashVideoPlayer();
                    adapter.player.play(adapter.context, adapter.currentItem.view, adapter.currentItem.url, true, true);
                }
                adapter.onPlayerStarted(adapter.currentItem);
            }
        }
    }

    public final void updateAutoPlay() {
        boolean result = false;
        // Mode 0 leaves auto-play off; otherwise IdRange.ordinal maps it to 0, always on, or 1,
        // Wi-Fi only, and any other ordinal turns it off.
        if (autoPlayMode != 0) {
            switch (IdRange.ordinal(autoPlayMode)) {
                case 0:
                    result = true;
                    break;
                case 1:
                    // Wi-Fi接続時のみ
                    if (getContext() != null) {
                        ConnectivityManager manager = (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo nw    = manager.getActiveNetworkInfo();
                        // A Wi-Fi network that is still connecting also counts.
                        if (nw != null && nw.isConnectedOrConnecting() && nw.getType() == ConnectivityManager.TYPE_WIFI) {
                            result = true;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        this.adapter.autoPlayEnabled = result;
        // When enabled, the playing row is rebound if its position is still inside the list; when
        // disabled, the shared player is released and the current row is rebound.
        if (adapter.autoPlayEnabled) {
            if (adapter.playingPosition != -1 && adapter.playingPosition < adapter.getSize())
                adapter.notifyItemChanged(adapter.playingPosition);
        } else {
            if (adapter.currentItem != null) {
                if (adapter.player != null) {
                    adapter.player.release();
                    adapter.player = null;
                }
                adapter.notifyItemChanged(adapter.currentItem.position);
            }
        }
    }

    public void onItemClick(int position) {
    }
}
