/*
 * Base RecyclerView adapter for a movie list that owns the item list, per-row video entries and
 * one static SplashVideoPlayer shared by every instance. The fragment's scroll listener writes the
 * visible-range counters, and its auto-play settings write autoPlay and autoPlayEnabled; play
 * starts video on a cached PlayerEntry only when both are true. getItemCount reports zero while
 * animeState is INVISIBLE, and animateItem slides the first rows up from below the screen during
 * the VISIBLE_FIRST_ANIME pass. Helpers format dates, pick placeholders and load thumbnails
 * through WrapGlide for subclass binding code.
 */
package app.home;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.superbeaver.sp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.jalmevel.emtgapp.utils.ImageLoadTarget;
import jp.co.jalmevel.emtgapp.utils.WrapGlide;

import app.view.AnimationMode;
import app.listener.MenuItemCallback;

import app.player.SplashVideoPlayer;

public class MovieListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //////////////////////////////////////////////////////////////////////////////////////
    // items processor

    public class GridSize {
        /**
         * Cell size carried by each ItemViewHolder.
         */
        public final int width;
        public final int height;

        public GridSize(int width, int height) {
            this.width  = width;
            this.height = height;
        }

    }

    /**
     * Holder that keeps the GridSize of its cell.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final GridSize gridSize;

        public ItemViewHolder(View itemView, GridSize gridSize) {
            super(itemView);
            this.gridSize = gridSize;
        }
    }
    // items processor
    //////////////////////////////////////////////////////////////////////////////////////

    public MenuItemCallback listener = null;

    /**
     * Entry last chosen by play; play returns early when handed the same entry again.
     */
    public PlayerEntry currentItem = null;

    public Context        context  = null;
    public LayoutInflater inflater = null;

    /**
     * Held with a wildcard type; getItem casts each element back to BaseListItem.
     */
    public ArrayList<? super BaseListItem> items = new ArrayList<>();

    public AnimationMode animeState = AnimationMode.INVISIBLE;

    /**
     * columns divides the parent width in onCreateViewHolder; itemWidth stays 0 until the first
     * holder is created and is then computed once.
     */
    public int columns       = 0;
    public int itemWidth     = 0;
    /**
     * Written by the fragment's scroll listener; -1 until the first scroll.
     */
    public int firstVisible  = -1;
    public int visibleCount  = -1;
    public int totalCount    = -1;

    /**
     * Highest position whose entrance animation finished; -1 lets every position animate again
     * after reset or setItems.
     */
    public int lastAnimatedPosition = -1;
    /**
     * enterDuration comes from resources; screenHeight is the starting offset for slide-in.
     */
    public int enterDuration        = 0;

    public int screenHeight = 0;

    /**
     * Reflects the preference and network check; autoPlay reflects whether the hosting page is
     * active, and play needs both true.
     */
    public boolean autoPlayEnabled = true;

    /**
     * Position last passed to play, even when video did not start; -1 when none.
     */
    public int playingPosition = -1;

    public boolean autoPlay = false;

    public TextAppearanceSpan dateSpan = null;

    /**
     * Raw map from Integer position to PlayerEntry; being concurrent, it lets releasePlayers
     * remove keys while iterating its key set.
     */
    public ConcurrentHashMap playerMap = new ConcurrentHashMap<>();



    //////////////////////////////////////////////////////////////////////////////////////
    // item view holder
    
    // movie view data
    public final class PlayerEntry {
        /**
         * Player view, video URL and list position of one row's video.
         */
        public StyledPlayerView view = null;
        public String url = null;
        public int position = -1;

        public PlayerEntry(StyledPlayerView view, String url, int position) {
            this.view     = view;
            this.url      = url;
            this.position = position;
        }
    }
    // end item view holder
    //////////////////////////////////////////////////////////////////////////////////////


    /**
     * アイテム表示非表示アニメーション
     */
    public final class EaseOutInterpolator implements Interpolator {
        @Override
        public final float getInterpolation(final float input) {
            // At input 0 it gives (1+1)·sin 0° = 0 and at 1 it gives (0+1)·sin 90° = 1; at 0.5 it
            // gives 1.25·sin 45° ≈ 0.88, so motion starts fast and slows near the end.
            return (float) (((1f - input) * (1f - input) + 1f) * Math.sin(Math.toRadians(90f * input)));
        }
    }

    public final void reset() {
        // Clears items and resets play and animation positions without calling any notify method.
        playingPosition     = -1;
        lastAnimatedPosition = -1;
        items.clear();
    }

    /**
     * 動画再生挙動
     */
    public static SplashVideoPlayer player = null;

    ///////////////////////////////////////////////////////////////////////////////////
    // item contents accessor, adjustments, attribute defaults
    public final BaseListItem getItem(int position) {
        // Positions past the end return null instead of throwing.
        if (items.isEmpty() || position >= items.size()) {
            return null;
        }
        return (BaseListItem)items.get(position);
    }

    public final int getSize() {
        return items.size();
    }

    public int getPreloadCount() {
        // animateItem compares with >=, so positions 0 to 3 get the entrance animation by default.
        return 3;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();

        context = null;
        inflater = null;
    }

    public final PlayerEntry getPlayer(int position) {
        // The int is boxed to Integer, matching the keys cachePlayer stores.
        return (PlayerEntry)playerMap.get(position);
    }

    @Override
    public int getItemCount() {
        // Hides every row while animeState is INVISIBLE, its initial value.
        if (this.animeState == AnimationMode.INVISIBLE) return 0;
        return getSize();
    }

    //////////////////////////////////////////////////////////////////////////////////////
    // items processor
    public void setItems(ArrayList<? super BaseListItem> newItems) {
        // Replaces the whole list and re-arms the entrance animation for every position.
        this.lastAnimatedPosition = -1;
        items.clear();
        items.addAll((ArrayList) newItems);
        notifyDataSetChanged();
    }

    public void addItems(ArrayList<? super BaseListItem> newItems) {
        if (newItems.isEmpty()) return;
        int lastIndex = this.items.size();
        int adds      = newItems.size();
        this.items.addAll((ArrayList) newItems);
        // With 20 rows and 10 added, positions 20 to 29 are reported as inserted and existing rows
        // stay; an empty list gets a full refresh.
        if (lastIndex > 0) {
            notifyItemRangeInserted(lastIndex, adds);
        } else {
            notifyDataSetChanged();
        }
    }

    // items processor
    //////////////////////////////////////////////////////////////////////////////////////

    @Override
    public int getItemViewType(int position) {
        // Every position uses view type 0.
        return getSize()  > 0 ? 0 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder hold, int position) {

    }

    public void onPlayerStarted(PlayerEntry item) {

    }

    public final void notifyItemClick(int position) {
        MenuItemCallback callback = listener;
        if (callback != null) {
            callback.onItemSelect(position);
        }
    }

    public final void playAt(int position) {
        PlayerEntry player = getPlayer(position);
        play(player);
    }

    public final void play(PlayerEntry player) {
        if (player != null){
            // playingPosition is updated even when the entry is current or auto-play is off, so
            // updateAutoPlay can rebind it later.
            playingPosition = player.position;
            // すでに再生済みの場合は何もしない
            if(currentItem != null && currentItem.equals(player)) return;
            currentItem = player;
            // Reuses the shared player or creates one, then calls the onPlayerStarted hook.
            if (autoPlayEnabled && autoPlay) {
                if (this.player != null) {
                    this.player.play(context, player.view, player.url, true, true);
                } else {
                    this.player = new SplashVideoPlayer();
                    this.player.play(context, player.view, player.url, true, true);
                }
                onPlayerStarted(player);
            }
        }
    }

    public final PlayerEntry createPlayer(StyledPlayerView view, String url, int position) {
        // Makes the view visible, hides its playback controls and turns off click sounds; the
        // returned entry is not cached until cachePlayer is called.
        view.setVisibility(View.VISIBLE);
        view.setUseController(false);
        view.hideController();
        view.setResizeMode(3);
        view.setSoundEffectsEnabled(false);
        return new PlayerEntry(view, url, position);
    }

    public final void releasePlayers() {
        // Every cached entry is dropped from the map by position; the views themselves are left as
        // they are.
        if (this.playerMap.isEmpty() && currentItem == null) return;
        for (Object keyValue : this.playerMap.keySet()) {
            removePlayer((Integer)keyValue);
        }
        // The shared player is released only when at least one entry was cached or this adapter
        // started playback.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public final void removePlayer(final int position) {
        playerMap.remove(position);
    }

    public final void cachePlayer(final PlayerEntry playerEntry) {
        // Both branches end with the new entry stored under its position, replacing any old one.
        PlayerEntry oldValue = getPlayer(playerEntry.position);
        // プレイヤーが未登録の場合追加
        if (oldValue == null) {
            playerMap.put(playerEntry.position, playerEntry);
        } else {
            removePlayer(playerEntry.position);
            playerMap.put(playerEntry.position, playerEntry);
        }
    }
    ///////////////////////////////////////////////////////////////////////////////////


    /*
     * コンストラクタ
     *
     */


    public MovieListAdapter(Context context, LayoutInflater inflater) {
        this.context  = context;
        this.inflater = inflater;

        // アニメーション時間を取得
        final Resources res = context.getResources();
        enterDuration = res.getInteger(R.integer.run_enter_animation_set_duration);
        screenHeight  = res.getDisplayMetrics().heightPixels;
    }

    @Nullable
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The column width is computed once, and the leftover pixels become padding: 1000 px over
        // 3 columns gives 333 px with rest 1, so 0 px is added left and 1 px right.
        if (itemWidth <= 0) {
            itemWidth = parent.getMeasuredWidth() / columns;
            // 端数処理の場合
            final int rest = parent.getMeasuredWidth() % columns;
            if (rest > 0) {
                int harf = rest / 2;
                int left  = harf;
                int right = harf + (rest % 2);
                parent.setPadding(
                        parent.getPaddingLeft()  + left,
                        parent.getPaddingTop(),
                        parent.getPaddingRight() + right,
                        parent.getPaddingBottom()
                );
            }
        }
        
        return null;
    }

    public final void animateItem(View v, int s, int p) {
        // Runs only during the first-animation pass and for positions not yet animated; the first
        // position beyond getPreloadCount switches to VISIBLE_NO_ANIME and ends the pass.
        if (this.animeState == AnimationMode.VISIBLE_FIRST_ANIME && p > lastAnimatedPosition) {
            if (getPreloadCount() >= p) {
                // ビューをゆっくりだす
                v.setTranslationY(screenHeight);
                ViewPropertyAnimator anime = v.animate().translationY(0).setInterpolator(new EaseOutInterpolator()).setDuration(enterDuration).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Records the furthest finished position so rebinding it does not animate
                        // again.
                        if (lastAnimatedPosition < p) lastAnimatedPosition = p;
                        v.setTranslationY(0);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                // s acts only as a stagger switch: 0 starts at once, a positive value delays by
                // 100 ms per position, so position 3 waits 300 ms, and a negative value sets no
                // delay.
                if (s == 0) {
                    anime.setStartDelay(0);
                } else if (s > 0) {
                    anime.setStartDelay(100*p);
                }
                getPreloadCount();
                getPreloadCount();
            } else {
                this.animeState = AnimationMode.VISIBLE_NO_ANIME;
            }
        }
    }

    public final String formatDate(TextView label, String datetime) {
        String publishDate = "";
        // Empty or null input is set on the label as is and an empty string is returned.
        if (TextUtils.isEmpty(datetime)) {
            label.setText(datetime);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Dashes become slashes before parsing with yyyy/MM/dd hh:mm:ss, and the date is shown
            // as yyyy.MM.dd; text that fails to parse is shown unchanged, and the shown text is
            // returned.
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss", Locale.ENGLISH);
            try {
                Date dt = fmt.parse(datetime.replace("-", "/"));
                fmt.applyPattern("yyyy.MM.dd");
                builder.append(fmt.format(dt).toUpperCase());
            } catch (ParseException e) {
                builder.clear();
                builder.append(datetime);
            }
            label.setText(builder);
            publishDate = builder.toString();
        }
        return publishDate;
    }

    public final void setPlaceholder(ViewGroup root, ImageView target, int placeholder) {
        // Placeholder 0 means choose by shape: a non-square root gets the rectangle image and a
        // square one the square image; a root not yet laid out, 0 by 0, counts as square.
        if (placeholder == 0) {
            if (root.getHeight() != root.getWidth()) {
                placeholder = R.drawable.empty_dummy_thumbnail_image_rectangle;
            } else {
                placeholder = R.drawable.empty_dummy_thumbnail_image_square;
            }
        }
        target.setImageResource(placeholder);
    }

    public final void loadImage(final ImageView target, final String url, int previewId) {
        if (previewId == 0) {
            target.getWidth();
            target.getHeight();
        }
        // Requests the image with a seven-day cache signature and fit-center scaling, with a
        // listener wrapping a HomeImageLoader.Request for this url and target.
        WrapGlide wrapGlide = new WrapGlide(context);
        wrapGlide.load(url, null);
        WrapGlide.ImageLoadInfo loadInfo = new HomeImageLoader.Request(url, target);
        wrapGlide.requestBuilder.addListener(new ImageLoadTarget(loadInfo));
        wrapGlide.setCacheSignature(WrapGlide.CacheDuration.DAY_7);
        wrapGlide.requestBuilder.fitCenter();
        wrapGlide.into(target);
    }
}
