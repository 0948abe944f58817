package app.player.adapters;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import com.lanvator.player.activities.MusicPlayer;

public class AdClosedPlayListener extends AdListener {
    public final SongAdapter adapter;

    public AdClosedPlayListener(SongAdapter adapter){
        this.adapter = adapter;
    }

    /**
     * Opens the player at adapter.position, the row that was tapped, just as the path without an
     * ad does.
     */
    @Override
    public void onAdClosed() {
        Intent intent = new Intent(adapter.context, MusicPlayer.class);
        intent.putExtra("Position", adapter.position);
        adapter.context.startActivity(intent);
    }
}
