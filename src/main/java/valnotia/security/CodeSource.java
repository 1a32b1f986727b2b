/*
 * Holds a URL; the one-argument constructor delegates with an empty Identity array.
 */
package valnotia.security;

import java.net.URL;
import java.security.Identity;

public final class CodeSource {
    URL url;

    Identity identities[];

    public CodeSource(URL url) {
	this(url, new Identity[0]);
    }

    public CodeSource(URL url, Identity identities[]) {
	this.url = url;
    }
}
