/*
 * A panel becomes a plain native container window with no extra attributes.
 */
package valnotia.awt.peer;

import java.awt.Panel;

class PanelPeer extends ContainerPeer implements java.awt.peer.PanelPeer
{
    PanelPeer( Panel target, Toolkit toolkit )
    {
        super( target, toolkit, "Container", WinArgs.WA_NONE );
    }
}
