/*
 * A list that paints no background of its own. Its renderer fills a cell only when the row is
 * selected or fill is switched on, so unselected rows show whatever lies behind the list.
 */
package com.bralario.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

public class TransparentJList
    extends JList {
  public TransparentJList() {
    setOpaque(false);
    setCellRenderer(new CellRenderer(this));
  }

  static class CellRenderer
      extends DefaultListCellRenderer {
    protected boolean fillBackground;

    protected Color cellBackground;

    protected boolean selected;

    final TransparentJList list;

    CellRenderer(TransparentJList list) {
      this.list = list;
    }

    public void updateUI() {
      super.updateUI();
      // Replaces the colour only when it is unset or came from the look and feel, so a colour
      // given through setCellBackground survives a theme change.
      if ( (cellBackground == null) ||
          (cellBackground instanceof javax.swing.plaf.UIResource)) {
        cellBackground = UIManager.getColor("Table.background");
      }
    }

    public Color cellBackground() {
      return cellBackground;
    }

    public void setCellBackground(Color cellBackground) {
      this.cellBackground = cellBackground;
    }

    public Component getListCellRendererComponent(JList list, Object value,
        int row, boolean selected, boolean focused) {
      super.getListCellRendererComponent(list, value, row, selected, focused);
      this.setEnabled(list == null || list.isEnabled());
      this.selected = selected;
      // Selected rows keep the selection colour the parent renderer set; other rows take the cell
      // background.
      if (!selected) {
        this.setBackground(cellBackground);
      }
      return this;
    }

    public boolean isOpaque() {
      if (fillBackground || selected) {
        return true;
      }
      else {
        return false;
      }
    }

    public void setFillBackground(boolean what) {
      fillBackground = what;
    }
  };
}
