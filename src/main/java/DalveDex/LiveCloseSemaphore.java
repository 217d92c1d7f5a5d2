package DalveDex;

import java.util.ArrayList;

/**
 * LiveCloseSemaphore.java<br/> This Class lets a closer thread wait until all worker threads have left their sections. determines when a refresh can take place.
 */

public class LiveCloseSemaphore{

    /**
     * A thread appears once per nested enterWorkerSection; leaveWorkerSection removes one entry.
     * All fields are changed only under m_SyncObject.
     */
    private ArrayList<Thread> m_WorkerThreads;
    private boolean m_OnClosing;
    private boolean m_CloseThreadIsWaiting;
    private Thread m_CloserThread;
    private String m_stringClassName;
    private boolean m_WillRefresh;
    private final Object m_SyncObject = new Object();

    /**
    * Constructor
    */
    public LiveCloseSemaphore(String p_ClassName){
        m_stringClassName = p_ClassName;
        m_WillRefresh = false;
        m_OnClosing = false;
        m_CloseThreadIsWaiting = false;
        m_CloserThread = null;
        m_WorkerThreads = new ArrayList<Thread>();
    }

    /**
    * refreshes. i.e. resets member values unless the closer thread is waiting
    */
    public void refresh(){
        synchronized(m_SyncObject){
            // Outside a close, refresh does nothing.
            if (!m_OnClosing){
                return;
            }
            // While the closer is waiting the reset is deferred. enterCloseSection performs it
            // once the wait ends.
            if (m_CloseThreadIsWaiting){
                m_WillRefresh = true;
                return;
            }
            m_WillRefresh = false;
            m_OnClosing = false;
            m_CloseThreadIsWaiting = false;
            m_CloserThread = null;
            m_WorkerThreads.clear();
        }
    }

    /**
    * Destructor, clears all values and objects as best as we can
    */
    protected void finalize() throws java.lang.Throwable{
        m_WorkerThreads.clear();
        m_WorkerThreads = null;
        super.finalize();
    };

    /**
    * starts closing and waits until no thread other than the closer is in a worker section
    */
    public boolean enterCloseSection(){
        synchronized(m_SyncObject){
            // Only one close at a time; a second caller gets false without waiting. m_OnClosing
            // stays true until refresh, so later calls also return false.
            if (m_OnClosing){
                return false;
            } else {
                m_OnClosing = true;
            }
            boolean boolOnlyCloserActive = false;
            m_CloserThread = Thread.currentThread();
            while(!boolOnlyCloserActive){
                m_CloseThreadIsWaiting = true;
                int intThread;
                int intThreadCount;
                Thread o_WorkerThread = null;
                boolOnlyCloserActive = true;
                intThreadCount = m_WorkerThreads.size();
                for(intThread = 0; intThread < intThreadCount; intThread++){
                    // Entries of the closer itself are ignored, so a closer inside its own worker
                    // section does not wait on itself.
                    if (m_CloserThread != m_WorkerThreads.get(intThread)){
                        boolOnlyCloserActive = false;
                        o_WorkerThread = m_WorkerThreads.get(intThread);
                        break;
                    }
                }
                if (!boolOnlyCloserActive){
                    // Woken by leaveWorkerSection when only the closer remains. The loop re-checks
                    // the list, and an interrupt just leads to another wait.
                    try{m_SyncObject.wait();}catch(InterruptedException e){
                    }
                }
                m_CloseThreadIsWaiting = false;
            }
            // A refresh requested during the wait now clears m_OnClosing and the closer, yet true
            // is still returned.
            if (m_WillRefresh){
                this.refresh();
            }
            return true;
        }
    }

    /**
    * leaves the close section, forgets the closer thread and all worker threads
    */
    public void leaveCloseSection(){
        synchronized(m_SyncObject){
            m_CloserThread = null;
            m_WorkerThreads.clear();
        }
    }

    /**
    * registers the current thread as worker, fails while a close is in progress for other threads
    */
    public boolean enterWorkerSection(){
        synchronized(m_SyncObject){
            // During a close, threads already registered may nest again and the closer may enter,
            // while new threads are refused.
            if (m_WorkerThreads.contains(Thread.currentThread()) || !m_OnClosing || Thread.currentThread() == m_CloserThread){
                m_WorkerThreads.add(Thread.currentThread());
            } else {
                return false;
            }
            return true;
        }
    }

    /**
    * unregisters the current thread as worker and wakes a waiting closer when it is the only one left
    */
    public void leaveWorkerSection(){
        synchronized(m_SyncObject){
            // Removes the most recent entry of the current thread. A thread that never entered
            // removes nothing.
            for (int intWorker = m_WorkerThreads.size() - 1; intWorker >= 0; intWorker--){
                if (m_WorkerThreads.get(intWorker) == Thread.currentThread()){
                    m_WorkerThreads.remove(intWorker);
                    break;
                }
            }
            int intThread;
            int intThreadCount;
            boolean boolOnlyCloserActive = true;
            if (m_CloserThread != null){
                //check, only the closer is still active
                intThreadCount = m_WorkerThreads.size();
                for(intThread = 0; intThread < intThreadCount; intThread++){
                    if (m_CloserThread != m_WorkerThreads.get(intThread)){
                        boolOnlyCloserActive = false;
                        break;
                    }
                }
                if (boolOnlyCloserActive){
                    if (m_CloseThreadIsWaiting){
                        m_SyncObject.notifyAll();
                    }
                }
            }
        }
    }

    /**
    * @return TRUE if a close process is active
    */
    public boolean get_OnClosing(){
        return m_OnClosing;
    }

    /**
    * @return TRUE if the close Thread is waiting for the workers
    */
    public boolean get_CloseThreadIsWaiting(){
        return m_CloseThreadIsWaiting;
    }

    /**
    * @return the number of registered worker Threads, 0 if no worker available
    */
    public int get_WorkerThreadsCount(){
        synchronized(m_SyncObject){
            return m_WorkerThreads != null ? m_WorkerThreads.size() : 0;
        }
    }

    /**
    * @return the close Thread Object
    */
    public Thread get_CloserThread(){
        return m_CloserThread;
    }

}
