/*
 * Native menu calls addressed by item position; setPopupMenu hangs a submenu handle on an item,
 * and execute opens the menu over a window at nX, nY.
 */
package valnotia.awt.vcl;

public class TKTXMenu
{
	public static native void insertItem( int handle, String label, int nPos );
	public static native void removeItem( int handle, int nPos );
	public static native int getItemCount( int handle );
	public static native String getItemText( int handle, int nPos );
	public static native void setItemText( int handle, int nPos, String label );
	public static native void enableItem( int handle, int nPos, boolean bEnable );
	public static native void setPopupMenu( int handle, int nPos, int pPopupMenu );
	public static native void execute( int handle, int pWindow, int nX, int nY );
}
