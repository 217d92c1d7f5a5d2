/*
 * Places a scene bridge, a marked frame range on a play timeline, under control of a playing
 * LiveShowVIP. Stopping, starting and jumps happen in two steps: eventPlayCheckRead trims each
 * read so audio never runs past a bridge edge, and eventPlayCursor decides, once the cursor lands
 * inside the range, whether to stop, start or jump. A jump follows the chain of jump targets
 * through findJumpSceneBridge, and each bridge listens to its target so that jump-possible tracks
 * the target's active state. Non-main bridges also publish themselves as remote SPIT objects and
 * play remote actions, whose callbacks go to the bridge by its ID and start the synchronizer.
 */
package WeltaBex;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import SyveLor.LiveShowObject;
import SyveLor.LiveShowObjectDescription;
import SyveLor.LiveShowObjectInterface;
import SyveLor.LiveShowObjectListener;
import SyveLor.LiveShowObjectPanel;

import BriviRa.Play;
import BriviRa.PlayListener;
import BriviRa.PlayRemoteActions;

import SPITActionPackage.SPIT_ActionStatus;
import SPITActionPackage.SPIT_Action_Interface;

import SPITLibraryPackage.SPIT_Object_Interface;
import SPITLibraryPackage.SPIT_Type_Interface;

import SPITRemotePackage.SPITRemote;

import SwingModelPackage.TableAndListModel;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public abstract class LiveShowSceneBridge extends LiveShowObject implements  PlayListener, LiveShowObjectListener, SPIT_Action_Interface, PlayRemoteActions.RemoteActionListener
{
	public static long DEFAULTFRAMELENGTHSCENEBRIDGE = 176400;

	/**
	 * Loaded once from the class path for all bridges, and passed as the icon of every play remote
	 * action this class creates.
	 */
	public static ImageIcon s_Icon = new ImageIcon(LiveShowSceneBridgeMain.class.getResource("/IconsPackage/Scenebridge.png"));

	@LiveLanguageString public static String SCENEBRIDGE = "SceneBridge";

	public static final String DEFAULT_NEWSCENBRIDGENAME = "newSceneBridge";

	public static final String PROP_SCENEBRIDGE_STOPATSTART    = "scenebridgeStopAtStart";

	/**
	 * Shared by all bridges, and every constructor reapplies the same null-label and maximum-size
	 * settings to it.
	 */
	public final static TableAndListModel.ListRenderer  s_SceneBridgeCellRenderer = new TableAndListModel.ListRenderer();



	public static Color s_ColorSceneBridge = new Color(150,150,150);
	public static Color s_ColorMainSceneBridge = new Color(150,0,0);

	protected LiveShowVIP    m_LiveShowVIP;

	/**
	 * Kept until stopSceneBridge resets it to 0.
	 */
	protected long      m_FramePositionPre;		// position for the play starting this
	protected boolean   m_PlayPreObject;		// true: play the pre-object

	protected Play      m_Play;
	/**
	 * Start frame of the previous read seen by eventPlayCheckRead, used to tell whether a read
	 * inside the range came from before its start.
	 */
	protected long      m_OldReadPosition;
	/**
	 * Set by eventPlayCursorSet so that the next outside-range cursor event does not overwrite
	 * m_OldPlayCursor with the jumped-to position.
	 */
	protected boolean   m_PlayCursorJustSet;
	/**
	 * Last cursor seen by eventPlayCursor; a value at or before the frame start means the cursor
	 * has just reached the bridge from in front.
	 */
	protected long      m_OldPlayCursor;

	protected boolean   m_JumpedInternal;		// true: the actual SceneBridge jumped to this SceneBridge - when played, the mediaplayer shall not jump to another SceneBridge

	protected LiveShowSceneBridge m_JumpSceneBridge; // the SceneBridge jumped to, when this SceneBridge is reached - imported from SceneBridgeDescription

	protected LiveShowSceneBridgeMain m_LiveShowSceneBridgeMain;		// if m_Description.getIsMainBridge()

	protected long  m_FramesToNextSceneBridge;	// -1L: not set, >0: frames to the next SceneBridge
	
	protected boolean   m_Closing;

	/**
	 * Set on each bridge in turn as findJumpSceneBridge recurses along the chain, so that meeting
	 * a flagged bridge again ends the search.
	 */
	private boolean     m_FindingJump;		// true: findJumpSceneBridge is following the jumps from this SceneBridge
	/**
	 * Guards eventObjectParameterChanged so that, in a cycle such as A jumps to B and B jumps to
	 * A, a change comes back to its source only once.
	 */
	private boolean     m_NotifyingJump;	// true: a change of the jump SceneBridge is passed on to the listeners

  /**
   * Set only by addRemote_Bridge, so main bridges, which never call it, keep null here.
   */
  SPIT_Object_Interface m_SPIT_Object_Interface;  // !=null for Remote
	PlayRemoteActions.RemoteAction m_RemoteAction;

	/***************************************************************
	 Constructor / Init
	 ***************************************************************/

	public LiveShowSceneBridge(LiveShowObjectDescription p_LiveShowObjectDescription)
	{		super(p_LiveShowObjectDescription);

		// The shared renderer is configured before initMembers and the language listener are set
		// up, so one icon serves both null-label slots.
		ImageIcon o_Icon_Null = new ImageIcon(this.getClass().getResource("/IconsPackage/_Empty.png"));
		s_SceneBridgeCellRenderer.setNullLabel(o_Icon_Null, o_Icon_Null, "---", null, 10, Color.DARK_GRAY , Color.WHITE);
		s_SceneBridgeCellRenderer.setMaximumSize( new Dimension( 50 , 24 ) );

		initMembers();

		LiveLanguage.addLanguageListener(this, null);

		refreshToolTipText();
	}

	// initialize Members
	private void initMembers()
	{
		// m_IsPlaying belongs to LiveShowObject, and is reset here like the other playback flags.
		m_IsPlaying = false;
		m_JumpedInternal = false;
		m_OldReadPosition = 0;
    m_PlayCursorJustSet =false;
		m_OldPlayCursor = 0;
		m_LiveShowSceneBridgeMain = null;
		m_PlayPreObject = true;
		m_JumpSceneBridge = null;
		m_Closing = false;
		// -1 marks the distance as unknown; getTimeToNextSceneBridge treats any value of 0 or less
		// as no distance.
		m_FramesToNextSceneBridge = -1;
	}

	/***************************************************************
	 Close
	 ***************************************************************/

	@Override
	public void close(boolean p_Finish)
	{
		// m_Closing makes close run only once, even when it is reached again through listeners
		// during shutdown.
		if(m_Closing)
			return;
		m_Closing = true;

		// The bridge is stopped before it leaves the play listeners, so the VIP no longer treats
		// it as the actual bridge.
		stopSceneBridge();

		if(m_Play != null)
		 m_Play.removePlayListener(this);

		// Clearing the jump also removes this bridge as a listener of its target; it runs before
		// super.close while m_LiveShowVIP is still set, since setJumpSceneBridge does nothing
		// without a VIP.
		setJumpSceneBridge(null);

		// Main bridges are never published remotely, so only the others have remote entries to
		// remove.
		if(!getIsMainBridge())
			removeRemote_Bridge(this);

    super.close(p_Finish);
	}

  /***************************************************************
  Setup
  ***************************************************************/

  public void setLiveShowVIP(LiveShowVIP p_LiveShowSoundVIP)
  {
    // Passing null detaches the bridge from playback: m_Play becomes null and every play callback
    // then returns early.
    m_LiveShowVIP = p_LiveShowSoundVIP;

    if(m_LiveShowVIP != null)
    {
      m_Play = p_LiveShowSoundVIP.getPlay();
      m_Play.addPlayListener(this);
    }
    else
      m_Play = null;

	  // Remote publishing needs a VIP, and addRemote_Bridge ignores repeat calls once its SPIT
	  // object exists.
	  if(p_LiveShowSoundVIP != null && !getIsMainBridge())
	    addRemote_Bridge(this);
  }
  
  public LiveShowVIP getLiveShowVIP()
  { return m_LiveShowVIP;
  }

  public Icon getIcon()
  {
    if(m_LiveShowVIP == null)
      return null;

    return m_LiveShowVIP.getImageIcon();
  }

	public Color getBackground()
	{
		if(getIsMainBridge())
			return s_ColorMainSceneBridge;

		return s_ColorSceneBridge;
	}

	public Color getForeground()
	{
		return Color.WHITE;
	}
	/***************************************************************
	Methods / Classes
	 ***************************************************************/

	public void startSceneBridge(boolean p_WillPlay)
	{
    // The field is read once into a local so the null check and the later calls use the same VIP.
    LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
    if(o_LiveShowVIP == null)
      return;
		o_LiveShowVIP.startSceneBridge(this,p_WillPlay);

		// The pre-object is played only when play is already running at the moment the bridge
		// starts.
		Play o_Play = o_LiveShowVIP.getPlay();
		if(o_Play != null && o_Play.isRunning())
			m_PlayPreObject = true;
		else
			m_PlayPreObject = false;
	}

	public void stopSceneBridge()
	{
		// Safe without a VIP; the local flags are still reset so the bridge no longer counts as
		// playing.
		LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
		if(o_LiveShowVIP != null)
			o_LiveShowVIP.stopSceneBridge(this);

		m_FramePositionPre = 0;
		m_IsPlaying = false;
		m_JumpedInternal = false;
	}

	public void setPlayPreObject(boolean p_PlayPreObject)
	{
		m_PlayPreObject = p_PlayPreObject;
	}

	public boolean getPlayPreObject()
	{
		return m_PlayPreObject;
	}

	/***************************************************************
	Frames to the next SceneBridge
	 ***************************************************************/

	public void setFramesToNextSceneBridge(long p_Frames)
	{ 	m_FramesToNextSceneBridge = p_Frames;
	}

	public long getFramesToNextSceneBridge()
	{	return  m_FramesToNextSceneBridge;
	}

	/**
	 * Negative counts are clamped to 0, and listeners hear of it only when the stored value really
	 * changes.
	 */
	public void setFramesRecordedNextSceneBridge(long p_FramesRecorded)
	{
		if(p_FramesRecorded < 0)
			p_FramesRecorded = 0;

		if(m_Description.getFramesRecordedToNext() != p_FramesRecorded)
		{	m_Description.setFramesRecordedToNext(p_FramesRecorded);
			m_ChangedSinceLastAction	= true;
			notifyObjectListeners_ObjectParameterChanged(m_Description);
		}
	}

	public long getFramesRecordedNextSceneBridge()
	{
		return m_Description.getFramesRecordedToNext();
	}

	/**
	 * A recorded distance wins over the computed one, and the result is the frame count times the
	 * VIP frame time, cut to a long; for example, 0 recorded and 1000 computed frames gives 1000
	 * times the frame time, while neither value above 0 gives 0.
	 */
	public long getTimeToNextSceneBridge()
	{ long longFrames = -1;
	  LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;

	  if(o_LiveShowVIP == null)
	      return 0;

		if(m_Description.getFramesRecordedToNext() > 0)
			longFrames = m_Description.getFramesRecordedToNext();
		else
			if(m_FramesToNextSceneBridge > 0)
				longFrames =  m_FramesToNextSceneBridge;

		long longTime;
	  if(longFrames <= 0)
	      longTime = 0;
	  else
	    longTime = (long) (longFrames * o_LiveShowVIP.getFrameTime());

	  return  longTime;
	}


	public void setFramePositionPre(long p_FramePositionPre)
	{
		m_FramePositionPre = p_FramePositionPre;
	}

	public long getFramePositionPre()
	{
		return m_FramePositionPre;
	}

	/**
	 * Returns -1, so this class gives no source length of its own.
	 */
	public long getSourceFrameLength()
	{
		return -1;
	}


	public LiveShowObjectPanel createLiveShowObjectPanel(boolean p_Resizable)
	{
		return null;
	}

	/***************************************************************
	 PlayListener
	 ***************************************************************/

	/*
	 * Play start
	 */
	public void eventPlayStart(Play p_Play)
	{

	}

	/*
	 * Play stop
	 */
	public void eventPlayStop(Play p_Play)
	{

	}

	/*
	 * Play pause
	 */
	public void eventPlayPause(Play p_Play)
	{
	}

	/*
	 * Play rewind
	 */
	public void eventPlayRewind(Play p_Play)
	{
	}

	/*
	 * Play fast forward
	 */
	public void eventPlayFastForward(Play p_Play)
	{
	}

	/**
	 * When the cursor is moved outside the range while this is the actual bridge, the bridge stops
	 * and the just-set flag is cleared, since the next cursor event need not skip its bookkeeping.
	 */
	public void eventPlayCursorSet(Play p_Play, long p_PlayCursor)
	{
		boolean boolInsideBridge = (p_PlayCursor >= getFrameStart()) && (p_PlayCursor < getFrameStart()+getFrameLength());

    m_PlayCursorJustSet = true;
    LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;

    if(o_LiveShowVIP == null)
      return;

    if(!boolInsideBridge)
    {
	    if(o_LiveShowVIP.getLiveShowSceneBridge_Actual() == this)
			{
				stopSceneBridge();
			  m_PlayCursorJustSet = false;
			}

			return;
		}
  }

	// edit mode on
	public void eventEditModeOn(Play p_Play, boolean p_EditModeOn)
	{
	}

	// not EDIT mode
	public void eventEditCursorSet(Play p_Play, long p_EditCursor)
	{

	}

	public void setJumpedInternal(boolean p_Check)
	{ m_JumpedInternal = p_Check;
	}

	/**
	 * Returns how many of the requested frames may be read from p_FrameStart. With a bridge at
	 * 1000 of length 500, a read of 200 from 900 is cut to 100 so it ends at the start, and a read
	 * of 200 from 1400 is cut to 100 so it ends at the range end. Reads that neither cross the
	 * start nor lie inside pass unchanged; without a VIP or play the answer is 0.
	 */
	public long eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead)
	{
		boolean boolInsideBridge = false;
		boolean boolStop = false;
		boolean boolWillStopAtSceneBridge = false;
		boolean boolNotActive = false;

		long longNewFramesToRead = p_FramesToRead;

    LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;

    if(o_LiveShowVIP == null)
    {
      m_OldReadPosition = p_FrameStart;
      longNewFramesToRead = 0;
      return longNewFramesToRead;
    }

    Play o_Play = m_Play;

    if(o_Play == null)
    {
      m_OldReadPosition = p_FrameStart;
      longNewFramesToRead = 0;
      return longNewFramesToRead;
    }

    // overlapped Bridges are always played
    if(m_Overlap)
      return p_FramesToRead;

		if(p_FrameStart < getFrameStart() && (p_FrameStart+p_FramesToRead) >= getFrameStart())
		{	boolInsideBridge = false;

			longNewFramesToRead = getFrameStart() - p_FrameStart;

			// Play is told ahead whether it will stop at this bridge: for an active bridge with a
			// usable jump, that depends on the jump target's stop-at-start, otherwise on this
			// bridge's own.
			if(getActive())
			{
				if(getJumpActive() && getJumpPossible() && getJumpSceneBridge() != null)
				{
					if(getJumpSceneBridge().getStopAtStart())
  					boolWillStopAtSceneBridge = true;
				}
				else
				if(getStopAtStart())
					boolWillStopAtSceneBridge = true;
			}
			else
      {
				// For an inactive bridge the question passes to the next bridge to play from
				// p_FrameStart, and having none also counts as a stop.
				LiveShowSceneBridge o_LiveShowSceneBridge_Next = o_LiveShowVIP.getLiveShowSceneBridge_NextToPlay(p_FrameStart,false);

				if(o_LiveShowSceneBridge_Next == null)
					boolWillStopAtSceneBridge = true;
				else
				if(o_LiveShowSceneBridge_Next.getStopAtStart())
					boolWillStopAtSceneBridge = true;
			}
		}
		else
		if(p_FrameStart >= getFrameStart() && p_FrameStart < getFrameStart()+getFrameLength())		//	In Bridge
		{
			if((p_FrameStart+p_FramesToRead) >= getFrameStart()+getFrameLength())
					longNewFramesToRead = getFrameStart()+getFrameLength() - p_FrameStart;

			boolInsideBridge = true;
		}

		if(boolWillStopAtSceneBridge)
			p_Play.setWillStopAtSceneBridge(this);

		if(!boolInsideBridge)
		{	m_OldReadPosition = p_FrameStart;
			return longNewFramesToRead;
		}

		// Only a running play entering from before the start, while this is not already the actual
		// bridge, is held: an inactive or stop-at-start bridge allows 0 frames.
		if(o_Play.isRunning())
		{
			if(m_OldReadPosition < getFrameStart())
			{
				if(o_LiveShowVIP.getLiveShowSceneBridge_Actual() != this)
				{
					if(!getActive())
					{	longNewFramesToRead = 0;
						boolNotActive = true;
					}

					if(getStopAtStart())		// Stop SceneBridge
					{	longNewFramesToRead = 0;
						boolStop = true;
					}
				}
			}
		}

		// After a stop the old read position is set to the frame start, so the next read at the
		// start no longer counts as arriving from before it and is allowed through.
		if(boolNotActive)
			m_OldReadPosition = p_FrameStart;
  else
		if(boolStop)
			m_OldReadPosition = getFrameStart();
		else
			m_OldReadPosition = p_FrameStart;

		return longNewFramesToRead;
	}

  /****************************************************************
    Find Jumps
   ****************************************************************/

	public LiveShowSceneBridge findJumpSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge, long p_PlayCursor)
	{
	  LiveShowSceneBridge o_JumpSceneBridge;

		if(p_LiveShowSceneBridge == null)
    	return null;

    LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;

    if(o_LiveShowVIP == null)
    	return null;

    if(p_LiveShowSceneBridge.getActive())
    {
			o_JumpSceneBridge = p_LiveShowSceneBridge.getJumpSceneBridge();
			if(o_JumpSceneBridge==null || !p_LiveShowSceneBridge.getJumpActive() || !p_LiveShowSceneBridge.getJumpPossible())
				return null;
		}
		else
		{
			o_JumpSceneBridge = o_LiveShowVIP.getLiveShowSceneBridge_NextToPlay(p_PlayCursor,false);
			if(o_JumpSceneBridge == null)
				return null;
		}

		if(o_JumpSceneBridge.getActive() && (o_JumpSceneBridge.getJumpSceneBridge() == null || !o_JumpSceneBridge.getJumpActive() || !o_JumpSceneBridge.getJumpPossible()))
			return o_JumpSceneBridge;

		if(o_JumpSceneBridge.m_FindingJump)		// jumps form a cycle: no final SceneBridge
			return null;

		// The flag is cleared in finally so that an exception in the recursion cannot leave the
		// bridge marked as searching.
		m_FindingJump = true;
		try
		{	return o_JumpSceneBridge.findJumpSceneBridge(o_JumpSceneBridge, o_JumpSceneBridge.getFrameStart());
		}
		finally
		{	m_FindingJump = false;
		}
	}

	/**
	 * Acts when a running play reaches the range from at or before its start. A jump found by
	 * findJumpSceneBridge stops this bridge and goes to the target, an inactive bridge starts
	 * without play and stops play at its start, and an active one stops the actual bridge, then
	 * either stops at its own start or starts playing. If play is not running, any cursor inside
	 * starts the bridge.
	 */
	public void eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_PlayCursor)
	{
		LiveShowSceneBridge o_JumpSceneBridge = null;

		boolean boolInsideBridge = false;
		boolean boolStop = false;

		LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;

		if(o_LiveShowVIP == null)
			return;

		Play o_Play = m_Play;

		if(o_Play == null)
			return;

		// overlapped Bridges are always played
		if(m_Overlap)
			return;

    boolInsideBridge = isCursorPositionInside(p_PlayCursor);

    if(!boolInsideBridge)
    {
      // A cursor set just before this event is not stored, and the flag is cleared so that later
      // events update normally.
      if(!m_PlayCursorJustSet)
        m_OldPlayCursor = p_PlayCursor;
      m_PlayCursorJustSet = false;

	    if(o_LiveShowVIP.getLiveShowSceneBridge_Actual() == this)
			{
				if(m_IsPlaying)
				{
				}
        else
				{	}
			}

			return;
		}

		if(p_Play.isRunning() && m_OldPlayCursor <= getFrameStart()
				&& (o_LiveShowVIP.getLiveShowSceneBridge_Actual() != this || m_JumpedInternal))
		{	m_JumpedInternal = false;

          o_JumpSceneBridge = findJumpSceneBridge(this, p_PlayCursor);
					if(o_JumpSceneBridge != null )
					{
						stopSceneBridge();

						boolean boolInternalJump;

						// The target's stop-at-start is passed as the third gotoSceneBridge
						// argument.
						if(o_JumpSceneBridge.getStopAtStart())
							boolInternalJump = true;
						else
							boolInternalJump = false;

						o_LiveShowVIP.gotoSceneBridge(o_JumpSceneBridge,false,boolInternalJump);
					}
					else
					if(!getActive())
					{
						startSceneBridge(false);
						o_Play.stopAtBridge();
						o_Play.setPlayCursor(getFrameStart());

						boolStop = true;
					}
					else
		      {	if(o_LiveShowVIP.getLiveShowSceneBridge_Actual() != null)
							o_LiveShowVIP.getLiveShowSceneBridge_Actual().stopSceneBridge();

						if(getStopAtStart())
						{	startSceneBridge(false);
							// After a stop at the start the pre-object is turned off, although
							// startSceneBridge has already set it from the running state.
							setPlayPreObject(false);
							o_Play.stopAtBridge();
							o_Play.setPlayCursor(getFrameStart());
							boolStop = true;
						}
						else
							startSceneBridge(true);
					}
		}
		else if(!o_Play.isRunning())			// Play not running
		{
			m_JumpedInternal = false;
			startSceneBridge(true);
		}

		// After a stop the old cursor is set to the frame start; because it is not before the
		// start, the next running event inside the range skips the arrival branch.
		if(boolStop)
		{	if(o_JumpSceneBridge != null)
				m_OldPlayCursor = o_JumpSceneBridge.getFrameStart();
			else
				m_OldPlayCursor = getFrameStart();
		}
		else
			m_OldPlayCursor = p_PlayCursor;
	}

	public void eventPlayClosing(Play p_Play)
	{

	}

	public void eventPlayError(Play p_Play, Exception p_Exception, String p_Remark)
	{
	}

	public void eventPlayTimelineEnd(Play p_Play)
	{

	}

	/*
	 * LiveShowObject action completed
	 *
	 * Event sent by LiveShowVIP when an Action is completed.
	 */

	@Override
	public void eventEndOfAction(LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action)
	{
		// Remote name and position are refreshed only when an action changed this non-main bridge.
		if(m_ChangedSinceLastAction && !getIsMainBridge())
			changeRemote_Bridge(this);

		super.eventEndOfAction(p_ActorLiveShowVIP, p_Success, p_Action);
	}


	/*****************************************************************************
	 *
	 * Jump to another Scene-Bridge
	 *
	 * When this Scene-Bridge is reached by play, the play jumps to another LiveShowSceneBridge
	 *
	 ******************************************************************************/

	public void setJumpSceneBridge(LiveShowSceneBridge p_JumpSceneBridge)
	{
		if(m_LiveShowVIP == null)
			return;

		if(p_JumpSceneBridge == this)
			p_JumpSceneBridge = null;

    // Setting the same target again changes nothing and notifies no one.
    if(m_JumpSceneBridge == p_JumpSceneBridge)
      return;

    m_ChangedSinceLastAction = true;

		if(m_JumpSceneBridge != null)
			m_JumpSceneBridge.removeLiveShowObjectListener(this);

		m_JumpSceneBridge = p_JumpSceneBridge;

		if(m_JumpSceneBridge != null)
		{
			m_Description.setJumpID(m_JumpSceneBridge.getID());

			if(m_JumpSceneBridge.getActive())
				m_Description.setJumpPossible(true);
			else
				m_Description.setJumpPossible(false);

			m_JumpSceneBridge.addLiveShowObjectListener(this);
		}
		else
		{	m_Description.setJumpID(null);
			m_Description.setJumpActive(false);
			m_Description.setJumpPossible(false);
		}

		notifyObjectListeners_ObjectParameterChanged(m_Description);
	}

	public LiveShowSceneBridge getJumpSceneBridge()
	{
		return m_JumpSceneBridge;
	}

	/**
	 * Jump-active cannot be set true without a stored jump ID; in that case true is turned into
	 * false.
	 */
	public void setJumpActive(boolean p_LoopActive)
	{
		if(m_Description.getJumpID() == null)
			p_LoopActive = false;

		if(m_Description.getJumpActive() == p_LoopActive)
			return;

		m_ChangedSinceLastAction = true;

		m_Description.setJumpActive(p_LoopActive);

		notifyObjectListeners_ObjectParameterChanged(m_Description);
	}

	public boolean getJumpActive()
	{
		return m_Description.getJumpActive();
	}

	public boolean getJumpPossible()
	{
		return m_Description.getJumpPossible();
	}

	/**
	 * Rebuilds the target object from the jump ID in the description, for example after bridges
	 * are loaded, and re-registers as listener. A self ID resolves to null, and listeners are told
	 * only when the resolved target object differs from the one held before.
	 */
	public void refreshJumps()
	{ LiveShowSceneBridge oldLiveShowSceneBridge;
	  LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;

		if(o_LiveShowVIP == null)
			return;

    oldLiveShowSceneBridge = m_JumpSceneBridge;

    LiveShowSceneBridge o_JumpSceneBridge = m_JumpSceneBridge;
		if(o_JumpSceneBridge != null) 	 // remove ListenerObject
			o_JumpSceneBridge.removeLiveShowObjectListener(this);

		if(m_Description.getJumpID() != null)
		{
			m_JumpSceneBridge = o_LiveShowVIP.getLiveShowSceneBridge(m_Description.getJumpID());

			if(m_JumpSceneBridge ==this)
				m_JumpSceneBridge = null;
		}
		else
			m_JumpSceneBridge = null;

    o_JumpSceneBridge = m_JumpSceneBridge;
		if(o_JumpSceneBridge != null)
		{
			o_JumpSceneBridge.addLiveShowObjectListener(this);

			if(o_JumpSceneBridge.getActive())
				m_Description.setJumpPossible(true);
			else
				m_Description.setJumpPossible(false);
		}
		else
		{
			m_JumpSceneBridge = null;
			m_Description.setJumpPossible(false);
		}

		if(o_JumpSceneBridge!=oldLiveShowSceneBridge)
			notifyObjectListeners_ObjectParameterChanged(m_Description);
	}

	/*
	 * LiveShowObject Description changed
	 *
	 * Event sent by a LiveShowObject to inform the listeners of a change.
	 *
	 */

	public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface,LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		if(p_LiveShowObjectInterface == null)
			return;

		// Only changes of the current jump target matter: its active state becomes this bridge's
		// jump-possible, and that change is passed on.
		if(p_LiveShowObjectInterface == m_JumpSceneBridge && !m_NotifyingJump)		// jumps in a cycle pass a change on once
		{ if(p_LiveShowObjectInterface.getActive())
					m_Description.setJumpPossible(true);
			else
				m_Description.setJumpPossible(false);

			m_NotifyingJump = true;
			notifyObjectListeners_ObjectParameterChanged(m_Description);
			m_NotifyingJump = false;
		}
	}

	/*
	 * LiveShowObject Volume changed
	 *
	 */

	public void eventObjectVolumeChanged(LiveShowObjectInterface p_LiveShowObjectInterface, float p_Volume)
	{
	}

	/*
	 * LiveShowObject Additional changed
	 *
	 */

	public void eventObjectAdditionalChanged(LiveShowObjectInterface p_LiveShowObjectInterface,LiveShowObjectDescription p_LiveShowObjectDescription)
	{
	}

	/*
	 * LiveShowObject closed
	 *
	 * Event sent by a LiveShowObject to inform that the LiveObject will be removed from the LiveShow
	 *
	 */

	public void eventObjectClosed(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		// The target object is dropped and jump-possible cleared, but the jump ID stays in the
		// description.
		if(p_LiveShowObjectInterface == m_JumpSceneBridge)
		{
			if(m_JumpSceneBridge != null)
				m_JumpSceneBridge.removeLiveShowObjectListener(this);

			m_JumpSceneBridge = null;
			m_Description.setJumpPossible(false);

			notifyObjectListeners_ObjectParameterChanged(m_Description);
		}
	}

	public void eventObjectSelection(LiveShowObjectInterface p_LiveShowObjectInterface,	boolean p_IsSelected, boolean p_Added)
	{
	}


	/*****************************************************************************
	 * 
	 * Main Scene-Bridge object
	 * 
	 ***************************************************************************** */

	public boolean getIsMainBridge()
	{
		return m_Description.getIsMainBridge();
	}


	public LiveShowSceneBridgeMain getLiveShowSceneBridgeMain()
	{
		return m_LiveShowSceneBridgeMain;
	}

	// set m_LiveShowSceneBridgeMain and m_Description.getIsMainBridge()
	public void setLiveShowSceneBridgeMain(LiveShowSceneBridgeMain p_LiveShowSceneBridgeMain)
	{ LiveShowSceneBridgeMain oldLiveShowSceneBridgeMain = m_LiveShowSceneBridgeMain;

		m_LiveShowSceneBridgeMain =  p_LiveShowSceneBridgeMain;
		if(m_LiveShowSceneBridgeMain != null)
			m_Description.setIsMainBridge(true);
		else
			m_Description.setIsMainBridge(false);

		if(oldLiveShowSceneBridgeMain != m_LiveShowSceneBridgeMain)
		{	m_ChangedSinceLastAction = true;
			notifyObjectListeners_ObjectParameterChanged(m_Description);
		}
	}

	/********************************************************************************************/

	public static TableAndListModel.ListRenderer getSceneBridgeCellRenderer()
	{ 	return s_SceneBridgeCellRenderer;
	}

  /****************************************************************************************************
   * Handle Remote SceneBridge-List
   ***************************************************************************************************/

  abstract public String getRemoteGroupName();

  /**
   * Creates one SPIT type and object, keyed by the bridge ID and carrying its frame range with
   * this bridge as action handler, plus one play remote action. Repeat calls return while the SPIT
   * object exists.
   */
  public void addRemote_Bridge(LiveShowSceneBridge p_LiveShowSceneBridge)
  {

    SPIT_Type_Interface o_SPIT_Type_Interface;

    if(p_LiveShowSceneBridge == null)
      return;

    String stringID = p_LiveShowSceneBridge.getID();

    if(m_SPIT_Object_Interface != null)              // SceneBridgeList already defined
      return;

    o_SPIT_Type_Interface = SPITRemote.createServerRemoteSPIT_Type(stringID, getRemoteGroupName(), p_LiveShowSceneBridge.getName(), false);
    SPITRemote.addRemoteSPIT_Type(o_SPIT_Type_Interface);

    m_SPIT_Object_Interface = SPITRemote.createServerRemoteSPIT_Object(o_SPIT_Type_Interface, stringID, "play", (byte) 0);
    if(m_SPIT_Object_Interface != null)
    {
      m_SPIT_Object_Interface.setFrameStart(p_LiveShowSceneBridge.getFrameStart());
      m_SPIT_Object_Interface.setFrameLength(p_LiveShowSceneBridge.getFrameLength());
      m_SPIT_Object_Interface.setSPIT_Action_Interface(this,null);
      SPITRemote.addRemoteSPIT_Object(m_SPIT_Object_Interface);
    }

    m_RemoteAction = PlayRemoteActions.createRemoteAction(p_LiveShowSceneBridge,s_Icon, "SceneBridge", "actionPlay", stringID, p_LiveShowSceneBridge.getName(), p_LiveShowSceneBridge.getFrameStart());
  }

  /**
   * The SPIT object is removed before its type, and the remote action is dropped as well.
   */
  public void removeRemote_Bridge(LiveShowSceneBridge p_LiveShowSceneBridge)
  {
    if(p_LiveShowSceneBridge == null)
      return;

    if(m_SPIT_Object_Interface != null)        // SceneBridgeList defined
    {
      SPIT_Type_Interface o_SPIT_Type_Interface = m_SPIT_Object_Interface.getSPIT_Type();

      SPITRemote.removeRemoteSPIT_Object(m_SPIT_Object_Interface);
      SPITRemote.removeRemoteSPIT_Type(o_SPIT_Type_Interface);

      m_SPIT_Object_Interface = null;
    }

    PlayRemoteActions.removeRemoteAction(m_RemoteAction);
    m_RemoteAction = null;
  }

  /**
   * Copies the current name, frame start and frame length to the remote entries that exist,
   * leaving absent ones alone.
   */
  public void changeRemote_Bridge(LiveShowSceneBridge p_LiveShowSceneBridge)
  {
    if(p_LiveShowSceneBridge == null)
      return;

    if(m_SPIT_Object_Interface != null)        // SceneBridgeList defined
    {
      SPIT_Type_Interface o_SPIT_Type_Interface = m_SPIT_Object_Interface.getSPIT_Type();

      if(o_SPIT_Type_Interface != null)
      {
        o_SPIT_Type_Interface.setName(p_LiveShowSceneBridge.getName());
        m_SPIT_Object_Interface.setFrameStart(p_LiveShowSceneBridge.getFrameStart());
        m_SPIT_Object_Interface.setFrameLength(p_LiveShowSceneBridge.getFrameLength());
      }
    }

    if(m_RemoteAction != null)
    {
      m_RemoteAction.setSourceName(p_LiveShowSceneBridge.getName());
      m_RemoteAction.setSourcePosition(p_LiveShowSceneBridge.getFrameStart());
    }
  }

  /****************************************************************************************************
  * Handle Remote SceneBridge Actions
  ***************************************************************************************************/

  public void playStarted(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus, Object p_ActionObject)
  {
  }

  /**
   * Remote play of an inactive bridge is ignored. Play goes to the bridge named by the SPIT
   * object's ID, which addRemote_Bridge set to this bridge's ID, and then starts the synchronizer.
   */
  public void play(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus, Object p_ActionObject)
  {
    if(!getActive())
      return;

    LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
    if(o_LiveShowVIP == null)
      return;

    Play o_Play = o_LiveShowVIP.getPlay();
    if(o_Play == null)
      return;

    Play.PlaySynchronisizer o_PlaySynchronisizer = o_Play.getPlaySynchronizer();
    if(o_PlaySynchronisizer == null)
      return;

    o_LiveShowVIP.gotoSceneBridge(p_SPIT_Object_Interface.getID(),true,false);

    o_PlaySynchronisizer.actionStartPlaysSceneBridge();

  }

  public void playEnd(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus, Object p_ActionObject)
  {

  }

  /**
   * Same sequence as play, but the bridge is found by this object's own ID and p_Value is not
   * read.
   */
  @Override
  public void doAction(PlayRemoteActions.RemoteAction p_RemoteAction, double p_Value)
  {
    if(p_RemoteAction == null)
      return;

    if(!getActive())
      return;

    LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
    if(o_LiveShowVIP == null)
      return;

    Play o_Play = o_LiveShowVIP.getPlay();
    if(o_Play == null)
      return;

    Play.PlaySynchronisizer o_PlaySynchronisizer = o_Play.getPlaySynchronizer();
    if(o_PlaySynchronisizer == null)
      return;

    o_LiveShowVIP.gotoSceneBridge(getID(),true,false);

    o_PlaySynchronisizer.actionStartPlaysSceneBridge();
  }

}
