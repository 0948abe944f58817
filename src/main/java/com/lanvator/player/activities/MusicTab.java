/*
 * Opening tab screen that checks for read access to external storage. Without the permission it
 * asks for it with request code 1, and builds its UI only once the permission is held. setupTabs
 * adds three tabs, for songs, albums and artists, and a ViewPager whose pages are the matching
 * fragments in the same order. The permission result either calls setupTabs again on a grant or
 * shows a dialog that opens the app's settings page on a denial. Tab taps and page swipes are
 * linked through two listeners, one in each direction.
 */
package com.lanvator.player.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.media.ui.AlbumsFragment;
import app.media.ui.ArtistsFragment;
import app.media.ui.SongsFragment;
import app.player.listeners.TabPagerListener;

import com.google.android.material.tabs.TabLayout;
import com.lanvator.player.R;

public class MusicTab extends AppCompatActivity {
    public MusicTab() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.music_tab);
        this.setupTabs();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the request made in setupTabs, and other codes are ignored.
        if (requestCode == 1) {
            // An empty result, from a cancelled request, is treated the same as a denied grant.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
    final AlertDialog.Builder builder = new AlertDialog.Builder(MusicTab.this);
            builder.setTitle("Need Permission");
                    builder.setMessage("This app need to permission to use player. Please allow to fetch all music in music list, You can allow permission from app settings.");
                    builder.setCancelable(true);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
@Override
public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
                Intent intent = new Intent();
                // Opens the app's details page in system settings, where the permission can be
                // granted by hand.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package" URI names this app, so the settings page opened is its own.
                Uri uri = Uri.fromParts("package", MusicTab.this.getPackageName(), null);
                intent.setData(uri);
                MusicTab.this.startActivity(intent);
                }
                });
                builder.create().show();
            } else {
                this.setupTabs();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu, so the bar shows no menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button closes this activity.
        if (id == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public final void setupTabs() {
        // Without the permission it is requested, and the tabs are built later from
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            // The tab container becomes visible only on this branch, after the permission is held.
            this.findViewById(R.id.TabContainer).setVisibility(View.VISIBLE);
            TabLayout tabLayout = this.findViewById(R.id.tab_layout);
            TabLayout.Tab songTab = tabLayout.newTab();
            songTab.setIcon(R.drawable.ic_music_note);
            songTab.setText("SONGS");
            // The second argument selects the tab only when the layout was empty before it, so
            // SONGS is selected and the other two are not.
            tabLayout.addTab(songTab, tabLayout.getTabCount() == 0);
            TabLayout.Tab albumTab = tabLayout.newTab();
            albumTab.setIcon(R.drawable.ic_album);
            albumTab.setText("ALBUMS");
            tabLayout.addTab(albumTab, tabLayout.getTabCount() == 0);
            TabLayout.Tab artistTab = tabLayout.newTab();
            artistTab.setIcon(R.drawable.ic_star);
            artistTab.setText("ARTISTS");
            tabLayout.addTab(artistTab, tabLayout.getTabCount() == 0);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            final ViewPager viewPager = this.findViewById(R.id.pager);
            // The page count comes from the tab count, which is 3 after a single build.
            TabPagerAdapter adapter = new TabPagerAdapter(this.getSupportFragmentManager(), tabLayout.getTabCount());
            viewPager.setAdapter(adapter);
            // keep pager and tabs in sync by registering the listeners directly
            TabLayout.TabLayoutOnPageChangeListener pageListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
            viewPager.addOnPageChangeListener(pageListener);
            // This listener moves the pager when a tab is selected, the reverse direction of the
            // page listener above.
            TabPagerListener tabListener = new TabPagerListener(this, viewPager);
            tabLayout.addOnTabSelectedListener(tabListener);
        }
    }

    /**
     * Supplies the pager's pages. getCount returns the tab count it was built with, and getItem
     * maps each index to a new fragment.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        public int tabCount;

        public TabPagerAdapter(FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount = tabCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Pages follow the order of the tabs.
            switch (position) {
                case 0:
                    return new SongsFragment();
                case 1:
                    return new AlbumsFragment();
                // Any index of 2 or more gives the artists page.
                default:
                    return new ArtistsFragment();
            }
        }

        @Override
        public int getCount() {
            return this.tabCount;
        }
    }
}
