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
      this.holder.owner.backgroundPrefix = "bg";
      // The name is "bg_" plus the 1-based position, so index 0 loads bg_1.
      int resourceId = this.holder.context.getApplicationContext().getResources().getIdentifier(this.holder.owner.backgroundPrefix + "_" + (this.index + 1), "drawable", this.holder.context.getApplicationContext().getPackageName());
      // A color filter of 0 (fully transparent) leaves the new background untinted.
      this.holder.owner.backgroundImage.setColorFilter(0);
      this.holder.owner.backgroundImage.setImageResource(resourceId);
      // Clearing the thumbnails and hiding the layout closes the picker after a choice.
      this.holder.owner.backgroundRecycler.removeAllViews();
      this.holder.owner.backgroundImagesLayout.setVisibility(View.INVISIBLE);
   }
}
