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

import b.b.b.a.a.d;
import b.b.b.a.a.e;
import b.b.b.a.a.g;

import com.lanvator.player.R;

/**
 * Albums tab. It inflates its layout, adds a banner, and starts an AlbumLoader thread that fills
 * albumList later.
 */
public class AlbumsFragment extends Fragment {
    public RecyclerView albumList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.albums_tab, container, false);
        // albumList must be assigned before the loader thread starts, because the loader posts to
        // it.
        albumList = (RecyclerView) view.findViewById(R.id.AlbumList);

        // Static Ad Declaration
        d adRequest = new d.a_2().a();

        // Static Ad Banner
        View ad = view.findViewById(R.id.AlbumAd);
        g adView = new g(view.getContext());
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Width in dp is pixels divided by density, truncated. For example, 1080 px at density
        // 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);
        e adSize = e.a(getActivity(), adWidth);
        adView.setAdSize(adSize);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        ((RelativeLayout) ad).addView(adView);
        adView.a(adRequest);


        // Albums Loader
        Context context=view.getContext();
        AlbumLoader albumLoader = new AlbumLoader(this, context);
        // A plain new thread, so onCreateView returns without waiting for the query.
        Thread albumThread = new Thread(albumLoader);
        albumThread.start();

        return view;
    }

}
