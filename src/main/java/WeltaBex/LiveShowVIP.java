package WeltaBex;

import GUID.LiveGUID;

import ZalsaVia.LiveShowNotification;
import SyveLor.LiveShowObjectInterface;
import SyveLor.LiveShowObjectListener;
import SyveLor.LiveShowObjectPanel;
import SyveLor.LiveShowUndo;

import BriviRa.Play;
import BriviRa.PlayListener;
import BriviRa.Playable;

import SwingModelPackage.TableAndListModel;

import DalveDex.EventQueueHandler;
import DalveDex.LiveCloseSemaphore;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.FlavorMap;
import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

import javax.swing.ImageIcon;

public abstract class LiveShowVIP implements Playable, PlayListener, LiveShowObjectListener, LiveShowVIPTrackListener, LiveShowUndo.ActionOwnerInterface {

    public static class SceneBridgeComparator implements Comparator<LiveShowSceneBridge> {
        @Override
        public int compare(LiveShowSceneBridge p_Scene1, LiveShowSceneBridge p_Scene2) {
            if (p_Scene1 == null && p_Scene2 == null) { return 0; }
            if (p_Scene1 == null) { return -1; }
            if (p_Scene2 == null) { return 1; }
            if (p_Scene1.getFrameStart() == p_Scene2.getFrameStart()) { return 0; }
            if (p_Scene1.getFrameStart() < p_Scene2.getFrameStart()) { return -1; }
            return 1;
        }
    }

    public static ArrayList<LiveShowVIP> s_LiveShowVIPs = new ArrayList<LiveShowVIP>();
    public static final Object s_SyncLiveSHowVIPs = new Object();

    public static long MINIMAL_VISIBLEFRAMELENGTH = (long) (44100f * 60f * 5f);
    public static int DEFAULT_TRACKSCOUNT = 3;

    public static final String VIPTYPE_SOUND = "Sound";
    public static final String VIPTYPE_DMX = "DMX";
    public static final String VIPTYPE_MEDIA = "Media";



    public static final int CURSORMODE_UNIVERSAL = 0;
    public static final int CURSORMODE_CURSOR = 1;
    public static final int CURSORMODE_SELECTOBJECT = 2;
    public static final int CURSORMODE_SELECTPLUS = 3;
    public static final int CURSORMODE_SELECTMINUS = 4;
    public static final int CURSORMODE_SELECTFROM = 5;
    public static final int CURSORMODE_SELECTFROMPLUS = 6;
    public static final int CURSORMODE_SELECTFROMMINUS = 7;
    public static final int CURSORMODE_ZOOMPLUS = 8;
    public static final int CURSORMODE_ZOOMMINUS = 9;

    public static Cursor CURSOR_ZOOMPLUS;
    public static Cursor CURSOR_ZOOMMINUS;
    public static Cursor CURSOR_PLAYCURSOR;
    public static Cursor CURSOR_SELECTOBJECT;
    public static Cursor CURSOR_SELECTPLUS;
    public static Cursor CURSOR_SELECTMINUS;
    public static Cursor CURSOR_SELECTFROM;
    public static Cursor CURSOR_SELECTFROMPLUS;
    public static Cursor CURSOR_SELECTFROMMINUS;



    public static double FRAMETIME = 1d;

    public static boolean EDITMODEON = false;


    protected String m_ID;
    protected String m_Type;
    protected ArrayList<LiveShowVIPTrack> m_LiveShowVIPTracks;
    protected ArrayList<LiveShowVIPListener> m_LiveShowVIPListeners;
    protected LiveShowVIPPanel m_LiveShowVIPPanel;

    protected int m_CursorMode;

    protected boolean m_Active;
    protected Play m_Play;

    protected long m_FrameMaxObjects;
    protected long m_FramePositionMax;



    protected ArrayList<LiveShowObjectInterface> m_LiveShowObjects;
    protected ArrayList<LiveShowObjectInterface> m_SelectedObjectInterfaces;
    protected ArrayList<LiveShowSceneBridge> m_SelectedSceneBridges_Only;
    protected ArrayList<LiveShowObjectInterface> m_SelectedObjects_Only;





    protected ArrayList<LiveShowObjectInterface> m_MaxFrameLiveShowObjects;

    protected TableAndListModel.ListModel<LiveShowSceneBridge> m_SceneBridgesListModel;
    protected ArrayList<LiveShowSceneBridge> m_SceneBridges;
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
    protected LiveShowSceneBridge m_ExcludedSceneBridge;


    protected long m_SnapFramesDistance;

    protected ArrayList<LiveShowVIP> m_FriendVIPs;


    protected LiveShowUndo m_LiveShowUndo;
    protected LiveShowVIPStatus m_LiveShowVIPStatusSelected;
    protected Runnable m_Runnable_NotifySceneBridgeCursorChanged;
    protected Runnable m_Runnable_NotifySceneBridgeEditCursorChanged;
    protected LiveShowNotification m_LiveShowNotification;

    protected LiveCloseSemaphore m_LiveCloseSemaphore;

    protected final Object m_SyncVIPTracks = new Object();
    protected final Object m_SyncObjects = new Object();
    protected final Object m_SyncVIPListeners = new Object();
    protected final Object m_SyncSelection = new Object();

    private static ArrayList<LiveShowObjectPanel> s_ExternalMouseObjectPanels = new ArrayList<LiveShowObjectPanel>();
    private static ArrayList<LiveShowSceneBridgePanel> s_ExternalMouseSceneBridgePanels = new ArrayList<LiveShowSceneBridgePanel>();
    private static Object s_ExternalMouseFirstPanel = null;
    private static boolean s_ExternalMouseFirstWasSelected = false;
    private static Rectangle s_ExternalMouseBounds = new Rectangle();

    private long m_DragLastFramePosition;


    public static int getLiveShowVIPCount() {
        synchronized(s_SyncLiveSHowVIPs) {
            return s_LiveShowVIPs.size();
        }
    }



    public static LiveShowVIP getLiveShowVIP(int p_Index) {

        if (p_Index < 0) { return null; }

        synchronized(s_SyncLiveSHowVIPs) {

            if (p_Index >= s_LiveShowVIPs.size()) {
                return null;
            } else {
                return s_LiveShowVIPs.get(p_Index);
            }

        }

    }



    public static LiveShowObjectInterface getLiveShowObject(String p_ID) {

        if (p_ID == null) { return null; }

        synchronized(s_SyncLiveSHowVIPs) {

            int intVIPCount = s_LiveShowVIPs.size();
            LiveShowVIP o_LiveShowVIP;
            LiveShowObjectInterface o_LiveShowObjectInterface;
            for (int intVIP=0;intVIP<intVIPCount;intVIP++) {
                o_LiveShowVIP = s_LiveShowVIPs.get(intVIP);
                o_LiveShowObjectInterface = o_LiveShowVIP.getLiveShowObjectInterface(p_ID);
                if (o_LiveShowObjectInterface != null) { return o_LiveShowObjectInterface; }
                o_LiveShowObjectInterface = o_LiveShowVIP.getLiveShowSceneBridge(p_ID);
                if (o_LiveShowObjectInterface != null) { return o_LiveShowObjectInterface; }
            }

        }

        return null;
    }




    public LiveShowVIP() {
        initMembers();
        synchronized(s_SyncLiveSHowVIPs) {
            if (s_LiveShowVIPs.contains(this) == false) {
                s_LiveShowVIPs.add(this);
            }
        }
    }



    private void initMembers() {

        m_ID = LiveGUID.getUID();
        m_Active = true;
        m_LiveCloseSemaphore = new LiveCloseSemaphore(this.getClass().getSimpleName());


        m_LiveShowVIPListeners = new ArrayList<LiveShowVIPListener>();


        m_LiveShowVIPTracks = new ArrayList<LiveShowVIPTrack>();
        m_FramePositionMax = MINIMAL_VISIBLEFRAMELENGTH;

        m_LiveShowObjects = new ArrayList<LiveShowObjectInterface>();
        m_SelectedObjectInterfaces = new ArrayList<LiveShowObjectInterface>();
        m_SelectedSceneBridges_Only = new ArrayList<LiveShowSceneBridge>();
        m_SelectedObjects_Only = new ArrayList<LiveShowObjectInterface>();



        m_MaxFrameLiveShowObjects = new ArrayList<LiveShowObjectInterface>();

        m_SceneBridgesListModel = new TableAndListModel.ListModel<LiveShowSceneBridge>(true);
        m_SceneBridgesListModel.add(null); //leading empty entry
        m_SceneBridgesListModel.setSortComparator(new SceneBridgeComparator());
        m_SceneBridges = new ArrayList<LiveShowSceneBridge>();

        m_ActualSceneBridge = null;
        m_CursorSceneBridge = null;
        m_CursorSceneBridge_Old = null;
        m_CursorSceneBridgeNext = null;
        m_ExcludedSceneBridge = null;

        m_EditCursorSceneBridge = null;
        m_EditCursorSceneBridgeNext = null;

        m_FriendVIPs = new ArrayList<LiveShowVIP>();

        LiveShowSceneBridgeMain.getMainBridgeContainer().addLiveShowVIP(this);


        m_CursorMode = CURSORMODE_UNIVERSAL;

        CURSOR_PLAYCURSOR = Toolkit.getDefaultToolkit().createCustomCursor(new ImageIcon(this.getClass().getResource("/IconsPackage/MousePointer_Object_SelectCursor.png")).getImage(), new Point(0, 0), "CursorPlayCursor");
        CURSOR_ZOOMPLUS = Toolkit.getDefaultToolkit().createCustomCursor(new ImageIcon(this.getClass().getResource("/IconsPackage/MousePointer_ZoomPlus.png")).getImage(), new Point(0, 0), "CursorZoomPlus");
        CURSOR_ZOOMMINUS = Toolkit.getDefaultToolkit().createCustomCursor(new ImageIcon(this.getClass().getResource("/IconsPackage/MousePointer_ZoomMinus.png")).getImage(), new Point(0, 0), "CursorZoomPlus");

        CURSOR_SELECTOBJECT = Toolkit.getDefaultToolkit().createCustomCursor(new ImageIcon(this.getClass().getResource("/IconsPackage/MousePointer_Object_Select.png")).getImage(), new Point(0, 0), "CursorSelectOnject");
        CURSOR_SELECTPLUS = Toolkit.getDefaultToolkit().createCustomCursor(new ImageIcon(this.getClass().getResource("/IconsPackage/MousePointer_Object_SelectAdd.png")).getImage(), new Point(0, 0), "CursorSelectPlus");
        CURSOR_SELECTMINUS = Toolkit.getDefaultToolkit().createCustomCursor(new ImageIcon(this.getClass().getResource("/IconsPackage/MousePointer_Object_SelectMinus.png")).getImage(), new Point(0, 0), "CursorSelectMinus");
        CURSOR_SELECTFROM = Toolkit.getDefaultToolkit().createCustomCursor(new ImageIcon(this.getClass().getResource("/IconsPackage/MousePointer_Object_SelectTillEnd.png")).getImage(), new Point(0, 0), "CursorSelectFrom");
        CURSOR_SELECTFROMPLUS = Toolkit.getDefaultToolkit().createCustomCursor(new ImageIcon(this.getClass().getResource("/IconsPackage/MousePointer_Object_SelectTillEndAdd.png")).getImage(), new Point(0, 0), "CursorSelectFromPlus");
        CURSOR_SELECTFROMMINUS = Toolkit.getDefaultToolkit().createCustomCursor(new ImageIcon(this.getClass().getResource("/IconsPackage/MousePointer_Object_SelectTillEndMinus.png")).getImage(), new Point(0, 0), "CursorSelectFromMinus");


        m_Runnable_NotifySceneBridgeCursorChanged = new Runnable() {
            @Override
            public void run() {
                try {
                    notifyLiveShowVIPListeners_SceneBridgeCursorChanged();
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
        };


        m_Runnable_NotifySceneBridgeEditCursorChanged = new Runnable() {
            @Override
            public void run() {
                try {
                    notifyLiveShowVIPListeners_SceneBridgeEditCursorChanged();
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
        };

        m_LiveShowNotification = null;

    }


    public void close() {

        synchronized(s_SyncLiveSHowVIPs) {
            s_LiveShowVIPs.remove(this);
        }

        LiveShowTimer.selfReference().removeLiveShowVIP(this);
        EventQueueHandler.removeRunnable(m_Runnable_NotifySceneBridgeCursorChanged);
        EventQueueHandler.removeRunnable(m_Runnable_NotifySceneBridgeEditCursorChanged);

        if (m_LiveCloseSemaphore.enterCloseSection() == false) { return; }

        notifyLiveShowVIPListeners_Closing();

        if (m_FriendVIPs != null) {
            m_FriendVIPs.clear();
        }

        synchronized(m_SyncVIPListeners) {
            if (m_LiveShowVIPListeners != null) {
                m_LiveShowVIPListeners.clear();
            }
        }


        if (m_SceneBridges != null) {

            LiveShowSceneBridge o_LiveShowSceneBridge;

            for (int intSceneBridge=m_SceneBridges.size()-1;intSceneBridge>=0;intSceneBridge--) {

                o_LiveShowSceneBridge = m_SceneBridges.get(intSceneBridge);
                m_SceneBridges.remove(intSceneBridge);

                if (o_LiveShowSceneBridge != null) {


                    o_LiveShowSceneBridge.setJumpSceneBridge(null);

                    if (o_LiveShowSceneBridge.getIsMainBridge() == true) {

                        LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = LiveShowSceneBridgeMain.getMainBridgeContainer().findLiveShowSceneBridgeMain(o_LiveShowSceneBridge.getID());

                        if (o_LiveShowSceneBridgeMain != null) {
                            o_LiveShowSceneBridgeMain.removeSceneBridge(o_LiveShowSceneBridge);
                        }

                    }


                    o_LiveShowSceneBridge.close(true);

                    if (m_SceneBridgesListModel != null) {
                        m_SceneBridgesListModel.remove(o_LiveShowSceneBridge);
                    }

                }
            }

            if (m_SceneBridgesListModel != null) {
                m_SceneBridgesListModel.close();
            }

        }

        LiveShowSceneBridgeMain.getMainBridgeContainer().removeLiveShowVIP(this);


        synchronized(m_SyncVIPTracks) {
            if (m_LiveShowVIPTracks != null) {
                int intVIPTracksCount = m_LiveShowVIPTracks.size();
                LiveShowVIPTrack o_LiveShowVIPTrack;

                for (int intVIPTrack=intVIPTracksCount-1;intVIPTrack>=0;intVIPTrack--) {
                    o_LiveShowVIPTrack =  m_LiveShowVIPTracks.get(intVIPTrack);
                    removeLiveShowVIPTrack(o_LiveShowVIPTrack);
                }
            }
        }


        if (m_Play != null) {
            m_Play.close();
        }

        m_LiveCloseSemaphore.leaveCloseSection();
    }


    @Override
    public boolean getActive() {
        return m_Active;
    }



    public void setActive(boolean p_Active) {
        m_Active = p_Active;
        notifyLiveShowVIPListeners_Active(p_Active);
        if (m_Play != null) {
            m_Play.playFramePositionOnce();
        }
    }



    public void refreshJumps() {
        for (int intBridge=0;intBridge<m_SceneBridges.size(); intBridge++) {
            LiveShowSceneBridge o_LiveShowSceneBridge = m_SceneBridges.get(intBridge);
            if (o_LiveShowSceneBridge != null) {
                o_LiveShowSceneBridge.refreshJumps();
            }
        }
    }


    public String getID() {
        return m_ID;
    }


    public String getType() {
        return m_Type;
    }



    public void setType(String p_Type) {
        m_Type = p_Type;
    }



    public abstract DataFlavor getDataFlavor();



    public abstract FlavorMap getDataFlavorMap();



    public abstract boolean accepts(LiveShowObjectInterface p_LiveShowObjectInterface);



    public abstract long getDiskSpaceEstimated(File p_File, boolean p_Subfolders, ArrayList<Object> p_Objects);



    public TableAndListModel.ListModel<LiveShowSceneBridge> getListModelSceneBridges() { return m_SceneBridgesListModel; }



    public void toFront() {
        notifyLiveShowVIPListeners_ToFront();
    }



    public void setLiveShowVIPPanel(LiveShowVIPPanel p_LiveShowVIPPanel) {
        m_LiveShowVIPPanel = p_LiveShowVIPPanel;
    }

    public LiveShowVIPPanel getLiveShowVIPPanel() {
        return m_LiveShowVIPPanel;
    }

    public void addFriendVIP(LiveShowVIP p_FriendVIP) {
        if (p_FriendVIP == null) { return; }
        if (m_FriendVIPs.contains(p_FriendVIP) == true) {
            return;
        }
        m_FriendVIPs.add(p_FriendVIP);
    }

    public void removeFriendVIP(LiveShowVIP p_FriendVIP) {
        if (p_FriendVIP == null) { return; }
        m_FriendVIPs.remove(p_FriendVIP);
    }

    public int getFriendVIPCount() {
        return m_FriendVIPs.size();
    }

    public LiveShowVIP getFriendVip(int p_Index) {
        if (p_Index < 0) { return null; }

        LiveShowVIP o_LiveShowVIP = null;

        if (m_LiveCloseSemaphore.enterWorkerSection() == false) { return null; }

        if (p_Index < m_FriendVIPs.size()) {
            o_LiveShowVIP = m_FriendVIPs.get(p_Index);
        }


        m_LiveCloseSemaphore.leaveWorkerSection();

        return o_LiveShowVIP;
    }


    public LiveShowVIP getLiveShowVIP_ByID(String p_ID) {
        if (p_ID == null || p_ID.length() <= 0) { return null; }
        if (p_ID.equals(m_ID) == true) { return this; }
        for (int intVIP=0;intVIP<m_FriendVIPs.size();intVIP++) {
            LiveShowVIP o_LiveShowVIP = m_FriendVIPs.get(intVIP);
            if (o_LiveShowVIP != null) {
                if (p_ID.equals(o_LiveShowVIP.getID()) == true) {
                    return o_LiveShowVIP;
                }
            }
        }
        return null;
    }

    public LiveShowVIP getLiveShowVIP_FirstByType(String p_Type) {
        if (p_Type == null || p_Type.length() <= 0) { return null; }
        if (p_Type.equals(m_Type) == true) { return this; }
        for (int intVIP=0;intVIP<m_FriendVIPs.size();intVIP++) {
            LiveShowVIP o_LiveShowVIP = m_FriendVIPs.get(intVIP);
            if (o_LiveShowVIP != null) {
                if (p_Type.equals(o_LiveShowVIP.getType()) == true) {
                    return o_LiveShowVIP;
                }
            }
        }
        return null;
    }


}
