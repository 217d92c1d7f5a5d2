/*
 * Stand-in for SPITLibraryPackage.SPIT_Object_Interface of the SPIT remote server (outside this project):
 * a published object (a cue) of a type; made by SPITRemote.createServerRemoteSPIT_Object.
 */
package SPITLibraryPackage;

import SPITActionPackage.SPIT_Action_Interface;

public interface SPIT_Object_Interface
{
	public String getID();
	public SPIT_Type_Interface getSPIT_Type();
	public void setFrameStart(long p_FrameStart);
	public void setFrameLength(long p_FrameLength);
	public void setSPIT_Action_Interface(SPIT_Action_Interface p_SPIT_Action_Interface, Object p_ActionObject);
} // interface SPIT_Object_Interface
