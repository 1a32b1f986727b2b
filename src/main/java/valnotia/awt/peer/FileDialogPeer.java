/*
 * Backs an AWT FileDialog with a native file dialog window. Directory and file are passed to the
 * control interface after creation. When the dialog is hidden, they are read back into the
 * FileDialog through the AWT accessor.
 */
package valnotia.awt.peer;

import java.awt.FileDialog;
import java.io.FilenameFilter;

import sun.awt.AWTAccessor;

import valnotia.awt.vcl.TKTXFileDialog;

class FileDialogPeer extends DialogPeer implements java.awt.peer.FileDialogPeer
{
    FileDialogPeer( FileDialog target, Toolkit toolkit )
    {
        // xControlRef is set during the superclass constructor, so the directory and file can be
        // passed right after.
        super( target, toolkit, "FileDialog" );
        setDirectory( target.getDirectory() );
        setFile( target.getFile() );
    }

    protected int getControlInterface()
    {
        return TKTXFileDialog.getInterface( getXInterfaceRef() );
    }

    public void setVisible( boolean b )
    {
        // The native window is hidden first, and only then are the chosen path and file read.
        super.setVisible( b );
        // when the dialog closes, the file dialog gets what the user chose
        if( !b )
        {
            AWTAccessor.getFileDialogAccessor().setDirectory( (FileDialog)target, TKTXFileDialog.getPath( xControlRef ) );
            AWTAccessor.getFileDialogAccessor().setFile( (FileDialog)target, TKTXFileDialog.getFile( xControlRef ) );
        }
    }

    public void setFile( String file )
    {
        TKTXFileDialog.setFile( xControlRef, file );
    }

    public void setDirectory( String dir )
    {
        TKTXFileDialog.setPath( xControlRef, dir );
    }

    // VCL has no counterpart
    public void setFilenameFilter( FilenameFilter filter ) {}
}
