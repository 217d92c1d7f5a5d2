/*
 * Menu subclass whose no-argument constructor creates it with an empty title.
 */
package SwingComponents;

import javax.swing.JMenu;

public class JMenu_LiveShow extends JMenu
{
	public JMenu_LiveShow()
	{
		this("");
	}
	
	public JMenu_LiveShow(String p_Title)
	{
		super(p_Title);
	}
}
