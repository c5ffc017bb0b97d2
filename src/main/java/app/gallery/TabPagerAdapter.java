/*
 * Supplies the two gallery tabs: position 0 is a new PngFragment titled "PNG", and any other
 * position is a new JpgFragment titled "JPG". The tab count comes from the titles array.
 */
package app.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {

    public String tabTitles[] = new String[]{"PNG", "JPG"};

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new PngFragment();
        }
        return new JpgFragment();
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
