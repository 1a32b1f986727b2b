/*
 * Keeps the focused window and the focus owner in two fields, with no native calls; clearing the
 * global focus owner drops only the owner and keeps the focused window.
 */
package valnotia.awt.peer;

import java.awt.Component;
import java.awt.Window;

class KeyboardFocusManagerPeer implements java.awt.peer.KeyboardFocusManagerPeer
{
    private Window focusedWindow;
    private Component focusOwner;

    public void setCurrentFocusedWindow( Window win )
    {
        focusedWindow = win;
    }

    public Window getCurrentFocusedWindow()
    {
        return focusedWindow;
    }

    public void setCurrentFocusOwner( Component comp )
    {
        focusOwner = comp;
    }

    public Component getCurrentFocusOwner()
    {
        return focusOwner;
    }

    public void clearGlobalFocusOwner( Window activeWindow )
    {
        focusOwner = null;
    }
}
