/*
 * An ordered list of permissions that grants a permission when any member implies it. With a
 * security manager installed, each constructor, reset and add first calls checkSecurityAccess with
 * the target PermissionCollection, while implies makes no such check.
 */
package valnotia.security;

import java.util.Vector;

public final class PermissionCollection {

    private Vector permissions = new Vector();

    public PermissionCollection() {
	SecurityManager sm = System.getSecurityManager();
	if (sm != null)
	    sm.checkSecurityAccess("PermissionCollection");
    }
    public PermissionCollection(PermissionCollection c) {
	SecurityManager sm = System.getSecurityManager();
	if (sm != null)
	    sm.checkSecurityAccess("PermissionCollection");
	// Vector.clone is shallow, so both collections share the same permission objects.
	permissions = (Vector) c.permissions.clone();
    }

    public void reset() {
	SecurityManager sm = System.getSecurityManager();
	if (sm != null)
	    sm.checkSecurityAccess("PermissionCollection");
	permissions.removeAllElements();
    }
    public void add(Permission p) {
	SecurityManager sm = System.getSecurityManager();
	if (sm != null)
	    sm.checkSecurityAccess("PermissionCollection");
	permissions.addElement(p);
    }
    public boolean implies(Permission p) {
	boolean res = false;
	// Stops at the first member that implies p; an empty collection implies nothing.
	for (int i = 0 ; i < permissions.size() && !res ; i++)
	    res |= ((Permission)permissions.elementAt(i)).implies(p);
	return res;
    }
}
