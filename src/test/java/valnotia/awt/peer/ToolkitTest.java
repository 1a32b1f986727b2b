/*
 * Tests the toolkit against the native library: the peer registry, screen and font answers, native
 * window events turned into AWT events, bounds mapping for embedded and nested windows, printing,
 * control state, menus, image loading and print jobs. All tests share the one toolkit that
 * installToolkit sets up.
 */
package valnotia.awt.peer;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.*;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sun.awt.AppContext;
import valnotia.awt.vcl.*;
import valnotia.sandbox.Sandbox;

class ToolkitTest {

    static Toolkit toolkit;

    @BeforeAll
    static void install() throws Exception {
	toolkit = Sandbox.installToolkit();
    }

    /**
     * Posts an empty task and waits for it, repeating until the queue is empty, so events posted
     * during dispatch are handled too.
     */
    static void dispatchAll() throws Exception {
	do
	    EventQueue.invokeAndWait(() -> {});
	while (toolkit.getSystemEventQueue().peekEvent() != null);
    }

    /**
     * Native window handle of a component's peer; the component must already have one.
     */
    static int window(Component c) {
	return ((ComponentPeer) Toolkit.targetToPeer(c)).xWindowRef;
    }

    @Test
    void peerRegistryKeepsTheNewestPeerOfATarget() {
	// Two peers are registered for one target: disposing the older leaves the newer, and disposing
	// the newer clears the entry.
	Object target = new Object(), first = new Object(), second = new Object();
	Toolkit.targetCreatedPeer(target, first);
	Toolkit.targetCreatedPeer(target, second);
	Toolkit.targetDisposedPeer(target, first);
	assertSame(second, Toolkit.targetToPeer(target));
	Toolkit.targetDisposedPeer(target, second);
	assertNull(Toolkit.targetToPeer(target));
    }

    @Test
    void theToolkitAnswersFromTheVclScreen() {
	// A toolkit built on a 0 handle is expected to throw NullPointerException; the sizes,
	// resolution, fonts and metrics below are what the native screen reports.
	assertThrows(NullPointerException.class, () -> new Toolkit(0));
	assertEquals(new Dimension(1024, 768), toolkit.getScreenSize());
	assertEquals(96, toolkit.getScreenResolution());
	assertEquals(Arrays.asList("Times", "Helvetica", "Courier"), Arrays.asList(toolkit.getFontList()));
	// The toolkit's event queue must be the very object AppContext holds for this context.
	assertSame(toolkit.getSystemEventQueue(), AppContext.getAppContext().get(AppContext.EVENT_QUEUE_KEY));
	FontMetrics metrics = toolkit.getFontMetrics(new Font("Times", Font.PLAIN, 20));
	assertEquals(16, metrics.getAscent());
	assertEquals(4, metrics.getDescent());
	assertEquals(36, metrics.stringWidth("abc"));
	// The clipboard is made once and then reused.
	assertSame(toolkit.getSystemClipboard(), toolkit.getSystemClipboard());
    }

    @Test
    void nativeWindowEventsBecomeAwtEvents() throws Exception {
	ArrayList<String> events = new ArrayList<>();
	Frame frame = new Frame("events");
	frame.addWindowListener(new WindowAdapter() {
	    public void windowActivated(WindowEvent e) { events.add("activated"); }
	    public void windowDeactivated(WindowEvent e) { events.add("deactivated"); }
	});
	frame.addComponentListener(new ComponentAdapter() {
	    public void componentMoved(ComponentEvent e) { events.add("moved " + frame.getX()); }
	});
	// setBounds before showing yields the first move event, at x 10.
	frame.setBounds(10, 20, 300, 200);
	frame.setVisible(true);
	dispatchAll();
	assertEquals(new Color(0x000080), frame.getForeground());
	assertEquals(new Rectangle(10, 20, 300, 200), TKTXWindow.getPosSize(window(frame)));
	// toFront and toBack give activated, then deactivated; the native move to x 40 through
	// setPosSize gives the last event.
	frame.toFront();
	frame.toBack();
	TKTXWindow.setPosSize(window(frame), 40, 20, 300, 200, (short) 3);
	dispatchAll();
	assertEquals(Arrays.asList("moved 10", "activated", "deactivated", "moved 40"), events);
	frame.dispose();
    }

    @Test
    void boundsEventsFollowTheNativeWindow() throws Exception {
	Frame frame = new Frame();
	Container lightweight = new Container();
	Button button = new Button("b");
	button.setVisible(false);
	// The button is a native window inside a lightweight container, so its native position adds
	// the container's origin: (10, 5) plus (1, 1) gives (11, 6).
	lightweight.setBounds(10, 5, 200, 100);
	button.setBounds(1, 1, 50, 20);
	lightweight.add(button);
	frame.add(lightweight);
	frame.addNotify();
	assertEquals(new Rectangle(11, 6, 50, 20), TKTXWindow.getPosSize(window(button)));
	// A native move to (100, 50) maps back by subtracting that origin to (90, 45), while the AWT
	// size stays 50 by 20.
	TKTXWindow.setPosSize(window(button), 100, 50, 60, 30, (short) 3);
	dispatchAll();
	assertEquals(new Rectangle(90, 45, 50, 20), button.getBounds());
	frame.dispose();

	EmbeddedFrame embedded = new EmbeddedFrame(host());
	embedded.addNotify();
	assertTrue(Toolkit.targetToPeer(embedded) instanceof EmbeddedFramePeer);
	assertEquals(new Rectangle(0, 0, 640, 480), embedded.getBounds());
	// The embedded frame keeps its host's 640 by 480 bounds through a native resize to zero.
	TKTXWindow.setPosSize(window(embedded), 0, 0, 0, 0, (short) 12);
	dispatchAll();
	assertEquals(new Rectangle(0, 0, 640, 480), embedded.getBounds());
	embedded.dispose();
	// Without a host handle, an embedded frame gets an ordinary FramePeer.
	EmbeddedFrame plain = new EmbeddedFrame(0);
	plain.addNotify();
	assertEquals(FramePeer.class, Toolkit.targetToPeer(plain).getClass());
    }

    static int host() {
	TKTWindowDescriptor d = new TKTWindowDescriptor(TKTWindowDescriptor.TOP, 0, "FrameWindow");
	d.bounds = new Rectangle(0, 0, 640, 480);
	return TKTXToolkit.createWindow(toolkit.getXToolkitRef(), d);
    }

    @Test
    void printingAFrameOutlinesIt() {
	Frame frame = new Frame();
	frame.setSize(20, 10);
	frame.addNotify();
	BufferedImage page = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
	((WindowPeer) Toolkit.targetToPeer(frame)).print(page.getGraphics());
	// The bottom-right pixel is expected to carry the outline color.
	assertEquals(0x000080, page.getRGB(19, 9) & 0xffffff);
    }

    @Test
    void controlsKeepTheirStateInTheNativeObject() {
	Frame frame = new Frame();
	TextField field = new TextField("hello", 10);
	TextArea area = new TextArea("one", 3, 20);
	List list = new List(3, true);
	Choice choice = new Choice();
	Scrollbar scrollbar = new Scrollbar(Scrollbar.VERTICAL, 5, 10, 0, 100);
	Checkbox checkbox = new Checkbox("c", true);
	for (Component c : new Component[] { field, area, list, choice, scrollbar, checkbox })
	    frame.add(c);
	// This creates peers for all six controls before any of the state changes below.
	frame.addNotify();
	field.select(1, 3);
	area.insert("zero ", 0);
	area.setCaretPosition(2);
	list.add("x");
	list.add("y");
	list.select(0);
	list.select(1);
	choice.add("a");
	choice.add("b");
	choice.select(1);
	scrollbar.setValue(20);
	checkbox.setState(false);
	// These checks read the native controls directly, so they pass only if each setter reached the
	// native object.
	int text = ((TextComponentPeer) Toolkit.targetToPeer(field)).xControlRef;
	assertEquals(Arrays.asList("hello", 1, 3), Arrays.asList(TKTXTextComponent.getText(text),
	    TKTXTextComponent.getSelectionStart(text), TKTXTextComponent.getSelectionEnd(text)));
	assertEquals("zero one", area.getText());
	assertEquals(2, area.getCaretPosition());
	int listBox = ((ListPeer) Toolkit.targetToPeer(list)).xControlRef;
	assertEquals("y", TKTXListBox.getItem(listBox, 1));
	assertArrayEquals(new int[] { 0, 1 }, list.getSelectedIndexes());
	// A Choice is backed by a ListPeer too, so its selection is read from a native list box.
	assertArrayEquals(new int[] { 1 }, TKTXListBox.getSelectedItemsPos(((ListPeer) Toolkit.targetToPeer(choice)).xControlRef));
	int bar = ((ScrollbarPeer) Toolkit.targetToPeer(scrollbar)).xControlRef;
	assertEquals(20, TKTXScrollBar.getValue(bar));
	// Checkbox state is read back through the radio-button interface.
	assertFalse(TKTXRadioButton.getState(((CheckboxPeer) Toolkit.targetToPeer(checkbox)).xControlRef));
    }

    @Test
    void menusAreNativeMenus() {
	Frame frame = new Frame();
	MenuBar bar = new MenuBar();
	Menu menu = new Menu("File");
	menu.add("Open");
	bar.add(menu);
	frame.setMenuBar(bar);
	frame.addNotify();
	// Changes made after addNotify must reach the native menus through the peers.
	menu.add("Quit");
	menu.getItem(0).setLabel("Open...");
	bar.add(new Menu("Help"));
	int menuRef = MenuItemPeer.getMenuRef(menu), barRef = MenuItemPeer.getMenuRef(bar);
	assertEquals(Arrays.asList("Open...", "Quit"), Arrays.asList(TKTXMenu.getItemText(menuRef, 0), TKTXMenu.getItemText(menuRef, 1)));
	assertEquals(Arrays.asList("File", "Help"), Arrays.asList(TKTXMenu.getItemText(barRef, 0), TKTXMenu.getItemText(barRef, 1)));
	// Removing an item also reaches the native menu, leaving one entry.
	menu.remove(0);
	assertEquals(1, TKTXMenu.getItemCount(menuRef));
    }

    @Test
    void imagesComeFromEachSource(@TempDir File dir) throws Exception {
	File file = new File(dir, "image.png");
	ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", file);
	// Six sources: raw bytes, createImage and getImage from both a path and a URL, and an image
	// producer.
	Image[] images = { toolkit.createImage(Files.readAllBytes(file.toPath())), toolkit.createImage(file.getPath()),
	    toolkit.createImage(file.toURI().toURL()), toolkit.getImage(file.getPath()), toolkit.getImage(file.toURI().toURL()),
	    toolkit.createImage(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB).getSource()) };
	for (Image image : images) {
	    // Images load in the background, so prepareImage is polled every 10 ms until it reports
	    // the image ready.
	    while (!toolkit.prepareImage(image, -1, -1, null))
		Thread.sleep(10);
	    assertEquals(ImageObserver.ALLBITS, toolkit.checkImage(image, -1, -1, null) & ImageObserver.ALLBITS);
	}
    }

    @Test
    void aPrintJobPageLastsFromItsGraphicsToItsFirstDispose() {
	PrintJob job = (PrintJob) toolkit.getPrintJob(new Frame(), "job", null);
	// Page size and resolution are those reported by the native printer device.
	assertEquals(new Dimension(794, 1123), job.getPageDimension());
	assertEquals(96, job.getPageResolution());
	Graphics page = job.getGraphics();
	// While one page graphics is open, a second request gets null.
	assertNull(job.getGraphics());
	page.dispose();
	// Disposing twice is expected not to throw, and after that a new page can be taken.
	page.dispose();
	Graphics next = job.getGraphics();
	assertNotNull(next);
	next.dispose();
	job.end();
	// end clears the device handle.
	assertEquals(0, job.pDevice);
    }
}
