package app.editor;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalladex.birdphotoeditor.ChooseActivity;
import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.StickerAndTextActivity;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.nx;

import h4.b_2;

/**
 * Puts a loaded native ad into the activity's fl_adplaceholder, filled from R.layout.ad_app_install.
 */
public final class NativeAdLoadedListener implements b_2.c_2 {
    public final Activity activity;

    public NativeAdLoadedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(nx ad) {
        if (activity.isDestroyed()) {
            ad.a();
            return;
        }
        // The previous ad is released before the new one takes its place.
        if (activity instanceof StickerAndTextActivity) {
            StickerAndTextActivity screen = (StickerAndTextActivity) activity;
            if (screen.adLoader != null) {
                screen.adLoader.a();
            }
            screen.adLoader = ad;
        } else if (activity instanceof ChooseActivity) {
            ChooseActivity screen = (ChooseActivity) activity;
            if (screen.adHolder != null) {
                screen.adHolder.a();
            }
            screen.adHolder = ad;
        }
        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
        if (frameLayout == null) {
            return;
        }
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_app_install, null);
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(ad.e());
        show(adView.getBodyView(), ad.c());
        show(adView.getCallToActionView(), ad.d());
        show(adView.getPriceView(), ad.g());
        show(adView.getStoreView(), ad.j());
        show(adView.getAdvertiserView(), ad.b());
        adView.getStarRatingView().setVisibility(ad.i() == null ? View.INVISIBLE : View.VISIBLE);
        if (ad.i() != null) {
            ((RatingBar) adView.getStarRatingView()).setRating(ad.i().floatValue());
        }
        adView.getIconView().setVisibility(ad.f() == null ? View.GONE : View.VISIBLE);
        if (ad.f() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.f().b);
        }

        adView.setNativeAd(ad);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }

    /** An asset that the ad leaves out is hidden; one that it has is shown with its text. */
    static void show(View view, String text) {
        view.setVisibility(text == null ? View.INVISIBLE : View.VISIBLE);
        if (text != null) {
            ((TextView) view).setText(text);
        }
    }
}
