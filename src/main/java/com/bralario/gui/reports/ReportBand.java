package com.bralario.gui.reports;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A horizontal region displaying data records and/or summaries.
 */
public class ReportBand extends JPanel implements Cloneable {
    /**
     * Only the components that addImpl accepts are listed here, and remove drops them again, so
     * this list always follows the band's own component list.
     */
    private Vector bandDataFields = new Vector();
	private ReportDataProvider fieldDataSource = null;
	/**
	 * Only held and returned by the getter and setter; no method of this band reads it.
	 */
	private String fieldGroupBy = new String();
	private String fieldGroupFieldValue = new String();
	private int currentBand = 0;

    /**
     * These codes skip 2, so the value read from a band type string must be one of these to match
     * a known band.
     */
    public static final int BAND_UNTYPED = -1;
    public static final int FIRST_PAGE_HEADER = 0;
    public static final int PAGE_HEADER = 1;
    public static final int GROUP_HEADER = 3;
    public static final int GROUP_ROW = 4;
    public static final int GROUP_FOOTER = 5;
    public static final int PAGE_FOOTER = 6;
    public static final int LAST_PAGE_FOOTER = 7;
	/**
	 * Stays BAND_UNTYPED until setBandType or setBandTypeString is called.
	 */
	private int fieldBandType = BAND_UNTYPED;
	private String fieldBandTypeString = new String();
	private boolean fieldForcePrintout = false;
/**
 * ReportBand constructor comment.
 */
public ReportBand() {
	super();
	initialize();
}
/** Override the addImpl() method in order to 'keep tabs' on which data-bearing components
	belong to this report band, so their values and calculations can be processed later.
*/
protected void addImpl(Component comp, Object constr, int index) {
	// Pass up the class hierarchy, in order for 'comp' to be added to the component list
	// of this report band.
	super.addImpl(comp, constr, index);
	// Only data, page, date, data area and calculation fields are tracked
	if (comp instanceof ReportDataField || comp instanceof ReportPageNumber
			|| comp instanceof ReportPageTotal
			|| comp instanceof ReportDateField || comp instanceof ReportDataArea
			|| comp instanceof ReportCalculationField)
		bandDataFields.addElement(comp);
}
/** Create a clone of the specified calculation field
*/
private ReportCalculationField cloneCalcField(ReportCalculationField srcField) {
	// Copies the calculation settings as well as the label properties, so the clone keeps its own
	// total.
	ReportCalculationField cloneCalcField = new ReportCalculationField();
 	
 	// copy the JLabel properties to the clone
	 copyJLabelProperties(srcField, cloneCalcField);
 	
 	// and the calculation properties
 	cloneCalcField.setCalculationType(srcField.getCalculationType());
 	// Gives the clone its own list object, so values collected later by either field do not reach
 	// the other. The list holds the same element objects.
 	cloneCalcField.setDataList((Vector)srcField.getDataList().clone());
 	cloneCalcField.setNumberFormat(srcField.getNumberFormat());
 	cloneCalcField.setAccumalutive(srcField.getAccumalutive());
 	cloneCalcField.setShowSign(srcField.getShowSign());
 	cloneCalcField.setFieldName(srcField.getFieldName());		

 	return cloneCalcField;
}
/** Create a clone of the specified data field */
private ReportDataField cloneDataLabel(ReportDataField srcField) {
	ReportDataField cloneDataField = new ReportDataField();
	
	// copy the text field properties to the clone
	cloneDataField.setFieldName(srcField.getFieldName());
	// Makes a new Boolean from the value, so changes on the clone are not tied to the source flag.
	boolean padText = srcField.getPadText().booleanValue();
	cloneDataField.setPadText(new Boolean(padText));
	// Gives the clone its own listener list, but the listeners in it are the same objects as the
	// source's. A clone's values therefore still go to the source's calculation fields, not to the
	// cloned ones.
	cloneDataField.setFieldSetListeners((Vector)srcField.getFieldSetListeners().clone());
	
	// and the JLabel properties
	copyJLabelProperties(srcField, cloneDataField);
	
	return cloneDataField;
}
/** Create a clone of the specified date field */
private ReportDateField cloneDateField(ReportDateField srcField) {
	ReportDateField cloneDateField = new ReportDateField();

 	// copy the JLabel properties to the clone
 	copyJLabelProperties(srcField, cloneDateField);
 	return cloneDateField;
}
/** Create a clone of the specified JLabel */
private JLabel cloneJLabel(JLabel srcComponent) {
	JLabel cloneLabel = new JLabel();
	copyJLabelProperties(srcComponent, cloneLabel);
	return cloneLabel;
}
/** Clone of the specified page field */
private ReportPageNumber clonePageNoField(ReportPageNumber srcField) {
	ReportPageNumber clonePageField = new ReportPageNumber();

 	// copy the JLabel properties to the clone
 	copyJLabelProperties(srcField, clonePageField);
 	return clonePageField;
}
/** Create a clone of the specified page total field */
private ReportPageTotal clonePageTotalField(ReportPageTotal srcField) {
	ReportPageTotal clonePageField = new ReportPageTotal();

 	// copy the JLabel properties to the clone
 	copyJLabelProperties(srcField, clonePageField);
 	return clonePageField;
}
/** Clone of the specified report band */
private RenderedReportBand cloneReportBand(ReportBand srcBand) {
	// Only size, layout kind, data source and background are copied here; getClone adds the child
	// components.
	RenderedReportBand cloneBand = new RenderedReportBand();

	// Reads this band's size rather than srcBand's; getClone always passes this, so the two are
	// the same.
	cloneBand.setPreferredSize( new Dimension(getPreferredSize().width, getPreferredSize().height) );

	// A FlowLayout clone gets a new FlowLayout with default settings, so alignment and gaps are
	// not copied. Any other layout becomes a null layout, and the children then rely on the bounds
	// copied from them.
	if ( getLayout() instanceof FlowLayout )
		cloneBand.setLayout(new FlowLayout());
	else
		cloneBand.setLayout(null);
	
	cloneBand.setDataSource(getDataSource());
	cloneBand.setBackground(getBackground());

 	return cloneBand;
}
/** Create a clone of the specified data area */
private ReportDataArea cloneReportDataArea(ReportDataArea srcArea) {
	ReportDataArea clonedArea = new ReportDataArea();

	clonedArea.setText(srcArea.getText());
	clonedArea.setBounds(srcArea.getBounds());
	clonedArea.setForeground(srcArea.getForeground());
	clonedArea.setFont(srcArea.getFont());
	clonedArea.setFieldName(srcArea.getFieldName());
	return clonedArea;
}
/** Create a clone of the specific shape */
private ReportShape cloneShape(ReportShape srcShape) {
	ReportShape cloneShape = new ReportShape();

	cloneShape.setBounds(srcShape.getBounds());
	cloneShape.setBackground(srcShape.getBackground());
	cloneShape.setDrawEdge(srcShape.isDrawEdge());
	cloneShape.setEdgeColor(srcShape.getEdgeColor());
	cloneShape.setFill(srcShape.isFill());
	cloneShape.setForeground(srcShape.getForeground());
	cloneShape.setShape(srcShape.getShape());
	
	return cloneShape;
}
/** Copy all properties of a JLabel to another JLabel

	Clones the text,bounds,foreground,font,halignment and if present, the icon of a JLabel
*/
private void copyJLabelProperties(JLabel srcLabel, JLabel destLabel) {
	destLabel.setText(srcLabel.getText());
	destLabel.setBounds(srcLabel.getBounds());
	destLabel.setForeground(srcLabel.getForeground());
	destLabel.setFont(srcLabel.getFont());
	destLabel.setHorizontalAlignment(srcLabel.getHorizontalAlignment());
	
	if ( srcLabel.getIcon() != null ) {
		// Only ImageIcon is handled; any other Icon type makes this cast throw ClassCastException.
		// The clone shares the same Image.
		ImageIcon cloneIcon = new ImageIcon();
		ImageIcon srcIcon = (ImageIcon)srcLabel.getIcon();
		cloneIcon.setImage(srcIcon.getImage());
		destLabel.setIcon(cloneIcon);
	}
}
/** Scan all the components which belong to this band, and if one of them is a calculation field
	perform the calcualtion and return the result
*/
public Hashtable getBandCalculations() {
	Hashtable returnTable = new Hashtable();

	for(int i=0;i<bandDataFields.size();i++) {
		Object currentComponent = bandDataFields.elementAt(i);
		if (currentComponent instanceof ReportCalculationField) {
			ReportCalculationField theCalcField = (ReportCalculationField)currentComponent;
			// Running the calculation empties each non-accumulative field's list, so calling this
			// twice for one group gives blank results the second time.
			theCalcField.performCalculation();
			// Fields with the same name overwrite each other, and the last one in band order wins.
			returnTable.put(theCalcField.getFieldName(), theCalcField.getText());
		}
	}

	return returnTable;	
}
/**
 * Returns the band type code ( specified by final int in this class)
 */
public int getBandType() {
	return fieldBandType;
}
/**
 * Returns the band type string
 */
public String getBandTypeString() {
	return fieldBandTypeString;
}
/**
 * Return a clone of this band which can be added to a scrollpane, panel etc.
 */
public RenderedReportBand getClone() {
	// The clone is a RenderedReportBand, not a ReportBand, so nested clones come back through the
	// ReportBand branch.
	RenderedReportBand cloneBand = cloneReportBand(this);
	Component cloneComponent = null;
	
	// Rebuild each component of a known type of this band on the clone
	Component[] componentList = getComponents();
	
	for(int i=0;i<componentList.length;i++) {
		cloneComponent = null;
		Component currentComponent = componentList[i];
		// Order matters: the report field subclasses must be tested before the plain JLabel check,
		// or they would be copied as bare labels and lose their report behaviour.
		if (currentComponent instanceof ReportDataField) {
			cloneComponent = cloneDataLabel((ReportDataField)currentComponent);
		}
		else if (currentComponent instanceof ReportDateField) {
			cloneComponent = cloneDateField((ReportDateField)currentComponent);
		}
		else if (currentComponent instanceof ReportPageNumber) {
			cloneComponent = clonePageNoField((ReportPageNumber)currentComponent);
		}
		else if (currentComponent instanceof ReportPageTotal) {
			cloneComponent = clonePageTotalField((ReportPageTotal)currentComponent);
		}
		else if (currentComponent instanceof ReportCalculationField) {
			cloneComponent = cloneCalcField((ReportCalculationField)currentComponent);
		}
		else if (currentComponent instanceof ReportDataArea) {
			cloneComponent = cloneReportDataArea((ReportDataArea)currentComponent);
		}
		else if (currentComponent instanceof ReportShape) {
			cloneComponent = cloneShape((ReportShape)currentComponent);
		}
		else if (currentComponent instanceof JLabel) {
			cloneComponent = cloneJLabel((JLabel)currentComponent);
		}
		else if (currentComponent instanceof ReportBand) {
			cloneComponent = ((ReportBand)currentComponent).getClone();
		}
		
		// Other component types cannot be copied, and adding the same instance would take it out
		// of this band, so they are not placed on the clone.
		if (cloneComponent != null)
			cloneBand.add(cloneComponent);
	}	
	return cloneBand;
}
/**
 * Return the current data table
 */
public ReportDataProvider getDataSource() {
	return fieldDataSource;
}
/**
 * Returns the force printout flag
 */
public boolean getForcePrintout() {
	return fieldForcePrintout;
}
/**
 * Return the database field which we use to group by
 */
public String getGroupBy() {
	return fieldGroupBy;
}
/**
 * Get the group by fields current value
 */
private String getGroupFieldValue() {
	return fieldGroupFieldValue;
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
		this.setName("ReportBand");
		// Preferred height 100 and actual height 70 differ, but setSize below then sets the
		// preferred size to 563 by 70.
		this.setPreferredSize(new Dimension(563,100));
		this.setLayout(null);
		this.setSize(563, 70);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/** If the component being removed is a data field, remove it from the internal
	collection of fields which we are maintaining
*/
public void remove(int index) {
	Component comp = getComponent(index);

	if ( comp instanceof ReportDataField || comp instanceof ReportPageNumber
			|| comp instanceof ReportPageTotal
			|| comp instanceof ReportDateField || comp instanceof ReportDataArea
			|| comp instanceof ReportCalculationField)
		try {
			// removeElement returns false and does not throw when the element is missing, so this
			// catch is never reached.
			bandDataFields.removeElement(comp);
		}
		catch(NoSuchElementException e) {
			// Shouldn't occur, but if it does, it's not critical
			System.err.println("ReportBand.remove: Attempt made to remove a ReportDataField that was not added");
		}
	// Pass up the class hierarchy, in order for 'comp' to be removed from the component list
	// of this report band.
	super.remove(index);
}
/** Clear the internal collection of data fields along with all components of this band
*/
public void removeAll() {
	bandDataFields.removeAllElements();
	super.removeAll();
}
/**
 * Sets the band type code
 */
public void setBandType(int bandType) {
	fieldBandType = bandType;
}
/**
 * Sets the band type string and the matching band type code
 */
public void setBandTypeString(String bandTypeString) {
	fieldBandTypeString = bandTypeString;
	// The band code always follows the string, so both fields stay in step.
	setBandType(BandTypePropertyEditor.getBandIntValue(bandTypeString));
}
/**
 * Sets the current data table
 */
public void setDataSource(ReportDataProvider dataSource) {
	fieldDataSource = dataSource;
}
/**
 * Sets the force printout flag
 */
public void setForcePrintout(boolean forcePrintout) {
	fieldForcePrintout = forcePrintout;
}
/**
 * Set the field in which we group the data if applicable
 */
public void setGroupBy(String groupBy) {
	fieldGroupBy = groupBy;
}
/**
 * Set the group by fields current value
 */
private void setGroupFieldValue(String groupFieldValue) {
	fieldGroupFieldValue = groupFieldValue;
}
/**
 * Set the width and the height of the band
 */
public void setSize(int width, int height) {
	super.setSize(width, height);
 	// Keeps the preferred size equal to the set size, so that layouts and cloneReportBand see the
 	// same dimensions.
 	setPreferredSize(new Dimension(width, height));
}
/**
	Send the current row's values of the data fields to their field set listeners
*/
public void transmitOperands(int rowNo) throws ReportException {
	ReportDataField currentField = null;
	
	// Find the appropriate data field(s) and execute the call back
	for(int i=0;i<bandDataFields.size();i++) {
		Object currentComponent = bandDataFields.elementAt(i);
		if ( (currentComponent instanceof ReportDataField)) {
			currentField = (ReportDataField)currentComponent;
			// Throws ReportException when there is no data source or a field value is null, and
			// stops at the first such field. Listeners of earlier fields have already been given
			// their values.
			currentField.transmitSourceValue(rowNo, getDataSource());
		}
	}
}
}
