package valnotia.awt.vcl;

public class TKTXVclWindowPeer
{
	public static final short STYLE_FRAME = 0;
	public static final short STYLE_DIALOG = 1;
	public static native int getInterface( int pAppContext );

    public static native boolean isChild( int pAppContext, int pAppContext2 );

    public static native void setDesignMode( int pAppContext, boolean bDesignMode );
    public static native boolean isDesignMode( int pAppContext );
    public static native void enableClipSiblings( int pAppContext, boolean bClip );
    public static native void setForeground( int pAppContext, int color );

    public static native void setControlFont( int pAppContext, TKTFontDescriptor pFont );
    public static native TKTFontDescriptor getStyles( int pAppContext, short type, int[] foreground, int[] background );
    public static native void setTitle( int pAppContext, String string );
    public static native void setProperty( int pAppContext, String name, boolean state );
}
