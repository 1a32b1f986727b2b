/*
 * Static native bindings for a radio button, each addressed by an int handle, with item listeners
 * also passed as int handles.
 */
package valnotia.awt.vcl;

public class TKTXRadioButton
{
	public static native int getInterface( int handle );
	public static native void free( int handle );
	public static native void setLabel( int handle, String s );
	public static native void setState( int handle, boolean bState );
	public static native boolean getState( int handle );
	public static native void addItemListener( int handle, int pListener );
	public static native void removeItemListener( int handle, int pListener );
}
