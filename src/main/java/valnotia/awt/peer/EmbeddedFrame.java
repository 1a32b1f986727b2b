/*
 * A Frame that carries a handle to an existing native window, for its peer to adopt.
 */
package valnotia.awt.peer;

import java.awt.Frame;

public class EmbeddedFrame extends Frame
{
    private int peerHandle;

    public EmbeddedFrame( int peerHandle )
    {
        this.peerHandle = peerHandle;
    }

    public int getPeerHandle()
    {
        return peerHandle;
    }
}
