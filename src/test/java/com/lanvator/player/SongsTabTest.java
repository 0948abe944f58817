/*
 * Robolectric tests of MusicTab and the songs list. They cover the storage-permission request and
 * what a refusal or a grant leads to, the tabs and pager kept in step, the song rows, a tap that
 * opens the player, and the More sheet's share and details. The static helpers are shared with the
 * other tests. loadedList grants the permission, opens a tab, counts down the fixture's shown
 * latch and polls until the list has rows; text reads a TextView under a view or a dialog.
 */
package com.lanvator.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.player.adapters.SongAdapter;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.lanvator.player.activities.MusicPlayer;
import com.lanvator.player.activities.MusicTab;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SongsTabTest {
    static final String READ = "android.permission.READ_EXTERNAL_STORAGE";

    @Before
    public void setUp() throws Exception {
        MediaStoreFixture.install();
    }

    @Test
    public void asksForThePermissionAndARefusalLeadsToTheSettings() {
        MusicTab tabs = Robolectric.buildActivity(MusicTab.class).setup().get();
        // Without the grant, the activity asks with request code 1 and builds no tabs yet.
        assertEquals(READ, shadowOf(tabs).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(1, shadowOf(tabs).getLastRequestedPermission().requestCode);
        assertEquals(0, ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabCount());

        // A cancelled request, with an empty answer, is a refusal too.
        for (int[] answer : new int[][]{{-1}, {}}) {
            // -1 is PackageManager.PERMISSION_DENIED.
            tabs.onRequestPermissionsResult(1, new String[]{READ}, answer);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The positive button dismisses the dialog and opens this app's page in the system
            // settings, reached after the looper idles.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent settings = shadowOf(tabs).getNextStartedActivity();
            assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
            assertEquals(Uri.parse("package:com.lanvator.player"), settings.getData());
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void aGrantBuildsTheTabsThatMoveWithThePager() {
        MusicTab tabs = Robolectric.buildActivity(MusicTab.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        // 0 is PERMISSION_GRANTED; the shadow grant is made first, so the activity's own
        // permission checks also pass.
        tabs.onRequestPermissionsResult(1, new String[]{READ}, new int[]{0});
        TabLayout tabLayout = tabs.findViewById(R.id.tab_layout);
        ViewPager pager = tabs.findViewById(R.id.pager);
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.TabContainer).getVisibility());
        // Joining the labels lets one assert check all three tabs and their order.
        assertEquals("SONGS ALBUMS ARTISTS", tabLayout.getTabAt(0).getText() + " "
                + tabLayout.getTabAt(1).getText() + " " + tabLayout.getTabAt(2).getText());

        // Selecting a tab moves the pager, and moving the pager selects the tab.
        tabLayout.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(1, tabLayout.getSelectedTabPosition());
    }

    @Test
    public void listsTheSongsByTitleWithTheirDetails() throws Exception {
        RecyclerView list = songList();
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Alpha", text(row, R.id.Title));
        // Alpha's 185000 ms shows as 3:05, and its 16-byte file has no embedded picture, so the
        // row shows the placeholder.
        assertEquals("3:05", text(row, R.id.Duration));
        assertEquals("Ann", text(row, R.id.Artist));
        assertEquals("First", text(row, R.id.Album));
        assertEquals(R.mipmap.singer, shadowOf(((ImageView) row.findViewById(R.id.AlbumImage)).getDrawable()).getCreatedFromResId());
        assertEquals("Charlie", text(list.getChildAt(2), R.id.Title));
    }

    @Test
    public void aTapOpensThePlayerOnThatRowThroughTheInterstitial() throws Exception {
        RecyclerView list = songList();
        MusicTab tabs = (MusicTab) list.getContext();
        SongAdapter adapter = (SongAdapter) list.getAdapter();

        list.getChildAt(0).performClick();
        Intent player = shadowOf(tabs).getNextStartedActivity();
        assertEquals(MusicPlayer.class.getName(), player.getComponent().getClassName());
        // The tapped row's index travels to the player as the Position extra.
        assertEquals(0, player.getIntExtra("Position", -1));

        // Before the interstitial has loaded, the row opens the player at once.
        adapter.interstitialAd = new InterstitialAd(tabs);
        list.getChildAt(1).performClick();
        assertEquals(1, shadowOf(tabs).getNextStartedActivity().getIntExtra("Position", -1));
    }

    @Test
    public void theMoreButtonSharesThatRowsSong() throws Exception {
        RecyclerView list = songList();
        list.getChildAt(1).findViewById(R.id.SongMore).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // More opens a sheet dialog, and its Share button acts on that row's song.
        sheet.findViewById(R.id.BtnShare).performClick();

        Intent chooser = shadowOf((MusicTab) list.getContext()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/mp3", send.getType());
        // Bravo's _id 2 goes into the media-store content URI, not its path.
        assertEquals(Uri.parse("content://media/external/audio/media/2"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void detailsShowThatRowsSongWithItsSizeInTheLargestUnitAboveOne() throws Exception {
        RecyclerView list = songList();
        SongAdapter adapter = (SongAdapter) list.getAdapter();
        Dialog details = details(list, 1);
        assertEquals("Bravo", text(details, R.id.Title));
        assertEquals("1:01", text(details, R.id.Duration));
        assertEquals("Ben", text(details, R.id.Artist));
        assertEquals("Second", text(details, R.id.Album));
        // 5242880 bytes is 5 × 1024 × 1024, so it shows as 5.00 MB.
        assertEquals("5.00 MB", text(details, R.id.Size));
        assertEquals(MediaStoreFixture.path(1), text(details, R.id.Path));

        // Each pair holds a size string and the text expected for it. 1024 bytes is exactly 1 KB,
        // which is not above one, so it stays in Bytes, while 1536 gives 1.50 KB.
        String[][] sizes = {{"1024", "1024.00 Bytes"}, {"1536", "1.50 KB"},
                {"3221225472", "3.00 GB"}, {"2199023255552", "2.00 TB"}};
        for (String[] size : sizes) {
            // Changing the adapter's song object changes what the next details dialog shows,
            // without reloading the list.
            adapter.songs.get(2).size = size[0];
            assertEquals(size[1], text(details(list, 2), R.id.Size));
        }
    }

    static Dialog details(RecyclerView list, int row) {
        list.getChildAt(row).findViewById(R.id.SongMore).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.BtnDetails).performClick();
        // Choosing Details closes the sheet, so the latest dialog is then the details dialog.
        assertFalse(sheet.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Starts the tabs with the permission granted and waits for the given tab's list to load. */
    static RecyclerView loadedList(int tab, int listId) throws InterruptedException {
        // The grant comes before the activity is built, so setup finds the permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        MusicTab tabs = Robolectric.buildActivity(MusicTab.class).setup().get();
        ((ViewPager) tabs.findViewById(R.id.pager)).setCurrentItem(tab);
        // Counting down once the tab is shown lets the loader thread's query post its answer to a
        // list that is already attached.
        MediaStoreFixture.shown.countDown();
        RecyclerView list = null;
        // Polls up to 500 times, each time 20 ms of real time and 20 ms of looper time, about ten
        // seconds in all. It then returns whatever it found, which may be null or a list with no
        // rows.
        for (int i = 0; i < 500 && (list == null || list.getChildCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            list = tabs.findViewById(listId);
        }
        return list;
    }

    static RecyclerView songList() throws InterruptedException {
        return loadedList(0, R.id.SongsList);
    }

    static String text(Object parent, int id) {
        // A Dialog is not a View, so the lookup goes through its own findViewById. Anything else
        // must be a View, and the found view must be a TextView, or the casts throw.
        View view = parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
