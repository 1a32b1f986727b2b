/*
 * Starts an applet: args[0] names the code base directory and args[1] the applet class. It
 * installs the toolkit, builds a 640 by 480 host frame, warms up the JDK and then installs the
 * security manager. It loads the applet with read access to its code base only and runs its life
 * cycle, draining the event queue between start and stop.
 */
package valnotia.sandbox;

import java.applet.Applet;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.io.File;
import java.lang.reflect.Field;

import valnotia.awt.peer.EmbeddedFrame;
import valnotia.awt.peer.Toolkit;
import valnotia.awt.vcl.TKTWindowDescriptor;
import valnotia.awt.vcl.TKTXToolkit;
import valnotia.security.CodeSource;
import valnotia.security.FilePermission;
import valnotia.security.PermissionCollection;
import valnotia.security.ProtectionDomain;
import valnotia.security.Security;

/**
 * The host's part: runs the applet CLASS from CODEBASE under Security, inside an EmbeddedFrame.
 */
public class Sandbox {

    /**
     * Shared toolkit set once by installToolkit; the local toolkit variable in main holds the same
     * object.
     */
    private static Toolkit toolkit;

    public static void main(String[] args) throws Exception {
	File codeBase = new File(args[0]).getCanonicalFile();
	Toolkit toolkit = installToolkit();
	TKTWindowDescriptor host = new TKTWindowDescriptor(TKTWindowDescriptor.TOP, 0, "FrameWindow");
	host.bounds = new Rectangle(0, 0, 640, 480);
	EmbeddedFrame frame = new EmbeddedFrame(TKTXToolkit.createWindow(toolkit.getXToolkitRef(), host));
	// the JDK loads its libraries and fonts on first use, which the applet may not do
	java.net.InetAddress.getLoopbackAddress();
	toolkit.prepareImage(toolkit.createImage(new byte[0]), -1, -1, null);
	frame.getFontMetrics(toolkit.getDefaultFont());
	// Installed only after the warm-up above, so those first loads run without security checks.
	System.setSecurityManager(new Security());

	PermissionCollection permissions = new PermissionCollection();
	permissions.add(new FilePermission(codeBase.getPath(), "read"));
	// The false flag keeps AppletClassLoader from granting AllPermission.
	ProtectionDomain domain = new ProtectionDomain(new CodeSource(codeBase.toURI().toURL()), permissions, false);
	Applet applet = (Applet) new AppletClassLoader(codeBase, domain).loadClass(args[1])
	    .getDeclaredConstructor().newInstance();
	frame.add(applet);
	frame.setVisible(true);

	run(applet::init, applet::start);
	EventQueue queue = toolkit.getSystemEventQueue();
	// Posts an empty task and waits, repeating until nothing is left queued, so events raised by
	// init and start are handled before stop.
	do
	    EventQueue.invokeAndWait(() -> {});
	while (queue.peekEvent() != null);
	run(applet::stop, applet::destroy);
	frame.dispose();
    }

    /**
     * Runs every step even when an earlier one throws SecurityException, which is printed; any
     * other exception ends the run.
     */
    static void run(Runnable... steps) {
	for (Runnable step : steps) {
	    try {
		step.run();
	    } catch (SecurityException e) {
		System.out.println(e);
	    }
	}
    }

    // loads the stand-in VCL and makes a Toolkit over it AWT's default toolkit, once
    public static synchronized Toolkit installToolkit() throws ReflectiveOperationException {
	if (toolkit == null) {
	    System.loadLibrary("vcl");
	    toolkit = new Toolkit();
	    // Sets AWT's private static toolkit field by reflection, so AWT uses this toolkit as its
	    // default.
	    Field field = java.awt.Toolkit.class.getDeclaredField("toolkit");
	    field.setAccessible(true);
	    field.set(null, toolkit);
	}
	return toolkit;
    }
}
