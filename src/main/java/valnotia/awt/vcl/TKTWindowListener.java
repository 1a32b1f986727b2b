/*
 * create registers pListener with one string per window event and returns a handle.
 */
package valnotia.awt.vcl;

public class TKTWindowListener
{
	public static native int create( Object pListener, String resized, String moved, String shown, String hidden );
}
