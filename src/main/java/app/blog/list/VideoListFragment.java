/*
 * Shows the movie list screen with an optional member filter dropdown. onCreateView builds the
 * header, creates the MoviePresenter and requests member categories, or shows placeholder rows
 * when TicketNavigator.mode is 1. showCategories and updateSortOptions rebuild sortLabels, and
 * updateSortSelection maps currentSnsUid onto a label index. loadMovies fetches one page from
 * ContentCache or the API for the current member, and showMovies appends the results. loadMore
 * adds a single loading row at the end. onScrollState picks which row the adapter plays whenever
 * scrolling stops. currentSnsUid, selectedSortIndex, items and moreItems are shared with both sort
 * listeners.
 */
package app.blog.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.superbeaver.sp.R;

import java.util.ArrayList;

import app.config.AppIdentity;
import app.config.TicketNavigator;
import app.data.ContentCache;
import app.data.ContentRepository;
import app.database.CachingConsumer;
import app.home.BaseListFragment;
import app.home.BaseListItem;
import app.home.MenuEventBus;
import app.home.MovieListAdapter;
import app.presenter.MoviePresenter;
import app.presenter.MovieListHandler;
import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import app.view.AnimationMode;
import app.view.MovieView;
import app.model.CategoryResponse;
import app.model.RadioResponse;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 動画一覧画面
 */
public class VideoListFragment extends BaseListFragment implements MovieView {

    /**
     * 選択中のメンバーのsns_uid
     */
    public String currentSnsUid = "snsuid_all";
    /**
     * メンバーごとのフィルター配列
     */
    public ArrayList<CategoryResponse.Category> memberOptions = new ArrayList<>();

    /**
     * メンバーフィルター
     */
    public SortAdapter sortAdapter = null;

    /**
     * Index 0 is the all-members label and each later entry is one member name in memberOptions
     * order, so label index = member index + 1. The same list instance is handed to SortAdapter.
     */
    public ArrayList<String> sortLabels = new ArrayList<>();

    /**
     * Index into sortLabels, where 0 means all members. It is saved and restored with the instance
     * state.
     */
    public int selectedSortIndex = 0;

    /**
     * メンバーフィルターのタイトル
     */
    public TextView sortTitleView = null;
    /**
     * ドロップダウンのクローズアイコン
     */
    public ImageView sortCloseIcon = null;

    /**
     * メンバー選択リスト
     */
    public ListView sortListView = null;

    /**
     * Read from the "title_name" argument. It decides whether the filter header is built and is
     * also the screen name sent with filter events.
     */
    public String titleName = "";

    public GridLayoutManager gridLayoutManager = null;
    /**
     * Created once in createAdapter and reused after the view is rebuilt.
     */
    public MovieAdapter videoListAdapter = null;
    /**
     * Every row is a ContentItem whose position is a 1-based running number. onItemClick searches
     * this list for that number.
     */
    public ArrayList<BaseListItem> items = new ArrayList<>();
    /**
     * Holds at most one loading row. It is cleared when the first page reloads or the next page
     * arrives, so loadMore adds nothing while its loading row is shown.
     */
    public ArrayList<BaseListItem> moreItems = new ArrayList<>();

    /**
     * Created lazily by initRepository. Its view is set to this fragment and set back to null in
     * onDetach.
     */
    public MoviePresenter repository;

    /**
     * 前回のスクロール停止時の先頭アイテムの位置と上端
     */
    public int lastFirstPosition = 0;
    /**
     * Together with lastFirstPosition, compared against the new first row in onScrollState to tell
     * the scroll direction.
     */
    public int lastFirstOffset = 0;

    @Override
    public void onMenuEvent(MenuEventBus.MenuEvent type, String key, String value) {
        // Resets the filter to all members. The reload runs 250 ms later on this thread's looper,
        // while the title updates at once.
        if (type == MenuEventBus.MenuEvent.REFRESH_VIEW) {
            currentSnsUid = "snsuid_all";
            selectedSortIndex = 0;
            if (sortAdapter != null) sortAdapter.selectedIndex = 0;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    VideoListFragment.this.refreshList();
                }
            }, 250L);
            updateSortTitle();
        }
    }

    @Override
    public MovieListAdapter createAdapter(LayoutInflater inflater) {
        // Returning the existing adapter keeps its rows and state when the view is recreated.
        MovieAdapter adapter = videoListAdapter;
        if (adapter != null) {
            return adapter;
        }
        MovieAdapter newAdapter = new MovieAdapter(getContext().getApplicationContext(), inflater);
        videoListAdapter = newAdapter;
        // A single column matches the span count of 1 set in createLayoutManager.
        newAdapter.columns = 1;
        newAdapter.setItems(items);
        MovieListAdapter listAdapter = videoListAdapter;
        listAdapter.animeState = AnimationMode.VISIBLE_FIRST_ANIME;
        return listAdapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // One span per row, so the lookup below never changes the layout.
        gridLayoutManager = new GridLayoutManager(getContext(), 1);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                BaseListItem item = VideoListFragment.this.videoListAdapter.getItem(position);
                // 1列表示のため常に1
                return 1;
            }
        });
        return gridLayoutManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (null != savedInstanceState) {
            // Keys match those written in onSaveInstanceState, and defaults fall back to all
            // members.
            currentSnsUid = savedInstanceState.getString("sns_uid", "snsuid_all");
            selectedSortIndex = savedInstanceState.getInt("spinner_current_position", 0);
        }

        if (getArguments() != null) {
            // getString may return null, which TextUtils.isEmpty below handles.
            titleName = getArguments().getString("title_name");
        }

        FrameLayout header_layout = rootView.findViewById(R.id.header_layout);

        // 画面上部のフィルター機能エリアのレイアウトを設定
        if (!TextUtils.isEmpty(titleName)
                && titleName.equals(getString(R.string.emtg_loop_fragment_video_title))) {
            // With the header hidden, sortTitleView stays null and updateSortTitle returns without
            // doing anything.
            header_layout.setVisibility(View.GONE);
        } else {
            FrameLayout list_below_header = rootView.findViewById(R.id.list_below_header);
            list_below_header.setVisibility(View.VISIBLE);

            View header_view = View.inflate(getContext(),
                    R.layout.video_header_layout, null);
            // The title and icon views are looked up only the first time and kept afterwards.
            if (null == sortTitleView) {
                sortTitleView = header_view.findViewById(R.id.video_sort_category_title);
            }
            if (null == sortCloseIcon) {
                sortCloseIcon = header_view.findViewById(R.id.sort_category_close_ic_header);
            }
            RelativeLayout sort_base = header_view.findViewById(R.id.video_sort_base);

            View sort_category_list_layout = View.inflate(getContext(),
                    R.layout.video_header_sort_category_list_layout, null);
            // Starts INVISIBLE, so nothing shows until the first tap.
            sort_category_list_layout.setVisibility(View.INVISIBLE);

            sort_category_list_layout.setBackgroundResource(R.drawable.bg_list_category_filter);
            FrameLayout sort_category_List_base = sort_category_list_layout.findViewById(R.id.sort_category_List_base);

            if (null != header_layout) {
                if (null != sortTitleView) {
                    // Seeds the all-members label so index 0 has text before any categories
                    // arrive.
                    if (sortLabels.isEmpty()) {
                        sortLabels.add(getResources()
                                .getString(R.string.emtg_blog_sort_item_member_all_dropdown));
                    }
                    updateSortTitle();
                }

                // Listeners and the header are attached only while sortListView is still null,
                // which is on the first build.
                if (null == sortListView) {
                    sort_base.setOnClickListener(new SortDropdownClickListener(this, sort_category_list_layout));
                    header_layout.addView(header_view);
                }
            }

            if (null == sortListView) {
                sortListView = new ListView(getContext());
                // ListViewのセパレーター削除
                sortListView.setDivider(new ColorDrawable(Color.TRANSPARENT));
                if (null == sortAdapter) {
                    sortAdapter = new SortAdapter(getContext(),
                            this.sortLabels, selectedSortIndex);
                }
                sortListView.setAdapter(sortAdapter);
                sortListView.setOnItemClickListener(new SortItemClickListener(this, sort_category_list_layout));

                sort_category_List_base.addView(sortListView);
                list_below_header.addView(sort_category_list_layout);
            }
        }

        // The presenter must exist before the category and movie loads below use it.
        initRepository();

        // メンバーフィルター リストの準備がまだの場合
        if (sortLabels.size() <= 1) {
            String.valueOf(TicketNavigator.mode);
            // Mode 1 skips the network and shows placeholder rows instead.
            if (TicketNavigator.mode != 1) {
                repository.loadMovieCategories();
            } else {
                loadInitialItems();
            }
        }

        // startLoading repeats the same label check and then loads the selected member's movies.
        startLoading();

        return rootView;
    }

    @Override
    public void showError() {
        // An error shows the five placeholder rows, but only while on page 0.
        loadInitialItems();
    }

    @Override
    public void setupHeader() {
    }

    @Override
    public void setupContent() {
    }

    @Override
    public String getTitle() {
        return titleName;
    }

    @Override
    public void onSearch(String sns_uid) {
        // An empty uid is ignored. Once labels exist, the selection is matched to the uid and
        // loading restarts from the first page.
        if (!TextUtils.isEmpty(sns_uid)) {
            this.currentSnsUid = sns_uid;

            // メンバーフィルター リストの準備がまだの場合
            if (sortLabels.isEmpty()) {
                initRepository();

                String.valueOf(TicketNavigator.mode);
                if (TicketNavigator.mode != 1) {
                    repository.loadMovieCategories();
                } else {
                    loadInitialItems();
                }
            } else {
                updateSortSelection();
                resetPage();
                startLoading();
            }
        }
    }

    @Override
    public void setPageActive(boolean isActive) {
        super.setPageActive(isActive);

        if (isActive) {
            // 表示された時、自動再生を再開
            restartAutoPlay();
        } else {
            // 隠れた時、再生を停止
            stopPlayback();
        }
    }

    /**
     * 下に引っ張る：プルダウンで更新
     *
     * @return boolean
     */
    @Override
    public boolean startLoading() {
        // When the base call returns true, this method returns false without loading anything.
        if (super.startLoading()) {
            return false;
        }

        // メンバーフィルター リストの準備がまだの場合
        if (sortLabels.size() <= 1) {
            String.valueOf(TicketNavigator.mode);
            if (TicketNavigator.mode != 1) {
                repository.loadMovieCategories();
            } else {
                loadInitialItems();
            }
        }

        // 選択中のメンバーの一覧を読み込む
        loadMovies();

        return true;
    }

    public void initRepository() {
        // Only the first call creates the presenter and registers this fragment as its view.
        if (repository == null) {
            (repository = new MoviePresenter(((EMTGApplication) getActivity().getApplication())
                    .getService())).view = this;
        }
    }

    /**
     * メンバーフィルター タイトルを設定
     * - 全てのメンバー or ユーザが選択したメンバー
     */
    public void updateSortTitle() {
        // Index 0 uses its own title string rather than sortLabels.get(0). Without the filter
        // header, or before the labels reach the selected index, there is no title.
        if (sortTitleView == null || this.selectedSortIndex >= sortLabels.size()) {
            return;
        } else if (this.selectedSortIndex == 0) {
            sortTitleView.setText(getResources().getString(R.string.emtg_video_sort_item_member_all));
        } else {
            sortTitleView.setText(sortLabels.get(this.selectedSortIndex));
        }
    }

    @Override
    public void onPageVisible(boolean toggle) {
        // Like setPageActive: true restarts autoplay, and false stops playback.
        if (toggle)
            restartAutoPlay();
        else
            stopPlayback();
    }

    public void onDataRefresh() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the view keeps the detached fragment from being referenced by the presenter.
        MoviePresenter presenter = this.repository;
        if (presenter != null) {
            presenter.view = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Labels are rebuilt from memberOptions on every resume.
        updateSortOptions();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView.
        outState.putString("sns_uid", currentSnsUid);
        outState.putInt("spinner_current_position", selectedSortIndex);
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
    public void setLoading(boolean state) {
    }

    @Override
    public void setAutoPlayEnabled(boolean enable) {
        // true restarts autoplay, and false stops playback.
        adapter.autoPlay = enable;
        if (enable) {
            restartAutoPlay();
        } else {
            stopPlayback();
        }
    }

    @Override
    public void showCategories(CategoryResponse response) {
        // The list is replaced outright. A null categories list leaves sortLabels empty in
        // updateSortOptions.
        memberOptions = response.categories;
        updateSortOptions();
    }

    @Override
    public void showMovies(RadioResponse response) {
        // Page 0 replaces everything, including placeholder and loading rows. A later page first
        // takes the loading row off the end.
        if (this.pageNumber == 0) {
            this.items.clear();
            this.videoListAdapter.reset();
            this.moreItems.clear();
        } else if (!this.moreItems.isEmpty()) {
            this.items.removeAll(this.moreItems);
            this.videoListAdapter.items.removeAll(this.moreItems);
            // Loading rows always sit at the end, so after removal items.size() is the first
            // removed position. With 10 rows plus 1 loading row, the range is (10, 1).
            this.videoListAdapter.notifyItemRangeRemoved(this.items.size(), this.moreItems.size());
            this.moreItems.clear();
        }

        // recyclerviewリストアイテムのデータセッティング
        ArrayList<BaseListItem> addItems = new ArrayList<>();
        for (int i = 0; i < response.items.size(); i++) {
            RadioResponse.RadioItemData item = response.items.get(i);
            // index is a 1-based running number across the whole list. With 10 rows present, the
            // third new movie gets 10 + 2 + 1 = 13. onItemClick finds rows by this number. View type
            // 1 marks a loaded movie row.
            addItems.add(new ContentItem(item, items.size() + addItems.size() + 1, 1));
        }

        // An empty page changes no rows and does not advance the page number. finishRefresh runs
        // either way.
        if (!addItems.isEmpty()) {
            items.addAll(addItems);
            videoListAdapter.addItems(addItems);
            binding.recyclerView.invalidate();
            nextPage();
        }

        this.finishRefresh();
    }

    /**
     * 下にスクロールして動画一覧を追加読み込みします
     */
    public void loadMore() {
        // Adds one loading row (view type 3) after the last row. Further calls do nothing until a
        // page arrives and clears moreItems. An empty list gets placeholder rows instead.
        if (this.moreItems.isEmpty()) {
            // An empty list shows placeholder rows instead of a loading row.
            if (this.items.isEmpty()) {
                loadInitialItems();
            } else {
                // 読み込み中のアイテムを末尾に追加
                this.moreItems.add(new ContentItem(null, items.size() + moreItems.size() + 1, 3));
                if (!moreItems.isEmpty()) {
                    items.addAll(moreItems);
                    videoListAdapter.addItems(moreItems);
                    binding.recyclerView.invalidate();
                }
            }
        }

        this.finishRefresh();
    }

    /**
     * ダミーのアイテムを表示する
     */
    public void loadInitialItems() {
        // On any later page only finishRefresh runs. Page 0 is replaced by five placeholder rows
        // numbered 1 to 5 with view type 4.
        if (this.pageNumber == 0) {
            this.items.clear();
            this.videoListAdapter.reset();
            this.moreItems.clear();
            // ダミーのアイテムを5件追加
            ArrayList<BaseListItem> initItems = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                initItems.add(new ContentItem(null, initItems.size() + 1, 4));
            }
            this.items.addAll(initItems);
            this.videoListAdapter.addItems(initItems);
            binding.recyclerView.invalidate();
        }

        this.finishRefresh();
    }

    @Override
    public void onScrollState(int newState) {
        // Playback is chosen only once scrolling has stopped.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        RecyclerView recyclerView = binding.recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) {
            return;
        }

        int count = recyclerView.getChildCount();
        if (count <= 0) {
            return;
        }

        boolean scrollFlag = false;
        View firstChild = recyclerView.getChildAt(0);
        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        int firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();

        // 縦に対して画面座標を取る
        int top = firstChild.getTop();
        // scrollFlag becomes true when the first row is earlier than last time, or is the same row
        // sitting lower. That case is treated as scrolling up. Last 5 and now 3 gives true. Last 3
        // and now 5 gives false. The same row at -100 and then -40 gives true.
        if (this.lastFirstPosition >= firstVisiblePosition) {
            if (firstVisiblePosition >= this.lastFirstPosition) {
                if (this.lastFirstOffset >= top) {
                    if (top >= this.lastFirstOffset) {
                        // 位置が変わっていない
                        return;
                    }
                } else {
                    scrollFlag = true;
                }
            } else {
                scrollFlag = true;
            }
        }

        int height = firstChild.getMeasuredHeight();
        // The row is treated as mostly hidden when top + height, its visible part, is at most half
        // its height. With height 400 and top -250, 150 ≤ 200 counts as mostly hidden.
        int half = height / 2;
        // 下方向にスクロールした場合
        if (!scrollFlag) {
            // The last real row, not counting loading rows. With 12 items of which 1 is loading,
            // this is 10.
            int maxPosition = this.items.size() - this.moreItems.size() - 1;
            if (maxPosition != firstVisiblePosition) {
                // Scrolling down plays the row two ahead when the first row is mostly hidden and
                // one ahead otherwise, capped at maxPosition.
                if (half >= top + height) {
                    if (maxPosition >= (firstVisiblePosition + 2)) {
                        this.videoListAdapter.playAt(firstVisiblePosition + 2);
                    } else {
                        this.videoListAdapter.playAt(maxPosition);
                    }
                } else {
                    if (maxPosition >= (firstVisiblePosition + 1)) {
                        this.videoListAdapter.playAt(firstVisiblePosition + 1);
                    } else {
                        this.videoListAdapter.playAt(maxPosition);
                    }
                }
            } else {
                // 最後のアイテム
                this.videoListAdapter.playAt(firstVisiblePosition);
            }

        } else {
            // 上方向にスクロールした場合
            // 先頭アイテムの半分以上が隠れていたら次のアイテムへ移動
            if (half >= top + height) {
                this.videoListAdapter.playAt(firstVisiblePosition + 1);
            } else {
                this.videoListAdapter.playAt(firstVisiblePosition);
            }
        }

        // Stored only after a decision. The unchanged-position case returned earlier with the same
        // values.
        this.lastFirstPosition = firstVisiblePosition;
        this.lastFirstOffset = top;
    }

    /**
     * 番号が一致するアイテムのページを記録
     *
     * @param index アイテムの番号
     */
    @Override
    public void onItemClick(int index) {
        ContentItem contentItem = null;

        if (this.items != null && !this.items.isEmpty()) {
            for (int i = 0; i < this.items.size(); i++) {
                // Every row is cast to ContentItem, and the first one whose position equals index
                // wins.
                ContentItem item = (ContentItem) this.items.get(i);
                if (item.position == index) {
                    contentItem = item;
                    break;
                }
            }
        }

        if (contentItem == null) {
            return;
        }

        // Placeholder and loading rows have no content, so nothing is logged for them.
        if (contentItem.content != null) {
            logPage(contentItem.content.contentId);
        }
    }

    /**
     * メンバーフィルターの選択肢を作成
     */
    public void updateSortOptions() {
        if (!this.sortLabels.isEmpty()) {
            this.sortLabels.clear();
        }

        // A null list leaves the labels empty and returns before the selection update and
        // finishRefresh.
        if (this.memberOptions == null) {
            return;
        }

        for (int i = 0; i < this.memberOptions.size(); i++) {
            // The all-members label is added only before the first member, so zero members leaves
            // the labels empty and 3 members gives 4 labels.
            if (this.sortLabels.isEmpty()) {
                this.sortLabels.add(getResources()
                        .getString(R.string.emtg_blog_sort_item_member_all_dropdown));
            }

            this.sortLabels.add(memberOptions.get(i).name);
        }

        updateSortSelection();

        this.finishRefresh();
    }

    /**
     * メンバーの選択肢を更新
     */
    public void updateSortSelection() {
        if (this.sortLabels != null) {
            int count = 0;
            // The selection is the member position + 1, or 0 when currentSnsUid is "snsuid_all" or
            // not found. Each member's snsUid must be non-null.
            if (memberOptions != null && !memberOptions.isEmpty()) {
                for (int i = 0; i < memberOptions.size(); i++) {
                    if (memberOptions.get(i).snsUid.equals(currentSnsUid)) {
                        count = (i + 1);
                        break;
                    }
                }
            }
            // If currentSnsUid matches memberOptions[2], the index becomes 3.
            this.selectedSortIndex = count;
            if (this.sortAdapter != null) this.sortAdapter.selectedIndex = count;

            updateSortTitle();
        }

        // The dropdown is redrawn even when sortLabels is null.
        if (this.sortAdapter != null) this.sortAdapter.notifyDataSetChanged();
    }

    /**
     * 【全てのメンバー】/メンバーごとの一覧を読み込むメソッド
     */
    public void loadMovies() {
        if (this.currentSnsUid.equals("snsuid_all")) {
            String.valueOf(TicketNavigator.mode);
            if (TicketNavigator.mode != 1) {
                MoviePresenter presenter = this.repository;
                String pageLabel = getPageLabel();
                boolean refreshing = this.refreshing;
                ContentRepository contentRepository = presenter.api;
                ContentCache cache = ContentCache.getInstance();
                // A pull-to-refresh clears the cached pages for this uid, so the page below is
                // fetched again.
                if (refreshing) {
                    cache.clearMovies("snsuid_all");
                }
                // キャッシュがあればキャッシュから、なければAPIから取得
                (cache.hasMoviePage("snsuid_all", pageLabel) ? Observable.just(cache.moviePage("snsuid_all", pageLabel))
                        : contentRepository.api.getMovieContentList("1.3.0", AppIdentity.getAid(),
                        AppIdentity.INSTANCE.hashedUid, "", "174", "156", "3", "1", pageLabel,
                        "10", "370", "1")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new CachingConsumer("snsuid_all", 3))
                        .subscribe(new MovieListHandler(presenter, 12), new MovieListHandler(presenter, 13),
                                new MovieListHandler(presenter, 14), new MovieListHandler(presenter, 15));
                // The four handlers are the onNext, onError, onComplete and onSubscribe callbacks,
                // here with codes 12–15. Only this all-members chain passes results through
                // CachingConsumer before they reach the handler.
                return;
            }
        } else {
            String.valueOf(TicketNavigator.mode);
            if (TicketNavigator.mode != 1) {
                MoviePresenter presenter = this.repository;
                String snsUid = this.currentSnsUid;
                String pageLabel = getPageLabel();
                boolean refreshing = this.refreshing;
                ContentRepository contentRepository = presenter.api;
                ContentCache cache = ContentCache.getInstance();
                // As with the all-members path, refreshing drops the cached pages for this member
                // first.
                if (refreshing) {
                    cache.clearMovies(snsUid);
                }
                (cache.hasMoviePage(snsUid, pageLabel) ? Observable.just(cache.moviePage(snsUid, pageLabel))
                        : contentRepository.api.getMovieFiltertList("1.3.0", AppIdentity.getAid(),
                        AppIdentity.INSTANCE.hashedUid, "", "174", "156", snsUid, "3", "1", pageLabel,
                        "10", "1")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MovieListHandler(presenter, 4), new MovieListHandler(presenter, 5),
                                new MovieListHandler(presenter, 6), new MovieListHandler(presenter, 7));
                // This member chain uses handler codes 4–7 and does not go through
                // CachingConsumer.
                return;
            }
        }
        // Reached only when TicketNavigator.mode is 1, where placeholder rows replace the network
        // load.
        loadInitialItems();
    }

    /**
     * メンバーフィルターのデータを ListView にバインドするアダプター
     */
    public final class SortAdapter extends ArrayAdapter<String> {

        public LayoutInflater inflater;

        public int layoutId;

        public ArrayList<String> items;

        /**
         * Which row is drawn fully opaque. Callers keep it equal to the fragment's
         * selectedSortIndex.
         */
        public int selectedIndex;

        public SortAdapter(Context context, ArrayList<String> objects, int initializeIndex) {
            // ArrayAdapter keeps this list itself, the fragment's sortLabels, so label changes
            // appear after notifyDataSetChanged.
            super(context, R.layout.video_header_sort_category_list_item, objects);
            this.inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.layoutId = R.layout.video_header_sort_category_list_item;
            this.items = objects;
            this.selectedIndex = initializeIndex;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Inflates only when there is no recycled row to reuse.
            if (null == view) {
                view = this.inflater.inflate(this.layoutId, null);
            }

            CustomTextView labelView = view.findViewById(R.id.blog_sort_category_list_item);

            labelView.setText(this.items.get(position));

            // The selected label is fully opaque and the others are drawn at 0.8 alpha.
            labelView.setAlpha(this.selectedIndex == position ? 1f : 0.8f);

            return view;
        }
    }
}
