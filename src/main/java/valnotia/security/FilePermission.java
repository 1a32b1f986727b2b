/*
 * A file permission stores the canonical form of its path and a lower-cased action, and it grants
 * reads of paths at or below that path.
 */
package valnotia.security;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;

public final class FilePermission implements Permission {

    private String file, action;

    public FilePermission(String name, String action) {
	try {
	    file = new File(name).getCanonicalPath();
	} catch (IOException io) {
	}
	this.action = action.toLowerCase();
    }

    public boolean implies(Permission p) {
	boolean res = false;
	if (p instanceof FilePermission) {
      FilePermission fp = (FilePermission)p;
	    // Paths.startsWith matches whole name elements, so /a/b covers /a/b/c but not /a/bc.
	    if (fp.action.equals("read"))
          res = Paths.get(fp.file).startsWith(this.file);
	}
	return res;
    }
    public String toString() {
	return "FilePermission:" + file + " " + action;
    }
}
