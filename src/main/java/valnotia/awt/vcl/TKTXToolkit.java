/*
 * Static native bindings for a toolkit handle: desktop window, work area, window creation from a
 * descriptor and compatible device creation, plus two helpers that take no handle.
 */
package valnotia.awt.vcl;

import java.awt.Rectangle;

public class TKTXToolkit
{
	public static native int getInterface( int handle );
	public static native void free( int handle );
    public static native int getDesktopWindow( int handle );
    public static native Rectangle getWorkArea( int handle );
	public static native int createWindow( int handle, TKTWindowDescriptor pWindow );
	public static native int createScreenCompatibleDevice( int handle, int width, int height );
    /**
     * Takes an object, a name and a signature instead of a handle.
     */
    public static native Object getObjectField( Object object, String name, String signature );
    public static native void beep();
}
