/*
 * Stand-in for SPITLibraryPackage.SPIT_Type_Interface of the SPIT remote server (outside this project):
 * a type of published object (id, group, name); made by SPITRemote.createServerRemoteSPIT_Type.
 */
package SPITLibraryPackage;

public interface SPIT_Type_Interface
{
	public void setName(String p_Name);
} // interface SPIT_Type_Interface
