/*
 * Native drawing calls on a graphics handle that create makes from a device handle and free
 * releases; each call either draws or changes drawing state on that handle.
 */
package valnotia.awt.vcl;

public class TKTXGraphics
{
	public static native int create( int pDevice );
	public static native void free( int handle );
	public static native void setColor( int handle, int color );
	public static native void setXORMode( int handle, boolean bXOR );
	public static native void setFont( int handle, TKTFontDescriptor pFont );
	public static native void setClip( int handle, int nX, int nY, int nWidth, int nHeight );
	public static native void drawLine( int handle, int nX1, int nY1, int nX2, int nY2 );
	/**
	 * Arc width and height round the corners, and bFill chooses a filled or an outlined shape, as
	 * it does in drawArc.
	 */
	public static native void drawRect( int handle, int nX, int nY, int nWidth, int nHeight, int nArcWidth, int nArcHeight, boolean bFill );
	public static native void drawArc( int handle, int nX, int nY, int nWidth, int nHeight, int nStart, int nAngle, boolean bFill );
	// nMode: 0 polyline, 1 polygon, 2 filled polygon
	public static native void drawPolygon( int handle, int[] x, int[] y, int nPoints, int nMode );
	public static native void drawText( int handle, int nX, int nY, String string );
	public static native void drawPixels( int handle, int nX, int nY, int nWidth, int nHeight, int[] pixels );
	/**
	 * Copies the given rectangle to a spot shifted by nDX and nDY.
	 */
	public static native void copyArea( int handle, int nX, int nY, int nWidth, int nHeight, int nDX, int nDY );
}
