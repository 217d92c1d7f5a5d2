/*
 * Counts down, for each registered LiveShowVIP, the frames left until its next scene bridge and
 * turns them into display text and a warning color. Each VIP gets a VIPTime that tracks its
 * playing and reached bridges and owns one SceneBridgeTimer per bridge, plus one for the timeline
 * start under a null key. VIP and Play events reach the VIPTime, which calls back into
 * refreshTimesLiveShowVIP; that method uses either the timeline distance or a length recorded on
 * an earlier run. The lowest countdown among active VIPs, with running ones preferred, becomes the
 * next action. Most listener calls are deferred through EventQueueHandler.invokeLater and go to
 * copied listener lists.
 */
package WeltaBex;

import SyveLor.LiveShowObjectInterface;

import BriviRa.Play;
import BriviRa.PlayListener;
import BriviRa.Playable;

import DalveDex.EventQueueHandler;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * LiveShowTimer
 * 	This class identify the time to the show queue record or bridged preset.
 * 
 */
public class LiveShowTimer implements LiveShowVIPListener, PlayListener {

	
	
// #########################################################################
// # Mamber Definition
// #########################################################################


// =========================================================================
// = Statics
// =========================================================================
	public static long  s_TimeWarning1_Milliseconds = 30 *1000;
	/**
	 * The frame thresholds come from dividing the millisecond warnings by a frame time. They stay
	 * 0 until setTimeWarning1/2 or addLiveShowVIP computes them; with a 40 ms frame time the
	 * defaults become 750 and 250 frames.
	 */
	public static long  s_TimeWarning1_Frames = 0;
	public static long  s_TimeWarning2_Milliseconds = 10 *1000;
	public static long  s_TimeWarning2_Frames = 0;
	
	/**
	 * Color rule used by setParams and setParamsNextAction: Warning2 when the rest is at or below
	 * the warning-2 frames, otherwise Warning1 at or below the warning-1 frames, otherwise
	 * Recorded when the value comes from a recorded length, otherwise Normal.
	 */
	public static Color	s_Color_Warning1 = new Color( 255, 150,  10 );
	public static Color	s_Color_Warning2 = new Color( 255,  50,  50 );
	public static Color	s_Color_Normal   = Color.WHITE;
	public static Color	s_Color_Recorded = new Color(   0, 200,   0 );
	
	
// =========================================================================
// = OBJECTS
// =========================================================================
	// ***** Time Signals *****
	// *** LiveShowVIP ***
	private HashMap<LiveShowVIP, VIPTime>	m_VIPTimes;
	/**
	 * Lock held around reads and writes of m_VIPTimes in most methods. refreshTimesLiveShowVIP and
	 * the play event handlers only look the VIPTime up under it and call into it after releasing
	 * it.
	 */
	private final Object					m_SyncVIPTimes = new Object();
	
	// *** TimeNextOneStopped ***
	private ArrayList<LiveShowTimerListener>	m_LiveShowTimerListeners;
	/**
	 * When true, each VIPTime stores the measured system-time length of its playing bridge as that
	 * bridge's recorded length once playback moves on to another bridge.
	 */
	private boolean								m_RecordOn;
	/**
	 * When true, countdowns use a bridge's recorded length instead of its timeline distance,
	 * wherever that bridge has a positive recorded length.
	 */
	private boolean								m_ShowTimeRecorded;
	/**
	 * True while at least one active VIP has a Play that is not running. It starts true and is
	 * recomputed by refreshOneStopped, which notifies listeners only on a change.
	 */
	private boolean								m_OneStopped;

	
	// ***** Time Action *****
	// *** TimeNextAction ***
    private VIPTime									m_NextAction_VIPTimeLowest;
    /**
     * The m_NextAction_ fields hold the values last sent through eventTimeNextAction.
     * setParamsNextAction updates them under s_SyncListeners and reports whether any value that
     * listeners see has changed.
     */
    private LiveShowVIP								m_NextAction_LiveShowVIP;
    private LiveShowSceneBridge						m_NextAction_SceneBridge;
    /**
     * -1 until the first computation. It is overwritten on every setParamsNextAction call, but a
     * change in this value alone is not counted as a change.
     */
    private long									m_NextAction_FramesRest;
    private String									m_NextAction_TimeString;
    private boolean									m_NextAction_TimeRecorded;
    /**
     * Only one warning flag can be true at a time. Warning 2 is checked first, so a rest that lies
     * within both thresholds sets only m_NextAction_TimerWarning2.
     */
    private boolean									m_NextAction_TimerWarning1;
    private Color									m_NextAction_ColorForeground;
    private boolean									m_NextAction_TimerWarning2;

	
	// ***** Running Actions *****
	// *** Runnable ***
    private Runnable							m_RunnableNotifyTimeNextAction;
    /**
     * Both runnables are created once and reused for every deferred call; they read the instance
     * state when they run, not when they are queued.
     */
    private Runnable							m_RunnableTimeNextOneStopped;
    /**
     * Refers to this same object; the anonymous runnable in addLiveShowTimerListener passes it to
     * the new listener.
     */
    private LiveShowTimer						m_SelfReference;
    
    // *** Buffers ***
    private static StringBuilder				s_StringBuilderTime	= new StringBuilder();

    // *** Threads ***
    private static final Object		s_SyncTimeString = new Object();
    /**
     * Static lock shared by every LiveShowTimer instance; it guards each instance's listener list
     * and its next-action fields.
     */
    private static final Object		s_SyncListeners  = new Object();
    
    
    
    
    
    
	
// #########################################################################
// # Static Methods
// #########################################################################
    private static LiveShowTimer s_SelfReference = new LiveShowTimer();
    /**
     * Returns the instance created during class initialisation. The public constructor still lets
     * callers create others, and each of those has its own VIP map and listeners.
     */
    public static LiveShowTimer selfReference () {
        return s_SelfReference;
    }
    
    /**
     * setTimeWarning1
     * 	Set Warning Time One (Starts Yellow)
     * @param p_Milliseconds
     */
    public static void setTimeWarning1 (long p_Milliseconds) {
    	// Negative values are clamped to 0, so a warning can at the earliest begin when zero or
    	// fewer frames are left.
    	if (p_Milliseconds < 0)  p_Milliseconds = 0;
		s_TimeWarning1_Milliseconds = p_Milliseconds;
		// Uses the static frame time of LiveShowVIP; a frame time of zero or less leaves the
		// threshold at 0. Example: 30,000 ms at 40 ms per frame gives 750 frames. A later
		// addLiveShowVIP overwrites this value using the frame time of the VIP it adds.
		s_TimeWarning1_Frames = (LiveShowVIP.getFRAMETIME() <= 0) ? 0L : (long) (p_Milliseconds / LiveShowVIP.getFRAMETIME());
    }
    /**
     * getTimeWarning1
     * 	Get Warning Time 1
     * @return
     */
    public static long getTimeWarning1 () {
    	// Returns the millisecond setting; the frame form is kept in s_TimeWarning1_Frames.
    	return s_TimeWarning1_Milliseconds;
    }
    /**
     * setTimeWarning2
     * 	Set Warning Time Two (Starts Red)
     * @param p_Milliseconds
     */
    public static void setTimeWarning2 (long p_Milliseconds) {
    	// Clamps exactly like setTimeWarning1.
    	if (p_Milliseconds < 0)  p_Milliseconds = 0;
		s_TimeWarning2_Milliseconds = p_Milliseconds;
		// Example: 10,000 ms at 40 ms per frame gives 250 frames, the threshold for the Warning2
		// color.
		s_TimeWarning2_Frames = (LiveShowVIP.getFRAMETIME() <= 0) ? 0L : (long) (p_Milliseconds / LiveShowVIP.getFRAMETIME());
    }
    /**
     * getTimeWarning2
     * 	Get Warning Time 2
     * @return
     */
    public static long getTimeWarning2 () {
    	return s_TimeWarning2_Milliseconds;
    }
    
    
    
    
    
    
    
// ##################################################################
// # Constructors
// ##################################################################
    public LiveShowTimer () {
    	// initMembers must run first, because the maps, the listener list and the runnables it
    	// creates are used by every later call.
    	initMembers();
    	m_SelfReference = this;
    }
    private void initMembers () {
    	m_LiveShowTimerListeners = new ArrayList<LiveShowTimerListener>();
    	m_VIPTimes = new HashMap<LiveShowVIP, VIPTime>();
    	// Starts true, so the first refreshOneStopped that finds no stopped Play flips it to false
    	// and notifies listeners.
    	m_OneStopped = true;
    	m_RecordOn = false;

		// ***** Time Action *****
    	m_NextAction_VIPTimeLowest = null;
	    m_NextAction_LiveShowVIP = null;
        m_NextAction_SceneBridge = null;
        // The rest -1 and the text "-" are what listeners receive if they are notified before any
        // VIP has been measured.
        m_NextAction_FramesRest = -1;
        m_NextAction_TimeString = "-";
        m_NextAction_TimeRecorded = false;
        m_NextAction_TimerWarning1 = false;
        m_NextAction_TimerWarning2 = false;
        m_NextAction_ColorForeground = s_Color_Normal;
        
    	
    	// *** Runnable ***
	    m_RunnableNotifyTimeNextAction = new Runnable () {	// **** Notify Listeners ****
	    	public void run () {
		    	// Runs from the queue, so listeners receive the next-action fields as they are at
		    	// that moment.
		    	notifyTimerListeners_TimeNextAction();
	    	}						
	    };
	    m_RunnableTimeNextOneStopped = new Runnable () {	// **** Refresh OneStopped State ****
	    	public void run () {
	    		// refreshOneStopped scans every VIP under m_SyncVIPTimes and notifies directly, so
	    		// callers queue it instead of running it inside their own event callback.
	    		refreshOneStopped();
	    	}						
	    };
    }

    
    
    
    
    
    
// ##################################################################
// # Manage LiveShowVIP
// ##################################################################
    /**
     * addLiveShowVIP
     * 	Add a LiveShowVIP to the Timer Object
     * @param p_LiveShowVIP
     */
    public void addLiveShowVIP (LiveShowVIP p_LiveShowVIP) {
    	// A null VIP is ignored. A VIP already in the map returns before any listener is
    	// registered, so no listener is registered twice.
    	if (p_LiveShowVIP == null) return;

    	// *****Add LiveShowVIP *****
		synchronized (m_SyncVIPTimes) {
    		if (m_VIPTimes.containsKey(p_LiveShowVIP))  return;
    		// The new VIPTime takes on the current record mode, so a VIP added while recording
    		// records its bridges from its first bridge change.
    		VIPTime o_VIPTimeNew = new VIPTime(this, p_LiveShowVIP);
    		o_VIPTimeNew.setRecordOn(m_RecordOn);
    		m_VIPTimes.put(p_LiveShowVIP, o_VIPTimeNew);
    	}
    	// *** Register Listeners ***
    	p_LiveShowVIP						.addLiveShowVIPListener(this);
    	// Registering with both the VIP and its Play routes scene-bridge, cursor, and play start,
    	// stop and pause events to this timer.
    	p_LiveShowVIP.getPlay()				.addPlayListener(this);

    	// ***** Calculate Warning Times *****
    	// *** Frame Time invalid? ***
    	if (p_LiveShowVIP.getFrameTime() <= 0) {
        	s_TimeWarning1_Frames	= 0L;
        	s_TimeWarning2_Frames	= 0L;
    	} else {
        	s_TimeWarning1_Frames	= (long) (s_TimeWarning1_Milliseconds / p_LiveShowVIP.getFrameTime());
        	s_TimeWarning2_Frames	= (long) (s_TimeWarning2_Milliseconds / p_LiveShowVIP.getFrameTime());
    	}
    	
		// ***** Calculate new Timer Values *****
    	refreshTimesLiveShowVIP(p_LiveShowVIP);
    	
    	// ***** Refresh Running Project Notifier *****
    	EventQueueHandler.invokeLater(m_RunnableTimeNextOneStopped);
    }
    /**
     * removeLiveShowVIP
     * 	Remove LiveShowVIP from Timer Object
     * @param p_LiveShowVIP
     */
    public void removeLiveShowVIP (LiveShowVIP p_LiveShowVIP) {
    	if (p_LiveShowVIP == null) return;

    	// Recording is switched off for every VIP, not only the one being removed, and listeners
    	// receive eventTimeRecordOn.
    	setTimeRecordOn(false);
    	VIPTime o_VIPTime = null;
    	
    	// ***** Remove LiveShowVIP *****
    	synchronized (m_SyncVIPTimes) {
        	o_VIPTime = m_VIPTimes.get(p_LiveShowVIP);
    		// close stops the VIPTime's timer signal and drops all of its bridge timers and their
    		// listeners before the map entry is removed.
    		if (o_VIPTime != null)  o_VIPTime.close();
    		// A VIP that was never added returns here, and its listener registrations are left as
    		// they are.
    		if (m_VIPTimes.remove(p_LiveShowVIP) == null)  return;
    	}
    	// After this the next-action pointer no longer refers to the closed VIPTime.
    	if (m_NextAction_VIPTimeLowest == o_VIPTime) {
    		m_NextAction_VIPTimeLowest = null;
    	}
    	
    	// *** Remove Listeners ***
    	p_LiveShowVIP						.removeLiveShowVIPListener(this);
    	p_LiveShowVIP.getPlay()				.removePlayListener(this);
    	
    	// ***** Refresh Running Project Notifier *****
    	EventQueueHandler.invokeLater(m_RunnableTimeNextOneStopped);
    }
    /**
     * Returns null for a null VIP or for one that is not registered.
     */
    public VIPTime getVIPTime (LiveShowVIP p_LiveShowVIP) {
    	if (p_LiveShowVIP == null)  return null;
    	VIPTime o_VIPTime;
    	synchronized (m_SyncVIPTimes) {
    		o_VIPTime = m_VIPTimes.get(p_LiveShowVIP);
    	}
    	return o_VIPTime;
    }
    public void setTimeRecordOn (boolean p_TimeRecordOn) {
        // Returns early when the mode is unchanged, so listeners hear only real changes.
        if (m_RecordOn == p_TimeRecordOn)  return;
        
    	// Each registered VIPTime receives the new mode under m_SyncVIPTimes before listeners are
    	// told through notifyTimerListeners_TimeRecordOn.
    	synchronized (m_SyncVIPTimes) {
    		Iterator<LiveShowVIP> o_Iterator = m_VIPTimes.keySet().iterator();
    		while (o_Iterator.hasNext()) {
    			LiveShowVIP o_LiveShowVIP = o_Iterator.next();
    			VIPTime o_VIPTime = m_VIPTimes.get(o_LiveShowVIP);
    			if (o_VIPTime != null) {
    		        m_RecordOn = p_TimeRecordOn;
    				o_VIPTime.setRecordOn(m_RecordOn);
    			}
    		}
    	}
    	notifyTimerListeners_TimeRecordOn(m_RecordOn);
    }
    public boolean getTimeRecordOn () {
    	return m_RecordOn;
    }
    public void setShowTimeRecorded (boolean p_ShowTimeRecorded) {
        // Switching between recorded and timeline display changes every countdown, so all VIPs are
        // refreshed before listeners hear of the new mode.
        if (m_ShowTimeRecorded == p_ShowTimeRecorded)  return;
        m_ShowTimeRecorded = p_ShowTimeRecorded;
        refreshTimesAll();
    	notifyTimerListeners_ShowTimeRecorded(m_ShowTimeRecorded);
    }
    public boolean getShowTimeRecorded () {
    	return m_ShowTimeRecorded;
    }
    /**
     * Clears the recorded lengths of every registered VIP while holding m_SyncVIPTimes. The
     * displayed values change once a later refresh recomputes them.
     */
    public void deleteTimesAll () {
    	synchronized (m_SyncVIPTimes) {
    		Iterator<LiveShowVIP> o_IteratorVIPs = m_VIPTimes.keySet().iterator();
    		while (o_IteratorVIPs.hasNext()) {
    			LiveShowVIP o_LiveShowVIP = o_IteratorVIPs.next();
    			if (o_LiveShowVIP == null)  continue;
    	    	deleteTimesLiveShowVIP(o_LiveShowVIP);
    		}
    	}
    }
    /**
     * A recorded length of -1 makes getHasRecordedFrames false, so these bridges fall back to
     * timeline distance. Bridges are visited by index up to getLiveShowSceneBridgeCount, and null
     * entries are skipped.
     */
    public void deleteTimesLiveShowVIP (LiveShowVIP p_LiveShowVIP) {
    	if (p_LiveShowVIP == null)  return;
    	
    	// *** LiveShowVIP invalid? ***
    	if (p_LiveShowVIP == null)  return;
    	
    	for (int intSceneBridge = 0; intSceneBridge < p_LiveShowVIP.getLiveShowSceneBridgeCount(); intSceneBridge++) {
    		LiveShowSceneBridge o_LiveShowSceneBridge = p_LiveShowVIP.getLiveShowSceneBridge(intSceneBridge);
    		if (o_LiveShowSceneBridge != null) {
    			o_LiveShowSceneBridge.setFramesRecordedNextSceneBridge(-1);
    		}
    	}
    }
    
    
    
    
    
    
// ##################################################################
// # Refresh Timer Values
// ##################################################################
    public void refreshTimesAll () {
    	// The key set is copied under the lock and the refresh runs outside it, so the lock is not
    	// held while each refresh calls into VIPTime objects and the next-action search.
    	ArrayList<LiveShowVIP> o_LiveShowVIPs;
    	synchronized (m_SyncVIPTimes) {
    		o_LiveShowVIPs = new ArrayList<LiveShowVIP>(m_VIPTimes.size());
    		o_LiveShowVIPs.addAll(m_VIPTimes.keySet());
    	}
    	for (int intLiveShowVIP = 0; intLiveShowVIP < o_LiveShowVIPs.size(); intLiveShowVIP ++) {
    		LiveShowVIP o_LiveShowVIP = o_LiveShowVIPs.get(intLiveShowVIP);
    		if (o_LiveShowVIP == null)  continue;
    		refreshTimesLiveShowVIP(o_LiveShowVIP);
    	}
    }
    /**
     * Recomputes the playing bridge's frame window first, because VIPTime.eventPlayCursor filters
     * cursor moves by that window.
     */
    public void refreshTimesLiveShowVIP (LiveShowVIP p_LiveShowVIP) {
    	// *** LiveShowVIP invalid? ***
    	if (p_LiveShowVIP == null)  return;
    	VIPTime o_VIPTime;
    	synchronized (m_SyncVIPTimes) {
    		o_VIPTime = m_VIPTimes.get(p_LiveShowVIP);
    	}
    	// *** VIPTimes invalid? ***
    	if (o_VIPTime == null)  return;

    	// *** Refresh Tracks ***
    	o_VIPTime.calculateSceneBridge_Frames_StartEnd();
    	
        // ***** Calculate Time until next Action *****
		refreshTimesLiveShowVIP(p_LiveShowVIP, o_VIPTime, null);
		// The timeline entry (null bridge) is refreshed first, then each bridge by index, so every
		// SceneBridgeTimer of the VIP receives a fresh value.
		for (int intSceneBridge = 0; intSceneBridge < p_LiveShowVIP.getLiveShowSceneBridgeCount(); intSceneBridge++) {
			LiveShowSceneBridge o_LiveShowSceneBridge = p_LiveShowVIP.getLiveShowSceneBridge(intSceneBridge);
			if (o_LiveShowSceneBridge != null)  refreshTimesLiveShowVIP(p_LiveShowVIP, o_VIPTime, o_LiveShowSceneBridge);
		}
    }
    /**
     * refresh Times
     * 		- TimeText RestAction
     * 		- Recorded or Timeline
     * 		- Color
     * @param p_LiveShowVIP
     * @param p_VIPTime
     * @param p_LiveShowSceneBridge
     */
    public void refreshTimesLiveShowVIP (LiveShowVIP p_LiveShowVIP, VIPTime p_VIPTime, LiveShowSceneBridge p_LiveShowSceneBridge) {

    	// Null arguments return without any change. p_LiveShowSceneBridge may be null, and then it
    	// means the stretch from the timeline start to the first bridge.
    	if (p_LiveShowVIP == null)  return;
    	if (p_VIPTime     == null)  return;
        
    	// ***** Use recorded or timeline frames *****
        long	longTimeFramesRest = 0;
    	boolean boolRecorded = false;
    	// The recorded length is used only when show-recorded mode is on and the bridge has a
    	// positive recorded length; the null timeline entry never has one. Example: recorded 300,
    	// bridge start 100 and cursor 150 give 250 frames of rest, or fewer while the timer signal
    	// runs.
    	if (m_ShowTimeRecorded && p_VIPTime.getHasRecordedFrames(p_LiveShowSceneBridge)) {
    		longTimeFramesRest = p_VIPTime.getRecordedFramesRest(p_LiveShowSceneBridge);
    		boolRecorded = true;
		} else {
			// For a bridge that is not playing, the timeline rest is its whole length to the next
			// bridge; for the playing bridge it is counted from the cursor.
			longTimeFramesRest = p_VIPTime.getTimelineFramesRest(p_LiveShowSceneBridge);
	        boolRecorded = false;
		}
    	// calculateTimeString uses the frame time of the VIP's Playable; a VIP without a Play or a
    	// Playable gives "---".
    	String	stringTimeString = calculateTimeString(p_LiveShowVIP, longTimeFramesRest);
        // A bridge not yet added to the VIPTime has no timer, so only the next-action part below
        // can run for it. That part runs only for an active VIP whose playing bridge is this one,
        // where two nulls mean the timeline start.
        SceneBridgeTimer o_SceneBridgeTimer = p_VIPTime.getSceneBridgeTimer(p_LiveShowSceneBridge);
        // *** Timer Object found? ***
        if (o_SceneBridgeTimer != null) {
	        // Listeners are notified only when setParams reports a changed text, color or recorded
	        // flag, not on every change of the frame count.
	        if (o_SceneBridgeTimer.setParams(longTimeFramesRest,
	        							     stringTimeString,
	        							     boolRecorded)) {
	        	// The notification is deferred, and its runnable reads the timer's fields when it
	        	// runs, so listeners receive the latest values.
	        	o_SceneBridgeTimer.notifyTimerListeners_ScenBridge();
	        }
        }
        // ***** LiveShowVIP Timer if running Timer and current LiveShowSceneBridge Timer *****
        if ( p_LiveShowVIP.getActive()  &&
        	 p_VIPTime.getLiveShowSceneBridge_Playing() == p_LiveShowSceneBridge  ) {
        	// *** Set Timer String Next Action ***
        	p_VIPTime.setTimeStringNextAction(longTimeFramesRest, stringTimeString);
        	// *** Calculate Lowest Time Next Action ***
        	refreshTimeNextAction(p_LiveShowVIP, p_VIPTime, longTimeFramesRest, stringTimeString, boolRecorded);
        }
    }
    /**
     * refreshTimeNextAction
     * 		- Find the VIPTime with the lowest time to the next action
     * 		  (playing ones first) and notify listeners on change
     * @param p_LiveShowVIP
     * @param p_VIPTime
     * @param p_TimeFrames
     * @param p_TimeString
     * @param p_TimeRecorded
     */
    public void refreshTimeNextAction (LiveShowVIP p_LiveShowVIP, VIPTime p_VIPTime, long p_TimeFrames, String p_TimeString, boolean p_TimeRecorded) {
    	
    	// *** TimesVIP invalid? ***
    	if (p_VIPTime == null)  return;
    	
    	// Two minima are tracked: the lowest rest among running VIPs and the lowest among all
    	// active VIPs. Long.MAX_VALUE means none has been found yet.
    	long longTimeFramesPlaying	= Long.MAX_VALUE;
    	VIPTime o_VIPTimePlaying		= null;
    	
    	long longTimeFrames		= Long.MAX_VALUE;
        VIPTime o_VIPTimeLowest	= null;
        
        // Only active VIPs are compared. Each VIP contributes the rest last stored by
        // setTimeStringNextAction, so a VIP that has not been refreshed since keeps its earlier
        // value.
        synchronized (m_SyncVIPTimes) {
    		// ***** Check all LiveShowVIPs *****
        	Iterator<VIPTime>	o_IteratorVIPTimes = m_VIPTimes.values().iterator();
        	while (o_IteratorVIPTimes.hasNext()) {
        		VIPTime	o_VIPTimeCheck = o_IteratorVIPTimes.next();
        		// *** VIPTime valid? ***
        		if (o_VIPTimeCheck == null)  continue;
	    		LiveShowVIP o_LiveShowVIP = o_VIPTimeCheck.getLiveShowVIP();
	    		
	    		// *** LiveShowVIP active? ***
	    		if ( o_LiveShowVIP != null  &&  o_LiveShowVIP.getActive() ) {
	    			// Only a strictly lower value replaces the current minimum, so on a tie the
	    			// VIP met first wins, and HashMap iteration order decides which one that is.
	    			long longFrames = o_VIPTimeCheck.getFramesRestNextAction();
			    	// *** Lower than all before? ***
			    	if (longFrames < longTimeFrames) {
			    		longTimeFrames	= longFrames;
				        o_VIPTimeLowest	= o_VIPTimeCheck;
			    	}
	    			// A VIP counts as running when its Play runs, or when its timer signal runs
	    			// while recorded times are shown; the second case covers a countdown that
	    			// continues while the Play is held at a bridge.
	    			if (    o_LiveShowVIP.getPlay().isRunning()
	    		       		||
	    		       	(	o_VIPTimeCheck.isTimerSignalRunning()  &&  m_ShowTimeRecorded	)  ) {
	    				// *** Lower than all before? ***
	    				if (longFrames < longTimeFramesPlaying) {
	    					longTimeFramesPlaying	= longFrames;
	    					o_VIPTimePlaying		= o_VIPTimeCheck;
	    				}
	    			}
	    		}
        	}
    	}
    	
    	// ***** Set Lowest Time found *****
    	if (o_VIPTimePlaying != null) {
    		// A running VIP wins over a stopped one with a lower rest. Example: A is stopped with
    		// 100 frames left and B plays with 500, so B is chosen. When no active VIP exists, the
    		// previous choice is kept.
    		m_NextAction_VIPTimeLowest = o_VIPTimePlaying;
    	} else
    	if (o_VIPTimeLowest != null) {
    		// Without a running VIP the lowest stopped one is used. setParamsNextAction then
    		// receives p_TimeRecorded, the recorded flag of the bridge just refreshed, and any
    		// reported change queues m_RunnableNotifyTimeNextAction.
    		m_NextAction_VIPTimeLowest = o_VIPTimeLowest;
    	}
            	
    	// ***** New Lowest Time Action is set ??? *****
        if (	m_NextAction_VIPTimeLowest != null  &&
        		setParamsNextAction(m_NextAction_VIPTimeLowest, p_TimeRecorded)	) {
        	
        	// ***** Notifiy all Listeners *****
        	EventQueueHandler.invokeLater(m_RunnableNotifyTimeNextAction);
        }
    }
    /**
     * refreshOneStopped
     * 		- One Timer stopped
     */
    private void refreshOneStopped () {
    	// Stays false when no VIP is registered or none is active. VIPs without a Play are
    	// skipped, so "one stopped" means an active VIP whose Play exists and is not running.
    	boolean boolStopped = false;
    	synchronized (m_SyncVIPTimes) {
    		// *** Check all LiveShowVIPs ***
    		for (Iterator<LiveShowVIP> o_IteratorVIP = m_VIPTimes.keySet().iterator();
    			 o_IteratorVIP.hasNext();
    			) {
    			LiveShowVIP o_LiveShowVIP = o_IteratorVIP.next();
    			if (o_LiveShowVIP == null)			continue;	// *** LiveShowVIP not found? ***
    			if (o_LiveShowVIP.getActive()==false)	continue;	// *** LiveShowVIP not active? ***
    			// *** Check if Play is running ***
    			Play o_Play = o_LiveShowVIP.getPlay();
    			if (o_Play == null)  continue;	// *** Play not set ***
    			
    			// *** Stopped?, that one is enough... ***
    			if (o_Play.isRunning() == false) {
    				// The first stopped Play decides the result, so the scan ends there.
    				boolStopped = true;
    				break;
    			}
    		}
    	}
    	
		// ***** Changed??? ******
		if (m_OneStopped == boolStopped) return;
		// Only a real change notifies. The notification runs directly here because this method
		// itself runs from the queued runnable.
		m_OneStopped = boolStopped;
		
    	// *** Notify Listeners ***
    	notifyTimerListeners_TimeNextOneStopped();
    }
    /**
     * Converts frames to text as hours, minutes, seconds and tenths of a second, leaving out
     * leading units that are zero. Example: 1,638 frames at 40 ms are 65,520 ms, that is 1 minute,
     * 5 seconds and 5 tenths, printed as "01:05:5". 130 frames give "05:2", and 10 frames (400 ms)
     * give just "4".
     */
    private static String calculateTimeString (LiveShowVIP p_LiveShowVIP, long p_Frames) {
    	if (p_LiveShowVIP == null)  return "---";
    	
    	Play	  o_Play		= p_LiveShowVIP.getPlay();
    	if (o_Play == null)  return "---";
    	
    	Playable  o_Playable	= o_Play.getPlayable();
    	if (o_Playable == null)  return "---";
    	
    	// ***** calculate String *****
    	String strTime;
    	// The builder is a static shared by all instances, so all formatting runs under the static
    	// s_SyncTimeString lock, and the result becomes a String before the lock is released.
    	synchronized (s_SyncTimeString) {
    		s_StringBuilderTime.delete(0, s_StringBuilderTime.length());
        	double doubleMilliSeconds = p_Frames * o_Playable.getFrameTime();
        	
        	// A negative rest, for example once the cursor is past a bridge's timeline length, is
        	// shown as "-".
        	if (doubleMilliSeconds < 0) {
        		s_StringBuilderTime.append("-");
        		return s_StringBuilderTime.toString();
        	}
        	// Each unit is subtracted before the next one is computed. The last step divides by
        	// 100, so the final digit is tenths of a second.
        	int intHours			  = (int) ( doubleMilliSeconds / (60*60*1000) );
        	doubleMilliSeconds -= intHours * (60*60*1000);
        	int intMinutes		  = (int) ( doubleMilliSeconds / (   60*1000) );
        	doubleMilliSeconds -= intMinutes*(60*1000);
        	int intSeconds		  = (int) ( doubleMilliSeconds / (      1000) );
        	doubleMilliSeconds -= intSeconds*(1000);
        	int intMilliseconds   = (int) ( doubleMilliSeconds / (       100) );
        	// *** Display Hours ***
        	boolean boolShow = false;
        	if (intHours > 0) {
        		// Hours, minutes and seconds below ten get a leading zero. Once one unit is shown,
        		// every smaller unit is shown too, even when it is zero.
        		if (intHours < 10) s_StringBuilderTime.append("0");
        		s_StringBuilderTime.append(intHours);
        		s_StringBuilderTime.append(":");
        		boolShow = true;
        	}
        	// *** Display Minutes ***
        	if (intMinutes > 0  ||  boolShow) {
        		if (intMinutes < 10) s_StringBuilderTime.append("0");
        		s_StringBuilderTime.append(intMinutes);
        		s_StringBuilderTime.append(":");
        		boolShow = true;
        	}
        	// *** Display Seconds ***
        	if (intSeconds > 0  ||  boolShow) {
        		if (intSeconds < 10) s_StringBuilderTime.append("0");
        		s_StringBuilderTime.append(intSeconds);
        		s_StringBuilderTime.append(":");
        		boolShow = true;
        	}
			// ***** Display Milliseconds *****
			if (intMilliseconds < 0  &&  boolShow == false) {
				s_StringBuilderTime.append("---");
			} else {
				s_StringBuilderTime.append(intMilliseconds);
			}
			strTime = s_StringBuilderTime.toString();
    	}
    	return strTime;
    }
    
    
    
    
    
    
// ##################################################################
// # LiveShowTimer Listener
// ##################################################################
    public void addLiveShowTimerListener (final LiveShowTimerListener p_LiveShowTimerListener) {
    	// Null and duplicate listeners are ignored.
    	if (p_LiveShowTimerListener == null)  return;
    	synchronized (s_SyncListeners) {
            if (m_LiveShowTimerListeners.contains(p_LiveShowTimerListener))  return;
    		m_LiveShowTimerListeners.add(p_LiveShowTimerListener);
    	}
    	
    	// *** Fire Update Event ***
    	EventQueueHandler.invokeLater(new Runnable() {
    		public void run () {
    			// *** Fire Update Events ***
    	    	EventQueueHandler.invokeLater(m_RunnableNotifyTimeNextAction);
    			// *** Fire OneStopped Events ***
    			p_LiveShowTimerListener.eventTimeNextOneStopped(m_SelfReference, m_OneStopped);
    		}
    	});
    }
    /**
     * Listeners that are not registered are ignored. The list is guarded by the static
     * s_SyncListeners.
     */
    public void removeLiveShowTimerListener (LiveShowTimerListener p_LiveShowTimerListener) {
    	synchronized (s_SyncListeners) {
    		if (! m_LiveShowTimerListeners.contains(p_LiveShowTimerListener))  return;
    			m_LiveShowTimerListeners.remove(p_LiveShowTimerListener);
    	}
    }
    /**
     * Attaches a listener to one bridge timer of a registered VIP, where a null bridge means the
     * timeline start. An unknown VIP or bridge timer returns silently; otherwise the refresh
     * recomputes that timer so its values are current.
     */
    public void addLiveShowTimerListener_SceneBridge (final LiveShowTimerListener_SceneBridge p_LiveShowTimerListener, final LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge) {
    	if (p_LiveShowTimerListener == null)  return;

    	VIPTime o_VIPTime = getVIPTime(p_LiveShowVIP);
    	if (o_VIPTime == null)  return;
    	
    	SceneBridgeTimer o_SceneBridgeTimer = o_VIPTime.getSceneBridgeTimer(p_LiveShowSceneBridge);
    	if (o_SceneBridgeTimer == null)  return;
    	o_SceneBridgeTimer.addLiveShowTimerListener_SceneBridge(p_LiveShowTimerListener);
    	
        refreshTimesLiveShowVIP(p_LiveShowVIP, o_VIPTime, p_LiveShowSceneBridge);
    }
    /**
     * Removal triggers no refresh; an unknown VIP or bridge timer just returns.
     */
    public void removeLiveShowTimerListener_SceneBridge (LiveShowTimerListener_SceneBridge p_LiveShowTimerListener, final LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge) {
    	if (p_LiveShowTimerListener == null)  return;
    	
    	VIPTime o_VIPTime = getVIPTime(p_LiveShowVIP);
    	if (o_VIPTime == null)  return;
    	
    	SceneBridgeTimer o_SceneBridgeTimer = o_VIPTime.getSceneBridgeTimer(p_LiveShowSceneBridge);
    	if (o_SceneBridgeTimer == null)  return;
    	o_SceneBridgeTimer.removeLiveShowTimerListener_SceneBridge(p_LiveShowTimerListener);
    }
    
    
    
    
    
    
// ##################################################################
// # LiveShowTimer Classes
// ##################################################################
    // =======================================================================
    // = SceneBridgeTimer
    // =======================================================================
    public static class SceneBridgeTimer {

    	// ***** Members *****
    	private LiveShowVIP					m_LiveShowVIP;
    	/**
    	 * The owner references are fixed at construction. The time fields hold the last values
    	 * accepted by setParams and are read by the deferred notify runnable.
    	 */
    	private LiveShowTimer				m_LiveShowTimer;
    	private LiveShowSceneBridge			m_LiveShowSceneBridge;
    	private long						m_TimeFrames;
    	private String						m_TimeString;
    	private boolean						m_RecordedTime;
    	private Color						m_ColorForeground;
    	/**
    	 * Created once in initMembers and reused for every notification of this timer.
    	 */
    	private Runnable                    m_RunnableNotifyTimerListeners_SceneBridge;
    	
	    private ArrayList<LiveShowTimerListener_SceneBridge>	m_LiveShowTimerListeners_SceneBridge;
	    /**
	     * Guards only the listener list of this timer.
	     */
	    private final Object									m_SyncListeners = new Object();
    	
    	
    	// ***** Constructor *****
    	public SceneBridgeTimer (LiveShowTimer p_LiveShowTimer, LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge) {
    		// initMembers runs before the owners are stored. The notify runnable reads
    		// m_LiveShowTimer when it runs and sends nothing if it is null.
    		initMembers();
    		// ***** Owner Values *****
    		m_LiveShowTimer      = p_LiveShowTimer;
    		m_LiveShowVIP        = p_LiveShowVIP;
    		m_LiveShowSceneBridge = p_LiveShowSceneBridge;
    	}
    	
    	
    	// ***** Init Members *****
    	private void initMembers () {
    		m_TimeFrames      = 0;
    		m_TimeString      = "";
    		// Empty text and the normal color until the first setParams, so the first setParams
    		// with any non-empty text reports a change.
    		m_ColorForeground = s_Color_Normal;
    		m_RecordedTime	  = false;
    		// ***** Listeners *****
    		m_LiveShowTimerListeners_SceneBridge = new ArrayList<LiveShowTimerListener_SceneBridge>();
    		// *** Notify Listeners ***
    		m_RunnableNotifyTimerListeners_SceneBridge = new Runnable() {
    			
    				public void run () {
                        // The fields are read at run time, so a notification queued earlier
                        // carries the newest values. The listener list is copied under the lock,
                        // so listeners can add or remove themselves during the callback.
                        LiveShowTimer o_LiveShowTimer = m_LiveShowTimer;
                        if (o_LiveShowTimer == null)  return;
    				    ArrayList<LiveShowTimerListener_SceneBridge> o_LiveShowTimerListeners;
                        synchronized (m_SyncListeners) {
                            o_LiveShowTimerListeners = new ArrayList<LiveShowTimerListener_SceneBridge>(m_LiveShowTimerListeners_SceneBridge.size());
                            o_LiveShowTimerListeners.addAll(m_LiveShowTimerListeners_SceneBridge);
                        }
    		    		for (int intListener = 0; intListener < o_LiveShowTimerListeners.size(); intListener ++) {
    		    			LiveShowTimerListener_SceneBridge o_Listener = o_LiveShowTimerListeners.get(intListener);
                    		o_Listener.eventSceneBridgeTime(o_LiveShowTimer, 
                            								m_LiveShowVIP, 
                            								m_LiveShowSceneBridge,
                            								m_TimeFrames, 
                            								m_TimeString,
                            								m_RecordedTime,
                            								m_ColorForeground
                            				          	);
    		    		}
    				}
    		};
    	}
    	
    	/**
    	 * After the list is cleared, notifications already queued still run but reach no listener.
    	 */
    	public void close() {
    		synchronized (m_SyncListeners) {
    			m_LiveShowTimerListeners_SceneBridge.clear();
    		}
    	}
    	
    	
    	// ***** Methods *****
    	public boolean setParams (long p_TimeFrames, String p_TimeString, boolean p_TimeRecorded) {
	    	// Color example with 40 ms frames and the default thresholds: 200 frames left gives
	    	// Warning2, 600 gives Warning1, and 1,000 gives Recorded when p_TimeRecorded is true
	    	// and Normal otherwise.
	    	boolean boolChanged = false;
	    	
	    	// ***** Color Warning *****
	    	Color o_ColorForeground = s_Color_Normal;
	    	// *** Red ***
	    	if (p_TimeFrames <= s_TimeWarning2_Frames) {
	    		o_ColorForeground = s_Color_Warning2;
	    	} else
	    	// *** Yellow ***
	    	if (p_TimeFrames <= s_TimeWarning1_Frames) {
	    		o_ColorForeground = s_Color_Warning1;
	    	} else
	    	// *** Recorded ***
	    	if (p_TimeRecorded) {
	    		o_ColorForeground = s_Color_Recorded;
	    	} else
	    	// *** Normal ***
	    	{
	    		o_ColorForeground = s_Color_Normal;
	    	}
	    	
	    	// ***** Time *****
	    	m_TimeFrames = p_TimeFrames;
	    	// *** Time String changed? ***
	    	if ( m_TimeString.equals(p_TimeString) == false ) {
    			// The frame count was stored above without counting as a change. Only new text, a
    			// new color or a new recorded flag returns true, so frames that round to the same
    			// tenth of a second trigger no notification.
    			m_TimeString  = p_TimeString;
		    	boolChanged      = true; 
	    	}
	    	// ***** Color *****
	    	if ( m_ColorForeground.equals(o_ColorForeground) == false ) {
	    		m_ColorForeground = o_ColorForeground;
		    	boolChanged = true;
	    	}
	    	// ***** Recorded *****
	    	if ( m_RecordedTime != p_TimeRecorded ) {
	    		m_RecordedTime = p_TimeRecorded;
		    	boolChanged = true;
	    	}
	        
	        return boolChanged;
    	}
    	public void notifyTimerListeners_ScenBridge() { 
    		// Queues the shared runnable. Each run sends the values current at that moment, even
    		// when it was queued several times.
    		EventQueueHandler.invokeLater(m_RunnableNotifyTimerListeners_SceneBridge);
    	}
    	
    	public LiveShowTimer getLiveShowTimer() {
    		return m_LiveShowTimer;
    	}
    	public LiveShowVIP getLiveShowVIP() {
    		return m_LiveShowVIP;
    	}
    	public LiveShowSceneBridge getLiveShowSceneBridge() {
    		return m_LiveShowSceneBridge;
    	}
    	public long getTimeFrames () {
    		return m_TimeFrames;
    	}
    	public String getTimeString () {
    		return m_TimeString;
    	}
    	public Color getColor () {
    		return m_ColorForeground;
    	}
        /**
         * Null and duplicate listeners are ignored. A new listener receives one queued event with
         * the timer's values at run time, so it can show the current countdown at once.
         */
        public void addLiveShowTimerListener_SceneBridge (final LiveShowTimerListener_SceneBridge p_LiveShowTimerListener_SceneBridge) {
            if (p_LiveShowTimerListener_SceneBridge == null)  return;
            synchronized (m_SyncListeners) {
                if (m_LiveShowTimerListeners_SceneBridge.contains(p_LiveShowTimerListener_SceneBridge))  return;
                m_LiveShowTimerListeners_SceneBridge.add(p_LiveShowTimerListener_SceneBridge);
            }
            
            Runnable o_Runnable = new Runnable() {
                public void run () {
                    p_LiveShowTimerListener_SceneBridge.eventSceneBridgeTime(
                    		m_LiveShowTimer, 
                    		m_LiveShowVIP, 
                    		m_LiveShowSceneBridge, 
                    		m_TimeFrames, 
                    		m_TimeString, 
                    		m_RecordedTime,
                    		m_ColorForeground
                    );
                }
            };
            EventQueueHandler.invokeLater(o_Runnable);
        }
        /**
         * Null or unregistered listeners return without any change.
         */
        public void removeLiveShowTimerListener_SceneBridge (LiveShowTimerListener_SceneBridge p_LiveShowTimerListener_SceneBridge) {
            if (p_LiveShowTimerListener_SceneBridge == null)  return;
            synchronized (m_SyncListeners) {
                if (! m_LiveShowTimerListeners_SceneBridge.contains(p_LiveShowTimerListener_SceneBridge))  return;
                    m_LiveShowTimerListeners_SceneBridge.remove(p_LiveShowTimerListener_SceneBridge);
            }
        }
    }

    
    
    /**
     * Derives the next-action color and warning flags from the chosen VIPTime's stored rest, and
     * copies its VIP, playing bridge and text into the m_NextAction_ fields. Returns true if any
     * value that listeners see changed. It runs under s_SyncListeners, the static lock that also
     * guards the listener list.
     */
    public boolean setParamsNextAction (VIPTime p_VIPTimeLowest, boolean p_Recorded) {
    	if (p_VIPTimeLowest == null)  return false;
    	
    	boolean boolWarning1 = false;
    	boolean boolWarning2 = false;
    	boolean boolChanged  = false;
    	
    	synchronized (s_SyncListeners) {
        	Color o_ColorForeground;
        	// Uses the same thresholds as SceneBridgeTimer.setParams. With both thresholds at 0,
        	// after an invalid frame time, only a rest of 0 or below gives a warning color.
        	long longFramesRest = p_VIPTimeLowest.getFramesRestNextAction();
        	// *** Red ***
        	if (longFramesRest <= s_TimeWarning2_Frames) {
        		o_ColorForeground	= s_Color_Warning2;
        		boolWarning2  	= true;
        	} else
        	// *** Yellow ***
        	if (longFramesRest <= s_TimeWarning1_Frames) {
        		o_ColorForeground	= s_Color_Warning1;
        		boolWarning1  	= true;	
        	} else
        	// *** Recorded ***
        	if (p_Recorded) {
        		o_ColorForeground = s_Color_Recorded;
        	} else
        	// *** Normal ***
        	{
        		o_ColorForeground = s_Color_Normal;
        	}
        	
        	// The rest is stored on every call but is not part of the change test, so listeners
        	// are not called when only the frame count moves.
        	m_NextAction_FramesRest = p_VIPTimeLowest.getFramesRestNextAction();
	    	// *** LiveShowVIP ***
        	if ( m_NextAction_LiveShowVIP != p_VIPTimeLowest.getLiveShowVIP() ) {
        		m_NextAction_LiveShowVIP       = p_VIPTimeLowest.getLiveShowVIP();
		    	boolChanged  	= true;
        	}
        	
	    	// *** LiveShowSceneBridge ***
        	if ( m_NextAction_SceneBridge != p_VIPTimeLowest.getLiveShowSceneBridge_Playing() ) {
        		m_NextAction_SceneBridge = p_VIPTimeLowest.getLiveShowSceneBridge_Playing();
		    	boolChanged    = true;
        	}
        	
	    	// *** Time String ***
        	if ( m_NextAction_TimeString.equals( p_VIPTimeLowest.getTimeStringNextAction() ) == false ) {
        		// The text has tenth-of-a-second resolution, so it changes much less often than
        		// the frame count.
        		m_NextAction_TimeString = p_VIPTimeLowest.getTimeStringNextAction();
		    	boolChanged    = true;
        	}
	    	
	    	// *** Warning 1 ***
        	if (m_NextAction_TimerWarning1 != boolWarning1) {
        		m_NextAction_TimerWarning1 = boolWarning1;
		    	boolChanged    = true;
        	}
	    	
	    	// *** Warning 2 ***
        	if (m_NextAction_TimerWarning2 != boolWarning2) {
        		m_NextAction_TimerWarning2 = boolWarning2;
		    	boolChanged    = true;
        	}
	    	
	    	// *** Color ***
        	if ( o_ColorForeground.equals(m_NextAction_ColorForeground) == false ) {
        		m_NextAction_ColorForeground = o_ColorForeground;
		    	boolChanged  = true;
        	}
	    	
	    	// *** Recorded ***
        	if (m_NextAction_TimeRecorded != p_Recorded) {
        		m_NextAction_TimeRecorded = p_Recorded;
		    	boolChanged  = true;
        	}
        }

        return boolChanged;
    }  
    /**
     * Listeners are copied under s_SyncListeners and called outside it, so a listener may add or
     * remove listeners during the callback. An empty list returns without any calls.
     */
    public void notifyTimerListeners_TimeNextAction() { 
        ArrayList<LiveShowTimerListener> o_LiveShowTimerListeners;
        
        synchronized (s_SyncListeners) {
        	if (m_LiveShowTimerListeners == null)  return;
            if (m_LiveShowTimerListeners.size() <= 0)  return;
        	o_LiveShowTimerListeners = new ArrayList<LiveShowTimerListener>(m_LiveShowTimerListeners.size());
        	o_LiveShowTimerListeners.addAll(m_LiveShowTimerListeners);
        }
		
        LiveShowTimerListener o_Listener;
		for (int intListener = 0; intListener < o_LiveShowTimerListeners.size(); intListener ++) {
			o_Listener = o_LiveShowTimerListeners.get(intListener);
    		o_Listener.eventTimeNextAction(this, 
            							   	m_NextAction_LiveShowVIP, 
            							   	m_NextAction_SceneBridge, 
            							   	m_NextAction_FramesRest, 
            							   	m_NextAction_TimeString, 
            							   	m_NextAction_TimeRecorded,
            							   	m_NextAction_ColorForeground
            				          	);
			
        	// Both warning events are sent on every next-action notification, with true or false,
        	// so listeners receive repeated identical values.
        	if (m_NextAction_TimerWarning1) {
        	    o_Listener.eventTimeWarning1(this, true);
        	} else {
        	    o_Listener.eventTimeWarning1(this, false);
        	}
        	
        	if (m_NextAction_TimerWarning2) {
        	    o_Listener.eventTimeWarning2(this, true);
        	} else {
        	    o_Listener.eventTimeWarning2(this, false);
        	}
		}
		// Clears only the local copy; the registered list is untouched.
		o_LiveShowTimerListeners.clear();
    }
    /**
     * Sends the current m_OneStopped to every listener in a copied list, calling them outside the
     * lock.
     */
    public void notifyTimerListeners_TimeNextOneStopped() { 
        ArrayList<LiveShowTimerListener> o_LiveShowTimerListeners;
        
        synchronized (s_SyncListeners) {
        	if (m_LiveShowTimerListeners == null)  return;
            if (m_LiveShowTimerListeners.size() <= 0)  return;
        	o_LiveShowTimerListeners = new ArrayList<LiveShowTimerListener>(m_LiveShowTimerListeners.size());
        	o_LiveShowTimerListeners.addAll(m_LiveShowTimerListeners);
        }
        
        LiveShowTimerListener o_Listener;
		for (int intListener = 0; intListener < o_LiveShowTimerListeners.size(); intListener ++) {
			o_Listener = o_LiveShowTimerListeners.get(intListener);
    		o_Listener.eventTimeNextOneStopped(this, m_OneStopped);
		}
		o_LiveShowTimerListeners.clear();
    }
    /**
     * Sends the record mode passed in by setTimeRecordOn to every listener in a copied list.
     */
    public void notifyTimerListeners_TimeRecordOn(boolean p_RecordOn) { 
        ArrayList<LiveShowTimerListener> o_LiveShowTimerListeners;
        
        synchronized (s_SyncListeners) {
        	if (m_LiveShowTimerListeners == null)  return;
            if (m_LiveShowTimerListeners.size() <= 0)  return;
        	o_LiveShowTimerListeners = new ArrayList<LiveShowTimerListener>(m_LiveShowTimerListeners.size());
        	o_LiveShowTimerListeners.addAll(m_LiveShowTimerListeners);
        }
        
        LiveShowTimerListener o_Listener;
		for (int intListener = 0; intListener < o_LiveShowTimerListeners.size(); intListener ++) {
			o_Listener = o_LiveShowTimerListeners.get(intListener);
    		o_Listener.eventTimeRecordOn(this, p_RecordOn);
		}
		o_LiveShowTimerListeners.clear();
    }
    /**
     * Called by setShowTimeRecorded once all VIPs have been refreshed, so listeners can read the
     * new countdowns.
     */
    public void notifyTimerListeners_ShowTimeRecorded(boolean p_ShowTimeRecorded) { 
        ArrayList<LiveShowTimerListener> o_LiveShowTimerListeners;
        
        synchronized (s_SyncListeners) {
        	if (m_LiveShowTimerListeners == null)  return;
            if (m_LiveShowTimerListeners.size() <= 0)  return;
        	o_LiveShowTimerListeners = new ArrayList<LiveShowTimerListener>(m_LiveShowTimerListeners.size());
        	o_LiveShowTimerListeners.addAll(m_LiveShowTimerListeners);
        }
        
        LiveShowTimerListener o_Listener;
		for (int intListener = 0; intListener < o_LiveShowTimerListeners.size(); intListener ++) {
			o_Listener = o_LiveShowTimerListeners.get(intListener);
    		o_Listener.eventShowTimeRecorded(this, p_ShowTimeRecorded);
		}
		o_LiveShowTimerListeners.clear();
    }
    
    
    
    
    
    
    
    
// ##################################################################
// # Implementation Listeners
// ##################################################################
    // =========================================================
    // = Implementation LiveShowVIP Listener
    // =========================================================    
	// **** LiveShowVIP ****
	public void eventVIPActive (LiveShowVIP p_LiveShowVIP, boolean p_Active) {
		// Activation changes which VIPs take part in the next-action search and in the one-stopped
		// scan, so both are refreshed.
		refreshTimesAll();
    	EventQueueHandler.invokeLater(m_RunnableTimeNextOneStopped);
	}
	public void eventVIPToFront (LiveShowVIP p_LiveShowVIP) {
	}
	
	
	
	// *** LiveShowVIP ***
	public void eventVIPTrackAdded 				(LiveShowVIP p_LiveShowVIP, LiveShowVIPTrack p_LiveShowVIPTrack) { }
	public void eventVIPTrackRemoved			(LiveShowVIP p_LiveShowVIP, LiveShowVIPTrack p_LiveShowVIPTrack) { }
	public void eventVIPFrameMaxObjects     	(LiveShowVIP p_LiveShowVIP, long p_FrameMaxObjects) { }
	public void eventVIPMaxFrame     			(LiveShowVIP p_LiveShowVIP, long p_FrameMax) { }
	public void eventVIPFrameTime              	(LiveShowVIP p_LiveShowVIP, double p_FrameTime) { }
	public void eventVIPClosing 				(LiveShowVIP p_LiveShowVIP) { }
	/**
	 * A new bridge needs its own SceneBridgeTimer before the refresh; otherwise
	 * refreshTimesLiveShowVIP finds no timer for it.
	 */
	public void eventVIPSceneBridgeAdded 		(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge) {
		
		// **** Refresh Times ****
		VIPTime o_VIPTime = m_VIPTimes.get(p_LiveShowVIP);
		if (o_VIPTime == null)  return;
		o_VIPTime.addLiveShowSceneBridge(p_LiveShowSceneBridge);
		refreshTimesLiveShowVIP(p_LiveShowVIP);
    }
	/**
	 * Closing the bridge's timer drops its listeners, and the remaining timers are recomputed.
	 */
	public void eventVIPSceneBridgeRemoved		(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge) {
		
		// **** Remove Scenebridge ****
		VIPTime o_VIPTime = m_VIPTimes.get(p_LiveShowVIP); 
		if (o_VIPTime == null)  return;
		o_VIPTime.removeLiveShowSceneBridge(p_LiveShowSceneBridge);
		// **** Refresh Timer Values ****
		refreshTimesLiveShowVIP(p_LiveShowVIP);
	}
	public void eventVIPSceneBridgesResorted 	(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges) { }
	/**
	 * Forwards the VIP's cursor bridge. VIPTime decides whether the cursor reached a bridge start,
	 * stayed in the playing bridge, or moved to another bridge.
	 */
	public void eventVIPSceneBridgeCursorChanged(LiveShowVIP p_LiveShowVIP, boolean p_ActualPlaying, boolean p_ActualStopAtStart) {
		VIPTime o_VIPTime ;
        synchronized (m_SyncVIPTimes) {
            o_VIPTime = m_VIPTimes.get(p_LiveShowVIP); 
        }
        if (o_VIPTime == null)  return;
		o_VIPTime.eventVIPSceneBridgeCursorChanged(p_LiveShowVIP.getLiveShowSceneBridge_Cursor(),
												   p_ActualPlaying,
												   p_ActualStopAtStart
												  );
	}
	public void eventVIPSceneBridgeEditCursorChanged (LiveShowVIP p_LiveShowVIP) { }
	/**
	 * VIPTime acts on this only when p_WillPlay is true.
	 */
	public void eventVIPSceneBridgeStart 		(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_WillPlay) {
		
		VIPTime o_VIPTime ;
		synchronized (m_SyncVIPTimes) {
			o_VIPTime = m_VIPTimes.get(p_LiveShowVIP); 
		}
		if (o_VIPTime == null)  return;
		o_VIPTime.eventLiveShowSceneBridgeStart(p_LiveShowSceneBridge, p_WillPlay);
    }
	public void eventVIPSceneBridgeEnd 			(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge) { }
	public void eventVIPObjectAdded 			(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface) { }
	public void eventVIPObjectRemoved			(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface) { }
	public void eventVIPObjectParamChanged      (LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface) { }
	public void eventVIPObjectShowSettings      (LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface) { }
	public void eventVIPObjectSelection			(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface){ }
	/**
	 * After any action of the VIP, whether it succeeded or not, all of its countdowns are
	 * recomputed.
	 */
	public void eventVIPEndOfAction				(LiveShowVIP p_LiveShowVIP, LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action) {
		refreshTimesLiveShowVIP(p_LiveShowVIP);
	}
	public void eventVIPEditModeOn              (LiveShowVIP p_LiveShowVIP, boolean p_EditModeOn) { }
	public void eventVIPCursorMode              (LiveShowVIP p_LiveShowVIP, int p_EditMode) { }
    
	
    
	
    // =========================================================
	// = Implementation Play Listener
	// =========================================================
	public void eventPlayStart (Play p_Play) {
		// Only Plays whose Playable is a registered LiveShowVIP are handled; others return
		// silently. The one-stopped state is re-evaluated afterwards, because starting this Play
		// may clear it.
		if (p_Play == null)  return;
    	Playable o_Playable = p_Play.getPlayable();
    	if (o_Playable == null)  return;
    	if ( (o_Playable instanceof LiveShowVIP) == false )  return;
    	
    	LiveShowVIP o_LiveShowVIP = (LiveShowVIP) o_Playable;
    	
    	VIPTime o_VIPTime;
    	synchronized (m_SyncVIPTimes) {
    		o_VIPTime = m_VIPTimes.get(o_LiveShowVIP);
    	}
    	if (o_VIPTime == null)  return;
    	o_VIPTime.eventPlayStart(p_Play);
    	
    	// ***** Refresh Running Project Notifier *****
    	EventQueueHandler.invokeLater(m_RunnableTimeNextOneStopped);
	}
	/**
	 * Stopping a Play can set the one-stopped state, so it is re-evaluated after VIPTime has
	 * handled the stop.
	 */
	public void eventPlayStop (Play p_Play) {
		if (p_Play == null)  return;
    	Playable o_Playable = p_Play.getPlayable();
    	if (o_Playable == null)  return;
    	if ( (o_Playable instanceof LiveShowVIP) == false )  return;
    	
    	LiveShowVIP o_LiveShowVIP = (LiveShowVIP) o_Playable;
    	
    	VIPTime o_VIPTime;
    	synchronized (m_SyncVIPTimes) {
    		o_VIPTime = m_VIPTimes.get(o_LiveShowVIP);
    	}
    	if (o_VIPTime == null)  return;
    	o_VIPTime.eventPlayStop(p_Play);
    	
    	// ***** Refresh Running Project Notifier *****
    	EventQueueHandler.invokeLater(m_RunnableTimeNextOneStopped);
	}
	/**
	 * VIPTime treats pause like stop: it clears the running flag and refreshes the playing
	 * bridge's times.
	 */
	public void eventPlayPause (Play p_Play) {
		if (p_Play == null)  return;
    	Playable o_Playable = p_Play.getPlayable();
    	if (o_Playable == null)  return;
    	if ( (o_Playable instanceof LiveShowVIP) == false )  return;
    	
    	LiveShowVIP o_LiveShowVIP = (LiveShowVIP) o_Playable;
    	
    	VIPTime o_VIPTime;
    	synchronized (m_SyncVIPTimes) {
    		o_VIPTime = m_VIPTimes.get(o_LiveShowVIP);
    	}
    	if (o_VIPTime == null)  return;
    	o_VIPTime.eventPlayPause(p_Play);
    	
    	// ***** Refresh Running Project Notifier *****
    	EventQueueHandler.invokeLater(m_RunnableTimeNextOneStopped);
	}

	
	// *** Unused Listeners ***
	public void eventPlayFadePossibility		(Play p_Play, boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_FadeProgress) { }
	public void eventPlayFadedIn				(Play p_Play, boolean p_FadedIn, double p_FadeProgress) { }
	public void eventPlayRewind					(Play p_Play) { }
	public void eventPlayFastForward 			(Play p_Play) { }
	public void eventPlayTimelineEnd 			(Play p_Play) { }
	
	/**
	 * Returns the requested count unchanged, so this listener never shortens a read.
	 */
	public long eventPlayCheckRead 				(Play p_Play, long p_FrameStart, long p_FramesToRead) {
		return p_FramesToRead;
	}
	public void eventEditModeOn                 (Play p_Play, boolean p_EditModeOn) { }
    public void eventEditCursorSet              (Play p_Play, long p_PlayCursor) { }
	// *** Play Cursor ***
	public void eventPlayCursorSet 				(Play p_Play, long p_PlayCursor) {
		
		if (p_Play == null)  return;
    	Playable o_Playable = p_Play.getPlayable();		
    	if (o_Playable == null)  return;
    	if ( (o_Playable instanceof LiveShowVIP) == false )  return;
    	
    	LiveShowVIP o_LiveShowVIP = (LiveShowVIP) o_Playable;
    	
    	VIPTime o_VIPTime;
    	synchronized (m_SyncVIPTimes) {
    		o_VIPTime = m_VIPTimes.get(o_LiveShowVIP);
    	}
    	if (o_VIPTime == null)  return;
    	o_VIPTime.eventPlayCursorSet(p_PlayCursor);
	}
	public void eventPlayCursor 				(Play p_Play, long p_OldPlayCursor, long p_PlayCursor) {
		
		// Continuous cursor moves go to VIPTime.eventPlayCursor, which refreshes only while the
		// cursor lies inside the playing bridge's frame window.
		if (p_Play == null)  return;
    	Playable o_Playable = p_Play.getPlayable();		
    	if (o_Playable == null)  return;
    	if ( (o_Playable instanceof LiveShowVIP) == false )  return;
    	
    	LiveShowVIP o_LiveShowVIP = (LiveShowVIP) o_Playable;
    	
    	if (o_LiveShowVIP == null)  return;
		VIPTime o_VIPTime = m_VIPTimes.get(o_LiveShowVIP);
		if (o_VIPTime == null)  return;
		o_VIPTime.eventPlayCursor(p_Play, p_OldPlayCursor, p_PlayCursor);

    }
	
	// *** Others ***
	public void eventPlayClosing (Play p_Play) { }
	public void eventPlayError 					(Play p_Play, Exception p_Exception, String p_Remark) { }
    
    
    
	
    
    
    
    
    
    
    
    
    
    
    
    
    
// ##################################################################
// # VIP Time
// ##################################################################
	public static class VIPTime implements LiveShowTimerSignal.TimerSignalListener {


	// ******************************************************************
	// * OBJECTS
	// ******************************************************************
		
		// * Members *****************************************
		private LiveShowTimer		   			m_LiveShowTimer;
		
		/**
		 * Set to null by close. Most methods copy it to a local and return early when it is null,
		 * so a closed VIPTime stops reacting to events.
		 */
		private LiveShowVIP            			m_LiveShowVIP;
		/**
		 * Signal that drives eventTimerSignal_FireSignal while a recorded countdown continues with
		 * the Play held at a bridge start. It is started in eventVIPSceneBridgeCursorChanged and
		 * stopped on a bridge switch or once the recorded rest reaches 0.
		 */
		private LiveShowTimerSignal    			m_LiveShowTimerSignal;
		
		/**
		 * LiveShowSceneBridge_Reached
		 * 		LiveShowSceneBridge which is currently reached
		 * 		- default = null (no scenebridge reached)
		 */
		private LiveShowSceneBridge	   			m_SceneBridge_Reached;
		
		/**
		 * LiveShowSceneBridge_Playing 
		 * 		- LiveShowSceneBridge which is currently playing
		 * 		- default = null (no scenebridge playing)
		 */
		private LiveShowSceneBridge	   			m_SceneBridge_Playing;

		/**
		 * LiveShowSceneBridge_Playing_FrameStart
		 * 		- First Frame of the playing Scenebridge
		 * 		- default = 0
		 */
		private long						    m_SceneBridge_Playing_FrameStart;
		
		/**
		 * LiveShowSceneBridge_Playing_FrameEnd
		 * 		- First Frame after the playing SceneBridge (one after)
		 * 		- default = 0
		 */
		private long						    m_SceneBridge_Playing_FrameEnd;
		
		

        
        // ***** Time Values *****
		private boolean							m_IsRunning;
        /**
         * Last text and rest stored by refreshTimesLiveShowVIP for the playing bridge of an active
         * VIP; refreshTimeNextAction compares these rests across VIPs.
         */
        private String                       	m_TimeStringRestAction;
        private long							m_FramesRestNextAction;
        
        /**
         * Copy of the owner's record mode, set by addLiveShowVIP and setTimeRecordOn and read by
         * setSceneBridge_PlayStart.
         */
        private boolean             			m_RecordOn;

        /**
         * SystemFrames
         * 		Scenebridge Recorder using System Time
         */
        private long							m_SystemFramesStart;

        /**
         * SceneBridgeTimers
         * 		LiveShowTimer for all Scenebridges 
         * 		- key = scenebridge		(null = timeline)
         */
        private HashMap<LiveShowSceneBridge, SceneBridgeTimer>	m_SceneBridgeTimers;
        /**
         * Guards m_SceneBridgeTimers only.
         */
        private final Object							 	m_SyncObjects = new Object();

        
        
        
        
        
	// ******************************************************************
	// * CONSTRUCTORS
	// ******************************************************************
		/**
		 * VIPTime
		 * 
		 * @param p_LiveShowTimer
		 * @param p_LiveShowVIP
		 */
		public VIPTime (LiveShowTimer p_LiveShowTimer, LiveShowVIP p_LiveShowVIP) {
			// initMembers resets m_LiveShowVIP to null, so it must run before the VIP is assigned.
			initMembers();
			m_LiveShowTimer = p_LiveShowTimer;
			m_LiveShowVIP   = p_LiveShowVIP;
			
			// ***** Timeline Object *****
			m_SceneBridgeTimers.put(null, new SceneBridgeTimer(m_LiveShowTimer, m_LiveShowVIP, null));
			
			// * Create Object *****************************************
			//   - signal 25 times per second 
			m_LiveShowTimerSignal = new LiveShowTimerSignal (m_LiveShowVIP, 1000/25);
			// The VIPTime listens to its own signal, and ticks arrive in
			// eventTimerSignal_FireSignal.
			m_LiveShowTimerSignal.addTimerSignalListener(this);

			if (p_LiveShowVIP != null) {
				// Bridges that already exist get timers at once; bridges added later arrive
				// through eventVIPSceneBridgeAdded.
				for (int intSceneBridge = 0; intSceneBridge < p_LiveShowVIP.getLiveShowSceneBridgeCount(); intSceneBridge ++) {
					LiveShowSceneBridge o_LiveShowSceneBridge = p_LiveShowVIP.getLiveShowSceneBridge(intSceneBridge);
					addLiveShowSceneBridge(o_LiveShowSceneBridge);
				}
			}
		}
		private void initMembers () {
			m_LiveShowVIP			   = null;
			m_IsRunning				   = false;
			m_SceneBridge_Playing	   = null;
			m_SceneBridge_Reached	   = null;
			
			// "---" and a rest of 0 until the first next-action value is stored.
			m_TimeStringRestAction     = "---";
			m_FramesRestNextAction     = 0;
			
			m_SceneBridgeTimers        = new HashMap<LiveShowSceneBridge, SceneBridgeTimer>();
		}
		public void close() {

			// Stops the signal, then closes every bridge timer; iterator.remove removes the
			// entries without a ConcurrentModificationException.
			m_LiveShowTimerSignal.close();
			if (m_LiveShowVIP != null) {
				synchronized (m_SyncObjects) {
					Iterator<LiveShowSceneBridge> o_Iterator = m_SceneBridgeTimers.keySet().iterator(); 
					while (o_Iterator.hasNext()) {
						LiveShowSceneBridge o_LiveShowSceneBridge = o_Iterator.next();
						SceneBridgeTimer o_SceneBridgeTimer= m_SceneBridgeTimers.get(o_LiveShowSceneBridge);
						if (o_SceneBridgeTimer != null) {
							o_SceneBridgeTimer.close();
						}
						o_Iterator.remove();
					}
				}
			}
			// From here on the VIPTime ignores events, and its rest methods return 0 or -1.
			m_LiveShowVIP = null;
		}
		
		
		
		
		
		
	// ******************************************************************
	// * Manage LiveShowSceneBridges
	// ******************************************************************
		public LiveShowVIP getLiveShowVIP () {
			return m_LiveShowVIP;
		}
		
		/**
		 * A bridge that already has a timer keeps it, so repeated adds do not lose its listeners.
		 */
		public void addLiveShowSceneBridge (LiveShowSceneBridge p_LiveShowSceneBridge) {
			
			// *** LiveShowSceneBridge invalid? ***
			if (p_LiveShowSceneBridge == null)  return;
			
			
			synchronized (m_SyncObjects) {
				
				SceneBridgeTimer o_SceneBridgeTimer = m_SceneBridgeTimers.get(p_LiveShowSceneBridge);
				if (o_SceneBridgeTimer != null)  return;
				m_SceneBridgeTimers.put(p_LiveShowSceneBridge, new SceneBridgeTimer(m_LiveShowTimer, m_LiveShowVIP, p_LiveShowSceneBridge));
			}
		}
		/**
		 * Closing the timer removes its listeners before the map entry is removed.
		 */
		public void removeLiveShowSceneBridge (LiveShowSceneBridge p_LiveShowSceneBridge) {
			
			// *** LiveShowSceneBridge invalid? ***
			if (p_LiveShowSceneBridge == null)  return;
			
			synchronized (m_SyncObjects) {
				SceneBridgeTimer o_SceneBridgeTimer = m_SceneBridgeTimers.get(p_LiveShowSceneBridge);
				if (o_SceneBridgeTimer == null)  return;
				o_SceneBridgeTimer.close();
				m_SceneBridgeTimers.remove(p_LiveShowSceneBridge);
			}
		}
		
		/**
		 * A null argument returns the timeline-start timer, which exists from construction until
		 * close.
		 */
		public SceneBridgeTimer getSceneBridgeTimer (LiveShowSceneBridge p_LiveShowSceneBridge) {
			SceneBridgeTimer o_SceneBridgeTimer;
			synchronized (m_SyncObjects) {
				o_SceneBridgeTimer = m_SceneBridgeTimers.get(p_LiveShowSceneBridge);
			}
			return o_SceneBridgeTimer;
		}
		
		
		// ***** Manage LiveShowSceneBridges *****
		public void eventLiveShowSceneBridgeStart(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_WillPlay) {
			// A bridge that starts without playing changes nothing here.
			if (p_WillPlay)  setSceneBridge_PlayStart(p_LiveShowSceneBridge);
		}
		
		
		
		
		
		
	// ******************************************************************
	// * Scenebridge and Play Events
	// ******************************************************************

		// *****  Refresh m_LiveShowTimerSignal Object *****
		public void eventVIPSceneBridgeCursorChanged (LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_ActualPlaying, boolean p_ActualStopAtStart) {
			LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
			if (o_LiveShowVIP == null)  return;
			
			
			// *** Cursor on StartPoint of Scenebridge? ***
			if (    p_ActualStopAtStart  &&
					 p_LiveShowSceneBridge != null  &&
					 o_LiveShowVIP.getPlay().getPlayCursor() == p_LiveShowSceneBridge.getFrameStart()  ) {
				
				// *** Already reached this Scenebridge ??? ***
				if (m_SceneBridge_Reached == p_LiveShowSceneBridge)  return;
				// The cursor stands exactly on the bridge's first frame with stop-at-start set, so
				// the Play is held there. The bridge becomes reached but not yet playing, and
				// repeated events for the same bridge return early.
				m_SceneBridge_Reached = p_LiveShowSceneBridge;
				
				// If the previous bridge, still the playing one, has a recorded length with time
				// left, the timer signal counts that rest down while the Play waits. Example:
				// recorded 300 frames, previous start 0 and cursor 200 leave 100 frames, so the
				// signal starts.
				LiveShowSceneBridge o_SceneBridge_Playing = m_SceneBridge_Playing;
				// *** Continue to Timer End  ***
				if ( o_SceneBridge_Playing               != null  &&
					 o_SceneBridge_Playing.getFramesRecordedNextSceneBridge()  > 0   &&
					getRecordedFramesRest(o_SceneBridge_Playing)               > 0    ) {	
					m_LiveShowTimerSignal.start();
				}
				return;
			}
			
			// *** Scenebridge not changed maybe its just moved on the timeline ***
			if (m_SceneBridge_Playing == p_LiveShowSceneBridge) {
				// Same bridge: only the reached marker is synced, and no recording or refresh
				// happens.
				m_SceneBridge_Reached = m_SceneBridge_Playing;
				return;
			}
			// A different bridge becomes the playing one, with recording handled by
			// setSceneBridge_PlayStart, and its times are refreshed.
			setSceneBridge_PlayStart(p_LiveShowSceneBridge);
			m_LiveShowTimer.refreshTimesLiveShowVIP(o_LiveShowVIP, this, m_SceneBridge_Playing);
		}
		public void eventPlayStart (Play p_Play) {
			LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
			if (o_LiveShowVIP == null)  return;
			
			// *** Set Values ***
			m_IsRunning = true;
			// A bridge reached while the Play was stopped becomes the playing bridge when the Play
			// starts.
			setSceneBridge_PlayStart(m_SceneBridge_Reached);
		}
		public void eventPlayStop (Play p_Play) {
			LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
			if (o_LiveShowVIP == null)  return;
			
			// *** Set Values ***
			m_IsRunning = false;
			// The playing bridge's countdown is refreshed so that displays settle on the stopped
			// position.
			m_LiveShowTimer.refreshTimesLiveShowVIP(o_LiveShowVIP, this, m_SceneBridge_Playing);
		}
		public void eventPlayPause (Play p_Play) {
			LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
			if (o_LiveShowVIP == null)  return;
			
			// Pause clears the running flag just as stop does.
			m_IsRunning = false;
			m_LiveShowTimer.refreshTimesLiveShowVIP(o_LiveShowVIP, this, m_SceneBridge_Playing);
		}
		public boolean isRunning() {
			return m_IsRunning;
		}
		/**
		 * False when no signal exists; otherwise the signal's own running state.
		 */
		public boolean isTimerSignalRunning () {
			if (m_LiveShowTimerSignal == null) {
				return false;
			}
			return m_LiveShowTimerSignal.isRunning();
		}
		
		
		/**
		 * Records the length of the bridge that was playing when needed, then makes
		 * p_LiveShowSceneBridge both playing and reached. A closed VIPTime returns at once.
		 */
		public void setSceneBridge_PlayStart (LiveShowSceneBridge p_LiveShowSceneBridge) {
			LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
			if (o_LiveShowVIP == null)  return;
			
			// ***** Calculate Recorded Scenebridge Time (if set) *****
			if (    m_RecordOn                 == true  &&
				  o_LiveShowVIP.getActive() == true  &&
				  m_SceneBridge_Playing      != null &&
				 (  m_SceneBridge_Playing    != m_SceneBridge_Reached  ||     // *** Moved on the timeline ***
				    p_LiveShowSceneBridge     != m_SceneBridge_Reached    )  ) {     
				
				// *** Calculate Length of current playing LiveShowSceneBridge ***
				long longSystemTimeStopped = getSystemTimeFrames();
				// The length is recorded when record mode is on, the VIP is active, a bridge is
				// playing, and either the playing bridge is no longer the reached one or a
				// different bridge is starting. It equals system-time frames since
				// m_SystemFramesStart. Example: start 9,950 and now 10,250 store 300 frames.
				m_SceneBridge_Playing.setFramesRecordedNextSceneBridge(longSystemTimeStopped - m_SystemFramesStart);
			}
			
			// *** Already playing? ***
			if (m_SceneBridge_Playing == p_LiveShowSceneBridge) {
				// Same bridge again: only the reached marker changes, and no refresh happens.
				m_SceneBridge_Reached = m_SceneBridge_Playing;
				return;
			}
			
			// *** Reset LiveShowSceneBridge Timer with new Values ***
			setSceneBridge_Playing(p_LiveShowSceneBridge);
			// The new bridge is both playing and reached. Its own times are refreshed here, after
			// setSceneBridge_Playing has refreshed the old bridge.
			m_SceneBridge_Reached = m_SceneBridge_Playing;
			m_LiveShowTimer.refreshTimesLiveShowVIP(o_LiveShowVIP, this, m_SceneBridge_Playing);
		}
		
		/**
		 * Switches the playing bridge, resets the frame window and the system-time start, and
		 * refreshes the old bridge. Nothing happens when the bridge is unchanged or the VIPTime is
		 * closed.
		 */
		public void setSceneBridge_Playing (LiveShowSceneBridge p_LiveShowSceneBridge) {
			LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
			if (o_LiveShowVIP == null)  return;
			
			// ****** Only if scenebridge changed ******
			if (m_SceneBridge_Playing == p_LiveShowSceneBridge)  return;
			
			// *** Stop Timer ***
			m_LiveShowTimerSignal.stop();
			
			// The timer signal was stopped just before this, so a countdown for the old bridge
			// does not continue after the switch.
			LiveShowSceneBridge o_SceneBridge_Playing_Old = m_SceneBridge_Playing;
			m_SceneBridge_Playing = p_LiveShowSceneBridge;

			// The frame window must follow the new bridge, because eventPlayCursor filters cursor
			// moves by it.
			calculateSceneBridge_Frames_StartEnd();
			
			// The measured start is moved back by how far the cursor is already inside the bridge,
			// so a recording covers the whole bridge. Example: now 10,000 frames, cursor 150 and
			// bridge start 100 give a start of 9,950.
			m_SystemFramesStart = getSystemTimeFrames();
			if (m_SceneBridge_Playing != null) {
				m_SystemFramesStart -= o_LiveShowVIP.getPlay().getPlayCursor() - m_SceneBridge_Playing.getFrameStart();
			}
			// The old bridge is refreshed so that it shows its full length again instead of a
			// running countdown.
			m_LiveShowTimer.refreshTimesLiveShowVIP(o_LiveShowVIP, this, o_SceneBridge_Playing_Old);
		}
		
		/**
		 * With a playing bridge the window is [start, start + frames to the next bridge). Without
		 * one it runs from 0 to the first bridge's start, or to getFrameEndToPlay when the VIP has
		 * no bridges. Example: a bridge at 100 with 250 frames to the next gives [100, 350).
		 */
		public void calculateSceneBridge_Frames_StartEnd () {
			LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
			if (o_LiveShowVIP == null)  return;
			LiveShowSceneBridge o_LiveShowSceneBridge = m_SceneBridge_Playing;
			
			// ***** Calculate Scenebridge Time *****
			if (o_LiveShowSceneBridge != null) {
				m_SceneBridge_Playing_FrameStart = o_LiveShowSceneBridge.getFrameStart();
				m_SceneBridge_Playing_FrameEnd   = m_SceneBridge_Playing_FrameStart + m_SceneBridge_Playing.getFramesToNextSceneBridge();
				
			} else {
				// Index 0 is the first bridge; null here means the VIP has no bridges.
				o_LiveShowSceneBridge = o_LiveShowVIP.getLiveShowSceneBridge(0);
				
			    m_SceneBridge_Playing_FrameStart = 0;
				if (o_LiveShowSceneBridge != null) {
				    m_SceneBridge_Playing_FrameEnd = o_LiveShowSceneBridge.getFrameStart();
				} else {
				    m_SceneBridge_Playing_FrameEnd = o_LiveShowVIP.getFrameEndToPlay();
				}
			}
		}
		
		
		
		
		
		
	// ******************************************************************
	// * Play Cursor Events
	// ******************************************************************
		
		// * Events ******************************************
		public void eventPlayCursorSet (long p_PlayCursor) {
		}
		/**
		 * Moves outside the window are ignored, so a jump into another bridge is left to the
		 * bridge events. The end is exclusive, so frame 350 in the example above lies outside.
		 */
		public void eventPlayCursor (Play p_Play, long p_OldPlayCursor, long p_PlayCursor) {
			LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
			if (o_LiveShowVIP == null)  return;
			if (    p_PlayCursor <	 m_SceneBridge_Playing_FrameEnd    &&
				    p_PlayCursor >= m_SceneBridge_Playing_FrameStart    )    {
			
				m_LiveShowTimer.refreshTimesLiveShowVIP(o_LiveShowVIP, this, m_SceneBridge_Playing);
			}
		}
		
		
		public LiveShowSceneBridge getLiveShowSceneBridge_Playing () {
			return m_SceneBridge_Playing;
		}
		public LiveShowSceneBridge getLiveShowSceneBridge_Reached () {
			return m_SceneBridge_Reached;
		}
		
		
		
		
		
		
	// ##################################################################
	// # Time Values
	// ##################################################################

    // *** Time Values ***
	public void setTimeStringNextAction (long p_FramesRest, String p_String) {
        m_FramesRestNextAction = p_FramesRest;
        m_TimeStringRestAction = p_String;
    }
    public String getTimeStringNextAction () {
        return m_TimeStringRestAction;
    }
	public long getFramesRestNextAction () {
        return m_FramesRestNextAction;
    }


	/**
	 * getTimeLineFrames
	 * 		Get Timeline to next LiveShowSceneBridge
	 * 		- from the given LiveShowSceneBridge 
	 * 		- or from the beginning of the timeline if null 
	 * @param p_LiveShowSceneBridge
	 * @return
	 */
    public long getTimeLineFrames (LiveShowSceneBridge p_LiveShowSceneBridge) {
    	// For a bridge, returns its length to the next bridge. For null, returns the first
    	// bridge's start, or the VIP's frame end when it has no bridges. Example: no bridges and a
    	// frame end of 5,000 give 5,000.
    	LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
        if (o_LiveShowVIP == null)  return 0;

        if (p_LiveShowSceneBridge != null) {
        	return p_LiveShowSceneBridge.getFramesToNextSceneBridge();
        } else {
        	LiveShowSceneBridge o_LiveShowSceneBridge = o_LiveShowVIP.getLiveShowSceneBridge(0);
			if (o_LiveShowSceneBridge == null) {
				return o_LiveShowVIP.getFrameEnd();
			} else
				return o_LiveShowSceneBridge.getFrameStart();
        }

    }
    
    

    /**
     * For the playing bridge the rest is its length minus how far the cursor is inside it; other
     * bridges report their full length. Example: start 100, 250 frames to the next and cursor 150
     * give 200. For the timeline start while no bridge plays, the rest is the first bridge's start
     * minus the cursor.
     */
    public long getTimelineFramesRest (LiveShowSceneBridge p_LiveShowSceneBridge) {
    	
    	if (m_SceneBridge_Playing == p_LiveShowSceneBridge) {
        	// *** LiveShowVIP invalid? ***
	    	LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
	        if (o_LiveShowVIP == null)  return 0;
	        
	        // *** Play invalid? ***
	        Play o_Play = o_LiveShowVIP.getPlay();
	        if (o_Play == null)  return 0;
	        
	        long longPlayCursor = o_Play.getPlayCursor();
	        long longTimelineFrames = getTimeLineFrames(p_LiveShowSceneBridge);
	    	if (p_LiveShowSceneBridge == null) {
		    	return longTimelineFrames - longPlayCursor;
	    	} else {
		        return longTimelineFrames - (longPlayCursor - p_LiveShowSceneBridge.getFrameStart());
	    	}
		} else {
			return getTimeLineFrames(p_LiveShowSceneBridge);
		}
    }

    
    /**
     * getHasRecordedFrames
     * 		recordered Scenedframes for the given LiveShowSceneBridge
     * @return	true = has Recorded Timer Values
     * 			false= starts by timeline
     */
    public boolean getHasRecordedFrames(LiveShowSceneBridge p_LiveShowSceneBridge) {
    	// Only a positive recorded length counts; 0 and the -1 set by deleteTimesLiveShowVIP mean
    	// none.
    	if (p_LiveShowSceneBridge == null)  return false;
		
    	// *** Return Recorded Value ***
    	if (p_LiveShowSceneBridge.getFramesRecordedNextSceneBridge() > 0) {
    		return true;
    	} else
    		return false;
    }
    public long getRecordedFrames(LiveShowSceneBridge p_LiveShowSceneBridge) {
    	// -1 for the timeline start, which never has a recorded length.
    	if (p_LiveShowSceneBridge == null)  return -1;
    	
    	// *** Return Recorded Value ***
    	return p_LiveShowSceneBridge.getFramesRecordedNextSceneBridge();
    }
	
    /**
     * getRecordedFramesRest
     * 		Recorded Frames for next LiveShowSceneBridge
     * 		- on the location where the cursor stands
     * 		- plus the running Timer Signal duration
     * @param p_LiveShowSceneBridge
     * @return
     */
    public long getRecordedFramesRest (LiveShowSceneBridge p_LiveShowSceneBridge) {
        // Returns -1 when the VIPTime is closed, the bridge is null, or the bridge has no recorded
        // length.
        LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
        if (o_LiveShowVIP == null)  return -1;
        long longFramesRest;
        

        if (p_LiveShowSceneBridge == null) {
            longFramesRest = -1;
        } else
        if (getHasRecordedFrames(p_LiveShowSceneBridge) == false) {
            longFramesRest = -1;
        } else
        if (m_SceneBridge_Playing == p_LiveShowSceneBridge) {
        	// For the playing bridge, the elapsed frames are the cursor's distance from the bridge
        	// start plus, while the timer signal runs, the signal's duration in frames. Example:
        	// recorded 300, cursor 50 frames in, and the signal running for 400 ms at 40 ms per
        	// frame adds 10, which leaves 240.
        	long longFramesTimer = 
        		m_LiveShowVIP.getPlay().getPlayCursor() - 
        		p_LiveShowSceneBridge.getFrameStart();

        	// *** Time Signal is running ... already on playing lives Scenebridge ***
        	if (m_LiveShowTimerSignal.isRunning()) {
    	    	longFramesTimer += getFramesFromMilliseconds(m_LiveShowTimerSignal.getDurationMilliseconds());
        	}
        	
        	longFramesRest = getRecordedFrames(p_LiveShowSceneBridge) - longFramesTimer;

        } else {
        	// A bridge that is not playing shows its full recorded length.
        	longFramesRest = p_LiveShowSceneBridge.getFramesRecordedNextSceneBridge();
        }
        return longFramesRest;
    }
    
    
    /**
     * setRecordOn
     * 		Set Record Mode on or off
     * @param p_RecordOn
     */
    public void setRecordOn (boolean p_RecordOn) {
    	// Read only by setSceneBridge_PlayStart, which decides whether a bridge length is
    	// recorded.
    	m_RecordOn = p_RecordOn;
    }
    /**
     * getRecordOn
     * 		Return if Record is On or off
     * @return
     */
    public boolean getRecordOn () {
    	return m_RecordOn;
    }
    
    
    
    /**
     * Converts System.nanoTime to milliseconds, rounds by adding 0.5, then divides by the VIP's
     * frame time. Example: 1,000,000,000 ns are 1,000 ms, and 1,000.5 / 40 truncates to 25 frames.
     * Only differences between such values are meaningful, because nanoTime has no fixed origin.
     */
    public long getSystemTimeFrames () {
    	LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
    	if (o_LiveShowVIP == null)  return 0;
    	if (o_LiveShowVIP.getFrameTime() <= 0)  return 0;
    	
    	return (long) ((System.nanoTime() / 1000000d + 0.5) / o_LiveShowVIP.getFrameTime());
    }
    public long getFramesFromMilliseconds (long p_Milliseconds) {
    	// Input of zero or less, a closed VIPTime or a frame time of zero or less gives 0.
    	// Example: 400 ms at 40 ms per frame gives 10 frames.
    	if (p_Milliseconds <= 0)  return 0;
    	
    	LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
    	if (o_LiveShowVIP == null)  return 0;
    	if (o_LiveShowVIP.getFrameTime() <= 0)  return 0;
    	
    	return (long) (p_Milliseconds / o_LiveShowVIP.getFrameTime());
    }
    
    
    
    
    
    
        
        
	// ##################################################################
	// # Event Listeners
	// ##################################################################	
    	public void eventTimerSignal_FireSignal 	(LiveShowTimerSignal p_LiveShowTimerSignal, Object Source, long p_Milliseconds) {
    		// ***** LiveShowVIP invalid? *****
    		LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
        	// Each tick refreshes the playing bridge's times, then stops the signal once the
        	// recorded rest is 0 or less. With no playing bridge the rest is -1, so the signal
        	// stops on its first tick.
        	if (o_LiveShowVIP == null)  return;

        	// ***** refresh Time Values *****
        	m_LiveShowTimer.refreshTimesLiveShowVIP(o_LiveShowVIP, this, m_SceneBridge_Playing);
    		
    		// ***** Timer reached end? *****
    		long longRecordFramesRest = getRecordedFramesRest(m_SceneBridge_Playing);
    		if (longRecordFramesRest <= 0) {
    			m_LiveShowTimerSignal.stop();
    		}
    	}
    	public void eventTimerSignal_Started (LiveShowTimerSignal p_LiveShowTimerSignal) {
    	}
    	public void eventTimerSignal_Stopped 	(LiveShowTimerSignal p_LiveShowTimerSignal) {
    	}

	}
    
    
    
    
    
    
    
    
    
    
// =======================================================================
// = Listeners
// =======================================================================
    /**
     * LiveShowTimerListener_SceneBridge
     * 	Listen to Timer Events of LiveShowTimer
     *
     */
    public static interface LiveShowTimerListener_SceneBridge {
    	/**
    	 * eventSceneBridgeTime
    	 * 	Is fired when timer value for next LiveShowSceneBridge changes
    	 * 	Used for showing the timer on GUI
    	 * @param p_LiveShowTimer
    	 * @param p_LiveShowVIP
    	 * @param p_LiveShowSceneBridge
    	 * 		- null if next LiveShowSceneBridge is beginning of timeline
    	 * @param p_TimeFrames
    	 * @param p_TimeString
    	 * @param p_Recorded
    	 * @param p_ColorForeground
    	 */
    	public void eventSceneBridgeTime (LiveShowTimer p_LiveShowTimer, LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge,
    									  long p_TimeFrames, String p_TimeString, boolean p_Recorded,
    									  Color p_ColorForeground
    									 );
    }
    /**
     * LiveShowTimerListener
     * 	Listen to Timer Events of LiveShowTimer
     *
     */
    public static interface LiveShowTimerListener {

    	
    	/**
    	 * eventTimeNextAction
    	 * 	Is signaled if the time to the next action changes 
    	 * @param p_LiveShowTimer
    	 * @param p_TimeNextLiveShowVIP
    	 * @param p_TimeNextLiveShowSceneBridge
    	 * 		- null if beginning of timeline
    	 * @param p_TimeFrames
    	 * @param p_TimeString
    	 * @param p_Recorded
    	 * @param p_ColorForeground
    	 */
    	public void eventTimeNextAction (LiveShowTimer p_LiveShowTimer, 
    									 LiveShowVIP p_TimeNextLiveShowVIP, LiveShowSceneBridge p_TimeNextLiveShowSceneBridge,
    									 long p_TimeFrames, String p_TimeString, boolean p_Recorded,
    									 Color p_ColorForeground
    									);
    	
    	/**
    	 * eventTimeNextOneStopped
    	 * 	Is signaled if the state "at least one active Play stopped" changes
    	 * @param p_LiveShowTimer
    	 * @param p_OneEventStopped
    	 */
    	public void eventTimeNextOneStopped (LiveShowTimer p_LiveShowTimer, boolean p_OneEventStopped);
    	
    	/**
    	 * eventTimeWarning1
    	 * 	Is signaled if a the next scenebridge preset reaches warning time 1
    	 * @param p_LiveShowTimer
    	 */
    	public void eventTimeWarning1 (LiveShowTimer p_LiveShowTimer, boolean p_TimeWarning);
    	
    	/**
    	 * eventTimeWarning2
    	 * 	Is signaled if a the next scenebridge preset reaches warning time 2
    	 * @param p_LiveShowTimer
    	 */
    	public void eventTimeWarning2 (LiveShowTimer p_LiveShowTimer, boolean p_TimeWarning);
    	
    	/**
    	 * eventTimeRecordOn
    	 * 	New State of Record Mode
    	 * @param p_LiveShowTimer
    	 * @param p_TimeRecordOn
    	 */
    	public void eventTimeRecordOn (LiveShowTimer p_LiveShowTimer, boolean p_TimeRecordOn);
    	
    	/**
    	 * eventShowTimeRecorded
    	 * 	New Sate of Timer
    	 * @param p_LiveShowTimer
    	 * @param p_ShowTimeRecorded
    	 */
    	public void eventShowTimeRecorded (LiveShowTimer p_LiveShowTimer, boolean p_ShowTimeRecorded);
    }
}
