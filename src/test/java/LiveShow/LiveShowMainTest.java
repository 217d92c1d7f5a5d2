/*
 * Starts the application through its main entry point and checks the desktop. The desktop must
 * hold one timeline panel with the default number of track panels and a play. The test then closes
 * the window and checks that no non-daemon thread created during the test is still running.
 * Threads that existed before the start form the baseline, and threads named with the AWT prefix
 * are left out of the check.
 */
package LiveShow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import WeltaBex.LiveShowVIP;
import WeltaBex.LiveShowVIPPanel;
import WeltaBex.LiveShowVIPTrackPanel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class LiveShowMainTest
{
  /**
   * Polls every 100 ms, at most 100 times (about 10 s), until the self reference exists and is
   * showing, then waits one more second; the reference is returned as it is even if the polling
   * ran out.
   */
  static LiveShowMain start() throws Exception
  {
    LiveShowMain.main(new String[0]);
    for (int intWait = 0; intWait < 100 && (LiveShowMain.getSelfReference() == null || !LiveShowMain.getSelfReference().isShowing()); intWait++) Thread.sleep(100);
    Thread.sleep(1000);
    return LiveShowMain.getSelfReference();
  }

  @Test
  void theMainWindowOpensWithItsTimelineAndClosesEndingItsThreads() throws Exception
  {
    // Copied before the start so that threads which already existed are not counted as left over
    // by the window.
    Set<Thread> o_ThreadsBefore = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
    LiveShowMain o_LiveShowMain = start();

    List<LiveShowVIPPanel> o_VIPPanels = LiveShowTestTools.find(o_LiveShowMain.getJDesktopPane(), LiveShowVIPPanel.class);
    assertEquals(1, o_VIPPanels.size());
    assertEquals(LiveShowVIP.DEFAULT_TRACKSCOUNT, LiveShowTestTools.find(o_VIPPanels.get(0), LiveShowVIPTrackPanel.class).size());
    assertTrue(o_LiveShowMain.getLiveShowVIP().getPlay() != null);

    // invokeAndWait runs close on the event dispatch thread and returns only when it has finished.
    SwingUtilities.invokeAndWait(() -> o_LiveShowMain.close());
    List<String> o_Alive = new ArrayList<String>();
    // Up to 50 passes of 100 ms (about 5 s), each running a garbage collection first; the list is
    // rebuilt on each pass and the loop ends as soon as a pass finds no new live thread.
    for (int intWait = 0; intWait < 50; intWait++)
    {
      System.gc();
      Thread.sleep(100);
      o_Alive.clear();
      for (Thread o_Thread : Thread.getAllStackTraces().keySet())
      {
        // -- AWT's own threads stay while Swing lives in this JVM
        if (!o_ThreadsBefore.contains(o_Thread) && !o_Thread.isDaemon() && !o_Thread.getName().startsWith("AWT-")) o_Alive.add(o_Thread.getName());
      }
      if (o_Alive.isEmpty()) break;
    }
    // Comparing with an empty list makes a failure print the names of the threads that were still
    // alive.
    assertEquals(new ArrayList<String>(), o_Alive);
  }
}
