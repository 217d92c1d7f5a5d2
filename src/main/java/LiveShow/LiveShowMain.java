/*
 * Builds and runs the program's main window. main prepares the sound mixers, then builds the frame
 * on the event thread; the frame's constructor creates the desktop, the menus, the notification
 * panel and one play control panel kept for the program's life, and then createShow builds the
 * first show. A show is a project description, an undo history, a Play synchronizer and one sound
 * VIP. createTimelineFrame wires that show's timeline window so the VIP panel, time bar, scroll
 * bar, mark panel and transport hear each other's events. The frame itself listens to the VIP and
 * the time bar to keep menu checkmarks in step and to open the mark and object settings. closeShow
 * takes down one show's parts, while close takes down the other windows, the show, the transport,
 * the remote actions and the sound mixers before disposing the frame.
 */
package LiveShow;

import BriviRa.Play;
import BriviRa.Play.PlaySynchronisizer;
import BriviRa.PlayControlPanel;
import BriviRa.PlayControlTimePanel;
import BriviRa.PlayRemoteActions;
import BriviRa.PlaySceneBridgePanel;
import BriviRa.Playable;
import DalveDex.EventQueueHandler;
import DalveDex.JobHandler;
import DraroFen.SoundMixers;
import FenreLix.FileSelection_2;
import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;
import SwingComponents.HelpDialog;
import SwingComponents.JDesktopPane_LiveShow;
import SwingComponents.JMenuBar_LiveShow;
import SwingComponents.JMenuItem_CheckBox;
import SwingComponents.JMenuItem_LiveShow;
import SwingComponents.JMenuSeparator_LiveShow;
import SwingComponents.JMenu_LiveShow;
import SwingComponents.JinternalFrame_LiveShow;
import SyveLor.LiveShowDragDrop;
import SyveLor.LiveShowObjectDescription;
import SyveLor.LiveShowObjectInterface;
import SyveLor.LiveShowObjectSettingsPanel;
import SyveLor.LiveShowProjectDescription;
import SyveLor.LiveShowUndo;
import TalneRen.LiveShowMarkControlPanel;
import TalneRen.LiveShowMarkSettingsJInternalFrame;
import TalneRen.LiveShowScrollBarPanel;
import TalneRen.LiveShowTimeBar;
import WeltaBex.LiveShowSceneBridge;
import WeltaBex.LiveShowSceneBridgeMain;
import WeltaBex.LiveShowTimer;
import WeltaBex.LiveShowVIP;
import WeltaBex.LiveShowVIPListener;
import WeltaBex.LiveShowVIPPanel;
import WeltaBex.LiveShowVIPTrack;
import WeltaBex.LiveShowVIP_Sound;
import ZalsaVia.LiveShowNotification;
import ZalsaVia.LiveShowNotificationPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.event.ActionListener;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.function.Supplier;

import javax.sound.sampled.AudioSystem;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * The start of LiveShow: the main window with its desktop and menus, one show
 * with its sound timeline, and the closing of everything.
 */
public class LiveShowMain extends JFrame implements LiveShowVIPListener, LiveShowTimeBar.LiveShowTimeBarListener
{
	/**
	 * Each text is read when the menu item, button or label using it is built, so a value changed
	 * afterwards shows only in what is built later; MENU_HELPCONTENTS and SETTINGS_TITLE are read
	 * again each time their dialog opens.
	 */
	@LiveLanguageString public static String TITLE = "LiveShow";
	@LiveLanguageString public static String MENU_FILE = "File";
	@LiveLanguageString public static String MENU_TIMELINE = "Timeline";
	@LiveLanguageString public static String MENU_WINDOWS = "Windows";
	@LiveLanguageString public static String MENU_HELP = "Help";
	@LiveLanguageString public static String MENU_NEW = "New";
	@LiveLanguageString public static String MENU_OPEN = "Open...";
	@LiveLanguageString public static String MENU_SAVE = "Save";
	@LiveLanguageString public static String MENU_SAVEAS = "Save as...";
	@LiveLanguageString public static String MENU_IMPORT = "Import...";
	@LiveLanguageString public static String MENU_SCENEBOOK = "Scene book";
	@LiveLanguageString public static String MENU_OBJECTGROUPS = "Object groups";
	@LiveLanguageString public static String MENU_REMOTECONFIGURATION = "Remote control...";
	@LiveLanguageString public static String MENU_REMOTEGLOBAL = "Global remote mode";
	@LiveLanguageString public static String MENU_SOUNDCARDS = "Sound cards";
	@LiveLanguageString public static String MENU_SCREENS = "Screens";
	@LiveLanguageString public static String MENU_HELPCONTENTS = "LiveShow help";
	@LiveLanguageString public static String MENU_EDITMODE = "Edit mode";
	@LiveLanguageString public static String MENU_DELETE = "Delete";
	/**
	 * Split at each comma in initComponents. A name's position is the cursor mode number that its
	 * menu item passes to setCursorMode and that eventVIPCursorMode compares, so the order has to
	 * follow the VIP's mode numbers and no name can hold a comma.
	 */
	@LiveLanguageString public static String CURSORMODES = "Universal,Play cursor,Select object,Select plus,Select minus,Select from,Select from plus,Select from minus,Zoom plus,Zoom minus";
	@LiveLanguageString public static String SOUNDFILES_ADD = "Add sound file...";
	@LiveLanguageString public static String SOUNDFILES_FILTER = "Sound files";
	@LiveLanguageString public static String SCENEBRIDGE_MAIN = "Main scene bridge";
	@LiveLanguageString public static String SETTINGS_TITLE = "Settings";
	@LiveLanguageString public static String BUTTON_OK = "OK";
	@LiveLanguageString public static String BUTTON_CANCEL = "Cancel";

	/**
	 * Set by each constructor call to the frame being built; getSelfReference returns null before
	 * the first frame exists.
	 */
	private static LiveShowMain s_SelfReference;

	private JDesktopPane_LiveShow m_JDesktopPane;
	private JinternalFrame_LiveShow m_JinternalFrame_Timeline;
	/**
	 * Indexed by cursor mode number: item i belongs to mode i, which both the menu loop and
	 * eventVIPCursorMode rely on.
	 */
	private ArrayList<JMenuItem_CheckBox> m_MenuItems_CursorMode;
	private JMenuItem_CheckBox m_MenuItem_EditMode;

	/**
	 * Parts of the current show, replaced by each createShow without closing the previous ones;
	 * closeShow is where the VIP and the synchronizer are closed.
	 */
	private LiveShowProjectDescription m_LiveShowProjectDescription;
	private LiveShowUndo m_LiveShowUndo;
	private PlaySynchronisizer m_PlaySynchronisizer;
	private LiveShowVIP m_LiveShowVIP;

	private LiveShowVIPPanel m_LiveShowVIPPanel;
	private LiveShowTimeBar m_LiveShowTimeBar;
	private LiveShowScrollBarPanel m_LiveShowScrollBarPanel;
	private LiveShowMarkControlPanel m_LiveShowMarkControlPanel;
	/**
	 * Unlike the other panels here, built once in initComponents and kept across shows; each show
	 * only adds its Play to it, and closeShow removes that Play again.
	 */
	private PlayControlPanel m_PlayControlPanel;
	private PlayControlTimePanel m_PlayControlTimePanel;
	private PlaySceneBridgePanel m_PlaySceneBridgePanel;
	/**
	 * Null until the first eventShowMarkSettings, which builds it once and then reuses it for
	 * every mark.
	 */
	private LiveShowMarkSettingsJInternalFrame m_LiveShowMarkSettingsJInternalFrame;
	private LiveShowNotificationPanel m_LiveShowNotificationPanel;

	/**
	 * The mixers are set up on the calling thread before any Swing work is queued; the window is
	 * then built inside the Runnable on the event thread.
	 */
	public static void main(String[] p_Args)
	{
		SoundMixers.createSoundLinesPreview();
		SoundMixers.startProgram();

		EventQueueHandler.invokeLater(new Runnable()
		{
			public void run()
			{
				new LiveShowMain().setVisible(true);
				// -- after the timeline's remote actions exist, so their keys are read into them
				PlayRemoteActions.readIni();
			}
		});
	}

	public static LiveShowMain getSelfReference()
	{
		return s_SelfReference;
	}

	/**
	 * initComponents has to run before createShow, because createTimelineFrame adds its window to
	 * m_JDesktopPane and its Play to m_PlayControlPanel, and both are made in initComponents.
	 */
	public LiveShowMain()
	{
		s_SelfReference = this;
		LiveLanguage.addLanguageListener(this, null);

		initComponents();
		createShow();
	}

	private void initComponents()
	{
		setTitle(TITLE);
		// The frame does not close by itself; the window listener below decides, so
		// checkSaveChanges can keep it open.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent p_WindowEvent)
			{
				// If checkSaveChanges returns false, nothing is closed and the program keeps
				// running.
				if (!LiveShowShowFiles.checkSaveChanges(LiveShowMain.this)) return;
				close();
				System.exit(0);
			}
		});

		m_JDesktopPane = new JDesktopPane_LiveShow();
		// -- the notifications (e.g. the progress of opening or saving a show) below the desktop, shown while there are any
		m_LiveShowNotificationPanel = new LiveShowNotificationPanel();
		m_LiveShowNotificationPanel.setLiveShowNotification(null);
		m_LiveShowNotificationPanel.setVisible(false);
		// Counted before any notification is added, so this is the number of the panel's own
		// children; the listener compares against it to tell notifications apart from them.
		final int intOwnComponents = m_LiveShowNotificationPanel.getComponentCount();
		m_LiveShowNotificationPanel.addContainerListener(new ContainerAdapter()
		{
			public void componentAdded(ContainerEvent p_ContainerEvent)
			{
				m_LiveShowNotificationPanel.setVisible(true);
			}

			public void componentRemoved(ContainerEvent p_ContainerEvent)
			{
				// Hidden again once only the own components remain. With 2 own components and one
				// notification (3 children), removing the notification leaves 2 and the panel
				// hides; with two notifications, removing one leaves 3 and the panel stays shown.
				m_LiveShowNotificationPanel.setVisible(m_LiveShowNotificationPanel.getComponentCount() > intOwnComponents);
			}
		});
		LiveShowNotification.addLiveShowNotificationListener(m_LiveShowNotificationPanel);
		JPanel o_Panel_Content = new JPanel(new BorderLayout());
		o_Panel_Content.add(m_JDesktopPane, BorderLayout.CENTER);
		o_Panel_Content.add(m_LiveShowNotificationPanel, BorderLayout.SOUTH);
		setContentPane(o_Panel_Content);

		JMenuBar_LiveShow o_JMenuBar = new JMenuBar_LiveShow();
		JMenu_LiveShow o_Menu_File = new JMenu_LiveShow(MENU_FILE);
		addMenuItem(o_Menu_File, MENU_NEW, e -> LiveShowShowFiles.newShow(this));
		addMenuItem(o_Menu_File, MENU_OPEN, e -> LiveShowShowFiles.openShow(this));
		addMenuItem(o_Menu_File, MENU_SAVE, e -> LiveShowShowFiles.saveShow(this, false));
		addMenuItem(o_Menu_File, MENU_SAVEAS, e -> LiveShowShowFiles.saveShow(this, true));
		addMenuItem(o_Menu_File, MENU_IMPORT, e -> LiveShowShowFiles.importShow(this));
		o_JMenuBar.add(o_Menu_File);
		JMenu_LiveShow o_Menu_Timeline = new JMenu_LiveShow(MENU_TIMELINE);
		m_MenuItems_CursorMode = new ArrayList<JMenuItem_CheckBox>();
		String[] stringCursorModes = CURSORMODES.split(",");
		for (int intMode = 0; intMode < stringCursorModes.length; intMode++)
		{
			final int intCursorMode = intMode;
			// Only the item whose index equals LiveShowVIP.CURSORMODE_UNIVERSAL starts checked;
			// later checkmarks are set by eventVIPCursorMode.
			JMenuItem_CheckBox o_MenuItem = new JMenuItem_CheckBox(stringCursorModes[intMode], intMode == LiveShowVIP.CURSORMODE_UNIVERSAL);
			// The lambda reads m_LiveShowVIP when the item is clicked, so after createShow assigns
			// a new VIP the item drives that one. intCursorMode is a copy made on each pass
			// because the loop counter is not effectively final.
			o_MenuItem.addActionListener(e -> m_LiveShowVIP.setCursorMode(intCursorMode));
			m_MenuItems_CursorMode.add(o_MenuItem);
			o_Menu_Timeline.add(o_MenuItem);
		} // for
		o_Menu_Timeline.addSeparator();
		m_MenuItem_EditMode = new JMenuItem_CheckBox(MENU_EDITMODE);
		// Sends the item's new checked state to the VIP. eventVIPEditModeOn sets the same item
		// whenever the VIP reports its mode, so menu and VIP agree however the mode is changed.
		m_MenuItem_EditMode.addActionListener(e -> m_LiveShowVIP.setEditModeOn(m_MenuItem_EditMode.isSelected(), true));
		o_Menu_Timeline.add(m_MenuItem_EditMode);
		o_Menu_Timeline.addSeparator();
		// The Delete key triggers this item as its accelerator; with nothing selected,
		// deleteSelectedObjects returns before touching undo.
		addMenuItem(o_Menu_Timeline, MENU_DELETE, e -> deleteSelectedObjects()).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		o_JMenuBar.add(o_Menu_Timeline);
		JMenu_LiveShow o_Menu_Windows = new JMenu_LiveShow(MENU_WINDOWS);
		addMenuItem(o_Menu_Windows, MENU_SCENEBOOK, e -> LiveShowSceneBookWindow.open(this));
		addMenuItem(o_Menu_Windows, MENU_OBJECTGROUPS, e -> LiveShowObjectGroupWindow.open(this));
		o_Menu_Windows.add(new JMenuSeparator_LiveShow());
		addMenuItem(o_Menu_Windows, MENU_REMOTECONFIGURATION, e -> LiveShowRemoteWindow.openConfiguration(this));
		addMenuItem(o_Menu_Windows, MENU_REMOTEGLOBAL, e -> LiveShowRemoteWindow.startGlobalRemote(this));
		o_Menu_Windows.add(new JMenuSeparator_LiveShow());
		addMenuItem(o_Menu_Windows, MENU_SOUNDCARDS, e -> LiveShowSoundCardWindow.open(this));
		addMenuItem(o_Menu_Windows, MENU_SCREENS, e -> LiveShowScreenWindow.open(this));
		o_JMenuBar.add(o_Menu_Windows);
		JMenu_LiveShow o_Menu_Help = new JMenu_LiveShow(MENU_HELP);
		addMenuItem(o_Menu_Help, MENU_HELPCONTENTS, e ->
		{
			HelpDialog o_HelpDialog = new HelpDialog(this, false);
			o_HelpDialog.setTitle(MENU_HELPCONTENTS);
			o_HelpDialog.setFileBase("LiveShow");
			o_HelpDialog.setSize(600, 450);
			o_HelpDialog.setLocationRelativeTo(this);
			o_HelpDialog.setVisible(true);
		});
		o_JMenuBar.add(o_Menu_Help);
		setJMenuBar(o_JMenuBar);

		setSize(1200, 800);
		setLocationRelativeTo(null);

		PlayRemoteActions.setMainFrame(this);
		LiveShowDragDrop.setMainContainer(getContentPane());

		// -- one transport for the program's life: its remote actions stay bound to it; its mouse remote field takes the learned keys
		m_PlayControlPanel = new PlayControlPanel(null, PlayControlPanel.HORIZONTAL, true, true, false, true, true, true, true, true, true, true);
		m_PlayControlPanel.createRemoteMouseActions();
	}

	/**
	 * Returns the item so a caller can set more on it, as the Delete item does with its
	 * accelerator.
	 */
	private static JMenuItem_LiveShow addMenuItem(JMenu_LiveShow p_Menu, String p_Title, ActionListener p_ActionListener)
	{
		JMenuItem_LiveShow o_MenuItem = new JMenuItem_LiveShow(p_Title);
		o_MenuItem.addActionListener(p_ActionListener);
		p_Menu.add(o_MenuItem);
		return o_MenuItem;
	}

	/** creates a new show with one sound timeline and its window. */
	public void createShow()
	{
		m_LiveShowProjectDescription = new LiveShowProjectDescription();
		m_LiveShowUndo = new LiveShowUndo();
		m_PlaySynchronisizer = Play.createPlaySynchronisizer();

		// The VIP records into this show's undo history, and its Play follows the synchronizer
		// that createTimelineFrame also gives the transport.
		m_LiveShowVIP = new LiveShowVIP_Sound();
		m_LiveShowVIP.setLiveShowUndo(m_LiveShowUndo);
		m_LiveShowVIP.getPlay().setPlaySynchronizer(m_PlaySynchronisizer);
		// Registered with the program-wide LiveShowTimer instance.
		LiveShowTimer.selfReference().addLiveShowVIP(m_LiveShowVIP);
		// This frame hears the VIP's events so it can keep the cursor and edit mode checkmarks
		// set, bring the timeline forward and open object settings.
		m_LiveShowVIP.addLiveShowVIPListener(this);

		createTimelineFrame();
		// Called last, once the timeline window exists and every getter returns the new show's
		// parts.
		LiveShowShowFiles.initShow(this);
	}

	private void createTimelineFrame()
	{
		// Uses m_LiveShowVIP from createShow and m_PlayControlPanel from initComponents, so both
		// have to exist first.
		Play o_Play = m_LiveShowVIP.getPlay();

		m_LiveShowVIPPanel = new LiveShowVIPPanel(m_LiveShowVIP);
		m_LiveShowTimeBar = new LiveShowTimeBar();
		m_LiveShowTimeBar.addPlay(o_Play);
		// Width 0 because the NORTH slot of BorderLayout stretches the bar across the panel; only
		// the height of 40 counts.
		m_LiveShowTimeBar.setPreferredSize(new Dimension(0, 40));
		m_LiveShowScrollBarPanel = new LiveShowScrollBarPanel();
		// View changes of the VIP panel go to the time bar and the scroll bar, and scroll bar
		// moves go back to the VIP panel, which ties the three together.
		m_LiveShowVIPPanel.addLiveShowViewListener(m_LiveShowTimeBar);
		m_LiveShowVIPPanel.addLiveShowViewListener(m_LiveShowScrollBarPanel);
		m_LiveShowScrollBarPanel.addLiveShowScrollBarListener(m_LiveShowVIPPanel);
		o_Play.addPlayListener(m_LiveShowScrollBarPanel);
		// The mark control panel works on this time bar and hears its mark events; this frame
		// hears them too, for the mark settings window.
		m_LiveShowMarkControlPanel = new LiveShowMarkControlPanel(m_LiveShowTimeBar);
		m_LiveShowTimeBar.addLiveShowTimeBarListener(m_LiveShowMarkControlPanel);
		m_LiveShowTimeBar.addLiveShowTimeBarListener(this);

		// The shared transport is pointed at this show's synchronizer and Play; closeShow removes
		// the Play from it again.
		m_PlayControlPanel.setPlaySynchronisizer(m_PlaySynchronisizer);
		m_PlayControlPanel.addPlay(o_Play);
		m_PlayControlTimePanel = new PlayControlTimePanel(o_Play, false, true);
		m_PlaySceneBridgePanel = new PlaySceneBridgePanel();
		m_PlaySceneBridgePanel.setLiveShowVIP(m_LiveShowVIP);

		JPanel o_Panel_Controls = new JPanel(new FlowLayout(FlowLayout.LEFT));
		o_Panel_Controls.add(m_PlayControlPanel);
		o_Panel_Controls.add(m_PlayControlTimePanel);
		o_Panel_Controls.add(m_PlaySceneBridgePanel);
		o_Panel_Controls.add(new LiveShowUndo.ButtonUndo(m_LiveShowUndo));
		o_Panel_Controls.add(new LiveShowUndo.ButtonRedo(m_LiveShowUndo));
		o_Panel_Controls.add(m_LiveShowMarkControlPanel);

		JPanel o_Panel_Timeline = new JPanel(new BorderLayout());
		o_Panel_Timeline.add(m_LiveShowTimeBar, BorderLayout.NORTH);
		o_Panel_Timeline.add(m_LiveShowVIPPanel, BorderLayout.CENTER);
		o_Panel_Timeline.add(m_LiveShowScrollBarPanel, BorderLayout.SOUTH);

		// -- the drag sources: a sound file or the main scene bridge dragged onto a track becomes an object there
		final DefaultListModel<File> o_ListModel_SoundFiles = new DefaultListModel<File>();
		final JList<File> o_JList_SoundFiles = new JList<File>(o_ListModel_SoundFiles);
		// The supplier runs at drag start and describes whichever file is selected then; with no
		// selection it yields null and no drag starts.
		addDragSource(o_JList_SoundFiles, () -> createSoundObjectDescription(o_JList_SoundFiles.getSelectedValue()));
		JLabel o_Label_SceneBridge = new JLabel(SCENEBRIDGE_MAIN, LiveShowSceneBridgeMain.s_Icon, JLabel.LEFT);
		addDragSource(o_Label_SceneBridge, () -> createMainSceneBridgeDescription());
		JButton o_Button_AddSoundFile = new JButton(SOUNDFILES_ADD);
		o_Button_AddSoundFile.addActionListener(e ->
		{
			File o_File = FileSelection_2.showFileOpen(this, SOUNDFILES_ADD, null, new FileSelection_2.FileNameExtensionFilters(SOUNDFILES_FILTER, "wav"));
			// A cancelled choice (null) adds nothing; choosing the same file again adds it a
			// second time.
			if (o_File != null) o_ListModel_SoundFiles.addElement(o_File);
		});
		JPanel o_Panel_SoundFiles = new JPanel(new BorderLayout());
		o_Panel_SoundFiles.add(o_Button_AddSoundFile, BorderLayout.NORTH);
		o_Panel_SoundFiles.add(new JScrollPane(o_JList_SoundFiles), BorderLayout.CENTER);
		o_Panel_SoundFiles.add(o_Label_SceneBridge, BorderLayout.SOUTH);
		// Height 0 because the WEST slot stretches the panel to the full height; only the width of
		// 200 counts.
		o_Panel_SoundFiles.setPreferredSize(new Dimension(200, 0));

		m_JinternalFrame_Timeline = new JinternalFrame_LiveShow(m_LiveShowVIP.getType(), true, false, true, true);
		m_JinternalFrame_Timeline.getContentPane().setLayout(new BorderLayout());
		m_JinternalFrame_Timeline.getContentPane().add(o_Panel_Controls, BorderLayout.NORTH);
		m_JinternalFrame_Timeline.getContentPane().add(o_Panel_Timeline, BorderLayout.CENTER);
		m_JinternalFrame_Timeline.getContentPane().add(o_Panel_SoundFiles, BorderLayout.WEST);
		m_JinternalFrame_Timeline.setBounds(10, 10, 1150, 600);
		m_JDesktopPane.add(m_JinternalFrame_Timeline);
		m_JinternalFrame_Timeline.setVisible(true);
	}

	private static void addDragSource(JComponent p_Component, Supplier<LiveShowObjectDescription> p_Description)
	{
		// Accepts copy and move gestures. The description is made when the gesture is recognised,
		// and a null description starts no drag. Both sources send SOUNDOBJECTFLAVOUR, so the
		// description's object type is what tells a sound object from a scene bridge.
		DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(p_Component, DnDConstants.ACTION_COPY_OR_MOVE, p_DragGestureEvent ->
		{
			LiveShowObjectDescription o_Description = p_Description.get();
			if (o_Description != null)
			{
				p_DragGestureEvent.startDrag(null, new LiveShowDragDrop.LiveShowTransferable(o_Description, LiveShowDragDrop.LiveShowTransferable.SOUNDOBJECTFLAVOUR));
			}
		});
	}

	/** deletes the selected objects of the timeline as one action that undo brings back. */
	public void deleteSelectedObjects()
	{
		// With nothing selected no undo step is started, so undo gains no empty entry.
		if (m_LiveShowVIP.getSelectedObjectsCount() <= 0) return;
		// The selection's status is cloned before deleting, so the undo step keeps the objects as
		// they were; startUndoAction and endUndoAction bracket the delete as one step.
		m_LiveShowVIP.startUndoAction(LiveShowUndo.ACTION_REMOVE, LiveShowUndo.ACTION_REMOVE_STRING, (LiveShowVIP.LiveShowVIPStatus) m_LiveShowVIP.getStatusSelected_Cloned());
		m_LiveShowVIP.deleteSelectedObjects();
		m_LiveShowVIP.endUndoAction(LiveShowUndo.ACTION_REMOVE, true, new LiveShowVIP.LiveShowVIPStatus());
	}

	/** describes a main scene bridge, as the tracks take it from a drag. */
	public static LiveShowObjectDescription createMainSceneBridgeDescription()
	{
		LiveShowObjectDescription o_Description = new LiveShowObjectDescription();
		o_Description.setObjectType(LiveShowObjectDescription.OBJECTTYPE_SOUNDSCENEBRIDGE);
		o_Description.setName(SCENEBRIDGE_MAIN);
		o_Description.setIsMainBridge(true);
		// A bridge has no file to measure, so it takes the scene bridge default length.
		o_Description.setFrameLength(LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE);
		return o_Description;
	}

	/** describes a sound file as a sound object, as the tracks take it from a drag. */
	public static LiveShowObjectDescription createSoundObjectDescription(File p_File)
	{
		// A null file gives null, which the drag source takes as no drag.
		if (p_File == null) return null;
		LiveShowObjectDescription o_Description = new LiveShowObjectDescription();
		o_Description.setObjectType(LiveShowObjectDescription.OBJECTTYPE_SOUNDOBJECT);
		o_Description.setName(FileSelection_2.getFileNameBase(p_File));
		o_Description.setSourceName(p_File.getName());
		o_Description.setSourceString(p_File.getAbsolutePath());
		try
		{
			// The length in frames comes from the file's format header. It is
			// AudioSystem.NOT_SPECIFIED (-1) when the format does not state it. When reading
			// throws, as for an unreadable or unsupported file, the length stays as the new
			// description has it.
			o_Description.setFrameLength(AudioSystem.getAudioFileFormat(p_File).getFrameLength());
		}
		catch (Exception e)
		{
		}
		return o_Description;
	}

	public LiveShowVIP getLiveShowVIP()
	{
		return m_LiveShowVIP;
	}

	public JDesktopPane_LiveShow getJDesktopPane()
	{
		return m_JDesktopPane;
	}

	public PlaySynchronisizer getPlaySynchronisizer()
	{
		return m_PlaySynchronisizer;
	}

	public LiveShowProjectDescription getLiveShowProjectDescription()
	{
		return m_LiveShowProjectDescription;
	}

	public LiveShowUndo getLiveShowUndo()
	{
		return m_LiveShowUndo;
	}

	public LiveShowTimeBar getLiveShowTimeBar()
	{
		return m_LiveShowTimeBar;
	}

	/** closes the show and its timeline window. */
	public void closeShow()
	{
		// Order: the Play leaves the shared transport first, then the panels hearing the Play and
		// the VIP close, then the VIP with its Play, then the synchronizer and the window. The
		// transport itself stays for the next show; only close shuts it.
		m_PlayControlPanel.removePlay(m_LiveShowVIP.getPlay());
		m_PlayControlTimePanel.close();
		m_LiveShowMarkControlPanel.close();
		m_LiveShowScrollBarPanel.close();
		m_LiveShowTimeBar.close();
		m_LiveShowVIPPanel.close();
		m_LiveShowVIP.close(); // closes its Play as well
		m_PlaySynchronisizer.close();
		m_JinternalFrame_Timeline.dispose();
		PlayRemoteActions.closeProject();
	}

	/** closes the show and everything the program started. */
	public void close()
	{
		JobHandler.closeWaitForJobs(0); // a show still being saved is saved whole
		LiveShowSceneBookWindow.close();
		LiveShowObjectGroupWindow.close();
		LiveShowSoundCardWindow.close();
		LiveShowScreenWindow.close();
		LiveShowRemoteWindow.close();
		closeShow();
		// Closed only after closeShow, which still removes the Play from it.
		m_PlayControlPanel.close();

		// The listener is removed before the panel closes, so later notifications no longer reach
		// it.
		LiveShowNotification.removeLiveShowNotificationListener(m_LiveShowNotificationPanel);
		m_LiveShowNotificationPanel.close();
		// Remote key settings are written before PlayRemoteActions closes; this is the counterpart
		// of readIni in main.
		PlayRemoteActions.writeIni();
		PlayRemoteActions.close();
		// The sound mixers close only after the show and the transport are closed; this is the
		// counterpart of startProgram in main.
		SoundMixers.closeProgram();
		SoundMixers.s_SoundBuffer_Mixers.close();
		LiveLanguage.removeLanguageListener(this);
		dispose();
		EventQueueHandler.close(1000);
	}

	// LiveShowTimeBarListener ------------------------------------------------------------------------

	public void eventMarkAdded(LiveShowTimeBar p_LiveShowTimeBar, LiveShowTimeBar.Mark p_Mark) {}
	public void eventMarkRemoved(LiveShowTimeBar p_LiveShowTimeBar, LiveShowTimeBar.Mark p_Mark) {}
	public void eventMarkSelected(LiveShowTimeBar p_LiveShowTimeBar, LiveShowTimeBar.Mark p_Mark) {}

	public void eventShowMarkSettings(LiveShowTimeBar p_LiveShowTimeBar, LiveShowTimeBar.Mark p_Mark, Playable p_Playable, Point p_ScreenLocation)
	{
		if (m_LiveShowMarkSettingsJInternalFrame == null)
		{
			m_LiveShowMarkSettingsJInternalFrame = new LiveShowMarkSettingsJInternalFrame();
			m_JDesktopPane.add(m_LiveShowMarkSettingsJInternalFrame);
		}
		// The frame is given the mark and its Playable before it is placed and shown, so a frame
		// that is already open just switches to the new mark.
		m_LiveShowMarkSettingsJInternalFrame.setMark(p_Mark, p_Playable);
		// -- the time bar gives a point in the desktop (the click plus the place of its window); the frame stays inside the desktop
		m_LiveShowMarkSettingsJInternalFrame.setLocation(Math.max(0, Math.min(p_ScreenLocation.x, m_JDesktopPane.getWidth() - m_LiveShowMarkSettingsJInternalFrame.getWidth())),
			Math.max(0, Math.min(p_ScreenLocation.y, m_JDesktopPane.getHeight() - m_LiveShowMarkSettingsJInternalFrame.getHeight())));
		// The location set just above clamps each axis to 0 through desktop size minus frame size.
		// With a desktop 1200 wide and a frame 300 wide, x 1100 becomes 900 and x -20 becomes 0; a
		// frame wider than the desktop goes to 0.
		m_LiveShowMarkSettingsJInternalFrame.setVisible(true);
		m_LiveShowMarkSettingsJInternalFrame.toFront();
	}

	// LiveShowVIPListener ----------------------------------------------------------------------------

	public void eventVIPObjectShowSettings(LiveShowVIP p_VIP, LiveShowObjectInterface p_LiveShowObject)
	{
		// -- shown later on the event thread: the modal dialog would hold up the double-click that asks for it
		EventQueueHandler.invokeLater(() -> showObjectSettings(p_VIP, p_LiveShowObject));
	}

	private void showObjectSettings(LiveShowVIP p_VIP, LiveShowObjectInterface p_LiveShowObject)
	{
		final JDialog o_JDialog = new JDialog(this, SETTINGS_TITLE, true);
		final LiveShowObjectSettingsPanel o_SettingsPanel = new LiveShowObjectSettingsPanel();
		o_SettingsPanel.setLiveShowObject(p_LiveShowObject, p_VIP);
		JButton o_Button_OK = new JButton(BUTTON_OK);
		o_Button_OK.addActionListener(e -> { o_SettingsPanel.save(); o_JDialog.dispose(); });
		JButton o_Button_Cancel = new JButton(BUTTON_CANCEL);
		o_Button_Cancel.addActionListener(e -> { o_SettingsPanel.cancel(); o_JDialog.dispose(); });
		JPanel o_Panel_Buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		o_Panel_Buttons.add(o_Button_OK);
		o_Panel_Buttons.add(o_Button_Cancel);
		o_JDialog.getContentPane().add(o_SettingsPanel, BorderLayout.CENTER);
		o_JDialog.getContentPane().add(o_Panel_Buttons, BorderLayout.SOUTH);
		o_JDialog.pack();
		o_JDialog.setLocationRelativeTo(this);
		// The dialog is modal, so this call blocks until OK saves the panel or Cancel cancels it,
		// and each of them then disposes the dialog.
		o_JDialog.setVisible(true);
	}

	public void eventVIPToFront(LiveShowVIP p_VIP)
	{
		// The VIP asks for its timeline window to come forward in the desktop.
		m_JinternalFrame_Timeline.toFront();
	}

	public void eventVIPEditModeOn(LiveShowVIP p_VIP, boolean p_EditModeOn)
	{
		m_MenuItem_EditMode.setSelected(p_EditModeOn);
	}

	public void eventVIPCursorMode(LiveShowVIP p_VIP, int p_CursorMode)
	{
		for (int intMode = 0; intMode < m_MenuItems_CursorMode.size(); intMode++)
		{
			// Exactly one item ends up checked when p_CursorMode is 0 to size-1; for example, mode
			// 2 checks the third item. A mode outside that range leaves all items unchecked.
			m_MenuItems_CursorMode.get(intMode).setSelected(intMode == p_CursorMode);
		} // for
	}

	/**
	 * The remaining VIP events need no action in the main window.
	 */
	public void eventVIPActive(LiveShowVIP p_VIP, boolean p_Active) {}
	public void eventVIPTrackAdded(LiveShowVIP p_VIP, LiveShowVIPTrack p_VIPTrack) {}
	public void eventVIPTrackRemoved(LiveShowVIP p_VIP, LiveShowVIPTrack p_VIPTrack) {}
	public void eventVIPFrameMaxObjects(LiveShowVIP p_VIP, long p_FrameMaxObjects) {}
	public void eventVIPMaxFrame(LiveShowVIP p_VIP, long p_MaxFrame) {}
	public void eventVIPFrameTime(LiveShowVIP p_VIP, double p_FrameTimeRate) {}
	public void eventVIPClosing(LiveShowVIP p_VIP) {}
	public void eventVIPSceneBridgeAdded(LiveShowVIP p_VIP, LiveShowSceneBridge p_LiveShowSceneBridge) {}
	public void eventVIPSceneBridgeRemoved(LiveShowVIP p_VIP, LiveShowSceneBridge p_LiveShowSceneBridge) {}
	public void eventVIPSceneBridgesResorted(LiveShowVIP p_VIP, LiveShowSceneBridge p_NewPosOfSelectedBridge, ArrayList<LiveShowSceneBridge> p_PreviousSelectedLiveShowSceneBridgeArray) {}
	public void eventVIPSceneBridgeCursorChanged(LiveShowVIP p_VIP, boolean p_StartCursor, boolean p_EndCursor) {}
	public void eventVIPSceneBridgeEditCursorChanged(LiveShowVIP p_VIP) {}
	public void eventVIPSceneBridgeStart(LiveShowVIP p_VIP, LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_FromFrontend) {}
	public void eventVIPSceneBridgeEnd(LiveShowVIP p_VIP, LiveShowSceneBridge p_LiveShowSceneBridge) {}
	public void eventVIPObjectAdded(LiveShowVIP p_VIP, LiveShowObjectInterface p_LiveShowObject) {}
	public void eventVIPObjectRemoved(LiveShowVIP p_VIP, LiveShowObjectInterface p_LiveShowObject) {}
	public void eventVIPObjectParamChanged(LiveShowVIP p_VIP, LiveShowObjectInterface p_LiveShowObject) {}
	public void eventVIPObjectSelection(LiveShowVIP p_VIP, LiveShowObjectInterface p_LiveShowObject) {}
	public void eventVIPEndOfAction(LiveShowVIP p_VIP, LiveShowVIP p_RouteVIP, boolean p_FromFrontend, int p_TrackIndex) {}
}
