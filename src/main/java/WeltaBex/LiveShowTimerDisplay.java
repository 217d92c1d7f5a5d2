/*
 * A Swing panel that shows the time of the LiveShowTimer returned by LiveShowTimer.selfReference()
 * in a large label, with three fixed-size icon buttons beside it. The buttons toggle recording,
 * toggle showing recorded times and delete all recorded times on that timer. The timer then calls
 * back through the LiveShowTimerListener methods, which update the label's text, colour, warning
 * border and stopped background, and the button borders. The label font follows the label's size
 * through componentResized and calculateFont. The constructor must run initMembers, initComponents
 * and initComponentsFurther in that order, because each step reads what the one before set up;
 * close undoes the registrations.
 */
package WeltaBex;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import SwingToolTipPackage.PopUpToolTip;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * Display for a LiveShowTimer
 */
public class LiveShowTimerDisplay extends javax.swing.JPanel implements LiveShowTimer.LiveShowTimerListener, ComponentListener
{
    //
    // Properties
    //
	static public Border		  										s_BorderWarning		   				= new LineBorder( Color.RED, 3 );	// if 1 time within a warning time
	/**
	 * These styles are static and public, so a change to any of them affects every display created
	 * afterwards and every later border update on existing ones.
	 */
	static public Color			  										s_ColorStopped		   				= new Color( 150, 40, 0 );			// background color if at least 1 time stopped
    static public Border		  										s_BorderSelected	   				= new LineBorder( Color.BLUE, 1 );	// if a button is selected
    /**
     * A null border makes setBorder remove the border; refreshGUI pairs it with
     * setBorderPainted(false).
     */
    static public Border		  										s_BorderNormal 		   				= null;									// normal border for button
    static public Border		  										s_BorderRecordOn	   				= new LineBorder( Color.RED, 2 );	// if one or more timers are recording
    private LiveShowTimer												m_LiveShowTimer;									// Timer being shown
    //
    // Members
    //
	private Dimension													m_OldJLabel_Time_Size;								// initial size to calculate font
    /**
     * When false, componentResized ignores size changes and the label keeps its current font.
     */
    private boolean     												m_FontResizable;
    /**
     * Label font size read right after initComponents (24 from the Tahoma font); setFontResizable
     * restores it when resizing is turned back on.
     */
    private int         												m_OriginFontSize;
    /**
     * Remaining-frames value last shown, which eventTimeNextAction compares to skip repaints that
     * would change nothing.
     */
    private long														m_TimeFramesRest;
    //
    // Components
    //
	private javax.swing.JButton jButton_TimeDelete;
    private javax.swing.JButton jButton_TimeRecord;
    private javax.swing.JButton jButton_TimeSwitch;
    private javax.swing.JLabel jLabel_Time;
    //
    // Constructor
    //

	public LiveShowTimerDisplay()
	{
		//
		// Init
		//
		initMembers();
		//
		// Init components
		//
		initComponents();
		//
		// Init further
		//
		initComponentsFurther();
		//
		// Language Listener
		//
		LiveLanguage.addLanguageListener( this, null );
	}
	//
	// Private
	//

	private void initMembers()
	{
		//
		// Init
		//
		m_LiveShowTimer				= LiveShowTimer.selfReference();
		// Starting at 0 x 0 means the first layout of the label, being more than 6 px away in
		// either dimension, triggers a font recalculation.
		m_OldJLabel_Time_Size 		= new Dimension( 0, 0 );
		m_FontResizable      		= true;
	    // Long.MIN_VALUE lets a first time event carrying any other value pass the unchanged-value
	    // check.
	    m_TimeFramesRest			= Long.MIN_VALUE;
	}

	private void initComponentsFurther()
	{
		//
		// Init
		//
		m_OriginFontSize =  jLabel_Time.getFont().getSize();
   	    // Resize events for the label reach componentResized, which rescales the font.
   	    jLabel_Time.addComponentListener( this );
		// Before layout the label height is 0, so this call returns without changing the font;
		// real scaling happens on the first resize.
		calculateFont();
	    //
	    // Timer Listener
	    //
	    m_LiveShowTimer.addLiveShowTimerListener( this );
	    // Shows the stopped background until the timer reports otherwise; null is passed for the
	    // timer because the method does not read it.
	    eventTimeNextOneStopped( null, true );		// init panel
	    //
	    // pop-up tool tip
	    //
	    jButton_TimeRecord.setComponentPopupMenu( PopUpToolTip.getSelfReference() );
	    jButton_TimeRecord.setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
	    jButton_TimeSwitch.setComponentPopupMenu( PopUpToolTip.getSelfReference() );
	    jButton_TimeSwitch.setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
	    jButton_TimeDelete.setComponentPopupMenu( PopUpToolTip.getSelfReference() );
	    jButton_TimeDelete.setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
	    jLabel_Time.setComponentPopupMenu( PopUpToolTip.getSelfReference() );
	}
	//
	// API
	//

	public void close()
	{
		//
		// Disconnect
		//
		jButton_TimeRecord.setComponentPopupMenu( null );
	    jButton_TimeSwitch.setComponentPopupMenu( null );
	    jButton_TimeDelete.setComponentPopupMenu( null );
	    jLabel_Time.setComponentPopupMenu( null );
		LiveLanguage.removeLanguageListener( this );
		jLabel_Time.removeComponentListener( this );
		// Unregisters from the timer so it no longer calls into this panel; call close before
		// discarding the panel.
		m_LiveShowTimer.removeLiveShowTimerListener( this );
		LiveLanguage.removeLanguageListener( this );
	}

    public void setFontResizable( boolean p_Resizable )
    {
    	// Setting the same value again does nothing, so the font is not reset.
    	if ( m_FontResizable == p_Resizable )
    		return;
    	//
    	// Set
    	//
    	Font                o_Font;
    	Font                o_NewFont;
		
    	o_Font 				= jLabel_Time.getFont();
        m_FontResizable      = p_Resizable;
        // Turning resizing on resets the font to the original size until the next recalculating
        // resize; turning it off keeps whatever size is current.
        if ( m_FontResizable != false )
        {
            o_NewFont = o_Font.deriveFont( (float)m_OriginFontSize );
            jLabel_Time.setFont( o_NewFont );
        }
    }
    
    /**
     * refresh GUI items according state of LiveShowTimer
     */
    public void refreshGUI()
    {
        // Record button gets the red recording border while the timer records, otherwise its
        // border is removed and not painted.
        if ( m_LiveShowTimer.getTimeRecordOn() )
        {
        	jButton_TimeRecord.setBorder( s_BorderRecordOn );
        	jButton_TimeRecord.setBorderPainted( true );
        }
        else
        {
        	jButton_TimeRecord.setBorder( s_BorderNormal );
        	jButton_TimeRecord.setBorderPainted( false );
        }
        //
        // Selected button
        //
        if ( m_LiveShowTimer.getShowTimeRecorded() )
        {
        	jButton_TimeSwitch.setBorder( s_BorderSelected );
        	jButton_TimeSwitch.setBorderPainted( true );
        }
        else
        {
        	jButton_TimeSwitch.setBorder( s_BorderNormal );
        	jButton_TimeSwitch.setBorderPainted( false );
        }
    }

	private void initComponents()
	{
    	jButton_TimeRecord = new javax.swing.JButton();
        jLabel_Time = new javax.swing.JLabel();
        jButton_TimeSwitch = new javax.swing.JButton();
        jButton_TimeDelete = new javax.swing.JButton();

        // Columns run record (0), delete (1), label (2), switch (3); only the label has weight 1
        // and fills both ways, so it takes all extra space while the buttons stay 35 x 35.
        setLayout(new java.awt.GridBagLayout());

        jButton_TimeRecord.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Time_Record.png"))); // NOI18N
        jButton_TimeRecord.setToolTipText("Record Time");
        jButton_TimeRecord.setContentAreaFilled(false);
        jButton_TimeRecord.setMaximumSize(new java.awt.Dimension(35, 35));
        jButton_TimeRecord.setMinimumSize(new java.awt.Dimension(35, 35));
        jButton_TimeRecord.setPreferredSize(new java.awt.Dimension(35, 35));
        jButton_TimeRecord.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_TimeRecord.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_TimeRecordActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 1);
        add(jButton_TimeRecord, gridBagConstraints);

        // This font size becomes m_OriginFontSize and the starting point for calculateFont's
        // scaling.
        jLabel_Time.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        jLabel_Time.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_Time.setText("00:00:00:0");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 1);
        add(jLabel_Time, gridBagConstraints);

        jButton_TimeSwitch.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Time_Switch.png"))); // NOI18N
        jButton_TimeSwitch.setToolTipText("Switch Time Record<->Timeline");
        jButton_TimeSwitch.setContentAreaFilled(false);
        jButton_TimeSwitch.setMaximumSize(new java.awt.Dimension(35, 35));
        jButton_TimeSwitch.setMinimumSize(new java.awt.Dimension(35, 35));
        jButton_TimeSwitch.setPreferredSize(new java.awt.Dimension(35, 35));
        jButton_TimeSwitch.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_TimeSwitch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_TimeSwitchActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
        add(jButton_TimeSwitch, gridBagConstraints);

        jButton_TimeDelete.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Time_RecordDelete.png"))); // NOI18N
        jButton_TimeDelete.setToolTipText("Delete all recorded times");
        jButton_TimeDelete.setContentAreaFilled(false);
        jButton_TimeDelete.setMaximumSize(new java.awt.Dimension(35, 35));
        jButton_TimeDelete.setMinimumSize(new java.awt.Dimension(35, 35));
        jButton_TimeDelete.setPreferredSize(new java.awt.Dimension(35, 35));
        jButton_TimeDelete.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_TimeDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_TimeDeleteActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 1);
        add(jButton_TimeDelete, gridBagConstraints);
	}

    /**
     * Only flips the timer's record flag; the border changes when the timer calls
     * eventTimeRecordOn, which runs refreshGUI.
     */
    private void jButton_TimeRecordActionPerformed(java.awt.event.ActionEvent evt)
	{
		if ( m_LiveShowTimer != null )
		{
			if ( m_LiveShowTimer.getTimeRecordOn() )
				m_LiveShowTimer.setTimeRecordOn( false );
			else
				m_LiveShowTimer.setTimeRecordOn( true );
		}
	}

	/**
	 * Flips between showing recorded times and the timeline; eventShowTimeRecorded then updates
	 * the switch button border.
	 */
	private void jButton_TimeSwitchActionPerformed(java.awt.event.ActionEvent evt)
	{
		if ( m_LiveShowTimer != null )
		{
			if ( m_LiveShowTimer.getShowTimeRecorded() )
				m_LiveShowTimer.setShowTimeRecorded( false );
			else
				m_LiveShowTimer.setShowTimeRecorded( true );
		}
	}

	private void jButton_TimeDeleteActionPerformed(java.awt.event.ActionEvent evt)
	{
		if ( m_LiveShowTimer != null )
			m_LiveShowTimer.deleteTimesAll();
    }

	@Override
    public void eventTimeNextAction( LiveShowTimer p_LiveShowTimer, LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, long p_TimeFramesRest, String p_TimeString, boolean p_TimeRecorded, Color p_ColorForeground )
	{
		// Skips the update when both the remaining frames and the colour are unchanged; a changed
		// string with the same frames and colour is not shown. p_ColorForeground must not be null.
		if ( ( m_TimeFramesRest == p_TimeFramesRest) && ( p_ColorForeground.equals( jLabel_Time.getForeground() ) ) )
			return;
        m_TimeFramesRest = p_TimeFramesRest;
        jLabel_Time.setForeground( p_ColorForeground );
        jLabel_Time.setText( p_TimeString );		// set time
        jLabel_Time.repaint();
	}

    @Override
    public void eventTimeWarning1( LiveShowTimer p_LiveShowTimer, boolean p_On )
    {
    }

    @Override
    public void eventTimeWarning2( LiveShowTimer p_LiveShowTimer, boolean p_On )
    {
        // Only the second warning changes the label, with a red 3 px border that is removed again
        // when the warning ends.
        if ( p_On )
            jLabel_Time.setBorder( s_BorderWarning );
        else
            jLabel_Time.setBorder( null );
    }

    @Override
    public void eventTimeNextOneStopped( LiveShowTimer p_LiveShowTimer, boolean p_OneStopped )
    {
    	// The background colour only paints while the label is opaque; turning opacity off hides
    	// it without clearing the colour.
    	if ( p_OneStopped )
    	{
    		jLabel_Time.setBackground( s_ColorStopped );
    		jLabel_Time.setOpaque( true );
    	}
    	else
    		jLabel_Time.setOpaque( false );
        jLabel_Time.repaint();
    }

    @Override
    public void eventTimeRecordOn( LiveShowTimer p_LiveShowTimer, boolean p_RecordRunning )
    {
    	refreshGUI();								// Refresh GUI
    }

    @Override
    public void eventShowTimeRecorded( LiveShowTimer p_LiveShowTimer, boolean p_ShowTimeRecorded )
    {
    	refreshGUI();								// Refresh GUI
    }

    /**
     * Scales the time label font to fit the label size
     */
    private void calculateFont()
    {
        Font                o_Font;
        FontMetrics         o_FontMetrics;
        int                 intFontWidth;
        float               floatWidth;
        float               floatHeight;
        Font                o_NewFont;

        o_Font = jLabel_Time.getFont();
        // text width in this font
        o_FontMetrics = jLabel_Time.getFontMetrics( o_Font );
        // Measures the widest expected time text in the current font. Example: size 24, text width
        // 120, label 242 x 40 gives floatWidth 240, so 240 / 120 * 24 = 48, capped by the height
        // to a 40 pt font.
        intFontWidth = o_FontMetrics.stringWidth( "00:00:00:000" );
        floatWidth = jLabel_Time.getWidth() - 2;
        floatHeight = jLabel_Time.getHeight();
        // Returns early rather than dividing by a zero text width or deriving a zero-size font.
        if ( ( floatHeight == 0 ) || ( floatWidth == 0 ) || ( intFontWidth == 0 ) )
            return;
        o_NewFont = o_Font.deriveFont( Math.min( ( ( floatWidth ) / (float)( intFontWidth ) ) * o_Font.getSize(), floatHeight ) );
        jLabel_Time.setFont( o_NewFont );
    }

    @Override
    public void componentResized( ComponentEvent e )
    {
        boolean     boolRecalculate;

        //
        // Correct component ?
        //
        if ( e.getComponent() != jLabel_Time )
            return;
        if ( m_FontResizable == false )
            return;
        //
        // Necessary ?
        //
        boolRecalculate = false;
        // A change of more than 6 px in either dimension is needed. From a last size of 200 x 40,
        // 205 x 44 is ignored and 210 x 40 recalculates.
        if ( Math.abs( jLabel_Time.getWidth() - m_OldJLabel_Time_Size.getWidth() ) > 6 )
            boolRecalculate = true;
        if ( Math.abs( jLabel_Time.getHeight() - m_OldJLabel_Time_Size.getHeight() ) > 6 )
            boolRecalculate = true;
        if ( boolRecalculate == false )
            return;
        //
        // Recalculate
        //
        m_OldJLabel_Time_Size = jLabel_Time.getSize();
        calculateFont();
    }

    @Override
    public void componentMoved( ComponentEvent e )
    {
    }

    @Override
    public void componentShown( ComponentEvent e )
    {
    }

    @Override
    public void componentHidden( ComponentEvent e )
    {
    }
}
