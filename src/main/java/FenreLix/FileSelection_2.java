/*
 * Wraps the FlatLaf SystemFileChooser to show open-file, save-file and directory dialogs, set up
 * from an initial file, a title and a list of extension filters. For saves, and for directory
 * picks with a warning, the instance registers itself as the approve callback. approve then runs
 * while the dialog is confirmed: it fills a corrected-file list, replacing an extension that
 * doesn't match the active filter and checking write permission. It also asks before accepting
 * existing entries. showSaveFile returns the first entry of that list instead of the chooser's raw
 * selection, and the static show methods build a fresh instance per call.
 */
package FenreLix;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import com.formdev.flatlaf.util.SystemFileChooser;
import com.formdev.flatlaf.util.SystemFileChooser.ApproveContext;
import com.formdev.flatlaf.util.SystemFileChooser.FileFilter;
import com.formdev.flatlaf.util.SystemFileChooser.FileNameExtensionFilter;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class FileSelection_2 implements com.formdev.flatlaf.util.SystemFileChooser.ApproveCallback {

	/**
	 * These texts are public, non-final statics, so they can be reassigned at runtime. approve
	 * reads them each time it builds a dialog message.
	 */
	@LiveLanguageString
	public static String WARNING_FILEXISTS_TITLE = "Confirm saving as";

	@LiveLanguageString
	public static String WARNING_FILE_EXISTS_MESSAGE = "The file already exists.";

	@LiveLanguageString
	public static String WARNING_FILE_EXISTS_QUESTION = "Would you like to replace it?";

	@LiveLanguageString
	public static String WARNING_DIRECTORY_EXISTS_MESSAGE = "That folder already exists!";

	@LiveLanguageString
	public static String WARNING_DIRECTORY_EXISTS_QUESTION = "Do you want to overwrite the folder/contents?";
	
	@LiveLanguageString
	public static String ERROR_DIRECTORY_NOTALLOWED_MESSAGE = "You do not have permission to save to this path!!";
	
	// --- Standard Button-texts ---
	public static String CANCELButtonText  = (String) UIManager.get("OptionPane.noButtonText");;
	/**
	 * Read once from the Look-and-Feel defaults when the class is loaded, so a later UIManager
	 * change does not reach these fields.
	 */
	public static String YESButtonText     = (String) UIManager.get("OptionPane.yesButtonText");;
	public static String OKButtonText      = (String) UIManager.get("OptionPane.okButtonText");;

	// Flat-Lib
	private SystemFileChooser m_SystemFileChooser;
	/**
	 * Passed to the show*Dialog calls as the owner; the constructor may set it to null.
	 */
	private Component m_ParentComponent;
	private String m_Title;
	private File m_InitialFile;
	/**
	 * May be null; every show method checks for that before adding filters.
	 */
	private FileNameExtensionFilters m_Filters;

	/**
	 * Set only by showOpenDirectory, and it stays set for the instance; it makes approve take the
	 * directory branch and choose the folder wording for the warning.
	 */
	private boolean m_TypeDirectory;
	private boolean m_WarnDirectoryExists;

	/**
	 * Filled by approve (through addSelctedFileCorrected) during a save dialog and read by
	 * showSaveFile after the dialog returns.
	 */
	private ArrayList<File> m_SelectedFilesCorrected;


	/**
	 * initMembers must run first because it resets m_ParentComponent to null; the assignments
	 * after it put the caller's values back.
	 */
	public FileSelection_2(Component p_ParentComponent, String p_Title, File p_InitialFile, FileNameExtensionFilters p_Filters) {
		initMembers();
		this.m_ParentComponent=p_ParentComponent;
		this.m_Title=p_Title;
		this.m_InitialFile=p_InitialFile;
		this.m_Filters=p_Filters;
		LiveLanguage.addLanguageListener(this, null);
	}
	
	/**
	 * m_WarnDirectoryExists is not touched here, so it keeps the default false until
	 * showOpenDirectory sets it.
	 */
	private void initMembers() {
		this.m_SystemFileChooser=new SystemFileChooser();
		this.m_ParentComponent=null;
		this.m_TypeDirectory=false;
		this.m_SelectedFilesCorrected=new ArrayList<File>();
	}
	
	public SystemFileChooser getSystemFileChooser() {
		return this.m_SystemFileChooser;
	}

	/**
	 * Returns the chooser's own selection, or null if the dialog is not approved; no approve
	 * callback is set here, so names are not corrected.
	 */
	public File showOpenFile() {
		m_SystemFileChooser.setMultiSelectionEnabled(false);
		// A directory opens the dialog inside it, while a file is preselected by name.
		if(m_InitialFile!=null) {
			if(m_InitialFile.isDirectory()){
				m_SystemFileChooser.setCurrentDirectory(m_InitialFile);
			} else {
				m_SystemFileChooser.setSelectedFile(m_InitialFile);
			}
		}
		if(m_Title!=null) {
			m_SystemFileChooser.setDialogTitle(m_Title);
		}
		// Removes the filters of an earlier call, so calling a show method twice on one instance
		// doesn't list filters twice.
		m_SystemFileChooser.resetChoosableFileFilters();
		if(m_Filters!=null && m_Filters.size()>0) {
			for (int intFilter = 0; intFilter < m_Filters.size(); intFilter++) {
				FileNameExtensionFilter o_Filter=m_Filters.get(intFilter);
				if(o_Filter == null) 
					continue;
				// Filters with no extensions are skipped; if all are skipped,
				// setAcceptAllFileFilterUsed(false) is never called.
				if(o_Filter.getExtensions().length<=0) 
					continue;
				m_SystemFileChooser.addChoosableFileFilter(o_Filter);
				m_SystemFileChooser.setAcceptAllFileFilterUsed(false); //<-- only choosable Filters
			}
		}
		if(m_SystemFileChooser.showOpenDialog(this.m_ParentComponent)==SystemFileChooser.APPROVE_OPTION) {
			File o_File=m_SystemFileChooser.getSelectedFile();
			return o_File;
		} else {
			return null;
		}
	}

	public File showSaveFile() {
		// Cleared first so a result left over from an earlier save on this instance can't be
		// returned.
		m_SelectedFilesCorrected.clear();
		m_SystemFileChooser.setMultiSelectionEnabled(false);
		// Makes the chooser call approve before the dialog is confirmed; that call is what fills
		// m_SelectedFilesCorrected.
		m_SystemFileChooser.setApproveCallback(this);
		
		if(m_InitialFile!=null) {
			if(m_InitialFile.isDirectory()){
				m_SystemFileChooser.setCurrentDirectory(m_InitialFile);
			} else {
				m_SystemFileChooser.setSelectedFile(m_InitialFile);
			}
		}
		if(m_Title!=null) {
			m_SystemFileChooser.setDialogTitle(m_Title);
		}
		m_SystemFileChooser.resetChoosableFileFilters();
		if(m_Filters!=null && m_Filters.size()>0) {
			for (int intFilter = 0; intFilter < m_Filters.size(); intFilter++) {
				FileNameExtensionFilter o_Filter=m_Filters.get(intFilter);
				if(o_Filter == null) 
					continue;
				if(o_Filter.getExtensions().length<=0) 
					continue;
				m_SystemFileChooser.addChoosableFileFilter(o_Filter);
				m_SystemFileChooser.setAcceptAllFileFilterUsed(false); //<-- only choosable Filters
			}
		}
		if(m_SystemFileChooser.showSaveDialog(this.m_ParentComponent)==SystemFileChooser.APPROVE_OPTION) {
			// the approve callback collects the file with the corrected extension
			if(m_SelectedFilesCorrected.size()<=0) {
				return null;
			} else {
				File o_File=m_SelectedFilesCorrected.get(0);
				return o_File;
			}
		} else {
			return null;
		}
	}
	
	/**
	 * Ignores null and files already in the list, comparing with File.equals (by path); adding
	 * "a.txt" twice keeps one entry.
	 */
	public void addSelctedFileCorrected(File p_FileToSave) {
		if(p_FileToSave==null) return;
		if(this.m_SelectedFilesCorrected.contains(p_FileToSave)) return; //<-- never again
		this.m_SelectedFilesCorrected.add(p_FileToSave);
	}

	/**
	 * The approve callback is registered only when p_WarnDirectoryExists is true; otherwise the
	 * chooser result comes back unchecked.
	 */
	public File showOpenDirectory(boolean p_WarnDirectoryExists) {
		this.m_TypeDirectory=true;
		this.m_WarnDirectoryExists=p_WarnDirectoryExists;
		if(this.m_WarnDirectoryExists) {
			m_SystemFileChooser.setApproveCallback(this);
		}
		m_SystemFileChooser.setMultiSelectionEnabled(false);
		m_SystemFileChooser.setFileSelectionMode(SystemFileChooser.DIRECTORIES_ONLY);
		if(m_InitialFile!=null) {
			if(m_InitialFile.isDirectory()){
				m_SystemFileChooser.setCurrentDirectory(m_InitialFile);
			} else {
				// For a file, the dialog opens in the folder that contains it.
				m_SystemFileChooser.setCurrentDirectory(m_InitialFile.getParentFile());
			}
		}
		if(m_Title!=null) {
			m_SystemFileChooser.setDialogTitle(m_Title);
		}
		m_SystemFileChooser.resetChoosableFileFilters();
		if(m_SystemFileChooser.showOpenDialog(this.m_ParentComponent)==SystemFileChooser.APPROVE_OPTION) {
			File o_File=m_SystemFileChooser.getSelectedFile();
			return o_File;
		} else {
			return null;
		}
	}
	
	/**
	 * Returns APPROVE_OPTION to accept the selection or CANCEL_OPTION to refuse it. An empty or
	 * null selection is accepted as is, and nothing is added to the corrected list.
	 */
	public int approve(File[] p_SelectedFiles, ApproveContext p_ApproveContext) {
		if(p_SelectedFiles==null) return SystemFileChooser.APPROVE_OPTION;
		if(p_SelectedFiles.length<=0) return SystemFileChooser.APPROVE_OPTION;
		File o_File=null;
		//2) Fall Directory  - Check
		ArrayList<File> o_FilesExisting=new ArrayList<File>();
		// With the warning enabled, o_File ends as the last array element, and that one is added;
		// with it disabled o_File stays null and the add is ignored.
		if(this.m_TypeDirectory) {
			//1) Fall Check-if-Directory exists
			if(this.m_WarnDirectoryExists) {
				for (int intFile = 0; intFile < p_SelectedFiles.length; intFile++) {
					o_File=p_SelectedFiles[intFile];
					if(o_File==null) continue;
					//If selected Directory exists it is a already used name-Directory
					//So -> You are asked for overwrite it (Ok/Cancel)?!
					if(o_File.exists()) {
						o_FilesExisting.add(o_File);
					}
				}
			}
			this.addSelctedFileCorrected(o_File);
		} else {
			//3) Fall File-Check
			this.m_SelectedFilesCorrected.clear();
			for (int intFile = 0; intFile < p_SelectedFiles.length; intFile++) {
				this.addSelctedFileCorrected(p_SelectedFiles[intFile]);
			}
			FileFilter o_FileFilter=m_SystemFileChooser.getFileFilter();
			// Without a FileNameExtensionFilter having at least one extension there is nothing to
			// check, so the raw names are accepted.
			if(o_FileFilter==null) return SystemFileChooser.APPROVE_OPTION;
			if(!(o_FileFilter instanceof FileNameExtensionFilter)) return SystemFileChooser.APPROVE_OPTION;
			FileNameExtensionFilter o_FileNameExtensionFilter=(FileNameExtensionFilter) o_FileFilter;
			String[] o_FilterExtensions	=o_FileNameExtensionFilter.getExtensions();
			if(o_FilterExtensions.length<=0) return SystemFileChooser.APPROVE_OPTION;
			boolean boolExtensionOK=false;
			String stringFileExtension="";
			String stringFilterExtension="";
			// Cleared again so the loop below can rebuild the list with the corrected names.
			this.m_SelectedFilesCorrected.clear();
			for (int intFile = 0; intFile < p_SelectedFiles.length; intFile++) {
				o_File=p_SelectedFiles[intFile];
				//Extension has to serve the Filter (Starter-Filter)
				stringFileExtension=getFileNameExtension_WithoutPoint(o_File);
				stringFileExtension=stringFileExtension.toLowerCase();
				boolExtensionOK=false;
				for (int intExtension = 0; intExtension < o_FilterExtensions.length; intExtension++) {
					stringFilterExtension=o_FilterExtensions[intExtension];
					if(stringFilterExtension==null) continue;
					if(stringFilterExtension.length()<=0) continue;
					stringFilterExtension=stringFilterExtension.toLowerCase();
					if(stringFilterExtension.equals(stringFileExtension)) {
						boolExtensionOK=true;
						break;
					}
				}
				
				//Wrong Extension for selected Filter `?`
				if(!boolExtensionOK) {
					if(o_FilterExtensions.length>1) {
						//List of allowed Extensions -> we take the first one and append it
						stringFilterExtension=o_FilterExtensions[0];
						stringFilterExtension=stringFilterExtension.toLowerCase();
						
						//filenameDerived
						o_File=new File(getPathName(o_File)+File.separator+getFileNameBase(o_File)+"."+stringFilterExtension);
						
					} else if(o_FilterExtensions.length==1) {
						//Derive File with correct Extension
						stringFilterExtension=o_FilterExtensions[0];
						stringFilterExtension=stringFilterExtension.toLowerCase();
						
						//filenameDerived
						o_File=new File(getPathName(o_File)+File.separator+getFileNameBase(o_File)+"."+stringFilterExtension);
					} else {
						boolExtensionOK=true;
					}
				}
					
				//Here we warn for overwrite existing file.
				if(!boolExtensionOK) {
					if(o_File.exists()) {
						o_FilesExisting.add(o_File);
					}
				}
				
				//CHECK #3: Path-writable?
				if(!checkWritable(o_File)) {
					StringBuilder o_StringBuilder=new StringBuilder();
					// The message starts with the folder that could not be written, then two line
					// breaks, then the localized error text.
					o_StringBuilder.append(o_File.getParentFile().getAbsolutePath());
					o_StringBuilder.append(System.lineSeparator());
					o_StringBuilder.append(System.lineSeparator());
					o_StringBuilder.append(ERROR_DIRECTORY_NOTALLOWED_MESSAGE);
					o_StringBuilder.append(System.lineSeparator());
					// default button: first one
					p_ApproveContext.showMessageDialog(JOptionPane.ERROR_MESSAGE, o_StringBuilder.toString(), null,
						0, new String[] {OKButtonText });
					return SystemFileChooser.CANCEL_OPTION;
				}
				
				
				//"Correct" und "present" Selected File
				this.addSelctedFileCorrected(o_File);
			}
		}
		//`Which` Files exist?---------------------
		if(o_FilesExisting.size()<=0) return SystemFileChooser.APPROVE_OPTION;
		//Warn about Overwrite Existing
		StringBuilder o_StringBuilder=new StringBuilder();
		//Avoid trailing Linefeed
		for (int intFile = 0; intFile < o_FilesExisting.size(); intFile++) {
			o_File=o_FilesExisting.get(intFile);
			if(intFile>0) o_StringBuilder.append(System.lineSeparator());
			o_StringBuilder.append(o_File.getName());
		}
		o_StringBuilder.append(System.lineSeparator());
		o_StringBuilder.append(System.lineSeparator());
		// The folder or file wording is chosen by m_TypeDirectory, not by what the existing
		// entries are.
		if(this.m_TypeDirectory) {
			o_StringBuilder.append(WARNING_DIRECTORY_EXISTS_MESSAGE);
			o_StringBuilder.append(System.lineSeparator());
			o_StringBuilder.append(WARNING_DIRECTORY_EXISTS_QUESTION);
		} else {
			o_StringBuilder.append(WARNING_FILE_EXISTS_MESSAGE);
			o_StringBuilder.append(System.lineSeparator());
			o_StringBuilder.append(WARNING_FILE_EXISTS_QUESTION);
		}
		o_StringBuilder.append(System.lineSeparator());
		// default button: second one (cancel); answer 0 is "yes"
		if (p_ApproveContext.showMessageDialog(JOptionPane.WARNING_MESSAGE, o_StringBuilder.toString(), null,
				1, new String[] {YESButtonText,CANCELButtonText }) == 0) {
			return SystemFileChooser.APPROVE_OPTION;
		}
		return SystemFileChooser.CANCEL_OPTION;
	}

	/**
	 * Each static helper uses a new instance, so no state carries over between dialogs.
	 */
	public static File showFileOpen(Component p_Parent, String p_Titel, File p_InitialFile, FileNameExtensionFilters p_Filters) {
		FileSelection_2 o_FileSelection=new FileSelection_2(p_Parent, p_Titel, p_InitialFile, p_Filters);
		return o_FileSelection.showOpenFile();
	}
	
	public static File showFileSave(Component p_Parent, String p_Titel, File p_InitialFile, FileNameExtensionFilters p_Filters) {
		FileSelection_2 o_FileSelection=new FileSelection_2(p_Parent, p_Titel, p_InitialFile, p_Filters);
		return o_FileSelection.showSaveFile();
	}
	
	public static File showDirectoryOpen(Component p_Parent, String p_Titel, File p_InitialFile, boolean p_WarnDirectoryExists) {
		// Directory dialogs get no filters; resetChoosableFileFilters in showOpenDirectory clears
		// any that remain.
		FileSelection_2 o_FileSelection=new FileSelection_2(p_Parent, p_Titel, p_InitialFile, null);
		return o_FileSelection.showOpenDirectory(p_WarnDirectoryExists);
	}

	/**
	 * A file with no extension is always rejected; otherwise its lower-cased extension must equal
	 * one of the filter's lower-cased extensions.
	 */
	public static boolean filterAcceptFile(FileNameExtensionFilter p_Filter, File p_File) {
		if(p_File==null) return false;
		if(p_Filter==null) return false;
		String stringFileExtension=getFileNameExtension_WithoutPoint(p_File);
		if(stringFileExtension.length()<=0) return false;
		stringFileExtension=stringFileExtension.toLowerCase();
		String stringExtension="";
		String[]  o_Extensions=p_Filter.getExtensions();
		for (int intExtension = 0; intExtension < o_Extensions.length; intExtension++) {
			stringExtension=o_Extensions[intExtension];
			stringExtension=stringExtension.toLowerCase();
			if(stringFileExtension.equals(stringExtension)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns null if the array is null or empty, or if any entry is null or empty, so one bad
	 * extension rejects the whole filter. Each entry is lower-cased with Locale.ENGLISH, so the
	 * result does not depend on the default locale, and everything up to the first dot is dropped.
	 * For example, "*.TXT" becomes "txt", ".Png" becomes "png" and "tar.gz" becomes "gz".
	 */
	public static FileNameExtensionFilter createChooseableFileFilter(String p_Description, String ... p_Extensions ) {
		if(p_Extensions==null) return null;
		if(p_Extensions.length==0) return null;
		int intPosPoint=0;
		String[] extensions=new String[p_Extensions.length];
		String stringExtension="";
		for (int i = 0; i < p_Extensions.length; i++) {
			if(p_Extensions[i]==null) return null;
			if(p_Extensions[i].length()==0) return null;
			stringExtension=p_Extensions[i].toLowerCase(Locale.ENGLISH);
			//Remove Point !
			intPosPoint=stringExtension.indexOf(".");
			if(intPosPoint<0) {
				extensions[i]=stringExtension;
			} else {
				extensions[i]=stringExtension.substring(intPosPoint+1, stringExtension.length());
			}
		}
		FileNameExtensionFilter o_FileNameExtensionFilter=new FileNameExtensionFilter(p_Description, extensions);
		return o_FileNameExtensionFilter;
	}
	
	/**
	 * checkAnswer gets the index of the button picked in the dialog; true approves the selection,
	 * false refuses it.
	 */
	public static interface ApproveCallBackInterface {
		public boolean checkAnswer(int p_Answer) ;
	}
	
	/**
	 * Ordered filter list without null entries and without entries equal to one already held; the
	 * show methods read it by index.
	 */
	public static class FileNameExtensionFilters {
		private ArrayList<FileNameExtensionFilter> m_Filters;

		public FileNameExtensionFilters() {
			initMembers();
		}
		
		public FileNameExtensionFilters(String p_Description, String ... p_Extensions ) {
			initMembers();
			addFilter(p_Description, p_Extensions);
		}
		
		/**
		 * Null arguments are skipped, so the list holds only the non-null filters, in the given
		 * order.
		 */
		public FileNameExtensionFilters(FileNameExtensionFilter ... p_Filters ) {
			initMembers();
			FileNameExtensionFilter o_Filter;
			for (int intFilter = 0; intFilter < p_Filters.length; intFilter++) {
				o_Filter=p_Filters[intFilter];
				if(o_Filter!=null) {
					this.addFilter(o_Filter);
				}
			}
		}
		
		private void initMembers() {
			this.m_Filters=new ArrayList<FileNameExtensionFilter>();
		}
		
		public void clear() {
			this.m_Filters.clear();
		}

		/**
		 * Returns null, and adds nothing, when createChooseableFileFilter rejects the description
		 * or extensions.
		 */
		public SystemFileChooser.FileNameExtensionFilter addFilter(String p_Description, String ... p_Extensions ) {
			FileNameExtensionFilter o_FileNameExtensionFilter=FileSelection_2.createChooseableFileFilter(p_Description, p_Extensions);
			if(o_FileNameExtensionFilter==null) return null;
			addFilter(o_FileNameExtensionFilter);
			return o_FileNameExtensionFilter;
		}
		
		public void addFilter(SystemFileChooser.FileNameExtensionFilter p_FileNameExtensionFilter) {
			if(p_FileNameExtensionFilter==null) return;
			if(this.m_Filters.contains(p_FileNameExtensionFilter)) return;
			this.m_Filters.add(p_FileNameExtensionFilter);
		}
		
		public int size() {
			return this.m_Filters.size();
		}
		
		/**
		 * An index out of range returns null instead of throwing, which the filter loops in the
		 * show methods skip.
		 */
		public FileNameExtensionFilter get(int p_Index) {
			if(p_Index<0) return null;  
			if(p_Index>=this.m_Filters.size()) return null;
			return this.m_Filters.get(p_Index);
		}
		
	}

	/**
	 * Builds a callback that shows the given message dialog on every approve. It returns
	 * APPROVE_OPTION only if p_ApproveCallBackInterface.checkAnswer accepts the answer; without an
	 * interface it returns null.
	 */
	SystemFileChooser.ApproveCallback createApproveCallBack(ApproveCallBackInterface p_ApproveCallBackInterface, 
			int p_OptionPaneType, 
			String p_Message, String p_Title, 
			int p_DefaultAnswerIndex,
			String ... p_AnswerOptionsNames)  {
		if(p_ApproveCallBackInterface==null) return null;
		SystemFileChooser.ApproveCallback o_ApproveCallback=new SystemFileChooser.ApproveCallback() {
			@Override
			public int approve(File[] selectedFiles, ApproveContext context) {
				int intAnswer = context.showMessageDialog(p_OptionPaneType,
					    p_Message, p_Title,
					    p_DefaultAnswerIndex, p_AnswerOptionsNames);
				if(p_ApproveCallBackInterface.checkAnswer(intAnswer)) {
					return SystemFileChooser.APPROVE_OPTION;
				} else {
					return SystemFileChooser.CANCEL_OPTION;
				}
			}
		};
		return o_ApproveCallback;
	}
	 
	 
	
	/**
	 * Only asks the installed SecurityManager; with none installed every non-null file passes, and
	 * file-system permissions are not inspected.
	 */
	public static boolean checkWritable(File p_File) {
		if(p_File==null) return false;
		SecurityManager o_SecurityManager=System.getSecurityManager();
		if(o_SecurityManager==null) return true;
		try {
			o_SecurityManager.checkWrite(p_File.getAbsolutePath());
			return true;

		} catch(java.lang.Exception e) {
			return false;
		}
	}
	
	/**
	 * Returns the absolute parent folder, canonical when getCanonicalPath succeeds and otherwise
	 * the plain path; a relative "docs/a.txt" resolves against the working directory.
	 */
	public static String getPathName(File p_File) {
		if(p_File==null) return "";
		File o_Directory=p_File.getAbsoluteFile().getParentFile();
		String stringPathName="";
		try {
			stringPathName=o_Directory.getCanonicalPath();
		} catch(java.lang.Exception e) {
			stringPathName=o_Directory.getPath();
		}
		return stringPathName;
	}
	
	
	public static String getFileNameBase(File p_File) {
		if(p_File==null) return "";
		return getFileNameBase(p_File.getName());
	}
	
	/**
	 * Cuts at the last dot: "archive.tar.gz" gives "archive.tar". A dot at index 0 is kept, so
	 * ".profile" stays whole, and one-character names come back unchanged.
	 */
	public static String getFileNameBase(String p_FileName) {
		if(p_FileName==null) return "";
		String stringFileName=p_FileName;
		int intPos=-1;
		if(stringFileName.length()>1) {
			//Search reverse!
			intPos=stringFileName.lastIndexOf(".");
			if(intPos>0) {
				stringFileName=stringFileName.substring(0,intPos);
			}
		}
		return stringFileName;
	}
	
	public static String getFileNameExtension(File p_File) {
		if(p_File==null) return "";
		return getFileNameExtension(p_File.getName());
	}
	
	public static String getFileNameExtension_WithoutPoint(File p_File) {
		if(p_File==null) return "";
		String stringFileName=p_File.getName();
		return getFileNameExtension_WithoutPoint(stringFileName);
	}
	
	/**
	 * "report.txt" gives "txt"; ".profile", "x" and "report." all give "" (the last because the
	 * substring after the final dot is empty).
	 */
	public static String getFileNameExtension_WithoutPoint(String p_FileName) {
		if(p_FileName==null) return "";
		String stringFileName=p_FileName;
		int intPos=-1;
		if(stringFileName.length()>1) {
			//Search reverse!
			intPos=stringFileName.lastIndexOf(".");
			if(intPos>0 && intPos<stringFileName.length()) {
				stringFileName=stringFileName.substring(intPos+1,stringFileName.length());
			} else {
				stringFileName="";
			}
		} else {
			stringFileName="";
		}
		return stringFileName;
	}
	
	/**
	 * Like the version without the point but keeps the dot: "report.txt" gives ".txt", while
	 * ".profile" and one-character names give "".
	 */
	public static String getFileNameExtension(String p_FileName) {
		if(p_FileName==null) return "";
		String stringFileName=p_FileName;
		int intPos=-1;
		if(stringFileName.length()>1) {
			//Search reverse!
			intPos=stringFileName.lastIndexOf(".");
			if(intPos>0) {
				stringFileName=stringFileName.substring(intPos,stringFileName.length());
			} else {
				stringFileName="";
			}
		} else {
			stringFileName="";
		}
		return stringFileName;
	}
}
