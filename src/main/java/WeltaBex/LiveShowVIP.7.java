package WeltaBex;
import SyveLor.LiveShowObjectDescription;
import SyveLor.LiveShowObjectInterface;
import SyveLor.LiveShowObjectListener;
import SyveLor.LiveShowUndo;

import BriviRa.Play;
import BriviRa.PlayListener;
import BriviRa.Playable;
import java.util.ArrayList;

public abstract class LiveShowVIP implements Playable, PlayListener, LiveShowObjectListener, LiveShowVIPTrackListener,
    LiveShowUndo.ActionOwnerInterface {

  //----------------------------------------------------------------------------------------------
  protected ArrayList<LiveShowVIPListener> m_LiveShowVIPListeners;
  protected Play m_Play;

  //--------------------------------------------------------------------------------------------------------------------------------------------------------------
  //--- Scene bridges and snapping
  protected LiveShowSceneBridge m_ActualSceneBridge;
  protected boolean m_ActualSceneBridge_PlayInside;
  protected boolean m_ActualSceneBridge_StopAtStart;
  protected LiveShowSceneBridge m_ExcludedSceneBridge;
  protected long m_SnapFramesDistance;
  protected ArrayList<LiveShowVIP> m_FriendVIPs;

  //--------------------------------------------------------------------------------------------------------------------------------------------------------------
  //--- Scene bridges
  @Override
  public void gotoSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge,
                              boolean p_Friends,
                              boolean p_JumpInternal) {

    if (p_LiveShowSceneBridge == null ||
        p_LiveShowSceneBridge.getActive() == false) {
      return;
    } //if (p_LiveShowSceneBridge == null || ...
    
    final Play o_Play = m_Play;
    if (o_Play == null) {
      return;
    } //if (o_Play == null)
    if (o_Play.getActive() == false) {
      if (p_Friends == true) {
        for (int intFriendVIP = 0; intFriendVIP < m_FriendVIPs.size(); intFriendVIP++) {
          final LiveShowVIP o_FriendVIP = m_FriendVIPs.get(intFriendVIP);
          if (o_FriendVIP != null) {
            o_FriendVIP.gotoSceneBridge(p_LiveShowSceneBridge.getFrameStart(),
                                        false,
                                        p_JumpInternal);
          } //if (o_FriendVIP != null)
        } //for (int intFriendVIP = 0;
      } //if (p_Friends == true)
      return;
    } //if (o_Play.getActive() == false)
    
    final Play.PlaySynchronisizer o_PlaySynchronisizer = o_Play.getPlaySynchronizer();
    if (o_PlaySynchronisizer == null) {
      return;
    } //if (o_PlaySynchronisizer == null)
    if (p_Friends == true) {
      o_PlaySynchronisizer.clearPlaysTriggerSceneBridge();
    } //if (p_Friends == true)
    
    final LiveShowSceneBridge o_ActualSceneBridge = m_ActualSceneBridge;
    if (o_ActualSceneBridge == p_LiveShowSceneBridge) {
      if (o_Play.isRunning() == false || p_JumpInternal == true) {
        o_PlaySynchronisizer.addPlayTriggerSceneBridge(o_Play);
      } //if (o_Play.isRunning() == false || ...
      if (p_Friends == true) {
        for (int intFriendVIP = 0; intFriendVIP < m_FriendVIPs.size(); intFriendVIP++) {
          final LiveShowVIP o_FriendVIP = m_FriendVIPs.get(intFriendVIP);
          if (o_FriendVIP != null) {
            o_FriendVIP.gotoSceneBridge(p_LiveShowSceneBridge.getFrameStart(),
                                        false,
                                        p_JumpInternal);
          } //if (o_FriendVIP != null)
        } //for (int intFriendVIP = 0;
      } //if (p_Friends == true)
      return;
    } //if (o_ActualSceneBridge == p_LiveShowSceneBridge)
    
    if (o_ActualSceneBridge != null) {
      o_ActualSceneBridge.stopSceneBridge();
    } //if (o_ActualSceneBridge != null)
    
    LiveShowSceneBridge o_LiveShowSceneBridge = p_LiveShowSceneBridge;
    final LiveShowSceneBridge o_LiveShowSceneBridge_Next = getLiveShowSceneBridge_Next(o_Play.getPlayCursor(),
                                                                                       false,
                                                                                       false);
    setLiveShowSceneBridge_Exluded(o_LiveShowSceneBridge_Next);
    
    if (o_LiveShowSceneBridge != null) {
      o_LiveShowSceneBridge.setJumpedInternal(p_JumpInternal);
    } //if (o_LiveShowSceneBridge != null)
    
    if (p_Friends == true) {
      for (int intFriendVIP = 0; intFriendVIP < m_FriendVIPs.size(); intFriendVIP++) {
        final LiveShowVIP o_FriendVIP = m_FriendVIPs.get(intFriendVIP);
        if (o_FriendVIP != null) {
          o_FriendVIP.gotoSceneBridge(o_LiveShowSceneBridge.getFrameStart(),
                                      false,
                                      p_JumpInternal);
        } //if (o_FriendVIP != null)
      } //for (int intFriendVIP = 0;
    } //if (p_Friends == true)

    if (o_LiveShowSceneBridge == null) {
      return;
    } //if (o_LiveShowSceneBridge == null)
    if (o_Play.isRunning() == false || p_JumpInternal == true) {
      o_PlaySynchronisizer.addPlayTriggerSceneBridge(o_Play);
    } //if (o_Play.isRunning() == false || ...
    
    if (o_Play.isRunning() == true &&
        p_JumpInternal == false) {
      o_LiveShowSceneBridge.startSceneBridge(true);
    } //if (o_Play.isRunning() == true && ...
    else {
      if (o_Play.isRunning() == true &&
          o_LiveShowSceneBridge.getStopAtStart() == true) {
        o_Play.stop();
      } //if (o_Play.isRunning() == true && ...
      o_Play.setPlayCursor(o_LiveShowSceneBridge.getFrameStart());
    } //else
    
  } //public void gotoSceneBridge(...

  
  //-----------------------------------------------------------------------------------------------
  public void startSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge,
                               boolean p_WillPlay) {
    final Play o_Play = m_Play;
    if (accepts(p_LiveShowSceneBridge) == false) {
      return;
    } //if (accepts(p_LiveShowSceneBridge) == false)
    m_ActualSceneBridge = p_LiveShowSceneBridge;
    m_ActualSceneBridge_PlayInside = true;
    m_ActualSceneBridge_StopAtStart = p_WillPlay == false;
    if (o_Play != null) {
      o_Play.setOverwriteManualValues(true);
    } //if (o_Play != null)
    notifyLiveShowVIPListeners_SceneBridgeStart(p_LiveShowSceneBridge, p_WillPlay);
  } //public void startSceneBridge(...

  
  //-----------------------------------------------------------------------------------------------
  public void stopSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge) {
    final Play o_Play = m_Play;
    if (accepts(p_LiveShowSceneBridge) == false) {
      return;
    } //if (accepts(p_LiveShowSceneBridge) == false)
    m_ActualSceneBridge = null;
    m_ActualSceneBridge_PlayInside = false;
    m_ActualSceneBridge_StopAtStart = false;
    m_ExcludedSceneBridge = null;
    if (o_Play != null) {
      o_Play.setOverwriteManualValues(false);
      checkSceneBridge_PlayCursor(o_Play.getPlayCursor());
    } //if (o_Play != null)
    notifyLiveShowVIPListeners_SceneBridgeEnd(p_LiveShowSceneBridge);
  } //public void stopSceneBridge(...

  
  //--------------------------------------------------------------------------------------------------------------------------------------------------------------
  //--- Snapping
  public void setSnapFramesDistance(long p_FramesCount) {
    m_SnapFramesDistance = p_FramesCount;
  } //public void setSnapFramesDistance(...


  //-----------------------------------------------------------------------------------------------
  public long getSnapFramesDistance() {
    return m_SnapFramesDistance;
  } //public long getSnapFramesDistance()

  
  //-----------------------------------------------------------------------------------------------
  public abstract long checkSnappingSpecial(long p_FramePosition,
                                            int p_LabelType,
                                            LiveShowObjectDescription p_LiveShowObjectDescription,
                                            boolean p_ObjectIsSelf);
  
  //-----------------------------------------------------------------------------------------------
  // Returns the nearest snap position within the snap distance, or -1 if nothing snapped.
  public long checkSnapping(int p_LabelType,
                            LiveShowObjectDescription p_LiveShowObjectDescription,
                            LiveShowVIPStatus p_LiveShowVIPStatus,
                            long p_FramePosition,
                            boolean p_CheckFriends) {
    
    if (p_LiveShowObjectDescription == null) {
      return p_FramePosition;
    } //if (p_LiveShowObjectDescription == null)
    
    LiveShowObjectInterface o_SnapObject = null;
    boolean boolObjectItself = false;
    boolean boolSnapped = false;
    
    final String stringID = p_LiveShowObjectDescription.getID();
    if (stringID == null) {
      return p_FramePosition;
    } //if (stringID == null)
    
    long longNewFramePosition = p_FramePosition;
    if (p_FramePosition < m_SnapFramesDistance) {
      longNewFramePosition = 0;
      boolSnapped = true;
    } //if (p_FramePosition < m_SnapFramesDistance)
    
    for (int intObject = 0; intObject < getLiveShowObjectInterfaceCount(); intObject++) {
      boolObjectItself = false;
      final LiveShowObjectInterface o_LiveShowObjectInterface = getLiveShowObjectInterface(intObject);
      if (o_LiveShowObjectInterface == null ||
          o_LiveShowObjectInterface.getID() == null) {
        continue;
      } //if (o_LiveShowObjectInterface == null || ...
      if (stringID.equals(o_LiveShowObjectInterface.getID())) {
        boolObjectItself = true;
      } //if (stringID.equals(o_LiveShowObjectInterface.getID()))
      else {
        if (p_LiveShowVIPStatus != null &&
            p_LiveShowVIPStatus.contains(o_LiveShowObjectInterface.getDescription())) {
          continue;
        } //if (p_LiveShowVIPStatus != null && ...
      } //else
      
      if (boolObjectItself == false) {
        for (int intSnap = 0; intSnap < 2; intSnap++) {
          long longFrame = 0;
          switch (intSnap) {
            default:
            case 0:
              longFrame = (o_LiveShowObjectInterface.getFrameStart()+
                           o_LiveShowObjectInterface.getFrameLength());
              break;
            case 1:
              longFrame = o_LiveShowObjectInterface.getFrameStart();
              break;
          } //switch (intSnap)
          if (Math.abs(p_FramePosition-longFrame) < m_SnapFramesDistance) {
            final long longFramePosition = longFrame;
            if (boolSnapped == false) {
              longNewFramePosition = longFramePosition;
            } //if (boolSnapped == false)
            else if (Math.abs(p_FramePosition-longFramePosition) <
                     Math.abs(p_FramePosition-longNewFramePosition)) {
              longNewFramePosition = longFramePosition;
            } //else if (Math.abs(p_FramePosition-longFramePosition) < ...
            boolSnapped = true;
          } //if (Math.abs(p_FramePosition-longFrame) < m_SnapFramesDistance)
        } //for (int intSnap = 0;
      } //if (boolObjectItself == false)

      if ((boolObjectItself == false ||
           (p_LabelType != 5 &&
            p_LabelType != 4 &&
            p_LabelType != 0)) &&
          (boolObjectItself == false ||
           p_LabelType != 2 ||
           p_CheckFriends == false)) {
        long longFrame = 0;
        
        if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge) {
          longFrame = (o_LiveShowObjectInterface.getFrameStart()+
                       o_LiveShowObjectInterface.getFrameFadeOutLength());
        } //if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
        else {
          longFrame = (o_LiveShowObjectInterface.getFrameStart()+
                       o_LiveShowObjectInterface.getFrameLength()-
                       o_LiveShowObjectInterface.getFrameFadeOutLength());
        } //else
        if (Math.abs(p_FramePosition-longFrame) < m_SnapFramesDistance) {
          final long longFramePosition = longFrame;
          if (boolSnapped == false) {
            longNewFramePosition = longFramePosition;
          } //if (boolSnapped == false)
          else if (Math.abs(p_FramePosition-longFramePosition) <
                   Math.abs(p_FramePosition-longNewFramePosition)) {
            longNewFramePosition = longFramePosition;
          } //else if (Math.abs(p_FramePosition-longFramePosition) < ...
          boolSnapped = true;
        } //if (Math.abs(p_FramePosition-longFrame) < m_SnapFramesDistance)
      } //if ((boolObjectItself == false || ...
      
      if ((boolObjectItself == false ||
           (p_LabelType != 5 &&
            p_LabelType != 4 &&
            p_LabelType != 0)) &&
          (boolObjectItself == false ||
           p_LabelType != 1 ||
           p_CheckFriends == false)) {
        long longFrame = 0;
        
        if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge) {
          longFrame = (o_LiveShowObjectInterface.getFrameStart()+
                       o_LiveShowObjectInterface.getFrameLength()-
                       o_LiveShowObjectInterface.getFrameFadeInLength());
        } //if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
        else {
          longFrame = (o_LiveShowObjectInterface.getFrameStart()+
                       o_LiveShowObjectInterface.getFrameFadeInLength());
        } //else
        if (Math.abs(p_FramePosition-longFrame) < m_SnapFramesDistance) {
          final long longFramePosition = longFrame;
          if (boolSnapped == false) {
            longNewFramePosition = longFramePosition;
          } //if (boolSnapped == false)
          else if (Math.abs(p_FramePosition-longFramePosition) <
                   Math.abs(p_FramePosition-longNewFramePosition)) {
            longNewFramePosition = longFramePosition;
          } //else if (Math.abs(p_FramePosition-longFramePosition) < ...
          boolSnapped = true;
        } //if (Math.abs(p_FramePosition-longFrame) < m_SnapFramesDistance)
      } //if ((boolObjectItself == false || ...
      
      if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge &&
          (boolObjectItself == false ||
           (p_LabelType != 5 &&
            p_LabelType != 4 &&
            p_LabelType != 0)) &&
          (boolObjectItself == false ||
           p_LabelType != 6 ||
           p_CheckFriends == false)) {
        final long longFrame = (o_LiveShowObjectInterface.getFrameStart()+
                                o_LiveShowObjectInterface.getFrameFadeOutOffset());
        if (Math.abs(p_FramePosition-longFrame) < m_SnapFramesDistance) {
          final long longFramePosition = longFrame;
          if (boolSnapped == false) {
            longNewFramePosition = longFramePosition;
          } //if (boolSnapped == false)
          else if (Math.abs(p_FramePosition-longFramePosition) <
                   Math.abs(p_FramePosition-longNewFramePosition)) {
            longNewFramePosition = longFramePosition;
          } //else if (Math.abs(p_FramePosition-longFramePosition) < ...
          boolSnapped = true;
        } //if (Math.abs(p_FramePosition-longFrame) < m_SnapFramesDistance)
      } //if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge && ...
      
      if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge &&
          (boolObjectItself == false ||
           (p_LabelType != 5 &&
            p_LabelType != 4 &&
            p_LabelType != 0)) &&
          (boolObjectItself == false ||
           p_LabelType != 7 ||
           p_CheckFriends == false)) {
        final long longFrame = (o_LiveShowObjectInterface.getFrameStart()+
                                o_LiveShowObjectInterface.getFrameLength()-
                                o_LiveShowObjectInterface.getFrameFadeInOffset());
        if (Math.abs(p_FramePosition-longFrame) < m_SnapFramesDistance) {
          final long longFramePosition = longFrame;
          if (boolSnapped == false) {
            longNewFramePosition = longFramePosition;
          } //if (boolSnapped == false)
          else if (Math.abs(p_FramePosition-longFramePosition) <
                   Math.abs(p_FramePosition-longNewFramePosition)) {
            longNewFramePosition = longFramePosition;
          } //else if (Math.abs(p_FramePosition-longFramePosition) < ...
          boolSnapped = true;
        } //if (Math.abs(p_FramePosition-longFrame) < m_SnapFramesDistance)
      } //if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge && ...
      
      final long longFramePosition = checkSnappingSpecial(p_FramePosition,
                                                          p_LabelType,
                                                          o_LiveShowObjectInterface.getDescription(),
                                                          boolObjectItself);
      if (longFramePosition != p_FramePosition) {
        if (boolSnapped == false) {
          longNewFramePosition = longFramePosition;
        } //if (boolSnapped == false)
        else if (Math.abs(p_FramePosition-longFramePosition) <
                 Math.abs(p_FramePosition-longNewFramePosition)) {
          longNewFramePosition = longFramePosition;
        } //else if (Math.abs(p_FramePosition-longFramePosition) < ...
        boolSnapped = true;
      } //if (longFramePosition != p_FramePosition)
      
    } //for (int intObject = 0;
    
    if (p_CheckFriends == true) {
      for (int intVIP = 0; intVIP < getFriendVIPCount(); intVIP++) {
        final LiveShowVIP o_FriendVIP = getFriendVip(intVIP);
        if (o_FriendVIP == null) {
          continue;
        } //if (o_FriendVIP == null)
        
        long longFramePosition = o_FriendVIP.checkSnapping(p_LabelType,
                                                           p_LiveShowObjectDescription,
                                                           p_LiveShowVIPStatus,
                                                           p_FramePosition,
                                                           false);
        if (longFramePosition >= 0) {
          if (boolSnapped == false) {
            longNewFramePosition = longFramePosition;
          } //if (boolSnapped == false)
          else if (Math.abs(p_FramePosition-longFramePosition) <
                   Math.abs(p_FramePosition-longNewFramePosition)) {
            longNewFramePosition = longFramePosition;
          } //else if (Math.abs(p_FramePosition-longFramePosition) < ...
          boolSnapped = true;
        } //if (longFramePosition >= 0)
        
      } //for (int intVIP = 0;
    } //if (p_CheckFriends == true)
    
    if (boolSnapped == true) {
      return longNewFramePosition;
    } //if (boolSnapped == true)
    return -1;
    
  } //public long checkSnapping(...
  
  
  //-----------------------------------------------------------------------------------------------
  // Limits the frame shift so that no object of the status starts before frame 0.
  public long checkLeftBound(LiveShowVIPStatus p_LiveShowVIPStatus,
                             long p_FrameDiff,
                             boolean p_CheckFriends) {

    if (p_LiveShowVIPStatus == null) {
      return p_FrameDiff;
    } //if (p_LiveShowVIPStatus == null)
    final ArrayList<LiveShowObjectDescription> o_LiveShowObjectDescriptions = p_LiveShowVIPStatus.getLiveShowObjectDescriptions(getType());
    if (o_LiveShowObjectDescriptions == null) {
      return p_FrameDiff;
    } //if (o_LiveShowObjectDescriptions == null)
    
    long longNewFrameDiff = p_FrameDiff;
    for (int intObject = 0; intObject < o_LiveShowObjectDescriptions.size(); intObject++) {
      final LiveShowObjectDescription o_LiveShowObjectDescription = o_LiveShowObjectDescriptions.get(intObject);
      if (o_LiveShowObjectDescription == null) {
        continue;
      } //if (o_LiveShowObjectDescription == null)
      if (o_LiveShowObjectDescription.getFrameStart()+longNewFrameDiff < 0) {
        longNewFrameDiff = -o_LiveShowObjectDescription.getFrameStart();
      } //if (o_LiveShowObjectDescription.getFrameStart()+longNewFrameDiff < 0)
    } //for (int intObject = 0;
    
    if (p_CheckFriends == true) {
      for (int intVIP = 0; intVIP < getFriendVIPCount(); intVIP++) {
        final LiveShowVIP o_FriendVIP = getFriendVip(intVIP);
        if (o_FriendVIP == null) {
          continue;
        } //if (o_FriendVIP == null)
        final long longNewFrameDiffFriends = o_FriendVIP.checkLeftBound(p_LiveShowVIPStatus,
                                                                        longNewFrameDiff,
                                                                        false);
        if (Math.abs(longNewFrameDiffFriends) < Math.abs(longNewFrameDiff)) {
          longNewFrameDiff = longNewFrameDiffFriends;
        } //if (Math.abs(longNewFrameDiffFriends) < Math.abs(longNewFrameDiff))
      } //for (int intVIP = 0;
    } //if (p_CheckFriends == true)
    return longNewFrameDiff;
    
  } //public long checkLeftBound(...

  
  // <editor-fold defaultstate="collapsed" desc="LiveShowVIPListener">
  //-----------------------------------------------------------------------------------------------
  //--- LiveShowVIPListener
  protected final Object m_SyncVIPListeners = new Object();
  
  
  //-----------------------------------------------------------------------------------------------
  public boolean addLiveShowVIPListener(LiveShowVIPListener p_LiveShowVIPListener) {
    if (p_LiveShowVIPListener == null) {
      return false;
    } //if (p_LiveShowVIPListener == null)
    boolean boolAdded = false;
    synchronized (m_SyncVIPListeners) {
      if (m_LiveShowVIPListeners != null &&
          m_LiveShowVIPListeners.contains(p_LiveShowVIPListener) == false) {
        m_LiveShowVIPListeners.add(p_LiveShowVIPListener);
        boolAdded = true;
      } //if (m_LiveShowVIPListeners != null && ...
    } //synchronized (m_SyncVIPListeners)
    return boolAdded;
  } //public boolean addLiveShowVIPListener(...

  
  //-----------------------------------------------------------------------------------------------
  public boolean removeLiveShowVIPListener(LiveShowVIPListener p_LiveShowVIPListener) {
    if (p_LiveShowVIPListener == null) {
      return false;
    } //if (p_LiveShowVIPListener == null)
    boolean boolRemoved = false;
    synchronized (m_SyncVIPListeners) {
      if (m_LiveShowVIPListeners != null) {
        boolRemoved = m_LiveShowVIPListeners.remove(p_LiveShowVIPListener);
      } //if (m_LiveShowVIPListeners != null)
    } //synchronized (m_SyncVIPListeners)
    return boolRemoved;
  } //public boolean removeLiveShowVIPListener(...

  
  //-----------------------------------------------------------------------------------------------
  protected void notifyLiveShowVIPListeners_Active(boolean p_Active) {
    ArrayList<LiveShowVIPListener> o_LiveShowVIPListeners = null;
    synchronized (m_SyncVIPListeners) {
      if (m_LiveShowVIPListeners == null) {
        return;
      } //if (m_LiveShowVIPListeners == null)
      if (m_LiveShowVIPListeners.size() <= 0) {
        return;
      } //if (m_LiveShowVIPListeners.size() <= 0)
      o_LiveShowVIPListeners = new ArrayList<LiveShowVIPListener>(m_LiveShowVIPListeners.size());
      o_LiveShowVIPListeners.addAll(m_LiveShowVIPListeners);
    } //synchronized (m_SyncVIPListeners)
    for (int intListener = 0; intListener < o_LiveShowVIPListeners.size(); intListener++) {
      final LiveShowVIPListener o_Listener = o_LiveShowVIPListeners.get(intListener);
      o_Listener.eventVIPActive(this, p_Active);
    } //for (int intListener = 0;
    o_LiveShowVIPListeners.clear();
  } //protected void notifyLiveShowVIPListeners_Active(...

  
  //-----------------------------------------------------------------------------------------------
  protected void notifyLiveShowVIPListeners_ToFront() {
    ArrayList<LiveShowVIPListener> o_LiveShowVIPListeners = null;
    synchronized (m_SyncVIPListeners) {
      if (m_LiveShowVIPListeners == null) {
        return;
      } //if (m_LiveShowVIPListeners == null)
      if (m_LiveShowVIPListeners.size() <= 0) {
        return;
      } //if (m_LiveShowVIPListeners.size() <= 0)
      o_LiveShowVIPListeners = new ArrayList<LiveShowVIPListener>(m_LiveShowVIPListeners.size());
      o_LiveShowVIPListeners.addAll(m_LiveShowVIPListeners);
    } //synchronized (m_SyncVIPListeners)
    for (int intListener = 0; intListener < o_LiveShowVIPListeners.size(); intListener++) {
      final LiveShowVIPListener o_Listener = o_LiveShowVIPListeners.get(intListener);
      o_Listener.eventVIPToFront(this);
    } //for (int intListener = 0;
    o_LiveShowVIPListeners.clear();
  } //protected void notifyLiveShowVIPListeners_ToFront()

  
  //-----------------------------------------------------------------------------------------------
  protected void notifyLiveShowVIPListeners_VIPTrackAdded(LiveShowVIPTrack p_LiveShowVIPTrack) {
    ArrayList<LiveShowVIPListener> o_LiveShowVIPListeners = null;
    synchronized (m_SyncVIPListeners) {
      if (m_LiveShowVIPListeners == null) {
        return;
      } //if (m_LiveShowVIPListeners == null)
      if (m_LiveShowVIPListeners.size() <= 0) {
        return;
      } //if (m_LiveShowVIPListeners.size() <= 0)
      o_LiveShowVIPListeners = new ArrayList<LiveShowVIPListener>(m_LiveShowVIPListeners.size());
      o_LiveShowVIPListeners.addAll(m_LiveShowVIPListeners);
    } //synchronized (m_SyncVIPListeners)
    for (int intListener = 0; intListener < o_LiveShowVIPListeners.size(); intListener++) {
      final LiveShowVIPListener o_Listener = o_LiveShowVIPListeners.get(intListener);
      o_Listener.eventVIPTrackAdded(this, p_LiveShowVIPTrack);
    } //for (int intListener = 0;
    o_LiveShowVIPListeners.clear();
  } //protected void notifyLiveShowVIPListeners_VIPTrackAdded(...

  
  //-----------------------------------------------------------------------------------------------
  protected void notifyLiveShowVIPListeners_VIPTrackRemoved(LiveShowVIPTrack p_LiveShowVIPTrack) {
    ArrayList<LiveShowVIPListener> o_LiveShowVIPListeners = null;
    synchronized (m_SyncVIPListeners) {
      if (m_LiveShowVIPListeners == null) {
        return;
      } //if (m_LiveShowVIPListeners == null)
      if (m_LiveShowVIPListeners.size() <= 0) {
        return;
      } //if (m_LiveShowVIPListeners.size() <= 0)
      o_LiveShowVIPListeners = new ArrayList<LiveShowVIPListener>(m_LiveShowVIPListeners.size());
      o_LiveShowVIPListeners.addAll(m_LiveShowVIPListeners);
    } //synchronized (m_SyncVIPListeners)
    for (int intListener = 0; intListener < o_LiveShowVIPListeners.size(); intListener++) {
      final LiveShowVIPListener o_Listener = o_LiveShowVIPListeners.get(intListener);
      o_Listener.eventVIPTrackRemoved(this, p_LiveShowVIPTrack);
    } //for (int intListener = 0;
    o_LiveShowVIPListeners.clear();
  } //protected void notifyLiveShowVIPListeners_VIPTrackRemoved(...
  
  //-----------------------------------------------------------------------------------------------
  // </editor-fold>

} //public abstract class LiveShowVIP implements Playable, PlayListener, ...
