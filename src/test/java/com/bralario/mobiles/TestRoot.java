package com.bralario.mobiles;

import com.bralario.updates.Bootstrap;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.prefs.Preferences;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;

/**
 * Does the installer's part for the tests, as the start script does: lays out an install root
 * under target/ from src/main/install (update checks off) and writes the system preferences that
 * name it. Starts the program from Bootstrap once per test run, and answers its dialogs.
 */
public class TestRoot {

    public static final File BASE = new File(System.getProperty("basedir", "."));
    public static final File ROOT = new File(BASE, "target/R");
    public static final File SITE = new File(BASE, "stubs/providersite");
    /**
     * These flags are read and set only in the synchronized methods below.
     */
    private static boolean sLaidOut = false;
    private static MobileWindow sWindow;

    /** Lays out R in dir, with the preferences written under prefsRoot's node. */
    public static void layout(File dir, Preferences node) throws Exception {
        deleteTree(dir.toPath());
        Path from = new File(BASE, "src/main/install").toPath();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = dir.toPath().resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        for (String sub : new String[] {"tmp", "backup", "bills"}) {
            new File(dir, sub).mkdirs();
        }
        // the user's folder, where downloads land
        new File(System.getProperty("user.home")).mkdirs();
        // This turns update checks off. StartTest's main overwrites it when it needs them on.
        Files.writeString(new File(dir, "boot.ini").toPath(),
                "download_avail_pester=N\ndownload_error_pester=N\ndownload=N\nversionFile=tariffs.dat\n");
        // the update server's stand-in, served from R/updatesite as the start script serves it
        File site = new File(dir, "updatesite");
        site.mkdirs();
        // Only the top level of stubs/updates is copied. Copying without REPLACE_EXISTING succeeds
        // here because the tree was deleted above.
        for (File f : new File(BASE, "stubs/updates").listFiles()) {
            Files.copy(f.toPath(), new File(site, f.getName()).toPath());
        }
        for (File f : new File[] {new File(dir, "versions.properties"), new File(site, "versions.properties")}) {
            // Both copies of the file get the local site's URI in place of @UPDATES@.
            Files.writeString(f.toPath(), Files.readString(f.toPath()).replace("@UPDATES@", site.toURI().toString()));
        }
        Path providers = new File(dir, "providers.dat").toPath();
        Files.writeString(providers, Files.readString(providers).replace("@SITE@", SITE.toURI().toString()));
        // Flushing makes the three values readable by Bootstrap, including in a separate process
        // started on the same systemRoot.
        node.put("rootpath", dir.getPath());
        node.put("proppath", dir.getPath());
        node.put("propfilename", "versions.properties");
        node.flush();
    }

    /** Lays out target/R once per test run. */
    public static synchronized File layout() throws Exception {
        if (!sLaidOut) {
            layout(ROOT, Preferences.systemNodeForPackage(MobileWindow.class));
            sLaidOut = true;
        }
        return ROOT;
    }

    /** Starts the program as its users do, once per test run, and returns its main window. */
    public static synchronized MobileWindow start() throws Exception {
        if (sWindow == null) {
            layout();
            Bootstrap.main(new String[] {MobileWindow.class.getName()});
            // If no MobileWindow is visible, sWindow stays null and the next call starts the
            // program again.
            for (Frame f : Frame.getFrames()) {
                if (f instanceof MobileWindow && f.isVisible()) {
                    sWindow = (MobileWindow) f;
                }
            }
        }
        return sWindow;
    }

    public static void deleteTree(Path dir) throws Exception {
        if (Files.exists(dir)) {
            try (Stream<Path> files = Files.walk(dir)) {
                // Reverse order deletes children before their folders. A file that fails to delete
                // is skipped without an error.
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }

    /** Runs the job on the event thread and returns its result. */
    public static <T> T onEdt(Callable<T> job) throws Exception {
        // get rethrows the job's exception wrapped in an ExecutionException. Called on the event
        // thread, get would wait forever.
        FutureTask<T> task = new FutureTask<>(job);
        EventQueue.invokeLater(task);
        return task.get();
    }

    /** Runs the job on the event thread and waits for it. */
    public static void edt(Runnable job) throws Exception {
        EventQueue.invokeAndWait(job);
    }

    /** The first showing window of the type, waiting up to ten seconds for it. */
    public static <T extends Window> T waitForWindow(Class<T> type) throws Exception {
        // 100 tries of 100 ms each give the ten seconds.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("No " + type.getSimpleName() + " was shown");
    }

    /** A button with the text inside the container, or null. */
    public static AbstractButton findButton(Container c, String text) {
        // The match is on exact text, and it takes the first match in depth-first order.
        return buttons(c, b -> text.equals(b.getText())).stream().findFirst().orElse(null);
    }

    /** The buttons inside the container that pass the test, in the order they stand. */
    public static List<AbstractButton> buttons(Container c, Predicate<AbstractButton> test) {
        return all(c, AbstractButton.class, new ArrayList<>()).stream().filter(test).collect(Collectors.toList());
    }

    /** Adds every component of the type inside the container to the list, in the order they stand. */
    public static <T> List<T> all(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                all((Container) child, type, found);
            }
        }
        return found;
    }

    /**
     * Waits, on a thread of its own and up to ten seconds, for a showing dialog in which the finder
     * finds something, as a user answers a modal dialog; then runs the action on that on the event
     * thread. A failed action closes the dialog, so the test fails rather than hangs.
     */
    private static <T> Thread whenFound(Function<Window, T> finder, Consumer<T> action) {
        Thread t = new Thread(() -> {
            for (int i = 0; i < 100; i++) {
                for (Window w : Window.getWindows()) {
                    // Only dialogs are searched, so the buttons of the main window never match.
                    T found = (w instanceof Dialog && w.isShowing()) ? finder.apply(w) : null;
                    if (found != null) {
                        // The thread returns after the first match, so the action runs once.
                        EventQueue.invokeLater(() -> {
                            try {
                                action.accept(found);
                            } catch (Throwable e) {
                                e.printStackTrace();
                                // Disposing the dialog releases the caller waiting on it.
                                w.dispose();
                            }
                        });
                        return;
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // A daemon thread keeps a wait that is never answered from holding the JVM open.
        t.setDaemon(true);
        t.start();
        return t;
    }

    /** Runs the action on the next showing dialog that is, or holds, a component of the type. */
    public static <T extends Component> Thread whenShown(Class<T> type, Consumer<T> action) {
        return whenFound(w -> type.isInstance(w) ? type.cast(w) : find(w, type), action);
    }

    /** Presses, in order, the buttons with these texts in the next dialog that shows the first. */
    public static Thread answer(String... buttonTexts) {
        // Only the first text has to be present for the dialog to match. A later text that is
        // missing throws, and the dialog is disposed.
        return whenFound(w -> findButton(w, buttonTexts[0]) == null ? null : w, w -> {
            for (String text : buttonTexts) {
                findButton(w, text).doClick();
            }
        });
    }

    /** Answers the next dialog of the type with OK; the array gets the dialog's title. */
    public static <T extends Dialog> String[] answerTitle(Class<T> type) {
        // title[0] stays null until the dialog is answered, so callers poll it.
        String[] title = new String[1];
        whenShown(type, d -> {
            title[0] = d.getTitle();
            findButton(d, "OK").doClick();
        });
        return title;
    }

    /** Answers the next file chooser with the file, or cancels it when the file is null. */
    public static Thread choose(File file) {
        return whenShown(JFileChooser.class, fc -> {
            if (file == null) {
                fc.cancelSelection();
            } else {
                fc.setSelectedFile(file);
                fc.approveSelection();
            }
        });
    }

    /** Chooses the menu item of the main window's menu, as a user does. */
    public static void menu(MobileWindow w, String menuText, String itemText) throws Exception {
        edt(() -> {
            javax.swing.JMenuBar bar = w.getJMenuBar();
            for (int i = 0; i < bar.getMenuCount(); i++) {
                if (menuText.equals(bar.getMenu(i).getText())) {
                    // doClick runs the item's action right away. If the action shows a modal
                    // dialog, this call returns only once that dialog closes.
                    findButton(bar.getMenu(i).getPopupMenu(), itemText).doClick();
                }
            }
        });
    }

    /** The first component of the type inside the container, or null. */
    public static <T> T find(Container c, Class<T> type) {
        return all(c, type, new ArrayList<>()).stream().findFirst().orElse(null);
    }
}
