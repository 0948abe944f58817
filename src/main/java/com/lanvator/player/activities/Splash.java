/*
 * Shows the splash layout and starts a fade animation on its container and a translate animation
 * on its text. It then starts a SplashTimer thread and keeps it in loadingThread.
 */
package com.lanvator.player.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.player.listeners.SplashTimer;

import com.lanvator.player.R;

public class Splash extends AppCompatActivity {
    public Thread loadingThread;

    public Splash() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.splash);

        // Main layout
        Animation splashAlpha = AnimationUtils.loadAnimation(this, R.anim.splash_alpha);
        // The reset makes the loaded animation start from its beginning.
        splashAlpha.reset();
        LinearLayout splashContainer = this.findViewById(R.id.Container);
        // Any animation already on the view is cleared before the fade starts.
        splashContainer.clearAnimation();
        splashContainer.startAnimation(splashAlpha);

        // Splash text
        Animation splashTranslate = AnimationUtils.loadAnimation(this, R.anim.splash_translate);
        splashTranslate.reset();
        TextView splash = this.findViewById(R.id.splash);
        // Any animation already on the text is cleared before the translate starts.
        splash.clearAnimation();
        splash.startAnimation(splashTranslate);

        // Timer
        this.loadingThread = new SplashTimer(this);
        // The timer thread starts after both animations, so it runs alongside them.
        this.loadingThread.start();
    }
}
