/*
 * Binds a list of Album objects to RecyclerView rows inflated from album_item. Each row shows the
 * title, the artist, art loaded from the album's art path and a song count. Tapping a row opens
 * MusicPlayer for that album. onCreateViewHolder looks up a row's views once per holder, and
 * onBindViewHolder fills them for each position it is given. The list is kept by reference, so
 * binding reads whatever the list holds at that moment.
 */
package app.player.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.model.Album;

import com.lanvator.player.R;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter {

    public List<Album> albums;
    public Context context;

    public AlbumAdapter(List<Album> albums, Context context){
        this.albums = albums;
        this.context = context;
    }

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView artist;
        public ImageView art;
        public TextView songCount;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.Title);
            artist = itemView.findViewById(R.id.Artist);
            art = itemView.findViewById(R.id.Art);
            songCount = itemView.findViewById(R.id.NoOfSong);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
        // The cast holds because onCreateViewHolder only ever returns an AlbumViewHolder.
        AlbumViewHolder holder = (AlbumViewHolder) holder_;
        Album album = albums.get(position);

        holder.title.setText(album.title);
        holder.artist.setText(album.artist);

        ImageView art = holder.art;
        // createFromPath returns null when the file can't be read or decoded as an image, which
        // sends the row to the placeholder below.
        Drawable image = Drawable.createFromPath(album.albumArt);

        if(image == null){
            art.setImageResource(R.mipmap.singer);
        }
        else {
            art.setImageDrawable(image);
        }
        // %s takes songCount's string form, e.g. 12 gives "12 Songs"; the text is the same for a
        // count of 1.
        holder.songCount.setText(String.format("%s Songs", album.songCount));
        // A new listener is made on every bind and captures this row's album, so a recycled view
        // opens the album it shows now.
        holder.itemView.setOnClickListener(new AlbumClickListener(this, album));
    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }
}
