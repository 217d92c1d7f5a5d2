/*
 * Keeps one screens frame holding a JPanel_GraphicsDevices, built on the first open and reused
 * afterwards. Each open attaches the frame to the given main window's desktop pane if it sits
 * elsewhere, restarts both the panel's device refresh and the GraphicsDeviceTools refresh, then
 * shows it in front. Hiding the frame by its close button stops both refreshes but keeps the
 * frame; close() stops them, disposes the frame and drops both references, so the next open builds
 * everything again.
 */
package LiveShow;

import BriveLin.GraphicsDeviceTools;
import BriveLin.GraphicsDeviceTools.GraphicsDeviceDescription;
import BriveLin.JPanel_GraphicsDevices;
import SwingComponents.JinternalFrame_LiveShow;

import java.util.ArrayList;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * The screens window of the main window: the layout of the displays, refreshed
 * automatically while the window is shown; the selected displays are named in its title.
 */
public class LiveShowScreenWindow
{
	private static JinternalFrame_LiveShow s_JinternalFrame;
	private static JPanel_GraphicsDevices s_JPanel_GraphicsDevices;

	public static void open(LiveShowMain p_LiveShowMain)
	{
		if (s_JinternalFrame == null)
		{
			s_JPanel_GraphicsDevices = new JPanel_GraphicsDevices();
			s_JPanel_GraphicsDevices.addSelectionListener(new JPanel_GraphicsDevices.SelectionListener()
			{
				public void selectionChanged(ArrayList<GraphicsDeviceDescription> p_SelectedGraphicsDeviceDescriptions)
				{
					// The title lists the IDs of the selected devices, e.g. two selected devices
					// "first" and "second" give MENU_SCREENS + ": first, second"; with none
					// selected it is MENU_SCREENS alone.
					String stringTitle = LiveShowMain.MENU_SCREENS;
					for (int intDevice = 0; intDevice < p_SelectedGraphicsDeviceDescriptions.size(); intDevice++)
					{
						stringTitle += (intDevice == 0 ? ": " : ", ") + p_SelectedGraphicsDeviceDescriptions.get(intDevice).getIDString();
					} // for
					s_JinternalFrame.setTitle(stringTitle);
				}
			});
			s_JinternalFrame = new JinternalFrame_LiveShow(LiveShowMain.MENU_SCREENS, true, true, true, true);
			s_JinternalFrame.setDefaultCloseOperation(JinternalFrame_LiveShow.HIDE_ON_CLOSE);
			s_JinternalFrame.addInternalFrameListener(new InternalFrameAdapter()
			{
				// The frame is only hidden on close, so the refreshes must be stopped here; the
				// next open starts them again.
				public void internalFrameClosing(InternalFrameEvent p_InternalFrameEvent)
				{
					s_JPanel_GraphicsDevices.stopAutomaticDeviceRefresh();
					GraphicsDeviceTools.stopAutmaticRefresh();
				}
			});
			s_JinternalFrame.getContentPane().add(s_JPanel_GraphicsDevices);
			s_JinternalFrame.setBounds(60, 60, 480, 320);
		} // if
		// -- a new main window (a new start) takes the window over
		if (s_JinternalFrame.getParent() != p_LiveShowMain.getJDesktopPane())
		{
			// Adding it to the new desktop pane takes it out of the former one.
			p_LiveShowMain.getJDesktopPane().add(s_JinternalFrame);
		} // if
		GraphicsDeviceTools.startAutmaticRefresh();
		s_JPanel_GraphicsDevices.startAutomaticDeviceRefresh();
		s_JinternalFrame.setVisible(true);
		s_JinternalFrame.toFront();
	}

	public static void close()
	{
		// A close before any open, or a second close, does nothing.
		if (s_JinternalFrame == null) return;

		s_JPanel_GraphicsDevices.stopAutomaticDeviceRefresh();
		GraphicsDeviceTools.stopAutmaticRefresh();
		s_JinternalFrame.dispose();
		s_JinternalFrame = null;
		s_JPanel_GraphicsDevices = null;
	}
}
