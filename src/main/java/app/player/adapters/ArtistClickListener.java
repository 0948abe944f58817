/*
 * Opens MusicPlayer for a tapped artist, putting the artist's name in the "Media" extra and
 * starting the activity from the adapter's Context.
 */
package app.player.adapters;

import android.content.Intent;
import android.view.View;

import app.media.model.Artist;

import com.lanvator.player.activities.MusicPlayer;

public class ArtistClickListener implements View.OnClickListener {
    public final ArtistAdapter adapter;
    public final Artist artist;

    public ArtistClickListener(ArtistAdapter adapter, Artist artist) {
        this.adapter = adapter;
        this.artist = artist;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MusicPlayer.class);
        intent.putExtra("Media", artist.name);
        adapter.context.startActivity(intent);
    }
}
