/*
 * Runnable that loads songs through SongProvider on the thread that runs it, then posts to the UI
 * thread to give songList a vertical list layout and a SongAdapter. SongsFragment starts it on a
 * new Thread after assigning songList.
 */
package app.media.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.player.adapters.SongAdapter;
import app.media.data.SongProvider;
import app.media.model.Song;

import java.util.List;

public class SongLoader implements Runnable {
    public final Context context;
    public final SongsFragment fragment;

    public SongLoader(final SongsFragment fragment, final Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void run() {
        // The media store query blocks here, off the UI thread, and gives an empty list when the
        // cursor is null.
        final List<Song> songs = new SongProvider().loadSongs(this.context);

        // The RecyclerView is changed only inside the posted block, which runs on the UI thread.
        this.fragment.songList.post(new Runnable() {
            @Override
            public void run() {
                // false keeps the normal order instead of reversing it.
                fragment.songList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                SongAdapter adapter = new SongAdapter(songs, context);
                fragment.songList.setAdapter(adapter);
            }
        });
    }
}
