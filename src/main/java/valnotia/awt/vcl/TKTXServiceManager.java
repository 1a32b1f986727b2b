/*
 * Single native call that creates an instance from a string, returning an int.
 */
package valnotia.awt.vcl;

public class TKTXServiceManager
{
	public static native int createInstance( String string );
}
