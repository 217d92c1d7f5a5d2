/*
 * Stand-in for a real sound card (stubs/, not part of LiveShow): these machines have no audio device,
 * so AudioSystem.getMixerInfo() would be empty and SoundMixers would find no card.
 * This javax.sound.sampled.spi.MixerProvider (registered in stubs/META-INF/services) offers MIXER_COUNT
 * mixers "Stand-in Sound Card 0" .. "Stand-in Sound Card 2" (SoundMixers skips the mixer at index 0).
 * Each has one SourceDataLine for PCM signed 16 bit, 44.1 kHz, 2 channels, little-endian. The line consumes
 * its bytes at real-time pace (write blocks as a real card's would) and records what it has played to
 * <folder>/StandInSoundCard_<n>.wav, <folder> being the system property liveshow.standin.soundcard.dir
 * (default: java.io.tmpdir). The file is started anew when a line of mixer <n> is opened; its header is
 * rewritten after every block played, so it is a readable WAV file while and after playing.
 */
package StandInSoundCard;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

public class StandInSoundCardProvider extends MixerProvider
{
	public static final String PROPERTY_WAVFOLDER = "liveshow.standin.soundcard.dir";
	public static final int MIXER_COUNT = 3;
	public static final AudioFormat FORMAT = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, 44100, 16, 2, 4, 44100, false);
	private static final int PLAYBACK_TICK_MILLISECONDS = 5;

	private static final StandInMixer[] s_Mixers = new StandInMixer[MIXER_COUNT];
	static
	{
		for (int intMixer = 0; intMixer < MIXER_COUNT; intMixer++)
			s_Mixers[intMixer] = new StandInMixer(intMixer);
	} // static

	@Override
	public Mixer.Info[] getMixerInfo()
	{
		Mixer.Info[] o_MixerInfos = new Mixer.Info[MIXER_COUNT];
		for (int intMixer = 0; intMixer < MIXER_COUNT; intMixer++)
			o_MixerInfos[intMixer] = s_Mixers[intMixer].getMixerInfo();
		return o_MixerInfos;
	}

	@Override
	public Mixer getMixer(Mixer.Info p_MixerInfo)
	{
		for (StandInMixer o_Mixer : s_Mixers)
		{
			if (o_Mixer.getMixerInfo() == p_MixerInfo)
				return o_Mixer;
		} // for
		throw new IllegalArgumentException("not a stand-in sound card: " + p_MixerInfo);
	}

	public static class StandInMixerInfo extends Mixer.Info
	{
		StandInMixerInfo(int p_Index)
		{
			super("Stand-in Sound Card " + p_Index, "LiveShow stubs", "Stand-in sound card, records to StandInSoundCard_" + p_Index + ".wav", "1.0");
		}
	} // class StandInMixerInfo

	public static class StandInMixer implements Mixer
	{
		private final int m_Index;
		private final Mixer.Info m_MixerInfo;
		private final DataLine.Info m_LineInfo = new DataLine.Info(SourceDataLine.class, FORMAT);
		private final Object m_SyncMixer = new Object();
		private boolean m_Open = false;
		private StandInLine m_OpenLine = null; // one line at a time: it owns the mixer's WAV file

		StandInMixer(int p_Index)
		{
			m_Index = p_Index;
			m_MixerInfo = new StandInMixerInfo(p_Index);
		}

		void lineOpened(StandInLine p_Line) throws LineUnavailableException
		{
			synchronized (m_SyncMixer)
			{
				if ((m_OpenLine != null) && (m_OpenLine != p_Line))
					throw new LineUnavailableException(m_MixerInfo.getName() + " has a line open already");
				m_OpenLine = p_Line;
			} // synchronized
		}

		void lineClosed(StandInLine p_Line)
		{
			synchronized (m_SyncMixer)
			{
				if (m_OpenLine == p_Line)
					m_OpenLine = null;
			} // synchronized
		}

		@Override public Mixer.Info getMixerInfo() { return m_MixerInfo; }
		@Override public Line.Info[] getSourceLineInfo() { return new Line.Info[] { m_LineInfo }; }
		@Override public Line.Info[] getTargetLineInfo() { return new Line.Info[0]; }
		@Override public Line.Info[] getSourceLineInfo(Line.Info p_Info) { return isLineSupported(p_Info) ? getSourceLineInfo() : new Line.Info[0]; }
		@Override public Line.Info[] getTargetLineInfo(Line.Info p_Info) { return new Line.Info[0]; }
		@Override public boolean isLineSupported(Line.Info p_Info) { return m_LineInfo.matches(p_Info); }
		@Override public int getMaxLines(Line.Info p_Info) { return isLineSupported(p_Info) ? 1 : 0; }

		@Override
		public Line getLine(Line.Info p_Info) throws LineUnavailableException
		{
			if (!isLineSupported(p_Info))
				throw new IllegalArgumentException("line not supported: " + p_Info);
			return new StandInLine(this);
		}

		@Override
		public Line[] getSourceLines()
		{
			synchronized (m_SyncMixer)
			{
				return (m_OpenLine == null) ? new Line[0] : new Line[] { m_OpenLine };
			} // synchronized
		}

		@Override public Line[] getTargetLines() { return new Line[0]; }
		@Override public void synchronize(Line[] p_Lines, boolean p_MaintainSync) { throw new IllegalArgumentException("synchronization not supported"); }
		@Override public void unsynchronize(Line[] p_Lines) { throw new IllegalArgumentException("synchronization not supported"); }
		@Override public boolean isSynchronizationSupported(Line[] p_Lines, boolean p_MaintainSync) { return false; }

		@Override public Line.Info getLineInfo() { return new Line.Info(Mixer.class); }
		@Override public void open() { m_Open = true; }
		@Override public void close() { m_Open = false; }
		@Override public boolean isOpen() { return m_Open; }
		@Override public Control[] getControls() { return new Control[0]; }
		@Override public boolean isControlSupported(Control.Type p_Type) { return false; }
		@Override public Control getControl(Control.Type p_Type) { throw new IllegalArgumentException("no controls"); }
		@Override public void addLineListener(LineListener p_Listener) {} // the stand-in sends no line events
		@Override public void removeLineListener(LineListener p_Listener) {}
	} // class StandInMixer

	public static class StandInLine implements SourceDataLine
	{
		private final StandInMixer m_Mixer;
		private final Object m_SyncLine = new Object();
		private AudioFormat m_Format = FORMAT;
		private byte[] m_Buffer = null; // ring buffer of the bytes not played yet
		private int m_IndexRead = 0;
		private int m_Filled = 0;
		private boolean m_Open = false;
		private boolean m_Started = false;
		private long m_StartNanos = 0; // the card's clock: frames due = time since m_StartNanos * frame rate
		private long m_FramesSinceStart = 0;
		private long m_FramesPlayed = 0;
		private int m_Interruptions = 0; // counts stop, flush and close: they end a blocking write
		private RandomAccessFile m_WavFile = null;
		private long m_WavDataBytes = 0;

		StandInLine(StandInMixer p_Mixer)
		{
			m_Mixer = p_Mixer;
		}

		@Override
		public void open(AudioFormat p_Format, int p_BufferSize) throws LineUnavailableException
		{
			if (!m_Mixer.m_LineInfo.isFormatSupported(p_Format))
				throw new IllegalArgumentException("format not supported: " + p_Format);
			synchronized (m_SyncLine)
			{
				if (m_Open)
					return;
				m_Mixer.lineOpened(this);
				int intFrameSize = p_Format.getFrameSize();
				m_Buffer = new byte[Math.max(intFrameSize, p_BufferSize - (p_BufferSize % intFrameSize))];
				m_Format = p_Format;
				m_IndexRead = 0;
				m_Filled = 0;
				m_FramesPlayed = 0;
				try
				{
					File o_Folder = new File(System.getProperty(PROPERTY_WAVFOLDER, System.getProperty("java.io.tmpdir")));
					o_Folder.mkdirs();
					m_WavFile = new RandomAccessFile(new File(o_Folder, "StandInSoundCard_" + m_Mixer.m_Index + ".wav"), "rw");
					m_WavFile.setLength(0);
					m_WavDataBytes = 0;
					writeWavHeader();
				}
				catch (IOException e)
				{
					m_Mixer.lineClosed(this);
					throw (LineUnavailableException) new LineUnavailableException("cannot record: " + e.getMessage()).initCause(e);
				} // try
				m_Open = true;
			} // synchronized
			Thread o_Thread = new Thread(this::runPlayback, m_Mixer.m_MixerInfo.getName() + " playback");
			o_Thread.setDaemon(true);
			o_Thread.start();
		}

		@Override
		public void open(AudioFormat p_Format) throws LineUnavailableException
		{
			open(p_Format, (int) (p_Format.getFrameRate() / 2) * p_Format.getFrameSize());
		}

		@Override
		public void open() throws LineUnavailableException
		{
			open(m_Format);
		}

		// the card: plays what is due every few milliseconds and wakes blocked writes and drains
		private void runPlayback()
		{
			while (true)
			{
				synchronized (m_SyncLine)
				{
					if (!m_Open)
						return;
					advance();
					m_SyncLine.notifyAll();
				} // synchronized
				try
				{
					Thread.sleep(PLAYBACK_TICK_MILLISECONDS);
				}
				catch (InterruptedException e)
				{
					return;
				} // try
			} // while
		}

		// plays (records) the frames due since the last call; call with m_SyncLine held
		private void advance()
		{
			if (!m_Open || !m_Started)
				return;
			long longNow = System.nanoTime();
			int intFrameSize = m_Format.getFrameSize();
			long longBytesDue = ((long) ((longNow - m_StartNanos) * (double) m_Format.getFrameRate() / 1e9) - m_FramesSinceStart) * intFrameSize;
			int intBytes = (int) Math.min(longBytesDue, m_Filled);
			if (intBytes > 0)
			{
				try
				{
					int intFirst = Math.min(intBytes, m_Buffer.length - m_IndexRead);
					m_WavFile.seek(44 + m_WavDataBytes);
					m_WavFile.write(m_Buffer, m_IndexRead, intFirst);
					m_WavFile.write(m_Buffer, 0, intBytes - intFirst);
					m_WavDataBytes += intBytes;
					writeWavHeader();
				}
				catch (IOException e)
				{
					throw new UncheckedIOException(e);
				} // try
				m_IndexRead = (m_IndexRead + intBytes) % m_Buffer.length;
				m_Filled -= intBytes;
				m_FramesSinceStart += intBytes / intFrameSize;
				m_FramesPlayed += intBytes / intFrameSize;
			} // if
			if (intBytes < longBytesDue)
			{
				// underrun: the card's clock runs on without data
				m_StartNanos = longNow;
				m_FramesSinceStart = 0;
			} // if
		}

		private void writeWavHeader() throws IOException
		{
			ByteBuffer o_Header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
			o_Header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt((int) (36 + m_WavDataBytes));
			o_Header.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1);
			o_Header.putShort((short) m_Format.getChannels()).putInt((int) m_Format.getSampleRate());
			o_Header.putInt((int) m_Format.getSampleRate() * m_Format.getFrameSize()).putShort((short) m_Format.getFrameSize());
			o_Header.putShort((short) m_Format.getSampleSizeInBits());
			o_Header.put("data".getBytes(StandardCharsets.US_ASCII)).putInt((int) m_WavDataBytes);
			m_WavFile.seek(0);
			m_WavFile.write(o_Header.array());
		}

		@Override
		public int write(byte[] p_Bytes, int p_Offset, int p_Length)
		{
			if ((p_Length % m_Format.getFrameSize()) != 0)
				throw new IllegalArgumentException("not a whole number of frames: " + p_Length);
			int intWritten = 0;
			synchronized (m_SyncLine)
			{
				int intInterruptions = m_Interruptions;
				while (m_Open && (intInterruptions == m_Interruptions))
				{
					advance();
					int intCount = Math.min(p_Length - intWritten, m_Buffer.length - m_Filled);
					int intIndexWrite = (m_IndexRead + m_Filled) % m_Buffer.length;
					int intFirst = Math.min(intCount, m_Buffer.length - intIndexWrite);
					System.arraycopy(p_Bytes, p_Offset + intWritten, m_Buffer, intIndexWrite, intFirst);
					System.arraycopy(p_Bytes, p_Offset + intWritten + intFirst, m_Buffer, 0, intCount - intFirst);
					m_Filled += intCount;
					intWritten += intCount;
					if (intWritten >= p_Length)
						break;
					try
					{
						m_SyncLine.wait(); // until the card has played some bytes
					}
					catch (InterruptedException e)
					{
						Thread.currentThread().interrupt();
						break;
					} // try
				} // while
			} // synchronized
			return intWritten;
		}

		@Override
		public void drain()
		{
			synchronized (m_SyncLine)
			{
				// In this stub drain returns at once on a stopped line, even with bytes still
				// queued. In Java Sound, drain on a stopped line that holds queued data blocks
				// until the line is started and its queue has emptied.
				while (m_Open && m_Started && (m_Filled > 0))
				{
					try
					{
						m_SyncLine.wait();
					}
					catch (InterruptedException e)
					{
						Thread.currentThread().interrupt();
						return;
					} // try
				} // while
			} // synchronized
		}

		@Override
		public void flush()
		{
			synchronized (m_SyncLine)
			{
				m_IndexRead = 0;
				m_Filled = 0;
				m_Interruptions++;
				m_SyncLine.notifyAll();
			} // synchronized
		}

		@Override
		public void start()
		{
			synchronized (m_SyncLine)
			{
				if (m_Open && !m_Started)
				{
					m_Started = true;
					m_StartNanos = System.nanoTime();
					m_FramesSinceStart = 0;
				} // if
				m_SyncLine.notifyAll();
			} // synchronized
		}

		@Override
		public void stop()
		{
			synchronized (m_SyncLine)
			{
				advance();
				m_Started = false;
				m_Interruptions++;
				m_SyncLine.notifyAll();
			} // synchronized
		}

		@Override
		public void close()
		{
			synchronized (m_SyncLine)
			{
				if (!m_Open)
					return;
				m_Open = false;
				m_Started = false;
				m_Interruptions++;
				try
				{
					m_WavFile.close();
				}
				catch (IOException e)
				{
					throw new UncheckedIOException(e);
				} // try
				m_Mixer.lineClosed(this);
				m_SyncLine.notifyAll();
			} // synchronized
		}

		/**
		 * Both methods report only whether start was called and stop or close has not followed
		 * yet, so a started line with an empty buffer still counts as running and active. In Java
		 * Sound a line stops being active when it does no I/O, and stops running when presentation
		 * ceases, for example when its data runs out.
		 */
		@Override public boolean isRunning() { synchronized (m_SyncLine) { return m_Started; } }
		@Override public boolean isActive() { synchronized (m_SyncLine) { return m_Started; } }
		@Override public boolean isOpen() { synchronized (m_SyncLine) { return m_Open; } }
		@Override public AudioFormat getFormat() { return m_Format; }
		@Override public int getBufferSize() { synchronized (m_SyncLine) { return (m_Buffer == null) ? AudioSystem.NOT_SPECIFIED : m_Buffer.length; } }

		@Override
		public int available()
		{
			synchronized (m_SyncLine)
			{
				advance();
				return m_Open ? (m_Buffer.length - m_Filled) : 0;
			} // synchronized
		}

		@Override
		public long getLongFramePosition()
		{
			synchronized (m_SyncLine)
			{
				advance();
				return m_FramesPlayed;
			} // synchronized
		}

		@Override public int getFramePosition() { return (int) getLongFramePosition(); }
		@Override public long getMicrosecondPosition() { return (long) (getLongFramePosition() * 1e6 / m_Format.getFrameRate()); }
		@Override public float getLevel() { return AudioSystem.NOT_SPECIFIED; }
		@Override public Line.Info getLineInfo() { return m_Mixer.m_LineInfo; }
		@Override public Control[] getControls() { return new Control[0]; }
		@Override public boolean isControlSupported(Control.Type p_Type) { return false; }
		@Override public Control getControl(Control.Type p_Type) { throw new IllegalArgumentException("no controls"); }
		@Override public void addLineListener(LineListener p_Listener) {} // the stand-in sends no line events
		@Override public void removeLineListener(LineListener p_Listener) {}
	} // class StandInLine
} // class StandInSoundCardProvider
