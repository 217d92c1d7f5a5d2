/*
 * Stand-in for SPITActionPackage.SPIT_Action_Interface of the SPIT remote server (outside this project):
 * what a published object does when a remote client triggers it.
 */
package SPITActionPackage;

import SPITLibraryPackage.SPIT_Object_Interface;

public interface SPIT_Action_Interface
{
	public void playStarted(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus, Object p_ActionObject);
	public void play(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus, Object p_ActionObject);
	public void playEnd(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus, Object p_ActionObject);
} // interface SPIT_Action_Interface
