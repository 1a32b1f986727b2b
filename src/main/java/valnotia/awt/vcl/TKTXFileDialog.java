/*
 * Native file dialog calls: getInterface turns a window handle into a dialog handle, on which the
 * directory and file are set and read.
 */
package valnotia.awt.vcl;

public class TKTXFileDialog
{
	public static native int getInterface( int handle );
	public static native void setPath( int handle, String directory );
	public static native String getPath( int handle );
	public static native void setFile( int handle, String file );
	public static native String getFile( int handle );
}
