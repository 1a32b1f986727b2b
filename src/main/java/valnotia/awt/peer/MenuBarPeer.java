/*
 * Mirrors an AWT menu bar as a native menu bar. The constructor copies the labels of menus already
 * present, addMenu appends a label and hooks in that menu's native popup, and delMenu removes an
 * entry by index.
 */
package valnotia.awt.peer;

import java.awt.Menu;
import java.awt.MenuBar;

import valnotia.awt.vcl.TKTXMenu;
import valnotia.awt.vcl.TKTXServiceManager;

class MenuBarPeer extends MenuItemPeer implements java.awt.peer.MenuBarPeer
{
    MenuBarPeer( MenuBar target )
    {
        super( target );
        xMenuRef = TKTXServiceManager.createInstance( "valnotia.vcl.MenuBar" );
        // Only labels are copied here; each menu's own peer later attaches its popup to this bar,
        // finding its slot through getPosition.
        for( int i = 0; i < target.getMenuCount(); i++ )
            TKTXMenu.insertItem( xMenuRef, target.getMenu( i ).getLabel(), i );
    }

    public void addMenu( Menu m )
    {
        int pos = TKTXMenu.getItemCount( xMenuRef );
        TKTXMenu.insertItem( xMenuRef, m.getLabel(), pos );
        TKTXMenu.setPopupMenu( xMenuRef, pos, getMenuRef( m ) );
    }

    public void delMenu( int index )
    {
        TKTXMenu.removeItem( xMenuRef, index );
    }

    public void addHelpMenu( Menu m )
    {
        // A help menu gets no special place and is appended at the end like any other menu.
        addMenu( m );
    }
}
