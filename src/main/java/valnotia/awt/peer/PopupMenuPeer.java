/*
 * Backs an AWT Menu with a native popup menu. It copies the item labels, attaches itself to its
 * parent's native menu at its own position, and later appends or removes items; show opens it over
 * the native window of the event's component.
 */
package valnotia.awt.peer;

import java.awt.Component;
import java.awt.Event;
import java.awt.Menu;
import java.awt.MenuItem;

import valnotia.awt.vcl.TKTXMenu;
import valnotia.awt.vcl.TKTXServiceManager;

class PopupMenuPeer extends MenuItemPeer implements java.awt.peer.PopupMenuPeer
{
    PopupMenuPeer( Menu target )
    {
        super( target );
        xMenuRef = TKTXServiceManager.createInstance( "valnotia.vcl.PopupMenu" );
        for( int i = 0; i < target.getItemCount(); i++ )
            TKTXMenu.insertItem( xMenuRef, target.getItem( i ).getLabel(), i );
        // Attaching needs the parent's peer to exist already, since getMenuRef returns 0 without
        // one; -1 means the menu is not among its parent's entries.
        if( getPosition() >= 0 )
            TKTXMenu.setPopupMenu( getMenuRef( target.getParent() ), getPosition(), xMenuRef );
    }

    public void addItem( MenuItem item )
    {
        int pos = TKTXMenu.getItemCount( xMenuRef );
        TKTXMenu.insertItem( xMenuRef, item.getLabel(), pos );
        // A submenu item gets its own native popup attached at the slot just appended.
        if( item instanceof Menu )
            TKTXMenu.setPopupMenu( xMenuRef, pos, getMenuRef( item ) );
    }

    public void delItem( int index )
    {
        TKTXMenu.removeItem( xMenuRef, index );
    }

    public void show( Event e )
    {
        ComponentPeer origin = (ComponentPeer)Toolkit.targetToPeer( ComponentPeer.nativeComponent( (Component)e.target ) );
        TKTXMenu.execute( xMenuRef, origin.getXInterfaceRef(), e.x, e.y );
    }
}
