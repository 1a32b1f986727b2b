package valnotia.awt.peer;

import java.awt.AWTException;
import java.awt.PrintGraphics;

import valnotia.awt.image.GraphicsImpl;
import valnotia.awt.vcl.TKTPrinterDevice;

// A print page is started when this graphics object is created
// and ended when it is disposed.

class VCLPrintGraphics extends GraphicsImpl implements PrintGraphics
{	
	private PrintJob rPrintJob;

	boolean bIsDisposed = false;

	/**
	 * Creating this graphics starts a page; an AWTException means no page was started.
	 */
	VCLPrintGraphics( PrintJob rPrintJob ) throws AWTException
	{
		super( rPrintJob.pDevice, rPrintJob.rToolkit.getXToolkitRef(), null );
		
		if( ( rPrintJob == null ) || ( rPrintJob.pDevice == 0 ) )
			throw new NullPointerException( "### VCLPrintGraphics()" );

		this.rPrintJob = rPrintJob;
		
		// start the new page right now:
		if ( !TKTPrinterDevice.startPage( rPrintJob.pDevice ) )
			throw new AWTException( "### Cant start print page!" );		
	}
	
	public final java.awt.PrintJob getPrintJob()
	{
		return( rPrintJob );
	}
	
	public final void dispose()
	{
		// The flag is set only when endPage succeeds, so a failed end can be retried by calling
		// dispose again.
		if ( !bIsDisposed )
		{
			if ( TKTPrinterDevice.endPage( rPrintJob.pDevice ) )
				bIsDisposed = true;
		}
	}
}
