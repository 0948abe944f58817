/*
 * Plays local audio files one at a time, showing title, artist, album, art, elapsed and total
 * time, and a seek bar scaled from 0 to 10000. onCreate loads the song list, narrows it when the
 * "Media" extra is given, takes the "Position" extra as the index and calls SongPlay, which builds
 * a fresh MediaPlayer for each song. The next and previous buttons, and completion, move position
 * and release the old player before SongPlay runs again. progressUpdater reposts itself every 10
 * ms on the main Handler while playing, to refresh the labels and the bar.
 */
package com.lanvator.player.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.media.data.SongProvider;
import app.player.listeners.PlayPauseListener;
import app.player.listeners.SeekBarListener;
import app.media.model.Song;
import app.media.util.MediaUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.lanvator.player.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class MusicPlayer extends AppCompatActivity {
    public RelativeLayout playerLayout;
    public FloatingActionButton playButton;
    public MediaPlayer mediaPlayer;
    /**
     * Index into songs of the song shown and playing. SongPlay reads it, and the controls and
     * completion change it.
     */
    public Integer position;
    public List<Song> songs;
    public TextView currentDurationText;
    public TextView totalDurationText;
    public ImageView songArt;
    public TextView titleText;
    public TextView artistText;
    public TextView albumText;
    public AppCompatSeekBar progressBar;
    public Handler handler;
    public AdView adView;
    /**
     * A boxed Boolean, set to FALSE in the constructor so the unboxing in onCompletion has a value
     * to read.
     */
    public Boolean shuffle;
    /**
     * Defaults to false, and SongPlay copies it onto each new player's looping flag.
     */
    public boolean repeat;

    public MusicPlayer() {
        // The no-argument Handler binds to the looper of the constructing thread, which is the
        // main thread for an activity, so progressUpdater runs where views may be changed.
        this.handler = new Handler();
        this.shuffle = Boolean.FALSE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.music_player);
        // Defaults to 0 when the intent carries no "Position".
        this.position = this.getIntent().getIntExtra("Position", 0);
        this.songs = new SongProvider().loadSongs(this);
        // An album title or artist name under "Media" keeps only that album's or artist's songs.
        final String media = this.getIntent().getStringExtra("Media");
        if (media != null) {
            // A song stays when its album or its artist equals media. For example, with media "X",
            // a song with album "X" stays and one with album "Y" and artist "Z" is removed. The
            // equals call is made on media, so a null album or artist just counts as no match.
            this.songs.removeIf(song -> !media.equals(song.album) && !media.equals(song.artist));
        }
        this.playerLayout = findViewById(R.id.PlayerLayout);
        this.progressBar = findViewById(R.id.PlayerProgress);
        this.playButton = findViewById(R.id.BtnPlay);
        this.progressBar.setProgress(0);
        // The maximum of 10000 matches the scale in updateProgress, giving steps of one hundredth
        // of a percent.
        this.progressBar.setMax(10000);
    this.currentDurationText = findViewById(R.id.CurrentDuration);
    this.totalDurationText = findViewById(R.id.TotalDuration);
    this.songArt = findViewById(R.id.SongArt);
    this.titleText = findViewById(R.id.Title);
    this.artistText = findViewById(R.id.Artist);
    this.albumText = findViewById(R.id.Album);
        // SongPlay has to run before updateProgress, because updateProgress reads the mediaPlayer
        // that SongPlay creates.
        this.SongPlay();
        this.progressBar.setOnSeekBarChangeListener(new SeekBarListener(this));
    this.playButton.setOnClickListener(new PlayPauseListener(this));
        this.updateProgress();
    // Static Ad Declaration
    AdRequest adRequest = new AdRequest.Builder().build();
    // Static Ad Banner
            View ad = this.findViewById(R.id.PlayerAd);
            this.adView = new AdView(this);
                    Display display = this.getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
    float density = outMetrics.density;
    float adWidthPixels = outMetrics.widthPixels;
    // The width is converted from pixels to density-independent units, for example 1080 px at
    // density 3.0 gives 360.
    int adWidth = (int)(adWidthPixels / density);
    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            this.adView.setAdSize(adSize);
            this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            ((RelativeLayout)ad).addView(this.adView);
            this.adView.loadAd(adRequest);
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.player_menu, menu);
        return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share) {
        // position must be a valid index. The shared stream is the song's media store content URI.
        Song playingSong = this.songs.get(this.position);
        // The id string is the media store _ID column, parsed as a long to build the content URI.
        Uri myUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(playingSong.id));
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // The MIME type is set to audio/mp3 whatever the file's actual format.
        sharingIntent.setType("audio/mp3");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, myUri);
        startActivity(Intent.createChooser(sharingIntent, playingSong.title));
        }

        // Every item, the share action included, still passes on to the superclass.
        return super.onOptionsItemSelected(item);
}

/**
 * Shows songs[position], creates a new MediaPlayer with the repeat setting, starts it, and starts
 * the progress loop. Callers release the previous player first.
 */
public final void SongPlay() {
        try {
        Song song = this.songs.get(this.position);
        // The labels and art are updated before the file is opened, so they change even when
        // loading then fails.
        MediaUtils.showArt(song, this.songArt);
        this.titleText.setText(song.title);
        this.artistText.setText(song.artist);
        this.albumText.setText(song.album);
        this.playButton.setImageResource(R.drawable.ic_pause);
        // A new player is made on each call, so the previous one must already be released, as the
        // controls and onCompletion do.
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setLooping(this.repeat);
        final File file = new File(song.path);
        // The descriptor only has to live until setDataSource returns, so the stream closes right
        // after, or when setDataSource throws.
        try (FileInputStream fileStream = new FileInputStream(file)) {
        this.mediaPlayer.setDataSource(fileStream.getFD());
        }
        // prepare is synchronous and blocks the calling thread until the file is ready to play.
        this.mediaPlayer.prepare();
        this.mediaPlayer.start();
        // Starts the refresh loop, which stops by itself once the player is no longer playing.
        this.handler.post(this.progressUpdater);
        this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
@Override
public void onCompletion(MediaPlayer mp) {
        playButton.setImageResource(R.drawable.ic_play_arrow);
        // With looping on, the same position is replayed on a fresh player.
        if (mediaPlayer.isLooping()) {
        mediaPlayer.release();
        SongPlay();
        }
        if (shuffle) {
        // With shuffle on, completion moves to the next index and wraps, for example from index 4
        // of 5 songs back to 0.
        MusicPlayer.this.position = position < songs.size() - 1 ? position + 1 : 0;
        mediaPlayer.release();
        SongPlay();
        }
        }
        });
        }
        catch (IOException e) {
        // A read or prepare failure is logged and shown; the play icon tells that nothing plays.
        e.printStackTrace();
        this.playButton.setImageResource(R.drawable.ic_play_arrow);
        Snackbar.make(this.playerLayout, "Musing loading problem", Snackbar.LENGTH_SHORT).show();
        }
}

/**
 * Static entry point that progressUpdater calls to refresh this activity's time labels and bar.
 */
public static void refreshProgress(final MusicPlayer music) {
        music.updateProgress();
}

/**
 * Refreshes the display and reposts itself after 10 ms only while the player is playing. After a
 * pause or the end of a song the loop stops until progressUpdater is posted again, which SongPlay
 * does for each new song.
 */
public Runnable progressUpdater = new Runnable() {
@Override
public void run() {
        MusicPlayer.refreshProgress(MusicPlayer.this);
        if (mediaPlayer.isPlaying()) {
        handler.postDelayed(this, 10L);
        }
        }
        };

        public final void updateProgress() {
        // getDuration and getCurrentPosition return milliseconds, which formatDuration receives as
        // text.
        final long totalDuration = this.mediaPlayer.getDuration();
final long currentDuration = this.mediaPlayer.getCurrentPosition();
        this.totalDurationText.setText(MediaUtils.formatDuration(String.valueOf(totalDuration)));
        this.currentDurationText.setText(MediaUtils.formatDuration(String.valueOf(currentDuration)));
// For example, 30000 ms of 120000 ms gives 0.25, which sets the bar to 2500. When the total is 0,
// 0/0.0 is NaN and the int cast gives 0.
final double progress = currentDuration / (double)totalDuration;
        this.progressBar.setProgress((int)(progress * 10000.0));
        }

@Override
public void onDestroy() {
        super.onDestroy();
        // Pending updater runs are removed before the release, so no queued run reads a released
        // player.
        this.handler.removeCallbacks(this.progressUpdater);
        this.mediaPlayer.release();
        }

/**
 * Dispatches on the clicked view's id. Each case ends with break, so no case falls into the next.
 */
public void controlClick(final View view) {
        switch (view.getId()) {
            case R.id.BtnShuffle: {
final ImageButton shButton = this.findViewById(R.id.BtnShuffle);
        // Shuffle only changes what onCompletion does, and leaves the current playback as it is.
        if (this.shuffle) {
        this.shuffle = Boolean.FALSE;
        // A transparent filter leaves the icon untinted. The on state tints it blue.
        shButton.setColorFilter(Color.TRANSPARENT);
        }
            else {
        this.shuffle = Boolean.TRUE;
        shButton.setColorFilter(Color.BLUE);
                }
                break;
            }
            case R.id.BtnRepeat: {
    final ImageButton rpButton = this.findViewById(R.id.BtnRepeat);
        // repeat carries the setting to each player that SongPlay creates.
        if (this.mediaPlayer.isLooping()) {
        this.repeat = false;
        this.mediaPlayer.setLooping(false);
        rpButton.setColorFilter(Color.TRANSPARENT);
        }
            else {
        this.repeat = true;
        this.mediaPlayer.setLooping(true);
        rpButton.setColorFilter(Color.BLUE);
                }
                break;
            }
            case R.id.BtnPrevious: {
        // Moves back one song and wraps, for example from 0 with 5 songs to 5 - 1 = 4, or from 3
        // to 2.
        this.position = ((this.position <= 0) ? this.songs.size() : this.position) - 1;
        try {
            // Static Ad Declaration
            AdRequest adRequest = new AdRequest.Builder().build();
            // Static Ad Banner
                    this.adView.loadAd(adRequest);
                    // The old player is stopped and released before SongPlay creates the next one.
                    this.mediaPlayer.stop();
                    this.mediaPlayer.release();
                    this.SongPlay();
                    break;
    } catch (Exception exception) {
        // Any exception while switching songs shows a short snackbar.
        Snackbar.make(this.playerLayout, "Musing loading problem", Snackbar.LENGTH_SHORT)
                .show();
                    break;
                }
            }
            case R.id.BtnNext: {
        // Moves forward one song and wraps from the last index back to 0, for example from 4 of 5
        // songs to 0.
        this.position = this.position < this.songs.size() - 1 ? this.position + 1 : 0;
        try {
            // Static Ad Declaration
            AdRequest adRequest = new AdRequest.Builder().build();
            // Static Ad Banner
                    this.adView.loadAd(adRequest);
                    // The old player is stopped and released before SongPlay creates the next one.
                    this.mediaPlayer.stop();
                    this.mediaPlayer.release();
                    this.SongPlay();
                    break;
    } catch (Exception exception) {
        Snackbar.make(this.playerLayout, "Musing loading problem", Snackbar.LENGTH_SHORT)
                .show();
                    break;
                }
            }
            // This button and the artist button below only show a snackbar.
            case R.id.BtnAlbumMusic: {
        Snackbar.make(this.playerLayout, "No music found", Snackbar.LENGTH_SHORT)
                .show();
                    break;
                }
            case R.id.BtnArtistMusic: {
        Snackbar.make(this.playerLayout, "Musing loading failed", Snackbar.LENGTH_SHORT)
                .show();
                    break;
                }
            }
    }
}
