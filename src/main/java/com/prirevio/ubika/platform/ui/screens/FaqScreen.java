/*
 * FAQ screen: base screen setup, then the createFaq hook, which is empty here, inside the
 * faq_screen layout with the FAQ header title.
 */
package com.prirevio.ubika.platform.ui.screens;

import com.prirevio.ubika.platform.R;

public class FaqScreen extends UbikaScreen {

  /**
   * Runs after super.createScreen, so the layout is in place when a subclass fills it.
   */
  protected void createFaq() { }
  @Override
  protected void createScreen() {
    super.createScreen();
    createFaq();
  }

  @Override
  protected String getHeaderText() {
    return getString(R.string.faq_label);
  }

  @Override
  protected int getLayout() {
    return R.layout.faq_screen;
  }
}
