/*
 * Serves as the AWT toolkit backed by a native VCL toolkit. It creates a peer for each AWT
 * component kind and provides images, fonts, the clipboard, print jobs and screen data. It keeps
 * the native toolkit handle and a small screen-compatible device alive until finalize frees both.
 * The constructor installs the toolkit's own EventQueue over AWT's, so listeners post to the queue
 * that getSystemEventQueueImpl returns. A static peerMap links AWT targets to peers:
 * createComponent adds entries, their dispose removes them, and WindowListener.BoundsEvent reads
 * the map to spot lightweight parents.
 */
package valnotia.awt.peer;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.CheckboxMenuItem;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;
import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.awt.peer.DesktopPeer;
import java.awt.peer.FontPeer;
import java.net.URL;
import java.util.Hashtable;
import java.util.Properties;

import valnotia.awt.image.FontMetricsImpl;
import valnotia.awt.image.ImageFactory;
import valnotia.awt.vcl.TKTDeviceInfo;
import valnotia.awt.vcl.TKTFontDescriptor;
import valnotia.awt.vcl.TKTWindowDescriptor;
import valnotia.awt.vcl.TKTXDevice;
import valnotia.awt.vcl.TKTXInterface;
import valnotia.awt.vcl.TKTXServiceManager;
import valnotia.awt.vcl.TKTXToolkit;
import valnotia.awt.vcl.TKTXVclWindowPeer;
import valnotia.awt.vcl.datatransfer.Clipboard;
import valnotia.sandbox.ResourceProxy;

import sun.awt.AppContext;
import sun.awt.ComponentFactory;
import sun.awt.KeyboardFocusManagerPeerProvider;
import sun.awt.NullComponentPeer;
import sun.awt.image.ByteArrayImageSource;
import sun.awt.image.FileImageSource;
import sun.awt.image.URLImageSource;

public class Toolkit extends java.awt.Toolkit implements ComponentFactory, KeyboardFocusManagerPeerProvider
{
	/**
	 * Shared by every toolkit instance and read from the event thread by
	 * WindowListener.BoundsEvent; maps a component to the peer registered for it.
	 */
	private static final Hashtable peerMap;
	
	static 
	{
		String osName = System.getProperty("os.name");
		if (osName.startsWith("OS/2"))
    		System.loadLibrary("javaw");
                
		peerMap = new Hashtable();
	}

	/**
	 * Registers or replaces the peer for a target, so a second call for the same target overwrites
	 * the first; Hashtable rejects null keys and values, so both arguments must be non-null.
	 */
	static void targetCreatedPeer(Object target, Object peer)
	{
		peerMap.put( target, peer );
	}

	static Object targetToPeer(Object target)
	{
		// Hashtable.get throws on a null key, so a null target yields null here instead.
		if ( target != null )
			return( peerMap.get( target ) );
		return(null);
	}

	/**
	 * Removes the entry only while it still points at this exact peer, so disposing an old peer
	 * does not drop a newer one registered for the same target; null arguments are ignored.
	 */
	static void targetDisposedPeer(Object target, Object peer)
	{
		if ( ( target == null ) || ( peer == null ) )
			return;

		// Hashtable methods lock the table itself, so holding the same lock makes this
		// get-then-remove atomic against concurrent puts.
		synchronized( peerMap ) 
		{
			Object peerval = peerMap.get( target );
			if ( peerval == peer )
				peerMap.remove( target );
		}
	}

    //////////////////////////////////////////////////////////////////////

    private int             	xToolkitRef;
    /**
     * Handle of the 10x10 screen-compatible device made in the constructor; deviceInfo,
     * getFontMetrics and getFontList all query it, and finalize frees it.
     */
    private int             	xDeviceRef;
    private TKTDeviceInfo   	deviceInfo;
    private EventQueue      	eventQueue;
    private Clipboard       	systemClipboard;
    /**
     * Created on the first getDefaultFont call and returned unchanged afterwards.
     */
    private Font 		defaultFont; 
    /**
     * One focus manager peer per toolkit, handed out by getKeyboardFocusManagerPeer.
     */
    private KeyboardFocusManagerPeer keyboardFocusManagerPeer = new KeyboardFocusManagerPeer();

    /**
     * Takes ownership of the passed handle: it queries the toolkit interface from it and frees the
     * original, keeping only the interface. A zero handle, or a device that cannot be created,
     * throws NullPointerException before any event queue is installed.
     */
    public Toolkit(int xToolkitRef)
    {
        if( xToolkitRef == 0 )
            throw new NullPointerException( "Toolkit(empty: Id)" );

        this.xToolkitRef = TKTXToolkit.getInterface( xToolkitRef );
        TKTXInterface.free( xToolkitRef );

        // The device serves as the reference for screen information and font measurement rather
        // than as a drawing target of a particular size.
        xDeviceRef = 
            TKTXToolkit.createScreenCompatibleDevice( this.xToolkitRef, 10, 10);

        if( xDeviceRef == 0 )
            throw new NullPointerException( "Toolkit(empty: xDeviceRef)" );

        deviceInfo = TKTXDevice.getInfo( xDeviceRef );
        eventQueue = new EventQueue();
        // AWT posts to its own queue too: forward that one to ours
        ((EventQueue) AppContext.getAppContext().get( AppContext.EVENT_QUEUE_KEY )).push( eventQueue );
    }

    public Toolkit()
    {
        // Asks the native service manager for the VCL toolkit service and passes its handle on; a
        // zero handle makes the constructor above throw.
        this( TKTXServiceManager.createInstance( "valnotia.vcl.VclToolkit" ) );
    }

    public Font getDefaultFont() {
	    
	if( defaultFont == null)
		defaultFont = new Font ("Times",Font.PLAIN, 12);
	return defaultFont;
	
    }

    ////////////////////////////////////////////////////////////////
    
    public int getXToolkitRef()
    {
        return xToolkitRef;
    }
    
    //////////////////////////////////////////////////////////////////
    
    static final boolean WRKARND_NETSCAPE_FOCUS = true;

    //////////////////////////////////////////////////////////////////
    
    public void finalize()
    {
        // Frees the device and toolkit handles once; zeroing the toolkit's makes later calls do nothing.
        if( xToolkitRef != 0 ) {
            TKTXInterface.free( xDeviceRef );
            TKTXToolkit.free( xToolkitRef );
            xToolkitRef = 0;
        }
    }

    public void beep() 
    {
        TKTXToolkit.beep();
    }
    
    public int checkImage(Image image, int width, int height, ImageObserver observer) 
    {
        return ImageFactory.checkImage( image, width, height, observer );
    }
    
    public java.awt.peer.ButtonPeer createButton(Button target) 
    {
        return new ButtonPeer(target, this);
    }
    
    public java.awt.peer.CanvasPeer createCanvas(Canvas target) 
    {
        return new CanvasPeer(target, this);
    }
    
    public java.awt.peer.CheckboxPeer createCheckbox(Checkbox target) 
    {
        return new CheckboxPeer(target, this);
    }
    
    public java.awt.peer.CheckboxMenuItemPeer createCheckboxMenuItem(CheckboxMenuItem target) 
    {
        return null;
    }
            
    public java.awt.peer.ChoicePeer createChoice(Choice target) 
    {
        return new ChoicePeer (target, this);
    }
    
    public java.awt.peer.DialogPeer createDialog(Dialog target) 
    {
        return new DialogPeer(target, this);
    }
    
    public java.awt.peer.FileDialogPeer createFileDialog( FileDialog target) 
    { 
        return new FileDialogPeer(target, this);
    } 
    
    public java.awt.peer.FramePeer createFrame(Frame target) 
    {
        java.awt.peer.FramePeer p = null;
        // An EmbeddedFrame gets an EmbeddedFramePeer only when it carries a nonzero native peer
        // handle; with a zero handle, like any other Frame, it gets an ordinary FramePeer.
        if ( target instanceof EmbeddedFrame )
        {
            EmbeddedFrame embeddedFrame = (EmbeddedFrame) target;
            if ( embeddedFrame.getPeerHandle() != 0 )
                p = new EmbeddedFramePeer( embeddedFrame, this );
            else
                p = new FramePeer(target, this);
        }
        else
            p = new FramePeer(target, this);

        return p;
    }

    public Image createImage(byte imagedata[], int imageoffset, int imagelength) 
    {
        // Only the imagelength bytes starting at imageoffset are used as the image source.
        return ImageFactory.createBitmapImage(new ByteArrayImageSource(imagedata, imageoffset, imagelength));
    }

    public Image createImage(ImageProducer producer)
    {
        return ImageFactory.createBitmapImage(producer);
    }
    
    public Image createImage(URL url) 
    {
        // Goes through ResourceProxy and uses the producer it returns, whereas getImage(URL) reads
        // the URL directly through URLImageSource.
        return createImage(ResourceProxy.load(url,null).getImageProducer());
    }
    
    public Image createImage(String filename) 
    {
        return ImageFactory.createBitmapImage(new FileImageSource(filename));
    }
    
    public java.awt.peer.LabelPeer createLabel(Label target) 
    { 
        return new LabelPeer(target, this);
    }
    
    public java.awt.peer.ListPeer createList(List target) 
    { 
        return new ListPeer(target, this);
    }
    
    public java.awt.peer.MenuPeer createMenu(Menu target)
    {
        return new PopupMenuPeer (target); // peers are the same 
    }
    
    public java.awt.peer.MenuBarPeer createMenuBar(MenuBar target)
    {
        return new MenuBarPeer(target); 
    }
    
    public java.awt.peer.MenuItemPeer createMenuItem(MenuItem target) 
    {
        return new MenuItemPeer (target); 
    }
    
    public java.awt.peer.PanelPeer createPanel(Panel target) 
    {
        return new PanelPeer (target, this);
    }
    
    public java.awt.peer.PopupMenuPeer createPopupMenu(PopupMenu target) 
    {
        return new PopupMenuPeer (target);
    }
    
    public java.awt.peer.ScrollbarPeer createScrollbar(Scrollbar target) 
    {
        return new ScrollbarPeer (target, this);
    }

    public java.awt.peer.ScrollPanePeer createScrollPane(ScrollPane target) 
    {
        return new ScrollPanePeer (target, this);
    }

    public java.awt.peer.TextAreaPeer createTextArea(TextArea target) 
    {
        return new TextAreaPeer(target, this);
    }
    
    public java.awt.peer.TextFieldPeer createTextField(TextField target) 
    {
        return new TextFieldPeer (target, this);
    }

    public java.awt.peer.WindowPeer createWindow(Window target)
    {
        return new WindowPeer(target, this);
    }

    public java.awt.peer.LightweightPeer createComponent(Component target)
    {
        // A lightweight component gets no native window; the anonymous peer only records itself in
        // peerMap so BoundsEvent can recognise lightweight parents, and its dispose removes that
        // entry again.
        NullComponentPeer p = new NullComponentPeer() {
            public void dispose() {
                targetDisposedPeer( target, this );
            }
        };
        targetCreatedPeer( target, p );
        return p;
    }

    public java.awt.peer.KeyboardFocusManagerPeer getKeyboardFocusManagerPeer()
    {
        return keyboardFocusManagerPeer;
    }

    public boolean isModalityTypeSupported(Dialog.ModalityType modalityType)
    {
        // Only modeless and application-modal dialogs are supported; DOCUMENT_MODAL and
        // TOOLKIT_MODAL report false.
        return modalityType == Dialog.ModalityType.MODELESS || modalityType == Dialog.ModalityType.APPLICATION_MODAL;
    }

    public boolean isModalExclusionTypeSupported(Dialog.ModalExclusionType modalExclusionType)
    {
        // Only NO_EXCLUDE is supported, so no window can be exempted from modal blocking.
        return modalExclusionType == Dialog.ModalExclusionType.NO_EXCLUDE;
    }

    public java.util.Map<java.awt.font.TextAttribute, ?> mapInputMethodHighlight(java.awt.im.InputMethodHighlight highlight)
    {
        // VCL has no counterpart
        return null;
    }

    //----------------------------------------------------------------------
    
    public ColorModel getColorModel() 
    {
        // Always reports the standard 32-bit ARGB model; the device is not consulted.
        return ColorModel.getRGBdefault();
    }

    public FontMetrics getFontMetrics (Font font) 
    {
	// Each call builds a new metrics object measured against the toolkit's reference device.
	return new FontMetricsImpl (font, xDeviceRef );
    }

    public String[] getFontList()
    {
        // Yields one name per native descriptor in the order received, or an empty array when the
        // device reports none; duplicate names are kept.
        TKTFontDescriptor[] vcl_fonts
            = TKTXDevice.getFontDescriptors( xDeviceRef ); 
        String[] fonts = new String[vcl_fonts.length]; 

        for( int i=0; i< vcl_fonts.length; i++ )
            fonts[i] = vcl_fonts[i].Name;

        return fonts;
    }

    public FontPeer getFontPeer( String name, int style )
    {
        return new valnotia.awt.image.FontPeer(name, style);
    }

    public Image getImage(String filename) 
    {
        // Gives the same result as createImage(String): a new image from the file on each call,
        // with no caching.
        return createImage(new FileImageSource(filename));
    }
    
    public Image getImage(URL url) 
    {
        return createImage(new URLImageSource(url));
    }
   
    public java.awt.PrintJob getPrintJob(Frame frame, String jobtitle, Properties props)
    {
		// Only the toolkit and the title reach the print job; frame and props are not passed on.
		return valnotia.awt.peer.PrintJob.getPrintJob( this, jobtitle );
    }
    
    public int getScreenResolution() {
    
        // Converts pixels per meter to dots per inch (1 inch is 0.0254 m) and truncates: 3780 px/m
        // gives 96.012, returned as 96.
        return (int) (deviceInfo.PixelPerMeterX * 0.0254);
    }

    public Dimension getScreenSize() {
        // Takes the native work area and returns only its width and height; its position is
        // dropped.
        Rectangle r = TKTXToolkit.getWorkArea( xToolkitRef );
        return new Dimension( r.width, r.height );
    }
                       
    public java.awt.datatransfer.Clipboard getSystemClipboard() {
         
        // The permission check runs on every call, before the shared clipboard is created or
        // returned.
        SecurityManager security = System.getSecurityManager();
        if (security != null) {
            security.checkPermission( new java.awt.AWTPermission( "accessClipboard" ) );
        }
        // One Clipboard per toolkit, created on the first permitted access.
        if (systemClipboard == null) {
            systemClipboard = new Clipboard();
        }
        
        return systemClipboard;
    }
 
    
    protected EventQueue getSystemEventQueueImpl() {
        
        // The constructor already sets the queue, so this creates one only if it was never set;
        // WindowPeer passes the queue returned here to TopWindowListener.
        if( eventQueue == null )
            eventQueue = new EventQueue();
        
        return eventQueue;
    }
    
    public boolean prepareImage(Image image, int w, int h, ImageObserver observer) 
    {
        return ImageFactory.prepareImage(image, w, h, observer);
    }
    
    /**
     * Sync the display
     */
    public void sync()
    {
    }

    ////////////////////////////////////////////////////////////////////////
    
    int createScreenCompatibleDevice( int width, int height )
    {
        // Package helpers that pass this toolkit's native handle; WindowPeer uses createWindow to
        // build its native top window.
        return TKTXToolkit.createScreenCompatibleDevice( xToolkitRef, width, height );
    }
    
    int createWindow( TKTWindowDescriptor desc ) 
    {
        return TKTXToolkit.createWindow( xToolkitRef, desc );
    }
    
    static boolean equal( int o1, int o2 ) {
	return false;
    }

   /**
    * Fills in background, foreground and font from the native window style where the target has
    * none set.
    */
   static void  setDefaultTopProperties( 
       Component  target, 
       ComponentPeer peer)
   {
	TKTFontDescriptor sysStyle;
	Color color;
	Font  font;
	int[] foreground = new int[1], background = new int[1];

	// Fetches the native frame style: the font descriptor is returned and the two colours are
	// written into the one-element arrays.
	sysStyle  = TKTXVclWindowPeer.getStyles(
		peer.getXVclWindowPeerRef(), 
		TKTXVclWindowPeer.STYLE_FRAME, 
		foreground,
        	background );


	// A missing background is taken from the native frame style.
	if( (color = target.getBackground()) == null){
	        color = new Color( background[0] ^ 0xff000000 );
	}
	// Called even when the target already had a colour: getBackground may return a colour
	// inherited from the parent, and setting it makes that colour the target's own.
	target.setBackground(color);

	if( (color = target.getForeground()) == null){
		color = new Color( foreground[0] ^ 0xff000000 );
	}
	target.setForeground(color);
	
	if( (font = target.getFont()) == null){
		// The name and height come from the native style.
		font = new Font(sysStyle.Name,Font.PLAIN,sysStyle.Height);
	}
	target.setFont(font);

    }	// setDefaultTopProperties 

    static Object getObjectField( Object o, String name, String type ) {
        return TKTXToolkit.getObjectField( o, name, type );
    }

    public DesktopPeer createDesktopPeer(Desktop target) {
        throw new AbstractMethodError();
    }
            
}
