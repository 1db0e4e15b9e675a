/*
 * A compact integer spinner: a text field showing the amount, with small + and - buttons stacked
 * to its right. The int mAmount holds the value. The buttons step it by one within the min/max
 * bounds and rewrite the text. Typed text is taken only on focus loss, when it is parsed,
 * range-checked and either accepted or replaced by the old amount. The constructor runs layout,
 * then document setup, then listener wiring.
 */
package com.braletec.gtd.guiParts;

import java.awt.Dimension;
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

public class PlusMinusAmountField extends JPanel
{
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    TextField mValueField = new TextField();
    JButton mPlusButton = new JButton();
    JButton mMinusButton = new JButton();
    /**
     * Bounds are inclusive and default to the full int range, so stepping can never pass
     * Integer.MAX_VALUE or MIN_VALUE.
     */
    int mMaxAmount = Integer.MAX_VALUE;
    int mMinAmount = java.lang.Integer.MIN_VALUE;
    /**
     * The authoritative value; the text field only displays it and may hold uncommitted typing
     * until focus leaves.
     */
    int mAmount = 0;
    private Vector mListeners = new Vector();

    public PlusMinusAmountField()
    {
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Runs even if jbInit threw, so the document and listeners are still installed on a partly
        // laid-out panel.
        initGui();
        initConnections();
    }

    private void initGui()
    {
        // Type of document that can be entered into the amount text field
        mValueField.setB2BDocument(new IntegerDocument());
    }

    private void initConnections()
    {
        // Deal with the activation of the buttons
        mPlusButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // The strict < test stops at the maximum without overflow; with max 5 and amount
                // 5, a press does nothing.
                if (mAmount < mMaxAmount)
                {
                    mAmount++;
                    mValueField.setText("" + mAmount);
                }
            }
        });
        mMinusButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                if (mAmount > mMinAmount)
                {
                    mAmount--;
                    mValueField.setText("" + mAmount);
                }
            }
        });
        // Deal with the possibility of invalid values being entered
        mValueField.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent evt)
            {
                try
                {
                    // Empty text or a lone '-' throws NumberFormatException, and the catch
                    // restores the text without firing.
                    int newVal = Integer.parseInt(mValueField.getText());
                    // With bounds 0..10 and amount 3, typing 15 is rejected and the field shows 3
                    // again, while typing 7 becomes the amount; listeners are fired after either
                    // branch.
                    if (newVal >= mMinAmount && newVal <= mMaxAmount)
                        mAmount = newVal;
                    else
                        mValueField.setText("" + mAmount);
                    fireActionEvent();
                }
                catch (NumberFormatException e)
                {
                    mValueField.setText("" + mAmount);   
                }
            }
        });
    }
    
    public void addActionListener(ActionListener l)
    {
        // The listener hears each button press directly, with the button as source, and each
        // focus-loss event from fireActionEvent, with this panel as source.
        mPlusButton.addActionListener(l);
        mMinusButton.addActionListener(l);
        mListeners.add(l);
    }
    
    public void removeActionListener(ActionListener l)
    {
        mPlusButton.removeActionListener(l);
        mMinusButton.removeActionListener(l);
        mListeners.remove(l);
    }
    
    final void fireActionEvent()
    {
        // Events carry id 0 and an empty command, and listeners run synchronously on the calling
        // thread in the order added.
        ActionEvent evt = new ActionEvent(this,0,"");
        Enumeration enumeration = mListeners.elements();
        while (enumeration.hasMoreElements())
        {
            ActionListener  l = (ActionListener)enumeration.nextElement();
            l.actionPerformed(evt);
        }
    }

    private void jbInit() throws Exception
    {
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
        setMaximumSize(new Dimension(2147483647, 22));
        setMinimumSize(new Dimension(15, 22));
        // The text field spans both rows and takes all extra width (weightx 1.0); the two 11-pixel
        // buttons stack in column 1 to match its 22-pixel height.
        this.add(mValueField,         new GridBagConstraints(0, 0, 1, 2, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        this.add(mPlusButton,     new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        this.add(mMinusButton,     new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    }
    public int getMaxValue()
    {
        return mMaxAmount;
    }
    public void setMaxValue(int value)
    {
        mMaxAmount = value;
    }
    public int getMinValue()
    {
        return mMinAmount;
    }
    public void setMinValue(int value)
    {
        mMinAmount = value;
    }
    public int getValue()
    {
        return mAmount;
    }
    public void setValue(int value)
    {
        // Out-of-range values are ignored without notice, and no action event is fired here.
        if (value >= mMinAmount && value <= mMaxAmount)
        {
            mAmount = value;
            mValueField.setText(""+ mAmount);
        }
    }  
}
