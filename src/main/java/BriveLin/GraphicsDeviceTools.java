package BriveLin;

import OS.OSChecker;

import SwingModelPackage.TableAndListModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

public class GraphicsDeviceTools {
	private static TableAndListModel.ListModel<GraphicsDevice> s_ListModel_GraphicsDevices = new TableAndListModel.ListModel<GraphicsDevice>(false);
	private static GraphicsEnvironment s_GraphicsEnvironment = null;
	private static ArrayList<GraphicsDevice> s_GraphicsDevices = new ArrayList<GraphicsDevice>();
	private static ArrayList<GraphicsDeviceDescription> s_GraphicsDeviceDescriptions = new ArrayList<GraphicsDeviceTools.GraphicsDeviceDescription>();
	private static boolean s_GraphicEnvironmentChecked = false;
	private static Point s_Point_TopLeft = new Point(0, 0);
	private static Point s_Point_DownRight = new Point(0, 0);
	private static Rectangle s_VirtualBounds = new Rectangle(0, 0, 0, 0);
	/**
	 * This value is used only by checkComponentMaxBounds. checkComponentBounds uses p_Lapping
	 * instead.
	 */
	private static int s_MinimumVisible = 10;
	/**
	 * s_SyncObject guards the device lists, the list model and the bound fields. s_SyncListener
	 * guards only the listener list, so notifying listeners never needs the device lock.
	 */
	private static final Object s_SyncObject = new Object();
	
	private static ArrayList<GraphicsDeviceListener> s_GraphicsDeviceListeners = new ArrayList<GraphicsDeviceTools.GraphicsDeviceListener>();
	private static final Object s_SyncListener = new Object();
	
	// Derzeit ohne Funktion.
	public static void startAutmaticRefresh() {
	}
	
	public static void stopAutmaticRefresh() {
	}
	
	/**
	 * The device list, the description list and the list model are kept in step by position. Every
	 * add or remove below touches all of them under s_SyncObject, so index i in s_GraphicsDevices
	 * always belongs to index i in s_GraphicsDeviceDescriptions.
	 */
	public static void refreshGraphicsDevices() {
		ArrayList<GraphicsDeviceDescription> o_ChangedGraphicsDeviceDescriptions = null;
		ArrayList<GraphicsDeviceDescription> o_AddedGraphicsDeviceDescriptions = null;
		ArrayList<GraphicsDeviceDescription> o_RemovedGraphicsDeviceDescriptions = null;
		
		// The environment is fetched outside the lock on every refresh.
		s_GraphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
		if (s_GraphicsEnvironment == null) {
			return;
		}
		
		synchronized (s_SyncObject) {
			try {
				ArrayList<GraphicsDevice> o_OldGraphicsDevices = new ArrayList<GraphicsDevice>(s_GraphicsDevices.size());
				o_OldGraphicsDevices.addAll(s_GraphicsDevices);
				
				GraphicsDevice[] o_NewGraphicsDevices = s_GraphicsEnvironment.getScreenDevices();
				for (int intDevice = 0; intDevice < o_NewGraphicsDevices.length; intDevice++) {
					GraphicsDevice o_GraphicsDevice = o_NewGraphicsDevices[intDevice];
					GraphicsConfiguration o_GraphicsConfiguration = o_GraphicsDevice.getDefaultConfiguration();
					Rectangle o_Bounds = o_GraphicsConfiguration.getBounds();
					// The first device resets both corner points, so extents from an earlier
					// refresh do not carry over. If getScreenDevices returns no devices, the
					// corners and s_VirtualBounds keep their previous values.
					if (intDevice == 0) {
						// Beim ersten Durchlauf gleich die Referenz setzen.
						s_Point_TopLeft.setLocation(o_Bounds.x, o_Bounds.y);
						s_Point_DownRight.setLocation((o_Bounds.x + o_Bounds.width), (o_Bounds.y + o_Bounds.height));
					}
					// Maximale Grenzen festhalten.
					if (o_Bounds.x < s_Point_TopLeft.x) {
						s_Point_TopLeft.x = o_Bounds.x;
					}
					if (o_Bounds.y < s_Point_TopLeft.y) {
						s_Point_TopLeft.y = o_Bounds.y;
					}
					if ((o_Bounds.x + o_Bounds.width) > s_Point_DownRight.x) {
						s_Point_DownRight.x = (o_Bounds.x + o_Bounds.width);
					}
					if ((o_Bounds.y + o_Bounds.height) > s_Point_DownRight.y) {
						s_Point_DownRight.y = (o_Bounds.y + o_Bounds.height);
					}
					
					String stringDeviceID = o_GraphicsDevice.getIDstring();
					if ((stringDeviceID == null) || (stringDeviceID.length() <= 0)) {
						stringDeviceID = "DisplayIndex" + String.valueOf(intDevice);
					}
					
					// Gibt es die Grafikkarte bereits in unseren Listen?
					if (s_GraphicsDevices.contains(o_GraphicsDevice)) {
						o_OldGraphicsDevices.remove(o_GraphicsDevice);
						
						int intIndex = s_GraphicsDevices.indexOf(o_GraphicsDevice);
						if (intIndex >= 0) {
							GraphicsDeviceDescription o_GraphicsDeviceDescription = s_GraphicsDeviceDescriptions.get(intIndex);
							// The description is updated in place. It counts as changed when its
							// position, ID or bounds differ, so a pure reordering of screens is
							// also reported as a change.
							if ((o_GraphicsDeviceDescription != null) && o_GraphicsDeviceDescription.changeDescription(intDevice, o_GraphicsDevice.getIDstring(), o_GraphicsConfiguration.getBounds())) {
								// Werte wurden verändert.
								if (o_ChangedGraphicsDeviceDescriptions == null) {
									o_ChangedGraphicsDeviceDescriptions = new ArrayList<GraphicsDeviceTools.GraphicsDeviceDescription>(1);
								}
								o_ChangedGraphicsDeviceDescriptions.add(o_GraphicsDeviceDescription);
							}
						}
					}
					else {
						s_GraphicsDevices.add(o_NewGraphicsDevices[intDevice]);
						s_ListModel_GraphicsDevices.add(o_GraphicsDevice);
						// The stored index is the device's position in the current
						// getScreenDevices array. New entries are appended, so after removals the
						// stored index can differ from the position in
						// s_GraphicsDeviceDescriptions.
						GraphicsDeviceDescription o_GraphicsDeviceDescription = new GraphicsDeviceDescription(intDevice, o_GraphicsDevice.getIDstring(), o_GraphicsConfiguration.getBounds());
						s_GraphicsDeviceDescriptions.add(o_GraphicsDeviceDescription);
						if (o_AddedGraphicsDeviceDescriptions == null) {
							o_AddedGraphicsDeviceDescriptions = new ArrayList<GraphicsDeviceTools.GraphicsDeviceDescription>(1);
						}
						o_AddedGraphicsDeviceDescriptions.add(o_GraphicsDeviceDescription);
					}
				}
				
				// Da die Referenzpunkte sich evtl. verrückt haben können wird jetzt mal die virtuelle Begrenzung aktualisiert.
				s_VirtualBounds.setBounds(s_Point_TopLeft.x, s_Point_TopLeft.y, (s_Point_DownRight.x - s_Point_TopLeft.x), (s_Point_DownRight.y - s_Point_TopLeft.y));
				
				// Alte oder nicht mehr vorhandene Grafik-Devices raus.
				for (int intDevice = o_OldGraphicsDevices.size() - 1; intDevice >= 0; intDevice--) {
					GraphicsDevice o_GraphicsDevice = o_OldGraphicsDevices.get(intDevice);
					// The position is looked up again for each old device because each earlier
					// removal shifts later entries. The description is removed at that same
					// position to keep both lists parallel.
					int intIndex = s_GraphicsDevices.indexOf(o_GraphicsDevice);
					if (intIndex >= 0) {
						s_ListModel_GraphicsDevices.remove(o_GraphicsDevice);
						s_GraphicsDevices.remove(o_GraphicsDevice);
						GraphicsDeviceDescription o_GraphicsDeviceDescription = s_GraphicsDeviceDescriptions.get(intIndex);
						s_GraphicsDeviceDescriptions.remove(intIndex);
						if (o_RemovedGraphicsDeviceDescriptions == null) {
							o_RemovedGraphicsDeviceDescriptions = new ArrayList<GraphicsDeviceTools.GraphicsDeviceDescription>(1);
						}
						o_RemovedGraphicsDeviceDescriptions.add(o_GraphicsDeviceDescription);
					}
				}
				
				// This is set only after a full pass. After a HeadlessException it stays false, so
				// the next getter that checks it runs a new refresh.
				s_GraphicEnvironmentChecked = true;
			}
			catch(HeadlessException e) {
				// headless environment: graphics, keyboard, and/or mouse not available
			}
		}
		
		// Listeners are notified only after s_SyncObject is released, so a listener can call back
		// into this class. The order is always removed, then added, then changed.
		if (o_RemovedGraphicsDeviceDescriptions != null) {
			notifyListenersRemovedDevice(o_RemovedGraphicsDeviceDescriptions);
		}
		if (o_AddedGraphicsDeviceDescriptions != null) {
			notifyListenersAddedDevice(o_AddedGraphicsDeviceDescriptions);
		}
		if (o_ChangedGraphicsDeviceDescriptions != null) {
			notifyListenersChangedDevice(o_ChangedGraphicsDeviceDescriptions);
		}
	}
	
	public static int getGraphicsDeviceCount() {
		if (!s_GraphicEnvironmentChecked) {
			refreshGraphicsDevices();
		}
		
		int returnValue = 0;
		
		synchronized (s_SyncObject) {
			returnValue = s_GraphicsDevices.size();
		}
		
		return returnValue;
	}
	
	/**
	 * A null ID returns null without triggering a refresh.
	 */
	public static GraphicsDevice getGraphicsDevice(String p_IDString) {
		if (p_IDString == null) {
			return null;
		}
		
		if (!s_GraphicEnvironmentChecked) {
			refreshGraphicsDevices();
		}
		
		synchronized (s_SyncObject) {
			for (int intDevice = 0; intDevice < s_GraphicsDevices.size(); intDevice++) {
				GraphicsDevice o_GraphicsDevice = s_GraphicsDevices.get(intDevice);
				if (o_GraphicsDevice != null) {
					// Lookups compare against getIDstring of the live device, not against a stored
					// description.
					if (o_GraphicsDevice.getIDstring().equals(p_IDString)) {
						return o_GraphicsDevice;
					}
				}
			}
			
			return null;
		}
	}
	
	public static GraphicsDevice getGraphicsDevice(GraphicsDeviceDescription p_GraphicsDeviceDescription) {
		if (p_GraphicsDeviceDescription == null) {
			return null;
		}
		
		if (!s_GraphicEnvironmentChecked) {
			refreshGraphicsDevices();
		}
		
		synchronized (s_SyncObject) {
			for (int intDevice = 0; intDevice < s_GraphicsDevices.size(); intDevice++) {
				GraphicsDevice o_GraphicsDevice = s_GraphicsDevices.get(intDevice);
				if (o_GraphicsDevice != null) {
					if (o_GraphicsDevice.getIDstring().equals(p_GraphicsDeviceDescription.getIDString())) {
						return o_GraphicsDevice;
					}
				}
			}
			
			return null;
		}
	}
	
	public static GraphicsDeviceDescription getGraphicsDeviceDescription(int p_Index) {
		if (p_Index < 0) {
			return null;
		}
		
		// This overload does not refresh. Before the first refresh it returns null. The index is
		// the position in the description list, not GraphicsDeviceDescription.getIndex().
		synchronized (s_SyncObject) {
			if (p_Index >= s_GraphicsDeviceDescriptions.size()) {
				return null;
			}
			GraphicsDeviceDescription o_GraphicsDeviceDescription = s_GraphicsDeviceDescriptions.get(p_Index);
			return o_GraphicsDeviceDescription;
		}
	}
	
	public static GraphicsDeviceDescription getGraphicsDeviceDescription(String p_IDString) {
		if (p_IDString == null) {
			return null;
		}
		
		if (!s_GraphicEnvironmentChecked) {
			refreshGraphicsDevices();
		}
		
		synchronized (s_SyncObject) {
			for (int intDescription = 0; intDescription < s_GraphicsDeviceDescriptions.size(); intDescription++) {
				GraphicsDeviceDescription o_GraphicsDeviceDescription = s_GraphicsDeviceDescriptions.get(intDescription);
				if (o_GraphicsDeviceDescription != null) {
					if (o_GraphicsDeviceDescription.getIDString().equals(p_IDString)) {
						return o_GraphicsDeviceDescription;
					}
				}
			}
			
			return null;
		}
	}
	
	public static GraphicsDeviceDescription getGraphicsDeviceDescription(int p_ScreenX, int p_ScreenY) {
		if (!s_GraphicEnvironmentChecked) {
			refreshGraphicsDevices();
		}
		
		synchronized (s_SyncObject) {
			for (int intDescription = 0; intDescription < s_GraphicsDeviceDescriptions.size(); intDescription++) {
				GraphicsDeviceDescription o_GraphicsDeviceDescription = s_GraphicsDeviceDescriptions.get(intDescription);
				if (o_GraphicsDeviceDescription != null) {
					// Both edges are inclusive, so a point on a shared border matches whichever
					// description comes first. For example, with screens at x 0 and x 1920, each
					// 1920 wide, x = 1920 matches the first screen.
					if ((p_ScreenX >= o_GraphicsDeviceDescription.getX()) && (p_ScreenX <= (o_GraphicsDeviceDescription.getX() + o_GraphicsDeviceDescription.getWidth()))
						&& (p_ScreenY >= o_GraphicsDeviceDescription.getY()) && (p_ScreenY <= (o_GraphicsDeviceDescription.getY() + o_GraphicsDeviceDescription.getHeight()))) {
						return o_GraphicsDeviceDescription;
					}
				}
			}
			
			return null;
		}
	}
	
	public static TableAndListModel.ListModel<GraphicsDevice> getGraphicsDeviceListModel() {
		// The shared model is returned. Refresh changes it while holding s_SyncObject.
		return  s_ListModel_GraphicsDevices;
	}
	
	public static ArrayList<GraphicsDeviceDescription> getGraphicsDeviceDescriptions() {
		// The refresh runs inside s_SyncObject here. Java monitors are re-entrant, so this does
		// not block, but any listeners notified by it run while this lock is still held.
		synchronized (s_SyncObject) {
			if (!s_GraphicEnvironmentChecked) {
				refreshGraphicsDevices();
			}
			
			// The list itself is a copy, but its elements are the live description objects, which
			// a later refresh updates in place through changeDescription.
			ArrayList<GraphicsDeviceDescription> o_GraphicsDeviceDescriptions = new ArrayList<GraphicsDeviceTools.GraphicsDeviceDescription>(s_GraphicsDeviceDescriptions.size());
			o_GraphicsDeviceDescriptions.addAll(s_GraphicsDeviceDescriptions);
			return o_GraphicsDeviceDescriptions;
		}
	}
	
	public static DisplayMode getDisplayMode(GraphicsDeviceDescription p_GraphicsDeviceDescription) {
		if (p_GraphicsDeviceDescription == null) {
			return null;
		}
		
		if (!s_GraphicEnvironmentChecked) {
			refreshGraphicsDevices();
		}
		
		synchronized (s_SyncObject) {
			for (int intDevice = 0; intDevice < s_GraphicsDevices.size(); intDevice++) {
				GraphicsDevice o_GraphicsDevice = s_GraphicsDevices.get(intDevice);
				if (o_GraphicsDevice != null) {
					// The display mode is read from the live device at call time, not cached.
					if (o_GraphicsDevice.getIDstring().equals(p_GraphicsDeviceDescription.getIDString())) {
						return o_GraphicsDevice.getDisplayMode();
					}
				}
			}
			
			return null;
		}
	}
	
	public static GraphicsDevice getDefaultGraphicsDevice() {
		// This bypasses the cached lists and the lock. Any exception is turned into null.
		GraphicsEnvironment o_GraphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
		if (o_GraphicsEnvironment == null) {
			return null;
		}
		
		GraphicsDevice o_GraphicsDevice = null;
		try {
			o_GraphicsDevice = o_GraphicsEnvironment.getDefaultScreenDevice();
		}
		catch(Exception e) {
			o_GraphicsDevice = null;
		}
		
		return o_GraphicsDevice;
	}
	
	public static java.awt.Rectangle getDefaultGraphicsDevice_Bounds() {
		GraphicsDevice o_GraphicsDevice = getDefaultGraphicsDevice();
		// Without a default device an empty rectangle is returned instead of null.
		if (o_GraphicsDevice == null) {
			return new java.awt.Rectangle(0, 0, 0, 0);
		}
		
		return o_GraphicsDevice.getDefaultConfiguration().getBounds();
	}
	
	public static java.awt.Rectangle getVirtualBounds_AllGraphicsDevices() {
		if (!s_GraphicEnvironmentChecked) {
			refreshGraphicsDevices();
		}
		
		// This returns the shared rectangle itself, so a caller that changes it changes the stored
		// virtual bounds.
		synchronized (s_SyncObject) {
			return s_VirtualBounds;
		}
	}
	
	/**
	 * 
	 * @param p_Component
	 * 		Die Komponte, deren Bounds kontrolliert werden sollen.
	 * 		Es ist egal von welchem Typ die Komponente ist. Z.B. JInternalFrame etc.
	 * @param p_MaxBounds
	 * 		Die maximalen Bounds, welche die Komponenete anzunehmen hat.<br />
	 * 		Breite und Höhe, welche über dieses Maß hinaus gehen, werden wieder auf die maximalen Bounds gesetzt.<br />
	 * 		Von der Komponente bleiben mindestens einige Pixel innerhalb des Bereichs sichtbar.
	 * @return
	 * 		Neue Bounds.
	 */
	public static Rectangle checkComponentMaxBounds(Component p_Component, Rectangle p_MaxBounds) {
		// Only the width and height of p_MaxBounds are used. Its x and y are ignored, and
		// coordinates are taken as starting at 0. The result is only returned and is never applied
		// to the component.
		if (p_MaxBounds == null) {
			p_MaxBounds = new Rectangle();
		}
		
		// Without a component, the (possibly new, empty) max rectangle itself is returned.
		if (p_Component == null) {
			return p_MaxBounds;
		}
		
		Rectangle o_Bounds = new Rectangle();
		o_Bounds = p_Component.getBounds(o_Bounds);
		if (o_Bounds.width > p_MaxBounds.width) {
			o_Bounds.width = p_MaxBounds.width;
		}
		if (o_Bounds.height > p_MaxBounds.height) {
			o_Bounds.height = p_MaxBounds.height;
		}
		if (o_Bounds.y < 0) {
			o_Bounds.y = 0;
		}
		// For example, with a max height of 600, y is capped at 590, so at least 10 px stay
		// inside. The top edge is clamped to 0 but the left edge is not.
		if (o_Bounds.y > (p_MaxBounds.height - s_MinimumVisible)) {
			o_Bounds.y = (p_MaxBounds.height - s_MinimumVisible);
		}
		if (o_Bounds.x > (p_MaxBounds.width - s_MinimumVisible)) {
			o_Bounds.x = (p_MaxBounds.width - s_MinimumVisible);
		}
		// This keeps s_MinimumVisible pixels on the left. For example, with width 50 and x = -100,
		// x becomes -40, so 10 px remain inside.
		if ((o_Bounds.x + o_Bounds.width) < s_MinimumVisible) {
			o_Bounds.x = (s_MinimumVisible - o_Bounds.width);
		}
		
		return o_Bounds;
	}
	
	/**
	 * 
	 * @param p_Component
	 * 		Komponente die kontrolliert werden soll.
	 * @param p_Container
	 * 		Container, auf dem die Komponente liegt. Kann null sein.<br/>
	 * 		Ist er gesetzt, werden die Bounds relativ zum Container geprüft.
	 * @param p_MaxBounds
	 * 		Bounds in die die Komponente noch hineinpassen muss.
	 * 		Kann null sein. Dann wird die Gesamtgröße der Bildschirme zugrunde gelegt.
	 * @param p_NewBounds
	 * 		Die neuen Bounds der Komponente. Ist dieser Wert null, wird nichts verändert.
	 * @param p_Lapping
	 * 		Wie viele Pixel muß die Komponente noch innerhalb des erlaubten Bereichen halten/stehen.
	 * 		Default-Wert ist 100.
	 * 		Wenn dieser eingehalten wird, wird die Position der Komponente so belassen.
	 * 		<br />
	 */
	public static void checkComponentBounds(Component p_Component, Container p_Container, Rectangle p_MaxBounds, Rectangle p_NewBounds, int p_Lapping) {
		if (p_Component == null) {
			return;
		}
		
		// NullWert abfangen und mit gesamten Grafik-Bereich ersetzen.
		if (p_MaxBounds == null) {
			// A null area becomes the shared virtual bounds. The method only reads them, so they
			// are not changed here.
			p_MaxBounds = getVirtualBounds_AllGraphicsDevices();
		}
		
		// Negative Werte auf 0 setzen.
		if (p_Lapping < 0) {
			p_Lapping = 0;
		}
		
		boolean boolChanged = false;
		
		if (p_NewBounds == null) {
			return;
		}
		// The clone is corrected, leaving the caller's rectangle untouched.
		Rectangle o_Bounds = (Rectangle)(p_NewBounds.clone());
		Dimension o_MinimumSize = p_Component.getMinimumSize();
		
		// Breite und Höhe prüfen.
		if (o_Bounds.width > p_MaxBounds.width) {
			o_Bounds.width = p_MaxBounds.width;
			boolChanged = true;
		}
		// With p_Lapping at 0, the height is limited to the full area height. The default of 100
		// below applies only to the position checks. For example, with a max height of 1000 and
		// p_Lapping 50, the height is capped at 950.
		if (o_Bounds.height > (p_MaxBounds.height - p_Lapping)) {
			o_Bounds.height = p_MaxBounds.height - p_Lapping;
			boolChanged = true;
		}
		// The minimum size is applied after the maximum, so the component's minimum wins when the
		// two conflict.
		if (o_Bounds.width < o_MinimumSize.width) {
			// Auch die minimale Breite muß eingehalten werden.
			o_Bounds.width = o_MinimumSize.width;
			boolChanged = true;
		}
		if (o_Bounds.height < o_MinimumSize.height) {
			// Auch die minimale Höhe muß eingehalten werden.
			o_Bounds.height = o_MinimumSize.height;
			boolChanged = true;
		}
		
		// Breite und Höhe prüfen fertig.
		
		// Festlegen wie viel von der Komponente noch innerhalb des Bereichen zu verbleiben hat
		// Nur wenn diese Komponente mindestens so viel von außerhalb des Bildausschnittes krümelt, mußw wieder reingezwungen werden.
		if (p_Lapping <= 0) {
			p_Lapping = 100;
		}
		
		// Prüfen, ob die Komponente sich noch im Bild befindet.
		if (p_Container == null) {
			// Oberste Ebene: Prüfung gegen die absoluten Koordinaten von p_MaxBounds.
			if (o_Bounds.x > ((p_MaxBounds.x + p_MaxBounds.width) - p_Lapping)) {
				o_Bounds.x = p_MaxBounds.x;
				boolChanged = true;
			}
			else if ((o_Bounds.x + o_Bounds.width) < (p_MaxBounds.x + p_Lapping)) {
				o_Bounds.x = p_MaxBounds.x;
				boolChanged = true;
			}
			if (o_Bounds.y > ((p_MaxBounds.y + p_MaxBounds.height) - p_Lapping)) {
				o_Bounds.y = p_MaxBounds.y;
				boolChanged = true;
			}
			// Die Titelleiste darf nicht oberhalb des Bereichs liegen.
			if (o_Bounds.y < p_MaxBounds.y) {
				o_Bounds.y = p_MaxBounds.y;
				boolChanged = true;
			}
		}
		else {
			// Unterebene: Prüfung relativ zum Container.
			if (o_Bounds.x > (p_MaxBounds.width - p_Lapping)) {
				o_Bounds.x = p_MaxBounds.width - p_Lapping;
				boolChanged = true;
			}
			else if ((o_Bounds.x + o_Bounds.width) < p_Lapping) {
				o_Bounds.x = (p_Lapping - o_Bounds.width);
				boolChanged = true;
			}
			
			if (o_Bounds.y > (p_MaxBounds.height - p_Lapping)) {
				o_Bounds.y = (p_MaxBounds.height - p_Lapping);
				boolChanged = true;
			}
			
			if (o_Bounds.y < 0) {
				o_Bounds.y = 0;
				boolChanged = true;
			}
		}
		// Prüfen, ob die Komponente sich noch im Bild befindet. Fertig.
		
		if (!o_Bounds.equals(p_Component.getBounds())) {
			// Nur wenn sich die Bounds geändert haben überhaupt weitermachen.
			if (p_Component instanceof JInternalFrame) {
				// A non-resizable internal frame is only moved, so any size correction above is
				// dropped for it.
				if (((JInternalFrame)p_Component).isResizable()) {
					p_Component.setBounds(o_Bounds);
				}
				else {
					p_Component.setLocation(o_Bounds.x, o_Bounds.y);
				}
			}
			else {
				p_Component.setBounds(o_Bounds);
			}
			
			if (p_Container != null) {
				p_Container.revalidate();
				p_Container.repaint();
			}
			p_Component.revalidate();
			p_Component.repaint();
			
		}
	}
	
	// Mehrere Varianten, um Frames automatisch auf den richtigen Bildschirm zu bringen.
	/**
	 * Bringt das angegebene Fenster auf den Bildschirm, welcher in der Beschreibung enthalten ist.
	 * @param p_GraphicsDeviceDescription
	 * 		Beschreibung des Graphics-Devices, auf welches der Frame gebracht werden soll.
	 * @param p_JFrame
	 * 		Der Frame, der auf die Größe des Bildschirms gebracht wird.
	 * @return
	 * 		Bounds des Bildschirms.
	 */
	public static java.awt.Rectangle showOnGraphicsDevice_Description(GraphicsDeviceDescription p_GraphicsDeviceDescription, JFrame p_JFrame) {
		if (p_GraphicsDeviceDescription == null) {
			return showOnGraphicsDevice_Index(0, p_JFrame);
		}
		
		return showOnGraphicsDevice_ID(p_GraphicsDeviceDescription.getIDString(), p_JFrame);
	}
	
	/**
	 * Bringt das angegebene Fenster auf den Bildschirm, welcher die angegebene ID enthält.
	 * @param p_IDString
	 * 		ID des GraphicsDevices, auf welches der Frame gebracht werden soll.
	 * @param p_JFrame
	 * 		Der Frame, der auf die Größe des Bildschirms gebracht wird.
	 * @return
	 * 		Bounds des Bildschirms.
	 */
	public static java.awt.Rectangle showOnGraphicsDevice_ID(String p_IDString, JFrame p_JFrame) {
		if (p_IDString == null) {
			return showOnGraphicsDevice_Index(0, p_JFrame);
		}
		
		if (!s_GraphicEnvironmentChecked) {
			refreshGraphicsDevices();
		}
		
		synchronized (s_SyncObject) {
			for (int intScreen = 0; intScreen < s_GraphicsDevices.size(); intScreen++) {
				GraphicsDevice o_GraphicsDevice = s_GraphicsDevices.get(intScreen);
				if (o_GraphicsDevice != null) {
					if (o_GraphicsDevice.getIDstring().equals(p_IDString)) {
						// This call runs while s_SyncObject is held, which works because the lock
						// is re-entrant.
						return showOnGraphicsDevice_Index(intScreen, p_JFrame);
					}
				}
			}
		}
		
		// An unknown ID falls back to device 0 instead of returning an empty rectangle.
		return showOnGraphicsDevice_Index(0, p_JFrame);
	}
	
	/**
	 * Bringt den Frame auf den Bildschirm, welcher über den p_GraphicsDeviceIndex angegeben wird.
	 * @param p_GraphicsDeviceIndex
	 * 		Index des GraphicsDevices, auf welches der Frame gebracht werden soll.
	 * @param p_JFrame
	 * 		Der Frame, der auf die Größe des Bildschirms gebracht wird.
	 * @return
	 * 		Bounds des Bildschirms.
	 */
	public static java.awt.Rectangle showOnGraphicsDevice_Index(int p_GraphicsDeviceIndex, JFrame p_JFrame) {
		// A null frame returns an empty rectangle before any refresh takes place.
		if (p_JFrame == null) {
			Rectangle o_Bounds = new Rectangle();
			return o_Bounds;
		}
		
		if (!s_GraphicEnvironmentChecked) {
			refreshGraphicsDevices();
		}
		
		synchronized (s_SyncObject) {
			if (s_GraphicsDevices.size() <= 0) {
				return new java.awt.Rectangle(0, 0, 0, 0);
			}
			
			// An index outside the list falls back to device 0, not to the last device.
			if (p_GraphicsDeviceIndex < 0) {
				p_GraphicsDeviceIndex = 0;
			}
			if (p_GraphicsDeviceIndex >= s_GraphicsDevices.size()) {
				p_GraphicsDeviceIndex = 0;
			}
			GraphicsDevice o_GraphicsDevice = s_GraphicsDevices.get(p_GraphicsDeviceIndex);
			java.awt.Rectangle o_Bounds = o_GraphicsDevice.getDefaultConfiguration().getBounds();
			
			p_JFrame.setBounds(o_Bounds.x, o_Bounds.y, o_Bounds.width, o_Bounds.height);
			
			return o_Bounds;
		}
	}
	
	/**
	 * Bringt das angegebene Fenster auf die Bildschirme, welche in den Beschreibungen enthalten sind.
	 * Bei mehreren Bildschirmen wird das Fenster über den gemeinsamen Bereich gelegt.
	 * @param p_GraphicsDeviceDescriptions
	 * 		Beschreibung der Graphics-Devices, auf welche der Frame gebracht werden soll.
	 * @param p_JFrame
	 * 		Der Frame, der in die richtige Größe gebracht wird.
	 * @return
	 * 		Größe des aktuell sichtbaren Bereichs.
	 * 		Diese kann auch mehrere Bildschirme umfassen!
	 */
	public static java.awt.Rectangle showOnGraphicsDevice_Descriptions(ArrayList<GraphicsDeviceDescription> p_GraphicsDeviceDescriptions, JFrame p_JFrame) {
		if (p_JFrame == null) {
			return new java.awt.Rectangle(0, 0, 0, 0);
		}
		
		if (p_GraphicsDeviceDescriptions != null) {
			ArrayList<Integer> o_Indexes = new ArrayList<Integer>();
			
			if (!s_GraphicEnvironmentChecked) {
				refreshGraphicsDevices();
			}
			
			synchronized (s_SyncObject) {
				// IDs without a matching device are dropped. If none match, the empty index list
				// leads to device 0. Duplicate IDs only add the same screen to the union again.
				for (int intDevice = 0; intDevice < p_GraphicsDeviceDescriptions.size(); intDevice++) {
					GraphicsDeviceDescription o_GraphicsDeviceDescription = p_GraphicsDeviceDescriptions.get(intDevice);
					String stringIDString = o_GraphicsDeviceDescription.getIDString();
					if (stringIDString != null) {
						for (int intScreen = 0; intScreen < s_GraphicsDevices.size(); intScreen++) {
							GraphicsDevice o_GraphicsDevice = s_GraphicsDevices.get(intScreen);
							if (o_GraphicsDevice != null) {
								if (o_GraphicsDevice.getIDstring().equals(stringIDString)) {
									o_Indexes.add(intScreen);
									break;
								}
							}
						}
					}
				}
			}
			
			return showOnGraphicsDevice_Indexes(o_Indexes, p_JFrame);
		}
		else {
			return showOnGraphicsDevice_Index(0, p_JFrame);
		}
	}
	
	/**
	 * Bringt das angegebene Fenster auf die angebenen Bildschirme.
	 * Bei mehreren Bildschirmen wird das Fenster über den gemeinsamen Bereich gelegt.
	 * @param p_IDStrings
	 * 		IDStrings der Graphics-Devices, auf welche der Frame gebracht werden soll.
	 * @param p_JFrame
	 * 		Der Frame, der in die richtige Größe gebracht wird.
	 * @return
	 * 		Größe des aktuell sichtbaren Bereichs.
	 * 		Diese kann auch mehrere Bildschirme umfassen!
	 */
	public static java.awt.Rectangle showOnGraphicsDevice_IDs(ArrayList<String> p_IDStrings, JFrame p_JFrame) {
		if (p_JFrame == null) {
			return new java.awt.Rectangle(0, 0, 0, 0);
		}
		
		if (p_IDStrings != null) {
			ArrayList<Integer> o_Indexes = new ArrayList<Integer>();
			
			if (!s_GraphicEnvironmentChecked) {
				refreshGraphicsDevices();
			}
			
			synchronized (s_SyncObject) {
				for (int intString = 0; intString < p_IDStrings.size(); intString++) {
					String stringIDString = p_IDStrings.get(intString);
					if (stringIDString != null) {
						for (int intScreen = 0; intScreen < s_GraphicsDevices.size(); intScreen++) {
							GraphicsDevice o_GraphicsDevice = s_GraphicsDevices.get(intScreen);
							if (o_GraphicsDevice != null) {
								if (o_GraphicsDevice.getIDstring().equals(stringIDString)) {
									o_Indexes.add(intScreen);
									break;
								}
							}
						}
					}
				}
			}
			
			return showOnGraphicsDevice_Indexes(o_Indexes, p_JFrame);
		}
		else {
			return showOnGraphicsDevice_Index(0, p_JFrame);
		}
	}
	
	/**
	 * Bringt den Frame auf die Bildschirme, welche über p_GraphicsDeviceIndexes angegeben werden.
	 * Bei mehreren Bildschirmen wird das Fenster über den gemeinsamen Bereich gelegt.
	 * @param p_GraphicsDeviceIndexes
	 * 		Indexes der GraphicsDevices, auf welche der Frame gebracht werden soll.
	 * @param p_JFrame
	 * 		Der Frame, der in die richtige Größe gebracht wird.
	 * @return
	 * 		Größe des aktuell sichtbaren Bereichs.
	 * 		Diese kann auch mehrere Bildschirme umfassen!
	 */
	public static java.awt.Rectangle showOnGraphicsDevice_Indexes(ArrayList<Integer> p_GraphicsDeviceIndexes, JFrame p_JFrame) {
		if (p_JFrame == null) {
			return new java.awt.Rectangle(0, 0, 0, 0);
		}
		
		// A null or empty index list falls back to device 0.
		if ((p_GraphicsDeviceIndexes == null) || (p_GraphicsDeviceIndexes.size() <= 0)) {
			return showOnGraphicsDevice_Index(0, p_JFrame);
		}
		
		GraphicsDevice o_GraphicsDeviceLeftTop = null;
		Point o_PointUpperLeft = new Point(0, 0);
		Point o_PointUnderRight = new Point(0, 0);
		Rectangle o_ResultBounds = new Rectangle(0, 0, 0, 0);
		
		if (!s_GraphicEnvironmentChecked) {
			refreshGraphicsDevices();
		}
		
		synchronized (s_SyncObject) {
			// With no devices known there is nothing to show on, so an empty rectangle is
			// returned.
			if (s_GraphicsDevices.size() <= 0) {
				return new java.awt.Rectangle(0, 0, 0, 0);
			}
			
			for (int intIndex = 0; intIndex < p_GraphicsDeviceIndexes.size(); intIndex++) {
				int intGraphicsDeviceIndex = p_GraphicsDeviceIndexes.get(intIndex);
				// An out-of-range index is mapped to device 0, not dropped, so device 0 then
				// becomes part of the union. For example, indexes [1, 5] with two devices cover
				// devices 1 and 0.
				if (intGraphicsDeviceIndex < 0) {
					intGraphicsDeviceIndex = 0;
				}
				if (intGraphicsDeviceIndex >= s_GraphicsDevices.size()) {
					intGraphicsDeviceIndex = 0;
				}
				
				GraphicsDevice o_GraphicsDevice = s_GraphicsDevices.get(intGraphicsDeviceIndex);
				if (o_GraphicsDevice != null) {
					java.awt.Rectangle o_Bounds = o_GraphicsDevice.getDefaultConfiguration().getBounds();
					
					if (intIndex == 0) {
						// Erstes Element in der Schleife: Referenzwerte setzen.
						o_GraphicsDeviceLeftTop = o_GraphicsDevice;
						o_PointUpperLeft.x = o_Bounds.x;
						o_PointUpperLeft.y = o_Bounds.y;
						o_PointUnderRight.x = (o_Bounds.x + o_Bounds.width);
						o_PointUnderRight.y = (o_Bounds.y + o_Bounds.height);
					}
					else {
						// The corner device is whichever one last lowered x or y, so it need not
						// contain the corner itself. For example, screen A at (0,100) and screen B
						// at (1920,0) give a corner of (0,0) on device B.
						if (o_Bounds.x < o_PointUpperLeft.x) {
							// hier beginnt ein neuer Bereich, welcher oberer linker Eckpunkt sein könnte.
							o_PointUpperLeft.x = o_Bounds.x;
							o_GraphicsDeviceLeftTop = o_GraphicsDevice;
						}
						if (o_Bounds.y < o_PointUpperLeft.y) {
							// hier beginnt ein neuer Bereich, welcher oberer linker Eckpunkt sein könnte.
							o_PointUpperLeft.y = o_Bounds.y;
							o_GraphicsDeviceLeftTop = o_GraphicsDevice;
						}
						// Unteren rechten Eckpunkt erweitern.
						if ((o_Bounds.x + o_Bounds.width) > o_PointUnderRight.x) {
							o_PointUnderRight.x = (o_Bounds.x + o_Bounds.width);
						}
						if ((o_Bounds.y + o_Bounds.height) > o_PointUnderRight.y) {
							o_PointUnderRight.y = (o_Bounds.y + o_Bounds.height);
						}
					}
				}
			}
		}
		
		// So, ausgerechnet den Betrachtungsbereich. Den muß das Fenster gleich bekommen!
		// Kann sich über mehrere Bildschirme ziehen.
		o_ResultBounds.setBounds(o_PointUpperLeft.x, o_PointUpperLeft.y, (o_PointUnderRight.x - o_PointUpperLeft.x), (o_PointUnderRight.y - o_PointUpperLeft.y));
		
		// Über den Bildschirm oben links anzeigen.
		return showOnGraphicsDevice(p_JFrame, o_GraphicsDeviceLeftTop, o_ResultBounds);
	}
	
	public static void addGraphicDeviceListener(GraphicsDeviceListener p_GraphicsDeviceListener) {
		if (p_GraphicsDeviceListener == null) {
			return;
		}
		
		synchronized (s_SyncListener) {
			// Duplicates are detected with equals, so each listener is registered at most once.
			if (s_GraphicsDeviceListeners.contains(p_GraphicsDeviceListener)) {
				return;
			}
			
			s_GraphicsDeviceListeners.add(p_GraphicsDeviceListener);
		}
	}
	
	public static void removeGraphicDeviceListener(GraphicsDeviceListener p_GraphicsDeviceListener) {
		if (p_GraphicsDeviceListener == null) {
			return;
		}
		
		synchronized (s_SyncListener) {
			s_GraphicsDeviceListeners.remove(p_GraphicsDeviceListener);
		}
	}
	
	/**
	 * Benachrichtigt alle Listener, dass sich auf GraphicDevices geändert haben.
	 * @param p_GraphicsDeviceDescriptions
	 */
	private static void notifyListenersChangedDevice(ArrayList<GraphicsDeviceDescription> p_GraphicsDeviceDescriptions) {
		if ((p_GraphicsDeviceDescriptions == null) || (p_GraphicsDeviceDescriptions.size() <= 0)) {
			return;
		}
		
		ArrayList<GraphicsDeviceListener> o_GraphicsDeviceListeners;
		synchronized (s_SyncListener) {
			if (s_GraphicsDeviceListeners.size() <= 0) {
				return;
			}
			
			// The listener list is copied under the lock and iterated outside it, so a listener
			// may add or remove listeners during dispatch. Each listener receives every
			// description before the next listener runs.
			o_GraphicsDeviceListeners = new ArrayList<GraphicsDeviceListener>(s_GraphicsDeviceListeners.size());
			o_GraphicsDeviceListeners.addAll(s_GraphicsDeviceListeners);
		}
		
		for (int intListener = 0; intListener < o_GraphicsDeviceListeners.size(); intListener++) {
			GraphicsDeviceListener o_GraphicsDeviceListener = o_GraphicsDeviceListeners.get(intListener);
			for (int intDescription = 0; intDescription < p_GraphicsDeviceDescriptions.size(); intDescription++) {
				GraphicsDeviceDescription o_GraphicsDeviceDescription = p_GraphicsDeviceDescriptions.get(intDescription);
				o_GraphicsDeviceListener.eventGraphicsDeviceChanged(o_GraphicsDeviceDescription);
			}
		}
	}
	
	/**
	 * Benachrichtigt alle Listener, dass auf GraphicDevices abhanden gekommen sind.
	 * @param p_GraphicsDeviceDescriptions
	 */
	private static void notifyListenersRemovedDevice(ArrayList<GraphicsDeviceDescription> p_GraphicsDeviceDescriptions) {
		if ((p_GraphicsDeviceDescriptions == null) || (p_GraphicsDeviceDescriptions.size() <= 0)) {
			return;
		}
		
		ArrayList<GraphicsDeviceListener> o_GraphicsDeviceListeners;
		synchronized (s_SyncListener) {
			if (s_GraphicsDeviceListeners.size() <= 0) {
				return;
			}
			
			// This uses the same snapshot pattern as notifyListenersChangedDevice.
			o_GraphicsDeviceListeners = new ArrayList<GraphicsDeviceListener>(s_GraphicsDeviceListeners.size());
			o_GraphicsDeviceListeners.addAll(s_GraphicsDeviceListeners);
		}
		
		for (int intListener = 0; intListener < o_GraphicsDeviceListeners.size(); intListener++) {
			GraphicsDeviceListener o_GraphicsDeviceListener = o_GraphicsDeviceListeners.get(intListener);
			for (int intDescription = 0; intDescription < p_GraphicsDeviceDescriptions.size(); intDescription++) {
				GraphicsDeviceDescription o_GraphicsDeviceDescription = p_GraphicsDeviceDescriptions.get(intDescription);
				o_GraphicsDeviceListener.eventGraphicsDeviceRemoved(o_GraphicsDeviceDescription);
			}
		}
	}

	/**
	 * Benachrichtigt alle Listener, dass auf GraphicDevices hinzugekommen sind.
	 * @param p_GraphicsDeviceDescriptions
	 */
	private static void notifyListenersAddedDevice(ArrayList<GraphicsDeviceDescription> p_GraphicsDeviceDescriptions) {
		if ((p_GraphicsDeviceDescriptions == null) || (p_GraphicsDeviceDescriptions.size() <= 0)) {
			return;
		}
		
		ArrayList<GraphicsDeviceListener> o_GraphicsDeviceListeners;
		synchronized (s_SyncListener) {
			if (s_GraphicsDeviceListeners.size() <= 0) {
				return;
			}
			
			// This uses the same snapshot pattern as notifyListenersChangedDevice.
			o_GraphicsDeviceListeners = new ArrayList<GraphicsDeviceListener>(s_GraphicsDeviceListeners.size());
			o_GraphicsDeviceListeners.addAll(s_GraphicsDeviceListeners);
		}
		
		for (int intListener = 0; intListener < o_GraphicsDeviceListeners.size(); intListener++) {
			GraphicsDeviceListener o_GraphicsDeviceListener = o_GraphicsDeviceListeners.get(intListener);
			for (int intDescription = 0; intDescription < p_GraphicsDeviceDescriptions.size(); intDescription++) {
				GraphicsDeviceDescription o_GraphicsDeviceDescription = p_GraphicsDeviceDescriptions.get(intDescription);
				o_GraphicsDeviceListener.eventGraphicsDeviceAdded(o_GraphicsDeviceDescription);
			}
		}
	}
	
	/**
	 * CellRender, der die GraphicDevices für die entsprechende Liste sauber anzeigt.
	 *
	 */
	public static class GraphicsDeviceCellRenderer implements ListCellRenderer {
		/**
		 * A single delegate renderer is reused for every cell.
		 */
		protected DefaultListCellRenderer defaultRenderer = new DefaultListCellRenderer();
		
		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			JLabel renderer = (JLabel) defaultRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			
			Color o_Background = null;
			Color o_Foreground = null;

			o_Background = list.getBackground();
			o_Foreground = list.getForeground();
			if (isSelected) {
		
				if (list.hasFocus()) {
					o_Background = UIManager.getColor("List.selectionBackground");
					o_Foreground = UIManager.getColor("List.selectionForeground");
				}
				else {
					o_Background = UIManager.getColor("List.selectionInactiveBackground");
					o_Foreground = UIManager.getColor("List.selectionInactiveForeground");
				}
			}

			renderer.setForeground(o_Foreground);
			renderer.setBackground(o_Background);
			
			// For device values the background is set again from the list's own selection colour,
			// overriding the UIManager colour chosen above. Other values keep the default
			// renderer's text.
			if ((value != null) && (value instanceof GraphicsDevice)) {
				GraphicsDevice o_GraphicsDevice = (GraphicsDevice)value;
				
				renderer.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
				renderer.setText(o_GraphicsDevice.getIDstring());
			}
			
			return renderer;
		}
	}
	
	public static class GraphicsDeviceDescription implements Externalizable {
		static final int SOFTWAREVERSION = 1;
		
		private int m_Index;
		private String m_IDString;
		private java.awt.Rectangle m_Bounds;
		
		/**
		 * Externalizable needs this public no-argument constructor. The fields start as index -1,
		 * empty ID and an empty rectangle.
		 */
		public GraphicsDeviceDescription() {
			initMembers();
		}
		
		public GraphicsDeviceDescription(int p_Index, String p_IDString, java.awt.Rectangle p_Bounds) {
			initMembers();
			m_Index = p_Index;
			m_IDString = p_IDString;
			if (p_Bounds != null) {
				m_Bounds.setBounds(p_Bounds);
			}
		}
		
		private void initMembers() {
			m_Index = -1;
			m_IDString = "";
			m_Bounds = new java.awt.Rectangle(0, 0, 0, 0);
		}
		
		@Override
		public void writeExternal(ObjectOutput out) throws IOException {
			// The version is written first. Fields follow in a fixed order that readExternal must
			// match exactly.
			out.writeInt(SOFTWAREVERSION);
			out.writeInt(m_Index);
			out.writeUTF(m_IDString);
			out.writeInt(m_Bounds.x);
			out.writeInt(m_Bounds.y);
			out.writeInt(m_Bounds.width);
			out.writeInt(m_Bounds.height);
		}

		@Override
		public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
			// Softwareversion
			in.readInt();
			m_Index = in.readInt();
			m_IDString = in.readUTF();
			m_Bounds.x = in.readInt();
			m_Bounds.y = in.readInt();
			m_Bounds.width = in.readInt();
			m_Bounds.height = in.readInt();
		}
		
		public int getIndex() {
			return m_Index;
		}
		
		public String getIDString() {
			return m_IDString;
		}
		
		/**
		 * This returns the live rectangle, which changeDescription later changes in place.
		 */
		public java.awt.Rectangle getBounds() {
			return m_Bounds;
		}
		
		public int getX() {
			return m_Bounds.x;
		}
		
		public int getY() {
			return m_Bounds.y;
		}
		
		public int getWidth() {
			return m_Bounds.width;
		}
		
		public int getHeight() {
			return m_Bounds.height;
		}
		
		public boolean changeDescription(int p_Index, String p_IDString, java.awt.Rectangle p_Bounds) {
			// A null ID or null bounds leave the description untouched and report no change.
			if (p_Bounds == null) {
				return false;
			}
			
			if (p_IDString == null) {
				return false;
			}
			
			boolean boolChanged = false;
			
			if (m_Index != p_Index) {
				m_Index = p_Index;
				boolChanged = true;
			}
			
			if (!m_IDString.equals(p_IDString)) {
				m_IDString = p_IDString;
				boolChanged = true;
			}
			
			if (p_Bounds.x != m_Bounds.x) {
				m_Bounds.x = p_Bounds.x;
				boolChanged = true;
			}
			
			if (p_Bounds.y != m_Bounds.y) {
				m_Bounds.y = p_Bounds.y;
				boolChanged = true;
			}
			
			if (p_Bounds.width != m_Bounds.width) {
				m_Bounds.width = p_Bounds.width;
				boolChanged = true;
			}
			
			if (p_Bounds.height != m_Bounds.height) {
				m_Bounds.height = p_Bounds.height;
				boolChanged = true;
			}
			
			return boolChanged;
		}
	}
	
	/**
	 * Bringt ein Window auf das angegebene Graphic-Device.<br/>
	 * Für eine bestimmte OS-Gruppe wird der Vollbildmodus gesetzt, sonst werden die übergebenen Bounds verwendet.
	 * @param p_Window
	 * 		Das Fenster, welches behandlet werden soll.<br />
	 * 		Ist es null, wird ein leeres Rechteck zurückgegeben.
	 * @param p_GraphicsDevice
	 * 		Das Graphic-Device auf welches das Fenster gebracht werden soll.<br />
	 * 		Ist es null, wird ein leeres Rechteck zurückgegeben.
	 * @param p_Bounds
	 * 		Die Bounds, welche das Fenster bekommen soll.<br/>
	 * 		Wenn der Vollbildmodus gesetzt wird, wird diese Größe ignoriert!
	 * @return
	 * 		Die Bounds, welche das Fenster erhalten hat.
	 */
	public static java.awt.Rectangle showOnGraphicsDevice(Window p_Window, GraphicsDevice p_GraphicsDevice, Rectangle p_Bounds) {
		if (p_Window == null) {
			return new java.awt.Rectangle(0, 0, 0, 0);
		}
		
		if (p_GraphicsDevice == null) {
			return new java.awt.Rectangle(0, 0, 0, 0);
		}
		
		boolean boolVisible = p_Window.isVisible();
		
		// For this OS group flag the window goes into full-screen mode on the device and p_Bounds
		// is ignored. Hiding and then restoring the earlier visibility is kept together with
		// setFullScreenWindow.
		if (OSChecker.getOSGroupFlag() == 3) {
			p_GraphicsDevice.setFullScreenWindow(p_Window);
			p_Window.setVisible(false);
			p_Window.setVisible(boolVisible);
			
			// Im Vollbildmodus ergeben sich die Bounds aus der Größe des Bildschirms.
			return p_GraphicsDevice.getDefaultConfiguration().getBounds();
		}
		else {
			// The same p_Bounds object is applied and returned, not a copy.
			p_Window.setBounds(p_Bounds);
			return p_Bounds;
		}
	}
	
	/**
	 * Interface zum implementieren, um benachrichtigt zu werden, dass sich Zustände von GraphicDevices geändert haben.
	 *
	 */
	public interface GraphicsDeviceListener {
		/**
		 * Callbacks come from the thread that called refreshGraphicsDevices. With
		 * getGraphicsDeviceDescriptions, that thread still holds s_SyncObject.
		 */
		void eventGraphicsDeviceAdded(GraphicsDeviceDescription p_GraphicsDeviceDescription);
		void eventGraphicsDeviceRemoved(GraphicsDeviceDescription p_GraphicsDeviceDescription);
		void eventGraphicsDeviceChanged(GraphicsDeviceDescription p_GraphicsDeviceDescription);
	}
}
