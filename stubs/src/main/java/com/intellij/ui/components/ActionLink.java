// Stand-in for the host IDE platform's link: a borderless button.
package com.intellij.ui.components;

import javax.swing.JButton;

public class ActionLink extends JButton {
  public ActionLink(String text) {
    super(text);
    setBorderPainted(false);
  }
}
