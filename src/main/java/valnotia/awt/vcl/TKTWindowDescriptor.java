/*
 * Describes a native window to create: a TOP or CHILD type, a parent handle, the window service
 * name, plus bounds and attributes set after construction.
 */
package valnotia.awt.vcl;

import java.awt.Rectangle;

public class TKTWindowDescriptor
{
	public static final int TOP = 0;
	public static final int CHILD = 1;

	public int Type;
	public int Parent;
	public String WindowServiceName;
	public Rectangle bounds;
	public int WindowAttributes;

	public TKTWindowDescriptor( int type, int parent, String windowServiceName )
	{
		Type = type;
		Parent = parent;
		WindowServiceName = windowServiceName;
	}
}
