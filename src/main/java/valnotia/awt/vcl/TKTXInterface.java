/*
 * Releases a native interface handle, such as those returned by the getInterface calls.
 */
package valnotia.awt.vcl;

public class TKTXInterface
{
	public static native void free( int handle );
}
