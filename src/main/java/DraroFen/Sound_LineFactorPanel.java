/*
 * A compact Swing panel shows and edits one channel/line volume entry of a SoundMixers.Sound_Lines
 * store: a check box switches the entry on or off, and a text field holds its volume change in
 * decibels. A caller first hands over the store, either directly through setSound_Lines or through
 * a Sound_Lines_Parent whose lines are cached; each setter then redraws the widgets from the
 * store. A check box click, Enter or focus loss runs setSoundLineFactorFromGUI, which converts the
 * decibels to a volume factor and adds, modifies or removes the entry, preferring the parent when
 * one is set. It then tells the owning lines panel and redraws. m_SyncObject serializes these
 * writes, the setters and every refresh.
 */
package DraroFen;

import NorbeNia.BioMathematics;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import SwingTextPackage.DocumentFilter_Double;

import SwingToolTipPackage.PopUpToolTip;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

public class Sound_LineFactorPanel extends JPanel {

	/**
	 * Applied in initComponentsFurther after initComponents has set 60x30, so this 61x30 size is
	 * the one the panel keeps.
	 */
	public static Dimension s_Size = new Dimension(61,30);

	//Tooltip
	@LiveLanguageString
	public static String CHANNELVOLUMECHANGE = "Volume Change (db)";

	//Border
	private static Border s_TextBorder = new LineBorder(Color.GRAY,1);

	//IconCheckBox
	public static ImageIcon s_IconCheckBox_Unselected = new ImageIcon(Sound_LineFactorPanel.class.getResource("/IconsPackage/CheckBox_Black_Unselected.png"));
	public static ImageIcon s_IconCheckBox_Selected = new ImageIcon(Sound_LineFactorPanel.class.getResource("/IconsPackage/CheckBox_Black_Selected.png"));

	//Attribute
	private Sound_Channel_LinesPanel m_Sound_Channel_LinesPanel;
	/**
	 * When a parent is set this holds the parent's cached Sound_Lines; otherwise it is the store
	 * written to directly. Null disables all edits.
	 */
	private SoundMixers.Sound_Lines m_Sound_Lines;
	private SoundMixers.Sound_Lines_Parent m_Sound_Lines_Parent;
	private int m_Channel;
	private int m_Sound_LineNumber;
	/**
	 * Guards both store references and the widget updates, so a setter cannot swap the store
	 * halfway through a GUI write or refresh.
	 */
	private final Object m_SyncObject = new Object(); //to synchronize access

	//Components
	private JCheckBox jCheckBox_Line;
	private JTextField jTextField_VolumeDB;

	//Construction
	/** Creates new form Sound_LineFactorPanel */
	public Sound_LineFactorPanel(Sound_Channel_LinesPanel p_Sound_Channel_LinesPanel, int p_Channel, int p_SoundLineNumber) {

		// Runs before the parameters are saved, so its zero defaults are overwritten just below.
		initMembers();
		initComponents();

		//Save
		m_Sound_Channel_LinesPanel = p_Sound_Channel_LinesPanel;
		m_Channel = p_Channel;
		m_Sound_LineNumber = p_SoundLineNumber;

		//Listen
		LiveLanguage.addLanguageListener(this,null); //Every form can become multilingual by annotation

		//GUI
		initComponentsFurther();
	}

	//Initialization
	private void initMembers() {
		m_Sound_Lines = null;
		m_Channel = 0;
		m_Sound_LineNumber = 0;
	}

	private void initComponentsFurther() {
		//Filter
		DocumentFilter_Double o_DocumentFilter_Double = new DocumentFilter_Double(jTextField_VolumeDB);
		// Empty text is allowed because refreshGUI blanks the field for inactive lines;
		// setSoundLineFactorFromGUI reads empty text as 0 dB.
		o_DocumentFilter_Double.setAllowEmptyString(true);

		//Tooltip
		jTextField_VolumeDB.setToolTipText(CHANNELVOLUMECHANGE);

		//PopUp
		jTextField_VolumeDB.setComponentPopupMenu(PopUpToolTip.getSelfReference());

		//Size
		setMinimumSize(s_Size);
		setMaximumSize(s_Size);
		setPreferredSize(s_Size);
	}

	/**
	 * Lays out a one-row grid with the check box in column 0 and the decibel field in column 1.
	 */
	private void initComponents() {

		jCheckBox_Line = new JCheckBox();
		jTextField_VolumeDB = new JTextField();

		setMaximumSize(new Dimension(60, 30));
		setMinimumSize(new Dimension(60, 30));
		setPreferredSize(new Dimension(60, 30));
		setLayout(new GridBagLayout());

		jCheckBox_Line.setToolTipText("");
		jCheckBox_Line.setHorizontalAlignment(SwingConstants.CENTER);
		jCheckBox_Line.setMaximumSize(new Dimension(20, 30));
		jCheckBox_Line.setMinimumSize(new Dimension(20, 30));
		jCheckBox_Line.setPreferredSize(new Dimension(20, 30));
		jCheckBox_Line.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jCheckBox_LineActionPerformed(evt);
			}
		});
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		add(jCheckBox_Line, gridBagConstraints);

		jTextField_VolumeDB.setHorizontalAlignment(JTextField.CENTER);
		// This "0" stays visible only until a setter calls refreshGUI, which clears or replaces
		// it.
		jTextField_VolumeDB.setText("0");
		jTextField_VolumeDB.setToolTipText("");
		jTextField_VolumeDB.setBorder(null);
		jTextField_VolumeDB.setMaximumSize(new Dimension(40, 25));
		jTextField_VolumeDB.setMinimumSize(new Dimension(40, 25));
		jTextField_VolumeDB.setPreferredSize(new Dimension(40, 25));
		jTextField_VolumeDB.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				jTextField_VolumeDBFocusLost(evt);
			}
		});
		jTextField_VolumeDB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jTextField_VolumeDBActionPerformed(evt);
			}
		});
		jTextField_VolumeDB.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				jTextField_VolumeDBKeyPressed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		add(jTextField_VolumeDB, gridBagConstraints);

	}

	private void jCheckBox_LineActionPerformed(ActionEvent evt) {

		setSoundLineFactorFromGUI();

	}

	/**
	 * Enter and focus loss both commit. Pressing Enter and then tabbing away commits twice, and
	 * the second call finds the factor unchanged and returns early.
	 */
	private void jTextField_VolumeDBKeyPressed(KeyEvent evt) {

		//Send if return pressed
		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

			setSoundLineFactorFromGUI();

		}

	}

	private void jTextField_VolumeDBFocusLost(FocusEvent evt) {

		setSoundLineFactorFromGUI();

	}

	private void jTextField_VolumeDBActionPerformed(java.awt.event.ActionEvent evt) {

	}

	//GUI improvement
	public void setSoundLineFactorFromGUI() {  //work on the internal storage with check box and text field

		boolean boolLineChanged = false;

		synchronized (m_SyncObject) {

			//Check
			if (m_Sound_Lines == null) return;

			//Vars
			double doubleVolumeDB;
			// Empty or unparsable text falls back to 0.0 dB rather than failing, so "" commits a
			// factor computed from 0 dB.
			try {doubleVolumeDB = (jTextField_VolumeDB.getText().length() <= 0) ? 0.0 : (double) Double.valueOf(jTextField_VolumeDB.getText());} catch (Exception e) {doubleVolumeDB = 0.0;}
			SoundMixers.SoundLineFactor o_SoundLineFactor = m_Sound_Lines.getSoundLineFactor(m_Channel, m_Sound_LineNumber);
			double doubleVolumeFactor = BioMathematics.calculateVolumeFactor_FromDB(doubleVolumeDB);

			//Check
			if (jCheckBox_Line.isSelected()) { //modification of existing line or addition of additional line

				//Set
				jTextField_VolumeDB.setEnabled(true);
				// Rewrites the entry in Double form, for example "3" becomes "3.0".
				jTextField_VolumeDB.setText(String.valueOf(doubleVolumeDB)); //improve text

				// Addition path: if the store still keeps a removed factor for this channel and
				// line, that factor replaces the typed one, so unchecking and rechecking restores
				// the earlier volume.
				if(o_SoundLineFactor == null) { //addition

					boolLineChanged = true;

					//Try to get removed last configuration
					o_SoundLineFactor = m_Sound_Lines.getRemovedSoundLineFactor(m_Channel, m_Sound_LineNumber);
					if (o_SoundLineFactor != null) doubleVolumeFactor = o_SoundLineFactor.getVolumeFactor();

					//Add new entry
					if (m_Sound_Lines_Parent != null) {
						// With a parent set, only the parent is called, even though m_Sound_Lines
						// is also non-null as its cache.
						m_Sound_Lines_Parent.addSoundLineFactor(m_Channel, m_Sound_LineNumber, doubleVolumeFactor, true);
					} else if (m_Sound_Lines != null) {
						m_Sound_Lines.addSoundLineFactor(m_Channel, m_Sound_LineNumber, doubleVolumeFactor, false);
					}

				} else { //modification

					//Check change
					boolLineChanged = false;
					// Exact double comparison. An unchanged factor returns while still inside the
					// lock, which skips both notifyUserInput and refreshGUI.
					if(o_SoundLineFactor.getVolumeFactor() == doubleVolumeFactor) return;

					//Modify
					if (m_Sound_Lines_Parent != null) {
						m_Sound_Lines_Parent.addSoundLineFactor(m_Channel, m_Sound_LineNumber, doubleVolumeFactor, true);
					} else if (m_Sound_Lines != null) {
						m_Sound_Lines.addSoundLineFactor(m_Channel, m_Sound_LineNumber, doubleVolumeFactor, false);
					}

				}

			} else { //cancel action

				// Unchecking with no existing entry changes nothing in the store, but the owner is
				// still notified below.
				if (o_SoundLineFactor != null) {

					boolLineChanged = true;

					//Remove entry
					if (m_Sound_Lines_Parent != null) {
						m_Sound_Lines_Parent.removeSoundLineFactor(m_Channel,m_Sound_LineNumber);
					} else if (m_Sound_Lines != null) {
						m_Sound_Lines.removeSoundLineFactor(m_Channel,m_Sound_LineNumber);
					}

				}

			}

			//Inform
			if (m_Sound_Channel_LinesPanel != null) {
				// Called while m_SyncObject is held, so the owner's reaction runs inside this
				// panel's lock.
				m_Sound_Channel_LinesPanel.notifyUserInput();
			}

		} //end synchronized

		//Refresh GUI
		refreshGUI();

	}

	public void setSound_Lines_Parent(SoundMixers.Sound_Lines_Parent p_Sound_Lines_Parent) {
		synchronized (m_SyncObject) {
			//Save
			m_Sound_Lines_Parent = p_Sound_Lines_Parent;
			//Caching
			if (m_Sound_Lines_Parent != null) {
				// The parent's Sound_Lines is read once here; later refreshes use this cached
				// reference until a setter runs again.
				m_Sound_Lines = m_Sound_Lines_Parent.getSound_Lines();
			} else {
				m_Sound_Lines = null;
			}
		}
		//GUI
		refreshGUI();
	}

	//Miscellaneous
	public void setSound_Lines(SoundMixers.Sound_Lines p_Sound_Lines) {

		synchronized (m_SyncObject) {

			//Save
			m_Sound_Lines_Parent = null;
			// Clearing the parent sends every later add and remove straight to this store.
			m_Sound_Lines = p_Sound_Lines;

		}

		//GUI
		refreshGUI();

	}

	private void refreshGUI() {

		synchronized (m_SyncObject) {

			//Lokale Sound_Lines
			SoundMixers.Sound_Lines o_Sound_Lines = m_Sound_Lines; //Comes maybe from a parent, so not live

			//Reset
			jCheckBox_Line.setSelected(false);
			// Reset first, so a missing store or missing entry leaves an unchecked box and a
			// blank, borderless, disabled field.
			jTextField_VolumeDB.setText("");
			jTextField_VolumeDB.setBorder(null);
			jTextField_VolumeDB.setEnabled(false);

			//Check
				if (o_Sound_Lines != null) {

					//Get
					SoundMixers.SoundLineFactor o_SoundLineFactor = o_Sound_Lines.getSoundLineFactor(m_Channel, m_Sound_LineNumber);

					//Line is active
					if (o_SoundLineFactor != null) {

						//Checkbox
						jCheckBox_Line.setSelected(true);

						//DB
						double doubleVolumeDB = BioMathematics.calculateDB_FromVolumeFactor(o_SoundLineFactor.getVolumeFactor());
						// The int cast truncates toward zero, so positive and negative values need
						// opposite offsets to round half away from zero. For example, 3.46 gives
						// 34.6+0.5=35.1, then 35, then 3.5; -3.46 gives -34.6-0.5=-35.1, then -35,
						// then -3.5.
						if (doubleVolumeDB > 0.0) {
							doubleVolumeDB = (double) ((int) (doubleVolumeDB * 10.0 + 0.5)) / 10.0; //only one decimal number
						} else {
							doubleVolumeDB = (double) ((int) (doubleVolumeDB * 10.0 - 0.5)) / 10.0; //only one decimal number
						}

						//Textfield
						jTextField_VolumeDB.setText(String.valueOf(doubleVolumeDB));

						//Border as sign of user input
						jTextField_VolumeDB.setBorder(s_TextBorder);

						//Enabled
						jTextField_VolumeDB.setEnabled(true);

					}

			}

		} //end synchronized

	}


	/**
	 * Only re-reads the entry through the cached store reference and redraws; nothing is written
	 * back.
	 */
	public void changedExternalSound_Lines() { //receive of external change, update GUI, do not save

		refreshGUI();

	}


}
