/*
 * Acts as the peer for a top-level AWT Window. The public constructor describes a TOP native
 * window of service type FrameWindow at the target's bounds, has the toolkit create it and hands
 * the handle to init. The overridden hooks layer a top-window interface and a TopWindowListener
 * over the ContainerPeer ones. Create and add hooks call super first, while remove, free and
 * delete hooks call super last, so the top-window parts live inside the superclass's setup. Most
 * newer window features are no-ops here.
 */
package valnotia.awt.peer;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.KeyEvent;

import valnotia.awt.vcl.TKTWindowDescriptor;
import valnotia.awt.vcl.TKTXInterface;
import valnotia.awt.vcl.TKTXTopWindow;
import valnotia.awt.vcl.TKTXVclWindowPeer;

class WindowPeer extends ContainerPeer implements java.awt.peer.WindowPeer
{
    int                 xTopWindowRef;
    TopWindowListener   topWindowListener;

    /**
     * Creates no native window and calls no init, unlike the public constructor below.
     */
    protected WindowPeer( Toolkit t )
    {
	super(t);
    }
    
    public WindowPeer( Window target, Toolkit toolkit )
    {
        super(toolkit);

        TKTWindowDescriptor d = 
            new TKTWindowDescriptor(
                TKTWindowDescriptor.TOP, 
                0,
                "FrameWindow" );
	d.bounds = target.getBounds();
        init( toolkit.createWindow( d ), target );
    }

    
    //////////////////////////////////////////////////////////////////
    
    public void toBack() 
    {
        TKTXTopWindow.toBack( xTopWindowRef );
    }
    
    public void toFront() 
    {
        TKTXTopWindow.toFront( xTopWindowRef );
    }

    //////////////////////////////////////////////////////////////////
    
    protected void setProperties()
    {
	// Fills missing colours and font from the native frame style before the superclass applies its
	// properties.
	Toolkit.setDefaultTopProperties(target,this);
        super.setProperties();
    }

    //////////////////////////////////////////////////////////////////
    
    protected void createInterface()
    {
        super.createInterface();
        // Queries the top-window interface from the handle the superclass just created; a zero
        // result throws.
        xTopWindowRef =
            TKTXTopWindow.getInterface( getXInterfaceRef() );
        if( xTopWindowRef == 0 )
            throw new NullPointerException("WindowPeer.createInterface()");
    }

    protected void freeInterface() 
    {
        if( xTopWindowRef != 0 ) 
	{
            TKTXInterface.free( xTopWindowRef );
            xTopWindowRef = 0;
        }
        super.freeInterface();
    }

    protected void createListener()
    {
        super.createListener();
                
        topWindowListener = 
            new TopWindowListener(
                (Window)target,
                ((Toolkit)getToolkit()).getSystemEventQueueImpl() );
    }

    protected void addListener()
    {
        super.addListener();
        // Needs xTopWindowRef from createInterface and topWindowListener from createListener, so
        // both must have run first; a null listener here would throw.
        if( topWindowListener.getRef() != 0 )
            TKTXTopWindow.addWindowListener(
                xTopWindowRef,
                topWindowListener.getRef() );
    }
    
    protected void removeListener()
    {
        // Must run before deleteListener, which sets topWindowListener to null.
        if( topWindowListener.getRef() != 0 )
            TKTXTopWindow.removeWindowListener(
                xTopWindowRef,
                topWindowListener.getRef() );
        super.removeListener();
    }
    
    protected void deleteListener()
    {
        topWindowListener.dispose();
        topWindowListener = null;
        super.deleteListener();
    }

    //////////////////////////////////////////////////////////////////  
    
    public void print(Graphics g)
    {
		if ( target != null )
		{
    		Dimension d = target.getSize();
    		
    		g.setColor( target.getForeground() );
    		// Subtracting 1 keeps the outline inside the window: a 200x100 window gets a rectangle
    		// from (0,0) to (199,99).
    		g.drawRect( 0, 0, d.width - 1, d.height - 1 );
		}

		super.print( g );
    }
    
    public void setTitle( String title )
    {
        TKTXVclWindowPeer.setTitle( xVclWindowPeerRef, title );
    }

    public void setResizable( boolean resizable )
    {
        // Resizability maps to the native window's Sizeable property.
        TKTXVclWindowPeer.setProperty( xVclWindowPeerRef, "Sizeable", resizable );
    }

    // VCL has no counterpart for these
    public void updateAlwaysOnTopState() {}
    public void updateFocusableWindowState() {}
    public void setModalBlocked( Dialog blocker, boolean blocked ) {}
    public void updateMinimumSize() {}
    public void updateIconImages() {}
    public void setOpacity( float opacity ) {}
    public void setOpaque( boolean isOpaque ) {}
    public void updateWindow() {}
    public void repositionSecurityWarning() {}

    public int handleFocusTraversalEvent(KeyEvent keyEvent) {
        return 0;
    }

}
