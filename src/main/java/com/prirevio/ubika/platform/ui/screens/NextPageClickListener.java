/*
 * Click listener that moves MainScreen's featured pager forward one page.
 */
package com.prirevio.ubika.platform.ui.screens;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final MainScreen screen;
    NextPageClickListener(MainScreen screen) {
    this.screen = screen;
}
    @Override
    public void onClick(View view) {
        // ViewPager limits the target to its last page, so a click on the final page stays there.
        final int index = screen.mViewPager.getCurrentItem() + 1;

        screen.mViewPager.setCurrentItem(index);
    }
}
