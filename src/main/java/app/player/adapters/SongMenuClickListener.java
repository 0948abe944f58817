/*
 * Opens the action sheet for the tapped song row. It records that row's song on the adapter,
 * builds a new BottomSheetDialog from song_action and stores it on the adapter, then attaches the
 * adapter's shared actionClickListener to the Share and Details buttons before showing the sheet.
 * Keeping the sheet on the adapter lets Details dismiss it later.
 */
package app.player.adapters;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.lanvator.player.R;

public class SongMenuClickListener implements View.OnClickListener {
    public final SongAdapter adapter;
    public final int position;

    public SongMenuClickListener(SongAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Share and Details act on this row's song.
        adapter.currentSong = adapter.songs.get(position);
        // A new sheet is made on every tap and replaces the adapter's previous reference.
        adapter.bottomSheet = new BottomSheetDialog(v.getContext());
        adapter.bottomSheet.setContentView(R.layout.song_action);

        TextView btnShare = adapter.bottomSheet.findViewById(R.id.BtnShare);
        TextView btnDetails = adapter.bottomSheet.findViewById(R.id.BtnDetails);

        // findViewById returns null when the layout lacks that id, so each button is wired only if
        // it was found.
        if(btnShare != null){
            btnShare.setOnClickListener(adapter.actionClickListener);
        }
        if(btnDetails != null){
            btnDetails.setOnClickListener(adapter.actionClickListener);
        }

        adapter.bottomSheet.show();
    }
}
