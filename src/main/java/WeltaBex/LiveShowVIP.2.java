package WeltaBex;
import SyveLor.LiveShowObjectInterface;
import SyveLor.LiveShowObjectListener;
import SyveLor.LiveShowObjectPanel;
import SyveLor.LiveShowUndo;

import BriviRa.Play;
import BriviRa.PlayListener;
import BriviRa.Playable;
import DalveDex.LiveCloseSemaphore;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.ArrayList;

public abstract class LiveShowVIP implements Playable, PlayListener, LiveShowObjectListener, LiveShowVIPTrackListener, LiveShowUndo.ActionOwnerInterface		
{
	public static double FRAMETIME = 1.0;
	public static boolean EDITMODEON = false;
	
	protected ArrayList<LiveShowVIPTrack> m_LiveShowVIPTracks;
	protected final Object m_SyncVIPTracks = new Object();

	protected int m_CursorMode;
	protected Play m_Play;
	
	protected long m_FrameMaxObjects;
	protected long m_FramePositionMax;

	protected ArrayList<LiveShowObjectInterface> m_LiveShowObjects;
	protected final Object m_SyncObjects = new Object();	
	protected ArrayList<LiveShowObjectInterface> m_MaxFrameLiveShowObjects;
	
	protected ArrayList<LiveShowVIP> m_FriendVIPs;

	protected LiveCloseSemaphore m_LiveCloseSemaphore;

	
	// ExternalMouseDrag -----------------------------------------------------------------------------------------------------

	private static ArrayList<LiveShowObjectPanel> s_ExternalMouseObjectPanels = new ArrayList<LiveShowObjectPanel>();
	private static ArrayList<LiveShowSceneBridgePanel> s_ExternalMouseSceneBridgePanels = new ArrayList<LiveShowSceneBridgePanel>();
	private static Object s_ExternalMouseFirstPanel = null;
	private static boolean s_ExternalMouseFirstWasSelected = false;
	private static Rectangle s_ExternalMouseBounds = new Rectangle();

	public void externalMouseDrag(boolean p_FriendVIPS, LiveShowVIPPanel p_LiveShowVIPPanel, LiveShowVIPTrackPanel p_LiveShowVIPTrackPanel, int p_LastX, int p_LastY, int p_X, int p_Y)		
	{		
		if (p_LiveShowVIPPanel == null) return;
		if (p_LiveShowVIPTrackPanel == null) return;
				
		LiveShowVIPPanel o_LiveShowVIPPanel = getLiveShowVIPPanel();
		if (o_LiveShowVIPPanel == null) return;				

		LiveShowVIPTrackPanel o_LiveShowVIPTrackPanel;
		LiveShowObjectPanel o_LiveShowObjectPanel;			
		LiveShowSceneBridgePanel o_LiveShowSceneBridgePanel;

		synchronized (m_SyncVIPTracks)
		{
			s_ExternalMouseObjectPanels.clear();
			s_ExternalMouseSceneBridgePanels.clear();
			
			for (int intVIPTrack = 0; intVIPTrack < o_LiveShowVIPPanel.getLiveShowVIPTrackPanelCount(); intVIPTrack++)
			{
				o_LiveShowVIPTrackPanel = o_LiveShowVIPPanel.getLiveShowVIPTrackPanel(intVIPTrack);
				
				if (o_LiveShowVIPTrackPanel == null) continue;
				
				int intMouseCorrectX = + o_LiveShowVIPTrackPanel.getBounds(s_ExternalMouseBounds).x - p_LiveShowVIPTrackPanel.getBounds(s_ExternalMouseBounds).x + (o_LiveShowVIPPanel.getBounds(s_ExternalMouseBounds).x - p_LiveShowVIPPanel.getBounds(s_ExternalMouseBounds).x);
				int intMouseCorrectY = + o_LiveShowVIPTrackPanel.getBounds(s_ExternalMouseBounds).y - p_LiveShowVIPTrackPanel.getBounds(s_ExternalMouseBounds).y + (o_LiveShowVIPPanel.getBounds(s_ExternalMouseBounds).y - p_LiveShowVIPPanel.getBounds(s_ExternalMouseBounds).y);

				for (int intObjectPanel = 0; intObjectPanel < o_LiveShowVIPTrackPanel.getLiveShowOBjectPanelCount(); intObjectPanel++)
				{
					o_LiveShowObjectPanel = o_LiveShowVIPTrackPanel.getLiveShowObjectPanel(intObjectPanel);					
					if (o_LiveShowObjectPanel == null) continue;

					// ask all components if they are meamt to be selected, do not stop tihs at the first one							
					if (o_LiveShowObjectPanel.externalMouseSelect(p_LastX - intMouseCorrectX, p_LastY - intMouseCorrectY, p_X - intMouseCorrectX, p_Y - intMouseCorrectY))
					{
						if (s_ExternalMouseFirstPanel == null)
						{
							s_ExternalMouseFirstPanel = o_LiveShowObjectPanel;
							s_ExternalMouseFirstWasSelected = o_LiveShowObjectPanel.getSelected();
						}
						s_ExternalMouseObjectPanels.add(o_LiveShowObjectPanel);
					}				
				}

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
			for (int intVIP = 0; intVIP < m_FriendVIPs.size(); intVIP++)
			{
				o_LiveShowVIP = m_FriendVIPs.get(intVIP);
				o_LiveShowVIP.externalMouseDrag(false, p_LiveShowVIPPanel, p_LiveShowVIPTrackPanel, p_LastX, p_LastY, p_X, p_Y);
			}			
		}
	}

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

	public void removeEmptyLiveShowVipTracks()
	{
		if (!m_LiveCloseSemaphore.enterWorkerSection()) return;
		
		synchronized (m_SyncVIPTracks)
		{
			ArrayList<LiveShowVIPTrack> o_LiveShowVIPTracks = new ArrayList<LiveShowVIPTrack>();			
			LiveShowVIPTrack o_LiveShowVIPTrack;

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
		notifyLiveShowVIPListeners_EditModeOn(EDITMODEON);
	}
	
	public boolean getEditModeOn()
	{
		if (m_Play == null) return(true);
		return(m_Play.getEditModeOn());
	}
	
	
	
	// Cursor mode  -----------------------------------------------------------------------------------------------------
	
	public void setCursorMode(int p_CursorMode)
	{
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
			case 0:
			{
				// lower half of an object or scene bridge panel gives mode 2, everything else mode 1
				if ((p_Component instanceof LiveShowObjectPanel) || (p_Component instanceof LiveShowSceneBridgePanel))
				{
					if (p_Y > p_Component.getHeight() / 2) return(2);
				}

				return(1);			
			}
		}
		
		return(intEditMode);
	}
	

	// Playable  -----------------------------------------------------------------------------------------------------

	@Override
	public long getFrameStart()
	{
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

	public static void setFrameTime(double p_FrameTime)
	{
		if (p_FrameTime <= 0.0) return;

		FRAMETIME = p_FrameTime;
	}

	public static double getFRAMETIME()
	{
		return(FRAMETIME);
	}

	abstract public PlayObject read(Play p_Play, PlayObject p_PlayObject);
		
	abstract public PlayObject readInternal(
			Play p_Play, PlayObject p_PlayObject, 
			LiveShowSceneBridge p_LiveShowSceneBridge, long p_FramePosition, double p_FrameProgress, boolean p_IsInSceneBridge);

	
	// Frame max objects  -----------------------------------------------------------------------------------------------------

	public long calculateFrameMaxObjects(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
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

	public void setFrameMaxObjects(long p_FrameMaxObjects)
	{
		if (p_FrameMaxObjects == m_FrameMaxObjects) return;

		m_FrameMaxObjects = p_FrameMaxObjects;

		notifyLiveShowVIPListeners_FrameMaxObjects(m_FrameMaxObjects);
	}

}
