package valnotia.awt.vcl;

public class TKTXDevice
{
	public static native TKTDeviceInfo getInfo( int pAppContext );
	public static native TKTFontDescriptor[] getFontDescriptors( int pAppContext );
	// ascent, descent, leading and widest character of the font on this device
	public static native int[] getFontMetric( int pAppContext, TKTFontDescriptor pFont );
	public static native int getStringWidth( int pAppContext, TKTFontDescriptor pFont, String string );
}
