/*
 * Creates a top-level native dialog for an AWT Dialog, or a window of the service a subclass
 * names. The window is bordered, movable and closable, and sizeable only if the dialog is
 * resizable when created; the title is set after the common properties.
 */
package valnotia.awt.peer;

import java.awt.Dialog;
import java.awt.Window;

import valnotia.awt.vcl.TKTWindowDescriptor;

class DialogPeer extends WindowPeer implements java.awt.peer.DialogPeer
{
    DialogPeer( Dialog target, Toolkit toolkit )
    {
        this( target, toolkit, "Dialog" );
    }

    DialogPeer( Dialog target, Toolkit toolkit, String service )
    {
        super( toolkit );
        init( createWindow( target, TKTWindowDescriptor.TOP, service, WinArgs.WA_BORDER | WinArgs.WA_MOVEABLE
            | WinArgs.WA_CLOSEABLE | ( target.isResizable() ? WinArgs.WA_SIZEABLE : 0 ) ), target );
    }

    protected void setProperties()
    {
        super.setProperties();
        setTitle( ((Dialog)target).getTitle() );
    }

    public void blockWindows( java.util.List<Window> windows ) {}
}
