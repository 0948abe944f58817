package app.player.adapters;

import android.content.Intent;
import android.view.View;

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
        if(adapter.interstitialAd.isLoaded()){
            adapter.interstitialAd.show();
        }
        else{
            Intent intent = new Intent(adapter.context, MusicPlayer.class);
            intent.putExtra("Position", adapter.position);
            adapter.context.startActivity(intent);
        }
    }
}
