/*
 * Stand-in for SPITActionPackage.SPIT_ActionStatus of the SPIT remote server (outside this project):
 * the status handed to a SPIT_Action_Interface; LiveShow only passes it through, so it has no members here.
 */
package SPITActionPackage;

public class SPIT_ActionStatus
{
} // class SPIT_ActionStatus
