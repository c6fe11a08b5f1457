/*
 * Loads the picture named by the intent into share_image and offers it to other apps through a
 * share chooser. It also requests a native ad that replaces the share card's contents once the ad
 * loads. A rating dialog appears while the stored first-time value differs from firstTimeKey.
 */
package com.dalladex.birdphotoeditor;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.editor.DialogCancelClickListener;
import app.editor.NoOpCancelListener;
import app.editor.RateDialogClickListener;
import app.editor.ShareActivityCallback;

/**
 * Shows the saved picture ("imageToShare-uri", a Uri string), shares it, asks once for a rating
 * and keeps a native ad in shareCard.
 */
public class ShareActivity extends AppCompatActivity {

    // Stored under "isFirstTime" once the user has gone to rate the app.
    public String firstTimeKey = "Yes";
    /**
     * Looked up before the ad request starts and cast to ViewGroup when an ad arrives, so
     * share_card must be a ViewGroup.
     */
    public View shareCard;
    public Uri imageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        imageUri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
        ((ImageView) findViewById(R.id.share_image)).setImageURI(imageUri);

        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                // Lets the app picked in the chooser read the uri, which it could not otherwise
                // open when the uri is a content uri.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share image"));
            }
        });

        shareCard = findViewById(R.id.share_card);
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.main_native_ad));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                // Unlike NativeAdLoadedListener, only the headline asset is registered and filled
                // here; setNativeAd follows so the ad is tied to that view.
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
                adView.setNativeAd(ad);
                ((ViewGroup) shareCard).removeAllViews();
                ((ViewGroup) shareCard).addView(adView);
            }
        });
        builder.withAdListener(new ShareActivityCallback(this));
        builder.build().loadAd(new AdRequest(new AdRequest.Builder()));

        // A missing key reads as an empty string, which never equals firstTimeKey, so a first
        // launch shows the dialog. It then shows on every onCreate until the preference holds that
        // same text.
        if (!firstTimeKey.equals(getSharedPreferences("FirstTime", MODE_PRIVATE).getString("isFirstTime", ""))) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_rate);
            dialog.findViewById(R.id.rate).setOnClickListener(new RateDialogClickListener(this, dialog));
            dialog.findViewById(R.id.later).setOnClickListener(new DialogCancelClickListener(dialog));
            dialog.setOnCancelListener(new NoOpCancelListener());
            dialog.show();
        }
    }
}
