/*
 * Handles a tap on a sticker thumbnail in StickerAndTextActivity. After resetting the bottom bar
 * it builds a StickerView from the sticker_N drawable and adds it, centered, to the shared image
 * layout and the owner's stickerViews list. It then hands edit mode to the new sticker and empties
 * and hides the sticker panel.
 */
package com.dalladex.birdphotoeditor;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import app.editor.StickerAndTextListener;
import sticker.StickerView;

public final class StickerThumbClickListener implements View.OnClickListener {
   public final StickerAndTextActivity.StickerAdapter holder;
   public final int index;

   public StickerThumbClickListener(StickerAndTextActivity.StickerAdapter holder, int index) {
      this.holder = holder;
      this.index = index;
   }

   @Override
   public void onClick(View view) {
      this.holder.owner.resetBottomBar();
      // index 4 becomes sticker 5, stored in selectedItem before the name is built from it.
      int stickerNumber = this.index + 1;
      StickerView stickerView = new StickerView(this.holder.owner.getApplicationContext());
      this.holder.owner.selectedItem = stickerNumber;
      String resourceName = "sticker_" + this.holder.owner.selectedItem;
      int resourceId = this.holder.owner.activityRef.getResources().getIdentifier(resourceName, "drawable", this.holder.owner.activityRef.getPackageName());
      BitmapDrawable drawable = (BitmapDrawable) this.holder.owner.getResources().getDrawable(resourceId);
      stickerView.setBitmap(drawable.getBitmap());
      stickerView.setOperationListener(new StickerAndTextListener(this.holder.owner, stickerView));
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      params.addRule(RelativeLayout.CENTER_IN_PARENT);
      // sImageLayout is static, so the sticker goes into whichever layout was last assigned to it,
      // not one owned by this adapter.
      StickerAndTextActivity.sImageLayout.addView(stickerView, params);
      this.holder.owner.stickerViews.add(stickerView);
      // Clears edit mode on the previous sticker, if any, so only the new one is in edit mode.
      if (this.holder.owner.activeSticker != null) {
         this.holder.owner.activeSticker.setInEdit(false);
      }

      this.holder.owner.activeSticker = stickerView;
      this.holder.owner.activeSticker.setInEdit(true);
      this.holder.owner.stickerRecycler.removeAllViews();
      this.holder.owner.stickerPanel.setVisibility(View.INVISIBLE);
   }
}
