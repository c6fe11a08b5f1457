/*
 * Receives each native ad the loader delivers and stores it on the host screen when that screen is
 * a StickerAndTextActivity or ChooseActivity. It then binds the ad's assets to a freshly inflated
 * ad view and swaps that view into the placeholder. Any other Activity still gets the ad shown but
 * keeps no reference to it.
 */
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
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Puts a loaded native ad into the activity's fl_adplaceholder, filled from R.layout.ad_app_install.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    /**
     * Both the owner of the ad and the source of the views; its layout must contain
     * fl_adplaceholder for the ad to appear.
     */
    public final Activity activity;

    public NativeAdLoadedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // A screen that is already destroyed can never show the ad, so the ad is released at once
        // and never stored.
        if (activity.isDestroyed()) {
            ad.destroy();
            return;
        }
        // The previous ad is released before the new one takes its place.
        if (activity instanceof StickerAndTextActivity) {
            StickerAndTextActivity screen = (StickerAndTextActivity) activity;
            if (screen.nativeAd != null) {
                screen.nativeAd.destroy();
            }
            screen.nativeAd = ad;
        } else if (activity instanceof ChooseActivity) {
            ChooseActivity screen = (ChooseActivity) activity;
            if (screen.nativeAd != null) {
                screen.nativeAd.destroy();
            }
            screen.nativeAd = ad;
        }
        // On a null placeholder the method returns after the store above. For the two known screen
        // types the ad stays referenced and is destroyed when the next one arrives.
        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
        if (frameLayout == null) {
            return;
        }
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_app_install, null);
        // Each asset view is registered with the ad view before it is filled, since setNativeAd at
        // the end ties clicks and impressions to the views registered at that point.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        show(adView.getBodyView(), ad.getBody());
        show(adView.getCallToActionView(), ad.getCallToAction());
        show(adView.getPriceView(), ad.getPrice());
        show(adView.getStoreView(), ad.getStore());
        show(adView.getAdvertiserView(), ad.getAdvertiser());
        // A missing rating keeps its space with INVISIBLE, whereas a missing icon below uses GONE
        // and gives its space up.
        adView.getStarRatingView().setVisibility(ad.getStarRating() == null ? View.INVISIBLE : View.VISIBLE);
        if (ad.getStarRating() != null) {
            ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
        }
        adView.getIconView().setVisibility(ad.getIcon() == null ? View.GONE : View.VISIBLE);
        if (ad.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
        }

        adView.setNativeAd(ad);
        // Removing first means a repeat delivery replaces the old ad view rather than stacking a
        // second one.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }

    /** An asset that the ad leaves out is hidden; one that it has is shown with its text. */
    static void show(View view, String text) {
        // INVISIBLE rather than GONE keeps the layout's shape when an asset is absent; the cast
        // requires every view passed here to be a TextView.
        view.setVisibility(text == null ? View.INVISIBLE : View.VISIBLE);
        if (text != null) {
            ((TextView) view).setText(text);
        }
    }
}
