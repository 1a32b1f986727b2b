/*
 * Package-private native bindings for a view: graphics, drawing to a device context, and zoom.
 */
package valnotia.awt.vcl;

class TKTXView
{
	static native void free( int handle );
	static native boolean setGraphics( int handle, int pGraphics );
	static native void draw( int handle, int deviceContext, int windowHandle );
	static native void setZoom( int handle, float n1, float n2 );
}
