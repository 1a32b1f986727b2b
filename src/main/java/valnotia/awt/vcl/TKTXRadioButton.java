package valnotia.awt.vcl;

public class TKTXRadioButton
{
	public static native int getInterface( int pAppContext );
	public static native void free( int pAppContext );
	public static native void setLabel( int pAppContext, String s );
	public static native void setState( int pAppContext, boolean bState );
	public static native boolean getState( int pAppContext );
	public static native void addItemListener( int pAppContext, int pListener );
	public static native void removeItemListener( int pAppContext, int pListener );
}
