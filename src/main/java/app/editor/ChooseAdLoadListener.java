/*
 * Ad listener for ChooseActivity that acts only on a failed load, making frontScreenView visible
 * and printing the error message; a successful load keeps AdListener's default behaviour.
 */
package app.editor;

import android.view.View;

import com.dalladex.birdphotoeditor.ChooseActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;

public final class ChooseAdLoadListener extends AdListener {

    public final ChooseActivity activity;

    public ChooseAdLoadListener(ChooseActivity activity) {this.activity = activity;}

    @Override
    public void onAdFailedToLoad(AdError adError) {
        activity.frontScreenView.setVisibility(View.VISIBLE);
        System.out.println("@@@@@@@@@@@@@@@@@ failed admob main " + adError.message);
    }

}
