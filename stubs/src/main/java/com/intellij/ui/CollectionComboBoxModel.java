// Stand-in for the host IDE platform's combo-box model over a list of items.
package com.intellij.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

public class CollectionComboBoxModel<T> extends AbstractListModel<T> implements ComboBoxModel<T> {
  private final List<T> items = new ArrayList<>();
  private Object selected;

  public void add(List<? extends T> more) {
    if (more.isEmpty()) return;
    int from = items.size();
    items.addAll(more);
    fireIntervalAdded(this, from, items.size() - 1);
  }

  @Override
  public int getSize() {
    return items.size();
  }

  @Override
  public T getElementAt(int index) {
    return items.get(index);
  }

  @Override
  public void setSelectedItem(Object item) {
    selected = item;
    fireContentsChanged(this, -1, -1);
  }

  @Override
  public Object getSelectedItem() {
    return selected;
  }
}
