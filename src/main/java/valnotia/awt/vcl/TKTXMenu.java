package valnotia.awt.vcl;

public class TKTXMenu
{
	public static native void insertItem( int pAppContext, String label, int nPos );
	public static native void removeItem( int pAppContext, int nPos );
	public static native int getItemCount( int pAppContext );
	public static native String getItemText( int pAppContext, int nPos );
	public static native void setItemText( int pAppContext, int nPos, String label );
	public static native void enableItem( int pAppContext, int nPos, boolean bEnable );
	public static native void setPopupMenu( int pAppContext, int nPos, int pPopupMenu );
	public static native void execute( int pAppContext, int pWindow, int nX, int nY );
}
