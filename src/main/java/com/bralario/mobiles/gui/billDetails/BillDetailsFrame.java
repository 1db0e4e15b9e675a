/*
 * Internal frame that holds a BillDetailsPanel and shows one tariff-processed bill in it. The
 * constructor builds the panel first, then registers an open/close listener, then sets the default
 * title. The listener reports the frame to the controller through handleWindowState, with true on
 * open and false on close. setBill later replaces the default title with the bill's network and
 * tariff, then passes the bill on to the panel.
 */
package com.bralario.mobiles.gui.billDetails;

import com.bralario.mobiles.Controller;
import com.bralario.mobiles.MobileWindow;
import com.bralario.mobiles.bill.TariffProcessedBill;
import com.bralario.mobiles.gui.adapter.MobileWindowAdapter;

import java.awt.BorderLayout;
import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.apache.log4j.Logger;

/**
 * Bill Details Frame shows calculated details
 */
public class BillDetailsFrame extends JInternalFrame implements MobileWindowAdapter {

	/**
	 * Logs under the MobileWindow class name, so its messages share that logger's category.
	 */
	private static Logger	mLog	= Logger.getLogger(MobileWindow.class.getName());

	/** Constant for the title of this frame. */
	public static final String TITLE	= "Calculated Bill Details";
	/** Accelerator key for this frame. */
	public static final char	ACCELERATOR	= 'C';

	/**This is the main GUI controller */
	Controller			mController	= null;

	private BillDetailsPanel	billDetailsPanel1;

	public BillDetailsFrame(Controller controller) {
		super();
		mController = controller;
		initComponents();
		initConnections();
		initGui();
	}

	public BillDetailsPanel getBillDetailsPanel()
	{
		return billDetailsPanel1;
	}

	private void initGui() {
		this.setTitle(TITLE);
	}

	private void initConnections() {
		// Captured because inside the anonymous listener "this" refers to the listener, not the
		// frame.
		final BillDetailsFrame parent = this;

		addInternalFrameListener(new InternalFrameAdapter() {

			@Override
			public void internalFrameOpened(InternalFrameEvent e) {
				mController.handleWindowState(parent, true);
			}

			@Override
			public void internalFrameClosed(InternalFrameEvent e) {
				mController.handleWindowState(parent, false);
			}
		});
	}

	private void initComponents() {

		billDetailsPanel1	= new BillDetailsPanel();
		setClosable(true);
		setIconifiable(true);
		setMaximizable(true);
		setResizable(true);
		this.getContentPane().add(billDetailsPanel1, BorderLayout.CENTER);
		pack();
	}

	/**
	 * The title is built from the bill's tariff, for example network code "ABC" and tariff name
	 * "Talk 200" give "Anticipated bill on ABC Talk 200", so the bill and its tariff must not be
	 * null.
	 */
	public void setBill(TariffProcessedBill bill) {
		setTitle(new StringBuffer("Anticipated bill on ")
		.append(bill.getTariff().getNetworkCode())
		.append(" ")
		.append(bill.getTariff().getTariffName()).toString());
		billDetailsPanel1.setBill(bill);
	}

	@Override
	public void setVisible(boolean state) {
		// Calls super only when the visibility really changes, so showing an already visible frame
		// fires no second round of events.
		if(isVisible() != state) {
			super.setVisible(state);
		}

		// Showing also restores an iconified frame, raises it and selects it; if a step is vetoed,
		// the error is logged and the steps after it are skipped.
		if(state) {
			try {
				if(isIcon()) {
					setIcon(false);
				}
				this.toFront();
				this.setSelected(state);
			} catch(PropertyVetoException e) {
				mLog.error("setVisible: Unable to uniconify frame");
			}
		}
	}

}
