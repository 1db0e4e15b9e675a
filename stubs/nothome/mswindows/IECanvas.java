/*
 * Stand-in for the embedded Internet Explorer (nothome.mswindows.IECanvas), which cannot be had
 * here: a plain Swing HTML view. It shows the page at a file: or http:// address, follows links,
 * keeps a back and forward history, and saves a linked file that is neither HTML nor an image, as
 * a browser download, into the user's default folder.
 */
package nothome.mswindows;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.filechooser.FileSystemView;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.html.HTMLDocument;

import org.apache.log4j.Logger;

/**
 * Shows pages in a Swing JEditorPane and keeps its own list of visited addresses: setURL drops any
 * forward entries and appends the address, the back, forward and reload calls only move the index,
 * and navigate either renders the page or saves the file, then tells each listener.
 */
public class IECanvas extends JPanel implements HyperlinkListener {

    private static Logger mLog = Logger.getLogger(IECanvas.class);

    private JEditorPane mView = new JEditorPane();
    private List mListeners = new ArrayList();
    private List mHistory = new ArrayList();
    private int mCurrent = -1;

    public IECanvas() {
        this(true);
    }

    /**
     * showScrollBars is ignored in this stub; the view always sits in a scroll pane.
     */
    public IECanvas(boolean showScrollBars) {
        super(new BorderLayout());
        mView.setEditable(false);
        mView.setContentType("text/html");
        mView.addHyperlinkListener(this);
        add(new JScrollPane(mView), BorderLayout.CENTER);
    }

    public void addIEEventListener(IEEventListener l) {
        mListeners.add(l);
    }

    /** Shows the page at the address, as a new entry in the history. */
    public void setURL(final String url) {
        runOnEventThread(new Runnable() {
            public void run() {
                if (navigate(url)) {
                    while (mHistory.size() > mCurrent + 1) {
                        mHistory.remove(mHistory.size() - 1);
                    }
                    mHistory.add(url);
                    mCurrent++;
                    fireCommandStates();
                }
            }
        });
    }

    public void reload() {
        moveInHistory(0);
    }

    public void goBackward() {
        moveInHistory(-1);
    }

    public void goForward() {
        moveInHistory(1);
    }

    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null) {
            setURL(e.getURL().toString());
        }
    }

    private void moveInHistory(final int step) {
        runOnEventThread(new Runnable() {
            public void run() {
                int target = mCurrent + step;
                if (target >= 0 && target < mHistory.size()) {
                    mCurrent = target;
                    navigate((String) mHistory.get(target));
                    fireCommandStates();
                }
            }
        });
    }

    /**
     * Loads the address: an HTML page is shown, any other file is downloaded. Returns true when a
     * page was shown.
     */
    private boolean navigate(String url) {
        for (int i = 0; i < mListeners.size(); i++) {
            ((IEEventListener) mListeners.get(i)).onBeforeNavigate2(url);
        }
        try {
            URL address = new URL(url);
            URLConnection conn = address.openConnection();
            String type = conn.getContentType();
            InputStream in = conn.getInputStream();
            try {
                boolean image = type != null && type.startsWith("image/");
                // A response with no content type is treated as a download.
                if (!image && (type == null || !type.startsWith("text/html"))) {
                    download(address, in);
                    return false;
                }
                EditorKit kit = mView.getEditorKitForContentType("text/html");
                Document doc = kit.createDefaultDocument();
                ((HTMLDocument) doc).setBase(address);
                // an image is shown on a page of its own
                kit.read(image ? new java.io.StringReader("<html><body><img src=\"" + url + "\"></body></html>")
                        : new InputStreamReader(in, "ISO-8859-1"), doc, 0);
                mView.setDocument(doc);
                mView.setCaretPosition(0);
            } finally {
                in.close();
            }
            Object title = mView.getDocument().getProperty(Document.TitleProperty);
            for (int i = 0; i < mListeners.size(); i++) {
                IEEventListener l = (IEEventListener) mListeners.get(i);
                l.onProgressChange(100, 100);
                l.onNavigateComplete2(url);
                l.onTitleChange(title == null ? url : title.toString());
                l.onDocumentComplete(url);
            }
            return true;
        } catch (Exception e) {
            mLog.error("navigate: Unable to show " + url + ": " + e);
            for (int i = 0; i < mListeners.size(); i++) {
                ((IEEventListener) mListeners.get(i)).onStatusTextChange("Unable to show " + url);
            }
            return false;
        }
    }

    private void download(URL address, InputStream in) throws java.io.IOException {
        String name = new File(address.getPath()).getName();
        File target = new File(FileSystemView.getFileSystemView().getDefaultDirectory(), name);
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buf = new byte[8192];
            for (int n = in.read(buf); n > 0; n = in.read(buf)) {
                out.write(buf, 0, n);
            }
        } finally {
            out.close();
        }
        target.setLastModified(System.currentTimeMillis());
        mLog.debug("download: Saved " + address + " as " + target);
        for (int i = 0; i < mListeners.size(); i++) {
            ((IEEventListener) mListeners.get(i)).onDownloadComplete();
        }
    }

    private void fireCommandStates() {
        for (int i = 0; i < mListeners.size(); i++) {
            IEEventListener l = (IEEventListener) mListeners.get(i);
            l.onCommandStateChange(2, mCurrent > 0);
            l.onCommandStateChange(1, mCurrent < mHistory.size() - 1);
        }
    }

    private static void runOnEventThread(Runnable r) {
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else {
            SwingUtilities.invokeLater(r);
        }
    }
}
