package com.braletec.gtd.guiParts;

import com.braletec.gtd.guiParts.events.MessageEvent;
import com.braletec.gtd.guiParts.events.MessageListener;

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

/*
 * A JPanel wrapping a JTabbedPane.
 * We override its add and add methods to automatically add a message listener
 * We override the remove method to remove a message listener
 * We also have two methods addMessageListener and removeMessageListener used to listen to the forwarded messages
 * Also implements the MessageListener interface so messages from the panels are re-broadcast to our listeners
 * Note that a compacted panel is a child of this panel rather than of the tabbed pane
 **/
public class B2BTabbedPane 
   extends JPanel
   implements MessageListener{

   // COMPACT MODE VARIABLES
   private boolean mIsCompacted = false;
   private int mIndexBeforeCompact = -1;
   private String mTitleBeforeCompact = "";
   private B2BPanel mCompactedPanel = null;

   private JTabbedPane    mTabbedPane  = new JTabbedPane();
   private Vector         mMsgListeners = null;
   BorderLayout borderLayout1 = new BorderLayout();

   /**
    * Creates new B2BTabedPane
    **/
   public B2BTabbedPane()
   {
      // Created before jbInit so the listener list exists before any panel is added.
      mMsgListeners = new Vector ();
      try
      {
         jbInit();
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   /**
    * Change the current compaction state to the state passed in
    * Check that we need to make a change as if the compact mode is already set to the wanted state we will do nothing!
    * @param  boolean state - a flag telling if we are entering compacted mode or not
    **/
   public void setCompacted(boolean state)
   {
      if ( state != mIsCompacted )
      {
         mIsCompacted = state;
         if ( mIsCompacted )
         {
            doCompact();
         }
         else
         {
            doRestore();
         }
      }
   }

   /**
    * Get the current compaction state
    * @return boolean - a flag telling if we are entering compacted mode or not
    **/
   public boolean isCompacted()
   {
      return ( mIsCompacted );
   }

   /**
    * Compact this tabbed pane
    * We actually remove the currently selected tabpane from the tabbed pane
    * And replace it in the B2BTabbedPane
    **/
   private void doCompact()
   {
      // The selected tab is taken before any state changes; with no tab selected there is nothing
      // to compact and the flag set by setCompacted is rolled back below.
      mCompactedPanel = getSelectedComponent();

      if ( mCompactedPanel != null )
      {
         // Index and title are saved before the remove so doRestore can put the panel back at the
         // same position under the same title.
         mIndexBeforeCompact = getSelectedIndex();
         mTitleBeforeCompact = getTitleAt(mIndexBeforeCompact);
         mTabbedPane.remove(mCompactedPanel);

         // Re-lay out the tabbed pane after the remove
         mTabbedPane.getLayout().layoutContainer(mTabbedPane);

         // Make the panel visible before it is added to this panel
         mCompactedPanel.setVisible(true);
         mCompactedPanel.setCompacted(true);
         // The tabbed pane is taken out of this panel while compacted, so this panel shows only
         // the single compacted panel in its CENTER slot.
         super.remove(mTabbedPane);
         super.add(mCompactedPanel, BorderLayout.CENTER);
         super.doLayout();
         repaint();
      }
      else
      {
         // Undoes the flag set in setCompacted so isCompacted stays false when nothing was
         // compacted.
         mIsCompacted = false;
      }
   }

   /**
    * Restore the compacted tab pane
    * We remove it from the B2BtabbedPane and put it back in the JTabbedPane
    **/
   private void doRestore()
   {
      if ( mCompactedPanel != null )
      {
         mCompactedPanel.setCompacted(false);
         super.remove(mCompactedPanel);
         // Reinserted with no icon and an empty tooltip, so any icon or tip the tab had before
         // compaction is not restored.
         int index = Math.min(mIndexBeforeCompact, mTabbedPane.getTabCount());
         mTabbedPane.insertTab(mTitleBeforeCompact,null,mCompactedPanel,"",index);
         mTabbedPane.setSelectedIndex(index);
         super.add(mTabbedPane, BorderLayout.CENTER);

         // Re-lay out the tabbed pane after the insert
         mTabbedPane.getLayout().layoutContainer(mTabbedPane);
         repaint();

         // Cleared last so a later doCompact starts fresh and a repeated restore does nothing.
         mCompactedPanel = null;
      }
   }

   /**
    * Called from constructor to do class initialisation
    **/
   private void jbInit() throws Exception
   {
      this.setLayout(borderLayout1);
      // super.add is used because this class's own add overrides forward to the tabbed pane and
      // require a B2BPanel.
      super.add(mTabbedPane, BorderLayout.CENTER);
      doLayout();
   }

   /**
    * As we are re-broadcasting messages we need a message listener registering method
    * @param  MessageListener l - the message listener who wants to listen to this b2bTabbedPane
    **/
   public synchronized void addMessageListener(MessageListener l)
   {
      // Ignore this request if we already know about the listener
      if ( !mMsgListeners.contains(l) )
      {
         // The contains check keeps each listener at most once, so a listener never gets the same
         // message twice.
         mMsgListeners.addElement(l);
      }
   }

   /**
    * As we are re-broadcasting messages we need a message listener removing method
    * @param  MessageListener l - the message listener who wants to stop listening to this b2bTabbedPane
    **/
   public synchronized void removeMessageListener(MessageListener l)
   {
      if ( mMsgListeners.contains(l) )
      {
         mMsgListeners.remove(l);
      }
   }

   /**
    * Send a message event to all of our listeners
    **/
   protected void sendMessage( MessageEvent evt )
   {
      // Delivery is deferred to the Swing event thread, so listeners run after the sender returns,
      // never inside the sender's call.
      SwingUtilities.invokeLater(new MessageDespatcher(evt) );
   }

   private class MessageDespatcher implements Runnable
   {
      MessageEvent mCurrentMessage = null;

      public MessageDespatcher(MessageEvent evt)
      {
         mCurrentMessage = evt;
      }

      public void run()
      {
         // The Vector is read here without holding this object's lock, on the event thread.
         Enumeration listeners = mMsgListeners.elements();
         while ( listeners.hasMoreElements() )
         {
            MessageListener l = (MessageListener) listeners.nextElement();
            l.processMessage( mCurrentMessage );
         }
      }
   }

   /**
    * This method is called when one of the panels in this pane sends a message event
    * The message is re-broadcast to the listeners of this pane
    * @param MessageEvent evt - the message event that has been received
    **/
   public void processMessage(MessageEvent evt) {
      // Panels added through this class register this pane as their listener, so their messages
      // come here and are passed on to this pane's listeners.
      sendMessage(evt);
   }

   public void doLayout()
   {
      super.doLayout();
      // The field initializer has not run yet when JPanel's constructor calls overridable methods,
      // so mTabbedPane may still be null here.
      if ( mTabbedPane != null )
      {
         mTabbedPane.doLayout();
      }
   }

   // The following are delegated methods to its tabbedPane field
   public Component add(Component component)
   {
      // Every add variant casts to B2BPanel, so adding any other component type throws
      // ClassCastException before anything is added.
      B2BPanel b2bPanel = (B2BPanel)component;
      b2bPanel.addMessageListener(this);
      return ( (B2BPanel)mTabbedPane.add(b2bPanel) );
   }

   public Component add(Component comp, int index)
   {
      B2BPanel b2bPanel = (B2BPanel)comp;
      b2bPanel.addMessageListener(this);
      return ( (B2BPanel)mTabbedPane.add(b2bPanel, index) );
   }

   public void add(Component comp, Object constraints)
   {
      B2BPanel b2bPanel = (B2BPanel)comp;
      b2bPanel.addMessageListener(this);
      mTabbedPane.add(b2bPanel, constraints);
   }

   public void add(Component comp, Object constraints, int index)
   {
      B2BPanel b2bPanel = (B2BPanel)comp;
      b2bPanel.addMessageListener(this);
      mTabbedPane.add(b2bPanel, constraints, index);
   }

   public Component add(String title, Component comp)
   {
      B2BPanel b2bPanel = (B2BPanel)comp;
      b2bPanel.addMessageListener(this);
      return( (B2BPanel)mTabbedPane.add(title, b2bPanel) );
   }

   public void addTab (String title, Component comp)
   {
      B2BPanel b2bPanel = (B2BPanel)comp;
      b2bPanel.addMessageListener(this);
      mTabbedPane.addTab(title, b2bPanel);
   }

   public void addTab(String title, Icon icon, Component comp)
   {
      B2BPanel b2bPanel = (B2BPanel)comp;
      b2bPanel.addMessageListener(this);
      mTabbedPane.addTab(title,icon, b2bPanel);
   }

   public void addTab(String title, Icon icon, Component comp, String tip)
   {
      B2BPanel b2bPanel = (B2BPanel)comp;
      b2bPanel.addMessageListener(this);
      mTabbedPane.addTab(title,icon, b2bPanel, tip);
   }

   public B2BPanel getComponentAt(int index)
   {
      return ( (B2BPanel)mTabbedPane.getComponentAt(index) );
   }

   public Icon getIconAt(int index)
   {
      return ( mTabbedPane.getIconAt(index) );
   }

   public B2BPanel getSelectedComponent()
   {
      return ( (B2BPanel)mTabbedPane.getSelectedComponent() );
   }

   public int getSelectedIndex()
   {
      return ( mTabbedPane.getSelectedIndex() );
   }

   public Font getFont()
   {
      // Null during the JPanel constructor, when the superclass font is used instead.
      if ( mTabbedPane != null )
      {
         return ( mTabbedPane.getFont() );
      }
      else
      {
        return ( super.getFont() );
      }
   }

   public int getTabCount()
   {
      return ( mTabbedPane.getTabCount() );
   }

   public int getTabPlacement()
   {
      return ( mTabbedPane.getTabPlacement() );
   }

   public int getTabRunCount()
   {
      return ( mTabbedPane.getTabRunCount() );
   }

   public String getTitleAt(int index)
   {
      return ( mTabbedPane.getTitleAt(index) );
   }

   public String getToolTipText(MouseEvent evt)
   {
      return ( mTabbedPane.getToolTipText(evt) );
   }

   public int indexOfComponent(Component comp)
   {
      // Casts first, so passing a non-B2BPanel throws rather than returning -1.
      return ( mTabbedPane.indexOfComponent( (B2BPanel) comp ) );
   }

   public int indexOfTab(Icon icon)
   {
      return ( mTabbedPane.indexOfTab(icon) );
   }

   public int indexOfTab(String title)
   {
      return ( mTabbedPane.indexOfTab(title) );
   }

   public void insertTab(String title, Icon icon, Component panel, String tip, int index)
   {
      B2BPanel b2bPanel = (B2BPanel)panel;
      b2bPanel.addMessageListener(this);
      mTabbedPane.insertTab(title, icon, b2bPanel, tip, index);
   }

   public boolean isEnabledAt(int index)
   {
      return ( mTabbedPane.isEnabledAt(index) );
   }

   /*
    * Have to check here for the added panel being a child of this object rather than the tabbed pane and treat it
    * differently
    **/
   public void remove(Component comp)
   {
      B2BPanel b2bPanel = (B2BPanel)comp;
      b2bPanel.removeMessageListener(this);
      // A compacted panel is a child of this panel rather than the tabbed pane, so it has to be
      // removed from here, and compact mode ends with it.
      if ( b2bPanel.getParent() == this )
      {
         super.remove(b2bPanel);
         mCompactedPanel = null;
         mIsCompacted = false;
         super.add(mTabbedPane, BorderLayout.CENTER);
      }
      else if ( b2bPanel.getParent() == mTabbedPane )
      {
         // Removing a tab from a JTabbedPane may change the panel's visibility, so the earlier
         // state is put back afterwards.
         boolean stateBefore = b2bPanel.isVisible();
         mTabbedPane.remove(b2bPanel);
         b2bPanel.setVisible(stateBefore);
      }
   }

   public void removeAll() {
      // Panels inside the tabbed pane and any compacted panel are unregistered; the tabbed pane is
      // put back after super.removeAll and compact mode is cleared.
      if ( mCompactedPanel != null )
      {
         mCompactedPanel.removeMessageListener(this);
         mCompactedPanel = null;
      }
      mIsCompacted = false;
      Component[] components = mTabbedPane.getComponents();
      for ( int i = 0; i < components.length; i++ )
      {
         ( (B2BPanel)components[i]).removeMessageListener(this);
      }
      mTabbedPane.removeAll();
      super.removeAll();
      super.add(mTabbedPane, BorderLayout.CENTER);
   }

   public void removeTabAt(int index) {
      // Throws if the index is out of range, before any listener is removed.
      B2BPanel panel = (B2BPanel)mTabbedPane.getComponentAt(index);
      panel.removeMessageListener(this);
      mTabbedPane.removeTabAt(index);
   }

   public void setComponentAt(int index, Component comp) {
      B2BPanel panel = (B2BPanel)mTabbedPane.getComponentAt(index);
      // The old panel stops forwarding to this pane; the new panel is registered as a listener
      // here.
      if ( panel != null )
      {
         panel.removeMessageListener(this);
      }
      B2BPanel b2bPanel = (B2BPanel)comp;
      b2bPanel.addMessageListener(this);
      mTabbedPane.setComponentAt(index, b2bPanel);
   }

   public void setDisabledIconAt(int index, Icon icon) {
      mTabbedPane.setDisabledIconAt(index, icon);
   }

   public void setEnabledAt(int index, boolean state) {
      mTabbedPane.setEnabledAt(index, state);
   }

   public void setFont(Font font)
   {
      if ( mTabbedPane != null )
      {
         mTabbedPane.setFont(font);
      }
      else
      {
         super.setFont(font);
      }
   }

   public void setSelectedComponent(Component comp) {
      mTabbedPane.setSelectedComponent( (B2BPanel) comp);
   }

   public void setSelectedIndex(int index) {
      mTabbedPane.setSelectedIndex(index);
   }

   public void setTabPlacement(int tabPlacement) {
      mTabbedPane.setTabPlacement(tabPlacement);
   }

   public void setTitleAt(int index, String title) {
      mTabbedPane.setTitleAt(index, title);
   }

}
