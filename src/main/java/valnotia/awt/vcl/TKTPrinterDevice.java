/*
 * Native print job calls. PrintJob treats a 0 from startJob as failure, and pages sit between
 * startPage and endPage.
 */
package valnotia.awt.vcl;

public class TKTPrinterDevice
{
	public static native int startJob( int pToolkit, String title );
	public static native boolean startPage( int handle );
	public static native boolean endPage( int handle );
	public static native void endJob( int handle );
}
