/*
 * Shows the home list of video banners in a one-column grid, loads it page by page and controls
 * which row autoplays. startLoading creates a HomePresenter and either serves the top list from
 * ContentCache or requests it through the repository, passing the result through CachingConsumer
 * to HomeHandler subscribers. When TicketNavigator.mode is 1 it builds placeholder rows with
 * reloadList instead. showTopList appends loaded banners to bannerItems and matching VideoListItem
 * rows to both items and the adapter, and onItemClick looks banners back up by row id.
 * onScrollState chooses the playing row once scrolling stops, while lifecycle, visibility and
 * page-active callbacks restart or stop playback.
 */
package app.blog.list;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.superbeaver.sp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import analytics.Analytics;
import app.config.AppIdentity;
import app.config.TicketNavigator;
import app.data.ContentCache;
import app.data.ContentRepository;
import app.database.CachingConsumer;
import app.home.BaseListFragment;
import app.home.BaseListItem;
import app.home.MenuEventBus;
import app.home.MovieListAdapter;
import logging.Logger;
import app.presenter.HomeHandler;
import app.presenter.HomePresenter;
import app.model.VideoResponse;
import app.util.IdRange;
import app.view.AnimationMode;
import app.view.HomeListener;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.api.entities.EmtgTopResponse;

public class HomeFragment extends BaseListFragment implements HomeListener {

    /**
     * Created once by createAdapter and returned again on later calls, so rows and playingPosition
     * persist while this fragment instance lives.
     */
    public VideoListAdapter videoAdapter = null;
    public GridLayoutManager layoutManager = null;
    /**
     * Rows in display order, added in step with videoAdapter. onScrollState indexes it with
     * adapter positions, so both must hold the same rows.
     */
    public ArrayList<BaseListItem> items = new ArrayList<>();
    /**
     * Holds loaded banners only. reloadList clears it and adds no placeholders, so placeholder row
     * ids find nothing in onItemClick.
     */
    public ArrayList<VideoResponse.VideoItem> bannerItems = new ArrayList<>();

    /**
     * First visible position and its top offset, saved when a video was last chosen; the next
     * settled scroll compares against them to tell the direction.
     */
    public int lastFirstVisible = 0;
    public int lastOffset = 0;

    public HomeFragment(){
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a fresh creation activates the page here; after a state restore this method leaves
        // the active flag alone.
        if(savedInstanceState == null) {
            super.setPageActive(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v= super.onCreateView(inflater, container, savedInstanceState);

        // Left, top and right get the dimension rounded to whole pixels; the bottom stays at 0.
        RelativeLayout parentLayout = v.findViewById(R.id.recycler_parent_layout);
        if(parentLayout != null) {
            Resources resources = getResources();
            float padding = resources.getDimension(R.dimen.home_item_layout_padding);
            int padPixel = Math.round(padding);
            parentLayout.setPadding(padPixel, padPixel, padPixel, 0);
            parentLayout.setBackgroundResource(R.color.home_item_background_color);
        }

        startLoading();

        return v;
    }

    @Override
    public void onDataReady() {
        resetPage();
        startLoading();
    }


    @Override
    public void setAutoPlayEnabled(boolean enabled) {
        adapter.autoPlay = enabled;
        if(enabled){
            restartAutoPlay();
        }

        else {
            stopPlayback();
        }
    }

    @Override
    public void setupHeader() {
    }

    @Override
    public String getTitle() {
        return "HOME";
    }

    @Override
    public void setupContent(){
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback follows the fragment lifecycle only while this page is the active one; an
        // inactive page is stopped through setPageActive instead.
        if(pageActive){
            stopPlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(pageActive){
            restartAutoPlay();
        }
    }

    @Override
    public void onPageVisible(boolean visible){
        if(visible) {
            restartAutoPlay();
        }
        else {
            stopPlayback();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(){
        // One span per row; HomeSpanSizeLookup gives every position that single span.
        layoutManager = new GridLayoutManager(getContext(), 1);

        layoutManager.setSpanSizeLookup(new HomeSpanSizeLookup());

        return layoutManager;
    }

    @Override
    public MovieListAdapter createAdapter(LayoutInflater inflater){
        if(videoAdapter != null){
            return videoAdapter;
        }

        videoAdapter = new VideoListAdapter(getContext().getApplicationContext(), inflater);
        videoAdapter.columns = 1;
        videoAdapter.setItems(items);
        videoAdapter.animeState = AnimationMode.VISIBLE_FIRST_ANIME;
        return videoAdapter;
    }

    @Override
    public void onScrollState(int newState){
        if(newState == RecyclerView.SCROLL_STATE_IDLE && !items.isEmpty()){
            RecyclerView recyclerView = binding.recyclerView;
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if(manager instanceof GridLayoutManager && recyclerView.getChildCount() > 0) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) (manager);
                int first = gridLayoutManager.findFirstVisibleItemPosition();
                int last = gridLayoutManager.findLastVisibleItemPosition();
                // Stops when the last visible position has no entry in items, which also keeps
                // items.get below in range.
                if(items.size() <= last) {
                    return;
                }

                ArrayList<Integer> targets = new ArrayList<>();
                for(int i = first; i <= last; i++){
                    // The cast relies on every entry in items being a VideoListItem, which is all
                    // that showTopList and reloadList add.
                    VideoListItem card = (VideoListItem) items.get(i);
                    int viewType = card.viewType;
                    if(IdRange.matches(viewType, 1)){
                        VideoResponse.VideoItem content = card.content;
                        if(content != null && !TextUtils.isEmpty(content.videoUrl)){
                            targets.add(i);
                        }
                    }
                }

                if(targets.isEmpty()){
                    // No candidate clears playingPosition and leaves the saved scroll state as it
                    // was.
                    videoAdapter.playingPosition = RecyclerView.NO_POSITION;
                }
                else {
                    View view = recyclerView.getChildAt(0);
                    int offset = view.getTop();
                    int position = first;
                    boolean visiting = false;

                    // Scrolling back up plays the first candidate, scrolling down the last one
                    if (lastFirstVisible >= position) {
                        // Worked case: the saved state is first 4 at offset -30 and the new state
                        // is first 4 at offset -80. The first row is the same and the offset is
                        // smaller, so visiting is false and the last candidate plays. An identical
                        // position and offset returns without replaying.
                        if (position >= lastFirstVisible) {
                            if (lastOffset >= offset) {
                                if (offset >= lastOffset) {
                                    return;
                                }
                                visiting = false;
                            } else {
                                visiting = true;
                            }
                        } else {
                            visiting = true;
                        }
                    } else {
                        visiting = false;
                    }

                    if(!visiting){
                        position = targets.get(targets.size() - 1);
                    }
                    else {
                        position = targets.get(0);
                    }

                    // The saved position and offset are updated only after a video is chosen.
                    videoAdapter.playingPosition = position;
                    videoAdapter.playAt(position);

                    lastFirstVisible = first;
                    lastOffset = offset;
                }
            }
        }
    }

    @Override
    public void onPageStart() {
    }

    @Override
    public void onPageEnd() {
    }

    @Override
    public int getInitialPage(){
        // -1 makes startLoading treat the first load as a full refresh with no page label.
        return -1;
    }

    @Override
    public void setPageActive(boolean active){
        super.setPageActive(active);
        if(active){
            restartAutoPlay();
        }
        else {
            stopPlayback();
        }
    }


    @Override
    public void onItemClick(int itemId){

        Logger.instance.debug("itemId:" + itemId, new Object[0]);
        VideoResponse.VideoItem itemData = null;
        if(bannerItems != null && !bannerItems.isEmpty()) {
            int position = itemId - 1;
            if(position >= 0 && bannerItems.size() > position) {
                itemData = bannerItems.get(position);
            }
        }

        if(itemData != null) {
            VideoResponse.VideoItem _item = itemData;
            {
                String uri = _item.url;

                // A null url sends null to analytics, an empty one sends an empty path, and any
                // other url is normalized first.
                String path = uri != null && !uri.isEmpty() ? AppIdentity.normalizeUrl(uri) : "";

                Analytics.sendEvent("home_banner_ev_tap", uri == null ? null : path, null);

                int type =0;
                try {
                    type = _item.kind;
                } catch (NumberFormatException nfe) {
                    Logger.instance.warn("icon kind unavailable", new Object[0]);
                }

                // Kind 5 opens a photo gallery when it has images; all other kinds only log the
                // page for the URL.
                if(type != 5) {
                    logPage(uri);
                }
                else{
                    String url = _item.url;
                    List<EmtgTopResponse.Images> images = _item.images;
                    ArrayList<StringPair> itemArrayList = new ArrayList<>();
                    // images is dereferenced without a null check, so kind 5 items must carry a
                    // list.
                    if(!images.isEmpty()) {
                        for (int i = 0; i < images.size(); i++) {
                            EmtgTopResponse.Images image = images.get(i);
                            StringPair photoItem = new StringPair(image.getImage(), image.getTitle());
                            itemArrayList.add(photoItem);
                        }
                    }

                    // Without the gallery flag or without images, a kind 5 item falls back to
                    // logging its URL like the other kinds.
                    if(_item.hasGallery && !itemArrayList.isEmpty()) {
                        String photoDetailTitle = _item.title;
                        String photoDetailDate = _item.date;

                        PhotoDetailFragment detailFragment = new PhotoDetailFragment();
                        Bundle bundleData = new Bundle();
                        bundleData.putString("photo_detail_title", photoDetailTitle);
                        bundleData.putString("photo_detail_date", photoDetailDate);
                        // putSerializable requires the ArrayList of StringPair to be Serializable,
                        // so StringPair must stay Serializable.
                        bundleData.putSerializable("photo_detail_images", itemArrayList);
                        detailFragment.setArguments(bundleData);

                        showFragment(detailFragment, true);
                    }
                    else{
                        logPage(url);
                    }
                }
            }
        }
    }

    @Override
    public boolean startLoading() {

        // When the base startLoading returns true, nothing is loaded here and false is returned;
        // otherwise the load is started and true is returned.
        if(super.startLoading()){
            return false;
        }

        // The initial page -1 forces pullRefresh, so when mode is not 1 the first load clears both
        // caches before choosing a source.
        boolean pullRefresh = refreshing;
        EMTGApplication app = (EMTGApplication) getActivity().getApplication();
        ContentRepository repository = app.getService();

        presenter = new HomePresenter(repository);
        presenter.view = this;

        String pageLabel = getPageLabel();

        if(pageNumber == -1){
            pageLabel = "";
            pullRefresh = true;
        }

        String tag = String.valueOf(TicketNavigator.mode);
        int mode = TicketNavigator.mode;
        // Mode 1 builds placeholder rows instead of loading; any other mode reads the cache or the
        // network.
        if(mode != 1) {
            ContentRepository topRepository = presenter.repository;
            ContentCache cache = ContentCache.getInstance();
            HashMap<String, String> params = new HashMap<>();
            if(pullRefresh) {
                cache.newsCache.clear();
                cache.topCache.clear();
            }
            List list;
            Observable topContentList;
            // Cached top list and pages are served without a request
            if(TextUtils.isEmpty(pageLabel)) {
                // Worked case: on the initial load newsCache has just been cleared, so this branch
                // requests the first page without a page parameter.
                ArrayList topList = cache.newsCache;
                if(topList == null || topList.isEmpty()) {
                    topContentList = topRepository.api.getTopContentList("1.3.0", AppIdentity.getAid(),
                            AppIdentity.INSTANCE.hashedUid, "", "174", "156", "3", "1", params);
                }
                else {
                    synchronized (cache.newsCache) {
                        list = cache.newsCache;
                    }
                    topContentList = Observable.just(list);
                }
            }
            else if(cache.findTopEntry(pageLabel) == null) {
                // A later page sends its label as the page parameter when findTopEntry has no
                // entry for it.
                params.put("page", pageLabel);
                topContentList = topRepository.api.getTopContentList("1.3.0", AppIdentity.getAid(),
                        AppIdentity.INSTANCE.hashedUid, "", "174", "156", "3", "1", params);
            }
            else {
                synchronized (cache.topCache) {
                    ContentCache.TopCacheEntry page = cache.findTopEntry(pageLabel);
                    list = page != null ? page.items : null;
                }
                topContentList = Observable.just(list);
            }
            // Work is subscribed on the io scheduler and delivered on the main thread. Because
            // doOnNext comes after observeOn, CachingConsumer also runs on the main thread, keyed
            // by the page label. The four HomeHandler arguments are RxJava's onNext, onError,
            // onComplete and onSubscribe, in that order.
            topContentList.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new CachingConsumer(pageLabel, 6))
                    .subscribe(new HomeHandler(presenter, 0), new HomeHandler(presenter, 1),
                            new HomeHandler(presenter, 2), new HomeHandler(presenter, 3));
        }
        else{
            // reloadList rebuilds placeholders only when pageNumber is -1; on other pages it just
            // ends the refresh.
            reloadList();
            // After the placeholders are shown, the mode becomes 3, so the next startLoading takes the
            // request path.
            TicketNavigator.mode = 3;

        }

        return true;
    }

    @Override
    public void showTopList(VideoResponse response) {
        // The first page replaces the list. Each row's id is its 1-based place in bannerItems,
        // which onItemClick reads back.
        if (pageNumber == -1) {
            bannerItems.clear();
            items.clear();
            videoAdapter.reset();
        }
        // Each banner is added to bannerItems before its row is built, so with 3 banners loaded
        // the next row gets id 4.
        ArrayList<BaseListItem> newItems = new ArrayList<>();
        for (VideoResponse.VideoItem content : response.items) {
            bannerItems.add(content);
            newItems.add(new VideoListItem(content, bannerItems.size(), 1));
        }
        items.addAll(newItems);
        videoAdapter.addItems(newItems);
        // The first load, with no page label, is page 1, so the next asks for page 2.
        if (pageNumber == -1) {
            // Page -1 advances twice, once here and once below, while every later page advances
            // once.
            nextPage();
        }
        nextPage();
        finishRefresh();
    }

    @Override
    public void reloadList(){
        if(pageNumber == -1) {
            bannerItems.clear();
            items.clear();

            videoAdapter.reset();

            ArrayList<VideoListItem> newItems = new ArrayList<>();
            // Ids 1 to 11 are visited and id 8 is skipped. Id 7 adds the featured pair, ids 7 and 8;
            // the rest are single placeholders with view type 2, giving eleven entries.
            for(int itemid = 1; itemid <= 11; itemid++) {
                VideoListItem item;
                if(itemid == 7){
                    ArrayList<BaseListItem> featured = new ArrayList<>();
                    featured.add(new VideoListItem(null, itemid, 2));
                    featured.add(new VideoListItem(null, itemid + 1, 2));

                    newItems.addAll((ArrayList) featured);
                    continue;

                }
                else if(itemid != 8){
                    item = new VideoListItem(null, itemid, 2);
                }

                else {
                    continue;
                }

                newItems.add(item);

            }

            items.addAll(newItems);
            videoAdapter.addItems((ArrayList) newItems);

            binding.recyclerView.invalidate();
        }
        // finishRefresh runs on every call, even when no placeholders were built.
        finishRefresh();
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Replaced by a new HomePresenter on every startLoading call that gets past the base check,
     * and null before the first such call.
     */
    public HomePresenter presenter;

    @Override
    public void onRetry() {
        updateAutoPlay();
    }

    @Override
    public void onMenuEvent(MenuEventBus.MenuEvent event, String info, String from) {
    }

    @Override
    public void onUserVisible(boolean visibility) {
    }
}
