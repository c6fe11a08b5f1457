package com.dalladex.birdphotoeditor;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Updates the progress of a Lottie animation view
 */
public final class LottieProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final LottieAnimationView lottieView;

    /**
     * Constructor for listener
     *
     * @param lottieView Lottie animation view to update
     */
    public LottieProgressListener(LottieAnimationView lottieView) {
        this.lottieView = lottieView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator runs from 0 to 1, which matches Lottie's progress range directly.
        float progress = (Float) valueAnimator.getAnimatedValue();
        // Seeks the animation frame from the animator value instead of letting Lottie play on its
        // own.
        lottieView.setProgress(progress);
    }

}
