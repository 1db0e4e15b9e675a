package com.bralario.mobiles;

import static com.bralario.mobiles.TestRoot.all;
import static com.bralario.mobiles.TestRoot.edt;
import static com.bralario.mobiles.TestRoot.find;
import static com.bralario.mobiles.TestRoot.findButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralario.mobiles.gui.editBill.RawBillTable;
import com.bralario.mobiles.gui.editBill.VoiceMailDialog;
import com.bralario.mobiles.gui.settings.GeneralSettingsPanel;
import com.bralario.mobiles.gui.settings.InternetBillingAccountsPanel;
import com.bralario.mobiles.gui.settings.InternetBillingProvidersPanel;
import com.bralario.mobiles.gui.settings.InternetPanel;
import com.bralario.mobiles.gui.settings.NumberExceptionsTable;
import com.bralario.mobiles.gui.settings.SettingsDialog;
import com.bralario.mobiles.internetBilling.BillingAccount;
import com.bralario.mobiles.internetBilling.BillingProvider;
import com.bralario.mobiles.internetBilling.ProviderManager;
import com.bralario.mobiles.persistence.UserPreferences;
import com.bralario.util.WebProxyAdapter;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * Tools > Options: every tab saves, and what it saves is read back and used.
 */
public class SettingsTest {

    /** Opens Tools > Options, lets the edit run on the dialog, then presses the button. */
    static void options(MobileWindow w, java.util.function.Consumer<SettingsDialog> edit, String button) throws Exception {
        // The watcher must start before the menu is chosen. The dialog is modal, so choosing the
        // menu does not return until the dialog is closed.
        TestRoot.whenShown(SettingsDialog.class, dlg -> {
            edit.accept(dlg);
            findButton(dlg, button).doClick();
        });
        TestRoot.menu(w, "Tools", "Options...");
    }

    /**
     * The order is the order the fields stand in the panel, and the indexes used below depend on
     * it.
     */
    static List<JTextField> fields(java.awt.Container c) {
        return all(c, JTextField.class, new ArrayList<>());
    }

    @Test
    public void everyTabSavesAndIsReadBack() throws Exception {
        MobileWindow w = TestRoot.start();
        // with no voicemail setting saved, the prompt is on, in the tab as in the bill table
        UserPreferences.setProperty(RawBillTable.P_PESTER, "");
        // This is an array so the lambda, which runs on the event thread, can hand the value back.
        // It is read only after options returns.
        boolean[] prompting = new boolean[1];
        options(w, dlg -> {
            prompting[0] = findButton(dlg, "Confirm voicemail actions").isSelected();
            // General: no update checks at start
            findButton(find(dlg, GeneralSettingsPanel.class), "Check for software updates on startup: ").setSelected(false);
            findButton(find(dlg, GeneralSettingsPanel.class), "Warn if software update fails: ").setSelected(false);
            // Bill Editing: no voicemail question
            findButton(dlg, "Confirm voicemail actions").setSelected(false);
            // Network Exceptions: two numbers as users write them, each network chosen with the
            // combo box and each number typed last. The first number ends with Enter on the last
            // row, which adds an empty row; the second is still in its editor when OK is pressed.
            NumberExceptionsTable numbers = find(dlg, NumberExceptionsTable.class);
            for (String[] exception : new String[][] {{"ORANGE", "07800900456"}, {"O2", "+447801900999"}}) {
                findButton(dlg, "Add").doClick();
                int row = numbers.getSelectedRow();
                numbers.editCellAt(row, 1);
                ((JComboBox) numbers.getEditorComponent()).setSelectedItem(exception[0]);
                numbers.editCellAt(row, 0);
                JTextComponent number = (JTextComponent) numbers.getEditorComponent();
                number.replaceSelection(exception[1]);
                // Enter is sent only when the number's row is the last one, because on the last
                // row it adds a new empty row.
                if (row == numbers.getRowCount() - 1) {
                    SwingUtilities.processKeyBindings(new KeyEvent(number, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
                }
            }
            // This is the two numbers plus the empty row that the Enter added.
            assertEquals(3, numbers.getRowCount());
            // Web Proxy
            List<JTextField> proxy = fields(find(dlg, InternetPanel.class));
            proxy.get(0).setText("localhost");
            proxy.get(1).setText("3128");
            find(find(dlg, InternetPanel.class), JCheckBox.class).setSelected(true);
            // Internet Billing: a provider of the user's, and an account with it
            InternetBillingProvidersPanel providers = find(dlg, InternetBillingProvidersPanel.class);
            findButton(providers, "Add").doClick();
            List<JTextField> p = fields(providers);
            String[] values = {"Mine", "http://localhost/bill", "bill.csv", "CSV", "http://localhost/logon"};
            for (int i = 0; i < values.length; i++) {
                p.get(i).setText(values[i]);
            }
            findButton(providers, "Save").doClick();
            InternetBillingAccountsPanel accounts = find(dlg, InternetBillingAccountsPanel.class);
            findButton(accounts, "Add").doClick();
            List<JTextField> a = fields(accounts);
            a.get(0).setText("Home");
            find(accounts, JComboBox.class).setSelectedItem("Mine");
            a.get(1).setText("ann");
            a.get(2).setText("secret");
            findButton(accounts, "Save").doClick();
        }, "OK");

        // This is asserted here, not inside the lambda, because a failure there would only close
        // the dialog.
        assertTrue(prompting[0]);
        // boot.ini, as the next start reads it
        Properties boot = new Properties();
        boot.load(Files.newInputStream(new File(TestRoot.ROOT, "boot.ini").toPath()));
        assertEquals("N", boot.getProperty("download"));
        assertEquals("N", boot.getProperty("download_error_pester"));
        // the proxy is in the preferences and set for the program's connections
        assertEquals("localhost", WebProxyAdapter.getProxyURL(MobileWindow.class));
        assertEquals("3128", System.getProperty("http.proxyPort"));
        // the number exceptions are saved as they are looked up, and used when a bill is processed
        UserPreferences.loadStdExceptions();
        // The keys are stored without the leading "0" or "+44": both "07801900999" and
        // "+447801900999" are stored as "7801900999".
        assertEquals("O2", UserPreferences.getStdExceptions().getProperty("7801900999"));
        assertEquals("ORANGE", UserPreferences.getStdExceptions().getProperty("7800900456"));
        assertEquals("O2", com.bralario.mobiles.BillJobsTest.network("07801900999"));
        assertEquals("ORANGE", com.bralario.mobiles.BillJobsTest.network("07800900456"));
        // These are cleared and saved so that bills processed by other tests in this run get their
        // networks from the standard codes.
        UserPreferences.clearStdExceptions();
        UserPreferences.saveStdExceptions();
        // the provider and account are read back at the next start
        ProviderManager.loadProviders();
        BillingProvider mine = ProviderManager.getUserProviders()[0];
        assertEquals("http://localhost/logon", mine.getLogonURL());
        assertEquals("bill.csv", mine.getFileNameFormat());
        BillingAccount home = ProviderManager.getAccounts()[0];
        assertEquals("Mine", home.getProviderName());
        assertEquals("secret", home.getPassword());

        // the raw bill table reads the voicemail setting: no question is asked
        TestRoot.menu(w, "File", "New...");
        com.bralario.mobiles.gui.wizard.WizardDialog wiz = BillJobsTest.wizard(w);
        RawBillTable t = find(wiz, RawBillTable.class);
        // This uses invokeLater rather than edt. If a VoiceMailDialog showed, it would be modal
        // and edt would not return; the sleep gives it time to show.
        EventQueue.invokeLater(() -> {
            BillJobsTest.enter(t, 0, "01/03/07", "10:15", "07700900123", "00:05:00");
            t.setValueAt("VOICEMAIL", 0, 0);
        });
        Thread.sleep(500);
        for (Window win : Window.getWindows()) {
            assertFalse(win instanceof VoiceMailDialog && win.isShowing());
        }
        // This is queued after the edit, so it reads the cell once the edit has run.
        assertEquals("VOICEMAIL", TestRoot.onEdt(() -> t.getValueAt(0, 0)));
        edt(wiz::dispose);

        // Cancel saves nothing, and the old settings come back
        options(w, dlg -> {
            find(find(dlg, InternetPanel.class), JCheckBox.class).setSelected(false);
            findButton(dlg, "Confirm voicemail actions").setSelected(true);
        }, "Cancel");
        // These values are the ones OK saved, unchanged by the edits made before Cancel.
        assertTrue(WebProxyAdapter.isProxyEnabled(MobileWindow.class));
        assertEquals("N", UserPreferences.getProperty(RawBillTable.P_PESTER));
        // put the proxy and the voicemail question back for the other tests
        WebProxyAdapter.updateProxySettings(MobileWindow.class, "", "", false);
        UserPreferences.setProperty(RawBillTable.P_PESTER, "Y");
    }
}
