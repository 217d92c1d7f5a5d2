package SyveLor;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import BriviRa.Play;
import BriviRa.PlayRemoteActions;

import DraroFen.SoundMixers;
import DraroFen.SoundSettingsPanel;

import NorbeNia.BioMathematics;

import SwingFramePackage.JOptionDialog;

import WeltaBex.LiveShowSceneBridge;
import WeltaBex.LiveShowVIP;
import WeltaBex.LiveShowVIPTrack;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Arrays;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JOptionPane;

/**
 * A sound clip on the sound timeline. Its source is a PCM sound file (WAV); the samples are read with
 * javax.sound.sampled as 16 bit at the frame rate of the timeline. The channels of the file are routed onto the
 * sound lines by the object's own Sound_Lines; the routing is kept in the effect parameters of the description
 * (channel, sound line, factor for each SoundLineFactor; none: channel n to sound line n, mono also to line 2).
 */
public class LiveShowObject_Sound extends LiveShowObject implements SoundMixers.Sound_Lines_Parent {
    @LiveLanguageString
    public static String SOUNDFILE_TITLE=                                       "Sound file";
    @LiveLanguageString
    public static String SOUNDFILE_MISSING=                                     "The sound file does not exist:";
    @LiveLanguageString
    public static String SOUNDFILE_NOPCM=                                       "The sound file is no PCM sound file (WAV):";
    @LiveLanguageString
    public static String SOUNDLINES_HEADER=                                     "Sound lines";
    public static final int PEAK_FRAMES=                                        256;

    private static EffectPanel_Sound s_EffectPanel;

    static {
        LiveLanguage.addLanguageListener(LiveShowObject_Sound.class, null);
    }

    protected File m_SourceFile;
    protected AudioFormat m_AudioFormat;
    protected long m_SourceFrameLength;
    protected float[] m_Peaks;
    protected SoundMixers.Sound_Lines m_Sound_Lines;
    protected AudioInputStream m_AudioInputStream;
    protected long m_StreamFramePosition;
    protected byte[] m_Bytes;
    protected final Object m_SyncSource = new Object();

    /**
     * The source file is the source string of the description. If it is missing or no PCM file, a message
     * is shown and getSource() stays null (LiveShowVIP_Sound.createLiveShowObject refuses the object then).
     */
    public LiveShowObject_Sound(LiveShowObjectDescription p_LiveShowObjectDescription) {
        super(p_LiveShowObjectDescription);
        setObjectType(LiveShowObjectDescription.OBJECTTYPE_SOUNDOBJECT);
        m_Sound_Lines = new SoundMixers.Sound_Lines();
        m_Sound_Lines.setParentType(SoundMixers.Sound_Lines_Parent.PARENTTYPE_SOUNDOBJECT);
        m_Bytes = new byte[0];

        String stringSource = m_Description.getSourceString();
        if (!setSourceFile((stringSource == null) ? null : new File(stringSource)))
            return;
        // a new object from a file: the whole file
        if (m_Description.getFrameLength()<=0)
            m_Description.setFrameLength(m_SourceFrameLength-m_Description.getFrameStartOffset());
        if ((getSourceName()==null) || (getSourceName().length()<=0))
            m_Description.setSourceName(m_SourceFile.getName());
        if (getName().length()<=0)
            m_Description.setName(m_SourceFile.getName());
        refreshToolTipText();
    }

    @Override
    public void close(boolean p_Finish) {
        synchronized (m_SyncSource) {
            closeSource();
        }
        super.close(p_Finish);
    }

    @Override
    public void setDescription(LiveShowObjectDescription p_LiveShowObjectDescription) {
        super.setDescription(p_LiveShowObjectDescription);
        if (m_Sound_Lines!=null)
            applySound_Lines();
    }

    /*
     * Source file
     */

    /**
     * Takes the file as source if it is a PCM sound file; otherwise shows a message and keeps the old source.<br>
     * @return true if the file is the source now
     */
    public boolean setSourceFile(File p_File) {
        String stringError = null;
        AudioFormat o_AudioFormat = null;
        if ((p_File==null) || (!p_File.isFile())) {
            stringError = SOUNDFILE_MISSING;
        } else {
            o_AudioFormat = SoundMixers.getAudioFormat(p_File);
            if ((o_AudioFormat==null) || (o_AudioFormat.getSampleSizeInBits()<=0) ||
                ((!AudioFormat.Encoding.PCM_SIGNED.equals(o_AudioFormat.getEncoding())) &&
                 (!AudioFormat.Encoding.PCM_UNSIGNED.equals(o_AudioFormat.getEncoding())) &&
                 (!AudioFormat.Encoding.PCM_FLOAT.equals(o_AudioFormat.getEncoding()))) ||
                (!readPeaks(p_File, o_AudioFormat.getChannels())))
                stringError = SOUNDFILE_NOPCM;
        }
        if (stringError!=null) {
            JOptionDialog.showMessageDialog(null, stringError+" "+p_File, SOUNDFILE_TITLE, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        synchronized (m_SyncSource) {
            closeSource();
            m_SourceFile = p_File;
            m_AudioFormat = o_AudioFormat;
        }
        m_Description.setSourceString(p_File.getPath());
        applySound_Lines();
        return true;
    }

    // the file as 16 bit signed little endian at the frame rate of the timeline
    protected static AudioInputStream openSource(File p_File, int p_Channels) throws Exception {
        return AudioSystem.getAudioInputStream(new AudioFormat(SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate(), 16, p_Channels, true, false),
                                               AudioSystem.getAudioInputStream(p_File));
    }

    protected static double getSample(byte[] p_Bytes, int p_Index) {
        return ((p_Bytes[p_Index+1]<<8) | (p_Bytes[p_Index] & 0xFF))/32768.0;
    }

    // reads the whole file once: its length in frames and the peaks of each PEAK_FRAMES frames (waveform)
    protected boolean readPeaks(File p_File, int p_Channels) {
        try (AudioInputStream o_AudioInputStream = openSource(p_File, p_Channels)) {
            byte[] arrayBytes = new byte[PEAK_FRAMES*p_Channels*2];
            float[] arrayPeaks = new float[1024];
            long longFrames = 0;
            int intBytes;
            while ((intBytes = o_AudioInputStream.readNBytes(arrayBytes, 0, arrayBytes.length))>0) {
                int intPeak = (int)(longFrames/PEAK_FRAMES);
                if (intPeak>=arrayPeaks.length)
                    arrayPeaks = Arrays.copyOf(arrayPeaks, arrayPeaks.length*2);
                for (int intByte = 0; intByte+1<intBytes; intByte += 2)
                    arrayPeaks[intPeak] = (float)Math.max(arrayPeaks[intPeak], Math.abs(getSample(arrayBytes, intByte)));
                longFrames += intBytes/(p_Channels*2);
            }
            m_Peaks = arrayPeaks;
            m_SourceFrameLength = longFrames;
            return (longFrames>0);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The highest sample value (0..1) of all channels between the two source frames.<br>
     */
    public float getPeak(long p_SourceFrameFrom, long p_SourceFrameTo) {
        float[] arrayPeaks = m_Peaks;
        float floatPeak = 0;
        for (long longPeak = Math.max(0, p_SourceFrameFrom/PEAK_FRAMES); (arrayPeaks!=null) && (longPeak<=p_SourceFrameTo/PEAK_FRAMES) && (longPeak<arrayPeaks.length); longPeak++)
            floatPeak = Math.max(floatPeak, arrayPeaks[(int)longPeak]);
        return floatPeak;
    }

    // reads the frames from the source frame into m_Bytes; a sequential read goes on in the open stream (m_SyncSource held)
    protected int readSource(long p_SourceFrame, int p_Frames) {
        int intFrameSize = m_AudioFormat.getChannels()*2;
        try {
            if ((m_AudioInputStream==null) || (p_SourceFrame<m_StreamFramePosition)) {
                closeSource();
                m_AudioInputStream = openSource(m_SourceFile, m_AudioFormat.getChannels());
                m_StreamFramePosition = 0;
            }
            while (m_StreamFramePosition<p_SourceFrame) {
                long longSkipped = m_AudioInputStream.skip((p_SourceFrame-m_StreamFramePosition)*intFrameSize)/intFrameSize;
                if (longSkipped<=0)
                    return 0;
                m_StreamFramePosition += longSkipped;
            }
            if (m_Bytes.length<p_Frames*intFrameSize)
                m_Bytes = new byte[p_Frames*intFrameSize];
            int intFrames = m_AudioInputStream.readNBytes(m_Bytes, 0, p_Frames*intFrameSize)/intFrameSize;
            m_StreamFramePosition += intFrames;
            return intFrames;
        } catch (Exception e) {
            closeSource();
            return 0;
        }
    }

    protected void closeSource() {
        try {
            if (m_AudioInputStream!=null)
                m_AudioInputStream.close();
        } catch (IOException e) {
        }
        m_AudioInputStream = null;
    }

    @Override
    public long getSourceFrameLength() {
        return m_SourceFrameLength;
    }

    @Override
    public String getSourceAdditionalInfo() {
        return (m_AudioFormat==null) ? null : m_AudioFormat.toString();
    }

    @Override
    public void setSource(Object p_Source) {
        if ((p_Source instanceof File) && (!p_Source.equals(m_SourceFile)))
            setSourceFile((File)p_Source);
    }

    @Override
    public Object getSource() {
        return m_SourceFile;
    }

    @Override
    public ComboBoxModel getSourceListModel() {
        return null;
    }

    @Override
    public boolean getSourceIsReplaceable() {
        return false;
    }

    @Override
    public DefaultListCellRenderer getSourceListRenderer() {
        return null;
    }

    @Override
    public boolean getFrameOffsetAbility() {
        return true;
    }

    /*
     * Play
     */

    /**
     * Adds the frames of this object that lie in the frames of the play object (from its frame position, its
     * frames to read) to the sound lines of the play object: at the object's offset, with volume and fades,
     * routed by the Sound_Lines. The fade progress of the scene bridge scales the whole object.<br>
     */
    @Override
    public PlayObject read(Play p_Play, PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge, long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject) {
        if ((p_PlayObject==null) || (!(p_PlayObject.getData() instanceof double[])))
            return p_PlayObject;
        double[] arrayData = (double[])p_PlayObject.getData();
        long longFrameStart = Math.max(p_PlayObject.getFramePosition(), getFrameStart());
        long longFrameEnd = Math.min(p_PlayObject.getFramePosition()+p_PlayObject.getFramesToRead(), getFrameEndToPlay());
        if ((longFrameEnd<=longFrameStart) || (m_SourceFile==null))
            return p_PlayObject;

        synchronized (m_SyncSource) {
            int intChannels = m_AudioFormat.getChannels();
            int intFrames = readSource(longFrameStart-getFrameStart()+getFrameStartOffset(), (int)(longFrameEnd-longFrameStart));
            for (int intFrame = 0; intFrame<intFrames; intFrame++) {
                double doubleFactor = BioMathematics.calculateVolumeFactor_Logarithm(getLoudness(longFrameStart+intFrame-getFrameStart()))*p_SceneBridgeFadeProgress;
                int intIndex = (int)(longFrameStart+intFrame-p_PlayObject.getFramePosition())*SoundMixers.SOUND_SOUNDLINES_COUNT;
                for (int intChannel = 0; intChannel<intChannels; intChannel++) {
                    SoundMixers.Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Lines.getSound_Channel_Lines(intChannel);
                    if (o_Sound_Channel_Lines==null)
                        continue;
                    double doubleSample = getSample(m_Bytes, (intFrame*intChannels+intChannel)*2)*doubleFactor;
                    for (int intFactor = 0; intFactor<o_Sound_Channel_Lines.getSoundLineFactorsCount(); intFactor++) {
                        SoundMixers.SoundLineFactor o_SoundLineFactor = o_Sound_Channel_Lines.getSoundLineFactorByIndex(intFactor);
                        arrayData[intIndex+o_SoundLineFactor.getSoundLineNumber()] += doubleSample*o_SoundLineFactor.getVolumeFactor();
                    }
                }
            }
        }
        return p_PlayObject;
    }

    /**
     * The loudness (0..2) at the frame inside the object: the volume, faded in from the fade in offset to the
     * fade in length and faded out from the fade out length to the fade out offset before the end to play.<br>
     */
    public double getLoudness(long p_FrameInside) {
        double doubleLoudness = getVolumeFactor();
        long longFrameRest = getFrameLengthToPlay()-p_FrameInside;
        if (p_FrameInside<getFrameFadeInLength())
            doubleLoudness *= (p_FrameInside<=getFrameFadeInOffset()) ? 0.0 : (double)(p_FrameInside-getFrameFadeInOffset())/(getFrameFadeInLength()-getFrameFadeInOffset());
        if (longFrameRest<getFrameFadeOutLength())
            doubleLoudness *= (longFrameRest<=getFrameFadeOutOffset()) ? 0.0 : (double)(longFrameRest-getFrameFadeOutOffset())/(getFrameFadeOutLength()-getFrameFadeOutOffset());
        return doubleLoudness;
    }

    @Override
    public void refreshJumps() {
        // a sound object has no jumps
    }

    @Override
    public double getFrameTime() {
        return LiveShowVIP.getFRAMETIME();
    }

    @Override
    public LiveShowVIP getLiveShowVIP() {
        return (m_Owner instanceof LiveShowVIPTrack) ? ((LiveShowVIPTrack)m_Owner).getLiveShowVIP() : null;
    }

    @Override
    public LiveShowObjectPanel createLiveShowObjectPanel(boolean p_Detailed) {
        return new LiveShowObjectPanel_Sound(this, p_Detailed);
    }

    /*
     * Sound lines
     */

    // the routing of the description's effect parameters (or the default routing) into the Sound_Lines
    protected void applySound_Lines() {
        ArrayList<Double> o_Parameters = m_Description.getEffectParameters();
        int intChannels = (m_AudioFormat==null) ? 0 : m_AudioFormat.getChannels();
        m_Sound_Lines.clear();
        m_Sound_Lines.setParentChannelCount(intChannels);
        for (int intParameter = 0; intParameter+2<o_Parameters.size(); intParameter += 3)
            m_Sound_Lines.addSoundLineFactor(o_Parameters.get(intParameter).intValue(), o_Parameters.get(intParameter+1).intValue(), o_Parameters.get(intParameter+2), true);
        if (o_Parameters.size()>0)
            return;
        for (int intChannel = 0; intChannel<intChannels; intChannel++)
            m_Sound_Lines.addSoundLineFactor(intChannel, intChannel, 1.0, true);
        if (intChannels==1)
            m_Sound_Lines.addSoundLineFactor(0, 1, 1.0, true);
    }

    // the routing of the Sound_Lines into the description's effect parameters
    protected void saveSound_Lines() {
        ArrayList<Double> o_Parameters = new ArrayList<Double>();
        for (int intChannel = 0; intChannel<m_Sound_Lines.getParentChannelCount(); intChannel++) {
            for (int intFactor = 0; intFactor<m_Sound_Lines.getSound_Channel_LinesCount(intChannel); intFactor++) {
                SoundMixers.SoundLineFactor o_SoundLineFactor = m_Sound_Lines.getSoundLineFactorByIndex(intChannel, intFactor);
                o_Parameters.add((double)intChannel);
                o_Parameters.add((double)o_SoundLineFactor.getSoundLineNumber());
                o_Parameters.add(o_SoundLineFactor.getVolumeFactor());
            }
        }
        if (m_Description.setEffectParameters(o_Parameters)) {
            m_ChangedSinceLastAction = true;
            notifyObjectListeners_ObjectParameterChanged(m_Description);
        }
    }

    @Override
    public SoundMixers.Sound_Lines getSound_Lines() {
        return m_Sound_Lines;
    }

    @Override
    public boolean addSoundLineFactor(int p_MixerChannel, int p_SoundLineNumber, double p_VolumeFactor, boolean p_ProofMixerChannel) {
        return m_Sound_Lines.addSoundLineFactor(p_MixerChannel, p_SoundLineNumber, p_VolumeFactor, p_ProofMixerChannel);
    }

    @Override
    public boolean removeSoundLineFactor(int p_MixerChannel, int p_SoundLineNumber) {
        return m_Sound_Lines.removeSoundLineFactor(p_MixerChannel, p_SoundLineNumber);
    }

    @Override
    public LiveShowObjectInterface.EffectPanel getEffectPanel() {
        if (s_EffectPanel==null)
            s_EffectPanel = new EffectPanel_Sound();
        return s_EffectPanel;
    }

    /*
     * Externalizable
     */

    @Override
    public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException {
        m_Description.writeExternal(p_ObjectOutput);
    }

    @Override
    public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException {
        m_Description.readExternal(p_ObjectInput);
        String stringSource = m_Description.getSourceString();
        setSourceFile((stringSource==null) ? null : new File(stringSource));
    }

    /**
     * Writes the object into an exported show; its remote actions are exported with it.<br>
     */
    @Override
    public boolean exportExternal(ObjectOutput p_Output, LiveShowProjectDescription p_ProjectDescription, String p_FileName) throws IOException {
        if (p_Output==null)
            return false;
        writeExternal(p_Output);
        PlayRemoteActions.addExportedSourceID(getID());
        return true;
    }

    /**
     * The effect panel of the object settings: the routing of the sound object onto the sound lines.<br>
     */
    public static class EffectPanel_Sound extends LiveShowObjectInterface.EffectPanel implements PropertyChangeListener {
        protected SoundSettingsPanel m_SoundSettingsPanel;
        protected LiveShowObjectInterface.EffectPanelContainer m_EffectPanelContainer;
        protected LiveShowObject_Sound m_LiveShowObject;
        protected boolean m_Changed;

        public EffectPanel_Sound() {
            setLayout(new BorderLayout());
            m_SoundSettingsPanel = new SoundSettingsPanel();
            m_SoundSettingsPanel.addPropertyChangeListener(SoundSettingsPanel.PROP_PARAMSCHANGED, this);
            add(m_SoundSettingsPanel, BorderLayout.CENTER);
        }

        @Override
        public String getHeader() {
            return SOUNDLINES_HEADER;
        }

        @Override
        public void setEffectPanelContainer(LiveShowObjectInterface.EffectPanelContainer p_EffectPanelContainer) {
            m_EffectPanelContainer = p_EffectPanelContainer;
        }

        @Override
        public void setLiveShowObject(LiveShowObjectInterface p_LiveShowObject) {
            m_LiveShowObject = (p_LiveShowObject instanceof LiveShowObject_Sound) ? (LiveShowObject_Sound)p_LiveShowObject : null;
            m_SoundSettingsPanel.setSound_Lines_Parent(m_LiveShowObject);
        }

        @Override
        public void setSelectedUnit(int p_Unit) {
            // the routing has no times or frames
        }

        @Override
        public void refresh() {
            if (!m_Changed)
                m_SoundSettingsPanel.setSound_Lines_Parent(m_LiveShowObject);
        }

        @Override
        public boolean getChanged() {
            return m_Changed;
        }

        @Override
        public void save() {
            m_SoundSettingsPanel.save();
            if (m_LiveShowObject!=null)
                m_LiveShowObject.saveSound_Lines();
        }

        @Override
        public void cancel() {
            m_SoundSettingsPanel.cancel();
        }

        @Override
        public void propertyChange(PropertyChangeEvent p_PropertyChangeEvent) {
            m_Changed = Boolean.TRUE.equals(p_PropertyChangeEvent.getNewValue());
            if (m_EffectPanelContainer!=null)
                m_EffectPanelContainer.eventEffectChanged(m_Changed);
        }
    }
}
