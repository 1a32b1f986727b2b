/*
 * Maps an AWT Checkbox onto a native check box, or onto a radio button when it belongs to a group
 * at the time the peer is made. For both kinds, the label and state go through the radio-button
 * control interface.
 */
package valnotia.awt.peer;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Dimension;

import valnotia.awt.vcl.TKTXRadioButton;

class CheckboxPeer extends ComponentPeer implements java.awt.peer.CheckboxPeer
{
    CheckboxPeer( Checkbox target, Toolkit toolkit )
    {
        super( target, toolkit, target.getCheckboxGroup() == null ? "CheckBox" : "RadioButton", WinArgs.WA_NONE );
        setLabel( target.getLabel() );
        setState( target.getState() );
    }

    protected int getControlInterface()
    {
        // Called from createInterface during the superclass constructor, so xControlRef is ready
        // before setLabel and setState run.
        return TKTXRadioButton.getInterface( getXInterfaceRef() );
    }

    public void setState( boolean state )
    {
        TKTXRadioButton.setState( xControlRef, state );
    }

    public void setLabel( String label )
    {
        TKTXRadioButton.setLabel( xControlRef, label );
    }

    public Dimension getMinimumSize()
    {
        return getTextSize( ((Checkbox)target).getLabel() );
    }

    // check box or radio button is the window's service, given only when the window is created
    public void setCheckboxGroup( CheckboxGroup g ) {}
}
