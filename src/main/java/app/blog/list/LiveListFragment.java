/*
 * Shows the live list as a one-column grid backed by ShowsAdapter. startLoading runs from
 * onCreateView, builds a NewsPresenter with this fragment as its view, and emits one page of
 * results either from ContentCache or from the API. Results come back through showNews, which
 * turns each show into a NewsListItem, and errors come back through showError, which shows
 * placeholder rows via onRefresh. The items list is shared state: each batch is appended to items
 * and also handed to the adapter with addItems, and page 0 clears both first.
 */
package app.blog.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.superbeaver.sp.R;

import java.util.ArrayList;
import java.util.List;

import app.config.AppIdentity;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.data.ContentCache;
import app.data.ContentRepository;
import app.database.CachingConsumer;
import app.home.BaseListFragment;
import app.home.BaseListItem;
import app.home.MenuEventBus;
import app.home.MovieListAdapter;
import app.model.ShowsResponse;
import app.presenter.NewsPresenter;
import app.presenter.ShowsNewsHandler;
import app.view.AnimationMode;
import contract.ContentCallback;
import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.api.entities.EmtgNewsResponse;

/**
 * 生放送
 */
public class LiveListFragment extends BaseListFragment implements ContentCallback {

    // レイアウトマネージャ
    public GridLayoutManager layoutManager = null;

    // アダプタ
    public ShowsAdapter showsAdapter = null;

    // アイテムリスト
    public ArrayList<? super BaseListItem> items = new ArrayList<>();

    // プレゼンタ
    public NewsPresenter presenter;

    @Override
    public final String getTitle() {
        return getString(R.string.emtg_loop_fragment_live_title);
    }

    @Override
    public final void setupHeader() {
    }

    @Override
    public final void setupContent() {
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // A span count of 1 gives a single column.
        layoutManager = new GridLayoutManager(getContext(), 1);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanIndex(int position, int spanCount) {
                return super.getSpanIndex(position, spanCount);
            }

            @Override
            public final int getSpanGroupIndex(int position, int spanCount) {
                return super.getSpanGroupIndex(position, spanCount);
            }

            @Override
            public final int getSpanSize(int position) {
                // Every position takes one span whether or not it is a NewsListItem, so each row
                // fills the whole column; showsAdapter must already exist when the lookup runs.
                final BaseListItem item = showsAdapter.getItem(position);

                if (item instanceof NewsListItem) {
                    return 1;
                }
                return 1;
            }

        });

        return layoutManager;
    }

    @Override
    public final MovieListAdapter createAdapter(LayoutInflater inflater) {
        // Repeated calls return the same adapter, so its items and settings survive; only the
        // first call sets one column, shares the items list and sets the first-visible animation
        // mode.
        if (showsAdapter != null) {
            return showsAdapter;
        }
        showsAdapter = new ShowsAdapter(getContext().getApplicationContext(), inflater);
        showsAdapter.columns = 1;
        showsAdapter.setItems(items);
        showsAdapter.animeState = AnimationMode.VISIBLE_FIRST_ANIME;
        return showsAdapter;
    }

    @Override
    public final boolean startLoading() {
        // When the base class's startLoading returns true, this returns false and starts no
        // request.
        if (super.startLoading()) {
            return false;
        }

        // A new presenter is created on each load, with this fragment set as its view.
        final ContentRepository repository = ((EMTGApplication) getActivity().getApplication()).getService();
        presenter = new NewsPresenter(repository);
        presenter.view = this;

        //データの取得(キャッシュがあればキャッシュから)
        final String label = getPageLabel();
        final ContentCache cache = ContentCache.getInstance();
        // During a refresh the live cache is emptied, so the lookup below misses and the API is
        // called.
        if (refreshing) {
            cache.movieCache.clear();
        }
        Observable source;
        // A cache hit needs an entry for the current page label with a page size of "10".
        if (cache.hasNewsPage(cache.movieCache, label, "10")) {
            List<EmtgNewsResponse> list;
            // Entries are read while holding the lock on the live cache, which CachingConsumer("1", 4) fills.
            synchronized (cache.movieCache) {
                list = cache.pageNews(cache.movieCache, label, "10");
            }
            // The cached page is emitted as one list, just like an API response.
            source = Observable.just(list);
        } else {
            // Otherwise the page is fetched from the API using the same page label and page size.
            source = repository.api.getLiveContentList("1.3.0", AppIdentity.getAid(), AppIdentity.INSTANCE.hashedUid,
                    "", "174", "156", "3", "1", "1", label, "10");
        }
        // The request runs on the io scheduler and results are delivered on the main thread;
        // CachingConsumer sees each emitted value before the handlers do, and the four
        // ShowsNewsHandler instances (0 to 3) fill RxJava's onNext, onError, onComplete and
        // onSubscribe slots in that order.
        source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new CachingConsumer("1", 4))
                .subscribe(new ShowsNewsHandler(presenter, 0), new ShowsNewsHandler(presenter, 1),
                        new ShowsNewsHandler(presenter, 2), new ShowsNewsHandler(presenter, 3));

        return true;
    }

    public final void onRefresh() {
        // Only on the first page are the rows replaced with five placeholders; on later pages only
        // the refresh indicator is finished.
        if (pageNumber == 0) {
            items.clear();
            showsAdapter.reset();

            final ArrayList<BaseListItem> dummyItems = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                // Placeholders have null content, ids 1 to 5 and viewType 2.
                dummyItems.add(new NewsListItem(null, i + 1, 2));
            }

            items.addAll(dummyItems);
            showsAdapter.addItems(dummyItems);

            binding.recyclerView.invalidate();
        }

        finishRefresh();
    }

    @Override
    public final void showNews(ShowsResponse response) {
        // A first-page result replaces the current rows instead of appending to them.
        if (pageNumber == 0) {
            items.clear();
            showsAdapter.reset();
        }

        final ArrayList<BaseListItem> newItems = new ArrayList<>();
        for (int i = 0; i < response.items.size(); i++) {
            final ShowsResponse.ShowItem content = response.items.get(i);
            // Ids continue 1-based after the existing rows: with 10 rows already present, the
            // third new item gets id 13.
            final int id = items.size() + newItems.size() + 1;
            final NewsListItem item = new NewsListItem(content, id, 1);
            newItems.add(item);
        }

        // An empty response leaves the page number and the adapter unchanged, but the refresh
        // indicator is still finished.
        if (!newItems.isEmpty()) {
            items.addAll(newItems);
            showsAdapter.addItems(newItems);
            binding.recyclerView.invalidate();
            nextPage();
        }

        finishRefresh();
    }

    @Override
    public final void onMenuEvent(MenuEventBus.MenuEvent event, String message1, String message2) {
        // Only REFRESH_VIEW reloads the list; every other menu event is ignored.
        if (event == MenuEventBus.MenuEvent.REFRESH_VIEW) {
            refreshList();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // The base class builds the view first, then loading starts each time the view is created;
        // the result of startLoading is ignored.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // コンテンツリストを取得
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

        // Once detached, the presenter no longer holds a reference to this fragment.
        if (presenter != null) {
            presenter.view = null;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void setLoading(boolean isVisible) {
    }

    @Override
    public final void onItemClick(int id) {
        NewsListItem item = null;
        if (items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                // Every entry in items is cast to NewsListItem, so the list must hold only that
                // type.
                final NewsListItem itemAt = (NewsListItem) items.get(i);
                if (itemAt.id == id) {
                    item = itemAt;
                    break;
                }
            }
        }

        // Placeholder rows with null content are found but not logged.
        if (item != null && item.content != null) {
            // ログ
            logPage(item.content.id);
        }
    }

    public final void onRetry() {
    }

    @Override
    public final void showEmpty() {
    }

    @Override
    public final void setPageActive(boolean isActive) {
        super.setPageActive(isActive);
    }

    @Override
    public final void showError() {
        // An error shows the same first-page placeholder rows as onRefresh.
        this.onRefresh();
    }
}
