/*
 * Device size and horizontal density, as filled in by native getInfo calls.
 */
package valnotia.awt.vcl;

public class TKTDeviceInfo
{
	public int Width;
	public int Height;
	public int PixelPerMeterX;
}
