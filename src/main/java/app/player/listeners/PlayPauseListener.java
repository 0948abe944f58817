/*
 * Toggles the player's MediaPlayer between pause and play on each tap and sets the button icon to
 * the action the next tap will take. On resume it posts progressUpdater to the handler so progress
 * updates start again.
 */
package app.player.listeners;

import android.view.View;

import com.lanvator.player.R;
import com.lanvator.player.activities.MusicPlayer;

public class PlayPauseListener implements  View.OnClickListener{
    public final MusicPlayer player;

    public PlayPauseListener(MusicPlayer player){
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        if(player.mediaPlayer.isPlaying()){
            player.mediaPlayer.pause();
            player.playButton.setImageResource(R.drawable.ic_play_arrow);
        }
        else{
            player.mediaPlayer.start();
            player.playButton.setImageResource(R.drawable.ic_pause);
            player.handler.post(player.progressUpdater);
        }
    }
}
