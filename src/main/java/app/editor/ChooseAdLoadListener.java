package app.editor;

import android.view.View;

import com.dalladex.birdphotoeditor.ChooseActivity;
import t3.c_2;
import t3.j_2;

/**
 * When the ad fails to load, the fallback view is shown in its place.
 */
public final class ChooseAdLoadListener extends c_2 {

    public final ChooseActivity activity;

    public ChooseAdLoadListener(ChooseActivity activity) {this.activity = activity;}

    @Override
    public void b(j_2 adError) {
        activity.frontScreenView.setVisibility(View.VISIBLE);
        System.out.println("@@@@@@@@@@@@@@@@@ failed admob main " + adError.message);
    }

}
