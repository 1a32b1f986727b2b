/*
 * Native list box calls on the handle from getInterface. Items are added at a position, removed as
 * a run of nCount starting at nPos, and selected by position, with multiple mode allowing several
 * selections.
 */
package valnotia.awt.vcl;

public class TKTXListBox
{
	public static native int getInterface( int handle );
	public static native void addItem( int handle, String item, int nPos );
	public static native void removeItems( int handle, int nPos, int nCount );
	public static native int getItemCount( int handle );
	public static native String getItem( int handle, int nPos );
	public static native void selectItemPos( int handle, int nPos, boolean bSelect );
	public static native int[] getSelectedItemsPos( int handle );
	public static native void setMultipleMode( int handle, boolean bMulti );
	public static native void makeVisible( int handle, int nPos );
}
