package com.bralario.mobiles.gui.adapter;

import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.bill.Bill;
import com.bralario.mobiles.bill.ProcessedBill;
import com.bralario.mobiles.bill.TariffProcessedBill;
import com.bralario.mobiles.gui.offers.OffersFrame;
import com.bralario.mobiles.gui.wizard.WizardDialog;
import com.bralario.mobiles.gui.wizard.WizardState;
import com.bralario.mobiles.parse.RawBillHolder;
import com.bralario.mobiles.tariffs.Tariff;

import java.awt.Frame;
import java.awt.event.ActionListener;

/**
 * Provides access to GUI components read only.
 */
public interface PanelProvider {
	/**
	 * Action command strings sent to listeners registered through addActionListener.
	 */
	public static final String CMD_NEW_BILL	= "newbill";

	public static final String CMD_LOAD_BILL	= "loadbill";
	public static final String CMD_IMPORT_BILL	= "import";

	public static final String CMD_OFFERS	= "offers";
	public static final String CMD_SAVE	= "save";
	public static final String CMD_DOWNLOAD	= "download";

	MenuProvider getMenu();

	Frame getMainContainer();

	boolean isBillEditPanelActive();

	boolean isConfirmNetworkPanelActive();

	boolean isBillSummaryPanelActive();

	/**
	 * Gets the current raw Bill state
	 *
	 * @return First active RawBillHolder
	 * @exception MobileException
	 *      On error in the data set.
	 */
	RawBillHolder getRawBill() throws MobileException;

	/**
	 * Retrieves the RawBillHolder that another object is interested in. A check
	 * will be made to ensure that the other object is allowed to have a
	 * reference.
	 *
	 */
	RawBillHolder getRawBill(Object owner) throws MobileException;

	/**
	 * Retrieves the Bill that the main processing system is interested in.
	 */
	Bill getBill() throws MobileException;

	/**
	 * Retrieves the Bill that another object is interested in. A check will be
	 * made to ensure that the other object is allowed to have a reference.
	 *
	 */
	Bill getBill(Object owner) throws MobileException;

	/**
	 * Retrieves the Bill that the main processing system is interested in.
	 */
	ProcessedBill getProcessedBill() throws MobileException;

	/**
	 * Retrieves the Bill that another object is interested in. A check will be
	 * made to ensure that the other object is allowed to have a reference.
	 *
	 */
	ProcessedBill getProcessedBill(Object owner) throws MobileException;

	void rawBillSaved();

	void processedBillSaved();

	WizardState getWizardState();

	/**
	 * The owner is passed so the provider can check which object is asking.
	 */
	void showProcessedBill(Object owner, ProcessedBill bill);

	void showTariffBill(TariffProcessedBill bill);

	void showAbout();

	WizardDialog startBillWizard();

	/**
	 * The string is passed on to the wizard as the bill to start from.
	 */
	WizardDialog startBillWizard(String bill);

	WizardDialog getActiveWizard();

	WizardDialog[] getAllWizards();

	OffersFrame showOffersWindow(Tariff tariff);

	void displayMessage(String message);

	/**
	 * Called by frames as they open (true) or close (false).
	 */
	void handleWindowState(MobileWindowAdapter window, boolean open);

	void addActionListener(ActionListener l);
}
