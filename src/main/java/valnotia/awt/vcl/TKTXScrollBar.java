package valnotia.awt.vcl;

public class TKTXScrollBar
{
	public static native int getInterface( int pAppContext );
	public static native void free( int pAppContext );

	// ---------- XScrollBar ----------
    public static native void setLineIncrement( int pAppContext, int n );
    public static native int  getLineIncrement( int pAppContext );
    public static native void setPageIncrement( int pAppContext, int n );
    public static native int  getPageIncrement( int pAppContext );
    public static native void setValues(  int pAppContext, int n1, int n2, int n3, int n4 );
    public static native void setValue(  int pAppContext, int n1 );
    public static native int  getValue(  int pAppContext );
    public static native void setMaximum(  int pAppContext, int n );
    public static native int  getMaximum(  int pAppContext );
    public static native void setVisible(  int pAppContext, int n );
    public static native int  getVisible(  int pAppContext );
    public static native void setOrientation(  int pAppContext, int n );
    public static native int  getOrientation(  int pAppContext );
	public static native void addAdjustmentListener( int pAppContext, int pListener );
	public static native void removeAdjustmentListener( int pAppContext, int pListener );
}
