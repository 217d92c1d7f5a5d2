/*
 * A periodic signal generator: start() creates a thread that, until stop() or a newer start()
 * replaces it, calls every listener with the milliseconds since the loop began, then waits 10 to
 * 50 ms on m_SyncSignal. The thread holds m_SyncSignal while firing and releases it only inside
 * wait, so stop() and start() from other threads proceed only between ticks, and stop()'s
 * notifyAll wakes the wait early. Listeners sit in a list guarded by m_SyncListeners; each
 * notification iterates a copy, so callbacks may add or remove listeners. The signal thread sends
 * Started before the loop and Stopped after it.
 */
package WeltaBex;

import OS.OSChecker;

import java.util.ArrayList;

/**
 * Time Signal Generator
 */
public class LiveShowTimerSignal
{
	/**
	 * Event called by the Time Signal Generator
	 */
	public interface TimerSignalListener
	{
		public abstract void eventTimerSignal_FireSignal( LiveShowTimerSignal p_TimerSignal, Object p_Source, long p_MilliSeconds );
		public abstract void eventTimerSignal_Started( LiveShowTimerSignal p_TimerSignal );
		public abstract void eventTimerSignal_Stopped( LiveShowTimerSignal p_TimerSignal );
	}

	//
	// Members
	//
	private Thread					m_ThreadSignal;						// signal thread
	private Runnable				m_RunnableSignal;					// Runnable for thread
	private Object					m_SyncSignal = new Object();		// Sync for signal thread
	private boolean					m_StopSignal;						// stop signal
	private boolean					m_IsRunning;
	private long					m_WaitMilliseconds;					// waiting delay
	private long					m_StartMilliseconds;				// start time
	private Object					m_Source;							// Source of the TimerSignal

	private ArrayList<TimerSignalListener> 	m_TimerSignalListeners;			// Client Listeners
	private Object 					m_SyncListeners = new Object();	// Sync for Listeners

	/**
	 * Constructor
	 * @param p_Source Source of the signal
	 * @param p_Milliseconds desired signal time
	 */
	public LiveShowTimerSignal(Object p_Source, long p_Milliseconds)
	{
		//
		// Init
		//
		initMembers();
		//
		// Param
		//
		m_WaitMilliseconds = p_Milliseconds;
		// Clamps the period to 10..50 ms: 5 becomes 10, 100 becomes 50, 20 stays.
		if (m_WaitMilliseconds < 10)		// Min 10 Milliseconds
			m_WaitMilliseconds = 10;
		if (m_WaitMilliseconds > 50 )		// Max 50 Milliseconds
			m_WaitMilliseconds = 50;
		m_Source = p_Source;
	}

	/**
	 * Inits the members
	 */
	private void initMembers()
	{
		//
		// Init
		//
		m_TimerSignalListeners = new ArrayList<LiveShowTimerSignal.TimerSignalListener>();
		m_StopSignal 					= false;
		m_IsRunning						= false;
		//
		// Signal thread
		//
		m_RunnableSignal = new Runnable()
		{
			@Override
			public void run()
			{
				if ( m_ThreadSignal == null )
					return;
				m_IsRunning = true;
				notify_Started();			// signal/fire as running
				synchronized( m_SyncSignal )
				{
					m_StartMilliseconds = getSystemTimeMilliseconds();
					// The thread identity check retires this thread when start() has already
					// installed a newer one.
					while ( ( m_StopSignal == false ) && ( m_ThreadSignal == Thread.currentThread() ) )
					{
						try
						{
							// Elapsed time uses the same rounded nanoTime milliseconds as
							// getSystemTimeMilliseconds; if a listener throws, the listeners after
							// it miss this tick but the loop continues.
							notify_SignalFire( (long) ( ( (double)( System.nanoTime() ) / 1000000.0) + 0.5) - m_StartMilliseconds );
						}
						catch( RuntimeException e )		// a failing listener does not end the signal
						{
						}
						try
						{
							if ( m_WaitMilliseconds > 0 )
							{
								if (OSChecker.getIsWindows())		// WINDOWS implementation
								{
									long	longWaitTime = m_WaitMilliseconds;
									long	longWaitStart;
									// Waits again for the time still left until the full period
									// has passed: a 20 ms wait that wakes after 12 ms waits 8
									// more, unless stop is set.
									while( ( longWaitTime > 0 ) && ( m_StopSignal == false ) )		// loop to ensure no early wakeup !!
									{
										longWaitStart = ( System.nanoTime() / 1000000 );
										m_SyncSignal.wait( longWaitTime );
										longWaitTime = longWaitTime - ( System.nanoTime() / 1000000 - longWaitStart );
									}
								}
								else								// other OS implementation
								{
									// A single wait, which a stop() notify or a spurious wakeup
									// can end early.
									m_SyncSignal.wait( m_WaitMilliseconds );
								}
							}
						}
						catch( Exception e )
						{
						}
					}
					// Only the thread still installed clears the running state, so a retired
					// thread cannot reset a newer one's state.
					if ( m_ThreadSignal == Thread.currentThread() )
					{
						m_IsRunning = false;
						m_ThreadSignal = null;		// stopped
					}
				}
				notify_Stopped();			// signal/fire as not running
			};
		};
	}

	public void close()
	{
		//
		// Disconnect
		//
		synchronized( m_SyncListeners )
		{
			// The list is cleared before stopping, so the following Stopped event reaches no
			// listener.
			m_TimerSignalListeners.clear();
		}
		//
		// Stop
		//
		stop();
	}
	
	/**
	 * 
	 * @return source
	 */
	public Object getSource()
	{
		return m_Source;
	}
	
    /**
     * Start signaling
     */
	public void start()
	{
		synchronized( m_SyncSignal )
		{
			// A running generator is left alone unless a stop is pending; then a fresh thread is
			// started and the old one exits through its identity check.
			if ( m_IsRunning && ( m_StopSignal == false ) )
				return;
			//
			// Start
			//
			m_StopSignal = false;								// reset stop
			// Set before the thread runs so isRunning reports true immediately.
			m_IsRunning = true;
			m_ThreadSignal = new Thread(m_RunnableSignal, getClass().getSimpleName() );
			m_ThreadSignal.start();
		}
	}
	
	/**
	 * stop signaling
	 */
	public void stop()
	{
		//
		// Stop
		//
		m_StopSignal = true;
		// m_IsRunning stays true until the thread leaves its loop, so isRunning can still be true
		// briefly after stop returns.
		synchronized( m_SyncSignal )
		{
			m_SyncSignal.notifyAll();
		}
	}
	
	/**
	 * 
	 * @return true if signaling
	 */
	public boolean isRunning()
	{
		return m_IsRunning;
	}
	
	/**
	 * 
	 * @return milliseconds since start of signaling
	 */
	public long getDurationMilliseconds()
	{
		// Returns 0 once a stop is requested; before the first start it returns the raw rounded
		// system milliseconds, as m_StartMilliseconds is then 0.
		if ( m_StopSignal )
			return 0;
		return ( (long) ( ( (double)( System.nanoTime() ) / 1000000.0) + 0.5) ) - m_StartMilliseconds;
	}
	
	/**
	 * 
	 * @return system time in milliseconds
	 */
	public long getSystemTimeMilliseconds()
	{
		// Rounds nanoTime to the nearest millisecond: 1,500,400 ns gives 1.5004 + 0.5, truncated
		// to 2. It is monotonic time, not wall-clock time.
		return (long) ( ( (double)( System.nanoTime() ) / 1000000.0D) + 0.5D );
	}

	public void addTimerSignalListener(TimerSignalListener p_TimerSignalListener)
	{
		//
		// check
		//
		if ( p_TimerSignalListener == null )
			return;
		//
		// Add
		//
		synchronized( m_SyncListeners )
		{
			// Null and duplicate listeners are ignored, so each listener receives each event once.
			if ( m_TimerSignalListeners.contains( p_TimerSignalListener ) )
				return;
			//
			// Activate
			//
			m_TimerSignalListeners.add( p_TimerSignalListener );
		}
	}

	public void removeTimerSignalListener(TimerSignalListener p_TimerSignalListener)
	{
		//
		// Check
		//
		if ( p_TimerSignalListener == null )
			return;
		//
		// Remove
		//
		synchronized( m_SyncListeners )
		{
			if ( m_TimerSignalListeners.contains( p_TimerSignalListener ) == false )
				return;
			//
			// Remove
			//
			m_TimerSignalListeners.remove( p_TimerSignalListener );
		}
	}

	private void notify_SignalFire( long p_MilliSeconds )
	{
		ArrayList<TimerSignalListener> 		o_TimerSignalListeners;
		TimerSignalListener					o_TimerSignalListener;
		//
		// List existing ?
		//
		synchronized( m_SyncListeners )
		{
			// The copy is taken under the lock and callbacks run outside it, so a listener can
			// remove itself during a callback without affecting this round.
			if ( m_TimerSignalListeners.size() <= 0 )
				return;
			//
			// Get copy
			//
			o_TimerSignalListeners = new ArrayList<LiveShowTimerSignal.TimerSignalListener>( m_TimerSignalListeners.size() );
			o_TimerSignalListeners.addAll( m_TimerSignalListeners );
		}
		//
		// Fire
		//
		for( int intListener = 0; intListener < o_TimerSignalListeners.size(); intListener++ )
		{
			o_TimerSignalListener = o_TimerSignalListeners.get( intListener );
			o_TimerSignalListener.eventTimerSignal_FireSignal( this, m_Source, p_MilliSeconds );
		}
	}

	private void notify_Started()
	{
		ArrayList<TimerSignalListener> 		o_TimerSignalListeners;
		TimerSignalListener					o_TimerSignalListener;
		//
		// List existing ?
		//
		synchronized( m_SyncListeners )
		{
			if ( m_TimerSignalListeners.size() <= 0 )
				return;
			//
			// Get copy
			//
			o_TimerSignalListeners = new ArrayList<LiveShowTimerSignal.TimerSignalListener>( m_TimerSignalListeners.size() );
			o_TimerSignalListeners.addAll( m_TimerSignalListeners );
		}
		//
		// Fire
		//
		for( int intListener = 0; intListener < o_TimerSignalListeners.size(); intListener++ )
		{
			o_TimerSignalListener = o_TimerSignalListeners.get( intListener );
			o_TimerSignalListener.eventTimerSignal_Started( this );
		}
	}

	private void notify_Stopped()
	{
		ArrayList<TimerSignalListener> 		o_TimerSignalListeners;
		TimerSignalListener					o_TimerSignalListener;
		//
		// List existing ?
		//
		synchronized( m_SyncListeners )
		{
			if ( m_TimerSignalListeners.size() <= 0 )
				return;
			//
			// Get copy
			//
			o_TimerSignalListeners = new ArrayList<LiveShowTimerSignal.TimerSignalListener>( m_TimerSignalListeners.size() );
			o_TimerSignalListeners.addAll( m_TimerSignalListeners );
		}
		//
		// Fire
		//
		for( int intListener = 0; intListener < o_TimerSignalListeners.size(); intListener++ )
		{
			o_TimerSignalListener = o_TimerSignalListeners.get( intListener );
			o_TimerSignalListener.eventTimerSignal_Stopped( this );
		}
	}
}
