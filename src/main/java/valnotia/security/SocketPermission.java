/*
 * Grants a socket action on one host and port. implies needs the same host ignoring case, the same
 * action or connect covering resolve, and a matching port, where -1 matches every port.
 */
package valnotia.security;

public final class SocketPermission implements Permission {

    private String host, action;
    private int port;

    public SocketPermission(String host, String action, int port) {
	this.host = host;
	this.action = action.toLowerCase();
	this.port = port;
    }

    public boolean implies(Permission p) {
	boolean res = false;
	if (p instanceof SocketPermission) {
	    SocketPermission sp = (SocketPermission)p;
	    // For example ("Host", "Connect", -1) implies ("host", "resolve", 80), since both actions
	    // were lowercased when built.
	    res = host.equalsIgnoreCase(sp.host)
		&& (action.equals(sp.action) || action.equals("connect") && sp.action.equals("resolve"))
		&& (port == -1 || port == sp.port);
	}
	return res;
    }

    public String toString() {
	return "SocketPermission:" + host + ":" + port + " " + action;
    }
}
