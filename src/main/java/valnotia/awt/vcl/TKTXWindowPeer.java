package valnotia.awt.vcl;

import java.awt.Rectangle;

public class TKTXWindowPeer
{
	public static final int CHILDREN = 1;
	public static final int NOCHILDREN = 2;
	public static final int NOERASE = 4;
	public static final int UPDATE = 8;
	public static final int TRANSPARENT = 16;
	public static final int NOTRANSPARENT = 32;

	public static final int NOCLIPCHILDREN = 0x00004000;
	public static native int getInterface( int pAppContext );
	public static native void free( int pAppContext );

	// ---------- XWindowPeer ----------
	public static native int getToolkit( int pAppContext );
	public static native void setPointer( int pAppContext, int n );
	public static native void setBackground( int pAppContext, int n );
	public static native void invalidate( int pAppContext, short nFlags );
	public static native void invalidateRect( int pAppContext, Rectangle rect, short nFlags );
}
