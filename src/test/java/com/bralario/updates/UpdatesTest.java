/*
 * Tests the update mechanism against the stub update site that TestRoot copies into target/R,
 * using the shared main window. A Help check downloads into tmp and backs the current file up into
 * backup. A new UpdateChecker, run as at the next start, then activates the download. A later Help
 * check in the same session lists nothing. A second test points the update source at a missing
 * path and expects the "Download Error" dialog, restoring versions.properties afterwards. The last
 * test rotates jars in lib.
 */
package com.bralario.updates;

import static com.bralario.mobiles.TestRoot.ROOT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralario.mobiles.MobileWindow;
import com.bralario.mobiles.TestRoot;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JLabel;

import org.junit.Test;

/**
 * Updates from the update server's stand-in: Help > Check For Updates, the activation at the next
 * start, and the rotation of downloaded jars.
 */
public class UpdatesTest {

    private static File file(String name) {
        return new File(ROOT, name);
    }

    @Test
    public void helpCheckDownloadsTheNewerFileAndTheNextStartActivatesIt() throws Exception {
        MobileWindow w = TestRoot.start();
        String codes = Files.readString(file("codes/stdcodes.csv").toPath());
        // The handler runs on the event thread, so the wait for Download to become enabled runs on
        // a thread of its own. Otherwise the check could not update the dialog while the test
        // waits.
        TestRoot.whenShown(UpdatesDialog.class, dlg -> {
            new Thread(() -> {
                try {
                    // the list shows once the check has run
                    while (!TestRoot.findButton(dlg, "Download").isEnabled()) {
                        Thread.sleep(100);
                    }
                    TestRoot.edt(() -> TestRoot.findButton(dlg, "Download").doClick());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        });
        // join returns once the watcher has found the completion dialog and queued the OK press,
        // or has given up after ten seconds.
        Thread complete = TestRoot.whenShown(UpdateDialog.class, dlg -> TestRoot.findButton(dlg, "OK").doClick());
        TestRoot.menu(w, "Help", "Check For Updates");
        complete.join();
        // downloaded, with the file in a sub-folder backed up, and not yet active
        assertTrue(file("tmp/stdcodes.csv").exists());
        assertEquals(codes, Files.readString(file("backup/stdcodes.csv").toPath()));
        assertEquals(codes, Files.readString(file("codes/stdcodes.csv").toPath()));

        // the next start installs it, as Bootstrap does
        UpdateChecker next = new UpdateChecker(Bootstrap.bootstrap, MobileWindow.class, ROOT.getPath());
        next.initialize();
        assertTrue(next.isUpdatesAlreadyDownloaded());
        next.activatePreviousDownload();
        assertTrue(Files.readString(file("codes/stdcodes.csv").toPath()).contains("7702,ORANGE"));
        // Activation empties both tmp and backup of the file.
        assertTrue(!file("tmp/stdcodes.csv").exists() && !file("backup/stdcodes.csv").exists());

        // Help's check, in the session that checked before, now lists nothing
        TestRoot.menu(w, "Help", "Check For Updates");
        UpdatesDialog dlg = TestRoot.waitForWindow(UpdatesDialog.class);
        JLabel message = TestRoot.find(dlg, JLabel.class);
        // Waits up to ten seconds while the label still starts with "Checking".
        for (int i = 0; i < 100 && message.getText().startsWith("Checking"); i++) {
            Thread.sleep(100);
        }
        assertEquals("No updates are currently available", message.getText());
        TestRoot.edt(TestRoot.findButton(dlg, "Ignore")::doClick);
    }

    @Test
    public void helpCheckWithASourceThatCannotBeReachedSaysSo() throws Exception {
        MobileWindow w = TestRoot.start();
        File versions = file("versions.properties");
        String saved = Files.readString(versions.toPath());
        // The new URL names a file under ROOT/nowhere, which does not exist, so the check cannot
        // reach the source.
        Files.writeString(versions.toPath(), saved.replaceAll("main.url=.*", "main.url=" + new File(ROOT, "nowhere/versions.properties").toURI()));
        try {
            // The watcher is registered before the menu choice, so the dialog is caught as soon as
            // it shows.
            String[] title = TestRoot.answerTitle(UpdateDialog.class);
            TestRoot.menu(w, "Help", "Check For Updates");
            // the check runs, and its dialog is answered, on threads of their own
            for (int i = 0; i < 100 && title[0] == null; i++) {
                Thread.sleep(100);
            }
            assertEquals("Download Error", title[0]);
        } finally {
            // Putting the file back lets later tests reach the stub site again.
            Files.writeString(versions.toPath(), saved);
        }
    }

    @Test
    public void updateJarsRotatesNewJars() throws Exception {
        File lib = new File(ROOT, "lib");
        lib.mkdirs();
        Files.writeString(new File(lib, "app.jar").toPath(), "old");
        Files.writeString(new File(lib, "app.jar.old").toPath(), "older");
        Files.writeString(new File(lib, "app.jar.new").toPath(), "new");
        // The constructor rotates the jars itself: .new becomes the jar, the old jar becomes .old,
        // and the previous .old is replaced.
        new UpdateJars(lib.getPath());
        assertEquals("new", Files.readString(new File(lib, "app.jar").toPath()));
        assertEquals("old", Files.readString(new File(lib, "app.jar.old").toPath()));
        assertTrue(!new File(lib, "app.jar.new").exists());
    }
}
