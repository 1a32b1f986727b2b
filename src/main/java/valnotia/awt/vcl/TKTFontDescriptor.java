/*
 * Name and height pair describing a font to the native device and graphics calls.
 */
package valnotia.awt.vcl;

public class TKTFontDescriptor
{
	public String Name;
	public int Height;

	public TKTFontDescriptor( String name, int height )
	{
		Name = name;
		Height = height;
	}
}
