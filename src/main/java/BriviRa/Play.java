/*
 * Runs a Playable through a frame cursor on a thread owned by each play, and coordinates groups of
 * such plays through the nested PlaySynchronisizer. Each play adds itself to a static registry
 * when constructed and starts a thread that waits on m_SyncPlay. start, fadeIn and fadeOut set
 * m_ShouldRun, and letsRun then wakes the thread. The thread calls fetchwriteData again and again
 * until the cursor reaches the end to play or a stop or wait flag is raised. It then ends in STOP
 * or WAIT and tells listeners. Subclasses supply the output line, the data writing and the play
 * object, and PlaySynchronisizer lines plays up at start and stop through trigger lists and a
 * shared monitor.
 */
package BriviRa;

import SyveLor.LiveShowObjectInterface;

import WeltaBex.LiveShowSceneBridge;
import WeltaBex.LiveShowVIP;

import DalveDex.EventQueueHandler;
import DalveDex.LiveCloseSemaphore;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class Play implements Runnable
{
    /**
     * Values kept in m_Status. startPlaying sets START and, for a missing playable, ERROR. letsRun
     * and the thread set RUN, a pass that pauses ends in WAIT and one that finishes ends in STOP,
     * and close sets CLOSE.
     */
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_STOP = 0;
    public static final int STATUS_WAIT = 1;
    public static final int STATUS_START = 2;
    public static final int STATUS_RUN = 3;
    public static final int STATUS_CLOSE = 9;

    /**
     * Each Play adds itself here in its constructor and removes itself in close. addPlay and
     * removePlay change the list only while holding s_AllPlaysSync.
     */
    public static ArrayList<Play> s_AllPlays = new ArrayList<Play>();
    public static final Object s_AllPlaysSync = new Object();

    /**
     * Returns true at the first registered play found in RUN or START, so paused plays do not
     * count. The count is read once, and getPlay returns null for an index that has since gone out
     * of range, so a play removed during the scan is skipped rather than causing an exception.
     */
    public static boolean isSomethingPlaying()
    {
        int intStatus;
        int intPlayCount = getPlayCount();
        Play o_Play;

        for (int intPlay = 0; intPlay < intPlayCount; intPlay++)
        {
            o_Play = getPlay(intPlay);

            if (o_Play != null)
            {
                intStatus = o_Play.getStatus();

                if ((intStatus == STATUS_RUN ) || (intStatus == STATUS_START))
                    return true;
            }
        }

        return false;
    }

    /**
     * Ignores null and a play that is already listed, so each play appears in the registry at most
     * once.
     */
    public static void addPlay(Play p_Play)
    {
        if (p_Play == null)
            return;

        synchronized (s_AllPlaysSync)
        {
            if (s_AllPlays.contains(p_Play) == false)
                s_AllPlays.add(p_Play);
        }
    }

    public static void removePlay(Play p_Play)
    {
        if (p_Play == null)
            return;

        synchronized (s_AllPlaysSync)
        {
            s_AllPlays.remove(p_Play);
        }
    }

    public static int getPlayCount()
    {
        return s_AllPlays.size();
    }

    /**
     * Returns null for a negative or out-of-range index instead of throwing. The range check and
     * the get run under the same lock, so a removal cannot fall between them.
     */
    public static Play getPlay(int p_Index)
    {
        if (p_Index < 0)
            return null;

        synchronized (s_AllPlaysSync)
        {
            if (p_Index >= s_AllPlays.size())
                return null;

            return s_AllPlays.get(p_Index);
        }
    }

    /**
     * Holds one of the STATUS_ constants. Both the play thread and the public control methods
     * write it.
     */
    protected int m_Status;

    private Color m_Color;

    protected PlaySynchronisizer m_PlaySynchronisizer;
    /**
     * PlaySynchronisizer sets this while the play sits inside callTriggerStart or callTriggerStop.
     * Other plays read it to decide whether the whole group has reached the barrier.
     */
    protected boolean m_WaitForTrigger;

    protected Playable m_Playable;

    protected Thread m_PlayThread;
    protected static String s_PlayThreadName = "PlayThread_" + Play.class.getSimpleName();

    protected boolean m_Closed;
    /**
     * Either flag ends the inner loop of run. If the wait flag was raised, or m_PauseAfterFadeIn
     * is set, the pass ends in WAIT; otherwise it ends in STOP.
     */
    protected boolean m_StopFlag;
    protected boolean m_WaitFlag;
    /**
     * Asks the play thread for one pass. The thread clears it as soon as it picks the request up,
     * so each request yields one pass.
     */
    protected boolean m_ShouldRun;
    /**
     * When true, the pass pauses instead of stopping once fade-in progress reaches 1 or the end is
     * hit. Only the no-argument fadeIn sets it to true.
     */
    protected boolean m_PauseAfterFadeIn;
    /**
     * These four flags are cached results of checkFadeProgress, and listeners hear only when one
     * of them changes. m_WasFadedIn stays true after the first full fade-in until startPlaying
     * clears it.
     */
    protected boolean m_FadeInPossible;
    protected boolean m_FadeOutPossible;
    protected boolean m_FadedIn;
    protected boolean m_WasFadedIn;

    /**
     * m_FrameOldPlayCursor holds the earlier position, and the pair is passed to eventPlayCursor.
     */
    protected long m_FramePlayCursor;
    protected long m_FrameOldPlayCursor;
    protected boolean m_PlayCursorSet;
    protected boolean m_IsEditModeOn;
    protected long m_FrameEditCursor;
    protected boolean m_OverwriteManualValues;

    protected boolean m_HasOutputLine;
    
    /**
     * run sets these only after the start trigger: the System.nanoTime value at the start of a
     * pass, and a frame counter reset to 0. initMembers sets the counter to -1 until a pass has
     * begun.
     */
    protected long m_PlayStartTime;
    protected long m_FramesRead;

    protected PlayJumpInterface m_ActualPlayJump;

    /**
     * Guards the clamping and assignment in setPlayCursor and setEditCursor.
     */
    protected final Object m_SyncFramePosition = new Object();

    protected ArrayList<PlayListener> m_PlayListeners;
    protected final Object m_SyncPlayListeners = new Object();

    /**
     * The idle play thread waits on this monitor, and letsRun and close notify it.
     */
    protected final Object m_SyncPlay = new Object();

	protected LiveCloseSemaphore m_LiveCloseSemaphore;

	/**
	 * Created empty in initMembers for the abstract jingle methods declared further down.
	 */
	protected ArrayList<LiveShowObjectInterface> m_LiveShowOOjects_Jingle;
    protected ArrayList<Playable.PlayObject> m_LiveShowObjects_JingleActive;
    protected ArrayList<Playable.PlayObject> m_LiveShowObjects_JingleStopped;
    protected HashMap<String, Playable.PlayObject> m_PlayObjects_Jingles;
    protected final Object m_SyncJingles = new Object();

    private LiveShowSceneBridge m_WillStopAtSceneBridge;

    /**
     * Registers the play and starts its thread before the constructor returns. Until a start
     * request sets m_ShouldRun, the thread only waits on m_SyncPlay.
     */
    public Play(Playable p_Playable)
    {
        m_Playable = p_Playable;

        // Must run first, because it creates the semaphore and the listener list that
        // addPlayListener uses.
        initMembers();

        // The playable becomes the first listener, so it hears every event this play sends. A null
        // playable is ignored by addPlayListener.
        addPlayListener(m_Playable);

        if (m_Playable != null)
        {
            m_FramePlayCursor = 0;
        }
        else
        {
        	m_FramePlayCursor = 0;
        }

        // Add play to list of plays
        addPlay(this);

        // Start play thread
        m_PlayThread = new Thread(this, s_PlayThreadName);
        // Raises the thread above normal priority. Any exception, such as a SecurityException, is
        // swallowed so that construction goes on and the thread is still started.
        try{m_PlayThread.setPriority(Thread.NORM_PRIORITY + 2);}catch(Exception e){}
        m_PlayThread.start();
    }

    private void initMembers()
    {
        m_Status = STATUS_STOP;
        m_Closed = false;

        m_ShouldRun = false;
        m_LiveCloseSemaphore = new LiveCloseSemaphore(this.getClass().getSimpleName());
        m_PlayListeners = new ArrayList<PlayListener>();

        m_FramePlayCursor = 0;
        m_FrameOldPlayCursor = 0;
        m_IsEditModeOn = false;
        m_FrameEditCursor = 0;

        m_ActualPlayJump = null;

        m_WaitForTrigger = false;

        m_OverwriteManualValues = false;

        m_PauseAfterFadeIn = false;
        
        m_FadeInPossible = true;
        // A fresh play may fade in but not out.
        m_FadeOutPossible = false;
        m_FadedIn = false;
        m_WasFadedIn = false;

        m_HasOutputLine = false;
        
        // -1 means no pass has started yet; run sets it to 0 when playback begins.
        m_FramesRead = -1;
        
        m_LiveShowOOjects_Jingle = new ArrayList<LiveShowObjectInterface>();
        m_PlayObjects_Jingles = new HashMap<String, Playable.PlayObject>();
        m_LiveShowObjects_JingleActive = new ArrayList<Playable.PlayObject>();
        m_LiveShowObjects_JingleStopped = new ArrayList<Playable.PlayObject>();
    }

    public abstract boolean createOutputLine();
    public abstract boolean closeOutputLine();

    /**
     * Shuts the play down in a fixed order. It leaves the registry, asks the thread to stop and
     * waits for it, leaves the synchronizer, tells the listeners, sets CLOSE and closes the output
     * line. If enterCloseSection refuses, the method returns without doing anything.
     */
    public void close()
    {
		if (m_LiveCloseSemaphore.enterCloseSection() == false)
			return;
		
        // Set before the thread is woken, so that once woken, run sees it and returns.
        m_Closed = true;

        // Remove play from list of plays
        removePlay(this);

        // Local copy, because the play thread sets m_PlayThread to null as it exits.
        Thread o_PlayThread = m_PlayThread;
        // Stop play and wait for play thread
        if (o_PlayThread != null)
        {
        	stop();

            // stop has cleared m_ShouldRun, so an idle thread would otherwise stay in wait.
            // notifyAll wakes it so it can see m_Closed and exit.
            synchronized (m_SyncPlay)
            {
                m_SyncPlay.notifyAll();
            }

            try
            {
                // A thread that joins itself would just sit out the whole timeout, so the join is
                // skipped when close runs on the play thread. The 1000 ms cap keeps close from
                // blocking indefinitely if the pass does not end.
                if ((o_PlayThread.isAlive()) && (Thread.currentThread() != o_PlayThread))
                    o_PlayThread.join(1000);
            }
            catch (Exception e)
            {
            }

            // This step is reached only while a thread reference was still held.
            // PlaySynchronisizer.removePlay also unregisters the synchronizer as a listener.
            if (m_PlaySynchronisizer != null)
            {
                m_PlaySynchronisizer.removePlay(this);

                m_PlaySynchronisizer = null;
            }
        }

        // Notify PlayListener of play closing
        notifyPlayListeners_Closing();

        // Listeners received eventPlayClosing before the status becomes CLOSE.
        // notifyPlayListeners_Closing has already emptied the list, so the clear below catches
        // only listeners added in between.
        m_Status = STATUS_CLOSE;

        // Clear PlayListeners
        synchronized (m_SyncPlayListeners)
        {
            if (m_PlayListeners != null)
                m_PlayListeners.clear();
        }

        if (m_Playable != null)
        {
        }

        // The output line is closed last, after the thread has been asked to stop and joined for
        // up to a second.
        closeOutputLine();

        m_LiveCloseSemaphore.leaveCloseSection();
    }

    public int getStatus()
    {
        return m_Status;
    }

    /**
     * Null, or the playable already in use, is ignored. Otherwise the current pass is flagged to
     * stop before the swap, but stop does not wait for the thread.
     */
    public void setPlayable(Playable p_Playable, Object p_Addition)
    {
        if (p_Playable == null)
            return;

        if (m_Playable == p_Playable)
            return;

        stop();

        m_Playable = p_Playable;
    }

    /**
     * Reads m_Playable inside the worker section. Returns null if enterWorkerSection refuses.
     */
    public Playable getPlayable()
    {
        Playable o_Playable = null;
        
        if (m_LiveCloseSemaphore.enterWorkerSection() == false)
			return o_Playable;

        o_Playable = m_Playable;

        m_LiveCloseSemaphore.leaveWorkerSection();
        
        return o_Playable;
    }

    /**
     * Returns false when the section is refused or there is no playable; otherwise it returns the
     * playable's own getActive. The playable is asked only after the section has been left.
     */
    public boolean getActive()
    {
        Playable o_Playable = null;

        if (m_LiveCloseSemaphore.enterWorkerSection() == false)
			return false;

        o_Playable = m_Playable;

        m_LiveCloseSemaphore.leaveWorkerSection();
        
        if (o_Playable == null)
            return false;

        return o_Playable.getActive();
    }

    /**
     * Moves this play from its current synchronizer to the new one. The synchronizer's addPlay
     * also makes it a listener of this play, and its removePlay undoes that. Passing null only
     * detaches the play, and passing the current synchronizer does nothing.
     */
    public void setPlaySynchronizer(PlaySynchronisizer p_PlaySynchronisizer)
    {
        if (m_PlaySynchronisizer == p_PlaySynchronisizer)
            return;

        if (m_LiveCloseSemaphore.enterWorkerSection() == false)
			return;

        if (m_PlaySynchronisizer != null)
            m_PlaySynchronisizer.removePlay(this);

        m_PlaySynchronisizer = p_PlaySynchronisizer;

        if (m_PlaySynchronisizer != null)
            m_PlaySynchronisizer.addPlay(this);

        m_LiveCloseSemaphore.leaveWorkerSection();
    }

    public PlaySynchronisizer getPlaySynchronizer()
    {
        return m_PlaySynchronisizer;
    }

    protected abstract void initPlayObject();

    public abstract Playable.PlayObject getPlayObject();

    public Color getColor()
    {
        return m_Color;
    }

    /**
     * A null color is ignored and the previous color is kept.
     */
    public void setColor(Color p_Color)
    {
        if (p_Color == null)
            return;

        m_Color = p_Color;
    }

    /**
     * Reads the field once so that the null check and the call use the same playable. Returns 0
     * when there is none.
     */
    public long getFramePositionStart()
    {
    	long longFrame = 0;
    	
    	Playable o_Playable = m_Playable;
    	if (o_Playable != null)
    		longFrame = o_Playable.getFrameStart();
    	
        return longFrame;
    }

    public long getFramePositionEnd()
    {
    	long longFrame = 0;
    	
    	Playable o_Playable = m_Playable;
    	if (o_Playable != null)
    		longFrame = o_Playable.getFrameEnd();
    	
        return longFrame;
    }

    public void setActualPlayJump(PlayJumpInterface p_PlayJump)
    {
        m_ActualPlayJump = p_PlayJump;
    }

    public void setOverwriteManualValues(boolean p_Overwrite)
    {
        m_OverwriteManualValues = p_Overwrite;
    }

    protected abstract void clearPlaying();

    protected abstract void reworkPause();

    protected abstract void reworkStop();

    public abstract void playFramePositionOnce(long p_FramePosition);

    public abstract void playFramePositionOnce();

    public abstract long getBufferDelayFrames();

    /**
     * Moves the play to START and then, through letsRun, to RUN, and wakes the thread. A play
     * already in START or RUN is left alone. Without a playable the status becomes ERROR and the
     * thread is not woken.
     */
    public void startPlaying()
    {
        if ((m_Status == STATUS_RUN) || (m_Status == STATUS_START))
            return;

        m_Status = STATUS_START;

        boolean boolOK = true;

        if (m_LiveCloseSemaphore.enterWorkerSection() == false)
			return;

        m_WasFadedIn = false;
        
        if (m_Playable == null)
            boolOK = false;

        if (boolOK == false)
        {
            m_Status = STATUS_ERROR;

            m_LiveCloseSemaphore.leaveWorkerSection();
            return;
        }

        // Clears the flags left by an earlier stop or pause, so the inner loop of the next pass
        // can run.
        m_StopFlag = false;
        m_WaitFlag = false;

        m_LiveCloseSemaphore.leaveWorkerSection();

        // Let play thread run
        letsRun();
    }

    /**
     * Asks for a normal pass that stops, rather than pauses, at the end. m_ShouldRun has to be set
     * before startPlaying wakes the thread; otherwise the woken thread finds no request and goes
     * back to waiting.
     */
    public void start()
    {
        m_ShouldRun = true;
        m_PauseAfterFadeIn = false;
        
        // Start play immediate
        startPlaying();
    }

    public void startWait()
    {
    	
    }
    
    /**
     * Starts a fade-in that pauses once fully faded in. Any direct fade-out prepared on the
     * playable is reset first.
     */
    public void fadeIn()
    {
        Playable o_Playable = getPlayable();
        if (o_Playable == null)
            return;

        Playable.PlayObject o_PlayObject = getPlayObject();
        if (o_PlayObject == null)
            return;

        o_Playable.resetFadeOutDirect();

        double doubleFadeProgress = o_PlayObject.getFadeProgress();

        // When the play object already has some fade progress, the cursor moves to the frame the
        // playable gives for that progress, clamped to be at least 0. With progress 0 the cursor
        // stays where it is.
        if (doubleFadeProgress > 0)
        {
            long longFramePosition = o_Playable.findFramePosition_FadeIn(doubleFadeProgress);
            if (longFramePosition < 0)
                longFramePosition = 0;

            setPlayCursor(longFramePosition);
        }

        m_ShouldRun = true;
        m_PauseAfterFadeIn = true;

        // Start play immediate
        startPlaying();
    }

    /**
     * Unlike fadeIn, this always moves the cursor to the fade-out frame for the current progress,
     * even at progress 0. Because m_PauseAfterFadeIn is false, the pass that follows stops at the
     * end instead of pausing.
     */
    public void fadeOut()
    {
        Playable o_Playable = getPlayable();
        if (o_Playable == null)
            return;

        Playable.PlayObject o_PlayObject = getPlayObject();
        if (o_PlayObject == null)
            return;

        double doubleFadeProgress = o_PlayObject.getFadeProgress();

        long longFramePosition = o_Playable.findFramePosition_FadeOut(doubleFadeProgress);
        if (longFramePosition < 0)
            longFramePosition = 0;

        setPlayCursor(longFramePosition);
        
        m_ShouldRun = true;
        m_PauseAfterFadeIn = false;

        // Start play immediate
        startPlaying();
    }

    /**
     * Sets the fade by hand instead of playing it. Progress is first clamped to the range 0 to 1,
     * so 1.3 becomes 1 and -0.2 becomes 0. The play is then put in WAIT, the cursor goes to the
     * frame for that progress, and one buffer is written on the calling thread rather than by the
     * play thread.
     */
    public void fadeIn(double p_FadeProgress)
    {
        if (p_FadeProgress < 0)
            p_FadeProgress = 0;

        if (p_FadeProgress > 1)
            p_FadeProgress = 1;

        Playable o_Playable = getPlayable();
        if (o_Playable == null)
            return;

        Playable.PlayObject o_PlayObject = getPlayObject();
        if (o_PlayObject == null)
            return;

        // At progress 0 the play is stopped, cleared and rewound instead of being positioned.
        // m_Status is set to STOP directly here, because stop changes it only for a play in WAIT.
        if (p_FadeProgress <= 0)
        {
            stop();
            m_Status = STATUS_STOP;
            clearPlaying();

            m_FrameOldPlayCursor = m_FramePlayCursor;

            playRewind();

            return;
        }

        // Start play as paused play
        if ((m_PlaySynchronisizer != null) && (m_PlaySynchronisizer.getPlayStartedCount() > 0))
        {
            m_PlaySynchronisizer.actionPlayPause();
        }
        else
        {
            // Sends eventPlayStart and then eventPlayPause without waking the play thread, since
            // m_ShouldRun is cleared. The step is skipped when the play is already in WAIT, so the
            // pair is not repeated on every call.
            if (m_Status != STATUS_WAIT)
            {
                m_Status = STATUS_RUN;
                notifyPlayListeners_PlayStart();

                m_Status = STATUS_WAIT;
                m_WaitFlag = true;
                m_StopFlag = false;
                m_ShouldRun = false;

                reworkPause();

                notifyPlayListeners_PlayPause();
            }
        }

        long longFramePosition = o_Playable.findFramePosition_FadeIn(p_FadeProgress);
        if (longFramePosition < 0)
            longFramePosition = 0;

        // setPlayCursor reports eventPlayCursorSet. setPlayCursorInternal then reports
        // eventPlayCursor with the old and new positions equal, so listeners get both kinds of
        // event for this jump.
        setPlayCursor(longFramePosition);
        setPlayCursorInternal(longFramePosition, longFramePosition);

        // Write playing buffer
        fetchwriteData();

        // Passes true so that changes in fade possibility reach listeners.
        checkFadeProgress(true);
    }
    
    /**
     * Asks the playable to fade out from the current cursor. A direct fade-out that is already
     * prepared (length above 0) is reused. Otherwise setFadeOutDirect is given the cursor and the
     * current fade-in and fade-out progress. If a usable fade-out exists and the play is waiting,
     * the synchronizer restarts the group so the fade plays out. If none could be made, the group
     * is stopped. Without a synchronizer, neither step happens.
     */
    public void fadeOutDirect()
    {
    	m_PauseAfterFadeIn = false;
    	
        Playable o_Playable = getPlayable();
        if (o_Playable == null)
            return;

        Playable.PlayObject o_PlayObject = getPlayObject();
        if (o_PlayObject == null)
            return;

        boolean boolCanFadeOutDirect;

        if (o_Playable.getFrameLength_FadeOutDirect() > 0)
            boolCanFadeOutDirect = true;
        else
            boolCanFadeOutDirect = o_Playable.setFadeOutDirect(m_FramePlayCursor, o_PlayObject.getFadeInProgress(), o_PlayObject.getFadeOutProgress());

        if ((boolCanFadeOutDirect) && (o_Playable.getFrameLength_FadeOutDirect() > 0))
        {
            if ((m_WaitFlag == true) && (m_PlaySynchronisizer != null))
                m_PlaySynchronisizer.actionPlayStart();
        }
        else
        {
            if (m_PlaySynchronisizer != null)
                m_PlaySynchronisizer.actionPlayStop();
        }
    }
    
    /**
     * Works like fadeIn(double) but uses the fade-out frame mapping, and it clears
     * m_PauseAfterFadeIn before anything else.
     */
    public void fadeOut(double p_FadeProgress)
    {
        if (p_FadeProgress < 0)
            p_FadeProgress = 0;

        if (p_FadeProgress > 1)
            p_FadeProgress = 1;

    	m_PauseAfterFadeIn = false;
    	
        Playable o_Playable = getPlayable();
        if (o_Playable == null)
            return;

        Playable.PlayObject o_PlayObject = getPlayObject();
        if (o_PlayObject == null)
            return;

        if (p_FadeProgress <= 0)
        {
            stop();
            m_Status = STATUS_STOP;
            clearPlaying();

            m_FrameOldPlayCursor = m_FramePlayCursor;

            playRewind();

            return;
        }

        // Start play as paused play
        if ((m_PlaySynchronisizer != null) && (m_PlaySynchronisizer.getPlayStartedCount() > 0))
        {
            m_PlaySynchronisizer.actionPlayPause();
        }
        else
        {
            if (m_Status != STATUS_WAIT)
            {
                m_Status = STATUS_RUN;
                notifyPlayListeners_PlayStart();

                m_Status = STATUS_WAIT;
                m_WaitFlag = true;
                m_StopFlag = false;
                m_ShouldRun = false;

                reworkPause();

                notifyPlayListeners_PlayPause();
            }
        }

        long longFramePosition = o_Playable.findFramePosition_FadeOut(p_FadeProgress);
        if (longFramePosition < 0)
            longFramePosition = 0;

        setPlayCursor(longFramePosition);
        setPlayCursorInternal(longFramePosition, longFramePosition);

        // Write playing buffer
        fetchwriteData();

        checkFadeProgress(true);

        // After the buffer has been written, a progress whose frame is at or past
        // getFrameEndToPlay ends the play. It is stopped and rewound instead of being left paused.
        if (longFramePosition >= o_Playable.getFrameEndToPlay())
        {
            stop();
            m_Status = STATUS_STOP;
            clearPlaying();

            m_FrameOldPlayCursor = m_FramePlayCursor;

            playRewind();

            return;
        }
    }

    public void setWaitForTrigger(boolean p_Wait)
    {
        m_WaitForTrigger = p_Wait;
    }

    public boolean getWaitForTrigger()
    {
        return m_WaitForTrigger;
    }

    public void setWillStopAtSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge)
    {
        m_WillStopAtSceneBridge = p_LiveShowSceneBridge;
    }

    public LiveShowSceneBridge getWillStopAtSceneBridge()
    {
        return m_WillStopAtSceneBridge;
    }

    /**
     * Acts only in START: it moves the play to RUN and wakes the thread. In any other status, such
     * as ERROR after a missing playable, it does nothing.
     */
    public void letsRun()
    {
        boolean boolLetsRun = false;

        if (m_Status == STATUS_START)
            boolLetsRun = true;

        if (boolLetsRun == true)
        {         
            m_Status = STATUS_RUN;

            synchronized (m_SyncPlay)
            {
                m_SyncPlay.notifyAll();
            }
        }
    }

    /**
     * Loop of the play thread. Each turn waits for m_ShouldRun, runs one pass from the cursor
     * toward getFrameEndToPlay, then settles the status to STOP or WAIT. The loop exits once
     * m_Closed is set, and m_PlayThread is set to null on the way out.
     */
    public void run()
    {
        while (m_Closed == false)
        {
            synchronized (m_SyncPlay)
            {
                // The flag is checked while holding the same lock that letsRun and close use to
                // notify. A request made after the check therefore cannot be lost before the wait
                // begins.
                if (m_ShouldRun == false)
                {
                    try
                    {
                        m_SyncPlay.wait();
                    }
                    catch (Exception e1)
                    {}
                }
            }

            if (m_Closed == true)
            {
                m_PlayThread = null;
                return;
            }

            // A wake-up with no request, such as the one from close or a spurious wake, goes back
            // to waiting.
            if (m_ShouldRun == false)
                continue;

            // Cleared here so that each request yields exactly one pass. pause and stop also clear
            // it.
            m_ShouldRun = false;

            synchronized (m_SyncPlay)
            {
                m_Status = STATUS_RUN;
            }

            // Notify PlayListener of play start
            notifyPlayListeners_PlayStart();
            
            // The first data is written before callTriggerStart, which can hold this thread for up
            // to 120 ms while other plays of the group arrive. The start time and the frame
            // counter are set only after that wait.
            try
            {
                // Check if play data is filled out with data
                fetchwriteData();

                // Wait on start trigger if exists play with same start
                if (m_PlaySynchronisizer != null)
                    m_PlaySynchronisizer.callTriggerStart(this);
                
                m_PlayStartTime = System.nanoTime();
                m_FramesRead = 0;
            }
            catch (Exception e1)
            {
                // If the start fails, the play leaves both start lists, so other members'
                // all-waiting check no longer counts it. The stop flag then skips the inner loop.
                if (m_PlaySynchronisizer != null)
                {
                    m_PlaySynchronisizer.removePlayTriggerStart(this);
                    m_PlaySynchronisizer.removePlayTriggerSceneBridge(this);
                }

                m_ShouldRun = false;
                m_WaitFlag = false;
                m_StopFlag = true;
            }


            // Local copy. The loop reads m_Playable again at the end of each turn, so a playable
            // swapped in by setPlayable is used from the next turn on.
            Playable o_Playable = m_Playable;

            while ((m_StopFlag == false) && (m_WaitFlag == false) && (o_Playable != null) && (m_FramePlayCursor < o_Playable.getFrameEndToPlay()))
            {
                try
                {
                    // Check if play data is filled out with data
                    fetchwriteData();
                }
                catch (Exception e2)
                {
                    // A failed write ends the pass as a stop, not as a pause.
                    m_ShouldRun = false;
                    m_WaitFlag = false;
                    m_StopFlag = true;

                    continue;
                }

                // Runs after each write, so listeners learn of fade changes while playback moves
                // on.
                checkFadeProgress(true);

                // Used for the pause after fadeIn. When fade-in progress reaches 1, or the end
                // comes first, the wait flag ends the loop. Fade-in is marked impossible until
                // checkFadeProgress computes it again.
                if (m_PauseAfterFadeIn == true)
                {
                    if (getPlayObject().getFadeInProgress() >= 1)
                    {
                        m_ShouldRun = false;
                        m_WaitFlag = true;

                        m_FadeInPossible = false;
                    }
                    else if (m_FramePlayCursor >= o_Playable.getFrameEndToPlay())
                    {
                        m_ShouldRun = false;
                        m_WaitFlag = true;

                        m_FadeInPossible = false;
                    }
                }

                o_Playable = m_Playable;
            }
            
            // A stop discards the direct fade-out prepared on the playable; a pause keeps it.
            if ((m_StopFlag == true) && (o_Playable != null))
                o_Playable.resetFadeOutDirect();

            // Subclass cleanup runs before callTriggerStop. That call may block for up to 120 ms
            // while the other plays in the stop list arrive, and it may move the cursor back by
            // the buffer delay.
            clearPlaying();

            // Call trigger to stop; waits on other plays to stop
            if (m_PlaySynchronisizer != null)
                m_PlaySynchronisizer.callTriggerStop(this);

            // Old and new cursor are set equal and reported, so listeners see where the play came
            // to rest.
            m_FrameOldPlayCursor = m_FramePlayCursor;
            
            notifyPlayListeners_PlayCursor(m_FrameOldPlayCursor, m_FramePlayCursor);
            
            // Without a playable the cursor goes to 0. A pass that reached the end and is not
            // meant to pause is rewound to 0. For a LiveShowVIP playable, eventPlayTimelineEnd is
            // then posted through EventQueueHandler.invokeLater instead of being sent on this
            // thread.
            if( o_Playable == null )
            {
            	m_FramePlayCursor = 0;
            }
            else if( ( m_PauseAfterFadeIn == false ) && ( m_FramePlayCursor >= o_Playable.getFrameEndToPlay() ) )
	        {
	            // The end counts as a stop. playRewind sees RUN at this point, so it sends no stop
	            // event of its own.
	            m_StopFlag = true;
	            playRewind();
	                
	            if( o_Playable instanceof LiveShowVIP )
	                EventQueueHandler.invokeLater( new Runnable()
	                {
	                    public void run()
	                    {
	                    	notifyPlayListeners_TimelineEnd();
	                    }
	                });
	
	            o_Playable.resetFadeOutDirect();
	        }

            // Sets the final status. A pass with no pause request ends in STOP through reworkStop;
            // otherwise it ends in WAIT through reworkPause. The matching listener event comes
            // after the subclass hook.
            if( ( m_WaitFlag == false ) && ( m_PauseAfterFadeIn == false ) )
            {
                m_Status = STATUS_STOP;
                reworkStop();

                notifyPlayListeners_PlayStop();
            }
            else
            {
                m_Status = STATUS_WAIT;
                reworkPause();

                notifyPlayListeners_PlayPause();
            }
        }

        // Reached when m_Closed is seen at the top of the loop after a pass. The early return
        // above covers a thread that was idle.
        m_PlayThread = null;
    }

    /**
     * Raises the stop flag and cancels any pending run or pause after fade-in. A play in the
     * middle of a pass reports STOP itself when its loop ends. Only a paused play, which has no
     * pass to end, is moved to STOP and reported here.
     */
    public void stop()
    {
        m_ShouldRun = false;
        m_WaitFlag = false;
        m_StopFlag = true;
        m_PauseAfterFadeIn = false;

        if (m_Status == STATUS_WAIT)
        {
            m_Status = STATUS_STOP;
            notifyPlayListeners_PlayStop();
        }
    }

    /**
     * Sets only the stop flag. Unlike stop, it leaves m_ShouldRun, m_WaitFlag and the status alone
     * and sends no event.
     */
    public void stopInternal()
    {
        m_StopFlag = true;
    }

    /**
     * Clears m_ShouldRun and raises the stop flag without blocking. For a play in WAIT, listeners
     * get eventPlayStop, but m_Status is not changed here.
     */
    public void stopAndWaitFor()
    {
        m_ShouldRun = false;
        boolean running = isRunning();
        if (running == false)
        {

        }
        m_StopFlag = true;

        if (m_Status == STATUS_WAIT)
            notifyPlayListeners_PlayStop();
    }

    /**
     * Raises the wait flag so the current pass ends in WAIT. On a play that is not in a pass it
     * only sets flags, and startPlaying clears them again.
     */
    public void pause()
    {
        m_ShouldRun = false;
        m_WaitFlag = true;
    }

    /**
     * Sets the same flags as pause, so the pass ends in WAIT.
     */
    public void stopAtBridge()
    {
        m_ShouldRun = false;
        m_WaitFlag = true;
    }

    /**
     * Works out, from the play object's fade-in and fade-out progress, whether a fade-in or
     * fade-out is possible and whether the play is fully faded in. It caches the results and
     * reports only changes. In WAIT, fade-in is possible unless both progress values are 1, and
     * fade-out is possible unless fade-out is below 1 while fade-in is at or below 0. In any other
     * status, fade-in needs fade-in at 0 or fade-out strictly between 0 and 1. Fade-out needs
     * fade-out at 1 or fade-in strictly between 0 and 1.
     */
    protected void checkFadeProgress(boolean p_NotifyListeners)
    {
        double doubleFadeProgress;
        boolean boolFadeInPossible = false;
        boolean boolFadeOutPossible = false;
        boolean boolFadedIn = false;
        Playable.PlayObject o_PlayObject = null;

        o_PlayObject = getPlayObject();

        // Status 1 = wait
        if (o_PlayObject == null)
        {
            doubleFadeProgress = 0;
            boolFadeInPossible = false;
            boolFadeInPossible = false;
            boolFadedIn = false;
        }
        else
        {
            doubleFadeProgress = o_PlayObject.getFadeProgress();
            
            // Example: paused with fade-in 1 and fade-out 0.4. Fade-in is possible because
            // fade-out is below 1, and fade-out is possible because fade-in is above 0.
            if (m_Status == STATUS_WAIT)
            {
                if ((getPlayObject().getFadeInProgress() >= 1) && (getPlayObject().getFadeOutProgress() >= 1))
                    boolFadeInPossible = false;
                else
                    boolFadeInPossible = true;

                if ((getPlayObject().getFadeOutProgress() < 1) && (getPlayObject().getFadeInProgress() <= 0))
                    boolFadeOutPossible = false;
                else
                    boolFadeOutPossible = true;
            }
            else
            {
                // Example: running with fade-in 0.3 and fade-out 0. Fade-in is not possible,
                // because fade-in is not 0 and fade-out is not strictly between 0 and 1. Fade-out
                // is possible, because fade-in lies between 0 and 1.
                if ((getPlayObject().getFadeInProgress() == 0) || ((getPlayObject().getFadeOutProgress() < 1) && (getPlayObject().getFadeOutProgress() > 0)))
                    boolFadeInPossible = true;
                else
                    boolFadeInPossible = false;

                if ((getPlayObject().getFadeOutProgress() == 1) || ((getPlayObject().getFadeInProgress() < 1) && (getPlayObject().getFadeInProgress() > 0)))
                    boolFadeOutPossible = true;
                else
                    boolFadeOutPossible = false;
            }

            if (getPlayObject().getFadeInProgress() == 1)
                boolFadedIn = true;
            else
                boolFadedIn = false;
        }


        // The cache is updated whenever a value differs, but the event goes out only when
        // p_NotifyListeners is true. A change first seen through one of the getters below is
        // therefore not reported later unless it changes again.
        if ((m_FadeInPossible != boolFadeInPossible) || (m_FadeOutPossible != boolFadeOutPossible))
        {
            m_FadeInPossible = boolFadeInPossible;
            m_FadeOutPossible = boolFadeOutPossible;


            if (p_NotifyListeners)
                notifyPlayListeners_PlayFadePossibility(m_FadeInPossible, m_FadeOutPossible, doubleFadeProgress);
        }

        // A change in faded-in state is always reported, even when the getters call this method.
        // m_WasFadedIn is set the first time the play is fully faded in.
        if (m_FadedIn != boolFadedIn)
        {
            m_FadedIn = boolFadedIn;
            if (m_FadedIn == true)
                m_WasFadedIn = true;
            notifyPlayListeners_PlayFadedIn(m_FadedIn, doubleFadeProgress);
        }

    }

    /**
     * Refreshes the cache first, without possibility events, so the answer matches the current
     * play object.
     */
    public boolean getFadeInPossible()
    {
        checkFadeProgress(false);

        return m_FadeInPossible;
    }

    public boolean getFadeOutPossible()
    {
        checkFadeProgress(false);

        return m_FadeOutPossible;
    }

    public boolean getFadedIn()
    {
        checkFadeProgress(false);

        return m_FadedIn;
    }

    public boolean getWasFadedIn()
    {
        checkFadeProgress(false);

        return m_WasFadedIn;
    }

    //********************************************************************************************
    // Play rewind

    public void playRewind()
    {
        // Returns at once when the cursor is already at frame 0, so no events are sent. A paused
        // play at 0 therefore keeps its WAIT status.
        if (getPlayCursor() == 0)
            return;

        if (getPlayCursor() == 0)
            return;

        // Both cursor setters run, so listeners get eventPlayCursorSet and eventPlayCursor, each
        // at 0.
        setPlayCursor(0);
        setPlayCursorInternal(0, 0);

        notifyPlayListeners_PlayRewind();

        // A paused play that is rewound becomes stopped; a running play keeps its status.
        if (m_Status == STATUS_WAIT)
        {
            m_Status = STATUS_STOP;
            notifyPlayListeners_PlayStop();
        }
    }

    //********************************************************************************************
    // Play fast forward

    public void playFastForward()
    {
        // Returns if the cursor is already at getFramePositionEnd. Otherwise it stops the play and
        // places the cursor one frame before the end, so an end of 1000 gives 999. With an end of
        // 0, the target -1 is clamped to 0 by the setters.
        if (getPlayCursor() == getFramePositionEnd())
            return;

        stop();

        setPlayCursor(getFramePositionEnd() - 1);
        setPlayCursorInternal(getFramePositionEnd() - 1, getFramePositionEnd() - 1);

        notifyPlayListeners_PlayFastForward();
    }

    //********************************************************************************************
    // Play status

    public boolean isRunning()
    {
        // START does not count as running here, unlike in isSomethingPlaying.
        if (m_Status == STATUS_RUN)
            return true;
        else
            return false;
    }

    public boolean isPaused()
    {
        if (m_Status == STATUS_WAIT)
            return true;
        else
            return false;
    }

    /**
     * Every scene lookup below follows one pattern. Inside the worker section it asks the
     * playable, starting from the current cursor or from a given frame, and returns null if the
     * section is refused or there is no playable. This overload starts at the cursor and passes
     * true for the last argument of the playable's lookup.
     */
    public LiveShowSceneBridge getNextScene(boolean p_OnlyMainScenes)
    {
        LiveShowSceneBridge o_LiveShowSceneBridge = null;

        if (m_LiveCloseSemaphore.enterWorkerSection() == false)
            return o_LiveShowSceneBridge;

        if (m_Playable == null)
        {
            m_LiveCloseSemaphore.leaveWorkerSection();
            return o_LiveShowSceneBridge;
        }

        o_LiveShowSceneBridge = m_Playable.getLiveShowSceneBridge_Next(getPlayCursor(), p_OnlyMainScenes, true);

        m_LiveCloseSemaphore.leaveWorkerSection();

        return o_LiveShowSceneBridge;
    }

    /**
     * Same lookup, but from a given frame, with both flags chosen by the caller.
     */
    public LiveShowSceneBridge getNextScene(long p_StartFrame, boolean p_OnlyMainScenes, boolean p_OnlyActiveBridges)
    {
        LiveShowSceneBridge o_LiveShowSceneBridge = null;

        if (m_LiveCloseSemaphore.enterWorkerSection() == false)
            return o_LiveShowSceneBridge;

        if (m_Playable == null)
        {
            m_LiveCloseSemaphore.leaveWorkerSection();
            return o_LiveShowSceneBridge;
        }

        o_LiveShowSceneBridge = m_Playable.getLiveShowSceneBridge_Next(p_StartFrame, p_OnlyMainScenes, p_OnlyActiveBridges);

        m_LiveCloseSemaphore.leaveWorkerSection();

        return o_LiveShowSceneBridge;
    }

    /**
     * Starts at the cursor, but asks the playable's NextToPlay lookup instead of the general one.
     */
    public LiveShowSceneBridge getNextScene_ToPlay(boolean p_OnlyMainScenes)
    {
        LiveShowSceneBridge o_LiveShowSceneBridge = null;

        if (m_LiveCloseSemaphore.enterWorkerSection() == false)
            return o_LiveShowSceneBridge;

        if (m_Playable == null)
        {
            m_LiveCloseSemaphore.leaveWorkerSection();
            return o_LiveShowSceneBridge;
        }

        o_LiveShowSceneBridge = m_Playable.getLiveShowSceneBridge_NextToPlay(getPlayCursor(), p_OnlyMainScenes);

        m_LiveCloseSemaphore.leaveWorkerSection();

        return o_LiveShowSceneBridge;
    }

    /**
     * Backward counterpart of getNextScene, starting at the cursor and passing true for the last
     * argument.
     */
    public LiveShowSceneBridge getPreviousScene(boolean p_OnlyMainScenes)
    {
        LiveShowSceneBridge o_LiveShowSceneBridge = null;

        if (m_LiveCloseSemaphore.enterWorkerSection() == false)
            return o_LiveShowSceneBridge;

        if (m_Playable == null)
        {
            m_LiveCloseSemaphore.leaveWorkerSection();
            return o_LiveShowSceneBridge;
        }

        o_LiveShowSceneBridge = m_Playable.getLiveShowSceneBridge_Previous(getPlayCursor(), p_OnlyMainScenes, true);

        m_LiveCloseSemaphore.leaveWorkerSection();

        return o_LiveShowSceneBridge;
    }

    /**
     * Backward counterpart of getNextScene_ToPlay.
     */
    public LiveShowSceneBridge getPreviousScene_ToPlay(boolean p_OnlyMainScenes)
    {
        LiveShowSceneBridge o_LiveShowSceneBridge = null;

        if (m_LiveCloseSemaphore.enterWorkerSection() == false)
            return o_LiveShowSceneBridge;

        if (m_Playable == null)
        {
            m_LiveCloseSemaphore.leaveWorkerSection();
            return o_LiveShowSceneBridge;
        }

        o_LiveShowSceneBridge = m_Playable.getLiveShowSceneBridge_PreviousToPlay(getPlayCursor(), p_OnlyMainScenes);

        m_LiveCloseSemaphore.leaveWorkerSection();

        return o_LiveShowSceneBridge;
    }

    public LiveShowSceneBridge getPreviousScene(long p_StartFrame, boolean p_OnlyMainScenes, boolean p_OnlyActiveBridges)
    {
        LiveShowSceneBridge o_LiveShowSceneBridge = null;

        if (m_LiveCloseSemaphore.enterWorkerSection() == false)
            return o_LiveShowSceneBridge;

        if (m_Playable == null)
        {
            m_LiveCloseSemaphore.leaveWorkerSection();
            return o_LiveShowSceneBridge;
        }

        o_LiveShowSceneBridge = m_Playable.getLiveShowSceneBridge_Previous(p_StartFrame, p_OnlyMainScenes, p_OnlyActiveBridges);

        m_LiveCloseSemaphore.leaveWorkerSection();

        return o_LiveShowSceneBridge;
    }

    //********************************************************************************************
    // Play and write data

    protected abstract void fetchwriteData();

    //********************************************************************************************

    //********************************************************************************************
    // LiveShowObjectInterface handling

    public abstract void addLiveShowObjectInterface_Jingle(LiveShowObjectInterface p_LiveShowObjectInterface);

    public abstract void removeLiveShowObjectInterface_Jingle(LiveShowObjectInterface p_LiveShowObjectInterface);

    public abstract int getLiveShowObjectInterfaces_JingleCount();

    public abstract void fetchWriteLiveShowObjectInterfaces_Jingle(long p_FrameStart, long p_FrameEnd);

    public abstract LiveShowObjectInterface getLiveShowObjectInterface_Jingle(int p_Index);

    //********************************************************************************************

    //********************************************************************************************
    // Edit cursor

    public void setEditModeOn(boolean p_EditModeOn)
    {
        // Notifies only on a real change, so repeated calls with the same value send nothing.
        if (m_IsEditModeOn == p_EditModeOn)
            return;

        m_IsEditModeOn = p_EditModeOn;

        // Notify PlayListener of edit mode change
        notifyPlayListeners_ModeEditCursor(p_EditModeOn);
    }

    public boolean getEditModeOn()
    {
        return m_IsEditModeOn;
    }

    /**
     * Clamps to the range 0 to getFrameEnd, so -5 becomes 0 and end + 10 becomes the end.
     * Listeners are told the clamped value before it is stored, so a listener that calls
     * getEditCursor during the event still sees the previous position.
     */
    public void setEditCursor(long p_FramePosition)
    {
        if (m_LiveCloseSemaphore.enterWorkerSection() == false)
            return;

        if (m_Playable == null)
        {
            m_LiveCloseSemaphore.leaveWorkerSection();
            return;
        }    	
    	
        synchronized (m_SyncFramePosition)
        {
            if (p_FramePosition < 0)
                p_FramePosition = 0;

            if (p_FramePosition > m_Playable.getFrameEnd())
                p_FramePosition = m_Playable.getFrameEnd();

            // Notify PlayListener of edit cursor set
            notifyPlayListeners_EditCursorSet(p_FramePosition);

            m_FrameEditCursor = p_FramePosition;
        }

        m_LiveCloseSemaphore.leaveWorkerSection();
    }

    public long getEditCursor()
    {
        return m_FrameEditCursor;
    }

    //********************************************************************************************
    // Play cursor

    public void setPlayCursor(long p_FramePosition)
    {
        // Clamps to the range 0 to getFrameEnd while holding m_SyncFramePosition, marks
        // m_PlayCursorSet when the position changes, and sends eventPlayCursorSet. With an end of
        // 500, a request for 800 stores 500.
        if (m_LiveCloseSemaphore.enterWorkerSection() == false)
            return;

        if (m_Playable == null)
        {
            m_LiveCloseSemaphore.leaveWorkerSection();
            return;
        }

        synchronized (m_SyncFramePosition)
        {
            if (p_FramePosition < 0)
                p_FramePosition = 0;

            if (p_FramePosition > m_Playable.getFrameEnd())
                p_FramePosition = m_Playable.getFrameEnd();

            if (m_FramePlayCursor != p_FramePosition)
            {
                m_PlayCursorSet = true;
            }

            m_FramePlayCursor = p_FramePosition;

            // Notify PlayListener of play cursor set
            notifyPlayListeners_PlayCursorSet(p_FramePosition);

            // The old cursor is set equal to the new one, so a later eventPlayCursor reports a
            // range that starts at the jump target.
            m_FrameOldPlayCursor = p_FramePosition;
        }

        m_LiveCloseSemaphore.leaveWorkerSection();
    }

    /**
     * Sets both the old and the new cursor, clamping only the new one, then always sends
     * eventPlayCursor after leaving the worker section. Unlike setPlayCursor, it does not take
     * m_SyncFramePosition.
     */
    public void setPlayCursorInternal(long p_OldFramePosition, long p_FramePosition)
    {
        if (m_LiveCloseSemaphore.enterWorkerSection() == false)
            return;

        if (m_Playable == null)
        {
            m_LiveCloseSemaphore.leaveWorkerSection();
            return;
        }

        boolean boolNotify = false;

        if (p_FramePosition < 0)
            p_FramePosition = 0;

        if (p_FramePosition > m_Playable.getFrameEnd())
            p_FramePosition = m_Playable.getFrameEnd();

        if ((m_FramePlayCursor != p_FramePosition) || (m_FrameOldPlayCursor != p_OldFramePosition))
            boolNotify = true;

        m_FramePlayCursor = p_FramePosition;

        m_FrameOldPlayCursor = p_OldFramePosition;

        m_LiveCloseSemaphore.leaveWorkerSection();

        // Notify PlayListener of play cursor
        notifyPlayListeners_PlayCursor(m_FrameOldPlayCursor, m_FramePlayCursor);

        // Cleared after listeners have run, so a jump made by setPlayCursor stays flagged until
        // the next internal cursor report.
        m_PlayCursorSet = false;
    }

    public long getPlayCursor()
    {
        return m_FramePlayCursor;
    }

    public long getOldPlayCursor()
    {
        return m_FrameOldPlayCursor;
    }

    //********************************************************************************************
    // Play listener

    public boolean addPlayListener(PlayListener p_PlayListener)
    {
        // Returns true only when the listener is newly added. Null, a duplicate or a refused
        // worker section all give false.
        if (p_PlayListener == null)
            return false;

        if (m_LiveCloseSemaphore.enterWorkerSection() == false)
            return false;

        boolean boolAdded = false;

        synchronized (m_SyncPlayListeners)
        {
            if (m_PlayListeners != null)
            {
                if (m_PlayListeners.contains(p_PlayListener) == false)
                {
                    m_PlayListeners.add(p_PlayListener);
                    boolAdded = true;
                }
            }
        }

        m_LiveCloseSemaphore.leaveWorkerSection();

        return boolAdded;
    }

    public boolean removePlayListener(PlayListener p_PlayListener)
    {
        // Returns true only if the listener was in the list and has been removed.
        if (p_PlayListener == null)
            return false;

        if (m_LiveCloseSemaphore.enterWorkerSection() == false)
            return false;

        boolean boolRemoved = false;

        synchronized (m_SyncPlayListeners)
        {
            if (m_PlayListeners != null)
            {
                boolRemoved = m_PlayListeners.remove(p_PlayListener);
            }
        }

        m_LiveCloseSemaphore.leaveWorkerSection();

        return boolRemoved;
    }

    /**
     * Each notifier copies the list under m_SyncPlayListeners and calls the listeners outside the
     * lock. A listener can therefore add or remove listeners, or call back into this play, during
     * an event without a ConcurrentModificationException.
     */
    protected void notifyPlayListeners_PlayCursorSet(long p_PlayCursor)
    {
        ArrayList<PlayListener> o_PlayListeners;

        synchronized (m_SyncPlayListeners)
        {
            if (m_PlayListeners == null)
                return;

            o_PlayListeners = new ArrayList<PlayListener>(m_PlayListeners.size());
            o_PlayListeners.addAll(m_PlayListeners);
        }

        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            PlayListener o_Listener = o_PlayListeners.get(intListener);

            o_Listener.eventPlayCursorSet(this, p_PlayCursor);
        }
    }

    protected void notifyPlayListeners_PlayCursor(long p_OldPlayCursor, long p_PlayCursor)
    {
        ArrayList<PlayListener> o_PlayListeners;

        synchronized (m_SyncPlayListeners)
        {
            if (m_PlayListeners == null)
                return;

            o_PlayListeners = new ArrayList<PlayListener>(m_PlayListeners.size());
            o_PlayListeners.addAll(m_PlayListeners);
        }

        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            PlayListener o_Listener = o_PlayListeners.get(intListener);
            
            o_Listener.eventPlayCursor(this, p_OldPlayCursor, p_PlayCursor);
        }
    }

    protected void notifyPlayListeners_PlayStart()
    {
        ArrayList<PlayListener> o_PlayListeners;

        synchronized (m_SyncPlayListeners)
        {
            if (m_PlayListeners == null)
                return;

            o_PlayListeners = new ArrayList<PlayListener>(m_PlayListeners.size());
            o_PlayListeners.addAll(m_PlayListeners);
        }

        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            PlayListener o_Listener = o_PlayListeners.get(intListener);

            o_Listener.eventPlayStart(this);
        }
    }

    protected void notifyPlayListeners_PlayStop()
    {
        ArrayList<PlayListener> o_PlayListeners;

        synchronized (m_SyncPlayListeners)
        {
            if (m_PlayListeners == null)
                return;

            o_PlayListeners = new ArrayList<PlayListener>(m_PlayListeners.size());
            o_PlayListeners.addAll(m_PlayListeners);
        }

        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            PlayListener o_Listener = o_PlayListeners.get(intListener);
            
            o_Listener.eventPlayStop(this);
        }
    }

    protected void notifyPlayListeners_PlayPause()
    {
        ArrayList<PlayListener> o_PlayListeners;

        synchronized (m_SyncPlayListeners)
        {
            if (m_PlayListeners == null)
                return;

            o_PlayListeners = new ArrayList<PlayListener>(m_PlayListeners.size());
            o_PlayListeners.addAll(m_PlayListeners);
        }

        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            PlayListener o_Listener = o_PlayListeners.get(intListener);

            o_Listener.eventPlayPause(this);
        }
    }

    protected void notifyPlayListeners_PlayFadePossibility(boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_FadeProgress)
    {
        ArrayList<PlayListener> o_PlayListeners;

        synchronized (m_SyncPlayListeners)
        {
            if (m_PlayListeners == null)
                return;

            o_PlayListeners = new ArrayList<PlayListener>(m_PlayListeners.size());
            o_PlayListeners.addAll(m_PlayListeners);
        }

        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            PlayListener o_Listener = o_PlayListeners.get(intListener);
            
            o_Listener.eventPlayFadePossibility(this, p_FadeInPossible, p_FadeOutPossible, p_FadeProgress);
        }
    }

    protected void notifyPlayListeners_PlayFadedIn(boolean p_FadedIn, double p_FadeProgress)
    {
        ArrayList<PlayListener> o_PlayListeners;

        synchronized (m_SyncPlayListeners)
        {
            if (m_PlayListeners == null)
                return;

            o_PlayListeners = new ArrayList<PlayListener>(m_PlayListeners.size());
            o_PlayListeners.addAll(m_PlayListeners);
        }

        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            PlayListener o_Listener = o_PlayListeners.get(intListener);
            
            o_Listener.eventPlayFadedIn(this, p_FadedIn, p_FadeProgress);
        }
    }

    protected void notifyPlayListeners_PlayRewind()
    {
        ArrayList<PlayListener> o_PlayListeners;

        synchronized (m_SyncPlayListeners)
        {
            if (m_PlayListeners == null)
                return;

            o_PlayListeners = new ArrayList<PlayListener>(m_PlayListeners.size());
            o_PlayListeners.addAll(m_PlayListeners);
        }

        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            PlayListener o_Listener = o_PlayListeners.get(intListener);
            
            o_Listener.eventPlayRewind(this);
        }
    }

    protected void notifyPlayListeners_PlayFastForward()
    {
        ArrayList<PlayListener> o_PlayListeners;

        synchronized (m_SyncPlayListeners)
        {
            if (m_PlayListeners == null)
                return;

            o_PlayListeners = new ArrayList<PlayListener>(m_PlayListeners.size());
            o_PlayListeners.addAll(m_PlayListeners);
        }

        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            PlayListener o_Listener = o_PlayListeners.get(intListener);

            o_Listener.eventPlayFastForward(this);
        }
    }

    /**
     * Unlike the other notifiers, this one empties m_PlayListeners while copying. Each listener
     * gets eventPlayClosing once, and none is left registered afterwards.
     */
    protected void notifyPlayListeners_Closing()
    {
        ArrayList<PlayListener> o_PlayListeners;

        synchronized (m_SyncPlayListeners)
        {
            if (m_PlayListeners == null)
                return;

            o_PlayListeners = new ArrayList<PlayListener>(m_PlayListeners.size());
            int intListenerCount = m_PlayListeners.size();
            PlayListener o_Listener;

            // Walks from the last index down, so each removal leaves the indices still to visit
            // unchanged. Listeners are told in reverse order: if A, B and C were registered, they
            // hear C, B, A.
            for (int intListener = intListenerCount - 1; intListener >= 0; intListener--)
            {
                // Stops early if the list has become shorter than the index about to be read.
                if (m_PlayListeners.size() <= 0)
                    break;

                o_Listener = m_PlayListeners.get(intListener);

                o_PlayListeners.add(o_Listener);
                m_PlayListeners.remove(o_Listener);
            }
        }

        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            PlayListener o_Listener = o_PlayListeners.get(intListener);
            
            o_Listener.eventPlayClosing(this);
        }
    }

    protected void notifyPlayListeners_Error(Exception p_Exception, String p_Remark)
    {
        ArrayList<PlayListener> o_PlayListeners;

        synchronized (m_SyncPlayListeners)
        {
            if (m_PlayListeners == null)
                return;

            o_PlayListeners = new ArrayList<PlayListener>(m_PlayListeners.size());
            o_PlayListeners.addAll(m_PlayListeners);
        }

        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            PlayListener o_Listener = o_PlayListeners.get(intListener);
            
            o_Listener.eventPlayError(this, p_Exception, p_Remark);
        }
    }

    protected void notifyPlayListeners_ModeEditCursor(boolean p_EditModeOn)
    {
        ArrayList<PlayListener> o_PlayListeners;

        synchronized (m_SyncPlayListeners)
        {
            if (m_PlayListeners == null)
                return;

            o_PlayListeners = new ArrayList<PlayListener>(m_PlayListeners.size());
            o_PlayListeners.addAll(m_PlayListeners);
        }

        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            PlayListener o_Listener = o_PlayListeners.get(intListener);
            
            o_Listener.eventEditModeOn(this, p_EditModeOn);
        }
    }

    protected void notifyPlayListeners_EditCursorSet(long p_PlayCursor)
    {
        ArrayList<PlayListener> o_PlayListeners;

        synchronized (m_SyncPlayListeners)
        {
            if (m_PlayListeners == null)
                return;

            o_PlayListeners = new ArrayList<PlayListener>(m_PlayListeners.size());
            o_PlayListeners.addAll(m_PlayListeners);
        }

        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            PlayListener o_Listener = o_PlayListeners.get(intListener);
            
            o_Listener.eventEditCursorSet(this, p_PlayCursor);
        }
    }
    
    /**
     * run posts this for a LiveShowVIP playable through EventQueueHandler.invokeLater, so it
     * reaches listeners on that queue instead of on the play thread.
     */
    protected void notifyPlayListeners_TimelineEnd()
    {
        ArrayList<PlayListener> o_PlayListeners;

        synchronized (m_SyncPlayListeners)
        {
            if (m_PlayListeners == null)
                return;

            o_PlayListeners = new ArrayList<PlayListener>(m_PlayListeners.size());
            o_PlayListeners.addAll(m_PlayListeners);
        }

        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            PlayListener o_Listener = o_PlayListeners.get(intListener);

            o_Listener.eventPlayTimelineEnd(this);
        }
    }

    //********************************************************************************************


    public static PlaySynchronisizer createPlaySynchronisizer()
    {
        // Returns a new coordinator with no plays; plays join it through setPlaySynchronizer.
        return new PlaySynchronisizer();
    }

    //********************************************************************************************
    // Play synchronisizer

    public static class PlaySynchronisizer implements PlayListener
    {
        /**
         * The coordinator's group. The start list and the scene-bridge list hold plays to be
         * released together by callTriggerStart. The stop list and its frame list hold plays to be
         * halted together by callTriggerStop. The coordinator listens to each member only so that
         * it can drop the member on eventPlayClosing.
         */
        private ArrayList<Play> m_ArrayListPlays;
        private final Object m_SyncPlays = new Object();

        private ArrayList<Play> m_ArrayListPlaysStart;
        private final Object m_SyncPlayTriggerStart = new Object();
        private ArrayList<Play> m_ArrayListPlaysSceneBridge;
        private final Object m_SyncPlayTriggerPlaySceneBridge = new Object();

        /**
         * Parallel lists. Entry i of the frame list is the cursor that play i had when it joined
         * the stop list, so both lists must change together.
         */
        private ArrayList<Play> m_ArrayListPlaysStop;
        private ArrayList<Long> m_ArrayListPlaysStopAtFrame;
        private final Object m_SyncPlayTriggerStop = new Object();

        private Thread m_ThreadTrigger;
        private Runnable m_RunnableTriggerNotify;

        private final Object m_SyncTrigger = new Object();

        public PlaySynchronisizer()
        {
            initMembers();
        }

        private void initMembers()
        {
            m_ArrayListPlays = new ArrayList<Play>();

            m_ArrayListPlaysStart = new ArrayList<Play>();
            m_ArrayListPlaysSceneBridge = new ArrayList<Play>();

            m_ArrayListPlaysStop = new ArrayList<Play>();
            m_ArrayListPlaysStopAtFrame = new ArrayList<Long>();

            m_RunnableTriggerNotify = new Runnable()
            {
                public void run()
                {
                    synchronized (m_SyncTrigger)
                    {
                        m_SyncTrigger.notifyAll();
                    }
                }
            };
        }

        /**
         * Walks from the end so each removal leaves the entries still to visit in place. Each play
         * leaves the group before it is stopped, so the coordinator stops listening to it first.
         */
        public void close()
        {
            Play o_Play;

            for (int intPlay = getPlayCount() - 1; intPlay >= 0; intPlay--)
            {
                o_Play = getPlay(intPlay);

                if (o_Play != null)
                {
                    removePlay(o_Play);
                    o_Play.stop();
                }
            }
        }

        /**
         * Also makes this coordinator a listener of the play, so it can drop the play on
         * eventPlayClosing. A play already in the group returns before it could be registered
         * twice.
         */
        public void addPlay(Play p_Play)
        {
            if (p_Play == null)
                return;

            synchronized (m_SyncPlays)
            {
                if (m_ArrayListPlays.contains(p_Play))
                    return;

                m_ArrayListPlays.add(p_Play);

                p_Play.addPlayListener(this);
            }
        }

        /**
         * Stops listening to the play, then removes it from the group. A play not in the group is
         * ignored.
         */
        public void removePlay(Play p_Play)
        {
            if (p_Play == null)
                return;

            synchronized (m_SyncPlays)
            {
                if (m_ArrayListPlays.contains(p_Play) == false)
                    return;

                p_Play.removePlayListener(this);

                m_ArrayListPlays.remove(p_Play);
            }
        }

        public boolean containsPlay(Play p_Play)
        {
            boolean contains;
            synchronized (m_SyncPlays)
            {
                contains = m_ArrayListPlays.contains(p_Play);
            }
            return contains;
        }

        public int getPlayCount()
        {
            int size;
            synchronized (m_SyncPlays)
            {
                size = m_ArrayListPlays.size();
            }
            return size;
        }

        public Play getPlay(int p_Index)
        {
            if (p_Index < 0)
                return null;

            synchronized (m_SyncPlays)
            {
                if (p_Index >= m_ArrayListPlays.size())
                    return null;

                return m_ArrayListPlays.get(p_Index);
            }
        }

        /**
         * Counts plays in RUN or START. The three counting methods use the same scan: STOP, WAIT
         * and CLOSE count as stopped, WAIT also counts as waiting, and ERROR counts in none. For
         * example, RUN, WAIT and ERROR give 1 started, 1 stopped and 1 waiting.
         */
        public int getPlayStartedCount()
        {
            int intPlaying = 0;
            int intStopped = 0;
            int intWaiting = 0;

            int intStatus = 0;
            Play o_Play;

            // getPlayCount is read on each turn and getPlay returns null past the end, so a group
            // that shrinks during the scan causes no exception.
            for (int intPlay = 0; intPlay < getPlayCount(); intPlay++)
            {
                o_Play = getPlay(intPlay);

                if (o_Play != null)
                {
                    intStatus = o_Play.getStatus();

                    if ((intStatus == STATUS_RUN) || (intStatus == STATUS_START))
                        intPlaying++;
                    else if ((intStatus == STATUS_CLOSE) || (intStatus == STATUS_STOP) || (intStatus == STATUS_WAIT))
                    {
                        intStopped++;

                        if (intStatus == STATUS_WAIT)
                            intWaiting++;
                    }
                }
            }

            return intPlaying;
        }

        public int getPlayStoppedCount()
        {
            int intPlaying = 0;
            int intStopped = 0;
            int intWaiting = 0;

            int intStatus = 0;
            Play o_Play;

            for (int intPlay = 0; intPlay < getPlayCount(); intPlay++)
            {
                o_Play = getPlay(intPlay);

                if (o_Play != null)
                {
                    intStatus = o_Play.getStatus();

                    if ((intStatus == STATUS_RUN) || (intStatus == STATUS_START))
                        intPlaying++;
                    else if ((intStatus == STATUS_CLOSE) || (intStatus == STATUS_STOP) || (intStatus == STATUS_WAIT))
                    {
                        intStopped++;

                        if (intStatus == STATUS_WAIT)
                            intWaiting++;
                    }
                }
            }

            return intStopped;
        }

        public int getPlayWaitingCount()
        {
            int intPlaying = 0;
            int intStopped = 0;
            int intWaiting = 0;

            int intStatus = 0;
            Play o_Play;

            for (int intPlay = 0; intPlay < getPlayCount(); intPlay++)
            {
                o_Play = getPlay(intPlay);

                if (o_Play != null)
                {
                    intStatus = o_Play.getStatus();

                    if ((intStatus == STATUS_RUN) || (intStatus == STATUS_START))
                        intPlaying++;
                    else if ((intStatus == STATUS_CLOSE) || (intStatus == STATUS_STOP) || (intStatus == STATUS_WAIT))
                    {
                        intStopped++;

                        if (intStatus == STATUS_WAIT)
                            intWaiting++;
                    }
                }
            }

            return intWaiting;
        }

        /**
         * Each getFadeInPossible call refreshes that play's cache without sending possibility
         * events.
         */
        public int getPlayFadeInPossibleCount()
        {
            int intFadInPossible = 0;

            Play o_Play;

            for (int intPlay = 0; intPlay < getPlayCount(); intPlay++)
            {
                o_Play = getPlay(intPlay);

                if (o_Play != null)
                {
                    if (o_Play.getFadeInPossible() == true)
                        intFadInPossible++;
                }
            }

            return intFadInPossible;
        }

        public int getPlayFadeOutPossibleCount()
        {
            int intFadOutPossible = 0;

            Play o_Play;

            for (int intPlay = 0; intPlay < getPlayCount(); intPlay++)
            {
                o_Play = getPlay(intPlay);

                if (o_Play != null)
                {
                    if (o_Play.getFadeOutPossible() == true)
                        intFadOutPossible++;
                }
            }

            return intFadOutPossible;
        }

        // Synchronized play start with start trigger
        public void callTriggerStart(Play p_Play)
        {
            // Barrier for starting a group. A play in neither the start list nor the scene-bridge
            // list passes straight through. Otherwise it marks itself as waiting and checks both
            // lists. If every listed play is waiting, it wakes the others; if not, it waits up to
            // 120 ms, which releases m_SyncTrigger so the others can arrive. Either way it then
            // clears its mark and leaves both lists.
            synchronized (m_SyncTrigger)
            {
                // Return if play is not in start synch list
                if ((containsPlayTriggerStart(p_Play) == false) && (containsPlayTriggerSceneBridge(p_Play) == false))
                    return;

                p_Play.setWaitForTrigger(true);

                boolean boolAllWaitForTrigger = true;
                Play o_Play;

                // Check if all plays wait on trigger
                for (int intPlay = 0; intPlay < getPlayTriggerStartCount(); intPlay++)
                {
                    o_Play = getPlayTriggerStart(intPlay);

                    if (o_Play != null)
                    {
                        if (o_Play.getWaitForTrigger() == false)
                        {
                            boolAllWaitForTrigger = false;
                            break;
                        }
                    }
                }

                // Check if all plays at bridges wait on trigger
                for (int intPlay = 0; intPlay < getPlaysTriggerSceneBridgeCount(); intPlay++)
                {
                    o_Play = getPlayTriggerSceneBridge(intPlay);

                    if (o_Play != null)
                    {
                        if (o_Play.getWaitForTrigger() == false)
                        {
                            boolAllWaitForTrigger = false;
                            break;
                        }
                    }
                }

                // Example: A and B are listed. A arrives, sees B not waiting, and waits. B
                // arrives, finds both waiting, calls notifyAll, and both go on.
                if (boolAllWaitForTrigger == true)
                {
                    m_SyncTrigger.notifyAll();
                }
                else
                {
                    try
                    {
                        m_SyncTrigger.wait(120);
                    }
                    catch (Exception e)
                    {
                        System.err.println("Play callTriggerStart error: " + e.getMessage());
                    }
                }

                p_Play.setWaitForTrigger(false);

                removePlayTriggerStart(p_Play);
                removePlayTriggerSceneBridge(p_Play);
            }
        }

        /**
         * Inactive plays (getActive false) and duplicates are not added, so no one waits for them
         * at the barrier.
         */
        public void addPlayTriggerStart(Play p_Play)
        {
            if (p_Play == null)
                return;

            if (p_Play.getActive() == false)
                return;

            synchronized (m_SyncPlayTriggerStart)
            {
                if (m_ArrayListPlaysStart.contains(p_Play))
                    return;

                m_ArrayListPlaysStart.add(p_Play);
            }
        }

        public void removePlayTriggerStart(Play p_Play)
        {
            if (p_Play == null)
                return;

            synchronized (m_SyncPlayTriggerStart)
            {
                if (m_ArrayListPlaysStart.contains(p_Play) == false)
                    return;

                m_ArrayListPlaysStart.remove(p_Play);
            }
        }

        public void clearPlaysTriggerStart()
        {
            synchronized (m_SyncPlayTriggerStart)
            {
                m_ArrayListPlaysStart.clear();
            }
        }

        public int getPlayTriggerStartCount()
        {
            int size;
            synchronized (m_SyncPlayTriggerStart)
            {
                size = m_ArrayListPlaysStart.size();
            }
            return size;
        }

        public Play getPlayTriggerStart(int p_Index)
        {
            if (p_Index < 0)
                return null;

            synchronized (m_SyncPlayTriggerStart)
            {
                if (p_Index >= m_ArrayListPlaysStart.size())
                    return null;

                return m_ArrayListPlaysStart.get(p_Index);
            }
        }

        public boolean containsPlayTriggerStart(Play p_Play)
        {
            boolean contains;
            synchronized (m_SyncPlayTriggerStart)
            {
                contains = m_ArrayListPlaysStart.contains(p_Play);
            }
            return contains;
        }

        /**
         * Same rules as addPlayTriggerStart, but for the scene-bridge list.
         */
        public void addPlayTriggerSceneBridge(Play p_Play)
        {
            if (p_Play == null)
                return;

            if (p_Play.getActive() == false)
                return;

            synchronized (m_SyncPlayTriggerPlaySceneBridge)
            {
                if (m_ArrayListPlaysSceneBridge.contains(p_Play))
                    return;

                m_ArrayListPlaysSceneBridge.add(p_Play);
            }
        }

        public void removePlayTriggerSceneBridge(Play p_Play)
        {
            if (p_Play == null)
                return;

            synchronized (m_SyncPlayTriggerPlaySceneBridge)
            {
                if (m_ArrayListPlaysSceneBridge.contains(p_Play) == false)
                    return;

                m_ArrayListPlaysSceneBridge.remove(p_Play);
            }
        }

        public void clearPlaysTriggerSceneBridge()
        {
            synchronized (m_SyncPlayTriggerPlaySceneBridge)
            {
                m_ArrayListPlaysSceneBridge.clear();
            }
        }

        public int getPlaysTriggerSceneBridgeCount()
        {
            int size;
            synchronized (m_SyncPlayTriggerPlaySceneBridge)
            {
                size = m_ArrayListPlaysSceneBridge.size();
            }
            return size;
        }

        public Play getPlayTriggerSceneBridge(int p_Index)
        {
            if (p_Index < 0)
                return null;

            synchronized (m_SyncPlayTriggerPlaySceneBridge)
            {
                if (p_Index >= m_ArrayListPlaysSceneBridge.size())
                    return null;

                return m_ArrayListPlaysSceneBridge.get(p_Index);
            }
        }

        public boolean containsPlayTriggerSceneBridge(Play p_Play)
        {
            if (p_Play == null)
                return false;

            boolean contains;
            synchronized (m_SyncPlayTriggerPlaySceneBridge)
            {
                contains = m_ArrayListPlaysSceneBridge.contains(p_Play);
            }
            return contains;
        }

        /**
         * Calls start on each play in the scene-bridge list. Those plays then meet in
         * callTriggerStart.
         */
        public void actionStartPlaysSceneBridge()
        {
            // Start all waiting plays
            Play o_Play;

            int intPlayTriggerSceneBridgeCount = getPlaysTriggerSceneBridgeCount();

            for (int intPlay = 0; intPlay < intPlayTriggerSceneBridgeCount; intPlay++)
            {
                o_Play = getPlayTriggerSceneBridge(intPlay);

                if (o_Play != null)
                {
                    o_Play.start();
                }
            }
        }
        
        // Synchronized play stop with stop trigger
        public void callTriggerStop(Play p_Play)
        {
            // Barrier for stopping a group, with the same shape as callTriggerStart but using only
            // the stop list. Here the arriving play waits up to 120 ms even after it has found
            // everyone waiting and called notifyAll.
            synchronized (m_SyncTrigger)
            {
                if (containsPlayTriggerStop(p_Play) == false)
                    return;

                p_Play.setWaitForTrigger(true);

                boolean boolAllWaitForTrigger = true;
                Play o_Play;

                // Check if all plays wait on trigger
                for (int intPlay = 0; intPlay < getPlaysTriggerStopCount(); intPlay++)
                {
                    o_Play = getPlayTriggerStop(intPlay);

                    if (o_Play != null)
                    {
                        if (o_Play.getWaitForTrigger() == false)
                        {
                            boolAllWaitForTrigger = false;
                            break;
                        }
                    }
                }

                if (boolAllWaitForTrigger == true)
                {
                    m_SyncTrigger.notifyAll();
                }

                try
                {
                    m_SyncTrigger.wait(120);
                }
                catch (Exception e)
                {}

                p_Play.setWaitForTrigger(false);
            }

            // Reset play cursor by buffer delay if play ran past its stop frame
            if (p_Play.getPlayCursor() > getPlayTriggerStopAtFrame(p_Play) + p_Play.getBufferDelayFrames())
                p_Play.setPlayCursor(p_Play.getPlayCursor() - p_Play.getBufferDelayFrames());

            // The stop frame is read above, before this removal drops the play's entry. Example:
            // stop frame 1000 and buffer delay 200. A cursor of 1300 is past 1200, so it goes back
            // to 1100; a cursor of 1150 is left alone.
            removePlayTriggerStop(p_Play);
        }

        /**
         * Records the play's cursor at the moment it joins as the stop frame used by
         * callTriggerStop. Inactive plays and duplicates are skipped.
         */
        public void addPlayTriggerStop(Play p_Play)
        {
            if (p_Play == null)
                return;

            if (p_Play.getActive() == false)
                return;

            synchronized (m_SyncPlayTriggerStop)
            {
                if (m_ArrayListPlaysStop.contains(p_Play))
                    return;

                m_ArrayListPlaysStop.add(p_Play);
                m_ArrayListPlaysStopAtFrame.add(p_Play.getPlayCursor());
            }
        }

        /**
         * The index is taken before the play is removed, so the matching frame entry can be
         * dropped too. The remove call with an int argument on the Long list removes by position,
         * not by value.
         */
        public void removePlayTriggerStop(Play p_Play)
        {
            if (p_Play == null)
                return;

            synchronized (m_SyncPlayTriggerStop)
            {
                if (m_ArrayListPlaysStop.contains(p_Play) == false)
                    return;

                int intPlayIndex = m_ArrayListPlaysStop.indexOf(p_Play);

                m_ArrayListPlaysStop.remove(p_Play);
                m_ArrayListPlaysStopAtFrame.remove(intPlayIndex);
            }
        }

        public void clearPlaysTriggerStop()
        {
            synchronized (m_SyncPlayTriggerStop)
            {
                m_ArrayListPlaysStop.clear();
                m_ArrayListPlaysStopAtFrame.clear();
            }
        }

        public int getPlaysTriggerStopCount()
        {
            int size;
            synchronized (m_SyncPlayTriggerStop)
            {
                size = m_ArrayListPlaysStop.size();
            }
            return size;
        }

        public Play getPlayTriggerStop(int p_Index)
        {
            if (p_Index < 0)
                return null;

            synchronized (m_SyncPlayTriggerStop)
            {
                if (p_Index >= m_ArrayListPlaysStop.size())
                    return null;

                return m_ArrayListPlaysStop.get(p_Index);
            }
        }

        /**
         * Returns 0 for null, for a play not in the stop list, or when the frame list has no entry
         * at that index.
         */
        public long getPlayTriggerStopAtFrame(Play p_Play)
        {
            if (p_Play == null)
                return 0;

            synchronized (m_SyncPlayTriggerStop)
            {
                int intIndex = m_ArrayListPlaysStop.indexOf(p_Play);

                if (intIndex < 0)
                    return 0;

                if (intIndex >= m_ArrayListPlaysStopAtFrame.size())
                    return 0;

                return m_ArrayListPlaysStopAtFrame.get(intIndex);
            }
        }
        
        private boolean containsPlayTriggerStop(Play p_Play)
        {
            if (p_Play == null)
                return false;

            boolean contains;
            synchronized (m_SyncPlayTriggerStop)
            {
                contains = m_ArrayListPlaysStop.contains(p_Play);
            }
            return contains;
        }

        /**
         * Rebuilds the start list from every member not in CLOSE, RUN or START, then starts those
         * plays. Because each one meets the others in callTriggerStart, they begin together. The
         * list is cleared first only when the group has more than one play. It is built while
         * holding m_SyncTrigger, so the barrier never checks a half-built list.
         */
        public void actionPlayStart()
        {
            Play o_Play;

            synchronized (m_SyncTrigger)
            {
                if (getPlayCount() > 1)
                    clearPlaysTriggerStart();

                for (int intPlay = 0; intPlay < getPlayCount(); intPlay++)
                {
                    o_Play = getPlay(intPlay);
                    if (o_Play != null)
                    {
                        if ((o_Play.getStatus() != STATUS_CLOSE) && (o_Play.getStatus() != STATUS_RUN) && (o_Play.getStatus() != STATUS_START))
                            addPlayTriggerStart(o_Play);
                    }
                }
            }
            
            // Start all waiting plays
            int intPlayTriggerStartCount = getPlayTriggerStartCount();

            for (int intPlay = 0; intPlay < intPlayTriggerStartCount; intPlay++)
            {
                o_Play = getPlayTriggerStart(intPlay);

                if (o_Play != null)
                {
                    if ((o_Play.getStatus() != STATUS_CLOSE) && (o_Play.getStatus() != STATUS_RUN) && (o_Play.getStatus() != STATUS_START))
                        o_Play.start();
                }
            }

        }
        
        /**
         * Returns true when every member is in RUN, START or CLOSE. An empty group counts as all
         * playing.
         */
        public boolean isAllPlaying()
        {
            Play o_Play;
            
            for (int intPlay = 0; intPlay < getPlayCount(); intPlay++)
            {
                o_Play = getPlay(intPlay);
                if (o_Play != null)
                {
                    if ((o_Play.getStatus() != STATUS_CLOSE) && (o_Play.getStatus() != STATUS_RUN) && (o_Play.getStatus() != STATUS_START))
                        return false;
                }
            }
            
            return true;
        }

        /**
         * Unlike actionPlayStart, running plays are included, and only CLOSE and START are
         * excluded. A running play therefore also gets fadeIn, which sets it to pause after fading
         * in.
         */
        public void actionPlayFadeIn()
        {
            Play o_Play;

            synchronized (m_SyncTrigger)
            {
                if (getPlayCount() > 1)
                    clearPlaysTriggerStart();

                for (int intPlay = 0; intPlay < getPlayCount(); intPlay++)
                {
                    o_Play = getPlay(intPlay);
                    if (o_Play != null)
                    {
                        if ((o_Play.getStatus() != STATUS_CLOSE) && (o_Play.getStatus() != STATUS_START))
                            addPlayTriggerStart(o_Play);
                    }
                }
            }

            // Start all waiting plays
            for (int intPlay = 0; intPlay < getPlayTriggerStartCount(); intPlay++)
            {
                o_Play = getPlayTriggerStart(intPlay);

                if (o_Play != null)
                {
                    if ((o_Play.getStatus() != STATUS_CLOSE) && (o_Play.getStatus() != STATUS_START))
                        o_Play.fadeIn();
                }
            }
        }

        /**
         * Selects plays the same way as actionPlayStart, but calls fadeOut on each.
         */
        public void actionPlayFadeOut()
        {
            Play o_Play;

            synchronized (m_SyncTrigger)
            {
                if (getPlayCount() > 1)
                    clearPlaysTriggerStart();

                for (int intPlay = 0; intPlay < getPlayCount(); intPlay++)
                {
                    o_Play = getPlay(intPlay);
                    if (o_Play != null)
                    {
                        if ((o_Play.getStatus() != STATUS_CLOSE) && (o_Play.getStatus() != STATUS_RUN) && (o_Play.getStatus() != STATUS_START))
                            addPlayTriggerStart(o_Play);
                    }
                }
            }
            
            // Start all waiting plays
            for (int intPlay = 0; intPlay < getPlayTriggerStartCount(); intPlay++)
            {
                o_Play = getPlayTriggerStart(intPlay);

                if (o_Play != null)
                {
                    if ((o_Play.getStatus() != STATUS_CLOSE) && (o_Play.getStatus() != STATUS_RUN) && (o_Play.getStatus() != STATUS_START))
                        o_Play.fadeOut();
                }
            }
        }

        /**
         * Puts members in RUN, WAIT or START into the stop list, recording their current cursors.
         * It then calls fadeOutDirect on each and removes it from the list, walking backwards so
         * removals do not shift entries still to visit. fadeOutDirect may in turn call
         * actionPlayStart or actionPlayStop on this coordinator.
         */
        public void actionPlayFadeOutDirect()
        {
            Play o_Play;

            synchronized (m_SyncTrigger)
            {
                if (getPlayCount() > 1)
                    clearPlaysTriggerStart();

                for (int intPlay = 0; intPlay < getPlayCount(); intPlay++)
                {
                    o_Play = getPlay(intPlay);
                    if (o_Play != null)
                    {
                        if (o_Play.getStatus() != STATUS_CLOSE )
	                        if( o_Play.getStatus() == STATUS_RUN  || 
	                        	o_Play.getStatus() == STATUS_WAIT || 
	                        	o_Play.getStatus() == STATUS_START )
	                            addPlayTriggerStop(o_Play);
                    }
                }
            }

            // Fade out all running and waiting plays
            Play o_PlayTriggerStop;
            for ( int intPlay = getPlaysTriggerStopCount() - 1 ; intPlay >= 0 ; intPlay-- )
            {
                o_PlayTriggerStop = getPlayTriggerStop( intPlay );

                if( o_PlayTriggerStop != null )
                {
                    if( o_PlayTriggerStop.getStatus() != STATUS_CLOSE )
                    {
		                if( o_PlayTriggerStop.getStatus() == STATUS_RUN  || 
		                	o_PlayTriggerStop.getStatus() == STATUS_WAIT || 
		                	o_PlayTriggerStop.getStatus() == STATUS_START )
                		{
		                	o_PlayTriggerStop.fadeOutDirect();
		                	removePlayTriggerStop( o_PlayTriggerStop );
                		}
                    }
                }
            }
        }

        /**
         * Replaces the stop list with the members in RUN, so their threads meet in callTriggerStop
         * as their passes end and are moved back by the buffer delay. It then raises each one's
         * wait flag. The running set is gathered under m_SyncTrigger, but the plays are paused
         * afterwards from a separate list.
         */
        public void actionPlayPause()
        {
            Play o_Play;
            ArrayList<Play> o_ArrayListRunning = new ArrayList<Play>(getPlayCount());

            synchronized (m_SyncTrigger)
            {
                clearPlaysTriggerStop();

                for (int intPlay = 0; intPlay < getPlayCount(); intPlay++)
                {
                    o_Play = getPlay(intPlay);
                    if (o_Play != null)
                    {
                        if (o_Play.getStatus() != STATUS_CLOSE)
                        {
                            if (o_Play.isRunning())
                            {
                                addPlayTriggerStop(o_Play);
                                o_ArrayListRunning.add(o_Play);
                            }
                        }
                    }
                }
            }

            for (int intPlay = 0; intPlay < o_ArrayListRunning.size(); intPlay++)
            {
                o_Play = o_ArrayListRunning.get(intPlay);
                if (o_Play != null)
                    o_Play.pause();
            }
        }

        /**
         * Stops every member not in CLOSE, then rewinds them all. No trigger list is used here, so
         * each thread ends its pass on its own.
         */
        public void actionPlayStop()
        {
            Play o_Play;

            for (int intPlay = 0; intPlay < getPlayCount(); intPlay++)
            {
                o_Play = getPlay(intPlay);
                if (o_Play != null)
                {
                    if (o_Play.getStatus() != STATUS_CLOSE)
                    {
                        o_Play.stop();
                    }
                }
            }

            actionPlayRewind();
        }

        /**
         * Acts as a toggle. If any member is in RUN or WAIT, the group is stopped; otherwise it is
         * started through actionPlayStart, which skips members already in START.
         */
        public void actionPlayStartStop()
        {
            Play o_Play;

            boolean boolOneIsRunning = false;

            synchronized (m_SyncTrigger)
            {
                for (int intPlay = 0; intPlay < getPlayCount(); intPlay++)
                {
                    o_Play = getPlay(intPlay);
                    if (o_Play != null)
                    {
                        if (o_Play.getStatus() != STATUS_CLOSE)
                        {
                            if ((o_Play.getStatus() == STATUS_RUN) || (o_Play.getStatus() == STATUS_WAIT))
                            {
                                boolOneIsRunning = true;
                            }
                        }
                    }
                }
            }

            if (boolOneIsRunning == true)
                actionPlayStop();
            else
                actionPlayStart();
        }

        /**
         * Makes the same check as actionPlayStartStop, but a running or paused group gets a direct
         * fade-out instead of a hard stop.
         */
        public void actionPlayStartFadeOut()
        {
            Play o_Play;

            boolean boolOneIsRunning = false;

            synchronized (m_SyncTrigger)
            {
                for (int intPlay = 0; intPlay < getPlayCount(); intPlay++)
                {
                    o_Play = getPlay(intPlay);
                    if (o_Play != null)
                    {
                        if (o_Play.getStatus() != STATUS_CLOSE)
                        {
                            if ((o_Play.getStatus() == STATUS_RUN) || (o_Play.getStatus() == STATUS_WAIT))
                            {
                                boolOneIsRunning = true;
                            }
                        }
                    }
                }
            }

            if (boolOneIsRunning == true)
                actionPlayFadeOutDirect();
            else
                actionPlayStart();
        }

        /**
         * Rewinds every member not in CLOSE. playRewind changes a paused member to STOP.
         */
        public void actionPlayRewind()
        {
            Play o_Play;

            for (int intPlay = 0; intPlay < getPlayCount(); intPlay++)
            {
                o_Play = getPlay(intPlay);
                if (o_Play != null)
                {
                    if (o_Play.getStatus() != STATUS_CLOSE)
                    {
                        o_Play.playRewind();
                    }
                }
            }
        }

        /**
         * Moves every member not in CLOSE to one frame before its end, stopping it first.
         */
        public void actionPlayFastForward()
        {
            Play o_Play;

            for (int intPlay = 0; intPlay < getPlayCount(); intPlay++)
            {
                o_Play = getPlay(intPlay);
                if (o_Play != null)
                {
                    if (o_Play.getStatus() != STATUS_CLOSE)
                    {
                        o_Play.playFastForward();
                    }
                }
            }
        }
        
        // Event notifications
        public void eventPlayStart(Play p_Play)
        {}

        public void eventPlayStop(Play p_Play)
        {}

        public void eventPlayPause(Play p_Play)
        {}

        public void eventPlayRewind(Play p_Play)
        {}

        public void eventPlayFastForward(Play p_Play)
        {}

        public void eventPlayFadePossibility(Play p_Play, boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_FadeProgress)
        {}

        public void eventPlayFadedIn(Play p_Play, boolean p_FadedIn, double p_FadeProgress)
        {}

        /**
         * Returns the requested frame count unchanged.
         */
        public long eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead)
        {
            return p_FramesToRead;
        }

        public void eventEditModeOn(Play p_Play, boolean p_EditModeOn)
        {}

        public void eventEditCursorSet(Play p_Play, long p_PlayCursor)
        {}

        public void eventPlayCursorSet(Play p_Play, long p_PlayCursor)
        {}

        public void eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_PlayCursor)
        {}

        /**
         * Drops a play that is closing from the group; addPlay registers the coordinator as a
         * listener so that this event arrives.
         */
        public void eventPlayClosing(Play p_Play)
        {
            removePlay(p_Play);
        }

        public void eventPlayError(Play p_Play, Exception p_Exception, String p_Remark)
        {}
        
        public void eventPlayTimelineEnd(Play p_Play)
        {}
    }

    //********************************************************************************************
}
