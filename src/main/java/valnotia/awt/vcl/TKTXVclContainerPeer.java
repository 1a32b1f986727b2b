package valnotia.awt.vcl;

public class TKTXVclContainerPeer
{
	public static native int getInterface( int pAppContext );
	public static native void enableDialogControl( int pAppContext, boolean bEnable );
}
