/*
 * Runs on its own thread to hold the splash screen for a fixed delay. It then starts MusicTab with
 * no transition animation and finishes the splash activity.
 */
package app.player.listeners;

import android.content.Intent;

import com.lanvator.player.activities.MusicTab;
import com.lanvator.player.activities.Splash;

public class SplashTimer extends Thread{
    public final Splash splash;

    public SplashTimer(Splash splash){
        this.splash = splash;
    }
    @Override
    public void run() {
        try{
            int waited = 0;
            // Sleeps in 80 ms steps until at least 3500 ms have passed, which takes 44 steps, or
            // 3520 ms.
            while(waited < 3500){
                sleep(80);
                waited += 80;
            }
            Intent intent = new Intent(splash, MusicTab.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            splash.startActivity(intent);
            splash.finish();
        }catch(InterruptedException e){
            e.printStackTrace();
        }finally {
            splash.finish();
        }
    }
}
