// Stand-in for the host IDE platform's combo-box UI: a basic combo-box UI whose popup is a DarculaJBPopupComboPopup.
package com.intellij.ide.ui.laf.darcula.ui;

import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

public class DarculaComboBoxUI extends BasicComboBoxUI {
  @Override
  protected ComboPopup createPopup() {
    return new DarculaJBPopupComboPopup(comboBox);
  }

  public ComboPopup getPopup() {
    return popup;
  }
}
