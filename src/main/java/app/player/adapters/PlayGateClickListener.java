package app.player.adapters;

import android.content.Intent;
import android.os.RemoteException;
import android.view.View;

import b.b.b.a.b.g.c;
import b.b.b.a.e.a.a9;

import com.lanvator.player.activities.MusicPlayer;

public class PlayGateClickListener implements View.OnClickListener {
    public final SongAdapter adapter;
    public final int position;

    public PlayGateClickListener(SongAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Opens the player at this row's position, which AdClosedPlayListener reads from
     * adapter.position once the interstitial closes.
     */
    @Override
    public void onClick(View v) {
        adapter.position = position;
        // Show the interstitial if it has finished loading, otherwise open the player directly.
        a9 delegate = adapter.interstitialAd.a_5;
        boolean loaded = false;
        try {
            // With no e, or after a RemoteException, loaded stays false and the player opens at
            // once.
            if(delegate.e != null){
                loaded = delegate.e.a0();
            }
        } catch (RemoteException e) {
            c.D("#008 Must be called on the main UI thread.", e);
        }
        if(loaded){
            adapter.interstitialAd.e();
        }
        else{
            Intent intent = new Intent(adapter.context, MusicPlayer.class);
            intent.putExtra("Position", adapter.position);
            adapter.context.startActivity(intent);
        }
    }
}
