package LiveShow;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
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
    System.setProperty("liveshow.standin.soundcard.dir", m_Folder.getAbsolutePath());
    SoundMixers.refreshSoundMixers();
    SoundMixers.SoundMixerTableModel o_Model = SoundMixers.getSoundMixerTableModel();
    SwingUtilities.invokeAndWait(() ->
    {
      LiveShowMain o_LiveShowMain = new LiveShowMain();
      SoundMixers.SoundMixer o_SoundMixer = null;
      try
      {
        for (int intMenu = 0; intMenu < o_LiveShowMain.getJMenuBar().getMenuCount(); intMenu++)
          for (Component o_Item : o_LiveShowMain.getJMenuBar().getMenu(intMenu).getMenuComponents())
            if ((o_Item instanceof JMenuItem) && !(o_Item instanceof JMenu) && LiveShowMain.MENU_SOUNDCARDS.equals(((JMenuItem) o_Item).getText()))
              ((JMenuItem) o_Item).doClick();
        JTable o_JTable = findTable(o_LiveShowMain.getJDesktopPane());
        assertNotNull(o_JTable);
        for (int intRow = 0; (intRow < o_Model.size()) && (o_SoundMixer == null); intRow++)
          if (o_Model.getSoundMixer(intRow).getName().startsWith("Stand-in Sound Card") && !o_Model.getSoundMixer(intRow).getIsActive())
            o_SoundMixer = o_Model.getSoundMixer(intRow);
        assertNotNull(o_SoundMixer);

        int intRow = o_JTable.convertRowIndexToView(o_Model.indexOf(o_SoundMixer));
        assertTrue(o_JTable.editCellAt(intRow, o_JTable.convertColumnIndexToView(SoundMixers.SoundMixerTableModel.COLUMNINDEX_MIXERACTIVATED)));
        ((JCheckBox) o_JTable.getEditorComponent()).doClick();

        assertTrue(o_SoundMixer.getIsActive());
        assertFalse(o_JTable.isEditing());
      }
      finally
      {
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
    for (Component o_Component : p_Container.getComponents())
    {
      if ((o_Component instanceof JTable) && (((JTable) o_Component).getModel() == SoundMixers.getSoundMixerTableModel()))
        return (JTable) o_Component;
      JTable o_JTable = (o_Component instanceof Container) ? findTable((Container) o_Component) : null;
      if (o_JTable != null)
        return o_JTable;
    } // for
    return null;
  } // findTable
}
