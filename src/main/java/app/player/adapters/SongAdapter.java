/*
 * Binds Song objects to song_item rows that show the title, formatted duration, artist, album and
 * art. Each row gets two listeners: a tap on the row goes through PlayGateClickListener, which may
 * show an interstitial before MusicPlayer opens, and the more button opens an action sheet through
 * SongMenuClickListener. The adapter holds the state those listeners share: the interstitial,
 * built and loaded in onCreateViewHolder with AdClosedPlayListener attached, and position,
 * currentSong and bottomSheet, which the listeners set before actionClickListener reads them.
 * actionClickListener handles the sheet's buttons, either sharing the song's media store URI or
 * showing a details dialog with a readable file size.
 */
package app.player.adapters;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.media.model.Song;
import app.media.util.MediaUtils;

import com.lanvator.player.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * position and currentSong are set when a row or its more button is tapped, so clicks and sheet
 * actions use that row.
 */
public class SongAdapter extends RecyclerView.Adapter  {

    public List<Song> songs;
    public Context context;
    /**
     * actionClickListener's Share and Details cases read this field rather than a row index.
     */
    public Song currentSong;
    /**
     * Replaced every time onCreateViewHolder runs, so the listeners always reach the most recently
     * created ad through this field.
     */
    public InterstitialAd interstitialAd;
    /**
     * The sheet most recently opened by SongMenuClickListener; Details dismisses it before showing
     * its dialog.
     */
    public BottomSheetDialog bottomSheet;
    public int position;

    public SongAdapter(List<Song> songs, Context context){
        this.songs = songs;
        this.context = context;
    }

    public static class SongViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView duration;
        public TextView artist;
        public TextView album;
        public ImageView albumArt;
        public ImageView moreButton;

        public SongViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.Title);
            duration = itemView.findViewById(R.id.Duration);
            artist = itemView.findViewById(R.id.Artist);
            album = itemView.findViewById(R.id.Album);
            albumArt = itemView.findViewById(R.id.AlbumImage);
            moreButton = itemView.findViewById(R.id.SongMore);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.song_item, viewGroup, false);

        AdRequest adRequest = new AdRequest.Builder().build();

        // A new interstitial is built and starts loading for every view holder that is created,
        // and this field keeps only the latest one.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(adRequest);
        // When the ad closes, the player opens at position, which PlayGateClickListener sets
        // before calling show().
        interstitialAd.setAdListener(new AdClosedPlayListener(this));

        return new SongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, int i) {
        SongViewHolder holder = (SongViewHolder) holder_;
        // This local hides the currentSong field, so binding never changes the song that the sheet
        // acts on.
        Song currentSong = songs.get(i);

        holder.title.setText(currentSong.title);
        holder.duration.setText(MediaUtils.formatDuration(currentSong.duration));
        holder.artist.setText(currentSong.artist);
        holder.album.setText(currentSong.album);

        MediaUtils.showArt(currentSong, holder.albumArt);

        // Both listeners capture i at bind time, so a tap reports the row the view currently
        // shows.
        holder.itemView.setOnClickListener(new PlayGateClickListener(this, i));
        holder.moreButton.setOnClickListener(new SongMenuClickListener(this, i));

    }

    @Override
    public int getItemCount() {
        return this.songs.size();
    }

    /**
     * One instance serves every sheet. It takes its song from currentSong and its sheet from
     * bottomSheet when a button is clicked.
     */
    public View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()){
                case R.id.BtnPlay:
                    // Play only shows a toast.
                    Toast.makeText(context, "Play", Toast.LENGTH_LONG).show();
                    break;
                case R.id.BtnShare:
                    // The media store's content URI for the song, which the receiving app can open.
                    Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(currentSong.id));
                    // ACTION_SEND with EXTRA_STREAM passes the URI to whichever app the user picks
                    // in the chooser, which is titled with the song's title.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("audio/mp3");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    context.startActivity(Intent.createChooser(intent, currentSong.title));
                    break;
                case R.id.BtnDetails:
                    // The dialog is built from the clicked button's context, which belongs to the
                    // bottom sheet.
                    final Dialog dialog = new Dialog(v.getContext());
                    dialog.requestWindowFeature(Window.FEATURE_ACTION_BAR);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.song_details);

                    TextView title = dialog.findViewById(R.id.Title);
                    TextView duration = dialog.findViewById(R.id.Duration);
                    TextView artist = dialog.findViewById(R.id.Artist);
                    TextView album = dialog.findViewById(R.id.Album);
                    TextView size = dialog.findViewById(R.id.Size);
                    TextView path = dialog.findViewById(R.id.Path);

                    title.setText(currentSong.title);
                    duration.setText(MediaUtils.formatDuration(currentSong.duration));
                    artist.setText(currentSong.artist);
                    album.setText(currentSong.album);

                    // size must be a numeric string of bytes; parseDouble throws
                    // NumberFormatException otherwise.
                    double reading = Double.parseDouble(currentSong.size);
                    // Each unit is the previous one divided by 1024.
                    double kiloBytes = reading / 1024;
                    double megaBytes = kiloBytes / 1024;
                    double gigaBytes = megaBytes / 1024;
                    double teraBytes = gigaBytes / 1024;

                    // A unit is used only above one: 1024 bytes gives kiloBytes 1.0 and shows
                    // "1024.00 Bytes", while 5242880 shows "5.00 MB".
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    String value;
                    String unit;

                    // Pick the largest unit in which the size is above one.
                    if(teraBytes > 1){
                        value = decimalFormat.format(teraBytes);
                        unit = " TB";
                    }
                    else if(gigaBytes > 1){
                        // For example, 3221225472 bytes gives gigaBytes 3.0, so the dialog shows
                        // "3.00 GB".
                        value = decimalFormat.format(gigaBytes);
                        unit = " GB";
                    }
                    else if(megaBytes > 1){
                        value = decimalFormat.format(megaBytes);
                        unit = " MB";
                    }
                    else if(kiloBytes > 1){
                        value = decimalFormat.format(kiloBytes);
                        unit = " KB";
                    }
                    else{
                        // Sizes of 1024 bytes or less end up here as a raw count, e.g. 512 shows
                        // "512.00 Bytes".
                        value = decimalFormat.format(reading);
                        unit = " Bytes";
                    }

                    size.setText(value.concat(unit));

                    path.setText(currentSong.path);
                    // The sheet is dismissed first, so only the details dialog stays on screen.
                    bottomSheet.dismiss();
                    dialog.show();
                    break;
            }
        }
    };
}
