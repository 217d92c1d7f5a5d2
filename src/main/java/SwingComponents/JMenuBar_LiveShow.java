/*
 * Menu bar subclass that adds nothing to JMenuBar; its constructor is empty.
 */
package SwingComponents;

import javax.swing.JMenuBar;

public class JMenuBar_LiveShow extends JMenuBar
{
	public JMenuBar_LiveShow()
	{
	}
}
