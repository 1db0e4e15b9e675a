package com.bralario.gui.event;

/**
 * MessageListener Interface to enable <i>listener</i> objects to catch
 * messages from different sources with a common method call.
 */
public interface MessageListener
{
    /**
     * processMessage The single callback from beans producing messages.
     *
     * @param me The <i>message event</i> that the MessageListener should deal with.
     */
    public void processMessage(MessageEvent me);
}
