package DraroFen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The way of the sound: a player's frames go through the mixers to the active sound card
 * (the stand-in card of stubs/StandInSoundCard, which records what it plays).
 */
class SoundBuffer_PlayerTest
{
  @TempDir
  File m_Folder;

  @Test
  void framesWrittenByAPlayerComeOutInTheActiveCardsWavFile () throws Exception
  {
    // Set before refreshSoundMixers, so the card it finds writes its .wav into the temporary
    // folder.
    System.setProperty("liveshow.standin.soundcard.dir", m_Folder.getAbsolutePath());
    SoundMixers.refreshSoundMixers();
    SoundMixers.setMainVolume(1.0);
    SoundMixers.SoundMixerTableModel o_Model = SoundMixers.getSoundMixerTableModel();
    SoundMixers.SoundMixer o_SoundMixer = null;
    for (int intRow = 0; (intRow < o_Model.size()) && (o_SoundMixer == null); intRow++)
      if (o_Model.getSoundMixer(intRow).getName().startsWith("Stand-in Sound Card"))
        o_SoundMixer = o_Model.getSoundMixer(intRow);
    assertNotNull(o_SoundMixer);
    File o_WavFile = new File(m_Folder, "StandInSoundCard_" + o_SoundMixer.getName().replace("Stand-in Sound Card ", "") + ".wav");

    // activate the card as the table does: line 1 -> channel 1, line 2 -> channel 2
    o_Model.setValueAt(Boolean.TRUE, o_Model.indexOf(o_SoundMixer), SoundMixers.SoundMixerTableModel.COLUMNINDEX_MIXERACTIVATED);
    SoundMixers.SoundBuffer_Player o_Player = SoundMixers.createSoundBuffer_Player(SoundMixers.BUFFERSIZE_FRAMES_PLAYBUFFER);
    try
    {
      assertTrue(o_SoundMixer.getIsActive());
      o_Player.start();
      // Ten full mixer blocks of the tone.
      int intFrames = 10 * SoundMixers.BUFFERSIZE_FRAMES_MIXER;
      double[] doubleValues = new double[intFrames * SoundMixers.SOUND_SOUNDLINES_COUNT];
      for (int intFrame = 0; intFrame < intFrames; intFrame++)
      {
        doubleValues[intFrame * SoundMixers.SOUND_SOUNDLINES_COUNT + 0] = 0.5;
        doubleValues[intFrame * SoundMixers.SOUND_SOUNDLINES_COUNT + 1] = -0.25;
      } // for
      assertEquals(intFrames, o_Player.writeFrames(doubleValues, intFrames));
      assertEquals(intFrames, o_Player.writeFrames(new double[doubleValues.length], intFrames)); // silence pushes the tone out

      // the card records in real time: wait until all frames of the tone are played
      int intFound = 0;
      // Polls every 50 ms for at most 10 s.
      for (long longEnd = System.currentTimeMillis() + 10000; (intFound < intFrames) && (System.currentTimeMillis() < longEnd); Thread.sleep(50))
      {
        byte[] byteWav = Files.readAllBytes(o_WavFile.toPath());
        // Skips the 44-byte PCM .wav header and keeps whole 4-byte frames: two 16-bit
        // little-endian samples.
        ByteBuffer o_Samples = ByteBuffer.wrap(byteWav, 44, (byteWav.length - 44) / 4 * 4).order(ByteOrder.LITTLE_ENDIAN);
        intFound = 0;
        while (o_Samples.remaining() >= 4)
          if ((o_Samples.getShort() == (short) (0.5 * 32767.0)) & (o_Samples.getShort() == (short) (-0.25 * 32767.0)))
            intFound++;
      } // for
      assertEquals(intFrames, intFound);
    }
    finally
    {
      o_Player.stop();
      o_Player.close();
      // Deactivated in finally so no later test finds this card active.
      o_Model.setValueAt(Boolean.FALSE, o_Model.indexOf(o_SoundMixer), SoundMixers.SoundMixerTableModel.COLUMNINDEX_MIXERACTIVATED);
    } // finally
  } // framesWrittenByAPlayerComeOutInTheActiveCardsWavFile
}
