/*
 * Plain menu item whose no-argument constructor uses an empty title.
 */
package SwingComponents;

import javax.swing.JMenuItem;

public class JMenuItem_LiveShow extends JMenuItem
{
	public JMenuItem_LiveShow()
	{
		this("");
	}

	public JMenuItem_LiveShow(String p_Title)
	{
		super(p_Title);
	}
	
}
