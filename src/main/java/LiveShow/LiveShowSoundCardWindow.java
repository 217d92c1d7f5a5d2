/*
 * Builds, on the first open, one sound card frame: the sound mixer table from SoundMixers in a
 * scroll pane, and below it a row with load, save and routing-preview buttons and a main volume
 * slider. Later opens only show the frame and bring it to the front, since closing it by its
 * button only hides it. close() disposes the frame and clears the reference, so the next open
 * builds it anew and reads the current main volume again.
 */
package LiveShow;

import DraroFen.SoundMixers;
import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;
import SwingComponents.JinternalFrame_LiveShow;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.WindowConstants;

/**
 * The sound card window of the main window: the table of the sound cards (the check box
 * activates a card, the icon column opens its routing dialog), load / save of the mixer settings,
 * the main volume and the routing preview.
 */
public class LiveShowSoundCardWindow
{
	@LiveLanguageString public static String TITLE = "Sound cards";
	@LiveLanguageString public static String BUTTON_LOAD = "Load settings...";
	@LiveLanguageString public static String BUTTON_SAVE = "Save settings...";
	@LiveLanguageString public static String BUTTON_PREVIEW = "Routing preview...";
	@LiveLanguageString public static String LABEL_MAINVOLUME = "Main volume";

	private static JinternalFrame_LiveShow s_JinternalFrame;

	public static void open(LiveShowMain p_LiveShowMain)
	{
		if (s_JinternalFrame == null)
		{
			LiveLanguage.addLanguageListener(LiveShowSoundCardWindow.class, null);
			JTable o_JTable = new JTable(SoundMixers.getSoundMixerTableModel());
			// The table model from SoundMixers sets up the new table itself once it has been
			// created.
			SoundMixers.getSoundMixerTableModel().finishJTable(o_JTable);

			// The slider works in hundredths of the main volume: a volume of 0.75 starts it at 75,
			// and moving it to 40 sets the volume to 0.4.
			JSlider o_JSlider_MainVolume = new JSlider(0, 100, (int) Math.round(SoundMixers.getMainVolume() * 100));
			o_JSlider_MainVolume.addChangeListener(e -> SoundMixers.setMainVolume(o_JSlider_MainVolume.getValue() / 100.0));
			JPanel o_Panel_Controls = new JPanel(new FlowLayout(FlowLayout.LEFT));
			o_Panel_Controls.add(createButton(BUTTON_LOAD, e -> SoundMixers.loadSoundMixerSettings()));
			o_Panel_Controls.add(createButton(BUTTON_SAVE, e -> SoundMixers.saveSoundMixerSettings()));
			o_Panel_Controls.add(createButton(BUTTON_PREVIEW, e -> SoundMixers.s_JDialog_Sound_Lines_Preview.setVisible(true)));
			o_Panel_Controls.add(new JLabel(LABEL_MAINVOLUME));
			o_Panel_Controls.add(o_JSlider_MainVolume);

			s_JinternalFrame = new JinternalFrame_LiveShow(TITLE, true, true, false, true);
			// Hiding keeps the slider, so its value is not read again from SoundMixers while the
			// frame lives.
			s_JinternalFrame.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
			s_JinternalFrame.getContentPane().setLayout(new BorderLayout());
			s_JinternalFrame.getContentPane().add(new JScrollPane(o_JTable), BorderLayout.CENTER);
			s_JinternalFrame.getContentPane().add(o_Panel_Controls, BorderLayout.SOUTH);
			s_JinternalFrame.setBounds(60, 60, 850, 300);
			p_LiveShowMain.getJDesktopPane().add(s_JinternalFrame);
		} // if
		s_JinternalFrame.setVisible(true);
		s_JinternalFrame.toFront();
	}

	/**
	 * Gives a button with the text and its action, used for the three buttons of the control row.
	 */
	private static JButton createButton(String p_Text, ActionListener p_ActionListener)
	{
		JButton o_Button = new JButton(p_Text);
		o_Button.addActionListener(p_ActionListener);
		return o_Button;
	}

	public static void close()
	{
		if (s_JinternalFrame != null)
			s_JinternalFrame.dispose();
		// The reference is cleared even when no frame was ever built.
		s_JinternalFrame = null;
	}
}
