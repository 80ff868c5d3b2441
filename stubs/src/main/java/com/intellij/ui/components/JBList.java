// Stand-in for the host IDE platform's list: a plain Swing list.
package com.intellij.ui.components;

import javax.swing.JList;
import javax.swing.ListModel;

public class JBList<E> extends JList<E> {
  public JBList(ListModel<E> model) {
    super(model);
  }
}
