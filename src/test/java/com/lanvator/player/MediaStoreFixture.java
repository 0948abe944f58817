/*
 * Stands in for the device media store under Robolectric. install() writes a 16-byte file for each
 * song into the app cache, registers this provider under the authority "media" and makes every
 * MediaPlayer report a 185 s duration. query() chooses its rows by the URI's last path segment and
 * rewrites each song's _data to its cache file. Off the main thread, query() first waits on the
 * shown latch. install() must run before each test, because it sets dir and creates a fresh shown
 * latch.
 */
package com.lanvator.player;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The host's part under Robolectric: the device's media store (authority "media") with three songs
 * in two albums by two artists, real small files for their paths, and a decoder that gives each
 * file a 185 s duration.
 */
public class MediaStoreFixture extends ContentProvider {
    /**
     * In milliseconds; the player shows it as 3:05 for every song, whatever duration the song's
     * row gives.
     */
    public static final int DURATION = 185000;
    public static File dir;
    /**
     * Opened by a test once its tab is on screen. A loader thread's query waits for it, so its
     * answer is posted to a list already attached: a View.post() from another thread before the
     * attach can be lost, and then the list never fills.
     */
    public static CountDownLatch shown;

    // Songs in title order: _id, title, duration, artist, album, size, _data.
    static final List<String[]> SONGS = Arrays.asList(
            new String[]{"1", "Alpha", "185000", "Ann", "First", "1024", "Alpha.mp3"},
            new String[]{"2", "Bravo", "61000", "Ben", "Second", "5242880", "Bravo.mp3"},
            new String[]{"3", "Charlie", "3000", "Ann", "First", "3221225472", "Charlie.mp3"});
    // _id, album, artist, album_art, numsongs
    static final List<Object[]> ALBUMS = Arrays.asList(
            new Object[]{"1", "First", "Ann", null, "2"},
            new Object[]{"2", "Second", "Ben", new File("src/main/res/mipmap/singer.png").getAbsolutePath(), "1"});
    // _id, artist, number_of_tracks, number_of_albums
    static final List<Object[]> ARTISTS = Arrays.asList(
            new Object[]{"1", "Ann", "2", "1"},
            new Object[]{"2", "Ben", "1", "1"});

    public static void install() throws IOException {
        dir = RuntimeEnvironment.getApplication().getCacheDir();
        shown = new CountDownLatch(1);
        for (String[] song : SONGS) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, song[6]))) {
                // The content is never read; the files exist only so each song's path names a real
                // file.
                out.write(new byte[16]);
            }
        }
        Robolectric.setupContentProvider(MediaStoreFixture.class, "media");
        // Every data source gets the same duration and a preparation delay of 0, whatever its
        // path.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
    }

    public static String path(int song) {
        return new File(dir, SONGS.get(song)[6]).getPath();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                // The wait is bounded: if no test counts the latch down, the query still answers
                // after five seconds. An interrupt restores the thread's flag and goes on to
                // answer.
                shown.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // addRow throws unless a row has as many values as the projection has columns. Values go
        // in by position, so callers must ask for exactly the columns listed above, in that order;
        // selection, args and order are ignored.
        MatrixCursor cursor = new MatrixCursor(projection);
        // "media" gives the songs and "albums" gives the albums; any other last segment gets the
        // artist rows.
        switch (uri.getLastPathSegment()) {
            case "media":
                for (int i = 0; i < SONGS.size(); i++) {
                    // Cloning leaves the shared SONGS rows unchanged when _data is swapped for the
                    // cache path.
                    Object[] row = SONGS.get(i).clone();
                    row[6] = path(i);
                    cursor.addRow(row);
                }
                break;
            case "albums":
                ALBUMS.forEach(cursor::addRow);
                break;
            default:
                ARTISTS.forEach(cursor::addRow);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports the provider as created, so Robolectric can register it.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
