/*
 * Callbacks for listeners registered through addLiveShowObjectListener: parameter, additional,
 * volume and selection changes, and closing. Change events carry the prior description or volume
 * factor.
 */
package SyveLor;

public interface LiveShowObjectListener
{		  		
	public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObject, LiveShowObjectDescription p_OldActorDescription);
	public void eventObjectAdditionalChanged(LiveShowObjectInterface p_LiveShowObject, LiveShowObjectDescription p_OldActorDescription);
	public void eventObjectClosed(LiveShowObjectInterface p_LiveShowObject);
	public void eventObjectSelection(LiveShowObjectInterface p_LiveShowObject, boolean p_boolean, boolean p_Notify);
	public void eventObjectVolumeChanged(LiveShowObjectInterface p_LiveShowObject, float p_VolumeFactorOld);
}
