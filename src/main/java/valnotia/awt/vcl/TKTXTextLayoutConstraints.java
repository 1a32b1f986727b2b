package valnotia.awt.vcl;

import java.awt.Dimension;

public class TKTXTextLayoutConstraints
{
	public static native int getInterface( int pAppContext );
	public static native Dimension getMinimumSize( int pAppContext, short n1, short n2 );
	public static native void getColumnsAndLines( int pAppContext, short[] nCols, short[] nLines );
}
