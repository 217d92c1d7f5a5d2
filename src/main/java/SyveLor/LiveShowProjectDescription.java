/*
 * Holds the metadata of one live-show project (name, folder, free-text description, an HTML
 * statistic and the audio format) and persists it in a .lsp file through Java object streams. The
 * static save and load helpers build the file name from getProjectPathName() plus the suffix and
 * hand the field layout to writeExternal and readExternal. The show…Description helpers only run
 * file dialogs and update name and path. Most setters report real changes through the shared
 * property-change support, and setAudioFormat also pushes the frame rate into static timing fields
 * of other classes. The status moves between new, properties-set, existing and changed, with
 * changed only reachable from existing.
 */
package SyveLor;

import FenreLix.FileSelection_2;
import FenreLix.FileTools;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import WeltaBex.LiveShowVIP;
import WeltaBex.LiveShow_ExportDescription;

import SPITModelPackage.SPIT_ObjectModel;
import SPITModelPackage.SPIT_TypeModel;

import DraroFen.SoundMixers;

import SwingFramePackage.JOptionDialog;

import com.formdev.flatlaf.util.SystemFileChooser;

import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.sound.sampled.AudioFormat;
import javax.swing.filechooser.FileSystemView;

/**
 * Implements Externalizable, so the field layout is written and read by hand, and object-stream
 * reconstruction needs the public no-argument constructor.
 */
public class LiveShowProjectDescription implements //
		Externalizable // Used to save the object to the file
{

	/**
	 * Written both as the file header and again at the start of writeExternal; readExternal uses
	 * the second copy to decide whether a statistic string follows, so version 1 data has none.
	 */
	public static final int SOFTWAREVERSION = 2;

	// Status-Modes:
	public final static int PROJECTSTATUS_NEW = 0;
	public final static int PROJECTSTATUS_PROPERTYIESSET = 1;
	public final static int PROJECTSTATUS_EXSTING = 2;
	/**
	 * Only accepted by setProjectStatus while the current status is PROJECTSTATUS_EXSTING; from
	 * NEW or PROPERTYIESSET a request for CHANGED is dropped silently.
	 */
	public final static int PROJECTSTATUS_CHANGED = 3;

	/**
	 * Name given to a project not tied to a file: both constructors start with it, and the file
	 * constructor keeps it when handed a directory.
	 */
	@LiveLanguageString
	public static String PROJECT_NEWPROJECT = "New_Project";

	@LiveLanguageString
	public static String LABEL_SOUND = "Sound";
	@LiveLanguageString
	public static String LABEL_DMX = "Light";
	@LiveLanguageString
	public static String LABEL_SCENEBRIDGES = "Scenebridges";
	@LiveLanguageString
	public static String LABEL_OBJECTS = "Objects";
	@LiveLanguageString
	public static String LABEL_JINGLES = "Jingles";
	@LiveLanguageString
	public static String LABEL_LENGTH = "Length";

	@LiveLanguageString
	public static String PROJECT_FILEDESCRIPTION = "LiveShowProject";

	/**
	 * Appended to getProjectPathName() when saving and loading, and stripped from file names
	 * chosen in dialogs or passed to the constructor, so the stored name is kept without it (e.g.
	 * "gala.lsp" becomes "gala").
	 */
	public final static String FILESUFFIX = ".lsp";
	public final static String SCREEN_FILESUFFIX = ".lsc";
	
	@LiveLanguageString
	public static String PROJECT_SAVE = "Do you want to save the actual project?";

	@LiveLanguageString
	public static String PROJECT_LOADTITEL = "Load";
	@LiveLanguageString
	public static String PROJECT_SAVETITEL = "Save";

	@LiveLanguageString
	public static String PROJECT_OVERWRITECONTENT = "Do you want to overwrite the project?";
	@LiveLanguageString
	public static String PROJECT_OVERWRITETITLE = "Overwrite existing Project";

	@LiveLanguageString
	public static String PROJECT_NOWRITEPERMISSION_TITLE = "No write permission: ";
	@LiveLanguageString
	public static String PROJECT_NOWRITEPERMISSION_LOADCONTENT = "You can't load a project from a location with no write permissions!";
	@LiveLanguageString
	public static String PROJECT_NOWRITEPERMISSION_SAVECONTENT = "You own no write permissiion, please choose another directory!";

	private String m_ProjectName;
	/**
	 * Folder holding the project file; initMembers and the file constructor keep it as an empty
	 * string rather than null.
	 */
	private String m_ProjectPath;
	private String m_ProjectDescription;
	/**
	 * One of the four PROJECTSTATUS values; not written to the file, so a loaded description keeps
	 * its status until a caller sets one, as checkLiveShowProjectDescription does with EXSTING.
	 */
	private int m_ProjectStatus;
	/**
	 * HTML table text as built by calculateProjectStatistic; stored in the file only from version
	 * 2 on.
	 */
	private String m_ProjectStatistic;
	private AudioFormat m_AudioFormat;
	
	public static File s_LastOpenedFile = null;
	
	/**
	 * Receives every event this object fires; created in initMembers before setAudioFormat runs,
	 * because that call already fires an event.
	 */
	protected SinglePropertyChangeSupport m_PropertyChangeSupport;

	//
	// ValuedProperties
	//
	public static final String PROP_PROJECTDESCRIPTION = "projectDescription";
	public static final String PROP_PROJECTDESCRIPTION_PROJECTSTATUS = "projectStatus";
	public static final String PROP_PROJECTDESCRIPTION_PROJECTPROPERTIES = "projectProperties";

	public static final String PROP_PROJECTAUDIOFORMAT = "projectAudioFormat";

	/**
	 * Starts with status NEW, an empty path and the default audio format.
	 */
	public LiveShowProjectDescription() {
		initMembers();
		// Register for language-listener
		LiveLanguage.addLanguageListener(this, null);

		m_ProjectName = PROJECT_NEWPROJECT;
	}

	/**
	 * A directory only sets the path; a file sets its parent as path and its name without the
	 * suffix, e.g. /shows/gala.lsp gives path /shows and name gala; a null or missing file keeps
	 * the defaults.
	 */
	public LiveShowProjectDescription(File p_FileLastOpened) {
		initMembers();
		// Register for language-listener
		LiveLanguage.addLanguageListener(this, null);

		m_ProjectName = PROJECT_NEWPROJECT;

		if (p_FileLastOpened != null && p_FileLastOpened.exists()) {
			if (p_FileLastOpened.isDirectory()) {
				m_ProjectPath = p_FileLastOpened.getPath();
				m_ProjectName = PROJECT_NEWPROJECT;
			} else {
				m_ProjectPath = p_FileLastOpened.getParent();
				m_ProjectName = p_FileLastOpened.getName();
				if (m_ProjectName.endsWith(FILESUFFIX)) {
					m_ProjectName = m_ProjectName.substring(0, m_ProjectName.length() - FILESUFFIX.length());
				}
			}
		}

		// getParent() returns null for a bare file name without a directory part, so the path
		// falls back to the empty string.
		if (m_ProjectPath == null) {
			m_ProjectPath = "";
		}

	}

	/**
	 * Sets the defaults shared by both constructors and must run first in them, since
	 * setProjectProperties, setProjectStatus and setAudioFormat all fire through the support
	 * object created here.
	 */
	private void initMembers() {
		m_ProjectPath = "";
		m_ProjectDescription = "";
		m_ProjectStatistic = "";
		m_ProjectStatus = PROJECTSTATUS_NEW;

		m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);

		// Cleared first so the equals check in setAudioFormat cannot skip the default; the call
		// then fires the event and sets the static frame timing of LiveShowVIP and both SPIT
		// models for every new description.
		m_AudioFormat = null;
		setAudioFormat(SoundMixers.DEFAULT_AUDIOFORMAT);

	}

	//
	// Externalizable Stuff
	//

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// A null stream writes nothing and raises no error.
		if (out == null) {
			return;
		}

		// Layout, in order: version int, four UTF strings (name, path, description, statistic),
		// then the seven audio-format fields; readExternal must read exactly this order.
		out.writeInt(SOFTWAREVERSION);

		out.writeUTF(m_ProjectName);
		out.writeUTF(m_ProjectPath);
		out.writeUTF(m_ProjectDescription);
		out.writeUTF(m_ProjectStatistic);
		
		writeExternalAudioFormat(out, m_AudioFormat);

		return;
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		if (in == null) {
			return;
		}

		// The version only decides below whether a statistic string follows; any value is
		// accepted.
		int intSoftwareVersion = in.readInt();

		// Fields are assigned directly, so unlike setProjectProperties no property event fires and
		// the status stays as it was.
		m_ProjectName = in.readUTF();
		m_ProjectPath = in.readUTF();
		m_ProjectDescription = in.readUTF();

		// The statistic is only stored from version 2 on
		if (intSoftwareVersion >= 2) {
			// For older data the statistic keeps its current value rather than being cleared.
			m_ProjectStatistic = in.readUTF();
		}

		// Goes through setAudioFormat so a different format also fires the audio-format event and
		// updates the global frame timing.
		setAudioFormat(readExternalAudioFormat(in));

		return;
	}

	/**
	 * Save a project to file.
	 *
	 * @param p_LiveShowProjectDescription
	 * @return
	 */
	public static boolean saveLiveShowProjectDescription(LiveShowProjectDescription p_LiveShowProjectDescription) {
		if (p_LiveShowProjectDescription == null) {
			return false;
		}

		// Builds e.g. /shows/gala.lsp from path /shows and name gala.
		File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX);
		try {
			// An existing file is removed before a new one is written in its place.
			if (o_File.exists()) {
				o_File.delete();
			}

			OutputStream o_OutputStream = new FileOutputStream(o_File);
			// The int written next precedes the copy that writeExternal writes itself, so the file
			// holds the version twice and the loader reads past the first one.
			ObjectOutput o_ObjectOutput = new ObjectOutputStream(o_OutputStream);

			// Write a version-header in the stream
			o_ObjectOutput.writeInt(SOFTWAREVERSION);

			// Write additional data in the activestream
			p_LiveShowProjectDescription.writeExternal(o_ObjectOutput);

			o_ObjectOutput.close();
			o_OutputStream.close();
		} catch (Exception e) {
			// Any failure, including a failed open or write, is reported only as false.
			return false;
		}
		return true;
	}

	/**
	 *
	 * @param p_LiveShowProjectDescription
	 * @return
	 */
	public static LiveShowProjectDescription loadLiveShowProjectDescription(LiveShowProjectDescription p_LiveShowProjectDescription) {
		if (p_LiveShowProjectDescription == null) {
			return null;
		}

		InputStream o_InputStream = null;
		ObjectInput o_ObjectInput = null;

		// The given object supplies the location through its current name and path and receives
		// the file's contents; a missing file returns null without touching it.
		File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX);
		if (!o_File.exists()) {
			return null;
		}
		try {
			o_InputStream = new FileInputStream(o_File);
			// The first int read is the header from saveLiveShowProjectDescription and is
			// discarded; readExternal then reads its own version int.
			o_ObjectInput = new ObjectInputStream(o_InputStream);

			// Read the version information
			o_ObjectInput.readInt();

			// Read additional data from the filestream
			p_LiveShowProjectDescription.readExternal(o_ObjectInput);

			o_ObjectInput.close();
			o_InputStream.close();

		} catch (Exception e) {

			// On a failed read, fields that readExternal already assigned stay in the given object
			// even though null is returned.
			try {
				if (o_ObjectInput != null) {
					o_ObjectInput.close();
				}

				if (o_InputStream != null) {
					o_InputStream.close();
				}
			} catch (Exception ee) {
			}
			e.printStackTrace();
			return null;
		}

		return p_LiveShowProjectDescription;
	}

	/**
	 * Shows an open dialog filtered to the project suffix and returns the chosen file without
	 * loading it; the dialog starts at the current project file if it exists, otherwise at its
	 * folder.
	 */
	public static File showLoadProjectDescription(LiveShowProjectDescription p_LiveShowProjectDescription) {
		if (p_LiveShowProjectDescription == null) {
			return null;
		}

		File o_File;
		String stringPath = null;

		if (p_LiveShowProjectDescription.getProjectPathName() != null && p_LiveShowProjectDescription.getProjectPathName().length() > 0) {
			stringPath = p_LiveShowProjectDescription.getProjectPath();
			String stringName = p_LiveShowProjectDescription.getProjectName();
			o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX);
			if (!o_File.exists()) {
				o_File = new File(stringPath);
			}
		} else {
			try {
				o_File = FileSystemView.getFileSystemView().getDefaultDirectory();
				String stringName = "";
				stringPath = o_File.getPath();
			} catch (Exception e) {
				o_File = null;
			}
		}

		// A start location that does not exist is passed to the dialog as null.
		if (o_File != null && o_File.exists()) {
		} else {
			o_File = null;
		}

		SystemFileChooser.FileNameExtensionFilter o_FileNameExtensionFilter = FileSelection_2.createChooseableFileFilter(
				PROJECT_FILEDESCRIPTION + " (" + FILESUFFIX + ")", FILESUFFIX);

		File o_FileSelected = FileSelection_2.showFileOpen(null, PROJECT_LOADTITEL, o_File, new FileSelection_2.FileNameExtensionFilters(o_FileNameExtensionFilter));

		// Cancelling, choosing a nonexistent file or choosing one in a folder without write
		// permission all end in null.
		if (o_FileSelected != null) {
			if (!o_FileSelected.exists()) {
				o_FileSelected = null;
			} else {
				File o_DirectorySelected = o_FileSelected.getParentFile();
				String stringDirectoryPath = "";
				if (o_DirectorySelected != null) {
					stringDirectoryPath = o_DirectorySelected.getAbsolutePath();
				}
				// The permission message names the absolute path of the chosen file's folder
				// before the method returns null.
				if (FileTools.checkWritable(o_DirectorySelected) == false) {
					JOptionDialog.showMessageDialog(null, PROJECT_NOWRITEPERMISSION_LOADCONTENT, PROJECT_NOWRITEPERMISSION_TITLE + stringDirectoryPath, 0);
					return null;
				}
			}
		}

		if (o_FileSelected == null) {
			return null;
		}

		return o_FileSelected;
	}

	/**
	 * Checks if the header of a filedescription is readable
	 * 
	 * @param p_LiveShowProjectDescription
	 * @param p_File
	 * @return
	 */
	public static boolean checkLiveShowProjectDescription(LiveShowProjectDescription p_LiveShowProjectDescription, File p_File) {
		// Loads the file into a temporary description and copies it into the given one with status
		// EXSTING; a null argument or an unreadable file returns false and leaves the given object
		// untouched.
		if (p_LiveShowProjectDescription == null) {
			return false;
		}
		if (p_File == null) {
			return false;
		}

		String stringFileName = p_File.getName();
		if (stringFileName.endsWith(FILESUFFIX)) {
			stringFileName = stringFileName.substring(0, stringFileName.length() - FILESUFFIX.length());
		}

		String stringFilePath = p_File.getParent();
		LiveShowProjectDescription o_LiveShowProjectDescription = new LiveShowProjectDescription();
		// Name without suffix plus the parent folder tell loadLiveShowProjectDescription where to
		// read; a null parent leaves the path empty because setProjectProperties skips null
		// arguments.
		o_LiveShowProjectDescription.setProjectProperties(stringFileName, stringFilePath, null);
		o_LiveShowProjectDescription = loadLiveShowProjectDescription(o_LiveShowProjectDescription);
		if (o_LiveShowProjectDescription == null) {
			return false;
		}

		// The stored name and path may differ from the actual file location
		if (o_LiveShowProjectDescription.checkPathCoincidence(stringFileName, stringFilePath) == false) {
			// The file's real location replaces the stored name and path, so a project moved or
			// renamed on disk keeps its new place; the loaded description stays because null is
			// passed.
			o_LiveShowProjectDescription.setProjectProperties(stringFileName, stringFilePath, null);
		}

		// copyTo passes the status last through setProjectStatus, which accepts EXSTING from any
		// other status, so the given object ends up marked as existing.
		o_LiveShowProjectDescription.setProjectStatus(PROJECTSTATUS_EXSTING);

		// copyTo fills the given object in place; the reassignment only changes the local
		// parameter.
		p_LiveShowProjectDescription = o_LiveShowProjectDescription.copyTo(p_LiveShowProjectDescription);

		return true;
	}

	public static boolean showSaveProjectDescription(LiveShowProjectDescription p_LiveShowProjectDescription, boolean p_Export) {
		// On confirmation only name and path of the given description are updated from the chosen
		// file; writing is left to saveLiveShowProjectDescription. With p_Export the proposed name
		// is blank, so only the folder is suggested.
		if (p_LiveShowProjectDescription == null) {
			return false;
		}

		File o_File = null;
		String stringPath = null;
		stringPath = p_LiveShowProjectDescription.getProjectPath();
		String stringName = p_LiveShowProjectDescription.getProjectName();

		if (stringName == null || stringName.length() <= 0 || p_Export) {
			stringName = "";
		}

		// A stored folder that no longer exists falls back to the user's default directory, e.g.
		// path /old/shows and name gala propose the default directory plus gala when /old/shows is
		// gone.
		if (stringPath != null && stringPath.length() > 0) {
			o_File = new File(stringPath);
			if (!o_File.exists()) {
				o_File = FileSystemView.getFileSystemView().getDefaultDirectory();
			}

			stringPath = o_File.getAbsolutePath();
		} else {
			o_File = FileSystemView.getFileSystemView().getDefaultDirectory();
			stringPath = o_File.getAbsolutePath();
		}

		if (stringName.length() > 0) {
			o_File = new File(stringPath + File.separator + stringName);
		} else {
			o_File = new File(stringPath);
		}

		SystemFileChooser.FileNameExtensionFilter o_FileNameExtensionFilter = FileSelection_2.createChooseableFileFilter(
				PROJECT_FILEDESCRIPTION + " (" + FILESUFFIX + ")", FILESUFFIX);

		File o_FileSelected = FileSelection_2.showFileSave(null, PROJECT_SAVETITEL, o_File, new FileSelection_2.FileNameExtensionFilters(o_FileNameExtensionFilter));
		// Cancelling the dialog returns false and changes nothing.
		if (o_FileSelected == null) {
			return false;
		}

		// The suffix is stripped so the stored name matches what getProjectPathName() plus
		// FILESUFFIX rebuilds.
		stringName = o_FileSelected.getName();
		if (stringName.endsWith(FILESUFFIX)) {
			stringName = stringName.substring(0, stringName.length() - FILESUFFIX.length());
		}
		String stringFilePath = o_FileSelected.getParent();
		p_LiveShowProjectDescription.setProjectProperties(stringName, stringFilePath, null);
		return true;
	}

	/**
	 * Check if the description-classes path and name coincidate the manualy given path.
	 *
	 * @param p_FileName
	 * @param p_PathSource
	 * @return
	 */
	public boolean checkPathCoincidence(String p_FileName, String p_PathSource) {
		// True only when name and path both match exactly as strings; nothing is normalized, so
		// /shows and /shows/ count as different.
		if (p_PathSource == null) {
			return false;
		}

		if (p_FileName.equals(m_ProjectName) == false) {
			return false;
		}

		if (p_PathSource.equals(m_ProjectPath)) {
			return true;
		}

		return false;
	}

	/**
	 * copy all necessary data from this to the given LiveShowProjectDescription, or to a new one if none is given.
	 *
	 * @param p_LiveShowProjectDescription
	 * @return
	 */
	public LiveShowProjectDescription copyTo(LiveShowProjectDescription p_LiveShowProjectDescription) {
		// A fresh description created here also sets the global frame timing to the default in its
		// constructor before the copied format is applied.
		if (p_LiveShowProjectDescription == null) {
			p_LiveShowProjectDescription = new LiveShowProjectDescription();
		}

		p_LiveShowProjectDescription.setProjectProperties(m_ProjectName, m_ProjectPath, m_ProjectDescription);
		p_LiveShowProjectDescription.setProjectStatistic(m_ProjectStatistic);
		p_LiveShowProjectDescription.setAudioFormat(m_AudioFormat);
		
		// Status goes last: setProjectProperties above may have switched the target to
		// PROPERTYIESSET, and setProjectStatus refuses CHANGED unless the target is EXSTING, so a
		// CHANGED source can leave the target at PROPERTYIESSET.
		p_LiveShowProjectDescription.setProjectStatus(m_ProjectStatus);

		return p_LiveShowProjectDescription;
	}

	public String getProjectName() {
		return m_ProjectName;
	}

	public String getProjectPath() {
		return m_ProjectPath;
	}

	public void setProjectProperties(String p_ProjectName, String p_ProjectPath, String p_ProjectDescription) {
		// Null arguments leave their field untouched; any real change sets PROPERTYIESSET
		// directly, bypassing setProjectStatus so no status event fires, and one properties event
		// carries this object as its new value.
		boolean boolChanged = false;
		if (p_ProjectName != null) {
			if (p_ProjectName.equals(m_ProjectName) == false) {
				boolChanged = true;
			}
			m_ProjectName = p_ProjectName;
		}
		if (p_ProjectPath != null) {
			if (p_ProjectPath.equals(m_ProjectPath) == false) {
				boolChanged = true;
			}

			m_ProjectPath = p_ProjectPath;
		}
		if (p_ProjectDescription != null) {
			if (p_ProjectDescription.equals(m_ProjectDescription) == false) {
				boolChanged = true;
			}

			m_ProjectDescription = p_ProjectDescription;
		}

		if (boolChanged) {
			m_ProjectStatus = PROJECTSTATUS_PROPERTYIESSET;

			// Published update
			firePropertyChange(PROP_PROJECTDESCRIPTION_PROJECTPROPERTIES, null, this);
		}
	}

	/**
	 * Joins path and name with the platform separator, without the suffix; callers append
	 * FILESUFFIX.
	 */
	public String getProjectPathName() {
		return m_ProjectPath + File.separator + m_ProjectName;
	}

	public void setProjectStatus(int p_Status) {
		// Values outside 0..3 and repeats are ignored; CHANGED is only accepted while the status
		// is EXSTING, so edits to a project not yet loaded or saved keep their status.
		if (p_Status < PROJECTSTATUS_NEW || p_Status > PROJECTSTATUS_CHANGED) {
			return;
		}

		// No change
		if (p_Status == m_ProjectStatus) {
			return;
		}

		if (p_Status == PROJECTSTATUS_CHANGED) {
			if (m_ProjectStatus != PROJECTSTATUS_EXSTING) {
				return;
			}

		}

		int oldValue = m_ProjectStatus;
		m_ProjectStatus = p_Status;
		// Published update
		firePropertyChange(PROP_PROJECTDESCRIPTION_PROJECTSTATUS, oldValue, m_ProjectStatus);
	}

	public int getProjectStatus() {
		return m_ProjectStatus;
	}

	public void setProjectDescription(String p_ProjectDescription) {
		// Null is stored as an empty string; a real change fires the description event and then
		// asks for CHANGED, which takes effect only if the project is EXSTING.
		if (p_ProjectDescription == null) {
			p_ProjectDescription = "";
		}

		if (p_ProjectDescription.equals(m_ProjectDescription)) {
			return;
		}

		String oldValue = m_ProjectDescription;
		m_ProjectDescription = p_ProjectDescription;

		// Published update
		firePropertyChange(PROP_PROJECTDESCRIPTION, oldValue, m_ProjectDescription);

		setProjectStatus(PROJECTSTATUS_CHANGED);
	}

	public String getProjectDescription() {
		return m_ProjectDescription;
	}

	public static String calculateProjectStatistic(boolean p_OnlySelected, LiveShow_ExportDescription p_LiveShow_ExportDescription) {
		// Builds an HTML table with three rows per VIP (scene bridges, objects, jingles) and a
		// final length row; with p_OnlySelected only selected items count, and jingles count only
		// when the export includes them.
		if (p_LiveShow_ExportDescription == null) {
			return "";
		}

		StringBuilder o_StringBuilder = new StringBuilder();
		double doubleFrameTime = 0.0D;

		// Starts at Long.MAX_VALUE so the first object lowers it; the span covers the objects of
		// all VIPs together, e.g. objects at frame 100 length 50 and frame 400 length 100 give 100
		// to 500.
		long longFrameStart = Long.MAX_VALUE;
		long longFrameEnd = 0L;

		o_StringBuilder.append("<html>");
		o_StringBuilder.append("<table>");
		for (int intVIP = 0; intVIP < LiveShowVIP.getLiveShowVIPCount(); intVIP++) {
			LiveShowVIP o_LiveShowVIP = LiveShowVIP.getLiveShowVIP(intVIP);
			if (o_LiveShowVIP == null) {
				// A null VIP ends the listing early, so later VIPs are neither shown nor counted
				// in the length.
				break;
			}

			// Begin new line
			o_StringBuilder.append("<tr>");

			o_StringBuilder.append("<td>");
			o_StringBuilder.append(o_LiveShowVIP.getType());
			o_StringBuilder.append("</td>");

			o_StringBuilder.append("<td>");

			int intSceneBridgeCount;
			int intObjectsCount;
			ArrayList<LiveShowObjectInterface> o_LiveShowObjectInterfaces;
			int intJingleCount;

			if (p_OnlySelected) {
				intSceneBridgeCount = o_LiveShowVIP.getSelectedSceneBridges_Only().size();
				intObjectsCount = o_LiveShowVIP.getSelectedObjects_Only().size();
				o_LiveShowObjectInterfaces = o_LiveShowVIP.getSelectedObjectInterfaces();
				if (p_LiveShow_ExportDescription.getIncludeJingles()) {
					intJingleCount = p_LiveShow_ExportDescription.getLiveShowJingleObjectCount(o_LiveShowVIP);
				} else {
					intJingleCount = 0;
				}
			} else {
				intSceneBridgeCount = o_LiveShowVIP.getLiveShowSceneBridgeCount();
				// Scene bridges are among the object interfaces, so they are subtracted to count
				// the other objects, e.g. 12 interfaces with 3 bridges show 9.
				intObjectsCount = (o_LiveShowVIP.getLiveShowObjectInterfaceCount() - intSceneBridgeCount);

				o_LiveShowObjectInterfaces = o_LiveShowVIP.getLiveShowObjectInterfaces();

				intJingleCount = p_LiveShow_ExportDescription.getLiveShowJingleObjectCount(o_LiveShowVIP);
			}

			for (int intObject = 0; intObject < o_LiveShowObjectInterfaces.size(); intObject++) {
				LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowObjectInterfaces.get(intObject);
				if (longFrameStart > o_LiveShowObjectInterface.getFrameStart()) {
					longFrameStart = o_LiveShowObjectInterface.getFrameStart();
				}

				if (longFrameEnd < o_LiveShowObjectInterface.getFrameStart() + o_LiveShowObjectInterface.getFrameLength()) {
					longFrameEnd = o_LiveShowObjectInterface.getFrameStart() + o_LiveShowObjectInterface.getFrameLength();
				}
			}

			// Overwritten per VIP, so the length row uses the frame time of the last VIP reached.
			doubleFrameTime = o_LiveShowVIP.getFrameTime();

			o_StringBuilder.append(LABEL_SCENEBRIDGES);
			o_StringBuilder.append("</td>");

			o_StringBuilder.append("<td>");
			// Zero or negative counts print as a dash instead of a number.
			if (intSceneBridgeCount <= 0) {
				o_StringBuilder.append("-");
			} else {
				o_StringBuilder.append(intSceneBridgeCount);
			}
			o_StringBuilder.append("</td>");

			// Next line
			o_StringBuilder.append("</tr>");
			o_StringBuilder.append("<tr>");

			o_StringBuilder.append("<td>");
			o_StringBuilder.append("</td>");

			o_StringBuilder.append("<td>");
			o_StringBuilder.append(LABEL_OBJECTS);
			o_StringBuilder.append("</td>");

			o_StringBuilder.append("<td>");
			if (intObjectsCount <= 0) {
				o_StringBuilder.append("-");
			} else {
				o_StringBuilder.append(intObjectsCount);
			}
			o_StringBuilder.append("</td>");

			// Next line
			o_StringBuilder.append("</tr>");
			o_StringBuilder.append("<tr>");

			o_StringBuilder.append("<td>");
			o_StringBuilder.append("</td>");

			o_StringBuilder.append("<td>");
			o_StringBuilder.append(LABEL_JINGLES);
			o_StringBuilder.append("</td>");

			o_StringBuilder.append("<td>");
			if (intJingleCount <= 0) {
				o_StringBuilder.append("-");
			} else {
				o_StringBuilder.append(p_LiveShow_ExportDescription.getLiveShowJingleObjectCount(o_LiveShowVIP));
			}
			o_StringBuilder.append("</td>");

			// End line
			o_StringBuilder.append("</tr>");
		}

		// Begin new line
		o_StringBuilder.append("<tr>");

		o_StringBuilder.append("<td>");
		o_StringBuilder.append(LABEL_LENGTH);
		o_StringBuilder.append("</td>");

		o_StringBuilder.append("<td>");
		// With no objects at all the start is still Long.MAX_VALUE; resetting it to 0 makes the
		// span 0 and the length 000.
		if (longFrameStart == Long.MAX_VALUE) {
			longFrameStart = 0L;
		}
		// Frames times milliseconds per frame gives milliseconds, e.g. 400 frames at 1000/48000 ms
		// each give 8.33, truncated to 8 and shown as 008.
		o_StringBuilder.append(getTimeStringFromMillis((long) ((longFrameEnd - longFrameStart) * doubleFrameTime)));
		o_StringBuilder.append("</td>");

		// End line
		o_StringBuilder.append("</tr>");
		o_StringBuilder.append("</table>");
		o_StringBuilder.append("</html>");

		return o_StringBuilder.toString();
	}

	public String getProjectStatistic() {
		return m_ProjectStatistic;
	}

	public void setProjectStatistic(String p_ProjectStatistic) {
		// Null becomes the empty string so writeExternal has a non-null string to write; no event
		// fires and the status is unchanged.
		if (p_ProjectStatistic == null) {
			m_ProjectStatistic = "";
		} else {
			m_ProjectStatistic = p_ProjectStatistic;
		}
	}

	/**
	 * Formats as hh:mm:ss:mmm, dropping leading fields while they are zero; e.g. 3723004 gives
	 * 01:02:03:004, 61000 gives 01:01:000 and 500 gives 500.
	 */
	private static String getTimeStringFromMillis(long p_Milliseconds) {
		String stringTime = "";
		int intHours;
		int intMinutes;
		int intSeconds;
		int intMilliseconds;

		boolean boolSetString = false;
		intHours = (int) (p_Milliseconds / 3600000L);
		p_Milliseconds -= (long) (intHours * 3600000);
		if (boolSetString || intHours > 0) {
			String stringTemp = "00";
			stringTemp += String.valueOf(intHours);
			// Prefixing 00 and keeping the last two characters zero-pads, e.g. 7 becomes 07.
			stringTime += stringTemp.substring(stringTemp.length() - 2, stringTemp.length()) + ":";
			boolSetString = true;

		}
		intMinutes = (int) (p_Milliseconds / 60000L);
		p_Milliseconds -= (long) (intMinutes * 60000);
		if (boolSetString || intMinutes > 0) {
			String stringTemp = "00";
			stringTemp += String.valueOf(intMinutes);
			stringTime += stringTemp.substring(stringTemp.length() - 2, stringTemp.length()) + ":";
			boolSetString = true;
		}
		intSeconds = (int) (p_Milliseconds / 1000L);
		p_Milliseconds -= (long) (intSeconds * 1000);
		if (boolSetString || intSeconds > 0) {
			String stringTemp = "00";
			stringTemp += String.valueOf(intSeconds);
			stringTime += stringTemp.substring(stringTemp.length() - 2, stringTemp.length()) + ":";
		}
		intMilliseconds = (int) p_Milliseconds;
		String stringTemp = "000";
		stringTemp += String.valueOf(intMilliseconds);
		stringTime += stringTemp.substring(stringTemp.length() - 3, stringTemp.length());

		return stringTime;
	}

	public void setAudioFormat(AudioFormat p_AudioFormat) {
		// Null and an equal format are ignored; otherwise the event fires, and a positive frame
		// rate sets the global timing, e.g. 48000 frames per second gives 1000/48000 ≈ 0.0208 ms
		// per frame and FRAMESPERSECOND 48000 in both SPIT models.
		if (p_AudioFormat == null) {
			return;
		}
		if (p_AudioFormat.equals(m_AudioFormat)) {
			return;
		}

		AudioFormat oldAudioFormat = m_AudioFormat;

		m_AudioFormat = p_AudioFormat;
		firePropertyChange(PROP_PROJECTAUDIOFORMAT, oldAudioFormat, m_AudioFormat);

		// A frame rate of zero or below, such as the unspecified value -1, keeps the previous
		// global timing.
		if (m_AudioFormat == null || m_AudioFormat.getFrameRate() <= 0) {
			return;
		}

		LiveShowVIP.setFrameTime(1000D / m_AudioFormat.getFrameRate());
		SPIT_TypeModel.FRAMESPERSECOND = m_AudioFormat.getFrameRate();
		SPIT_ObjectModel.FRAMESPERSECOND = m_AudioFormat.getFrameRate();
	}

	public AudioFormat getAudioFormat() {
		return m_AudioFormat;
	}

	public static void writeExternalAudioFormat(ObjectOutput out, AudioFormat p_AudioFormat) throws IOException {
		// A null format writes the default one, so a reader always finds all seven fields, with
		// the encoding stored by its name.
		if (p_AudioFormat == null) {
			p_AudioFormat = SoundMixers.DEFAULT_AUDIOFORMAT;
		}

		out.writeUTF(p_AudioFormat.getEncoding().toString());
		out.writeFloat(p_AudioFormat.getSampleRate());
		out.writeInt(p_AudioFormat.getSampleSizeInBits());
		out.writeInt(p_AudioFormat.getChannels());
		out.writeInt(p_AudioFormat.getFrameSize());
		out.writeFloat(p_AudioFormat.getFrameRate());
		out.writeBoolean(p_AudioFormat.isBigEndian());
	}

	public static AudioFormat readExternalAudioFormat(ObjectInput in) throws IOException {
		AudioFormat o_AudioFormat = null;

		// Reads the fields in the order writeExternalAudioFormat writes them and rebuilds the
		// encoding from its name; a stream that ends early throws an IOException.
		String strngEncoding = in.readUTF();
		AudioFormat.Encoding o_Encoding = new AudioFormat.Encoding(strngEncoding);
		float floatSampleRate = in.readFloat();
		int intSampleSizeInBits = in.readInt();
		int intChannels = in.readInt();
		int intFrameSize = in.readInt();
		float floatFrameRate = in.readFloat();
		boolean boolBigEndian = in.readBoolean();

		o_AudioFormat = new AudioFormat(o_Encoding, floatSampleRate, intSampleSizeInBits, intChannels, intFrameSize, floatFrameRate, boolBigEndian);

		return o_AudioFormat;
	}

	/**
	 * Add a PropertyChangeListener for all properties.
	 *
	 * @param p_PropertyChangeListener - The PropertyChangeListener to be added
	 */
	public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
		m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
	}

	/**
	 * Remove a PropertyChangeListener that was registered for all properties.
	 *
	 * @param p_PropertyChangeListener - The PropertyChangeListener to be removed
	 */
	public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
		m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
	}

	/**
	 * Add a PropertyChangeListener for a specific property.
	 *
	 * @param p_PropertyName - The name of the property to listen on
	 * @param p_PropertyChangeListener - The PropertyChangeListener to be added
	 */
	public void addPropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener) {
		m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
	}

	/**
	 * Remove a PropertyChangeListener for a specific property.
	 *
	 * @param p_PropertyName - The name of the property that was listened on
	 * @param p_PropertyChangeListener - The PropertyChangeListener to be removed
	 */
	public void removePropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener) {
		m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
	}

	public PropertyChangeListener[] getPropertyChangeListeners() {
		return m_PropertyChangeSupport.getPropertyChangeListeners();
	}

	public PropertyChangeListener[] getPropertyChangeListeners(String p_PropertyName) {
		return m_PropertyChangeSupport.getPropertyChangeListeners(p_PropertyName);
	}

	/**
	 * Check whether there are listeners for the given property.
	 *
	 * @param p_PropertyName - The name of the property
	 * @return true if any listeners...
	 */
	public boolean hasListeners(String p_PropertyName) {
		return m_PropertyChangeSupport.hasListeners(p_PropertyName);
	}

	/**
	 * Every event fired in this class passes through here to the shared support object.
	 */
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		m_PropertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}

}
