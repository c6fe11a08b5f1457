/*
 * Handles a tap on one background thumbnail: it loads the matching drawable into the owner's
 * secondary image view with any color filter cleared, then empties and hides the background panel.
 */
package com.dalladex.birdphotoeditor;

import android.annotation.SuppressLint;
import android.view.View;

public final class BackgroundItemClickListener implements View.OnClickListener {
   public final StickerAndTextActivity.BackgroundAdapter holder;
   public final int index;

   public BackgroundItemClickListener(StickerAndTextActivity.BackgroundAdapter holder, int index) {
      this.holder = holder;
      this.index = index;
   }

   @SuppressLint({"ResourceType"})
   @Override
   public void onClick(View view) {
      this.holder.owner.currentBgName = "bg";
      // Adapter positions start at 0 and drawables at 1, so index 0 loads bg_1 and index 4 loads
      // bg_5; getIdentifier returns 0 if no such drawable exists.
      int resourceId = this.holder.context.getApplicationContext().getResources().getIdentifier(this.holder.owner.currentBgName + "_" + (this.index + 1), "drawable", this.holder.context.getApplicationContext().getPackageName());
      this.holder.owner.secondaryImageView.setColorFilter(0);
      this.holder.owner.secondaryImageView.setImageResource(resourceId);
      this.holder.owner.bgRecycler.removeAllViews();
      this.holder.owner.bgPanel.setVisibility(View.INVISIBLE);
   }
}
