package LiveShow;

import DalveDex.EventQueueHandler;
import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;
import SwingComponents.JMenuBar_LiveShow;
import SwingComponents.JMenuItem_LiveShow;
import SwingComponents.JMenu_LiveShow;
import SwingComponents.JinternalFrame_LiveShow;
import SyveLor.LiveShowProjectDescription;
import Text.Export_Excel_XLS;
import Text.Export_HTML;
import WeltaBex.LiveShowSceneBookPanel;

import javax.swing.WindowConstants;

/** The scene book window of the main window. */
public class LiveShowSceneBookWindow implements LiveShowSceneBookPanel.SceneBookListener
{
	@LiveLanguageString public static String TITLE = "Scene book";
	@LiveLanguageString public static String MENU_EXPORT = "Export";
	@LiveLanguageString public static String MENU_EXPORT_HTML = "HTML...";
	@LiveLanguageString public static String MENU_EXPORT_XLS = "Excel (xls)...";

	private static final LiveShowSceneBookWindow s_SelfReference = new LiveShowSceneBookWindow();
	private static LiveShowMain s_LiveShowMain;
	private static LiveShowSceneBookPanel s_LiveShowSceneBookPanel;
	private static LiveShowSceneBookPanel s_LiveShowSceneBookPanel_Changing; // the scene book whose changes change the show
	private static JinternalFrame_LiveShow s_JinternalFrame;

	static
	{
		LiveLanguage.addLanguageListener(LiveShowSceneBookWindow.class, null);
	}

	/**
	 * opens the scene book of the show, or brings its window to the front; closing the window only hides it.
	 * A scene book of another show (one no longer open) is replaced by a new one.
	 */
	public static void open(LiveShowMain p_LiveShowMain)
	{
		if ((s_LiveShowSceneBookPanel == null) || (s_LiveShowSceneBookPanel.getLiveShowVIP(0) != p_LiveShowMain.getLiveShowVIP())) setSceneBookPanel(p_LiveShowMain, new LiveShowSceneBookPanel(p_LiveShowMain.getPlaySynchronisizer()));
		if (s_JinternalFrame == null)
		{
			s_JinternalFrame = new JinternalFrame_LiveShow(TITLE, true, true, true, true);
			s_JinternalFrame.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
			JMenuBar_LiveShow o_JMenuBar = new JMenuBar_LiveShow();
			JMenu_LiveShow o_Menu_Export = new JMenu_LiveShow(MENU_EXPORT);
			JMenuItem_LiveShow o_MenuItem_HTML = new JMenuItem_LiveShow(MENU_EXPORT_HTML);
			o_MenuItem_HTML.addActionListener(e -> Export_HTML.SceneBookExport(s_LiveShowSceneBookPanel, s_LiveShowSceneBookPanel.getSceneBookDocumentsVisible()));
			JMenuItem_LiveShow o_MenuItem_XLS = new JMenuItem_LiveShow(MENU_EXPORT_XLS);
			o_MenuItem_XLS.addActionListener(e -> Export_Excel_XLS.SceneBookExport(s_LiveShowSceneBookPanel, s_LiveShowSceneBookPanel.getSceneBookDocumentsVisible()));
			o_Menu_Export.add(o_MenuItem_HTML);
			o_Menu_Export.add(o_MenuItem_XLS);
			o_JMenuBar.add(o_Menu_Export);
			s_JinternalFrame.setJMenuBar(o_JMenuBar);
			s_JinternalFrame.setContentPane(s_LiveShowSceneBookPanel);
			s_LiveShowSceneBookPanel.getLabel_ResizeFrame().setContainer(s_JinternalFrame);
			s_JinternalFrame.setBounds(60, 60, 900, 600);
			p_LiveShowMain.getJDesktopPane().add(s_JinternalFrame);
		} // if
		s_JinternalFrame.setVisible(true);
		s_JinternalFrame.toFront();
	}

	/** the scene book of the show, null while it was never opened nor loaded. */
	public static LiveShowSceneBookPanel getSceneBookPanel()
	{
		return s_LiveShowSceneBookPanel;
	}

	/**
	 * makes p_LiveShowSceneBookPanel (e.g. from loadLiveShowSceneBookPanel) the scene book of the show of
	 * p_LiveShowMain; the former one is closed. null closes the scene book (a new one is made at the next open).
	 */
	public static void setSceneBookPanel(LiveShowMain p_LiveShowMain, LiveShowSceneBookPanel p_LiveShowSceneBookPanel)
	{
		if (p_LiveShowSceneBookPanel == s_LiveShowSceneBookPanel) return;
		JinternalFrame_LiveShow o_JinternalFrame = s_JinternalFrame;
		close();
		s_LiveShowMain = p_LiveShowMain;
		s_LiveShowSceneBookPanel = p_LiveShowSceneBookPanel;
		if (p_LiveShowSceneBookPanel == null) return;
		p_LiveShowSceneBookPanel.setPlaySynchronizer(p_LiveShowMain.getPlaySynchronisizer());
		p_LiveShowSceneBookPanel.setProjectDescription(p_LiveShowMain.getLiveShowProjectDescription());
		p_LiveShowSceneBookPanel.addLiveShowVIP(p_LiveShowMain.getLiveShowVIP());
		p_LiveShowSceneBookPanel.addSceneBookListener(s_SelfReference);
		// what it reports while it takes in the show (queued before this) is no change of the show
		EventQueueHandler.invokeLater(() -> s_LiveShowSceneBookPanel_Changing = p_LiveShowSceneBookPanel);
		if (o_JinternalFrame != null) open(p_LiveShowMain);
	}

	/** closes the scene book and its window (closing the show or the program). */
	public static void close()
	{
		if (s_LiveShowSceneBookPanel != null) s_LiveShowSceneBookPanel.closeProject();
	}

	// SceneBookListener ------------------------------------------------------------------------------

	/** the user has changed the scene book: the show is changed. */
	public void eventSceneBookChanged(LiveShowSceneBookPanel p_LiveShowSceneBookPanel)
	{
		if (p_LiveShowSceneBookPanel == s_LiveShowSceneBookPanel_Changing) s_LiveShowMain.getLiveShowProjectDescription().setProjectStatus(LiveShowProjectDescription.PROJECTSTATUS_CHANGED);
	}

	/** the scene book is closing: its window goes with it. */
	public void eventSceneBookClose(LiveShowSceneBookPanel p_LiveShowSceneBookPanel)
	{
		if (p_LiveShowSceneBookPanel != s_LiveShowSceneBookPanel) return;
		s_LiveShowSceneBookPanel = null;
		if (s_JinternalFrame != null) s_JinternalFrame.dispose();
		s_JinternalFrame = null;
	}
}
