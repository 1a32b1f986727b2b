/*
 * Maps a TextArea to a bordered native multi-line edit whose scroll bars follow the area's
 * visibility setting. Insertion goes straight to the native control, and both size queries use the
 * shared edit-size query.
 */
package valnotia.awt.peer;

import java.awt.Dimension;
import java.awt.TextArea;

import valnotia.awt.vcl.TKTXTextComponent;

class TextAreaPeer extends TextComponentPeer implements java.awt.peer.TextAreaPeer
{
    TextAreaPeer( TextArea target, Toolkit toolkit )
    {
        super( target, toolkit, "MultiLineEdit", WinArgs.WA_BORDER | scrollbars( target.getScrollbarVisibility() ) );
    }

    static int scrollbars( int visibility )
    {
        // SCROLLBARS_NONE and any unknown value fall through to the default and get no scroll
        // bars.
        switch( visibility )
        {
            case TextArea.SCROLLBARS_BOTH: return WinArgs.WA_HSCROLL | WinArgs.WA_VSCROLL;
            case TextArea.SCROLLBARS_VERTICAL_ONLY: return WinArgs.WA_VSCROLL;
            case TextArea.SCROLLBARS_HORIZONTAL_ONLY: return WinArgs.WA_HSCROLL;
            default: return WinArgs.WA_NONE;
        }
    }

    public void insert( String text, int pos )
    {
        TKTXTextComponent.insertText( xControlRef, text, pos );
    }

    public void replaceRange( String text, int start, int end )
    {
        // Rewrites the whole text: "zero one" with (0, 4, "one") becomes "one one"; a start past
        // the length or after end makes StringBuilder throw.
        setText( new StringBuilder( getText() ).replace( start, end, text ).toString() );
    }

    public Dimension getPreferredSize( int rows, int columns )
    {
        // Note the argument swap: getEditSize takes columns first, then rows.
        return getEditSize( columns, rows );
    }

    public Dimension getMinimumSize( int rows, int columns )
    {
        return getEditSize( columns, rows );
    }
}
