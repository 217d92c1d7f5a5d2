/*
 * Draws one show object as a translucent block on a timeline track and lets the user edit it
 * through small handle labels. The panel listens to its LiveShowObjectInterface. View changes
 * (eventViewChanged) and object changes (eventObjectParameterChanged) both lead into
 * calculatePaint, which turns frame ranges into pixel constraints while holding m_SyncPainting.
 * paintComponent later reads those constraints under the same lock to draw the background, the
 * subclass data from paintData, the names, and the fade and volume lines. The inner LabelFade
 * handles turn mouse drags back into frames through getPositionFrame and write fade lengths,
 * volume, start or length to the object, wrapping each edit in undo actions of the enclosing VIP.
 * close detaches the listener and nulls the interface, after which methods that read it return
 * early.
 */
package SyveLor;

import TalneRen.LiveShowViewListener;

import WeltaBex.LiveShowVIP;
import WeltaBex.LiveShowVIPPanel;
import WeltaBex.LiveShowVIPTrackPanel;

import SwingComponents.MouseAdapter_Delayed;

import SwingToolTipPackage.PopUpToolTip;

import DalveDex.EventQueueHandler;
import DalveDex.LiveCloseSemaphore;

import BranoDex.GraphicsTools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Subclasses supply only paintData; geometry, borders, selection state, tooltips and the edit
 * handles are handled here. The panel is object listener, view listener and right-click tooltip
 * source at the same time.
 */
public abstract class LiveShowObjectPanel
    extends       JPanel
    implements    LiveShowObjectListener, LiveShowViewListener, PopUpToolTip.ComponentRightClickToolTip
{

  //
  //
  //----static---------------------------------------------
  //
  //
  public static Color  s_Color_Normal       = new Color (255,255,0);
  public static Color  s_Color_Jingle       = Color.MAGENTA;
  public static Border s_Border_Normal      = new LineBorder (s_Color_Normal, 1);
  public static Border s_Border_Jingle      = new LineBorder (s_Color_Jingle, 1);
  //
  //
  //----pointers---------------------------------------------
  //
  //
  protected LiveShowObjectInterface m_LiveShowObjectInterface;

  //
  //
  //----members---------------------------------------------
  //
  //  
  protected Color m_ColorBackground_Transparent;
  /**
   * Selected background and its alpha-100 copy, kept in step by setColorBackgroundSelected;
   * paintComponent fills with the copy while the object reports itself selected.
   */
  protected Color m_ColorBackgroundSelected;
  protected Color m_ColorBackgroundSelected_Transparent;
  protected Color m_ColorForeground;
  /**
   * m_ColorFill and its alpha-200 copy are kept in step by setColorFill and exposed through
   * getters.
   */
  protected Color m_ColorFill;
  protected Color m_ColorFill_Transparent;
  protected Color m_ColorOutline;
  /**
   * m_ColorBorder feeds m_Border_Normal in setColorBorder; m_ColorBorderSelected feeds
   * m_Border_Selected once, in initComponents.
   */
  protected Color m_ColorBorder;
  protected Color m_ColorBorderSelected;

  /**
   * The five borders that resetBorder chooses from; the failure-selected one is a compound with
   * the blue selected line outside and the 2-pixel red failure line inside.
   */
  protected Border m_Border_Normal;
  protected Border m_Border_NormalJingle;
  protected Border m_Border_Selected;
  protected Border m_Border_Failure;
  protected Border m_Border_FailureSelected;

  /**
   * Visible part of the object, computed by calculatePaint: the X pair is pixel offsets inside
   * this panel clipped to the view, and the frame pair is the same span expressed in object frames
   * counted from the start offset.
   */
  protected boolean m_IsVisible;
  protected int m_VisibleStartX;
  protected int m_VisibleEndX;
  protected long m_VisibleFrameStart;
  protected long m_VisibleFrameEnd;

  //actual values of the container
  protected long m_ContainerVisibleFrameStart;
  protected long m_ContainerVisibleFrameEnd;
  protected int m_ContainerViewWidth;
  protected int m_ContainerViewHeight;
  //last known start frame, offset and length of the object
  protected long m_ObjectStartFrame;
  protected long m_ObjectOffset;
  protected long m_ObjectFrameLength;

  /**
   * Set when width- or height-related inputs change, handed to paintData and cleared after each
   * painting pass.
   */
  protected boolean m_RedrawWidth;
  protected boolean m_RedrawHeight;

  /**
   * Position and size of this panel inside the track, recomputed by calculatePaint;
   * getFramesPerPoint divides by its width, so frame and pixel conversions follow the last
   * computed layout.
   */
  protected AbsoluteConstraints m_AbsoluteConstraints;
  
  protected boolean m_IsSelected;    //selected or non selected mode
  /**
   * Changed only through setFailure and read by resetBorder.
   */
  protected boolean m_IsFailure;
  protected boolean m_MouseResizeEast;
  protected boolean m_MouseResizeWest;
  /**
   * Fixed at construction; decides whether the two resize handles are created, and calculatePaint
   * relies on it to know they exist.
   */
  protected boolean m_IsResizable;
  //components for editing the object:
  protected LabelFade m_LabelFadeIn;
  protected LabelFade m_LabelFadeOut;
  protected LabelFade m_LabelFadeVolume;
  protected LabelFade m_LabelResizeWest;
  protected LabelFade m_LabelResizeEast;

  /**
   * Reused builder for the text drawn in paintComponent, emptied before each string is built.
   */
  protected StringBuilder m_StringBuffer;

  /**
   * Held for drag and drop; removeGestureRecognizer closes it before dropping the reference.
   */
  protected LiveShowDragDrop.LiveShowGestureRecognizer m_GestureRecognizer;

  /**
   * Brackets work and shutdown: event handlers, calculatePaint and paintComponent enter a worker
   * section, close enters the close section, and each does nothing when entry is refused.
   */
  protected LiveCloseSemaphore m_LiveCloseSemaphore;

  /**
   * Lock shared by calculatePaint, paintComponent and close, so layout fields and the interface
   * reference do not change while a paint reads them.
   */
  protected final Object m_SyncPainting   = new Object();

  protected long m_NewVisibleFrameStart;
  protected long m_NewVisibleFrameEnd;
  protected int  m_NewWidth;
  protected int  m_NewHeight;
  //
  //
  //----gui Members---------------------------------------------
  //
  //
  protected Font m_Font;

  /**
   * Reused for the background fill; its y and height also place the inset frame drawn for
   * non-default settings.
   */
  private Rectangle m_RectSize;
  /**
   * Reused by getBounds in externalMouseSelect, so no rectangle is allocated per drag step.
   */
  private Rectangle m_ExternalMouseBounds;
  /**
   * True once a selection drag has entered this panel; reset when the drag segment lies outside
   * again or when externalMouseReleased is called.
   */
  private boolean   m_ExternalMouseWasInside;
  protected String  m_ToolTipText_RightClick;  //right click mouse
  
  /**
   * Posted through EventQueueHandler.invokeLater whenever a change arrives off the event dispatch
   * thread; it revalidates and repaints.
   */
  private Runnable m_RunnableRepaint;

  
  
  /**
   *
   * Creates new form LiveShowObjectPanel
   */
  public LiveShowObjectPanel(LiveShowObjectInterface p_LiveShowObjectInterface, boolean p_Resizable) 
  {
    // initMembers runs first because it creates the semaphore, colors and repaint runnable that
    // every later step and listener callback uses.
    initMembers();

    m_LiveShowObjectInterface = p_LiveShowObjectInterface;  //must be set before the nested components are created
    m_IsResizable = p_Resizable;

    // From this point the object can call back into the panel; the three frame values cached below
    // seed the change detection in eventObjectParameterChanged.
    m_LiveShowObjectInterface.addLiveShowObjectListener(this);

    m_ObjectStartFrame      = p_LiveShowObjectInterface.getFrameStart();
    m_ObjectOffset          = p_LiveShowObjectInterface.getFrameStartOffset();
    m_ObjectFrameLength     = p_LiveShowObjectInterface.getFrameLength();
    
    // initComponents reads the interface's description to decide which handles to create, so it
    // must run after the field is assigned.
    initComponents();
  }

  /**
   * Puts each member into its starting state; the zeroed view size means the first calculatePaint
   * call with a real size sets m_RedrawWidth and m_RedrawHeight.
   */
  private void initMembers()
  {
    m_LiveCloseSemaphore    = new LiveCloseSemaphore(getClass().getSimpleName());

    m_StringBuffer         = new StringBuilder();
    m_ContainerVisibleFrameStart = 0;
    m_ContainerVisibleFrameEnd   = 0;
    m_ContainerViewWidth    = 0;
    m_ContainerViewHeight   = 0;

    m_ObjectStartFrame      = 0;
    m_ObjectOffset          = 0;
    m_ObjectFrameLength     = 0;

    m_RedrawWidth   = false;
    m_RedrawHeight  = false;

    m_VisibleFrameStart = 0;
    m_VisibleFrameEnd   = 0;
    m_IsVisible         = false;

    m_IsSelected       = false;
    m_IsFailure        = false;
    m_MouseResizeWest  = false;
    m_MouseResizeEast  = false;

    m_ColorFill         = new Color(255,200,0);
    // Same RGB as the fill with alpha argument 200.
    m_ColorFill_Transparent = GraphicsTools.newColorSave(m_ColorFill.getRed(),
                                                         m_ColorFill.getGreen(),
                                                         m_ColorFill.getBlue(),
                                                         200);
    m_ColorOutline      = new Color(255,50,0);
    // Starts on the shared yellow, matching the shared m_Border_Normal assigned in initComponents.
    m_ColorBorder       = s_Color_Normal;
    m_ColorBorderSelected = new Color(0,0,255);

    m_ColorForeground = new Color(255,255,255);
    m_ColorBackgroundSelected  = new Color(0,0,255);

    m_RectSize          = new Rectangle();

    m_Font              = new Font("Times New Roman", Font.PLAIN, 16);

    // revalidate lets the layout pick up the constraint values that calculatePaint changes in
    // place, and repaint redraws with them.
    m_RunnableRepaint   =
      new Runnable() {
        public void run() {
          revalidate();
          repaint();
       }
      };
  }

  private void initComponents()
  {
    LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;

    this.setLayout(new AbsoluteLayout());
    // Not opaque, so the translucent background drawn in paintComponent lets the track behind show
    // through.
    super.setOpaque(false);
    this.setDoubleBuffered(false);
    // Goes through the overridden setBackground, which also derives m_ColorBackground_Transparent.
    this.setBackground(new Color(100,100,100));

    // Run with the current colors to derive the translucent selected color; setColorForegroud
    // returns at once here because the color is unchanged.
    setColorBackgroundSelected(m_ColorBackgroundSelected);
    setColorForegroud(m_ColorForeground);

    // Empty until the first calculatePaint fills in position and size.
    m_AbsoluteConstraints = new AbsoluteConstraints(0,0,0,0);
    //
    //----create borders that are used-----------------------------    
    //
    m_Border_Normal           = s_Border_Normal;
    m_Border_NormalJingle     = s_Border_Jingle;
    m_Border_Selected         = new LineBorder(m_ColorBorderSelected, 1);
    m_Border_Failure          = new LineBorder(Color.red, 2);
    m_Border_FailureSelected  = new CompoundBorder(m_Border_Selected, m_Border_Failure);

    if (m_IsResizable)
    {
      // The resize handles are appended after any existing children.
      m_LabelResizeWest = new LabelFade(LabelFade.FADE_RESIZEWEST);
      this.add(m_LabelResizeWest, m_LabelResizeWest.getAbsoluteConstraints());
      m_LabelResizeEast = new LabelFade(LabelFade.FADE_RESIZEEAST);
      this.add(m_LabelResizeEast, m_LabelResizeEast.getAbsoluteConstraints());
    }

    if (o_LiveShowObjectInterface != null)
    {
      if (o_LiveShowObjectInterface.getDescription().getChangeable_Volume())
      {
        m_LabelFadeVolume = new LabelFade(LabelFade.FADE_VOLUME);
        // Index 0 places each fade handle above earlier children; the fade-in handle, added last
        // at index 0, ends up topmost.
        this.add(m_LabelFadeVolume, m_LabelFadeVolume.getAbsoluteConstraints(),0);
      }

      if (o_LiveShowObjectInterface.getDescription().getChangeable_FadeOut())
      {
        m_LabelFadeOut = new LabelFade(LabelFade.FADE_FADEOUT);
        this.add(m_LabelFadeOut,m_LabelFadeOut.getAbsoluteConstraints(),0);
      }
      if (o_LiveShowObjectInterface.getDescription().getChangeable_FadeIn())
      {
        m_LabelFadeIn = new LabelFade(LabelFade.FADE_FADEIN);
        this.add(m_LabelFadeIn,m_LabelFadeIn.getAbsoluteConstraints(),0);
      }

      // Initial selection is copied directly, without setSelected, so no repaint is scheduled;
      // resetBorder at the end applies the matching border.
      m_IsSelected = o_LiveShowObjectInterface.getSelected();
    }

    //
    //----this Panel as ToolTip------------------------
    //
    createToolTipText();
    setComponentPopupMenu(PopUpToolTip.getSelfReference());

    resetBorder();
  }

  /**
   * close the object, remove listeners
   */
  public void close()
  {
    // When the semaphore refuses the close section, close returns without detaching anything.
    if (m_LiveCloseSemaphore.enterCloseSection() == false)
    { return; }

    setComponentPopupMenu(null);

    // Detaching and nulling happen under m_SyncPainting, the lock calculatePaint and
    // paintComponent hold while they work with the object.
    synchronized(m_SyncPainting)
    {
      if (m_LiveShowObjectInterface != null)
      {
        m_LiveShowObjectInterface.removeLiveShowObjectListener(this);
        m_LiveShowObjectInterface = null;
      }
    }

    m_LiveCloseSemaphore.leaveCloseSection();
  }
  //
  //
  //----getVariables---------------------------------------------  
  //
  //
  public LiveShowObjectInterface getLiveShowObjectInterface()
  { return m_LiveShowObjectInterface; }

  /**
   * create current tooltip text
   * @return the tooltip text
   */
  public String createToolTipText()
  {
    String sToolTipText = null;
    
    // Clears the normal hover tooltip; the object's text is kept only as the right-click text.
    this.setToolTipText(null);    
    
    LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;

    // With no object, the right-click text is null as well.
    if (o_LiveShowObjectInterface == null)
    {
      m_ToolTipText_RightClick = null;
      return null;
    }

    sToolTipText = o_LiveShowObjectInterface.createToolTipText(true);
    m_ToolTipText_RightClick = sToolTipText;
    
    return sToolTipText;
  }

  /**
   * use panel as ToolTip (AWT)
   * @return the tooltip text
   */
  @Override
  public String getToolTipText_RightClick()
  {
    // Rebuilds the text on each request, so the right-click tooltip reflects the object's current
    // state.
    return createToolTipText();
  }

  /**
   * values are invalid when outside of view
   * @return the constraints of this panel
   */
  public AbsoluteConstraints getAbsoluteConstraints()
  { return m_AbsoluteConstraints; }

  @Override
  public void setBackground(Color p_BackgroundColor)
  {
    super.setBackground(p_BackgroundColor);
    // Same RGB with alpha argument 100; paintComponent fills with this copy for unselected
    // objects.
    m_ColorBackground_Transparent = GraphicsTools.newColorSave(p_BackgroundColor.getRed(),
                                                               p_BackgroundColor.getGreen(),
                                                               p_BackgroundColor.getBlue(),
                                                               100);
  }

  /**
   * The next paintData call receives p_RedrawWidth true; repaint runs directly on the event
   * dispatch thread and is posted through EventQueueHandler otherwise.
   */
  public void setDirty()
  {
    m_RedrawWidth = true;

    if (!SwingUtilities.isEventDispatchThread())
    { EventQueueHandler.invokeLater(m_RunnableRepaint); }
    else
    { repaint(); }
    
  }

  /**
   * Expects a non-null color, since getRed is called on it. Repaints only while selected, because
   * only then is this color drawn.
   */
  public void setColorBackgroundSelected(Color p_Color)
  {
    m_ColorBackgroundSelected = p_Color;
    m_ColorBackgroundSelected_Transparent = GraphicsTools.newColorSave(m_ColorBackgroundSelected.getRed(),
                                                                       m_ColorBackgroundSelected.getGreen(),
                                                                       m_ColorBackgroundSelected.getBlue(),
                                                                       100);
    if (m_IsSelected)
    {
      if (!SwingUtilities.isEventDispatchThread())
      { EventQueueHandler.invokeLater(m_RunnableRepaint); }
      else
      { repaint(); }
    }
  }

  public Color getColorBackgroundSelected()
  { return m_ColorBackgroundSelected; }

  public Color getColorBackgroundSelected_Transparent()
  { return m_ColorBackgroundSelected_Transparent; }
  
  /**
   * Null and unchanged colors are ignored; otherwise the Swing foreground is kept in step before
   * the repaint.
   */
  public void setColorForegroud(Color p_Color)
  {
    if (p_Color == null)
    { return; }

    if (m_ColorForeground.equals(p_Color))
    { return; }

    m_ColorForeground = p_Color;

    super.setForeground(m_ColorForeground);

    if (!SwingUtilities.isEventDispatchThread())
    { EventQueueHandler.invokeLater(m_RunnableRepaint); }
    else
    { repaint(); }
  }

  public Color getColorForeground()
  {
    return m_ColorForeground;
  }

  /**
   * Expects a non-null color, since its components are read; an equal color returns without
   * repainting.
   */
  public void setColorFill(Color p_Color)
  {
    if (m_ColorFill.equals(p_Color))
    { return; }

    m_ColorFill = p_Color;
    m_ColorFill_Transparent = GraphicsTools.newColorSave(m_ColorFill.getRed(),
                                                         m_ColorFill.getGreen(),
                                                         m_ColorFill.getBlue(),
                                                         200);

    if (!SwingUtilities.isEventDispatchThread())
    { EventQueueHandler.invokeLater(m_RunnableRepaint); }
    else
    { repaint(); }
  }

  public Color getColorFill()
  { return m_ColorFill; }

  public Color getColorFill_Transparent()
  { return m_ColorFill_Transparent; }

  /**
   * An equal color returns without repainting.
   */
  public void setColorOutline(Color p_Color)
  {
    if (m_ColorOutline.equals(p_Color))
    { return; }

    m_ColorOutline = p_Color;
    if (!SwingUtilities.isEventDispatchThread())
    { EventQueueHandler.invokeLater(m_RunnableRepaint); }
    else
    { repaint(); }
  }

  public Color getColorOutline()
  { return m_ColorOutline; }

  /**
   * Builds a new per-instance LineBorder instead of changing the shared static one, then reapplies
   * through resetBorder; a jingle, selected or failure state keeps showing its own border until
   * that state clears.
   */
  public void setColorBorder(Color p_Color)
  {
    if (m_ColorBorder.equals(p_Color))
    { return; }

    m_ColorBorder = p_Color;
    m_Border_Normal = new LineBorder(m_ColorBorder, 1);
    resetBorder();
    if (!SwingUtilities.isEventDispatchThread())
    { EventQueueHandler.invokeLater(m_RunnableRepaint); }
    else
    { repaint(); }
  }

  public Color getColorBorder()
  { return m_ColorBorder; }
  
  /**
   * converts a frame of the object into an x position inside this panel
   * @param p_Frame
   * @return x position inside this panel
   */
  public int getInsidePositionX(long p_Frame)
  {
    LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
    int intX;
    
    if (o_LiveShowObjectInterface == null)
    { return 0; }
    
    // A ratio of zero (no object or zero panel width) gives x 0 and avoids dividing by zero.
    if (getFramesPerPoint() == 0)
    { intX = 0; }
    else
    {  
      // Offset 1000 at 100 frames per point maps frame 6000 to (6000 - 1000) / 100 = 50; frames
      // before the offset give a negative x.
      intX= (int)( (p_Frame - o_LiveShowObjectInterface.getFrameStartOffset()) / getFramesPerPoint());
    }
    return intX;
  }

  /**
   * converts an x position inside this panel into a frame of the object
   * @param p_X
   * @return frame of the object
   */
  public long getPositionFrame(int p_X)
  {
    LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
    long longFrame;

    if (o_LiveShowObjectInterface == null)
    { return 0; }
    int intWidth = m_AbsoluteConstraints.width;
    // Zero or negative width returns frame 0 rather than using an undefined scale.
    if (intWidth <= 0)
    { return 0; }

    // The inverse of getInsidePositionX: x 50 at 100 frames per point and offset 1000 gives 6000;
    // the product is truncated to long.
    longFrame = (long)(p_X * getFramesPerPoint()) + o_LiveShowObjectInterface.getFrameStartOffset();

    return longFrame;
  }

  public double getFramesPerPoint()
  {
    LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
    
    double doubleFramesPerPoint;

    if (o_LiveShowObjectInterface == null)
    { return 0.0; }

    int intWidth = m_AbsoluteConstraints.width;

    if (intWidth <= 0)
    { return 0.0; }

    // Frame length 48000 over a panel width of 480 gives 100.0 frames per point.
    doubleFramesPerPoint = (double)o_LiveShowObjectInterface.getFrameLength() / (double)intWidth;

    return doubleFramesPerPoint;
  }

  /**
   * mouse select with LiveShowVIPPanel.mouseDragged: mouse has to be entering the object,
   * otherwise selection is not done
   * @param p_LastX last or previous x mouse position
   * @param p_LastY
   * @param p_X actual mouse postition (x;y)
   * @param p_Y
   * @return true, if the new line of mouse selection is entering the object area
   */
  public boolean externalMouseSelect(int p_LastX, int p_LastY, int p_X, int p_Y)
  {
    int intLeftX;
    int intRightX;
    int intLowerY;
    int intUpperY;
    int intTolerance = 2; //pixels for each verticle and horizontal edge

    // Only the width and height of these bounds are used; the position comes from
    // m_AbsoluteConstraints.
    m_ExternalMouseBounds = getBounds(m_ExternalMouseBounds);

    if (p_LastX > p_X)
    { intLeftX = p_X; intRightX = p_LastX; }
    else
    { intLeftX = p_LastX; intRightX = p_X; }

    if (p_LastY > p_Y)
    { intLowerY = p_Y; intUpperY = p_LastY; }
    else
    { intLowerY = p_LastY; intUpperY = p_Y; }

    // The segment counts as outside when both endpoints lie left of, right of, above or below the
    // panel box. Example: panel x 100 and width 300, points at x 50 and 150 are not both left, so
    // the test moves on.
    if ( (p_LastX <= m_AbsoluteConstraints.x && p_X <= m_AbsoluteConstraints.x) ||
         (p_LastX >= m_AbsoluteConstraints.x + m_ExternalMouseBounds.width &&
          p_X >= m_AbsoluteConstraints.x + m_ExternalMouseBounds.width) ||
         (p_LastY <= m_AbsoluteConstraints.y && p_Y <= m_AbsoluteConstraints.y) ||
         (p_LastY >= m_AbsoluteConstraints.y + m_ExternalMouseBounds.height &&
          p_Y >= m_AbsoluteConstraints.y + m_ExternalMouseBounds.height) )
    {
      m_ExternalMouseWasInside = false;
      return false;
    }

    // Reports only the first segment that enters; later segments that still touch the panel return
    // false until one lies outside or the mouse is released.
    if (m_ExternalMouseWasInside)
    { return false; }

    m_ExternalMouseWasInside = true;

    return true;
  }

  /**
   * Clears the entry flag so the next selection drag can select this object again.
   */
  public void externalMouseReleased(int p_X, int p_Y)
  { m_ExternalMouseWasInside = false; }

 
  //
  //
  //----implementing observer interface---------------------------------------------
  //
  //
  /**
   *
   * @param p_FrameStart
   * @param p_FrameEnd
   * @param p_VisibleFrameStart
   * @param p_VisibleFrameEnd
   * @param p_Bounds visible range
   */
  @Override
  public void eventViewChanged(long p_FrameStart, long p_FrameEnd, long p_VisibleFrameStart,
                               long p_VisibleFrameEnd, Rectangle p_Bounds)
  {        
    if (m_LiveCloseSemaphore.enterWorkerSection() == false)
    { return; }
    
    // The view's bounds size becomes the reference width and height for the layout.
    calculatePaint(p_VisibleFrameStart, p_VisibleFrameEnd, p_Bounds.width, p_Bounds.height);
    
    m_LiveCloseSemaphore.leaveWorkerSection();
  }

  /**
   * forwarded from LiveShowVIPPanel
   */
  @Override
  public void eventViewScrollAutomaticStart()
  {}

  /**
   * forwarded from LiveShowVIPPanel
   * @param p_AdjustFramePosition
   * @param p_FramePosition
   */
  @Override
  public void eventZoomPlus(boolean p_AdjustFramePosition, long p_FramePosition)
  {}

  /**
   * forwarded from LiveShowVIPPanel
   * @param p_AdjustFramePosition
   * @param p_FramePosition
   */
  @Override
  public void eventZoomMinus(boolean p_AdjustFramePosition, long p_FramePosition)
  {}

  /**
   * forwarded from LiveShowVIPPanel
   */
  @Override
  public void eventZoomReset()
  {}

  /**
   * observer: object parameter changed
   * @param p_LiveShowObjectInterface
   * @param p_LiveShowObjectDescription
   */
  @Override
  public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface,
                                          LiveShowObjectDescription p_LiveShowObjectDescription)
  {
    if (p_LiveShowObjectInterface == null)
    { return; }
    
    // Only events for this panel's own object are handled.
    if (m_LiveShowObjectInterface != p_LiveShowObjectInterface)
    { return; }
    
    if (m_LiveCloseSemaphore.enterWorkerSection() == false)
    { return; }
    
    // A moved start forces a width redraw only when the object, judged from its old start, touches
    // or passes an edge of the visible range. With visible 0..96000, start 10000 and length 30000
    // no flag is set.
    if (m_ObjectStartFrame != p_LiveShowObjectDescription.getFrameStart())
    {
      if (m_ObjectStartFrame <= m_ContainerVisibleFrameStart ||
          m_ObjectStartFrame + p_LiveShowObjectDescription.getFrameLength() >= m_ContainerVisibleFrameEnd)
      { m_RedrawWidth = true; }
    }

    m_ObjectStartFrame = p_LiveShowObjectInterface.getFrameStart();

    // Any change of offset or length also forces a width redraw; the cached values are then
    // updated for the next comparison.
    if (m_ObjectOffset != p_LiveShowObjectDescription.getFrameStartOffset())
    { m_RedrawWidth = true; }

    m_ObjectOffset = p_LiveShowObjectDescription.getFrameStartOffset();

    if (m_ObjectFrameLength != p_LiveShowObjectDescription.getFrameLength())
    { m_RedrawWidth = true; }

    m_ObjectFrameLength = p_LiveShowObjectInterface.getFrameLength();

    // Reruns the layout with the cached view values, so the new start, offset or length shows
    // without a view event.
    calculatePaint(m_ContainerVisibleFrameStart, m_ContainerVisibleFrameEnd, 
                   m_ContainerViewWidth,  m_ContainerViewHeight);    

    createToolTipText();
    // Selection is synced from the object; setSelected ignores an unchanged state.
    setSelected(p_LiveShowObjectInterface.getSelected());

    resetBorder();
    
    m_LiveCloseSemaphore.leaveWorkerSection();
  }

  /**
   * observer: object volume changed
   * @param p_LiveShowObjectInterface
   * @param p_Volume
   */
  @Override
  public void eventObjectVolumeChanged(LiveShowObjectInterface p_LiveShowObjectInterface, float p_Volume)
  {}

  /**
   * observer: object closed
   * @param p_LiveShowObjectInterface
   */
  @Override
  public void eventObjectClosed(LiveShowObjectInterface p_LiveShowObjectInterface)
  {
    if (m_LiveShowObjectInterface != p_LiveShowObjectInterface)
    { return; }
  }

  /**
   * observer: object selection changed
   * @param p_LiveShowObjectInterface
   * @param p_IsSelected selected or unselected
   * @param p_Added if it was an external mouse selection for several selected objects; otherwise it was a set selected or
   * set unselected
   */
  @Override
  public void eventObjectSelection(LiveShowObjectInterface p_LiveShowObjectInterface, boolean p_IsSelected, boolean p_Added)
  {
    if (m_LiveShowObjectInterface != p_LiveShowObjectInterface)
    { return; }

    // setSelected returns early when the state already matches.
    setSelected(p_IsSelected);
  }

  @Override
  public void eventObjectAdditionalChanged(LiveShowObjectInterface p_LiveShowObjectInterface,
    LiveShowObjectDescription p_LiveShowObjectDescription)
  {
    // Repaints on the event dispatch thread, posting the runnable when called from elsewhere.
    if (!SwingUtilities.isEventDispatchThread())
    { EventQueueHandler.invokeLater(m_RunnableRepaint); }
    else
    {
      revalidate();
      repaint();
    }
  }
  //
  //
  //----implementing modification of border---------------------------------------------
  //
  //
  /**
   *  border of object changes: 
   *  1.normal (or jingle)
   *  2.selected
   *  3.failure
   *  4.selected with failure
   */
  public void resetBorder()
  {
    // Failure wins over selection, and selection over jingle: a selected jingle object with a
    // failure gets the compound selected-and-failure border.
    if (m_IsFailure)
    {
      if (m_IsSelected)
      { this.setBorder(m_Border_FailureSelected); }
      else
      { this.setBorder(m_Border_Failure); }
    }
    else if (!m_IsSelected)
    {
      if (m_LiveShowObjectInterface != null &&
          m_LiveShowObjectInterface.getIsJingle() == true)
      { this.setBorder(m_Border_NormalJingle); }
      else
      { this.setBorder(m_Border_Normal); }
    }
    else
    { this.setBorder(m_Border_Selected); }
  }

  /**
   * logical selection. independent of mouse external or single selection
   * @param p_Selected
   */
  protected void setSelected(boolean p_Selected)
  {
    // Updates the cached flag, the border and the volume handle's tooltip; getSelected reads the
    // object, not this flag.
    if (m_IsSelected == p_Selected)
    { return; }

    m_IsSelected = p_Selected;
    resetBorder();

    //the volume label exists only for objects with changeable volume
    if (m_LabelFadeVolume != null)
    {
      if (m_IsSelected)
      { m_LabelFadeVolume.setToolTipText(LiveShowObject.TOOLTIP_VOLUME_SELECTEDOBJECT); }
      else
      { m_LabelFadeVolume.setToolTipText(LiveShowObject.TOOLTIP_VOLUME); }
    }
    
    if (!SwingUtilities.isEventDispatchThread())
    { EventQueueHandler.invokeLater(m_RunnableRepaint); }
    else
    { repaint(); }
  }
  
  public boolean getSelected()
  { 
    // Returns false once close has nulled the object.
    LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
    
    if (o_LiveShowObjectInterface == null)
    { return false; }
    
    return o_LiveShowObjectInterface.getSelected(); 
  }

  public void setFailure(boolean p_Failure)
  {
    // An unchanged state returns without touching the border or repainting.
    if (m_IsFailure == p_Failure)
    { return; }

    m_IsFailure = p_Failure;
    resetBorder();
    if (!SwingUtilities.isEventDispatchThread())
    { EventQueueHandler.invokeLater(m_RunnableRepaint); }
    else
    { repaint(); }
  }

  public boolean getFailure()
  { return m_IsFailure; }

  /**
   * calculates position, size and visible range of the object in the view
   * @param p_ViewVisibleFrameStart
   * @param p_ViewVisibleFrameEnd
   * @param p_ViewWidth
   * @param p_ViewHeigth
   */
  protected void calculatePaint(long p_ViewVisibleFrameStart, long p_ViewVisibleFrameEnd,
                                int p_ViewWidth, int p_ViewHeigth)
  {
    LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
    
    if (o_LiveShowObjectInterface == null)
    { return; }
    
    // When the semaphore refuses a worker section, nothing is recomputed.
    if (m_LiveCloseSemaphore.enterWorkerSection() == false)
    { return; }
        
    synchronized (m_SyncPainting)
    {
      // Each changed view value is stored and marks a redraw: range and width set m_RedrawWidth,
      // height sets m_RedrawHeight.
      if (m_ContainerVisibleFrameStart != p_ViewVisibleFrameStart)
      {
        m_RedrawWidth                 = true;
        m_ContainerVisibleFrameStart  = p_ViewVisibleFrameStart;
      }

      if (m_ContainerVisibleFrameEnd != p_ViewVisibleFrameEnd)
      {
        m_RedrawWidth = true;
        m_ContainerVisibleFrameEnd = p_ViewVisibleFrameEnd;
      }

      if (m_ContainerViewWidth != p_ViewWidth)
      {
        m_RedrawWidth = true;
        m_ContainerViewWidth = p_ViewWidth;
      }

      if (m_ContainerViewHeight != p_ViewHeigth)
      {
        m_RedrawHeight = true;
        m_ContainerViewHeight = p_ViewHeigth;
      }

      // Returns early on an empty view or, in the next test, a zero frame span, so the division
      // below never divides by zero; the redraw flags stay set for a later call.
      if (m_ContainerViewWidth < 1 || m_ContainerViewHeight < 1)
      {
        m_LiveCloseSemaphore.leaveWorkerSection();
        return;
      }

      if (m_ContainerVisibleFrameEnd == m_ContainerVisibleFrameStart)
      {
        m_LiveCloseSemaphore.leaveWorkerSection();
        return;
      }

      // Visible 0..96000 over 960 points gives 100 frames per point.
      double doubleFramesPerPoint = (double)(m_ContainerVisibleFrameEnd -
                                             m_ContainerVisibleFrameStart) /
                                             m_ContainerViewWidth;

      // Height and y change only when the view height changed; the panel always fills the track
      // height from the top.
      if (m_RedrawHeight)
      {
        m_AbsoluteConstraints.height = m_ContainerViewHeight;
        m_AbsoluteConstraints.y = 0;
      }

      // Length 30000 at 100 frames per point gives width 300; any result under 3 is raised to 3,
      // so the panel is at least 3 pixels wide.
      m_AbsoluteConstraints.width = (int) (o_LiveShowObjectInterface.getFrameLength() / doubleFramesPerPoint);

      if (m_AbsoluteConstraints.width < 3)
      { m_AbsoluteConstraints.width = 3; }

      // Start 10000 with view start 0 gives x 100; an object starting before the view gets a
      // negative x.
      m_AbsoluteConstraints.x = (int) ( (o_LiveShowObjectInterface.getFrameStart() - m_ContainerVisibleFrameStart) / doubleFramesPerPoint);

      m_IsVisible = true;

      // Hidden when it ends left of the view or begins beyond its right edge.
      if (m_AbsoluteConstraints.x + m_AbsoluteConstraints.width < 0)
      { m_IsVisible = false; }

      if (m_AbsoluteConstraints.x > m_ContainerViewWidth)
      { m_IsVisible = false; }

      if (m_IsVisible)
      {
        // Clips the drawn part to the view: x -50 gives m_VisibleStartX 50, and x 800 with width
        // 300 in a 960 view gives m_VisibleEndX 160.
        if (m_AbsoluteConstraints.x < 0)       
        { m_VisibleStartX = 0 - m_AbsoluteConstraints.x;  }
        else
        { m_VisibleStartX = 0;  }

        if (m_AbsoluteConstraints.x + m_AbsoluteConstraints.width > m_ContainerViewWidth)
        { m_VisibleEndX = m_ContainerViewWidth - m_AbsoluteConstraints.x; }
        else
        { m_VisibleEndX = m_AbsoluteConstraints.width; }
        
        // The same pixel span in object frames: offset 2000 plus 50 points at 100 frames per point
        // gives 7000.
        m_VisibleFrameStart = (long)(o_LiveShowObjectInterface.getFrameStartOffset() +
                                                 m_VisibleStartX * doubleFramesPerPoint);
        m_VisibleFrameEnd   = (long)(o_LiveShowObjectInterface.getFrameStartOffset() +
                                                 m_VisibleEndX   * doubleFramesPerPoint);
      }

      if (!m_RedrawHeight && m_RedrawWidth)
      {
      }

      // Handles are placed after this panel's constraints are set, since calculatePosition reads
      // its height and its frame-to-pixel ratio.
      if (o_LiveShowObjectInterface.getDescription().getChangeable_FadeIn())
      { m_LabelFadeIn.calculatePosition(); }

      if (o_LiveShowObjectInterface.getDescription().getChangeable_FadeOut())
      { m_LabelFadeOut.calculatePosition(); }

      if (o_LiveShowObjectInterface.getDescription().getChangeable_Volume())
      { m_LabelFadeVolume.calculatePosition(); }

      if (m_IsResizable)
      {
        m_LabelResizeWest.calculatePosition();
        m_LabelResizeEast.calculatePosition();
      }
      
      // Repaint is posted when the layout ran off the event dispatch thread.
      if (!SwingUtilities.isEventDispatchThread())
      { EventQueueHandler.invokeLater(m_RunnableRepaint); }
      else
      {
        revalidate();
        repaint();
      }
    }
    
    m_LiveCloseSemaphore.leaveWorkerSection();
  }

  public void setGestureRecognizer(LiveShowDragDrop.LiveShowGestureRecognizer p_GestureRecognizer)
  { m_GestureRecognizer = p_GestureRecognizer; }

  public void removeGestureRecognizer()
  {
    // The recognizer is closed before the reference is dropped; calling again with none set does
    // nothing.
    if (m_GestureRecognizer != null)
    {
      m_GestureRecognizer.close();
      m_GestureRecognizer = null;
    }      

  }

  public LiveShowDragDrop.LiveShowGestureRecognizer getGestureRecognizer()
  { return m_GestureRecognizer; }

  /**
   * Called from paintComponent inside m_SyncPainting after the background fill; the two redraw
   * flags are true only on the first paint after a relevant change.
   */
  protected abstract void paintData(Graphics2D p_Graphics2D, int p_ViewWidth, int p_ViewHeight, 
                          int p_VisibleStartX, int p_VisibleEndX,
                          long p_VisibleFrameStart, long p_VisibleFrameEnd,
                          boolean p_RedrawWidth, boolean p_RedrawHeight);

  /**
   * draws object
   * @param p_Graphics
   */
  @Override
  public void paintComponent(Graphics p_Graphics)
  {
    if (p_Graphics == null)
    { return; }

    super.paintComponent(p_Graphics);
    
    LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
    
    if (o_LiveShowObjectInterface == null)
    { return; }
        
    // When the semaphore refuses a worker section, nothing is drawn.
    if (m_LiveCloseSemaphore.enterWorkerSection() == false)
    { return; }
    
    m_LiveCloseSemaphore.leaveWorkerSection();
        
    Graphics2D g2d = null;

    synchronized (m_SyncPainting)
    {
      // Objects outside the view, as decided by calculatePaint, draw nothing.
      if (!m_IsVisible)
      {  return; }

      // Below 2 pixels in either direction only the border is drawn.
      if (m_AbsoluteConstraints.height < 2 || m_AbsoluteConstraints.width < 2)
      {
        super.paintBorder(p_Graphics);
        return;
      }

      if (o_LiveShowObjectInterface == null)
      { return; }

      g2d = (Graphics2D) p_Graphics;

      // The fill starts at the first visible pixel and spans the view width; the graphics clip of
      // this panel limits what appears.
      m_RectSize.setBounds(m_VisibleStartX, 0, m_ContainerViewWidth, m_AbsoluteConstraints.height);

      Color o_ColorBackground;

      // Selection for the fill color is read from the object at paint time.
      if (o_LiveShowObjectInterface.getSelected())
      { o_ColorBackground = m_ColorBackgroundSelected_Transparent; }
      else
      { o_ColorBackground = m_ColorBackground_Transparent; }

      g2d.setColor(o_ColorBackground);
      g2d.fillRect(m_RectSize.x, m_RectSize.y, m_RectSize.width, m_RectSize.height);

      //
      //
      //------paint data by spezialized class-----------------------------
      //
      //
      paintData(g2d, m_ContainerViewWidth, m_AbsoluteConstraints.height, m_VisibleStartX, m_VisibleEndX,
                m_VisibleFrameStart, m_VisibleFrameEnd, m_RedrawWidth, m_RedrawHeight);

      // Cleared right after paintData, so the subclass sees each change once.
      m_RedrawHeight = false;
      m_RedrawWidth  = false;

      //
      //----draw name of object in the middle of track------------------------------
      //
      m_StringBuffer.delete(0, m_StringBuffer.length());
      // The object's name is centered in the visible part: visible 0..300 with text width 100
      // gives x 100, and the baseline sits half a text height above the middle.
      if (o_LiveShowObjectInterface.getName() != null && o_LiveShowObjectInterface.getName().length() > 0)
      { m_StringBuffer.append(o_LiveShowObjectInterface.getName()); }

      if (m_StringBuffer.length() > 0)
      {
        g2d.setColor(m_ColorForeground);
        g2d.setFont(m_Font);

        Rectangle2D o_RectangleString = g2d.getFontMetrics().getStringBounds(m_StringBuffer.toString(), g2d);

        g2d.drawString(m_StringBuffer.toString(), (float) (m_VisibleStartX + (m_VisibleEndX-m_VisibleStartX - o_RectangleString.getWidth()) / 2.0),
                       (float) (m_AbsoluteConstraints.getHeight() / 2 - o_RectangleString.getHeight() / 2.0));
      }
      
      //
      //----draw effectname & sourcename on bottom of object-----------------------------
      //
      m_StringBuffer.delete(0, m_StringBuffer.length());
      if (o_LiveShowObjectInterface.getEffectName() != null && o_LiveShowObjectInterface.getEffectName().length() > 0)
      { m_StringBuffer.append(o_LiveShowObjectInterface.getEffectName()); }

      // The source name follows the effect name after " / "; either one alone is drawn by itself.
      if (o_LiveShowObjectInterface.getSourceName() != null)
      {
        if (m_StringBuffer.length() > 0)
        { m_StringBuffer.append(" / "); }

        m_StringBuffer.append(o_LiveShowObjectInterface.getSourceName());
      }

      if (m_StringBuffer.length() > 0)
      {
        g2d.setColor(m_ColorForeground);
        g2d.setFont(m_Font);

        Rectangle2D o_RectangleString = g2d.getFontMetrics().getStringBounds(m_StringBuffer.toString(), g2d);

        // Same horizontal centering; the baseline sits half a text height above the bottom edge.
        g2d.drawString(m_StringBuffer.toString(), (float) (m_VisibleStartX + (m_VisibleEndX-m_VisibleStartX - o_RectangleString.getWidth()) / 2.0),
                       (float) (m_AbsoluteConstraints.getHeight() - o_RectangleString.getHeight() / 2.0));
      }

      //
      //----draw boundary for fade in ,fade out & volume
      //
      g2d.setColor(m_ColorForeground);

      // Volume factor 1 puts the line at mid-height, 2 at the top and 0 at the bottom; height 100
      // and factor 1.5 give 100 - 50 * 1.5 = 25. height/2 is integer division done before the
      // float multiply.
      int intY = (int) (m_AbsoluteConstraints.height - m_AbsoluteConstraints.height/2 * o_LiveShowObjectInterface.getVolumeFactor());
      // Fade-in ends at offset plus fade-in length; fade-out starts at offset plus length minus
      // fade-out length, both converted to panel x.
      int intFadeInX     = getInsidePositionX(o_LiveShowObjectInterface.getFrameStartOffset() +
                             o_LiveShowObjectInterface.getFrameFadeInLength());
      int intFadeOutX    = getInsidePositionX(o_LiveShowObjectInterface.getFrameStartOffset() +
                             o_LiveShowObjectInterface.getFrameLength() -
                             o_LiveShowObjectInterface.getFrameFadeOutLength());

      if (o_LiveShowObjectInterface.getDescription().getChangeable_FadeIn())
      {
        // Ramp from the object's start at the bottom edge up to the fade-in end at volume height.
        g2d.drawLine(getInsidePositionX(o_LiveShowObjectInterface.getFrameStartOffset()),
                     m_AbsoluteConstraints.height,
                     intFadeInX,
                     intY);   //FadeIn
      }

      if (o_LiveShowObjectInterface.getDescription().getChangeable_FadeOut())
      {
        // Ramp from the fade-out start at volume height down to the object's end at the bottom
        // edge.
        g2d.drawLine(intFadeOutX,
                     intY,
                     getInsidePositionX(o_LiveShowObjectInterface.getFrameStartOffset() +
                                        o_LiveShowObjectInterface.getFrameLength()),   //FadeOut
                     m_AbsoluteConstraints.height);
      }

      if (o_LiveShowObjectInterface.getDescription().getChangeable_Volume())
      {
        // Horizontal volume line joining the two ramps.
        g2d.drawLine(intFadeInX,
                     intY,
                     intFadeOutX,
                     intY);   //Volume
      }
    }
    

    // Outside the lock: objects that differ from their default settings get a frame inset 2 pixels
    // from the panel's left, top and right edges.
    if (!o_LiveShowObjectInterface.isEqualDefaultSettings())
    {
      Stroke o_StrokeOld = g2d.getStroke();      
      g2d.setStroke(LiveShowObjectDescription.s_BasicStroke_NotDefault);
      g2d.setColor(LiveShowObjectDescription.s_ColorNotDefault);
      int intWidth = m_AbsoluteConstraints.width;
      int intX = 0;
      g2d.drawRect(intX+2, m_RectSize.y +2, intWidth -4, m_RectSize.height -4);
      g2d.setStroke(o_StrokeOld);
    }

    
    
    //FadeIn, FadeOut, Volume, ResizeEast, ResizeWest are JLabels and therefore painted automatically
    //draw border of LiveShowObjectPanel
    super.paintBorder(p_Graphics);

  }
  //
  //
  //----others---------------------------------------------
  //
  //

  /**
   * 
   * @param p_MousePosition in client-coordinates of LiveShowObjectPanel
   * @return the label under the mouse position, otherwise this panel
   */
  public Component getComponentFrom_MousePosition(Point p_MousePosition)
  {
    // Handles are tested in the order fade-in, fade-out, volume, resize east, resize west, and the
    // first containing the point wins. The rectangle is reused, so a missing handle retests
    // earlier bounds that already failed and the result is unchanged.
    Rectangle o_Rectangle = new Rectangle(0,0,0,0);

    if (m_LabelFadeIn != null)
    { o_Rectangle = m_LabelFadeIn.getBounds(o_Rectangle); }
    
    if (o_Rectangle.contains(p_MousePosition))
    { return m_LabelFadeIn; }
    
    if (m_LabelFadeOut != null)
    { o_Rectangle =  m_LabelFadeOut.getBounds(o_Rectangle); }
    if (o_Rectangle.contains(p_MousePosition))
    { return m_LabelFadeOut; }
    
    if (m_LabelFadeVolume != null)
    { o_Rectangle =  m_LabelFadeVolume.getBounds(o_Rectangle); }
    if (o_Rectangle.contains(p_MousePosition))
    { return m_LabelFadeVolume; }

    if (m_LabelResizeEast != null)
    { o_Rectangle =  m_LabelResizeEast.getBounds(o_Rectangle); }
    if (o_Rectangle.contains(p_MousePosition))
    { return m_LabelResizeEast; }

    if (m_LabelResizeWest != null)
    { o_Rectangle =  m_LabelResizeWest.getBounds(o_Rectangle); }
    if (o_Rectangle.contains(p_MousePosition))
    { return m_LabelResizeWest; }

    
    return this;
  }

  public LiveShowVIP getLiveShowVIP()
  {
    LiveShowVIP o_LiveShowVIP = null;
    LiveShowVIPPanel o_LiveShowVIPPanel = getLiveShowVIPPanel(); 
    
    if (o_LiveShowVIPPanel != null)
    { o_LiveShowVIP = o_LiveShowVIPPanel.getLiveShowVIP(); }
    
    return o_LiveShowVIP;
  }

  public LiveShowVIPPanel getLiveShowVIPPanel()
  {    
    LiveShowVIPPanel o_LiveShowVIPPanel =  null;
    // Only a direct LiveShowVIPTrackPanel parent leads to the VIP panel; any other parent gives
    // null.
    Container o_Container = getParent();

    if (o_Container == null)
    { return null; }

    if (o_Container instanceof LiveShowVIPTrackPanel)
    { o_LiveShowVIPPanel = ((LiveShowVIPTrackPanel) o_Container).getLiveShowVIPPanel(); }

    return o_LiveShowVIPPanel;
  }    

  /**
   * cursor for the given mouse position, depending on the cursor mode of the VIP
   * @param intX
   * @param intY
   * @return the cursor
   */
  public Cursor getCursor(int intX, int intY)
  {
        
    LiveShowVIP o_LiveShowVIP = getLiveShowVIP();
    
    if (o_LiveShowVIP == null)
    { return Cursor.getDefaultCursor(); }
    
    // The VIP decides the mode for this point inside this panel; each known mode maps to its VIP
    // cursor, and any other mode or a missing VIP gives the default cursor.
    int intCursorMode = o_LiveShowVIP.getMouseCursorMode(intX, intY, this);
        
    switch (intCursorMode)
    { 
      case LiveShowVIP.CURSORMODE_CURSOR:
        { return LiveShowVIP.CURSOR_PLAYCURSOR; }
      case LiveShowVIP.CURSORMODE_SELECTOBJECT:
        { return LiveShowVIP.CURSOR_SELECTOBJECT; }
      case LiveShowVIP.CURSORMODE_SELECTPLUS:
        { return LiveShowVIP.CURSOR_SELECTPLUS; }
      case LiveShowVIP.CURSORMODE_SELECTMINUS:
        { return LiveShowVIP.CURSOR_SELECTMINUS; }
      case LiveShowVIP.CURSORMODE_SELECTFROM:
        { return LiveShowVIP.CURSOR_SELECTFROM; }
      case LiveShowVIP.CURSORMODE_SELECTFROMPLUS:
        { return LiveShowVIP.CURSOR_SELECTFROMPLUS; }
      case LiveShowVIP.CURSORMODE_SELECTFROMMINUS:
        { return LiveShowVIP.CURSOR_SELECTFROMMINUS; }
      case LiveShowVIP.CURSORMODE_ZOOMPLUS:
        { return LiveShowVIP.CURSOR_ZOOMPLUS; }
      case LiveShowVIP.CURSORMODE_ZOOMMINUS:
        { return LiveShowVIP.CURSOR_ZOOMMINUS; }
    }
    
    return Cursor.getDefaultCursor();
  }
  
  //
  //
  //-------inner class---------------------------------------------
  //
  //
  public class LabelFade
    extends JLabel
  {
    //
    //
    //----static---------------------------------------------
    //
    //
    public static final int FADE_FADEIN      = 1;
    public static final int FADE_FADEOUT     = 2;
    public static final int FADE_VOLUME      = 3;
    public static final int FADE_RESIZEWEST  = 4;
    public static final int FADE_RESIZEEAST  = 5;

    /**
     * Handle square size; its half, 8 by integer division, centers a handle on its point.
     */
    public int SIZE = 17;
    /**
     * Ring diameter; (17 - 13) / 2 = 2 pixels margin centers it in the handle.
     */
    public static final int OVALSIZE = 13;
    //
    //
    //----objects/members-----------------------------------------------
    //
    //
    private AbsoluteConstraints m_Constraints;
    private int m_FadeType;

    private MouseAdapter_Delayed m_MouseAdapter_Delayed;
    //
    //
    //-------Constructors---------------------------------------------
    //
    //
    public LabelFade(int p_FadeType)
    {
      m_FadeType = p_FadeType;
      // initComponents creates the adapter, so it must run before the two listener registrations
      // below.
      initComponents();

      addMouseMotionListener(m_MouseAdapter_Delayed);
      addMouseListener(m_MouseAdapter_Delayed);      
    }
    //
    //
    //-------intialise---------------------------------------------
    //
    //
    private void initComponents()
    {
      createMouseAdapter_Delayed();

      m_Constraints = new AbsoluteConstraints(0, 0, 0, 0);
      // The resize handles get a cursor but no tooltip.
      switch (m_FadeType)
      {
        case FADE_FADEIN:
        {
          this.setCursor(Cursor.getPredefinedCursor(Cursor.SW_RESIZE_CURSOR));        
          this.setToolTipText(LiveShowObject.TOOLTIP_FADEIN);
          break;
        }
        case FADE_FADEOUT:
        {
          this.setCursor(Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR));        
          this.setToolTipText(LiveShowObject.TOOLTIP_FADEOUT);
          break;
        }
        case FADE_VOLUME:
        {
          this.setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));        
          this.setToolTipText(LiveShowObject.TOOLTIP_VOLUME);
          break;
        }
        case FADE_RESIZEWEST:
        {
          this.setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));        
          break;
        }
        case FADE_RESIZEEAST:
        {
          this.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));        
          break;
        }
      }
    }
    //
    //
    //-------getVariables---------------------------------------------
    //
    //
    /**
     * calculates the position of the label inside the object panel
     */
    public void calculatePosition()
    {
      LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
      
      if (o_LiveShowObjectInterface == null)
      { return; }

      // Size is reset each time, since the resize types shrink the height afterwards.
      m_Constraints.width = SIZE;
      m_Constraints.height = SIZE;

      // Same volume height as the line drawn by the outer paintComponent, so point handles sit on
      // that line.
      int intY = (int) (m_AbsoluteConstraints.height - 
                        m_AbsoluteConstraints.height/2 * o_LiveShowObjectInterface.getVolumeFactor());

      switch (m_FadeType)
      {
        case FADE_VOLUME:
        {
          // Centers the volume handle between fade-in end and fade-out start: offset 2000, fade-in
          // 3000, length 30000, fade-out 5000 give 2000 + 3000 + (30000 - 5000 - 3000) / 2 =
          // 16000.
          m_Constraints.x = getInsidePositionX(o_LiveShowObjectInterface.getFrameStartOffset()               
                             + o_LiveShowObjectInterface.getFrameFadeInLength() +
                             (o_LiveShowObjectInterface.getFrameLength() -
                              o_LiveShowObjectInterface.getFrameFadeOutLength() -
                              o_LiveShowObjectInterface.getFrameFadeInLength())/2) -
                              SIZE/2;
          m_Constraints.y = intY - SIZE / 2;
          break;
        }
        case FADE_FADEIN:
        {
          // Centered on the fade-in end, at volume height.
          m_Constraints.x = getInsidePositionX(o_LiveShowObjectInterface.getFrameStartOffset() +
                                                                  o_LiveShowObjectInterface.getFrameFadeInLength()) -
                                                                  SIZE/2;
          m_Constraints.y = intY - SIZE / 2;
          break;
        }
        case FADE_FADEOUT:
        {          
          // Centered on the fade-out start, at volume height.
          m_Constraints.x = getInsidePositionX(o_LiveShowObjectInterface.getFrameStartOffset() +
                                                                  o_LiveShowObjectInterface.getFrameLength() -
                                                                  o_LiveShowObjectInterface.getFrameFadeOutLength()) -
                                                                  SIZE/2;
          m_Constraints.y = intY - SIZE / 2;
          break;
        }
        case FADE_RESIZEWEST:
        {
          // Left edge of the object, covering the top half of the panel.
          m_Constraints.x = getInsidePositionX(o_LiveShowObjectInterface.getFrameStartOffset());
          m_Constraints.y = 0;
          m_Constraints.height = m_AbsoluteConstraints.height/2;
          break;
        }
        case FADE_RESIZEEAST:
         {
          // Ends at the object's right edge, covering the top half of the panel.
          m_Constraints.x = getInsidePositionX(o_LiveShowObjectInterface.getFrameStartOffset() +
                                               o_LiveShowObjectInterface.getFrameLength()) -
                                               SIZE;
          m_Constraints.y = 0;
          m_Constraints.height = m_AbsoluteConstraints.height/2;
          break;
        }
      }
    }

    public AbsoluteConstraints getAbsoluteConstraints()
    {
      return m_Constraints;
    }

    @Override
    public void paintComponent(Graphics p_Graphics)
    {
      if (p_Graphics == null)
      { return; }

      Graphics2D o_Graphics2D = (Graphics2D)p_Graphics;

      Color o_OldColor = p_Graphics.getColor();

      switch (m_FadeType)
      {
        case FADE_FADEIN:
        case FADE_FADEOUT:
        case FADE_VOLUME:
        case 6:
        case 7:
        {          
          o_Graphics2D.setColor(Color.BLACK);
          // A black ring shifted one pixel right and down acts as a shadow under the white ring;
          // the white fill is drawn only when the label is opaque.
          o_Graphics2D.drawOval( (SIZE - OVALSIZE) / 2 + 1, (SIZE - OVALSIZE) / 2 + 1, OVALSIZE - 1, OVALSIZE - 1);
          o_Graphics2D.setColor(Color.WHITE);
          o_Graphics2D.drawOval( (SIZE - OVALSIZE) / 2, (SIZE - OVALSIZE) / 2, OVALSIZE - 1, OVALSIZE - 1);
          if (this.isOpaque())
          { o_Graphics2D.fillOval( (SIZE - OVALSIZE) / 2, (SIZE - OVALSIZE) / 2, OVALSIZE - 1, OVALSIZE - 1); }
          break;
        }
        default:
        {
          // Resize handles are drawn as a plain label.
          super.paintComponent(p_Graphics);         
          break;
        }
      }

      // The color read before drawing is set back on the graphics.
      o_Graphics2D.setColor(o_OldColor);
      super.paintBorder(p_Graphics);
      p_Graphics.dispose();
    }
    //
    //
    //-----getVariables----------------------------------------------------
    //
    //
    public LiveShowVIP getLiveShowVIP()
    {
      LiveShowVIP o_LiveShowVIP = null;
      LiveShowVIPPanel o_LiveShowVIPPanel = getLiveShowVIPPanel(); 
    
      if (o_LiveShowVIPPanel != null)
      { o_LiveShowVIP = o_LiveShowVIPPanel.getLiveShowVIP(); }

      return o_LiveShowVIP;      
    }

    /**
     * get LiveShowVIPPanel
     * @return object pointer to the VIP panel
     */
    public LiveShowVIPPanel getLiveShowVIPPanel()
    {
      LiveShowVIPPanel o_LiveShowVIPPanel =  null;
      Container o_Container = getParent();

      if (o_Container == null)
      { return null; }
      
      // Climbs two levels, from handle to object panel to track panel; only a
      // LiveShowVIPTrackPanel there leads to the VIP panel.
      o_Container = o_Container.getParent();
      
      if (o_Container == null)
      { return null; }

      if (o_Container instanceof LiveShowVIPTrackPanel)
      { o_LiveShowVIPPanel = ((LiveShowVIPTrackPanel) o_Container).getLiveShowVIPPanel(); }

      return o_LiveShowVIPPanel;
    }    
    //
    //
    //----set---------------------------------------------
    //
    //

    /**
     * set undo-start with unique volumechange
     * see also endUndoAction_Volume
     *
     * @param p_Action
     * @param p_ActionString
     */
    public void startUndoAction_Volume(int p_Action, String p_ActionString)
    {
      LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
      
      if (o_LiveShowObjectInterface == null)
      { return; }

      // Unselected objects use the plain per-object undo; for a selected object the start is
      // handed to the VIP's volume-change undo along with this object.
      if (o_LiveShowObjectInterface.getSelected() == false)
      {
        startUndoAction(p_Action, p_ActionString);
        return;
      }
      
      LiveShowVIP o_LiveShowVIP = getLiveShowVIP();
      if (o_LiveShowVIP == null)
      { return; }
      o_LiveShowVIP.startUndoAction_VolumeChange(o_LiveShowObjectInterface, p_Action, p_ActionString);
    }

    public void startUndoAction(int p_Action, String p_ActionString)
    {
      LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
      
      if (o_LiveShowObjectInterface == null)
      { return; }
      
      // A missing object, VIP or undo manager means no undo record is made.
      LiveShowVIP o_LiveShowVIP = getLiveShowVIP();
      if (o_LiveShowVIP == null)
      { return; }
    
      LiveShowUndo o_LiveShowUndo = o_LiveShowVIP.getLiveShowUndo();
      if (o_LiveShowUndo == null)
      { return; }

      // checkStartAction decides whether a new action is opened, so repeated calls during a drag
      // are left to it; the status passed on holds this object, added through
      // addLiveShowObject_Cloned.
      if (o_LiveShowUndo.checkStartAction(p_Action) == true)
      {
        LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
        o_LiveShowVIPStatus.addLiveShowObject_Cloned(o_LiveShowObjectInterface);
        o_LiveShowUndo.startAction(p_Action, p_ActionString, o_LiveShowVIP, o_LiveShowVIPStatus);
      }
    }

     /**
     * set undo-end with unique volumechange
     * see also startUndoAction_Volume
     * @param p_Action
     * @param p_Success
     */
    public void endUndoAction_Volume(int p_Action, boolean p_Success)
    {
      LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
      
      if (o_LiveShowObjectInterface == null)
      { return; }

      // Mirrors startUndoAction_Volume, so the end goes to the same undo path that was started.
      if (o_LiveShowObjectInterface.getSelected() == false) 
      {
        endUndoAction(p_Action, p_Success);
        return;
      }
      
      LiveShowVIP o_LiveShowVIP = getLiveShowVIP();
      if (o_LiveShowVIP == null)
      { return; }

      o_LiveShowVIP.endUndoAction_VolumeChange(o_LiveShowObjectInterface, p_Action, p_Success);
    }

    public void endUndoAction(int p_Action, boolean p_Success)
    {
      LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
      
      if (o_LiveShowObjectInterface == null)
      { return; }
      
      LiveShowVIP o_LiveShowVIP = getLiveShowVIP();
      if (o_LiveShowVIP == null)
      { return; }

      LiveShowUndo o_LiveShowUndo = o_LiveShowVIP.getLiveShowUndo();
      if (o_LiveShowUndo == null)
      { return; }

      // checkEndAction decides whether the action is closed; the status passed on again holds this
      // object, with the edits of the drag applied.
      if (o_LiveShowUndo.checkEndAction(p_Action) == true)
      {
        LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
        o_LiveShowVIPStatus.addLiveShowObject_Cloned(o_LiveShowObjectInterface);
        o_LiveShowUndo.endAction(p_Success, p_Action, o_LiveShowVIP, o_LiveShowVIPStatus);
      }
    }
    //
    //
    //----others---------------------------------------------
    //
    //

    /**
     * listener for editing the object
     */
    public void createMouseAdapter_Delayed()
    {

      // Drags edit the object while the mouse moves, a release closes the undo action and stops
      // automatic scrolling, and a double click resets a fade or the volume.
      m_MouseAdapter_Delayed = new MouseAdapter_Delayed()
      {
        @Override
        public void mouseDragged_Delayed(MouseEvent e)
        {
          LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;

          if (o_LiveShowObjectInterface == null)
          { return; }

          // sleep(30) from MouseAdapter_Delayed paces drag handling before the event position is
          // read.
          sleep(30);

          int intX = e.getPoint().x;
          int intY = e.getPoint().y;
          // Converts the handle-local point to panel coordinates by adding the handle's own
          // position.
          int intTransferredX = intX + m_Constraints.x;
          int intTransferredY = m_Constraints.y + intY;
          long longPositionFrame = -1;
          long longNewFramePosition = 0;
          LiveShowVIP o_LiveShowVIP = getLiveShowVIP();
          LiveShowVIPPanel o_LiveShowVIPPanel = getLiveShowVIPPanel(); 

          switch (m_FadeType)
          {
            case FADE_FADEIN:
            {
              longPositionFrame = getPositionFrame(intTransferredX);
              // Position frame 5000 with offset 2000 gives fade-in length 3000; an unchanged
              // length returns before any undo call.
              long longNewValue = longPositionFrame - o_LiveShowObjectInterface.getFrameStartOffset();

              if (o_LiveShowObjectInterface.getFrameFadeInLength() == longNewValue)
              { return; }

              // The same point on the timeline: start 10000 - offset 2000 + 5000 = 13000, passed
              // to checkSnapping.
              longNewFramePosition = o_LiveShowObjectInterface.getFrameStart() - 
                                     o_LiveShowObjectInterface.getFrameStartOffset() + 
                                     longPositionFrame;

              if (o_LiveShowVIP != null)
              {
                long longCheckedFramePosition;
                longCheckedFramePosition = o_LiveShowVIP.checkSnapping(1, 
                  o_LiveShowObjectInterface.getDescription(), null, longNewFramePosition, true);
                // A non-negative result is taken as the snapped position; the length becomes
                // snapped position minus start, for example 13500 - 10000 = 3500.
                if (longCheckedFramePosition >= 0 )
                { longNewValue = longCheckedFramePosition - o_LiveShowObjectInterface.getFrameStart(); }
              }                          

              // startUndoAction runs before the setter, so the status it receives is built while
              // the object still has its old value.
              startUndoAction(LiveShowUndo.ACTION_PARAMCHANGE, 
                              LiveShowUndo.ACTION_PARAMCHANGE_STRING);
              o_LiveShowObjectInterface.setFrameFadeInLength(longNewValue);
              break;
            }
            case FADE_FADEOUT:
            {
              longPositionFrame = getPositionFrame(intTransferredX);
              // Length 30000, offset 2000 and position frame 29000 give 30000 - 27000 = 3000
              // frames of fade-out.
              long longNewValue = o_LiveShowObjectInterface.getFrameLength() -
                                  (longPositionFrame - o_LiveShowObjectInterface.getFrameStartOffset());

              if (o_LiveShowObjectInterface.getFrameFadeOutLength() == longNewValue)
              { return; }

              longNewFramePosition = o_LiveShowObjectInterface.getFrameStart() - 
                                     o_LiveShowObjectInterface.getFrameStartOffset() + 
                                     longPositionFrame;

              if (o_LiveShowVIP != null)
              {
                long longCheckedFramePosition;
                longCheckedFramePosition = o_LiveShowVIP.checkSnapping(2, 
                  o_LiveShowObjectInterface.getDescription(), null, longNewFramePosition, true);
                // With snapping, the fade-out is length minus the snapped point's distance from
                // the start.
                if (longCheckedFramePosition >= 0 )
                { longNewValue = o_LiveShowObjectInterface.getFrameLength() -
                                 (longCheckedFramePosition - o_LiveShowObjectInterface.getFrameStart()); }
              }  
              
              startUndoAction(LiveShowUndo.ACTION_PARAMCHANGE, 
                              LiveShowUndo.ACTION_PARAMCHANGE_STRING);
              o_LiveShowObjectInterface.setFrameFadeOutLength(longNewValue);
              break;
            }
            case FADE_VOLUME:
            {
              // A zero-height panel gives no usable scale, so the drag is ignored.
              if (m_AbsoluteConstraints.getHeight() <= 0)
              { break; }

              // Inverse of the volume height: height 100 and y 25 give 75 / 50 = 1.5, then clamped
              // to the range 0 to 2.
              float floatVolume = ((float) m_AbsoluteConstraints.getHeight() - intTransferredY) /
                                  (m_AbsoluteConstraints.getHeight()/2f);

              if (floatVolume < 0)
              { floatVolume = 0; }
              if (floatVolume > 2.0f)
              { floatVolume = 2.0f; }
              if (o_LiveShowObjectInterface.getVolumeFactor() == floatVolume)
              { return; }

              // Volume goes through the selection-aware undo, since a selected object hands it to
              // the VIP.
              startUndoAction_Volume(LiveShowUndo.ACTION_PARAMCHANGE,
                                     LiveShowUndo.ACTION_PARAMCHANGE_STRING);
              o_LiveShowObjectInterface.setVolumeFactor(floatVolume, true);
              break;
            }
            case FADE_RESIZEWEST:
            {                            
              longPositionFrame = getPositionFrame(intTransferredX);
              long longOldFramePosition = o_LiveShowObjectInterface.getFrameStart();
              // New start on the timeline from the dragged position, then snapped; an unchanged
              // start returns before any undo call.
              longNewFramePosition = o_LiveShowObjectInterface.getFrameStart() - 
                                     o_LiveShowObjectInterface.getFrameStartOffset() + 
                                     longPositionFrame;

              if (o_LiveShowVIP != null)
              {
                long longCheckedFramePosition;
                longCheckedFramePosition = o_LiveShowVIP.checkSnapping(4, 
                  o_LiveShowObjectInterface.getDescription(), null, longNewFramePosition, true);
                if (longCheckedFramePosition >= 0 )
                { longNewFramePosition = longCheckedFramePosition; }
              }      
                           
              if (o_LiveShowObjectInterface.getFrameStart() == longNewFramePosition)
              { return; }

              startUndoAction(LiveShowUndo.ACTION_PARAMCHANGE,
                              LiveShowUndo.ACTION_PARAMCHANGE_STRING);
              
              // The start changes only when the VIP panel exists and its checkScroll returns
              // false.
              if (o_LiveShowVIPPanel != null)
              {
                if (!o_LiveShowVIPPanel.checkScroll(4, false, 
                        longOldFramePosition, longNewFramePosition, 0, o_LiveShowObjectInterface,
                        o_LiveShowObjectInterface.getDescription(), null))
                { o_LiveShowObjectInterface.setFrameStartResize(longNewFramePosition); }
              }
              break;
            }
            case FADE_RESIZEEAST:
            {
              
              longPositionFrame = getPositionFrame(intTransferredX);
              // Old end is start plus length; the new end is start - offset + position frame, so
              // start 10000, offset 2000 and position 35000 give end 43000 and length 33000.
              long longOldFramePosition = o_LiveShowObjectInterface.getFrameStart() +
                                          o_LiveShowObjectInterface.getFrameLength();
              longNewFramePosition = o_LiveShowObjectInterface.getFrameStart() - 
                                     o_LiveShowObjectInterface.getFrameStartOffset() + 
                                     longPositionFrame;

              if (o_LiveShowVIP != null)
              {
                long longCheckedFramePosition;
                longCheckedFramePosition = o_LiveShowVIP.checkSnapping(5, 
                  o_LiveShowObjectInterface.getDescription(), null, longNewFramePosition, true);
                if (longCheckedFramePosition >= 0 )
                { longNewFramePosition = longCheckedFramePosition; }
              }      

              // An unchanged length returns before any undo call.
              if (o_LiveShowObjectInterface.getFrameLength() == 
                  (longNewFramePosition - o_LiveShowObjectInterface.getFrameStart()))
              { return; }

              startUndoAction(LiveShowUndo.ACTION_PARAMCHANGE,
                              LiveShowUndo.ACTION_PARAMCHANGE_STRING);
              
              // The length changes only when the VIP panel exists and its checkScroll returns
              // false.
              if (o_LiveShowVIPPanel != null)
              {
                if (!o_LiveShowVIPPanel.checkScroll(5, false, 
                        longOldFramePosition, longNewFramePosition, 0, o_LiveShowObjectInterface,
                        o_LiveShowObjectInterface.getDescription(), null))
                { o_LiveShowObjectInterface.setFrameLength(longNewFramePosition - 
                                                           o_LiveShowObjectInterface.getFrameStart()); }
              }
              break;
            }
          }
        }

        @Override
        public void mouseMoved_Delayed(MouseEvent e)
        {
        }

        @Override
        public void mouseClicked_Delayed(MouseEvent e)
        {
          LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;

          if (o_LiveShowObjectInterface == null)
          { return; }
          
          // Only multiple clicks do anything; a single click is ignored.
          if (e.getClickCount() > 1)
          {
            getLiveShowVIP();

            switch (m_FadeType)
            {
              case FADE_FADEIN:
              {
                // Resets the fade-in to 0 inside its own start and end undo pair; a fade that is
                // already 0 returns without an undo entry.
                if (o_LiveShowObjectInterface.getFrameFadeInLength() == 0)
                { return; }

                startUndoAction(LiveShowUndo.ACTION_PARAMCHANGE,
                                LiveShowUndo.ACTION_PARAMCHANGE_STRING);
                o_LiveShowObjectInterface.setFrameFadeInLength(0);
                endUndoAction(LiveShowUndo.ACTION_PARAMCHANGE, true);
                break;
              }
              case FADE_FADEOUT:
              {
                // Same reset for the fade-out length.
                if (o_LiveShowObjectInterface.getFrameFadeOutLength() == 0)
                { return; }

                startUndoAction(LiveShowUndo.ACTION_PARAMCHANGE,
                                LiveShowUndo.ACTION_PARAMCHANGE_STRING);

                o_LiveShowObjectInterface.setFrameFadeOutLength(0);
                endUndoAction(LiveShowUndo.ACTION_PARAMCHANGE, true);
                break;
              }
              case FADE_VOLUME:
              {
                // Volume goes back to factor 1 through the selection-aware undo pair; an existing
                // factor of 1 returns at once.
                if (o_LiveShowObjectInterface.getVolumeFactor() == 1)
                { return; }

                startUndoAction_Volume(LiveShowUndo.ACTION_PARAMCHANGE,
                                       LiveShowUndo.ACTION_PARAMCHANGE_STRING);
                o_LiveShowObjectInterface.setVolumeFactor(1, true);
                endUndoAction_Volume(LiveShowUndo.ACTION_PARAMCHANGE, true);
                break;
              }
            }
          }
        }

        @Override
        public void mousePressed_Delayed(MouseEvent e)
        {
        }

        @Override
        public void mouseReleased_Delayed(MouseEvent e)
        {
          getLiveShowVIP();
          LiveShowVIPPanel o_LiveShowVIPPanel = getLiveShowVIPPanel();

          // Closes the undo action the drag steps opened, using the selection-aware variant for
          // the volume handle, and stops the VIP panel's automatic scrolling.
          switch (m_FadeType)
          {
            case FADE_FADEIN:
            case FADE_FADEOUT:
            case FADE_RESIZEEAST:
            case FADE_RESIZEWEST:
            {
              endUndoAction(LiveShowUndo.ACTION_PARAMCHANGE, true);
              if (o_LiveShowVIPPanel != null)
              {
                o_LiveShowVIPPanel.stopScrollAutomatic();
              }
              break;
            }
            case FADE_VOLUME:
            {
              endUndoAction_Volume(LiveShowUndo.ACTION_PARAMCHANGE, true);
              if (o_LiveShowVIPPanel != null)
              {
                o_LiveShowVIPPanel.stopScrollAutomatic();
              }
              break;
            }
          }
        }

        @Override
        public void mouseEntered_Delayed(MouseEvent e)
        {
        }

        @Override
        public void mouseExited_Delayed(MouseEvent e)
        {
        }
      };
    }
    //
    //------end of LabelFade---------------------------------
    //
    //
  }

}
