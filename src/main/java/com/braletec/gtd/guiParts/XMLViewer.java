/*
 * Standalone window that shows an XML string, taken from the command line, in a scrollable XMLPane
 * with a Close button. The no-argument constructor lays out the components, sizes and centres the
 * frame, and registers the close handler, in that order. The String[] constructor runs it first,
 * then sets the title and the text. Both the Close button and closing the window end the whole
 * process rather than only disposing the frame.
 */
package com.braletec.gtd.guiParts;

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

public class XMLViewer extends JFrame
{
    public static final String CLASS_NAME = "XMLViewer";
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    XMLPane mXMLPane = new XMLPane(true);
    FlowLayout flowLayout1 = new FlowLayout();
    JButton jButton1 = new JButton();
    JScrollPane jScrollPane1 = new JScrollPane();    
    //Construct the frame
    public XMLViewer()
    {
        // setSize must come before centre(), which reads getWidth and getHeight. An exception
        // stops the remaining steps and is only printed.
        try 
        {
            jbInit();
            setSize(400, 400);
            centre();
            initConnections();
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }

    public XMLViewer(String[] args)
    {
        this(); // Do inits

        //---------------------------------------------------------------------
        // Pick up title and parse XML (Title must be args[0])
        //---------------------------------------------------------------------
        if (args.length >= 2)
        {
            // At least two arguments are required, and args[0] is always the title.
            setTitle(args[0]);
            String szxml = "";

            // Arguments from args[1] onward are joined with single spaces, so {"T", "<a>",
            // "x</a>"} gives "<a> x</a>".
            for(int i = 1; i < args.length; i++)
            {
                if (i > 1)
                {
                    szxml += " ";
                }
                szxml += args[i];
            }

            // The joined XML is echoed to standard error before it is formatted.
            System.err.println(szxml);
            mXMLPane.setText(szxml);
        }
        else
        {
            System.err.println("Usage: ");
            System.err.println("       XMLViewer [Window Title] <XML>");
            // With fewer than two arguments the usage text is printed and the JVM exits with
            // status 1, so the frame is never shown.
            System.exit(1);
        }
    }

    private void centre()
    {
        Toolkit kit = Toolkit.getDefaultToolkit();
        Dimension dim = kit.getScreenSize();
        // Example: a 1280x1024 screen and the 400x400 frame give a top-left corner of (440, 312).
        int x = (dim.width - getWidth()) / 2;
        int y = (dim.height - getHeight()) / 2;

        setLocation(x,y);
    }

    //Component initialization
    private void jbInit() throws Exception
    {
        getContentPane().setLayout(borderLayout1);
        jPanel1.setPreferredSize(new Dimension(25, 32));
        jPanel1.setLayout(flowLayout1);
        jButton1.setBorder(BorderFactory.createEtchedBorder());
        jButton1.setPreferredSize(new Dimension(57, 28));
        jButton1.setText("Close");
        jButton1.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButton1_actionPerformed(e);
                }
            });
        jScrollPane1.setPreferredSize(new Dimension(100, 100));
        // The windowClosing handler registered in initConnections calls System.exit(0), so closing
        // the window ends the process regardless of this setting.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(jButton1, null);
        getContentPane().add(jScrollPane1,  BorderLayout.CENTER);
        // The XMLPane becomes the scroll pane's view, so long formatted XML scrolls inside the
        // frame.
        jScrollPane1.getViewport().add(mXMLPane, null);
    }

    private void initConnections()
    {
        this.addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent evt)
                {
                    System.exit(0);
                }
            });
    }

    /**
     * Creates the XML viewer and displays the XML text
     *
     */
    public static void main(String[] args)
    {
        XMLViewer viewer = new XMLViewer(args);
        viewer.setVisible(true);
    }
    /**
     * The Close button terminates the JVM with status 0, the same as closing the window.
     */
    void jButton1_actionPerformed(ActionEvent e)
    {
        System.exit(0);
    }    
}
