/*
 * Acts as a JavaBeans property editor for choosing the text document type a field uses. setAsText
 * and setValue replace the held document, and each fires a property change so that listeners pick
 * up the new value. getAsText and getJavaInitializationString map the held document back to its
 * display name and to constructor source code by testing instanceof in a fixed order. Documents
 * made here always use their no-argument constructors.
 */
package com.bralario.gui;

import java.beans.PropertyEditorSupport;

/**
 * Class DocumentChooser.<BR>
 */
public class DocumentChooser extends PropertyEditorSupport {
  private static String[] resourceStrings = {
      "ALPHA_DOCUMENT",
      "ALPHANUMERIC_DOCUMENT",
      "FLOAT_DOCUMENT",
      "INTEGER_DOCUMENT",
      "CARDINAL_DOCUMENT",
      "YESNO_DOCUMENT",
      "UNVALIDATED_DOCUMENT"
  };
  private static String [] sourceCodeStrings = {
      "new com.bralario.gui.AlphaDocument()",
      "new com.bralario.gui.AlphanumericDocument()",
      "new com.bralario.gui.FloatDocument()",
      "new com.bralario.gui.IntegerDocument()",
      "new com.bralario.gui.CardinalDocument()",
      "new com.bralario.gui.YesNoDocument()",
      "new com.bralario.gui.UnvalidatedDocument()"
  };
  /**
   * Starts as an UnvalidatedDocument, so getAsText returns "Unvalidated" before any value is set.
   */
  private UnvalidatedDocument doc = new UnvalidatedDocument();

  /**
   * These names are what getTags offers, and setAsText matches the same literals ignoring case, so
   * both places must be changed together.
   */
  public final static String ALPHA_DOCUMENT = "Alpha";
  public final static String ALPHANUMERIC_DOCUMENT = "Alphanumeric";
  public final static String FLOAT_DOCUMENT = "Float";
  public final static String INTEGER_DOCUMENT = "Integer";
  public final static String CARDINAL_DOCUMENT = "Cardinal";
  public final static String YESNO_DOCUMENT = "Yes or No";
  public final static String UNVALIDATED_DOCUMENT = "Unvalidated";

  private final static String CD_ALPHA_DOCUMENT = "new com.bralario.gui.AlphaDocument()";
  private final static String CD_ALPHANUMERIC_DOCUMENT = "new com.bralario.gui.AlphanumericDocument()";
  private final static String CD_FLOAT_DOCUMENT = "new com.bralario.gui.FloatDocument()";
  private final static String CD_INTEGER_DOCUMENT = "new com.bralario.gui.IntegerDocument()";
  private final static String CD_CARDINAL_DOCUMENT = "new com.bralario.gui.CardinalDocument()";
  private final static String CD_YESNO_DOCUMENT = "new com.bralario.gui.YesNoDocument()";
  private final static String CD_UNVALIDATED_DOCUMENT = "new com.bralario.gui.UnvalidatedDocument()";


  public DocumentChooser() {
    super();
  }

  /**
   *  Returns the names of the selectable document types.
   */
  public String[] getTags() {
      // A new array is built on each call; its order is the order the choices are offered in.
      return new String[] {
          ALPHA_DOCUMENT,
          ALPHANUMERIC_DOCUMENT,
          FLOAT_DOCUMENT,
          INTEGER_DOCUMENT,
          CARDINAL_DOCUMENT,
          YESNO_DOCUMENT,
          UNVALIDATED_DOCUMENT
      };
  }

  /**
   *  Returns the source code that creates the current document.
   */
  public String getJavaInitializationString() {
      // Order matters for subclasses: a ClientIDDocument passes the AlphanumericDocument test and
      // yields the Alphanumeric constructor, while a DateDocument matches none and falls through
      // to the unvalidated one.
      if (doc instanceof AlphaDocument) {
          return CD_ALPHA_DOCUMENT;
      }
      if (doc instanceof AlphanumericDocument) {
          return CD_ALPHANUMERIC_DOCUMENT;
      }
      if (doc instanceof FloatDocument) {
          return CD_FLOAT_DOCUMENT;
      }
      if (doc instanceof IntegerDocument) {
          return CD_INTEGER_DOCUMENT;
      }
      if (doc instanceof CardinalDocument) {
          return CD_CARDINAL_DOCUMENT;
      }
      if (doc instanceof YesNoDocument) {
          return CD_YESNO_DOCUMENT;
      }

      return CD_UNVALIDATED_DOCUMENT;
  }

  /**
   *  Returns the name of the current document type.
   */
  public String getAsText()
  {
      String s = UNVALIDATED_DOCUMENT;
      // A null doc fails every instanceof test and keeps the default "Unvalidated".
      if (doc instanceof AlphaDocument) {
          s = ALPHA_DOCUMENT;
      } else if (doc instanceof AlphanumericDocument) {
          s = ALPHANUMERIC_DOCUMENT;
      } else if (doc instanceof FloatDocument) {
          s = FLOAT_DOCUMENT;
      } else if (doc instanceof IntegerDocument) {
          s = INTEGER_DOCUMENT;
      } else if (doc instanceof CardinalDocument) {
          s = CARDINAL_DOCUMENT;
      }else if (doc instanceof YesNoDocument) {
          s = YESNO_DOCUMENT;
      }
      return s;
  }

  /**
   *  Creates the document matching the given type name.
   */
  public void setAsText(String txtValue) throws java.lang.IllegalArgumentException {
      // Unrecognised text gives an UnvalidatedDocument instead of an exception; a null argument
      // throws NullPointerException at the first equalsIgnoreCase.
      if (txtValue.equalsIgnoreCase("Alpha")) {
          doc = new AlphaDocument();
      } else if (txtValue.equalsIgnoreCase("Alphanumeric")) {
          doc = new AlphanumericDocument();
      } else if (txtValue.equalsIgnoreCase("Float")) {
          doc = new FloatDocument();
      } else if (txtValue.equalsIgnoreCase("Integer")) {
          doc = new IntegerDocument();
      } else if (txtValue.equalsIgnoreCase("Cardinal")) {
          doc = new CardinalDocument();
      } else if (txtValue.equalsIgnoreCase("Yes or No")) {
          doc = new YesNoDocument();
      } else {
          doc = new UnvalidatedDocument();   
      }
      // Tells registered listeners that the value has changed after doc has been replaced.
      firePropertyChange();
  }

  public Object getValue() {
    return doc;
  }

  public void setValue(Object newValue) {
    // Any value that is not an UnvalidatedDocument or a subclass of it throws ClassCastException,
    // and doc keeps its old value.
    doc = (UnvalidatedDocument)newValue;
    firePropertyChange();
  }
}
