package com.braletec.gtd.guiParts.events;

/**
 * User message event. Class that represents a user message.
 *
 */

public class MessageEvent {

	private String	text	= "";

	/**
	 * Weights rise with importance, and shouldOverride compares them numerically.
	 */
	static public final int LIGHT_MESSAGE = 0;
	static public final int HEAVY_MESSAGE = 1;
	static public final int USER_MESSAGE = 2;
	private int weight = LIGHT_MESSAGE;

	public MessageEvent (String text) {
		setText(text);
	}

	public MessageEvent (String text, int weight) {
		setText(text);
		setWeight(weight);
	}

	public String getText() {
		return text;
	}

	public int getWeight() {
		return weight;
	}

	private void setText (String newValue) {
		text = newValue;
	}

	public void setWeight (int newValue) {
		weight = newValue;
	}

	/**
	 * This message overrides the given one unless the given one is heavier
	 * and carries a non-empty text.
	 */
	public boolean shouldOverride(MessageEvent evt) {
		// A null event is always overridden, and so is an equal or lighter one. A null text in evt
		// counts as non-empty here.
		if (evt != null && this.getWeight() < evt.getWeight() && !"".equals(evt.getText())) {
			return false;
		}
		return true;
	}
}
