package Text;

import FenreLix.FileSelection_2;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import SyveLor.LiveShowProjectDescription;

import WeltaBex.LiveShowSceneBookPanel;
import WeltaBex.LiveShowSceneBridge;
import WeltaBex.LiveShowVIP;

import BranoDex.LiveShowHTMLDocument;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JOptionPane;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Colour;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;


/********************************************************************************
  <P>Title: Excel Export Tool</P>
  <P>Description: Export any text in excel format.</P>
  ********************************************************************************/
public class Export_Excel_XLS
  {
  public static String FIELDSEPERATOR = ";";

  @LiveLanguageString
  public static String TITEL_EXPORT = "XLS Export";

  @LiveLanguageString
  public static String FILEEXISTS_TITEL = "file already exists";

  @LiveLanguageString
  public static String FILEEXISTS_MESSAGE = "Overwrite existing file?";

  @LiveLanguageString
  public static String FILENOTWRITABLE_TITEL = "file not writable";

  @LiveLanguageString
  public static String FILENOTWRITABLE_MESSAGE = "<html>The file may be opened by another program<br>or you have no write permission!</html>";

  @LiveLanguageString
  public static String TIME = "Time";

  @LiveLanguageString
  public static String DURATION = "Duration";

  
  @LiveLanguageString
  public static String DURATIONALL = "duration all";

  @LiveLanguageString
  public static String SCENEBOOK = "Scenebook";
  
  
  public static String s_Title = "";

  public static int COLUMN_TIME                 =  0; //Start time of the row
  public static int COLUMN_MAINBRIDGEDURATION   =  1; //Duration up to the next main bridge
  public static int COLUMN_STARTOFBRIDGES       =  2; //Two columns per bridge: duration, then name
  
  
  
  
  
  private static File               s_LastDirectory          = null;
  private static String             s_ActualExportType;
  private static String             s_ActualSheetName;
  private static File               s_ActualExcelFile        = null;
  private static WritableWorkbook   s_WritableWorkbook;
  private static WritableSheet      s_WritableSheet;
  private static int                s_WritableSheet_Row;

  private static WritableCellFormat s_CellFormat_BackRose;
  private static WritableCellFormat s_CellFormat_BackGray;
  private static WritableCellFormat s_CellFormat_Right;
  private static WritableCellFormat s_CellFormat_Center;
  
  
  /**
   * Creating one instance on class load runs the constructor, which registers it with
   * LiveLanguage.
   */
  private static Export_Excel_XLS   s_SelfReference          = new Export_Excel_XLS();  
  
  public Export_Excel_XLS()
    {
    LiveLanguage.addLanguageListener(this,null);
    }

 /********************************************************************************/
 /**
  * Exports the scene book of the active VIPs into an excel sheet.
  * @param  p_LiveShowSceneBookPanel  panel holding the scene book
  * @param  p_WithDirections          also export the directions before and after each bridge */
 /********************************************************************************/
 public static void SceneBookExport(LiveShowSceneBookPanel p_LiveShowSceneBookPanel, boolean p_WithDirections)
   {
   // All export state is static, so only one export can run at a time; a second call while one is
   // open does nothing.
   if (s_ActualExportType != null) return;
   if (p_LiveShowSceneBookPanel==null) return;
   
   //Collect all active VIPs 
   int intVipCount = p_LiveShowSceneBookPanel.getLiveShowVIPCount();          
   ArrayList<LiveShowVIP> o_LiveShowVIPs = new ArrayList<LiveShowVIP>();
   for (int intVip = 0;intVip<intVipCount;++intVip)
     {
     LiveShowVIP o_LiveShowVIP = p_LiveShowSceneBookPanel.getLiveShowVIP(intVip);
     if (o_LiveShowVIP!=null)
       {
       if (o_LiveShowVIP.getActive()) o_LiveShowVIPs.add(o_LiveShowVIP);
       }
     }
   intVipCount=o_LiveShowVIPs.size();
   // Without active VIPs no file dialog is shown and nothing is written.
   if (o_LiveShowVIPs.size()<=0) return;
   
   //Export Start
   LiveShowProjectDescription o_LiveShowProjectDescription = p_LiveShowSceneBookPanel.getLiveShowProjectDescription();
   if (o_LiveShowProjectDescription==null)
     {
     s_ActualSheetName = SCENEBOOK;   
     }
   else   
     {
     s_ActualSheetName = o_LiveShowProjectDescription.getProjectName() + "_" + SCENEBOOK;      
     }
   // Returns here if the user cancels the dialog, the file cannot be created or another export is
   // running.
   if (!export_Start(o_LiveShowProjectDescription,SCENEBOOK)) return;
    
   //Prepare loop     
   ArrayList<LiveShowSceneBridge> o_LiveShowSceneBridges = new ArrayList<LiveShowSceneBridge>(o_LiveShowVIPs.size());  //progress scenebridge iterator
   // -1 means no main bridge has been seen yet for that column. Running sums only grow once a main
   // bridge has set a start, so times before the first main bridge are not accumulated.
   ArrayList<Long> o_LiveShowSceneBridgeStarts = new ArrayList<Long>(o_LiveShowVIPs.size());                            //scenebridge start frame in real
   for (int intVip = 0;intVip<o_LiveShowVIPs.size();++intVip)
     {
     o_LiveShowSceneBridges.add(null);
     o_LiveShowSceneBridgeStarts.add((long)-1);
     }
   long longStartFrame    = 0;                 //Scenebookstart after scenebridge
   long longSceneBridgeFrame=0;                //Scenebook position for searching scene bridge
   long longStartFrameSum = -1 ;               //Scenebookstart incl. directions and so on
   boolean boolDone       = false;             //Scenebook end
   LiveShowSceneBridge o_LiveShowSceneBridge;  //Temp  scenebridge
   LiveShowSceneBridge o_TempLiveShowSceneBridge;  //Temp  scenebridge
   Label               o_Label;                //Temp  label 
   
   //Write title line
   o_Label = new Label(COLUMN_TIME ,s_WritableSheet_Row,TIME,s_CellFormat_Right);
   // Failures writing single cells are ignored so the rest of the sheet is still written.
   try{s_WritableSheet.addCell(o_Label);} catch (Exception e) {}      
   
   o_Label = new Label(COLUMN_MAINBRIDGEDURATION ,s_WritableSheet_Row,DURATIONALL,s_CellFormat_Right);
   try{s_WritableSheet.addCell(o_Label);} catch (Exception e) {}
   
   for (int intVip = 0;intVip<o_LiveShowVIPs.size();++intVip)
     {
     LiveShowVIP o_LiveShowVIP = o_LiveShowVIPs.get(intVip);
     
     // Each VIP takes two columns starting at COLUMN_STARTOFBRIDGES. Example: the third VIP (index
     // 2) gets duration in column 6 and name in column 7.
     o_Label = new Label(COLUMN_STARTOFBRIDGES + 2 * intVip  ,s_WritableSheet_Row, DURATION , s_CellFormat_Center);
     try{s_WritableSheet.addCell(o_Label);} catch (Exception e) {}
     
     o_Label = new Label(COLUMN_STARTOFBRIDGES + 2 * intVip +1 ,s_WritableSheet_Row,o_LiveShowVIP.getType(),s_CellFormat_Center);
     try{s_WritableSheet.addCell(o_Label);} catch (Exception e) {}          
     }
   s_WritableSheet_Row++;
   
   //Loop through scene bridges
   while (!boolDone)
     {
     //Collect scene bridges (we expect that the scenebridges for one position in scenevip list have the same scenebridgeid-list index)       
     longSceneBridgeFrame   = -1 ;  //Look for LiveShowSceneBridges with lowest framestart greater than after previous last LiveShowSceneBridge of each LiveShowVIPs 
                                    //missing scene bridges are increased to the next lowest and itereation is restarted
     boolDone               = true;
     for (int intVip = 0;intVip<o_LiveShowVIPs.size();++intVip)
       {                                                                                                 
       LiveShowVIP o_LiveShowVIP = o_LiveShowVIPs.get(intVip);
       // Each slot is reset first, so a VIP without a next bridge stays null in this row.
       o_LiveShowSceneBridges.set(intVip,null);
       //look for next scenebridge
       o_LiveShowSceneBridge = o_LiveShowVIP.getLiveShowSceneBridge_Next(longStartFrame,false,true);
       if (o_LiveShowSceneBridge!=null)
         {
         // Any VIP still having a bridge keeps the loop going, even if its bridge is deferred to a
         // later row.
         boolDone = false;//We have at least been one more successfull in the last loop
         //search for lowest framestart and greater than
         if (longSceneBridgeFrame >=0 && o_LiveShowSceneBridge.getFrameStart()<longSceneBridgeFrame) //Missing scene bridge, increase the blocking ones
           {
           // A bridge earlier than the current lowest clears every already chosen slot with a
           // later start, so earlier VIPs in the list cannot keep bridges that belong to a later
           // row.
           for (int intScenebridge = intVip;intScenebridge>=0;--intScenebridge)
             {
             o_TempLiveShowSceneBridge = o_LiveShowSceneBridges.get(intScenebridge);
             if (o_TempLiveShowSceneBridge!=null)
               {
               if (o_LiveShowSceneBridge.getFrameStart()<o_TempLiveShowSceneBridge.getFrameStart())
                 {
                 o_LiveShowSceneBridges.set(intScenebridge,null);//if this one happened to be the blocking
                 }  
               } 
             }
           longSceneBridgeFrame=o_LiveShowSceneBridge.getFrameStart();//block another effected LiveShowSceneBridge
           }
         //look if the scenebridge is ok for us in this one
         if (longSceneBridgeFrame >=0 && o_LiveShowSceneBridge.getFrameStart()>longSceneBridgeFrame)
           {
           o_LiveShowSceneBridges.set(intVip,null); //Later round
           }
         else
           {
           o_LiveShowSceneBridges.set(intVip,o_LiveShowSceneBridge);
           longSceneBridgeFrame=o_LiveShowSceneBridge.getFrameStart();//block another effected LiveShowSceneBridge
           }
         }
       }//for (int intVip = 0;intVip<o_LiveShowVIPs.size();++intVip)
     // boolDone is true only if no VIP had another bridge, so continue leaves the while loop.
     if (boolDone) continue;//End, left for loop
      
     //Output pre directions
     if (p_WithDirections)
       {
       for (int intBridge=0;intBridge<o_LiveShowSceneBridges.size();++intBridge)
         {
         o_LiveShowSceneBridge=o_LiveShowSceneBridges.get(intBridge);
         LiveShowHTMLDocument o_LiveShowHTMLDocument = p_LiveShowSceneBookPanel.getLiveShowEditorDocument_Pre(o_LiveShowSceneBridge);
         if (o_LiveShowHTMLDocument!=null)
           {
           String stringDirection = o_LiveShowHTMLDocument.getText();
           // Only one leading line break is removed; further ones and trailing ones stay.
           int intNewLineIndex = stringDirection.indexOf("\n");
           //Drop a leading line break
           if (intNewLineIndex==0)
             {
             stringDirection = stringDirection.substring(1,stringDirection.length());
             }
           o_Label = new Label(COLUMN_STARTOFBRIDGES + 2 * intBridge +1,s_WritableSheet_Row,stringDirection);
           try{s_WritableSheet.addCell(o_Label);} catch (Exception e) {}    
           }  
         }   
       // The row is advanced even when no VIP had a direction, which leaves an empty row.
       s_WritableSheet_Row++;
       }
     
     
     //Finding start for time for this row
     o_LiveShowSceneBridge = null;               
     for (int intBridge=0;intBridge<o_LiveShowSceneBridges.size();++intBridge)
       {
       o_LiveShowSceneBridge=o_LiveShowSceneBridges.get(intBridge);
       if (o_LiveShowSceneBridge!=null) break;
       }
     if (o_LiveShowSceneBridge==null)                     //No scene bridge at all? shouldnt happen
       {
        boolDone=true;
       }
     else
       {
       // The row time is the running start of the leftmost VIP that has a bridge in this row.
       longStartFrameSum = o_LiveShowSceneBridgeStarts.get(o_LiveShowSceneBridges.indexOf(o_LiveShowSceneBridge));
       if (o_LiveShowSceneBridge.getIsMainBridge())          //Main bridge time is used as time
         {
         // The first main bridge turns -1 into 0, and every column restarts counting from this
         // common start so all VIPs stay in step at main bridges.
         if (longStartFrameSum<0) longStartFrameSum=0;
         //Set new start for all bridges for the counting
         for (int intBridge=0;intBridge<o_LiveShowSceneBridges.size();++intBridge)
           {
           o_LiveShowSceneBridgeStarts.set(intBridge,longStartFrameSum);
           }
         }
       o_Label = new Label(COLUMN_TIME,s_WritableSheet_Row, o_LiveShowSceneBridge.getTimeStringFromFrames_Seconds(longStartFrameSum),s_CellFormat_Right);
       try{s_WritableSheet.addCell(o_Label);} catch (Exception e) {}
       
       //If main bridge is used duration is put to column
       if (o_LiveShowSceneBridge.getIsMainBridge())          
         {
         long longFramesToNextSceneBridge = getFramesToNextMainSceneBridge(o_LiveShowSceneBridge); 
         if (longFramesToNextSceneBridge>=0)
           {
           o_Label = new Label(COLUMN_MAINBRIDGEDURATION,s_WritableSheet_Row, o_LiveShowSceneBridge.getTimeStringFromFrames_Seconds(longFramesToNextSceneBridge),s_CellFormat_Right);
           try{s_WritableSheet.addCell(o_Label);} catch (Exception e) {}
           }
         }
       
       for (int intBridge=0;intBridge<o_LiveShowSceneBridges.size();++intBridge)
         {
         o_LiveShowSceneBridge=o_LiveShowSceneBridges.get(intBridge);
         if (o_LiveShowSceneBridge!=null)
           {
           long longFramesToNextSceneBridge = o_LiveShowSceneBridge.getFramesRecordedNextSceneBridge();//Next is done?
           // A recorded duration is preferred; zero or negative means nothing was recorded, so the
           // calculated one is used.
           if (longFramesToNextSceneBridge<=0) longFramesToNextSceneBridge=o_LiveShowSceneBridge.getFramesToNextSceneBridge();//take calculated if not
           
           //Counter
           o_Label = new Label(COLUMN_STARTOFBRIDGES + intBridge * 2,s_WritableSheet_Row, o_LiveShowSceneBridge.getTimeStringFromFrames_Seconds(longFramesToNextSceneBridge),s_CellFormat_Right);
           try{s_WritableSheet.addCell(o_Label);} catch (Exception e) {}
           
           //Comment
           if (o_LiveShowSceneBridge.getIsMainBridge())          
             {
             // Main bridges are shaded rose, all other bridges grey.
             o_Label = new Label(COLUMN_STARTOFBRIDGES + intBridge * 2 +1,s_WritableSheet_Row,o_LiveShowSceneBridge.getName(),s_CellFormat_BackRose);
             }
           else
             {  
             o_Label = new Label(COLUMN_STARTOFBRIDGES + intBridge * 2 +1,s_WritableSheet_Row,o_LiveShowSceneBridge.getName(),s_CellFormat_BackGray);        
             }
           try{s_WritableSheet.addCell(o_Label);} catch (Exception e) {}    

           longStartFrameSum = o_LiveShowSceneBridgeStarts.get(intBridge);
           // Columns still at -1 stay at -1 and do not add up durations.
           if (longStartFrameSum>=0)
             {
             o_LiveShowSceneBridgeStarts.set(intBridge,o_LiveShowSceneBridgeStarts.get(intBridge)+longFramesToNextSceneBridge);
             }
           }
         }
       s_WritableSheet_Row++;

       //Count scene book frame position
       longStartFrame = longSceneBridgeFrame;
       longStartFrame++;//End of cue is next start -> after end frame
               
       //Output post directions
       if (p_WithDirections)
         {
         for (int intBridge=0;intBridge<o_LiveShowSceneBridges.size();++intBridge)
           {
           o_LiveShowSceneBridge=o_LiveShowSceneBridges.get(intBridge);
           LiveShowHTMLDocument o_LiveShowHTMLDocument = p_LiveShowSceneBookPanel.getLiveShowEditorDocument_Post(o_LiveShowSceneBridge);
           if (o_LiveShowHTMLDocument!=null)
             {
             String stringDirection = o_LiveShowHTMLDocument.getText();
             int intNewLineIndex = stringDirection.indexOf("\n");
             //Drop a leading line break
             if (intNewLineIndex==0)
               {
               stringDirection = stringDirection.substring(1,stringDirection.length());
               }
             o_Label = new Label(COLUMN_STARTOFBRIDGES + 2 * intBridge +1,s_WritableSheet_Row,stringDirection);
             try{s_WritableSheet.addCell(o_Label);} catch (Exception e) {}    
             }  
           }
         // As with the pre directions, this row is advanced even if it stays empty.
         s_WritableSheet_Row++;
         }
       }
     }
   
   //Show the end 
   for (int intBridge=0;intBridge<o_LiveShowSceneBridges.size();++intBridge)
     {
     // A closing marker row under every name column.
     o_Label = new Label(COLUMN_STARTOFBRIDGES + 2 * intBridge +1,s_WritableSheet_Row,"---");
     try{s_WritableSheet.addCell(o_Label);} catch (Exception e) {}    
     }
   s_WritableSheet_Row++;
     
   
   
   export_End();
   }
  
 /**
  * Sums the frames from the given scene bridge up to the next main scene bridge of its VIP.
  * @param p_LiveShowSceneBridge  scene bridge to start from
  * @return                       frame count, -1 if bridge or VIP is missing */
 public static long getFramesToNextMainSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge)
   {
   if (p_LiveShowSceneBridge==null) return -1;     
   
   boolean boolDone = false;
   LiveShowVIP o_LiveShowVIP = p_LiveShowSceneBridge.getLiveShowVIP();
   if (o_LiveShowVIP==null) return -1;     
   
   //Adding up to next main bridge
   long longFramesSum = 0;
   long longFrames = p_LiveShowSceneBridge.getFramesRecordedNextSceneBridge();
   if (longFrames<=0) longFrames=p_LiveShowSceneBridge.getFramesToNextSceneBridge(); 
   longFramesSum += longFrames;

   LiveShowSceneBridge o_NextSceneBridge = p_LiveShowSceneBridge;
   while(!boolDone)
     {  o_NextSceneBridge=o_LiveShowVIP.getLiveShowSceneBridge_Next(o_NextSceneBridge,false,true);
     if (o_NextSceneBridge==null)
       {
       boolDone=true;   
       continue;
       }
     // The next main bridge's own duration is not part of the sum.
     if (o_NextSceneBridge.getIsMainBridge())
       {
       boolDone=true;   
       continue;
       }
     longFrames = o_NextSceneBridge.getFramesRecordedNextSceneBridge();
     if (longFrames<=0) longFrames=o_NextSceneBridge.getFramesToNextSceneBridge(); 
     longFramesSum += longFrames;
     }
   return longFramesSum;
   }
  
 /*********************************************************************************************************/
 /**
  * Lets the user choose the export file.
  * @param  p_SheetName  proposed file name without extension
  * @return              selected file, null if cancelled */
 /*********************************************************************************************************/
 public static File selectExportFile(String p_SheetName)
   {
   File o_SelectedFile = null;
   boolean boolFileOK = true;

   //Where from
   if (s_LastDirectory == null)
     {
     s_LastDirectory = new File(System.getProperty("user.home"));
     o_SelectedFile = new File(p_SheetName + ".xls");
     }
   else
     {
     o_SelectedFile = new File(s_LastDirectory.getAbsolutePath() + File.separator + p_SheetName + ".xls");      
     }
   //Shell
   o_SelectedFile = FileSelection_2.showFileSave(null, TITEL_EXPORT + " " + s_ActualExportType, o_SelectedFile, new FileSelection_2.FileNameExtensionFilters("Excel Export (.xls)", ".xls"));
   if (o_SelectedFile==null) return null;
    
   //Record file and directory
   s_ActualExcelFile      = o_SelectedFile;
   // A chosen file without a parent folder leaves s_LastDirectory null, so the next call proposes
   // a bare name again.
   s_LastDirectory        = s_ActualExcelFile.getParentFile();

   
   return s_ActualExcelFile;
   }
 
 /*********************************************************************************************************/
 /**
  * Starts an export: asks for the file and prepares workbook, sheet and cell formats.
  * @param p_LiveShowProjectDescription  project used for the sheet name, may be null
  * @param p_ExportType                  type of export
  * @return                              true if the export could be started */
 /*********************************************************************************************************/
 public static boolean export_Start(LiveShowProjectDescription p_LiveShowProjectDescription,String p_ExportType)
   {
   if (p_ExportType==null) return false;
   // Either field being set means an export is open; export_End clears both.
   if (s_ActualExportType!=null) return false;  //Already running   
   if (s_WritableWorkbook!=null) return false;  //Already running   
   // The export is claimed before the dialog opens so nested calls are rejected; every failure
   // path below resets it to null.
   s_ActualExportType=p_ExportType;
   
   //Put the filename together
   if (p_LiveShowProjectDescription==null)
     {
     s_ActualSheetName = p_ExportType;   
     }
   else   
     {
     s_ActualSheetName = p_LiveShowProjectDescription.getProjectName() + "_" + p_ExportType;      
     }
   
   //Filename to export and its directory
   s_ActualExcelFile = selectExportFile(s_ActualSheetName);
   if (s_ActualExcelFile==null)
     {
     s_ActualExportType=null;
     return false;
     }
   
   //Open file
   try
     {
     s_WritableWorkbook = jxl.Workbook.createWorkbook(s_ActualExcelFile);    
     }  
   catch (Exception e)
     {
     JOptionPane.showMessageDialog(null, FILENOTWRITABLE_MESSAGE, FILENOTWRITABLE_TITEL, JOptionPane.ERROR_MESSAGE);
     s_ActualExportType=null;  
     s_WritableWorkbook=null;
     return false;
     }
   if (s_WritableWorkbook==null)
     {
     s_ActualExportType=null;  
     s_WritableWorkbook=null;
     return false;
     }
   
   //Prepare sheet
   s_WritableSheet = s_WritableWorkbook.createSheet(s_ActualSheetName,0);
   // Row numbering restarts for every export; all writers share this counter.
   s_WritableSheet_Row = 0;

   s_CellFormat_BackRose   = new WritableCellFormat();
   s_CellFormat_BackGray   = new WritableCellFormat();
   s_CellFormat_Right      = new WritableCellFormat();
   s_CellFormat_Center     = new WritableCellFormat();
   
   
   // If a format cannot be set, the export still goes on and those cells keep the default look.
   try
     {
     s_CellFormat_BackRose.setBackground(Colour.ROSE);
     s_CellFormat_BackGray.setBackground(Colour.GREY_25_PERCENT);

     s_CellFormat_Right.setAlignment(Alignment.RIGHT);
     s_CellFormat_Center.setAlignment(Alignment.CENTRE);
     
     }
   catch (Exception e) {}
   
   return true;
   }  
 
 /*********************************************************************************************************/
 /**
  * Writes one row, one cell per entry; null entries are skipped.
  * @param  p_CellContents  String, Date or Number values
  * @return                 false if a cell could not be written */
/*********************************************************************************************************/
public static boolean export_AddRow(ArrayList<Object> p_CellContents)
  {
  if (p_CellContents==null) return false;  

  boolean boolOK         = true;         
  Object  o_CellContent;

  for (int intColumn = 0;intColumn<p_CellContents.size();++intColumn)
    {
    o_CellContent=p_CellContents.get(intColumn); 
    if (o_CellContent!=null)
      {
      try
        {
        WritableCell o_WritableCell=null;
        if ((o_CellContent instanceof String))
          {
          String stringCellContent=(String)o_CellContent;  
          o_WritableCell = new Label(intColumn,s_WritableSheet_Row,stringCellContent);     
          }
        else if ((o_CellContent instanceof Date))
          {
          o_WritableCell = new DateTime(intColumn,s_WritableSheet_Row,(Date)o_CellContent);     
          }
        else if ((o_CellContent instanceof Number))
          {
          // Every number is stored as a double, so long values beyond 2^53 lose precision.
          o_WritableCell = new jxl.write.Number(intColumn,s_WritableSheet_Row,((Number)o_CellContent).doubleValue());     
          }
        else
          {
          // An unsupported type makes the result false, but the other cells of the row are still
          // written.
          boolOK=false; 
          continue;
          }
        s_WritableSheet.addCell(o_WritableCell);
        }
      catch (Exception e)
        {
        boolOK=false;
        }
      }
    }
  // The row is advanced even when cells failed, so the next row never overwrites this one.
  s_WritableSheet_Row++; 
  return boolOK;
  } 

 /*********************************************************************************************************/
 /**
  * Writes and closes the workbook of the running export.                    */
/*********************************************************************************************************/
public static void export_End()
  {
  // Does nothing when no export is open.
  if (s_ActualExportType==null) return;
  
  // Write must come before close, otherwise the workbook is not stored. Failures here are ignored
  // and not reported to the user.
  try
    {
    s_WritableWorkbook.write();
    s_WritableWorkbook.close();
    }
  catch (Exception e) {}
  
  // State is always cleared, even after a failed write, so a new export can be started.
  s_WritableWorkbook=null; 
  s_ActualExportType=null;  
  }  
  
  
}
