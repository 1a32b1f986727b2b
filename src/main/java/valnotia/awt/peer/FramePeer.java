/*
 * Creates a top-level native frame window for an AWT Frame that is bordered, movable and closable,
 * and sizeable only if the frame is resizable when created. The title is set after the common
 * properties. Window states are not tracked, so getState always reports NORMAL.
 */
package valnotia.awt.peer;

import java.awt.Frame;
import java.awt.MenuBar;
import java.awt.Rectangle;

import valnotia.awt.vcl.TKTWindowDescriptor;
import valnotia.awt.vcl.TKTXTopWindow;

class FramePeer extends WindowPeer implements java.awt.peer.FramePeer
{
    FramePeer( Toolkit t )
    {
        super( t );
    }

    FramePeer( Frame target, Toolkit toolkit )
    {
        super( toolkit );
        init( createWindow( target, TKTWindowDescriptor.TOP, "FrameWindow", WinArgs.WA_BORDER | WinArgs.WA_MOVEABLE
            | WinArgs.WA_CLOSEABLE | ( target.isResizable() ? WinArgs.WA_SIZEABLE : 0 ) ), target );
    }

    protected void setProperties()
    {
        super.setProperties();
        setTitle( ((Frame)target).getTitle() );
    }

    public void setMenuBar( MenuBar mb )
    {
        MenuItemPeer p = (MenuItemPeer)Toolkit.targetToPeer( mb );
        // A menu bar with no peer passes 0 instead of a native menu.
        TKTXTopWindow.setMenuBar( xTopWindowRef, p == null ? 0 : p.xMenuRef );
    }

    public int getState()
    {
        return Frame.NORMAL;
    }

    public Rectangle getBoundsPrivate()
    {
        // The private bounds are simply the native window's position and size.
        return getBounds();
    }

    // VCL has no counterpart for these
    public void setState( int state ) {}
    public void setMaximizedBounds( Rectangle bounds ) {}
    public void setBoundsPrivate( int x, int y, int width, int height ) {}
    public void emulateActivation( boolean activate ) {}
}
