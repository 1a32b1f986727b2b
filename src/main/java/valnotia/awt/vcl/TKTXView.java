package valnotia.awt.vcl;

class TKTXView
{
	static native void free( int pAppContext );
	static native boolean setGraphics( int pAppContext, int pGraphics );
	static native void draw( int pAppContext, int deviceContext, int windowHandle );
	static native void setZoom( int pAppContext, float n1, float n2 );
}
