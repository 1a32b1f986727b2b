/*
 * Keeps a font's name and style as the toolkit's font peer.
 */
package valnotia.awt.image;

public class FontPeer implements java.awt.peer.FontPeer
{
    String name;
    int style;

    public FontPeer( String name, int style )
    {
        this.name = name;
        this.style = style;
    }
}
