/*
 * Static drag-and-drop support shared across the application: a registry of drop listeners, the
 * object currently being dragged, a hit test for drop points, a transfer payload and a
 * drag-gesture recognizer. setMainContainer must be called before checkDragDrop can return true,
 * because the drop point is converted into that container's coordinates and looked up there. The
 * drag source is stored by setSource and handed to every listener callback; notifyDroppedAt and
 * notifyDropCancelled clear it afterwards, while notifyDragEnterAt keeps it. LiveShowTransferable
 * wraps an object description and a status under one of three category flavors (Sound, DMX,
 * Media). LiveShowGestureRecognizer starts a drag once a mouse drag leaves its component in the
 * configured direction.
 */
package SyveLor;

import WeltaBex.LiveShowVIP.LiveShowVIPStatus;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.FlavorMap;
import java.awt.datatransfer.SystemFlavorMap;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class LiveShowDragDrop
{
	/**
	 * Registered listeners. Guarded by s_SyncDropListeners, and kept free of nulls and duplicates
	 * by addDropListener.
	 */
	private static ArrayList<DropListener> s_DropListeners = new ArrayList<DropListener>();
	/**
	 * Object currently being dragged, passed to every listener callback. It is reset to null after
	 * a drop or cancel notification but not after a drag-enter.
	 */
	private static Object s_DragSourceObject = null;
	/**
	 * Lock taken for every read and write of s_DropListeners.
	 */
	private static final Object s_SyncDropListeners = new Object();
	/**
	 * Root container in which drop points are hit-tested. While it is null, checkDragDropAt
	 * returns false for every event.
	 */
	private static Container s_MainContainer = null;
	
	/**
	 * Callbacks for drag progress. Each method receives the object stored by setSource.
	 */
	public interface DropListener
	{
		public void eventDropCancelled(Object p_DragSource);
		public void eventDroppedAt(Object p_Target, Object p_DragSource);
		public void eventDragEnterAt(Object p_Target, Object p_DragSource);
	}
	
	public LiveShowDragDrop()
	{
	}

	public static void setMainContainer(Container p_Container)
	{
		s_MainContainer = p_Container;
	}
	
	/**
	 * A null event yields false. Otherwise the check uses the event's location, which is relative
	 * to the drop target component.
	 */
	public static boolean checkDragDrop(DropTargetDragEvent p_DropTargetDragEvent, boolean p_AllowDropOnTargetParent)
	{
		if(p_DropTargetDragEvent == null)
			return false;
		
		return checkDragDropAt(p_DropTargetDragEvent.getLocation(), p_DropTargetDragEvent, p_AllowDropOnTargetParent);
	}
	
	/**
	 * Same test as the drag-event overload, applied to the location of an actual drop.
	 */
	public static boolean checkDragDrop(DropTargetDropEvent p_DropTargetDropEvent, boolean p_AllowDropOnTargetParent)
	{
		if(p_DropTargetDropEvent == null)
			return false;
		
		return checkDragDropAt(p_DropTargetDropEvent.getLocation(), p_DropTargetDropEvent, p_AllowDropOnTargetParent);
	}
	
	/**
	 * Returns true when the component found under the point, or any of its ancestors, is the drop
	 * target. With p_AllowDropOnTargetParent, an ancestor equal to the target's parent also
	 * counts, so a pointer over the parent itself or over any other child of it is accepted.
	 * Example: over a label inside the target panel, findComponentAt returns the label, the upward
	 * walk reaches the panel, and the result is true.
	 */
	private static boolean checkDragDropAt(Point p_PointComponent, DropTargetEvent p_DropTargetEvent, boolean p_AllowDropOnTargetParent)
	{
		if(p_PointComponent == null)
			return false;
		
		if(p_DropTargetEvent == null)
			return false;
		
		if(s_MainContainer == null)
			return false;
		
		DropTargetContext o_DropTargetContext = p_DropTargetEvent.getDropTargetContext();
		
		if(o_DropTargetContext == null)
			return false;
		
		Component o_ComponentTarget = o_DropTargetContext.getComponent();
		
		if(o_ComponentTarget == null)
			return false;
		
		// The point is copied so the conversions below leave the event's own Point unchanged.
		Point o_Point = new Point(p_PointComponent);
		
		// The point is made screen-absolute from the target's origin, then relative to the main
		// container, so the lookup searches the whole tree and not just the target. Example:
		// (10,5) in a target at screen (200,100) becomes (210,105); with the container at screen
		// (50,20) it ends as (160,85).
		SwingUtilities.convertPointToScreen(o_Point, o_ComponentTarget);
		SwingUtilities.convertPointFromScreen(o_Point, s_MainContainer);
		
		// findComponentAt returns the deepest visible component containing the point, possibly the
		// container itself, or null when the point lies outside it.
		Component o_Component = s_MainContainer.findComponentAt(o_Point);
		
		if(o_Component == null)
			return false;
		
		if(o_Component == o_ComponentTarget)
			return true;
		
		// Walks up the ancestors until a top-level component, whose parent is null, ends the loop.
		while(o_Component != null)
		{
			if(o_Component == o_ComponentTarget)
				return true;
			
			if(p_AllowDropOnTargetParent)
			{
				if(o_Component == o_ComponentTarget.getParent())
					return true;
			}
			
			o_Component = o_Component.getParent();
		}
		
		return false;
	}
	
	/**
	 * Null and already-registered listeners (matched with equals by contains) are ignored, so each
	 * listener is called once per notification.
	 */
	static public void addDropListener(LiveShowDragDrop.DropListener p_Listener)
	{
		if(p_Listener == null)
			return;
		
		synchronized(s_SyncDropListeners)
		{
			if(s_DropListeners.contains(p_Listener))
				return;
			
			s_DropListeners.add(p_Listener);
		} 
	}
	
	/**
	 * Null is ignored. The first equal entry is removed, and an unregistered listener is a no-op.
	 */
	static public void removeDropListener(LiveShowDragDrop.DropListener p_Listener)
	{
		if(p_Listener == null)
			return;
		
		synchronized(s_SyncDropListeners)
		{
			s_DropListeners.remove(p_Listener);
		} 
	}
	
	/**
	 * Stores the dragged object for the listener callbacks. A drop or cancel notification clears
	 * it again.
	 */
	public static void setSource(Object p_DragSource)
	{
		s_DragSourceObject = p_DragSource;
	}
	
	public static Object getSource()
	{
		return s_DragSourceObject;
	}
	public static void notifyDropCancelled()
	{
		ArrayList<DropListener> o_DropListeners;
		
		// Listeners are copied under the lock and then called outside it. A listener can therefore
		// add or remove listeners during its callback without changing the current round or
		// causing a ConcurrentModificationException.
		synchronized(s_SyncDropListeners)
		{
			o_DropListeners = new ArrayList<DropListener>(s_DropListeners.size());
			
			o_DropListeners.addAll(s_DropListeners);
		}

		for (int intListener = 0; intListener < o_DropListeners.size(); intListener++)
		{
			DropListener o_DropListener = (o_DropListeners.get(intListener));

			o_DropListener.eventDropCancelled(s_DragSourceObject);
		}
		
		// Cleared only after all listeners have run. A later notification without a new setSource
		// passes null.
		s_DragSourceObject = null;
	}

	public static void notifyDroppedAt(Object p_Target)
	{
		ArrayList<DropListener> o_DropListeners;
		
		synchronized(s_SyncDropListeners)
		{
			o_DropListeners = new ArrayList<DropListener>(s_DropListeners.size());
			
			o_DropListeners.addAll(s_DropListeners);
		}

		for (int intListener = 0; intListener < o_DropListeners.size(); intListener++)
		{
			DropListener o_DropListener = (o_DropListeners.get(intListener));

			o_DropListener.eventDroppedAt(p_Target, s_DragSourceObject);
		}
		
		// Same clearing as after a cancel. The drag is finished once the drop has been reported.
		s_DragSourceObject = null;
	}

	/**
	 * The source is left in place because entering a target does not end the drag.
	 */
	public static void notifyDragEnterAt(Object p_Target)
	{
		ArrayList<DropListener> o_DropListeners;
		
		synchronized(s_SyncDropListeners)
		{
			o_DropListeners = new ArrayList<DropListener>(s_DropListeners.size());
			
			o_DropListeners.addAll(s_DropListeners);
		}
		
		for (int intListener = 0; intListener < o_DropListeners.size(); intListener++)
		{
			DropListener o_DropListener = (o_DropListeners.get(intListener));

			o_DropListener.eventDragEnterAt(p_Target, s_DragSourceObject);
		}
	}

	/**
	 * Transfer payload for AWT drag and drop. Its category flavor decides which one-element flavor
	 * array it advertises, and getTransferData returns the same LiveShowTransferData for any
	 * requested flavor.
	 */
	public static class LiveShowTransferable implements Transferable, Serializable
	{
		/**
		 * Fixed stream identifier for Serializable. Changing it makes previously serialized
		 * instances unreadable.
		 */
		static final long serialVersionUID = 780358661933716902L;
		
		private LiveShowTransferData m_LiveShowTransferData;
		private DataFlavor m_Category;

		/**
		 * Each flavor's representation class is its own empty subclass of LiveShowTransferData.
		 * DataFlavor.equals compares MIME type and representation class, so the three flavors are
		 * distinct from each other.
		 */
		public static final  DataFlavor SOUNDOBJECTFLAVOUR = new DataFlavor(LiveShowTransferSound.class, "Sound"); //Inner Klasse benutzen!!
		public static final  DataFlavor DMXOBJECTFLAVOUR = new DataFlavor(LiveShowTransferDMX.class, "DMX");
		public static final  DataFlavor MEDIAOBJECTFLAVOUR = new DataFlavor(LiveShowTransferMedia.class, "Media");
		/**
		 * One-element arrays returned by getTransferDataFlavors for the matching category.
		 */
		public static DataFlavor[] SOUNDDATAFLAVOURS = {LiveShowTransferable.SOUNDOBJECTFLAVOUR, };
		public static DataFlavor[] DMXDATAFLAVOURS = {LiveShowTransferable.DMXOBJECTFLAVOUR, };
		public static DataFlavor[] MEDIADATAFLAVOURS = {LiveShowTransferable.MEDIAOBJECTFLAVOUR, };
		/**
		 * Static fields initialise in textual order, so these run after the flavor constants they
		 * read. Moved above them, the getFlavorMap methods would register null flavors.
		 */
		public static FlavorMap FlAVOEMAP_SOUND = getFlavorMapSound();
		public static FlavorMap FlAVOEMAP_DMX = getFlavorMapDMX();
		public static FlavorMap FlAVOEMAP_MEDIA = getFlavorMapMedia();
		
		/**
		 * Adds the native name "Sound" for the Sound flavor to the shared default flavor map and
		 * returns that map. The DMX and Media variants do the same, so all three fields refer to
		 * one map that carries all three mappings.
		 */
		public static FlavorMap getFlavorMapSound()
		{
			SystemFlavorMap o_FlavorMap = (SystemFlavorMap) SystemFlavorMap.getDefaultFlavorMap();
			o_FlavorMap.addUnencodedNativeForFlavor(SOUNDOBJECTFLAVOUR, "Sound");
		    return o_FlavorMap;
		}
		
		public static FlavorMap getFlavorMapDMX()
		{
			SystemFlavorMap o_FlavorMap = (SystemFlavorMap) SystemFlavorMap.getDefaultFlavorMap();
			o_FlavorMap.addUnencodedNativeForFlavor(DMXOBJECTFLAVOUR, "DMX");
		    return o_FlavorMap;
		}
		
		public static FlavorMap getFlavorMapMedia()
		{
			SystemFlavorMap o_FlavorMap = (SystemFlavorMap) SystemFlavorMap.getDefaultFlavorMap();
			o_FlavorMap.addUnencodedNativeForFlavor(MEDIAOBJECTFLAVOUR, "Media");
		    return o_FlavorMap;
		}
		
		/**
		 * Externalizable carrier of a description, a status and a string. writeExternal and
		 * readExternal must keep the same field order.
		 */
		public static class LiveShowTransferData implements Externalizable
		{
			/**
			 * Written ahead of the fields as the first int of the stream.
			 */
			static final int SOFTWAREVERSION = 1;
			private LiveShowObjectDescription m_ActorObjectDescription;
			private LiveShowVIPStatus m_LiveShowVIPSelectedStatus;
			private String m_ResumedString;
			
			/**
			 * Externalizable deserialization instantiates through this public no-argument
			 * constructor and then calls readExternal.
			 */
			public LiveShowTransferData()
			{
			}
			
			public LiveShowTransferData(LiveShowObjectDescription p_ActorObjectDescription, LiveShowVIPStatus p_LiveShowVIPSelectedStatus)
			{
				m_ActorObjectDescription = p_ActorObjectDescription;
				m_LiveShowVIPSelectedStatus = p_LiveShowVIPSelectedStatus;
				
				// Initialised to empty because writeExternal hands it to writeUTF, which throws on
				// null.
				m_ResumedString = "";
			}
			
			private void initMembers()
			{
				
			}

			/**
			 * Stream layout: version int, description object, status object, UTF string.
			 */
			public void writeExternal(ObjectOutput out) throws IOException 
			{
				out.writeInt(SOFTWAREVERSION);
				
				out.writeObject(m_ActorObjectDescription);
				out.writeObject(m_LiveShowVIPSelectedStatus);

				out.writeUTF(m_ResumedString);
			}

			public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException 
			{
				// Reading the version moves the stream to the description.
				int intVersion = in.readInt();
				
				m_ActorObjectDescription = (LiveShowObjectDescription)in.readObject();
				m_LiveShowVIPSelectedStatus = (LiveShowVIPStatus)in.readObject();
				
				m_ResumedString = in.readUTF();
				
			}
			
			/**
			 * Closes the status before the description, each with false. Members left null, as
			 * after the no-argument constructor, are skipped.
			 */
			public void close()
			{
				if(m_LiveShowVIPSelectedStatus != null)
					m_LiveShowVIPSelectedStatus.close(false);
				
				if(m_ActorObjectDescription != null)
					m_ActorObjectDescription.close(false);
			}
			
			public LiveShowObjectDescription getActorDescription()
			{
				return m_ActorObjectDescription;
			}

			public LiveShowVIPStatus getLiveShowVIPStatus()
			{
				return m_LiveShowVIPSelectedStatus;
			}
		}
		
		/**
		 * These empty subclasses act as representation classes that keep the three flavors apart.
		 */
		public static class LiveShowTransferSound extends LiveShowTransferData
		{
			
		}
		
		public static class LiveShowTransferDMX extends LiveShowTransferData
		{
			
		}
		
		public static class LiveShowTransferMedia extends LiveShowTransferData
		{
			
		}
		
		/**
		 * Builds the payload from a live object's description. p_Actor must be non-null.
		 */
		public LiveShowTransferable(LiveShowObjectInterface p_Actor, LiveShowVIPStatus p_LiveShowVIPStatus, DataFlavor p_Category)
		{
			initMembers();
			
			m_Category = p_Category;
			
			m_LiveShowTransferData = new LiveShowTransferData(p_Actor.getDescription(), p_LiveShowVIPStatus);
		}

		/**
		 * Creates a new status holding only this description, keyed by the category's presentable
		 * name: "Sound", "DMX" or "Media" for the flavors above.
		 */
		public LiveShowTransferable(LiveShowObjectDescription p_ActorDescription, DataFlavor p_Category)
		{
			initMembers();
			
			m_Category = p_Category;
			
			LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIPStatus();
			o_LiveShowVIPStatus.addSingleObjectDescription(p_Category.getHumanPresentableName(), p_ActorDescription);
			
			m_LiveShowTransferData = new LiveShowTransferData(p_ActorDescription, o_LiveShowVIPStatus);
		}
		
		private void initMembers()
		{
			
		}
		
		/**
		 * After close, both getTransferData methods return null.
		 */
		public void close()
		{
			if(m_LiveShowTransferData != null)
				m_LiveShowTransferData.close();
			
			m_LiveShowTransferData = null;
		}
		
		/**
		 * Returns the array for the matching category, or null for any other category.
		 */
		public DataFlavor[] getTransferDataFlavors() 
		{
			if (SOUNDOBJECTFLAVOUR.equals(m_Category))
			{
				return SOUNDDATAFLAVOURS;
			}
			else if (DMXOBJECTFLAVOUR.equals(m_Category))
			{
				return DMXDATAFLAVOURS;
			} 
			else if (MEDIAOBJECTFLAVOUR.equals(m_Category))
			{
				return MEDIADATAFLAVOURS;
			} 
			else 
			{
				return null;
			}
		}
		
		/**
		 * DataFlavor.equals ignores the presentable name, so the names are compared as well.
		 * Example: new DataFlavor(LiveShowTransferSound.class, "Other") equals SOUNDOBJECTFLAVOUR
		 * but is refused here.
		 */
		public boolean isDataFlavorSupported(DataFlavor flavor)
		{
			// Wenn Kategorie unterstütz, aber Substanz (Name) nicht!
			if(m_Category.equals(flavor) && m_Category.getHumanPresentableName().equals(flavor.getHumanPresentableName())) 
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		
		/**
		 * Returns the payload whatever the requested flavor and never throws.
		 */
		public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException
		{
			return m_LiveShowTransferData;
		}
		
		public LiveShowTransferData getTransferData()
    {
			return m_LiveShowTransferData;
    }

	}

	/**
	 * Starts a drag when a mouse drag crosses the component's edges in the configured direction.
	 * LiveShowObjectPanel components fire ACTION_MOVE and all others fire ACTION_COPY.
	 */
	public static class LiveShowGestureRecognizer extends DragGestureRecognizer implements MouseListener, MouseMotionListener
	{
		/**
		 * Values for p_RecognizeDirections. Any other value makes mouseDragged never recognise a
		 * gesture.
		 */
		public static final int RECOGNIZE_TOPBOTTOM = 0;
		public static final int RECOGNIZE_LEFTRIGHT = 1;
		public static final int RECOGNIZE_ALL = 2;
		
		private DragGestureListener m_DragGestureListener;
		private InputEvent m_TriggerEvent;
		private int m_Recognize_Directions;
		/**
		 * While false, mouseDragged ignores every event.
		 */
		private boolean m_Active;
		
		public LiveShowGestureRecognizer(DragSource p_DragSoutce, JComponent p_Component, int p_Actions, DragGestureListener p_DragGestureListener, int p_RecognizeDirections)
		{
			// The superclass constructor already registers this recognizer on the component
			// through registerListeners, because a listener is supplied.
			super(p_DragSoutce, p_Component, p_Actions, p_DragGestureListener);
			m_DragGestureListener = p_DragGestureListener;
			
			m_Recognize_Directions = p_RecognizeDirections;
			
			initMembers();
		}
		
		private void initMembers()
		{
			m_Active = true;
		}

		/**
		 * Removes the motion listener. Afterwards getDragGestureListener returns null.
		 */
		public void close()
		{
			unregisterListeners();
			
			m_DragGestureListener = null;
		}

		public void setActive(boolean p_Active)
		{
			m_Active = p_Active;
		}
		
		public boolean getActive()
		{
			return m_Active;
		}
		
		public DragGestureListener getDragGestureListener()
		{
			return m_DragGestureListener;
		}

		/**
		 * Only motion events are subscribed, since mouseDragged is the only handler with a body.
		 */
		protected void registerListeners()
		{
			component.addMouseMotionListener(this);
		}

		protected void unregisterListeners()
		{
			component.removeMouseMotionListener(this);
		}

		public void mouseDragged(MouseEvent e)
		{
			if(!m_Active)
				return;
			
			// Coordinates are relative to the component. Outside it they are negative or larger
			// than its width or height.
			int intX = e.getX();
			int intY = e.getY();
			int intXContainer;
			int intYContainer;
			boolean boolRecognized = false;
			Container o_Container = component.getParent();
			
			if(component instanceof LiveShowObjectPanel)
			{
				switch(m_Recognize_Directions)
				{
  				case RECOGNIZE_TOPBOTTOM:
 						// X is converted to parent coordinates, and the gesture is abandoned once
 						// the pointer has left the parent sideways. Example: a component at x=30
 						// in a parent 200 wide, with the pointer at local x=180, gives 210 > 200,
 						// so nothing fires.
 						if(o_Container != null)
						{
  						intXContainer = intX + component.getX();
  						intYContainer = intY + component.getY();
  						if((intXContainer < 0) || (intXContainer > o_Container.getWidth()))
  							return;
						}
 						// For panels, leaving through either the top or the bottom edge fires.
 						if((intY < 0) || (intY > component.getHeight()))
  						boolRecognized = true;
  					break;
  					
  				case RECOGNIZE_LEFTRIGHT:
 						// Mirror of the top-bottom case. Leaving the parent vertically abandons
 						// the gesture.
 						if(o_Container != null)
						{
  						intXContainer = intX + component.getX();
  						intYContainer = intY + component.getY();
  						if((intYContainer < 0) || (intYContainer > o_Container.getHeight()))
  							return;
						}
 						if((intX < 0) || (intX > component.getWidth()))
 							boolRecognized = true;
  					break;
  					
  				case RECOGNIZE_ALL:
 						// Any exit across any edge fires, with no parent check.
 						if((intY < 0) || (intY > component.getHeight()))
 							boolRecognized = true;
 						else if((intX < 0) || (intX > component.getWidth()))
 							boolRecognized = true;
  					break;
				}
			
				if(boolRecognized)
				{
					// appendEvent adds the triggering event to the recognizer's event list so the
					// DragGestureEvent carries it. The drag then starts at the current, outside
					// point.
					appendEvent(e);
					fireDragGestureRecognized(DnDConstants.ACTION_MOVE, e.getPoint());
				}	
			}
			else
			{
				switch(m_Recognize_Directions)
				{
  				case RECOGNIZE_TOPBOTTOM:
 						if(o_Container != null)
						{
  						intXContainer = intX + component.getX();
  						intYContainer = intY + component.getY();
  						if((intXContainer < 0) || (intXContainer > o_Container.getWidth()))
  							return;
						}
 						// For other components, leaving through the top always fires, but leaving
 						// through the bottom counts only while x stays within the width. Example:
 						// with height 20 and width 100, (50,25) fires and (120,25) does not.
 						if((intY < 0) || ((intY > component.getHeight()) && (intX >= 0) && (intX < component.getWidth())))
  							boolRecognized = true;
  					break;
  					
  				case RECOGNIZE_LEFTRIGHT:
 						if(o_Container != null)
						{
  						intXContainer = intX + component.getX();
  						intYContainer = intY + component.getY();
  						if((intYContainer < 0) || (intYContainer > o_Container.getHeight()))
  							return;
						}
 						// Mirror of the top-bottom rule: leaving left always fires, and leaving
 						// right only while y stays within the height.
 						if((intX < 0) || ((intX > component.getWidth()) && (intY >= 0) && (intY < component.getHeight())))
 							boolRecognized = true;
  					break;
  					
  				case RECOGNIZE_ALL:
 						if((intY < 0) || (intY > component.getHeight()))
 							boolRecognized = true;
 						else if((intX < 0) || (intX > component.getWidth()))
 							boolRecognized = true;
  					break;
				}
			
				if(boolRecognized)
				{
					appendEvent(e);
					fireDragGestureRecognized(DnDConstants.ACTION_COPY, e.getPoint());
				}	
			}
		}

		/**
		 * The remaining handlers are empty; only motion events are subscribed.
		 */
		public void mouseMoved(MouseEvent e)	{}

		public void mouseClicked(MouseEvent e) {}

		public void mousePressed(MouseEvent e) {}

		public void mouseReleased(MouseEvent e) {}

		public void mouseEntered(MouseEvent e) {}

		public void mouseExited(MouseEvent e) {}
	}
}
