package WeltaBex;
import SyveLor.LiveShowObjectDescription;
import SyveLor.LiveShowObjectInterface;
import SyveLor.LiveShowObjectListener;
import SyveLor.LiveShowUndo;

import BriviRa.Play;
import BriviRa.PlayListener;
import BriviRa.Playable;

import SwingModelPackage.TableAndListModel;

import DalveDex.EventQueueHandler;
import DalveDex.LiveCloseSemaphore;
import java.util.ArrayList;

public abstract class LiveShowVIP
  implements Playable, PlayListener, LiveShowObjectListener, LiveShowVIPTrackListener, LiveShowUndo.ActionOwnerInterface
{
  public static long MINIMAL_VISIBLEFRAMELENGTH = 13230000L;
  
  protected Play m_Play;
  
  protected long m_FrameMaxObjects;
  
  protected long m_FramePositionMax;
  
  protected ArrayList<LiveShowObjectInterface> m_LiveShowObjects;
  protected ArrayList<LiveShowObjectInterface> m_SelectedObjectInterfaces;
  protected TableAndListModel.ListModel<LiveShowSceneBridge> m_SceneBridgesListModel;
  protected LiveShowSceneBridge m_ActualSceneBridge;
  protected boolean m_ActualSceneBridge_PlayInside;
  protected boolean m_ActualSceneBridge_StopAtStart;
  protected boolean boolOldActualSceneBridge_PlayInside;
  protected boolean boolOldActualSceneBridge_StopAtStart;
  protected boolean m_OldNextSceneBridge_StopAtStartIsSet;
  protected LiveShowSceneBridge m_CursorSceneBridge;
  protected LiveShowSceneBridge m_CursorSceneBridge_Old;
  protected LiveShowSceneBridge m_CursorSceneBridgeNext;
  protected LiveShowSceneBridge m_EditCursorSceneBridge;
  protected LiveShowSceneBridge m_EditCursorSceneBridgeNext;
  protected Runnable m_Runnable_NotifySceneBridgeCursorChanged;
  protected Runnable m_Runnable_NotifySceneBridgeEditCursorChanged;
  protected LiveCloseSemaphore m_LiveCloseSemaphore;
  protected final Object m_SyncObjects = new Object();
  
  public void setFrameMaxObjects_NotifyListeners(long p_FrameMaxObjects)
  {
    this.m_FrameMaxObjects = p_FrameMaxObjects;
    notifyLiveShowVIPListeners_FrameMaxObjects(this.m_FrameMaxObjects);
  }
  
  public long getFrameMaxObjects()
  {
    return this.m_FrameMaxObjects;
  }
  
  public void setFramePositionMax(long p_FramePositionMax)
  {
    if (this.m_FramePositionMax != p_FramePositionMax)
    {
      this.m_FramePositionMax = p_FramePositionMax;
      if (this.m_FramePositionMax < MINIMAL_VISIBLEFRAMELENGTH) {
        this.m_FramePositionMax = MINIMAL_VISIBLEFRAMELENGTH;
      }
      notifyLiveShowVIPListeners_MaxFrame(this.m_FramePositionMax);
    }
  }
  
  public long getFramePositionMax()
  {
    return this.m_FramePositionMax;
  }
  
  public Play getPlay()
  {
    return this.m_Play;
  }
  
  public boolean isRunning()
  {
    Play o_Play = getPlay();
    if (o_Play == null) {
      return false;
    }
    return o_Play.isRunning();
  }
  
  private void checkSceneBridge_PlayCursor(long p_PlayCursor)
  {
    LiveShowSceneBridge o_ActualSceneBridge = this.m_ActualSceneBridge;
    LiveShowSceneBridge o_OldLiveShowSceneBridge = this.m_CursorSceneBridge;
    LiveShowSceneBridge o_OldLiveShowSceneBridgeNext = this.m_CursorSceneBridgeNext;
    if (o_ActualSceneBridge != null)
    {
      if ((p_PlayCursor < o_ActualSceneBridge.getFrameStart()) || (p_PlayCursor >= o_ActualSceneBridge.getFrameStart() + o_ActualSceneBridge.getFrameLength()))
      {
        this.m_CursorSceneBridge = getLiveShowSceneBridge_Previous(p_PlayCursor, false, true);
        this.m_ActualSceneBridge_PlayInside = false;
        this.m_ActualSceneBridge_StopAtStart = false;
      }
      else
      {
        this.m_CursorSceneBridge = o_ActualSceneBridge;
        this.m_ActualSceneBridge_PlayInside = true;
        if (p_PlayCursor != o_ActualSceneBridge.getFrameStart()) {
          this.m_ActualSceneBridge_StopAtStart = false;
        }
      }
    }
    else
    {
      this.m_CursorSceneBridge = getLiveShowSceneBridge_Previous(p_PlayCursor, false, true);
      this.m_ActualSceneBridge_PlayInside = false;
      this.m_ActualSceneBridge_StopAtStart = false;
    }
    this.m_CursorSceneBridgeNext = getLiveShowSceneBridge_Next(p_PlayCursor, false, true);
    boolean boolNextSceneBridge_StopAtStart;
    if (this.m_CursorSceneBridgeNext == null) {
      boolNextSceneBridge_StopAtStart = false;
    } else {
      boolNextSceneBridge_StopAtStart = this.m_CursorSceneBridgeNext.getStopAtStart();
    }
    if ((this.m_CursorSceneBridge != o_OldLiveShowSceneBridge) || (this.m_CursorSceneBridgeNext != o_OldLiveShowSceneBridgeNext) || ((this.m_CursorSceneBridgeNext == o_OldLiveShowSceneBridgeNext) && (this.m_OldNextSceneBridge_StopAtStartIsSet != boolNextSceneBridge_StopAtStart)) || (this.boolOldActualSceneBridge_PlayInside != this.m_ActualSceneBridge_PlayInside) || (this.boolOldActualSceneBridge_StopAtStart != this.m_ActualSceneBridge_StopAtStart))
    {
      this.m_CursorSceneBridge_Old = o_OldLiveShowSceneBridge;
      
      EventQueueHandler.invokeLater(this.m_Runnable_NotifySceneBridgeCursorChanged);
    }
    this.boolOldActualSceneBridge_PlayInside = this.m_ActualSceneBridge_PlayInside;
    this.boolOldActualSceneBridge_StopAtStart = this.m_ActualSceneBridge_StopAtStart;
    if (this.m_CursorSceneBridgeNext == null) {
      this.m_OldNextSceneBridge_StopAtStartIsSet = false;
    } else {
      this.m_OldNextSceneBridge_StopAtStartIsSet = this.m_CursorSceneBridgeNext.getStopAtStart();
    }
  }
  
  public abstract void setSceneBridgeCursorChanged(LiveShowSceneBridge paramLiveShowSceneBridge);
  
  private void checkSceneBridge_EditCursor(long p_PlayCursor)
  {
    LiveShowSceneBridge o_OldLiveShowSceneBridge = this.m_EditCursorSceneBridge;
    this.m_EditCursorSceneBridge = getLiveShowSceneBridge_Previous(p_PlayCursor, false, true);
    this.m_EditCursorSceneBridgeNext = getLiveShowSceneBridge_Next(p_PlayCursor, false, true);
    if (this.m_EditCursorSceneBridge != o_OldLiveShowSceneBridge) {
      EventQueueHandler.invokeLater(this.m_Runnable_NotifySceneBridgeEditCursorChanged);
    }
  }
  
  public void eventPlayStart(Play p_Play)
  {
    this.m_ActualSceneBridge_StopAtStart = false;
    
    checkSceneBridge_PlayCursor(p_Play.getPlayCursor());
  }
  
  public void eventPlayStop(Play p_Play) {}
  
  public void eventPlayPause(Play p_Play) {}
  
  public void eventPlayRewind(Play p_Play) {}
  
  public void eventPlayFastForward(Play p_Play) {}
  
  public void eventPlayFadePossibility(Play p_Play, boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_FadeProgress) {}
  
  public void eventPlayFadedIn(Play p_Play, boolean p_FadedIn, double p_FadeProgress) {}
  
  public long eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead)
  {
    return p_FramesToRead;
  }
  
  public void eventPlayCursorSet(Play p_Play, long p_PlayCursor)
  {
    checkSceneBridge_PlayCursor(p_PlayCursor);
  }
  
  public void eventEditModeOn(Play p_Play, boolean p_EditModeOn) {}
  
  public void eventEditCursorSet(Play p_Play, long p_EditCursor)
  {
    checkSceneBridge_EditCursor(p_EditCursor);
  }
  
  public void eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_PlayCursor) {}
  
  public void eventPlayClosing(Play p_Play) {}
  
  public void eventPlayError(Play p_Play, Exception p_Exception, String p_Remark) {}
  
  public void eventPlayTimelineEnd(Play p_Play) {}
  
  public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription)
  {
    if (!this.m_LiveCloseSemaphore.enterWorkerSection()) {
      return;
    }
    long longMaxFrame = calculateFrameMaxObjects(p_LiveShowObjectInterface);
    setFrameMaxObjects(longMaxFrame);
    if (p_LiveShowObjectInterface.getChangedStartLengthSinceLastNotification()) {
      resort_LiveShowObject(p_LiveShowObjectInterface);
    }
    if ((p_LiveShowObjectInterface instanceof LiveShowSceneBridge))
    {
      if (p_LiveShowObjectInterface.getChangedStartLengthSinceLastNotification()) {
        resort_LiveShowSceneBridge((LiveShowSceneBridge)p_LiveShowObjectInterface);
      } else {
        this.m_SceneBridgesListModel.changedElement((LiveShowSceneBridge)p_LiveShowObjectInterface);
      }
      Play o_Play = this.m_Play;
      if (o_Play != null) {
        checkSceneBridge_PlayCursor(o_Play.getPlayCursor());
      }
    }
    else if (p_LiveShowObjectInterface.getIsJingle())
    {
      this.m_Play.addLiveShowObjectInterface_Jingle(p_LiveShowObjectInterface);
    }
    else
    {
      this.m_Play.removeLiveShowObjectInterface_Jingle(p_LiveShowObjectInterface);
    }
    this.m_LiveCloseSemaphore.leaveWorkerSection();
    
    notifyLiveShowVIPListeners_ObjectParamChanged(p_LiveShowObjectInterface);
  }
  
  public void startUndoAction_VolumeChange(LiveShowObjectInterface p_LiveShowObjectInterface, int p_Action, String p_ActionString)
  {
    if (p_LiveShowObjectInterface == null) {
      return;
    }
    int intSelectedCount = getSelectedObjectsCount();
    LiveShowUndo o_LiveShowUndo = getLiveShowUndo();
    if (o_LiveShowUndo == null) {
      return;
    }
    if (!o_LiveShowUndo.checkStartAction(p_Action)) {
      return;
    }
    LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
    
    boolean boolIsSceneBridge;
    if ((p_LiveShowObjectInterface instanceof LiveShowSceneBridge)) {
      boolIsSceneBridge = true;
    } else {
      boolIsSceneBridge = false;
    }
    for (int intObject = 0; intObject < intSelectedCount; intObject++)
    {
      LiveShowObjectInterface o_LiveShowObject = getSelectedObjectInterface(intObject);
      if (o_LiveShowObject != null) {
        if ((!boolIsSceneBridge) ? !(o_LiveShowObject instanceof LiveShowSceneBridge) : (o_LiveShowObject instanceof LiveShowSceneBridge))
        {
          o_LiveShowVIPStatus.addLiveShowObject_Cloned(o_LiveShowObject);
        }
      }
    }
    o_LiveShowUndo.startAction(p_Action, p_ActionString, this, o_LiveShowVIPStatus);
  }
  
  public void eventObjectVolumeChanged(LiveShowObjectInterface p_LiveShowObjectInterface, float p_Volume)
  {
    if (p_LiveShowObjectInterface == null) {
      return;
    }
    if (!this.m_SelectedObjectInterfaces.contains(p_LiveShowObjectInterface)) {
      return;
    }
    int intSelectedCount = getSelectedObjectsCount();
    
    boolean boolIsSceneBridge;
    if ((p_LiveShowObjectInterface instanceof LiveShowSceneBridge)) {
      boolIsSceneBridge = true;
    } else {
      boolIsSceneBridge = false;
    }
    for (int intObject = 0; intObject < intSelectedCount; intObject++)
    {
      LiveShowObjectInterface o_LiveShowObject = getSelectedObjectInterface(intObject);
      if (o_LiveShowObject != null) {
        if ((o_LiveShowObject != p_LiveShowObjectInterface) && ((!boolIsSceneBridge) ? !(o_LiveShowObject instanceof LiveShowSceneBridge) : (o_LiveShowObject instanceof LiveShowSceneBridge)))
        {
          o_LiveShowObject.setVolumeFactor(p_Volume, false);
        }
      }
    }
  }
  
  public void endUndoAction_VolumeChange(LiveShowObjectInterface p_LiveShowObjectInterface, int p_Action, boolean p_Success)
  {
    if (p_LiveShowObjectInterface == null) {
      return;
    }
    int intSelectedCount = getSelectedObjectsCount();
    LiveShowUndo o_LiveShowUndo = getLiveShowUndo();
    if (o_LiveShowUndo == null) {
      return;
    }
    if (!o_LiveShowUndo.checkEndAction(p_Action)) {
      return;
    }
    LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
    
    boolean boolIsSceneBridge;
    if ((p_LiveShowObjectInterface instanceof LiveShowSceneBridge)) {
      boolIsSceneBridge = true;
    } else {
      boolIsSceneBridge = false;
    }
    for (int intObject = 0; intObject < intSelectedCount; intObject++)
    {
      LiveShowObjectInterface o_LiveShowObject = getSelectedObjectInterface(intObject);
      if (o_LiveShowObject != null) {
        if ((!boolIsSceneBridge) ? !(o_LiveShowObject instanceof LiveShowSceneBridge) : (o_LiveShowObject instanceof LiveShowSceneBridge))
        {
          o_LiveShowVIPStatus.addLiveShowObject_Cloned(o_LiveShowObject);
        }
      }
    }
    o_LiveShowUndo.endAction(p_Success, p_Action, this, o_LiveShowVIPStatus);
  }
  
  public void eventObjectAdditionalChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription) {}
  
  public void eventObjectClosed(LiveShowObjectInterface p_LiveShowObjectInterface)
  {
    if (!this.m_LiveCloseSemaphore.enterWorkerSection()) {
      return;
    }
    if ((p_LiveShowObjectInterface instanceof LiveShowSceneBridge)) {
      removeSceneBridge((LiveShowSceneBridge)p_LiveShowObjectInterface);
    }
    removeLiveShowObject(p_LiveShowObjectInterface);
    this.m_LiveCloseSemaphore.leaveWorkerSection();
  }
  
  public void eventObjectSelection(LiveShowObjectInterface p_LiveShowObjectInterface, boolean p_IsSelected, boolean p_Added) {}
  
  public abstract LiveShowObjectInterface createLiveShowObject(LiveShowObjectDescription paramLiveShowObjectDescription);
  
  public boolean addLiveShowObject(LiveShowObjectInterface p_LiveShowObjectInterface)
  {
    if (p_LiveShowObjectInterface == null) {
      return false;
    }
    if (!accepts(p_LiveShowObjectInterface)) {
      return false;
    }
    if (!this.m_LiveCloseSemaphore.enterWorkerSection()) {
      return false;
    }
    boolean boolAdded = true;
    if (!this.m_LiveShowObjects.contains(p_LiveShowObjectInterface))
    {
      addSorted_LiveShowObject(p_LiveShowObjectInterface);
      p_LiveShowObjectInterface.addLiveShowObjectListener(this);
      
      long longMaxFrame = calculateFrameMaxObjects(p_LiveShowObjectInterface);
      setFrameMaxObjects(longMaxFrame);
      
      notifyLiveShowVIPListeners_ObjectAdded(p_LiveShowObjectInterface);
    }
    this.m_LiveCloseSemaphore.leaveWorkerSection();
    return boolAdded;
  }
  
  // Keeps the list ordered by start frame; on equal start, scene bridges stay in front of other objects and longer objects come first.
  private void addSorted_LiveShowObject(LiveShowObjectInterface p_LiveShowObject)
  {
    int intLiveShowObject;
    synchronized (this.m_SyncObjects)
    {
      for (intLiveShowObject = 0; intLiveShowObject < this.m_LiveShowObjects.size(); intLiveShowObject++)
      {
        LiveShowObjectInterface o_LiveShowObject = (LiveShowObjectInterface)this.m_LiveShowObjects.get(intLiveShowObject);
        if ((o_LiveShowObject != null) && (o_LiveShowObject.getFrameStart() >= p_LiveShowObject.getFrameStart()) && ((o_LiveShowObject.getFrameStart() != p_LiveShowObject.getFrameStart()) || ((!(o_LiveShowObject instanceof LiveShowSceneBridge)) || (p_LiveShowObject instanceof LiveShowSceneBridge)) && (o_LiveShowObject.getFrameStart() + o_LiveShowObject.getFrameLength() <= p_LiveShowObject.getFrameStart() + p_LiveShowObject.getFrameLength()))) {
          break;
        }
      }
    }
    this.m_LiveShowObjects.add(intLiveShowObject, p_LiveShowObject);
  }
  
  private void resort_LiveShowObject(LiveShowObjectInterface p_LiveShowObject)
  {
    int intIndex;
    synchronized (this.m_SyncObjects)
    {
      if (this.m_LiveShowObjects.size() < 2) {
        return;
      }
      intIndex = this.m_LiveShowObjects.indexOf(p_LiveShowObject);
      if (intIndex < 0) {
        return;
      }
      int intObject;
      for (intObject = 0; intObject < this.m_LiveShowObjects.size(); intObject++)
      {
        LiveShowObjectInterface o_LiveShowObject = (LiveShowObjectInterface)this.m_LiveShowObjects.get(intObject);
        if ((o_LiveShowObject != null) && (intObject != intIndex) && (o_LiveShowObject.getFrameStart() >= p_LiveShowObject.getFrameStart()) && ((o_LiveShowObject.getFrameStart() != p_LiveShowObject.getFrameStart()) || ((!(o_LiveShowObject instanceof LiveShowSceneBridge)) || (p_LiveShowObject instanceof LiveShowSceneBridge)) && (o_LiveShowObject.getFrameStart() + o_LiveShowObject.getFrameLength() <= p_LiveShowObject.getFrameStart() + p_LiveShowObject.getFrameLength()))) {
          break;
        }
      }
      if (intObject == intIndex + 1) {
        return;
      }
      if (intObject < intIndex)
      {
        this.m_LiveShowObjects.remove(intIndex);
        this.m_LiveShowObjects.add(intObject, p_LiveShowObject);
      }
      if (intObject > intIndex)
      {
        this.m_LiveShowObjects.remove(intIndex);
        this.m_LiveShowObjects.add(intObject - 1, p_LiveShowObject);
      }
    }
  }
  
  public boolean removeLiveShowObject(LiveShowObjectInterface p_LiveShowObjectInterface)
  {
    if (p_LiveShowObjectInterface == null) {
      return false;
    }
    if (!accepts(p_LiveShowObjectInterface)) {
      return false;
    }
    if (!this.m_LiveCloseSemaphore.enterWorkerSection()) {
      return false;
    }
    boolean boolRemoved = false;
    synchronized (this.m_SyncObjects)
    {
      boolRemoved = this.m_LiveShowObjects.remove(p_LiveShowObjectInterface);
    }
    removeSelectedObject(p_LiveShowObjectInterface);
    if (boolRemoved)
    {
      p_LiveShowObjectInterface.removeLiveShowObjectListener(this);
      
      notifyLiveShowVIPListeners_ObjectRemoved(p_LiveShowObjectInterface);
      
      long longMaxFrameObjects = calculateFrameMaxObjects(p_LiveShowObjectInterface);
      setFrameMaxObjects(longMaxFrameObjects);
    }
    this.m_LiveCloseSemaphore.leaveWorkerSection();
    return boolRemoved;
  }
  
  public ArrayList<LiveShowObjectInterface> getLiveShowObjects_HitsFrame(ArrayList<LiveShowObjectInterface> p_LiveShowObjectInterfaces, long p_FramePosition, boolean p_ContainsLiveShowObjects, boolean p_ContainsSceneBridges)
  {
    if (p_FramePosition < 0L) {
      return null;
    }
    if (!this.m_LiveCloseSemaphore.enterWorkerSection()) {
      return null;
    }
    if (p_LiveShowObjectInterfaces == null) {
      p_LiveShowObjectInterfaces = new ArrayList();
    }
    p_LiveShowObjectInterfaces.clear();
    synchronized (this.m_SyncObjects)
    {
      for (int intObject = 0; intObject < this.m_LiveShowObjects.size(); intObject++)
      {
        LiveShowObjectInterface o_LiveShowObjectInterface = (LiveShowObjectInterface)this.m_LiveShowObjects.get(intObject);
        if ((o_LiveShowObjectInterface != null) && (((o_LiveShowObjectInterface instanceof LiveShowSceneBridge)) ? p_ContainsSceneBridges : p_ContainsLiveShowObjects))
        {
          if (o_LiveShowObjectInterface.getFrameStart() > p_FramePosition) {
            break;
          }
          if (o_LiveShowObjectInterface.getFrameStart() + o_LiveShowObjectInterface.getFrameLength() >= p_FramePosition) {
            p_LiveShowObjectInterfaces.add(o_LiveShowObjectInterface);
          }
        }
      }
    }
    this.m_LiveCloseSemaphore.leaveWorkerSection();
    return p_LiveShowObjectInterfaces;
  }
}
