/*
 * Shows the blog list with a category sort dropdown above it. onCreateView restores the filter uid
 * and the selected label, builds the header and the dropdown, creates the presenter and starts a
 * load. While categoryNames holds only the all-members label, loads fetch blogs and categories
 * together; after that they fetch only blogs for snsUid. appendItems turns a response page into
 * BlogEntryItem rows in items, a list shared with contentAdapter, while categoryNames is shared
 * with sortAdapter. Label index i + 1 corresponds to sortCategories index i, and both
 * selectCurrentCategory and the dropdown click listener rely on that.
 */
package app.blog.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppIdentity;
import app.config.TicketNavigator;
import app.database.CachingConsumer;
import app.home.BaseListFragment;
import app.home.BaseListItem;
import app.home.MenuEventBus;
import app.home.MovieListAdapter;
import app.model.BlogListResponse;
import app.model.CategoryResponse;
import app.presenter.BlogListLifecycleHandler;
import app.presenter.BlogListNextHandler;
import app.presenter.BlogPresenter;
import app.view.AnimationMode;
import app.view.BlogView;

import com.superbeaver.sp.R;

import java.util.ArrayList;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import zip.ZipFunction;

public class BlogListFragment extends BaseListFragment implements BlogView {
  /**
   * Categories in menu order: entry i matches categoryNames entry i + 1. Read to map between a
   * snsUid and a menu index.
   */
  public ArrayList<CategoryResponse.Category> sortCategories;
  public SortCategoryAdapter sortAdapter = null;
  public TextView titleView = null;
  public ListView listView = null;

  public GridLayoutManager gridLayoutManager = null;

  public BlogPresenter presenter;
  /**
   * Current filter uid, where "snsuid_all" means no category. Saved across recreation under
   * "sns_uid".
   */
  public String snsUid = "snsuid_all";
  public ContentAdapter contentAdapter = null;
  /**
   * Rows shown in the list. The same list object is handed to contentAdapter, and onItemClick
   * casts every entry to BlogEntryItem.
   */
  public ArrayList<? super BaseListItem> items = new ArrayList<>();
  /**
   * Sort menu labels, with index 0 the all-members label added in onCreateView. Shared with
   * sortAdapter, and its size decides whether a load also fetches categories.
   */
  public ArrayList<String> categoryNames = new ArrayList<>();
  /**
   * Index into categoryNames of the label currently shown, saved under "spinner_current_position".
   */
  public int selectedIndex = 0;

  public BlogListFragment() {}

  /**
   * Finds the row whose position equals pos by linear search and logs that entry's url.
   * Placeholder rows have no entry, so nothing is logged for them.
   */
  @Override public final void onItemClick(int pos) {
    BlogEntryItem blogEntryItem = null;
    if (this.items != null && !this.items.isEmpty()) {
      for (int i = 0; i < this.items.size(); i++) {
        BlogEntryItem item = (BlogEntryItem)this.items.get(i);
        if (item.position == pos) {
          blogEntryItem = item;
          break;
        }
      }
    }
    if (blogEntryItem != null){
      BlogListResponse.BlogEntry blogEntry = blogEntryItem.entry;
      if (blogEntry != null) {
        logPage(blogEntry.url);
      }
    }
  }

  /**
   * Builds the adapter once and returns the same one afterwards, so it stays bound to this
   * fragment's items list across view recreation.
   */
  @Override public final MovieListAdapter createAdapter(LayoutInflater layoutInflater) {
    if (this.contentAdapter != null) {
      return this.contentAdapter;
    }
    this.contentAdapter = new ContentAdapter(getContext().getApplicationContext(), layoutInflater);
    this.contentAdapter.columns = 1;
    this.contentAdapter.setItems(this.items);
    this.contentAdapter.animeState = AnimationMode.VISIBLE_FIRST_ANIME;
    return this.contentAdapter;
  }

  @Override public final void setupHeader() {}

  @Override public final String getTitle() {
    return "BLOG";
  }

  /**
   * Single-column grid in which every row takes the one span; the other span lookups defer to the
   * defaults.
   */
  @Override public final RecyclerView.LayoutManager createLayoutManager() {
    this.gridLayoutManager = new GridLayoutManager(getContext(), 1);
    this.gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override public final int getSpanIndex(int position, int spanCount) {
        return super.getSpanIndex(position, spanCount);
      }

      @Override public final int getSpanGroupIndex(int adapterPosition, int spanCount) {
        return super.getSpanGroupIndex(adapterPosition, spanCount);
      }

      @Override public final int getSpanSize(int position) {
        // Every item fills the single column.
        BlogListFragment.this.contentAdapter.getItem(position);
        return 1;
      }
    });
    return this.gridLayoutManager;
  }

  /**
   * Returns false without loading when the base startLoading returns true. Otherwise it does the
   * combined blogs-and-categories load while only the all-members label exists, or asks the
   * presenter for blogs of snsUid.
   */
  @Override public final boolean startLoading() {
    if (super.startLoading()) {
      return false;
    }
    if (this.categoryNames.size() <= 1) {
      loadFromNetwork();
    } else {
      this.presenter.loadBlogs(this.snsUid, getPageLabel(), this.refreshing);
    }
    return true;
  }

  @Override public final void setupContent() {}

  /**
   * Calls the base startLoading for its side effects and ignores its result. It then shows
   * placeholders when TicketNavigator.mode is 1; otherwise it requests the blog list and the
   * category list in parallel.
   */
  public final void loadFromNetwork() {
    super.startLoading();
    if (TicketNavigator.mode == 1) {
      showPlaceholders();
      return;
    }
    BlogPresenter blogPresenter = this.presenter;
    String uid = this.snsUid;
    Observable blogs = blogPresenter.api.loadBlogList(uid, getPageLabel(), this.refreshing);
    Scheduler scheduler = Schedulers.newThread();
    // Both requests subscribe on one new thread and are zipped into a single result, which is
    // cached by CachingConsumer on the main thread. The result then goes to the presenter's
    // handlers for next item, error, completion and subscription.
    Observable.zip(blogs.subscribeOn(scheduler), blogPresenter.api.api.getBlogCategoryList("1.3.0", AppIdentity.getAid(), AppIdentity.INSTANCE.hashedUid, "", "174", "156", "3", "1").subscribeOn(scheduler), ZipFunction.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new CachingConsumer(uid, 2)).subscribe(new BlogListNextHandler(blogPresenter, uid, 1), new BlogListLifecycleHandler(blogPresenter, 3), new BlogListLifecycleHandler(blogPresenter, 4), new BlogListLifecycleHandler(blogPresenter, 5));
  }

  /**
   * On page 0 only, replaces all rows with five entry-less items at positions 1 to 5 with type 3.
   * finishRefresh runs on every page.
   */
  public final void showPlaceholders() {
    if (this.pageNumber == 0) {
      this.items.clear();
      this.contentAdapter.reset();
      ArrayList placeholders = new ArrayList();
      for (int i = 0; i < 5; i++) {
        // Placeholders carry no entry, so onItemClick logs nothing for them.
        placeholders.add(new BlogEntryItem(null, i + 1, 3, this.snsUid));
      }
      this.items.addAll(placeholders);
      this.contentAdapter.addItems(placeholders);
      this.binding.recyclerView.invalidate();
    }
    finishRefresh();
  }

  /**
   * Drops the presenter's reference to this fragment as its view once it is detached.
   */
  @Override public final void onDetach() {
    super.onDetach();
    BlogPresenter blogPresenter = this.presenter;
    if (blogPresenter != null) {
      blogPresenter.view = null;
    }
  }

  @Override public final void onLoadingChanged(boolean loading) {}

  /**
   * A non-empty key becomes the new filter uid. If no labels exist yet, it creates the presenter
   * and does the combined load. Otherwise it moves the menu selection to the matching label,
   * resets paging and reloads.
   */
  @Override public final void onSearch(String key) {
    if (!TextUtils.isEmpty(key)) {
      this.snsUid = key;
      if (this.categoryNames.isEmpty()) {
        initPresenter();
        loadFromNetwork();
        return;
      }
      selectCurrentCategory();
      this.resetPage();
      startLoading();
    }
  }

  @Override public final void onTabReselected() {}

  @Override public final void onTabSelected() {}

  /**
   * A refresh-view event resets the filter to all members, which moves the menu selection to index
   * 0, and then refreshes the list.
   */
  @Override public final void onMenuEvent(MenuEventBus.MenuEvent event, String from, String key) {
    if (event == MenuEventBus.MenuEvent.REFRESH_VIEW) {
      this.snsUid = "snsuid_all";
      selectCurrentCategory();
      refreshList();
    }
  }

  @Override public final void setPageActive(boolean pageActive) {
    super.setPageActive(pageActive);
  }

  @Override public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    View view = super.onCreateView(layoutInflater, viewGroup, bundle);
    if (bundle != null) {
      // The defaults keep the all-members filter and the first label when nothing was saved.
      this.snsUid = bundle.getString("sns_uid", "snsuid_all");
      this.selectedIndex = bundle.getInt("spinner_current_position", 0);
    }
    // The header and the dropdown are attached only while listView is still null, which is on the
    // first creation; the block below then sets listView.
    FrameLayout headerFrame = view.findViewById(R.id.header_layout);
    FrameLayout overHeaderFrame = view.findViewById(R.id.list_over_header);
    overHeaderFrame.setVisibility(View.VISIBLE);
    View headerLayout = View.inflate(getContext(), R.layout.blog_header_layout, null);
    if (this.titleView == null) {
      this.titleView = headerLayout.findViewById(R.id.blog_sort_category_title);
    }
    LinearLayout sortBase = headerLayout.findViewById(R.id.blog_sort_base);
    View sortView = View.inflate(getContext(), R.layout.blog_header_sort_category_list_layout, null);
    // The dropdown starts invisible; HeaderShowClickListener makes it visible and slides it down.
    sortView.setVisibility(View.INVISIBLE);
    FrameLayout sortListBase = sortView.findViewById(R.id.sort_category_List_base);
    ImageView closeBtn = sortView.findViewById(R.id.sort_category_close_ic);
    if (headerFrame != null) {
      if (this.titleView != null) {
        // The all-members label is inserted once, as index 0, so categories follow at index 1 and
        // up.
        if (this.categoryNames.isEmpty()) {
          this.categoryNames.add(getResources().getString(R.string.emtg_blog_sort_item_member_all));
          this.titleView.setText(this.categoryNames.get(0));
        } else {
          this.titleView.setText(this.categoryNames.get(this.selectedIndex));
        }
      }
      if (this.listView == null) {
        // Tapping the header opens the dropdown; the listener ignores the tap while categoryNames
        // is empty.
        sortBase.setOnClickListener(new HeaderShowClickListener(this, sortView));
        headerFrame.addView(headerLayout);
      }
    }
    if (this.listView == null) {
      this.listView = new ListView(getContext());
      this.listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
      if (this.sortAdapter == null) {
        this.sortAdapter = new SortCategoryAdapter(getContext(), this.categoryNames, this.selectedIndex);
      }
      this.listView.setAdapter(this.sortAdapter);
      // Picking a label reloads and closes the dropdown, while the close icon only closes it.
      this.listView.setOnItemClickListener(new SortCategoryItemClickListener(this, sortView));
      sortListBase.addView(this.listView);
      closeBtn.setOnClickListener(new HeaderHideClickListener(sortView));
      overHeaderFrame.addView(sortView);
    }
    initPresenter();
    // Uses the same rule as startLoading: the full load runs until category names beyond "all" exist.
    if (this.categoryNames.size() <= 1) {
      loadFromNetwork();
    } else {
      startLoading();
    }
    return view;
  }

  /**
   * Creates the presenter once from the application's service and registers this fragment as its
   * view.
   */
  public final void initPresenter() {
    if (this.presenter == null) {
      this.presenter = new BlogPresenter(((EMTGApplication) getActivity().getApplication()).getService());
      this.presenter.view = this;
    }
  }

  @Override public final void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override public final void onDestroyView() {
    super.onDestroyView();
  }

  @Override public final void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    bundle.putString("sns_uid", this.snsUid);
    bundle.putInt("spinner_current_position", this.selectedIndex);
  }

  @Override public final void onStart() {
    super.onStart();
  }

  @Override public final void onStop() {
    super.onStop();
  }

  /**
   * Finds the category whose snsUid equals the current filter and selects its label. An unmatched
   * uid, including "snsuid_all", or an empty category list selects index 0. For example, a match
   * at sortCategories index 2 selects label 3.
   */
  public final void selectCurrentCategory() {
    if (this.categoryNames != null) {
      int index = 0;
      if (this.sortCategories != null && !this.sortCategories.isEmpty()) {
        int i = 0;
        while (true) {
          if (i >= this.sortCategories.size()) {
            break;
          } else if (this.sortCategories.get(i).snsUid.equals(this.snsUid)) {
            // Names are shifted by one because index 0 is the "all members" entry.
            index = i + 1;
            break;
          } else {
            i++;
          }
        }
      }
      this.selectedIndex = index;
      // The fragment and the adapter each keep their own selectedIndex, so both are updated
      // together.
      this.sortAdapter.selectedIndex = index;
      this.titleView.setText(this.categoryNames.get(index));
    }
    this.titleView.invalidate();
    // Redraws the menu rows so the highlight moves to the new selection.
    this.sortAdapter.notifyDataSetChanged();
  }

  /**
   * Page 0 replaces all rows; later pages add to them. Positions continue from the current count,
   * so with 10 rows and 3 new entries the new rows get positions 11, 12 and 13. Only a non-empty
   * page advances the page number, and finishRefresh runs either way.
   */
  public final void appendItems(BlogListResponse blogListResponse) {
    if (this.pageNumber == 0) {
      this.items.clear();
      this.contentAdapter.reset();
    }
    ArrayList newItems = new ArrayList();
    for (int i = 0; i < blogListResponse.entries.size(); i++) {
      BlogListResponse.BlogEntry blogEntry = blogListResponse.entries.get(i);
      newItems.add(new BlogEntryItem(blogEntry, this.items.size() + newItems.size() + 1, 1, this.snsUid));
    }
    if (!newItems.isEmpty()) {
      this.items.addAll(newItems);
      this.contentAdapter.addItems(newItems);
      this.binding.recyclerView.invalidate();
      nextPage();
    }
    finishRefresh();
  }

  /**
   * Sort menu adapter over the shared categoryNames. It shows each label and dims every row except
   * selectedIndex to 0.8 alpha.
   */
  public final class  SortCategoryAdapter extends ArrayAdapter<String> {
    public ArrayList<String> categoryNames;
    public LayoutInflater inflater;
    public int itemLayoutId;
    public int selectedIndex;

    public SortCategoryAdapter(Context context, ArrayList list, int selectedIndex) {
      super(context, R.layout.blog_header_sort_category_list_item, list);
      this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.itemLayoutId = R.layout.blog_header_sort_category_list_item;
      this.categoryNames = list;
      this.selectedIndex = selectedIndex;
    }

    /**
     * Reuses the row view passed in when there is one and inflates a new one otherwise.
     */
    @Override public final View getView(int position, View view, ViewGroup parent) {
      if (view == null) {
        view = this.inflater.inflate(this.itemLayoutId, (ViewGroup)null);
      }
      CustomTextView customText = view.findViewById(R.id.blog_sort_category_list_item);
      customText.setText(this.categoryNames.get(position));
      customText.setAlpha(this.selectedIndex == position ? 1.0F : 0.8F);
      return view;
    }
  }
}
