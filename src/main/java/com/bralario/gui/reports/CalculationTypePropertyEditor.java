package com.bralario.gui.reports;

import java.beans.PropertyEditorSupport;

/**
 * CalculationTypePropertyEditor
 */
public class CalculationTypePropertyEditor extends PropertyEditorSupport
{

    /**
     * SUM
     */
    private static final String SUM = "Sum";
    /**
     * COUNT
     */
    private static final String COUNT = "Count";

    /**
     * CalculationTypePropertyEditor
     */
    protected CalculationTypePropertyEditor()
    {
        super();
    }

    /**
     * CalculationTypePropertyEditor
     * @param source Object
     */
    protected CalculationTypePropertyEditor(Object source)
    {
        super(source);
    }

    /**
     * getCalcIntValue
     * @param calcString String
     * @return int, or -1 if the calculation type is unknown
     */
    public static int getCalcIntValue(String calcString)
    {
        // Exact, case-sensitive match: "sum" returns -1, and null throws NullPointerException.
        if (calcString.equals(SUM))
            return 0;
        else if (calcString.equals(COUNT))
            return 1;
        else
            return -1;
    }

    /**
     * getTags
     * @return String[]
     */
    public String[] getTags()
    {
        // The tag order matches the codes, with Sum at 0 and Count at 1.
        String result[] =
            {
            SUM
            , COUNT
            };

        return result;
    }
}
