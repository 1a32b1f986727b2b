package valnotia.sandbox;

import java.applet.Applet;
import java.io.File;

import valnotia.security.CodeSource;
import valnotia.security.FilePermission;
import valnotia.security.PermissionCollection;
import valnotia.security.ProtectionDomain;
import valnotia.security.Security;

/**
 * The host's part: runs the applet CLASS from the directory CODEBASE under Security, in an
 * untrusted domain that may read its code base.
 */
public class Sandbox {

    public static void main(String[] args) throws Exception {
	File codeBase = new File(args[0]).getCanonicalFile();
	java.awt.Frame frame = new java.awt.Frame();
	// the JDK loads its network library on first use, which the applet may not read
	java.net.InetAddress.getLoopbackAddress();
	System.setSecurityManager(new Security());

	PermissionCollection permissions = new PermissionCollection();
	permissions.add(new FilePermission(codeBase.getPath(), "read"));
	ProtectionDomain domain = new ProtectionDomain(new CodeSource(codeBase.toURI().toURL()), permissions, false);
	Applet applet = (Applet) new AppletClassLoader(codeBase, domain).loadClass(args[1])
	    .getDeclaredConstructor().newInstance();
	frame.add(applet);

	Runnable[] steps = { applet::init, applet::start, applet::stop, applet::destroy };
	for (Runnable step : steps) {
	    try {
		step.run();
	    } catch (SecurityException e) {
		System.out.println(e);
	    }
	}
	frame.dispose();
    }
}
