/*
 * Shows a gallery's photos full screen in a pager, starting at the position passed in the
 * arguments. onCreateView reads the StringPair list and the start index, then gives the pager an
 * adapter that builds one Page per entry. The page change listener, close button listener and
 * shared element callback each receive this fragment, so they can reach currentPosition and
 * updatePosition. Each Page uses its pair's first value as both the image URL and the transition
 * name, and shows the second value as the caption.
 */
package app.blog.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.superbeaver.sp.R;

import java.util.ArrayList;

import app.binding.PhotoDetailFullscreenBinding;
import app.binding.PhotoViewerBinding;
import app.home.PageHost;
import jp.co.jalmevel.emtgapp.utils.WrapGlide;

/**
 * Full-screen pager over the photos of a gallery. The photo in view is handed back to the grid
 * (the target fragment) as "photo_hullscreen_item_position".
 */
public class ViewerFragment extends PageHost {
    public PhotoDetailFullscreenBinding binding;
    public ArrayList<StringPair> images = new ArrayList<>();
    public int currentPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Arguments must be set before the view is created. A missing position falls back to the
        // first photo.
        images = (ArrayList<StringPair>) bundle.getSerializable("image_list");
        currentPosition = bundle.getInt("photo_detail_selecte_item_position", 0);

        binding = DataBindingUtil.inflate(inflater, R.layout.activity_photo_detail_fullscreen, container, false, null);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible Page, while its
        // neighbours are created but kept in the started state.
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Each Page gets its photo only through its arguments, which the fragment manager
                // keeps when it recreates the page.
                Page page = new Page();
                Bundle args = new Bundle();
                args.putSerializable("image", images.get(position));
                page.setArguments(args);
                return page;
            }
        });
        // Passing false jumps straight to the selected photo, so no pages in between are scrolled
        // through on open.
        binding.viewPager.setCurrentItem(currentPosition, false);
        binding.viewPager.addOnPageChangeListener(new PageChangeListener(this));
        binding.toolbar.getViewMovieToolBar().closeBtn.setOnClickListener(new ViewerBackClickListener(this));
        setEnterSharedElementCallback(new ViewerSharedElementCallback(this));
        return binding.getRoot();
    }

    /**
     * Hands the photo in view back to the grid, which scrolls to its tile.
     */
    public void updatePosition(int position) {
        Fragment target = getTargetFragment();
        // Without a target fragment the position is dropped. The result is delivered by calling
        // the target's onActivityResult directly.
        if (target != null) {
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,
                    new Intent().putExtra("photo_hullscreen_item_position", position));
        }
    }

    /**
     * One photo with its title. The image carries its url as transition name, like its grid tile.
     */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            StringPair image = (StringPair) getArguments().getSerializable("image");
            PhotoViewerBinding page = DataBindingUtil.inflate(inflater, R.layout.photo_detail_fullscreen_content, container, false, null);
            page.caption.setText(image.second);
            // Using the same name as the grid tile lets the shared element transition pair the two
            // images.
            page.photoView.setTransitionName(image.first);
            WrapGlide wrapGlide = new WrapGlide(getContext());
            wrapGlide.load(image.first, null);
            wrapGlide.setCacheSignature(WrapGlide.CacheDuration.HOUR_6);
            wrapGlide.requestBuilder.fitCenter();
            wrapGlide.into(page.photoView);
            return page.getRoot();
        }
    }
}
