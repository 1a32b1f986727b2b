package valnotia.awt.vcl;

public class TKTXFileDialog
{
	public static native int getInterface( int pAppContext );
	public static native void setPath( int pAppContext, String directory );
	public static native String getPath( int pAppContext );
	public static native void setFile( int pAppContext, String file );
	public static native String getFile( int pAppContext );
}
