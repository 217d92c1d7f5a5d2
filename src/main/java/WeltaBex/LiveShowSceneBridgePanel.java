/*
 * Draws one scene bridge as a block over a frame timeline and turns mouse gestures on it into
 * edits of that bridge. The owning view reports its visible frame range and size through
 * eventViewChanged. calculatePaint turns these into pixel bounds in a shared AbsoluteConstraints,
 * positions the inner LabelFade handles and schedules a repaint. paintComponent then draws fill,
 * fade polygons, title and markers from those bounds under the same lock. Model changes come back
 * through the LiveShowObjectListener callbacks and rerun the same recalculation, and close must
 * run last to detach from the bridge.
 */
package WeltaBex;

import SyveLor.LiveShowObject;
import SyveLor.LiveShowObjectDescription;
import SyveLor.LiveShowObjectInterface;
import SyveLor.LiveShowObjectListener;
import SyveLor.LiveShowObjectPanel;
import SyveLor.LiveShowUndo;

import TalneRen.LiveShowViewListener;

import SwingToolTipPackage.PopUpToolTip;

import DalveDex.EventQueueHandler;
import DalveDex.LiveCloseSemaphore;

import BranoDex.GraphicsTools;

import java.awt.Font;
import java.awt.event.ComponentListener;

import javax.swing.SwingUtilities;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

/**************************************************************
 *                CLASS LiveShowSceneBridgePanel 
 **************************************************************/
public class LiveShowSceneBridgePanel  extends javax.swing.JPanel 
                                 implements ComponentListener,
                                            LiveShowObjectListener,
                                            LiveShowViewListener, 
                                            PopUpToolTip.ComponentRightClickToolTip ,
                                            SwingComponents.MouseAdapter_Delayed.MouseEventDelegate
{ 
    public static final int MOUSEFETCHSIZE = 7;     
    /**
     * Public and not final, so it is one font object shared by every panel; paintComponent uses it
     * for the bridge title, and reassigning it changes the title font of all panels on their next
     * paint.
     */
    public static java.awt.Font DEFAULTFONT = new java.awt.Font("Times New Roman", Font.PLAIN, 16); 
    
    /**
     * Owning timeline panel. It converts x positions to frames, zooms, drives auto scrolling and
     * locates object panels under the mouse; the mouse handlers call it without a null check in
     * several places.
     */
    private LiveShowVIPPanel                      m_LiveShowVIPPanel;
    /**
     * Model this panel shows. close sets it to null, so almost every method first copies it into a
     * local and returns early when that copy is null, which keeps one call consistent even if
     * close runs meanwhile.
     */
    private LiveShowSceneBridge                   m_LiveShowSceneBridge;

    /**
     * Base colour for a bridge whose getIsMainBridge is true; paintComponent never uses it
     * directly, only its _Paint and _Line variants.
     */
    private java.awt.Color m_ColorBridgeMain;
    /**
     * Not assigned in initMembers, so until setColorBackgroundNormal is called getBackground
     * returns null for an unselected panel.
     */
    protected java.awt.Color m_ColorBackgroundNormal; 
    protected java.awt.Color m_ColorBackgroundSelected; 
    protected java.awt.Color m_ColorForeground; 
    protected java.awt.Color m_ColorFill; 
    protected java.awt.Color m_ColorBorder; 
    protected java.awt.Color m_ColorBorderSelected;
    /**
     * Each _Paint colour is built by GraphicsTools.newColorSave from the base RGB plus a fourth
     * argument of 90 (50 for the selected colour) and fills areas. Each _Line colour is built from
     * the RGB alone and outlines the fade polygons; every setter rebuilds both so they follow the
     * base colour.
     */
    private java.awt.Color m_ColorFill_Paint;
    private java.awt.Color m_ColorBridgeMain_Paint;
    private java.awt.Color m_ColorBackgroundSelected_Paint;
    private java.awt.Color m_ColorFill_Line;
    private java.awt.Color m_ColorBridgeMain_Line; 
    private java.awt.Color m_ColorBackgroundSelected_Line; 
    /**
     * Normal border is rebuilt by setColorBorder; the selected border is built once in
     * initComponents from m_ColorBorderSelected and has no setter here.
     */
    protected javax.swing.border.Border m_Border_Normal;
    protected javax.swing.border.Border m_Border_Selected;  
  
    /**
     * Set by calculatePaint; false when the block lies wholly left of or right of the view.
     * paintComponent then draws nothing, not even the border.
     */
    private boolean                               m_IsVisible;     
    /**
     * The last view geometry handed to calculatePaint. New values are compared against these to
     * raise the redraw flags, and eventObjectParameterChanged passes them back in to recalculate
     * with the current view.
     */
    private long                                  m_ContainerVisibleFrameStart;
    private long                                  m_ContainerVisibleFrameEnd;
    private int                                   m_ContainerViewWidth;
    private int                                   m_ContainerViewHeight; 
    /**
     * Captured from the bridge once in the constructor and compared with the incoming description
     * in eventObjectParameterChanged.
     */
    private long m_StartFrame;
    private long m_FrameLength;
    /**
     * Raised by calculatePaint and eventObjectParameterChanged when width-related or
     * height-related inputs change; only m_RedrawHeight gates work, by copying the view height
     * into the constraints.
     */
    private boolean m_RedrawWidth;
    private boolean m_RedrawHeight;
    private boolean m_MouseResizeEast;
    private boolean m_MouseResizeWest;
    /**
     * Bounds of this panel inside the parent's absolute layout. calculatePaint mutates this one
     * object in place and both getAbsoluteConstraints and getConstraints hand out the same
     * reference, so a holder of it sees every new x, width and height.
     */
    private AbsoluteConstraints m_AbsoluteConstraints;
    /**
     * Local mirror of the bridge's selection, updated only by setSelected; it chooses colours,
     * border and whether dragging the body moves the bridge.
     */
    private boolean m_IsSelected;
     
    /**
     * Handle labels laid over the block. Each is a LabelFade whose type number picks its position,
     * painting, cursor and drag or click behaviour.
     */
    private LabelFade                             m_LabelFadeIn;
    private LabelFade                             m_LabelFadeOut;
    private LabelFade                             m_LabelFadeVolume;
    private LabelFade                             m_LabelFadeOffset;
    private LabelFade                             m_LabelFadeLength;
    private LabelFade                             m_LabelResizeWest;
    private LabelFade                             m_LabelResizeEast;
    /**
     * Four-point buffers allocated once in initMembers and refilled for the fade-in and then the
     * fade-out polygon on every paint.
     */
    private int[]                                 m_FadePolygonX;
    private int[]                                 m_FadePolygonY;
    private LabelFade                             m_LabelActive;
    private LabelFade                             m_LabelStopAtStart;
    private LabelFade                             m_LabelJumpSceneBridge;
    
    /**
     * Set to the press x in mousePressed_Delayed and reset to 0 on release; a drag computes its
     * frame delta against it and is ignored while the mouse x still equals it.
     */
    private int                                  m_OldMousePositionX; //remember old mousePosition for SceneBridge Move
    /**
     * Frames between the press point and the left edge of the visible range, or 0 when the press
     * came from another component; every body drag passes it to checkScroll.
     */
    private long m_MouseFramePositionInside; //needed for auto scroll
    /**
     * Guards close against concurrent work: each worker path enters and leaves a worker section,
     * and close enters a close section once, returning early on later calls.
     */
    private LiveCloseSemaphore m_LiveCloseSemaphore; 
    /**
     * Lock shared by calculatePaint, paintComponent and close, so bounds are not recomputed while
     * drawing and the bridge reference is not cleared mid-paint.
     */
    private final Object                       m_SyncPainting = new Object(); 
    /**
     * Last size seen by componentResized, used to skip revalidation when the size did not change.
     */
    private java.awt.Dimension                 m_OldSize;
    
    /**
     * Single delayed adapter registered as both mouse and motion listener on this panel; it is
     * built in initComponents before the listener registration.
     */
    private SwingComponents.MouseAdapter_Delayed m_MouseAdapter_Delayed;
    /**
     * Reused rectangle filled by getBounds on each externalMouseSelect call.
     */
    private java.awt.Rectangle m_ExternalMouseBounds; 
    /**
     * Remembers that an external drag segment already reached the block, so externalMouseSelect
     * reports the crossing only once.
     */
    private boolean m_ExternalMouseWasInside;
    /**
     * Built once in initMembers and posted through EventQueueHandler.invokeLater when
     * calculatePaint runs off the event dispatch thread.
     */
    private java.lang.Runnable m_RunnableRepaint;
    /**
     * HTML text shown on right click, rebuilt by createToolTipText; it is null when there is no
     * bridge.
     */
    protected String m_ToolTipText_RightClick;

    
    public LiveShowSceneBridgePanel(LiveShowVIPPanel p_LiveShowVIPPanel, LiveShowSceneBridge p_LiveShowSceneBridge)
    { 
        // Runs first because initComponents builds the borders from m_ColorBorder and
        // m_ColorBorderSelected and the labels need m_FadePolygon-free but colour-ready state set
        // here.
        initMembers(); 
                
        m_LiveShowVIPPanel = p_LiveShowVIPPanel; 
        
        m_LiveShowSceneBridge = p_LiveShowSceneBridge;
        // The listener is registered before the handle labels exist, so any callback must tolerate
        // an unfinished panel.
        m_LiveShowSceneBridge.addLiveShowObjectListener(this);   
        
        initComponents(); //important: must be after m_LiveShowSceneBridge is set
        
        // These snapshot values are taken after initComponents and are never refreshed later in
        // the shown code.
        m_StartFrame = p_LiveShowSceneBridge.getFrameStart();
        m_FrameLength = p_LiveShowSceneBridge.getFrameLength();
     
    } 
    private void initMembers()
    {
        // The semaphore is named with the class's simple name.
        m_LiveCloseSemaphore = new LiveCloseSemaphore(this.getClass().getSimpleName());     
        
        // Revalidate lets the absolute layout pick up the new constraints of this panel and its
        // labels; repaint then redraws with them.
        m_RunnableRepaint = new java.lang.Runnable() 
        {
            @Override
            public void run()
            { 
                revalidate();
                repaint();
            }           
        };
        
        m_OldSize = new java.awt.Dimension(0 ,0);
        m_ContainerVisibleFrameStart     = 0;
        m_ContainerVisibleFrameEnd       = 0;
        m_ContainerViewWidth             = 0;
        m_ContainerViewHeight            = 0; 
        m_StartFrame = 0;
        m_FrameLength = 0;
        m_RedrawWidth = false;
        m_RedrawHeight = false;  
         
        m_IsVisible = false; 
        m_IsSelected = false;
        
        // Default colours; the _Paint and _Line variants are derived right here so paintComponent
        // never sees them unset.
        m_ColorFill = new java.awt.Color(200, 200, 200);
        m_ColorFill_Paint = GraphicsTools.newColorSave(m_ColorFill.getRed(), m_ColorFill.getGreen(), m_ColorFill.getBlue(), 90);
        m_ColorFill_Line = GraphicsTools.newColorSave(m_ColorFill.getRed(), m_ColorFill.getGreen(), m_ColorFill.getBlue());
        m_ColorBridgeMain = new java.awt.Color(200, 50, 50);
        m_ColorBridgeMain_Paint = GraphicsTools.newColorSave(m_ColorBridgeMain.getRed(), m_ColorBridgeMain.getGreen(), m_ColorBridgeMain.getBlue(), 90);
        m_ColorBridgeMain_Line = GraphicsTools.newColorSave(m_ColorBridgeMain.getRed(), m_ColorBridgeMain.getGreen(), m_ColorBridgeMain.getBlue());
        m_ColorBackgroundSelected = new java.awt.Color(0, 0, 255);
        m_ColorBackgroundSelected_Paint = GraphicsTools.newColorSave(m_ColorBackgroundSelected.getRed(), m_ColorBackgroundSelected.getGreen(), m_ColorBackgroundSelected.getBlue(), 50);
        m_ColorBackgroundSelected_Line = GraphicsTools.newColorSave(m_ColorBackgroundSelected.getRed(), m_ColorBackgroundSelected.getGreen(), m_ColorBackgroundSelected.getBlue());
        m_ColorBorder = new java.awt.Color(255, 255, 0);
        m_ColorBorderSelected = new java.awt.Color(0, 0, 255);
        m_ColorForeground = new java.awt.Color(255, 255, 255);
        // Exactly four points each, matching the four-point fill and draw calls in paintComponent.
        m_FadePolygonX = new int[4];
        m_FadePolygonY = new int[4];
        
        m_MouseResizeEast = false;
        m_MouseResizeWest = false;
        
        m_OldMousePositionX = 0;    
    }
    private void initComponents()
    { 
        // Must run before the addMouseListener and addMouseMotionListener calls below, which
        // register the adapter it creates.
        createMouseAdapter_Delayed();
        
        // The 3 by 3 minimum matches the smallest width calculatePaint ever assigns.
        setMinimumSize(new java.awt.Dimension(3,3)); 
        // Absolute layout places every handle label by the AbsoluteConstraints object it was added
        // with; calculatePosition later edits those objects in place.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout()); 
        setDoubleBuffered(false);
        // Not opaque, so the base paint does not fill the background and the translucent fill
        // drawn in paintComponent shows the timeline below.
        setOpaque(false);
        // Starts empty; calculatePaint fills in position and size once the view reports its
        // geometry.
        m_AbsoluteConstraints = new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 0, 0); 
        
         
        // One-pixel line borders; resetBorder picks between them depending on selection and
        // overlap.
        m_Border_Normal = new javax.swing.border.LineBorder(m_ColorBorder, 1);
        m_Border_Selected = new javax.swing.border.LineBorder(m_ColorBorderSelected, 1);
        
        //add LabelResize to panel
        m_LabelResizeWest = new LabelFade(this, 4);
        // The resize handles go to the end of the child list, so they lie beneath every label
        // added below at index 0.
        add(m_LabelResizeWest, m_LabelResizeWest.getAbsoluteConstraints());
        m_LabelResizeEast = new LabelFade(this, 5);
        add(m_LabelResizeEast, m_LabelResizeEast.getAbsoluteConstraints());
        //add LabelFade to panel
        m_LabelFadeIn = new LabelFade(this, 1);
        // Adding at index 0 puts each new label in front of the previous ones in Swing's paint
        // order, so the label added last here ends up on top.
        add(m_LabelFadeIn, m_LabelFadeIn.getAbsoluteConstraints(), 0);
        m_LabelFadeOut = new LabelFade(this, 2);
        add(m_LabelFadeOut, m_LabelFadeOut.getAbsoluteConstraints(), 0);
        m_LabelFadeVolume = new LabelFade(this, 3);
        add(m_LabelFadeVolume, m_LabelFadeVolume.getAbsoluteConstraints(), 0);
        m_LabelFadeOffset = new LabelFade(this, 6);
        add(m_LabelFadeOffset, m_LabelFadeOffset.getAbsoluteConstraints(), 0);
        m_LabelFadeLength = new LabelFade(this, 7);
        add(m_LabelFadeLength, m_LabelFadeLength.getAbsoluteConstraints(), 0);
        m_LabelJumpSceneBridge = new LabelFade(this, 10);
        add(m_LabelJumpSceneBridge, m_LabelJumpSceneBridge.getAbsoluteConstraints(), 0);
        m_LabelActive = new LabelFade(this, 9);
        add(m_LabelActive, m_LabelActive.getAbsoluteConstraints(), 0);
        m_LabelStopAtStart = new LabelFade(this, 8);
        add(m_LabelStopAtStart, m_LabelStopAtStart.getAbsoluteConstraints(), 0);
        
       
        
        // The same adapter object receives both button and motion events of this panel.
        addMouseListener(m_MouseAdapter_Delayed);    
        addMouseMotionListener(m_MouseAdapter_Delayed);
        
        addComponentListener(this);
        
        // Built once here; eventObjectParameterChanged rebuilds it whenever the bridge's
        // parameters change.
        createToolTipText();
        
        // Installs the PopUpToolTip shared instance as popup menu; close removes it again.
        setComponentPopupMenu(PopUpToolTip.getSelfReference());  
        
        // Starts with the model's selection so the first border matches it.
        if (m_LiveShowSceneBridge != null)
        {
            m_IsSelected = m_LiveShowSceneBridge.getSelected();
        }
        // Called after m_IsSelected is known so the correct border is chosen.
        resetBorder(); 
    }
    public void close()
    {
        //also for the case, that is is already closed
        if (m_LiveCloseSemaphore.enterCloseSection() == false)
        {
            return;
        } 
        
        // Detaches the shared popup so it no longer refers to this panel.
        setComponentPopupMenu(null);
       
        // Taking the painting lock makes close wait for a running paint or calculatePaint before
        // the bridge reference is cleared.
        synchronized(m_SyncPainting)
        { 
            if (m_LiveShowSceneBridge != null)
            { 
                m_LiveShowSceneBridge.removeLiveShowObjectListener(this);
                // From here on every method that copies the reference sees null and returns early.
                m_LiveShowSceneBridge = null; 
            }
        }
        //-----------------------------------------
        m_LiveCloseSemaphore.leaveCloseSection(); 
           
    }  

    public void createToolTipText()
    {
        // Works on a local copy so a concurrent close cannot clear the bridge between the reads
        // below.
        LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSceneBridge;
        if (o_LiveShowSceneBridge == null)
        {
            m_ToolTipText_RightClick = null;
            return;
        }

        //------------------------------------------------------
        StringBuilder o_StringBuffer = new StringBuilder();

        // The tooltip is HTML so JLabel-style rendering can lay out a centred title and an aligned
        // table.
        o_StringBuffer.append("<html>");
        //--------------------------------------------------------------
        o_StringBuffer.append("<center><b>");
        o_StringBuffer.append(o_LiveShowSceneBridge.getName());
        o_StringBuffer.append("<br>");
        o_StringBuffer.append("</b></center>"); 
        //--------------------------------------------------------------
        LiveShowSceneBridge o_JumpSceneBridge = o_LiveShowSceneBridge.getJumpSceneBridge();
        // The jump line appears only when a target exists and jumping is switched on; a disabled
        // jump shows no line.
        if ( (o_JumpSceneBridge != null) && (o_LiveShowSceneBridge.getJumpActive()))
        {
            o_StringBuffer.append("<center>");
            o_StringBuffer.append(LiveShowObjectDescription.DescriptionStrings.s_Jump);
            o_StringBuffer.append(": ");
            o_StringBuffer.append(o_JumpSceneBridge.getName());
            o_StringBuffer.append("<br>");
            o_StringBuffer.append("</center>"); 
        }
        //--------------------------------------------------------------
        
        o_StringBuffer.append("<table align=center>");
       
        // The recorded-time row is shown only for a positive frame count; 0 or a negative count
        // omits it.
        if (o_LiveShowSceneBridge.getFramesRecordedNextSceneBridge() > 0)
        {
            o_StringBuffer.append("<tr>");
            o_StringBuffer.append("<td align=right>");
            o_StringBuffer.append(LiveShowObjectDescription.DescriptionStrings.s_TimeRecordedToNext);
            o_StringBuffer.append("</td>");
            o_StringBuffer.append("<td align=right>");
            o_StringBuffer.append(o_LiveShowSceneBridge.getTimeStringFromFrames(o_LiveShowSceneBridge.getFramesRecordedNextSceneBridge()));
            o_StringBuffer.append("</td>");
            o_StringBuffer.append("</tr>");
        }
     
        // Length is always listed, converted to text by the bridge's own getTimeStringFromFrames.
        o_StringBuffer.append("<tr>");
        o_StringBuffer.append("<td align=right>");
        o_StringBuffer.append(LiveShowObjectDescription.DescriptionStrings.s_Length);
        o_StringBuffer.append("</td>");
        o_StringBuffer.append("<td align=right>");
        o_StringBuffer.append(o_LiveShowSceneBridge.getTimeStringFromFrames(o_LiveShowSceneBridge.getFrameLength()));
        o_StringBuffer.append("</td>");
        o_StringBuffer.append("</tr>");
        //--------------------------------------------------------------
        o_StringBuffer.append("<tr>");
        o_StringBuffer.append("<td align=right>");
        o_StringBuffer.append(LiveShowObjectDescription.DescriptionStrings.s_FadeIn);
        o_StringBuffer.append("</td>");
        o_StringBuffer.append("<td align=right>");
        o_StringBuffer.append(o_LiveShowSceneBridge.getTimeStringFromFrames(o_LiveShowSceneBridge.getFrameFadeInLength()));
        o_StringBuffer.append("</td>");
        o_StringBuffer.append("<td align=right>");
        o_StringBuffer.append(LiveShowObjectDescription.DescriptionStrings.s_FadeInOffset);
        o_StringBuffer.append("</td>");
        o_StringBuffer.append("<td align=right>");
        o_StringBuffer.append(o_LiveShowSceneBridge.getTimeStringFromFrames(o_LiveShowSceneBridge.getFrameFadeInOffset()));
        o_StringBuffer.append("</td>");
        o_StringBuffer.append("</tr>");
        //--------------------------------------------------------------
        o_StringBuffer.append("<tr>");
        o_StringBuffer.append("<td align=right>");
        o_StringBuffer.append(LiveShowObjectDescription.DescriptionStrings.s_FadeOut);
        o_StringBuffer.append("</td>");
        o_StringBuffer.append("<td align=right>");
        o_StringBuffer.append(o_LiveShowSceneBridge.getTimeStringFromFrames(o_LiveShowSceneBridge.getFrameFadeOutLength()));
        o_StringBuffer.append("</td>");
        o_StringBuffer.append("<td align=right>");
        o_StringBuffer.append(LiveShowObjectDescription.DescriptionStrings.s_FadeOutOffset);
        o_StringBuffer.append("</td>");
        o_StringBuffer.append("<td align=right>");
        o_StringBuffer.append(o_LiveShowSceneBridge.getTimeStringFromFrames(o_LiveShowSceneBridge.getFrameFadeOutOffset()));
        o_StringBuffer.append("</td>");
        o_StringBuffer.append("</tr>");
        //--------------------------------------------------------------
        o_StringBuffer.append("<table>"); 
        o_StringBuffer.append("</html>");

        // Stored for getToolTipText_RightClick, which the PopUpToolTip interface queries.
        m_ToolTipText_RightClick = o_StringBuffer.toString();
    }  
    public String getToolTipText_RightClick()
    { 
        // May be null when the tooltip was built without a bridge.
        return m_ToolTipText_RightClick;
    } 
    public LiveShowSceneBridge getLiveShowSceneBridge()
    {
        // Returns null once close has run.
        return m_LiveShowSceneBridge;
    }
    public AbsoluteConstraints getAbsoluteConstraints()
    {
        // Same object that calculatePaint mutates, not a copy.
        return (m_AbsoluteConstraints);
    }
    public boolean externalMouseSelect(int p_LastX, int p_LastY, int p_X, int p_Y)
    {
        // The x and y come from m_AbsoluteConstraints while width and height come from the current
        // bounds. A segment from (p_LastX, p_LastY) to (p_X, p_Y) is rejected when both ends lie
        // beyond the same edge: with x 100 and width 50, a move from 90 to 95 returns false and
        // clears the flag, a move from 90 to 120 returns true once.
        m_ExternalMouseBounds = getBounds(m_ExternalMouseBounds);
        if (    ((p_LastX <= m_AbsoluteConstraints.x) && (p_X <= m_AbsoluteConstraints.x))
             || ((p_LastX >= (m_AbsoluteConstraints.x) + m_ExternalMouseBounds.width) && (p_X >= (m_AbsoluteConstraints.x) + m_ExternalMouseBounds.width))
             || ((p_LastY <=  m_AbsoluteConstraints.y) && (p_Y <= m_AbsoluteConstraints.y))
             || ((p_LastY >= (m_AbsoluteConstraints.y) + m_ExternalMouseBounds.height) && (p_Y >= (m_AbsoluteConstraints.y) + m_ExternalMouseBounds.height))
           )
        {
            m_ExternalMouseWasInside = false;
            return (false);
        }
        
        // After one true result, later segments touching the block return false until a segment
        // wholly outside or externalMouseReleased clears the flag, so one drag selects this panel
        // once.
        if (m_ExternalMouseWasInside)
        {
            return (false);
        }
        m_ExternalMouseWasInside = true;
        return (true); 
    }  
    public void externalMouseReleased(int p_X, int p_Y)
    {
        // Ends the external drag so the next crossing can report true again.
        m_ExternalMouseWasInside = false;
    } 
    @Override
    public java.awt.Color getBackground()
    {
        // Overrides the Swing colour so the background follows selection without calling
        // setBackground on every change.
        if (m_IsSelected)
        { 
            return (m_ColorBackgroundSelected);
        }
        else
        {
            return (m_ColorBackgroundNormal);
        } 
    }
    public void setColorBackgroundNormal(java.awt.Color p_Color)
    {
        m_ColorBackgroundNormal = p_Color;
        // The Swing background is only pushed when the panel is unselected; a selected panel keeps
        // showing the selected colour until deselected.
        if (m_IsSelected == false)
        {
            super.setBackground(m_ColorBackgroundNormal);
            repaint(); 
        }
    }
    public java.awt.Color getColorBackgroundNormal()
    {
        return (m_ColorBackgroundNormal);
    }
    public void setColorBackgroundSelected(java.awt.Color p_Color)
    {
        m_ColorBackgroundSelected = p_Color;
        // Both derived variants are rebuilt here, even when unselected, so selecting later paints
        // with the new colour.
        m_ColorBackgroundSelected_Paint = GraphicsTools.newColorSave(m_ColorBackgroundSelected.getRed(), m_ColorBackgroundSelected.getGreen(), m_ColorBackgroundSelected.getBlue(), 50);
        m_ColorBackgroundSelected_Line = GraphicsTools.newColorSave(m_ColorBackgroundSelected.getRed(), m_ColorBackgroundSelected.getGreen(), m_ColorBackgroundSelected.getBlue());

        if (m_IsSelected )
        {
            super.setBackground(m_ColorBackgroundSelected);
            repaint(); 
        }
    } 
    public java.awt.Color getColorBackgroundSelected()
    {
        return (m_ColorBackgroundSelected);
    }
    /**
     * Null input is ignored, and an equal colour returns before the repaint.
     */
    public void setColorForegroud(java.awt.Color p_Color)
    {
        if (p_Color == null) {return;}
        //----------------------------------------------
        if (m_ColorForeground.equals(p_Color))
        {
            return;
        }
        m_ColorForeground = p_Color;
        super.setForeground(m_ColorForeground);
        repaint(); 
    }
    public java.awt.Color getColorForeground()
    {
        return (m_ColorForeground);
    }
    public void setColorFill(java.awt.Color p_Color)
    {
        // An equal colour skips rebuilding the derived colours and the repaint.
        if (m_ColorFill.equals(p_Color))
        {
            return;
        }
        m_ColorFill = p_Color;
        m_ColorFill_Paint = GraphicsTools.newColorSave(m_ColorFill.getRed(), m_ColorFill.getGreen(), m_ColorFill.getBlue(), 90);
        m_ColorFill_Line = GraphicsTools.newColorSave(m_ColorFill.getRed(), m_ColorFill.getGreen(), m_ColorFill.getBlue());
        repaint();
    }
    public java.awt.Color getColorFill()
    {
        return (m_ColorFill);
    }
    public void setColorBorder(java.awt.Color p_Color)
    {
        // Only the normal border is rebuilt; resetBorder applies it at once when the panel is
        // unselected and not overlapping.
        if (m_ColorBorder.equals(p_Color))
        {
            return;
        }
        m_ColorBorder = p_Color;
        m_Border_Normal = new javax.swing.border.LineBorder(m_ColorBorder, 1);
        resetBorder();
    }
    public java.awt.Color getColorBorder()
    {
        return (m_ColorBorder);
    }
    public void setColorBridgeMain(java.awt.Color p_Color)
    {
        // Affects painting only when the bridge reports getIsMainBridge, since only then are these
        // colours chosen.
        if (m_ColorBridgeMain.equals(p_Color))
        {
            return;
        }
        m_ColorBridgeMain = p_Color;
        m_ColorBridgeMain_Paint = GraphicsTools.newColorSave(m_ColorBridgeMain.getRed(), m_ColorBridgeMain.getGreen(), m_ColorBridgeMain.getBlue(), 90);
        m_ColorBridgeMain_Line = GraphicsTools.newColorSave(m_ColorBridgeMain.getRed(), m_ColorBridgeMain.getGreen(), m_ColorBridgeMain.getBlue());
        repaint();
    }
    public java.awt.Color getColorBridgeMain()
    {
        return (m_ColorBridgeMain);
    }
    public AbsoluteConstraints getConstraints()
    {
        // Same shared object as getAbsoluteConstraints returns.
        return (m_AbsoluteConstraints);
    }
     
    /**********************************************************************
     * calculatePaint
     * Parameter:
     * long p_ViewVisibleFrameStart
     * long p_ViewVisibleFrameEnd
     * int p_ViewWidth
     * int p_ViewHeigth
     *   
     * Info: 
     ***********************************************************************/
    private void calculatePaint(long p_ViewVisibleFrameStart, long p_ViewVisibleFrameEnd, 
                                int p_ViewWidth, int p_ViewHeigth)
    { 
        // Maps the bridge's frames onto pixels of the view: frames per pixel is visible frame span
        // divided by view width. With visible frames 1000 to 2000 over 500 pixels that is 2, so a
        // bridge starting at 1200 with length 300 gets x 100 and width 150. The handle labels are
        // then placed and a repaint is scheduled.
        LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSceneBridge;
        if (o_LiveShowSceneBridge == null) { return; }
        
        // Returns without work while close holds the semaphore; every later early return leaves
        // the worker section again.
        if (m_LiveCloseSemaphore.enterWorkerSection() == false)
        {
            return;
        } 
        // Bounds and handle positions change only under the painting lock, so paintComponent never
        // sees half-updated constraints.
        synchronized(m_SyncPainting)
        {
            // Each changed input is stored and raises a redraw flag; a changed height raises
            // m_RedrawHeight, any horizontal change m_RedrawWidth.
            if (m_ContainerVisibleFrameStart != p_ViewVisibleFrameStart) { m_RedrawWidth = true; m_ContainerVisibleFrameStart = p_ViewVisibleFrameStart; }  
            if (m_ContainerVisibleFrameEnd != p_ViewVisibleFrameEnd) { m_RedrawWidth = true; m_ContainerVisibleFrameEnd = p_ViewVisibleFrameEnd; }  
            if (m_ContainerViewWidth != p_ViewWidth) { m_RedrawWidth = true; m_ContainerViewWidth = p_ViewWidth; } 
            if (m_ContainerViewHeight != p_ViewHeigth) { m_RedrawHeight = true; m_ContainerViewHeight = p_ViewHeigth; }  
              
            //------------------------------------------------------------------------ 
            if ((m_ContainerViewWidth < 1) || (m_ContainerViewHeight < 1))
            {
                m_LiveCloseSemaphore.leaveWorkerSection();
                return;
            } 
            // An empty frame range would make the frames-per-pixel value 0, and the divisions
            // below would produce infinities.
            if (m_ContainerVisibleFrameEnd == m_ContainerVisibleFrameStart)
            {
                m_LiveCloseSemaphore.leaveWorkerSection();
                return;
            }
            
            // Example: span 1000 frames over 500 pixels gives 2.0 frames per pixel.
            double doubleFramesPerPoint = (double) (m_ContainerVisibleFrameEnd - m_ContainerVisibleFrameStart) / (double) m_ContainerViewWidth;

            // --------Redraw Height-------------------------
            if (m_RedrawHeight)
            {
                // The block always spans the full view height from y 0.
                m_AbsoluteConstraints.height = m_ContainerViewHeight;
                m_AbsoluteConstraints.y = 0;
            } 
          
            // --------Redraw Width & Redraw X-------------------------
            m_AbsoluteConstraints.width = (int) (o_LiveShowSceneBridge.getFrameLength()/ doubleFramesPerPoint);
            if (m_AbsoluteConstraints.width < 3) {m_AbsoluteConstraints.width = 3;}
            
            //calculate X position framestart
            m_AbsoluteConstraints.x = (int) ((o_LiveShowSceneBridge.getFrameStart() - m_ContainerVisibleFrameStart)/ doubleFramesPerPoint);
            m_IsVisible = true;
            // Visible unless the right edge is left of 0 or the left edge is right of the view
            // width; x −200 with width 150 ends at −50 and is hidden.
            if ((m_AbsoluteConstraints.x + m_AbsoluteConstraints.width) < 0) 
            {
                m_IsVisible = false;
            }
            if (m_AbsoluteConstraints.x > m_ContainerViewWidth) 
            {
                m_IsVisible = false;
            }  
            // --------Only Redraw X-------------------------
            if ( (m_RedrawHeight == false) && (m_RedrawWidth) )
            {
               
            } 
            // Labels read m_AbsoluteConstraints, so they must be placed after the bounds above are
            // final.
            m_LabelFadeIn.calculatePosition();
            m_LabelFadeOut.calculatePosition();
            m_LabelFadeVolume.calculatePosition();
            m_LabelFadeOffset.calculatePosition();
            m_LabelFadeLength.calculatePosition();
            m_LabelResizeWest.calculatePosition();
            m_LabelResizeEast.calculatePosition();
            m_LabelJumpSceneBridge.calculatePosition();
            m_LabelStopAtStart.calculatePosition();
            m_LabelActive.calculatePosition();

            // Layout and painting belong on the event dispatch thread, so a call from another
            // thread posts the prepared runnable instead of acting directly.
            if (SwingUtilities.isEventDispatchThread() == false)
            {
                EventQueueHandler.invokeLater(m_RunnableRepaint);  
            } 
            else
            {
                revalidate();
                repaint();  
            }
                
        }
        
        m_LiveCloseSemaphore.leaveWorkerSection();
        return;
    }

    /**********************************************************************
     * getInsidePositionX
     * Parameter: long p_Frame
     *
     * Info: 
     ***********************************************************************/
    private int getInsidePositionX(long p_Frame)
    {
        // Converts a frame offset inside the bridge to an x inside this panel using the panel's
        // own width: length 300 over width 150 is 2 frames per pixel, so offset 100 gives x 50.
        // Returns 0 without a bridge or before a width is known.
        LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSceneBridge;
        if (o_LiveShowSceneBridge == null) { return(0); }
      
        //----------------------------------
        int intWidth = m_AbsoluteConstraints.width;
        // Width 0 would make the division below meaningless, so 0 is returned.
        if (intWidth == 0) { return(0); }
        double doubleFramesPerPoint = (double) o_LiveShowSceneBridge.getFrameLength() / (double) intWidth;
        int intX = (int) (p_Frame / doubleFramesPerPoint); 
        return (intX);
    }
    
    
    /**********************************************************************
     * getPositionFrame
     * Parameter:
     *
     * Info: 
     ***********************************************************************/
    private long getPositionFrame(int p_X)
    {
        // Inverse of getInsidePositionX: with length 300 over width 150, x 50 maps to frame offset
        // 100; the result is truncated to a whole frame and may be negative or exceed the length
        // for x outside the panel.
        LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSceneBridge;
        if (o_LiveShowSceneBridge == null) { return(0); }
        
        
        //----------------------------------
        int intWidth = m_AbsoluteConstraints.width;
        // Returns 0 before calculatePaint has given the panel a width.
        if (intWidth == 0) { return(0); }
        double doubleFramesPerPoint = (double) o_LiveShowSceneBridge.getFrameLength() / (double) intWidth;
        long longFrame = (long) (p_X * doubleFramesPerPoint); 
        return (longFrame); 
    }

    
    /**********************************************************************
     * paintComponent
     * override
     * Parameter:
     * java.awt.Graphics p_Graphics
     * 
     * Info:Painting
     ***********************************************************************/
    @Override 
    public void paintComponent(java.awt.Graphics p_Graphics) 
    {
        // A null graphics context is ignored before any painting.
        if (p_Graphics == null) {return;}
        
        // Runs the base painting first; because the panel is not opaque it draws no background.
        super.paintComponent(p_Graphics); 
        
        java.awt.Color o_ColorFill;
        java.awt.Color o_ColorLine;
        //-------------------------------------------------------------------------
        LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSceneBridge;
        // Once close has run nothing beyond the base painting is drawn.
        if (o_LiveShowSceneBridge == null) { return; }

        // Entering and leaving at once only checks that close is not in progress; the drawing
        // below is protected by the lock instead.
        if (m_LiveCloseSemaphore.enterWorkerSection() == false)
        {
            return;
        }
        m_LiveCloseSemaphore.leaveWorkerSection();
          
        synchronized(m_SyncPainting)
        {  
            // An off-screen block draws nothing, not even its border.
            if (m_IsVisible == false)
            {  
                return;
            } 
            // A block 2 pixels or less in either direction gets only its border, since the fills
            // and handles would not fit.
            if (    (m_AbsoluteConstraints.height <= 2 )
                 || (m_AbsoluteConstraints.width <= 2 )
               )
            { 
                super.paintBorder(p_Graphics); 
                return;
            }
             
            java.awt.Graphics2D g2d = (java.awt.Graphics2D) p_Graphics;
      
                //-----------------------------------------------------------------    
            if (m_IsSelected == false)
            {
                if (o_LiveShowSceneBridge.getIsMainBridge())
                {
                    o_ColorFill = m_ColorBridgeMain_Paint;
                    o_ColorLine = m_ColorBridgeMain_Line;
                }
                else
                {
                    o_ColorFill = m_ColorFill_Paint;
                    o_ColorLine = m_ColorFill_Line;
                }
            }
            else
            {
                o_ColorFill = m_ColorBackgroundSelected_Paint;
                o_ColorLine = m_ColorBackgroundSelected_Line;
            }
                //----------------------------------------------------------------- 
                //draw background (transparent)
            g2d.setColor(o_ColorFill);   
            // Fills the whole block translucently before the fade shapes are drawn over it.
            g2d.fillRect(0,0,  
                         m_AbsoluteConstraints.width,   
                         m_AbsoluteConstraints.height); 
          
                //build fade region for In / Out
            int intY = (int) (m_AbsoluteConstraints.height - (m_AbsoluteConstraints.height/2) * o_LiveShowSceneBridge.getVolumeFactor());
            // Fade-in is measured back from the end: length 300, fade-in 60 at 2 frames per pixel
            // gives x 120 of width 150.
            int intFadeInX = getInsidePositionX(o_LiveShowSceneBridge.getFrameLength() - o_LiveShowSceneBridge.getFrameFadeInLength()); 
            int intFadeInOffsetX = getInsidePositionX(o_LiveShowSceneBridge.getFrameLength() - o_LiveShowSceneBridge.getFrameFadeInOffset()); 
            // Fade-out is measured from the start, so a fade-out of 60 frames gives x 30 at the
            // same scale.
            int intFadeOutX = getInsidePositionX(o_LiveShowSceneBridge.getFrameFadeOutLength());
            int intFadeOutOffsetX = getInsidePositionX(o_LiveShowSceneBridge.getFrameFadeOutOffset()); 
              
                //-----------------------------------------------------------------    
                //FadeIn
            m_FadePolygonX[0] = intFadeInX;
            m_FadePolygonY[0] = m_AbsoluteConstraints.height;
            m_FadePolygonX[1] = intFadeInOffsetX;
            m_FadePolygonY[1] = intY;
            m_FadePolygonX[2] = m_AbsoluteConstraints.width;
            m_FadePolygonY[2] = intY;
            m_FadePolygonX[3] = m_AbsoluteConstraints.width;
            m_FadePolygonY[3] = m_AbsoluteConstraints.height;
            g2d.fillPolygon(m_FadePolygonX, m_FadePolygonY, 4);
            g2d.setColor(o_ColorLine);
            g2d.drawPolygon(m_FadePolygonX, m_FadePolygonY, 4);

                //FadeOut
            g2d.setColor(o_ColorFill);
            // Fade-out shape: from the left edge at the volume line to the fade-out offset x, down
            // to the bottom at the fade-out x and back to the bottom left corner.
            m_FadePolygonX[0] = 0;
            m_FadePolygonY[0] = intY;
            m_FadePolygonX[1] = intFadeOutOffsetX;
            m_FadePolygonY[1] = intY;
            m_FadePolygonX[2] = intFadeOutX;
            m_FadePolygonY[2] = m_AbsoluteConstraints.height;
            m_FadePolygonX[3] = 0;
            m_FadePolygonY[3] = m_AbsoluteConstraints.height;
            g2d.fillPolygon(m_FadePolygonX, m_FadePolygonY, 4);
            g2d.setColor(o_ColorLine);
            g2d.drawPolygon(m_FadePolygonX, m_FadePolygonY, 4);
              
                //draw title
            g2d.setColor(m_ColorForeground); 
            String stringName = o_LiveShowSceneBridge.getName();
            
            // A null name is treated as empty, and an empty name draws no text.
            if (stringName == null) {stringName = "";}
            if (stringName.length() > 0)
            { 
                g2d.setFont(DEFAULTFONT);
                // The string bounds measured with the same font centre the text horizontally; the
                // vertical value passed is a baseline computed the same way.
                java.awt.geom.Rectangle2D o_RectangleString = g2d.getFontMetrics().getStringBounds(stringName, g2d);
                g2d.drawString( stringName,    
                           (float) ((m_AbsoluteConstraints.getWidth() - o_RectangleString.getWidth()) / 2) ,
                           (float) ((m_AbsoluteConstraints.getHeight() - o_RectangleString.getHeight()) / 2)
                          );
            }

                //draw if not default
            if (!o_LiveShowSceneBridge.isEqualDefaultSettings())
            {
                java.awt.Stroke o_StrokeOld = g2d.getStroke();
                g2d.setStroke(LiveShowObjectDescription.s_BasicStroke_NotDefault);

                g2d.setColor(LiveShowObjectDescription.s_ColorNotDefault);
                
                int intWidth = m_AbsoluteConstraints.getWidth();
                int intHeight = m_AbsoluteConstraints.getHeight();
                g2d.drawRect(2,2, intWidth-4, intHeight-4);
                 
                g2d.setStroke(o_StrokeOld);
            }
       
       
                //draw Overlap
            if (o_LiveShowSceneBridge.getOverlap())
            {
                g2d.setColor(LiveShowObjectDescription.s_ColorOverlap);

                g2d.drawLine(0, 0, m_AbsoluteConstraints.getWidth(), m_AbsoluteConstraints.getHeight());
                g2d.drawLine(m_AbsoluteConstraints.getWidth(), 0, 0, m_AbsoluteConstraints.getHeight());
                
            }

        }
        
        // The border is painted last so it sits on top of the fills and diagonals.
        super.paintBorder(p_Graphics); 
    }   
     
    /**********************************************************************
     * eventViewChanged
     * Interface LiveShowViewListener
     * Parameter:
     * java.awt.Rectangle p_Bounds
     *
     * Info:
     ***********************************************************************/
    @Override
    public void eventViewChanged(long p_FrameStart, long p_FrameEnd,
                                 long p_VisibleFrameStart, long p_VisibleFrameEnd,
                                 java.awt.Rectangle p_Bounds)
    {
        // Returns without touching the bounds while close is in progress.
        if (m_LiveCloseSemaphore.enterWorkerSection() == false)
        {
            return;
        }
        // Only the visible frame range and the size of p_Bounds matter; p_FrameStart and
        // p_FrameEnd are not used.
        calculatePaint(p_VisibleFrameStart, p_VisibleFrameEnd, p_Bounds.width, p_Bounds.height);
        m_LiveCloseSemaphore.leaveWorkerSection();
    }
    /**
     * Scroll and zoom events need no handling here because each zoom or scroll arrives again as
     * eventViewChanged.
     */
    @Override public void eventViewScrollAutomaticStart() {}
    @Override public void eventZoomPlus(boolean p_AdjustFramePosition, long p_FramePosition) {}
    @Override public void eventZoomMinus(boolean p_AdjustFramePosition, long p_FramePosition) {}
    @Override public void eventZoomReset() {}


    //---------------------------------------------------------------
    /**********************************************************************
     * setSelected
     * Parameter:
     *
     * Info:Selection from LiveShowVIP
     ***********************************************************************/
    protected void setSelected(boolean p_Selected)
    {
        // Repeated calls with the current state return before touching tooltip or border.
        if ( m_IsSelected == p_Selected ) 
        {   
            return; 
        };  
        m_IsSelected = p_Selected;
        // The volume handle's tooltip switches text depending on whether the bridge is selected.
        if (m_IsSelected)
        {
            m_LabelFadeVolume.setToolTipText(LiveShowObject.TOOLTIP_VOLUME_SELECTEDOBJECT);
        }
        else
        {
            m_LabelFadeVolume.setToolTipText(LiveShowObject.TOOLTIP_VOLUME);
        }
        // The border follows the new selection state unless the bridge overlaps.
        resetBorder();
    }
    public boolean getSelected()
    {
        // Reads the model, not m_IsSelected, so it can differ from the painted state between a
        // model change and the selection event.
        return (m_LiveShowSceneBridge.getSelected());
    } 
    public void resetBorder()
    {
        // Overlap outranks selection: an overlapping bridge always gets the shared overlap border;
        // without a bridge the border is removed.
        LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSceneBridge;
        if (o_LiveShowSceneBridge != null)
        {
            if (o_LiveShowSceneBridge.getOverlap())
            {
                super.setBorder(LiveShowObjectDescription.s_OverlapBorder);
            }
            else
            {
                if (m_IsSelected == false)
                {
                    setBorder(m_Border_Normal);
                }
                else
                {
                    setBorder(m_Border_Selected);
                }
            }
        }
        else
        {
            super.setBorder(null);
        }
    }


    //---------------------------------------------------------------
    /**********************************************************************
     * componentShown/Moved etc.
     * Interface
     * Info:
     ***********************************************************************/
    @Override
    public void componentResized(java.awt.event.ComponentEvent e)
    {
        // Resize events with an unchanged size do nothing; a real change is stored and triggers
        // revalidation so the labels are laid out again.
        if ((getWidth() == m_OldSize.width) && (getHeight() == m_OldSize.height))
        {
            return;
        }
        m_OldSize.setSize(getWidth(), getHeight());
        revalidate();
    }
    /**
     * Move, show and hide need no handling because bounds come from calculatePaint.
     */
    @Override public void componentMoved(java.awt.event.ComponentEvent e) {}  
    @Override public void componentShown(java.awt.event.ComponentEvent e) {}
    @Override public void componentHidden(java.awt.event.ComponentEvent e) {}
    //---------------------------------------------------------------
      
    @Override
    public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface,
                                            LiveShowObjectDescription p_LiveShowObjectDescription)
    {
        // Events from other objects are ignored; one listener method may receive events for
        // several objects.
        if (p_LiveShowObjectInterface != m_LiveShowSceneBridge)
        {
            return;
        } 
        // A null description carries no parameters to compare, so it is ignored.
        if (p_LiveShowObjectDescription == null) { return; } 
        
        
        if (m_LiveCloseSemaphore.enterWorkerSection() == false)
        {
            return;
        }
        
         
        
        // A start or length that differs from the values captured at construction flags a width
        // redraw.
        if (m_StartFrame != p_LiveShowObjectDescription.getFrameStart()) 
        { 
            m_RedrawWidth = true;
        }  
        if (m_FrameLength != p_LiveShowObjectDescription.getFrameLength()) 
        {   
            m_RedrawWidth = true;
        }    
        
        // ---------------------------------------------------------------------
        // ----------And recalculate Parameters---------
        // ---------------------------------------------------------------------
        
        calculatePaint(m_ContainerVisibleFrameStart, m_ContainerVisibleFrameEnd,
                        m_ContainerViewWidth, m_ContainerViewHeight);  
        // After recalculating with the stored view geometry, the border is refreshed for a
        // possibly changed overlap state and the tooltip is rebuilt with the new values.
        resetBorder();
        createToolTipText();
        m_LiveCloseSemaphore.leaveWorkerSection();
    }
    /**
     * Volume changes need no work here; volume edits reach this panel as parameter changes.
     */
    @Override public void eventObjectVolumeChanged(LiveShowObjectInterface p_LiveShowObjectInterface, float p_Volume) {}
    @Override
    public void eventObjectAdditionalChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription)
    { 
        // A call off the event dispatch thread is written to standard output with the class name
        // before the repaint is requested.
        if (SwingUtilities.isEventDispatchThread() == false)
        { 
            System.out.println(this.getClass().getName() + "eventObjectAdditionalChanged");
        } 
        repaint();
    }
    @Override 
    public void eventObjectClosed(LiveShowObjectInterface p_LiveShowObjectInterface)
    {
        // Only events for this panel's own bridge pass the check; no further action follows even
        // then.
        if (p_LiveShowObjectInterface != m_LiveShowSceneBridge)
        {
            return;
        } 
        //-------------------------------------------------------------------
    }
    @Override 
    public void eventObjectSelection(LiveShowObjectInterface p_LiveShowObjectInterface, 
                                     boolean p_IsSelected, boolean p_Added)
    {
        // Selection events for other objects are ignored; for this bridge the new state goes to
        // setSelected.
        if (p_LiveShowObjectInterface != m_LiveShowSceneBridge)
        {
            return;
        } 
        //-------------------------------------------------------------------
        setSelected(p_IsSelected);
    }
     
    @Override
    public java.awt.Component getMouseEventDelegate_ComponentDest(java.awt.event.MouseEvent p_MouseEvent)
    {
        java.awt.Component o_Component = null;
        
        // Finds the object panel under the screen position of the event through the owning view,
        // since the events of this panel are forwarded there.
        LiveShowObjectPanel o_LiveShowObjectPanel = m_LiveShowVIPPanel.getLiveShowObjectPanel(p_MouseEvent.getXOnScreen(), p_MouseEvent.getYOnScreen());
        if (o_LiveShowObjectPanel != null)
        {
            java.awt.Point o_Point = new java.awt.Point(p_MouseEvent.getXOnScreen(), p_MouseEvent.getYOnScreen());
            // Converts the screen point into that panel's coordinates so it can pick its child
            // component.
            javax.swing.SwingUtilities.convertPointFromScreen(o_Point, o_LiveShowObjectPanel);
            
            //find component at me
            o_Component = o_LiveShowObjectPanel.getComponentFrom_MousePosition(o_Point);
            
            //---------------------------------------------------------
            if (o_Component != null)
            {
                // The point is reset to screen coordinates before converting again, because it now
                // has to be relative to the found component.
                o_Point.setLocation(p_MouseEvent.getXOnScreen(), p_MouseEvent.getYOnScreen());
                javax.swing.SwingUtilities.convertPointFromScreen(o_Point, o_Component);
                
                // An object panel computes its cursor from the point; any other component supplies
                // its own cursor, so this panel shows the cursor of the target.
                if (o_Component instanceof LiveShowObjectPanel)
                {
                     setCursor(o_LiveShowObjectPanel.getCursor(o_Point.x, o_Point.y));
                }
                else
                {
                    setCursor(o_Component.getCursor());
                } 
            }
        }
        return (o_Component);
    }
    @Override
    public boolean getMouseEventDelegate_IsActive(java.awt.event.MouseEvent p_MouseEvent)
    {  
        // Only Alt held alone, without Alt Graph, Control, Meta or Shift, activates forwarding;
        // the handlers below return early in that case so the event is not handled twice.
        if (    (p_MouseEvent.isAltDown())
            &&  (p_MouseEvent.isAltGraphDown() == false)
            &&  (p_MouseEvent.isControlDown() == false)
            &&  (p_MouseEvent.isMetaDown() == false)
            &&  (p_MouseEvent.isShiftDown() == false)
            )
        {
            return true;
        }
        return false; 
    }
    
    //############################################################################
    //######################### MOUSE LISTENER ###############################
    //############################################################################
    /**********************************************************************
     * createMouseAdapter_Delayed
     * 
     * Parameter:
     *  
     * Info:
     ***********************************************************************/
    public void createMouseAdapter_Delayed()
    { 
        m_MouseAdapter_Delayed = new SwingComponents.MouseAdapter_Delayed() {

            // Clicks choose behaviour from the view's current cursor mode, with Alt plus Shift or
            // Control doing a position-based select or deselect in every selection and cursor
            // mode.
            @Override
            public void mouseClicked_Delayed(java.awt.event.MouseEvent e) 
            {
                if (getMouseEventDelegate_IsActive(e)) {  return; }
                
                final LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSceneBridge;
                if (o_LiveShowSceneBridge == null) { return; }
                
                // ======================================================
                int intX = e.getX();
                // The x below is shifted by the source component's x, which moves it into the
                // coordinate space of that component's parent before it is converted to a frame.
                int intY = e.getY();
                //transfer to panel coordinates
                intX +=   e.getComponent().getX(); 
                //---------------------------------------------------------------------
                LiveShowVIP o_LiveShowVIP = o_LiveShowSceneBridge.getLiveShowVIP();
                // Without an owning VIP there is nothing to select or notify.
                if (o_LiveShowVIP == null) {return;}
                //---------------------------------------------------------------------
                if (e.getClickCount() > 1)
                { 
                    // A double click opens the settings of this bridge, and the same click still
                    // goes through the mode handling below.
                    o_LiveShowVIP.notifyLiveShowVIPListeners_ShowObjectSettings(o_LiveShowSceneBridge);
                }
 
                // Converted once here; only the cursor and zoom modes use the frame position.
                long longFramePosition = m_LiveShowVIPPanel.getPositionFrame(intX);
                
                switch (o_LiveShowVIP.getMouseCursorMode(intX, intY, e.getComponent()))
                {
                    case LiveShowVIP.CURSORMODE_CURSOR: // play cursor
                    {
                        // If the bridge is unselected, objects at its start are selected; if
                        // selected, they are removed from the selection. The same toggle appears
                        // in each selection mode below.
                        if ((e.isAltDown()) && ((e.isShiftDown()) || (e.isControlDown()))  )
                        { 
                            if (o_LiveShowSceneBridge.getSelected() == false)
                            { 
                                o_LiveShowVIP.selectObjectsFromPosition(o_LiveShowSceneBridge.getFrameStart(), true);
                            }
                            else
                            {
                                o_LiveShowVIP.removeObjectsFromPositionToSelection(o_LiveShowSceneBridge.getFrameStart(), true);
                            }
                        }
                        else if ( (e.isAltDown() == false) && (e.isShiftDown() == false) && (e.isControlDown() == false) ) 
                        {
                            // Plain click in cursor mode: in edit mode it moves the edit cursor to
                            // the clicked frame, otherwise an active bridge jumps playback to
                            // itself and an inactive one does nothing.
                            if ( m_LiveShowVIPPanel.getLiveShowVIP().getPlay().getEditModeOn() )
                            {
                                m_LiveShowVIPPanel.getLiveShowVIP().getPlay().setEditCursor(longFramePosition);
                            }
                            else 
                            {  
                                if (o_LiveShowSceneBridge.getActive())
                                {
                                    m_LiveShowVIPPanel.getLiveShowVIP().gotoSceneBridge(o_LiveShowSceneBridge, false);
                                } 
                            }
                        }
                        break;
                    }
                    // Shift or Control alone toggles this bridge in the selection; a click with no
                    // modifier makes it the only selected object.
                    case LiveShowVIP.CURSORMODE_SELECTOBJECT: // select object
                    {
                        if ((e.isAltDown()) && ((e.isShiftDown()) || (e.isControlDown()))  )
                        { 
                            if (o_LiveShowSceneBridge.getSelected() == false)
                            { 
                                o_LiveShowVIP.selectObjectsFromPosition(o_LiveShowSceneBridge.getFrameStart(), true);
                            }
                            else
                            {
                                o_LiveShowVIP.removeObjectsFromPositionToSelection(o_LiveShowSceneBridge.getFrameStart(), true);
                            }
                        }
                        else if ( (e.isAltDown() == false) 
                                   &&  ( (e.isShiftDown()) || (e.isControlDown())) 
                                )
                        {  

                            if (getSelected() == false)
                            {
                                o_LiveShowVIP.addSelectedObject(o_LiveShowSceneBridge);
                            }
                            else
                            {
                                o_LiveShowVIP.removeSelectedObject(o_LiveShowSceneBridge);
                            } 
                        }
                        else if ( (e.isAltDown() == false)
                                    && (e.isShiftDown() == false) 
                                    && (e.isControlDown() == false) 
                           ) 
                        {
                            o_LiveShowVIP.setSelectedObject(o_LiveShowSceneBridge);
                        }
                        break;
                    }
                    // Without Alt plus Shift or Control, this mode only adds the bridge and never
                    // removes it.
                    case LiveShowVIP.CURSORMODE_SELECTPLUS: // select plus
                    {
                        if ( (e.isAltDown()) 
                             && ( (e.isShiftDown()) || (e.isControlDown()) ) )
                        {
                            if (o_LiveShowSceneBridge.getSelected() == false)
                            { 
                                o_LiveShowVIP.selectObjectsFromPosition(o_LiveShowSceneBridge.getFrameStart(), true);
                            }
                            else
                            {
                                o_LiveShowVIP.removeObjectsFromPositionToSelection(o_LiveShowSceneBridge.getFrameStart(), true);
                            }
                        }
                        else 
                        {
                            if (getSelected() == false)
                            {
                                o_LiveShowVIP.addSelectedObject(o_LiveShowSceneBridge);
                            }
                        }
                        break;
                    }
                    // Without Alt plus Shift or Control, this mode only removes an already
                    // selected bridge.
                    case LiveShowVIP.CURSORMODE_SELECTMINUS: // select minus
                    {
                        if ( (e.isAltDown()) && ( (e.isShiftDown()) || (e.isControlDown()) ) )
                        {
                             if (o_LiveShowSceneBridge.getSelected() == false)
                             { 
                                 o_LiveShowVIP.selectObjectsFromPosition(o_LiveShowSceneBridge.getFrameStart(), true);
                             }
                             else
                             {
                                 o_LiveShowVIP.removeObjectsFromPositionToSelection(o_LiveShowSceneBridge.getFrameStart(), true);
                             }
                        }
                        else 
                        {
                        
                            if (getSelected())
                            {
                                o_LiveShowVIP.removeSelectedObject(o_LiveShowSceneBridge);
                            } 
                        }
                        break; 
                    }
                    // Without Alt plus Shift or Control, this mode selects from the bridge's start
                    // frame.
                    case LiveShowVIP.CURSORMODE_SELECTFROM: // select from
                    {
                        if ((e.isAltDown()) && ((e.isShiftDown()) || (e.isControlDown()))  )
                        { 
                               if (o_LiveShowSceneBridge.getSelected() == false)
                               { 
                                  o_LiveShowVIP.selectObjectsFromPosition(o_LiveShowSceneBridge.getFrameStart(), true);
                               }
                               else
                               {
                                  o_LiveShowVIP.removeObjectsFromPositionToSelection(o_LiveShowSceneBridge.getFrameStart(), true);
                               }
                        }
                        else
                        {
                           o_LiveShowVIP.selectObjectsFromPosition(o_LiveShowSceneBridge.getFrameStart(), true);
                        }
                        break;
                    }
                    // Without Alt plus Shift or Control, objects from the start frame are added to
                    // the current selection.
                    case LiveShowVIP.CURSORMODE_SELECTFROMPLUS: // select from plus
                    { 
                        if ((e.isAltDown()) && ((e.isShiftDown()) || (e.isControlDown()))  )
                        { 
                              if (o_LiveShowSceneBridge.getSelected() == false)
                              { 
                                 o_LiveShowVIP.selectObjectsFromPosition(o_LiveShowSceneBridge.getFrameStart(), true);
                              }
                              else
                              {
                                 o_LiveShowVIP.removeObjectsFromPositionToSelection(o_LiveShowSceneBridge.getFrameStart(), true);
                              }
                        }
                        else
                        {
                            o_LiveShowVIP.addObjectsFromPositionToSelection(o_LiveShowSceneBridge.getFrameStart(), true);
                        }
                        break;
                    }
                    // Without Alt plus Shift or Control, objects from the start frame are removed
                    // from the selection.
                    case LiveShowVIP.CURSORMODE_SELECTFROMMINUS: // select from minus
                    {
                        if ((e.isAltDown()) && ((e.isShiftDown()) || (e.isControlDown()))  )
                        { 
                               if (o_LiveShowSceneBridge.getSelected() == false)
                               { 
                                  o_LiveShowVIP.selectObjectsFromPosition(o_LiveShowSceneBridge.getFrameStart(), true);
                               }
                               else
                               {
                                  o_LiveShowVIP.removeObjectsFromPositionToSelection(o_LiveShowSceneBridge.getFrameStart(), true);
                               }
                        }
                        else
                        {
                           o_LiveShowVIP.removeObjectsFromPositionToSelection(o_LiveShowSceneBridge.getFrameStart(), true);
                        }
                        break;
                    }
                    // Zoom modes keep the clicked frame position as the zoom anchor.
                    case LiveShowVIP.CURSORMODE_ZOOMPLUS: // zoom plus
                    {
                        m_LiveShowVIPPanel.zoomPlus(true, longFramePosition);
                        break;
                    }
                    case LiveShowVIP.CURSORMODE_ZOOMMINUS: // zoom minus
                    {
                        m_LiveShowVIPPanel.zoomMinus(true, longFramePosition);
                        break;
                    } 
                }  
            }

            @Override
            public void mousePressed_Delayed(java.awt.event.MouseEvent e) 
            { 
                if (getMouseEventDelegate_IsActive(e)) {  return; }
                
                // Records the press x that later drag steps measure their delta from.
                m_OldMousePositionX = e.getX();
                if (e.getComponent() instanceof LiveShowSceneBridgePanel)
                { 
                    // Only a press on a bridge panel stores how far into the visible range the
                    // press frame lies; other sources store 0.
                    m_MouseFramePositionInside = m_LiveShowVIPPanel.getPositionFrame(m_OldMousePositionX) - m_LiveShowVIPPanel.getVisibleFrameStart(); 
                }   
                else
                {
                    m_MouseFramePositionInside = 0; 
                }
            }

            @Override
            public void mouseReleased_Delayed(java.awt.event.MouseEvent e) 
            {
                if (getMouseEventDelegate_IsActive(e)) {  return; }
     
                // Clearing the press x lets the next drag start fresh.
                m_OldMousePositionX = 0;
                //---------------------------------------------------------------------------------------------
                if (e.getComponent() instanceof LiveShowSceneBridgePanel)
                { 
                    LiveShowVIPPanel o_LiveShowVIPPanel = m_LiveShowVIPPanel;
                    if (o_LiveShowVIPPanel == null) { return; }
                    // Auto scrolling started by a drag stops on release even when no move action
                    // is open.
                    o_LiveShowVIPPanel.stopScrollAutomatic();
                    LiveShowVIP o_LiveShowVIP = o_LiveShowVIPPanel.getLiveShowVIP();
                    if (o_LiveShowVIP == null) { return; }
                       
                    LiveShowUndo o_LiveShowUndo = o_LiveShowVIP.getLiveShowUndo();
                    if (o_LiveShowUndo == null) { return; }
                    // The move undo action is closed only when the undo object reports one can
                    // end; otherwise the release changes nothing else.
                    if (o_LiveShowUndo.checkEndAction(LiveShowUndo.ACTION_MOVE) == false)
                    {
                        return;
                    }
                    o_LiveShowVIP.endUndoAction(LiveShowUndo.ACTION_MOVE, true,
                                                (LiveShowVIP.LiveShowVIPStatus) o_LiveShowVIP.getStatusSelected_ForEndAction());
                }
            }

            @Override
            public void mouseEntered_Delayed(java.awt.event.MouseEvent e) 
            {}

            @Override
            public void mouseExited_Delayed(java.awt.event.MouseEvent e) 
            {}

            @Override
            public void mouseDragged_Delayed(java.awt.event.MouseEvent e) 
            {   
                // Consumed events were handled elsewhere.
                if (e.isConsumed()) { return;}
                
                if (getMouseEventDelegate_IsActive(e)) {  return; }
                 
                final LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSceneBridge;
                if (o_LiveShowSceneBridge == null) {return;} 
                
                int intX = e.getX();
                // A drag step with unchanged x is skipped, and an unselected bridge is never moved
                // by dragging its body.
                if (intX == m_OldMousePositionX) { return; }
                
                //---------------------------------------------------------------------------------------------
                if (m_IsSelected == false) {return;}
                //---------------------------------------------------------------------------------------------
                if ( m_LiveShowVIPPanel != null )
                {
                    // Without an owning view panel the drag is dropped; with one, the step waits
                    // through sleep(20) first.
                    sleep(20);
                }
                else
                {
                     return;
                }
                //---------------------------------------------------------------------------------------------
                if (e.getComponent() instanceof LiveShowSceneBridgePanel)
                {  
                    // The new start adds the frame distance between the current x and the press x
                    // to the current start; with 2 frames per pixel, a drag of 10 pixels shifts
                    // the start by 20 frames.
                    long longFramePositionX = m_LiveShowVIPPanel.getPositionFrame(intX);
                    long longMousePositionInside = longFramePositionX - o_LiveShowSceneBridge.getFrameStart();
                    long longOldFramePosition = o_LiveShowSceneBridge.getFrameStart();

                     //calculate offset
                     long longNewFramePosition =  o_LiveShowSceneBridge.getFrameStart() +
                                                  ( longFramePositionX - m_LiveShowVIPPanel.getPositionFrame(m_OldMousePositionX));
                    
                    // Moving needs the VIP and a status of the selected objects; if either is
                    // missing the drag step does nothing.
                    LiveShowVIP o_LiveShowVIP = m_LiveShowVIPPanel.getLiveShowVIP();
                    if (o_LiveShowVIP == null) { return;}
                    LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus =  (LiveShowVIP.LiveShowVIPStatus) o_LiveShowVIP.getStatusSelected_ForStartAction();
                    if (o_LiveShowVIPStatus == null) 
                    { 
                        return;
                    }
                    
                    // checkScroll gets the old and new start, the press offset and the status;
                    // only when it returns false is the move applied here through
                    // doActionMoveObjects.
                    if ( m_LiveShowVIPPanel.checkScroll(99, false, 
                                                        longOldFramePosition, longNewFramePosition, m_MouseFramePositionInside, 
                                                        o_LiveShowSceneBridge, o_LiveShowSceneBridge.getDescription(), o_LiveShowVIPStatus) == false )
                    {
                        o_LiveShowVIP.doActionMoveObjects(longNewFramePosition, o_LiveShowSceneBridge.getDescription(), o_LiveShowVIPStatus);
                    }
                    
                } 
            }
            
            @Override
            public void mouseMoved_Delayed(java.awt.event.MouseEvent e) 
            { 
                // Consumed events are ignored so the cursor is not overwritten.
                if (e.isConsumed()) { return;}
                  
                int intX = e.getX();
                int intY = e.getY();
             
                // Over a bridge panel the cursor follows the current mode; from any other source
                // the default cursor is shown.
                if (e.getComponent() instanceof LiveShowSceneBridgePanel)
                { 
                    setCursor(getCursor(intX, intY));
                } 
                else
                {
                    setCursor(java.awt.Cursor.getDefaultCursor());
                }
                 
            }
                                 
        };       
    }
    public java.awt.Cursor getCursor(int intX, int intY)
    {
        //---------------------------------------------------------------------
        LiveShowVIP o_LiveShowVIP = m_LiveShowVIPPanel.getLiveShowVIP();
        // Without a VIP there is no mode, so the default cursor is returned.
        if (o_LiveShowVIP == null) {return (java.awt.Cursor.getDefaultCursor());}

        // Maps each cursor mode to its cursor; an unknown mode falls back to the default cursor.
        switch (o_LiveShowVIP.getMouseCursorMode(intX, intY, LiveShowSceneBridgePanel.this))
        {
            case LiveShowVIP.CURSORMODE_CURSOR:
            {
                return (LiveShowVIP.CURSOR_PLAYCURSOR);
            }

            case LiveShowVIP.CURSORMODE_SELECTOBJECT:
            {
                return (LiveShowVIP.CURSOR_SELECTOBJECT);
            }
            case LiveShowVIP.CURSORMODE_SELECTPLUS:
            {
                return (LiveShowVIP.CURSOR_SELECTPLUS);
            }
             case LiveShowVIP.CURSORMODE_SELECTMINUS:
            {
                return (LiveShowVIP.CURSOR_SELECTMINUS);
            }
            case LiveShowVIP.CURSORMODE_SELECTFROM:
            {
                return (LiveShowVIP.CURSOR_SELECTFROM);
            }
            case LiveShowVIP.CURSORMODE_SELECTFROMPLUS:
            {
                return (LiveShowVIP.CURSOR_SELECTFROMPLUS);
            }
            case LiveShowVIP.CURSORMODE_SELECTFROMMINUS:
            {
                return (LiveShowVIP.CURSOR_SELECTFROMMINUS);
            }
            case LiveShowVIP.CURSORMODE_ZOOMPLUS:
            {
                return (LiveShowVIP.CURSOR_ZOOMPLUS);
            }
            case LiveShowVIP.CURSORMODE_ZOOMMINUS:
            {
                return (LiveShowVIP.CURSOR_ZOOMMINUS);
            }
            default:
            {
                return java.awt.Cursor.getDefaultCursor();
            }
        } 
    }
    /**********************************************************************
     * startUndoAction_Volume
     * Parameter:
     * int p_Action, String p_ActionString
     *
     * Info:
     ***********************************************************************/
    public void startUndoAction_Volume(int p_Action,
                                       String p_ActionString
                                      )
    {
        //task set Volume of selected objects
        LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSceneBridge;
        // Without a bridge there is nothing to record.
        if (o_LiveShowSceneBridge == null) {return;}
         
        // An unselected bridge records only itself; a selected one hands the volume undo action to
        // the VIP with the bridge.
        if (o_LiveShowSceneBridge.getSelected() == false)
        {
            startUndoAction(p_Action, p_ActionString);
            return;
        }
        
        LiveShowVIP o_LiveShowVIP = o_LiveShowSceneBridge.getLiveShowVIP();
        if (o_LiveShowVIP == null) {return;}
        // Without a VIP the volume change is not recorded.
        o_LiveShowVIP.startUndoAction_VolumeChange(o_LiveShowSceneBridge, p_Action, p_ActionString);
    }
    /**********************************************************************
     * startUndoAction
     * Parameter:
     * int p_Action, String p_ActionString
     *
     * Info:
     ***********************************************************************/
    public void startUndoAction(int p_Action,
                                String p_ActionString
                               )
    {
        // Called on every drag step by the handles, so whether a new undo action opens is left to
        // checkStartAction.
        LiveShowUndo o_LiveShowUndo = null;

        //----------------------------------------------------------------------
        LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSceneBridge;
        if (o_LiveShowSceneBridge == null) {return;}
        LiveShowVIP o_LiveShowVIP = o_LiveShowSceneBridge.getLiveShowVIP();
        if (o_LiveShowVIP == null) {return;}
        o_LiveShowUndo = o_LiveShowVIP.getLiveShowUndo();
        if (o_LiveShowUndo == null) {return;}
        // Only when the undo object allows a start is a status built with this bridge added
        // through addLiveShowSceneBridge_Cloned and passed to startAction.
        if (o_LiveShowUndo.checkStartAction(p_Action) )
        {
            LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
            o_LiveShowVIPStatus.addLiveShowSceneBridge_Cloned(o_LiveShowSceneBridge);
            o_LiveShowUndo.startAction(p_Action, p_ActionString, o_LiveShowVIP, o_LiveShowVIPStatus);
        }
    }
    /**********************************************************************
     * endUndoAction_Volume
     * Parameter:
     * int p_Action
     * boolean p_Success
     *
     * Info:
     ***********************************************************************/
    public void endUndoAction_Volume(int p_Action,
                                     boolean p_Success)
    {
        //task set Volume of selected objects
        LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSceneBridge;
        // Mirrors startUndoAction_Volume: unselected bridges end their own action, selected ones
        // end through the VIP.
        if (o_LiveShowSceneBridge == null) {return;}
         
        if (o_LiveShowSceneBridge.getSelected() == false)
        {
            endUndoAction(p_Action, p_Success);
            return;
        }
        
        LiveShowVIP o_LiveShowVIP = o_LiveShowSceneBridge.getLiveShowVIP();
        if (o_LiveShowVIP == null) {return;}
        o_LiveShowVIP.endUndoAction_VolumeChange(o_LiveShowSceneBridge, p_Action, p_Success);
    }
    /**********************************************************************
     * endUndoAction
     * Parameter:
     * int p_Action
     * boolean p_Success
     *
     * Info:
     ***********************************************************************/
    public void endUndoAction(int p_Action,
                              boolean p_Success)
    {
        // Same lookups as startUndoAction; any missing link ends the call silently.
        LiveShowUndo o_LiveShowUndo = null;
 
        LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSceneBridge;
        if (o_LiveShowSceneBridge == null) {return;}
        LiveShowVIP o_LiveShowVIP = o_LiveShowSceneBridge.getLiveShowVIP();
        if (o_LiveShowVIP == null) {return;}
        o_LiveShowUndo = o_LiveShowVIP.getLiveShowUndo();
        if (o_LiveShowUndo == null) {return;}
        // The end is recorded only when checkEndAction allows it, with a status that holds this
        // bridge.
        if (o_LiveShowUndo.checkEndAction(p_Action) )
        { 
             LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
             o_LiveShowVIPStatus.addLiveShowSceneBridge_Cloned(o_LiveShowSceneBridge);
             o_LiveShowUndo.endAction(p_Success, p_Action, o_LiveShowVIP, o_LiveShowVIPStatus);
               
            
        }
    }
     
    
    
    //########################################################################
    //######################## LabelFade ##################################
    //########################################################################
    public class LabelFade extends javax.swing.JLabel implements SwingComponents.MouseAdapter_Delayed.MouseEventDelegate
    {
        /**
         * Each LabelFade is one handle on the block; its type number set at construction selects
         * position, drawing, cursor and mouse behaviour, and it reads the owning panel's bounds
         * and bridge directly.
         */
        private LiveShowSceneBridgePanel           m_LiveShowSceneBridgePanel;
        /**
         * Fixed for the label's life; every switch below dispatches on it, and unknown numbers
         * fall into the default branches.
         */
        private int                                m_FadeType;
        /**
         * Same object the label was added to the layout with; calculatePosition edits it in place
         * so revalidation moves the label.
         */
        private AbsoluteConstraints                m_Constraints; 
        /**
         * Side length in pixels of most handles; half of it (8 with integer division) centres a
         * handle on its point.
         */
        public static final int SIZE = 17;
        public static final int OVALSIZE = 13;
        private SwingComponents.MouseAdapter_Delayed m_MouseAdapter_Delayed;
        /**
         * Set once by type in initComponents and reapplied on every mouse move over the label.
         */
        public java.awt.Cursor m_Cursor;
        /**
         * Loaded only for the jump handle; they stay null for every other type.
         */
        public javax.swing.Icon Icon_Jump;
        public javax.swing.Icon Icon_JumpDisabled;
       
        public LabelFade(LiveShowSceneBridgePanel p_LiveShowSceneBridgePanel, int p_FadeType)
        {
            m_LiveShowSceneBridgePanel = p_LiveShowSceneBridgePanel;
            m_FadeType = p_FadeType;
            // The cursor, tooltip and look must be set before the mouse listeners below can fire.
            initComponents();
            
            createMouseAdapter_Delayed();
            
            addMouseMotionListener(m_MouseAdapter_Delayed);
            addMouseListener(m_MouseAdapter_Delayed);
        }
        private void initComponents()
        {
            m_Constraints = new AbsoluteConstraints(0,0,0,0);
            // Types 8, 9 and 10 carry tooltip and look; types 4 and 5 get only a cursor and no
            // tooltip.
            switch (m_FadeType)
            {
                case 1: //fadein
                {
                    m_Cursor = java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.SW_RESIZE_CURSOR);
                    setToolTipText(LiveShowObject.TOOLTIP_FADEIN);
                    break;
                }
                case 2: //fadeout
                {
                    // Opaque makes paintComponent fill the circle as well as outline it, so this
                    // handle is drawn solid.
                    setOpaque(true);
                    m_Cursor = java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.NW_RESIZE_CURSOR);
                    setToolTipText(LiveShowObject.TOOLTIP_FADEOUT);
                    break;
                }
                case 3: // Volume
                {
                    m_Cursor = java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.N_RESIZE_CURSOR);
                    setToolTipText(LiveShowObject.TOOLTIP_VOLUME);
                    break;
                }
                case 4: // Move West
                {
                    m_Cursor = java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.W_RESIZE_CURSOR);
                    break;
                }
                case 5: // Move East
                {
                    m_Cursor = java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.E_RESIZE_CURSOR);
                    break;
                }
                case 6: // FadeOut Offset
                {
                    setOpaque(true);
                    m_Cursor = java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.NW_RESIZE_CURSOR);
                    setToolTipText(LiveShowObject.TOOLTIP_FADEOUT_OFFSET);
                    break;
                }
                case 7: //fadein Offset
                {
                    m_Cursor = java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.SW_RESIZE_CURSOR);
                    setToolTipText(LiveShowObject.TOOLTIP_FADEIN_OFFSET);
                    break;
                }
                case 8: // Stop
                { 
                    m_Cursor = java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR);
                    setToolTipText(LiveShowObject.TOOLTIP_STOP);
                    // The red background shows only while calculatePosition keeps the label
                    // opaque, that is while stop at start is on.
                    setBackground(java.awt.Color.RED);
                    setBorder(new javax.swing.border.EtchedBorder(javax.swing.border.EtchedBorder.LOWERED, java.awt.Color.WHITE, java.awt.Color.RED));
                    break;
                }
                case 9: // Active
                {
                    m_Cursor = java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR);
                    setToolTipText(LiveShowObject.TOOLTIP_ACTIVE);
                    // The green background likewise shows only while the bridge is active.
                    setBackground(java.awt.Color.GREEN);
                    setBorder(new javax.swing.border.EtchedBorder(javax.swing.border.EtchedBorder.LOWERED, java.awt.Color.WHITE, java.awt.Color.GREEN));
                    break;
                }
                case 10: // Jump
                {
                    // Icons come from the class path; setIcon later chooses between them by the
                    // jump state.
                    Icon_Jump = new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Scenebridge_Jump.png"));
                    Icon_JumpDisabled = new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Scenebridge_JumpDisabled.png"));
                    m_Cursor = java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR);
                    
                    setToolTipText(LiveShowObject.TOOLTIP_JUMP);
                    setOpaque(false);
                    setForeground(java.awt.Color.WHITE);
                    setIconTextGap(3);
                    break;
                }
                default:
                {
                    break;
                }
            }
            // The cursor chosen above; the default branch leaves it null.
            setCursor(m_Cursor);
        }

        /**********************************************************************
         * calculatePosition
         * Parameter:
         *
         * Info:
         ***********************************************************************/
        public void calculatePosition()
        {
            // Without a bridge the label keeps its last position.
            LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSceneBridgePanel.m_LiveShowSceneBridge;
            if (o_LiveShowSceneBridge == null) { return; }
        
              
            // Every handle starts as a SIZE square; types 4, 5 and 10 override one side below.
            m_Constraints.width = SIZE;
            m_Constraints.height = SIZE;
            // Same volume line formula as paintComponent, so handles sit on the drawn line: height
            // 100 with factor 1.5 gives y 25.
            int intY =  (int) (m_LiveShowSceneBridgePanel.m_AbsoluteConstraints.height - 
                              (m_LiveShowSceneBridgePanel.m_AbsoluteConstraints.height/2) * o_LiveShowSceneBridge.getVolumeFactor());
            
            switch (m_FadeType)
            {
                case 1: // FadeIn
                {
                    // Centred on the fade-in start: length 300, fade-in 60 at 2 frames per pixel
                    // gives x 120 minus 8, so x 112, sitting on the bottom edge.
                    m_Constraints.x = m_LiveShowSceneBridgePanel.getInsidePositionX(o_LiveShowSceneBridge.getFrameLength() - o_LiveShowSceneBridge.getFrameFadeInLength()) - (SIZE/2);
                    m_Constraints.y = m_LiveShowSceneBridgePanel.m_AbsoluteConstraints.height - SIZE;
                    break;
                }
                case 2: // FadeOut
                {
                    // Centred on the fade-out end at the bottom edge.
                    m_Constraints.x = m_LiveShowSceneBridgePanel.getInsidePositionX(o_LiveShowSceneBridge.getFrameFadeOutLength()) - (SIZE/2);
                    m_Constraints.y = m_LiveShowSceneBridgePanel.m_AbsoluteConstraints.height - SIZE;
                    break;
                }
                case 3: // Volume
                {
                    // The volume handle stays horizontally centred and moves only vertically with
                    // the volume.
                    m_Constraints.x = (m_LiveShowSceneBridgePanel.m_AbsoluteConstraints.width/2) - (SIZE/2);
                    m_Constraints.y = intY - (SIZE/2); 
                    break;
                }
                 
                case 4: // Move West
                {
                    // Left edge handle covers the upper half of the block.
                    m_Constraints.x = m_LiveShowSceneBridgePanel.getInsidePositionX(0);
                    m_Constraints.y = 0; 
                    m_Constraints.height =  (m_LiveShowSceneBridgePanel.m_AbsoluteConstraints.height/2);
                    break;
                }
                case 5: // Move East
                {
                    // Right edge handle ends exactly at the block's right edge and also covers the
                    // upper half.
                    m_Constraints.x = m_LiveShowSceneBridgePanel.getInsidePositionX(o_LiveShowSceneBridge.getFrameLength()) - SIZE;
                    m_Constraints.y = 0; 
                    m_Constraints.height =  (m_LiveShowSceneBridgePanel.m_AbsoluteConstraints.height/2);
                    break;
                }
                 
                case 6: // FadeOutOffset
                {
                    // Offset handles sit on the volume line at their offset positions.
                    m_Constraints.x = m_LiveShowSceneBridgePanel.getInsidePositionX(o_LiveShowSceneBridge.getFrameFadeOutOffset()) - (SIZE/2);
                    m_Constraints.y = intY - (SIZE/2); 
                    break;
                }
                case 7: // FadeInOffset
                {
                    m_Constraints.x = m_LiveShowSceneBridgePanel.getInsidePositionX(o_LiveShowSceneBridge.getFrameLength() - o_LiveShowSceneBridge.getFrameFadeInOffset()) - (SIZE/2);
                    m_Constraints.y = intY - (SIZE/2); 
                    break;
                }
                case 8: // Stop
                {
                    m_Constraints.x = 0;
                    m_Constraints.y = 0;
                    
                    // Opacity carries the on or off state, since paintComponent of the default
                    // branch only fills the background when opaque.
                    if (o_LiveShowSceneBridge.getStopAtStart())
                    {
                        setOpaque(true);
                    }
                    else
                    {
                        setOpaque(false);
                    }
                    break;
                }
                case 9: // Active
                {
                    // Top right corner; width 150 gives x 133.
                    m_Constraints.x = m_LiveShowSceneBridgePanel.m_AbsoluteConstraints.getWidth() - SIZE;
                    m_Constraints.y = 0;
                    
                    if (o_LiveShowSceneBridge.getActive())
                    {
                        setOpaque(true);
                    }
                    else
                    {
                        setOpaque(false);
                    }
                    break;
                }
                case 10: // Jump
                {
                    m_Constraints.x = SIZE;
                    m_Constraints.y = 0;
                    // Spans between the two corner handles: width 150 gives 116 pixels starting at
                    // x 17.
                    m_Constraints.width = m_LiveShowSceneBridgePanel.m_AbsoluteConstraints.getWidth()- (SIZE*2);
                    // Without a jump target the label is emptied and hidden.
                    if (o_LiveShowSceneBridge.getJumpSceneBridge() != null)
                    { 
                        setText(o_LiveShowSceneBridge.getJumpSceneBridge().getName());
                        if (o_LiveShowSceneBridge.getJumpActive())
                        {
                            setIcon(Icon_Jump);
                        }
                        else
                        {
                            setIcon(Icon_JumpDisabled);
                        }
                        setVisible(true);
                    }
                    else
                    {
                        setText("");
                        setVisible(false);
                    }
                    break;
                }
                default:
                {
                    break;
                }
            }
            
        } 
        //--------------------------------------------------------
        public AbsoluteConstraints getAbsoluteConstraints()
        {
            // Same object passed to add, so layout follows calculatePosition.
            return (m_Constraints);
        }
        @Override
        public void paintComponent(java.awt.Graphics p_Graphics)
        { 
            // A null graphics context is ignored.
            if (p_Graphics == null) {return;}
            //-----------------------------------------
            java.awt.Graphics2D o_Graphics2D = (java.awt.Graphics2D) p_Graphics;

            java.awt.Color o_OldColor = p_Graphics.getColor();
            
            switch (m_FadeType)
            {
                case 1: // FadeIn
                case 2: // FadeOut
                { 
                    // A black circle one pixel right and down, then a white circle over it, gives
                    // each round handle a shadow; the fade handles sit two pixels lower than the
                    // others.
                    o_Graphics2D.setColor(java.awt.Color.BLACK);
                    o_Graphics2D.drawOval(3, 5, 12, 12);
                    //----------------------------------------------------

                    o_Graphics2D.setColor(java.awt.Color.WHITE);
                    o_Graphics2D.drawOval(2, 4, 12, 12);
                    
                    // Opaque handles also get a solid white fill.
                    if (isOpaque()) {o_Graphics2D.fillOval(2, 4, 12, 12);}
                    
                    break;
                }
                case 3: //Volume
                case 6: //FadeOutOffset
                case 7: //FadeInOffset
                {
                    o_Graphics2D.setColor(java.awt.Color.BLACK);
                    o_Graphics2D.drawOval(3, 3, 12, 12);
                    //----------------------------------------------------

                    o_Graphics2D.setColor(java.awt.Color.WHITE);
                    o_Graphics2D.drawOval(2, 2, 12, 12); 
                    
                    if (isOpaque())  {o_Graphics2D.fillOval(2, 2, 12, 12);}
                    
                    break;
                }
                default:
                {
                    // Other types paint as ordinary labels, showing icon, text and, when opaque,
                    // their background colour.
                    super.paintComponent(p_Graphics);
                }
            }
            // The colour is restored before the border is painted.
            o_Graphics2D.setColor(o_OldColor);
            super.paintBorder(p_Graphics);
            p_Graphics.dispose(); 
        }
        public LiveShowVIP getLiveShowVIP()
        {
            LiveShowVIP o_LiveShowVIP = null;
            // The label's parent is the bridge panel, so this expects the bridge panel to sit
            // directly in a LiveShowVIPPanel; otherwise null is returned.
            java.awt.Container o_Container = this.getParent().getParent();
            if (o_Container instanceof LiveShowVIPPanel)
            {
                LiveShowVIPPanel o_LiveShowVIPPanel = (LiveShowVIPPanel) o_Container;
                o_LiveShowVIP = o_LiveShowVIPPanel.getLiveShowVIP();
            }
            return (o_LiveShowVIP);
        }
        private void createMouseAdapter_Delayed()
        {
            m_MouseAdapter_Delayed = new SwingComponents.MouseAdapter_Delayed() {

                @Override
                public void mouseReleased_Delayed(java.awt.event.MouseEvent e) 
                {
                    getLiveShowVIP();
                    LiveShowVIPPanel o_LiveShowVIPPanel  =  m_LiveShowSceneBridgePanel.m_LiveShowVIPPanel;
                    
                    // Dragging handles end their parameter-change undo action and stop auto
                    // scrolling on release.
                    switch (m_FadeType)
                    {
                        case 1: // fadein
                        case 2: // fadeout
                        case 4: // Move West
                        case 5: // Move East
                        case 6: // fadeout offset
                        case 7: // fadein offset
                        {
                            if (o_LiveShowVIPPanel != null) { o_LiveShowVIPPanel.stopScrollAutomatic(); } 
                            m_LiveShowSceneBridgePanel.endUndoAction(LiveShowUndo.ACTION_PARAMCHANGE, true);
                            break;
                        }
                        case 3: // Volume
                        {
                            if (o_LiveShowVIPPanel != null) { o_LiveShowVIPPanel.stopScrollAutomatic(); } 
                            // Volume ends through the volume path so a selected bridge closes the
                            // VIP's group action.
                            m_LiveShowSceneBridgePanel.endUndoAction_Volume(LiveShowUndo.ACTION_PARAMCHANGE, true);
                            break;
                        }
                        // Toggle handles open and close their own undo action inside the click, so
                        // release has nothing to end.
                        case 8: { break;}
                        case 9: { break;}
                        case 10: { break;}
                    }
                    
                    
                    
                }

                @Override
                public void mouseEntered_Delayed(java.awt.event.MouseEvent e) 
                {}

                @Override
                public void mouseExited_Delayed(java.awt.event.MouseEvent e) 
                {}

                @Override
                public void mouseDragged_Delayed(java.awt.event.MouseEvent e) 
                {
                    try
                    {
                        // Every drag step pauses 20 ms first; an interruption is ignored.
                        Thread.sleep(20);
                    }
                    catch (Exception ex)
                    {}
                    
                    final LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSceneBridgePanel.m_LiveShowSceneBridge;
                    if (o_LiveShowSceneBridge == null) { return; }
                    //------------------------------------------------------------------------------------------
                    int intX = e.getPoint().x;
                    int intY = e.getPoint().y;
                    //transfer to panel coordinates
                    //---------------------------------------------------------------------
                    intX += m_Constraints.x;
                    // Adding the label's own position turns label coordinates into bridge panel
                    // coordinates, which getPositionFrame expects.
                    intY += m_Constraints.y;
                    
                    long longPositionFrame = -1;
                    //---------------------------------------------------------------------
                    LiveShowVIP o_LiveShowVIP = getLiveShowVIP();
                    LiveShowVIPPanel o_LiveShowVIPPanel = m_LiveShowSceneBridgePanel.m_LiveShowVIPPanel;
                    //---------------------------------------------------------------------
                    
                    switch (m_FadeType)
                    {
                        // Fade-in length counts back from the end: length 300 with the mouse at
                        // frame 240 gives 60.
                        case 1: // fadein
                        {
                            longPositionFrame = m_LiveShowSceneBridgePanel.getPositionFrame(intX);
                            long longNewValue = o_LiveShowSceneBridge.getFrameLength() - longPositionFrame;
                            
                            // An unchanged value skips undo and model work.
                            if (o_LiveShowSceneBridge.getFrameFadeInLength() == longNewValue)
                            {
                                return;
                            } 
                            //snap
                            long longNewFramePosition =  (o_LiveShowSceneBridge.getFrameStart() - o_LiveShowSceneBridge.getFrameStartOffset()) + longPositionFrame;
                            // Snap candidate is frame start minus frame start offset plus the
                            // mouse frame; a snapped result of 0 or more is turned back into a
                            // fade-in length measured from frame start.
                            if (o_LiveShowVIP != null)
                            {
                                long longCheckedFramePosition = o_LiveShowVIP.checkSnapping(1, o_LiveShowSceneBridge.getDescription(), null, longNewFramePosition, true);
                                if (longCheckedFramePosition >= 0)
                                {
                                    longNewValue = o_LiveShowSceneBridge.getFrameLength() - (longCheckedFramePosition - o_LiveShowSceneBridge.getFrameStart());
                                }
                            }
                            //end snap
                            m_LiveShowSceneBridgePanel.startUndoAction(LiveShowUndo.ACTION_PARAMCHANGE, LiveShowUndo.ACTION_PARAMCHANGE_STRING);
                            // The undo action opens right before the change so the first drag step
                            // is recorded.
                            o_LiveShowSceneBridge.setFrameFadeInLength(longNewValue); 
                            break;
                        }
                        // Fade-out length is the mouse frame itself, measured from the bridge
                        // start.
                        case 2: // fadeout
                        {
                            longPositionFrame = m_LiveShowSceneBridgePanel.getPositionFrame(intX);
                            long longNewValue = longPositionFrame;
                            
                            if (o_LiveShowSceneBridge.getFrameFadeOutLength() == longNewValue)
                            {
                                return;
                            } 
                            
                            //snap
                            long longNewFramePosition =  (o_LiveShowSceneBridge.getFrameStart() - o_LiveShowSceneBridge.getFrameStartOffset()) + longPositionFrame;
                            if (o_LiveShowVIP != null)
                            {
                                long longCheckedFramePosition = o_LiveShowVIP.checkSnapping(2, o_LiveShowSceneBridge.getDescription(), null, longNewFramePosition, true);
                                if (longCheckedFramePosition >= 0)
                                {
                                    // A snapped position is turned back into a length relative to
                                    // frame start.
                                    longNewValue = longCheckedFramePosition - o_LiveShowSceneBridge.getFrameStart();
                                }
                            }
                            //end snap
                            m_LiveShowSceneBridgePanel.startUndoAction(LiveShowUndo.ACTION_PARAMCHANGE, LiveShowUndo.ACTION_PARAMCHANGE_STRING);
                            o_LiveShowSceneBridge.setFrameFadeOutLength(longNewValue);
                            break;
                        }
                        // Volume is the distance from the bottom over half the height: height 100
                        // with the mouse at y 25 gives 1.5.
                        case 3: //Volume
                        {   
                            if (m_LiveShowSceneBridgePanel.m_AbsoluteConstraints != null)
                            {
                                if (m_LiveShowSceneBridgePanel.m_AbsoluteConstraints.getHeight() > 0)
                                {
                                    float floatVolume = ((float)m_LiveShowSceneBridgePanel.m_AbsoluteConstraints.getHeight() - (float)intY) / ((float)m_LiveShowSceneBridgePanel.m_AbsoluteConstraints.getHeight() / 2);
                                    
                                    
                                    // Limited to 0 through 2, matching the line heights bottom to
                                    // top.
                                    if (floatVolume < 0) {floatVolume = 0;}
                                    if (floatVolume > 2) {floatVolume = 2;}
                                    
                                    if (o_LiveShowSceneBridge.getVolumeFactor() == floatVolume)
                                    {
                                        return;
                                    } 
                                    
                                    // Volume changes go through the volume undo path, which covers
                                    // a selected group.
                                    m_LiveShowSceneBridgePanel.startUndoAction_Volume(LiveShowUndo.ACTION_PARAMCHANGE, LiveShowUndo.ACTION_PARAMCHANGE_STRING);
                                    
                                    o_LiveShowSceneBridge.setVolumeFactor(floatVolume, true);
                                }
                            }
                             
                            break;
                        }
                        // Dragging the left edge moves the start by the frame offset of the mouse
                        // inside the bridge.
                        case 4: // West
                        {
                            longPositionFrame = m_LiveShowSceneBridgePanel.getPositionFrame(intX);
                            long longOldFramePosition = o_LiveShowSceneBridge.getFrameStart();
                            long longNewFramePosition = o_LiveShowSceneBridge.getFrameStart() + longPositionFrame;
                            
                            // Snapping is tried only when the bridge is longer than the snap
                            // distance, so a short bridge is not collapsed onto a snap point.
                            if (   (o_LiveShowVIP != null)
                                && (o_LiveShowVIPPanel != null)
                                && (o_LiveShowSceneBridge.getFrameLength() > o_LiveShowVIPPanel.getSnapDistanceFrames())
                               )
                            {
                                //snap selected
                                long longCheckedFramePosition = o_LiveShowVIP.checkSnapping(4, o_LiveShowSceneBridge.getDescription(), null, longNewFramePosition, true);
                                if (longCheckedFramePosition >= 0)
                                {
                                    longNewFramePosition = longCheckedFramePosition;
                                }
                            }
                            
                            
                            // An unchanged start ends the step before any undo work.
                            long longNewValue = longNewFramePosition;
                            if (o_LiveShowSceneBridge.getFrameStart() == (longNewValue))
                            {
                                return;
                            } 
                            m_LiveShowSceneBridgePanel.startUndoAction(LiveShowUndo.ACTION_PARAMCHANGE, LiveShowUndo.ACTION_PARAMCHANGE_STRING);
                            
                            if (o_LiveShowVIPPanel != null)
                            {
                                // When checkScroll returns true the new start is not applied in
                                // this step; without a view panel nothing is applied.
                                if (o_LiveShowVIPPanel.checkScroll(4, 
                                                                    false, longOldFramePosition, longNewFramePosition, 0,
                                                                    o_LiveShowSceneBridge, o_LiveShowSceneBridge.getDescription(),
                                                                    null)
                                   )
                                {
    
                                }
                                else
                                {
                                    // Resizes from the left through setFrameStartResize.
                                    o_LiveShowSceneBridge.setFrameStartResize(longNewValue); 
                                } 
                            }
                            
                            
                            break;
                        }
                        case 5: // East
                        {
                            longPositionFrame = m_LiveShowSceneBridgePanel.getPositionFrame(intX);
                            // The old position handed to checkScroll is the right edge, start plus
                            // length.
                            long longOldFramePosition = o_LiveShowSceneBridge.getFrameStart() +  o_LiveShowSceneBridge.getFrameLength();
                            long longNewFramePosition = o_LiveShowSceneBridge.getFrameStart() + longPositionFrame;
                                 
                            if (   (o_LiveShowVIP != null) 
                                && (o_LiveShowVIPPanel != null) 
                                && (o_LiveShowSceneBridge.getFrameLength() > o_LiveShowVIPPanel.getSnapDistanceFrames())
                                )
                            {
                                //snap selected
                                long longCheckedFramePosition = o_LiveShowVIP.checkSnapping(5, o_LiveShowSceneBridge.getDescription(), null, longNewFramePosition, true);
                                if (longCheckedFramePosition >= 0)
                                {
                                    longNewFramePosition = longCheckedFramePosition;
                                }
                            }
                            
                            
                            // New length runs from the start to the snapped or raw mouse frame.
                            long longNewValue = longNewFramePosition - o_LiveShowSceneBridge.getFrameStart() ;
                            
                            // A right edge dragged left of the start is ignored.
                            if (longNewValue < 0)
                            {
                                return;
                            }
                            if (o_LiveShowSceneBridge.getFrameLength() == longNewValue)
                            {
                                return;
                            }
                            
                            m_LiveShowSceneBridgePanel.startUndoAction(LiveShowUndo.ACTION_PARAMCHANGE, LiveShowUndo.ACTION_PARAMCHANGE_STRING);
                            
                            if (o_LiveShowVIPPanel != null)
                            {
                                if (o_LiveShowVIPPanel.checkScroll(5, 
                                                                    false, longOldFramePosition, longNewFramePosition, 0,
                                                                    o_LiveShowSceneBridge, o_LiveShowSceneBridge.getDescription(),
                                                                    null)
                                   )
                                {
    
                                }
                                else
                                {
                                    // Applied only when checkScroll returned false and a view
                                    // panel exists.
                                    o_LiveShowSceneBridge.setFrameLength(longNewValue); 
                                } 
                            }
                            break;
                        }
                         
                        // Fade-out offset is the mouse frame from the start; snapping converts
                        // back relative to frame start.
                        case 6: //FadeOutOffset
                        {
                            longPositionFrame = m_LiveShowSceneBridgePanel.getPositionFrame(intX);
                            long longNewValue = longPositionFrame;
                            if (o_LiveShowSceneBridge.getFrameFadeOutOffset() == longNewValue)
                            {
                                return;
                            } 

                            //snap
                            long longNewFramePosition =  (o_LiveShowSceneBridge.getFrameStart() - o_LiveShowSceneBridge.getFrameStartOffset()) + longPositionFrame;
                            if (o_LiveShowVIP != null)
                            {
                                long longCheckedFramePosition = o_LiveShowVIP.checkSnapping(6, o_LiveShowSceneBridge.getDescription(), null, longNewFramePosition, true);
                                if (longCheckedFramePosition >= 0)
                                {
                                    longNewValue = longCheckedFramePosition - o_LiveShowSceneBridge.getFrameStart();
                                }
                            }
                            //end snap
                            m_LiveShowSceneBridgePanel.startUndoAction(LiveShowUndo.ACTION_PARAMCHANGE, LiveShowUndo.ACTION_PARAMCHANGE_STRING);
                            o_LiveShowSceneBridge.setFrameFadeOutOffset(longNewValue);
                            break;
                        }
                        // Fade-in offset counts back from the end like the fade-in length.
                        case 7: //FadeInOffset
                        {
                            longPositionFrame = m_LiveShowSceneBridgePanel.getPositionFrame(intX);
                            long longNewValue =  o_LiveShowSceneBridge.getFrameLength() - longPositionFrame;
                            if (o_LiveShowSceneBridge.getFrameFadeInOffset() == longNewValue)
                            {
                                return;
                            } 
                             
                            //snap
                            long longNewFramePosition =  (o_LiveShowSceneBridge.getFrameStart() - o_LiveShowSceneBridge.getFrameStartOffset()) + longPositionFrame;
                            if (o_LiveShowVIP != null)
                            {
                                long longCheckedFramePosition = o_LiveShowVIP.checkSnapping(7, o_LiveShowSceneBridge.getDescription(), null, longNewFramePosition, true);
                                if (longCheckedFramePosition >= 0)
                                {
                                    longNewValue = o_LiveShowSceneBridge.getFrameLength() - (longCheckedFramePosition - o_LiveShowSceneBridge.getFrameStart());
                                }
                            }
                            //end snap
                            m_LiveShowSceneBridgePanel.startUndoAction(LiveShowUndo.ACTION_PARAMCHANGE, LiveShowUndo.ACTION_PARAMCHANGE_STRING);
                            o_LiveShowSceneBridge.setFrameFadeInOffset(longNewValue);
                            break;
                        }
                        // Toggle handles do nothing while dragged.
                        case 8: // Stop
                        {
                            break;
                        }
                        case 9: // Active
                        {
                            break;
                        }
                        case 10: // Jump
                        {
                            break;
                        } 
                    }
                }

                @Override
                public void mouseMoved_Delayed(java.awt.event.MouseEvent e) 
                { 
                    // Restores the handle's cursor, which the delegate lookup may have replaced.
                    setCursor(m_Cursor);
                }

                @Override
                public void mouseClicked_Delayed(java.awt.event.MouseEvent e) 
                {   
                    final LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSceneBridgePanel.m_LiveShowSceneBridge;
                    if (o_LiveShowSceneBridge == null) { return; }
                 
                    // The fade, volume and offset handles act only on double clicks; the three
                    // toggle handles act on every click.
                    int intMouseClickCount = e.getClickCount();
        
                    getLiveShowVIP();
                    switch (m_FadeType)
                    {
                        case 1: // fadein
                        {
                            // Double click sets the fade-in to the full length; a fade-in of 0 is
                            // left unchanged.
                            if (intMouseClickCount > 1)
                            {
                                if (o_LiveShowSceneBridge.getFrameFadeInLength() == 0)
                                {
                                    return;
                                } 
                                m_LiveShowSceneBridgePanel.startUndoAction(LiveShowUndo.ACTION_PARAMCHANGE, LiveShowUndo.ACTION_PARAMCHANGE_STRING);
                                o_LiveShowSceneBridge.setFrameFadeInLength(o_LiveShowSceneBridge.getFrameLength());
                                m_LiveShowSceneBridgePanel.endUndoAction(LiveShowUndo.ACTION_PARAMCHANGE, true);
                            }
                            break;
                        }
                        case 2: // fadeout
                        {
                            // Double click sets the fade-out to the full length unless it is 0.
                            if (intMouseClickCount > 1)
                            {
                                if (o_LiveShowSceneBridge.getFrameFadeOutLength() == 0)
                                {
                                    return;
                                } 
                                m_LiveShowSceneBridgePanel.startUndoAction(LiveShowUndo.ACTION_PARAMCHANGE, LiveShowUndo.ACTION_PARAMCHANGE_STRING);
                                o_LiveShowSceneBridge.setFrameFadeOutLength(o_LiveShowSceneBridge.getFrameLength());
                                m_LiveShowSceneBridgePanel.endUndoAction(LiveShowUndo.ACTION_PARAMCHANGE, true);
                            }
                            break;
                        }
                        case 3: // Volume
                        {
                            // Double click restores volume 1; a volume already at 1 changes
                            // nothing.
                            if (intMouseClickCount > 1)
                            {
                                if (o_LiveShowSceneBridge.getVolumeFactor() == 1)
                                {
                                    return;
                                } 
                                
                                m_LiveShowSceneBridgePanel.startUndoAction_Volume(LiveShowUndo.ACTION_PARAMCHANGE, LiveShowUndo.ACTION_PARAMCHANGE_STRING);

                                o_LiveShowSceneBridge.setVolumeFactor(1, true);
                                
                                m_LiveShowSceneBridgePanel.endUndoAction_Volume(LiveShowUndo.ACTION_PARAMCHANGE, true);
                                
                                
                            }
                            break;
                        }
                       
                        case 6: //FadeOutOffset
                        {
                            // Double click clears the fade-out offset to 0.
                            if (intMouseClickCount > 1)
                            {
                                if (o_LiveShowSceneBridge.getFrameFadeOutOffset() == 0)
                                {
                                    return;
                                } 
                                m_LiveShowSceneBridgePanel.startUndoAction(LiveShowUndo.ACTION_PARAMCHANGE, LiveShowUndo.ACTION_PARAMCHANGE_STRING);
                                o_LiveShowSceneBridge.setFrameFadeOutOffset(0);
                                m_LiveShowSceneBridgePanel.endUndoAction(LiveShowUndo.ACTION_PARAMCHANGE, true);
                            }
                            break;
                        }
                        case 7: //FadeInOffset
                        {
                            // Double click clears the fade-in offset to 0.
                            if (intMouseClickCount > 1)
                            {
                                if (o_LiveShowSceneBridge.getFrameFadeInOffset() == 0)
                                {
                                    return;
                                } 
                                m_LiveShowSceneBridgePanel.startUndoAction(LiveShowUndo.ACTION_PARAMCHANGE, LiveShowUndo.ACTION_PARAMCHANGE_STRING);
                                o_LiveShowSceneBridge.setFrameFadeInOffset(0);
                                m_LiveShowSceneBridgePanel.endUndoAction(LiveShowUndo.ACTION_PARAMCHANGE, true);
                            }
                            break;
                        }
                        case 8: // Stop
                        {
                                    // Each click flips stop at start inside its own undo action.
                                    boolean boolStopAtStart = o_LiveShowSceneBridge.getStopAtStart();
                                    if (boolStopAtStart)
                                    {
                                        boolStopAtStart = false;
                                    }
                                    else
                                    {
                                        boolStopAtStart = true;
                                    }
                                    m_LiveShowSceneBridgePanel.startUndoAction(LiveShowUndo.ACTION_OBJECTSTOPPER, LiveShowUndo.ACTION_OBJECTSTOPPER_STRING);
                                    o_LiveShowSceneBridge.setStopAtStart(boolStopAtStart);
                                    m_LiveShowSceneBridgePanel.endUndoAction(LiveShowUndo.ACTION_OBJECTSTOPPER, true);
                            break;
                        }
                        case 9: // Active
                        {
                                    // Each click flips the active state inside its own undo
                                    // action.
                                    boolean boolActive = o_LiveShowSceneBridge.getActive();
                                    if (boolActive)
                                    {
                                        boolActive = false;
                                    }
                                    else
                                    {
                                        boolActive = true;
                                    }
                                    m_LiveShowSceneBridgePanel.startUndoAction(LiveShowUndo.ACTION_OBJECTACTIVE, LiveShowUndo.ACTION_OBJECTACTIVE_STRING);
                                    o_LiveShowSceneBridge.setActive(boolActive);
                                    m_LiveShowSceneBridgePanel.endUndoAction(LiveShowUndo.ACTION_OBJECTACTIVE, true);
                                break;
                        }
                        case 10: // Jump
                        {
                                    // Each click flips the jump state; calculatePosition then
                                    // shows the matching icon.
                                    boolean boolJumpActive = o_LiveShowSceneBridge.getJumpActive();
                                    if (boolJumpActive)
                                    {
                                        boolJumpActive = false;
                                    }
                                    else
                                    {
                                        boolJumpActive = true;
                                    }
                                    m_LiveShowSceneBridgePanel.startUndoAction(LiveShowUndo.ACTION_OBJECTJUMP, LiveShowUndo.ACTION_OBJECTJUMP_STRING);
                                    o_LiveShowSceneBridge.setJumpActive(boolJumpActive);
                                    m_LiveShowSceneBridgePanel.endUndoAction(LiveShowUndo.ACTION_OBJECTJUMP, true);
                            break;
                        } 
                    } 
                }

                // Presses record nothing here; drags compute from the current mouse position
                // alone.
                @Override
                public void mousePressed_Delayed(java.awt.event.MouseEvent e) 
                {   
                }

            };
        }
        
        @Override
        public java.awt.Component getMouseEventDelegate_ComponentDest(java.awt.event.MouseEvent p_MouseEvent)
        { 
            // Forwarding goes through the owning bridge panel, so the label targets the same
            // component the panel would.
            if (m_LiveShowSceneBridgePanel == null)
            {
                return (null);
            }
            //delegate to LiveShowSceneBridgePanel
            java.awt.Component o_Component = m_LiveShowSceneBridgePanel.getMouseEventDelegate_ComponentDest(p_MouseEvent);
            if (o_Component != null)
            {
                // The point is converted from screen to the found component's coordinates to
                // choose the cursor shown on this label.
                java.awt.Point o_Point = new java.awt.Point(p_MouseEvent.getXOnScreen(), p_MouseEvent.getYOnScreen());
                //---------------------------------------------------------
                o_Point.setLocation(p_MouseEvent.getXOnScreen(), p_MouseEvent.getYOnScreen());
                javax.swing.SwingUtilities.convertPointFromScreen(o_Point, o_Component);
                
                if (o_Component instanceof LiveShowObjectPanel)
                {
                     setCursor(((LiveShowObjectPanel) o_Component).getCursor(o_Point.x, o_Point.y));
                }
                else
                {
                    setCursor(o_Component.getCursor());
                } 
            } 
            return (o_Component);
        }
        @Override
        public boolean getMouseEventDelegate_IsActive(java.awt.event.MouseEvent p_MouseEvent)
        {
            // Uses the bridge panel's rule: Alt alone activates forwarding.
            if (m_LiveShowSceneBridgePanel == null) {return (false);}
            //delegate to LiveShowSceneBridgePanel
            return (m_LiveShowSceneBridgePanel.getMouseEventDelegate_IsActive(p_MouseEvent));
        }
    }
     
    
    
}
