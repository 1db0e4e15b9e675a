package com.braletec.gtd.guiParts;

import java.beans.PropertyEditorSupport;

/**
 * This class implements a PropertyEditor used to select or edit the
 * Document property of B2BTextField objects.  This class inherits from
 * java.beans.PropertyEditorSupport, allowing it to use some of the existing
 * features of such an editor used in any JBuilder environment (notably
 * the intuitive method for choosing text descriptions instead of class
 * constructors).  In other words, in a JBuilder environment, this class
 * will appear in a dialog which simply gives the user a preconfigured list
 * of class descriptions to choose from (such as "Alpha", "Integer", 
 * "Unvalidated", etc).
 *
 * In addition, the class contains a method which will generate a 
 * constructor call that can be added verbatim to the source files for
 * a given JBuilder project.
 *
 * @see com.braletec.gtd.guiParts.B2BTextField
 *
 */
public class DocumentChooser extends PropertyEditorSupport
{

    /**
     * These keys parallel sourceCodeStrings and getTags() entry for entry, so reordering one array
     * means reordering the others to keep positions matched.
     */
    private static String [] resourceStrings =
    { "ALPHA_DOCUMENT",
      "ALPHANUMERIC_DOCUMENT",
      "FLOAT_DOCUMENT",
      "INTEGER_DOCUMENT",
      "CARDINAL_DOCUMENT",
      "YESNO_DOCUMENT",
      "UNVALIDATED_DOCUMENT"
    };

    /**
     * Each entry here must equal the matching CD_ constant below; both hold the same constructor
     * text.
     */
    private static String [] sourceCodeStrings =
    { "new com.braletec.gtd.guiParts.AlphaDocument()",
      "new com.braletec.gtd.guiParts.AlphanumericDocument()",
      "new com.braletec.gtd.guiParts.FloatDocument()",
      "new com.braletec.gtd.guiParts.IntegerDocument()",
      "new com.braletec.gtd.guiParts.CardinalDocument()",
      "new com.braletec.gtd.guiParts.YesNoDocument()",
      "new com.braletec.gtd.guiParts.UnvalidatedDocument()"
    };

    /**
     * Starts as an UnvalidatedDocument, so getAsText() and getJavaInitializationString() report
     * "Unvalidated" until a value is set.
     */
    private UnvalidatedDocument doc = new UnvalidatedDocument();

    public static final String ALPHA_DOCUMENT = "Alpha";
    public static final String ALPHANUMERIC_DOCUMENT = "Alphanumeric";
    public static final String FLOAT_DOCUMENT = "Float";
    public static final String INTEGER_DOCUMENT = "Integer";
    public static final String CARDINAL_DOCUMENT = "Cardinal";
    public static final String YESNO_DOCUMENT = "Yes or No";
    public static final String UNVALIDATED_DOCUMENT = "Unvalidated";

    /*
    * The following constants are used only in this class.  They hold the
    * Java initialization code for each Document type.
    */
    private static final String CD_ALPHA_DOCUMENT = "new com.braletec.gtd.guiParts.AlphaDocument()";
    private static final String CD_ALPHANUMERIC_DOCUMENT = "new com.braletec.gtd.guiParts.AlphanumericDocument()";
    private static final String CD_FLOAT_DOCUMENT = "new com.braletec.gtd.guiParts.FloatDocument()";
    private static final String CD_INTEGER_DOCUMENT = "new com.braletec.gtd.guiParts.IntegerDocument()";
    private static final String CD_CARDINAL_DOCUMENT = "new com.braletec.gtd.guiParts.CardinalDocument()";
    private static final String CD_YESNO_DOCUMENT = "new com.braletec.gtd.guiParts.YesNoDocument()";
    private static final String CD_UNVALIDATED_DOCUMENT = "new com.braletec.gtd.guiParts.UnvalidatedDocument()";

    /**
    * Returns the "text representations" of the various Document types 
    * this class can be used to produce.  These text representations will
    * be used in place of a java constructor, and will allow set a Document
    * type for an object using a menu-based editor, instead of forcing 
    * the programmer to type in a real constructor.  This method is 
    * inherited from java.beans.PropertyEditorSupport.
    *
    * @return String[] - An array of the text representations.
    *
    */
    public String[] getTags()
    {
        // The order here fixes the order of the choices offered in the property dialog; every tag
        // must also be matched in setAsText().
        return new String[] { ALPHA_DOCUMENT,
                              ALPHANUMERIC_DOCUMENT,
                              FLOAT_DOCUMENT,
                              INTEGER_DOCUMENT,
                              CARDINAL_DOCUMENT,
                              YESNO_DOCUMENT,
                              UNVALIDATED_DOCUMENT
                            };
    }

    /**
     * This method returns the Java initialization code for
     * the current Document object.  The point is that this code could be
     * used verbatim for placing in the source files of a Java project.
     *
     * @return String Initialization String for this Document type
     *
     */
    public String getJavaInitializationString()
    {
        // The instanceof tests only tell types apart while no listed Document class extends
        // another listed one other than UnvalidatedDocument; a subclass tested after its parent
        // would be reported as the parent.
        if( doc instanceof AlphaDocument )
            return CD_ALPHA_DOCUMENT;
        // UnvalidatedDocument is the last fallback because every value is one of its subclasses,
        // so any unlisted subclass also maps to the unvalidated constructor.
        if( doc instanceof AlphanumericDocument )
            return CD_ALPHANUMERIC_DOCUMENT;
        else if( doc instanceof FloatDocument )
            return CD_FLOAT_DOCUMENT;
        else if( doc instanceof IntegerDocument )
            return CD_INTEGER_DOCUMENT;
        else if( doc instanceof CardinalDocument )
            return CD_CARDINAL_DOCUMENT;
        else if( doc instanceof YesNoDocument )
            return CD_YESNO_DOCUMENT;
        else
            return CD_UNVALIDATED_DOCUMENT;
    }

    /**
     * Returns the "text representations" of the current Document class
     * stored.  This is not the same as the Java code used as a constructor
     * call (see getJavaInitializationString() above).  However, the
     * return value of this method should be listed in the array returned
     * by getTags() above.
     *
     * @return String Text representation of the current Document type.
     *
     */
    public String getAsText()
    {
        // Must stay in step with getJavaInitializationString(), so the shown tag and the generated
        // constructor name the same type.
        if( doc instanceof AlphaDocument )
            return ALPHA_DOCUMENT;
        if( doc instanceof AlphanumericDocument )
            return ALPHANUMERIC_DOCUMENT;
        else if( doc instanceof FloatDocument )
            return FLOAT_DOCUMENT;
        else if( doc instanceof IntegerDocument )
            return INTEGER_DOCUMENT;
        else if( doc instanceof CardinalDocument )
            return CARDINAL_DOCUMENT;
        else if( doc instanceof YesNoDocument )
            return YESNO_DOCUMENT;
        else
            return UNVALIDATED_DOCUMENT;
    }

    /**
     * Sets this Document property to the objects represented by the given
     * text description.  Unknown descriptions select an
     * UnvalidatedDocument.
     *
     * @param text Text representation of the Document type to use
     *				 with the current field.
     *
     */
    public void setAsText( String text )
        throws IllegalArgumentException
    {
        // Matching ignores case, so "integer" selects IntegerDocument; a null text throws
        // NullPointerException here before any change is made.
        if( text.equalsIgnoreCase(ALPHA_DOCUMENT) )
            doc = new AlphaDocument();
        else if( text.equalsIgnoreCase(ALPHANUMERIC_DOCUMENT))
            doc = new AlphanumericDocument();
        else if( text.equalsIgnoreCase(FLOAT_DOCUMENT) )
            doc = new FloatDocument();
        else if( text.equalsIgnoreCase(INTEGER_DOCUMENT) )
            doc = new IntegerDocument();
        else if( text.equalsIgnoreCase(CARDINAL_DOCUMENT) )
            doc = new CardinalDocument();
        else if( text.equalsIgnoreCase(YESNO_DOCUMENT) )
            doc = new YesNoDocument();
        else
            doc = new UnvalidatedDocument();

        // Listeners are told even when the new Document is the same type as before, and every call
        // creates a fresh instance.
        firePropertyChange();
    }

    /**
     * This method returns the UnvalidatedDocument (either the default type,
     * or the one last set) associated with this
     * class.  This method is overridden from 
     * java.beans.PropertyEditorSupport.
     *
     * @return Object One of the UnvalidatedDocument-derived classes
     */
    public Object getValue()
    {
        return doc;
    }
 
    /**
     * This method sets the UnvalidatedDocument associated with this
     * class.  This method is overridden from
     * java.beans.PropertyEditorSupport.
     *
     * @param obj One of the UnvalidatedDocument-derived classes
     *
     */
    public void setValue( Object obj )
    {
        // Anything that is not an UnvalidatedDocument or a subclass throws ClassCastException
        // here, leaving doc unchanged; null is stored and later reads as "Unvalidated".
        doc = (UnvalidatedDocument)obj;
        firePropertyChange();
    }
}
