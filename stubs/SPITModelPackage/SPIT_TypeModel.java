/*
 * Stand-in for SPITModelPackage.SPIT_TypeModel of the SPIT remote server (outside this project):
 * the in-memory SPIT_Type_Interface that SPITRemote creates.
 */
package SPITModelPackage;

import SPITLibraryPackage.SPIT_Type_Interface;

public class SPIT_TypeModel implements SPIT_Type_Interface
{
	public static float FRAMESPERSECOND = 44100;

	private final String m_ID;
	private final String m_GroupName;
	private String m_Name;

	public SPIT_TypeModel(String p_ID, String p_GroupName, String p_Name)
	{
		m_ID = p_ID;
		m_GroupName = p_GroupName;
		m_Name = p_Name;
	}

	public String getID()
	{
		return m_ID;
	}

	@Override
	public void setName(String p_Name)
	{
		m_Name = p_Name;
	}
} // class SPIT_TypeModel
