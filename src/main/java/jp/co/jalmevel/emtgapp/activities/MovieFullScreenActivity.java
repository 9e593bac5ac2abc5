/*
 * Full-screen host for a single MovieFragment that plays the URL from the extra_movie_url extra.
 * onCreate takes the URL from the intent on first launch or from the saved state on recreation. It
 * then either keeps a MovieFragment already in the wide_over_layer container or replaces the
 * tracked one with a new fragment. onSaveInstanceState stores the URL so that recreation works,
 * and the screen slides in from the bottom and slides back out to it.
 */
package jp.co.jalmevel.emtgapp.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.superbeaver.sp.R;

import base.BaseActivity;
import app.binding.WideOverLayerBaseBinding;
import logging.Logger;

import jp.co.jalmevel.emtgapp.fragments.player.MovieFragment;

public class MovieFullScreenActivity extends BaseActivity {

    /**
     * Kept in the saved instance state, so a recreated activity keeps the URL from its first launch
     * without reading the intent.
     */
    public String mUrl;

    public final FragmentManager fragmentManager = this.getSupportFragmentManager();

    /**
     * Holds the fragment last created here, or the one found by its tag after recreation; it is
     * null on a first launch.
     */
    public MovieFragment movieFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.tree.debug("onCreate");

        WideOverLayerBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_movie_full_screen);

		if (savedInstanceState == null) {
            // 新規start
            Intent intent = this.getIntent();
            if (intent == null) {
                // Intent取得失敗
                Logger.tree.error("MovieFullScreenActivity", "onCreate intent is null error");
                // 終了
                finish();
                return;
            }
            mUrl = intent.getStringExtra("extra_movie_url");

        } else {
            // 復帰
            mUrl = savedInstanceState.getString("mUrl");

            // This lookup works because the replace below uses the class name as the tag.
            movieFragment = (MovieFragment) fragmentManager.findFragmentByTag(MovieFragment.class.getName());
        }

        overridePendingTransition(R.anim.slide_in_bottom, R.anim.none_fade);

        // After recreation the container may already hold the restored fragment. It is kept rather
        // than added a second time.
        if (fragmentManager.findFragmentById(R.id.wide_over_layer) instanceof MovieFragment) {
            // 既存表示のまま
            Logger.tree.debug("MovieFragment re use : " + movieFragment);

        } else {
            // 既存fragment削除
            if (movieFragment != null) {
                Logger.tree.error("MovieFragment delete : " + movieFragment);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(movieFragment);
                transaction.commit();
            }

            // Fragment
            MovieFragment fragment = new MovieFragment();
            Bundle args = new Bundle();
            args.putString("load_url", mUrl);
            args.putBoolean("is_modal", true);
            fragment.setArguments(args);
            movieFragment = fragment;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.wide_over_layer, movieFragment, movieFragment.getClass().getName());
            // The transaction is put on the back stack, but onBackPressed finishes the whole
            // activity instead of popping it.
            transaction.addToBackStack(null);

            transaction.commit();
            Logger.tree.debug("MovieFragment start : " + movieFragment);
        }
    }

    @Override
    public void onDestroy() {
        Logger.tree.debug("onDestroy");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Logger.tree.debug("onPause");
        super.onPause();
        if (this.isFinishing()) {
            // The exit animation is set only while finishing, so a pause caused by another screen
            // keeps the default transition.
            overridePendingTransition(R.anim.none_fade, R.anim.slide_out_bottom);
        }
    }

    @Override
    public void onResume() {
        Logger.tree.debug("onResume");
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.tree.debug("onSaveInstanceState");
        super.onSaveInstanceState(outState);
        // 復帰データ
        outState.putString("mUrl", mUrl);
    }

    @Override
    public void onStop() {
        Logger.tree.debug("onStop");
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity directly, and onPause then applies the slide-out animation.
        this.finish();
    }
}
