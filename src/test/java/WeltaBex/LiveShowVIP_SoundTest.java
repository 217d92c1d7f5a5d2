/*
 * Builds stereo 16-bit sine WAV files in a temporary folder, places them as sound objects on
 * tracks of a new LiveShowVIP_Sound, and then checks the VIP from two sides. The first check reads
 * blocks through a PlayObject_Sound and compares each frame with getSample. The second runs the
 * VIP's Play against a scene bridge. Each test makes its own VIP and closes it in a finally block.
 */
package WeltaBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import BriviRa.Play;
import BriviRa.Play_Sound;

import SyveLor.LiveShowObjectDescription;
import SyveLor.LiveShowObjectInterface;

import java.io.ByteArrayInputStream;
import java.io.File;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The sound timeline: the VIP mixes its sound objects at their positions, and its Play stops at a
 * stop-at-start scene bridge.
 */
class LiveShowVIP_SoundTest
{
  /**
   * JUnit gives each test a fresh folder and deletes it afterwards, so the WAV names only need to
   * be unique within one test.
   */
  @TempDir
  File m_Folder;

  // the sample a stereo sine WAV of createWav holds at the frame (as the object reads it)
  private static double getSample (double p_Hertz, long p_Frame)
  {
    // Repeats the quantisation of createWav: half of full scale, truncated to a short, then
    // divided by 32768. The expected values therefore match the read data within 1e-9 only because
    // both sides truncate the same way.
    return ((short) (0.5 * 32767.0 * Math.sin(2.0 * Math.PI * p_Hertz * p_Frame / 44100.0))) / 32768.0;
  }

  private File createWav (String p_Name, double p_Hertz, int p_Frames) throws Exception
  {
    // Four bytes per frame (two channels of 16 bits), so 44100 frames give 176400 bytes.
    byte[] byteFrames = new byte[p_Frames * 4];
    for (int intFrame = 0; intFrame < p_Frames; intFrame++)
    {
      short shortSample = (short) (0.5 * 32767.0 * Math.sin(2.0 * Math.PI * p_Hertz * intFrame / 44100.0));
      // Runs for byte offsets 0 and 2, writing the same sample to the left and right channel. The
      // low byte comes first because the format below is little-endian.
      for (int intByte = 0; intByte < 4; intByte += 2)
      {
        byteFrames[intFrame * 4 + intByte] = (byte) shortSample;
        byteFrames[intFrame * 4 + intByte + 1] = (byte) (shortSample >> 8);
      } // for
    } // for
    File o_File = new File(m_Folder, p_Name);
    AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(byteFrames), new AudioFormat(44100f, 16, 2, true, false), p_Frames),
                      AudioFileFormat.Type.WAVE, o_File);
    return o_File;
  }

  /**
   * p_FrameStart is in 44100 Hz frames on the chosen track, and p_File must stay readable while
   * the VIP uses it.
   */
  private LiveShowObjectInterface addSoundObject (LiveShowVIP p_LiveShowVIP, int p_Track, File p_File, long p_FrameStart)
  {
    LiveShowObjectDescription o_Description = new LiveShowObjectDescription();
    o_Description.setObjectType(LiveShowObjectDescription.OBJECTTYPE_SOUNDOBJECT);
    o_Description.setSourceString(p_File.getPath());
    LiveShowObjectInterface o_LiveShowObject = p_LiveShowVIP.createLiveShowObject(o_Description);
    p_LiveShowVIP.getLiveShowVIPTrack(p_Track).addLiveShowObjectInterface(o_LiveShowObject, p_FrameStart);
    return o_LiveShowObject;
  }

  @Test
  void theActiveObjectsAreMixedAtTheirPositions () throws Exception
  {
    LiveShowVIP_Sound o_LiveShowVIP = new LiveShowVIP_Sound();
    try
    {
      addSoundObject(o_LiveShowVIP, 0, createWav("Sine440.wav", 440, 44100), 0);
      // Starts at 0.5 s on track 1, so it overlaps the first object from 0.5 s to 1 s and sounds
      // alone until 1.5 s.
      addSoundObject(o_LiveShowVIP, 1, createWav("Sine880.wav", 880, 44100), 22050);

      Play_Sound.PlayObject_Sound o_PlayObject = new Play_Sound.PlayObject_Sound(o_LiveShowVIP);
      o_PlayObject.setFramesToRead(512);
      // around 0.25 s: 440 Hz alone; around 0.5 s: the 880 Hz starts; 0.75 s: both; 1.25 s: 880 Hz alone
      for (long longFramePosition : new long[] { 11025, 22050 - 100, 33075, 55125 })
      {
        // The block at 21950 runs to 22461 and crosses the second object's start. The block at
        // 55125 lies entirely past the first object's end at 44100.
        o_PlayObject.setFramePosition(longFramePosition);
        o_LiveShowVIP.read(o_LiveShowVIP.getPlay(), o_PlayObject);
        // The data is interleaved with ten lines per frame, so line k of frame i sits at index i *
        // 10 + k.
        double[] doubleData = (double[]) o_PlayObject.getData();
        for (int intFrame = 0; intFrame < 512; intFrame++)
        {
          long longFrame = longFramePosition + intFrame;
          // The 880 Hz object is read from its own frame 0 at its start. Frame 33075, for example,
          // expects the 440 Hz sample at 33075 plus the 880 Hz sample at 11025.
          double doubleExpected = ((longFrame < 44100) ? getSample(440, longFrame) : 0.0)
                                + ((longFrame >= 22050) ? getSample(880, longFrame - 22050) : 0.0);
          // left and right channel on sound lines 1 and 2, the other lines stay silent
          assertEquals(doubleExpected, doubleData[intFrame * 10], 1e-9, "line 1 at frame " + longFrame);
          assertEquals(doubleExpected, doubleData[intFrame * 10 + 1], 1e-9, "line 2 at frame " + longFrame);
          // A delta of 0.0 demands exact silence on the remaining eight lines.
          for (int intLine = 2; intLine < 10; intLine++)
            assertEquals(0.0, doubleData[intFrame * 10 + intLine], 0.0);
        } // for
      } // for
    }
    finally
    {
      // Closing in finally releases the VIP even when an assertion fails.
      o_LiveShowVIP.close();
    } // finally
  }

  @Test
  void playingStopsAtAStopAtStartBridgeAndGoesOnFromIt () throws Exception
  {
    LiveShowVIP_Sound o_LiveShowVIP = new LiveShowVIP_Sound();
    try
    {
      // The cast gives the null argument the parameter type LiveShowObjectDescription.
      LiveShowSceneBridge o_LiveShowSceneBridge = o_LiveShowVIP.createLiveShowSceneBridge((LiveShowObjectDescription) null);
      o_LiveShowSceneBridge.setStopAtStart(true);
      // Places the bridge at 0.75 s. This VIP holds no sound objects, so only the bridge stops the
      // play.
      o_LiveShowVIP.addLiveShowSceneBridge(o_LiveShowSceneBridge, 33075);
      Play o_Play = o_LiveShowVIP.getPlay();

      o_Play.start();
      // The loop body is empty, and the 10 ms sleep is its update step. It gives up after 10 s,
      // and the assertion below then fails.
      for (long longEnd = System.currentTimeMillis() + 10000; (o_Play.getStatus() != Play.STATUS_WAIT) && (System.currentTimeMillis() < longEnd); Thread.sleep(10));
      assertEquals(Play.STATUS_WAIT, o_Play.getStatus());
      // The cursor stands exactly on the bridge's frame, so the play did not run past it.
      assertEquals(33075, o_Play.getPlayCursor());
      assertSame(o_LiveShowSceneBridge, o_LiveShowVIP.getLiveShowSceneBridge_Actual());

      o_Play.start();
      // Waits until the cursor is 4410 frames (0.1 s) beyond the bridge, which shows the second
      // start did not halt at the same bridge again.
      for (long longEnd = System.currentTimeMillis() + 10000; (o_Play.getPlayCursor() < 33075 + 4410) && (System.currentTimeMillis() < longEnd); Thread.sleep(10));
      assertTrue(o_Play.getPlayCursor() >= 33075 + 4410);
      assertEquals(Play.STATUS_RUN, o_Play.getStatus());
      o_Play.stop();
    }
    finally
    {
      o_LiveShowVIP.close();
    } // finally
  }
}
