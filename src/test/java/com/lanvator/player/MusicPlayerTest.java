/*
 * Robolectric tests of MusicPlayer opened on row 1 of the fixture, Bravo. They cover what it
 * shows, play and pause, seeking, wrap-around next and previous, shuffle and repeat, the album and
 * artist buttons, sharing, and teardown. Each test drives the real activity through its
 * controller. It reads the views, the activity's fields mediaPlayer, progressBar, handler and
 * progressUpdater, and the ShadowMediaPlayer state, and it idles the main looper so that the
 * progress updater runs.
 */
package com.lanvator.player;

import static com.lanvator.player.SongsTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.lanvator.player.activities.MusicPlayer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {
    /**
     * PorterDuffColorFilter equals compares the color and the mode, so the buttons must be tinted
     * with exactly these two filters.
     */
    static final PorterDuffColorFilter ON = new PorterDuffColorFilter(0xFF0000FF, PorterDuff.Mode.SRC_ATOP);
    static final PorterDuffColorFilter OFF = new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP);
    ActivityController<MusicPlayer> controller;
    MusicPlayer player;

    @Before
    public void setUp() throws Exception {
        MediaStoreFixture.install();
        controller = Robolectric.buildActivity(MusicPlayer.class,
                new Intent().putExtra("Position", 1)).setup();
        player = controller.get();
    }

    String shown(int id) {
        return text(player.findViewById(R.id.PlayerLayout), id);
    }

    int icon(int id) {
        return shadowOf(((ImageView) player.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsTheChosenSongAndFollowsIt() {
        assertEquals("Bravo", shown(R.id.Title));
        assertEquals("Ben", shown(R.id.Artist));
        assertEquals("Second", shown(R.id.Album));
        assertEquals(R.mipmap.singer, icon(R.id.SongArt));
        assertEquals(R.drawable.ic_pause, icon(R.id.BtnPlay));
        assertTrue(player.mediaPlayer.isPlaying());
        // The fixture gives every file 185 s, so the total reads 3:05 although Bravo's store row
        // says 61000.
        assertEquals("3:05", shown(R.id.TotalDuration));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(37));
        assertEquals("0:37", shown(R.id.CurrentDuration));
        assertEquals(10000, player.progressBar.getMax());
        // After 37 s, 37000 of 185000 ms on a 10000-step bar gives 10000 × 37 / 185 = 2000.
        assertEquals(2000, player.progressBar.getProgress());
    }

    @Test
    public void thePlayButtonPausesAndResumes() {
        player.playButton.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_arrow, icon(R.id.BtnPlay));
        player.playButton.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(R.id.BtnPlay));
    }

    @Test
    public void draggingTheSeekBarSeeksToThatFractionInWholeSeconds() {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(player.progressBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(player.progressBar);
        player.progressBar.setProgress(5000);
        listener.onStopTrackingTouch(player.progressBar);
        shadowOf(Looper.getMainLooper()).idle();
        // Half of a 10000-step bar is half of 185 s, 92.5 s, which shows as 1:32.
        assertEquals("1:32", shown(R.id.CurrentDuration));
    }

    @Test
    public void nextAndPreviousWrapAroundAndReleaseTheOldPlayer() {
        MediaPlayer old = player.mediaPlayer;
        player.findViewById(R.id.BtnNext).performClick();
        assertEquals("Charlie", shown(R.id.Title));
        // END is the state of a released MediaPlayer, so moving to another song frees the old
        // player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
        player.findViewById(R.id.BtnNext).performClick();
        // Charlie is the last row, so next wraps to Alpha, and previous from Alpha wraps back to
        // Charlie.
        assertEquals("Alpha", shown(R.id.Title));
        player.findViewById(R.id.BtnPrevious).performClick();
        assertEquals("Charlie", shown(R.id.Title));
        assertTrue(player.mediaPlayer.isPlaying());
    }

    @Test
    public void shuffleAndRepeatToggleWithTheirTint() {
        ImageButton shuffle = player.findViewById(R.id.BtnShuffle);
        ImageButton repeat = player.findViewById(R.id.BtnRepeat);
        shuffle.performClick();
        assertEquals(ON, shuffle.getColorFilter());
        repeat.performClick();
        assertTrue(player.mediaPlayer.isLooping());
        assertEquals(ON, repeat.getColorFilter());
        repeat.performClick();
        assertFalse(player.mediaPlayer.isLooping());
        assertEquals(OFF, repeat.getColorFilter());

        // With shuffle on, the end of a song starts the next.
        MediaPlayer ended = player.mediaPlayer;
        // Calls the completion listener the activity set, as if playback had reached the end.
        shadowOf(ended).invokeCompletionListener();
        assertNotSame(ended, player.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ended).getState());
        assertEquals("Charlie", shown(R.id.Title));

        shuffle.performClick();
        assertEquals(OFF, shuffle.getColorFilter());
        shadowOf(player.mediaPlayer).invokeCompletionListener();
        // With shuffle off, the end of the song keeps the same title and leaves it stopped with
        // the play icon.
        assertEquals("Charlie", shown(R.id.Title));
        assertEquals(R.drawable.ic_play_arrow, icon(R.id.BtnPlay));
    }

    @Test
    public void theAlbumAndArtistButtonsShowTheirMessages() {
        player.findViewById(R.id.BtnAlbumMusic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // snackbar_text is the message view inside a Material Snackbar, looked up from the
        // window's decor view.
        assertEquals("No music found", text(player.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text));
        player.findViewById(R.id.BtnArtistMusic).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Musing loading failed", text(player.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text));
    }

    @Test
    public void sharesThePlayingSongAndReleasesThePlayerWhenClosed() {
        shadowOf(player).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(player).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Bravo", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("audio/mp3", send.getType());
        // The stream is the media-store content URI built from Bravo's _id 2, not its file path.
        assertEquals(Uri.parse("content://media/external/audio/media/2"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        MediaPlayer playing = player.mediaPlayer;
        // Teardown must release the player and also remove the pending progress updater from the
        // handler.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        assertFalse(player.handler.hasCallbacks(player.progressUpdater));
    }
}
