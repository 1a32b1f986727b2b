/*
 * Maps an AWT scroll bar onto a native scroll bar. Once the base constructor has created the
 * control, the constructor pushes orientation, range and increments into it, and each later setter
 * writes straight through to the native control.
 */
package valnotia.awt.peer;

import java.awt.Dimension;
import java.awt.Scrollbar;

import valnotia.awt.vcl.TKTXScrollBar;

class ScrollbarPeer extends ComponentPeer implements java.awt.peer.ScrollbarPeer
{
    ScrollbarPeer( Scrollbar target, Toolkit toolkit )
    {
        super( target, toolkit, "ScrollBar", WinArgs.WA_NONE );
        // AWT and VCL both count HORIZONTAL 0, VERTICAL 1
        TKTXScrollBar.setOrientation( xControlRef, target.getOrientation() );
        // These calls use xControlRef, so they can only follow the super call that created the
        // control.
        setValues( target.getValue(), target.getVisibleAmount(), target.getMinimum(), target.getMaximum() );
        setLineIncrement( target.getUnitIncrement() );
        setPageIncrement( target.getBlockIncrement() );
    }

    /**
     * Supplies the scroll-bar interface of this peer's window as its control handle.
     */
    protected int getControlInterface()
    {
        return TKTXScrollBar.getInterface( getXInterfaceRef() );
    }

    public void setValues( int value, int visible, int minimum, int maximum )
    {
        TKTXScrollBar.setValues( xControlRef, value, visible, minimum, maximum );
    }

    public void setLineIncrement( int l )
    {
        TKTXScrollBar.setLineIncrement( xControlRef, l );
    }

    public void setPageIncrement( int l )
    {
        TKTXScrollBar.setPageIncrement( xControlRef, l );
    }

    public Dimension getMinimumSize()
    {
        // Text size sets the thickness: a vertical bar is half the text height wide and the text
        // width tall, a horizontal one the reverse.
        Dimension d = getTextSize( "" );
        return ((Scrollbar)target).getOrientation() == Scrollbar.VERTICAL
            ? new Dimension( d.height / 2, d.width ) : new Dimension( d.width, d.height / 2 );
    }
}
