package DalveDex;

import java.util.ArrayList;

/**
 * JobHandler.java<br/> This Class is supposed to queue up jobs (Runnable Objects) to be run later on a worker thread. It is also taken care of thread-safety.
 */
public class JobHandler{

    /**
     * FIFO job queue, guarded by s_SyncRunnables.
     */
    private static ArrayList<Runnable> s_Runnables = new ArrayList<Runnable>();
    private static Runnable s_ActualJob;
    private static volatile Thread s_HandlerThread;

    private static boolean s_HandlerStop = false;
    private static boolean s_HandlerStopWaitForJobs = false;

    private final static Object s_SyncRunnables = new Object();
    private final static Object s_SyncThread = new Object();
    
    //to determine, if a job is currently running
    private static boolean s_IsWorking;

    /**
    * add a Runnable object to the queue
    */
    public static void addJob(Runnable p_Runnable){

        // Null jobs are ignored. Jobs added while a stop is pending are dropped without notice.
        if (p_Runnable == null){
            return;
        }
        if (s_HandlerStop || s_HandlerStopWaitForJobs){
            return;
        }

        synchronized(s_SyncThread){
            if (s_HandlerThread == null){
                Runnable o_RunnableHandler = new Runnable(){public void run(){
                    runJobs();
                }};
                s_HandlerThread =  new Thread(null, o_RunnableHandler , JobHandler.class.getSimpleName());
                s_HandlerThread.start();
            }
        }

        synchronized(s_SyncRunnables){
            // A job already queued, judged by equals, is not added twice.
            if (s_Runnables.contains(p_Runnable)){
                return;
            }
            s_Runnables.add(p_Runnable);
            s_SyncRunnables.notifyAll();
        }
    }

    /**
    * remove a specified Runnable object from the queue
    */
    public static void removeJob(Runnable p_Runnable){
        synchronized(s_SyncRunnables){
            s_Runnables.remove(p_Runnable);
        }
    }

    /**
     * Runs jobs one after another on this thread. It ends when s_HandlerStop is set, or when
     * s_HandlerStopWaitForJobs is set and the queue is empty.
     */
    private static void runJobs(){
        while (!s_HandlerStop &&
                (!s_HandlerStopWaitForJobs ||
                s_Runnables.size()>0 )){
            Runnable  o_Runnable = null;
            s_ActualJob = null;
            synchronized(s_SyncRunnables){
                // After interrupt replaces s_HandlerThread, an older worker still finishing its
                // job leaves here and does not take jobs from the new one. The field is volatile
                // so the replacement is seen.
                if (s_HandlerStop || Thread.currentThread() != s_HandlerThread){
                    break;
                }
                if (s_Runnables.size() <= 0){
                    if (s_HandlerStopWaitForJobs){
                        break;
                    }
                    try{
                        // s_IsWorking is false only while idle or after the loop. It is true from
                        // dequeue until the next idle wait.
                        s_IsWorking = false;
                        s_SyncRunnables.wait();
                    } catch (Exception e){
                    }
                    // After a wakeup the stop flags are evaluated again before another job is
                    // taken.
                    continue;
                }
                o_Runnable = s_Runnables.get(0);
                s_Runnables.remove(0);
                s_IsWorking = true;
            }
            if (o_Runnable == null){
                continue;
            }
            s_ActualJob = o_Runnable;
            // A RuntimeException from a job is swallowed so the worker continues with the next
            // job. An Error still ends the worker.
            try{
                o_Runnable.run();
            } catch (RuntimeException e){
            }
        }
        //the worker is stopped and therefore not working anymore
        s_IsWorking = false;
    }

    /**
    * @return boolean value whether a job is currently running
    */
    public static boolean isWorking(){
        return s_IsWorking;
    }

    /**
    * removes, i.e. clears all Runnable objects in the queue
    */
    public static void clearJobs(){
        synchronized(s_SyncRunnables){
            s_Runnables.clear();
        }
    }
    
    /**
    * @return number of jobs queued up
    */
    public static int getJobCount(){
        synchronized(s_SyncRunnables){
            return s_Runnables.size();
        }
    }

    /**
    * @return the current running job object from the queue
    */
    public Runnable getActualJob(){
        return s_ActualJob;
    }

    /**
    * stops the running thread, waits until the queued jobs are finished or the timeout passes, starts up a new thread
    */
    public static void interrupt(long p_Milliseconds){
        // Thread.join throws on a negative timeout. 0 is passed on and means waiting with no time
        // limit.
        if (p_Milliseconds < 0){
            p_Milliseconds = 0;
        }
        synchronized(s_SyncThread){
            s_HandlerStopWaitForJobs = true;
        }
        synchronized(s_SyncRunnables){
            s_SyncRunnables.notifyAll();
        }
        try{
            if (Thread.currentThread() != s_HandlerThread){
                if (s_HandlerThread != null && s_HandlerThread.isAlive()){
                    // The worker keeps draining the queue until it is empty or the timeout passes.
                    s_HandlerThread.join(p_Milliseconds);
                }
            }
        } catch(Exception e){
        }
        synchronized(s_SyncRunnables){
            // Jobs still queued when the timeout expires are discarded.
            s_Runnables.clear();
        }
        synchronized(s_SyncThread){
            // Both flags are reset before the new worker starts, so addJob accepts jobs again.
            s_HandlerStop = false;
            s_HandlerStopWaitForJobs = false;
            Runnable o_RunnableHandler = new Runnable(){public void run(){
                runJobs();
            }};
            s_HandlerThread =  new Thread(null, o_RunnableHandler , JobHandler.class.getSimpleName());
            s_HandlerThread.start();
        }
    }
    

    /**
    * stops the worker thread, waits till the current job is finished, clears all other jobs and stops as well, ceases all work after the current Runnable object finished
    */
    public static void close(long p_Milliseconds){
        // Nothing resets s_HandlerStop or starts a new worker here, so addJob ignores every later
        // job until interrupt is called.
        synchronized(s_SyncThread){
            s_HandlerStop = true;
        }
        synchronized(s_SyncRunnables){
            s_SyncRunnables.notifyAll();
        }
        try{
            if (Thread.currentThread() != s_HandlerThread){
                if (s_HandlerThread != null && s_HandlerThread.isAlive()){
                    s_HandlerThread.join(p_Milliseconds);
                }
            }
        } catch(Exception e){
        }
        synchronized(s_SyncRunnables){
            s_Runnables.clear();
        }
    }
    
    /**
    * stops the worker thread, waits till the current and all of the queue's following job finished
    */
    public static void closeWaitForJobs(long p_Milliseconds){
        if (p_Milliseconds < 0){
            p_Milliseconds = 0;
        }
        // This flag stays set afterwards, so addJob rejects later jobs until interrupt is called.
        synchronized(s_SyncThread){
            s_HandlerStopWaitForJobs = true;
        }
        synchronized(s_SyncRunnables){
            s_SyncRunnables.notifyAll();
        }
        try{
            if (Thread.currentThread() != s_HandlerThread){
                if (s_HandlerThread != null && s_HandlerThread.isAlive()){
                    s_HandlerThread.join(p_Milliseconds);
                }
            }
        } catch(Exception e){
        }
        synchronized(s_SyncRunnables){
            s_Runnables.clear();
        }
    }
}
