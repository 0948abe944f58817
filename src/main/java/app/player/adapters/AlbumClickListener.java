/*
 * Opens MusicPlayer for a tapped album. The album's title goes in the "Media" extra, and the
 * adapter's Context starts the activity.
 */
package app.player.adapters;

import android.content.Intent;
import android.view.View;

import app.media.model.Album;

import com.lanvator.player.activities.MusicPlayer;

public class AlbumClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final Album album;

    public AlbumClickListener(AlbumAdapter adapter, Album album){
        this.adapter = adapter;
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MusicPlayer.class);
        intent.putExtra("Media", album.title);
        adapter.context.startActivity(intent);
    }
}
