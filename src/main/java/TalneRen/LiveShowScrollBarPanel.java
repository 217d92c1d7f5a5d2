package TalneRen;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import BriviRa.Play;
import BriviRa.PlayListener;

import SwingToolTipPackage.PopUpToolTip;

import DalveDex.EventQueueHandler;
import DalveDex.LiveCloseSemaphore;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ScrollBarUI;

/**
 * Horizontal scrollbar with zoom and autoscroll buttons that keeps the visible frame region of
 * registered listeners in step with the scrollbar and the play or edit cursor.
 */
public class LiveShowScrollBarPanel extends javax.swing.JPanel implements PlayListener, LiveShowViewListener
{
	static	public	Color		BUTTON_DEFAULTBACKGROUND;

	//---------------------static-------------------------
	static	public	Color		s_Color_AutomaticOn			= Color.GREEN;
	static	public	Color		s_Color_AutomaticBlocked	= Color.YELLOW;
	static	public	Color		s_Color_AutomaticOff		= Color.LIGHT_GRAY;

	static	public	Icon		s_AutomaticOn				= new ImageIcon(LiveShowScrollBarPanel.class.getResource("/IconsPackage/Scroll_ZoomAutomaticOn.png"));
	static	public	Icon		s_AutomaticBlocked			= new ImageIcon(LiveShowScrollBarPanel.class.getResource("/IconsPackage/Scroll_ZoomAutomaticBlocked.png"));
	static	public	Icon		s_AutomaticOff				= new ImageIcon(LiveShowScrollBarPanel.class.getResource("/IconsPackage/Scroll_ZoomAutomaticOff.png"));

	private	long			 	m_FrameStart;				// Framestart der Maximalen Frames
	private	long			 	m_FrameEnd;					// Frameende der Maximalen Frames
	private	long			 	m_VisibleFrameStart;		// Framestart der sichtbaren Region
	private	long			 	m_VisibleFrameEnd;			// Frameende der sichtbaren Region
	private	long			 	m_FrameCursor;				// aktuelle Positionsmarke
	private	boolean				m_AutoScroll;				// Soll der View mit der Abspielposition mitziehen?
	private	boolean				m_AutoScrollBlocked;		// ist durch eine Rcklufigkeit der Autoscroll blockiert, wenn obiges true ist?
	private	boolean				m_ScrollbarCalculating;		// liegt eine Scrollbar-Neuberechnung vor? Beinhaltet programmverursachte Scrollevents
	private	boolean				m_ScrollbarAdjusting;		// ist die Scrollbar gerade am verändern?
	private double				m_Zoom;
	private	double			 	m_ZoomChange;				// 2.0 bedeutet bei plus Zoom halbiere sich der sichtbare Bereich

	//===============================================================
	// notify indicator
	private	ArrayList<LiveShowScrollBarListener>	m_Listeners;
	private final	Object							m_SynListeners			= new Object();

	private	Runnable						m_Runnable_AdjustViewToPlayCursor	= new Runnable()
		{
			public void run()
				{
				try	{
					adjustViewToPlayCursor(false);
					}
				catch(Exception E)
					{
					// Exceptions are only printed, so one failed adjustment does not stop later
					// queued runs.
					System.out.println(E.getMessage());
					}
				}
		};

	//============================================================================
	// Close Handling
	//============================================================================
	private	LiveCloseSemaphore		m_LiveCloseSemaphore;

	//===============================================================
	private	long						m_VisibleFrameStart_New;		// daten eines neuen sichtbaren Bereiches
	private	long						m_VisibleFrameEnd_New;			// daten eines neuen sichtbaren Bereiches

	private	javax.swing.JButton jButton_AutoScroll;
	private	javax.swing.JButton jButton_ZoomMinus;
	private	javax.swing.JButton jButton_ZoomPlus;
	private	javax.swing.JScrollBar jScrollBar_View;

	//============================================================================
	public LiveShowScrollBarPanel()
	{
	super();

	initMembers();

	initComponents();
	initComponentsFurther();

	// The arguments equal the current state, so this only sets the initial button colour without
	// fetching the cursor.
	changeAutoScroll(m_AutoScroll, m_AutoScrollBlocked);

	//============================================================================
	LiveLanguage.addLanguageListener(this, null);

	// Applied after all children exist so the whole panel takes the current look and feel.
	SwingUtilities.updateComponentTreeUI(this);
	}

	//============================================================================
	private void initMembers()
	{
	// Live Close Handling
	m_LiveCloseSemaphore	= new LiveCloseSemaphore(this.getClass().getSimpleName());
	// Static, yet set again by every new instance.
	BUTTON_DEFAULTBACKGROUND = new Color(240,240,240);
	m_Zoom					= 1.0;

	m_ZoomChange			= 2.0;				// 2.0 bedeutet bei plus Zoom halbiere sich der sichtbare Bereich

	m_AutoScroll			= true;				// Soll der View mit der Abspielposition mitziehen?
	m_AutoScrollBlocked		= false;			// ist durch eine Rcklufigkeit der Autoscroll blockiert, wenn obiges true ist?
	m_ScrollbarCalculating	= false;
	m_ScrollbarAdjusting	= false;
	// A length of 1 instead of 0 keeps zoom and proportion divisions finite before the first
	// calculateScrollBar.
	m_VisibleFrameStart		= 0;
	m_VisibleFrameEnd		= 1;
	m_FrameStart			= 0;
	m_FrameEnd				= 1;
	m_FrameCursor			= 0;

	m_Listeners = new ArrayList<LiveShowScrollBarListener>();
	}

	//============================================================================
	private void initComponentsFurther()
	{
	// All three buttons share one popup from PopUpToolTip; close detaches it again.
	jButton_AutoScroll.setComponentPopupMenu(PopUpToolTip.getSelfReference());
	jButton_ZoomMinus.setComponentPopupMenu(PopUpToolTip.getSelfReference());
	jButton_ZoomPlus.setComponentPopupMenu(PopUpToolTip.getSelfReference());
	}

	//============================================================================
	public	 void setScrollBarUI(ScrollBarUI p_ScrollBarUI)
	{
	jScrollBar_View.setUI(p_ScrollBarUI);
	}

	//============================================================================
	public void close()
	{
	// A false result means close is already in progress or done, so a second call does nothing.
	if (!m_LiveCloseSemaphore.enterCloseSection())
	{
		return;
	}
	// Runnables entfernen
	EventQueueHandler.removeRunnable(m_Runnable_AdjustViewToPlayCursor);

	// Setting the list to null makes later add and remove calls return false and notifications
	// send nothing.
	synchronized(m_SynListeners)
		{
		if (m_Listeners != null)
			{
			m_Listeners.clear();
			m_Listeners = null;
			}
		}
	jButton_AutoScroll.setComponentPopupMenu(null);
	jButton_ZoomMinus.setComponentPopupMenu(null);
	jButton_ZoomPlus.setComponentPopupMenu(null);

	m_LiveCloseSemaphore.leaveCloseSection();
	LiveLanguage.removeLanguageListener(this);
	}

	//============================================================================
// <editor-fold defaultstate="collapsed" desc=" Generated Code ">
	private void initComponents()
	{
   jScrollBar_View = new javax.swing.JScrollBar();
   jButton_ZoomPlus = new javax.swing.JButton();
   jButton_ZoomMinus = new javax.swing.JButton();
   jButton_AutoScroll = new javax.swing.JButton();

   setMinimumSize(new java.awt.Dimension(83, 26));
   setOpaque(false);
   setPreferredSize(new java.awt.Dimension(126, 26));
   setLayout(new java.awt.GridBagLayout());

   // The scrollbar works on a fixed 0..10000 scale; frame positions are mapped onto it in
   // proportion.
   jScrollBar_View.setMaximum(10000);
   jScrollBar_View.setOrientation(javax.swing.JScrollBar.HORIZONTAL);
   jScrollBar_View.setMinimumSize(new java.awt.Dimension(5, 16));
   jScrollBar_View.setPreferredSize(new java.awt.Dimension(48, 16));
   jScrollBar_View.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
      public void adjustmentValueChanged(java.awt.event.AdjustmentEvent evt) {
         jScrollBar_ViewAdjustmentValueChanged(evt);
      }
   });
   java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
   gridBagConstraints.gridx = 1;
   gridBagConstraints.gridy = 2;
   gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
   gridBagConstraints.weightx = 1.0;
   gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
   add(jScrollBar_View, gridBagConstraints);

   jButton_ZoomPlus.setFont(new java.awt.Font("Tahoma", 0, 12));
   jButton_ZoomPlus.setText("+");
   jButton_ZoomPlus.setToolTipText("");
   jButton_ZoomPlus.setMargin(new java.awt.Insets(0, 0, 0, 0));
   jButton_ZoomPlus.setMaximumSize(new java.awt.Dimension(16, 16));
   jButton_ZoomPlus.setMinimumSize(new java.awt.Dimension(16, 16));
   jButton_ZoomPlus.setPreferredSize(new java.awt.Dimension(16, 16));
   jButton_ZoomPlus.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
         jButton_ZoomPlusActionPerformed(evt);
      }
   });
   gridBagConstraints = new java.awt.GridBagConstraints();
   gridBagConstraints.gridx = 2;
   gridBagConstraints.gridy = 2;
   gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
   gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
   add(jButton_ZoomPlus, gridBagConstraints);

   jButton_ZoomMinus.setFont(new java.awt.Font("Tahoma", 0, 12));
   jButton_ZoomMinus.setText("-");
   jButton_ZoomMinus.setToolTipText("");
   jButton_ZoomMinus.setHorizontalTextPosition(0);
   jButton_ZoomMinus.setIconTextGap(0);
   jButton_ZoomMinus.setMargin(new java.awt.Insets(0, 0, 0, 0));
   jButton_ZoomMinus.setMaximumSize(new java.awt.Dimension(16, 16));
   jButton_ZoomMinus.setMinimumSize(new java.awt.Dimension(16, 16));
   jButton_ZoomMinus.setPreferredSize(new java.awt.Dimension(16, 16));
   jButton_ZoomMinus.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
         jButton_ZoomMinusActionPerformed(evt);
      }
   });
   gridBagConstraints = new java.awt.GridBagConstraints();
   gridBagConstraints.gridx = 3;
   gridBagConstraints.gridy = 2;
   gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
   gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
   add(jButton_ZoomMinus, gridBagConstraints);

   jButton_AutoScroll.setFont(new java.awt.Font("Tahoma", 0, 12));
   jButton_AutoScroll.setForeground(new java.awt.Color(0, 0, 1));
   jButton_AutoScroll.setText("A");
   jButton_AutoScroll.setToolTipText("");
   jButton_AutoScroll.setHorizontalTextPosition(0);
   jButton_AutoScroll.setIconTextGap(0);
   jButton_AutoScroll.setMargin(new java.awt.Insets(0, 0, 0, 0));
   jButton_AutoScroll.setMaximumSize(new java.awt.Dimension(16, 16));
   jButton_AutoScroll.setMinimumSize(new java.awt.Dimension(16, 16));
   jButton_AutoScroll.setPreferredSize(new java.awt.Dimension(16, 16));
   jButton_AutoScroll.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
         jButton_AutoScrollActionPerformed(evt);
      }
   });
   gridBagConstraints = new java.awt.GridBagConstraints();
   gridBagConstraints.gridx = 4;
   gridBagConstraints.gridy = 2;
   gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
   gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
   add(jButton_AutoScroll, gridBagConstraints);

	}// </editor-fold>//GEN-END:initComponents

	private void jScrollBar_ViewAdjustmentValueChanged(java.awt.event.AdjustmentEvent evt)//GEN-FIRST:event_jScrollBar_ViewAdjustmentValueChanged
	{//GEN-HEADEREND:event_jScrollBar_ViewAdjustmentValueChanged
	long			LVisibleLength;
	long			LMaximalLength;
	long			LVisibleStart;
	long			LVisibleEnd;

	// Events, die aus der Berechnung der Scrollbar herrhren, nicht beachten
	if (m_ScrollbarCalculating)
		{
		return;
		}
	// Stays true while the listeners are notified, so eventViewChanged coming back from them does
	// not recompute the scrollbar mid-drag.
	m_ScrollbarAdjusting	= true;
	int intValue = jScrollBar_View.getValue();
	// Anzahl der Frames des sichtbaren Bereichs
	LVisibleLength			= m_VisibleFrameEnd - m_VisibleFrameStart;
	// Anzahl der Framemax - Framemin
	LMaximalLength			= m_FrameEnd - m_FrameStart;
	// Scrollwert anteilig auf den Framebereich umrechnen
	LVisibleStart			= m_FrameStart + (long) (((double) intValue / (jScrollBar_View.getMaximum() - jScrollBar_View.getMinimum())) * LMaximalLength);
	LVisibleEnd				= LVisibleStart + LVisibleLength;
	// Jetzt haben wir Visiblestart und Visibleend, jetzt Listener davon informieren;
	notifyScrollBarListener_VisibleRegion(LVisibleStart, LVisibleEnd);
	// und querchecken, ob der Cursor noch im Bereich liegt
	if ((m_FrameCursor >= LVisibleStart) && (m_FrameCursor <= LVisibleEnd))
		{
		changeAutoScroll(m_AutoScroll, false);
		}
	else
		{
		changeAutoScroll(m_AutoScroll, true);
		}

	m_ScrollbarAdjusting	= false;
	// The stored region is updated only after the notification, so during it the listeners see the
	// previous region here.
	m_VisibleFrameStart		= LVisibleStart;
	m_VisibleFrameEnd		= LVisibleEnd;

	// wenn es schneller geht (ber 20mSek) => Ausgleich schaffen
	try	{
		// Pauses the handling thread 20 ms after every adjustment to throttle rapid scroll events.
		Thread.sleep(20);
		}
	catch (Exception E)
		{
		}
	}//GEN-LAST:event_jScrollBar_ViewAdjustmentValueChanged

	//============================================================================
	private void jButton_ZoomPlusActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_ZoomPlusActionPerformed
	{//GEN-HEADEREND:event_jButton_ZoomPlusActionPerformed
	if (m_AutoScroll && !m_AutoScrollBlocked)
		{
		zoomPlus(true, m_FrameCursor);
		}
	else
		{
		// Without active autoscroll the zoom is anchored on the middle of the current view.
		zoomPlus(false, m_VisibleFrameStart + (m_VisibleFrameEnd - m_VisibleFrameStart) / 2);
		}
	}//GEN-LAST:event_jButton_ZoomPlusActionPerformed

	//============================================================================
	private void jButton_ZoomMinusActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_ZoomMinusActionPerformed
	{//GEN-HEADEREND:event_jButton_ZoomMinusActionPerformed
	boolean boolAdjustPlayCursor = false;
	if (m_AutoScroll && !m_AutoScrollBlocked)
		{
		zoomMinus(boolAdjustPlayCursor, m_FrameCursor);
		}
	else
		{
		// Passing false keeps the anchor at its relative place; for the view's middle that is the
		// middle again, so the view stays centred.
		zoomMinus(boolAdjustPlayCursor, m_VisibleFrameStart + (m_VisibleFrameEnd - m_VisibleFrameStart) / 2);
		}
	}//GEN-LAST:event_jButton_ZoomMinusActionPerformed

	//============================================================================
	private void jButton_AutoScrollActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_AutoScrollActionPerformed
	{//GEN-HEADEREND:event_jButton_AutoScrollActionPerformed
	if (!m_AutoScrollBlocked)
		{
		// Autoscroll per Mausklick umschalten
		changeAutoScroll(!m_AutoScroll, false);
		}
	else
		{
		// sofortige Aktivierung bei blockierender CP, ohne den veränderten AutoScroll Zustand mitzugeben
		changeAutoScroll(true, false);
		}
	}//GEN-LAST:event_jButton_AutoScrollActionPerformed

	//============================================================================
	public	void setAutoScroll(boolean p_AutoScroll)
		{
		// Returns early when unchanged, so calling it with the current value never refetches the
		// cursor.
		if	(m_AutoScroll == p_AutoScroll) return;
		changeAutoScroll(p_AutoScroll, m_AutoScrollBlocked);
		}

	//============================================================================
	public void setAutoscrollBlocked(boolean p_AutoScrollBlocked)
	{
	changeAutoScroll(m_AutoScroll, p_AutoScrollBlocked);
	}

	//============================================================================
	private void changeAutoScroll(boolean p_AutoScroll, boolean p_AutoScrollBlocking)
	{
	// <editor-fold defaultstate="collapsed" desc=" Tabelle der Zustäne und Reaktionen ">
	// AUTOSCROLL	BLOCKAGE
	//			FALSE	TRUE
	// FALSE	x		x			Farbe hellgrau, durch Mausklick Autoscroll => nur wieder volle Aktivierung
	// TRUE		grn		org			Farbe grn, durch Blockade Farbe orange
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc=" Autoscroll Änderung ">
	if ((m_AutoScroll != p_AutoScroll) || (m_AutoScrollBlocked != p_AutoScrollBlocking))
		{
		// Switching autoscroll on or off always clears the block; the block flag is taken from the
		// argument only when the on/off state stays the same.
		if (m_AutoScroll != p_AutoScroll)
			{
			if (!m_AutoScroll)
				{
				// bei aktivierung wird Blockade sofort aufgehoben, damit der Autoscroll direkt greifen kann
				m_AutoScroll		= true;
				m_AutoScrollBlocked	= false;
				}
			else
				{
				// bei Deaktivierung wird die Blockade aufgehoben
				m_AutoScroll		= false;
				m_AutoScrollBlocked	= false;
				}
			}
		else if (m_AutoScrollBlocked != p_AutoScrollBlocking)
			{
			m_AutoScrollBlocked = p_AutoScrollBlocking;
			}

		// Entering the on-and-unblocked state fetches the play cursor into view straight away.
		if	(m_AutoScroll && !m_AutoScrollBlocked)
			{
			// versuchen zum Playcursor zu springen, da er jetzt lts ist
			adjustViewToPlayCursor(true);
			}
		}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc=" FarbeSetzen ">
	if	(m_AutoScroll)
		{
		if (!m_AutoScrollBlocked)
			{
			jButton_AutoScroll.setBackground(s_Color_AutomaticOn);
			}
		else
			{
			jButton_AutoScroll.setBackground(s_Color_AutomaticBlocked);
			}
		}
	else
		{
		jButton_AutoScroll.setBackground(s_Color_AutomaticOff);
		}
	// </editor-fold>
	}

	//============================================================================
	private Runnable		m_RunnableNotifyScrollBarListeners	= new Runnable()
		{
		public void run()
			{
			notifyScrollBarListener_VisibleRegion(m_VisibleFrameStart_New, m_VisibleFrameEnd_New);
			}
		};

	//============================================================================
	private void adjustViewToPlayCursor(boolean p_FetchPlayCursor)
	{
	// Der Viewausschnitt darf sich nur bewegen, wenn automatische Abspielpositionsgekoppelte Verstellung aktiviert ist
	if	(!m_AutoScroll || m_AutoScrollBlocked)
		{
		return;
		}
	long	LVisibleLength	= m_VisibleFrameEnd - m_VisibleFrameStart;
	// The margin is a tenth of the visible length. Example: visible 1000..2000 gives 100; a cursor
	// at 1950 passes 1900 and the view becomes 1850..2850, leaving the cursor 100 frames after the
	// new start.
	long	LFrameThreshold	= LVisibleLength / 10;

	// Wenn der Cursor noch vor dem (thresholdbehafteten) Ende des sichtbaren Bereich liegt und nicht an den Cursor geholt wird,
	// oder der sichtbare Bereich bereits am Ende liegt...
	if (	((m_FrameCursor <= m_VisibleFrameEnd - LFrameThreshold) && !p_FetchPlayCursor) ||
			(m_VisibleFrameEnd >= m_FrameEnd)
		)
		{
		// ...nur verstellen, wenn der Cursor vor dem sichtbaren Bereich liegt oder geholt wird
		if	(
				((m_FrameCursor < m_VisibleFrameStart) ||
				p_FetchPlayCursor) &&
				(m_VisibleFrameStart > m_FrameStart)	// nur wenn der sichtbare Bereich nicht schon am Anfang liegt
			)
			{
			// (Threshh))))))----------(I)
			m_VisibleFrameStart_New	= m_FrameCursor - LFrameThreshold;
			m_VisibleFrameEnd_New	= m_FrameCursor + LVisibleLength - LFrameThreshold;
			// The runnable reads the _New fields when it runs, so it sends whatever region was
			// stored last, not necessarily the one stored here.
			EventQueueHandler.invokeLater(m_RunnableNotifyScrollBarListeners);
			}
		}
	else
		{
		// Umverstellung, da der Cursor hinter dem (thresholdbehafteten) sichtbaren Bereich liegt
		m_VisibleFrameStart_New	= m_FrameCursor - LFrameThreshold;
		m_VisibleFrameEnd_New	= m_FrameCursor + LVisibleLength - LFrameThreshold;
		EventQueueHandler.invokeLater(m_RunnableNotifyScrollBarListeners);
		}
	}

	//============================================================================
	public void calculateScrollBar(	long p_FrameStart, long p_FrameEnd,
									long p_VisibleFrameStart, long p_VisibleFrameEnd)
	{
	// Raised first because setValues below fires adjustment events; the scroll handler returns
	// while this is true, so recomputing the scrollbar never echoes a new visible region back to
	// the listeners.
	m_ScrollbarCalculating	= true;

	m_FrameStart			= p_FrameStart;
	m_FrameEnd				= p_FrameEnd;
	m_VisibleFrameStart		= p_VisibleFrameStart;
	m_VisibleFrameEnd		= p_VisibleFrameEnd;

	// Anzahl der Frames des Gesamtbereichs
	long	LMaximalLength	= m_FrameEnd - m_FrameStart;
	// Anzahl der Frames des sichtbaren Bereichs
	long	LVisibleLength	= m_VisibleFrameEnd - m_VisibleFrameStart;
	if  ((LMaximalLength <= 0) || (LVisibleLength <= 0))
		{
		return;
		}
	m_Zoom = (double) LMaximalLength / LVisibleLength;
	if (m_Zoom < 1.0)
		{
		m_Zoom = 1.0;
		}
	// m_Zoom ist in der Größenordnung 1 (unzoomed) ... n
	int	intBarLength = (int) ((jScrollBar_View.getMaximum() - jScrollBar_View.getMinimum()) / m_Zoom);
	// Example: frames 0..8000, visible 2000..4000 gives zoom 4, a thumb of 10000 / 4 = 2500 and a
	// value of 2000 / 8000 * 10000 = 2500.
	int	intValue = (int) (((double) (m_VisibleFrameStart - m_FrameStart) / LMaximalLength) * (
					jScrollBar_View.getMaximum() - jScrollBar_View.getMinimum()));
	if (intValue < 0)
		{
		intValue = 0;
		}
	// Keeps value + extent within the maximum so the thumb never runs past the end of the track.
	if (intValue + intBarLength > jScrollBar_View.getMaximum())
		{
		intValue = jScrollBar_View.getMaximum() - intBarLength;
		}
	jScrollBar_View.setValues(	intValue,
								intBarLength,
								jScrollBar_View.getMinimum(),
								jScrollBar_View.getMaximum());
	// One arrow step moves a fifth of the thumb, 500 in the example above; at least 1 so the
	// arrows always move.
	int	intUnitIncrement = (int) ((jScrollBar_View.getMaximum() - jScrollBar_View.getMinimum()) / m_Zoom / 5);
	if (intUnitIncrement <= 0)
		{
		intUnitIncrement = 1;
		}
	jScrollBar_View.setUnitIncrement(intUnitIncrement);
	m_ScrollbarCalculating	= false;
	}

	//============================================================================
	public void zoomVisibleRegion(long p_VisibleRegionStart, long p_VisibleRegionEnd)
	{
	notifyScrollBarListener_VisibleRegion(p_VisibleRegionStart, p_VisibleRegionEnd);
	}

	//============================================================================
	public	long getVisibleFrameStart()
		{
		return m_VisibleFrameStart;
		}

	//============================================================================
	public	long getVisibleFrameEnd()
		{
		return m_VisibleFrameEnd;
		}

	//============================================================================
	public	void setZoomChange(double p_ZoomFactor)
		{
		// Zero or negative factors are rejected since they would make the zoom zero, negative or
		// infinite; a factor below 1 reverses plus and minus.
		if	(p_ZoomFactor <= 0) return;
		m_ZoomChange = p_ZoomFactor;
		}

	//============================================================================
	public	double getZoomChange()
		{
		return m_ZoomChange;
		}

	//============================================================================
	public	void zoomPlus(boolean p_AdjustFramePosition, long p_FramePosition)
		{
		long	LOldVisibleLength;
		long	LOldVisibleMiddle;
		long	LNewVisibleLength;
		long	LVisibleStart;
		
		// Zoom um den definierten Faktor erhhen
		m_Zoom			*= m_ZoomChange;
		if (m_Zoom < 1.0)
			{
			m_Zoom = 1.0;
			}
		LOldVisibleLength	= m_VisibleFrameEnd - m_VisibleFrameStart;
		LOldVisibleMiddle	= m_VisibleFrameStart + (LOldVisibleLength / 2);
		// The new length comes from the whole range divided by the accumulated zoom, not from the
		// old visible length.
		LNewVisibleLength	= (long) ((m_FrameEnd - m_FrameStart) / m_Zoom);
		if (p_AdjustFramePosition)
			{
			// auf den Cursor zentriert bleiben. Ich suche den Start, der Anfang, damit das Ziel der letzte 
			// Abspielpunkt (Cursor) mittig gegenüber der neuen View plaziert wird, damit der Cursor/bzw. 
			// der gefetchte Wert gleich mittig sitzt
			LVisibleStart = p_FramePosition - (LNewVisibleLength / 2);
			}
		else
			{
			// Alten Flächenprozessanteil ermitteln, Framecursor in View, und diesen im neuen View
			// wieder rekonstruieren durch den neuen Zoomfaktor
			LVisibleStart = p_FramePosition - (long) ((double) (p_FramePosition - m_VisibleFrameStart) / LOldVisibleLength * LNewVisibleLength);
			}
		
		// Autoscroll nicht suspendieren, wenn der Playcursor sichtbar bleibt
		if ((m_FrameCursor >= LVisibleStart) && (m_FrameCursor <= LVisibleStart + LNewVisibleLength))
			{
			changeAutoScroll(m_AutoScroll, false);
			
			}
		else
			{
			changeAutoScroll(m_AutoScroll, true);
			}
		notifyScrollBarListener_VisibleRegion(LVisibleStart, LVisibleStart + LNewVisibleLength);
		}

	//============================================================================
	public	void zoomMinus(boolean p_AdjustFramePosition, long p_FramePosition)
		{
		long	LOldVisibleLength;
		long	LOldVisibleMiddle;
		long	LNewVisibleLength;
		long	LVisibleStart;
		
		// Zoom um den definierten Faktor erniedrigen
		m_Zoom		/= m_ZoomChange;
		if (m_Zoom < 1.0)
			{
			m_Zoom = 1.0;
			}
		LOldVisibleLength	= m_VisibleFrameEnd - m_VisibleFrameStart;
		LOldVisibleMiddle	= m_VisibleFrameStart + (LOldVisibleLength / 2);
		LNewVisibleLength	= (long) ((m_FrameEnd - m_FrameStart) / m_Zoom);
		if (p_AdjustFramePosition)
			{
			// auf den Cursor zentriert bleiben
			LVisibleStart = p_FramePosition - (LNewVisibleLength / 2);
			}
		else
			{
			// Alten Flächenprozessanteil ermitteln, Framecursor in View, und diesen im neuen View
			// wieder rekonstruieren durch den neuen Zoomfaktor
			LVisibleStart = p_FramePosition - (long) ((double) (p_FramePosition - m_VisibleFrameStart) / LOldVisibleLength * LNewVisibleLength);
			}
		
		// Autoscroll nicht suspendieren, wenn der Playcursor sichtbar bleibt
		if ((m_FrameCursor >= LVisibleStart) && (m_FrameCursor <= LVisibleStart + LNewVisibleLength))
			{
			changeAutoScroll(m_AutoScroll, false);
			}
		else
			{
			// Playcursor nicht mehr sichtbar => Autoscroll blockieren
			changeAutoScroll(m_AutoScroll, true);
			}
		notifyScrollBarListener_VisibleRegion(LVisibleStart, LVisibleStart + LNewVisibleLength);
		}

	//============================================================================
	public	void zoomReset()
		{
		long	LNewVisibleLength;

		// Zoom auf 1.0 (unzoomed) setzen
		m_Zoom				= 1.0;
		LNewVisibleLength	= (long) ((m_FrameEnd - m_FrameStart) / m_Zoom);
		notifyScrollBarListener_VisibleRegion(0, LNewVisibleLength);
		}

	//============================================================================
	public	double getZoomFactor()
		{
		return m_Zoom;
		}

	//============================================================================
	public boolean addLiveShowScrollBarListener(LiveShowScrollBarListener p_LiveShowScrollBarListener)
	{
	if (p_LiveShowScrollBarListener == null)
		{
		return false;
		}
	synchronized(m_SynListeners)
		{
		if (m_Listeners == null)
			{
			return false;
			}
		// A duplicate returns true without adopting its ranges again.
		if (m_Listeners.contains(p_LiveShowScrollBarListener))
			{
			// schon registriert
			return true;
			}
		m_Listeners.add(p_LiveShowScrollBarListener);
		}

	// die Erstzustände des Listeners übernehmen
	calculateScrollBar(	p_LiveShowScrollBarListener.getFrameStart(), p_LiveShowScrollBarListener.getFrameEnd(),
						p_LiveShowScrollBarListener.getVisibleFrameStart(), p_LiveShowScrollBarListener.getVisibleFrameEnd());
	return true;
	}

	//============================================================================
	public boolean removeLiveShowScrollBarListener(LiveShowScrollBarListener p_LiveShowScrollBarListener)
	{
	// ohne Errormessage
	if (p_LiveShowScrollBarListener == null)
		{
		return false;
		}
	boolean boolRemoved = false;
	synchronized(m_SynListeners)
		{
		if (m_Listeners == null)
			{
			return false;
			}
		boolRemoved = m_Listeners.remove(p_LiveShowScrollBarListener);
		}
	// Runs even when the listener was not in the list, and after the lock is released.
	p_LiveShowScrollBarListener.removeLiveShowViewListener(this);
	return boolRemoved;
	}

	//============================================================================
	private void notifyScrollBarListener_VisibleRegion(long p_VisibleFrameStart, long p_VisibleFrameEnd)
	{
	// Skipped once closing has begun; the worker section is left again at the end.
	if	(!m_LiveCloseSemaphore.enterWorkerSection())
		{
		return;
		}
	ArrayList<LiveShowScrollBarListener>	o_Listeners	= null;

	// Life Close Ablage
	synchronized(m_SynListeners)
		{
		if (m_Listeners != null)
			{
			// Listeners are called on a copy, outside the lock, so a callback can add or remove
			// listeners without blocking or disturbing the loop.
			o_Listeners = new ArrayList<LiveShowScrollBarListener>(m_Listeners.size());
			o_Listeners.addAll(m_Listeners);
			}
		}
	if (o_Listeners != null)
		{
		// Neue Region an alle ScrollbarListener melden falls vorhanden
		for (int intListener = 0; intListener < o_Listeners.size(); intListener++)
			{
			LiveShowScrollBarListener o_Listener = o_Listeners.get(intListener);
			o_Listener.setVisibleRegion(p_VisibleFrameStart, p_VisibleFrameEnd);
			}
		}
	m_LiveCloseSemaphore.leaveWorkerSection();
	}

	//============================================================================
	// -----------------------------LiveShowPlayListener--------------------------
	@Override
	public void eventPlayStart(Play p_Play)
		{
		}

	@Override
	public void eventPlayStop(Play p_Play)
		{
		}

	@Override
	public void eventPlayPause(Play p_Play)
		{
		}

	@Override
	public void eventPlayRewind(Play p_Play)
		{
		}

	@Override
	public void eventPlayFastForward(Play p_Play)
		{
		}

	@Override
	public void eventPlayFadePossibility(Play p_Play, boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_FadeProgress)
		{
		}

	@Override
	public void eventPlayFadedIn(Play p_Play, boolean p_FadedIn, double p_FadeProgress)
		{
		}

	@Override
	public void eventPlayCursorSet(Play p_Play, long p_PlayCursor)
		{
		}

	@Override
	public void eventEditModeOn(Play p_Play, boolean p_EditModeOn)
		{
		if (p_Play == null)
			{
			return;
			}

		// The cursor is taken from the Play's current mode, not from p_EditModeOn, and is then
		// fetched into view.
		if (p_Play.getEditModeOn())
			{
			m_FrameCursor = p_Play.getEditCursor();
			}
		else
			{
			m_FrameCursor = p_Play.getPlayCursor();
			}
		adjustViewToPlayCursor(true);
		}

	@Override
	public void eventEditCursorSet(Play p_Play, long p_EditCursor)
		{
		if (p_Play == null)
			{
			return;
			}

		// Edit cursor moves matter only in edit mode; otherwise the play cursor is tracked.
		if (!p_Play.getEditModeOn())
			{
			return;
			}
		m_FrameCursor = p_EditCursor;
		adjustViewToPlayCursor(false);
		}

	@Override
	public long eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead)
		{
		// Passes the requested frame count through unchanged.
		return p_FramesToRead;
		}

	@Override
	public void eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_PlayCursor)
		{
		if (p_Play == null)
			{
			return;
			}

		// ersma gucken, ob der Player sich im EditMode befindet, oder nicht
		if (p_Play.getEditModeOn())
			{
			// In diesem Fall haben wir durch einen PlayCursor nix weiter zu interessieren
			return;
			}

		// Repeated reports of the same position return here and do not re-adjust the view;
		// otherwise the stored cursor takes p_OldPlayCursor.
		if (m_FrameCursor == p_OldPlayCursor)
			{
			return;
			}
		m_FrameCursor = p_OldPlayCursor;
		adjustViewToPlayCursor(false);
		}

	//============================================================================
	public	void scrollTo(long p_FramePosition)
	{
	long	LVisibleLength	= m_VisibleFrameEnd - m_VisibleFrameStart;
	// Uses the same 10 % margin as adjustViewToPlayCursor but ignores the autoscroll state.
	long	LFrameThreshold = LVisibleLength / 10;		// Neurechnung, wenn der Cursor über den LThreshold hinaus berschritten wurde

	// Wenn der Cursor zu weit rechts steht
	if	(
			(p_FramePosition > m_VisibleFrameEnd - LFrameThreshold) && (m_VisibleFrameEnd < m_FrameEnd)
		)
		{
		// Umverstellung, da der Cursor hinter dem Sichtbaren Bereich liegt
		// (Threshh))))))----------(I)
		m_VisibleFrameStart_New	= p_FramePosition - LFrameThreshold;
		m_VisibleFrameEnd_New	= p_FramePosition + LVisibleLength - LFrameThreshold;
		EventQueueHandler.invokeLater(m_RunnableNotifyScrollBarListeners);
		}
	else if	(
			(p_FramePosition < m_VisibleFrameStart) && (m_VisibleFrameStart > m_FrameStart)
		)
		{
		// Umverstellung, da der Cursor vor dem Sichtbaren Bereich liegt
		// (I)----------(Threshh))))))
		m_VisibleFrameStart_New	= p_FramePosition - LFrameThreshold;
		m_VisibleFrameEnd_New	= p_FramePosition + LVisibleLength - LFrameThreshold;
		EventQueueHandler.invokeLater(m_RunnableNotifyScrollBarListeners);
		}
	}

	@Override
	public void eventPlayClosing(Play p_Play)
		{
		}

	@Override
	public void eventPlayError(Play p_Play, Exception p_Exception, String p_Remark)
		{
		}

	@Override
	public void eventPlayTimelineEnd(Play p_Play)
		{
		}

	//============================================================================
	// ----------------------LiveShowViewListener------------------
	@Override
	public void eventViewChanged(long p_FrameStart, long p_FrameEnd, long p_VisibleFrameStart, long p_VisibleFrameEnd, Rectangle p_Bounds)
		{
		// Wenn Scrollbar gerade am verndern ist, nicht die Berechnung starten
		if (!m_ScrollbarAdjusting)
			{
			calculateScrollBar(p_FrameStart, p_FrameEnd, p_VisibleFrameStart, p_VisibleFrameEnd);
			// außerdem Listener über die neue Visible-Region benachrichtigen
			notifyScrollBarListener_VisibleRegion(m_VisibleFrameStart, m_VisibleFrameEnd);
			}
		}

	@Override
	public void eventViewScrollAutomaticStart()
		{
		// View scrollt selbst automatisch, daher Autoscroll blockieren
		setAutoscrollBlocked(true);
		}

	@Override
	public void eventZoomPlus(boolean p_AdjustFramePosition, long p_FramePosition)
		{
		zoomPlus(p_AdjustFramePosition, p_FramePosition);
		}

	@Override
	public void eventZoomMinus(boolean p_AdjustFramePosition, long p_FramePosition)
		{
		zoomMinus(p_AdjustFramePosition, p_FramePosition);
		}

	@Override
	public void eventZoomReset()
		{
		zoomReset();
		}

}
