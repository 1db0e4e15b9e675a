package com.bralario.gui.event;

public class MessageEvent
{

    private String text= "";

    /**
     * The weights are ordered from lightest to heaviest; shouldOverride compares them numerically.
     */
    public static final int LIGHT_MESSAGE = 0;
    public static final int HEAVY_MESSAGE = 1;
    public static final int USER_MESSAGE = 2;

    private int weight = LIGHT_MESSAGE;

    public MessageEvent(String text)
    {
        super();
        setText(text);
    }

    public MessageEvent(String text, int weight)
    {
        super();
        setText(text);
        setWeight(weight);
    }

    /**
     * getText
     * @return String
     */
    public String getText()
    {
        return text;
    }

    public int getWeight()
    {
        return weight;
    }

    /**
     * setText
     * @param newValue String
     */
    private void setText(String newValue)
    {
        text = newValue;
    }

    public void setWeight(int newValue)
    {
        weight = newValue;
    }

    /**
     * Compare the <code>weight</code> of this <code>MessageEvent</code> object with
     * another <code>MessageEvent</code> object.
     * @param evt MessageEvent
     * @return boolean False if <code>evt</code> has a greater weight and non-empty text.
     */
    public boolean shouldOverride(MessageEvent evt)
    {
        // A null argument counts as something this event may override.
        boolean weightIsOK = true;

        if (evt != null)
        {
            // This event must not replace evt only when evt is strictly heavier and has non-empty
            // text; equal weights, or a heavier event with empty text, still let this one
            // override. A null text in evt is not treated as empty.
            if (   (getWeight() < evt.getWeight())
                && (!"".equals(evt.getText())))
            {
                weightIsOK = false;
            }
        }
        return weightIsOK;
    }

}
