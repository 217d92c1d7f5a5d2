/*
 * Drives SoundMixer_DirectSound objects built on proxy sound cards through one mixing pass each
 * and checks the 16 bit samples the card received: routing and volume factors, the delay of one
 * channel, and saving and loading of mixer settings. All mixers of a test write into the one
 * m_Written, and createSoundMixer records each in m_SoundMixers so closeSoundMixers closes it
 * after the test.
 */
package DraroFen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SoundMixersTest
{
  /**
   * Collects the bytes of every card of the test; mix reads it whole, so a second mix in one test
   * would also return the bytes of the first.
   */
  private final ByteArrayOutputStream m_Written = new ByteArrayOutputStream();
  private final ArrayList<SoundMixers.SoundMixer> m_SoundMixers = new ArrayList<SoundMixers.SoundMixer>();

  @TempDir
  File m_Folder;

  @AfterEach
  void closeSoundMixers ()
  {
    // Each mixer made through createSoundMixer is closed here, also when the test failed.
    for (SoundMixers.SoundMixer o_SoundMixer : m_SoundMixers)
      o_SoundMixer.close();
  } // closeSoundMixers

  @Test
  void aLineRoutedToAChannelComesOutScaledThereAndALineRoutedNowhereDoesNot ()
  {
    SoundMixers.SoundMixer_DirectSound o_SoundMixer = createSoundMixer("Routing");
    o_SoundMixer.addSoundLineFactor(0, 0, 0.5, true); // the card starts with line n on channel n at factor 1
    o_SoundMixer.removeSoundLineFactor(1, 1);
    // One mixer block: BUFFERSIZE_FRAMES_MIXER frames, each with SOUND_SOUNDLINES_COUNT values,
    // interleaved frame by frame.
    double[] doubleValues = new double[SoundMixers.BUFFERSIZE_FRAMES_MIXER * SoundMixers.SOUND_SOUNDLINES_COUNT];
    for (int intFrame = 0; intFrame < SoundMixers.BUFFERSIZE_FRAMES_MIXER; intFrame++)
    {
      doubleValues[intFrame * SoundMixers.SOUND_SOUNDLINES_COUNT + 0] = 0.8;
      doubleValues[intFrame * SoundMixers.SOUND_SOUNDLINES_COUNT + 1] = 0.7; // routed nowhere now
      doubleValues[intFrame * SoundMixers.SOUND_SOUNDLINES_COUNT + 3] = 0.6; // never routed
    } // for

    short[] shortSamples = mix(o_SoundMixer, doubleValues);

    // The card gets two channels per frame, however many lines were mixed.
    assertEquals(2 * SoundMixers.BUFFERSIZE_FRAMES_MIXER, shortSamples.length);
    for (int intFrame = 0; intFrame < SoundMixers.BUFFERSIZE_FRAMES_MIXER; intFrame++)
    {
      // For example 0.8 × 0.5 × 32767 = 13106.8, which the cast to short cuts to 13106.
      assertEquals((short) (0.8 * 0.5 * 32767.0), shortSamples[2 * intFrame]);
      assertEquals(0, shortSamples[2 * intFrame + 1]);
    } // for
  } // aLineRoutedToAChannelComesOutScaledThereAndALineRoutedNowhereDoesNot

  @Test
  void theChannelDelayShiftsTheOutputByItsFrames ()
  {
    SoundMixers.SoundMixer_DirectSound o_SoundMixer = createSoundMixer("Delay");
    o_SoundMixer.setChannelDelay_ms(0, 10); // 441 frames at 44.1 kHz
    double[] doubleValues = new double[SoundMixers.BUFFERSIZE_FRAMES_MIXER * SoundMixers.SOUND_SOUNDLINES_COUNT];
    doubleValues[0] = 0.5;
    doubleValues[1] = 0.5;

    short[] shortSamples = mix(o_SoundMixer, doubleValues);

    short shortPulse = (short) (0.5 * 32767.0);
    for (int intFrame = 0; intFrame < SoundMixers.BUFFERSIZE_FRAMES_MIXER; intFrame++)
    {
      assertEquals(intFrame == 441 ? shortPulse : 0, shortSamples[2 * intFrame], "channel 1, frame " + intFrame);
      // Channel 2 has no delay and keeps the pulse at frame 0, which proves the delay acts on
      // channel 1 alone.
      assertEquals(intFrame == 0 ? shortPulse : 0, shortSamples[2 * intFrame + 1], "channel 2, frame " + intFrame);
    } // for
  } // theChannelDelayShiftsTheOutputByItsFrames

  @Test
  void savedMixerSettingsLoadWithTheActiveCardDelayAndFactors ()
  {
    SoundMixers.SoundMixer_DirectSound o_Saved = createSoundMixer("Settings A");
    SoundMixers.SoundMixer_DirectSound o_Other = createSoundMixer("Settings B");
    assertTrue(o_Saved.setActive(true, true));
    o_Saved.addSoundLineFactor(1, 4, 0.25, true);
    o_Saved.setChannelDelay_ms(1, 20);
    File o_File = new File(m_Folder, "Mixers" + SoundMixers.SOUNDMIXER_FILEEXTENSION);
    SoundMixers.s_SoundMixer_Setting.writeSoundMixerSettings(o_File);

    // Every saved value is undone and the other card made active, so each assertion after the read
    // can only pass if the file restored it.
    o_Saved.setActive(false, true);
    o_Saved.removeSoundLineFactor(1, 4);
    o_Saved.setChannelDelay_ms(1, 0);
    o_Other.setActive(true, true);
    SoundMixers.s_SoundMixer_Setting.readSoundMixerSettings(o_File);

    assertTrue(o_Saved.getIsActive());
    assertFalse(o_Other.getIsActive());
    assertEquals(20, o_Saved.getChannelDelay_ms(1));
    assertEquals(0.25, o_Saved.getSound_Lines().getSoundLineFactor(1, 4).getVolumeFactor());
    assertEquals(1.0, o_Saved.getSound_Lines().getSoundLineFactor(1, 1).getVolumeFactor());
  } // savedMixerSettingsLoadWithTheActiveCardDelayAndFactors

  /**
   * Mixes one block through the mixer and returns the 16 bit samples written to its card (frame by frame, channel by channel).
   */
  private short[] mix (SoundMixers.SoundMixer p_SoundMixer, double[] p_Values)
  {
    // The mixer must open before it starts; then writeFrames mixes the block into the proxy card.
    assertTrue(p_SoundMixer.open());
    p_SoundMixer.start(false);
    p_SoundMixer.writeFrames(p_Values);
    // The bytes are read as little-endian shorts, the byte order these checks assume for the
    // card's format.
    ShortBuffer o_Samples = ByteBuffer.wrap(m_Written.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
    short[] shortSamples = new short[o_Samples.remaining()];
    o_Samples.get(shortSamples);
    return shortSamples;
  } // mix

  /**
   * A DirectSound mixer of the program on a sound card that keeps what is written to it (m_Written); closed after the test.
   */
  private SoundMixers.SoundMixer_DirectSound createSoundMixer (String p_Name)
  {
    // Registered so closeSoundMixers closes it after the test.
    SoundMixers.SoundMixer_DirectSound o_SoundMixer = SoundMixerTestTools.createSoundMixer(p_Name, m_Written);
    m_SoundMixers.add(o_SoundMixer);
    return o_SoundMixer;
  } // createSoundMixer
}
