package valnotia.awt.vcl;

public class TKTXTopWindow
{
	public static native int getInterface( int pAppContext );
	public static native void addWindowListener( int pAppContext, int pListener );
	public static native void removeWindowListener( int pAppContext, int pListener );
	public static native void toFront( int pAppContext );
	public static native void toBack( int pAppContext );
	public static native void setMenuBar( int pAppContext, int pMenuBar );
}
