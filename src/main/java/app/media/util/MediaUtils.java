/*
 * Turns a media-store duration string into m:ss text and puts a song's embedded picture, or the
 * singer placeholder, into an ImageView; both methods are static and keep no state between calls.
 */
package app.media.util;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.widget.ImageView;

import app.media.model.Song;

import com.lanvator.player.R;

import java.io.IOException;
import java.util.Locale;

/**
 * Helpers the screens share: durations as text and a song's art.
 */
public final class MediaUtils {

    /**
     * A duration in milliseconds, as the media store gives it, shown as minutes:seconds.
     */
    public static String formatDuration(String milliseconds) {
        // Integer division drops the leftover milliseconds, so "185000" gives 185 s and prints as
        // 3:05; a string that is not a whole number makes parseLong throw NumberFormatException.
        long seconds = Long.parseLong(milliseconds) / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Shows the picture embedded in the song's file, or the placeholder when it has none or the
     * file can't be read.
     */
    public static void showArt(Song song, ImageView view) {
        byte[] picture = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(song.path);
            picture = retriever.getEmbeddedPicture();
            retriever.release();
        } catch (RuntimeException | IOException e) {
            Log.e("MusicPlayer", "Can't read the art of " + song.path, e);
        }
        // A null here covers both a file with no embedded picture and a file whose read failed
        // above.
        if (picture == null) {
            view.setImageResource(R.mipmap.singer);
        } else {
            view.setImageBitmap(BitmapFactory.decodeByteArray(picture, 0, picture.length));
        }
    }
}
