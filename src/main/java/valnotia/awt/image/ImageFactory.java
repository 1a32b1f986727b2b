/*
 * Wraps image producers in the JDK's ToolkitImage and forwards status and preparation queries to
 * the image and its representation.
 */
package valnotia.awt.image;

import java.awt.Image;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;

import sun.awt.image.ToolkitImage;

public class ImageFactory
{
    public static Image createBitmapImage( ImageProducer producer )
    {
        return new ToolkitImage( producer );
    }

    public static int checkImage( Image image, int width, int height, ImageObserver observer )
    {
        // Images not made here are reported as fully loaded.
        if( !( image instanceof ToolkitImage ) )
            return ImageObserver.ALLBITS;
        ToolkitImage img = (ToolkitImage) image;
        // A zero width or height counts as fully loaded, so only the image's own status is
        // checked; otherwise the representation's status bits are merged in.
        int repbits = width == 0 || height == 0 ? ImageObserver.ALLBITS : img.getImageRep().check( observer );
        return img.check( observer ) | repbits;
    }

    public static boolean prepareImage( Image image, int width, int height, ImageObserver observer )
    {
        // Zero-size requests and images of other kinds need no preparation; an image in error
        // notifies the observer with ERROR and ABORT and returns false.
        if( width == 0 || height == 0 || !( image instanceof ToolkitImage ) )
            return true;
        ToolkitImage img = (ToolkitImage) image;
        if( img.hasError() )
        {
            if( observer != null )
                observer.imageUpdate( image, ImageObserver.ERROR | ImageObserver.ABORT, -1, -1, -1, -1 );
            return false;
        }
        return img.getImageRep().prepare( observer );
    }
}
