/*
 * Builds a sound VIP with main bridges at 5 s and 18 s, shows it in a scene book panel, and
 * exports that book to HTML and to Excel. Each export opens a file dialog on the EDT; a helper
 * thread finds the JFileChooser among the showing windows and approves a file in the temporary
 * folder. The test then reads rows back from the written file and checks them with one shared
 * assertion. Setup and teardown both run on the EDT, and teardown closes the panel before the VIP.
 */
package Text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import BriviRa.Play;
import DalveDex.EventQueueHandler;
import SyveLor.LiveShowObjectDescription;
import SyveLor.LiveShowProjectDescription;
import SyveLor.LiveShowUndo;
import WeltaBex.LiveShowSceneBookPanel;
import WeltaBex.LiveShowSceneBridge;
import WeltaBex.LiveShowVIP;
import WeltaBex.LiveShowVIP_Sound;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The HTML and the Excel export of a scene book with two main bridges hold both scenes with their times:
 * the time counts from the first main bridge, the duration runs to the next main bridge.
 */
class SceneBookExportTest
{
  /**
   * Frames per second at 44100 Hz, so 5 * SECOND is frame 220500.
   */
  private static final long SECOND = 44100;

  @TempDir
  File m_Folder;

  private LiveShowVIP_Sound m_LiveShowVIP;
  private LiveShowSceneBookPanel m_LiveShowSceneBookPanel;

  @BeforeEach
  void createSceneBook () throws Exception
  {
    System.setProperty("flatlaf.useSystemFileChooser", "false"); // the Swing file chooser, which the test can answer
    SwingUtilities.invokeAndWait(() ->
    {
      m_LiveShowVIP = new LiveShowVIP_Sound();
      // The undo object and the synchroniser are set before addMainBridge, which adds the bridges
      // inside undo actions.
      m_LiveShowVIP.setLiveShowUndo(new LiveShowUndo());
      Play.PlaySynchronisizer o_PlaySynchronisizer = Play.createPlaySynchronisizer();
      m_LiveShowVIP.getPlay().setPlaySynchronizer(o_PlaySynchronisizer);
      addMainBridge(m_LiveShowVIP, "Opening", 5 * SECOND);
      addMainBridge(m_LiveShowVIP, "Finale", 18 * SECOND);
      // The panel gets the same synchroniser as the VIP's play.
      m_LiveShowSceneBookPanel = new LiveShowSceneBookPanel(o_PlaySynchronisizer);
      m_LiveShowSceneBookPanel.setProjectDescription(new LiveShowProjectDescription());
      m_LiveShowSceneBookPanel.addLiveShowVIP(m_LiveShowVIP);
    });
    // The scene book's updates pass through the EventQueueHandler; this waits up to 5 s (100 times
    // 50 ms) for its queue to empty.
    for (int intWait = 0; (intWait < 100) && (EventQueueHandler.getRunnablesCount() > 0); intWait++)
      Thread.sleep(50);
  }

  @AfterEach
  void closeSceneBook () throws Exception
  {
    SwingUtilities.invokeAndWait(() ->
    {
      // The panel is closed before the VIP it shows.
      m_LiveShowSceneBookPanel.closeProject();
      m_LiveShowVIP.close();
    });
  }

  /** a main bridge added to the VIP in one undo action, as a drop on the timeline adds it */
  private static void addMainBridge (LiveShowVIP p_LiveShowVIP, String p_Name, long p_FrameStart)
  {
    LiveShowObjectDescription o_Description = new LiveShowObjectDescription();
    o_Description.setObjectType(LiveShowObjectDescription.OBJECTTYPE_SOUNDSCENEBRIDGE);
    o_Description.setIsMainBridge(true);
    o_Description.setName(p_Name);
    o_Description.setFrameLength(LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE);
    p_LiveShowVIP.startUndoAction(LiveShowUndo.ACTION_ADD, LiveShowUndo.ACTION_ADD_STRING, null);
    p_LiveShowVIP.addLiveShowSceneBridge(p_LiveShowVIP.createLiveShowSceneBridge(o_Description), p_FrameStart);
    p_LiveShowVIP.endUndoAction(LiveShowUndo.ACTION_ADD, true, null);
  }

  /** runs the export on the EDT and answers its file dialog with p_File */
  private static void export (Runnable p_Export, File p_File) throws Exception
  {
    // The modal dialog keeps invokeAndWait from returning, so the answer must come from another
    // thread started first. Its invokeLater task still runs, because a modal dialog keeps
    // dispatching events. The thread polls every 100 ms for about 10 s.
    Thread o_Thread = new Thread(() ->
    {
      for (int intWait = 0; intWait < 100; intWait++)
      {
        for (Window o_Window : Window.getWindows())
        {
          // Only showing windows are searched, so a hidden window that still holds a chooser is
          // not answered.
          JFileChooser o_JFileChooser = o_Window.isShowing() ? findFileChooser(o_Window) : null;
          if (o_JFileChooser != null)
          {
            SwingUtilities.invokeLater(() ->
            {
              o_JFileChooser.setSelectedFile(p_File);
              o_JFileChooser.approveSelection();
            });
            // One answer per export: the thread ends once it has approved a file.
            return;
          }
        } // for
        // If interrupted, the thread ends without answering.
        try { Thread.sleep(100); } catch (InterruptedException e) { return; }
      } // for
    });
    o_Thread.start();
    SwingUtilities.invokeAndWait(p_Export);
    // join makes sure the answering thread is done before the file is read.
    o_Thread.join();
  }

  /**
   * Searches depth first and returns the first chooser found, or null if there is none.
   */
  private static JFileChooser findFileChooser (Container p_Container)
  {
    for (java.awt.Component o_Component : p_Container.getComponents())
    {
      if (o_Component instanceof JFileChooser)
        return (JFileChooser) o_Component;
      if (o_Component instanceof Container)
      {
        JFileChooser o_Found = findFileChooser((Container) o_Component);
        if (o_Found != null)
          return o_Found;
      }
    }
    return null;
  }

  /** the row whose last cell is p_Scene: time, duration all, duration, scene */
  private static List<String> findRow (List<List<String>> p_Rows, String p_Scene)
  {
    for (List<String> o_Row : p_Rows)
    {
      // Rows are matched by their last cell, so header and empty rows are passed over.
      if (!o_Row.isEmpty() && p_Scene.equals(o_Row.get(o_Row.size() - 1)))
        return o_Row;
    }
    return null;
  }

  private static void assertBothScenes (List<List<String>> p_Rows)
  {
    // Opening is the first main bridge, so its time is 0, and its duration runs 18 - 5 = 13 s to
    // Finale.
    assertEquals(List.of("0", "13", "13", "Opening"), findRow(p_Rows, "Opening"));
    List<String> o_Row_Finale = findRow(p_Rows, "Finale");
    assertNotNull(o_Row_Finale);
    // Finale's time is 18 - 5 = 13 s; its durations are not checked.
    assertEquals("13", o_Row_Finale.get(0));
  }

  @Test
  void theHtmlExportHoldsBothScenesWithTheirTimes () throws Exception
  {
    File o_File = new File(m_Folder, "SceneBook.html");
    export(() -> Export_HTML.SceneBookExport(m_LiveShowSceneBookPanel, true), o_File);

    List<List<String>> o_Rows = new ArrayList<List<String>>();
    // The file is read as UTF-8. The non-greedy pattern takes each tr element in turn, and the
    // cell pattern below takes both td and th cells.
    Matcher o_Matcher_Row = Pattern.compile("<tr[^>]*>(.*?)</tr>").matcher(new String(Files.readAllBytes(o_File.toPath()), StandardCharsets.UTF_8));
    while (o_Matcher_Row.find())
    {
      List<String> o_Row = new ArrayList<String>();
      Matcher o_Matcher_Cell = Pattern.compile("<t[dh][^>]*>(.*?)</t[dh]>").matcher(o_Matcher_Row.group(1));
      while (o_Matcher_Cell.find())
        o_Row.add(o_Matcher_Cell.group(1));
      o_Rows.add(o_Row);
    } // while
    assertBothScenes(o_Rows);
  }

  @Test
  void theExcelExportHoldsBothScenesWithTheirTimes () throws Exception
  {
    File o_File = new File(m_Folder, "SceneBook.xls");
    export(() -> Export_Excel_XLS.SceneBookExport(m_LiveShowSceneBookPanel, true), o_File);

    // The jxl workbook is closed in finally, so the file is released even when an assertion fails.
    jxl.Workbook o_Workbook = jxl.Workbook.getWorkbook(o_File);
    try
    {
      jxl.Sheet o_Sheet = o_Workbook.getSheet(0);
      List<List<String>> o_Rows = new ArrayList<List<String>>();
      for (int intRow = 0; intRow < o_Sheet.getRows(); intRow++)
      {
        List<String> o_Row = new ArrayList<String>();
        for (jxl.Cell o_Cell : o_Sheet.getRow(intRow))
          o_Row.add(o_Cell.getContents());
        o_Rows.add(o_Row);
      } // for
      assertBothScenes(o_Rows);
    }
    finally
    {
      o_Workbook.close();
    }
  }
}
