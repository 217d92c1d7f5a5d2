package DraroFen;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.sound.sampled.AudioFormat;

public class SoundMixers {

    public static AudioFormat DEFAULT_AUDIOFORMAT = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED,
            44100.0f, 16, 2, 4, 44100.0f, false);

    public static int SOUND_SOUNDLINES_COUNT = 10;

    public static class Sound_Lines implements Externalizable {

        public static final int SOFTWAREVERSION = 1;

        private String m_ParentType;
        private int m_ParentChannelCount;
        private float m_ParentFrameRate;

        private HashMap<Integer, Sound_Channel_Lines> m_Sound_Channels_lines;
        private ArrayList<SoundLineFactor> m_RemovedSoundLineFactors;

        private final Object m_SyncObject = new Object();

        public Sound_Lines() {
            initMembers();
        }

        private void initMembers() {
            m_ParentType = "";
            m_ParentChannelCount = 0;
            m_ParentFrameRate = DEFAULT_AUDIOFORMAT.getFrameRate();
            m_Sound_Channels_lines = new HashMap<Integer, Sound_Channel_Lines>();
            m_RemovedSoundLineFactors = new ArrayList<SoundLineFactor>();
        }

        public void close() {
            clear();
        }

        public void clear() {
            synchronized (m_SyncObject) {
                Iterator<Integer> iteratorChannel = m_Sound_Channels_lines.keySet().iterator();
                while (iteratorChannel.hasNext()) {
                    int intChannel = iteratorChannel.next();
                    Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Channels_lines.get(intChannel);
                    if (o_Sound_Channel_Lines == null) {
                        continue;
                    }
                    o_Sound_Channel_Lines.clear();
                    iteratorChannel.remove();
                }
            }
        }

        public String getParentType() {
            return m_ParentType;
        }

        public void setParentType(String p_ParentType) {
            synchronized (m_SyncObject) {
                m_ParentType = p_ParentType;
            }
        }

        public void setParentChannelCount(int p_ParentChannelCount) {
            m_ParentChannelCount = p_ParentChannelCount;
        }

        public int getParentChannelCount() {
            return m_ParentChannelCount;
        }

        public void setParentFrameRate(float p_FrameRate) {
            m_ParentFrameRate = p_FrameRate;
        }

        public float getParentFramerate() {
            return m_ParentFrameRate;
        }

        public boolean addSoundLineFactor(int p_MixerChannel, int p_SoundLineNumber, double p_VolumeFactor, boolean p_ProofChannel) {
            if (p_MixerChannel < 0) {
                return false;
            }
            synchronized (m_SyncObject) {
                if (p_ProofChannel && (p_MixerChannel >= getParentChannelCount())) {
                    return false;
                }
                if (p_SoundLineNumber < 0) {
                    return false;
                }
                if (p_SoundLineNumber >= SoundMixers.SOUND_SOUNDLINES_COUNT) {
                    return false;
                }

                Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Channels_lines.get(p_MixerChannel);
                if (o_Sound_Channel_Lines != null) {
                    o_Sound_Channel_Lines.addSoundLineFactor(p_SoundLineNumber, p_VolumeFactor);
                    return false;
                }
                o_Sound_Channel_Lines = new Sound_Channel_Lines(this, p_MixerChannel);
                o_Sound_Channel_Lines.addSoundLineFactor(p_SoundLineNumber, p_VolumeFactor);
                m_Sound_Channels_lines.put(p_MixerChannel, o_Sound_Channel_Lines);
                return true;
            }
        }

        public boolean removeSoundLineFactor(int p_MixerChannel, int p_SoundLineNumber) {
            if (p_MixerChannel < 0) {
                return false;
            }
            boolean boolRemoved = false;
            SoundLineFactor o_SoundLineFactor = null;
            synchronized (m_SyncObject) {
                Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Channels_lines.get(p_MixerChannel);
                if (o_Sound_Channel_Lines == null) {
                    return false;
                }
                o_SoundLineFactor = o_Sound_Channel_Lines.getSoundLineFactor(p_SoundLineNumber);
                if (o_SoundLineFactor == null) {
                    return false;
                }
                keepRemovedSoundLineFactor(o_SoundLineFactor);

                boolRemoved = o_Sound_Channel_Lines.removeSoundLineFactor(p_SoundLineNumber);
                // gibt es nun die Linie im Channel nicht mehr, so darf der ganze Channel raus.
                if (o_Sound_Channel_Lines.getSoundLineFactorsCount() == 0) {
                    m_Sound_Channels_lines.remove(p_MixerChannel);
                }
                return boolRemoved;
            }
        }

        private void keepRemovedSoundLineFactor(SoundLineFactor p_SoundLineFactor) {
            if (p_SoundLineFactor == null) {
                return;
            }
            synchronized (m_SyncObject) {
                SoundLineFactor o_SoundLineFactor = getRemovedSoundLineFactor(p_SoundLineFactor.getChannel(), p_SoundLineFactor.getSoundLineNumber());
                if (o_SoundLineFactor != null) {
                    o_SoundLineFactor.setVolumeFactor(p_SoundLineFactor.getVolumeFactor());
                } else {
                    m_RemovedSoundLineFactors.add(p_SoundLineFactor.copy(null));
                }
            }
        }

        public SoundLineFactor getRemovedSoundLineFactor(int p_MixerChannel, int p_SoundLineNumber) {
            synchronized (m_SyncObject) {
                for (int intFactor = 0; intFactor < m_RemovedSoundLineFactors.size(); intFactor++) {
                    SoundLineFactor o_SoundLineFactor = m_RemovedSoundLineFactors.get(intFactor);
                    if (o_SoundLineFactor.getChannel() == p_MixerChannel && o_SoundLineFactor.getSoundLineNumber() == p_SoundLineNumber) {
                        m_RemovedSoundLineFactors.remove(intFactor);
                        return o_SoundLineFactor;
                    }
                }
                return null;
            }
        }

        public void checkSoundLines() {
            synchronized (m_SyncObject) {
                Iterator<Integer> iteratorChannel = m_Sound_Channels_lines.keySet().iterator();
                while (iteratorChannel.hasNext()) {
                    int intChannel = iteratorChannel.next();
                    Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Channels_lines.get(intChannel);
                    if (o_Sound_Channel_Lines == null) {
                        continue;
                    }
                    if (intChannel >= getParentChannelCount()) {
                        iteratorChannel.remove();
                        continue;
                    }

                    for (int intIndex = 0; intIndex < o_Sound_Channel_Lines.getSoundLineFactorsCount(); intIndex++) {
                        SoundLineFactor o_SoundLineFactor = o_Sound_Channel_Lines.getSoundLineFactorByIndex(intIndex);
                        if (o_SoundLineFactor == null) {
                            continue;
                        }
                        if (o_SoundLineFactor.getSoundLineNumber() < 0 || o_SoundLineFactor.getSoundLineNumber() >= SoundMixers.SOUND_SOUNDLINES_COUNT) {
                            o_Sound_Channel_Lines.removeSoundLineFactor(o_SoundLineFactor.getSoundLineNumber());
                        }
                    }
                }
            }
        }

        public boolean removeSound_Channel_Lines(int p_MixerChannel) {
            if (p_MixerChannel < 0) {
                return false;
            }
            synchronized (m_SyncObject) {
                Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Channels_lines.get(p_MixerChannel);
                if (o_Sound_Channel_Lines == null) {
                    return false;
                }
                // alle Linien aus dem Kanal raus
                m_Sound_Channels_lines.remove(p_MixerChannel);
                return true;
            }
        }

        public Sound_Channel_Lines getSound_Channel_Lines(int p_Channel) {
            if (p_Channel < 0) {
                return null;
            }
            Sound_Channel_Lines o_Sound_Channel_Lines = null;
            synchronized (m_SyncObject) {
                o_Sound_Channel_Lines = m_Sound_Channels_lines.get(p_Channel);
            }
            return o_Sound_Channel_Lines;
        }

        public void setChannelDelay_ms(int p_Channel, int p_Milliseconds) {
            synchronized (m_SyncObject) {
                Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Channels_lines.get(p_Channel);
                if (o_Sound_Channel_Lines == null) {
                    return;
                }
                o_Sound_Channel_Lines.setChannelDelay(p_Milliseconds);
            }
        }

        public int getChannelDelay_ms(int p_Channel) {
            Sound_Channel_Lines o_Sound_Channel_Lines;
            synchronized (m_SyncObject) {
                o_Sound_Channel_Lines = m_Sound_Channels_lines.get(p_Channel);
                if (o_Sound_Channel_Lines == null) {
                    return 0;
                }
            }
            return o_Sound_Channel_Lines.getChannelDelay();
        }

        public int getChannelDelay_Frames(int p_Channel) {
            Sound_Channel_Lines o_Sound_Channel_Lines;
            synchronized (m_SyncObject) {
                o_Sound_Channel_Lines = m_Sound_Channels_lines.get(p_Channel);
                if (o_Sound_Channel_Lines == null) {
                    return 0;
                }
            }
            return o_Sound_Channel_Lines.getChannelDelay_Frames();
        }

        public SoundLineFactor getSoundLineFactor(int p_MixerChannel, int p_SoundLineNumber) {

            if (p_MixerChannel < 0) {
                return null;
            }
            synchronized (m_SyncObject) {
                if (p_MixerChannel >= getParentChannelCount()) {
                    return null;
                }

                if (p_SoundLineNumber < 0) {
                    return null;
                }
                if (p_SoundLineNumber >= SoundMixers.SOUND_SOUNDLINES_COUNT) {
                    return null;
                }
                Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Channels_lines.get(p_MixerChannel);
                if (o_Sound_Channel_Lines == null) {
                    return null;
                }
                return o_Sound_Channel_Lines.getSoundLineFactor(p_SoundLineNumber);
            }
        }

        public int getSound_Channels() {
            return m_Sound_Channels_lines.size();
        }

        public int getSound_Channel_LinesCount(int p_MixerChannel) {
            if (p_MixerChannel < 0) {
                return 0;
            }
            synchronized (m_SyncObject) {
                if (p_MixerChannel >= getParentChannelCount()) {
                    return 0;
                }
                Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Channels_lines.get(p_MixerChannel);
                if (o_Sound_Channel_Lines == null) {
                    return 0;
                }
                return o_Sound_Channel_Lines.getSoundLineFactorsCount();
            }

        }

        public SoundLineFactor getSoundLineFactorByIndex(int p_MixerChannel, int p_SoundLine_Index) {
            if (p_MixerChannel < 0) {
                return null;
            }
            synchronized (m_SyncObject) {
                if (p_MixerChannel >= getParentChannelCount()) {
                    return null;
                }

                Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Channels_lines.get(p_MixerChannel);
                if (o_Sound_Channel_Lines == null) {
                    return null;
                }
                return o_Sound_Channel_Lines.getSoundLineFactorByIndex(p_SoundLine_Index);
            }
        }

        public Sound_Lines copyTo(Sound_Lines p_DestSound_Lines_Dest) {
            if (p_DestSound_Lines_Dest == null) {
                p_DestSound_Lines_Dest = new Sound_Lines();
            }
            if (equals(p_DestSound_Lines_Dest)) {
                return p_DestSound_Lines_Dest;
            }
            synchronized (m_SyncObject) {
                p_DestSound_Lines_Dest.clear();
                p_DestSound_Lines_Dest.setParentType(m_ParentType);
                p_DestSound_Lines_Dest.setParentChannelCount(m_ParentChannelCount);
                Iterator<Integer> o_Iterator = m_Sound_Channels_lines.keySet().iterator();
                while (o_Iterator.hasNext()) {
                    int intChannel = o_Iterator.next();
                    Sound_Channel_Lines o_Sound_Channel_Lines = getSound_Channel_Lines(intChannel);
                    if (o_Sound_Channel_Lines == null) {
                        continue;
                    }
                    for (int intSoundLineFactor = 0; intSoundLineFactor < o_Sound_Channel_Lines.getSoundLineFactorsCount(); intSoundLineFactor++) {
                        SoundLineFactor o_SoundLineFactor = o_Sound_Channel_Lines.getSoundLineFactorByIndex(intSoundLineFactor);
                        p_DestSound_Lines_Dest.addSoundLineFactor(intChannel, o_SoundLineFactor.getSoundLineNumber(), o_SoundLineFactor.getVolumeFactor(), false);
                    }
                    Sound_Channel_Lines o_Sound_Channel_Lines_Dest = p_DestSound_Lines_Dest.getSound_Channel_Lines(intChannel);
                    if (o_Sound_Channel_Lines_Dest != null) {
                        o_Sound_Channel_Lines_Dest.setChannelDelay(o_Sound_Channel_Lines.getChannelDelay());
                    }
                }
            }
            return p_DestSound_Lines_Dest;
        }

        public boolean equals(Sound_Lines p_Sound_Lines_Dest) {
            if (p_Sound_Lines_Dest == null) {
                return false;
            }
            synchronized (m_SyncObject) {
                if (m_Sound_Channels_lines.size() != p_Sound_Lines_Dest.getSound_Channels()) {
                    return false;
                }
                if (!m_ParentType.equals(p_Sound_Lines_Dest.getParentType())) {
                    return false;
                }
                Iterator<Integer> o_Iterator = m_Sound_Channels_lines.keySet().iterator();
                while (o_Iterator.hasNext()) {
                    int intChannel = o_Iterator.next();
                    Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Channels_lines.get(intChannel);
                    Sound_Channel_Lines o_Sound_Channel_Lines_Dest = p_Sound_Lines_Dest.getSound_Channel_Lines(intChannel);

                    if (o_Sound_Channel_Lines_Dest == null) {
                        return false;
                    }
                    if (!o_Sound_Channel_Lines.equals(o_Sound_Channel_Lines_Dest)) {
                        return false;
                    }
                }
                return true;
            }
        }

        public boolean equalsUsedChannels(Sound_Lines p_Sound_Lines_Dest) {
            if (p_Sound_Lines_Dest == null) {
                return true;
            }
            synchronized (m_SyncObject) {
                if (m_Sound_Channels_lines.size() != p_Sound_Lines_Dest.getSound_Channels()) {
                    return false;
                }
                Iterator<Integer> o_Iterator = m_Sound_Channels_lines.keySet().iterator();
                while (o_Iterator.hasNext()) {
                    int intChannel = o_Iterator.next();
                    Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Channels_lines.get(intChannel);
                    Sound_Channel_Lines o_Sound_Channel_Lines_Dest = p_Sound_Lines_Dest.getSound_Channel_Lines(intChannel);

                    if (o_Sound_Channel_Lines_Dest == null) {
                        return false;
                    }
                    if (o_Sound_Channel_Lines.getSoundLineFactorsCount() > 0 && o_Sound_Channel_Lines_Dest.getSoundLineFactorsCount() <= 0) {
                        return false;
                    }
                    if (o_Sound_Channel_Lines.getSoundLineFactorsCount() <= 0 && o_Sound_Channel_Lines_Dest.getSoundLineFactorsCount() > 0) {
                        return false;
                    }
                }
                return true;
            }
        }

        @Override
        public void writeExternal(ObjectOutput out) throws IOException {
            synchronized (m_SyncObject) {
                out.writeInt(SOFTWAREVERSION);
                out.writeUTF(m_ParentType);
                out.writeInt(getParentChannelCount());
                out.writeInt(m_Sound_Channels_lines.size());

                Iterator<Integer> o_Iterator = m_Sound_Channels_lines.keySet().iterator();
                while (o_Iterator.hasNext()) {
                    int intChannel = o_Iterator.next();
                    Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Channels_lines.get(intChannel);
                    o_Sound_Channel_Lines.writeExternal(out);
                }
            }
        }

        @Override
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            int intSoftwareVersion = in.readInt();
            clear();
            synchronized (m_SyncObject) {
                m_ParentType = in.readUTF();
                m_ParentChannelCount = in.readInt();
                int intSound_Channel_LinesCount = in.readInt();
                for (int intSoundChannelLine = 0; intSoundChannelLine < intSound_Channel_LinesCount; intSoundChannelLine++) {
                    Sound_Channel_Lines o_Sound_Channel_Lines = new Sound_Channel_Lines(this);
                    o_Sound_Channel_Lines.readExternal(in);
                    m_Sound_Channels_lines.put(o_Sound_Channel_Lines.getChannel(), o_Sound_Channel_Lines);
                }
            }
        }

    }

}
