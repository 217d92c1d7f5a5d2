/*
 * Stand-in for com.liveshowsound.PlayBuffer of LiveShow's Windows DirectSound binding (outside this project):
 * the play buffer of a device, here a javax.sound.sampled SourceDataLine.
 */
package com.liveshowsound;

import java.nio.ByteBuffer;

import javax.sound.sampled.SourceDataLine;

public class PlayBuffer
{
	private final SourceDataLine m_SourceDataLine;

	PlayBuffer(SourceDataLine p_SourceDataLine)
	{
		m_SourceDataLine = p_SourceDataLine;
	}

	// writes p_Length bytes of p_ByteBuffer from p_Offset on; blocks until there is room for them
	public void write(ByteBuffer p_ByteBuffer, int p_Offset, int p_Length) throws Exception_SoundCardLost
	{
		if (!m_SourceDataLine.isOpen())
			throw new Exception_SoundCardLost("play buffer is closed");
		byte[] o_Bytes = new byte[p_Length];
		p_ByteBuffer.get(p_Offset, o_Bytes);
		m_SourceDataLine.write(o_Bytes, 0, p_Length);
	}

	public void start() throws Exception_SoundCardLost
	{
		if (!m_SourceDataLine.isOpen())
			throw new Exception_SoundCardLost("play buffer is closed");
		m_SourceDataLine.start();
	}

	// plays what is queued, then stops
	public void drainStop()
	{
		m_SourceDataLine.drain();
		m_SourceDataLine.stop();
	}

	public boolean isRunning()
	{
		return m_SourceDataLine.isRunning();
	}

	// free bytes
	public long available()
	{
		return m_SourceDataLine.available();
	}

	// queued bytes, not played yet
	public long filled()
	{
		return m_SourceDataLine.getBufferSize() - m_SourceDataLine.available();
	}

	public void close()
	{
		m_SourceDataLine.close();
	}
} // class PlayBuffer
