/*
 * Holds a show timeline tagged by a type string: a registry of all instances, their tracks, the
 * timed objects and scene bridges sorted by start frame, the selection, and the reactions to a
 * Play's cursor and playback events. The sorted lists let lookups find the bridge at, before or
 * after a frame. checkSceneBridge_PlayCursor uses those lookups and queues listener notifications
 * when the result changes. Selection, jumps, snapping, edit mode and end-of-action work fan out to
 * friend instances, with a flag that stops any further fan-out. Edits are recorded as
 * LiveShowVIPStatus snapshots of descriptions, which undo and redo replay through setStatus.
 */
package WeltaBex;

import GUID.LiveGUID;

import ZalsaVia.LiveShowNotification;
import SyveLor.LiveShowObjectInterface;
import SyveLor.LiveShowObjectListener;
import SyveLor.LiveShowObjectPanel;
import SyveLor.LiveShowUndo;
import SyveLor.LiveShowObject;
import SyveLor.LiveShowObjectDescription;
import SyveLor.LiveShowDragDrop;

import BriviRa.Play;
import BriviRa.PlayListener;
import BriviRa.Playable;

import SwingModelPackage.TableAndListModel;

import DalveDex.EventQueueHandler;
import DalveDex.LiveCloseSemaphore;
import java.awt.Cursor;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.FlavorMap;
import java.io.File;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Comparator;

import javax.swing.ImageIcon;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEditSupport;

public abstract class LiveShowVIP implements Playable, PlayListener, LiveShowObjectListener, LiveShowVIPTrackListener, LiveShowUndo.ActionOwnerInterface {

    /**
     * Orders bridges by start frame alone and ranks null ahead of every bridge. initMembers hands
     * it to the scene bridge list model, whose first entry is null. Two bridges with the same
     * start compare as equal, so this comparator sets no order between them.
     */
    public static class SceneBridgeComparator implements Comparator<LiveShowSceneBridge> {
        @Override
        public int compare(LiveShowSceneBridge p_Scene1, LiveShowSceneBridge p_Scene2) {
            if (p_Scene1 == null && p_Scene2 == null) { return 0; }
            if (p_Scene1 == null) { return -1; }
            if (p_Scene2 == null) { return 1; }
            // Equality is tested before the less-than test. Example: starts 100 and 100 give 0,
            // starts 100 and 200 give -1, and starts 200 and 100 fall through to 1.
            if (p_Scene1.getFrameStart() == p_Scene2.getFrameStart()) { return 0; }
            if (p_Scene1.getFrameStart() < p_Scene2.getFrameStart()) { return -1; }
            return 1;
        }
    }

    /**
     * Registry of live instances in construction order. The constructor adds to it and close()
     * removes from it, both under s_SyncLiveSHowVIPs. The field is public and mutable, so any
     * outside code that walks it needs the same lock to avoid racing those two methods.
     */
    public static ArrayList<LiveShowVIP> s_LiveShowVIPs = new ArrayList<LiveShowVIP>();
    /**
     * Lock for s_LiveShowVIPs. getLiveShowObject holds it while calling into each instance, so
     * code that holds an instance's own locks should not wait for this one.
     */
    public static final Object s_SyncLiveSHowVIPs = new Object();

    /**
     * The float product is 13,230,000, which is exact in float, and the cast makes it a long.
     * initMembers starts m_FramePositionMax at this value, and setFramePositionMax never lets it
     * fall below it.
     */
    public static long MINIMAL_VISIBLEFRAMELENGTH = (long) (44100f * 60f * 5f);
    public static int DEFAULT_TRACKSCOUNT = 3;

    /**
     * Values compared with m_Type by getLiveShowVIP_FirstByType. LiveShowVIPStatus and
     * doActionAddMainScenebridge spell out the same three literals themselves, so changing a value
     * here also needs those literals changed.
     */
    public static final String VIPTYPE_SOUND = "Sound";
    public static final String VIPTYPE_DMX = "DMX";
    public static final String VIPTYPE_MEDIA = "Media";



    /**
     * Cursor modes stored by setCursorMode. getMouseCursorMode resolves UNIVERSAL to CURSOR or
     * SELECTOBJECT from the mouse position and returns every other mode unchanged.
     */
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

    /**
     * These static cursors are filled in initMembers and overwritten each time an instance is
     * built, so all instances share the images loaded last. They are null until the first instance
     * exists.
     */
    public static Cursor CURSOR_ZOOMPLUS;
    public static Cursor CURSOR_ZOOMMINUS;
    public static Cursor CURSOR_PLAYCURSOR;
    public static Cursor CURSOR_SELECTOBJECT;
    public static Cursor CURSOR_SELECTPLUS;
    public static Cursor CURSOR_SELECTMINUS;
    public static Cursor CURSOR_SELECTFROM;
    public static Cursor CURSOR_SELECTFROMPLUS;
    public static Cursor CURSOR_SELECTFROMMINUS;



    /**
     * Frame time shared by all instances and reported by getFrameTime. setFrameTime only accepts
     * positive values, so a value set through it stays above zero.
     */
    public static double FRAMETIME = 1d;

    /**
     * Static edit-mode flag. setEditModeOn on any instance overwrites it, so the last call wins
     * across all instances. getEditModeOn does not read this flag; it asks the instance's own
     * Play.
     */
    public static boolean EDITMODEON = false;


    /**
     * Unique ID drawn from LiveGUID in initMembers. getLiveShowVIP_ByID matches against it.
     */
    protected String m_ID;
    /**
     * Type string, normally one of the VIPTYPE constants. It routes status descriptions to the
     * right instance in undo, redo and the drag actions.
     */
    protected String m_Type;
    /**
     * Tracks in display order; an object's track number is its index here. Guarded by
     * m_SyncVIPTracks.
     */
    protected ArrayList<LiveShowVIPTrack> m_LiveShowVIPTracks;
    protected ArrayList<LiveShowVIPListener> m_LiveShowVIPListeners;
    /**
     * Panel that externalMouseDrag and externalMouseReleased walk. Both return at once while it is
     * unset.
     */
    protected LiveShowVIPPanel m_LiveShowVIPPanel;

    protected int m_CursorMode;

    protected boolean m_Active;
    /**
     * Play that this instance receives cursor and playback events from. Several methods call it
     * without a null check (setEditModeOn, the jingle branch of eventObjectParameterChanged), so
     * those need it set.
     */
    protected Play m_Play;

    /**
     * Largest start plus length among the objects. calculateFrameMaxObjects computes it and
     * setFrameMaxObjects stores it.
     */
    protected long m_FrameMaxObjects;
    /**
     * Timeline end returned by getFrameEnd and getFrameEndToPlay. It is never below
     * MINIMAL_VISIBLEFRAMELENGTH.
     */
    protected long m_FramePositionMax;



    /**
     * All objects, scene bridges included. The list is sorted by start frame, and among equal
     * starts bridges come first and then longer objects. addSorted_LiveShowObject and
     * resort_LiveShowObject keep that order, and getLiveShowObjects_HitsFrame relies on it to stop
     * early. Guarded by m_SyncObjects.
     */
    protected ArrayList<LiveShowObjectInterface> m_LiveShowObjects;
    /**
     * Full selection plus two split views, bridges only and everything else. The selection methods
     * update all three under m_SyncSelection.
     */
    protected ArrayList<LiveShowObjectInterface> m_SelectedObjectInterfaces;
    protected ArrayList<LiveShowSceneBridge> m_SelectedSceneBridges_Only;
    protected ArrayList<LiveShowObjectInterface> m_SelectedObjects_Only;





    /**
     * Objects whose end frame equals m_FrameMaxObjects. When a changed object is not in this set,
     * calculateFrameMaxObjects compares it with the stored maximum instead of rescanning every
     * object.
     */
    protected ArrayList<LiveShowObjectInterface> m_MaxFrameLiveShowObjects;

    /**
     * Scene bridge list for UI models. It starts with one null entry and is ordered by
     * SceneBridgeComparator.
     */
    protected TableAndListModel.ListModel<LiveShowSceneBridge> m_SceneBridgesListModel;
    /**
     * Scene bridges sorted by start frame; the binary searches below depend on that order. Guarded
     * by m_SyncObjects.
     */
    protected ArrayList<LiveShowSceneBridge> m_SceneBridges;
    /**
     * Bridge currently playing. startSceneBridge sets it and stopSceneBridge clears it. The cursor
     * check keeps it as the cursor bridge while the cursor is inside its range.
     */
    protected LiveShowSceneBridge m_ActualSceneBridge;
    /**
     * PlayInside and StopAtStart are the two flags sent to listeners on a cursor change.
     * startSceneBridge sets them, checkSceneBridge_PlayCursor updates them, and stopSceneBridge
     * clears them.
     */
    protected boolean m_ActualSceneBridge_PlayInside;
    protected boolean m_ActualSceneBridge_StopAtStart;

    /**
     * Values from the previous cursor check. Comparing against them decides whether a new
     * cursor-changed notification is queued.
     */
    protected boolean boolOldActualSceneBridge_PlayInside;
    protected boolean boolOldActualSceneBridge_StopAtStart;
    protected boolean m_OldNextSceneBridge_StopAtStartIsSet;

    /**
     * Cursor bridge, its predecessor from before the last change, and the next bridge after the
     * play cursor. All three are written only by checkSceneBridge_PlayCursor.
     */
    protected LiveShowSceneBridge m_CursorSceneBridge;
    protected LiveShowSceneBridge m_CursorSceneBridge_Old;
    protected LiveShowSceneBridge m_CursorSceneBridgeNext;
    /**
     * Bridge before the edit cursor and the next one after it. Written by
     * checkSceneBridge_EditCursor.
     */
    protected LiveShowSceneBridge m_EditCursorSceneBridge;
    protected LiveShowSceneBridge m_EditCursorSceneBridgeNext;
    /**
     * Bridge recorded by gotoSceneBridge as the one next after the play cursor. stopSceneBridge
     * clears it.
     */
    protected LiveShowSceneBridge m_ExcludedSceneBridge;


    /**
     * Snap radius in frames for checkSnapping. A candidate snaps only when its distance is
     * strictly below this value.
     */
    protected long m_SnapFramesDistance;

    /**
     * Linked instances that many operations repeat on. Each such call passes a false flag to
     * friends so they do not fan out again. The list is not locked.
     */
    protected ArrayList<LiveShowVIP> m_FriendVIPs;


    protected LiveShowUndo m_LiveShowUndo;
    /**
     * Cached start snapshot for getStatusSelected_ForStartAction. endUndoAction resets it to null.
     */
    protected LiveShowVIPStatus m_LiveShowVIPStatusSelected;
    /**
     * Runnables kept as fields so the same objects are posted each time and close() can withdraw
     * them from the event queue.
     */
    protected Runnable m_Runnable_NotifySceneBridgeCursorChanged;
    protected Runnable m_Runnable_NotifySceneBridgeEditCursorChanged;
    protected LiveShowNotification m_LiveShowNotification;

    /**
     * Gate for shutdown. Most accessors enter a worker section and return a neutral value (null,
     * 0, -1, false) when entry is refused. close() enters the close section.
     */
    protected LiveCloseSemaphore m_LiveCloseSemaphore;

    /**
     * Four separate locks: tracks, objects with bridges, listeners, and selection. Listener
     * callbacks run outside m_SyncVIPListeners.
     */
    protected final Object m_SyncVIPTracks = new Object();
    protected final Object m_SyncObjects = new Object();
    protected final Object m_SyncVIPListeners = new Object();
    protected final Object m_SyncSelection = new Object();

    /**
     * Static scratch state for rubber-band selection across panels, shared by all instances. It
     * holds the panels hit in the current drag step, the first panel hit in the whole gesture, and
     * whether that first panel was already selected.
     */
    private static ArrayList<LiveShowObjectPanel> s_ExternalMouseObjectPanels = new ArrayList<LiveShowObjectPanel>();
    private static ArrayList<LiveShowSceneBridgePanel> s_ExternalMouseSceneBridgePanels = new ArrayList<LiveShowSceneBridgePanel>();
    private static Object s_ExternalMouseFirstPanel = null;
    private static boolean s_ExternalMouseFirstWasSelected = false;
    private static Rectangle s_ExternalMouseBounds = new Rectangle();

    /**
     * Frame of the last drag step. The drag-and-drop action methods store it and read it back.
     */
    private long m_DragLastFramePosition;


    /**
     * Reads the registry size under its lock. The count can change as soon as the lock is
     * released.
     */
    public static int getLiveShowVIPCount() {
        synchronized(s_SyncLiveSHowVIPs) {
            return s_LiveShowVIPs.size();
        }
    }



    /**
     * Index into registration order. A negative or too-large index gives null instead of an
     * exception.
     */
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



    /**
     * Returns the first ID match over all registered instances in registration order. For each
     * instance it checks the non-bridge objects first, then the bridges. The registry lock is held
     * for the whole search, so each instance's worker section and object lock are taken while
     * holding it.
     */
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




    /**
     * initMembers runs before registration, so the instance is fully built by the time another
     * thread can find it in s_LiveShowVIPs. The contains check guards against a double entry.
     */
    public LiveShowVIP() {
        initMembers();
        synchronized(s_SyncLiveSHowVIPs) {
            if (s_LiveShowVIPs.contains(this) == false) {
                s_LiveShowVIPs.add(this);
            }
        }
    }



    /**
     * Sets up fresh state. Beyond plain fields it registers with the shared main bridge container
     * and builds the static AWT cursors from class-path images, so construction needs those
     * resources and an AWT environment that can create cursors.
     */
    private void initMembers() {

        // IDs come from LiveGUID. undo, redo and the drag actions find objects by ID, not by
        // reference.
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
        // SceneBridgeComparator ranks null before any bridge, so this entry belongs at the top of
        // the model.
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

        // close() undoes this with removeLiveShowVIP after its bridges are closed.
        LiveShowSceneBridgeMain.getMainBridgeContainer().addLiveShowVIP(this);


        m_CursorMode = CURSORMODE_UNIVERSAL;

        // Each cursor uses hot spot (0, 0) at the top-left of its image. The strings are only
        // cursor names.
        CURSOR_PLAYCURSOR = Toolkit.getDefaultToolkit().createCustomCursor(new ImageIcon(this.getClass().getResource("/IconsPackage/MousePointer_Object_SelectCursor.png")).getImage(), new Point(0, 0), "CursorPlayCursor");
        CURSOR_ZOOMPLUS = Toolkit.getDefaultToolkit().createCustomCursor(new ImageIcon(this.getClass().getResource("/IconsPackage/MousePointer_ZoomPlus.png")).getImage(), new Point(0, 0), "CursorZoomPlus");
        CURSOR_ZOOMMINUS = Toolkit.getDefaultToolkit().createCustomCursor(new ImageIcon(this.getClass().getResource("/IconsPackage/MousePointer_ZoomMinus.png")).getImage(), new Point(0, 0), "CursorZoomPlus");

        CURSOR_SELECTOBJECT = Toolkit.getDefaultToolkit().createCustomCursor(new ImageIcon(this.getClass().getResource("/IconsPackage/MousePointer_Object_Select.png")).getImage(), new Point(0, 0), "CursorSelectOnject");
        CURSOR_SELECTPLUS = Toolkit.getDefaultToolkit().createCustomCursor(new ImageIcon(this.getClass().getResource("/IconsPackage/MousePointer_Object_SelectAdd.png")).getImage(), new Point(0, 0), "CursorSelectPlus");
        CURSOR_SELECTMINUS = Toolkit.getDefaultToolkit().createCustomCursor(new ImageIcon(this.getClass().getResource("/IconsPackage/MousePointer_Object_SelectMinus.png")).getImage(), new Point(0, 0), "CursorSelectMinus");
        CURSOR_SELECTFROM = Toolkit.getDefaultToolkit().createCustomCursor(new ImageIcon(this.getClass().getResource("/IconsPackage/MousePointer_Object_SelectTillEnd.png")).getImage(), new Point(0, 0), "CursorSelectFrom");
        CURSOR_SELECTFROMPLUS = Toolkit.getDefaultToolkit().createCustomCursor(new ImageIcon(this.getClass().getResource("/IconsPackage/MousePointer_Object_SelectTillEndAdd.png")).getImage(), new Point(0, 0), "CursorSelectFromPlus");
        CURSOR_SELECTFROMMINUS = Toolkit.getDefaultToolkit().createCustomCursor(new ImageIcon(this.getClass().getResource("/IconsPackage/MousePointer_Object_SelectTillEndMinus.png")).getImage(), new Point(0, 0), "CursorSelectFromMinus");


        // Exceptions from listeners are caught and printed, so a failing listener does not end the
        // queued task.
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


    /**
     * Tears down in a fixed order. First it leaves the registry and the timer and withdraws queued
     * runnables, so no new lookup or cursor notification reaches a closing instance. Then it
     * enters the close section, notifies listeners, drops friends and listeners, closes bridges
     * last to first, unregisters from the main container, removes tracks, closes the Play, and
     * leaves the close section.
     */
    public void close() {

        synchronized(s_SyncLiveSHowVIPs) {
            s_LiveShowVIPs.remove(this);
        }

        LiveShowTimer.selfReference().removeLiveShowVIP(this);
        EventQueueHandler.removeRunnable(m_Runnable_NotifySceneBridgeCursorChanged);
        EventQueueHandler.removeRunnable(m_Runnable_NotifySceneBridgeEditCursorChanged);

        // The steps above run even when the close section cannot be entered, so a repeated close()
        // still leaves the registry and withdraws the runnables.
        if (m_LiveCloseSemaphore.enterCloseSection() == false) { return; }

        // Listeners hear the closing event while bridges, tracks and the Play are still intact.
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

            // Walks from the end so removing by index does not shift entries that are still to be
            // visited.
            for (int intSceneBridge=m_SceneBridges.size()-1;intSceneBridge>=0;intSceneBridge--) {

                o_LiveShowSceneBridge = m_SceneBridges.get(intSceneBridge);
                m_SceneBridges.remove(intSceneBridge);

                if (o_LiveShowSceneBridge != null) {


                    o_LiveShowSceneBridge.setJumpSceneBridge(null);

                    // A main bridge is also taken out of its shared main-bridge group, found by
                    // the bridge's ID, so that group no longer lists a bridge that is being
                    // closed.
                    if (o_LiveShowSceneBridge.getIsMainBridge() == true) {

                        LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = LiveShowSceneBridgeMain.getMainBridgeContainer().findLiveShowSceneBridgeMain(o_LiveShowSceneBridge.getID());

                        if (o_LiveShowSceneBridgeMain != null) {
                            o_LiveShowSceneBridgeMain.removeSceneBridge(o_LiveShowSceneBridge);
                        }

                    }


                    // The bridge is closed only after it is out of m_SceneBridges. Its model entry
                    // is removed afterwards, and the model is closed once all bridges are gone.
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

                // Tracks go from the last to the first. Each goes through removeLiveShowVIPTrack,
                // which also closes the track and notifies listeners.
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



    /**
     * Listeners hear the new state first. Then the Play runs playFramePositionOnce so the current
     * frame is processed once with the new active state, even while stopped.
     */
    public void setActive(boolean p_Active) {
        m_Active = p_Active;
        notifyLiveShowVIPListeners_Active(p_Active);
        if (m_Play != null) {
            m_Play.playFramePositionOnce();
        }
    }



    /**
     * Walks m_SceneBridges without m_SyncObjects, and each bridge recomputes its own jump links.
     * setStatus calls this after rebuilding objects.
     */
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



    /**
     * Subclass hooks: the drag-and-drop flavor and flavor map of this type, and a disk-space
     * estimate.
     */
    public abstract DataFlavor getDataFlavor();



    public abstract FlavorMap getDataFlavorMap();



    /**
     * Gate for addLiveShowObject, removeLiveShowObject, the selection methods and
     * start/stopSceneBridge. An object this rejects is never added or selected here.
     */
    public abstract boolean accepts(LiveShowObjectInterface p_LiveShowObjectInterface);



    public abstract long getDiskSpaceEstimated(File p_File, boolean p_Subfolders, ArrayList<Object> p_Objects);



    /**
     * Returns the live model, not a copy. Its first entry is null.
     */
    public TableAndListModel.ListModel<LiveShowSceneBridge> getListModelSceneBridges() { return m_SceneBridgesListModel; }



    public void toFront() {
        notifyLiveShowVIPListeners_ToFront();
    }



    /**
     * externalMouseDrag and externalMouseReleased need a panel here and do nothing without it.
     */
    public void setLiveShowVIPPanel(LiveShowVIPPanel p_LiveShowVIPPanel) {
        m_LiveShowVIPPanel = p_LiveShowVIPPanel;
    }

    public LiveShowVIPPanel getLiveShowVIPPanel() {
        return m_LiveShowVIPPanel;
    }

    /**
     * Links in one direction only; the friend is not told about this instance. Null and duplicate
     * entries are ignored.
     */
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

    /**
     * Unlike the other friend accessors, this one enters the worker section. It returns null for a
     * negative index, an index past the end, or while closing.
     */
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


    /**
     * Checks this instance first and then friends in insertion order. Other registered instances
     * that are not friends are not searched.
     */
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

    /**
     * This instance wins over any friend, and among friends the earliest added wins when two share
     * a type. undo, redo, setStatus callers and the drag actions use it to route each status entry
     * to an instance.
     */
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



	// ExternalMouseDrag -----------------------------------------------------------------------------------------------------

	public void externalMouseDrag(boolean p_FriendVIPS, LiveShowVIPPanel p_LiveShowVIPPanel, LiveShowVIPTrackPanel p_LiveShowVIPTrackPanel, int p_LastX, int p_LastY, int p_X, int p_Y)		
	{		
		// Handles one step of a rubber-band drag that began in another instance's panels
		// (p_LiveShowVIPPanel, p_LiveShowVIPTrackPanel). It shifts the source coordinates into
		// each of this instance's track panels, collects every object and bridge panel that
		// reports a hit, then selects or deselects all of them together.
		if (p_LiveShowVIPPanel == null) return;
		if (p_LiveShowVIPTrackPanel == null) return;
				
		LiveShowVIPPanel o_LiveShowVIPPanel = getLiveShowVIPPanel();
		if (o_LiveShowVIPPanel == null) return;				

		LiveShowVIPTrackPanel o_LiveShowVIPTrackPanel;
		LiveShowObjectPanel o_LiveShowObjectPanel;			
		LiveShowSceneBridgePanel o_LiveShowSceneBridgePanel;

		synchronized (m_SyncVIPTracks)
		{
			// The static hit lists are reset at every step, so they hold only this step's hits.
			// s_ExternalMouseFirstPanel is not reset here and keeps the first hit of the whole
			// gesture until externalMouseReleased.
			s_ExternalMouseObjectPanels.clear();
			s_ExternalMouseSceneBridgePanels.clear();
			
			for (int intVIPTrack = 0; intVIPTrack < o_LiveShowVIPPanel.getLiveShowVIPTrackPanelCount(); intVIPTrack++)
			{
				o_LiveShowVIPTrackPanel = o_LiveShowVIPPanel.getLiveShowVIPTrackPanel(intVIPTrack);
				
				if (o_LiveShowVIPTrackPanel == null) continue;
				
				// Offset from the source track panel to this track panel: the difference of the
				// two track panels' x plus the difference of the two VIP panels' x. Example: this
				// track at x=0 in a VIP panel at x=300, and the source track at x=0 in a VIP panel
				// at x=100, give 200, so the panel receives p_X-200. The shared Rectangle is safe
				// to reuse because each .x is read before the next getBounds call refills it.
				int intMouseCorrectX = + o_LiveShowVIPTrackPanel.getBounds(s_ExternalMouseBounds).x - p_LiveShowVIPTrackPanel.getBounds(s_ExternalMouseBounds).x + (o_LiveShowVIPPanel.getBounds(s_ExternalMouseBounds).x - p_LiveShowVIPPanel.getBounds(s_ExternalMouseBounds).x);
				int intMouseCorrectY = + o_LiveShowVIPTrackPanel.getBounds(s_ExternalMouseBounds).y - p_LiveShowVIPTrackPanel.getBounds(s_ExternalMouseBounds).y + (o_LiveShowVIPPanel.getBounds(s_ExternalMouseBounds).y - p_LiveShowVIPPanel.getBounds(s_ExternalMouseBounds).y);

				for (int intObjectPanel = 0; intObjectPanel < o_LiveShowVIPTrackPanel.getLiveShowOBjectPanelCount(); intObjectPanel++)
				{
					o_LiveShowObjectPanel = o_LiveShowVIPTrackPanel.getLiveShowObjectPanel(intObjectPanel);					
					if (o_LiveShowObjectPanel == null) continue;

					// ask all components if they are meamt to be selected, do not stop tihs at the first one							
					if (o_LiveShowObjectPanel.externalMouseSelect(p_LastX - intMouseCorrectX, p_LastY - intMouseCorrectY, p_X - intMouseCorrectX, p_Y - intMouseCorrectY))
					{
						// Only the first hit of the gesture records the selected state. It is read
						// before any selection change below, so it holds the state from before the
						// drag.
						if (s_ExternalMouseFirstPanel == null)
						{
							s_ExternalMouseFirstPanel = o_LiveShowObjectPanel;
							s_ExternalMouseFirstWasSelected = o_LiveShowObjectPanel.getSelected();
						}
						s_ExternalMouseObjectPanels.add(o_LiveShowObjectPanel);
					}				
				}

				// This loop sits inside the track-panel loop, so each bridge panel is tested once
				// per track panel and can be collected more than once in a step. addSelectedObject
				// ignores an item that is already selected.
				for (int intSceneBridge = 0; intSceneBridge < o_LiveShowVIPPanel.getLiveShowSceneBridgePanelCount(); intSceneBridge++)
				{
					o_LiveShowSceneBridgePanel = o_LiveShowVIPPanel.getLiveShowSceneBridgePanel(intSceneBridge);					
					if (o_LiveShowSceneBridgePanel == null) continue;

					// select parameters fr scene bridge are different as for live show object panels
					intMouseCorrectX = + p_LiveShowVIPTrackPanel.getBounds(s_ExternalMouseBounds).x - (o_LiveShowVIPPanel.getBounds(s_ExternalMouseBounds).x - p_LiveShowVIPPanel.getBounds(s_ExternalMouseBounds).x);
					intMouseCorrectY = + p_LiveShowVIPTrackPanel.getBounds(s_ExternalMouseBounds).y - (o_LiveShowVIPPanel.getBounds(s_ExternalMouseBounds).y - p_LiveShowVIPPanel.getBounds(s_ExternalMouseBounds).y);

					if (o_LiveShowSceneBridgePanel.externalMouseSelect(p_LastX + intMouseCorrectX, p_LastY + intMouseCorrectY, p_X + intMouseCorrectX, p_Y + intMouseCorrectY))
					{
						if (s_ExternalMouseFirstPanel == null)
						{
							s_ExternalMouseFirstPanel = o_LiveShowSceneBridgePanel;
							s_ExternalMouseFirstWasSelected = o_LiveShowSceneBridgePanel.getSelected();
						}
						s_ExternalMouseSceneBridgePanels.add(o_LiveShowSceneBridgePanel);
					}				
				}
			}			
		}
		
		// after the synchronized section, select or deselect the collected object and scene bridge panels
		for (int intObjectPanel = 0; intObjectPanel < s_ExternalMouseObjectPanels.size(); intObjectPanel++)
		{
			o_LiveShowObjectPanel = s_ExternalMouseObjectPanels.get(intObjectPanel);					
			// If the first hit was unselected, the whole gesture selects; if it was selected, the
			// gesture deselects. So a drag that starts on a selected item clears everything it
			// crosses.
			if (!s_ExternalMouseFirstWasSelected)
			{
				addSelectedObject(o_LiveShowObjectPanel.getLiveShowObjectInterface());				
			}
			else
			{
				removeSelectedObject(o_LiveShowObjectPanel.getLiveShowObjectInterface());				
			}
		}
		
		for (int intSceneBridgePanel = 0; intSceneBridgePanel < s_ExternalMouseSceneBridgePanels.size(); intSceneBridgePanel++)
		{
			o_LiveShowSceneBridgePanel = s_ExternalMouseSceneBridgePanels.get(intSceneBridgePanel);					
			if (!s_ExternalMouseFirstWasSelected)
			{
				addSelectedObject(o_LiveShowSceneBridgePanel.getLiveShowSceneBridge());				
			}
			else
			{
				removeSelectedObject(o_LiveShowSceneBridgePanel.getLiveShowSceneBridge());				
			}
		}
		
		// work also with other vips with same parameters
		if (p_FriendVIPS)
		{
			LiveShowVIP o_LiveShowVIP;
			// Friends get the same source panels and coordinates with p_FriendVIPS false, so they
			// do not fan out again. They share the static lists, which each call clears at its
			// start.
			for (int intVIP = 0; intVIP < m_FriendVIPs.size(); intVIP++)
			{
				o_LiveShowVIP = m_FriendVIPs.get(intVIP);
				o_LiveShowVIP.externalMouseDrag(false, p_LiveShowVIPPanel, p_LiveShowVIPTrackPanel, p_LastX, p_LastY, p_X, p_Y);
			}			
		}
	}

	/**
	 * Ends a drag gesture. It clears the first-panel marker so the next drag picks a new one, then
	 * passes the release point to every object and bridge panel here and, if asked, in friends. No
	 * coordinate shift is applied on release.
	 */
	public void externalMouseReleased(boolean p_FriendVIPS, LiveShowVIPPanel p_LiveShowVIPPanel, LiveShowVIPTrackPanel p_LiveShowVIPTrackPanel, int p_X, int p_Y)		
	{		
		if (p_LiveShowVIPPanel == null) return;
		if (p_LiveShowVIPTrackPanel == null) return;
				
		LiveShowVIPPanel o_LiveShowVIPPanel = getLiveShowVIPPanel();
		if (o_LiveShowVIPPanel == null) return;				
		
		s_ExternalMouseFirstPanel = null;
		
		LiveShowVIPTrackPanel o_LiveShowVIPTrackPanel;
		LiveShowObjectPanel o_LiveShowObjectPanel;			
		LiveShowSceneBridgePanel o_LiveShowSceneBridgePanel;

		synchronized (m_SyncVIPTracks)
		{
			for (int intVIPTrack = 0; intVIPTrack < o_LiveShowVIPPanel.getLiveShowVIPTrackPanelCount(); intVIPTrack++)
			{
				o_LiveShowVIPTrackPanel = o_LiveShowVIPPanel.getLiveShowVIPTrackPanel(intVIPTrack);
				
				if (o_LiveShowVIPTrackPanel == null) continue;

				for (int intObjectPanel = 0; intObjectPanel < o_LiveShowVIPTrackPanel.getLiveShowOBjectPanelCount(); intObjectPanel++)
				{
					o_LiveShowObjectPanel = o_LiveShowVIPTrackPanel.getLiveShowObjectPanel(intObjectPanel);	
					if (o_LiveShowObjectPanel == null) continue;
					
					o_LiveShowObjectPanel.externalMouseReleased(p_X, p_Y);
				}
			}

			for (int intSceneBridge = 0; intSceneBridge < o_LiveShowVIPPanel.getLiveShowSceneBridgePanelCount(); intSceneBridge++)
			{
				o_LiveShowSceneBridgePanel = o_LiveShowVIPPanel.getLiveShowSceneBridgePanel(intSceneBridge);					
				if (o_LiveShowSceneBridgePanel == null) continue;

				o_LiveShowSceneBridgePanel.externalMouseReleased(p_X, p_Y);
			}
		}

		if (p_FriendVIPS)
		{
			LiveShowVIP o_LiveShowVIP;
			for (int intVIP = 0; intVIP < m_FriendVIPs.size(); intVIP++)
			{
				o_LiveShowVIP = m_FriendVIPs.get(intVIP);
				o_LiveShowVIP.externalMouseReleased(false, p_LiveShowVIPPanel, p_LiveShowVIPTrackPanel, p_X, p_Y);
			}
		}
	}

	
	// LiveShowVipTracks  -----------------------------------------------------------------------------------------------------
	
	abstract public LiveShowVIPTrack createLiveShowVipTrack();

	/**
	 * Removes tracks that hold no objects, from the last empty one backward, and stops when one
	 * track would remain. Example: three tracks, all empty, count 3: it removes index 2, then
	 * index 1, and stops at count 1, so track 0 stays.
	 */
	public void removeEmptyLiveShowVipTracks()
	{
		if (!m_LiveCloseSemaphore.enterWorkerSection()) return;
		
		synchronized (m_SyncVIPTracks)
		{
			ArrayList<LiveShowVIPTrack> o_LiveShowVIPTracks = new ArrayList<LiveShowVIPTrack>();			
			LiveShowVIPTrack o_LiveShowVIPTrack;

			// Both the count and the track reads enter the worker section again while this method
			// is inside it and holds m_SyncVIPTracks. Java monitors are reentrant.
			int intTrackCount = getLiveShowVipTrackCount(); 
			for (int intTrack = 0; intTrack < intTrackCount; intTrack++)
			{
				o_LiveShowVIPTrack = getLiveShowVIPTrack(intTrack);
				if (o_LiveShowVIPTrack == null) continue;
				
				if (o_LiveShowVIPTrack.getLiveShowObjectInterfaceCount() <= 0) 
				{
					o_LiveShowVIPTracks.add(o_LiveShowVIPTrack);
				}
			}
			
			// keep at least one vip track
			for (int intTrack = o_LiveShowVIPTracks.size() - 1; intTrack >= 0 && intTrackCount > 1; intTrack--, intTrackCount--)
			{
				o_LiveShowVIPTrack = o_LiveShowVIPTracks.get(intTrack);
				removeLiveShowVIPTrack(o_LiveShowVIPTrack);
			}
		}

		m_LiveCloseSemaphore.leaveWorkerSection();
	}
	
	/**
	 * Track callbacks from tracks registered by addLiveShowVIPTrack arrive here and are ignored.
	 * Subclasses may override them.
	 */
	public void eventVIPTrackClosing(LiveShowVIPTrack p_LiveShowVIPTrack)
	{
		
	}

	public void eventVIPTrackObjectInterfaceAdded(LiveShowVIPTrack p_LiveShowVIPTrack, LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		
	}

	public void eventVIPTrackObjectInterfaceRemoved(LiveShowVIPTrack p_LiveShowVIPTrack, LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		
	}

	public void eventVIPTrackObjectParamChanged(LiveShowVIPTrack p_LiveShowVIPTrack, LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		
	}

	/**
	 * Returns -1 for null, while closing, and for a track not held here. Otherwise it is the index
	 * used as the track number.
	 */
	public int getLiveShowVIPTrackNumber(LiveShowVIPTrack p_LiveShowVIPTrack)
	{
		if (p_LiveShowVIPTrack == null) return(-1);

		int intTrackIndex = -1;

		if (!m_LiveCloseSemaphore.enterWorkerSection()) return(-1);

		synchronized (m_SyncVIPTracks)
		{
			intTrackIndex = m_LiveShowVIPTracks.indexOf(p_LiveShowVIPTrack);
		}

		m_LiveCloseSemaphore.leaveWorkerSection();

		return(intTrackIndex);
	}

	/**
	 * Registers this instance as the track's listener only when the track is new. Listeners are
	 * notified after both the lock and the worker section are released, so their callbacks can
	 * call back into the track methods.
	 */
	public boolean addLiveShowVIPTrack(LiveShowVIPTrack p_LiveShowVIPTrack)
	{
		if (p_LiveShowVIPTrack == null)return(false);

		if (!m_LiveCloseSemaphore.enterWorkerSection()) return(false);
		
		boolean boolAdded = false;
		synchronized (m_SyncVIPTracks)
		{
			if (m_LiveShowVIPTracks != null && !m_LiveShowVIPTracks.contains(p_LiveShowVIPTrack))
			{
				m_LiveShowVIPTracks.add(p_LiveShowVIPTrack);
				p_LiveShowVIPTrack.addLiveShowVIPTrackListener(this);
				boolAdded = true;
			}
		}
		
		m_LiveCloseSemaphore.leaveWorkerSection();

		if (boolAdded) notifyLiveShowVIPListeners_VIPTrackAdded(p_LiveShowVIPTrack);

		return(boolAdded);
	}

	/**
	 * A removed track also loses this listener and is closed. Listeners get the event after the
	 * lock is released.
	 */
	public boolean removeLiveShowVIPTrack(LiveShowVIPTrack p_LiveShowVIPTrack)
	{
		if (p_LiveShowVIPTrack == null)return(false);
		
		if (!m_LiveCloseSemaphore.enterWorkerSection()) return(false);

		boolean boolRemoved = false;
		
		synchronized (m_SyncVIPTracks)
		{
			if (m_LiveShowVIPTracks != null)
			{
				boolRemoved = m_LiveShowVIPTracks.remove(p_LiveShowVIPTrack);
				if (boolRemoved)
				{
					p_LiveShowVIPTrack.removeLiveShowVIPTrackListener(this);
					p_LiveShowVIPTrack.close();					
				}
			}
		}

		m_LiveCloseSemaphore.leaveWorkerSection();

		if (boolRemoved) notifyLiveShowVIPListeners_VIPTrackRemoved(p_LiveShowVIPTrack);

		return(boolRemoved);
	}

	/**
	 * Returns 0 while closing, the same as for no tracks.
	 */
	public int getLiveShowVipTrackCount()
	{
		int intTrackCount = 0;
		
		if (!m_LiveCloseSemaphore.enterWorkerSection()) return(0);

		synchronized (m_SyncVIPTracks)
		{
			if (m_LiveShowVIPTracks != null) intTrackCount = m_LiveShowVIPTracks.size(); 
		}

		m_LiveCloseSemaphore.leaveWorkerSection();

		return(intTrackCount);
	}
	
	/**
	 * Index out of range or closing gives null. Callers use null to mean that the track number
	 * does not exist.
	 */
	public LiveShowVIPTrack getLiveShowVIPTrack(int p_Index)
	{
		if (p_Index < 0) return(null);
		
		LiveShowVIPTrack o_LiveShowVIPTrack = null;
		
		if (!m_LiveCloseSemaphore.enterWorkerSection()) return(null);

		synchronized (m_SyncVIPTracks)
		{
			if (m_LiveShowVIPTracks != null && p_Index < m_LiveShowVIPTracks.size())
			{
				o_LiveShowVIPTrack = m_LiveShowVIPTracks.get(p_Index);
			}
		}

		m_LiveCloseSemaphore.leaveWorkerSection();

		return(o_LiveShowVIPTrack);
	}

	
	// Editmode   -----------------------------------------------------------------------------------------------------
	
	public void setEditModeOn(boolean p_EditModeOn, boolean p_SetEditModusFriends)
	{
		// Writes the static flag and this Play's mode, then mirrors to friends whose Play mode
		// differs, passing false so they do not fan out again. m_Play must be set here, while
		// getEditModeOn treats a missing Play as edit mode on.
		EDITMODEON = p_EditModeOn;
		m_Play.setEditModeOn(p_EditModeOn);
		if (p_SetEditModusFriends)
		{
			LiveShowVIP o_LiveShowVIP;
			for (int intFriendVIP = 0; intFriendVIP < m_FriendVIPs.size(); intFriendVIP++)
			{
				o_LiveShowVIP = m_FriendVIPs.get(intFriendVIP);
				if (o_LiveShowVIP != null && o_LiveShowVIP.getEditModeOn() != p_EditModeOn) o_LiveShowVIP.setEditModeOn(p_EditModeOn, false); 
			}
		}
		// Listeners get the static EDITMODEON, which equals p_EditModeOn at this point.
		notifyLiveShowVIPListeners_EditModeOn(EDITMODEON);
	}
	
	public boolean getEditModeOn()
	{
		// Without a Play it reports edit mode on.
		if (m_Play == null) return(true);
		return(m_Play.getEditModeOn());
	}
	
	
	
	// Cursor mode  -----------------------------------------------------------------------------------------------------
	
	public void setCursorMode(int p_CursorMode)
	{
		// No range check: any int is stored and forwarded to listeners as the cursor mode.
		m_CursorMode = p_CursorMode;
		notifyLiveShowVIPListeners_EditMode(m_CursorMode);
	}
	
	public int getCursorMode()
	{
		return(m_CursorMode);
	}

	public int getMouseCursorMode(int p_X, int p_Y, Component p_Component)
	{
		int intEditMode = getCursorMode();

		switch (intEditMode)
		{
			case CURSORMODE_UNIVERSAL:
			{
				// lower half of an object or scene bridge panel gives mode 2, everything else mode 1
				if ((p_Component instanceof LiveShowObjectPanel) || (p_Component instanceof LiveShowSceneBridgePanel))
				{
					// Example: a panel 40 high. y=25 gives SELECTOBJECT, while y=20 gives CURSOR
					// because the test is strictly greater than 20.
					if (p_Y > p_Component.getHeight() / 2) return(CURSORMODE_SELECTOBJECT);
				}

				return(CURSORMODE_CURSOR);			
			}
		}
		
		return(intEditMode);
	}
	

	// Playable  -----------------------------------------------------------------------------------------------------

	@Override
	public long getFrameStart()
	{
		// The timeline starts at frame 0, and both end getters report m_FramePositionMax, so the
		// whole visible length plays.
		return(0);
	}

	@Override
	public long getFrameEnd()
	{
		return(m_FramePositionMax);
	}

	@Override
	public long getFrameEndToPlay()
	{
		return(m_FramePositionMax);
	}

	@Override
	public double getFrameTime()
	{
		return(FRAMETIME);
	}

	/**
	 * Fades for the whole timeline are fixed positions: the fade-in point is frame 0 and the
	 * fade-out point is the end, whatever the progress.
	 */
	@Override
	public long findFramePosition_FadeIn(double p_FadeProgress)
	{
		return(0);
	}

	@Override
	public long findFramePosition_FadeOut(double p_FadeProgress)
	{
		return(getFrameEnd());
	}

	/**
	 * Direct fade-out is not supported here: it reports false and length 0, and the reset does
	 * nothing.
	 */
	@Override
	public boolean setFadeOutDirect(long p_ActualFramePlay, double p_FadeInProgress, double p_FadeOutPrgress)
	{
		return(false);
	}

	@Override
	public void resetFadeOutDirect()
	{
		
	}

	@Override
	public long getFrameLength_FadeOutDirect()
	{
		return(0);
	}

	/**
	 * Values of zero or below are ignored. Example: 0.5 is stored, while -1 keeps the previous
	 * value.
	 */
	public static void setFrameTime(double p_FrameTime)
	{
		if (p_FrameTime <= 0.0) return;

		FRAMETIME = p_FrameTime;
	}

	public static double getFRAMETIME()
	{
		return(FRAMETIME);
	}

	/**
	 * Subclass reads supplying playback data. readInternal also gets the bridge context, the frame
	 * position and progress, and whether the read lies inside a bridge.
	 */
	abstract public PlayObject read(Play p_Play, PlayObject p_PlayObject);
		
	abstract public PlayObject readInternal(
			Play p_Play, PlayObject p_PlayObject, 
			LiveShowSceneBridge p_LiveShowSceneBridge, long p_FramePosition, double p_FrameProgress, boolean p_IsInSceneBridge);

	
	// Frame max objects  -----------------------------------------------------------------------------------------------------

	public long calculateFrameMaxObjects(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		// Returns the largest end frame (start plus length) and keeps m_MaxFrameLiveShowObjects in
		// step. A full scan runs for a null argument or when the given object was one of those at
		// the maximum, since it may have shrunk or been removed. Otherwise only that object is
		// compared with the stored maximum. The result is not stored here; callers pass it to
		// setFrameMaxObjects.
		long longObjectEndFrame = 0;
		long longMaxFrame = 0;
		boolean boolCalculateAll = false;
		
		if (!m_LiveCloseSemaphore.enterWorkerSection()) return(0);

		synchronized (m_SyncObjects)
		{
			if (p_LiveShowObjectInterface == null)
			{
				boolCalculateAll = true;				
			}
			else if (m_MaxFrameLiveShowObjects.contains(p_LiveShowObjectInterface))
			{
				boolCalculateAll = true;
			}
			else
			{
				longMaxFrame = m_FrameMaxObjects;

				// get new max frame, without search
				longObjectEndFrame = p_LiveShowObjectInterface.getFrameStart() + p_LiveShowObjectInterface.getFrameLength(); 
				// Example: the stored maximum is 1000, held by A. An object ending at 1000 joins
				// the set and the result stays 1000. One ending at 1200 replaces the set and the
				// result is 1200. One ending at 900 changes nothing.
				if (longObjectEndFrame == m_FrameMaxObjects)
				{
					m_MaxFrameLiveShowObjects.add(p_LiveShowObjectInterface);
				}

				if (longObjectEndFrame > m_FrameMaxObjects)
				{
					longMaxFrame = longObjectEndFrame;					
					m_MaxFrameLiveShowObjects.clear();
					m_MaxFrameLiveShowObjects.add(p_LiveShowObjectInterface);
				}
			}
						
			if (boolCalculateAll)
			{
				longMaxFrame = 0;
				
				LiveShowObjectInterface o_LiveShowObjectInterface;

				// get new max frame, with search
				m_MaxFrameLiveShowObjects.clear();
				// Example scan: ends 500, 800, 800 give the set of the last two and a result of
				// 800. An empty list gives 0.
				for (int intObject = 0; intObject < m_LiveShowObjects.size(); intObject++)
				{
					o_LiveShowObjectInterface = m_LiveShowObjects.get(intObject);
					if (o_LiveShowObjectInterface == null) continue;
	
					longObjectEndFrame = o_LiveShowObjectInterface.getFrameStart() + o_LiveShowObjectInterface.getFrameLength(); 
					if (longObjectEndFrame == longMaxFrame)
					{
						m_MaxFrameLiveShowObjects.add(o_LiveShowObjectInterface);
					}
					
					if (longObjectEndFrame > longMaxFrame)
					{
						longMaxFrame = longObjectEndFrame;					
						m_MaxFrameLiveShowObjects.clear();
						m_MaxFrameLiveShowObjects.add(o_LiveShowObjectInterface);
					}
				}
			}			
		}

		m_LiveCloseSemaphore.leaveWorkerSection();

		return(longMaxFrame);
	}

	/**
	 * Listeners are told only on a real change.
	 */
	public void setFrameMaxObjects(long p_FrameMaxObjects)
	{
		if (p_FrameMaxObjects == m_FrameMaxObjects) return;

		m_FrameMaxObjects = p_FrameMaxObjects;

		notifyLiveShowVIPListeners_FrameMaxObjects(m_FrameMaxObjects);
	}



  /**
   * Stores and notifies even when the value is unchanged.
   */
  public void setFrameMaxObjects_NotifyListeners(long p_FrameMaxObjects)
  {
    this.m_FrameMaxObjects = p_FrameMaxObjects;
    notifyLiveShowVIPListeners_FrameMaxObjects(this.m_FrameMaxObjects);
  }
  
  public long getFrameMaxObjects()
  {
    return this.m_FrameMaxObjects;
  }
  
  /**
   * The change test uses the raw argument, and the floor is applied after it. Example: while
   * already at 13,230,000, passing 100 counts as a change, is raised back to 13,230,000, and
   * listeners are told that value.
   */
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
  
  /**
   * With no Play, reports not running.
   */
  public boolean isRunning()
  {
    Play o_Play = getPlay();
    if (o_Play == null) {
      return false;
    }
    return o_Play.isRunning();
  }
  
  /**
   * Recomputes the bridge the play cursor is in or after, the next bridge, and the inside and
   * stop-at-start flags. It queues one cursor-changed notification when any of them differs from
   * the last call. While a bridge plays and the cursor is within its range, that bridge stays the
   * cursor bridge. Otherwise the nearest active bridge that starts strictly before the cursor,
   * other than the playing one, is used.
   */
  private void checkSceneBridge_PlayCursor(long p_PlayCursor)
  {
    LiveShowSceneBridge o_ActualSceneBridge = this.m_ActualSceneBridge;
    LiveShowSceneBridge o_OldLiveShowSceneBridge = this.m_CursorSceneBridge;
    LiveShowSceneBridge o_OldLiveShowSceneBridgeNext = this.m_CursorSceneBridgeNext;
    if (o_ActualSceneBridge != null)
    {
      // The range is half-open. Example: a playing bridge starting at 1000 with length 500
      // contains cursor 1499 but not 1500.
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
        // StopAtStart is only cleared here, never set. It keeps the value from startSceneBridge
        // while the cursor sits exactly on the start frame and drops once the cursor moves off it.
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
    // The next bridge is the first active one starting at or after the cursor, so a bridge
    // starting exactly at the cursor counts as next.
    this.m_CursorSceneBridgeNext = getLiveShowSceneBridge_Next(p_PlayCursor, false, true);
    boolean boolNextSceneBridge_StopAtStart;
    if (this.m_CursorSceneBridgeNext == null) {
      boolNextSceneBridge_StopAtStart = false;
    } else {
      boolNextSceneBridge_StopAtStart = this.m_CursorSceneBridgeNext.getStopAtStart();
    }
    // The next bridge's stop-at-start setting is compared only when the next bridge is the same
    // object, since a different next bridge already triggers the notification.
    if ((this.m_CursorSceneBridge != o_OldLiveShowSceneBridge) || (this.m_CursorSceneBridgeNext != o_OldLiveShowSceneBridgeNext) || ((this.m_CursorSceneBridgeNext == o_OldLiveShowSceneBridgeNext) && (this.m_OldNextSceneBridge_StopAtStartIsSet != boolNextSceneBridge_StopAtStart)) || (this.boolOldActualSceneBridge_PlayInside != this.m_ActualSceneBridge_PlayInside) || (this.boolOldActualSceneBridge_StopAtStart != this.m_ActualSceneBridge_StopAtStart))
    {
      // Records the cursor bridge from before this change, for getLiveShowSceneBridge_Cursor_Old.
      this.m_CursorSceneBridge_Old = o_OldLiveShowSceneBridge;
      
      // Queued rather than called directly, so listeners run on the event queue. The notifier
      // reads the fields when it runs, so it reports the latest state even if several changes
      // happen first.
      EventQueueHandler.invokeLater(this.m_Runnable_NotifySceneBridgeCursorChanged);
    }
    // Saved after the comparison so the next call compares against this call's results.
    this.boolOldActualSceneBridge_PlayInside = this.m_ActualSceneBridge_PlayInside;
    this.boolOldActualSceneBridge_StopAtStart = this.m_ActualSceneBridge_StopAtStart;
    if (this.m_CursorSceneBridgeNext == null) {
      this.m_OldNextSceneBridge_StopAtStartIsSet = false;
    } else {
      this.m_OldNextSceneBridge_StopAtStartIsSet = this.m_CursorSceneBridgeNext.getStopAtStart();
    }
  }
  
  /**
   * Hook called with m_CursorSceneBridge at the start of both cursor notifiers, before any
   * listener runs.
   */
  public abstract void setSceneBridgeCursorChanged(LiveShowSceneBridge paramLiveShowSceneBridge);
  
  /**
   * Only a change of the edit-cursor bridge itself queues a notification. A change of the next
   * bridge alone is stored without notifying.
   */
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
    // Cleared before the check, so starting playback on a bridge's start frame no longer counts as
    // stopped at its start.
    this.m_ActualSceneBridge_StopAtStart = false;
    
    checkSceneBridge_PlayCursor(p_Play.getPlayCursor());
  }
  
  /**
   * Other Play events need no reaction at this level.
   */
  public void eventPlayStop(Play p_Play) {}
  
  public void eventPlayPause(Play p_Play) {}
  
  public void eventPlayRewind(Play p_Play) {}
  
  public void eventPlayFastForward(Play p_Play) {}
  
  public void eventPlayFadePossibility(Play p_Play, boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_FadeProgress) {}
  
  public void eventPlayFadedIn(Play p_Play, boolean p_FadedIn, double p_FadeProgress) {}
  
  /**
   * Never limits reading; the requested count is returned unchanged.
   */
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
    // Reacts to any parameter change of an object it listens to. It recomputes the maximum end
    // frame and re-sorts the object when its start or length changed. For a bridge it also
    // re-sorts the bridge list, or refreshes its model entry, and rechecks the play cursor. Other
    // objects join or leave the Play's jingle set according to their flag, which needs m_Play. The
    // argument must not be null.
    if (!this.m_LiveCloseSemaphore.enterWorkerSection()) {
      return;
    }
    long longMaxFrame = calculateFrameMaxObjects(p_LiveShowObjectInterface);
    setFrameMaxObjects(longMaxFrame);
    // Re-sorting only when start or length changed keeps other parameter edits from touching the
    // list order.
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
      // The jingle set is updated on every parameter change, so the Play's set follows the current
      // flag even when the flag did not change.
      this.m_Play.addLiveShowObjectInterface_Jingle(p_LiveShowObjectInterface);
    }
    else
    {
      this.m_Play.removeLiveShowObjectInterface_Jingle(p_LiveShowObjectInterface);
    }
    this.m_LiveCloseSemaphore.leaveWorkerSection();
    
    // Listeners are told after leaving the worker section.
    notifyLiveShowVIPListeners_ObjectParamChanged(p_LiveShowObjectInterface);
  }
  
  public void startUndoAction_VolumeChange(LiveShowObjectInterface p_LiveShowObjectInterface, int p_Action, String p_ActionString)
  {
    // Opens an undo action for a volume change that applies to the whole selection. It snapshots
    // cloned descriptions of every selected item of the same kind as the one touched (bridges for
    // a bridge, non-bridges otherwise), matching the items that eventObjectVolumeChanged will
    // change.
    if (p_LiveShowObjectInterface == null) {
      return;
    }
    int intSelectedCount = getSelectedObjectsCount();
    LiveShowUndo o_LiveShowUndo = getLiveShowUndo();
    if (o_LiveShowUndo == null) {
      return;
    }
    // When the undo object refuses to start this action code, nothing is recorded.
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
        // For a bridge only bridges pass, for an object only non-bridges.
        if ((!boolIsSceneBridge) ? !(o_LiveShowObject instanceof LiveShowSceneBridge) : (o_LiveShowObject instanceof LiveShowSceneBridge))
        {
          o_LiveShowVIPStatus.addLiveShowObject_Cloned(o_LiveShowObject);
        }
      }
    }
    o_LiveShowUndo.startAction(p_Action, p_ActionString, this, o_LiveShowVIPStatus);
  }
  
  /**
   * Copies a volume change made on one selected item to every other selected item of the same
   * kind, passing false as setVolumeFactor's second argument. Example: three selected objects and
   * one selected bridge; setting one object to 0.5 changes the other two objects and leaves the
   * bridge. An unselected item changes nothing else.
   */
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
  
  /**
   * Counterpart of the start method with the same filter. The snapshot is taken after the change
   * and handed to endAction with the success flag.
   */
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
  
  /**
   * For a bridge, removeSceneBridge runs first and already removes it from the object list. The
   * following removeLiveShowObject then finds nothing to remove and returns false, but still
   * deselects. Other objects are simply removed.
   */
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
  
  /**
   * Factory that setStatus and actionDragAdd use to rebuild objects from descriptions. It only
   * creates an object; callers place it on a track.
   */
  public abstract LiveShowObjectInterface createLiveShowObject(LiveShowObjectDescription paramLiveShowObjectDescription);
  
  /**
   * Returns true even when the object was already present, in which case nothing changes. False
   * means null, a rejected type, or closing. A new object is inserted in sorted order, gets this
   * instance as its listener, updates the maximum end frame and triggers listeners. It is not put
   * on a track here.
   */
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
        LiveShowObjectInterface o_LiveShowObject = this.m_LiveShowObjects.get(intLiveShowObject);
        // The insert point is the first entry that starts later, or starts at the same frame and
        // ends no later, except that a bridge is not displaced by a non-bridge. Example: A starts
        // at 100 and ends at 300, B starts at 100 and ends at 200, new C starts at 100 and ends at
        // 250. A ends later and is passed, B ends at 200, which is not after 250, so C lands
        // before B: A, C, B.
        if ((o_LiveShowObject != null) && (o_LiveShowObject.getFrameStart() >= p_LiveShowObject.getFrameStart()) && ((o_LiveShowObject.getFrameStart() != p_LiveShowObject.getFrameStart()) || ((!(o_LiveShowObject instanceof LiveShowSceneBridge)) || (p_LiveShowObject instanceof LiveShowSceneBridge)) && (o_LiveShowObject.getFrameStart() + o_LiveShowObject.getFrameLength() <= p_LiveShowObject.getFrameStart() + p_LiveShowObject.getFrameLength()))) {
          break;
        }
      }
      this.m_LiveShowObjects.add(intLiveShowObject, p_LiveShowObject);
    }
  }
  
  /**
   * Applies the insertion rule of addSorted_LiveShowObject while skipping the object's own slot,
   * then moves the object if needed. Example: [A, B, C, D] with B at index 1. A target at index 2
   * means B is already in place. A target at 3 removes B and inserts it at 2, giving [A, C, B, D],
   * since the removal shifted later entries down by one.
   */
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
        LiveShowObjectInterface o_LiveShowObject = this.m_LiveShowObjects.get(intObject);
        if ((o_LiveShowObject != null) && (intObject != intIndex) && (o_LiveShowObject.getFrameStart() >= p_LiveShowObject.getFrameStart()) && ((o_LiveShowObject.getFrameStart() != p_LiveShowObject.getFrameStart()) || ((!(o_LiveShowObject instanceof LiveShowSceneBridge)) || (p_LiveShowObject instanceof LiveShowSceneBridge)) && (o_LiveShowObject.getFrameStart() + o_LiveShowObject.getFrameLength() <= p_LiveShowObject.getFrameStart() + p_LiveShowObject.getFrameLength()))) {
          break;
        }
      }
      // A target directly after the current slot means nothing needs to move. When no entry
      // qualifies, the target is the list size, so the last element also stays.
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
  
  /**
   * The object is deselected whether or not it was in the list. A removed object drops this
   * listener, then listeners are notified and the maximum is recomputed. Passing the removed
   * object forces a full rescan when it was one of those at the maximum.
   */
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
  
  /**
   * Fills the given list, or a new one, with objects of the wanted kinds that cover the frame,
   * inclusive at both ends: start ≤ frame ≤ start + length. Example: objects [0, 100] and [100,
   * 200] both match frame 100. A negative frame or a closing instance returns null, not the list.
   */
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
        LiveShowObjectInterface o_LiveShowObjectInterface = this.m_LiveShowObjects.get(intObject);
        if ((o_LiveShowObjectInterface != null) && (((o_LiveShowObjectInterface instanceof LiveShowSceneBridge)) ? p_ContainsSceneBridges : p_ContainsLiveShowObjects))
        {
          // Sorted by start, so the scan stops at the first wanted object that starts after the
          // frame.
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



  public void setSelectedObject(LiveShowObjectInterface p_LiveShowObjectInterface)
  {
    // Replaces the whole selection, friends included, with one item. A null argument only clears
    // and still notifies with null. If the item is rejected, or refuses setSelected, the selection
    // stays empty and no event fires.
    clearSelectedObjects(true);

    if (p_LiveShowObjectInterface != null)
    {
      if (accepts(p_LiveShowObjectInterface) == false)
        return;

      // Here setSelected gets false as its second argument, while addSelectedObject passes true.
      // The matching flag is forwarded as p_Added to other instances' bridges below.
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


  /**
   * Adds the item to the full list before asking it to mark itself selected. If the item refuses,
   * it stays in m_SelectedObjectInterfaces but not in either split list, and no event fires. An
   * item already selected returns at once without an event.
   */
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

    // Selecting a main bridge also selects the other bridges of its main group in their own
    // instances.
    if (p_LiveShowObjectInterface instanceof LiveShowSceneBridge)
      setSelectionSceneBridgeOther( (LiveShowSceneBridge) p_LiveShowObjectInterface, true, true);

    notifyLiveShowVIPListeners_ObjectSelection(p_LiveShowObjectInterface);
  }


  /**
   * Asks the item to unmark itself first and stops if it refuses. Events and the cross-instance
   * mirroring happen only when the item was in the full list.
   */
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



  /**
   * For a main bridge, passes the selection change to every other bridge of its main-bridge group,
   * each through the instance it belongs to. Non-main bridges and bridges without a group are left
   * alone.
   */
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



  /**
   * Receives the mirrored change from another instance. Unlike addSelectedObject it neither checks
   * accepts nor mirrors again, so propagation stops after one hop. The bridge's own flag is set
   * even when the lists already match, and then no event fires.
   */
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
      // The last item is taken under the lock and removed outside it, so listener callbacks never
      // run while m_SyncSelection is held.
      LiveShowObjectInterface o_LiveShowObjectInterface = null;
      synchronized (m_SyncSelection)
      {
        if (m_SelectedObjectInterfaces.size() <= 0)
          break;

        o_LiveShowObjectInterface = m_SelectedObjectInterfaces.get(m_SelectedObjectInterfaces.size() - 1);
      }

      removeSelectedObject(o_LiveShowObjectInterface);
    }

    // The final clears empty all three lists, whatever the loop left in them.
    synchronized (m_SyncSelection)
    {
      m_SelectedObjectInterfaces.clear();
      m_SelectedSceneBridges_Only.clear();
      m_SelectedObjects_Only.clear();
    }

    // Friends are cleared with false so they do not clear this instance's friends in turn.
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


  /**
   * Clears only this instance's selection (each friend clears its own in its call), then selects
   * every object and bridge starting at or after the frame. Example at frame 500: objects starting
   * at 400, 500 and 900 give the last two.
   */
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


  /**
   * Like selectObjectsFromPosition without the clear, so the new items join the current selection.
   */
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


  /**
   * Deselects items starting at or after the frame and leaves earlier selected items as they are.
   */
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

  /**
   * Returns the live list, not a copy. Iterating it safely needs m_SyncSelection, which is visible
   * only to subclasses and this package.
   */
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

  /**
   * Returns each item's getDescription result, not clones. Taken under the selection lock.
   */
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


  /**
   * Copies and empties the selection under the lock, then closes each item outside it, last first.
   * Anything running while the items close sees an empty selection.
   */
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
    // Live list, not a copy; guarded by m_SyncSelection like the full selection.
    return m_SelectedSceneBridges_Only;
  }

  
  /** Only objects */
  public ArrayList<LiveShowObjectInterface> getSelectedObjects_Only()
  {
    return m_SelectedObjects_Only;
  }


  /**
   * Matches bridges as well, unlike getLiveShowObjectInterface(String), which skips them. Returns
   * null while closing.
   */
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

  /**
   * Compares by reference, not by ID or equals.
   */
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



  /**
   * Live list, not a copy; guard iteration with m_SyncObjects.
   */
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

  /**
   * Returns null for an index out of range, without entering the worker section.
   */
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

  /**
   * Only non-bridge objects match. getLiveShowObject relies on that and then tries
   * getLiveShowSceneBridge(String) for bridges.
   */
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

  /**
   * Subclass factories for bridges. The second form ties the new bridge to an existing main-bridge
   * group.
   */
  public abstract LiveShowSceneBridge createLiveShowSceneBridge(LiveShowObjectDescription p_Description);
  public abstract LiveShowSceneBridge createLiveShowSceneBridge(LiveShowSceneBridgeMain p_MainBridge, LiveShowObjectDescription p_Description);

  /**
   * Moves the bridge to the frame before inserting it, so the sorted insert uses the new start.
   * After leaving the worker section, a main bridge joins the group looked up or created from its
   * ID and start. The bridge is also added to the object list, listeners are told, and the play
   * cursor is rechecked. A bridge already present returns false and is not moved.
   */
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

      // The bridge is added as an object too, so the object-added event fires before the
      // bridge-added event.
      addLiveShowObject(p_LiveShowSceneBridge);

      notifyLiveShowVIPListeners_SceneBridgeAdded(p_LiveShowSceneBridge);

      Play o_Play = m_Play;

      if (o_Play != null)
        checkSceneBridge_PlayCursor(o_Play.getPlayCursor());
    }

    return boolAdded;
  }


  /**
   * Inserts before the first bridge starting at or after this one, so a new bridge goes in front
   * of bridges with the same start. Example: starts [100, 300, 300] and a new one at 300 give
   * index 1. The model add and the overlap check run after the lock is released.
   */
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



    // Moves a SceneBridge to the list position matching its start frame
    private void resort_LiveShowSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge)
    {
        // Nothing to do if just one or no SceneBridge
        synchronized(m_SyncObjects)
        {
            if(m_SceneBridges.size() < 2)
                return;

            // Find this SceneBridge
            int intIndex = m_SceneBridges.indexOf(p_LiveShowSceneBridge);
            if(intIndex < 0)
                return;

            // Find target index
            boolean boolResorted = false;
            int intBridge;
            // The target is the first other bridge starting at or after this one. Example: starts
            // [100, 200, 300] with the middle one moved to 350: none qualifies, the loop ends at
            // 3, which is not index+1=2, so the bridge is removed and inserted at 2, giving [100,
            // 300, 350].
            for(intBridge = 0; intBridge < m_SceneBridges.size(); intBridge++)
            {
                if(intBridge == intIndex)
                    continue;
                LiveShowSceneBridge o_LiveShowSceneBridge = m_SceneBridges.get(intBridge);
                if(o_LiveShowSceneBridge != null)
                {
                    if(p_LiveShowSceneBridge.getFrameStart() <= o_LiveShowSceneBridge.getFrameStart())
                        break;
                }
            }

            // If SceneBridge stays next to current position, nothing to do
            if(intBridge == intIndex + 1)
            {
                // When the bridge stays in place, only overlaps are rechecked and no resort event
                // fires.
                checkOverlappingSceneBridges();
                return;
            }

            // Remove and reinsert at new index position
            if(intBridge < intIndex)    // Move forward
            {
                m_SceneBridges.remove(intIndex);
                m_SceneBridges.add(intBridge, p_LiveShowSceneBridge);
                // The model entry is removed and added again in the same step as the list move, so
                // the model gets the bridge with its new start.
                m_SceneBridgesListModel.remove(p_LiveShowSceneBridge);
                m_SceneBridgesListModel.add(p_LiveShowSceneBridge);
                boolResorted = true;
            }
            if(intBridge > intIndex)    // Move backward
            {
                m_SceneBridges.remove(intIndex);
                m_SceneBridges.add(intBridge - 1, p_LiveShowSceneBridge);
                m_SceneBridgesListModel.remove(p_LiveShowSceneBridge);
                m_SceneBridgesListModel.add(p_LiveShowSceneBridge);
                boolResorted = true;
            }
        }

        // Check for overlapping SceneBridges
        checkOverlappingSceneBridges();

        // Listeners get the live m_SceneBridges, not a copy, after the lock is released.
        notifyLiveShowVIPListeners_SceneBridgesResorted(p_LiveShowSceneBridge, m_SceneBridges);
    }

    /**
     * A bridge is flagged when it starts before the previous one's end plus
     * LiveShowObject.MIN_FRAMELENGTH, or ends at or after the next one's start minus that length.
     * Example with a minimum of 10: the previous bridge ends at 1000; a start of 1005 is flagged
     * from that side, a start of 1010 is not.
     */
    public void checkOverlappingSceneBridges()
    // Checks whether a SceneBridge overlaps with the previous or next one.
    {
        // Run through list and compare
        LiveShowSceneBridge o_SceneBridge_Previous = null;
        LiveShowSceneBridge o_SceneBridge = null;
        LiveShowSceneBridge o_SceneBridge_Next = null;

        ArrayList<LiveShowSceneBridge> o_LiveShowSceneBridges;
        synchronized(m_SyncObjects)
        // Create copy of list
        {
            // Works on a copy, so setOverlap runs without m_SyncObjects.
            o_LiveShowSceneBridges = new ArrayList<>(m_SceneBridges.size());
            o_LiveShowSceneBridges.addAll(m_SceneBridges);
        }

        long longMinFramesDistance = LiveShowObject.MIN_FRAMELENGTH;
        for(int intBridge = 0; intBridge < o_LiveShowSceneBridges.size(); intBridge++)
        {
            o_SceneBridge = o_LiveShowSceneBridges.get(intBridge);
            if(o_SceneBridge == null)
                continue;

            if(intBridge > 0)
                o_SceneBridge_Previous = o_LiveShowSceneBridges.get(intBridge - 1);
            if(intBridge < o_LiveShowSceneBridges.size() - 1)
                o_SceneBridge_Next = o_LiveShowSceneBridges.get(intBridge + 1);

            boolean boolOverlap = false;
            if((o_SceneBridge_Previous != null) && (o_SceneBridge.getFrameStart() >= o_SceneBridge_Previous.getFrameStart()) && (o_SceneBridge.getFrameStart() < o_SceneBridge_Previous.getFrameEnd() + longMinFramesDistance))
                boolOverlap = true;
            if((o_SceneBridge_Next != null) && (o_SceneBridge.getFrameEnd() >= o_SceneBridge_Next.getFrameStart() - longMinFramesDistance) && (o_SceneBridge.getFrameStart() < o_SceneBridge_Next.getFrameEnd()))
                boolOverlap = true;

            // Reset on every pass so the first and last bridges are not compared with neighbours
            // left over from the previous pass.
            o_SceneBridge_Previous = null;
            o_SceneBridge_Next = null;

            o_SceneBridge.setOverlap(boolOverlap);
        }
    }

    /**
     * Stores for each bridge the frames from its start to the next bridge's start, and for the
     * last bridge to getFrameEnd. Example: starts 0 and 1000 with an end of 5000 give 1000 and
     * 4000. Runs on a copy of the list.
     */
    public void calculateFramesToNextSceneBridge()
    {
        // Create copy of list
        ArrayList<LiveShowSceneBridge> o_LiveShowSceneBridges;
        synchronized(m_SyncObjects)
        {
            o_LiveShowSceneBridges = new ArrayList<>(m_SceneBridges.size());
            o_LiveShowSceneBridges.addAll(m_SceneBridges);
        }

        for(int intSceneBridge = 0; intSceneBridge < o_LiveShowSceneBridges.size(); intSceneBridge++)
        {
            LiveShowSceneBridge o_LiveShowSceneBridge = o_LiveShowSceneBridges.get(intSceneBridge);
            if(o_LiveShowSceneBridge == null)
                continue;
            if(intSceneBridge < o_LiveShowSceneBridges.size() - 1)
            {
                LiveShowSceneBridge o_LiveShowSceneBridgeNext = o_LiveShowSceneBridges.get(intSceneBridge + 1);
                o_LiveShowSceneBridge.setFramesToNextSceneBridge(o_LiveShowSceneBridgeNext.getFrameStart() - o_LiveShowSceneBridge.getFrameStart());
            }
            else
            {
                o_LiveShowSceneBridge.setFramesToNextSceneBridge(getFrameEnd() - o_LiveShowSceneBridge.getFrameStart());
            }
        }
    }

    /**
     * Removes the bridge from the list under the lock. Then, outside the lock, it removes the
     * model entry and the object entry, detaches and closes the bridge, notifies, and rechecks the
     * play cursor and overlaps. Returns false for null, for a bridge not held here, or while
     * closing.
     */
    public boolean removeSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge)
    {
        if(p_LiveShowSceneBridge == null)
            return false;

        if(!m_LiveCloseSemaphore.enterWorkerSection())
            return false;

        boolean boolRemoved;
        synchronized(m_SyncObjects)
        {
            boolRemoved = m_SceneBridges.remove(p_LiveShowSceneBridge);
        }
        m_LiveCloseSemaphore.leaveWorkerSection();

        if(boolRemoved)
        {
            m_SceneBridgesListModel.remove(p_LiveShowSceneBridge);

            removeLiveShowObject(p_LiveShowSceneBridge);

            p_LiveShowSceneBridge.setLiveShowVIP(null);
            p_LiveShowSceneBridge.close(true);

            notifyLiveShowVIPListeners_SceneBridgeRemoved(p_LiveShowSceneBridge);

            // Check scene bridge play cursor
            Play o_Play = m_Play;
            if(o_Play != null)
                checkSceneBridge_PlayCursor(o_Play.getPlayCursor());

            checkOverlappingSceneBridges();
        }

        return boolRemoved;
    }

    /**
     * Returns 0 while closing.
     */
    public int getLiveShowSceneBridgeCount()
    {
        int intSceneBridgeCount = 0;

        if(!m_LiveCloseSemaphore.enterWorkerSection())
            return 0;

        synchronized(m_SyncObjects)
        {
            if(m_SceneBridges != null)
                intSceneBridgeCount = m_SceneBridges.size();
        }

        m_LiveCloseSemaphore.leaveWorkerSection();

        return intSceneBridgeCount;
    }

    public LiveShowSceneBridge getLiveShowSceneBridge(int p_Index)
    {
        if(p_Index < 0)
            return null;

        LiveShowSceneBridge o_LiveShowSoundSceneBridge = null;

        if(!m_LiveCloseSemaphore.enterWorkerSection())
            return null;

        synchronized(m_SyncObjects)
        {
            if(m_SceneBridges != null)
                if(p_Index < m_SceneBridges.size())
                    o_LiveShowSoundSceneBridge = m_SceneBridges.get(p_Index);
        }

        m_LiveCloseSemaphore.leaveWorkerSection();

        return o_LiveShowSoundSceneBridge;
    }

    /**
     * First ID match in start order; null if none or while closing.
     */
    public LiveShowSceneBridge getLiveShowSceneBridge(String p_ID)
    {
        if(p_ID == null)
            return null;

        LiveShowSceneBridge o_LiveShowSoundSceneBridge = null;

        if(!m_LiveCloseSemaphore.enterWorkerSection())
            return null;

        synchronized(m_SyncObjects)
        {
            if(m_SceneBridges != null)
                for(int intBridge = 0; intBridge < m_SceneBridges.size(); intBridge++)
                {
                    o_LiveShowSoundSceneBridge = m_SceneBridges.get(intBridge);
                    if(o_LiveShowSoundSceneBridge == null)
                        continue;

                    if(p_ID.equals(o_LiveShowSoundSceneBridge.getID()))
                        break;

                    o_LiveShowSoundSceneBridge = null;
                }
        }

        m_LiveCloseSemaphore.leaveWorkerSection();

        return o_LiveShowSoundSceneBridge;
    }

    /**
     * Exact start match only. Because the list is sorted, the scan stops once a bridge starts past
     * the frame. Example: starts [100, 200]: 150 gives null, 200 gives the second bridge.
     */
    public LiveShowSceneBridge getLiveShowSceneBridge(long p_StartFrame)
    {
        if(p_StartFrame < 0)
            return null;

        LiveShowSceneBridge o_LiveShowSoundSceneBridge = null;

        if(!m_LiveCloseSemaphore.enterWorkerSection())
            return null;

        synchronized(m_SyncObjects)
        {
            if(m_SceneBridges != null)
                for(int intBridge = 0; intBridge < m_SceneBridges.size(); intBridge++)
                {
                    o_LiveShowSoundSceneBridge = m_SceneBridges.get(intBridge);
                    if(o_LiveShowSoundSceneBridge == null)
                        continue;

                    if(p_StartFrame == o_LiveShowSoundSceneBridge.getFrameStart())
                        break;

                    if(o_LiveShowSoundSceneBridge.getFrameStart() > p_StartFrame)
                    {
                        o_LiveShowSoundSceneBridge = null;
                        break;
                    }

                    o_LiveShowSoundSceneBridge = null;
                }
        }

        m_LiveCloseSemaphore.leaveWorkerSection();

        return o_LiveShowSoundSceneBridge;
    }

    /**
     * With p_CountOnlyMainBridges, counts the main bridges listed before the given one. Example:
     * [M, s, M, target] gives 2. A bridge not in the list gets the total number of main bridges.
     * Without the flag the result is the plain list index or -1.
     */
    public int getLiveShowSceneBridgeNumber(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_CountOnlyMainBridges)
    {
        if(p_LiveShowSceneBridge == null)
            return -1;

        int intSceneBridgeNumber = -1;

        if(p_CountOnlyMainBridges)
            if(!m_LiveCloseSemaphore.enterWorkerSection())
                return -1;

        synchronized(m_SyncObjects)
        {
            if(p_CountOnlyMainBridges)
            {
                intSceneBridgeNumber = 0;
                LiveShowSceneBridge o_LiveShowSceneBridge;
                for(int intSceneBridge = 0; intSceneBridge < m_SceneBridges.size(); intSceneBridge++)
                {
                    o_LiveShowSceneBridge = m_SceneBridges.get(intSceneBridge);

                    if(o_LiveShowSceneBridge == p_LiveShowSceneBridge)
                        break;

                    if(o_LiveShowSceneBridge != null)
                        if(o_LiveShowSceneBridge.getIsMainBridge())
                            intSceneBridgeNumber++;
                }
            }
            else
            {
                intSceneBridgeNumber = m_SceneBridges.indexOf(p_LiveShowSceneBridge);
            }
        }

        // Only leave the worker section if it was entered above
        if(p_CountOnlyMainBridges)
            m_LiveCloseSemaphore.leaveWorkerSection();

        return intSceneBridgeNumber;
    }

    /**
     * Looks up by the bridge's start frame through the binary search, so it returns the index of a
     * bridge whose range holds that frame. With overlapping bridges that can be another bridge.
     */
    public int getIndexOfSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge)
    // Replaces indexOf(p_Object) of ArrayList
    {
        int intIndex = -1;
        if(p_LiveShowSceneBridge == null)
            return -1;
        if((m_SceneBridges != null) && (m_SceneBridges.size() > 0))
            intIndex = getLiveShowSceneBridgeIndex_At(p_LiveShowSceneBridge.getFrameStart());

        return intIndex;
    }

    /**
     * Example: starts 0, 1000, 2000, each of length 500. Frame 1200 probes index 1 and lies in
     * [1000, 1500), giving 1. Frame 1700 probes index 1, moves right to index 2, finds 1700 below
     * 2000, and the range closes empty, giving -1.
     */
    public int getLiveShowSceneBridgeIndex_At(long p_FramePosition)
    // Returns the index of the SceneBridge where frame lies or -1
    {
        LiveShowSceneBridge o_LiveShowSceneBridge = null;
        int intBridgeIndex = -1;

        if(!m_LiveCloseSemaphore.enterWorkerSection())
            return -1;

        synchronized(m_SyncObjects)
        {
            if((m_SceneBridges == null) || (m_SceneBridges.size() <= 0))
            {
                // Leaves the worker section before this early return, because the normal leave
                // below is skipped.
                m_LiveCloseSemaphore.leaveWorkerSection();
                return -1;
            }

            int intBridgeIndex_Start = 0;
            int intBridgeIndex_End = m_SceneBridges.size() - 1;
            intBridgeIndex = 0 + (intBridgeIndex_End - intBridgeIndex_Start) / 2;
            while(o_LiveShowSceneBridge == null)
            {
                o_LiveShowSceneBridge = m_SceneBridges.get(intBridgeIndex);
                // The range is half-open: a frame equal to start plus length belongs to the next
                // bridge, if any.
                if((p_FramePosition >= o_LiveShowSceneBridge.getFrameStart()) && (p_FramePosition < o_LiveShowSceneBridge.getFrameStart() + o_LiveShowSceneBridge.getFrameLength()))
                {
                    break;
                }

                // If in search was too far we did not find one at position
                if(p_FramePosition > o_LiveShowSceneBridge.getFrameStart())
                {
                    intBridgeIndex_Start = intBridgeIndex + 1;
                    if(intBridgeIndex_Start > intBridgeIndex_End)
                    {
                        intBridgeIndex = -1;
                        break;
                    }
                    intBridgeIndex = intBridgeIndex_Start + (intBridgeIndex_End - intBridgeIndex_Start) / 2;
                }
                else if(p_FramePosition < o_LiveShowSceneBridge.getFrameStart())
                {
                    intBridgeIndex_End = intBridgeIndex - 1;
                    if(intBridgeIndex_End < intBridgeIndex_Start)
                    {
                        intBridgeIndex = -1;
                        break;
                    }
                    intBridgeIndex = intBridgeIndex_Start + (intBridgeIndex_End - intBridgeIndex_Start) / 2;
                }

                o_LiveShowSceneBridge = null;
            }
        }

        m_LiveCloseSemaphore.leaveWorkerSection();
        return intBridgeIndex;
    }

    /**
     * Linear lookup of the first filtered bridge starting at or after the frame. It starts at the
     * middle index when the middle bridge starts before the frame, otherwise at 0.
     */
    public LiveShowSceneBridge getLiveShowSceneBridge_NextOLD(long p_FramePosition, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges)
    {
        if(!m_LiveCloseSemaphore.enterWorkerSection())
            return null;

        if(m_SceneBridges.size() <= 0)
        {
            m_LiveCloseSemaphore.leaveWorkerSection();
            return null;
        }

        LiveShowSceneBridge o_ResultSceneBridge = null;
        synchronized(m_SyncObjects)
        {
            int intStartIndex = m_SceneBridges.size() / 2;
            if(m_SceneBridges.get(intStartIndex).getFrameStart() >= p_FramePosition)
                intStartIndex = 0;
            for(int intBridge = intStartIndex; intBridge < m_SceneBridges.size(); intBridge++)
            {
                LiveShowSceneBridge o_LiveShowSceneBridge = m_SceneBridges.get(intBridge);
                if(o_LiveShowSceneBridge == null)
                    continue;

                if(p_OnlyActiveBridges)
                    if(!o_LiveShowSceneBridge.getActive())
                        continue;

                if(p_OnlyMainBridges)
                    if(!o_LiveShowSceneBridge.getIsMainBridge())
                        continue;

                if(o_LiveShowSceneBridge.getFrameStart() >= p_FramePosition)
                    if(o_ResultSceneBridge == null)
                    {
                        o_ResultSceneBridge = o_LiveShowSceneBridge;
                        break;
                    }
            }
        }

        m_LiveCloseSemaphore.leaveWorkerSection();
        return o_ResultSceneBridge;
    }

    /**
     * Find the SceneBridge that lies at specified frame position
     * and if there is no bridge there the next one.
     * Note: If SceneBridges overlap then it may start left and right.
     *
     * @param p_FramePosition is the position where to start searching
     * @param p_OnlyMainBridges specifies whether only main bridges or all bridges are considered
     * @param p_OnlyActiveBridges specifies whether only active bridges should be considered
     * @return null or the LiveShowSceneBridge where frame lies upon or the next one
     */
    @Override
    public LiveShowSceneBridge getLiveShowSceneBridge_Next(long p_FramePosition,
                                                           boolean p_OnlyMainBridges,
                                                           boolean p_OnlyActiveBridges)
    {
        // A closing instance, an empty list, or no bridge at or after the frame gives null.
        if(!m_LiveCloseSemaphore.enterWorkerSection())
            return null;

        LiveShowSceneBridge o_LiveShowSceneBridge = null;
        LiveShowSceneBridge o_LiveShowSceneBridgeResult = null;

        int intBridgeIndex = -1;
        int intTestCounter = 0;
        synchronized(m_SyncObjects)
        {
            if((m_SceneBridges == null) || (m_SceneBridges.size() <= 0))
            {
                m_LiveCloseSemaphore.leaveWorkerSection();
                return null;
            }

            int intBridgeIndex_Start = 0;
            int intBridgeIndex_End = m_SceneBridges.size() - 1;
            // The search first looks for a bridge starting exactly at the frame. If that bridge
            // fails a filter, the frame is raised by one so the search moves right. Without a
            // passing exact match, intBridgeIndex_Start ends at the first index whose start is not
            // below the frame.
            intBridgeIndex = 0 + (intBridgeIndex_End - intBridgeIndex_Start) / 2;
            while(o_LiveShowSceneBridge == null)
            {
                intTestCounter++;

                o_LiveShowSceneBridge = m_SceneBridges.get(intBridgeIndex);

                // If we have found the frame position then find the first matching SceneBridge to the right
                if((p_FramePosition == o_LiveShowSceneBridge.getFrameStart()))
                {
                    if((p_OnlyActiveBridges) && (!o_LiveShowSceneBridge.getActive())
                            || (p_OnlyMainBridges) && (!o_LiveShowSceneBridge.getIsMainBridge()))
                    {
                        // Try next frame position
                        p_FramePosition = p_FramePosition + 1;
                    }
                    else
                    // Ok it matches all conditions
                    {
                        o_LiveShowSceneBridgeResult = o_LiveShowSceneBridge;
                        break;
                    }
                }

                // If in search was too far we at least would have found one on the left
                if(p_FramePosition > o_LiveShowSceneBridge.getFrameStart())
                {
                    intBridgeIndex_Start = intBridgeIndex + 1;
                    if(intBridgeIndex_Start > intBridgeIndex_End)
                        break;
                    intBridgeIndex = intBridgeIndex_Start + (intBridgeIndex_End - intBridgeIndex_Start) / 2;
                }
                else
                {
                    intBridgeIndex_End = intBridgeIndex - 1;
                    if(intBridgeIndex_End < intBridgeIndex_Start)
                        break;
                    intBridgeIndex = intBridgeIndex_Start + (intBridgeIndex_End - intBridgeIndex_Start) / 2;
                }

                o_LiveShowSceneBridge = null;
            }

            // Now scan forward from the search start index for a match
            if(o_LiveShowSceneBridgeResult == null)
            {
                // Forward scan from that index for the first bridge that passes the filters.
                // Example: starts [0, 100, 200, 300] and frame 150: the search ends with start
                // index 2, and the bridge at 200 is returned.
                intBridgeIndex = intBridgeIndex_Start;
                while(intBridgeIndex < m_SceneBridges.size())
                {
                    intTestCounter++;

                    o_LiveShowSceneBridge = m_SceneBridges.get(intBridgeIndex);
                    if((p_FramePosition <= o_LiveShowSceneBridge.getFrameStart())
                            && ((!p_OnlyActiveBridges) || ((p_OnlyActiveBridges) && (o_LiveShowSceneBridge.getActive())))
                            && ((!p_OnlyMainBridges) || (p_OnlyMainBridges) && (o_LiveShowSceneBridge.getIsMainBridge())))
                    // Ok it matches all conditions
                    {
                        o_LiveShowSceneBridgeResult = o_LiveShowSceneBridge;
                        break;
                    }

                    intBridgeIndex++;
                }
            }
        }

        m_LiveCloseSemaphore.leaveWorkerSection();
        return o_LiveShowSceneBridgeResult;
    }

    /**
     * Prints one lookup result next to a second for comparison to standard output, with an extra
     * marker line when the two differ.
     */
    private void tempPrintResult(String p_Direction,
                                 LiveShowSceneBridge o_LiveShowSceneBridgeResult,
                                 LiveShowSceneBridge o_LiveShowSceneBridge_OLD,
                                 long p_FramePosition,
                                 boolean p_OnlyMainBridges,
                                 boolean p_OnlyActiveBridges)
    {
        if(o_LiveShowSceneBridgeResult != o_LiveShowSceneBridge_OLD)
            System.out.println("ERROR_GetSceneBridge");

        System.out.print("LiveShowVIP " + getType() + " getSceneBridge " + p_Direction + " (" + p_FramePosition + ")" +
                         "   onlyMain: " + p_OnlyMainBridges + " onlyActive: " + p_OnlyActiveBridges);

        System.out.print("   ResultNew: ");
        if(o_LiveShowSceneBridgeResult != null)
            System.out.print(o_LiveShowSceneBridgeResult.getName());
        else
            System.out.print("NULL");

        System.out.print("     OLD: ");
        if(o_LiveShowSceneBridge_OLD != null)
            System.out.println(o_LiveShowSceneBridge_OLD.getName());
        else
            System.out.println("NULL");
    }

    public LiveShowSceneBridge getLiveShowSceneBridge_Next(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges)
    {
        Play o_Play = m_Play;
        // With no bridge, searches forward from the play cursor by frame. Otherwise it walks the
        // list from the slot after the bridge, skipping non-main or inactive bridges as asked.
        if(p_LiveShowSceneBridge == null)
        {
            if(o_Play == null)
                return null;

            return getLiveShowSceneBridge_Next(o_Play.getPlayCursor(), p_OnlyMainBridges, p_OnlyActiveBridges);
        }

        if(!m_LiveCloseSemaphore.enterWorkerSection())
            return null;

        LiveShowSceneBridge o_LiveShowSceneBridge = null;
        synchronized(m_SyncObjects)
        {
            int intIndex = m_SceneBridges.indexOf(p_LiveShowSceneBridge);
            // A bridge not in the list is treated as index 0, so the walk starts at index 1.
            if(intIndex < 0)
                intIndex = 0;
            intIndex++;
            while(intIndex < m_SceneBridges.size())
            {
                o_LiveShowSceneBridge = m_SceneBridges.get(intIndex);
                if(p_OnlyMainBridges && !o_LiveShowSceneBridge.getIsMainBridge())
                {
                    o_LiveShowSceneBridge = null;
                    intIndex++;
                }
                else
                {
                    if(!p_OnlyActiveBridges || o_LiveShowSceneBridge.getActive())
                        break;
                    else
                    {
                        o_LiveShowSceneBridge = null;
                        intIndex++;
                    }
                }
            }
        }

        m_LiveCloseSemaphore.leaveWorkerSection();
        return o_LiveShowSceneBridge;
    }



	/**
	 * Bestimmt die n?chste abzuspielende Szene nach der gegebenen Szene bzw. nach dem Play-Cursor.
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_NextToPlay(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_OnlyMainScenes)
	{
		Play               o_Play;
		LiveShowSceneBridge o_LiveShowSceneBridge;
		long               longFrameStart;
		
		o_Play = this.m_Play;
		if (p_LiveShowSceneBridge == null)
		{
			if (o_Play == null) return(null);
			longFrameStart = o_Play.getPlayCursor();
		}
		else 
		{
			// Adding 1 keeps the given bridge, and any other bridge with the same start, from
			// being returned again.
			longFrameStart = p_LiveShowSceneBridge.getFrameStart()+1;
		}
		o_LiveShowSceneBridge = this.getLiveShowSceneBridge_NextToPlay(longFrameStart, p_OnlyMainScenes);
		
		// Ergebnis zurückgeben
		return(o_LiveShowSceneBridge);
		
	}

	/**
	 * Bestimmt die n?chste abzuspielende Szene ab dem gegebenen Frame. 
	 */
	@Override
	public LiveShowSceneBridge getLiveShowSceneBridge_NextToPlay(long p_StartFrame, boolean p_OnlyMainScenes)
	{
		long                      longStartFrame;
		boolean                     boolActive;
		LiveShowSceneBridge      o_LiveShowSceneBridge;
		LiveShowSceneBridge      o_LiveShowMainSceneBridge;

		// Auf den Szenenspeicher erst zugreifen, wenn er freigegeben ist
		o_LiveShowSceneBridge = null;
		o_LiveShowMainSceneBridge = null;
		// Uses the nested lookups, each of which enters the worker section again.
		if (!this.m_LiveCloseSemaphore.enterWorkerSection()) return(null);
	
		// Without the main-only filter it takes the next bridge of any kind. An inactive non-main
		// bridge is skipped by searching again one frame after its start, and an inactive main
		// bridge switches to the next active main bridge. For an active bridge, the main bridge
		// before the search frame decides: if that main bridge is inactive, the result becomes the
		// next active main bridge. Example: M1 inactive at 0, s1 at 100, M2 active at 500; from 50
		// the result is M2.
		if (!p_OnlyMainScenes)
		{
			longStartFrame = p_StartFrame;
			boolActive = false;
			while (!boolActive)
			{
				o_LiveShowSceneBridge = this.getLiveShowSceneBridge_Next(longStartFrame, p_OnlyMainScenes, false);
				if (o_LiveShowSceneBridge == null) { boolActive = true; continue; }
				if (!o_LiveShowSceneBridge.getActive()) { 
					if (o_LiveShowSceneBridge.getIsMainBridge()) {
						// Die Hauptszene ist nicht aktiv -> wir nehmen nun den n?chsten aktiven Master
						boolActive = true;
						o_LiveShowSceneBridge = this.getLiveShowSceneBridge_Next(longStartFrame, true, true);
					}
					else { // Szene ist nicht aktiv, also ab dem n?chsten Frame weitersuchen
						// Each retry moves strictly right, so the loop ends once the list runs
						// out.
						longStartFrame = o_LiveShowSceneBridge.getFrameStart()+1; 
					}
					continue; 
				}
				o_LiveShowMainSceneBridge = this.getLiveShowSceneBridge_Previous(longStartFrame, true, false);
				if (o_LiveShowMainSceneBridge == null) { boolActive = true; continue; }
				if (!o_LiveShowMainSceneBridge.getActive()) { 
					boolActive = true;
					o_LiveShowSceneBridge = this.getLiveShowSceneBridge_Next(longStartFrame, true, true);
					continue; 
				}
				boolActive = true;
				continue; 
			}
		} 
		else { 
			// Nur die aktive, n?chste Szene wird bestimmt.
			o_LiveShowSceneBridge = this.getLiveShowSceneBridge_Next(p_StartFrame, true, true); 
		}

		// Zugriff auf den Szenenspeicher wird erst wieder freigegeben, wenn die Bearbeitung durchgeführt wurde
		this.m_LiveCloseSemaphore.leaveWorkerSection();

		// Szene zur?ckgeben
		return(o_LiveShowSceneBridge);

	}

	/**
	 * Bestimmt die vorherige Szene vor der gegebenen Frame-Position (alte Variante).
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_PreviousOLD(long p_FramePosition, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges)
	{
		// Backward linear scan for the nearest filtered bridge starting strictly before the frame,
		// skipping the playing bridge. It begins at the end when the middle bridge starts before
		// the frame, otherwise at the middle index.
		LiveShowSceneBridge      o_ResultSceneBridge;
		LiveShowSceneBridge      o_LiveShowSceneBridge;
		int                        intStartIndex;
		int                        intBridge;
	
		// Ergebnis initialisieren
		o_ResultSceneBridge = null;
	
		// Auf den Szenenspeicher erst zugreifen, wenn er freigegeben ist
		if (!this.m_LiveCloseSemaphore.enterWorkerSection()) return(null);
	
		// Auf den Szenenspeicher zugreifen
		synchronized(this.m_SyncObjects)
		{
			// Szenenspeicher da?
			if (this.m_SceneBridges == null || this.m_SceneBridges.size() <= 0)
			{
				// Zugriff auf den Szenenspeicher wieder freigeben
				this.m_LiveCloseSemaphore.leaveWorkerSection();
				// Szene zur?ckgeben
				return(null);
			}
	
			// Index-Wert in der H?lfte der Speichers setzen
			intStartIndex = this.m_SceneBridges.size()/2;
	
			// Hat die Szene in der Mitte des Szenenspeichers eine Frame Nummer, 
			// die kleiner ist als die gesuchte, dann nehmen wir das Ende des Szenenspeichers
			// um n?her an die zu liefernde Szene ran zu kommen
			if (this.m_SceneBridges.get(intStartIndex).getFrameStart() < p_FramePosition) { intStartIndex = this.m_SceneBridges.size()-1; }
	
			// Beginne mit der Suche innerhalb der ermittelten Positionen
			for (intBridge = intStartIndex; intBridge >= 0; intBridge--)
			{
				// Szene im Szenenspeicher bestimmen
				o_LiveShowSceneBridge = this.m_SceneBridges.get(intBridge);
				if (o_LiveShowSceneBridge == null) continue;

				// Nur aktive Bridges behandeln
				if (p_OnlyActiveBridges && !o_LiveShowSceneBridge.getActive()) continue;
				
				// Nur Main-Bridges suchen
				if (p_OnlyMainBridges && !o_LiveShowSceneBridge.getIsMainBridge()) continue;
				
				// Die aktuelle Szene darf nicht mit die zur?ckgelieferte Szene sein
				if (o_LiveShowSceneBridge == this.m_ActualSceneBridge) continue;
			
				// Zieht den Index weiter zurück, bis die Position der Szene kleiner ist als die gesuchte
				if (o_LiveShowSceneBridge.getFrameStart() < p_FramePosition)
				{
					// Ergebnis setzen
					if (o_ResultSceneBridge == null) o_ResultSceneBridge = o_LiveShowSceneBridge;
					// Schleife verlassen
					break;
				}
			}
		}
	
		// Zugriff auf den Szenenspeicher erst wieder freigeben
		this.m_LiveCloseSemaphore.leaveWorkerSection();
	
		// Szene zur?ckgeben
		return(o_ResultSceneBridge);
	
	}

	/**
	 * The public form excludes bridges starting exactly at the frame and the playing bridge.
	 * getLiveShowSceneBridge_Position uses the private form with both included.
	 */
	@Override
	public LiveShowSceneBridge getLiveShowSceneBridge_Previous(long p_FramePosition, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges)
	{
		return (this.getLiveShowSceneBridge_Previous(p_FramePosition, false, false, p_OnlyMainBridges, p_OnlyActiveBridges));
	}

	/**
	 * A binary search narrows to a start index, then the scan walks left for the first bridge
	 * before the frame that passes the filters. A bridge failing a filter makes the scan go
	 * further left. Example: starts [0, 100, 200, 300] and frame 150 leave the index at 2, and the
	 * scan returns the bridge at 100. Frame 0 returns null unless equal starts are included.
	 */
	private LiveShowSceneBridge getLiveShowSceneBridge_Previous(long p_FramePosition, boolean p_IncludeEqualFrameStart, 
														    	boolean p_IncludeActualBridge, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges)
	{
		// Auf den Szenenspeicher erst zugreifen, wenn er freigegeben ist
		if (!this.m_LiveCloseSemaphore.enterWorkerSection()) return(null);
			
		LiveShowSceneBridge   o_LiveShowSceneBridge = null;
		LiveShowSceneBridge   o_LiveShowSceneBridgeResult = null;

		// Suchindex vordefinieren
		int intBridgeIndex = -1;
		int intCounter = 0;
		synchronized(this.m_SyncObjects) {
			// Wenn kein Speicher definiert ist, die Suche abbrechen
			if (this.m_SceneBridges == null || this.m_SceneBridges.size() <= 0) {
				this.m_LiveCloseSemaphore.leaveWorkerSection();
				return(null);
			}
			
			// Auf dem oberen und unteren Index Position setzen
			int intBridgeIndex_Start = 0;
			// Narrowing from each probe uses the upper middle, End - (End-Start)/2, so a
			// two-element range probes its right element first.
			int intBridgeIndex_End = this.m_SceneBridges.size()-1;
			
			// Berechnen der Position in der Mitte zwischen dem Index von 0 bis n-Index
			intBridgeIndex = (intBridgeIndex_End-intBridgeIndex_Start)/2;
			
			// Innerhalb der Szenen Suchen
			while (o_LiveShowSceneBridge == null) {
				// Schleifenzähler hochzählen
				intCounter++;
				
				// Szene aus dem Speicher holen
				o_LiveShowSceneBridge = this.m_SceneBridges.get(intBridgeIndex);
				
				// Nun ist es die Frage, ob es im oberen oder unteren Teil liegt
				if(p_FramePosition > o_LiveShowSceneBridge.getFrameStart()) {
					
					// Aktuellen Wert auf den unteren Start Index setzen
					intBridgeIndex_Start = intBridgeIndex+1;
					
					// Somit wandern wir nach oben
					if (intBridgeIndex_End < intBridgeIndex_Start) {
						// When the frame lies past every start, Start moves one past the end. It
						// is pulled back to the last index so the scan below starts at a valid
						// slot. Example: frame 400 with starts up to 300 starts the scan at 300.
						if (intBridgeIndex_Start >= this.m_SceneBridges.size()) {
							intBridgeIndex_Start = this.m_SceneBridges.size()-1;
						}
						break;
					}
					
					// Berechnen der Position in der Mitte zwischen dem Index von 0 bis n-Index
					intBridgeIndex = intBridgeIndex_End - ((intBridgeIndex_End-intBridgeIndex_Start)/2);
					
					// Nächsten Suchschritt vorbereiten
					o_LiveShowSceneBridge = null;
						
				} else {
					
					// Aktuellen Wert auf den oberen End Index setzen
					intBridgeIndex_End = intBridgeIndex-1;
					
					// Somit wandern wir nach unten
					if (intBridgeIndex_Start > intBridgeIndex_End) {
						// Leaving here, Start is the first index whose start is not below the
						// frame, which the backward scan then tests first.
						break;
					}
					
					// Berechnen der Position in der Mitte zwischen dem Index von 0 bis n-Index
					intBridgeIndex = intBridgeIndex_End - ((intBridgeIndex_End-intBridgeIndex_Start)/2);
					
					// Nächsten Suchschritt vorbereiten
					o_LiveShowSceneBridge = null;
					
				}
			
			}
		
			// Da wir gefragt haben, suchen wir die Szene, die dem Frame am nächsten ist. 
			if (o_LiveShowSceneBridgeResult == null) {
			
				// Szene im Szenenspeicher komplett bestimmen
				for (intBridgeIndex=intBridgeIndex_Start;intBridgeIndex>=0;intBridgeIndex--) {
				
					// Szene im Szenenspeicher bestimmen
					o_LiveShowSceneBridge = this.m_SceneBridges.get(intBridgeIndex);
				
					// Die aktuelle Szene darf nicht mit die zurückgelieferte Szene sein
					if (!p_IncludeActualBridge && o_LiveShowSceneBridge == this.m_ActualSceneBridge) continue;
				
					// Zieht den Index weiter zurück, bis die Position der Szene kleiner ist als die gesuchte
					// bzw. gleich, wenn gleiche Werte erlaubt sind.
					if ((!p_IncludeEqualFrameStart && p_FramePosition > o_LiveShowSceneBridge.getFrameStart()) ||
						(p_IncludeEqualFrameStart  && p_FramePosition >= o_LiveShowSceneBridge.getFrameStart())) 
					{
						
						// Nur aktive Bridges behandeln
						if (p_OnlyActiveBridges && !o_LiveShowSceneBridge.getActive()) continue;
						
						// Nur Main-Bridges suchen
						if (p_OnlyMainBridges && !o_LiveShowSceneBridge.getIsMainBridge()) continue;
						
						// Ergebnis setzen
						o_LiveShowSceneBridgeResult = o_LiveShowSceneBridge;
						
						// Schleife verlassen
						break;
					}
				}
				
			}
		}

		// Zugriff auf den Szenenspeicher erst wieder freigeben
		this.m_LiveCloseSemaphore.leaveWorkerSection();

		// Szene zurück geben
		return(o_LiveShowSceneBridgeResult);
		
	}

	/**
	 * Bestimmt die vorherige Szene vor der gegebenen Szene bzw. vor dem Play-Cursor
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_Previous(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges)
	{
		// With no bridge, looks strictly before the play cursor by frame, excluding the playing
		// bridge. Otherwise it walks left from the bridge's list slot. A bridge not in the list
		// gives null, since its slot counts as 0 and the walk would start at -1.
		int                        intIndex;
		LiveShowSceneBridge      o_LiveShowSceneBridge;
		Play                       o_Play;
		
		// Vorhandenen Zeitpunkt holen
		o_Play = this.m_Play;
		// The worker section is entered only on the second path; the first path returns through
		// the frame lookup, which handles its own entry.
		if (p_LiveShowSceneBridge == null)
		{
			if (o_Play == null) return(null);
			// Ergebnis zurückgeben
			return(this.getLiveShowSceneBridge_Previous(o_Play.getPlayCursor(), p_OnlyMainBridges, p_OnlyActiveBridges));
		}
		else 
		{
			// Auf den Szenenspeicher erst zugreifen, wenn er freigegeben ist
			if (!this.m_LiveCloseSemaphore.enterWorkerSection()) return(null);
		}
		
		// Ergebnis initialisieren
		o_LiveShowSceneBridge = null;

		// Innerhalb der Szene den Index der vorherigen Szene eingrenzen
		synchronized(this.m_SyncObjects)
		{
			// Suchindex bestimmen
			intIndex = this.m_SceneBridges.indexOf(p_LiveShowSceneBridge); // bestimmt die Suchposition in den Szenen
			// Wenn kein Index vorhanden, am Anfang ansetzen
			if (intIndex < 0) intIndex = 0;

			// Szene im Szenenspeicher bestimmen
			intIndex--;
			while (intIndex >= 0)
			{
				// Szene im Szenenspeicher bestimmen
				o_LiveShowSceneBridge = this.m_SceneBridges.get(intIndex);
				
				// Nicht Hauptszenen übergehen
				if (p_OnlyMainBridges && !o_LiveShowSceneBridge.getIsMainBridge()) { intIndex--; o_LiveShowSceneBridge = null; continue; }
				
				// Nur aktive Szenen übernehmen
				if (p_OnlyActiveBridges && !o_LiveShowSceneBridge.getActive()) { intIndex--; o_LiveShowSceneBridge = null; continue; }
				
				// Vorherige Szene gefunden
				break;
			}
		}

		// Zugriff auf den Szenenspeicher erst wieder freigeben
		this.m_LiveCloseSemaphore.leaveWorkerSection();

		// Szene zur?ckgeben
		return(o_LiveShowSceneBridge);
		
	}

	/**
	 * Bestimmt die vorherige abzuspielende Szene vor der gegebenen Szene bzw. vor dem Play-Cursor 
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_PreviousToPlay(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_OnlyMainScenes)
	{
		Play               o_Play;
		LiveShowSceneBridge o_LiveShowSceneBridge;
		long               longFrameStart;
		
		o_Play = this.m_Play;
		if (p_LiveShowSceneBridge == null)
		{
			if (o_Play == null) return(null);
			longFrameStart = o_Play.getPlayCursor();
		}
		else 
		{
			// No -1 is needed here: the previous-bridge lookup already excludes bridges starting
			// at this frame.
			longFrameStart = p_LiveShowSceneBridge.getFrameStart();
		}
		o_LiveShowSceneBridge = this.getLiveShowSceneBridge_PreviousToPlay(longFrameStart, p_OnlyMainScenes);
		
		// Ergebnis zurückgeben
		return(o_LiveShowSceneBridge);
		
	}

	@Override
	public LiveShowSceneBridge getLiveShowSceneBridge_PreviousToPlay(long p_StartFrame, boolean p_OnlyMainScenes)
	{
		// Walks left. An inactive bridge moves the search frame to its start and retries, and an
		// active main bridge is taken. For an active non-main bridge, the main bridge before the
		// search frame must be active, otherwise the search restarts from that main bridge.
		// Example: M1 active at 0, s1 at 100, M2 inactive at 200, s2 at 300; from 400, s2 is
		// rejected because M2 is inactive, the search restarts at 200, and s1 is returned.
		long                       longStartFrame;
		boolean                     boolActive;
		LiveShowSceneBridge      o_LiveShowSceneBridge;
		LiveShowSceneBridge      o_LiveShowMainSceneBridge;

		// Auf den Szenenspeicher erst zugreifen, wenn er freigegeben ist
		o_LiveShowSceneBridge = null;
		if (!this.m_LiveCloseSemaphore.enterWorkerSection()) return(null);
	
		if (!p_OnlyMainScenes)
		{
			longStartFrame = p_StartFrame;
			boolActive = false;
			while (!boolActive)
			{
				o_LiveShowSceneBridge = this.getLiveShowSceneBridge_Previous(longStartFrame, false, false);
				if (o_LiveShowSceneBridge == null) { boolActive = true; continue; }
				if (!o_LiveShowSceneBridge.getActive()) { longStartFrame = o_LiveShowSceneBridge.getFrameStart(); continue; }
				if (o_LiveShowSceneBridge.getIsMainBridge()) { boolActive = true; continue; }
				o_LiveShowMainSceneBridge = this.getLiveShowSceneBridge_Previous(longStartFrame, true, false);
				if (o_LiveShowMainSceneBridge == null) { boolActive = true; continue; }
				if (!o_LiveShowMainSceneBridge.getActive()) { longStartFrame = o_LiveShowMainSceneBridge.getFrameStart(); continue; }
				boolActive = true;
				continue;
			}
		} 
		else { o_LiveShowSceneBridge = this.getLiveShowSceneBridge_Previous(p_StartFrame, true, true); }

		// Zugriff auf den Szenenspeicher wird erst wieder freigegeben, wenn die Bearbeitung durchgeführt wurde
		this.m_LiveCloseSemaphore.leaveWorkerSection();

		// Szene zur?ckgeben
		return(o_LiveShowSceneBridge);

	}

	/**
	 * Backward linear scan for the last filtered bridge starting at or before the frame; the
	 * playing bridge is included.
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_PositionOLD(long p_FramePosition, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges)
	{
			int                        intBridge;
			LiveShowSceneBridge      o_ResultSceneBridge;
			LiveShowSceneBridge      o_LiveShowSceneBridge;
		
			// Auf den Szenenspeicher erst zugreifen, wenn er freigegeben ist
			if (!this.m_LiveCloseSemaphore.enterWorkerSection()) return(null);
	
			// Nach Szene suchen
			o_ResultSceneBridge = null;
			synchronized(this.m_SyncObjects)
			{
				// Szenenspeicher da?
				if (this.m_SceneBridges != null)
				{
					// Szene im Szenenspeicher bestimmen
					for (intBridge=this.m_SceneBridges.size()-1;intBridge>=0;intBridge--)
					{
						// Szene im Szenenspeicher holen
						o_LiveShowSceneBridge = this.m_SceneBridges.get(intBridge);
						if (o_LiveShowSceneBridge == null) continue;
						
						// Nur aktive Bridges behandeln
						if (p_OnlyActiveBridges && !o_LiveShowSceneBridge.getActive()) continue;
						
						// Nur Main-Bridges suchen
						if (p_OnlyMainBridges && !o_LiveShowSceneBridge.getIsMainBridge()) continue;
					
						// Zieht den Index weiter zurück, bis die Position der Szene kleiner oder gleich der gesuchten ist
						if (o_LiveShowSceneBridge.getFrameStart() <= p_FramePosition)
						{
							// Ergebnis setzen
							if (o_ResultSceneBridge == null) o_ResultSceneBridge = o_LiveShowSceneBridge;
							// Schleife verlassen
							break;
						}
					}
				}
			}

			// Zugriff auf den Szenenspeicher erst wieder freigeben
			this.m_LiveCloseSemaphore.leaveWorkerSection();
	
			// Szene zur?ckgeben
			return(o_ResultSceneBridge);

	}

	/**
	 * Same answer through the private binary-search form, with equal starts and the playing bridge
	 * included. Example: starts [0, 100, 200]; frame 100 gives the bridge at 100, frame 99 gives
	 * the one at 0.
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_Position(long p_FramePosition, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges)
	{
		LiveShowSceneBridge      o_ResultSceneBridge;
		
		o_ResultSceneBridge = null;
		o_ResultSceneBridge = this.getLiveShowSceneBridge_Previous(p_FramePosition, true, true, p_OnlyMainBridges, p_OnlyActiveBridges);
		return(o_ResultSceneBridge);

	}

	/**
	 * Kept up to date by checkSceneBridge_PlayCursor. Null when no active bridge starts before the
	 * cursor and none is playing around it.
	 */
	@Override
	public LiveShowSceneBridge getLiveShowSceneBridge_Cursor()
	{
		// Szene zur?ckgeben
		return(this.m_CursorSceneBridge);
	}

	/**
	 * Liefert die vorherige Cursor-Szene
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_Cursor_Old()
	{
		// Szene zur?ckgeben
		return(this.m_CursorSceneBridge_Old);
	}

	/**
	 * Liefert die Szene am Edit-Cursor.
	 */
	@Override
	public LiveShowSceneBridge getLiveShowSceneBridge_EditCursor()
	{
		// Szene zur?ckgeben
		return(this.m_EditCursorSceneBridge);

	}
		
	/**
	 * Liefert die n?chste Szene nach dem Edit-Cursor.
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_EditCursorNext()
	{
		// Written by checkSceneBridge_EditCursor together with the edit-cursor bridge.
		return(this.m_EditCursorSceneBridgeNext);
	
	}

	/**
	 * Bestimmt die momentan aktive Szene.
	 */
	@Override
	public LiveShowSceneBridge getLiveShowSceneBridge_Actual()
	{
		// Szene zur?ckgeben
		return(this.m_ActualSceneBridge);

	}
	
	/**
	 * Setzt die Bridge, die ausgeschlossen werden soll.
	 */
	public void setLiveShowSceneBridge_Exluded(LiveShowSceneBridge p_ExcludedLiveShowSceneBridge) {
		// gotoSceneBridge writes it, and stopSceneBridge clears it.
		this.m_ExcludedSceneBridge = p_ExcludedLiveShowSceneBridge;
	}

	/**
	 * Liefert die ausgeschlossene Bridge.
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_Exluded() {
		return (this.m_ExcludedSceneBridge);
	}
	
	/**
	 * Liefert die Liste der definierten Szenen
	 */
	public ArrayList<LiveShowSceneBridge> getLiveShowSceneBridges(ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges, 
		  													       boolean p_OnlyMainBridges)
	{
		// Auf den Szenenspeicher erst zugreifen, wenn er freigegeben ist
		if (!this.m_LiveCloseSemaphore.enterWorkerSection()) return (null);

		// Liste instanzieren, wenn noch nicht passiert.
		if (p_LiveShowSceneBridges == null) {
			// With no list passed a new one is made. Either way the list is cleared and refilled,
			// so a caller's list loses its old content.
			p_LiveShowSceneBridges = new ArrayList<LiveShowSceneBridge>();
		}
		// Liste l?schen
		p_LiveShowSceneBridges.clear();
		
		// Ohne Synchronisieren durchlaufen
		for (int intBridge=0;intBridge<this.m_SceneBridges.size();intBridge++) {
			LiveShowSceneBridge o_LiveShowSceneBridge = this.m_SceneBridges.get(intBridge);
			if (o_LiveShowSceneBridge == null) continue;
			if (p_OnlyMainBridges && !o_LiveShowSceneBridge.getIsMainBridge()) continue;
			p_LiveShowSceneBridges.add(o_LiveShowSceneBridge);
		}

		// Zugriff auf den Szenenspeicher erst wieder freigeben
		this.m_LiveCloseSemaphore.leaveWorkerSection();

		// Liste der Szenen zur?ckgeben
		return(p_LiveShowSceneBridges);
	}
	
	/**
	 * Collects the non-main bridges that follow a main bridge, up to the next main bridge, in list
	 * order. Example: [M1, a, b, M2, c] with M1 gives [a, b]. A null or non-main argument gives
	 * the emptied list. A main bridge not held here is treated as index 0, so collection starts
	 * after the first entry.
	 */
	public ArrayList<LiveShowSceneBridge> getLiveShowSceneBridges_OfMainBridge(ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges, 
	  													       				   LiveShowSceneBridge p_LiveShowSceneBridgeMain) {
		
		// Liste normalisieren
		if (p_LiveShowSceneBridges == null) p_LiveShowSceneBridges = new ArrayList<LiveShowSceneBridge>();
		p_LiveShowSceneBridges.clear();

		// Hauptbridge?
		if (p_LiveShowSceneBridgeMain == null) return(p_LiveShowSceneBridges);
		if (!p_LiveShowSceneBridgeMain.getIsMainBridge()) return(p_LiveShowSceneBridges);

		// Auf den Szenenspeicher erst zugreifen, wenn er freigegeben ist
		if (!this.m_LiveCloseSemaphore.enterWorkerSection()) return(p_LiveShowSceneBridges);

		// Suche durchf?hren
		synchronized(this.m_SyncObjects)
		{
			LiveShowSceneBridge o_LiveShowSceneBridge = null;
			
			// Suchindex bestimmen
			int intIndex = this.m_SceneBridges.indexOf(p_LiveShowSceneBridgeMain); // bestimmt die Suchposition in den Szenen
			// Wenn kein Index vorhanden, am Anfang ansetzen
			if (intIndex < 0) intIndex = 0;

			// Szene im Szenenspeicher bestimmen
			intIndex++;
			while (intIndex < this.m_SceneBridges.size())
			{
				// Szene im Szenenspeicher bestimmen
				o_LiveShowSceneBridge = this.m_SceneBridges.get(intIndex);
				
				// Wenn er eine Master-Bridge gefunden wird, wird die Schleife unterbrochen
				if (o_LiveShowSceneBridge.getIsMainBridge()) break;
				
				// Bridge in die Lise übernehmen
				p_LiveShowSceneBridges.add(o_LiveShowSceneBridge);
				intIndex++;
			}
		}

		// Zugriff auf den Szenenspeicher erst wieder freigeben
		this.m_LiveCloseSemaphore.leaveWorkerSection();
		
		// Bridges zurückgeben
		return(p_LiveShowSceneBridges);
		
	}
	
	/**
	 * Ermittelt die Bridges, die nach und vor dem definierten Frame-Bereich angesiedelt sind bzw. diesen schneiden. 
	 */
	public ArrayList<LiveShowSceneBridge> getLiveShowSceneBridges(ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges, 
	                                                               long p_FrameStart, long p_FrameEnd, 
	                                                               boolean p_OnlyMainBridges)
	{
	    LiveShowSceneBridge o_LiveShowSceneBridge;
	
	    // Collects bridges that start before p_FrameEnd and end at or after p_FrameStart. It adds
	    // the nearest bridge strictly before the range at the front and the next one at or after
	    // the range end at the back, when not already present. Negative bounds become 0 and
	    // swapped bounds are reordered. Example: bridges at 100–200 and 300–400 with the range
	    // 150–250 give both.
	    if (p_FrameStart < 0) p_FrameStart = 0;
	    if (p_FrameEnd   < 0) p_FrameEnd   = 0;
	    
	    // Liste instanzieren, wenn noch nicht passiert.
	    if (p_LiveShowSceneBridges == null) {
	        p_LiveShowSceneBridges = new ArrayList<LiveShowSceneBridge>();
	    }
	    // Liste l?schen
	    p_LiveShowSceneBridges.clear();
	
	    // Auf den Szenenspeicher erst zugreifen, wenn er freigegeben ist
	    if (!this.m_LiveCloseSemaphore.enterWorkerSection()) return(p_LiveShowSceneBridges);
	
	    // Szenenstart sicherstellen
	    if (p_FrameEnd < p_FrameStart) { long longFrame=p_FrameEnd; p_FrameEnd = p_FrameStart; p_FrameStart = longFrame; }
	
	    // Liste zur?cksetzen
	    p_LiveShowSceneBridges.clear();
		
	    // Ohne Synchronisieren durchlaufen
	    for (int intBridge=0;intBridge<this.m_SceneBridges.size();intBridge++) {
			o_LiveShowSceneBridge = this.m_SceneBridges.get(intBridge);
			if (o_LiveShowSceneBridge == null) continue;
			if (p_OnlyMainBridges && !o_LiveShowSceneBridge.getIsMainBridge()) continue;
			// Teste, ob innerhalb des Bereiches liegt
			if (o_LiveShowSceneBridge.getFrameStart() >= p_FrameEnd) continue;
			// The end test is inclusive: a bridge ending exactly at p_FrameStart still counts as
			// touching the range.
			if (o_LiveShowSceneBridge.getFrameStart()+o_LiveShowSceneBridge.getFrameLength() < p_FrameStart) continue;
			p_LiveShowSceneBridges.add(o_LiveShowSceneBridge);
	    }
	
	    // finde den Start der ersten Szene und f?ge in diesen ein
	    o_LiveShowSceneBridge = this.getLiveShowSceneBridge_Previous(p_FrameStart, p_OnlyMainBridges, false);
	    // Inserted at index 0 so the list stays in start order.
	    if (o_LiveShowSceneBridge != null && !p_LiveShowSceneBridges.contains(o_LiveShowSceneBridge)) { p_LiveShowSceneBridges.add(0, o_LiveShowSceneBridge); }
	
	    // finde den Start der letzten Szene und f?ge in diesen ein
	    o_LiveShowSceneBridge = this.getLiveShowSceneBridge_Next(p_FrameEnd, p_OnlyMainBridges, false);
	    if (o_LiveShowSceneBridge != null && !p_LiveShowSceneBridges.contains(o_LiveShowSceneBridge)) { p_LiveShowSceneBridges.add(o_LiveShowSceneBridge); }
	
	    // Zugriff auf den Szenenspeicher erst wieder freigeben
	    this.m_LiveCloseSemaphore.leaveWorkerSection();
	
	    // Liste der Szenen zur?ckgeben
	    return(p_LiveShowSceneBridges);
	}
		
	/**
	 * Methode springt auf die definierte Bridge, sofern diese aktiv ist.
	 */
	public void gotoSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_JumpInternal) {
		
		// Test auf Aktivität der Bridge
		if (p_LiveShowSceneBridge == null || !p_LiveShowSceneBridge.getActive()) return;
		// The short form always includes friends.
		this.gotoSceneBridge (p_LiveShowSceneBridge, true, p_JumpInternal);
	}
	
	/**
	 * Methode springt auf die definierte Bridge, sofern diese aktiv ist.
	 * Der Sprung-Befehl wird anhand der ID der Szene ausgelöst.
	 */
	public void gotoSceneBridge(String p_ID, boolean p_Friends, boolean p_JumpInternal) {
		
		// Resolves the ID in this instance only. An unknown or inactive bridge is ignored.
		LiveShowSceneBridge o_LiveShowSceneBridge;
		
		// Szene bestimmen
		o_LiveShowSceneBridge = this.getLiveShowSceneBridge(p_ID);
		
		// Test auf Aktivität der Bridge
		if (o_LiveShowSceneBridge == null || !o_LiveShowSceneBridge.getActive()) return;
		
		// Szene anspringen
		this.gotoSceneBridge (o_LiveShowSceneBridge, p_Friends, p_JumpInternal);
		
	}

	/**
	 * Methode springt auf die definierte Bridge, sofern diese aktiv ist.
	 * Der Sprung-Befehl wird anhand des Frame-Anfangs der Szene angegeben.
	 */
	public void gotoSceneBridge(long p_StartFrame, boolean p_Friends, boolean p_JumpInternal) {
		
		// Needs a bridge starting exactly at the frame. Friends are sent here with the start of
		// the bridge being jumped to, so a friend follows only if it has a bridge at that same
		// start.
		LiveShowSceneBridge o_LiveShowSceneBridge;
		
		// Szene bestimmen
		o_LiveShowSceneBridge = this.getLiveShowSceneBridge(p_StartFrame);
		
		// Test auf Aktivität der Bridge
		if (o_LiveShowSceneBridge == null || !o_LiveShowSceneBridge.getActive()) return;
		
		// Szene anspringen
		this.gotoSceneBridge (o_LiveShowSceneBridge, p_Friends, p_JumpInternal);
		
	}



  //--------------------------------------------------------------------------------------------------------------------------------------------------------------
  //--- Scene bridges and snapping

  //--------------------------------------------------------------------------------------------------------------------------------------------------------------
  //--- Scene bridges
  @Override
  public void gotoSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge,
                              boolean p_Friends,
                              boolean p_JumpInternal) {

    // Jumps to an active bridge. With an inactive Play it only forwards the jump to friends.
    // Otherwise, a jump to the playing bridge only registers the Play as a trigger again. Any
    // other target stops the playing bridge, records the next bridge as excluded, and forwards to
    // friends. The bridge then starts at once when playing and not internal; otherwise the cursor
    // moves to its start.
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
    // Only the call that fans out clears the synchroniser's triggers, so the friends' calls
    // (p_Friends false) add to the same trigger set instead of resetting it.
    if (p_Friends == true) {
      o_PlaySynchronisizer.clearPlaysTriggerSceneBridge();
    } //if (p_Friends == true)
    
    final LiveShowSceneBridge o_ActualSceneBridge = m_ActualSceneBridge;
    if (o_ActualSceneBridge == p_LiveShowSceneBridge) {
      // The Play is registered as a trigger when it is stopped or the jump is internal. An
      // external jump to the playing bridge while running adds nothing.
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
    // The next bridge after the current cursor, found before the cursor moves, is recorded as
    // excluded.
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
    
    // Playing and not internal: the bridge starts right away. Otherwise the cursor is moved; a
    // running Play is stopped first when the bridge stops at its start.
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
    // Makes the bridge the playing one and sets the flags the cursor check reports: inside is
    // true, and stop-at-start is true when it will not play. The Play gets
    // setOverwriteManualValues(true) before the cursor state is rechecked and listeners are told.
    final Play o_Play = m_Play;
    if (accepts(p_LiveShowSceneBridge) == false) {
      return;
    } //if (accepts(p_LiveShowSceneBridge) == false)
    m_ActualSceneBridge = p_LiveShowSceneBridge;
    m_ActualSceneBridge_PlayInside = true;
    m_ActualSceneBridge_StopAtStart = p_WillPlay == false;
    if (o_Play != null) {
      o_Play.setOverwriteManualValues(true);
      checkSceneBridge_PlayCursor(o_Play.getPlayCursor());
    } //if (o_Play != null)
    notifyLiveShowVIPListeners_SceneBridgeStart(p_LiveShowSceneBridge, p_WillPlay);
  } //public void startSceneBridge(...

  
  //-----------------------------------------------------------------------------------------------
  public void stopSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge) {
    // Undoes everything startSceneBridge set, also clears the excluded bridge, and gives the Play
    // setOverwriteManualValues(false). Any bridge this instance accepts is enough; it need not be
    // the playing one.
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
    // With 0, the distance tests in checkSnapping fail for every frame of 0 or more, so only
    // checkSnappingSpecial or a friend can still produce a snap.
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
    
    // A null description or null ID returns the input frame unchanged, not -1.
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
    
    // Frames nearer to 0 than the snap distance start out snapped to 0. Later candidates replace
    // the current pick only when strictly nearer to the input. Example: distance 50 and frame 30
    // give candidate 0 at distance 30; an object end at 40, at distance 10, then wins.
    long longNewFramePosition = p_FramePosition;
    if (p_FramePosition < m_SnapFramesDistance) {
      longNewFramePosition = 0;
      boolSnapped = true;
    } //if (p_FramePosition < m_SnapFramesDistance)
    
    // Objects that the status is moving, other than the actor itself, are skipped entirely, so a
    // dragged group never snaps to its own members.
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
      
      // For every other object both its end and its start are candidates. The actor's own start
      // and end never are.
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

      // For the actor itself, label types 0, 4 and 5 skip all own-object candidates, and label
      // type 2 also skips this one when friends are checked. The fade-out point counts from a
      // bridge's start but from an object's end. Example: start 1000, length 500, fade-out 100
      // gives 1100 for a bridge and 1400 for an object.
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
      
      // Fade-in point, mirrored: from a bridge's end, from an object's start. Example: start 1000,
      // length 500, fade-in 50 gives 1450 for a bridge and 1050 for an object. Label type 1 on the
      // actor skips it when friends are checked.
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
      
      // Bridge-only point at start plus the fade-out offset. Label type 6 on the actor skips it
      // when friends are checked.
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
      
      // Bridge-only point at end minus the fade-in offset. Label type 7 on the actor skips it when
      // friends are checked.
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
      
      // The special hook runs for every object, the actor included, with the actor flag.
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
    
    // Friends are asked with p_CheckFriends false, so they do not recurse. A friend's -1 fails the
    // test below and is ignored.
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
    
    // Example result: input 30, distance 50, no object in range: the result is 0 from the left
    // edge rule. With an input of 500 and nothing in range, -1.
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
    // Only descriptions filed under this instance's type are checked here; friends check their own
    // types.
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
      // Example: descriptions starting at 200 and 50 with a shift of -120. 50-120 is below 0, so
      // the shift becomes -50; 200-50 is fine, so -50 is returned.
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
        // Friends start from the already limited shift, and the smaller magnitude wins, which is
        // the more limiting shift. Example: -50 here and -30 from a friend give -30.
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
  
  //-----------------------------------------------------------------------------------------------
  public boolean addLiveShowVIPListener(LiveShowVIPListener p_LiveShowVIPListener) {
    // Rejects null and duplicates and reports whether the listener was added.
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
    // Reports whether the listener was registered.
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
    // The listener snapshot is copied under the lock and callbacks run outside it, so a listener
    // may add or remove listeners during its callback without affecting the loop. The same pattern
    // repeats in the notifiers below.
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
    // Sent by toFront.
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
    // Sent by addLiveShowVIPTrack after it has released both its lock and its worker section.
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
    // Sent after the track has been removed and closed.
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



    /*  LISTENERS
     *
     */

    protected void notifyLiveShowVIPListeners_Closing() {
        // Unlike the other notifiers, this one empties the real list under the lock. Listeners
        // added during the closing callbacks are not in the snapshot, and later events find no
        // listeners.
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
            // Runs in reverse, so the listener registered last is told first.
            LiveShowVIPListener o_Listener=o_LiveShowVIPListeners.get(intListener);
            o_Listener.eventVIPClosing(this);
            o_LiveShowVIPListeners.remove(o_Listener);
        }
        o_LiveShowVIPListeners.clear();
    }
    /**
     * Sent by both frame-maximum setters; the checked setter sends it only on a change.
     */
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
    /**
     * Carries the value after the floor is applied.
     */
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
    /**
     * Unlike the others there is no early return for an empty list; the loop then has nothing to
     * call.
     */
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
    /**
     * For a bridge added through addLiveShowSceneBridge, this follows the object-added event for
     * the same bridge.
     */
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
    /**
     * Follows the object-removed event that removeSceneBridge triggered through
     * removeLiveShowObject.
     */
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
    /**
     * Listeners receive the live bridge list, not a copy.
     */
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
        // The hook runs even when there are no listeners. The flags are read when the queued task
        // runs, not when the change was detected.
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
        // Calls the same hook with m_CursorSceneBridge, as the play-cursor notifier does, and then
        // sends the edit-cursor event without extra arguments.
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
    /**
     * Sent by startSceneBridge after the cursor state has been rechecked.
     */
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
    /**
     * Sent by stopSceneBridge after the playing bridge has been cleared.
     */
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
    /**
     * Sent only for objects that were not already present.
     */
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
    /**
     * Sent after eventObjectParameterChanged has left its worker section.
     */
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
    /**
     * The only public notifier, so code outside this class and package can ask listeners to show
     * an object's settings.
     */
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
    /**
     * Also sent with null when setSelectedObject only clears.
     */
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
    /**
     * Sends the static EDITMODEON, not the parameter.
     */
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
    /**
     * Delivered to listeners as eventVIPCursorMode.
     */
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
    /**
     * Called from doEndofAction with the instance where the action started.
     */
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
        // A null argument clears the reference, and any other replaces it.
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
    /**
     * Without an undo object, -1.
     */
    public int getActualUndoAction() {
        if(m_LiveShowUndo == null) return(-1);
        return(m_LiveShowUndo.getActualAction());
    }

    /**
     * Snapshot of the selections of this instance and every friend as cloned descriptions. A
     * friend whose type is already in the status adds nothing, because the status keeps one entry
     * per type.
     */
    @Override
    public Object getStatusSelected_Cloned() {
        LiveShowVIPStatus o_LiveShowVIPStatus=new LiveShowVIPStatus();
        o_LiveShowVIPStatus.addLiveShowVIPsSelectedObjects_Cloned(this);
        for(int intFriendVIP=0;intFriendVIP<m_FriendVIPs.size();intFriendVIP++) {
            o_LiveShowVIPStatus.addLiveShowVIPsSelectedObjects_Cloned(m_FriendVIPs.get(intFriendVIP));
        }
        return(o_LiveShowVIPStatus);
    }



	/**
	 * Built once and then returned on every later call until endUndoAction resets the cache, so
	 * the start snapshot reflects the selection at the first call. It stores the getDescription
	 * results without clone(null).
	 */
	@Override
	public Object getStatusSelected_ForStartAction() {
		if (m_LiveShowVIPStatusSelected == null) {
			LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIPStatus();
			o_LiveShowVIPStatus.addLiveShowVIPsSelectedObjects_ForAction(this);
			for (int intFriendVIP = 0; intFriendVIP < m_FriendVIPs.size(); intFriendVIP++) {
				o_LiveShowVIPStatus.addLiveShowVIPsSelectedObjects_ForAction(m_FriendVIPs.get(intFriendVIP));
			}
            m_LiveShowVIPStatusSelected = o_LiveShowVIPStatus;
        }
		return m_LiveShowVIPStatusSelected;
	}

	/**
	 * Built fresh on every call, unlike the start snapshot.
	 */
	@Override
	public Object getStatusSelected_ForEndAction() {
		LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIPStatus();
		o_LiveShowVIPStatus.addLiveShowVIPsSelectedObjects_ForAction(this);
		for (int intFriendVIP = 0; intFriendVIP < m_FriendVIPs.size(); intFriendVIP++) {
			o_LiveShowVIPStatus.addLiveShowVIPsSelectedObjects_ForAction(m_FriendVIPs.get(intFriendVIP));
		}
		return o_LiveShowVIPStatus;
	}

	/**
	 * Recomputes the distances to the next bridge here and in every friend. This instance's
	 * listeners and objects are always told. A friend's listeners and objects are told only when
	 * the status holds descriptions of that friend's type. The shared main-bridge container gets
	 * its own end-of-action call last.
	 */
	@Override
    public void eventEndOfAction(LiveShowVIP.LiveShowVIPStatus p_LiveShowVIPStatus, boolean p_Success, int p_Action) {

		calculateFramesToNextSceneBridge();
		doEndofAction(this, p_Success, p_Action);

		for (int intFriendVIP = 0; intFriendVIP < m_FriendVIPs.size(); intFriendVIP++) {
			LiveShowVIP o_FriendVIP = m_FriendVIPs.get(intFriendVIP);
			if (o_FriendVIP != null) {
				o_FriendVIP.calculateFramesToNextSceneBridge();
				if (p_LiveShowVIPStatus != null) {
					if (p_LiveShowVIPStatus.affectsLiveShowVipType(o_FriendVIP)) {
						o_FriendVIP.doEndofAction(this, p_Success, p_Action);
					}
				}
			}
		}

		LiveShowSceneBridgeMain.s_MainBridgeContainer.eventEndOfAction();
    }

	public void doEndofAction(LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action) {

		// Listeners are told before the objects. The objects are called on a copy of the list,
		// outside m_SyncObjects.
		notifyLiveShowVIPListeners_EndOfAction(p_ActorLiveShowVIP, p_Success, p_Action);

		ArrayList<LiveShowObjectInterface> o_LiveShowObjectInterfaces;
		synchronized (m_SyncObjects) {
			o_LiveShowObjectInterfaces = new ArrayList<LiveShowObjectInterface>(m_LiveShowObjects.size());
			o_LiveShowObjectInterfaces.addAll(m_LiveShowObjects);		
		}
		for (int intObject = 0; intObject < o_LiveShowObjectInterfaces.size(); intObject++) {				
			LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowObjectInterfaces.get(intObject);
			if (o_LiveShowObjectInterface != null) {
				o_LiveShowObjectInterface.eventEndOfAction(p_ActorLiveShowVIP, p_Success, p_Action);
			}
		}

    }



    /**
     * Serializable snapshot of object descriptions grouped by type string. m_LiveShowVIPTypes and
     * m_LiveShowVIPObjectDescriptions are parallel: index i of one belongs to index i of the
     * other, and the adders list each type once. The *_Cloned adders store clone(null) copies, and
     * the *_ForAction adders store descriptions as given. Undo actions use it as old and new
     * state, and drag data carries one.
     */
    public static class LiveShowVIPStatus implements Externalizable {

            /**
             * Written first by writeExternal. readExternal reads it and does not check it.
             */
            public static final int SOFTWAREVERSION = 1;


            private ArrayList<String> m_LiveShowVIPTypes;
            private ArrayList<ArrayList<LiveShowObjectDescription>> m_LiveShowVIPObjectDescriptions;


            /**
             * Guards both lists. Each adder holds it for its whole update, so a type and its
             * description list are added together.
             */
            private final Object m_SyncDecriptions = new Object();


            public LiveShowVIPStatus() {
                    initMembers();
                    m_LiveShowVIPTypes = new ArrayList<String>();
                    m_LiveShowVIPObjectDescriptions = new ArrayList<ArrayList<LiveShowObjectDescription>>();
            }

            /**
             * Copies only the shape: one empty description list per source list, sized to match,
             * and a type list with capacity but no entries.
             */
            public LiveShowVIPStatus(LiveShowVIPStatus p_LiveShowVIPStatus) {
            	initMembers();
            	if (p_LiveShowVIPStatus != null) {
            		m_LiveShowVIPTypes = new ArrayList<String>(p_LiveShowVIPStatus.getLiveShowVIPCount());
            		m_LiveShowVIPObjectDescriptions = new ArrayList<ArrayList<LiveShowObjectDescription>>();
                    for (int intVip = 0; intVip < p_LiveShowVIPStatus.getLiveShowVIPCount(); intVip++ ) {
                    	ArrayList<LiveShowObjectDescription> o_ArrayListDescriptionsExist = p_LiveShowVIPStatus.getLiveShowObjectDescriptions(intVip);
                    	ArrayList<LiveShowObjectDescription> o_ArrayListDescriptions;
                    	if (o_ArrayListDescriptionsExist == null) {
                    		o_ArrayListDescriptions = new ArrayList<LiveShowObjectDescription>();
                    	} else {
                    		o_ArrayListDescriptions = new ArrayList<LiveShowObjectDescription>(o_ArrayListDescriptionsExist.size());
                    	}
                    	m_LiveShowVIPObjectDescriptions.add(o_ArrayListDescriptions);
                    }
            	} else {
            		m_LiveShowVIPTypes = new ArrayList<String>();
            		m_LiveShowVIPObjectDescriptions = new ArrayList<ArrayList<LiveShowObjectDescription>>();
            	}
            }

            private void initMembers() {
            }


            public void close() {
                    close(true);
            }

            /**
             * With true, each stored description is closed too, last first. With false, the lists
             * are only emptied.
             */
            public void close(boolean p_CloseDescriptions) {
                    synchronized (m_SyncDecriptions) {
                            m_LiveShowVIPTypes.clear();
                            if (m_LiveShowVIPObjectDescriptions != null) {
                                    for (int intDescriptions = m_LiveShowVIPObjectDescriptions.size() - 1; intDescriptions >= 0; intDescriptions--) {
                                            ArrayList<LiveShowObjectDescription> o_LiveShowObjectDescriptions = m_LiveShowVIPObjectDescriptions.get(intDescriptions);
                                            if (o_LiveShowObjectDescriptions != null) {
                                                    if (p_CloseDescriptions) {
                                                            for (int intDescription = o_LiveShowObjectDescriptions.size() - 1; intDescription >= 0; intDescription--) {
                                                                    LiveShowObjectDescription o_LiveShowObjectDescription = o_LiveShowObjectDescriptions.get(intDescription);
                                                                    if (o_LiveShowObjectDescription != null) {
                                                                            o_LiveShowObjectDescription.close(true);
                                                                    }
                                                            }	
                                                    }
                                                    o_LiveShowObjectDescriptions.clear();
                                            }
                                    }
                                    m_LiveShowVIPObjectDescriptions.clear();
                            }
                    }

            }


            /**
             * Writes the version, then the two lists as objects. readExternal reads them in the
             * same order and replaces both lists.
             */
            public void writeExternal(ObjectOutput out) throws IOException {
                    out.writeInt(SOFTWAREVERSION);
                    synchronized (m_SyncDecriptions) {
                            out.writeObject(m_LiveShowVIPTypes);
                            out.writeObject(m_LiveShowVIPObjectDescriptions);
                    }
            }
            public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
                    in.readInt();
                    synchronized (m_SyncDecriptions) {
                            m_LiveShowVIPTypes = (ArrayList<String>)in.readObject();
                            m_LiveShowVIPObjectDescriptions = (ArrayList<ArrayList<LiveShowObjectDescription>>)in.readObject();
                    }
            }

            /**
             * Counts type entries.
             */
            public int getLiveShowVIPCount() {
                    return m_LiveShowVIPTypes.size();
            }

            /**
             * Adds one type entry holding clones of all the instance's objects, bridges included.
             * It is skipped entirely when the type is already present, even if the earlier entry
             * holds other objects.
             */
            public void addLiveShowVIPsAllObjects_Cloned(LiveShowVIP p_LiveShowVIP) {
            if (p_LiveShowVIP == null) {
                    return;
            }
            synchronized (m_SyncDecriptions) {
                    if (m_LiveShowVIPTypes.contains(p_LiveShowVIP.getType())) {
                            return;
                    }
                    m_LiveShowVIPTypes.add(p_LiveShowVIP.getType());
                    ArrayList<LiveShowObjectDescription> o_LiveShowObjectDescriptions = new ArrayList<LiveShowObjectDescription>();
                    for (int intObject = 0; intObject < p_LiveShowVIP.getLiveShowObjectInterfaceCount(); intObject++) {
                            LiveShowObjectInterface o_LiveShowObjectInterface = p_LiveShowVIP.getLiveShowObjectInterface(intObject);
                            if (o_LiveShowObjectInterface != null ) {
                                    LiveShowObjectDescription o_LiveShowObjectDescription = o_LiveShowObjectInterface.getDescription().clone(null);
                                    o_LiveShowObjectDescriptions.add(o_LiveShowObjectDescription);
                            }
                    }
                    m_LiveShowVIPObjectDescriptions.add(o_LiveShowObjectDescriptions);
            }
            }

            /**
             * Adds one type entry holding the selected items' descriptions as given, not cloned.
             * Skipped when the type is already present.
             */
            public void addLiveShowVIPsSelectedObjects_ForAction(LiveShowVIP p_LiveShowVIP) {
            if (p_LiveShowVIP == null) {
                    return;
            }
            synchronized (m_SyncDecriptions) {
                    if (m_LiveShowVIPTypes.contains(p_LiveShowVIP.getType())) {
                            return;
                    }
                    m_LiveShowVIPTypes.add(p_LiveShowVIP.getType());
                    ArrayList<LiveShowObjectDescription> o_LiveShowObjectDescriptions = new ArrayList<LiveShowObjectDescription>();
                    for (int intObject = 0; intObject < p_LiveShowVIP.getSelectedObjectsCount(); intObject++) {
                            LiveShowObjectDescription o_LiveShowObjectDescription = p_LiveShowVIP.getSelectedObjectDescription(intObject);
                            if (o_LiveShowObjectDescription != null ) {
                                    o_LiveShowObjectDescriptions.add(o_LiveShowObjectDescription);
                            }
                    }
                    m_LiveShowVIPObjectDescriptions.add(o_LiveShowObjectDescriptions);
            }
            }

            /**
             * Same as the ForAction form but stores clone(null) copies, so later edits of the live
             * objects do not change the snapshot.
             */
            public void addLiveShowVIPsSelectedObjects_Cloned(LiveShowVIP p_LiveShowVIP) {
            if (p_LiveShowVIP == null) {
                    return;
            }
            synchronized (m_SyncDecriptions) {
                    if (m_LiveShowVIPTypes.contains(p_LiveShowVIP.getType())) {
                            return;
                    }
                    m_LiveShowVIPTypes.add(p_LiveShowVIP.getType());
                    ArrayList<LiveShowObjectDescription> o_LiveShowObjectDescriptions = new ArrayList<LiveShowObjectDescription>();
                    for (int intObject = 0; intObject < p_LiveShowVIP.getSelectedObjectsCount(); intObject++) {
                            LiveShowObjectDescription o_LiveShowObjectDescription = p_LiveShowVIP.getSelectedObjectDescription(intObject).clone(null);
                            if (o_LiveShowObjectDescription != null ) {
                                    o_LiveShowObjectDescriptions.add(o_LiveShowObjectDescription);
                            }
                    }
                    m_LiveShowVIPObjectDescriptions.add(o_LiveShowObjectDescriptions);
            }
            }

            /**
             * Single-object adders: the type entry is chosen from the description's object type,
             * not from the instance the object belongs to.
             */
            public void addLiveShowObject_ForAction(LiveShowObjectInterface p_LiveShowObjectInterface) {
            if (p_LiveShowObjectInterface == null) {
                    return;
            }
            addLiveShowObjectDescription_ForAction(p_LiveShowObjectInterface.getDescription());
            }

            public void addLiveShowObject_Cloned(LiveShowObjectInterface p_LiveShowObjectInterface) {
            if (p_LiveShowObjectInterface == null) {
                    return;
            }
            addLiveShowObjectDescription_Cloned(p_LiveShowObjectInterface.getDescription());
            }

            /**
             * Adds each object's description as given, filed by its object type.
             */
            public void addLiveShowObjects_ForAction(ArrayList<LiveShowObjectInterface> p_LiveShowObjectDescriptions) {
            if (p_LiveShowObjectDescriptions == null) {
                    return;
            }
            for (int intObject = 0; intObject < p_LiveShowObjectDescriptions.size(); intObject++) {
                    LiveShowObjectInterface o_LiveShowObjectInterface = p_LiveShowObjectDescriptions.get(intObject);
                    if (o_LiveShowObjectInterface != null) {
                            addLiveShowObjectDescription_ForAction(o_LiveShowObjectInterface.getDescription());
                    }
            }
            }

            /**
             * For a main bridge, clones the description of every bridge in its main group. Those
             * bridges can belong to other instances and land under their own type entries. A
             * non-main bridge adds only itself.
             */
            public void addLiveShowSceneBridge_Cloned(LiveShowSceneBridge p_LiveShowSceneBridge) {
            if (p_LiveShowSceneBridge == null) {
                    return;
            }
            if (!p_LiveShowSceneBridge.getIsMainBridge()) {
                    addLiveShowObjectDescription_Cloned(p_LiveShowSceneBridge.getDescription());
            } else {
                    LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = p_LiveShowSceneBridge.getLiveShowSceneBridgeMain();
                    if (o_LiveShowSceneBridgeMain == null) {
                            return;
                    }
                    for (int intBridge = 0; intBridge < o_LiveShowSceneBridgeMain.getLiveShowSceneBridgeCount(); intBridge++) {
                            LiveShowSceneBridge o_LiveShowSceneBridge = o_LiveShowSceneBridgeMain.getLiveShowSceneBridge(intBridge);
                            if (o_LiveShowSceneBridge != null) {
                                    addLiveShowObjectDescription_Cloned(o_LiveShowSceneBridge.getDescription());
                            }
                    }
            }
            }

            public void addLiveShowObjectDescriptions_Cloned(ArrayList<LiveShowObjectDescription> p_LiveShowObjectDescriptions) {
            if (p_LiveShowObjectDescriptions == null) {
                    return;
            }
            for (int intDescription = 0; intDescription < p_LiveShowObjectDescriptions.size(); intDescription++) {
                    LiveShowObjectDescription o_LiveShowObjectDescription = p_LiveShowObjectDescriptions.get(intDescription);
                    if (o_LiveShowObjectDescription != null) {
                            addLiveShowObjectDescription_Cloned(o_LiveShowObjectDescription);
                    }
            }
            }

            /**
             * A description of an unlisted object type is ignored without notice. A new type gets
             * an empty list appended in the same step, which keeps the two lists parallel.
             */
            public void addLiveShowObjectDescription_ForAction(LiveShowObjectDescription p_LiveShowObjectDescription) {
            if (p_LiveShowObjectDescription == null) {
                    return;
            }
            String stringVIPType;
            // map the object type code to the VIP type that owns it
            switch (p_LiveShowObjectDescription.getObjectType()) {
                    case LiveShowObjectDescription.OBJECTTYPE_SOUNDOBJECT:
                    case LiveShowObjectDescription.OBJECTTYPE_SOUNDSCENEBRIDGE:
                            stringVIPType = "Sound";
                            break;
                    case LiveShowObjectDescription.OBJECTTYPE_DMXOBJECT:
                    case LiveShowObjectDescription.OBJECTTYPE_DMXSCENEBRIDGE:
                            stringVIPType = "DMX";
                            break;
                    case LiveShowObjectDescription.OBJECTTYPE_MEDIAOBJECT:
                    case LiveShowObjectDescription.OBJECTTYPE_MEDIASCENEBRIDGE:
                    case LiveShowObjectDescription.OBJECTTYPE_SPITOBJECT:
                            stringVIPType = "Media";
                            break;
                    default:
                            return;
            }
            synchronized (m_SyncDecriptions) {
                    if (!m_LiveShowVIPTypes.contains(stringVIPType)) {
                            m_LiveShowVIPTypes.add(stringVIPType);
                            m_LiveShowVIPObjectDescriptions.add(new ArrayList<LiveShowObjectDescription>());
                    }
                    int intIndex = m_LiveShowVIPTypes.indexOf(stringVIPType);
                    if (intIndex >= 0) {
                            ArrayList<LiveShowObjectDescription> o_LiveShowObjectDescriptions = m_LiveShowVIPObjectDescriptions.get(intIndex);
                            o_LiveShowObjectDescriptions.add(p_LiveShowObjectDescription);
                    }
            }
            }

            /**
             * Same filing as the ForAction adder, but it stores a clone(null) copy.
             */
            public void addLiveShowObjectDescription_Cloned(LiveShowObjectDescription p_LiveShowObjectDescription) {
            if (p_LiveShowObjectDescription == null) {
                    return;
            }
            String stringVIPType;
            // map the object type code to the VIP type that owns it
            switch (p_LiveShowObjectDescription.getObjectType()) {
                    case LiveShowObjectDescription.OBJECTTYPE_SOUNDOBJECT:
                    case LiveShowObjectDescription.OBJECTTYPE_SOUNDSCENEBRIDGE:
                            stringVIPType = "Sound";
                            break;
                    case LiveShowObjectDescription.OBJECTTYPE_DMXOBJECT:
                    case LiveShowObjectDescription.OBJECTTYPE_DMXSCENEBRIDGE:
                            stringVIPType = "DMX";
                            break;
                    case LiveShowObjectDescription.OBJECTTYPE_MEDIAOBJECT:
                    case LiveShowObjectDescription.OBJECTTYPE_MEDIASCENEBRIDGE:
                    case LiveShowObjectDescription.OBJECTTYPE_SPITOBJECT:
                            stringVIPType = "Media";
                            break;
                    default:
                            return;
            }
            synchronized (m_SyncDecriptions) {
                    if (!m_LiveShowVIPTypes.contains(stringVIPType)) {
                            m_LiveShowVIPTypes.add(stringVIPType);
                            m_LiveShowVIPObjectDescriptions.add(new ArrayList<LiveShowObjectDescription>());
                    }
                    int intIndex = m_LiveShowVIPTypes.indexOf(stringVIPType);
                    if (intIndex >= 0) {
                            ArrayList<LiveShowObjectDescription> o_LiveShowObjectDescriptions = m_LiveShowVIPObjectDescriptions.get(intIndex);
                            o_LiveShowObjectDescriptions.add(p_LiveShowObjectDescription.clone(null));
                    }
            }
            }

            /**
             * The caller chooses the type string. A null or empty type or a null description is
             * ignored, and the description is stored as given.
             */
            public void addSingleObjectDescription(String p_VIPType, LiveShowObjectDescription p_LiveShowObjectDescription) {
                    if ((p_VIPType == null) || (p_VIPType.length() <= 0)) {
                            return;
                    }
                    if (p_LiveShowObjectDescription == null) {
                            return;
                    }
                    synchronized (m_SyncDecriptions) {
                            if (!m_LiveShowVIPTypes.contains(p_VIPType)) {
                                    m_LiveShowVIPTypes.add(p_VIPType);
                                    m_LiveShowVIPObjectDescriptions.add(new ArrayList<LiveShowObjectDescription>());
                            }
                            int intIndex = m_LiveShowVIPTypes.indexOf(p_VIPType);
                            if (intIndex < 0) {
                                    return;
                            }
                            ArrayList<LiveShowObjectDescription> o_LiveShowObjectDescriptions = m_LiveShowVIPObjectDescriptions.get(intIndex);
                            o_LiveShowObjectDescriptions.add(p_LiveShowObjectDescription);
                    }
            }

            /**
             * Deep copy through addLiveShowObjectDescription_Cloned. Each description is filed
             * again by its object type, so entries are grouped by object type, not copied by
             * index.
             */
            public LiveShowVIPStatus clone() {
            LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIPStatus(this);
            synchronized (m_SyncDecriptions) {
                    for (int intVip = 0; intVip < m_LiveShowVIPObjectDescriptions.size(); intVip++) { 
                            ArrayList<LiveShowObjectDescription> o_LiveShowObjectDescriptions = m_LiveShowVIPObjectDescriptions.get(intVip);
                            if (o_LiveShowObjectDescriptions != null) {
                                    for (int intObject = 0; intObject < o_LiveShowObjectDescriptions.size(); intObject++) { 
                                            LiveShowObjectDescription o_LiveShowObjectDescription = o_LiveShowObjectDescriptions.get(intObject);
                                            if (o_LiveShowObjectDescription != null) { 
                                                    o_LiveShowVIPStatus.addLiveShowObjectDescription_Cloned(o_LiveShowObjectDescription);
                                            }
                                    }
                            }
                    }
            }
            return o_LiveShowVIPStatus;
            }



            /**
             * Index into the type list, or null when out of range.
             */
            public String getLiveShowVIPType(int p_Index) {
                    if (p_Index < 0) {
                            return null;
                    }
                    synchronized (m_SyncDecriptions) {
                            if (p_Index >= m_LiveShowVIPTypes.size()) {
                                    return null;
                            }
                            return m_LiveShowVIPTypes.get(p_Index);
                    }
            }


            /**
             * True only when the instance's type has at least one description; an empty entry does
             * not count.
             */
            public boolean affectsLiveShowVipType(LiveShowVIP p_LiveShowVIP) {
            if (p_LiveShowVIP == null) {
                    return false;
            }
            ArrayList<LiveShowObjectDescription> o_LiveShowObjectDescriptions = getLiveShowObjectDescriptions(p_LiveShowVIP.getType());
            if ((o_LiveShowObjectDescriptions != null) && (o_LiveShowObjectDescriptions.size() > 0)) {
                    return true;
            }
            return false;
            }

            public ArrayList<LiveShowObjectDescription> getLiveShowObjectDescriptions(int p_Index) {
                    if (p_Index < 0) {
                            return null;
                    }
                    synchronized (m_SyncDecriptions) {
                            if (p_Index >= m_LiveShowVIPObjectDescriptions.size()) {
                                    return null;
                            }
                            return m_LiveShowVIPObjectDescriptions.get(p_Index);
                    }
            }

            /**
             * Returns the stored list itself, not a copy.
             */
            public ArrayList<LiveShowObjectDescription> getLiveShowObjectDescriptions(String p_LiveShowVIPType) {
            if (p_LiveShowVIPType == null) {
                    return null;
            }
            synchronized (m_SyncDecriptions) {
                    int intIndex = m_LiveShowVIPTypes.indexOf(p_LiveShowVIPType);
                    if (intIndex < 0) {
                            return null;
                    }
                    if (intIndex >= m_LiveShowVIPObjectDescriptions.size()) {
                            return null;
                    }
                    return m_LiveShowVIPObjectDescriptions.get(intIndex);
            }
            }

            /**
             * Returns true for a null description or null ID, so callers that skip on true, such
             * as checkSnapping, skip such objects as well. Otherwise it searches every type entry
             * for an equal ID.
             */
            public boolean contains(LiveShowObjectDescription p_LiveShowObjectDescription) {
            if (p_LiveShowObjectDescription == null) {
                    return true;
            }
            String stringID = p_LiveShowObjectDescription.getID();
            if (stringID == null) {
                    return true;
            }
            synchronized (m_SyncDecriptions) {
                    for (int intVIPType = 0; intVIPType < m_LiveShowVIPObjectDescriptions.size(); intVIPType++) { 
                            ArrayList<LiveShowObjectDescription> o_LiveShowObjectDescriptions = m_LiveShowVIPObjectDescriptions.get(intVIPType);
                            if (o_LiveShowObjectDescriptions != null) {
                                    for (int intObjectDescription = 0; intObjectDescription < o_LiveShowObjectDescriptions.size(); intObjectDescription++) { 
                                            LiveShowObjectDescription o_LiveShowObjectDescription = o_LiveShowObjectDescriptions.get(intObjectDescription);
                                            if (o_LiveShowObjectDescription != null) { 
                                                    if (stringID.equals(o_LiveShowObjectDescription.getID())) {
                                                            return true;
                                                    }
                                            }
                                    }
                            }
                    }
                    return false;
            }
            }
            
    }



	// *************************************************************************************************
	// **                                   UNDO
	// *************************************************************************************************

	@Override
	public void undo(LiveShowUndo.ActionUndoableEdit p_ActionUndoableEdit) {

		// check
		if (p_ActionUndoableEdit == null) {
			return;
		}

		// get
		Object o_StatusOld = p_ActionUndoableEdit.getStatusOld();
		Object o_StatusNew = p_ActionUndoableEdit.getStatusNew();

		// Collects each type string found in either status. For each type it finds the instance
		// among this one and its friends and calls setStatus with the new descriptions as the
		// state to leave and the old ones as the state to restore. redo swaps those two arguments.
		LiveShowVIPStatus o_OldLiveShowVIPStatus;
		LiveShowVIPStatus o_NewLiveShowVIPStatus;

		// A status of another class makes the cast throw ClassCastException. It is caught here, so
		// the undo is skipped instead of failing. Null passes the cast.
		try {
			o_OldLiveShowVIPStatus = (LiveShowVIPStatus) o_StatusOld;
			o_NewLiveShowVIPStatus = (LiveShowVIPStatus) o_StatusNew;
		} catch (Exception e) {
			return;
		}

		// A null status leaves its side null for every type, and setStatus then treats that side
		// as empty.
		ArrayList<LiveShowObjectDescription> o_OldLiveShowObjectDescriptions = null;
		ArrayList<LiveShowObjectDescription> o_NewLiveShowObjectDescriptions = null;

		int intLiveShowVIP;
		String stringVIPType;

		// create VIP list
		ArrayList<String> o_VipTypes = new ArrayList<String>();

		if (o_OldLiveShowVIPStatus != null) {
			for (intLiveShowVIP = 0; intLiveShowVIP < o_OldLiveShowVIPStatus.getLiveShowVIPCount(); intLiveShowVIP++) {
				stringVIPType = o_OldLiveShowVIPStatus.getLiveShowVIPType(intLiveShowVIP);
				if (stringVIPType != null) {
					if (!o_VipTypes.contains(stringVIPType)) {
						o_VipTypes.add(stringVIPType);
					}
				}
			}
		}
		if (o_NewLiveShowVIPStatus != null) {
			for (intLiveShowVIP = 0; intLiveShowVIP < o_NewLiveShowVIPStatus.getLiveShowVIPCount(); intLiveShowVIP++) {
				stringVIPType = o_NewLiveShowVIPStatus.getLiveShowVIPType(intLiveShowVIP);
				if (stringVIPType != null) {
					if (!o_VipTypes.contains(stringVIPType)) {
						o_VipTypes.add(stringVIPType);
					}
				}
			}
		}

		// each vip type
		for (intLiveShowVIP = 0; intLiveShowVIP < o_VipTypes.size(); intLiveShowVIP++) {

			stringVIPType = o_VipTypes.get(intLiveShowVIP);

			// A type with no instance reachable from here is skipped.
			LiveShowVIP o_LiveShowVIP = getLiveShowVIP_FirstByType(stringVIPType);

			if (o_LiveShowVIP != null) {

				// get status
				if (o_OldLiveShowVIPStatus != null) {
					o_OldLiveShowObjectDescriptions = o_OldLiveShowVIPStatus.getLiveShowObjectDescriptions(stringVIPType);
				}
				if (o_NewLiveShowVIPStatus != null) {
					o_NewLiveShowObjectDescriptions = o_NewLiveShowVIPStatus.getLiveShowObjectDescriptions(stringVIPType);
				}

				// set status
				o_LiveShowVIP.setStatus(o_NewLiveShowObjectDescriptions, o_OldLiveShowObjectDescriptions, this);

			}
		}

		// The old status decides which friends get the end-of-action call.
		eventEndOfAction(o_OldLiveShowVIPStatus, true, p_ActionUndoableEdit.getAction());
	}

	@Override
	public void redo(LiveShowUndo.ActionUndoableEdit p_ActionUndoableEdit) {

		// check
		if (p_ActionUndoableEdit == null) {
			return;
		}

		// get
		Object o_StatusOld = p_ActionUndoableEdit.getStatusOld();
		Object o_StatusNew = p_ActionUndoableEdit.getStatusNew();

		// Same as undo with the setStatus arguments swapped: the old descriptions are the state
		// left and the new ones the state restored.
		LiveShowVIPStatus o_OldLiveShowVIPStatus;
		LiveShowVIPStatus o_NewLiveShowVIPStatus;

		try {
			o_OldLiveShowVIPStatus = (LiveShowVIPStatus) o_StatusOld;
			o_NewLiveShowVIPStatus = (LiveShowVIPStatus) o_StatusNew;
		} catch (Exception e) {
			return;
		}

		ArrayList<LiveShowObjectDescription> o_OldLiveShowObjectDescriptions = null;
		ArrayList<LiveShowObjectDescription> o_NewLiveShowObjectDescriptions = null;

		int intLiveShowVIP;
		String stringVIPType;

		// create VIP list
		ArrayList<String> o_VipTypes = new ArrayList<String>();

		if (o_OldLiveShowVIPStatus != null) {
			for (intLiveShowVIP = 0; intLiveShowVIP < o_OldLiveShowVIPStatus.getLiveShowVIPCount(); intLiveShowVIP++) {
				stringVIPType = o_OldLiveShowVIPStatus.getLiveShowVIPType(intLiveShowVIP);
				if (stringVIPType != null) {
					if (!o_VipTypes.contains(stringVIPType)) {
						o_VipTypes.add(stringVIPType);
					}
				}
			}
		}
		if (o_NewLiveShowVIPStatus != null) {
			for (intLiveShowVIP = 0; intLiveShowVIP < o_NewLiveShowVIPStatus.getLiveShowVIPCount(); intLiveShowVIP++) {
				stringVIPType = o_NewLiveShowVIPStatus.getLiveShowVIPType(intLiveShowVIP);
				if (stringVIPType != null) {
					if (!o_VipTypes.contains(stringVIPType)) {
						o_VipTypes.add(stringVIPType);
					}
				}
			}
		}

		// each vip type
		for (intLiveShowVIP = 0; intLiveShowVIP < o_VipTypes.size(); intLiveShowVIP++) {

			stringVIPType = o_VipTypes.get(intLiveShowVIP);

			LiveShowVIP o_LiveShowVIP = getLiveShowVIP_FirstByType(stringVIPType);

			if (o_LiveShowVIP != null) {

				// get status
				if (o_OldLiveShowVIPStatus != null) {
					o_OldLiveShowObjectDescriptions = o_OldLiveShowVIPStatus.getLiveShowObjectDescriptions(stringVIPType);
				}
				if (o_NewLiveShowVIPStatus != null) {
					o_NewLiveShowObjectDescriptions = o_NewLiveShowVIPStatus.getLiveShowObjectDescriptions(stringVIPType);
				}

				// set status
				o_LiveShowVIP.setStatus(o_OldLiveShowObjectDescriptions, o_NewLiveShowObjectDescriptions, this);

			}
		}

		// The new status decides which friends get the end-of-action call.
		eventEndOfAction(o_NewLiveShowVIPStatus, true, p_ActionUndoableEdit.getAction());

	}

	/**
	 * Moves this instance from one description set to another. IDs present in both update the live
	 * object, which first moves to another track when the track number changed. Objects only in
	 * the leaving set are closed. Descriptions only in the target set are created and placed.
	 * Example: leaving {A, B} with target {B', C}: B takes B', A is closed, C is created.
	 */
	public void setStatus(ArrayList<LiveShowObjectDescription> p_OldLiveShowObjectDescriptions, ArrayList<LiveShowObjectDescription> p_NewLiveShowObjectDescriptions, LiveShowUndo.ActionOwnerInterface p_ActionOwnerInterface) {

		ArrayList<LiveShowObjectDescription> o_ObjectDescriptionsToRemove;

		// create list of objects to remove
		if (p_OldLiveShowObjectDescriptions != null) {
			o_ObjectDescriptionsToRemove = new ArrayList<LiveShowObjectDescription>(p_OldLiveShowObjectDescriptions.size());
			o_ObjectDescriptionsToRemove.addAll(p_OldLiveShowObjectDescriptions);
		} else {
			o_ObjectDescriptionsToRemove = new ArrayList<LiveShowObjectDescription>();
		}

		// Only descriptions missing from the leaving set end up here, so an object present in both
		// is updated in place and never duplicated.
		ArrayList<LiveShowObjectDescription> o_ObjectDescriptionsToAdd = new ArrayList<LiveShowObjectDescription>();

		int intObject;
		LiveShowObjectDescription o_LiveShowObjectDescription;
		LiveShowObjectDescription o_OldLiveShowObjectDescription;
		LiveShowObjectInterface o_LiveShowObjectInterface;
		LiveShowVIPTrack o_LiveShowVIPTrack;

		// find object descriptions to add or to move
		if (p_NewLiveShowObjectDescriptions != null) {

			for (intObject = 0; intObject < p_NewLiveShowObjectDescriptions.size(); intObject++) {

				o_LiveShowObjectDescription = p_NewLiveShowObjectDescriptions.get(intObject);
				if (o_LiveShowObjectDescription == null) {
					continue;
				}

				// find this object in the old list
				o_OldLiveShowObjectDescription = findLiveShowObjectDescription(o_LiveShowObjectDescription.getID(), p_OldLiveShowObjectDescriptions);
				if (o_OldLiveShowObjectDescription == null) {
					// not in the old list: add
					o_ObjectDescriptionsToAdd.add(o_LiveShowObjectDescription);
					continue;
				}

				// get object interface
				o_LiveShowObjectInterface = findLiveShowObjectInterface(o_OldLiveShowObjectDescription.getID());
				// The live object is found by ID in this instance, bridges included. A description
				// with no live object is still taken off the removal list.
				if (o_LiveShowObjectInterface != null) {

					// track number move
					if (o_OldLiveShowObjectDescription.getVIPTrackNumber() != o_LiveShowObjectDescription.getVIPTrackNumber()) {

						// remove
						o_LiveShowVIPTrack = getLiveShowVIPTrack(o_LiveShowObjectInterface.getVIPTrackNumber());
						// The object leaves the track given by its current track number, not the
						// one in the old description.
						if (o_LiveShowVIPTrack != null) {
							o_LiveShowVIPTrack.removeLiveShowObjectInterface(o_LiveShowObjectInterface);
						}

						// add
						o_LiveShowVIPTrack = getLiveShowVIPTrack(o_LiveShowObjectDescription.getVIPTrackNumber());
						if (o_LiveShowVIPTrack != null) {
							o_LiveShowVIPTrack.addLiveShowObjectInterface(o_LiveShowObjectInterface, o_LiveShowObjectDescription.getFrameStart());
						}

					}

					// set the description
					o_LiveShowObjectInterface.setDescription(o_LiveShowObjectDescription);
				}

				// remove this object from the list
				o_ObjectDescriptionsToRemove.remove(o_OldLiveShowObjectDescription);

			}

		}

		// remove all objects that are left
		for (intObject = 0; intObject < o_ObjectDescriptionsToRemove.size(); intObject++) {
			// Each leftover is looked up by ID and closed. A description whose object is gone is
			// passed over.
			o_LiveShowObjectInterface = findLiveShowObjectInterface(o_ObjectDescriptionsToRemove.get(intObject).getID());
			if (o_LiveShowObjectInterface != null) {
				o_LiveShowObjectInterface.close(true);
			}
		}
		o_ObjectDescriptionsToRemove.clear();

		LiveShowSceneBridge o_LiveShowSceneBridge;

		// add all objects
		for (intObject = 0; intObject < o_ObjectDescriptionsToAdd.size(); intObject++) {

			o_LiveShowObjectDescription = o_ObjectDescriptionsToAdd.get(intObject);

			// Track objects are created and put on their track at the recorded start, and bridges
			// are created and added at their own start. Other object types are ignored.
			switch (o_LiveShowObjectDescription.getObjectType()) {

				case LiveShowObjectDescription.OBJECTTYPE_SOUNDOBJECT:
				case LiveShowObjectDescription.OBJECTTYPE_DMXOBJECT:
				case LiveShowObjectDescription.OBJECTTYPE_MEDIAOBJECT:
				case LiveShowObjectDescription.OBJECTTYPE_SPITOBJECT:

					// create object
					o_LiveShowObjectInterface = createLiveShowObject(o_LiveShowObjectDescription);
					if (o_LiveShowObjectInterface == null) {
						break;
					}

					int intVIPTrackObjectIndex = o_LiveShowObjectDescription.getVIPTrackNumber();
					// A negative track number falls back to track 0. A missing track leaves the
					// new object unplaced.
					if (intVIPTrackObjectIndex < 0) {
						intVIPTrackObjectIndex = 0;
					}
					o_LiveShowVIPTrack = getLiveShowVIPTrack(intVIPTrackObjectIndex);
					if (o_LiveShowVIPTrack == null) {
						break;
					}

					o_LiveShowVIPTrack.addLiveShowObjectInterface(o_LiveShowObjectInterface, o_LiveShowObjectDescription.getFrameStart());
					break;

				case LiveShowObjectDescription.OBJECTTYPE_SOUNDSCENEBRIDGE:
				case LiveShowObjectDescription.OBJECTTYPE_DMXSCENEBRIDGE:
				case LiveShowObjectDescription.OBJECTTYPE_MEDIASCENEBRIDGE:

					// create scene bridge
					o_LiveShowSceneBridge = createLiveShowSceneBridge(o_LiveShowObjectDescription);

					addLiveShowSceneBridge(o_LiveShowSceneBridge, o_LiveShowSceneBridge.getFrameStart());
					break;

			}
		}

		// jumps could have changed
		refreshJumps();

	}

	/**
	 * Returns the first description with that ID, or null.
	 */
	private LiveShowObjectDescription findLiveShowObjectDescription(String p_ID, ArrayList<LiveShowObjectDescription> p_LiveShowObjectDescriptions) {

		// check
		if (p_ID == null) {
			return null;
		}

		if (p_LiveShowObjectDescriptions == null) {
			return null;
		}

		int intObject;
		LiveShowObjectDescription o_LiveShowObjectDescription = null;

		for (intObject = 0; intObject < p_LiveShowObjectDescriptions.size(); intObject++) {
			o_LiveShowObjectDescription = p_LiveShowObjectDescriptions.get(intObject);
			if (o_LiveShowObjectDescription == null) {
				continue;
			}

			if (p_ID.equals(o_LiveShowObjectDescription.getID())) {
				return o_LiveShowObjectDescription;
			}

			o_LiveShowObjectDescription = null;
		}

		return o_LiveShowObjectDescription;
	}

	/**
	 * Stores a clone of the given status, so later edits to the caller's status do not change the
	 * recorded start. Nothing happens without an undo object or when it refuses the action code.
	 */
	public void startUndoAction(int p_Action, String p_ActionString, LiveShowVIPStatus p_LiveShowVIPStatus) {

		LiveShowUndo o_LiveShowUndo = null;

		// get undo
		o_LiveShowUndo = getLiveShowUndo();
		if (o_LiveShowUndo == null) {
			return;
		}

		if (o_LiveShowUndo.checkStartAction(p_Action)) {

			// clone status
			LiveShowVIPStatus o_LiveShowVIPStatus;
			if (p_LiveShowVIPStatus != null) {
				o_LiveShowVIPStatus = p_LiveShowVIPStatus.clone();
			} else {
				o_LiveShowVIPStatus = null;
			}

			// start
			o_LiveShowUndo.startAction(p_Action, p_ActionString, this, o_LiveShowVIPStatus);

		}

	}

	/**
	 * Stores a clone for the end state when the undo object accepts.
	 */
	public void endUndoAction(int p_Action, boolean p_Success, LiveShowVIPStatus p_LiveShowVIPStatus) {

		LiveShowUndo o_LiveShowUndo = null;

		// get undo
		o_LiveShowUndo = getLiveShowUndo();

		if (o_LiveShowUndo != null && o_LiveShowUndo.checkEndAction(p_Action)) {

			// clone status
			LiveShowVIPStatus o_LiveShowVIPStatus;
			if (p_LiveShowVIPStatus != null) {
				o_LiveShowVIPStatus = p_LiveShowVIPStatus.clone();
			} else {
				o_LiveShowVIPStatus = null;
			}

			// end
			o_LiveShowUndo.endAction(p_Success, p_Action, this, o_LiveShowVIPStatus);

		}

		// Clears the start snapshot cache of getStatusSelected_ForStartAction in every case, even
		// without an undo object or when the end is refused.
		m_LiveShowVIPStatusSelected = null;
	}

	// *************************************************************************************************
	// **                                   SCENE ADD ACTION 
	// *************************************************************************************************

	public void doActionAddSceneBridge(LiveShowVIPTrack p_LiveShowVIPTrack, long p_FramePosition, LiveShowObjectDescription p_ActorDescription, LiveShowVIPStatus p_LiveShowVIPStatus) {

		// The start is recorded with no status and the end with the given one.
		startUndoAction(LiveShowUndo.ACTION_ADD, LiveShowUndo.ACTION_ADD_STRING, null);
		actionDragAdd(p_LiveShowVIPTrack, p_FramePosition, p_ActorDescription, p_LiveShowVIPStatus);
		endUndoAction(LiveShowUndo.ACTION_ADD, true, p_LiveShowVIPStatus);

	}

	public void doActionAddMainScenebridge(LiveShowVIPTrack p_LiveShowVIPTrack, long p_FramePosition, LiveShowSceneBridgeMain p_LiveShowSceneBridgeMain, LiveShowVIPStatus p_LiveShowVIPStatus) {

		// Places all bridges of a main group, shifted together so the group's start lands on
		// p_FramePosition, each into the first reachable instance of its type, and selects them.
		// Example: a group at 1000 and a target of 4000 move each bridge by 3000.
		startUndoAction(LiveShowUndo.ACTION_ADD, LiveShowUndo.ACTION_ADD_STRING, null);

		clearSelectedObjects(true);

		int intObject;
		LiveShowObjectInterface o_LiveShowObjectInterface;
		LiveShowVIP o_LiveShowVIP;

		// find the frame move difference
		long longFramePositionDiff;
		longFramePositionDiff = p_FramePosition - p_LiveShowSceneBridgeMain.getFrameStart();

		for (intObject = 0; intObject < p_LiveShowSceneBridgeMain.getLiveShowSceneBridgeCount(); intObject++) {

			o_LiveShowObjectInterface = p_LiveShowSceneBridgeMain.getLiveShowSceneBridge(intObject);
			if (o_LiveShowObjectInterface == null) {
				continue;
			}

			o_LiveShowVIP = null;
			switch (o_LiveShowObjectInterface.getObjectType()) {

				case LiveShowObjectDescription.OBJECTTYPE_SOUNDSCENEBRIDGE:
					o_LiveShowVIP = getLiveShowVIP_FirstByType("Sound");
					break;

				case LiveShowObjectDescription.OBJECTTYPE_DMXSCENEBRIDGE:
					o_LiveShowVIP = getLiveShowVIP_FirstByType("DMX");
					break;

				case LiveShowObjectDescription.OBJECTTYPE_MEDIASCENEBRIDGE:
					o_LiveShowVIP = getLiveShowVIP_FirstByType("Media");
					break;

			}
			if (o_LiveShowVIP == null) {
				continue;
			}

			// Any other object type was already skipped above, because no instance was found for
			// it.
			switch (o_LiveShowObjectInterface.getObjectType()) {

				case LiveShowObjectDescription.OBJECTTYPE_SOUNDSCENEBRIDGE:
				case LiveShowObjectDescription.OBJECTTYPE_DMXSCENEBRIDGE:
				case LiveShowObjectDescription.OBJECTTYPE_MEDIASCENEBRIDGE:

					// add to the VIP
					o_LiveShowVIP.addLiveShowSceneBridge((LiveShowSceneBridge) o_LiveShowObjectInterface, o_LiveShowObjectInterface.getFrameStart() + longFramePositionDiff);

					// select this object
					o_LiveShowVIP.addSelectedObject(o_LiveShowObjectInterface);
					break;

			}

		}

		endUndoAction(LiveShowUndo.ACTION_ADD, true, p_LiveShowVIPStatus);

	}

	// *************************************************************************************************
	// **                                   MOVE
	// *************************************************************************************************

	public void doActionMoveObjects(long p_FramePosition, LiveShowObjectDescription p_ActorDescription, LiveShowVIPStatus p_LiveShowVIPStatus) {

		// Moves without a target track through actionDragMove, which opens its own move action
		// when the shift is not zero.
		if (p_ActorDescription == null) {
			return;
		}

		if (p_LiveShowVIPStatus == null) {
			return;
		}

		// move the selected objects
		actionDragMove(null, p_FramePosition, p_ActorDescription, p_LiveShowVIPStatus);

	}

	public void doActionDragMove(LiveShowVIPTrack p_LiveShowVIPTrack, long p_FramePosition, LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData p_LiveShowTransferData) {

		// Uses the stored drag frame from the previous step instead of p_FramePosition.
		doActionDragMove(p_LiveShowVIPTrack, m_DragLastFramePosition, p_LiveShowTransferData.getActorDescription(), p_LiveShowTransferData.getLiveShowVIPStatus());
	}

	/**
	 * Stores the frame, opens a drag-move undo action with the status, and takes the dragged
	 * objects off their tracks.
	 */
	public void doActionDragMove(LiveShowVIPTrack p_LiveShowVIPTrack, long p_FramePosition, LiveShowObjectDescription p_ActorDescription, LiveShowVIPStatus p_LiveShowVIPStatus) {

		// save last drag position
		m_DragLastFramePosition = p_FramePosition;

		// start undo action
		startUndoAction(LiveShowUndo.ACTION_DRAGMOVE, LiveShowUndo.ACTION_DRAGMOVE_STRING, p_LiveShowVIPStatus);

		// remove
		actionDragRemove(p_LiveShowVIPTrack, m_DragLastFramePosition, p_ActorDescription, p_LiveShowVIPStatus);

	}

	// *************************************************************************************************
	// **                                   DRAG & DROP ACTION
	// *************************************************************************************************

	public void doActionDragCopy(LiveShowVIPTrack p_LiveShowVIPTrack, long p_FramePosition, LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData p_LiveShowTransferData) {

		// save last drag position
		m_DragLastFramePosition = p_FramePosition;

		// Opens a drag-copy action and adds the dragged objects at the new frame. Objects already
		// present by ID are re-placed rather than duplicated.
		startUndoAction(LiveShowUndo.ACTION_DRAGCOPY, LiveShowUndo.ACTION_DRAGCOPY_STRING, p_LiveShowTransferData.getLiveShowVIPStatus());
		actionDragAdd(p_LiveShowVIPTrack, m_DragLastFramePosition, p_LiveShowTransferData.getActorDescription(), p_LiveShowTransferData.getLiveShowVIPStatus());

	}

	public void doActionDragEnter(LiveShowVIPTrack p_LiveShowVIPTrack, long p_FramePosition, LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData p_LiveShowTransferData) {

		// Opens an add action with no status before the dragged objects are placed.
		startUndoAction(LiveShowUndo.ACTION_ADD, LiveShowUndo.ACTION_ADD_STRING, null);

		// save last drag position
		m_DragLastFramePosition = p_FramePosition;

		actionDragAdd(p_LiveShowVIPTrack, m_DragLastFramePosition, p_LiveShowTransferData.getActorDescription(), p_LiveShowTransferData.getLiveShowVIPStatus());

	}

	public void doActionDragOver(LiveShowVIPTrack p_LiveShowVIPTrack, long p_FramePosition, LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData p_LiveShowTransferData) {

		// The frame is stored only after the move, so actionDragMove works from the status
		// descriptions, not from the previous step.
		actionDragMove(p_LiveShowVIPTrack, p_FramePosition, p_LiveShowTransferData.getActorDescription(), p_LiveShowTransferData.getLiveShowVIPStatus());

		m_DragLastFramePosition = p_FramePosition;

	}

	public void doActionDragDrop() {

		m_DragLastFramePosition = 0;

	}

	// *************************************************************************************************
	// **                                   DRAG & DROP END ACTION
	// *************************************************************************************************

	public void endActionDrag(boolean p_Success, LiveShowVIPStatus p_LiveShowVIPStatus) {

		// Resets the stored drag frame and closes the drag-drop undo action with the given status.
		m_DragLastFramePosition = 0;

		endUndoAction(LiveShowUndo.ACTION_DRAGDROP, true, p_LiveShowVIPStatus);

	}



	public boolean actionCheckDragStart(LiveShowVIPTrack p_LiveShowVIPTrackTarget, long p_FramePosition, LiveShowObjectDescription p_ActorDescription, LiveShowVIPStatus p_LiveShowVIPStatus)
	{
		// Checks that every dragged track object would land on an existing track when all keep the
		// same track offset; bridges are not checked. The offset is the actor's track number minus
		// the target track index. Example: an actor on track 2 dropped on track 0 gives offset 2,
		// so an object on track 1 would need track -1, which does not exist, and the check fails.
		int intVipTrackDifference			= 0;
		int intVIPTrackIndex					= getLiveShowVIPTrackNumber(p_LiveShowVIPTrackTarget);

		// track-bound object types keep their track offset relative to the dragged object
		switch(p_ActorDescription.getObjectType())
		{
			case LiveShowObjectDescription.OBJECTTYPE_SOUNDOBJECT:
			case LiveShowObjectDescription.OBJECTTYPE_DMXOBJECT:
			case LiveShowObjectDescription.OBJECTTYPE_MEDIAOBJECT:
			case LiveShowObjectDescription.OBJECTTYPE_SPITOBJECT:
			{
				int intVIPTrackIndexOfObject = p_ActorDescription.getVIPTrackNumber();
				intVipTrackDifference = intVIPTrackIndexOfObject - intVIPTrackIndex;
			}
		}

		boolean boolOK = true;

		for(int intVIP=0; intVIP<p_LiveShowVIPStatus.getLiveShowVIPCount(); intVIP++)
		{
			String			stringVIPType					= p_LiveShowVIPStatus.getLiveShowVIPType(intVIP);
			LiveShowVIP		o_LiveShowVIP					= getLiveShowVIP_FirstByType(stringVIPType);

			if (o_LiveShowVIP != null)
			{
				ArrayList<LiveShowObjectDescription>	o_Status_ObjectDescriptions		= p_LiveShowVIPStatus.getLiveShowObjectDescriptions(intVIP);

				if (o_Status_ObjectDescriptions != null)
				{
					for(int intObject=0; intObject < o_Status_ObjectDescriptions.size(); intObject++)
					{
						LiveShowObjectDescription		o_Status_ObjectDescription			= o_Status_ObjectDescriptions.get(intObject);
						
						if (o_Status_ObjectDescription != null)
						{
							o_LiveShowVIP.findLiveShowObjectInterface(o_Status_ObjectDescription.getID());

							switch (o_Status_ObjectDescription.getObjectType())
							{
								case LiveShowObjectDescription.OBJECTTYPE_SOUNDOBJECT:	
								case LiveShowObjectDescription.OBJECTTYPE_DMXOBJECT:
								case LiveShowObjectDescription.OBJECTTYPE_MEDIAOBJECT:
								case LiveShowObjectDescription.OBJECTTYPE_SPITOBJECT:
								{
									LiveShowVIPTrack o_LiveShowVIPTrack = o_LiveShowVIP.getLiveShowVIPTrack(o_Status_ObjectDescription.getVIPTrackNumber() - intVipTrackDifference);

									if (o_LiveShowVIPTrack == null)
									{
										boolOK = false;
									}
									break;
								}
							}
						}
					}
					// Once a type fails, the remaining types are not checked.
					if(!boolOK) break;
				}
			}
		}
		return boolOK;
	}
	
	public void actionDragAdd(LiveShowVIPTrack p_LiveShowVIPTrack, long p_FramePosition, LiveShowObjectDescription p_ActorDescription, LiveShowVIPStatus p_LiveShowVIPStatus)
	{
		// Places every status object shifted in time so the actor lands on p_FramePosition, using
		// the track offset of actionCheckDragStart, and selects each placed item. Objects found by
		// ID are reused and added again at the new start; others are created. Example: an actor at
		// 1000 dropped at 1500 moves an object at 1200 to 1700. Objects whose target track is
		// missing are skipped.
		if(p_ActorDescription == null) return;
		if(p_LiveShowVIPStatus == null) return;
		
		int intVipTrackDifference			= 0;
		int intVIPTrackIndex					= getLiveShowVIPTrackNumber(p_LiveShowVIPTrack);

		long longFrameDiff					= p_FramePosition - p_ActorDescription.getFrameStart();
		
		switch(p_ActorDescription.getObjectType())
		{
			case LiveShowObjectDescription.OBJECTTYPE_SOUNDOBJECT:
			case LiveShowObjectDescription.OBJECTTYPE_DMXOBJECT:
			case LiveShowObjectDescription.OBJECTTYPE_MEDIAOBJECT:
			case LiveShowObjectDescription.OBJECTTYPE_SPITOBJECT:
			{
				int intVIPTrackIndexOfObject = p_ActorDescription.getVIPTrackNumber();
				intVipTrackDifference = intVIPTrackIndexOfObject - intVIPTrackIndex;
			}
		}

		// The selection of this instance and its friends is cleared first, so only the placed
		// items end up selected.
		clearSelectedObjects(true);

		for(int intVIP=0; intVIP<p_LiveShowVIPStatus.getLiveShowVIPCount(); intVIP++)
		{
			String stringVIPType								= p_LiveShowVIPStatus.getLiveShowVIPType(intVIP);
			LiveShowVIP		o_LiveShowVIP						= getLiveShowVIP_FirstByType(stringVIPType);
			if (o_LiveShowVIP != null)
			{
				ArrayList<LiveShowObjectDescription>	o_Status_ObjectDescriptions		= p_LiveShowVIPStatus.getLiveShowObjectDescriptions(intVIP);
				if (o_Status_ObjectDescriptions != null)
				{
					for(int intObject=0; intObject < o_Status_ObjectDescriptions.size(); intObject++)
					{
						LiveShowObjectDescription		o_Status_ObjectDescription			= o_Status_ObjectDescriptions.get(intObject);
						
						if (o_Status_ObjectDescription != null)
						{
							LiveShowObjectInterface		o_LiveShowObjectInterface			= o_LiveShowVIP.findLiveShowObjectInterface(o_Status_ObjectDescription.getID());

							long						longObjectStartFrame				= o_Status_ObjectDescription.getFrameStart() + longFrameDiff;
							
							switch (o_Status_ObjectDescription.getObjectType())
							{
								case LiveShowObjectDescription.OBJECTTYPE_SOUNDOBJECT:
								case LiveShowObjectDescription.OBJECTTYPE_DMXOBJECT:
								case LiveShowObjectDescription.OBJECTTYPE_MEDIAOBJECT:
								case LiveShowObjectDescription.OBJECTTYPE_SPITOBJECT:
								{
									LiveShowVIPTrack o_LiveShowVIPTrack = o_LiveShowVIP.getLiveShowVIPTrack(o_Status_ObjectDescription.getVIPTrackNumber() - intVipTrackDifference);

									if (o_LiveShowVIPTrack == null) break;

									if (o_LiveShowObjectInterface == null)
									{
										o_LiveShowObjectInterface	= o_LiveShowVIP.createLiveShowObject(o_Status_ObjectDescription);
									}

									o_LiveShowVIPTrack.addLiveShowObjectInterface(o_LiveShowObjectInterface, longObjectStartFrame);
									o_LiveShowVIP.addSelectedObject(o_LiveShowObjectInterface);
									break;
								}
								case LiveShowObjectDescription.OBJECTTYPE_SOUNDSCENEBRIDGE:
								case LiveShowObjectDescription.OBJECTTYPE_DMXSCENEBRIDGE:
								case LiveShowObjectDescription.OBJECTTYPE_MEDIASCENEBRIDGE:
								{
									// An unknown bridge is created and added at the shifted start,
									// and a known bridge is only moved there.
									if (o_LiveShowObjectInterface == null)
									{
										o_LiveShowObjectInterface	= o_LiveShowVIP.createLiveShowSceneBridge(o_Status_ObjectDescription);
										o_LiveShowVIP.addLiveShowSceneBridge((LiveShowSceneBridge)o_LiveShowObjectInterface, longObjectStartFrame);
									}
									else
									{
										o_LiveShowObjectInterface.changeStartPosition(longObjectStartFrame);
									}
									o_LiveShowVIP.addSelectedObject(o_LiveShowObjectInterface);
									break;
								}
							}
						}
					}
				}
			}
		}
	}
	
	public void actionDragRemove(LiveShowVIPTrack p_LiveShowVIPTrack, long p_FramePosition, LiveShowObjectDescription p_ActorDescription, LiveShowVIPStatus p_LiveShowVIPStatus)
	{
		// Takes existing track objects of the status off their offset tracks and deselects them.
		// Bridges and unknown IDs are left alone.
		if(p_ActorDescription == null) return;
		if(p_LiveShowVIPStatus == null) return;
		
		int intVipTrackDifference			= 0;
		int intVIPTrackIndex					= getLiveShowVIPTrackNumber(p_LiveShowVIPTrack);

		long longFrameDiff					= p_FramePosition - p_ActorDescription.getFrameStart();
		
		switch(p_ActorDescription.getObjectType())
		{
		case LiveShowObjectDescription.OBJECTTYPE_SOUNDOBJECT:
		case LiveShowObjectDescription.OBJECTTYPE_DMXOBJECT:
		case LiveShowObjectDescription.OBJECTTYPE_MEDIAOBJECT:
		case LiveShowObjectDescription.OBJECTTYPE_SPITOBJECT:
			{
				int intVIPTrackIndexOfObject = p_ActorDescription.getVIPTrackNumber();
				intVipTrackDifference = intVIPTrackIndexOfObject - intVIPTrackIndex;
			}
		}

		clearSelectedObjects(true);

		for(int intVIP=0; intVIP<p_LiveShowVIPStatus.getLiveShowVIPCount(); intVIP++)
		{
			String stringVIPType								= p_LiveShowVIPStatus.getLiveShowVIPType(intVIP);
			LiveShowVIP		o_LiveShowVIP						= getLiveShowVIP_FirstByType(stringVIPType);
			if (o_LiveShowVIP != null)
			{
				ArrayList<LiveShowObjectDescription>	o_Status_ObjectDescriptions		= p_LiveShowVIPStatus.getLiveShowObjectDescriptions(intVIP);
				if (o_Status_ObjectDescriptions != null)
				{
					for(int intObject=0; intObject < o_Status_ObjectDescriptions.size(); intObject++)
					{
						LiveShowObjectDescription		o_Status_ObjectDescription			= o_Status_ObjectDescriptions.get(intObject);
						if (o_Status_ObjectDescription != null)
						{
							LiveShowObjectInterface		o_LiveShowObjectInterface			= o_LiveShowVIP.findLiveShowObjectInterface(o_Status_ObjectDescription.getID());

							if (o_LiveShowObjectInterface != null)
							{
								switch (o_Status_ObjectDescription.getObjectType())
								{
								case LiveShowObjectDescription.OBJECTTYPE_SOUNDOBJECT:
								case LiveShowObjectDescription.OBJECTTYPE_DMXOBJECT:
								case LiveShowObjectDescription.OBJECTTYPE_MEDIAOBJECT:
								case LiveShowObjectDescription.OBJECTTYPE_SPITOBJECT:
									{
										LiveShowVIPTrack o_LiveShowVIPTrack = o_LiveShowVIP.getLiveShowVIPTrack(o_Status_ObjectDescription.getVIPTrackNumber() - intVipTrackDifference);

										if (o_LiveShowVIPTrack == null) break;

										o_LiveShowVIPTrack.removeLiveShowObjectInterface(o_LiveShowObjectInterface);
										o_LiveShowVIP.removeSelectedObject(o_LiveShowObjectInterface);
										break;
									}
								}
							}
						}
					}
				}
			}
		}
	}

	public void actionDragMove(LiveShowVIPTrack p_LiveShowVIPTrack, long p_FramePosition, LiveShowObjectDescription p_ActorDescription, LiveShowVIPStatus p_LiveShowVIPStatus)
	{
		// Snaps the actor's start with label type 0, friends included, and limits the shift so
		// nothing starts before 0. When the shift is not zero it opens a move undo action and
		// moves each status object by that shift from its recorded start. Using the recorded
		// starts keeps repeated drag-over calls from adding shifts up.
		if(p_ActorDescription == null) return;
		if(p_LiveShowVIPStatus == null) return;
		
		long	longActorStartFrame	= p_FramePosition;

		long longCheckedFramePosition = checkSnapping(0, p_ActorDescription, p_LiveShowVIPStatus, longActorStartFrame, true);
		if (longCheckedFramePosition >= 0)
		{
			longActorStartFrame		= longCheckedFramePosition;
		}

		// Example: actor recorded at 1000, object at 200, dragged to -200. The shift of -1200 is
		// limited by the actor to -1000 and by the object to -200, so everything moves by -200.
		long longFrameDiff					= longActorStartFrame - p_ActorDescription.getFrameStart();
		longFrameDiff						= checkLeftBound(p_LiveShowVIPStatus, longFrameDiff, true);

		if(longFrameDiff != 0)
		{
			startUndoAction(LiveShowUndo.ACTION_MOVE, LiveShowUndo.ACTION_MOVE_STRING, p_LiveShowVIPStatus);

			for(int intVIP=0; intVIP<p_LiveShowVIPStatus.getLiveShowVIPCount(); intVIP++)
			{
				String stringVIPType								= p_LiveShowVIPStatus.getLiveShowVIPType(intVIP);
				LiveShowVIP		o_LiveShowVIP						= getLiveShowVIP_FirstByType(stringVIPType);
				if (o_LiveShowVIP != null)
				{
					ArrayList<LiveShowObjectDescription>	o_Status_ObjectDescriptions		= p_LiveShowVIPStatus.getLiveShowObjectDescriptions(intVIP);
					if (o_Status_ObjectDescriptions != null)
					{
						for(int intObject=0; intObject < o_Status_ObjectDescriptions.size(); intObject++)
						{
							LiveShowObjectDescription		o_Status_ObjectDescription			= o_Status_ObjectDescriptions.get(intObject);
							LiveShowObjectInterface		o_LiveShowObjectInterface			= o_LiveShowVIP.findLiveShowObjectInterface(o_Status_ObjectDescription.getID());

							if (o_LiveShowObjectInterface != null)
							{
								switch (o_Status_ObjectDescription.getObjectType())
								{
								case LiveShowObjectDescription.OBJECTTYPE_SOUNDOBJECT:
								case LiveShowObjectDescription.OBJECTTYPE_DMXOBJECT:
								case LiveShowObjectDescription.OBJECTTYPE_MEDIAOBJECT:
								case LiveShowObjectDescription.OBJECTTYPE_SPITOBJECT:
									{
										o_LiveShowObjectInterface.changeStartPosition(o_Status_ObjectDescription.getFrameStart() + longFrameDiff);
										break;
									}
								case LiveShowObjectDescription.OBJECTTYPE_SOUNDSCENEBRIDGE:
								case LiveShowObjectDescription.OBJECTTYPE_DMXSCENEBRIDGE:
								case LiveShowObjectDescription.OBJECTTYPE_MEDIASCENEBRIDGE:
									{
										LiveShowSceneBridge o_LiveShowSceneBridge = (LiveShowSceneBridge)o_LiveShowObjectInterface;
										if(o_LiveShowSceneBridge.getIsMainBridge())
										{
											// a main bridge is moved only for object type 2
											if(o_Status_ObjectDescription.getObjectType() == LiveShowObjectDescription.OBJECTTYPE_SOUNDSCENEBRIDGE)
											{
												o_LiveShowObjectInterface.changeStartPosition(o_Status_ObjectDescription.getFrameStart() + longFrameDiff);
											}
										}
										else
										{
											// A non-main bridge moves like any object. For main
											// bridges the guarded branch above decides.
											o_LiveShowObjectInterface.changeStartPosition(o_Status_ObjectDescription.getFrameStart() + longFrameDiff);
										}
										break;
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Stored as given and returned by the getter; initMembers starts it as null.
	 */
	public void setLiveShowNotification(LiveShowNotification p_LiveShowNotification)
	{
		m_LiveShowNotification = p_LiveShowNotification;
	}

	public LiveShowNotification getLiveShowNotification()
	{
		return m_LiveShowNotification;
	}


}
