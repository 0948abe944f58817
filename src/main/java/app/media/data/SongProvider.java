/*
 * Queries the device media store for every audio row on external storage, sorted by title, and
 * turns each row into a Song whose fields hold the column values as text. loadSongs runs the query
 * on whatever thread calls it: SongLoader calls it on a background thread and MusicPlayer calls it
 * from onCreate. A null cursor gives back an empty list instead of failing.
 */
package app.media.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.media.model.Song;

import java.util.ArrayList;
import java.util.List;

public class SongProvider {
    public List<Song> loadSongs(final Context context) {
        final List<Song> songs = new ArrayList<>();

        String[] projection = {
                 MediaStore.Audio.Media._ID,
                 MediaStore.Audio.Media.TITLE,
                 MediaStore.Audio.Media.DURATION,
                 MediaStore.Audio.Media.ARTIST,
                 MediaStore.Audio.Media.ALBUM,
                 MediaStore.Audio.Media.SIZE,
                 MediaStore.Audio.Media.DATA
        };

        ContentResolver cr = context.getContentResolver();
        // Null selection and arguments ask for all rows. The sort clause names the title column
        // directly, so rows come back in title order.
        Cursor cursor = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, "title ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                final Song song = new Song();
                // Indices follow the projection, so id is column 0 and path is column 6, from DATA.
                song.id = cursor.getString(0);
                String title = cursor.getString(1);
                // Duration and size are read with getString, so they are kept as text, for example
                // a duration of "215000" milliseconds.
                String duration = cursor.getString(2);
                String artist = cursor.getString(3);
                String album = cursor.getString(4);
                String size = cursor.getString(5);
                String path = cursor.getString(6);

                song.title = title;
                song.duration = duration;
                song.artist = artist;
                song.album = album;
                song.size = size;
                song.path = path;
                songs.add(song);
            }
            // The cursor is closed only after the last row is copied, because each Song takes its
            // values from the current row.
            cursor.close();
        }

        return songs;
    }
}
