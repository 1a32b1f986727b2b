/*
 * Maps an AWT Button onto a native centred push button whose title is the button's label.
 */
package valnotia.awt.peer;

import java.awt.Button;
import java.awt.Dimension;

import valnotia.awt.vcl.TKTXVclWindowPeer;

class ButtonPeer extends ComponentPeer implements java.awt.peer.ButtonPeer
{
    ButtonPeer( Button target, Toolkit toolkit )
    {
        super( target, toolkit, "PushButton", WinArgs.WA_CENTER );
        setLabel( target.getLabel() );
    }

    public void setLabel( String label )
    {
        TKTXVclWindowPeer.setTitle( xVclWindowPeerRef, label );
    }

    public Dimension getMinimumSize()
    {
        // Sized to the label text plus the padding that getTextSize adds.
        return getTextSize( ((Button)target).getLabel() );
    }
}
