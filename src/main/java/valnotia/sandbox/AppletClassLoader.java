/*
 * Loads classes from .class files under a code base directory. Each class is defined in one shared
 * java.security domain, which holds AllPermission only when the given domain's isTrusted is true,
 * and the given domain is set as its signer.
 */
package valnotia.sandbox;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.AllPermission;
import java.security.Permissions;

import valnotia.security.ProtectionDomain;

/**
 * Defines classes from a code base directory, with the domain as their first signer.
 */
public class AppletClassLoader extends ClassLoader {

    private File codeBase;
    private ProtectionDomain domain;
    private java.security.ProtectionDomain javaDomain;

    public AppletClassLoader(File codeBase, ProtectionDomain domain) {
	this.codeBase = codeBase;
	this.domain = domain;
	Permissions permissions = new Permissions();
	if (domain.isTrusted())
	    permissions.add(new AllPermission());
	// A null code source is passed, so this domain carries just these permissions.
	javaDomain = new java.security.ProtectionDomain(null, permissions);
    }

    protected Class findClass(String name) throws ClassNotFoundException {
	SecurityManager sm = System.getSecurityManager();
	int i = name.lastIndexOf('.');
	// The package check runs only for names with a package part, and only when a security manager
	// is installed.
	if (sm != null && i > 0)
	    sm.checkPackageDefinition(name.substring(0, i));
	try {
	    // A name a.b.C is read from codeBase/a/b/C.class; a missing or unreadable file becomes
	    // ClassNotFoundException.
	    byte[] b = Files.readAllBytes(new File(codeBase, name.replace('.', '/') + ".class").toPath());
	    Class c = defineClass(name, b, 0, b.length, javaDomain);
	    setSigners(c, new Object[] { domain });
	    return c;
	} catch (IOException e) {
	    throw new ClassNotFoundException(name, e);
	}
    }
}
