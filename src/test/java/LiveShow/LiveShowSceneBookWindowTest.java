/*
 * Starts the main window, opens the scene book from its menu and adds a main scene bridge at frame
 * 5 * 44100 as one undo action. It then finds the play label in the scene book row of that bridge
 * and dispatches a left button press and release to it. Finally it waits until the play cursor is
 * 4410 frames past the bridge's start. The finally block stops the play and closes the scene book,
 * the show and the window.
 */
package LiveShow;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import BriviRa.Play;
import SyveLor.LiveShowObjectDescription;
import SyveLor.LiveShowUndo;
import WeltaBex.LiveShowSceneBookPanel;
import WeltaBex.LiveShowSceneBridge;
import WeltaBex.LiveShowVIP;

import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The scene book from the main window's Windows menu: it lists the show's main bridges and its play
 * label plays from there.
 */
class LiveShowSceneBookWindowTest
{
  private LiveShowMain m_LiveShowMain;

  @Test
  void thePlayLabelOfASceneInTheSceneBookPlaysFromIt () throws Exception
  {
    // 5 * 44100 = 220500 frames, five seconds at 44100 frames per second.
    long longFrameStart = 5 * 44100;
    // A holder array, so the bridge created on the event thread can be read in the later lambda.
    LiveShowSceneBridge[] o_LiveShowSceneBridge = new LiveShowSceneBridge[1];
    m_LiveShowMain = LiveShowTestTools.startLiveShowMain();
    LiveShowVIP o_LiveShowVIP = m_LiveShowMain.getLiveShowVIP();
    Play o_Play = o_LiveShowVIP.getPlay();
    try
    {
      SwingUtilities.invokeAndWait(() ->
      {
        LiveShowTestTools.menuItem(m_LiveShowMain, LiveShowMain.MENU_SCENEBOOK).doClick();
        // a main bridge that does not stop at its start, added in one undo action as a drop on the timeline adds it
        LiveShowObjectDescription o_Description = new LiveShowObjectDescription();
        o_Description.setObjectType(LiveShowObjectDescription.OBJECTTYPE_SOUNDSCENEBRIDGE);
        o_Description.setIsMainBridge(true);
        // Without a stop at its start the play can run past 220500, which the cursor check below
        // needs.
        o_Description.setStopAtStart(false);
        o_Description.setName("Opening");
        o_Description.setFrameLength(LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE);
        o_LiveShowSceneBridge[0] = o_LiveShowVIP.createLiveShowSceneBridge(o_Description);
        // The start and end calls put the addition into one undo action of type ACTION_ADD.
        o_LiveShowVIP.startUndoAction(LiveShowUndo.ACTION_ADD, LiveShowUndo.ACTION_ADD_STRING, null);
        o_LiveShowVIP.addLiveShowSceneBridge(o_LiveShowSceneBridge[0], longFrameStart);
        o_LiveShowVIP.endUndoAction(LiveShowUndo.ACTION_ADD, true, null);
      });
      // Lets the queued handlers run, so the scene book has a row for the new bridge before it is
      // looked up.
      LiveShowTestTools.waitForEventQueueHandler();
      LiveShowSceneBookPanel o_LiveShowSceneBookPanel = LiveShowSceneBookWindow.getSceneBookPanel();
      JLabel[] o_JLabel_Play = new JLabel[1];
      SwingUtilities.invokeAndWait(() ->
      {
        assertTrue(o_LiveShowSceneBookPanel.isShowing());
        // The scene book panel's first timeline must be this window's.
        assertSame(o_LiveShowVIP, o_LiveShowSceneBookPanel.getLiveShowVIP(0));
        o_JLabel_Play[0] = findPlayLabel(o_LiveShowSceneBookPanel.getMainSceneBridgePanel(o_LiveShowSceneBridge[0].getLiveShowSceneBridgeMain()));
        long longNow = System.currentTimeMillis();
        // A press at (5, 5) with button 1 down and a release 50 ms later with no mask form a
        // click. Both are dispatched straight to the label rather than through the system event
        // queue.
        o_JLabel_Play[0].dispatchEvent(new MouseEvent(o_JLabel_Play[0], MouseEvent.MOUSE_PRESSED, longNow, InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
        o_JLabel_Play[0].dispatchEvent(new MouseEvent(o_JLabel_Play[0], MouseEvent.MOUSE_RELEASED, longNow + 50, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
      });
      // Polls every 100 ms, at most 50 times (5 s), until the cursor reaches 220500 + 4410 =
      // 224910, a tenth of a second past the bridge.
      for (int intWait = 0; (intWait < 50) && (o_Play.getPlayCursor() < longFrameStart + 4410); intWait++)
        Thread.sleep(100);
      assertTrue(o_Play.isRunning());
      // The message shows the cursor actually reached if the check fails.
      assertTrue(o_Play.getPlayCursor() >= longFrameStart + 4410, "cursor " + o_Play.getPlayCursor());
    }
    finally
    {
      SwingUtilities.invokeAndWait(() ->
      {
        m_LiveShowMain.getPlaySynchronisizer().actionPlayStop();
        LiveShowSceneBookWindow.close();
        m_LiveShowMain.closeShow();
        m_LiveShowMain.dispose();
      });
    }
  }

  /** the play label of the row of a main bridge */
  private static JLabel findPlayLabel (Container p_Container)
  {
    // The play label is the JLabel whose tool tip is s_TOOLTIP_PLAY.
    return LiveShowTestTools.findFirst(p_Container, JLabel.class, o_JLabel -> LiveShowSceneBookPanel.s_TOOLTIP_PLAY.equals(o_JLabel.getToolTipText()));
  }
}
