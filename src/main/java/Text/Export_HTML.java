/*
 * Builds an HTML table from a scene book's active VIPs and their scene bridges and writes it as
 * one UTF-8 file chosen by the user. All state is static, so only one export can run at a time.
 * export_Start opens an export: it sets the running export type, asks for the file and creates an
 * HTMLClass. The export_Table* methods then feed header and rows into that HTMLClass, and
 * export_End closes the open table, writes the file and clears the state. SceneBookExport drives
 * this whole sequence itself. HTMLClass keeps the page as strings and fills the title and body
 * placeholders only when it writes.
 */
package Text;

import FenreLix.FileSelection_2;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import SyveLor.LiveShowObject;
import SyveLor.LiveShowProjectDescription;

import WeltaBex.LiveShowSceneBookPanel;
import WeltaBex.LiveShowSceneBridge;
import WeltaBex.LiveShowVIP;

import BranoDex.LiveShowHTMLDocument;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JOptionPane;

public class Export_HTML
{
	//Klassenkonstanten
	public static String 			FIELDSEPERATOR 	= ";";
	/**
	 * Alignment codes stored per column by table_Start and mapped to CSS text-align values in
	 * tableRow_Add; any other value is rendered left-aligned.
	 */
	public static final int 		COLUMN_FORMAT_LEFT	= 0;
	public static final int 		COLUMN_FORMAT_CENTER	= 2;
	public static final int 		COLUMN_FORMAT_RIGHT	= 4;
	//Multilanguage
	@LiveLanguageString
	public static String 		TITEL_EXPORT			= "HTML Export";
	@LiveLanguageString
	public static String		FILEEXISTS_TITEL		= "file already exists";
	@LiveLanguageString
	public static String		FILEEXISTS_MESSAGE	 	= "Overwrite existing file?";
	@LiveLanguageString
	public static String 		FILENOTWRITABLE_TITEL	= "file not writable";
	@LiveLanguageString
	public static String 		FILENOTWRITABLE_MESSAGE	= "<html>The file may be opened by another program<br>or you have no write permission!</html>";
	@LiveLanguageString
	public static String	    	TIME 					= "Time";
	@LiveLanguageString
	public static String	    	DURATION 				= "Duration";
	@LiveLanguageString
	public static String	    	DURATIONALL 			= "duration all";
	@LiveLanguageString
	public static String	    	SCENEBOOK 				= "Scenebook";

	//Translates
	public static String    		s_Title				= "";

	//Column numbers. if positions in HTML change, then the columns must change too!
	public static int			COLUMN_TIME						= 0;
	/**
	 * Scene book row layout: column 0 holds the running time and column 1 the duration up to the
	 * next main bridge. Each VIP i then owns the pair 2+2i (duration) and 3+2i (bridge name or
	 * direction text), so VIP 1 uses columns 4 and 5.
	 */
	public static int			COLUMN_MAINBRIDGEDURATION 			= 1;
	public static int			COLUMN_STARTOFBRIDGES			 	= 2;

	/**
	 * Directory of the last chosen export file, used to build the default path of the next file
	 * dialog.
	 */
	private static File			s_LastDirectory			= null;
	/**
	 * Non-null while an export is running; export_Start refuses to begin a second export until
	 * export_End resets it.
	 */
	private static String		s_ActualExportType;
	private static String		s_ActualSheetName;
	private static File			s_ActualHTMLFile           	= null;
	/**
	 * Document builder of the running export; null when no export is open, which makes the
	 * export_Table* methods return false.
	 */
	private static HTMLClass		s_HTMLClass;
	private static Color		s_ColorMainSceneBridge		= new Color(255,180,180);
	private static Color		s_ColorSceneBridge			= new Color(210,210,210);
	/**
	 * Created when the class is loaded, so the language listener registration in the constructor
	 * happens on first use of any static member.
	 */
	private static Export_HTML	s_SelfReference			= new Export_HTML();

	/** Konstruktor, registers the instance as language listener
	 * 
	 */
	public Export_HTML()
	{
		LiveLanguage.addLanguageListener(this, null);
	}

	/** Export the SceneBook
	 * @param p_LiveShowSceneBookPanel	SceneBook
	 * @param p_WithDirections		Directions in Export
	 */
	public static void SceneBookExport(LiveShowSceneBookPanel p_LiveShowSceneBookPanel, boolean p_WithDirections)
	{
		// Leaves at once if another export is already running, before any work is done or any
		// dialog is shown.
		if (s_ActualExportType != null)
			return;
		if (p_LiveShowSceneBookPanel == null)
			return;

		LiveShowSceneBridge	o_LiveShowSceneBridge		= null;

		long 					longTimeLineEnd			= 0;
		LiveShowVIP 				o_LiveShowVIP				= null;

		int	 					intColumnCount			= 0;

		// Only VIPs that are non-null and active get columns. From here on, list indices (not
		// panel indices) pick the column pair.
		int							intVipCount				= p_LiveShowSceneBookPanel.getLiveShowVIPCount();
		ArrayList<LiveShowVIP>			o_LiveShowVIPs 			= new ArrayList<LiveShowVIP>();
		for (int intVip=0;intVip<intVipCount;intVip++)
		{
			o_LiveShowVIP 			= p_LiveShowSceneBookPanel.getLiveShowVIP(intVip);
			if ((o_LiveShowVIP != null) && (o_LiveShowVIP.getActive()))
				o_LiveShowVIPs.add(o_LiveShowVIP);
		}
		intVipCount 			= o_LiveShowVIPs.size();
		// With no active VIP there would be no bridge columns, so no file is asked for or written.
		if (o_LiveShowVIPs.size() <= 0)
			return;

		LiveShowProjectDescription	o_LiveShowProjectDescription	= p_LiveShowSceneBookPanel.getLiveShowProjectDescription();
		if (o_LiveShowProjectDescription == null)
			s_ActualSheetName = SCENEBOOK;
		else
			s_ActualSheetName = o_LiveShowProjectDescription.getProjectName() + "_" + SCENEBOOK;
		// Returns false when the user cancels the file dialog; nothing has been written at that
		// point.
		if (export_Start(o_LiveShowProjectDescription, SCENEBOOK) == false)
				return;

		// Per-VIP slots: the bridge chosen for the current row and the running start frame of that
		// VIP. A start of -1 means the VIP's timeline has not yet been anchored by a main bridge.
		ArrayList<LiveShowSceneBridge>	o_LiveShowSceneBridges		= new ArrayList<LiveShowSceneBridge>(o_LiveShowVIPs.size());
		ArrayList<Long>					o_LiveShowSceneBridgeStarts		= new ArrayList<Long>(o_LiveShowVIPs.size());
		for (int intVip=0;intVip<o_LiveShowVIPs.size();intVip++)
		{
			o_LiveShowSceneBridges.add(null);
			o_LiveShowSceneBridgeStarts.add((long)-1);
		}
		long					longStartFrame				= 0;
		long					longStartFrameSum			= -1;
		long					longSceneBridgeFrame			= -1;
		String 					stringDirection       		= null;
		int 					intNewLineIndex			= -1;

		boolean 				boolDone					= false;

		//CellContents
		ArrayList<Object> 		o_ArrayList_Row				= null;
		ArrayList<Integer>		o_ArrayList_ColumnFormats 		= null;
		intColumnCount 			= 0;
		// The header row holds TIME and DURATIONALL, then DURATION and the VIP type for each VIP.
		// This gives 2 + 2*VIPs columns.
		o_ArrayList_Row 		= new ArrayList<Object>();
		o_ArrayList_ColumnFormats 	= new ArrayList<Integer>();
		// Column -  TIME
		o_ArrayList_Row.add(TIME);
		o_ArrayList_ColumnFormats.add(COLUMN_FORMAT_RIGHT);
		intColumnCount++;
		// Column -  DURATIONALL
		o_ArrayList_Row.add(DURATIONALL);
		o_ArrayList_ColumnFormats.add(COLUMN_FORMAT_RIGHT);
		intColumnCount++;
		for (int intVip=0;intVip<o_LiveShowVIPs.size();intVip++)
		{
			o_LiveShowVIP = o_LiveShowVIPs.get(intVip);
			// Overwritten on each pass, so the closing row shows the frame end of the last active
			// VIP.
			longTimeLineEnd = o_LiveShowVIP.getFrameEnd();
			o_ArrayList_Row.add(DURATION);
			o_ArrayList_ColumnFormats.add(COLUMN_FORMAT_RIGHT);
			intColumnCount++;
			// Column - VIProle
			o_ArrayList_Row.add(o_LiveShowVIP.getType());
			o_ArrayList_ColumnFormats.add(COLUMN_FORMAT_CENTER);
			intColumnCount++;
		}
		//TableStart
		s_HTMLClass.table_Start(o_ArrayList_Row, o_ArrayList_ColumnFormats);

		// Each pass emits one row group for the earliest start frame among the VIPs' next bridges
		// at or after longStartFrame. The loop ends when no VIP has a further bridge.
		while (boolDone == false)
		{
			// longSceneBridgeFrame tracks the smallest start frame seen so far in this pass; -1
			// means none yet.
			longSceneBridgeFrame = -1;
			boolDone = true;
			for (int intVip=0;intVip<o_LiveShowVIPs.size();intVip++)
			{
				o_LiveShowVIP 		= o_LiveShowVIPs.get(intVip);
				o_LiveShowSceneBridges.set(intVip, null);
				o_LiveShowSceneBridge 	= o_LiveShowVIP.getLiveShowSceneBridge_Next(longStartFrame, false, true);	
				if (o_LiveShowSceneBridge != null)
				{
					boolDone = false;
					// A bridge that starts earlier than the current minimum drops every already
					// chosen bridge that starts later. Example: with VIP0 at frame 100 and VIP1 at
					// frame 50, VIP0's slot is cleared and the minimum becomes 50.
					if ((longSceneBridgeFrame >= 0) && (o_LiveShowSceneBridge.getFrameStart() < longSceneBridgeFrame))
					{
						for (int intScenebridge=intVip;intScenebridge>=0;intScenebridge--)
						{
							LiveShowSceneBridge o_TempLiveShowSceneBridge 	= o_LiveShowSceneBridges.get(intScenebridge);
							if ((o_TempLiveShowSceneBridge != null) && (o_LiveShowSceneBridge.getFrameStart() < o_TempLiveShowSceneBridge.getFrameStart()))
								o_LiveShowSceneBridges.set(intScenebridge, null);
						}
						longSceneBridgeFrame 	= o_LiveShowSceneBridge.getFrameStart();
					}
					// Bridges starting after the minimum wait for a later pass. Bridges starting
					// at the minimum are kept, so VIPs sharing a start frame end up in the same
					// row.
					if ((longSceneBridgeFrame >= 0) && (o_LiveShowSceneBridge.getFrameStart() > longSceneBridgeFrame))
					{
						o_LiveShowSceneBridges.set(intVip, null);
						continue;
					}
					else 
					{
						o_LiveShowSceneBridges.set(intVip, o_LiveShowSceneBridge);
						longSceneBridgeFrame = o_LiveShowSceneBridge.getFrameStart();
					}
				}
			}
			// No VIP returned a bridge, so the loop condition ends the export loop.
			if (boolDone)
				continue;

			// Resets the row to the full column count. Every set() below needs the list to be that
			// long.
			o_ArrayList_Row.clear();
			for (int intCell=0;intCell<intColumnCount;intCell++)
				o_ArrayList_Row.add(null);

			//Starttime, here directions
			if (p_WithDirections)
			{
				// Slots without a bridge are passed on as null. Any text returned is placed in
				// that VIP's name column of an uncolored row written before the timing row.
				for (int intBridge=0;intBridge<o_LiveShowSceneBridges.size();intBridge++)
				{
					o_LiveShowSceneBridge = o_LiveShowSceneBridges.get(intBridge);
					LiveShowHTMLDocument o_LiveShowHTMLDocument = p_LiveShowSceneBookPanel.getLiveShowEditorDocument_Pre(o_LiveShowSceneBridge);
					if (o_LiveShowHTMLDocument != null)
					{
						stringDirection = o_LiveShowHTMLDocument.getText();
						// Only a newline at the very first position is removed, and only one;
						// newlines later in the text become <br> when the row is added.
						intNewLineIndex = stringDirection.indexOf("\n");
						if (intNewLineIndex == 0)
							stringDirection = stringDirection.substring(1, stringDirection.length());
						o_ArrayList_Row.set(COLUMN_STARTOFBRIDGES + (2 * intBridge) + 1, stringDirection);
					}
				}
				//Write Direction
				s_HTMLClass.tableRow_Add(o_ArrayList_Row, null);
			}
			//Time
			o_LiveShowSceneBridge = null;
			// The first VIP with a bridge in this row decides the time column and, if it is a main
			// bridge, the main bridge duration column.
			for (int intBridge=0;intBridge<o_LiveShowSceneBridges.size();intBridge++)
			{
				o_LiveShowSceneBridge = o_LiveShowSceneBridges.get(intBridge);
				if (o_LiveShowSceneBridge != null)
					break;				
			}
			if (o_LiveShowSceneBridge == null)
			{
				boolDone = true;
			}
			else
			{
				// Reads the running start of that VIP; it is still -1 if no main bridge has
				// anchored it yet.
				longStartFrameSum = (long)o_LiveShowSceneBridgeStarts.get(o_LiveShowSceneBridges.indexOf(o_LiveShowSceneBridge));
				// A main bridge synchronizes every VIP's running start to its own value, clamped
				// to 0. This lets all timelines continue from a common point.
				if (o_LiveShowSceneBridge.getIsMainBridge())
				{
					if (longStartFrameSum < 0)
						longStartFrameSum = 0;
					for (int intBridge=0;intBridge<o_LiveShowSceneBridges.size();intBridge++)
					{
						o_LiveShowSceneBridgeStarts.set(intBridge, longStartFrameSum);
					}
				}
				//COLUMN_TIME
				o_ArrayList_Row.set(COLUMN_TIME, o_LiveShowSceneBridge.getTimeStringFromFrames_Seconds(longStartFrameSum));
				//COLUMN_MAINBRIDGEDURATION
				if (o_LiveShowSceneBridge.getIsMainBridge())
				{
					// A negative result (no VIP on the bridge) leaves the cell empty.
					long longFramesToNextMainSceneBridge = getFramesToNextMainSceneBridge(o_LiveShowSceneBridge);
					if (longFramesToNextMainSceneBridge >= 0)
						o_ArrayList_Row.set(COLUMN_MAINBRIDGEDURATION, o_LiveShowSceneBridge.getTimeStringFromFrames_Seconds(longFramesToNextMainSceneBridge));
				}
				Color	o_Color	= null;
				long longFramesToNextSceneBridge = -1;
				for (int intBridge=0;intBridge<o_LiveShowSceneBridges.size();intBridge++)
				{
					o_LiveShowSceneBridge = o_LiveShowSceneBridges.get(intBridge);
					if (o_LiveShowSceneBridge != null)
					{
						// The recorded length is preferred; when it is 0 or less the planned
						// distance to the next bridge is used instead.
						longFramesToNextSceneBridge 	= o_LiveShowSceneBridge.getFramesRecordedNextSceneBridge();
						if (longFramesToNextSceneBridge <= 0)
							longFramesToNextSceneBridge = o_LiveShowSceneBridge.getFramesToNextSceneBridge();
						// Duration and name go into this VIP's column pair: VIP 2 uses columns 6
						// and 7.
						o_ArrayList_Row.set(COLUMN_STARTOFBRIDGES + (intBridge * 2), o_LiveShowSceneBridge.getTimeStringFromFrames_Seconds(longFramesToNextSceneBridge));
						o_ArrayList_Row.set(COLUMN_STARTOFBRIDGES + (intBridge * 2) + 1, o_LiveShowSceneBridge.getName());
						// The last VIP with a bridge in the row decides its background color.
						if (o_LiveShowSceneBridge.getIsMainBridge())
							o_Color = s_ColorMainSceneBridge;
						else
							o_Color = s_ColorSceneBridge;
						// A VIP's running start only advances once it has been anchored (>= 0).
						// Example: a start of 0 and a duration of 250 frames gives 250 for that
						// VIP's next row.
						longStartFrameSum = (long)o_LiveShowSceneBridgeStarts.get(intBridge);
						if (longStartFrameSum >= 0)
							o_LiveShowSceneBridgeStarts.set(intBridge, o_LiveShowSceneBridgeStarts.get(intBridge) + longFramesToNextSceneBridge);
					}
				}
				//Write Line
				s_HTMLClass.tableRow_Add(o_ArrayList_Row, o_Color);
				// Clears the cells so the following direction row, or the next pass, starts empty.
				for (int intCell=0;intCell<intColumnCount;intCell++)
					o_ArrayList_Row.set(intCell, null);

				// Searches the next pass strictly after the frame just emitted; without the +1 the
				// same bridges would be found again and the loop would not end.
				longStartFrame = longSceneBridgeFrame;
				longStartFrame++;
					//Endetime, here directions
				if (p_WithDirections)
				{
					// Same as the pre-direction row but with the text shown after each bridge,
					// written uncolored below the timing row.
					for (int intBridge=0;intBridge<o_LiveShowSceneBridges.size();intBridge++)
					{
						o_LiveShowSceneBridge = o_LiveShowSceneBridges.get(intBridge);
						LiveShowHTMLDocument o_LiveShowHTMLDocument = p_LiveShowSceneBookPanel.getLiveShowEditorDocument_Post(o_LiveShowSceneBridge);
						if (o_LiveShowHTMLDocument != null)
						{
							stringDirection = o_LiveShowHTMLDocument.getText();
							intNewLineIndex = stringDirection.indexOf("\n");
							if (intNewLineIndex == 0)
								stringDirection = stringDirection.substring(1, stringDirection.length());
							o_ArrayList_Row.set(COLUMN_STARTOFBRIDGES + (2 * intBridge) + 1, stringDirection);
						}
					}
					//Write Direction
					s_HTMLClass.tableRow_Add(o_ArrayList_Row, null);
					for (int intCell=0;intCell<intColumnCount;intCell++)
						o_ArrayList_Row.set(intCell, null);
				}
			}
		}
		//TableFinish
		o_ArrayList_Row.set(COLUMN_TIME, getTimeStringFromFrames_Seconds(longTimeLineEnd));
		// The closing row shows the last VIP's frame end as its time and "---" in every name
		// column.
		for (int intBridge=0;intBridge<o_LiveShowSceneBridges.size();intBridge++)
			o_ArrayList_Row.set(COLUMN_STARTOFBRIDGES + (2 * intBridge) + 1, "---");
		s_HTMLClass.tableRow_Add(o_ArrayList_Row, null);
		// Closes the table and writes the file; this also releases the running-export state.
		export_End();
	}
	
	/** Return the time as String, rounded to full seconds
	 * 
	 * @param p_Frames	number of frames
	 * @return		time string without the last four characters, "" for negative frames
	 */
	public static String getTimeStringFromFrames_Seconds(long p_Frames)
	{
		// Negative frame counts, such as -1 for "not known", produce an empty string.
		if (p_Frames < 0)
			return "";
		// Frames times LiveShowVIP.FRAMETIME give milliseconds. Adding 0.5 before truncation
		// rounds half up to whole seconds: 2500 ms becomes 3 s, and 2499 ms becomes 2 s.
		long longMilliseconds	= (long)(p_Frames * LiveShowVIP.FRAMETIME);
		long longSeconds      = (long)(((double)longMilliseconds / 1000.0) + 0.5);
		longMilliseconds		= longSeconds * 1000;
		String stringTime = LiveShowObject.getTimeStringFromMillis(longMilliseconds);
		// A formatted string shorter than the four characters to be cut yields "0" instead of a
		// substring error.
		if (stringTime.length() < 4)
			return "0";
		
		stringTime	= stringTime.substring(0, stringTime.length() - 4);
		return stringTime;
	}
	
	/** Return the duration of the scene to the next main scene bridge
	 * @param p_LiveShowSceneBridge	SceneBridge
	 * @return					Duration of scene in frames
	 */
	public static long getFramesToNextMainSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge)
	{
		// Returns -1 when there is no bridge or the bridge has no VIP, since the following bridges
		// cannot be walked.
		if (p_LiveShowSceneBridge == null)
			return -1;
		
		boolean 						boolDone 				= false;
		LiveShowVIP 					o_LiveShowVIP			= p_LiveShowSceneBridge.getLiveShowVIP();
		if (o_LiveShowVIP == null)
			return -1;
		long 							longFramesSum			= 0;
		long 							longFrames				= -1;
		LiveShowSceneBridge 				o_NextSceneBridge 	= null;
		
		// The starting bridge always counts, even if it is not a main bridge itself.
		longFrames 	= p_LiveShowSceneBridge.getFramesRecordedNextSceneBridge();
		if (longFrames <= 0)
			longFrames 	= p_LiveShowSceneBridge.getFramesToNextSceneBridge();
		longFramesSum += longFrames;
		
		o_NextSceneBridge = p_LiveShowSceneBridge;
		// Walks forward through the same VIP's bridges and adds each length until the next main
		// bridge or the end. Example: main 100 frames, then non-main 40 and 60, then main gives
		// 200.
		while (boolDone == false)
		{
			o_NextSceneBridge = o_LiveShowVIP.getLiveShowSceneBridge_Next(o_NextSceneBridge, false, true);
			if (o_NextSceneBridge == null)
			{
				boolDone = true;
				continue;
			}
			// The next main bridge starts a new scene, so its own length is not added.
			if (o_NextSceneBridge.getIsMainBridge())
			{
				boolDone = true;
				continue;
			}
			// Same choice as for the first bridge: recorded length if positive, otherwise the
			// planned distance.
			longFrames 	= o_NextSceneBridge.getFramesRecordedNextSceneBridge();
			if (longFrames <= 0)
				longFrames 	= o_NextSceneBridge.getFramesToNextSceneBridge();
			longFramesSum += longFrames;
		}		
		return longFramesSum;
	}
	
	/** Selects a export file name
	 * @param p_Name	default file name
	 * @return		file as selected
	 */
	public static File selectExportFile(String p_Name)
	{
		File 		o_SelectedFile 	= null;
		boolean 	boolFileOK 		= true;
		
		//Construct a default file name
		if (s_LastDirectory == null)
		{
			// On the first call the default file has no directory, while later calls place it in
			// the last used folder.
			s_LastDirectory = new File(System.getProperty("user.home"));
			o_SelectedFile = new File(p_Name + ".html");
		}
		else
			o_SelectedFile = new File(s_LastDirectory.getAbsolutePath() + File.separator + p_Name + ".html");
		//File select
		o_SelectedFile = FileSelection_2.showFileSave(null, TITEL_EXPORT + " " + s_ActualExportType, o_SelectedFile, new FileSelection_2.FileNameExtensionFilters("HTML Export (.html)", ".html"));
		// On cancel the previous file and directory remain unchanged.
		if (o_SelectedFile == null)
			return null;
		s_ActualHTMLFile         	= o_SelectedFile;
		// Remembers the chosen folder for the next export's default path.
		s_LastDirectory             = s_ActualHTMLFile.getParentFile();
		return s_ActualHTMLFile;
	}

	/** Start an export
	 * @param p_LiveShowProjectDescription	current project
	 * @param p_ExportType	name for export (will be part of default file name)
	 * @return			file is selectable
	 */
	public static boolean export_Start(LiveShowProjectDescription p_LiveShowProjectDescription, String p_ExportType)
	{
		if (p_ExportType == null)
			return false;
		// Refuses while another export is running or its builder still exists.
		if (s_ActualExportType != null)
			return false;
		if (s_HTMLClass != null)
			return false;
		// Set before the dialog so the title shows the export type. It is reset when the user
		// cancels, so a later export can start.
		s_ActualExportType = p_ExportType;
		if (p_LiveShowProjectDescription == null)
			s_ActualSheetName = p_ExportType;
		else
			s_ActualSheetName = p_LiveShowProjectDescription.getProjectName() + "_" + p_ExportType;
		s_ActualHTMLFile = selectExportFile(s_ActualSheetName);
		if (s_ActualHTMLFile == null)
		{
			s_ActualExportType = null;
			return false;
		}
		// A fresh builder per export: nothing from an earlier export is carried over.
		s_HTMLClass = new HTMLClass(s_ActualHTMLFile);
		return true;
	}
	
	/**	Add a new table
	 * @param p_CellContents	Cells
	 * @param p_ColumnFormats	and there formats
	 * @return	true if set
	 */
	public static boolean export_TableStart(ArrayList<Object> p_CellContents, ArrayList<Integer> p_ColumnFormats)
	{
		if (p_CellContents == null)
			return false;
		if (s_HTMLClass == null)
			return false;
		// table_Start replaces any table still open. Call export_TableFinish first to keep rows
		// already added.
		s_HTMLClass.table_Start(p_CellContents, p_ColumnFormats);
		return true;
	}	
	
	/** Add a row to table
	 * @param p_CellContents	cells
	 * @return true if set
	 */
	public static boolean export_TableAddRow(ArrayList<Object> p_CellContents)
	{
		if (p_CellContents == null)
			return false;
		if (s_HTMLClass == null)
			return false;
		// Rows added here get no background color.
		s_HTMLClass.tableRow_Add(p_CellContents, null);
		return true;
	}	
	
	/** Finish table
	 * @return true if written
	 */
	public static boolean export_TableFinish()
	{
		if (s_HTMLClass == null)
			return false;
		s_HTMLClass.table_Finish();
		return true;
	}	
	
	/** Finish export and writes file 
	 * 
	 */
	public static void export_End()
	{
		if (s_ActualExportType == null)
			return;
		try
		{
			// Closes whatever table is open and adds it to the body before writing.
			s_HTMLClass.table_Finish();
			s_HTMLClass.write();
		}
		catch (Exception e)
		{
		}
		s_HTMLClass        = null;
		s_ActualExportType = null;
	}
	
	/**
	 * Builds one HTML page in memory. stringHTMLTable holds the open table (header plus rows),
	 * stringHTMLBody collects finished tables, and stringHTMLAll is the page template. The title
	 * stays empty.
	 */
	public static class HTMLClass
	{
		File 	m_File;
		ArrayList<Integer>		m_ColumnFormats;
		String 	stringHTMLAll;
		String 	stringHTMLTable;
		String 	stringHTMLBody;
		String 	stringHTMLTitle;
		public HTMLClass(File p_File)
		{
			initMembers();
			m_File	= p_File;
		}
		private void initMembers()
		{
			// The template holds the $title and $body placeholders, which write() replaces.
			stringHTMLAll 			= createHTMLFrame();
			stringHTMLBody		= "";
			stringHTMLTitle		= "";
			stringHTMLTable		= "";
			m_ColumnFormats		= new ArrayList<Integer>();
		}
		
		public String createHTMLFrame()
		{
			StringBuilder 	o_StringBuilder = new StringBuilder();
			o_StringBuilder.append("<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">");
			o_StringBuilder.append("<html>");
			o_StringBuilder.append("<head>");
			o_StringBuilder.append("<meta content=\"text/html; charset=UTF-8\" http-equiv=\"content-type\">");
			o_StringBuilder.append("<title>$title</title>");
			o_StringBuilder.append("</head>");
			o_StringBuilder.append("<body>$body");
			o_StringBuilder.append("</body>");
			o_StringBuilder.append("</html>");
			return o_StringBuilder.toString();
		}
		
		public void table_Start(ArrayList<Object> p_Cells, ArrayList<Integer> p_ColumnFormats)
		{
			if (p_Cells == null)
				return;
			// Copies the formats so later changes to the caller's list do not affect this table.
			// The list must not be null, because its size is read unconditionally.
			m_ColumnFormats.clear();
			for (int intColumn=0;intColumn<p_ColumnFormats.size();intColumn++)
				m_ColumnFormats.add(p_ColumnFormats.get(intColumn));
			
			StringBuilder 	o_StringBuilder = new StringBuilder();
			// Starts a new open table; an unfinished table from before is discarded. thead is
			// closed here and tbody stays open for the rows.
			o_StringBuilder.append("<table =\"\">");
			o_StringBuilder.append("<thead>");
			o_StringBuilder.append("<tr>");
			for (int intCell=0;intCell<p_Cells.size();intCell++)
			{
				Object o_Cell = p_Cells.get(intCell);
				// Null header cells produce empty header entries so the columns stay aligned.
				if (o_Cell == null)
				{
					o_StringBuilder.append("<th></th>");
					continue;
				}
				o_StringBuilder.append("<th>");
				String stringCellContent = o_Cell.toString();
				stringCellContent = replaceCharacters(stringCellContent);
				o_StringBuilder.append(stringCellContent);
				o_StringBuilder.append("</th>");
			}
			o_StringBuilder.append("</tr>");
			o_StringBuilder.append("</thead>");
			o_StringBuilder.append("<tbody>");
			stringHTMLTable = o_StringBuilder.toString();
		}
		
		public void tableRow_Add(ArrayList<Object> p_Cells, Color p_Color)
		{
			if (p_Cells == null)
				return;
			Integer intColumnFormat = COLUMN_FORMAT_LEFT;
			StringBuilder o_StringBuilder = new StringBuilder();
			// Each row is appended by copying the whole table string built so far.
			o_StringBuilder.append(stringHTMLTable);
			if (p_Color == null)
				o_StringBuilder.append("<tr>");
			else
			{
				// Color as #rrggbb with two lowercase hex digits per channel: 255,180,180 gives
				// #ffb4b4, and 210,210,210 gives #d2d2d2.
				o_StringBuilder.append("<tr bgcolor=\"#");
				String stringColor = String.format("%02x", p_Color.getRed() & 0xff);
				o_StringBuilder.append(stringColor);
				stringColor = String.format("%02x", p_Color.getGreen() & 0xff);
				o_StringBuilder.append(stringColor);
				stringColor = String.format("%02x", p_Color.getBlue() & 0xff);
				o_StringBuilder.append(stringColor);
				o_StringBuilder.append("\">");
			}
			for (int intCell=0;intCell<p_Cells.size();intCell++)
			{
				Object o_Cell = p_Cells.get(intCell);
				String stringCellContent = "";
				// Strings get newline conversion, Dates a timestamp with milliseconds and Numbers
				// their toString(). Null and any other type give an empty cell.
				if (o_Cell instanceof String)
				{
					stringCellContent = (String)o_Cell;
					stringCellContent = replaceCharacters(stringCellContent);
				}
				else if (o_Cell instanceof Date)
				{
					SimpleDateFormat o_SimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
					Date o_Calendar = (Date)o_Cell;
					stringCellContent = o_SimpleDateFormat.format(o_Calendar);
				}
				else if (o_Cell instanceof Number)
				{
					stringCellContent    = ((Number)o_Cell).toString();
				}
				// Cells beyond the known formats get a plain td without alignment.
				if (m_ColumnFormats.size() <= intCell)
					intColumnFormat = null;
				else
					intColumnFormat = m_ColumnFormats.get(intCell);
				if (intColumnFormat == null)
					o_StringBuilder.append("<td>");
				else
				{
					// The null check above is needed because the switch unboxes the Integer.
					switch (intColumnFormat)
					{
					case COLUMN_FORMAT_LEFT:
						o_StringBuilder.append("<td style=\"text-align:left;\">");
						break;
					case COLUMN_FORMAT_RIGHT:
						o_StringBuilder.append("<td style=\"text-align:right;\">");
						break;
					case COLUMN_FORMAT_CENTER:
						o_StringBuilder.append("<td style=\"text-align:center;\">");
						break;
					default:
						o_StringBuilder.append("<td style=\"text-align:left;\">");
					}
				}
				o_StringBuilder.append(stringCellContent);
				o_StringBuilder.append("</td>");
			}
			o_StringBuilder.append("</tr>");
			stringHTMLTable = o_StringBuilder.toString();
		}
		
		public void table_Finish()
		{
			StringBuilder 	o_StringBuilder = new StringBuilder();
			// Closes tbody and table and appends the result to the body. stringHTMLTable itself is
			// left as it is.
			o_StringBuilder.append(stringHTMLTable);
			o_StringBuilder.append("</tbody>");
			o_StringBuilder.append("</table>");
			StringBuilder 	o_StringBuilder_Body = new StringBuilder();
			o_StringBuilder_Body.append(stringHTMLBody);
			o_StringBuilder_Body.append(o_StringBuilder.toString());
			stringHTMLBody = o_StringBuilder_Body.toString();
		}
		
		public void write()
		{
			// Without a file nothing is written and no message is shown.
			if (m_File == null)
				return;
			FileOutputStream o_FileOutputStream	= null;
			OutputStreamWriter o_OutputStreamWriter = null;
			try
			{
				o_FileOutputStream = new FileOutputStream(m_File);
				o_OutputStreamWriter = new OutputStreamWriter(o_FileOutputStream, "UTF-8");
				// The placeholders are filled only now, so all tables finished before this call
				// end up in the page.
				stringHTMLAll = stringHTMLAll.replace("$title", stringHTMLTitle);
				stringHTMLAll = stringHTMLAll.replace("$body", stringHTMLBody);
				o_OutputStreamWriter.write(stringHTMLAll, 0, stringHTMLAll.length());
				o_OutputStreamWriter.flush();
				o_OutputStreamWriter.close();
				o_FileOutputStream.flush();
				o_FileOutputStream.close();
			}
			catch (Exception e)
			{
				// Any failure while opening, encoding or writing shows the not-writable dialog
				// instead of being passed on.
				JOptionPane.showMessageDialog(null, FILENOTWRITABLE_MESSAGE, FILENOTWRITABLE_TITEL, JOptionPane.ERROR_MESSAGE);
			}
			// Closes the streams again in case the write failed halfway; closing a JDK stream that
			// is already closed has no effect.
			if (o_OutputStreamWriter != null)
				try
			{
				o_OutputStreamWriter.close();
			}
			catch (Exception e)
			{
			}
			if (o_FileOutputStream != null)
				try
			{
				o_FileOutputStream.close();
			}
			catch (Exception e)
			{
			}
		}
	}
	
	/** Replaces line breaks by HTML line breaks
	 * @param p_String	source text
	 * @return		converted text, "" for null
	 */
	public static String replaceCharacters(String p_String)
	{
		if (p_String == null)
			return "";
		String stringResult = p_String;
		// Only "\n" is converted to <br>; other characters are passed through unchanged.
		stringResult = stringResult.replace("\n", "<br>");
		return stringResult;
	}
}
