/*
 * Handles a tap on a background thumbnail in the ImageEditor frame list: it decodes the matching
 * bg_N drawable, scales it, shows it as the background image, tints the frames label and suit
 * button white, and empties and hides the image list.
 */
package com.dalladex.birdphotoeditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

public final class BackgroundThumbClickListener implements View.OnClickListener {
   public final ImageEditor.FrameAdapter holder;
   public final int index;

   public BackgroundThumbClickListener(ImageEditor.FrameAdapter holder, int index) {
      this.holder = holder;
      this.index = index;
   }

   @Override
   public void onClick(View v) {
      this.holder.imageEditor.filePath = "bg";
      // index is zero-based and drawables start at 1, so index 2 resolves bg_3.
      int resourceId = this.holder.context.getApplicationContext().getResources()
              .getIdentifier(this.holder.imageEditor.filePath + "_" + (this.index + 1),
                      "drawable", this.holder.context.getApplicationContext().getPackageName());
      Bitmap bitmap = BitmapFactory.decodeResource(this.holder.imageEditor.getResources(), resourceId);
      // Both bounds passed to scaleToFit are screenWidth, so the target box is a square as wide as
      // the screen.
      bitmap = this.holder.imageEditor.scaleToFit(bitmap, this.holder.imageEditor.screenWidth, this.holder.imageEditor.screenWidth);
      this.holder.imageEditor.backgroundImage.setImageBitmap(bitmap);
      this.holder.imageEditor.framesText.setTextColor(this.holder.imageEditor.getResources().getColor(R.color.white));
      this.holder.imageEditor.selectSuitButton.setColorFilter(this.holder.imageEditor.getResources().getColor(R.color.white));
      this.holder.imageEditor.frameRecycler.removeAllViews();
      this.holder.imageEditor.imagesLayout.setVisibility(View.INVISIBLE);
   }
}
