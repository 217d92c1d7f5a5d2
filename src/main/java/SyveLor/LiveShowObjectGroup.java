package SyveLor;

import GUID.LiveGUID;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import WeltaBex.LiveShowSceneBridge;
import WeltaBex.LiveShowSceneBridgeMain;
import WeltaBex.LiveShowVIP;
import WeltaBex.LiveShowVIPListener;
import WeltaBex.LiveShowVIPTrack;
import WeltaBex.LiveShow_ExportDescription;
import WeltaBex.LiveShow_ImportDescription;

import SwingModelPackage.TableAndListModel;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

//##################################################################################################################
/**
* class LiveShowObjectGroup
*
*/
public class LiveShowObjectGroup implements LiveShowObjectListener, LiveShowVIPListener, Externalizable
{

  //################################################################################################################
  // class constants
  //################################################################################################################

  // class constants

  public static final int SOFTWAREVERSION                           = 1;
  public static final String FILESUFFIX                             = ".log";

  // Customized Icon for the LiveShowObjectGroup
  public static ImageIcon s_Icon = new ImageIcon(LiveShowObjectGroupPanel.class.getResource("/IconsPackage/Timeline_ObjectGroup.png"));

  @LanguageTools.LiveLanguagePackage.LiveLanguageString
  public static String DEFAULT_GROUPNAME                            = "ObjectGroup";
  @LanguageTools.LiveLanguagePackage.LiveLanguageString
  public static String DEFAULT_GROUPREMARK_ATOMATIC                 = "automatically generated";

  //################################################################################################################
  // class variables
  //################################################################################################################

  /** the counter to generate a new Group name */
  public static int								    s_GroupCounter					         = 0;

  /**
   * This one static model holds all Groups. The static methods below and the cell renderer all
   * look Groups up in it.
   */
  public static LiveShowObjectGroupTableModel s_GroupTableModel         = new LiveShowObjectGroupTableModel();

  //################################################################################################################
  // class members
  //################################################################################################################

  /** the ID of the Timeline Group */
  private String								m_ID;
  /** the name  */
  private String								m_Name;
  /** the description  */
  private String								m_Remark;
  /** the Live Show Objects */
  private ArrayList<LiveShowObjectInterface>  m_LiveShowObjects;
  /** the keep-removed object IDs */
  private ArrayList<String>                   m_KeepRemovedObjectsIDs;
  
  /** the StringBuilder for the Tooltip */
  private StringBuilder                       m_StringBuilderToolTip;
  /**
   * Guards m_StringBuilderToolTip while it is rebuilt.
   */
  private final Object                        m_SyncStringBuilder   = new Object();
  
  /** supports property change actions */
  protected SinglePropertyChangeSupport		    m_PropertyChangeSupport;

  /**
   * Guards both m_LiveShowObjects and m_KeepRemovedObjectsIDs.
   */
  protected final Object                      m_SyncObjects         = new Object();
  
  //################################################################################################################
  // class property names
  //################################################################################################################

  public final static String                  PROP_NAME             = "groupName";
  public final static String                  PROP_REMARK           = "groupRemark";
  public final static String                  PROP_CLOSED           = "groupClosed";
  
  //################################################################################################################
  // Constructor Methods
  //################################################################################################################

  public LiveShowObjectGroup()
  {
	super();

	// initMembers runs first because it advances the counter that the default name uses.
	initMembers();
    
    LiveLanguage.addLanguageListener(this, null);

	// Set Name
	m_Name = DEFAULT_GROUPNAME + String.valueOf(s_GroupCounter);
    
    int intVIP;
    LiveShowVIP o_LiveShowVIP;
    
    // The Group listens to each VIP that exists now, so it can take back Objects whose IDs it
    // kept. close() unregisters from the VIPs present at that time.
    for (intVIP = 0; intVIP < LiveShowVIP.getLiveShowVIPCount(); intVIP++)
    {
      o_LiveShowVIP = LiveShowVIP.getLiveShowVIP(intVIP);
      
      if (o_LiveShowVIP != null)
      {
        o_LiveShowVIP.addLiveShowVIPListener(this);
      }
    }

    // After this the tooltip is rebuilt by setName, setRemark and readExternal, not by changes to
    // the Objects.
    refreshToolTipText();
    
  }

  
  //################################################################################################################
  // init methods
  //################################################################################################################

  private void initMembers()
  {
    m_StringBuilderToolTip = new StringBuilder();
    
    m_LiveShowObjects       = new ArrayList<LiveShowObjectInterface>();
    m_KeepRemovedObjectsIDs = new ArrayList<String>();
    
    m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);

	  m_ID                    = LiveGUID.getGUID();
	  s_GroupCounter++;
	  // The counter is pushed past the number of Groups in the table, so a default name does not
	  // reuse a low number. Example: with 3 Groups in the table and the counter at 1, the
	  // increment gives 2. That is at most 3, so it becomes 4 and the name ends in 4. Every
	  // construction counts, including Groups that loadGroups reads and then closes as duplicates.
	  if (s_GroupCounter <= s_GroupTableModel.size())
	  {
		  s_GroupCounter      = s_GroupTableModel.size() + 1;
	  }
	  
	  m_Remark = "";
  }


  //################################################################################################################
  // Externalizable methods
  //################################################################################################################

  /**
   * Writes the object to the specified ObjectOutput
   * 
   * @param out The ObjectOutput to write to 
   * 
   * @throws IOException if there is any problem writing the object
   */
  public void writeExternal(ObjectOutput out) throws java.io.IOException
  {
    // Each Group is written as a version int, then ID, name and remark as UTF, then the Object
    // count and one UTF ID per Object. readExternal reads the same sequence, so both must change
    // together. writeUTF does not accept null; the setters ignore null and m_Remark starts as "".
    out.writeInt(SOFTWAREVERSION);
    out.writeUTF(m_ID);
    out.writeUTF(m_Name);
    out.writeUTF(m_Remark);
    
    // Holding the lock keeps the count and the IDs written after it in step while Objects are
    // added or removed.
    synchronized(m_SyncObjects)
    {
      // only the IDs of the Objects are stored
      out.writeInt(m_LiveShowObjects.size());
      
      for(int intObject = 0; intObject < m_LiveShowObjects.size(); intObject++)
      {
        LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjects.get(intObject);
        out.writeUTF(o_LiveShowObjectInterface.getID());
      }
    }
  }

  /**
   * Reads the object from the specified ObjectInput
   * 
   * @param in The ObjectInput to read from 
   * 
   * @throws IOException if there is any problem reading the object
   * @throws ClassNotFoundException if there is any problem reading the object
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    // software version, not evaluated
    in.readInt();

    String OldName = m_Name;
    m_ID           = in.readUTF();
    m_Name         = in.readUTF();
    m_Remark       = in.readUTF();
    
    int intObjectCount = in.readInt();

    String stringObjectID;
    
    for (int intObject = 0; intObject < intObjectCount; intObject++)
    {
      stringObjectID  = in.readUTF();
      
      // Objects are found again by ID in the VIPs, so they must already exist there when the
      // Groups are read. An ID with no matching Object is dropped and not kept as a removed ID.
      LiveShowObjectInterface o_LiveShowObjectInterface = LiveShowVIP.getLiveShowObject(stringObjectID);
      
      if (o_LiveShowObjectInterface != null)
      {
        // addObject also makes this Group a listener of the Object and notifies the static table
        // model, even while this Group is not yet in that model.
        addObject(o_LiveShowObjectInterface);
      }
    }
    
    refreshToolTipText();

    if (m_PropertyChangeSupport != null)
    {
        // The old name is the default counter name from construction. In loadGroups the table
        // model only starts listening later in addGroup, so it does not get this event.
        m_PropertyChangeSupport.firePropertyChange(PROP_NAME, OldName, m_Name);
    }
    
  }

  //################################################################################################################
  // getter / setter
  //################################################################################################################

  /** the close operation: unregisters all listeners and clears the Objects */
  protected void close()
  {
    // Unregistering from the VIPs comes first, so eventVIPObjectAdded and eventVIPSceneBridgeAdded
    // cannot re-add Objects while the Group is emptied. Only the VIPs present now are reached.
    int intVIP;
    LiveShowVIP o_LiveShowVIP;
    
    for (intVIP = 0; intVIP < LiveShowVIP.getLiveShowVIPCount(); intVIP++)
    {
      o_LiveShowVIP = LiveShowVIP.getLiveShowVIP(intVIP);
      
      if (o_LiveShowVIP != null)
      {
        o_LiveShowVIP.removeLiveShowVIPListener(this);
      }
    }

    clearObjects();
    
    if (m_PropertyChangeSupport != null)
    {
        // PROP_CLOSED goes out before the support object is cleared.
        m_PropertyChangeSupport.firePropertyChange(PROP_CLOSED, this, null);
        m_PropertyChangeSupport.clear();
    }

    LiveLanguage.removeLanguageListener(this);
  }
  
  
  /** @return the ID */
  public String getID()
  {
	return m_ID;
  }

/** set the ID.
 * @param p_ID the ID to set */
  private void setID( String p_ID)
  {
	if(p_ID == null)
	{
	  return;
	}
	
	
	m_ID = p_ID;
  }

  /** @return the Name */
  public String getName()
  {
	return m_Name;
  }

  /** set the name. 
   * @param p_Name the name to set */
  public void setName(String p_Name)
  {
	if(p_Name == null)
	{
	  return;
	}
	
	// An equal name fires no event and does not refresh the tooltip.
	if(p_Name.equals(m_Name))
	{
	  return;
	}
	
	String OldName = m_Name;
	
	m_Name = p_Name;
	
	refreshToolTipText();
    
    if (m_PropertyChangeSupport != null)
    {
        // The table model listens for PROP_NAME and redraws the row.
        m_PropertyChangeSupport.firePropertyChange(PROP_NAME, OldName, m_Name);
    }
    
  }

  /** @return the Remark */
  public String getRemark()
  {
	return m_Remark;
  }

  /** set the Remark. 
   * @param p_Remark the Remark to set */
  public void setRemark(String p_Remark)
  {
	if(p_Remark == null)
	{
	  return;
	}
	
	if(p_Remark.equals(m_Remark))
	{
	  return;
	}
	
	String OldRemark = m_Remark;
	
	m_Remark = p_Remark;
	
	refreshToolTipText();
    
    if (m_PropertyChangeSupport != null)
    {
        m_PropertyChangeSupport.firePropertyChange(PROP_REMARK, OldRemark, m_Remark);
    }
    
  }
  
  /** reset the Objects in the Group to the currently selected Objects of all VIPs */
  public void resetObjects()
  {
    // Kept IDs are dropped too. The Group then holds exactly the Objects selected in any VIP, each
    // once even if several VIPs report it.
    clearObjects();
    
    int intVIPCount = LiveShowVIP.getLiveShowVIPCount();
    LiveShowVIP o_LiveShowVIP;
    LiveShowObjectInterface o_LiveShowObjectInterface;
    
    for (int intVIP = 0; intVIP < intVIPCount; intVIP++)
    {
      o_LiveShowVIP = LiveShowVIP.getLiveShowVIP(intVIP);
      
      if (o_LiveShowVIP != null)
      {
        int intSelectedObjectCount = o_LiveShowVIP.getSelectedObjectsCount();
        
        for (int intObject = 0; intObject < intSelectedObjectCount; intObject++)
        {
          o_LiveShowObjectInterface = o_LiveShowVIP.getSelectedObjectInterface(intObject);
          if (o_LiveShowObjectInterface != null)
          {
            addObject(o_LiveShowObjectInterface);
          }
        }
      }
    }
  }
  
  
  /** clear the Objects in the Group: the keep-removed Object IDs are cleared too, so nothing reappears */
  public void clearObjects()
  {
    ArrayList<LiveShowObjectInterface> o_Objects;
    synchronized (m_SyncObjects)
    {
      m_KeepRemovedObjectsIDs.clear();
      
      // The Objects are copied under the lock and removed outside it. removeObject takes the same
      // lock itself and then notifies the table model.
      o_Objects = new ArrayList<LiveShowObjectInterface>(m_LiveShowObjects.size());
      o_Objects.addAll(m_LiveShowObjects);
    }
    
    LiveShowObjectInterface o_LiveShowObjectInterface;
    
    for (int intObject = o_Objects.size() - 1; intObject >= 0; intObject--)
    {
      o_LiveShowObjectInterface = o_Objects.get(intObject);

      // false: no IDs are kept, matching the emptied kept-ID list, so these Objects do not come
      // back when they reappear in a VIP.
      removeObject(o_LiveShowObjectInterface, false);
    }
    
    // This runs outside the lock; every copied Object has already been taken out by removeObject.
    m_LiveShowObjects.clear();
  }
  

  /** get the Object count in the Group */
  public int getObjectCount()
  {
    int size;
    synchronized (m_SyncObjects)
    {
      size                = m_LiveShowObjects.size();
    }
    
    return size;
  }
  
  
  /** add an Object to the Group
   * @param p_LiveShowObjectInterface object to be added */
  public boolean addObject(LiveShowObjectInterface p_LiveShowObjectInterface)
  {
    if(p_LiveShowObjectInterface == null)
    {
      return false;
    }
    
    synchronized (m_SyncObjects)
    {
      // Duplicates are found by equals, so an Object is listed and listened to at most once. False
      // is returned for null or a duplicate.
      if(m_LiveShowObjects.contains(p_LiveShowObjectInterface))
      {
        return false;
      }
      
      m_LiveShowObjects.add(p_LiveShowObjectInterface);
      // The Group listens to each member so eventObjectClosed can take it out; removeObject undoes
      // this registration.
      p_LiveShowObjectInterface.addLiveShowObjectListener(this);
    }
    

    // do not call "refreshToolTipText" here, as it makes no changes to the Group itself
    s_GroupTableModel.changedElement(this);
        
    return true;
  }
  
  
  /** remove an Object from the Group
   * @param p_LiveShowObjectInterface the Live Show Object to be removed
   * @param p_KeepRemovedObjectID remember the ID, so the Object is added again when it reappears */
  public boolean removeObject(LiveShowObjectInterface p_LiveShowObjectInterface, boolean p_KeepRemovedObjectID)
  {
    if(p_LiveShowObjectInterface == null)
    {
      return false;
    }
    
    synchronized (m_SyncObjects)
    {
      if(!m_LiveShowObjects.contains(p_LiveShowObjectInterface))
      {
        return false;
      }
      
      m_LiveShowObjects.remove(p_LiveShowObjectInterface);
      p_LiveShowObjectInterface.removeLiveShowObjectListener(this);
      
      // A kept ID makes the table draw this Group with a red border. The Object is re-added when a
      // VIP reports an Object or Scene Bridge with this ID.
      if (p_KeepRemovedObjectID == true)
      {        
        m_KeepRemovedObjectsIDs.add(p_LiveShowObjectInterface.getID());  
      }
    }
    
    s_GroupTableModel.changedElement(this);
    
    return true;
  }
  
  /** Get an Object of the Group
   * @param p_Index the index to search
   * @return the Object */
  public LiveShowObjectInterface getObject(int p_Index)
  {
    LiveShowObjectInterface o_LiveShowObjectInterface;
    
    // An index outside 0 to size-1 gives null instead of an exception.
    if(p_Index < 0)
    {
      return null;
    }

    synchronized (m_SyncObjects)
    {
      if(p_Index >= m_LiveShowObjects.size())
      {
        return null;
      }
      
      o_LiveShowObjectInterface = m_LiveShowObjects.get(p_Index);
    }
    
    return o_LiveShowObjectInterface;
  }
  
  /** @return the KeepRemovedObjectIDs Count */
  public int getKeepRemovedObjectIDCount()
  {
    // A count above zero makes the renderer draw the red border.
    return m_KeepRemovedObjectsIDs.size();
  }
  
  /** get the tooltip on the Group */
  public String getToolTipText()
  {
    String stringTooltip = m_StringBuilderToolTip.toString();
    
    return stringTooltip;
  }
  
  /** run the refresh of the Tooltip Text */
  public void refreshToolTipText()
  {
    // The builder is emptied and refilled on each refresh. Example: name "A" and remark "B" give
    // "<html><center><b>A</b><br>B</center></html>".
    synchronized(m_SyncStringBuilder)
    {
      m_StringBuilderToolTip.delete(0, m_StringBuilderToolTip.length());
      
      m_StringBuilderToolTip.append("<html><center>");
      
      m_StringBuilderToolTip.append("<b>");
      m_StringBuilderToolTip.append(getName());
      m_StringBuilderToolTip.append("</b><br>");
      
      m_StringBuilderToolTip.append(getRemark());

      m_StringBuilderToolTip.append("</center>");
      m_StringBuilderToolTip.append("</html>");
    }
  }

  /** add an Property change listener 
   * @param p_PropertyChangeListener the listener
   **/
  public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
  {
    if(p_PropertyChangeListener == null)
    {
      return;
    }

    if(m_PropertyChangeSupport != null)
    {
      m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
    }

  }

  /** remove an Property change listener 
   * @param p_PropertyChangeListener the listener 
   **/
  public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
  {
    if(m_PropertyChangeSupport != null)
    {
      m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
    }
  }
  
  //################################################################################################################
  // class methods
  //################################################################################################################

  /** static function: get the Group Table Model for the JTable */
  public static LiveShowObjectGroupTableModel getGroupTableModel()
  {
    return s_GroupTableModel;
  }
  
  
  /** add new Group
   * @param p_Group the Group to add */
  public static void addGroup(LiveShowObjectGroup p_Group)
  {
    if(p_Group == null)
    {
      return;
    }
    
    s_GroupTableModel.addGroup(p_Group);
  }

  /** remove the Group and close it
   * @param p_Group the Group to remove
   * @param p_ProjectClosed currently unused */
  public static void removeGroup(LiveShowObjectGroup p_Group, boolean p_ProjectClosed)
  {
    if(p_Group == null)
    {
      return;
    }
    
    // The Group leaves the table first, which removes the table model as its property listener.
    // The table model therefore does not receive the PROP_CLOSED fired by close().
    s_GroupTableModel.removeGroup(p_Group);
    
    p_Group.close();
  }

  /** @return the Group List for all Groups */
  public static ArrayList<LiveShowObjectGroup> getGroups()
  {
    ArrayList<LiveShowObjectGroup> o_Groups = s_GroupTableModel.getElementArrayList_Safe();
    
    return o_Groups;
  }

  /** @return the Group count */
  public static int getGroupCount()
  {
    return s_GroupTableModel.size();
  }

  /** 
   * return the Group for the given index
   * @param p_Index the index to search
   * @return the Group
   */
  public static LiveShowObjectGroup getGroup(int p_Index)
  {
    LiveShowObjectGroup o_Group;
    
    if(p_Index < 0)
    {
      return null;
    }
    
    o_Group = s_GroupTableModel.get(p_Index);
    
    return o_Group;
  }

  /** 
   * check if a Group with the given ID exists
   * @return true, if included, false if not
   */
  public static boolean contains(String p_ID)
  {
    return s_GroupTableModel.contains(p_ID);
  }
  
  /** 
   * return the Group for the given ID
   * @param p_ID the ID to search
   * @return the Group, if ID found, null if not
   */
  public static LiveShowObjectGroup getGroup(String p_ID)
  {
    if(p_ID == null)
    {
      return null;
    }
    
    LiveShowObjectGroup o_Group = null;
    
    o_Group = s_GroupTableModel.getGroup(p_ID);
    
    return o_Group;
  }
  
  /** 
   * return the Group for the given Name; first one found
   * @param p_Name the Name to search
   * @return the Group, if Name found, null if not
   */
  public static LiveShowObjectGroup getGroupByName(String p_Name)
  {
    if(p_Name == null)
    {
      return null;
    }
    
    LiveShowObjectGroup o_Group = null;
    int intGroupCount = getGroupCount();
    
    for (int intGroup = 0; intGroup < intGroupCount; intGroup++)
    {
      o_Group = s_GroupTableModel.getGroup(intGroup);
      
      if (o_Group != null)
      {
        if (p_Name.equals(o_Group.getName()))
        {
          return o_Group;
        }
        
        // The reset keeps a last non-matching Group from being returned, so the result is null
        // when no name matches. Names are not unique; the first match wins.
        o_Group = null;
      }
    }
    
    return o_Group;
  }
  
  /**
   * get the Index of the given Group 
   * @param p_Group the Group to search
   * @return the Index, -1 if not found
   */
  public static int indexOf(LiveShowObjectGroup p_Group)
  {
    if (p_Group == null)
    {
      return -1;
    }
    
    return s_GroupTableModel.indexOf(p_Group);
  }

  /** remove all Groups */
  public static void clear()
  {
    int intGroupCount = getGroupCount();
    
    LiveShowObjectGroup o_Group;
    
    // The loop runs backwards so removing a Group does not shift the indexes still to be visited.
    for(int intGroup = intGroupCount - 1; intGroup >= 0; intGroup--)
    {
      o_Group = s_GroupTableModel.getGroup(intGroup);
      
      removeGroup(o_Group, true);
    }

  }
  
  /** clear all Groups without Objects */
  public static void clearEmptyGroups()
  {
    LiveShowObjectGroup o_Group;
    
    // Backwards for the same reason as in clear().
    for(int intGroup = getGroupCount() -1; intGroup >= 0; intGroup--)
    {
      o_Group = s_GroupTableModel.getGroup(intGroup);
      
      if(o_Group.getObjectCount() == 0)
      {
        removeGroup(o_Group, false);
      }
    }
    
  }

  /** save the groups of the given LiveShowProject
   * @param p_LiveShowProjectDescription for recognizing the Name of the Project
   * @param p_LiveShow_ExportDescription decides, whether all Groups or only the fully selected ones are saved
   * @return true, when saving process was ok */
  public static boolean saveGroups(LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_LiveShow_ExportDescription)
  {
    
    // Saving the project or exporting everything writes all Groups. Any other export writes only
    // the Groups whose Objects are all selected in some VIP. A Group without Objects passes this
    // test and is written too.
    if (p_LiveShow_ExportDescription.getSaveProject() || p_LiveShow_ExportDescription.getExportProjectAll())
    {
      return saveGroups(p_LiveShowProjectDescription, (ArrayList<LiveShowObjectGroup>) null);
    }
    else
    {
      ArrayList<LiveShowObjectGroup> o_Groups = new ArrayList<LiveShowObjectGroup>();
      
      // a Group shall only be saved if all of its Objects are in the selection set of Objects
      ArrayList<LiveShowObjectInterface> o_SelectedObjectInterfaces = new ArrayList<LiveShowObjectInterface>();
      
      int intVIPCount = LiveShowVIP.getLiveShowVIPCount();
      LiveShowVIP o_LiveShowVIP;
      LiveShowObjectInterface o_ObjectInterface;
      
      for (int intVIP = 0; intVIP < intVIPCount; intVIP++)
      {
        o_LiveShowVIP = LiveShowVIP.getLiveShowVIP(intVIP);
        
        if (o_LiveShowVIP != null)
        {
          int intSelectedObjectCount = o_LiveShowVIP.getSelectedObjectsCount();
          
          for (int intObject = 0; intObject < intSelectedObjectCount; intObject++)
          {
            o_ObjectInterface = o_LiveShowVIP.getSelectedObjectInterface(intObject);            
            o_SelectedObjectInterfaces.add(o_ObjectInterface);
          }
        }
      }

      LiveShowObjectGroup o_Group;
      
      for (int intGroup = 0; intGroup < s_GroupTableModel.size(); intGroup++)
      {
        o_Group = s_GroupTableModel.getGroup(intGroup);
        
        if (o_Group != null)
        {
          for (int intObject = 0; intObject < o_Group.getObjectCount(); intObject++)
          {
            o_ObjectInterface = o_Group.getObject(intObject);
            
            // contains compares by equals against the selection gathered from all VIPs.
            if (o_SelectedObjectInterfaces.contains(o_ObjectInterface) == false)
            {
              // leave the for-loop and never save it
              o_Group = null;
              
              break;
            }
          }
          
          if (o_Group != null)
          {
            o_Groups.add(o_Group);
          }
        }
      }
      
      return saveGroups(p_LiveShowProjectDescription, o_Groups);
    }

    
  }
  
  
  /** save the groups of the given LiveShowProject
   * @param p_LiveShowProjectDescription for recognizing the Name of the Project
   * @param p_Groups provides the Groups to be saved; null saves all Groups
   * @return true, when saving process was ok */
  public static boolean saveGroups(LiveShowProjectDescription p_LiveShowProjectDescription, ArrayList<LiveShowObjectGroup> p_Groups)
  {
    if(p_LiveShowProjectDescription == null)
    {
      return false;
    }
    
    
    int intGroup;
    File o_File;
    FileOutputStream o_FileOutputStream;
    ObjectOutput o_ObjectOutput;
    LiveShowObjectGroup o_Group;
    
    // The file is the project path plus FILESUFFIX. saveGroups, loadGroups and deleteGroups must
    // build the same name.
    String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX;

    try
    {
      o_File = new File(stringFileName);

      // The old file goes before the empty check below. Saving with no Groups therefore leaves no
      // file at all, and a later loadGroups returns false.
      if(o_File.exists())
      {
        // Delete the content of the old File
        try
        {
          o_File.delete();
        }
        catch (Exception e)
        {
        }
      }
      
      // A null p_Groups means every Group in the table. An empty list or table counts as success
      // without writing a file.
      if (p_Groups == null)
      {
        if (s_GroupTableModel.size() <= 0)
        {
          // no error, but also nothing to be saved: no Groups used! Do not create the file in this case.
          return true;
        }
      }
      else
      {
        if (p_Groups.size() <= 0)
        {
          // no error, but also nothing to be saved: no Groups used! Do not create the file in this case.
          return true;
        }
      }

      o_File.createNewFile();
      
      o_FileOutputStream = new FileOutputStream(o_File);

      // The file holds one version int and the Group count, and then each Group as written by
      // writeExternal, which adds its own version int. loadGroups reads in exactly this order;
      // neither version value is checked.
      o_ObjectOutput     = new ObjectOutputStream(o_FileOutputStream);
      
      // only store the version once
      o_ObjectOutput.writeInt(SOFTWAREVERSION);
      
      if (p_Groups == null)
      {        
        int intGroupCount = getGroupCount();
        
        // the number always needs to be written for loading
        o_ObjectOutput.writeInt(intGroupCount);
        
        for (intGroup = 0; intGroup < intGroupCount; intGroup++)
        {
          o_Group = getGroup(intGroup);
          
          if(o_Group != null)
          {
            o_Group.writeExternal(o_ObjectOutput);
          }
        }
      }
      else
      {
        int intGroupCount = p_Groups.size();
        
        // the number always needs to be written for loading
        o_ObjectOutput.writeInt(intGroupCount);
        
        for (intGroup = 0; intGroup < intGroupCount; intGroup++)
        {
          o_Group = p_Groups.get(intGroup);
          
          if(o_Group != null)
          {
            o_Group.writeExternal(o_ObjectOutput);
          }
        }
      }

      o_ObjectOutput.close();
      o_FileOutputStream.close();
    }
    catch(Exception e)
    {
      // Any exception gives false; by then the old file has already been deleted.
      return false;
    }

    return true;
  }
  
  /** delete all Groups saved to the given LiveShowProject:
   * @param p_LiveShowProjectDescription for recognizing the Name of the Project
   * @return true, when delete process was ok */
  public static boolean deleteGroups(LiveShowProjectDescription p_LiveShowProjectDescription)
  {
    if(p_LiveShowProjectDescription == null)
    {
      return false;
    }
    
    boolean boolSuccess = false;
    
    String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX;

    File o_File = new File(stringFileName);
    
    if(o_File.exists())
    {
        // Delete the old File
        try
        {
          // The result is true only when a file existed and File.delete reported success; a
          // missing file gives false.
          boolSuccess = o_File.delete();
        }
        catch (Exception e)
        {
        }
    }
    
    return boolSuccess;
  }

  
  /** load the groups of the given LiveShow Project
   * @param p_LiveShowProjectDescription for recognizing the Name of the Project
   * @param p_LiveShow_ImportDescription when importing, the Group names are marked as imported */
  public static boolean loadGroups(LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription)
  {
    if(p_LiveShowProjectDescription == null)
    {
      return false;
    }
    
    int intGroup, intGroupCount;

    FileInputStream o_FileInputStream = null;
    ObjectInputStream o_ObjectInput   = null;

    String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX;
    
    try
    {
      File o_File = new File(stringFileName);
      if(!o_File.exists())
      {
        return false;
      }
      
      o_FileInputStream = new FileInputStream(o_File);

      o_ObjectInput     = new ObjectInputStream(o_FileInputStream);
      
      // software version, not evaluated
      o_ObjectInput.readInt();
      
      LiveShowObjectGroup o_Group;
      
      // the number always needs to be read
      intGroupCount     = o_ObjectInput.readInt();

      for(intGroup = 0; intGroup < intGroupCount; intGroup++)
      {
        // Every Group read is constructed first, which registers it with all current VIPs and with
        // the language handling. A Group that is not kept must therefore be closed rather than
        // just dropped.
        o_Group = new LiveShowObjectGroup();
        o_Group.readExternal(o_ObjectInput);

        // check, if a Group with this ID already exists
        if(contains(o_Group.getID()))
        {
          // the Group already exists and must not be added again
          o_Group.close();
          // Duplicates are detected by ID, not by name.
          continue;
        }
        else if(p_LiveShow_ImportDescription == null ||  p_LiveShow_ImportDescription.getLoadNewProject())
        {
          // A null import description, or loading a new project, keeps the stored name. Any other
          // import renames the Group via createImportedName before adding it.
          addGroup(o_Group);
        }
        else
        {
          String stringGroupName = o_Group.getName();
          
          stringGroupName = LiveShow_ImportDescription.createImportedName(stringGroupName);
          
          o_Group.setName(stringGroupName);

          addGroup(o_Group);
        }
      }

      o_ObjectInput.close();
      o_FileInputStream.close();

    }
    catch(Exception e)
    {
      // On a failure the result is false, but the Groups added before the failure stay in the
      // table.
      try
      {
        if(o_ObjectInput != null)
        {
          o_ObjectInput.close();
        }
        if(o_FileInputStream != null)
        {
          o_FileInputStream.close();
        }
      }
      catch (Exception e1)
      {
      }

      return false;
    }

    return true;
  }

  // creates one Group per Main Bridge, containing the Objects from its start up to the next Main Bridge
  public static void createGroupsAutomatically()
  {
    LiveShowSceneBridgeMain.MainBridgeContainer o_MainBridgeContainer = LiveShowSceneBridgeMain.getMainBridgeContainer();
    
    if (o_MainBridgeContainer == null)
    {
      return;
    }
    
    if (o_MainBridgeContainer.getLiveShowSceneBridgeMain_Count() <= 0)
    {
      return;
    }
    
    // arrange the Bridges in the right sequence
    ArrayList<LiveShowSceneBridgeMain> o_SortedMainBridges = new ArrayList<LiveShowSceneBridgeMain>();
    int intMainBridgeCount = o_MainBridgeContainer.getLiveShowSceneBridgeMain_Count();
    
    // With a single Main Bridge nothing is created at all, not even the last Group below.
    if (intMainBridgeCount <= 1)
    {
      return;
    }
    
    LiveShowSceneBridgeMain o_MainBridge;
    LiveShowSceneBridgeMain o_SortedMainBridge;
    int intSortedMainBridge;
    
    for (int intMainBridge = 0; intMainBridge < intMainBridgeCount; intMainBridge++)
    {
      o_MainBridge = o_MainBridgeContainer.getLiveShowSceneBridgeMain(intMainBridge);

      for (intSortedMainBridge = 0; intSortedMainBridge < o_SortedMainBridges.size(); intSortedMainBridge++)
      {
        o_SortedMainBridge = o_SortedMainBridges.get(intSortedMainBridge);
        
        // The test is strictly greater, so a Bridge with the same start frame as one already
        // sorted goes in after it. Equal starts therefore keep their container order.
        if (o_SortedMainBridge.getFrameStart() > o_MainBridge.getFrameStart())
        {
          break;
        }
      }
      
      o_SortedMainBridges.add(intSortedMainBridge, o_MainBridge);
    }
    
    // Each pass fills the Group of one Main Bridge with the Objects that start at or after that
    // Bridge, start before the next Bridge and end no later than the end of the next Bridge.
    // Example: with a Bridge at frame 0 and the next one at frame 100 with length 50, an Object at
    // frame 90 with length 50 ends at 140 and joins the first Group, but one at frame 90 with
    // length 70 ends at 160 and joins no Group.
    LiveShowSceneBridgeMain o_SortedMainBridgeStart = o_SortedMainBridges.get(0);
    LiveShowObjectGroup o_Group;
    LiveShowVIP o_LiveShowVIP;
    LiveShowObjectInterface o_LiveShowObjectInterface;
    int intObject;
    
    for (intSortedMainBridge = 1; intSortedMainBridge < o_SortedMainBridges.size(); intSortedMainBridge++)
    {
      o_SortedMainBridge = o_SortedMainBridges.get(intSortedMainBridge);
      
      if (o_SortedMainBridge != null)
      {
        // An existing Group with the Bridge's name is reused (the first one found), so running
        // this again refills the same Groups. clearObjects below also drops that Group's kept IDs.
        o_Group = getGroupByName(o_SortedMainBridgeStart.getName());
        
        if(o_Group == null)
        {
          o_Group = new LiveShowObjectGroup();
          o_Group.setName(o_SortedMainBridgeStart.getName());
          o_Group.setRemark(DEFAULT_GROUPREMARK_ATOMATIC);
          
          addGroup(o_Group);
        }
        
        o_Group.clearObjects();
        
        for (int intVIP = 0; intVIP < LiveShowVIP.getLiveShowVIPCount(); intVIP++)
        {
          o_LiveShowVIP = LiveShowVIP.getLiveShowVIP(intVIP);
          
          if (o_LiveShowVIP != null)
          {
            for (intObject = 0; intObject < o_LiveShowVIP.getLiveShowObjectInterfaceCount(); intObject++)
            {
              o_LiveShowObjectInterface = o_LiveShowVIP.getLiveShowObjectInterface(intObject);
              
              if (o_LiveShowObjectInterface != null)
              {
                if (o_LiveShowObjectInterface.getFrameStart() >= o_SortedMainBridgeStart.getFrameStart())
                {
                  // This stops at the first Object of this VIP that starts at or after the next
                  // Bridge. Later entries of this VIP are not looked at, so the result matches the
                  // frame range only when the VIP lists its Objects by ascending start frame.
                  if (o_LiveShowObjectInterface.getFrameStart() >= o_SortedMainBridge.getFrameStart())
                  {
                    // the Object starts at or after the next Main Bridge: stop searching this VIP
                    break;
                  }
                  
                  if (o_LiveShowObjectInterface.getFrameStart() + o_LiveShowObjectInterface.getFrameLength() 
                          <= o_SortedMainBridge.getFrameStart() + o_SortedMainBridge.getFrameLength())
                  {
                    // only add it, when it is within the Group
                    o_Group.addObject(o_LiveShowObjectInterface);
                  }
                }
              }
            }
          }
        }
        
        // The Bridge that ended this Group becomes the start of the next one.
        o_SortedMainBridgeStart = o_SortedMainBridge;
      }
    }
    
    // add last Group
    o_Group = getGroupByName(o_SortedMainBridgeStart.getName());
    
    if(o_Group == null)
    {
      o_Group = new LiveShowObjectGroup();
      o_Group.setName(o_SortedMainBridgeStart.getName());
      o_Group.setRemark(DEFAULT_GROUPREMARK_ATOMATIC);
      
      addGroup(o_Group);
    }
    
    o_Group.clearObjects();
    
    for (int intVIP = 0; intVIP < LiveShowVIP.getLiveShowVIPCount(); intVIP++)
    {
      o_LiveShowVIP = LiveShowVIP.getLiveShowVIP(intVIP);
      
      if (o_LiveShowVIP != null)
      {
        for (intObject = 0; intObject < o_LiveShowVIP.getLiveShowObjectInterfaceCount(); intObject++)
        {
          o_LiveShowObjectInterface = o_LiveShowVIP.getLiveShowObjectInterface(intObject);
          
          if (o_LiveShowObjectInterface != null)
          {
            // The last Group has no end limit: it takes every Object that starts at or after the
            // last Main Bridge.
            if (o_LiveShowObjectInterface.getFrameStart() >= o_SortedMainBridgeStart.getFrameStart())
            {
              // add all following objects
              o_Group.addObject(o_LiveShowObjectInterface);
            }
          }
        }
      }
    }
    
  }
  //################################################################################################################
  // LiveShowObjectListener
  //################################################################################################################

  
  /**
   * LiveShowObject:  signal the Object Descriptor Change
   * @param p_LiveShowObjectInterface the module signalling the Descriptor Change
   * @param p_LiveShowObjectDescription the new Live Show Object Descriptor
   */
  public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription)
  {
    // we don't care on the parameter values of an object in a group
  }

  /**
   * LiveShowObject: signal the change of the volume
   * @param p_LiveShowObjectInterface the module signalling the volume change
   * @param p_Volume the volume parameter
   */
  public void eventObjectVolumeChanged(LiveShowObjectInterface p_LiveShowObjectInterface, float p_Volume)
  {
    // we don't care on the parameter values of an object in a group
  }

  /**
   * LiveShowObject: signal the change of object dependent parameters
   * @param p_LiveShowObjectInterface the module signalling the Descriptor Change
   * @param p_LiveShowObjectDescription the new Object Descriptor
   */
  public void eventObjectAdditionalChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription)
  {
    // we don't care on the parameter values of an object in a group
  }
  
  /**
  * LiveShowObject: signal, that the Object is closed. The Object is removed from the Group, its ID is kept
  * @param p_LiveShowObjectInterface the module signalling the close
  **/
  public void eventObjectClosed(LiveShowObjectInterface p_LiveShowObjectInterface)
  {
    // The table shows the red border on this Group until the Object returns or the Objects are
    // cleared.
    removeObject(p_LiveShowObjectInterface, true);
  }

  /**
   * LiveShowObject:  signal the Object Selection Flag Change
   * @param p_LiveShowObjectInterface the module signalling the Selection Change
   * @param p_IsSelected the status of selection
   * @param p_Added true: add the object at the position in the StagePanel; false: stay 
   **/
  public void eventObjectSelection(LiveShowObjectInterface p_LiveShowObjectInterface, boolean p_IsSelected, boolean p_Added)
  {
    // not needed
  }


  //################################################################################################################
  // LiveShowVIPListener
  //################################################################################################################

  /** signal that the VIP is activated or deactivated
   * @param p_LiveShowVIP the module signalling the VIP change
   * @param p_Active the active VIP state
   */
  public void eventVIPActive(LiveShowVIP p_LiveShowVIP, boolean p_Active)
  {
    
  }

  /** signal the Track structure was changed 
   * @param p_LiveShowVIP the module signalling the VIP change
   * @param p_LiveShowVIPTrack the created or removed Track */
  public void eventVIPTrackAdded(LiveShowVIP p_LiveShowVIP, LiveShowVIPTrack p_LiveShowVIPTrack)
  {
    // not needed
  }

  /** signal the Track structure was changed 
   * @param p_LiveShowVIP the module signalling the VIP change
   * @param p_LiveShowVIPTrack the created or removed Track */
  public void eventVIPTrackRemoved(LiveShowVIP p_LiveShowVIP, LiveShowVIPTrack p_LiveShowVIPTrack)
  {
    // not needed
  }
  
  /** signal the FrameMaxObjects parameter
  * @param p_LiveShowVIP the module signalling the VIP change
  * @param p_FrameMaxObjects for internal setting */
  public void eventVIPFrameMaxObjects(LiveShowVIP p_LiveShowVIP, long p_FrameMaxObjects)
  {
    // not needed
  }

  /** signal the FrameMax parameter
  * @param p_LiveShowVIP the module signalling the VIP change
  * @param p_FrameMax for internal setting */
  public void eventVIPMaxFrame(LiveShowVIP p_LiveShowVIP, long p_FrameMax)
  {
    // not needed
  }

  /** signal the FrameTime parameter
  * @param p_LiveShowVIP the module signalling the VIP change
  * @param p_FrameTime for internal setting */
  public void eventVIPFrameTime(LiveShowVIP p_LiveShowVIP, double p_FrameTime)
  {
    // not needed
  }

  /** signal, that the VIP is going to close
   * @param p_LiveShowVIP the module signalling the VIP is going to close  */
  public void eventVIPClosing(LiveShowVIP p_LiveShowVIP)
  {
    // not needed
  }
  
  /** signal the SceneBridge added 
   * @param p_LiveShowVIP the module signalling the VIP change
   * @param p_LiveShowSceneBridge the new added Bridge*/
  public void eventVIPSceneBridgeAdded(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge)
  {
    if(p_LiveShowSceneBridge == null)
    {
      return;
    }

    synchronized (m_SyncObjects)
    {
      // The same lock guards the kept IDs and the Object list. addObject below takes it again,
      // which a Java monitor allows on the same thread. Only the first matching ID entry is
      // removed.
      int intIndex = m_KeepRemovedObjectsIDs.indexOf(p_LiveShowSceneBridge.getID());
      
      if (intIndex < 0)
      {
        return;
      }

      // the Bridge was removed from this Group before and now reappears
      m_KeepRemovedObjectsIDs.remove(intIndex);
      
      // now add it to the objects                
      addObject(p_LiveShowSceneBridge);
    }

  }

  /** signal the SceneBridge removed
   * @param p_LiveShowVIP the module signalling the VIP change
   * @param p_LiveShowSceneBridge the removed Bridge*/
  public void eventVIPSceneBridgeRemoved(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge)
  {
    // not needed
  }
  
  /** tell the new order of the Bridges. 
   * @param p_LiveShowVIP the module signalling the VIP change
   * @param p_LiveShowSceneBridge the Bridge
   * @param p_LiveShowSceneBridges the sorted Bridges */
  public void eventVIPSceneBridgesResorted(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges)
  {
    // not needed
  }

  /** when the MainBridge Cursor is moved */
  public void eventVIPSceneBridgeCursorChanged(LiveShowVIP p_LiveShowVIP, boolean p_ActualPlayInside, boolean p_ActualStopAtStart)
  {
    // not needed
  }

  /** when the Edit Cursor is moved */
  public void eventVIPSceneBridgeEditCursorChanged(LiveShowVIP p_LiveShowVIP)
  {
    // not needed
  }
  
  /** when the Bridge is started at the beginning time */
  public void eventVIPSceneBridgeStart(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_WillPlay)
  {
    // not needed
  }
  
  /** when the Bridge is ended at the length time */
  public void eventVIPSceneBridgeEnd(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge)
  {
    // not needed
  }
  
  
  /** signal the Object added 
   * @param p_LiveShowVIP the module signalling the VIP change
   * @param p_LiveShowObjectInterface the new added Object*/
  public void eventVIPObjectAdded(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
  {
    if(p_LiveShowObjectInterface == null)
    {
      return;
    }

    synchronized (m_SyncObjects)
    {
      // As for Scene Bridges above, only IDs kept by removeObject bring an Object back; any other
      // new Object is ignored.
      int intIndex = m_KeepRemovedObjectsIDs.indexOf(p_LiveShowObjectInterface.getID());
      
      if (intIndex < 0)
      {
        return;
      }

      // the Object was removed from this Group before and now reappears
      m_KeepRemovedObjectsIDs.remove(intIndex);
      
      // now add it to the objects                
      addObject(p_LiveShowObjectInterface);
    }


  }

  /** signal the Object removed
   * @param p_LiveShowVIP the module signalling the VIP change
   * @param p_LiveShowObjectInterface the removed Object*/
  public void eventVIPObjectRemoved(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
  {
    // not needed
  }

  /** signal the Object Parameter Change
   * @param p_LiveShowVIP the module signalling the VIP change
   * @param p_LiveShowObjectInterface the changed Object*/
  public void eventVIPObjectParamChanged(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
  {
    // not needed
  }

  /** signal the Object Show Settings Change
   * @param p_LiveShowVIP the module signalling the VIP change
   * @param p_LiveShowObjectInterface the Object*/
  public void eventVIPObjectShowSettings(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
  {
    // not needed
  }

  /** signal the Object Selection
   * @param p_LiveShowVIP the module signalling the VIP change
   * @param p_LiveShowObjectInterface the selected Object*/
  public void eventVIPObjectSelection(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
  {
    // not needed
  }
  
  /**
   * event is called when a finished action needs to be announced
   * @param p_LiveShowVIP the LiveShowVIP instance showing the signal
   * @param p_ActorLiveShowVIP the LiveShowVIP instance performing the action
   * @param p_Success the success of the action
   * @param p_Action the performed action
   */
  public void eventVIPEndOfAction(LiveShowVIP p_LiveShowVIP, LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action)
  {
    // not needed
  }
  
  /**
   * set the EditModeOn parameter
   * @param p_EditModeOn the boolean for internal setting */
  public void eventVIPEditModeOn(LiveShowVIP p_LiveShowVIP, boolean p_EditModeOn)
  {
    // not needed
  }
  
  
  /**
   * set CursorMode
   * @param p_EditMode the cursor mode
   */
  public void eventVIPCursorMode(LiveShowVIP p_LiveShowVIP, int p_EditMode)
  {
    // not needed
  }
  
  
  /**
   * bring the LiveShowVIP to the front of the VIP Stack
   */
  public void eventVIPToFront(LiveShowVIP p_LiveShowVIP)
  {
    // not needed
  }
  
  //################################################################################################################
  //  subclass
  //################################################################################################################

  
  
  
  //##################################################################################################################
  /**
   * class LiveShowObjectGroupTableModel
   * the Table Model of a LiveShowObjectGroup Table
   *
   */
  public static class LiveShowObjectGroupTableModel extends SwingModelPackage.TableAndListModel<LiveShowObjectGroup> implements PropertyChangeListener
  {
    //################################################################################################################
    // class constants
    //################################################################################################################

    // class constants
    public static final int COLUMNCOUNT                   = 2;
    
    public static final int COLUMNINDEX_GROUPNAME         = 0;
    public static final int COLUMNINDEX_GROUPREMARK       = 1;

    @LiveLanguageString
    public static String COLUMN_GROUPNAME  = "Name";
    @LiveLanguageString
    public static String COLUMN_GROUPREMARK   = "Description";

    //##############################################################################################################
    // Class Members
    //##############################################################################################################

    /** a row sorter for the JTable */
    private TableRowSorter                    m_TableRowSorter;
    
    /** the row filter */
    private LiveShowObjectGroup_RowFilter     m_LiveShowObjectGroup_RowFilter;   
    
    private final Object                      m_SyncObject                        = new Object();

    //################################################################################################################
    // Constructor Methods
    //################################################################################################################
    
    /**
     * Constructor
     */
    public LiveShowObjectGroupTableModel()
    {
        super(false);

        initMembers();

        LiveLanguage.addLanguageListener(this, null);
    }

    //################################################################################################################
    // Private Methods
    //################################################################################################################

    /** init all members */
    private void initMembers()
    {
        m_TableRowSorter                    = new TableRowSorter<LiveShowObjectGroupTableModel>(this);
        m_LiveShowObjectGroup_RowFilter     = new LiveShowObjectGroup_RowFilter(this);
    } // initMembers

    //################################################################################################################
    // Public Methods
    //################################################################################################################

    /** finish the JTable by implementing the sorter and the filter 
     */
    public void finishJTable(javax.swing.JTable p_JTable)
    {
        if(p_JTable == null)
        {
          return;
        }
        
        // set the Comparator Manually
        m_TableRowSorter.setComparator(COLUMNINDEX_GROUPNAME, SwingModelPackage.TableAndListModel.getStringComparator_Normal());
        m_TableRowSorter.setComparator(COLUMNINDEX_GROUPREMARK, SwingModelPackage.TableAndListModel.getStringComparator_Normal());
        
        // hand over the filter to the Table Model
        super.finishJTable(p_JTable, m_TableRowSorter, m_LiveShowObjectGroup_RowFilter);
        
        // set Column properties
        TableColumn o_TableColumn;
        
        o_TableColumn = p_JTable.getColumnModel().getColumn(COLUMNINDEX_GROUPNAME);

        if(o_TableColumn != null)
        {
          // Both columns start 150 pixels wide and cannot be narrowed below 120.
          o_TableColumn.setMinWidth(120);
          o_TableColumn.setPreferredWidth(150);
          
          o_TableColumn.setResizable(true);
          
          GroupTableCellRenderer o_GroupTableCellRenderer = new GroupTableCellRenderer();
          // Only the name column shows the Group icon.
          o_GroupTableCellRenderer.setIcon(s_Icon);

          // COLUMNINDEX_GROUPNAME has got ToolTip on every Row. Enable it also on the NonSelected Cells
          o_GroupTableCellRenderer.setToolTipText_Automatic(2);
          o_GroupTableCellRenderer.setToolTipTextAt(false, true);
          
          o_TableColumn.setCellEditor(o_GroupTableCellRenderer);
          o_TableColumn.setCellRenderer(o_GroupTableCellRenderer);
        }
        
        o_TableColumn = p_JTable.getColumnModel().getColumn(COLUMNINDEX_GROUPREMARK);
   
        if(o_TableColumn != null)
        {
          o_TableColumn.setMinWidth(120);
          o_TableColumn.setPreferredWidth(150);
          
          o_TableColumn.setResizable(true);
          GroupTableCellRenderer o_GroupTableCellRenderer = new GroupTableCellRenderer();
          
          // COLUMNINDEX_GROUPREMARK has got ToolTip on every Row. Enable it also on the NonSelected Cells
          o_GroupTableCellRenderer.setToolTipText_Automatic(2);
          o_GroupTableCellRenderer.setToolTipTextAt(false, true);
          
          o_TableColumn.setCellEditor(o_GroupTableCellRenderer);
          o_TableColumn.setCellRenderer(o_GroupTableCellRenderer);
        }

    } // finishJTable
    
    /** filter the JTable by the entered string
     *  @param p_FilterString the string to search
     */
    public void filter(String p_FilterString)
    {
      if(m_LiveShowObjectGroup_RowFilter != null)
      {
        m_LiveShowObjectGroup_RowFilter.setFilterString(p_FilterString);
      }
    }
    
    /** check if a Group with the given ID exists
     * @param p_ID the ID to search
     * @return true if found */
    public boolean contains(String p_ID)
    {
      if(p_ID == null)
      {
        return false;
      }
      
      LiveShowObjectGroup o_Group;
      
      o_Group = getGroup(p_ID);
      
      if(o_Group == null)
      {
        return false;
      }
      
      return true;
    }

    /** return the Group for the given ID
     * @param p_ID the ID to search
     * @return the Group, if ID found, null if not */
    public LiveShowObjectGroup getGroup(String p_ID)
    {
      // The search runs under m_SyncObject, the same lock used by getValue and setValue.
      synchronized(m_SyncObject)
      {
        LiveShowObjectGroup o_Group;
        
        for(int intGroup = 0; intGroup < size(); intGroup++)
        {
          o_Group = get(intGroup);
          
          if(o_Group != null)
          {
            // p_ID must not be null here; contains() checks this before calling.
            if(p_ID.equals(o_Group.getID()))
            {
              return o_Group;
            }
          }
        }
      }
      
      return null;
    }
    
    /** add new Group to the Group Table model */
    public void addGroup(LiveShowObjectGroup p_Group)
    {
      if(p_Group == null)
      {
        return;
      }
      
      // The listener is added only when add reports success, so a Group that add refuses is not
      // listened to.
      if(add(p_Group))
      {
        p_Group.addPropertyChangeListener(this);
      }
    }
    
    /** remove the Group from the Group Table model */
    public void removeGroup(LiveShowObjectGroup p_Group)
    {
      if(p_Group == null)
      {
        return;
      }
      
      if(remove(p_Group))
      {
        p_Group.removePropertyChangeListener(this);
      }
    }
    
    /** add the Group to the Selection 
     *  @param p_JTable the JTable showing the Groups
     *  @param p_Group the Group to be selected */
    public void addSelectedGroup(JTable p_JTable, LiveShowObjectGroup p_Group)
    {
      if(p_JTable == null)
      {
        return;
      }
      
      if(p_Group == null)
      {
        return;
      }
      
      addSelectedElement(p_JTable, p_Group);
    }
    
    /** remove the Group from the Selection */
    public void removeSelectedGroup(JTable p_JTable, LiveShowObjectGroup p_Group)
    {
      if(p_JTable == null)
      {
        return;
      }
      
      if(p_Group == null)
      {
        return;
      }
      
      removeSelectedElement(p_JTable, p_Group);
    }
    
   /** Get the Group for the given row
    * @param p_row the row to be retrieved
    * @return the Element, if found */
    public LiveShowObjectGroup getGroup(int p_row)
    {
      return get(p_row);
    }    

    //################################################################################################################
    // Methods stubs for the Methods demanded by the Interface javax.swing.table.AbstractTableModel
    //################################################################################################################

    public int getColumnCount()
    {
        return COLUMNCOUNT;
    }

    /**
     * get the name for a specific column 
     */
    public String getColumnName(int col)
    {
        switch (col)
        {
            case COLUMNINDEX_GROUPNAME:
            {
                return COLUMN_GROUPNAME;
            }
            case COLUMNINDEX_GROUPREMARK:
            {
                return COLUMN_GROUPREMARK;
            }
            default:
            {
                // Any other column index gets an empty header.
                return "";
            }
        }
    }

    @Override
    public Object getValue(LiveShowObjectGroup p_Group, int columnIndex)
    {
      String stringValue = "";
        
      synchronized(m_SyncObject)
      {
        if (p_Group == null)
        {
            return stringValue;
        }
      }
        
      switch (columnIndex)
      {
          case COLUMNINDEX_GROUPNAME:
              stringValue = p_Group.getName();
              break;
          case COLUMNINDEX_GROUPREMARK:
              stringValue = p_Group.getRemark();
              break;
      }
        
      return stringValue;
    }


    /**
     * used for: Check if a cell is editable
     */
    public boolean isCellEditable(int row, int col)
    {
        switch (col)
        {
            case COLUMNINDEX_GROUPNAME:
                return true;
            case COLUMNINDEX_GROUPREMARK:
                return true;

            default:
                return false;
        }
    }

    @Override
    public void setValue(LiveShowObjectGroup p_Group, Object value, int col)
    {
      synchronized(m_SyncObject)
      {
        if (p_Group == null)
        {
          return;
        }
      }
        
      String stringValue;
      switch (col)
      {
          case COLUMNINDEX_GROUPNAME:
          {
            // The editor must deliver Strings here. setName and setRemark ignore null and
            // unchanged values.
            stringValue = (String) value;
            p_Group.setName(stringValue);
            break;
          }  
          case COLUMNINDEX_GROUPREMARK:
          {
            stringValue = (String) value;
            p_Group.setRemark(stringValue);
            break;
          }
      }
    }


    //################################################################################################################
    // methods from PropertyChangeListener
    //################################################################################################################

    /**
     * This method gets called when a bound property is changed.
     * @param evt A PropertyChangeEvent object describing the event source 
     *          and the property that has changed.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
      if(evt.getSource() instanceof LiveShowObjectGroup)
      {
        LiveShowObjectGroup o_LiveShowObjectGroup = (LiveShowObjectGroup) evt.getSource();
        
        // Name and remark changes redraw the row; PROP_CLOSED is accepted but does nothing here.
        if (LiveShowObjectGroup.PROP_NAME.equals(evt.getPropertyName()))
        {
          changedElement(o_LiveShowObjectGroup);
        }
        else if (LiveShowObjectGroup.PROP_REMARK.equals(evt.getPropertyName()))
        {
          changedElement(o_LiveShowObjectGroup);
        }
        else if (LiveShowObjectGroup.PROP_CLOSED.equals(evt.getPropertyName()))
        {
        }
      } 
      
    }
    
    
  } // class LiveShowObjectGroupTableModel
  
  
  //##################################################################################################################
  /**
   * class LiveShowObjectGroup_RowFilter
   * filters the Groups by name and description
   *
   */
  public static class LiveShowObjectGroup_RowFilter extends RowFilter<LiveShowObjectGroup, Integer>
  {
    //################################################################################################################
    // class members
    //################################################################################################################

    private LiveShowObjectGroupTableModel     m_ObjectGroupTableModel;
    private String                            m_FilterString;

    //################################################################################################################
    // Constructor Methods
    // init methods
    //################################################################################################################

    /** constructor */
    public LiveShowObjectGroup_RowFilter(LiveShowObjectGroupTableModel p_ObjectGroupTableModel)
    {
      super();

      initMembers();
      
      m_ObjectGroupTableModel = p_ObjectGroupTableModel;
    }

    /** init class members */
    private void initMembers()
    {
      m_FilterString          = null;
    }

    /** set the Filter String
     * @param  p_FilterString the Filter String
     **/
    public void setFilterString(String p_FilterString)
    {
      if(p_FilterString == null)
      {
        // null becomes "", which also shows every row.
        m_FilterString = "";
      }
      else
      {
        // The filter is lowercased once here, while name and remark are lowercased per row, so
        // matching is a case-insensitive substring test. Example: "Intro" matches a Group named
        // "Show INTRO".
        m_FilterString = p_FilterString.toLowerCase();
      }
      
      if (m_ObjectGroupTableModel != null)
      {
        // Firing a data change makes the sorter run the filter again with the new string.
        m_ObjectGroupTableModel.fireTableDataChanged();
      }
    }
    

    //################################################################################################################
    //  methods from RowFilter
    //################################################################################################################
  
    /** Include this Group in the JTable according to the filter string. */
    @Override
    public boolean include(Entry<? extends LiveShowObjectGroup, ? extends Integer> entry)
    {
      if(m_ObjectGroupTableModel == null)
      {
        return false;
      }
      
      // Until setFilterString is first called, the filter is null and every row is shown.
      if(m_FilterString == null)
      {
        return true;
      }

      int                                     intRow;
      LiveShowObjectGroup                     o_LiveShowObjectGroup;
      
      if(m_FilterString.length() <= 0)
      {
        return true;
      }

      // get the Group of the actual row
      intRow = (Integer) entry.getIdentifier();
      
      // The entry identifier is the model row index, so the Group is read by model order, not view
      // order.
      o_LiveShowObjectGroup = m_ObjectGroupTableModel.getGroup(intRow);
      
      if(o_LiveShowObjectGroup == null)
      {
        return false;
      }

      if (o_LiveShowObjectGroup.getName().toLowerCase().contains(m_FilterString))
      {  
        return true;
      }
      
      if (o_LiveShowObjectGroup.getRemark().toLowerCase().contains(m_FilterString))
      {  
        return true;
      }
      
      return false;
    }

  } // class LiveShowObjectGroup_RowFilter

  
  
  
  //##################################################################################################################
  /**
   * class GroupTableCellRenderer
   *
   */
  public static class GroupTableCellRenderer extends SwingModelPackage.TableAndListModel.TableCellEditorRenderer_String
  {


    //##################################################################################################################
    // class members
    //##################################################################################################################
    
    public static Border s_FailureBorder = new LineBorder(Color.RED, 2);

    
    //##################################################################################################################
    // Methods from TableCellRenderer
    //##################################################################################################################
    
    /**
     * Returns the renderer component
     * 
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean,
     *      int, int)
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column)
    {
      JComponent o_JComponent = (JComponent) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      
      int intRowModel;
      
      // Sorting and filtering reorder the rows, so the view row is converted to a model row before
      // the Group is looked up in the static table model.
      intRowModel = table.convertRowIndexToModel(row);
      
      LiveShowObjectGroup o_Group = LiveShowObjectGroup.getGroup(intRowModel);
      
      // A Group with kept IDs has lost Objects that were closed; its cells get a 2-pixel red
      // border.
      if (o_Group != null)
      {
        // the Group misses Objects that were removed
        if (o_Group.getKeepRemovedObjectIDCount() > 0)
        {
          // put a red border around here
          o_JComponent.setBorder(s_FailureBorder);
        }
      }
      
      return o_JComponent;
    }

    
  } // class GroupTableCellRenderer 

  
  
} // class LiveShowObjectGroup
