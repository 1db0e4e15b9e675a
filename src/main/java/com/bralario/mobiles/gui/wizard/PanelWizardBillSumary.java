/*
 * Shows calculated bill summaries in a table, with a filter panel above, a tariff-details panel
 * below and a back button at the bottom, as one wizard step. The constructor creates the
 * components, lays them out and then attaches listeners, and it must run in that order. User
 * actions become action commands delivered to one registered listener: a double-click fires Show,
 * any popup-menu action fires SHOW_OFFERS, and the back button forwards its event with this panel
 * as source. Changing the table selection refreshes the tariff details for the selected bill, and
 * filter-panel actions re-filter the table.
 */
package com.bralario.mobiles.gui.wizard;

import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.MobileWindow;
import com.bralario.mobiles.bill.CalculatedBillSet;
import com.bralario.mobiles.bill.TariffProcessedBill;
import com.bralario.mobiles.gui.MobileIcons;
import com.bralario.mobiles.gui.adapter.TariffDetailsHandler;
import com.bralario.mobiles.gui.billSummary.BillSummaryTable;
import com.bralario.mobiles.gui.billSummary.BillSummaryTableMenu;
import com.bralario.mobiles.gui.billSummary.SummaryFilter;
import com.bralario.mobiles.gui.billSummary.SummaryFilterPanel;
import com.bralario.mobiles.gui.billSummary.TariffDetailsPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class PanelWizardBillSumary extends JPanel implements TariffDetailsHandler,WizardPanel{

    /**
     * Logs under the MobileWindow category rather than this class's own, so these messages follow
     * that category's log4j settings.
     */
    private static Logger mLog = Logger.getLogger(MobileWindow.class);

    /**
     * Action commands the registered listener receives; Show and SHOW_OFFERS come from
     * fireActionEvent, Back from the back button's own event.
     */
    public static final String CMD_BACK="Back";    
    public static final String CMD_CLOSE="Close";
    public static final String CMD_SHOW_DETAILS="Show";
    public static final String CMD_SHOW_OFFERS = "SHOW_OFFERS";
    
    BillSummaryTable  mSummaryTable;
    private JButton mBackButton;
    private JButton mFinishButton;
    private TariffDetailsPanel mTariffDetailsPanel;
    /**
     * Holds only one listener at a time; see addActionListener.
     */
    private ActionListener mListener=null;
    private SummaryFilterPanel mFilterPanel=null;

    JScrollPane tableScrollPane;
    /**
     * Popup shown on a right-click over a table cell; any action from it is turned into
     * SHOW_OFFERS.
     */
    BillSummaryTableMenu mMenu = new BillSummaryTableMenu();
    
    /** Creates new form PanelWizardBillSumary */
    public PanelWizardBillSumary() {
        
        // Order matters: initLayout adds the components that initComponents creates, and
        // initConnections attaches listeners to them, so running either earlier would dereference
        // null fields.
        initComponents();
        initLayout();
        initConnections();
    }

    /**
     * Replaces any previous listener instead of adding to a list, e.g. add(a) then add(b) leaves
     * only b receiving events.
     */
    public void addActionListener(ActionListener l){
        mListener = l;
    }
    /**
     * Clears the listener only when l is the current one, so removing a listener that was already
     * replaced does nothing.
     */
    public void removeActionListener(ActionListener l){
        if(mListener==l)
            mListener = null;
    }
    
    
    /**
     * Keeps the selected row index, not the bill, across the reload; clearing the selection first
     * fires a selection event with no row, which the selection listener ignores, so the details
     * panel keeps its old content until a row is reselected.
     */
    public void displayBillSummaries(CalculatedBillSet[] bills){
        int selectedRow = mSummaryTable.getSelectedRow();
        mSummaryTable.getSelectionModel().clearSelection();
        mSummaryTable.clearTable();
        mSummaryTable.addBills(bills);
        // Reselects only if the old index still exists, e.g. row 5 selected and 3 bills loaded
        // leaves nothing selected; reselecting fires the selection listener, which shows whichever
        // bill now sits at that index.
        if(selectedRow>=0 && selectedRow < mSummaryTable.getRowCount()){
            mSummaryTable.setRowSelectionInterval(selectedRow,selectedRow);
        }
    }
    
    /**
     * Returns the bill at the selected row; with no selection it logs and throws MobileException
     * rather than returning null.
     */
    public TariffProcessedBill getSelectedBill() throws MobileException{
        int row = mSummaryTable.getSelectedRow();
        if(row>=0){
            return mSummaryTable.getBillAt(row);
        } else{
            mLog.error("getSelectedBill: Cannot obtain bill summary, no row selected");
            throw new MobileException("Unable to display bill summary");
        }
    }
    
    private void initComponents(){
        
        mSummaryTable=new BillSummaryTable();
        mBackButton = new JButton();
        // Icons are looked up by classpath path through MobileIcons.
        mBackButton.setIcon(MobileIcons.getIcon("/gfx/back.gif"));
        // Setting preferred, minimum and maximum sizes to the same 33x33 keeps the button from
        // being resized by the layout.
        mBackButton.setPreferredSize(new Dimension(33,33));
        mBackButton.setMaximumSize(new Dimension(33,33));
        mBackButton.setMinimumSize(new Dimension(33,33));
        mBackButton.setToolTipText("Go back to previous screen");
        
        mFinishButton = new JButton();
        mFinishButton.setIcon(MobileIcons.getIcon("/gfx/forward.gif"));
        mFinishButton.setPreferredSize(new Dimension(33,33));
        mFinishButton.setMinimumSize(new Dimension(33,33));
        mFinishButton.setMaximumSize(new Dimension(33,33));
        mFinishButton.setEnabled(false);
        
        // The details panel is given this panel as its TariffDetailsHandler.
        mTariffDetailsPanel = new TariffDetailsPanel(this);
        mFilterPanel = new SummaryFilterPanel();
        
    }
    
    private void initLayout(){
        
        // A single column grid: row 0 filter, row 1 table, row 2 tariff details, row 3 buttons;
        // only the table has weighty 1.0, so it takes all extra vertical space.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        
        //add the filter panel
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(mFilterPanel,gridBagConstraints);
        
        //put the table into the scroll pane so that table header is always visible
        tableScrollPane = new JScrollPane();
        tableScrollPane.getViewport().add(mSummaryTable);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0,0,0,0);
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tableScrollPane,gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0,0,0,0);
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        // Zero weights keep the details panel at its preferred height while the window grows.
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        add(mTariffDetailsPanel,gridBagConstraints);
        
        
        
        // The bottom panel with buttons
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());        
        buttonPanel.setPreferredSize(new Dimension(50,50));
        buttonPanel.setMaximumSize(new Dimension(50,50));
        buttonPanel.setMinimumSize(new Dimension(50,50));
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0,0,0,10);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        // Column 0 gets all the extra width through weightx 2.0 and its button is anchored EAST,
        // so both buttons sit at the right edge, 10 and 20 pixels apart from what follows.
        gridBagConstraints.weightx = 2.0;
        buttonPanel.add(mBackButton,gridBagConstraints);
        
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0,0,0,20);
        buttonPanel.add(mFinishButton,gridBagConstraints);
        
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0,0,0,0);
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        add(buttonPanel,gridBagConstraints);
    }
    
    
    private  void initConnections(){
        // Captured because inside the anonymous listener this refers to the listener, not the
        // panel.
        final JPanel parent = this;

        // Swaps the event source to this panel before forwarding so the receiver sees the wizard
        // step as source, then restores it so any later listener on the same event still sees the
        // button.
        ActionListener cascade = new ActionListener(){
            public void actionPerformed(ActionEvent evt) {
                Object originalSource = evt.getSource();
                evt.setSource(parent);
                if(mListener!=null)
                    mListener.actionPerformed(evt);
                evt.setSource(originalSource);
            }
        };
    
        mBackButton.setActionCommand(CMD_BACK);
        mBackButton.addActionListener(cascade);
        

        
        mSummaryTable.addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent e){
                // Any mouse button's double-click fires Show.
                if(e.getClickCount()==2){
                    fireActionEvent(CMD_SHOW_DETAILS);                    
                } else if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON3){
                    //Display menu
                    int row = mSummaryTable.rowAtPoint(e.getPoint());
                    // rowAtPoint and columnAtPoint return -1 for points outside the cells, e.g.
                    // empty space below the last row, and then no menu is shown.
                    int col = mSummaryTable.columnAtPoint(e.getPoint());
                    if (row > -1 && col > -1){
                        // Selecting the clicked cell first makes the menu refer to that row, and
                        // the selection listener updates the tariff details for it.
                        mSummaryTable.setRowSelectionInterval(row, row);
                        mSummaryTable.setColumnSelectionInterval(col, col);
                        // The menu is placed using table coordinates and shown relative to the
                        // table, so its position matches the click however the table is scrolled.
                        mMenu.show(mSummaryTable, e.getX(), e.getY());
                    }
                }
            }
        });
        // Every menu action maps to SHOW_OFFERS; the menu item that fired is not inspected.
        mMenu.addActionListener(new ActionListener(){
           public void actionPerformed(ActionEvent evt){
               handleSpecialOffersButton();
           } 
        });
        
        mSummaryTable.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
            public void valueChanged(ListSelectionEvent evt) {
                // Skips events while the selection is still adjusting, e.g. during a drag, so
                // details update once when it settles.
                if(!evt.getValueIsAdjusting()){
                    int row = mSummaryTable.getSelectedRow();
                    // No row is selected after a clear, as in displayBillSummaries, and the
                    // details are then left unchanged.
                    if(row>=0){
                        TariffProcessedBill bill = mSummaryTable.getBillAt(row);
                        mTariffDetailsPanel.updateTariffDetails(bill.getTariff(), bill.getBoltOns());
                    }
                }
            }
        });
        
        
        // Any action from the filter panel re-applies its current filter to the table.
        mFilterPanel.addActionListener(new ActionListener(){
           public void actionPerformed(ActionEvent evt){
              filterTariffs(); 
           }
        });
    }
    
    /**
     * Builds a new event with this panel as source and id 0; with no listener registered the
     * command is dropped.
     */
    final void fireActionEvent(String command){
        ActionEvent evt = new ActionEvent(this, 0, command);
        if(mListener!=null)
            mListener.actionPerformed(evt);
    }

    public void handleSpecialOffersButton() {
        fireActionEvent(CMD_SHOW_OFFERS);
    }
    
    /**
     * Reads the filter at call time, so the table always reflects the filter panel's current
     * state.
     */
    private void filterTariffs(){
        SummaryFilter filter = mFilterPanel.getFilter();
        mSummaryTable.filterBills(filter);
    }
    
    /**
     * Toggles visibility rather than the enabled state, so false removes the button from view.
     */
    public void setBackButtonEnabled(boolean state) {
        mBackButton.setVisible(state);
    }
    
    
    /**
     * Shows the panel alone in a frame, with no bills loaded.
     */
    public static void main(String[] args) {
        JFrame frm = new JFrame("Test frame");
        
        frm.getContentPane().add(new PanelWizardBillSumary());
        frm.pack();
        frm.setVisible(true);
    }
    
}
