/*
 * Shows a photo set's title, a reformatted date and a three-column grid of its images, and opens
 * ViewerFragment over the grid with a shared-element transition when a cell is tapped.
 * onCreateView reads the arguments, lays the images into LayoutItems by a repeating 12-cell
 * pattern and records in positionMap which adapter index holds each 1-based grid position.
 * currentPosition is kept one less than a grid position. The click listener, the layout listener,
 * onActivityResult and PhotoSharedElementCallback share it and map currentPosition + 1 through
 * getMappedPosition to the cell to scroll to or animate.
 */
package app.blog.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PhotoDetailBaseBinding;
import app.home.BaseListItem;
import app.home.PageHost;

import callbacks.EventSubscriber;

import com.superbeaver.sp.R;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import app.listener.MenuItemCallback;
import app.listener.NetworkStateListener;

import io.reactivex.disposables.Disposable;

import tasks.DelayedAction;
import timber.log.Timber;

public class PhotoDetailFragment extends PageHost implements NetworkStateListener {
    public static final int DEFAULT_INDEX = 0;

    public PhotoDetailBaseBinding binding;

    public String title = null;
    public String date = null;
    public ViewerFragment viewerFragment;
    public GridLayoutManager gridLayoutManager = null;
    public PhotoDetailAdapter adapter = null;

    public int spacerCount = 0;
    /**
     * Grid entries; cleared and refilled on each onCreateView that has images.
     */
    public ArrayList<? super BaseListItem> items = new ArrayList<>();
    public ArrayList<StringPair> images = new ArrayList<>();
    /**
     * Images actually placed as grid cells, in placement order; it is the list handed to
     * ViewerFragment.
     */
    public ArrayList<StringPair> photoList = new ArrayList<>();
    /**
     * Maps an Integer grid position (1-based) to the adapter index of the item that holds it;
     * spacer positions map to the item added just before them.
     */
    public HashMap positionMap = new HashMap<>();

    public int currentPosition = 0;

    /**
     * One-shot: it removes itself on the first layout, then posts a DelayedAction toward the
     * current photo's cell when that cell has no view yet or isViewPartiallyVisible reports it.
     */
    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            binding.recyclerView.removeOnLayoutChangeListener(this);

            RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
            int position = getMappedPosition(PhotoDetailFragment.this, currentPosition + 1);
            View viewAtPosition = layoutManager.findViewByPosition(position);
            if (viewAtPosition == null || layoutManager.isViewPartiallyVisible(viewAtPosition, false, true)) {
                // Posting defers the action until after the layout pass that triggered this
                // callback.
                binding.recyclerView.post(new DelayedAction(layoutManager, position, 2));
            }
        }
    };

    public MenuItemCallback itemClickListener = new MenuItemCallback() {
        @Override
        public void onViewClick(View view, int id) {
            // The clicked id is taken as a 1-based grid position; storing id - 1 keeps
            // currentPosition in the form the other callers add 1 back to.
            currentPosition = id - 1;

            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Reordering is allowed so the fragment manager can run the shared-element transition
            // between the grid and the viewer.
            transaction.setReorderingAllowed(true);

            // Register the tapped view as the shared element of the transition
            transaction.addSharedElement(view, view.getTransitionName());

            ViewerFragment viewer = new ViewerFragment();
            // Request code 10001 is the one onActivityResult matches to read back the viewer's
            // final position.
            viewer.setTargetFragment(PhotoDetailFragment.this, 10001);
            Bundle bundle = new Bundle();
            bundle.putSerializable("image_list", photoList);
            bundle.putInt("photo_detail_selecte_item_position", currentPosition);
            viewer.setArguments(bundle);
            viewerFragment = viewer;

            // Replacing into wide_over_layer and adding to the back stack lets back navigation pop
            // the viewer and show the grid again.
            transaction.replace(R.id.wide_over_layer, viewer, ViewerFragment.class.getSimpleName());
            transaction.addToBackStack(ViewerFragment.class.getSimpleName());
            transaction.commit();
        }

        @Override
        public void onMenuItemClick(int id, boolean isSelected) {
        }

        @Override
        public void onItemSelect(int id) {
        }
    };

    /**
     * The bus subscription made at construction; onDestroy disposes it.
     */
    public Disposable eventSubscription;

    public PhotoDetailFragment() {
        // Subscribed in the constructor, so events reach this instance for its whole life and not
        // only while its view exists.
        eventSubscription = AnalyticsTracker.instance.observe(AnalyticsEvent.class).subscribe(new EventSubscriber(this, 27));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("savedInstanceState=" + savedInstanceState, new Object[0]);

        // Arguments are read again on every onCreateView, so a view recreated from the back stack
        // rebuilds the grid from the same images.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            title = bundle.getString("photo_detail_title");
            date = bundle.getString("photo_detail_date");
            images = (ArrayList<StringPair>) bundle.getSerializable("photo_detail_images");
        }

        // The binding outlives the view: it is inflated and filled once, and later calls reuse it.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.photo_content_detail_layout, container, false, null);
            binding.title.setText(title);
            TextView startTimeView = binding.startTime;
            String date = this.date;

            // An empty or null date is set on the view as it is.
            if (TextUtils.isEmpty(date)) {
                startTimeView.setText(date);
            } else {
                SpannableStringBuilder startTime = new SpannableStringBuilder();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss", Locale.ENGLISH);

                try {
                    // Dashes become slashes so either separator parses with the slash pattern; the
                    // same formatter is then switched to year.month.day plus the English weekday
                    // abbreviation, upper-cased.
                    Date d = formatter.parse(date.replace("-", "/"));
                    formatter.applyPattern("yyyy.MM.dd EEE");
                    startTime.append(formatter.format(d).toUpperCase(Locale.ENGLISH));
                } catch (ParseException e) {
                    startTime.clear();
                    startTime.append(date);
                }
                startTimeView.setText(startTime);
            }
            binding.imageView.setOnClickListener(new PhotoBackClickListener(this));
        } else {
            // A reused root may still be attached to the previous container; a view can have only
            // one parent, so it is detached before it is returned again.
            ViewGroup parent = (ViewGroup)(binding.getRoot().getParent());
            if (parent != null) {
                parent.removeView(binding.getRoot());
            }
        }

        if (savedInstanceState == null) {
            Timber.d("fragment start!", new Object[0]);
        } else {
            Timber.d("fragment resume!", new Object[0]);
        }

        // Initial RecyclerView + GridLayoutManager
        RecyclerView recyclerView = binding.recyclerView;
        // Three columns, out of which SpanSizeLookup gives each LayoutItem its own span.
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new SpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);

        if (adapter == null) {
            adapter = new PhotoDetailAdapter(getContext(), inflater, this);
            adapter.columns = 3;
            adapter.setItems(items);
            adapter.listener = itemClickListener;
            binding.recyclerView.setAdapter(adapter);
        }

        if (images != null) {
            // Every rebuild starts from an empty state: spacer count, items, position map, adapter
            // contents and photo list.
            spacerCount = 0;
            items.clear();

            positionMap.clear();
            adapter.reset();
            photoList.clear();

            ArrayList<BaseListItem> newItems = new ArrayList<>();

            // Lay the images out in a repeating pattern of 12 grid cells
            for (int imageIndex = 0; imageIndex < images.size(); imageIndex++) {
                int itemCount = items.size() + spacerCount;
                // items stays empty during the loop, so the position comes from newItems and
                // spacerCount; e.g. images 0 to 3 get 1 (single), 2 (pair of images 1 and 2), 3
                // (spacer) and then 4, which is 2 items + 1 spacer + 1.
                int gridPosition = newItems.size() + itemCount + 1;
                // Cells 0 and 1 take one image as a LayoutItem built with 2, 2, 1; cells 2 and 10
                // group this image and the next; cells 3 and 11 only count a spacer; every other
                // cell takes one image built with 1, 1, 4.
                int cell = gridPosition % 12;

                switch (cell) {
                    case 0:
                    case 1:
                        newItems.add(new LayoutItem(images.get(imageIndex).first, gridPosition, 2, 2, 1));
                        photoList.add(images.get(imageIndex));
                        break;
                    case 2:
                    case 10:
                        ArrayList children = new ArrayList<>();
                        children.add(new LayoutItem(images.get(imageIndex).first, gridPosition, 1, 1, 4));
                        photoList.add(images.get(imageIndex));
                        // A pair's next position is always a spacer cell (3 or 11), so the image
                        // consumed here is skipped on the next pass instead of being placed twice;
                        // with no next image the group holds one child.
                        int nextIndex = imageIndex + 1;
                        if (nextIndex < images.size()) {
                            children.add(new LayoutItem(images.get(nextIndex).first, gridPosition + 1, 1, 1, 4));
                            photoList.add(images.get(nextIndex));
                        }
                        newItems.add(new LayoutItem(images.get(imageIndex).first, gridPosition, children.size(), children));
                        break;
                    case 3:
                    case 11:
                        spacerCount++;
                        break;
                    default:
                        newItems.add(new LayoutItem(images.get(imageIndex).first, gridPosition, 1, 1, 4));
                        photoList.add(images.get(imageIndex));
                        break;
                }
                // Also runs for spacer cells, mapping them to the pair just added; e.g. grid
                // position 3 maps to index 1, the pair item that shows it as its second child.
                positionMap.put(gridPosition, newItems.size() - 1);
            }

            if (!newItems.isEmpty()) {
                items.addAll(newItems);
                adapter.addItems(newItems);
                binding.recyclerView.invalidate();
            }
        }

        // The exit transition is inflated only when none is set yet, so a recreated view keeps the
        // existing one.
        if ((Transition) getExitTransition() == null) {
            setExitTransition(TransitionInflater.from(getContext()).inflateTransition(R.transition.photo_exit_transition));
        }

        // Set on every view creation, so the grid's exit maps the shared element to the cell of
        // currentPosition.
        setExitSharedElementCallback(new PhotoSharedElementCallback(this));

        postponeEnterTransition();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d("onDestroyView", new Object[0]);

        // Dropping the adapter makes the next onCreateView build a new one for the new view.
        if (adapter != null) {
            adapter.listener = null;
            adapter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Timber.d("onResume", new Object[0]);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();

        Timber.d("onStart", new Object[0]);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventSubscription.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Removing first keeps the same listener from being registered twice when the view is
        // recreated from the reused binding.
        binding.recyclerView.removeOnLayoutChangeListener(layoutChangeListener);
        binding.recyclerView.addOnLayoutChangeListener(layoutChangeListener);
    }

    /**
     * Turns a 1-based grid position into an adapter index. A missing or empty mapped value gives 0.
     */
    public static int getMappedPosition(PhotoDetailFragment fragment, int position) {
        String mappedPosition = Objects.toString(fragment.positionMap.get(position), "");

        // Example: position 3 mapped to 1 gives "1" and returns 1; an unmapped position gives ""
        // and returns 0.
        return TextUtils.isEmpty(mappedPosition) ? 0 : Integer.parseInt(mappedPosition);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Takes the photo index the viewer shows.
        if (requestCode == 10001) {
            // DEFAULT_INDEX 0 is used when the result carries no position extra.
            currentPosition = data.getIntExtra("photo_hullscreen_item_position", DEFAULT_INDEX);
            // The grid stays under the viewer, so it is scrolled to the photo now.
            gridLayoutManager.scrollToPosition(getMappedPosition(this, currentPosition + 1));
        }
    }

    @Override
    public void onNetworkDisconnected() {
    }

    @Override
    public void onNetworkConnected() {
    }

    @Override
    public void onSaveInstanceState(Bundle toSaveBundle) {
        super.onSaveInstanceState(toSaveBundle);
    }
}
