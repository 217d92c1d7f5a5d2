package LiveShow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import BriveLin.JPanel_GraphicsDevices;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Screens from the main window's menu: the window shows the displays, and a display clicked
 * there is selected and named in the window's title.
 */
class LiveShowScreenWindowTest
{
  private LiveShowMain m_LiveShowMain;

  @Test
  void aDisplaySelectedInTheScreensWindowIsNamedInItsTitle () throws Exception
  {
    m_LiveShowMain = LiveShowTestTools.startLiveShowMain();
    try
    {
      JInternalFrame[] o_Frame = new JInternalFrame[1];
      // One-element arrays so the event thread lambda can hand back the frame and the display.
      JPanel_GraphicsDevices.JPanel_Display[] o_Display = new JPanel_GraphicsDevices.JPanel_Display[1];
      SwingUtilities.invokeAndWait(() ->
      {
        LiveShowTestTools.menuItem(m_LiveShowMain, LiveShowMain.MENU_SCREENS).doClick();
        for (JInternalFrame o_JInternalFrame : m_LiveShowMain.getJDesktopPane().getAllFrames())
        {
          // Matched by prefix, because a display's ID may follow the menu name in the title.
          if (o_JInternalFrame.getTitle().startsWith(LiveShowMain.MENU_SCREENS))
            o_Frame[0] = o_JInternalFrame;
        }
        assertTrue(o_Frame[0].isShowing());
        o_Display[0] = LiveShowTestTools.findFirst(o_Frame[0].getContentPane(), JPanel_GraphicsDevices.JPanel_Display.class);
      });
      // the automatic refresh starts with a pass that restores the selection it found: a user's click comes after it
      for (int intWait = 0; (intWait < 50) && !automaticRefreshWaiting(); intWait++)
        Thread.sleep(100);
      // Done on the event thread, after the first refresh pass has finished.
      SwingUtilities.invokeAndWait(() ->
      {
        // a click on the display: the others are deselected, this one selected
        ((JPanel_GraphicsDevices) o_Display[0].getParent()).clearSelection();
        o_Display[0].setSelected(true);
      });
      // The expected title is the menu name, a colon and a space, then the display's ID.
      String stringExpected = LiveShowMain.MENU_SCREENS + ": " + o_Display[0].getGraphicsDeviceDescription().getIDString();
      // The title changes asynchronously, so this waits up to 40 × 100 ms = 4 s.
      for (int intWait = 0; (intWait < 40) && !stringExpected.equals(o_Frame[0].getTitle()); intWait++)
        Thread.sleep(100);
      assertEquals(stringExpected, o_Frame[0].getTitle());
    }
    finally
    {
      SwingUtilities.invokeAndWait(() ->
      {
        LiveShowScreenWindow.close();
        m_LiveShowMain.closeShow();
        m_LiveShowMain.dispose();
      });
    }
  } // aDisplaySelectedInTheScreensWindowIsNamedInItsTitle

  /** whether the automatic refresh of the displays waits for its next pass */
  private static boolean automaticRefreshWaiting ()
  {
    for (Thread o_Thread : Thread.getAllStackTraces().keySet())
    {
      // The refresh thread is found by its name suffix. A timed wait means it is between passes.
      if (o_Thread.getName().endsWith("_AutomaticDeviceRefresh") && (o_Thread.getState() == Thread.State.TIMED_WAITING))
        return true;
    }
    return false;
  } // automaticRefreshWaiting
}
