package DraroFen;

/**
 * Test entry point: refreshes the sound mixers, waits ten seconds and closes them again.
 */
public class SoundMixersMain 
{
  //#############################################################################################
  /**
   * @param args the command line arguments
   */
  public static void main (String[] args)
  {
    SoundMixers.refreshSoundMixers ();
    try
    {
      // Lets the refreshed mixers run for ten seconds. An interrupt only shortens the wait.
      Thread.sleep (10000);
    } // try
    catch (Exception p_Exception) { }
    // Shutdown runs in this order: the mixers first, then the shared buffer and controller, and
    // the event queue handler last.
    SoundMixers.closeAllSoundMixers ();
    SoundMixers.s_SoundBuffer_Mixers.close ();
    SoundMixers.s_SoundMixer_Controller.close ();
    DalveDex.EventQueueHandler.close (1000);
    int intTest = 0;
  } // public static void main
  //---------------------------------------------------------------------------------------------
} // public class SoundMixersMain
//***********************************************************************************************
