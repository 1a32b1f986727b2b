/*
 * Backs an AWT List, and through ChoicePeer a Choice, with a native list box. The constructor
 * creates the window, adds the items in order, sets the selection mode and then selects the given
 * indices. Later changes go straight to the list-box control interface.
 */
package valnotia.awt.peer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.List;

import valnotia.awt.vcl.TKTXListBox;

class ListPeer extends ComponentPeer implements java.awt.peer.ListPeer
{
    ListPeer( Component target, Toolkit toolkit, int attributes, String[] items, int[] selected, boolean multi )
    {
        super( target, toolkit, "ListBox", attributes );
        // Items go in before any selection, so the selected indices refer to existing entries.
        for( int i = 0; i < items.length; i++ )
            add( items[i], i );
        setMultipleMode( multi );
        for( int i : selected )
            select( i );
    }

    ListPeer( List target, Toolkit toolkit )
    {
        this( target, toolkit, WinArgs.WA_BORDER | WinArgs.WA_VSCROLL, target.getItems(), target.getSelectedIndexes(),
            target.isMultipleMode() );
    }

    protected int getControlInterface()
    {
        return TKTXListBox.getInterface( getXInterfaceRef() );
    }

    public int[] getSelectedIndexes()
    {
        return TKTXListBox.getSelectedItemsPos( xControlRef );
    }

    public void add( String item, int index )
    {
        TKTXListBox.addItem( xControlRef, item, index );
    }

    public void delItems( int start, int end )
    {
        // Converts the inclusive range to a count, e.g. start 2 and end 4 removes 3 items from
        // position 2.
        TKTXListBox.removeItems( xControlRef, start, end - start + 1 );
    }

    public void removeAll()
    {
        // The count comes from the native list, so every item it holds is removed.
        TKTXListBox.removeItems( xControlRef, 0, TKTXListBox.getItemCount( xControlRef ) );
    }

    public void select( int index )
    {
        TKTXListBox.selectItemPos( xControlRef, index, true );
    }

    public void deselect( int index )
    {
        TKTXListBox.selectItemPos( xControlRef, index, false );
    }

    public void makeVisible( int index )
    {
        TKTXListBox.makeVisible( xControlRef, index );
    }

    public void setMultipleMode( boolean multi )
    {
        TKTXListBox.setMultipleMode( xControlRef, multi );
    }

    public Dimension getPreferredSize( int rows )
    {
        return getMinimumSize( rows );
    }

    public Dimension getMinimumSize( int rows )
    {
        Dimension d = getTextSize( "" );
        // getTextSize of empty text is two font heights wide and two tall, so this gives eight
        // heights wide and one height per row, e.g. height 15 and 3 rows give 120 by 45.
        return new Dimension( 4 * d.width, rows * d.height / 2 );
    }
}
