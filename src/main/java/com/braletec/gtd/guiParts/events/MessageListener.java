package com.braletec.gtd.guiParts.events;

/**
 * Interface for registering for events of type MessageEvent
 */
public interface MessageListener {
	/**
	 * Receives every MessageEvent sent by the generator it is registered with.
	 */
	public void processMessage(MessageEvent event);
}
