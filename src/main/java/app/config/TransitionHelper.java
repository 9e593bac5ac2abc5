/*
 * Stores a fragment's custom animation id in its arguments and later plays that animation on the
 * fragment's view for the system short animation time. setAnimationId must run first, because
 * playAnimation does nothing without the stored key.
 */
package app.config;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

public final class TransitionHelper {
    public final long duration;

    public TransitionHelper(Context context) {
        Resources res = context.getResources();
        this.duration = res.getInteger(android.R.integer.config_shortAnimTime);
    }

    public final int setAnimationId(Fragment fragment, int animationId) {
        Bundle args;
        // An id of 0, or a fragment without arguments, stores nothing; the id is returned either
        // way.
        if (animationId == 0 || (args = fragment.getArguments()) == null) {
            return animationId;
        }
        args.putInt("custom_fragment_transition_anime_id", animationId);
        return animationId;
    }

    public final void playAnimation(Context context, Fragment fragment) {
        if (context == null || fragment == null) return;
        View view = fragment.getView();
        // Only a view that exists and is visible gets animated.
        if (view == null
                || fragment.getView().getVisibility() != View.VISIBLE) return;

        Bundle args = fragment.getArguments();
        if (args == null
                || !args.containsKey("custom_fragment_transition_anime_id")) return;

        Animation anim = AnimationUtils.loadAnimation(
                context.getApplicationContext(),
                args.getInt("custom_fragment_transition_anime_id"));
        // The animation resource's own duration is replaced by config_shortAnimTime.
        anim.setDuration(duration);
        view.startAnimation(anim);
    }
}
