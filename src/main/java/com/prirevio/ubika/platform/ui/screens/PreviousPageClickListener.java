/*
 * Click listener that moves MainScreen's featured pager back one page, never below the first.
 */
package com.prirevio.ubika.platform.ui.screens;

import android.view.View;

class PreviousPageClickListener implements View.OnClickListener {
    final MainScreen screen;
    PreviousPageClickListener(MainScreen screen) {
        this.screen = screen;
    }
    @Override
    public void onClick(View view) {
        int index = screen.mViewPager.getCurrentItem()-1;

        // From page 0 the index would be -1 and is raised to 0, so the pager stays on the first
        // page.
        if (index < 1) {
            index = 0;
        }

        screen.mViewPager.setCurrentItem(index);
    }
}
