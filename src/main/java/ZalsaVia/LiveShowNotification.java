/*
 * Models an on-screen notification with text, action text and progress, and passes its changes on
 * to listeners. The first two constructors register the notification at once:
 * addLiveShowNotification records it in a static list, opens a LiveShowNotificationDialog near the
 * bottom of the screen and tells the static listeners. The third constructor instead announces a
 * sub-notification to its parent's own listeners. The text, action-text, progress, close and
 * sub-notification calls wrap their listener calls in tasks passed to
 * EventQueueHandler.invokeLater, while setProgressMax notifies on the calling thread. close tells
 * the instance listeners first; removeLiveShowNotification then tells the static listeners and
 * drops the notification from the static list.
 */
package ZalsaVia;

import DalveDex.EventQueueHandler;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.ArrayList;

public class LiveShowNotification
{
    /**
     * Top-level notifications added by addLiveShowNotification and not yet removed.
     */
    public static ArrayList<LiveShowNotification>
            s_LiveShowNotifications = new ArrayList<LiveShowNotification>();
    /**
     * Global listeners told of each notification that is added or closed; changes to this list are
     * made while holding s_SyncListener.
     */
    public static ArrayList<LiveShowNotificationListener> s_Listeners = new ArrayList<LiveShowNotificationListener>();
    public static final Object s_SyncListener = new Object();

    public static LiveShowNotificationDialog addLiveShowNotification(
            LiveShowNotification p_LiveShowNotification)
    {
        if (p_LiveShowNotification == null)
        {
            return null;
        }
        s_LiveShowNotifications.add(p_LiveShowNotification);

        // The dialog's constructor adds itself as a listener on the notification and reads
        // getModal, so the notification's fields must be set before this call.
        LiveShowNotificationDialog o_LiveShowNotificationDialog = new LiveShowNotificationDialog(null, p_LiveShowNotification);

        Dimension o_ScreenDimension = Toolkit.getDefaultToolkit().getScreenSize();

        // Centres the dialog horizontally and leaves 100 px below it: with a 1920x1080 screen and
        // the dialog's 550x200 preferred size, x = (1920-550)/2 = 685 and y = 1080-(200+100) =
        // 780.
        o_LiveShowNotificationDialog.setLocation((o_ScreenDimension.width - o_LiveShowNotificationDialog.getPreferredSize().width) / 2,
                                                 o_ScreenDimension.height - (o_LiveShowNotificationDialog.getPreferredSize().height + 100));
        
        try
        {
            // Exceptions from showing the dialog are dropped, so the listeners below are still
            // notified.
            o_LiveShowNotificationDialog.setVisible(true);
        }
        catch (Exception e)
        {}
        ArrayList<LiveShowNotificationListener> o_Listeners;

        // The listeners are copied under the lock and called outside it, so a listener may add or
        // remove listeners during its callback without disturbing the loop.
        synchronized (s_SyncListener)
        {
            o_Listeners = new ArrayList<LiveShowNotificationListener>();
            o_Listeners.addAll(s_Listeners);
        }

        for (LiveShowNotificationListener o_LiveShowNotificationListener:o_Listeners)
        {
            o_LiveShowNotificationListener.eventNotificationAdded(p_LiveShowNotification);
        }

        return( o_LiveShowNotificationDialog);
    }

    public static void removeLiveShowNotification(
            LiveShowNotification p_LiveShowNotification)
    {
        if (p_LiveShowNotification == null)
        {
            return;
        }
        ArrayList<LiveShowNotificationListener> o_Listeners;

        synchronized (s_SyncListener)
        {
            o_Listeners = new ArrayList<LiveShowNotificationListener>();
            o_Listeners.addAll(s_Listeners);
        }

        // Listeners hear of the close before the notification leaves s_LiveShowNotifications.
        for (LiveShowNotificationListener o_LiveShowNotificationListener:o_Listeners)
        {
            o_LiveShowNotificationListener.eventNotificationClose(p_LiveShowNotification);
        }
        s_LiveShowNotifications.remove(p_LiveShowNotification);
    }

    public static void addLiveShowNotificationListener(
            LiveShowNotificationListener p_LiveShowNotificationListener)
    {
        synchronized (s_SyncListener)
        {
            // Duplicates are ignored, so a listener is called at most once per event.
            if (s_Listeners.contains(p_LiveShowNotificationListener))
            {
                return;
            }
            s_Listeners.add(p_LiveShowNotificationListener);
        }
    }

    public static void removeLiveShowNotificationListener(
            LiveShowNotificationListener p_LiveShowNotificationListener)
    {
        synchronized (s_SyncListener)
        {
            if (!s_Listeners.contains(p_LiveShowNotificationListener))
            {
                return;
            }
            s_Listeners.remove(p_LiveShowNotificationListener);
        }
    }
    /**
     * Set only by the sub-notification constructor and cleared on close.
     */
    private LiveShowNotification m_ParentLiveShowNotification;
    /**
     * Alias for this, used inside the anonymous Runnables, where this would mean the Runnable.
     */
    private LiveShowNotification m_SelfReference;
    private String m_Text;
    private String m_ActionText;
    private long m_ProgressMax;
    private long m_Progress;
    private boolean m_Modal;
    private boolean m_SimpleRemark;
    /**
     * Created on the first setProgress call and reused for all later ones.
     */
    private Runnable m_RunnableProgress;
    private final Object m_SyncListener = new Object();
    private ArrayList<LiveShowNotificationListener> m_Listeners;

    public LiveShowNotification(
            String p_Text,
            boolean p_Modal)
    {
        // initMembers must run first: it creates m_Listeners, which the dialog opened by
        // addLiveShowNotification adds itself to.
        initMembers();

        m_Text = p_Text;
        m_Modal = p_Modal;
        // Marks a text-only notification; its progress keeps the initMembers defaults of max 0 and
        // -1.
        m_SimpleRemark = true;

        // Registration opens the dialog from inside the constructor, after every field has been
        // set.
        addLiveShowNotification(m_SelfReference);
    }

    public LiveShowNotification(
            String p_Text,
            long p_ProgressMax,
            long p_Progress,
            boolean p_Modal)
    {
        initMembers();

        m_Text = p_Text;
        m_ProgressMax = p_ProgressMax;
        m_Progress = p_Progress;
        m_Modal = p_Modal;

        addLiveShowNotification(m_SelfReference);
    }

    public LiveShowNotification(
            LiveShowNotification p_LiveShowNotification,
            String p_Text,
            long p_ProgressMax,
            long p_Progress)
    {
        initMembers();

        m_Text = p_Text;
        m_ProgressMax = p_ProgressMax;
        m_Progress = p_Progress;

        m_ParentLiveShowNotification = p_LiveShowNotification;

        // No dialog is opened and the child is not put in s_LiveShowNotifications; the parent only
        // tells its own listeners. A null parent throws a NullPointerException here.
        p_LiveShowNotification.addSubNotification(m_SelfReference);
    }

    private void initMembers()
    {
        m_SimpleRemark = false;
        m_SelfReference = this;
        m_ParentLiveShowNotification = null;
        m_Text = "";
        m_ActionText = "";
        m_ProgressMax = 0;
        // -1 is the value before any progress is given; the progress constructors overwrite it.
        m_Progress = -1;
        m_Modal = false;

        m_Listeners = new ArrayList<LiveShowNotificationListener>();
    }

    public void close()
    {
        // All close work is wrapped in a task passed to EventQueueHandler.invokeLater; any
        // exception inside the task is printed and swallowed.
        Runnable o_Runnable = new Runnable()
        {
            @Override
            @SuppressWarnings("SynchronizeOnNonFinalField")
            public void run()
            {
                try
                {
                    ArrayList<LiveShowNotificationListener> o_Listeners;

                    synchronized (s_SyncListener)
                    {
                        o_Listeners = new ArrayList<LiveShowNotificationListener>();
                        // The copy lets listeners remove themselves during eventNotificationClose,
                        // as LiveShowNotificationDialog does, without breaking the loop.
                        o_Listeners.addAll(m_Listeners);
                    }

                    // Walks the copy from last to first, so listeners are told in reverse order of
                    // registration, and each one is taken out of m_Listeners after its callback.
                    for (int intListener = o_Listeners.size() - 1; intListener
                            >= 0; intListener--)
                    {

                        LiveShowNotificationListener o_LiveShowNotificationListener = o_Listeners.get(
                                intListener);

                        if (o_LiveShowNotificationListener != null)
                        {
                            o_LiveShowNotificationListener.eventNotificationClose(m_SelfReference);

                            m_Listeners.remove(o_LiveShowNotificationListener);
                        }
                    }

                    // Clears whatever is left, including any listener added while the loop ran.
                    synchronized (m_SyncListener)
                    {
                        if (m_Listeners != null)
                        {
                            m_Listeners.clear();
                        }
                    }
                    // The global listeners are told and the static list is updated only after the
                    // instance listeners are done.
                    removeLiveShowNotification(m_SelfReference);

                    m_ParentLiveShowNotification = null;
                }
                catch (Exception e)
                {
                    System.out.println(e.getMessage());
                }
            }
        };
        EventQueueHandler.invokeLater(o_Runnable);
    }

    public boolean getSimpleRemark()
    {
        return m_SimpleRemark;
    }

    public String getText()
    {
        return m_Text;
    }

    public void setText(final String p_Text)
    {
        if (p_Text == null)
        {
            return;
        }

        Runnable o_Runnable = new Runnable()
        {
            @Override
            @SuppressWarnings("SynchronizeOnNonFinalField")
            public void run()
            {
                try
                {
                    // The field is assigned inside the task, so getText returns the old text until
                    // the task has run.
                    m_Text = p_Text;

                    ArrayList<LiveShowNotificationListener> o_Listeners;

                    synchronized (s_SyncListener)
                    {
                        o_Listeners = new ArrayList<LiveShowNotificationListener>();
                        o_Listeners.addAll(m_Listeners);
                    }

                    for (LiveShowNotificationListener o_LiveShowNotificationListener:o_Listeners)
                    {
                        o_LiveShowNotificationListener.eventNotificationText(m_SelfReference,
                                                                             m_Text);
                    }
                }
                catch (Exception e)
                {
                    System.out.println(e.getMessage());
                }
            }
        };
        EventQueueHandler.invokeLater(o_Runnable);
    }

    public String getActionText()
    {
        return m_ActionText;
    }

    public void setActionText(final String p_Text)
    {
        if (p_Text == null)
        {
            return;
        }
        Runnable o_Runnable = new Runnable()
        {
            @Override
            @SuppressWarnings("SynchronizeOnNonFinalField")
            public void run()
            {
                try
                {
                    m_ActionText = p_Text;

                    ArrayList<LiveShowNotificationListener> o_Listeners;

                    synchronized (s_SyncListener)
                    {
                        o_Listeners = new ArrayList<LiveShowNotificationListener>();
                        o_Listeners.addAll(m_Listeners);
                    }

                    for (LiveShowNotificationListener o_LiveShowNotificationListener:o_Listeners)
                    {
                        o_LiveShowNotificationListener.eventNotificationActionText(m_SelfReference, m_ActionText);
                    }
                }
                catch (Exception e)
                {
                    System.out.println(e.getMessage());
                }
            }
        };
        EventQueueHandler.invokeLater(o_Runnable);
    }

    /**
     * Unlike the other setters, this one assigns and notifies straight away on the calling thread,
     * without EventQueueHandler.
     */
    public void setProgressMax(int p_ProgressMax)
    {
        m_ProgressMax = p_ProgressMax;

        ArrayList<LiveShowNotificationListener> o_Listeners;

        synchronized (s_SyncListener)
        {
            o_Listeners = new ArrayList<LiveShowNotificationListener>();
            o_Listeners.addAll(m_Listeners);
        }

        for (LiveShowNotificationListener o_LiveShowNotificationListener:o_Listeners)
        {
            o_LiveShowNotificationListener.eventNotificationProgressMax(this, m_ProgressMax);
        }
    }

    public long getProgressMax()
    {
        return m_ProgressMax;
    }

    public void setProgress(long p_Progress)
    {
        // Repeating the stored value queues nothing.
        if(p_Progress == m_Progress)
        {
            return;
        }
        // Values above the maximum are clamped and lower values are kept: with max 100,
        // setProgress(150) stores 100 and setProgress(-5) stores -5.
        if (p_Progress > m_ProgressMax)
        {
            m_Progress = m_ProgressMax;
        }
        else
        {
            m_Progress = p_Progress;
        }
        if (m_RunnableProgress == null)
        {
            // The task reads m_Progress when it runs, not when it is queued, so if several calls
            // are queued before any of them runs, each one reports the latest value.
            m_RunnableProgress = new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        ArrayList<LiveShowNotificationListener> o_Listeners;

                        synchronized (s_SyncListener)
                        {
                            o_Listeners = new ArrayList<LiveShowNotificationListener>();
                            o_Listeners.addAll(m_Listeners);
                        }

                        for (LiveShowNotificationListener o_LiveShowNotificationListener:o_Listeners)
                        {
                            o_LiveShowNotificationListener.eventNotificationProgress(m_SelfReference, m_Progress);
                        }
                    }
                    catch (Exception e)
                    {
                        System.out.println(e.getMessage());
                    }
                }
            };
        }
        // Posted on every change that passes the checks above, even when the same task is already
        // waiting.
        EventQueueHandler.invokeLater(m_RunnableProgress);
    }

    public long getProgress()
    {
        return m_Progress;
    }

    public boolean getModal()
    {
        return m_Modal;
    }

    public void addListener(LiveShowNotificationListener p_LiveShowNotificationListener)
    {
        if (p_LiveShowNotificationListener == null)
        {
            return;
        }
        synchronized (m_SyncListener)
        {
            // Adding the same listener twice keeps a single entry.
            if (!m_Listeners.contains(p_LiveShowNotificationListener))
            {
                m_Listeners.add(p_LiveShowNotificationListener);
            }
        }
    }

    public void removeListener(LiveShowNotificationListener p_LiveShowNotificationListener)
    {
        if (p_LiveShowNotificationListener == null)
        {
            return;
        }
        synchronized (m_SyncListener)
        {
            m_Listeners.remove(p_LiveShowNotificationListener);
        }
    }

    /**
     * Tells this notification's listeners that a child was added; the child itself is not stored
     * here.
     */
    public void addSubNotification(final LiveShowNotification p_LiveShowNotification)
    {
        if (p_LiveShowNotification == null)
        {
            return;
        }
        Runnable o_Runnable = new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    ArrayList<LiveShowNotificationListener> o_Listeners;

                    synchronized (s_SyncListener)
                    {
                        o_Listeners = new ArrayList<LiveShowNotificationListener>();
                        o_Listeners.addAll(m_Listeners);
                    }

                    for (LiveShowNotificationListener o_LiveShowNotificationListener:o_Listeners)
                    {
                        o_LiveShowNotificationListener.eventNotificationAdded(p_LiveShowNotification);
                    }
                }
                catch (Exception e)
                {
                    System.out.println(e.getMessage());
                }
            }
        };
        EventQueueHandler.invokeLater(o_Runnable);
    }
}
