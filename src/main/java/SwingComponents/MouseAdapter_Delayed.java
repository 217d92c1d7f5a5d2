/*
 * Holds back mouse presses, releases and clicks for a configurable delay so that a quick series of
 * presses on one button reaches subclasses as a single pressed, released, clicked sequence
 * carrying the accumulated click count, through the overridable *_Delayed methods. Each event
 * source gets a MouseActionSource, and each button on it a MouseAction whose timer starts on the
 * first press. Presses, releases and clicks inside the delay are recorded and consumed, then
 * replayed when the timer fires on the Swing event thread. A drag ends the delay early, and a
 * delay of zero or less passes events straight through. Before any of this, events from sources
 * implementing MouseEventDelegate can be captured from a press to the next release and
 * redispatched to another component.
 */
package SwingComponents;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

public class MouseAdapter_Delayed extends MouseAdapter	{

	/**
	 * Default delay copied into each instance when it is constructed, so changing it later affects
	 * only instances created afterwards.
	 */
	public static int DELAYMILLISECONDS = 250;
	
	/**
	 * Zero or less turns buffering off; it is read again at each timer start, so a change applies
	 * from the next sequence.
	 */
	private int m_DelayMilliseconds;
	/**
	 * One MouseActionSource per event source object, created lazily by getMouseActionSource and
	 * guarded by m_SyncMouseActionSource.
	 */
	private HashMap<Object,MouseActionSource> m_MouseActionSources;
	private final Object m_SyncMouseActionSource = new Object();
	private int m_LastButtonPressed;
	private final Object m_SyncObjectSleep = new Object();

	public MouseAdapter_Delayed()	{
		initMembers();
	}
	/**
	 * The value is not clamped here; a negative delay behaves like zero because every handler
	 * tests for <= 0.
	 */
	public MouseAdapter_Delayed(int p_DelayMilliseconds)	{
		initMembers();
		m_DelayMilliseconds = p_DelayMilliseconds;
	}
	private void initMembers()	{
		m_MouseActionSources = new HashMap<Object,MouseActionSource>();
		m_DelayMilliseconds = DELAYMILLISECONDS;
		m_LastButtonPressed = 0;
	}
	/**
	 * Removes every MouseActionSource and closes it, which cancels the timer of each of its
	 * MouseActions; sources are recreated on the next buffered event.
	 */
	public void close()	{
		synchronized (m_SyncMouseActionSource) {
			Iterator<MouseActionSource> o_Iterator = m_MouseActionSources.values().iterator();
			while (o_Iterator.hasNext())	{
				MouseActionSource o_MouseActionSource = o_Iterator.next();
				o_Iterator.remove();
				if (o_MouseActionSource != null)
					o_MouseActionSource.close();
			}
			
		}
	}
	public int getDelay()	{
		return m_DelayMilliseconds;
		
	}
	public void setDelay(int p_DelayMilliseconds)	{
		// Negative values become 0, which turns buffering off.
		if (p_DelayMilliseconds < 0)
			p_DelayMilliseconds = 0;
		m_DelayMilliseconds = p_DelayMilliseconds;
	}
	/**
	 * Only this class can notify the private monitor, and the shown code never does, so the call
	 * returns after the timeout or on interrupt; a timeout of 0 waits with no limit, and
	 * InterruptedException or the IllegalArgumentException from a negative value is swallowed.
	 */
	public void sleep(long p_Milliseconds) {
		try	{
			synchronized (m_SyncObjectSleep) {
				m_SyncObjectSleep.wait(p_Milliseconds);
			}
		}	catch (Exception e)	{}	
	}

	/**
	 * Overridable hooks that receive the processed events; the default bodies do nothing.
	 */
	public void mouseClicked_Delayed(MouseEvent e) {
	}
	public void mousePressed_Delayed(MouseEvent e) {
	}
	public void mouseReleased_Delayed(MouseEvent e) {
	}
	public void mouseEntered_Delayed(MouseEvent e) {
	}
	public void mouseExited_Delayed(MouseEvent e) {
	}
	public void mouseWheelMoved_Delayed(MouseWheelEvent e) {
	}
	public void mouseDragged_Delayed(MouseEvent e) {
	}
	public void mouseMoved_Delayed(MouseEvent e) {
	}
	
	
	/**
	 * Entered, exited, wheel and move events are never buffered; they only pass the delegation
	 * check.
	 */
	public void mouseEntered(MouseEvent e) {
		if (checkMouseEventDelegate(e))
			return;
		mouseEntered_Delayed(e);
	}
	public void mouseExited(MouseEvent e) {
		if (checkMouseEventDelegate(e))
			return;
		mouseExited_Delayed(e);
	}
	public void mousePressed(MouseEvent e) {
		if (checkMouseEventDelegate(e))
			return;
		
		// Recorded before the delay test so that later drags can find this button's MouseAction.
		m_LastButtonPressed = e.getButton();
		if (m_DelayMilliseconds <= 0)	{
			mousePressed_Delayed(e);
			return;
		}
		
		MouseAction o_MouseAction = getMouseAction(e);
		if (o_MouseAction == null)
			return;
		o_MouseAction.mousePressed(e);
		
	}
	public void mouseReleased(MouseEvent e) {
		if (checkMouseEventDelegate(e))
			return;
		
		if (m_DelayMilliseconds <= 0)	{
			mouseReleased_Delayed(e);
			return;
		}
		
		MouseAction o_MouseAction = getMouseAction(e);
		if (o_MouseAction == null)
			return;
		o_MouseAction.mouseReleased(e);
		
	}
	public void mouseClicked(MouseEvent e) {
		if (checkMouseEventDelegate(e))
			return;
		
		if (m_DelayMilliseconds <= 0)	{
			mouseClicked_Delayed(e);
			return;
		}
		
		MouseAction o_MouseAction = getMouseAction(e);
		if (o_MouseAction == null)
			return;
		o_MouseAction.mouseClicked(e);
		
	}
	public void mouseDragged(MouseEvent e) {
		if (checkMouseEventDelegate(e))
			return;
		
		if (m_DelayMilliseconds <= 0)	{
			mouseDragged_Delayed(e);
			return;
		}
		
		// getButton on a drag reports no button change, so the MouseAction of the last pressed
		// button is used instead.
		MouseAction o_MouseAction = getMouseAction(e, m_LastButtonPressed);
		if (o_MouseAction == null)
			return;
		o_MouseAction.mouseDragged(e);
		
	}
	public void mouseWheelMoved(MouseWheelEvent e) {
		if (checkMouseEventDelegate(e))
			return;
		mouseWheelMoved_Delayed(e);
	}
	public void mouseMoved(MouseEvent e) {
		if (checkMouseEventDelegate(e))
			return;
		mouseMoved_Delayed(e);
	}

	
	/**
	 * Static, so one capture is shared by all instances; set by a delegated press and cleared by
	 * the following release or by clearMouseEventDelegate.
	 */
	private static Component s_ComponentDelegated = null;
	public void clearMouseEventDelegate()	{
		s_ComponentDelegated = null;
	}
	// Forwards the event to the delegate component, if any; returns true when the event must not be handled here
	private boolean checkMouseEventDelegate(MouseEvent e)	{
		if (e.getSource() instanceof MouseEventDelegate)	{
			MouseEventDelegate o_MouseEventDelegate = (MouseEventDelegate)e.getSource();
			Component o_Component = null;
			Component o_ComponentDelegate = null;
			boolean boolMouseEventDelegateActive = o_MouseEventDelegate.getMouseEventDelegate_IsActive(e);

			// Without a capture, only a press from an active delegate that names a destination
			// starts one. An active delegate with no capture swallows the event: a move before any
			// press returns true without forwarding. An inactive delegate falls through to normal
			// handling.
			if (s_ComponentDelegated == null)	{
				if (boolMouseEventDelegateActive)
					o_Component = o_MouseEventDelegate.getMouseEventDelegate_ComponentDest(e);
				if (e.getID() == MouseEvent.MOUSE_PRESSED)	{
					if (o_Component != null)	{
						if (boolMouseEventDelegateActive)
							s_ComponentDelegated = o_Component;
					}
				}
				o_ComponentDelegate = s_ComponentDelegated;
				if ((o_ComponentDelegate == null) && (boolMouseEventDelegateActive))	{
					return true;
				}
			}	else	{
				// During a capture every event from a delegating source goes to the captured
				// component; the release is forwarded before the capture is cleared.
				o_ComponentDelegate = s_ComponentDelegated;
				if (e.getID() == MouseEvent.MOUSE_RELEASED)	{
					s_ComponentDelegated = null;
				}
			}
			
			if (o_ComponentDelegate != null)	{
				delegateMouseEvent(e,o_ComponentDelegate);
				return true;
			}
			
		}
		
		return false;
	}
	
	private void delegateMouseEvent(MouseEvent p_MouseEvent, Component p_Component)	{
		if (p_MouseEvent == null)
			return;
		if (p_Component == null)
			return;
		
		// The new event's source is the target, so the screen position is converted into the
		// target's coordinates; id, time, modifiers, click count, popup flag and button are
		// copied.
		Point o_PointInComponent = new Point(p_MouseEvent.getXOnScreen(),p_MouseEvent.getYOnScreen());
		SwingUtilities.convertPointFromScreen(o_PointInComponent, p_Component);
		MouseEvent o_MouseEvent = new MouseEvent(p_Component,p_MouseEvent.getID(),p_MouseEvent.getWhen(),p_MouseEvent.getModifiersEx(), o_PointInComponent.x, o_PointInComponent.y, p_MouseEvent.getClickCount(),p_MouseEvent.isPopupTrigger(),p_MouseEvent.getButton()); 
		p_Component.dispatchEvent(o_MouseEvent);
		
	}
	

	/**
	 * Both overloads resolve the source's MouseActionSource and then the MouseAction for a button,
	 * creating either on first use; events without a component yield null, and the callers ignore
	 * them.
	 */
	private MouseAction getMouseAction(MouseEvent e)	{
		if (e.getComponent() == null)
			return null;
		MouseActionSource o_MouseActionSource = getMouseActionSource(e);
		if (o_MouseActionSource == null)
			return null;
		MouseAction o_MouseAction = o_MouseActionSource.getMouseAction(e.getButton());
		return o_MouseAction;
	}
	private MouseAction getMouseAction(MouseEvent e, int p_Button)	{
		if (e.getComponent() == null)
			return null;
		MouseActionSource o_MouseActionSource = getMouseActionSource(e);
		if (o_MouseActionSource == null)
			return null;
		MouseAction o_MouseAction = o_MouseActionSource.getMouseAction(p_Button);
		return o_MouseAction;
	}
	private MouseActionSource getMouseActionSource(MouseEvent e)	{
		if (e.getComponent() == null)
			return null;
		MouseActionSource o_MouseActionSource;
		synchronized (m_SyncMouseActionSource) {
			o_MouseActionSource = m_MouseActionSources.get(e.getSource());
			if (o_MouseActionSource == null)	{
				o_MouseActionSource = new MouseActionSource(this, e.getComponent());
				m_MouseActionSources.put(e.getSource(), o_MouseActionSource);
			}
		}
		return o_MouseActionSource;
	}
	
	/**
	 * Per-source table of MouseActions keyed by button number, each with its own timer and state.
	 */
	private static class MouseActionSource	{
		private MouseAdapter_Delayed m_MouseAdapter_Delayed;
		private Component m_Source;
		private HashMap<Integer,MouseAction> m_MouseActions;
		private final Object m_SyncMouseActions = new Object();

		public MouseActionSource(MouseAdapter_Delayed p_MouseAdapter_Delayed, Component p_Source) {
			m_MouseAdapter_Delayed = p_MouseAdapter_Delayed;
			m_Source = p_Source;
			initMembers();
		}
		private void initMembers()	{
			m_MouseActions = new HashMap<Integer,MouseAction>();
		}
		public void close()	{
			synchronized (m_SyncMouseActions) {
				Iterator<MouseAction> o_Iterator = m_MouseActions.values().iterator();
				while (o_Iterator.hasNext())	{
					MouseAction o_MouseAction = o_Iterator.next();
					o_Iterator.remove();
					if (o_MouseAction != null)
						o_MouseAction.close();
				}
			}
		}
		/**
		 * The MouseAction for a button is created on first request and reused afterwards, so its
		 * state carries over between sequences.
		 */
		public MouseAction getMouseAction(int p_Button)	{
			MouseAction o_MouseAction;
			synchronized (m_SyncMouseActions) {
				o_MouseAction = m_MouseActions.get(p_Button);
				if (o_MouseAction == null)	{
					o_MouseAction = new MouseAction(m_MouseAdapter_Delayed, this, p_Button);
					m_MouseActions.put(p_Button, o_MouseAction);
				}
			}
			return o_MouseAction;
		}
	}
	/**
	 * State machine for one button on one source: m_Status holds the last raw event,
	 * m_StatusBefore the one before it, and m_TimerDelayEnd is false only while a delay is
	 * running. Every transition holds m_SyncDelay.
	 */
	private static class MouseAction	{
	
		public final static int STATUS_NONE = 0;
		public final static int STATUS_PRESSED = 1;
		public final static int STATUS_RELEASED = 2;
		public final static int STATUS_CLICKED = 3;
		public final static int STATUS_DRAGGED = 4;
		
		private MouseAdapter_Delayed m_MouseAdapter_Delayed;
		private MouseActionSource m_MouseActionSource;
		private int m_MouseButton;
		
		/**
		 * Presses since the sequence started, reset to 0 by endButtonSequence; the after-release
		 * copy is taken at each release and supplies the click count when a full click is
		 * replayed.
		 */
		private int m_ButtonCount;
		private int m_ButtonCountAFterRelease;
		/**
		 * Set on release and cleared only by a press that starts a new delay; while it is set,
		 * drags are consumed and ignored.
		 */
		private boolean m_IsClickEvent;
		private MouseEvent m_MouseEvent_Pressed;
		private MouseEvent m_MouseEvent_Released;
		private MouseEvent m_MouseEvent_Clicked;
		private int m_Status;
		private int m_StatusBefore;
		private boolean m_TimerDelayEnd;
		private Timer m_TimerDelay;
		private TimerTask m_TimerDelayTask;
		private final Object m_SyncDelay = new Object();
		/**
		 * Position of the first press in the sequence, used for every replayed press so it reports
		 * where the button first went down.
		 */
		private int m_XPressedFirst;
		private int m_YPressedFirst;
		private int m_XAbsPressedFirst;
		private int m_YAbsPressedFirst;
		
		
		public MouseAction(MouseAdapter_Delayed p_MouseAdapter_Delayed, MouseActionSource p_MouseActionSource, int p_MouseButton)	{
			m_MouseAdapter_Delayed = p_MouseAdapter_Delayed;
			m_MouseActionSource = p_MouseActionSource;
			m_MouseButton = p_MouseButton;
			initMembers();
		}
		private void initMembers()	{
			m_ButtonCount = 0;
			m_ButtonCountAFterRelease = 0;
			m_TimerDelayEnd = true;
			m_Status = STATUS_NONE;
			m_StatusBefore = STATUS_NONE;
			m_IsClickEvent = false;
			m_TimerDelayTask = new TimerTask() {
				public void run() {
					timerDelayEnd();
				}
			};
			// Each MouseAction owns a named Timer with its own thread, which runs until close
			// cancels it.
			m_TimerDelay = new Timer("MouseEvent" + String.valueOf(m_MouseButton));
		}
		public void close()	{
			m_TimerDelay.cancel();
		}
		/**
		 * Starts a delay only if none is running, so presses inside a delay never extend it. The
		 * task only posts timerDelayEnd to the Swing event thread, so the replay runs there.
		 */
		private void timerDelayStart()	{
			synchronized (m_SyncDelay) {
				if (m_TimerDelayEnd)	{
					m_TimerDelayEnd = false;
					m_TimerDelayTask = new TimerTask() {
						public void run() {
							SwingUtilities.invokeLater(() -> timerDelayEnd());
						}
					};
					m_TimerDelay.schedule(m_TimerDelayTask, m_MouseAdapter_Delayed.getDelay());
				}
			}
		}
		/**
		 * Replays what the delay held back, by last status. Example: two quick clicks leave status
		 * CLICKED with an after-release count of 2, so one press at the first position, one
		 * release and one click are delivered, each with click count 2. If the button is still
		 * down (PRESSED), only the press is sent and the count is kept for the coming release.
		 */
		private void timerDelayEnd()	{
			synchronized (m_SyncDelay) {
				MouseEvent o_MouseEvent;
				m_TimerDelayEnd = true;
				switch (m_Status)	{
				case STATUS_PRESSED:
					if (m_MouseEvent_Pressed != null)	{
						o_MouseEvent = MouseAdapter_Delayed.createMouseEvent(m_MouseEvent_Pressed, MouseEvent.MOUSE_PRESSED, m_XPressedFirst, m_YPressedFirst, m_XAbsPressedFirst, m_YAbsPressedFirst, m_ButtonCount);
						m_MouseAdapter_Delayed.mousePressed_Delayed(o_MouseEvent);
						// Consumption of the replayed copy is carried back to the stored original.
						if (o_MouseEvent.isConsumed())
							m_MouseEvent_Pressed.consume();
					}
					break;
				// A release arrived but no click after it; a click is synthesized when the release
				// directly followed a press.
				case STATUS_RELEASED:
					if (m_MouseEvent_Pressed != null)	{
						o_MouseEvent = MouseAdapter_Delayed.createMouseEvent(m_MouseEvent_Pressed, MouseEvent.MOUSE_PRESSED, m_XPressedFirst, m_YPressedFirst, m_XAbsPressedFirst, m_YAbsPressedFirst, m_ButtonCount);
						m_MouseAdapter_Delayed.mousePressed_Delayed(o_MouseEvent);
						if (o_MouseEvent.isConsumed())
							m_MouseEvent_Pressed.consume();
					}
					if (m_MouseEvent_Released != null)	{
						o_MouseEvent = MouseAdapter_Delayed.createMouseEvent(m_MouseEvent_Released, MouseEvent.MOUSE_RELEASED, m_ButtonCount);
						m_MouseAdapter_Delayed.mouseReleased_Delayed(o_MouseEvent);
						if (o_MouseEvent.isConsumed())
							m_MouseEvent_Released.consume();
					}
					if ((m_StatusBefore == STATUS_PRESSED) && (m_MouseEvent_Pressed != null))	{
						o_MouseEvent = MouseAdapter_Delayed.createMouseEvent(m_MouseEvent_Released, MouseEvent.MOUSE_CLICKED, m_ButtonCount);
						m_MouseAdapter_Delayed.mouseClicked_Delayed(o_MouseEvent);
						if (o_MouseEvent.isConsumed())
							m_MouseEvent_Released.consume();
					}
					endButtonSequence();
					break;
				case STATUS_CLICKED:
					if (m_MouseEvent_Pressed != null)	{
						o_MouseEvent = MouseAdapter_Delayed.createMouseEvent(m_MouseEvent_Pressed, MouseEvent.MOUSE_PRESSED, m_XPressedFirst, m_YPressedFirst, m_XAbsPressedFirst, m_YAbsPressedFirst, m_ButtonCountAFterRelease);
						m_MouseAdapter_Delayed.mousePressed_Delayed(o_MouseEvent);
						if (o_MouseEvent.isConsumed())
							m_MouseEvent_Pressed.consume();
					}
					if (m_MouseEvent_Released != null)	{
						o_MouseEvent = MouseAdapter_Delayed.createMouseEvent(m_MouseEvent_Released, MouseEvent.MOUSE_RELEASED, m_ButtonCountAFterRelease);
						m_MouseAdapter_Delayed.mouseReleased_Delayed(o_MouseEvent);
						if (o_MouseEvent.isConsumed())
							m_MouseEvent_Released.consume();
					}
					if (m_MouseEvent_Clicked != null)	{
						o_MouseEvent = MouseAdapter_Delayed.createMouseEvent(m_MouseEvent_Clicked, MouseEvent.MOUSE_CLICKED, m_ButtonCountAFterRelease);
						m_MouseAdapter_Delayed.mouseClicked_Delayed(o_MouseEvent);
						if (o_MouseEvent.isConsumed())
							m_MouseEvent_Clicked.consume();
					}
					endButtonSequence();
					break;
				}
			}
		}
		/**
		 * A press while no delay runs starts a new sequence, records its position and starts the
		 * timer; a press inside the delay only raises the count and is marked consumed.
		 */
		public void mousePressed(MouseEvent e) {
			synchronized (m_SyncDelay) {
				m_MouseEvent_Pressed = e;
				m_Status = STATUS_PRESSED;
				m_StatusBefore = STATUS_NONE;
				m_ButtonCount++;
				if (m_TimerDelayEnd)	{
					m_IsClickEvent = false;
					m_XPressedFirst = e.getX();
					m_YPressedFirst = e.getY();
					m_XAbsPressedFirst = e.getXOnScreen();
					m_YAbsPressedFirst = e.getYOnScreen();
					timerDelayStart();
				}	else
					m_MouseEvent_Pressed.consume();
			}
		}
		/**
		 * Once the delay is over, for example with the button held past it or after a drag, the
		 * release is delivered at once, followed by a click if a press came right before it;
		 * inside the delay it is only stored and consumed for the replay.
		 */
		public void mouseReleased(MouseEvent e) {
			synchronized (m_SyncDelay) {
				MouseEvent o_MouseEvent;
				m_MouseEvent_Released = e;
				m_StatusBefore = m_Status;
				m_Status = STATUS_RELEASED;
				m_IsClickEvent = true;
				m_ButtonCountAFterRelease = m_ButtonCount;
				if (m_TimerDelayEnd)	{
					o_MouseEvent = MouseAdapter_Delayed.createMouseEvent(m_MouseEvent_Released, MouseEvent.MOUSE_RELEASED, m_ButtonCount);
					m_MouseAdapter_Delayed.mouseReleased_Delayed(o_MouseEvent);
					if (o_MouseEvent.isConsumed())
						e.consume();
					
					if (m_StatusBefore == STATUS_PRESSED)	{
						m_Status = STATUS_CLICKED;
						o_MouseEvent = MouseAdapter_Delayed.createMouseEvent(m_MouseEvent_Released, MouseEvent.MOUSE_CLICKED, m_ButtonCount);
						m_MouseAdapter_Delayed.mouseClicked_Delayed(o_MouseEvent);
						if (o_MouseEvent.isConsumed())
							e.consume();
					}
					
					endButtonSequence();
				}	else
					m_MouseEvent_Released.consume();
			}
		}
		/**
		 * Outside the delay a click goes through only if the status before it was PRESSED; after a
		 * direct release the click was already synthesized, so the real one is dropped here.
		 */
		public void mouseClicked(MouseEvent e) {
			synchronized (m_SyncDelay) {
				MouseEvent o_MouseEvent;
				m_MouseEvent_Clicked = e;
				m_StatusBefore = m_Status;
				m_Status = STATUS_CLICKED;
				if (m_TimerDelayEnd)	{
					if (m_StatusBefore == STATUS_PRESSED)	{
						o_MouseEvent = MouseAdapter_Delayed.createMouseEvent(m_MouseEvent_Clicked, MouseEvent.MOUSE_CLICKED, m_ButtonCountAFterRelease);
						m_MouseAdapter_Delayed.mouseClicked_Delayed(o_MouseEvent);
						if (o_MouseEvent.isConsumed())
							e.consume();
					}
				}	else
					m_MouseEvent_Clicked.consume();
			}
		}
		/**
		 * A drag inside the delay delivers the held-back press at once and ends the delay early,
		 * so dragging starts without waiting.
		 */
		public void mouseDragged(MouseEvent e) {
			synchronized (m_SyncDelay) {
				MouseEvent o_MouseEvent;
				if (m_IsClickEvent)	{
					e.consume();
					return;
				}
				if (!m_TimerDelayEnd)	{
					if (m_Status == STATUS_PRESSED)	{
						o_MouseEvent = MouseAdapter_Delayed.createMouseEvent(m_MouseEvent_Pressed, MouseEvent.MOUSE_PRESSED, m_XPressedFirst, m_YPressedFirst, m_XAbsPressedFirst, m_YAbsPressedFirst, m_ButtonCount);
						m_MouseAdapter_Delayed.mousePressed_Delayed(o_MouseEvent);
						if (o_MouseEvent.isConsumed())
							m_MouseEvent_Pressed.consume();
					}
					m_TimerDelayEnd = true;
				}
				m_Status = STATUS_DRAGGED;
				m_MouseAdapter_Delayed.mouseDragged_Delayed(e);
			}
		}
		/**
		 * Resets only the press count; stored events and positions stay until the next sequence
		 * overwrites them.
		 */
		private void endButtonSequence()	{
			synchronized (m_SyncDelay) {
				m_ButtonCount = 0;
			}
		}
		
		
	}

	/**
	 * Copies e with a new id and click count, keeping its component, time, modifiers, position,
	 * popup flag and button.
	 */
	public static MouseEvent createMouseEvent(MouseEvent e, final int p_ID, final int p_ClickCount)	{
		return createMouseEvent(e.getComponent(),p_ID,e.getWhen(),e.getModifiersEx(), e.getX(), e.getY(), e.getXOnScreen(), e.getYOnScreen(), p_ClickCount, e.isPopupTrigger(), e.getButton());
	}
	/**
	 * Same copy with the given coordinates, used to report the first press position.
	 */
	public static MouseEvent createMouseEvent(MouseEvent e, final int p_ID, int p_X, int p_Y, int p_XAbs, int p_YAbs, final int p_ClickCount)	{
		return createMouseEvent(e.getComponent(),p_ID,e.getWhen(),e.getModifiersEx(), p_X, p_Y, p_XAbs, p_YAbs, p_ClickCount, e.isPopupTrigger(), e.getButton());
	}
	public static MouseEvent createMouseEvent(Component p_Componet,int p_Id,long p_When,int p_Modifiers,int p_X,int p_Y,int p_XAbs,int p_YAbs,int p_ClickCount,boolean p_PopupTrigger,int p_Button)	{
		MouseEvent o_MouseEvent = new MouseEvent(p_Componet,p_Id,p_When,p_Modifiers, p_X, p_Y, p_XAbs, p_YAbs, p_ClickCount, p_PopupTrigger, p_Button); 
		return o_MouseEvent;
	}


	
	/**
	 * IsActive decides per event whether delegation applies; ComponentDest names the target when a
	 * press starts a capture.
	 */
	public static interface MouseEventDelegate	{
		public Component getMouseEventDelegate_ComponentDest(MouseEvent e);
		public boolean getMouseEventDelegate_IsActive(MouseEvent e); 
	}

	
}
