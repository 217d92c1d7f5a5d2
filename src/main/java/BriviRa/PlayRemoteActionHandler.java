package BriviRa;

import java.util.ArrayList;

/**
 * Manages a main job thread that executes Runnables that are added to this class.<BR>
 * If the thread is interrupted all pending Runnables are removed.
 */
public class PlayRemoteActionHandler
{
    
    private static ArrayList<Runnable> s_Runnables = new ArrayList<Runnable>();
    
    private static Runnable s_ActualJob;
    
    private static volatile Thread s_HandlerThread;
    
    private static boolean s_HandlerStop = false;
    
    private static boolean s_HandlerStopWaitForJobs = false;
    
    private static final Object s_SyncRunnables = new Object();
    
    private static final Object s_SyncThread = new Object();
    
    private static boolean s_IsWorking;
    
    /**
     * Starts job thread if necessary and adds Runnable to internal job list.<BR>
     * The Runnable is not added if it is already part of the internal list.
     * @param p_Runnable
     */
    public static void addJob(Runnable p_Runnable){
        if (p_Runnable == null){
            return;
        }
        // After close() or closeWaitForJobs(), new jobs are ignored until interrupt() resets both
        // flags.
        if (s_HandlerStop || s_HandlerStopWaitForJobs){
            return;
        }
        synchronized(s_SyncThread){
            // The handler thread is created lazily on the first accepted job.
            if (s_HandlerThread == null){
                Runnable o_RunnableHandler = new Runnable(){
                    @Override
                    public void run(){
                        runJobs();
                    }
                };
                s_HandlerThread = new Thread(null, o_RunnableHandler,
                    PlayRemoteActionHandler.class.getSimpleName());
                s_HandlerThread.start();
            }
        }
        synchronized(s_SyncRunnables){
            // Duplicates are found with equals(). Only queued jobs are checked, so the running job
            // can be queued again.
            if (s_Runnables.contains(p_Runnable)){
                return;
            }
            s_Runnables.add(p_Runnable);
            s_SyncRunnables.notifyAll();
        }
    }

    /**
     * Removes Runnable from internal job list.
     * @param p_Runnable
     */
    public static void removeJob(Runnable p_Runnable){
        synchronized(s_SyncRunnables){
            s_Runnables.remove(p_Runnable);
        }
    }

    /**
     * Inner processing for internal job thread.
     */
    private static void runJobs(){
        Runnable o_Runnable;
        while (s_HandlerStop == false && (s_HandlerStopWaitForJobs == false || s_Runnables.size() > 0)){
            o_Runnable = null;
            s_ActualJob = null;
            synchronized(s_SyncRunnables){
                // interrupt() replaces s_HandlerThread, so an older handler thread that outlived
                // its join timeout leaves here instead of competing with the new thread for jobs.
                if (s_HandlerStop || Thread.currentThread() != s_HandlerThread){
                    break;
                }
                if (s_Runnables.size() <= 0){
                    if (s_HandlerStopWaitForJobs){
                        break;
                    }
                    try{
                        s_IsWorking = false;
                        // wait() releases the lock. It is woken by addJob() or by one of the stop
                        // methods, and the loop then re-checks the stop flags.
                        s_SyncRunnables.wait();
                    }catch(Exception e){
                    }
                    continue;
                }
                // Jobs run in insertion order. The head is removed under the lock, so removeJob()
                // and clearJobs() never touch the job being run.
                o_Runnable = s_Runnables.get(0);
                s_Runnables.remove(0);
                s_IsWorking = true;
            }
            if (o_Runnable == null){
                continue;
            }
            s_ActualJob = o_Runnable;
            // A RuntimeException from a job is dropped so the thread moves on to the next job; an
            // Error ends the thread.
            try{
                o_Runnable.run();
            }catch(RuntimeException e){
            }
        }
        // This also runs when the loop exits through a break.
        s_IsWorking = false;
    }

    /**
     * Indicates if actually a Runnable is processed.
     * @return
     */
    public static boolean isWorking(){
        return(s_IsWorking);
    }
    
    /**
     * Clears internal job list.
     * <br>
     * Attention, actual running job will not be cancelled.
     */
    public static void clearJobs(){
        synchronized(s_SyncRunnables){
            s_Runnables.clear();
        }
    }
    
    /**
     * Returns amount of current Runnables
     * @return
     */
    public static int getJobCount(){
        int n_Retval;
        synchronized(s_SyncRunnables){
            n_Retval = s_Runnables.size();
        }
        return(n_Retval);
    }
    
    /**
     * Returns the actual Runnable that is processed.
     * If no Runnable is processed null will be returned.
     * @return
     */
    public Runnable getActualJob(){
        return(s_ActualJob);
    }

    /**
     * Lets the job thread finish, clears internal job list and starts a new job thread.
     * <br>
     * p_Milliseconds waits until Thread is cancelled.
     * <br>
     * If the processed Runnable is part of a Runnable there may be no immediate exit of that
     * job existent which requires time to exit.
     * @param p_Milliseconds any wait time for terminating internal handler thread.<br>
     * 0 for waiting until Thread is cancelled. Set < 0 to 0.
     */
    public static void interrupt(long p_Milliseconds){
        // Thread.join() rejects negative values; 0 waits without limit.
        if (p_Milliseconds < 0){
            p_Milliseconds = 0;
        }
        synchronized(s_SyncThread){
            // The thread drains the remaining jobs before exiting; whatever is still queued when
            // the join times out is discarded below.
            s_HandlerStopWaitForJobs = true;
        }
        synchronized(s_SyncRunnables){
            s_SyncRunnables.notifyAll();
        }
        try{
            // A job that calls this from the handler thread would otherwise join itself, blocking
            // for the whole timeout, or forever with 0.
            if (Thread.currentThread() != s_HandlerThread && s_HandlerThread != null &&
                s_HandlerThread.isAlive())
                s_HandlerThread.join(p_Milliseconds);
        }catch(Exception e){
        }
        synchronized(s_SyncRunnables){
            s_Runnables.clear();
        }
        synchronized(s_SyncThread){
            s_HandlerStop = false;
            s_HandlerStopWaitForJobs = false;
            Runnable o_RunnableHandler = new Runnable(){
                @Override
                public void run(){
                    runJobs();
                }
            };
            // A new thread is started even if the old one is still alive; the old one stops at its
            // next pass through the loop.
            s_HandlerThread = new Thread(null, o_RunnableHandler,
                PlayRemoteActionHandler.class.getSimpleName());
            s_HandlerThread.start();
        }
    }
    
    /**
     * Stop Runnable processing immediately and stops job thread.<BR>
     * Waits p_Milliseconds and then exits.<BR>
     * If the processed Runnable is part of a Runnable there may be no immediate exit of that
     * job existent which requires time to exit.
     * @param p_Milliseconds any wait time for terminating internal handler thread.
     * 0 for waiting until Thread is cancelled.
     */
    public static void close(long p_Milliseconds){
        synchronized(s_SyncThread){
            // The running job finishes, and the thread exits before taking another one.
            s_HandlerStop = true;
        }
        synchronized(s_SyncRunnables){
            s_SyncRunnables.notifyAll();
        }
        try{
            if (Thread.currentThread() != s_HandlerThread && s_HandlerThread != null &&
                s_HandlerThread.isAlive())
                s_HandlerThread.join(p_Milliseconds);
        }catch(Exception e){
        }
        // Jobs the thread did not take before the join returned are dropped.
        synchronized(s_SyncRunnables){
            s_Runnables.clear();
        }
    }

    /**
     * Job thread will terminate immediately if there are no more jobs, otherwise
     * the job thread will terminate if there are no remaining runnables in the job list.<BR>
     * There is no guarantee of the remaining jobs to be executed.<BR>
     * The method waits for p_Milliseconds until it exits.<BR>
     * @param p_Milliseconds any wait time for terminating internal handler thread.<br>
     * 0 for waiting until Thread is cancelled. Set < 0 to 0.
     */
    public static void closeWaitForJobs(long p_Milliseconds){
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
            if (Thread.currentThread() != s_HandlerThread && s_HandlerThread != null && 
                s_HandlerThread.isAlive())
                s_HandlerThread.join(p_Milliseconds);
        }catch(Exception e){
        }
        synchronized(s_SyncRunnables){
            s_Runnables.clear();
        }
    }
    
}
