package valnotia.awt.peer;

import java.awt.Component;
import java.awt.Insets;

class ContainerPeer extends ComponentPeer implements java.awt.peer.ContainerPeer
{
    ContainerPeer( Toolkit t )
    {
        super( t );
    }

    ContainerPeer( Component target, Toolkit toolkit, String service, int attributes )
    {
        super( target, toolkit, service, attributes );
    }

    public Insets getInsets()
    {
        return new Insets( 0, 0, 0, 0 );
    }

    public void beginValidate() {}
    public void endValidate() {}
    public void beginLayout() {}
    public void endLayout() {}
}
