/*
 * An AWT clipboard named "System" with no behavior beyond the base class.
 */
package valnotia.awt.vcl.datatransfer;

public class Clipboard extends java.awt.datatransfer.Clipboard
{
	public Clipboard()
	{
		super( "System" );
	}
}
