/*
 * Builds a Swing panel of clickable JLabel buttons (start, pause, stop, rewind, fast forward, fade
 * controls, scene-bridge jumps and an optional mouse remote pad) and turns their clicks and
 * vertical drags into calls on one shared PlaySynchronisizer. The constructor stores the
 * visibility flags, initComponents creates only the labels those flags ask for (start and pause
 * are always created), and setAlignment fills GridBagLayout constraints for them before they are
 * added. Plays registered through addPlay report back through the PlayListener callbacks, and
 * refreshButtons turns the synchronizer's started, waiting, stopped and fade-possible counts into
 * label states, mirrors them in one PlayControlPanelStatus object and hands that object to every
 * PlayControlListener. The same actions can also be reached from remote mouse actions and from
 * SPIT remote objects, which createSPITRemote points at play(). Until a synchronizer is set, every
 * action and every refresh returns without doing anything.
 */
package BriviRa;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import BriviRa.Play.PlaySynchronisizer;
import BriviRa.PlayRemoteActions.RemoteAction;
import BriviRa.PlayRemoteActions.RemoteActionListener;
import BriviRa.Playable.PlayObject;

import WeltaBex.LiveShowSceneBridge;
import WeltaBex.LiveShowVIP;

import SPITActionPackage.SPIT_ActionStatus;
import SPITActionPackage.SPIT_Action_Interface;

import SPITLibraryPackage.SPIT_Object_Interface;
import SPITLibraryPackage.SPIT_Type_Interface;

import SPITRemotePackage.SPITRemote;

import SwingComponents.MouseAdapter_Delayed;

import SwingToolTipPackage.PopUpToolTip;

import DalveDex.EventQueueHandler;

import BranoDex.JLabelBackground;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

/**
 * Implements PlayListener so that addPlay can register the panel on each Play and have play events
 * refresh the buttons, and SPIT_Action_Interface so that the remote objects built in
 * createSPITRemote can deliver triggers to play().
 */
public class PlayControlPanel extends JPanel implements PlayListener, SPIT_Action_Interface
	{
	/**
	 * The 32-pixel icons are static, so they load once when the class is initialised and every
	 * panel instance shares the same ImageIcon objects; initComponents applies these 32-pixel
	 * versions to the transport labels.
	 */
	public static ImageIcon	ICON_PLAYREWIND_32			= new javax.swing.ImageIcon(PlayControlPanel.class.getResource("/IconsPackage/PlayRewind32.png"));
	public static ImageIcon	ICON_PLAYSTART_32			= new javax.swing.ImageIcon(PlayControlPanel.class.getResource("/IconsPackage/PlayStart32.png"));
	public static ImageIcon	ICON_PLAYPAUSE_32			= new javax.swing.ImageIcon(PlayControlPanel.class.getResource("/IconsPackage/PlayPause32.png"));
	public static ImageIcon	ICON_PLAYSTOP_32			= new javax.swing.ImageIcon(PlayControlPanel.class.getResource("/IconsPackage/PlayStop32.png"));
	public static ImageIcon	ICON_PLAYFASTFORWARD_32		= new javax.swing.ImageIcon(PlayControlPanel.class.getResource("/IconsPackage/PlayFastForward32.png"));
	public static ImageIcon	ICON_PLAYFADEINPAUSE_32		= new javax.swing.ImageIcon(PlayControlPanel.class.getResource("/IconsPackage/PlayFadeInPause32.png"));
	public static ImageIcon	ICON_PLAYFADEOUT_32			= new javax.swing.ImageIcon(PlayControlPanel.class.getResource("/IconsPackage/PlayFadeOut32.png"));
	/**
	 * Reads the same image resource as ICON_PLAYFADEOUT_32, so the direct fade-out label shows the
	 * same picture as the fade-out label.
	 */
	public static ImageIcon	ICON_PLAYFADEOUTDIRECT_32	= new javax.swing.ImageIcon(PlayControlPanel.class.getResource("/IconsPackage/PlayFadeOut32.png"));
	public static ImageIcon	ICON_PLAYSTARTFADEOUT_32	= new javax.swing.ImageIcon(PlayControlPanel.class.getResource("/IconsPackage/PlayStartFadeOut32.png"));

	/**
	 * The same nine images at 24 pixels, paired one to one with the 32-pixel fields above and
	 * loaded from matching file names.
	 */
	public static ImageIcon	ICON_PLAYREWIND_24			= new javax.swing.ImageIcon(PlayControlPanel.class.getResource("/IconsPackage/PlayRewind24.png"));
	public static ImageIcon	ICON_PLAYSTART_24			= new javax.swing.ImageIcon(PlayControlPanel.class.getResource("/IconsPackage/PlayStart24.png"));
	public static ImageIcon	ICON_PLAYPAUSE_24			= new javax.swing.ImageIcon(PlayControlPanel.class.getResource("/IconsPackage/PlayPause24.png"));
	public static ImageIcon	ICON_PLAYSTOP_24			= new javax.swing.ImageIcon(PlayControlPanel.class.getResource("/IconsPackage/PlayStop24.png"));
	public static ImageIcon	ICON_PLAYFASTFORWARD_24		= new javax.swing.ImageIcon(PlayControlPanel.class.getResource("/IconsPackage/PlayFastForward24.png"));
	public static ImageIcon	ICON_PLAYFADEINPAUSE_24		= new javax.swing.ImageIcon(PlayControlPanel.class.getResource("/IconsPackage/PlayFadeInPause24.png"));
	public static ImageIcon	ICON_PLAYFADEOUT_24			= new javax.swing.ImageIcon(PlayControlPanel.class.getResource("/IconsPackage/PlayFadeOut24.png"));
	public static ImageIcon	ICON_PLAYFADEOUTDIRECT_24	= new javax.swing.ImageIcon(PlayControlPanel.class.getResource("/IconsPackage/PlayFadeOut24.png"));
	public static ImageIcon	ICON_PLAYSTARTFADEOUT_24	= new javax.swing.ImageIcon(PlayControlPanel.class.getResource("/IconsPackage/PlayStartFadeOut24.png"));

	//===========
	//positions
	//===========
	public static final int	HORIZONTAL					= 0;
	/**
	 * Layout codes for setAlignment: HORIZONTAL (0) puts every visible control in row 0,
	 * HORIZONTALBLOCK (1) keeps the transport buttons in row 0 and puts the scene buttons and the
	 * mouse pad in rows 1 and 2 beneath them, and VERTICAL (2) stacks everything in column 0.
	 */
	public static final int	HORIZONTALBLOCK				= 1;
	public static final int	VERTICAL					= 2;

	public static final int	BIGSIZE						= 64;
	/**
	 * SMALLSIZE is the value initMembers stores in m_Size; each transport label then gets
	 * setSize(m_Size + 2), which is 34 by 34, and 34 is also the per-cell width setAlignment uses
	 * when it computes the panel size.
	 */
	public static final int	SMALLSIZE					= 32;
	/**
	 * Movement threshold for the click adapters: once a drag has moved 32 pixels or more from the
	 * press point in x or y, the release no longer fires the action. Example: a press at x=10
	 * dragged to x=42 gives |10-42| = 32, so the click is cancelled. The fade-in and fade-out
	 * adapters compare x with a strict greater-than, so there 33 pixels are needed.
	 */
	public static final int	CANCELACTION_PIXEL			= 32;

	//==========================
	//Synchronizer and Position
	//==========================
	private PlaySynchronisizer	m_PlaySynchronisizer;
	/**
	 * One of the three layout codes; setAlignment writes it, and it keeps whatever value was
	 * passed even if that value matches none of the codes.
	 */
	private int					m_Alignment;
	private int					m_Size;
	/**
	 * Created in initComponents and shared by reference by every GridBagConstraints of the panel;
	 * with 2 pixels on each side a vertical cell counts as 34 + 2 + 2 = 38 pixels in setAlignment.
	 */
	private Insets				m_Insets;
	/**
	 * Mirrors the last setEnabled value; refreshButtons checks it first and, when it is false,
	 * disables the transport labels and returns before any count is read.
	 */
	private boolean				m_Enabled;

	//===========
	//PlayButton
	//===========
	@LiveLanguageString
	public static String							NAME_PLAYSTART			= "start";
	/**
	 * Created unconditionally, unlike most other labels, so it is never null after construction;
	 * close() and refreshButtons use it without a null check.
	 */
	private JLabel									m_Button_PlayStart;
	private GridBagConstraints						m_ConstraintsButton_PlayStart;
	/**
	 * Only decides whether setAlignment assigns a grid position to the start label; the label
	 * itself is created and added no matter what this flag holds.
	 */
	private boolean									m_Visible_Play;

	//=============
	//PauseButton
	//=============
	@LiveLanguageString
	public static String							NAME_PLAYPAUSE			= "pause";
	/**
	 * Also created unconditionally and always added to the panel, so it can be dereferenced
	 * without a null check in refreshButtons.
	 */
	private JLabel									m_Button_PlayPause;
	private GridBagConstraints						m_ConstraintsButton_PlayPause;
	/**
	 * Decides whether setAlignment gives the pause label a grid position; like the start label it
	 * is added to the panel regardless.
	 */
	private boolean									m_Visible_PlayPause;
	/**
	 * When true, setAlignment gives start and pause the same cell and refreshButtons shows or
	 * hides those two labels instead of enabling or disabling them, so they take turns in one
	 * place.
	 */
	private boolean									m_TogglePlayPause;

	//============
	//StopButton
	//============
	@LiveLanguageString
	public static String							NAME_PLAYSTOP			= "stop";
	/**
	 * Stays null unless stop is visible; every use outside initComponents is guarded either by
	 * m_Visible_PlayStop or by a null check.
	 */
	private JLabel									m_Button_PlayStop;
	private GridBagConstraints						m_ConstraintsButton_PlayStop;
	private boolean									m_Visible_PlayStop;

	//==============
	//RewindButton
	//==============
	@LiveLanguageString
	public static String							NAME_PLAYREWIND			= "rewind";
	/**
	 * Null unless rewind is visible; refreshButtons checks for null before enabling or disabling
	 * it.
	 */
	private JLabel									m_Button_PlayRewind;
	private GridBagConstraints						m_ConstraintsButton_PlayRewind;
	private boolean									m_Visible_PlayRewind;

	//=====================
	//FastForward Button
	//=====================
	@LiveLanguageString
	public static String							NAME_PLAYFASTFORWARD	= "fast forward";
	/**
	 * Null unless fast forward is visible; its constraints object is also created only in that
	 * case, so setAlignment must not touch it when the flag is false.
	 */
	private JLabel									m_Button_PlayFastForward;
	private GridBagConstraints						m_ConstraintsButton_PlayFastForward;
	private boolean									m_Visible_PlayFastForward;

	//=====================
	//FadeIn/Pause Button
	//=====================
	@LiveLanguageString
	public static String							NAME_PLAYFADEIN			= "Fade In";
	/**
	 * Null unless the fade controls are visible; the same constructor argument decides fade-in and
	 * fade-out together.
	 */
	private JLabel									m_Button_PlayFadeIn;
	private GridBagConstraints						m_ConstraintsButton_PlayFadeIn;
	private boolean									m_Visible_FadeIn;

	/**
	 * Deferred fade-in request: actionPlayFadeIn sets it and pauses when a play is already
	 * running, eventPlayPause then starts the fade-in and clears it, and eventPlayStart drops it.
	 */
	private boolean									m_WillFadeIn;

	//=====================
	//FadeOut Button
	//=====================
	@LiveLanguageString
	public static String							NAME_PLAYFADEOUT		= "Fade Out";
	private JLabel									m_Button_PlayFadeOut;
	private GridBagConstraints						m_ConstraintsButton_PlayFadeOut;
	private boolean									m_Visible_FadeOut;

	/**
	 * Deferred fade-out request, handled exactly like m_WillFadeIn but answered with
	 * actionPlayFadeOut in eventPlayPause.
	 */
	private boolean									m_WillFadeOut;

	//=============
	//FadeOutDirect Button
	//=============
	@LiveLanguageString
	public static String							NAME_PLAYFADEOUTDIRECT	= "Fade Out";

	/**
	 * Fade progress captured when a drag on a fade label begins; every later drag step is added to
	 * this base value rather than to the live progress, so the result follows the total pointer
	 * offset instead of accumulating step by step.
	 */
	private double									m_FadeProgress;
	private JLabel									m_Button_PlayFadeOutDirect;

	private GridBagConstraints						m_ConstraintsButton_PlayFadeOutDirect;

	private boolean									m_Visible_FadeOutDirect;

	private boolean									m_WillFadeOutDirect;

	//======================
	//LiveShowScene Buttons
	//======================
	@LiveLanguageString
	public static String							NAME_NEXTSCENE			= "next scene";
	/**
	 * The four scene labels and their constraints exist only when the scene controls are visible;
	 * the constructor sets all four visibility flags from one argument, so they are either all
	 * present or all null.
	 */
	private JLabel									m_Button_NextScene;
	private GridBagConstraints						m_ConstraintsButton_NextScene;
	private boolean									m_Visible_NextScene;

	@LiveLanguageString
	public static String							NAME_PREVIOUSSCENE		= "previuos scene";
	private JLabel									m_Button_PreviousScene;
	private GridBagConstraints						m_ConstraintsButton_PreviousScene;
	private boolean									m_Visible_PreviousScene;

	@LiveLanguageString
	public static String							NAME_NEXTMAINSCENE		= "next mainscene";
	private JLabel									m_Button_NextMainScene;
	private GridBagConstraints						m_ConstraintsButton_NextMainScene;
	private boolean									m_Visible_NextMainScene;

	@LiveLanguageString
	public static String							NAME_PREVIOUSMAINSCENE	= "previuos mainscene";
	private JLabel									m_Button_PreviousMainScene;
	private GridBagConstraints						m_ConstraintsButton_PreviousMainScene;
	private boolean									m_Visible_PreviousMainScene;

	/**
	 * One status object for the whole life of the panel; refreshButtons overwrites its fields and
	 * notifyPlayControlStatus passes this same instance to every listener, so listeners see later
	 * changes too.
	 */
	private PlayControlPanelStatus					m_PlayControlPanelStatus;
	/**
	 * Listener list; every read and write of it happens inside a block synchronized on
	 * m_SyncPlayControlListener.
	 */
	private ArrayList<PlayControlListener>			m_PlayControlListeners;
	/**
	 * Lock object that serialises add, remove, clear and the snapshot copy taken in
	 * notifyPlayControlStatus.
	 */
	private final Object							m_SyncPlayControlListener	= new Object();

	/**
	 * Created only when the mouse remote control is visible; its constructor registers the remote
	 * mouse actions through createRemoteMouseActions.
	 */
	private MouseRemotePlayControl					m_MouseRemotePlayControl;
	private GridBagConstraints						m_ConstraintsMouseRemoteControl;
	private boolean									m_Visible_MouseControl;

	/**
	 * Runs revalidate and repaint; setAlignment posts it through EventQueueHandler when it is
	 * called off the event dispatch thread.
	 */
	private Runnable								m_RunnableRepainr;
	private Runnable								m_RunnableRefresh;

	/**
	 * String IDs given to the SPIT types in createSPITRemote and matched in play(); they are
	 * compile-time constants, which is what lets them serve as case labels in that switch.
	 */
	public static final String						SPITID_START							= "playControlStart";
	public static final String						SPITID_PAUSE							= "playControlPause";
	public static final String						SPITID_NextScenebridge					= "nextSceneBridge";
	public static final String						SPITID_NextMainScenebridge				= "nextMainSceneBridge";
	public static final String						SPITID_PreviousScenebridge				= "previuosSceneBridge";
	public static final String						SPITID_PreviousMainScenebridge			= "previousMainSceneBridge";

	//######################################################################################
	public PlayControlPanel()
		{
		// Defaults: no synchronizer, HORIZONTAL layout, start and pause shown without toggling,
		// stop, rewind, fast forward, fade and direct fade-out hidden, scene controls shown, mouse
		// pad hidden. All buttons stay inert until setPlaySynchronisizer supplies a synchronizer.
		this(null, PlayControlPanel.HORIZONTAL, true, true, false, false, false, false, false, false, true, false);
		}

	//######################################################################################
	public PlayControlPanel(PlaySynchronisizer p_PlaySynchronisizer, int p_Alignment, boolean p_VisiblePlay, boolean p_VisiblePause, boolean p_TogglePlayPause, boolean p_VisibleStop, boolean p_VisibleRewind, boolean p_VisibleFastForward, boolean p_VisibleFadeControls, boolean p_Visible_FadeOutDirect, boolean p_VisibleSceneControls, boolean p_VisibleMouseRemoteControl)
		{
		//init members
		initMembers();

		// The status object has to exist before the visibility flags below are copied into it.
		m_PlayControlPanelStatus = new PlayControlPanelStatus();

		m_Alignment = p_Alignment;

		// These fields overwrite the defaults that initMembers just set, so the constructor
		// arguments win.
		m_Visible_Play = p_VisiblePlay;
		m_Visible_PlayPause = p_VisiblePause;
		m_TogglePlayPause = p_TogglePlayPause;
		// The status reports start and pause as visible regardless of the arguments, so
		// getStartEnabled and getPauseEnabled are never forced to false by visibility.
		m_PlayControlPanelStatus.setStartVisible(true);
		m_PlayControlPanelStatus.setPauseVisible(true);

		m_Visible_PlayStop = p_VisibleStop;
		m_PlayControlPanelStatus.setStopVisible(p_VisibleStop);

		m_Visible_PlayRewind = p_VisibleRewind;
		m_PlayControlPanelStatus.setRewindVisible(p_VisibleRewind);

		m_Visible_PlayFastForward = p_VisibleFastForward;
		m_PlayControlPanelStatus.setFastForwardVisible(p_VisibleFastForward);

		// One argument controls both fade buttons, and both the panel flags and the status object
		// get the same value.
		m_Visible_FadeIn = p_VisibleFadeControls;
		m_PlayControlPanelStatus.setFadeInVisible(p_VisibleFadeControls);

		m_Visible_FadeOut = p_VisibleFadeControls;
		m_PlayControlPanelStatus.setFadeOutVisible(p_VisibleFadeControls);

		m_Visible_FadeOutDirect = p_Visible_FadeOutDirect;
		m_PlayControlPanelStatus.setFadeOutDirectVisible(p_Visible_FadeOutDirect);

		// All four scene buttons share one visibility argument; the HORIZONTALBLOCK sizing in
		// setAlignment relies on the labels being created together.
		m_Visible_NextScene = p_VisibleSceneControls;
		m_Visible_PreviousScene = p_VisibleSceneControls;
		m_Visible_NextMainScene = p_VisibleSceneControls;
		m_Visible_PreviousMainScene = p_VisibleSceneControls;

		// Every visibility flag must be assigned before initComponents runs, because it reads them
		// to decide which labels and constraints to build; the synchronizer is stored only
		// afterwards, so no refresh happens while the panel is being built.
		m_Visible_MouseControl = p_VisibleMouseRemoteControl;

		//init components
		initComponents();

		//====
		//Set Members
		//====
		m_PlaySynchronisizer = p_PlaySynchronisizer;

		// Registers the panel with LiveLanguage; close() removes this registration again.
		LiveLanguage.addLanguageListener(this, null);
		}

	private void initMembers()
		{
		// Default state before the constructor applies its arguments: enabled, with start and
		// pause visible.
		m_Enabled = true;

		m_Visible_Play = true;
		m_Visible_PlayPause = true;

		// Built once here and reused by setAlignment whenever a relayout has to be handed over to
		// the event thread.
		m_RunnableRepainr = new Runnable()
			{
			@Override
			public void run()
				{
				revalidate();
				repaint();
				}
			};
		m_RunnableRefresh = new Runnable()
			{
			@Override
			public void run()
				{
				refreshButtons();
				}
			};
		m_PlayControlListeners = new ArrayList<PlayControlListener>();

		// Must be set before initComponents, which sizes every transport label from m_Size.
		m_Size = SMALLSIZE;

		}

	//######################################################################################
	private void initComponents()
		{
		// The panel itself paints no background, so only the labels are drawn.
		setOpaque(false);
		setLayout(new GridBagLayout());

		// setAlignment, which runs at the end of this method, stores this object in every
		// constraint, so it has to exist before that call.
		m_Insets = new Insets(2, 2, 2, 2);

		//*******************************************************************************************************************************************
		//Rewind Button
		//*******************************************************************************************************************************************
		if (m_Visible_PlayRewind)
			{
			// Every transport label follows the same pattern: icon, no border, fixed size,
			// transparent background, hand cursor, and its own mouse adapter.
			m_Button_PlayRewind = new JLabel();
			m_Button_PlayRewind.setIcon(ICON_PLAYREWIND_32);
			m_Button_PlayRewind.setBorder(null);
			m_Button_PlayRewind.setSize(m_Size + 2, m_Size + 2);
			m_Button_PlayRewind.setOpaque(false);
			m_Button_PlayRewind.setVisible(true);
			m_Button_PlayRewind.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			// One adapter instance is registered both as mouse listener and as motion listener so
			// that press, drag and release share the m_LastX, m_LastY and m_DoAction fields. A
			// press arms the action, a drag of CANCELACTION_PIXEL or more in either axis disarms
			// it, and a left release fires it only while it is still armed.
			MouseAdapter o_MouseAdapter = new MouseAdapter()
				{
				private int		m_LastX		= 0;
				private int		m_LastY		= 0;
				private boolean	m_DoAction;

				@Override
				public void mousePressed(MouseEvent e)
					{
					// Presses of other mouse buttons neither arm nor record anything, which leaves
					// them to the component popup menu assigned further down.
					if (e.getButton() != MouseEvent.BUTTON1)
						return;

					m_LastX = e.getX();
					m_LastY = e.getY();

					m_DoAction = true;
					}

				@Override
				public void mouseDragged(MouseEvent e)
					{
					// The distance is always measured from the press point, so moving away and
					// back again does not re-arm the action once it has been cancelled.
					if (Math.abs(m_LastX - e.getX()) >= CANCELACTION_PIXEL)
						m_DoAction = false;

					if (Math.abs(m_LastY - e.getY()) >= CANCELACTION_PIXEL)
						m_DoAction = false;
					}

				@Override
				public void mouseReleased(MouseEvent e)
					{
					// The release must also be a left-button event; a right release after a left
					// press does nothing.
					if (e.getButton() != MouseEvent.BUTTON1)
						return;

					// False when the drag went past the threshold, and also on a release without a
					// left press since construction, because the field starts out false.
					if (!m_DoAction)
						return;

					actionPlayRewind();
					}
				};
			m_Button_PlayRewind.addMouseListener(o_MouseAdapter);
			m_Button_PlayRewind.addMouseMotionListener(o_MouseAdapter);
			}
		// Created outside the visibility check, so this constraints object exists even when the
		// rewind label does not; setAlignment only writes to it when rewind is visible.
		m_ConstraintsButton_PlayRewind = new GridBagConstraints();

		//*******************************************************************************************************************************************
		//Start Button
		//*******************************************************************************************************************************************
		m_Button_PlayStart = new JLabel();
		// Start is never optional, so this block has no visibility check; what m_Visible_Play
		// affects is only the grid position.
		m_Button_PlayStart.setIcon(ICON_PLAYSTART_32);
		m_Button_PlayStart.setBorder(null);
		m_Button_PlayStart.setSize(m_Size + 2, m_Size + 2);
		m_Button_PlayStart.setOpaque(false);
		m_Button_PlayStart.setVisible(true);
		m_Button_PlayStart.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		// Same press, drag and release logic as the rewind adapter, but its release calls
		// actionPlayStart.
		MouseAdapter o_MouseAdapter = new MouseAdapter()
			{
			private int		m_LastX		= 0;
			private int		m_LastY		= 0;
			private boolean	m_DoAction;

			@Override
			public void mousePressed(MouseEvent e)
				{
				if (e.getButton() != MouseEvent.BUTTON1)
					return;

				m_LastX = e.getX();
				m_LastY = e.getY();

				m_DoAction = true;
				}

			@Override
			public void mouseDragged(MouseEvent e)
				{
				if (Math.abs(m_LastX - e.getX()) >= CANCELACTION_PIXEL)
					m_DoAction = false;

				if (Math.abs(m_LastY - e.getY()) >= CANCELACTION_PIXEL)
					m_DoAction = false;
				}

			@Override
			public void mouseReleased(MouseEvent e)
				{
				if (e.getButton() != MouseEvent.BUTTON1)
					return;

				if (!m_DoAction)
					return;

				actionPlayStart();
				}
			};

		m_Button_PlayStart.addMouseListener(o_MouseAdapter);
		m_Button_PlayStart.addMouseMotionListener(o_MouseAdapter);

		// Always created, since the start label is always added to the panel with it.
		m_ConstraintsButton_PlayStart = new GridBagConstraints();

		//*******************************************************************************************************************************************
		//Pause Button
		//*******************************************************************************************************************************************
		m_Button_PlayPause = new JLabel();
		m_Button_PlayPause.setIcon(ICON_PLAYPAUSE_32);
		m_Button_PlayPause.setBorder(null);
		m_Button_PlayPause.setSize(m_Size + 2, m_Size + 2);
		m_Button_PlayPause.setOpaque(false);
		m_Button_PlayPause.setVisible(true);
		m_Button_PlayPause.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		// The local variable is reused, but each assignment creates a new adapter, so every label
		// keeps its own drag state.
		o_MouseAdapter = new MouseAdapter()
			{
			private int		m_LastX		= 0;
			private int		m_LastY		= 0;
			private boolean	m_DoAction;

			@Override
			public void mousePressed(MouseEvent e)
				{
				if (e.getButton() != MouseEvent.BUTTON1)
					return;

				m_LastX = e.getX();
				m_LastY = e.getY();

				m_DoAction = true;
				}

			@Override
			public void mouseDragged(MouseEvent e)
				{
				if (Math.abs(m_LastX - e.getX()) >= CANCELACTION_PIXEL)
					m_DoAction = false;

				if (Math.abs(m_LastY - e.getY()) >= CANCELACTION_PIXEL)
					m_DoAction = false;
				}

			@Override
			public void mouseReleased(MouseEvent e)
				{
				if (e.getButton() != MouseEvent.BUTTON1)
					return;

				if (!m_DoAction)
					return;

				actionPlayPause();
				}
			};

		m_Button_PlayPause.addMouseListener(o_MouseAdapter);
		m_Button_PlayPause.addMouseMotionListener(o_MouseAdapter);

		m_ConstraintsButton_PlayPause = new GridBagConstraints();

		//*******************************************************************************************************************************************
		//Stop Button
		//*******************************************************************************************************************************************
		if (m_Visible_PlayStop)
			{
			// Stop label, created only when visible, with the same click-or-cancel adapter that
			// routes to actionPlayStop.
			m_Button_PlayStop = new JLabel();
			m_Button_PlayStop.setIcon(ICON_PLAYSTOP_32);
			m_Button_PlayStop.setBorder(null);
			m_Button_PlayStop.setSize(m_Size + 2, m_Size + 2);
			m_Button_PlayStop.setOpaque(false);
			m_Button_PlayStop.setVisible(true);
			m_Button_PlayStop.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

			o_MouseAdapter = new MouseAdapter()
				{
				private int		m_LastX		= 0;
				private int		m_LastY		= 0;
				private boolean	m_DoAction;

				@Override
				public void mousePressed(MouseEvent e)
					{
					if (e.getButton() != MouseEvent.BUTTON1)
						return;

					m_LastX = e.getX();
					m_LastY = e.getY();

					m_DoAction = true;
					}

				@Override
				public void mouseDragged(MouseEvent e)
					{
					if (Math.abs(m_LastX - e.getX()) >= CANCELACTION_PIXEL)
						m_DoAction = false;

					if (Math.abs(m_LastY - e.getY()) >= CANCELACTION_PIXEL)
						m_DoAction = false;
					}

				@Override
				public void mouseReleased(MouseEvent e)
					{
					if (e.getButton() != MouseEvent.BUTTON1)
						return;

					if (!m_DoAction)
						return;

					actionPlayStop();
					}
				};
			m_Button_PlayStop.addMouseListener(o_MouseAdapter);
			m_Button_PlayStop.addMouseMotionListener(o_MouseAdapter);
			}
		// Created outside the visibility check, like the rewind constraints.
		m_ConstraintsButton_PlayStop = new GridBagConstraints();

		//*******************************************************************************************************************************************
		//FastForward Button
		//*******************************************************************************************************************************************
		if (m_Visible_PlayFastForward)
			{
			// Fast-forward label; unlike rewind and stop, its constraints object is created inside
			// the check, so it stays null when the button is hidden.
			m_Button_PlayFastForward = new JLabel();
			m_Button_PlayFastForward.setIcon(ICON_PLAYFASTFORWARD_32);
			m_Button_PlayFastForward.setBorder(null);
			m_Button_PlayFastForward.setSize(m_Size + 2, m_Size + 2);
			m_Button_PlayFastForward.setOpaque(false);
			m_Button_PlayFastForward.setVisible(true);
			m_Button_PlayFastForward.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

			o_MouseAdapter = new MouseAdapter()
				{
				private int		m_LastX		= 0;
				private int		m_LastY		= 0;
				private boolean	m_DoAction;

				@Override
				public void mousePressed(MouseEvent e)
					{
					if (e.getButton() != MouseEvent.BUTTON1)
						return;

					m_LastX = e.getX();
					m_LastY = e.getY();

					m_DoAction = true;
					}

				@Override
				public void mouseDragged(MouseEvent e)
					{
					if (Math.abs(m_LastX - e.getX()) >= CANCELACTION_PIXEL)
						m_DoAction = false;

					if (Math.abs(m_LastY - e.getY()) >= CANCELACTION_PIXEL)
						m_DoAction = false;
					}

				@Override
				public void mouseReleased(MouseEvent e)
					{
					if (e.getButton() != MouseEvent.BUTTON1)
						return;

					if (!m_DoAction)
						return;

					actionPlayFastForward();
					}
				};
			m_Button_PlayFastForward.addMouseListener(o_MouseAdapter);
			m_Button_PlayFastForward.addMouseMotionListener(o_MouseAdapter);

			// setAlignment writes to this object only when m_Visible_PlayFastForward is true,
			// which is exactly when it exists.
			m_ConstraintsButton_PlayFastForward = new GridBagConstraints();
			}

		//*******************************************************************************************************************************************
		//FadeIn Button
		//*******************************************************************************************************************************************
		if (m_Visible_FadeIn)
			{
			// The fade-in label supports two gestures: a click that calls actionPlayFadeIn() and a
			// vertical drag that sets the fade progress through actionPlayFadeIn(boolean, double).
			m_Button_PlayFadeIn = new JLabel();
			m_Button_PlayFadeIn.setIcon(ICON_PLAYFADEINPAUSE_32);
			m_Button_PlayFadeIn.setBorder(null);
			m_Button_PlayFadeIn.setSize(m_Size + 2, m_Size + 2);
			m_Button_PlayFadeIn.setOpaque(false);
			m_Button_PlayFadeIn.setVisible(true);
			m_Button_PlayFadeIn.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

			// m_Dragged marks a drag that is already changing the fade, and m_ButtonPressed
			// remembers which button began the gesture, because the drag handler here relies on
			// that stored value instead of checking the event's button.
			o_MouseAdapter = new MouseAdapter()
				{
				private int		m_LastY				= 0;
				private int		m_LastX				= 0;
				private boolean	m_Dragged			= false;
				private boolean	m_DoAction;
				private int		m_ButtonPressed		= 0;

				@Override
				public void mousePressed(MouseEvent e)
					{
					// Recorded before the left-button test so that a right-button press also
					// overwrites it and later drags are ignored until the next left press.
					m_ButtonPressed = e.getButton();

					if (e.getButton() != MouseEvent.BUTTON1)
						return;

					m_LastY = e.getY();
					m_LastX = e.getX();

					m_DoAction = true;
					}

				@Override
				public void mouseReleased(MouseEvent e)
					{
					if (e.getButton() != MouseEvent.BUTTON1)
						return;

					// A click counts only when no fade drag happened and the pointer did not move
					// more than 32 pixels sideways.
					if ((!m_Dragged) && (m_DoAction))
						actionPlayFadeIn();

					// Resetting here makes the next drag start a fresh gesture, which captures a
					// new base progress.
					m_Dragged = false;
					}

				@Override
				public void mouseDragged(MouseEvent e)
					{
					// Drags that began with any other button leave the fade untouched.
					if (m_ButtonPressed != MouseEvent.BUTTON1)
						return;

					// Sideways movement only cancels the click; it does not stop the vertical fade
					// dragging.
					if (Math.abs(m_LastX - e.getX()) > CANCELACTION_PIXEL)
						m_DoAction = false;

					// Positive when the pointer moved up, because screen y grows downwards, so
					// dragging up raises the fade value.
					int intYDiff = m_LastY - e.getY();
					if (intYDiff == 0)
						return;

					if (!m_Dragged)
						{
						// The first step needs at least 5 pixels of vertical movement as a dead
						// zone; that step is then sent as plus or minus one pixel and m_LastY is
						// pinned one pixel past the pointer. Later events never move m_LastY
						// again, so each one reports the whole offset from that pinned point.
						if (Math.abs(intYDiff) < 5)
							return;
						// Example: a press at y=100 dragged up to y=94 gives 6, which becomes +1
						// with m_LastY pinned at 93; a later event at y=42 then sends (93 - 42) /
						// 255 = 0.2 as the offset from the progress captured at drag start.
						if (intYDiff < 0)
							{
							intYDiff = -1;
							m_LastY = e.getY() + 1;
							}
						else
							{
							intYDiff = 1;
							m_LastY = e.getY() - 1;
							}
						}

					// Passes true only on the first qualifying drag event, which tells
					// actionPlayFadeIn to capture the base progress; a full 255-pixel drag
					// therefore corresponds to a change of 1.0.
					actionPlayFadeIn(!m_Dragged, ((double) intYDiff) / 255D);

					// Set after the first fade step, so the release that ends this gesture will
					// not also count as a click.
					m_Dragged = true;
					}
				};
			m_Button_PlayFadeIn.addMouseListener(o_MouseAdapter);
			m_Button_PlayFadeIn.addMouseMotionListener(o_MouseAdapter);

			m_ConstraintsButton_PlayFadeIn = new GridBagConstraints();
			}

		//*******************************************************************************************************************************************
		//FadeOut Button
		//*******************************************************************************************************************************************
		if (m_Visible_FadeOut)
			{
			m_Button_PlayFadeOut = new JLabel();
			m_Button_PlayFadeOut.setIcon(ICON_PLAYFADEOUT_32);
			m_Button_PlayFadeOut.setBorder(null);
			m_Button_PlayFadeOut.setSize(m_Size + 2, m_Size + 2);
			m_Button_PlayFadeOut.setOpaque(false);
			m_Button_PlayFadeOut.setVisible(true);
			m_Button_PlayFadeOut.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

			// Same drag-to-fade adapter as fade-in, except that the drag calls
			// actionPlayFadeOut(boolean, double).
			o_MouseAdapter = new MouseAdapter()
				{
				private int		m_LastY				= 0;
				private int		m_LastX				= 0;
				private boolean	m_Dragged			= false;
				private boolean	m_DoAction;
				private int		m_ButtonPressed		= 0;

				@Override
				public void mousePressed(MouseEvent e)
					{
					m_ButtonPressed = e.getButton();

					if (e.getButton() != MouseEvent.BUTTON1)
						return;

					m_LastY = e.getY();
					m_LastX = e.getX();

					m_DoAction = true;
					}

				@Override
				public void mouseReleased(MouseEvent e)
					{
					if (e.getButton() != MouseEvent.BUTTON1)
						return;

					// A plain click on this label calls actionPlayFadeOutDirect, not
					// actionPlayFadeOut.
					if ((!m_Dragged) && (m_DoAction))
						actionPlayFadeOutDirect();

					m_Dragged = false;
					}

				@Override
				public void mouseDragged(MouseEvent e)
					{
					if (m_ButtonPressed != MouseEvent.BUTTON1)
						return;

					if (Math.abs(m_LastX - e.getX()) > CANCELACTION_PIXEL)
						m_DoAction = false;

					int intYDiff = m_LastY - e.getY();
					if (intYDiff == 0)
						return;

					if (!m_Dragged)
						{
						if (Math.abs(intYDiff) < 5)
							return;
						if (intYDiff < 0)
							{
							intYDiff = -1;
							m_LastY = e.getY() + 1;
							}
						else
							{
							intYDiff = 1;
							m_LastY = e.getY() - 1;
							}
						}

					// Each drag step sends its offset divided by 255, exactly as on the fade-in
					// label.
					actionPlayFadeOut(!m_Dragged, ((double) intYDiff) / 255D);

					m_Dragged = true;
					}
				};
			m_Button_PlayFadeOut.addMouseListener(o_MouseAdapter);
			m_Button_PlayFadeOut.addMouseMotionListener(o_MouseAdapter);

			m_ConstraintsButton_PlayFadeOut = new GridBagConstraints();
			}

		//*******************************************************************************************************************************************
		//FadeOutDirect Button
		//*******************************************************************************************************************************************
		if (m_Visible_FadeOutDirect)
			{
			m_Button_PlayFadeOutDirect = new JLabel();
			m_Button_PlayFadeOutDirect.setIcon(ICON_PLAYFADEOUTDIRECT_32);
			m_Button_PlayFadeOutDirect.setBorder(null);
			m_Button_PlayFadeOutDirect.setSize(m_Size + 2, m_Size + 2);
			m_Button_PlayFadeOutDirect.setOpaque(false);
			m_Button_PlayFadeOutDirect.setVisible(true);
			m_Button_PlayFadeOutDirect.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

			// The direct fade-out label only responds to clicks: its drag handler merely cancels
			// the click after 32 pixels and never sets m_Dragged, so that field stays false.
			o_MouseAdapter = new MouseAdapter()
				{
				private int		m_LastY				= 0;
				private int		m_LastX				= 0;
				private boolean	m_Dragged			= false;
				private boolean	m_DoAction;
				private int		m_ButtonPressed		= 0;

				@Override
				public void mousePressed(MouseEvent e)
					{
					m_ButtonPressed = e.getButton();

					if (e.getButton() != MouseEvent.BUTTON1)
						return;

					m_LastY = e.getY();
					m_LastX = e.getX();

					m_DoAction = true;
					}

				@Override
				public void mouseReleased(MouseEvent e)
					{
					if (e.getButton() != MouseEvent.BUTTON1)
						return;

					// Because m_Dragged never becomes true here, this test comes down to whether
					// the click was cancelled by a drag.
					if ((!m_Dragged) && (m_DoAction))
						actionPlayFadeOutDirect();

					m_Dragged = false;
					}

				@Override
				public void mouseDragged(MouseEvent e)
					{
					// Both axes cancel with the greater-or-equal threshold, as on the plain click
					// labels.
					if (Math.abs(m_LastX - e.getX()) >= CANCELACTION_PIXEL)
						m_DoAction = false;

					if (Math.abs(m_LastY - e.getY()) >= CANCELACTION_PIXEL)
						m_DoAction = false;
					}
				};
			m_Button_PlayFadeOutDirect.addMouseListener(o_MouseAdapter);
			m_Button_PlayFadeOutDirect.addMouseMotionListener(o_MouseAdapter);

			m_ConstraintsButton_PlayFadeOutDirect = new GridBagConstraints();
			}

		//*******************************************************************************************************************************************
		//Next Scene Button
		//*******************************************************************************************************************************************
		if (m_Visible_NextScene)
			{
			// Scene labels load their icon per instance and fix the size through minimum, maximum
			// and preferred size, which are the values GridBagLayout works with.
			m_Button_NextScene = new JLabel();
			m_Button_NextScene.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Play_ScenebridgeNext.png")));
			// 32 by 32 is also what setAlignment adds to the block height for each row of scene
			// buttons in HORIZONTALBLOCK mode.
			m_Button_NextScene.setMaximumSize(new Dimension(32, 32));
			m_Button_NextScene.setMinimumSize(new Dimension(32, 32));
			m_Button_NextScene.setPreferredSize(new Dimension(32, 32));
			m_Button_NextScene.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

			o_MouseAdapter = new MouseAdapter()
				{
				private int		m_LastX		= 0;
				private int		m_LastY		= 0;
				private boolean	m_DoAction;

				@Override
				public void mousePressed(MouseEvent e)
					{
					if (e.getButton() != MouseEvent.BUTTON1)
						return;

					m_LastX = e.getX();
					m_LastY = e.getY();

					m_DoAction = true;
					}

				@Override
				public void mouseDragged(MouseEvent e)
					{
					if (Math.abs(m_LastX - e.getX()) >= CANCELACTION_PIXEL)
						m_DoAction = false;

					if (Math.abs(m_LastY - e.getY()) >= CANCELACTION_PIXEL)
						m_DoAction = false;
					}

				@Override
				public void mouseReleased(MouseEvent e)
					{
					if (e.getButton() != MouseEvent.BUTTON1)
						return;

					if (!m_DoAction)
						return;

					actionNextScene();
					}
				};
			m_Button_NextScene.addMouseListener(o_MouseAdapter);
			m_Button_NextScene.addMouseMotionListener(o_MouseAdapter);

			m_ConstraintsButton_NextScene = new GridBagConstraints();
			}

		//*******************************************************************************************************************************************
		//Previous Scene Button
		//*******************************************************************************************************************************************
		if (m_Visible_PreviousScene)
			{
			// Previous-scene label, same pattern, routed to actionPreviousScene.
			m_Button_PreviousScene = new JLabel();
			m_Button_PreviousScene.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Play_ScenebridgePrevious.png")));
			m_Button_PreviousScene.setMaximumSize(new Dimension(32, 32));
			m_Button_PreviousScene.setMinimumSize(new Dimension(32, 32));
			m_Button_PreviousScene.setPreferredSize(new Dimension(32, 32));
			m_Button_PreviousScene.setOpaque(false);
			m_Button_PreviousScene.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

			o_MouseAdapter = new MouseAdapter()
				{
				private int		m_LastX		= 0;
				private int		m_LastY		= 0;
				private boolean	m_DoAction;

				@Override
				public void mousePressed(MouseEvent e)
					{
					if (e.getButton() != MouseEvent.BUTTON1)
						return;

					m_LastX = e.getX();
					m_LastY = e.getY();

					m_DoAction = true;
					}

				@Override
				public void mouseDragged(MouseEvent e)
					{
					if (Math.abs(m_LastX - e.getX()) >= CANCELACTION_PIXEL)
						m_DoAction = false;

					if (Math.abs(m_LastY - e.getY()) >= CANCELACTION_PIXEL)
						m_DoAction = false;
					}

				@Override
				public void mouseReleased(MouseEvent e)
					{
					if (e.getButton() != MouseEvent.BUTTON1)
						return;

					if (!m_DoAction)
						return;

					actionPreviousScene();
					}
				};
			m_Button_PreviousScene.addMouseListener(o_MouseAdapter);
			m_Button_PreviousScene.addMouseMotionListener(o_MouseAdapter);

			m_ConstraintsButton_PreviousScene = new GridBagConstraints();
			}

		//*******************************************************************************************************************************************
		//NextMainScene Button
		//*******************************************************************************************************************************************
		if (m_Visible_NextMainScene)
			{
			// Next-main-scene label, routed to actionNextMainScene, which passes true to
			// gotoNextScene.
			m_Button_NextMainScene = new JLabel();
			m_Button_NextMainScene.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Play_ScenebridgeMainNext.png")));
			m_Button_NextMainScene.setMaximumSize(new Dimension(32, 32));
			m_Button_NextMainScene.setMinimumSize(new Dimension(32, 32));
			m_Button_NextMainScene.setPreferredSize(new Dimension(32, 32));
			m_Button_NextMainScene.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

			o_MouseAdapter = new MouseAdapter()
				{
				private int		m_LastX		= 0;
				private int		m_LastY		= 0;
				private boolean	m_DoAction;

				@Override
				public void mousePressed(MouseEvent e)
					{
					if (e.getButton() != MouseEvent.BUTTON1)
						return;

					m_LastX = e.getX();
					m_LastY = e.getY();

					m_DoAction = true;
					}

				@Override
				public void mouseDragged(MouseEvent e)
					{
					if (Math.abs(m_LastX - e.getX()) >= CANCELACTION_PIXEL)
						m_DoAction = false;

					if (Math.abs(m_LastY - e.getY()) >= CANCELACTION_PIXEL)
						m_DoAction = false;
					}

				@Override
				public void mouseReleased(MouseEvent e)
					{
					if (e.getButton() != MouseEvent.BUTTON1)
						return;

					if (!m_DoAction)
						return;

					actionNextMainScene();
					}
				};
			m_Button_NextMainScene.addMouseListener(o_MouseAdapter);
			m_Button_NextMainScene.addMouseMotionListener(o_MouseAdapter);

			m_ConstraintsButton_NextMainScene = new GridBagConstraints();
			}

		//*******************************************************************************************************************************************
		//PreviousMainScene Button
		//*******************************************************************************************************************************************
		if (m_Visible_PreviousMainScene)
			{
			// Previous-main-scene label, routed to actionPreviousMainScene, which passes true to
			// gotoPreviousScene.
			m_Button_PreviousMainScene = new JLabel();
			m_Button_PreviousMainScene.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Play_ScenebridgeMainPrevious.png")));
			m_Button_PreviousMainScene.setMaximumSize(new Dimension(32, 32));
			m_Button_PreviousMainScene.setMinimumSize(new Dimension(32, 32));
			m_Button_PreviousMainScene.setPreferredSize(new Dimension(32, 32));
			m_Button_PreviousMainScene.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

			o_MouseAdapter = new MouseAdapter()
				{
				private int		m_LastX		= 0;
				private int		m_LastY		= 0;
				private boolean	m_DoAction;

				@Override
				public void mousePressed(MouseEvent e)
					{
					if (e.getButton() != MouseEvent.BUTTON1)
						return;

					m_LastX = e.getX();
					m_LastY = e.getY();

					m_DoAction = true;
					}

				@Override
				public void mouseDragged(MouseEvent e)
					{
					if (Math.abs(m_LastX - e.getX()) >= CANCELACTION_PIXEL)
						m_DoAction = false;

					if (Math.abs(m_LastY - e.getY()) >= CANCELACTION_PIXEL)
						m_DoAction = false;
					}

				@Override
				public void mouseReleased(MouseEvent e)
					{
					if (e.getButton() != MouseEvent.BUTTON1)
						return;

					if (!m_DoAction)
						return;

					actionPreviousMainScene();
					}
				};
			m_Button_PreviousMainScene.addMouseListener(o_MouseAdapter);
			m_Button_PreviousMainScene.addMouseMotionListener(o_MouseAdapter);

			m_ConstraintsButton_PreviousMainScene = new GridBagConstraints();
			}

		//*******************************************************************************************************************************************
		//MouseRemoteControl
		//*******************************************************************************************************************************************
		if (m_Visible_MouseControl)
			{
			// Building the pad calls createRemoteMouseActions on this panel, so the remote mouse
			// actions are created only for panels that show the pad.
			m_MouseRemotePlayControl = new MouseRemotePlayControl(this);
			m_ConstraintsMouseRemoteControl = new GridBagConstraints();
			}

		//*******************************************************************************************************************************************
		//PopUpToolTip
		//*******************************************************************************************************************************************
		if (m_Visible_PlayRewind)
			m_Button_PlayRewind.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		// Every label gets the same PopUpToolTip instance as its component popup menu; close()
		// clears these references again.
		m_Button_PlayStart.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		m_Button_PlayPause.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		if (m_Visible_FadeIn)
			m_Button_PlayFadeIn.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		if (m_Visible_FadeOut)
			m_Button_PlayFadeOut.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		if (m_Visible_FadeOutDirect)
			m_Button_PlayFadeOutDirect.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		if (m_Visible_PlayStop)
			m_Button_PlayStop.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		if (m_Visible_PlayFastForward)
			m_Button_PlayFastForward.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		if (m_Visible_NextScene)
			m_Button_NextScene.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		if (m_Visible_PreviousScene)
			m_Button_PreviousScene.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		if (m_Visible_NextMainScene)
			m_Button_NextMainScene.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		if (m_Visible_PreviousMainScene)
			m_Button_PreviousMainScene.setComponentPopupMenu(PopUpToolTip.getSelfReference());

		//*******************************************************************************************************************************************
		//Add Elemente
		//*******************************************************************************************************************************************
		setAlignment(m_Alignment);

		// setAlignment has already filled the constraints above; GridBagLayout copies a
		// constraints object when a component is added, so changing the fields afterwards does not
		// move these labels unless setConstraints is called again.
		if (m_Visible_PlayRewind)
			add(m_Button_PlayRewind, m_ConstraintsButton_PlayRewind);
		// Start and pause are always added; in toggle mode they sit in the same cell and
		// refreshButtons makes only one of them visible.
		add(m_Button_PlayStart, m_ConstraintsButton_PlayStart);
		add(m_Button_PlayPause, m_ConstraintsButton_PlayPause);
		if (m_Visible_FadeIn)
			add(m_Button_PlayFadeIn, m_ConstraintsButton_PlayFadeIn);
		if (m_Visible_FadeOut)
			add(m_Button_PlayFadeOut, m_ConstraintsButton_PlayFadeOut);
		if (m_Visible_FadeOutDirect)
			add(m_Button_PlayFadeOutDirect, m_ConstraintsButton_PlayFadeOutDirect);
		if (m_Visible_PlayStop)
			add(m_Button_PlayStop, m_ConstraintsButton_PlayStop);
		if (m_Visible_PlayFastForward)
			add(m_Button_PlayFastForward, m_ConstraintsButton_PlayFastForward);
		if (m_Visible_NextScene)
			add(m_Button_NextScene, m_ConstraintsButton_NextScene);
		if (m_Visible_PreviousScene)
			add(m_Button_PreviousScene, m_ConstraintsButton_PreviousScene);
		if (m_Visible_NextMainScene)
			add(m_Button_NextMainScene, m_ConstraintsButton_NextMainScene);
		if (m_Visible_PreviousMainScene)
			add(m_Button_PreviousMainScene, m_ConstraintsButton_PreviousMainScene);
		if (m_Visible_MouseControl)
			add(m_MouseRemotePlayControl, m_ConstraintsMouseRemoteControl);

		// Requests a new layout pass now that the labels are in the panel.
		revalidate();
		}

	//######################################################################################
	public void close()
		{
		// Releases what the constructor registered and detaches the labels from the shared popup
		// so that neither keeps references to this panel.
		LiveLanguage.removeLanguageListener(this);

		// Cleared under the same lock as add, remove and the notify snapshot, so after this no
		// later notifyPlayControlStatus reaches any listener registered so far.
		synchronized (m_SyncPlayControlListener)
			{
			m_PlayControlListeners.clear();
			}

		if (m_PlaySynchronisizer != null)
			{
			}

		// Start and pause always exist, so only the optional labels below need null checks.
		m_Button_PlayStart.setComponentPopupMenu(null);
		m_Button_PlayPause.setComponentPopupMenu(null);

		// Optional labels are null when initComponents skipped them because they were hidden.
		if (m_Button_PlayFadeIn != null)
			m_Button_PlayFadeIn.setComponentPopupMenu(null);
		if (m_Button_PlayFadeOut != null)
			m_Button_PlayFadeOut.setComponentPopupMenu(null);
		if (m_Button_PlayFadeOutDirect != null)
			m_Button_PlayFadeOutDirect.setComponentPopupMenu(null);
		if (m_Button_PlayStop != null)
			m_Button_PlayStop.setComponentPopupMenu(null);
		if (m_Button_PlayFastForward != null)
			m_Button_PlayFastForward.setComponentPopupMenu(null);
		if (m_Button_NextScene != null)
			m_Button_NextScene.setComponentPopupMenu(null);
		if (m_Button_PreviousScene != null)
			m_Button_PreviousScene.setComponentPopupMenu(null);
		if (m_Button_NextMainScene != null)
			m_Button_NextMainScene.setComponentPopupMenu(null);
		if (m_Button_PreviousMainScene != null)
			m_Button_PreviousMainScene.setComponentPopupMenu(null);
		LiveLanguage.removeLanguageListener(this);
		}

	//######################################################################################
	public void createRemoteMouseActions()
		{
		// Each of the five blocks below looks up a remote action by source ID and action ID and
		// creates it only when none exists yet, so repeated calls register nothing twice; the four
		// scene actions share the action ID and are kept apart by their source IDs.
		String stringActionGroup = "";
		String stringActionID = "actionPlayPause";
		String stringSourceID = "sourceIDTimelinePlayStop";
		String stringSourceName = PlayRemoteActions.SOURCENAME_TIMELINE;

		// Returns null when no action with this source and action pair is registered yet.
		RemoteAction o_RemoteMouseAction = PlayRemoteActions.getRemoteAction(stringSourceID, stringActionID);
		if (o_RemoteMouseAction == null)
			{
			ImageIcon o_ImageIcon = new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/PlayStart32.png"));
			RemoteActionListener o_RemoteActionListener = new RemoteActionListener()
				{
				@Override
				public void doAction(RemoteAction p_RemoteMouseAction, double p_Value)
					{
					// The synchronizer is fetched when the action fires, not when it is created,
					// so a later setPlaySynchronisizer is picked up; without one the action does
					// nothing.
					PlaySynchronisizer o_PlaySynchronisizer = getPlaySynchronisizer();
					if (o_PlaySynchronisizer == null)
						return;

					// Toggle behaviour: when the synchronizer reports that all plays are playing
					// it pauses, otherwise it starts, the same rule as actionPlayStartPause.
					if (o_PlaySynchronisizer.isAllPlaying())
						{
						actionPlayPause();
						return;
						}

					actionPlayStart();
					}
				};
			o_RemoteMouseAction = PlayRemoteActions.createRemoteAction(o_RemoteActionListener, o_ImageIcon, stringActionGroup, stringActionID, stringSourceID, stringSourceName, 0);
			}

		stringActionGroup = "";
		// The scene actions use the NAME_ strings as source names and forward to the same methods
		// as the scene labels.
		stringActionID = "actionPlay";
		stringSourceID = "sourceIDTimelineNextScene";
		stringSourceName = NAME_NEXTSCENE;
		o_RemoteMouseAction = PlayRemoteActions.getRemoteAction(stringSourceID, stringActionID);
		if (o_RemoteMouseAction == null)
			{
			ImageIcon o_ImageIcon = new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Play_ScenebridgeNext.png"));
			RemoteActionListener o_RemoteActionListener = new RemoteActionListener()
				{
				@Override
				public void doAction(RemoteAction p_RemoteMouseAction, double p_Value)
					{
					actionNextScene();
					}
				};
			o_RemoteMouseAction = PlayRemoteActions.createRemoteAction(o_RemoteActionListener, o_ImageIcon, stringActionGroup, stringActionID, stringSourceID, stringSourceName, 0);
			}

		stringActionGroup = "";
		stringActionID = "actionPlay";
		stringSourceID = "sourceIDTimelineNextMainScene";
		stringSourceName = NAME_NEXTMAINSCENE;
		o_RemoteMouseAction = PlayRemoteActions.getRemoteAction(stringSourceID, stringActionID);
		if (o_RemoteMouseAction == null)
			{
			ImageIcon o_ImageIcon = new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Play_ScenebridgeMainNext.png"));
			RemoteActionListener o_RemoteActionListener = new RemoteActionListener()
				{
				@Override
				public void doAction(RemoteAction p_RemoteMouseAction, double p_Value)
					{
					actionNextMainScene();
					}
				};
			o_RemoteMouseAction = PlayRemoteActions.createRemoteAction(o_RemoteActionListener, o_ImageIcon, stringActionGroup, stringActionID, stringSourceID, stringSourceName, 0);
			}

		stringActionGroup = "";
		stringActionID = "actionPlay";
		stringSourceID = "sourceIDTimelinePreviousScene";
		stringSourceName = NAME_PREVIOUSSCENE;
		o_RemoteMouseAction = PlayRemoteActions.getRemoteAction(stringSourceID, stringActionID);
		if (o_RemoteMouseAction == null)
			{
			ImageIcon o_ImageIcon = new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Play_ScenebridgePrevious.png"));
			RemoteActionListener o_RemoteActionListener = new RemoteActionListener()
				{
				@Override
				public void doAction(RemoteAction p_RemoteMouseAction, double p_Value)
					{
					actionPreviousScene();
					}
				};
			o_RemoteMouseAction = PlayRemoteActions.createRemoteAction(o_RemoteActionListener, o_ImageIcon, stringActionGroup, stringActionID, stringSourceID, stringSourceName, 0);
			}

		stringActionGroup = "";
		stringActionID = "actionPlay";
		stringSourceID = "sourceIDTimelinePreviousMainScene";
		stringSourceName = NAME_PREVIOUSMAINSCENE;
		o_RemoteMouseAction = PlayRemoteActions.getRemoteAction(stringSourceID, stringActionID);
		if (o_RemoteMouseAction == null)
			{
			ImageIcon o_ImageIcon = new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Play_ScenebridgeMainPrevious.png"));
			RemoteActionListener o_RemoteActionListener = new RemoteActionListener()
				{
				@Override
				public void doAction(RemoteAction p_RemoteMouseAction, double p_Value)
					{
					actionPreviousMainScene();
					}
				};
			o_RemoteMouseAction = PlayRemoteActions.createRemoteAction(o_RemoteActionListener, o_ImageIcon, stringActionGroup, stringActionID, stringSourceID, stringSourceName, 0);
			}
		}

	//####################################################################################
	public void moveMouseToMouseControl()
		{
		// Does nothing unless the mouse pad was built, since m_MouseRemotePlayControl is null
		// otherwise.
		if (!m_Visible_MouseControl)
			return;

		// Deferred to the event queue so that bounds and screen position are read after pending
		// layout work; the pad must be showing on screen by then, because getLocationOnScreen
		// throws otherwise.
		EventQueueHandler.invokeLater(new Runnable()
			{
			@Override
			public void run()
				{
				// Bounds give the size used to find the centre of the pad.
				Rectangle o_MouseControlBounds = m_MouseRemotePlayControl.getBounds();

				Point o_Point = m_MouseRemotePlayControl.getLocationOnScreen();
				// Centre of the pad in screen coordinates: a pad at screen (500, 300) with size 40
				// by 34 gives (520, 317).
				o_Point.setLocation(o_Point.x + o_MouseControlBounds.width / 2, o_Point.y + o_MouseControlBounds.height / 2);
				GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
				// Searches every configuration of every screen device for the one whose bounds
				// contain the centre point.
				GraphicsDevice gs[] = ge.getScreenDevices();
				for (GraphicsDevice device : gs)
					{
					GraphicsConfiguration[] configurations = device.getConfigurations();
					for (GraphicsConfiguration config : configurations)
						{
						Rectangle bounds = config.getBounds();
						// Only the first configuration that contains the point is used.
						if (bounds.contains(o_Point))
							{
							// set the mouse location relative to the device bounds
							Point b = bounds.getLocation();
							// A Robot built for one device moves the pointer in that device's own
							// coordinate space, so the point is made relative to the device
							// origin; with the device at x=1920, the screen point (2000, 317)
							// becomes (80, 317).
							Point s = new Point(o_Point.x - b.x, o_Point.y - b.y);
							try
								{
								// Creating the Robot can fail with AWTException; in that case the
								// trace is printed and the pointer does not move.
								Robot r = new Robot(device);
								r.mouseMove(s.x, s.y);
								}
							catch (AWTException e)
								{
								e.printStackTrace();
								}
							// Stops after the first match; if no device contains the point, the
							// method ends without moving the pointer.
							return;
							}

						}

					}
				}
			});
		}

	//####################################################################################
	public void setPlaySynchronisizer(PlaySynchronisizer p_PlaySynchronisizer)
		{
		if (m_PlaySynchronisizer != null)
			{
			}
		// Replaces the synchronizer without refreshing; the labels take on its state at the next
		// refreshButtons, which addPlay, setEnabled or any play event that refreshes will trigger.
		m_PlaySynchronisizer = p_PlaySynchronisizer;
		}

	/**
	 * Read at action time by the remote play/pause action.
	 */
	public PlaySynchronisizer getPlaySynchronisizer()
		{
		return m_PlaySynchronisizer;
		}

	//####################################################################################
	public void addPlay(Play p_Play)
		{
		if (p_Play == null)
			return;

		// Registers this panel on the play so that its start, stop, pause, fade-possibility and
		// closing events reach the panel; it does not add the play to the synchronizer.
		p_Play.addPlayListener(this);
		refreshButtons();
		}

	/**
	 * Unregisters the panel from the play and refreshes from the synchronizer; eventPlayClosing
	 * calls this for plays that are closing.
	 */
	public void removePlay(Play p_Play)
		{
		if (p_Play == null)
			return;

		p_Play.removePlayListener(this);
		refreshButtons();

		}

	public boolean containsPlay(Play p_Play)
		{
		// Answers from the synchronizer's own list, not from the plays registered through addPlay.
		if (m_PlaySynchronisizer == null)
			return false;
		return m_PlaySynchronisizer.containsPlay(p_Play);
		}

	//####################################################################################
	public void actionPlayStart()
		{
		// Like every action method, a missing synchronizer makes the call a silent no-op;
		// otherwise the request is passed straight on.
		if (m_PlaySynchronisizer == null)
			return;

		m_PlaySynchronisizer.actionPlayStart();
		}

	/**
	 * Used by the pause label, the remote play/pause toggle and the SPIT pause trigger.
	 */
	public void actionPlayPause()
		{
		if (m_PlaySynchronisizer == null)
			return;
		m_PlaySynchronisizer.actionPlayPause();
		}

	public double getFadeProgress()
		{
		// Reports 0 when there is no synchronizer, when more than one play is registered, or when
		// the single play has no play object.
		if (m_PlaySynchronisizer == null)
			return 0D;
		// Fade progress is only defined for a single play, so with two or more plays the method
		// returns 0.
		if (m_PlaySynchronisizer.getPlayCount() > 1)
			return 0D;
		Play o_Play = m_PlaySynchronisizer.getPlay(0);
		if (o_Play == null)
			return 0D;

		PlayObject o_PlayObject = o_Play.getPlayObject();
		if (o_PlayObject == null)
			return 0D;

		// Otherwise the play object's own fade progress is returned unchanged.
		return o_PlayObject.getFadeProgress();
		}

	//############################################################
	public void actionFade(double p_ValuePercent)
		{
		// Clamps the input into the range 0 to 1 before anything else: 1.3 becomes 1 and -0.2
		// becomes 0.
		if (p_ValuePercent < 0D)
			p_ValuePercent = 0D;
		if (p_ValuePercent > 1D)
			p_ValuePercent = 1D;

		if (m_PlaySynchronisizer == null)
			return;

		// Like the other direct fade methods, this only acts when there is a single play.
		if (m_PlaySynchronisizer.getPlayCount() > 1)
			return;

		Play o_Play = m_PlaySynchronisizer.getPlay(0);
		if (o_Play == null)
			return;

		// The play must have both a playable and a play object, otherwise nothing happens.
		Playable o_Playable = o_Play.getPlayable();
		if (o_Playable == null)
			return;

		PlayObject o_PlayObject = o_Play.getPlayObject();
		if (o_PlayObject == null)
			return;

		// The clamped value is always applied through fadeIn, whatever the direction of change.
		o_Play.fadeIn(p_ValuePercent);
		}

	//############################################################
	public void actionPlayFadeIn(boolean p_DragStarted, double p_FadeDiff)
		{
		// Drag handler for the fade-in label; it needs a synchronizer with a single play that has
		// a playable and a play object, otherwise the drag step is ignored.
		if (m_PlaySynchronisizer == null)
			return;

		if (m_PlaySynchronisizer.getPlayCount() > 1)
			return;

		Play o_Play = m_PlaySynchronisizer.getPlay(0);
		if (o_Play == null)
			return;

		Playable o_Playable = o_Play.getPlayable();
		if (o_Playable == null)
			return;

		PlayObject o_PlayObject = o_Play.getPlayObject();
		if (o_PlayObject == null)
			return;

		// True only on the first step of a drag, when the current progress of the play object
		// becomes the base for the whole gesture.
		if (p_DragStarted)
			{
			m_FadeProgress = o_PlayObject.getFadeProgress();
			}

		// The new value is base plus the drag offset and is not clamped here. Example: base 0.4
		// and offset -0.1 give 0.3.
		double doubleFadeProgress = m_FadeProgress + p_FadeDiff;
		// When the drag moves down or not at all, a play object at or before the play's start
		// frame is forced to 0 instead.
		if (p_FadeDiff <= 0D)
			{
			if (o_PlayObject.getFramePosition() <= o_Play.getFramePositionStart())
				doubleFadeProgress = 0D;
			}

		// Passed to the play's fadeIn as computed, including values outside 0 to 1.
		o_Play.fadeIn(doubleFadeProgress);
		}

	//############################################################
	public void actionPlayFadeOut(boolean p_DragStarted, double p_FadeDiff)
		{
		// Mirror of the fade-in drag handler, sharing m_FadeProgress as its base and ending in the
		// play's fadeOut.
		if (m_PlaySynchronisizer == null)
			return;

		if (m_PlaySynchronisizer.getPlayCount() > 1)
			return;

		Play o_Play = m_PlaySynchronisizer.getPlay(0);
		if (o_Play == null)
			return;

		Playable o_Playable = o_Play.getPlayable();
		if (o_Playable == null)
			return;

		PlayObject o_PlayObject = o_Play.getPlayObject();
		if (o_PlayObject == null)
			return;

		if (p_DragStarted)
			{
			m_FadeProgress = o_PlayObject.getFadeProgress();
			}

		double doubleFadeProgress = m_FadeProgress + p_FadeDiff;
		// Downward drags can force the value to 0, but unlike fade-in only when the play's start
		// frame is greater than 0 and the play object has not passed it.
		if (p_FadeDiff <= 0D)
			{
			// With a start frame of 0 the computed value is kept, so a downward drag there may
			// produce a negative value.
			if (o_Play.getFramePositionStart() > 0)
				{
				if (o_PlayObject.getFramePosition() <= o_Play.getFramePositionStart())
					doubleFadeProgress = 0D;
				}
			}

		// Passed to the play's fadeOut as computed.
		o_Play.fadeOut(doubleFadeProgress);
		}

	//############################################################
	public void actionPlayFadeIn()
		{
		// Click handler for the fade-in label and the fade-in branch of actionPlayFadeInOut.
		if (m_PlaySynchronisizer == null)
			return;

		// When any play has started, the fade is not started directly: the flag is set and the
		// plays are paused, and eventPlayPause issues the fade-in once the pause event arrives.
		if (m_PlaySynchronisizer.getPlayStartedCount() > 0)
			{
			//Play gestartet, pausieren
			m_WillFadeIn = true;
			m_PlaySynchronisizer.actionPlayPause();

			}
		else
			{
			// With nothing started, the synchronizer fades in right away.
			m_PlaySynchronisizer.actionPlayFadeIn();
			}
		}

	//############################################################
	public void actionPlayFadeOut()
		{
		// Same two-step pattern as actionPlayFadeIn, using m_WillFadeOut.
		if (m_PlaySynchronisizer == null)
			return;

		// A running play is paused first; eventPlayPause then calls the synchronizer's fade-out.
		if (m_PlaySynchronisizer.getPlayStartedCount() > 0)
			{
			//Play gestartet, pausieren
			m_WillFadeOut = true;
			m_PlaySynchronisizer.actionPlayPause();

			}
		else
			{
			m_PlaySynchronisizer.actionPlayFadeOut();

			}
		}

	//############################################################
	public void actionPlayFadeOutDirect()
		{
		// Acts only when at least one play is started or waiting; otherwise the click has no
		// effect.
		if (m_PlaySynchronisizer == null)
			return;

		// No pause step and no deferred flag here: the synchronizer is asked to fade out straight
		// away.
		if ((m_PlaySynchronisizer.getPlayStartedCount() > 0) || (m_PlaySynchronisizer.getPlayWaitingCount() > 0))
			{
			m_PlaySynchronisizer.actionPlayFadeOutDirect();

			}
		}

	//############################################################
	public void actionPlayFadeInOut()
		{
		// Chooses a direction from the counts instead of from the current fade value.
		if (m_PlaySynchronisizer == null)
			return;

		// Any started or waiting play means fade out; with none, fade in.
		if ((m_PlaySynchronisizer.getPlayStartedCount() > 0) || (m_PlaySynchronisizer.getPlayWaitingCount() > 0))
			{
			actionPlayFadeOut();
			}
		else
			{
			actionPlayFadeIn();
			}

		}

	//############################################################
	public void actionPlayStop()
		{
		// Passed straight to the synchronizer; the label states update through the play events
		// that follow.
		if (m_PlaySynchronisizer == null)
			return;

		m_PlaySynchronisizer.actionPlayStop();
		}

	//############################################################
	public void actionPlayStartStop()
		{
		// The synchronizer decides between start and stop.
		if (m_PlaySynchronisizer == null)
			return;

		m_PlaySynchronisizer.actionPlayStartStop();
		}

	//############################################################
	public void actionPlayStartPause()
		{
		// Toggle used by callers that have a single start/pause control.
		if (m_PlaySynchronisizer == null)
			return;

		// When the synchronizer reports every play as playing it pauses, otherwise it starts, even
		// if only some plays are stopped.
		if (m_PlaySynchronisizer.isAllPlaying())
			{
			actionPlayPause();
			return;
			}

		actionPlayStart();
		}

	//############################################################
	public void actionPlayStartFadeOut()
		{
		// Forwards the combined start and fade-out request.
		if (m_PlaySynchronisizer == null)
			return;

		m_PlaySynchronisizer.actionPlayStartFadeOut();
		}

	//####################################################################################
	public void actionPlayRewind()
		{
		// Rewind and fast forward are forwarded unchanged; they have no deferred state here.
		if (m_PlaySynchronisizer == null)
			return;

		m_PlaySynchronisizer.actionPlayRewind();
		}

	public void actionPlayFastForward()
		{
		if (m_PlaySynchronisizer == null)
			return;

		m_PlaySynchronisizer.actionPlayFastForward();
		}

	//####################################################################################
	public void actionNextScene()
		{
		// Any scene, main or not; actionNextMainScene passes true to limit the search to main
		// scenes.
		gotoNextScene(false);
		}

	//####################################################################################
	public void actionNextMainScene()
		{
		gotoNextScene(true);
		}

	//####################################################################################
	public void gotoNextScene(boolean p_OnlyMainScenes)
		{
		// Parallel lists: each chosen scene bridge sits at the same index as the play that offered
		// it.
		ArrayList<LiveShowSceneBridge> o_NextSceneBridges = new ArrayList<LiveShowSceneBridge>();
		ArrayList<Play> o_Plays = new ArrayList<Play>();

		if (m_PlaySynchronisizer == null)
			return;

		// Clears the trigger marks before the search; actionStartPlaysSceneBridge at the end then
		// handles the plays as the scene jumps have left them.
		m_PlaySynchronisizer.clearPlaysTriggerSceneBridge();

		//Alle Play durchsuchen und den zeitlich nächst-liegenden SceneBridge suchen
		boolean boolFriends = false;
		LiveShowSceneBridge o_NextSceneBridge = null;
		// Only active plays that offer a next bridge take part; the bridge with the smallest start
		// frame wins, and bridges with the same start frame are kept together.
		for (int intPlay = 0; intPlay < m_PlaySynchronisizer.getPlayCount(); intPlay++)
			{
			Play o_Play = m_PlaySynchronisizer.getPlay(intPlay);
			if (o_Play == null)
				continue;
			// Inactive plays are skipped entirely, so they offer no bridge.
			if (!o_Play.getActive())
				continue;

			// A play with nothing left to jump to returns null and is skipped.
			LiveShowSceneBridge o_LiveShowSceneBridge = o_Play.getNextScene_ToPlay(p_OnlyMainScenes);
			if (o_LiveShowSceneBridge == null)
				continue;

			// The first bridge found is the initial candidate.
			if (o_NextSceneBridges.size() <= 0)
				{
				o_NextSceneBridges.add(o_LiveShowSceneBridge);
				o_Plays.add(o_Play);
				}
			else
				{
				o_NextSceneBridge = o_NextSceneBridges.get(0);
				// Each new bridge is compared only with the first entry of the list. Example:
				// plays offering frames 500, 300 and 300 leave the list at [500], then [300], then
				// two entries at 300.
				if (o_LiveShowSceneBridge.getFrameStart() < o_NextSceneBridge.getFrameStart())
					{
					o_NextSceneBridges.clear();
					o_Plays.clear();

					o_NextSceneBridges.add(o_LiveShowSceneBridge);
					o_Plays.add(o_Play);
					}
				else if (o_LiveShowSceneBridge.getFrameStart() == o_NextSceneBridge.getFrameStart())
					{
					// A tie between two main bridges empties the list first and sets boolFriends,
					// so only the bridge just found remains; if the first play offered 300 as a
					// main bridge and the second also 300 as a main bridge, the list ends with
					// only the second one and friends set to true.
					if ((o_NextSceneBridge.getIsMainBridge()) && (o_LiveShowSceneBridge.getIsMainBridge()))
						{
						o_NextSceneBridges.clear();
						o_Plays.clear();
						boolFriends = true;
						}
					o_NextSceneBridges.add(o_LiveShowSceneBridge);
					o_Plays.add(o_Play);
					}
				}

			}

		//Play immer erst nach dem suchen der SceneBridges starten
		for (int intBridge = 0; intBridge < o_NextSceneBridges.size(); intBridge++)
			{
			// Each chosen bridge is jumped to through its own LiveShowVIP; bridges without one are
			// skipped.
			LiveShowSceneBridge o_LiveShowSceneBridge = o_NextSceneBridges.get(intBridge);
			if (o_LiveShowSceneBridge == null)
				continue;
			LiveShowVIP o_LiveShowVIP = o_LiveShowSceneBridge.getLiveShowVIP();
			if (o_LiveShowVIP == null)
				continue;
			// boolFriends is the same for every jump in one call, so a main-bridge tie anywhere in
			// the scan affects all jumps.
			o_LiveShowVIP.gotoSceneBridge(o_LiveShowSceneBridge, boolFriends, false);
			}

		//Alle Plays die den Befehl nicht ausgelöst haben starten
		m_PlaySynchronisizer.actionStartPlaysSceneBridge();
		}

	//####################################################################################
	public void actionPreviousScene()
		{
		gotoPreviousScene(false);
		}

	//####################################################################################
	public void actionPreviousMainScene()
		{
		gotoPreviousScene(true);
		}

	//####################################################################################
	public void gotoPreviousScene(boolean p_OnlyMainScenes)
		{
		// Mirror of gotoNextScene that looks backwards: each active play offers its previous
		// bridge and the one with the largest start frame wins.
		ArrayList<LiveShowSceneBridge> o_PreviousSceneBridges = new ArrayList<LiveShowSceneBridge>();
		ArrayList<Play> o_Plays = new ArrayList<Play>();

		if (m_PlaySynchronisizer == null)
			return;

		m_PlaySynchronisizer.clearPlaysTriggerSceneBridge();

		//Alle Play durchsuchen und den zeitlich letzten SceneBridge suchen
		boolean boolFriends = false;
		LiveShowSceneBridge o_PreviousSceneBridge = null;
		// Ties are kept together and a tie between two main bridges sets boolFriends, exactly as
		// in gotoNextScene.
		for (int intPlay = 0; intPlay < m_PlaySynchronisizer.getPlayCount(); intPlay++)
			{
			Play o_Play = m_PlaySynchronisizer.getPlay(intPlay);
			if (o_Play == null)
				continue;

			if (o_Play.getActive() == false)
				continue;

			// Inactive plays and plays without a previous bridge drop out.
			LiveShowSceneBridge o_LiveShowSceneBridge = o_Play.getPreviousScene_ToPlay(p_OnlyMainScenes);
			if (o_LiveShowSceneBridge == null)
				continue;
			if (o_PreviousSceneBridges.size() <= 0)
				{
				o_PreviousSceneBridges.add(o_LiveShowSceneBridge);
				o_Plays.add(o_Play);
				}
			else
				{
				o_PreviousSceneBridge = o_PreviousSceneBridges.get(0);
				// Larger start frame wins here. Example: offers at frames 100, 400 and 250 leave
				// only the bridge at 400.
				if (o_LiveShowSceneBridge.getFrameStart() > o_PreviousSceneBridge.getFrameStart())
					{
					o_PreviousSceneBridges.clear();
					o_Plays.clear();

					o_PreviousSceneBridges.add(o_LiveShowSceneBridge);
					o_Plays.add(o_Play);
					}
				else if (o_LiveShowSceneBridge.getFrameStart() == o_PreviousSceneBridge.getFrameStart())
					{
					// Same main-bridge tie rule as the forward search: the list is emptied and
					// only the latest tying bridge is kept.
					if ((o_PreviousSceneBridge.getIsMainBridge()) && (o_LiveShowSceneBridge.getIsMainBridge()))
						{
						o_PreviousSceneBridges.clear();
						o_Plays.clear();
						boolFriends = true;
						}
					o_PreviousSceneBridges.add(o_LiveShowSceneBridge);
					o_Plays.add(o_Play);
					}
				}
			}

		//Play immer erst nach dem suchen der SceneBridges starten
		for (int intBridge = 0; intBridge < o_PreviousSceneBridges.size(); intBridge++)
			{
			LiveShowSceneBridge o_LiveShowSceneBridge = o_PreviousSceneBridges.get(intBridge);
			if (o_LiveShowSceneBridge == null)
				continue;
			LiveShowVIP o_LiveShowVIP = o_LiveShowSceneBridge.getLiveShowVIP();
			if (o_LiveShowVIP == null)
				continue;
			// The jumps are made only after the whole scan is done, with one shared friends flag.
			o_LiveShowVIP.gotoSceneBridge(o_LiveShowSceneBridge, boolFriends, false);
			}

		//Alle Plays die den Befehl nicht ausgelöst haben starten
		m_PlaySynchronisizer.actionStartPlaysSceneBridge();
		}

	//########################################################################
	private void setAlignment(int p_Alignment)
		{
		// Counts grid columns (or rows, for VERTICAL) as controls are placed; the final count also
		// sets the panel size.
		int intButtonPosition = 0;
		// Height of one button row: 34 pixels plus the 2-pixel top and bottom insets, which is 38.
		int intHeight = 34 + m_Insets.bottom + m_Insets.top;

		m_Alignment = p_Alignment;

		// Column order in a single row: previous main scene, previous scene, rewind, start, pause,
		// fade in, fade out, direct fade out, stop, fast forward, next scene, next main scene,
		// mouse pad.
		if (p_Alignment == HORIZONTAL)
			{
			//SceneBridge Buttons
			if (m_Visible_PreviousMainScene)
				{
				// Every cell shares weightx 1 and the same insets object, so spare width is spread
				// evenly over the buttons.
				m_ConstraintsButton_PreviousMainScene.gridx = intButtonPosition;
				m_ConstraintsButton_PreviousMainScene.gridy = 0;
				m_ConstraintsButton_PreviousMainScene.gridwidth = 1;
				m_ConstraintsButton_PreviousMainScene.weightx = 1.0f;
				m_ConstraintsButton_PreviousMainScene.insets = m_Insets;
				intButtonPosition++;
				}

			if (m_Visible_PreviousScene)
				{
				m_ConstraintsButton_PreviousScene.gridx = intButtonPosition;
				m_ConstraintsButton_PreviousScene.gridy = 0;
				m_ConstraintsButton_PreviousScene.gridwidth = 1;
				m_ConstraintsButton_PreviousScene.weightx = 1.0f;
				m_ConstraintsButton_PreviousScene.insets = m_Insets;
				intButtonPosition++;
				}

			//Rewind Button
			if (m_Visible_PlayRewind)
				{
				m_ConstraintsButton_PlayRewind.gridx = intButtonPosition;
				m_ConstraintsButton_PlayRewind.gridy = 0;
				m_ConstraintsButton_PlayRewind.weightx = 1.0f;
				m_ConstraintsButton_PlayRewind.insets = m_Insets;
				intButtonPosition++;
				}
			//Play Button
			if (m_Visible_Play)
				{
				// The start cell only moves the column on when pause gets its own cell, which
				// needs toggle mode off and pause visible.
				m_ConstraintsButton_PlayStart.gridx = intButtonPosition;
				m_ConstraintsButton_PlayStart.gridy = 0;
				m_ConstraintsButton_PlayStart.weightx = 1.0f;
				m_ConstraintsButton_PlayStart.insets = m_Insets;
				// In toggle mode pause gets the same column as start, which is how the two labels
				// share one place.
				if (!m_TogglePlayPause)
					{
					if (m_Visible_PlayPause)
						intButtonPosition++;
					}
				}

			//Pause Button
			if (m_Visible_PlayPause)
				{
				// Pause always moves the column on, whether or not it shares its cell with start.
				m_ConstraintsButton_PlayPause.gridx = intButtonPosition;
				m_ConstraintsButton_PlayPause.gridy = 0;
				m_ConstraintsButton_PlayPause.weightx = 1.0f;
				m_ConstraintsButton_PlayPause.insets = m_Insets;
				intButtonPosition++;
				}

			//FadeIn Button
			if (m_Visible_FadeIn)
				{
				m_ConstraintsButton_PlayFadeIn.gridx = intButtonPosition;
				m_ConstraintsButton_PlayFadeIn.gridy = 0;
				m_ConstraintsButton_PlayFadeIn.weightx = 1.0f;
				m_ConstraintsButton_PlayFadeIn.insets = m_Insets;
				intButtonPosition++;
				}
			//FadeOut Button
			if (m_Visible_FadeOut)
				{
				m_ConstraintsButton_PlayFadeOut.gridx = intButtonPosition;
				m_ConstraintsButton_PlayFadeOut.gridy = 0;
				m_ConstraintsButton_PlayFadeOut.weightx = 1.0f;
				m_ConstraintsButton_PlayFadeOut.insets = m_Insets;
				intButtonPosition++;
				}
			//FadeOutDirect Button
			if (m_Visible_FadeOutDirect)
				{
				m_ConstraintsButton_PlayFadeOutDirect.gridx = intButtonPosition;
				m_ConstraintsButton_PlayFadeOutDirect.gridy = 0;
				m_ConstraintsButton_PlayFadeOutDirect.weightx = 1.0f;
				m_ConstraintsButton_PlayFadeOutDirect.insets = m_Insets;
				intButtonPosition++;
				}
			//Stop Button
			if (m_Visible_PlayStop)
				{
				m_ConstraintsButton_PlayStop.gridx = intButtonPosition;
				m_ConstraintsButton_PlayStop.gridy = 0;
				m_ConstraintsButton_PlayStop.weightx = 1.0f;
				m_ConstraintsButton_PlayStop.insets = m_Insets;
				intButtonPosition++;
				}
			//FastForward Button
			if (m_Visible_PlayFastForward)
				{
				m_ConstraintsButton_PlayFastForward.gridx = intButtonPosition;
				m_ConstraintsButton_PlayFastForward.gridy = 0;
				m_ConstraintsButton_PlayFastForward.weightx = 1.0f;
				m_ConstraintsButton_PlayFastForward.insets = m_Insets;
				intButtonPosition++;
				}

			//SceneBridge Buttons
			if (m_Visible_NextScene)
				{
				m_ConstraintsButton_NextScene.gridx = intButtonPosition;
				m_ConstraintsButton_NextScene.gridy = 0;
				m_ConstraintsButton_NextScene.gridwidth = 1;
				m_ConstraintsButton_NextScene.weightx = 1.0f;
				m_ConstraintsButton_NextScene.insets = m_Insets;
				intButtonPosition++;
				}

			if (m_Visible_NextMainScene)
				{
				m_ConstraintsButton_NextMainScene.gridx = intButtonPosition;
				m_ConstraintsButton_NextMainScene.gridy = 0;
				m_ConstraintsButton_NextMainScene.gridwidth = 1;
				m_ConstraintsButton_NextMainScene.weightx = 1.0f;
				m_ConstraintsButton_NextMainScene.insets = m_Insets;
				intButtonPosition++;
				}
			//Mouse Control
			if (m_Visible_MouseControl)
				{
				// The mouse pad fills its cell in both directions and takes vertical weight as
				// well, so it grows with the panel.
				m_ConstraintsMouseRemoteControl.gridx = intButtonPosition;
				m_ConstraintsMouseRemoteControl.gridy = 0;
				m_ConstraintsMouseRemoteControl.gridwidth = 1;
				m_ConstraintsMouseRemoteControl.gridheight = 1;
				m_ConstraintsMouseRemoteControl.fill = GridBagConstraints.BOTH;
				m_ConstraintsMouseRemoteControl.weightx = 1.0f;
				m_ConstraintsMouseRemoteControl.weighty = 1.0f;
				m_ConstraintsMouseRemoteControl.insets = m_Insets;
				intButtonPosition++;
				}

			// Width is 34 pixels per column. Example: the default constructor places previous
			// main, previous, start, pause, next and next main, 6 columns, so the size is 204 by
			// 38.
			setMinimumSize(new Dimension(intButtonPosition * 34, intHeight));
			setPreferredSize(new Dimension(intButtonPosition * 34, intHeight));
			}
		else if (p_Alignment == HORIZONTALBLOCK)
			{
			//Rewind Button
			if (m_Visible_PlayRewind)
				{
				m_ConstraintsButton_PlayRewind.gridx = intButtonPosition;
				m_ConstraintsButton_PlayRewind.gridy = 0;
				m_ConstraintsButton_PlayRewind.weightx = 1.0f;
				m_ConstraintsButton_PlayRewind.insets = m_Insets;
				intButtonPosition++;
				}
			// Column 1 (or 2 when rewind is shown) is skipped unconditionally, so in row 0 start
			// follows one empty column; in rows 1 and 2 the previous-scene buttons take column 0.
			intButtonPosition++;

			//Play Button
			if (m_Visible_Play)
				{
				// From here on row 0 is filled like the single-row layout, starting at the column
				// reserved above.
				m_ConstraintsButton_PlayStart.gridx = intButtonPosition;
				m_ConstraintsButton_PlayStart.gridy = 0;
				m_ConstraintsButton_PlayStart.weightx = 1.0f;
				m_ConstraintsButton_PlayStart.insets = m_Insets;
				if (!m_TogglePlayPause)
					{
					if (m_Visible_PlayPause)
						intButtonPosition++;
					}
				}

			//Pause Button
			if (m_Visible_PlayPause)
				{
				m_ConstraintsButton_PlayPause.gridx = intButtonPosition;
				m_ConstraintsButton_PlayPause.gridy = 0;
				m_ConstraintsButton_PlayPause.weightx = 1.0f;
				m_ConstraintsButton_PlayPause.insets = m_Insets;
				intButtonPosition++;
				}

			//FadeIn Button
			if (m_Visible_FadeIn)
				{
				m_ConstraintsButton_PlayFadeIn.gridx = intButtonPosition;
				m_ConstraintsButton_PlayFadeIn.gridy = 0;
				m_ConstraintsButton_PlayFadeIn.weightx = 1.0f;
				m_ConstraintsButton_PlayFadeIn.insets = m_Insets;
				intButtonPosition++;
				}
			//FadeOut Button
			if (m_Visible_FadeOut)
				{
				m_ConstraintsButton_PlayFadeOut.gridx = intButtonPosition;
				m_ConstraintsButton_PlayFadeOut.gridy = 0;
				m_ConstraintsButton_PlayFadeOut.weightx = 1.0f;
				m_ConstraintsButton_PlayFadeOut.insets = m_Insets;
				intButtonPosition++;
				}
			//FadeOutDirect Button
			if (m_Visible_FadeOutDirect)
				{
				m_ConstraintsButton_PlayFadeOutDirect.gridx = intButtonPosition;
				m_ConstraintsButton_PlayFadeOutDirect.gridy = 0;
				m_ConstraintsButton_PlayFadeOutDirect.weightx = 1.0f;
				m_ConstraintsButton_PlayFadeOutDirect.insets = m_Insets;
				intButtonPosition++;
				}
			//Stop Button
			if (m_Visible_PlayStop)
				{
				m_ConstraintsButton_PlayStop.gridx = intButtonPosition;
				m_ConstraintsButton_PlayStop.gridy = 0;
				m_ConstraintsButton_PlayStop.weightx = 1.0f;
				m_ConstraintsButton_PlayStop.insets = m_Insets;
				intButtonPosition++;
				}
			//FastForward Button
			if (m_Visible_PlayFastForward)
				{
				m_ConstraintsButton_PlayFastForward.gridx = intButtonPosition;
				m_ConstraintsButton_PlayFastForward.gridy = 0;
				m_ConstraintsButton_PlayFastForward.weightx = 1.0f;
				m_ConstraintsButton_PlayFastForward.insets = m_Insets;
				intButtonPosition++;
				}

			//SceneBridge Buttons
			if (m_Visible_NextScene)
				{
				// Next-scene buttons go into the last used column of rows 1 and 2, previous-scene
				// buttons into column 0.
				m_ConstraintsButton_NextScene.gridx = intButtonPosition - 1;
				m_ConstraintsButton_NextScene.gridy = 1;
				m_ConstraintsButton_NextScene.gridwidth = 1;
				m_ConstraintsButton_NextScene.weightx = 1.0f;
				m_ConstraintsButton_NextScene.weighty = 0.5f;
				m_ConstraintsButton_NextScene.insets = m_Insets;
				}

			if (m_Visible_PreviousScene)
				{
				// Previous scene in column 0 of row 1, under the leftmost transport cell; previous
				// main scene takes the same column in row 2.
				m_ConstraintsButton_PreviousScene.gridx = 0;
				m_ConstraintsButton_PreviousScene.gridy = 1;
				m_ConstraintsButton_PreviousScene.gridwidth = 1;
				m_ConstraintsButton_PreviousScene.weightx = 1.0f;
				m_ConstraintsButton_PreviousScene.weighty = 0.5f;
				m_ConstraintsButton_PreviousScene.insets = m_Insets;
				}

			// Each used scene row adds the previous-scene label height plus insets, 32 + 2 + 2 =
			// 36; the constructor creates all four scene labels together, so that label exists
			// whenever either flag of the pair is set.
			if ((m_Visible_NextScene) || (m_Visible_PreviousScene))
				intHeight += m_Button_PreviousScene.getPreferredSize().getHeight() + m_Insets.bottom + +m_Insets.top;

			if (m_Visible_NextMainScene)
				{
				m_ConstraintsButton_NextMainScene.gridx = intButtonPosition - 1;
				m_ConstraintsButton_NextMainScene.gridy = 2;
				m_ConstraintsButton_NextMainScene.gridwidth = 1;
				m_ConstraintsButton_NextMainScene.weightx = 1.0f;
				m_ConstraintsButton_NextMainScene.weighty = 0.5f;
				m_ConstraintsButton_NextMainScene.insets = m_Insets;
				}

			if (m_Visible_PreviousMainScene)
				{
				m_ConstraintsButton_PreviousMainScene.gridx = 0;
				m_ConstraintsButton_PreviousMainScene.gridy = 2;
				m_ConstraintsButton_PreviousMainScene.gridwidth = 1;
				m_ConstraintsButton_PreviousMainScene.weightx = 1.0f;
				m_ConstraintsButton_PreviousMainScene.weighty = 0.5f;
				m_ConstraintsButton_PreviousMainScene.insets = m_Insets;
				}

			// Second scene row for the main-scene buttons, added in the same way.
			if ((m_Visible_NextMainScene) || (m_Visible_PreviousMainScene))
				intHeight += m_Button_PreviousMainScene.getPreferredSize().getHeight() + m_Insets.bottom + +m_Insets.top;

			//Mouse Control
			if (m_Visible_MouseControl)
				{
				// The mouse pad spans the columns between the previous and next scene buttons and
				// covers both scene rows.
				m_ConstraintsMouseRemoteControl.gridx = 1;
				m_ConstraintsMouseRemoteControl.gridy = 1;
				// Example: with rewind hidden, start, pause and stop visible and toggle off, the
				// count ends at 4, so the next buttons sit in column 3 and the pad covers columns
				// 1 and 2, that is 4 - 2 = 2 columns.
				m_ConstraintsMouseRemoteControl.gridwidth = intButtonPosition - 2;
				m_ConstraintsMouseRemoteControl.gridheight = 2;
				m_ConstraintsMouseRemoteControl.fill = GridBagConstraints.BOTH;
				m_ConstraintsMouseRemoteControl.weightx = 1.0f;
				m_ConstraintsMouseRemoteControl.weighty = 1.0f;
				m_ConstraintsMouseRemoteControl.insets = m_Insets;
				}

			// Width is again 34 per column; for that example it is 4 x 34 = 136 by 38 + 36 + 36 =
			// 110.
			setMinimumSize(new Dimension(intButtonPosition * 34, intHeight));
			setPreferredSize(new Dimension(intButtonPosition * 34, intHeight));

			}
		else if (p_Alignment == VERTICAL)
			{
			//Rewind Button
			if (m_Visible_PlayRewind)
				{
				m_ConstraintsButton_PlayRewind.gridx = 0;
				m_ConstraintsButton_PlayRewind.gridy = intButtonPosition;
				m_ConstraintsButton_PlayRewind.weightx = 1.0f;
				m_ConstraintsButton_PlayRewind.insets = m_Insets;
				intButtonPosition++;
				}
			// An empty row is reserved unconditionally, as in HORIZONTALBLOCK: with rewind hidden,
			// row 0 stays empty and start goes into row 1.
			intButtonPosition++;

			//Play Button
			if (m_Visible_Play)
				{
				m_ConstraintsButton_PlayStart.gridx = 0;
				m_ConstraintsButton_PlayStart.gridy = intButtonPosition;
				m_ConstraintsButton_PlayStart.weightx = 1.0f;
				m_ConstraintsButton_PlayStart.insets = m_Insets;
				if (!m_TogglePlayPause)
					{
					if (m_Visible_PlayPause)
						intButtonPosition++;
					}
				}

			//Pause Button
			if (m_Visible_PlayPause)
				{
				m_ConstraintsButton_PlayPause.gridx = 0;
				m_ConstraintsButton_PlayPause.gridy = intButtonPosition;
				m_ConstraintsButton_PlayPause.weightx = 1.0f;
				m_ConstraintsButton_PlayPause.insets = m_Insets;
				intButtonPosition++;
				}

			//FadeIn Button
			if (m_Visible_FadeIn)
				{
				m_ConstraintsButton_PlayFadeIn.gridx = 0;
				m_ConstraintsButton_PlayFadeIn.gridy = intButtonPosition;
				m_ConstraintsButton_PlayFadeIn.weightx = 1.0f;
				m_ConstraintsButton_PlayFadeIn.insets = m_Insets;
				intButtonPosition++;
				}
			//FadeOut Button
			if (m_Visible_FadeOut)
				{
				m_ConstraintsButton_PlayFadeOut.gridx = 0;
				m_ConstraintsButton_PlayFadeOut.gridy = intButtonPosition;
				m_ConstraintsButton_PlayFadeOut.weightx = 1.0f;
				m_ConstraintsButton_PlayFadeOut.insets = m_Insets;
				intButtonPosition++;
				}
			//FadeOutDirect Button
			if (m_Visible_FadeOutDirect)
				{
				m_ConstraintsButton_PlayFadeOutDirect.gridx = 0;
				m_ConstraintsButton_PlayFadeOutDirect.gridy = intButtonPosition;
				m_ConstraintsButton_PlayFadeOutDirect.weightx = 1.0f;
				m_ConstraintsButton_PlayFadeOutDirect.insets = m_Insets;
				intButtonPosition++;
				}
			//Stop Button
			if (m_Visible_PlayStop)
				{
				m_ConstraintsButton_PlayStop.gridx = 0;
				m_ConstraintsButton_PlayStop.gridy = intButtonPosition;
				m_ConstraintsButton_PlayStop.weightx = 1.0f;
				m_ConstraintsButton_PlayStop.insets = m_Insets;
				intButtonPosition++;
				}
			//FastForward Button
			if (m_Visible_PlayFastForward)
				{
				m_ConstraintsButton_PlayFastForward.gridx = 0;
				m_ConstraintsButton_PlayFastForward.gridy = intButtonPosition;
				m_ConstraintsButton_PlayFastForward.weightx = 1.0f;
				m_ConstraintsButton_PlayFastForward.insets = m_Insets;
				intButtonPosition++;
				}

			//SceneBridge Buttons
			if (m_Visible_NextScene)
				{
				m_ConstraintsButton_NextScene.gridx = 0;
				m_ConstraintsButton_NextScene.gridy = intButtonPosition;
				m_ConstraintsButton_NextScene.weightx = 1.0f;
				m_ConstraintsButton_NextScene.insets = m_Insets;
				intButtonPosition++;
				}

			if (m_Visible_PreviousScene)
				{
				m_ConstraintsButton_PreviousScene.gridx = 0;
				m_ConstraintsButton_PreviousScene.gridy = intButtonPosition;
				m_ConstraintsButton_PreviousScene.weightx = 1.0f;
				m_ConstraintsButton_PreviousScene.insets = m_Insets;
				intButtonPosition++;
				}

			if (m_Visible_NextMainScene)
				{
				m_ConstraintsButton_NextMainScene.gridx = 0;
				m_ConstraintsButton_NextMainScene.gridy = intButtonPosition;
				m_ConstraintsButton_NextMainScene.weightx = 1.0f;
				m_ConstraintsButton_NextMainScene.insets = m_Insets;
				intButtonPosition++;
				}

			if (m_Visible_PreviousMainScene)
				{
				m_ConstraintsButton_PreviousMainScene.gridx = 0;
				m_ConstraintsButton_PreviousMainScene.gridy = intButtonPosition;
				m_ConstraintsButton_PreviousMainScene.weightx = 1.0f;
				m_ConstraintsButton_PreviousMainScene.insets = m_Insets;
				intButtonPosition++;
				}

			//Mouse Control
			if (m_Visible_MouseControl)
				{
				m_ConstraintsMouseRemoteControl.gridx = 0;
				m_ConstraintsMouseRemoteControl.gridy = intButtonPosition;
				m_ConstraintsMouseRemoteControl.fill = GridBagConstraints.BOTH;
				m_ConstraintsMouseRemoteControl.weightx = 1.0f;
				m_ConstraintsMouseRemoteControl.weighty = 1.0f;
				m_ConstraintsMouseRemoteControl.insets = m_Insets;
				intButtonPosition++;
				}

			// Width is one 34-pixel column and height is 38 pixels per counted row, including the
			// reserved one; five counted rows give 190.
			setMinimumSize(new Dimension(34, intButtonPosition * (34 + m_Insets.bottom + m_Insets.top)));
			setPreferredSize(new Dimension(34, intButtonPosition * (34 + m_Insets.bottom + m_Insets.top)));

			}
		// Relayout must happen on the event dispatch thread, so off that thread it is posted
		// through EventQueueHandler; on it, it runs at once.
		if (SwingUtilities.isEventDispatchThread() == false)
			EventQueueHandler.invokeLater(m_RunnableRepainr);
		else
			{
			revalidate();
			repaint();
			}

		}

	//############################################################
	public int getAlignment()
		{
		// The last layout code passed to setAlignment, which only initComponents calls.
		return m_Alignment;
		}

	//############################################################
	@Override
	public void setEnabled(boolean p_Enabled)
		{
		// The component flag is set first, then the panel flag, and then the labels are updated;
		// without a synchronizer the refresh returns at once and the labels keep their previous
		// state.
		super.setEnabled(p_Enabled);
		m_Enabled = p_Enabled;

		// Turns the new enabled flag into label states right away.
		refreshButtons();
		}

	//############################################################
	public void refreshButtons()
		{
		// Without a synchronizer no label, status field or listener is touched.
		if (m_PlaySynchronisizer == null)
			return;

		// While disabled, every existing transport label is disabled and the method returns before
		// the status object is changed or listeners are notified; the scene labels are left as
		// they are.
		if (m_Enabled == false)
			{
			if (m_Button_PlayFadeIn != null)
				m_Button_PlayFadeIn.setEnabled(false);
			if (m_Button_PlayFadeOut != null)
				m_Button_PlayFadeOut.setEnabled(false);
			if (m_Button_PlayFadeOutDirect != null)
				m_Button_PlayFadeOutDirect.setEnabled(false);
			if (m_Button_PlayFastForward != null)
				m_Button_PlayFastForward.setEnabled(false);
			if (m_Button_PlayPause != null)
				m_Button_PlayPause.setEnabled(false);
			if (m_Button_PlayRewind != null)
				m_Button_PlayRewind.setEnabled(false);
			if (m_Button_PlayStart != null)
				m_Button_PlayStart.setEnabled(false);
			if (m_Button_PlayStop != null)
				m_Button_PlayStop.setEnabled(false);
			return;
			}
		else
			{
			// When enabled, all transport labels are first switched on, and the count checks below
			// switch off the ones that do not apply.
			if (m_Button_PlayFadeIn != null)
				m_Button_PlayFadeIn.setEnabled(true);
			if (m_Button_PlayFadeOut != null)
				m_Button_PlayFadeOut.setEnabled(true);
			if (m_Button_PlayFadeOutDirect != null)
				m_Button_PlayFadeOutDirect.setEnabled(true);
			if (m_Button_PlayFastForward != null)
				m_Button_PlayFastForward.setEnabled(true);
			if (m_Button_PlayPause != null)
				m_Button_PlayPause.setEnabled(true);
			if (m_Button_PlayRewind != null)
				m_Button_PlayRewind.setEnabled(true);
			if (m_Button_PlayStart != null)
				m_Button_PlayStart.setEnabled(true);
			if (m_Button_PlayStop != null)
				m_Button_PlayStop.setEnabled(true);
			}

		// Rewind is reported enabled in the status whenever the panel is enabled and has a
		// synchronizer.
		m_PlayControlPanelStatus.setRewindEnabled(true);

		// At least one started play makes pause available and, when stop is shown, enables stop.
		if (m_PlaySynchronisizer.getPlayStartedCount() > 0)
			{
			//Pause ist möglich, da Play gestartet
			m_PlayControlPanelStatus.setPauseEnabled(true);

			// Without toggling, pause is enabled or disabled; with toggling, pause is shown or
			// hidden, so a running play swaps the start label for pause.
			if (!m_TogglePlayPause)
				m_Button_PlayPause.setEnabled(true);
			else
				//toggle Play Button
				m_Button_PlayPause.setVisible(true);
			// Stop is switched here only when its label exists, but the status is also updated in
			// the waiting check below.
			if (m_Visible_PlayStop)
				{
				m_PlayControlPanelStatus.setStopEnabled(true);
				m_Button_PlayStop.setEnabled(true);
				}
			}
		else
			{
			m_PlayControlPanelStatus.setPauseEnabled(false);

			if (!m_TogglePlayPause)
				m_Button_PlayPause.setEnabled(false);
			else
				//toggle Play Button
				m_Button_PlayPause.setVisible(false);
			if (m_Visible_PlayStop)
				{
				m_PlayControlPanelStatus.setStopEnabled(false);
				m_Button_PlayStop.setEnabled(false);
				}
			}

		// A waiting play also allows stop. This check can only turn stop on, so stop ends up
		// enabled when plays are started or waiting: with 0 started and 1 waiting the branch above
		// turns it off and this one turns it on again.
		if (m_PlaySynchronisizer.getPlayWaitingCount() > 0)
			{
			//Stop ist möglich, da Play bereit
			m_PlayControlPanelStatus.setStopEnabled(true);

			if (m_Visible_PlayStop)
				m_Button_PlayStop.setEnabled(true);
			}
		// A stopped play makes start available; in toggle mode the start label is shown, so with
		// one play running and another stopped both toggle labels are visible.
		if (m_PlaySynchronisizer.getPlayStoppedCount() > 0)
			{
			//Start ist möglich, da Play gestoppt
			m_PlayControlPanelStatus.setStartEnabled(true);

			// Without toggling start is enabled or disabled; with toggling it is shown or hidden.
			if (!m_TogglePlayPause)
				m_Button_PlayStart.setEnabled(true);
			else
				m_Button_PlayStart.setVisible(true); // toggle Start Button
			}
		else
			{
			m_PlayControlPanelStatus.setStartEnabled(false);

			if (!m_TogglePlayPause)
				m_Button_PlayStart.setEnabled(false);
			else
				m_Button_PlayStart.setVisible(false); // toggle-Button Start Button
			}
		// Fade-in and fade-out follow their fade-possible counts; a hidden label only has its
		// status field changed.
		if (m_PlaySynchronisizer.getPlayFadeInPossibleCount() > 0)
			{
			//FadeIn ist möglich
			m_PlayControlPanelStatus.setFadeInEnabled(true);

			if (m_Visible_FadeIn)
				m_Button_PlayFadeIn.setEnabled(true);
			}

		else
			{
			m_PlayControlPanelStatus.setFadeInEnabled(false);
			if (m_Visible_FadeIn)
				m_Button_PlayFadeIn.setEnabled(false);
			}
		if (m_PlaySynchronisizer.getPlayFadeOutPossibleCount() > 0)
			{
			//FadeOut ist möglich
			m_PlayControlPanelStatus.setFadeOutEnabled(true);

			if (m_Visible_FadeOut)
				m_Button_PlayFadeOut.setEnabled(true);
			}
		else
			{
			m_PlayControlPanelStatus.setFadeOutEnabled(false);

			if (m_Visible_FadeOut)
				m_Button_PlayFadeOut.setEnabled(false);
			}
		// Direct fade-out uses the fade-out-possible count, so it is always enabled exactly when
		// fade-out is.
		if (m_PlaySynchronisizer.getPlayFadeOutPossibleCount() > 0)
			{
			//FadeOutDirect ist möglich
			m_PlayControlPanelStatus.setFadeOutDirectEnabled(true);

			if (m_Visible_FadeOutDirect)
				m_Button_PlayFadeOutDirect.setEnabled(true);
			}
		else
			{
			m_PlayControlPanelStatus.setFadeOutDirectEnabled(false);

			if (m_Visible_FadeOutDirect)
				m_Button_PlayFadeOutDirect.setEnabled(false);
			}

		// Listeners are told only on this enabled path, after every status field has been written.
		notifyPlayControlStatus();
		}

	//############################################################
	@Override
	public void eventPlayStart(Play p_Play)
		{
		// A start drops any fade still pending from an earlier pause request before the labels are
		// refreshed.
		m_WillFadeIn = false;
		m_WillFadeOut = false;
		refreshButtons();
		}

	//############################################################
	@Override
	public void eventPlayStop(Play p_Play)
		{
		// A stop changes the stopped and started counts, so the labels are recomputed.
		refreshButtons();
		}

	//############################################################
	@Override
	public void eventPlayPause(Play p_Play)
		{
		// Labels are refreshed first; then a fade deferred by actionPlayFadeIn or
		// actionPlayFadeOut is issued.
		refreshButtons();

		if (m_PlaySynchronisizer == null)
			return;

		// Fade-in takes precedence if both flags are set, and the flag is cleared right after, so
		// when several plays pause and each sends an event, the fade is issued only once.
		if (m_WillFadeIn)
			{
			//noch einmal FadeIn starten
			m_PlaySynchronisizer.actionPlayFadeIn();
			m_WillFadeIn = false;

			}
		else if (m_WillFadeOut)
			{
			//noch einmal FadeOut starten
			m_PlaySynchronisizer.actionPlayFadeOut();
			m_WillFadeOut = false;
			}
		}

	//############################################################
	@Override
	public void eventPlayFadedIn(Play p_Play, boolean p_FadedIn, double p_FadeProgress)
		{
		}

	//############################################################
	@Override
	public void eventPlayRewind(Play p_Play)
		{
		}

	//############################################################
	@Override
	public void eventPlayFastForward(Play p_Play)
		{
		}

	//############################################################
	@Override
	public void eventPlayFadePossibility(Play p_Play, boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_FadeProgress)
		{
		// Fade availability changed, so the fade labels and status are recomputed.
		refreshButtons();
		}

	//############################################################
	@Override
	public void eventPlayCursorSet(Play p_Play, long p_PlayCursor)
		{
		}

	//############################################################
	@Override
	public void eventEditModeOn(Play p_Play, boolean p_EditModeOn)
		{
		}

	//############################################################
	@Override
	public void eventEditCursorSet(Play p_Play, long p_EditCursor)
		{
		}

	//############################################################
	@Override
	public long eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead)
		{
		// Returns the requested frame count unchanged, so this panel never limits how much a play
		// reads.
		return p_FramesToRead;
		}

	//############################################################
	@Override
	public void eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_PlayCursor)
		{
		}

	//############################################################
	@Override
	public void eventPlayClosing(Play p_Play)
		{
		// A closing play is unregistered, which also refreshes the labels.
		removePlay(p_Play);
		}

	//############################################################
	@Override
	public void eventPlayTimelineEnd(Play p_Play)
		{
		}

	//############################################################
	@Override
	public void eventPlayError(Play p_Play, Exception p_Exception, String p_Remark)
		{
		}

	//############################################################
	public interface PlayControlListener
		{
		/**
		 * Receives the panel's single shared status object; its getters report enabled only for
		 * controls that are also marked visible.
		 */
		public void eventPlayControlStatus(PlayControlPanelStatus p_PlayControlPanelStatus);
		}

	//############################################################
	public void addPlayControlListener(PlayControlListener p_PlayControlListener)
		{
		// Null is ignored, and a listener already in the list is not added twice, as judged by
		// contains.
		if (p_PlayControlListener == null)
			return;

		synchronized (m_SyncPlayControlListener)
			{
			// The duplicate check and the add happen under one lock, so two threads adding the
			// same listener cannot both insert it.
			if (m_PlayControlListeners.contains(p_PlayControlListener))
				return;

			m_PlayControlListeners.add(p_PlayControlListener);
			}
		}

	//############################################################
	public void removePlayControlListener(PlayControlListener p_PlayControlListener)
		{
		// Null or unknown listeners are ignored; the check and the removal share one lock.
		if (p_PlayControlListener == null)
			return;

		synchronized (m_SyncPlayControlListener)
			{
			if (!m_PlayControlListeners.contains(p_PlayControlListener))
				return;

			m_PlayControlListeners.remove(p_PlayControlListener);
			}
		}

	//############################################################
	public PlayControlPanelStatus getPlayControlPanelStatus()
		{
		// Returns the live object, not a copy, so its values change with each refresh.
		return m_PlayControlPanelStatus;
		}

	//############################################################
	public void notifyPlayControlStatus()
		{
		ArrayList<PlayControlListener> o_PlayControlListeners;

		// The list is copied under the lock and the listeners are called outside it, so a listener
		// may add or remove listeners during the callback without deadlocking or disturbing the
		// loop.
		synchronized (m_SyncPlayControlListener)
			{
			// With no listeners nothing is copied and nothing is called.
			if (m_PlayControlListeners.size() <= 0)
				return;
			// The copy is sized to the current list so it needs no resizing.
			o_PlayControlListeners = new ArrayList<PlayControlListener>(m_PlayControlListeners.size());
			for (int intListener = 0; intListener < m_PlayControlListeners.size(); intListener++)
				{
				PlayControlListener o_PlayControlListener = m_PlayControlListeners.get(intListener);
				o_PlayControlListeners.add(o_PlayControlListener);
				}
			}
		// Callbacks run on the calling thread, in registration order.
		for (int intListener = 0; intListener < o_PlayControlListeners.size(); intListener++)
			{
			PlayControlListener o_PlayControlListener = o_PlayControlListeners.get(intListener);
			// Every listener gets the same status instance that refreshButtons has just filled.
			o_PlayControlListener.eventPlayControlStatus(m_PlayControlPanelStatus);
			}
		}

	//############################################################
	public static class PlayControlPanelStatus
		{
			/**
			 * Each control has a visible flag and an enabled flag, and each enabled getter returns
			 * false whenever the matching visible flag is false. Example: with stop not visible,
			 * setStopEnabled(true) still leaves getStopEnabled false.
			 */
			private boolean	m_StartVisible;
			private boolean	m_StopVisible;
			private boolean	m_PauseVisible;
			private boolean	m_FadeInVisible;
			private boolean	m_FadeOutVisible;
			private boolean	m_FadeOutDirectVisible;
			private boolean	m_FastForwardVisible;
			private boolean	m_RewindVisible;

			/**
			 * Enabled flags start false, so before the first full refresh every getter reports
			 * disabled.
			 */
			private boolean	m_Start;
			private boolean	m_Stop;
			private boolean	m_Pause;
			private boolean	m_FadeIn;
			private boolean	m_FadeOut;
			private boolean	m_FadeOutDirect;
			private boolean	m_FastForward;
			private boolean	m_Rewind;

			//############################################################
			public void setStartVisible(boolean p_Visible)
				{
				m_StartVisible = p_Visible;
				}

			//############################################################
			public boolean getStartVisible()
				{
				return m_StartVisible;
				}

			//############################################################
			public void setStartEnabled(boolean p_Enabled)
				{
				m_Start = p_Enabled;
				}

			//############################################################
			public boolean getStartEnabled()
				{
				// Visibility is checked first; only a visible control can report enabled.
				if (!m_StartVisible)
					return false;
				return m_Start;
				}

			//############################################################
			public void setPauseVisible(boolean p_Visible)
				{
				m_PauseVisible = p_Visible;
				}

			//############################################################
			public boolean getPauseVisible()
				{
				return m_PauseVisible;
				}

			//############################################################
			public void setPauseEnabled(boolean p_Enabled)
				{
				m_Pause = p_Enabled;
				}

			//############################################################
			public boolean getPauseEnabled()
				{
				if (!m_PauseVisible)
					return false;
				return m_Pause;
				}

			//############################################################
			public void setStopVisible(boolean p_Visible)
				{
				m_StopVisible = p_Visible;
				}

			//############################################################
			public boolean getStopVisible()
				{
				return m_StopVisible;
				}

			//############################################################
			public void setStopEnabled(boolean p_Enabled)
				{
				m_Stop = p_Enabled;
				}

			//############################################################
			public boolean getStopEnabled()
				{
				if (!m_StopVisible)
					return false;
				return m_Stop;
				}

			//############################################################
			public void setFadeInVisible(boolean p_Visible)
				{
				m_FadeInVisible = p_Visible;
				}

			//############################################################
			public boolean getFadeInVisible()
				{
				return m_FadeInVisible;
				}

			//############################################################
			public void setFadeInEnabled(boolean p_Enabled)
				{
				m_FadeIn = p_Enabled;
				}

			//############################################################
			public boolean getFadeInEnabled()
				{
				if (!m_FadeInVisible)
					return false;
				return m_FadeIn;
				}

			//############################################################
			public void setFadeOutVisible(boolean p_Visible)
				{
				m_FadeOutVisible = p_Visible;
				}

			//############################################################
			public boolean getFadeOutVisible()
				{
				return m_FadeOutVisible;
				}

			//############################################################
			public void setFadeOutEnabled(boolean p_Enabled)
				{
				m_FadeOut = p_Enabled;
				}

			//############################################################
			public boolean getFadeOutEnabled()
				{
				if (!m_FadeOutVisible)
					return false;
				return m_FadeOut;
				}

			//############################################################
			public void setFadeOutDirectVisible(boolean p_Visible)
				{
				m_FadeOutDirectVisible = p_Visible;
				}

			//############################################################
			public boolean getFadeOutDirectVisible()
				{
				return m_FadeOutDirectVisible;
				}

			//############################################################
			public void setFadeOutDirectEnabled(boolean p_Enabled)
				{
				m_FadeOutDirect = p_Enabled;
				}

			//############################################################
			public boolean getFadeOutDirectEnabled()
				{
				if (!m_FadeOutDirectVisible)
					return false;
				return m_FadeOutDirect;
				}

			//############################################################
			public void setFastForwardVisible(boolean p_Visible)
				{
				m_FastForwardVisible = p_Visible;
				}

			//############################################################
			public boolean getFastForwardVisible()
				{
				return m_FastForwardVisible;
				}

			//############################################################
			public void setFastForwardEnabled(boolean p_Enabled)
				{
				m_FastForward = p_Enabled;
				}

			//############################################################
			public boolean getFastForwardEnabled()
				{
				if (!m_FastForwardVisible)
					return false;
				return m_FastForward;
				}

			//############################################################
			public void setRewindVisible(boolean p_Visible)
				{
				m_RewindVisible = p_Visible;
				}

			//############################################################
			public boolean getRewindVisible()
				{
				return m_RewindVisible;
				}

			//############################################################
			public void setRewindEnabled(boolean p_Enabled)
				{
				m_Rewind = p_Enabled;
				}

			//############################################################
			public boolean getRewindEnabled()
				{
				if (!m_RewindVisible)
					return false;
				return m_Rewind;
				}

		}

	//#######################################################################################
	public static class MouseRemotePlayControl extends JPanel
		{
			/**
			 * Back reference used to register the remote mouse actions and for nothing else in the
			 * code shown.
			 */
			private PlayControlPanel	m_PlayControlPanel;
			private JLabelBackground	m_Button_MouseControl;
			private GridBagConstraints	m_ConstraintsButton_MouseControl;

			public MouseRemotePlayControl(PlayControlPanel p_PlayControlPanel)
				{
				//init members
				initMembers();

				// The panel must be stored before initComponents and before the call below, which
				// uses it.
				m_PlayControlPanel = p_PlayControlPanel;

				initComponents();

				// Registers the remote mouse actions once the pad is built; the existence checks
				// there prevent duplicates when several panels build pads.
				m_PlayControlPanel.createRemoteMouseActions();
				}

			private void initMembers()
				{

				}

			private void initComponents()
				{
				// A single full-size cell holds the pad label.
				super.setLayout(new GridBagLayout());
				m_Button_MouseControl = new JLabelBackground();
				m_Button_MouseControl.setBackgroundStyle(3);
				m_Button_MouseControl.setBackground(Color.LIGHT_GRAY);
				m_Button_MouseControl.setBackgroundOpaque(true);
				m_Button_MouseControl.setBorder(new javax.swing.border.BevelBorder(BevelBorder.LOWERED));
				m_Button_MouseControl.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Mouse.png")));
				m_Button_MouseControl.setMinimumSize(new Dimension(32, 32));
				m_Button_MouseControl.setPreferredSize(new Dimension(32, 32));
				m_Button_MouseControl.setVisible(true);

				// On entering the pad turns green and takes keyboard focus; on leaving it goes
				// back to light gray.
				MouseAdapter o_MouseListener_MouseControl = new MouseAdapter_Delayed()
					{
					@Override
					public void mouseEntered_Delayed(MouseEvent e)
						{
						m_Button_MouseControl.setBackground(Color.GREEN);
						// Focus is requested so that the shared key adapter added below receives
						// key presses while the pointer is over the pad.
						m_Button_MouseControl.requestFocusInWindow();
						}

					@Override
					public void mouseExited_Delayed(MouseEvent e)
						{
						m_Button_MouseControl.setBackground(Color.LIGHT_GRAY);
						}
					};

				// Disabling focus traversal keys lets keys such as Tab reach the key listener
				// instead of moving focus to another component.
				m_Button_MouseControl.setFocusTraversalKeysEnabled(false);

				m_Button_MouseControl.addMouseListener(o_MouseListener_MouseControl);
				// The key and mouse adapters are static fields of PlayRemoteActions, so every pad
				// shares the same instances.
				m_Button_MouseControl.addKeyListener(PlayRemoteActions.s_KeyAdapter_Delayed);
				m_Button_MouseControl.addMouseListener(PlayRemoteActions.s_MouseAdapter_Delayed);

				// The label must be focusable for requestFocusInWindow to succeed.
				m_Button_MouseControl.setFocusable(true);
				m_Button_MouseControl.setFocusTraversalKeysEnabled(false);

				// The label fills the whole pad in both directions, and the pad in turn fills its
				// cell in the control panel.
				m_ConstraintsButton_MouseControl = new GridBagConstraints();
				m_ConstraintsButton_MouseControl.gridx = 0;
				m_ConstraintsButton_MouseControl.gridy = 0;
				m_ConstraintsButton_MouseControl.fill = GridBagConstraints.BOTH;
				m_ConstraintsButton_MouseControl.weightx = 1.0;
				m_ConstraintsButton_MouseControl.weighty = 1.0;
				add(m_Button_MouseControl, m_ConstraintsButton_MouseControl);
				}

			}

	//####################################################################################
	public void createSPITRemote(String p_GroupName)
		{
		// Registers six remote triggers, start, pause and the four scene jumps, each as a type
		// registered with SPITRemote plus an object whose action interface is this panel; play()
		// tells them apart by the ID given here.
		SPIT_Type_Interface o_SPIT_Type = null;
		SPIT_Object_Interface o_SPIT_Object = null;

		//*************************
		// PlayControlStart
		//*************************
		o_SPIT_Type = SPITRemote.createServerRemoteSPIT_Type(SPITID_START, p_GroupName, NAME_PLAYSTART, true);
		// The type is registered before an object is created from it.
		SPITRemote.addRemoteSPIT_Type(o_SPIT_Type);

		o_SPIT_Object = SPITRemote.createServerRemoteSPIT_Object(o_SPIT_Type, null, null, (byte) 0);
		// Points the object's actions at this panel, so remote triggers arrive in play().
		o_SPIT_Object.setSPIT_Action_Interface(this, null);
		SPITRemote.addRemoteSPIT_Object(o_SPIT_Object);

		//*************************
		// PlayControlPause
		//*************************
		o_SPIT_Type = SPITRemote.createServerRemoteSPIT_Type(SPITID_PAUSE, p_GroupName, NAME_PLAYPAUSE, true);
		SPITRemote.addRemoteSPIT_Type(o_SPIT_Type);

		o_SPIT_Object = SPITRemote.createServerRemoteSPIT_Object(o_SPIT_Type, null, null, (byte) 0);
		o_SPIT_Object.setSPIT_Action_Interface(this, null);
		SPITRemote.addRemoteSPIT_Object(o_SPIT_Object);

		//*************************
		// nextSceneBridge
		//*************************
		o_SPIT_Type = SPITRemote.createServerRemoteSPIT_Type(SPITID_NextScenebridge, p_GroupName, NAME_NEXTSCENE, true);
		SPITRemote.addRemoteSPIT_Type(o_SPIT_Type);

		o_SPIT_Object = SPITRemote.createServerRemoteSPIT_Object(o_SPIT_Type, null, null, (byte) 0);
		o_SPIT_Object.setSPIT_Action_Interface(this, null);
		SPITRemote.addRemoteSPIT_Object(o_SPIT_Object);

		//*************************
		// nextMainSceneBridge
		//*************************
		o_SPIT_Type = SPITRemote.createServerRemoteSPIT_Type(SPITID_NextMainScenebridge, p_GroupName, NAME_NEXTMAINSCENE, true);
		SPITRemote.addRemoteSPIT_Type(o_SPIT_Type);

		o_SPIT_Object = SPITRemote.createServerRemoteSPIT_Object(o_SPIT_Type, null, null, (byte) 0);
		o_SPIT_Object.setSPIT_Action_Interface(this, null);
		SPITRemote.addRemoteSPIT_Object(o_SPIT_Object);

		//*************************
		// previuosSceneBridge
		//*************************
		o_SPIT_Type = SPITRemote.createServerRemoteSPIT_Type(SPITID_PreviousScenebridge, p_GroupName, NAME_PREVIOUSSCENE, true);
		SPITRemote.addRemoteSPIT_Type(o_SPIT_Type);

		o_SPIT_Object = SPITRemote.createServerRemoteSPIT_Object(o_SPIT_Type, null, null, (byte) 0);
		o_SPIT_Object.setSPIT_Action_Interface(this, null);
		SPITRemote.addRemoteSPIT_Object(o_SPIT_Object);

		//*************************
		// previousMainSceneBridge
		//*************************
		o_SPIT_Type = SPITRemote.createServerRemoteSPIT_Type(SPITID_PreviousMainScenebridge, p_GroupName, NAME_PREVIOUSMAINSCENE, true);
		SPITRemote.addRemoteSPIT_Type(o_SPIT_Type);

		o_SPIT_Object = SPITRemote.createServerRemoteSPIT_Object(o_SPIT_Type, null, null, (byte) 0);
		o_SPIT_Object.setSPIT_Action_Interface(this, null);
		SPITRemote.addRemoteSPIT_Object(o_SPIT_Object);

		}

	//############################################################
	public void playStarted(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus, Object p_SPIT_Action_Object)
		{

		}

	//############################################################
	public void play(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus, Object p_SPIT_Action_Object)
		{
		// Remote triggers without an object are ignored.
		if (p_SPIT_Object_Interface == null)
			return;

		// Dispatches on the object's ID with String equality; IDs other than the six constants
		// fall through and do nothing.
		switch (p_SPIT_Object_Interface.getID())
			{
			case SPITID_START:
				actionPlayStart();
				break;
			case SPITID_PAUSE:
				actionPlayPause();
				break;
			case SPITID_NextScenebridge:
				actionNextScene();
				break;
			case SPITID_NextMainScenebridge:
				actionNextMainScene();
				break;
			case SPITID_PreviousScenebridge:
				actionPreviousScene();
				break;
			case SPITID_PreviousMainScenebridge:
				actionPreviousMainScene();
				break;

			}

		}

	//############################################################
	public void playEnd(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus, Object p_SPIT_Action_Object)
		{

		}
	}
