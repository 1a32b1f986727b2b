package valnotia.awt.vcl;

public class TKTXDevice
{
	public static native TKTDeviceInfo getInfo( int handle );
	public static native TKTFontDescriptor[] getFontDescriptors( int handle );
	// ascent, descent, leading and widest character of the font on this device
	public static native int[] getFontMetric( int handle, TKTFontDescriptor pFont );
	public static native int getStringWidth( int handle, TKTFontDescriptor pFont, String string );
}
