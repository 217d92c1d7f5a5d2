/*
 * Stand-in for com.liveshowsound.Exception_SoundCardLost of LiveShow's Windows DirectSound binding
 * (outside this project): thrown by PlayBuffer.write and PlayBuffer.start when the sound card is gone.
 */
package com.liveshowsound;

public class Exception_SoundCardLost extends Exception
{
	public Exception_SoundCardLost(String p_Message)
	{
		super(p_Message);
	}
} // class Exception_SoundCardLost
