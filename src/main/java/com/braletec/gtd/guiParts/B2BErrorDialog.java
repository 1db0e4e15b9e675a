/*
 * Shows a dialog that reports an unexpected internal error: the object, method and description
 * strings, plus labelled rows for install file, GUI version and server version that start as
 * "Unknown". Each Swing component field stays null until its getter first builds, configures and
 * caches it, so initialize() assembles the whole tree just by asking for the content pane, which
 * pulls in the header, centre and button panels. The constructors that take error details fill
 * three value labels, centre the dialog on an owner frame or on the screen, and show it.
 * showDialog picks the owner by walking up a component's parents to a JFrame and then shows the
 * dialog again as modal. The OK button and the window close box both dispose the dialog, and any
 * Throwable raised while building components is passed to handleException, which drops it.
 */
package com.braletec.gtd.guiParts;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
 * Dialog that provides detail information about an error that occured in the
 * program. This is shown for programming errors that are not expected in code.
 */
public class B2BErrorDialog extends JDialog implements ActionListener
{
    /**
     * Every component field below starts null and is filled by its matching getter on the first
     * call. Later calls return that same instance, so the getters are the only place where a
     * component's settings are chosen, and code that needs a component must go through its getter
     * rather than read the field.
     */
    private JPanel ivjJDialogContentPane = null;
    private JLabel ivjJLabel1 = null;
    private JLabel ivjJLabel11 = null;
    private JPanel ivjJPanel2 = null;
    private JPanel ivjJPanel4 = null;
    private JButton ivjOkButton = null;
    private JLabel ivjDescriptionField = null;
    private JLabel ivjJLabel2 = null;
    private JLabel ivjJLabel3 = null;
    private JLabel ivjJLabel4 = null;
    private JLabel ivjMethodField = null;
    private JLabel ivjObjectField = null;
    private JPanel ivjFieldPanel = null;
    private JPanel ivjJPanel1 = null;
    private JLabel ivjImageLabel = null;
    /**
     * Class.getResource resolves this path from the classpath root because of the leading slash,
     * not from this class's package. If the resource is missing, the image label simply gets no
     * icon.
     */
    private static final String ERROR_ICON = "/fatalerror.gif";
    private JLabel ivjJLabel12 = null;
    private JLabel ivjGuiVersionField = null;
    private JLabel ivjInstallFileField = null;
    private JLabel ivjJLabel = null;
    private JLabel ivjJLabel5 = null;
    private JLabel ivjJLabel7 = null;
    private JLabel ivjServerVerField = null;
    private JLabel ivjJLabel121 = null;
    private JLabel ivjJLabel21 = null;
    private JLabel ivjJLabel31 = null;
    private JLabel ivjJLabel41 = null;
    private JLabel ivjJLabel51 = null;
    private JLabel ivjJLabel6 = null;
    private JLabel ivjJLabel71 = null;
    /**
     * In their getters the Print labels get fixed pixel bounds at x 129 with width 410, stacked at
     * y 43, 59, 73, 88, 103 and 120. That is the same order as the rows of the field panel:
     * install, version, server, object, method, description.
     */
    private JLabel ivjPrintDescriptionField = null;
    private JLabel ivjPrintInstallField = null;
    private JLabel ivjPrintMethodField = null;
    private JLabel ivjPrintObjectField = null;
    private JLabel ivjPrintServerField = null;
    private JLabel ivjPrintVersionField = null;

    /**
     * Constructs a B2BErrorDialog object.
     */
    public B2BErrorDialog()
    {
        // Builds the component tree with no owner and no error text, so the three value labels
        // keep "Unknown". This form neither positions nor shows the dialog; main uses it and shows
        // the dialog itself.
        super();
        initialize();
    }

    /**
     * Constructs a B2BErrorDialog object.
     * @param owner owning frame
     * @param object object in error
     * @param method method in error
     * @param description description of error
     */
    public B2BErrorDialog(Frame owner, String object, String method, String description)
    {
        super(owner);
        // initialize() builds and caches the value labels inside the field panel, so the setText
        // calls below change the visible rows. A null argument leaves that label blank.
        initialize();
        getObjectField().setText(object);
        getMethodField().setText(method);
        getDescriptionField().setText(description);

        // The centering offsets within the owner rely on getSize() already being 555 x 240 from
        // initialize(), so initialize() has to run before this.
        int dx = (owner.getSize().width - getSize().width) / 2;
        // Worked example: an owner 1000 x 800 at (100, 50) gives dx = (1000 - 555) / 2 = 222 and
        // dy = (800 - 240) / 2 = 280, which becomes (322, 330) after the shift below. An owner
        // narrower than 555 gives a negative offset through integer division, e.g. (400 - 555) / 2
        // = -77.
        int dy = (owner.getSize().height - getSize().height) / 2;
        // The owner-relative offsets are shifted by the owner's on-screen position, which centers
        // the dialog on the owner. owner must be non-null here, or getSize() throws.
        dx += owner.getLocation().x;
        dy += owner.getLocation().y;
        this.setLocation(dx, dy);
        // JDialog(Frame) creates a non-modal dialog, so show() makes it visible and returns at
        // once. The constructor therefore finishes with the dialog already on screen.
        show();
    }

    /**
     * Constructs a B2BErrorDialog object.
     * @param object object in error
     * @param method method in error
     * @param description description of error
     */
    public B2BErrorDialog(String object, String method, String description)
    {
        super();
        // Same build and fill steps as the owner constructor. Because the dialog has no owner, it
        // is centred on the whole screen instead.
        initialize();
        getObjectField().setText(object);
        getMethodField().setText(method);
        getDescriptionField().setText(description);

        // The default Toolkit's screen size is read twice, once per axis. On a 1920 x 1080 screen
        // the dialog lands at ((1920 - 555) / 2, (1080 - 240) / 2) = (682, 420).
        int sw = java.awt.Toolkit.getDefaultToolkit().getScreenSize().width; // Screen width
        int sh = java.awt.Toolkit.getDefaultToolkit().getScreenSize().height; // Screen height
        int dx = (sw - getSize().width) / 2;
        int dy = (sh - getSize().height) / 2;
        // These are already screen coordinates, since there is no owner position to add.
        this.setLocation(dx, dy);
        // Non-modal at this point, so this returns immediately, as in the owner constructor.
        show();
    }

    /**
     * Closes the dialog when the OK button is pressed.
     * @param e the action event
     */
    public void actionPerformed(ActionEvent e)
    {
        // getOkButton() returns the cached instance that initConnections registered, so this
        // identity test matches OK clicks. Events from any other source are ignored.
        if (e.getSource() == getOkButton())
            connEtoM1(e);
    }

    /**
     * Disposes the dialog.
     */
    private void connEtoM1(ActionEvent arg1)
    {
        try
        {
            // dispose() hides the dialog and releases its native resources. For a modal dialog
            // shown by showDialog or main, this is what lets the blocked show or setVisible call
            // return. Any Throwable from it goes to handleException, which drops it.
            this.dispose();
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }

    /**
     * Return the DescriptionField property value.
     * @return javax.swing.JLabel
     */
    private JLabel getDescriptionField()
    {
        // Every getter follows this pattern. A Throwable thrown by a setter leaves the label
        // partly configured and it is still returned and cached. A Throwable from the constructor
        // call leaves the field null, and null is returned.
        if (ivjDescriptionField == null)
        {
            try
            {
                ivjDescriptionField = new javax.swing.JLabel();
                ivjDescriptionField.setName("DescriptionField");
                // Font style 0 is Font.PLAIN. Value labels use plain 12-point "dialog", while the
                // caption labels keep the look-and-feel default font.
                ivjDescriptionField.setFont(new java.awt.Font("dialog", 0, 12));
                // This text stays visible when the no-argument constructor is used.
                ivjDescriptionField.setText("Unknown");
                ivjDescriptionField.setForeground(java.awt.Color.black);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjDescriptionField;
    }

    /**
     * Return the FieldPanel property value.
     * @return javax.swing.JPanel
     */
    private JPanel getFieldPanel()
    {

        // Twelve constraint objects are allocated on every call, including calls that only return
        // the cached panel. Each one is used for exactly one add below.
        java.awt.GridBagConstraints constraintsJLabel2 = new java.awt.GridBagConstraints();
        java.awt.GridBagConstraints constraintsJLabel3 = new java.awt.GridBagConstraints();
        java.awt.GridBagConstraints constraintsJLabel4 = new java.awt.GridBagConstraints();
        java.awt.GridBagConstraints constraintsObjectField = new java.awt.GridBagConstraints();
        java.awt.GridBagConstraints constraintsMethodField = new java.awt.GridBagConstraints();
        java.awt.GridBagConstraints constraintsDescriptionField = new java.awt.GridBagConstraints();
        java.awt.GridBagConstraints constraintsJLabel = new java.awt.GridBagConstraints();
        java.awt.GridBagConstraints constraintsJLabel5 = new java.awt.GridBagConstraints();
        java.awt.GridBagConstraints constraintsJLabel7 = new java.awt.GridBagConstraints();
        java.awt.GridBagConstraints constraintsServerVerField = new java.awt.GridBagConstraints();
        java.awt.GridBagConstraints constraintsGuiVersionField = new java.awt.GridBagConstraints();
        java.awt.GridBagConstraints constraintsInstallFileField = new java.awt.GridBagConstraints();

        // The grid has caption labels in column 0 and values in column 1. Rows by gridy: 1 Install
        // file, 2 GUI Version, 3 Server Version, 4 Object, 5 Method, 6 Description. The adds below
        // run out of that visual order, but only gridy decides placement.
        if (ivjFieldPanel == null)
        {
            try
            {
                // The field is set before the recursive getFieldPanel() calls below. Those calls
                // therefore see a non-null field and return this same panel instead of building
                // another.
                ivjFieldPanel = new javax.swing.JPanel();
                ivjFieldPanel.setName("FieldPanel");
                // The 450 x 150 preferred size is what JPanel1's GridBagLayout starts from. Its
                // fill BOTH setting can then stretch the panel beyond that.
                ivjFieldPanel.setPreferredSize(new java.awt.Dimension(450, 150));
                ivjFieldPanel.setLayout(new java.awt.GridBagLayout());

                // Caption cell: WEST anchor, zero weight and a 20-pixel left inset, which keeps
                // captions off the etched border that initialize() adds.
                constraintsJLabel2.gridx = 0; constraintsJLabel2.gridy = 4;
                constraintsJLabel2.gridwidth = 1; constraintsJLabel2.gridheight = 1;
                constraintsJLabel2.anchor = java.awt.GridBagConstraints.WEST;
                constraintsJLabel2.weightx = 0.0;
                // Every cell here has weighty 0, so rows keep their preferred heights and
                // GridBagLayout centres the block of six rows vertically in the panel.
                constraintsJLabel2.weighty = 0.0;
                constraintsJLabel2.insets = new Insets(0, 20, 0, 0);
                getFieldPanel().add(getJLabel2(), constraintsJLabel2);

                constraintsJLabel3.gridx = 0; constraintsJLabel3.gridy = 5;
                constraintsJLabel3.gridwidth = 1; constraintsJLabel3.gridheight = 1;
                constraintsJLabel3.anchor = java.awt.GridBagConstraints.WEST;
                constraintsJLabel3.weightx = 0.0;
                constraintsJLabel3.weighty = 0.0;
                constraintsJLabel3.insets = new Insets(0, 20, 0, 0);
                getFieldPanel().add(getJLabel3(), constraintsJLabel3);

                constraintsJLabel4.gridx = 0; constraintsJLabel4.gridy = 6;
                constraintsJLabel4.gridwidth = 1; constraintsJLabel4.gridheight = 1;
                constraintsJLabel4.anchor = java.awt.GridBagConstraints.WEST;
                constraintsJLabel4.weightx = 0.0;
                constraintsJLabel4.weighty = 0.0;
                constraintsJLabel4.insets = new Insets(0, 20, 0, 0);
                getFieldPanel().add(getJLabel4(), constraintsJLabel4);

                // Value cell: horizontal fill, weightx 0.1 and a 10-pixel gap from the caption.
                // Only column 1 cells have a non-zero x weight, so all extra panel width goes to
                // the value labels and long descriptions get the room.
                constraintsObjectField.gridx = 1; constraintsObjectField.gridy = 4;
                constraintsObjectField.gridwidth = 1; constraintsObjectField.gridheight = 1;
                constraintsObjectField.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsObjectField.anchor = java.awt.GridBagConstraints.CENTER;
                constraintsObjectField.weightx = 0.1;
                constraintsObjectField.weighty = 0.0;
                constraintsObjectField.insets = new Insets(0, 10, 0, 0);
                getFieldPanel().add(getObjectField(), constraintsObjectField);

                constraintsMethodField.gridx = 1; constraintsMethodField.gridy = 5;
                constraintsMethodField.gridwidth = 1; constraintsMethodField.gridheight = 1;
                constraintsMethodField.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsMethodField.anchor = java.awt.GridBagConstraints.CENTER;
                constraintsMethodField.weightx = 0.1;
                constraintsMethodField.weighty = 0.0;
                constraintsMethodField.insets = new Insets(0, 10, 0, 0);
                getFieldPanel().add(getMethodField(), constraintsMethodField);

                constraintsDescriptionField.gridx = 1; constraintsDescriptionField.gridy = 6;
                constraintsDescriptionField.gridwidth = 1; constraintsDescriptionField.gridheight = 1;
                constraintsDescriptionField.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsDescriptionField.anchor = java.awt.GridBagConstraints.CENTER;
                constraintsDescriptionField.weightx = 0.1;
                constraintsDescriptionField.weighty = 0.0;
                constraintsDescriptionField.insets = new Insets(0, 10, 0, 0);
                getFieldPanel().add(getDescriptionField(), constraintsDescriptionField);

                // Row 2 caption, "GUI Version:".
                constraintsJLabel.gridx = 0; constraintsJLabel.gridy = 2;
                constraintsJLabel.gridwidth = 1; constraintsJLabel.gridheight = 1;
                constraintsJLabel.anchor = java.awt.GridBagConstraints.WEST;
                constraintsJLabel.weightx = 0.0;
                constraintsJLabel.weighty = 0.0;
                constraintsJLabel.insets = new Insets(0, 20, 0, 0);
                getFieldPanel().add(getJLabel(), constraintsJLabel);

                // Row 1 caption, "Install file:", the top row of the grid.
                constraintsJLabel5.gridx = 0; constraintsJLabel5.gridy = 1;
                constraintsJLabel5.gridwidth = 1; constraintsJLabel5.gridheight = 1;
                constraintsJLabel5.anchor = java.awt.GridBagConstraints.WEST;
                constraintsJLabel5.weightx = 0.0;
                constraintsJLabel5.weighty = 0.0;
                constraintsJLabel5.insets = new Insets(0, 20, 0, 0);
                getFieldPanel().add(getJLabel5(), constraintsJLabel5);

                // Row 3 caption, "Server Version:".
                constraintsJLabel7.gridx = 0; constraintsJLabel7.gridy = 3;
                constraintsJLabel7.gridwidth = 1; constraintsJLabel7.gridheight = 1;
                constraintsJLabel7.anchor = java.awt.GridBagConstraints.WEST;
                constraintsJLabel7.weightx = 0.0;
                constraintsJLabel7.weighty = 0.0;
                constraintsJLabel7.insets = new Insets(0, 20, 0, 0);
                getFieldPanel().add(getJLabel7(), constraintsJLabel7);

                // Value for row 3, beside the server version caption.
                constraintsServerVerField.gridx = 1; constraintsServerVerField.gridy = 3;
                constraintsServerVerField.gridwidth = 1; constraintsServerVerField.gridheight = 1;
                constraintsServerVerField.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsServerVerField.anchor = java.awt.GridBagConstraints.CENTER;
                constraintsServerVerField.weightx = 0.1;
                constraintsServerVerField.weighty = 0.0;
                constraintsServerVerField.insets = new Insets(0, 10, 0, 0);
                getFieldPanel().add(getServerVerField(), constraintsServerVerField);

                // Value for row 2, beside the GUI version caption.
                constraintsGuiVersionField.gridx = 1; constraintsGuiVersionField.gridy = 2;
                constraintsGuiVersionField.gridwidth = 1; constraintsGuiVersionField.gridheight = 1;
                constraintsGuiVersionField.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsGuiVersionField.anchor = java.awt.GridBagConstraints.CENTER;
                constraintsGuiVersionField.weightx = 0.1;
                constraintsGuiVersionField.weighty = 0.0;
                constraintsGuiVersionField.insets = new Insets(0, 10, 0, 0);
                getFieldPanel().add(getGuiVersionField(), constraintsGuiVersionField);

                // Value for row 1, beside the install file caption.
                constraintsInstallFileField.gridx = 1; constraintsInstallFileField.gridy = 1;
                constraintsInstallFileField.gridwidth = 1; constraintsInstallFileField.gridheight = 1;
                constraintsInstallFileField.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsInstallFileField.anchor = java.awt.GridBagConstraints.CENTER;
                constraintsInstallFileField.weightx = 0.1;
                constraintsInstallFileField.weighty = 0.0;
                constraintsInstallFileField.insets = new Insets(0, 10, 0, 0);
                getFieldPanel().add(getInstallFileField(), constraintsInstallFileField);
            }
            catch (java.lang.Throwable ivjExc)
            {
                // A failure part way through leaves the panel with only the cells added so far.
                handleException(ivjExc);
            }
        }
        return ivjFieldPanel;
    }

    /**
     * Return the GuiVersionField property value.
     * @return javax.swing.JLabel
     */
    private JLabel getGuiVersionField()
    {
        if (ivjGuiVersionField == null)
        {
            try
            {
                // Placeholder value label for the GUI version row. It has the same plain 12-point
                // style and "Unknown" text as the other value labels.
                ivjGuiVersionField = new javax.swing.JLabel();
                ivjGuiVersionField.setName("GuiVersionField");
                ivjGuiVersionField.setFont(new java.awt.Font("dialog", 0, 12));
                ivjGuiVersionField.setText("Unknown");
                ivjGuiVersionField.setForeground(java.awt.Color.black);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjGuiVersionField;
    }

    /**
     * Return the ImageLabel property value.
     * @return javax.swing.JLabel
     */
    private JLabel getImageLabel()
    {
        if (ivjImageLabel == null)
        {
            try
            {
                ivjImageLabel = new javax.swing.JLabel();
                ivjImageLabel.setName("ImageLabel");
                // The empty text means the label's size comes from the icon alone. If no icon is
                // found, the label has no content and takes little or no room in its cell.
                ivjImageLabel.setText("");

                // Returns null when the resource cannot be found, which the check below handles.
                java.net.URL fatalIcon = getClass().getResource(ERROR_ICON);

                if (fatalIcon != null)
                {
                    ivjImageLabel.setIcon(new ImageIcon(fatalIcon));
                }
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjImageLabel;
    }

    /**
     * Return the InstallFileField property value.
     * @return javax.swing.JLabel
     */
    private JLabel getInstallFileField()
    {
        if (ivjInstallFileField == null)
        {
            try
            {
                ivjInstallFileField = new javax.swing.JLabel();
                ivjInstallFileField.setName("InstallFileField");
                ivjInstallFileField.setFont(new java.awt.Font("dialog", 0, 12));
                ivjInstallFileField.setText("Unknown");
                ivjInstallFileField.setForeground(java.awt.Color.black);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjInstallFileField;
    }

    /**
     * Return the JDialogContentPane property value.
     * @return javax.swing.JPanel
     */
    private JPanel getJDialogContentPane()
    {
        if (ivjJDialogContentPane == null)
        {
            try
            {
                // BorderLayout gives North and South their preferred heights, 55 and 35. The
                // Center region gets whatever remains of the 240-pixel dialog height after the
                // title bar and those two panels.
                ivjJDialogContentPane = new javax.swing.JPanel();
                ivjJDialogContentPane.setName("JDialogContentPane");
                ivjJDialogContentPane.setLayout(new java.awt.BorderLayout());
                // The plain strings "South", "North" and "Center" are the values of the
                // BorderLayout region constants.
                getJDialogContentPane().add(getJPanel2(), "South");
                getJDialogContentPane().add(getJPanel4(), "North");
                getJDialogContentPane().add(getJPanel1(), "Center");
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJDialogContentPane;
    }

    /**
     * Return the JLabel property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel()
    {
        if (ivjJLabel == null)
        {
            try
            {
                ivjJLabel = new javax.swing.JLabel();
                ivjJLabel.setName("JLabel");
                // Caption for the GUI version row. No font is set, so it uses the look-and-feel
                // default.
                ivjJLabel.setText("GUI Version:");
                ivjJLabel.setForeground(java.awt.Color.black);
                ivjJLabel.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJLabel;
    }

    /**
     * Return the JLabel1 property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel1()
    {
        if (ivjJLabel1 == null)
        {
            try
            {
                ivjJLabel1 = new javax.swing.JLabel();
                ivjJLabel1.setName("JLabel1");
                // Style 1 is Font.BOLD. Explicit bounds are needed because JPanel4 has no layout
                // manager. This label spans y 9 to 24, so JLabel11 at y 25 sits directly below it.
                ivjJLabel1.setFont(new java.awt.Font("dialog", 1, 12));
                ivjJLabel1.setText("Error detected in program");
                ivjJLabel1.setBounds(9, 9, 205, 15);
                ivjJLabel1.setForeground(java.awt.Color.black);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJLabel1;
    }

    /**
     * Return the JLabel11 property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel11()
    {
        if (ivjJLabel11 == null)
        {
            try
            {
                ivjJLabel11 = new javax.swing.JLabel();
                ivjJLabel11.setName("JLabel11");
                ivjJLabel11.setFont(new java.awt.Font("dialog", 0, 12));
                ivjJLabel11.setText("Please contact support with the following information:");
                // Positioned under the bold heading. A width of 334 from x 9 ends at 343, well
                // inside the 555-pixel dialog.
                ivjJLabel11.setBounds(9, 25, 334, 15);
                ivjJLabel11.setForeground(java.awt.Color.black);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJLabel11;
    }

    /**
     * Return the JLabel12 property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel12()
    {
        if (ivjJLabel12 == null)
        {
            try
            {
                ivjJLabel12 = new javax.swing.JLabel();
                ivjJLabel12.setName("JLabel12");
                // Bold 18-point heading placed at (14, 11), 302 x 22. It only appears where a
                // container with no layout manager respects these bounds.
                ivjJLabel12.setFont(new java.awt.Font("dialog", 1, 18));
                ivjJLabel12.setText("Internal Error Information");
                ivjJLabel12.setBounds(14, 11, 302, 22);
                ivjJLabel12.setForeground(java.awt.Color.black);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJLabel12;
    }

    /**
     * Return the JLabel121 property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel121()
    {
        if (ivjJLabel121 == null)
        {
            try
            {
                ivjJLabel121 = new javax.swing.JLabel();
                ivjJLabel121.setName("JLabel121");
                ivjJLabel121.setFont(new java.awt.Font("dialog", 1, 12));
                ivjJLabel121.setText("Please send to Brightline");
                // Starts at x 333, to the right of JLabel12, which ends at 14 + 302 = 316, so the
                // two do not overlap on the same line.
                ivjJLabel121.setBounds(333, 11, 164, 22);
                ivjJLabel121.setForeground(java.awt.Color.black);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJLabel121;
    }

    /**
     * Return the JLabel2 property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel2()
    {
        if (ivjJLabel2 == null)
        {
            try
            {
                ivjJLabel2 = new javax.swing.JLabel();
                ivjJLabel2.setName("JLabel2");
                // Row 4 caption, "Object:".
                ivjJLabel2.setText("Object:");
                ivjJLabel2.setForeground(java.awt.Color.black);
                ivjJLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJLabel2;
    }

    /**
     * Return the JLabel21 property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel21()
    {
        if (ivjJLabel21 == null)
        {
            try
            {
                ivjJLabel21 = new javax.swing.JLabel();
                ivjJLabel21.setName("JLabel21");
                ivjJLabel21.setText("Object:");
                // Fixed-position copy of the Object caption at x 31, y 88, on the same y as the
                // Print object value.
                ivjJLabel21.setBounds(31, 88, 40, 15);
                ivjJLabel21.setForeground(java.awt.Color.black);
                ivjJLabel21.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJLabel21;
    }

    /**
     * Return the JLabel3 property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel3()
    {
        if (ivjJLabel3 == null)
        {
            try
            {
                ivjJLabel3 = new javax.swing.JLabel();
                ivjJLabel3.setName("JLabel3");
                // Row 5 caption, "Method:".
                ivjJLabel3.setText("Method:");
                ivjJLabel3.setForeground(java.awt.Color.black);
                ivjJLabel3.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJLabel3;
    }

    /**
     * Return the JLabel31 property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel31()
    {
        if (ivjJLabel31 == null)
        {
            try
            {
                ivjJLabel31 = new javax.swing.JLabel();
                ivjJLabel31.setName("JLabel31");
                ivjJLabel31.setText("Method:");
                // Fixed-position copy of the Method caption at y 103, matching the Print method
                // value.
                ivjJLabel31.setBounds(31, 103, 45, 15);
                ivjJLabel31.setForeground(java.awt.Color.black);
                ivjJLabel31.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJLabel31;
    }

    /**
     * Return the JLabel4 property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel4()
    {
        if (ivjJLabel4 == null)
        {
            try
            {
                ivjJLabel4 = new javax.swing.JLabel();
                ivjJLabel4.setName("JLabel4");
                // Row 6 caption, "Description:", the bottom row.
                ivjJLabel4.setText("Description:");
                ivjJLabel4.setForeground(java.awt.Color.black);
                ivjJLabel4.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJLabel4;
    }

    /**
     * Return the JLabel41 property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel41()
    {
        if (ivjJLabel41 == null)
        {
            try
            {
                ivjJLabel41 = new javax.swing.JLabel();
                ivjJLabel41.setName("JLabel41");
                ivjJLabel41.setText("Description:");
                // Fixed-position copy of the Description caption at y 120. Its width of 68 ends at
                // x 99, before the value column at x 129.
                ivjJLabel41.setBounds(31, 120, 68, 15);
                ivjJLabel41.setForeground(java.awt.Color.black);
                ivjJLabel41.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJLabel41;
    }

    /**
     * Return the JLabel5 property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel5()
    {
        if (ivjJLabel5 == null)
        {
            try
            {
                ivjJLabel5 = new javax.swing.JLabel();
                ivjJLabel5.setName("JLabel5");
                // Row 1 caption for the install file.
                ivjJLabel5.setText("Install file:");
                ivjJLabel5.setForeground(java.awt.Color.black);
                ivjJLabel5.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJLabel5;
    }

    /**
     * Return the JLabel51 property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel51()
    {
        if (ivjJLabel51 == null)
        {
            try
            {
                ivjJLabel51 = new javax.swing.JLabel();
                ivjJLabel51.setName("JLabel51");
                ivjJLabel51.setText("Install file:");
                // Fixed-position Install caption at y 43, the top of the stacked absolute layout.
                ivjJLabel51.setBounds(31, 43, 57, 15);
                ivjJLabel51.setForeground(java.awt.Color.black);
                ivjJLabel51.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJLabel51;
    }

    /**
     * Return the JLabel6 property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel6()
    {
        if (ivjJLabel6 == null)
        {
            try
            {
                ivjJLabel6 = new javax.swing.JLabel();
                ivjJLabel6.setName("JLabel6");
                // Fixed-position GUI Version caption at y 59, the second row of that layout.
                ivjJLabel6.setText("GUI Version:");
                ivjJLabel6.setBounds(31, 59, 69, 15);
                ivjJLabel6.setForeground(java.awt.Color.black);
                ivjJLabel6.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJLabel6;
    }

    /**
     * Return the JLabel7 property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel7()
    {
        if (ivjJLabel7 == null)
        {
            try
            {
                ivjJLabel7 = new javax.swing.JLabel();
                ivjJLabel7.setName("JLabel7");
                // Row 3 caption, "Server Version:".
                ivjJLabel7.setText("Server Version:");
                ivjJLabel7.setForeground(java.awt.Color.black);
                ivjJLabel7.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJLabel7;
    }

    /**
     * Return the JLabel71 property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel71()
    {
        if (ivjJLabel71 == null)
        {
            try
            {
                ivjJLabel71 = new javax.swing.JLabel();
                ivjJLabel71.setName("JLabel71");
                ivjJLabel71.setText("Server Version:");
                // Fixed-position Server Version caption at y 73. At a width of 88 it ends at x
                // 119, the widest caption yet still left of x 129.
                ivjJLabel71.setBounds(31, 73, 88, 15);
                ivjJLabel71.setForeground(java.awt.Color.black);
                ivjJLabel71.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJLabel71;
    }

    /**
     * Return the JPanel1 property value.
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel1()
    {
        // As in getFieldPanel, these constraints are allocated even when the cached panel is
        // simply returned.
        java.awt.GridBagConstraints constraintsImageLabel = new java.awt.GridBagConstraints();
        java.awt.GridBagConstraints constraintsFieldPanel = new java.awt.GridBagConstraints();
        if (ivjJPanel1 == null)
        {
            try
            {
                // Set before the recursive getJPanel1() calls below, so they add to this panel
                // rather than building a second one.
                ivjJPanel1 = new javax.swing.JPanel();
                ivjJPanel1.setName("JPanel1");
                ivjJPanel1.setLayout(new java.awt.GridBagLayout());

                // The grid starts at column 1. Column 0 holds no component, so it takes no width,
                // and the icon sits at the left edge apart from its 10-pixel inset.
                constraintsImageLabel.gridx = 1; constraintsImageLabel.gridy = 1;
                constraintsImageLabel.gridwidth = 1; constraintsImageLabel.gridheight = 1;
                constraintsImageLabel.anchor = java.awt.GridBagConstraints.CENTER;
                constraintsImageLabel.weightx = 0.0;
                constraintsImageLabel.weighty = 0.0;
                constraintsImageLabel.insets = new Insets(0, 10, 0, 0);
                getJPanel1().add(getImageLabel(), constraintsImageLabel);

                constraintsFieldPanel.gridx = 2; constraintsFieldPanel.gridy = 1;
                constraintsFieldPanel.gridwidth = 1; constraintsFieldPanel.gridheight = 1;
                // This is the only weighted cell, and it fills in both directions. It takes all
                // spare space in the centre region, leaving 20 pixels at each side and 10 above
                // the button panel.
                constraintsFieldPanel.fill = java.awt.GridBagConstraints.BOTH;
                constraintsFieldPanel.anchor = java.awt.GridBagConstraints.CENTER;
                constraintsFieldPanel.weightx = 0.1;
                constraintsFieldPanel.weighty = 0.1;
                constraintsFieldPanel.insets = new Insets(0, 20, 10, 20);
                getJPanel1().add(getFieldPanel(), constraintsFieldPanel);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJPanel1;
    }

    /**
     * Return the JPanel2 property value.
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel2()
    {
        if (ivjJPanel2 == null)
        {
            try
            {
                ivjJPanel2 = new javax.swing.JPanel();
                ivjJPanel2.setName("JPanel2");
                // In the South region BorderLayout stretches the panel to the container width, so
                // the 0 width has no effect and only the 35-pixel height matters.
                ivjJPanel2.setPreferredSize(new java.awt.Dimension(0, 35));
                // The default FlowLayout centres the single OK button horizontally.
                ivjJPanel2.setLayout(new java.awt.FlowLayout());
                // The button's listener is attached in initConnections, not here.
                ivjJPanel2.add(getOkButton());
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJPanel2;
    }

    /**
     * Return the JPanel4 property value.
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel4()
    {
        if (ivjJPanel4 == null)
        {
            try
            {
                ivjJPanel4 = new javax.swing.JPanel();
                ivjJPanel4.setName("JPanel4");
                // No layout manager, so children are placed only by their own setBounds. The
                // 55-pixel height covers both labels, which end at y 40.
                ivjJPanel4.setPreferredSize(new java.awt.Dimension(0, 55));
                ivjJPanel4.setLayout(null);
                // With a null layout, the name string passed as the constraint has no effect on
                // placement. getJLabel11() is called twice here and returns the same cached label
                // both times.
                getJPanel4().add(getJLabel11(), getJLabel11().getName());
                getJPanel4().add(getJLabel1(), getJLabel1().getName());
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJPanel4;
    }

    /**
     * Return the MethodField property value.
     * @return javax.swing.JLabel
     */
    private JLabel getMethodField()
    {
        if (ivjMethodField == null)
        {
            try
            {
                ivjMethodField = new javax.swing.JLabel();
                ivjMethodField.setName("MethodField");
                ivjMethodField.setFont(new java.awt.Font("dialog", 0, 12));
                ivjMethodField.setText("Unknown");
                ivjMethodField.setForeground(java.awt.Color.black);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjMethodField;
    }

    /**
     * Return the ObjectField property value.
     * @return javax.swing.JLabel
     */
    private JLabel getObjectField()
    {
        if (ivjObjectField == null)
        {
            try
            {
                ivjObjectField = new javax.swing.JLabel();
                ivjObjectField.setName("ObjectField");
                ivjObjectField.setFont(new java.awt.Font("dialog", 0, 12));
                ivjObjectField.setText("Unknown");
                ivjObjectField.setForeground(java.awt.Color.black);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjObjectField;
    }

    /**
     * Return the OkButton property value.
     * @return javax.swing.JButton
     */
    private JButton getOkButton()
    {
        if (ivjOkButton == null)
        {
            try
            {
                ivjOkButton = new javax.swing.JButton();
                ivjOkButton.setName("OkButton");
                ivjOkButton.setFont(new java.awt.Font("dialog", 0, 12));
                // The OK button is the only control whose events reach actionPerformed.
                ivjOkButton.setText("OK");
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjOkButton;
    }

    /**
     * Return the PrintDescriptionField property value.
     * @return javax.swing.JLabel
     */
    private JLabel getPrintDescriptionField()
    {
        if (ivjPrintDescriptionField == null)
        {
            try
            {
                ivjPrintDescriptionField = new javax.swing.JLabel();
                ivjPrintDescriptionField.setName("PrintDescriptionField");
                ivjPrintDescriptionField.setFont(new java.awt.Font("dialog", 0, 12));
                // Like the other Print labels, it starts as "Unknown" in plain 12-point font.
                ivjPrintDescriptionField.setText("Unknown");
                // Bottom of the fixed-position stack, at y 120. Its width of 410 from x 129
                // reaches x 539, just inside the 555-pixel dialog width.
                ivjPrintDescriptionField.setBounds(129, 120, 410, 15);
                ivjPrintDescriptionField.setForeground(java.awt.Color.black);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjPrintDescriptionField;
    }

    /**
     * Return the PrintInstallField property value.
     * @return javax.swing.JLabel
     */
    private JLabel getPrintInstallField()
    {
        if (ivjPrintInstallField == null)
        {
            try
            {
                ivjPrintInstallField = new javax.swing.JLabel();
                ivjPrintInstallField.setName("PrintInstallField");
                ivjPrintInstallField.setFont(new java.awt.Font("dialog", 0, 12));
                ivjPrintInstallField.setText("Unknown");
                // Top of the fixed-position value column, at y 43, beside the Install caption.
                ivjPrintInstallField.setBounds(129, 43, 410, 15);
                ivjPrintInstallField.setForeground(java.awt.Color.black);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjPrintInstallField;
    }

    /**
     * Return the PrintMethodField property value.
     * @return javax.swing.JLabel
     */
    private JLabel getPrintMethodField()
    {
        if (ivjPrintMethodField == null)
        {
            try
            {
                ivjPrintMethodField = new javax.swing.JLabel();
                ivjPrintMethodField.setName("PrintMethodField");
                ivjPrintMethodField.setFont(new java.awt.Font("dialog", 0, 12));
                ivjPrintMethodField.setText("Unknown");
                // At y 103, beside the fixed-position Method caption.
                ivjPrintMethodField.setBounds(129, 103, 410, 15);
                ivjPrintMethodField.setForeground(java.awt.Color.black);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjPrintMethodField;
    }

    /**
     * Return the PrintObjectField property value.
     * @return javax.swing.JLabel
     */
    private JLabel getPrintObjectField()
    {
        if (ivjPrintObjectField == null)
        {
            try
            {
                ivjPrintObjectField = new javax.swing.JLabel();
                ivjPrintObjectField.setName("PrintObjectField");
                ivjPrintObjectField.setFont(new java.awt.Font("dialog", 0, 12));
                ivjPrintObjectField.setText("Unknown");
                // At y 88, beside the fixed-position Object caption.
                ivjPrintObjectField.setBounds(129, 88, 410, 15);
                ivjPrintObjectField.setForeground(java.awt.Color.black);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjPrintObjectField;
    }

    /**
     * Return the PrintServerField property value.
     * @return javax.swing.JLabel
     */
    private JLabel getPrintServerField()
    {
        if (ivjPrintServerField == null)
        {
            try
            {
                ivjPrintServerField = new javax.swing.JLabel();
                ivjPrintServerField.setName("PrintServerField");
                ivjPrintServerField.setFont(new java.awt.Font("dialog", 0, 12));
                ivjPrintServerField.setText("Unknown");
                // At y 73, beside the fixed-position Server Version caption.
                ivjPrintServerField.setBounds(129, 73, 410, 15);
                ivjPrintServerField.setForeground(java.awt.Color.black);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjPrintServerField;
    }

    /**
     * Return the PrintVersionField property value.
     * @return javax.swing.JLabel
     */
    private JLabel getPrintVersionField()
    {
        if (ivjPrintVersionField == null)
        {
            try
            {
                ivjPrintVersionField = new javax.swing.JLabel();
                ivjPrintVersionField.setName("PrintVersionField");
                ivjPrintVersionField.setFont(new java.awt.Font("dialog", 0, 12));
                ivjPrintVersionField.setText("Unknown");
                // At y 59, beside the fixed-position GUI Version caption.
                ivjPrintVersionField.setBounds(129, 59, 410, 15);
                ivjPrintVersionField.setForeground(java.awt.Color.black);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjPrintVersionField;
    }

    /**
     * Return the ServerVerField property value.
     * @return javax.swing.JLabel
     */
    private JLabel getServerVerField()
    {
        if (ivjServerVerField == null)
        {
            try
            {
                ivjServerVerField = new javax.swing.JLabel();
                ivjServerVerField.setName("ServerVerField");
                ivjServerVerField.setFont(new java.awt.Font("dialog", 0, 12));
                // Value for the server version row. It keeps "Unknown" unless its text is changed
                // after construction.
                ivjServerVerField.setText("Unknown");
                ivjServerVerField.setForeground(java.awt.Color.black);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjServerVerField;
    }

    /**
     * Called whenever the part throws an exception; the exception is ignored.
     * @param exception java.lang.Throwable
     */
    private void handleException(Throwable exception)
    {}

    /**
     * Initializes connections
     */
    private void initConnections()
    {
        // Runs once per dialog from initialize(), so each instance registers itself exactly once
        // as the button's listener.
        getOkButton().addActionListener(this);
    }

    /**
     * Initialize the class.
     */
    private void initialize()
    {
        this.setName("NewErrorDialog");
        // Closing the window from its title bar therefore disposes it, just as the OK button does
        // through connEtoM1.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The size is fixed before either constructor computes the centring offsets, which depend
        // on 555 x 240.
        this.setSize(555, 240);
        this.setTitle("Internal Error");
        // Calling the content-pane getter builds the whole component tree through the chain of
        // lazy getters.
        this.setContentPane(getJDialogContentPane());
        // initConnections runs after the tree exists, so the button it wires is the one already
        // placed in the South panel.
        initConnections();
        // getFieldPanel() returns the panel cached during setContentPane, so the lowered etched
        // border goes on the visible panel.
        getFieldPanel().setBorder(new EtchedBorder(EtchedBorder.LOWERED));
    }

    /**
     * Creates and shows a modal B2BErrorDialog for testing.
     * @param args java.lang.String[]
     */
    public static void main(String[] args)
    {
        try
        {
            B2BErrorDialog aNewErrorDialog;
            aNewErrorDialog = new B2BErrorDialog();
            // Modal is set before showing, so setVisible(true) below blocks until the dialog is
            // disposed by OK or by the close box.
            aNewErrorDialog.setModal(true);
            try
            {
                // Attach the IDE's window closer reflectively, if it is on the classpath
                Class aCloserClass = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
                // Looks up a public constructor that takes a Window and instantiates it with the
                // dialog. The empty catch means a missing class or any other failure still leads
                // to the dialog being shown.
                Constructor aCtor = aCloserClass.getConstructor(new Class[] { java.awt.Window.class });
                aCtor.newInstance(new Object[] { aNewErrorDialog});
            }
            catch (Throwable t)
            {}

            // Built with the no-argument constructor, so the value labels read "Unknown" and the
            // dialog has not been centred.
            aNewErrorDialog.setVisible(true);
        }
        catch (Throwable exception)
        {
            // Any Throwable from building or showing the dialog ends up here. main prints it and
            // returns rather than rethrowing.
            System.err.println("Exception occurred in main() of javax.swing.JDialog");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Shows a modal B2BErrorDialog with the given error details.
     * @param owner component whose root frame becomes the owner, may be <code>null</code>
     * @param errClass object in error
     * @param errMethod method in error
     * @param errDesc description of error
     */
    public static void showDialog(Container owner, String errClass, String errMethod, String errDesc)
    {
        B2BErrorDialog theDialog = null;
        JFrame ownerFrame = null;

        // A null owner skips the frame lookup, so the screen-centred constructor is used.
        if (owner != null)
        {
            ownerFrame = getRootJFrame(owner);
        }

        // The lookup also yields null when the top ancestor is not a JFrame or the parent chain is
        // deeper than 20. In both cases the dialog is centred on the screen.
        if (ownerFrame == null)
        {
            theDialog = new B2BErrorDialog(errClass, errMethod, errDesc);
        }
        else
        {
            theDialog = new B2BErrorDialog(ownerFrame, errClass, errMethod, errDesc);
        }

        // The constructor already showed the dialog as non-modal. Changing modality on a visible
        // dialog only takes effect the next time it is shown, so it is hidden, made modal and
        // shown again. This final show() blocks the caller until the dialog is disposed.
        theDialog.setVisible(false);
        theDialog.setModal(true);
        theDialog.show();
    }

    /**
     * Walks up at most 20 parents to find the root JFrame of a component,
     * used as the dialog owner for positioning.
     */
    private static JFrame getRootJFrame(Container cmp)
    {
        JFrame returnFrame = null;
        // Caps the walk at 20 parent steps.
        int MAX_DEPTH = 20;

        if (cmp != null)
        {
            Container currentComp = cmp;

            int currentDepth = 0;

            // Example: a button inside a panel, inside the content pane, layered pane and root
            // pane of a JFrame, reaches the frame in 5 steps. A Container with no parent stays as
            // itself, so passing a JFrame returns that frame.
            while (
                    (currentComp.getParent() != null) &&
                    (currentDepth < MAX_DEPTH))
            {
                currentComp = currentComp.getParent();
                currentDepth++;
            }

            // If the walk stopped at the depth cap, currentComp is the 20th ancestor rather than
            // the top. It is returned only if it happens to be a JFrame.
            if (currentComp instanceof JFrame)
            {
                returnFrame = (JFrame) currentComp;
            }
        }

        return returnFrame;
    } // getRootJFrame
}
