/*
 * Callbacks for a LiveShowNotification's life: added, closed, text and action-text changes, and
 * progress and progress-maximum changes; LiveShowNotification calls them on both its static and
 * its per-instance listener lists.
 */
package ZalsaVia;

public interface LiveShowNotificationListener
{
    public void eventNotificationAdded(LiveShowNotification p_LiveShowNotification);
    public void eventNotificationClose(LiveShowNotification p_LiveShowNotification);
    public void eventNotificationText(LiveShowNotification p_LiveShowNotification,String p_Text);
    public void eventNotificationActionText(LiveShowNotification p_LiveShowNotification,String p_Text);
    public void eventNotificationProgress(LiveShowNotification p_LiveShowNotification,long p_Progress);
    public void eventNotificationProgressMax(LiveShowNotification p_LiveShowNotification,long p_ProgressMax);
}
