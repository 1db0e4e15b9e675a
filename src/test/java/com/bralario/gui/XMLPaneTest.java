/*
 * Feeds one XML string to two XMLPane classes from different packages and checks each pane's
 * displayed text and styled document with one shared helper.
 */
package com.bralario.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Test;

/**
 * The XML view of both component libraries: an element a line, quoted text in bold.
 */
public class XMLPaneTest {

    static void assertLaidOutAndBoldEnds(JPanel pane, String text) {
        assertTrue(text, text.contains("\n    <c>x"));
        // Assumes the pane's first child is a JTextPane holding a StyledDocument, or the casts
        // throw.
        StyledDocument doc = (StyledDocument) ((JTextPane) pane.getComponent(0)).getDocument();
        // Offsets come from text, so callers pass the pane's own getText result rather than the
        // input XML.
        assertTrue(StyleConstants.isBold(doc.getCharacterElement(text.indexOf("it's")).getAttributes()));
        assertFalse(StyleConstants.isBold(doc.getCharacterElement(text.indexOf("<c>")).getAttributes()));
    }

    @Test
    public void anApostropheInsideDoubleQuotesEndsNeitherTheQuoteNorTheBold() {
        // The single quote sits inside a double-quoted value, so bold must continue past it.
        String xml = "<a b=\"it's\"><c>x</c></a>";
        XMLPane pane = new XMLPane();
        pane.setText(xml);
        assertLaidOutAndBoldEnds(pane, pane.getText());
        com.braletec.gtd.guiParts.XMLPane older = new com.braletec.gtd.guiParts.XMLPane();
        older.setText(xml);
        assertLaidOutAndBoldEnds(older, older.getText());
    }
}
