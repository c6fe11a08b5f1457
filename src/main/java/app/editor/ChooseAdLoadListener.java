package app.editor;

import android.view.View;

import com.dalladex.birdphotoeditor.ChooseActivity;
import ads.AdError;
import ads.AdListener;

/**
 * When the ad fails to load, the fallback view is shown in its place.
 */
public final class ChooseAdLoadListener extends AdListener {

    public final ChooseActivity activity;

    public ChooseAdLoadListener(ChooseActivity activity) {this.activity = activity;}

    @Override
    public void onAdFailedToLoad(AdError adError) {
        activity.adFallbackView.setVisibility(View.VISIBLE);
        System.out.println("@@@@@@@@@@@@@@@@@ failed admob main " + adError.message);
    }

}
