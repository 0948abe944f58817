package app.player.listeners;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanvator.player.activities.MusicTab;

public class TabPagerListener implements TabLayout.d {
    public final ViewPager pager;

    /**
     * musicTab is accepted but not kept.
     */
    public TabPagerListener(MusicTab musicTab, ViewPager pager){
        this.pager = pager;
    }
    @Override
    public void b(TabLayout.g tab) {
        // Moves the pager to tab.d; a and c do nothing.
        pager.setCurrentItem(tab.d);
    }

    @Override
    public void a(TabLayout.g tab) {

    }

    @Override
    public void c(TabLayout.g tab) {

    }
}
