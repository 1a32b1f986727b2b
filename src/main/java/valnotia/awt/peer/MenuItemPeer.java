/*
 * Base of the menu peers. It registers itself with Toolkit as the peer of its target, keeps a
 * native menu handle in xMenuRef, and edits a plain item through its parent's native menu at the
 * item's index among its siblings.
 */
package valnotia.awt.peer;

import java.awt.Font;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuComponent;
import java.awt.MenuContainer;

import valnotia.awt.vcl.TKTXInterface;
import valnotia.awt.vcl.TKTXMenu;

class MenuItemPeer implements java.awt.peer.MenuItemPeer
{
    MenuComponent target;
    /**
     * Native menu handle owned by this peer; it stays 0 for plain items and is reset to 0 on
     * dispose.
     */
    int xMenuRef;

    MenuItemPeer( MenuComponent target )
    {
        this.target = target;
        Toolkit.targetCreatedPeer( target, this );
    }

    /**
     * Returns 0 when menu has no registered peer or its peer is not a menu peer.
     */
    static int getMenuRef( Object menu )
    {
        Object p = Toolkit.targetToPeer( menu );
        return p instanceof MenuItemPeer ? ((MenuItemPeer)p).xMenuRef : 0;
    }

    /**
     * Matches the target by identity against the parent's menus or items; -1 when it is in
     * neither, for example when it has no parent.
     */
    int getPosition()
    {
        MenuContainer parent = target.getParent();
        if( parent instanceof MenuBar )
            for( int i = 0; i < ((MenuBar)parent).getMenuCount(); i++ )
                if( ((MenuBar)parent).getMenu( i ) == target )
                    return i;
        if( parent instanceof Menu )
            for( int i = 0; i < ((Menu)parent).getItemCount(); i++ )
                if( ((Menu)parent).getItem( i ) == target )
                    return i;
        return -1;
    }

    public void setLabel( String label )
    {
        TKTXMenu.setItemText( getMenuRef( target.getParent() ), getPosition(), label );
    }

    public void setEnabled( boolean b )
    {
        TKTXMenu.enableItem( getMenuRef( target.getParent() ), getPosition(), b );
    }

    public void dispose()
    {
        if( xMenuRef != 0 )
            TKTXInterface.free( xMenuRef );
        // Zeroing after the free keeps a second dispose from freeing the same handle again.
        xMenuRef = 0;
        Toolkit.targetDisposedPeer( target, this );
    }

    public void setFont( Font f ) {}
}
