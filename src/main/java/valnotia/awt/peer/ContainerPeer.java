/*
 * Adds container behaviour to the component peer. Before the usual properties are copied it turns
 * on dialog control for the native container; it reports zero insets and ignores the validate and
 * layout brackets.
 */
package valnotia.awt.peer;

import java.awt.Component;
import java.awt.Insets;

import valnotia.awt.vcl.TKTXInterface;
import valnotia.awt.vcl.TKTXVclContainerPeer;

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

    protected void setProperties()
    {
        // the native container moves the focus between its children, as AWT does
        int xContainerRef = TKTXVclContainerPeer.getInterface( getXInterfaceRef() );
        // Not every native window offers the container interface; the ref is freed right after
        // this one call.
        if( xContainerRef != 0 )
        {
            TKTXVclContainerPeer.enableDialogControl( xContainerRef, true );
            TKTXInterface.free( xContainerRef );
        }
        super.setProperties();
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
