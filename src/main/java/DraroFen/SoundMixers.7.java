package DraroFen;

import OS.OSChecker;

import com.liveshowsound.Device;
import com.liveshowsound.Exception_SoundCardLost;
import com.liveshowsound.PlayBuffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidParameterException;

import javax.sound.sampled.AudioFormat;

public class SoundMixers
{
	public static int BUFFERSIZE_FRAMES_MIXER = 512;
	public static int BUFFERSIZE_FRAMES_SOUNDCARD = 12 * SoundMixers.BUFFERSIZE_FRAMES_MIXER;
	public static int SOUND_SOUNDLINES_COUNT = 10;

	/**
	 * The SoundBuffer_Mixers contains all active SoundMixer.
	 */
	public static SoundBuffer_Mixers s_SoundBuffer_Mixers = new SoundBuffer_Mixers();

	/**
	 * The value of the Mixervolume.
	 */
	public static double s_MainVolumeFactor_Sound = 1;
	
	/**
	 * The active SoundMixer configuration.
	 */
	public static SoundMixer_Setting s_SoundMixer_Setting = new SoundMixer_Setting();
	/**
	 * The table model of the SoundMixers. 
	 */
	public static SoundMixerTableModel s_SoundMixerTableModel = new SoundMixerTableModel(SoundMixers.DEFAULT_AUDIOFORMAT);

	public static class SoundMixer_Controller
	{
		public static long s_ProofTime = 2500;
		public static long s_FailTime = 1000;
		
		private Runnable m_RunnableController;
		private Thread m_ThreadController;
		private final Object m_SyncController = new Object();
		private boolean m_Close;

		public SoundMixer_Controller()
		{
			initMembers();

			this.m_ThreadController.start();
		}
		private void initMembers()
		{
			this.m_Close = false;
			this.m_RunnableController = new Runnable()
			{
				@Override
				public void run()
				{
					while(m_Close == false)
					{
						synchronized(m_SyncController)
						{
							if (OSChecker.getIsWindows())
							{
								long longWaitTime, longWaitStart;

								longWaitTime = SoundMixer_Controller.s_ProofTime;
								while((longWaitTime > 0) && (m_Close == false))
								{
									try
									{
										longWaitStart = System.nanoTime() / 1000000;
										m_SyncController.wait(longWaitTime);
										longWaitTime -= (System.nanoTime() / 1000000) - longWaitStart; 
									}
									catch (Exception o_Exception)
									{
									}
								}
							}
							else
							{
								try
								{
									m_SyncController.wait(SoundMixer_Controller.s_ProofTime);
								}
								catch (Exception o_Exception)
								{}
							}

							if(m_Close)
							{
								return;
							}
							else
							{
								long longWriteStartTime, longActualTime;
								SoundMixer o_SoundMixer;

								for(int intMixer = 0; intMixer < SoundMixers.s_SoundMixerTableModel.size(); intMixer++)
								{
									o_SoundMixer = SoundMixers.s_SoundMixerTableModel.getSoundMixer(intMixer);
									if (o_SoundMixer != null)
									{
										if (o_SoundMixer.getIsActive())
										{
											longWriteStartTime = o_SoundMixer.getControllerStartTime();
											if (longWriteStartTime > 0)
											{
												longActualTime = System.nanoTime();
												if (((longActualTime - longWriteStartTime) / 1000000) > s_FailTime)
												{
													SoundMixers.SoundMixer_Lost(o_SoundMixer, "Controller Timeout");
												}
											}
										}
									}
								}
							}
						}
					}
				}
			};
			this.m_ThreadController = new Thread(this.m_RunnableController, "DirectSound_Controller");
		}

		public void close()
		{
			synchronized(this.m_SyncController)
			{
				this.m_Close = true;
				this.m_SyncController.notifyAll();
			}
		}
	}

	public static String createSoundMixerID_WinDirectSound(Device p_Device)
	{
		if (p_Device == null)
		{
			return "";
		}

		try
		{
			StringBuilder o_StringBuilder = new StringBuilder();
			o_StringBuilder.append("DireectSound_");
			o_StringBuilder.append(p_Device.getName());
			return o_StringBuilder.toString();
		}
		catch(Exception o_Exception)
		{}

		return "";
	}
	public static SoundMixer_WinDirectSound createSoundMixer_WinDirectSound(String p_ID, Device p_Device, AudioFormat p_AudioFormat)
	{
		if (p_AudioFormat == null)
		{
			return null;
		}
		if (p_Device == null)
		{
			return null;
		}

		String stringID = "";
		Device o_Device = null;
		AudioFormat o_FoundAudioFormat = null;
		SoundMixer_WinDirectSound o_SoundMixer_WinDirectSound = null;

		stringID = p_ID;
		o_Device = p_Device;
		o_SoundMixer_WinDirectSound = (SoundMixer_WinDirectSound) SoundMixers.s_SoundMixerTableModel.findMixer(stringID);
		if (o_SoundMixer_WinDirectSound == null)
		{
			o_FoundAudioFormat = o_Device.getAudioFormat();
			if (o_FoundAudioFormat == null)
			{
				return null;
			}
			if(o_FoundAudioFormat.getChannels() <= 0)
			{
				return null;
			}
			else
			{
				AudioFormat o_AudioFormat = new AudioFormat(o_FoundAudioFormat.getEncoding(), p_AudioFormat.getSampleRate(), o_FoundAudioFormat.getSampleSizeInBits(), o_FoundAudioFormat.getChannels(), o_FoundAudioFormat.getFrameSize(), p_AudioFormat.getFrameRate(), o_FoundAudioFormat.isBigEndian());
				o_SoundMixer_WinDirectSound = new SoundMixer_WinDirectSound(o_Device, stringID, o_AudioFormat);
			}
		}

		if (o_FoundAudioFormat != null)
		{
			o_SoundMixer_WinDirectSound.setChannels_Output(o_FoundAudioFormat.getChannels());
		}

		return o_SoundMixer_WinDirectSound;
	}

	public static class SoundMixer_WinDirectSound extends SoundMixer
	{
		private Device m_Device;
		private PlayBuffer m_PlayBuffer;
		private ByteBuffer m_ByteBuffer;
		private ByteBuffer m_EmptyChannelByteBuffer;
		private int m_IndexWrite;
		private int m_FramesFilled;
		private boolean m_ShouldStop;
		private Thread m_ThreadStop;
		private Runnable m_RunnableStop;
		private long m_WriteStartTime;
		private final Object m_SyncObject = new Object();
		private boolean m_ShouldRun;
		private SoundMixer_WinDirectSound m_SelfReference;

		public SoundMixer_WinDirectSound(Device p_Device, String p_ID, AudioFormat p_AudioFormat)
		{
			super("DirectSound", p_ID, p_Device.getName(), "", p_AudioFormat);
			initMembers();

			this.m_Device = p_Device;
			this.m_Name = this.m_Device.getName();
			this.setChannels_Output(p_AudioFormat.getChannels());
			for (int intChannel = 0; intChannel < this.m_AudioFormat.getChannels(); intChannel++)
			{
				this.addSoundLineFactor(intChannel, intChannel, 1.0, false);
			}
			this.m_SelfReference = this;
		}

		private void initMembers()
		{
			this.m_ByteBuffer = null;
			this.m_Device = null;
			this.m_PlayBuffer = null;
			this.m_Channels_Output = 0;
			this.m_IndexWrite = 0;
			this.m_FramesFilled = 0;
			this.m_ShouldRun = false;
			this.m_ShouldStop = false;
			this.m_WriteStartTime = -1;

			this.m_RunnableStop = new Runnable()
			{
				@Override
				public void run()
				{
					while(m_Closed == false)
					{
						synchronized(m_SyncObject)
						{
							if (m_ShouldStop == false)
							{
								try
								{
									m_SyncObject.wait();
								}
								catch (Exception o_Exception)
								{}
							}
						}
						if (m_ShouldStop)
						{
							m_ShouldStop = false;

							PlayBuffer o_PlayBuffer = m_PlayBuffer;

							if (o_PlayBuffer != null)
							{
								if (o_PlayBuffer.isRunning())
								{
									int intAvailable = (int) o_PlayBuffer.available();
									if (intAvailable > m_EmptyChannelByteBuffer.capacity())
									{
										if (intAvailable > m_EmptyChannelByteBuffer.capacity())
										{
											intAvailable = m_EmptyChannelByteBuffer.capacity();
										}
									}

									try
									{
										o_PlayBuffer.write(m_EmptyChannelByteBuffer, 0, intAvailable);
										o_PlayBuffer.drainStop();
									}
									catch (Exception o_Exception)
									{
										SoundMixer_Lost(m_SelfReference, "Stop Soundmixer");
										m_IndexWrite = 0;
										m_FramesFilled = 0;
										continue;
									}

									m_IndexWrite = 0;
									m_FramesFilled = 0;
								}
							}
						}
					}
				}
			};
			this.m_ThreadStop = new Thread(this.m_RunnableStop);
			this.m_ThreadStop.start();
		}

		@Override
		public boolean setActive(boolean p_Active, boolean p_Internal)
		{
			if(p_Active)
			{
				synchronized(this.m_SyncObject)
				{
					if (this.m_PlayBuffer != null)
					{
						return true;
					}

					if (this.open() == false)
					{
						return false;
					}

					this.checkSoundLines();
				}

				this.m_PropertyChangeSupport.firePropertyChange("propActive", false, true);

				SoundMixers.s_SoundMixer_Setting.addSoundMixer_Active(this);

				SoundMixers.s_SoundBuffer_Mixers.addSoundMixer(this);

				return true;
			}
			else
			{
				SoundMixers.s_SoundBuffer_Mixers.removeSoundMixer(this);

				synchronized(this.m_SyncObject)
				{
					if (this.m_PlayBuffer != null)
					{
						try
						{
							this.m_PlayBuffer.close();
						}
						catch (Exception o_Exception)
						{}
						this.m_PlayBuffer = null;
					}
				}
	
				this.m_PropertyChangeSupport.firePropertyChange("propActive", true, false);
	
				SoundMixers.s_SoundMixer_Setting.removeSoundMixer_Active(this);

				return true;
			}
		}
		@Override
		public boolean getIsActive()
		{
			synchronized(this.m_SyncObject)
			{
				if (this.m_PlayBuffer != null)
				{
					return true;
				}
			}
			return false;
		}

		@Override
		public void notifyChannelChange_Start()
		{
		}
		@Override
		public void notifyChannelChange_End()
		{
		}

		@Override
		public boolean open()
		{
			PlayBuffer o_PlayBuffer;
			int intByte_Size;

			synchronized(this.m_SyncObject)
			{
				Device o_Device = this.m_Device;
				o_PlayBuffer = this.m_PlayBuffer;
	
				if(o_Device == null)
				{
					return false;
				}
	
				intByte_Size = SoundMixers.BUFFERSIZE_FRAMES_MIXER * this.m_AudioFormat.getFrameSize();
			}

			if (this.m_ByteBuffer == null || this.m_ByteBuffer.capacity() != intByte_Size)
			{
				this.m_ByteBuffer = ByteBuffer.allocateDirect(intByte_Size);
				this.m_EmptyChannelByteBuffer = ByteBuffer.allocateDirect(intByte_Size);
				if (this.m_AudioFormat.isBigEndian())
				{
					this.m_ByteBuffer.order(ByteOrder.BIG_ENDIAN);
					this.m_EmptyChannelByteBuffer.order(ByteOrder.BIG_ENDIAN);
				}
				else
				{
					this.m_ByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
					this.m_EmptyChannelByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
				}

				for (int intByte = 0; intByte < intByte_Size; intByte++)
				{
					this.m_EmptyChannelByteBuffer.put(intByte, (byte) 0);
				}
			}
			if (o_PlayBuffer == null)
			{
				o_PlayBuffer = this.createPlayBuffer();
				if (o_PlayBuffer == null)
				{
					return false;
				}
			}

			synchronized(this.m_SyncObject)
			{
				this.m_PlayBuffer = o_PlayBuffer;
			}

			return true;
		}

		@Override
		public boolean close()
		{
			synchronized(this.m_SyncObject)
			{
				if(super.close() == false)
				{
					return false;
				}

				this.m_ShouldRun = false;
				this.m_ShouldStop = false;
				this.m_SyncObject.notifyAll();
			}

			PlayBuffer o_PlayBuffer;
			Device o_Device;

			synchronized(this.m_SyncObject)
			{
				o_PlayBuffer = this.m_PlayBuffer;
				o_Device = this.m_Device;

				this.m_PlayBuffer = null;
				this.m_Device = null;
			}

			if (o_PlayBuffer != null)
			{
				try
				{
					o_PlayBuffer.close();
				}
				catch (Exception o_Exception)
				{}
			}
			if (o_Device != null)
			{
				try
				{
					o_Device.close();
				}
				catch (Exception o_Exception)
				{}
			}
			return true;
		}

		@Override
		public boolean start(boolean p_ManuallyStarted)
		{
			this.m_ShouldRun = true;
			this.m_ShouldStop = false;

			this.m_ManuallyStarted = p_ManuallyStarted; 

			this.m_IndexWrite = 0;
			this.m_FramesFilled = 0;

			return true;
		}
		/**
		 * Starts the PlayBuffer if it is not running yet. When started manually,
		 * silence for the frames still queued in the first active SoundMixer is written first.
		 */
		public void startInternal()
		{
			PlayBuffer o_PlayBuffer;

			synchronized(this.m_SyncObject)
			{
				o_PlayBuffer = this.m_PlayBuffer;
			}

			this.m_WriteStartTime = System.nanoTime();
			if(o_PlayBuffer != null)
			{
				if(o_PlayBuffer.isRunning() == false)
				{
					this.m_WriteStartTime = -1;

					SoundMixer o_SoundMixer;
					int intFramesInLine, intBytesToWrite, intBytes;

					o_SoundMixer = SoundMixers.s_SoundBuffer_Mixers.getSoundMixer(0);
					if (o_SoundMixer != null)
					{
						if (o_SoundMixer == this.m_SelfReference)
						{
							o_SoundMixer = null;
						}
					}

					//Pad with silence to line up with the frames of the first SoundMixer
					if (o_SoundMixer != null && this.m_ManuallyStarted)
					{
						intFramesInLine = o_SoundMixer.getFramesInLine();
						intBytes = intFramesInLine * this.m_AudioFormat.getFrameSize();
						intBytesToWrite = intBytes;

						while (intBytesToWrite > 0)
						{
							if (intBytesToWrite > this.m_EmptyChannelByteBuffer.capacity())
							{
								intBytesToWrite = this.m_EmptyChannelByteBuffer.capacity();
							}

							this.m_WriteStartTime = System.nanoTime();

							try
							{
								o_PlayBuffer.write(this.m_EmptyChannelByteBuffer, 0, intBytesToWrite);
							}
							catch (Exception_SoundCardLost o_Exception_SoundCardLost)
							{
								this.m_WriteStartTime = -1;
								SoundMixer_Lost(this.m_SelfReference, "Start Soundmixer - Init");
								this.m_IndexWrite = 0;
								this.m_FramesFilled = 0;
								return;
							}
							catch(InvalidParameterException o_InvalidParameterException)
							{
								this.m_WriteStartTime = -1;
								this.m_IndexWrite = 0;
								this.m_FramesFilled = 0;
								return;
							}

							this.m_WriteStartTime = -1;

							intBytes -= intBytesToWrite;
							intBytesToWrite = intBytes;
						}
					}
					this.m_ManuallyStarted = false;
					try
					{
						o_PlayBuffer.start();
					}
					catch (Exception_SoundCardLost o_Exception_SoundCardLost)
					{
						SoundMixer_Lost(this.m_SelfReference, "Start Soundmixer - Start PlayBuffer");
						this.m_IndexWrite = 0;
						this.m_FramesFilled = 0;
						return;
					}
				}
				else
				{
					this.m_WriteStartTime = -1;
					this.m_ManuallyStarted = false;
				}
			}
			else
			{
				this.m_WriteStartTime = -1;
				this.m_ManuallyStarted = false;
			}
		}

		@Override
		public boolean isRunning()
		{
			if (this.m_PlayBuffer != null)
			{
				if (this.m_PlayBuffer.isRunning())
				{
					return true;
				}
			}

			return false;
		}

		@Override
		public boolean stop()
		{
			synchronized(this.m_SyncObject)
			{
				if (this.m_ShouldRun == false)
				{
					return true;
				}
				this.m_ShouldStop = true;
				this.m_ShouldRun = false;
				this.m_SyncObject.notifyAll();

				return true;
			}
		}

		@Override
		public int getFramesInLine()
		{
			int intFramesInLine = 0;
			PlayBuffer o_PlayBuffer;

			synchronized(this.m_SyncObject)
			{
				o_PlayBuffer = this.m_PlayBuffer;
			}

			if(o_PlayBuffer == null || this.m_AudioFormat == null)
			{
				return intFramesInLine;
			}

			int intFilled = (int) o_PlayBuffer.filled();

			intFramesInLine = intFilled;
			if(intFramesInLine < 0)
			{
				intFramesInLine = 0;
			}
			intFramesInLine /= this.m_AudioFormat.getFrameSize();
			return intFramesInLine;
		}

		/**
		 * Gets the Device of this SoundMixer.
		 * @return The Device of this SoundMixer.
		 */
		public Device getDevice()
		{
			return this.m_Device;
		}

		/**
		 * Creates a new PlayBuffer with the parameters of this SoundMixer.
		 * @return A new PlayBuffer with the parameters of this SoundMixer.
		 */
		public PlayBuffer createPlayBuffer()
		{
			PlayBuffer o_PlayBuffer = null;
			synchronized(this.m_SyncObject)
			{
				if(this.m_Device == null)
				{
					return null;
				}
			}
			try
			{
				o_PlayBuffer = this.m_Device.createPlayBuffer(SoundMixers.BUFFERSIZE_FRAMES_SOUNDCARD, SoundMixers.BUFFERSIZE_FRAMES_MIXER);
				return o_PlayBuffer;
			}
			catch(Exception o_Exception)
			{
				if (o_PlayBuffer != null)
				{
					try
					{
						o_PlayBuffer.close();
					}
					catch (Exception o_Exception2)
					{
					}
					o_PlayBuffer = null;
				}
			}
			return null;
		}

		@Override
		public long getControllerStartTime()
		{
			return this.m_WriteStartTime;
		}

		@Override
		public void writeFrames(double[] p_Values)
		{
			if (p_Values == null)
			{
				return;
			}

			PlayBuffer o_PlayBuffer;
			ByteBuffer o_ByteBuffer;

			synchronized(this.m_SyncObject)
			{
				if (this.m_ShouldRun == false)
				{
					return;
				}

				o_PlayBuffer = this.m_PlayBuffer;
				o_ByteBuffer = this.m_ByteBuffer;
			}

			if(o_PlayBuffer == null)
			{
				return;
			}
			if (o_ByteBuffer == null)
			{
				return;
			}

			SoundLineFactor o_SoundLineFactor;
			double doubleChannelValue, doubleLineValue, doubleLineVolume;
			short shortValue;
			int intValue, intFramesToWrite, intIndex, intSoundLinesFactorsCount, intMixerChannel, intSorceLine;

			intFramesToWrite = p_Values.length / SoundMixers.SOUND_SOUNDLINES_COUNT;
			for (int intFrame = 0; intFrame < intFramesToWrite; intFrame++)
			{
				for (intMixerChannel = 0; intMixerChannel < this.m_Channels_Output; intMixerChannel++)
				{
					if(this.m_IndexWrite >= o_ByteBuffer.capacity())
					{
						//Buffer full: start again at the beginning
						this.m_FramesFilled = 0;
						this.m_IndexWrite = 0;
					}

					doubleChannelValue = 0;
					doubleLineValue = 0;

					if (s_MainVolumeFactor_Sound > 0)
					{
						intSoundLinesFactorsCount = this.getSound_Channel_LinesCount(intMixerChannel);
						for (intIndex = 0; intIndex < intSoundLinesFactorsCount; intIndex++)
						{
							o_SoundLineFactor = this.getSoundLineFactorByIndex(intMixerChannel, intIndex);
							if (o_SoundLineFactor != null)
							{
								doubleLineVolume = o_SoundLineFactor.getVolumeFactor();
								doubleLineVolume *= s_MainVolumeFactor_Sound;
								if (doubleLineVolume <= 0)
								{
									continue;
								}
								intSorceLine = o_SoundLineFactor.getSoundLineNumber();
								if (intSorceLine >= 0 && intSorceLine < SOUND_SOUNDLINES_COUNT)
								{
									doubleLineValue = p_Values[intFrame * SOUND_SOUNDLINES_COUNT + intSorceLine];
									doubleLineValue *= doubleLineVolume;

									if (doubleLineValue != 0)
									{
										doubleChannelValue += doubleLineValue;
									}
								}
							}
						}
						if(doubleChannelValue > 1)
						{
							doubleChannelValue = 1;
						}
						if(doubleChannelValue < -1)
						{
							doubleChannelValue = -1;
						}
					}

					//Write the SourceSample into the DelayBuffer
					this.m_DelayBuffer.putFrameValue(intMixerChannel, doubleChannelValue);
					//Get the SourceSample from the DelayBuffer
					doubleChannelValue = this.m_DelayBuffer.getFrameValue(intMixerChannel);

					switch (this.m_AudioFormat.getSampleSizeInBits())
					{
						case 16:
							doubleChannelValue *= Short.MAX_VALUE;
							shortValue = (short) doubleChannelValue;
							o_ByteBuffer.putShort(this.m_IndexWrite, shortValue);
							this.m_IndexWrite+=2;
							break;
						case 24:
							doubleChannelValue *= Integer.MAX_VALUE;
							intValue = (int) doubleChannelValue;
	
							if (this.m_AudioFormat.isBigEndian())
							{
								o_ByteBuffer.put(this.m_IndexWrite, (byte) (intValue >> 24));
								o_ByteBuffer.put(this.m_IndexWrite + 1, (byte) (intValue >> 16));
								o_ByteBuffer.put(this.m_IndexWrite + 2, (byte) (intValue >> 8));
							}
							else
							{
								o_ByteBuffer.put(this.m_IndexWrite, (byte) (intValue >> 8));
								o_ByteBuffer.put(this.m_IndexWrite + 1, (byte) (intValue >> 16));
								o_ByteBuffer.put(this.m_IndexWrite + 2, (byte) (intValue >> 24));
							}

							this.m_IndexWrite += 3;
							break;
						case 32:
							doubleChannelValue *= Integer.MAX_VALUE;
							intValue = (int) doubleChannelValue;
							o_ByteBuffer.putInt(this.m_IndexWrite, intValue);
							this.m_IndexWrite+=4;
							break;
					}
				}

				this.m_FramesFilled++;

				if(this.m_FramesFilled>= SoundMixers.BUFFERSIZE_FRAMES_MIXER)
				{
					if (this.m_ShouldRun)
					{
						this.startInternal();

						this.m_WriteStartTime = System.nanoTime();
						try
						{
							o_PlayBuffer.write(o_ByteBuffer, 0, o_ByteBuffer.capacity());
						}
						catch (Exception_SoundCardLost o_Exception_SoundCardLost)
						{
							this.m_WriteStartTime = -1;
							this.m_IndexWrite = 0;
							this.m_FramesFilled = 0;

							SoundMixer_Lost(this, "Write SoundFrames");
							return;
						}
						catch(InvalidParameterException o_InvalidParameterException)
						{
							this.m_WriteStartTime = -1;
							this.m_IndexWrite = 0;
							this.m_FramesFilled = 0;
							return;
						}
						this.m_WriteStartTime = -1;
					}
					this.m_IndexWrite = 0;
					this.m_FramesFilled = 0;
				}
			}
		}

		@Override
		public boolean writeDelayRest()
		{
			DelayBuffer o_DelayBuffer;
			PlayBuffer o_PlayBuffer;

			synchronized(this.m_SyncObject)
			{
				o_DelayBuffer = this.m_DelayBuffer;
				o_PlayBuffer = this.m_PlayBuffer;

				if (this.m_ShouldRun == false)
				{
					return true;
				}
			}

			if(o_DelayBuffer == null || o_PlayBuffer == null)
			{
				return true;
			}

			boolean boolReady = o_DelayBuffer.writeDelayRest(this.m_ByteBuffer);

			this.m_WriteStartTime = System.nanoTime();
			try
			{
				o_PlayBuffer.write(this.m_ByteBuffer, 0, this.m_ByteBuffer.capacity());
			}
			catch (Exception o_Exception)
			{
				this.m_WriteStartTime = -1;
				boolReady = true;
			}
			this.m_WriteStartTime = -1;

			return boolReady;
		}
	}

}
