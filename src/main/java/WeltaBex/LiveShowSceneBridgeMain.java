/*
 * Groups several scene bridges that share one ID into a single main bridge and keeps their timing,
 * name, source, active and stop-at-start values in step. It also exposes the group to remote
 * control. A partner added with addSceneBridge takes the main's ID and reports its parameter
 * changes back here. eventObjectParameterChanged copies the changed partner's values onto the
 * others and then informs the main's own listeners. The static MainBridgeContainer holds every
 * main and the known VIPs: each main registers itself on construction, the container listens to
 * it, queues changed mains by ID and pushes their name and frames to the remote objects in
 * eventEndOfAction. Closing any partner closes the whole main, which detaches and closes the rest
 * and removes the main's registry and remote entries.
 */
package WeltaBex;

import GUID.LiveGUID;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import SyveLor.LiveShowObject;
import SyveLor.LiveShowObjectDescription;
import SyveLor.LiveShowObjectInterface;
import SyveLor.LiveShowObjectListener;

import BriviRa.Play;
import BriviRa.PlayRemoteActions;

import SPITActionPackage.SPIT_ActionStatus;
import SPITActionPackage.SPIT_Action_Interface;

import SPITLibraryPackage.SPIT_Object_Interface;
import SPITLibraryPackage.SPIT_Type_Interface;

import SPITRemotePackage.SPITRemote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.ImageIcon;

/**
 * Each instance listens to its partner bridges and is the listener of its own remote play action.
 * The container in turn listens to each main, so parameter events pass from a partner to its main
 * and from the main to the container.
 */
public class LiveShowSceneBridgeMain implements LiveShowObjectListener, PlayRemoteActions.RemoteActionListener
{
    /**
     * Icon passed to PlayRemoteActions.createRemoteAction for the remote action of every main
     * bridge.
     */
    public static ImageIcon         s_Icon = new ImageIcon(LiveShowSceneBridgeMain.class.getResource("/IconsPackage/Scenebridge_Main.png"));

    /**
     * Single registry shared by all mains, created at class load so that every constructor can
     * register into it; checkMainBridges still tests it for null because the field is public and
     * assignable.
     */
    public static MainBridgeContainer s_MainBridgeContainer = new MainBridgeContainer();

    @LiveLanguageString
    public  static  String       s_MainBridgeRemoteGroupName   = "MainSceneBridge";
    @LiveLanguageString
    public  static  String       s_BridgeGroupName       = "MainSceneBridge";

    protected              String  m_ID;
    /**
     * Partner bridges of this group in the order they were added; the first one supplies the
     * group's frame length and active state.
     */
    protected              ArrayList<LiveShowSceneBridge> m_MainPartnerSceneBridges;
    /**
     * Partners already handled in the current eventObjectParameterChanged pass; it makes the echo
     * events raised by that pass return at once and is emptied when the pass ends.
     */
    protected              ArrayList<LiveShowSceneBridge> m_MainSceneBridgesHandled;
    /**
     * Taken from the most recently added partner or from the last partner that reported a change;
     * setFrameStart does not write it.
     */
    protected              long    m_FrameStart;
    protected              String  m_Name;
    /**
     * Own listeners of the main, guarded by m_SyncObjectListeners; the container adds itself here
     * on registration.
     */
    protected              ArrayList<LiveShowObjectListener> m_LiveShowObjectListeners;
    protected final        Object  m_SyncObjectListeners   = new Object();
    /**
     * Set on the first close and never cleared, so close runs its body once; it also ends the
     * recursion in which close removes the last partner and removeSceneBridge calls close again.
     */
    protected              boolean m_IsClosing;

    private SPIT_Object_Interface         m_SPIT_Object_Interface;
    private PlayRemoteActions.RemoteAction m_RemoteAction;

    public  static  MainBridgeContainer getMainBridgeContainer() {return s_MainBridgeContainer; }
    /**
     * Delegates to the container pass that creates missing partner bridges in VIPs lacking one for
     * a main.
     */
    public  static  void checkMainBridges(){
        if(s_MainBridgeContainer==null)
            return;
        s_MainBridgeContainer.checkMainBridges_Complete();
    }

    /**
     * Gets a fresh GUID as ID in initMembers before registering, because addMainBridge looks the
     * main up by ID; if a main with that ID is already registered, this one is not added.
     */
    public LiveShowSceneBridgeMain()
    {
        initMembers();
        LiveLanguage.addLanguageListener(this, null);
        s_MainBridgeContainer.addMainBridge(this);
    }

    /**
     * A null or empty p_ID keeps the generated GUID; any other value replaces it before
     * registration, so an ID already held by a registered main leaves this instance outside the
     * container and without the container as listener.
     */
    public LiveShowSceneBridgeMain(String p_ID)
    {
        initMembers();
        LiveLanguage.addLanguageListener(this, null);
        if(p_ID!=null && p_ID.length()>0)
            m_ID = p_ID;
        s_MainBridgeContainer.addMainBridge(this);
    }

    /**
     * Shared setup for both constructors; the ID exists here before any partner or the container
     * sees the object.
     */
    private void initMembers()
    {
        m_ID                   = LiveGUID.getUID();
        m_MainPartnerSceneBridges    = new ArrayList<LiveShowSceneBridge>();
        m_FrameStart           = 0;
        m_Name                 = "";
        m_LiveShowObjectListeners       = new ArrayList<LiveShowObjectListener>();
        m_MainSceneBridgesHandled       = new ArrayList<LiveShowSceneBridge>();
        m_SPIT_Object_Interface = null;
        m_RemoteAction          = null;
        m_IsClosing             = false;
    }

    /**
     * Tear-down order: partners first, then the container entry, which drops the container's
     * listener plus the remote SPIT object and remote action, then the own listeners and the
     * language listener.
     */
    public void close()
    {
        if(m_IsClosing)
            return;
        m_IsClosing             = true;

        if(m_MainPartnerSceneBridges !=null)
        {
            // Walks backwards because removeSceneBridge shrinks the list. Each partner is detached
            // before close(true), so this main no longer listens to it while it closes. When the
            // last one goes, removeSceneBridge calls close, which returns at once since
            // m_IsClosing is already set.
            for (int intSceneBridge = m_MainPartnerSceneBridges.size()-1; intSceneBridge >= 0; intSceneBridge--)
            {
                LiveShowSceneBridge o_LiveShowSceneBridge = m_MainPartnerSceneBridges.get(intSceneBridge);
                removeSceneBridge(o_LiveShowSceneBridge);
                o_LiveShowSceneBridge.close(true);
            }
        }

        if(s_MainBridgeContainer !=null)
            s_MainBridgeContainer.removeMainBridge(this);

        synchronized (m_SyncObjectListeners)
        {
            if(m_LiveShowObjectListeners !=null)
                m_LiveShowObjectListeners.clear();
        }

        // Drops any partners left from an interrupted sync pass.
        m_MainSceneBridgesHandled.clear();
        LiveLanguage.removeLanguageListener(this);
    }

    public String getID()
    {
        return m_ID;
    }

    /**
     * Returns early when the name is unchanged; otherwise sets it and pushes it to every partner
     * in list order.
     */
    public void setName(String p_Name)
    {
        if(m_Name.equals(p_Name))
            return;
        m_Name = p_Name;

        for(int intSceneBridge=0; intSceneBridge<m_MainPartnerSceneBridges.size(); intSceneBridge++)
        {
            LiveShowSceneBridge o_LiveShowSceneBridge = m_MainPartnerSceneBridges.get(intSceneBridge);
            o_LiveShowSceneBridge.setName(m_Name);
        }
    }

    public String getName()
    {
        return m_Name;
    }

    /**
     * Only the first partner is moved, and nothing happens with no partners; the other partners
     * and m_FrameStart follow only if that partner reports the change through
     * eventObjectParameterChanged.
     */
    public void setFrameStart(long p_NewPosition)
    {
        if(m_MainPartnerSceneBridges.size()<=0)
            return;
        m_MainPartnerSceneBridges.get(0).setFrameStart(p_NewPosition);
    }

    public long getFrameStart()
    {
        return m_FrameStart;
    }

    /**
     * The first partner's length stands for the whole group; an empty main reports 0.
     */
    public long getFrameLength()
    {
        if(m_MainPartnerSceneBridges.size()<=0)
            return 0;
        return m_MainPartnerSceneBridges.get(0).getFrameLength();
    }

    /**
     * Null and already held partners are ignored. The partner takes this main's ID, so the main
     * and all partners share the one ID that VIP lookups and the remote objects use; this main
     * then listens to it and becomes its main.
     */
    public void addSceneBridge(LiveShowSceneBridge p_PartnerLiveShowSceneBridge)
    {
        if(p_PartnerLiveShowSceneBridge==null)
            return;

        if(m_MainPartnerSceneBridges.contains(p_PartnerLiveShowSceneBridge))
            return;

        m_MainPartnerSceneBridges.add(p_PartnerLiveShowSceneBridge);
        p_PartnerLiveShowSceneBridge.setID(m_ID);
        p_PartnerLiveShowSceneBridge.addLiveShowObjectListener(this);
        p_PartnerLiveShowSceneBridge.setLiveShowSceneBridgeMain(this);

        // Frame start and name follow the partner just added, so after several adds the last one
        // wins.
        m_FrameStart = p_PartnerLiveShowSceneBridge.getFrameStart();
        m_Name       = p_PartnerLiveShowSceneBridge.getName();

        // Remote registration happens once, on the first partner, after its name and frame start
        // were copied so the remote type and action receive them. Example: adding A and then B
        // calls addRemote_MainBridge only while adding A.
        if(m_MainPartnerSceneBridges.size()==1)
            s_MainBridgeContainer.addRemote_MainBridge(this);
    }

    /**
     * Ignores null or unknown partners and undoes the listener and back-reference from
     * addSceneBridge; the partner keeps the shared ID. Removing the last partner closes this main.
     */
    public void removeSceneBridge(LiveShowSceneBridge p_PartnerLiveShowSceneBridge)
    {
        if(p_PartnerLiveShowSceneBridge==null)
            return;

        if(!m_MainPartnerSceneBridges.contains(p_PartnerLiveShowSceneBridge))
            return;

        m_MainPartnerSceneBridges.remove(p_PartnerLiveShowSceneBridge);
        p_PartnerLiveShowSceneBridge.removeLiveShowObjectListener(this);
        p_PartnerLiveShowSceneBridge.setLiveShowSceneBridgeMain(null);

        if(m_MainPartnerSceneBridges.size()<=0)
            this.close();
    }

    public int getLiveShowSceneBridgeCount()
    {
        return m_MainPartnerSceneBridges.size();
    }

    public LiveShowSceneBridge getLiveShowSceneBridge(int p_PartnerIndex)
    {
        // Out-of-range indexes, negative or past the end, give null instead of throwing.
        if(p_PartnerIndex<0)
            return null;
        if(p_PartnerIndex>=m_MainPartnerSceneBridges.size())
            return null;
        return m_MainPartnerSceneBridges.get(p_PartnerIndex);
    }

    /**
     * Returns the live list, not a copy; adding to it directly skips the ID, listener and remote
     * setup done by addSceneBridge.
     */
    public ArrayList<LiveShowSceneBridge> getLiveShowSceneBridges(){return m_MainPartnerSceneBridges;}

    /**
     * The group is active when its first partner is; an empty main is inactive.
     */
    public boolean getActive()
    {
        if(m_MainPartnerSceneBridges.size()<=0)
            return false;
        if(m_MainPartnerSceneBridges.get(0).getActive())
            return true;
        return false;
    }

    /***************************************************************************************************************************************
     * LiveShowObjectListener
     **************************************************************************************************************************************/
    public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription)
    {
        // A change from one partner is mirrored onto all the others. The source goes into the
        // handled list first, and each target is added before it is touched, so when a target's
        // own notification re-enters this method it stops at this check.
        if(m_MainSceneBridgesHandled.contains(p_LiveShowObjectInterface))
            return;
        // The cast expects the source to be a LiveShowSceneBridge, which holds for events coming
        // from partners registered through addSceneBridge.
        m_MainSceneBridgesHandled.add((LiveShowSceneBridge)p_LiveShowObjectInterface);

        boolean boolOneChanged = false;
        for(int intSceneBridge=0; intSceneBridge<m_MainPartnerSceneBridges.size(); intSceneBridge++)
        {
            LiveShowSceneBridge o_LiveShowSceneBridge = m_MainPartnerSceneBridges.get(intSceneBridge);
            if(o_LiveShowSceneBridge == null)
                continue;
            if(m_MainSceneBridgesHandled.contains(o_LiveShowSceneBridge))
                continue;
            m_MainSceneBridgesHandled.add(o_LiveShowSceneBridge);

            if(o_LiveShowSceneBridge==p_LiveShowObjectInterface)
                continue;

            boolean boolChanged = false;

            // Notification is switched off around the setters and back on after them; when
            // anything changed, one event is raised explicitly below.
            o_LiveShowSceneBridge.setSendNotification(false);
            if(p_LiveShowObjectInterface.getFrameStart() != o_LiveShowSceneBridge.getFrameStart())
                boolChanged = true;
            if(p_LiveShowObjectInterface.getFrameLength() != o_LiveShowSceneBridge.getFrameLength())
                boolChanged = true;

            // Only start and length come from the source; the target keeps its own start offset,
            // fades and volume. Example: source start 200 and length 50, target start 100 with
            // fade-in 10, gives the target start 200, length 50 and fade-in still 10.
            if(boolChanged)
                o_LiveShowSceneBridge.setObjectParams(p_LiveShowObjectInterface.getFrameStart(), o_LiveShowSceneBridge.getFrameStartOffset(), p_LiveShowObjectInterface.getFrameLength(),
                        o_LiveShowSceneBridge.getFrameFadeInLength(), o_LiveShowSceneBridge.getFrameFadeInOffset(), o_LiveShowSceneBridge.getFrameFadeOutLength(), o_LiveShowSceneBridge.getFrameFadeOutOffset(), o_LiveShowSceneBridge.getVolumeFactor());

            // Name, source name, active flag and stop-at-start are compared and copied one by one,
            // and each difference marks the target as changed.
            if(!p_LiveShowObjectInterface.getName().equals(o_LiveShowSceneBridge.getName()))
            {
                o_LiveShowSceneBridge.setName(p_LiveShowObjectInterface.getName());
                boolChanged = true;
            }

            if(!p_LiveShowObjectInterface.getSourceName().equals(o_LiveShowSceneBridge.getSourceName()))
            {
                o_LiveShowSceneBridge.setSourceName(p_LiveShowObjectInterface.getSourceName());
                boolChanged = true;
            }

            if(p_LiveShowObjectInterface.getActive()!= o_LiveShowSceneBridge.getActive())
            {
                o_LiveShowSceneBridge.setActive(p_LiveShowObjectInterface.getActive());
                boolChanged = true;
            }

            if(p_LiveShowObjectInterface.getStopAtStart()!= o_LiveShowSceneBridge.getStopAtStart())
            {
                o_LiveShowSceneBridge.setStopAtStart(p_LiveShowObjectInterface.getStopAtStart());
                boolChanged = true;
            }

            o_LiveShowSceneBridge.setSendNotification(true);

            if(boolChanged)
            {
                // The explicit event reaches this main again, where the handled check ends it, and
                // reaches any other listeners of the target.
                boolOneChanged = true;
                ((LiveShowObject)o_LiveShowSceneBridge).notifyObjectListeners_ObjectParameterChanged(o_LiveShowSceneBridge.getDescription());
            }
        }

        // The cached values follow the source even when no other partner differed.
        m_FrameStart = p_LiveShowObjectInterface.getFrameStart();
        m_Name       = p_LiveShowObjectInterface.getName();

        // Cleared only after the loop so all echo events of this pass are suppressed; the next
        // change starts a fresh pass.
        m_MainSceneBridgesHandled.clear();

        // Own listeners, the container included, hear of the change only if another partner had to
        // be updated; a main with a single partner never forwards parameter changes.
        if(boolOneChanged)
            notifyObjectListeners_ObjectParameterChanged(p_LiveShowObjectInterface, p_LiveShowObjectDescription);
    }

    /**
     * Volume and additional changes are not mirrored between partners.
     */
    public void eventObjectVolumeChanged(LiveShowObjectInterface p_LiveShowObjectInterface, float p_Volume)
    {
    }

    public void eventObjectAdditionalChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription)
    {
    }

    /**
     * A closing partner ends the whole group: listeners are told first, receiving the partner that
     * closed, and then close detaches and closes the remaining partners.
     */
    public void eventObjectClosed(LiveShowObjectInterface p_LiveShowObjectInterface)
    {
        if(p_LiveShowObjectInterface==null)
            return;

        notifyObjectListeners_ObjectClosing(p_LiveShowObjectInterface);
        close();
    }

    /**
     * Selection is forwarded only for scene bridges; each listener gets the selected flag read
     * from the source at call time.
     */
    public void eventObjectSelection(LiveShowObjectInterface p_LiveShowObjectInterface, boolean p_IsSelected, boolean p_Added)
    {
        if(p_LiveShowObjectInterface==null)
            return;

        if(!(p_LiveShowObjectInterface instanceof LiveShowSceneBridge))
            return;

        notifyObjectListeners_Selection(p_LiveShowObjectInterface, p_Added);
    }

    /**
     * Null and duplicate listeners are ignored, so each listener is called once per event.
     */
    public void addLiveShowObjectListener(LiveShowObjectListener p_LiveShowObjectListener)
    {
        if(p_LiveShowObjectListener==null)
            return;
        synchronized (m_SyncObjectListeners)
        {
            if(m_LiveShowObjectListeners.contains(p_LiveShowObjectListener))
                return;
            m_LiveShowObjectListeners.add(p_LiveShowObjectListener);
            return;
        }
    }

    public void removeLiveShowObjectListener(LiveShowObjectListener p_LiveShowObjectListener)
    {
        if(p_LiveShowObjectListener==null)
            return;
        synchronized (m_SyncObjectListeners)
        {
            m_LiveShowObjectListeners.remove(p_LiveShowObjectListener);
        }
    }

    /**
     * Copies the listeners under the lock and calls them outside it, so a callback can add or
     * remove listeners without disturbing this loop and the lock is not held during callbacks.
     */
    protected void notifyObjectListeners_ObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription)
    {
        ArrayList<LiveShowObjectListener> o_LiveShowObjectListeners;
        synchronized (m_SyncObjectListeners)
        {
            if(m_LiveShowObjectListeners==null)
                return;
            o_LiveShowObjectListeners = new ArrayList<LiveShowObjectListener>(m_LiveShowObjectListeners.size());
            o_LiveShowObjectListeners.addAll(m_LiveShowObjectListeners);
        }

        for(int intListener=0; intListener<o_LiveShowObjectListeners.size(); intListener++)
        {
            LiveShowObjectListener o_Listener = o_LiveShowObjectListeners.get(intListener);
            o_Listener.eventObjectParameterChanged(p_LiveShowObjectInterface, p_LiveShowObjectDescription);
        }
    }

    /**
     * Unlike the other notifiers this one moves the listeners out: the list is emptied under the
     * lock, newest first, so each is told of the close once and later events reach none of them.
     * Example: listeners X then Y are called as Y, then X.
     */
    protected void notifyObjectListeners_ObjectClosing(LiveShowObjectInterface p_LiveShowObjectInterface)
    {
        ArrayList<LiveShowObjectListener> o_LiveShowObjectListeners;
        synchronized (m_SyncObjectListeners)
        {
            if(m_LiveShowObjectListeners==null)
                return;
            o_LiveShowObjectListeners = new ArrayList<LiveShowObjectListener>(m_LiveShowObjectListeners.size());
            int intListenerCount = m_LiveShowObjectListeners.size();
            for(int intListener  = intListenerCount-1; intListener>=0 && m_LiveShowObjectListeners.size()>0; intListener--)
            {
                LiveShowObjectListener o_Listener = m_LiveShowObjectListeners.get(intListener);
                o_LiveShowObjectListeners.add(o_Listener);
                m_LiveShowObjectListeners.remove(o_Listener);
            }
        }

        for(int intListener=0; intListener<o_LiveShowObjectListeners.size(); intListener++)
        {
            LiveShowObjectListener o_Listener = o_LiveShowObjectListeners.get(intListener);
            o_Listener.eventObjectClosed(p_LiveShowObjectInterface);
        }
    }

    protected void notifyObjectListeners_Selection(LiveShowObjectInterface p_LiveShowObjectInterface, boolean p_Added)
    {
        ArrayList<LiveShowObjectListener> o_LiveShowObjectListeners;
        synchronized (m_SyncObjectListeners)
        {
            if(m_LiveShowObjectListeners==null)
                return;
            o_LiveShowObjectListeners = new ArrayList<LiveShowObjectListener>(m_LiveShowObjectListeners.size());
            o_LiveShowObjectListeners.addAll(m_LiveShowObjectListeners);
        }

        for(int intListener=0; intListener<o_LiveShowObjectListeners.size(); intListener++)
        {
            LiveShowObjectListener o_Listener = o_LiveShowObjectListeners.get(intListener);
            o_Listener.eventObjectSelection(p_LiveShowObjectInterface, p_LiveShowObjectInterface.getSelected(), p_Added);
        }
    }

    /**
     * Set by the container's addRemote_MainBridge and cleared by removeRemote_MainBridge.
     */
    public void setSPIT_Object_Interface(SPIT_Object_Interface p_SPIT_Object_Interface){m_SPIT_Object_Interface = p_SPIT_Object_Interface;}
    public SPIT_Object_Interface getSPIT_Object_Interface(){return m_SPIT_Object_Interface; }
    public void setRemoteAction(PlayRemoteActions.RemoteAction p_RemoteAction){m_RemoteAction = p_RemoteAction;}
    public PlayRemoteActions.RemoteAction getRemoteAction(){return m_RemoteAction; }

    /***************************************************************************************************************************************
     * RemoteActionListener
     **************************************************************************************************************************************/
    public void doAction(PlayRemoteActions.RemoteAction p_RemoteAction, double p_Value)
    {
        // Remote trigger for this main; p_Value is not read. Nothing happens unless the group is
        // active and VIP 0 has a play with a synchroniser.
        if(p_RemoteAction == null)
            return;
        if(!getActive())
            return;

        LiveShowVIP o_LiveShowVIP = LiveShowVIP.getLiveShowVIP(0);
        if(o_LiveShowVIP == null)
            return;
        Play o_Play = o_LiveShowVIP.getPlay();
        if(o_Play == null)
            return;
        Play.PlaySynchronisizer o_PlaySynchronisizer = o_Play.getPlaySynchronizer();
        if(o_PlaySynchronisizer == null)
            return;

        // Positions playback on the scene bridge carrying this main's ID first, then starts
        // playing from there.
        o_LiveShowVIP.gotoSceneBridge(this.getID(), true, false);
        o_PlaySynchronisizer.actionStartPlaysSceneBridge();
    }

    /**
     * Registry of all main bridges and of the VIPs they span. It is the SPIT action handler for
     * the mains' remote objects and a listener of every main, collecting changed mains until
     * eventEndOfAction updates their remote objects and actions. m_SyncObject guards the two
     * lists; the changed map has its own lock.
     */
    public static class MainBridgeContainer implements SPIT_Action_Interface, LiveShowObjectListener
    {
        private ArrayList<LiveShowSceneBridgeMain>              m_LiveShowSceneBridgeMains;
        private ArrayList<LiveShowVIP>                          m_LiveShowVIPs;
        /**
         * Changed mains keyed by ID, so several changes to one main within an action collapse into
         * one remote update.
         */
        private HashMap<String,LiveShowSceneBridgeMain>         m_ChangedLiveShowScenebridgeMains;
        private final Object   m_SyncChangedLiveShowSceneBridgeMain = new Object();
        private final Object   m_SyncObject                         = new Object();

        public MainBridgeContainer()
        {
            initMembers();
        }

        private void initMembers()
        {
            m_LiveShowVIPs              = new ArrayList<LiveShowVIP>();
            m_LiveShowSceneBridgeMains   = new ArrayList<LiveShowSceneBridgeMain>();
            m_ChangedLiveShowScenebridgeMains = new HashMap<String, LiveShowSceneBridgeMain>();
        }

        public String getName(){return "MainBridgeContainer";}

        /**
         * Null and duplicate VIPs are ignored; the membership check runs under m_SyncObject and
         * the add after it.
         */
        public void addLiveShowVIP(LiveShowVIP p_LiveShowVIP)
        {
            if(p_LiveShowVIP==null)
                return;
            synchronized (m_SyncObject)
            {
                if(m_LiveShowVIPs.contains(p_LiveShowVIP))
                    return;
            }
            m_LiveShowVIPs.add(p_LiveShowVIP);
        }

        public void removeLiveShowVIP(LiveShowVIP p_LiveShowVIP)
        {
            if(p_LiveShowVIP==null)
                return;
            synchronized (m_SyncObject)
            {
                if(!m_LiveShowVIPs.contains(p_LiveShowVIP))
                    return;
            }
            m_LiveShowVIPs.remove(p_LiveShowVIP);
        }

        /**
         * Out-of-range indexes give null.
         */
        public LiveShowVIP getLIveShowVIP(int p_Index)
        {
            synchronized (m_SyncObject)
            {
                if(p_Index<0)
                    return null;
                if(p_Index>=m_LiveShowVIPs.size())
                    return null;
                return m_LiveShowVIPs.get(p_Index);
            }
        }

        public int getLiveShowSceneBridgeMain_Count()
        {
            synchronized (m_SyncObject)
            {
                return m_LiveShowSceneBridgeMains.size();
            }
        }

        public LiveShowSceneBridgeMain getLiveShowSceneBridgeMain(int p_Index)
        {
            if(p_Index<0)
                return null;
            synchronized (m_SyncObject)
            {
                if(p_Index>=m_LiveShowSceneBridgeMains.size())
                    return null;
                return m_LiveShowSceneBridgeMains.get(p_Index);
            }
        }

        /**
         * Returns the registered main with p_ID if there is one, else builds a new main, which
         * registers itself here. With p_CreateSubSceneBridges false the new main comes back
         * without partners. Otherwise each VIP lacking a bridge with the main's ID gets a new one
         * at p_FramePosition with stop-at-start set, added to the main, which gives it the shared
         * ID.
         */
        public LiveShowSceneBridgeMain getCreateMainBridge(String p_ID, long p_FramePosition, boolean p_CreateSubSceneBridges)
        {
            LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = findLiveShowSceneBridgeMain(p_ID);
            if(o_LiveShowSceneBridgeMain!= null)
                return o_LiveShowSceneBridgeMain;

            // A null or empty p_ID yields a generated ID, as findLiveShowSceneBridgeMain matches
            // nothing for those.
            o_LiveShowSceneBridgeMain = new LiveShowSceneBridgeMain(p_ID);

            if(!p_CreateSubSceneBridges)
                return o_LiveShowSceneBridgeMain;

            LiveShowVIP             o_LiveShowVIP   = null;
            LiveShowSceneBridge     o_LiveShowSceneBridge = null;
            ArrayList<LiveShowObjectInterface> o_LiveShowSceneBridges = new ArrayList<LiveShowObjectInterface>();

            for(int intVIP=0; intVIP<m_LiveShowVIPs.size(); intVIP++)
            {
                o_LiveShowVIP = m_LiveShowVIPs.get(intVIP);
                if(o_LiveShowVIP==null)
                    continue;
                o_LiveShowSceneBridge = o_LiveShowVIP.getLiveShowSceneBridge(o_LiveShowSceneBridgeMain.getID());
                if(o_LiveShowSceneBridge != null)
                    continue;
                o_LiveShowSceneBridge = o_LiveShowVIP.createLiveShowSceneBridge(null);
                o_LiveShowSceneBridge.setFrameStart(p_FramePosition);
                o_LiveShowSceneBridge.setStopAtStart(true);
                o_LiveShowSceneBridgeMain.addSceneBridge(o_LiveShowSceneBridge);
                o_LiveShowSceneBridges.add(o_LiveShowSceneBridge);
            }

            // Both variables hold the last VIP visited and its bridge, found or created; with no
            // VIPs the method returns null, though the new main is already registered by its
            // constructor.
            if(o_LiveShowVIP==null || o_LiveShowSceneBridge ==null)
                return null;

            // The status carries only the newly created bridges, and the last VIP in the list runs
            // the add action for all of them.
            LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
            o_LiveShowVIPStatus.addLiveShowObjects_ForAction(o_LiveShowSceneBridges);
            o_LiveShowVIP.doActionAddMainScenebridge(null, p_FramePosition, o_LiveShowSceneBridgeMain, o_LiveShowVIPStatus);

            return o_LiveShowSceneBridgeMain;
        }

        /**
         * Linear search by ID under m_SyncObject; null or empty IDs match nothing.
         */
        public LiveShowSceneBridgeMain findLiveShowSceneBridgeMain(String p_ID)
        {
            if(p_ID==null || p_ID.length()<=0)
                return null;

            synchronized (m_SyncObject)
            {
                for(int intMainBridge=0; intMainBridge<m_LiveShowSceneBridgeMains.size(); intMainBridge++)
                {
                    LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = m_LiveShowSceneBridgeMains.get(intMainBridge);
                    if (o_LiveShowSceneBridgeMain == null)
                        continue;
                    if (p_ID.equals(o_LiveShowSceneBridgeMain.getID()))
                        return o_LiveShowSceneBridgeMain;
                }
                return null;
            }
        }

        /**
         * Registration is by ID: a second main with an ID already present is neither stored nor
         * listened to. The lookup and the add take the lock separately.
         */
        public void addMainBridge(LiveShowSceneBridgeMain p_LiveShowSceneBridgeMain)
        {
            if(p_LiveShowSceneBridgeMain==null)
                return;
            LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = findLiveShowSceneBridgeMain(p_LiveShowSceneBridgeMain.getID());
            if(o_LiveShowSceneBridgeMain!=null)
                return;

            synchronized (m_SyncObject)
            {
                m_LiveShowSceneBridgeMains.add(p_LiveShowSceneBridgeMain);
            }
            // From here on the main's forwarded parameter changes arrive in this container's
            // eventObjectParameterChanged.
            p_LiveShowSceneBridgeMain.addLiveShowObjectListener(this);
        }

        /**
         * Removes the registered main with the argument's ID, together with this container's
         * listener on it, then tears down the remote SPIT object and remote action stored on the
         * argument.
         */
        public void removeMainBridge(LiveShowSceneBridgeMain p_LiveShowSceneBridgeMain)
        {
            if(p_LiveShowSceneBridgeMain==null)
                return;
            LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = findLiveShowSceneBridgeMain(p_LiveShowSceneBridgeMain.getID());
            if(o_LiveShowSceneBridgeMain==null)
                return;
            o_LiveShowSceneBridgeMain.removeLiveShowObjectListener(this);
            synchronized (m_SyncObject)
            {
                m_LiveShowSceneBridgeMains.remove(o_LiveShowSceneBridgeMain);
            }
            removeRemote_MainBridge(p_LiveShowSceneBridgeMain);
        }

        /**
         * Repairs mains present in only some VIPs. For each main the VIPs without a bridge of its
         * ID are gathered, and a bridge found in another VIP (the last in VIP order) supplies
         * description and selection as template. Example: main M present in VIP 0 but missing in
         * VIP 1 gets one new bridge in VIP 1 built from VIP 0's description, selected if VIP 0's
         * bridge is.
         */
        public void checkMainBridges_Complete()
        {
            LiveShowVIP         o_LiveShowVIP;
            LiveShowSceneBridge o_LiveShowSceneBridge;
            LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain;
            LiveShowObjectDescription o_LiveShowObjectDescription;
            ArrayList<LiveShowVIP> o_MissingLiveShowVIPs = new ArrayList<LiveShowVIP>();
            boolean boolSelected = false;

            // Iterates backwards and rechecks the size under the lock, since mains can leave the
            // list between rounds; bridge creation runs outside the lock.
            for(int intMainBridge=m_LiveShowSceneBridgeMains.size()-1; intMainBridge>=0; intMainBridge--)
            {
                o_MissingLiveShowVIPs.clear();
                o_LiveShowObjectDescription = null;

                synchronized (m_SyncObject)
                {
                    if(intMainBridge>=m_LiveShowSceneBridgeMains.size())
                        continue;
                    o_LiveShowSceneBridgeMain = m_LiveShowSceneBridgeMains.get(intMainBridge);
                    for(int intVIP=0; intVIP<m_LiveShowVIPs.size(); intVIP++)
                    {
                        o_LiveShowVIP = m_LiveShowVIPs.get(intVIP);
                        if(o_LiveShowVIP != null)
                        {
                            o_LiveShowSceneBridge = o_LiveShowVIP.getLiveShowSceneBridge(o_LiveShowSceneBridgeMain.getID());
                            if(o_LiveShowSceneBridge==null)
                                o_MissingLiveShowVIPs.add(o_LiveShowVIP);
                            else
                            {
                                o_LiveShowObjectDescription = o_LiveShowSceneBridge.getDescription();
                                boolSelected = o_LiveShowSceneBridge.getSelected();
                            }
                        }
                    }
                }

                // nothing missing or no template to copy from: go on with the next main bridge
                if(o_MissingLiveShowVIPs.size()<=0 || o_LiveShowObjectDescription==null)
                    continue;

                for(int intVIP=0; intVIP<o_MissingLiveShowVIPs.size(); intVIP++)
                {
                    o_LiveShowVIP = o_MissingLiveShowVIPs.get(intVIP);
                    if(o_LiveShowVIP!=null)
                    {
                        o_LiveShowSceneBridge = o_LiveShowVIP.createLiveShowSceneBridge(o_LiveShowSceneBridgeMain, o_LiveShowObjectDescription);
                        if(boolSelected)
                            o_LiveShowVIP.addSelectedObject(o_LiveShowSceneBridge);
                    }
                }
            }
        }

        /**
         * Breaks a group into independent bridges: each partner is detached, newest first, and
         * gets a new GUID so it no longer matches the main's ID, but is not closed. Removing the
         * last partner already closes the main, so the final close acts only for a main without
         * partners.
         */
        public void splitLiveShowSceneBridgeMain(LiveShowSceneBridgeMain p_LiveShowSceneBridgeMain)
        {
            if(p_LiveShowSceneBridgeMain==null)
                return;

            int intSceneBridgeCount = p_LiveShowSceneBridgeMain.getLiveShowSceneBridgeCount();
            for(int intPartnerSceneBridge=intSceneBridgeCount-1; intPartnerSceneBridge>=0; intPartnerSceneBridge--)
            {
                LiveShowSceneBridge o_LiveShowSceneBridge = p_LiveShowSceneBridgeMain.getLiveShowSceneBridge(intPartnerSceneBridge);
                if(o_LiveShowSceneBridge==null)
                    continue;
                p_LiveShowSceneBridgeMain.removeSceneBridge(o_LiveShowSceneBridge);
                o_LiveShowSceneBridge.setID(LiveGUID.getUID());
            }
            p_LiveShowSceneBridgeMain.close();
        }

        /**
         * Creates the remote SPIT type and object under the main's ID, seeded with its name and
         * frames and with this container as action handler, and a remote play action with the main
         * as its listener.
         */
        public void addRemote_MainBridge(LiveShowSceneBridgeMain p_LiveShowSceneBridgeMain)
        {
            if(p_LiveShowSceneBridgeMain == null)
                return;
            String                      stringID = p_LiveShowSceneBridgeMain.getID();
            SPIT_Object_Interface       o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(stringID);
            // If a remote object with this ID already exists the method stops here, before any
            // remote action is created.
            if(o_SPIT_Object_Interface != null)
                return;
            SPIT_Type_Interface         o_SPIT_Type_Interface = SPITRemote.createServerRemoteSPIT_Type(stringID, s_MainBridgeRemoteGroupName, p_LiveShowSceneBridgeMain.getName(), false);
            if(o_SPIT_Type_Interface != null)
            {
                SPITRemote.addRemoteSPIT_Type(o_SPIT_Type_Interface);
                o_SPIT_Object_Interface = SPITRemote.createServerRemoteSPIT_Object(o_SPIT_Type_Interface, stringID, "play", (byte) 0);
                if(o_SPIT_Object_Interface!=null)
                {
                    o_SPIT_Object_Interface.setFrameStart(p_LiveShowSceneBridgeMain.getFrameStart());
                    o_SPIT_Object_Interface.setFrameLength(p_LiveShowSceneBridgeMain.getFrameLength());
                    // Remote play requests for this object arrive in this container's play method,
                    // which finds the main by the object's ID.
                    o_SPIT_Object_Interface.setSPIT_Action_Interface(this, null);
                    SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);
                    p_LiveShowSceneBridgeMain.setSPIT_Object_Interface(o_SPIT_Object_Interface);
                }
            }

            PlayRemoteActions.RemoteAction o_RemoteAction = PlayRemoteActions.createRemoteAction(p_LiveShowSceneBridgeMain, s_Icon, "MainBridge", "actionPlay", stringID, p_LiveShowSceneBridgeMain.getName(), p_LiveShowSceneBridgeMain.getFrameStart());
            p_LiveShowSceneBridgeMain.setRemoteAction(o_RemoteAction);
        }

        /**
         * Undoes addRemote_MainBridge: the object is removed before its type, then both references
         * stored on the main are cleared.
         */
        public void removeRemote_MainBridge(LiveShowSceneBridgeMain p_LiveShowSceneBridgeMain)
        {
            if(p_LiveShowSceneBridgeMain == null)
                return;

            SPIT_Object_Interface o_SPIT_Object_Interface = p_LiveShowSceneBridgeMain.getSPIT_Object_Interface();
            if(o_SPIT_Object_Interface!=null)
            {
                SPIT_Type_Interface o_SPIT_Type_Interface = o_SPIT_Object_Interface.getSPIT_Type();
                SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);
                SPITRemote.removeRemoteSPIT_Type(o_SPIT_Type_Interface);
            }
            p_LiveShowSceneBridgeMain.setSPIT_Object_Interface(null);

            PlayRemoteActions.RemoteAction o_RemoteAction = p_LiveShowSceneBridgeMain.getRemoteAction();
            PlayRemoteActions.removeRemoteAction(o_RemoteAction);
            p_LiveShowSceneBridgeMain.setRemoteAction(null);
        }

        /**
         * Refreshes the remote type name, object frames and remote action from the main's cached
         * name and frame start and its first partner's length. Object and type are only updated
         * when both exist. The main must not be null.
         */
        public void changeRemote_Bridge(LiveShowSceneBridgeMain p_LiveShowSceneBridgeMain)
        {
            SPIT_Object_Interface o_SPIT_Object_Interface = p_LiveShowSceneBridgeMain.getSPIT_Object_Interface();
            if(o_SPIT_Object_Interface!=null)
            {
                SPIT_Type_Interface o_SPIT_Type_Interface = o_SPIT_Object_Interface.getSPIT_Type();
                if(o_SPIT_Type_Interface!=null)
                {
                    o_SPIT_Type_Interface.setName(p_LiveShowSceneBridgeMain.getName());
                    o_SPIT_Object_Interface.setFrameStart(p_LiveShowSceneBridgeMain.getFrameStart());
                    o_SPIT_Object_Interface.setFrameLength(p_LiveShowSceneBridgeMain.getFrameLength());
                }
            }

            PlayRemoteActions.RemoteAction o_RemoteAction = p_LiveShowSceneBridgeMain.getRemoteAction();
            if(o_RemoteAction != null)
            {
                o_RemoteAction.setSourcePosition(p_LiveShowSceneBridgeMain.getFrameStart());
                o_RemoteAction.setSourceName(p_LiveShowSceneBridgeMain.getName());
            }
        }

        /********************************************************************************
         * SPIT_Action_Interface
         ********************************************************************************/
        public void playStarted(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus,Object p_ActionObject){}
        public void play(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus,Object p_ActionObject)
        {
            // Same path as the main's doAction, but the main is found by the remote object's ID
            // and the VIP is the first in this container's list.
            LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = findLiveShowSceneBridgeMain(p_SPIT_Object_Interface.getID());
            if(o_LiveShowSceneBridgeMain == null)
                return;
            if(!o_LiveShowSceneBridgeMain.getActive())
                return;

            LiveShowVIP o_LiveShowVIP = getLIveShowVIP(0);
            if(o_LiveShowVIP == null)
                return;
            Play o_Play = o_LiveShowVIP.getPlay();
            if(o_Play == null)
                return;
            Play.PlaySynchronisizer o_PlaySynchronisizer = o_Play.getPlaySynchronizer();
            if(o_PlaySynchronisizer == null)
                return;

            o_LiveShowVIP.gotoSceneBridge(p_SPIT_Object_Interface.getID(), true, false);
            o_PlaySynchronisizer.actionStartPlaysSceneBridge();
        }
        public void playEnd(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus,Object p_ActionObject){}

        /********************************************************************************
         * LiveShowObjectListener
         ********************************************************************************/
        public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription)
        {
            // Null descriptions are ignored; otherwise the main matching the description's ID is
            // queued, and the remote side is updated only in eventEndOfAction.
            if(p_LiveShowObjectDescription==null)
                return;

            LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = findLiveShowSceneBridgeMain(p_LiveShowObjectDescription.getID());
            if(o_LiveShowSceneBridgeMain==null)
                return;

            synchronized (m_SyncChangedLiveShowSceneBridgeMain)
            {
                m_ChangedLiveShowScenebridgeMains.put(o_LiveShowSceneBridgeMain.getID(), o_LiveShowSceneBridgeMain);
            }
        }

        // nothing to do with the following
        public void eventObjectVolumeChanged(LiveShowObjectInterface p_LiveShowObjectInterface, float p_Volume){}
        public void eventObjectAdditionalChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription){}
        public void eventObjectClosed(LiveShowObjectInterface p_LiveShowObjectInterface){}
        public void eventObjectSelection(LiveShowObjectInterface p_LiveShowObjectInterface, boolean p_IsSelected, boolean p_Added){}

        /**
         * Flushes the queue: each changed main's remote type, object and action are refreshed
         * once, then the map is emptied. The lock is held throughout, so changes reported
         * meanwhile wait until the flush ends.
         */
        public void eventEndOfAction()
        {
            synchronized (m_SyncChangedLiveShowSceneBridgeMain)
            {
                Iterator<LiveShowSceneBridgeMain> o_Iterator = m_ChangedLiveShowScenebridgeMains.values().iterator();
                while(o_Iterator.hasNext())
                {
                    LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = o_Iterator.next();
                    changeRemote_Bridge(o_LiveShowSceneBridgeMain);
                }
                m_ChangedLiveShowScenebridgeMains.clear();
            }
        }
    }
}
