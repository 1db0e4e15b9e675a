/*
 * An internal frame that wraps a BillDetailsPanel and reports its opening and closing to the
 * Controller through handleWindowState; setBill retitles the frame from the bill's tariff and
 * hands the bill to the panel.
 */
package com.bralario.mobiles.gui;

import com.bralario.mobiles.Controller;
import com.bralario.mobiles.bill.TariffProcessedBill;
import com.bralario.mobiles.gui.adapter.MobileWindowAdapter;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Shows detail of a bill.
 */
public class BillDetailsFrame
    extends JInternalFrame
    implements MobileWindowAdapter {

  public static final String TITLE = "Calculated Bill Details";
  public static final char ACCELERATOR = 'C';

  Controller mController = null;
  private BillDetailsPanel billDetailsPanel1;

  /**
   * The controller must be set before the frame opens, since both listener callbacks call it.
   */
  public BillDetailsFrame(Controller controller) {
    mController = controller;
    initComponents();
    initConnections();
    initGui();
  }
  public BillDetailsPanel getBillDetailsPanel() {
    return billDetailsPanel1;
  }
  private void initGui() {
    setTitle(TITLE);
  }
  private void initConnections() {
    // Captured so the listener can pass the frame itself; inside the anonymous adapter, this would
    // be the adapter.
    final BillDetailsFrame parent = this;
    this.addInternalFrameListener(new InternalFrameAdapter() {
      public void internalFrameOpened(InternalFrameEvent e) {
        mController.handleWindowState(parent, true);
      }
      public void internalFrameClosed(InternalFrameEvent e) {
        mController.handleWindowState(parent, false);
      }
    });
  }
  /**
   * This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {//GEN-BEGIN:initComponents

    billDetailsPanel1 = new BillDetailsPanel();

    setClosable(true);
    setIconifiable(true);
    setMaximizable(true);
    setResizable(true);
    getContentPane().add(billDetailsPanel1, java.awt.BorderLayout.CENTER);

    pack();
  }//GEN-END:initComponents
  public void setBill(TariffProcessedBill bill) {
    // Replaces the fixed TITLE set in initGui with the tariff's network code and tariff name.
    setTitle("Anticipated bill on " +
        bill.getTariff().getNetworkCode() + " " +
        bill.getTariff().getTariffName());
    billDetailsPanel1.setBill(bill);
  }

  public void setVisible(boolean state) {
    super.setVisible(state);
    // Showing the frame also raises it and asks for focus; hiding does neither.
    if (state) {
      toFront();
      requestFocus();
    }
  }
}
