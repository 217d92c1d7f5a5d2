package WeltaBex;

import SyveLor.LiveShowDragDrop;
import SyveLor.LiveShowObjectDescription;
import SyveLor.LiveShowObjectInterface;
import SyveLor.LiveShowObjectPanel;
import SyveLor.LiveShowUndo;

import TalneRen.LiveShowViewListener;

import SwingComponents.MouseAdapter_Delayed;

import SwingToolTipPackage.PopUpToolTip;

import DalveDex.LiveCloseSemaphore;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GrayFilter;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Shows the objects of one LiveShowVIPTrack as LiveShowObjectPanels in an absolute layout. It
 * mirrors the track's add and remove events, forwards view changes from the owning
 * LiveShowVIPPanel to its object panels, and acts as drag source and drop target for moving
 * objects between tracks.
 */
public class LiveShowVIPTrackPanel extends JPanel implements
        LiveShowVIPTrackListener, LiveShowViewListener, ComponentListener, 
		DragSourceListener, DropTargetListener, DragGestureListener, LiveShowDragDrop.DropListener {

	/* The actual used VIPTrackLiveShowVIPPanel */
	private LiveShowVIPPanel m_LiveShowVIPPanel;

	/* The reference to the LiveShowVIPTrack for which to show the objects of <code>*/
	private LiveShowVIPTrack m_LiveShowVIPTrack;

	/* Constraints of the actual LiveShowVIPTrackPanel */
	private AbsoluteConstraints m_AbsoluteConstraints;

	/* All LiveShowObjectPanel's which represent the objects layed on the 	*
	 * actual track and which are visible							 		*/
	private ArrayList<LiveShowObjectPanel> m_LiveShowObjectPanels;
	
	/* All LiveShowViewListeners to be notifyied when LiveShowView for the track changed */
	private ArrayList<LiveShowViewListener> m_LiveShowViewListeners;

	/* The actual captured MouseEvents are delegated to this LiveShowObjectPanel */
	private LiveShowObjectPanel m_ActorObjectPanel;	

	/* The DragSource */
  	private DragSource m_DragSource;

	/* The DropTarget */
  	private DropTarget m_DropTarget;
    
  	/* For communication with other drag&drop's */
    protected LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData m_ActualTransferData;
    
    /* Mark this panels as closed */
    private LiveCloseSemaphore m_LiveCloseSemaphore;
    //--------------------------------------------------
    // For synchronized access
    private final Object m_SyncObjects            = new Object();    	
    /**
     * m_SyncObjects guards m_LiveShowObjectPanels and m_SyncViewListeners guards
     * m_LiveShowViewListeners. eventVIPTrackObjectInterfaceAdded takes the listener lock while it
     * holds the object lock, so any new code that needs both must take them in that same order.
     */
    private final Object m_SyncViewListeners 	  = new Object();    	
    //--------------------------------------------------

	//--------------------------------------------------
	// Not under synchronication

    // The old MousePosition (X) when MouseEvent was triggered
    private int m_OldMousePositionX;

    //--------------------------------------------------
    
    // Mouse Position inside object frame
    private long m_MouseFramePositionInside;

    //--------------------------------------------------
    
	// The oldSize
	private Dimension m_OldSize;
	
	// The Timer for raising a delayed MouseEvent
	private MouseAdapter_Delayed m_MouseAdapter_Delayed;
	
	// Save the last external mouse values
	private Rectangle m_ExternalMouseBounds;
	/**
	 * Makes externalMouseEnter report true only on the transition from outside to inside.
	 */
	private boolean m_ExternalMouseInside;
	/**
	 * null means no external drag is in progress. The first drag event seeds these, so the first
	 * externalMouseDrag call has a zero delta.
	 */
	private Integer m_ExternalMouseLastX;
	private Integer m_ExternalMouseLastY;	
	
	// Used in inner-classes to get the current reference of this
	private LiveShowVIPTrackPanel m_SelfReference;  
    //--------------------------------------------------

	// The BackgroundImage of the panel
	private Image m_BackgroundImage;	
		
	//--------------------------------------------------
	// Constructor(s)
	/**
     * Creates new LiveShowVIPTrackPanel
     */
    public LiveShowVIPTrackPanel(LiveShowVIPPanel p_LiveShowVIPPanel, LiveShowVIPTrack p_LiveShowVIPTrack) {
        // initMembers must run first, because it creates the semaphore and lists the handlers use.
        // The panel and track must be assigned before initComponents, which reads both for the
        // flavor map, the view listener and the tooltip.
        initMembers();
        // For inner classes
        m_SelfReference = this;
        // Remember p_LiveShowVIPPanel [LiveShowVIPPanel]
        m_LiveShowVIPPanel = p_LiveShowVIPPanel;
        // Remember the p_LiveShowVIPTrack [LiveShowVIPTrack]
        m_LiveShowVIPTrack = p_LiveShowVIPTrack;

        // Create the hight transparent LiveShowVIP icon as background image
        GrayFilter filter = new GrayFilter (true, 20);
        // This requires the track to have a LiveShowVIP with an image icon. The icon is turned
        // into a brighter grayscale with 20 percent gray.
        ImageProducer prod = new FilteredImageSource (m_LiveShowVIPTrack.getLiveShowVIP().getImageIcon().getImage().getSource(), 
        		                                      filter);
        // createImage may load asynchronously. paintBackground passes this panel as the
        // ImageObserver so it is repainted once the image is ready.
        m_BackgroundImage = Toolkit.getDefaultToolkit().createImage (prod);
        
        /* initialize all major components */
        initComponents();

        // Add this LiveShowVIPTrackPanel as LiveShowVIPTrackListener to the LiveShowVIPTrack
        m_LiveShowVIPTrack.addLiveShowVIPTrackListener(this);       
        
        // Add LiveShowObjectPanel's for all LiveShowObjectInterface of the LiveShowVIPTrack
        // to the list of LiveShowObjectPanels for the LiveShowVIPTrackPanel
        for (int intObject = 0; intObject < m_LiveShowVIPTrack.getLiveShowObjectInterfaceCount(); intObject++) {
        	// Get the corresponding LiveShowObjectInterface
        	LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowVIPTrack.getLiveShowObjectInterface(intObject);
        	// Trigger the eventVIPTrackObjectInterfaceAdded(...) event of this object
        	eventVIPTrackObjectInterfaceAdded(m_LiveShowVIPTrack, o_LiveShowObjectInterface);
        }
    }

    /**
     * Init all members of the LiveShowVIPTrackPanel (If not avail... They will be created).
     */
    private void initMembers() {
    	// Every track event handler and close() pass through this semaphore, so handlers can be
    	// refused once closing has begun.
    	m_LiveCloseSemaphore = new LiveCloseSemaphore(this.getClass().getSimpleName());
        // Initialize the size of the panel [Dimension]
    	m_OldSize = new Dimension(0, 0);
    	// Initialize the ArrayList for holding the LiveShowObject's for the track [ArrayList]
        m_LiveShowObjectPanels = new ArrayList<>();
        // Initialize the ArrayList for holding the LiveShowViewListener's for the track [ArrayList]
        m_LiveShowViewListeners = new ArrayList<>();
        // Initialize the ActorObjectPanel to null [LiveShowObjectPanel]
        m_ActorObjectPanel = null;
        // Initialize and old MousePositionX
        m_OldMousePositionX = 0;
        // Listen for drop
        LiveShowDragDrop.addDropListener(this);
        /* Reset the caching variables */
        m_ExternalMouseBounds = new Rectangle();
        m_ExternalMouseInside = false;
        m_ExternalMouseLastX = null;
        m_ExternalMouseLastY = null;
    }

    /**
     * Init all components of the LiveShowVIPTrackPanel (If not avail... They will be created).
     */
    private void initComponents() {
        // The delayed adapter must exist before it is registered below and before any object panel
        // is added.
        createMouseAdapter_Delayed();
        setLayout(new AbsoluteLayout());
        // Don't draw offscreen
        setDoubleBuffered(false);
        // Create the AbsoluteConstraints [AbsoluteConstraints]
        m_AbsoluteConstraints = new AbsoluteConstraints(0,0,0,0);
        // Set the background of the MainContainer to dark grey [java.awt.Color]
        setBackground(Color.DARK_GRAY);
        // Set the border of the MainContainer
        setBorder (new LineBorder (Color.BLACK, 1));
        
        // Needed Listeners
        addComponentListener (this);

		// The same delayed adapter is attached to every object panel, so its handlers tell the
		// sources apart by e.getComponent().
		addMouseListener (m_MouseAdapter_Delayed);
		addMouseMotionListener (m_MouseAdapter_Delayed);

        // Get DragSource
        m_DragSource = new DragSource();
        // The drop target is active at once, accepts only MOVE, and maps flavors through the
        // track's flavor map.
        m_DropTarget = new DropTarget(this, DnDConstants.ACTION_MOVE, this, true, 
                                      m_LiveShowVIPTrack.getDataFlavorMap());        
        
        // Add LiveShowViewListener to listen for changes
        m_LiveShowVIPPanel.addLiveShowViewListener (this);
        
        // Default LiveShowVIPPanel PopupMenu            
        setComponentPopupMenu (PopUpToolTip.getSelfReference());
        
        // Set Tooltip to show the LiveShowVIP type
        LiveShowVIP o_LiveShowVIP = m_LiveShowVIPPanel.getLiveShowVIP();
        if (o_LiveShowVIP != null) {
        	setToolTipText (o_LiveShowVIP.getType());
        }

        // React on MouseReleased/Dragged events
		MouseAdapter o_MouseAdapter = new MouseAdapter() {
 	    	/* The delegated LiveShowObjectPanels from the <code>LiveShowVIP</code>	*
 	    	 * for which to pass the Drag										   	*/
 	    	private ArrayList<LiveShowObjectPanel> o_LiveShowObjectPanels = new ArrayList<>();
 	    	
 	    	//---------------------------------------------------------------------
			@Override
			public void mouseDragged (MouseEvent e) {
	    		// Exit if problems
	    		LiveShowVIPPanel o_LiveShowVIPPanel = getLiveShowVIPPanel();
	    		// This plain adapter is registered only on this panel, not on object panels, and
	    		// forwards raw drags and releases to the LiveShowVIP for external dragging.
	    		if (o_LiveShowVIPPanel == null) {
	    			return;
	    		}
	    		// Exit if problems
	    		LiveShowVIP o_LiveShowVIP = o_LiveShowVIPPanel.getLiveShowVIP();
	    		if (o_LiveShowVIP == null) {
	    			return;
	    		}
	    		
	    		// First call?
	    		if (m_ExternalMouseLastX == null) {
	    			// The first drag event seeds the last position, so the first forwarded delta
	    			// is zero.
	    			m_ExternalMouseLastX = e.getX();
	    			m_ExternalMouseLastY = e.getY();
	    		}

	    		// Call LiveShowVIP.externalMouseDrag(...)
	    		o_LiveShowVIP.externalMouseDrag(true, 					// ConvertCoordinates
	    				                        o_LiveShowVIPPanel, 	// SourceLiveShowVIPPanel
	    				                        m_SelfReference, 		// TargetLiveShowVIPTrackPanel
	    				                        m_ExternalMouseLastX, 	// DragFromScreenX
	    				                        m_ExternalMouseLastY, 	// DragFromScreenY
	    				                        e.getX(), 				// DragToScreenX
	    				                        e.getY());				// DragToScreenY
	    		
	    		// Save last values
    			m_ExternalMouseLastX = e.getX();
    			m_ExternalMouseLastY = e.getY();

    			// A little break to program
	    		try {
	    			// The 10 ms sleep runs on the dispatch thread and throttles how often drags
	    			// are forwarded. An interrupt is ignored.
	    			Thread.sleep(10L);
	    		}
	    		catch (Exception e1) {
	    			// Do nothing
	    		}	    		
	    	}

	    	//---------------------------------------------------------------------
			@Override
			public void mouseReleased (MouseEvent e) {
	    		// Exit if problems
	    		LiveShowVIPPanel o_LiveShowVIPPanel = getLiveShowVIPPanel();
	    		if (o_LiveShowVIPPanel == null) {
	    			return;
	    		}
	    		// Exit if problems
	    		LiveShowVIP o_LiveShowVIP = o_LiveShowVIPPanel.getLiveShowVIP();
	    		if (o_LiveShowVIP == null) {
	    			return;
	    		}
	    		
		    	// This is a new drag -> delete the last values (important!)
		    	m_ExternalMouseLastX = null;
		    	// Clearing here makes the next drag reseed its start point; otherwise it would
		    	// begin from this release position.
		    	m_ExternalMouseLastY = null;
	    		
	    		// Call LiveShowVIP.externalMouseReleased(...)
	    		o_LiveShowVIP.externalMouseReleased (true,                       // ConvertCoordinates
	    				                             o_LiveShowVIPPanel,         // SourceLiveShowVIPPanel
	    				                             m_SelfReference,            // TargetLiveShowVIPTrackPanel
						                             e.getX(), 				     // ScreenX
						                             e.getY());					 // ScreenY
	    	}
	    };
	    // Add this mouse adapter 
	    addMouseListener (o_MouseAdapter);
	    addMouseMotionListener (o_MouseAdapter);
	    
        // Being non-opaque, the panel lets the parent show through; paintComponent then draws only
        // the outline and the icon.
        setOpaque(false);
    }
    
    /* 
     * Closes the LiveShowVIPTrackPanel and frees all allocated resources.
     * */
    public void close() {
    	// Only the caller that gets into the close section runs the teardown; any other caller
    	// returns immediately.
    	if (!m_LiveCloseSemaphore.enterCloseSection())
    		return;
    	
        /* Stop listen for Drops... */
	    LiveShowDragDrop.removeDropListener(this);	    
    	
	    /* remove PopupUpToolTip.getSelfReference() */
	    setComponentPopupMenu (null);

	    // Remove all listeners (for garbage collection)
        removeComponentListener (m_SelfReference);  
		removeMouseListener (m_MouseAdapter_Delayed);
		removeMouseMotionListener (m_MouseAdapter_Delayed);
		
		// Stop listen for panel resize...
        if (m_LiveShowVIPPanel != null) {
        	m_LiveShowVIPPanel.removeLiveShowViewListener (this);	    
        }

        // Stop listen for LiveShowVIPTrackEvent's of the LiveShowVIPTrack
        if (m_LiveShowVIPTrack != null) {
        	m_LiveShowVIPTrack.removeLiveShowVIPTrackListener(this);       
        }  
        
        synchronized (m_SyncObjects) {	        
            // Remove all LiveShowObjectPanel's from this LiveShowVIPTrackPanel
	    	if (m_LiveShowObjectPanels != null) {
	    		int intLiveShowObjectPanelCount = m_LiveShowObjectPanels.size();
	    		// Going backwards means removing by index never shifts the entries still to be
	    		// visited.
	    		for (int intObjectPanel = intLiveShowObjectPanelCount - 1; intObjectPanel >= 0; intObjectPanel--) {
	    			// Copy the actual LiveShowObjectPanel
	    			LiveShowObjectPanel o_LiveShowObjectPanel = m_LiveShowObjectPanels.get(intObjectPanel);
	    			// Remove the LiveShowObjectPanel from the ArrayList
	    			m_LiveShowObjectPanels.remove(intObjectPanel);
	                // Close the LiveShowObjectPanel
	    			if (o_LiveShowObjectPanel != null) {
	    				o_LiveShowObjectPanel.close();
	    			}
	            }
	    		m_LiveShowObjectPanels = null;
        	}
        }
        
	    m_LiveCloseSemaphore.leaveCloseSection();        
    }

    //---------------------------------------------------------------------
    public AbsoluteConstraints getAbsoluteConstraints() {
		return m_AbsoluteConstraints;
	}
	
	//---------------------------------------------------------------------
	/*
	 * get the reference to the <code>LiveShowVIP</code>
	 * @return actual selected <code>LiveShowVIP</code>	 
	 */
	public LiveShowVIP getLiveShowVIP() {
		LiveShowVIP o_LiveShowVIP = null;
		
		LiveShowVIPPanel o_LiveShowVIPPanel = getLiveShowVIPPanel();
		if (o_LiveShowVIPPanel != null) {
			o_LiveShowVIP = o_LiveShowVIPPanel.getLiveShowVIP();
		}

		return o_LiveShowVIP;
	}

	//---------------------------------------------------------------------
	public LiveShowVIPPanel getLiveShowVIPPanel() {
		return m_LiveShowVIPPanel;
	}
	
	//---------------------------------------------------------------------
	public LiveShowVIPTrack getLiveShowVIPTrack() {
		return m_LiveShowVIPTrack;
	}

	//--------------------------------------------------
	// Overwrite paintComponent(...) - to paint "around"
	// the LiveShowObjectPanel's
	@Override
	public void paintComponent (Graphics p_Graphics) {
		super.paintComponent (p_Graphics);
		
		// The background is drawn after the standard painting but before the children, so object
		// panels paint over it.
		paintBackground(p_Graphics);
	}
	
    //--------------------------------------------------
	// Paint the background
    // Don't call this as last (xx...).paintComponent(Graphic),
    // instead call it before...(xx...).paintComponent(Graphic)
	public void paintBackground(Graphics p_Graphics) {		
		// Remember the actual color
		Color o_Color =p_Graphics.getColor();
		// Set the color to the background of the panel
		p_Graphics.setColor(getBackground());
		// Paint the track background
		p_Graphics.drawRect (m_AbsoluteConstraints.x,     // x
	                         m_AbsoluteConstraints.y,     // y
	                         m_AbsoluteConstraints.width, // Width
	                         m_AbsoluteConstraints.height // Height
	                        );
		
		// Draw the tracks background image if there is one
		if (m_BackgroundImage != null) {
			// A 32 by 32 icon is drawn at x 10 and centred vertically at height/2 - 16. For
			// example, a height of 48 gives y 8.
			p_Graphics.drawImage (m_BackgroundImage, 				// Image
								  10, 							// X
								  m_AbsoluteConstraints.height/2 - 16, // Y
								  32, 								// Width
								  32, 								// height
								  this							// ImageObserver
								 );	
		}
		// Reset the corresponding color
		p_Graphics.setColor(o_Color);
	}
	
	//---------------------------------------------------------------------
	/* Implement the (@see also LiveShowVIPTrackListener) 
	 * method eventVIPTrackObjectInterfaceAdded(...) */
	@Override
	public void eventVIPTrackObjectInterfaceAdded (LiveShowVIPTrack p_LiveShowVIPTrack, LiveShowObjectInterface p_LiveShowObjectInterface) {
		// A null interface returns before the worker section is entered, so no leave is needed on
		// that path.
		if (p_LiveShowObjectInterface == null) {
			return;
		}
    	if (!m_LiveCloseSemaphore.enterWorkerSection()) {
    		return;
    	}
    	
        synchronized (m_SyncObjects) {	        
	    	// Add a new LiveShowObjectPanel to the track with the LiveShowObjectInterface given by <code>p_LiveShowObjectInterface</code>
			LiveShowObjectPanel o_LiveShowObjectPanel = p_LiveShowObjectInterface.createLiveShowObjectPanel (true); // VIPTrackInfo
	    	// The panel gets the current view before it is added to the layout, so its constraints
	    	// are set when add() reads them.
	    	m_LiveShowObjectPanels.add(o_LiveShowObjectPanel);
		    // Add LiveShowObjectPanel as LiveShowViewListener
	        addLiveShowViewListener (o_LiveShowObjectPanel);
            // Call eventViewChanged(long,long,long,long,Rectangle)
            o_LiveShowObjectPanel.eventViewChanged(m_LiveShowVIPPanel.getFrameStart(), m_LiveShowVIPPanel.getFrameEnd(),
            		                               m_LiveShowVIPPanel.getVisibleFrameStart(), m_LiveShowVIPPanel.getVisibleFrameEnd(), 
            		                               getBounds());	    	
	    	// Show the actual LiveShowObjectPanel
	    	o_LiveShowObjectPanel.setVisible(true);
	    	// Add the new LiveShowObjectPanel to this panel
	    	this.add(o_LiveShowObjectPanel, 
	    			 o_LiveShowObjectPanel.getAbsoluteConstraints(),   // Constraints
	    			 0);                      // Index
	
	    	// Listen to mouse-events on the LiveShowObjectPanel
	        o_LiveShowObjectPanel.addMouseListener (m_MouseAdapter_Delayed);
	        // A motion threshold of 0 lets any movement on the object panel count as a drag
	        // gesture.
	        o_LiveShowObjectPanel.addMouseMotionListener (m_MouseAdapter_Delayed);
	                
           // Initialize DragDrop stuff with the panel
           o_LiveShowObjectPanel.setGestureRecognizer (new LiveShowDragDrop.LiveShowGestureRecognizer (m_DragSource,             // DragSource
        		                                                                      o_LiveShowObjectPanel,     // Component
        		                                                                      DnDConstants.ACTION_MOVE,  // Actions
        		                                                                      this,                      // DragGestureListener
        		                                                                      0)); 		                 // Motionthreshold	        
        }
        
        // Leave the worker section
	    m_LiveCloseSemaphore.leaveWorkerSection();
	    // revalidate runs after the lock and the worker section have been released.
	    revalidate();
	}

	//---------------------------------------------------------------------
	/* Implement the (@see also LiveShowVIPTrackListener) 
	 * method eventVIPTrackObjectInterfaceRemoved(...) */
	@Override
	public void eventVIPTrackObjectInterfaceRemoved (LiveShowVIPTrack p_LiveShowVIPTrack, LiveShowObjectInterface p_LiveShowObjectInterface) {
    	if (!m_LiveCloseSemaphore.enterWorkerSection()) {
    		return;
    	}
    	
        synchronized (m_SyncObjects) {	        
	    	// Iterate through all LiveShowObjectPanels to find the given LiveShowObjectPanel
		    int intObjectPanelCount = m_LiveShowObjectPanels.size();
			// Panels are matched by identity, and only the first match is removed.
			for (int intObject = 0; intObject < intObjectPanelCount; intObject++) {
				// Copy the actual LiveShowObjectPanel
				LiveShowObjectPanel o_LiveShowObjectPanel = m_LiveShowObjectPanels.get(intObject);
				// Compare the actual LiveShowObjectPanels LiveShowObjectInterface with the given one
				// On references, this cannot be done otherwise
				if (o_LiveShowObjectPanel == null || o_LiveShowObjectPanel.getLiveShowObjectInterface() != p_LiveShowObjectInterface) {
					continue;
				}
				// Hide the LiveShowObjectPanel
				o_LiveShowObjectPanel.setVisible(false);
				// remove the object
				remove(o_LiveShowObjectPanel);
				// Stop listen for changes
		    	removeLiveShowViewListener (o_LiveShowObjectPanel);
            	// Remove DragDrop stuff from the panel
            	o_LiveShowObjectPanel.removeGestureRecognizer();	                    		                    
		    	// Do not listen to mouse-events on the LiveShowObjectPanel
		        o_LiveShowObjectPanel.removeMouseListener(m_MouseAdapter_Delayed);
		        o_LiveShowObjectPanel.removeMouseMotionListener(m_MouseAdapter_Delayed);
		        // Must also be close()'d
		        o_LiveShowObjectPanel.close();				
		        // Remove it from list
		        m_LiveShowObjectPanels.remove(o_LiveShowObjectPanel);
		        // Leaving right after the removal keeps the fixed loop bound from running past the
		        // shortened list.
		        break;
			}
        }
        
        // Leave the worker section
	    m_LiveCloseSemaphore.leaveWorkerSection();
	    revalidate();
	}
	
	//---------------------------------------------------------------------
	/* Implement the (@see also LiveShowVIPTrackListener) 
	 * method eventVIPTrackObjectParamChanged(...) */
	@Override
	public void eventVIPTrackObjectParamChanged (LiveShowVIPTrack p_LiveShowVIPTrack, LiveShowObjectInterface p_LiveShowObjectInterface) {	
	}
	
	//---------------------------------------------------------------------
	@Override
	public void eventVIPTrackClosing (LiveShowVIPTrack p_LiveShowVIPTrack) {	
		close();
	}
	
	//---------------------------------------------------------------------
    public int getLiveShowOBjectPanelCount() {
    	return m_LiveShowObjectPanels.size();
    }

	//---------------------------------------------------------------------
    public LiveShowObjectPanel getLiveShowObjectPanel(int p_Index) {    	
    	// The lower bound is checked without the lock; the upper bound is checked under it because
    	// the size can change.
    	if (p_Index < 0)
    		return null;
    	
        synchronized (m_SyncObjects) {	        
        	if (p_Index >= m_LiveShowObjectPanels.size())
        		return null;
        	
        	return (m_LiveShowObjectPanels.get(p_Index));
    	}
    }

    //---------------------------------------------------------------------    
    public boolean externalMouseEnter(int p_X, int p_Y) {
    	// Passing the rectangle in reuses it instead of allocating a new one. The origin comes
    	// from m_AbsoluteConstraints and the size from the real bounds, with strict bounds: for x
    	// 0 and width 200, only 1 to 199 count as inside.
    	m_ExternalMouseBounds = getBounds (m_ExternalMouseBounds);
    	if (p_X > m_AbsoluteConstraints.x && p_X < m_AbsoluteConstraints.x  + m_ExternalMouseBounds.width &&
    		p_Y > m_AbsoluteConstraints.y && p_Y < m_AbsoluteConstraints.y  + m_ExternalMouseBounds.height ) {
    		// A repeated call while the mouse is still inside returns false, so callers react only
    		// once per entry.
    		if (m_ExternalMouseInside) {
    			return false;
    		}
    		m_ExternalMouseInside = true;
        	return true;    		
    	}
    	m_ExternalMouseInside = false;
    	return false;
	}
	
    //---------------------------------------------------------------------
    public void externalMouseExit(int p_X, int p_Y) {
    	// Reset the status
    	m_ExternalMouseInside = false;
	}

	//---------------------------------------------------------------------
	public boolean addLiveShowViewListener(LiveShowViewListener p_Listener) {
		if (p_Listener == null) {
			return false;
		}
		boolean boolAdded = false;
		synchronized (m_SyncViewListeners) {
			// Duplicates are refused. The method returns false when the listener is already
			// present.
			if (m_LiveShowViewListeners != null && !m_LiveShowViewListeners.contains(p_Listener)) {
				m_LiveShowViewListeners.add(p_Listener);
				boolAdded = true;
			}
		}
		return boolAdded;
	}

	//---------------------------------------------------------------------
	public boolean removeLiveShowViewListener(LiveShowViewListener p_Listener) {
		if (p_Listener == null) {
			return false;
		}
		boolean boolRemoved = false;
		synchronized (m_SyncViewListeners) {
			if (m_LiveShowViewListeners != null) {
				boolRemoved = m_LiveShowViewListeners.remove(p_Listener);
			}
		}
		return boolRemoved;
	}
	
	//---------------------------------------------------------------------
	/* Notify all LiveShowViewListeners of this panel about a changed view */
	private void notifyViewListeners_ViewChanged (long p_FrameStart, long p_FrameEnd,
								   				  long p_VisibleFrameStart, long p_VisibleFrameEnd,
								   				  Rectangle p_Bounds) {
		// The local list of listeners needed...
    	ArrayList<LiveShowViewListener> o_LiveShowViewListeners;
		
        // The listeners are copied under the lock and called outside it, so a listener may add or
        // remove listeners while being notified.
        synchronized (m_SyncViewListeners) {	        
        	// Is there a list?
        	if (m_LiveShowViewListeners == null) {
        		return;
        	}

        	// Any listener avail?
        	if (m_LiveShowViewListeners.size() <= 0) {
        		return;
        	}

        	// Create new list of notify...
            o_LiveShowViewListeners = new ArrayList<>(m_LiveShowViewListeners);
        	o_LiveShowViewListeners.addAll(m_LiveShowViewListeners);
        }
        
        // Notify all listeners
        for (int intListener = 0; intListener < o_LiveShowViewListeners.size(); intListener++) {
        	LiveShowViewListener o_Listener = o_LiveShowViewListeners.get(intListener);       	
            // Call eventViewChanged(long,long,long,long,Rectangle)
        	o_Listener.eventViewChanged (p_FrameStart, p_FrameEnd,
				   						  p_VisibleFrameStart, p_VisibleFrameEnd,
				   						  p_Bounds);
        }      
        
        o_LiveShowViewListeners.clear();
	}
    
    //---------------------------------------------------------------------
    @Override
	public void eventViewChanged (long p_FrameStart, long p_FrameEnd,
							   long p_VisibleFrameStart, long p_VisibleFrameEnd,
							   Rectangle p_Bounds) {
    	// Use the LiveShowVIPPanel VisibleFrameStart/FrameEnd to notify the listeners of this panel
	    notifyViewListeners_ViewChanged(p_FrameStart, p_FrameEnd, 
	    		                        m_LiveShowVIPPanel.getVisibleFrameStart(), 
	    		                        m_LiveShowVIPPanel.getVisibleFrameEnd(),
	    		                        this.getBounds());
	}

	//---------------------------------------------------------------------
	// Implement the (@see also LiveShowViewListener) 
	// eventhandler eventViewScrollAutomaticStart()
    @Override
    public void eventViewScrollAutomaticStart() {
	}

	//---------------------------------------------------------------------
	/* Implement the (@see also LiveShowViewListener) 
	 * method eventZoomPlus(boolean,long) */
    @Override    
	public void eventZoomPlus (boolean p_AdjustFramePosition, long p_FramePosition) {
    }
	
	//---------------------------------------------------------------------
	/* Implement the (@see also LiveShowViewListener) 
	 * method eventZoomMinus(boolean,long) */
    @Override    
	public void eventZoomMinus (boolean p_AdjustFramePosition, long p_FramePosition) {
    }
    
	//---------------------------------------------------------------------
	/* Implement the (@see also LiveShowViewListener) 
	 * method eventZoomReset() */
    @Override    
	public void eventZoomReset() {
    }
    
	//---------------------------------------------------------------------		
    @Override
    public void componentResized (ComponentEvent e) {
    	// Nothing to do if the size did not change
        if (getWidth() == m_OldSize.width && getHeight() == m_OldSize.height)
        	return;

        // Remember the new size
        m_OldSize.setSize (getWidth(), getHeight());
        	
        // Notify the listeners about the changed view
	    notifyViewListeners_ViewChanged(m_LiveShowVIPPanel.getFrameStart(), m_LiveShowVIPPanel.getFrameEnd(), 
	    		                        m_LiveShowVIPPanel.getVisibleFrameStart(), 
	    		                        m_LiveShowVIPPanel.getVisibleFrameEnd(),
	    		                        this.getBounds());
        
        // Update the LiveShowVIPPanel layout
        m_LiveShowVIPPanel.revalidate();

        // Report calls from outside the EventDispatchThread
        if (!SwingUtilities.isEventDispatchThread()) {
            // A call off the dispatch thread is only reported. The revalidate above has already
            // run on the calling thread.
            System.out.println (this.getClass().getName() + "componentResized");
        }
        
        // Repaint the panel
		m_LiveShowVIPPanel.repaint();
    }
    
    //---------------------------------------------------------------------
	// Implement the (@see also ComponentListener) 
	// eventhandler componentMoved(ComponentEvent)
    @Override
    public void componentMoved(ComponentEvent e) {
    }

    //---------------------------------------------------------------------
	// Implement the (@see also ComponentListener) 
	// eventhandler componentShown(ComponentEvent)
    @Override
    public void componentShown(ComponentEvent e) {
    	// Nothing todo...
    }

    //---------------------------------------------------------------------
	// Implement the (@see also ComponentListener) 
	// eventhandler componentHidden(ComponentEvent)
    @Override
    public void componentHidden(ComponentEvent e) {
    	// Nothing todo...
    }

	//--------------------------------------------------
	/*
	 * Return the <code>LiveShowObjectPanel</code> below the Mouse
	 * if the mode applies to <code>LiveShowObjectPanel</code>
	 * @param  <code>p_X</code> X-Position of the Mouse [int] 
	 *  @param  <code>p_Y</code> Y-Position of the Mouse [int] 
	 *  @return <code>LiveShowObjectPanel</code> or <code>null</code> if no object found.
	 * */
	public LiveShowObjectPanel getMouseActiveObjectPanel (int p_X, int p_Y) {
		// getComponentAt returns this panel itself when no child holds the point, and null when
		// the point lies outside the panel.
		Component o_Component = getComponentAt (p_X, p_Y);
		
		LiveShowVIP o_LiveShowVIP = m_LiveShowVIPPanel.getLiveShowVIP();
		if (o_LiveShowVIP == null) {
			return null;
		}
	
		/* Check if we can interpret a mouse click depending */
		/* on the LiveShowVIP-MouseCursorMode				 */
		if (o_Component != null) {
			// Only cursor mode 2 lets the point pick an object. Any other mode returns null, even
			// over an object panel.
			if (o_LiveShowVIP.getMouseCursorMode (p_X, p_Y, o_Component) != 2) {
				return null;
			}
			if (o_Component instanceof LiveShowObjectInterface) {
				return (LiveShowObjectPanel)o_Component;
			}
		}
	
		return null;
	}
	
    //---------------------------------------------------------------------
	/* Create the MouseAdapter_Delayed */
	private void createMouseAdapter_Delayed() {
		m_MouseAdapter_Delayed = new MouseAdapter_Delayed() {
			//--------------------------------------------------
			/* (non-Javadoc)
			 * @see MouseAdapter_Delayed#mouseClicked_Delayed(MouseEvent)
			 */
			@Override
			public void mouseClicked_Delayed (MouseEvent e) {
				if (e.isConsumed()) 
					return;

		        // Remember MousePositionX
		        int intX = e.getX();
		        int intY = e.getY();
		        
		        // Define a default Objectinterface
		        LiveShowObjectPanel o_LiveShowObjectPanel = null;
		        LiveShowObjectInterface o_LiveShowObjectInterface = null;				
				LiveShowVIP o_LiveShowVIP = m_LiveShowVIPPanel.getLiveShowVIP();
				if (o_LiveShowVIP == null) {
					return;
				}
				
				// Check if we clicked on a LiveShowObjectPanel or on a LiveShowSceneBridgePanel
			    if (e.getComponent() instanceof LiveShowObjectPanel) {
			        o_LiveShowObjectPanel = (LiveShowObjectPanel)e.getSource();
			        // Object panel coordinates are turned into track coordinates by adding the
			        // child's x. For example, a click at x 5 on a panel at x 120 becomes 125. intY
			        // stays in the clicked component's coordinates.
			        intX += e.getComponent().getX();
			        // For "MODE_SETTINGS" of an <code>LiveShowObjectPanel</code>
			        o_LiveShowObjectInterface = o_LiveShowObjectPanel.getLiveShowObjectInterface();
			        // On double click show the objects settings
			        if (e.getClickCount() > 1) {			        	
			        	// A double click only opens the settings and skips all cursor-mode
			        	// handling below.
			        	o_LiveShowVIP.notifyLiveShowVIPListeners_ShowObjectSettings(o_LiveShowObjectInterface);
			        	return;
			        }
			    }
			    else if (e.getComponent() instanceof LiveShowSceneBridgePanel) {
			    	LiveShowSceneBridgePanel o_LiveShowSceneBridgePanel = (LiveShowSceneBridgePanel)e.getSource();
			        intX += e.getComponent().getX();
			        // For "MODE_SETTINGS" of an <code>LiveShowSceneBridgePanel</code>
			        o_LiveShowObjectInterface = o_LiveShowSceneBridgePanel.getLiveShowSceneBridge();
			        // On double click show the objects settings
			        if (e.getClickCount() > 1) {			        	
			        	o_LiveShowVIP.notifyLiveShowVIPListeners_ShowObjectSettings(o_LiveShowObjectInterface);
			        	return;			        	
			        }
			    }
			    // Frame Position for a PlayCursor Mouse
			    long longFramePosition = m_LiveShowVIPPanel.getPositionFrame(intX);
			    
            	// Handle the given cursor mode
            	switch (o_LiveShowVIP.getMouseCursorMode (intX, intY, e.getComponent())) {
			    	//--------------------------------------------------
        			case LiveShowVIP.CURSORMODE_CURSOR: // Play cursor
        				// Select/unselect an object
        	            if (e.isAltDown() && (e.isShiftDown() || e.isControlDown())) {
        	            	if (o_LiveShowObjectInterface == null) {
        	            		break;
        	            	}
        	            	// Toggle the select from this position
        	            	if (!o_LiveShowObjectInterface.getSelected()) {
        	            		o_LiveShowVIP.selectObjectsFromPosition (o_LiveShowObjectInterface.getFrameStart(), true);
        	            	}
        	            	else {
        	            		o_LiveShowVIP.removeObjectsFromPositionToSelection (o_LiveShowObjectInterface.getFrameStart(), true);
        	            	}
        	            }
        	            else if (!e.isAltDown() && !e.isShiftDown() && !e.isControlDown()) {
        	                // Outside edit mode the play cursor is set and its position
        	                // recalculated. In edit mode only the edit cursor is set. Both then
        	                // play that single frame.
        	                if (!o_LiveShowVIP.getPlay().getEditModeOn()) {
            	                // Set the PlayCursor 
        	                	o_LiveShowVIP.getPlay().setPlayCursor (longFramePosition);
                	            // ReCalculate the PlayCursorPosition
        	                	m_LiveShowVIPPanel.calculatePlayCursor (longFramePosition);
                    	        // Play the position
        	                	o_LiveShowVIP.getPlay().playFramePositionOnce (longFramePosition);
        	                }
        	                else {
            	                // Set the Edit-Cursor 
        	                	o_LiveShowVIP.getPlay().setEditCursor (longFramePosition);
                    	        // Play the position
        	                	o_LiveShowVIP.getPlay().playFramePositionOnce (longFramePosition);
        	                }        	                
        	            }	                
        				break;        		
        			//--------------------------------------------------
        			case LiveShowVIP.CURSORMODE_SELECTOBJECT: // Move object
        				if (o_LiveShowObjectInterface == null) {
        					break;
        				}
        	            // In every select mode, Alt plus Shift or Ctrl toggles "select from
        	            // position", starting at the object's frame start. The decision follows
        	            // the interface's selected flag, not the panel's.
        	            if (e.isAltDown() && (e.isShiftDown() || e.isControlDown())) {
            	            // Toggle the select from this position
        	            	if (!o_LiveShowObjectInterface.getSelected()) {
        	            		o_LiveShowVIP.selectObjectsFromPosition (o_LiveShowObjectInterface.getFrameStart(), true);
        	            	}
        	            	else {
        	            		o_LiveShowVIP.removeObjectsFromPositionToSelection (o_LiveShowObjectInterface.getFrameStart(), true);
        	            	}
        	            }
        	            else if (!e.isAltDown() && (e.isShiftDown() || e.isControlDown())) {
               	            // Toggle the (single) object in selection
        	            	if (!o_LiveShowObjectPanel.getSelected()) {
        	            		// Shift or Ctrl without Alt toggles just this object, using the
        	            		// panel's selected state.
        	            		o_LiveShowVIP.addSelectedObject (o_LiveShowObjectInterface);
        	            	}
        	            	else {
        	            		o_LiveShowVIP.removeSelectedObject (o_LiveShowObjectInterface);
        	            	}
        	            }
        	            else if (!e.isAltDown() && !e.isShiftDown() && !e.isControlDown()) {
        	            	// Only this object is selected
    	            		o_LiveShowVIP.setSelectedObject (o_LiveShowObjectInterface);
        	            }
        				break;
        			//--------------------------------------------------
        			case LiveShowVIP.CURSORMODE_SELECTPLUS: // Select plus
        				if (o_LiveShowObjectInterface == null) {
        					break;
        				}
        	            if (e.isAltDown() && (e.isShiftDown() || e.isControlDown())) {
            	            // Toggle the select from this position
        	            	if (!o_LiveShowObjectInterface.getSelected()) {
        	            		o_LiveShowVIP.selectObjectsFromPosition (o_LiveShowObjectInterface.getFrameStart(), true);
        	            	}
        	            	else {
        	            		o_LiveShowVIP.removeObjectsFromPositionToSelection (o_LiveShowObjectInterface.getFrameStart(), true);
        	            	}
        	            }
        	            else {
               	            // "Plus" the object
        	            	if (!o_LiveShowObjectPanel.getSelected()) {
        	            		// Plus mode only ever adds an unselected object; clicking a
        	            		// selected one does nothing.
        	            		o_LiveShowVIP.addSelectedObject (o_LiveShowObjectInterface);
        	            	}
        	            }
        				break;
        			//--------------------------------------------------
        			case LiveShowVIP.CURSORMODE_SELECTMINUS: // Select minus
        				if (o_LiveShowObjectInterface == null) {
        					break;
        				}
        	            if (e.isAltDown() && (e.isShiftDown() || e.isControlDown())) {
            	            // Toggle the select from this position
        	            	if (!o_LiveShowObjectInterface.getSelected()) {
        	            		o_LiveShowVIP.selectObjectsFromPosition (o_LiveShowObjectInterface.getFrameStart(), true);
        	            	}
        	            	else {
        	            		o_LiveShowVIP.removeObjectsFromPositionToSelection (o_LiveShowObjectInterface.getFrameStart(), true);
        	            	}
        	            }
        	            else {
               	            // "Minus" the object
        	            	if (o_LiveShowObjectPanel.getSelected()) {
        	            		// Minus mode only ever removes a selected object; clicking an
        	            		// unselected one does nothing.
        	            		o_LiveShowVIP.removeSelectedObject (o_LiveShowObjectInterface);
        	            	}
        	            }
        				break;
        			//--------------------------------------------------
        			case LiveShowVIP.CURSORMODE_SELECTFROM: // Select from
        				if (o_LiveShowObjectInterface == null) {
        					break;
        				}
        	            if (e.isAltDown() && (e.isShiftDown() || e.isControlDown())) {
            	            // Toggle the select from this position
        	            	if (!o_LiveShowObjectInterface.getSelected()) {
        	            		o_LiveShowVIP.selectObjectsFromPosition (o_LiveShowObjectInterface.getFrameStart(), true);
        	            	}
        	            	else {
        	            		o_LiveShowVIP.removeObjectsFromPositionToSelection (o_LiveShowObjectInterface.getFrameStart(), true);
        	            	}
        	            }
        	            else {
        	            	// Select all objects from that position
        	            	o_LiveShowVIP.selectObjectsFromPosition (o_LiveShowObjectInterface.getFrameStart(), true);
        	            }        				
        				break;
        			//--------------------------------------------------
        			case LiveShowVIP.CURSORMODE_SELECTFROMPLUS: // Select from plus
        				if (o_LiveShowObjectInterface == null) {
        					break;
        				}
        	            if (e.isAltDown() && (e.isShiftDown() || e.isControlDown())) {
            	            // Toggle the select from this position
        	            	if (!o_LiveShowObjectInterface.getSelected()) {
        	            		o_LiveShowVIP.selectObjectsFromPosition (o_LiveShowObjectInterface.getFrameStart(), true);
        	            	}
        	            	else {
        	            		o_LiveShowVIP.removeObjectsFromPositionToSelection (o_LiveShowObjectInterface.getFrameStart(), true);
        	            	}
        	            }
        	            else {
        	            	// Add all objects from that position
        	            	o_LiveShowVIP.addObjectsFromPositionToSelection (o_LiveShowObjectInterface.getFrameStart(), true);
        	            }        				
        				break;
        			//--------------------------------------------------
        			case LiveShowVIP.CURSORMODE_SELECTFROMMINUS: // Select from minus
        				if (o_LiveShowObjectInterface == null) {
        					break;
        				}
        	            if (e.isAltDown() && (e.isShiftDown() || e.isControlDown())) {
            	            // Toggle the select from this position
        	            	if (!o_LiveShowObjectInterface.getSelected()) {
        	            		o_LiveShowVIP.selectObjectsFromPosition (o_LiveShowObjectInterface.getFrameStart(), true);
        	            	}
        	            	else {
        	            		o_LiveShowVIP.removeObjectsFromPositionToSelection (o_LiveShowObjectInterface.getFrameStart(), true);
        	            	}
        	            }
        	            else {
        	            	// Remove all objects from that position
        	            	o_LiveShowVIP.removeObjectsFromPositionToSelection (o_LiveShowObjectInterface.getFrameStart(), true);
        	            }        				
        				break;
        			//--------------------------------------------------
        			case LiveShowVIP.CURSORMODE_ZOOMPLUS: // Zoom plus
	                    // Zoom in...
	            	   	m_LiveShowVIPPanel.zoomPlus (false, longFramePosition);
        				break;
        			//--------------------------------------------------
        			case LiveShowVIP.CURSORMODE_ZOOMMINUS: // Zoom minus
	                    // Zoom out...
	            	   	m_LiveShowVIPPanel.zoomMinus (false, longFramePosition);
        				break;
        			default:
        				// No proper cursor mode... Do nothing at all...
            	}		                   
			}

            //--------------------------------------------------
			/* (non-Javadoc)
			 * @see MouseAdapter_Delayed#mousePressed_Delayed(MouseEvent)
			 */
			@Override
			public void mousePressed_Delayed (MouseEvent e) {
		        // Remember MousePositionX
	            m_OldMousePositionX = e.getX();	
	            // Calculate the MousePositionFrame
	            if (e.getComponent() instanceof LiveShowObjectPanel) {
	            	// This is computed before the consumed check, so a later drag always sees the
	            	// value from this press. It is 0 when the press was not on an object panel,
	            	// and it is measured from the visible frame start.
	            	m_MouseFramePositionInside = m_LiveShowVIPPanel.getPositionFrame (m_OldMousePositionX) - m_LiveShowVIPPanel.getVisibleFrameStart();
	            }
	            else {
	            	m_MouseFramePositionInside = 0;
	            }
	            // The MouseEvent was already consumed?
				if (e.isConsumed())
					return;
				
		        // Remember MousePositionX
	            int intX = e.getX();
	            
				// Check if we clicked on a LiveShowObjectPanel
				if (e.getComponent() instanceof LiveShowObjectPanel) {
					// The actor is taken only if none is held, and it stays until release or
					// dragDropEnd clears it. The grab offset stored on the interface is the frame
					// under the mouse minus the start offset; for example, frame 40 with offset 10
					// stores 30.
					if (m_ActorObjectPanel == null) {
						// Save the selected LiveShowObjectPanel
		                m_ActorObjectPanel = (LiveShowObjectPanel) e.getComponent();
		                // Get the MouseFrameofset from the actual mouse position inside the object-frame
		                long longFramePosition = m_ActorObjectPanel.getPositionFrame(intX);
		                // Set the relative MouseFramePositionInside within the LiveShowObject
		                longFramePosition -= m_ActorObjectPanel.getLiveShowObjectInterface().getFrameStartOffset();
		                // Store the calculated MouseFramePositionInside to the LiveShowObjectInterface
		                m_ActorObjectPanel.getLiveShowObjectInterface().setMouseFramePositionInside (longFramePosition);
					}
	            }
			}
	
            //--------------------------------------------------
	        @Override
	        public void mouseReleased_Delayed (MouseEvent e) {
	        	// The press position is reset even for a consumed release.
	        	m_OldMousePositionX = 0;
	        	
		        // The MouseEvent was already consumed?
				if (e.isConsumed())
					return;

	        	// Clear the selected LiveShowObjectPanel
	        	m_ActorObjectPanel = null;

				// Check if we clicked on a LiveShowObjectPanel
				if (e.getComponent() instanceof LiveShowObjectPanel) {
					// Stop the scrollthread
					if (m_LiveShowVIPPanel == null) {
						return;
					}
					// Stops the automatic scrolling that checkScroll may have started during the
					// drag.
					m_LiveShowVIPPanel.stopScrollAutomatic();
					
					// Iterate through all selected and end their action...
					LiveShowVIP o_LiveShowVIP = m_LiveShowVIPPanel.getLiveShowVIP();
					if (o_LiveShowVIP == null) {
						return;
					}
					LiveShowUndo o_LiveShowUndo = o_LiveShowVIP.getLiveShowUndo();
					if (o_LiveShowUndo == null) {
						return;
					}
					// Check if we can end this action
					if (!o_LiveShowUndo.checkEndAction (13)) {
						return;
					}
					// Stop the action
					o_LiveShowVIP.endUndoAction (13, // ID
							                       true,     // ShowInfoDialog
							                       (LiveShowVIP.LiveShowVIPStatus)o_LiveShowVIP.getStatusSelected_ForEndAction()); // (Optional) LastStatus
				}
	        }
	
            //--------------------------------------------------
	        @Override
	        public void mouseEntered_Delayed (MouseEvent e){
				if (e.isConsumed())
					return;
			}	
            //--------------------------------------------------
	        @Override
	        public void mouseExited_Delayed (MouseEvent e){ 
				if (e.isConsumed())
					return;
			}	
            //--------------------------------------------------
	        @Override
	        public void mouseDragged_Delayed (MouseEvent e) {
	        	// If the event was already be consumed by the recipient
				if (e.isConsumed()) {
					return;
				}
		        // Remember the actual MousePositionX
	            int intX = e.getX();
	            // The x is compared with the press position from mousePressed_Delayed. A drag with
	            // no horizontal change does nothing, so purely vertical drags are ignored here.
	            if (intX == m_OldMousePositionX) {
	            	// No relevant move
	            	return;
	            }
	            
                // Sleep some millis and then do the move
                sleep (20L);
                
				// Check if we clicked on a LiveShowObjectPanel
				if (e.getComponent() instanceof LiveShowObjectPanel) {
					if (m_ActorObjectPanel == null) {
						m_ActorObjectPanel = (LiveShowObjectPanel) e.getComponent();
					}
					if (m_ActorObjectPanel == null) {
						return;
					}
                
					// If not already selected return
	                if (!m_ActorObjectPanel.getSelected()) {
	                	return;
	                }
					
	                // Get the Frame of the actual mouse position
	                long longFramePositionX = m_LiveShowVIPPanel.getPositionFrame(intX);
	
	                // The old frame start
	                long longOldFramePosition = m_ActorObjectPanel.getLiveShowObjectInterface().getFrameStart();
	                // Calculate the NewFramePosition
	                long longNewFramePosition = m_ActorObjectPanel.getLiveShowObjectInterface().getFrameStart() + 
	                						    longFramePositionX - m_LiveShowVIPPanel.getPositionFrame (m_OldMousePositionX);
		
					LiveShowVIP o_LiveShowVIP = m_LiveShowVIPPanel.getLiveShowVIP();
					if (o_LiveShowVIP == null) {
						return;
					}
					
			        LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = (LiveShowVIP.LiveShowVIPStatus)o_LiveShowVIP.getStatusSelected_ForStartAction();
	                // Worked example of the move: object start 100, mouse now at frame 130, press
	                // point at frame 120, so the new start is 100 + 130 - 120 = 110. When
	                // checkScroll returns true the automatic scrolling takes over, so the object
	                // is moved here only when it returns false.
	                if (!m_LiveShowVIPPanel.checkScroll(99, 
	                                                    false,                                             // Drag external?
	                		                     		longOldFramePosition, longNewFramePosition, // OldANDNewFramePosition
	                         	                        m_MouseFramePositionInside,                        // MouseFramePositionInside
	                                                    m_ActorObjectPanel.getLiveShowObjectInterface(),   // LiveShowObjectInterface
	                                                    m_ActorObjectPanel.getLiveShowObjectInterface().getDescription(),  // LiveShowObjectDescription
	                                                    o_LiveShowVIPStatus)) {
		                // Set the new position of the objects
		                o_LiveShowVIP.doActionMoveObjects (longNewFramePosition, 
		                		                           m_ActorObjectPanel.getLiveShowObjectInterface().getDescription(), 
									                       o_LiveShowVIPStatus);
	                }
				}
	        }

            //--------------------------------------------------
	        @Override
	        public void mouseMoved_Delayed (MouseEvent e) {
	        	// If the event was already be consumed by the recipient
				if (e.isConsumed()) {
					return;
				}
                
		        // Remember mouse position
	            int intX = e.getX();
	            int intY = e.getY();
	            
				LiveShowVIP o_LiveShowVIP = m_LiveShowVIPPanel.getLiveShowVIP();
				if (o_LiveShowVIP == null) {
					return;
				}

				// Check if we on a LiveShowObjectPanel
				if (e.getComponent() instanceof LiveShowObjectPanel) { 
					// Set the Cursor for the mouse position from the mousemotion event	
					setCursor (((LiveShowObjectPanel)e.getComponent()).getCursor (intX, intY));
				}
				else {
					// Set the Cursor for the mouse position from the mousemotion event	
					setCursor (getCursor (intX, intY));
				}				                           
            }
        };
	}

	//---------------------------------------------------------------------
	/**
	 * Get the <code>Cursor</code> for the given position.<br>
	 * If there is no proper cursor mode, a 
	 * Cursor.getDefaultCursor() is returned.
	 *  
	 * @param  <code>p_X</code> X-coordinate of the corresponding cursor
	 * @param  <code>p_Y</code> Y-coordinate of the corresponding cursor
     * @return <code>Cursor</code> for the point (X,Y).
     * 
    */
	public Cursor getCursor (int intX, int intY) {
		LiveShowVIP o_LiveShowVIP = getLiveShowVIP();
		if (o_LiveShowVIP == null) {
			return Cursor.getDefaultCursor();
		}
		
		// The mode is asked for this panel itself, not for a child object panel.
		switch (o_LiveShowVIP.getMouseCursorMode (intX, intY, this)) {
			//--------------------------------------------------
			case LiveShowVIP.CURSORMODE_CURSOR: 		return LiveShowVIP.CURSOR_PLAYCURSOR;
			//--------------------------------------------------
			case LiveShowVIP.CURSORMODE_SELECTOBJECT: 		return LiveShowVIP.CURSOR_SELECTOBJECT;
			case LiveShowVIP.CURSORMODE_SELECTPLUS: 		return LiveShowVIP.CURSOR_SELECTPLUS;
			case LiveShowVIP.CURSORMODE_SELECTMINUS: 		return LiveShowVIP.CURSOR_SELECTMINUS;
			case LiveShowVIP.CURSORMODE_SELECTFROM: 		return LiveShowVIP.CURSOR_SELECTFROM;
			case LiveShowVIP.CURSORMODE_SELECTFROMPLUS: 		return LiveShowVIP.CURSOR_SELECTFROMPLUS;
			case LiveShowVIP.CURSORMODE_SELECTFROMMINUS: 		return LiveShowVIP.CURSOR_SELECTFROMMINUS;
			//--------------------------------------------------
			case LiveShowVIP.CURSORMODE_ZOOMPLUS: 		return LiveShowVIP.CURSOR_ZOOMPLUS;
			case LiveShowVIP.CURSORMODE_ZOOMMINUS: 		return LiveShowVIP.CURSOR_ZOOMMINUS;
			default:
				// No proper cursor mode... Return a standard cursor...
				return Cursor.getDefaultCursor();
		}
	}
	
	//------------------------------------------------------------------
	// Implementation of the eventhandlers for DragSourceListener
	@Override
	public void dragEnter(DragSourceDragEvent dsde) {
	} 
	//------------------------------------------------------
	@Override
	public void dragOver(DragSourceDragEvent dsde) {
	} 
	//------------------------------------------------------
	@Override
	public void dropActionChanged(DragSourceDragEvent dsde) {
	} 
	//------------------------------------------------------
	@Override
	public void dragExit (DragSourceEvent dse) {
	} 

	//------------------------------------------------------
	/* Using me on canceling OR successfully dropping */
	@Override
	public void dragDropEnd (DragSourceDropEvent dsde) {
		// Remember that we not holding anything at the moment
    	m_ActorObjectPanel = null;
    	// Re-Activate the DropTarget
        m_DropTarget.setActive(true);
        // The transfer data is read only to pass its status to endActionDrag. It stays null if
        // there is no context or reading fails, and endActionDrag then gets a null status.
        LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData o_TransferData = null;
		try {
        	// Precheck for a LiveShowTransferable
        	DragSourceContext o_DragSourceContext = dsde.getDragSourceContext();
			if (o_DragSourceContext != null) {
		        // Get the LiveShowTransferData
		        o_TransferData = (LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData)o_DragSourceContext.getTransferable().getTransferData (m_LiveShowVIPTrack.getDataFlavor());
				// Just retrieve the descriptions
				m_LiveShowVIPTrack.getLiveShowVIP().getSelectedObjectDescriptions();
			}		
        }
        catch (Exception e) {
        	// On exception with DragContext, then ignore it...
        }

        // Do we drop successfull?
        boolean boolSuccess = dsde.getDropSuccess();

        // Get the LiveShowVIP from the VIPPanel		
		LiveShowVIP o_LiveShowVIP = m_LiveShowVIPPanel.getLiveShowVIP();
		// The actor reset and the DropTarget reactivation above happen even when no LiveShowVIP is
		// available.
		if (o_LiveShowVIP == null) {
			return;
		}
						
        // Close this action
        o_LiveShowVIP.endActionDrag (boolSuccess, o_TransferData != null ? o_TransferData.getLiveShowVIPStatus() : null);
       
        // Tell the DragDrop about the fail (for removing multiple views of it)
		if (!boolSuccess) {
	        // Only a failed or cancelled drop broadcasts the cancel. On success, drop() sends
	        // notifyDroppedAt, and the other panels use that to clean up.
	        LiveShowDragDrop.notifyDropCancelled();
		}
	} 
	//------------------------------------------------------
	/**
	 * When a Drag gesture has been initialized, this method
	 * gets the gesture-objects and initialize the drag itself
	 * with the corresponding <code>LiveShowObjectPanel</code>.
	 * 
	 * @param  <code>dge</code> its the Objectevent to drag [<code>DragGestureEvent</code>]
	 * 
	 */

	@Override	
    public void dragGestureRecognized(DragGestureEvent dge) {
		// Exit if problems
		if (m_LiveShowVIPPanel == null) {
			return;
		}

        Point pointDragOrigin = dge.getDragOrigin();
        
        if (m_ActorObjectPanel == null) {
            m_ActorObjectPanel = getMouseActiveObjectPanel (pointDragOrigin.x, pointDragOrigin.y);
        }
        
    	// No object or the object is not selected?
        if (m_ActorObjectPanel == null || 
    		!m_ActorObjectPanel.getSelected())
    		return;

        // The frame is taken from the gesture component's left edge, which is the object panel's x
        // inside this track. It is not taken from the mouse position.
        long longFramePosition = m_LiveShowVIPPanel.getPositionFrame (dge.getComponent().getX());

		LiveShowVIP o_LiveShowVIP = m_LiveShowVIPPanel.getLiveShowVIP();
		if (o_LiveShowVIP == null) {
			return;
		}
		
		// The actual LiveShowVIPTrack
		int intActualTrackIndex = o_LiveShowVIP.getLiveShowVIPTrackNumber (m_LiveShowVIPTrack);
    	boolean boolDragOK = true; 
		
		// Did the user move onto an upper or lower track?
		LiveShowVIPTrack o_VIPTrackTarget;
		// The drag origin's y decides the target track: y at or above 0 pixels on top picks the
		// previous track, otherwise the next one. For example, from track 3 it goes to track 2 or
		// track 4. If no track comes back for that index, the drag does not start.
		if (pointDragOrigin.y <= 0) {
			o_VIPTrackTarget = o_LiveShowVIP.getLiveShowVIPTrack(intActualTrackIndex - 1);
		}
		else {
			o_VIPTrackTarget = o_LiveShowVIP.getLiveShowVIPTrack(intActualTrackIndex + 1);
		}
		
		// Did the user moved onto a VIPTrack?
		if (o_VIPTrackTarget == null) {
			return;
		}
		
		// Get the actual LiveShowVIPStatus
		LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = (LiveShowVIP.LiveShowVIPStatus)o_LiveShowVIP.getStatusSelected_ForStartAction();
		if (o_LiveShowVIPStatus == null) {
			return;
		}
        // Check if the move is allowed/enabled  
    	boolDragOK = o_LiveShowVIP.actionCheckDragStart (o_VIPTrackTarget,            // Targettrack to check for
    			                                          longFramePosition,           // FrameStart
    			                                          m_ActorObjectPanel.getLiveShowObjectInterface().getDescription(),  // Actorobject
    			                                          o_LiveShowVIPStatus); // VIPStatus
    	
    	// Is not okay?
    	if (!boolDragOK) {
	    	return;
	    }
	
		// Stop the automatic scrolling
	    m_LiveShowVIPPanel.stopScrollAutomatic();

    	// Create the LiveShowTransferable from the
	    // LiveShowObjectInterface of the actual LiveShowObjectPanel...
        LiveShowDragDrop.LiveShowTransferable o_Transferable = new LiveShowDragDrop.LiveShowTransferable (m_ActorObjectPanel.getLiveShowObjectInterface(),
        		                                                        o_LiveShowVIPStatus,
                                                                        m_LiveShowVIPTrack.getDataFlavor());
	
        // Remember the dragsource for later KeyModifier checking
        // WARNING: We use the sourceobject for storing more information
        //          the source has to follow this "semantic" also
        LiveShowDragDrop.setSource (m_LiveShowVIPPanel); // This is the panel

        
        // Start the drag
        dge.startDrag(null,            //DragGestureEvent.getCursor()
                      o_Transferable,  //Transferable
                      this);           //DragSourceListener
		
        // Switch between dragging the Object or an copy of it
        int intDragAction = dge.getDragAction();	       
        // Only MOVE and COPY are handled after startDrag. Both clear the delayed adapter's
        // delegate so the delayed drag handler does not also move the object while the system drag
        // runs.
        if (intDragAction == DnDConstants.ACTION_MOVE) {
        	// Prevent Moving the object while dragging...
        	m_MouseAdapter_Delayed.clearMouseEventDelegate();
        	
	        // Tell the selected object to move
	        o_LiveShowVIP.doActionDragMove (m_LiveShowVIPTrack,
        								    longFramePosition,
        								    o_Transferable.getTransferData());              	
        }
        else if (intDragAction == DnDConstants.ACTION_COPY) {
        	// Prevent Moving the object while dragging...
        	m_MouseAdapter_Delayed.clearMouseEventDelegate();        	        	
        	
	        // Tell the selected object to be copied
	        o_LiveShowVIP.doActionDragCopy (m_LiveShowVIPTrack,
        		                            longFramePosition,
        		                            o_Transferable.getTransferData()); 
        }
	}		
	
	//------------------------------------------------------
	public void actionDragRemove (LiveShowVIP.LiveShowVIPStatus p_LiveShowVIPStatus) {		
		// Without a status there is nothing to remove.
		if (p_LiveShowVIPStatus == null) {
			// Stop here if we havent a status
			return;
		}
        // Get the LiveShowVIP from the VIPPanel		
		boolean boolRemoved = false;
		LiveShowVIP o_LiveShowVIP = m_LiveShowVIPPanel.getLiveShowVIP();
		if (o_LiveShowVIP == null) {
			return;
		}			
		
		// Iterater trough all VIP timelines
		for (int intVIP = 0; intVIP < p_LiveShowVIPStatus.getLiveShowVIPCount(); intVIP++) {
			ArrayList<LiveShowObjectDescription> o_Status_ObjectDescriptions = p_LiveShowVIPStatus.getLiveShowObjectDescriptions(intVIP);
	       	// Iterate trough objects
			if (o_Status_ObjectDescriptions != null) {
				for (int intObject = 0; intObject < o_Status_ObjectDescriptions.size(); intObject++) {
					// Get the corresponding description for the LiveShowObjectInterface...
					LiveShowObjectDescription o_Status_ObjectDescription = o_Status_ObjectDescriptions.get(intObject);
					if (o_Status_ObjectDescription != null) {
		            	// Find the corresponding LiveShowObjectInterface
		            	LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowVIP.findLiveShowObjectInterface (o_Status_ObjectDescription.getID());
		            	if (o_LiveShowObjectInterface != null) {
		            		o_LiveShowObjectInterface.close (true);
		            		boolRemoved = true;
		            	}
					}
				}
				if (boolRemoved) {
					// Undo Remove (RemovedObject) Action
					LiveShowUndo o_LiveShowUndo = o_LiveShowVIP.getLiveShowUndo();
					if (o_LiveShowUndo != null) {
						// The undo ID 26 is the same one drop() ends when a drop completes.
						o_LiveShowUndo.endAction (false,
												  26,
												  o_LiveShowVIP, 
												  null); // No KeyEvent to see which modifiers set...
					}				
				}
			}
		}
		
 		revalidate();
	}

	//------------------------------------------------------
	@Override
	public void eventDropCancelled (Object p_Source) {
		// Only a panel that accepted the drag in dragEnter holds transfer data and reacts to these
		// broadcasts.
		if (m_ActualTransferData == null) {
			return;
		}
		
		// Remove this panels objects if the drag did not start
		// on this panel
		if (p_Source != m_LiveShowVIPPanel && p_Source != null) {
			actionDragRemove (m_ActualTransferData.getLiveShowVIPStatus());		
		}
		
		m_ActualTransferData.close();
		m_ActualTransferData = null;
	}

	//------------------------------------------------------
	@Override
	public void eventDroppedAt (Object p_Target, Object p_Source) {
		if (m_ActualTransferData == null) {
			return;
		}
		
		// A drop that landed on another panel and did not start here removes the objects this
		// panel inserted on dragEnter. Either way the transfer data is released afterwards.
		if (p_Target != m_LiveShowVIPPanel && p_Source != m_LiveShowVIPPanel) {			
			actionDragRemove (m_ActualTransferData.getLiveShowVIPStatus());
		}
		
		m_ActualTransferData.close();
		m_ActualTransferData = null;
	}
	
	//------------------------------------------------------
	@Override
	public void eventDragEnterAt (Object p_Target, Object p_Source) {
		if (m_ActualTransferData == null) {
			return;
		}
		
		// The drag moved on to another panel. This panel's inserted objects are removed, but
		// m_ActualTransferData is kept, so the later drop or cancel events still reach this panel.
		if (p_Target != m_LiveShowVIPPanel && p_Source != m_LiveShowVIPPanel) {			
			// The drag entered another panel and did not start here,
			// so remove this panels objects.
			actionDragRemove (m_ActualTransferData.getLiveShowVIPStatus());		
		}
	}

    //------------------------------------------------------
	@Override
    public void dragEnter (DropTargetDragEvent dtde) {
    	// Files are not accepted
        if (dtde.isDataFlavorSupported (DataFlavor.javaFileListFlavor)) {                  
            List<File> dropppedFiles = null;
            try {
            	dropppedFiles = (List<File>)dtde.getTransferable().getTransferData (DataFlavor.javaFileListFlavor);
            }
            catch (Exception e) {
            }
            // Any drag that offers a file list is rejected, even if it also offers the track's own
            // flavor. The file list is read but not used.
            dtde.rejectDrag();
            return;
        }
    	// If the given DataFlavor is not accepted, cancel Drag
        if (!dtde.isDataFlavorSupported (m_LiveShowVIPTrack.getDataFlavor())) {
            dtde.rejectDrag();
            return;
        }

		// If the given dragged LiveShowObjectInterface is allowed to travel
        // for drop foer this container (mouse-position, selected-object...)
        if (!LiveShowDragDrop.checkDragDrop (dtde, true)) {
            dtde.rejectDrag();
			return;
		}      

		// Tell the other panels that the drag entered here
		LiveShowDragDrop.notifyDragEnterAt(m_LiveShowVIPPanel);
		
		// Accept the drag
         dtde.acceptDrag(dtde.getDropAction());
				
		// Get the LiveShowVIP from the VIPPanel		
		LiveShowVIP o_LiveShowVIP = m_LiveShowVIPPanel.getLiveShowVIP();
		if (o_LiveShowVIP == null) {
			return;
		}

		LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData o_TransferData;
		try {
			// Retrieve the TransferData
			o_TransferData = (LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData)dtde.getTransferable().getTransferData (m_LiveShowVIPTrack.getDataFlavor());
		} catch (Exception e) {
        	// On exception with DragContext, then exit DragEnter and abort it...
        	return;
		}
		
        // Get the correct Position of the Drop
        int intX = dtde.getLocation().x;
        long longFramePosition = m_LiveShowVIPPanel.getPositionFrame (intX);       	
    	boolean boolDragOK = true; 
	
    	// Check if the description is already avail...
        LiveShowObjectDescription o_ActorDescription = o_TransferData.getActorDescription();      

        // A non-null result means the dragged object still exists in this LiveShowVIP, so it is
        // moved back onto its own track before the drag-enter action runs.
        LiveShowObjectInterface   o_ActorInterface = o_LiveShowVIP.findLiveShowObjectInterface (o_ActorDescription.getID());        	
        
        // Check if the move is allowed/enabled
    	boolDragOK = o_LiveShowVIP.actionCheckDragStart (m_LiveShowVIPTrack,           // Targettrack to check for
    			                                         longFramePosition - o_ActorDescription.getMouseFramePositionInside(), // FrameStart
    			                                         o_ActorDescription,              // Actor Description
    			                                         o_TransferData.getLiveShowVIPStatus()); // VIPStatus to set on extraction
    	// By this point the drag has already been accepted. A failed check only closes the data
    	// and leaves m_ActualTransferData null, so the next dragOver runs dragEnter again.
    	if (!boolDragOK) {
	    	if (o_TransferData != null) {
	    		o_TransferData.close();
	    	}
	    	return;
	    }
    	
    	// Ok, so keep the TransferData
    	m_ActualTransferData = o_TransferData;

    	// Move the existing actor object
        if (o_ActorInterface != null) {
			// Tell the selected object to move (restore it)
			LiveShowVIPTrack o_LiveShowVIPTrack = o_LiveShowVIP.getLiveShowVIPTrack (o_ActorInterface.getVIPTrackNumber());
	        o_LiveShowVIP.doActionDragMove (o_LiveShowVIPTrack,
				   						    longFramePosition - o_ActorDescription.getMouseFramePositionInside(),
				   						    o_ActorDescription,
				   						    o_TransferData.getLiveShowVIPStatus());          
        }

		// Tell the selected object we drag in...
        o_LiveShowVIP.doActionDragEnter (m_LiveShowVIPTrack,
        							     longFramePosition - o_TransferData.getActorDescription().getMouseFramePositionInside(),
                                         o_TransferData);

    	return;
    }
	
	//------------------------------------------------------
	@Override
    public void dragOver (DropTargetDragEvent dtde) {
        if (!dtde.isDataFlavorSupported (m_LiveShowVIPTrack.getDataFlavor())) {
            dtde.rejectDrag();
            return;
        }
        
		// If the given dragged LiveShowObjectInterface is allowed to travel
        // for drop for this container (mouse-position, selected-object...)
        if (!LiveShowDragDrop.checkDragDrop (dtde, true)) {
            dtde.rejectDrag();
			return;
		}
        // dragEnter stores m_ActualTransferData only after all its checks pass. Until then every
        // dragOver retries dragEnter instead of moving anything.
        if (m_ActualTransferData == null) {
        	dragEnter (dtde);
        	return;
        }

        // Accept the drag
    	dtde.acceptDrag (dtde.getDropAction());
		try {
    		// Sleeping 10 ms on the dispatch thread slows down how often drag-over updates are
    		// processed. An interrupt is ignored.
    		Thread.sleep(10L);
    	}
    	catch (Exception e) {
    	}
        // Get the correct Position of the Drop
        int intX = dtde.getLocation().x;
        long longFramePositionX = m_LiveShowVIPPanel.getPositionFrame (intX);        
		
		LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData o_TransferData;
		try {
			// Retrieve the TransferData
			o_TransferData = (LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData)dtde.getTransferable().getTransferData (m_LiveShowVIPTrack.getDataFlavor());
			
			// Get the LiveShowVIP from the VIPPanel		
			LiveShowVIP o_LiveShowVIP = m_LiveShowVIPPanel.getLiveShowVIP();
			if (o_LiveShowVIP == null) {
				return;
			}
			
		    LiveShowObjectDescription o_ActorDescription = o_TransferData.getActorDescription();
		    // Varibales for the scrollcheck needed
	        long longOldFramePosition = o_ActorDescription.getFrameStart();
	        // Calc the NewFramePosition
	        long longNewFramePosition = longFramePositionX - o_ActorDescription.getMouseFramePositionInside();
	        // The relative MouseFramePositionInside within the LiveShowObject
	        long longMousePositionInside = o_ActorDescription.getMouseFramePositionInside();
	    
	        // Check if we must scroll because the object is now positioned outside the visible scene
	        boolean boolDoDragScroll = m_LiveShowVIPPanel.checkScroll (99, 
	        		                                                   true, 
		                                                               longOldFramePosition, 
		                                                               longNewFramePosition, 
		                                                               longMousePositionInside, 
		                                                               null,
		                                                               o_ActorDescription,
		                                                               o_TransferData.getLiveShowVIPStatus());
	        
	        // All checked OK, so modify the position. If not this will be done by
	        // the automatic-scrollthread
	        if (!boolDoDragScroll) {
		        // Tell the selected object to attach
		        o_LiveShowVIP.doActionDragOver (m_LiveShowVIPTrack,
			   						            longNewFramePosition,
			   						            o_TransferData);          
	        }
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		// This closes the data fetched in this call. m_ActualTransferData is released only in
		// eventDropCancelled and eventDroppedAt.
		if (o_TransferData != null) {
			// Close the LiveShowTransferData
			o_TransferData.close();
		}
	}
	
	//------------------------------------------------------
	@Override
    public void dropActionChanged(DropTargetDragEvent dtde) {
	}
	
	//------------------------------------------------------
	@Override
    public void dragExit(DropTargetEvent dte) {
        // Stop the scrollthread
        if (m_LiveShowVIPPanel != null) {
        	// Leaving the panel ends any automatic scrolling started during drag-over.
        	m_LiveShowVIPPanel.stopScrollAutomatic();
        }
	}

	//------------------------------------------------------
	@Override
    public void drop(DropTargetDropEvent dtde) {
        // Reject wrong dataflavor's
        if (!dtde.isDataFlavorSupported (m_LiveShowVIPTrack.getDataFlavor())) {
            dtde.dropComplete(false);
            return;
        }

		// If the given dragged LiveShowObjectInterface is allowed to travel
        // for drop foer this container (mouse-position, selected-object...)
        if (!LiveShowDragDrop.checkDragDrop (dtde, true)) {
            dtde.dropComplete (false);
			return;
		}      

		// Ok retrieve the TransferData Object from the transferable...
		LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData o_TransferData = null;
        try {
        	// A failed read is only printed. The drop is still accepted and later completed with
        	// true.
        	o_TransferData = (LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData)dtde.getTransferable().getTransferData (m_LiveShowVIPTrack.getDataFlavor());        	
        } 
        catch (Exception e) {
        	e.printStackTrace();
        }
        
        // Accept the drop
        dtde.acceptDrop (dtde.getDropAction());
            
		/////////////////////////////////////////////////
        // Confirm the dropped object
        try {
			// Get the LiveShowVIP from the VIPPanel		
			LiveShowVIP o_LiveShowVIP = m_LiveShowVIPPanel.getLiveShowVIP();
			// Order matters here: the drop is performed and its undo action ended, the drop is
			// completed, the data is closed, and only then is notifyDroppedAt broadcast so other
			// panels keep or remove their copies.
			o_LiveShowVIP.doActionDragDrop();

            // Close this action and end the undo-action
			o_LiveShowVIP.endUndoAction (26, // ID
					                       true,                // ShowInfoDialog
					                       (LiveShowVIP.LiveShowVIPStatus)o_LiveShowVIP.getStatusSelected_ForEndAction()); // (Optional) LastStatus
		} catch (Exception e) {
			e.printStackTrace();
		}
		/////////////////////////////////////////////////

		// Complete the dragDrop
        dtde.dropComplete (true);

		if (o_TransferData != null) {
			o_TransferData.close();
		}
		
		// Remember that we dropped this object, so we keep it and dont remove
		// it from another track
		LiveShowDragDrop.notifyDroppedAt (m_LiveShowVIPPanel);
    }

}
