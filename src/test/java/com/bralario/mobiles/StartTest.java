/*
 * Starts the program two ways and checks what each start leaves behind. The first two tests use
 * TestRoot.start, which lays out target/R and boots the program once per test run, so they share
 * one main window with the other test classes. The other tests each call run, which starts this
 * class's main in a new JVM on a root of its own. That main lays out the root, removes the named
 * file, can turn update checks on, boots through Bootstrap and then chooses File > Exit. Each test
 * then checks the exit value, the output or the files written.
 */
package com.bralario.mobiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralario.mobiles.registration.RegistrationWrapper;
import com.bralario.splash.GifViewerWindow;
import com.bralario.updates.Bootstrap;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;

import org.junit.Test;

/**
 * The program started as its users start it: Bootstrap booting MobileWindow on a laid-out
 * install root.
 */
public class StartTest {

    @Test
    public void startShowsTheMainWindowWithTariffsAndProvidersLoaded() throws Exception {
        MobileWindow w = TestRoot.start();
        assertTrue(w.isShowing());
        assertEquals("Mobile Saver v1.0", w.getTitle());
        // 4 standard and 2 tiered tariffs, and both billing providers
        assertEquals(6, DataCache.getTariffs().size());
        assertEquals(2, com.bralario.mobiles.internetBilling.ProviderManager.getDefaultProviders().length);
        // The splash window must be gone by the time the main window is shown.
        for (java.awt.Window win : java.awt.Window.getWindows()) {
            assertFalse(win instanceof GifViewerWindow && win.isShowing());
        }
        // the picture menu lays out all five of its buttons
        PictureMenuPanel pic = TestRoot.find(w, PictureMenuPanel.class);
        for (String text : new String[] {"Enter a bill by hand...", "Download a bill...", "Load a bill...",
                "Import a bill...", "Manage special offers..."}) {
            AbstractButton b = TestRoot.findButton(pic, text);
            // Checks that the button sits directly on the panel, not nested inside another
            // container.
            assertTrue(text, b != null && b.getParent() == pic);
        }
    }

    @Test
    public void theProgramRunsUnregisteredWithItsFiftyCallLimit() throws Exception {
        TestRoot.start();
        // With no registration holder, the check fails and the call limit is 50.
        assertEquals(null, Bootstrap.getRegistraionHolder());
        assertFalse(RegistrationWrapper.getInstance().check());
        assertEquals(50, RegistrationWrapper.getInstance().getMaxCalls());
    }

    @Test
    public void fileExitSavesTheWindowGeometryAndEndsTheProgram() throws Exception {
        // Each child process uses its own root, so target/R, which the in-JVM tests share, is left
        // alone.
        File root = new File(TestRoot.BASE, "target/R-exit");
        // A null file name reaches main as the text "null", and no such file exists there. With no
        // answers, the joined text is empty and main leaves update checks off.
        Process p = run(root, null);
        // main sleeps 30 seconds after choosing Exit, so an exit value of 0 within the 60-second
        // wait means the Exit choice ended the process.
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
        Properties config = new Properties();
        config.load(Files.newInputStream(new File(root, "config.ini").toPath()));
        assertTrue(config.getProperty(MobileWindow.PROP_WIN_WIDTH).matches("\\d+"));
    }

    @Test
    public void aMissingTariffFileEndsTheStartWithItsError() throws Exception {
        File root = new File(TestRoot.BASE, "target/R-notariffs");
        Process p = run(root, "tariffs/tariffs.dat");
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        // Standard error is merged into this stream by run, so the error message can be read here.
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(1, p.exitValue());
        assertTrue(out, out.contains("Cannot find mobile tariff file " + root + "//tariffs/tariffs.dat"));
    }

    @Test
    public void anUpdateFoundAtStartIsDownloadedAndActivatedBeforeTheWindowOpens() throws Exception {
        File root = new File(TestRoot.BASE, "target/R-update");
        // A single answer turns checks on at start and presses Download in the dialog. The update
        // source is left as the layout set it.
        Process p = run(root, null, "Download");
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
        // The entry comes from the stub update file, so it shows the download was activated at
        // start.
        assertTrue(Files.readString(new File(root, "codes/stdcodes.csv").toPath()).contains("7702,ORANGE"));
    }

    @Test
    public void anUnreachableUpdateSourceAsksWhetherToKeepCheckingAndSavesTheAnswer() throws Exception {
        File root = new File(TestRoot.BASE, "target/R-noupdates");
        // The second answer points main.url at a folder that does not exist, so the check fails.
        // The dialog it raises is answered No.
        Process p = run(root, null, "No", "unreachable");
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
        Properties boot = new Properties();
        boot.load(Files.newInputStream(new File(root, "boot.ini").toPath()));
        // main wrote download=Y before the start, so N shows the program saved the answer.
        assertEquals("N", boot.getProperty("download"));
    }

    /**
     * Starts the program in a process of its own on a new root, less the file named; with an
     * answer, update checks are on at start and their dialog is answered with it.
     */
    private static Process run(File root, String missing, String... update) throws Exception {
        // The system preferences go in a folder next to the root. The folder is cleared and then
        // recreated, because pb.directory needs it to exist when pb.start runs.
        File prefs = new File(root.getPath() + "-prefs");
        TestRoot.deleteTree(prefs.toPath());
        // Passing basedir lets TestRoot.BASE in the child resolve to the same project folder.
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Djava.util.prefs.systemRoot=" + prefs, "-Dbasedir=" + TestRoot.BASE, "-cp", System.getProperty("java.class.path"),
                StartTest.class.getName(), root.getPath(), String.valueOf(missing), String.join(" ", update));
        pb.redirectErrorStream(true);
        prefs.mkdirs();
        pb.directory(prefs);
        return pb.start();
    }

    /** The process run above: lays out the root, then starts the program and chooses File > Exit. */
    public static void main(String[] args) throws Exception {
        File root = new File(args[0]);
        // The layout writes rootpath and related keys into the system node, which in the child is
        // under its own prefs folder.
        TestRoot.layout(root, Preferences.systemNodeForPackage(MobileWindow.class));
        new File(root, args[1]).delete();
        String[] update = args[2].split(" ");
        if (update[0].length() > 0) {
            // boot.ini is overwritten with download=Y, which turns on the check that the layout
            // had switched off.
            Files.writeString(new File(root, "boot.ini").toPath(),
                    "download_avail_pester=Y\ndownload_error_pester=Y\ndownload=Y\nversionFile=tariffs.dat\n");
            if (update.length > 1) {
                File versions = new File(root, "versions.properties");
                // The . in the pattern does not match a line break, so only the rest of the
                // main.url line is replaced.
                Files.writeString(versions.toPath(), Files.readString(versions.toPath())
                        .replaceAll("main.url=.*", "main.url=" + new File(root, "nowhere").toURI()));
            }
            // The answer is set up before Bootstrap.main because the update dialog appears during
            // the start.
            TestRoot.answer(update[0]);
        }
        Bootstrap.main(new String[] {MobileWindow.class.getName()});
        for (Frame f : Frame.getFrames()) {
            if (f instanceof MobileWindow) {
                // Menu 0 is taken as File, and Exit is pressed on the event thread.
                JMenuItem exit = (JMenuItem) TestRoot.findButton(((MobileWindow) f).getJMenuBar().getMenu(0).getPopupMenu(), "Exit");
                TestRoot.edt(exit::doClick);
            }
        }
        Thread.sleep(30000);
    }
}
