/*
 * Native bindings for text layout: a minimum Dimension from columns and lines, and columns and
 * lines handed back through arrays.
 */
package valnotia.awt.vcl;

import java.awt.Dimension;

public class TKTXTextLayoutConstraints
{
	public static native int getInterface( int handle );
	public static native Dimension getMinimumSize( int handle, short nCols, short nLines );
	public static native void getColumnsAndLines( int handle, short[] nCols, short[] nLines );
}
