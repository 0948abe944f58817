/*
 * Binds a list of Artist objects to rows inflated from artist_item, showing the name, track count
 * and album count. Every row uses one fixed image. onBindViewHolder fills a holder's cached views
 * for a position and attaches a click listener that opens MusicPlayer for that artist. The list is
 * kept by reference rather than copied.
 */
package app.player.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.model.Artist;

import com.lanvator.player.R;

import java.util.List;

public class ArtistAdapter extends RecyclerView.Adapter {

    public List<Artist> artists;
    public Context context;

    public ArtistAdapter(List<Artist> artistsList, Context context){
        this.artists = artistsList;
        this.context = context;
    }

    public static class ArtistViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView trackCount;
        public TextView albumCount;
        public ImageView art;

        public ArtistViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.Name);
            trackCount = itemView.findViewById(R.id.NoOfTrack);
            art = itemView.findViewById(R.id.Art);
            albumCount = itemView.findViewById(R.id.NoOfAlbum);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.artist_item, parent, false);
        return new ArtistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
        // The cast holds because onCreateViewHolder only creates ArtistViewHolder instances.
        ArtistViewHolder holder = (ArtistViewHolder) holder_;
        Artist artist = artists.get(position);

        holder.name.setText(artist.name);
        holder.trackCount.setText(String.format("%s Songs", artist.trackCount));

        // No per-artist image is loaded; every row gets the same mipmap.
        holder.art.setImageResource(R.mipmap.singer);

        // For example, an albumCount of 3 shows "3 Album".
        holder.albumCount.setText(String.format("%s Album", artist.albumCount));

        // The listener captures this row's artist at bind time, so recycled views stay correct.
        holder.itemView.setOnClickListener(new ArtistClickListener(this, artist));
    }

    @Override
    public int getItemCount() {
        return this.artists.size();
    }
}
