/*
 * Stand-in for SPITRemotePackage.SPITRemote, the SPIT remote server that publishes the show's cues to remote
 * clients (outside this project). This replacement only keeps the published types and objects in memory:
 * no network, no clients.
 */
package SPITRemotePackage;

import java.util.ArrayList;

import SPITLibraryPackage.SPIT_Object_Interface;
import SPITLibraryPackage.SPIT_Type_Interface;
import SPITModelPackage.SPIT_ObjectModel;
import SPITModelPackage.SPIT_TypeModel;

public class SPITRemote
{
	private static final ArrayList<SPIT_Type_Interface> s_SPIT_Types = new ArrayList<>();
	private static final ArrayList<SPIT_Object_Interface> s_SPIT_Objects = new ArrayList<>();
	private static final Object s_SyncRemote = new Object();

	// p_Flag: passed by the callers (true for the transport controls), not used by the stand-in
	public static SPIT_Type_Interface createServerRemoteSPIT_Type(String p_ID, String p_GroupName, String p_Name, boolean p_Flag)
	{
		return new SPIT_TypeModel(p_ID, p_GroupName, p_Name);
	}

	public static void addRemoteSPIT_Type(SPIT_Type_Interface p_SPIT_Type)
	{
		synchronized (s_SyncRemote)
		{
			if ((p_SPIT_Type != null) && !s_SPIT_Types.contains(p_SPIT_Type))
				s_SPIT_Types.add(p_SPIT_Type);
		} // synchronized
	}

	public static void removeRemoteSPIT_Type(SPIT_Type_Interface p_SPIT_Type)
	{
		synchronized (s_SyncRemote)
		{
			s_SPIT_Types.remove(p_SPIT_Type);
		} // synchronized
	}

	// p_ID null: the object takes the id of its type; p_Byte: passed by the callers (0), not used by the stand-in
	public static SPIT_Object_Interface createServerRemoteSPIT_Object(SPIT_Type_Interface p_SPIT_Type, String p_ID, String p_Name, byte p_Byte)
	{
		String stringID = (p_ID != null) ? p_ID : ((SPIT_TypeModel) p_SPIT_Type).getID();
		return new SPIT_ObjectModel(p_SPIT_Type, stringID, p_Name);
	}

	public static void addRemoteSPIT_Object(SPIT_Object_Interface p_SPIT_Object)
	{
		synchronized (s_SyncRemote)
		{
			if ((p_SPIT_Object != null) && !s_SPIT_Objects.contains(p_SPIT_Object))
				s_SPIT_Objects.add(p_SPIT_Object);
		} // synchronized
	}

	public static void removeRemoteSPIT_Object(SPIT_Object_Interface p_SPIT_Object)
	{
		synchronized (s_SyncRemote)
		{
			s_SPIT_Objects.remove(p_SPIT_Object);
		} // synchronized
	}

	public static SPIT_Object_Interface getRemoteSPIT_Object(String p_ID)
	{
		synchronized (s_SyncRemote)
		{
			for (SPIT_Object_Interface o_SPIT_Object : s_SPIT_Objects)
			{
				if (o_SPIT_Object.getID().equals(p_ID))
					return o_SPIT_Object;
			} // for
			return null;
		} // synchronized
	}
} // class SPITRemote
