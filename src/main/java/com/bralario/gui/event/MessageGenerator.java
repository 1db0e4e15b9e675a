/*
 * Contract for message sources: adding a listener may be refused, and removing an unknown one may
 * fail.
 */
package com.bralario.gui.event;

import java.util.NoSuchElementException;
import java.util.TooManyListenersException;

public interface MessageGenerator
{
    public void addMessageListener(MessageListener ml) throws TooManyListenersException;

    public void removeMessageListener(MessageListener ml) throws NoSuchElementException;
}
