/*
 * Handles a tap on a sticker thumbnail in StickerTextActivity. After hiding the edit controls it
 * builds a StickerView from the sticker_N drawable and adds it to rootLayout and the owner's
 * stickerViews list. It then moves edit mode from the previously active sticker to the new one and
 * empties and hides the sticker list.
 */
package com.dalladex.birdphotoeditor;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import app.editor.StickerListener;
import sticker.StickerView;

public final class StickerTextThumbClickListener implements View.OnClickListener {
   public final StickerTextActivity.StickerAdapter holder;
   public final int index;

   public StickerTextThumbClickListener(StickerTextActivity.StickerAdapter holder, int index) {
      this.holder = holder;
      this.index = index;
   }

   @Override
   public void onClick(View view) {
      this.holder.owner.hideEditControls();
      // Zero-based position to one-based name: index 0 loads sticker_1.
      int stickerNumber = this.index + 1;
      StickerView stickerView = new StickerView(this.holder.owner.getApplicationContext());
      this.holder.owner.selectedItem = stickerNumber;
      String resourceName = "sticker_" + this.holder.owner.selectedItem;
      int resourceId = this.holder.owner.activity.getResources().getIdentifier(resourceName, "drawable", this.holder.owner.activity.getPackageName());
      // The cast requires a bitmap drawable; any other drawable type for that name throws
      // ClassCastException.
      BitmapDrawable drawable = (BitmapDrawable) this.holder.owner.getResources().getDrawable(resourceId);
      stickerView.setBitmap(drawable.getBitmap());
      stickerView.setOperationListener(new StickerListener(this.holder.owner, stickerView));
      // The sticker fills rootLayout and is centered.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      params.addRule(RelativeLayout.CENTER_IN_PARENT);
      this.holder.owner.rootLayout.addView(stickerView, params);
      this.holder.owner.stickerViews.add(stickerView);

      // Only the newest sticker stays in edit mode; on the first tap there is no earlier sticker
      // to clear.
      if (this.holder.owner.activeSticker != null) {
         this.holder.owner.activeSticker.setInEdit(false);
      }

      this.holder.owner.activeSticker = stickerView;
      this.holder.owner.activeSticker.setInEdit(true);
      this.holder.owner.stickerRecycler.removeAllViews();
      this.holder.owner.stickerScroll.setVisibility(View.INVISIBLE);
   }
}
