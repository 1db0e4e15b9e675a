/*
 * Placeholder detail panel of the usual 400 by 150 size with no widgets; loading an offer and
 * adding a listener both do nothing.
 */
package com.bralario.mobiles.gui.offers;

import java.awt.event.ActionListener;

public class EmptyOfferDetailPanel extends OfferDetailPanel {

    public EmptyOfferDetailPanel() {
        super();
        initComponents();

    }

    protected void initComponents() {

        setMinimumSize(new java.awt.Dimension(400, 150));
        setPreferredSize(new java.awt.Dimension(400, 150));

    }

    public void loadOffer() {
    }

    public void addChangeListener(ActionListener l) {
    }

}
