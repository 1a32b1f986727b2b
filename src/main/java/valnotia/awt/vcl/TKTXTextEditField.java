/*
 * Native bindings for an edit field, adding only an echo character setter.
 */
package valnotia.awt.vcl;

public class TKTXTextEditField
{
	public static native int getInterface( int handle );
	public static native void free( int handle );
	public static native void setEchoChar( int handle, char ch );
}
