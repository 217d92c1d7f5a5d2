package LiveShow;

import BriviRa.PlayRemoteActions;
import DalveDex.EventQueueHandler;
import DalveDex.JobHandler;
import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;
import SyveLor.LiveShowObjectDescription;
import SyveLor.LiveShowObjectGroup;
import SyveLor.LiveShowObjectInterface;
import SyveLor.LiveShowProjectDescription;
import SyveLor.LiveShowUndo;
import TalneRen.LiveShowTimeBar;
import WeltaBex.LiveShowSceneBookPanel;
import WeltaBex.LiveShowSceneBridge;
import WeltaBex.LiveShowVIP;
import WeltaBex.LiveShowVIPTrack;
import WeltaBex.LiveShow_ExportDescription;
import WeltaBex.LiveShow_ImportDescription;
import ZalsaVia.LiveShowNotification;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.event.UndoableEditEvent;

/**
 * New, open, save, save as and import of a show. A show is kept in files of the same name beside
 * each other: the header (.lsp), the timeline content (.lsv: per VIP its type, its track count and the
 * descriptions of its scene bridges and objects as the objects write them), the scene book (.lsb), the object
 * groups (.log), the remote actions (.mra) and the marks (.lsm).
 */
public class LiveShowShowFiles
{
	/**
	 * The timeline content goes in the project path name plus this suffix. The header file has its
	 * own suffix, LiveShowProjectDescription.FILESUFFIX.
	 */
	public static final String FILESUFFIX = ".lsv";
	/**
	 * Written as the first int of every .lsv. loadTimeline reads it past without looking at it.
	 */
	public static final int SOFTWAREVERSION = 1;

	@LiveLanguageString public static String NOTIFICATION_SAVE = "Saving the show";
	@LiveLanguageString public static String NOTIFICATION_LOAD = "Loading the show";
	@LiveLanguageString public static String IMPORT_TITLE = "Import";
	@LiveLanguageString public static String IMPORT_POSITION = "Where shall the show be imported?";
	/**
	 * Split at commas and matched by index to IMPORTPOSITIONS. A translation must keep exactly
	 * three entries in this order, with no comma inside an entry.
	 */
	@LiveLanguageString public static String IMPORT_POSITIONS = "At its original time,At the play cursor,At the end of the project";
	@LiveLanguageString public static String SAVE_FAILED = "The show could not be saved completely";
	@LiveLanguageString public static String LOAD_FAILED = "The show could not be loaded completely";

	// -- the positions of IMPORT_POSITIONS
	private static final int[] IMPORTPOSITIONS = {LiveShow_ImportDescription.IMPORTPOSITION_ORIGINAL, LiveShow_ImportDescription.IMPORTPOSITION_SOUNDCURSOR, LiveShow_ImportDescription.IMPORTPOSITION_ENDOFPROJECT};

	static
	{
		// Registers this class with LiveLanguage so that its @LiveLanguageString fields are
		// replaced from the language resource of the class.
		LiveLanguage.addLanguageListener(LiveShowShowFiles.class, null);
	}

	/** a new show replaces the open one (after asking for unsaved changes). */
	public static void newShow(LiveShowMain p_LiveShowMain)
	{
		// A cancel in the question keeps the open show as it is.
		if (!checkSaveChanges(p_LiveShowMain)) return;
		closeShow(p_LiveShowMain);
		p_LiveShowMain.createShow();
		// A fresh scene book panel is made only if one is already shown; otherwise it is made when
		// the window is first opened.
		if (LiveShowSceneBookWindow.getSceneBookPanel() != null) LiveShowSceneBookWindow.setSceneBookPanel(p_LiveShowMain, new LiveShowSceneBookPanel(p_LiveShowMain.getPlaySynchronisizer()));
	}

	/** the chosen show replaces the open one (after asking for unsaved changes). */
	public static void openShow(LiveShowMain p_LiveShowMain)
	{
		if (!checkSaveChanges(p_LiveShowMain)) return;
		File o_File = LiveShowProjectDescription.showLoadProjectDescription(p_LiveShowMain.getLiveShowProjectDescription());
		if (o_File != null) openShow(p_LiveShowMain, o_File);
	}

	/** the show of the header file p_File (.lsp) replaces the open one; its files are read as a job of the JobHandler. */
	public static boolean openShow(LiveShowMain p_LiveShowMain, File p_File)
	{
		LiveShowProjectDescription o_LiveShowProjectDescription = new LiveShowProjectDescription();
		// The header is checked before anything is closed, so an unreadable file leaves the open
		// show untouched and returns false.
		if (!LiveShowProjectDescription.checkLiveShowProjectDescription(o_LiveShowProjectDescription, p_File.getAbsoluteFile())) return false;
		closeShow(p_LiveShowMain);
		p_LiveShowMain.createShow();
		// The loading job still reads through o_LiveShowProjectDescription. The show's own
		// description only receives a copy.
		o_LiveShowProjectDescription.copyTo(p_LiveShowMain.getLiveShowProjectDescription());
		LiveShowProjectDescription.s_LastOpenedFile = p_File;

		// Returns true once the header is accepted. Whether the other files load is only known
		// later, inside the job.
		JobHandler.addJob(() ->
		{
			if (loadShow(p_LiveShowMain, o_LiveShowProjectDescription, new LiveShow_ImportDescription(), 0)) p_LiveShowMain.getLiveShowProjectDescription().setProjectStatus(LiveShowProjectDescription.PROJECTSTATUS_EXSTING);
			else
			{
				// Status NEW makes the next save ask for a file (see getSaveFile) instead of
				// writing over the files of the partly read show.
				p_LiveShowMain.getLiveShowProjectDescription().setProjectStatus(LiveShowProjectDescription.PROJECTSTATUS_NEW);
				showFailure(p_LiveShowMain, LOAD_FAILED, NOTIFICATION_LOAD);
			}
		});
		return true;
	}

	/** saves the show as a job of the JobHandler; a new show or "save as" asks for the file first. */
	public static void saveShow(LiveShowMain p_LiveShowMain, boolean p_SaveAs)
	{
		// The file dialog runs on the calling thread. Only the writing is handed to the
		// JobHandler.
		File o_File = getSaveFile(p_LiveShowMain, p_SaveAs);
		if (o_File != null) JobHandler.addJob(() ->
		{
			if (!saveShow(p_LiveShowMain, o_File)) showFailure(p_LiveShowMain, SAVE_FAILED, NOTIFICATION_SAVE);
		});
	}

	// tells the user on the event thread that a job of the JobHandler failed
	private static void showFailure(LiveShowMain p_LiveShowMain, String p_Message, String p_Title)
	{
		// The dialog goes through EventQueueHandler, so it is opened on the Swing event thread
		// whatever thread the job ran on.
		EventQueueHandler.invokeLater(() -> JOptionPane.showMessageDialog(p_LiveShowMain, p_Message, p_Title, JOptionPane.ERROR_MESSAGE));
	}

	// the header file to save the show in; a new show or "save as" asks for it, null if the user cancels
	private static File getSaveFile(LiveShowMain p_LiveShowMain, boolean p_SaveAs)
	{
		LiveShowProjectDescription o_LiveShowProjectDescription = p_LiveShowMain.getLiveShowProjectDescription();
		// A false from the save dialog is a cancel and gives null. Otherwise the dialog has set
		// the project path name used below.
		if ((p_SaveAs || (o_LiveShowProjectDescription.getProjectStatus() == LiveShowProjectDescription.PROJECTSTATUS_NEW))
			&& !LiveShowProjectDescription.showSaveProjectDescription(o_LiveShowProjectDescription, false)) return null;
		// For example, project path name "/shows/Gala" gives the header "/shows/Gala" plus the
		// header suffix.
		return new File(o_LiveShowProjectDescription.getProjectPathName() + LiveShowProjectDescription.FILESUFFIX);
	}

	/** saves the show as the header file p_File (.lsp) and its files beside it. */
	public static boolean saveShow(LiveShowMain p_LiveShowMain, File p_File)
	{
		LiveShowProjectDescription o_LiveShowProjectDescription = p_LiveShowMain.getLiveShowProjectDescription();
		String stringName = p_File.getName();
		// For example, "Gala" plus the header suffix becomes "Gala". A name without that suffix is
		// kept whole.
		if (stringName.endsWith(LiveShowProjectDescription.FILESUFFIX)) stringName = stringName.substring(0, stringName.length() - LiveShowProjectDescription.FILESUFFIX.length());
		// Set before anything is written, because every file of the show is named from
		// getProjectPathName.
		o_LiveShowProjectDescription.setProjectProperties(stringName, p_File.getAbsoluteFile().getParent(), null);

		// -- the whole show is saved
		LiveShowVIP o_LiveShowVIP = p_LiveShowMain.getLiveShowVIP();
		LiveShow_ExportDescription o_LiveShow_ExportDescription = new LiveShow_ExportDescription();
		o_LiveShow_ExportDescription.addLiveShowVIP(o_LiveShowVIP);
		ArrayList<LiveShowObjectInterface> o_LiveShowObjectInterfaces = o_LiveShowVIP.getLiveShowObjectInterfaces();
		for (int intObject = 0; intObject < o_LiveShowObjectInterfaces.size(); intObject++)
		{
			LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowObjectInterfaces.get(intObject);
			// Scene bridges and other objects are collected apart. saveTimeline writes the bridges
			// of a VIP before its other objects.
			if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge) o_LiveShow_ExportDescription.addLiveShowSceneBridge(o_LiveShowVIP, (LiveShowSceneBridge) o_LiveShowObjectInterface);
			else o_LiveShow_ExportDescription.addLiveShowObject(o_LiveShowVIP, o_LiveShowObjectInterface);
		} // for
		// Computed before the header is written at the next step, so the header carries the
		// statistic of this save.
		o_LiveShowProjectDescription.setProjectStatistic(LiveShowProjectDescription.calculateProjectStatistic(false, o_LiveShow_ExportDescription));

		// Progress maximum is the object count. saveTimeline advances it by one per object
		// written.
		LiveShowNotification o_LiveShowNotification = new LiveShowNotification(NOTIFICATION_SAVE + " " + stringName, o_LiveShowObjectInterfaces.size(), 0, false);
		o_LiveShowVIP.setLiveShowNotification(o_LiveShowNotification);
		// Each &= still runs its save after an earlier failure, so every file is attempted. The
		// result is true only if all counted saves succeed.
		boolean boolSaved = LiveShowProjectDescription.saveLiveShowProjectDescription(o_LiveShowProjectDescription);
		// -- the timeline before the remote actions: exporting the objects lists their remote actions
		boolSaved &= saveTimeline(o_LiveShowProjectDescription, o_LiveShow_ExportDescription, o_LiveShowNotification);
		LiveShowSceneBookPanel.saveLiveShowSceneBookPanel(LiveShowSceneBookWindow.getSceneBookPanel(), o_LiveShowProjectDescription, o_LiveShow_ExportDescription);
		boolSaved &= LiveShowObjectGroup.saveGroups(o_LiveShowProjectDescription, o_LiveShow_ExportDescription);
		boolSaved &= PlayRemoteActions.saveProject(o_LiveShowProjectDescription, o_LiveShow_ExportDescription);
		p_LiveShowMain.getLiveShowTimeBar().saveMarks(new File(o_LiveShowProjectDescription.getProjectPathName() + LiveShowTimeBar.Mark.FILESUFFIX));
		o_LiveShowNotification.close();
		o_LiveShowVIP.setLiveShowNotification(null);

		// After a failed save the status stays as it was (NEW or CHANGED), so closing the show
		// still asks to save.
		if (boolSaved) o_LiveShowProjectDescription.setProjectStatus(LiveShowProjectDescription.PROJECTSTATUS_EXSTING);
		return boolSaved;
	}

	/** imports the chosen show into the open one at the chosen position, as a job of the JobHandler. */
	public static void importShow(LiveShowMain p_LiveShowMain)
	{
		// The file dialog starts at the last imported file.
		File o_File = LiveShowProjectDescription.showLoadProjectDescription(new LiveShowProjectDescription(LiveShow_ImportDescription.s_LastFile));
		if (o_File == null) return;
		String[] stringPositions = IMPORT_POSITIONS.split(",");
		// A cancelled or closed dialog returns null, which is in no entry, so indexOf gives -1.
		int intPosition = Arrays.asList(stringPositions).indexOf(JOptionPane.showInputDialog(p_LiveShowMain, IMPORT_POSITION, IMPORT_TITLE, JOptionPane.QUESTION_MESSAGE, null, stringPositions, stringPositions[0]));
		if (intPosition < 0) return;
		// Remembered only once a position is chosen as well.
		LiveShow_ImportDescription.s_LastFile = o_File;
		JobHandler.addJob(() ->
		{
			if (!importShow(p_LiveShowMain, o_File, IMPORTPOSITIONS[intPosition])) showFailure(p_LiveShowMain, LOAD_FAILED, IMPORT_TITLE);
		});
	}

	/**
	 * adds the show of the header file p_File (.lsp) to the open one at p_ImportPosition (an IMPORTPOSITION of
	 * LiveShow_ImportDescription): objects with IDs already in the show get new IDs, groups are renamed.
	 */
	public static boolean importShow(LiveShowMain p_LiveShowMain, File p_File, int p_ImportPosition)
	{
		LiveShowProjectDescription o_LiveShowProjectDescription = new LiveShowProjectDescription();
		if (!LiveShowProjectDescription.checkLiveShowProjectDescription(o_LiveShowProjectDescription, p_File.getAbsoluteFile())) return false;
		LiveShowVIP o_LiveShowVIP = p_LiveShowMain.getLiveShowVIP();
		LiveShow_ImportDescription o_LiveShow_ImportDescription = new LiveShow_ImportDescription();
		// Marks this as an import. loadShow then keeps the marks of the open show.
		o_LiveShow_ImportDescription.setLoadNewProject(false);
		o_LiveShow_ImportDescription.setImportPosition(p_ImportPosition);
		// Taken before anything is added, so "end of the project" means the end before this
		// import.
		o_LiveShow_ImportDescription.setFrameMaxBeforeImport(o_LiveShowVIP.getFrameMaxObjects());

		// ORIGINAL keeps the shift at 0. With end of project at frame 88200, an object saved at
		// frame 100 lands at 88300.
		long longFrameShift = 0;
		if (o_LiveShow_ImportDescription.getImportPosition() == LiveShow_ImportDescription.IMPORTPOSITION_SOUNDCURSOR) longFrameShift = o_LiveShowVIP.getPlay().getPlayCursor();
		if (o_LiveShow_ImportDescription.getImportPosition() == LiveShow_ImportDescription.IMPORTPOSITION_ENDOFPROJECT) longFrameShift = o_LiveShow_ImportDescription.getFrameMaxBeforeImport();
		boolean boolLoaded = loadShow(p_LiveShowMain, o_LiveShowProjectDescription, o_LiveShow_ImportDescription, longFrameShift);
		// Set even when loading fails, because objects may already have been added before the
		// failure.
		p_LiveShowMain.getLiveShowProjectDescription().setProjectStatus(LiveShowProjectDescription.PROJECTSTATUS_CHANGED);
		return boolLoaded;
	}

	/**
	 * asks whether the changes of the show shall be saved, and saves them.
	 * @return false if the user cancels (the show shall stay open)
	 */
	public static boolean checkSaveChanges(LiveShowMain p_LiveShowMain)
	{
		int intProjectStatus = p_LiveShowMain.getLiveShowProjectDescription().getProjectStatus();
		// No question for an unchanged existing show, or for a show that is not changed and holds
		// no objects.
		if ((intProjectStatus != LiveShowProjectDescription.PROJECTSTATUS_CHANGED)
			&& ((intProjectStatus == LiveShowProjectDescription.PROJECTSTATUS_EXSTING) || (p_LiveShowMain.getLiveShowVIP().getLiveShowObjectInterfaceCount() <= 0))) return true;

		switch (JOptionPane.showConfirmDialog(p_LiveShowMain, LiveShowProjectDescription.PROJECT_SAVE, LiveShowProjectDescription.PROJECT_SAVETITEL, JOptionPane.YES_NO_CANCEL_OPTION))
		{
			// Saves right here rather than as a job, so the caller knows the result before
			// closing. A cancelled file dialog or a failed save keeps the show open.
			case JOptionPane.YES_OPTION: File o_File = getSaveFile(p_LiveShowMain, false); return (o_File != null) && saveShow(p_LiveShowMain, o_File);
			case JOptionPane.NO_OPTION: return true;
			// Cancel, or a dialog closed without a choice.
			default: return false;
		} // switch
	}

	/** a new show: its project status follows the changes of its timeline (the undo). */
	public static void initShow(final LiveShowMain p_LiveShowMain)
	{
		// Any edit, undo or redo marks the show changed. Clearing the undo history leaves the
		// status as it is.
		p_LiveShowMain.getLiveShowUndo().addUndoRedoListener(new LiveShowUndo.UndoRedolistener()
		{
			public void undoableEditHappened(UndoableEditEvent p_UndoableEditEvent) { setChanged(); }
			public void undoHappened() { setChanged(); }
			public void redoHappened() { setChanged(); }
			public void undoredoCleared() {}

			private void setChanged()
			{
				p_LiveShowMain.getLiveShowProjectDescription().setProjectStatus(LiveShowProjectDescription.PROJECTSTATUS_CHANGED);
			}
		});
	}

	// the show and its groups are closed (the scene book follows with the next show)
	private static void closeShow(LiveShowMain p_LiveShowMain)
	{
		p_LiveShowMain.closeShow();
		// The groups are held statically, so they must be cleared or the next show would inherit
		// them.
		LiveShowObjectGroup.clear();
	}

	// reads the files of the show into the open show; an import moves the timeline content by p_FrameShift
	private static boolean loadShow(LiveShowMain p_LiveShowMain, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription, long p_FrameShift)
	{
		LiveShowVIP o_LiveShowVIP = p_LiveShowMain.getLiveShowVIP();
		// Registers the VIP so that loadTimeline finds it by its type.
		p_LiveShow_ImportDescription.addLiveShowVIP(o_LiveShowVIP);
		// Progress maximum 0 here. loadTimeline sets it per VIP from its object count.
		LiveShowNotification o_LiveShowNotification = new LiveShowNotification(NOTIFICATION_LOAD + " " + p_LiveShowProjectDescription.getProjectName(), 0, 0, false);
		o_LiveShowVIP.setLiveShowNotification(o_LiveShowNotification);

		boolean boolLoaded = loadTimeline(p_LiveShowProjectDescription, p_LiveShow_ImportDescription, p_FrameShift);
		// Read on the job's thread, but the panel is installed on the event thread.
		LiveShowSceneBookPanel o_LiveShowSceneBookPanel = LiveShowSceneBookPanel.loadLiveShowSceneBookPanel(LiveShowSceneBookWindow.getSceneBookPanel(), p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
		EventQueueHandler.invokeLater(() -> LiveShowSceneBookWindow.setSceneBookPanel(p_LiveShowMain, o_LiveShowSceneBookPanel));
		// Groups and remote actions are read after the timeline, when the import description
		// already holds the loaded objects.
		LiveShowObjectGroup.loadGroups(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
		PlayRemoteActions.loadProject(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
		// -- the marks belong to the show itself, an import keeps those of the open show
		if (p_LiveShow_ImportDescription.getLoadNewProject()) p_LiveShowMain.getLiveShowTimeBar().readMarks(new File(p_LiveShowProjectDescription.getProjectPathName() + LiveShowTimeBar.Mark.FILESUFFIX));

		o_LiveShowNotification.close();
		o_LiveShowVIP.setLiveShowNotification(null);
		return boolLoaded;
	}

	// writes per VIP its type, its track count and its scene bridges and objects (.lsv)
	private static boolean saveTimeline(LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_LiveShow_ExportDescription, LiveShowNotification p_LiveShowNotification)
	{
		String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX;
		// try-with-resources closes the file on every path. Any exception gives false and leaves a
		// partly written .lsv.
		try (ObjectOutputStream o_ObjectOutput = new ObjectOutputStream(new FileOutputStream(stringFileName)))
		{
			// File layout: int version, int VIP count, then per VIP a UTF type, an int track
			// count, an int object count and the objects.
			o_ObjectOutput.writeInt(SOFTWAREVERSION);
			o_ObjectOutput.writeInt(p_LiveShow_ExportDescription.getLiveShowVIPCount());
			int intProgress = 0;
			for (int intVIP = 0; intVIP < p_LiveShow_ExportDescription.getLiveShowVIPCount(); intVIP++)
			{
				LiveShowVIP o_LiveShowVIP = p_LiveShow_ExportDescription.getLiveShowVIP(intVIP);
				ArrayList<LiveShowObjectInterface> o_LiveShowObjectInterfaces = new ArrayList<LiveShowObjectInterface>(p_LiveShow_ExportDescription.getLiveShowSceneBridges(o_LiveShowVIP));
				o_LiveShowObjectInterfaces.addAll(p_LiveShow_ExportDescription.getLiveShowObjects(o_LiveShowVIP));
				o_ObjectOutput.writeUTF(o_LiveShowVIP.getType());
				o_ObjectOutput.writeInt(o_LiveShowVIP.getLiveShowVipTrackCount());
				o_ObjectOutput.writeInt(o_LiveShowObjectInterfaces.size());
				for (int intObject = 0; intObject < o_LiveShowObjectInterfaces.size(); intObject++)
				{
					// Each object writes its own description. It must match what
					// LiveShowObjectDescription.readExternal reads back in loadTimeline.
					o_LiveShowObjectInterfaces.get(intObject).exportExternal(o_ObjectOutput, p_LiveShowProjectDescription, stringFileName);
					// One count runs across all VIPs, matching the maximum set in saveShow.
					p_LiveShowNotification.setProgress(++intProgress);
				} // for
			} // for
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	// reads the timeline content (.lsv) into the VIPs of the import description through their own create and add methods
	private static boolean loadTimeline(LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription, long p_FrameShift)
	{
		try (ObjectInputStream o_ObjectInput = new ObjectInputStream(new FileInputStream(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX)))
		{
			o_ObjectInput.readInt();
			int intVIPCount = o_ObjectInput.readInt();
			for (int intVIP = 0; intVIP < intVIPCount; intVIP++)
			{
				// null when the open show has no VIP of this type.
				LiveShowVIP o_LiveShowVIP = p_LiveShow_ImportDescription.getLiveShowVIP(o_ObjectInput.readUTF());
				int intTrackCount = o_ObjectInput.readInt();
				ArrayList<LiveShowObjectDescription> o_LiveShowObjectDescriptions = new ArrayList<LiveShowObjectDescription>();
				// All descriptions are read even for an unknown VIP, so the stream stays in step
				// for the next VIP.
				for (int intObject = o_ObjectInput.readInt(); intObject > 0; intObject--)
				{
					LiveShowObjectDescription o_LiveShowObjectDescription = new LiveShowObjectDescription();
					o_LiveShowObjectDescription.readExternal(o_ObjectInput);
					o_LiveShowObjectDescriptions.add(o_LiveShowObjectDescription);
				} // for
				if (o_LiveShowVIP == null) continue; // a medium this show has not

				while (o_LiveShowVIP.getLiveShowVipTrackCount() < intTrackCount) o_LiveShowVIP.addLiveShowVIPTrack(o_LiveShowVIP.createLiveShowVipTrack());
				// -- new IDs for those already in the show, before the jumps to them are set
				for (int intObject = 0; intObject < o_LiveShowObjectDescriptions.size(); intObject++) p_LiveShow_ImportDescription.checkImportObject(o_LiveShowVIP, o_LiveShowObjectDescriptions.get(intObject));
				// Reset per VIP: progress counts the objects of this VIP only.
				o_LiveShowVIP.getLiveShowNotification().setProgressMax(o_LiveShowObjectDescriptions.size());
				for (int intObject = 0; intObject < o_LiveShowObjectDescriptions.size(); intObject++)
				{
					LiveShowObjectDescription o_LiveShowObjectDescription = o_LiveShowObjectDescriptions.get(intObject);
					// For example, frame start 100 with shift 441 becomes 541. Shift 0 keeps the
					// saved time.
					o_LiveShowObjectDescription.setFrameStart(o_LiveShowObjectDescription.getFrameStart() + p_FrameShift);
					if (o_LiveShowObjectDescription.getIsSceneBridge())
					{
						// The jump target takes the new ID if its object got one in
						// checkImportObject above.
						o_LiveShowObjectDescription.setJumpID(p_LiveShow_ImportDescription.getReplacedID(o_LiveShowObjectDescription.getJumpID()));
						// -- a main bridge joins (or makes) its LiveShowSceneBridgeMain when added
						LiveShowSceneBridge o_LiveShowSceneBridge = o_LiveShowVIP.createLiveShowSceneBridge(o_LiveShowObjectDescription);
						o_LiveShowVIP.addLiveShowSceneBridge(o_LiveShowSceneBridge, o_LiveShowObjectDescription.getFrameStart());
						p_LiveShow_ImportDescription.addLiveShowSceneBridge(o_LiveShowVIP, o_LiveShowSceneBridge);
					}
					else
					{
						LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowVIP.createLiveShowObject(o_LiveShowObjectDescription);
						// A negative track number goes to track 0.
						LiveShowVIPTrack o_LiveShowVIPTrack = o_LiveShowVIP.getLiveShowVIPTrack(Math.max(0, o_LiveShowObjectDescription.getVIPTrackNumber()));
						// An object that cannot be created or has no track is left out without
						// failing the load. Progress still counts it.
						if ((o_LiveShowObjectInterface != null) && (o_LiveShowVIPTrack != null))
						{
							o_LiveShowVIPTrack.addLiveShowObjectInterface(o_LiveShowObjectInterface, o_LiveShowObjectDescription.getFrameStart());
							p_LiveShow_ImportDescription.addLiveShowObject(o_LiveShowVIP, o_LiveShowObjectInterface);
						} // if
					} // else
					o_LiveShowVIP.getLiveShowNotification().setProgress(intObject + 1);
				} // for
				// Once per VIP, after all its bridges and objects are in place.
				o_LiveShowVIP.refreshJumps();
			} // for
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
}
