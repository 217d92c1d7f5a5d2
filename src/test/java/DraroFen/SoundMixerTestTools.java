package DraroFen;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

import javax.sound.sampled.DataLine;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;

/**
 * What the tests of the sound mixers share: a DirectSound mixer of the program on a sound card made of proxies.
 */
final class SoundMixerTestTools
{
  private SoundMixerTestTools ()
  {
  } // SoundMixerTestTools

  /**
   * A DirectSound mixer of the program (2 channels, 16 bit) on a sound card that takes everything and plays nothing;
   * the bytes written to the card are kept in p_Written (null: they are dropped).
   */
  static SoundMixers.SoundMixer_DirectSound createSoundMixer (String p_Name, ByteArrayOutputStream p_Written)
  {
    // The line accepts every write whole: returning the requested length means the mixer never
    // waits.
    SourceDataLine o_SourceDataLine = (SourceDataLine) Proxy.newProxyInstance(SoundMixerTestTools.class.getClassLoader(), new Class<?>[] { SourceDataLine.class }, (p_Proxy, p_Method, p_Args) ->
    {
      if (p_Method.getName().equals("write"))
      {
        if (p_Written != null)
          p_Written.write((byte[]) p_Args[0], (Integer) p_Args[1], (Integer) p_Args[2]);
        return p_Args[2];
      } // if
      // Every other method returns zero, false or null.
      return defaultValue(p_Method.getReturnType());
    });
    // An anonymous subclass, because the Mixer.Info constructor is protected.
    Mixer.Info o_MixerInfo = new Mixer.Info(p_Name, "", "", "") { };
    Mixer o_Mixer = (Mixer) Proxy.newProxyInstance(SoundMixerTestTools.class.getClassLoader(), new Class<?>[] { Mixer.class }, (p_Proxy, p_Method, p_Args) ->
    {
      switch (p_Method.getName())
      {
        case "getMixerInfo": return o_MixerInfo;
        case "isOpen": return true;
        // Every getLine returns the same line.
        case "getLine": return o_SourceDataLine;
        default: return defaultValue(p_Method.getReturnType());
      } // switch
    });
    return new SoundMixers.SoundMixer_DirectSound(o_Mixer, p_Name, SoundMixers.DEFAULT_AUDIOFORMAT, new DataLine.Info(SourceDataLine.class, SoundMixers.DEFAULT_AUDIOFORMAT));
  } // createSoundMixer

  private static Object defaultValue (Class<?> p_Type)
  {
    // Element 0 of a new primitive array is that type's zero, for example 0 or false. void and
    // reference types give null.
    return p_Type.isPrimitive() && p_Type != void.class ? Array.get(Array.newInstance(p_Type, 1), 0) : null;
  } // defaultValue
}
