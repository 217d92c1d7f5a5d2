package DalveDex;

import java.awt.EventQueue;
import java.util.ArrayList;

/**
 * EventQueueHandler.java<br/> This Class is used to pass Runnables to the EventQueue and run them in order of calling.
 */

public class EventQueueHandler{

    /**
     * Pending Runnables in FIFO order. Every access to this list holds m_SyncRunnables, while
     * creating or replacing the handler thread holds m_SyncThread.
     */
    private static ArrayList<Runnable> m_Runnables = new ArrayList<Runnable>();
    private static Thread m_HandlerThread;

    private static boolean m_HandlerStop = false;

    private final static Object m_SyncThread = new Object();
    private final static Object m_SyncRunnables = new Object();

    /**
    * adds a Runnable to an internal list (queue), when calling EventQueueHandler.close(long), this list gets truncated
    */
    public static boolean invokeLater(Runnable p_Runnable){

        // The handler thread starts on the first call. Checking and starting it under m_SyncThread
        // means concurrent first calls create only one thread.
        synchronized(m_SyncThread){
            if (m_HandlerThread == null){
                Runnable o_RunnableHandler = new Runnable(){public void run(){
                    handleInvokeLater();
                }};
                m_HandlerThread =  new Thread(null, o_RunnableHandler , EventQueueHandler.class.getSimpleName());
                m_HandlerThread.start();
            }
        }

        synchronized(m_SyncRunnables){
            // Duplicates, judged by equals, are not queued again. True means the Runnable was
            // already waiting; false means it was appended.
            if (m_Runnables.contains(p_Runnable)){
                return true;
            }
            m_Runnables.add(p_Runnable);
            // Wakes the handler if it is blocked in wait() on an empty queue.
            m_SyncRunnables.notifyAll();
            return false;
        }
    }

    /**
    * the given Runnable object will be truncated from the queue, if it is in there
    */
    public static void removeRunnable(Runnable p_Runnable){
        synchronized(m_SyncRunnables){
            m_Runnables.remove(p_Runnable);
        }
    }

    /**
     * Moves queued Runnables one at a time, oldest first, to the AWT EventQueue. It does not run
     * them itself, so they execute on the event dispatch thread in the order they were queued.
     */
    private static void handleInvokeLater(){
        while (!m_HandlerStop){
            Runnable  o_Runnable = null;
            synchronized(m_SyncRunnables){
                if (m_Runnables.size() <= 0){
                    try{
                        m_SyncRunnables.wait();
                        // Going back to the loop head re-checks m_HandlerStop, so the notifyAll
                        // from close or interrupt ends this thread.
                        continue;
                    } catch (Exception e){
                    }
                } else {
                    if (m_Runnables.size() <= 0){
                        continue;
                    }
                    o_Runnable = m_Runnables.get(0);
                    m_Runnables.remove(0);
                }
            }
            if (o_Runnable == null){
                continue;
            }
            EventQueue.invokeLater(o_Runnable);
        }
    }

    /**
    * stops the handler thread, waits a given timespan for it to finish and clears the queue
    */
    public static void close(long p_Milliseconds){
        synchronized(m_SyncThread){
            m_HandlerStop = true;
        }
        synchronized(m_SyncRunnables){
            m_SyncRunnables.notifyAll();
        }
        try{
            // A thread joining itself would block, so the join is skipped when called from the
            // handler thread.
            if (Thread.currentThread() != m_HandlerThread){
                m_HandlerThread.join(p_Milliseconds);
            }
        } catch(Exception e){
        }
        synchronized(m_SyncRunnables){
            // Only Runnables not yet handed to the EventQueue are discarded. Ones already passed
            // on still run.
            m_Runnables.clear();
        }
    }
    
    /**
    * returns the number of Runnables waiting in the queue
    */
    public static int getRunnablesCount(){
        synchronized(m_SyncRunnables){
            return m_Runnables.size();
        }
    }

    /**
    * stops the current handler thread, clears the queue and starts a new handler thread
    */
    public static void interrupt(){

        synchronized(m_SyncThread){
            m_HandlerStop = true;
        }
        synchronized(m_SyncRunnables){
            m_SyncRunnables.notifyAll();
        }
        try{
            if (Thread.currentThread() != m_HandlerThread){
                if (m_HandlerThread != null){
                    // Waits at most 2000 ms for the old handler before the queue is cleared.
                    m_HandlerThread.join(2000);
                }
            }
        } catch(Exception e){
        }
        synchronized(m_SyncRunnables){
            m_Runnables.clear();
        }
        // A new handler is always started here, even if none existed before, so accepting work
        // resumes right away.
        synchronized(m_SyncThread){
            m_HandlerStop = false;
            Runnable o_RunnableHandler = new Runnable(){public void run(){
                handleInvokeLater();
            }};
            m_HandlerThread =  new Thread(null, o_RunnableHandler , EventQueueHandler.class.getSimpleName());
            m_HandlerThread.start();
        }
    }
}
