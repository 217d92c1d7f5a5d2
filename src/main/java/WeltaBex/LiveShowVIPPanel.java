package WeltaBex;

import SyveLor.LiveShowObjectDescription;
import SyveLor.LiveShowObjectInterface;
import SyveLor.LiveShowObjectPanel;

import BriviRa.EditControlCursor;
import BriviRa.Play;
import BriviRa.PlayControlCursor;
import BriviRa.PlayListener;

import TalneRen.LiveShowScrollBarListener;
import TalneRen.LiveShowViewListener;

import DalveDex.EventQueueHandler;
import DalveDex.LiveCloseSemaphore;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class LiveShowVIPPanel
        extends JPanel
        implements LiveShowVIPListener, PlayListener, ComponentListener, LiveShowScrollBarListener {
   /**
    * Snap and scroll edge distance in points, converted to frames with the current frames per
    * point.
    */
   public static final int SNAPDISTANCE = 20; 
   private LiveShowVIP m_LiveShowVIP; 
   private ArrayList<LiveShowVIPTrackPanel> m_LiveShowVIPTrackPanels; 
   private ArrayList<LiveShowSceneBridgePanel> m_LiveShowSceneBridgePanels; 
   private ArrayList<LiveShowViewListener> m_LiveShowViewListeners; 
   private long m_VisibleFrameStart; 
   private long m_VisibleFrameEnd; 
   private LiveCloseSemaphore m_LiveCloseSemaphore; 
   private final Object m_SyncVIPTracks = new Object(); 
   private long m_FramePlayCursor; 
   private PlayControlCursor m_PlayControlCursor; 
   private long m_FrameEditCursor; 
   private EditControlCursor m_EditControlCursor; 
   private LiveShowVIPPanel m_SelfReference; 
   private Dimension m_OldSize;
   /**
    * Each of these runnables prints and swallows its exception so that one failure does not
    * propagate out of the queued runnable. close() removes them from the queue by identity.
    */
   private Runnable m_Runnable_CalculatePlayCursor = new Runnable() {
      public void run() {
         try {
            if(calculatePlayCursor())
               revalidate();
         } catch(Exception e) {
            System.out.println(e.getMessage());
         }
      } 
   };
   private Runnable m_Runnable_CalculateEditCursor = new Runnable() {
      public void run() {
         try {
            if(calculateEditCursor())
               revalidate();
         } catch(Exception e) {
            System.out.println(e.getMessage());
         }
      } 
   };
   private Runnable m_Runnable_RepaintParts = new Runnable() {
      public void run() {
         try {
            repaintParts();
         } catch(Exception e) {
            System.out.println(e.getMessage());
         }
      } 
   };
   /**
    * The order matters: track layout first, then the cursors, which take the panel height, then
    * listeners, then layout and painting.
    */
   private Runnable m_Runnable_Resized = new Runnable() {
      public void run() {
         try {
            calculatePaint();
            calculatePlayCursor();
            calculateEditCursor();
            notifyViewListeners_ViewChanged(getFrameStart(), getFrameEnd(), m_VisibleFrameStart,
                  m_VisibleFrameEnd, getBounds());
            revalidate();
            repaint();
         } catch(Exception e) {
            System.out.println(e.getMessage());
         }
      } 
   };
   /**
    * Goes through m_SelfReference, which close() sets to null, so a runnable that is still queued
    * after closing does nothing.
    */
   private Runnable m_Runnable_Repaint = new Runnable() {
      public void run() {
         try {
            if(m_SelfReference!=null)
               m_SelfReference.repaintSuper();
         } catch(Exception e) {
            System.out.println(e.getMessage());
         }
      } 
   };
   private Runnable m_Runnable_Revalidate = new Runnable() {
      public void run() {
         try {
            if(m_SelfReference!=null)
               m_SelfReference.revalidateSuper();
         } catch(Exception e) {
            System.out.println(e.getMessage());
         }
      } 
   };
   private final Object m_SyncViewListeners = new Object(); 
   private final Object m_SyncBridgeObjects = new Object();
   /**
    * Public lock that guards the shared scroll values and is used for wait/notify with the scroll
    * thread.
    */
   public final Object m_SyncScroll = new Object();
   private boolean m_ScrollAutomatic = true; 
   private boolean m_ScrollAutomaticOn = true; 
   private Thread m_ScrollThread; 
   private Runnable m_ScrollRunnable; 
   private int m_ScrollAction; 
   private LiveShowObjectInterface m_ScrollLiveShowObjectInterface; 
   private LiveShowObjectDescription m_ScrollObjectDescription; 
   private LiveShowVIP.LiveShowVIPStatus m_ScrollVIPStatus; 
   private long m_ScrollFrameDifference; 
   private Runnable m_RunnableRepaint;

   /**
    * creates LiveShowVIPPanel.
    */
   public LiveShowVIPPanel(LiveShowVIP p_LiveShowVIP) {
      // initMembers must run first. It creates the close semaphore, the panel lists and the scroll
      // thread that the track and bridge handlers below rely on.
      initMembers();
      m_SelfReference = this;
      m_LiveShowVIP = p_LiveShowVIP;
      m_LiveShowVIP.addLiveShowVIPListener(this);
      m_LiveShowVIP.setLiveShowVIPPanel(this);
      LiveShowVIPTrack o_LiveShowVIPTrack;
      LiveShowSceneBridge o_LiveShowSceneBridge;
      // Sets the AbsoluteLayout that the AbsoluteConstraints in later add calls require.
      initComponents();
      // create track panels
      for(int intObject = 0; intObject < m_LiveShowVIP.getLiveShowVipTrackCount(); intObject++) {
         // Panels for existing tracks and bridges are built through the same handlers used for
         // later additions. The cursors do not exist yet, and those handlers check for null.
         o_LiveShowVIPTrack = m_LiveShowVIP.getLiveShowVIPTrack(intObject);
         eventVIPTrackAdded(m_LiveShowVIP, o_LiveShowVIPTrack);
      }
     for(int intSceneBridge = 0; intSceneBridge < m_LiveShowVIP.getLiveShowSceneBridgeCount(); intSceneBridge++) {
         o_LiveShowSceneBridge = m_LiveShowVIP.getLiveShowSceneBridge(intSceneBridge);
         eventVIPSceneBridgeAdded(m_LiveShowVIP, o_LiveShowSceneBridge);  
      }
        // create the cursor panels
      m_EditControlCursor = new EditControlCursor();
      // The edit cursor starts hidden and is shown only while edit mode is on. The play cursor
      // follows the LiveShowVIP active state.
      m_EditControlCursor.setVisible(false);
      add(m_EditControlCursor, m_EditControlCursor.getAbsoluteConstraints(), 0);
      m_PlayControlCursor = new PlayControlCursor();
      m_PlayControlCursor.setForeground(m_LiveShowVIP.getPlay().getColor());
      m_PlayControlCursor.setVisible(m_LiveShowVIP.getActive());
      add(m_PlayControlCursor, m_PlayControlCursor.getAbsoluteConstraints(), 0);
      // Z-order index 0 is the topmost child, so the edit cursor, set last, ends up above the play
      // cursor, and both sit above the tracks.
      setComponentZOrder(m_PlayControlCursor, 0);
      setComponentZOrder(m_EditControlCursor, 0);
      // The view initially covers the whole LiveShowVIP span.
      m_VisibleFrameStart = m_LiveShowVIP.getFrameStart();
      m_VisibleFrameEnd = m_LiveShowVIP.getFrameEnd();
      calculatePaint();
      setVisibleRegion(m_VisibleFrameStart, m_VisibleFrameEnd); 
   // start as last, so all other objects are created:
      m_LiveShowVIP.getPlay().addPlayListener(this); // start listening to play
   } 
    
    /** inits members of LiveShowVIPPanel.*/
    private void initMembers() {
        m_LiveCloseSemaphore = new LiveCloseSemaphore(this.getClass().getSimpleName());
        m_OldSize = new Dimension(0, 0);
        m_LiveShowVIPTrackPanels = new ArrayList<LiveShowVIPTrackPanel>();
        m_LiveShowSceneBridgePanels = new ArrayList<LiveShowSceneBridgePanel>();
        m_VisibleFrameStart = 0;
        m_VisibleFrameEnd = 0;
        m_LiveShowViewListeners = new ArrayList<LiveShowViewListener>();
        m_RunnableRepaint = new Runnable() {
            public void run() {
                revalidate();
                repaint();
            }
        };
        // prepare variables concerning automatic scroll:
        m_ScrollAutomatic = true;
        // The field initialiser set this to true, but it is reset to false here, before the thread
        // starts, so the thread begins by waiting.
        m_ScrollAutomaticOn = false;
        m_ScrollFrameDifference = 0;
        // create runnable performing automatic scrolling:
        m_ScrollRunnable = new Runnable() {
            // Body of the scroll thread, which runs until closeScrollAutomatic clears
            // m_ScrollAutomatic. Each pass applies m_ScrollFrameDifference once to the object
            // being dragged and shifts the visible region by the same amount, so the object stays
            // under the mouse while the view moves.
            public void run() {
                int intScrollAction;
                LiveShowObjectInterface o_LiveShowObjectInterface;
                LiveShowObjectDescription o_LiveShowObjectDescription;
                LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus;
                LiveShowVIP o_LiveShowVIP;
                long longFrameDifference, longVisibleFrameStart, longVisibleFrameEnd, longFrameOldValue, longFrameNewValue;
                while(m_ScrollAutomatic) {
                    // wait for the values defined so:
                    synchronized(m_SyncScroll) {
                        // The shared scroll values are copied under m_SyncScroll, so one step
                        // always uses one consistent set even if checkScroll rewrites them
                        // meanwhile. The thread blocks in wait() while scrolling is off, the
                        // difference is 0, or there is neither an interface nor a description. An
                        // interrupt during the wait ends the thread.
                        intScrollAction = m_ScrollAction;
                        o_LiveShowObjectInterface = m_ScrollLiveShowObjectInterface;
                        o_LiveShowObjectDescription = m_ScrollObjectDescription;
                        o_LiveShowVIPStatus = m_ScrollVIPStatus;
                        o_LiveShowVIP = m_LiveShowVIP;
                        // are we waiting?
                        if(!m_ScrollAutomaticOn || m_ScrollFrameDifference==0 || (o_LiveShowObjectInterface==null && o_LiveShowObjectDescription==null)) {
                            // wait for start scrolling:
                            try {
                                m_SyncScroll.wait(); // wait for writing
                            } catch(Exception e) {
                                return;
                            }
                            continue;
                        }
                        // After these copies the lock is released and the thread sleeps 20 ms. The
                        // on flag and difference are checked again after the sleep, so a stop
                        // issued during the sleep skips the step. With a difference of -50 frames
                        // the view moves back about 50 frames per 20 ms, about 2500 frames per
                        // second.
                        longFrameDifference = m_ScrollFrameDifference;
                        longVisibleFrameStart = m_VisibleFrameStart;
                        longVisibleFrameEnd = m_VisibleFrameEnd;
                    } // synchronized
                    // sleep for 20 ms:
                    try {Thread.sleep(20);} catch(Exception e) {}
                    // after sleep check if we still have to do something then work on:
                    if(m_ScrollAutomaticOn && m_ScrollFrameDifference!=0) {
                        if(o_LiveShowVIP!=null) {
                            // put requested values into data:
                            switch(intScrollAction) {
                                // Action 4 moves the object's start frame, action 5 changes its
                                // length, and action 99 moves objects through the LiveShowVIP.
                                // Each clamps the new value at 0 and then recomputes the
                                // difference as the change actually applied. Example: start 30
                                // with difference -50 gives new value 0 and an applied difference
                                // of -30.
                                case 4:
                                    if(o_LiveShowObjectInterface != null) {
                                        longFrameOldValue = o_LiveShowObjectDescription.getFrameStart();
                                        longFrameNewValue = longFrameOldValue + longFrameDifference;
                                        if(longFrameNewValue < 0) longFrameNewValue = 0;
                                        o_LiveShowObjectInterface.setFrameStartResize(longFrameNewValue);
                                        longFrameDifference = longFrameNewValue - longFrameOldValue;
                                    } 
                                    break;
                                case 5:
                                    if(o_LiveShowObjectInterface != null) {
                                        longFrameOldValue = o_LiveShowObjectDescription.getFrameLength();
                                        longFrameNewValue = longFrameOldValue+longFrameDifference;
                                        if(longFrameNewValue < 0) longFrameNewValue = 0;
                                        o_LiveShowObjectInterface.setFrameLength(longFrameNewValue);
                                        longFrameDifference = longFrameNewValue - longFrameOldValue;
                                    } 
                                    break;
                                case 99:
                                    if(o_LiveShowObjectDescription != null) {
                                        longFrameOldValue = o_LiveShowObjectDescription.getFrameStart();
                                        longFrameNewValue = longFrameOldValue + longFrameDifference;
                                        if(longFrameNewValue < 0) longFrameNewValue = 0;
                                        o_LiveShowVIP.doActionMoveObjects(longFrameNewValue, o_LiveShowObjectDescription, o_LiveShowVIPStatus);
                                        longFrameDifference = longFrameNewValue - longFrameOldValue;
                                    } 
                                    break;
                            } // switch action
                            // The view shifts only by the applied difference. If clamping left no
                            // change at all, automatic scrolling switches itself off instead of
                            // spinning against frame 0.
                            if(longFrameDifference != 0) {
                                longVisibleFrameStart += longFrameDifference;
                                longVisibleFrameEnd += longFrameDifference;
                                setVisibleRegion(longVisibleFrameStart, longVisibleFrameEnd);
                            } else m_ScrollAutomaticOn = false;
                        } // vip available
                        // repaint after scrolling:
                        repaint();
                    } // if scrolling is on
                } // while scrolling
            } // scroll runnable run
        }; // runnable of scroll thread
        // The thread starts before m_LiveShowVIP is assigned. It reads that field only after it
        // has been woken with scrolling on.
        m_ScrollThread = new Thread(m_ScrollRunnable);
        m_ScrollThread.start();
    } // init members
    private void initComponents() {
        setLayout(new AbsoluteLayout());
        setDoubleBuffered(false);
        setOpaque(true);
        setBackground(Color.DARK_GRAY);
        setVisible(true);
        addComponentListener(this);
        setMinimumSize(new Dimension(0,0));
        MouseWheelListener o_MouseWheelListener = new MouseWheelListener() {
            public void mouseWheelMoved(MouseWheelEvent e) {
                // Wheel events are ignored until the queued end-of-zoom runnable has run, so one
                // zoom is handled at a time. A positive rotation zooms out and a negative one
                // zooms in, both around the frame under the mouse.
                if(isSettingZoom)
                    return;
                long longFramePosition = getPositionFrame(e.getX());
                if(e.getWheelRotation()>0) {
                    zoomMinus(false, longFramePosition);
                }
                else if(e.getWheelRotation()<0) {
                    zoomPlus(false, longFramePosition);
                }
            }
        };   
        addMouseWheelListener(o_MouseWheelListener);
    }      
    /** closes LiveShowVIPPanel. */
    public void close() {
        // The scroll thread is stopped first, then pending EDT runnables are dropped, then all
        // listener registrations are undone.
        closeScrollAutomatic(); // stop scroll thread
        EventQueueHandler.removeRunnable(m_Runnable_CalculatePlayCursor);
        EventQueueHandler.removeRunnable(m_Runnable_CalculateEditCursor);
        EventQueueHandler.removeRunnable(m_Runnable_Repaint);
        EventQueueHandler.removeRunnable(m_Runnable_RepaintParts);
        EventQueueHandler.removeRunnable(m_Runnable_Revalidate);
        EventQueueHandler.removeRunnable(m_Runnable_Resized);
        removeComponentListener(this);
        if(m_LiveShowVIP != null) {
            m_LiveShowVIP.removeLiveShowVIPListener(this);
            m_LiveShowVIP.setLiveShowVIPPanel(null);
            Play o_Play = m_LiveShowVIP.getPlay();
            if(o_Play != null)
                o_Play.removePlayListener(this);
        } 
        m_LiveShowViewListeners.clear();
        // Clearing the self reference turns any repaint or revalidate runnable that is already
        // running or queued into a no-op.
        m_SelfReference = null;
    } 
    /** revalidate() of super class, called by runnable in EDT.
     * 
     */
    public void revalidateSuper() {
        super.revalidate();
    }
    /** revalidates via runnable in EDT.*/
    public void revalidate() {
        // Overrides revalidate so it always runs later on the event dispatch thread through
        // EventQueueHandler, whichever thread calls it. revalidateSuper performs the real Swing
        // call.
        EventQueueHandler.invokeLater(m_Runnable_Revalidate);
    }
    /** repaint() of super class, called by runnable in EDT.*/
    public void repaintSuper() {
        super.repaint();
    }    
    /** repaints via runnable in EDT.*/
    public void repaint() {
        // Overrides repaint the same way. Callers on any thread, including the scroll thread, only
        // queue the runnable.
        EventQueueHandler.invokeLater(m_Runnable_Repaint);
    }    
   /** returns really used LiveShowVIP. */
   public LiveShowVIP getLiveShowVIP() {
      return m_LiveShowVIP;
   } 
    /** sets visible region of LiveShowVIPPanel. */
    public void setVisibleRegion(long p_VisibleFrameStart, long p_VisibleFrameEnd) {
        // Keeps the visible length no larger than the LiveShowVIP span, then slides the window
        // inside it. Example: span 0..1000, request 900..1200 gives length 300, end 1000, start
        // 700. A request of -50..250 gives 0..300. Nothing is recalculated or sent to listeners
        // when the clamped region equals the current one.
        long longVisibleFrameLength;
        boolean boolChanged = false;
        LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
        if(o_LiveShowVIP == null) return; // if no LiveShowVIP available, exit
        // Returns without change once the close semaphore refuses entry. Every path after a
        // successful entry must reach leaveWorkerSection.
        if(!m_LiveCloseSemaphore.enterWorkerSection()) return;
        // check start and end values of region:
        longVisibleFrameLength = p_VisibleFrameEnd - p_VisibleFrameStart;
        if(longVisibleFrameLength > o_LiveShowVIP.getFrameEnd() - o_LiveShowVIP.getFrameStart()) 
            longVisibleFrameLength = o_LiveShowVIP.getFrameEnd() - o_LiveShowVIP.getFrameStart();
        if(p_VisibleFrameStart < o_LiveShowVIP.getFrameStart()) {
            p_VisibleFrameStart = o_LiveShowVIP.getFrameStart();
            p_VisibleFrameEnd = p_VisibleFrameStart + longVisibleFrameLength;
        } 
        if(p_VisibleFrameEnd > o_LiveShowVIP.getFrameEnd()) {
            p_VisibleFrameEnd = o_LiveShowVIP.getFrameEnd();
            p_VisibleFrameStart = p_VisibleFrameEnd - longVisibleFrameLength;
        } 
        // set new region, if changed:
        if(p_VisibleFrameStart != m_VisibleFrameStart || p_VisibleFrameEnd != m_VisibleFrameEnd) {
            m_VisibleFrameStart = p_VisibleFrameStart;
            m_VisibleFrameEnd = p_VisibleFrameEnd;
            calculatePlayCursor();
            calculateEditCursor();
            // inform listeners:
            notifyViewListeners_ViewChanged(getFrameStart(), getFrameEnd(), m_VisibleFrameStart,
                    m_VisibleFrameEnd, getBounds());
            boolChanged = true;
        } // region changed
        // The worker section is left before the repaint is queued, so the repaint never runs
        // inside it.
        m_LiveCloseSemaphore.leaveWorkerSection();
        // repaint all if there is a change in a swing thread:
        if(boolChanged) {
            // Off the event dispatch thread, one combined runnable is queued instead of two
            // separate calls.
            if(!SwingUtilities.isEventDispatchThread()) {
                EventQueueHandler.invokeLater(m_RunnableRepaint);
            } else {
                revalidate();
                repaint();
            }
        } // changed
    }
    /** returns start in frames of border of LiveShowVIPPanel. */
    public long getVisibleFrameStart() {
        return m_VisibleFrameStart;
    }
    /** returns end in frames of border of LiveShowVIPPanel. */
    public long getVisibleFrameEnd() {
        return m_VisibleFrameEnd;
    }
    /** returns minimum position in frames of using LiveShowVIPPanel. */
    public long getFrameStart() {
        return 0;
    }
    /** returns maximum position in frames of using LiveShowVIPPanel. */
    public long getFrameEnd() {
        LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
        if(o_LiveShowVIP == null)
            return 0;
        return o_LiveShowVIP.getFrameEnd();
    }
    /** returns frames per point of LiveShowVIPPanel. */
    public double getFramesPerPoint() {
        // Zero width yields 0, which makes getPositionX return 0 and getSnapDistanceFrames 0.
        // Example: visible 0..2000 on a 400 point wide panel gives 5 frames per point.
        if(getWidth()<=0)
            return 0;
        return (double) (m_VisibleFrameEnd - m_VisibleFrameStart) / (double) getWidth();
    }
    /** returns frames from a distance in points. */
    public long getFramesOfDistance(int p_DistanceX) {
        return (long) (p_DistanceX * getFramesPerPoint());
    }
    /** returns position in frames of given mouse point. */
    public long getPositionFrame(Point p_Point) {
        return getPositionFrame(p_Point.x);
    } 
    /** returns position in frames of given point.*/
    public long getPositionFrame(int p_X) {
        long longFrame;
        // Example: visible start 1000 with 5 frames per point maps x = 40 to frame 1200. The
        // fractional part is truncated.
        longFrame = (long) ((double) m_VisibleFrameStart + (double) p_X * getFramesPerPoint());
        return longFrame;
    } 
    /** returns x-position of given frame.*/
    public int getPositionX(long p_Frame) {
        int intX; 
        double doubleFramesPerPoint;
        // The frame is clamped to the LiveShowVIP range before conversion, so an out-of-range
        // frame pins to an edge position. Frames outside the visible region can still give
        // negative or too-large x values.
        LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
        if(o_LiveShowVIP == null)
            return 0;
        // check frame:
        if(p_Frame < o_LiveShowVIP.getFrameStart())
            p_Frame = o_LiveShowVIP.getFrameStart();
        if(p_Frame>o_LiveShowVIP.getFrameEnd())
            p_Frame = o_LiveShowVIP.getFrameEnd();
        // make X from frame:
        doubleFramesPerPoint = getFramesPerPoint(); // frames per point
        if(doubleFramesPerPoint<=0)
            return 0;
        // Example: visible start 1000 with 5 frames per point puts frame 1200 at x = 40.
        intX = (int) (((double) (p_Frame - m_VisibleFrameStart)) / doubleFramesPerPoint);
        return intX;
    }    
    /** returns distance to snap in frames.*/
    public long getSnapDistanceFrames() {
        // Example: 20 points at 5 frames per point gives 100 frames.
        return (long)((double)LiveShowVIPPanel.SNAPDISTANCE * getFramesPerPoint());
    }
    /** returns panel of track at given screen position.*/
    public LiveShowVIPTrackPanel getLiveShowVIPTrackPanel(int p_MouseXOnScreen, int p_MouseYOnScreen) {
        int intTrackPanel;
        Point o_PointMouseInComponent = new Point(p_MouseXOnScreen, p_MouseYOnScreen);
        Rectangle o_Rectangle;
        LiveShowVIPTrackPanel o_LiveShowVIPTrackPanel;
        for(intTrackPanel = 0; intTrackPanel < getLiveShowVIPTrackPanelCount(); intTrackPanel++) {
            // convertPointFromScreen changes the point in place, so it is reset to the screen
            // coordinates for every panel.
            o_PointMouseInComponent.setLocation(p_MouseXOnScreen, p_MouseYOnScreen);
            o_LiveShowVIPTrackPanel = getLiveShowVIPTrackPanel(intTrackPanel);
            if(o_LiveShowVIPTrackPanel != null) { // track panel available
                SwingUtilities.convertPointFromScreen(o_PointMouseInComponent, o_LiveShowVIPTrackPanel); // mouse coordinates in panel
                o_Rectangle = o_LiveShowVIPTrackPanel.getBounds();
                // The bounds are moved to 0,0 so they can be compared with the point in the
                // panel's own coordinates. The first matching panel wins, and null is returned
                // when none matches.
                o_Rectangle.setLocation(0, 0);
                if(o_Rectangle.contains(o_PointMouseInComponent))
                    return o_LiveShowVIPTrackPanel;
            } // if track panel
        } // for track panel
        return null;
    }
    /** returns panel of object at given screen position.*/
    public LiveShowObjectPanel getLiveShowObjectPanel(int p_MouseXOnScreen, int p_MouseYOnScreen) {
        int intObjectPanel;
        Point o_PointMouseInComponent = new Point(p_MouseXOnScreen, p_MouseYOnScreen);
        Rectangle o_Rectangle;
        LiveShowObjectPanel o_LiveShowObjectPanel;
        // Searches only the object panels of the track panel under the point.
        LiveShowVIPTrackPanel o_LiveShowVIPTrackPanel = getLiveShowVIPTrackPanel(p_MouseXOnScreen, p_MouseYOnScreen);
        if(o_LiveShowVIPTrackPanel == null)
            return null; // no track panel at this position
        for(intObjectPanel = 0; intObjectPanel < o_LiveShowVIPTrackPanel.getLiveShowOBjectPanelCount(); intObjectPanel++) {
            o_PointMouseInComponent.setLocation(p_MouseXOnScreen, p_MouseYOnScreen);
            o_LiveShowObjectPanel = o_LiveShowVIPTrackPanel.getLiveShowObjectPanel(intObjectPanel);
            if(o_LiveShowObjectPanel != null) { // object panel available
            SwingUtilities.convertPointFromScreen(o_PointMouseInComponent, o_LiveShowObjectPanel); // mouse coordinates in panel
            o_Rectangle = o_LiveShowObjectPanel.getBounds();
            o_Rectangle.setLocation(0, 0);
            if(o_Rectangle.contains(o_PointMouseInComponent))
                return o_LiveShowObjectPanel;
            } // if object panel
        } // for object panel
        return null;
    }
    /** set position of EditControlCursor.
     * if frame is greater than frame end, it is truncated. 
     */
    public boolean calculateEditCursor() {
        AbsoluteConstraints o_AbsoluteConstraints = m_EditControlCursor.getAbsoluteConstraints();
        int intNewX;
        o_AbsoluteConstraints.width = 5;
        o_AbsoluteConstraints.height = getHeight();
        // calculate position of cursor in pixel:
        intNewX = getPositionX(m_FrameEditCursor);
        // Returns true only when the x position changed, so callers revalidate only then. Width
        // and height are updated on every call.
        if(intNewX != o_AbsoluteConstraints.x) {
            o_AbsoluteConstraints.x = intNewX;
            return true; // changed
        }
        return false; // not changed
    }  
    /** calculates PlayControlCursor with new frame.
     * if frame is greater or smaller than frame start, truncate to frame start or end. 
     */
    public void calculatePlayCursor(long p_FramePlayCursor) {
        // The frame is clamped to the LiveShowVIP range before it is stored.
        LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
        if(o_LiveShowVIP == null)
            return;
        // check start and end:
        if(p_FramePlayCursor < o_LiveShowVIP.getFrameStart()) p_FramePlayCursor = o_LiveShowVIP.getFrameStart();
        if(p_FramePlayCursor > o_LiveShowVIP.getFrameEnd()) p_FramePlayCursor = o_LiveShowVIP.getFrameEnd();
        m_FramePlayCursor = p_FramePlayCursor;
        calculatePlayCursor();
    }  
    /** calculates PlayControlCursor with frame from variable instead from LiveShowVIP.
     */
    public boolean calculatePlayCursor() {
        AbsoluteConstraints o_AbsoluteConstraints = m_PlayControlCursor.getAbsoluteConstraints();
        int intNewX;
        o_AbsoluteConstraints.width = 5;
        o_AbsoluteConstraints.height = getHeight();
        // calculate position of cursor in pixel:
        intNewX = getPositionX(m_FramePlayCursor);
        // Centers the 5 point wide play cursor on its frame by subtracting 2 (5 / 2 in integers).
        // The edit cursor is not centered.
        intNewX -= o_AbsoluteConstraints.width / 2;
        // Unlike the edit cursor, a change here also queues a revalidate itself.
        if(intNewX != o_AbsoluteConstraints.x) {
            o_AbsoluteConstraints.x = intNewX;
            // invoke revalidate in EDT:
            EventQueueHandler.invokeLater(m_Runnable_Revalidate);
            return true; // changed
        }
        return false; // not changed
    }
    // EVENTS OF PLAY (SINGLE CURSOR):
    /** event, if edit mode in LiveShowVIP on or off is changed.*/
    public void eventEditModeOn(Play p_Play, boolean p_EditModeOn) {
        if(p_EditModeOn) m_EditControlCursor.setVisible(true);
        else m_EditControlCursor.setVisible(false);
    }
    public void eventEditCursorSet(Play p_Play, long p_FrameEditCursor) {
        LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
        if(o_LiveShowVIP == null)
            return;
        // check start and end:
        if(p_FrameEditCursor<o_LiveShowVIP.getFrameStart())
            p_FrameEditCursor = o_LiveShowVIP.getFrameStart();
        if(p_FrameEditCursor>o_LiveShowVIP.getFrameEnd())
            p_FrameEditCursor = o_LiveShowVIP.getFrameEnd();
        m_FrameEditCursor = p_FrameEditCursor;
        // Only the frame is stored here; the cursor position is computed later on the event
        // dispatch thread.
        EventQueueHandler.invokeLater(m_Runnable_CalculateEditCursor);
    }
    /** event, if start of play occurred.*/
    public void eventPlayStart(Play p_Play) {
    }
    /** event, if stop of play occurred.*/
    public void eventPlayStop(Play p_Play) {
    }
    /** event, if pause of play occurred.*/
    public void eventPlayPause(Play p_Play) {
    }
    /** event, if rewind occured in play.*/
    public void eventPlayRewind(Play p_Play) {
    }
    /** event, if fastforward occured in play.*/
    public void eventPlayFastForward(Play p_Play) {
    }
    /** event, if possible fade changes.*/
    public void eventPlayFadePossibility(Play p_Play, boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_FadeProgress) {
    }
    /** event, if play is fading in.
     * @param p_Play calling play.
     * @param p_FadedIn true, if faded in just now
     * @param p_FadeProgress status of fading
     */
    public void eventPlayFadedIn(Play p_Play, boolean p_FadedIn, double p_FadeProgress) {
    }
    /** event, if play cursor is set.*/
    public void eventPlayCursorSet(Play p_Play, long p_FramePlayCursor) {
    }
    /** event, if read on play is checked.*/
    public long eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead) {
        // Returns the requested count unchanged, so this panel never limits a read.
        return p_FramesToRead;
    }
    /** event, if play cursor is moved.
     * @param p_Play calling play
     * @param p_OldFramePlayCursor old position
     * @param p_FramePlayCursor new position
     */
    public void eventPlayCursor(Play p_Play, long p_OldFramePlayCursor, long p_FramePlayCursor) {
        // The play cursor position is clamped and recalculated on the calling thread.
        // calculatePlayCursor queues its own revalidate.
        LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
        if(o_LiveShowVIP == null)
            return;
        // check start and end:
        if(p_FramePlayCursor < o_LiveShowVIP.getFrameStart()) p_FramePlayCursor = o_LiveShowVIP.getFrameStart();
        if(p_FramePlayCursor > o_LiveShowVIP.getFrameEnd()) p_FramePlayCursor = o_LiveShowVIP.getFrameEnd();
        m_FramePlayCursor = p_FramePlayCursor;
        calculatePlayCursor();
    }
    /** event, if an error occurred on play.*/
    public void eventPlayError(Play p_Play, Exception p_Exception, String p_Remark) {
    }
    /** event, if play is closing.*/
    public void eventPlayClosing(Play p_Play) {
    }
    /** event, if end of time line occured.*/
    public void eventPlayTimelineEnd(Play p_Play) {
    }
    // EVENTS OF LiveShowVIP:
    /** event, if end of an action is arrived or occured on VIP.*/
    public void eventVIPEndOfAction(LiveShowVIP p_LiveShowVIP, LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action) {
    }
    /** event, if bridge is added to LiveShowVIP.*/
    public void eventVIPSceneBridgeAdded(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge) {
        if(p_LiveShowSceneBridge==null)
            return;
        if(!m_LiveCloseSemaphore.enterWorkerSection())
            return;
        // create panel for bridge object:
        synchronized(m_SyncBridgeObjects) {
            // Panel creation, registration and z-order changes share m_SyncBridgeObjects with
            // repaintParts.
            LiveShowSceneBridgePanel o_LiveShowSceneBridgePanel = new LiveShowSceneBridgePanel(this, p_LiveShowSceneBridge);
            m_LiveShowSceneBridgePanels.add(o_LiveShowSceneBridgePanel);
            // Registration sends the current view once. It is sent again right after, so the new
            // panel starts with the current view.
            addLiveShowViewListener(o_LiveShowSceneBridgePanel);
            o_LiveShowSceneBridgePanel.eventViewChanged(getFrameStart(), getFrameEnd(), getVisibleFrameStart(),
                    getVisibleFrameEnd(), getBounds());
            o_LiveShowSceneBridgePanel.setVisible(true);
            // Bridges go on top of the tracks, and the cursors are raised again so they stay above
            // the new bridge.
            add(o_LiveShowSceneBridgePanel, o_LiveShowSceneBridgePanel.getAbsoluteConstraints(), 0); // add at top
            setComponentZOrder(o_LiveShowSceneBridgePanel, 0);
            if(m_PlayControlCursor!=null)
                setComponentZOrder(m_PlayControlCursor, 0);
            if(m_EditControlCursor!=null)
                setComponentZOrder(m_EditControlCursor, 0);
        }
        m_LiveCloseSemaphore.leaveWorkerSection();
        if(!SwingUtilities.isEventDispatchThread()) {
            EventQueueHandler.invokeLater(m_RunnableRepaint);
        } else {
            revalidate();
            repaint();
        }
    }
    /** event, if bridge is removed from LiveShowVIP.*/
    public void eventVIPSceneBridgeRemoved(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge) {
        LiveShowSceneBridgePanel o_LiveShowSceneBridgePanel;
        int intObjectPanel, intObjectPanelCount;
        if(p_LiveShowSceneBridge==null)
            return;
        if(!m_LiveCloseSemaphore.enterWorkerSection())
            return;
        synchronized(m_SyncBridgeObjects) {
            intObjectPanelCount = m_LiveShowSceneBridgePanels.size();
            for(intObjectPanel = 0; intObjectPanel < intObjectPanelCount; intObjectPanel++) {
                // get next
                o_LiveShowSceneBridgePanel = m_LiveShowSceneBridgePanels.get(intObjectPanel);
                // Matches by identity; only the first panel for the bridge is removed.
                if(o_LiveShowSceneBridgePanel != null && o_LiveShowSceneBridgePanel.getLiveShowSceneBridge()==p_LiveShowSceneBridge) {
                    // remove object panel
                    o_LiveShowSceneBridgePanel.setVisible(false);
                    remove(o_LiveShowSceneBridgePanel);
                    removeLiveShowViewListener(o_LiveShowSceneBridgePanel);
                    o_LiveShowSceneBridgePanel.close();
                    m_LiveShowSceneBridgePanels.remove(o_LiveShowSceneBridgePanel);
                    // The loop ends right after removal, so the cached count is never used on the
                    // shortened list.
                    break;
                } // if panel of object found
            } // for panels of objects
        }
        m_LiveCloseSemaphore.leaveWorkerSection();
        if(!SwingUtilities.isEventDispatchThread()) {
           EventQueueHandler.invokeLater(m_RunnableRepaint);
        } else {
            revalidate();
            repaint();
        }
   }
    /** event, if LiveShowVIP is set active or inactive.*/
    public void eventVIPActive(LiveShowVIP p_LiveShowVIP, boolean p_Active) {
        // The play cursor is shown only while the LiveShowVIP is active.
        m_PlayControlCursor.setVisible(p_Active);
    }
    public void eventVIPToFront(LiveShowVIP p_LiveShowVIP) {
    }
    /** resorting of all bridge objects is done.*/
    public void eventVIPSceneBridgesResorted(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges) {
    }
    /** event, if cursor of bridge is changed.*/
    public void eventVIPSceneBridgeCursorChanged(LiveShowVIP p_LiveShowVIP, boolean p_ActualPlaying, boolean p_ActualStopAtStart) {
    }
    public void eventVIPSceneBridgeEditCursorChanged(LiveShowVIP p_LiveShowVIP) {
    }
    /** event, if bridge has maybe begun.*/
    public void eventVIPSceneBridgeStart(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_WillPlay) {
    }
    /** event, if bridge has ended.*/
    public void eventVIPSceneBridgeEnd(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge) {
    }
    /** event, if object is added.*/
    public void eventVIPObjectAdded(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {
        if(!SwingUtilities.isEventDispatchThread()) {
            EventQueueHandler.invokeLater(m_RunnableRepaint);
        } else {
            revalidate();
            repaint();
        }
    }
    /** event, if object is removed.*/
    public void eventVIPObjectRemoved(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {
        if(!SwingUtilities.isEventDispatchThread()) {
            EventQueueHandler.invokeLater(m_RunnableRepaint);
        } else {
            revalidate();
            repaint();
        }
    }
    /** event, if one of parameters of object is changed.*/
    public void eventVIPObjectParamChanged(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {
        // Parameter changes of scene bridges are ignored here. Other objects trigger a repaint of
        // the bridge panels and the play cursor.
        if(p_LiveShowObjectInterface instanceof LiveShowSceneBridge)
            return;
        EventQueueHandler.invokeLater(m_Runnable_RepaintParts);
    }
    /** event, if object should be shown as selected into GUI.*/
    public void eventVIPObjectShowSettings(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {
    }
    /** event, if object is selected.*/
    public void eventVIPObjectSelection(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {
        if(!SwingUtilities.isEventDispatchThread()) {
            EventQueueHandler.invokeLater(m_RunnableRepaint);
        } else {
            revalidate();
            repaint();
        }
    }
    /** event, if edit mode in LiveShowVIP is set.*/
    public void eventVIPEditModeOn(LiveShowVIP p_LiveShowVIP, boolean p_EditModeOn) {
    }
    /** event, if cursor mode is changed.*/
    public void eventVIPCursorMode(LiveShowVIP p_LiveShowVIP, int p_EditMode) {
    }
    /**
     * Splits the height evenly among the track panels. Example: height 100 with 3 tracks gives 33
     * points each at y 0, 33 and 66, leaving the last point uncovered. With no tracks nothing is
     * changed.
     */
    private void calculatePaint() {
        LiveShowVIPTrackPanel o_LiveShowVIPTrackPanel;
        AbsoluteConstraints o_AbsoluteConstraints;
        Dimension o_Size;
        int intTrack;
        int intTrackCount = 0;
        int intTrackHeight;
        o_Size = getSize();
        synchronized(m_SyncVIPTracks) {
            intTrackCount = m_LiveShowVIPTrackPanels.size();
            if(intTrackCount==0)
                return;
            intTrackHeight = o_Size.height / intTrackCount;
            // set track panels in size and position:
            for(intTrack = 0; intTrack < intTrackCount; intTrack++) {
                o_LiveShowVIPTrackPanel = m_LiveShowVIPTrackPanels.get(intTrack);
                if(o_LiveShowVIPTrackPanel != null) {
                    o_AbsoluteConstraints = o_LiveShowVIPTrackPanel.getAbsoluteConstraints();
                    o_AbsoluteConstraints.x = 0;
                    o_AbsoluteConstraints.y = intTrack*intTrackHeight;
                    o_AbsoluteConstraints.width = o_Size.width;
                    o_AbsoluteConstraints.height = intTrackHeight;
                }
            } // for track panels
        } // synchronized
    }
    /** event, if track is added.*/
    public void eventVIPTrackAdded(LiveShowVIP p_LiveShowVIP, LiveShowVIPTrack p_LiveShowVIPTrack) {
        if(!m_LiveCloseSemaphore.enterWorkerSection())
            return;
        synchronized(m_SyncVIPTracks) {
            LiveShowVIPTrackPanel o_LiveShowVIPTrackPanel = new LiveShowVIPTrackPanel(this, p_LiveShowVIPTrack);
            m_LiveShowVIPTrackPanels.add(o_LiveShowVIPTrackPanel);
            o_LiveShowVIPTrackPanel.setVisible(true);
            // Index -1 appends the panel at the bottom of the z-order, under bridges and cursors.
            // The cursors are then raised back to the top.
            add(o_LiveShowVIPTrackPanel, o_LiveShowVIPTrackPanel.getAbsoluteConstraints(), -1);
            if(m_PlayControlCursor!=null)
                setComponentZOrder(m_PlayControlCursor, 0);
            if(m_EditControlCursor!=null)
                setComponentZOrder(m_EditControlCursor, 0);
            calculatePaint();
        }
        m_LiveCloseSemaphore.leaveWorkerSection();
        if(!SwingUtilities.isEventDispatchThread()) {
            EventQueueHandler.invokeLater(m_RunnableRepaint);
        } else {
            revalidate();
            repaint();
        }
   }
    /** event, if track is removed.*/
    public void eventVIPTrackRemoved(LiveShowVIP p_LiveShowVIP, LiveShowVIPTrack p_LiveShowVIPTrack) {
        LiveShowVIPTrackPanel o_LiveShowVIPTrackPanel;
        int intTrack, intTrackPanelCount;
        if(!m_LiveCloseSemaphore.enterWorkerSection())
            return;
        synchronized(m_SyncVIPTracks) {
            intTrackPanelCount = m_LiveShowVIPTrackPanels.size();
            for(intTrack = 0; intTrack < intTrackPanelCount; intTrack++) {
                // get next
                o_LiveShowVIPTrackPanel = m_LiveShowVIPTrackPanels.get(intTrack);
                // Matches by identity; only the first panel for the track is removed, after which
                // the loop stops.
                if(o_LiveShowVIPTrackPanel == null || o_LiveShowVIPTrackPanel.getLiveShowVIPTrack() != p_LiveShowVIPTrack)
                    continue;
                        // remove track panel
                m_LiveShowVIPTrackPanels.remove(o_LiveShowVIPTrackPanel);
                o_LiveShowVIPTrackPanel.setVisible(false);
                remove(o_LiveShowVIPTrackPanel);
                calculatePaint();
                break;
            } // for panels of tracks
        }
        m_LiveCloseSemaphore.leaveWorkerSection();
        if(!SwingUtilities.isEventDispatchThread()) {
            EventQueueHandler.invokeLater(m_RunnableRepaint);
        } else {
            revalidate();
            repaint();
        }
    }
    /** returns count of LiveShowVIPTrackPanels of LiveShowVIPPanel.*/
    public int getLiveShowVIPTrackPanelCount() {
        return m_LiveShowVIPTrackPanels.size();
    }
    /** returns one of LiveShowVIPTrackPanels.*/
    public LiveShowVIPTrackPanel getLiveShowVIPTrackPanel(int p_VipTrackIndex) {
        // Negative or too-large indexes return null instead of throwing.
        if(p_VipTrackIndex<0)
            return null;
        synchronized(m_SyncVIPTracks) {
            if(p_VipTrackIndex>=m_LiveShowVIPTrackPanels.size())
                return null;
            return (m_LiveShowVIPTrackPanels.get(p_VipTrackIndex));
        } // synchronized
    } // getLiveShowVipTrackPanel
    /** returns count of bridge panels in vip.*/
    public int getLiveShowSceneBridgePanelCount() {
        return m_LiveShowSceneBridgePanels.size();
    }
    /** returns panel of bridge of vip.*/
    public LiveShowSceneBridgePanel getLiveShowSceneBridgePanel(int p_Index) {
        if(p_Index<0)
            return null;
        synchronized(m_SyncVIPTracks) {
            if(p_Index>=m_LiveShowSceneBridgePanels.size())
                return null;
            return (m_LiveShowSceneBridgePanels.get(p_Index));
        } // synchronized
    } // getLiveShowSceneBridgePanel
    /** event, if maximum object frames are changed.*/
    public void eventVIPFrameMaxObjects(LiveShowVIP p_LiveShowVIP, long p_FrameMaxObjects) {
    }
    /** event, if maximum frames of vip are changed.*/
    public void eventVIPMaxFrame(LiveShowVIP p_LiveShowVIP, long p_FrameMax) {
        // Automatic scrolling is paused while the region is clamped to the new end, and resumed
        // only if it was on before.
        boolean boolScrollAutomatic = m_ScrollAutomaticOn;
        if(boolScrollAutomatic)
            stopScrollAutomatic();
        // set visible region, to redraw to new end: 
        setVisibleRegion(m_VisibleFrameStart, m_VisibleFrameEnd);
        // inform listeners:
        notifyViewListeners_ViewChanged(getFrameStart(), getFrameEnd(), m_VisibleFrameStart,
                m_VisibleFrameEnd, getBounds());
        if(boolScrollAutomatic)
            startScrollAutomatic();
    }
    /** event, if frame time of vip is changed.*/
    public void eventVIPFrameTime(LiveShowVIP p_LiveShowVIP, double p_FrameTime) {
        // Re-applies the current region. Listeners hear about it only if clamping changes the
        // region.
        setVisibleRegion(m_VisibleFrameStart, m_VisibleFrameEnd);
    }
    /** event, if LiveShowVIP is closing.*/
    public void eventVIPClosing(LiveShowVIP p_LiveShowVIP) {
        close();
    }
    /**
     * Non-positive sizes are replaced by the minimum size, or by 10 when that is not positive,
     * before being stored. The actual relayout runs later on the event dispatch thread.
     */
    public void componentResized(ComponentEvent e) {
        // prevent resize of this object more than one time:
        if(getWidth()==m_OldSize.width && getHeight()==m_OldSize.height)
            return;
        Dimension o_MinimumSize = getMinimumSize();
        if(o_MinimumSize.width<=0)
            o_MinimumSize.setSize(10, o_MinimumSize.height);
        if(o_MinimumSize.height<=0)
            o_MinimumSize.setSize(o_MinimumSize.width, 10);
        int intWidth = getWidth();
        if(intWidth<=0)
            intWidth = o_MinimumSize.width;
        int intHeight = getHeight();
        if(intHeight<=0)
            intHeight = o_MinimumSize.height;
        // set old size:
        m_OldSize.setSize(intWidth, intHeight);
        EventQueueHandler.invokeLater(m_Runnable_Resized);
    }
    public void componentMoved(ComponentEvent e) {
    }
    public void componentShown(ComponentEvent e) {
    }
    public void componentHidden(ComponentEvent e) {
    }
    /** automatic  scroll if mouse reaches border of visible region.
    * @param p_Action defined action to perform in scroll
    * @param p_DragAction true, if we have a DragAction, so, scroll direct;
    *    false, to scroll step by step
    */
    public boolean checkScroll(int p_Action, boolean p_DragAction, 
            long p_FramePositionOld, long p_FramePositionNew,
            long p_FramePositionMouseInside,
            LiveShowObjectInterface p_ActorInterface,
            LiveShowObjectDescription p_ActorDescription,
            LiveShowVIP.LiveShowVIPStatus p_LiveShowVIPStatus) {
        // Return value: true means the move is handled here, either because there was no movement
        // or because the scroll thread now takes over. False means the caller performs the move
        // itself. In drag mode the thread is stopped and the view is shifted directly below
        // instead.
        if(p_ActorDescription==null)
            return false; // no description available
        long longFrameDifference = 0, longSnapDistanceFrames = getSnapDistanceFrames(); 
        if(p_DragAction)
            stopScrollAutomatic();
        // ok, we have to decide what to do
        // put data for thread:
        synchronized(m_SyncScroll) {
            // data from scroll thread:
            m_ScrollAction = p_Action;
            m_ScrollLiveShowObjectInterface = p_ActorInterface;
            m_ScrollObjectDescription = p_ActorDescription;
            m_ScrollVIPStatus = p_LiveShowVIPStatus;
            // Equal old and new positions mean no movement. The difference is cleared so a waiting
            // thread stays idle.
            if(p_FramePositionOld == p_FramePositionNew) {
                m_ScrollFrameDifference = 0;
                if(!p_DragAction)
                    stopScrollAutomatic();
                return true; // no scroll thread needed
            }
            // decide status:
            if(p_FramePositionNew+p_FramePositionMouseInside<m_VisibleFrameStart+longSnapDistanceFrames) {
                // left side:
                longFrameDifference = p_FramePositionNew+p_FramePositionMouseInside - (m_VisibleFrameStart+longSnapDistanceFrames);
                // Left edge zone, where the difference is negative. The stored difference is
                // replaced only when this call lies further out than the previous one; otherwise
                // it is reset to 0 and scrolling stops. Example: visible start 1000, snap distance
                // 100 frames, position plus mouse offset 1050 gives 1050 - 1100 = -50.
                if(longFrameDifference>=m_ScrollFrameDifference)
                    m_ScrollFrameDifference = 0; // do not speed up
                else {
                    m_ScrollFrameDifference = longFrameDifference; // the higher difference, the faster scroll!
                }
                if(!p_DragAction) {
                    // do scroll later, go back:
                    if(m_ScrollFrameDifference!=0) {
                        notifyViewListeners_ScrollAutomaticStart();
                        startScrollAutomatic();
                    }
                    else stopScrollAutomatic();
                    return true; // do scroll back
                } // only do scroll at end, if no drag scroll
            } else if(p_FramePositionNew+p_FramePositionMouseInside>m_VisibleFrameEnd-longSnapDistanceFrames) {
                // right side:
                longFrameDifference = p_FramePositionNew+p_FramePositionMouseInside - (m_VisibleFrameEnd-longSnapDistanceFrames);
                // Right edge zone, mirroring the left side with a positive difference. Example:
                // visible end 5000, snap 100, position plus offset 4950 gives 4950 - 4900 = +50.
                if(longFrameDifference<=m_ScrollFrameDifference)
                    m_ScrollFrameDifference = 0; // do not speed up
                else {
                    m_ScrollFrameDifference = longFrameDifference; // the higher difference, the faster scroll!
                }
                if(!p_DragAction) {
                    // do scroll later, go forward:
                    if(m_ScrollFrameDifference!=0) {
                        notifyViewListeners_ScrollAutomaticStart();
                        startScrollAutomatic();
                    } else stopScrollAutomatic();
                    return true; // do scroll forward
                } // only do scroll at end, if no drag scroll
            } else { 
                // middle, so not scrolling!
                m_ScrollFrameDifference = 0; 
                // if normal action, do at once, but if drag action, do not too
                if(!p_DragAction) {
                    stopScrollAutomatic();
                    return false; // normal action, no later doing
                }
            } // zone of visible region        
        } // synchronized
        // do this part no more in synchronized area:
        if(longFrameDifference!=0) {
            if(p_DragAction) {
            // non blocking scroll in middle of drag action, with change of visible area:
                long longNewVisibleStart = m_VisibleFrameStart + longFrameDifference;
                // Keeps the shifted region from starting before frame 0. Example: visible start 30
                // with difference -50 gives -20, so the difference becomes -30 and the new start
                // 0. The end is shifted by the same corrected amount.
                if(longNewVisibleStart<0)
                    longFrameDifference -= longNewVisibleStart;
                longNewVisibleStart = m_VisibleFrameStart+longFrameDifference;
                long longNewVisibleEnd = m_VisibleFrameEnd + longFrameDifference;
                // Listeners are told about the scroll before the region changes, so they receive
                // the start event ahead of the view change.
                notifyViewListeners_ScrollAutomaticStart();
                setVisibleRegion(longNewVisibleStart, longNewVisibleEnd);
            } // drag action moving scroll
        }
        return false;
    }
    /** stop automatic scroll.*/
    public void stopScrollAutomatic() {
        // Both methods only change the flag and wake the scroll thread. The thread itself decides
        // on its next pass whether to work.
        synchronized(m_SyncScroll) {
            m_ScrollAutomaticOn = false;
            m_SyncScroll.notifyAll();
        }
    }
    /** start automatic scroll.*/
    public void startScrollAutomatic() {
        synchronized(m_SyncScroll) {
            m_ScrollAutomaticOn = true;
            m_SyncScroll.notifyAll();
        }
    }
    /** closes automatic scroll (used, if LiveShowVIP is closed).*/
    private void closeScrollAutomatic() {
        // The loop flag is cleared before the thread is woken, so it leaves its loop instead of
        // waiting again.
        m_ScrollAutomatic = false;
        synchronized(m_SyncScroll) {
            m_SyncScroll.notifyAll();
        }
    }
    private boolean isSettingZoom = false;
    /**
     * Runs on the event dispatch thread after the zoom notification, which clears the wheel guard.
     */
    private Runnable m_RunnableEndZoom = new Runnable() {
        public void run() {
            isSettingZoom = false;
        }
    };
    /** zoom plus in displayed region of vip.
     * @param p_AdjustFramePosition passed on to the view listeners
     * @param p_FramePosition when zoom is left mouse bound, zoom from this point
     */
    public void zoomPlus(boolean p_AdjustFramePosition, long p_FramePosition) {        isSettingZoom = true;
        notifyViewListeners_ZoomPlus(p_AdjustFramePosition, p_FramePosition);
        EventQueueHandler.invokeLater(m_RunnableEndZoom); // set isSettingZoom false, thread save
    }
    /** zoom minus in displayed region of vip.
     * @param p_AdjustFramePosition passed on to the view listeners
     * @param p_FramePosition when zoom is left mouse bound, zoom from this point
    */
    public void zoomMinus(boolean p_AdjustFramePosition, long p_FramePosition) {
        isSettingZoom = true;
        notifyViewListeners_ZoomMinus(p_AdjustFramePosition, p_FramePosition);
        EventQueueHandler.invokeLater(m_RunnableEndZoom); // set isSettingZoom false, thread save
    }
    /** adds LiveShowViewListener.
     * @param p_Listener given object
     * @return true, if added, false if not
    */
    public boolean addLiveShowViewListener(LiveShowViewListener p_Listener) {
        // Null or duplicate listeners are rejected. A new listener immediately gets
        // eventViewChanged with the current view while the listener lock is held.
        if(p_Listener==null)
            return false;
        if(!m_LiveCloseSemaphore.enterWorkerSection()){
            return false;
        }
        LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
        boolean boolAdded = false;
        synchronized(m_SyncViewListeners) {
            if(m_LiveShowViewListeners!=null && !m_LiveShowViewListeners.contains(p_Listener)) {
                m_LiveShowViewListeners.add(p_Listener);
                if(o_LiveShowVIP != null)
                    p_Listener.eventViewChanged(o_LiveShowVIP.getFrameStart(), o_LiveShowVIP.getFrameEnd(), 
                        m_VisibleFrameStart, m_VisibleFrameEnd, getBounds());
                boolAdded = true;
            }
        } // synchronized
        m_LiveCloseSemaphore.leaveWorkerSection();
        return boolAdded;
    }
    /** delete LiveShowViewListener.
     * @param p_Listener given object
     * @return true, if removed, false, if not
     * */
    public boolean removeLiveShowViewListener(LiveShowViewListener p_Listener) {
        if(p_Listener==null)
            return false;
        if(!m_LiveCloseSemaphore.enterWorkerSection())
            return false;
        boolean boolRemoved = false;
        synchronized(m_SyncViewListeners) {
            if(m_LiveShowViewListeners!=null)
                boolRemoved = m_LiveShowViewListeners.remove(p_Listener);
        }
        m_LiveCloseSemaphore.leaveWorkerSection();
        return boolRemoved;
    }
    /**  notify listeners of LiveShowVIPPanel about changed view.
     * @param p_FrameStart virtual start frame when zoomed
     * @param p_FrameEnd virtual end frame when zoomed
     * @param p_VisibleFrameStart new start frame of zoomed region
     * @param p_VisibleFrameEnd new end frame of zoomed region
     * @param p_Bounds rectangle of vip
   */
    private void notifyViewListeners_ViewChanged(
            long p_FrameStart, long p_FrameEnd,
            long p_VisibleFrameStart, long p_VisibleFrameEnd,
            Rectangle p_Bounds) {
        // The snap distance in the LiveShowVIP is updated even when no listener is registered.
        LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
        // set in LiveShowVIP: distance of frames to snap:
        if(o_LiveShowVIP != null)
            o_LiveShowVIP.setSnapFramesDistance((long)(LiveShowVIPPanel.SNAPDISTANCE * getFramesPerPoint()));
        ArrayList<LiveShowViewListener> o_LiveShowViewListeners;
        LiveShowViewListener o_Listener;
        synchronized(m_SyncViewListeners) {
            // no listeners?
            if(m_LiveShowViewListeners==null || m_LiveShowViewListeners.size() <= 0)
                return;
            // get them:
            o_LiveShowViewListeners = new ArrayList<LiveShowViewListener>(m_LiveShowViewListeners.size());
            // Listeners are called on a copy outside the lock, so a listener may add or remove
            // listeners during the callback.
            o_LiveShowViewListeners.addAll(m_LiveShowViewListeners);
        } // synchronized
        // calculate listeners now:
        for(int intListener = 0; intListener<o_LiveShowViewListeners.size(); intListener++) {
            o_Listener = o_LiveShowViewListeners.get(intListener);
            o_Listener.eventViewChanged(p_FrameStart, p_FrameEnd, p_VisibleFrameStart, p_VisibleFrameEnd, p_Bounds);
        } // for listeners
        o_LiveShowViewListeners.clear();
    }
    /** notify listeners of LiveShowVIPPanel about automatic scroll start.*/
    private void notifyViewListeners_ScrollAutomaticStart() {
        LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
        // set in LiveShowVIP: distance of frames to snap:
        if(o_LiveShowVIP != null)
            m_LiveShowVIP.setSnapFramesDistance((long)(LiveShowVIPPanel.SNAPDISTANCE * getFramesPerPoint()));
        ArrayList<LiveShowViewListener> o_LiveShowViewListeners;
        LiveShowViewListener o_Listener;
        // get listeners:
        synchronized(m_SyncViewListeners) {
            // no listeners?
            if(m_LiveShowViewListeners==null || m_LiveShowViewListeners.size() <= 0)
                return;
            // get them:
            o_LiveShowViewListeners = new ArrayList<LiveShowViewListener>(m_LiveShowViewListeners.size());
            o_LiveShowViewListeners.addAll(m_LiveShowViewListeners);
        } // synchronized
        // calculate listeners now:
        for(int intListener = 0; intListener<o_LiveShowViewListeners.size(); intListener++) {
            o_Listener = o_LiveShowViewListeners.get(intListener);
            o_Listener.eventViewScrollAutomaticStart();
        } // for listeners
        o_LiveShowViewListeners.clear();
    }    
    private void notifyViewListeners_ZoomPlus(boolean p_AdjustFramePosition, long p_FramePosition) {
        LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
        // set in LiveShowVIP: distance of frames to snap:
        if(o_LiveShowVIP != null)
            m_LiveShowVIP.setSnapFramesDistance((long)(LiveShowVIPPanel.SNAPDISTANCE * getFramesPerPoint()));
        ArrayList<LiveShowViewListener> o_LiveShowViewListeners;
        LiveShowViewListener o_Listener;
        // get listeners:
        synchronized(m_SyncViewListeners) {
            // no listeners?
            if(m_LiveShowViewListeners==null || m_LiveShowViewListeners.size() <= 0)
                return;
            // get them:
            o_LiveShowViewListeners = new ArrayList<LiveShowViewListener>(m_LiveShowViewListeners.size());
            o_LiveShowViewListeners.addAll(m_LiveShowViewListeners);
        } // synchronized
        // calculate listeners now:
        for(int intListener = 0; intListener<o_LiveShowViewListeners.size(); intListener++) {
            o_Listener = o_LiveShowViewListeners.get(intListener);
            o_Listener.eventZoomPlus(p_AdjustFramePosition, p_FramePosition);
        } // for listeners
        o_LiveShowViewListeners.clear();
    }
    private void notifyViewListeners_ZoomMinus(boolean p_AdjustFramePosition, long p_FramePosition) {
        LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
        // set in LiveShowVIP: distance of frames to snap:
        if(o_LiveShowVIP != null)
            m_LiveShowVIP.setSnapFramesDistance((long)(LiveShowVIPPanel.SNAPDISTANCE * getFramesPerPoint()));
        ArrayList<LiveShowViewListener> o_LiveShowViewListeners;
        LiveShowViewListener o_Listener;
        // get listeners:
        synchronized(m_SyncViewListeners) {
            // no listeners?
            if(m_LiveShowViewListeners==null || m_LiveShowViewListeners.size() <= 0)
                return;
            // get them:
            o_LiveShowViewListeners = new ArrayList<LiveShowViewListener>(m_LiveShowViewListeners.size());
            o_LiveShowViewListeners.addAll(m_LiveShowViewListeners);
        } // synchronized
        // calculate listeners now:
        for(int intListener = 0; intListener<o_LiveShowViewListeners.size(); intListener++) {
            o_Listener = o_LiveShowViewListeners.get(intListener);
            o_Listener.eventZoomMinus(p_AdjustFramePosition, p_FramePosition);
        } // for listeners
        o_LiveShowViewListeners.clear();
    }
    private void notifyViewListeners_ZoomReset() {
        LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
        // set in LiveShowVIP: distance of frames to snap:
        if(o_LiveShowVIP != null)
            m_LiveShowVIP.setSnapFramesDistance((long)(LiveShowVIPPanel.SNAPDISTANCE * getFramesPerPoint()));
        ArrayList<LiveShowViewListener> o_LiveShowViewListeners;
        LiveShowViewListener o_Listener;
        // get listeners:
        synchronized(m_SyncViewListeners) {
            // no listeners?
            if(m_LiveShowViewListeners==null || m_LiveShowViewListeners.size() <= 0)
                return;
            // get them:
            o_LiveShowViewListeners = new ArrayList<LiveShowViewListener>(m_LiveShowViewListeners.size());
            o_LiveShowViewListeners.addAll(m_LiveShowViewListeners);
        } // synchronized
        // calculate listeners now:
        for(int intListener = 0; intListener<o_LiveShowViewListeners.size(); intListener++) {
            o_Listener = o_LiveShowViewListeners.get(intListener);
            o_Listener.eventZoomReset();
        } // for listeners
        o_LiveShowViewListeners.clear();
    }
    /** repaint parts of viP.*/
    private void repaintParts() {
        synchronized(m_SyncBridgeObjects) {
            // repaint all bridge panels:
            for(int intSceneBridge = 0; intSceneBridge < m_LiveShowSceneBridgePanels.size(); intSceneBridge++) {
              // get next
                LiveShowSceneBridgePanel o_LiveShowSceneBridgePanel = m_LiveShowSceneBridgePanels.get(intSceneBridge);
                if(o_LiveShowSceneBridgePanel != null)
                    o_LiveShowSceneBridgePanel.repaint();
            }
        }
        // The play cursor is repainted even when there are no bridge panels.
        m_PlayControlCursor.repaint(); // always do
    }
}
