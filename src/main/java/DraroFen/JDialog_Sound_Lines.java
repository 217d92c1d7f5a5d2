/*
 * Hosts one Sound_LinesPanel in a resizable, always-on-top dialog with a save button and a cancel
 * button, and mirrors the panel's change state. The caller hands in either a Sound_Lines_Parent or
 * a bare Sound_Lines; both setters pass it on to the panel and refresh the buttons. When the panel
 * reports paramsChanged, the dialog stores the flag and re-fires it as changedSoundLines to its
 * own listeners. It then enables or disables the save button to match. Save and cancel both
 * delegate to the panel and then hide the dialog, and closing the window counts as cancel.
 */
package DraroFen;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import BranoDex.JLabel_ResizeFrame;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.event.WindowFocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * The dialog to edit all line volumes of a 'SoundLineFactor'. A 'SoundLineFactor' is used by a 
 * 'Sound_Channel_Lines' which defines which and how many SoundLines are to be mixed together for 
 * one 'ParentChannel'.
 */
public class JDialog_Sound_Lines  extends JDialog
                                  implements PropertyChangeListener           
{
  //#############################################################################################
  public static final String PROP_SOUNDLINESCHANGED = "changedSoundLines";

  //#############################################################################################
  public static WindowFocusListener s_HelpFocusListener = null;
  
  //#############################################################################################
  public static void setHelpFocusListener (WindowFocusListener p_WindowFocusListener)
  {
    // A null argument leaves any previously set listener in place, so this setter cannot clear it.
    // The listener is shared by every dialog constructed after it is set.
    if (p_WindowFocusListener == null) return;
    s_HelpFocusListener = p_WindowFocusListener;
  }
    
  //#############################################################################################
  private Sound_LinesPanel                     m_Sound_LinesPanel;
  /**
   * Holds the value given to setSound_Lines_Parent; it is null when the dialog was given a bare
   * Sound_Lines instead.
   */
  private SoundMixers.Sound_Lines_Parent       m_Sound_Lines_Parent;
  /**
   * The lines being edited: either those taken from m_Sound_Lines_Parent or the ones set directly.
   */
  private SoundMixers.Sound_Lines              m_Sound_Lines;
  /**
   * Last paramsChanged value reported by the panel; refreshGUI enables the save button only while
   * it is true.
   */
  private boolean                              m_SoundSoundLinesParamChanged;
  
  //#############################################################################################
  private JButton                      jButton_Cancel1;
  private JButton                      jButton_Save1;
  private JLabel_ResizeFrame           jLabel_ResizeFrame1;
  private JPanel                       jPanel_Buttons;
  private JPanel                       jPanel_Content;
    
  //#############################################################################################
  /** 
   * Creates new form JDialog_Sound_Lines
   * @param parent the parent frame
   * @param modal whether the dialog is modal
   */
  public JDialog_Sound_Lines (java.awt.Frame parent, boolean modal) 
  {
    // Constructor of JDialog
    super (  parent, // Owner
             modal  ); // Modal ?  

    // Initialize members
    initMembers ();
    
    // Initialize controlls
    initComponents();

    // Now initialize controlls further
    initComponentsFurther ();

    // Set help listener if any parent added one
    if (s_HelpFocusListener != null)
    {
      // The static listener is attached per instance, and closeDialog detaches it again before
      // hiding.
      this.addWindowFocusListener (s_HelpFocusListener);
    } // if
    
    // Add to LiveLanguage
    LiveLanguage.addLanguageListener (this, null);
  } // public JDialog_Sound_Lines
  //---------------------------------------------------------------------------------------------

  //#############################################################################################
  private void initMembers ()
  {
    // The dialog starts with nothing to edit and no pending changes, which matches the save button
    // being created disabled.
    m_Sound_Lines_Parent          = null;
    m_Sound_Lines                 = null;
    m_SoundSoundLinesParamChanged = false;
  } // private void initMembers
  //---------------------------------------------------------------------------------------------
   
  //#############################################################################################
  private void initComponentsFurther ()
  {
    // The icon is loaded from the classpath, so the image must be present there or construction of
    // the dialog fails.
    setIconImage (new ImageIcon(getClass().getResource("/IconsPackage/Loudspeaker_32.png")).getImage());
    setBackground(Color.BLACK);
    
    // Prepare insett instance for gridbag
    java.awt.GridBagConstraints o_GridBagConstraints;
    
    // The editor panel is created here, after initComponents, because it is placed into
    // jPanel_Content, which initComponents creates.
    m_Sound_LinesPanel = new Sound_LinesPanel ();
    
    // A single cell at 0,0 that fills both directions with weight 1, so the panel takes all spare
    // space in the content area.
    o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 0;
    o_GridBagConstraints.gridy = 0;
    o_GridBagConstraints.fill = GridBagConstraints.BOTH;
    o_GridBagConstraints.weightx = 1.0;
    o_GridBagConstraints.weighty = 1.0;
    jPanel_Content.add(m_Sound_LinesPanel, o_GridBagConstraints);
    
    // Add this listener to listener self
    m_Sound_LinesPanel.addPropertyChangeListener ("paramsChanged", this);
    
    // Add funktion of frame resize 
    jLabel_ResizeFrame1.setContainer(this);
  } // private void initComponentsFurther ()
  //---------------------------------------------------------------------------------------------
  
  //#############################################################################################
  /**
   * The method 'initComponents' is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() 
  {//GEN-BEGIN:initComponents
    java.awt.GridBagConstraints gridBagConstraints;

    jPanel_Content = new javax.swing.JPanel();
    jPanel_Buttons = new javax.swing.JPanel();
    jLabel_ResizeFrame1 = new BranoDex.JLabel_ResizeFrame();
    jButton_Save1 = new javax.swing.JButton();
    jButton_Cancel1 = new javax.swing.JButton();

    setTitle("Sound Lines");
    setAlwaysOnTop(true);
    setMinimumSize(new java.awt.Dimension(400, 300));
    // The minimum is 400 by 300 and the preferred size is 900 by 500; the pack call at the end
    // sizes the dialog from this preferred size.
    setPreferredSize(new java.awt.Dimension(900, 500));
    // Activating the window re-attaches the help focus listener. Closing it through the window
    // frame runs closeDialog, which cancels edits.
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowActivated(java.awt.event.WindowEvent evt) {
        formWindowActivated(evt);
      }
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });

    // Two rows: the content panel on row 0 stretches in both directions, and the button strip on
    // row 1 stretches only horizontally.
    getContentPane().setLayout(new java.awt.GridBagLayout());

    jPanel_Content.setForeground(new java.awt.Color(255, 255, 255));
    jPanel_Content.setLayout(new java.awt.GridBagLayout());
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    getContentPane().add(jPanel_Content, gridBagConstraints);

    jPanel_Buttons.setForeground(new java.awt.Color(255, 255, 255));
    jPanel_Buttons.setLayout(new java.awt.GridBagLayout());

    jLabel_ResizeFrame1.setToolTipText("");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 7;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
    jPanel_Buttons.add(jLabel_ResizeFrame1, gridBagConstraints);

    jButton_Save1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_OK.png"))); // NOI18N
    jButton_Save1.setContentAreaFilled(false);
    // Save starts disabled; refreshGUI enables it once the panel reports changes.
    jButton_Save1.setEnabled(false);
    jButton_Save1.setIconTextGap(0);
    jButton_Save1.setMaximumSize(new java.awt.Dimension(32, 32));
    jButton_Save1.setMinimumSize(new java.awt.Dimension(32, 32));
    jButton_Save1.setPreferredSize(new java.awt.Dimension(32, 32));
    jButton_Save1.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
    jButton_Save1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton_Save1ActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    // Save is the only cell in the button strip with horizontal weight, so with its EAST anchor
    // the save button, the cancel button and the resize label all sit at the right end.
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel_Buttons.add(jButton_Save1, gridBagConstraints);

    jButton_Cancel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Cancel.png"))); // NOI18N
    jButton_Cancel1.setContentAreaFilled(false);
    jButton_Cancel1.setIconTextGap(0);
    jButton_Cancel1.setMaximumSize(new java.awt.Dimension(32, 32));
    jButton_Cancel1.setMinimumSize(new java.awt.Dimension(32, 32));
    jButton_Cancel1.setPreferredSize(new java.awt.Dimension(32, 32));
    jButton_Cancel1.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
    jButton_Cancel1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton_Cancel1ActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 6;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel_Buttons.add(jButton_Cancel1, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    // Fill HORIZONTAL with no vertical weight keeps the button strip at its natural height below
    // the content panel.
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    getContentPane().add(jPanel_Buttons, gridBagConstraints);

    pack();
  }//GEN-END:initComponents
  //---------------------------------------------------------------------------------------------
  
  //#############################################################################################
  /** Closes the dialog */
  private void closeDialog(java.awt.event.WindowEvent evt) 
  {//GEN-FIRST:event_closeDialog
    // Closing the window discards edits exactly like the cancel button, then removes the shared
    // focus listener before hiding.
    this.cancel ();
    
    // Remove helpfocusListener if
    if (s_HelpFocusListener != null)
    {
      this.removeWindowFocusListener (s_HelpFocusListener);
    } // if
    
    setVisible(false);
  }//GEN-LAST:event_closeDialog
  
  //#############################################################################################
  private void jButton_Save1ActionPerformed(java.awt.event.ActionEvent evt) 
  {//GEN-FIRST:event_jButton_Save1ActionPerformed
    // Commits through the panel, then only hides the dialog; it is not disposed and can be shown
    // again.
    this.save ();
    setVisible(false);
  }//GEN-LAST:event_jButton_Save1ActionPerformed
  //---------------------------------------------------------------------------------------------

  //#############################################################################################
  private void jButton_Cancel1ActionPerformed(java.awt.event.ActionEvent evt) 
  {//GEN-FIRST:event_jButton_Cancel1ActionPerformed
    this.cancel ();
    setVisible(false);
  }//GEN-LAST:event_jButton_Cancel1ActionPerformed
  //---------------------------------------------------------------------------------------------

  //#############################################################################################
  private void formWindowActivated(java.awt.event.WindowEvent evt) 
  {//GEN-FIRST:event_formWindowActivated
    // Set help listener if any parent added one
    if (s_HelpFocusListener != null)
    {
      this.addWindowFocusListener (s_HelpFocusListener);
    } // if
  }//GEN-LAST:event_formWindowActivated 
  
  //#############################################################################################
  public void setSound_Lines_Parent (SoundMixers.Sound_Lines_Parent p_Sound_Lines_Parent)
  {
    // The lines are taken from the parent, so m_Sound_Lines always matches the current parent. A
    // null parent clears both fields.
    m_Sound_Lines_Parent = p_Sound_Lines_Parent;
    if (m_Sound_Lines_Parent != null)
    {
      m_Sound_Lines = m_Sound_Lines_Parent.getSound_Lines ();
    } // if
    else
    {
      m_Sound_Lines = null;
    } // else
    // The panel is handed the parent object itself rather than the lines extracted from it.
    m_Sound_LinesPanel.setSound_Lines_Parent (m_Sound_Lines_Parent);
    // refreshGUI reads only the change flag, which this setter does not reset, so the save button
    // keeps its previous state until the panel reports again.
    refreshGUI ();
  } // public void setSound_Lines_Parent
  //---------------------------------------------------------------------------------------------
  
  //#############################################################################################
  public void setSound_Lines (SoundMixers.Sound_Lines p_Sound_Lines)
  {
    // A bare Sound_Lines has no parent, so the parent reference is dropped to keep the two fields
    // consistent.
    m_Sound_Lines_Parent = null;
    m_Sound_Lines        = p_Sound_Lines;
    m_Sound_LinesPanel.setSound_Lines (m_Sound_Lines);
    refreshGUI ();
  } // public void setSound_Lines
  //---------------------------------------------------------------------------------------------
  
  //#############################################################################################
  private void refreshGUI ()
  {
    // Save is enabled exactly when the last paramsChanged event carried true.
    if (m_SoundSoundLinesParamChanged)
    {
      jButton_Save1.setEnabled(true);
    } // if
    else
    {
      jButton_Save1.setEnabled(false);
    } // else
  } // private void refreshGUI
  //---------------------------------------------------------------------------------------------
  
  //#############################################################################################
  public void save ()
  {
    // Delegates; apart from the change flag, the dialog holds no edit state of its own.
    m_Sound_LinesPanel.save ();
  } // public void save
  //---------------------------------------------------------------------------------------------
  
  //#############################################################################################
  public void cancel ()
  {
    m_Sound_LinesPanel.cancel ();
  } // public void cancel
  //---------------------------------------------------------------------------------------------
  
  //#############################################################################################
  /**
   * PropertyChange get for 'PropertyChangeSupport'.
   * @param p_evt the parameters
   */
  @Override
  public void propertyChange(PropertyChangeEvent p_evt ) 
  { 
    // Handles only paramsChanged events from this dialog's own panel; the panel was registered
    // under that property name alone.
    if (p_evt.getSource() == m_Sound_LinesPanel && 
        "paramsChanged".equals (p_evt.getPropertyName ()))
    {
      // Sound line weight has changed
      m_SoundSoundLinesParamChanged = (Boolean) p_evt.getNewValue();
      // The old value is the negation of the new one, so the boolean firePropertyChange, which
      // drops equal values, always fires. For example, a new value of true is sent as false to
      // true under the name held in PROP_SOUNDLINESCHANGED.
      firePropertyChange("changedSoundLines", !m_SoundSoundLinesParamChanged, m_SoundSoundLinesParamChanged);
      refreshGUI ();
    } // if
  } // public void propertyChange
  //---------------------------------------------------------------------------------------------
} // public class JDialog_Sound_Lines
//***************************************************************************************************
