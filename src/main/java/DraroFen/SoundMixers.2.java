package DraroFen;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import SyveLor.SinglePropertyChangeSupport;
import java.beans.PropertyChangeListener;
import java.nio.ByteBuffer;
import java.nio.DoubleBuffer;
import java.util.ArrayList;

import javax.sound.sampled.AudioFormat;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class SoundMixers
{
	public static interface Sound_Lines_Parent
	{
		final static String PARENTTYPE_SOUNDOBJECT = "SoundObject";
		final static String PARENTTYPE_SOUNDMIXER = "SoundMixer";
		final static String PARENTTYPE_TRACHBOUNCING = "SoundTrachbouncing";
		public Sound_Lines getSound_Lines();
		public String getName();
		public String getSourceName();
		public boolean addSoundLineFactor(int p_MixerChannel, int p_SoundLineNumber, double p_VolumeFactor, boolean p_ProofMixerChannel);
		public boolean removeSoundLineFactor(int p_MixerChannel, int p_SoundLineNumber);
	}

	//--------------------------------------------------------------------------------------
	//
	// class SoundMixer...
	//
	//--------------------------------------------------------------------------------------
	public static abstract class SoundMixer implements Sound_Lines_Parent
	{
		public final static String SOUNDMIXERTTYPE_DIRECTSOUND = "DirectSound";
		public final static String SOUNDMIXERTTYPE_MME = "MME";

		public SoundMixer(String p_SoundMixerType, String p_ID, String p_Name, String p_Description, AudioFormat p_AudioFormat)
		{
			initMembers();
			m_SoundMixerType = p_SoundMixerType;

			m_ID = p_ID;
			m_Name = p_Name;
			m_Description = p_Description;
			m_AudioFormat = new AudioFormat(p_AudioFormat.getEncoding(), p_AudioFormat.getSampleRate(), p_AudioFormat.getSampleSizeInBits(), p_AudioFormat.getChannels(), p_AudioFormat.getFrameSize(), p_AudioFormat.getFrameRate(), p_AudioFormat.isBigEndian());
			m_Sound_Lines.setParentType(Sound_Lines_Parent.PARENTTYPE_SOUNDMIXER);
			m_Sound_Lines.setParentChannelCount(getChannels());
			m_Sound_Lines.setParentFrameRate(m_AudioFormat.getFrameRate());
			m_DelayBuffer = new DelayBuffer(this, m_AudioFormat);

			s_SoundMixerTableModel.addSoundMixer(this);
			
		}
		
		public static final String PROP_ACTIVE = "propActive";
		private void initMembers()
		{
			m_Closed = false;
			m_ID = "";
			m_Name = "";
			m_Description = "";
			m_SoundMixerType = "";

			m_MaxBufferSize_Bytes = 0;
			m_Channels_Output = 0;
			m_Sound_Lines = new Sound_Lines();
			m_Selected = false;

			m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
			m_ManuallyStarted = false;
		};

		public boolean close()
		{
			synchronized (m_SyncMixer)
			{
				if (m_Closed) return false;
				m_Closed = true;
			}
			s_SoundBuffer_Mixers.removeSoundMixer(this);
			s_SoundMixerTableModel.removeSoundMixer(this);
			m_DelayBuffer.close();
			return true;
		}

		public String getSoundMixerType()
		{
			return m_SoundMixerType;
		}

		abstract public boolean setActive(boolean p_Active, boolean p_Force);
		abstract public boolean getIsActive();
		abstract public boolean open();
		abstract public boolean start(boolean p_Force);
		abstract public boolean stop();
		abstract public boolean isRunning();
		abstract public int getFramesInLine();
		abstract public void writeFrames(double[] p_Values);
		abstract public boolean writeDelayRest();
		abstract public long getControllerStartTime();

		public void resetDelay()
		{
			m_DelayBuffer.reset();
		}

		public String getID()
		{
			return m_ID;
		}

		public String getName()
		{
			return m_Name;
		}

		public String getSourceName()
		{
			return m_SoundMixerType;
		}

		public void setDescription(String p_Description)
		{
			if (p_Description == null) p_Description = "";
			if (m_Description.equals(p_Description)) return;
			m_Description = p_Description;
			s_SoundMixerTableModel.changedSoundMixer(this);
		}

		public String getDescription()
		{
			return m_Description;
		}

		public AudioFormat getAudioFormat()
		{
			return m_AudioFormat;
		}

		public void setChannels_Output(int p_Channels)
		{
			if (m_Channels_Output == p_Channels) return;
			m_Channels_Output = p_Channels;
			s_SoundMixerTableModel.changedSoundMixer(this);
			m_Sound_Lines.setParentChannelCount(p_Channels);
		}

		public int getChannels()
		{
			return m_Channels_Output;
		}

		public void setSelected(boolean p_Selected)
		{
			if (m_Selected == p_Selected) return;
			if (m_Selected == true)
			{
			}
			m_Selected = p_Selected;
			if (m_Selected == true)
			{
			}
			s_SoundMixerTableModel.changedSoundMixer(this);
		}

		public boolean getSelected()
		{
			return m_Selected;
		}

		public void setDefaultSoundLines()
		{
			synchronized (m_SyncMixer)
			{
				for (int intMixerChannel = 0; (intMixerChannel < m_Channels_Output) && (intMixerChannel < SOUND_SOUNDLINES_COUNT); intMixerChannel++)
					m_Sound_Lines.addSoundLineFactor(intMixerChannel, intMixerChannel, 1.0, true);
			}
		}

		public Sound_Lines getSound_Lines()
		{
			return m_Sound_Lines;
		}

		public int getSound_Channel_LinesCount(int p_MixerChannel)
		{
			return m_Sound_Lines.getSound_Channel_LinesCount(p_MixerChannel);
		}

		public void setChannelDelay_ms(int p_MixerChannel, int p_MIlliseconds)
		{
			m_Sound_Lines.setChannelDelay_ms(p_MixerChannel, p_MIlliseconds);
		}

		public int getChannelDelay_ms(int p_MixerChannel)
		{
			return m_Sound_Lines.getChannelDelay_ms(p_MixerChannel);
		}

		public int getChannelDelay_Frames(int p_MixerChannel)
		{
			return m_Sound_Lines.getChannelDelay_Frames(p_MixerChannel);
		}

		public SoundLineFactor getSoundLineFactorByIndex(int p_MixerChannel, int p_Index)
		{
			return m_Sound_Lines.getSoundLineFactorByIndex(p_MixerChannel, p_Index);
		}

		public boolean addSoundLineFactor(int p_MixerChannel, int p_SoundLineNumber, double p_VolumeFactor, boolean p_ProofMixerChannel)
		{
			boolean boolNotify = false;
			Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Lines.getSound_Channel_Lines(p_MixerChannel);
			if ((o_Sound_Channel_Lines == null) || (o_Sound_Channel_Lines.getSoundLineFactorsCount() == 0)) boolNotify = true;
			if (boolNotify) notifyChannelChange_Start();
			boolean boolAdded = m_Sound_Lines.addSoundLineFactor(p_MixerChannel, p_SoundLineNumber, p_VolumeFactor, p_ProofMixerChannel);
			if (boolNotify) notifyChannelChange_End();
			return boolAdded;
		}

		public boolean removeSoundLineFactor(int p_MixerChannel, int p_SoundLineNumber)
		{
			boolean boolNotify = false;
			Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Lines.getSound_Channel_Lines(p_MixerChannel);
			if (o_Sound_Channel_Lines != null)
			{
				SoundLineFactor o_SoundLineFactor = o_Sound_Channel_Lines.getSoundLineFactor(p_SoundLineNumber);
				if ((o_SoundLineFactor != null) && (o_Sound_Channel_Lines.getSoundLineFactorsCount() == 1)) boolNotify = true;
			}
			if (boolNotify) notifyChannelChange_Start();
			boolean boolRemoved = m_Sound_Lines.removeSoundLineFactor(p_MixerChannel, p_SoundLineNumber);
			if (boolNotify) notifyChannelChange_End();
			return boolRemoved;
		}

		abstract public void notifyChannelChange_Start();
		abstract public void notifyChannelChange_End();

		public void checkSoundLines()
		{
			m_Sound_Lines.checkSoundLines();
		}

		public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
		{
			if (p_PropertyChangeListener == null) return;
			if (m_PropertyChangeSupport != null)
				m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
		}

		public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
		{
			if (m_PropertyChangeSupport != null)
				m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
		}

//-----------------------------------------------------------------------------------
//
// static functions...
//
//-----------------------------------------------------------------------------------
		static public int writeFrameValueToByteBuffer(double p_ChannelValue, ByteBuffer p_ByteBuffer, int p_ByteOffset, AudioFormat p_AudioFormat)
		{
			switch (p_AudioFormat.getSampleSizeInBits())
			{
				case 16:
				{
					p_ChannelValue *= 32767d;
					short shortValue = (short) p_ChannelValue;
					p_ByteBuffer.putShort(p_ByteOffset, shortValue);
					p_ByteOffset += 2;
				} break;
				case 24:
				{
					p_ChannelValue *= 2147483647d;
					int intValue = (int) p_ChannelValue;
					if (p_AudioFormat.isBigEndian())
					{
						p_ByteBuffer.put(p_ByteOffset, (byte) (intValue >> 24));
						p_ByteBuffer.put(p_ByteOffset + 1, (byte) (intValue >> 16));
						p_ByteBuffer.put(p_ByteOffset + 2, (byte) (intValue >> 8));
					}
					else
					{
						p_ByteBuffer.put(p_ByteOffset, (byte) (intValue >> 8));
						p_ByteBuffer.put(p_ByteOffset + 1, (byte) (intValue >> 16));
						p_ByteBuffer.put(p_ByteOffset + 2, (byte) (intValue >> 24));
					}
					p_ByteOffset += 3;
				} break;
				case 32:
				{
					p_ChannelValue *= 2147483647d;
					int intValue = (int) p_ChannelValue;
					p_ByteBuffer.putInt(p_ByteOffset, intValue);
					p_ByteOffset += 4;
				} break;
			}
			return p_ByteOffset;
		}

//-----------------------------------------------------------------------------------
//
// members...
//
//-----------------------------------------------------------------------------------
	protected String m_ID;
	protected String m_Name;
	protected String m_Description;
	protected String m_SoundMixerType;
	protected AudioFormat m_AudioFormat;
	protected Sound_Lines m_Sound_Lines;
	protected DelayBuffer m_DelayBuffer;
	protected int m_MaxBufferSize_Bytes;
	protected int m_Channels_Output;
	protected boolean m_Selected;
	protected boolean m_Closed;
	protected boolean m_ManuallyStarted;
	protected SinglePropertyChangeSupport m_PropertyChangeSupport;

	private final Object m_SyncMixer = new Object();

	} // class SoundMixer

	//--------------------------------------------------------------------------------------
	//
	// class DelayBuffer...
	//
	//--------------------------------------------------------------------------------------
	public static class DelayBuffer
	{
		public DelayBuffer(SoundMixer p_SoundMixer, AudioFormat p_AudioFormat)
		{
			initMembers();
			m_SoundMixer = p_SoundMixer;
			setAudioFormat(p_SoundMixer.getAudioFormat());
		}

		private void initMembers()
		{
			m_SoundMixer = null;
			m_ChannelDelayBuffers = new ArrayList<DoubleBuffer>();
			m_ChannelsDelay_PositionWrite = new ArrayList<Integer>();
			m_ChannelsDelay_PositionRead = new ArrayList<Integer>();
			m_EmptyChannelBuffer = null;
		};

		public void close()
		{
			synchronized (m_SyncObject)
			{
				m_AudioFormat = null;
				m_Channels = 0;
				m_SoundMixer = null;
				m_ChannelDelayBuffers.clear();
				m_ChannelsDelay_PositionWrite.clear();
				m_ChannelsDelay_PositionRead.clear();
			}
		}

		private void setAudioFormat(AudioFormat p_AudioFormat)
		{
			if (p_AudioFormat == null) return;
			
			m_Channels = p_AudioFormat.getChannels();
			m_AudioFormat = p_AudioFormat;

			m_Delay_MaxFrames = (int) (DELAY_MAX_MILLISECONDS * m_AudioFormat.getFrameRate() / 1000d);
			m_ChannelDelayBuffers.clear();
			m_ChannelsDelay_PositionWrite.clear();
			m_ChannelsDelay_PositionRead.clear();

			for (int intChannel = 0; intChannel < m_Channels; intChannel++)
			{
				DoubleBuffer o_ChannelDelayBuffer = DoubleBuffer.allocate(m_Delay_MaxFrames);
				m_ChannelDelayBuffers.add(o_ChannelDelayBuffer);
				m_ChannelsDelay_PositionWrite.add(0);
				m_ChannelsDelay_PositionRead.add(0);
			}

			m_EmptyChannelBuffer = DoubleBuffer.allocate(m_Delay_MaxFrames);
			for (int intFrame = 0; intFrame < m_Delay_MaxFrames; intFrame++)
				m_EmptyChannelBuffer.put(intFrame, 0d);

			reset();
		}

		public int getChannelDelayFrames(int p_Channel)
		{
			if (m_SoundMixer == null) return 0;
			return m_SoundMixer.getChannelDelay_Frames(p_Channel);
		}

		public void putFrameValue(int p_Channel, double p_Value)
		{
			synchronized (m_SyncObject)
			{
				if (m_SoundMixer == null) return;
			}

			if (p_Channel < 0) return;
			if (p_Channel >= m_Channels) return;

			int intPositionWrite = m_ChannelsDelay_PositionWrite.get(p_Channel);

			int intWriteIndex = intPositionWrite + m_SoundMixer.getChannelDelay_Frames(p_Channel);
			if (intWriteIndex >= m_Delay_MaxFrames) intWriteIndex -= m_Delay_MaxFrames;

			DoubleBuffer o_DoubleBufferChannel = m_ChannelDelayBuffers.get(p_Channel);
			o_DoubleBufferChannel.put(intWriteIndex, p_Value);

			intPositionWrite++;
			if (intPositionWrite >= m_Delay_MaxFrames) intPositionWrite = 0;
			m_ChannelsDelay_PositionWrite.set(p_Channel, intPositionWrite);
		}

		public double getFrameValue(int p_Channel)
		{
			double doubleValue = 0d;
			synchronized (m_SyncObject)
			{
				if (m_SoundMixer == null) return 0d;
			}

			if (p_Channel < 0) return 0d;
			if (p_Channel >= m_Channels) return 0d;

			int intPositionRead = m_ChannelsDelay_PositionRead.get(p_Channel);

			DoubleBuffer o_ChannelDelayBuffer = m_ChannelDelayBuffers.get(p_Channel);
			doubleValue = (double) o_ChannelDelayBuffer.get(intPositionRead);
			o_ChannelDelayBuffer.put(intPositionRead, 0d);
			intPositionRead++;
			if (intPositionRead >= m_Delay_MaxFrames) intPositionRead = 0;
			m_ChannelsDelay_PositionRead.set(p_Channel, intPositionRead);

			return doubleValue;
		}

		public void start()
		{
		}

		public void stop()
		{
		}

		public int intLoop = 0;
		public boolean writeDelayRest(ByteBuffer p_ByteBuffer)
		{
			int intPositionRead = 0;
			int intPositionWrite = 0;

			SoundMixer o_SoundMixer;
			synchronized (m_SyncObject)
			{
				if (m_SoundMixer == null) return true;
				o_SoundMixer = m_SoundMixer;
			}

			boolean boolReady = true;

			int intBufferedFrames = p_ByteBuffer.capacity() / m_AudioFormat.getFrameSize();
			int intByteOffset = 0;
			for (int intFrame = 0; intFrame < intBufferedFrames; intFrame++)
			{
				for (int intChannel = 0; intChannel < m_Channels; intChannel++)
				{
					intPositionRead = m_ChannelsDelay_PositionRead.get(intChannel);
					intPositionWrite = m_ChannelsDelay_PositionWrite.get(intChannel) + o_SoundMixer.getChannelDelay_Frames(intChannel);
					if (intPositionWrite >= m_Delay_MaxFrames) intPositionWrite -= m_Delay_MaxFrames;
					
					double doubleValue;
					if (intPositionRead == intPositionWrite)
						doubleValue = 0d;
					else
					{
						boolReady = false;
						doubleValue = getFrameValue(intChannel);
					}
					
					switch (m_AudioFormat.getSampleSizeInBits())
					{
						case 16:
						{
							doubleValue *= 32767d;
							short shortValue = (short) doubleValue;
							p_ByteBuffer.putShort(intByteOffset, shortValue);
							intByteOffset += 2;
						} break;
						case 24:
						{
							doubleValue *= 2147483647d;
							int intValue = (int) doubleValue;
							if (m_AudioFormat.isBigEndian())
							{
								p_ByteBuffer.put(intByteOffset, (byte) (intValue >> 24));
								p_ByteBuffer.put(intByteOffset + 1, (byte) (intValue >> 16));
								p_ByteBuffer.put(intByteOffset + 2, (byte) (intValue >> 8));
							}
							else
							{
								p_ByteBuffer.put(intByteOffset, (byte) (intValue >> 8));
								p_ByteBuffer.put(intByteOffset + 1, (byte) (intValue >> 16));
								p_ByteBuffer.put(intByteOffset + 2, (byte) (intValue >> 24));
							}
							intByteOffset += 3;
						} break;
						case 32:
						{
							doubleValue *= 2147483647d;
							int intValue = (int) doubleValue;
							p_ByteBuffer.putInt(intByteOffset, intValue);
							intByteOffset += 4;
						} break;
					}
				}
			}
			return boolReady;
		}

		public void reset()
		{
			synchronized (m_SyncObject)
			{
				if (m_SoundMixer == null) return;
			}

			for (int intChannel = 0; intChannel < m_Channels; intChannel++)
			{
				DoubleBuffer o_ChannelDelayBuffer = m_ChannelDelayBuffers.get(intChannel);
				System.arraycopy(m_EmptyChannelBuffer.array(), 0, o_ChannelDelayBuffer.array(), 0, m_Delay_MaxFrames);
				m_ChannelsDelay_PositionWrite.set(intChannel, 0);
				m_ChannelsDelay_PositionRead.set(intChannel, 0);
			}
		}

		//-----------------------------------------------------------------------------------
		//
		// members...
		//
		//-----------------------------------------------------------------------------------
		private SoundMixer m_SoundMixer;
		private AudioFormat m_AudioFormat;
		private int m_Channels;
		private int m_Delay_MaxFrames;
		private ArrayList<DoubleBuffer> m_ChannelDelayBuffers;
		private ArrayList<Integer> m_ChannelsDelay_PositionWrite;
		private ArrayList<Integer> m_ChannelsDelay_PositionRead;
		private DoubleBuffer m_EmptyChannelBuffer;

		private final Object m_SyncObject = new Object();

	} // class DelayBuffer

	public static int DELAY_MAX_MILLISECONDS = 500;
	public static int SOUND_SOUNDLINES_COUNT = 10;
	public static @LiveLanguageString String SOUNDMIXERERROR_TITEL = "Error SoundMixer";
	public static @LiveLanguageString String SOUNDMIXERERROR_MIXEREMOVED_REMARK = "The mixer is not reachable!<br>He may be plugged off.";

	public static boolean SHOW_NOTIFICATION_SOUNCARDLOST = false;

	public static SoundBuffer_Mixers s_SoundBuffer_Mixers = new SoundBuffer_Mixers();

	public static SoundMixer_Setting s_SoundMixer_Setting = new SoundMixer_Setting();

	public static SoundMixerTableModel s_SoundMixerTableModel = new SoundMixerTableModel(DEFAULT_AUDIOFORMAT);

	public static SoundMixer getSoundMixer(int p_Index) { return s_SoundMixerTableModel.getSoundMixer(p_Index); }

	public static void SoundMixer_Lost(final SoundMixer p_SoundMixer, final String p_Cause)
	{
		if (p_SoundMixer == null) return;

		s_SoundMixer_Setting.addSoundMixer_Active(p_SoundMixer);
		
		s_SoundBuffer_Mixers.removeSoundMixer(p_SoundMixer);

		Thread o_NotifyThread = new Thread(new Runnable()
		{
			public void run()
			{
				String stringMixerName = "";
				stringMixerName = p_SoundMixer.getName();
			
			// close sound mixer...
				try { p_SoundMixer.close(); } catch (Exception e) {};

				if (!SoundMixers.SHOW_NOTIFICATION_SOUNCARDLOST) return;
			
				StringBuilder o_StringBuilder = new StringBuilder();
				o_StringBuilder.append("<html>");
				o_StringBuilder.append("<b>");
				o_StringBuilder.append(stringMixerName);
				o_StringBuilder.append("</b>");
				o_StringBuilder.append("<br>");
				o_StringBuilder.append(SOUNDMIXERERROR_MIXEREMOVED_REMARK);
				o_StringBuilder.append("<br>");
				o_StringBuilder.append("<br>");
				o_StringBuilder.append("<i>");
				o_StringBuilder.append(p_Cause);
				o_StringBuilder.append("</i>");
				o_StringBuilder.append("</html>");
				JOptionPane o_JOptionPane = new JOptionPane(o_StringBuilder.toString(), JOptionPane.WARNING_MESSAGE);
				JDialog o_JDialog = o_JOptionPane.createDialog(SOUNDMIXERERROR_TITEL);
				o_JDialog.setModal(false);
				o_JDialog.setAlwaysOnTop(true);
				o_JDialog.setVisible(true);
			}
		});
		o_NotifyThread.start();
	}
} // class SoundMixers
