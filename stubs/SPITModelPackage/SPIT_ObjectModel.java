/*
 * Stand-in for SPITModelPackage.SPIT_ObjectModel of the SPIT remote server (outside this project):
 * the in-memory SPIT_Object_Interface that SPITRemote creates.
 */
package SPITModelPackage;

import SPITActionPackage.SPIT_Action_Interface;
import SPITLibraryPackage.SPIT_Object_Interface;
import SPITLibraryPackage.SPIT_Type_Interface;

public class SPIT_ObjectModel implements SPIT_Object_Interface
{
	public static float FRAMESPERSECOND = 44100;

	private final String m_ID;
	private final SPIT_Type_Interface m_SPIT_Type;
	private final String m_Name;
	private long m_FrameStart = 0;
	private long m_FrameLength = 0;
	private SPIT_Action_Interface m_SPIT_Action_Interface = null;
	private Object m_ActionObject = null;

	public SPIT_ObjectModel(SPIT_Type_Interface p_SPIT_Type, String p_ID, String p_Name)
	{
		m_SPIT_Type = p_SPIT_Type;
		m_ID = p_ID;
		m_Name = p_Name;
	}

	@Override
	public String getID()
	{
		return m_ID;
	}

	@Override
	public SPIT_Type_Interface getSPIT_Type()
	{
		return m_SPIT_Type;
	}

	@Override
	public void setFrameStart(long p_FrameStart)
	{
		m_FrameStart = p_FrameStart;
	}

	@Override
	public void setFrameLength(long p_FrameLength)
	{
		m_FrameLength = p_FrameLength;
	}

	@Override
	public void setSPIT_Action_Interface(SPIT_Action_Interface p_SPIT_Action_Interface, Object p_ActionObject)
	{
		m_SPIT_Action_Interface = p_SPIT_Action_Interface;
		m_ActionObject = p_ActionObject;
	}
} // class SPIT_ObjectModel
