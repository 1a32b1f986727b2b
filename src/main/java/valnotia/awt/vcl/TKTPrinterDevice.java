package valnotia.awt.vcl;

public class TKTPrinterDevice
{
	public static native int startJob( int pToolkit, String title );
	public static native boolean startPage( int pAppContext );
	public static native boolean endPage( int pAppContext );
	public static native void endJob( int pAppContext );
}
