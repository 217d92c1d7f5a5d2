/*
 * Stand-in for com.liveshowsound.Device of LiveShow's Windows DirectSound binding (outside this project):
 * one output device, here a javax.sound.sampled Mixer with a SourceDataLine.
 */
package com.liveshowsound;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;

public class Device
{
	private final Mixer m_Mixer;

	Device(Mixer p_Mixer)
	{
		m_Mixer = p_Mixer;
	}

	boolean hasSourceDataLine()
	{
		for (Line.Info o_LineInfo : m_Mixer.getSourceLineInfo())
		{
			if ((o_LineInfo instanceof DataLine.Info) && SourceDataLine.class.isAssignableFrom(o_LineInfo.getLineClass()))
				return true;
		} // for
		return false;
	}

	public String getName()
	{
		return m_Mixer.getMixerInfo().getName();
	}

	// the most channels a SourceDataLine offers in signed PCM with the sample size and rate given to DirectSound.initDirectSound
	public int getChannels()
	{
		int intChannels = 0;
		for (Line.Info o_LineInfo : m_Mixer.getSourceLineInfo())
		{
			if (!(o_LineInfo instanceof DataLine.Info) || !SourceDataLine.class.isAssignableFrom(o_LineInfo.getLineClass()))
				continue;
			for (AudioFormat o_AudioFormat : ((DataLine.Info) o_LineInfo).getFormats())
			{
				if (!AudioFormat.Encoding.PCM_SIGNED.equals(o_AudioFormat.getEncoding()) || o_AudioFormat.isBigEndian())
					continue;
				if (o_AudioFormat.getSampleSizeInBits() != DirectSound.s_SampleSizeInBits)
					continue;
				if ((o_AudioFormat.getSampleRate() != AudioSystem.NOT_SPECIFIED) && (o_AudioFormat.getSampleRate() != DirectSound.s_SampleRate))
					continue;
				intChannels = Math.max(intChannels, o_AudioFormat.getChannels());
			} // for
		} // for
		return intChannels;
	}

	public AudioFormat getAudioFormat()
	{
		int intChannels = getChannels();
		if (intChannels <= 0)
			return null;
		return new AudioFormat(DirectSound.s_SampleRate, DirectSound.s_SampleSizeInBits, intChannels, true, false);
	}

	// p_FramesChunk: the binding's notification chunk; a SourceDataLine needs none
	public PlayBuffer createPlayBuffer(int p_FramesBuffer, int p_FramesChunk) throws LineUnavailableException
	{
		AudioFormat o_AudioFormat = getAudioFormat();
		if (o_AudioFormat == null)
			throw new LineUnavailableException(getName() + " has no suitable output format");
		SourceDataLine o_SourceDataLine = (SourceDataLine) m_Mixer.getLine(new DataLine.Info(SourceDataLine.class, o_AudioFormat));
		o_SourceDataLine.open(o_AudioFormat, p_FramesBuffer * o_AudioFormat.getFrameSize());
		return new PlayBuffer(o_SourceDataLine);
	}

	public void close()
	{
		// nothing to release: each PlayBuffer closes its own line
	}
} // class Device
