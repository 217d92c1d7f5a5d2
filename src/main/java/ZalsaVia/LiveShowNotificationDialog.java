/*
 * Shows a LiveShowNotification in an always-on-top dialog whose modality follows the notification,
 * and reacts to the notification's events. The constructor binds the notification to the inner
 * LiveShowNotificationPanel and subscribes the dialog as a listener. Text, action-text, progress
 * and added events only bring the window to the front. A close event unsubscribes the dialog and
 * then queues closing the panel and disposing the dialog. When the user closes the window, the
 * notification's close is called, which leads back to that close event. The resize, visibility and
 * update handlers first check a LiveCloseSemaphore and do nothing when entry fails.
 */
package ZalsaVia;

import DalveDex.EventQueueHandler;
import DalveDex.LiveCloseSemaphore;

import javax.swing.ImageIcon;

public class LiveShowNotificationDialog extends javax.swing.JDialog implements LiveShowNotificationListener
{
    /**
     * Loaded once when the class initialises and shared as the window icon of every dialog.
     */
    public static final ImageIcon s_ImageIcon =
            new ImageIcon(LiveShowNotificationDialog.class.getResource("/IconsPackage/LiveShow_Icon_show.png"));
    private LiveShowNotification m_LiveShowNotification;
    private LiveCloseSemaphore m_LiveCloseSemaphore;
    /**
     * Alias for this, used inside the anonymous Runnables.
     */
    private LiveShowNotificationDialog m_SelfReference = this;

    public LiveShowNotificationDialog(java.awt.Frame parent, LiveShowNotification p_LiveShowNotification)
    {
        super(parent);
        m_LiveCloseSemaphore = new LiveCloseSemaphore(getClass().getSimpleName());
        initComponents();
        m_LiveShowNotification = p_LiveShowNotification;
        liveShowNotificationPanel1.setLiveShowNotification(m_LiveShowNotification);
        // Subscribing here means this dialog receives every later event for the notification,
        // including the close that disposes it.
        m_LiveShowNotification.addListener(this);
        setAlwaysOnTop(true);
        toFront();
        setModal(m_LiveShowNotification.getModal());
        setIconImage(s_ImageIcon.getImage());
    }

    private void initComponents()//GEN-BEGIN:initComponents
    {
        liveShowNotificationPanel1 = new LiveShowNotificationPanel();

        setBackground(new java.awt.Color(51, 51, 51));
        setMinimumSize(new java.awt.Dimension(550, 200));
        // addLiveShowNotification uses this preferred size to position the dialog.
        setPreferredSize(new java.awt.Dimension(550, 200));
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                formWindowClosing(evt);
            }
        });
        getContentPane().setLayout(new java.awt.GridBagLayout());

        liveShowNotificationPanel1.setForeground(new java.awt.Color(255, 255, 0));
        liveShowNotificationPanel1.setMinimumSize(new java.awt.Dimension(406, 100));
        liveShowNotificationPanel1.setPreferredSize(new java.awt.Dimension(406, 100));
        liveShowNotificationPanel1.addComponentListener(new java.awt.event.ComponentAdapter()
        {
            public void componentResized(java.awt.event.ComponentEvent evt)
            {
                liveShowNotificationPanel1ComponentResized(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // ipadx widens the panel by 112 px over its 406 px preferred width, giving 518 px plus 6
        // px of insets inside the 550 px dialog.
        gridBagConstraints.ipadx = 112;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        getContentPane().add(liveShowNotificationPanel1, gridBagConstraints);

        pack();
    }//GEN-END:initComponents

    private void formWindowClosing(java.awt.event.WindowEvent evt)//GEN-FIRST:event_formWindowClosing
    {//GEN-HEADEREND:event_formWindowClosing
        if (m_LiveShowNotification != null)
        {
            // The notification's close ends in eventNotificationClose on this dialog, which
            // disposes it.
            m_LiveShowNotification.close();
        }
    }//GEN-LAST:event_formWindowClosing

    private void liveShowNotificationPanel1ComponentResized(java.awt.event.ComponentEvent evt)//GEN-FIRST:event_liveShowNotificationPanel1ComponentResized
    {//GEN-HEADEREND:event_liveShowNotificationPanel1ComponentResized
        // The semaphore is entered and left at once, purely as a gate: when entry fails nothing is
        // done.
        if (!m_LiveCloseSemaphore.enterWorkerSection())
        {
            return;
        }
        m_LiveCloseSemaphore.leaveWorkerSection();
        pack();
    }//GEN-LAST:event_liveShowNotificationPanel1ComponentResized

    @Override
    public void setVisible(final boolean p_Visible)
    {
        // Overridden so that showing or hiding is passed to EventQueueHandler.invokeLater; the
        // real change happens in doSetVisible when the task runs, and errors are printed.
        Runnable o_RunnableVisible = new Runnable()
        {
            @Override
            public void run()
            {
                if (!m_LiveCloseSemaphore.enterWorkerSection())
                {
                    return;
                }
                m_LiveCloseSemaphore.leaveWorkerSection();
                try
                {
                    doSetVisible(p_Visible);
                }
                catch (Exception error)
                {
                    System.out.println(error.getMessage());
                }
            }
        };
        EventQueueHandler.invokeLater(o_RunnableVisible);
    }

    /**
     * Calls the JDialog implementation directly; for a modal dialog, setVisible(true) blocks until
     * the dialog is hidden.
     */
    public void doSetVisible(boolean p_Visible)
    {
        try
        {
            super.setVisible(p_Visible);
        }
        catch (Exception e)
        {}
    }

    @Override
    public void eventNotificationAdded(LiveShowNotification p_LiveShowNotification)
    {
        // Every update event only brings the dialog to the front.
        if (!m_LiveCloseSemaphore.enterWorkerSection())
        {
            return;
        }
        m_LiveCloseSemaphore.leaveWorkerSection();
        toFront();
    }

    @Override
    public void eventNotificationText(LiveShowNotification p_LiveShowNotification, String p_Text)
    {
        if (!m_LiveCloseSemaphore.enterWorkerSection())
        {
            return;
        }
        m_LiveCloseSemaphore.leaveWorkerSection();
        toFront();
    }

    @Override
    public void eventNotificationActionText(LiveShowNotification p_LiveShowNotification, String p_Text)
    {
        if (!m_LiveCloseSemaphore.enterWorkerSection())
        {
            return;
        }
        m_LiveCloseSemaphore.leaveWorkerSection();
        toFront();
    }

    @Override
    public void eventNotificationProgress(LiveShowNotification p_LiveShowNotification, long p_Progress)
    {
        if (!m_LiveCloseSemaphore.enterWorkerSection())
        {
            return;
        }
        m_LiveCloseSemaphore.leaveWorkerSection();
        toFront();
    }

    @Override
    public void eventNotificationProgressMax(LiveShowNotification p_LiveShowNotification, long p_ProgressMax)
    {
        if (!m_LiveCloseSemaphore.enterWorkerSection())
        {
            return;
        }
        m_LiveCloseSemaphore.leaveWorkerSection();
        toFront();
    }

    @Override
    public void eventNotificationClose(LiveShowNotification p_LiveShowNotification)
    {
        // Unsubscribes at once on the calling thread, so no further events reach this dialog; this
        // runs inside the loop in close, which iterates a copy.
        m_LiveShowNotification.removeListener(this);
        EventQueueHandler.invokeLater(new Runnable()
        {

            @Override
            public void run()
            {
                // Uses the close gate rather than the worker gate before tearing down.
                if (!m_LiveCloseSemaphore.enterCloseSection())
                {
                    return;
                }
                m_LiveCloseSemaphore.leaveCloseSection();
                try
                {
                    // The panel is closed before the dialog is disposed.
                    liveShowNotificationPanel1.close();
                    m_SelfReference.dispose();
                }
                catch (Exception e)
                {
                    System.out.println(e.getMessage());
                }
            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private LiveShowNotificationPanel liveShowNotificationPanel1;
    // End of variables declaration//GEN-END:variables
}
