package WeltaBex;

import SyveLor.LiveShowObjectInterface;
import SyveLor.LiveShowObjectListener;
import SyveLor.LiveShowUndo;
import BriviRa.PlayListener;
import BriviRa.Playable;
import java.util.ArrayList;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEditSupport;

public abstract class LiveShowVIP implements Playable,PlayListener,LiveShowObjectListener,LiveShowVIPTrackListener,LiveShowUndo.ActionOwnerInterface {

    protected boolean m_ActualSceneBridge_PlayInside;
    protected boolean m_ActualSceneBridge_StopAtStart;
    // Used for the SceneBridges cursor
    protected LiveShowSceneBridge m_CursorSceneBridge;

    public static boolean EDITMODEON = false;
    protected LiveShowUndo m_LiveShowUndo;
    protected ArrayList<LiveShowVIP> m_FriendVIPs;

    /*  LISTENERS
     *
     */
    protected ArrayList<LiveShowVIPListener> m_LiveShowVIPListeners;
    protected final Object m_SyncVIPListeners = new Object();

    protected void notifyLiveShowVIPListeners_Closing() {
        ArrayList<LiveShowVIPListener> o_LiveShowVIPListeners;
        synchronized(m_SyncVIPListeners) {
            if(m_LiveShowVIPListeners == null) return;
            if(m_LiveShowVIPListeners.size() <= 0) return;
            o_LiveShowVIPListeners = new ArrayList<>(m_LiveShowVIPListeners.size());
            o_LiveShowVIPListeners.addAll(m_LiveShowVIPListeners);
            m_LiveShowVIPListeners.clear();
        }
        /// INVERSE BY REMOVE ONE BY ONE
        for(int intListener=o_LiveShowVIPListeners.size()-1;intListener >= 0 && o_LiveShowVIPListeners.size() > 0;intListener--) {
            LiveShowVIPListener o_Listener=o_LiveShowVIPListeners.get(intListener);
            o_Listener.eventVIPClosing(this);
            o_LiveShowVIPListeners.remove(o_Listener);
        }
        o_LiveShowVIPListeners.clear();
    }
    protected void notifyLiveShowVIPListeners_FrameMaxObjects(long p_Maxframe) {
        ArrayList<LiveShowVIPListener> o_LiveShowVIPListeners;
        synchronized(m_SyncVIPListeners) {
            if(m_LiveShowVIPListeners == null) return;
            if(m_LiveShowVIPListeners.size() <= 0) return;
            o_LiveShowVIPListeners = new ArrayList<>(m_LiveShowVIPListeners.size());
            o_LiveShowVIPListeners.addAll(m_LiveShowVIPListeners);
        }
        for(int intListener=0;intListener < o_LiveShowVIPListeners.size();intListener++) {
            LiveShowVIPListener o_Listener=o_LiveShowVIPListeners.get(intListener);
            o_Listener.eventVIPFrameMaxObjects(this,p_Maxframe);
        }
        o_LiveShowVIPListeners.clear();
    }
    protected void notifyLiveShowVIPListeners_MaxFrame(long p_Maxframe) {
        ArrayList<LiveShowVIPListener> o_LiveShowVIPListeners;
        synchronized(m_SyncVIPListeners) {
            if(m_LiveShowVIPListeners == null) return;
            if(m_LiveShowVIPListeners.size() <= 0) return;
            o_LiveShowVIPListeners = new ArrayList<>(m_LiveShowVIPListeners.size());
            o_LiveShowVIPListeners.addAll(m_LiveShowVIPListeners);
        }
        for(int intListener=0;intListener < o_LiveShowVIPListeners.size();intListener++) {
            LiveShowVIPListener o_Listener=o_LiveShowVIPListeners.get(intListener);
            o_Listener.eventVIPMaxFrame(this,p_Maxframe);
        }
        o_LiveShowVIPListeners.clear();
    }
    protected void notifyLiveShowVIPListeners_FrameTime(double p_FrameTime) {
        ArrayList<LiveShowVIPListener> o_LiveShowVIPListeners;
        synchronized(m_SyncVIPListeners) {
            if(m_LiveShowVIPListeners == null) return;
            o_LiveShowVIPListeners = new ArrayList<>(m_LiveShowVIPListeners.size());
            o_LiveShowVIPListeners.addAll(m_LiveShowVIPListeners);
        }
        for(int intListener=0;intListener < o_LiveShowVIPListeners.size();intListener++) {
            LiveShowVIPListener o_Listener=o_LiveShowVIPListeners.get(intListener);
            o_Listener.eventVIPFrameTime(this,p_FrameTime);
        }
        o_LiveShowVIPListeners.clear();
    }
    protected void notifyLiveShowVIPListeners_SceneBridgeAdded(LiveShowSceneBridge p_LiveShowSceneBridge) {
        ArrayList<LiveShowVIPListener> o_LiveShowVIPListeners;
        synchronized(m_SyncVIPListeners) {
            if(m_LiveShowVIPListeners == null) return;
            if(m_LiveShowVIPListeners.size() <= 0) return;
            o_LiveShowVIPListeners = new ArrayList<>(m_LiveShowVIPListeners.size());
            o_LiveShowVIPListeners.addAll(m_LiveShowVIPListeners);
        }
        for(int intListener=0;intListener < o_LiveShowVIPListeners.size();intListener++) {
            LiveShowVIPListener o_Listener=o_LiveShowVIPListeners.get(intListener);
            o_Listener.eventVIPSceneBridgeAdded(this,p_LiveShowSceneBridge);
        }
        o_LiveShowVIPListeners.clear();
    }
    protected void notifyLiveShowVIPListeners_SceneBridgeRemoved(LiveShowSceneBridge p_LiveShowSceneBridge) {
        ArrayList<LiveShowVIPListener> o_LiveShowVIPListeners;
        synchronized(m_SyncVIPListeners) {
            if(m_LiveShowVIPListeners == null) return;
            if(m_LiveShowVIPListeners.size() <= 0) return;
            o_LiveShowVIPListeners = new ArrayList<>(m_LiveShowVIPListeners.size());
            o_LiveShowVIPListeners.addAll(m_LiveShowVIPListeners);
        }
        for(int intListener=0;intListener < o_LiveShowVIPListeners.size();intListener++) {
            LiveShowVIPListener o_Listener=o_LiveShowVIPListeners.get(intListener);
            o_Listener.eventVIPSceneBridgeRemoved(this,p_LiveShowSceneBridge);
        }
        o_LiveShowVIPListeners.clear();
    }
    protected void notifyLiveShowVIPListeners_SceneBridgesResorted(LiveShowSceneBridge p_LiveShowSceneBridge,ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges) {
        ArrayList<LiveShowVIPListener> o_LiveShowVIPListeners;
        synchronized(m_SyncVIPListeners) {
            if(m_LiveShowVIPListeners == null) return;
            if(m_LiveShowVIPListeners.size() <= 0) return;
            o_LiveShowVIPListeners = new ArrayList<>(m_LiveShowVIPListeners.size());
            o_LiveShowVIPListeners.addAll(m_LiveShowVIPListeners);
        }
        for(int intListener=0;intListener < o_LiveShowVIPListeners.size();intListener++) {
            LiveShowVIPListener o_Listener=o_LiveShowVIPListeners.get(intListener);
            o_Listener.eventVIPSceneBridgesResorted(this,p_LiveShowSceneBridge,p_LiveShowSceneBridges);
        }
        o_LiveShowVIPListeners.clear();
    }
    protected void notifyLiveShowVIPListeners_SceneBridgeCursorChanged() {
        setSceneBridgeCursorChanged(m_CursorSceneBridge);
        ArrayList<LiveShowVIPListener> o_LiveShowVIPListeners;
        synchronized(m_SyncVIPListeners) {
            if(m_LiveShowVIPListeners == null) return;
            if(m_LiveShowVIPListeners.size() <= 0) return;
            o_LiveShowVIPListeners = new ArrayList<>(m_LiveShowVIPListeners.size());
            o_LiveShowVIPListeners.addAll(m_LiveShowVIPListeners);
        }
        for(int intListener=0;intListener < o_LiveShowVIPListeners.size();intListener++) {
            LiveShowVIPListener o_Listener=o_LiveShowVIPListeners.get(intListener);
            o_Listener.eventVIPSceneBridgeCursorChanged(this,m_ActualSceneBridge_PlayInside,m_ActualSceneBridge_StopAtStart);
        }
        o_LiveShowVIPListeners.clear();
    }
    protected void notifyLiveShowVIPListeners_SceneBridgeEditCursorChanged() {
        setSceneBridgeCursorChanged(m_CursorSceneBridge);
        ArrayList<LiveShowVIPListener> o_LiveShowVIPListeners;
        synchronized(m_SyncVIPListeners) {
            if(m_LiveShowVIPListeners == null) return;
            if(m_LiveShowVIPListeners.size() <= 0) return;
            o_LiveShowVIPListeners = new ArrayList<>(m_LiveShowVIPListeners.size());
            o_LiveShowVIPListeners.addAll(m_LiveShowVIPListeners);
        }
        for(int intListener=0;intListener < o_LiveShowVIPListeners.size();intListener++) {
            LiveShowVIPListener o_Listener=o_LiveShowVIPListeners.get(intListener);
            o_Listener.eventVIPSceneBridgeEditCursorChanged(this);
        }
        o_LiveShowVIPListeners.clear();
    }
    protected void notifyLiveShowVIPListeners_SceneBridgeStart(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_WillPlay) {
        ArrayList<LiveShowVIPListener> o_LiveShowVIPListeners;
        synchronized(m_SyncVIPListeners) {
            if(m_LiveShowVIPListeners == null) return;
            if(m_LiveShowVIPListeners.size() <= 0) return;
            o_LiveShowVIPListeners = new ArrayList<>(m_LiveShowVIPListeners.size());
            o_LiveShowVIPListeners.addAll(m_LiveShowVIPListeners);
        }
        for(int intListener=0;intListener < o_LiveShowVIPListeners.size();intListener++) {
            LiveShowVIPListener o_Listener=o_LiveShowVIPListeners.get(intListener);
            o_Listener.eventVIPSceneBridgeStart(this,p_LiveShowSceneBridge,p_WillPlay);
        }
        o_LiveShowVIPListeners.clear();
    }
    protected void notifyLiveShowVIPListeners_SceneBridgeEnd(LiveShowSceneBridge p_LiveShowSceneBridge) {
        ArrayList<LiveShowVIPListener> o_LiveShowVIPListeners;
        synchronized(m_SyncVIPListeners) {
            if(m_LiveShowVIPListeners == null) return;
            if(m_LiveShowVIPListeners.size() <= 0) return;
            o_LiveShowVIPListeners = new ArrayList<>(m_LiveShowVIPListeners.size());
            o_LiveShowVIPListeners.addAll(m_LiveShowVIPListeners);
        }
        for(int intListener=0;intListener < o_LiveShowVIPListeners.size();intListener++) {
            LiveShowVIPListener o_Listener=o_LiveShowVIPListeners.get(intListener);
            o_Listener.eventVIPSceneBridgeEnd(this,p_LiveShowSceneBridge);
        }
        o_LiveShowVIPListeners.clear();
    }
    protected void notifyLiveShowVIPListeners_ObjectAdded(LiveShowObjectInterface p_LiveShowObjectInterface) {
        ArrayList<LiveShowVIPListener> o_LiveShowVIPListeners;
        synchronized(m_SyncVIPListeners) {
            if(m_LiveShowVIPListeners == null) return;
            if(m_LiveShowVIPListeners.size() <= 0) return;
            o_LiveShowVIPListeners = new ArrayList<>(m_LiveShowVIPListeners.size());
            o_LiveShowVIPListeners.addAll(m_LiveShowVIPListeners);
        }
        for(int intListener=0;intListener < o_LiveShowVIPListeners.size();intListener++) {
            LiveShowVIPListener o_Listener=o_LiveShowVIPListeners.get(intListener);
            o_Listener.eventVIPObjectAdded(this,p_LiveShowObjectInterface);
        }
        o_LiveShowVIPListeners.clear();
    }
    protected void notifyLiveShowVIPListeners_ObjectRemoved(LiveShowObjectInterface p_LiveShowObjectInterface) {
        ArrayList<LiveShowVIPListener> o_LiveShowVIPListeners;
        synchronized(m_SyncVIPListeners) {
            if(m_LiveShowVIPListeners == null) return;
            if(m_LiveShowVIPListeners.size() <= 0) return;
            o_LiveShowVIPListeners = new ArrayList<>(m_LiveShowVIPListeners.size());
            o_LiveShowVIPListeners.addAll(m_LiveShowVIPListeners);
        }
        for(int intListener=0;intListener < o_LiveShowVIPListeners.size();intListener++) {
            LiveShowVIPListener o_Listener=o_LiveShowVIPListeners.get(intListener);
            o_Listener.eventVIPObjectRemoved(this,p_LiveShowObjectInterface);
        }
        o_LiveShowVIPListeners.clear();
    }
    protected void notifyLiveShowVIPListeners_ObjectParamChanged(LiveShowObjectInterface p_LiveShowObjectInterface) {
        ArrayList<LiveShowVIPListener> o_LiveShowVIPListeners;
        synchronized(m_SyncVIPListeners) {
            if(m_LiveShowVIPListeners == null) return;
            if(m_LiveShowVIPListeners.size() <= 0) return;
            o_LiveShowVIPListeners = new ArrayList<>(m_LiveShowVIPListeners.size());
            o_LiveShowVIPListeners.addAll(m_LiveShowVIPListeners);
        }
        for(int intListener=0;intListener < o_LiveShowVIPListeners.size();intListener++) {
            LiveShowVIPListener o_Listener=o_LiveShowVIPListeners.get(intListener);
            o_Listener.eventVIPObjectParamChanged(this,p_LiveShowObjectInterface);
        }
        o_LiveShowVIPListeners.clear();
    }
    public void notifyLiveShowVIPListeners_ShowObjectSettings(LiveShowObjectInterface p_LiveShowObjectInterface) {
        ArrayList<LiveShowVIPListener> o_LiveShowVIPListeners;
        synchronized(m_SyncVIPListeners) {
            if(m_LiveShowVIPListeners == null) return;
            if(m_LiveShowVIPListeners.size() <= 0) return;
            o_LiveShowVIPListeners = new ArrayList<>(m_LiveShowVIPListeners.size());
            o_LiveShowVIPListeners.addAll(m_LiveShowVIPListeners);
        }
        for (int intListener = 0; intListener < o_LiveShowVIPListeners.size(); intListener++) {
            LiveShowVIPListener o_Listener = o_LiveShowVIPListeners.get(intListener);
            o_Listener.eventVIPObjectShowSettings(this, p_LiveShowObjectInterface);
        }
        o_LiveShowVIPListeners.clear();
    }
    protected void notifyLiveShowVIPListeners_ObjectSelection(LiveShowObjectInterface p_LiveShowObjectInterface) {
        ArrayList<LiveShowVIPListener> o_LiveShowVIPListeners;
        synchronized(m_SyncVIPListeners) {
            if(m_LiveShowVIPListeners == null) return;
            if(m_LiveShowVIPListeners.size() <= 0) return;
            o_LiveShowVIPListeners = new ArrayList<>(m_LiveShowVIPListeners.size());
            o_LiveShowVIPListeners.addAll(m_LiveShowVIPListeners);
        }
        for(int intListener=0;intListener < o_LiveShowVIPListeners.size();intListener++) {
            LiveShowVIPListener o_Listener=o_LiveShowVIPListeners.get(intListener);
            o_Listener.eventVIPObjectSelection(this,p_LiveShowObjectInterface);
        }
        o_LiveShowVIPListeners.clear();
    }
    protected void notifyLiveShowVIPListeners_EditModeOn(boolean p_EditMode) {
        ArrayList<LiveShowVIPListener> o_LiveShowVIPListeners;
        synchronized(m_SyncVIPListeners) {
            if(m_LiveShowVIPListeners == null) return;
            if(m_LiveShowVIPListeners.size() <= 0) return;
            o_LiveShowVIPListeners = new ArrayList<>(m_LiveShowVIPListeners.size());
            o_LiveShowVIPListeners.addAll(m_LiveShowVIPListeners);
        }
        for(int intListener=0;intListener < o_LiveShowVIPListeners.size();intListener++) {
            LiveShowVIPListener o_Listener=o_LiveShowVIPListeners.get(intListener);
            o_Listener.eventVIPEditModeOn(this,EDITMODEON);
        }
        o_LiveShowVIPListeners.clear();
    }
    protected void notifyLiveShowVIPListeners_EditMode(int p_EditMode) {
        ArrayList<LiveShowVIPListener> o_LiveShowVIPListeners;
        synchronized(m_SyncVIPListeners) {
            if(m_LiveShowVIPListeners == null) return;
            if(m_LiveShowVIPListeners.size() <= 0) return;
            o_LiveShowVIPListeners = new ArrayList<>(m_LiveShowVIPListeners.size());
            o_LiveShowVIPListeners.addAll(m_LiveShowVIPListeners);
        }
        for(int intListener=0;intListener < o_LiveShowVIPListeners.size();intListener++) {
            LiveShowVIPListener o_Listener=o_LiveShowVIPListeners.get(intListener);
            o_Listener.eventVIPCursorMode(this,p_EditMode);
        }
        o_LiveShowVIPListeners.clear();
    }
    protected void notifyLiveShowVIPListeners_EndOfAction(LiveShowVIP p_ActorVip,boolean p_Success,int p_Action) {
        ArrayList<LiveShowVIPListener> o_LiveShowVIPListeners;
        synchronized(m_SyncVIPListeners) {
            if(m_LiveShowVIPListeners == null) return;
            if(m_LiveShowVIPListeners.size() <= 0) return;
            o_LiveShowVIPListeners = new ArrayList<>(m_LiveShowVIPListeners.size());
            o_LiveShowVIPListeners.addAll(m_LiveShowVIPListeners);
        }
        for(int intListener=0;intListener < o_LiveShowVIPListeners.size();intListener++) {
            LiveShowVIPListener o_Listener=o_LiveShowVIPListeners.get(intListener);
            o_Listener.eventVIPEndOfAction(this,p_ActorVip,p_Success,p_Action);
        }
        o_LiveShowVIPListeners.clear();
    }
    /*
     *  END OF LISTENERS
     */

    public void setLiveShowUndo(LiveShowUndo p_LiveShowUndo) {
        if(m_LiveShowUndo != null) m_LiveShowUndo = null;
        if(p_LiveShowUndo != null) m_LiveShowUndo = p_LiveShowUndo;
    }
    public LiveShowUndo getLiveShowUndo() {
        return(m_LiveShowUndo);
    }
    public UndoManager getUndoManager() {
        if(m_LiveShowUndo == null) return(null);
        return(m_LiveShowUndo.getUndoManager());
    }
    public UndoableEditSupport getUndoableEditSupport() {
        if(m_LiveShowUndo == null) return(null);
        return(m_LiveShowUndo.getUndoableEditSupport());
    }
    public int getActualUndoAction() {
        if(m_LiveShowUndo == null) return(-1);
        return(m_LiveShowUndo.getActualAction());
    }

    @Override
    public Object getStatusSelected_Cloned() {
        LiveShowVIPStatus o_LiveShowVIPStatus=new LiveShowVIPStatus();
        o_LiveShowVIPStatus.addLiveShowVIPsSelectedObjects_Cloned(this);
        for(int intFriendVIP=0;intFriendVIP<m_FriendVIPs.size();intFriendVIP++) {
            o_LiveShowVIPStatus.addLiveShowVIPsSelectedObjects_Cloned(m_FriendVIPs.get(intFriendVIP));
        }
        return(o_LiveShowVIPStatus);
    }

}
