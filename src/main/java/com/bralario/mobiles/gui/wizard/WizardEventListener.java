/*
 * Single callback through which the wizard reports panel changes, finished steps and requests to
 * its owner.
 */
package com.bralario.mobiles.gui.wizard;

public interface WizardEventListener {
    public void processWizardEvent(WizardEvent evt);
}
