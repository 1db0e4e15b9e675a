/*
 * Two checkboxes, one for texts and one for MMS, edit a MessageTypeFilter's type code. Each click
 * calls save, which writes the code straight into the filter; load does the reverse. In read-only
 * mode each box gets a model that never reports armed, pressed or rollover, so clicks leave the
 * selection as load set it. The constructor installs those models and loads the filter before any
 * listener is attached.
 */
package com.bralario.mobiles.gui.offers;

import com.bralario.mobiles.filters.MessageTypeFilter;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultButtonModel;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class MessageTypePanel extends JPanel {

    private MessageTypeFilter mFilter;
    private JCheckBox smsBox;
    private JCheckBox mmsBox;
    private boolean readOnly = false;

    public MessageTypePanel(MessageTypeFilter filter) {
        this(filter, false);
    }

    public MessageTypePanel(MessageTypeFilter filter, boolean readOnly) {
        this.readOnly = readOnly;
        this.mFilter = filter;
        initComponents();
        // Swaps models and fills the boxes from the filter before initConnections attaches
        // listeners.
        updateComponents();
        initLayout();
        initConnections();
    }

    private void initComponents() {
        this.smsBox = new JCheckBox("Texts:");
        this.mmsBox = new JCheckBox("MMS:");
        setMaximumSize(new Dimension(800, 50));
        setPreferredSize(new Dimension(600, 50));
    }

    private void initConnections() {
        ActionListener l = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                save();
            }
        };

        this.smsBox.addActionListener(l);
        this.mmsBox.addActionListener(l);
    }

    private void initLayout() {
        this.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        this.add(this.smsBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        this.add(this.mmsBox, gridBagConstraints);
    }

    public void save() {
        //figure filter type: 2 both, 0 texts only, 1 MMS only, 3 none
        int type = 3;
        if (this.smsBox.isSelected() && this.mmsBox.isSelected())
            type = 2;
        else if (this.smsBox.isSelected())
            type = 0;
        else if (this.mmsBox.isSelected())
            type = 1;
        this.mFilter.setType(type);
    }

    public void load() {
        // Decodes the same codes: Texts is ticked for 2 or 0, MMS for 2 or 1, and any other code
        // leaves both boxes clear.
        this.smsBox.setSelected(
            this.mFilter.getType() == 2
            || this.mFilter.getType() ==
            0);
        this.mmsBox.setSelected(
            this.mFilter.getType() == 2
            || this.mFilter.getType() == 1);
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Calls updateComponents, which installs read-only models only when the flag is true, then
     * reloads the boxes from the filter.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        updateComponents();
    }

    private void updateComponents() {
        if (this.readOnly) {
            // Each box needs its own model instance, because a model holds that button's selected
            // state.
            DefaultButtonModel model = new MessageTypePanel.
                ButtonModelReadOnly(this);
            this.smsBox.setModel(model);
            model = new MessageTypePanel.ButtonModelReadOnly(this);
            this.mmsBox.setModel(model);
        }
        load();
    }

    /**
     * A plain DefaultButtonModel does not flip the selection on a click, as a checkbox's usual
     * toggle model does. Reporting never armed, pressed or rolled over also suppresses press
     * feedback and action events, so save is not reached. Selection can still be set
     * programmatically by load.
     */
    public static class ButtonModelReadOnly extends DefaultButtonModel {

        final MessageTypePanel panel;

        public ButtonModelReadOnly(MessageTypePanel panel) {
            this.panel = panel;
        }

        public boolean isArmed() {
            return false;
        }

        public boolean isPressed() {

            return false;
        }

        public boolean isRollover() {
            return false;
        }
    }

}
