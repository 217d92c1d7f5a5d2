/*
 * Before each test, a show is built in a new main window and saved to Show.lsp in the temp folder.
 * It holds two generated sine wave files as sound objects, a main bridge with a remote key and
 * scene book text, a group of the two objects and a time bar mark. One test opens the file into an
 * emptied show and checks each part, the sound rendered from frame 0 and where the play stops.
 * Another imports the file twice at the end of another show and checks positions, new IDs and the
 * group. A third writes three bytes to the file named Show plus FILESUFFIX and expects a new show
 * and a load notification. A fourth expects a save to run after a queued job that throws. After
 * each test the scene book, show, groups and window are cleared.
 */
package LiveShow;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import BriviRa.Play;
import BriviRa.PlayRemoteActions;
import BriviRa.Play_Sound;
import DalveDex.JobHandler;
import GUID.LiveGUID;
import SyveLor.LiveShowObjectGroup;
import SyveLor.LiveShowObjectInterface;
import SyveLor.LiveShowProjectDescription;
import TalneRen.LiveShowTimeBar;
import WeltaBex.LiveShowSceneBridge;
import WeltaBex.LiveShowSceneBridgeMain;
import WeltaBex.LiveShowVIP;
import WeltaBex.LiveShow_ImportDescription;

import BranoDex.LiveShowHTMLDocument;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Show files: a saved show comes back whole when opened, and an import adds it at the chosen position.
 */
class LiveShowShowFilesTest
{
  @TempDir
  File m_Folder;

  private LiveShowMain m_LiveShowMain;
  private File m_File;
  private String m_MainBridgeID;

  /**
   * One second (44100 frames) of a sine at p_Hertz with half of full amplitude, the same sample in
   * both channels, written as a 16 bit stereo signed little-endian WAVE file.
   */
  private File createWav (String p_Name, double p_Hertz) throws Exception
  {
    // 4 bytes per frame: two channels of two bytes each.
    byte[] byteFrames = new byte[44100 * 4];
    for (int intFrame = 0; intFrame < 44100; intFrame++)
    {
      // Peak 0.5 * 32767, about 16383; at 440 Hz a period is about 100.2 frames, so frame 25 is
      // near a quarter period and gives about 16383.
      short shortSample = (short) (0.5 * 32767.0 * Math.sin(2.0 * Math.PI * p_Hertz * intFrame / 44100.0));
      // intByte takes 0 and then 2: the left and then the right channel.
      for (int intByte = 0; intByte < 4; intByte += 2)
      {
        // Low byte first, then high byte, matching the little-endian flag false in the format
        // below.
        byteFrames[intFrame * 4 + intByte] = (byte) shortSample;
        byteFrames[intFrame * 4 + intByte + 1] = (byte) (shortSample >> 8);
      } // for
    } // for
    File o_File = new File(m_Folder, p_Name);
    AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(byteFrames), new AudioFormat(44100f, 16, 2, true, false), 44100),
                      AudioFileFormat.Type.WAVE, o_File);
    return o_File;
  }

  /**
   * Builds an object from the file's sound description and places it on track p_Track at frame
   * p_FrameStart.
   */
  private LiveShowObjectInterface addSoundObject (File p_File, int p_Track, long p_FrameStart)
  {
    LiveShowVIP o_LiveShowVIP = m_LiveShowMain.getLiveShowVIP();
    LiveShowObjectInterface o_LiveShowObject = o_LiveShowVIP.createLiveShowObject(LiveShowMain.createSoundObjectDescription(p_File));
    o_LiveShowVIP.getLiveShowVIPTrack(p_Track).addLiveShowObjectInterface(o_LiveShowObject, p_FrameStart);
    return o_LiveShowObject;
  }

  // two sound objects, a main bridge (stop at start) with a remote key and a stage direction, a group and a mark: saved
  @BeforeEach
  void saveAShow () throws Exception
  {
    File o_Wav440 = createWav("Sine440.wav", 440);
    File o_Wav880 = createWav("Sine880.wav", 880);
    m_File = new File(m_Folder, "Show.lsp");
    SwingUtilities.invokeAndWait(() ->
    {
      LiveShowObjectGroup.clear(); // groups left by other tests would be saved with the show
      m_LiveShowMain = new LiveShowMain();
      m_LiveShowMain.setVisible(true);
    });
    Thread.sleep(500);
    SwingUtilities.invokeAndWait(() ->
    {
      try
      {
        LiveShowObjectGroup o_Group = new LiveShowObjectGroup();
        o_Group.setName("Group A");
        // Sine440 on track 0 at frame 0, then Sine880 on track 1 at frame 22050, half a second
        // later.
        o_Group.addObject(addSoundObject(o_Wav440, 0, 0));
        o_Group.addObject(addSoundObject(o_Wav880, 1, 22050));
        LiveShowObjectGroup.addGroup(o_Group);
        // Bridge with a fresh ID at frame 33075 (0.75 s); its ID is kept so it can be found again
        // after reopening.
        LiveShowSceneBridgeMain o_MainBridge = LiveShowSceneBridgeMain.getMainBridgeContainer().getCreateMainBridge(LiveGUID.getUID(), 33075, true);
        o_MainBridge.setName("Scene 1");
        m_MainBridgeID = o_MainBridge.getID();
        // F9 is bound to the bridge's play action, and the open test expects this key back.
        PlayRemoteActions.getRemoteAction(m_MainBridgeID, PlayRemoteActions.ACTIONID_OBJECT_PLAY).setKeyEvent(KeyEvent.VK_F9, 1);
        // Mark at frame 11025, a quarter second.
        m_LiveShowMain.getLiveShowTimeBar().createMark(11025).setName("Mark 1");
        // The scene book must be open so that its panel can give the bridge's pre document, where
        // the text is inserted at offset 0.
        LiveShowTestTools.menuItem(m_LiveShowMain, LiveShowMain.MENU_SCENEBOOK).doClick();
        LiveShowSceneBookWindow.getSceneBookPanel().getLiveShowEditorDocument_Pre(o_MainBridge.getLiveShowSceneBridge(0)).insertString(0, "Lights down", null);
      }
      catch (Exception e)
      {
        // Wraps the checked exceptions of the document insert so the lambda compiles.
        throw new RuntimeException(e);
      }
    });
    // -- saved after the notifications of the changes
    LiveShowTestTools.waitForEventQueueHandler();
    // invokeAndWait wraps a failed assertion in an InvocationTargetException, which fails the
    // test.
    SwingUtilities.invokeAndWait(() -> assertTrue(LiveShowShowFiles.saveShow(m_LiveShowMain, m_File)));
  }

  @AfterEach
  void closeTheShow () throws Exception
  {
    // The groups are cleared because the registry is static and would otherwise reach the next
    // test.
    SwingUtilities.invokeAndWait(() ->
    {
      LiveShowSceneBookWindow.close();
      m_LiveShowMain.closeShow();
      LiveShowObjectGroup.clear();
      m_LiveShowMain.dispose();
    });
  }

  @Test
  void aSavedShowIsBackWholeWhenOpened () throws Exception
  {
    // The rendered sound of the saved show, taken before it is cleared, as the reference for the
    // reopened one.
    double[] doubleSound = read(0);
    SwingUtilities.invokeAndWait(() ->
    {
      // The new show empties the timeline and the groups, as the next lines check, so anything
      // found afterwards came from the file.
      LiveShowTestTools.menuItem(m_LiveShowMain, LiveShowMain.MENU_NEW).doClick();
      assertEquals(0, m_LiveShowMain.getLiveShowVIP().getLiveShowObjectInterfaceCount());
      assertEquals(0, LiveShowObjectGroup.getGroupCount());
      assertTrue(LiveShowShowFiles.openShow(m_LiveShowMain, m_File));
    });
    // Waits for the jobs queued by opening before the content is checked.
    LiveShowTestTools.waitForJobs();
    LiveShowVIP o_LiveShowVIP = m_LiveShowMain.getLiveShowVIP();
    ArrayList<LiveShowObjectInterface> o_LiveShowObjects = o_LiveShowVIP.getLiveShowObjectInterfaces();
    // Three objects: the two sounds and the bridge.
    assertEquals(3, o_LiveShowObjects.size());
    assertEquals("Sine440", o_LiveShowObjects.get(0).getName());
    assertEquals(1, o_LiveShowObjects.get(1).getVIPTrackNumber());
    assertEquals(22050, o_LiveShowObjects.get(1).getFrameStart());
    LiveShowSceneBridge o_LiveShowSceneBridge = o_LiveShowVIP.getLiveShowSceneBridge(m_MainBridgeID);
    assertEquals(33075, o_LiveShowSceneBridge.getFrameStart());
    assertTrue(o_LiveShowSceneBridge.getIsMainBridge() && o_LiveShowSceneBridge.getStopAtStart());
    assertEquals("Scene 1", o_LiveShowSceneBridge.getLiveShowSceneBridgeMain().getName());
    assertEquals(KeyEvent.VK_F9, PlayRemoteActions.getRemoteAction(m_MainBridgeID, PlayRemoteActions.ACTIONID_OBJECT_PLAY).getKeyCode());
    LiveShowObjectGroup o_Group = LiveShowObjectGroup.getGroupByName("Group A");
    assertEquals(2, o_Group.getObjectCount());
    // The group holds the same object as the timeline's first entry, not a copy with another
    // identity.
    assertEquals(o_LiveShowObjects.get(0), o_Group.getObject(0));
    LiveShowTimeBar.Mark o_Mark = m_LiveShowMain.getLiveShowTimeBar().getMarks().get(0);
    assertEquals("Mark 1", o_Mark.getName());
    assertEquals(11025, o_Mark.getFramePosition());
    LiveShowHTMLDocument o_Document = LiveShowSceneBookWindow.getSceneBookPanel().getLiveShowEditorDocument_Pre(o_LiveShowSceneBridge);
    assertEquals("Lights down", o_Document.getText(0, o_Document.getLength()).trim());

    // -- it sounds the same and stops at the main bridge
    assertArrayEquals(doubleSound, read(0));
    Play o_Play = o_LiveShowVIP.getPlay();
    o_Play.start();
    // The loop body is empty: the update part sleeps 10 ms, and the loop ends at STATUS_WAIT or
    // after 10 s.
    for (long longEnd = System.currentTimeMillis() + 10000; (o_Play.getStatus() != Play.STATUS_WAIT) && (System.currentTimeMillis() < longEnd); Thread.sleep(10));
    // The play waits at 33075, the start of the main bridge that stops at its start.
    assertEquals(33075, o_Play.getPlayCursor());
  }

  @Test
  void anImportAtTheEndComesAfterTheObjectsOfTheShow () throws Exception
  {
    SwingUtilities.invokeAndWait(() ->
    {
      LiveShowTestTools.menuItem(m_LiveShowMain, LiveShowMain.MENU_NEW).doClick();
      try
      {
        // A new show with one object of one second at frame 0, so its end is at frame 44100.
        addSoundObject(createWav("Sine660.wav", 660), 0, 0);
      }
      catch (Exception e)
      {
        throw new RuntimeException(e);
      }
      assertTrue(LiveShowShowFiles.importShow(m_LiveShowMain, m_File, LiveShow_ImportDescription.IMPORTPOSITION_ENDOFPROJECT));
      // -- a second import: its objects are in the show already and get new IDs
      assertTrue(LiveShowShowFiles.importShow(m_LiveShowMain, m_File, LiveShow_ImportDescription.IMPORTPOSITION_ENDOFPROJECT));
    });
    ArrayList<LiveShowObjectInterface> o_LiveShowObjects = m_LiveShowMain.getLiveShowVIP().getLiveShowObjectInterfaces();
    // 7 = 1 existing object + 3 from each of the two imports.
    assertEquals(7, o_LiveShowObjects.size());
    // The first import is shifted by 44100: its objects start at 44100, 44100 + 22050 = 66150 and
    // 44100 + 33075 = 77175.
    assertEquals(44100, o_LiveShowObjects.get(1).getFrameStart());
    assertEquals(44100 + 22050, o_LiveShowObjects.get(2).getFrameStart());
    assertEquals(44100 + 33075, o_LiveShowObjects.get(3).getFrameStart());
    // The second import begins where the first one's bridge ends, 77175 +
    // DEFAULTFRAMELENGTHSCENEBRIDGE.
    long longEndOfFirstImport = 44100 + 33075 + LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE;
    assertEquals(longEndOfFirstImport, o_LiveShowObjects.get(4).getFrameStart());
    // Index 1 is the first import's Sine440 and index 4 the second's; their IDs must differ.
    assertNotEquals(o_LiveShowObjects.get(1).getID(), o_LiveShowObjects.get(4).getID());
    // Index 6 is the second import's bridge, which must not keep the saved bridge's ID.
    assertNotEquals(m_MainBridgeID, o_LiveShowObjects.get(6).getID());
    // The imported group is found under its name with a leading asterisk, and its first object is
    // the first import's Sine440.
    LiveShowObjectGroup o_Group = LiveShowObjectGroup.getGroupByName("*Group A");
    assertNotNull(o_Group);
    assertEquals(o_LiveShowObjects.get(1), o_Group.getObject(0));
  }

  @Test
  void aShowWhoseTimelineCannotBeReadIsOpenedAsANewShow () throws Exception
  {
    // Three bytes written over the file named Show with the show suffix in the temp folder.
    Files.write(new File(m_Folder, "Show" + LiveShowShowFiles.FILESUFFIX).toPath(), new byte[] {1, 2, 3});
    SwingUtilities.invokeAndWait(() -> assertTrue(LiveShowShowFiles.openShow(m_LiveShowMain, m_File)));
    LiveShowTestTools.waitForJobs();
    // -- so a later save asks for a file instead of writing the half show over it, and the user is told
    assertEquals(LiveShowProjectDescription.PROJECTSTATUS_NEW, m_LiveShowMain.getLiveShowProjectDescription().getProjectStatus());
    SwingUtilities.invokeAndWait(() ->
    {
      // The first showing JDialog, or null, in which case getTitle fails the test.
      JDialog o_JDialog = (JDialog) Arrays.stream(Window.getWindows()).filter(o_Window -> o_Window.isShowing() && (o_Window instanceof JDialog)).findFirst().orElse(null);
      assertEquals(LiveShowShowFiles.NOTIFICATION_LOAD, o_JDialog.getTitle());
      // Disposed so the dialog does not stay open into later tests.
      o_JDialog.dispose();
    });
  }

  @Test
  void aJobThatFailsLeavesTheSaveAfterItToRun () throws Exception
  {
    // The setup's save left this file; deleting it lets the test tell whether the save below
    // writes it again.
    File o_File = new File(m_Folder, "Show" + LiveShowShowFiles.FILESUFFIX);
    assertTrue(o_File.delete());
    JobHandler.addJob(() -> { throw new IllegalStateException("a job that fails"); });
    SwingUtilities.invokeAndWait(() -> LiveShowShowFiles.saveShow(m_LiveShowMain, false));
    LiveShowTestTools.waitForJobs();
    // The file exists again, so the save ran after the job that threw.
    assertTrue(o_File.exists());
  }

  // what the timeline sounds like for 2 s from the frame position
  private double[] read (long p_FramePosition)
  {
    // Reads 2 * 44100 frames from p_FramePosition through the timeline's read into a sound play
    // object. The clone makes the returned array independent of the play object's data array.
    LiveShowVIP o_LiveShowVIP = m_LiveShowMain.getLiveShowVIP();
    Play_Sound.PlayObject_Sound o_PlayObject = new Play_Sound.PlayObject_Sound(o_LiveShowVIP);
    o_PlayObject.setFramesToRead(2 * 44100);
    o_PlayObject.setFramePosition(p_FramePosition);
    o_LiveShowVIP.read(o_LiveShowVIP.getPlay(), o_PlayObject);
    return ((double[]) o_PlayObject.getData()).clone();
  }
}
