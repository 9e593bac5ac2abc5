/*
 * Shows the radio feed as a one-column list of RadioItem rows through a ContentCardAdapter. Unless
 * TicketNavigator.mode is 1, startLoading creates a MoviePresenter and sends a cached page, or a
 * request for the current page label, through CachingConsumer to MovieListHandler subscribers.
 * Mode 1 and showError fall back to reloadList, which builds five placeholders on page 0.
 * showMovies appends loaded rows numbered by their place in items and advances the page, and
 * onItemClick finds a row by that number and logs its URL.
 */
package app.blog.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.config.AppIdentity;
import app.config.TicketNavigator;
import app.data.ContentCache;
import app.data.ContentRepository;
import app.home.BaseListFragment;
import app.home.BaseListItem;
import app.home.MenuEventBus;
import app.home.MovieListAdapter;
import app.presenter.MovieListHandler;
import app.presenter.MoviePresenter;
import app.database.CachingConsumer;
import app.model.CategoryResponse;
import app.model.RadioResponse;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.view.AnimationMode;
import app.view.MovieView;
import jp.co.jalmevel.emtgapp.EMTGApplication;

public class RadioFragment extends BaseListFragment implements MovieView {

    public ContentCardAdapter cardAdapter = null;
    public GridLayoutManager layoutManager = null;
    /**
     * Every entry is a RadioItem; onItemClick casts each one, so other row types must not be added
     * here.
     */
    public ArrayList<BaseListItem> items = new ArrayList<>();

    public RadioFragment(){
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v= super.onCreateView(inflater, container, savedInstanceState);
        startLoading();

        return v;
    }

    @Override
    public void setupHeader() {
    }

    @Override
    public String getTitle() {
        return "RADIO";
    }

    @Override
    public void setupContent(){
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(){
        layoutManager = new GridLayoutManager(getContext(), 1);

        layoutManager.setSpanSizeLookup(
                new GridLayoutManager.SpanSizeLookup() {

                    @Override
                    public int getSpanSize(int position) {
                        int spansize = 1;

                        // This reads cardAdapter, so the adapter must exist before the layout asks
                        // for span sizes.
                        BaseListItem item = cardAdapter.getItem(position);
                        // Both branches give span 1, so every row takes the whole single column.
                        if(item instanceof RadioItem) {
                            spansize = 1;
                        }

                        return spansize;
                    }
                }
        );

        return layoutManager;
    }

    @Override
    public MovieListAdapter createAdapter(LayoutInflater inflater){
        // The adapter is built once and returned on later calls, so rows persist while the
        // fragment instance lives.
        if(cardAdapter != null){
            return cardAdapter;
        }

        cardAdapter = new ContentCardAdapter(getContext().getApplicationContext(), inflater);
        cardAdapter.columns = 1;
        cardAdapter.setItems(items);
        cardAdapter.animeState = AnimationMode.VISIBLE_FIRST_ANIME;
        return cardAdapter;
    }

    @Override
    public void onItemClick(int itemId){
        RadioItem itemData = null;
        if(items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                RadioItem item = (RadioItem) items.get(i);
                if (item.id == itemId) {
                    itemData = item;
                    break;
                }
            }
        }

        if(itemData != null) {
            RadioResponse.RadioItemData _item = itemData.data;
            if(_item != null){
                String url = _item.url;
                logPage(url);
            }
        }
    }

    @Override
    public boolean startLoading() {

        // A true result from the base startLoading means no load here and a false return.
        if(super.startLoading()){
            return false;
        }


        String tag = String.valueOf(TicketNavigator.mode);
        int mode = TicketNavigator.mode;
        if(mode != 1) {
            EMTGApplication app = (EMTGApplication) getActivity().getApplication();
            ContentRepository repository = app.getService();

            // The presenter is only replaced on the loading path; in mode 1 the previous one,
            // possibly null, is kept.
            presenter = new MoviePresenter(repository);
            presenter.view = this;

            String pageLabel = getPageLabel();
            boolean pullRefresh = refreshing;
            ContentCache cache = ContentCache.getInstance();
            // A pull refresh drops the feed's cached pages first, so the cache check below misses
            // and a request is made.
            if(pullRefresh) {
                cache.clearMovies("16");
            }
            // Cached pages are served without a request
            Observable radioList = cache.hasMoviePage("16", pageLabel)
                    ? Observable.just(cache.moviePage("16", pageLabel))
                    : repository.api.getRadioFilterList("1.3.0", AppIdentity.getAid(), AppIdentity.INSTANCE.hashedUid,
                    "", "174", "156", "16", "3", "1", pageLabel, "10");
            // Subscribed on io and observed on the main thread, so CachingConsumer, placed after
            // observeOn, also runs on the main thread. The four MovieListHandler arguments are
            // onNext, onError, onComplete and onSubscribe, in that order.
            radioList.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new CachingConsumer("16", 3))
                    .subscribe(new MovieListHandler(presenter, 0), new MovieListHandler(presenter, 1),
                            new MovieListHandler(presenter, 2), new MovieListHandler(presenter, 3));
        }
        else{
            // Unlike the home list, TicketNavigator.mode is left unchanged here, so later loads
            // keep taking this branch while it stays 1.
            reloadList();
        }

        return true;
    }

    public void reloadList(){

        // Placeholders replace the list only on page 0; on any other page only the refresh ends.
        if(pageNumber == 0) {
            items.clear();

            cardAdapter.reset();

            ArrayList<RadioItem> newItems = new ArrayList<RadioItem>();
            int count = 5;
            int itemid = 0;
            for(int i = 0; i < count; i++) {
                // Ids run 1 to 5, with view type 2 and null data, against view type 1 for loaded
                // rows.
                itemid++;
                RadioItem item = new RadioItem(null, itemid, 2);

                newItems.add(item);
            }

            items.addAll(newItems);
            cardAdapter.addItems((ArrayList) newItems);

            binding.recyclerView.invalidate();
        }

        finishRefresh();
    }

    @Override
    public void showError(){
        reloadList();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(presenter != null) {
            presenter.view = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public MoviePresenter presenter;

    @Override
    public void showMovies(RadioResponse response) {
        // Page 0 replaces the list, including any placeholders, before the new rows are added.
        if(pageNumber == 0) {
            items.clear();
            cardAdapter.reset();
        }

        ArrayList<RadioItem> newItems = new ArrayList<RadioItem>();
        for(int i = 0; i < response.items.size(); i++) {
            RadioResponse.RadioItemData itemData = response.items.get(i);
            // Ids continue after the rows already in items: with 10 rows there, the third new row
            // gets 10 + 2 + 1 = 13.
            int itemid = items.size() + newItems.size() + 1;
            RadioItem item = new RadioItem(itemData, itemid, 1);

            newItems.add(item);
        }

        // An empty response neither adds rows nor advances the page, so the next load asks for the
        // same page.
        if(!newItems.isEmpty()) {
            items.addAll(newItems);
            cardAdapter.addItems((ArrayList) newItems);

            binding.recyclerView.invalidate();

            nextPage();
        }

        finishRefresh();
    }

    @Override
    public void showCategories(CategoryResponse result) {
    }

    @Override
    public void onMenuEvent(MenuEventBus.MenuEvent event, String info, String from) {
        // Only REFRESH_VIEW is handled; other menu events are ignored.
        if(event == MenuEventBus.MenuEvent.REFRESH_VIEW){
            refreshList();
        }
    }

    @Override
    public void setLoading(boolean visibility) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showEmpty() {
    }

    public void onPageEnd() {
    }

    @Override
    public void setPageActive(boolean active) {
        super.setPageActive(active);
    }
}
