package com.braletec.gtd.guiParts;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JLabel;

/**
 * This class implements a label supports \n's in the supplied text.  See
 * documentation for JLabel for more information.
 *
 * Multi-line text label is a JLabel customization to support a \n in the
 * label text.
 *
 * @see javax.swing.JLabel
 */

public class MultiLineLabel extends JLabel
{
    //////////////////////////////
    //
    // class vars
    //
    //////////////////////////////

    // pixels to pad text with
    private static final int TEXT_PAD = 2;
    /**
     * The padding is added to both sides, so preferred sizes grow by twice TEXT_PAD in each
     * direction.
     */
    private static final int TEXT_PADx2 = TEXT_PAD * 2;
    
    protected Vector mSubStrings = new Vector();
    protected int mMaxWidthLine = -1;
    protected int mMaxLineWidth = 0;

    //////////////////////////////
    //
    //	constructors
    //
    //////////////////////////////
   
    /*
     * Constructs a label with an invisible blank continuation text.
     */
    public MultiLineLabel()
    {
       // A single space is used so the label gets one line of height; empty text would give no
       // lines and a zero text height.
       this(" ", JLabel.LEFT);
    }

    /*
     * Constructs a label with the specified continuation text.
     */
    public MultiLineLabel(String text)
    {
       this(text, JLabel.LEFT);
    }

    /*
     * Constructs a label with the specified continuation text and alignment.
     */
    public MultiLineLabel(String text, int alignment)
    {
       super(text, alignment);
       // The component name is set from the first text only; later setText() calls do not change
       // it.
       setName(text); // set name on text window for debugging
       setText(text);
    }

    //////////////////////////////
    //
    //	methods
    //
    //////////////////////////////

    /*
     * This overrides setText from JLabel to split the text at its \n's
     * into the separate lines that are painted.
     */
    public void setText(String text)
    {
       // JLabel's constructor calls setText() before this class's field initializers run, so
       // mSubStrings can still be null here.
       if( mSubStrings == null )
       {
          mSubStrings = new Vector();
       }

       mSubStrings.clear();
      
       // Runs of '\n' are merged and leading or trailing newlines are dropped, so "a\n\nb" gives
       // two lines, not three.
       StringTokenizer strtok = new StringTokenizer(text == null ? "" : text, "\n");

       while( strtok.hasMoreTokens() )
       {
           mSubStrings.addElement(strtok.nextElement());
       }

       super.setText(text);

       // redraw with the new lines
       repaint();
    }

    /*
     * Returns the number of lines that this text will occupy when painted.
     * This requires that the \n's be parsed.
     *
     * @return int Number of lines in this text label
     */
    public int getNumLines()
    {
       return mSubStrings.size();
    }
   
    /*
     * Returns preferred size of this text field.  This will account for \n's
     * in the text, therefore giving the appearance of a multi-line field
     * without changing the overall count of String lines displayed.
     *
     * @return Dimension Preferred height & width for this text field.
     */
    public Dimension getPreferredSize()
    {
       Font f = getFont();

       // Falls back to a 9-point Dialog font so a font is always present for FontMetrics.
       if( f == null )
       {
         System.err.println("Couldn't get Font for "+ getName()+  "  Setting to Dialog-9");
          f = new Font("Dialog", Font.PLAIN, 9);
          setFont(f);
       }
 
       FontMetrics fm = getFontMetrics(f);
 
       // With a single line the whole text is measured directly, which gives the same width as its
       // one piece.
       if( getNumLines() > 1 ) 
       {
         mMaxLineWidth = 0;
         for( int i = 0; i < getNumLines(); i++ )
         {
            int lineWidth = fm.stringWidth((String)mSubStrings.elementAt(i));
            if( lineWidth > mMaxLineWidth )
            {
               mMaxWidthLine = i;
               mMaxLineWidth = lineWidth;
            }
         }
       }
       else
       {
         mMaxWidthLine = 0;
         mMaxLineWidth = fm.stringWidth(getText());
       }

       int leading = fm.getLeading();
       // Example: 3 lines with height 15 and leading 2 give 3*15+2 = 47 pixels of text height
       // before padding and insets.
       int height = getNumLines() * fm.getHeight() + leading;
       int width = mMaxLineWidth + 2 * leading;
 
       Insets insets = getInsets();
       return new Dimension(width + TEXT_PADx2 + insets.left + insets.right,
                            height + TEXT_PADx2 + insets.top + insets.bottom);
    }
    
    /*
     * Returns minimum size of this text field, which is its preferred size.
     *
     * @return Dimension Minimum height & width for this text field.
     */
    public Dimension getMinimumSize()
    {
       return getPreferredSize();
    }

    /*
     * Returns maximum size of this text field, which is its preferred size.
     *
     * @return Dimension Maximum height & width for this text field.
     */
    public Dimension getMaximumSize()
    {
       return getPreferredSize();
    }

    /*
     * This is the heart of this class. This will account for \n's
     * in the text, therefore giving the appearance of a multi-line field
     * without changing the overall count of String lines displayed.
     *
     * @param g The current graphics context
     */
    public void paintComponent(Graphics g)
    {
       Dimension dim = getSize();
       Font f = getFont();
       FontMetrics fm = getFontMetrics(f);
       // The returned border is not used; the insets read next already include it.
       getBorder();
       Insets insets = getInsets();

       g.setFont(f);
        
       // clear interior
       g.setColor(getBackground());
       g.fillRect (insets.left, insets.top,
                   dim.width - insets.right - 1, dim.height - insets.bottom - 1);
       // display lines of text
       g.setColor(getForeground());

       int fontHeight = fm.getHeight();
       int labelHeight = fontHeight * getNumLines() + fm.getLeading();
       int labelWidth = dim.width - insets.left - insets.right;
       // Extra vertical space is split in half so the block of lines is centred vertically; it is
       // clamped at zero when the label is too small.
       int extra = Math.max(0, dim.height - insets.top - insets.bottom - labelHeight);
       // offset to first line of label
       int ypos = insets.top + fontHeight - fm.getDescent() + extra/2;

       int alignment = getHorizontalAlignment();
       if( alignment == LEADING )
          alignment = getComponentOrientation().isLeftToRight() ? LEFT : RIGHT;
       else if( alignment == TRAILING )
          alignment = getComponentOrientation().isLeftToRight() ? RIGHT : LEFT;
       switch( alignment )
       {
          case CENTER:
             int xpos;
             if( getNumLines() > 1 )
             {
                for( int i = 0; i < getNumLines(); i++ )
                {
                   String subString = (String)mSubStrings.elementAt(i);
                   int lineWidth = fm.stringWidth(subString);
                   xpos = insets.left + (labelWidth - lineWidth)/2;
                   g.drawString(subString, xpos, ypos);
                   ypos += fontHeight;
                }
             }
             else
             {
                int lineWidth = fm.stringWidth(getText());
                xpos = insets.left + (labelWidth - lineWidth)/2;
                g.drawString(getText(), xpos, ypos);
             }
             break;
          case LEFT:
             if( getNumLines() > 1 )
             {
                for( int i = 0; i < getNumLines(); i++ )
                {
                   String subString = (String)mSubStrings.elementAt(i);
                   // Left alignment draws at a fixed x of 5 and ignores the left inset.
                   g.drawString(subString, 5, ypos);
                   ypos += fontHeight;
                }
             }
             else
             {
                g.drawString(getText(), 5, ypos);
             }
             break;
          case RIGHT:
             if( getNumLines() > 1 )
             {
                for( int i = 0; i < getNumLines(); i++ )
                {
                   String subString = (String)mSubStrings.elementAt(i);
                   int lineWidth = fm.stringWidth(subString);
                   // Subtracting insets.right from a width that already excludes both insets
                   // places the right edge one inset further in than in the centred case.
                   xpos = labelWidth - insets.right - lineWidth;
                   // The 5-pixel right margin is only applied when it does not push the line to
                   // the left of x = 5.
                   if( xpos >= 5 )
                      xpos -= 5;
                   g.drawString(subString, xpos, ypos);
                   ypos += fontHeight;
                }
             }
             else
             {
                int lineWidth = fm.stringWidth(getText());
                xpos = labelWidth - insets.right - lineWidth;
                if( xpos >= 5 )
                   xpos -= 5;
                g.drawString(getText(), xpos, ypos);
             }
             break;
       }
    }

}
