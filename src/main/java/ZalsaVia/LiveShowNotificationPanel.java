/*
 * A Swing panel that shows one notification's text, optional action text and a scaled progress
 * bar, and stacks a child panel of the same class below its own three components for each further
 * notification it is told about. It listens to its current notification: an added event creates a
 * child bound to the added notification, and a close event either removes that child or, if the
 * closed one is its own, removes every child. The child list is guarded by m_SyncPanels, and after
 * each change the children get contiguous grid rows and a recomputed preferred height. Once
 * close() is called, the mutating and lookup methods return early.
 */
package ZalsaVia;

import DalveDex.EventQueueHandler;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class LiveShowNotificationPanel extends JPanel implements LiveShowNotificationListener
{

	/**
	 * Progress is rescaled onto 0..PROGRESSBAR_MAXVALUE because the bar takes int values and the
	 * notification reports longs; for example, progress 3 of max 8 gives (3 / 8) * 10000 = 3750.
	 */
	private static int PROGRESSBAR_MAXVALUE = 10000;

	private LiveShowNotification m_LiveShowNotification;
	/**
	 * One child per notification. List order sets each child's grid row.
	 */
	private ArrayList<LiveShowNotificationPanel> m_LiveShowNotificationPanels;
	private final Object m_SyncPanels = new Object();
	/**
	 * Constraints a parent reads when it places this panel as a child. The parent overwrites
	 * gridy, fill and the weights but keeps the 3-pixel insets.
	 */
	private GridBagConstraints m_GridBagConstraints;
	/**
	 * Taken after initComponents, so it counts the two labels and the bar (3). Child rows start
	 * after them.
	 */
	private int m_OwnComponentsCount;
	/**
	 * Set only by close() and never reset.
	 */
	private boolean m_WillClose;

	private Dimension m_OriginalSize;

	/**
	 * One Runnable reused for every repaint posted from outside the event dispatch thread.
	 */
	private Runnable m_RunnableRepaint;

	private JLabel jLabel_NotificationText;
	private JProgressBar jProgressBar_Notificaton;
	private JLabel jLabel_NotificationActionText;

	public LiveShowNotificationPanel()
	{
		initMembers();
		initComponents();

		m_OriginalSize = jLabel_NotificationText.getPreferredSize();
		// Must run after initComponents, or children would be given rows that overlap the own
		// components.
		m_OwnComponentsCount = getComponentCount();
	}

	private void initMembers()
	{
		m_LiveShowNotificationPanels = new ArrayList<LiveShowNotificationPanel>();
		m_GridBagConstraints = new GridBagConstraints();
		m_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		m_GridBagConstraints.weightx = 1;
		m_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
		m_WillClose = false;
		m_RunnableRepaint = new Runnable() {
			@Override
			public void run()
			{
				repaint();
			}
		};
	}

	private void initComponents()
	{
		this.jLabel_NotificationText = new JLabel();
		this.jProgressBar_Notificaton = new JProgressBar();
		this.jLabel_NotificationActionText = new JLabel();

		// refreshPanels starts its height sum from this minimum.
		this.setMinimumSize(new Dimension(406, 92));
		this.setPreferredSize(new Dimension(406, 92));
		this.setLayout(new GridBagLayout());

		this.jLabel_NotificationText.setForeground(new Color(204, 204, 0));
		this.jLabel_NotificationText.setHorizontalAlignment(SwingConstants.CENTER);
		this.jLabel_NotificationText.setText("jLabel1");
		this.jLabel_NotificationText.setHorizontalTextPosition(SwingConstants.CENTER);
		this.jLabel_NotificationText.setMaximumSize(new Dimension(32767, 500));
		this.jLabel_NotificationText.setMinimumSize(new Dimension(400, 30));
		this.jLabel_NotificationText.setPreferredSize(new Dimension(400, 30));
		GridBagConstraints l_GridBagConstraints = new GridBagConstraints();
		l_GridBagConstraints.gridx = 0;
		l_GridBagConstraints.gridy = 0;
		l_GridBagConstraints.fill = GridBagConstraints.BOTH;
		l_GridBagConstraints.weightx = 1;
		l_GridBagConstraints.weighty = 1;
		l_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
		this.add(this.jLabel_NotificationText, l_GridBagConstraints);

		l_GridBagConstraints = new GridBagConstraints();
		l_GridBagConstraints.gridx = 0;
		// The bar sits in row 2, below the action text in row 1.
		l_GridBagConstraints.gridy = 2;
		l_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		l_GridBagConstraints.weightx = 1;
		l_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
		this.add(this.jProgressBar_Notificaton, l_GridBagConstraints);

		this.jLabel_NotificationActionText.setForeground(new Color(204, 204, 0));
		this.jLabel_NotificationActionText.setHorizontalAlignment(SwingConstants.CENTER);
		this.jLabel_NotificationActionText.setText("jLabel1");
		this.jLabel_NotificationActionText.setHorizontalTextPosition(SwingConstants.CENTER);
		this.jLabel_NotificationActionText.setMaximumSize(new Dimension(32767, 500));
		this.jLabel_NotificationActionText.setMinimumSize(new Dimension(34, 30));
		this.jLabel_NotificationActionText.setPreferredSize(new Dimension(400, 30));
		l_GridBagConstraints = new GridBagConstraints();
		l_GridBagConstraints.gridx = 0;
		l_GridBagConstraints.gridy = 1;
		l_GridBagConstraints.fill = GridBagConstraints.BOTH;
		l_GridBagConstraints.weightx = 1;
		l_GridBagConstraints.weighty = 1;
		l_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
		this.add(this.jLabel_NotificationActionText, l_GridBagConstraints);
	}

	/**
	 * Only sets the flag. Listeners already registered stay attached.
	 */
	public void close()
	{
		m_WillClose = true;
	}

	public void setLiveShowNotification(LiveShowNotification p_LiveShowNotification)
	{
		// A closed panel keeps whatever it last showed.
		if (m_WillClose)
		{
			return;
		}

		// Si anterior
		if (m_LiveShowNotification != null)
		{
			// Detaching the previous notification first keeps this field registered on at most one
			// notification. Passing null clears the display.
			m_LiveShowNotification.removeListener(this);
		}

		m_LiveShowNotification = p_LiveShowNotification;

		// Es que hay
		if (m_LiveShowNotification != null)
		{
			m_LiveShowNotification.addListener(this);
		}

		refresh();
	}

	public LiveShowNotification getLiveShowNotification()
	{
		return m_LiveShowNotification;
	}

	private void refresh()
	{
		// Refresco interno de texto y progreso
		// Si no hay destino
		if (m_LiveShowNotification == null)
		{
			jLabel_NotificationText.setText("");
			jLabel_NotificationActionText.setText("");
			jProgressBar_Notificaton.setVisible(false);
			jProgressBar_Notificaton.setMaximum(0);
			jProgressBar_Notificaton.setValue(0);
		}
		else
		{
			// The action row is shown only for a notification that is not a simple remark and
			// whose action text is non-empty. Otherwise it is hidden and emptied.
			if ((!m_LiveShowNotification.getSimpleRemark()) && (m_LiveShowNotification.getActionText() != null) && (m_LiveShowNotification.getActionText().length() > 0))
			{
				jLabel_NotificationActionText.setVisible(true);
				jLabel_NotificationText.setText(m_LiveShowNotification.getText());
				jLabel_NotificationActionText.setText(m_LiveShowNotification.getActionText());
			}
			else
			{
				jLabel_NotificationActionText.setVisible(false);
				jLabel_NotificationText.setText(m_LiveShowNotification.getText());
				jLabel_NotificationActionText.setText("");
			}
			// A max of zero or less hides the bar instead of dividing by it. Maximum and value are
			// left as they were.
			if (m_LiveShowNotification.getProgressMax() <= 0)
			{
				jProgressBar_Notificaton.setVisible(false);
			}
			else
			{
				jProgressBar_Notificaton.setVisible(true);
				jProgressBar_Notificaton.setMaximum(PROGRESSBAR_MAXVALUE);
				// Any exception while computing or setting the value is ignored, and the bar keeps
				// its previous value.
				try
				{
					jProgressBar_Notificaton.setValue((int) (((double) m_LiveShowNotification.getProgress() / (double) m_LiveShowNotification.getProgressMax()) * (double) PROGRESSBAR_MAXVALUE));
				}
				catch (Exception l_Exception)
				{
				}
			}
		}

		// Repintado
		if (!SwingUtilities.isEventDispatchThread())
		{
			EventQueueHandler.invokeLater(m_RunnableRepaint);
		}
		else
		{
			repaint();
		}
	}

	/**
	 * Ignores null, a closed panel and a notification that already has a child, matched by
	 * identity.
	 */
	public void addLiveShowNotification(LiveShowNotification p_LiveShowNotification)
	{
		if (p_LiveShowNotification == null)
		{
			return;
		}

		if (m_WillClose)
		{
			return;
		}

		synchronized (m_SyncPanels)
		{
			if (getLiveShowNotificationPanel(p_LiveShowNotification) != null)
			{
				return;
			}

			// The parent listens to the child's notification so that its close event reaches
			// removeLiveShowNotification. The child registers separately through
			// setLiveShowNotification.
			p_LiveShowNotification.addListener(this);

			LiveShowNotificationPanel l_LiveShowNotificationPanel = new LiveShowNotificationPanel();
			l_LiveShowNotificationPanel.setLiveShowNotification(p_LiveShowNotification);
			addLiveShowNotificationPanel(l_LiveShowNotificationPanel);
		}
	}

	public void removeLiveShowNotification(LiveShowNotification p_LiveShowNotification)
	{
		if (p_LiveShowNotification == null)
		{
			return;
		}

		if (m_WillClose)
		{
			return;
		}

		// Si es la actual
		if (p_LiveShowNotification == m_LiveShowNotification)
		{
			synchronized (m_SyncPanels)
			{
				// The loop iterates over a copy because removeLiveShowNotificationPanel removes
				// from the list. The nested lock on m_SyncPanels is reentrant.
				for (LiveShowNotificationPanel l_ChildPanel : new ArrayList<LiveShowNotificationPanel>(m_LiveShowNotificationPanels))
				{
					if (l_ChildPanel.getLiveShowNotification() != null)
					{
						l_ChildPanel.getLiveShowNotification().removeListener(this);
					}
					removeLiveShowNotificationPanel(l_ChildPanel);
				}
			}
			revalidate();
			repaint();
			return;
		}

		// The listener is detached even when no child matches.
		p_LiveShowNotification.removeListener(this);

		LiveShowNotificationPanel l_LiveShowNotificationPanel = getLiveShowNotificationPanel(p_LiveShowNotification);
		if (l_LiveShowNotificationPanel == null)
		{
			return;
		}

		removeLiveShowNotificationPanel(l_LiveShowNotificationPanel);
	}

	private void addLiveShowNotificationPanel(LiveShowNotificationPanel p_LiveShowNotificationPanel)
	{
		if (p_LiveShowNotificationPanel == null)
		{
			return;
		}

		if (m_WillClose)
		{
			return;
		}

		synchronized (m_SyncPanels)
		{
			if (m_LiveShowNotificationPanels.contains(p_LiveShowNotificationPanel))
			{
				return;
			}
			m_LiveShowNotificationPanels.add(p_LiveShowNotificationPanel);
			GridBagConstraints l_GridBagConstraints = p_LiveShowNotificationPanel.getGridBagConstraints();

			// Provisional row, which refreshPanels reassigns. With 3 own components, the first
			// child gets 3 + 1 = 4 here and then 3 + 0 = 3.
			l_GridBagConstraints.gridy = m_OwnComponentsCount + m_LiveShowNotificationPanels.size();
			l_GridBagConstraints.fill = GridBagConstraints.BOTH;
			l_GridBagConstraints.weightx = 1;
			l_GridBagConstraints.weighty = 1;
			add(p_LiveShowNotificationPanel, l_GridBagConstraints);
		}

		refreshPanels();
	}

	private void removeLiveShowNotificationPanel(LiveShowNotificationPanel p_LiveShowNotificationPanel)
	{
		if (p_LiveShowNotificationPanel == null)
		{
			return;
		}

		if (m_WillClose)
		{
			return;
		}

		synchronized (m_SyncPanels)
		{
			if (!m_LiveShowNotificationPanels.contains(p_LiveShowNotificationPanel))
			{
				return;
			}
			m_LiveShowNotificationPanels.remove(p_LiveShowNotificationPanel);

			// Unbinding with null detaches the child's own listener before it leaves the
			// container.
			p_LiveShowNotificationPanel.setVisible(false);
			p_LiveShowNotificationPanel.setLiveShowNotification(null);
			remove(p_LiveShowNotificationPanel);
		}

		refreshPanels();
	}

	public LiveShowNotificationPanel getLiveShowNotificationPanel(LiveShowNotification p_LiveShowNotification)
	{
		if (p_LiveShowNotification == null)
		{
			return null;
		}

		if (m_WillClose)
		{
			return null;
		}

		synchronized (m_SyncPanels)
		{
			// Returns the first child bound to the same notification instance.
			for (int intPanel = 0; intPanel < m_LiveShowNotificationPanels.size(); intPanel++)
			{
				LiveShowNotificationPanel l_LiveShowNotificationPanel = m_LiveShowNotificationPanels.get(intPanel);
				if ((l_LiveShowNotificationPanel != null) && (l_LiveShowNotificationPanel.getLiveShowNotification() == p_LiveShowNotification))
				{
					return l_LiveShowNotificationPanel;
				}
			}
			return null;
		}
	}

	public GridBagConstraints getGridBagConstraints()
	{
		return m_GridBagConstraints;
	}

	private void refreshPanels()
	{
		if (m_WillClose)
		{
			return;
		}

		synchronized (m_SyncPanels)
		{
			// Altura
			Dimension l_Size = getMinimumSize();
			GridBagLayout l_GridBagLayout = (GridBagLayout) getLayout();
			for (int intPanel = 0; intPanel < m_LiveShowNotificationPanels.size(); intPanel++)
			{
				LiveShowNotificationPanel l_LiveShowNotificationPanel = m_LiveShowNotificationPanels.get(intPanel);
				if (l_LiveShowNotificationPanel != null)
				{
					GridBagConstraints l_GridBagConstraints = l_LiveShowNotificationPanel.getGridBagConstraints();
					// Renumbering from m_OwnComponentsCount closes the gaps left by removed
					// children.
					l_GridBagConstraints.gridy = m_OwnComponentsCount + intPanel;
					l_GridBagLayout.setConstraints(l_LiveShowNotificationPanel, l_GridBagConstraints);
					l_Size.setSize(l_Size.width, l_Size.height + l_LiveShowNotificationPanel.getPreferredSize().height);
				}
			}
			setPreferredSize(l_Size);
		}

		// When the last child is gone, no revalidation happens here. The own-notification branch
		// of removeLiveShowNotification revalidates itself.
		if (m_LiveShowNotificationPanels.size() > 0)
		{
			revalidate();
			repaint();
		}
	}

	/**
	 * Fired by a notification this panel listens to, so adding can cascade through nested panels.
	 */
	@Override
	public void eventNotificationAdded(LiveShowNotification p_LiveShowNotification)
	{
		addLiveShowNotification(p_LiveShowNotification);
	}

	@Override
	public void eventNotificationClose(LiveShowNotification p_LiveShowNotification)
	{
		removeLiveShowNotification(p_LiveShowNotification);
	}

	@Override
	public void eventNotificationText(LiveShowNotification p_LiveShowNotification, String p_Text)
	{
		// The parent also receives events from its children's notifications. Only its own
		// notification triggers refresh, which re-reads every value through the getters and
		// ignores p_Text.
		if (p_LiveShowNotification != m_LiveShowNotification)
		{
			return;
		}
		refresh();
	}

	@Override
	public void eventNotificationActionText(LiveShowNotification p_LiveShowNotification, String p_ActionText)
	{
		// Same filter as the text event. The action text is re-read in refresh.
		if (p_LiveShowNotification != m_LiveShowNotification)
		{
			return;
		}
		refresh();
	}

	@Override
	public void eventNotificationProgress(LiveShowNotification p_LiveShowNotification, long p_Progress)
	{
		// p_Progress is ignored. refresh recomputes the scaled value from the notification.
		if (p_LiveShowNotification != m_LiveShowNotification)
		{
			return;
		}
		refresh();
	}

	@Override
	public void eventNotificationProgressMax(LiveShowNotification p_LiveShowNotification, long p_ProgressMax)
	{
		// A new max can show or hide the bar through refresh.
		if (p_LiveShowNotification != m_LiveShowNotification)
		{
			return;
		}
		refresh();
	}

}
