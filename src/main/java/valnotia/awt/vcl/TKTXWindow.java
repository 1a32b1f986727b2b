/*
 * Static native bindings for the basic operations on a window handle: dispose, position and size,
 * visibility, enabling and focus, with add and remove pairs for window, focus, key, mouse, mouse
 * motion and paint listeners, each listener passed as an int handle.
 */
package valnotia.awt.vcl;

import java.awt.Rectangle;

public class TKTXWindow
{
	// ---------- XWindow ----------
	public static native int getInterface( int handle );
	/**
	 * This class offers dispose and has no free method.
	 */
	public static native void dispose( int handle );
	public static native void setPosSize( int handle, int nX, int nY, int nWidth, int nHeight, short nSize );
	/**
	 * Position and size come back together as a java.awt.Rectangle, while setPosSize takes them as
	 * four ints and a short.
	 */
	public static native Rectangle getPosSize( int handle );
	public static native void setVisible( int handle, boolean bVisible );
	public static native void setEnable( int handle, boolean bEnable );
	public static native void setFocus( int handle );
	public static native void addWindowListener( int handle, int pListener );
	public static native void removeWindowListener( int handle, int pListener );
    public static native void addFocusListener( int handle, int pListener );
    public static native void removeFocusListener( int handle, int pListener );
    public static native void addKeyListener( int handle, int pListener );
    public static native void removeKeyListener( int handle, int pListener );
    public static native void addMouseListener( int handle, int pListener );
    public static native void removeMouseListener( int handle, int pListener );
    public static native void addMouseMotionListener( int handle, int pListener );
    public static native void removeMouseMotionListener( int handle, int pListener );
    public static native void addPaintListener( int handle, int pListener );
    public static native void removePaintListener( int handle, int pListener );
}
