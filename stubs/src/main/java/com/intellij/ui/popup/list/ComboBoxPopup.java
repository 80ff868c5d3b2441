// Stand-in for the host IDE platform's combo-box popup: the combo box's items copied into a list in a
// scroll pane, shown under the combo box while it is on screen, running its close listeners once when closed.
package com.intellij.ui.popup.list;

import com.intellij.ui.components.JBList;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.Popup;
import javax.swing.PopupFactory;

public class ComboBoxPopup<T> {
  private final JComboBox<T> comboBox;
  private final DefaultListModel<T> items = new DefaultListModel<>();
  private final JBList<T> list = new JBList<>(items);
  private final JScrollPane pane = new JScrollPane(list);
  private final List<Runnable> closeListeners = new ArrayList<>();
  private Popup window;

  public ComboBoxPopup(JComboBox<T> comboBox) {
    this.comboBox = comboBox;
    list.setVisibleRowCount(comboBox.getMaximumRowCount());
    syncWithModelChange();
  }

  public JList<T> getList() {
    return list;
  }

  public void syncWithModelChange() {
    ListModel<T> model = comboBox.getModel();
    items.setSize(model.getSize());
    for (int i = 0; i < model.getSize(); i++) items.set(i, model.getElementAt(i));
  }

  public void addCloseListener(Runnable listener) {
    closeListeners.add(listener);
  }

  public void show() {
    if (!comboBox.isShowing()) return;
    pane.setPreferredSize(new Dimension(comboBox.getWidth(), pane.getPreferredSize().height));
    Point at = comboBox.getLocationOnScreen();
    window = PopupFactory.getSharedInstance().getPopup(comboBox, pane, at.x, at.y + comboBox.getHeight());
    window.show();
  }

  public void close() {
    if (window != null) window.hide();
    window = null;
    for (Runnable listener : closeListeners) listener.run();
    closeListeners.clear();
  }
}
