package com.dalladex.birdphotoeditor;

import android.os.Handler;
import android.view.View;

/**
 * Toggles a horizontal mirror of the edited image. unmirrored is true while the image is not mirrored,
 * which is the starting state.
 */
public final class FlipClickListener implements View.OnClickListener {
    public final ImageEditor imageEditor;

    public FlipClickListener(ImageEditor editor) {
        this.imageEditor = editor;
    }

    @Override
    public void onClick(View v) {
        this.imageEditor.imagesLayout.setVisibility(View.INVISIBLE);

        // Reset selection highlight
        this.imageEditor.selectSuitButton.setColorFilter(
                this.imageEditor.getResources().getColor(R.color.unsel_color));
        this.imageEditor.framesText.setTextColor(
                this.imageEditor.getResources().getColor(R.color.unsel_color));

        // Highlight flip button
        this.imageEditor.flipButton.setColorFilter(
                this.imageEditor.getResources().getColor(R.color.sel_color));
        this.imageEditor.flipText.setTextColor(
                this.imageEditor.getResources().getColor(R.color.sel_color));

        // Reset highlight after delay
        new Handler().postDelayed(new FlipResetRunnable(this), 300);

        // No image set — nothing to flip
        if (this.imageEditor.mainImage.getDrawable() == null) {
            return;
        }

        // Toggle flip state and apply
        if (this.imageEditor.unmirrored) {
            this.imageEditor.unmirrored = false;
            this.imageEditor.refreshDisplayBitmap();
            this.imageEditor.originalBitmap = ImageEditor.flipHorizontally(
                    this.imageEditor.baseBitmap);
            this.imageEditor.mainImage.setImageBitmap(
                    ImageEditor.flipHorizontally(this.imageEditor.displayBitmap));
            this.imageEditor.flipButton.setImageResource(R.drawable.flip_2_n);
        } else {
            this.imageEditor.unmirrored = true;
            this.imageEditor.refreshDisplayBitmap();
            this.imageEditor.originalBitmap = this.imageEditor.baseBitmap;
            this.imageEditor.mainImage.setImageBitmap(this.imageEditor.displayBitmap);
            this.imageEditor.flipButton.setImageResource(R.drawable.flip_1_n);
        }
        System.out.println("######## flip " + this.imageEditor.unmirrored);
    }
}
