package valnotia.awt.vcl;

public class TKTXListBox
{
	public static native int getInterface( int pAppContext );
	public static native void addItem( int pAppContext, String item, int nPos );
	public static native void removeItems( int pAppContext, int nPos, int nCount );
	public static native int getItemCount( int pAppContext );
	public static native String getItem( int pAppContext, int nPos );
	public static native void selectItemPos( int pAppContext, int nPos, boolean bSelect );
	public static native int[] getSelectedItemsPos( int pAppContext );
	public static native void setMultipleMode( int pAppContext, boolean bMulti );
	public static native void makeVisible( int pAppContext, int nPos );
}
