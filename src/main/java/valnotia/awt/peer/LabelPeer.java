/*
 * Shows an AWT Label as native fixed text whose title is the label text. The alignment is fixed at
 * creation: CENTER and RIGHT map to their own attributes and every other value maps to left.
 */
package valnotia.awt.peer;

import java.awt.Dimension;
import java.awt.Label;

import valnotia.awt.vcl.TKTXVclWindowPeer;

class LabelPeer extends ComponentPeer implements java.awt.peer.LabelPeer
{
    LabelPeer( Label target, Toolkit toolkit )
    {
        super( target, toolkit, "FixedText", target.getAlignment() == Label.CENTER ? WinArgs.WA_CENTER
            : target.getAlignment() == Label.RIGHT ? WinArgs.WA_RIGHT : WinArgs.WA_LEFT );
        setText( target.getText() );
    }

    public void setText( String text )
    {
        TKTXVclWindowPeer.setTitle( xVclWindowPeerRef, text );
    }

    public Dimension getMinimumSize()
    {
        return getTextSize( ((Label)target).getText() );
    }

    // the alignment is a window attribute, given only when the window is created
    public void setAlignment( int alignment ) {}
}
