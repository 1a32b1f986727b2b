/*
 * Reads every byte behind a URL and serves them as an image source.
 */
package valnotia.sandbox;

import java.awt.image.ImageProducer;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import sun.awt.image.ByteArrayImageSource;

public class ResourceProxy {

    private byte[] data = new byte[0];

    public static ResourceProxy load(URL url, Object context) {
	ResourceProxy resource = new ResourceProxy();
	try (InputStream in = url.openStream()) {
	    // If opening or reading fails, the resource keeps its empty byte array instead of failing.
	    resource.data = in.readAllBytes();
	} catch (IOException e) {
	}
	return resource;
    }

    public ImageProducer getImageProducer() {
	return new ByteArrayImageSource(data);
    }
}
