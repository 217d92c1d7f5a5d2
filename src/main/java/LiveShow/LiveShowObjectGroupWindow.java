package LiveShow;

import SwingComponents.FrameParent;
import SwingComponents.JinternalFrame_LiveShow;
import SyveLor.LiveShowObjectGroupPanel;

import java.beans.PropertyVetoException;

/**
 * The object group window of the main window: it hosts the LiveShowObjectGroupPanel
 * and is the panel's FrameParent, so LiveShowObjectGroupPanel.showFrame() brings it to the front.
 */
public class LiveShowObjectGroupWindow extends JinternalFrame_LiveShow implements FrameParent
{
	private static LiveShowObjectGroupWindow s_LiveShowObjectGroupWindow;

	public static void open(LiveShowMain p_LiveShowMain)
	{
		if (s_LiveShowObjectGroupWindow == null)
		{
			s_LiveShowObjectGroupWindow = new LiveShowObjectGroupWindow();
		} // if
		// -- a new main window (a new start) takes the window over
		if (s_LiveShowObjectGroupWindow.getParent() != p_LiveShowMain.getJDesktopPane())
		{
			p_LiveShowMain.getJDesktopPane().add(s_LiveShowObjectGroupWindow);
		} // if
		LiveShowObjectGroupPanel.showFrame();
	}

	public static void close()
	{
		if (s_LiveShowObjectGroupWindow == null) return;

		LiveShowObjectGroupPanel.setFrameParent(null);
		s_LiveShowObjectGroupWindow.dispose();
		s_LiveShowObjectGroupWindow = null;
	}

	private LiveShowObjectGroupWindow()
	{
		super(LiveShowMain.MENU_OBJECTGROUPS, true, true, false, true);
		setDefaultCloseOperation(HIDE_ON_CLOSE);

		LiveShowObjectGroupPanel o_LiveShowObjectGroupPanel = new LiveShowObjectGroupPanel();
		o_LiveShowObjectGroupPanel.getLabel_ResizeFrame().setContainer(this);
		getContentPane().add(o_LiveShowObjectGroupPanel);
		pack();

		LiveShowObjectGroupPanel.setFrameParent(this);
	}

	// FrameParent ------------------------------------------------------------------------------------

	public void showFrame()
	{
		setVisible(true);
		toFront();
		try
		{
			setSelected(true);
		}
		catch (PropertyVetoException e)
		{
		}
	}
}
