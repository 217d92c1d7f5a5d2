/*
 * Check-box menu item whose shorter constructors default the title to an empty string and the
 * state to unselected.
 */
package SwingComponents;

import javax.swing.JCheckBoxMenuItem;

public class JMenuItem_CheckBox extends JCheckBoxMenuItem
{
	public JMenuItem_CheckBox()
	{
		this("", false);
	}

	public JMenuItem_CheckBox(String p_Title)
	{
		this(p_Title, false);
	}

	public JMenuItem_CheckBox(String p_Title, boolean p_Selected)
	{
		super(p_Title, p_Selected);
	}
	
}
