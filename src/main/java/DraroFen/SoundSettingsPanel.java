/*
 * Wraps a Sound_LinesPanel so it can be embedded in other panels, and relays the panel's
 * paramsChanged events to this panel's own listeners. Callers load either a Sound_Lines_Parent or
 * a bare Sound_Lines. Each setter passes it to the inner panel and fires paramsChanged from true
 * to false, reporting that no changes are pending. pasteSound_Lines overwrites the current lines
 * with a clipboard copy, then has the panel reload and fires paramsChanged from false to true.
 * Save and cancel delegate to the inner panel.
 */
package DraroFen;

import java.awt.GridBagConstraints;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

/**
 * The 'SoundSettingsPanel' is the parent of the 'Sound_Lines_Panel'. This 'SoundSettingsPanel' 
 * can be put into another panel to present the 'Sound_Lines_Panel' in this panel.
 */
public class SoundSettingsPanel  extends JPanel
                                 implements PropertyChangeListener           
{
  //#############################################################################################
  public  static final String PROP_PARAMSCHANGED  = "paramsChanged";
  
  //#############################################################################################
  private SoundMixers.Sound_Lines_Parent       m_Sound_Lines_Parent;
  /**
   * Lines last set through either setter; when a parent was given, these are the parent's lines.
   */
  private SoundMixers.Sound_Lines              m_Sound_Lines;
  private Sound_LinesPanel                     m_Sound_LinesPanel;
    
  //#############################################################################################
  public SoundSettingsPanel ()
  {
    // initComponents must run before initComponentsFurther, which adds the inner panel to the
    // GridBagLayout installed by initComponents.
    initMembers ();
    initComponents ();
    initComponentsFurther ();
  } //  constructor
    
  //#############################################################################################
  private void initMembers ()
  {
  } // private void initMembers
  //---------------------------------------------------------------------------------------------
  
  //#############################################################################################
  private void initComponentsFurther ()
  {
    java.awt.GridBagConstraints o_GridBagConstraints;
        
    // A cell at 0,0 filling both ways with weight 1 lets the inner panel take the whole area.
    o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 0;
    o_GridBagConstraints.gridy = 0;
    o_GridBagConstraints.fill = GridBagConstraints.BOTH;
    o_GridBagConstraints.weightx = 1.0;
    o_GridBagConstraints.weighty = 1.0;
    
    m_Sound_LinesPanel = new Sound_LinesPanel ();
    // Listens only for paramsChanged, the same name held in PROP_PARAMSCHANGED, which
    // propertyChange relays upward.
    m_Sound_LinesPanel.addPropertyChangeListener ("paramsChanged", this);
    
    this.add(m_Sound_LinesPanel, o_GridBagConstraints);
  } // private void initComponentsFurther ()
  //---------------------------------------------------------------------------------------------

  //#############################################################################################
  private void initComponents ()
  {
    setForeground(new java.awt.Color(255, 255, 255));
    setLayout(new java.awt.GridBagLayout());
  } // private void initComponents ()
  //---------------------------------------------------------------------------------------------

  //#############################################################################################
  public void setSound_Lines_Parent (SoundMixers.Sound_Lines_Parent p_Sound_Lines_Parent)
  {
    if (m_Sound_Lines_Parent != null)
    {
    } // if
    
    // m_Sound_Lines follows the parent's lines, and a null parent clears both fields.
    m_Sound_Lines_Parent = p_Sound_Lines_Parent;
    if (p_Sound_Lines_Parent != null)
    {
      m_Sound_Lines = p_Sound_Lines_Parent.getSound_Lines ();
    } // if
    else
    {
      m_Sound_Lines = null;
    } // else
    
    m_Sound_LinesPanel.setSound_Lines_Parent (m_Sound_Lines_Parent);
    // Fires true to false so listeners see a reset with no pending changes. The two values differ,
    // so the event is always delivered.
    firePropertyChange ("paramsChanged", true, false);
  } // public void setSound_Lines_Parent
  //---------------------------------------------------------------------------------------------
  
  //#############################################################################################
  public void setSound_Lines (SoundMixers.Sound_Lines p_Sound_Lines)
  {
    // Dropping the parent makes pasteSound_Lines add factors to the lines directly rather than
    // through a parent.
    m_Sound_Lines_Parent = null;
    m_Sound_Lines        = p_Sound_Lines;
    m_Sound_LinesPanel.setSound_Lines (m_Sound_Lines);
    firePropertyChange ("paramsChanged", true, false);
  } // public void setSound_Lines
  //---------------------------------------------------------------------------------------------
  
  //#############################################################################################
  public SoundMixers.Sound_Lines getSound_Lines_New ()
  {
    // Read back from the inner panel, not from m_Sound_Lines.
    return m_Sound_LinesPanel.getSound_Lines ();
  } // public Sound_Lines getSound_Lines_New
  //---------------------------------------------------------------------------------------------
  
  //#############################################################################################
  public SoundMixers.Sound_Lines getSound_Lines_Old ()
  {
    return m_Sound_LinesPanel.getSound_Lines_old ();
  } // public Sound_Lines getSound_Lines_Old
  //---------------------------------------------------------------------------------------------
  
  //#############################################################################################
  /**
   * Get the 'Sound_Lines' of this 'Sound_Lines_Panel'. The 'Sound_Lines_Parent may not be the owner
   * of the Sound_Lines of Editor - so the user has to make sure that the 'Sound_Lines_Parent'
   * is the last received (set) one.
   */
  public SoundMixers.Sound_Lines getSound_Lines_Panel ()
  {
    // Returns the field set by the setters, not a value read back from the inner panel.
    return m_Sound_Lines;
  } // public Sound_Lines getSound_Lines_Panel
  //---------------------------------------------------------------------------------------------
  
  //#############################################################################################
  /**
   * Paste a 'Sound_Lines' from the Editor clipboard to this Sound_Lines'. All old 'SoundLineFactor'
   * will be deleted and replaced by (new) 'SoundLineFactor's from clipboard if any are in.
   */
  public void pasteSound_Lines (SoundMixers.Sound_Lines p_Sound_Lines_Clipboard)
  {
    // Nothing happens when there is no clipboard, no target, or the clipboard equals the target.
    // The last check means pasting lines onto themselves cannot clear them before they are read.
    if (p_Sound_Lines_Clipboard == null) return;
    if (m_Sound_Lines == null) return;
    if (m_Sound_Lines.equals (p_Sound_Lines_Clipboard)) return;
    
    // With equal parent-channel counts, the clipboard copies itself into m_Sound_Lines in one step
    // and the rebuild below is skipped.
    if (m_Sound_Lines.getParentChannelCount() == p_Sound_Lines_Clipboard.getParentChannelCount())
    {
      // Same channel count: copy directly
      p_Sound_Lines_Clipboard.copyTo (m_Sound_Lines);
      m_Sound_LinesPanel.changedExternalSound_Lines ();
      firePropertyChange ("paramsChanged", false, true);
      return;
    } // if
    
    // Paste from Clipboard
    int intParentChannelCount = m_Sound_Lines.getParentChannelCount ();

    // When the counts differ, the target keeps its own channel count and is cleared and refilled.
    // For example, with a target of 2 channels and a clipboard of 4, channels 0 and 1 receive the
    // clipboard factors and clipboard channels 2 and 3 are ignored.
    m_Sound_Lines.clear ();
    m_Sound_Lines.setParentChannelCount (intParentChannelCount);

    for (int intParentChannel = 0; 
             intParentChannel < intParentChannelCount; 
             intParentChannel++ )
    {
      SoundMixers.Sound_Channel_Lines o_Sound_Channel_Lines_Clipboard = p_Sound_Lines_Clipboard.getSound_Channel_Lines (intParentChannel);
      // If the clipboard returns no object for a channel, that target channel stays empty and
      // keeps no delay.
      if (o_Sound_Channel_Lines_Clipboard != null)
      {
        for (int intFactor = 0; 
                 intFactor < o_Sound_Channel_Lines_Clipboard.getSoundLineFactorsCount(); 
                 intFactor++)
        {
          SoundMixers.SoundLineFactor o_SoundLineFactor_Clipboard = o_Sound_Channel_Lines_Clipboard.getSoundLineFactorByIndex(intFactor);
          // Factors are added through the parent when one is set, and otherwise straight onto
          // m_Sound_Lines.
          if (m_Sound_Lines_Parent != null)
          {
            m_Sound_Lines_Parent.addSoundLineFactor ( intParentChannel,
                                                      o_SoundLineFactor_Clipboard.getSoundLineNumber (),
                                                      o_SoundLineFactor_Clipboard.getVolumeFactor (),
                                                      true);
          } // if
          else if (m_Sound_Lines != null)
          {
            m_Sound_Lines.addSoundLineFactor ( intParentChannel,
                                               o_SoundLineFactor_Clipboard.getSoundLineNumber (),
                                               o_SoundLineFactor_Clipboard.getVolumeFactor (),
                                               true);
          } // else if
        } // for
        // The delay is copied only after the factors are added, once the target channel object
        // exists. If none is returned, the delay is not set.
        SoundMixers.Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Lines.getSound_Channel_Lines (intParentChannel);
        if (o_Sound_Channel_Lines != null)
        {
          o_Sound_Channel_Lines.setChannelDelay (o_Sound_Channel_Lines_Clipboard.getChannelDelay ());
        } // if
      } // if
    } // for
    
    // The inner panel is told to reload the rebuilt lines before listeners hear of the change.
    m_Sound_LinesPanel.changedExternalSound_Lines ();

    // False to true marks unsaved changes after the paste, on both the rebuild path and the
    // direct-copy path.
    firePropertyChange ("paramsChanged", false, true);
    
  } // public void pasteSound_Lines
  //---------------------------------------------------------------------------------------------
  
  //#############################################################################################
  public void save ()
  {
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
   * Get parameters changed from the 'Sound_Lines_Panel' and repeat it to next parent.
   * @param p_evt the parameters
   */
  @Override
  public void propertyChange(PropertyChangeEvent p_evt ) 
  { 
    // Relays the inner panel's paramsChanged with its own old and new values. The inherited
    // firePropertyChange drops the event if both values are equal and non-null.
    if (p_evt.getSource() == m_Sound_LinesPanel && 
        "paramsChanged".equals (p_evt.getPropertyName ()))
    {
      // Sound line weight has changed
      firePropertyChange ("paramsChanged", p_evt.getOldValue(), p_evt.getNewValue());
    } // if
  } // public void propertyChange
  //---------------------------------------------------------------------------------------------
} // public class SoundSettingsPanel
//***********************************************************************************************
