/*
 * Starts view animations: view Animations loaded from anim resources for the fades and slides, and
 * a property AnimatorSet for the entrance, each with the caller's listener attached so it learns
 * when the motion ends. Only slideUp stores its animation in the static field; the other methods
 * use locals that shadow it.
 */
package hgwr.android.app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import hgw.android.app.R;

public class AnimationHelper {

    /**
     * Holds the animation from the most recent slideUp call; each call overwrites it, and no other
     * method touches it.
     */
    public static Animation animation;

    public static void fadeIn(Context context, View view, Animation.AnimationListener listener) {

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in_animation_home);
        view.startAnimation(animation);

        animation.setAnimationListener(listener);

    }

    public static void playEntranceAnimation(Context context, View view, Animator.AnimatorListener listener) {

        view.setVisibility(View.VISIBLE);

        int statusBarHeight = AppUtils.statusBarHeight(context);
        // Starting offset is half the height below the status bar minus two bar heights, using
        // integer division; a 1920 px screen with a 72 px bar gives (1848 / 2) - 144 = 780.
        float yValue = ((context.getResources().getDisplayMetrics().heightPixels - statusBarHeight) / 2) - statusBarHeight * 2;
        view.setY(yValue);

        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        alphaAnimation.setDuration(1000);

        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(view, "translationY", yValue, 0f);
        yAnimator.setDuration(500);

        ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.5f);
        scaleXAnimation.setDuration(500);

        ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.5f);
        scaleYAnimation.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        // Alpha runs first for 1000 ms; the translation and both scales then run together for 500
        // ms, so the view fades in, then rises to its laid-out position while shrinking to half
        // size.
        animatorSet.play(alphaAnimation).before(yAnimator).before(scaleXAnimation).before(scaleYAnimation);
        animatorSet.addListener(listener);
        animatorSet.start();

    }

    public static void slideUpAndFadeOut(Context context, View view, Animation.AnimationListener listener) {

        Animation animation =
                AnimationUtils.loadAnimation(context, R.anim.slide_up_and_fade_out_animation);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);

    }

    public static void slideUp(Context context, View view) {

        animation = AnimationUtils.loadAnimation(context, R.anim.slide_up_animation);
        view.startAnimation(animation);

    }

    public static void slideUpNavHome(Context context, View view, Animation.AnimationListener listener) {
        view.setVisibility(View.VISIBLE);
        Animation animation =
                AnimationUtils.loadAnimation(context, R.anim.slide_up_nav_home_animation);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }
}
