/*
 * Defines bit flags that describe how a native window is shown, aligned and styled, and which
 * buttons it offers. Each constant is a distinct power of two, so callers combine flags with | and
 * test them with &; for example, WA_SHOW | WA_BORDER | WA_CLOSEABLE is 1 + 16 + 128 = 145.
 */
package valnotia.awt.peer;

public interface WinArgs
{
    public final static int WA_NONE       = 0;
    
    // show
    public final static int WA_SHOW       = 1;
    public final static int WA_FULLSIZE   = 2;
    public final static int WA_OPTIMUMSIZE   = 4;
    public final static int WA_MINSIZE    = 8;
    public final static int WA_BORDER     = 16;
    public final static int	WA_SIZEABLE   = 32;
    public final static int WA_MOVEABLE   = 64;
    public final static int WA_CLOSEABLE  = 128;
    public final static int	WA_HSCROLL    = 256;
    public final static int WA_VSCROLL    = 512;
    
    // alignment
    public final static int WA_LEFT       = 1024;
    public final static int WA_CENTER     = 2048;
    public final static int WA_RIGHT      = 4096;
    
    // style
    public final static int	WA_SPIN       = 8192;
    public final static int	WA_SORT       = 16384;
    public final static int WA_DROPDOWN   = 32768;
    public final static int WA_DEFBUTTON  = 65536;
    public final static int WA_PASSWORD   = 131072;
    public final static int WA_READONLY   = 262144;
    
    // buttons
    public final static int WA_OK         = 524288;
    public final static int WA_OK_CANCEL  = 1048576;
    public final static int WA_YES_NO     = 2097152;
    public final static int WA_YES_NO_CANCEL   = 4194304;
    public final static int WA_RETRY_CANCEL    = 8388608;
    
    // default button
    public final static int WA_DEF_OK     = 16777216;
    public final static int WA_DEF_CANCEL = 33554432;
    public final static int WA_DEF_RETRY  = 67108864;
    public final static int WA_DEF_YES    = 134217728;
    public final static int WA_DEF_NO     = 268435456;
    
    /**
     * WA_GROUP is 2^30, one bit above the 2^29 that follows WA_DEF_NO; every value stays below
     * 2^31, so no flag sets the int sign bit.
     */
    public final static int WA_GROUP      = 1073741824;
}
