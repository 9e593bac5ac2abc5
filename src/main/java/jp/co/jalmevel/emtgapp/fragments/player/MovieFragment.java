/*
 * Plays one video full screen. The URL and modal flag come from the fragment arguments, and saved
 * instance state overrides them after recreation. A SplashVideoPlayer is built and prepared in
 * onResume, then released in onPause, where the playback position is captured for the next resume
 * and for onSaveInstanceState. Closing goes back through the activity in modal mode, and through
 * close() otherwise.
 */
package jp.co.jalmevel.emtgapp.fragments.player;

import app.util.StringUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.MovieToolBar;

import app.binding.CloseButtonBinding;
import app.binding.FragmentMovieBinding;

import app.home.PageHost;

import com.google.android.exoplayer2.ExoPlayer;

import app.player.SplashVideoPlayer;

import timber.log.Timber;
import x9.MenuRefreshListener;

/**
 * 動画を全画面で再生するFragment
 */
public class MovieFragment extends PageHost implements MenuRefreshListener {
    public FragmentMovieBinding binding;
    public SplashVideoPlayer player = null;

    /**
     * Position read from the player on pause, carried to the next onResume seek and through saved
     * state.
     */
    public long mPlayPosition = 0L;

    public boolean mIsModal = true;

    public String mUrl = null;

    /**
     * Set when onCreateView finds no URL and cleared again in onStart; isPlayable reports its
     * negation.
     */
    public boolean urlMissing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ViewDataBinding.inflateInternal(inflater, R.layout.fragment_movie_full_screen, container, false, null);
        MovieToolBar toolbar = binding.toolBar;
        CloseButtonBinding closeButtonBinding = toolbar.getViewMovieToolBar();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The "" default means a missing key is handled as an empty URL, which takes the
            // closing path below.
            mUrl = bundle.getString("load_url", "");
            mIsModal = bundle.getBoolean("is_modal", true);
        }

        // The toolbar holding the close button is visible only in modal mode.
        toolbar.setVisibility(mIsModal ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(mUrl)) {
            urlMissing = true;
            if (mIsModal) {
                getActivity().onBackPressed();
            } else {
                close();
            }
        } else {
            // 状態復元
            if (savedInstanceState != null) {
                // Restored only in the non-empty URL branch, and it replaces the argument values
                // so playback resumes where it stopped.
                mPlayPosition = savedInstanceState.getLong("mPlayPosition");
                mIsModal = savedInstanceState.getBoolean("mIsModal");
                mUrl = savedInstanceState.getString("mUrl");
            }

            // In landscape the video is zoomed to fill the screen; portrait keeps the layout's
            // resize mode until a configuration change sets FIT.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            }
        }
        closeButtonBinding.closeBtn.setOnClickListener(v -> {
            if (mIsModal) {
                getActivity().onBackPressed();
            } else {
                close();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d("onStart");
        urlMissing = false;
    }

    @Override
    public void onResume() {
        Timber.d("onResume");
        super.onResume();
        // onPause nulls the player, so a new one is built on each resume.
        if (player == null) {
            player = new SplashVideoPlayer();
        }

        player.prepare(getContext(), binding.playerView, mUrl, false, false);
        // 保存していた再生位置から再開
        ExoPlayer exoPlayer = player.exoPlayer;
        if (exoPlayer != null) {
            // Seeking is skipped when prepare left no ExoPlayer instance.
            exoPlayer.seekTo(mPlayPosition);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        if (player != null) {
            player.release();
            // The player's position is stored after release and then the player is dropped, so the
            // next onResume starts with a fresh instance.
            mPlayPosition = player.position;
            Timber.d(StringUtils.newBuilder("position:").append(mPlayPosition).append(" MovieFragment:").append(this).toString());
            player = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Timber.d("onStop");

    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy");
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Timber.d("onConfigurationChanged");
        super.onConfigurationChanged(newConfig);

        // Landscape uses ZOOM, which crops the edges to fill the screen; portrait uses FIT, which
        // shows the whole frame.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        } else {
            binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.d("onSaveInstanceState");

        // 状態保存
        outState.putLong("mPlayPosition", mPlayPosition);
        outState.putBoolean("mIsModal", mIsModal);
        outState.putString("mUrl", mUrl);
    }

    /**
     * MenuRefreshListenerインターフェースの実装
     */
    @Override
    public boolean isPlayable() {
        // False only between a URL-less onCreateView and the next onStart.
        return !urlMissing;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
