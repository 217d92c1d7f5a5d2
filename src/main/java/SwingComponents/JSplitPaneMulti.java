/*
 * Lays out any number of components in a column or row on an absolute layout, with a draggable
 * divider after each one, and gives each visible component a fraction of the panel length that is
 * left after the dividers. Each added component is wrapped in a SplitContainer, which owns its
 * constraints, its relative size and a Divider whose mouse handler moves size between it and the
 * next visible container. The panel's refreshLayout first links each visible container to the next
 * visible one and works out the length without dividers. It then asks every container, in list
 * order, to place itself and return the start position of the container after it. Adding, removing
 * or toggling a component resets all fractions to equal shares, and one lock object guards the
 * container list in these methods.
 */
package SwingComponents;

import DalveDex.EventQueueHandler;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Beschreibt die Klasse JSplitPaneMulti.
 */
public class JSplitPaneMulti extends JPanel implements ComponentListener
{

    /**
     * Members
     */
    private ArrayList<SplitContainer> m_SplitContainers;
    /**
     * True stacks the components top to bottom along y; false places them left to right along x.
     */
    private boolean m_IsVertical;
    /**
     * Panel-wide divider thickness in pixels, used by each Divider whose own size was never set.
     */
    private int m_DividerSize;
    private Color m_DividerColor;
    private AbsoluteLayout m_AbsoluteLayout;
    /**
     * Reused buffer that refreshLayout passes to getBounds, so each pass fills the same rectangle.
     */
    private Rectangle m_Bounds;
    /**
     * Panel size minus the dividers between visible containers, written by refreshLayout and read
     * by getSize_WithoutDividers; both width and height are reduced, but only the axis of the
     * current orientation is ever read.
     */
    private Dimension m_Dimension;

    /**
     * SyncObjects
     */
    private final Object m_SyncComponents;

    /**
     * Konstruktoren fuer die Klasse JSplitPaneMulti.
     */
    public JSplitPaneMulti() {
        m_SyncComponents = new Object();
        // Built once, so refreshLayout can queue the same revalidate and repaint on the event
        // thread when it is called from another thread.
        m_RunnableRepaint = new Runnable() {
            public void run()
            {
                revalidate();
                repaint();
            }
        };

        // initComponents must run before initComponentsFurther, which casts the layout it installs
        // to AbsoluteLayout.
        initMembers();
        initComponents();
        initComponentsFurther();
    }

    /**
     * Class SplitContainer
     */
    public static class SplitContainer
    {
        /**
         * Members: SplitContainer 
         */
        private JSplitPaneMulti m_JSplitPaneMulti;
        /**
         * List index assigned by resetSizes; the layout itself follows list order, not this value.
         */
        private int m_Position;

        private JComponent m_JComponent;
        private AbsoluteConstraints m_AbsoluteConstraints_JComponent;

        /**
         * Next visible container in list order, set by the panel's refreshLayout; null for hidden
         * containers and for the last visible one, which hides this divider and makes drags on it
         * do nothing.
         */
        private SplitContainer m_NextVisible_SplitContainer;
        private Divider m_Divider_Bottom;
        private AbsoluteConstraints m_AbsoluteConstraints_Divider;

        /**
         * Share of the length without dividers; resetSizes sets equal shares and a drag moves
         * share between two neighbours, so the sum over the visible containers is kept.
         */
        private double m_RelativeSize;
        private boolean m_Visible;

        /**
         * Press point and length without dividers, captured on press so that every later drag step
         * measures against them.
         */
        private Point m_Point_MouseClicked;
        private int m_SizeParent_MouseClicked;

        /**
         * Delegates
         */
        private MouseAdapter_Delayed m_MouseAdapter_Delayed;

        /**
         * Konstruktoren fuer die Klasse SplitContainer.
         */
        public SplitContainer(JComponent p_JComponent, JSplitPaneMulti p_JSplitPaneMulti, int p_Position) {
            // initMembers clears the component, so the arguments are stored only after it has run.
            initMembers();
            m_JSplitPaneMulti = p_JSplitPaneMulti;
            m_JComponent = p_JComponent;
            initComponents();
        }

        /**
         * Initialisiert die Standard-Parameter.
         */
        private void initMembers() {
            m_JComponent = null;
            m_RelativeSize = 1.0;
            m_Visible = true;
            m_Position = 0;
            m_Point_MouseClicked = new Point(0, 0);
        }

        /**
         * Initialisiert die Komponenten.
         */
        private void initComponents() {
            // refreshLayout later edits the fields of this same constraints object to move and
            // size the component.
            m_AbsoluteConstraints_JComponent = new AbsoluteConstraints(0, 0);
            m_JSplitPaneMulti.add(m_JComponent, m_AbsoluteConstraints_JComponent);

            /**
             * MouseAdapter_Delayed
             */
            m_MouseAdapter_Delayed = new MouseAdapter_Delayed() {
                @Override
                public void mousePressed_Delayed(MouseEvent e)
                {
                    m_Point_MouseClicked.setLocation(e.getX(), e.getY());
                    m_SizeParent_MouseClicked = m_JSplitPaneMulti.getSize_WithoutDividers();
                }

                @Override
                public void mouseDragged_Delayed(MouseEvent e)
                {
                    if (m_NextVisible_SplitContainer == null) {
                        return;
                    }

                    int intDiffSize;
                    if (getVertical()) {
                        // Event coordinates are relative to the divider, and each layout pass
                        // moves the divider, so the difference to the stored press point is the
                        // movement since the last pass.
                        intDiffSize = e.getY() - m_Point_MouseClicked.y;
                    } else {
                        intDiffSize = e.getX() - m_Point_MouseClicked.x;
                    }

                    // Prevents division by zero when the panel had no length left at press time.
                    if (m_SizeParent_MouseClicked == 0) {
                        return;
                    }

                    // Turns pixel movement into a share change: with 400 pixels, dragging 40 gives
                    // +0.1, so shares of 0.5 and 0.5 become 0.6 and 0.4.
                    double doubleDiffRelativeSize = (double) intDiffSize / (double) m_SizeParent_MouseClicked;
                    double doubleRelativeSize = m_RelativeSize + doubleDiffRelativeSize;
                    // Clamps this container at zero and limits the change to what it had: from 0.5
                    // and 0.5, a change of -0.75 becomes -0.5, which gives 0 and 1.0.
                    if (doubleRelativeSize < 0) {
                        doubleDiffRelativeSize = -m_RelativeSize;
                        doubleRelativeSize = 0;
                    }

                    double doubleRelativeSizeNext = m_NextVisible_SplitContainer.getRelativeSize() - doubleDiffRelativeSize;
                    // Same clamp for the next container: it gives up at most its whole share and
                    // this one gains exactly that amount, so the pair keeps its sum.
                    if (doubleRelativeSizeNext < 0) {
                        doubleDiffRelativeSize = m_NextVisible_SplitContainer.getRelativeSize();
                        doubleRelativeSize = m_RelativeSize + doubleDiffRelativeSize;
                        doubleRelativeSizeNext = 0;
                    }

                    m_NextVisible_SplitContainer.setRelativeSize(doubleRelativeSizeNext);
                    setRelativeSize(doubleRelativeSize);
                    m_JSplitPaneMulti.refreshLayout();
                }

                @Override
                public void mouseClicked_Delayed(MouseEvent e)
                {
                    if (e.getClickCount() > 1) {
                        // Double click on a divider gives all containers equal shares again.
                        m_JSplitPaneMulti.resetSizes();
                    }
                }
            };

            createDivider();
            m_AbsoluteConstraints_Divider = m_Divider_Bottom.getAbsoluteConstraints();
            m_JSplitPaneMulti.add(m_Divider_Bottom, m_AbsoluteConstraints_Divider);
        }

        /**
         * Detaches the listeners, takes the component and divider off the panel and drops the
         * link; removeJComponent calls it before the container leaves the list.
         */
        public void close() {
            m_Divider_Bottom.removeMouseListener(m_MouseAdapter_Delayed);
            m_Divider_Bottom.removeMouseMotionListener(m_MouseAdapter_Delayed);

            m_JSplitPaneMulti.remove(m_JComponent);
            m_JSplitPaneMulti.remove(m_Divider_Bottom);
            m_NextVisible_SplitContainer = null;
            m_Divider_Bottom.close();
        }

        /**
         * Erneuert das Layout des SplitContainers und liefert die Position des naechsten.
         */
        public int refreshLayout(int p_Position) {
            // The divider takes the panel's divider color on every pass, so setDividerColor
            // reaches all dividers through refreshLayout.
            m_Divider_Bottom.setForeground(m_JSplitPaneMulti.getDividerColor());

            int intSize_Parent = m_JSplitPaneMulti.getSize_WithoutDividers();
            // Rounds the share of the length without dividers to whole pixels: 300 pixels at one
            // third gives 100.33 plus 0.5, truncated to 100.
            int intComponentSize = (int) (((double) intSize_Parent * m_RelativeSize) + 0.5d);
            // Start position of the next container; it advances only for a visible container, so a
            // hidden one leaves its slot to the next.
            int intNextPosition = p_Position;

            if (m_JComponent != null) {
                m_JComponent.setVisible(m_Visible);
                // The component spans the full cross size, and its divider sits directly after it
                // along the axis.
                if (m_JSplitPaneMulti.getVertical()) {
                    m_AbsoluteConstraints_JComponent.x = 0;
                    m_AbsoluteConstraints_JComponent.y = p_Position;
                    m_AbsoluteConstraints_JComponent.width = m_JSplitPaneMulti.getWidth();
                    m_AbsoluteConstraints_JComponent.height = intComponentSize;

                    m_AbsoluteConstraints_Divider.x = 0;
                    m_AbsoluteConstraints_Divider.y = p_Position + intComponentSize;
                    m_AbsoluteConstraints_Divider.width = m_JSplitPaneMulti.getWidth();
                    m_AbsoluteConstraints_Divider.height = m_Divider_Bottom.getDividerSize();
                } else {
                    m_AbsoluteConstraints_JComponent.x = p_Position;
                    m_AbsoluteConstraints_JComponent.y = 0;
                    m_AbsoluteConstraints_JComponent.height = m_JSplitPaneMulti.getHeight();
                    m_AbsoluteConstraints_JComponent.width = intComponentSize;

                    m_AbsoluteConstraints_Divider.x = p_Position + intComponentSize;
                    m_AbsoluteConstraints_Divider.y = 0;
                    m_AbsoluteConstraints_Divider.width = m_Divider_Bottom.getDividerSize();
                    m_AbsoluteConstraints_Divider.height = m_JSplitPaneMulti.getHeight();
                }
                if (m_Visible) {
                    intNextPosition += intComponentSize;
                }

                // A divider shows only between two visible containers, and its thickness is added
                // to the next position only when this container is visible.
                if (m_NextVisible_SplitContainer != null) {
                    m_Divider_Bottom.setVisible(true);
                    if (m_Visible) {
                        intNextPosition += m_Divider_Bottom.getDividerSize();
                    }
                } else {
                    m_Divider_Bottom.setVisible(false);
                }

            }

            // Updates the divider cursor for the current orientation.
            m_Divider_Bottom.refreshLayout();

            return intNextPosition;
        }

        private Divider createDivider() {
            m_Divider_Bottom = new Divider(this);
            m_Divider_Bottom.addMouseListener(m_MouseAdapter_Delayed);
            m_Divider_Bottom.addMouseMotionListener(m_MouseAdapter_Delayed);
            return m_Divider_Bottom;
        }

        public void setPosition(int p_Position) {
            if (m_Position == p_Position) {
                return;
            }
            m_Position = p_Position;
        }

        public int getPosition() {
            return m_Position;
        }

        public boolean getVertical() {
            return m_JSplitPaneMulti.getVertical();
        }

        /**
         * Only stores the flag; the panel's setVisible follows with resetSizes, which applies it.
         */
        public void setVisible(boolean p_Visible) {
            if (m_Visible == p_Visible) {
                return;
            }
            m_Visible = p_Visible;
        }

        public boolean getVisible() {
            return m_Visible;
        }

        public void setRelativeSize(double p_RelativeSize) {
            if (m_RelativeSize == p_RelativeSize) {
                return;
            }
            m_RelativeSize = p_RelativeSize;
        }

        public double getRelativeSize() {
            return m_RelativeSize;
        }

        /**
         * Does nothing before the divider exists; the divider itself ignores negative sizes.
         */
        public void setDividerSize(int p_DividerSize) {
            if (m_Divider_Bottom == null) {
                return;
            }

            if (m_Divider_Bottom != null) {
                if (m_Divider_Bottom.getDividerSize() == p_DividerSize) {
                    return;
                }
                m_Divider_Bottom.setDividerSize(p_DividerSize);
            }
        }

        public int getDividerSize() {
            return m_Divider_Bottom.getDividerSize();
        }

        public JSplitPaneMulti getJSplitPaneMulti() {
            return m_JSplitPaneMulti;
        }

        public JComponent getJComponent() {
            return m_JComponent;
        }

        public void setNextVisible_SplitContainer(SplitContainer p_SplitContainer) {
            if (m_NextVisible_SplitContainer == p_SplitContainer) {
                return;
            }
            m_NextVisible_SplitContainer = p_SplitContainer;
        }

    }

    /**
     * Class Divider
     */
    public static class Divider extends JPanel
    {
        /**
         * Members
         */
        private GridBagLayout m_GridBagLayout;
        /**
         * Own thickness, where -1 means use the panel's divider size; setDividerSize ignores
         * negative values, so once a size is set the divider no longer follows the panel.
         */
        private int m_DividerSize;
        private Dimension m_Dimension;
        private SplitContainer m_SplitContainer;
        private AbsoluteConstraints m_AbsoluteConstraints;
        private Rectangle m_Bounds;

        /**
         * Konstruktoren fuer die Klasse Divider.
         */
        public Divider(SplitContainer p_SplitContainer) {
            initMembers();
            initComponents();

            // Must be set before refreshLayout, which reads the orientation through the container.
            m_SplitContainer = p_SplitContainer;

            refreshLayout();
        }

        /**
         * Initialisiert die Standard-Parameter.
         */
        private void initMembers() {
            m_DividerSize = -1;
            m_Dimension = new Dimension(10, 10);
        }

        /**
         * Initialisiert die Komponenten.
         */
        private void initComponents() {
            m_AbsoluteConstraints = new AbsoluteConstraints(0, 0);

            // Not opaque, so only the painted line covers what lies behind the divider.
            setOpaque(false);
            setForeground(Color.lightGray);
        }

        public void close() {

        }

        /**
         * Erneuert das Layout des Dividers.
         */
        public void refreshLayout() {
            // North and east resize cursors match vertical and horizontal stacking.
            boolean boolVertical = getVertical();
            if (boolVertical) {
                setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
            } else {
                setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
            }
            revalidate();
        }

        public boolean getVertical() {
            return m_SplitContainer.getVertical();
        }

        public AbsoluteConstraints getAbsoluteConstraints() {
            return m_AbsoluteConstraints;
        }

        public SplitContainer getSplitContainer() {
            return m_SplitContainer;
        }

        public void setDividerSize(int p_DividerSize) {
            if (p_DividerSize < 0) {
                return;
            }
            m_DividerSize = p_DividerSize;
            refreshLayout();
        }

        public int getDividerSize() {
            if (m_DividerSize < 0) {
                return m_SplitContainer.getJSplitPaneMulti().getDividerSize();
            }
            return m_DividerSize;
        }

        @Override
        public void paintComponent(Graphics g) {
            // Draws one line centred across the divider's thickness in the foreground color, which
            // the container sets from the panel's divider color.
            m_Bounds = getBounds(m_Bounds);
            g.setColor(getForeground());
            if (getVertical()) {
                g.drawLine(0, m_Bounds.height / 2, m_Bounds.width, m_Bounds.height / 2);
            } else {
                g.drawLine(m_Bounds.width / 2, 0, m_Bounds.width / 2, m_Bounds.height);
            }
        }

    }

    /**
     * Initialisiert die Standard-Parameter.
     */
    private void initMembers() {
        m_SplitContainers = new ArrayList<SplitContainer>();

        m_Bounds = new Rectangle(10, 10);
        m_Dimension = new Dimension(10, 10);

        // Defaults are 10-pixel dividers and vertical stacking.
        m_DividerSize = 10;
        m_IsVertical = true;
    }

    /**
     * Initialisiert die Komponenten.
     */
    private void initComponents() {
        setLayout(new AbsoluteLayout());
    }

    /**
     * Initialisiert die Komponenten.
     */
    private void initComponentsFurther() {
        /**
         * AbsoluteLayout
         */
        m_AbsoluteLayout = (AbsoluteLayout) getLayout();

        /**
         * JSplitPaneMulti
         */
        addComponentListener(this);

        /**
         * Divider
         */
        m_DividerColor = getForeground();
    }

    /**
     * Returns null for null and returns the existing container for a component already added,
     * compared by identity; a new container goes to the end, and all shares are reset to equal,
     * which discards dragged sizes.
     */
    public SplitContainer addJComponent(JComponent p_JComponent) {
        if (p_JComponent == null) {
            return null;
        }

        SplitContainer o_SplitContainer = getSplitContainer(p_JComponent);
        if (o_SplitContainer != null) {
            return o_SplitContainer;
        }

        SplitContainer o_SplitContainerAdded;
        synchronized (m_SyncComponents) {
            // The new container's position is its list index, the current list size.
            o_SplitContainerAdded = new SplitContainer(p_JComponent, this, m_SplitContainers.size());
            m_SplitContainers.add(o_SplitContainerAdded);
            resetSizes();
        }
        return o_SplitContainerAdded;
    }

    /**
     * Returns null for null or unknown components; otherwise closes the container, drops it from
     * the list and shares the length equally among the rest.
     */
    public SplitContainer removeJComponent(JComponent p_JComponent) {
        if (p_JComponent == null) {
            return null;
        }

        SplitContainer o_SplitContainerRemoved = getSplitContainer(p_JComponent);
        if (o_SplitContainerRemoved == null) {
            return o_SplitContainerRemoved;
        }

        synchronized (m_SyncComponents) {
            o_SplitContainerRemoved.close();
            m_SplitContainers.remove(o_SplitContainerRemoved);
            resetSizes();
        }
        return o_SplitContainerRemoved;
    }

    /**
     * Toggling visibility resets all shares to equal, so sizes set by dragging are lost.
     */
    public void setVisible(JComponent p_JComponent, boolean p_Visible) {
        if (p_JComponent == null) {
            return;
        }

        SplitContainer o_SplitContainer = getSplitContainer(p_JComponent);
        if (o_SplitContainer == null) {
            return;
        }

        o_SplitContainer.setVisible(p_Visible);
        resetSizes();
    }

    /**
     * Linear search by reference under the lock; returning from inside the synchronized block
     * releases the lock.
     */
    public SplitContainer getSplitContainer(JComponent p_JComponent) {
        if (p_JComponent == null) {
            return null;
        }

        SplitContainer o_SplitContainer = null;
        synchronized (m_SyncComponents) {
            for (int intContainer = 0; intContainer < m_SplitContainers.size(); intContainer++) {
                o_SplitContainer = m_SplitContainers.get(intContainer);
                if (o_SplitContainer.getJComponent() == p_JComponent) {
                    return o_SplitContainer;
                }
            }
            return null;
        }
    }

    /**
     * Gives every container, hidden ones too, the share 1/n, where n counts the visible ones, so
     * the visible shares sum to 1; with three visible, each gets 0.333.
     */
    public void resetSizes() {
        int intVisibleComponents = 0;

        synchronized (m_SyncComponents) {
            for (int intContainer = 0; intContainer < m_SplitContainers.size(); intContainer++) {
                SplitContainer o_SplitContainer = m_SplitContainers.get(intContainer);
                if (o_SplitContainer.getVisible()) {
                    intVisibleComponents += 1;
                }
            }

            // With no visible container it returns before refreshLayout, so nothing is laid out
            // again.
            if (intVisibleComponents == 0) {
                return;
            }
            double doubleRelativeSize = 1d / (double) intVisibleComponents;
            for (int intContainer = 0; intContainer < m_SplitContainers.size(); intContainer++) {
                SplitContainer o_SplitContainer = m_SplitContainers.get(intContainer);
                o_SplitContainer.setPosition(intContainer);
                o_SplitContainer.setRelativeSize(doubleRelativeSize);
            }
        }

        refreshLayout();
    }

    public void setVertical(boolean p_IsVertical) {
        if (m_IsVertical == p_IsVertical) {
            return;
        }
        m_IsVertical = p_IsVertical;
        refreshLayout();
    }

    public boolean getVertical() {
        return m_IsVertical;
    }

    public void setDividerSize(int p_DividerSize) {
        if (m_DividerSize == p_DividerSize) {
            return;
        }
        m_DividerSize = p_DividerSize;
        refreshLayout();
    }

    public int getDividerSize() {
        return m_DividerSize;
    }

    public void setDividerColor(Color p_Color) {
        // Compares by equals, so setting an equal color does not trigger a relayout.
        if (m_DividerColor.equals(p_Color)) {
            return;
        }
        m_DividerColor = p_Color;
        refreshLayout();
    }

    public Color getDividerColor() {
        return m_DividerColor;
    }

    /**
     * Works in two passes under the lock: the first links the visible containers in order and
     * totals their divider sizes, and the second places each container from position 0 using the
     * position each one returns.
     */
    public void refreshLayout() {
        m_Bounds = super.getBounds(m_Bounds);
        m_Dimension.setSize(m_Bounds.width, m_Bounds.height);

        SplitContainer o_LastVisibie_SplitContainer = null;
        int intDividersSize = 0;
        int intLastDividerSize = 0;

        synchronized (m_SyncComponents) {
            for (int intContainer = 0; intContainer < m_SplitContainers.size(); intContainer++) {
                SplitContainer o_SplitContainer = m_SplitContainers.get(intContainer);
                if (o_SplitContainer.getVisible()) {
                    if (o_LastVisibie_SplitContainer != null) {
                        o_LastVisibie_SplitContainer.setNextVisible_SplitContainer(o_SplitContainer);
                    }
                    o_LastVisibie_SplitContainer = o_SplitContainer;

                    intDividersSize += o_SplitContainer.getDividerSize();
                    intLastDividerSize = o_SplitContainer.getDividerSize();
                } else {
                    // Hidden containers lose their link, so their dividers are hidden and cannot
                    // be dragged.
                    o_SplitContainer.setNextVisible_SplitContainer(null);
                }
            }
            // The last visible container has no divider after it
            if (o_LastVisibie_SplitContainer != null) {
                o_LastVisibie_SplitContainer.setNextVisible_SplitContainer(null);
            }
            // Only dividers between visible containers take space: with height 320, three visible
            // and 10-pixel dividers, 30 minus 10 leaves 300, so shares of one third give 100 each
            // at 0, 110 and 220.
            intDividersSize -= intLastDividerSize;
            m_Dimension.setSize(m_Dimension.width - intDividersSize, m_Dimension.height - intDividersSize);

            int intPosition = 0;

            for (int intContainer = 0; intContainer < m_SplitContainers.size(); intContainer++) {
                SplitContainer o_SplitContainer = m_SplitContainers.get(intContainer);
                intPosition = o_SplitContainer.refreshLayout(intPosition);
            }
        }

        // Swing components are to be revalidated on the event thread, so calls from other threads
        // queue the shared runnable instead.
        if (!SwingUtilities.isEventDispatchThread()) {
            EventQueueHandler.invokeLater(m_RunnableRepaint);
        } else {
            revalidate();
            repaint();
        }
    }

    public int getSize_WithoutDividers() {
        if (m_IsVertical) {
            return m_Dimension.height;
        }
        return m_Dimension.width;
    }

    /**
     * Runnable
     */
    private Runnable m_RunnableRepaint;

    /**
     * Resizing the panel recomputes every pixel size from the unchanged shares.
     */
    @Override
    public void componentResized(ComponentEvent e)
    {
        refreshLayout();
    }

    @Override
    public void componentMoved(ComponentEvent e)
    {
    }

    @Override
    public void componentShown(ComponentEvent e)
    {
    }

    @Override
    public void componentHidden(ComponentEvent e)
    {
    }

}
