package com.bralario.gui;

import java.awt.BorderLayout;
import java.util.Stack;
import java.util.StringTokenizer;

import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Panel that shows an XML string reindented one element per line, with quoted text in bold.
 */
public class XMLPane extends JPanel {
  private boolean mScrollable = true;
  private SimpleAttributeSet mNormAttr = null;
  private SimpleAttributeSet mBoldAttr = null;
  private DefaultStyledDocument mDocument = null;
  private boolean editable;
  private JTextPane mXmlPane = new JTextPane();
  BorderLayout borderLayout1 = new BorderLayout();

  public XMLPane() {
    this(false);
  }

  /**
   * @param scrollable boolean
   */
  public XMLPane(boolean scrollable) {
    try {
      // A failure is printed and construction continues.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    mNormAttr = new SimpleAttributeSet();
    mBoldAttr = new SimpleAttributeSet();
    StyleConstants.setBold(mBoldAttr, true);
    mDocument = new DefaultStyledDocument();
    // Installed after jbInit, so the pane always uses this styled document.
    mXmlPane.setDocument(mDocument);
  }

  /**
   * @param txt String
   * @param bold boolean
   */
  private void appendToDoc(String txt, boolean bold) {
    try {
      if (bold) {
        mDocument.insertString(mDocument.getLength(), txt, mBoldAttr);
      }
      else {
        mDocument.insertString(mDocument.getLength(), txt, mNormAttr);
      }
    }
    catch (Exception e) {
      System.err.println("Problem formatting XML: " + e.getMessage());
    }
  }

  public void clear() {
    Document doc = mXmlPane.getDocument();
    try {
      doc.remove(0, doc.getLength());
    }
    catch (BadLocationException bX) {
      System.err.println(
          "Exception detected in XMLPane.clear(): " +
          bX.getMessage()
          );
    }
  }

  /**
   * @param level int
   * @return String
   */
  public String makeIndent(int level) {
    // Four spaces per level; level 2 gives eight spaces.
    String indent = "";
    for (int i = 0; i < level; i++) {
      indent += "    ";
    }
    return indent;
  }

  /**
   * @param xml String
   * @return String
   */
  private String parseXml(String xml) {
    // Parse the XML and format correctly for smaller widths
    final String END_ELEMENT = "/";
    final String START_ELEMENT = "<";
    final String END_TAG = ">";
    final String SPEECHMARK = "\"";
    final String APOSTROPHE = "'";

    StringBuffer buf = new StringBuffer();                              // holds the formatted XML document
    // Delimiters are returned as tokens, so each '<', '/', '>' and quote arrives alone, and the
    // text between them arrives as one token.
    StringTokenizer strTok = new StringTokenizer(xml, "</>\"'", true);  // the XML broken up
    Stack stack = new Stack();                                          // an XML element stack
    String textLine = "";                                               // holds the text of the current completed line

    // Starts true so that the first name token is pushed as an element.
    boolean startElement = true;      // tag is a START element <>
    boolean newLinePending = false;   // start newline processing, i.e. tag is now complete
    boolean endElement = false;       // tag is a END element (e.g. </>)
    boolean speechmarkDetected = false;     // tracks " marks
    boolean apostropheDetected = false;     // tracks ' marks
    // Inside quotes, no delimiter changes the layout. A quote only toggles this when the other
    // kind is not open, so an apostrophe inside "..." does not end the quoted text.
    boolean quotedText = false;
    int lastIndent = 0;                     // the most previous indent

    // examine each token for format indicators
    while (strTok.hasMoreTokens()) {
      String tok = strTok.nextToken();

      if (tok.equals(APOSTROPHE)) {
        if (!speechmarkDetected) {
          apostropheDetected = !apostropheDetected;
          quotedText=!quotedText;
        }
      }
      else if (tok.equals(SPEECHMARK)) {
        if (!apostropheDetected) {
          speechmarkDetected = !speechmarkDetected;
          quotedText=!quotedText;
        }
      }
      else if (!quotedText) { // outside quoted text more formatting is required
        // Determine how to treat the tag
        if (tok.equals(START_ELEMENT)) {
          startElement = true;
          // start a new line if pending
          if (newLinePending) {
            // we have worked out if the preceeding tag is a start or an end
            buf.append("\n");
            // After an end tag, the line is indented to the current depth; otherwise it uses the
            // depth recorded at the previous line break.
            int indent = (endElement) ? stack.size() : lastIndent;
            buf.append(makeIndent(indent));
            buf.append(textLine);
            lastIndent = stack.size();
            textLine = "";
          }
        }
        else if (tok.equals(END_ELEMENT)) {
          // this token is an end element
          if (startElement) {
            // we have a <tag .. / tag
            endElement = true;
          }
          startElement = false;
          // pop the stack but catch any stack empty exception which indicates
          // a document with wrong tag nesting
          try {
            // Both </x> and <x/> pop one element. Popping an empty stack adds a marker to the line
            // instead of stopping.
            stack.pop();
          }
          catch (Exception e) {
            textLine += "<PARSE ERROR>";
          }
        }
        else if (tok.equals(END_TAG)) {
          // The break is held until the next '<', so "<b>text</b>" stays on one line.
          newLinePending = true;
        }
        else if (!tok.trim().equals("")) {  // ignore whitespace
          newLinePending = false;
          if (startElement) {
            // this is a start element, stack the element
            stack.push(tok);
            startElement = false;
            endElement = false;
          }          
        }
      }

// Every token, including delimiters and quoted text, is copied as is; formatting only adds line
// breaks and indents.
textLine += tok;
    } // while more tokens
    // finally close the document, start a new line properly
    buf.append("\n");
    int indent = (endElement) ? stack.size() : lastIndent;
    buf.append(makeIndent(indent));
    buf.append(textLine);

    return buf.toString();
  }

  /**
   * @param scrollable boolean
   */
  public void setScrollable(boolean scrollable) {
    mScrollable = scrollable;
  }

  /**
   * @param xml String
   */
  public void setText(String xml) {
    // clear the previous contents
    clear();

    // Format the input XML
    String formatted = parseXml(xml);

    // Only quotes are delimiters here. bold flips after the quote is appended, so an opening quote
    // is plain and the text up to and including the closing quote is bold.
    StringTokenizer strTok = new StringTokenizer(formatted, "\"'", true); // the XML broken up
    boolean bold = false;
    boolean speechmarkDetected = false;     // tracks " marks
    boolean apostropheDetected = false;     // tracks ' marks

    while (strTok.hasMoreTokens()) {
      String tok = strTok.nextToken();
      appendToDoc(tok, bold);
      if (tok.equals("\"")) {
        if (!apostropheDetected) {
          speechmarkDetected = !speechmarkDetected;
          bold=!bold;
        }
      }
      else if (tok.equals("'")) {
        if (!speechmarkDetected) {
          apostropheDetected = !apostropheDetected;
          bold=!bold;
        }
      }
    }

    if (formatted.length() > 0) {
      // Appending leaves the caret at the end; this moves the view back to the top.
      mXmlPane.setCaretPosition(0);
    }

  }

  public void setEditable(boolean newEditable) {
    mXmlPane.setEditable(newEditable);
  }

  public boolean isEditable() {
    return mXmlPane.isEditable();
  }

  //---------------------------------------------------------------------------
  // Visual setup stuff
  //---------------------------------------------------------------------------
  public String getText(){ return mXmlPane.getText();}

  void jbInit() {
    this.setLayout(borderLayout1);
    // The pane starts read-only until setEditable is called.
    mXmlPane.setEditable(false);
    this.add(mXmlPane, BorderLayout.CENTER);
  }

}
