/*
 * Builds the background picker on the activity: it finds the panel and its RecyclerView, stores
 * them and a new BackgroundAdapter in the activity's fields, and shows the list as a two-column
 * grid.
 */
package com.dalladex.birdphotoeditor;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class BackgroundListSetupTask implements Runnable {
    public final StickerAndTextActivity activity;

    public BackgroundListSetupTask(StickerAndTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.bgPanel = (RelativeLayout) this.activity.findViewById(R.id.scrollViewImagesBg);
        this.activity.bgRecycler = (RecyclerView) this.activity.findViewById(R.id.recyclerview_bg);
        // Qualified creation ties the new inner-class adapter to this activity instance.
        this.activity.bgAdapter = this.activity.new BackgroundAdapter(activity);

        Context context = this.activity.getApplicationContext();
        GridLayoutManager layoutManager;
        // With two columns, item i sits in row i / 2, column i % 2.
        layoutManager = new GridLayoutManager(context, 2);
        this.activity.bgRecycler.setLayoutManager(layoutManager);
        this.activity.bgRecycler.setAdapter(this.activity.bgAdapter);
        this.activity.stickerAdapter.notifyDataSetChanged();
    }
}
