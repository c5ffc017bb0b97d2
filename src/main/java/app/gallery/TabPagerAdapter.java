package app.gallery;

import c.n.c.c0;
import c.n.c.j0;

public class TabPagerAdapter extends j0 {

    /**
     * Order is fixed: position 0 is PNG, position 1 is JPG.
     */
    public String tabTitles[] = new String[]{"PNG", "JPG"};

    public TabPagerAdapter(c0 fm) {
        super(fm);
    }
}
