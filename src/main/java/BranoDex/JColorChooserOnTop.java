package BranoDex;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JColorChooser;
import javax.swing.JDialog;

/**
 * A colour chooser dialog that stays on top of all windows.
 */
public class JColorChooserOnTop
{
  /**
   * Shows a modal colour chooser on top and returns the chosen colour, null when cancelled.
   */
  public static Color showDialog(Component p_Component, String p_Title, Color p_InitialColor)
  {
    JColorChooser o_JColorChooser = new JColorChooser(p_InitialColor);
    Color[] o_ColorChosen = new Color[1];

    JDialog o_JDialog = JColorChooser.createDialog(p_Component, p_Title, true, o_JColorChooser,
                                                   e -> o_ColorChosen[0] = o_JColorChooser.getColor(), null);
    o_JDialog.setAlwaysOnTop(true);
    o_JDialog.setVisible(true);   // modal: returns when closed
    o_JDialog.dispose();

    return o_ColorChosen[0];
  } // showDialog
} // class JColorChooserOnTop
