package DraroFen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The table of sound cards (SoundMixers.getSoundMixerTableModel() in a JTable) as the sound card settings use it.
 */
class SoundMixerTableModelTest
{
  @Test
  void clickingTheCheckBoxOfACardActivatesIt () throws Exception
  {
    SoundMixers.SoundMixer_DirectSound o_SoundMixer = SoundMixerTestTools.createSoundMixer("Table card", null);
    try
    {
      SwingUtilities.invokeAndWait(() ->
      {
        SoundMixers.SoundMixerTableModel o_Model = SoundMixers.getSoundMixerTableModel();
        JTable o_JTable = new JTable(o_Model);
        o_Model.finishJTable(o_JTable);
        int intRow = o_JTable.convertRowIndexToView(o_Model.indexOf(o_SoundMixer));
        int intColumn = o_JTable.convertColumnIndexToView(SoundMixers.SoundMixerTableModel.COLUMNINDEX_MIXERACTIVATED);
        assertFalse(o_SoundMixer.getIsActive());

        assertTrue(o_JTable.editCellAt(intRow, intColumn));
        ((JCheckBox) o_JTable.getEditorComponent()).doClick();

        assertFalse(o_JTable.isEditing());
        assertTrue(o_SoundMixer.getIsActive());
        assertEquals("true", o_JTable.getValueAt(intRow, intColumn));
        assertTrue(((JCheckBox) o_JTable.prepareRenderer(o_JTable.getCellRenderer(intRow, intColumn), intRow, intColumn)).isSelected());
      });
    }
    finally
    {
      o_SoundMixer.setActive(false, true);
      o_SoundMixer.close();
    } // finally
  } // clickingTheCheckBoxOfACardActivatesIt
}
