package valnotia.awt.vcl;

public class TKTXTextComponent
{
	public static native int getInterface( int pAppContext );
	public static native void free( int pAppContext );
	public static native void addTextListener( int pAppContext, int pListener );
	public static native void removeTextListener( int pAppContext, int pListener );
	public static native void setText( int pAppContext, String string );
	public static native void insertText( int pAppContext, String string, int n );
	public static native String getText( int pAppContext );
	public static native int getCaretPosition( int pAppContext );
	public static native int getSelectionEnd( int pAppContext );
	public static native int getSelectionStart( int pAppContext );
	public static native void select( int pAppContext, int n1, int n2 );
	public static native void setCaretPosition( int pAppContext, int n1 );
	public static native void setEditable( int pAppContext, boolean bEditable );
}
