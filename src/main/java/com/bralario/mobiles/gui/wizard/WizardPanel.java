/*
 * Implemented by wizard cards so the dialog can turn their Back button on or off.
 */
package com.bralario.mobiles.gui.wizard;

public interface WizardPanel {
    public void setBackButtonEnabled(boolean enabled);
}
