/*
 * Static native bindings for a top-level window handle: window listeners, stacking order, and a
 * menu bar passed as an int.
 */
package valnotia.awt.vcl;

public class TKTXTopWindow
{
	public static native int getInterface( int handle );
	public static native void addWindowListener( int handle, int pListener );
	public static native void removeWindowListener( int handle, int pListener );
	public static native void toFront( int handle );
	public static native void toBack( int handle );
	public static native void setMenuBar( int handle, int pMenuBar );
}
