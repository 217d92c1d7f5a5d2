package DraroFen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

import javax.sound.sampled.DataLine;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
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
    SoundMixers.SoundMixer_DirectSound o_SoundMixer = createSoundMixer("Table card");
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

  /**
   * A DirectSound mixer of the program on a sound card that takes everything and plays nothing.
   */
  private SoundMixers.SoundMixer_DirectSound createSoundMixer (String p_Name)
  {
    SourceDataLine o_SourceDataLine = (SourceDataLine) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { SourceDataLine.class },
        (p_Proxy, p_Method, p_Args) -> p_Method.getName().equals("write") ? p_Args[2] : defaultValue(p_Method.getReturnType()));
    Mixer.Info o_MixerInfo = new Mixer.Info(p_Name, "", "", "") { };
    Mixer o_Mixer = (Mixer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Mixer.class }, (p_Proxy, p_Method, p_Args) ->
    {
      switch (p_Method.getName())
      {
        case "getMixerInfo": return o_MixerInfo;
        case "isOpen": return true;
        case "getLine": return o_SourceDataLine;
        default: return defaultValue(p_Method.getReturnType());
      } // switch
    });
    return new SoundMixers.SoundMixer_DirectSound(o_Mixer, p_Name, SoundMixers.DEFAULT_AUDIOFORMAT, new DataLine.Info(SourceDataLine.class, SoundMixers.DEFAULT_AUDIOFORMAT));
  } // createSoundMixer

  private static Object defaultValue (Class<?> p_Type)
  {
    return p_Type.isPrimitive() && p_Type != void.class ? Array.get(Array.newInstance(p_Type, 1), 0) : null;
  } // defaultValue
}
