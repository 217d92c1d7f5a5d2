package WeltaBex;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import SyveLor.LiveShowObjectInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Collects, per VIP, the objects, scene bridges and jingle objects chosen for an export, along
 * with project-wide flags. s_LastFile is static, so all instances share it.
 */
public class LiveShow_ExportDescription
	{
	// current export file
	public static File
		s_LastFile;
	
	// save the project
	private boolean
		m_SaveProject;
	
	// export this VIP with all objects (and jingles)
	private boolean
		m_ExportProjectAll;
	
	// include jingles on export
	private boolean
		m_IncludeJingles;
	
	// hash of VIP export descriptions
	// key: LiveShowVIP
	// value: VIPExportDescription
	private HashMap<LiveShowVIP,VIPExportDescription>
		m_VIPExportDescriptions;
	
	// -----------------------------------------------------------------------------
	// constructor per default
	
	public LiveShow_ExportDescription()
		{
		initMembers();
		}
	
	// -----------------------------------------------------------------------------
	// init members
	
	private void initMembers()
		{
		// save project
		m_SaveProject = true;
		
		// init hash of VIP objects with VIP as key
		m_VIPExportDescriptions = new HashMap<>();
		
		// export this VIP with all objects (and jingles)
		m_ExportProjectAll = true;

		// don't include jingles per default
		m_IncludeJingles = false;
		
		// register as language listener
		LiveLanguage.addLanguageListener(this, null);
		}
	
	// -----------------------------------------------------------------------------
	// methods
	
	// -----------------------------------------------------------------------------
	// set save project
	
	public void setSaveProject(boolean p_SaveProject)
		{
		m_SaveProject = p_SaveProject;
		}
	
	// -----------------------------------------------------------------------------
	// get save project
	
	public boolean getSaveProject()
		{
		return m_SaveProject;
		}
	
	// -----------------------------------------------------------------------------
	// clear all VIPs export descriptions
	
	public void clearExport()
		{
		// iterate over all VIP of the project
		Iterator<LiveShowVIP> o_IteratorLiveShowVIPs = m_VIPExportDescriptions.keySet().iterator();
		// Only the per-VIP lists are emptied. The registered VIPs stay, so objects can be added
		// again without registering again.
		while	(	o_IteratorLiveShowVIPs.hasNext()
				)
			{
			// get VIP
			LiveShowVIP o_LiveShowVIP = o_IteratorLiveShowVIPs.next();
			
			// get export description
			LiveShow_ExportDescription.VIPExportDescription o_VIPExportDescription = m_VIPExportDescriptions.get(o_LiveShowVIP);
			
			// clear exports
			o_VIPExportDescription.clearExport();
			}
		}
	
	// -----------------------------------------------------------------------------
	// add live show vips of project
	
	public void addLiveShowVIP(LiveShowVIP p_LiveShowVIP)
		{
		// check VIP
		if	(	p_LiveShowVIP
				==
				null
			)
			{
			return;
			}
		
		// is this VIP already set?
		if	(	m_VIPExportDescriptions.containsKey(p_LiveShowVIP)
				==
				true
			)
			{
			// A VIP equal to one already registered keeps its existing description and every
			// object collected for it. Nothing is reset.
			return;
			}
		
		// iterate over VIPExportDescription
		Iterator<LiveShowVIP> o_LiveShowVips = m_VIPExportDescriptions.keySet().iterator();
		// At most one VIP per runtime class name is kept, so a new VIP of a class already present
		// replaces the older one. For example, with VIP A of class X and VIP B of class Y
		// registered, adding VIP C of class X drops A and leaves B and C. The count stays 2.
		while	(	o_LiveShowVips.hasNext()
				)
			{
			// get next VIP
			LiveShowVIP o_LiveShowVIP = o_LiveShowVips.next();

			// same type
			if	(	o_LiveShowVIP.getClass().getName().equals(p_LiveShowVIP.getClass().getName())
					==
					false
				)
				{
				continue;
				}

			// get VIP export description
			VIPExportDescription o_VIPExportDescription = m_VIPExportDescriptions.get(o_LiveShowVIP);
			// Before the old entry is dropped, its scene bridges and objects are cleared. Its
			// jingle objects are not cleared, because clearExport leaves that list alone. Removal
			// goes through the iterator so the key set can change inside the loop without a
			// ConcurrentModificationException. The loop stops at the first match because the rule
			// above allows no second one.
			if	(	o_VIPExportDescription
					!=
					null
				)
				{
				// clear VIP export description
				o_VIPExportDescription.clearExport();
				}
			
			// remove type
			o_LiveShowVips.remove();
			
			// job is done
			break;
			}
		
		// add new VIP export description
		VIPExportDescription o_VIPExportDescription = new VIPExportDescription(p_LiveShowVIP);
		// Each VIP starts with empty lists. Objects, scene bridges and jingles can only be
		// attached to a VIP after this call.
		m_VIPExportDescriptions.put(p_LiveShowVIP, o_VIPExportDescription);
		}
	
	// -----------------------------------------------------------------------------
	// get available live show vip count
	
	public int getLiveShowVIPCount()
		{
		// This equals the number of distinct VIP classes, since addLiveShowVIP replaces entries of
		// the same class.
		return m_VIPExportDescriptions.size();
		}
	
	// -----------------------------------------------------------------------------
	// get live show vip by type
	
	public LiveShowVIP getLiveShowVIP(String p_VIPType)
		{
		// check type
		if	(	p_VIPType
				==
				null
			)
			{
			return null;
			}
		
		// iterate over VIPExportDescription
		Iterator<LiveShowVIP> o_Iterator = m_VIPExportDescriptions.keySet().iterator();
		// This matches on getType(), not on the class name that keeps VIPs unique. If several VIPs
		// report the same type, the one returned depends on hash order.
		while	(	o_Iterator.hasNext()
				)
			{
			// get next VIP
			LiveShowVIP o_LiveShowVIP = o_Iterator.next();

			// same type
			if	(	p_VIPType.equals(o_LiveShowVIP.getType())
					==
					true
				)
				{
				return o_LiveShowVIP;
				}
			}
		
		// nothing found
		return null;
		}
	
	// -----------------------------------------------------------------------------
	// get live show vip by index
	
	public LiveShowVIP getLiveShowVIP(int p_Index)
		{
		// check index
		if	(	p_Index
				<
				0
			)
			{
			// Indexes below 0 or at or past the count give null rather than an exception.
			return null;
			}
		
		// check index
		if	(	p_Index
				>=
				m_VIPExportDescriptions.size()
			)
			{
			return null;
			}
		
		// iterate over VIPExportDescription
		Iterator<LiveShowVIP> o_Iterator = m_VIPExportDescriptions.keySet().iterator();
		// The position follows HashMap iteration order, not the order of addLiveShowVIP calls. It
		// may shift when a VIP is added or replaced. Each lookup walks the keys, so looping over
		// all indices costs quadratic time.
		int intIndex = 0;
		while	(	o_Iterator.hasNext()
				)
			{
			// get next VIP
			LiveShowVIP o_LiveShowVIP = o_Iterator.next();
			
			// same index
			if	(	intIndex
					==
					p_Index
				)
				{
				return o_LiveShowVIP;
				}
			
			// increase index
			intIndex++;
			}
		
		// nothing found
		return null;
		}
	
	// -----------------------------------------------------------------------------
	// set export project all
	
	public void setExportProjectAll(boolean p_Export)
		{
		// set new value
		m_ExportProjectAll = p_Export;
		
		// project all
		if	(	m_ExportProjectAll
				==
				true
			)
			{
			}
		}
	
	// -----------------------------------------------------------------------------
	// get export project all
	
	public boolean getExportProjectAll()
		{
		// The flag is only stored. Nothing in this class changes the collected objects when it is
		// set.
		return m_ExportProjectAll;
		}
	
	// -----------------------------------------------------------------------------
	// set include jingles
	
	public void setIncludeJingles(boolean p_IncludeJingles)
		{
		// set value
		m_IncludeJingles = p_IncludeJingles;
		}
	
	// -----------------------------------------------------------------------------
	// get include jingles
	
	public boolean getIncludeJingles()
		{
		// The flag is only stored. This class keeps and returns jingle objects whether it is set
		// or not.
		return m_IncludeJingles;
		}
	
	// -----------------------------------------------------------------------------
	// clear jingle objects
	
	public void clearLiveShowJingleObjects()
		{
		// iterate over all VIP of the project
		Iterator<LiveShowVIP> o_IteratorLiveShowVIPs = m_VIPExportDescriptions.keySet().iterator();
		while	(	o_IteratorLiveShowVIPs.hasNext()
				)
			{
			// get VIP
			LiveShowVIP o_LiveShowVIP = o_IteratorLiveShowVIPs.next();
			
			// get export description
			LiveShow_ExportDescription.VIPExportDescription o_VIPExportDescription = m_VIPExportDescriptions.get(o_LiveShowVIP);
			
			// clear jingle objects
			o_VIPExportDescription.clearLiveShowJingleObjects();
			}
		}
	
	// -----------------------------------------------------------------------------
	// add jingle objects
	
	public void addLiveShowJingleObject(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
		{
		if	(	p_LiveShowVIP
				==
				null
			)
			{
			return;
			}
		
		if	(	p_LiveShowObjectInterface
				==
				null
			)
			{
			return;
			}
		
		// A VIP that was not registered through addLiveShowVIP is ignored silently, and the jingle
		// object is dropped.
		LiveShow_ExportDescription.VIPExportDescription o_VIPImportDescription = m_VIPExportDescriptions.get(p_LiveShowVIP);
		if	(	o_VIPImportDescription
				==
				null
			)
			{
			return;
			}
		
		o_VIPImportDescription.addLiveShowJingleObject(p_LiveShowObjectInterface);
		}
	
	// -----------------------------------------------------------------------------
	// get jingle objects count by VIP
	
	public int getLiveShowJingleObjectCount(LiveShowVIP p_LiveShowVIP)
		{
		// check VIP
		if	(	p_LiveShowVIP
				==
				null
			)
			{
			// A null or unregistered VIP counts as zero, while the list getters return null for
			// the same input.
			return 0;
			}
		
		// get VIPExportDescription by VIP
		VIPExportDescription o_VIPExportDescription = m_VIPExportDescriptions.get(p_LiveShowVIP);
		if	(	o_VIPExportDescription
				==
				null
			)
			{
			return 0;
			}
		
		// return jingle object count
		return o_VIPExportDescription.getLiveShowJingleObjectCount();
		}
	
	// -----------------------------------------------------------------------------
	// get jingle object by VIP and index
	
	public LiveShowObjectInterface getLiveShowJingleObject(LiveShowVIP p_LiveShowVIP, int p_Index)
		{
		// check VIP
		if	(	p_LiveShowVIP
				==
				null
			)
			{
			return null;
			}
		
		// get VIPExportDescription by VIP
		VIPExportDescription o_VIPExportDescription = m_VIPExportDescriptions.get(p_LiveShowVIP);
		if	(	o_VIPExportDescription
				==
				null
			)
			{
			return null;
			}
		
		// return jingle object
		return o_VIPExportDescription.getLiveShowJingleObject(p_Index);
		}
	
	// -----------------------------------------------------------------------------
	// add object
	
	public void addLiveShowObject(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
		{
		// check VIP
		if	(	p_LiveShowVIP
				==
				null
			)
			{
			return;
			}
		
		// check object
		if	(	p_LiveShowObjectInterface
				==
				null
			)
			{
			return;
			}
		
		// get VIP import description
		VIPExportDescription o_VIPImportDescription = m_VIPExportDescriptions.get(p_LiveShowVIP);
		// A VIP that was not registered is ignored silently here too. The lookup depends on the
		// equals and hashCode of LiveShowVIP.
		if	(	o_VIPImportDescription
				==
				null
			)
			{
			return;
			}
		
		// add object
		o_VIPImportDescription.addLiveShowObject(p_LiveShowObjectInterface);
		}
	
	// -----------------------------------------------------------------------------
	// get objects
	
	public ArrayList<LiveShowObjectInterface> getLiveShowObjects()
		{
		// result object
		ArrayList<LiveShowObjectInterface> o_ResultObjects = new ArrayList<>();
		
		// iterate over all VIP of the project
		Iterator<LiveShowVIP> o_Iterator = m_VIPExportDescriptions.keySet().iterator();
		// Objects are concatenated VIP by VIP in hash order. An object added for two VIPs appears
		// twice, because duplicates are only rejected within one VIP.
		while	(	o_Iterator.hasNext()
				)
			{
			// get VIP
			LiveShowVIP o_LiveShowVIP = o_Iterator.next();
			
			// get export description
			LiveShow_ExportDescription.VIPExportDescription o_VIPExportDescription = m_VIPExportDescriptions.get(o_LiveShowVIP);
			
			// iterate over all objects
			for	(	int intObject = 0;
					intObject < o_VIPExportDescription.getLiveShowObjectCount();
					intObject++
				)
				{
				LiveShowObjectInterface o_LiveShowObject = o_VIPExportDescription.getLiveShowObject(intObject);
				o_ResultObjects.add(o_LiveShowObject);
				}
			}
		
		// return result
		return o_ResultObjects;
		}
	
	// -----------------------------------------------------------------------------
	// get objects
	
	public ArrayList<LiveShowObjectInterface> getLiveShowObjects(LiveShowVIP p_LiveShowVIP)
		{
		// check VIP
		if	(	p_LiveShowVIP
				==
				null
			)
			{
			return null;
			}
		
		// get VIP import description
		VIPExportDescription o_VIPImportDescription = m_VIPExportDescriptions.get(p_LiveShowVIP);
		// An unknown VIP gives null, but a known VIP gives its live list rather than a copy.
		// Changes to that list alter this description directly and skip the null and duplicate
		// checks of addLiveShowObject.
		if	(	o_VIPImportDescription
				==
				null
			)
			{
			return null;
			}
		
		// return objects
		return o_VIPImportDescription.getLiveShowObjects();
		}

	// -----------------------------------------------------------------------------
	// get objects count
	
	public int getLiveShowObjectCount(LiveShowVIP p_LiveShowVIP)
		{
		// check VIP
		if	(	p_LiveShowVIP
				==
				null
			)
			{
			return 0;
			}
		
		// get VIP import description
		VIPExportDescription o_VIPImportDescription = m_VIPExportDescriptions.get(p_LiveShowVIP);
		if	(	o_VIPImportDescription
				==
				null
			)
			{
			return 0;
			}
		
		// return object count
		return o_VIPImportDescription.getLiveShowObjectCount();
		}
	
	// -----------------------------------------------------------------------------
	// get object by VIP and index
	
	public LiveShowObjectInterface getLiveShowObject(LiveShowVIP p_LiveShowVIP, int p_Index)
		{
		// check VIP
		if	(	p_LiveShowVIP
				==
				null
			)
			{
			return null;
			}
		
		// get VIP import description
		VIPExportDescription o_VIPImportDescription = m_VIPExportDescriptions.get(p_LiveShowVIP);
		if	(	o_VIPImportDescription
				==
				null
			)
			{
			return null;
			}
		
		// return object
		return o_VIPImportDescription.getLiveShowObject(p_Index);
		}
	
	// -----------------------------------------------------------------------------
	// add scenebridge
	
	public void addLiveShowSceneBridge(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowObjectSceneBridge)
		{
		// check VIP
		if	(	p_LiveShowVIP
				==
				null
			)
			{
			return;
			}
		
		// check scenebridge
		if	(	p_LiveShowObjectSceneBridge
				==
				null
			)
			{
			return;
			}
		
		// get VIP import description
		VIPExportDescription o_VIPImportDescription = m_VIPExportDescriptions.get(p_LiveShowVIP);
		if	(	o_VIPImportDescription
				==
				null
			)
			{
			return;
			}
		
		// add scenebridge
		o_VIPImportDescription.addLiveShowSceneBridge(p_LiveShowObjectSceneBridge);
		}
	
	// -----------------------------------------------------------------------------
	// get scenebridges
	
	public ArrayList<LiveShowSceneBridge> getLiveShowSceneBridges()
		{
		// result object
		ArrayList<LiveShowSceneBridge> o_ResultSceneBridges = new ArrayList<>();
		
		// iterate over all VIP of the project
		Iterator<LiveShowVIP> o_Iterator = m_VIPExportDescriptions.keySet().iterator();
		// Scene bridges are gathered in hash order of the VIPs. Duplicates are only rejected
		// within one VIP.
		while	(	o_Iterator.hasNext()
				)
			{
			// get VIP
			LiveShowVIP o_LiveShowVIP = o_Iterator.next();
			
			// get export description
			LiveShow_ExportDescription.VIPExportDescription o_VIPExportDescription = m_VIPExportDescriptions.get(o_LiveShowVIP);
			
			// iterate over all scenebridges
			for	(	int intSceneBridge = 0;
					intSceneBridge < o_VIPExportDescription.getLiveShowSceneBridgeCount();
					intSceneBridge++
				)
				{
				LiveShowSceneBridge o_LiveShowSceneBridge = o_VIPExportDescription.getLiveShowSceneBridge(intSceneBridge);
				o_ResultSceneBridges.add(o_LiveShowSceneBridge);
				}
			}
		
		// return result
		return o_ResultSceneBridges;
		}
	
	// -----------------------------------------------------------------------------
	// get scenebridges
	
	public ArrayList<LiveShowSceneBridge> getLiveShowSceneBridges(LiveShowVIP p_LiveShowVIP)
		{
		// check VIP
		if	(	p_LiveShowVIP
				==
				null
			)
			{
			return null;
			}
		
		// get VIP import description
		VIPExportDescription o_VIPImportDescription = m_VIPExportDescriptions.get(p_LiveShowVIP);
		// An unknown VIP gives null, and a known VIP gives its live scene bridge list. Edits to
		// that list bypass the checks in addLiveShowSceneBridge.
		if	(	o_VIPImportDescription
				==
				null
			)
			{
			return null;
			}
		
		// return scenebridges
		return o_VIPImportDescription.getLiveShowSceneBridges();
		}

	// -----------------------------------------------------------------------------
	// get scenebridges count
	
	public int getLiveShowSceneBridgeCount(LiveShowVIP p_LiveShowVIP)
		{
		// check VIP
		if	(	p_LiveShowVIP
				==
				null
			)
			{
			return 0;
			}
		
		// get VIP import description
		VIPExportDescription o_VIPImportDescription = m_VIPExportDescriptions.get(p_LiveShowVIP);
		if	(	o_VIPImportDescription
				==
				null
			)
			{
			return 0;
			}
		
		// return scenebridge count
		return o_VIPImportDescription.getLiveShowSceneBridgeCount();
		}
	
	// -----------------------------------------------------------------------------
	// get scenebridge by VIP and index
	
	public LiveShowSceneBridge getLiveShowSceneBridge(LiveShowVIP p_LiveShowVIP, int p_Index)
		{
		// check VIP
		if	(	p_LiveShowVIP
				==
				null
			)
			{
			return null;
			}
		
		// get VIP import description
		VIPExportDescription o_VIPImportDescription = m_VIPExportDescriptions.get(p_LiveShowVIP);
		if	(	o_VIPImportDescription
				==
				null
			)
			{
			return null;
			}
		
		// return scenebridge
		return o_VIPImportDescription.getLiveShowSceneBridge(p_Index);
		}

	// =============================================================================
	// class object VIPExportDescription

	public static class VIPExportDescription
		{
		// handled VIP type
		private LiveShowVIP
			m_LiveShowVIP;

		// scenebridges for export
		private ArrayList<LiveShowSceneBridge>
			m_LiveShowSceneBridges;
		
		// objects for export
		private ArrayList<LiveShowObjectInterface>
			m_LiveShowObjects;

		// jingle objects for export
		private ArrayList<LiveShowObjectInterface>
			m_LiveShowJingleObjects;
		
		// source list
		private ArrayList<String>
			m_Sources;
		
		// ---------------------------------------------------------------------
		// constructor per default
		
		public VIPExportDescription(LiveShowVIP p_LiveShowVIP)
			{
			// The lists are created before the VIP is stored. A null VIP is accepted here, and
			// only the outer addLiveShowVIP filters it out.
			initMembers();

			m_LiveShowVIP = p_LiveShowVIP;
			}
		
		// ---------------------------------------------------------------------
		// init members
		
		private void initMembers()
			{
			m_LiveShowSceneBridges = new ArrayList<>();
			m_LiveShowObjects = new ArrayList<>();
			m_LiveShowJingleObjects = new ArrayList<>();
			}
		
		// ---------------------------------------------------------------------
		// clear lists
		
		public void clearExport()
			{
			// Jingle objects survive this call. Only clearLiveShowJingleObjects empties them.
			m_LiveShowSceneBridges.clear();
			m_LiveShowObjects.clear();
			}
		
		// ---------------------------------------------------------------------
		// add object
		
		public void addLiveShowObject(LiveShowObjectInterface p_LiveShowObjectInterface)
			{
			// check object
			if	(	p_LiveShowObjectInterface
					==
					null
				)
				{
				return;
				}

			// already in object list
			if	(	m_LiveShowObjects.contains(p_LiveShowObjectInterface)
					==
					true
				)
				{
				// Duplicates are decided by equals. An object equal to one already listed is
				// dropped, and the first one keeps its position.
				return;
				}

			// add object
			m_LiveShowObjects.add(p_LiveShowObjectInterface);
			}

		// ---------------------------------------------------------------------
		// get objects
		
		public ArrayList<LiveShowObjectInterface> getLiveShowObjects()
			{
			// return object list
			return m_LiveShowObjects;
			}

		// ---------------------------------------------------------------------
		// get objects count
		
		public int getLiveShowObjectCount()
			{
			// return object count
			return m_LiveShowObjects.size();
			}

		// ---------------------------------------------------------------------
		// get object by index
		
		public LiveShowObjectInterface getLiveShowObject(int p_Index)
			{
			// check index
			if	(	p_Index
					<
					0
				)
				{
				// An out-of-range index gives null instead of throwing, so callers must check the
				// result.
				return null;
				}

			// check index
			if	(	p_Index
					>=
					m_LiveShowObjects.size()
				)
				{
				return null;
				}

			// return object
			return m_LiveShowObjects.get(p_Index);
			}
		
		// ---------------------------------------------------------------------
		// add scenebridge
		
		public void addLiveShowSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge)
			{
			// check scenebridge
			if	(	p_LiveShowSceneBridge
					==
					null
				)
				{
				return;
				}

			// already in scenebridge list
			if	(	m_LiveShowSceneBridges.contains(p_LiveShowSceneBridge)
					==
					true
				)
				{
				return;
				}

			// add scenebridge
			m_LiveShowSceneBridges.add(p_LiveShowSceneBridge);
			}

		// ---------------------------------------------------------------------
		// get scenebridges
		
		public ArrayList<LiveShowSceneBridge> getLiveShowSceneBridges()
			{
			// return scenebridge list
			return m_LiveShowSceneBridges;
			}

		// ---------------------------------------------------------------------
		// get scenebridges count
		
		public int getLiveShowSceneBridgeCount()
			{
			// return scenebridge count
			return m_LiveShowSceneBridges.size();
			}

		// ---------------------------------------------------------------------
		// get scenebridge by index
		
		public LiveShowSceneBridge getLiveShowSceneBridge(int p_Index)
			{
			// check index
			if	(	p_Index
					<
					0
				)
				{
				return null;
				}

			// check index
			if	(	p_Index
					>=
					m_LiveShowSceneBridges.size()
				)
				{
				return null;
				}

			// return scenebridge
			return m_LiveShowSceneBridges.get(p_Index);
			}
	
		// -----------------------------------------------------------------------------
		// clear jingle objects
		
		public void clearLiveShowJingleObjects()
			{
			// clear all objects
			m_LiveShowJingleObjects.clear();
			}
		
		// -----------------------------------------------------------------------------
		// add jingle objects
	
		public void addLiveShowJingleObject(LiveShowObjectInterface p_LiveShowObjectInterface)
			{
			// check object
			if	(	p_LiveShowObjectInterface
					==
					null
				)
				{
				return;
				}
			
			// already in object list
			if	(	m_LiveShowJingleObjects.contains(p_LiveShowObjectInterface)
					==
					true
				)
				{
				// Jingles are deduplicated by equals, separately from regular objects. The same
				// object can be listed both as a jingle and as an object.
				return;
				}
			
			// add object
			m_LiveShowJingleObjects.add(p_LiveShowObjectInterface);
			}
	
		// -----------------------------------------------------------------------------
		// get jingle objects
	
		public ArrayList<LiveShowObjectInterface> getLiveShowJingleObjects()
			{
			// return jingle object list
			return m_LiveShowJingleObjects;
			}
	
		// -----------------------------------------------------------------------------
		// get jingle objects count
	
		public int getLiveShowJingleObjectCount()
			{
			// return jingle object count
			return m_LiveShowJingleObjects.size();
			}
	
		// -----------------------------------------------------------------------------
		// get jingle object by index
	
		public LiveShowObjectInterface getLiveShowJingleObject(int p_Index)
			{
			// check index
			if	(	p_Index
					<
					0
				)
				{
				return null;
				}
	
			// check index
			if	(	p_Index
					>=
					m_LiveShowJingleObjects.size()
				)
				{
				return null;
				}
	
			// return object
			return m_LiveShowJingleObjects.get(p_Index);
			}
		}
	}
