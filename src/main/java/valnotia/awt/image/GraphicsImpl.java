/*
 * Draws AWT graphics through one native graphics object created on a device reference. Each
 * drawing call adds the current translation to its coordinates and hands them to the native side.
 * Colour, font and clip are kept in fields and are also pushed to the native graphics when set.
 * The clip is stored in device coordinates and converted back to user space when read. Images are
 * first rendered into a Java ARGB buffer of the destination size and then sent as pixels, and
 * dispose frees the native object.
 */
package valnotia.awt.image;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.text.AttributedCharacterIterator;

import valnotia.awt.vcl.TKTFontDescriptor;
import valnotia.awt.vcl.TKTXGraphics;

public class GraphicsImpl extends Graphics
{
    /**
     * xGraphicsRef is the native graphics this object owns and frees in dispose; the device and
     * toolkit references are kept so create can make another one on the same device.
     */
    private int xDeviceRef, xToolkitRef, xGraphicsRef;
    private Component component;
    private Color color;
    private Font font;
    private Rectangle clip;    // in device coordinates, null for none
    /**
     * Accumulated translation, added to every coordinate passed to the native side and to the clip
     * when it is stored.
     */
    private int tx, ty;

    public GraphicsImpl( int xDeviceRef, int xToolkitRef, Component component )
    {
        this.xDeviceRef = xDeviceRef;
        this.xToolkitRef = xToolkitRef;
        this.component = component;
        xGraphicsRef = TKTXGraphics.create( xDeviceRef );
        // The new native graphics has neither our colour nor our font, so both are pushed at once:
        // the component's foreground and font, falling back to black and 12-point plain Dialog
        // when the component is null or has none.
        setColor( component != null && component.getForeground() != null ? component.getForeground() : Color.black );
        setFont( component != null && component.getFont() != null ? component.getFont() : new Font( Font.DIALOG, Font.PLAIN, 12 ) );
    }

    public Graphics create()
    {
        // The copy gets its own native graphics, so disposing one leaves the other usable.
        GraphicsImpl g = new GraphicsImpl( xDeviceRef, xToolkitRef, component );
        g.setColor( color );
        g.setFont( font );
        // Translation is copied before the clip because setClip adds the current translation to
        // the user-space clip that getClip returns; with equal translations the copy ends up with
        // the same device clip. A null clip resets the copy's clip.
        g.translate( tx, ty );
        g.setClip( getClip() );
        return g;
    }

    public void translate( int x, int y )
    {
        // Only later coordinates shift; the stored device clip stays put, so getClipBounds reports
        // it relative to the new origin.
        tx += x;
        ty += y;
    }

    public Color getColor() { return color; }

    public void setColor( Color c )
    {
        // A null colour is ignored, so color is never null after construction.
        if( c != null )
        {
            color = c;
            // The mask drops the alpha byte, e.g. 0x80336699 becomes 0x336699.
            TKTXGraphics.setColor( xGraphicsRef, c.getRGB() & 0xffffff );
        }
    }

    public void setPaintMode() { TKTXGraphics.setXORMode( xGraphicsRef, false ); }
    public void setXORMode( Color c ) { TKTXGraphics.setXORMode( xGraphicsRef, true ); }
    public Font getFont() { return font; }

    public void setFont( Font f )
    {
        // A null font is ignored; the native font is described by name and size only.
        if( f != null )
        {
            font = f;
            TKTXGraphics.setFont( xGraphicsRef, new TKTFontDescriptor( f.getName(), f.getSize() ) );
        }
    }

    public FontMetrics getFontMetrics( Font f ) { return new FontMetricsImpl( f, xDeviceRef ); }

    public Rectangle getClipBounds()
    {
        // Converts the device clip back to user space, e.g. device (10, 10, 100, 100) with
        // translation (10, 10) reads as (0, 0, 100, 100).
        return clip == null ? null : new Rectangle( clip.x - tx, clip.y - ty, clip.width, clip.height );
    }

    public void clipRect( int x, int y, int width, int height )
    {
        Rectangle r = new Rectangle( x, y, width, height );
        // Intersects in user space, then setClip adds the translation back: with the clip above
        // and translation (10, 10), clipRect(50, 50, 100, 100) intersects to (50, 50, 50, 50) and
        // stores device (60, 60, 50, 50). Without a clip the rectangle is taken as it is.
        setClip( clip == null ? r : r.intersection( getClipBounds() ) );
    }

    public void setClip( int x, int y, int width, int height )
    {
        clip = new Rectangle( x + tx, y + ty, width, height );
        TKTXGraphics.setClip( xGraphicsRef, clip.x, clip.y, clip.width, clip.height );
    }

    public Shape getClip() { return getClipBounds(); }

    public void setClip( Shape s )
    {
        // Only the shape's bounding rectangle is used. A null shape clears the stored clip and
        // passes a -1 by -1 rectangle to the native graphics.
        Rectangle r = s == null ? null : s.getBounds();
        if( r != null )
            setClip( r.x, r.y, r.width, r.height );
        else
        {
            clip = null;
            TKTXGraphics.setClip( xGraphicsRef, 0, 0, -1, -1 );
        }
    }

    public void copyArea( int x, int y, int width, int height, int dx, int dy )
    {
        // Only the source corner is translated; dx and dy are relative offsets.
        TKTXGraphics.copyArea( xGraphicsRef, x + tx, y + ty, width, height, dx, dy );
    }

    public void drawLine( int x1, int y1, int x2, int y2 )
    {
        TKTXGraphics.drawLine( xGraphicsRef, x1 + tx, y1 + ty, x2 + tx, y2 + ty );
    }

    public void fillRect( int x, int y, int width, int height )
    {
        TKTXGraphics.drawRect( xGraphicsRef, x + tx, y + ty, width, height, 0, 0, true );
    }

    public void clearRect( int x, int y, int width, int height )
    {
        // Fills with the component's background, or white, then restores the drawing colour, which
        // is never null here.
        Color c = color;
        setColor( component != null && component.getBackground() != null ? component.getBackground() : Color.white );
        fillRect( x, y, width, height );
        setColor( c );
    }

    public void drawRoundRect( int x, int y, int width, int height, int arcWidth, int arcHeight )
    {
        TKTXGraphics.drawRect( xGraphicsRef, x + tx, y + ty, width, height, arcWidth, arcHeight, false );
    }

    public void fillRoundRect( int x, int y, int width, int height, int arcWidth, int arcHeight )
    {
        TKTXGraphics.drawRect( xGraphicsRef, x + tx, y + ty, width, height, arcWidth, arcHeight, true );
    }

    public void drawOval( int x, int y, int width, int height ) { drawArc( x, y, width, height, 0, 360 ); }
    public void fillOval( int x, int y, int width, int height ) { fillArc( x, y, width, height, 0, 360 ); }

    public void drawArc( int x, int y, int width, int height, int startAngle, int arcAngle )
    {
        TKTXGraphics.drawArc( xGraphicsRef, x + tx, y + ty, width, height, startAngle, arcAngle, false );
    }

    public void fillArc( int x, int y, int width, int height, int startAngle, int arcAngle )
    {
        TKTXGraphics.drawArc( xGraphicsRef, x + tx, y + ty, width, height, startAngle, arcAngle, true );
    }

    /**
     * Copies the points with the translation added, so the caller's arrays stay unchanged. Mode 0
     * is a polyline, 1 a polygon outline and 2 a filled polygon, as the public methods below pass
     * it. nPoints must not exceed either array's length.
     */
    private void drawPolygon( int[] xPoints, int[] yPoints, int nPoints, int mode )
    {
        int[] x = new int[nPoints], y = new int[nPoints];
        for( int i = 0; i < nPoints; i++ )
        {
            x[i] = xPoints[i] + tx;
            y[i] = yPoints[i] + ty;
        }
        TKTXGraphics.drawPolygon( xGraphicsRef, x, y, nPoints, mode );
    }

    public void drawPolyline( int[] xPoints, int[] yPoints, int nPoints ) { drawPolygon( xPoints, yPoints, nPoints, 0 ); }
    public void drawPolygon( int[] xPoints, int[] yPoints, int nPoints ) { drawPolygon( xPoints, yPoints, nPoints, 1 ); }
    public void fillPolygon( int[] xPoints, int[] yPoints, int nPoints ) { drawPolygon( xPoints, yPoints, nPoints, 2 ); }
    public void drawString( String str, int x, int y ) { TKTXGraphics.drawText( xGraphicsRef, x + tx, y + ty, str ); }

    /**
     * Attributes are dropped; only the characters are collected and drawn as a plain string.
     */
    public void drawString( AttributedCharacterIterator iterator, int x, int y )
    {
        StringBuilder s = new StringBuilder();
        for( char c = iterator.first(); c != AttributedCharacterIterator.DONE; c = iterator.next() )
            s.append( c );
        drawString( s.toString(), x, y );
    }

    public boolean drawImage( Image img, int x, int y, ImageObserver observer )
    {
        return drawImage( img, x, y, null, observer );
    }

    public boolean drawImage( Image img, int x, int y, Color bgcolor, ImageObserver observer )
    {
        // Uses the image's own size as the destination size; while that is unknown it is negative,
        // and the call below returns false.
        return drawImage( img, x, y, img.getWidth( observer ), img.getHeight( observer ), bgcolor, observer );
    }

    public boolean drawImage( Image img, int x, int y, int width, int height, ImageObserver observer )
    {
        return drawImage( img, x, y, width, height, null, observer );
    }

    public boolean drawImage( Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer )
    {
        int w = img.getWidth( observer ), h = img.getHeight( observer );
        // A negative width or height means the image has not loaded yet, so nothing is drawn and
        // false is returned; otherwise the whole image is scaled into the destination rectangle.
        return w >= 0 && h >= 0 && drawImage( img, x, y, x + width, y + height, 0, 0, w, h, bgcolor, observer );
    }

    public boolean drawImage( Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
                              ImageObserver observer )
    {
        return drawImage( img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, null, observer );
    }

    // renders the part of the image to pixels of the destination's size, and draws those
    public boolean drawImage( Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
                              Color bgcolor, ImageObserver observer )
    {
        // Destination corners may come in either order; e.g. dx1 = 120 and dx2 = 20 give width
        // 100, with pixels placed at x = 20 plus the translation. An empty destination counts as
        // done.
        int width = Math.abs( dx2 - dx1 ), height = Math.abs( dy2 - dy1 );
        if( width == 0 || height == 0 )
            return true;
        BufferedImage pixels = new BufferedImage( width, height, BufferedImage.TYPE_INT_ARGB );
        Graphics2D g = pixels.createGraphics();
        // Scales the source rectangle onto the whole buffer; if the image is not ready this
        // returns false and nothing is sent.
        boolean done = g.drawImage( img, 0, 0, width, height, sx1, sy1, sx2, sy2, bgcolor, observer );
        g.dispose();
        // Sends the buffer as ARGB ints, with width as the scan-line length.
        if( done )
            TKTXGraphics.drawPixels( xGraphicsRef, Math.min( dx1, dx2 ) + tx, Math.min( dy1, dy2 ) + ty, width, height,
                pixels.getRGB( 0, 0, width, height, null, 0, width ) );
        return done;
    }

    public void dispose()
    {
        if( xGraphicsRef != 0 )
            TKTXGraphics.free( xGraphicsRef );
        // Zeroing the reference makes a second dispose do nothing.
        xGraphicsRef = 0;
    }
}
