/*
 * Native bindings to get an interface and toggle dialog control.
 */
package valnotia.awt.vcl;

public class TKTXVclContainerPeer
{
	public static native int getInterface( int handle );
	public static native void enableDialogControl( int handle, boolean bEnable );
}
