/*
 * Runnable that queries the media store album table, sorted by album name, on the thread that runs
 * it. It builds one Album per row and then posts back to the fragment's RecyclerView to install a
 * three-column grid and an AlbumAdapter. AlbumsFragment starts it on a new Thread from
 * onCreateView, after albumList is assigned, because run reads fragment.albumList when it posts.
 */
package app.media.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.GridLayoutManager;

import app.player.adapters.AlbumAdapter;
import app.media.model.Album;

import java.util.ArrayList;
import java.util.List;

public class AlbumLoader implements Runnable {
    public final Context context;
    public final AlbumsFragment fragment;

    public AlbumLoader(final AlbumsFragment fragment, final Context context){
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void run() {
        // Declared final so the posted Runnable can capture the finished list.
        final List<Album> albums = new ArrayList<>();

        String[] projection = {
                MediaStore.Audio.Albums._ID,
                MediaStore.Audio.AlbumColumns.ALBUM,
                MediaStore.Audio.AlbumColumns.ARTIST,
                MediaStore.Audio.Albums.ALBUM_ART,
                MediaStore.Audio.AlbumColumns.NUMBER_OF_SONGS
        };
        ContentResolver cr = context.getContentResolver();
        // When the cursor is null, no rows are added, and an empty grid is still posted.
        Cursor cursor = cr.query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, projection, null, null, "album ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                final Album album = new Album();
                cursor.getString(0);
                String title = cursor.getString(1);
                String artist = cursor.getString(2);
                String albumArt = cursor.getString(3);
                String songCount = cursor.getString(4);
                album.title = title;
                album.artist = artist;
                album.albumArt = albumArt;
                album.songCount = songCount;
                albums.add(album);
            }
            cursor.close();
        }
        // View.post queues the block on the UI thread, where the RecyclerView may be changed. Only
        // the view updates run there, while the query stays on the loader thread.
        fragment.albumList.post(new Runnable() {
            @Override
            public void run() {
                fragment.albumList.setLayoutManager(new GridLayoutManager(context, 3));
                AlbumAdapter adapter = new AlbumAdapter(albums, context);
                fragment.albumList.setAdapter(adapter);
            }
        });

    }


}
