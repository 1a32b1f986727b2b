/*
 * Static native bindings for a scroll bar, addressed by an int handle: line and page increments,
 * value, maximum, visible setting and orientation, plus adjustment listeners passed as int
 * handles.
 */
package valnotia.awt.vcl;

public class TKTXScrollBar
{
	public static native int getInterface( int handle );
	public static native void free( int handle );

	// ---------- XScrollBar ----------
    public static native void setLineIncrement( int handle, int n );
    public static native int  getLineIncrement( int handle );
    public static native void setPageIncrement( int handle, int n );
    public static native int  getPageIncrement( int handle );
    /**
     * No separate minimum setter exists in this class, so this combined call is the only one here
     * that passes a minimum, together with value, visible and maximum.
     */
    public static native void setValues(  int handle, int nValue, int nVisible, int nMinimum, int nMaximum );
    public static native void setValue(  int handle, int nValue );
    public static native int  getValue(  int handle );
    public static native void setMaximum(  int handle, int n );
    public static native int  getMaximum(  int handle );
    public static native void setVisible(  int handle, int n );
    public static native int  getVisible(  int handle );
    public static native void setOrientation(  int handle, int n );
    public static native int  getOrientation(  int handle );
	public static native void addAdjustmentListener( int handle, int pListener );
	public static native void removeAdjustmentListener( int handle, int pListener );
}
