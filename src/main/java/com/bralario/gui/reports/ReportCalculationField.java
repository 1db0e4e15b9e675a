package com.bralario.gui.reports;

import java.awt.Color;
import java.awt.Font;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A label which displays a calculation (sum or count) over the values
 * delivered to it
 */
public class ReportCalculationField extends JLabel implements FieldSetListener {
    private final static String EMPTY_STRING = "";
	public final static int CALC_UNSET = -1;
	public final static int CALC_SUM = 0;
	public final static int CALC_COUNT = 1;
 	/**
 	 * Set again from the "Sum" name in initialize. Only the text constructors leave the field at
 	 * this default.
 	 */
 	private int fieldCalculationType = CALC_SUM;
	private ReportDataField fieldAddFieldToCalculation = new ReportDataField();
	private Vector dataList = new Vector();
	private ReportCalculationField  fieldDesignTimeField = null;
	private String fieldCalcTypeSting = new String();
	private boolean fieldAccumalutive = false;
	private String fieldNumberFormat = new String();
	private String fieldCalculationFieldName = new String();
	private boolean fieldShowSign = false;
	private String fieldFieldName = new String();
/**
 * ReportCalculationField constructor comment.
 */
public ReportCalculationField() {
	super();
	initialize();
}
/**
 * ReportCalculationField constructor comment.
 * @param text java.lang.String
 */
public ReportCalculationField(String text) {
	super(text);
}
/**
 * ReportCalculationField constructor comment.
 * @param text java.lang.String
 * @param horizontalAlignment int
 */
public ReportCalculationField(String text, int horizontalAlignment) {
	super(text, horizontalAlignment);
}
/**
 * ReportCalculationField constructor comment.
 * @param text java.lang.String
 * @param icon javax.swing.Icon
 * @param horizontalAlignment int
 */
public ReportCalculationField(String text, Icon icon, int horizontalAlignment) {
	super(text, icon, horizontalAlignment);
}
/**
 * ReportCalculationField constructor comment.
 * @param image javax.swing.Icon
 */
public ReportCalculationField(Icon image) {
	super(image);
}
/**
 * ReportCalculationField constructor comment.
 * @param image javax.swing.Icon
 * @param horizontalAlignment int
 */
public ReportCalculationField(Icon image, int horizontalAlignment) {
	super(image, horizontalAlignment);
}
/** Number of values in the datalist
 */
private double calculateCount() {
 	return dataList.size();
}
/** Sum of the values in the datalist; values that are not numbers count as zero
 */
private double calculateSum() {
	double sum = 0;

 	for(int i=0;i<dataList.size();i++) {
 		String tmpString = (String)dataList.elementAt(i);
 		double currentValue = 0;

		// Try to convert the supplied into a floating point number
		try {
			// An unparsable value adds 0. A null element would throw NullPointerException, which
			// is not caught here. Example: "3", "x", "4.5" gives 7.5.
			currentValue = (double) new Double(tmpString).doubleValue();
		}
		catch( java.lang.NumberFormatException e) {
			currentValue = 0;
		}
	sum += currentValue;
	}

 	return sum;
}
/** Empty the datalist vector
 */
private void clearDataList() {
 	dataList.removeAllElements();
}
/** When true, the datalist is kept after each calculation, so values
	accumulate; otherwise it is emptied after each calculation.
*/
public boolean getAccumalutive() {
	return fieldAccumalutive;
}
/**
 * Name of the calculation type (eg. "Sum")
 */
public String getCalcTypeSting() {
	return fieldCalcTypeSting;
}
public int getCalculationType() {
 	return fieldCalculationType;
}
/**
 * Retrieve the value(s) that are to be used in the calculation
 */
public Vector getDataList() {
	return dataList;
}
/** The name of the field that supplies the values for the calculation
*/
public String getFieldName() {
	return fieldFieldName;
}
/**
 * Return the number format string
 */
public String getNumberFormat() {
	return fieldNumberFormat;
}
public boolean getShowSign() {
	return fieldShowSign;
}
/**
 * Called whenever the part throws an exception.
 */
private void handleException(Throwable exception) {
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		this.setName("ReportCalculationField");
		this.setText("Calculation");
		this.setForeground(Color.black);
		this.setFont(new Font("dialog", 0, 10));
		this.setCalcTypeSting("Sum");
		this.setSize(66, 29);
		// With "###.##" a sum of 1234.567 shows as "1234.57" and 0.5 shows as ".5". There is no
		// leading zero and no grouping.
		setNumberFormat("###.##");
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Perform the calculation and set the 'getText()' value
 * property to the appropriate string.
 */
public String performCalculation() {
	String displayedResult = "";
	
	// Return an error string immediately if no calculation type has been set
	if ( getCalculationType() == CALC_UNSET ) {
		System.err.println("ReportCalculationField.performCalculation - Calculation type not set");
		setText("Error");
		return "Error";
	}
	
	// Return with a 'blank' string if there is no data available to
	// do a calculation on
	if ( dataList.size() == 0 ) {
		// The empty case returns before the list-clearing step. It does not matter, since the list
		// is already empty.
		setText("");
		return "";
	}
	
	double calculatedValue = 0;
	// Set the initial value of the output value to zero
	// perform the calculation, and store the result
	switch ( getCalculationType() ) {
		case CALC_SUM:
			calculatedValue = calculateSum();
			break;
		case CALC_COUNT:
			calculatedValue = calculateCount();
			break;
	}
	
	// Format the number according to the format property
	try {
		DecimalFormat myFormatter = new DecimalFormat(getNumberFormat());
		displayedResult = myFormatter.format(calculatedValue);
	}
	catch(IllegalArgumentException e) {
		System.err.println("ReportCalculationField.performCalculation: Cannot format number '"+calculatedValue+"'");
	}

	// prefix "+" if applicable
	if (displayedResult.length() > 0 && !(displayedResult.charAt(0) == '-')) {
 		if (getShowSign())
			displayedResult = "+"+displayedResult;
	}

	// Empty the datastore if calculation accumalutive property is turned off
	if ( !getAccumalutive() )
		dataList.removeAllElements();
	setText(displayedResult);
	return displayedResult;
}
public void processFieldContents(String data) {
	// Add the value to the datalist
 	getDataList().addElement(data);
}
/** When true, the datalist is kept after each calculation, so values
	accumulate; otherwise it is emptied after each calculation.
*/
public void setAccumalutive(boolean Accumalutive) {
	fieldAccumalutive = Accumalutive;
}
/**
 * Sets the name of the calculation type and the matching calculation type code
 */
public void setCalcTypeSting(String calcTypeSting) {
	fieldCalcTypeSting = calcTypeSting;
	setCalculationType(CalculationTypePropertyEditor.getCalcIntValue(calcTypeSting));
}
public void setCalculationType(int calculationType) {
 	fieldCalculationType = calculationType;
}
/** Put another vector into the local datalist vector.
*/
public void setDataList(Vector newData) {
	// Uses the given vector directly without copying it, so the caller shares the list with this
	// field.
	dataList = newData;
}
/** The name of the field that supplies the values for the calculation
*/
public void setFieldName(String fieldName) {
	fieldFieldName = fieldName;
}
/**
 * Set the number format (eg. "#.##")
 */
public void setNumberFormat(String numberFormat) {
	fieldNumberFormat = numberFormat;
}
public void setShowSign(boolean showSign) {
	fieldShowSign = showSign;
}
}
