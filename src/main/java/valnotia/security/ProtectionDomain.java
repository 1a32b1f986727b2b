/*
 * Holds a code source, a permission collection and the flag read by isTrusted; implies answers
 * only from the permission collection.
 */
package valnotia.security;

public final class ProtectionDomain {

    private CodeSource codeSource;
    private PermissionCollection permissions;
    private boolean trusted;

    public ProtectionDomain(CodeSource codeSource, PermissionCollection permissions, boolean trusted) {
	this.codeSource = codeSource;
	this.permissions = permissions;
	this.trusted = trusted;
    }

    public boolean implies(Permission p) {
	return permissions.implies(p);
    }

    public boolean isTrusted() {
	return trusted;
    }
}
