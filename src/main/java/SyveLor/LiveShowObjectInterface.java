/*
 * Contract for show objects, combining Externalizable persistence with identity, owner, source,
 * effect, frame timing with offsets and fades, volume, selection, VIP track and listener
 * accessors. An implementation must also supply writeExternal, readExternal and the public
 * no-argument constructor that Externalizable deserialization needs. The nested EffectPanel and
 * EffectPanelContainer pair an effect-editing panel with the component hosting it: the panel
 * receives the object, the container and a unit, and offers refresh, save and cancel, while the
 * container is told of changes and of a new length.
 */
package SyveLor;

import WeltaBex.LiveShowVIP;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectOutput;
import java.util.ArrayList;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JPanel;

public interface LiveShowObjectInterface extends Externalizable
{
	/**
	 * Unit codes. setSelectedUnit and getSelectedUnit below exchange plain int values of this
	 * kind.
	 */
	public final static int UNIT_TIME = 0;
	public final static int UNIT_FRAMES = 1;

	/**
	 * A class declared inside an interface is implicitly public and static, so it can be
	 * subclassed without an instance of any implementation.
	 */
	abstract class EffectPanel extends JPanel
	{
		public abstract String getHeader();
		
		public abstract void setEffectPanelContainer(EffectPanelContainer p_EffectPanelContainer);
		
		public abstract void setLiveShowObject(LiveShowObjectInterface p_LiveShowObject);

		public abstract void setSelectedUnit(int p_Unit);
		
		public abstract void refresh();

		public abstract boolean getChanged();
		
		public abstract void save();
		
		public abstract void cancel();
	}

	/**
	 * Member interfaces are implicitly public and static. This one is handed to a panel through
	 * setEffectPanelContainer.
	 */
	interface EffectPanelContainer
	{
		public int getSelectedUnit();
		public void eventEffectChanged(boolean p_Changed);
		public void setObjectLengthToEffectLength(long p_Length);
	}

	public LiveShowObjectDescription getDescription();
	public void setDescription(LiveShowObjectDescription p_Description);
	public String getID();
	public void setID(String p_ID);
	public Object getOwner();
	public void setOwner(Object p_Owner);
	public void setName(String p_Name);
	public String getName();
	public void setSourceName(String p_SourceName);
	public String getSourceName();
	public String createToolTipText(boolean p_Detailed);
	public String getSourceAdditionalInfo();
	public void setSource(Object p_Source);
	public Object getSource();
	public ComboBoxModel getSourceListModel();
	public boolean getSourceIsReplaceable();
	public DefaultListCellRenderer getSourceListRenderer();
	public void setEffect(Object p_Effect);
	public Object getEffect();
	public String getEffectName();
	public void setEffectParameters(ArrayList<Double> p_EffectParameters);
	public ArrayList<Double> getEffectParameters();
	public EffectPanel getEffectPanel();
	public int getObjectType();
	public boolean getIsSceneBridge();
	public boolean getIsJingle();
	public void setIsJingle(boolean p_IsJingle);
	public long getFrameStart();
	public void setFrameStart(long p_FrameStart);
	public void setFrameStartResize(long p_FrameStart);
	public long getFrameLength();
	public long getFrameLengthToPlay();
	public void setFrameLength(long p_FrameLength);
	public float getVolumeFactor();
	public void setVolumeFactor(float p_VolumeFactor, boolean p_Notify);
	public boolean getFrameOffsetAbility();
	public long getFrameStartOffset();
	public void setFrameStartOffset(long p_FrameStartOffset);
	public long getFrameEndOffset();
	public long getFrameFadeInLength();
	public void setFrameFadeInLength(long p_FrameFadeInLength);
	public long getFrameFadeInOffset();
	public void setFrameFadeInOffset(long p_FrameFadeInOffset);
	public long getFrameFadeOutLength();
	public void setFrameFadeOutLength(long p_FrameFadeOutLength);
	public long getFrameFadeOutOffset();
	public void setFrameFadeOutOffset(long p_FrameFadeOutOffset);
	public double getFrameTime();
	public boolean getActive();
	public void setActive(boolean p_Active);
	public boolean getStopAtStart();
	public void setStopAtStart(boolean p_StopAtStart);
	public LiveShowVIP getLiveShowVIP();
	public int getVIPTrackNumber();
	public void setVIPTrackNumber(int p_VIPTrackNumber);
	/**
	 * Sets start, length, start offset, both fades with their offsets, and volume in a single
	 * call.
	 */
	public void setObjectParams(long p_FrameStart, long p_FrameLength, long p_FrameStartOffset, long p_FrameFadeInLength, long p_FrameFadeInOffset, long p_FrameFadeOutLength, long p_FrameFadeOutOffset, float p_VolumeFactor);
	public long getMouseFramePositionInside();
	public void setMouseFramePositionInside(long p_MouseFramePosition);
	public void setStringPre(String p_StringPre);
	public String getStringPre();
	public void setStringPost(String p_StringPost);
	public String getStringPost();
	/**
	 * Returns a boolean, unlike setActive.
	 */
	public boolean setSelected(boolean p_Selected, boolean p_Notify);
	public boolean getSelected();
	public void changeStartPosition(long p_FrameStart);
	public void close(boolean p_SendNotification);
	/**
	 * Both listener methods return a boolean instead of void.
	 */
	public boolean addLiveShowObjectListener(LiveShowObjectListener p_Listener);
	public boolean removeLiveShowObjectListener(LiveShowObjectListener p_Listener);
	public long getSourceFrameLength();
	public LiveShowObjectPanel createLiveShowObjectPanel(boolean p_Editable);
	public boolean isEqualDefaultSettings();
	/**
	 * Declared to throw IOException from writing to p_Output, alongside writeExternal inherited
	 * from Externalizable.
	 */
	public boolean exportExternal(ObjectOutput p_Output, LiveShowProjectDescription p_ProjectDescription, String p_FileName) throws IOException;
	public void eventEndOfAction(LiveShowVIP p_VIP, boolean p_Success, int p_Action);
	public void setSendNotification(boolean p_SendNotification);
	public boolean getSendNotification();
	public boolean getChangedStartLengthSinceLastNotification();
	public boolean getChangedFrameStartOffsetSinceLastNotification();
	public long getDiskSpaceEstimated();
}
