/*
 * Keeps a ViewPager in step with a TabLayout by moving the pager to the selected tab's index, so
 * tab order must match page order.
 */
package app.player.listeners;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanvator.player.activities.MusicTab;

public class TabPagerListener implements TabLayout.OnTabSelectedListener {
    public final ViewPager pager;

    public TabPagerListener(MusicTab musicTab, ViewPager pager){
        this.pager = pager;
    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the tab's position; unselect and reselect do nothing.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
