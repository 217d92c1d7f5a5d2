/*
 * Sets a system property to the temp folder, refreshes the sound mixers and opens the sound card
 * window from the main window's menu. It looks for an inactive mixer whose name starts with the
 * prefix the test checks, then ticks that mixer's activation check box through the table's cell
 * editor. The test expects the mixer to be active and the editor closed. The finally block
 * deactivates the mixer and closes the sound card window, the show and the main window, all on the
 * event dispatch thread.
 */
package LiveShow;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import DraroFen.SoundMixers;

/**
 * The sound card window, opened from its menu item of the main window (runs under a display, e.g. Xvfb).
 */
class LiveShowSoundCardWindowTest
{
  @TempDir
  File m_Folder;

  @Test
  void tickingAStandInCardInTheWindowFromTheMenuActivatesIt () throws Exception
  {
    // Set before the refresh so the refresh sees the folder.
    System.setProperty("liveshow.standin.soundcard.dir", m_Folder.getAbsolutePath());
    SoundMixers.refreshSoundMixers();
    SoundMixers.SoundMixerTableModel o_Model = SoundMixers.getSoundMixerTableModel();
    SwingUtilities.invokeAndWait(() ->
    {
      LiveShowMain o_LiveShowMain = new LiveShowMain();
      SoundMixers.SoundMixer o_SoundMixer = null;
      try
      {
        LiveShowTestTools.menuItem(o_LiveShowMain, LiveShowMain.MENU_SOUNDCARDS).doClick();
        JTable o_JTable = findTable(o_LiveShowMain.getJDesktopPane());
        assertNotNull(o_JTable);
        // Stops at the first matching mixer that is not active yet.
        for (int intRow = 0; (intRow < o_Model.size()) && (o_SoundMixer == null); intRow++)
          if (o_Model.getSoundMixer(intRow).getName().startsWith("Stand-in Sound Card") && !o_Model.getSoundMixer(intRow).getIsActive())
            o_SoundMixer = o_Model.getSoundMixer(intRow);
        assertNotNull(o_SoundMixer);

        // indexOf gives the model row, which is mapped to the row shown.
        int intRow = o_JTable.convertRowIndexToView(o_Model.indexOf(o_SoundMixer));
        // The column is mapped to view coordinates as well; editCellAt returns true only if
        // editing started.
        assertTrue(o_JTable.editCellAt(intRow, o_JTable.convertColumnIndexToView(SoundMixers.SoundMixerTableModel.COLUMNINDEX_MIXERACTIVATED)));
        ((JCheckBox) o_JTable.getEditorComponent()).doClick();

        // The click on the editor's check box must have activated the mixer.
        assertTrue(o_SoundMixer.getIsActive());
        assertFalse(o_JTable.isEditing());
      }
      finally
      {
        // Only a mixer that was found is deactivated, leaving it inactive for later tests.
        if (o_SoundMixer != null)
          o_SoundMixer.setActive(false, true);
        LiveShowSoundCardWindow.close();
        o_LiveShowMain.closeShow();
        o_LiveShowMain.dispose();
      } // finally
    });
  } // tickingAStandInCardInTheWindowFromTheMenuActivatesIt

  private static JTable findTable (Container p_Container)
  {
    // The table is the one whose model is the shared sound mixer table model.
    return LiveShowTestTools.findFirst(p_Container, JTable.class, o_JTable -> o_JTable.getModel() == SoundMixers.getSoundMixerTableModel());
  } // findTable
}
