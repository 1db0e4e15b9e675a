/*
 * Carries a wizard command as an ActionEvent with one extra parameter object, such as a tariff,
 * read back through getParameter.
 */
package com.bralario.mobiles.gui.wizard;

import java.awt.event.ActionEvent;

public class WizardEvent extends ActionEvent {
    private Object mParams;

    public WizardEvent(Object source,int id,String command,Object parameter) {
        super(source,id,command);
        mParams=parameter;
    }

    public Object getParameter() {
        return mParams;
    }

}
