/*
 * Static native bindings for a window peer handle: child test, design mode, sibling clipping,
 * foreground color, control font, styles, title and boolean properties set by name.
 */
package valnotia.awt.vcl;

public class TKTXVclWindowPeer
{
	public static final short STYLE_FRAME = 0;
	public static final short STYLE_DIALOG = 1;
	public static native int getInterface( int handle );

    public static native boolean isChild( int handle, int handle2 );

    public static native void setDesignMode( int handle, boolean bDesignMode );
    public static native boolean isDesignMode( int handle );
    public static native void enableClipSiblings( int handle, boolean bClip );
    public static native void setForeground( int handle, int color );

    public static native void setControlFont( int handle, TKTFontDescriptor pFont );
    /**
     * Returns a font descriptor and also takes foreground and background int arrays, which native
     * code can fill as extra results.
     */
    public static native TKTFontDescriptor getStyles( int handle, short type, int[] foreground, int[] background );
    public static native void setTitle( int handle, String string );
    public static native void setProperty( int handle, String name, boolean state );
}
