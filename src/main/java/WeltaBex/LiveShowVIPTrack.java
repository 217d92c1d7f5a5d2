/*
 * Keeps one track's list of show objects sorted by start frame, and passes their lifecycle on to
 * the owning LiveShowVIP and to track listeners. addLiveShowObjectInterface sets an object's
 * start, track number and owner, inserts it in sorted order, registers it with the VIP and
 * subscribes this track to its events. Parameter events later re-sort the object, and closed
 * events remove it from both the track and the VIP. Separate lock objects guard the object list
 * and the listener list, and the list and listener methods run inside worker sections of
 * m_LiveCloseSemaphore so that close() can tear the track down.
 */
package WeltaBex;

import SyveLor.LiveShowObjectDescription;
import SyveLor.LiveShowObjectInterface;
import SyveLor.LiveShowObjectListener;

import DalveDex.LiveCloseSemaphore;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.FlavorMap;
import java.util.ArrayList;

public abstract class LiveShowVIPTrack implements LiveShowObjectListener
{
	/**
	 * Owning container; set to null by close(), which is why callers copy it to a local and check
	 * it for null.
	 */
	protected LiveShowVIP m_LiveShowVIP;
	protected DataFlavor m_DataFlavor;
	protected FlavorMap m_DataFlavorMap;
	
	/**
	 * Kept ordered by addSorted_LiveShowObjectInterface and resort_LiveShowObject; guarded by
	 * m_SyncVIPObjects.
	 */
	protected ArrayList<LiveShowObjectInterface> m_LiveShowObjectInterfaces;
	protected final Object m_SyncVIPObjects = new Object();
	
	/**
	 * Guarded by m_SyncVIPTrackListeners; becomes null after close(), so every access checks for
	 * null first.
	 */
	protected ArrayList<LiveShowVIPTrackListener> m_LiveShowVIPTrackListeners;
	protected final Object m_SyncVIPTrackListeners = new Object();
	
	protected long m_ObjectsFrameMax;
	/**
	 * Coordinates worker sections with the single close section; it is labelled with the runtime
	 * subclass's simple name.
	 */
	protected LiveCloseSemaphore m_LiveCloseSemaphore;

	public LiveShowVIPTrack(LiveShowVIP p_LiveShowVIP)
	{
		// Lists and the semaphore must exist before anything else touches the track. p_LiveShowVIP
		// must not be null, because its flavor getters are called directly.
		initMembers();
		
		m_LiveShowVIP = p_LiveShowVIP;
		m_DataFlavor = m_LiveShowVIP.getDataFlavor();
		m_DataFlavorMap = m_LiveShowVIP.getDataFlavorMap();
	}
	private void initMembers()
	{
		m_LiveCloseSemaphore = new LiveCloseSemaphore(this.getClass().getSimpleName());
		
		m_LiveShowVIPTrackListeners = new ArrayList<LiveShowVIPTrackListener>();
		
		m_LiveShowObjectInterfaces = new ArrayList<LiveShowObjectInterface>();
		m_ObjectsFrameMax = 0;
	}
	public void close()
	{
		// If the semaphore does not grant the close section, return without doing anything.
		boolean boolWaitForClose = m_LiveCloseSemaphore.enterCloseSection();
		if(boolWaitForClose == false) { return; }
		
		// Listeners hear about closing while the track still holds its objects and VIP reference.
		notifyLiveShowVIPTrackListeners_Closing();
		// Cleanup all listeners
		synchronized(m_SyncVIPTrackListeners)
		{
			if(m_LiveShowVIPTrackListeners != null) { m_LiveShowVIPTrackListeners.clear(); m_LiveShowVIPTrackListeners = null; }
		}
		// Cleanup all contained Interfaces and LiveShowObjects
		ArrayList<LiveShowObjectInterface> o_LiveShowObjectInterfaces = null;
		synchronized(m_SyncVIPObjects)
		{
			if(m_LiveShowObjectInterfaces != null)
			{
				// Closing an object and calling removeLiveShowObjectInterface both shrink the live
				// list, so the loop walks a copy taken under the lock, and the callbacks run
				// without holding it.
				o_LiveShowObjectInterfaces = new ArrayList<LiveShowObjectInterface>(m_LiveShowObjectInterfaces.size());
				o_LiveShowObjectInterfaces.addAll(m_LiveShowObjectInterfaces);
			}
		}
		if(o_LiveShowObjectInterfaces != null)
		{
			int intVIPObjectCount = o_LiveShowObjectInterfaces.size();
			int intVIPObject;
			LiveShowObjectInterface o_LiveShowObjectInterface;
			// Walks from the last object to the first. Each object is closed, then detached from
			// this track and removed from the VIP.
			for(intVIPObject = (intVIPObjectCount - 1);intVIPObject >= 0; intVIPObject--)
			{
				o_LiveShowObjectInterface = o_LiveShowObjectInterfaces.get(intVIPObject);
				if(o_LiveShowObjectInterface != null)
				{
					o_LiveShowObjectInterface.close(true);
				}
				// For a null entry this returns false at once, because
				// removeLiveShowObjectInterface rejects null.
				removeLiveShowObjectInterface(o_LiveShowObjectInterface);
				m_LiveShowVIP.removeLiveShowObject(o_LiveShowObjectInterface);
			}
		}
		m_LiveShowObjectInterfaces = null;
		
		if(m_LiveShowVIP != null)
		{
			m_LiveShowVIP = null;
		}
		
		m_LiveCloseSemaphore.leaveCloseSection();
	}
	public LiveShowVIP getLiveShowVIP()		{ return(this.m_LiveShowVIP); }
	public DataFlavor getDataFlavor()		{ return(this.m_DataFlavor); }
	public FlavorMap getDataFlavorMap()	{ return(this.m_DataFlavorMap); }
	
	public boolean addLiveShowObjectInterface(LiveShowObjectInterface p_LiveShowObjectInterface, long p_FramePosition)
	{
		// Null objects and duplicates (already in the list) are rejected with false.
		if(p_LiveShowObjectInterface == null) { return(false); }
		
		boolean boolAdded = false;
		
		boolean boolIsInWorkSection = m_LiveCloseSemaphore.enterWorkerSection();
		if(boolIsInWorkSection == false) { return(false); }
		
		// Local copy, so a concurrent close() nulling the field cannot change it mid-call.
		LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
		if(o_LiveShowVIP == null)	{ m_LiveCloseSemaphore.leaveWorkerSection(); return(false); }
		
		synchronized(m_SyncVIPObjects)
		{
			if(m_LiveShowObjectInterfaces.contains(p_LiveShowObjectInterface) == false)
			{
				// The start must be set before the sorted insert, because the insert position is
				// computed from getFrameStart().
				p_LiveShowObjectInterface.changeStartPosition(p_FramePosition);
				p_LiveShowObjectInterface.setVIPTrackNumber(o_LiveShowVIP.getLiveShowVIPTrackNumber(this));
				addSorted_LiveShowObjectInterface(p_LiveShowObjectInterface);
				p_LiveShowObjectInterface.setOwner(this);
				o_LiveShowVIP.addLiveShowObject(p_LiveShowObjectInterface);
				p_LiveShowObjectInterface.addLiveShowObjectListener(this);
				
				boolAdded = true;
			}
		}
		
		// The worker section is left before notifying, so listeners run outside both the semaphore
		// section and the list lock.
		m_LiveCloseSemaphore.leaveWorkerSection();
		
		if(boolAdded)
		{
			notifyLiveShowVIPTrackListeners_ObjectInterfaceAdded(p_LiveShowObjectInterface);
		}
		
		return(boolAdded);
	}
	/**
	 * Inserts at the first index whose object does not sort before the new one. Entries that are
	 * null, that start earlier, or that start at the same frame and are either a
	 * LiveShowSceneBridge (when the new object is not) or end later are skipped. Example: starts
	 * 0,10,20 with the object at 10 ending at 18; a new object starting at 10 and ending at 15
	 * skips index 1 (18 > 15), stops at index 2, and is inserted there. With an equal start and
	 * equal end, the new object goes in front.
	 */
	private void addSorted_LiveShowObjectInterface(LiveShowObjectInterface p_LiveShowObject)
	{
		LiveShowObjectInterface o_LiveShowObject;
		int intLiveShowObject;
		for(intLiveShowObject=0; intLiveShowObject < m_LiveShowObjectInterfaces.size(); intLiveShowObject++)
		{
			o_LiveShowObject = m_LiveShowObjectInterfaces.get(intLiveShowObject);
			if(o_LiveShowObject == null) { continue; }
			if(o_LiveShowObject.getFrameStart() < p_LiveShowObject.getFrameStart()) { continue; }
			
			if(o_LiveShowObject.getFrameStart() == p_LiveShowObject.getFrameStart())
			{
				if(
					(o_LiveShowObject instanceof LiveShowSceneBridge) == true
					&& !(p_LiveShowObject instanceof LiveShowSceneBridge)
					)
					
				{
					continue;
				}
				if((o_LiveShowObject.getFrameStart() + o_LiveShowObject.getFrameLength()) > (p_LiveShowObject.getFrameStart() + p_LiveShowObject.getFrameLength()))
				{
					continue;
				}
			}
			break;
		}
		m_LiveShowObjectInterfaces.add(intLiveShowObject,p_LiveShowObject);
	}
	/**
	 * Uses the same ordering test as addSorted_LiveShowObjectInterface but ignores the object's
	 * own slot, giving intObject, the index before which it belongs in the current list. Lists of
	 * fewer than two items, or objects not in the list, are left alone.
	 */
	private void resort_LiveShowObject(LiveShowObjectInterface p_LiveShowObject)
	{
		if(m_LiveShowObjectInterfaces.size() < 2) { return; }
		
		int intIndex = m_LiveShowObjectInterfaces.indexOf(p_LiveShowObject);
		if(intIndex < 0) { return; }
		
		LiveShowObjectInterface o_LiveShowObject;
		int intObject;
		for(intObject=0; intObject < m_LiveShowObjectInterfaces.size(); intObject++)
		{
			o_LiveShowObject = m_LiveShowObjectInterfaces.get(intObject);
			if(o_LiveShowObject == null) { continue; }
			
			if(intObject == intIndex) { continue; }
			if(o_LiveShowObject.getFrameStart() < p_LiveShowObject.getFrameStart()) { continue; }
			
			if(o_LiveShowObject.getFrameStart() == p_LiveShowObject.getFrameStart())
			{
				if(
					(o_LiveShowObject instanceof LiveShowSceneBridge) == true
					&& !(p_LiveShowObject instanceof LiveShowSceneBridge)
					)
					
				{
					continue;
				}
				if((o_LiveShowObject.getFrameStart() + o_LiveShowObject.getFrameLength()) > (p_LiveShowObject.getFrameStart() + p_LiveShowObject.getFrameLength()))
				{
					continue;
				}
			}
			break;
		}
		// When intObject equals intIndex, neither branch below runs either, so the object also
		// stays where it is.
		if(intObject == (intIndex + 1)) { return; } // The object has it's correct position.
		
		if(intObject < intIndex)
		{
			// Moving toward the front: the elements before intObject are unchanged by the removal,
			// so intObject can be used as is.
			m_LiveShowObjectInterfaces.remove(p_LiveShowObject);
			m_LiveShowObjectInterfaces.add(intObject, p_LiveShowObject);
		}
		if(intObject > intIndex)
		{
			// Moving toward the back: the removal shifts later elements down by one, so the target
			// becomes intObject-1. Example: [A0,B5,C10] with A's start changed to 7 gives intIndex
			// 0 and intObject 2; after removal [B,C], inserting at 1 gives [B,A,C].
			m_LiveShowObjectInterfaces.remove(p_LiveShowObject);
			m_LiveShowObjectInterfaces.add((intObject-1), p_LiveShowObject);
		}
	}
	public int getLiveShowObjectInterfaceCount()
	{
		boolean boolIsInWorkSection = m_LiveCloseSemaphore.enterWorkerSection();
		// Returns 0 when no worker section is granted, the same value as for an empty track.
		if(boolIsInWorkSection == false) { return(0); }
		
		int intObjectInterfaceCount;
		synchronized(m_SyncVIPObjects)
		{
			intObjectInterfaceCount = m_LiveShowObjectInterfaces.size();
		}
		
		m_LiveCloseSemaphore.leaveWorkerSection();
		
		return(intObjectInterfaceCount);
	}
	public boolean removeLiveShowObjectInterface(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		if(p_LiveShowObjectInterface == null) { return(false); }
		
		boolean boolIsInWorkSection = m_LiveCloseSemaphore.enterWorkerSection();
		if(boolIsInWorkSection == false) { return(false); }
		
		boolean boolRemoved = false;
		
		synchronized(m_SyncVIPObjects)
		{
			// Only an object actually removed loses its listener subscription and owner, and only
			// then are listeners notified. It is not removed from the VIP here.
			boolRemoved = m_LiveShowObjectInterfaces.remove(p_LiveShowObjectInterface);
			if(boolRemoved)
			{
				p_LiveShowObjectInterface.removeLiveShowObjectListener(this);
				p_LiveShowObjectInterface.setOwner(null);
			}
		}
		
		m_LiveCloseSemaphore.leaveWorkerSection();
		
		if(boolRemoved)
		{
			notifyLiveShowVIPTrackListeners_ObjectInterfaceRemoved(p_LiveShowObjectInterface);
		}
		
		return(boolRemoved);
	}
	public LiveShowObjectInterface getLiveShowObjectInterface(int p_Index)
	{
		boolean boolIsInWorkSection = m_LiveCloseSemaphore.enterWorkerSection();
		if(boolIsInWorkSection == false) { return(null); }
		
		LiveShowObjectInterface o_LiveShowObjectInterface;
		synchronized(m_SyncVIPObjects)
		{
			// An index out of range yields null rather than an exception.
			if((p_Index >= 0) && (p_Index < m_LiveShowObjectInterfaces.size()))
			{
				o_LiveShowObjectInterface = m_LiveShowObjectInterfaces.get(p_Index);
			}
			else
			{
				o_LiveShowObjectInterface = null;
			}
		}
		
		m_LiveCloseSemaphore.leaveWorkerSection();
		
		return(o_LiveShowObjectInterface);
	}
	public LiveShowObjectInterface findLiveShowObjectInterface(String p_ID)
	{
		// Null or empty IDs match nothing.
		if((p_ID == null) || (p_ID.length() <= 0)) { return(null); }
		
		boolean boolIsInWorkSection = m_LiveCloseSemaphore.enterWorkerSection();
		if(boolIsInWorkSection == false) { return(null); }
		
		LiveShowObjectInterface o_LiveShowObjectInterface = null;
		synchronized(m_SyncVIPObjects)
		{
			for(int intObject = 0; intObject < m_LiveShowObjectInterfaces.size(); intObject++)
			{
				o_LiveShowObjectInterface = m_LiveShowObjectInterfaces.get(intObject);
				if(o_LiveShowObjectInterface != null)
				{
					if(p_ID.equals(o_LiveShowObjectInterface.getID()) == true)
					{
						break;
					}
					// Each non-matching entry clears the result, so the first match is returned,
					// or null when none matches.
					o_LiveShowObjectInterface = null;
				}
			}
		}
		
		m_LiveCloseSemaphore.leaveWorkerSection();
		
		return(o_LiveShowObjectInterface);
	}
	public boolean containsLiveShowObjectInterface(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		if(p_LiveShowObjectInterface == null) { return(false); }
		
		boolean boolContains = false;
		boolean boolIsInWorkSection = m_LiveCloseSemaphore.enterWorkerSection();
		if(boolIsInWorkSection == false) { return(false); }
		
		boolContains = m_LiveShowObjectInterfaces.contains(p_LiveShowObjectInterface);
		
		m_LiveCloseSemaphore.leaveWorkerSection();
		
		return(boolContains);
	}

	/**
	 * The track is re-sorted only when the object reports that its start or length changed since
	 * the last notification. Track listeners are notified in every case, even when no worker
	 * section was granted for the re-sort.
	 */
	@Override
	public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_ObjectDescription)
	{
		if(p_LiveShowObjectInterface == null) { return; }
		
		if(p_LiveShowObjectInterface.getChangedStartLengthSinceLastNotification())
		{
			if(m_LiveCloseSemaphore.enterWorkerSection() == true)
			{
				synchronized(m_SyncVIPObjects)
				{
					resort_LiveShowObject(p_LiveShowObjectInterface);
				}
				m_LiveCloseSemaphore.leaveWorkerSection();
			}
		}
		
		// Notify own listeners
		notifyLiveShowVIPTrackListeners_ObjectInterfaceChanged(p_LiveShowObjectInterface);
		
		boolean boolIsInWorkSection = m_LiveCloseSemaphore.enterWorkerSection();
		if(boolIsInWorkSection == false) { return; }
		
		m_LiveCloseSemaphore.leaveWorkerSection();
	}

	@Override
	public void eventObjectVolumeChanged(LiveShowObjectInterface p_LiveShowObjectInterface, float p_Volume)
	{
	}
	@Override
	public void eventObjectClosed(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		// A closed object is removed from this track and also from the LiveShowVIP,
		//		which has to be done manually by this event.
		if(p_LiveShowObjectInterface == null) { return; }

		// The field is read again after entering the worker section; a null value there means
		// close() has already detached the VIP.
		LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
		boolean boolIsInWorkSection = m_LiveCloseSemaphore.enterWorkerSection();
		if(boolIsInWorkSection == false) { return; }
		
		o_LiveShowVIP = m_LiveShowVIP;
		if(o_LiveShowVIP == null) { m_LiveCloseSemaphore.leaveWorkerSection(); return; }
		
		// The object is removed both from this track (which also notifies track listeners) and
		// from the VIP.
		removeLiveShowObjectInterface(p_LiveShowObjectInterface);
		m_LiveShowVIP.removeLiveShowObject(p_LiveShowObjectInterface);
		
		m_LiveCloseSemaphore.leaveWorkerSection();
	}
	@Override
	public void eventObjectAdditionalChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription)
	{
	}
	@Override
	public void eventObjectSelection(LiveShowObjectInterface p_LiveShowObjectInterface, boolean p_IsSelected, boolean p_Added)
	{
	}

	public boolean addLiveShowVIPTrackListener(LiveShowVIPTrackListener p_LiveShowVIPTrackListener)
	{
		if(p_LiveShowVIPTrackListener == null) { return(false); }
		
		boolean boolIsInWorkSection = m_LiveCloseSemaphore.enterWorkerSection();
		if(boolIsInWorkSection == false) { return(false); }
		
		boolean boolAdded = false;
		synchronized(m_SyncVIPTrackListeners)
		{
			// After close() the list is null, and adding then returns false.
			if(m_LiveShowVIPTrackListeners != null)
			{
				// A listener already present is not added twice, and the call returns false.
				if(m_LiveShowVIPTrackListeners.contains(p_LiveShowVIPTrackListener) == false)
				{
					m_LiveShowVIPTrackListeners.add(p_LiveShowVIPTrackListener);
					boolAdded = true;
				}
			}
		}
		m_LiveCloseSemaphore.leaveWorkerSection();
		
		return(boolAdded);
	}
	public boolean removeLiveShowVIPTrackListener(LiveShowVIPTrackListener p_LiveShowVIPTrackListener)
	{
		if(p_LiveShowVIPTrackListener == null) { return(false); }
		
		boolean boolIsInWorkSection = m_LiveCloseSemaphore.enterWorkerSection();
		if(boolIsInWorkSection == false) { return(false); }
		
		boolean boolRemoved = false;
		synchronized(m_SyncVIPTrackListeners)
		{
			if(m_LiveShowVIPTrackListeners != null)
			{
				boolRemoved = m_LiveShowVIPTrackListeners.remove(p_LiveShowVIPTrackListener);
			}
		}
		
		m_LiveCloseSemaphore.leaveWorkerSection();
		
		return(boolRemoved);
	}
	/**
	 * Listeners are copied under the lock and called outside it, so a callback may add or remove
	 * listeners without disturbing this loop.
	 */
	protected void notifyLiveShowVIPTrackListeners_ObjectInterfaceAdded(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		ArrayList<LiveShowVIPTrackListener> o_LiveShowVIPTrackListeners;
		synchronized(m_SyncVIPTrackListeners)
		{
			if(m_LiveShowVIPTrackListeners == null) { return; }
			if(m_LiveShowVIPTrackListeners.size() <= 0) { return; }
			o_LiveShowVIPTrackListeners = new ArrayList<LiveShowVIPTrackListener>(m_LiveShowVIPTrackListeners.size());
			o_LiveShowVIPTrackListeners.addAll(m_LiveShowVIPTrackListeners);
		}
		LiveShowVIPTrackListener o_Listener;
		for(int intListener=0;intListener<o_LiveShowVIPTrackListeners.size();intListener++)
		{
			o_Listener = o_LiveShowVIPTrackListeners.get(intListener);
			o_Listener.eventVIPTrackObjectInterfaceAdded(this,p_LiveShowObjectInterface);
		}
		o_LiveShowVIPTrackListeners.clear();
	}
	protected void notifyLiveShowVIPTrackListeners_ObjectInterfaceRemoved(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		ArrayList<LiveShowVIPTrackListener> o_LiveShowVIPTrackListeners;
		synchronized(m_SyncVIPTrackListeners)
		{
			if(m_LiveShowVIPTrackListeners == null) { return; }
			if(m_LiveShowVIPTrackListeners.size() <= 0) { return; }
			o_LiveShowVIPTrackListeners = new ArrayList<LiveShowVIPTrackListener>(m_LiveShowVIPTrackListeners.size());
			o_LiveShowVIPTrackListeners.addAll(m_LiveShowVIPTrackListeners);
		}
		LiveShowVIPTrackListener o_Listener;
		for(int intListener=0;intListener<o_LiveShowVIPTrackListeners.size();intListener++)
		{
			o_Listener = o_LiveShowVIPTrackListeners.get(intListener);
			o_Listener.eventVIPTrackObjectInterfaceRemoved(this,p_LiveShowObjectInterface);
		}
		o_LiveShowVIPTrackListeners.clear();
	}
	protected void notifyLiveShowVIPTrackListeners_ObjectInterfaceChanged(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		ArrayList<LiveShowVIPTrackListener> o_LiveShowVIPTrackListeners;
		synchronized(m_SyncVIPTrackListeners)
		{
			if(m_LiveShowVIPTrackListeners == null) { return; }
			if(m_LiveShowVIPTrackListeners.size() <= 0) { return; }
			o_LiveShowVIPTrackListeners = new ArrayList<LiveShowVIPTrackListener>(m_LiveShowVIPTrackListeners.size());
			o_LiveShowVIPTrackListeners.addAll(m_LiveShowVIPTrackListeners);
		}
		LiveShowVIPTrackListener o_Listener;
		for(int intListener=0;intListener<o_LiveShowVIPTrackListeners.size();intListener++)
		{
			o_Listener = o_LiveShowVIPTrackListeners.get(intListener);
			o_Listener.eventVIPTrackObjectParamChanged(this,p_LiveShowObjectInterface);
		}
		o_LiveShowVIPTrackListeners.clear();
	}
	/**
	 * The live listener list is emptied inside the lock before any callback, so no listener
	 * receives later events. The copy is then notified from last to first, each listener being
	 * removed from the copy after its callback.
	 */
	protected void notifyLiveShowVIPTrackListeners_Closing()
	{
		ArrayList<LiveShowVIPTrackListener> o_LiveShowVIPTrackListeners;
		synchronized(m_SyncVIPTrackListeners)
		{
			if(m_LiveShowVIPTrackListeners == null) { return; }
			if(m_LiveShowVIPTrackListeners.size() <= 0) { return; }
			o_LiveShowVIPTrackListeners = new ArrayList<LiveShowVIPTrackListener>(m_LiveShowVIPTrackListeners.size());
			o_LiveShowVIPTrackListeners.addAll(m_LiveShowVIPTrackListeners);
			m_LiveShowVIPTrackListeners.clear();
		}
		LiveShowVIPTrackListener o_Listener;
		int intListenerCount = o_LiveShowVIPTrackListeners.size();
		for(int intListener=intListenerCount-1;intListener>=0;intListener--)
		{
			if(o_LiveShowVIPTrackListeners.size() <= 0) { break; }
			o_Listener = o_LiveShowVIPTrackListeners.get(intListener);
			o_Listener.eventVIPTrackClosing(this);
			
			o_LiveShowVIPTrackListeners.remove(o_Listener);
		}
		o_LiveShowVIPTrackListeners.clear();
	}
}
