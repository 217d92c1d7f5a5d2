package WeltaBex;

import SyveLor.LiveShowDragDrop;
import SyveLor.LiveShowObject;
import SyveLor.LiveShowObjectDescription;
import SyveLor.LiveShowObjectInterface;
import SyveLor.LiveShowObject_Sound;

import BriviRa.Play;
import BriviRa.Play_Sound;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.FlavorMap;
import java.io.File;
import java.util.ArrayList;

import javax.swing.ImageIcon;

/**
 * The timeline of the Sound medium: sound objects on its tracks, sound scene bridges, played by a Play_Sound.
 */
public class LiveShowVIP_Sound extends LiveShowVIP {

    public static ImageIcon s_ImageIcon = new ImageIcon(LiveShowVIP_Sound.class.getResource("/IconsPackage/Sound.png"));

    public LiveShowVIP_Sound() {
        super();

        setType(VIPTYPE_SOUND);

        m_Play = new Play_Sound(this);

        for (int intTrack = 0; intTrack < DEFAULT_TRACKSCOUNT; intTrack++) {
            addLiveShowVIPTrack(createLiveShowVipTrack());
        }
    }

    @Override
    public DataFlavor getDataFlavor() {
        return LiveShowDragDrop.LiveShowTransferable.SOUNDOBJECTFLAVOUR;
    }

    @Override
    public FlavorMap getDataFlavorMap() {
        return LiveShowDragDrop.LiveShowTransferable.FlAVOEMAP_SOUND;
    }

    @Override
    public boolean accepts(LiveShowObjectInterface p_LiveShowObjectInterface) {
        if (p_LiveShowObjectInterface == null) { return false; }
        return (p_LiveShowObjectInterface.getObjectType() == LiveShowObjectDescription.OBJECTTYPE_SOUNDOBJECT) ||
               (p_LiveShowObjectInterface.getObjectType() == LiveShowObjectDescription.OBJECTTYPE_SOUNDSCENEBRIDGE);
    }

    /**
     * The bytes of the source files of the sound objects that are not yet in the folder of p_File (or below it
     * with p_Subfolders). Each source file is counted once, also over several calls with the same list
     * p_Objects, which takes the counted files.
     */
    @Override
    public long getDiskSpaceEstimated(File p_File, boolean p_Subfolders, ArrayList<Object> p_Objects) {
        File o_Folder = ((p_File == null) || p_File.isDirectory()) ? p_File : p_File.getAbsoluteFile().getParentFile();
        ArrayList<Object> o_SourceFiles = (p_Objects != null) ? p_Objects : new ArrayList<Object>();
        long longBytes = 0;

        ArrayList<LiveShowObjectInterface> o_LiveShowObjectInterfaces;
        synchronized (m_SyncObjects) {
            o_LiveShowObjectInterfaces = new ArrayList<LiveShowObjectInterface>(m_LiveShowObjects);
        }
        for (int intObject = 0; intObject < o_LiveShowObjectInterfaces.size(); intObject++) {
            if (!(o_LiveShowObjectInterfaces.get(intObject).getSource() instanceof File)) { continue; }
            File o_SourceFile = ((File) o_LiveShowObjectInterfaces.get(intObject).getSource()).getAbsoluteFile();
            if (o_SourceFiles.contains(o_SourceFile)) { continue; }
            o_SourceFiles.add(o_SourceFile);

            File o_Parent = o_SourceFile.getParentFile();
            while ((o_Parent != null) && (o_Folder != null) && (!o_Parent.equals(o_Folder.getAbsoluteFile()))) {
                o_Parent = p_Subfolders ? o_Parent.getParentFile() : null;
            }
            if ((o_Parent == null) || (o_Folder == null)) {
                longBytes += o_SourceFile.length();
            }
        }
        return longBytes;
    }

    @Override
    public LiveShowVIPTrack createLiveShowVipTrack() {
        return new LiveShowVIPTrack_Sound(this);
    }

    /*
     * Play
     */

    @Override
    public PlayObject read(Play p_Play, PlayObject p_PlayObject) {
        if (p_PlayObject == null) { return null; }
        return readInternal(p_Play, p_PlayObject, null, p_PlayObject.getFramePosition(), 1.0, false);
    }

    /**
     * Mixes the active sound objects that hit the frames to read (from p_FramePosition, the frames to read of
     * the play object) into the cleared play object. Objects that start before the actual scene bridge (or the
     * given one) are pre-objects: they sound only while the bridge lets them play on (getPlayPreObject), so
     * after a stop at a bridge only what starts from the bridge on is heard.
     */
    @Override
    public PlayObject readInternal(Play p_Play, PlayObject p_PlayObject,
            LiveShowSceneBridge p_LiveShowSceneBridge, long p_FramePosition, double p_FrameProgress, boolean p_IsInSceneBridge) {
        if (p_PlayObject == null) { return null; }
        p_PlayObject.setFramePosition(p_FramePosition);
        p_PlayObject.clear();
        if (getActive() == false) { return p_PlayObject; }

        LiveShowSceneBridge o_LiveShowSceneBridge = (p_LiveShowSceneBridge != null) ? p_LiveShowSceneBridge : m_ActualSceneBridge;
        long longFrameEnd = p_FramePosition + p_PlayObject.getFramesToRead();

        ArrayList<LiveShowObject> o_LiveShowObjects = new ArrayList<LiveShowObject>();
        synchronized (m_SyncObjects) {
            for (int intObject = 0; intObject < m_LiveShowObjects.size(); intObject++) {
                LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjects.get(intObject);
                if (o_LiveShowObjectInterface.getFrameStart() >= longFrameEnd) { break; } // sorted by start
                if ((o_LiveShowObjectInterface instanceof LiveShowObject) && (!o_LiveShowObjectInterface.getIsSceneBridge()) &&
                    (o_LiveShowObjectInterface.getActive()) &&
                    (o_LiveShowObjectInterface.getFrameStart() + o_LiveShowObjectInterface.getFrameLength() > p_FramePosition)) {
                    o_LiveShowObjects.add((LiveShowObject) o_LiveShowObjectInterface);
                }
            }
        }

        for (int intObject = 0; intObject < o_LiveShowObjects.size(); intObject++) {
            LiveShowObject o_LiveShowObject = o_LiveShowObjects.get(intObject);
            boolean boolIsPreObject = (o_LiveShowSceneBridge != null) && (o_LiveShowObject.getFrameStart() < o_LiveShowSceneBridge.getFrameStart());
            if (boolIsPreObject && (o_LiveShowSceneBridge.getPlayPreObject() == false)) { continue; }

            o_LiveShowObject.read(p_Play, p_PlayObject, o_LiveShowSceneBridge,
                                  (o_LiveShowSceneBridge == null) ? -1 : p_FramePosition - o_LiveShowSceneBridge.getFrameStart(),
                                  p_FrameProgress, boolIsPreObject);
        }
        return p_PlayObject;
    }

    @Override
    public void setSceneBridgeCursorChanged(LiveShowSceneBridge p_LiveShowSceneBridge) {
        // Ton: der Szenen-Cursor ändert nichts am Mischen; die Anzeigen folgen über die LiveShowVIPListener
    }

    /*
     * Objects and scene bridges
     */

    /**
     * A sound object of the description; null (with a message of the object) if its source is missing or no
     * PCM sound file.
     */
    @Override
    public LiveShowObjectInterface createLiveShowObject(LiveShowObjectDescription p_LiveShowObjectDescription) {
        LiveShowObject_Sound o_LiveShowObject = new LiveShowObject_Sound(p_LiveShowObjectDescription);
        if (o_LiveShowObject.getSource() == null) { return null; }
        return o_LiveShowObject;
    }

    @Override
    public LiveShowSceneBridge createLiveShowSceneBridge(LiveShowObjectDescription p_Description) {
        return new LiveShowSceneBridge_Sound(p_Description);
    }

    /**
     * The partner bridge of this VIP for the main bridge, made from the description of another partner and
     * added to this VIP.
     */
    @Override
    public LiveShowSceneBridge createLiveShowSceneBridge(LiveShowSceneBridgeMain p_MainBridge, LiveShowObjectDescription p_Description) {
        LiveShowSceneBridge o_LiveShowSceneBridge = createLiveShowSceneBridge(p_Description);
        if (p_MainBridge != null) {
            p_MainBridge.addSceneBridge(o_LiveShowSceneBridge);
        }
        addLiveShowSceneBridge(o_LiveShowSceneBridge, o_LiveShowSceneBridge.getFrameStart());
        return o_LiveShowSceneBridge;
    }

    @Override
    public long checkSnappingSpecial(long p_FramePosition, int p_LabelType, LiveShowObjectDescription p_LiveShowObjectDescription, boolean p_ObjectIsSelf) {
        // sound objects have no snap points beyond those of checkSnapping
        return p_FramePosition;
    }

    @Override
    public ImageIcon getImageIcon() {
        return s_ImageIcon;
    }
}
