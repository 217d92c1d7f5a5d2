package DraroFen;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.nio.DoubleBuffer;
import java.util.ArrayList;

public class SoundMixers
{
  // Globale Konstanten
  public static int BUFFERSIZE_FRAMES_MIXER = 512; // Größe des Mixerbuffers
  public static int DELAY_MAX_MILLISECONDS = 500; // Maximaler Delay eines Kanals
  public static int SOUND_SOUNDLINES_COUNT = 10;
 
  
  /*
   * Diese Klasse wird intern verwendet und erkl√§rt
   *     das Mischen der Sounds, die auf den verschiedenen 
   *     Kan√§len abgespielt werden.
   */
  public static class Sound_Channel_Lines implements java.io.Externalizable
  {
    public final static int SOFTWAREVERSION = 1;
    /*
     * Verwaltet mehrere SoundLines eines Instruments/Kanals
     *     mit je einem Lautstärkefaktor.
     * Die Verzögerung wird für ganze Kanäle, nicht für
     *     einzelne SoundLines verwendet.
     */
    private Sound_Lines m_Sound_Lines; // Parent
    private int m_Channel; // Kanal
    private ArrayList<SoundLineFactor> m_SoundLineFactors; // SoundLines mit Lautst‰rkefaktor
    private int m_ChannelDelay_ms;
    private int m_ChannelDelay_Frames;
    
    private final Object m_SyncObject = new Object(); // Threadsicherheit
    
    /*
     * Konstruktor
     */
    public Sound_Channel_Lines(Sound_Lines p_Sound_Lines)
    {
      initMembers();
      this.m_Sound_Lines = p_Sound_Lines;
    }
    public Sound_Channel_Lines(Sound_Lines p_Sound_Lines, int p_ParentChannel)
    {
      initMembers();
      this.m_Sound_Lines = p_Sound_Lines;
      this.m_Channel = p_ParentChannel;
    }
    private void initMembers()
    {
      this.m_Sound_Lines = null;
      this.m_Channel = -1;
      this.m_SoundLineFactors = new ArrayList<SoundLineFactor>();
      this.m_ChannelDelay_ms = 0;
    }
    /*
     * Enfernt alle SoundLines 
     */
    public void clear()
    {
      synchronized(this.m_SyncObject)
      {        
        this.m_SoundLineFactors.clear();
        this.m_Channel = -1;
      }
    }
    public int getChannel()
    {
      return this.m_Channel;
    }
    public void setChannel(int p_Channel)
    {
      this.m_Channel = p_Channel;
    }
    /*
     * Setzt Delay des Kanals in Millisekunden
     *   Wird auf 0 bis DELAY_MAX_MILLISECONDS-1 begrenzt
     */
    public void setChannelDelay(int p_Milliseconds)
    {
      if(p_Milliseconds<0)
      {
        p_Milliseconds = 0;
      }
      if(p_Milliseconds>DELAY_MAX_MILLISECONDS-1)
      {
        p_Milliseconds = DELAY_MAX_MILLISECONDS-1;
      }
      this.m_ChannelDelay_ms = p_Milliseconds;
      this.m_ChannelDelay_Frames = (int)((p_Milliseconds*this.m_Sound_Lines.getParentFramerate())/1000.0f);
    }
    public int getChannelDelay()
    {
      return this.m_ChannelDelay_ms;
    }
    public int getChannelDelay_Frames()
    {
      return this.m_ChannelDelay_Frames;
    }
    
    
    /*
     * Fügt diesen Soundlinefactor in den Kanal ein.
     *    Wenn die SoundLine schon enthalten ist, wird
     *    nur ihr Lautstärkefaktor gesetzt.
     */
    public boolean addSoundLineFactor(int p_SoundLineNumber, double p_VolumeFactor)
    {
      if(p_SoundLineNumber<0)
      {
        return false;
      }
      if(p_SoundLineNumber>=SOUND_SOUNDLINES_COUNT)
      {
        return false;
      }
      synchronized(this.m_SyncObject)
      {        
        SoundLineFactor o_SoundLineFactor = null;
        // Falls schon vorhanden
        for(int intIndex = 0; intIndex < this.m_SoundLineFactors.size();intIndex++)
        {
          o_SoundLineFactor = this.m_SoundLineFactors.get(intIndex);
          if(o_SoundLineFactor!=null)
          {
            if(o_SoundLineFactor.getSoundLineNumber()==p_SoundLineNumber)
            {
              o_SoundLineFactor.setVolumeFactor(p_VolumeFactor);
              return false; // Nicht neu erzeugt
            }
          }
        }
        // Falls noch nicht vorhanden
        o_SoundLineFactor= new SoundLineFactor(this.m_Channel,p_SoundLineNumber,p_VolumeFactor);
        this.m_SoundLineFactors.add(o_SoundLineFactor); // Speichert ab        
        return true; // Neu erzeugt
      }
    }
    
    /*
     * Entfernt eine SoundLine mit dieser Nummer.
     */
    public boolean removeSoundLineFactor(int p_SoundLineNumber)
    {
      if(p_SoundLineNumber<0)
      {
        return false;
      }
      synchronized(this.m_SyncObject)
      {        
        SoundLineFactor o_SoundLineFactor = null;
        // Falls vorhanden
        for(int intIndex = 0; intIndex < this.m_SoundLineFactors.size();intIndex++)
        {
          o_SoundLineFactor = this.m_SoundLineFactors.get(intIndex);
          if(o_SoundLineFactor!=null)
          {
            if(o_SoundLineFactor.getSoundLineNumber()==p_SoundLineNumber)
            {
              this.m_SoundLineFactors.remove(intIndex); // Entfernt sie
              return true; // Entfernt
            }
          }
        }
        return false;
      }
    }
    
    public int getSoundLineFactorsCount()
    {
      return this.m_SoundLineFactors.size();
    }
    /*
     * Gibt den SoundLineFactor mit dieser SoundLine-Nummer zurück,
     *     sonst null.
     */
    public SoundLineFactor getSoundLineFactor(int p_SoundLineNumber)
    {
      if(p_SoundLineNumber<0)
      {
        return null;
      }
      synchronized(this.m_SyncObject)
      {        
        for(int intIndex = 0; intIndex < this.m_SoundLineFactors.size();intIndex++)
        {
          SoundLineFactor o_SoundLineFactor = this.m_SoundLineFactors.get(intIndex);
          if(o_SoundLineFactor!=null)
          {
            if(o_SoundLineFactor.getSoundLineNumber()==p_SoundLineNumber)
            {
              return o_SoundLineFactor;
            }
          }
        }
        return null; // Gibt null zur√ºck, da nicht gefunden;
      }
    }
    /*
     * Gibt die n-te SoundLine zur√ºck.
     *     0 <= index < SoundLineFactorsCount.
     */
    public SoundLineFactor getSoundLineFactorByIndex(int p_Index)
    {
      if(p_Index<0)
      {
        return null;
      }
      synchronized(this.m_SyncObject)
      {        
        if(p_Index>=this.m_SoundLineFactors.size())
        {
          return null;
        }
        return this.m_SoundLineFactors.get(p_Index);
      }
    }
    
    /*
     * Vergleicht mit den Daten von p_Sound_Channel_Lines_Dest
     */
    public boolean equals(Sound_Channel_Lines p_Sound_Channel_Lines_Dest)
    {
      if(p_Sound_Channel_Lines_Dest==null)
      {
        return false;
      }
      synchronized(this.m_SyncObject)
      {
        if(this.m_Channel!=p_Sound_Channel_Lines_Dest.getChannel())
        {
          return false;
        }
        if(this.m_ChannelDelay_ms!=p_Sound_Channel_Lines_Dest.getChannelDelay())
        {
          return false;
        }
        if(this.m_SoundLineFactors.size()!=p_Sound_Channel_Lines_Dest.getSoundLineFactorsCount())
        {
          return false;
        }
        // Alle Faktoren vergleichen
        for(int intSoundLineFactor = 0; intSoundLineFactor < this.m_SoundLineFactors.size(); intSoundLineFactor++)
        {
          SoundLineFactor o_SoundLineFactor = this.m_SoundLineFactors.get(intSoundLineFactor);
          SoundLineFactor o_SoundLineFactor_Dest = p_Sound_Channel_Lines_Dest.getSoundLineFactor(o_SoundLineFactor.getSoundLineNumber());
          if(o_SoundLineFactor_Dest==null)
          {
            return false;
          }
          if(o_SoundLineFactor.getVolumeFactor()!=o_SoundLineFactor_Dest.getVolumeFactor())
          {
            return false;
          }
        }
      }
      return true;
    }
    
    
    
    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
      out.writeInt(SOFTWAREVERSION);
      
      synchronized(this.m_SyncObject)
      {
        out.writeInt(this.m_Channel);
        out.writeInt(this.m_ChannelDelay_ms);

        out.writeInt(this.m_SoundLineFactors.size());
        // Alle Faktoren schreiben
        for(int intSoundLineFactor = 0; intSoundLineFactor < this.m_SoundLineFactors.size(); intSoundLineFactor++)
        {
          SoundLineFactor o_SoundLineFactor = this.m_SoundLineFactors.get(intSoundLineFactor);
          o_SoundLineFactor.writeExternal(out);
        }
      }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException,ClassNotFoundException
    {
      in.readInt(); // Softwareversion
      
      synchronized(this.m_SyncObject)
      {
        this.m_SoundLineFactors.clear();
        this.m_Channel = in.readInt();
        this.setChannelDelay(in.readInt());
        
        int intSoundLineFactors_Count = in.readInt();
        for(int intFactor = 0; intFactor < intSoundLineFactors_Count; intFactor++)
        {
          SoundLineFactor o_SoundLineFactor = new SoundLineFactor();
          o_SoundLineFactor.readExternal(in);
          if((o_SoundLineFactor.getSoundLineNumber()>=0)&&(o_SoundLineFactor.getSoundLineNumber()<SOUND_SOUNDLINES_COUNT))
          {
            this.m_SoundLineFactors.add(o_SoundLineFactor);
          }
        }
      }
    }
  }
  public static class SoundLineFactor implements java.io.Externalizable
  {
    public final static int SOFTWAREVERSION = 1;
    
    /*
     * Verwaltet eine SoundLine eines Kanals mit Faktor.
     */
    private int m_Channel;
    private int m_SoundLineNumber;
    private double m_VolumeFactor; // Faktor f√ºr diese SoundLine
    
    /*
     * Konstruktoren
     */
    public SoundLineFactor()
    {
      initMembers();
    }
    
    public SoundLineFactor(int p_Channel,int p_SoundLineNumber,double p_VolumeFactor)
    {
      initMembers();
      this.m_Channel = p_Channel;
      this.m_SoundLineNumber = p_SoundLineNumber;
      this.m_VolumeFactor = p_VolumeFactor;
    }
    
    private void initMembers()
    {
      this.m_SoundLineNumber = -1;
      this.m_VolumeFactor = 0.0;
    }
    
    public void setChannel(int p_Channel)
    {
      this.m_Channel = p_Channel;
    }
    public int getChannel()
    {
      return this.m_Channel;
    }
    public void setSoundLineNumber(int p_SoundLineNumber)
    {
      if(p_SoundLineNumber<0)
      {
        return;
      }
      this.m_SoundLineNumber = p_SoundLineNumber;
    }
    public int getSoundLineNumber()
    {
      return this.m_SoundLineNumber;
    }
    /*
     * Gibt true zurück, wenn sich der Faktor geändert hat.
     */
    public boolean setVolumeFactor(double p_VolumeFactor)
    {
      if(this.m_VolumeFactor==p_VolumeFactor)
      {
        return false;
      }
      this.m_VolumeFactor = p_VolumeFactor;
      return true;
    }
    public double getVolumeFactor()
    {
      return this.m_VolumeFactor;
    }
    
    
    
    public boolean equals(SoundLineFactor p_SoundLineFactor_Dest)
    {
      if(p_SoundLineFactor_Dest==null)
      {
        return false;
      }
      if(this.m_Channel!=p_SoundLineFactor_Dest.getChannel())
      {
        return false;
      }
      if(this.m_SoundLineNumber!=p_SoundLineFactor_Dest.getSoundLineNumber())
      {
        return false;
      }
      if(this.m_VolumeFactor!=p_SoundLineFactor_Dest.getVolumeFactor())
      {
        return false;
      }
      return true;
    }
    
    public SoundLineFactor copy(SoundLineFactor p_SoundLineFactor_Dest)
    {
      if(p_SoundLineFactor_Dest==null)
      {
        p_SoundLineFactor_Dest = new SoundLineFactor(this.m_Channel,this.m_SoundLineNumber,this.m_VolumeFactor);
        return p_SoundLineFactor_Dest;
      }
      // Alle Daten setzen
      p_SoundLineFactor_Dest.setChannel(this.m_Channel);
      p_SoundLineFactor_Dest.setSoundLineNumber(this.m_SoundLineNumber);
      p_SoundLineFactor_Dest.setVolumeFactor(this.m_VolumeFactor);
      return p_SoundLineFactor_Dest;
    }
    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
      out.writeInt(SOFTWAREVERSION);
      
      out.writeInt(this.m_Channel);
      out.writeInt(this.m_SoundLineNumber);
      out.writeDouble(this.m_VolumeFactor);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException,ClassNotFoundException
    {
      in.readInt(); // Softwareversion
      this.m_Channel = in.readInt();
      this.m_SoundLineNumber = in.readInt();
      this.m_VolumeFactor = in.readDouble();
    }
  }
  
  
  /*
   * Erzeugt ein Hilfsobjekt, um ein Sound zu Rendern.
   *      Den Sound basiert immer auf der Sound-Dimension
   *      des Soundbuffers.          
   */
  public static SoundBuffer_Player createSoundBuffer_Player(int p_FramesBuffered)
  {
    SoundBuffer_Player o_SoundBuffer_Player = new SoundBuffer_Player(p_FramesBuffered);
    return o_SoundBuffer_Player;
  }
  
  /*
   * Ringpuffer, über den Frames an die Mixer geliefert werden
   */
  public static class SoundBuffer_Player
  {
    public static double[] EMPTY_VALUES = null;
    public static final Object SYNCOBJECT = new Object();
    private DoubleBuffer m_DoubleBuffer; // enth‰lt Samples
    private int m_DoubleBuffer_FramesBuffered; // Puffergröße in Frames
   
    private int m_IndexFrame_Read;
    private int m_FramesInLine; // Frames, die beim synchronisierten Start übersprungen werden
    private int m_IndexFrame_Write;
    
    private int m_FramesFilled; // Wieviele Frames stehen schon auf dem Puffer?
    
    private boolean m_Stopped;
    private boolean m_StoppedDrain;
    private boolean m_Started;
    private boolean m_StartedSynchronized = false;
    private boolean m_Closed;
    private final Object m_SyncObject = new Object();
    private SoundBuffer_Player m_SelfReference;
    /*
     * Konstruktoren
     */
    public SoundBuffer_Player(int p_FramesBuffered)
    {
      this.initMembers();
      
      m_SelfReference = this;
      if(p_FramesBuffered<=0)
      {
        p_FramesBuffered = BUFFERSIZE_FRAMES_MIXER*4;
      }
      // Legt Double-Puffer an
      this.m_DoubleBuffer = DoubleBuffer.allocate(p_FramesBuffered*SOUND_SOUNDLINES_COUNT);
      this.m_DoubleBuffer_FramesBuffered = p_FramesBuffered;
      // Hilfspuffer f¸llen
      synchronized(SYNCOBJECT)
      {
        if(EMPTY_VALUES==null)
        {
          EMPTY_VALUES = new double[p_FramesBuffered*SOUND_SOUNDLINES_COUNT];
          for(int intValue = 0; intValue < EMPTY_VALUES.length; intValue++)
          {
            EMPTY_VALUES[intValue] = 0.0;
          }
        }
      }
    }
    private void initMembers()
    {
      
      this.m_FramesFilled = 0;
      
      this.m_IndexFrame_Read = 0;
      this.m_IndexFrame_Write = 0;
      
      this.m_Started = false;
      this.m_Stopped = true;
      this.m_StoppedDrain = false;
      this.m_Closed = false;
    }
    /*
     * Schließt den Puffer
     */
    public void close()
    {
      synchronized(this.m_SyncObject)
      {
        if(this.m_Closed)
        {
          return;
        }        
        this.m_Closed = true;
        this.m_SyncObject.notifyAll();  
      }
      s_SoundBuffer_Mixers.removeSoundBuffer_Player(this); 
    }
    /*
     * Liefert die aktuelle Puffergr√∂√üe in Framecount zur√ºck
     */
    public int getFramesBuffered()
    {
      return this.m_DoubleBuffer.capacity()/SOUND_SOUNDLINES_COUNT;
    }
    /*
     * Schreibt Frames in den Puffer und wartet, solange er voll ist.
     *    Gibt -1 zurück, wenn es keinen Mixer gibt.
     */
    public int writeFrames(double[] p_Values,int p_FramesToWrite)
    {
      if(p_FramesToWrite<=0)
      {
        return 0;
      }
      int intFrameSourceOffset = 0;
      int intFramesWritten = 0;
      
      // zun√§chst ignorieren? weil jetzt neu synchronisieren!
      if(this.m_StartedSynchronized)
      {
        if(this.m_FramesInLine<0)
        {
          this.m_FramesInLine = 0;
        }
        int intFramesToWrite = p_FramesToWrite;
        p_FramesToWrite -= this.m_FramesInLine;
        intFrameSourceOffset += this.m_FramesInLine;
        if(p_FramesToWrite>0)
        {
          // beendet synchronizer Start
          this.m_FramesInLine = 0;
          this.m_StartedSynchronized = false;
        } else {
          // bleibt bei Sync
          this.m_FramesInLine -= intFramesToWrite;
        }
      } // endif m_StartedSynchronized
      if(p_FramesToWrite<=0)
      {
        return 0;
      }
      while(p_FramesToWrite>0)
      {
        int intFramesToWrite; // noch schreiben
        synchronized(this.m_SyncObject)
        {
          if(s_SoundBuffer_Mixers.getSoundMixerCount()<=0)
          {
            return -1;
          }
          intFramesToWrite = p_FramesToWrite;
          if(this.m_IndexFrame_Write+intFramesToWrite>this.m_DoubleBuffer_FramesBuffered)
          {
            // neu limitieren, weil nicht kontinuierlich
            intFramesToWrite = this.m_DoubleBuffer_FramesBuffered-this.m_IndexFrame_Write;
          }
          if( ((this.m_DoubleBuffer_FramesBuffered-this.m_FramesFilled)<intFramesToWrite) &&
              (this.m_Closed==false) &&
              (this.m_StoppedDrain==false) &&
              (this.m_Stopped==false) 
            )
          {
            try { this.m_SyncObject.wait(); } catch(Exception e) {}
            continue;
          }
        }
        if(this.m_Closed||this.m_StoppedDrain||this.m_Stopped)
        {
          return intFramesWritten;
        }
        if((this.m_DoubleBuffer_FramesBuffered-this.m_FramesFilled)<intFramesToWrite)
        {
          continue;
        }
        // Transfer
        System.arraycopy(p_Values,intFrameSourceOffset*SOUND_SOUNDLINES_COUNT,this.m_DoubleBuffer.array(),this.m_IndexFrame_Write*SOUND_SOUNDLINES_COUNT,intFramesToWrite*SOUND_SOUNDLINES_COUNT);
        
        synchronized(this.m_SyncObject)
        {
          intFramesWritten += intFramesToWrite; // geschrieben
          /*
           * Buffer Info
           */
          int intFramesWriting = intFramesToWrite; // geschrieben
          this.m_FramesFilled += intFramesWriting;
          p_FramesToWrite -= intFramesWriting;
          intFrameSourceOffset += intFramesWriting;
          this.m_IndexFrame_Write += intFramesWriting;
          // Schreibindex berichtigen
          if(this.m_IndexFrame_Write>=this.m_DoubleBuffer_FramesBuffered)
          {
            this.m_IndexFrame_Write -= this.m_DoubleBuffer_FramesBuffered;
          }
          if(this.m_FramesFilled>=SoundMixers.BUFFERSIZE_FRAMES_MIXER)
          {
            this.m_SyncObject.notifyAll();
          }
        }
       
      } // end while not enough written
      
      return intFramesWritten;
    }
    /*
     * Gibt Anzahl an Frames zur√ºck, die gerenderet wurden.
     *    Es wird nur dann gerendert, wenn genug Daten vorhanden sind.
     *    Prinzipiell muss nur Gr√∂√üe des Frame-Array ausreichen.
     */
    public int readFrames(double[] p_Framerray_Mixers)
    {
      if(p_Framerray_Mixers==null)
      {
        return 0;
      }
      int intFramesToRead = p_Framerray_Mixers.length/SOUND_SOUNDLINES_COUNT;
      synchronized(this.m_SyncObject)
      {
        while( (this.m_FramesFilled<intFramesToRead) &&
               (this.m_Closed==false) &&
               (this.m_Stopped==false) &&
               (this.m_StoppedDrain==false) 
             )
        {
          try { this.m_SyncObject.wait(); } catch(Exception e) {}
        }  
      }
      if(this.m_Closed||this.m_Stopped)
      {
        return 0;
      }
      if(this.m_StoppedDrain)
      {
        this.m_StoppedDrain = false;
        this.m_Stopped = true;
        return 0;
      }
      // Realisiere einzeln
      int intOldIndexFrameRead;
      for(int intFrame = 0; intFrame < intFramesToRead; intFrame++)
      {
        if(this.m_IndexFrame_Read>=m_DoubleBuffer_FramesBuffered)
        {
          this.m_IndexFrame_Read = 0;
        }
        intOldIndexFrameRead = this.m_IndexFrame_Read;
        for(int intLine = 0; intLine < SOUND_SOUNDLINES_COUNT; intLine++)
        {
          p_Framerray_Mixers[(intFrame*SOUND_SOUNDLINES_COUNT)+intLine] += this.m_DoubleBuffer.array()[(intOldIndexFrameRead*SOUND_SOUNDLINES_COUNT)+intLine];
        }
        this.m_IndexFrame_Read++;
      }
      // Transfer
      synchronized(this.m_SyncObject)
      {
        this.m_FramesFilled -= intFramesToRead;
        if(this.m_StoppedDrain) 
        {
          m_SyncObject.notifyAll();
        }
        else
        {
          m_SyncObject.notifyAll();
        }
      }
      return intFramesToRead;
    }
    /*
     * L√∂scht Puffer bis zum Ende
     */
    public void clear()
    {
      synchronized(this.m_SyncObject)
      {
        this.m_FramesFilled = 0;
        this.m_IndexFrame_Read = 0;
        this.m_IndexFrame_Write = 0;
      }
      // Füllt Puffer stückweise mit Nullwerten
      int intValuesCount = this.m_DoubleBuffer.capacity(); 
      int intValuesToFill = intValuesCount;
      while(intValuesCount>0)
      {
        if(intValuesToFill>EMPTY_VALUES.length)
        {
          intValuesToFill = EMPTY_VALUES.length;
        }
        System.arraycopy(EMPTY_VALUES, 0, this.m_DoubleBuffer.array(), (this.m_DoubleBuffer.capacity()-intValuesCount), intValuesToFill);
        intValuesCount -= intValuesToFill;
        intValuesToFill = intValuesCount;
      }
    }
    /*
     * Beendet Abspielvorgang, nachdem der Leser den Stopp bemerkt hat.
     *     Der Puffer wird von den Mixern entfernt und geleert.
     */
    public void stopAndDrain()
    {
      s_SoundBuffer_Mixers.removeSoundBuffer_Player(this); 
      synchronized(this.m_SyncObject)        
      {
        if(this.m_StoppedDrain)
        {
          return;
        }
        this.m_Stopped  = false;
        this.m_StoppedDrain = true;
        this.m_Started  = false;
        m_SyncObject.notifyAll();
      }
      this.clear();
    }
    /**
     * Beendet Abspielvorgang
     *     Der Puffer wird von den Mixern entfernt und geleert.
     */
    public void stop()
    {
      synchronized(this.m_SyncObject)        
      {
        if(this.m_Stopped)
        {
          return;
        }
        this.m_Stopped  = true;
        this.m_StoppedDrain = false;
        this.m_Started  = false;
        m_SyncObject.notifyAll();
      }
      s_SoundBuffer_Mixers.removeSoundBuffer_Player(this);
      this.clear();
    }
    /**
     * Startet Abspielvorgang
     *     Der Puffer wird geleert und bei den Mixern angemeldet.
     */
    public void start()
    {
      if(this.m_Started)
      {
        return;
      }
      synchronized(this.m_SyncObject)
      {
        if(this.m_Started)
        {
          return;
        }

        this.clear();

        this.m_Started          = true;
        this.m_Stopped          = false;
        this.m_StoppedDrain     = false;
        s_SoundBuffer_Mixers.addSoundBuffer_Player(this);
        m_SyncObject.notifyAll();
      }
    }
    /**
     * Startet Abspielvorgang synchron zum ersten Mixer
     *     Die Frames, die dieser noch in der Leitung hat, werden übersprungen.
     */
    public void startSynchronized()
    {
      if(this.m_Started)
      {
        return;
      }
      synchronized(this.m_SyncObject)
      {
        if(this.m_Started)
        {
          return;
        }        
        int intFramesInLine = 0;
        SoundMixer o_SoundMixer = s_SoundBuffer_Mixers.getSoundMixer(0);
        if(o_SoundMixer!=null)
        {
          intFramesInLine = o_SoundMixer.getFramesInLine();
          this.m_StartedSynchronized = true;
        }
        this.m_FramesInLine = intFramesInLine;
        
        this.clear();

        this.m_Started          = true;
        this.m_Stopped          = false;
        this.m_StoppedDrain     = false;
        s_SoundBuffer_Mixers.addSoundBuffer_Player(this);
        m_SyncObject.notifyAll();
      }
    }
  }  
  public static SoundBuffer_Mixers s_SoundBuffer_Mixers = new SoundBuffer_Mixers();
}
