/*
 * Posted by FlipClickListener to run 300 ms after a flip click, it sets the flip button and its
 * label back to the unselected colour, ending the short highlight that the click applied.
 */
package com.dalladex.birdphotoeditor;

public final class FlipResetRunnable implements Runnable {
    public final FlipClickListener clickListener;

    public FlipResetRunnable(FlipClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public final void run() {
        FlipClickListener listener = this.clickListener;

        // Set flip button color to unselected
        listener.imageEditor.flipButton.setColorFilter(
                listener.imageEditor.getResources().getColor(R.color.unsel_color));
        listener.imageEditor.flipText.setTextColor(
                listener.imageEditor.getResources().getColor(R.color.unsel_color));
    }
}
