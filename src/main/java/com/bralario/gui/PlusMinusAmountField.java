/*
 * Integer spinner panel: a text field with stacked plus and minus buttons that keeps mAmount
 * between configurable bounds. The buttons step it by one and rewrite the text. Typed text is only
 * taken over when the field loses focus, where it is adopted or replaced by the last good amount.
 * Listeners hear button clicks from the buttons themselves and committed edits from this panel.
 */
package com.bralario.gui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public class PlusMinusAmountField extends JPanel {
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    TextField mValueField  = new TextField();
    JButton mPlusButton  = new JButton();
    JButton mMinusButton  = new JButton();
    /**
     * Defaults are Integer.MAX_VALUE and Integer.MIN_VALUE, so the amount is unbounded until
     * setMaxValue or setMinValue is called.
     */
    int mMaxAmount = 0x7fffffff;
    int mMinAmount = 0x80000000;
    int mAmount = 0;
    private Vector mListeners = new Vector();
    public PlusMinusAmountField() {
        try {
            // A layout failure is only printed; construction goes on and the handlers are still
            // wired.
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
        initGui();
        initConnections();
    }
    
    private void initGui(){
        mValueField.setB2BDocument(new IntegerDocument());
    }
    
    private void initConnections(){
        mPlusButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                // Stepping only while below the maximum also stops mAmount++ from wrapping past
                // Integer.MAX_VALUE; at the limit the click changes nothing, though listeners on
                // the button still receive it.
                if(mAmount < mMaxAmount){
                    mAmount++;
                    mValueField.setText("" + mAmount);
                }
            }
        });
        mMinusButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                if(mAmount > mMinAmount){
                    mAmount--;
                    mValueField.setText("" + mAmount);
                }
            }
        });
        mValueField.addFocusListener(new FocusAdapter(){
            // With bounds 0..10 and amount 4: "7" becomes the amount, "15" puts "4" back, and both
            // notify listeners; text that fails to parse, such as an empty field, puts "4" back
            // without notifying.
            public void focusLost(FocusEvent evt){
                try{
                    int newVal = Integer.parseInt(mValueField.getText());
                    if(newVal >= mMinAmount && newVal <= mMaxAmount){
                        mAmount = newVal;
                    } else{
                        mValueField.setText("" + mAmount);
                    }
                    fireActionEvent();
                }catch(NumberFormatException nX){
                    mValueField.setText("" + mAmount);
                }
            }
        });
    }
    
    /**
     * Registers the passed ActionListener with the field
     * @param l <CODE>ActionListener</CODE>
     */
    public void addActionListener(ActionListener l){
        // Attached in three places, so the listener hears button clicks with that button as source
        // and focus-loss commits with this panel as source.
        mPlusButton.addActionListener(l);
        mMinusButton.addActionListener(l);
        mListeners.add(l);
    }
    
    /**
     * Removes the passed ActionListener from the field
     * @param l <CODE>ActionListener</CODE>
     */
    public void removeActionListener(ActionListener l){
        mPlusButton.removeActionListener(l);
        mMinusButton.removeActionListener(l);
        mListeners.remove(l);
    }
    
    final void fireActionEvent(){
        // Fixed id 0 and empty command, so listeners tell this event from a button click only by
        // its source.
        ActionEvent evt = new ActionEvent(this, 0, "");
        for (Enumeration e = mListeners.elements (); e.hasMoreElements (); ) {
            ActionListener l = (ActionListener)e.nextElement();
            l.actionPerformed(evt);
        }
    }
    private void jbInit() throws Exception {
        mValueField.setMinimumSize(new Dimension(4, 22));
        mValueField.setPreferredSize(new Dimension(63, 22));
        mValueField.setText("0");
        this.setLayout(gridBagLayout1);
        mPlusButton.setFont(new java.awt.Font("SansSerif", 0, 8));
        mPlusButton.setPreferredSize(new Dimension(15, 11));
        mPlusButton.setMargin(new Insets(0, 0, 0, 0));
        mPlusButton.setText("+");
        mMinusButton.setFont(new java.awt.Font("SansSerif", 0, 8));
        mMinusButton.setPreferredSize(new Dimension(15, 11));
        mMinusButton.setMargin(new Insets(0, 0, 0, 0));
        mMinusButton.setText("-");
        // Height is pinned to 22 while width may grow; the two 11-pixel buttons stacked in column
        // 1 fill that height beside the text field, which spans both rows.
        this.setMaximumSize(new Dimension(2147483647, 22));
        this.setMinimumSize(new Dimension(15, 22));
        this.add(mValueField, new GridBagConstraints(0, 0, 1, 2, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        this.add(mPlusButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        this.add(mMinusButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    }
    
    public int getMaxValue(){
        return mMaxAmount;
    }

    public void setMaxValue(int pMaxValue){
        mMaxAmount = pMaxValue;
    }

    public int getMinValue(){
        return mMinAmount;
    }

    public void setMinValue(int pMinValue){
        mMinAmount = pMinValue;
    }
    
    public int getValue(){
        return mAmount;
    }

    public void setValue(int pInAmount){
        // Out-of-range values are dropped silently, and an accepted one updates the text without
        // notifying listeners.
        if(pInAmount >= mMinAmount && pInAmount <= mMaxAmount){
            mAmount = pInAmount;
            mValueField.setText("" + mAmount);
        }
    }
}
