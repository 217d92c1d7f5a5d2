/*
 * Drives the running main window through real mouse drags made with java.awt.Robot, through its
 * transport and through its Timeline menu, then checks the VIP model behind it. Each test starts
 * the window with LiveShowMainTest.start, makes every change to Swing state inside
 * SwingUtilities.invokeAndWait, and polls with a deadline wherever the play runs on its own
 * thread. The tests share only the temporary folder, and each ends with closeShow.
 */
package LiveShow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import BriviRa.Play;
import BriviRa.PlayControlTimePanel;
import SyveLor.LiveShowObjectInterface;
import WeltaBex.LiveShowSceneBridge;
import WeltaBex.LiveShowVIP;
import WeltaBex.LiveShowVIPPanel;
import WeltaBex.LiveShowVIPTrackPanel;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The timeline window of the program as it starts: objects and bridges dragged onto it, the transport, the
 * Timeline menu. Each test closes its show only: close() ends the EventQueueHandler for the rest of the JVM.
 */
class LiveShowTimelineTest
{
  /**
   * JUnit gives each test a fresh temporary folder, so the tone.wav that createWav writes never
   * carries over from another test.
   */
  @TempDir
  Path m_Folder;

  // a silent WAV of one second
  private File createWav() throws Exception
  {
    File o_File = m_Folder.resolve("tone.wav").toFile();
    // 44100 frames of 4 bytes each (16 bits times 2 channels) make exactly one second, and
    // all-zero bytes make it silent; the last argument of AudioInputStream counts frames, not
    // bytes.
    AudioSystem.write(new AudioInputStream(new java.io.ByteArrayInputStream(new byte[44100 * 4]), new AudioFormat(44100, 16, 2, true, false), 44100), AudioFileFormat.Type.WAVE, o_File);
    return o_File;
  }

  private static void closeShow(LiveShowMain p_LiveShowMain) throws Exception
  {
    // Both calls run in one EDT task, so no other event is handled between closing the show and
    // disposing the window.
    SwingUtilities.invokeAndWait(() -> { p_LiveShowMain.closeShow(); p_LiveShowMain.dispose(); });
  }

  // drags with the mouse from p_From to p_To on the screen
  private static void drag(Robot p_Robot, Point p_From, Point p_To) throws Exception
  {
    p_Robot.mouseMove(p_From.x, p_From.y);
    p_Robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    // The drag moves in twenty steps so the drag gesture sees motion rather than a jump.
    for (int intStep = 1; intStep <= 20; intStep++)
    {
      // The multiplication comes before the division: for a 200-pixel move, step 10 gives 200 * 10
      // / 20 = 100, where 200 * (10 / 20) would give 0; step 20 lands exactly on p_To.
      p_Robot.mouseMove(p_From.x + (p_To.x - p_From.x) * intStep / 20, p_From.y + (p_To.y - p_From.y) * intStep / 20);
      Thread.sleep(30);
    }
    // These pauses give the gesture time to register before release, and give the drop time to be
    // handled before the caller reads the model.
    Thread.sleep(300);
    p_Robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    Thread.sleep(1500);
  }

  @Test
  void aSoundFileAndAMainSceneBridgeDraggedOntoTheTracksBecomeObjectsThereAndThePlayStopsAtTheBridge() throws Exception
  {
    File o_File = createWav();

    LiveShowMain o_LiveShowMain = LiveShowMainTest.start();
    // find walks depth first in component order, so get(0) is the first JList it meets.
    JList<?> o_JList = LiveShowTestTools.find(o_LiveShowMain.getContentPane(), JList.class).get(0);
    LiveShowVIPPanel o_VIPPanel = LiveShowTestTools.find(o_LiveShowMain.getContentPane(), LiveShowVIPPanel.class).get(0);
    SwingUtilities.invokeAndWait(() ->
    {
      ((DefaultListModel<File>) o_JList.getModel()).addElement(o_File);
      // The view spans frames 0 to 176400, four seconds, so a position across a track panel's
      // width maps to a known time.
      o_VIPPanel.setVisibleRegion(0, 4 * 44100);
    });
    // The layout needs time to settle before the track panels are read and their screen positions
    // taken.
    Thread.sleep(500);
    List<LiveShowVIPTrackPanel> o_TrackPanels = LiveShowTestTools.find(o_LiveShowMain.getContentPane(), LiveShowVIPTrackPanel.class);

    Rectangle o_Cell = o_JList.getCellBounds(0, 0);
    Point o_From = o_JList.getLocationOnScreen();
    o_From.translate(o_Cell.x + 10, o_Cell.y + o_Cell.height / 2);
    Point o_To = o_TrackPanels.get(1).getLocationOnScreen();
    o_To.translate(o_TrackPanels.get(1).getWidth() / 2, o_TrackPanels.get(1).getHeight() / 2);
    Robot o_Robot = new Robot();
    drag(o_Robot, o_From, o_To);

    LiveShowVIP o_LiveShowVIP = o_LiveShowMain.getLiveShowVIP();
    assertEquals(1, o_LiveShowVIP.getLiveShowObjectInterfaceCount());
    LiveShowObjectInterface o_Object = o_LiveShowVIP.getLiveShowObjectInterface(0);
    assertEquals(o_File, o_Object.getSource());
    assertEquals(1, o_Object.getDescription().getVIPTrackNumber());
    // 44100 frames is the one second that createWav wrote.
    assertEquals(44100, o_Object.getFrameLength());
    // The drop lands at the middle of the track, about two seconds into the four-second view, so
    // the start lies after frame 0.
    assertTrue(o_Object.getFrameStart() > 0);

    // -- the main scene bridge from its label, at about 0.5 s on the third track
    JLabel o_Label = LiveShowTestTools.findFirst(o_LiveShowMain.getContentPane(), JLabel.class, o_JLabel -> LiveShowMain.SCENEBRIDGE_MAIN.equals(o_JLabel.getText()));
    o_From = o_Label.getLocationOnScreen();
    o_From.translate(20, o_Label.getHeight() / 2);
    o_To = o_TrackPanels.get(2).getLocationOnScreen();
    // One eighth of the width of a four-second view is about 0.5 s, roughly frame 22050.
    o_To.translate(o_TrackPanels.get(2).getWidth() / 8, o_TrackPanels.get(2).getHeight() / 2);
    drag(o_Robot, o_From, o_To);
    assertEquals(1, o_LiveShowVIP.getLiveShowSceneBridgeCount());
    LiveShowSceneBridge o_LiveShowSceneBridge = o_LiveShowVIP.getLiveShowSceneBridge(0);

    Play o_Play = o_LiveShowVIP.getPlay();
    SwingUtilities.invokeAndWait(() -> o_LiveShowMain.getPlaySynchronisizer().actionPlayStart());
    // The loop body is empty: the sleep is the update step. It polls every 10 ms for at most 10 s
    // until the play reports STATUS_WAIT.
    for (long longEnd = System.currentTimeMillis() + 10000; (o_Play.getStatus() != Play.STATUS_WAIT) && (System.currentTimeMillis() < longEnd); Thread.sleep(10));
    assertEquals(Play.STATUS_WAIT, o_Play.getStatus());
    // A play cursor equal to the bridge's start frame shows the play halted at the bridge and not
    // elsewhere.
    assertEquals(o_LiveShowSceneBridge.getFrameStart(), o_Play.getPlayCursor());
    closeShow(o_LiveShowMain);
  }

  @Test
  void stopWhilePlayingPutsThePlayCursorBackAtTheStart() throws Exception
  {
    LiveShowMain o_LiveShowMain = LiveShowMainTest.start();
    Play o_Play = o_LiveShowMain.getLiveShowVIP().getPlay();
    // -- the time display of the window shows the play cursor from the start
    PlayControlTimePanel o_PlayControlTimePanel = LiveShowTestTools.findFirst(o_LiveShowMain.getContentPane(), PlayControlTimePanel.class);
    // The label is found by its starting text, so assertNotNull fails if the display does not
    // begin at zero.
    JLabel o_TimeLabel = LiveShowTestTools.findFirst(o_PlayControlTimePanel, JLabel.class, o_JLabel -> "00:00:00:0".equals(o_JLabel.getText()));
    assertNotNull(o_TimeLabel);
    SwingUtilities.invokeAndWait(() -> o_LiveShowMain.getPlaySynchronisizer().actionPlayStart());
    // 22050 frames is half a second at 44100 frames per second.
    for (long longEnd = System.currentTimeMillis() + 10000; (o_Play.getPlayCursor() < 22050) && (System.currentTimeMillis() < longEnd); Thread.sleep(10));
    assertTrue(o_Play.getPlayCursor() >= 22050);

    SwingUtilities.invokeAndWait(() -> o_LiveShowMain.getPlaySynchronisizer().actionPlayStop());
    // The play thread must end first; the extra 200 ms lets the status settle before it is read.
    for (long longEnd = System.currentTimeMillis() + 10000; o_Play.isRunning() && (System.currentTimeMillis() < longEnd); Thread.sleep(10));
    Thread.sleep(200);
    assertEquals(Play.STATUS_STOP, o_Play.getStatus());
    assertEquals(0, o_Play.getPlayCursor());
    // -- the time display shows each play cursor the play reports
    o_PlayControlTimePanel.eventPlayCursor(o_Play, 0, 44100);
    LiveShowTestTools.waitForEventQueueHandler();
    SwingUtilities.invokeAndWait(() -> {});
    assertEquals("00:00:01:0", o_TimeLabel.getText());
    closeShow(o_LiveShowMain);
  }

  @Test
  void deleteInTheTimelineMenuRemovesTheSelectedObjectsAndUndoBringsThemBack() throws Exception
  {
    File o_File = createWav();
    LiveShowMain o_LiveShowMain = LiveShowMainTest.start();
    LiveShowVIP o_LiveShowVIP = o_LiveShowMain.getLiveShowVIP();
    SwingUtilities.invokeAndWait(() ->
    {
      // Two sound objects: track 0 at frame 44100 (1 s) and track 1 at frame 88200 (2 s).
      for (int intTrack = 0; intTrack < 2; intTrack++)
        o_LiveShowVIP.getLiveShowVIPTrack(intTrack).addLiveShowObjectInterface(o_LiveShowVIP.createLiveShowObject(LiveShowMain.createSoundObjectDescription(o_File)), 44100 * (intTrack + 1));
      // setSelectedObject and then addSelectedObject leave both objects selected.
      o_LiveShowVIP.setSelectedObject(o_LiveShowVIP.getLiveShowObjectInterface(0));
      o_LiveShowVIP.addSelectedObject(o_LiveShowVIP.getLiveShowObjectInterface(1));
      // doClick runs the Delete action inside this EDT task, so the count is already final when
      // invokeAndWait returns.
      LiveShowTestTools.menuItem(o_LiveShowMain, LiveShowMain.MENU_DELETE).doClick();
    });
    assertEquals(0, o_LiveShowVIP.getLiveShowObjectInterfaceCount());

    // Undo must restore both objects at their former start frames, and redo must remove them
    // again.
    SwingUtilities.invokeAndWait(() -> o_LiveShowMain.getLiveShowUndo().undo());
    assertEquals(2, o_LiveShowVIP.getLiveShowObjectInterfaceCount());
    for (int intObject = 0; intObject < 2; intObject++)
      assertEquals(44100 * (intObject + 1), o_LiveShowVIP.getLiveShowObjectInterface(intObject).getFrameStart());
    SwingUtilities.invokeAndWait(() -> o_LiveShowMain.getLiveShowUndo().redo());
    assertEquals(0, o_LiveShowVIP.getLiveShowObjectInterfaceCount());
    closeShow(o_LiveShowMain);
  }
}
