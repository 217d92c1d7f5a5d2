/*
 * Abstract base for an item on a live-show timeline that wraps a data source and keeps all of its
 * placement in one LiveShowObjectDescription: start frame, offset into the source, length, fade-in
 * and fade-out lengths and offsets, volume and several flags. Most frame and volume setters pass
 * the current values back with one value replaced into setObjectParams, which clamps them against
 * each other and against the source length, writes them into the description and then notifies
 * registered LiveShowObjectListeners. Each notify method copies the listener list under a lock and
 * calls the listeners outside it. Change flags record what moved since the last delivered
 * notification and since the last finished action, and a LiveCloseSemaphore keeps edits and
 * listener changes apart from close. Subclasses supply the source length, frame time, panel, jump
 * refresh and the actual data read.
 */
package SyveLor;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import BriviRa.Play;
import BriviRa.Playable;

import WeltaBex.LiveShowSceneBridge;
import WeltaBex.LiveShowVIP;

import DalveDex.LiveCloseSemaphore;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;

/**
<p>
<ul>
 <li>
 Base Object which wraps a data source to be placed on the LiveShowPanel.
 </li>
 <li>
 Designed for inheritance:
 </li>
 <li>
 - Inherited class does deal only with additional attributes, effects, creating the panel.
 </li>
 <li>
 a LiveShowObject is a Playable object.
 </li>
</ul>
</p>
**/
public abstract class LiveShowObject implements LiveShowObjectInterface, PropertyChangeListener, Playable {
    /** constants: force localization **/
    @LiveLanguageString
    public static String TOOLTIP_VOLUME=                                        "Volume";
    @LiveLanguageString
    public static String TOOLTIP_VOLUME_SELECTEDOBJECT=                         "Volume affects all other selected objects";
    @LiveLanguageString
    public static String TOOLTIP_FADEIN=                                        "FadeIn";
    @LiveLanguageString
    public static String TOOLTIP_FADEIN_OFFSET=                                 "FadeIn Offset";
    @LiveLanguageString
    public static String TOOLTIP_FADEOUT=                                       "FadeOut";
    @LiveLanguageString
    public static String TOOLTIP_FADEOUT_OFFSET=                                "FadeOut Offset";
    @LiveLanguageString
    public static String TOOLTIP_STOP=                                          "Stop";
    @LiveLanguageString
    public static String TOOLTIP_ACTIVE=                                        "Active";
    @LiveLanguageString
    public static String TOOLTIP_JUMP=                                          "Jump";
    /**
     * Property names that propertyChange dispatches on: a source-close event closes the object,
     * while name and sourceName events are routed to setName and setSourceName.
     */
    public static final String PROP_OBJECTSOURCECLOSE=                          "liveShowObject_SourceClose";
    public static final String PROP_NAME=                                       "name";
    public static final String PROP_SOURCENAME=                                 "sourceName";
    /**
     * Int codes for kinds of edit on an object; they are plain distinct values, with MOVE set
     * apart at 99.
     */
    public static final int FADE_ELSE=                                          0;
    public static final int FADEIN=                                             1;
    public static final int FADEOUT=                                            2;
    public static final int FADEVOLUME=                                         3;
    public static final int RESIZEWEST=                                         4;
    public static final int RESIZEEAST=                                         5;
    public static final int FADEOUTOFFSET=                                      6;
    public static final int FADEINOFFSET=                                       7;
    public static final int STOPATSTART=                                        8;
    public static final int ACTIVE=                                             9;
    public static final int JUMPSCENEBRIDGE=                                    10;
    public static final int MOVE=                                               99;
    /**
     * Smallest length in frames an object may have: setObjectParams raises shorter lengths to it,
     * and setFrameStartResize stops the start this many frames before the end. It is static and
     * not final, so changing it affects every object at once.
     */
    public static long MIN_FRAMELENGTH=                                         5292;
    
    /**
     * Owner reference kept as a plain Object; set through setOwner and reset to null by close.
     */
    protected Object m_Owner;
    protected LiveShowObjectDescription m_Description;
    /**
     * Shortened play length set by setFadeOutDirect; while it is above zero it replaces the
     * description length in getFrameLengthToPlay and getFrameEndToPlay, and zero means no
     * override.
     */
    protected long m_FrameLength_FadeOutDirect;
    protected boolean m_IsSelected;
    protected boolean m_IsPlaying;
    protected StringBuilder m_StringBuilderName;
    /**
     * HTML tooltip cache, rebuilt by refreshToolTipText under m_SyncStringBuilder and read by
     * getToolTipText.
     */
    protected StringBuilder m_StringBuilderToolTip;
    protected final Object m_SyncStringBuilder = new Object();
    /**
     * Overlap marker; setOverlap notifies listeners only when the value actually flips.
     */
    protected boolean m_Overlap;
    /**
     * Registered listeners, guarded by m_SyncObjectListeners; every notify method copies them
     * under that lock and calls them after leaving it.
     */
    protected ArrayList<LiveShowObjectListener> m_LiveShowObjectListeners;
    /**
     * Set by every effective edit and cleared only by eventEndOfAction, so it tells whether the
     * object changed during the current action.
     */
    protected boolean m_ChangedSinceLastAction;
    /**
     * Set when start or length changed; this flag and the offset flag below are cleared right
     * after a parameter or volume notification reaches at least one listener, so listeners can
     * read them during the callback.
     */
    protected boolean m_ChangedStartLength_SinceLastNotification;
    protected boolean m_ChangedFrameStartOffset_SinceLastNotification;
    /**
     * Gates only the parameter and additional-data notifications; volume, selection and closing
     * notifications are sent regardless of it.
     */
    protected boolean m_SendNotification;
    /**
     * Keeps close apart from worker sections: setObjectParams and listener add and remove enter a
     * worker section, close enters the close section, and a refused entry makes the caller return
     * without effect.
     */
    protected LiveCloseSemaphore m_LiveCloseSemaphore;
    protected final Object m_SyncObjectListeners = new Object();

    static {
        // Runs once when the class loads, registering the class itself with LiveLanguage and
        // passing null as the second argument.
        LiveLanguage.addLanguageListener(LiveShowObject.class, null);
    }

    /** 
     * Wraps an Object of any kind into a member of a LiveShowPanel.<br>
     **/
    public LiveShowObject() {
        // Delegates with a null description, which yields a fresh pooled description typed as a
        // sound object.
        this(null);
    }
    public LiveShowObject(LiveShowObjectDescription p_LiveShowObjectDescription) {
        // Members must exist before the description is applied, because setDescription may rebuild
        // the tooltip and notify listeners.
        initMembers();
        // With no description given, one is taken from the pool and typed as a sound object; a
        // subclass can change the type later through setObjectType.
        if (p_LiveShowObjectDescription==null) {
            m_Description = LiveShowObjectDescription.poolGet();
            m_Description.setObjectType(LiveShowObjectDescription.OBJECTTYPE_SOUNDOBJECT);
        } else {
            // The object stores a clone, not the caller's instance.
            m_Description = p_LiveShowObjectDescription.clone(null);
        }
        // For a non-null argument this runs the abstract refreshJumps from inside the constructor,
        // so a subclass override executes before the subclass's own field initializers; for null
        // it returns at once and no jumps are refreshed.
        setDescription(p_LiveShowObjectDescription);
    }

    private void initMembers() {
        // The semaphore is named after the runtime subclass, so each concrete type gets its own
        // label.
        m_LiveCloseSemaphore = new LiveCloseSemaphore(getClass().getSimpleName());
        m_LiveShowObjectListeners = new ArrayList<LiveShowObjectListener>();
        m_IsSelected = false;
        m_StringBuilderName = new StringBuilder();
        m_StringBuilderToolTip = new StringBuilder();
        m_Overlap = false;
        m_ChangedSinceLastAction = false;
        m_ChangedStartLength_SinceLastNotification = false;
        m_ChangedFrameStartOffset_SinceLastNotification = false;
        m_SendNotification = true;
        m_IsPlaying = false;
        m_FrameLength_FadeOutDirect = 0;
        m_Owner = null;
    }
    /**
     * Tears the object down once. Listeners hear about the close first, while the description is
     * still intact; then the list is emptied, offset and length are zeroed, the description is
     * closed with p_Finish, the close section is left, and only then is the owner dropped.
     */
    public void close(boolean p_Finish) {
        if (!m_LiveCloseSemaphore.enterCloseSection())
            return; // second closing effort
        notifyObjectListeners_ObjectClosing();
        synchronized (m_SyncObjectListeners) {
           if (m_LiveShowObjectListeners!=null)
              m_LiveShowObjectListeners.clear();
        }
        // Offset and length are zeroed before the description itself is closed.
        m_Description.setFrameStartOffset(0);
        m_Description.setFrameLength(0);
        m_Description.close(p_Finish);
        m_LiveCloseSemaphore.leaveCloseSection();
        m_Owner = null;
    }
    @Override
    public void setOwner(Object p_Owner) {
        m_Owner = p_Owner;
    }
    @Override
    public Object getOwner() {
        return m_Owner;
    }
    
    /**
     * Brings a closed object back into use: the semaphore is refreshed, a new description is taken
     * exactly as in the constructor, and selection, playing, overlap and change flags are reset.
     * Listeners are not restored, since close emptied the list, and the owner stays as close left
     * it.
     */
    public void reactivate(LiveShowObjectDescription p_LiveShowDMXObjectDescription) {
        m_LiveCloseSemaphore.refresh();
        if (p_LiveShowDMXObjectDescription==null) {
            m_Description = LiveShowObjectDescription.poolGet();
            m_Description.setObjectType(LiveShowObjectDescription.OBJECTTYPE_SOUNDOBJECT);
        } else {
            m_Description = p_LiveShowDMXObjectDescription.clone(null);
        }
        m_IsSelected = false;
        m_IsPlaying = false;
        m_Overlap = false;
        m_ChangedSinceLastAction = false;
        m_ChangedStartLength_SinceLastNotification = false;
        m_ChangedFrameStartOffset_SinceLastNotification = false;
        m_SendNotification = true;
        // As in the constructor, a non-null description is applied once more through
        // setDescription, which refreshes jumps and may notify.
        setDescription(p_LiveShowDMXObjectDescription);
    }
    @Override
    public void setSendNotification(boolean p_Send) {
        m_SendNotification = p_Send;
    }
    @Override
    public boolean getSendNotification() {
        return m_SendNotification;
    }
    @Override
    public boolean getChangedFrameStartOffsetSinceLastNotification() {
        return m_ChangedFrameStartOffset_SinceLastNotification;
    }
    @Override
    public boolean getChangedStartLengthSinceLastNotification() {
        return m_ChangedStartLength_SinceLastNotification;
    }
        
    /**
     * Provides the description of of this LiveShowObject.<br>
     * @return 
     */
    public LiveShowObjectDescription getDescription() {
        return m_Description;
    }
    /**
     * Sets this LiveShowObject to the values stored in the given description.<br>
     * @param p_LiveShowObjectDescription 
     */
    public void setDescription(LiveShowObjectDescription p_LiveShowObjectDescription) {
        // A null description is ignored entirely, and then jumps are not refreshed either.
        if (p_LiveShowObjectDescription==null)
            return;
        boolean boolChanged = false;
        // The change flags are computed before copyFrom overwrites the current values; the
        // parameter notification below clears them again once it reaches a listener.
        if (m_Description.getFrameStart()!=p_LiveShowObjectDescription.getFrameStart())
            m_ChangedStartLength_SinceLastNotification = true;
        if (m_Description.getFrameLength()!=p_LiveShowObjectDescription.getFrameLength())
            m_ChangedStartLength_SinceLastNotification = true;
        if (m_Description.getFrameStartOffset()!=p_LiveShowObjectDescription.getFrameStartOffset())
            m_ChangedFrameStartOffset_SinceLastNotification = true;
        // copyFrom reports whether anything changed; only then are the action flag, tooltip and
        // listeners touched, while refreshJumps runs in either case.
        boolChanged = m_Description.copyFrom(p_LiveShowObjectDescription);
        refreshJumps();
        if (boolChanged) {
            m_ChangedSinceLastAction = true;
            refreshToolTipText();
            notifyObjectListeners_ObjectParameterChanged(m_Description);
        }
    }
    public long getDiskSpaceEstimated() {
        return m_Description.getDiskSpaceEstimated();
    }
    public String getID() {
        return m_Description.getID();
    }
    public void setID(String p_ID) {
        if (p_ID==null)
            return;
        if (m_Description.getID().equals(p_ID))
            return;
        // The ID is replaced without a change flag and without notifying listeners, unlike
        // setName.
        m_Description.setID(p_ID);
    }
    public String getName() {
        return m_Description.getName();
    }
    public void setName(String p_Name) {
        // Null and unchanged names are ignored. Listeners are notified before the tooltip is
        // rebuilt, so a listener reading getToolTipText during its callback still sees the old
        // text.
        if (p_Name==null)
            return;
        if (p_Name.equals(m_Description.getName()))
            return;
        m_ChangedSinceLastAction = true;
        m_Description.setName(p_Name);
        notifyObjectListeners_ObjectParameterChanged(m_Description);
        refreshToolTipText();
    }
    public String getSourceName() {
        return m_Description.getSourceName();
    }
    public void setSourceName(String p_SourceName) {
        // Same order as setName: null or unchanged values are ignored, listeners are notified
        // first, and the tooltip is rebuilt afterwards.
        if (p_SourceName==null)
            return;
        if (p_SourceName.equals(m_Description.getSourceName()))
            return;
        m_ChangedSinceLastAction = true;
        m_Description.setSourceName(p_SourceName);
        notifyObjectListeners_ObjectParameterChanged(m_Description);
        refreshToolTipText();
    }
    /**
     * Defines the available length of this Object.<br>
     * @returns the available amount of frames for this object.
     */
    abstract public long getSourceFrameLength();
    
    /** 
     * gets the LiveShowObjectPanel which represents this LiveShowObject on the LiveShowPanel.<br>
     * @param p_Detailed
     * @returns a new created LiveShowObjectPanel.<br>
     */
    abstract public LiveShowObjectPanel createLiveShowObjectPanel(boolean p_Detailed);
    
    /**
     * Reads the data to play, taking an optional scene bridge into account.<br>
     */
    abstract public PlayObject read(Play p_Play, PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge, long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject);
    
    /**
     * Refreshes the jump links of this LiveShowObject.<br>
     */
    abstract public void refreshJumps();
    
    /**
     * The base object has no effect: the setters ignore their input, the getters return null, and
     * subclasses override these to provide one.
     */
    @Override
    public void setEffect(Object p_Effect) {
    }
    @Override
    public Object getEffect() {
        return null;
    }
    @Override
    public String getEffectName() {
        return null;
    }
    @Override
    public void setEffectParameters(ArrayList<Double> p_EffectParameters) {
    }
    @Override
    public ArrayList<Double> getEffectParameters() {
        return null;
    }
    @Override
    public LiveShowObjectInterface.EffectPanel getEffectPanel() {
        return null;
    }
    
    /** 
     * changes the start of this LiveShowObject to the new frame position.
     * Length and offset stay unchanged.<br>
     * @param p_FramePosition new start position.
     */
    public void changeStartPosition(long p_FramePosition) {
        // Unlike setFrameStart, this writes the position directly without the clamps of
        // setObjectParams, so a negative start is kept, and listeners are notified even when the
        // position did not change; only the change flags depend on an actual difference.
        if (p_FramePosition!=m_Description.getFrameStart()) {
            m_ChangedSinceLastAction = true;
            m_ChangedStartLength_SinceLastNotification = true;
        }
        m_Description.setFrameStart(p_FramePosition);
        notifyObjectListeners_ObjectParameterChanged(m_Description);
    }
    public long getFrameStart() {
        return m_Description.getFrameStart();
    }
    /**
     * Passes every other current value back unchanged so only the start moves; setObjectParams
     * turns a negative position into 0.
     */
    public void setFrameStart(long p_StartFramePosition) {
        setObjectParams(p_StartFramePosition,
                        m_Description.getFrameStartOffset(),
                        m_Description.getFrameLength(),
                        m_Description.getFrameFadeInLength(),
                        m_Description.getFrameFadeInOffset(),
                        m_Description.getFrameFadeOutLength(),
                        m_Description.getFrameFadeOutOffset(),
                        m_Description.getVolumeFactor());
    }
    /**
     * changes the start-position of this LiveShowObject to the new position.
     * The length is adapted, also.
     * This method keeps the object end fixed.
     * It therefore changes the length of the object.
     * , and changes the Offset.<br>
     * @param p_FramePosition   new start position
     */
    public void setFrameStartResize(long p_FramePosition) {
        // Keeps at least MIN_FRAMELENGTH frames: with start 10000 and length 50000, any requested
        // position above 54708 is pulled back to 54708.
        if (p_FramePosition>(m_Description.getFrameStart()+m_Description.getFrameLength()-LiveShowObject.MIN_FRAMELENGTH))
          p_FramePosition = m_Description.getFrameStart()+m_Description.getFrameLength()-LiveShowObject.MIN_FRAMELENGTH;
        // Offset and length shift by the same delta so the end stays put: moving start 10000 to
        // 8000 with offset 20000 and length 50000 gives offset 18000 and length 52000. A resulting
        // negative offset is raised to 0 by setObjectParams, while the length keeps its increase.
        setObjectParams(p_FramePosition, 
                        m_Description.getFrameStartOffset()-(m_Description.getFrameStart()-p_FramePosition),
                        m_Description.getFrameLength()      +(m_Description.getFrameStart()-p_FramePosition),
                        m_Description.getFrameFadeInLength(),
                        m_Description.getFrameFadeInOffset(),
                        m_Description.getFrameFadeOutLength(),
                        m_Description.getFrameFadeOutOffset(),
                        m_Description.getVolumeFactor());
    }
    public long getFrameLength() {
        return m_Description.getFrameLength();
    }
    /**
     * Returns the fade-out-direct length while one is set, otherwise the description length.
     */
    public long getFrameLengthToPlay() {
        if (m_FrameLength_FadeOutDirect>0)
            return m_FrameLength_FadeOutDirect;
        else
            return m_Description.getFrameLength();
    }
    /**
     * setObjectParams raises the length to at least MIN_FRAMELENGTH and, for a known source, cuts
     * it to what remains after the offset; unchanged fade offsets are rescaled in proportion to
     * the new length.
     */
    public void setFrameLength(long p_FrameLength) {
        setObjectParams(m_Description.getFrameStart(),
                        m_Description.getFrameStartOffset(),
                        p_FrameLength,
                        m_Description.getFrameFadeInLength(),
                        m_Description.getFrameFadeInOffset(),
                        m_Description.getFrameFadeOutLength(),
                        m_Description.getFrameFadeOutOffset(),
                        m_Description.getVolumeFactor());
    }
    /**
     * Exclusive end, the first frame after the object, which matches the half-open range of
     * isCursorPositionInside.
     */
    public long getFrameEnd() {
        return m_Description.getFrameStart()+m_Description.getFrameLength();
    }
    /**
     * With a fade-out-direct length set, start 1000 and a direct length of 5000 end at 6000 even
     * when the description length is 20000.
     */
    public long getFrameEndToPlay() {
        if (m_FrameLength_FadeOutDirect>0)
            return m_Description.getFrameStart()+m_FrameLength_FadeOutDirect;
        else
            return m_Description.getFrameStart()+m_Description.getFrameLength();
    }
    public long getFrameStartOffset() {
        return m_Description.getFrameStartOffset();
    }
    /**
     * For a known source the offset is clamped to 0 up to the source length, and the length is cut
     * so that offset plus length still fit the source.
     */
    public void setFrameStartOffset(long p_FrameStartOffset) {
        setObjectParams(m_Description.getFrameStart(),
                        p_FrameStartOffset,
                        m_Description.getFrameLength(),
                        m_Description.getFrameFadeInLength(),
                        m_Description.getFrameFadeInOffset(),
                        m_Description.getFrameFadeOutLength(),
                        m_Description.getFrameFadeOutOffset(),
                        m_Description.getVolumeFactor());
    }
    public long getFrameEndOffset() {
        // Frames of the source left unused after the object's end: source 100000, offset 20000 and
        // length 50000 leave 30000. A negative source length yields 0.
        long longSourceFrameLength = getSourceFrameLength();
        if (longSourceFrameLength<0)
            return 0;
        return longSourceFrameLength-m_Description.getFrameStartOffset()-m_Description.getFrameLength();
    }
    public float getVolumeFactor() {
        return m_Description.getVolumeFactor();
    }

    /**
     * Changes the volume of this LiveShowObject to the value from the parameter.<br>
     * 
     * @param p_VolumeFactor        0f = no Volume to 1f = Volume as is
     * @param p_NotifySelected      if true -> notifies the listeners about the volume change
     */
    public void setVolumeFactor(float p_VolumeFactor, boolean p_NotifySelected) {
        // setObjectParams clamps the factor to the range 0.0 to 2.0.
        setObjectParams(m_Description.getFrameStart(),
                        m_Description.getFrameStartOffset(),
                        m_Description.getFrameLength(),
                        m_Description.getFrameFadeInLength(),
                        m_Description.getFrameFadeInOffset(),
                        m_Description.getFrameFadeOutLength(),
                        m_Description.getFrameFadeOutOffset(),
                        p_VolumeFactor);
        // The clamped value is read back, so a request of 3.5 is reported as 2.0; this
        // notification ignores m_SendNotification and is sent even when the factor did not change.
        if (p_NotifySelected)
            notifyObjectListeners_ObjectVolumeChanged(getVolumeFactor());
    }
    public float getVolumeFactor_Logarithm() {
        return m_Description.getVolumeFactor_Logarithm();
    }
    public long getFrameFadeInLength() {
        return m_Description.getFrameFadeInLength();
    }
    /**
     * The fade-in length is clamped to at least the fade-in offset and at most the length; for
     * objects that are not scene bridges the fade-out is then shortened if both fades together
     * exceed the length.
     */
    public void setFrameFadeInLength(long p_FrameFadeInLength) {
        setObjectParams(m_Description.getFrameStart(),
                        m_Description.getFrameStartOffset(),
                        m_Description.getFrameLength(),
                        p_FrameFadeInLength,
                        m_Description.getFrameFadeInOffset(),
                        m_Description.getFrameFadeOutLength(),
                        m_Description.getFrameFadeOutOffset(),
                        m_Description.getVolumeFactor());
    }
    public long getFrameFadeInOffset() {
        return m_Description.getFrameFadeInOffset();
    }
    /**
     * The offset is clamped to 0 up to the length, and to the room left beside the fade-out offset
     * so the two offsets never sum past the length.
     */
    public void setFrameFadeInOffset(long p_FrameFadeInOffset) {
        setObjectParams(m_Description.getFrameStart(),
                        m_Description.getFrameStartOffset(),
                        m_Description.getFrameLength(),
                        m_Description.getFrameFadeInLength(),
                        p_FrameFadeInOffset,
                        m_Description.getFrameFadeOutLength(),
                        m_Description.getFrameFadeOutOffset(),
                        m_Description.getVolumeFactor());
    }
    public long getFrameFadeOutLength() {
        return m_Description.getFrameFadeOutLength();
    }
    /**
     * When fade-in and fade-out together exceed the length, it is the fade-out that is cut back,
     * even when the fade-out was the value requested here.
     */
    public void setFrameFadeOutLength(long p_FrameFadeOutLength) {
        setObjectParams(m_Description.getFrameStart(),
                        m_Description.getFrameStartOffset(),
                        m_Description.getFrameLength(),
                        m_Description.getFrameFadeInLength(),
                        m_Description.getFrameFadeInOffset(),
                        p_FrameFadeOutLength,
                        m_Description.getFrameFadeOutOffset(),
                        m_Description.getVolumeFactor());
    }
    public long getFrameFadeOutOffset() {
        return m_Description.getFrameFadeOutOffset();
    }
    public void setFrameFadeOutOffset(long p_FrameFadeOutOffset) {
        // Clamped like the fade-in offset; the fade-out length is then kept at least as long as
        // this offset.
        setObjectParams(m_Description.getFrameStart(),
                        m_Description.getFrameStartOffset(),
                        m_Description.getFrameLength(),
                        m_Description.getFrameFadeInLength(),
                        m_Description.getFrameFadeInOffset(),
                        m_Description.getFrameFadeOutLength(),
                        p_FrameFadeOutOffset,
                        m_Description.getVolumeFactor());
    }
    /**
     * Half-open range: with start 1000 and length 500, frame 1499 is inside and 1500 is not.
     */
    public boolean isCursorPositionInside(long p_FramePosition) {
        if (p_FramePosition < (m_Description.getFrameStart()+m_Description.getFrameLength()) &&
            p_FramePosition >= m_Description.getFrameStart())
            return true;
        return false;
    }
    public boolean getIsPlaying() {
        return m_IsPlaying;
    }
    /**
     * Treated as milliseconds per frame, since the formatters below multiply a frame count by it
     * and pass the product on as milliseconds.
     */
    abstract public double getFrameTime();
    /**
     * Negative frame counts produce an empty string.
     */
    public String getTimeStringFromFrames_Seconds(long p_Frames) {
        if (p_Frames<0)
            return "";
        long longMilliseconds = (long)(((double)p_Frames)*getFrameTime());
        // Rounds to whole seconds: 2500 ms becomes 3 seconds, 2499 ms becomes 2.
        long longSeconds = (long)(((double)longMilliseconds)/1000.0+0.5);
        longMilliseconds = longSeconds*1000;
        String stringTime = getTimeStringFromMillis(longMilliseconds);
        // A result of whole zero seconds formats as just "000", shorter than four characters, and
        // is returned as "0".
        if (stringTime.length()<4)
            return "0";
        // Drops the trailing ":000" milliseconds part; 3000 ms formats as "03:000" and is returned
        // as "03".
        stringTime = stringTime.substring(0, stringTime.length()-4);
        return stringTime;
    }
    public String getTimeStringFromFrames(long p_Frames) {
        return getTimeStringFromMillis((long)(((double)p_Frames)*getFrameTime()));
    }
    /**
     * Formats milliseconds as colon-separated hours, minutes, seconds and milliseconds, where
     * leading fields that are zero are left out: 3723456 becomes "01:02:03:456", while 3456
     * becomes "03:456" and 456 becomes just "456".
     */
    public static String getTimeStringFromMillis(long p_Milliseconds) {
        String stringTemp;
        String stringTime = "";
        boolean boolSetString = false;
        int intHours = (int)(p_Milliseconds/(60*60*1000));
        p_Milliseconds = p_Milliseconds-intHours*60*60*1000;
        // Once a field has been written, boolSetString forces every later field to appear even
        // when it is zero, so 3600000 becomes "01:00:00:000".
        if (boolSetString||intHours>0) {
            // Prefixing "00" and keeping the last two characters pads a field to two digits: 5
            // becomes "05".
            stringTemp = "00"; 
            stringTemp +=String.valueOf(intHours);
            stringTime += stringTemp.substring(stringTemp.length()-2, stringTemp.length())+":";
            boolSetString = true;
        }
        int intMinutes = (int)(p_Milliseconds/(60*1000));
        p_Milliseconds = p_Milliseconds-intMinutes*60*1000;
        if (boolSetString||intMinutes>0) {
            stringTemp = "00"; 
            stringTemp +=String.valueOf(intMinutes);
            stringTime += stringTemp.substring(stringTemp.length()-2, stringTemp.length())+":";
            boolSetString = true;
        }
        int intSeconds = (int)(p_Milliseconds/(1000));
        p_Milliseconds = p_Milliseconds-intSeconds*1000;
        if (boolSetString||intSeconds>0) {
            stringTemp = "00"; 
            stringTemp +=String.valueOf(intSeconds);
            stringTime += stringTemp.substring(stringTemp.length()-2, stringTemp.length())+":";
            boolSetString = true;
        }
        int intMilliseconds = (int) p_Milliseconds;
        // Milliseconds are always written with three digits in the same way: 7 becomes "007".
        stringTemp = "000"; 
        stringTemp +=String.valueOf(intMilliseconds);
        stringTime += stringTemp.substring(stringTemp.length()-3, stringTemp.length());
        return stringTime;
    }
    public String getToolTipText() {
        return m_StringBuilderToolTip.toString();
    }
    public void refreshToolTipText() {
        // The builder is emptied and refilled under its lock, so two refreshes cannot interleave
        // their appends.
        synchronized(m_SyncStringBuilder) {
            m_StringBuilderToolTip.delete(0, m_StringBuilderToolTip.length());
            m_StringBuilderToolTip.append("<html><center>");
            m_StringBuilderToolTip.append("<b>");
            m_StringBuilderToolTip.append(getName());
            m_StringBuilderToolTip.append("</b><br>");
            String stringSourceName = getSourceName();
            // A null source name leaves the second line empty instead of appending "null".
            if (stringSourceName!=null)
                m_StringBuilderToolTip.append(getSourceName());
            m_StringBuilderToolTip.append("</center>");
            m_StringBuilderToolTip.append("</html>");
        }
    }
    public void setOverlap(boolean p_Overlap) {
        // Listeners are told only when the overlap value changes, and the action flag is not
        // touched.
        if (m_Overlap!=p_Overlap) {
            m_Overlap=p_Overlap;
            notifyObjectListeners_ObjectParameterChanged(m_Description);
        }
    }
    public boolean getOverlap() {
        return m_Overlap;
    }
    /**
     * Reads the data to play without a scene bridge.<br>
     * @param p_Play
     * @param p_PlayObject  the data to play
     * @return the read data, or null if there is no data
     */
    @Override
    public PlayObject read(Play p_Play, PlayObject p_PlayObject) {
        // A missing play object or one without data yields null without calling the subclass read.
        if (p_PlayObject==null)
            return null;
        if (p_PlayObject.getData()==null)
            return null;
        // Delegates to the full read with no scene bridge, -1 as the frame inside the bridge, full
        // fade progress 1.0 and not as a pre-object.
        PlayObject o_PlayObject = read(p_Play, p_PlayObject, null, -1, 1.0, false);
        return o_PlayObject;
    }
    /**
     * Default hook that hands the play object back unchanged; subclasses may override it.
     */
    @Override
    public PlayObject readInternal(Play p_Play, PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge, long SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject) {
        return p_PlayObject;
    }
    /**
     * Central setter for all placement values. Values are clamped and written one group at a time
     * in a fixed order, start, length, offset, fade offsets, fade lengths, volume, because each
     * later clamp reads the values already stored in the description. Flags record which groups
     * changed, and a single parameter notification follows after the worker section is left.
     */
    public void setObjectParams( long p_StartFramePosition,            long p_FrameStartOffset, 
                                 long p_FrameLength,                   long p_FrameFadeInLength, 
                                 long p_FrameFadeInOffset,             long p_FrameFadeOutLength, 
                                 long p_FrameFadeOutOffset,            float p_VolumeFactor) {
        // If the semaphore refuses entry, nothing is changed and no listener is notified.
        if (!m_LiveCloseSemaphore.enterWorkerSection())
            return;
        boolean boolStartFrame =    false;
        boolean boolLength =        false;
        boolean boolOffset =        false;
        boolean boolFadeIn =        false;
        boolean boolFadeOut =       false;
        boolean boolVolume =        false;
        boolean boolIsSceneBridge = false;
        double doubleFrameLengthFactor = 1.0;
        long longSourceFrameLength;
        long longNewFadeLength;

        // Scene bridges are treated differently below: their fade lengths scale with the length
        // and may overlap.
        boolIsSceneBridge = getIsSceneBridge();
        // A negative start is raised to 0.
        if (p_StartFramePosition<0)
            p_StartFramePosition=0;
        if (m_Description.getFrameStart()!=p_StartFramePosition) {
            boolStartFrame = true;
            m_Description.setFrameStart(p_StartFramePosition);
        }

        longSourceFrameLength = getSourceFrameLength();
        // A negative source length skips these source-based clamps. For a known source, offset
        // 90000 with length 20000 on a 100000-frame source cuts the length to 10000.
        if (longSourceFrameLength>=0) {
            if (p_FrameStartOffset<0)
                p_FrameStartOffset=0;
            if (p_FrameStartOffset>longSourceFrameLength)
                p_FrameStartOffset=longSourceFrameLength;
            if (p_FrameLength<MIN_FRAMELENGTH)
                p_FrameLength=MIN_FRAMELENGTH;
            if ((p_FrameStartOffset+p_FrameLength)>longSourceFrameLength)
                p_FrameLength = longSourceFrameLength-p_FrameStartOffset;
        }
        // These lower bounds apply whether or not the source length is known.
        if (p_FrameStartOffset<0)
            p_FrameStartOffset=0;
        if (p_FrameLength<MIN_FRAMELENGTH)
            p_FrameLength=MIN_FRAMELENGTH;

        // The length ratio rescales unchanged fade offsets, and scene bridge fade lengths, below:
        // shrinking 100000 to 50000 gives a factor of 0.5, and an old length of 0 gives a factor
        // of 0.0.
        if (m_Description.getFrameLength()!=p_FrameLength) {
            // lenghth is changed
            if (m_Description.getFrameLength()==0)
                doubleFrameLengthFactor = 0.0;
            else
                doubleFrameLengthFactor = ((double)p_FrameLength)/(double)m_Description.getFrameLength();
            if (doubleFrameLengthFactor<0)
                doubleFrameLengthFactor=0.0;
            boolLength = true;
            m_Description.setFrameLength(p_FrameLength);
        }
        if (p_FrameStartOffset<0)
            p_FrameStartOffset=0;
        if (m_Description.getFrameStartOffset()!=p_FrameStartOffset) {
            boolOffset = true;
            m_Description.setFrameStartOffset(p_FrameStartOffset);
        }
        // An offset passed in unchanged is scaled by the length factor, so an offset of 2000
        // becomes 1000 when the length halves; an offset that differs from the stored one is used
        // as given.
        if (p_FrameFadeInOffset==m_Description.getFrameFadeInOffset())
            p_FrameFadeInOffset=(long)(((double)p_FrameFadeInOffset)*doubleFrameLengthFactor+0.5);
        if (p_FrameFadeInOffset<0)
            p_FrameFadeInOffset=0;
        // The offset cannot exceed the new length.
        if (p_FrameFadeInOffset>m_Description.getFrameLength())
            p_FrameFadeInOffset=m_Description.getFrameLength();
        if (m_Description.getFrameFadeInOffset()!=p_FrameFadeInOffset) {
            boolFadeIn = true;
            m_Description.setFrameFadeInOffset(p_FrameFadeInOffset);
        }
        if (p_FrameFadeOutOffset==m_Description.getFrameFadeOutOffset())
            p_FrameFadeOutOffset=(long)(((double)p_FrameFadeOutOffset)*doubleFrameLengthFactor+0.5);
        // Negative fade-out offsets are raised to 0, then capped at the new length just like the
        // fade-in offset.
        if (p_FrameFadeOutOffset<0)
            p_FrameFadeOutOffset=0;
        if (p_FrameFadeOutOffset>m_Description.getFrameLength())
            p_FrameFadeOutOffset=m_Description.getFrameLength();
        if (m_Description.getFrameFadeOutOffset()!=p_FrameFadeOutOffset) {
            boolFadeOut = true;
            m_Description.setFrameFadeOutOffset(p_FrameFadeOutOffset);
        }
        // Check: if FadeIn-Offest and FadeOut-Offset are changing:
        //        FadeIns will overlap
        if (boolFadeIn && (p_FrameFadeInOffset>(m_Description.getFrameLength()-m_Description.getFrameFadeOutOffset()))) {
            // Example: length 10000 with fade-out offset 7000 leaves at most 3000 for the fade-in
            // offset, so a requested 4000 becomes 3000.
            p_FrameFadeInOffset=m_Description.getFrameLength()-m_Description.getFrameFadeOutOffset();
            m_Description.setFrameFadeInOffset(p_FrameFadeInOffset);
        }
        // When both offsets changed, the fade-in check above has already made their sum fit, so
        // this check then finds nothing to cut.
        if (boolFadeOut && (p_FrameFadeOutOffset>(m_Description.getFrameLength()-m_Description.getFrameFadeInOffset()))) {
            p_FrameFadeOutOffset=m_Description.getFrameLength()-m_Description.getFrameFadeInOffset();
            m_Description.setFrameFadeOutOffset(p_FrameFadeOutOffset);
        }

        // Only scene bridges scale an unchanged fade length with the length factor; other objects
        // keep the passed value and rely on the clamps that follow.
        if (boolIsSceneBridge && (p_FrameFadeInLength==m_Description.getFrameFadeInLength()))
            p_FrameFadeInLength=(long)(((double)p_FrameFadeInLength)*doubleFrameLengthFactor+0.5);
        // A fade length is kept between its own offset and the object length.
        if (p_FrameFadeInLength<m_Description.getFrameFadeInOffset())
            p_FrameFadeInLength=m_Description.getFrameFadeInOffset();
        if (p_FrameFadeInLength>m_Description.getFrameLength())
            p_FrameFadeInLength=m_Description.getFrameLength();
        if (boolIsSceneBridge && (p_FrameFadeOutLength==m_Description.getFrameFadeOutLength()))
            p_FrameFadeOutLength=(long)(((double)p_FrameFadeOutLength)*doubleFrameLengthFactor+0.5);
        if (p_FrameFadeOutLength<m_Description.getFrameFadeOutOffset())
            p_FrameFadeOutLength=m_Description.getFrameFadeOutOffset();
        if (p_FrameFadeOutLength>m_Description.getFrameLength())
            p_FrameFadeOutLength=m_Description.getFrameLength();
        // A new fade length also counts as a fade change for the flags and the notification.
        if (m_Description.getFrameFadeInLength()!=p_FrameFadeInLength) {
            boolFadeIn = true;
            m_Description.setFrameFadeInLength(p_FrameFadeInLength);
        }
        if (m_Description.getFrameFadeOutLength()!=p_FrameFadeOutLength) {
            boolFadeOut = true;
            m_Description.setFrameFadeOutLength(p_FrameFadeOutLength);
        }
        // Fades that did not change are still clamped to 0 up to the new length, so shortening an
        // object shortens them as well.
        if (!boolFadeIn) {
            longNewFadeLength = m_Description.getFrameFadeInLength();
            if (longNewFadeLength<0)
                longNewFadeLength=0;
            if (longNewFadeLength>m_Description.getFrameLength())
                longNewFadeLength=m_Description.getFrameLength();
            m_Description.setFrameFadeInLength(longNewFadeLength);
        }
        if (!boolFadeOut) {
            longNewFadeLength = m_Description.getFrameFadeOutLength();
            if (longNewFadeLength<0)
                longNewFadeLength=0;
            if (longNewFadeLength>m_Description.getFrameLength())
                longNewFadeLength=m_Description.getFrameLength();
            m_Description.setFrameFadeOutLength(longNewFadeLength);
        }
 
        // fadein and fadeout shall not overlap
        if (!boolIsSceneBridge && 
            ((m_Description.getFrameFadeInLength()+
              m_Description.getFrameFadeOutLength())>m_Description.getFrameLength())) {
            // Example: length 10000 with fade-in 6000 and fade-out 5000 cuts the fade-out to 4000;
            // scene bridges skip this step and may keep overlapping fades.
            longNewFadeLength = m_Description.getFrameLength()-m_Description.getFrameFadeInLength();
            m_Description.setFrameFadeOutLength(longNewFadeLength);
        }

        // The volume factor is limited to 0.0 up to 2.0.
        if (p_VolumeFactor<0.0f)
            p_VolumeFactor=0.0f;
        if (p_VolumeFactor>2.0f)
            p_VolumeFactor=2.0f;
        if (m_Description.getVolumeFactor()!=p_VolumeFactor) {
            boolVolume=true;
            m_Description.setVolumeFactor(p_VolumeFactor);
        }

        // The worker section is left before any listener is called, so listeners run outside it.
        m_LiveCloseSemaphore.leaveWorkerSection();

        // The since-last-notification flags are set here and cleared again inside the notification
        // below if it reaches a listener.
        if (boolOffset) {
            m_ChangedFrameStartOffset_SinceLastNotification = true;
        }
        if (boolStartFrame || boolLength)
            m_ChangedStartLength_SinceLastNotification = true;
        // A single notification covers all changed groups; a call that changes nothing notifies no
        // one.
        if (boolStartFrame || boolOffset || boolLength || 
            boolFadeIn || boolFadeOut || boolVolume) {
            m_ChangedSinceLastAction = true;
            notifyObjectListeners_ObjectParameterChanged(m_Description);
        }
    }
    
    /**
     * I a lot of situations a LiveShowObject has to be identified as source for a scene-jingle.<br>
     * 
     * @param p_IsJingle 
     */
    @Override
    public void setIsJingle(boolean p_IsJingle) {
        // Same pattern as the other flag setters: an unchanged value returns early, otherwise the
        // description is updated, the action flag set and listeners notified.
        if (m_Description.getIsJingle()==p_IsJingle)
            return;
        m_Description.setIsJingle(p_IsJingle);
        m_ChangedSinceLastAction = true;
        notifyObjectListeners_ObjectParameterChanged(m_Description);
    }
    @Override
    public boolean getIsJingle() {
        return m_Description.getIsJingle();
    }
    @Override
    public boolean getIsSceneBridge() {
        return m_Description.getIsSceneBridge();
    }
    @Override
    public void setActive(boolean p_Active) {
        if (m_Description.getActive()==p_Active)
            return;
        m_Description.setActive(p_Active);
        m_ChangedSinceLastAction = true;
        notifyObjectListeners_ObjectParameterChanged(m_Description);
    }
    @Override
    public boolean getActive() {
        return m_Description.getActive();
    }
    @Override
    public void setStopAtStart(boolean p_Stop) {
        if (m_Description.getStopAtStart()==p_Stop)
            return;
        m_Description.setStopAtStart(p_Stop);
        m_ChangedSinceLastAction = true;
        notifyObjectListeners_ObjectParameterChanged(m_Description);
    }
    @Override
    public boolean getStopAtStart() {
        return m_Description.getStopAtStart();
    }
    @Override
    public int getVIPTrackNumber() {
        return m_Description.getVIPTrackNumber();
    }
    @Override
    public void setVIPTrackNumber(int p_VIPTrackNumber) {
        if (m_Description.getVIPTrackNumber()==p_VIPTrackNumber)
            return;
        m_Description.setVIPTrackNumber(p_VIPTrackNumber);
        m_ChangedSinceLastAction = true;
        notifyObjectListeners_ObjectParameterChanged(m_Description);
    }
    @Override
    public long getMouseFramePositionInside() {
        return m_Description.getMouseFramePositionInside();
    }
    @Override
    public void setMouseFramePositionInside(long p_FramePositionInside) {
        m_Description.setMouseFramePositionInside(p_FramePositionInside);
    }
    @Override
    public boolean setSelected(boolean p_IsSelected, boolean p_Added) {
       // Returns false and notifies no one when the selection does not change; otherwise listeners
       // receive the new state together with p_Added.
       if (m_IsSelected==p_IsSelected)
          return false;
       m_IsSelected = p_IsSelected;
       notifyObjectListeners_Selection(p_Added);
       return true;
    }
    @Override
    public boolean getSelected() {
       return m_IsSelected;
    }
    @Override
    public void setStringPre(String p_Text) {
        // Null is ignored; an unchanged text returns before the action flag is set or anyone is
        // notified.
        if (p_Text==null)
            return;
        if (m_Description.getStringPre().equals(p_Text))
            return;
        m_Description.setStringPre(p_Text);
        m_ChangedSinceLastAction = true;
        notifyObjectListeners_ObjectParameterChanged(m_Description);
    }
    @Override
    public String getStringPre() {
        return m_Description.getStringPre();
    }
    @Override
    public void setStringPost(String p_Text) {
        // Null is ignored; an unchanged text returns before the action flag is set or anyone is
        // notified.
        if (p_Text==null)
            return;
        if (m_Description.getStringPost().equals(p_Text))
            return;
        m_Description.setStringPost(p_Text);
        m_ChangedSinceLastAction = true;
        notifyObjectListeners_ObjectParameterChanged(m_Description);
    }
    @Override
    public String getStringPost() {
        return m_Description.getStringPost();
    }
    @Override
    public boolean isEqualDefaultSettings() {
        // A missing description never counts as default settings.
        if (m_Description==null)
            return false;
        return m_Description.isEqualDefaultSettings();
    }
    @Override
    public String createToolTipText(boolean p_Complete) {
        StringBuffer o_StringBuffer = new StringBuffer();
        if (p_Complete)
            o_StringBuffer.append("<html>");
        o_StringBuffer.append("<center><b>");
        o_StringBuffer.append(getName());
        o_StringBuffer.append("</b></center>");
        o_StringBuffer.append("<br>");
        o_StringBuffer.append("<table align=center>");
        o_StringBuffer.append("<tbody>");

        o_StringBuffer.append("<tr>");
        o_StringBuffer.append("<td align=right>");
        o_StringBuffer.append(LiveShowObjectDescription.DescriptionStrings.s_Source);
        o_StringBuffer.append("</td>");
        o_StringBuffer.append("<td align=center>");
        o_StringBuffer.append("<b>");
        String stringSourceName = getSourceName();
        if (stringSourceName!=null)
            o_StringBuffer.append(getSourceName());
        o_StringBuffer.append("</b>");
        o_StringBuffer.append("</td>");
        o_StringBuffer.append("</tr>");
        String stringSourceAdditinalInfo = getSourceAdditionalInfo();
        // The extra row appears only when the source reports additional info; its label cell stays
        // empty.
        if (stringSourceAdditinalInfo!=null) {
            o_StringBuffer.append("<tr>");
            o_StringBuffer.append("<td align=right>");
            o_StringBuffer.append("");
            o_StringBuffer.append("</td>");
            o_StringBuffer.append("<td align=center>");
            o_StringBuffer.append(stringSourceAdditinalInfo);
            o_StringBuffer.append("</td>");
            o_StringBuffer.append("</tr>");
        }

        o_StringBuffer.append("<tr>");
        o_StringBuffer.append("<td align=right>");
        o_StringBuffer.append(LiveShowObjectDescription.DescriptionStrings.s_Start);
        o_StringBuffer.append("</td>");
        o_StringBuffer.append("<td align=right>");
        // Frame values are shown as times through getTimeStringFromFrames, so the short formats of
        // getTimeStringFromMillis apply.
        o_StringBuffer.append(getTimeStringFromFrames(getFrameStart()));
        o_StringBuffer.append("</td>");
        o_StringBuffer.append("</tr>");

        o_StringBuffer.append("<tr>");
        o_StringBuffer.append("<td align=right>");
        o_StringBuffer.append(LiveShowObjectDescription.DescriptionStrings.s_Length);
        o_StringBuffer.append("</td>");
        o_StringBuffer.append("<td align=right>");
        o_StringBuffer.append(getTimeStringFromFrames(getFrameLength()));
        o_StringBuffer.append("</td>");
        o_StringBuffer.append("</tr>");

        o_StringBuffer.append("<tr>");
        o_StringBuffer.append("<td align=right>");
        o_StringBuffer.append(LiveShowObjectDescription.DescriptionStrings.s_FadeIn);
        o_StringBuffer.append("</td>");
        o_StringBuffer.append("<td align=right>");
        o_StringBuffer.append(getTimeStringFromFrames(getFrameFadeInLength()));
        o_StringBuffer.append("</td>");
        o_StringBuffer.append("</tr>");

        o_StringBuffer.append("<tr>");
        o_StringBuffer.append("<td align=right>");
        o_StringBuffer.append(LiveShowObjectDescription.DescriptionStrings.s_FadeOut);
        o_StringBuffer.append("</td>");
        o_StringBuffer.append("<td align=right>");
        o_StringBuffer.append(getTimeStringFromFrames(getFrameFadeOutLength()));
        o_StringBuffer.append("</td>");
        o_StringBuffer.append("</tr>");

        o_StringBuffer.append("</tbody>");
        o_StringBuffer.append("</table>");
        if (p_Complete)
            o_StringBuffer.append("</html>");
        return o_StringBuffer.toString();
    }
    /** 
     * adds a LiveShowObjectListener to this LiveShowObject.<br>
     * @param p_LiveShowObjectListener
     * @returns true if listener was added, else false
     **/
    public boolean addLiveShowObjectListener(LiveShowObjectListener p_LiveShowObjectListener) {
        // Null and the object itself are rejected, as is a listener that is already registered.
        if (p_LiveShowObjectListener==null)
            return false;
        if (p_LiveShowObjectListener==this)
            return false;
        // Registration fails with false when the semaphore refuses a worker section.
        if (!m_LiveCloseSemaphore.enterWorkerSection())
            return false;
        boolean boolAdded = false;
        synchronized(m_SyncObjectListeners) {
            if ((m_LiveShowObjectListeners!=null) &&
                (!m_LiveShowObjectListeners.contains(p_LiveShowObjectListener))) {
                m_LiveShowObjectListeners.add(p_LiveShowObjectListener);
                boolAdded=true;
            }
        }
        m_LiveCloseSemaphore.leaveWorkerSection();
        return boolAdded;
    }

    /**
     * removes a LiveShowObjectListener from this LiveShowObject.<br>
     * @param p_LiveShowObjectListener
     * @returns true if listener was removed, else false
     **/
    public boolean removeLiveShowObjectListener(LiveShowObjectListener p_LiveShowObjectListener) {
        // Null is rejected; otherwise the result tells whether the listener was registered.
        if (p_LiveShowObjectListener==null)
            return false;
        if (!m_LiveCloseSemaphore.enterWorkerSection())
            return false;
        boolean boolRemoved = false;
        synchronized(m_SyncObjectListeners) {
            if (m_LiveShowObjectListeners!=null) {
                boolRemoved=m_LiveShowObjectListeners.remove(p_LiveShowObjectListener);
            }
        }
        m_LiveCloseSemaphore.leaveWorkerSection();
        return boolRemoved;
    }
    /**
     * All registered LiveShowObjectListeners are notified that additional data of this LiveShowObject has changed.<br>
     */
    public void notifyObjectListeners_ObjectAdditionalChanged(LiveShowObjectDescription p_LiveShowObjectDescription) {
        // Suppressed while m_SendNotification is false; an empty list returns before any copy is
        // made.
        if (!m_SendNotification)
            return;
        ArrayList<LiveShowObjectListener> o_LiveShowObjectListeners;
        synchronized(m_SyncObjectListeners) {
            if (m_LiveShowObjectListeners==null)
                return;
            if (m_LiveShowObjectListeners.size()<=0)
                return;
            // The snapshot lets listeners add or remove listeners during the callback without
            // changing the list being iterated.
            o_LiveShowObjectListeners = new ArrayList<LiveShowObjectListener>(m_LiveShowObjectListeners.size());
            o_LiveShowObjectListeners.addAll(m_LiveShowObjectListeners);
        }
        for (int intListener = 0; intListener<o_LiveShowObjectListeners.size(); intListener++) {
            LiveShowObjectListener o_Listener = o_LiveShowObjectListeners.get(intListener);
            o_Listener.eventObjectAdditionalChanged(this, p_LiveShowObjectDescription);
        }
        o_LiveShowObjectListeners.clear();
    }
    /**
     * All registered LiveShowObjectListeners are notified that 
     *  - parameters of this LiveShowObject have changed.<br>
     * @param p_LiveShowObjectDescription      the description which has been changed
     */
    public void notifyObjectListeners_ObjectParameterChanged(LiveShowObjectDescription p_LiveShowObjectDescription) {
        // Does nothing for a null description or while notifications are off; in those cases the
        // change flags are not cleared.
        if (p_LiveShowObjectDescription==null)
           return;
        if (!m_SendNotification)
            return;
        ArrayList<LiveShowObjectListener> o_LiveShowObjectListeners;
        synchronized(m_SyncObjectListeners) {
            if (m_LiveShowObjectListeners==null)
                return;
            if (m_LiveShowObjectListeners.size()<=0)
                return;
            o_LiveShowObjectListeners = new ArrayList<LiveShowObjectListener>(m_LiveShowObjectListeners.size());
            o_LiveShowObjectListeners.addAll(m_LiveShowObjectListeners);
        }
        for (int intListener = 0; intListener<o_LiveShowObjectListeners.size(); intListener++) {
            LiveShowObjectListener o_Listener = o_LiveShowObjectListeners.get(intListener);
            o_Listener.eventObjectParameterChanged(this, p_LiveShowObjectDescription);
        }
        o_LiveShowObjectListeners.clear();
        // The flags are cleared only after every listener has been called, so each callback can
        // still read them.
        m_ChangedStartLength_SinceLastNotification = false;
        m_ChangedFrameStartOffset_SinceLastNotification = false;
    }
    /**
     * All registered LiveShowObjectListeners are notified that the volume of this LiveShowObject has changed.<br>
     * @param p_Volume 
     */
    public void notifyObjectListeners_ObjectVolumeChanged(float p_Volume) {
        // Sent even when notifications are switched off, and it clears the same
        // since-last-notification flags as a parameter notification.
        ArrayList<LiveShowObjectListener> o_LiveShowObjectListeners;
        synchronized(m_SyncObjectListeners) {
            if (m_LiveShowObjectListeners==null)
                return;
            if (m_LiveShowObjectListeners.size()<=0)
                return;
            o_LiveShowObjectListeners = new ArrayList<LiveShowObjectListener>(m_LiveShowObjectListeners.size());
            o_LiveShowObjectListeners.addAll(m_LiveShowObjectListeners);
        }
        for (int intListener = 0; intListener<o_LiveShowObjectListeners.size(); intListener++) {
            LiveShowObjectListener o_Listener = o_LiveShowObjectListeners.get(intListener);
            o_Listener.eventObjectVolumeChanged(this, p_Volume);
        }
        o_LiveShowObjectListeners.clear();
        m_ChangedStartLength_SinceLastNotification = false;
        m_ChangedFrameStartOffset_SinceLastNotification = false;
    }
    /**
     * All registered LiveShowObjecListeners are notified that this object will be closed.<br>
     */
    public void notifyObjectListeners_ObjectClosing() {
        // Snapshots and empties the master list in one locked step, so listeners added or removed
        // during the closing callbacks do not affect this pass.
        ArrayList<LiveShowObjectListener> o_LiveShowObjectListeners;
        synchronized(m_SyncObjectListeners) {
           if (m_LiveShowObjectListeners==null)
               return;
           if (m_LiveShowObjectListeners.size()<=0)
               return;
           o_LiveShowObjectListeners = new ArrayList<LiveShowObjectListener>(m_LiveShowObjectListeners.size());
           o_LiveShowObjectListeners.addAll(m_LiveShowObjectListeners);
           m_LiveShowObjectListeners.clear();
        }
        int intListenerCount = o_LiveShowObjectListeners.size();
        // Listeners are called in reverse registration order.
        for (int intListener = intListenerCount-1; intListener>=0 && o_LiveShowObjectListeners.size()>0; intListener--) {
            LiveShowObjectListener o_Listener = o_LiveShowObjectListeners.get(intListener);
            o_Listener.eventObjectClosed(this);
            // Notification may already contain or a LiveShowObjectListener may activate a removal of more than one listener.
            // This could cause an index out of bounds.
            // Therefore this for loop is countdown and iListener and iLisenerCount have to betested.
        }
        o_LiveShowObjectListeners.clear();
    }
    /**
     * All registered LiveShowObjectListeners are notified about the selection/deselection of this LiveShowObject.<br>
     * @see LiveShowObjectListener
     */
    public void notifyObjectListeners_Selection(boolean p_Added) {
        // Not gated by m_SendNotification; each listener receives the current selection state and
        // p_Added.
        ArrayList<LiveShowObjectListener> o_LiveShowObjectListeners;
        synchronized(m_SyncObjectListeners) {
           if (m_LiveShowObjectListeners==null)
               return;
           if (m_LiveShowObjectListeners.size()<=0)
               return;
           o_LiveShowObjectListeners = new ArrayList<LiveShowObjectListener>(m_LiveShowObjectListeners.size());
           o_LiveShowObjectListeners.addAll(m_LiveShowObjectListeners);
        }
        for (int intListener = 0; intListener<o_LiveShowObjectListeners.size(); intListener++) {
            LiveShowObjectListener o_Listener = o_LiveShowObjectListeners.get(intListener);
            o_Listener.eventObjectSelection(this, m_IsSelected, p_Added);
        }
        o_LiveShowObjectListeners.clear();
    }
    /**
     * Maps fade progress to a timeline frame: with start 1000, fade-in length 4000 and fade-in
     * offset 1000, progress 0 gives 2000, progress 0.5 gives 1000 + 3000*0.5 + 1000 = 3500, and
     * progress 1 or more gives 5001.
     */
    @Override
    public long findFramePosition_FadeIn(double p_FadeProgress) {
        long longFadeInLength;
        if (p_FadeProgress<=0.0)
            return (m_Description.getFrameStart()+m_Description.getFrameFadeInOffset());
        else {
            longFadeInLength = m_Description.getFrameFadeInLength();
            if (p_FadeProgress>=1.0)
                return (m_Description.getFrameStart()+longFadeInLength+1);
            else     
                return (m_Description.getFrameStart()+
                        (long)(((double)(longFadeInLength-getFrameFadeInOffset()))*p_FadeProgress+
                               m_Description.getFrameFadeInOffset()));
        }
    }
    /**
     * Counts back from the end as progress grows: with start 1000, length 10000, fade-out length
     * 4000 and fade-out offset 1000, progress 0 gives 11000, progress 0.5 gives 1000 + 6000 +
     * 3000*0.5 = 8500, and progress 1 or more gives 7000.
     */
    @Override
    public long findFramePosition_FadeOut(double p_FadeProgress) {
        long longFadeOutLength;
        if (p_FadeProgress<=0.0)
            return (m_Description.getFrameStart()+m_Description.getFrameLength());
        else {
            longFadeOutLength = m_Description.getFrameFadeOutLength();
            if (p_FadeProgress>=1.0)
                return (m_Description.getFrameStart()+m_Description.getFrameLength()-longFadeOutLength);
            else
                return (m_Description.getFrameStart()+
                        (long)(((double)(m_Description.getFrameLength()-longFadeOutLength)) +
                               ((double)(longFadeOutLength-getFrameFadeOutOffset()))*(1.0-p_FadeProgress)));
        }
    }
    /**
     * Shortens the play length so the object fades out from the current frame. Returns false when
     * the frame lies before the start, which also clears any earlier override, or when an override
     * is already set; only resetFadeOutDirect or such an early frame allows a new one.
     */
    @Override
    public boolean setFadeOutDirect(long p_ActualFramePlay, double p_FadeInProgress, double p_FadeOutProgress) {
        if (p_ActualFramePlay<getFrameStart()) {
            m_FrameLength_FadeOutDirect = 0;
            return false;
        }
        if (m_FrameLength_FadeOutDirect>0)
            return false;
        long longFrameLength_FadeOutDirect;
        // While still fading in, a full fade-out length is used; after the fade-in, only the share
        // given by p_FadeOutProgress is used.
        if (p_FadeInProgress<1.0)
            longFrameLength_FadeOutDirect = m_Description.getFrameFadeOutLength();
        else
            longFrameLength_FadeOutDirect = (long)(p_FadeOutProgress*(double)m_Description.getFrameFadeOutLength());
        // Example: frame 5000, start 1000, fade-out length 4000 and progress 0.25 give 4000 + 1000
        // = 5000 frames, never more than the object length.
        longFrameLength_FadeOutDirect = (p_ActualFramePlay-m_Description.getFrameStart())+longFrameLength_FadeOutDirect;
        if (longFrameLength_FadeOutDirect>getFrameLength())
            longFrameLength_FadeOutDirect = getFrameLength();
        m_FrameLength_FadeOutDirect = longFrameLength_FadeOutDirect;
        return true;
    }
    @Override
    public void resetFadeOutDirect() {
        m_FrameLength_FadeOutDirect = 0;
    }
    @Override
    public long getFrameLength_FadeOutDirect() {
        return m_FrameLength_FadeOutDirect;
    }
    /**
     * The base object has no scene bridges: every bridge lookup returns null and gotoSceneBridge
     * does nothing.
     */
    @Override
    public LiveShowSceneBridge getLiveShowSceneBridge_Cursor() {
        return null;
    }
    @Override
    public LiveShowSceneBridge getLiveShowSceneBridge_EditCursor() {
        return null;
    }
    @Override
    public LiveShowSceneBridge getLiveShowSceneBridge_Actual() {
        return null;
    }
    @Override
    public LiveShowSceneBridge getLiveShowSceneBridge_Next(long p_FramePosition, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges) {
        return null;
    }
    @Override
    public LiveShowSceneBridge getLiveShowSceneBridge_NextToPlay(long p_StartFrame, boolean p_OnlyMainScenes) {
        return null;
    }
    @Override
    public LiveShowSceneBridge getLiveShowSceneBridge_Previous(long p_FramePosition, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges) {
        return null;
    }
    @Override
    public LiveShowSceneBridge getLiveShowSceneBridge_PreviousToPlay(long p_StartFrame, boolean p_OnlyMainScenes) {
        return null;
    }
    @Override
    public void gotoSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_Friends, boolean p_JumpInternal) {
    }
    @Override
    public ImageIcon getImageIcon() {
        return null;
    }
    
    /**
     * Changes the type without setting the action flag or notifying listeners.
     */
    protected void setObjectType(int p_ObjectType) {
        m_Description.setObjectType(p_ObjectType);
    }
    @Override
    public int getObjectType() {
        return m_Description.getObjectType();
    }

    /**
     * The new value is cast to String for the name events; setName and setSourceName then ignore
     * null.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (PROP_NAME.equals(evt.getPropertyName())) {
            setName((String)evt.getNewValue());
        } else if (PROP_SOURCENAME.equals(evt.getPropertyName())) {
            setSourceName((String)evt.getNewValue());
        } else if (PROP_OBJECTSOURCECLOSE.equals(evt.getPropertyName())) {
            // A source-close event finishes the object with close(true).
            close(true);
        }
    }
    
    /**
     * Play events are ignored by the base object; subclasses override the ones they need.
     */
    @Override
    public void eventPlayStart(Play p_Play) {
    }
    @Override
    public void eventPlayStop(Play p_Play) {
    }
    @Override
    public void eventPlayPause(Play p_Play) {
    }
    @Override
    public void eventPlayRewind(Play p_Play) {
    }
    @Override
    public void eventPlayFastForward(Play p_Play) {
    }
    
    @Override
    public void eventPlayFadePossibility(Play p_Play, boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_FadeProgress) {
    }
    @Override
    public void eventPlayFadedIn(Play p_Play, boolean p_FadedIn, double p_FadeProgress) {
    }
    /**
     * Allows the full requested number of frames to be read.
     */
    @Override
    public long eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead) {
        return p_FramesToRead;
    }
    @Override
    public void eventEditModeOn(Play p_Play, boolean p_EditModeOn) {
    }
    @Override
    public void eventEditCursorSet(Play p_Play, long p_PlayCursor) {
    }
    @Override
    public void eventPlayCursorSet(Play p_Play, long p_PlayCursor) {
    }
    @Override
    public void eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_PlayCursor) {
    }
    @Override
    public void eventPlayClosing(Play p_Play) {
    }
    @Override
    public void eventPlayError(Play p_Play, Exception p_Exception, String p_Remark) {
    }
    @Override
    public void eventPlayTimelineEnd(Play p_Play) {
    }
    
    /**
     * Marks the end of an action: later edits set m_ChangedSinceLastAction again.
     */
    @Override
    public void eventEndOfAction(LiveShowVIP p_LiveShowVIP, boolean p_Success, int p_Action) {
        m_ChangedSinceLastAction=false;
    }
    /**
     * Implemented by a holder to expose the LiveShowObject it carries.
     */
    public static interface LiveShowObjectOwner {
        public LiveShowObject getLiveShowObject();
    }
}
