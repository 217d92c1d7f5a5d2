package WeltaBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import BriviRa.Play;
import DalveDex.EventQueueHandler;
import SyveLor.LiveShowObjectDescription;
import SyveLor.LiveShowProjectDescription;
import SyveLor.LiveShowUndo;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The scene book lists the scene bridges of its VIP: one entry per bridge in frame order, a row per
 * main bridge.
 */
class LiveShowSceneBookPanelTest
{
  /**
   * Frame positions count 44100 frames a second, so 5 * SECOND is frame 220500.
   */
  private static final long SECOND = 44100;

  /** a bridge added to the VIP in one undo action, as a drop on the timeline adds it */
  static LiveShowSceneBridge addSceneBridge (LiveShowVIP p_LiveShowVIP, String p_Name, long p_FrameStart, boolean p_MainBridge)
  {
    LiveShowObjectDescription o_Description = new LiveShowObjectDescription();
    o_Description.setObjectType(LiveShowObjectDescription.OBJECTTYPE_SOUNDSCENEBRIDGE);
    o_Description.setIsMainBridge(p_MainBridge);
    o_Description.setName(p_Name);
    o_Description.setFrameLength(LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE);
    // The bridge is created outside the undo action, so only adding it to the timeline is recorded
    // as the ADD action.
    LiveShowSceneBridge o_LiveShowSceneBridge = p_LiveShowVIP.createLiveShowSceneBridge(o_Description);
    p_LiveShowVIP.startUndoAction(LiveShowUndo.ACTION_ADD, LiveShowUndo.ACTION_ADD_STRING, null);
    p_LiveShowVIP.addLiveShowSceneBridge(o_LiveShowSceneBridge, p_FrameStart);
    p_LiveShowVIP.endUndoAction(LiveShowUndo.ACTION_ADD, true, null);
    return o_LiveShowSceneBridge;
  }

  /** waits until the scene book has taken in the changes (EventQueueHandler, then the EDT) */
  static void settle () throws Exception
  {
    // Waits at most 100 × 50 ms = 5 s for the queue to empty, then goes on even if runnables
    // remain.
    for (int intWait = 0; (intWait < 100) && (EventQueueHandler.getRunnablesCount() > 0); intWait++)
      Thread.sleep(50);
    Thread.sleep(100);
    // An empty runnable returns only after everything queued on the EDT before it has run.
    SwingUtilities.invokeAndWait(() -> {});
  }

  /** the bridges as the scene book shows them from top to bottom */
  private static ArrayList<LiveShowSceneBridge> shownBridges (LiveShowSceneBookPanel p_LiveShowSceneBookPanel)
  {
    ArrayList<LiveShowSceneBridge> o_LiveShowSceneBridges = new ArrayList<LiveShowSceneBridge>();
    for (int intRow = 0; intRow < p_LiveShowSceneBookPanel.getMainPanelSceneBridgeCount(); intRow++)
    {
      LiveShowSceneBookPanel.SceneBook_MainPanelSceneBridge o_MainPanel = p_LiveShowSceneBookPanel.getMainPanelSceneBridge(intRow);
      // Row 0, the start of the show, has no main bridge and gives only its items; a main row's
      // first entry is its main bridge.
      if (o_MainPanel.getLiveShowSceneBridgeMain() != null)
        o_LiveShowSceneBridges.add(o_MainPanel.getSceneBook_PanelSceneBridge(0).getLiveShowSceneBridge());
      for (int intItemRow = 0; intItemRow < o_MainPanel.getSceneBookRowCount(); intItemRow++)
      {
        LiveShowSceneBookPanel.SceneBookRow o_SceneBookRow = o_MainPanel.getSceneBookRow(intItemRow);
        for (int intItem = 0; intItem < o_SceneBookRow.getSceneBookItemCount(); intItem++)
          o_LiveShowSceneBridges.add(o_SceneBookRow.getSceneBookItem(intItem).getLiveShowSceneBridge());
      } // for
    } // for
    return o_LiveShowSceneBridges;
  }

  @Test
  void theSceneBookShowsOneItemPerBridgeInFrameOrderAndAMainBridgeAddsARow () throws Exception
  {
    LiveShowVIP_Sound o_LiveShowVIP = new LiveShowVIP_Sound();
    o_LiveShowVIP.setLiveShowUndo(new LiveShowUndo());
    Play.PlaySynchronisizer o_PlaySynchronisizer = Play.createPlaySynchronisizer();
    o_LiveShowVIP.getPlay().setPlaySynchronizer(o_PlaySynchronisizer);
    // One-element arrays let the lambdas run on the EDT hand their results back, since captured
    // locals must be effectively final.
    LiveShowSceneBookPanel[] o_Panel = new LiveShowSceneBookPanel[1];
    // Indexed by frame order, not by the order of adding; slot 3 is for the bridge added later.
    LiveShowSceneBridge[] o_Bridges = new LiveShowSceneBridge[4];
    try
    {
      // The bridges and the Swing panel are built on the EDT.
      SwingUtilities.invokeAndWait(() ->
      {
        // added out of order: a main bridge at 18 s, one at 5 s, a plain bridge at 10 s
        o_Bridges[2] = addSceneBridge(o_LiveShowVIP, "Finale", 18 * SECOND, true);
        o_Bridges[0] = addSceneBridge(o_LiveShowVIP, "Opening", 5 * SECOND, true);
        o_Bridges[1] = addSceneBridge(o_LiveShowVIP, "Interlude", 10 * SECOND, false);
        o_Panel[0] = new LiveShowSceneBookPanel(o_PlaySynchronisizer);
        o_Panel[0].setProjectDescription(new LiveShowProjectDescription());
        o_Panel[0].addLiveShowVIP(o_LiveShowVIP);
      });
      settle();
      // Expected rows: the start, then Opening at 5 s, then Finale at 18 s.
      assertEquals(3, o_Panel[0].getMainPanelSceneBridgeCount()); // the start of the show and the two main bridges
      assertNull(o_Panel[0].getMainPanelSceneBridge(0).getLiveShowSceneBridgeMain());
      assertEquals(java.util.List.of(o_Bridges[0], o_Bridges[1], o_Bridges[2]), shownBridges(o_Panel[0]));
      // The plain bridge at 10 s belongs to the row of Opening at 5 s, which is row 1.
      assertSame(o_Panel[0].getMainPanelSceneBridge(1), o_Panel[0].getSceneBookItem(o_Bridges[1]).getMainSceneBridgePanel());

      // a main bridge added between them gets its own row there
      SwingUtilities.invokeAndWait(() -> o_Bridges[3] = addSceneBridge(o_LiveShowVIP, "Second act", 12 * SECOND, true));
      settle();
      assertEquals(4, o_Panel[0].getMainPanelSceneBridgeCount());
      assertSame(o_Bridges[3].getLiveShowSceneBridgeMain(), o_Panel[0].getMainPanelSceneBridge(2).getLiveShowSceneBridgeMain());
      assertEquals(java.util.List.of(o_Bridges[0], o_Bridges[1], o_Bridges[3], o_Bridges[2]), shownBridges(o_Panel[0]));
    }
    finally
    {
      // Runs even after a failed assertion; the panel is null if the first EDT block failed before
      // creating it.
      SwingUtilities.invokeAndWait(() ->
      {
        if (o_Panel[0] != null)
          o_Panel[0].closeProject();
        o_LiveShowVIP.close();
      });
    } // finally
  }
}
