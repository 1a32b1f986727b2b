/*
 * Shows an AWT Choice as a bordered drop-down list box holding the choice's items, with its one
 * selected index selected and single selection.
 */
package valnotia.awt.peer;

import java.awt.Choice;
import java.awt.Dimension;

class ChoicePeer extends ListPeer implements java.awt.peer.ChoicePeer
{
    ChoicePeer( Choice target, Toolkit toolkit )
    {
        super( target, toolkit, WinArgs.WA_BORDER | WinArgs.WA_DROPDOWN, items( target ),
            new int[] { target.getSelectedIndex() }, false );
    }

    static String[] items( Choice target )
    {
        String[] items = new String[target.getItemCount()];
        for( int i = 0; i < items.length; i++ )
            items[i] = target.getItem( i );
        return items;
    }

    public void remove( int index )
    {
        // The inclusive range from index to index deletes exactly one item.
        delItems( index, index );
    }

    public Dimension getMinimumSize()
    {
        // Sized for one row.
        return getMinimumSize( 1 );
    }
}
