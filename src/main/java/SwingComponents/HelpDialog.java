/*
 * Shows HTML help pages in a read-only text pane inside a dialog, with back and forward buttons
 * over a browser-like history. setFileBase turns a page name into a file under the help folder and
 * hands its URL to setURL. setURL loads the page and, for new navigation, drops the entries after
 * the current index before appending the new one. The buttons only move the index and reload.
 * Clicked links go to setURL as new navigation, and refreshButtons enables each button from the
 * index after every step.
 */
package SwingComponents;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class HelpDialog extends JDialog implements HyperlinkListener
{
	/**
	 * Serves both as the top folder and as the prefix of its subfolders, giving paths such as
	 * Help/Help_<language>/Page.html and Help/Help/Page.html, relative to the working directory.
	 */
	public static String HELPFILE_FOLDER = "Help";
	
	// -- visited pages and the position of the shown page within them
	private ArrayList <URL> m_Urls;
	/**
	 * Stays -1 while the history is empty; otherwise it indexes the page shown in the pane.
	 */
	private int m_URLIndex;
	
	public HelpDialog(java.awt.Window p_Parent, boolean p_Modal)
	{
		super(p_Parent);

		initMembers();
		initComponents();
	}
	
	private void initMembers()
	{
		m_Urls = new ArrayList <URL> ();
		m_URLIndex = -1;
	}
	
	private void initComponents()
	{
		jPanel_Content = new javax.swing.JPanel();
		jButton_Back = new javax.swing.JButton();
		jButton_Next = new javax.swing.JButton();
		jScrollPane1 = new javax.swing.JScrollPane();
		jEditorPane_Help = new javax.swing.JTextPane();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new java.awt.GridBagLayout());

		jPanel_Content.setLayout(new java.awt.GridBagLayout());

		jButton_Back.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Document_Back.png"))); // NOI18N
		jButton_Back.setToolTipText("");
		jButton_Back.setContentAreaFilled(false);
		jButton_Back.setMargin(new java.awt.Insets(-1, -1, -1, -1));
		jButton_Back.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_BackActionPerformed(evt);
			}
		});
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		jPanel_Content.add(jButton_Back, gridBagConstraints);

		jButton_Next.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Document_Forward.png"))); // NOI18N
		jButton_Next.setToolTipText("");
		jButton_Next.setContentAreaFilled(false);
		jButton_Next.setMargin(new java.awt.Insets(-1, -1, -1, -1));
		jButton_Next.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_NextActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		jPanel_Content.add(jButton_Next, gridBagConstraints);

		jEditorPane_Help.setBackground(new java.awt.Color(255, 255, 254));
		jEditorPane_Help.setForeground(new java.awt.Color(0, 0, 1));
		// The dialog itself receives link events through hyperlinkUpdate.
		jEditorPane_Help.addHyperlinkListener(this);
		jScrollPane1.setViewportView(jEditorPane_Help);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		jPanel_Content.add(jScrollPane1, gridBagConstraints);

		// As the only child of the content pane, the panel's grid cell has no visible effect; the
		// fill and weights let it take all the dialog's space.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		getContentPane().add(jPanel_Content, gridBagConstraints);

		pack();
	}

	/**
	 * For history [A, B, C] at index 2, this moves to index 1 and shows B without changing the
	 * list.
	 */
	private void jButton_BackActionPerformed(java.awt.event.ActionEvent evt)
	{
		if(m_URLIndex > 0 && m_URLIndex < m_Urls.size())
		{
			m_URLIndex--;
			
			URL o_Url = m_Urls.get(m_URLIndex);
			// Because the index already points at this URL, setURL returns early on its same-page
			// check and skips its own refreshButtons, so the call below is what updates the
			// buttons.
			setURL(o_Url, false);
		}
		
		refreshButtons();
	}

	private void jButton_NextActionPerformed(java.awt.event.ActionEvent evt)
	{
		// The index check keeps an empty history (index -1) from moving.
		if(m_URLIndex < m_Urls.size() - 1 && m_URLIndex >= 0)
		{
			m_URLIndex++;
			
			URL o_Url = m_Urls.get(m_URLIndex);
			setURL(o_Url, false);
		}
		
		refreshButtons();
	}

	/**
	 * With an empty history (index -1, size 0), both tests fail and both buttons are disabled.
	 */
	private void refreshButtons()
	{
		if(m_URLIndex > 0)
		{
			jButton_Back.setEnabled(true);
		}
		else
		{
			jButton_Back.setEnabled(false);
		}
		
		if(m_URLIndex < m_Urls.size() - 1)
		{
			jButton_Next.setEnabled(true);
		}
		else
		{
			jButton_Next.setEnabled(false);
		}
	}
	
	public void setFileBase(String p_FileBase)
	{
		String stringLanguage = LiveLanguage.getLanguage(LiveLanguage.getLocaleActual());
		
		// Tries the locale's language subfolder first, then the shared folder, then the default
		// page "_.html", which is used without checking that it exists.
		File o_File = new File(HELPFILE_FOLDER + "/" + HELPFILE_FOLDER + "_" + stringLanguage + "/" + p_FileBase + ".html");
		if(o_File.exists() == false)
		{
			o_File = new File(HELPFILE_FOLDER + "/" + HELPFILE_FOLDER + "/" + p_FileBase + ".html");
			if(o_File.exists() == false)
			{
				o_File = new File(HELPFILE_FOLDER + "/" + HELPFILE_FOLDER + "/_.html");
			}
		}
		
		try
		{
			URL o_Url = o_File.toURI().toURL();
			
			setURL(o_Url, true);
		}
		catch (Exception urlException)
		{
			int i = 0;
		}
	}
	/**
	 * A null URL loads the default page; p_New true records the page as new navigation, false
	 * leaves the list and index to the caller.
	 */
	public void setURL(URL p_Url, boolean p_New)
	{
		URL o_Url = null;
        
		if(p_Url == null)
		{
			File o_File;
			try
			{
				o_File = new File(HELPFILE_FOLDER + "/" + HELPFILE_FOLDER + "/_.html");
				o_Url = o_File.toURI().toURL();
			}
			catch (Exception urlException)
			{
				return;
			}
		}
		else
		{
			o_Url = p_Url;
		}
		
		if(o_Url == null)
		{
			return;
		}
		
		try
		{
			jEditorPane_Help.setEditable(false);
			// setPage throws when the page cannot be loaded; the catch below then skips all
			// history changes.
			jEditorPane_Help.setPage(o_Url);

			if(m_Urls.size() > 0)
			{
				// Loading the page already shown adds no duplicate entry.
				if(m_Urls.get(m_URLIndex).equals(o_Url) == true)
				{
					return;
				}
				
				if(p_New == true)
				{
					// -- drop the forward history behind the current page
					for(int intUrl = m_Urls.size() - 1; intUrl > m_URLIndex; intUrl--)
					{
						m_Urls.remove(intUrl);
					}
				}
			}
			
			if(p_New == true)
			{
				m_Urls.add(o_Url);
				m_URLIndex = m_Urls.size() - 1;
			}
		}
		catch (Exception e)
		{
		}
		
		refreshButtons();
	}
	
	public void hyperlinkUpdate(HyperlinkEvent e)
	{
		// Only clicks count; hover enter and exit events are ignored.
		if(e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
		{
			setURL(e.getURL(), true);
		}
	}
	
	private javax.swing.JButton jButton_Back;
	private javax.swing.JButton jButton_Next;
	private javax.swing.JTextPane jEditorPane_Help;
	private javax.swing.JPanel jPanel_Content;
	private javax.swing.JScrollPane jScrollPane1;
}
