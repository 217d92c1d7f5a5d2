package WeltaBex;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import SyveLor.LiveShowObjectDescription;
import SyveLor.LiveShowProjectDescription;

import BriviRa.Play;
import BriviRa.PlayRemoteActions;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;

/**
 * A scene bridge (cue) of the sound VIP. It carries no sound of its own.
 */
public class LiveShowSceneBridge_Sound extends LiveShowSceneBridge
{
	@LiveLanguageString public static String s_RemoteGroupName = "SoundSceneBridge";

	/***************************************************************
	 Constructor: without a description a new bridge of the default length
	 ***************************************************************/

	public LiveShowSceneBridge_Sound(LiveShowObjectDescription p_LiveShowObjectDescription)
	{	super(p_LiveShowObjectDescription);

		setObjectType(LiveShowObjectDescription.OBJECTTYPE_SOUNDSCENEBRIDGE);

		if(p_LiveShowObjectDescription == null)
		{	m_Description.setFrameLength(DEFAULTFRAMELENGTHSCENEBRIDGE);
			m_Description.setName(DEFAULT_NEWSCENBRIDGENAME);
		}
	}

	public String getRemoteGroupName()
	{
		return s_RemoteGroupName;
	}

	public double getFrameTime()
	{
		return LiveShowVIP.getFRAMETIME();
	}

	// a sound scene bridge adds nothing to the sound lines
	public PlayObject read(Play p_Play, PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge, long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject)
	{
		return p_PlayObject;
	}

	/***************************************************************
	 Source: a scene bridge has none
	 ***************************************************************/

	public String getSourceAdditionalInfo()
	{
		return null;
	}

	public void setSource(Object p_Source)
	{
	}

	public Object getSource()
	{
		return null;
	}

	public ComboBoxModel getSourceListModel()
	{
		return null;
	}

	public boolean getSourceIsReplaceable()
	{
		return false;
	}

	public DefaultListCellRenderer getSourceListRenderer()
	{
		return null;
	}

	public boolean getFrameOffsetAbility()
	{
		return false;
	}

	/***************************************************************
	 Externalizable
	 ***************************************************************/

	public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException
	{
		m_Description.writeExternal(p_ObjectOutput);
	}

	public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException
	{
		m_Description.readExternal(p_ObjectInput);
		refreshJumps();
	}

	// writes the bridge into an exported show; its remote actions are exported with it
	public boolean exportExternal(ObjectOutput p_Output, LiveShowProjectDescription p_ProjectDescription, String p_FileName) throws IOException
	{
		if(p_Output == null)
			return false;

		writeExternal(p_Output);
		PlayRemoteActions.addExportedSourceID(getID());
		return true;
	}
}
