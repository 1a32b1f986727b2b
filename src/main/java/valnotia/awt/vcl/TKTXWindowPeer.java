/*
 * Static native bindings for a window peer handle: toolkit lookup, pointer, background color and
 * invalidation, plus int flag constants.
 */
package valnotia.awt.vcl;

import java.awt.Rectangle;

public class TKTXWindowPeer
{
	/**
	 * Each of these constants is a distinct single bit, so they can be combined with |, for
	 * example CHILDREN | NOERASE = 1 + 4 = 5.
	 */
	public static final int CHILDREN = 1;
	public static final int NOCHILDREN = 2;
	public static final int NOERASE = 4;
	public static final int UPDATE = 8;
	public static final int TRANSPARENT = 16;
	public static final int NOTRANSPARENT = 32;

	public static final int NOCLIPCHILDREN = 0x00004000;
	public static native int getInterface( int handle );
	public static native void free( int handle );

	// ---------- XWindowPeer ----------
	public static native int getToolkit( int handle );
	public static native void setPointer( int handle, int n );
	public static native void setBackground( int handle, int color );
	public static native void invalidate( int handle, short nFlags );
	public static native void invalidateRect( int handle, Rectangle rect, short nFlags );
}
