// Stand-in for the ads SDK, which no registry here serves: a banner that is a plain View and shows
// no ad, as no ad server is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no ad to show it takes no room.
        setMeasuredDimension(0, 0);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Does nothing here, while the SDK's loadAd requests an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
