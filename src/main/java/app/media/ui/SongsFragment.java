/*
 * Inflates the songs tab and fills its ad slot with an adaptive banner sized to the screen width.
 * It then starts a SongLoader on a new thread to fill songList. songList is assigned first because
 * the loader reads it when it posts its results.
 */
package app.media.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.lanvator.player.R;

public class SongsFragment extends Fragment {
    public RecyclerView songList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.songs_tab, container, false);
        this.songList = view.findViewById(R.id.SongsList);

        // Static Ad Declaration
        AdRequest adRequest = new AdRequest.Builder().build();

        // Static Ad Banner
        View ad = view.findViewById(R.id.SongAd);
        // The banner is built in code and added to the RelativeLayout slot found by SongAd, so
        // that slot must be a RelativeLayout or the cast fails.
        AdView adView = new AdView(view.getContext());
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // The width is converted from pixels to density-independent units, for example 1080 px at
        // density 3.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);
        // The ads library picks the banner height for this width in the current orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
        adView.setAdSize(adSize);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        ((RelativeLayout) ad).addView(adView);
        adView.loadAd(adRequest);

        // Songs Loader
        Context context=view.getContext();
        // The view's context is handed to the loader for the song query and for building the
        // adapter.
        SongLoader songLoader = new SongLoader(this, context);
        Thread songThread = new Thread(songLoader);
        songThread.start();

        return view;
    }

}
