/*
 * Stand-in for com.liveshowsound.DirectSound, LiveShow's Windows DirectSound binding (outside this project;
 * SoundMixers uses it only on Windows). This replacement works over javax.sound.sampled: its devices are the
 * mixers of AudioSystem that offer a SourceDataLine, in AudioSystem's order (the caller skips device 0).
 */
package com.liveshowsound;

import java.util.ArrayList;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Mixer;

public class DirectSound
{
	static int s_SampleRate = 44100;
	static int s_SampleSizeInBits = 16;

	private static ArrayList<Device> s_Devices = new ArrayList<>();
	private static final Object s_SyncDevices = new Object();

	public static void initDirectSound(int p_SampleRate, int p_SampleSizeInBits)
	{
		s_SampleRate = p_SampleRate;
		s_SampleSizeInBits = p_SampleSizeInBits;
		refreshDevices();
	}

	public static void setDebugOn(boolean p_DebugOn)
	{
		// the stand-in writes no debug output
	}

	public static void refreshDevices()
	{
		ArrayList<Device> o_Devices = new ArrayList<>();
		for (Mixer.Info o_MixerInfo : AudioSystem.getMixerInfo())
		{
			Device o_Device = new Device(AudioSystem.getMixer(o_MixerInfo));
			if (o_Device.hasSourceDataLine())
				o_Devices.add(o_Device);
		} // for
		synchronized (s_SyncDevices)
		{
			s_Devices = o_Devices;
		} // synchronized
	}

	public static int getDeviceCount()
	{
		synchronized (s_SyncDevices)
		{
			return s_Devices.size();
		} // synchronized
	}

	public static Device getDevice(int p_Index)
	{
		synchronized (s_SyncDevices)
		{
			if ((p_Index < 0) || (p_Index >= s_Devices.size()))
				return null;
			return s_Devices.get(p_Index);
		} // synchronized
	}
} // class DirectSound
