/*
 * Shows the activity's stickerAdapter in its sticker RecyclerView as a three-column grid, so item
 * i sits in row i / 3; stickerRecycler must already be set on the activity.
 */
package com.dalladex.birdphotoeditor;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class StickerListSetupTask implements Runnable {
   public final StickerAndTextActivity activity;

   public StickerListSetupTask(StickerAndTextActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      Context context = this.activity.getApplicationContext();
      GridLayoutManager layoutManager;
      layoutManager = new GridLayoutManager(context, 3);
      this.activity.stickerRecycler.setLayoutManager(layoutManager);
      this.activity.stickerRecycler.setAdapter(this.activity.stickerAdapter);
   }
}
