package valnotia.awt.vcl;

import java.awt.Rectangle;

public class TKTXToolkit
{
	public static native int getInterface( int pAppContext );
	public static native void free( int pAppContext );
    public static native int getDesktopWindow( int pAppContext );
    public static native Rectangle getWorkArea( int pAppContext );
	public static native int createWindow( int pAppContext, TKTWindowDescriptor pWindow );
	public static native int createScreenCompatibleDevice( int pAppContext, int width, int height );
    public static native Object getObjectField( Object object, String name, String signature );
    public static native void beep();
}
