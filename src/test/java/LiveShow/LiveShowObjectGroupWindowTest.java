/*
 * Builds a main window with three sound objects on three tracks and selects the first two. It then
 * opens the object group window from the menu and adds a group, which is expected to take those
 * two objects. Next it selects the third object on the timeline, selects the new group's row in
 * the window's table and presses the button that selects the group's objects, expecting objects 0
 * and 1 to be selected again. Groups live in a static registry, so the test finds its own group as
 * the one missing from a snapshot taken earlier, and removes it at the end. All Swing work runs on
 * the event dispatch thread through invokeAndWait.
 */
package LiveShow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import SyveLor.LiveShowObjectGroup;
import SyveLor.LiveShowObjectInterface;
import WeltaBex.LiveShowVIP;

import java.awt.Container;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Object groups from the main window's menu: a group made from the objects selected on the
 * timeline selects them again.
 */
class LiveShowObjectGroupWindowTest
{
  @TempDir
  File m_Folder;

  private LiveShowMain m_LiveShowMain;

  @Test
  void aGroupMadeFromTheSelectedObjectsSelectsThemAgain () throws Exception
  {
    // An array, so the lambda run on the event thread can fill it and the test thread can read it
    // once invokeAndWait has returned.
    LiveShowObjectInterface[] o_Objects = new LiveShowObjectInterface[3];
    SwingUtilities.invokeAndWait(() ->
    {
      m_LiveShowMain = new LiveShowMain();
      m_LiveShowMain.setVisible(true);
      // three sound objects on three tracks, the first two selected
      LiveShowVIP o_LiveShowVIP = m_LiveShowMain.getLiveShowVIP();
      for (int intObject = 0; intObject < o_Objects.length; intObject++)
      {
        // Each object is a two second silent file, placed at 44100 times its index: frames 0,
        // 44100 and 88200.
        o_Objects[intObject] = o_LiveShowVIP.createLiveShowObject(LiveShowMain.createSoundObjectDescription(wav("Sound" + intObject)));
        o_LiveShowVIP.getLiveShowVIPTrack(intObject).addLiveShowObjectInterface(o_Objects[intObject], 44100L * intObject);
      }
      // The set and then the add make the selection of objects 0 and 1 that the new group is
      // expected to take.
      o_LiveShowVIP.setSelectedObject(o_Objects[0]);
      o_LiveShowVIP.addSelectedObject(o_Objects[1]);
    });
    LiveShowVIP o_LiveShowVIP = m_LiveShowMain.getLiveShowVIP();
    try
    {
      // open the window and make a new group: it takes the selection
      List<LiveShowObjectGroup> o_Groups_Before = new ArrayList<LiveShowObjectGroup>(LiveShowObjectGroup.getGroups());
      JInternalFrame[] o_Frame = new JInternalFrame[1];
      SwingUtilities.invokeAndWait(() ->
      {
        LiveShowTestTools.menuItem(m_LiveShowMain, LiveShowMain.MENU_OBJECTGROUPS).doClick();
        for (JInternalFrame o_JInternalFrame : m_LiveShowMain.getJDesktopPane().getAllFrames())
        {
          // Keeps the last group window among the desktop's frames; if there is none, the next
          // line fails with a NullPointerException.
          if (o_JInternalFrame instanceof LiveShowObjectGroupWindow)
            o_Frame[0] = o_JInternalFrame;
        }
        assertTrue(o_Frame[0].isShowing());
        button(o_Frame[0], "Add new group").doClick();
      });
      List<LiveShowObjectGroup> o_Groups = new ArrayList<LiveShowObjectGroup>(LiveShowObjectGroup.getGroups());
      // removeAll leaves only the groups added since the snapshot, and exactly one is expected.
      o_Groups.removeAll(o_Groups_Before);
      assertEquals(1, o_Groups.size());
      LiveShowObjectGroup o_Group = o_Groups.get(0);
      // Two objects, the selection at the moment the add button was pressed.
      assertEquals(2, o_Group.getObjectCount());

      // another selection on the timeline, then the group back to the selection
      SwingUtilities.invokeAndWait(() ->
      {
        o_LiveShowVIP.setSelectedObject(o_Objects[2]);
        JTable o_JTable = LiveShowTestTools.findFirst(o_Frame[0].getContentPane(), JTable.class);
        // indexOf gives the model row, and convertRowIndexToView maps it to the row shown in case
        // the table is sorted or filtered.
        int intRow = o_JTable.convertRowIndexToView(LiveShowObjectGroup.indexOf(o_Group));
        o_JTable.getSelectionModel().setSelectionInterval(intRow, intRow);
        button(o_Frame[0], "DMXStageview select lamps of group").doClick();
      });
      // selection sorts by frame start, so the comparison does not depend on the order in which
      // the timeline returns its selection.
      assertEquals(Arrays.asList(o_Objects[0], o_Objects[1]), selection(o_LiveShowVIP));
      // Removes the group from the static registry so later tests do not find it.
      LiveShowObjectGroup.removeGroup(o_Group, false);
    }
    finally
    {
      // Runs even when an assertion failed, so the show is closed and the window disposed on the
      // event thread.
      SwingUtilities.invokeAndWait(() ->
      {
        m_LiveShowMain.closeShow();
        m_LiveShowMain.dispose();
      });
    }
  } // aGroupMadeFromTheSelectedObjectsSelectsThemAgain

  /** a silent wave file of two seconds */
  private File wav (String p_Name)
  {
    File o_File = new File(m_Folder, p_Name + ".wav");
    try
    {
      // 44100 Hz, 16 bit, two channels, signed, little endian: 4 bytes per frame.
      AudioFormat o_AudioFormat = new AudioFormat(44100, 16, 2, true, false);
      // 2 * 44100 frames of 4 bytes are 352800 zero bytes, two seconds of silence.
      AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[2 * 44100 * 4]), o_AudioFormat, 2 * 44100), AudioFileFormat.Type.WAVE, o_File);
    }
    catch (Exception e)
    {
      // Wraps the checked exception so wav can be called inside a Runnable lambda.
      throw new RuntimeException(e);
    }
    return o_File;
  } // wav

  /** the selected objects of the timeline, in timeline order */
  private static List<LiveShowObjectInterface> selection (LiveShowVIP p_LiveShowVIP)
  {
    List<LiveShowObjectInterface> o_Selection = new ArrayList<LiveShowObjectInterface>(p_LiveShowVIP.getSelectedObjectInterfaces());
    // Ascending frame start; objects 0 and 1 start at 0 and 44100, so they come out in that order.
    o_Selection.sort((o_A, o_B) -> Long.compare(o_A.getFrameStart(), o_B.getFrameStart()));
    return o_Selection;
  } // selection

  /** the button of p_Container with this tool tip */
  private static JButton button (Container p_Container, String p_ToolTip)
  {
    // The window's buttons are told apart by their tool tip; this returns the first JButton whose
    // tool tip equals p_ToolTip.
    return LiveShowTestTools.findFirst(p_Container, JButton.class, o_JButton -> p_ToolTip.equals(o_JButton.getToolTipText()));
  } // button
}
