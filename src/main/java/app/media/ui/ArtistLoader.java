/*
 * Runnable that queries the media store artist table, sorted by artist name, on the thread that
 * runs it. It builds one Artist per row with its track and album counts and then posts to the
 * fragment's RecyclerView to install a three-column grid and an ArtistAdapter. ArtistsFragment
 * starts it on a new Thread after assigning artistList, because run reads fragment.artistList when
 * it posts.
 */
package app.media.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.GridLayoutManager;

import app.player.adapters.ArtistAdapter;
import app.media.model.Artist;

import java.util.ArrayList;
import java.util.List;

public class ArtistLoader implements Runnable {
    public final Context context;
    public final ArtistsFragment fragment;

    public ArtistLoader(final ArtistsFragment fragment, final Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void run() {
        // Declared final so the posted Runnable can capture the finished list.
        final List<Artist> artists = new ArrayList<>();

        String[] projection = {
                MediaStore.Audio.Artists._ID,
                MediaStore.Audio.Artists.ARTIST,
                MediaStore.Audio.Artists.NUMBER_OF_TRACKS,
                MediaStore.Audio.Artists.NUMBER_OF_ALBUMS
        };

        ContentResolver cr = context.getContentResolver();
        // When the cursor is null, no rows are added, and an empty grid is still posted.
        Cursor cursor = cr.query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, projection, null, null, "artist ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                final Artist artist = new Artist();
                cursor.getString(0);
                String name = cursor.getString(1);
                // Column 2 is NUMBER_OF_TRACKS and column 3 is NUMBER_OF_ALBUMS, matching the
                // order of the projection.
                String trackCount = cursor.getString(2);
                String albumCount = cursor.getString(3);

                artist.name = name;
                artist.trackCount = trackCount;
                artist.albumCount = albumCount;
                artists.add(artist);
            }
            cursor.close();
        }

        // The view changes are queued onto the UI thread with View.post, while the query stays on
        // the loader thread.
        fragment.artistList.post(new Runnable() {
            @Override
            public void run() {
                fragment.artistList.setLayoutManager(new GridLayoutManager(context, 3));
                ArtistAdapter adapter = new ArtistAdapter(artists, context);
                fragment.artistList.setAdapter(adapter);
            }
        });
    }

}
