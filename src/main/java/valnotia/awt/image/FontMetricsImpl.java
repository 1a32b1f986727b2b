/*
 * Answers AWT font-metric queries for one font on one native device. The constructor builds a
 * descriptor from the font's name and size and fetches the fixed metrics once. String widths are
 * asked of the device on every call, using that same descriptor.
 */
package valnotia.awt.image;

import java.awt.Font;
import java.awt.FontMetrics;

import valnotia.awt.vcl.TKTFontDescriptor;
import valnotia.awt.vcl.TKTXDevice;

public class FontMetricsImpl extends FontMetrics
{
    private int xDeviceRef;
    private TKTFontDescriptor descriptor;
    /**
     * Ascent, descent, leading and maximum advance, at indices 0 to 3, read once at construction.
     */
    private int[] metric;

    public FontMetricsImpl( Font font, int xDeviceRef )
    {
        super( font );
        this.xDeviceRef = xDeviceRef;
        descriptor = new TKTFontDescriptor( font.getName(), font.getSize() );
        metric = TKTXDevice.getFontMetric( xDeviceRef, descriptor );
    }

    public int getAscent()
    {
        return metric[0];
    }

    public int getDescent()
    {
        return metric[1];
    }

    public int getLeading()
    {
        return metric[2];
    }

    public int getMaxAdvance()
    {
        return metric[3];
    }

    public int charWidth( char ch )
    {
        // A single character is measured as a one-character string, so it goes through the same
        // device call.
        return stringWidth( String.valueOf( ch ) );
    }

    public int stringWidth( String str )
    {
        return TKTXDevice.getStringWidth( xDeviceRef, descriptor, str );
    }
}
