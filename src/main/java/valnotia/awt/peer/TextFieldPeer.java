/*
 * Maps a TextField to a bordered single-line native edit, made a password edit when an echo char
 * is set, and sizes it as one line of the given width.
 */
package valnotia.awt.peer;

import java.awt.Dimension;
import java.awt.TextField;

import valnotia.awt.vcl.TKTXTextEditField;

class TextFieldPeer extends TextComponentPeer implements java.awt.peer.TextFieldPeer
{
    TextFieldPeer( TextField target, Toolkit toolkit )
    {
        super( target, toolkit, "Edit", WinArgs.WA_BORDER | ( target.echoCharIsSet() ? WinArgs.WA_PASSWORD : 0 ) );
        // The password attribute alone does not set the character, so the chosen echo char is
        // passed on after creation.
        if( target.echoCharIsSet() )
            setEchoChar( target.getEchoChar() );
    }

    public void setEchoChar( char echoChar )
    {
        // The edit-field interface is fetched and freed within each call, so no handle outlives
        // it.
        int xEditFieldRef = TKTXTextEditField.getInterface( getXInterfaceRef() );
        TKTXTextEditField.setEchoChar( xEditFieldRef, echoChar );
        TKTXTextEditField.free( xEditFieldRef );
    }

    public Dimension getPreferredSize( int columns )
    {
        return getEditSize( columns, 1 );
    }

    public Dimension getMinimumSize( int columns )
    {
        return getEditSize( columns, 1 );
    }
}
