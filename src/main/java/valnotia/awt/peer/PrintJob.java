/*
 * Wraps a native print job handle: getPrintJob starts the job, the page queries read device info,
 * getGraphics hands out page graphics, and end closes the job at most once.
 */
package valnotia.awt.peer;

import java.awt.AWTException;
import java.awt.Dimension;
import java.awt.Graphics;

import valnotia.awt.vcl.TKTXDevice;
import valnotia.awt.vcl.TKTPrinterDevice;

public class PrintJob extends java.awt.PrintJob
{
    int pDevice;
    Toolkit rToolkit;

    private PrintJob( int pDevice, Toolkit rToolkit )
    {
        this.pDevice = pDevice;
        this.rToolkit = rToolkit;
    }

    static PrintJob getPrintJob( Toolkit toolkit, String title )
    {
        int pDevice = TKTPrinterDevice.startJob( toolkit.getXToolkitRef(), title );
        // A 0 handle means the native job did not start, so no PrintJob is made.
        return pDevice == 0 ? null : new PrintJob( pDevice, toolkit );
    }

    public Graphics getGraphics()
    {
        try {
            return new VCLPrintGraphics( this );
        } catch( AWTException e ) {
            // An AWTException while building the page graphics is reported as null.
            return null;
        }
    }

    public Dimension getPageDimension()
    {
        return new Dimension( TKTXDevice.getInfo( pDevice ).Width, TKTXDevice.getInfo( pDevice ).Height );
    }

    public int getPageResolution()
    {
        // Pixels per meter times 0.0254 gives pixels per inch, truncated: 3780 gives 96.012, so
        // 96.
        return (int) (TKTXDevice.getInfo( pDevice ).PixelPerMeterX * 0.0254);
    }

    public boolean lastPageFirst()
    {
        return false;
    }

    public void end()
    {
        // A second end skips the native call because pDevice is already 0.
        if( pDevice != 0 )
            TKTPrinterDevice.endJob( pDevice );
        pDevice = 0;
    }
}
