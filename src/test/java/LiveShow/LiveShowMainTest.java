package LiveShow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import WeltaBex.LiveShowVIP;
import WeltaBex.LiveShowVIPPanel;
import WeltaBex.LiveShowVIPTrackPanel;
import SyveLor.LiveShowObjectInterface;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class LiveShowMainTest
{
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
    Set<Thread> o_ThreadsBefore = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
    LiveShowMain o_LiveShowMain = start();

    List<LiveShowVIPPanel> o_VIPPanels = LiveShowTestTools.find(o_LiveShowMain.getJDesktopPane(), LiveShowVIPPanel.class);
    assertEquals(1, o_VIPPanels.size());
    assertEquals(LiveShowVIP.DEFAULT_TRACKSCOUNT, LiveShowTestTools.find(o_VIPPanels.get(0), LiveShowVIPTrackPanel.class).size());
    assertTrue(o_LiveShowMain.getLiveShowVIP().getPlay() != null);

    SwingUtilities.invokeAndWait(() -> o_LiveShowMain.close());
    List<String> o_Alive = new ArrayList<String>();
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
    assertEquals(new ArrayList<String>(), o_Alive);
  }

  @Test
  void aSoundFileDraggedOntoATrackBecomesASoundObjectThere(@org.junit.jupiter.api.io.TempDir Path p_Folder) throws Exception
  {
    File o_File = p_Folder.resolve("tone.wav").toFile();
    byte[] byteSamples = new byte[44100 * 4];
    AudioSystem.write(new AudioInputStream(new java.io.ByteArrayInputStream(byteSamples), new AudioFormat(44100, 16, 2, true, false), 44100), AudioFileFormat.Type.WAVE, o_File);

    LiveShowMain o_LiveShowMain = start();
    JList<?> o_JList = LiveShowTestTools.find(o_LiveShowMain.getContentPane(), JList.class).get(0);
    SwingUtilities.invokeAndWait(() -> ((DefaultListModel<File>) o_JList.getModel()).addElement(o_File));
    Thread.sleep(500);
    LiveShowVIPTrackPanel o_TrackPanel = LiveShowTestTools.find(o_LiveShowMain.getContentPane(), LiveShowVIPTrackPanel.class).get(1);

    Rectangle o_Cell = o_JList.getCellBounds(0, 0);
    Point o_From = o_JList.getLocationOnScreen();
    o_From.translate(o_Cell.x + 10, o_Cell.y + o_Cell.height / 2);
    Point o_To = o_TrackPanel.getLocationOnScreen();
    o_To.translate(o_TrackPanel.getWidth() / 2, o_TrackPanel.getHeight() / 2);
    Robot o_Robot = new Robot();
    o_Robot.mouseMove(o_From.x, o_From.y);
    o_Robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    for (int intStep = 1; intStep <= 20; intStep++)
    {
      o_Robot.mouseMove(o_From.x + (o_To.x - o_From.x) * intStep / 20, o_From.y + (o_To.y - o_From.y) * intStep / 20);
      Thread.sleep(30);
    }
    Thread.sleep(300);
    o_Robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    Thread.sleep(1500);

    LiveShowVIP o_LiveShowVIP = o_LiveShowMain.getLiveShowVIP();
    assertEquals(1, o_LiveShowVIP.getLiveShowObjectInterfaceCount());
    LiveShowObjectInterface o_Object = o_LiveShowVIP.getLiveShowObjectInterface(0);
    assertEquals(o_File, o_Object.getSource());
    assertEquals(1, o_Object.getDescription().getVIPTrackNumber());
    assertEquals(44100, o_Object.getFrameLength());
    assertTrue(o_Object.getFrameStart() > 0);
    SwingUtilities.invokeAndWait(() -> o_LiveShowMain.close());
  }
}
