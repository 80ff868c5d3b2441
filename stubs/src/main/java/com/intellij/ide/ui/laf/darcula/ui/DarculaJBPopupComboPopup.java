// Stand-in for the host IDE platform's combo popup: opens a ComboBoxPopup and tells the combo box's popup-menu
// listeners; a press on the combo box toggles it.
package com.intellij.ide.ui.laf.darcula.ui;

import com.intellij.ui.popup.list.ComboBoxPopup;

import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.plaf.basic.ComboPopup;

public class DarculaJBPopupComboPopup implements ComboPopup {
  private final JComboBox<Object> comboBox;
  // The combo box UI renders its shown value through this list.
  private final JList<Object> rendererList;
  private final MouseListener toggle = new MouseAdapter() {
    @Override
    public void mousePressed(MouseEvent e) {
      comboBox.setPopupVisible(!isVisible());
    }
  };
  private ComboBoxPopup<Object> popup;

  public DarculaJBPopupComboPopup(JComboBox<Object> comboBox) {
    this.comboBox = comboBox;
    rendererList = new JList<>(comboBox.getModel());
  }

  public ComboBoxPopup<Object> getPopup() {
    return popup;
  }

  @Override
  public void show() {
    if (popup != null) return;
    popup = new ComboBoxPopup<>(comboBox);
    comboBox.firePopupMenuWillBecomeVisible();
    popup.show();
  }

  @Override
  public void hide() {
    if (popup == null) return;
    comboBox.firePopupMenuWillBecomeInvisible();
    popup.close();
    popup = null;
  }

  @Override
  public boolean isVisible() {
    return popup != null;
  }

  @Override
  public JList<Object> getList() {
    return rendererList;
  }

  @Override
  public MouseListener getMouseListener() {
    return toggle;
  }

  @Override
  public MouseMotionListener getMouseMotionListener() {
    return null;
  }

  @Override
  public KeyListener getKeyListener() {
    return null;
  }

  @Override
  public void uninstallingUI() {
    hide();
  }
}
