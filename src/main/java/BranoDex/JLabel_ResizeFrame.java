package BranoDex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.event.MouseInputListener;

/**
 * @Description
 *  To use this class to resize the a container like Frame and so an usual
 *      Container object, example: JFrame, JDialog or other object which inherits 
 *      this basic object.
 * 
 *  To use just create an object and set the container target like:
 *      JFrame o_Frame = new JFrame();
 *      JLabel_ResizeFrame o_ResizeFrame = new JLabel_ResizeFrame(o_Frame);
 *      o_Frame.add(o_ResizeFrame);
 */
public class JLabel_ResizeFrame extends  JLabelBackground implements ComponentListener, MouseInputListener {
    //<editor-fold defaultstate="collapsed" desc="------------------------ Variables declaration ------------------------">
    //<editor-fold defaultstate="collapsed" desc="-- Public Members --">
    public static Dimension SIZE = new Dimension(32,32);
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="-- Class Members --">
    private Container m_Container;
    /**
     * This is a cached copy of the target's bounds. Each drag grows its width and height, and
     * setBounds also applies its x and y.
     */
    private Rectangle m_ContainerBounds;
    /**
     * This is the press location in this label's coordinates. It is the origin used to measure the
     * drag offset.
     */
    private Point m_MouseClickPoint;
    //</editor-fold>
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="------------------------ Public Methods ------------------------">
    public JLabel_ResizeFrame() {
        // The private initMembers of JLabelBackground is not overridden. The superclass
        // constructor has already run its own version before this one.
        initMembers();
        initComponents();
    }

    public JLabel_ResizeFrame(Container p_Container) {
        // Listeners, icon and size are set up before any container is attached.
        this();

        setContainer(p_Container);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="------------------------ Private Methods ------------------------">
    //<editor-fold defaultstate="collapsed" desc="-- Class Members using --">
    private void initMembers() {
        m_ContainerBounds = new Rectangle();
        m_MouseClickPoint = new Point();
    }

    private void initComponents() {
        // Using Mouse actions
        addMouseListener(this);
        addMouseMotionListener(this);

        // The icon resource must be on the classpath, because it is loaded while the grip is being
        // constructed.
        setIcon( new ImageIcon( getClass().getResource("/IconsPackage/ResizeFrame.png")) );
        setCursor( Cursor.getPredefinedCursor( Cursor.SE_RESIZE_CURSOR) );

        // Equal minimum, maximum and preferred sizes keep the grip at SIZE under layout managers.
        setMinimumSize(SIZE);
        setMaximumSize(SIZE);
        setPreferredSize(SIZE);
    }
    //</editor-fold>
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="------------------------ Getters and Setters ------------------------">
    public void setContainer(Container p_Container) {
        // The listener is removed from the previous target, so a replaced container no longer
        // updates this grip's bounds. Passing null detaches the grip.
        if (m_Container != null) { m_Container.removeComponentListener(this); }

        m_Container = p_Container;

        if (m_Container != null) {
            m_ContainerBounds.height = m_Container.getHeight();
            m_ContainerBounds.width = m_Container.getWidth();
            m_ContainerBounds.x = m_Container.getX();
            m_ContainerBounds.y = m_Container.getY();

            m_Container.addComponentListener(this);
        }
    }
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="------------------------ Interface ComponentListener ------------------------">
    @Override
    public void componentResized(ComponentEvent e) {
        // A resize can also move the origin, so all four values are refreshed.
        Component o_Component = e.getComponent();
            m_ContainerBounds.height = o_Component.getHeight();
            m_ContainerBounds.width = o_Component.getWidth();
            m_ContainerBounds.x = o_Component.getX();
            m_ContainerBounds.y = o_Component.getY();
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        Component o_Component = e.getComponent();

            m_ContainerBounds.x = o_Component.getX();
            m_ContainerBounds.y = o_Component.getY();
    }

    @Override
    public void componentShown(ComponentEvent e) { }

    @Override
    public void componentHidden(ComponentEvent e) { }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="------------------------ Interface MouseInputListener ------------------------">
    @Override
    public void mouseClicked(MouseEvent e) { }

    @Override
    public void mousePressed(MouseEvent e) {
        // With no target, pressing and dragging do nothing.
        if (m_Container == null) { return; }

        m_MouseClickPoint.x = e.getX();
        m_MouseClickPoint.y = e.getY();

        // Get from it's frame
            m_ContainerBounds.height = m_Container.getHeight();
            // The bounds are reread at press time, so a drag always starts from the target's
            // current size.
            m_ContainerBounds.width = m_Container.getWidth();
            m_ContainerBounds.x = m_Container.getX();
            m_ContainerBounds.y = m_Container.getY();
    }

    @Override
    public void mouseReleased(MouseEvent e) { }

    @Override
    public void mouseEntered(MouseEvent e) {
        setCursor( Cursor.getPredefinedCursor( Cursor.SE_RESIZE_CURSOR) );
    }

    @Override
    public void mouseExited(MouseEvent e) { }

    @Override
    public void mouseDragged(MouseEvent e) {
        if (m_Container == null) { return; }

        // short pause between drag updates
        try {
            // This runs on the event thread, so each drag event holds event dispatch for 20 ms. An
            // interrupt is swallowed.
            Thread.sleep(20);
        }
        catch (Exception e1) {
        }

        int intX = e.getX();
        int intY = e.getY();

        // Ensure the minimum size for these windows parameter
        Dimension o_MinDimension = m_Container.getMinimumSize();
        // Example: with bounds of 400x300 and a press at (10,10), a drag event at (25,14) gives
        // 415x304. A minimum width of 420 would raise the width to 420. Only the minimum size is
        // enforced, never a maximum.
        int intNewHeight = m_ContainerBounds.height + intY - m_MouseClickPoint.y;
        int intNewWidth = m_ContainerBounds.width + intX - m_MouseClickPoint.x;

        // clamp to the minimum size
        if (intNewHeight < o_MinDimension.height) {
            intNewHeight = o_MinDimension.height;
        }
        if (intNewWidth < o_MinDimension.width) {
            intNewWidth = o_MinDimension.width;
        }

        // The new size is kept in the cache, so the next drag event adds to it.
        m_ContainerBounds.height = intNewHeight;
        m_ContainerBounds.width = intNewWidth;

        // Using this solution to modify on fly the new bounds
        m_Container.setBounds(m_ContainerBounds);

        // Revalidating lays the target out again at its new size.
        m_Container.revalidate();
        m_Container.repaint();
    }

    @Override
    public void mouseMoved(MouseEvent e) { }
    //</editor-fold>
}
