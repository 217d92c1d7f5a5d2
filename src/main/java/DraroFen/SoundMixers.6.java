package DraroFen;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;

public class SoundMixers {
    // The Size of the Internal Frame Buffer
    public static int BUFFERSIZE_FRAMES_MIXER = 512;
    // The Size of the Soundcard Buffer
    public static int BUFFERSIZE_FRAMES_SOUNDCARD = 12 * BUFFERSIZE_FRAMES_MIXER;
    //the count of sound-lines
	public static int SOUND_SOUNDLINES_COUNT	= 10;

    //the SoundBuffer for the active Mixers
	public static SoundBuffer_Mixers s_SoundBuffer_Mixers	= new SoundBuffer_Mixers();

    //The Main Volume of the whole Output
	public static double s_MainVolumeFactor_Sound		= 1.0;

    //Settings that keep track of the active Mixers
	public static SoundMixer_Setting s_SoundMixer_Setting	= new SoundMixer_Setting();
    //A Mixer for the Output via DirectSound to soundcard
    public static class SoundMixer_DirectSound extends SoundMixer {
	    private int 				m_FramesFilled;

	    private Mixer				m_Mixer;
	    private Mixer.Info			m_MixerInfo;
	    private DataLine.Info		m_DataLineInfo;
	    private SourceDataLine		m_SourceDataLine;
	    private boolean				m_SourceDataLine_Started;
	    private ByteBuffer 			m_ByteBuffer;
	    private int 				m_ByteBufferMilliseconds;
	    private ByteBuffer			m_EmptyChannelByteBuffer;
	    private int 				m_IndexWrite;

	    private long 				m_ControllerStartTime;

	    private boolean				m_ShouldRun;
	    private boolean				m_ShouldStop;

	    private Runnable			m_RunnableStop;
	    private Thread				m_ThreadStop;

        private final Object		m_SyncObject			= new Object();

	    private SoundMixer_DirectSound	m_SelfReference;

	    //Constructor
	    public SoundMixer_DirectSound(Mixer p_Mixer, String p_ID, AudioFormat p_AudioFormat, DataLine.Info p_DataLineInfo) {
	        super("DirectSound", p_ID, p_Mixer.getMixerInfo().getName(), "", p_AudioFormat);

	        initMembers();

	        m_Mixer = p_Mixer;
	        m_MixerInfo = p_Mixer.getMixerInfo();
	        m_Name = m_Mixer.getMixerInfo().getName();

	        setChannels_Output(p_AudioFormat.getChannels());

	        m_DataLineInfo = p_DataLineInfo;

	        //pre-Init the Soundlines
	        for (int intChannel = 0; intChannel < m_AudioFormat.getChannels(); intChannel++) {
		        addSoundLineFactor(intChannel, intChannel, 1.0, false);
	        }

	        m_SelfReference = this;
        }//end of Constructor

	    //init the Member Data
	    private void initMembers() {
		    m_ByteBuffer = null;

	        m_Mixer = null;

	        m_DataLineInfo = null;

	        m_Channels_Output = 0;
	        m_IndexWrite = 0;
	        m_FramesFilled = 0;

	        m_ShouldRun = false;
	        m_ShouldStop = false;

	        m_ControllerStartTime = -1;

	        m_SourceDataLine_Started = false;

			// setup Threads
			m_RunnableStop = new Runnable() {
				@Override
				public void run() {
					while (!m_Closed) {
						synchronized(m_SyncObject) {
							if (!m_ShouldStop) {
								try {
									m_SyncObject.wait();
								} catch (Exception ex) {
								}
							}
						}//end synchronized
						if (!m_ShouldStop) {
							continue;
						}
						m_ShouldStop = false;

						SourceDataLine o_SourceDataLine;
						synchronized(m_SyncObject) {
							o_SourceDataLine = m_SourceDataLine;
							if (o_SourceDataLine == null) {
								return;
							}
							if (!o_SourceDataLine.isActive()) {
								return;
							}
						}

						int intAvailable = o_SourceDataLine.getBufferSize();
						int intBytesToWrite;
						while (intAvailable > 0) {
							if (intAvailable > m_EmptyChannelByteBuffer.capacity()) {
								intBytesToWrite = m_EmptyChannelByteBuffer.capacity();
							} else {
								intBytesToWrite = intAvailable;
							}

							//init start time for detection of problems in data-line
							m_ControllerStartTime = System.nanoTime();
							try {
								writeSourceDataLine(m_EmptyChannelByteBuffer.array(), 0, intBytesToWrite);
							}catch (Exception ex) {
								//reset start time
								m_ControllerStartTime = -1;
								SoundMixer_Lost(m_SelfReference, "Stop Soundmixer");
								m_IndexWrite = 0;
								m_FramesFilled = 0;
								return;
							}
							//reset start time
							m_ControllerStartTime = -1;
							intAvailable -= intBytesToWrite;
						}//end while
						o_SourceDataLine.drain();
						o_SourceDataLine.stop();
						o_SourceDataLine.flush();
						m_IndexWrite = 0;
						m_FramesFilled = 0;
					}//end while
				}//end run
			};//end of Runnable

			m_ThreadStop = new Thread(m_RunnableStop);
			m_ThreadStop.start();
        }//end of initMembers() ---------------------------------------------------------------------------------------------

	    //set the Mixer Active
	    @Override
	    public boolean setActive(boolean p_Active, boolean p_Internal) {
		    if (p_Active) {
			    synchronized (m_SyncObject) {
					if (m_SourceDataLine != null) {
						return true;
					}
					if (!open()) {
						return false;
					}
					checkSoundLines();
				}//end synchronized
				m_PropertyChangeSupport.firePropertyChange("propActive", false, true);
			    s_SoundMixer_Setting.addSoundMixer_Active(this);
			    s_SoundBuffer_Mixers.addSoundMixer(this);
				return true;
		    }
		    //else : Disable the Active Mixer

			s_SoundBuffer_Mixers.removeSoundMixer(this);
			synchronized (m_SyncObject) {
				if (m_SourceDataLine != null) {
					try {
						m_SourceDataLine.close();
					} catch (Exception ex) {
					}
					m_SourceDataLine = null;
				}
			}//end synchronized

		    m_PropertyChangeSupport.firePropertyChange("propActive", true, false);
		    s_SoundMixer_Setting.removeSoundMixer_Active(this);

		    return true;
	    }//end setActive()

	    //get is the Mixer Active
	    @Override
	    public boolean getIsActive() {
		    synchronized(m_SyncObject) {
		        if (m_SourceDataLine != null) { return true; }
	        }
	        return false;
        }//end getIsActive()

	    @Override
	    public void notifyChannelChange_Start() {
	    }//end notifyChannelChange_Start()

	    @Override
	    public void notifyChannelChange_End() {
	    }//end notifyChannelChange_End()

	    //open the active Device
	    @Override
	    public boolean open() {
		    Mixer o_Mixer;
		    SourceDataLine o_SourceDataLine;

		    int intByte_Size;
		    //recheck on some data
		    synchronized(m_SyncObject) {
		        o_Mixer = m_Mixer;
		        o_SourceDataLine = m_SourceDataLine;

		        if (o_Mixer == null) { return false; }

				intByte_Size = BUFFERSIZE_FRAMES_MIXER * m_AudioFormat.getFrameSize();
			}//end synchronized

			if ((m_ByteBuffer == null) || (m_ByteBuffer.capacity() != intByte_Size)) {
				//create ByteBuffer
				m_ByteBuffer = ByteBuffer.allocate(intByte_Size);
				//update size of buffer in milliseconds
				m_ByteBufferMilliseconds = (int)((((float)BUFFERSIZE_FRAMES_MIXER) / m_AudioFormat.getFrameRate()) * 1000 + 0.5);

				//create empty ByteBuffer
				m_EmptyChannelByteBuffer = ByteBuffer.allocate(intByte_Size);

				//set byteorder-mode
				if (m_AudioFormat.isBigEndian()) {
					m_ByteBuffer.order(ByteOrder.BIG_ENDIAN);
					m_EmptyChannelByteBuffer.order(ByteOrder.BIG_ENDIAN);
				} else {
					m_ByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
					m_EmptyChannelByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
				}
				//fill empty ByteBuffer with zeros
				for (intByte_Size = 0; intByte_Size < m_EmptyChannelByteBuffer.capacity(); intByte_Size++) {
					m_EmptyChannelByteBuffer.put(intByte_Size, (byte)0 );
				}
			}//end if

			if (!o_Mixer.isOpen()) {
				try {
				 	//open device
				 	o_Mixer.open();
		     	} catch (Exception ex) {
			 		if (o_Mixer != null) {
				 		try {
					 		o_Mixer.close();			//on failure : close mixer
				 		} catch (Exception ex2) {
				 		}
			 		}//end if
			 		return false;
				}//end try-catch

			}//end if

		    if (o_SourceDataLine == null) {
			    o_SourceDataLine = createSoundSourceDataLine();
			    if (o_SourceDataLine == null) { return false; }
			}//end if

	        synchronized(m_SyncObject) {
				//save the new Source Data Line
				m_SourceDataLine = o_SourceDataLine;
	        }//end synchronized

		    return true;
        }//end open()

	    @Override
	    public boolean close() {
		    synchronized(m_SyncObject) {
			    if (!super.close()) { return false; }
			    m_ShouldRun = false;
			    m_ShouldStop = false;
			    m_SyncObject.notifyAll();
		    }//end synchronized

	        synchronized(m_SyncSoundDataline) {
				m_SyncSoundDataline.notifyAll();
	        }//end synchronized

		    stop();
		    synchronized(m_SyncObject) {
			    if (m_SourceDataLine != null) {
				    try {
					    m_SourceDataLine.close();
				    } catch (Exception ex) {
				    }
				    m_SourceDataLine = null;
				}//end if
				if (m_Mixer != null) {
					try {
						m_Mixer.close();
					} catch (Exception ex) {
					}
					m_Mixer = null;
				}//end if
			}//end synchronized

		    return true;
        }//end close()


	    @Override
	    public boolean start(boolean p_ManuallyStarted) {
		    m_ShouldRun = true;
		    m_ShouldStop = false;
		    m_ManuallyStarted = p_ManuallyStarted;
		    m_IndexWrite = 0;
		    m_FramesFilled = 0;
		    return true;
        }//end start()

	    public void startInternal() {
		    SourceDataLine o_SourceDataLine = null;
			//init start time for detection of problems in data-line
			m_ControllerStartTime = System.nanoTime();

			synchronized(m_SyncObject) {
		        o_SourceDataLine = m_SourceDataLine;
	        }//end synchronized
	        try {
				if (o_SourceDataLine == null) {
					//reset start time
                    m_ControllerStartTime = -1;

                    m_ManuallyStarted = false;
					return;
				}
				if (o_SourceDataLine.isActive()) {
					//reset start time
					m_ControllerStartTime = -1;

					m_ManuallyStarted = false;
					return;
				}
            } catch (Exception ex) {
				//reset start time
				m_ControllerStartTime = -1;
				SoundMixer_Lost(this, "Start Soundmixer");
				m_IndexWrite = 0;
				m_FramesFilled = 0;
				return;
			}
			//reset start time
			m_ControllerStartTime = -1;

			//pre-fill the SourceDataLine with silence matching the frames in line of the first mixer
			SoundMixer o_SoundMixer = s_SoundBuffer_Mixers.getSoundMixer(0);

			if (
					(o_SoundMixer != null)
					&&
					(o_SoundMixer != m_SelfReference)
					&&
					m_ManuallyStarted
				)
			{
				int 	intFramesInLine = o_SoundMixer.getFramesInLine();
				int 	intBytes = intFramesInLine * m_AudioFormat.getFrameSize();
				int 	intBytesToWrite = intBytes;

				while (intBytesToWrite > 0) {
					if (intBytesToWrite > m_EmptyChannelByteBuffer.capacity()) {
						intBytesToWrite = m_EmptyChannelByteBuffer.capacity();
					}

					//init start time for detection of problems in data-line
					m_ControllerStartTime = System.nanoTime();
					try {
						writeSourceDataLine(m_EmptyChannelByteBuffer.array(), 0, intBytesToWrite);
					} catch (Exception ex) {
						//reset start time
						m_ControllerStartTime = -1;
						SoundMixer_Lost(this, "Start Soundmixer - Init");
						m_IndexWrite = 0;
						m_FramesFilled = 0;
						return;
					}
					//reset start time
					m_ControllerStartTime = -1;

					intBytes -= intBytesToWrite;
					intBytesToWrite = intBytes;
				}//end while

			}//end if

			//reset
			m_ManuallyStarted = false;

			//init start time for detection of problems in data-line
			m_ControllerStartTime = System.nanoTime();

			try {
				//start the line now
				o_SourceDataLine.start();
			} catch (Exception ex) {
				//reset start time
				m_ControllerStartTime = -1;
				SoundMixer_Lost(this, "Start Soundmixer - start SourceDataLine");
				m_IndexWrite = 0;
				m_FramesFilled = 0;
				return;
			}
			//reset start time
			m_ControllerStartTime = -1;

			m_SourceDataLine_Started = true;
	    }//end startInternal()

	    @Override
	    public boolean isRunning() {
		    if (m_SourceDataLine != null) {
			    if (m_SourceDataLine_Started) {
		    		return true;
			    }
			}
		    return false;
	    }//end isRunning()

	    @Override
	    public boolean stop() {
		    m_SourceDataLine_Started = false;
	        synchronized(m_SyncObject) {
		        SourceDataLine o_SourceDataLine = m_SourceDataLine;
		        boolean boolShouldRun = m_ShouldRun;
		        m_ShouldRun = false;

		        if ((o_SourceDataLine != null) && (!boolShouldRun)) {
					m_ShouldStop = false;
					try {
			    		o_SourceDataLine.flush();
	    			} catch (Exception ex) {
		    		}
		        } else {
			        m_ShouldStop = true;
					m_SyncObject.notifyAll();
				}//end if

		    }//end synchronized
	        return true;
        }//end stop()

	    //get the count of frames currently in the line (not yet played by the sound-card)
	    @Override
	    public int getFramesInLine() {
		    SourceDataLine o_SourceDataLine;
		    synchronized(m_SyncObject) {
		        o_SourceDataLine = m_SourceDataLine;
		    }//end synchronized
		    if ((o_SourceDataLine != null) && (m_AudioFormat != null)) {
				//init start time for detection of problems in data-line
				m_ControllerStartTime = System.nanoTime();
				int intBufferSize;
				int intAvailable;
				try {
					intBufferSize = o_SourceDataLine.getBufferSize();
					intAvailable = o_SourceDataLine.available();
				} catch (Exception ex) {
					//reset start time
					m_ControllerStartTime = -1;
					return 0;
				}
				//reset start time
				m_ControllerStartTime = -1;
				int intBytesInLine = intBufferSize - intAvailable;
				if (intBytesInLine < 0) {
					intBytesInLine = 0;
				}
			    int intFramesInLine = intBytesInLine / m_AudioFormat.getFrameSize();
				return intFramesInLine;
		    }//end if
		    return 0;
        }//end getFramesInLine()


	    //get the used Mixer
	    public Mixer getMixer() {
		    return m_Mixer;
        }//end getMixer()

	    public SourceDataLine createSoundSourceDataLine() {
		    SourceDataLine o_SourceDataLine = null;

		    //recheck on some data
		    synchronized(m_SyncObject) {
		        if (m_Mixer == null) { return null; }
		        if (m_DataLineInfo == null) { return null; }
		    }//end synchronized
		    //create line
		    try {
				o_SourceDataLine = (SourceDataLine)m_Mixer.getLine(m_DataLineInfo);
				//open line
				o_SourceDataLine.open(m_AudioFormat, BUFFERSIZE_FRAMES_SOUNDCARD * m_AudioFormat.getFrameSize());
			} catch (Exception ex1) {
		        //on failure : close line if exist
		        if (o_SourceDataLine != null) {
					try {
						o_SourceDataLine.close();
					} catch (Exception ex2) {
					}
					o_SourceDataLine = null;
				}//end if

		        return null;
			}//end try catch

	        //set listener to the data-line
	        o_SourceDataLine.addLineListener(new LineListener() {
			    @Override
			    public void update (LineEvent event) {
			    }
			});//end listener

		    return o_SourceDataLine;
        }//end createSoundSourceDataLine()

	    //write buffer to line
	    @Override
	    public void writeFrames(double[] p_Values) {

		    if (p_Values == null) { return; }

		    SourceDataLine o_SourceDataLine;
		    ByteBuffer o_ByteBuffer;

		    //recheck data
		    synchronized(m_SyncObject) {
			    if (!m_ShouldRun) { return; }
			    o_SourceDataLine = m_SourceDataLine;
			    o_ByteBuffer = m_ByteBuffer;
	        }//end synchronized
	        if (o_SourceDataLine == null) { return; }
	        if (o_ByteBuffer == null) { return; }

			int intFramesToWrite = p_Values.length / SOUND_SOUNDLINES_COUNT;
			for (int intFrame = 0; intFrame < intFramesToWrite; intFrame++) {
				//write data to frame
				for (int intMixerChannel = 0; intMixerChannel < m_Channels_Output; intMixerChannel++) {
					//if the byte-buffer is filled , reset the index
					if (m_IndexWrite >= o_ByteBuffer.capacity()) {
						m_IndexWrite = 0;
						m_FramesFilled = 0;
					}

					double doubleChannelValue = 0.0;
					double doubleLineValue = 0.0;
					if (s_MainVolumeFactor_Sound > 0) {
						// get the number of "SoundLineFactor"s assigned to that Channel
						int int_SoundLinesFactorsCount = getSound_Channel_LinesCount(intMixerChannel);

						SoundLineFactor o_SoundLineFactor;
						double doubleLineVolume;
						int intSorceLine;
						for (int intIndex = 0; intIndex < int_SoundLinesFactorsCount; intIndex++) {
							o_SoundLineFactor = getSoundLineFactorByIndex(intMixerChannel, intIndex);
							if (o_SoundLineFactor == null) { continue; }

							//Calc the linevolume
							doubleLineVolume = o_SoundLineFactor.getVolumeFactor();

							//! affect the mainvolume to the Line-Volume
							doubleLineVolume *= s_MainVolumeFactor_Sound;

							if (doubleLineVolume <= 0.0) { continue; }

							intSorceLine = o_SoundLineFactor.getSoundLineNumber();
							if ((intSorceLine < 0) || (intSorceLine >= SOUND_SOUNDLINES_COUNT)) { continue; }
							doubleLineValue = p_Values[(intFrame * SOUND_SOUNDLINES_COUNT) + intSorceLine];
							doubleLineValue *= doubleLineVolume;

							if (doubleLineValue != 0.0) {
								doubleChannelValue += doubleLineValue;
							}
						}//end for

						// check range before proceed
						if (doubleChannelValue > 1.0) { doubleChannelValue = 1.0; }
						if (doubleChannelValue < -1.0) { doubleChannelValue = -1.0; }
					}//end if

					m_DelayBuffer.putFrameValue(intMixerChannel, doubleChannelValue);
					doubleChannelValue = m_DelayBuffer.getFrameValue(intMixerChannel);

					int int8_Value;
					int int4_Value;
					short int16_Value;

					switch (m_AudioFormat.getSampleSizeInBits()) {
						case 16 :
							doubleChannelValue *= 32767.0;
							int16_Value = (short)doubleChannelValue;

							o_ByteBuffer.putShort(m_IndexWrite, int16_Value);
							m_IndexWrite += 2;
							break;
						case 24 :
							doubleChannelValue *= 2147483647.0;
							int4_Value = (int)doubleChannelValue;

							if (m_AudioFormat.isBigEndian()) {

								int8_Value = int4_Value;
								int8_Value >>= 24;
								o_ByteBuffer.put(m_IndexWrite, (byte)int8_Value);
								int8_Value = int4_Value;
								int8_Value >>= 16;
								o_ByteBuffer.put(m_IndexWrite + 1, (byte)int8_Value);
								int8_Value = int4_Value;
								int8_Value >>= 8;
								o_ByteBuffer.put(m_IndexWrite + 2, (byte)int8_Value);

							} else {

								int8_Value = int4_Value;
								int8_Value >>= 8;
								o_ByteBuffer.put(m_IndexWrite, (byte)int8_Value);
								int8_Value = int4_Value;
								int8_Value >>= 16;
								o_ByteBuffer.put(m_IndexWrite + 1, (byte)int8_Value);
								int8_Value = int4_Value;
								int8_Value >>= 24;
								o_ByteBuffer.put(m_IndexWrite + 2, (byte)int8_Value);

							}//end if

							m_IndexWrite += 3;
							break;
						case 32 :
							doubleChannelValue *= 2147483647.0;
							int4_Value = (int)doubleChannelValue;

							if (m_AudioFormat.isBigEndian()) {

								int8_Value = int4_Value;
								int8_Value >>= 24;
								o_ByteBuffer.put(m_IndexWrite, (byte)int8_Value);
								int8_Value = int4_Value;
								int8_Value >>= 16;
								o_ByteBuffer.put(m_IndexWrite + 1, (byte)int8_Value);
								int8_Value = int4_Value;
								int8_Value >>= 8;
								o_ByteBuffer.put(m_IndexWrite + 2, (byte)int8_Value);
								int8_Value = int4_Value;
								o_ByteBuffer.put(m_IndexWrite + 3, (byte)int8_Value);

							} else {

								int8_Value = int4_Value;
								o_ByteBuffer.put(m_IndexWrite, (byte)int8_Value);
								int8_Value = int4_Value;
								int8_Value >>= 8;
								o_ByteBuffer.put(m_IndexWrite + 1, (byte)int8_Value);
								int8_Value = int4_Value;
								int8_Value >>= 16;
								o_ByteBuffer.put(m_IndexWrite + 2, (byte)int8_Value);
								int8_Value = int4_Value;
								int8_Value >>= 24;
								o_ByteBuffer.put(m_IndexWrite + 3, (byte)int8_Value);

							}//end if

							m_IndexWrite += 4;
							break;
					}//end switch

				}//end for

				//count filled frames
				m_FramesFilled ++;
				//if the buffer is filled, write to the Sound-Line
				if (m_FramesFilled >= BUFFERSIZE_FRAMES_MIXER) {
					if (m_ShouldRun) {
						//init start time for detection of problems in data-line
						m_ControllerStartTime = System.nanoTime();
						try {
							startInternal();
							writeSourceDataLine(o_ByteBuffer.array(), 0, o_ByteBuffer.capacity());
						} catch (Exception ex) {
							//reset start time
							m_ControllerStartTime = -1;
							SoundMixer_Lost(this, "Write SoundFrames");
							m_IndexWrite = 0;
							m_FramesFilled = 0;
							return;
						}
						m_ControllerStartTime = -1;
					}//end if
					//Reset Buffer-Pointer
					m_IndexWrite = 0;
					m_FramesFilled = 0;
				}//end if
			}//end for

        }//end writeFrames()

	    //get the timepoint when the controller has entered the controller-thread and not left yet
	    @Override
	    public long getControllerStartTime() {
		    return m_ControllerStartTime;
        }//end getControllerStartTime()

	    //write delay-buffer content to line
	    @Override
	    public boolean writeDelayRest() {
		    boolean boolReady = true;
		    //recheck data
		    synchronized(m_SyncObject) {
			    if ((m_DelayBuffer != null) && (m_SourceDataLine != null)) {
				    boolReady = m_DelayBuffer.writeDelayRest(m_ByteBuffer);
				    //init start time for detection of problems in data-line
				    m_ControllerStartTime = System.nanoTime();
				    try {
					    //write it
					    writeSourceDataLine(m_ByteBuffer.array(), 0, m_ByteBuffer.capacity());
				    } catch (Exception ex) {
						//reset start time
				        m_ControllerStartTime = -1;
						boolReady = true;
					}
					//reset start time
					m_ControllerStartTime = -1;

				} else {
					boolReady = true;
				}//end if

		    }//end synchronized

        return boolReady;
        }//end writeDelayRest()


	    private final Object		m_SyncSoundDataline		= new Object();

	    //Replace the write command of the sound-dataline, so that it waits for free space when necessary
	    private int writeSourceDataLine(byte[] p_ByteBufferArray, int p_Offset, int p_Length) throws Exception {
			if (p_ByteBufferArray == null) { return 0; }

			//check data-line
		    SourceDataLine o_SourceDataLine = m_SourceDataLine;
		    if (o_SourceDataLine == null) { return 0; }

		    int intBytesWritten = 0;

		    synchronized(m_SyncSoundDataline) {
			    //check the available space
			    int intAvailableBytes = o_SourceDataLine.available();
			    while ((o_SourceDataLine.isActive()) && (intAvailableBytes <= p_Length) && m_ShouldRun) {
				    //wait for new position in soundcard
				    if (intAvailableBytes == p_Length)
				    {
				    int i = 0;
				    }
					try {
						m_SyncSoundDataline.wait(m_ByteBufferMilliseconds);
					} catch (Exception ex) {
					}

				    //check the available space
				    intAvailableBytes = o_SourceDataLine.available();
		        }//end while

				if (m_ShouldRun) {
                    //write the bytes into the sound-buffer
				    intBytesWritten = o_SourceDataLine.write(p_ByteBufferArray, p_Offset, p_Length);
				}//end if

		    }//end synchronized
	        return intBytesWritten;
        }//end writeSourceDataLine()

    }
}//end of class SoundMixers
