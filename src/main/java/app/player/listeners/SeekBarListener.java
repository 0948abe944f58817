/*
 * Lets the user seek by dragging the player's seek bar. Progress updates stop while a drag is in
 * progress. On release the player seeks to the chosen point and progressUpdater is posted again.
 * Changes reported during the drag are ignored.
 */
package app.player.listeners;

import android.widget.SeekBar;

import com.lanvator.player.activities.MusicPlayer;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener{
    public final MusicPlayer player;

    public SeekBarListener(MusicPlayer player){
        this.player = player;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        player.handler.removeCallbacks(player.progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        player.handler.removeCallbacks(player.progressUpdater);
        // The seek bar runs from 0 to 10000; seek to that fraction of the duration in whole seconds.
        int totalDuration = this.player.mediaPlayer.getDuration()/1000;
        int seekBarPosition = seekBar.getProgress();
        double progressValue = seekBarPosition/10000.0;
        // For example, a 200000 ms track gives 200; progress 2500 gives 0.25, so this yields 50
        // and seeks to 50000 ms. The compound assignment truncates the result to an int.
        totalDuration*=progressValue;
        player.mediaPlayer.seekTo(totalDuration * 1000);
        player.handler.post(player.progressUpdater);
    }
}
