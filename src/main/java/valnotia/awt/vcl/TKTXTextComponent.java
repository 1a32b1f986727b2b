/*
 * Static native bindings for editable text, addressed by an int handle: text content, caret,
 * selection, editability and text listeners.
 */
package valnotia.awt.vcl;

public class TKTXTextComponent
{
	public static native int getInterface( int handle );
	public static native void free( int handle );
	public static native void addTextListener( int handle, int pListener );
	public static native void removeTextListener( int handle, int pListener );
	public static native void setText( int handle, String string );
	/**
	 * Takes a position nPos in addition to the string, which setText does not.
	 */
	public static native void insertText( int handle, String string, int nPos );
	public static native String getText( int handle );
	public static native int getCaretPosition( int handle );
	public static native int getSelectionEnd( int handle );
	public static native int getSelectionStart( int handle );
	/**
	 * Sets both selection bounds in one call, while the two getters return them separately.
	 */
	public static native void select( int handle, int nSelStart, int nSelEnd );
	public static native void setCaretPosition( int handle, int nPos );
	public static native void setEditable( int handle, boolean bEditable );
}
