/*
 * Places a MoPub banner into a given container once the MoPub SDK reports that initialization has
 * finished, using the mopub_banner_id string resource and the HEIGHT_50 size.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.peltatia.free.mp3downloader.R;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubView;

public final class BannerAdLoader implements SdkInitializationListener {
    public final Activity activity;
    public final FrameLayout container;

    public BannerAdLoader(Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onInitializationFinished() {
        // Create the banner view object.
        final Activity activity = this.activity;
        final FrameLayout container = this.container;
        MoPubView moPubView = new MoPubView(activity);
        moPubView.setAdUnitId(activity.getString(R.string.mopub_banner_id));
        moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);


        // The view is added before loadAd so the ad lands in a view already in the layout; each
        // call adds one more banner to the container.
        container.addView(moPubView);
        // Load the banner ad.
        moPubView.loadAd();


        }
}
