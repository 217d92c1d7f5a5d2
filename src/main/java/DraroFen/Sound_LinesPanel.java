/*
 * Shows and edits one Sound_Lines object in a Swing panel. The top area shows the parent's icon,
 * name and source name. Below it sits a scrolled column: a header row of numbered sound-line
 * columns, then one Sound_Channel_LinesPanel for each parent channel. The two setters store the
 * lines, either given directly or taken from a Sound_Lines_Parent, together with a snapshot copy,
 * and then call refreshGUI to size, fill, show or hide the child panels. save moves the current
 * values into the snapshot, cancel copies the snapshot back, and notifySound_Lines_Changed reports
 * through a property change whether current and snapshot differ. m_SyncObject guards the fields
 * and the child list against concurrent setters, refreshes and cancels.
 */
package DraroFen;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import DraroFen.SoundMixers.SoundMixer;
import DraroFen.SoundMixers.Sound_Lines;
import DraroFen.SoundMixers.Sound_Lines_Parent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Sound_LinesPanel  
     extends JPanel 
{
  /**
   * Property fired by notifySound_Lines_Changed: its new value is true when the edited lines
   * differ from the snapshot and false when they match.
   */
  public static final String PROP_PARAMSCHANGED		= "paramsChanged";

  /**
   * Icons shared by all instances and loaded once when the class initializes; refreshGUI picks one
   * of them from the parent type string of the current lines.
   */
  public static ImageIcon s_Icon_Sound = new ImageIcon(Sound_Channel_LinesPanel.class.getResource("/IconsPackage/Sound.png"));
  public static ImageIcon s_Icon_Mixer = new ImageIcon(Sound_Channel_LinesPanel.class.getResource("/IconsPackage/Loudspeaker_32.png"));

  //
  ///////////// members ///////////////
  //

  private Sound_Lines m_Sound_Lines;
  /**
   * Non-null only after setSound_Lines_Parent; setSound_Lines clears it, so a non-null value means
   * child panels receive the parent rather than the bare lines.
   */
  private Sound_Lines_Parent m_Sound_Lines_Parent;
  /**
   * Snapshot of the lines, taken when lines are set and on save; cancel restores from it and
   * notifySound_Lines_Changed compares against it.
   */
  private Sound_Lines m_Sound_Lines_Old;
  /**
   * Child panels in creation order, where panel i sits in grid row i + 1 under the header in row
   * 0; refreshGUI only ever grows this list and hides surplus panels instead of removing them.
   */
  private ArrayList<Sound_Channel_LinesPanel> m_Sound_Channel_LinesPanels;
  /**
   * Lock shared by the setters, refreshGUI, addSoundChannel_LinesPanel, changedExternalSound_Lines
   * and cancel; Java monitors are reentrant, so refreshGUI can call the adder while holding it.
   */
  private final Object m_SyncObject = new Object();
  
  
  //
  //////////// constructors ///////////////
  //
  
  // creates new form Sound_LinesPanel
  public Sound_LinesPanel() 
  {
    // Members come first so the child list exists before anything can refresh.
    initMembers();
    
    initComponents();
    // Must follow initComponents, because it adds labels to and resizes components that
    // initComponents creates.
    initComponentsFurther();

    //
    // make sure to get notified of language changed events
    //
    LiveLanguage.addLanguageListener(this, null);
  }


  /**
   * Starts with no lines and no child panels; refreshGUI adds children only once lines with a
   * nonzero channel count are set.
   */
  private void initMembers()
  {
    m_Sound_Lines = null;
    m_Sound_Lines_Parent = null;
    m_Sound_Channel_LinesPanels = new ArrayList<Sound_Channel_LinesPanel>();


    
  }
  
  /**
   * Fills the header's number row and fixes header widths so the header columns line up with the
   * child panels below.
   */
  private void initComponentsFurther()
  {
    //
    // add sound line numbers
    //
    for ( int intLine = 0 ; intLine < SoundMixers.SOUND_SOUNDLINES_COUNT ; intLine ++ )
    {
      // Labels are one-based: the column at index 0 reads "1", index 1 reads "2", and so on up to
      // the sound line count.
      JLabel o_JLabel_Line 		= new JLabel( String.valueOf(intLine + 1) ); 
      o_JLabel_Line.setHorizontalAlignment(SwingConstants.LEADING);
      o_JLabel_Line.setBackground(Color.BLACK);
      o_JLabel_Line.setForeground(Color.WHITE);
      // Each number is as wide as one Sound_LineFactorPanel and 25 px high; equal minimum, maximum
      // and preferred sizes stop GridBagLayout from stretching or shrinking it.
      Dimension o_Dimension 	= new Dimension(Sound_LineFactorPanel.s_Size.width, 25); 
      o_JLabel_Line.setMinimumSize( o_Dimension ); 
      o_JLabel_Line.setMaximumSize( o_Dimension ); 
      o_JLabel_Line.setPreferredSize( o_Dimension ); 
      
      GridBagConstraints o_GridBagConstraints = new GridBagConstraints(); 
      // gridx equal to the line index puts all numbers side by side in a single row.
      o_GridBagConstraints.gridx 	= intLine; 
      o_GridBagConstraints.gridy 	= 0; 
      o_GridBagConstraints.anchor 	= GridBagConstraints.CENTER; 
      jPanel_SoundLines.add( o_JLabel_Line, o_GridBagConstraints); 
    }

    {
      // Width is the line count times the factor panel width, for example 8 lines of 40 px give
      // 320 px, so the number row spans exactly the factor columns of a channel row.
      Dimension o_Dimension 	= new Dimension(SoundMixers.SOUND_SOUNDLINES_COUNT * Sound_LineFactorPanel.s_Size.width, Sound_LineFactorPanel.s_Size.height); 
      jPanel_SoundLines.setMinimumSize( o_Dimension ); 
      jPanel_SoundLines.setMaximumSize( o_Dimension ); 
      jPanel_SoundLines.setPreferredSize( o_Dimension );
    }

    {
      jLabel_Delay.setMinimumSize (Sound_LineFactorPanel.s_Size);
      jLabel_Delay.setMinimumSize (Sound_LineFactorPanel.s_Size);
      jLabel_Delay.setMinimumSize (Sound_LineFactorPanel.s_Size);
    }
    
    {
      // The five columns of the number row each add their preferred width plus 6 for the 3 px left
      // and right insets set in initComponents. With preferred widths 70, 16, 35 and 55 for the
      // four labels, the total is 206 plus the sound-lines panel width.
      int intHeight =   35 ; 
      final int intInsetsLeftRight = 6;

      int intWidth = 0;
      intWidth += jLabel_Channel.getPreferredSize().width + intInsetsLeftRight; 
      intWidth += jLabel_Direction.getPreferredSize().width + intInsetsLeftRight; 
      intWidth += jLabel_DB.getPreferredSize().width + intInsetsLeftRight; 
      intWidth += jLabel_Delay.getPreferredSize().width + intInsetsLeftRight; 
      intWidth += jPanel_SoundLines.getPreferredSize().width + intInsetsLeftRight;
      
      {
        // Replaces the 300 x 37 size given in initComponents with the computed width and a fixed
        // height of 35.
        Dimension o_Dimension 	= new Dimension( intWidth, intHeight ); 
        jPanel_SoundLines_Numbers.setMinimumSize( o_Dimension ); 
        jPanel_SoundLines_Numbers.setMaximumSize( o_Dimension ); 
        jPanel_SoundLines_Numbers.setPreferredSize( o_Dimension );
      }
    }

  } // private void initComponentsFurther()

  /** This method is called from within the constructor to
   * initialize the form.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    jLabel_Parent_Name = new javax.swing.JLabel();
    jLabel_Parent_Source = new javax.swing.JLabel();
    jScrollPane_Sound_Channel_Lines = new javax.swing.JScrollPane();
    jPanel_Sound_Channel_Lines = new javax.swing.JPanel();
    jPanel_Sound_LinesHeader = new javax.swing.JPanel();
    jLabel_SoundLinesHeader = new javax.swing.JLabel();
    jLabel_ChannelHeader = new javax.swing.JLabel();
    jPanel_SoundLines_Numbers = new javax.swing.JPanel();
    jLabel_Direction = new javax.swing.JLabel();
    jLabel_Delay = new javax.swing.JLabel();
    jLabel_DB = new javax.swing.JLabel();
    jLabel_Channel = new javax.swing.JLabel();
    jPanel_SoundLines = new javax.swing.JPanel();
    jLabel_ParentIcon = new javax.swing.JLabel();

    // Outer grid: parent icon at (0,0) spanning two rows, name at (1,0), source at (1,1), and the
    // scroll pane in row 3 across both columns, taking all extra space.
    setForeground(new java.awt.Color(255, 255, 255));
    setLayout(new java.awt.GridBagLayout());

    jLabel_Parent_Name.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
    jLabel_Parent_Name.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel_Parent_Name.setText("---");
    jLabel_Parent_Name.setToolTipText("");
    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    add(jLabel_Parent_Name, gridBagConstraints);

    jLabel_Parent_Source.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
    jLabel_Parent_Source.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel_Parent_Source.setText("---");
    jLabel_Parent_Source.setToolTipText("");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    add(jLabel_Parent_Source, gridBagConstraints);

    // refreshGUI later sets this panel's size from its visible children and the header, so the
    // scroll pane's view grows with the channel count.
    jPanel_Sound_Channel_Lines.setPreferredSize(new java.awt.Dimension(0, 0));
    jPanel_Sound_Channel_Lines.setLayout(new java.awt.GridBagLayout());

    // Header: "Channels" at x 0 and "Sound Lines" at x 2 in row 0, with the number row spanning
    // three columns beneath them.
    jPanel_Sound_LinesHeader.setLayout(new java.awt.GridBagLayout());

    jLabel_SoundLinesHeader.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
    jLabel_SoundLinesHeader.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel_SoundLinesHeader.setText("Sound Lines");
    jLabel_SoundLinesHeader.setToolTipText("");
    jLabel_SoundLinesHeader.setMaximumSize(new java.awt.Dimension(70, 35));
    jLabel_SoundLinesHeader.setMinimumSize(new java.awt.Dimension(70, 35));
    jLabel_SoundLinesHeader.setPreferredSize(new java.awt.Dimension(70, 35));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel_Sound_LinesHeader.add(jLabel_SoundLinesHeader, gridBagConstraints);

    jLabel_ChannelHeader.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
    jLabel_ChannelHeader.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel_ChannelHeader.setText("Channels");
    jLabel_ChannelHeader.setToolTipText("");
    jLabel_ChannelHeader.setMaximumSize(new java.awt.Dimension(70, 35));
    jLabel_ChannelHeader.setMinimumSize(new java.awt.Dimension(70, 35));
    jLabel_ChannelHeader.setPreferredSize(new java.awt.Dimension(70, 35));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel_Sound_LinesHeader.add(jLabel_ChannelHeader, gridBagConstraints);

    // Overridden by initComponentsFurther once the real column widths are known.
    jPanel_SoundLines_Numbers.setMinimumSize(new java.awt.Dimension(300, 37));
    jPanel_SoundLines_Numbers.setPreferredSize(new java.awt.Dimension(300, 37));
    jPanel_SoundLines_Numbers.setLayout(new java.awt.GridBagLayout());

    jLabel_Direction.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
    jLabel_Direction.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel_Direction.setToolTipText("");
    jLabel_Direction.setMaximumSize(new java.awt.Dimension(16, 16));
    jLabel_Direction.setMinimumSize(new java.awt.Dimension(16, 16));
    jLabel_Direction.setName(""); // NOI18N
    jLabel_Direction.setPreferredSize(new java.awt.Dimension(16, 16));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel_SoundLines_Numbers.add(jLabel_Direction, gridBagConstraints);

    // Smaller font than the other header labels; refreshGUI shows this label only while the parent
    // is a SoundMixer.
    jLabel_Delay.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
    jLabel_Delay.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel_Delay.setText("Delay ms");
    jLabel_Delay.setToolTipText("Milliseconds");
    jLabel_Delay.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
    jLabel_Delay.setMaximumSize(new java.awt.Dimension(55, 35));
    jLabel_Delay.setMinimumSize(new java.awt.Dimension(55, 35));
    jLabel_Delay.setName(""); // NOI18N
    jLabel_Delay.setPreferredSize(new java.awt.Dimension(55, 35));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel_SoundLines_Numbers.add(jLabel_Delay, gridBagConstraints);

    jLabel_DB.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
    jLabel_DB.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel_DB.setToolTipText("");
    jLabel_DB.setMaximumSize(new java.awt.Dimension(35, 35));
    jLabel_DB.setMinimumSize(new java.awt.Dimension(35, 35));
    jLabel_DB.setName(""); // NOI18N
    jLabel_DB.setPreferredSize(new java.awt.Dimension(35, 35));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel_SoundLines_Numbers.add(jLabel_DB, gridBagConstraints);

    jLabel_Channel.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
    jLabel_Channel.setToolTipText("");
    jLabel_Channel.setMaximumSize(new java.awt.Dimension(70, 35));
    jLabel_Channel.setMinimumSize(new java.awt.Dimension(70, 35));
    jLabel_Channel.setPreferredSize(new java.awt.Dimension(70, 35));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel_SoundLines_Numbers.add(jLabel_Channel, gridBagConstraints);

    // Holds the numbered line labels; initComponentsFurther replaces these sizes with line count
    // times factor panel width.
    jPanel_SoundLines.setMaximumSize(new java.awt.Dimension(32767, 35));
    jPanel_SoundLines.setMinimumSize(new java.awt.Dimension(100, 35));
    jPanel_SoundLines.setPreferredSize(new java.awt.Dimension(100, 35));
    jPanel_SoundLines.setLayout(new java.awt.GridBagLayout());
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel_SoundLines_Numbers.add(jPanel_SoundLines, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
    jPanel_Sound_LinesHeader.add(jPanel_SoundLines_Numbers, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
    // The header occupies row 0 of the scrolled panel, which is why child panels start at row 1.
    jPanel_Sound_Channel_Lines.add(jPanel_Sound_LinesHeader, gridBagConstraints);

    jScrollPane_Sound_Channel_Lines.setViewportView(jPanel_Sound_Channel_Lines);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    add(jScrollPane_Sound_Channel_Lines, gridBagConstraints);

    jLabel_ParentIcon.setMaximumSize(new java.awt.Dimension(32, 32));
    jLabel_ParentIcon.setMinimumSize(new java.awt.Dimension(32, 32));
    jLabel_ParentIcon.setPreferredSize(new java.awt.Dimension(32, 32));
    jLabel_ParentIcon.setRequestFocusEnabled(false);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridheight = 2;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    add(jLabel_ParentIcon, gridBagConstraints);
  }// </editor-fold>//GEN-END:initComponents
  
  
  //
  //////////// properties ////////////////////
  //
  
  public void setSound_Lines_Parent(Sound_Lines_Parent p_Sound_Lines_Parent)
  {
    // Precondition: a non-null parent must return non-null lines from getSound_Lines, since copyTo
    // is called on them. The snapshot becomes the result of copyTo, which is passed the previous
    // snapshot (possibly null).
    synchronized (m_SyncObject)
    {
      m_Sound_Lines_Parent = p_Sound_Lines_Parent;

      if (m_Sound_Lines_Parent != null)
      {
        m_Sound_Lines = m_Sound_Lines_Parent.getSound_Lines();
        m_Sound_Lines_Old = m_Sound_Lines.copyTo(m_Sound_Lines_Old);
      }else
      {
        // Without a parent the snapshot is dropped, but m_Sound_Lines keeps its earlier value.
        m_Sound_Lines_Old = null;
      }
    }
    // Called after the lock is released; refreshGUI takes the lock itself.
    refreshGUI();
  }

  public void setSound_Lines(Sound_Lines p_Sound_Lines)
  {
    // Clearing the parent makes refreshGUI hand the bare lines to children, blank the name labels
    // and hide the Delay label.
    synchronized (m_SyncObject)
    {
      m_Sound_Lines_Parent = null;
      m_Sound_Lines = p_Sound_Lines;

      if (m_Sound_Lines != null)
      {
        m_Sound_Lines_Old = m_Sound_Lines.copyTo(m_Sound_Lines_Old);
      }else
      {
        m_Sound_Lines_Old = null;
      }
    }
    refreshGUI();
  }


  /**
   * Both getters read without the lock and may see a value a concurrent setter is about to
   * replace.
   */
  public Sound_Lines getSound_Lines()
  {
    return m_Sound_Lines;
  }

  public Sound_Lines getSound_Lines_old()
  {
    return m_Sound_Lines_Old;
  }

  /**
   * The new child gets the current list size as its index and row size + 1 below the header: with
   * two children already present, the third gets index 2 in row 3.
   */
  private void addSoundChannel_LinesPanel()
  {
    synchronized (m_SyncObject)
    {

      Sound_Channel_LinesPanel o_Sound_Channel_LinesPanel = new Sound_Channel_LinesPanel(this, m_Sound_Channel_LinesPanels.size());
      {
        GridBagConstraints o_GridBagConstraints = new java.awt.GridBagConstraints();
        o_GridBagConstraints.gridx = 0; 
        o_GridBagConstraints.gridy = m_Sound_Channel_LinesPanels.size() + 1; 
        // NONE with CENTER keeps each child at its own size, centred in the column.
        o_GridBagConstraints.fill = java.awt.GridBagConstraints.NONE; 
        o_GridBagConstraints.anchor = GridBagConstraints.CENTER; 
        o_GridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3); 

        jPanel_Sound_Channel_Lines.add(o_Sound_Channel_LinesPanel, o_GridBagConstraints);
      }
      m_Sound_Channel_LinesPanels.add(o_Sound_Channel_LinesPanel);
    }

    return;
  }

  /**
   * Removes only the last child, both from the layout and from the list; it returns without change
   * on an empty list or a null entry.
   */
  private void removeSoundChannel_LinesPanel()
  {
    if (m_Sound_Channel_LinesPanels.size() <= 0)
      return;

    int intChannel = m_Sound_Channel_LinesPanels.size() - 1;

    Sound_Channel_LinesPanel o_Sound_Channel_LinesPanel =
      m_Sound_Channel_LinesPanels.get(intChannel);

    if (o_Sound_Channel_LinesPanel == null)
      return;

    jPanel_Sound_Channel_Lines.remove(o_Sound_Channel_LinesPanel);

    m_Sound_Channel_LinesPanels.remove(intChannel);

  }

  

  
  /**
   * Requires m_Sound_Lines to be non-null, because equals is called on it. The old and new values
   * always differ, so PropertyChangeSupport never suppresses the event and listeners get it on
   * every call.
   */
  public void notifySound_Lines_Changed()
  {
    if ( m_Sound_Lines.equals(m_Sound_Lines_Old) )
    {
      firePropertyChange(PROP_PARAMSCHANGED, true, false);
    }else
    {
      firePropertyChange(PROP_PARAMSCHANGED, false, true);
    }

  } // public void notifySound_Lines_Changed()





  /**
   * Rebuilds the display from the current fields: labels, icon, child count and binding, panel
   * size, and Delay visibility.
   */
  private void refreshGUI()
  {
    
    synchronized (m_SyncObject)
    {
      // Clearing first keeps the previous parent's name and source from lingering when there is
      // now no parent.
      jLabel_Parent_Name.setText("");
      jLabel_Parent_Source.setText("");
      if (m_Sound_Lines_Parent != null)
      {
        jLabel_Parent_Name.setText( m_Sound_Lines_Parent.getName() );
        jLabel_Parent_Source.setText( m_Sound_Lines_Parent.getSourceName() );
      }

      // With no lines the count stays 0, so every existing child is hidden below.
      int intChannelCount = 0;
      if (m_Sound_Lines != null)
      {
        intChannelCount = m_Sound_Lines.getParentChannelCount();
      }

      // Icon chosen by the parent type string; no lines or an unlisted type gives no icon.
      if (m_Sound_Lines == null)
      {
        jLabel_ParentIcon.setIcon(null); 
      }else if ("SoundObject".equals( m_Sound_Lines.getParentType() ) )
      {
        jLabel_ParentIcon.setIcon(s_Icon_Sound);
      }else if ("SoundMixer".equals( m_Sound_Lines.getParentType() ) )
      {
        jLabel_ParentIcon.setIcon(s_Icon_Mixer); 
      }else if ("SoundTrachbouncing".equals( m_Sound_Lines.getParentType() ) )
      {
        jLabel_ParentIcon.setIcon(s_Icon_Sound); 
      }else 
      {
        jLabel_ParentIcon.setIcon(null); 
      }


      // Grows only: 2 panels and 5 channels add 3, while 5 panels and 2 channels add none and hide
      // panels 2 to 4 in the loop below.
      int intChannelPanelCount = m_Sound_Channel_LinesPanels.size();

      if (intChannelPanelCount < intChannelCount )
      {
        for ( int intChannel = 0 ; intChannel < intChannelCount - intChannelPanelCount  ; intChannel ++ )
        {
          addSoundChannel_LinesPanel();
        }
      }

      int intWidth = 0;
      int intHeight = 0;

      for ( int intChannelPanel = 0 ; intChannelPanel < m_Sound_Channel_LinesPanels.size() ; intChannelPanel ++ )
      {
        Sound_Channel_LinesPanel o_Sound_Channel_LinesPanel = m_Sound_Channel_LinesPanels.get(intChannelPanel); 

        if (intChannelPanel < intChannelCount )
        {
          // The parent takes precedence, so children of a parent-based panel get the parent;
          // otherwise they get the bare lines.
          if (m_Sound_Lines_Parent != null)
          {
            o_Sound_Channel_LinesPanel.setSound_Lines_Parent(m_Sound_Lines_Parent);
          }else
          {
            o_Sound_Channel_LinesPanel.setSound_Lines(m_Sound_Lines);
          }

          o_Sound_Channel_LinesPanel.setVisible(true);

          // Children are stacked vertically, so width comes from a single child (the last visible
          // one) while heights add up.
          intWidth = o_Sound_Channel_LinesPanel.getMinimumSize().width;
          intHeight += o_Sound_Channel_LinesPanel.getMinimumSize().height;
          
        }else 
        {
          // Hidden children are detached by passing a null parent, so they stop referring to the
          // old lines.
          o_Sound_Channel_LinesPanel.setSound_Lines_Parent(null);
          o_Sound_Channel_LinesPanel.setVisible(false);
        }

      }

      Dimension o_Dimension;

      o_Dimension = new Dimension( intWidth, jPanel_Sound_LinesHeader.getPreferredSize().height);
      {
        final int intInsetsLeftRight = 6;
        // For example, two visible children of minimum size 400 x 30 and a header 70 px tall give
        // 406 x 130, the extra 6 covering the 3 px side insets.
        o_Dimension = new Dimension( intWidth + intInsetsLeftRight, intHeight + jPanel_Sound_LinesHeader.getPreferredSize().height);
        jPanel_Sound_Channel_Lines.setMinimumSize( o_Dimension );
        jPanel_Sound_Channel_Lines.setMaximumSize( o_Dimension );
        jPanel_Sound_Channel_Lines.setPreferredSize( o_Dimension );
      }


      // instanceof is false for a null parent, so lines set directly never show the Delay label.
      if ( m_Sound_Lines_Parent instanceof SoundMixer )
      {
        jLabel_Delay.setVisible(true); 
      }else
      {
        jLabel_Delay.setVisible(false); 
      }
        
    }
    
    return;
  }
  

  /**
   * Refreshes first so the child count and bindings match the changed lines, then forwards the
   * change to every child, hidden ones included.
   */
  public void changedExternalSound_Lines()
  {

    refreshGUI();

    synchronized (m_SyncObject)
    {
      for ( int intPanel = 0 ; intPanel < m_Sound_Channel_LinesPanels.size() ; intPanel ++ )
      {
        Sound_Channel_LinesPanel o_Sound_Channel_LinesPanel = m_Sound_Channel_LinesPanels.get(intPanel); 

        o_Sound_Channel_LinesPanel.changedExternalSound_Lines();

      }
    }
    
    
  } // public void changedExternalSound_Lines()
  

  /**
   * Does nothing without lines; otherwise it copies the current values into the snapshot and fires
   * paramsChanged with the result of the comparison that follows.
   */
  public void save()
  {
    if (m_Sound_Lines == null)
      return;

    m_Sound_Lines.copyTo( m_Sound_Lines_Old );

    notifySound_Lines_Changed();
    
  } // public void save()
  

  /**
   * Restores the snapshot onto the current lines and returns early, with no event, when either of
   * them is null.
   */
  public void cancel()
  {
    Sound_Lines_Parent o_Sound_Lines_Parent = null;
    boolean boolChannelsEquals = false;

    synchronized (m_SyncObject)
    {
      Sound_Lines o_Sound_Lines = m_Sound_Lines;
      
      if (o_Sound_Lines == null)
        return;
      
      if (m_Sound_Lines_Old == null)
        return;

      // Parent and comparison result are kept in locals so the end notification, sent after the
      // lock is released, uses the values read under the lock.
      o_Sound_Lines_Parent = m_Sound_Lines_Parent;

      // Channel-change notifications are sent only when the used channels differ between current
      // and snapshot and the parent is a SoundMixer.
      boolChannelsEquals = o_Sound_Lines.equalsUsedChannels(m_Sound_Lines_Old);

      if ( (!boolChannelsEquals) 
            && (o_Sound_Lines_Parent != null) 
            && (o_Sound_Lines_Parent instanceof SoundMixer)
      )
      {
        ((SoundMixer)o_Sound_Lines_Parent).notifyChannelChange_Start();
      }

      // Copies the snapshot onto m_Sound_Lines between the start and end notifications, so the
      // mixer sees the channel change as one bracketed operation.
      m_Sound_Lines_Old.copyTo(m_Sound_Lines);

    }

    // The end notification is sent outside the lock, paired with the start sent inside it under
    // the same condition.
    if ( (!boolChannelsEquals) 
          && (o_Sound_Lines_Parent != null) 
          && (o_Sound_Lines_Parent instanceof SoundMixer)
    )
    {
      ((SoundMixer)o_Sound_Lines_Parent).notifyChannelChange_End();
    }

    // Fired on each cancel that passes both null checks, reporting whether current and snapshot
    // still differ after the copy.
    notifySound_Lines_Changed();
    
  } // public void cancel()

  
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JLabel jLabel_ChannelHeader;
  private javax.swing.JLabel jLabel_Channel;
  private javax.swing.JLabel jLabel_DB;
  private javax.swing.JLabel jLabel_Delay;
  private javax.swing.JLabel jLabel_Direction;
  private javax.swing.JLabel jLabel_ParentIcon;
  private javax.swing.JLabel jLabel_Parent_Name;
  private javax.swing.JLabel jLabel_Parent_Source;
  private javax.swing.JLabel jLabel_SoundLinesHeader;
  private javax.swing.JPanel jPanel_SoundLines;
  private javax.swing.JPanel jPanel_SoundLines_Numbers;
  private javax.swing.JPanel jPanel_Sound_Channel_Lines;
  private javax.swing.JPanel jPanel_Sound_LinesHeader;
  private javax.swing.JScrollPane jScrollPane_Sound_Channel_Lines;
  // End of variables declaration//GEN-END:variables
  
} // public class Sound_LinesPanel
