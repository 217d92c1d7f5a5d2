/*
 * Writes WAV files of one fixed sample value into a temporary folder and builds sound objects from
 * descriptions that point at them. One test reads a whole second of a sound object through a
 * Play_Sound.PlayObject_Sound and checks the gain curve that its volume and fades lay over the
 * data. The other asks a LiveShowVIP_Sound to create objects from a missing file, a text file, an
 * A-law file and a PCM file, and expects only the PCM file to give one.
 */
package SyveLor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import BriviRa.Play_Sound;

import NorbeNia.BioMathematics;

import WeltaBex.LiveShowVIP_Sound;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A sound object: its volume and fades shape what it reads; a source that is missing or no PCM sound file
 * is refused.
 */
class LiveShowObject_SoundTest
{
  private static final short SAMPLE = 16384; // 0.5 on every frame and channel

  @TempDir
  File m_Folder;

  private File createWav (String p_Name, AudioFormat p_AudioFormat, int p_Frames) throws Exception
  {
    byte[] byteFrames = new byte[p_Frames * p_AudioFormat.getFrameSize()];
    // Each two-byte sample is written low byte first, as the little-endian 16-bit formats here
    // expect; the condition stops before an odd trailing byte.
    for (int intByte = 0; intByte + 1 < byteFrames.length; intByte += 2)
    {
      // (byte) 16384 is 0 and 16384 >> 8 is 64, so each sample is stored as the bytes 0, 64.
      byteFrames[intByte] = (byte) SAMPLE;
      byteFrames[intByte + 1] = (byte) (SAMPLE >> 8);
    } // for
    File o_File = new File(m_Folder, p_Name);
    AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(byteFrames), p_AudioFormat, p_Frames), AudioFileFormat.Type.WAVE, o_File);
    return o_File;
  }

  private static LiveShowObjectDescription createDescription (File p_File)
  {
    LiveShowObjectDescription o_Description = new LiveShowObjectDescription();
    o_Description.setObjectType(LiveShowObjectDescription.OBJECTTYPE_SOUNDOBJECT);
    o_Description.setSourceString(p_File.getPath());
    return o_Description;
  }

  @Test
  void volumeAndFadesShapeTheObject () throws Exception
  {
    LiveShowObject_Sound o_LiveShowObject = new LiveShowObject_Sound(createDescription(createWav("Half.wav", new AudioFormat(44100f, 16, 2, true, false), 44100)));
    assertEquals(44100, o_LiveShowObject.getFrameLength());
    o_LiveShowObject.setFrameFadeInLength(22050);
    o_LiveShowObject.setFrameFadeOutLength(11025);
    o_LiveShowObject.setVolumeFactor(0.5f, false);

    Play_Sound.PlayObject_Sound o_PlayObject = new Play_Sound.PlayObject_Sound(null);
    o_PlayObject.setFramesToRead(44100);
    o_PlayObject.setFramePosition(0);
    o_LiveShowObject.read(null, o_PlayObject);
    // The assertions below index frame n at n * 10 in this array.
    double[] doubleData = (double[]) o_PlayObject.getData();

    // 16384 / 32768.0 = 0.5.
    double doubleSample = SAMPLE / 32768.0;
    // silent at the start, half way through the fade in at half the loudness, then the volume alone,
    // half way through the fade out at half the loudness again, and silent at the end
    assertEquals(0.0, doubleData[0], 1e-9);
    // Frame 11025 is half way through the 22050-frame fade-in, so the fade's 0.5 times the
    // volume's 0.5 gives 0.25 for the logarithmic factor.
    assertEquals(doubleSample * BioMathematics.calculateVolumeFactor_Logarithm(0.5 * 0.5), doubleData[11025 * 10], 1e-9);
    // Frame 30000 lies after the fade-in ends (22050) and before the fade-out starts (44100 -
    // 11025 = 33075), so only the volume applies.
    assertEquals(doubleSample * BioMathematics.calculateVolumeFactor_Logarithm(0.5), doubleData[30000 * 10], 1e-9);
    // 44100 - 5512 = 38588 is 5513 frames into the 11025-frame fade-out, just past its half, hence
    // the looser tolerance; + 1 reads the second value of that frame.
    assertEquals(doubleSample * BioMathematics.calculateVolumeFactor_Logarithm(0.5 * 0.5), doubleData[(44100 - 5512) * 10 + 1], 1e-4);
    assertEquals(0.0, doubleData[44099 * 10], 1e-3);
    // The fade-in must rise strictly from one frame to the next over all of its 22050 frames.
    for (int intFrame = 1; intFrame < 22050; intFrame++)
      assertEquals(true, doubleData[intFrame * 10] > doubleData[(intFrame - 1) * 10]);
  }

  @Test
  void aMissingOrNonPcmSourceIsRefused () throws Exception
  {
    LiveShowVIP_Sound o_LiveShowVIP = new LiveShowVIP_Sound();
    try
    {
      File o_Text = new File(m_Folder, "Text.wav");
      Files.writeString(o_Text.toPath(), "no sound");
      // A-law with 8 bits and 1 channel gives 1-byte frames: a valid WAV file, but not PCM.
      File o_ALaw = createWav("ALaw.wav", new AudioFormat(AudioFormat.Encoding.ALAW, 44100f, 8, 1, 1, 44100f, false), 4410);

      assertNull(o_LiveShowVIP.createLiveShowObject(createDescription(new File(m_Folder, "Missing.wav"))));
      assertNull(o_LiveShowVIP.createLiveShowObject(createDescription(o_Text)));
      assertNull(o_LiveShowVIP.createLiveShowObject(createDescription(o_ALaw)));
      assertNotNull(o_LiveShowVIP.createLiveShowObject(createDescription(createWav("Pcm.wav", new AudioFormat(44100f, 16, 1, true, false), 4410))));
    }
    finally
    {
      // close runs in finally, so the VIP is released even when an assertion fails.
      o_LiveShowVIP.close();
    } // finally
  }
}
