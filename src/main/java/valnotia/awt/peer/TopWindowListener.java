/*
 * Bridges native top-window notifications to AWT. The constructor registers the object with a
 * native listener under seven callback names, and each cb_ method posts the matching WindowEvent
 * for the target window on the given queue. WindowPeer creates it with the toolkit's queue and
 * attaches getRef to the native window. dispose frees the native handle once, and finalize calls
 * it as a fallback.
 */
package valnotia.awt.peer;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.WindowEvent;

import valnotia.awt.vcl.TKTTopWindowListener;

class TopWindowListener
{
    //////////////////////////////////////////////////////////////////

    Window      target;
    EventQueue  eventQueue;
    int         xTopWindowListenerRef;

    //////////////////////////////////////////////////////////////////

    TopWindowListener( Window w, EventQueue q )
    {
        target      	= w;
        eventQueue  	= q;
        // Registers this object with the native side under the cb_ method names declared below; a
        // zero handle means creation failed and throws.
        xTopWindowListenerRef = 
            TKTTopWindowListener.create(
                this,
                "cb_windowOpened",
                "cb_windowClosing",
                "cb_windowClosed",
                "cb_windowMinimized",
                "cb_windowNormalized",
                "cb_windowActivated",
                "cb_windowDeactivated" );
        if( xTopWindowListenerRef == 0 )
            throw new NullPointerException( "TKTXTopWindowListener.create()" );
    }

    void dispose() 
    {
	// Zeroing the handle makes a second call, such as finalize after an explicit dispose, do
	// nothing.
	if( xTopWindowListenerRef != 0 ) {
    	    TKTTopWindowListener.free( xTopWindowListenerRef );
	    xTopWindowListenerRef = 0;
        }
    }

    public void finalize() 
    {
	dispose();
    }

    //////////////////////////////////////////////////////////////////

    void cb_windowOpened() 
    {
        eventQueue.postEvent(
            new WindowEvent(target, WindowEvent.WINDOW_OPENED) );
    }

    void cb_windowClosing() 
    {
	eventQueue.postEvent(
                 new WindowEvent(target,WindowEvent.WINDOW_CLOSING) );
    }
    
    void cb_windowClosed() 
    {
	eventQueue.postEvent(
                 new WindowEvent(target,WindowEvent.WINDOW_CLOSED) );
    }
    
    /**
     * Native minimize and normalize map to AWT's iconified and deiconified window events.
     */
    void cb_windowMinimized() 
    {
	eventQueue.postEvent(
                 new WindowEvent(target,WindowEvent.WINDOW_ICONIFIED) );
    }
    
    void cb_windowNormalized() 
    {
	eventQueue.postEvent(
                 new WindowEvent(target,WindowEvent.WINDOW_DEICONIFIED));
    }
    
    void cb_windowDeactivated()
    {
	eventQueue.postEvent(
                new WindowEvent(target,WindowEvent.WINDOW_DEACTIVATED));    
    }
    
    void cb_windowActivated() 
    {
	eventQueue.postEvent(
                new WindowEvent(target,WindowEvent.WINDOW_ACTIVATED));
    }

    //////////////////////////////////////////////////////////////////
    
    int getRef() 
    {
        return xTopWindowListenerRef;
    }
}
