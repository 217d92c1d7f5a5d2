package WeltaBex;

import GUID.LiveGUID;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import SyveLor.LiveShowObjectDescription;
import SyveLor.LiveShowObjectInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

//! Helper class which describes the LiveShow objects of an import.
public class LiveShow_ImportDescription
{
	//! the last file which is used for import.
	public static File s_LastFile;

	//! at this point in time the import occurs
	public static final int IMPORTPOSITION_ORIGINAL = 0;
	public static final int IMPORTPOSITION_SOUNDCURSOR = 1;
	public static final int IMPORTPOSITION_DMXCURSOR = 2;
	public static final int IMPORTPOSITION_MEDIACURSOR = 3;
	/**
	 * The values are not contiguous; setImportPosition accepts only these five.
	 */
	public static final int IMPORTPOSITION_ENDOFPROJECT = 10;
	
	//! prefix for import objects.
	@LiveLanguageString private static String DEFAULT_IMPORTPREFIX = "*";

	//! helper function to prefix the name of an imported resource. 
	// So it is possible to import resources multiple times with the same names.
	public static String createImportedName(String p_Name)
	{
		if(p_Name == null)
		{
			// A null name yields the bare prefix.
			return DEFAULT_IMPORTPREFIX;
		}
		
		StringBuilder o_StringBuffer = new StringBuilder();
		// Names that already start with the prefix are returned as is, so importing again does not
		// stack prefixes: "Intro" becomes "*Intro", and "*Intro" stays "*Intro". The length check
		// keeps substring from failing on names shorter than the prefix.
		if(p_Name.length() >= DEFAULT_IMPORTPREFIX.length() && DEFAULT_IMPORTPREFIX.equals(p_Name.substring(0, DEFAULT_IMPORTPREFIX.length())))
		{
			return p_Name;
		}
		o_StringBuffer.append(DEFAULT_IMPORTPREFIX);
		o_StringBuffer.append(p_Name);
		return o_StringBuffer.toString();
	}

	//! if the object should be imported as new project
	private boolean m_LoadNewProject;
	//! contains the objects, which should be imported
	private HashMap<LiveShowVIP,VIPImportDescription> m_VIPImportDescriptions;
	//! some SceneBridge objects could need a replacement to generate a new compatible scene bridge
	private HashMap<String,String> m_ImportSceneBridgeIDReplacements;
	//! if the import should be moved to a new time position
	private long m_FrameEndOfProject;
	//! describes the type of the position "IMPORTPOSITION..."
	private int m_ImportPosition;
	//! this is a helper table to replace DMX device ids.
	private HashMap<String,String> m_ImportDMXDeviceIDReplacements;
	
	//! defaultconstructor
	public LiveShow_ImportDescription()
	{
		initMembers();
	}
	
	//! sets the default parameters to a new import description.
	private void initMembers()
	{
		m_LoadNewProject = true;
		m_VIPImportDescriptions = new HashMap<LiveShowVIP,VIPImportDescription>();
		m_ImportSceneBridgeIDReplacements = new HashMap<String,String>();
		m_ImportDMXDeviceIDReplacements = new HashMap<String,String>();
		
		LiveLanguage.addLanguageListener(this, null);
	}
	
	//! sets if the import loads a new project (clean all objects) or
	// it adds or replaces only the described objects.
	public void setLoadNewProject(boolean p_IsImport)
	{
		m_LoadNewProject = p_IsImport;
	}
	public boolean getLoadNewProject()
	{
		return m_LoadNewProject;
	}
	
	//! clears all parameters before a new import should be started.
	public void clearImport()
	{
		// VIPs stay registered and only their collected lists are emptied. The load mode, position
		// and frame are kept as well.
		Iterator<LiveShowVIP> o_IteratorLiveShowVIPs = m_VIPImportDescriptions.keySet().iterator();
		while(o_IteratorLiveShowVIPs.hasNext())
		{
			LiveShowVIP o_LiveShowVIP = o_IteratorLiveShowVIPs.next();
			VIPImportDescription o_VIPImportDescription = m_VIPImportDescriptions.get(o_LiveShowVIP);
			o_VIPImportDescription.clearImport();
		}
		m_ImportSceneBridgeIDReplacements.clear();
		m_ImportDMXDeviceIDReplacements.clear();
	}


	//! adds a VIP to the importer     
	public void addLiveShowVIP(LiveShowVIP p_LiveShowVIP)
	{
		if(p_LiveShowVIP == null)
		{
			return;
		}
		// if the importer has already added this VIP
		if(m_VIPImportDescriptions.containsKey(p_LiveShowVIP))
		{
			return;
		}

		// remove an existing VIP of the same class
		Iterator<LiveShowVIP> o_LiveShowVips = m_VIPImportDescriptions.keySet().iterator();
		while(o_LiveShowVips.hasNext())
		{
			LiveShowVIP o_LiveShowVIP = o_LiveShowVips.next();
			if(o_LiveShowVIP.getClass().getName().equals(p_LiveShowVIP.getClass().getName()) == false)
			{
				continue;
			}
			
			VIPImportDescription o_VIPImportDescription = m_VIPImportDescriptions.get(o_LiveShowVIP);
			if(o_VIPImportDescription != null)
			{
				o_VIPImportDescription.clearImport();
			}
			o_LiveShowVips.remove();
			// At most one entry can share the class name, so the search stops after the first hit.
			break;
		}
		
		VIPImportDescription o_VIPImportDescription = new VIPImportDescription(p_LiveShowVIP);
		m_VIPImportDescriptions.put(p_LiveShowVIP, o_VIPImportDescription);
	}

	public LiveShowVIP getLiveShowVIP(String p_VIPType)
	{
		if(p_VIPType == null)
		{
			return null;
		}
		// If several VIPs report the same type, the first one in HashMap order wins.
		Iterator<LiveShowVIP> o_Iterator = m_VIPImportDescriptions.keySet().iterator();
		while(o_Iterator.hasNext())
		{
			LiveShowVIP o_LiveShowVIP = o_Iterator.next();
			if(p_VIPType.equals(o_LiveShowVIP.getType()))
			{
				return o_LiveShowVIP;
			}
		}
		return null;
	}

	public LiveShowVIP getLiveShowVIP(int p_Index)
	{
		if(p_Index < 0)
		{
			return null;
		}
		if(p_Index >= m_VIPImportDescriptions.size())
		{
			return null;
		}
		// Indexes follow HashMap iteration order, not insertion order, and may shift after VIPs
		// are added or removed.
		Iterator<LiveShowVIP> o_Iterator = m_VIPImportDescriptions.keySet().iterator();
		int intIndex = 0;
		while(o_Iterator.hasNext())
		{
			LiveShowVIP o_LiveShowVIP = o_Iterator.next();
			if(intIndex == p_Index)
			{
				return o_LiveShowVIP;
			}
			intIndex++;
		}
		return null;
	}

	public void setImportPosition(int p_ImportPosition)
	{
		// Any other value is ignored and the previous position is kept. The field starts at 0,
		// which is IMPORTPOSITION_ORIGINAL.
		if(	p_ImportPosition == IMPORTPOSITION_ORIGINAL ||
			p_ImportPosition == IMPORTPOSITION_SOUNDCURSOR ||
			p_ImportPosition == IMPORTPOSITION_DMXCURSOR ||
			p_ImportPosition == IMPORTPOSITION_MEDIACURSOR ||
			p_ImportPosition == IMPORTPOSITION_ENDOFPROJECT)
		{
			m_ImportPosition = p_ImportPosition;
		}
	}
	public int getImportPosition()
	{
		return m_ImportPosition;
	}

	//! sets the last frame of the project before the import.
	public void setFrameMaxBeforeImport(long p_FramePositionMax)
	{
		// Stays 0 until set.
		m_FrameEndOfProject = p_FramePositionMax;
	}
	public long getFrameMaxBeforeImport()
	{
		return m_FrameEndOfProject;
	}
	
	//! checks if import object has a duplicate ID in the LiveShowVIPs. If yes a new GUID will be generated and set to the import object
	public void checkImportObject(LiveShowVIP p_LiveShowVIP, LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		if(p_LiveShowVIP == null)
		{
			return;
		}
		if(p_LiveShowObjectDescription == null)
		{
			return;
		}

		// Only VIPs registered through addLiveShowVIP are checked; for any other VIP the
		// description keeps its ID unchanged.
		VIPImportDescription o_VIPImportDescription = m_VIPImportDescriptions.get(p_LiveShowVIP);		
		if(o_VIPImportDescription != null)
		{
			if(p_LiveShowObjectDescription.getIsSceneBridge())
			{
				String stringID = p_LiveShowObjectDescription.getID();
				// Scene bridge replacements are remembered, so every description carrying the same
				// old ID gets the same new GUID. Other references can then be redirected through
				// getReplacedID.
				String stringIDNew = m_ImportSceneBridgeIDReplacements.get(stringID);
				if(stringIDNew == null)
				{
					// A new ID is created only when the target VIP already holds a scene bridge
					// with this ID; otherwise the original ID is kept.
					LiveShowSceneBridge o_LiveShowSceneBridge = p_LiveShowVIP.getLiveShowSceneBridge(p_LiveShowObjectDescription.getID());
					if(o_LiveShowSceneBridge != null)
					{
						stringIDNew = LiveGUID.getUID();
						m_ImportSceneBridgeIDReplacements.put(stringID, stringIDNew);
					}
					else stringIDNew = null;
				}
				if(stringIDNew != null)
				{
					p_LiveShowObjectDescription.setID(stringIDNew);
				}
			}
			else
			{
				String stringID = p_LiveShowObjectDescription.getID();
				// Unlike scene bridges, ordinary objects get a fresh GUID on every call and
				// nothing is recorded. Two descriptions with the same colliding ID therefore end
				// up with different IDs.
				LiveShowObjectInterface o_LiveShowObjectInterface = p_LiveShowVIP.getLiveShowObjectInterface(stringID);
				String stringIDNew;
				if(o_LiveShowObjectInterface != null)
				{
					stringIDNew = LiveGUID.getUID();
				}
				else stringIDNew = null;
				if(stringIDNew != null)
				{
					p_LiveShowObjectDescription.setID(stringIDNew);
				}				
			}
		}
	}

	//! looks if there is a new scene bridge ID for the old ID, it returns the new ID.
	public String getReplacedID(String p_ID)
	{
		if(p_ID == null)
		{
			return null;
		}
		String stringNewID = m_ImportSceneBridgeIDReplacements.get(p_ID);
		if(stringNewID == null)
		{
			// Unknown IDs pass through unchanged, so callers can apply this to every ID without
			// checking first.
			return p_ID;
		}
		return stringNewID;
	}

	//! adds a new replacement for a DMX device id.
	public void addDMXDeviceIDReplacement(String p_OldDeviceID, String p_NewDeviceID)
	{
		// A second replacement for the same old ID overwrites the first.
		m_ImportDMXDeviceIDReplacements.put(p_OldDeviceID, p_NewDeviceID);
	}
	public String getDMXDeviceIDReplacement(String p_OldDeviceID)
	{
		// Returns null when no replacement exists, unlike getReplacedID, which returns the
		// original ID.
		return m_ImportDMXDeviceIDReplacements.get(p_OldDeviceID);
	}

	//! adds a object to the import description
	public void addLiveShowObject(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		if(p_LiveShowVIP == null)
		{
			return;
		}
		if(p_LiveShowObjectInterface == null)
		{
			return;
		}
		// Objects for a VIP that was never added are silently dropped.
		VIPImportDescription o_VIPImportDescription = m_VIPImportDescriptions.get(p_LiveShowVIP);
		if(o_VIPImportDescription == null)
		{
			return;
		}
		o_VIPImportDescription.addLiveShowObject(p_LiveShowObjectInterface);
	}


	//! returns all saved objects from all VIPs.
	public ArrayList<LiveShowObjectInterface> getLiveShowObjects()
	{
		// Builds a new list on each call: VIPs in HashMap order, and each VIP's objects in the
		// order they were added.
		ArrayList<LiveShowObjectInterface> o_ResultObjects = new ArrayList<LiveShowObjectInterface>();
		Iterator<LiveShowVIP> o_Iterator = m_VIPImportDescriptions.keySet().iterator();
		while(o_Iterator.hasNext())
		{
			LiveShowVIP o_LiveShowVIP = o_Iterator.next();
			VIPImportDescription o_VIPImportDescription = m_VIPImportDescriptions.get(o_LiveShowVIP);
			for(int intObject = 0; intObject < o_VIPImportDescription.getLiveShowObjectInterfaceCount(); intObject++)
			{
				LiveShowObjectInterface o_LiveShowObject = o_VIPImportDescription.getLiveShowObject(intObject);
				o_ResultObjects.add(o_LiveShowObject);
			}
		}
		return o_ResultObjects;
	}

	public int getLiveShowObjectCount(LiveShowVIP p_LiveShowVIP)
	{
		if(p_LiveShowVIP == null)
		{
			return 0;
		}
		VIPImportDescription o_VIPImportDescription = m_VIPImportDescriptions.get(p_LiveShowVIP);
		if(o_VIPImportDescription == null)
		{
			return 0;
		}
		return o_VIPImportDescription.getLiveShowObjectInterfaceCount();		
	}
	public LiveShowObjectInterface getLiveShowObject(LiveShowVIP p_LiveShowVIP, int p_Index)
	{
		if(p_LiveShowVIP == null)
		{
			return null;
		}
		VIPImportDescription o_VIPImportDescription = m_VIPImportDescriptions.get(p_LiveShowVIP);
		if(o_VIPImportDescription == null)
		{
			return null;
		}
		return o_VIPImportDescription.getLiveShowObject(p_Index);
	}

	
	//! adds a scene bridge to the import description
	public void addLiveShowSceneBridge(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowObjectSceneBridge)
	{
		if(p_LiveShowVIP == null)
		{
			return;
		}
		if(p_LiveShowObjectSceneBridge == null)
		{
			return;
		}
		VIPImportDescription o_VIPImportDescription = m_VIPImportDescriptions.get(p_LiveShowVIP);
		if(o_VIPImportDescription == null)
		{
			return;
		}
		o_VIPImportDescription.addLiveShowSceneBridge(p_LiveShowObjectSceneBridge);
	}


	//! returns all saved scene bridges from all VIPs.
	public ArrayList<LiveShowSceneBridge> getLiveShowSceneBridges()
	{
		// Built the same way as getLiveShowObjects: VIPs in HashMap order, and each VIP's scene
		// bridges in the order they were added.
		ArrayList<LiveShowSceneBridge> o_ResultSceneBridges = new ArrayList<LiveShowSceneBridge>();
		Iterator<LiveShowVIP> o_Iterator = m_VIPImportDescriptions.keySet().iterator();
		while(o_Iterator.hasNext())
		{
			LiveShowVIP o_LiveShowVIP = o_Iterator.next();
			VIPImportDescription o_VIPImportDescription = m_VIPImportDescriptions.get(o_LiveShowVIP);
			for(int intSceneBridge = 0; intSceneBridge < o_VIPImportDescription.getLiveShowSceneBridgeCount(); intSceneBridge++)
			{
				LiveShowSceneBridge o_LiveShowSceneBridge = o_VIPImportDescription.getLiveShowSceneBridge(intSceneBridge);
				o_ResultSceneBridges.add(o_LiveShowSceneBridge);
			}
		}
		return o_ResultSceneBridges;
	}

	public int getLiveShowSceneBridgeCount(LiveShowVIP p_LiveShowVIP)
	{
		if(p_LiveShowVIP == null)
		{
			return 0;
		}
		VIPImportDescription o_VIPImportDescription = m_VIPImportDescriptions.get(p_LiveShowVIP);
		if(o_VIPImportDescription == null)
		{
			return 0;
		}
		return o_VIPImportDescription.getLiveShowSceneBridgeCount();		
	}
	public LiveShowSceneBridge getLiveShowSceneBridge(LiveShowVIP p_LiveShowVIP, int p_Index)
	{
		if(p_LiveShowVIP == null)
		{
			return null;
		}
		VIPImportDescription o_VIPImportDescription = m_VIPImportDescriptions.get(p_LiveShowVIP);
		if(o_VIPImportDescription == null)
		{
			return null;
		}
		return o_VIPImportDescription.getLiveShowSceneBridge(p_Index);
	}

	/**
	 * Collects, for one VIP, the objects and scene bridges to import. Duplicates are rejected
	 * through equals, and out-of-range indexes return null.
	 */
	public static class VIPImportDescription
	{
		private LiveShowVIP m_LiveShowVIP;
		private ArrayList<LiveShowSceneBridge> m_LiveShowSceneBridges;
		private ArrayList<LiveShowObjectInterface> m_LiveShowObjectInterfaces;

		public VIPImportDescription(LiveShowVIP p_LiveShowVIP)
		{
			initMembers();
			m_LiveShowVIP = p_LiveShowVIP;
		}
		
		private void initMembers()
		{
			m_LiveShowSceneBridges = new ArrayList<LiveShowSceneBridge>();
			m_LiveShowObjectInterfaces = new ArrayList<LiveShowObjectInterface>();
		}
		
		public void clearImport()
		{
			m_LiveShowSceneBridges.clear();
			m_LiveShowObjectInterfaces.clear();
		}

		public void addLiveShowObject(LiveShowObjectInterface p_LiveShowObjectInterface)
		{
			if(p_LiveShowObjectInterface == null)
			{
				return;
			}
			// The contains check is a linear scan, so each add costs time proportional to the list
			// size.
			if(m_LiveShowObjectInterfaces.contains(p_LiveShowObjectInterface))
			{
				return;
			}
			m_LiveShowObjectInterfaces.add(p_LiveShowObjectInterface);
		}
		public int getLiveShowObjectInterfaceCount()
		{
			return m_LiveShowObjectInterfaces.size();
		}
		public LiveShowObjectInterface getLiveShowObject(int p_Index)
		{
			if(p_Index < 0)
			{
				return null;
			}
			if(p_Index >= m_LiveShowObjectInterfaces.size())
			{
				return null;
			}
			return m_LiveShowObjectInterfaces.get(p_Index);
		}

		
		public void addLiveShowSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge)
		{
			if(p_LiveShowSceneBridge == null)
			{
				return;
			}
			if(m_LiveShowSceneBridges.contains(p_LiveShowSceneBridge))
			{
				return;
			}
			m_LiveShowSceneBridges.add(p_LiveShowSceneBridge);
		}
		public int getLiveShowSceneBridgeCount()
		{
			return m_LiveShowSceneBridges.size();
		}
		public LiveShowSceneBridge getLiveShowSceneBridge(int p_Index)
		{
			if(p_Index < 0)
			{
				return null;
			}
			if(p_Index >= m_LiveShowSceneBridges.size())
			{
				return null;
			}
			return m_LiveShowSceneBridges.get(p_Index);
		}

	}
}
