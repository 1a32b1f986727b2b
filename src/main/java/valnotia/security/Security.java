package valnotia.security;

import java.awt.AWTPermission;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Member;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Security extends SecurityManager {
    private static final boolean DEBUG = false;
	private static final boolean TRACE = false;

    private static final int PRIVILEGED_PORT = 1024;
    private static final Object checkPermission_Trusts[] = {
	"valnotia.security.PermissionCollection", new Integer(7), new Integer(8), new Integer(5),
	"valnotia.controller.PropertyEditor", new Integer(4), new Integer(7), 
	"sun.audio.AudioPlayer", new Integer(9), 
	"valnotia.awt.peer.EmbeddedFrame", new Integer(10), new Integer(7), 
    "valnotia.applet.AppletExecutionContext", new Integer(6), new Integer(10), 
	"sun.net.www.http.HttpClient", new Integer(4), new Integer(8), new Integer(7), new Integer(6) };
    private static final Object checkAccess_thread_Trusts[] = {
	"sun.awt.ScreenUpdater", new Integer(4), new Integer(6), 
	"sun.audio.AudioPlayer", new Integer(4), new Integer(6),
	"sun.awt.image.ImageFetcher", new Integer(6), new Integer(4),  new Integer(8), 
	"sun.net.www.http.HttpClient", new Integer(5), new Integer(6), new Integer(7), 
	"java.awt.EventQueue", new Integer(7), 
	"valnotia.util.ExecutionContext", new Integer(4), new Integer(6), 
    };
    private static final Object checkAccess_threadGroup_Trusts[] = {
	"sun.awt.ScreenUpdater", new Integer(4), new Integer(5), 
	"sun.audio.AudioPlayer", new Integer(4), new Integer(5),new Integer(6), 
	"sun.awt.image.ImageFetcher", new Integer(4), new Integer(5),  
	"java.awt.EventQueue", new Integer(6), 
	"sun.net.www.http.HttpClient", new Integer(6), 
	"valnotia.util.ExecutionContext", new Integer(4), new Integer(5), 
    };

    /**
     * Check if one of the classes in the list is on the stack
     * at one of the stack depths given for it.
     * The Trusts - Array holds a class name followed by its accepted depths.
     * @param trusts Array of trusted Classes and accepted stackdepths
     * @return is one of these classes found at one of its accepted depths
     */
    private boolean inInheritedTrustedClass(Object trusts[]) {
	int i = 0;
	boolean res = false;
	String className = null;
	int depth = 0;

	for ( ; i < trusts.length && !res; ) {
	    // Get the stack depth of the named class
	    className = (String)trusts[i++];
	    depth = classDepth(className);
	    // the class is trusted if its depth is equal to one of the given depths
	    for ( ; i < trusts.length && !res && trusts[i] instanceof Integer; i++)
		if (!res)
		    res = ((Integer)trusts[i]).intValue() == depth;
	}
	return res;
    }

    /**
     * Looks up the message for the given resource key, fills in its arguments
     * and raises a SecurityException with it.
     */
    private void throwException(String resourceString, Object originalArg, Object argument,
				 Object reason) {
	String message;
	try {
	    String pattern = resourceBundle.getString("appletsecurityexception." + 
					 resourceString.toLowerCase());
	    Object[] args = null;
	    if (reason != null)
		args = new Object[] {originalArg, argument, reason};
	    else if (argument != null)
		args = new Object[] {originalArg, argument};
	    else if (originalArg != null)
		args = new Object[] {originalArg};
	    message = (args == null) ? pattern : MessageFormat.format(pattern, args);
	} catch (MissingResourceException e) {
	    message = resourceString;
	}
	throw new SecurityException(message);
    }

    private ProtectionDomain getProtectionDomain(Class clazz) {
	ProtectionDomain protectionDomain = (ProtectionDomain) clazz.getSigners()[0];
	if (protectionDomain==null) {
	    throw new NullPointerException("Loaded class without protectionDomain!!!");
	}
	return protectionDomain;
    }

    /**
     * Checks to see whether the current executing context allows 
     * a particular permission. The permission param must implement
     * the (private) method implies().
     */
    private void checkPermission(ProtectionDomain protectionDomain, Permission permission) {
	if (!inInheritedTrustedClass(checkPermission_Trusts) && !protectionDomain.implies(permission))
	    throwException("no " + permission + " permission", null,  null, null);
    }

    private void checkPermission(Permission permission) {
	Class c = currentLoadedClass();
	// check only if from outside
	if (c != null) {
	    ProtectionDomain protectionDomain = getProtectionDomain(c);
	    checkPermission(protectionDomain, permission);
	}
    }

    private void checkTrusted(String what, Object argument1, Object argument2, Object argument3) {
	boolean trusted = inInheritedTrustedClass(checkPermission_Trusts);
	if (!trusted) {
	    Class c = currentLoadedClass();
	    if (c != null) {
		ProtectionDomain protectionDomain = getProtectionDomain(c);
		if (!protectionDomain.isTrusted())
		    throwException(what, argument1, argument2, argument3);
	    }
	}
    }

    private void checkTrusted(String what, Object argument1, Object argument2) {
	checkTrusted(what, argument1, argument2, null);
    }

    private void checkTrusted(String what, Object argument) {
	checkTrusted(what, argument, null);
    }

    private void checkTrusted(String what) {
	checkTrusted(what, null);
    }

    private static final ClassLoader systemLoader = ClassLoader.getSystemClassLoader();

    protected boolean inCheck;

    // loaded now: loading them during a check would ask checkRead again
    private static final Class checkClasses[] = {
	FilePermission.class, SocketPermission.class, RuntimePermission.class, ProtectionDomain.class };

    // a loaded class is one whose class loader is neither the system class loader nor one of its ancestors
    private static boolean isLoaded(Class c) {
	return !c.getModule().isNamed() && c.getClassLoader() != null && c.getClassLoader() != systemLoader;
    }

    // the classes on the stack, from the Security method that asks (depth 0) on
    private Class[] stack() {
	Class[] context = getClassContext();
	return java.util.Arrays.copyOfRange(context, 2, context.length);
    }

    protected int classDepth(String name) {
	Class[] context = stack();
	for (int i = 0; i < context.length; i++)
	    if (context[i].getName().equals(name))
		return i;
	return -1;
    }

    protected int classLoaderDepth() {
	Class[] context = stack();
	for (int i = 0; i < context.length; i++)
	    if (isLoaded(context[i]))
		return i;
	return -1;
    }

    protected Class currentLoadedClass() {
	for (Class c : stack())
	    if (isLoaded(c))
		return c;
	return null;
    }

    protected ClassLoader currentClassLoader() {
	Class c = currentLoadedClass();
	return c == null ? null : c.getClassLoader();
    }

    protected boolean inClass(String name) {
	return classDepth(name) >= 0;
    }

    protected boolean inClassLoader() {
	return currentClassLoader() != null;
    }

    public void checkPermission(java.security.Permission permission) {
	String name = permission.getName();
	if (permission instanceof AWTPermission && name.equals("accessClipboard"))
	    checkSystemClipboardAccess();
	else if (permission instanceof AWTPermission && name.equals("accessEventQueue"))
	    checkAwtEventQueueAccess();
	else if (permission instanceof AWTPermission && name.equals("showWindowWithoutWarningBanner"))
	    checkTrusted("checkTopLevelWindow");
	else if (inClassLoader())
	    super.checkPermission(permission);
    }

    private ResourceBundle resourceBundle = 
	ResourceBundle.getBundle("sun.applet.resources.MsgAppletViewer");

    public Security() {
	// the program's own code may do all; a sandboxed class has just the permissions its loader gave it
	java.security.Policy.setPolicy(new java.security.Policy() {
	    public boolean implies(java.security.ProtectionDomain domain, java.security.Permission permission) {
		return true;
	    }
	});
    }

    public void reset() {
    }

    public void checkAccept(String host, int port){
		if (inClassLoader() && port > 0 /* Accept anonymous .. */ && port < PRIVILEGED_PORT) 
    	    throwException("checkaccept", null,  null, null);
		checkConnect(host, port);
    }

    public void checkAccess(Thread g) {
	if (!Thread.currentThread().equals(g)
	    && !Thread.currentThread().getThreadGroup().parentOf(g.getThreadGroup())
	    && !inInheritedTrustedClass(checkAccess_thread_Trusts))
	    checkPermission(new RuntimePermission("modifyThread", g));
	}
    
    public void checkAccess(ThreadGroup g) {
	if (!Thread.currentThread().getThreadGroup().parentOf(g)
	    && !inInheritedTrustedClass(checkAccess_threadGroup_Trusts))
	    checkPermission(new RuntimePermission("modifyThreadGroup", g));
    }

    public void checkAwtEventQueueAccess() {
	checkTrusted("checkAwtEventQueueAccess");
    }

    public void checkConnect(String host, int port) {
	if (port == -1)
     	checkPermission(new SocketPermission(host, "resolve", port));
	else
     	checkPermission(new SocketPermission(host, "connect", port));
    }

    public void checkConnect(String host, int port, Object context) {
	Permission p = null;
	if (port == -1)
     	p = new SocketPermission(host, "resolve", port);
	else
     	p = new SocketPermission(host, "connect", port);
	checkPermission((ProtectionDomain) context, p);
    }

    public void checkCreateClassLoader() {
	checkTrusted("checkCreateClassLoader");
    }

    public void checkDelete(String file) {
	checkTrusted("checkDelete", file);
    }

    public void checkExec(String cmd) {
	checkTrusted("checkExec", cmd);
    }

    public void checkExit(int status) {
	checkTrusted("checkExit");
    }

    public void checkLink(String lib) {
	checkTrusted("checkLink", lib);
    }

    public void checkListen(int port){
	if(inClassLoader() && port > 0 /* Accept anonymous */ && port < PRIVILEGED_PORT)
	    throwException("checklisten", null, null, null );
    }

    public void checkMemberAccess(Class clazz, int which) {
	if (which != Member.PUBLIC) {
	    // 1. Accept requests to the invoking class loader.
	    ClassLoader loader = currentClassLoader();
	    if (loader != null) {
		// 2. Accept requests from the system classes.
		if (clazz.getClassLoader() != loader)
			checkTrusted("checkMemberAccess", clazz, new Integer(which));
	    }
	}
    }

    public void checkMulticast(InetAddress maddr) {
	checkTrusted("checkMulticast", maddr);
    }

    public void checkMulticast(InetAddress maddr, byte ttl) {
	checkTrusted("checkMulticast", maddr);
    }
    
    public synchronized void checkPackageAccess(String pkg) {
	// the classes this check resolves have their packages checked in turn: those pass
	if (inCheck)
	    return;
	inCheck = true;
	try {
	    if(inClassLoader()) {
		int i = pkg.indexOf(".");
		String prop;
		while(i > 0) {
		    prop = pkg.substring(0, i);
		    if(Boolean.getBoolean("package.restrict.access." + prop))
			checkTrusted("checkPackageAccess", pkg);
		    i = pkg.indexOf(".", i+1);
		}
	    }
	} finally {
	    inCheck = false;
	}
    }

    public void checkPackageDefinition (String pkg) {
	if(inClassLoader()) {
	    int i = pkg.indexOf (".");
	    String prop;
	    while(i > 0) {
		prop = pkg.substring(0, i);
		if(Boolean.getBoolean("package.restrict.definition." + prop))
		    checkTrusted("checkPackageDefinition", pkg);
		i = pkg.indexOf(".", i+1);
	    }
	}
    }

    public void checkPrintJobAccess() {
	checkTrusted("checkPrintJobAccess");
    }

    public void checkPropertiesAccess() {
	checkTrusted("checkPropertiesAccess");
    }

    public void checkPropertyAccess (String key) {
	// Applets (and SDK/JDK: 1. applications, 2. system)
	if (classLoaderDepth() == 2 &&
	    !Boolean.getBoolean(key + ".applet"))
	    checkTrusted("checkPropertyAccess", key);
    }

    public void checkRead(String file) {
	checkPermission(new FilePermission(file, "read"));
    }

    public void checkRead(String file, Object context) {
	checkPermission((ProtectionDomain)context, new FilePermission(file, "read"));
    }

    public void checkSecurityAccess(String target) {
	checkTrusted("checkSecurityAccess", target);
    }

    public void checkSetFactory() {
	// XX we might think about using an own MimeTable!
	if (inClassLoader() && !inClass("sun.net.www.MimeTable"))
	    checkTrusted("checkSetFactory");
    }

    public void checkSystemClipboardAccess() {
	checkTrusted("checkSystemClipboardAccess");
    }

    public boolean checkTopLevelWindow(Object window) {
	try {
	    checkTrusted("checkTopLevelWindow");
	    return true;
	} catch (SecurityException s) {
	    return false;
	}
    }

    public synchronized void checkRead(FileDescriptor fd) {
    	if ((inClassLoader() && !inClass("java.net.SocketInputStream")) || !fd.valid()) 
    	    throwException("Applet: checkread.fd", null, null, null);
    }

    public synchronized void checkWrite(FileDescriptor fd) {
    	if ((inClassLoader() && !inClass("java.net.SocketOutputStream")) || !fd.valid()) 
    	    throwException("Applet: checkwrite.fd", null, null, null);
    }

    public void checkWrite(String file) {
	String canonicalPath = null;
	try {
	    canonicalPath = new File(file).getCanonicalPath();
	} catch(IOException ie) {
	    throwException("checkWrite.exeception", ie.getMessage(), file, null);
	}
	checkTrusted("checkWrite", file, canonicalPath);
    }

    public Object getSecurityContext() {
	// The ProtectionDomain of the Class at the top of the
	// stack if it is defined by a ClassLoader. If no ClassLoader
	// is defined, then the ProtectionDomain returned is null.
	Class c = currentLoadedClass();
	Object domain = null;
	if (c != null) {
	    domain = getProtectionDomain(c);
	}
	return domain;
    }

    public synchronized boolean getInCheck() {
	return inCheck;
    }
}
