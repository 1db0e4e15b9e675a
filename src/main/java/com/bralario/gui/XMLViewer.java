/*
 * Shows XML text in a scrollable pane inside a 400x400 frame centred on the screen, with a Close
 * button along the bottom. The args constructor first runs the no-arg one, which builds the
 * components, sets the size, centres the frame and installs the window listener, and only then
 * sets the title and text from the arguments. Both the Close button and closing the window end the
 * process with status 0.
 */
package com.bralario.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 *<p>Title: XMLViewer</p>
 */
public class XMLViewer extends JFrame
{
    /** CLASS_NAME
     */
    public static final String CLASS_NAME = "XMLViewer";

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    XMLPane mXMLPane = new XMLPane(true);
    FlowLayout flowLayout1 = new FlowLayout();
    JButton jButton1 = new JButton();
    JScrollPane jScrollPane1 = new JScrollPane();

    /**
    * Basic constructor
    */
    public XMLViewer()
    {
        // Any exception during setup is printed and swallowed, so the constructor still returns a
        // possibly half-built frame.
        try
        {
            jbInit();
            this.setSize(400,400);
            // Must follow setSize, because centre reads getWidth and getHeight; on a 1920x1080
            // screen the frame lands at (760, 340).
            centre();
            initConnections();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Creates an instance of this viewer
     * @param args The first argument is the window title,
     * all remaining are appended together, space separated and
     * used as the <b>XML</b> document in the XML pane
     */
    public XMLViewer(String[] args)
    {
        this();
        // The first argument is the title and the rest are joined by single spaces, e.g. {"T",
        // "<a>", "x</a>"} gives "<a> x</a>".
        if (args.length >= 2)
        {
            setTitle(args[0]);
            String xml = "";
            for (int i = 1; i < args.length; i++)
            {
                // A space goes between pieces only, never before the first.
                if (i>1) xml += " ";
                xml += args[i];
            }

            System.err.println(xml);
            mXMLPane.setText(xml);
        }
        else
        {
            System.err.println("Usage: ");
            System.err.println("       XMLViewer [Window Title] <XML>");
            // With fewer than two arguments the process exits with status 1 inside the
            // constructor, so this frame is never returned or shown.
            System.exit(1);
        }
    }

    private void centre()
    {
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

        int x = (dim.width  - this.getWidth())  / 2;
        int y = (dim.height - this.getHeight()) / 2;

        this.setLocation(x,y);
    }

    private void jbInit() throws Exception
    {
        getContentPane().setLayout(borderLayout1);
        jPanel1.setPreferredSize(new Dimension(25, 32));
        jPanel1.setLayout(flowLayout1);
        jButton1.setBorder(BorderFactory.createEtchedBorder());
        jButton1.setPreferredSize(new Dimension(57, 28));
        jButton1.setText("Close");
        jButton1.addActionListener(new ActionListener()
                                   {
            public void actionPerformed(ActionEvent e)
            {
                jButton1_actionPerformed(e);
            }
        });
        jScrollPane1.setPreferredSize(new Dimension(100, 100));
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        getContentPane().add(jPanel1,  BorderLayout.SOUTH);

        jPanel1.add(jButton1, null);
        getContentPane().add(jScrollPane1, BorderLayout.CENTER);

        // The pane sits in the scroll pane's viewport, so long XML scrolls instead of stretching
        // the frame.
        jScrollPane1.getViewport().add(mXMLPane, null);

    }

    private void initConnections()
    {
        this.addWindowListener(new WindowAdapter()
                               {
            public void windowClosing(WindowEvent evt)
            {
                // Ends the whole process with status 0.
                System.exit(0);
            }
        });
    }

    void jButton1_actionPerformed(ActionEvent e)
    {
        System.exit(0);
    }
}
