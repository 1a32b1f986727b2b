/*
 * create registers pListener with one string per top-window event and returns a handle that free
 * releases.
 */
package valnotia.awt.vcl;

public class TKTTopWindowListener
{
	public static native int create( Object pListener, String opened, String closing, String closed,
		String minimized, String normalized, String activated, String deactivated );
	public static native void free( int handle );
}
