/*
 * Turns native move, resize, show and hide notifications for one component into work on the AWT
 * event queue. The constructor registers the private cb_ methods by name with a native listener,
 * whose handle getXWindowListenerRef exposes and dispose frees. Each callback goes through
 * postEvent, which enqueues a BoundsEvent. When the event thread runs that event, it reads the
 * peer's current native bounds, copies them into the AWT component and revalidates it. For
 * windows, moves and resizes also post a standard ComponentEvent after it.
 */
package valnotia.awt.peer;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.peer.LightweightPeer;

import valnotia.awt.vcl.TKTWindowListener;
import valnotia.awt.vcl.TKTXInterface;

class WindowListener
{
    /**
     * When true, BoundsEvent prints each event it constructs to standard error.
     */
    private final static boolean 
        DEBUG = 
            false;

    //////////////////////////////////////////////////////////////////
    
    private int        		xWindowListenerRef;

    private Component  		target;
    private EventQueue 		eventQueue;
    private ComponentPeer 	peer;

    //////////////////////////////////////////////////////////////////

    WindowListener( Component t, EventQueue eQ, ComponentPeer p )
    {
	target          	= t;
	eventQueue      	= eQ;
	peer             	= p;
	// A zero handle from the native side means registration failed and raises
	// NullPointerException.
	xWindowListenerRef  =
	    TKTWindowListener.create(
		this, 
		"cb_componentResized", 
		"cb_componentMoved",
		"cb_componentShown",
		"cb_componentHidden" );
	if( xWindowListenerRef == 0 )
	    throw new NullPointerException( "TKTXWindowListener.<init>: emptyRef" );
    }

    public void dispose() 
    {
	if( xWindowListenerRef != 0 )
	    TKTXInterface.free( xWindowListenerRef );
    }

    //////////////////////////////////////////////////////////////////

    static final int MOVE          = 1;
    static final int SIZE          = 2;
    /**
     * MOVE_AND_SIZE is 3; in BoundsEvent.dispatch it, like every type other than MOVE, takes the
     * setBounds path.
     */
    static final int MOVE_AND_SIZE = MOVE | SIZE;

    int getXWindowListenerRef() 
    {
	return xWindowListenerRef;
    }

    
    /**
     * Carries one bounds change to the event thread; as an ActiveEvent it is executed there by
     * EventQueue calling dispatch, not delivered to a component.
     */
    class BoundsEvent extends AWTEvent implements java.awt.ActiveEvent
    { 
	private WindowListener windowListener; 

	private Component	        target;
	private ComponentPeer		peer;
	private int              	eventType;
	
	public BoundsEvent( WindowListener wL, Component target, ComponentPeer peer, int type)
	{
    	    // The source is a fresh Integer object and the id is 0, so no component is the event's
    	    // source.
    	    super(new Integer(127), 0);
	    this.windowListener             = wL;

	    if( DEBUG ) 
		System.err.println(
                    "#### BoundsEvent.<init>:" + 
                    target + " " +
                    peer + " " +
                    type );
		
	    this.target = target;
	    this.peer = peer;
	    this.eventType = type;
	}
	
	public void dispatch()
	{
	    if ( peer != null )
	    {
            	Rectangle r = peer.getBounds();
            
        	if ( r != null )
		{
    		    // Embedded frames with zero width or height are left untouched; all other
    		    // components accept whatever bounds the peer reports.
    		    if ( ! ( target instanceof EmbeddedFrame && ( r.width == 0 || r.height == 0 ) ) )
		    {
		        // Invalidating before the change and validating after it makes the target lay out
		        // again with the new geometry.
		        target.invalidate();

			switch ( eventType )
			{
			    case MOVE:
                                {
            			    // we have to substract the local offset
            			    // of lightweight parents from the peers position,
            			    // because r is in absolute coordinates only.
            			    Component c = target.getParent();
            			    int x = 0;
                                    int y = 0;

            			    // Walks up while the parent's registered peer is lightweight; an
            			    // unregistered parent gives null, which fails instanceof and ends the
            			    // walk. For example, a peer at (50,40) under a lightweight panel at
            			    // (20,30) inside a heavyweight window gives setLocation(30,10).
            			    while ( c != null && Toolkit.targetToPeer( c ) instanceof LightweightPeer )
            			    {
                		        Point ppos = c.getLocation();
                		        x += ppos.x;
                		        y += ppos.y;
                
                		        c = c.getParent();
            			    }

                    		    target.setLocation(r.x - x, r.y - y);
                		}
            		        break;

			    // SIZE, MOVE_AND_SIZE and the COMPONENT_SHOWN and COMPONENT_HIDDEN ids posted by
			    // the show and hide callbacks all land here and copy the whole rectangle.
			    default:
			       target.setBounds(r);
			}
    			    
			target.validate();
		    }
		}
	    }
	}

    }

    ////////////////////////////////////////////////////////////////////////

    void postEvent(int eventType)
    {
	// The bounds update is queued first, so listeners of the ComponentEvent posted next already
	// see the new bounds.
	eventQueue.postEvent(
		     new BoundsEvent( this, target, peer, eventType ) );
	// AWT leaves it to the peer to tell the listeners of a window that it moved or was resized
	if ( target instanceof Window && ( eventType == MOVE || eventType == SIZE ) )
	    eventQueue.postEvent( new ComponentEvent( target,
		eventType == MOVE ? ComponentEvent.COMPONENT_MOVED : ComponentEvent.COMPONENT_RESIZED ) );
    }

    ////////////////////////////////////////////////////////////////////////

    private void cb_componentResized()
    {
	postEvent( SIZE ); 
    }

    private void cb_componentMoved()
    {
	postEvent( MOVE ); 
    }

    private void cb_componentShown() 
    {
        // Passes the AWT event id rather than MOVE or SIZE, so only the BoundsEvent is posted, and
        // it applies the full bounds.
        postEvent( ComponentEvent.COMPONENT_SHOWN );
    }

    private void cb_componentHidden() 
    {
        postEvent( ComponentEvent.COMPONENT_HIDDEN );
    }
}
