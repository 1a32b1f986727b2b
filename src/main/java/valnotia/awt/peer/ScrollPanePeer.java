/*
 * A scroll pane becomes a native scrollable window, and scrolling is done by moving its first
 * child to the negated offset.
 */
package valnotia.awt.peer;

import java.awt.Adjustable;
import java.awt.ScrollPane;

class ScrollPanePeer extends ContainerPeer implements java.awt.peer.ScrollPanePeer
{
    ScrollPanePeer( ScrollPane target, Toolkit toolkit )
    {
        // Both scroll bars are requested unless the policy is SCROLLBARS_NEVER, so
        // SCROLLBARS_AS_NEEDED asks for both as well.
        super( target, toolkit, "ScrollableWindow", target.getScrollbarDisplayPolicy() == ScrollPane.SCROLLBARS_NEVER
            ? WinArgs.WA_NONE : WinArgs.WA_HSCROLL | WinArgs.WA_VSCROLL );
    }

    public void setScrollPosition( int x, int y )
    {
        ScrollPane pane = (ScrollPane)target;
        // An empty pane has nothing to move; scrolling to (30, 40) puts the child at (-30, -40).
        if( pane.getComponentCount() > 0 )
            pane.getComponent( 0 ).setLocation( -x, -y );
    }

    public int getHScrollbarHeight() { return 0; }
    public int getVScrollbarWidth() { return 0; }
    public void childResized( int w, int h ) {}
    public void setUnitIncrement( Adjustable adj, int u ) {}
    public void setValue( Adjustable adj, int v ) {}
}
