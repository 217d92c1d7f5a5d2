/*
 * Keeps PropertyChangeListeners for one event source in a map from property name to a list, where
 * the null key holds listeners that hear every property. Registration and removal edit those lists
 * under a private lock object, and each list refuses a listener it already holds. The typed fire
 * methods box primitives and skip unchanged values, then all reach
 * firePropertyChange(PropertyChangeEvent). That method copies the all-properties list and the
 * named list under the lock and calls the listeners after releasing it. clear() empties the whole
 * registry.
 */
package SyveLor;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

//===========================================
public class SinglePropertyChangeSupport {
//===========================================

   private PropertyChangeListener[]        s_EmptyList = new PropertyChangeListener[0];

   /**
    * Maps a property name to its listener list; the null key holds the all-properties listeners.
    * Lists emptied by a remove call stay in the map, so a non-empty map does not prove that any
    * listener is registered.
    */
   private HashMap<String, ArrayList<PropertyChangeListener> > m_HashMapPropertyChangeListeners;

   /**
    * Source placed in every event this object builds; set once by the constructor and never null.
    */
   private Object                              m_ObjectSource;
   /**
    * Lock held for every read or change of the map and its lists; the listeners themselves are
    * called outside it.
    */
   private final Object                        m_SyncListeners = new Object();

//-----------------------------------------------------------------------------------------------------------------
   public SinglePropertyChangeSupport(Object p_ObjectSource) {
   //-------------------------------------------------------------------------------------------------------------

      if (p_ObjectSource == null) {
         // A null source is rejected here, so events built later always carry a source.
         throw new NullPointerException();
      }

      // The map must exist before any add or fire call, since those methods use it without a null
      // check.
      initMembers();

      m_ObjectSource = p_ObjectSource;

   } // SinglePropertyChangeSupport()
   //=======================








   //---------------------------------------------------------------
   private void initMembers() {
   //----------------------
      m_HashMapPropertyChangeListeners = new HashMap<String, ArrayList<PropertyChangeListener> >();
   } // initMembers()
   //===============

   //---------------------------------------------------------------
   public void clear() {
   //-------------------
      ArrayList<PropertyChangeListener> o_PropertyChangeListeners;

      // Holding the lock keeps adds, removes and snapshots on other threads from running in the
      // middle of the clear.
      synchronized (m_SyncListeners) {
         if (m_HashMapPropertyChangeListeners != null) {

            // Each list is emptied in place and its entry is then dropped through the iterator, so
            // no emptied list stays behind as it does after a plain remove call.
            Iterator<ArrayList<PropertyChangeListener> > o_IteratorPropertyName = m_HashMapPropertyChangeListeners.values().iterator();
            while (o_IteratorPropertyName.hasNext()) {
               o_PropertyChangeListeners = o_IteratorPropertyName.next();
               if (o_PropertyChangeListeners != null) {
                  // Walks from the last index down so that removing an element does not shift the
                  // ones still to visit.
                  for (int intListener = o_PropertyChangeListeners.size() - 1; intListener >= 0; intListener--) {
                     PropertyChangeListener o_PropertyChangeListener = o_PropertyChangeListeners.get(intListener);
                     o_PropertyChangeListeners.remove(o_PropertyChangeListener);
                  } // for (int intListener = o_PropertyChangeListeners.size() - 1; intListener >= 0; intListener--)
                  o_PropertyChangeListeners.clear();
               } // if (o_PropertyChangeListeners != null)
               o_IteratorPropertyName.remove();
            } // while (o_IteratorPropertyName.hasNext())
            m_HashMapPropertyChangeListeners.clear();
         } // if (m_HashMapPropertyChangeListeners != null)
      } // synchronized (m_SyncListeners)

   } // clear()
   //===============











   //---------------------------------------------------------------
   public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
   //---------------------------------------------------------------
      if (p_PropertyChangeListener == null) {
         // Null listeners are ignored rather than stored.
         return;
      }

      synchronized (m_SyncListeners) {
         // Listeners for all properties live under the null key, which HashMap permits; the list
         // is created on first use.
         ArrayList<PropertyChangeListener> o_PropertyChangeListeners = m_HashMapPropertyChangeListeners.get(null);
         if (o_PropertyChangeListeners == null) {
            o_PropertyChangeListeners = new ArrayList<PropertyChangeListener>();
            m_HashMapPropertyChangeListeners.put(null, o_PropertyChangeListeners);

         }
         // Duplicates are found with equals, so registering the same listener twice leaves one
         // entry and it is notified once per event through this list.
         if (o_PropertyChangeListeners.contains(p_PropertyChangeListener)) {
            return;
         }
         o_PropertyChangeListeners.add(p_PropertyChangeListener);
      } // synchronized (m_SyncListeners)

   } // addPropertyChangeListener(...)
   //--------------------------------------------------------------

   /**
    * Remove a PropertyChangeListener registered for all properties.
    *
    * @param p_PropertyChangeListener  The PropertyChangeListener to be removed
    */
   //-----------------------------------------------------------------------------------------------------------------
   public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
   //-------------------------------------------------------------------------------------------------------------
      if (p_PropertyChangeListener == null) {
         // A null listener is ignored.
         return;
      }

      synchronized (m_SyncListeners) {
         // Nothing to remove if no all-properties listener was ever added.
         ArrayList<PropertyChangeListener> o_PropertyChangeListeners = m_HashMapPropertyChangeListeners.get(null);
         if (o_PropertyChangeListeners == null) {
            return;
         }

         // Removes the first equal entry; because add keeps each list free of duplicates, this
         // removes the listener completely. The list stays in the map even when it becomes empty.
         o_PropertyChangeListeners.remove(p_PropertyChangeListener);
      } // synchronized (m_SyncListeners)

   } // removePropertyChangeListener(...)
   //===============

   //---------------------------------------------------------------
   public PropertyChangeListener[] getPropertyChangeListeners() {
   //---------------------------------------------------------------
      ArrayList<PropertyChangeListener> o_PropertyChangeListeners;

      // Gathers listeners from every list, all-properties and named alike, into one list without
      // duplicates, so a listener registered both ways appears once. The order follows HashMap
      // iteration and is not fixed.
      synchronized (m_SyncListeners) {
         o_PropertyChangeListeners = new ArrayList<PropertyChangeListener>();

         if (m_HashMapPropertyChangeListeners != null) {
            Iterator<ArrayList<PropertyChangeListener> > o_IteratorArray = m_HashMapPropertyChangeListeners.values().iterator();
            while (o_IteratorArray.hasNext()) {
               ArrayList<PropertyChangeListener> o_PropertyChangeListenersInMap = o_IteratorArray.next();
               for (int intListener = 0 ; intListener < o_PropertyChangeListenersInMap.size() ; intListener++) {
                  PropertyChangeListener o_PropertyChangeListener = o_PropertyChangeListenersInMap.get(intListener);
                  if (!o_PropertyChangeListeners.contains(o_PropertyChangeListener)) {
                     o_PropertyChangeListeners.add(o_PropertyChangeListener);
                  }
               } // for (int intListener = 0 ; intListener < o_PropertyChangeListenersInMap.size() ; intListener++) {
            } // while (o_IteratorArray.hasNext())
         } // if (m_HashMapPropertyChangeListeners != null)


      } // synchronized (m_SyncListeners)

      // The array is filled from the private gathered list, so callers may keep or change it
      // without affecting the registry.
      PropertyChangeListener[] arrayPropertyChangeListeners = new PropertyChangeListener[o_PropertyChangeListeners.size()];
      for (int intListener = 0 ; intListener < o_PropertyChangeListeners.size() ; intListener++) {
         arrayPropertyChangeListeners[intListener] = o_PropertyChangeListeners.get(intListener);
      }
      return arrayPropertyChangeListeners;

   } // getPropertyChangeListeners()
   //===============

   public void addPropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener) {
      // Both a name and a listener are required; a null name is not treated as a request for all
      // properties here.
      if (p_PropertyChangeListener == null || p_PropertyName == null) {
         return;
      }

      synchronized (m_SyncListeners) {
         // Each name gets its own list on first registration.
         ArrayList<PropertyChangeListener> o_PropertyChangeListeners = m_HashMapPropertyChangeListeners.get(p_PropertyName);
         if (o_PropertyChangeListeners == null) {
            o_PropertyChangeListeners = new ArrayList<PropertyChangeListener>();
            m_HashMapPropertyChangeListeners.put(p_PropertyName, o_PropertyChangeListeners);

         }
         // Same duplicate rule as the all-properties list: a second equal registration for this
         // name is ignored.
         if (o_PropertyChangeListeners.contains(p_PropertyChangeListener)) {
            return;
         }
         o_PropertyChangeListeners.add(p_PropertyChangeListener);
      } // synchronized (m_SyncListeners)

   } // addPropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener)
   //===============

   public void removePropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener) {
      // With a null name this overload returns at once and never touches the all-properties list.
      if (p_PropertyChangeListener == null || p_PropertyName == null) {
         return;
      }

      synchronized (m_SyncListeners) {
         ArrayList<PropertyChangeListener> o_PropertyChangeListeners = m_HashMapPropertyChangeListeners.get(p_PropertyName);
         if (o_PropertyChangeListeners == null) {
            return;
         }

         // Removes the listener from this name only; its registrations under the null key or under
         // other names remain.
         o_PropertyChangeListeners.remove(p_PropertyChangeListener);
      } // synchronized (m_SyncListeners)

   } // removePropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener)
   //===============

   //---------------------------------------------------------------
   public PropertyChangeListener[] getPropertyChangeListeners(String p_PropertyName) {
   //---------------------------------------------------------------
      ArrayList<PropertyChangeListener> o_PropertyChangeListeners;

      // A null name yields the empty array rather than the all-properties listeners.
      if (p_PropertyName != null) {
         synchronized (m_SyncListeners) {
            o_PropertyChangeListeners = m_HashMapPropertyChangeListeners.get(p_PropertyName);
            if (o_PropertyChangeListeners == null) {
               // Unknown names get the shared zero-length array instead of a new one.
               return s_EmptyList;
            }
            // The copy is made while holding the lock, so the locked add and remove methods cannot
            // change the list during it.
            PropertyChangeListener[] arrayPropertyChangeListeners = new PropertyChangeListener[o_PropertyChangeListeners.size()];
            for (int intListener = 0 ; intListener < o_PropertyChangeListeners.size() ; intListener++) {
               arrayPropertyChangeListeners[intListener] = o_PropertyChangeListeners.get(intListener);
            }
            return arrayPropertyChangeListeners;
         } // synchronized (m_SyncListeners)
      }
      return s_EmptyList;

   } // getPropertyChangeListeners(String p_PropertyName)
   //===============








   /**
    * Report a bound property update to any registered listeners.
    * No event is fired if old and new are equal and non-null.
    *
    * @param  propertyName  The programmatic name of the property.
    * @param  oldValue  The old value of the property.
    * @param  newValue  The new value of the property.
    */
   //-----------------------------------------------------------------------------------------------------------------
   public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
   //-------------------------------------------------------------------------------------------------------------

      if (m_HashMapPropertyChangeListeners.size() <= 0) {
         // Early exit when nothing was ever registered; an emptied list still counts as an entry
         // here, and the count in firePropertyChange(event) makes the final decision.
         return;
      }

      // Example: old "a" and new "a" are equal, so nothing fires; old null and new null still
      // fire, since either null skips the equals test.
      if (oldValue == null || newValue == null || !oldValue.equals(newValue)) {
         this.firePropertyChange(new PropertyChangeEvent(m_ObjectSource, propertyName, oldValue, newValue));
      }

   } // firePropertyChange(String propertyName, Object oldValue, Object newValue)
   //===============

   //-----------------------------------------------------------------------------------------------------------------
   public void firePropertyChange(String propertyName, int oldValue, int newValue) {
   //-------------------------------------------------------------------------------------------------------------

      if (m_HashMapPropertyChangeListeners.size() <= 0) {
         return;
      }

      // For example, 3 to 3 returns without boxing, while 3 to 4 is boxed to Integer and goes
      // through the object overload.
      if (oldValue != newValue) {
         this.firePropertyChange(propertyName, Integer.valueOf(oldValue), Integer.valueOf(newValue));
      }

   } // firePropertyChange(String propertyName, int oldValue, int newValue)
   //===============

   //-----------------------------------------------------------------------------------------------------------------
   public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
   //-------------------------------------------------------------------------------------------------------------

      if (m_HashMapPropertyChangeListeners.size() <= 0) {
         return;
      }

      // Only a real change, such as false to true, is boxed and passed on.
      if (oldValue != newValue) {
         this.firePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
      }

   } // firePropertyChange(String propertyName, boolean oldValue, boolean newValue)
   //===============

   //-----------------------------------------------------------------------------------------------------------------
   public void firePropertyChange(PropertyChangeEvent event) {
   //-------------------------------------------------------------------------------------------------------------

      if (m_HashMapPropertyChangeListeners.size() <= 0) {
         // Repeated because this overload is public and callers can reach it directly with their
         // own event.
         return;
      }

      Object oldValue = event.getOldValue();
      Object newValue = event.getNewValue();
      // Rechecked for events handed in from outside; for calls from the other overloads this test
      // has already passed.
      if (oldValue == null || newValue == null || !oldValue.equals(newValue)) {

         // A null property name reaches only the all-properties listeners, since no named list is
         // looked up.
         String stringPropertyName = event.getPropertyName();
         // Total size of the two lists, used both to return early when both are absent or empty
         // and to size the copy.
         int intListenerCount = 0;

         ArrayList<PropertyChangeListener>
            o_PropertyChangeListeners = null,
            o_PropertyChangeListeners_Null = null,
            o_PropertyChangeListeners_Named = null;

         // Copy the listeners so they are notified outside the lock
         synchronized (m_SyncListeners) {
            o_PropertyChangeListeners_Null = m_HashMapPropertyChangeListeners.get(null);
            if (o_PropertyChangeListeners_Null != null) {
               intListenerCount = o_PropertyChangeListeners_Null.size();
            }
            if (stringPropertyName != null) {
               o_PropertyChangeListeners_Named = m_HashMapPropertyChangeListeners.get(stringPropertyName);
               if (o_PropertyChangeListeners_Named != null) {
                  intListenerCount += o_PropertyChangeListeners_Named.size();
               }
            } // if (stringPropertyName != null)

            if (intListenerCount <= 0) {
               return;
            }

            // All-properties listeners come first, then those for this name; a listener registered
            // both ways is in both lists and is called twice.
            o_PropertyChangeListeners = new ArrayList<PropertyChangeListener>(intListenerCount);
            if (o_PropertyChangeListeners_Null != null) {
               o_PropertyChangeListeners.addAll(o_PropertyChangeListeners_Null);
            }
            if (o_PropertyChangeListeners_Named != null) {
               o_PropertyChangeListeners.addAll(o_PropertyChangeListeners_Named);
            }
         } // synchronized (m_SyncListeners)

         // Runs on the calling thread after the lock is released, so a listener that registers or
         // removes listeners changes the registry, not this copy.
         fire(o_PropertyChangeListeners, event);
         // The copy is local to this call; clearing it only drops its references.
         o_PropertyChangeListeners.clear();

      } // if (oldValue == null || newValue == null || !oldValue.equals(newValue))

   } // firePropertyChange(PropertyChangeEvent event)
   //===============

   private static void fire(ArrayList<PropertyChangeListener> p_PropertyChangeListeners,
                            PropertyChangeEvent              p_PropertyChangeEvent) {
      // Listeners are called in list order; an exception from one stops the loop, and the
      // remaining listeners are not called.
      if (p_PropertyChangeListeners != null) {
         for (int intListener = 0 ; intListener < p_PropertyChangeListeners.size() ; intListener++) {
            p_PropertyChangeListeners.get(intListener).propertyChange(p_PropertyChangeEvent);
         }
      }
   } // fire()
   //===============

   //-----------------------------------------------------------------------------------------------------------------
   public void fireIndexedPropertyChange(String propertyName, int index, Object oldValue, Object newValue) {
   //-------------------------------------------------------------------------------------------------------------

      if (m_HashMapPropertyChangeListeners.size() <= 0) {
         // Same early exit when the map has no entries.
         return;
      }

      if (oldValue == null || newValue == null || !oldValue.equals(newValue)) {
         // The event carries the index, so listeners can cast to IndexedPropertyChangeEvent to
         // read it; it goes through the same snapshot and notify path as plain events.
         this.firePropertyChange(new IndexedPropertyChangeEvent(m_ObjectSource, propertyName, oldValue, newValue, index));
      }

   } // fireIndexedPropertyChange(String propertyName, int index, Object oldValue, Object newValue)
   //===============

   //-----------------------------------------------------------------------------------------------------------------
   public void fireIndexedPropertyChange(String propertyName, int index, int oldValue, int newValue) {
   //-------------------------------------------------------------------------------------------------------------

      if (m_HashMapPropertyChangeListeners.size() <= 0) {
         return;
      }

      if (oldValue != newValue) {
         // Unequal ints are boxed and sent through the object indexed overload, which repeats the
         // equality test on the boxed values.
         this.fireIndexedPropertyChange(propertyName, index, Integer.valueOf(oldValue), Integer.valueOf(newValue));
      }

   } // fireIndexedPropertyChange(String propertyName, int index, int oldValue, int newValue)
   //===============

   //-----------------------------------------------------------------------------------------------------------------
   public void fireIndexedPropertyChange(String propertyName, int index, boolean oldValue, boolean newValue) {
   //-------------------------------------------------------------------------------------------------------------

      if (m_HashMapPropertyChangeListeners.size() <= 0) {
         return;
      }

      if (oldValue != newValue) {
         // Only a real flip is boxed and sent on, keeping the index.
         this.fireIndexedPropertyChange(propertyName, index, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
      }

   } // fireIndexedPropertyChange(String propertyName, int index, boolean oldValue, boolean newValue)
   //===============

   /**
    * Check if there are any listeners for a specific property.
    *
    * @param propertyName  The name of the property.
    * @return <tt>true</tt> if there are one or more listeners for the given property
    */
   //-----------------------------------------------------------------------------------------------------------------
   public boolean hasListeners(String propertyName) {
   //-------------------------------------------------------------------------------------------------------------

      synchronized (m_SyncListeners) {
         if (m_HashMapPropertyChangeListeners == null) {
            return false;
         }

         // Returns true as soon as any all-properties listener exists, whatever name is asked for.
         ArrayList<PropertyChangeListener> o_PropertyChangeListeners = m_HashMapPropertyChangeListeners.get(null);
         if (o_PropertyChangeListeners != null && o_PropertyChangeListeners.size() > 0) {
            return true;
         }
         // A null name looks up the null key again, so it answers only for all-properties
         // listeners.
         o_PropertyChangeListeners = m_HashMapPropertyChangeListeners.get(propertyName);
         if (o_PropertyChangeListeners == null) {
            return false;
         }
         // A list emptied by remove stays in the map, so its size, not its presence, decides the
         // answer.
         if (o_PropertyChangeListeners.size() > 0) {
            return true;
         }
         return false;
      } // synchronized (m_SyncListeners)

   } // hasListeners(String propertyName)
   //===============






} // class SinglePropertyChangeSupport
//=======================
