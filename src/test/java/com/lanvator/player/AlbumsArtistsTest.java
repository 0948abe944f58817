/*
 * Robolectric tests of the albums and artists tabs. Each test loads its grid from
 * MediaStoreFixture through SongsTabTest.loadedList, checks the three-column layout and the labels
 * and art of the first cells, and then follows a tap into MusicPlayer. The started intent is built
 * into a real MusicPlayer, so the test can read which songs the tap plays and in what order.
 */
package com.lanvator.player;

import static com.lanvator.player.SongsTabTest.loadedList;
import static com.lanvator.player.SongsTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.player.activities.MusicPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlbumsArtistsTest {

    @Before
    public void setUp() throws Exception {
        MediaStoreFixture.install();
    }

    @Test
    public void theAlbumsGridPlaysAnAlbum() throws Exception {
        RecyclerView grid = loadedList(1, R.id.AlbumList);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("First", text(grid.getChildAt(0), R.id.Title));
        assertEquals("Ann", text(grid.getChildAt(0), R.id.Artist));
        assertEquals("2 Songs", text(grid.getChildAt(0), R.id.NoOfSong));
        // The first album has a null album_art in the fixture, so its cell falls back to the
        // placeholder resource.
        assertEquals(R.mipmap.singer, shadowOf(art(grid, 0).getDrawable()).getCreatedFromResId());
        // The second album's art file loads.
        assertTrue(art(grid, 1).getDrawable() instanceof BitmapDrawable);
        // -1 shows that the second cell's drawable was decoded from the album_art file and not
        // created from a resource.
        assertEquals(-1, shadowOf(art(grid, 1).getDrawable()).getCreatedFromResId());

        // Ann's album holds Alpha and Charlie, and the songs come in title order, so next from
        // Alpha goes to Charlie.
        assertPlays(grid, 0, "Alpha", "Charlie");
    }

    @Test
    public void theArtistsGridPlaysAnArtist() throws Exception {
        RecyclerView grid = loadedList(2, R.id.ArtistList);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Ann", text(grid.getChildAt(0), R.id.Name));
        assertEquals("2 Songs", text(grid.getChildAt(0), R.id.NoOfTrack));
        assertEquals("1 Album", text(grid.getChildAt(0), R.id.NoOfAlbum));
        assertEquals(R.mipmap.singer, shadowOf(art(grid, 0).getDrawable()).getCreatedFromResId());
        assertEquals("Ben", text(grid.getChildAt(1), R.id.Name));

        // Ben has only Bravo, so next comes back round to Bravo.
        assertPlays(grid, 1, "Bravo", "Bravo");
    }

    static ImageView art(RecyclerView grid, int item) {
        return grid.getChildAt(item).findViewById(R.id.Art);
    }

    /** A tap on the item opens the player on its first song; next goes to its second. */
    static void assertPlays(RecyclerView grid, int item, String first, String second) {
        grid.getChildAt(item).performClick();
        // Under Robolectric the tap only records the intent, so it is read back from the shadow
        // and turned into a running activity by hand.
        Intent intent = shadowOf((Activity) grid.getContext()).getNextStartedActivity();
        MusicPlayer player = Robolectric.buildActivity(MusicPlayer.class, intent).setup().get();
        assertEquals(first, text(player.findViewById(R.id.PlayerLayout), R.id.Title));
        player.findViewById(R.id.BtnNext).performClick();
        assertEquals(second, text(player.findViewById(R.id.PlayerLayout), R.id.Title));
    }
}
