package com.bralario.mobiles.gui.offers;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders the tariff keys of the offers list, colouring red those tariffs that hold special
 * offers, as the bill summary table colours them.
 */
public class TariffCellRenderer extends DefaultListCellRenderer {

    private OffersStore mStore;

    public TariffCellRenderer(OffersStore store) {
        mStore = store;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        // The superclass call resets this cell's colours, so red never carries over to the next
        // row painted.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // Selected rows keep the selection colours. Values must be String tariff keys or the cast
        // throws ClassCastException.
        if (!isSelected && mStore != null && mStore.hasOffer((String) value)) {
            // This is a special offer tariff, colour it red
            setForeground(Color.red);
        }
        return this;
    }
}
