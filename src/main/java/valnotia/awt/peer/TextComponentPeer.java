/*
 * Common base of the text peers. The native edit control holds the text, selection, caret and
 * editable flag, so every getter asks the control instead of the AWT component. The constructor
 * marks the window read-only when needed, then copies the component's text and editable flag into
 * the control; getEditSize answers the subclasses' size queries.
 */
package valnotia.awt.peer;

import java.awt.Dimension;
import java.awt.TextComponent;
import java.awt.im.InputMethodRequests;

import valnotia.awt.vcl.TKTXInterface;
import valnotia.awt.vcl.TKTXTextComponent;
import valnotia.awt.vcl.TKTXTextLayoutConstraints;

class TextComponentPeer extends ComponentPeer implements java.awt.peer.TextComponentPeer
{
    TextComponentPeer( TextComponent target, Toolkit toolkit, String service, int attributes )
    {
        // WA_READONLY is fixed at window creation, and setEditable below repeats the flag on the
        // control itself.
        super( target, toolkit, service, attributes | ( target.isEditable() ? 0 : WinArgs.WA_READONLY ) );
        setText( target.getText() );
        setEditable( target.isEditable() );
    }

    protected int getControlInterface()
    {
        return TKTXTextComponent.getInterface( getXInterfaceRef() );
    }

    Dimension getEditSize( int columns, int lines )
    {
        // A layout-constraints interface is fetched and freed within each call, so none is kept
        // between calls.
        int xConstraintsRef = TKTXTextLayoutConstraints.getInterface( getXInterfaceRef() );
        // Counts above 32767 wrap when cast to short.
        Dimension d = TKTXTextLayoutConstraints.getMinimumSize( xConstraintsRef, (short)columns, (short)lines );
        TKTXInterface.free( xConstraintsRef );
        return d;
    }

    public void setEditable( boolean editable )
    {
        TKTXTextComponent.setEditable( xControlRef, editable );
    }

    public String getText()
    {
        return TKTXTextComponent.getText( xControlRef );
    }

    public void setText( String text )
    {
        TKTXTextComponent.setText( xControlRef, text );
    }

    public int getSelectionStart()
    {
        return TKTXTextComponent.getSelectionStart( xControlRef );
    }

    public int getSelectionEnd()
    {
        return TKTXTextComponent.getSelectionEnd( xControlRef );
    }

    public void select( int selStart, int selEnd )
    {
        TKTXTextComponent.select( xControlRef, selStart, selEnd );
    }

    public void setCaretPosition( int pos )
    {
        TKTXTextComponent.setCaretPosition( xControlRef, pos );
    }

    public int getCaretPosition()
    {
        return TKTXTextComponent.getCaretPosition( xControlRef );
    }

    public InputMethodRequests getInputMethodRequests()
    {
        return null;
    }
}
