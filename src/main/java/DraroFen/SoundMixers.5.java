package DraroFen;

import NorbeNia.BioMathematics;
import java.util.ArrayList;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;

public class SoundMixers {

    public static int BUFFERSIZE_FRAMES_MIXER = 512;
    public static int SOUND_SOUNDLINES_COUNT = 10;

    public static SoundMixerTableModel s_SoundMixerTableModel = new SoundMixerTableModel(SoundMixers.DEFAULT_AUDIOFORMAT);

    // Static members, Methods and classes
    public static class SoundBuffer_Mixers
    {
        // Global members
        private ArrayList<SoundBuffer_Player> m_SoundBuffer_Players;
        private double[] m_FramesArray_Read;
        private double[] m_FramesArray_Empty;
        private ArrayList<SoundMixer> m_SoundMixers;
        private boolean m_SoundMixersStarted;
        private Thread m_Thread_Read;
        private Runnable m_Runnable_Read;
        private boolean m_ShouldStop;
        private boolean m_Closed;
        private final Object m_SyncObject = new Object();
        private final Object m_SyncWrite = new Object();

        {
            initMembers();
        }

        public SoundBuffer_Mixers() {
        }

        private void initMembers() {
            m_SoundBuffer_Players = new ArrayList<>();
            m_FramesArray_Read = new double[SoundMixers.BUFFERSIZE_FRAMES_MIXER * SoundMixers.SOUND_SOUNDLINES_COUNT];
            m_FramesArray_Empty = new double[SoundMixers.BUFFERSIZE_FRAMES_MIXER * SoundMixers.SOUND_SOUNDLINES_COUNT];

            for (int intFrameLine = 0; intFrameLine < SoundMixers.BUFFERSIZE_FRAMES_MIXER * SoundMixers.SOUND_SOUNDLINES_COUNT; intFrameLine++) {
                this.m_FramesArray_Empty[intFrameLine] = 0;
            }
            this.m_SoundMixers = new ArrayList<>(5);
            this.m_SoundMixersStarted = false;
            
            this.m_Closed = false;            
            this.m_ShouldStop = false;            
            this.m_Runnable_Read = new Runnable() {
                @Override
                public void run() {
                    readFrames();
                }
            };
            this.m_Thread_Read = new Thread(m_Runnable_Read);
            this.m_Thread_Read.setPriority(Thread.NORM_PRIORITY + 3);
            this.m_Thread_Read.start();
        }

        public void close() {
            synchronized (this.m_SyncObject) {
                if (this.m_Closed == true) {
                    return;
                }
                this.m_Closed = true;
                this.m_SyncObject.notifyAll();
            }
        }

        public void addSoundBuffer_Player(SoundBuffer_Player p_SoundBuffer_Player) {
            if (p_SoundBuffer_Player == null) {
                return;
            }
            boolean boolStartMixers = false;
            synchronized (this.m_SyncObject) {
                if (this.m_SoundBuffer_Players.contains(p_SoundBuffer_Player) == true) {
                    return;
                }
                if (this.m_SoundBuffer_Players.size() <= 0) {
                    boolStartMixers = true;
                }
                this.m_SoundBuffer_Players.add(p_SoundBuffer_Player);
            }
            if (boolStartMixers) {
                this.m_ShouldStop = false;
                startMixers();
            }
            synchronized (this.m_SyncObject) {
                this.m_SyncObject.notifyAll();
            }
        }

        public void removeSoundBuffer_Player(SoundBuffer_Player p_SoundBuffer_Player) {
            if (p_SoundBuffer_Player == null) {
                return;
            }
            boolean boolStopMixers = false;
            synchronized (this.m_SyncObject) {
                if (this.m_SoundBuffer_Players.remove(p_SoundBuffer_Player) == false) {
                    return;
                }
                if (this.m_SoundBuffer_Players.size() <= 0) {
                    boolStopMixers = true;
                    this.m_SyncObject.notifyAll();
                }
            }
            if (boolStopMixers) {
                stopMixers();
            }
        }

        public int getSoundBuffer_PlayerCount() {
            return this.m_SoundBuffer_Players.size();
        }

        public SoundBuffer_Player getSoundBuffer_Player(int p_Index) {
            if (p_Index < 0) {
                return null;
            }
            synchronized (this.m_SyncObject) {
                if (p_Index >= this.m_SoundBuffer_Players.size()) {
                    return null;
                }
                return this.m_SoundBuffer_Players.get(p_Index);
            }
        }

        public void readFrames() {
            boolean boolSomeReaden;
            int intFramesReaden = 0;
            SoundBuffer_Player o_SoundBuffer_Player;
            int intSoundBufferPlayersCount;

            for (;this.m_Closed != true;) {
                synchronized (this.m_SyncObject) {
                    if (this.m_SoundBuffer_Players.size() <= 0 && this.m_Closed != true && this.m_ShouldStop != true) {
                        try {
                            this.m_SyncObject.wait();
                        } catch (Exception err) {
                        }
                    }
                }
                if (this.m_Closed == true) {
                    return;
                }
                if (this.m_ShouldStop == true) {
                    this.m_ShouldStop = false;
                    continue;
                }
                if (this.m_SoundBuffer_Players.size() <= 0) {
                    continue;
                }
                boolSomeReaden = false;
                intSoundBufferPlayersCount = this.m_SoundBuffer_Players.size();

                System.arraycopy(this.m_FramesArray_Empty, 0, this.m_FramesArray_Read, 0, this.m_FramesArray_Read.length);

                for (int intBufferPlayer = 0; intBufferPlayer < intSoundBufferPlayersCount; intBufferPlayer++) {
                    o_SoundBuffer_Player = getSoundBuffer_Player(intBufferPlayer);
                    if (o_SoundBuffer_Player != null) {
                        intFramesReaden = o_SoundBuffer_Player.readFrames(this.m_FramesArray_Read);
                        if (intFramesReaden > 0 || intFramesReaden < 0) {
                            boolSomeReaden = true;
                        }
                    }
                }
                if (boolSomeReaden == false) {
                    continue;
                }

                synchronized (this.m_SyncWrite) {

                    for (int intMixer = 0; intMixer < this.m_SoundMixers.size(); intMixer++) {
                        SoundMixer o_SoundMixer = getSoundMixer(intMixer);
                        if (o_SoundMixer != null) {
                            o_SoundMixer.writeFrames(this.m_FramesArray_Read);
                        }
                    }
                }
            }
        }

        public void addSoundMixer(SoundMixer p_SoundMixer) {
            if (p_SoundMixer == null) {
                return;
            }
            synchronized (this.m_SyncObject) {
                if (this.m_SoundMixers.contains(p_SoundMixer) == true) {
                    return;
                }
                this.m_SoundMixers.add(p_SoundMixer);
                if (this.m_SoundMixersStarted == true) {
                    p_SoundMixer.start(true);
                } else {
                    p_SoundMixer.stop();
                }
            }
        }

        public void removeSoundMixer(SoundMixer p_SoundMixer) {
            if (p_SoundMixer == null) {
                return;
            }
            synchronized (this.m_SyncObject) {
                this.m_SoundMixers.remove(p_SoundMixer);
            }
        }

        public int getSoundMixerCount() {
            return this.m_SoundMixers.size();
        }

        public SoundMixer getSoundMixer(int p_Index) {
            if (p_Index < 0) {
                return null;
            }
            synchronized (this.m_SyncObject) {
                if (p_Index >= this.m_SoundMixers.size()) {
                    return null;
                }
                return this.m_SoundMixers.get(p_Index);
            }
        }

        private void startMixers() {
            synchronized (this.m_SyncObject) {
                if (this.m_SoundMixersStarted == true) {
                    return;
                }
                this.m_SoundMixersStarted = true;
                int intSoundMixerCount = this.m_SoundMixers.size();
                for (int intMixer = 0; intMixer < intSoundMixerCount; intMixer++) {
                    SoundMixer o_SoundMixer = getSoundMixer(intMixer);
                    if (o_SoundMixer != null) {
                        o_SoundMixer.start(false);
                    }
                }
            }
        }

        private void stopMixers() {
            int intSoundMixerCount;
            synchronized (this.m_SyncObject) {
                this.m_SoundMixersStarted = false;
                intSoundMixerCount = this.m_SoundMixers.size();
            }

            // Wait until last frames are written to output-device
            writeDelayRest();

            // Reset the delay of all mixers
            for (int intMixer = 0; intMixer < intSoundMixerCount; intMixer++) {
                SoundMixer o_SoundMixer = getSoundMixer(intMixer);
                if (o_SoundMixer != null) {
                    o_SoundMixer.resetDelay();
                }
            }
        }

        private void writeDelayRest() {
            boolean boolReady = false;

            int intSoundMixerCount;
            synchronized (this.m_SyncObject) {
                intSoundMixerCount = this.m_SoundMixers.size();
            }
            // Wait for a running write to finish
            synchronized(this.m_SyncWrite) {
            }
            // Wait until last frames are written to output-device
            for (;boolReady == false;) {
                boolReady = true;

                for (int intMixer = 0; intMixer < intSoundMixerCount; intMixer++) {
                    SoundMixer o_SoundMixer = getSoundMixer(intMixer);
                    if (o_SoundMixer != null) {
                        if (o_SoundMixer.writeDelayRest() != true) {
                            boolReady = false;
                        }
                        else o_SoundMixer.stop();
                    }
                }                
            }
        }
    }
    // Static members
    public static double s_MainVolumeFactor_Sound = 1.0;
    public static double s_MainLoudness = 1.0;
    public static Sound_Lines s_Sound_Lines_Preview;
    public static JDialog_Sound_Lines s_JDialog_Sound_Lines_Preview;
    public static final String SOUNDLINESPREVIEW_FILEEXTENSION = ".slp";
    public static final String SOUNDLINESPREVIEW_FILEDEFAULTNAME = "SoundLinesPreview";

    // Static Methods
    public static void setMainVolume(double p_MainLoudness) {
        if (p_MainLoudness < 0.0) {
            p_MainLoudness = 0.0;
        }
        SoundMixers.s_MainLoudness = p_MainLoudness;
        SoundMixers.s_MainVolumeFactor_Sound = BioMathematics.calculateVolumeFactor_Logarithm(SoundMixers.s_MainLoudness);
    }

    public static double getMainVolume() {
        return SoundMixers.s_MainLoudness;
    }

    public static double getMainVolume_Factor() {
        return SoundMixers.s_MainVolumeFactor_Sound;
    }

    public static String createSoundMixerID_DirectSound(Mixer.Info p_MixerInfo) {

        if (p_MixerInfo == null) {
            return "";
        }
        StringBuilder o_StringBuilder;
        try {
            o_StringBuilder = new StringBuilder();
            o_StringBuilder.append("DireectSound_"); // Prefix for the mixer type
            o_StringBuilder.append(p_MixerInfo.getName());
            o_StringBuilder.append("_");
            o_StringBuilder.append(p_MixerInfo.getVendor());
            o_StringBuilder.append("_");
            o_StringBuilder.append(p_MixerInfo.getVersion());
            o_StringBuilder.append("_");
            o_StringBuilder.append(p_MixerInfo.getDescription());

            return o_StringBuilder.toString();
        } catch (Exception ex) {
            return "";
        }

    }

    public static int recalculateMaxChannels(SoundMixer_DirectSound p_SoundMixer_DirectSound, AudioFormat p_AudioFormat) {
        if (p_SoundMixer_DirectSound == null) {
            return 0;
        }
        Mixer o_Mixer = null;
        boolean boolMixerWasOpen = true;

        Line.Info[] o_SourceLineInfos;
        Line.Info o_SourceLineInfo;
        DataLine.Info o_DataLineInfo;
        AudioFormat[] o_AudioFormats;
        int intChannels;
        AudioFormat o_FoundAudioFormat = null;
        AudioFormat o_AudioFormat;
        DataLine.Info o_FoundDataLineInfo = null;

        try {
            o_Mixer = p_SoundMixer_DirectSound.getMixer();
            if (o_Mixer == null) {
                return 0;
            }
            if (o_Mixer.isOpen() == true) {
                boolMixerWasOpen = true;
            } else {
                o_Mixer.open();
                boolMixerWasOpen = false;
            }

            o_SourceLineInfos = o_Mixer.getSourceLineInfo();
            if (o_SourceLineInfos == null) {
                return 0;
            }
            for (int intLineInfo = 0; intLineInfo < o_SourceLineInfos.length; intLineInfo++) {
                o_SourceLineInfo = o_SourceLineInfos[intLineInfo];
                if (o_SourceLineInfo == null) {
                    continue;
                }
                if ((o_SourceLineInfo instanceof DataLine.Info) == false) {
                    continue; // Only DataLine.Info is used
                }
                if ("SourceDataLine".equals(o_SourceLineInfo.getLineClass().getSimpleName()) == true) {
                    o_DataLineInfo = (DataLine.Info) o_SourceLineInfo;
                    // Checking AudioFormat
                    o_AudioFormats = o_DataLineInfo.getFormats();
                    if (o_AudioFormats == null) {
                        continue;
                    }
                    intChannels = 0;

                    for (int intFormat = 0; intFormat < o_AudioFormats.length; intFormat++) {
                        o_AudioFormat = o_AudioFormats[intFormat];
                        if (o_AudioFormat.getEncoding().equals(p_AudioFormat.getEncoding()) == false) {
                            continue;
                        }
                        if ((o_AudioFormat.getFrameRate() > 0) && (o_AudioFormat.getFrameRate() != p_AudioFormat.getFrameRate())) {
                            continue;
                        }
                        if (o_AudioFormat.getSampleSizeInBits() < 16) {
                            continue;
                        }
                        if (o_AudioFormat.getChannels() > intChannels) {
                            intChannels = o_AudioFormat.getChannels();
                            o_FoundAudioFormat = o_AudioFormat;
                            o_FoundDataLineInfo = o_DataLineInfo;
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }

        if ((o_FoundDataLineInfo != null) && (o_FoundAudioFormat != null)) {
            return o_FoundAudioFormat.getChannels();
        }

        if ((o_Mixer != null) == true && (boolMixerWasOpen == false)) {
            try {
                o_Mixer.close();
            } catch (Exception ex) {
            }
        }
        return 0;
    }

    public static SoundMixer_DirectSound createSoundMixer_DirectSound(String p_ID, Mixer.Info p_MixerInfo, AudioFormat p_AudioFormat) {
        if (p_AudioFormat == null) {
            return null;
        }
        if (p_MixerInfo == null) {
            return null;
        }

        String stringID = "";

        Mixer o_Mixer = null;

        Line.Info[] o_SourceLineInfos;
        Line.Info o_SourceLineInfo;
        DataLine.Info o_DataLineInfo;
        AudioFormat[] o_AudioFormats;
        int intChannels;
        DataLine.Info o_FoundDataLineInfo = null;
        AudioFormat o_FoundAudioFormat = null;
        AudioFormat o_AudioFormat;
        SoundMixer_DirectSound o_SoundMixer_DirectSound = null;

        try {
            stringID = p_ID;
            o_SoundMixer_DirectSound = (SoundMixer_DirectSound) SoundMixers.s_SoundMixerTableModel.findMixer(stringID);

            o_Mixer = AudioSystem.getMixer(p_MixerInfo);
            if (o_Mixer == null) {
                return null;
            }
            if (o_Mixer.isOpen() == false) {
                o_Mixer.open();
            }

            o_SourceLineInfos = o_Mixer.getSourceLineInfo();
            if (o_SourceLineInfos == null) {
                return null;
            }

            for (int intLineInfo = 0; intLineInfo < o_SourceLineInfos.length; intLineInfo++) {
                o_SourceLineInfo = o_SourceLineInfos[intLineInfo];
                if (o_SourceLineInfo == null) {
                    continue;
                }
                if ((o_SourceLineInfo instanceof DataLine.Info) == false) {
                    continue; // Only DataLine.Info is used
                }
                if ("SourceDataLine".equals(o_SourceLineInfo.getLineClass().getSimpleName()) == true) {
                    o_DataLineInfo = (DataLine.Info) o_SourceLineInfo;
                    // Checking AudioFormat
                    o_AudioFormats = o_DataLineInfo.getFormats();
                    if (o_AudioFormats == null) {
                        continue;
                    }
                    intChannels = 0;

                    for (int intFormat = 0; intFormat < o_AudioFormats.length; intFormat++) {
                        o_AudioFormat = o_AudioFormats[intFormat];
                        if (o_AudioFormat.getEncoding().equals(p_AudioFormat.getEncoding()) == false) {
                            continue;
                        }
                        if ((o_AudioFormat.getFrameRate() > 0) && (o_AudioFormat.getFrameRate() != p_AudioFormat.getFrameRate())) {
                            continue;
                        }

                        if (o_AudioFormat.getSampleSizeInBits() < 16) {
                            continue;
                        }
                        if (o_AudioFormat.getChannels() < 1) {
                            continue;
                        }
                        if (o_AudioFormat.getChannels() > intChannels) {
                            intChannels = o_AudioFormat.getChannels();
                            o_FoundDataLineInfo = o_DataLineInfo;
                            o_FoundAudioFormat = o_AudioFormat;
                        }
                    }
                }
            }

        } catch (Exception ex) {
        }

        if ((o_FoundDataLineInfo != null) && (o_FoundAudioFormat != null)) {

            if (o_SoundMixer_DirectSound == null) {
                AudioFormat o_AudioFormat2 = new AudioFormat(o_FoundAudioFormat.getEncoding(), p_AudioFormat.getSampleRate(),
                        o_FoundAudioFormat.getSampleSizeInBits(), o_FoundAudioFormat.getChannels(),
                        o_FoundAudioFormat.getFrameSize(), p_AudioFormat.getFrameRate(), o_FoundAudioFormat.isBigEndian());

                o_SoundMixer_DirectSound = new SoundMixer_DirectSound(o_Mixer, stringID, o_AudioFormat2, o_FoundDataLineInfo);
            }
            o_SoundMixer_DirectSound.setChannels_Output(o_FoundAudioFormat.getChannels());
            return o_SoundMixer_DirectSound;
        }

        if ((o_Mixer != null) == true) {
            try {
                o_Mixer.close();
            } catch (Exception ex) {
            }
        }

        return null;
    }

}
