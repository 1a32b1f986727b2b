/*
 * Binds an AWT component to one native window. Creation builds a window descriptor from the
 * component's bounds, the requested service and attributes, and the interface of its nearest
 * native ancestor, then asks the toolkit for the window. init fetches the window, window-peer,
 * VCL-window-peer and control interfaces, attaches a listener that feeds the system event queue,
 * copies the component's properties onto the window and registers the peer. dispose undoes these
 * steps in reverse, and paint and update events are drawn through a fresh GraphicsImpl clipped to
 * the update area.
 */
package valnotia.awt.peer;

import java.awt.AWTEvent;
import java.awt.AWTException;
import java.awt.BufferCapabilities;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.PaintEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.VolatileImage;
import java.awt.peer.LightweightPeer;

import valnotia.awt.image.GraphicsImpl;
import valnotia.awt.vcl.TKTFontDescriptor;
import valnotia.awt.vcl.TKTWindowDescriptor;
import valnotia.awt.vcl.TKTXInterface;
import valnotia.awt.vcl.TKTXVclWindowPeer;
import valnotia.awt.vcl.TKTXWindow;
import valnotia.awt.vcl.TKTXWindowPeer;

class ComponentPeer implements java.awt.peer.ComponentPeer
{
    /**
     * The AWT component this peer stands for; set in init.
     */
    Component           target;
    Toolkit             toolkit;
    /**
     * Interface of the native window itself; the other refs are obtained from it in
     * createInterface, freed in freeInterface and 0 once released.
     */
    int                 xInterfaceRef;
    int                 xWindowRef;
    int                 xWindowPeerRef;
    int                 xVclWindowPeerRef;
    /**
     * Control-specific interface, 0 for peers whose getControlInterface supplies none.
     */
    int                 xControlRef;
    /**
     * Listens on the native window and posts to the system event queue; created in init and
     * released in dispose.
     */
    WindowListener      windowListener;

    /**
     * Leaves the peer without a native window; the subclass must call init with one before the
     * peer is used.
     */
    ComponentPeer( Toolkit toolkit )
    {
        this.toolkit = toolkit;
    }

    ComponentPeer( Component target, Toolkit toolkit, String service, int attributes )
    {
        this( toolkit );
        // Child windows are created inside the nearest ancestor that has a native window.
        init( createWindow( target, TKTWindowDescriptor.CHILD, service, attributes ), target );
    }

    int createWindow( Component target, int type, String service, int attributes )
    {
        // Lightweight parents are skipped, and with no native ancestor the descriptor gets 0 as
        // its parent. nativeComponent only returns components whose peer is a ComponentPeer, so
        // the cast holds.
        Component parent = nativeComponent( target.getParent() );
        TKTWindowDescriptor d = new TKTWindowDescriptor(
            type, parent == null ? 0 : ((ComponentPeer)Toolkit.targetToPeer( parent )).getXInterfaceRef(), service );
        d.bounds = target.getBounds();
        d.WindowAttributes = attributes;
        return toolkit.createWindow( d );
    }

    // the component itself, or its nearest ancestor, that has a native window
    static Component nativeComponent( Component c )
    {
        while ( c != null && !( Toolkit.targetToPeer( c ) instanceof ComponentPeer ) )
            c = c.getParent();
        return c;
    }

    void init( int xInterfaceRef, Component target )
    {
        // A 0 interface means no window was created or adopted; it is refused before any field is
        // set.
        if( xInterfaceRef == 0 )
            throw new NullPointerException( "ComponentPeer.init()" );
        this.xInterfaceRef = xInterfaceRef;
        this.target = target;
        // Order matters: the listener needs xWindowRef, setProperties needs every interface, and
        // the peer is registered with the toolkit only once fully set up.
        createInterface();
        createListener();
        addListener();
        setProperties();
        Toolkit.targetCreatedPeer( target, this );
    }

    protected void createInterface()
    {
        xWindowRef = TKTXWindow.getInterface( xInterfaceRef );
        xWindowPeerRef = TKTXWindowPeer.getInterface( xInterfaceRef );
        xVclWindowPeerRef = TKTXVclWindowPeer.getInterface( xInterfaceRef );
        // Subclasses override getControlInterface; it runs inside the superclass constructor,
        // before any subclass field initialisers.
        xControlRef = getControlInterface();
    }

    // the interface of the native control's own kind, 0 if it has none
    protected int getControlInterface()
    {
        return 0;
    }

    protected void freeInterface()
    {
        // Freed in the reverse order of creation, and all refs are zeroed afterwards.
        if( xControlRef != 0 )
            TKTXInterface.free( xControlRef );
        TKTXInterface.free( xVclWindowPeerRef );
        TKTXInterface.free( xWindowPeerRef );
        TKTXInterface.free( xWindowRef );
        xWindowRef = xWindowPeerRef = xVclWindowPeerRef = xControlRef = 0;
    }

    protected void createListener()
    {
        windowListener = new WindowListener( target, toolkit.getSystemEventQueueImpl(), this );
    }

    protected void addListener()
    {
        TKTXWindow.addWindowListener( xWindowRef, windowListener.getXWindowListenerRef() );
    }

    protected void removeListener()
    {
        TKTXWindow.removeWindowListener( xWindowRef, windowListener.getXWindowListenerRef() );
    }

    protected void deleteListener()
    {
        windowListener.dispose();
        windowListener = null;
    }

    protected void setProperties()
    {
        Rectangle r = target.getBounds();
        setBounds( r.x, r.y, r.width, r.height, SET_BOUNDS );
        // Null colours and a null font are not pushed, leaving the native defaults.
        if( target.getForeground() != null )
            setForeground( target.getForeground() );
        if( target.getBackground() != null )
            setBackground( target.getBackground() );
        if( target.getFont() != null )
            setFont( target.getFont() );
        setEnabled( target.isEnabled() );
        setVisible( target.isVisible() );
    }

    public void dispose()
    {
        // The listener is detached while xWindowRef is still valid; then the interfaces, the
        // native window and its own interface are released, and only then is the peer
        // unregistered.
        removeListener();
        deleteListener();
        freeInterface();
        TKTXWindow.dispose( xInterfaceRef );
        TKTXInterface.free( xInterfaceRef );
        xInterfaceRef = 0;
        Toolkit.targetDisposedPeer( target, this );
    }

    int getXInterfaceRef()
    {
        return xInterfaceRef;
    }

    int getXVclWindowPeerRef()
    {
        return xVclWindowPeerRef;
    }

    java.awt.Toolkit getToolkit()
    {
        return toolkit;
    }

    Rectangle getBounds()
    {
        return TKTXWindow.getPosSize( xWindowRef );
    }

    //////////////////////////////////////////////////////////////////

    public void setVisible( boolean b )
    {
        TKTXWindow.setVisible( xWindowRef, b );
        // a shown window is exposed and asks to be painted
        if( b )
            toolkit.getSystemEventQueueImpl().postEvent(
                new PaintEvent( target, PaintEvent.PAINT, new Rectangle( target.getSize() ) ) );
    }

    public void setEnabled( boolean b )
    {
        TKTXWindow.setEnable( xWindowRef, b );
    }

    public void setBounds( int x, int y, int width, int height, int op )
    {
        // VCL's PosSize flags: X 1, Y 2, WIDTH 4, HEIGHT 8
        short flags = op == SET_LOCATION ? 3 : op == SET_SIZE || op == SET_CLIENT_SIZE ? 12 : (short)15;
        // With the flags above, SET_LOCATION gives 3, so only X and Y change and width and height
        // are ignored; SET_BOUNDS or any other op sets all four.
        TKTXWindow.setPosSize( xWindowRef, x, y, width, height, flags );
    }

    public void setForeground( Color c )
    {
        // Alpha is masked off, so only the 0xRRGGBB part is passed.
        TKTXVclWindowPeer.setForeground( xVclWindowPeerRef, c.getRGB() & 0xffffff );
    }

    public void setBackground( Color c )
    {
        TKTXWindowPeer.setBackground( xWindowPeerRef, c.getRGB() & 0xffffff );
    }

    public void setFont( Font f )
    {
        TKTXVclWindowPeer.setControlFont( xVclWindowPeerRef, new TKTFontDescriptor( f.getName(), f.getSize() ) );
    }

    public Point getLocationOnScreen()
    {
        // The native position is relative to the nearest native ancestor, whose screen location is
        // added, e.g. (5, 5) inside a parent at (100, 200) gives (105, 205). With no such ancestor
        // the position is returned as it is.
        Point p = getBounds().getLocation();
        Component parent = nativeComponent( target.getParent() );
        if( parent != null )
        {
            Point q = parent.getLocationOnScreen();
            p.translate( q.x, q.y );
        }
        return p;
    }

    public Dimension getPreferredSize()
    {
        // Preferred size equals minimum size, which subclasses base on their text.
        return getMinimumSize();
    }

    public Dimension getMinimumSize()
    {
        // By default this is the component's current size.
        return target.getSize();
    }

    Dimension getTextSize( String text )
    {
        FontMetrics fm = getFontMetrics( target.getFont() );
        // Pads the text by one font height on each side and makes it two heights tall, e.g. text
        // 40 wide at height 12 gives 64 by 24. Null text is measured as empty.
        return new Dimension( fm.stringWidth( text == null ? "" : text ) + 2 * fm.getHeight(), 2 * fm.getHeight() );
    }

    public Graphics getGraphics()
    {
        // Each call makes a new native graphics on the window peer, which the caller must dispose.
        return new GraphicsImpl( xWindowPeerRef, toolkit.getXToolkitRef(), target );
    }

    public FontMetrics getFontMetrics( Font font )
    {
        return toolkit.getFontMetrics( font );
    }

    public void handleEvent( AWTEvent e )
    {
        // Other events are ignored here. The graphics is clipped to the update rectangle and
        // disposed after painting so its native object is freed.
        if( e.getID() == PaintEvent.PAINT || e.getID() == PaintEvent.UPDATE )
        {
            Graphics g = getGraphics();
            g.setClip( ((PaintEvent)e).getUpdateRect() );
            if( e.getID() == PaintEvent.PAINT )
                target.paint( g );
            else
                target.update( g );
            g.dispose();
        }
    }

    public void paint( Graphics g )
    {
        target.paint( g );
    }

    public void print( Graphics g )
    {
        target.print( g );
    }

    public ColorModel getColorModel()
    {
        return toolkit.getColorModel();
    }

    public Image createImage( int width, int height )
    {
        // An opaque RGB buffer in Java memory, not a native image.
        return new BufferedImage( width, height, BufferedImage.TYPE_INT_RGB );
    }

    public boolean requestFocus( Component lightweightChild, boolean temporary,
                                 boolean focusedWindowChangeAllowed, long time, FocusEvent.Cause cause )
    {
        TKTXWindow.setFocus( xWindowRef );
        return false;
    }

    public boolean isFocusable()
    {
        return true;
    }

    // VCL has no counterpart for these
    public boolean isObscured() { return false; }
    public boolean canDetermineObscurity() { return false; }
    public void coalescePaintEvent( PaintEvent e ) {}
    public void updateCursorImmediately() {}
    public VolatileImage createVolatileImage( int width, int height ) { return null; }
    public GraphicsConfiguration getGraphicsConfiguration() { return null; }
    public boolean handlesWheelScrolling() { return false; }
    public void createBuffers( int n, BufferCapabilities c ) throws AWTException { throw new AWTException( "unsupported" ); }
    public Image getBackBuffer() { throw new IllegalStateException( "unsupported" ); }
    public void flip( int x1, int y1, int x2, int y2, BufferCapabilities.FlipContents f ) { throw new IllegalStateException( "unsupported" ); }
    public void destroyBuffers() {}
    public void reparent( java.awt.peer.ContainerPeer p ) { throw new UnsupportedOperationException(); }
    public boolean isReparentSupported() { return false; }
    public void layout() {}
    public void applyShape( sun.java2d.pipe.Region shape ) {}
    public void setZOrder( java.awt.peer.ComponentPeer above ) {}
    public boolean updateGraphicsData( GraphicsConfiguration gc ) { return false; }
}
