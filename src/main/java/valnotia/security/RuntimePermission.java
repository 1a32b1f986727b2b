/*
 * A runtime permission is a type string plus an optional object. implies grants only to another
 * RuntimePermission: every type but modifyThreadGroup needs p to carry the same type, while
 * modifyThread and modifyThreadGroup also weigh the object, a thread or a thread group.
 */
package valnotia.security;

public final class RuntimePermission implements Permission {

    private static final boolean DEBUG = false;
    private String type;
    private Object object;

    public RuntimePermission(String type, Object object) {
	this.type = type;
	this.object = object;
    }
    public RuntimePermission(String type) {
	this(type, null);
    }

    public boolean implies(Permission p) {
	boolean res = false;
	if (p instanceof RuntimePermission) {
	    RuntimePermission rtp = (RuntimePermission)p;

	    // Types are compared with ==, so a match needs both fields to hold the same String object,
	    // as equal string literals do; a type not listed here never implies anything.
	    if (type == "createClassLoader" &&
		rtp.type == "createClassLoader")
		res = true;
	    else if (type == "getClassLoader" &&  
        rtp.type == "getClassLoader")
		res = true;
	    else if (type == "setContextClassLoader" &&
		rtp.type == "setContextClassLoader")
		res = true;
	    else if (type == "exitVM" &&
		rtp.type == "exitVM")
		res = true;
	    else if (type == "setFactory" &&
		rtp.type == "setFactory")
		res = true;
	    else if (type == "setIO" &&
		rtp.type == "setIO")
		res = true;
	    else if (type == "modifyThread" &&
		rtp.type == "modifyThread") {
		// a null object grants access to every thread
		if (object != null)
		    res = object.equals(rtp.object);
		else
		    res = true;
	    }
	    else if (type == "modifyThreadGroup") {
		// a group grants access to itself, its subgroups and their threads
		ThreadGroup tg = (ThreadGroup)object;
		// With a null group, this permission implies any RuntimePermission, whatever its type.
		if (tg != null) {
		    // ThreadGroup.parentOf also counts the group itself, so for groups main > g1 > g2 a
		    // permission on g1 covers g1, g2 and their threads but not main; any other type of p
		    // gives false.
		    if (rtp.type == "modifyThreadGroup")
			res = tg == rtp.object || 
		      tg.equals(rtp.object) || tg.parentOf((ThreadGroup)rtp.object);
		    else if (rtp.type == "modifyThread")
			res = tg.parentOf(((Thread)rtp.object).getThreadGroup());
		} else 
		    res = true;
	    }
	    else if (type == "getProtectionDomain" &&
		rtp.type == "getProtectionDomain")
		res = true;
	    else if (type == "readFileDescriptor" &&
		rtp.type == "readFileDescriptor")
		res = true;
	    else if (type == "writeFileDescriptor" &&
		rtp.type == "writeFileDescriptor")
		res = true;
	    else if (type == "loadLibrary" &&
		rtp.type == "loadLibrary")
		res = true;
	    else if (type == "accessClassInPackage" &&
		rtp.type == "accessClassInPackage")
		res = true;
	    else if (type == "accessDeclaredMembers" &&
		rtp.type == "accessDeclaredMembers")
		res = true;
	    else if (type == "queuePrintJob" &&
		rtp.type == "queuePrintJob")
		res = true;
	}
	return res;
    }
    public String toString() {
	return "RuntimePermission:" + type + " " + object;
    }
}
