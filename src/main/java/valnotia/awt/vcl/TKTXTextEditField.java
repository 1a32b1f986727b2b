package valnotia.awt.vcl;

public class TKTXTextEditField
{
	public static native int getInterface( int pAppContext );
	public static native void free( int pAppContext );
	public static native void setEchoChar( int pAppContext, char ch );
}
