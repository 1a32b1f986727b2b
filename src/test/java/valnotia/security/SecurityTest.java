/*
 * Tests the sandbox's access rules from inside sandboxed code. Before any test runs, two small
 * classes are compiled into a temporary code base, then the toolkit and a Security manager are
 * installed and kept for every test. Each test loads Probe through a fresh AppletClassLoader under
 * a chosen domain and hands it a Runnable or a property name. The check then runs with the
 * sandboxed class on the stack. Tests share the static code base and manager, and any system
 * property a test sets is cleared in a finally block so later tests see none of it.
 */
package valnotia.security;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.AWTPermission;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.function.Function;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import valnotia.sandbox.AppletClassLoader;
import valnotia.sandbox.Sandbox;

class SecurityTest {

    @TempDir
    static File codeBase;
    static SecurityManager sm;

    // sandboxed code: Probe runs a Runnable or reads a property, Start is an applet
    @BeforeAll
    static void compileSandboxedClasses() throws Exception {
	// Resolved once, so every path the tests build from it, such as codeBase + "/Probe.class",
	// names the same real directory.
	codeBase = codeBase.getCanonicalFile();
	File probe = new File(codeBase, "Probe.java"), start = new File(codeBase, "Start.java");
	// Probe returns the named system property for a String argument and otherwise runs the
	// argument as a Runnable, so each check happens with Probe's frame on the stack.
	Files.writeString(probe.toPath(), "public class Probe implements java.util.function.Function<Object, Object> {"
	    + " public Object apply(Object o) { if (o instanceof String) return System.getProperty((String) o);"
	    + " ((Runnable) o).run(); return null; } }");
	// Start prints the length of Probe.class when started, and tries to exit the JVM when stopped;
	// the last test expects both effects in its output.
	Files.writeString(start.toPath(), "public class Start extends java.applet.Applet {"
	    + " public void start() { System.out.println(new java.io.File(\"" + codeBase + "/Probe.class\").length()); }"
	    + " public void stop() { System.exit(1); } }");
	// The compiler returns 0 on success; with null streams it writes to the standard ones. The
	// code base also serves as the output directory.
	assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-d", codeBase.getPath(),
	    probe.getPath(), start.getPath()));
	Sandbox.installToolkit();
	// From here on every test in the class runs under this manager; it is never removed.
	System.setSecurityManager(new Security());
	sm = System.getSecurityManager();
    }

    static ProtectionDomain domain(boolean trusted, Permission... grants) throws Exception {
	PermissionCollection permissions = new PermissionCollection();
	for (Permission p : grants)
	    permissions.add(p);
	return new ProtectionDomain(new CodeSource(codeBase.toURI().toURL()), permissions, trusted);
    }

    @SuppressWarnings("unchecked")
    static Function<Object, Object> sandboxed(ProtectionDomain domain) throws Exception {
	return (Function<Object, Object>) new AppletClassLoader(codeBase, domain).loadClass("Probe")
	    .getDeclaredConstructor().newInstance();
    }

    static Function<Object, Object> sandboxed(boolean trusted, Permission... grants) throws Exception {
	return sandboxed(domain(trusted, grants));
    }

    /**
     * Fails the test unless the operation, run inside the probe, throws SecurityException, and
     * returns the message so callers can compare it.
     */
    static String refused(Function<Object, Object> probe, Runnable operation) {
	return assertThrows(SecurityException.class, () -> probe.apply(operation)).getMessage();
    }

    @Test
    void sandboxedCodeReadsOnlyBelowItsGrantedDirectory() throws Exception {
	Function<Object, Object> probe = sandboxed(false, new FilePermission(codeBase.getPath(), "read"));
	probe.apply((Runnable) () -> sm.checkRead(codeBase + "/Probe.class"));
	assertEquals("no FilePermission:/etc/hostname read permission", refused(probe, () -> sm.checkRead("/etc/hostname")));
	// codeBase + "x/y" is a sibling whose name merely starts with the granted path, and it is
	// refused.
	refused(probe, () -> sm.checkRead(codeBase + "x/y"));
    }

    @Test
    void trustedOnlyOperationsAreRefusedToAnUntrustedDomainAlone() throws Exception {
	InetAddress loopback = InetAddress.getLoopbackAddress();
	Runnable[] operations = { () -> sm.checkWrite("x"), () -> sm.checkDelete("x"), () -> sm.checkExec("ls"),
	    () -> sm.checkExit(0), () -> sm.checkLink("x"), () -> sm.checkCreateClassLoader(),
	    () -> sm.checkPropertiesAccess(), () -> sm.checkPrintJobAccess(), () -> sm.checkSecurityAccess("x"),
	    () -> sm.checkSetFactory(), () -> sm.checkMulticast(loopback),
	    () -> sm.checkPermission(new AWTPermission("accessEventQueue")),
	    () -> sm.checkPermission(new AWTPermission("accessClipboard")),
	    () -> sm.checkPermission(new AWTPermission("showWindowWithoutWarningBanner")),
	    () -> sm.checkPermission(new java.lang.RuntimePermission("setIO")),
	    () -> java.awt.Toolkit.getDefaultToolkit().getSystemClipboard() };
	// Each operation must be refused to the untrusted probe and allowed to the trusted one. It
	// must also pass when the test itself runs it with no sandboxed frame on the stack;
	// checkExit(0) only checks and does not exit.
	Function<Object, Object> untrusted = sandboxed(false), trusted = sandboxed(true);
	for (Runnable operation : operations) {
	    refused(untrusted, operation);
	    trusted.apply(operation);
	    operation.run();
	}
	assertEquals("applet may not delete /tmp/x", refused(untrusted, () -> sm.checkDelete("/tmp/x")));
	// When the normalized path differs from the requested one, the message adds it in parentheses,
	// e.g. /tmp/../tmp/y becomes (/tmp/y).
	assertEquals("applet may not write /tmp/../tmp/y (/tmp/y)", refused(untrusted, () -> sm.checkWrite("/tmp/../tmp/y")));
    }

    @Test
    void networkAccessFollowsTheDomainsSocketPermissions() throws Exception {
	// A grant for host "LocalHost" with port -1 lets the probe connect to "localhost" at port 8080
	// and at -1.
	Function<Object, Object> probe = sandboxed(false, new SocketPermission("LocalHost", "connect", -1));
	probe.apply((Runnable) () -> sm.checkConnect("localhost", 8080));
	probe.apply((Runnable) () -> sm.checkConnect("localhost", -1));
	refused(probe, () -> sm.checkConnect("example.org", 80));
	refused(probe, () -> sm.checkListen(80));
	refused(probe, () -> sm.checkAccept("localhost", 80));
	// A resolve-only grant does not cover connect.
	refused(sandboxed(false, new SocketPermission("localhost", "resolve", 80)), () -> sm.checkConnect("localhost", 80));
    }

    @Test
    void threadsOutsideTheOwnGroupNeedModifyPermissions() throws Exception {
	// A sibling of the test thread's group, so it lies outside the probe's own group.
	ThreadGroup other = new ThreadGroup(Thread.currentThread().getThreadGroup().getParent(), "other");
	Runnable idle = () -> {};
	Thread foreign = new Thread(other, idle);
	Function<Object, Object> probe = sandboxed(false);
	// Without grants, a new subgroup of the current group can be made, and a thread in it can be
	// started and renamed.
	probe.apply((Runnable) () -> new Thread(new ThreadGroup("sub"), idle).setName("own"));
	refused(probe, () -> new Thread(other, idle));
	refused(probe, () -> new ThreadGroup(other.getParent(), "x"));
	refused(probe, () -> foreign.setName("x"));
	Function<Object, Object> granted = sandboxed(false, new RuntimePermission("modifyThreadGroup", other));
	granted.apply((Runnable) () -> new Thread(other, idle));
    }

    @Test
    void restrictedPackagesAreRefusedToSandboxedCode() throws Exception {
	// Javax classes may not be accessed and restricted.* classes may not be defined; both
	// properties are cleared in finally.
	System.setProperty("package.restrict.access.javax", "true");
	System.setProperty("package.restrict.definition.restricted", "true");
	try {
	    Function<Object, Object> probe = sandboxed(false);
	    ClassLoader loader = probe.getClass().getClassLoader();
	    refused(probe, () -> forName("javax.swing.JLabel", loader));
	    refused(probe, () -> forName("restricted.Applet", loader));
	    // Called from the test rather than the probe, the lookup ends in ClassNotFoundException
	    // rather than SecurityException.
	    assertThrows(ClassNotFoundException.class, () -> loader.loadClass("restricted.Applet"));
	} finally {
	    System.clearProperty("package.restrict.access.javax");
	    System.clearProperty("package.restrict.definition.restricted");
	}
    }

    /**
     * Wraps the checked exception so the call fits inside a Runnable.
     */
    static void forName(String name, ClassLoader loader) {
	try {
	    Class.forName(name, false, loader);
	} catch (ClassNotFoundException e) {
	    throw new IllegalStateException(e);
	}
    }

    @Test
    void sandboxedCodeReadsAPropertyOnlyWhereAppletIsSetOrWhenTrusted() throws Exception {
	Function<Object, Object> probe = sandboxed(false);
	assertThrows(SecurityException.class, () -> probe.apply("user.home"));
	assertEquals(System.getProperty("user.home"), sandboxed(true).apply("user.home"));
	// Setting "<name>.applet" to "true" lets untrusted code read the property <name>.
	System.setProperty("user.home.applet", "true");
	try {
	    assertEquals(System.getProperty("user.home"), probe.apply("user.home"));
	} finally {
	    System.clearProperty("user.home.applet");
	}
    }

    @Test
    void aSecurityContextDecidesByItsDomain() throws Exception {
	ProtectionDomain domain = domain(false, new FilePermission(codeBase.getPath(), "read"),
	    new SocketPermission("localhost", "connect", 80));
	Object[] context = new Object[1];
	// The context is captured while Probe is on the stack; assertSame shows it is the domain
	// object itself.
	sandboxed(domain).apply((Runnable) () -> context[0] = sm.getSecurityContext());
	assertSame(domain, context[0]);
	// Given an explicit context, checks decide by that domain's grants even when called from test
	// code.
	sm.checkRead(codeBase + "/Probe.class", context[0]);
	sm.checkConnect("localhost", 80, context[0]);
	assertThrows(SecurityException.class, () -> sm.checkRead("/etc/hostname", context[0]));
	assertThrows(SecurityException.class, () -> sm.checkConnect("localhost", 81, context[0]));
    }

    @Test
    void permissionRules() {
	ThreadGroup parent = new ThreadGroup("parent"), child = new ThreadGroup(parent, "child");
	Thread inChild = new Thread(child, () -> {}), elsewhere = new Thread(() -> {});
	RuntimePermission group = new RuntimePermission("modifyThreadGroup", parent);
	// A modifyThreadGroup grant on a group covers its subgroups and threads in them, but not a
	// thread outside.
	assertTrue(group.implies(new RuntimePermission("modifyThreadGroup", child)));
	assertTrue(group.implies(new RuntimePermission("modifyThread", inChild)));
	assertFalse(group.implies(new RuntimePermission("modifyThread", elsewhere)));
	assertFalse(new RuntimePermission("modifyThread", inChild).implies(new RuntimePermission("modifyThread", elsewhere)));
	FilePermission dir = new FilePermission("/tmp/a", "read");
	// The path is normalized (/tmp/a/b/../c to /tmp/a/c) and the actions match regardless of case.
	assertTrue(dir.implies(new FilePermission("/tmp/a/b/../c", "READ")));
	assertFalse(dir.implies(new FilePermission("/tmp/b", "read")));
	PermissionCollection original = new PermissionCollection();
	original.add(dir);
	// The copy keeps its own entries, so resetting the original leaves the copy's grants in place.
	PermissionCollection copy = new PermissionCollection(original);
	original.reset();
	assertFalse(original.implies(dir));
	assertTrue(copy.implies(dir));
    }

    @Test
    void theStartRunsAnAppletUnderSecurity() throws Exception {
	PrintStream out = System.out;
	ByteArrayOutputStream printed = new ByteArrayOutputStream();
	// Captures standard output while the sandbox runs, restoring the old stream in finally.
	System.setOut(new PrintStream(printed, true));
	try {
	    Sandbox.main(new String[] { codeBase.getPath(), "Start" });
	} finally {
	    System.setOut(out);
	}
	// Expected output: the length Start printed, then the message of the SecurityException raised
	// by its exit attempt.
	assertEquals(new File(codeBase, "Probe.class").length() + "\n"
	    + "java.lang.SecurityException: applet may not exit the virtual machine\n", printed.toString());
    }
}
