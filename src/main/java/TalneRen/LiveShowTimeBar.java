/*
 * Draws a horizontal time ruler for the visible frame range of a view and lays out, by absolute
 * position, one thin cursor component per registered Play plus named, draggable Mark components.
 * The view supplies the full and visible frame ranges through eventViewChanged, and those ranges,
 * the panel width and the frame time drive getPositionX and getPositionFrame, which every cursor,
 * mark and tick placement goes through. Play callbacks move the cursors, and LiveShowVIP callbacks
 * refresh the scene names taken from the first play's main scene bridges. Clicks or drags on the
 * bar or on a mark move the cursors of all plays. Marks can be saved to and read from a file, and
 * mark changes are reported to LiveShowTimeBarListeners, with relayout often deferred through
 * EventQueueHandler.invokeLater and prebuilt Runnables.
 */
package TalneRen;

import SyveLor.LiveShowObjectInterface;

import BriviRa.Play;
import BriviRa.PlayControlCursor;
import BriviRa.PlayListener;
import BriviRa.Playable;

import WeltaBex.LiveShowSceneBridge;
import WeltaBex.LiveShowVIP;
import WeltaBex.LiveShowVIPListener;
import WeltaBex.LiveShowVIPTrack;

import SwingComponents.MouseAdapter_Delayed;

import SwingToolTipPackage.PopUpToolTip;

import DalveDex.EventQueueHandler;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;
import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Keeps m_Plays and m_PlayControlCursors as parallel lists under m_SyncPlays: the cursor at index
 * i belongs to the play at index i, and every lookup of a cursor goes through the play's index.
 */
public class LiveShowTimeBar extends JPanel implements PlayListener,LiveShowViewListener,
                                                           LiveShowVIPListener,
                                                           ComponentListener,
                                                           MouseListener,
                                                           MouseMotionListener
{
//=======================================================  Constants  ==========================================================
  static final long serialVersionUID=-9122169035453483235L;
//=======================================================  Members  ============================================================
  private ArrayList<Play>           m_Plays;                          // the play objects shown in the time bar
  /**
   * Filled only by addPlay and emptied only by removePlay, so it stays the same length and order
   * as m_Plays.
   */
  private ArrayList<PlayControlCursor> m_PlayControlCursors;          // the graphics-cursors of the play objects
  /**
   * Starts at 1 and is overwritten by each added play's Playable, so the last added play wins;
   * calculateRuler and getTimeString use it to turn frames into milliseconds, and calculateRuler
   * resets a zero value to 1.
   */
  private double                    m_FrameTime;                      // local copy of the frame time (milliseconds per frame)
  /**
   * Set by eventViewChanged; addMark and Mark.setFramePosition clamp mark positions into this
   * range.
   */
  private long                      m_FrameStart,m_FrameEnd;          // our local copy of the start and end frames of the play-object
  /**
   * Also set by eventViewChanged; together with the panel width this gives the frames-per-pixel
   * scale used for every x position.
   */
  private long                      m_VisibleFrameStart,m_VisibleFrameEnd;           // our local copy of the visible start and end frames of the play-object
  /**
   * This and the next four fields are written by calculateRuler and read by paintComponent and
   * getTimeString.
   */
  private long                      m_TickFrameStart;                 // sound frame of the first tick on the time bar
  private long                      m_TickTimeStart;                  // time in milliseconds of the first tick on the time bar
  private double                    m_TickFrameJump;                  // number of frames between two ticks
  private long                      m_TickTimeJump;                   // time in milliseconds between two ticks
  /**
   * A value of -1 means no ticks, because the paint loop runs from 0 to m_TickCount inclusive and
   * so draws nothing.
   */
  private int                       m_TickCount;                      // number of ticks on the time bar
  /**
   * Starts as a 10x10 rectangle so calculateRuler's positive-width check passes before the first
   * paint replaces it with the measured label size.
   */
  private Rectangle2D               m_Rectangle2D_TimeString;         // rectangle for the bounds of a time string
  // main scene names
  private ArrayList<LiveShowSceneBridge> m_LiveShowMainSceneBridges;  // the scene names are shown on the time bar
  /**
   * A larger 14-point font than the 11-point panel font used for tick labels.
   */
  private Font                      m_SceneBridgeFont;              // Font for the scene names
  // marks
  private Runnable                       m_Runnable_Calculate_PlayCursors;
  /**
   * These Runnables are built once in initMembers and reused, so close can withdraw the same
   * instances it queued earlier; each one catches and prints its own exceptions.
   */
  private Runnable                       m_Runnable_Calculate_Marks;
  private Runnable                       m_Runnable_Revalidate;
  private Runnable                       m_Runnable_Repaint;
  private Runnable                       m_Runnable_CalculateMainSceneBridges;
  /**
   * Kept in insertion order and read without a lock; addMark and removeMark refuse duplicates and
   * unknown marks.
   */
  private ArrayList<Mark>            m_Marks;
  /**
   * Null when nothing is selected; only setSelectedMark changes it so the old mark is always
   * deselected first.
   */
  private Mark                       m_SelectedMark;
  /**
   * Duplicates are refused on add; every notifier copies this list under m_SyncTimeBarListener and
   * calls the copy outside the lock.
   */
  private ArrayList<LiveShowTimeBarListener> m_LiveShowTimeBarListeners;
  private final Object                      m_SyncTimeBarListener=new Object();
  // temporary members only for class-internal usage
  private StringBuilder             m_StringBuilderTime;             // builds string with absolute time information
  /**
   * Needed because getTimeString reuses one shared builder, and paint and other threads could
   * otherwise interleave their text.
   */
  private final Object              m_SyncStringBuilder=new Object();// synchronizes access to: m_StringBuilderTime
  /**
   * Starts at 0x0 so the first real resize always triggers a recalculation.
   */
  private Dimension                 m_OldSize;                       // last known size of the time bar
  /**
   * Set by saveMarks and readMarks and cleared by close.
   */
  private File                      m_FileMarks;                     // File to which the marks are saved
  /**
   * Set by every add, remove, move or rename of a mark; saveMarks and a successful readMarks clear
   * it.
   */
  private boolean                   m_MarksChanged;                  // have the marks changed since the file has been saved
  
  /**
   * Guards m_Plays, m_PlayControlCursors and m_LiveShowMainSceneBridges; the lock is reentrant, so
   * close can call removePlay while holding it.
   */
  private final Object              m_SyncPlays=new Object();
//================================================  Constructor(s)  ============================================================  
  public LiveShowTimeBar()
  {
    // Must come before initComponents, which registers this panel as its own component and mouse
    // listener; those handlers use m_OldSize, the lists and the Runnables created here.
    initMembers();
    initComponents();
  }
//===============================================  Public Methods  =============================================================
  public void close()
  {
    // Queued mark and cursor recalculations are withdrawn first so they do not run against a bar
    // that is being emptied.
    EventQueueHandler.removeRunnable(m_Runnable_Calculate_Marks);
    EventQueueHandler.removeRunnable(m_Runnable_Calculate_PlayCursors);
    
    if (m_Marks!=null)
    {
      Mark o_Mark;
      int intMarkCount=m_Marks.size();
      // Walks backwards because removeMark shrinks m_Marks; each removal also fires
      // eventMarkRemoved and sets m_MarksChanged, which is why the flag is reset afterwards.
      for (int intMark=(intMarkCount-1);intMark>=0;intMark--)
      {
        o_Mark=m_Marks.get(intMark);
        removeMark(o_Mark);
      }
    }
    // A closed bar has nothing left to save, so the removals above must not leave it marked as
    // changed.
    m_MarksChanged=false;
    
    // remove all play-objects ..............................
    Play o_Play;
    synchronized (m_SyncPlays)
    {
      if (m_Plays!=null)
      {
        int intPlayCount=m_Plays.size();
        // Backwards again because removePlay removes from both parallel lists at the same index.
        for (int intPlay=(intPlayCount-1);intPlay>=0;intPlay--)
        {
          o_Play=m_Plays.get(intPlay);
          removePlay(o_Play);
        }
      }
    }
    m_FileMarks=null;
    setComponentPopupMenu(null);
  }
  
  /**
   * Ignores null and already registered plays; otherwise it creates a cursor in the play's colour,
   * visible only while the play is active, and registers as the play's listener and, for a
   * LiveShowVIP, as its VIP listener. The cursor's x position is not set here: the cursor relayout
   * and the scene bridge refresh are queued on the event queue and run after the lock is released.
   */
  public void addPlay(Play p_Play)
  {
    if (p_Play==null) return;
    synchronized(m_SyncPlays)
    {
      if (m_Plays.contains(p_Play))  return;
      
      // The cursor is appended together with the play so that both lists keep matching indices.
      PlayControlCursor o_PlayControlCursor=new PlayControlCursor();
      o_PlayControlCursor.setForeground(p_Play.getColor());
      m_PlayControlCursors.add(o_PlayControlCursor);
      o_PlayControlCursor.setVisible(p_Play.getActive());
      add(o_PlayControlCursor,o_PlayControlCursor.getAbsoluteConstraints());
      
      m_Plays.add(p_Play);
      p_Play.addPlayListener(this);
      // check if the play is a sound-Visual-Object ............
      Playable o_Playable=p_Play.getPlayable();
      if (o_Playable!=null)
      {
        if (o_Playable instanceof LiveShowVIP)  ((LiveShowVIP)o_Playable).addLiveShowVIPListener(this);
        // Each added play replaces the frame time, so with several plays the ruler follows the
        // most recently added one.
        m_FrameTime=o_Playable.getFrameTime();
      }
    }
    EventQueueHandler.invokeLater(m_Runnable_Calculate_PlayCursors);
    EventQueueHandler.invokeLater(m_Runnable_CalculateMainSceneBridges);
    return;
  }
  
  /**
   * The cursor is found by the play's index before either list changes; after that the index no
   * longer points at the right entry. The cursor is hidden and taken out of the panel, and both
   * listener registrations are dropped.
   */
  public void removePlay(Play p_Play)
  {
    if (p_Play==null) return;
    synchronized(m_SyncPlays)
    {
      int intIndex=m_Plays.indexOf(p_Play);
      if (intIndex<0) return;
      PlayControlCursor o_PlayControlCursor=m_PlayControlCursors.get(intIndex);
      p_Play.removePlayListener(this);
      m_Plays.remove(p_Play);
      m_PlayControlCursors.remove(o_PlayControlCursor);
      if (o_PlayControlCursor!=null)  o_PlayControlCursor.setVisible(false);
      remove(o_PlayControlCursor);
      
      // remove the sound-Visual-Object listener if it is a sound-Visual-Object ....
      Playable o_Playable=p_Play.getPlayable();
      if ((o_Playable!=null)&&(o_Playable instanceof LiveShowVIP))
        ((LiveShowVIP)o_Playable).removeLiveShowVIPListener(this);
    }
    return;
  }

  /**
   * Reads the size without m_SyncPlays.
   */
  public int getPlayCount()
  {
    if (m_Plays==null)  return 0;
    return m_Plays.size();
  }
  
  /**
   * Returns null for any index outside 0 to size-1 instead of throwing.
   */
  public Play getPlay(int p_Index)
  {
    synchronized(m_SyncPlays)
    {
      if (m_Plays==null)  return null;
      if ((p_Index<0)||(p_Index>=m_Plays.size()))  return null;
      return m_Plays.get(p_Index);
    }
  }
  
  /**
   * Example: a visible range of frames 0 to 48000 on a 480-pixel panel gives 100 frames per pixel;
   * a panel that is not yet laid out (width 0) gives 0.
   */
  public double getFramesPerPoint()
  {
    if (getWidth()==0)  return 0;
    return (double)(m_VisibleFrameEnd-m_VisibleFrameStart)/(double)getWidth();
  }
  
  public long getPositionFrame(Point p_Point)
  {
    return getPositionFrame(p_Point.x);
  }
  
  /**
   * Inverse of getPositionX: with a visible start of 0 and 100 frames per pixel, x=120 maps to
   * frame 12000; with width 0 every x maps to the visible start.
   */
  public long getPositionFrame(int p_X)
  {
    long longFrame=m_VisibleFrameStart+(long)((double)p_X*getFramesPerPoint());
    return longFrame;
  }
  
  /**
   * Maps a frame to a pixel relative to the visible start, truncating toward zero: at 100 frames
   * per pixel, frame 24000 gives x=240. Frames before the visible start give negative x, and 0 is
   * returned while no scale exists.
   */
  public int getPositionX(long p_Frame)
  {
    int intWidth=getWidth();
    double doubleFramesPerPoint=getFramesPerPoint();
    if (doubleFramesPerPoint<=0)  return 0;
    int intX=(int)((p_Frame-m_VisibleFrameStart)/doubleFramesPerPoint);
    return intX;
  }
  
  public long getVisibleFrameStart()  {return m_VisibleFrameStart;}
  
  public long getVisibleFrameEnd()    {return m_VisibleFrameEnd;}
  
  public long getFrameStart()         {return m_FrameStart;}
  
  public long getFrameEnd()           {return m_FrameEnd;}

  /**
   * Negative frames are ignored. The plays are copied under the lock and called outside it, so a
   * Play that calls back into this bar (for example removePlay on closing) does not change the
   * list being walked. A play in edit mode gets its edit cursor moved, any other play its play
   * cursor, and both then play that single frame once.
   */
  public void setPlayCursors(long p_FramePosition)
  {
    if (p_FramePosition<0)  return;
    ArrayList<Play> o_Plays;
    Play o_Play;
    synchronized(m_SyncPlays)
    {
      o_Plays=new ArrayList<Play>(m_Plays.size());
      o_Plays.addAll(m_Plays);
    }
    for (int intPlay=0;intPlay<o_Plays.size();intPlay++)
    {
      o_Play=o_Plays.get(intPlay);
      if (o_Play!=null) 
      {
        if (!o_Play.getEditModeOn())
        {
          o_Play.setPlayCursor(p_FramePosition);
          o_Play.playFramePositionOnce(p_FramePosition);          
        }
        else
        {
          o_Play.setEditCursor(p_FramePosition);
          o_Play.playFramePositionOnce(p_FramePosition);          
        }
      }
    }//for (int intPlay=0;intPlay<o_Plays.size();intPlay++)
    return;
  }
  
  /**
   * Syncs each cursor's visibility with its play's active flag and places it at the play's old
   * cursor frame; revalidate runs once at the end and only if at least one cursor actually moved.
   */
  public void calculatePlayCursors()
  {
    // calculate the right size of the play-cursors ...........
    boolean boolRevalidate=false;
    synchronized (m_SyncPlays)
    {
      Play o_Play;
      for (int intPlay=0;intPlay<m_Plays.size();intPlay++)
      {
        o_Play=m_Plays.get(intPlay);
        if (o_Play!=null)
        {
          PlayControlCursor o_PlayControlCursor=m_PlayControlCursors.get(intPlay);
          o_PlayControlCursor.setVisible(o_Play.getActive());       
          if (calculatePlayCursor(o_Play,o_Play.getOldPlayCursor()))  boolRevalidate=true;
        }
      }//for (int intPlay=0;intPlay<m_Plays.size();intPlay++)
    }    
    if (boolRevalidate) revalidate();
    return;
  }
  
  /**
   * Gives the play's cursor a width of 5 and the full panel height and centres it on the frame: at
   * 100 frames per pixel, frame 24000 yields x=240-2=238. It returns true only when x changed, so
   * a height change alone is not reported; callers revalidate on true so the layout uses the
   * updated constraints.
   */
  public boolean calculatePlayCursor(Play p_Play,long p_FramePlayCursor)
  {
    synchronized(m_SyncPlays)
    {
      int intIndex=m_Plays.indexOf(p_Play);
      if (intIndex<0) return false;
      PlayControlCursor o_PlayControlCursor=m_PlayControlCursors.get(intIndex);
      if (o_PlayControlCursor==null)  return false;
      AbsoluteConstraints o_AbsoluteConstraints=o_PlayControlCursor.getAbsoluteConstraints();
      o_AbsoluteConstraints.width=5;
      o_AbsoluteConstraints.height=getHeight();
      int intNewX=getPositionX(p_FramePlayCursor);
      intNewX-=o_AbsoluteConstraints.width/2;
      if (intNewX!=o_AbsoluteConstraints.x)
      {
        o_AbsoluteConstraints.x=intNewX;
        return true;
      }
      return false;
    }
  }

  /**
   * A new Mark starts at frame 0; setFramePosition clamps that into the current frame range and
   * notifies the mark's listeners before the mark is added to the bar.
   */
  public Mark createMark(long p_FramePosition)
  {
    Mark o_Mark=new Mark(this);
    o_Mark.setFramePosition(p_FramePosition);
    addMark(o_Mark);
    return o_Mark;
  }

  /**
   * Refuses null and duplicate marks. The position is clamped to the frame range again, because a
   * mark read from a file bypasses setFramePosition; then the mark is shown, added to the panel,
   * queued for relayout, flagged as a change and reported to listeners.
   */
  public void addMark(Mark p_Mark)
  {
    if (p_Mark==null) return;
    if (m_Marks.contains(p_Mark)) return;
    long longFramePosition=p_Mark.getFramePosition();
    if (longFramePosition<m_FrameStart)
    {
      longFramePosition=m_FrameStart;
      p_Mark.setFramePosition(longFramePosition);
    }
    else
      if (longFramePosition>m_FrameEnd)
      {
        longFramePosition=m_FrameEnd;
        p_Mark.setFramePosition(longFramePosition);
      }
    m_Marks.add(p_Mark);
    p_Mark.setVisible(true);
    add(p_Mark,p_Mark.getAbsoluteConstraints());
    EventQueueHandler.invokeLater(m_Runnable_Calculate_Marks);
    m_MarksChanged=true;
    notifyListener_MarkAdded(p_Mark);
    return;
  }

  /**
   * Unknown marks are ignored. close notifies and drops the mark's own listeners before the bar's
   * listeners hear of the removal.
   */
  public void removeMark(Mark p_Mark)
  {
    if (p_Mark==null) return;
    if (!m_Marks.contains(p_Mark))  return;
    m_Marks.remove(p_Mark);
    p_Mark.close();
    p_Mark.setVisible(false);
    remove(p_Mark);
    EventQueueHandler.invokeLater(m_Runnable_Calculate_Marks);
    m_MarksChanged=true;
    notifyListener_MarkRemoved(p_Mark);
    return;
  }
  
  /**
   * Adding the same listener twice has no effect.
   */
  public void addLiveShowTimeBarListener(LiveShowTimeBarListener p_LiveShowTimeBarListener)
  {
    synchronized (m_SyncTimeBarListener)
    {
      if (!m_LiveShowTimeBarListeners.contains(p_LiveShowTimeBarListener))  m_LiveShowTimeBarListeners.add(p_LiveShowTimeBarListener);
    }
  }
  
  /**
   * Returns the internal list itself, so callers see later changes and must not modify it.
   */
  public ArrayList<Mark> getMarks()
  {
    return m_Marks;
  }
  
  /**
   * Passing null clears the selection; passing the current mark does nothing and notifies no one.
   * Otherwise the old mark is deselected before the new one is selected, and listeners receive the
   * new value, which may be null.
   */
  public void setSelectedMark(Mark p_Mark)
  {
    if (m_SelectedMark==p_Mark)  return;
    if (m_SelectedMark!=null)  m_SelectedMark.setSelected(false);
    m_SelectedMark=p_Mark;
    if (m_SelectedMark!=null)  m_SelectedMark.setSelected(true);
    notifyListener_MarkSelected(p_Mark);
    return;
  }
  
  public Mark getSelectedMark()
  {
    return m_SelectedMark;
  }

  public void setMarksChanged(boolean p_MarksChanged)
  {
    m_MarksChanged=p_MarksChanged;
  }
  
  public boolean getMarksChanged() {return m_MarksChanged;}
  
  /**
   * Places every mark with calculateMark and revalidates once if any of them moved.
   */
  public void calculateMarks()
  {
    boolean boolRevalidate=false;
    Mark o_Mark;
    for (int intMark=0;intMark<m_Marks.size();intMark++)
    {
      o_Mark=m_Marks.get(intMark);
      if (calculateMark(o_Mark))  boolRevalidate=true;
    }
    if (boolRevalidate) revalidate();
    return;
  }
  
  /**
   * Sets the mark's height to two thirds of the bar and centres it on its frame using the mark's
   * current width: for a bar 30 pixels high the mark is 20 high, and an 11-pixel-wide mark at
   * x=240 is placed at 235. It returns true only when x changed.
   */
  public boolean calculateMark(Mark p_Mark)
  {
    if (p_Mark==null) return false;
    AbsoluteConstraints o_AbsoluteConstraints=p_Mark.getAbsoluteConstraints();
    o_AbsoluteConstraints.height=2*getHeight()/3;
    int intNewX=getPositionX(p_Mark.getFramePosition());
    intNewX-=o_AbsoluteConstraints.width/2;
    if (intNewX!=o_AbsoluteConstraints.x)
    {
      o_AbsoluteConstraints.x=intNewX;
      return true;
    }
    return false;
  }
  
  /**
   * Writes an int mark count and then each mark's writeExternal data (version int, UTF name, frame
   * long), the format readMarks expects. On success the changes flag is cleared; any exception
   * leaves it set and prints the message.
   */
  public void saveMarks(File p_File)
  {
    if (p_File==null) return;
    int intMarkCount=m_Marks.size();
    try
    {
      // The file is deleted and recreated so that no bytes from an older, longer file remain after
      // the new content.
      if (p_File.exists())  p_File.delete();
      
      p_File.createNewFile();
      m_FileMarks=p_File;
      FileOutputStream o_FileOutputStream=new FileOutputStream(p_File);
      ObjectOutput o_ObjectOutput=new ObjectOutputStream(o_FileOutputStream);
      o_ObjectOutput.writeInt(intMarkCount);
      Mark o_Mark;
      for (int intMark=0;intMark<m_Marks.size();intMark++)
      {
        o_Mark=m_Marks.get(intMark);
        if (o_Mark!=null) o_Mark.writeExternal(o_ObjectOutput);
      }
      m_MarksChanged=false;
      o_ObjectOutput.close();
      o_FileOutputStream.close();
    }
    catch (Exception e)
    {
      m_MarksChanged=true;
      System.out.println(e.getMessage());
    }
  }

  /**
   * A missing file leaves the current marks untouched. Otherwise every current mark is removed
   * first, each firing eventMarkRemoved, and then the count and the marks are read and added in
   * file order. An IOException for one mark, such as an unsupported version or a truncated file,
   * stops reading before that mark is added; other per-mark exceptions still add it.
   */
  public void readMarks(File p_File)
  {
    if (p_File==null) return;
    if (!p_File.exists()) return;
    m_FileMarks=p_File;
    ObjectInput o_ObjectInput=null;
    FileInputStream o_FileInputStream=null;
    int intMarkCount=m_Marks.size();
    Mark o_Mark;
    for (int intMark=(intMarkCount-1);intMark>=0;intMark--)
    {
      o_Mark=m_Marks.get(intMark);
      removeMark(o_Mark);      
    }
    try
    {
      o_FileInputStream=new FileInputStream(p_File);
      o_ObjectInput=new ObjectInputStream(o_FileInputStream);
      intMarkCount=o_ObjectInput.readInt();
      for (int intMark=0;intMark<intMarkCount;intMark++)
      {
        o_Mark=new Mark(this);
        try
        {
          o_Mark.readExternal(o_ObjectInput);
        }
        catch (Exception e)
        {
          // Only IOException stops the loop; any other failure in readExternal lets the loop go on
          // to addMark with whatever fields that mark holds.
          if (e instanceof IOException) break;
        }
        addMark(o_Mark);
      }
      o_ObjectInput.close();
      o_FileInputStream.close();
    }
    catch (Exception e)
    {
      try
      {
        if (o_ObjectInput!=null)  o_ObjectInput.close();
        if (o_FileInputStream!=null)  o_FileInputStream.close();
      }
      catch (Exception e1)
      {
      }
      // On a failure the streams are closed and the method returns early, leaving m_MarksChanged
      // as the removals and additions set it, that is true.
      return;
    }
    // Reached only after a complete read, so the marks now match the file.
    m_MarksChanged=false;
    return;
  }
  
  /**
   * If the fourth character from the end is a dot, the three-letter extension is replaced:
   * "take.abc" becomes "take.lsm". Otherwise the suffix is appended: "take.abcd" becomes
   * "take.abcd.lsm", since its dot is fifth from the end. A null file gives null.
   */
  public String calculateMarksFilePath(File p_File)
  {
    if (p_File==null) return null;
    String stringSoundFilePathName=p_File.getPath();
    String stringGraphicsFileName=null;
    if ((stringSoundFilePathName.length()>=4)&&(stringSoundFilePathName.substring(stringSoundFilePathName.length()-4,stringSoundFilePathName.length()-3).equals(".")))
    {
      stringGraphicsFileName=stringSoundFilePathName.substring(0,stringSoundFilePathName.length()-4)+".lsm";
    }
    else
    {
      stringGraphicsFileName=stringSoundFilePathName+".lsm";
    }
    return stringGraphicsFileName;
  }
  
  public void setFont(Font p_Font)
  {
    super.setFont(p_Font);
  }
  
  public Font getFont()
  {
    return super.getFont();
  }
  
  /**
   * Formats milliseconds as HH:MM:SS:mmm with zero padding: 3723004 ms gives 1 hour, 123004 ms
   * left, 2 minutes, 3004 left, 3 seconds and 4 ms, so "01:02:03:004". Days are handled only when
   * the whole frame range spans more than a day; otherwise hours simply grow past 24. The result
   * is copied out of the shared builder as a new String.
   */
  public String getTimeString(long p_Milliseconds)
  {
    // The day count is taken from the full value before any part is subtracted.
    int intDays=(int)(p_Milliseconds/(1000*60*60*24));
    synchronized (m_SyncStringBuilder)
    {
      m_StringBuilderTime.delete(0,m_StringBuilderTime.length());
      // The length of the whole frame range in milliseconds decides this, not the value being
      // formatted, so all labels of one ruler use the same style.
      if (((double)(m_FrameEnd-m_FrameStart)*m_FrameTime)>86400000)
      {
        // When ticks are at least a day apart, the label is only the padded day count and the
        // time-of-day part is skipped.
        if ((int)(m_TickTimeJump/(1000*60*60*24))>0)
        {
          m_StringBuilderTime.append("      ");
          m_StringBuilderTime.append(intDays);
          if (intDays>1) m_StringBuilderTime.append(" d");
          else m_StringBuilderTime.append(" d");
          return m_StringBuilderTime.toString();
        }
        else
          if (intDays>0)
          {
            m_StringBuilderTime.append(intDays);
            m_StringBuilderTime.append("d ");
            // Removes the whole days so that the hour field below stays in the range 0 to 23.
            p_Milliseconds-=(long)(intDays*(1000*60*60*24));
          }
      }
      int intHours=(int)(p_Milliseconds/(1000*60*60));
      p_Milliseconds-=(long)(intHours*(1000*60*60));
      int intMinutes=(int)(p_Milliseconds/(1000*60));
      p_Milliseconds-=(long)(intMinutes*(1000*60));
      int intSeconds=(int)(p_Milliseconds/1000);
      p_Milliseconds-=(long)(intSeconds*1000);
      int intMilliseconds=(int)p_Milliseconds;
      if (intHours<10)  m_StringBuilderTime.append("0");
      m_StringBuilderTime.append(intHours);
      m_StringBuilderTime.append(":");
      if (intMinutes<10)  m_StringBuilderTime.append("0");
      m_StringBuilderTime.append(intMinutes);
      m_StringBuilderTime.append(":");
      if (intSeconds<10)  m_StringBuilderTime.append("0");
      m_StringBuilderTime.append(intSeconds);
      m_StringBuilderTime.append(":");
      // Milliseconds are padded to three digits: 4 becomes "004" and 45 becomes "045".
      if (intMilliseconds<10)
      {
        m_StringBuilderTime.append("00");
        m_StringBuilderTime.append(intMilliseconds);        
      }
      else
        if (intMilliseconds<100)
        {
          m_StringBuilderTime.append("0");
          m_StringBuilderTime.append(intMilliseconds);
        }
        else m_StringBuilderTime.append(intMilliseconds);
      return m_StringBuilderTime.toString();
    }
  }
//==========================================  Private Methods  =================================================================
  private void initMembers()
  {
    // initialize the lists ...................................
                      m_LiveShowTimeBarListeners =new ArrayList<LiveShowTimeBarListener>();
                      // A 0x0 size guarantees that the first resize with a real size is not
                      // skipped by componentResized.
                      m_OldSize                  =new Dimension(0,0);
                      m_Plays                    =new ArrayList<Play>();
                      m_Marks                    =new ArrayList<Mark>();
                      m_MarksChanged             =false;
                      m_PlayControlCursors       =new ArrayList<PlayControlCursor>();
                      // A frame time of 1 keeps the frame and millisecond conversions from
                      // dividing by zero before any play is added.
                      m_FrameTime                =1;
                      m_StringBuilderTime        =new StringBuilder();
                      // The initial width of 10 is positive, so calculateRuler can produce ticks
                      // before paint has measured a real label.
                      m_Rectangle2D_TimeString   =new Rectangle(0,0,10,10);
                      // Each deferred job wraps its work in a catch that prints the message, so a
                      // failure inside a queued recalculation does not propagate out of run.
                      m_Runnable_Calculate_PlayCursors=new Runnable()
                      {
                        public void run()
                        {
                          try
                          {
                            calculatePlayCursors();
                          }
                          catch (Exception e)
                          {
                            System.out.println(e.getMessage());
                          }
                        }
                      };
                      m_Runnable_Calculate_Marks=new Runnable()
                      {
                        public void run()
                        {
                          try
                          {
                            calculateMarks();
                          }
                          catch (Exception e)
                          {
                            System.out.println(e.getMessage());
                          }
                        }
                      };
                      m_Runnable_Revalidate=new Runnable()
                      {
                        public void run()
                        {
                          try
                          {
                            revalidate();
                          }
                          catch (Exception e)
                          {
                            System.out.println(e.getMessage());
                          }
                        }
                      };
                      m_Runnable_Repaint=new Runnable()
                      {
                        public void run()
                        {
                          try
                          {
                            repaint();
                          }
                          catch (Exception e)
                          {
                            System.out.println(e.getMessage());
                          }
                        }
                      };
                      m_Runnable_CalculateMainSceneBridges=new Runnable()
                      {
                        public void run()
                        {
                          try
                          {
                            calculateMainSceneBridges();
                          }
                          catch (Exception e)
                          {
                            System.out.println(e.getMessage());
                          }
                        }
                      };
                  }

  /**
   * AbsoluteLayout is needed because cursors and marks are placed through AbsoluteConstraints that
   * the calculate methods change in place.
   */
  private void initComponents()
  {
    setLayout(new AbsoluteLayout());
    addComponentListener(this);
    addMouseListener(this);
    addMouseMotionListener(this);
    // Tick labels use this 11-point font; paintComponent measures its label template with it
    // through super.getFont.
    Font o_Font=new Font("Arial",Font.PLAIN,11);
    setFont(o_Font);
    m_SceneBridgeFont=new Font("Arial",Font.PLAIN,14);
    LineBorder o_LineBorder=new LineBorder(Color.LIGHT_GRAY,1);
    setBorder(o_LineBorder);
    setComponentPopupMenu(PopUpToolTip.getSelfReference());
    // A non-null tooltip text, even an empty one, registers the panel with Swing's tooltip
    // manager.
    setToolTipText("");
  }
  
  /**
   * Picks a tick spacing from a fixed list of 100 ms up to 10 days so that labels do not overlap,
   * then places the first tick at the next multiple of that spacing after the visible start.
   * Example: a visible range of 480000 frames, a 600-pixel panel and 50-pixel labels fit 600/60=10
   * labels, so at least 48000 frames apart; at 0.5 ms per frame that is 24000 ms, which selects 30
   * s. Starting at frame 0 this gives a first tick at 30000 ms (frame 60000), a jump of 60000
   * frames and m_TickCount 8.
   */
  private void calculateRuler()
  {
    // calculate the tick-frame jump width ....................
    int intWidth=getWidth();
    // A panel of 5 pixels or less gets no ticks at all.
    if (intWidth<=5)
    {
      m_TickCount=-1;
      return;
    }
    // Without a measured label width the previous tick state is kept unchanged.
    if (m_Rectangle2D_TimeString.getWidth()<=0)  return;
    m_TickTimeJump=1;
    // Divides the visible frames by the number of labels that fit, each label counted with 10
    // pixels of gap.
    double doubleMinimalFrameJump=(m_VisibleFrameEnd-m_VisibleFrameStart)/(intWidth/(m_Rectangle2D_TimeString.getWidth()+10));
    double doubleMinimalTimeJump=doubleMinimalFrameJump*m_FrameTime;
    if (doubleMinimalTimeJump<100)          {m_TickTimeJump=100L;}
    else if (doubleMinimalTimeJump<500)     {m_TickTimeJump=500;}
    else if (doubleMinimalTimeJump<1000)    {m_TickTimeJump=1000;}        //  1 sec
    else if (doubleMinimalTimeJump<2000)    {m_TickTimeJump=2000;}        //  2 sec
    else if (doubleMinimalTimeJump<5000)    {m_TickTimeJump=5000;}        //  5 sec
    else if (doubleMinimalTimeJump<10000)   {m_TickTimeJump=10000;}       // 10 sec
    else if (doubleMinimalTimeJump<30000)   {m_TickTimeJump=30000;}       // 30 sec
    else if (doubleMinimalTimeJump<60000)   {m_TickTimeJump=60000;}       //  1 min
    else if (doubleMinimalTimeJump<120000)  {m_TickTimeJump=120000;}      //  2 min
    else if (doubleMinimalTimeJump<300000)  {m_TickTimeJump=300000;}      //  5 min
    else if (doubleMinimalTimeJump<600000)  {m_TickTimeJump=600000;}      // 10 min
    else if (doubleMinimalTimeJump<1800000) {m_TickTimeJump=1800000;}     // 30 min
    else if (doubleMinimalTimeJump<3600000) {m_TickTimeJump=3600000;}     //  1 hour
    else if (doubleMinimalTimeJump<18000000){m_TickTimeJump=18000000;}    //  5 hours
    else if (doubleMinimalTimeJump<36000000){m_TickTimeJump=36000000;}    // 10 hours
    else if (doubleMinimalTimeJump<86400000){m_TickTimeJump=86400000;}    // 24 hours
    else if (doubleMinimalTimeJump<172800000){m_TickTimeJump=172800000;}  // 2 d
    else if (doubleMinimalTimeJump<432000000){m_TickTimeJump=432000000;}  // 5 d
    else if (doubleMinimalTimeJump<864000000){m_TickTimeJump=864000000;}  // 10 d
    else
    {
      // Spacings of 10 days or more are not offered, so the ruler is cleared and no ticks are
      // drawn.
      m_TickTimeStart=0;
      m_TickFrameStart=0;
      m_TickFrameJump=0;
      m_TickCount=-1;
      return;
    }
    long longTimeStartFactor;
    // A zero frame time is replaced by 1 here so that the divisions below are defined.
    if (m_FrameTime==0)
    {
      longTimeStartFactor=1;
      m_FrameTime=1;
    }
    else
      longTimeStartFactor=(long)(((double)m_VisibleFrameStart*m_FrameTime)/m_TickTimeJump)+1;
    m_TickTimeStart=longTimeStartFactor*m_TickTimeJump;
    m_TickFrameStart=(long)((double)(longTimeStartFactor*m_TickTimeJump)/m_FrameTime);
    m_TickFrameJump=(double)m_TickTimeJump/m_FrameTime;
    // The count is truncated, and the paint loop runs to it inclusive, so the last tick can fall
    // at or past the right edge.
    m_TickCount=(int)((double)(m_VisibleFrameEnd-m_VisibleFrameStart)/m_TickFrameJump);
    return;
  }
  
  /**
   * Only the first play is consulted. No plays or a first Playable that is not a LiveShowVIP
   * clears the list; a null first play or null Playable returns and keeps the previous list. The
   * list is replaced under m_SyncPlays because paintComponent reads it under the same lock, and
   * the repaint is queued when called off the event dispatch thread.
   */
  private void calculateMainSceneBridges()
  {
    synchronized (m_SyncPlays)
    {
      if (m_Plays.size()<=0)
      {
        m_LiveShowMainSceneBridges=null;
        return;
      }
      Play o_Play=m_Plays.get(0);
      if (o_Play==null) return;
      Playable o_Playable=o_Play.getPlayable();
      if (o_Playable==null) return;
      if (!(o_Playable instanceof LiveShowVIP))
      {
        m_LiveShowMainSceneBridges=null;
        return;
      }
      LiveShowVIP o_LiveShowVIP=(LiveShowVIP)o_Playable;
      m_LiveShowMainSceneBridges=o_LiveShowVIP.getLiveShowSceneBridges(m_LiveShowMainSceneBridges,true);
    }
    if (!SwingUtilities.isEventDispatchThread()) EventQueueHandler.invokeLater(m_Runnable_Repaint);
    else repaint();
    return;
  }

//=======================================  JComponent Methods  =================================================================
  public void paintComponent(java.awt.Graphics p_Graphics)
  {
    // Paints in three layers: background, scene names clipped to their segments, then tick lines
    // with time labels on top.
    super.paintComponent(p_Graphics);
    // paint background ........................................
    if (isOpaque())
    {
      p_Graphics.setColor(getBackground());
      p_Graphics.fillRect(0,0,getWidth(),getHeight()); 
    }
    
    // variables for time stamp coordinates ..................
    int intHeightTimeString=0;      // height position of the time strings
    int intHeightTimeTicks=getHeight()/2;

    // draw scene names .......................................
    synchronized (m_SyncPlays)
    {
      // Held because calculateMainSceneBridges can replace this list from another thread while it
      // is being drawn.
      if (m_LiveShowMainSceneBridges!=null)
      {
        // Clip, font and colour are saved so that the tick drawing below starts from the caller's
        // graphics state.
        Shape o_OldClip=p_Graphics.getClip();
        Font o_OldFont=p_Graphics.getFont();
        Color o_OldColor=p_Graphics.getColor();
        p_Graphics.setFont(m_SceneBridgeFont);
        int intFontDescent=p_Graphics.getFontMetrics(m_SceneBridgeFont).getDescent();
        p_Graphics.setColor(Color.LIGHT_GRAY);
        LiveShowSceneBridge o_LiveShowSceneBridge;
        long longFrameStart;
        long longFrameEnd;
        String stringBridgeName;
        // Each bridge's segment runs from its start frame to the next bridge's start, or to the
        // visible end for the last one, clamped to the visible range: with bridges at 0 and 5000
        // and a view of 2000 to 8000, the first segment is drawn from 2000 to 5000.
        for (int intBridge=0;intBridge<m_LiveShowMainSceneBridges.size();intBridge++)
        {
          o_LiveShowSceneBridge=m_LiveShowMainSceneBridges.get(intBridge);
          if (o_LiveShowSceneBridge==null) continue;
          stringBridgeName=o_LiveShowSceneBridge.getName();
          if (stringBridgeName==null) continue;
          longFrameStart=o_LiveShowSceneBridge.getFrameStart();
          if (longFrameStart<m_VisibleFrameStart) longFrameStart=m_VisibleFrameStart;
          if ((intBridge+1)>=m_LiveShowMainSceneBridges.size()) longFrameEnd=m_VisibleFrameEnd;
          else
          {
            longFrameEnd=m_LiveShowMainSceneBridges.get(intBridge+1).getFrameStart();
            // A segment that ends before the visible start is fully out of view and is skipped.
            if (longFrameEnd<m_VisibleFrameStart) continue;
            if (longFrameEnd>m_VisibleFrameEnd) longFrameEnd=m_VisibleFrameEnd;
          }
          int intPositionStart=getPositionX(longFrameStart);
          int intPositionEnd=getPositionX(longFrameEnd);
          Rectangle2D o_RectangleString=p_Graphics.getFontMetrics(m_SceneBridgeFont).getStringBounds(stringBridgeName,p_Graphics);
          // Clipping to the segment cuts a long name at the segment edge instead of letting it
          // overrun the next scene.
          p_Graphics.setClip(intPositionStart,0,intPositionEnd-intPositionStart,getHeight());
          // The name is centred in its segment and drawn with a baseline near the top of the bar.
          p_Graphics.drawString(stringBridgeName,intPositionStart+(int)(intPositionEnd-intPositionStart-o_RectangleString.getWidth())/2,(int)(o_RectangleString.getHeight()-0.5)-intFontDescent);
        }//for (int intBridge=0;intBridge<m_LiveShowMainSceneBridges.size();intBridge++)
        p_Graphics.setClip(o_OldClip);
        p_Graphics.setFont(o_OldFont);
        p_Graphics.setColor(o_OldColor);
      }//if (m_LiveShowMainSceneBridges!=null)
    }
    
    // recalculate the coordinates ............................
    intHeightTimeString=getHeight()/3;
    // Tick lines run from six sevenths of the height to the bottom; the labels sit with their
    // baseline one label height below a third of the height.
    intHeightTimeTicks=6*getHeight()/7;

    // calculate the bounds of a time string tick .............
    Rectangle2D o_Rectangle2D=p_Graphics.getFontMetrics(super.getFont()).getStringBounds(" 88:88;88:888",p_Graphics);
    if (o_Rectangle2D.getWidth()!=m_Rectangle2D_TimeString.getWidth())
    {
      m_Rectangle2D_TimeString.setRect(o_Rectangle2D);
      calculateRuler();
    }
    
    // draw time stamps .......................................
    p_Graphics.setColor(Color.WHITE);
    long longTickFrame;
    int intTickPositionX;
    // Inclusive bound, so m_TickCount+1 ticks are drawn; each label is centred on its tick.
    for (int intTick=0;intTick<=m_TickCount;intTick++)
    {
      // Each tick frame is computed from the double jump times the index instead of by adding, so
      // rounding errors do not build up across the ruler.
      longTickFrame=(long)(m_TickFrameStart+(double)intTick*m_TickFrameJump);
      intTickPositionX=getPositionX(longTickFrame);
      p_Graphics.drawLine(intTickPositionX,intHeightTimeTicks,intTickPositionX,getHeight());
      p_Graphics.drawString(getTimeString(m_TickTimeStart+m_TickTimeJump*intTick),(int)(intTickPositionX-m_Rectangle2D_TimeString.getWidth()/2),intHeightTimeString+(int)m_Rectangle2D_TimeString.getHeight());
    }
    return;
  }
//======================================  PlayListener Methods  ================================================================
  public void eventPlayStart(Play p_Play){}

  public void eventPlayStop(Play p_Play){}

  public void eventPlayPause(Play p_Play){}

  public void eventPlayRewind(Play p_Play){}

  public void eventPlayFastForward(Play p_Play){}
  
  public void eventPlayFadePossibility(Play p_Play,boolean p_FadeInPossible,boolean p_FadeOutPossible,double p_FadeProgress){}

  public void eventPlayFadedIn(Play p_Play,boolean p_FadedIn,double p_FadeProgress){}
  
  /**
   * Returns the requested frame count unchanged, so the time bar never limits how much a play
   * reads.
   */
  public long eventPlayCheckRead(Play p_Play,long p_FrameStart,long p_FramesToRead){return p_FramesToRead;}
  
  public void eventEditModeOn(Play p_Play,boolean p_EditModeOn){}
  
  public void eventEditCursorSet(Play p_Play,long p_PlayCursor){}
  
  public void eventPlayCursorSet(Play p_Play,long p_PlayCursor){}

  /**
   * Places the cursor from the play's stored old cursor rather than the event's arguments; the
   * revalidate is queued because this callback can arrive off the event dispatch thread.
   */
  public void eventPlayCursor(Play p_Play,long p_OldPlayCursor,long p_PlayCursor)
  {
    if (calculatePlayCursor(p_Play,p_Play.getOldPlayCursor()))
      EventQueueHandler.invokeLater(m_Runnable_Revalidate);
    return;
  }

  /**
   * A closing play is unregistered and its cursor removed right away.
   */
  public void eventPlayClosing(Play p_Play)
  {
    removePlay(p_Play);
    return;
  }

  public void eventPlayError(Play p_Play,Exception p_Exception,String p_Remark){}

  public void eventPlayTimelineEnd(Play p_Play){}
//=================================  LiveShowViewListener Methods  ====================================================================
  public void eventViewChanged(long p_FrameStart,long p_FrameEnd,long p_VisibleFrameStart,long p_VisibleFrameEnd,Rectangle p_Bounds)
  {
    // The four ranges must be stored before the recalculations below, since cursors, ruler and
    // marks all read them; those run at once on the calling thread, and only the repaint is queued
    // when off the event dispatch thread.
    m_FrameStart=p_FrameStart;
    m_FrameEnd=p_FrameEnd;
    m_VisibleFrameStart=p_VisibleFrameStart;
    m_VisibleFrameEnd=p_VisibleFrameEnd;
    calculatePlayCursors();
    calculateRuler();
    calculateMarks();
    if (!SwingUtilities.isEventDispatchThread()) EventQueueHandler.invokeLater(m_Runnable_Repaint);
    else repaint();
    return;
  }
  
  public void eventViewScrollAutomaticStart(){}
  
  public void eventZoomPlus(boolean p_AdjustFramePosition,long p_FramePosition){}

  public void eventZoomMinus(boolean p_AdjustFramePosition,long p_FramePosition){}

  public void eventZoomReset(){}
//=======================================  ComponentListener Methods  ==========================================================
  public void componentResized(ComponentEvent e)
  {
    // Component events that do not change the size are ignored, so the three recalculations run
    // only on real size changes.
    if ((getWidth()==m_OldSize.width)&&(getHeight()==m_OldSize.height)) return;
    m_OldSize.setSize(getWidth(),getHeight());
    calculatePlayCursors();
    calculateRuler();
    calculateMarks();
  }

  public void componentMoved(ComponentEvent e)
  {
  }

  public void componentShown(ComponentEvent e)
  {
  }

  public void componentHidden(ComponentEvent e)
  {
  }
//================================================  MouseListener Methods   ====================================================
  public void mouseClicked(MouseEvent e)
  {
    // Only the left button moves the cursors; the click's x is converted to a frame on the current
    // scale.
    if (e.getButton()!=MouseEvent.BUTTON1)  return;
    int intX=e.getX();
    long longFrame=getPositionFrame(intX);
    setPlayCursors(longFrame);
    return;
  }

  public void mousePressed(MouseEvent e){}

  public void mouseReleased(MouseEvent e){}

  public void mouseEntered(MouseEvent e){}

  public void mouseExited(MouseEvent e){}
//=================================================  MouseMotionListener Methods  ===================================================
  public void mouseDragged(MouseEvent e)
  {
    // Every drag event moves all play cursors, and the handling thread then sleeps 40 ms before
    // returning, which spaces out successive drag updates.
    int intX=e.getX();
    long longFrame=getPositionFrame(intX);
    setPlayCursors(longFrame);
    try
    {
      Thread.sleep(40);
    }
    catch (Exception e1)
    {
    }
    return;
  }

  public void mouseMoved(MouseEvent e){}
//==============================================  public mark classes  =======================================================
  public interface MarkListener
  {
    /**
     * Each Mark reports name or position changes with the new values, its closing, and selection
     * changes to these listeners.
     */
    public void eventMarkParameterChanged(Mark p_Mark,String p_MarkName,long p_FramePosition);
    public void eventMarkClosed(Mark p_Mark);
    public void eventMarkSelection(Mark p_ObjectInterface,boolean p_Selected);
  }

  /**
   * A transparent component that draws a mark as a downward triangle with its name above it,
   * positioned on the bar by frame. It needs its time bar at construction because setName and
   * setFramePosition call back into it; its name and frame are stored through Externalizable.
   */
  public static class Mark extends JComponent implements Externalizable
  {
  //=========================================  Constants  ========================================================
    public static final int SOFTWAREVERSION=1;
    /**
     * Same suffix as the one calculateMarksFilePath appends.
     */
    public static final String FILESUFFIX=".lsm";
    /**
     * Minimum mark width; the triangle spans 5 pixels on each side of the centre, so it always
     * fits.
     */
    public static final int MARKWIDTH=11;
  //======================================  Public Members  ======================================================
    public LiveShowTimeBar m_LiveShowTimeBar;
  //====================================  private Members  =======================================================
    private long                 m_FramePosition;
    private String               m_Name;
    /**
     * The constraints object handed to the bar's add(); setName sets its width and calculateMark
     * its x and height.
     */
    private AbsoluteConstraints  m_AbsoluteConstraints;
    private Color                m_Color;
    /**
     * Reused triangle vertex arrays, refilled on every paint.
     */
    private int[]                m_PointsX;
    private int[]                m_PointsY;
    /**
     * Taken once from the 11-point monospaced font in initComponents; setName measures with it, so
     * it must exist before the first setName.
     */
    private FontMetrics          m_FontMetrics;
    private boolean              m_IsSelected;
    /**
     * The x inside the mark where the last press happened, which drag handling measures distances
     * from.
     */
    private int                  m_MousePressedPosition;
    private ArrayList<MarkListener>  m_MarkListeners;
    private final Object             m_SyncMarkListeners=new Object();
    private MouseAdapter_Delayed m_MouseAdapter_Delayed;
    /**
     * Lets the anonymous mouse adapter pass this mark to the time bar.
     */
    private Mark m_SelfReference=this;
    private Runnable             m_RunnableRepaint;
  //======================================  Constructor(s)  ======================================================
    public Mark(LiveShowTimeBar p_LiveShowTimeBar)
    {
      // The time bar is stored first and initComponents runs before setName, because setName needs
      // m_FontMetrics, m_AbsoluteConstraints and the bar's calculateMark.
      m_LiveShowTimeBar=p_LiveShowTimeBar;
      initMembers();
      initComponents();
      setName("Marker");
    }
  //======================================  Public Methods  ======================================================
    public void close()
    {
      // Listeners are told of the closing and dropped before the mark is hidden.
      notifyObjectListeners_ObjectClosing();
      setVisible(false);
      return;
    }

    /**
     * Writes version int, UTF name and frame long; readExternal reads them back in exactly this
     * order.
     */
    public void writeExternal(ObjectOutput out)throws IOException
    {
      out.writeInt(SOFTWAREVERSION);
      out.writeUTF(m_Name);
      out.writeLong(m_FramePosition);
    }

    /**
     * The frame is stored directly instead of through setFramePosition, so no clamping or
     * notification happens here; addMark clamps later. setName updates the tooltip, width and
     * layout for the read name.
     */
    public void readExternal(ObjectInput in)throws IOException,ClassNotFoundException
    {
      int intSoftwareVersion=in.readInt();
      if ((intSoftwareVersion<0)||(intSoftwareVersion>SOFTWAREVERSION))  throw new IOException("0");

      m_Name=in.readUTF();
      m_FramePosition=in.readLong();
      setName(m_Name);
      return;
    }

    public AbsoluteConstraints getAbsoluteConstraints()
    {
      return m_AbsoluteConstraints;
    }

    /**
     * Clamps to the bar's full frame range: with a range of 0 to 1000, 1500 becomes 1000. An
     * unchanged position returns early; otherwise all marks are relaid at once, the bar is flagged
     * as changed and the mark's listeners are notified.
     */
    public void setFramePosition(long p_FramePosition)
    {
      if (p_FramePosition<m_LiveShowTimeBar.getFrameStart()) p_FramePosition=m_LiveShowTimeBar.getFrameStart();
      if (p_FramePosition>m_LiveShowTimeBar.getFrameEnd()) p_FramePosition=m_LiveShowTimeBar.getFrameEnd();
      if (m_FramePosition==p_FramePosition)  return;
      m_FramePosition=p_FramePosition;
      m_LiveShowTimeBar.calculateMarks();
      m_LiveShowTimeBar.setMarksChanged(true);
      notifyObjectListeners_ObjectParameterChanged();
    }

    public long getFramePosition()
    {
      return m_FramePosition;
    }
    
    /**
     * The name also becomes the tooltip, and the width grows to the name's pixel width with a
     * minimum of 11 pixels. The bar is flagged and revalidated only when the new width shifts the
     * centred x, and the repaint is queued off the event dispatch thread.
     */
    public void setName(String p_Name)
    {
      super.setName(p_Name);
      super.setToolTipText(p_Name);
      m_Name=p_Name;
      int intWidth=m_FontMetrics.stringWidth(p_Name);
      if (intWidth<MARKWIDTH)  intWidth=MARKWIDTH;
      m_AbsoluteConstraints.width=intWidth;
      if (m_LiveShowTimeBar.calculateMark(this))
      {
        m_LiveShowTimeBar.setMarksChanged(true);
        m_LiveShowTimeBar.revalidate();
      }
      if (!SwingUtilities.isEventDispatchThread()) EventQueueHandler.invokeLater(m_RunnableRepaint);
      else repaint();
      return;
    }

    public String getName()
    {
      return m_Name;
    }

    /**
     * Setting the same state again does nothing; otherwise only a repaint follows and no listener
     * is called.
     */
    public void setSelected(boolean p_Selected)
    {
      if (m_IsSelected==p_Selected)  return;
      m_IsSelected=p_Selected;
      if (!SwingUtilities.isEventDispatchThread()) EventQueueHandler.invokeLater(m_RunnableRepaint);
      else repaint();
    }

    public boolean getSelected()    {return m_IsSelected;}
    
    /**
     * A selected mark is filled completely in its colour; the triangle runs from the font ascent
     * down to the bottom edge, centred on half the width, so for width 11 the vertices are at x 0,
     * 10 and 5. The outline is light gray and the name is drawn at the top-left.
     */
    public void paintComponent(Graphics p_Graphics)
    {
      super.paintComponent(p_Graphics);
      int intXPositionMark=m_AbsoluteConstraints.width/2;
      int intFontHeight=m_FontMetrics.getAscent();
      p_Graphics.setColor(m_Color);
      if (m_IsSelected) p_Graphics.fillRect(0,0,m_AbsoluteConstraints.width-1,m_AbsoluteConstraints.height-1);
      m_PointsX[0]=intXPositionMark-5;  m_PointsY[0]=intFontHeight;
      m_PointsX[1]=intXPositionMark+5;  m_PointsY[1]=intFontHeight;
      m_PointsX[2]=intXPositionMark;    m_PointsY[2]=m_AbsoluteConstraints.height-1;
      p_Graphics.fillPolygon(m_PointsX,m_PointsY,3);
      p_Graphics.setColor(Color.LIGHT_GRAY);
      p_Graphics.drawPolygon(m_PointsX,m_PointsY,3);
      p_Graphics.drawString(m_Name,0,m_FontMetrics.getAscent());
    }
  //======================================  Private Methods  ======================================================
    private void initMembers()
    {
      m_MarkListeners=new ArrayList<MarkListener>();
      m_FramePosition=0;
      m_IsSelected=false;
      // Repaint job queued by setName and setSelected when they are called off the event dispatch
      // thread.
      m_RunnableRepaint=new Runnable()
      {
        public void run()
        {
          repaint();
        }
      };      
    }

    private void initComponents()
    {
      createMouseAdapter_Delayed();
      // x and y start at 0; the bar's calculateMark sets the real x and height.
      m_AbsoluteConstraints=new AbsoluteConstraints(0,0);
      m_AbsoluteConstraints.width=MARKWIDTH;
      m_Color=Color.BLUE;
      m_PointsX=new int[3];
      m_PointsY=new int[3];
      // Not opaque, so the bar's ruler stays visible around the triangle and name.
      super.setOpaque(false);
      Font o_Font=new Font("Monospaced",Font.PLAIN,11);
      super.setFont(o_Font);
      m_FontMetrics=super.getFontMetrics(super.getFont());
      // The same adapter receives both mouse and motion events, so press and drag handling share
      // m_MousePressedPosition.
      super.addMouseListener(m_MouseAdapter_Delayed);
      super.addMouseMotionListener(m_MouseAdapter_Delayed);
    }
    
    private void createMouseAdapter_Delayed()
    {
      m_MouseAdapter_Delayed=new MouseAdapter_Delayed()
      {
        // Every click selects this mark. A double click adds the location of the root pane's
        // parent to the click point and asks the bar's listeners to show the mark's settings
        // there; a single click moves all play cursors to the mark.
        public void mouseClicked_Delayed(MouseEvent e)
        {
          m_LiveShowTimeBar.setSelectedMark(m_SelfReference);
          if (e.getClickCount()>1)
          {
            Point o_Point=e.getPoint();
            Point o_PointTimeBarParent=m_LiveShowTimeBar.getRootPane().getParent().getLocation();
            o_Point.x=(int)(o_Point.x+o_PointTimeBarParent.getX());
            o_Point.y=(int)(o_Point.y+o_PointTimeBarParent.getY());
            m_LiveShowTimeBar.notifyListener_ShowMarkSettings(m_SelfReference,o_Point);            
          }
          else
            m_LiveShowTimeBar.setPlayCursors(m_FramePosition);
        }

        public void mousePressed_Delayed(MouseEvent e)
        {
          // Only the x inside the mark is kept, as the reference for following drag events.
          m_MousePressedPosition=e.getX();
        }

        // Converts the pixel distance from the press point into frames and moves both the mark and
        // the play cursors there: pressed at x=5, dragged to x=15 at 100 frames per pixel, the
        // mark moves 1000 frames to the right.
        public void mouseDragged_Delayed(MouseEvent e)
        {
          sleep(30);
          int intDiff=e.getX()-m_MousePressedPosition;
          long longFrameDiff=(long)((double)intDiff*m_LiveShowTimeBar.getFramesPerPoint());
          long longFramePosition=m_FramePosition+longFrameDiff;
          Mark.this.setFramePosition(longFramePosition);
          m_LiveShowTimeBar.setPlayCursors(longFramePosition);
        }

        public void mouseReleased_Delayed(MouseEvent e){}

        public void mouseEntered_Delayed(MouseEvent e){}

        public void mouseExited_Delayed(MouseEvent e){}

        public void mouseMoved_Delayed(MouseEvent e){}
      };
    }

    /**
     * Returns true only when the listener was not registered yet; null is refused.
     */
    public boolean addMarkListener(MarkListener p_MarkListener)
    {
      if (p_MarkListener==null) return false;
      boolean boolAdded=false;
      synchronized (m_SyncMarkListeners)
      {
        if ((m_MarkListeners!=null)&&(!m_MarkListeners.contains(p_MarkListener)))
        {
          m_MarkListeners.add(p_MarkListener);
          boolAdded=true;
        }
      }
      return boolAdded;
    }

    /**
     * Returns true only if the listener was registered.
     */
    public boolean removeMarkListener(MarkListener p_MarkListener)
    {
      if (p_MarkListener==null) return false;
      boolean boolRemoved=false;
      synchronized (m_SyncMarkListeners)
      {
        if (m_MarkListeners!=null)  boolRemoved=m_MarkListeners.remove(p_MarkListener);
      }
      return boolRemoved;
    }

    /**
     * Copies the listeners under the lock and calls the copy outside it, so a listener may add or
     * remove listeners during the callback.
     */
    protected void notifyObjectListeners_ObjectParameterChanged()
    {
      ArrayList<MarkListener> o_MarkListeners;
      MarkListener o_Listener;
      synchronized (m_SyncMarkListeners)
      {
        if (m_MarkListeners==null) return;
        if (m_MarkListeners.size()<=0) return;
        o_MarkListeners=new ArrayList<MarkListener>(m_MarkListeners.size());
        o_MarkListeners.addAll(m_MarkListeners);
      }
      for (int intListener=0;intListener<o_MarkListeners.size();intListener++)
      {
        o_Listener=o_MarkListeners.get(intListener);
        o_Listener.eventMarkParameterChanged(this,m_Name,m_FramePosition);
      }
      o_MarkListeners.clear();
    }

    /**
     * Clears the registered list under the lock, so each listener hears of the closing at most
     * once and later notifications find no listeners; the copy is called in reverse order of
     * registration.
     */
    protected void notifyObjectListeners_ObjectClosing()
    {
      ArrayList<MarkListener> o_MarkListeners;
      MarkListener o_Listener;
      synchronized (m_SyncMarkListeners)
      {
        if (m_MarkListeners==null) return;
        if (m_MarkListeners.size()<=0) return;
        o_MarkListeners=new ArrayList<MarkListener>(m_MarkListeners.size());
        o_MarkListeners.addAll(m_MarkListeners);
        m_MarkListeners.clear();
      }
      int intListenerCount=o_MarkListeners.size();
      for (int intListener=intListenerCount-1;((intListener>=0)&&(o_MarkListeners.size()>0));intListener--)
      {
        o_Listener=o_MarkListeners.get(intListener);
        o_Listener.eventMarkClosed(this);
        o_MarkListeners.remove(o_Listener);
      }
      o_MarkListeners.clear();
    }
    
    /**
     * Reports the current m_IsSelected value to a copy of the listeners.
     */
    protected void notifyObjectListeners_Selection(boolean p_Added)
    {
      ArrayList<MarkListener> o_MarkListeners;
      MarkListener o_Listener;
      synchronized (m_SyncMarkListeners)
      {
        if (m_MarkListeners==null) return;
        if (m_MarkListeners.size()<=0) return;
        o_MarkListeners=new ArrayList<MarkListener>(m_MarkListeners.size());
        o_MarkListeners.addAll(m_MarkListeners);
      }
      for (int intListener=0;intListener<o_MarkListeners.size();intListener++)
      {
        o_Listener=o_MarkListeners.get(intListener);
        o_Listener.eventMarkSelection(this,m_IsSelected);
      }
      o_MarkListeners.clear();
    }
  }// public static class Mark extends JComponent implements Externalizable
//====================================================  public LiveShowTimeBarListener Classes  =========================================================
  public interface LiveShowTimeBarListener
  {
    public void eventMarkAdded(LiveShowTimeBar p_LiveShowTimeBar,Mark p_Mark);
    public void eventMarkRemoved(LiveShowTimeBar p_LiveShowTimeBar,Mark p_Mark);
    public void eventMarkSelected(LiveShowTimeBar p_LiveShowTimeBar,Mark p_Mark);
    /**
     * Receives the first play's Playable and the point computed by the mark's double-click
     * handler.
     */
    public void eventShowMarkSettings(LiveShowTimeBar p_LiveShowTimeBar,Mark p_Mark,Playable p_Playable,Point p_ScreenLocation);
  }
//=================================================  private notification methods  ======================================================
  private void notifyListener_MarkAdded(Mark p_Mark)
  {
    // Same copy-then-call pattern as the other notifiers: the list is copied under
    // m_SyncTimeBarListener and listeners run outside the lock, so they may register new listeners
    // without deadlock.
    ArrayList<LiveShowTimeBarListener> o_LiveShowTimeBarListeners;
    LiveShowTimeBarListener o_LiveShowTimeBarListener;
    synchronized (m_SyncTimeBarListener)
    {
      if (m_LiveShowTimeBarListeners==null) return;
      if (m_LiveShowTimeBarListeners.size()<=0) return;
      o_LiveShowTimeBarListeners=new ArrayList<LiveShowTimeBarListener>(m_LiveShowTimeBarListeners.size());
      o_LiveShowTimeBarListeners.addAll(m_LiveShowTimeBarListeners);
    }
    int intListenerCount=o_LiveShowTimeBarListeners.size();
    for (int intListener=0;intListener<intListenerCount;intListener++)
    {
      o_LiveShowTimeBarListener=o_LiveShowTimeBarListeners.get(intListener);
      o_LiveShowTimeBarListener.eventMarkAdded(this,p_Mark);
    }
    o_LiveShowTimeBarListeners.clear();
  }
  
  private void notifyListener_MarkRemoved(Mark p_Mark)
  {
    // Called after the mark is already out of m_Marks and closed.
    ArrayList<LiveShowTimeBarListener> o_LiveShowTimeBarListeners;
    LiveShowTimeBarListener o_LiveShowTimeBarListener;
    synchronized (m_SyncTimeBarListener)
    {
      if (m_LiveShowTimeBarListeners==null) return;
      if (m_LiveShowTimeBarListeners.size()<=0) return;
      o_LiveShowTimeBarListeners=new ArrayList<LiveShowTimeBarListener>(m_LiveShowTimeBarListeners.size());
      o_LiveShowTimeBarListeners.addAll(m_LiveShowTimeBarListeners);
    }
    int intListenerCount=o_LiveShowTimeBarListeners.size();
    for (int intListener=0;intListener<intListenerCount;intListener++)
    {
      o_LiveShowTimeBarListener=o_LiveShowTimeBarListeners.get(intListener);
      o_LiveShowTimeBarListener.eventMarkRemoved(this,p_Mark);
    }
    o_LiveShowTimeBarListeners.clear();
  }
  
  private void notifyListener_MarkSelected(Mark p_Mark)
  {
    // The mark passed on may be null when the selection was cleared.
    ArrayList<LiveShowTimeBarListener> o_LiveShowTimeBarListeners;
    LiveShowTimeBarListener o_LiveShowTimeBarListener;
    synchronized (m_SyncTimeBarListener)
    {
      if (m_LiveShowTimeBarListeners==null) return;
      if (m_LiveShowTimeBarListeners.size()<=0) return;
      o_LiveShowTimeBarListeners=new ArrayList<LiveShowTimeBarListener>(m_LiveShowTimeBarListeners.size());
      o_LiveShowTimeBarListeners.addAll(m_LiveShowTimeBarListeners);
    }
    int intListenerCount=o_LiveShowTimeBarListeners.size();
    for (int intListener=0;intListener<intListenerCount;intListener++)
    {
      o_LiveShowTimeBarListener=o_LiveShowTimeBarListeners.get(intListener);
      o_LiveShowTimeBarListener.eventMarkSelected(this,p_Mark);
    }
    o_LiveShowTimeBarListeners.clear();
  }
  
  private void notifyListener_ShowMarkSettings(Mark p_Mark,Point p_ScreenLocation)
  {
    // Without a first play that has a Playable, no listener is told, so a double click on a mark
    // has no visible effect.
    if (m_Plays.size()<=0)  return;
    Play o_Play=m_Plays.get(0);
    if (o_Play==null) return;
    Playable o_Playable=o_Play.getPlayable();
    if (o_Playable==null) return;
    ArrayList<LiveShowTimeBarListener> o_LiveShowTimeBarListeners;
    LiveShowTimeBarListener o_LiveShowTimeBarListener;
    synchronized (m_SyncTimeBarListener)
    {
      if (m_LiveShowTimeBarListeners==null) return;
      if (m_LiveShowTimeBarListeners.size()<=0) return;
      o_LiveShowTimeBarListeners=new ArrayList<LiveShowTimeBarListener>(m_LiveShowTimeBarListeners.size());
      o_LiveShowTimeBarListeners.addAll(m_LiveShowTimeBarListeners);
    }
    int intListenerCount=o_LiveShowTimeBarListeners.size();
    for (int intListener=0;intListener<intListenerCount;intListener++)
    {
      o_LiveShowTimeBarListener=o_LiveShowTimeBarListeners.get(intListener);
      o_LiveShowTimeBarListener.eventShowMarkSettings(this,p_Mark,o_Playable,p_ScreenLocation);
    }
    o_LiveShowTimeBarListeners.clear();
  }
//****************************************************  LiveShowVIPListener Methods  ***************************************************
  public void eventVIPActive(LiveShowVIP p_LiveShowVIP,boolean p_Active){}
  public void eventVIPToFront(LiveShowVIP p_LiveShowVIP){}
  public void eventVIPTrackAdded(LiveShowVIP p_LiveShowSoundVIP,LiveShowVIPTrack p_LiveShowVIPTrack){}
  public void eventVIPTrackRemoved(LiveShowVIP p_LiveShowSoundVIP,LiveShowVIPTrack p_LiveShowVIPTrack){}
  public void eventVIPFrameMaxObjects(LiveShowVIP p_LiveShowVIP,long p_FrameMaxObjects){}
  public void eventVIPMaxFrame(LiveShowVIP p_LiveShowVIP,long p_FrameMax){}
  public void eventVIPFrameTime(LiveShowVIP p_LiveShowVIP,double p_FrameTime){}
  public void eventVIPClosing(LiveShowVIP p_LiveShowSoundVIP){}
  
  
//===========================================  LiveShowVIPListener Object Methods  ===================================================  
  public void eventVIPObjectAdded(LiveShowVIP p_LiveShowSoundVIP,LiveShowObjectInterface p_LiveShowObjectInterface){}
  
  public void eventVIPObjectRemoved(LiveShowVIP p_LiveShowSoundVIP,LiveShowObjectInterface p_LiveShowObjectInterface)
  {
  }
  
  /**
   * A parameter change of a main bridge only queues a repaint; the bridge list is not fetched
   * again, since paint reads names and start frames from the bridge objects each time.
   */
  public void eventVIPObjectParamChanged(LiveShowVIP p_LiveShowSoundVIP,LiveShowObjectInterface p_LiveShowObjectInterface)
  {
    if (p_LiveShowObjectInterface instanceof LiveShowSceneBridge)
    {
      LiveShowSceneBridge o_LiveShowSceneBridge=(LiveShowSceneBridge)p_LiveShowObjectInterface;
      if (o_LiveShowSceneBridge.getIsMainBridge()) EventQueueHandler.invokeLater(m_Runnable_Repaint);
    }
    return;
  }
  
  public void eventVIPObjectShowSettings(LiveShowVIP p_LiveShowSoundVIP,LiveShowObjectInterface p_LiveShowObjectInterface){}
  
  public void eventVIPObjectSelection(LiveShowVIP p_LiveShowSoundVIP,LiveShowObjectInterface p_LiveShowObjectInterface){}
//===========================================  LiveShowVIPListener Mode Methods  ===================================================
  public void eventVIPEditModeOn(LiveShowVIP p_LiveShowVIP,boolean p_EditModeOn){}
  
  public void eventVIPCursorMode(LiveShowVIP p_LiveShowSoundVIP,int p_EditMode){}
  
  public void eventVIPEndOfAction(LiveShowVIP p_LiveShowVIP,LiveShowVIP p_ActorLiveShowVIP,boolean p_Success,int p_Action){}
//===============================================  LiveShowVIPListener SceneBridge Methods  ================================================
  public void eventVIPSceneBridgeAdded(LiveShowVIP p_LiveShowSoundVIP,LiveShowSceneBridge p_LiveShowSceneBridge)
  {
    // Only main bridges matter for the bar, because those are the scene names it draws; any change
    // re-fetches the whole list from the first play.
    if (!p_LiveShowSceneBridge.getIsMainBridge()) return;
    EventQueueHandler.invokeLater(m_Runnable_CalculateMainSceneBridges);
    return;
  }
  
  public void eventVIPSceneBridgeRemoved(LiveShowVIP p_LiveShowSoundVIP,LiveShowSceneBridge p_LiveShowSceneBridge)
  {
    // Same rule as for added bridges: a removed main bridge triggers a full re-fetch on the event
    // queue.
    if (!p_LiveShowSceneBridge.getIsMainBridge()) return;
    EventQueueHandler.invokeLater(m_Runnable_CalculateMainSceneBridges);
    return;
  }

  public void eventVIPSceneBridgesResorted(LiveShowVIP p_LiveShowSoundVIP,LiveShowSceneBridge p_LiveShowSceneBridge,ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges)
  {
    // A resort of main bridges changes segment boundaries, which come from the order of the
    // fetched list, so the list is fetched again.
    if (!p_LiveShowSceneBridge.getIsMainBridge()) return;
    EventQueueHandler.invokeLater(m_Runnable_CalculateMainSceneBridges);
    return;
  }

  public void eventVIPSceneBridgeCursorChanged(LiveShowVIP p_LiveShowVIP,boolean p_ActualPlaying,boolean p_ActualStopAtStart){}

  public void eventVIPSceneBridgeEditCursorChanged(LiveShowVIP p_LiveShowVIP){}
  
  public void eventVIPSceneBridgeStart(LiveShowVIP p_LiveShowVIP,LiveShowSceneBridge p_LiveShowSceneBridge,boolean p_WillPlay){}

  public void eventVIPSceneBridgeEnd(LiveShowVIP p_LiveShowVIP,LiveShowSceneBridge p_LiveShowSceneBridge){}
//***********************************************************         *************************************************************
}// public class LiveShowTimeBar extends JPanel implements PlayListener,LiveShowViewListener,LiveShowVIPListener,ComponentListener,MouseListener,MouseMotionListener
