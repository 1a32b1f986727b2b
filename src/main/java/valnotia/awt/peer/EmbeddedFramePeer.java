/*
 * Adopts the native window behind an EmbeddedFrame's handle instead of creating one.
 */
package valnotia.awt.peer;

import valnotia.awt.vcl.TKTXWindow;

class EmbeddedFramePeer extends FramePeer
{
    EmbeddedFramePeer( EmbeddedFrame target, Toolkit toolkit )
    {
        super( toolkit );
        init( TKTXWindow.getInterface( target.getPeerHandle() ), target );
    }

    protected void setProperties()
    {
        // Copies the native bounds into the frame first, so the common properties push them back
        // unchanged.
        target.setBounds( getBounds() );
        super.setProperties();
    }
}
