/*
 * Stand-in for the embedded Internet Explorer's event interface (nothome.mswindows), which cannot
 * be had here: the events that IECanvas fires.
 */
package nothome.mswindows;

public interface IEEventListener {

    void onStatusTextChange(String status);

    void onTitleChange(String title);

    void onDocumentComplete(String url);

    void onBeforeNavigate2(String url);

    void onNavigateComplete2(String url);

    void onDownloadComplete();

    void onProgressChange(int progress, int max);

    /** command 2 is the back button, 1 the forward button. */
    void onCommandStateChange(int command, boolean enabled);

    void onQuit();

    boolean showContextMenu();

    void oneParamCallBack(String param);

    void twoParamCallBack(String param1, String param2);
}
