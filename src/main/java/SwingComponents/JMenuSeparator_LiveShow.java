/*
 * Separator that defaults to horizontal and whose constructors both fix its preferred size at 1 by
 * 16 pixels.
 */
package SwingComponents;

import java.awt.Dimension;

import javax.swing.JSeparator;
import javax.swing.SwingConstants;

public class JMenuSeparator_LiveShow extends JSeparator
{
	public JMenuSeparator_LiveShow()
	{
		this(SwingConstants.HORIZONTAL);
	}
	
	public JMenuSeparator_LiveShow(int p_Orientation)
	{
		super(p_Orientation);
		
		setPreferredSize(new Dimension(1, 16));
	}
}
