/*
 * A Swing label for a report's page number or total that pads its text with one space on the side
 * it is aligned to. Only the no-argument constructor applies the default name, font, placeholder
 * text, size and colour.
 */
package com.bralario.gui.reports;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JLabel;

public class ReportPageTotal extends JLabel {
  public ReportPageTotal() {
    super();
    initialize();
  }
  public ReportPageTotal(String text) {
    super(text);
  }

  public ReportPageTotal(String text, int horizontalAlignment) {
    super(text,horizontalAlignment);
  }

  public ReportPageTotal(String text, Icon icon, int horizontalAlignment) {
    super(text, icon, horizontalAlignment);
  }
  public ReportPageTotal(Icon image) {
    super(image);
  }
  public ReportPageTotal(Icon image, int horizontalAlignment) {
    super(image, horizontalAlignment);
  }

  private void handleException(java.lang.Throwable exception) {
  }
  private void initialize() {
    try {
      setName("ReportPageNumber");
      // Style 0 is Font.PLAIN, so this is 10-point plain dialog text.
      setFont(new java.awt.Font("dialog", 0, 10));
      // Under JLabel's default LEADING alignment, this placeholder is stored without padding.
      setText("Page #");
      setSize(44,22);
      setForeground(Color.black);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  /**
   * Overriding setText since we wish to have a little space around the text so it looks better
   */
  public void setText(String newText) {
    String actualText = newText;
    // Only explicit LEFT or RIGHT alignment adds padding; LEADING, TRAILING and CENTER leave the
    // text unchanged.
    switch(getHorizontalAlignment()) {
    case JLabel.LEFT:
      {
        // For example, "3" becomes " 3", and a null argument becomes " null".
        actualText = new StringBuffer(" ").append(actualText).toString(); 
        break;
      }
    case JLabel.RIGHT:
      {
        // String.valueOf turns null into "null", so "3" becomes "3 " and null becomes "null ".
        actualText = new StringBuffer(String.valueOf(actualText)).append(" ").toString(); 
        break;
      }
    default:
      break;
    }
    super.setText(actualText);
  }
}
