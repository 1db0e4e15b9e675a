package com.braletec.gtd.guiParts;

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
 * This displays XML as formatted text.
 *
 */
public class XMLPane extends JPanel
{
    // Pane to hold message.
    private JTextPane mXmlPane = new JTextPane();

    // Is this message scrollable ?
    private boolean mScrollable = true;

    // Style attributes for normal and bold text.
    private SimpleAttributeSet mNormAttr = null;
    private SimpleAttributeSet mBoldAttr = null;

    // Document for formatted text.
    private DefaultStyledDocument mDocument = null;

    private boolean editable;
    BorderLayout borderLayout1 = new BorderLayout();    

    /**
     * Default constructor
     *
     */
    public XMLPane()
    {
        this(false);
    }

    /**
     * Constructor for class
     *
     * @param scrollable True if the pane is to scroll
     *
     */
    public XMLPane(boolean scrollable)
    {
        super();

        try
        {
            // The text pane is laid out and placed in the panel before the styles and document
            // exist. The document swap below replaces the pane's initial document.
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        //Create text styles.
        mNormAttr = new SimpleAttributeSet();

        mBoldAttr = new SimpleAttributeSet();
        // Only the bold set carries an attribute. The normal set is empty, so that text uses the
        // pane's default style.
        StyleConstants.setBold(mBoldAttr, true);

        // Create document and add to text pane.
        mDocument = new DefaultStyledDocument();
        // clear() removes text through the pane's document, so this must be the same document that
        // appendToDoc writes into.
        mXmlPane.setDocument(mDocument);
    }

    /**
     * Appends text to the document
     *
     * @param txt The text that is to be appended to the document
     * @param bold true if the text is to be shown in bold typeface
     */
    private void appendToDoc(String txt, boolean bold)
    {
        try
        {
            if (bold)
            {
                // Append the text in bold.
                mDocument.insertString(mDocument.getLength(), txt, mBoldAttr);
            }
            else
            {
                // Append the text not in bold.
                mDocument.insertString(mDocument.getLength(), txt, mNormAttr);
            }
        }
        catch (Exception e)
        {
            System.err.println("Problem formatting XML: " + e.getMessage());
        }
    }

    /**
     * Clears any data from the pane
     *
     */
    public void clear()
    {
        Document doc = mXmlPane.getDocument();

        try
        {
            doc.remove(0, doc.getLength());
        }
        catch (BadLocationException bX)
        {
            System.err.println("Exception detected in XMLPane.clear(): " +
                               bX.getMessage());
        }
    }

    /**
     * Create the appropriate indent for a text line
     *
     * @param indent - the number of indent levels required
     * 
     * @return - four spaces for each indent level
     *
     */
    public String makeIndent(int indent)
    {
        String text = "";

        for (int i = 0; i < indent; i++)
        {
            text += "    "; 
        }

        return text;
    }

    /**
     * Formats the XML text by adding carriage returns and leadings spaces
     *
     * @param xml The XML text that the user wants to format
     *
     */
    private String parseXml(String xml)
    {
        StringBuffer buf = new StringBuffer();

        // Delimiters are returned as tokens so that tags, slashes and quotes can each be tracked
        // and still copied into the output line.
        StringTokenizer strTok = 
            new StringTokenizer(xml, "</>\"\'", true);

        // A stack to help with XML syntax.
        Stack stack = new Stack();

        String textLine = "";
        boolean startElement = true;
        boolean newLinePending = false;
        boolean endElement = false;
        boolean speechmarkDetected = false;
        boolean apostropheDetected = false;
        boolean quotedText = false;
        int lastIndent = 0; // The indent of the last text line

        while (strTok.hasMoreTokens() == true)
        {
            String tok = strTok.nextToken();

            // Keep track of quotes. A token enclosed in quotes is
            // ignored during processing.
            if (tok.equals("\'"))
            {
                if (speechmarkDetected == false)
                {
                    apostropheDetected = !apostropheDetected;
                    // A quote of one kind toggles quoting only when not inside the other kind.
                    // This lets an apostrophe sit inside double-quoted text and the reverse.
                    quotedText = !quotedText;
                }
            }
            else if (tok.equals("\""))
            {
                if (apostropheDetected == false)
                {
                    speechmarkDetected = !speechmarkDetected;
                    quotedText = !quotedText;
                }
            }
            else if (quotedText == false)
            {
                // At start of an element.
                if (tok.equals("<"))
                {
                    startElement = true;

                    // The line built so far is flushed only when a new tag starts right after a
                    // ">". Text between tags stays on the same line as its tag.
                    if (newLinePending == true)
                    {
                        // New line: the previous tag was closed with ">",
                        // so write out the line built up so far.

                        int dent;

                        buf.append("\n");

                        if (endElement == true)
                        {
                            // The line we are about to write doesn't
                            // have an indent (e.g. "</ME" so use the
                            // current stack size.
                            dent = stack.size();
                        }
                        else
                        {
                            // The line we are writing is a text line with
                            // entries (i.e. tokens which aren't </> or ")
                            // so use the indent of the last line to ensure
                            // it is consistent.

                            dent = lastIndent;
                        }

                        buf.append(makeIndent(dent));
                        buf.append(textLine);
                        // Records the depth after this line so that the next text line is indented
                        // to match it.
                        lastIndent = stack.size();
                        textLine = "";
                    }
                }
                else if (tok.equals("/"))
                {
                    if (startElement == true)
                    {
                        endElement = true;
                    }

                    startElement = false;

                    try
                    {
                        // Popping an empty stack means more closing than opening tags. A marker is
                        // added to the line instead of stopping the parse.
                        stack.pop();
                    }
                    catch (Exception e)
                    {
                        // This exception indicates that the specified
                        // XML string is incorrect.
                        textLine += "<PARSE ERROR>";
                    }
                }
                else if (tok.equals(">"))
                {
                    // <foo bar="doo">
                    newLinePending = true;
                }
                else if (tok.trim().length() != 0)
                {
                    // Everything that isn't a tag ">" or a
                    // blank space.

                    newLinePending = false;

                    // <doo ME="AToken">
                    if (startElement == true)
                    {
                        // Only the first name token after "<" is pushed. Attribute tokens that
                        // follow leave startElement false.
                        stack.push(tok);
                        startElement = false;
                        endElement = false;
                    }
                }
            }

            // Build the line up, ready to add it.
            textLine += tok;
        }

        // Add text remaining
        buf.append("\n");

        int dent;

        if (endElement == true)
        {
            // We finished with "</foo" so use the new stack size
            dent = stack.size();
        } 
        else
        {
            // We finished with a text line e.g. "    foo bar baz baz"
            // so use the indent of the last line.

            dent = lastIndent;
        }

        buf.append(makeIndent(dent));
        buf.append(textLine);

        return buf.toString();
    }

    /**
     * Determines whether the pane can scroll or not
     *
     * @param scrollable If true the pane does scroll
     *
     */
    public void setScrollable(boolean scrollable)
    {
        mScrollable = scrollable;
    }

    /**
     * Sets the text message of the pane
     *
     * @param xml The XML text that is to be formatted
     *
     */
    public void setText(String xml)
    {
        clear();
        String formattedXml = parseXml(xml);

        StringTokenizer strTok =  new StringTokenizer(formattedXml, "\"\'",
                                                      true);

        boolean bBold = false;
        boolean speechmarkDetected = false;
        boolean apostropheDetected = false;

        while (strTok.hasMoreTokens() == true)
        {
            String tok = strTok.nextToken();
            appendToDoc(tok, bBold);

            if (tok.equals("\""))
            {
                if (apostropheDetected == false)
                {
                    speechmarkDetected = !speechmarkDetected;
                    // The quote token is appended before the toggle, so the opening quote is in
                    // normal weight and the text up to and including the closing quote is bold.
                    bBold = !bBold;
                }
            }
            else if (tok.equals("\'"))
            {
                if (speechmarkDetected == false)
                {
                    apostropheDetected = !apostropheDetected;
                    bBold = !bBold;
                }
            }
        }

        // The caret moves to the top so that long text shows its start. An empty document is
        // skipped.
        if (formattedXml.length( ) > 0)
        {
            mXmlPane.setCaretPosition(0);
        }
    }
    
    /**
     * Defines whether the text in the pane can be modified.
     *
     * @param newEditable : True if data can be updated. False otherwise.
     *
     */
    public void setEditable(boolean newEditable)
    {
        mXmlPane.setEditable(newEditable);
    }
    
    /*
     * Says whether the text in the pane can be modified.
     *
     * @return True if the data can be updated.
     */ 
    public boolean isEditable()
    {
        return mXmlPane.isEditable();
    }

    /**
     * Returns the pane text.
     * 
     * @return The pane text.
     */
    public String getText()
    {
        return mXmlPane.getText();
    }
    /**
     * This is called from the constructor before the styles are set, so it must not use mDocument
     * or the attribute sets.
     */
    void jbInit()
    {
        setLayout(borderLayout1);

        mXmlPane.setEditable(false);
        add(mXmlPane, BorderLayout.CENTER);    
    }
}
