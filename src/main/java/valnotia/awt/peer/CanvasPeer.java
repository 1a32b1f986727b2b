/*
 * Gives an AWT Canvas a plain native window with no attributes, and accepts whatever graphics
 * configuration it is offered.
 */
package valnotia.awt.peer;

import java.awt.Canvas;
import java.awt.GraphicsConfiguration;

class CanvasPeer extends ComponentPeer implements java.awt.peer.CanvasPeer
{
    CanvasPeer( Canvas target, Toolkit toolkit )
    {
        super( target, toolkit, "Window", WinArgs.WA_NONE );
    }

    public GraphicsConfiguration getAppropriateGraphicsConfiguration( GraphicsConfiguration gc )
    {
        return gc;
    }
}
