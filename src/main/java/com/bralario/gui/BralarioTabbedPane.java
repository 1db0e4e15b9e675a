/*
 * Shows BralarioPanel tabs in an inner JTabbedPane and passes their messages on to this pane's own
 * listeners. Each add, addTab, insertTab and setComponentAt call casts the component to
 * BralarioPanel, registers this pane as the panel's message listener, and hands the panel to the
 * inner tabbed pane. The remove methods unregister the panel. processMessage re-sends each event
 * through SwingUtilities.invokeLater to every registered listener. Compacting swaps the tabbed
 * pane for the selected panel in the BorderLayout center and keeps its index and title so that
 * restoring can put it back as a tab.
 */
package com.bralario.gui;

import com.bralario.gui.event.MessageEvent;
import com.bralario.gui.event.MessageListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 *  Bralario specific tabbed pane.
 *  <p>
 *  Note: Should only contain components of type
 *  <code>com.bralario.gui.BralarioPanel</code>.</p>
 */

public class BralarioTabbedPane extends JPanel implements MessageListener {

    /**
     * Field initializers have already created mTabbedPane and borderLayout1 here, so jbInit can
     * lay them out. An exception from jbInit is printed and not passed to the caller.
     */
    public BralarioTabbedPane() {
        mMsgListeners = new Vector();
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  Set compacted view.
     *
     * @param  state  Pass <code>true</code> if compact view is required, else
     *      <code>false</code>.
     */
    public void setCompacted(boolean state) {

        // Does nothing when the state does not change, so calling it twice with true cannot
        // compact twice.
        if (state != mIsCompacted) {
            mIsCompacted = state;
            if (mIsCompacted) {
                doCompact();
            } else {
                doRestore();
            }
        }
    }

    /**
     *  Is pane compacted.
     *
     * @return  <code>true</code> if compacted, else <code>false</code>.
     */
    public boolean isCompacted() {

        return mIsCompacted;
    }


    private void doCompact() {

        // Becomes null when there is no selected tab. An empty pane therefore cannot be compacted.
        mCompactedPanel = getSelectedComponent();

        // Valid tab?
        if (mCompactedPanel != null) {

            mIndexBeforeCompact = getSelectedIndex();
            mTitleBeforeCompact = getTitleAt(mIndexBeforeCompact);

            mTabbedPane.remove(mCompactedPanel);
            // Lays out the tabbed pane straight away, because a tab has just been taken out of it.
            mTabbedPane.getLayout().layoutContainer(mTabbedPane);

            // The panel now sits outside the tabbed pane, which had been managing the visibility
            // of its tabs, so it is made visible explicitly.
            mCompactedPanel.setVisible(true);
            mCompactedPanel.setCompacted(true);

            // super.remove and super.add skip the overridden methods in this class, which would
            // cast the component and hand it to the inner tabbed pane.
            super.remove(mTabbedPane);
            super.add(mCompactedPanel, BorderLayout.CENTER);

            super.doLayout();
            repaint();
        }
        else {
            // With no tab to compact, the flag that setCompacted has just set is reset, so
            // isCompacted keeps returning false.
            mIsCompacted = false;
        }
    }

    private void doRestore() {

        if (mCompactedPanel != null) {

            mCompactedPanel.setCompacted(false);
            super.remove(mCompactedPanel);

            // Clamps the saved index in case tabs were removed while compacted. Example: the panel
            // was at index 3 and the tab count has dropped to 2, so it goes back in at index 2,
            // the end.
            int index = Math.min(mIndexBeforeCompact, mTabbedPane.getTabCount());
            // Calls the inner pane directly and not this.insertTab, because this pane is still
            // registered as the panel's listener.
            mTabbedPane.insertTab(mTitleBeforeCompact, null, mCompactedPanel, "", index);
            mTabbedPane.setSelectedIndex(index);

            super.add(mTabbedPane, BorderLayout.CENTER);

            mTabbedPane.getLayout().layoutContainer(mTabbedPane);

            repaint();
            // Cleared so that a later restore finds no panel and does nothing.
            mCompactedPanel = null;
        }
    }


    private void jbInit() throws Exception {

        setLayout(borderLayout1);

        // Uses super.add because this class's add only accepts BralarioPanel.
        super.add(mTabbedPane, BorderLayout.CENTER);

        doLayout();
    }

    // Event sender
    public synchronized void addMessageListener(MessageListener l) {
        // A listener that is already registered is not added again, so it receives each message
        // once.
        if (!mMsgListeners.contains(l)) {
            mMsgListeners.addElement(l);
        }
    }

    public synchronized void removeMessageListener(MessageListener l) {
        if (mMsgListeners.contains(l)) {
            mMsgListeners.remove(l);
        }
    }


    /**
     * Delivery is deferred to the Swing event thread, so listeners run after the current event
     * handling has finished.
     */
    protected void sendMessage(MessageEvent evt) {

        SwingUtilities.invokeLater(new MessageDespatcher(evt));
    }

    /**
     * Holds a single event and delivers it to the listeners registered when run executes.
     */
    private class MessageDespatcher implements Runnable {

        MessageEvent mCurrentMessage = null;

        public MessageDespatcher(MessageEvent evt) {

            mCurrentMessage = evt;
        }

        public void run() {

            Enumeration listeners = mMsgListeners.elements();
            while (listeners.hasMoreElements()) {

                MessageListener l = (MessageListener)listeners.nextElement();
                l.processMessage(mCurrentMessage);
            }
        }
    }

    // Event receiver
    public void processMessage(MessageEvent evt){

        // Forwards an event from a child panel to this pane's own listeners, so messages move up
        // one level of containment.
        sendMessage(evt);
    }

    /**
     * Lays out the inner tabbed pane as well, so its tabs follow this panel's new size.
     */
    public void doLayout() {

        super.doLayout();

        // doLayout, getFont and setFont check for null because overridable methods can run from
        // the superclass constructor before mTabbedPane is initialized.
        if (mTabbedPane != null) {

            mTabbedPane.doLayout();
        }
    }

    // Delegates to the inner JTabbedPane
    public Component add(Component component) {

        // Every add throws ClassCastException for anything other than a BralarioPanel; registering
        // this pane as listener is what routes the panel's messages onward.
        BralarioPanel b2bPanel = (BralarioPanel)component;
        b2bPanel.addMessageListener(this);
        return (BralarioPanel)mTabbedPane.add(b2bPanel);
    }

    public Component add(Component comp, int index) {

        BralarioPanel b2bPanel = (BralarioPanel)comp;
        b2bPanel.addMessageListener(this);
        return (BralarioPanel)mTabbedPane.add(b2bPanel, index);
    }

    public void add(Component comp, Object constraints) {

        BralarioPanel b2bPanel = (BralarioPanel)comp;
        b2bPanel.addMessageListener(this);
        mTabbedPane.add(b2bPanel, constraints);
    }

    public void add(Component comp, Object constraints, int index) {

        BralarioPanel b2bPanel = (BralarioPanel)comp;
        b2bPanel.addMessageListener(this);
        mTabbedPane.add(b2bPanel, constraints, index);
    }

    public Component add(String title, Component comp) {

        BralarioPanel b2bPanel = (BralarioPanel)comp;
        b2bPanel.addMessageListener(this);
        return (BralarioPanel)mTabbedPane.add(title, b2bPanel);
    }

    public void addTab(String title, Component comp){
        BralarioPanel b2bPanel = (BralarioPanel)comp;
        b2bPanel.addMessageListener(this);
        mTabbedPane.addTab(title, b2bPanel);
    }

    public void addTab(String title, Icon icon, Component comp){
        BralarioPanel b2bPanel = (BralarioPanel)comp;
        b2bPanel.addMessageListener(this);
        mTabbedPane.addTab(title, icon, b2bPanel);
    }

    public void addTab(String title, Icon icon, Component comp, String tip){
        BralarioPanel b2bPanel = (BralarioPanel)comp;
        b2bPanel.addMessageListener(this);
        mTabbedPane.addTab(title, icon, b2bPanel, tip);
    }

    /**
     * Throws ClassCastException if the tab holds something other than a BralarioPanel.
     */
    public BralarioPanel getComponentAt(int index){
        return (BralarioPanel)mTabbedPane.getComponentAt(index);
    }

    public Icon getIconAt(int index){
        return mTabbedPane.getIconAt(index);
    }

    public BralarioPanel getSelectedComponent(){
        return (BralarioPanel)mTabbedPane.getSelectedComponent();
    }

    public int getSelectedIndex(){
        return mTabbedPane.getSelectedIndex();
    }

    /**
     * Once the tabbed pane exists, the font is read from and written to the tabbed pane and not
     * this panel.
     */
    public Font getFont(){
        if (mTabbedPane != null) {
            return mTabbedPane.getFont();
        }
        else {
            return super.getFont();
        }
    }

    public int getTabCount(){
        return mTabbedPane.getTabCount();
    }

    public int getTabPlacement(){
        return mTabbedPane.getTabPlacement();
    }

    public int getTabRunCount(){
        return mTabbedPane.getTabRunCount();
    }

    public String getTitleAt(int index){
        return mTabbedPane.getTitleAt(index);
    }

    public String getToolTipText(MouseEvent evt){
        return mTabbedPane.getToolTipText(evt);
    }

    public int indexOfComponent(Component comp){
        return mTabbedPane.indexOfComponent((BralarioPanel)comp);
    }

    public int indexOfTab(Icon icon){
        return mTabbedPane.indexOfTab(icon);
    }

    public int indexOfTab(String title){
        return mTabbedPane.indexOfTab(title);
    }

    public void insertTab(String title, Icon icon, Component panel, String tip, int index){

        BralarioPanel b2bPanel = (BralarioPanel)panel;
        b2bPanel.addMessageListener(this);
        mTabbedPane.insertTab(title, icon, b2bPanel, tip, index);
    }

    public boolean isEnabledAt(int index){
        return mTabbedPane.isEnabledAt(index);
    }

    public void remove(Component comp){

        BralarioPanel b2bPanel = (BralarioPanel)comp;
        // The listener is removed first, whatever the panel's parent. A panel that is in neither
        // place is only unregistered.
        b2bPanel.removeMessageListener(this);
        // A compacted panel sits directly in this panel, not in the tabbed pane; removing it also
        // clears mCompactedPanel and the compacted flag.
        if (b2bPanel.getParent() == this) {
            // Is compact panel
            super.remove(b2bPanel);
            mCompactedPanel = null;
            mIsCompacted = false;
            super.add(mTabbedPane, BorderLayout.CENTER);
        }
        else if (b2bPanel.getParent() == mTabbedPane) {

            // Not compacted
            boolean stateBefore = b2bPanel.isVisible();
            mTabbedPane.remove(b2bPanel);
            b2bPanel.setVisible(stateBefore);
        }
    }

    public void removeAll(){

        // Unregisters every panel held as a tab before they are removed.
        Component[] components = mTabbedPane.getComponents();
        for (int i = 0; i < components.length; i++) {
            (((BralarioPanel)components[i])).removeMessageListener(this);
        }
        mTabbedPane.removeAll();

        // Removes the tabbed pane and any compacted panel from this container. The tabbed pane,
        // now empty, is then put back and the pane is no longer compacted.
        super.removeAll();
        mCompactedPanel = null;
        mIsCompacted = false;
        super.add(mTabbedPane, BorderLayout.CENTER);
    }

    public void removeTabAt(int index){

        // Reads the panel before removing its tab, so this pane can be unregistered from it.
        BralarioPanel panel = (BralarioPanel)mTabbedPane.getComponentAt(index);
        panel.removeMessageListener(this);
        mTabbedPane.removeTabAt(index);
    }

    public void setComponentAt(int index, Component comp){

        // The panel being replaced is unregistered, so it stops sending messages through this
        // pane.
        BralarioPanel panel = (BralarioPanel)mTabbedPane.getComponentAt(index);
        if (panel != null) {
            panel.removeMessageListener(this);
        }

        // The new component is registered as listener, like the add methods.
        if (comp != null) {
            ((BralarioPanel)comp).addMessageListener(this);
        }
        mTabbedPane.setComponentAt(index, (BralarioPanel)comp);
    }

    public void setDisabledIconAt(int index, Icon icon){
        mTabbedPane.setDisabledIconAt(index, icon);
    }

    public void setEnabledAt(int index, boolean state){
        mTabbedPane.setEnabledAt(index, state);
    }

    public void setFont(Font font){
        if (mTabbedPane != null) {
            mTabbedPane.setFont(font);
        }
        else {
            super.setFont(font);
        }
    }

    public void setSelectedComponent(Component comp){
        mTabbedPane.setSelectedComponent((BralarioPanel)comp);
    }

    public void setSelectedIndex(int index){
        mTabbedPane.setSelectedIndex(index);
    }

    public void setTabPlacement(int tabPlacement){
        mTabbedPane.setTabPlacement(tabPlacement);
    }

    public void setTitleAt(int index, String title){
        mTabbedPane.setTitleAt(index, title);
    }

    /**
     * mIsCompacted is true only while a panel is shown in place of the tabs.
     */
    private boolean mIsCompacted = false;
    /**
     * mIndexBeforeCompact and mTitleBeforeCompact are set by doCompact and read by doRestore to
     * put the panel back as a tab.
     */
    private int mIndexBeforeCompact = -1;
    private String mTitleBeforeCompact = "";

    /**
     * Set by doCompact to the selected panel, or null when there is none. Cleared by doRestore,
     * remove and removeAll.
     */
    private BralarioPanel mCompactedPanel = null;

    /**
     * Holds every tab. It is taken out of this panel only while compacted.
     */
    private JTabbedPane mTabbedPane = new JTabbedPane();

    /**
     * Created in the constructor. Listener access is synchronized through the add and remove
     * methods.
     */
    private Vector mMsgListeners = null;
    BorderLayout borderLayout1 = new BorderLayout();
}
