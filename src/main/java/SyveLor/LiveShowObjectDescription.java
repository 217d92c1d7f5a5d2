/*
 * Holds the editable settings of one show object (identity, type, source, effect parameters, frame
 * positions, fades, volume, flags and jump target) and moves them between instances and streams.
 * The boolean setters return true only when the stored value actually changes. copyFrom and clone
 * chain those setters, so a caller learns whether anything differed. writeExternal and
 * readExternal share a fixed field order headed by a version number, so an older stream loads with
 * the newer fields left as they were. Instances are recycled through a static pool capped at 5000:
 * close(true) resets an object and offers it back, and poolGet hands out the most recently
 * returned one after reinitialising it.
 */
package SyveLor;

import NorbeNia.BioMathematics;

import GUID.LiveGUID;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import java.awt.BasicStroke;
import java.awt.Color;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Objects;

import javax.swing.border.Border;
import javax.swing.border.LineBorder;

 
/**
 * Externalizable, so deserialising first calls the public no-argument constructor. Fields that an
 * older stream lacks therefore keep the values initMembers gave them.
 */
public class LiveShowObjectDescription implements Externalizable {

    /**
     * Written as the first int of every stream. readExternal compares the stored number against 2,
     * 3 and 5 to decide which trailing fields exist, so the written layout and those guards must
     * change together.
     */
    static final int          SOFTWAREVERSION                 = 5;    
    /**
     * Version found in the last stream read. It is 0 on an instance that was never read, and
     * initMembers sets it back to 0.
     */
    private int               m_ReadSoftwareVersion;
    public static long        BYTESCOUNT_ESTIMATED            = 600;
    public static class DescriptionStrings {
        @LiveLanguageString
        public static String s_Name                  = "Name";
        @LiveLanguageString
        public static String s_Source                = "Source";
        @LiveLanguageString
        public static String s_SourceStartOffset     = "SourceStartOffset";
        @LiveLanguageString
        public static String s_SourceEndOffset       = "SourceEndOffset";
        @LiveLanguageString
        public static String s_Active                = "Active";
        @LiveLanguageString
        public static String s_StopAtStart           = "StopAtStart";
        @LiveLanguageString
        public static String s_Jump                  = "Jump";
        @LiveLanguageString
        public static String s_TimeRecordedToNext    = "Recorded Time";
        @LiveLanguageString
        public static String s_Start                 = "Start";
        @LiveLanguageString
        public static String s_End                   = "End";
        @LiveLanguageString
        public static String s_Length                = "Length";
        @LiveLanguageString
        public static String s_FadeIn                = "FadeIn";
        @LiveLanguageString
        public static String s_FadeOut               = "FadeOut";
        @LiveLanguageString
        public static String s_FadeInOffset          = "FadeIn";
        @LiveLanguageString
        public static String s_FadeOutOffset         = "FadeOut";
        @LiveLanguageString
        public static String s_Volume                = "Volume";
        public DescriptionStrings() {
            LiveLanguage.addLanguageListener(this, null);
        }
    };
    /**
     * Built during class initialisation, so the constructor's registration with LiveLanguage
     * happens as soon as this class is first used.
     */
    public static final DescriptionStrings s_DESCRIPTION_STRINGS = new DescriptionStrings();
    /**
     * Codes stored in m_ObjectType. The scene bridge codes 2, 12 and 22 are the ones
     * getIsSceneBridge tests for.
     */
    public static final int OBJECTTYPE_SOUNDOBJECT                          = 1;
    public static final int OBJECTTYPE_SOUNDSCENEBRIDGE                     = 2;
    public static final int OBJECTTYPE_DMXOBJECT                            = 11;
    public static final int OBJECTTYPE_DMXSCENEBRIDGE                       = 12;
    public static final int OBJECTTYPE_DMXDEVICEADJUSTMENTOBJECT            = 13;

	public static final int OBJECTTYPE_MEDIAOBJECT                          = 21;
	public static final int OBJECTTYPE_MEDIASCENEBRIDGE                     = 22;
    public static final int OBJECTTYPE_SPITOBJECT                           = 25;


    public static Color               s_ColorNotDefault             = new Color(255, 100, 0);
    public static BasicStroke         s_BasicStroke_NotDefault      = new BasicStroke(3.0f);
    public static Color               s_ColorOverlap                = new Color(255, 150, 0);
    /**
     * Built from s_ColorOverlap once, when the class loads, so assigning a new s_ColorOverlap
     * later leaves this border's colour unchanged.
     */
    public static Border              s_OverlapBorder               = new LineBorder(s_ColorOverlap, 2);
    /**
     * The product is computed in int as 441000 and then widened to long.
     */
    public static long                DEFAULTFRAMELENGTH            = 44100 * 10;
    
    
    
    /**
     * Free instances ready for reuse. It is read and changed only inside blocks synchronized on
     * s_SyncDescriptions.
     */
    private static ArrayList<LiveShowObjectDescription>  s_LiveShowObjectDescriptionsPool             = new ArrayList<LiveShowObjectDescription>();
    private static final Object                          s_SyncDescriptions                         = new Object();

    
    /**
     * Takes the last entry so that removing it from the ArrayList shifts nothing. reactivate then
     * resets it, giving it a fresh ID and clearing m_Closed. With an empty pool it builds a new
     * instance, which the constructor has already initialised.
     */
    public static LiveShowObjectDescription poolGet() {
        LiveShowObjectDescription o_LiveShowObjectDescription;
        synchronized(s_SyncDescriptions) {
            if (s_LiveShowObjectDescriptionsPool.size() > 0) {
                int intIndex = s_LiveShowObjectDescriptionsPool.size() - 1;
                o_LiveShowObjectDescription = s_LiveShowObjectDescriptionsPool.get(intIndex);
                s_LiveShowObjectDescriptionsPool.remove(intIndex);
                o_LiveShowObjectDescription.reactivate(true);
            }
            else {
                o_LiveShowObjectDescription = new LiveShowObjectDescription();
            }
            return o_LiveShowObjectDescription;
        }
    }
    
    
    /**
     * Accepts the instance only while fewer than 5000 are held, and returns false otherwise. No
     * reset or duplicate check happens here, which is why close clears the fields and tests
     * m_Closed before calling it.
     */
    public static boolean poolAddEmpty(LiveShowObjectDescription p_LiveShowObjectDescription) {
        synchronized(s_SyncDescriptions) {
            if (s_LiveShowObjectDescriptionsPool.size() < 5000) {
                s_LiveShowObjectDescriptionsPool.add(p_LiveShowObjectDescription);
                return true;
            }
            return false;
        }
    }
    
    
    /**
     * Drops every pooled reference. Instances already handed out by poolGet are not affected.
     */
    public static void poolClear() {
        synchronized (s_SyncDescriptions) {
            s_LiveShowObjectDescriptionsPool.clear();
        }
    }
    
    
    
    protected String                m_ID;
    protected String                m_Name;
    /**
     * m_SourceName, m_SourceString, m_EffectSourceString and m_JumpToID may hold null.
     * writeExternal stores null as the text "null" and readExternal turns that text back into
     * null.
     */
    protected String                m_SourceName;
    protected int                   m_ObjectType;
    protected String                m_SourceString;
    protected String                m_EffectSourceString;
    protected ArrayList<Double>     m_EffectParameters;
    /**
     * Starts at -1 in initMembers.
     */
    protected int                   m_VIPTrackNumber;
    protected long                  m_FrameStart;
    protected long                  m_FrameStartOffset;
    protected long                  m_FrameLength;
    protected long                  m_FrameFadeInLength;
    protected long                  m_FrameFadeInOffset;
    protected long                  m_FrameFadeOutLength;
    protected long                  m_FrameFadeOutOffset;
    /**
     * The value set by callers. The logarithm and linear fields below are derived from it in
     * setVolumeFactor, so all three stay consistent only when it is changed through that method.
     */
    protected float                 m_VolumeFactor;
    protected float                 m_VolumeFactor_Logarithm;
    protected float                 m_VolumeFactor_Linear;
    protected boolean               m_Active;
    protected boolean               m_StopAtStart;
    protected boolean               m_IsMainBridge;
    protected long                  m_MouseFramePositionInside;
    protected String                m_StringPre;
    protected String                m_StringPost;    
    /**
     * The changeable flags, m_EqualDefaultSettings and m_JumpPossible are not streamed and not
     * copied by clone or copyFrom, so they stay per instance.
     */
    protected boolean               m_Changeable_FadeIn;
    protected boolean               m_Changeable_FadeOut;
    protected boolean               m_Changeable_Volume;
    protected boolean               m_EqualDefaultSettings;
    protected String                m_JumpToID;
    protected boolean               m_JumpActive;
    protected boolean               m_JumpPossible;
    protected boolean               m_isJingle;
    /**
     * Starts at -1 and appears in the stream only from version 2 onward.
     */
    protected long                  m_FramesRecordedToNext;
    /**
     * Set by close(true) under m_SyncObject. initMembers clears it when the instance is reused.
     */
    protected boolean               m_Closed;
    protected final Object          m_SyncObject                   = new Object();
    
    
    
    /**
     * Every instance starts from initMembers, including those created by deserialisation.
     */
    public LiveShowObjectDescription() {
        initMembers();
    }
    
    
    /**
     * reactivate also runs this when an instance leaves the pool, so every field that must be
     * fresh for reuse has to be reset here. An existing effect list is cleared and kept, so a
     * pooled instance reuses its own list object.
     */
    private void initMembers() {
        m_ReadSoftwareVersion          = 0;
        m_ID                           = LiveGUID.getUID();
        m_Name                         = "";
        m_SourceName                   = "";
        m_SourceString                 = "";
        m_EffectSourceString           = "";
        if (m_EffectParameters==null) {
            m_EffectParameters             = new ArrayList<Double>();
        }
        else {
            m_EffectParameters.clear();
        }
        m_Active                       = true;
        m_StopAtStart                  = true;
        m_IsMainBridge                 = false;
        m_MouseFramePositionInside     = 0;
        m_FrameFadeInOffset            = 0;
        m_FrameFadeInLength            = 0;
        m_FrameFadeOutOffset           = 0;
        m_FrameFadeOutLength           = 0;
        // Goes through setVolumeFactor rather than a plain assignment, so the derived linear and
        // logarithm values are computed too.
        setVolumeFactor(1.0f);
        m_StringPre                    = "";
        m_StringPost                   = "";
        m_Changeable_FadeIn            = true;
        m_Changeable_FadeOut           = true;
        m_Changeable_Volume            = true;
        m_EqualDefaultSettings         = true;
        m_JumpToID                     = null;
        m_JumpActive                   = false;
        m_JumpPossible                 = false;
        m_isJingle                     = false;
        m_FramesRecordedToNext         = -1;
        m_VIPTrackNumber               = -1;
        m_FrameLength                  = 0;
        m_FrameStartOffset             = 0;
        m_FrameStart                   = 0;
        m_Closed                       = false;
    }


    @Override
    public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException {
        // A null stream writes nothing and raises no error.
        if (p_ObjectOutput==null) return;
        try {
            // Strings that may be null are stored as the text "null".
            p_ObjectOutput.writeInt(SOFTWAREVERSION);
            p_ObjectOutput.writeUTF(m_ID);
            p_ObjectOutput.writeUTF(m_Name);
            p_ObjectOutput.writeInt(m_ObjectType);
            if (m_SourceName == null) {
                p_ObjectOutput.writeUTF("null");
            }
            else {
                p_ObjectOutput.writeUTF(m_SourceName);
            }
            if (m_SourceString==null) {
                p_ObjectOutput.writeUTF("null");
            }
            else {
                p_ObjectOutput.writeUTF(m_SourceString);
            }
            p_ObjectOutput.writeInt(m_VIPTrackNumber);
            p_ObjectOutput.writeLong(m_FrameStart);
            p_ObjectOutput.writeLong(m_FrameStartOffset);
            p_ObjectOutput.writeLong(m_FrameLength);
            p_ObjectOutput.writeLong(m_FrameFadeInLength);
            p_ObjectOutput.writeLong(m_FrameFadeInOffset);
            p_ObjectOutput.writeLong(m_FrameFadeOutLength);
            p_ObjectOutput.writeLong(m_FrameFadeOutOffset);
            p_ObjectOutput.writeFloat(m_VolumeFactor);
            p_ObjectOutput.writeBoolean(m_Active);
            p_ObjectOutput.writeBoolean(m_StopAtStart);
            p_ObjectOutput.writeBoolean(m_IsMainBridge);
            p_ObjectOutput.writeLong(m_MouseFramePositionInside);
            p_ObjectOutput.writeUTF(m_StringPre);
            p_ObjectOutput.writeUTF(m_StringPost);
            if (m_JumpToID == null) {
                p_ObjectOutput.writeUTF("null");
            }
            else {
                p_ObjectOutput.writeUTF(m_JumpToID);
            }
            p_ObjectOutput.writeBoolean(m_JumpActive);
            p_ObjectOutput.writeLong(m_FramesRecordedToNext);
            // The jingle flag sits before the effect block. readExternal reads it only for version
            // 5 and later, so version 3 and 4 streams go straight from the recorded frames to the
            // effect block.
            p_ObjectOutput.writeBoolean(m_isJingle);
            if (m_EffectSourceString==null) {
                p_ObjectOutput.writeUTF("null");
            }
            else {
                p_ObjectOutput.writeUTF(m_EffectSourceString);
            }
            // The count comes before the doubles so the reader knows how many to take. An empty
            // list writes just 0.
            p_ObjectOutput.writeInt(m_EffectParameters.size());
            for (int intParameter=0; intParameter<m_EffectParameters.size(); intParameter++) {
                p_ObjectOutput.writeDouble(m_EffectParameters.get(intParameter));
            }
        }
        catch (Exception pException) {
            // Any failure, including a runtime exception, reaches the caller as an IOException
            // carrying the cause.
            throw new IOException(pException);
        }
    }


    @Override
    public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException {
        // A null stream leaves the instance untouched.
        if (p_ObjectInput==null) return;
        try {
            // Kept for getReadExternalSoftwareVersion and used below to skip fields that the
            // writing version did not have.
            m_ReadSoftwareVersion = p_ObjectInput.readInt();
            m_ID = p_ObjectInput.readUTF();
            m_Name = p_ObjectInput.readUTF();
            m_ObjectType = p_ObjectInput.readInt();
            m_SourceName = p_ObjectInput.readUTF();
            // Turns the "null" marker back into null. A source name really spelled null also comes
            // back as null.
            if ("null".equals(m_SourceName)) {
                m_SourceName = null;
            }
            m_SourceString = p_ObjectInput.readUTF();
            if ("null".equals(m_SourceString)) {
                m_SourceString = null;
            }
            m_VIPTrackNumber = p_ObjectInput.readInt();
            m_FrameStart = p_ObjectInput.readLong();
            m_FrameStartOffset = p_ObjectInput.readLong();
            m_FrameLength = p_ObjectInput.readLong();
            m_FrameFadeInLength = p_ObjectInput.readLong();
            m_FrameFadeInOffset = p_ObjectInput.readLong();
            m_FrameFadeOutLength = p_ObjectInput.readLong();            
            m_FrameFadeOutOffset = p_ObjectInput.readLong();
            // Routed through setVolumeFactor so the derived volume values follow the value just
            // read.
            setVolumeFactor(p_ObjectInput.readFloat());
            m_Active = p_ObjectInput.readBoolean();
            m_StopAtStart = p_ObjectInput.readBoolean();
            m_IsMainBridge = p_ObjectInput.readBoolean();
            m_MouseFramePositionInside = p_ObjectInput.readLong();
            m_StringPre = p_ObjectInput.readUTF();
            m_StringPost = p_ObjectInput.readUTF();
            m_JumpToID = p_ObjectInput.readUTF();
            if ("null".equals(m_JumpToID)) {
                m_JumpToID = null;
            }
            m_JumpActive = p_ObjectInput.readBoolean();
            // Each guard matches the version that added the field. A version 2 stream, for
            // example, supplies the recorded frames, while the jingle flag and the effect block
            // keep their prior values.
            if (m_ReadSoftwareVersion>=2) m_FramesRecordedToNext = p_ObjectInput.readLong();
            if (m_ReadSoftwareVersion>=5) m_isJingle = p_ObjectInput.readBoolean();
            if (m_ReadSoftwareVersion>=3) {
                m_EffectSourceString = p_ObjectInput.readUTF();
                if ("null".equals(m_EffectSourceString)) {
                    m_EffectSourceString = null;
                }
                // Cleared before filling, so parameters from an earlier read or an earlier use do
                // not linger. A count of 0 leaves the list empty.
                m_EffectParameters.clear();
                int intParameterCount = p_ObjectInput.readInt();
                for (int intParameter=0; intParameter<intParameterCount; intParameter++) {
                    m_EffectParameters.add(p_ObjectInput.readDouble());
                }
            }
        }
        catch (Exception pException) {
        }
    }
    
    
    /**
     * 0 until readExternal has run. Afterwards callers can tell from it which optional fields the
     * stream contained.
     */
    public int getReadExternalSoftwareVersion() {
        return m_ReadSoftwareVersion;
    }
    
    
    /**
     * Adds up the sizes of the streamed fields: 4 for each int and float, 8 for each long, 1 for
     * each boolean and 2 for each string character, with a null string counted as the four letters
     * of "null". The fixed part is 92 bytes, so a 3-character ID, the name Intro, a null source
     * name, source string and jump ID, and empty pre and post texts give 92 + 6 + 10 + 8 + 8 + 8 =
     * 132.
     */
    public long getDiskSpaceEstimated() {
        long longBytesCount = 0;
        longBytesCount += 4;
        longBytesCount += m_ID.length()*2;
        longBytesCount += m_Name.length()*2;
        longBytesCount += 4;
        if (m_SourceName==null) {
            longBytesCount += "null".length()*2;
        }
        else {
            longBytesCount += m_SourceName.length()*2;
        }
        if (m_SourceString==null) {
            longBytesCount += "null".length()*2;
        }
        else {
            longBytesCount += m_SourceString.length()*2;
        }
        longBytesCount += 4;
        longBytesCount += 8;
        longBytesCount += 8;
        longBytesCount += 8;
        longBytesCount += 8;
        longBytesCount += 8;
        longBytesCount += 8;
        longBytesCount += 8;
        longBytesCount += 4;
        longBytesCount += 1;
        longBytesCount += 1;
        longBytesCount += 1;
        longBytesCount += 8;
        longBytesCount += m_StringPre.length()*2;
        longBytesCount += m_StringPost.length()*2;
        if (m_JumpToID!=null) {
            longBytesCount += m_JumpToID.length()*2;
        }
        else {
            longBytesCount += "null".length()*2;
        }
        longBytesCount += 1;
        longBytesCount += 8;
        return longBytesCount;
    }
    

    /**
     * Clears the description's content. With p_Final true it also marks the instance closed and
     * offers it to the pool; if the pool is full, the instance is simply not kept.
     */
    public void close(boolean p_Final) {
        m_ID                       = null;
        m_ObjectType               = -1;
        m_Name                     = "";
        m_SourceName               = null;
        m_SourceString             = null;
        m_EffectSourceString       = null;
        m_EffectParameters.clear();
        m_Active                   = true;
        // initMembers sets this flag to true, so an instance taken from the pool starts with true
        // again.
        m_StopAtStart              = false;
        m_IsMainBridge             = false;                         
        m_MouseFramePositionInside = 0;
        m_FrameFadeInOffset        = 0;
        m_FrameFadeOutOffset       = 0;
        m_VolumeFactor             = 1.0f;
        m_StringPre                = null;
        m_StringPost               = null;
        m_Changeable_FadeIn        = true;
        m_Changeable_FadeOut       = true;
        m_Changeable_Volume        = true;    
        m_JumpToID                 = null;
        m_JumpActive               = false;
        m_FramesRecordedToNext     = -1;
        if (p_Final == true) {
            synchronized(m_SyncObject) {
                // The test and the set happen in one synchronized block, so between reuses only
                // the first close(true) reaches poolAddEmpty, even when two threads close the
                // instance at once.
                if (m_Closed) return;
                m_Closed = true;
            }    
            if (!poolAddEmpty(this)) return;
        }
    }
    
    
    /**
     * Runs initMembers, so the instance gets a new ID and default values. poolGet calls it with
     * true.
     */
    public void reactivate(boolean p_SetToDefault)  {
        initMembers();
    }
    
    
    /**
     * Compares content field by field and returns false at the first difference. The ID and the
     * mouse position are among the fields not compared, so a copy with a new ID still counts as
     * equal. Nullable strings and the parameter list are first checked for null on both sides.
     * Parameters are compared with Objects.equals on the boxed Double values, so NaN equals NaN
     * while 0.0 and -0.0 differ.
     */
    public boolean isEqual(LiveShowObjectDescription p_LiveShowObjectDescription) {
        if (!m_Name.equals(p_LiveShowObjectDescription.getName())) return false;
        if (m_ObjectType != p_LiveShowObjectDescription.getObjectType()) return false;
        if (m_SourceName==null) {
            if (p_LiveShowObjectDescription.getSourceName()!=null) return false;
        }
        else {
            if (p_LiveShowObjectDescription.getSourceName()==null) return false;
            if (!m_SourceName.equals(p_LiveShowObjectDescription.getSourceName())) return false;
        }
        if (m_SourceString==null) {
            if (p_LiveShowObjectDescription.getSourceString()!=null) return false;
        }
        else {
            if (p_LiveShowObjectDescription.getSourceString()==null) return false;
            if (!m_SourceString.equals(p_LiveShowObjectDescription.getSourceString())) return false;
        }
        if (m_EffectSourceString==null) {
            if (p_LiveShowObjectDescription.getEffectSourceString()!=null) return false;
        }
        else {
            if (p_LiveShowObjectDescription.getEffectSourceString()==null) return false;
            if (!m_EffectSourceString.equals(p_LiveShowObjectDescription.getEffectSourceString())) return false;
        }
        if (m_EffectParameters==null) {
            if (p_LiveShowObjectDescription.getEffectParameters()!=null) return false;
        }
        else {
            if (p_LiveShowObjectDescription.getEffectParameters()==null) return false;
            ArrayList<Double> o_Parameters = p_LiveShowObjectDescription.getEffectParameters();
            if (m_EffectParameters.size()!=o_Parameters.size()) return false;
            for (int intParameter=0; intParameter<m_EffectParameters.size(); intParameter++) {
                if (!Objects.equals(m_EffectParameters.get(intParameter), o_Parameters.get(intParameter))) return false;
            }
        }
        if (m_VIPTrackNumber != p_LiveShowObjectDescription.getVIPTrackNumber()) return false;
        if (m_FrameStart != p_LiveShowObjectDescription.getFrameStart()) return false;
        if (m_FrameStartOffset != p_LiveShowObjectDescription.getFrameStartOffset()) return false;
        if (m_FrameLength != p_LiveShowObjectDescription.getFrameLength()) return false;
        if (m_FrameFadeInLength != p_LiveShowObjectDescription.getFrameFadeInLength()) return false;
        if (m_FrameFadeInOffset != p_LiveShowObjectDescription.getFrameFadeInOffset()) return false;
        if (m_FrameFadeOutLength != p_LiveShowObjectDescription.getFrameFadeOutLength()) return false;
        if (m_FrameFadeOutOffset != p_LiveShowObjectDescription.getFrameFadeOutOffset()) return false;
        // Exact float comparison, so volumes that differ only by rounding count as different.
        if (m_VolumeFactor != p_LiveShowObjectDescription.getVolumeFactor()) return false;
        if (m_Active != p_LiveShowObjectDescription.getActive()) return false;
        if (m_StopAtStart != p_LiveShowObjectDescription.getStopAtStart()) return false;
        if (m_IsMainBridge != p_LiveShowObjectDescription.getIsMainBridge()) return false;
        if (!m_StringPre.equals(p_LiveShowObjectDescription.getStringPre())) return false;
        if (!m_StringPost.equals(p_LiveShowObjectDescription.getStringPost())) return false;
        if (m_JumpToID==null) {
            if (p_LiveShowObjectDescription.getJumpID()!=null) return false;
        }
        else {
            if (p_LiveShowObjectDescription.getJumpID()==null) return false;
            if (!m_JumpToID.equals(p_LiveShowObjectDescription.getJumpID())) return false;
        }
        if (m_JumpActive != p_LiveShowObjectDescription.getJumpActive()) return false;
        if (m_FramesRecordedToNext != p_LiveShowObjectDescription.getFramesRecordedToNext()) return false;
        return true;
    }


    public String getID() {
        return m_ID;
    }


    /**
     * Returns false when the ID is unchanged, with two nulls treated as equal. copyFrom relies on
     * this return value to report whether anything changed.
     */
    public boolean setID(String p_ID) {
        if (p_ID==null) {
            if (m_ID==null) return false;
        }
        else {
            if (p_ID.equals(m_ID)) return false;
        }
        m_ID = p_ID;
        return true;
    }


    /**
     * Replaces the ID with a fresh LiveGUID value whatever the current one is.
     */
    public void setID_New() {
        m_ID = LiveGUID.getUID();
    }


    public String getName() {
        return m_Name;
    }


    /**
     * A null name is stored as an empty string, so setName(null) on an already empty name returns
     * false.
     */
    public boolean setName(String p_Name) {
        if (p_Name==null) {
            p_Name = "";
        }
        if (p_Name.equals(m_Name)) return false;
        m_Name = p_Name;
        return true;
    }


    public String getSourceName() {
        return m_SourceName;
    }


    /**
     * Unlike setName, this keeps null as null.
     */
    public boolean setSourceName(String p_Name) {
        if (p_Name==null) {
            if (m_SourceName==null) return false;
        }
        else {
            if (p_Name.equals(m_SourceName)) return false;
        }
        m_SourceName = p_Name;
        return true;
    }


    public boolean setObjectType(int p_ObjectType) {
        if (m_ObjectType==p_ObjectType) return false;
        m_ObjectType = p_ObjectType;
        return true;
    }


    public int getObjectType() {
        return m_ObjectType;
    }
    
    
    public String getSourceString() {
        return m_SourceString;
    }


    public boolean setSourceString(String p_SourceString) {
        if (p_SourceString==null) {
            if (m_SourceString==null) return false;
        }
        else {
            if (p_SourceString.equals(m_SourceString)) return false;
        }
        m_SourceString = p_SourceString;
        return true;
    }


    public String getEffectSourceString() {
        return m_EffectSourceString;
    }


    /**
     * Null is stored as it is, and isEqual treats two nulls as equal.
     */
    public boolean setEffectSourceString(String p_EffectSourceString) {
        if (p_EffectSourceString==null) {
            if (m_EffectSourceString==null) return false;
        }
        else {
            if (p_EffectSourceString.equals(m_EffectSourceString)) return false;
        }
        m_EffectSourceString = p_EffectSourceString;
        if (m_EffectSourceString==null) {
        }
        return true;
    }


    /**
     * Returns the internal list itself. Changes made through it alter this description directly
     * and bypass the change reporting of setEffectParameters.
     */
    public ArrayList<Double> getEffectParameters() {
        return m_EffectParameters;
    }


    /**
     * Copies values into this instance's own list instead of keeping the caller's list. Null
     * clears the list and reports a change only if it held anything. A different size replaces
     * every element. With the same size, elements are updated one by one: own [0.5, 1.0] with new
     * [0.5, 2.0] sets only index 1 and returns true.
     */
    public boolean setEffectParameters(ArrayList<Double> p_EffectParameters) {
        double doubleValue;
        if (p_EffectParameters==null) {
            if (m_EffectParameters.size()>0) {
                m_EffectParameters.clear();
                return true;
            }
            return false;
        }
        if (m_EffectParameters.size()!=p_EffectParameters.size()) {
            m_EffectParameters.clear();
            for (int intParameter=0; intParameter<p_EffectParameters.size(); intParameter++) {
                m_EffectParameters.add(p_EffectParameters.get(intParameter));
            }
            return true;
        }
        else {
            boolean boolChanged = false;
            for (int intParameter=0; intParameter<p_EffectParameters.size(); intParameter++) {
                // Unboxing into a primitive makes the comparison below numeric rather than a
                // reference check between Double objects.
                doubleValue = p_EffectParameters.get(intParameter);
                if (m_EffectParameters.get(intParameter)!=doubleValue) {
                    m_EffectParameters.set(intParameter,doubleValue);
                    boolChanged = true;
                }
            }
            return boolChanged;
        }
    }
 

    public int getVIPTrackNumber() {
        return m_VIPTrackNumber;
    }


    public boolean setVIPTrackNumber(int p_VIPTrackNumber) {
        if (m_VIPTrackNumber==p_VIPTrackNumber) return false;
        m_VIPTrackNumber = p_VIPTrackNumber;
        return true;
    }


    public boolean setMouseFramePositionInside(long p_FramePosition) {
        if (m_MouseFramePositionInside==p_FramePosition) return false;
        m_MouseFramePositionInside = p_FramePosition;
        return true;
    }


    public long getMouseFramePositionInside() {
        return m_MouseFramePositionInside;
    }


    public long getFrameStart() {
        return m_FrameStart;
    }


    public boolean setFrameStart(long p_StartFramePosition) {
        if (m_FrameStart==p_StartFramePosition) return false;
        m_FrameStart = p_StartFramePosition;
        return true;
    }


    public long getFrameStartOffset() {
        return m_FrameStartOffset;
    }


    public boolean setFrameStartOffset(long p_FrameOffset) {
        if (m_FrameStartOffset == p_FrameOffset) return false;
        m_FrameStartOffset = p_FrameOffset;
        return true;
    }


    public long getFrameLength() {
        return m_FrameLength;
    }


    public boolean setFrameLength(long p_FrameLength) {
        if (m_FrameLength==p_FrameLength) return false;
        m_FrameLength = p_FrameLength;
        return true;
    }


    public long getFrameFadeInLength() {
        return m_FrameFadeInLength;
    }


    public boolean setFrameFadeInLength(long p_FrameFadeInLength) {
        if (m_FrameFadeInLength==p_FrameFadeInLength) return false;
        m_FrameFadeInLength = p_FrameFadeInLength;
        return true;
    }


    public long getFrameFadeInOffset() {
        return m_FrameFadeInOffset;
    }


    public boolean setFrameFadeInOffset(long p_FrameFadeInOffset) {
        if (m_FrameFadeInOffset==p_FrameFadeInOffset) return false;
        m_FrameFadeInOffset = p_FrameFadeInOffset;
        return true;
    }


    public long getFrameFadeOutLength() {
        return m_FrameFadeOutLength;
    }


    public boolean setFrameFadeOutLength(long p_FrameFadeOutLength) {
        if (m_FrameFadeOutLength==p_FrameFadeOutLength) return false;
        m_FrameFadeOutLength = p_FrameFadeOutLength;
        return true;
    }


    public long getFrameFadeOutOffset() {
        return m_FrameFadeOutOffset;
    }


    public boolean setFrameFadeOutOffset(long p_FrameFadeOutOffset) {
        if (m_FrameFadeOutOffset==p_FrameFadeOutOffset) return false;
        m_FrameFadeOutOffset = p_FrameFadeOutOffset;
        return true;
    }


    public float getVolumeFactor() {
        return m_VolumeFactor;
    }


    /**
     * The derived linear and logarithm values are recomputed even when the value is unchanged,
     * which is how initMembers and readExternal refresh them. The return value still reflects only
     * whether m_VolumeFactor differed.
     */
    public boolean setVolumeFactor(float p_VolumeFactor) {
        boolean boolChanged = true;
        if (m_VolumeFactor==p_VolumeFactor) {
            boolChanged = false;
        }
        m_VolumeFactor             = p_VolumeFactor;
        m_VolumeFactor_Linear      = (float)BioMathematics.calculateVolumeFactor_Linear(m_VolumeFactor);
        m_VolumeFactor_Logarithm   = (float)BioMathematics.calculateVolumeFactor_Logarithm(m_VolumeFactor);
        return boolChanged;
    }
    
    
    public float getVolumeFactor_Logarithm() {
        return m_VolumeFactor_Logarithm;
    }
    
    
    public float getVolumeFactor_Linear() {
        return m_VolumeFactor_Linear;
    }
    

    /**
     * Plain assignment with no change detection.
     */
    public void setEqualDefaultSettings(boolean p_Equal) {
        m_EqualDefaultSettings = p_Equal;
    }


    public boolean isEqualDefaultSettings() {
        return m_EqualDefaultSettings;
    }
    

    public boolean setActive(boolean p_Active) {
        if (m_Active==p_Active) return false;
        m_Active = p_Active;
        return true;
    }


    public boolean getActive() {
        return m_Active;
    }


    public boolean setStopAtStart(boolean p_Stop) {
        if (m_StopAtStart==p_Stop) return false;
        m_StopAtStart = p_Stop;
        return true;
    }


    public boolean getStopAtStart() {
        return m_StopAtStart;
    }


    /**
     * True for the sound, DMX and media scene bridge types (2, 12 and 22). Every other type,
     * including the -1 set by close, gives false.
     */
    public boolean getIsSceneBridge() {
        if (m_ObjectType==OBJECTTYPE_SOUNDSCENEBRIDGE) return true;
        if (m_ObjectType==OBJECTTYPE_DMXSCENEBRIDGE) return true;
        if (m_ObjectType==OBJECTTYPE_MEDIASCENEBRIDGE) return true;
        return false;
    }


    public boolean setIsMainBridge(boolean p_IsMainBridge) {
        if (m_IsMainBridge == p_IsMainBridge) return false;
        m_IsMainBridge = p_IsMainBridge;
        return true;
    }


    public boolean getIsMainBridge() {
        return m_IsMainBridge;
    }


    /**
     * Null becomes an empty string, as in setName, so this method never leaves the text null.
     */
    public boolean setStringPre(String p_Text) {
        if (p_Text==null) p_Text="";
        if (p_Text.equals(m_StringPre)) return false;
        m_StringPre = p_Text;
        return true;
    }
    
    
    public String getStringPre() {
        return m_StringPre;
    }
    
    
    public boolean setStringPost(String p_Text) {
        if (p_Text==null) p_Text = "";
        if (p_Text.equals(m_StringPost)) return false;
        m_StringPost = p_Text;
        return true;
    }
    
    
    public String getStringPost() {
        return m_StringPost;
    }
    
    
    public boolean setChangeable_FadeIn(boolean p_ChangeableFadeIn) {
        if (m_Changeable_FadeIn==p_ChangeableFadeIn) return false;
        m_Changeable_FadeIn = p_ChangeableFadeIn;
        return true;
    }
    
    
    public boolean getChangeable_FadeIn() {
        return m_Changeable_FadeIn;
    }
    
    
    public boolean setChangeable_FadeOut(boolean p_ChangeableFadeOut) {
        if (m_Changeable_FadeOut==p_ChangeableFadeOut) return false;
        m_Changeable_FadeOut = p_ChangeableFadeOut;
        return true;
    }
    
    
    public boolean getChangeable_FadeOut() {
        return m_Changeable_FadeOut;
    }
    
    
    public boolean setChangeable_Volume(boolean p_ChangeableVolume) {
        if (m_Changeable_Volume == p_ChangeableVolume) return false;
        m_Changeable_Volume = p_ChangeableVolume;
        return true;
    }
    
    
    public boolean getChangeable_Volume() {
        return m_Changeable_Volume;
    }
    
    
    /**
     * Same null handling as setSourceName. The target is independent of setJumpActive, so a target
     * can be stored while the jump is inactive.
     */
    public boolean setJumpID(String p_JumpID) {
        if (p_JumpID==null) {
            if (m_JumpToID==null) return false;
        }
        else {
            if (p_JumpID.equals(m_JumpToID)) return false;
        }
        m_JumpToID = p_JumpID;
        return true;
    }
    
    
    public String getJumpID() {
        return m_JumpToID;
    }
    
    
    public boolean setJumpActive(boolean p_JumpActive) {
        if (m_JumpActive == p_JumpActive) return false;
        m_JumpActive = p_JumpActive;
        return true;
    }
    
    
    public boolean getJumpActive() {
        return m_JumpActive;
    }
    
    
    /**
     * Void and without change detection, unlike setJumpActive.
     */
    public void setJumpPossible(boolean p_JumpPossible) {
        m_JumpPossible = p_JumpPossible;
    }
    
    
    public boolean getJumpPossible() {
        return m_JumpPossible;
    }
    
    
    /**
     * Streamed from version 2 onward. It starts at -1 in both initMembers and close.
     */
    public boolean setFramesRecordedToNext(long p_Frames) {
        if (m_FramesRecordedToNext == p_Frames) return false;
        m_FramesRecordedToNext = p_Frames;
        return true;
    }
    
    
    public long getFramesRecordedToNext() {
        return m_FramesRecordedToNext;
    }
    
    
    /**
     * Written in every stream, but read back only from version 5 streams onward.
     */
    public boolean setIsJingle(boolean p_IsJingle) {
        if (m_isJingle == p_IsJingle) return false;
        m_isJingle = p_IsJingle;
        return true;
    }
    
    
    public boolean getIsJingle() {
        return m_isJingle;
    }
    
    
    /**
     * An overload that takes a target, not an override of Object.clone. With null it takes an
     * instance from the pool, and setID then replaces that instance's new ID with this one.
     * Copying runs through the setters, so the target's own effect list receives the values. The
     * changeable flags, m_EqualDefaultSettings and m_JumpPossible keep whatever the target had.
     */
    public LiveShowObjectDescription clone(LiveShowObjectDescription p_Description) {
        if (p_Description==null) {
            p_Description = poolGet();
        }
        p_Description.setID(m_ID);
        p_Description.setName(m_Name);
        p_Description.setObjectType(m_ObjectType);
        p_Description.setSourceName(m_SourceName);
        p_Description.setSourceString(m_SourceString);
        p_Description.setEffectSourceString(m_EffectSourceString);
        p_Description.setEffectParameters(m_EffectParameters);
        p_Description.setVIPTrackNumber(m_VIPTrackNumber);
        p_Description.setFrameStart(m_FrameStart);
        p_Description.setFrameStartOffset(m_FrameStartOffset);
        p_Description.setFrameLength(m_FrameLength);
        p_Description.setFrameFadeInLength(m_FrameFadeInLength);
        p_Description.setFrameFadeInOffset(m_FrameFadeInOffset);
        p_Description.setFrameFadeOutLength(m_FrameFadeOutLength);
        p_Description.setFrameFadeOutOffset(m_FrameFadeOutOffset);
        p_Description.setVolumeFactor(m_VolumeFactor);
        p_Description.setMouseFramePositionInside(m_MouseFramePositionInside);
        p_Description.setActive(m_Active);
        p_Description.setStopAtStart(m_StopAtStart);
        p_Description.setIsMainBridge(m_IsMainBridge);
        p_Description.setStringPre(m_StringPre);
        p_Description.setStringPost(m_StringPost);
        p_Description.setJumpID(m_JumpToID);
        p_Description.setJumpActive(m_JumpActive);
        p_Description.setFramesRecordedToNext(m_FramesRecordedToNext);
        p_Description.setIsJingle(m_isJingle);
        return p_Description;
    }


    /**
     * Copies the same fields as clone, but from p_Description into this instance, and returns true
     * if any setter did. For example, if only the frame start differs, setFrameStart alone returns
     * true and so does copyFrom. Each setter runs even after a change is found, so every field
     * gets copied. A null argument returns false and changes nothing.
     */
    public boolean copyFrom(LiveShowObjectDescription p_Description) {
        if (p_Description==null) return false;
        boolean boolChanged = false;
        if (setID(                       p_Description.getID() ))                         boolChanged = true;
        if (setName(                     p_Description.getName() ))                       boolChanged = true;
        if (setObjectType(               p_Description.getObjectType() ))                 boolChanged = true;
        if (setSourceName(               p_Description.getSourceName() ))                 boolChanged = true;
        if (setSourceString(             p_Description.getSourceString() ))               boolChanged = true;
        if (setEffectSourceString(       p_Description.getEffectSourceString() ))         boolChanged = true;
        if (setEffectParameters(         p_Description.getEffectParameters() ))           boolChanged = true;
        if (setVIPTrackNumber(           p_Description.getVIPTrackNumber() ))             boolChanged = true;
        if (setFrameStart(               p_Description.getFrameStart() ))                 boolChanged = true;
        if (setFrameStartOffset(         p_Description.getFrameStartOffset() ))           boolChanged = true;
        if (setFrameLength(              p_Description.getFrameLength() ))                boolChanged = true;
        if (setFrameFadeInLength(        p_Description.getFrameFadeInLength() ))          boolChanged = true;
        if (setFrameFadeInOffset(        p_Description.getFrameFadeInOffset() ))          boolChanged = true;
        if (setFrameFadeOutLength(       p_Description.getFrameFadeOutLength() ))         boolChanged = true;
        if (setFrameFadeOutOffset(       p_Description.getFrameFadeOutOffset() ))         boolChanged = true;
        if (setVolumeFactor(             p_Description.getVolumeFactor() ))               boolChanged = true;
        if (setMouseFramePositionInside( p_Description.getMouseFramePositionInside() ))   boolChanged = true;
        if (setActive(                   p_Description.getActive() ))                     boolChanged = true;
        if (setStopAtStart(              p_Description.getStopAtStart() ))                boolChanged = true;
        if (setIsMainBridge(             p_Description.getIsMainBridge() ))               boolChanged = true;
        if (setStringPre(                p_Description.getStringPre() ))                  boolChanged = true;
        if (setStringPost(               p_Description.getStringPost() ))                 boolChanged = true;
        if (setJumpID(                   p_Description.getJumpID() ))                     boolChanged = true;
        if (setJumpActive(               p_Description.getJumpActive() ))                 boolChanged = true;
        if (setFramesRecordedToNext(     p_Description.getFramesRecordedToNext() ))       boolChanged = true;
        if (setIsJingle(                 p_Description.getIsJingle() ))                   boolChanged = true;
        return boolChanged;
    }

        
}
