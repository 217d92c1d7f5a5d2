package WeltaBex;
import SyveLor.LiveShowObjectDescription;
import SyveLor.LiveShowObjectInterface;
import SyveLor.LiveShowObjectListener;
import SyveLor.LiveShowUndo;

import BriviRa.Play;
import BriviRa.PlayListener;
import BriviRa.Playable;

import SwingModelPackage.TableAndListModel;
import DalveDex.LiveCloseSemaphore;
import java.util.ArrayList;
import java.util.Comparator;

public abstract class LiveShowVIP implements Playable, PlayListener, LiveShowObjectListener, LiveShowVIPTrackListener,
                                             LiveShowUndo.ActionOwnerInterface
{

  protected Play m_Play;

  protected ArrayList<LiveShowObjectInterface> m_LiveShowObjects;

  // selected objects
  protected ArrayList<LiveShowObjectInterface> m_SelectedObjectInterfaces;
  protected ArrayList<LiveShowSceneBridge> m_SelectedSceneBridges_Only;
  protected ArrayList<LiveShowObjectInterface> m_SelectedObjects_Only;

  protected TableAndListModel.ListModel<LiveShowSceneBridge> m_SceneBridgesListModel;
  protected ArrayList<LiveShowSceneBridge> m_SceneBridges;

  protected ArrayList<LiveShowVIP> m_FriendVIPs;

  protected LiveCloseSemaphore m_LiveCloseSemaphore; // close manager

  protected final Object m_SyncObjects = new Object();
  protected final Object m_SyncSelection = new Object();


  public void setSelectedObject(LiveShowObjectInterface p_LiveShowObjectInterface)
  {
    clearSelectedObjects(true);

    if (p_LiveShowObjectInterface != null)
    {
      if (accepts(p_LiveShowObjectInterface) == false)
        return;

      if (p_LiveShowObjectInterface.setSelected(true, false) == false)
        return;

      synchronized (m_SyncSelection)
      {
        m_SelectedObjectInterfaces.add(p_LiveShowObjectInterface);

        if (p_LiveShowObjectInterface instanceof LiveShowSceneBridge)
        {
          if (m_SelectedSceneBridges_Only.contains(p_LiveShowObjectInterface) == false)
            m_SelectedSceneBridges_Only.add( (LiveShowSceneBridge) p_LiveShowObjectInterface);
        }
        else
        if (m_SelectedObjects_Only.contains(p_LiveShowObjectInterface) == false)
          m_SelectedObjects_Only.add(p_LiveShowObjectInterface);
      }

    }

    if (p_LiveShowObjectInterface instanceof LiveShowSceneBridge)
      setSelectionSceneBridgeOther( (LiveShowSceneBridge) p_LiveShowObjectInterface, true, false);

    notifyLiveShowVIPListeners_ObjectSelection(p_LiveShowObjectInterface);
  }


  public void addSelectedObject(LiveShowObjectInterface p_LiveShowObjectInterface)
  {
    if (p_LiveShowObjectInterface == null)
      return;

    if (accepts(p_LiveShowObjectInterface) == false)
      return;

    synchronized (m_SyncSelection)
    {
      if (m_SelectedObjectInterfaces.contains(p_LiveShowObjectInterface))
        return;

      m_SelectedObjectInterfaces.add(p_LiveShowObjectInterface);
    }

    if (p_LiveShowObjectInterface.setSelected(true, true) == false)
      return;

    if (p_LiveShowObjectInterface instanceof LiveShowSceneBridge)
    {
      synchronized (m_SyncSelection)
      {
        if (m_SelectedSceneBridges_Only.contains(p_LiveShowObjectInterface) == false)
          m_SelectedSceneBridges_Only.add( (LiveShowSceneBridge) p_LiveShowObjectInterface);
      }
    }
    else
    {
      synchronized (m_SyncSelection)
      {
        if (m_SelectedObjects_Only.contains(p_LiveShowObjectInterface) == false)
          m_SelectedObjects_Only.add(p_LiveShowObjectInterface);
      }
    }

    if (p_LiveShowObjectInterface instanceof LiveShowSceneBridge)
      setSelectionSceneBridgeOther( (LiveShowSceneBridge) p_LiveShowObjectInterface, true, true);

    notifyLiveShowVIPListeners_ObjectSelection(p_LiveShowObjectInterface);
  }


  public void removeSelectedObject(LiveShowObjectInterface p_LiveShowObjectInterface)
  {
    if (p_LiveShowObjectInterface == null)
      return;

    if (accepts(p_LiveShowObjectInterface) == false)
      return;

    boolean boolRemoved = false;

    if (p_LiveShowObjectInterface.setSelected(false, true) == false)
      return;

    synchronized (m_SyncSelection)
    {
      if (m_SelectedObjectInterfaces.remove(p_LiveShowObjectInterface))
      {
        boolRemoved = true;

        m_SelectedSceneBridges_Only.remove(p_LiveShowObjectInterface);
        m_SelectedObjects_Only.remove(p_LiveShowObjectInterface);
      }

      m_SelectedObjects_Only.remove(p_LiveShowObjectInterface);
    }

    if (boolRemoved)
    {
      if (p_LiveShowObjectInterface instanceof LiveShowSceneBridge)
        setSelectionSceneBridgeOther( (LiveShowSceneBridge) p_LiveShowObjectInterface, false, true);

      notifyLiveShowVIPListeners_ObjectSelection(p_LiveShowObjectInterface);
    }
  }



  private void setSelectionSceneBridgeOther(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_Selected, boolean p_Added)
  {
    if (p_LiveShowSceneBridge.getIsMainBridge() == false)
      return; // not a main bridge

    LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = p_LiveShowSceneBridge.getLiveShowSceneBridgeMain();

    if (o_LiveShowSceneBridgeMain == null)
      return;

    for (int intBridge = 0; intBridge < o_LiveShowSceneBridgeMain.getLiveShowSceneBridgeCount(); intBridge++)
    {
      LiveShowSceneBridge o_LiveShowSceneBridge = o_LiveShowSceneBridgeMain.getLiveShowSceneBridge(intBridge);

      if (o_LiveShowSceneBridge == null || o_LiveShowSceneBridge == p_LiveShowSceneBridge)
        continue;

      LiveShowVIP o_LiveShowVIP = o_LiveShowSceneBridge.getLiveShowVIP();

      if (o_LiveShowVIP != null)
        o_LiveShowVIP.setSelectionSceneBridgeMain(o_LiveShowSceneBridge, p_Selected, p_Added);
    }
  }



  public void setSelectionSceneBridgeMain(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_Selected, boolean p_Added)
  {
    if (p_LiveShowSceneBridge == null)
      return;

    boolean boolChanged = false;

    synchronized (m_SyncSelection)
    {
      if (p_Selected)
      {
        p_LiveShowSceneBridge.setSelected(true, p_Added);

        if (m_SelectedObjectInterfaces.contains(p_LiveShowSceneBridge))
          return; // already

        boolChanged = true;

        m_SelectedObjectInterfaces.add(p_LiveShowSceneBridge);
        m_SelectedSceneBridges_Only.add(p_LiveShowSceneBridge);
      }
      else
      {
        p_LiveShowSceneBridge.setSelected(false, p_Added);

        if (m_SelectedObjectInterfaces.remove(p_LiveShowSceneBridge) == false)
          return; // already unselected

        boolChanged = true;

        m_SelectedSceneBridges_Only.remove(p_LiveShowSceneBridge);
      }
    }

    if (boolChanged)
      notifyLiveShowVIPListeners_ObjectSelection(p_LiveShowSceneBridge);
  }


  public void clearSelectedObjects(boolean p_ClearFriends)
  {
    // removes one by one to cause unselect events

    while (true)
    {
      LiveShowObjectInterface o_LiveShowObjectInterface = null;
      synchronized (m_SyncSelection)
      {
        if (m_SelectedObjectInterfaces.size() <= 0)
          break;

        o_LiveShowObjectInterface = m_SelectedObjectInterfaces.get(m_SelectedObjectInterfaces.size() - 1);
      }

      removeSelectedObject(o_LiveShowObjectInterface);
    }

    synchronized (m_SyncSelection)
    {
      m_SelectedObjectInterfaces.clear();
      m_SelectedSceneBridges_Only.clear();
      m_SelectedObjects_Only.clear();
    }

    if (p_ClearFriends == true)
    {
      for (int intVIP = m_FriendVIPs.size() - 1; intVIP >= 0; intVIP--)
      {
        LiveShowVIP o_LiveShowVIP = m_FriendVIPs.get(intVIP);

        if (o_LiveShowVIP != null)
          o_LiveShowVIP.clearSelectedObjects(false);
      }
    }
  }


  public void selectObjectsFromPosition(long p_FramePosition, boolean p_SelectFriends)
  {
    clearSelectedObjects(false);

    synchronized (m_SyncObjects)
    {
      for (int intObject = 0; intObject < m_LiveShowObjects.size(); intObject++)
      {
        LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjects.get(intObject);

        if (o_LiveShowObjectInterface == null)
          continue;

        if (o_LiveShowObjectInterface.getFrameStart() >= p_FramePosition)
          addSelectedObject(o_LiveShowObjectInterface);
      }
    }

    if (p_SelectFriends == true)
    {
      for (int intVIP = 0; intVIP < m_FriendVIPs.size(); intVIP++)
      {
        LiveShowVIP o_LiveShowVIP = m_FriendVIPs.get(intVIP);

        if (o_LiveShowVIP != null)
          o_LiveShowVIP.selectObjectsFromPosition(p_FramePosition, false);
      }
    }
  }


  public void addObjectsFromPositionToSelection(long p_FramePosition, boolean p_SelectFriends)
  {
    synchronized (m_SyncObjects)
    {
      for (int intObject = 0; intObject < m_LiveShowObjects.size(); intObject++)
      {
        LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjects.get(intObject);

        if (o_LiveShowObjectInterface == null)
          continue;

        if (o_LiveShowObjectInterface.getFrameStart() >= p_FramePosition)
          addSelectedObject(o_LiveShowObjectInterface);
      }
    }

    if (p_SelectFriends == true)
    {
      for (int intVIP = 0; intVIP < m_FriendVIPs.size(); intVIP++)
      {
        LiveShowVIP o_LiveShowVIP = m_FriendVIPs.get(intVIP);

        if (o_LiveShowVIP != null)
          o_LiveShowVIP.addObjectsFromPositionToSelection(p_FramePosition, false);
      }
    }
  }


  public void removeObjectsFromPositionToSelection(long p_FramePosition, boolean p_SelectFriends)
  {
    synchronized (m_SyncObjects)
    {
      for (int intObject = 0; intObject < m_LiveShowObjects.size(); intObject++)
      {
        LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjects.get(intObject);

        if (o_LiveShowObjectInterface.getFrameStart() >= p_FramePosition)
          removeSelectedObject(o_LiveShowObjectInterface);
      }
    }

    if (p_SelectFriends == true)
    {
      for (int intVIP = 0; intVIP < m_FriendVIPs.size(); intVIP++)
      {
        LiveShowVIP o_LiveShowVIP = m_FriendVIPs.get(intVIP);

        if (o_LiveShowVIP != null)
          o_LiveShowVIP.removeObjectsFromPositionToSelection(p_FramePosition, false);
      }
    }
  }


  public int getSelectedObjectsCount()
  {
    synchronized (m_SyncSelection)
    {
      return m_SelectedObjectInterfaces.size();
    }
  }

  public ArrayList<LiveShowObjectInterface> getSelectedObjectInterfaces()
  {
    // direct access, don't forget to lock
    return m_SelectedObjectInterfaces;
  }

  public LiveShowObjectInterface getSelectedObjectInterface(int p_Index)
  {
    synchronized (m_SyncSelection)
    {
      if (p_Index < 0 || p_Index >= m_SelectedObjectInterfaces.size())
        return null;

      return m_SelectedObjectInterfaces.get(p_Index);
    }
  }

  public ArrayList<LiveShowObjectDescription> getSelectedObjectDescriptions()
  {
    ArrayList<LiveShowObjectDescription> o_ObjectDescriptions = new ArrayList<LiveShowObjectDescription>();

    synchronized (m_SyncSelection)
    {
      for (int intObject = 0; intObject < m_SelectedObjectInterfaces.size(); intObject++)
      {
        o_ObjectDescriptions.add(m_SelectedObjectInterfaces.get(intObject).getDescription());
      }
    }

    return o_ObjectDescriptions;
  }

  public LiveShowObjectDescription getSelectedObjectDescription(int p_Index)
  {
    synchronized (m_SyncSelection)
    {
      if (p_Index < 0 || p_Index >= m_SelectedObjectInterfaces.size())
        return null;

      return m_SelectedObjectInterfaces.get(p_Index).getDescription();
    }
  }


  public void deleteSelectedObjects()
  {
    ArrayList<LiveShowObjectInterface> o_LiveShowObjectInterfaces = null;

    synchronized (m_SyncSelection)
    {
      if (m_SelectedObjectInterfaces == null || m_SelectedObjectInterfaces.size() <= 0)
        return;

      int intObjectCount = m_SelectedObjectInterfaces.size();

      o_LiveShowObjectInterfaces = new ArrayList<LiveShowObjectInterface>(intObjectCount);
      o_LiveShowObjectInterfaces.addAll(m_SelectedObjectInterfaces);
      
      m_SelectedObjectInterfaces.clear();
      m_SelectedSceneBridges_Only.clear();
      m_SelectedObjects_Only.clear();
    }

    for (int intObject = o_LiveShowObjectInterfaces.size() - 1; intObject >= 0; intObject--)
    {
      LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowObjectInterfaces.get(intObject);

      if (o_LiveShowObjectInterface != null)
        o_LiveShowObjectInterface.close(true);
    }

    o_LiveShowObjectInterfaces.clear();
  }


  /** Only Bridges */
  public ArrayList<LiveShowSceneBridge> getSelectedSceneBridges_Only()
  {
    return m_SelectedSceneBridges_Only;
  }

  
  /** Only objects */
  public ArrayList<LiveShowObjectInterface> getSelectedObjects_Only()
  {
    return m_SelectedObjects_Only;
  }


  public LiveShowObjectInterface findLiveShowObjectInterface(String p_ID)
  {
    if (p_ID == null)
      return null;

    if (m_LiveCloseSemaphore.enterWorkerSection() == false)
      return null;

    LiveShowObjectInterface o_LiveShowObjectInterface = null;

    synchronized (m_SyncObjects)
    {
      for (int intObject = 0; intObject < m_LiveShowObjects.size(); intObject++)
      {
        o_LiveShowObjectInterface = m_LiveShowObjects.get(intObject);

        if (o_LiveShowObjectInterface == null)
          continue;

        if (p_ID.equals(o_LiveShowObjectInterface.getID()) == true)
          break;

        o_LiveShowObjectInterface = null;
      }
    }
    m_LiveCloseSemaphore.leaveWorkerSection();

    return o_LiveShowObjectInterface;
  }

  public boolean containsLiveShowObjectInterface(LiveShowObjectInterface p_LiveShowObjectInterface)
  {
    if (p_LiveShowObjectInterface == null)
      return false;

    if (m_LiveCloseSemaphore.enterWorkerSection() == false)
      return false;

    boolean boolContains = false;

    synchronized (m_SyncObjects)
    {
      for (int intObject = 0; intObject < m_LiveShowObjects.size(); intObject++)
      {
        LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjects.get(intObject);

        if (o_LiveShowObjectInterface == p_LiveShowObjectInterface)
        {
          boolContains = true;
          break;
        }
      }
    }
    m_LiveCloseSemaphore.leaveWorkerSection();

    return boolContains;
  }



  public ArrayList<LiveShowObjectInterface> getLiveShowObjectInterfaces()
  {
    return m_LiveShowObjects;
  }

  public int getLiveShowObjectInterfaceCount()
  {
    synchronized (m_SyncObjects)
    {
      return m_LiveShowObjects.size();
    }
  }

  public LiveShowObjectInterface getLiveShowObjectInterface(int p_Index)
  {
    if (m_LiveShowObjects == null)
      return null;

    if (p_Index < 0)
      return null;

    synchronized (m_SyncObjects)
    {
      if (p_Index >= m_LiveShowObjects.size())
        return null;

      return m_LiveShowObjects.get(p_Index);
    }
  }

  public int getLiveShowObjectInterfaceIndex(LiveShowObjectInterface p_LiveShowObjectInterface)
  {
    if (p_LiveShowObjectInterface == null)
      return -1;

    synchronized (m_SyncObjects)
    {
      return m_LiveShowObjects.indexOf(p_LiveShowObjectInterface);
    }
  }

  public LiveShowObjectInterface getLiveShowObjectInterface(String p_ID)
  {
    if (p_ID == null)
      return null;

    LiveShowObjectInterface o_LiveShowObjectInterface;

    if (m_LiveCloseSemaphore.enterWorkerSection() == false)
      return null;
    
    synchronized (m_SyncObjects)
    {
      o_LiveShowObjectInterface = null;

      if (m_LiveShowObjects != null)
      {
        for (int intObject = 0; intObject < m_LiveShowObjects.size(); intObject++)
        {
          o_LiveShowObjectInterface = m_LiveShowObjects.get(intObject);

          if (o_LiveShowObjectInterface == null)
            continue;

          // scene bridges are skipped
          if (o_LiveShowObjectInterface.getIsSceneBridge())
          {
            o_LiveShowObjectInterface = null;
            continue;
          }

          if (p_ID.equals(o_LiveShowObjectInterface.getID()) == true)
            break;

          o_LiveShowObjectInterface = null; // was wrong object
        }
      } // m_LiveShowObjects != null
    }

    m_LiveCloseSemaphore.leaveWorkerSection();

    return o_LiveShowObjectInterface;
  }

  public abstract LiveShowSceneBridge createLiveShowSceneBridge(LiveShowObjectDescription p_Description);
  public abstract LiveShowSceneBridge createLiveShowSceneBridge(LiveShowSceneBridgeMain p_MainBridge, LiveShowObjectDescription p_Description);

  public boolean addLiveShowSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge, long p_FramePosition)
  {
    if (p_LiveShowSceneBridge == null)
      return false;

    if (m_LiveCloseSemaphore.enterWorkerSection() == false)
      return false;

    boolean boolAdded = false;

    if (m_SceneBridges.contains(p_LiveShowSceneBridge) == false)
    {
      p_LiveShowSceneBridge.changeStartPosition(p_FramePosition);

      addSorted_LiveShowSceneBridge(p_LiveShowSceneBridge);

      p_LiveShowSceneBridge.setLiveShowVIP(this);

      boolAdded = true;
    }

    m_LiveCloseSemaphore.leaveWorkerSection();

    if (boolAdded)
    {
      if (p_LiveShowSceneBridge.getIsMainBridge())
      {
        LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = LiveShowSceneBridgeMain.getMainBridgeContainer().getCreateMainBridge(p_LiveShowSceneBridge.getID(), p_LiveShowSceneBridge.getFrameStart(), false);
        o_LiveShowSceneBridgeMain.addSceneBridge(p_LiveShowSceneBridge);
      }

      addLiveShowObject(p_LiveShowSceneBridge);

      notifyLiveShowVIPListeners_SceneBridgeAdded(p_LiveShowSceneBridge);

      Play o_Play = m_Play;

      if (o_Play != null)
        checkSceneBridge_PlayCursor(o_Play.getPlayCursor());
    }

    return boolAdded;
  }


  private void addSorted_LiveShowSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge)
  {
    if (p_LiveShowSceneBridge == null)
      return;

    synchronized (m_SyncObjects)
    {
      int intBridge;

      for (intBridge = 0; intBridge < m_SceneBridges.size(); intBridge++)
      {
        LiveShowSceneBridge o_LiveShowSceneBridge = m_SceneBridges.get(intBridge);

        if (o_LiveShowSceneBridge == null)
          continue;

        if (o_LiveShowSceneBridge.getFrameStart() >= p_LiveShowSceneBridge.getFrameStart())
        {
          break;
        }
      }

      // 'intBridge' stops at position to insert

      m_SceneBridges.add(intBridge, p_LiveShowSceneBridge);
    }

    m_SceneBridgesListModel.add(p_LiveShowSceneBridge);

    checkOverlappingSceneBridges();
  }


  public static class SceneBridgeComparator implements Comparator<LiveShowSceneBridge>
  {
    @Override
    public int compare(LiveShowSceneBridge p_Scene1, LiveShowSceneBridge p_Scene2)
    {
      if (p_Scene1 == null && p_Scene2 == null)
        return 0;

      if (p_Scene1 == null)
        return -1;

      if (p_Scene2 == null)
        return 1;

      if (p_Scene1.getFrameStart() == p_Scene2.getFrameStart())
        return 0;

      if (p_Scene1.getFrameStart() < p_Scene2.getFrameStart())
        return -1;

      return 1;
    }
  }


}
