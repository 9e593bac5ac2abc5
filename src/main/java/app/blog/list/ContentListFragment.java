/*
 * Shows one content category as a single-column list, choosing the category from the "title_name"
 * argument and loading it through a NewsPresenter. onCreateView reads the title and calls
 * startLoading, which compares it with three string resources and asks the presenter for the
 * matching category code with the current page label. Results come back through the
 * ContentCallback methods showNews and showError. showNews appends rows and advances the page,
 * while showError and ticket mode 1 fill the first page with five placeholder rows. Each of those
 * paths adds the same rows to mItems and mAdapter before it calls finishRefresh.
 */
package app.blog.list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.superbeaver.sp.R;

import java.util.ArrayList;
import java.util.Objects;

import app.view.AnimationMode;
import contract.ContentCallback;
import app.config.TicketNavigator;
import app.home.BaseListFragment;
import app.home.BaseListItem;
import app.home.MenuEventBus;
import app.home.MovieListAdapter;
import logging.Logger;
import app.model.ShowsResponse;
import app.presenter.NewsPresenter;
import app.util.StringUtils;
import jp.co.jalmevel.emtgapp.EMTGApplication;

/**
 *
 * 記事一覧のフラグメントです
 */
public class ContentListFragment extends BaseListFragment implements ContentCallback {
    /**
     * このクラスが使用するデータローダーです
     */
    public NewsPresenter mLoader;

    // レイアウトマネージャ
    public GridLayoutManager mLayoutManager = null;
    // アダプター
    public NewsListAdapter mAdapter = null;

    // アイテム
    public ArrayList<? super BaseListItem> mItems = new ArrayList<>();

    /**
     * カテゴリ名
     */
    public String mTitle = "";

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 引数があるなら
        if (getArguments() != null) {
            // Bundle.getString returns null for a missing key. startLoading handles that through
            // TextUtils.isEmpty.
            mTitle = getArguments().getString("title_name");
        }

        // load.
        startLoading();
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        // Clearing the presenter's view field drops its reference to this fragment once detached.
        // A startLoading that gets past the base check builds a new presenter and sets the field
        // again.
        NewsPresenter loader = mLoader;
        if (loader != null) {
            loader.view = null;
        }
    }

    /**
     * Fragmentの状態がバンドルに保存されようとするときに呼び出されます。
     *
     * @param outState 保存用のバンドル
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // レイアウトマネージャ
        mLayoutManager = new GridLayoutManager(getContext(), 1);
        // サイズの指定だわ
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                // adapter.
                MovieListAdapter adapter = mAdapter;
                BaseListItem item = adapter.getItem(position);
                if (item instanceof VideoItem) {
                    Objects.requireNonNull((VideoItem) item);
                }
                // With a span count of 1, returning 1 for every position makes each row hold
                // exactly one item.
                return 1;
            }
        });
        return mLayoutManager;
    }

    @Override
    public final MovieListAdapter createAdapter(LayoutInflater inflater) {
        // Repeated calls return the first adapter, which keeps the adapter that mItems was handed
        // to.
        if (mAdapter != null) {
            return mAdapter;
        }

        // The adapter is built from the application context rather than the fragment's context, so
        // it holds no reference to the hosting activity.
        mAdapter = new NewsListAdapter(getContext().getApplicationContext(), inflater);

        // アイテムを設定します。
        mAdapter.columns = 1;
        // The adapter receives mItems here, and showNews and refreshContent later add each new
        // batch of rows to both in the same step.
        mAdapter.setItems(mItems);
        MovieListAdapter adapter = mAdapter;
        adapter.animeState = AnimationMode.VISIBLE_FIRST_ANIME;

        return adapter;
    }

    @Override
    public final void setPageActive(boolean active) {
        super.setPageActive(active);
    }

    @Override
    public final void setLoading(boolean state) {
    }

    /**
     * This method called when responding to View Event.
     */
    @Override
    public final void onMenuEvent(MenuEventBus.MenuEvent event, String token, String params) {
        // Only REFRESH_VIEW is handled, and the token and params are ignored.
        if (event == MenuEventBus.MenuEvent.REFRESH_VIEW) {
            refreshList();
        }
    }

    @Override
    public final void showEmpty() {
    }

    @Override
    public final void showError() {
        // On the first page an error leaves five placeholder rows instead of content. On later
        // pages it only ends the refresh.
        refreshContent();
    }

    public final void onDataCleared() {
    }

    /**
     * Start loading data.
     */
    @Override
    public final boolean startLoading() {
        // When the base startLoading returns true, no presenter is created and this returns false.
        if (super.startLoading()) {
            return false;
        }

        // Create loader.
        mLoader = new NewsPresenter(((EMTGApplication) getActivity().getApplication()).getService());
        // The new presenter is built over the application's service and replaces any earlier one
        // in mLoader. Its view points back here so results reach showNews and showError.
        mLoader.view = this;

        // lodData.
        if (!TextUtils.isEmpty(mTitle)) {
            // The news title requests category "3" unless TicketNavigator.mode is 1. In that case
            // placeholders are shown and no request is made.
            if(mTitle.equals(getString(R.string.emtg_loop_fragment_news_title))){
                String.valueOf(TicketNavigator.mode);
                if (TicketNavigator.mode != 1) {
                    mLoader.loadNews("3", getPageLabel(), refreshing);
                } else {
                    refreshContent();
                }
            }else if(mTitle.equals(getString(R.string.emtg_loop_fragment_media_title))){
                mLoader.loadNews("7", getPageLabel(), refreshing);
            }else if(mTitle.equals(getString(R.string.emtg_loop_fragment_video_title))){
                mLoader.loadNews("5", getPageLabel(), refreshing);
            }else{
                // An unknown or empty title is only logged at debug level. No request is made, but
                // the method still returns true.
                String message = StringUtils.newBuilder("invalid title title:").append(mTitle).toString();
                Logger.instance.d(message, new Object[0]);
            }
        } else {
            String message = StringUtils.newBuilder("invalid title ").append(mTitle).toString();
            Logger.instance.d(message, new Object[0]);
        }
        return true;
    }

    @Override
    public final String getTitle() {
        return mTitle;
    }

    @Override
    public final void setupHeader() {
        // do nothing.
    }

    @Override
    public final void setupContent() {
        // do nothing.
    }

    public final void refreshContent() {
        // Only the first page is reset and filled. The loop passes 1 to 5 as the second argument,
        // the same 1-based count that showNews uses, and 2 as the third.
        if (pageNumber == 0) {
            mItems.clear();
            mAdapter.reset();

            // dummy placeholder items
            ArrayList<VideoItem> item = new ArrayList<>();
            for (int i = 0; i < 5; ++i) {
                item.add(new VideoItem(null, i + 1, 2));
            }

            mItems.addAll(item);
            mAdapter.addItems((ArrayList) item);
            binding.recyclerView.invalidate();
        }

        // finishRefresh runs on every path, including later pages where nothing changed.
        finishRefresh();
    }

    @Override
    public final void showNews(ShowsResponse response) {
        // 1ページ目なら消す
        if (pageNumber == 0) {
            mItems.clear();
            mAdapter.reset();
        }

        ArrayList<VideoItem> newItems = new ArrayList<>();
        for (int i = 0; i < response.items.size(); ++i) {
            ShowsResponse.ShowItem news = response.items.get(i);
            // Numbering continues from the rows already present. With 10 rows and a response of 3
            // items, the new rows get 11, 12 and 13. The third argument is 1, which sets them
            // apart from the placeholders' 2.
            newItems.add(new VideoItem(news, mItems.size() + newItems.size() + 1, 1));
        }

        // An empty response adds nothing and does not call nextPage, so the page counter is left
        // as it was.
        if (!newItems.isEmpty()) {
            mItems.addAll(newItems);
            mAdapter.addItems((ArrayList) newItems);
            binding.recyclerView.invalidate();
            // next page.
            nextPage();
        }

        // データを読み終えたことを親クラスに知らせます
        finishRefresh();
    }

    @Override
    public final void onItemClick(int position) {
        VideoItem videoItem = null;
        if (mItems != null && !mItems.isEmpty()) {
            // A linear scan finds the row whose index equals the clicked position, and the first
            // match wins.
            for (int i = 0; i < mItems.size(); ++i) {
                VideoItem item = (VideoItem) mItems.get(i);
                if (item.index == position) {
                    videoItem = item;
                    break;
                }
            }
        }

        if (videoItem != null) {
            ShowsResponse.ShowItem info = videoItem.movieInfo;
            // Rows without movie info log nothing. Otherwise the page is logged with the info's
            // id.
            if (info != null) {
                logPage(info.id);
            }
        }
    }
}
