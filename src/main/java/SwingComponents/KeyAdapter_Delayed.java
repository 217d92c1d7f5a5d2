/*
 * Delivers key pressed, typed and released callbacks late, counting repeated presses of the same
 * key within one delay window and passing that count to overridable empty hooks. keyPressed and
 * keyReleased look up a KeyAction per event source and key code; it stores the latest events, a
 * status and a press counter, and owns a java.util.Timer. When the timer fires, the task posts
 * timerDelayEnd to the Swing event thread with invokeLater, and timerDelayEnd replays copies of
 * the stored events to the *_Delayed hooks. With a delay of zero or less, events go straight to
 * the hooks with a count of 1. close cancels every timer and empties both maps.
 */
package SwingComponents;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

/**
 * This class extends the java class KeyAdapter, which is a standard Event Adapter for KeyListener. Additionally, the
 * key events are delivered delayed. If a user presses the same key again before the delay has run out, the presses
 * are counted and passed on together with the number of presses.
 * </p>
 */
public class KeyAdapter_Delayed extends KeyAdapter {

   /**
    * Default time for delay.
    */
   public static int DELAYMILLISECONDS = 250;
   /**
    * Read by each KeyAction through getDelay only when it schedules a window, so a new delay
    * applies only to windows started afterwards.
    */
   private int m_DelayMilliseconds;
   /**
    * One KeyActionSource per event source, created on first use; guarded by m_SyncKeyActionSource.
    */
   private HashMap<Object, KeyActionSource> m_KeyActions;
   private final Object m_SyncKeyActionSource = new Object();
   private int m_LastKeyPressed;

   public KeyAdapter_Delayed() {
      initMembers();
   }

   /**
    * Unlike setDelay, a negative value is stored as given; because keyPressed tests for <= 0, it
    * behaves like 0.
    */
   public KeyAdapter_Delayed(final int p_DelayMilliseconds) {
      initMembers();
      m_DelayMilliseconds = p_DelayMilliseconds;
   }

   private void initMembers() {
      m_KeyActions = new HashMap<Object, KeyActionSource>();
      m_DelayMilliseconds = DELAYMILLISECONDS;
      m_LastKeyPressed = 0;
   }

   /**
    * Each source is removed from the map before it is closed, which cancels its per-key Timer
    * threads; a later key event creates fresh entries again.
    */
   public void close() {
      synchronized (m_SyncKeyActionSource) {
         Iterator<KeyActionSource> o_Iterator = m_KeyActions.values().iterator();
         while (o_Iterator.hasNext()) {
            KeyActionSource o_KeyActionSource = o_Iterator.next();
            o_Iterator.remove();
            if (o_KeyActionSource != null) {
               o_KeyActionSource.close();
            }
         }
      }
   }

   /**
    * Tells how many milliseconds will be delayed.
    */
   public int getDelay() {
      return this.m_DelayMilliseconds;
   }

   /**
    * Sets the delay in milliseconds; negative values are set to 0.<p>
    *
    * @param p_DelayMilliseconds the new delay for events.
    */
   public void setDelay(int p_DelayMilliseconds) {
      if (p_DelayMilliseconds < 0) {
         p_DelayMilliseconds = 0;
      }

      this.m_DelayMilliseconds = p_DelayMilliseconds;
   }
   
   /**
    * KeyPressed event.
    *
    * @param e the event.
    */
   @Override
   public void keyPressed(final KeyEvent e) {
      // Without a delay, no KeyAction or Timer is created and each press is reported at once with
      // a count of 1.
      if (this.m_DelayMilliseconds <= 0) {
         keyPressed_Delayed(e, 1);
         return;
      }

      // Null only when the event carries no component.
      KeyAction o_KeyAction = getKeyAction(e);

      if (o_KeyAction == null) {
         return;
      }

      o_KeyAction.keyPressed(e);
   }

   /**
    * KeyReleased event.
    *
    * @param e the event.
    */
   @Override
   public void keyReleased(final KeyEvent e) {
      if (this.m_DelayMilliseconds <= 0) {
         keyReleased_Delayed(e, 1);
         return;

      }

      KeyAction o_KeyAction = getKeyAction(e);

      if (o_KeyAction == null) {
         return;
      }

      o_KeyAction.keyReleased(e);

   }
   
   
   /**
    * KeyTyped event.
    *
    * @param e the event.
    */
   @Override
   public void keyTyped(final KeyEvent e) {        
      // With a delay, typed events are not forwarded here; the typed hook is fed from
      // timerDelayEnd using a KEY_TYPED copy of the stored press.
      if (this.m_DelayMilliseconds <= 0) {
         keyTyped_Delayed(e, 1);
      }

   }

   /**
    * Overridable hook; p_Count is the number of presses of this key collected in one window, e.g.
    * 2 for press, release, press within 250 ms.
    */
   public void keyPressed_Delayed(final KeyEvent e, final int p_Count) {
   }

   public void keyReleased_Delayed(final KeyEvent e, final int p_Count) {
   }

   public void keyTyped_Delayed(final KeyEvent e, final int p_Count) {
   }

   private KeyAction getKeyAction(final KeyEvent e) {
      if (e.getComponent() == null) {
         return null;
      }

      KeyActionSource o_KeyActionSource = getKeyActionSource(e);

      if (o_KeyActionSource == null) {
         return null;
      }
      
      KeyAction o_KeyAction = o_KeyActionSource.getKeyAction(e.getKeyCode());
      return o_KeyAction;

   }

   private KeyActionSource getKeyActionSource(final KeyEvent e) {
      if (e.getComponent() == null) {
         return null;
      }

      KeyActionSource o_KeyActionSource = null;

      // Lookup and insertion share one lock so that concurrent calls cannot create two
      // KeyActionSource objects for the same source.
      synchronized (m_SyncKeyActionSource) {
         o_KeyActionSource = m_KeyActions.get(e.getSource());

         if (o_KeyActionSource == null) {
            o_KeyActionSource = new KeyActionSource(this, e.getComponent());
            m_KeyActions.put(e.getSource(), o_KeyActionSource);
         }
      }

      return o_KeyActionSource;
   }

   private static class KeyActionSource {

      private KeyAdapter_Delayed m_KeyAdapter_Delayed;
      private Component m_Source;
      private HashMap<Integer, KeyAction> m_KeyActions;
      private final Object m_SyncKeyActions = new Object();

      public KeyActionSource(final KeyAdapter_Delayed p_KeyAdapter_Delayed, final Component p_Source) {
         m_KeyAdapter_Delayed = p_KeyAdapter_Delayed;
         m_Source = p_Source;
         initMembers();
      }

      private void initMembers() {
         m_KeyActions = new HashMap<Integer, KeyAction>();
      }

      public void close() {
         synchronized (m_SyncKeyActions) {
            Iterator<KeyAction> o_Iterator = m_KeyActions.values().iterator();
            while (o_Iterator.hasNext()) {
               KeyAction o_KeyAction = o_Iterator.next();
               o_Iterator.remove();
               if (o_KeyAction != null) {
                  o_KeyAction.close();
               }
            }
         }
      }

      /**
       * Each new KeyAction constructs its own Timer and so its own background thread, leaving one
       * thread per distinct key code per source until close.
       */
      public KeyAction getKeyAction(final int p_KeyCode) {
         KeyAction o_KeyAction = null;

         synchronized (m_SyncKeyActions) {
            o_KeyAction = m_KeyActions.get(p_KeyCode);

            if (o_KeyAction == null) {
               o_KeyAction = new KeyAction(m_KeyAdapter_Delayed, this, p_KeyCode);
               m_KeyActions.put(p_KeyCode, o_KeyAction);
            }
         }
         return o_KeyAction;
      }

   }

   private static class KeyAction {

      public static final int STATUS_NONE = 0;
      public static final int STATUS_PRESSED = 1;
      public static final int STATUS_TYPED = 2;
      public static final int STATUS_RELEASED = 3;
      private KeyAdapter_Delayed m_KeyAdapter_Delayed;
      private KeyActionSource m_KeyActionSource;
      private int m_KeyCode;
      /**
       * Presses in the current sequence; only endButtonSequence resets it to 0.
       */
      private int m_ButtonCount;
      private KeyEvent m_KeyEvent_Pressed;
      private KeyEvent m_KeyEvent_Released;
      private int m_Status;
      private boolean m_TimerDelayEnd; // false if timerDelay started
      private Timer m_TimerDelay;
      private TimerTask m_TimerDelayTask;
      private final Object m_SyncDelay = new Object();

      public KeyAction(final KeyAdapter_Delayed p_KeyAdapter_Delayed, final KeyActionSource p_KeyActionSource,
              final int p_KeyCode) {
         m_KeyAdapter_Delayed = p_KeyAdapter_Delayed;
         m_KeyActionSource = p_KeyActionSource;
         m_KeyCode = p_KeyCode;
         initMembers();
      }

      private void initMembers() {
         m_ButtonCount = 0;
         m_TimerDelayEnd = true;
         m_Status = STATUS_NONE;

         m_TimerDelayTask = new TimerTask() {
            @Override
            public void run() {
               timerDelayEnd();
            }
         };

         m_TimerDelay = new Timer("KeyEvent" + String.valueOf(m_KeyCode));
      }
      
      public void close() {
         m_TimerDelay.cancel();
      }
      
      /**
       * A window is opened only if none is running, so further presses inside it raise the count
       * without extending or rescheduling it.
       */
      private void timerDelayStart() {

         synchronized (m_SyncDelay) {
            if (m_TimerDelayEnd) {
               m_TimerDelayEnd = false;

               m_TimerDelayTask = new TimerTask() {
                  @Override
                  public void run() {
                     // The timer thread does not run timerDelayEnd itself; invokeLater moves the
                     // hook calls onto the Swing event thread.
                     SwingUtilities.invokeLater(() -> timerDelayEnd());
                  }
               };

               m_TimerDelay.schedule(m_TimerDelayTask, m_KeyAdapter_Delayed.getDelay());
            }
         }

      }

      /**
       * Trace with a delay of 250: press at 0 ms gives count 1 and starts the timer, release at 80
       * is consumed, press at 150 gives count 2, release at 200 is consumed, and at 250 the
       * RELEASED branch reports pressed, typed and released, each with count 2, and then resets.
       */
      private void timerDelayEnd() {
         
         synchronized (m_SyncDelay) {
            m_TimerDelayEnd = true;
            KeyEvent o_KeyEvent = null;
            switch (m_Status) {
               //--------------------------------------
               case STATUS_NONE: 
                  break;
               //--------------------------------------
               case STATUS_PRESSED:           
                  // The key is still held when the window ends, so only pressed and typed are
                  // reported; the later release arrives in keyReleased after the window and is
                  // reported there with the same count.
                  o_KeyEvent = createKeyEvent(m_KeyEvent_Pressed, KeyEvent.KEY_PRESSED);

                  if (o_KeyEvent != null) {
                     m_KeyAdapter_Delayed.keyPressed_Delayed(o_KeyEvent, m_ButtonCount);                    
                     // Consumption of the copy is mirrored onto the stored original event.
                     if (o_KeyEvent.isConsumed()) {
                        m_KeyEvent_Pressed.consume();
                     }      
                  }
                  
                  o_KeyEvent = createKeyEvent(m_KeyEvent_Pressed, KeyEvent.KEY_TYPED);

                  if (o_KeyEvent != null) {
                     m_KeyAdapter_Delayed.keyTyped_Delayed(o_KeyEvent, m_ButtonCount);                    
                     if (o_KeyEvent.isConsumed()) {
                        m_KeyEvent_Pressed.consume();
                     }       
                  }
                  
                  // The count and status are kept so that the later release still reports the
                  // count collected here.
                  break; // do not continue with release
               //--------------------------------------
               case STATUS_TYPED:
                  break;
               //--------------------------------------
               case STATUS_RELEASED:                  
                  o_KeyEvent = createKeyEvent(m_KeyEvent_Pressed, KeyEvent.KEY_PRESSED);

                  if (o_KeyEvent != null) {
                     m_KeyAdapter_Delayed.keyPressed_Delayed(o_KeyEvent, m_ButtonCount);                    
                     if (o_KeyEvent.isConsumed()) {
                        m_KeyEvent_Pressed.consume();
                     }      
                  }
                  
                  o_KeyEvent = createKeyEvent(m_KeyEvent_Pressed, KeyEvent.KEY_TYPED);

                  if (o_KeyEvent != null) {
                     m_KeyAdapter_Delayed.keyTyped_Delayed(o_KeyEvent, m_ButtonCount);                    
                     if (o_KeyEvent.isConsumed()) {
                        m_KeyEvent_Pressed.consume();
                     }       
                  }
                  
                  o_KeyEvent = createKeyEvent(m_KeyEvent_Released, KeyEvent.KEY_RELEASED);
                  
                  if (o_KeyEvent != null) { 
                     m_KeyAdapter_Delayed.keyReleased_Delayed(o_KeyEvent, m_ButtonCount);
                     if (o_KeyEvent.isConsumed()) {
                        m_KeyEvent_Released.consume();
                     }      
                  }
                  
                  endButtonSequence();               
                  
                  break;
            }
         }
         
      }
      
      public void keyPressed(final KeyEvent e) {
         synchronized (m_SyncDelay) {
            // While a key is held, auto-repeat delivers further KEY_PRESSED events with no release
            // in between; they neither replace the stored event nor raise the count.
            if (m_Status == STATUS_PRESSED) { // Autorepeat => ignore
               return;
            }
            m_KeyEvent_Pressed = e;
            m_Status = STATUS_PRESSED;
            m_ButtonCount	+= 1;

            if (m_TimerDelayEnd) {
               timerDelayStart();
            } else {
               // Presses after the first inside a window are consumed at once; they are reported
               // only through the count in timerDelayEnd.
               m_KeyEvent_Pressed.consume();
            }
         }
      }

      public void keyReleased(final KeyEvent e) {
         synchronized (m_SyncDelay) {
            m_KeyEvent_Released = e;
            m_Status = STATUS_RELEASED;

            // The window has already ended, for example because the key was held past the delay,
            // so the release is reported immediately with the collected count and the sequence is
            // reset.
            if (m_TimerDelayEnd) {
               KeyEvent o_KeyEvent = createKeyEvent(m_KeyEvent_Released, KeyEvent.KEY_RELEASED);

               if (o_KeyEvent != null) {                  
                  m_KeyAdapter_Delayed.keyReleased_Delayed(o_KeyEvent, m_ButtonCount);
                  if (o_KeyEvent.isConsumed()) {
                     e.consume();
                  }                     
               }
               endButtonSequence();

            } else {
               // A release inside the window is consumed now and reported later by timerDelayEnd.
               m_KeyEvent_Released.consume();
            }
         }
      }

      public void keyTyped(final KeyEvent e) {
         synchronized (m_SyncDelay) {
            e.consume(); // consumes a typedEvent 
         }
      }

      
      /**
       * Takes the same lock as its callers; the monitor is reentrant, so calling it from within
       * timerDelayEnd or keyReleased does not block.
       */
      private void endButtonSequence() {
         synchronized (m_SyncDelay) {
            m_ButtonCount	= 0;
            m_Status = STATUS_NONE;
         }
      }
      
   }

   /** 
    * Create a new keyEvent, which is a copy of an existing one with the given ID.
    *
    * @param e			KeyEvent on which a copy should be built.	
    * @param p_ID		new ID of the event.
    * @return			the new KeyEvent, or null for a KEY_TYPED event without a key char.
    */
   public static KeyEvent createKeyEvent(final KeyEvent e, final int p_ID) {
      KeyEvent o_KeyEvent = null;

      // Component, time, modifiers, key code, key char and location are taken from e; only the ID
      // changes.
      o_KeyEvent		= createKeyEvent(
              e.getComponent(), p_ID, e.getWhen(),  e.getModifiers(), e.getKeyCode(),  e.getKeyChar(), e.getKeyLocation()
              );

      return o_KeyEvent;
   }

   public static KeyEvent createKeyEvent(
           final Component p_Component, 
           final int       p_ID,
           final long      p_When,
           final int       p_Modifiers,
           int             p_KeyCode,
           final char      p_KeyChar,
           int             p_KeyLocation
           ){

      // AWT requires KEY_TYPED events to carry VK_UNDEFINED (0) as key code and an unknown
      // location; 0xFFFF is KeyEvent.CHAR_UNDEFINED, which marks keys that produce no character.
      if (p_ID == KeyEvent.KEY_TYPED) {
         // no typed event for a key without a Unicode character
         if (p_KeyChar == 0xFFFF) {
            return null;
         }
         p_KeyCode		= 0;
         p_KeyLocation		= KeyEvent.KEY_LOCATION_UNKNOWN;
      }
      

      KeyEvent o_KeyEvent = new KeyEvent(p_Component, p_ID, p_When, p_Modifiers, p_KeyCode, p_KeyChar, p_KeyLocation);

      return o_KeyEvent;
   }

}
