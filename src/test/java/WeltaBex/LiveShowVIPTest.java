package WeltaBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import SyveLor.LiveShowObjectDescription;
import SyveLor.LiveShowObjectInterface;
import SyveLor.LiveShowUndo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules of the timeline through a sound VIP with its undo, as a new show makes it:
 * scene bridges in frame order, snapping of a moved object to a bridge, undo and redo of a move.
 */
class LiveShowVIPTest
{
  /**
   * Frame positions count 44100 frames a second.
   */
  private static final long SECOND = 44100;

  @TempDir
  File m_Folder;

  private LiveShowVIP_Sound m_LiveShowVIP;
  private LiveShowUndo m_LiveShowUndo;

  @BeforeEach
  void createVIP ()
  {
    m_LiveShowUndo = new LiveShowUndo();
    m_LiveShowVIP = new LiveShowVIP_Sound();
    m_LiveShowVIP.setLiveShowUndo(m_LiveShowUndo);
  }

  @AfterEach
  void closeVIP ()
  {
    m_LiveShowVIP.close();
  }

  /** a silent one-second sound object on track 0 */
  private LiveShowObjectInterface addSoundObject (long p_FrameStart) throws Exception
  {
    // The start frame in the name gives each object its own file in the temporary folder.
    File o_File = new File(m_Folder, "Silence" + p_FrameStart + ".wav");
    // 16-bit stereo takes 4 bytes a frame, so 44100 frames need 176400 zero bytes, one second of
    // silence.
    AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[(int) SECOND * 4]), new AudioFormat(44100f, 16, 2, true, false), SECOND),
                      AudioFileFormat.Type.WAVE, o_File);
    LiveShowObjectDescription o_Description = new LiveShowObjectDescription();
    o_Description.setObjectType(LiveShowObjectDescription.OBJECTTYPE_SOUNDOBJECT);
    o_Description.setSourceString(o_File.getPath());
    LiveShowObjectInterface o_LiveShowObject = m_LiveShowVIP.createLiveShowObject(o_Description);
    m_LiveShowVIP.getLiveShowVIPTrack(0).addLiveShowObjectInterface(o_LiveShowObject, p_FrameStart);
    return o_LiveShowObject;
  }

  /** moves the object as a drag on the timeline does: selected, moved in one undo action */
  private void moveObject (LiveShowObjectInterface p_LiveShowObject, long p_FrameStart)
  {
    // Clearing the selection first makes this object the only one moved.
    m_LiveShowVIP.clearSelectedObjects(true);
    m_LiveShowVIP.addSelectedObject(p_LiveShowObject);
    // The start status is read before the move runs and the end status after it, so the undo
    // action between them holds the move.
    m_LiveShowVIP.doActionMoveObjects(p_FrameStart, p_LiveShowObject.getDescription(),
                                      (LiveShowVIP.LiveShowVIPStatus) m_LiveShowVIP.getStatusSelected_ForStartAction());
    m_LiveShowVIP.endUndoAction(LiveShowUndo.ACTION_MOVE, true, (LiveShowVIP.LiveShowVIPStatus) m_LiveShowVIP.getStatusSelected_ForEndAction());
  }

  @Test
  void bridgesStayInFrameOrderAndAreFoundFromAFrame ()
  {
    // Added out of order (20 s, 5 s, 10 s) so that the list must sort them by frame.
    LiveShowSceneBridge o_Bridge20 = LiveShowSceneBookPanelTest.addSceneBridge(m_LiveShowVIP, "C", 20 * SECOND, false);
    LiveShowSceneBridge o_Bridge5 = LiveShowSceneBookPanelTest.addSceneBridge(m_LiveShowVIP, "A", 5 * SECOND, false);
    LiveShowSceneBridge o_Bridge10 = LiveShowSceneBookPanelTest.addSceneBridge(m_LiveShowVIP, "B", 10 * SECOND, false);
    assertEquals(List.of(o_Bridge5, o_Bridge10, o_Bridge20), bridges());

    // next: the bridge at the frame or after it; previous: the last one before it
    assertNull(m_LiveShowVIP.getLiveShowSceneBridge_Previous(5 * SECOND, false, false));
    assertSame(o_Bridge5, m_LiveShowVIP.getLiveShowSceneBridge_Next(0, false, false));
    assertSame(o_Bridge10, m_LiveShowVIP.getLiveShowSceneBridge_Next(7 * SECOND, false, false));
    // A bridge exactly at the frame counts as next, but not as previous.
    assertSame(o_Bridge10, m_LiveShowVIP.getLiveShowSceneBridge_Next(10 * SECOND, false, false));
    assertSame(o_Bridge5, m_LiveShowVIP.getLiveShowSceneBridge_Previous(10 * SECOND, false, false));
    assertSame(o_Bridge20, m_LiveShowVIP.getLiveShowSceneBridge_Previous(30 * SECOND, false, false));
    // One frame past the last bridge there is no next one.
    assertNull(m_LiveShowVIP.getLiveShowSceneBridge_Next(20 * SECOND + 1, false, false));
    // an inactive bridge is passed over when only active ones count
    o_Bridge10.setActive(false);
    // With the third argument true, the inactive bridge at 10 s is skipped in both directions.
    assertSame(o_Bridge20, m_LiveShowVIP.getLiveShowSceneBridge_Next(7 * SECOND, false, true));
    assertSame(o_Bridge5, m_LiveShowVIP.getLiveShowSceneBridge_Previous(15 * SECOND, false, true));

    // a bridge moved past the others takes its place in the order
    o_Bridge20.changeStartPosition(2 * SECOND);
    assertEquals(List.of(o_Bridge20, o_Bridge5, o_Bridge10), bridges());
    assertSame(o_Bridge20, m_LiveShowVIP.getLiveShowSceneBridge_Next(1 * SECOND, false, false));
  }

  @Test
  void jumpsLeadToTheLastBridgeOfTheirChainAndACycleToNone ()
  {
    LiveShowSceneBridge o_Bridge5 = LiveShowSceneBookPanelTest.addSceneBridge(m_LiveShowVIP, "A", 5 * SECOND, false);
    LiveShowSceneBridge o_Bridge10 = LiveShowSceneBookPanelTest.addSceneBridge(m_LiveShowVIP, "B", 10 * SECOND, false);
    LiveShowSceneBridge o_Bridge20 = LiveShowSceneBookPanelTest.addSceneBridge(m_LiveShowVIP, "C", 20 * SECOND, false);
    // The chain runs A to B to C.
    o_Bridge5.setJumpSceneBridge(o_Bridge10);
    o_Bridge5.setJumpActive(true);
    o_Bridge10.setJumpSceneBridge(o_Bridge20);
    o_Bridge10.setJumpActive(true);
    // From A the jumps lead through B to C, the last bridge of the chain.
    assertSame(o_Bridge20, o_Bridge5.findJumpSceneBridge(o_Bridge5, 5 * SECOND));
    // -- C jumps back to A: the jumps never end, the play stops at A as at a bridge without a jump
    o_Bridge20.setJumpSceneBridge(o_Bridge5);
    o_Bridge20.setJumpActive(true);
    assertNull(o_Bridge5.findJumpSceneBridge(o_Bridge5, 5 * SECOND));
  }

  private List<LiveShowSceneBridge> bridges ()
  {
    // The bridges in the VIP's index order.
    LiveShowSceneBridge[] o_Bridges = new LiveShowSceneBridge[m_LiveShowVIP.getLiveShowSceneBridgeCount()];
    for (int intBridge = 0; intBridge < o_Bridges.length; intBridge++)
      o_Bridges[intBridge] = m_LiveShowVIP.getLiveShowSceneBridge(intBridge);
    return List.of(o_Bridges);
  }

  @Test
  void aMovedObjectSnapsToABridgeWithinTheSnapDistanceOnly () throws Exception
  {
    LiveShowSceneBookPanelTest.addSceneBridge(m_LiveShowVIP, "A", 10 * SECOND, false);
    LiveShowObjectInterface o_LiveShowObject = addSoundObject(2 * SECOND);
    // Snap distance of 4410 frames, 0.1 s.
    m_LiveShowVIP.setSnapFramesDistance(SECOND / 10);

    // a move just inside the snap distance after the bridge's start lands on it
    moveObject(o_LiveShowObject, 10 * SECOND + SECOND / 10 - 1);
    assertEquals(10 * SECOND, o_LiveShowObject.getFrameStart());
    // just beyond the distance before it the object stays where it was moved
    moveObject(o_LiveShowObject, 10 * SECOND - SECOND / 10 - 1);
    assertEquals(10 * SECOND - SECOND / 10 - 1, o_LiveShowObject.getFrameStart());
  }

  @Test
  void undoAndRedoOfAMoveRestoreTheStart () throws Exception
  {
    // There are no bridges here, so the move should land at exactly 6 s.
    LiveShowObjectInterface o_LiveShowObject = addSoundObject(2 * SECOND);
    moveObject(o_LiveShowObject, 6 * SECOND);
    assertEquals(6 * SECOND, o_LiveShowObject.getFrameStart());

    // Undo goes back to the start before the move; redo applies the move again.
    m_LiveShowUndo.undo();
    assertEquals(2 * SECOND, o_LiveShowObject.getFrameStart());
    m_LiveShowUndo.redo();
    assertEquals(6 * SECOND, o_LiveShowObject.getFrameStart());
  }
}
