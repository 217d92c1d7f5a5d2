/*
 * Swing panel that edits the timing, fades, volume, name and source of one LiveShowObjectInterface
 * that belongs to a Playable. For scene bridges it also edits stop-at-start, active, jump target
 * and recorded length. setLiveShowObject first arranges and shows or hides components by object
 * type in refreshComponents, then loads values into the fields in refreshContent, which clears the
 * per-field change flags. Document, focus, key and mouse listeners set those flags, tidy typed
 * values and rescale fades, and every change is announced as a PROP_PARAMSCHANGED property change.
 * Nothing reaches the object until save() applies the flagged fields; cancel() reloads from the
 * object instead.
 */
package SyveLor;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import BriviRa.Playable;

import WeltaBex.LiveShowSceneBridge;
import WeltaBex.LiveShowTimer;
import WeltaBex.LiveShowVIP;
import WeltaBex.LiveShowVIPTrack;

import SwingModelPackage.TableAndListModel;

import SwingTextPackage.DocumentFilter_Float;

import SwingToolTipPackage.PopUpToolTip;

import BranoDex.GraphicsTools;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

/**
 * A panel to show the parameters of a LiveShowObject or and LiveShowSceneBridge
 */
public class LiveShowObjectSettingsPanel extends javax.swing.JPanel implements LiveShowObjectListener, DocumentListener, FocusListener, LiveShowObjectInterface.EffectPanelContainer
{


 //***************************************************************************************************
 //***************************************************************************************************
 //******** STATIC *********************************************************************************** 
 //***************************************************************************************************
  
  public  static final LiveShowObjectDescription.DescriptionStrings s_DESCRIPTION_STRINGS   = new LiveShowObjectDescription.DescriptionStrings();                                  // the strings for the description
  
  /**
   * Property name fired by fireChanged. The old and new values are false and true when
   * getChanged() reports pending edits, and true and false otherwise, so a listener can read the
   * new value as the dirty state.
   */
  public  static final String PROP_PARAMSCHANGED                  = "paramsChanged";                                           // if a parameter has changed
  /**
   * Property name fired by fireSourceChanged, with the previously seen and the newly selected
   * source combo item as old and new values.
   */
  public  static final String PROP_PARAMSSOURCECHANGED            = "paramsSourceChanged";                                     // if the source has changed in the combobox
  
  /**
   * Loaded once per class from the classpath. refreshContent and changedJumpActive swap
   * jLabel_Jump between this icon and s_IconJumpDisabled so that the icon always mirrors
   * m_JumpActive.
   */
  public static Icon  s_IconJumpActive                            = new ImageIcon(LiveShowObjectSettingsPanel.class.getResource("/IconsPackage/Scenebridge_Jump.png"));
  public static Icon  s_IconJumpDisabled                          = new ImageIcon(LiveShowObjectSettingsPanel.class.getResource("/IconsPackage/Scenebridge_JumpDisabled.png"));  
  
  
  //*********************************************************************************
  //***** MEMBERS ******************************************************************
  //*********************************************************************************
  
  private int                                  m_SelectedUnit;                         // 0=time, 1=frames
  /**
   * Supplies the frame time for every conversion between frames and text, and the icon. Most
   * conversions return early or blank the fields while it is null, and save requires it.
   */
  private Playable                             m_Playable;                             // the Playable (Audio,Video or Role) to which this object belongs
  /**
   * The edited object. setLiveShowObject registers the panel as its listener and unregisters it
   * when another object or null is set. Many branches test instanceof LiveShowSceneBridge to
   * switch between the scene bridge and the plain object editing modes.
   */
  private LiveShowObjectInterface              m_LiveShowObjectInterface;                  // the scene bridge or object
  /**
   * Denominator of the fade scaling in checkFadeValues. It is taken from the object on load and
   * refresh, and set to the corrected length after each check, so a length edit scales the fades
   * relative to the length that was shown before.
   */
  private long                                 m_OldFrameLength;                       // the frame length of the last time
  /**
   * Combo item last seen by changeSource. A new selection that differs from it sets
   * m_Changed_SelectedSource, and it becomes the old value of the PROP_PARAMSSOURCECHANGED event.
   */
  private Object                               m_SelectedSource_Old;                   // the last selected source loaded
  
  /**
   * Survives refreshContent: while it is true, a refresh neither overwrites the source combo
   * selection nor clears m_Changed_Source. It is cleared by setLiveShowObject, save and cancel.
   */
  private boolean                              m_SourceManuallySet;                    // if true, the source was manually set
  /**
   * Survives refreshContent in the same way for the name field: a pending typed name is neither
   * overwritten nor unflagged by a refresh. changedText sets or clears it by comparing the text
   * with the stored name.
   */
  private boolean                              m_ObjectNameManuallySet;                // if true, the object name was manually set
  /**
   * Set by refreshContent while it rewrites the fields, so that the listener callbacks triggered
   * by those writes record flags but skip fireChanged. fireChanged itself resets it to false.
   */
  private boolean                              m_InternalChange;                       // true while the content is changed internally
  /**
   * Jump toggle state shown by jLabel_Jump's icon. It is compared with the bridge's stored
   * jump-active value to set m_Changed_JumpActive, and save writes it when that flag is set.
   */
  private boolean                              m_JumpActive;                           // true if the jump is active

  // what changed
  private boolean                              m_Changed_StopAtStart;                  // if the value of stop at zsart was changed
  /**
   * Each m_Changed_* flag is set by the listener of its control, read by getChanged and save, and
   * cleared near the end of refreshContent, after the fields have been rewritten.
   */
  private boolean                              m_Changed_Avtive;                       // if the value of active was changed
  private boolean                              m_Changed_FramesRecordedToNext;         // if the value of frames recorded to next was changed
  private boolean                              m_Changed_FadeIn;                       // if the fade in value has changed
  private boolean                              m_Changed_FadeIn_Offset;                // if the fade in offset value has changed
  private boolean                              m_Changed_FadeOut;                      // if the fade out value has changed
  private boolean                              m_Changed_FadeOut_Offset;               // if the fade out offset value has changed
  private boolean                              m_Changed_Length;                       // if the length has changed
  private boolean                              m_Changed_ObjectName;                   // if  the object name has changed
  private boolean                              m_Changed_SelectedSource;               // if the parameter for the selected source was changed, which means, that the selected source was changed
  private boolean                              m_Changed_Source;                       // if the source has changed
  private boolean                              m_Changed_Start;                        // if the start  value has changed
  private boolean                              m_Changed_StartOffset;                  // if the start offset value has changed
  private boolean                              m_Changed_Volume;                       // if the volume was changed
  private boolean                              m_Changed_IsJingle;                   // if is fixed jingle
  /**
   * Optional per-object editor hosted in jPanel_Effect. It is installed and removed only through
   * setEffectPanel, and its changed state, refresh, save and cancel are chained into this panel's
   * own.
   */
  private LiveShowObjectInterface.EffectPanel  m_EffectPanel;                          // the optional panel with the effect parameters 
  private boolean                              m_ChangeCount;
  private boolean                              m_Changed_JumpSceneBridge;              // if to which scene bridge we jump was changed
  private boolean                              m_Changed_JumpActive;                   // if m_JumpActive was changed
  
  // stuff for optical components
  private int[]                                m_FadePolygonX;                         // x values for fade-effekt
  /**
   * Together with m_FadePolygonX, a reusable vertex buffer of five points for paintComponent.
   * Scene bridges fill two four-point polygons and other objects one five-point polygon.
   */
  private int[]                                m_FadePolygonY;                         // y values for fade-effekt
   
  // listeners
  private KeyAdapter                           m_KeyAdapter;                           // the universal key adapter
  
  
  //*********************************************************************************
  //***** CONSTRUCTION **************************************************************
  //*********************************************************************************
    
  /**
   * Creating a LiveShowObjectSttingsPanel
   */
  public LiveShowObjectSettingsPanel()
  {
  	
    // Members first, then the generated component tree, then the filters and listeners that need
    // those components. initComponentsFurther dereferences the fields created by initComponents,
    // so it has to run after it.
    initMembers();
    initComponents();
    initComponentsFurther();
    
    // listen to language changes
    LiveLanguage.addLanguageListener(this, null);
    
    // after init of components
    jLabel_Active.setComponentPopupMenu(    PopUpToolTip.getSelfReference());
    // Every label and input gets the single menu instance from PopUpToolTip.getSelfReference() as
    // its right-click popup. jLabel_StopAtStart and jLabel_Active are given it again in
    // initComponentsFurther.
    jLabel_StopAtStart.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jLabel_ObjectName.setComponentPopupMenu( PopUpToolTip.getSelfReference());
    jTextField_ObjectName.setComponentPopupMenu( PopUpToolTip.getSelfReference());
    jComboBox_Source.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jLabel_Jump.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jComboBox_Jump.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jLabel_FramesRecordedToNext.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jTextField_FramesRecordedToNext.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jLabel_Start.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jTextField_Start.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jLabel_End.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jTextField_End.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jLabel_Length.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jTextField_Length.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jLabel_StartOffset.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jTextField_StartOffset.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jLabel_EndOffset.setComponentPopupMenu(PopUpToolTip.getSelfReference());    
    jTextField_EndOffset.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jLabel_Volume.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jTextField_Volume.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jLabel_FadeInOffset.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jTextField_FadeIn_Offset.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jLabel_FadeIn.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jTextField_FadeIn.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jLabel_FadeOut_Offset.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jTextField_FadeOut_Offset.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jLabel_FadeOut.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jTextField_FadeOut.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jCheckBox_Jingle.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    
  }
  
  
  /**
   * Init the internal members
   */
  private void initMembers()
  {
  	
    // Unit 0 shows times and 1 shows raw frame counts; getString and getFramesFromString_Secure
    // switch on this value.
    m_SelectedUnit = 0;
    // Five slots, because the object shape in paintComponent is a closed polygon of five points.
    m_FadePolygonX = new int[5];
    m_FadePolygonY = new int[5];
    
    m_SourceManuallySet = false;
    m_ObjectNameManuallySet = false;
    
   //  vars
    m_OldFrameLength = 0;
    
  }
  
  
  /**
   * Init the components of the dialog.
   */
  private void initComponents()
  {
  	
    // Builds a GridBagLayout grid with each label on the row above its field. Row 0 holds the icon
    // and name, row 1 the jingle box, row 2 stop-at-start and source, row 3 active and jump or
    // effect, and row 4 the recorded length. Rows 5 and 6 hold start, start offset, length, end
    // offset and end. Rows 7 and 8 hold the fade-out offset, volume and fade-in offset, rows 9 and
    // 10 the fade lengths, and row 11 the net fade labels.
    buttonGroup_Unit = new javax.swing.ButtonGroup();
    jLabel_ObjectName = new javax.swing.JLabel();
    jTextField_ObjectName = new javax.swing.JTextField();
    jLabel_FadeInOffset = new javax.swing.JLabel();
    jTextField_FadeIn_Offset = new javax.swing.JTextField();
    jLabel_FadeOut_Offset = new javax.swing.JLabel();
    jTextField_FadeOut_Offset = new javax.swing.JTextField();
    jLabel_FadeOut = new javax.swing.JLabel();
    jTextField_FadeOut = new javax.swing.JTextField();
    jLabel_FadeIn = new javax.swing.JLabel();
    jTextField_FadeIn = new javax.swing.JTextField();
    jLabel_Start = new javax.swing.JLabel();
    jTextField_Start = new javax.swing.JTextField();
    jLabel_End = new javax.swing.JLabel();
    jTextField_End = new javax.swing.JTextField();
    jLabel_Length = new javax.swing.JLabel();
    jTextField_Length = new javax.swing.JTextField();
    jLabel_Volume = new javax.swing.JLabel();
    jTextField_Volume = new javax.swing.JTextField();
    jLabel_PlayableIcon = new javax.swing.JLabel();
    jLabel_StartOffset = new javax.swing.JLabel();
    jTextField_StartOffset = new javax.swing.JTextField();
    jLabel_EndOffset = new javax.swing.JLabel();
    jTextField_EndOffset = new javax.swing.JTextField();
    jTextField_SourceName = new javax.swing.JTextField();
    jLabel_ObjectSourceName = new javax.swing.JLabel();
    jComboBox_Jump = new javax.swing.JComboBox<>();
    jLabel_Jump = new javax.swing.JLabel();
    jTextField_FramesRecordedToNext = new javax.swing.JTextField();
    jLabel_FramesRecordedToNext = new javax.swing.JLabel();
    jLabel_StopAtStart = new javax.swing.JLabel();
    jLabel_Active = new javax.swing.JLabel();
    jComboBox_Source = new javax.swing.JComboBox<>();
    jLabel_FadeIn_Netto = new javax.swing.JLabel();
    jLabel_FadeOut_Netto = new javax.swing.JLabel();
    jPanel_Effect = new javax.swing.JPanel();
    jLabel_Effect = new javax.swing.JLabel();
    jCheckBox_Jingle = new javax.swing.JCheckBox();

    // Minimum 550x210 and preferred 550x400. paintComponent scales its fade shapes to whatever
    // size the layout finally gives.
    setMinimumSize(new java.awt.Dimension(550, 210));
    setPreferredSize(new java.awt.Dimension(550, 400));
    setLayout(new java.awt.GridBagLayout());

    jLabel_ObjectName.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel_ObjectName.setText("Name");
    jLabel_ObjectName.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    jLabel_ObjectName.setMinimumSize(new java.awt.Dimension(85, 14));
    jLabel_ObjectName.setPreferredSize(new java.awt.Dimension(85, 14));
    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 3);
    add(jLabel_ObjectName, gridBagConstraints);

    jTextField_ObjectName.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
    jTextField_ObjectName.setHorizontalAlignment(javax.swing.JTextField.CENTER);
    jTextField_ObjectName.setText("ObjectName");
    jTextField_ObjectName.setToolTipText("Insert the object's name");
    jTextField_ObjectName.setMinimumSize(new java.awt.Dimension(85, 24));
    jTextField_ObjectName.setPreferredSize(new java.awt.Dimension(85, 24));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    add(jTextField_ObjectName, gridBagConstraints);

    jLabel_FadeInOffset.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel_FadeInOffset.setText("FadeIn Offset");
    jLabel_FadeInOffset.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    jLabel_FadeInOffset.setMinimumSize(new java.awt.Dimension(85, 14));
    jLabel_FadeInOffset.setPreferredSize(new java.awt.Dimension(85, 14));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 3);
    add(jLabel_FadeInOffset, gridBagConstraints);

    jTextField_FadeIn_Offset.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
    jTextField_FadeIn_Offset.setHorizontalAlignment(javax.swing.JTextField.CENTER);
    // Placeholder texts like this one are replaced by refreshContent, which writes every field
    // before an object is shown.
    jTextField_FadeIn_Offset.setText("jTextField1");
    jTextField_FadeIn_Offset.setToolTipText("The fadein will be ready before reaching the end of this scenebridge");
    jTextField_FadeIn_Offset.setMinimumSize(new java.awt.Dimension(85, 20));
    jTextField_FadeIn_Offset.setPreferredSize(new java.awt.Dimension(85, 20));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
    add(jTextField_FadeIn_Offset, gridBagConstraints);

    jLabel_FadeOut_Offset.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel_FadeOut_Offset.setText("FadeOut Offset");
    jLabel_FadeOut_Offset.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    jLabel_FadeOut_Offset.setMinimumSize(new java.awt.Dimension(85, 14));
    jLabel_FadeOut_Offset.setPreferredSize(new java.awt.Dimension(85, 14));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 3);
    add(jLabel_FadeOut_Offset, gridBagConstraints);

    jTextField_FadeOut_Offset.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
    jTextField_FadeOut_Offset.setHorizontalAlignment(javax.swing.JTextField.CENTER);
    jTextField_FadeOut_Offset.setText("jTextField1");
    jTextField_FadeOut_Offset.setToolTipText("Waiting time until the fadeout starts");
    jTextField_FadeOut_Offset.setMinimumSize(new java.awt.Dimension(85, 20));
    jTextField_FadeOut_Offset.setPreferredSize(new java.awt.Dimension(85, 20));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
    add(jTextField_FadeOut_Offset, gridBagConstraints);

    jLabel_FadeOut.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel_FadeOut.setText("FadeOut Length");
    jLabel_FadeOut.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    jLabel_FadeOut.setMinimumSize(new java.awt.Dimension(85, 14));
    jLabel_FadeOut.setPreferredSize(new java.awt.Dimension(85, 14));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 3);
    add(jLabel_FadeOut, gridBagConstraints);

    jTextField_FadeOut.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
    jTextField_FadeOut.setHorizontalAlignment(javax.swing.JTextField.CENTER);
    jTextField_FadeOut.setText("jTextField1");
    jTextField_FadeOut.setToolTipText("Insert the duration of the fadeout, inclusive the fadeout-offset");
    jTextField_FadeOut.setMinimumSize(new java.awt.Dimension(85, 20));
    jTextField_FadeOut.setPreferredSize(new java.awt.Dimension(85, 20));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 10;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
    add(jTextField_FadeOut, gridBagConstraints);

    jLabel_FadeIn.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel_FadeIn.setText("FadeIn Length");
    jLabel_FadeIn.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    jLabel_FadeIn.setMinimumSize(new java.awt.Dimension(85, 14));
    jLabel_FadeIn.setPreferredSize(new java.awt.Dimension(85, 14));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 3);
    add(jLabel_FadeIn, gridBagConstraints);

    jTextField_FadeIn.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
    jTextField_FadeIn.setHorizontalAlignment(javax.swing.JTextField.CENTER);
    jTextField_FadeIn.setText("jTextField1");
    jTextField_FadeIn.setToolTipText("Insert the duration of the fadein, inclusive the fadein-offset");
    jTextField_FadeIn.setMinimumSize(new java.awt.Dimension(85, 20));
    jTextField_FadeIn.setPreferredSize(new java.awt.Dimension(85, 20));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 10;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
    add(jTextField_FadeIn, gridBagConstraints);

    jLabel_Start.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel_Start.setText("Start");
    jLabel_Start.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    jLabel_Start.setMinimumSize(new java.awt.Dimension(85, 14));
    jLabel_Start.setPreferredSize(new java.awt.Dimension(85, 14));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 3);
    add(jLabel_Start, gridBagConstraints);

    jTextField_Start.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
    jTextField_Start.setHorizontalAlignment(javax.swing.JTextField.CENTER);
    jTextField_Start.setText("jTextField1");
    jTextField_Start.setMinimumSize(new java.awt.Dimension(100, 20));
    jTextField_Start.setPreferredSize(new java.awt.Dimension(100, 20));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
    add(jTextField_Start, gridBagConstraints);

    jLabel_End.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel_End.setText("End");
    jLabel_End.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    jLabel_End.setMinimumSize(new java.awt.Dimension(85, 14));
    jLabel_End.setPreferredSize(new java.awt.Dimension(85, 14));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 3);
    add(jLabel_End, gridBagConstraints);

    jTextField_End.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
    jTextField_End.setHorizontalAlignment(javax.swing.JTextField.CENTER);
    jTextField_End.setText("jTextField1");
    jTextField_End.setMinimumSize(new java.awt.Dimension(100, 20));
    jTextField_End.setPreferredSize(new java.awt.Dimension(100, 20));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
    add(jTextField_End, gridBagConstraints);

    jLabel_Length.setForeground(new java.awt.Color(51, 51, 51));
    jLabel_Length.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel_Length.setText("Length");
    jLabel_Length.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    jLabel_Length.setMinimumSize(new java.awt.Dimension(85, 14));
    jLabel_Length.setPreferredSize(new java.awt.Dimension(85, 14));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 3);
    add(jLabel_Length, gridBagConstraints);

    jTextField_Length.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
    jTextField_Length.setHorizontalAlignment(javax.swing.JTextField.CENTER);
    jTextField_Length.setText("3810240000");
    jTextField_Length.setToolTipText("The whole length of this scenebridge");
    jTextField_Length.setMinimumSize(new java.awt.Dimension(100, 20));
    jTextField_Length.setPreferredSize(new java.awt.Dimension(100, 20));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
    add(jTextField_Length, gridBagConstraints);

    jLabel_Volume.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel_Volume.setText("Volume");
    jLabel_Volume.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    jLabel_Volume.setMinimumSize(new java.awt.Dimension(300, 14));
    jLabel_Volume.setPreferredSize(new java.awt.Dimension(300, 14));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 3);
    add(jLabel_Volume, gridBagConstraints);

    jTextField_Volume.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
    jTextField_Volume.setHorizontalAlignment(javax.swing.JTextField.CENTER);
    jTextField_Volume.setText("jTextField1");
    jTextField_Volume.setToolTipText("");
    jTextField_Volume.setMinimumSize(new java.awt.Dimension(85, 20));
    jTextField_Volume.setPreferredSize(new java.awt.Dimension(85, 20));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
    add(jTextField_Volume, gridBagConstraints);

    jLabel_PlayableIcon.setText("jLabel1");
    jLabel_PlayableIcon.setMaximumSize(new java.awt.Dimension(32, 32));
    jLabel_PlayableIcon.setMinimumSize(new java.awt.Dimension(32, 32));
    jLabel_PlayableIcon.setPreferredSize(new java.awt.Dimension(32, 32));
    jLabel_PlayableIcon.setRequestFocusEnabled(false);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    add(jLabel_PlayableIcon, gridBagConstraints);

    jLabel_StartOffset.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel_StartOffset.setText("Start Offset");
    jLabel_StartOffset.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    jLabel_StartOffset.setMinimumSize(new java.awt.Dimension(85, 14));
    jLabel_StartOffset.setPreferredSize(new java.awt.Dimension(85, 14));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 3);
    add(jLabel_StartOffset, gridBagConstraints);

    jTextField_StartOffset.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
    jTextField_StartOffset.setHorizontalAlignment(javax.swing.JTextField.CENTER);
    jTextField_StartOffset.setText("jTextField1");
    jTextField_StartOffset.setMinimumSize(new java.awt.Dimension(85, 20));
    jTextField_StartOffset.setPreferredSize(new java.awt.Dimension(85, 20));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
    add(jTextField_StartOffset, gridBagConstraints);

    jLabel_EndOffset.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel_EndOffset.setText("End Offset");
    jLabel_EndOffset.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    jLabel_EndOffset.setMinimumSize(new java.awt.Dimension(85, 14));
    jLabel_EndOffset.setPreferredSize(new java.awt.Dimension(85, 14));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 3);
    add(jLabel_EndOffset, gridBagConstraints);

    jTextField_EndOffset.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
    jTextField_EndOffset.setHorizontalAlignment(javax.swing.JTextField.CENTER);
    jTextField_EndOffset.setText("jTextField1");
    jTextField_EndOffset.setMinimumSize(new java.awt.Dimension(85, 20));
    jTextField_EndOffset.setPreferredSize(new java.awt.Dimension(85, 20));
    jTextField_EndOffset.setRequestFocusEnabled(false);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
    add(jTextField_EndOffset, gridBagConstraints);

    jTextField_SourceName.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
    jTextField_SourceName.setHorizontalAlignment(javax.swing.JTextField.CENTER);
    jTextField_SourceName.setText("SourceName");
    jTextField_SourceName.setMinimumSize(new java.awt.Dimension(85, 24));
    jTextField_SourceName.setPreferredSize(new java.awt.Dimension(85, 24));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
    // jTextField_SourceName and jComboBox_Source share cell (2,2) with the same width.
    // refreshComponents keeps only one of them visible, depending on whether the source is
    // replaceable.
    add(jTextField_SourceName, gridBagConstraints);

    jLabel_ObjectSourceName.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel_ObjectSourceName.setText("Source");
    jLabel_ObjectSourceName.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    jLabel_ObjectSourceName.setMinimumSize(new java.awt.Dimension(85, 14));
    jLabel_ObjectSourceName.setPreferredSize(new java.awt.Dimension(85, 14));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
    add(jLabel_ObjectSourceName, gridBagConstraints);

    jComboBox_Jump.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
    // Placeholder model. For a scene bridge, refreshComponents replaces it with a wrapper over the
    // VIP's scene bridge list.
    jComboBox_Jump.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    jComboBox_Jump.setToolTipText("Choose a Scenebridge where the cursor jumps to, when  he reached the start of this scene bridge.");
    jComboBox_Jump.setMinimumSize(new java.awt.Dimension(68, 24));
    jComboBox_Jump.setPreferredSize(new java.awt.Dimension(68, 24));
    // Routes selection changes to jComboBox_JumpActionPerformed, which acts only while a scene
    // bridge is shown.
    jComboBox_Jump.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jComboBox_JumpActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
    add(jComboBox_Jump, gridBagConstraints);

    jLabel_Jump.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Scenebridge_Jump.png"))); // NOI18N
    jLabel_Jump.setText("Jump To");
    // A click toggles the jump on or off through jLabel_JumpMouseClicked; the target itself is
    // chosen in jComboBox_Jump.
    jLabel_Jump.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        jLabel_JumpMouseClicked(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
    // Shares cell (1,3) with jLabel_Effect. Scene bridges show the jump label and other objects
    // may show the effect label, so the two never show at once.
    add(jLabel_Jump, gridBagConstraints);

    jTextField_FramesRecordedToNext.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
    jTextField_FramesRecordedToNext.setHorizontalAlignment(javax.swing.JTextField.CENTER);
    jTextField_FramesRecordedToNext.setText("3810240000");
    jTextField_FramesRecordedToNext.setToolTipText("<html>Recorded Length to the next scene bridge. <br>0 = the recording is deactivated.</html>");
    jTextField_FramesRecordedToNext.setMinimumSize(new java.awt.Dimension(85, 20));
    jTextField_FramesRecordedToNext.setPreferredSize(new java.awt.Dimension(85, 20));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
    add(jTextField_FramesRecordedToNext, gridBagConstraints);

    jLabel_FramesRecordedToNext.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel_FramesRecordedToNext.setText("Recorded Length");
    jLabel_FramesRecordedToNext.setToolTipText("");
    jLabel_FramesRecordedToNext.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    jLabel_FramesRecordedToNext.setMinimumSize(new java.awt.Dimension(85, 14));
    jLabel_FramesRecordedToNext.setPreferredSize(new java.awt.Dimension(85, 14));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
    add(jLabel_FramesRecordedToNext, gridBagConstraints);

    // The stop-at-start and active squares keep their state in their opacity: an opaque label
    // paints its background colour and a transparent one only its border. The mouse listeners
    // toggle the opacity, refreshContent sets it from the bridge, and save reads it back.
    jLabel_StopAtStart.setBackground(new java.awt.Color(255, 0, 0));
    jLabel_StopAtStart.setToolTipText("set stop at start");
    jLabel_StopAtStart.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 0, 0)));
    jLabel_StopAtStart.setMaximumSize(new java.awt.Dimension(16, 16));
    jLabel_StopAtStart.setMinimumSize(new java.awt.Dimension(16, 16));
    jLabel_StopAtStart.setPreferredSize(new java.awt.Dimension(16, 16));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    add(jLabel_StopAtStart, gridBagConstraints);

    jLabel_Active.setBackground(new java.awt.Color(0, 255, 0));
    jLabel_Active.setToolTipText("set active");
    jLabel_Active.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 255, 0)));
    jLabel_Active.setMaximumSize(new java.awt.Dimension(16, 16));
    jLabel_Active.setMinimumSize(new java.awt.Dimension(16, 16));
    jLabel_Active.setPreferredSize(new java.awt.Dimension(16, 16));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    add(jLabel_Active, gridBagConstraints);

    jComboBox_Source.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
    // Placeholder model, replaced by the object's own source list model in refreshComponents when
    // the source is replaceable.
    jComboBox_Source.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    jComboBox_Source.setToolTipText("Choose the DMXScene, which should played with this object.");
    jComboBox_Source.setMinimumSize(new java.awt.Dimension(85, 24));
    jComboBox_Source.setName(""); // NOI18N
    jComboBox_Source.setPreferredSize(new java.awt.Dimension(85, 24));
    // Routes selection changes, including programmatic ones made in refreshComponents and
    // refreshContent, to jComboBox_SourceActionPerformed.
    jComboBox_Source.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jComboBox_SourceActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    add(jComboBox_Source, gridBagConstraints);

    // Net fade labels with white text over the black background painted in paintComponent. For
    // scene bridges they show fade length minus fade offset.
    jLabel_FadeIn_Netto.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
    jLabel_FadeIn_Netto.setForeground(new java.awt.Color(255, 255, 255));
    jLabel_FadeIn_Netto.setText("jLabel1");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 11;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
    add(jLabel_FadeIn_Netto, gridBagConstraints);

    jLabel_FadeOut_Netto.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
    jLabel_FadeOut_Netto.setForeground(new java.awt.Color(255, 255, 255));
    jLabel_FadeOut_Netto.setText("jLabel1");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 11;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
    add(jLabel_FadeOut_Netto, gridBagConstraints);

    // Transparent host for the optional effect panel. It spans rows 3 and 4 of columns 2 to 4, the
    // same cells as the jump combo and the recorded-length field. Those are shown only for scene
    // bridges, while an effect panel is installed only for other objects.
    jPanel_Effect.setOpaque(false);
    jPanel_Effect.setLayout(new java.awt.GridBagLayout());
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.gridheight = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
    add(jPanel_Effect, gridBagConstraints);

    jLabel_Effect.setText("Effect");
    jLabel_Effect.setToolTipText("");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
    add(jLabel_Effect, gridBagConstraints);

    jCheckBox_Jingle.setText("Jingle");
    // Routes ticking and unticking to changeIsJingle with the new selected state.
    jCheckBox_Jingle.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBox_JingleActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    add(jCheckBox_Jingle, gridBagConstraints);
  }                      


  /**
   * Non-bridge objects also produce action events here, for example from refreshContent's
   * setSelectedItem(null), and they are ignored.
   */
  private void jComboBox_JumpActionPerformed(java.awt.event.ActionEvent evt)                                               
  {                                           
    if (m_LiveShowObjectInterface instanceof LiveShowSceneBridge)
    {
      // The jump model lists scene bridges, so the cast holds. A null selection is passed on and
      // treated as no jump.
      LiveShowSceneBridge o_LiveShowSceneBridge = (LiveShowSceneBridge)jComboBox_Jump.getSelectedItem();
      changedJump(o_LiveShowSceneBridge);
    }
  }                                          

  /**
   * Source edits count only for non-bridge objects; for scene bridges the source combo is hidden
   * and its events are ignored.
   */
  private void jComboBox_SourceActionPerformed(java.awt.event.ActionEvent evt)                                                 
  {                                             
    if (!(m_LiveShowObjectInterface instanceof LiveShowSceneBridge))
      changeSource();

  }                                            

  /**
   * With no target selected, a click forces the jump off. Otherwise it toggles the jump, but only
   * while refreshContent or changedJump has left the label enabled.
   */
  private void jLabel_JumpMouseClicked(java.awt.event.MouseEvent evt)                                         
  {                                        
    if (jComboBox_Jump.getSelectedItem() == null)
      changedJumpActive(false);
    else if (jLabel_Jump.isEnabled())
    {
      if (m_JumpActive)
        changedJumpActive(false);
      else changedJumpActive(true);
    }
  }                                       

  /**
   * Passes the new tick state on; changeIsJingle compares it with the stored value to set or clear
   * the flag.
   */
  private void jCheckBox_JingleActionPerformed(java.awt.event.ActionEvent evt)                                                 
  {                                           
    changeIsJingle(jCheckBox_Jingle.isSelected());
  }                                          
  
  

    
    
  /**
   * Init some further components.
   */
  private void initComponentsFurther()
  {
  	
  	// create the KeyAdapter
  	m_KeyAdapter = new KeyAdapter()
  	{
      long longValue;
  		
      @Override
      public void keyPressed(KeyEvent evt)
      {
        // Enter commits a field in the same way as losing focus: first tidy that field's text,
        // then recheck length, offsets and fades together.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER)
        {
          correctText(evt.getSource());
          checkFadeValues();
        }
      }
    };
  	
    // language
    jLabel_ObjectName.setText(LiveShowObjectDescription.DescriptionStrings.s_Name);
    // A hand cursor marks the labels that act as clickable toggles.
    jLabel_Active.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    jLabel_StopAtStart.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    jLabel_Jump.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    // Label texts are taken from static strings of LiveShowObjectDescription.DescriptionStrings,
    // replacing the literals set in initComponents.
    jLabel_ObjectSourceName.setText(LiveShowObjectDescription.DescriptionStrings.s_Source);    
    jLabel_StartOffset.setText(LiveShowObjectDescription.DescriptionStrings.s_SourceStartOffset);    
    jLabel_EndOffset.setText(LiveShowObjectDescription.DescriptionStrings.s_SourceEndOffset);
    jLabel_Jump.setText(LiveShowObjectDescription.DescriptionStrings.s_Jump);
    jLabel_Jump.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    jLabel_FramesRecordedToNext.setText(LiveShowObjectDescription.DescriptionStrings.s_TimeRecordedToNext);
    jLabel_Start.setText(LiveShowObjectDescription.DescriptionStrings.s_Start);
    jLabel_End.setText(LiveShowObjectDescription.DescriptionStrings.s_End);
    jLabel_Length.setText(LiveShowObjectDescription.DescriptionStrings.s_Length);
    jLabel_FadeIn.setText(LiveShowObjectDescription.DescriptionStrings.s_FadeIn);
    jLabel_FadeOut.setText(LiveShowObjectDescription.DescriptionStrings.s_FadeOut);
    jLabel_FadeInOffset.setText(LiveShowObjectDescription.DescriptionStrings.s_FadeInOffset);
    jLabel_FadeOut_Offset.setText(LiveShowObjectDescription.DescriptionStrings.s_FadeOutOffset);
    jLabel_Volume.setText(LiveShowObjectDescription.DescriptionStrings.s_Volume);
    
    // scenebridges
    jLabel_StopAtStart.addMouseListener(new MouseAdapter() 
    {
      @Override
      public void mouseClicked(MouseEvent p_MouseEvent) 
      {
        // Toggle: flip the opacity, repaint so that the square updates, then flag the change.
        // While m_InternalChange is set, the flag is recorded but no event fires.
        if (jLabel_StopAtStart.isOpaque())
          jLabel_StopAtStart.setOpaque(false);
        else jLabel_StopAtStart.setOpaque(true);
        
        jLabel_StopAtStart.repaint();
        m_Changed_StopAtStart = true;
        if (!m_InternalChange)
          fireChanged();
      }
    });
    jLabel_StopAtStart.setComponentPopupMenu(PopUpToolTip.getSelfReference());

    // scenebridges
    jLabel_Active.addMouseListener(new MouseAdapter() 
    {
      @Override
      public void mouseClicked(MouseEvent p_MouseEvent) 
      {
        // Same toggle as stop-at-start, recorded in m_Changed_Avtive and read back by save from
        // the label's opacity.
        if (jLabel_Active.isOpaque())
          jLabel_Active.setOpaque(false);
        else jLabel_Active.setOpaque(true);
        
        jLabel_Active.repaint();
        m_Changed_Avtive = true;
        if (!m_InternalChange)
          fireChanged();
      }
    });
    jLabel_Active.setComponentPopupMenu(PopUpToolTip.getSelfReference());

    // add change listener
    jTextField_ObjectName.getDocument().addDocumentListener(this);
    
    // set to a float textfield
    new DocumentFilter_Float(jTextField_Volume);
    // DocumentFilter_Float is given the field and no reference to it is kept. The document
    // listener then turns every volume edit into m_Changed_Volume.
    jTextField_Volume.getDocument().addDocumentListener(this);
    
    // set frame stuff
    DocumentFilter_TimeFrames o_DocumentFilter_TimeFrames = new DocumentFilter_TimeFrames(this, jTextField_FramesRecordedToNext);
    // Each DocumentFilter_TimeFrames installs itself on its field's document in its constructor,
    // and the document keeps the reference, so reusing the local variable for the next field does
    // not lose the filter.
    jTextField_FramesRecordedToNext.getDocument().addDocumentListener(this);
    // Recorded length is drawn in LiveShowTimer's colour for recorded time.
    jTextField_FramesRecordedToNext.setForeground(LiveShowTimer.s_Color_Recorded);
    
    o_DocumentFilter_TimeFrames = new DocumentFilter_TimeFrames(this, jTextField_Start);
    jTextField_Start.getDocument().addDocumentListener(this);
    o_DocumentFilter_TimeFrames = new DocumentFilter_TimeFrames(this, jTextField_Length);
    jTextField_Length.getDocument().addDocumentListener(this);
    o_DocumentFilter_TimeFrames = new DocumentFilter_TimeFrames(this, jTextField_FadeIn);
    jTextField_FadeIn.getDocument().addDocumentListener(this);
    o_DocumentFilter_TimeFrames = new DocumentFilter_TimeFrames(this,jTextField_FadeOut);
    jTextField_FadeOut.getDocument().addDocumentListener(this);
    o_DocumentFilter_TimeFrames = new DocumentFilter_TimeFrames(this,jTextField_FadeIn_Offset);
    jTextField_FadeIn_Offset.getDocument().addDocumentListener(this);
    o_DocumentFilter_TimeFrames = new DocumentFilter_TimeFrames(this, jTextField_FadeOut_Offset);
    jTextField_FadeOut_Offset.getDocument().addDocumentListener(this);
    o_DocumentFilter_TimeFrames = new DocumentFilter_TimeFrames(this, jTextField_StartOffset);
    jTextField_StartOffset.getDocument().addDocumentListener(this);
    
    // focus listener
    jTextField_ObjectName.addFocusListener(this); 
    // Losing focus on any editable field runs correctText and then checkFadeValues. jTextField_End
    // and jTextField_EndOffset get no listeners; they are disabled in refreshComponents and only
    // display values taken from the object.
    jTextField_Start.addFocusListener(this); 
    jTextField_Length.addFocusListener(this); 
    jTextField_FadeIn.addFocusListener(this); 
    jTextField_FadeOut.addFocusListener(this); 
    jTextField_Volume.addFocusListener(this); 
    jTextField_FadeIn_Offset.addFocusListener(this); 
    jTextField_FadeOut_Offset.addFocusListener(this); 
    jTextField_StartOffset.addFocusListener(this); 
    jTextField_FramesRecordedToNext.addFocusListener(this); 
    
    // add keyadapter
    jTextField_ObjectName.addKeyListener(m_KeyAdapter); 
    // The shared key adapter gives Enter the same effect as losing focus in all ten editable
    // fields.
    jTextField_Start.addKeyListener(m_KeyAdapter); 
    jTextField_Length.addKeyListener(m_KeyAdapter); 
    jTextField_FadeIn.addKeyListener(m_KeyAdapter); 
    jTextField_FadeOut.addKeyListener(m_KeyAdapter); 
    jTextField_Volume.addKeyListener(m_KeyAdapter); 
    jTextField_FadeIn_Offset.addKeyListener(m_KeyAdapter); 
    jTextField_FadeOut_Offset.addKeyListener(m_KeyAdapter); 
    jTextField_StartOffset.addKeyListener(m_KeyAdapter); 
    jTextField_FramesRecordedToNext.addKeyListener(m_KeyAdapter); 
    
    // other
    jLabel_Effect.setVisible(false);
    
    // Scene bridges in the jump combo are drawn by the renderer that LiveShowSceneBridge provides.
    TableAndListModel.ListRenderer o_ListCellRenderer = LiveShowSceneBridge.getSceneBridgeCellRenderer();
    jComboBox_Jump.setRenderer(o_ListCellRenderer);
    
  }
    
  
  //*********************************************************************************
  //***** SETTINGS ******************************************************************
  //*********************************************************************************
  
  /**
   * Set the object, which should be shown.
   * @param p_LiveShowObject the object
   * @param p_Playable the owning playable
   */
  public void setLiveShowObject(LiveShowObjectInterface p_LiveShowObject, Playable p_Playable)
  {
    
    // Unregister first, so that the previous object's events no longer trigger refreshContent on
    // this panel.
    if (m_LiveShowObjectInterface != null)
      m_LiveShowObjectInterface.removeLiveShowObjectListener(this);
  	
    m_Playable = p_Playable;
    m_LiveShowObjectInterface = p_LiveShowObject;
    
    // A new object starts without a pending manual name or source choice, so refreshContent loads
    // both from it.
    m_SourceManuallySet = false;
    m_ObjectNameManuallySet = false;
    
    if (m_LiveShowObjectInterface != null)
    {
      // Snapshots taken before the refresh: the source is the baseline for changeSource, and the
      // frame length is the baseline for fade scaling.
      m_SelectedSource_Old = m_LiveShowObjectInterface.getSource();
      m_OldFrameLength = m_LiveShowObjectInterface.getFrameLength();
    }
    
    // Components are arranged first, because refreshContent writes into the fields and combo
    // models chosen there. The combo updates in refreshComponents can also reach changeSource
    // through the combo's action listener.
    refreshComponents();
    refreshContent();
    // Any source selection flag raised by those programmatic combo updates is discarded, so
    // loading an object is not reported as a user's choice.
    m_Changed_SelectedSource = false;
    
    // add as listener
    if (m_LiveShowObjectInterface != null)
      m_LiveShowObjectInterface.addLiveShowObjectListener(this);
    else m_SelectedSource_Old = null;
    
    // Repaint so that paintComponent draws the background shape for the new object type.
    this.repaint();
    
  }
  
  
  /**
   * Get the playable to which the object belongs, or null
   * @return the playable
   */
  public Playable getPlayable()
  {
  	
    return m_Playable;
    
  }
  
  
  /**
   * Get the current object, or null
   * @return the object
   */
  public LiveShowObjectInterface getLiveShowObject()
  {
  	
    return m_LiveShowObjectInterface;
    
  }
  
  
  /**
   * Set if time or frames should be shown.
   * @param p_SelectedUnit 0=time, 1=frames
   */
  public void setSelectedUnit(int p_SelectedUnit)
  {
    // Only 0 and 1 are accepted; any other value leaves the unit unchanged and nothing is
    // refreshed.
    if ((p_SelectedUnit != 1) && (p_SelectedUnit != 0))
      return;
    
    m_SelectedUnit = p_SelectedUnit;
    
    // Reformats every field from the object's stored values. Unsaved text edits in the frame
    // fields are therefore replaced and their flags cleared, while a manually set name or source
    // is kept.
    refreshContent();
    
  }
  
  
  
  /**
   * Get if frames or time should be shown.
   * @return 0=time, 1=frames
   */
  @Override
  public int getSelectedUnit()
  {
  	
    return m_SelectedUnit;
    
  }
  
  /**
   * Set the foreground color.
   * @param p_Color the color
   */
  @Override
  public void setForeground(Color p_Color)
  {
  	
    // The JPanel constructor installs look-and-feel colours through this method before the
    // generated labels exist, which is why each label is checked for null.
    super.setForeground(p_Color);
    
    if (jLabel_End != null)
      jLabel_End.setForeground(p_Color);
    if (jLabel_FadeIn != null)
      jLabel_FadeIn.setForeground(p_Color);
    if (jLabel_FadeInOffset != null)
      jLabel_FadeInOffset.setForeground(p_Color);
    if (jLabel_FadeOut != null)
      jLabel_FadeOut.setForeground(p_Color);
    if (jLabel_FadeOut_Offset != null)
      jLabel_FadeOut_Offset.setForeground(p_Color);
    if (jLabel_Length != null)
      jLabel_Length.setForeground(p_Color);
    if (jLabel_ObjectName != null)
      jLabel_ObjectName.setForeground(p_Color);
    if (jLabel_ObjectSourceName != null)
      jLabel_ObjectSourceName.setForeground(p_Color);
    if (jLabel_Effect != null)
      jLabel_Effect.setForeground(p_Color);
    if (jLabel_Start != null)
      jLabel_Start.setForeground(p_Color);
    if (jLabel_Volume != null)
      jLabel_Volume.setForeground(p_Color);
    if (jLabel_StartOffset != null)
      jLabel_StartOffset.setForeground(p_Color);
    if (jLabel_EndOffset != null)
      jLabel_EndOffset.setForeground(p_Color);
    if (jLabel_Jump != null)
      jLabel_Jump.setForeground(p_Color);
    if (jLabel_FramesRecordedToNext != null)
      jLabel_FramesRecordedToNext.setForeground(p_Color);
  }
  

  //*********************************************************************************
  //***** OTHER *********************************************************************
  //*********************************************************************************
  
  private void refreshComponents()
  {

    // Arranges components for the current object type without loading values. Controls are
    // disabled first and then re-enabled per type, so a control left out of the enable lists stays
    // read-only.
    GridBagConstraints      o_GridBagConstraints;
    GridBagLayout           o_GridBagLayout;
    Playable                o_Playable = m_Playable;
    LiveShowObjectInterface o_LiveShowObjectInterface;
  	
    o_LiveShowObjectInterface = m_LiveShowObjectInterface;
    
    // GridBagLayout.getConstraints returns a copy, so each repositioning below edits that copy and
    // stores it back with setConstraints.
    o_GridBagLayout = (GridBagLayout)this.getLayout();
    
    // disable stuff
    jComboBox_Jump.setEnabled(false);
    jTextField_ObjectName.setEnabled(false);
    jTextField_SourceName.setEnabled(false);
    jTextField_Start.setEnabled(false);
    jTextField_Length.setEnabled(false);
    jTextField_End.setEnabled(false);                       
    jTextField_FadeIn_Offset.setEnabled(false);     
    jTextField_FadeIn.setEnabled(false);   
    jTextField_FadeOut_Offset.setEnabled(false); 
    jTextField_FadeOut.setEnabled(false);
    jTextField_Volume.setEnabled(false);
    jTextField_EndOffset.setEnabled(false);
    
    // Without an object, any effect panel is dropped and the icon, source combo and jingle box are
    // hidden; the fields stay disabled.
    if (o_LiveShowObjectInterface == null)
    {
      setEffectPanel(null);
      jLabel_PlayableIcon.setVisible(false);
      jComboBox_Source.setVisible(false);
      jCheckBox_Jingle.setVisible(false);
      return;
    }
    
    if (o_Playable != null)
    {
      
      // The icon comes from the playable; without a playable the icon label is hidden.
      jLabel_PlayableIcon.setIcon(o_Playable.getImageIcon());
      jLabel_PlayableIcon.setVisible(true);
      
    } else jLabel_PlayableIcon.setVisible(false);
      
    // enable stuff
    jTextField_Start.setEnabled(true);
    jTextField_StartOffset.setEnabled(true);
    jTextField_Length.setEnabled(true);
    jTextField_FadeIn.setEnabled(true);   
    jTextField_FadeOut.setEnabled(true);
    jTextField_Volume.setEnabled(true);
    
    if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
    {
    	
      // Scene bridges never host an effect panel, which leaves the jump and recorded-length cells
      // free.
      setEffectPanel(null);
     
      LiveShowSceneBridge o_LiveShowSceneBridge = (LiveShowSceneBridge)o_LiveShowObjectInterface;
      LiveShowVIP o_LiveShowVIP = o_LiveShowSceneBridge.getLiveShowVIP();
      // Jump targets come from the bridge's VIP list of scene bridges, wrapped as a combo model.
      TableAndListModel.ListModelWrapper<LiveShowSceneBridge> o_ListModelWrapper = o_LiveShowVIP.getListModelSceneBridges().createListModelWrapper();
      jComboBox_Jump.setModel(o_ListModelWrapper);
      
      // show stuff
      jLabel_StopAtStart.setVisible(true);
      jLabel_Active.setVisible(true);
      jTextField_ObjectName.setEnabled(true);
      jLabel_ObjectSourceName.setVisible(false);
      jTextField_SourceName.setVisible(false);
      jComboBox_Source.setVisible(false);
      jLabel_StartOffset.setVisible(false);   
      jTextField_StartOffset.setVisible(false);  
      jLabel_EndOffset.setVisible(false);   
      jTextField_EndOffset.setVisible(false);
      jCheckBox_Jingle.setVisible(false);

      
      // set fade in position
      o_GridBagConstraints = o_GridBagLayout.getConstraints(jLabel_FadeIn);      
      // The scene bridge layout swaps the fade columns: the fade-in label and field move to column
      // 3 and fade-out moves to column 1, and the two fade fields lose their vertical weight.
      o_GridBagConstraints.gridx = 3;
      o_GridBagLayout.setConstraints(jLabel_FadeIn, o_GridBagConstraints);     
      o_GridBagConstraints = o_GridBagLayout.getConstraints(jTextField_FadeIn);
      o_GridBagConstraints.gridx = 3;
      o_GridBagConstraints.weighty = 0;
      o_GridBagLayout.setConstraints(jTextField_FadeIn, o_GridBagConstraints);
      o_GridBagConstraints = o_GridBagLayout.getConstraints(jLabel_FadeIn_Netto);
      o_GridBagConstraints.gridx = 3;
      o_GridBagLayout.setConstraints(jLabel_FadeIn_Netto, o_GridBagConstraints);
      // fade in labels for offset
      jLabel_FadeInOffset.setVisible(true);   
      jTextField_FadeIn_Offset.setVisible(true);     
      jTextField_FadeIn_Offset.setEnabled(true);     
      jLabel_FadeIn_Netto.setVisible(true);
      
      // set fade out position
      o_GridBagConstraints = o_GridBagLayout.getConstraints(jLabel_FadeOut);         
      o_GridBagConstraints.gridx = 1;
      o_GridBagLayout.setConstraints(jLabel_FadeOut, o_GridBagConstraints);    
      o_GridBagConstraints = o_GridBagLayout.getConstraints(jTextField_FadeOut);
      o_GridBagConstraints.gridx = 1;
      o_GridBagConstraints.weighty = 0;
      o_GridBagLayout.setConstraints(jTextField_FadeOut, o_GridBagConstraints);
      o_GridBagConstraints = o_GridBagLayout.getConstraints(jLabel_FadeIn_Netto);
      o_GridBagConstraints.gridx = 1;
      o_GridBagLayout.setConstraints(jLabel_FadeOut_Netto, o_GridBagConstraints);
      // fade out labels for offset
      jLabel_FadeOut_Offset.setVisible(true);      
      jTextField_FadeOut_Offset.setVisible(true);  
      jTextField_FadeOut_Offset.setEnabled(true);     
      jLabel_FadeOut_Netto.setVisible(true);
      // jump
      jComboBox_Jump.setVisible(true);
      jComboBox_Jump.setEnabled(true);
      jLabel_Jump.setVisible(true);
      // frames recorded to next
      jLabel_FramesRecordedToNext.setVisible(true);
      jTextField_FramesRecordedToNext.setVisible(true);   
      jTextField_FramesRecordedToNext.setEnabled(true); 
      
    } else
    {
    	
      // Non-bridge objects get no stop, active, jump or recording controls; the name stays
      // editable.
      jLabel_StopAtStart.setVisible(false);
      jLabel_Active.setVisible(false);
      jTextField_ObjectName.setEnabled(true);
      
      // The jingle box appears only for DMX objects. It is editable when a LiveShowVIPTrack owns
      // the object, shown read-only when a JingleInterface owns it, and hidden for any other
      // owner.
      if (o_LiveShowObjectInterface.getObjectType() == LiveShowObjectDescription.OBJECTTYPE_DMXOBJECT)
      {
        if (o_LiveShowObjectInterface.getOwner() instanceof LiveShowVIPTrack)
        {
          jCheckBox_Jingle.setVisible(true);
          jCheckBox_Jingle.setEnabled(true);
        } else if (o_LiveShowObjectInterface.getOwner() instanceof LiveShowJingle.JingleInterface)
        {
          jCheckBox_Jingle.setVisible(true);
          jCheckBox_Jingle.setEnabled(false);
        } else jCheckBox_Jingle.setVisible(false);
      } else jCheckBox_Jingle.setVisible(false);
      // The tick state is set even when the box is hidden, so it always mirrors getIsJingle.
      jCheckBox_Jingle.setSelected(o_LiveShowObjectInterface.getIsJingle());
      
      jLabel_ObjectSourceName.setVisible(true);
      // A replaceable source with a list model gets the combo. Otherwise the source name goes into
      // the text field, which was disabled above and is never enabled again, so it only displays
      // the name.
      if (o_LiveShowObjectInterface.getSourceListModel() != null  &&  o_LiveShowObjectInterface.getSourceIsReplaceable())
      {
        jTextField_SourceName.setVisible(false);
        jComboBox_Source.setModel(o_LiveShowObjectInterface.getSourceListModel());
        jComboBox_Source.setRenderer(o_LiveShowObjectInterface.getSourceListRenderer());
        // This programmatic selection reaches jComboBox_SourceActionPerformed and so changeSource;
        // setLiveShowObject discards the resulting selection flag afterwards.
        jComboBox_Source.setSelectedItem(o_LiveShowObjectInterface.getSource());
        jComboBox_Source.setVisible(true);
      }
      else
      {
        jComboBox_Source.setVisible(false);
        if (o_LiveShowObjectInterface.getSourceName() != null)
          jTextField_SourceName.setText(o_LiveShowObjectInterface.getSourceName());
        else jTextField_SourceName.setText("");
        jTextField_SourceName.setVisible(true);
      }
      LiveShowObjectInterface.EffectPanel o_EffectPanel = o_LiveShowObjectInterface.getEffectPanel();
      // The object supplies its effect panel. setEffectPanel just rebinds it when it is the same
      // instance that is already shown.
      setEffectPanel(o_EffectPanel);
           
      // set fade in position
      o_GridBagConstraints = o_GridBagLayout.getConstraints(jLabel_FadeIn);      
      // The object layout restores the default columns: fade-in in column 1 and fade-out in column
      // 3, both fields with vertical weight 1. The fade offsets and net labels are hidden because
      // objects keep no fade offsets.
      o_GridBagConstraints.gridx = 1;
      o_GridBagLayout.setConstraints(jLabel_FadeIn, o_GridBagConstraints);     
      o_GridBagConstraints = o_GridBagLayout.getConstraints(jTextField_FadeIn);
      o_GridBagConstraints.gridx = 1;
      o_GridBagConstraints.weighty = 1;
      o_GridBagLayout.setConstraints(jTextField_FadeIn, o_GridBagConstraints);
      o_GridBagConstraints = o_GridBagLayout.getConstraints(jLabel_FadeIn_Netto);
      o_GridBagConstraints.gridx = 1;
      o_GridBagLayout.setConstraints(jLabel_FadeIn_Netto, o_GridBagConstraints);
      // fade in labels for offset
      jLabel_FadeInOffset.setVisible(false);   
      jTextField_FadeIn_Offset.setVisible(false);          
      jLabel_FadeIn_Netto.setVisible(false);
      
      // set fade out position
      o_GridBagConstraints = o_GridBagLayout.getConstraints(jLabel_FadeOut);         
      o_GridBagConstraints.gridx = 3;
      o_GridBagLayout.setConstraints(jLabel_FadeOut, o_GridBagConstraints);     
      o_GridBagConstraints = o_GridBagLayout.getConstraints(jTextField_FadeOut);
      o_GridBagConstraints.gridx = 3;
      o_GridBagConstraints.weighty = 1;
      o_GridBagLayout.setConstraints(jTextField_FadeOut, o_GridBagConstraints);
      o_GridBagConstraints = o_GridBagLayout.getConstraints(jLabel_FadeOut_Netto);
      o_GridBagConstraints.gridx = 3;
      o_GridBagLayout.setConstraints(jLabel_FadeOut_Netto, o_GridBagConstraints);
      // fade out labels for offset
      jLabel_FadeOut_Offset.setVisible(false);      
      jTextField_FadeOut_Offset.setVisible(false);     
      jLabel_FadeOut_Netto.setVisible(false);
      
      // Start and end offsets are shown only for objects that report frame-offset ability.
      if (o_LiveShowObjectInterface.getFrameOffsetAbility())
      {
        jLabel_StartOffset.setVisible(true);   
        jTextField_StartOffset.setVisible(true);   
        jLabel_EndOffset.setVisible(true);
        jTextField_EndOffset.setVisible(true);
      } else
      {
        jLabel_StartOffset.setVisible(false);   
        jTextField_StartOffset.setVisible(false);   
        jLabel_EndOffset.setVisible(false);
        jTextField_EndOffset.setVisible(false);
      }
      // jump
      jComboBox_Jump.setVisible(false);
      jLabel_Jump.setVisible(false);
      // frames recorded to next
      jLabel_FramesRecordedToNext.setVisible(false);
      jTextField_FramesRecordedToNext.setVisible(false);
      
    }

  }



  /**
   * Refresh the content, if the LiveShowObject has changed.
   */
  public void refreshContent() 
  { 
  
    LiveShowObjectInterface o_LiveShowObjectInterface;  
    Playable                o_Playable;
    
    // temporary
    double                 p_FrameTime;
    
    o_Playable              = m_Playable;
    o_LiveShowObjectInterface = m_LiveShowObjectInterface;
    
    // Set before any setText. Each write fires changedText, which then records a flag but does not
    // fire; all flags set this way are overwritten further down.
    m_InternalChange = true;
    
    // Without both an object and a playable there is no frame time, so every field is blanked
    // instead of filled.
    if ((o_LiveShowObjectInterface == null)  ||  (o_Playable == null))
    {
      jTextField_ObjectName.setText("");
      jTextField_Start.setText("");
      jTextField_Length.setText("");
      jTextField_End.setText("");
      jTextField_FadeIn_Offset.setText("");
      jTextField_FadeIn.setText("");
      jTextField_FadeOut_Offset.setText("");
      jTextField_FadeOut.setText("");
      jTextField_Volume.setText("");
      jTextField_StartOffset.setText("");
      jTextField_EndOffset.setText("");
      jTextField_FramesRecordedToNext.setText("");
      // The early return clears the flag itself, because fireChanged, which normally does so, is
      // not reached on this path.
      m_InternalChange = false;
      return;
    }
    
    // everything fine, so calculate
    LiveShowSceneBridge o_LiveShowSceneBridge = null;
    // Frame time, in milliseconds per frame, lets getString turn stored frame counts into time
    // strings.
    p_FrameTime = o_Playable.getFrameTime();
    
    // A pending manual name edit is kept rather than overwritten by the stored name.
    if (!m_ObjectNameManuallySet)
      jTextField_ObjectName.setText(o_LiveShowObjectInterface.getName());
     
    jCheckBox_Jingle.setSelected(o_LiveShowObjectInterface.getIsJingle());
    jTextField_Start.setText(getString(o_LiveShowObjectInterface.getFrameStart(),                  p_FrameTime));
    jTextField_Length.setText(getString(o_LiveShowObjectInterface.getFrameLength(),                p_FrameTime));
    // End is derived as start plus length: in frame mode, start 100 and length 250 show 350.
    jTextField_End.setText(getString(o_LiveShowObjectInterface.getFrameStart() + o_LiveShowObjectInterface.getFrameLength(),                p_FrameTime));
    // Volume is shown as String.valueOf of the float factor, the same form that correctText
    // rewrites typed volumes into.
    jTextField_Volume.setText(String.valueOf(o_LiveShowObjectInterface.getVolumeFactor()));
    
    if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
    {
      o_LiveShowSceneBridge = (LiveShowSceneBridge)o_LiveShowObjectInterface;
        
      // refresh stop at start and active
      if (o_LiveShowSceneBridge.getStopAtStart())
        jLabel_StopAtStart.setOpaque(true);
      else jLabel_StopAtStart.setOpaque(false);
      if (o_LiveShowSceneBridge.getActive())
        jLabel_Active.setOpaque(true);
      else jLabel_Active.setOpaque(false);
      m_JumpActive = o_LiveShowSceneBridge.getJumpActive();
      
      // refresh the stuff concerning jump
      jComboBox_Jump.setSelectedItem(o_LiveShowSceneBridge.getJumpSceneBridge());
      jComboBox_Jump.repaint();
      // The jump icon shows active only when a target exists and the stored flag is set.
      // m_JumpActive follows the icon, overriding the raw value read just above.
      if ((o_LiveShowSceneBridge.getJumpSceneBridge() != null)  &&  (o_LiveShowSceneBridge.getJumpActive()))
      {
        m_JumpActive = true;
        jLabel_Jump.setIcon(s_IconJumpActive);
      }
      else 
      {
        m_JumpActive = false;
        jLabel_Jump.setIcon(s_IconJumpDisabled);
      }
      // The toggle label is clickable only when the bridge reports that a jump is possible.
      if (o_LiveShowSceneBridge.getJumpPossible())
        jLabel_Jump.setEnabled(true);
      else jLabel_Jump.setEnabled(false);
      
      // calculate the fades, which remains
      long longFrame_FadeIn_Netto = 0L;
      long longFrame_FadeOut_Netto = 0L;
      // Net fade is length minus offset: a fade-in length of 50 frames with an offset of 20 shows
      // 30 in jLabel_FadeIn_Netto.
      longFrame_FadeIn_Netto  = (o_LiveShowObjectInterface.getFrameFadeInLength() - o_LiveShowObjectInterface.getFrameFadeInOffset());
      longFrame_FadeOut_Netto = (o_LiveShowObjectInterface.getFrameFadeOutLength() - o_LiveShowObjectInterface.getFrameFadeOutOffset());
      
      // refresh fade offset stuff
      jTextField_FadeIn_Offset.setText(getString(o_LiveShowObjectInterface.getFrameFadeInOffset(), p_FrameTime));
      jTextField_FadeOut_Offset.setText(getString(o_LiveShowObjectInterface.getFrameFadeOutOffset(), p_FrameTime));
      jTextField_FadeIn.setText(getString(o_LiveShowObjectInterface.getFrameFadeInLength(), p_FrameTime));        
      jLabel_FadeIn_Netto.setText(getString(longFrame_FadeIn_Netto, p_FrameTime));
      jTextField_FadeOut.setText(getString(o_LiveShowObjectInterface.getFrameFadeOutLength(), p_FrameTime));   
      
      // refresh the frames recorded to next
      jTextField_FramesRecordedToNext.setText(getString( o_LiveShowObjectInterface.getDescription().getFramesRecordedToNext(), p_FrameTime));
      jLabel_FadeOut_Netto.setText(getString(longFrame_FadeOut_Netto, p_FrameTime));
 
    }
    else
    { 
      // Objects have start and end offsets but neither fade offsets nor recording. The hidden
      // fields get fixed texts and the jump selection is cleared.
      jTextField_StartOffset.setText(getString(o_LiveShowObjectInterface.getFrameStartOffset(), p_FrameTime));
      jTextField_EndOffset.setText(getString(o_LiveShowObjectInterface.getFrameEndOffset(), p_FrameTime));
      jTextField_FadeIn_Offset.setText("000");
      jTextField_FadeOut_Offset.setText("000");
      jTextField_FadeIn.setText(getString(o_LiveShowObjectInterface.getFrameFadeInLength(), p_FrameTime));
      jTextField_FadeOut.setText(getString(o_LiveShowObjectInterface.getFrameFadeOutLength(), p_FrameTime));  
      jTextField_FramesRecordedToNext.setText("000");
      jComboBox_Jump.setSelectedItem(null);
      
      if (o_LiveShowObjectInterface.getSourceListModel() != null  &&  o_LiveShowObjectInterface.getSourceIsReplaceable())
      {
        // A manually chosen source stays selected across refreshes instead of snapping back to the
        // stored one.
        if (!m_SourceManuallySet)
          jComboBox_Source.setSelectedItem(o_LiveShowObjectInterface.getSource());
      }
      else if (o_LiveShowObjectInterface.getSourceName() != null)
        jTextField_SourceName.setText(o_LiveShowObjectInterface.getSourceName());
      else jTextField_SourceName.setText("");
      
    }
    
    // The effect panel reloads its own values along with the fields.
    if (m_EffectPanel != null)
        m_EffectPanel.refresh();
        
    // save the frame length to have it for calculation
    m_OldFrameLength = o_LiveShowObjectInterface.getFrameLength();    
    
    // success, so set internal states
    // the results of state changes
    m_Changed_IsJingle = false;
    // Flags are cleared only after every field has been rewritten, which discards the flags set by
    // those writes. Name and source keep their manual state, so a refresh does not hide a pending
    // user choice from getChanged or save.
    m_Changed_Avtive = false;
    m_Changed_StopAtStart = false;   
    m_Changed_FadeIn = false;
    m_Changed_FadeIn_Offset = false;
    m_Changed_FadeOut = false; 
    m_Changed_FadeOut_Offset = false;
    m_Changed_Length = false; 
    m_Changed_ObjectName = m_ObjectNameManuallySet;
    m_Changed_Source = m_SourceManuallySet; 
    m_Changed_Start = false; 
    m_Changed_StartOffset = false; 
    m_Changed_Volume = false;
    m_Changed_JumpSceneBridge = false;
    m_Changed_JumpActive = false;
    m_Changed_FramesRecordedToNext = false; 
    m_Changed_SelectedSource = false;
    
    // check changes
    if (o_LiveShowSceneBridge != null)
    {
        
      long longFramesRecordedToNext = getFramesFromString_Secure(jTextField_FramesRecordedToNext.getText(), p_FrameTime);  
      
      if (o_LiveShowSceneBridge.getFramesRecordedNextSceneBridge() != longFramesRecordedToNext)
      {
      }
        
    }
    else if (o_LiveShowObjectInterface.getSourceListModel() != null  &&  o_LiveShowObjectInterface.getSourceIsReplaceable())
    {
      // For replaceable sources the flag is recomputed as reference inequality between the combo
      // selection and the stored source.
      if (jComboBox_Source.getSelectedItem() != o_LiveShowObjectInterface.getSource())
      {  
        m_Changed_Source = true;
      }
      else m_Changed_Source = false;
    }
    
    // Suppression ends, then fireChanged reports the resulting state so that listeners update
    // their view of the panel.
    m_InternalChange = false;
    
    fireChanged();
    
  }

  
  /**
   * It controlls, which effect panel is visible.
   * @param p_EffectPanel the effect panel, or null
   */
  private void setEffectPanel(LiveShowObjectInterface.EffectPanel p_EffectPanel) 
  {

    // Same instance: only point it at the current object and keep it in the container.
    if (m_EffectPanel == p_EffectPanel)
    {
      if (m_EffectPanel != null)
        m_EffectPanel.setLiveShowObject(m_LiveShowObjectInterface);
      return;
    }
    
    
    // A replaced panel is unbound from its object and from this container before it is removed.
    if (m_EffectPanel != null)
    {
      m_EffectPanel.setLiveShowObject(null);
      m_EffectPanel.setEffectPanelContainer(null);
      jPanel_Effect.remove(m_EffectPanel);
    }
    
    m_EffectPanel = p_EffectPanel;
    
    if (m_EffectPanel != null)
    {

      // The new panel is told its container, fills the host's single cell, is bound to the current
      // object and reports its header to jLabel_Effect.
      m_EffectPanel.setEffectPanelContainer(this);
      
      GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
      o_GridBagConstraints.gridx = 0;
      o_GridBagConstraints.gridy = 0;
      o_GridBagConstraints.fill = GridBagConstraints.BOTH;
      o_GridBagConstraints.weightx = 1;
      o_GridBagConstraints.weighty = 1;
          
      jPanel_Effect.add(m_EffectPanel, o_GridBagConstraints);
      m_EffectPanel.setLiveShowObject(m_LiveShowObjectInterface);
      m_EffectPanel.setVisible(true);
      jPanel_Effect.setVisible(true);
      jLabel_Effect.setText(m_EffectPanel.getHeader());
      jLabel_Effect.setVisible(true);
    } else 
    {
      // Without a panel the host and its label are hidden, which frees the shared cells for the
      // jump controls.
      jPanel_Effect.setVisible(false);
      jLabel_Effect.setVisible(false);
    }
    
  }
  
  
  
  
  /**
   * Get a string out of frames, taking care of the selected unit.
   * @param p_Frames the actual frames
   * @param p_FrameTime the actual frame time
   * @return a time string if m_SelectedUnit = 0, or "frames" if m_SelectedUnit = 1.
   */
  public String getString(long p_Frames, double p_FrameTime)
  {
  	
    // With no object every conversion yields an empty string, even for a valid frame count.
    if (m_LiveShowObjectInterface == null)
      return "";
  	
    // Time mode multiplies frames by the frame time and rounds half up to milliseconds, so 37
    // frames at 40 ms give 1480 ms. Frame mode prints the count itself.
    if (m_SelectedUnit == 0)
      return TimeString.getTimeStringFromMillis((long)(0.5 + p_Frames * p_FrameTime));
    else return String.valueOf(p_Frames);
    
  }
  

  /**
   * Get the frames out of a string concerning the selected unit.
   * @param p_TimeString the time string
   * @param p_FrameTime the time of one frame
   * @return the corresponding frames, or 0, if the string could not be parsed
   */
  private long getFramesFromString_Secure(String p_TimeString, double p_FrameTime)
  {
  	
    // Empty input or a non-positive frame time yields 0, as does any parse failure below, so
    // callers cannot tell a real 0 from unreadable text.
    if ((p_TimeString == null)  ||  (p_TimeString.length() <= 0))
      return 0;
    if (p_FrameTime <= 0)
      return 0;
    
    try
    {
      
      // Frame mode expects a plain integer.
      if (m_SelectedUnit == 1)
        return Long.valueOf(p_TimeString);
      else
      {
        long longFrames = 0;
        int intHours = 0;
        int intMinutes = 0;
        int intSeconds = 0;
        int intMilliseconds = 0;
        
        // Time mode reads colon-separated fields from the right as milliseconds, seconds, minutes
        // and hours. Fewer fields just mean fewer units, and fields beyond the fourth from the
        // right are ignored.
        String[] arrayTimeString = p_TimeString.split(":");
        
        if (arrayTimeString.length >= 1)  
        {
          intMilliseconds = Integer.valueOf(arrayTimeString[arrayTimeString.length - 1].trim());
          // Each unit is converted to frames on its own with half-up rounding, and the results are
          // summed. At 40 ms per frame, "1:02:500" gives 13 + 50 + 1500 = 1563 frames.
          longFrames += (long)(int)(0.5 + intMilliseconds / p_FrameTime);
        }
        if (arrayTimeString.length >= 2)
        {
          intSeconds = Integer.valueOf(arrayTimeString[arrayTimeString.length - 2].trim());
          longFrames += (long)(0.5 + intSeconds * 1000 / p_FrameTime);
        }
        if (arrayTimeString.length >= 3)
        {
          intMinutes = Integer.valueOf(arrayTimeString[arrayTimeString.length - 3].trim());
          longFrames += (long)(0.5 + intMinutes * 60000 / p_FrameTime);
        }
        if (arrayTimeString.length >= 4)
        {
          intHours  = Integer.valueOf(arrayTimeString[arrayTimeString.length - 4].trim());
          longFrames += (long)(0.5 + intHours * 3600000 / p_FrameTime);
        }
        return longFrames;
      }
      
      
    } catch (Exception e)
    {
    	// ok, we don't know, so return 0
      return 0;
    }
    
  }
  
  
  /**
   * Get the frame time of the actual playable.
   * @return the actual frame time
   */
  public double getFrameTime()
  {
  	
    // Without a playable this returns 1.0, so setObjectLengthToEffectLength then treats one frame
    // as one millisecond.
    if (m_Playable == null)
      return 1.0;
    else return m_Playable.getFrameTime();  
    
  } 
  
  
  @Override
  public void eventEffectChanged(boolean p_Changed) 
  {
        	
    // Effect panel edits reach listeners through getChanged, which asks the panel; the boolean
    // argument is not consulted.
    fireChanged();

  }

  
  @Override
  public void setObjectLengthToEffectLength(long p_FrameLength)
  {
		
    // Non-positive lengths from the effect are ignored and the length field keeps its text.
    if (p_FrameLength <= 0)
      return;
  	
    // Writing the text triggers changedText, which sets m_Changed_Length and fires; the length
    // only reaches the object on save. In time mode the product is truncated rather than rounded.
    if (m_SelectedUnit == 1)
      jTextField_Length.setText(String.valueOf(p_FrameLength));
    else jTextField_Length.setText(TimeString.getTimeStringFromMillis((long)(p_FrameLength * getFrameTime())));
    
  }
  
  
 
//***************************************************************************************************
//******** METHODES ********************************************************************************* 
//***************************************************************************************************
    
  //*********************************************************************************
  //***** DOCUMENTFILTER IMPLEMENTATION ********************************************
  //*********************************************************************************  
 
  
  /**
   * To filter the entered text, for time frames.
   */
  public static class DocumentFilter_TimeFrames extends DocumentFilter
  {
    
    //*********************************************************************************
    //***** MEMBERS **********************************************************************
    //*********************************************************************************
    
    private LiveShowObjectSettingsPanel  m_LiveShowObjectSettingsPanel;   // the settings panel
    
    
    //*********************************************************************************
    //***** CONSTRUCTION **************************************************************
    //*********************************************************************************
    
    /**
     * Creating a DocumentFilter_TimeFrames object.
     * @param p_LiveShowObjectSettingsPanel the settings panel
     * @param p_Document the document
     */
    public DocumentFilter_TimeFrames(LiveShowObjectSettingsPanel p_LiveShowObjectSettingsPanel, AbstractDocument p_Document)
    {
      
      // Installs itself as the document's filter; with a null document it stays uninstalled.
      m_LiveShowObjectSettingsPanel = p_LiveShowObjectSettingsPanel;
      
      if (p_Document != null)
        p_Document.setDocumentFilter(this);
      
    }
    
    
    /**
     * Create a DocumentFilter_TimeFrames for the document of the given TextComponent.
     * @param p_LiveShowObjectSettingsPanel the settings panel
     * @param p_TextComponent TextComponent 
     */
    public DocumentFilter_TimeFrames(LiveShowObjectSettingsPanel p_LiveShowObjectSettingsPanel, JTextComponent p_TextComponent)
    {
     
      AbstractDocument o_AbstractDocument;
      
      m_LiveShowObjectSettingsPanel = p_LiveShowObjectSettingsPanel;

      // The cast expects the text component's document to be an AbstractDocument, as the default
      // JTextField document is.
      if (p_TextComponent == null)
        o_AbstractDocument = null;
      else o_AbstractDocument = (AbstractDocument)p_TextComponent.getDocument();
      
      if (o_AbstractDocument != null)
        o_AbstractDocument.setDocumentFilter(this);
      
    }
    

    //*********************************************************************************
    //***** METHODES **********************************************************************
    //*********************************************************************************


    @Override
    public void insertString(FilterBypass p_FilterBypass, int p_Offset, String p_String, AttributeSet p_AttributeSet) throws BadLocationException
    {
      
      try
      {
        AbstractDocument o_Document;
        
        o_Document = (AbstractDocument)p_FilterBypass.getDocument();
        if (o_Document == null)
          return;
        String stringDocument = o_Document.getText(0, o_Document.getLength());
        
        stringDocument = stringDocument.substring(0, p_Offset) + p_String + 
                         stringDocument.substring(p_Offset, stringDocument.length());
        
        // The insertion is passed through to the document unchanged.
        super.insertString(p_FilterBypass, p_Offset, p_String, p_AttributeSet);
        
      } catch (NumberFormatException e)
      {
        return;
      }
      
    }

    
    @Override
    public void replace(FilterBypass p_FilterBypass, int p_Offset, int p_Length, String p_String, AttributeSet p_AttributeSet) throws BadLocationException
    {
      
      try
      {
        AbstractDocument o_Document;
        
        o_Document = (AbstractDocument)p_FilterBypass.getDocument();
        if (o_Document == null)
          return;
        String stringDocument = o_Document.getText(0, o_Document.getLength());
 
        // Offset and length are clamped to the current text: with 5 characters, offset 7 and
        // length 2 become offset 5 and length 0.
        if (p_Offset > stringDocument.length())
          p_Offset = stringDocument.length();
        if (p_Offset + p_Length > stringDocument.length())
          p_Length = stringDocument.length() - p_Offset;
        
        stringDocument = stringDocument.substring(0, p_Offset) + p_String + 
                         stringDocument.substring(p_Offset + p_Length);
      
        // The clamped replacement is performed through the bypass. A NumberFormatException thrown
        // on the way drops the edit without any message.
        super.replace(p_FilterBypass, p_Offset, p_Length, p_String, p_AttributeSet);
        
      } catch (NumberFormatException e)
      {
        return;
      }
      
    }
     
    
    
    
  }
  
  
  //***************************************************************************************************
  //******** EXTERNAL METHODES ************************************************************************ 
  //***************************************************************************************************

  
  /**
   * Did some value of the object parameter change.
   * @return true, if some value has changed
   */
  public boolean getChanged() 
  { 
    // True if any of the panel's own flags is set; the effect panel is asked only when none of
    // them is.
    boolean boolChanged = false;
    
    if (m_Changed_Avtive)
      boolChanged = true;
    else if (m_Changed_StopAtStart)
      boolChanged = true;
    else if (m_Changed_ObjectName)
      boolChanged = true; 
    else if (m_Changed_Source)
      boolChanged = true;
    else if (m_Changed_FadeIn)     
      boolChanged = true;   
    else if (m_Changed_FadeIn_Offset)   
      boolChanged = true;  
    else if (m_Changed_FadeOut)  
      boolChanged = true;
    else if (m_Changed_FadeOut_Offset)  
      boolChanged = true;
    else if (m_Changed_FramesRecordedToNext)  
      boolChanged = true;
    else if (m_Changed_JumpSceneBridge)   
      boolChanged = true; 
    else if (m_Changed_JumpActive)   
      boolChanged = true;
    else if (m_Changed_Length)     
      boolChanged = true;
    else if (m_Changed_Start)  
      boolChanged = true; 
    else if (m_Changed_StartOffset)  
      boolChanged = true;
    else if (m_Changed_Volume)     
      boolChanged = true;
    else if (m_Changed_IsJingle)     
      boolChanged = true;
    else if ((m_EffectPanel != null)  &&  (m_EffectPanel.getChanged()))
      boolChanged = true;
    return boolChanged;
    
  }
  
  
  
  /**
   * If the volume has changed.
   * @return true, if the volume has changed
   */
  public boolean getChangedVolume() 
  { 
    // Lets callers check the volume edit on its own, which getChanged otherwise folds in with the
    // rest.
    return m_Changed_Volume;
  }
  
  
  
  /**
   * Fires the event, when a value concerning the editing object has changed. 
   */
  private void fireChanged()
  {
    // Old and new values always differ, so listeners are notified on every call, even when the
    // dirty state did not change. The new value carries the dirty state.
    if (getChanged())
      firePropertyChange(LiveShowObjectSettingsPanel.PROP_PARAMSCHANGED, false, true);
    else firePropertyChange(LiveShowObjectSettingsPanel.PROP_PARAMSCHANGED, true, false);
    // Also ends any internal-change suppression, so calling it while refreshContent is still
    // writing fields would let the remaining writes fire.
    m_InternalChange = false;
  }
  
  
  /**
   * Fires the event, when the source has changed: new and old source parms.
   * @param p_SourceOld the old source, or null
   * @param p_SourceNew the new source, or null
   */
  private void fireSourceChanged(Object p_SourceOld, Object p_SourceNew)
  {
  	
    // Reported only when the selection moved away from the last seen item.
    if (m_Changed_SelectedSource)
      firePropertyChange(LiveShowObjectSettingsPanel.PROP_PARAMSSOURCECHANGED, p_SourceOld, p_SourceNew);
    
  } 
  
  
  /**
   * Save the values, when every thing is ok.
   * @return true, if the save was successful
   */
  public boolean save()
  { 
    
    LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
    
    // With no object nothing is written and false is returned.
    if (o_LiveShowObjectInterface == null)
      return false;
    
    long     longFrameLength;
    
    long     longFrameStart;
    long     longFrameStartOffset;
    long     longFrameFadeIn;
    long     longFrameFadeOut;
    long     longFrameFadeInOffset;
    long     longFrameFadeOutOffset;
    float    floatVolumeFactor;
    String   stringName;
    boolean  boolStopAtStart;
    boolean  boolActive;
    LiveShowSceneBridge o_JumpSceneBridge;
    boolean  boolIsJingle;
    boolean    boolJumpActive;
    boolean  boolChanged;
    Object   o_Source;
    long     longFramesRecordedToNext;
    
    boolean  boolIsSceneBridge;
    
    boolChanged = false;
    // Requires a playable; its frame time converts the edited text back to frames.
    double doubleFrameTime = m_Playable.getFrameTime();
    
    boolIsSceneBridge = false;
    // set source
    stringName = o_LiveShowObjectInterface.getName();
    boolIsJingle = o_LiveShowObjectInterface.getIsJingle();
    o_Source = o_LiveShowObjectInterface.getSource();  
    // Stays -1 unless the recorded-length field was edited, and this is the value that
    // setFramesRecordedNextSceneBridge receives.
    longFramesRecordedToNext = -1;
    
    // source parameters
    longFrameStart = o_LiveShowObjectInterface.getFrameStart();
    longFrameLength = o_LiveShowObjectInterface.getFrameLength();
    longFrameStartOffset = o_LiveShowObjectInterface.getFrameStartOffset();
    longFrameFadeIn = o_LiveShowObjectInterface.getFrameFadeInLength();
    longFrameFadeOut = o_LiveShowObjectInterface.getFrameFadeOutLength();
    longFrameFadeInOffset = o_LiveShowObjectInterface.getFrameFadeInOffset();
    longFrameFadeOutOffset = o_LiveShowObjectInterface.getFrameFadeOutOffset();
    floatVolumeFactor = o_LiveShowObjectInterface.getVolumeFactor();
    
    // scenebridges
    if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
    { 
      boolIsSceneBridge = true;
      boolStopAtStart  = ((LiveShowSceneBridge)o_LiveShowObjectInterface).getStopAtStart();
      boolActive  = ((LiveShowSceneBridge)o_LiveShowObjectInterface).getActive();
      o_JumpSceneBridge = ((LiveShowSceneBridge)o_LiveShowObjectInterface).getJumpSceneBridge();
      boolJumpActive = ((LiveShowSceneBridge)o_LiveShowObjectInterface).getJumpActive();
    } else
    {
      o_JumpSceneBridge = null;
      boolStopAtStart = false;
      boolActive = false;
      boolJumpActive = false;
    }
      
    // The typed name is taken only when changedText found it different from the stored name.
    if (m_Changed_ObjectName)
    {
      stringName = jTextField_ObjectName.getText();
      boolChanged = true;
    }
    
    if (m_Changed_IsJingle)
    {
      boolIsJingle = jCheckBox_Jingle.isSelected();
      boolChanged = true;
    }
    
    if (m_Changed_Source)
      boolChanged = true;
    
    if (m_Changed_Start)
      try 
      { 
        // Unreadable text becomes 0 frames through getFramesFromString_Secure rather than
        // throwing.
        longFrameStart = getFramesFromString_Secure(jTextField_Start.getText(), doubleFrameTime); 
        boolChanged = true;
      } catch (Exception e) {}
    if (m_Changed_Source)
      try 
      { 
        // The source is taken from the combo, including when the flag comes from a refresh that
        // found the selection different from the stored source.
        o_Source = jComboBox_Source.getSelectedItem(); 
        boolChanged = true;
      } catch (Exception e) {}
    if (m_Changed_Length)
      try 
      { 
        longFrameLength = getFramesFromString_Secure(jTextField_Length.getText(), doubleFrameTime); 
        boolChanged = true;
      } catch (Exception e) {}
    if (m_Changed_FadeIn)
      try 
      { 
        longFrameFadeIn = getFramesFromString_Secure(jTextField_FadeIn.getText(), doubleFrameTime);  
        boolChanged = true;
      } catch (Exception e) {}
    if (m_Changed_FadeOut)
      try 
      { 
        longFrameFadeOut = getFramesFromString_Secure(jTextField_FadeOut.getText(), doubleFrameTime);  
        boolChanged = true;
      } catch (Exception e) {}
    if (m_Changed_StartOffset)
      try 
      { 
        longFrameStartOffset = getFramesFromString_Secure(jTextField_StartOffset.getText(), doubleFrameTime); 
        boolChanged = true;
      } catch (Exception e) {}
    if (m_Changed_Volume)
      try 
      { 
        // A failure in Float.valueOf is caught and keeps the stored volume.
        floatVolumeFactor = Float.valueOf(jTextField_Volume.getText());
        boolChanged = true;
      } catch (Exception e) {}
    
    // check if scenebridges
    if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
    {

      if (m_Changed_StopAtStart)
      {
        // The toggle state is read back from the label's opacity.
        if (jLabel_StopAtStart.isOpaque())
          boolStopAtStart = true;
        else boolStopAtStart = false;
        boolChanged = true;
      } 

      if (m_Changed_Avtive)
      {
        if (jLabel_Active.isOpaque())
          boolActive = true;
        else boolActive = false;
        boolChanged = true;
      } 

      if (m_Changed_FadeIn_Offset)
        try 
        { 
          longFrameFadeInOffset = getFramesFromString_Secure(jTextField_FadeIn_Offset.getText(), doubleFrameTime);
          boolChanged = true;
        } catch (Exception e) {}
      if (m_Changed_FadeOut_Offset)
        try 
        { 
          longFrameFadeOutOffset = getFramesFromString_Secure(jTextField_FadeOut_Offset.getText(), doubleFrameTime);  
          boolChanged = true;
        } catch (Exception e) {}
         
      if (m_Changed_JumpSceneBridge)
      {
        // Choosing a new target switches the jump on when a target is present, and off when none
        // is.
        o_JumpSceneBridge = (LiveShowSceneBridge)jComboBox_Jump.getSelectedItem();
        if (o_JumpSceneBridge != null)
          boolJumpActive = true;
        else boolJumpActive = false;
        boolChanged = true;
      }
      if (m_Changed_JumpActive)
      {
        // An explicit toggle overrides that: the jump stays off without a target and otherwise
        // takes m_JumpActive.
        o_JumpSceneBridge = (LiveShowSceneBridge)jComboBox_Jump.getSelectedItem();
        if (o_JumpSceneBridge == null)
          boolJumpActive = false;
        else boolJumpActive = m_JumpActive;
      }      
      if (m_Changed_FramesRecordedToNext)    
      {
        longFramesRecordedToNext = getFramesFromString_Secure(jTextField_FramesRecordedToNext.getText(), doubleFrameTime);
        boolChanged = true;
      }
    } else
    {
      // Non-bridge objects always get zero fade offsets and no jump.
      longFrameFadeInOffset = 0;
      longFrameFadeOutOffset = 0;
      o_JumpSceneBridge = null;
      boolJumpActive = false;
    }
    
    // set the data to the object
    o_LiveShowObjectInterface.setObjectParams(longFrameStart, longFrameStartOffset, longFrameLength, longFrameFadeIn, longFrameFadeInOffset, longFrameFadeOut, longFrameFadeOutOffset, floatVolumeFactor);
    o_LiveShowObjectInterface.setVolumeFactor(floatVolumeFactor, true);
    // Name, jingle and source are written even when unchanged, using the values gathered above.
    o_LiveShowObjectInterface.setName(stringName);
    o_LiveShowObjectInterface.setIsJingle(boolIsJingle);
    o_LiveShowObjectInterface.setSource(o_Source);
    
    // scene bridge specific
    if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge)  
    {
      ((LiveShowSceneBridge)o_LiveShowObjectInterface).setStopAtStart(boolStopAtStart);
      ((LiveShowSceneBridge)o_LiveShowObjectInterface).setActive(boolActive);
      ((LiveShowSceneBridge)o_LiveShowObjectInterface).setJumpSceneBridge(o_JumpSceneBridge);
      ((LiveShowSceneBridge)o_LiveShowObjectInterface).setJumpActive(boolJumpActive);
        ((LiveShowSceneBridge)o_LiveShowObjectInterface).setFramesRecordedNextSceneBridge(longFramesRecordedToNext);     
    }
    
    // The effect panel saves its own parameters after the object's.
    if (m_EffectPanel != null)
        m_EffectPanel.save();
    
    // Reports the state before the reload. refreshContent below then reads the stored values back,
    // clears all flags and fires again.
    fireChanged();
    
    // Cleared before the reload so that refreshContent takes the name and source from the object
    // again.
    m_SourceManuallySet = false;
    m_ObjectNameManuallySet = false;
    refreshContent();
    
    // True when any flag except the jump-active one caused a value to be taken from the controls.
    return boolChanged;
    
  }
  
  
  
  
  /**
   * Cancel all changes.
   */
  public void cancel()
  {
  	
    // The effect panel drops its edits, then the manual choices are dropped and refreshContent
    // reloads everything from the object, clearing all flags.
    if (m_EffectPanel != null)
      m_EffectPanel.cancel();
    
    m_SourceManuallySet = false;
    m_ObjectNameManuallySet = false;
    
    refreshContent();
    
  }
  
  /**
   * Get the actual source
   * @return the getSelectedItem() of the jComboBox_Source
   */
  public Object getSourceObject()
  {
    Object o_SelectedObject;
    // Returns the combo selection even while the combo is hidden, as it is for scene bridges or
    // for objects without a replaceable source.
    o_SelectedObject = jComboBox_Source.getSelectedItem();
    return o_SelectedObject;
    
  }
  
  
  /**
   * Paint the background with colors for the fade effect.
   * @param p_Graphics the graphics object to draw in
   */
  @Override
  public void paintComponent(Graphics p_Graphics)
  {
  	
    // The default painting runs first. With an object, the whole area is then painted black and a
    // translucent shape drawn over it; with no object only the default painting remains.
    super.paintComponent(p_Graphics);
    
    Color                       o_ColorMainBride            = Color.RED;
    Color                       o_ColorSceneBridge          = Color.LIGHT_GRAY;
    Color                       o_ColorObject               = Color.ORANGE;
    Color                       o_Color;
    int                         intHeight;
    LiveShowObjectInterface       o_LiveShowObjectInterface;
    Graphics2D                  g2d;
    
    o_LiveShowObjectInterface = m_LiveShowObjectInterface;
    if (o_LiveShowObjectInterface == null)
      return;
    g2d = (Graphics2D)p_Graphics;
    
    if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
    {
      LiveShowSceneBridge o_LiveShowSceneBridge = (LiveShowSceneBridge)o_LiveShowObjectInterface;
      // Main bridges use red, other bridges light grey and objects orange, each rebuilt through
      // GraphicsTools.newColorSave with 100 as the fourth argument.
      if (o_LiveShowSceneBridge.getIsMainBridge())
        o_Color = GraphicsTools.newColorSave(o_ColorMainBride.getRed(),  o_ColorMainBride.getGreen(), o_ColorMainBride.getBlue(), 100);
      else o_Color = GraphicsTools.newColorSave(o_ColorSceneBridge.getRed(),  o_ColorSceneBridge.getGreen(), o_ColorSceneBridge.getBlue(), 100);
            
      intHeight = this.getHeight();
      g2d.setColor(Color.BLACK);
      g2d.fillRect(0, 0, this.getWidth(), intHeight);
      g2d.setColor(o_Color);
      // fade in
      m_FadePolygonX[0] = 0;
      // Fade-in quadrilateral at the lower left; at 600x400 its corners are (0,220), (150,220),
      // (400,400) and (0,400).
      m_FadePolygonY[0] = intHeight / 2 + 20;
      m_FadePolygonX[1] = this.getWidth() / 4;
      m_FadePolygonY[1] = m_FadePolygonY[0];
      m_FadePolygonX[2] = (this.getWidth()) / 3 * 2;
      m_FadePolygonY[2] = intHeight;
      m_FadePolygonX[3] = 0;
      m_FadePolygonY[3] = intHeight;
      g2d.fillPolygon(m_FadePolygonX, m_FadePolygonY, 4);

      // fade out
      m_FadePolygonX[0] = this.getWidth();
      // Mirror image at the lower right. At the same size its corners are (600,220), (450,220),
      // (200,400) and (600,400), so the two shapes overlap in the middle.
      m_FadePolygonY[0] = intHeight / 2 + 20;
      m_FadePolygonX[1] = this.getWidth() - this.getWidth() / 4;
      m_FadePolygonY[1] = m_FadePolygonY[0];
      m_FadePolygonX[2] = this.getWidth() / 3;
      m_FadePolygonY[2] = intHeight;
      m_FadePolygonX[3] = this.getWidth();
      m_FadePolygonY[3] = intHeight;
      g2d.fillPolygon(m_FadePolygonX, m_FadePolygonY, 4);  
    } else if (o_LiveShowObjectInterface instanceof LiveShowObject)
    {
      o_Color = GraphicsTools.newColorSave(o_ColorObject.getRed(),  o_ColorObject.getGreen(), o_ColorObject.getBlue(), 100);
            
      intHeight = this.getHeight();
      g2d.setColor(Color.BLACK);
      g2d.fillRect(0, 0, this.getWidth(), intHeight);
      g2d.setColor(o_Color);
      
      // fade
      m_FadePolygonX[0] = 0;
      // Objects get one trapezoid rising from the bottom corners to a plateau at half the height
      // plus 20. At 600x400 it runs (0,400), (150,220), (450,220), (600,400) and closes back at
      // (0,400), then it is outlined in white.
      m_FadePolygonY[0] = intHeight;
      m_FadePolygonX[1] = this.getWidth() / 4;
      m_FadePolygonY[1] = intHeight / 2 + 20;
      m_FadePolygonX[2] = this.getWidth() - this.getWidth() / 4;
      m_FadePolygonY[2] = m_FadePolygonY[1];
      m_FadePolygonX[3] = this.getWidth();
      m_FadePolygonY[3] = intHeight;
      m_FadePolygonX[4] = 0;
      m_FadePolygonY[4] = intHeight; 
      g2d.fillPolygon(m_FadePolygonX, m_FadePolygonY, 5);
      
      o_Color = Color.WHITE;
      g2d.setColor(o_Color);
      g2d.drawPolygon(m_FadePolygonX, m_FadePolygonY, 5);
    }
    
  	
  }
  
  
  //*********************************************************************************
  //***** VIP LISTENER **************************************************************
  //*********************************************************************************
  
  
  @Override
  public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObject, LiveShowObjectDescription p_LiveShowObjectDescription)
  {
  	
    // Any parameter change on the object reloads the fields. This discards unsaved frame edits but
    // keeps a manual name or source.
    refreshContent();
    
  }


  @Override
  public void eventObjectVolumeChanged(LiveShowObjectInterface p_LiveShowObject, float p_Volume)
  {
    // nothing to do
  }


  @Override
  public void eventObjectAdditionalChanged(LiveShowObjectInterface p_LiveShowObject, LiveShowObjectDescription p_LiveShowObjectDescription)
  {
    
    // nothing to do
    
  }


  @Override
  public void eventObjectClosed(LiveShowObjectInterface p_LiveShowObject)
  {

    // A closed object detaches the panel, unregisters it and blanks the fields.
    setLiveShowObject(null, null);
    
  }
  
  
  @Override
  public void eventObjectSelection(LiveShowObjectInterface p_LiveShowObject, boolean p_IsSelected, boolean p_Added)
  {
    // nothing to do    
  }
  
  
  //*********************************************************************************
  //***** DOCUMENT LISTENER IMPLEMENTATION ******************************************
  //*********************************************************************************
  
  @Override
  public void insertUpdate(DocumentEvent e) 
  {
    
    changedText(e);
    
  }

  @Override
  public void removeUpdate(DocumentEvent e) 
  {
    
    changedText(e);
    
  }

  @Override
  public void changedUpdate(DocumentEvent e) 
  {
    
    changedText(e);
    
  }
  
  
  /**
   * If some text document has changed, this is the central procedure.
   * @param e the event
   */
  private void changedText(DocumentEvent e)
  {
    
    // Matches the event's document to its field and raises that field's flag. The flag stays set
    // even if the text is edited back, except for the name.
    if (e.getDocument() == jTextField_FramesRecordedToNext.getDocument())
      m_Changed_FramesRecordedToNext = true;
    else if (e.getDocument() == jTextField_ObjectName.getDocument())
    {
      if (m_LiveShowObjectInterface != null)
      {
        // The name flag follows equality with the stored name, so typing the original back clears
        // both name flags.
        if (jTextField_ObjectName.getText().equals(m_LiveShowObjectInterface.getName()))
        {
          m_ObjectNameManuallySet = false;
          m_Changed_ObjectName = false;
        }
        else
        {
          m_ObjectNameManuallySet = true;
          m_Changed_ObjectName = true;
        }
      } else
      {
        // With no object every name edit counts as manual.
        m_ObjectNameManuallySet = true;
        m_Changed_ObjectName = true;        
      }
    }
    else if (e.getDocument() == jTextField_FadeIn.getDocument())
      m_Changed_FadeIn = true;
    else if (e.getDocument() == jTextField_FadeIn_Offset.getDocument())
      m_Changed_FadeIn_Offset = true;
    else if (e.getDocument() == jTextField_FadeOut.getDocument())
      m_Changed_FadeOut = true;
    else if (e.getDocument() == jTextField_FadeOut_Offset.getDocument())
      m_Changed_FadeOut_Offset = true;
    else if (e.getDocument() == jTextField_Length.getDocument())
      m_Changed_Length = true;
    else if (e.getDocument() == jTextField_Start.getDocument())
      m_Changed_Start = true;
    else if (e.getDocument() == jTextField_StartOffset.getDocument())
      m_Changed_StartOffset = true;
    else if (e.getDocument() == jTextField_Volume.getDocument())
      m_Changed_Volume = true;
    
    // Listeners are notified only for edits made outside refreshContent.
    if (!m_InternalChange)
      fireChanged();
    
  }
  
  
  /**
   * The jump was changed by the combobox.
   * @param p_LoopSceneBridge the selected scene bridge
   */
  private void changedJump(LiveShowSceneBridge p_LoopSceneBridge) 
  {
    
    // The parameter is not used; the selection is read again from the combo.
    LiveShowSceneBridge o_JumpSceneBridge = (LiveShowSceneBridge)jComboBox_Jump.getSelectedItem();
    // A bridge cannot jump to itself: selecting it clears the selection.
    if (o_JumpSceneBridge == m_LiveShowObjectInterface)
    {
      o_JumpSceneBridge = null;
      jComboBox_Jump.setSelectedItem(null);
    }
    
    // No target switches the jump off and disables the toggle label.
    if (o_JumpSceneBridge == null) // we try to jump to no scene bridge
    {
      changedJumpActive(false);
      jLabel_Jump.setEnabled(false);
    }
    else // to a scene bridge
    {
      // A target switches the jump on; the toggle label is enabled only if the target bridge is
      // active.
      changedJumpActive(true);
      if (o_JumpSceneBridge.getActive())
        jLabel_Jump.setEnabled(true);
      else jLabel_Jump.setEnabled(false); 
    }
    
    if (m_LiveShowObjectInterface != null  &&  m_LiveShowObjectInterface instanceof LiveShowSceneBridge)
    {
      // The target flag compares the selection with the stored target by reference.
      if (o_JumpSceneBridge != ((LiveShowSceneBridge)m_LiveShowObjectInterface).getJumpSceneBridge())
      {
        m_Changed_JumpSceneBridge = true;
      }
      else
      {
        m_InternalChange = false;
        m_Changed_JumpSceneBridge = false;
      }
    }
    
    if (!m_InternalChange)
      fireChanged();
    
  }
  
  
  /**
   * The jump active state was changed.
   * @param p_Active true, if active now
   */
  private void changedJumpActive(boolean p_Active) 
  {
 
    // Does nothing when the state is unchanged, so repeated calls neither swap icons nor fire.
    if (p_Active == m_JumpActive)
      return;
    
    m_JumpActive = p_Active;
    if (m_JumpActive)
      jLabel_Jump.setIcon(s_IconJumpActive);
    else jLabel_Jump.setIcon(s_IconJumpDisabled);
      
    // Expects a scene bridge to be shown. The flag records whether the toggle now differs from the
    // stored jump-active value.
    if (m_JumpActive != ((LiveShowSceneBridge)m_LiveShowObjectInterface).getJumpActive())
      m_Changed_JumpActive = true;
    else m_Changed_JumpActive = false;
    
    if (!m_InternalChange)
      fireChanged();
    
  }
  
  
  /**
   * Called if the user changed the is jingle check box.
   * @param p_IsJingle true, if the check box is selected
   */
  private void changeIsJingle(boolean p_IsJingle)
  {
    
    LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
    if (o_LiveShowObjectInterface==null)
      return;
    
    // The flag follows inequality with the stored value, so unticking back to the original clears
    // it.
    if (o_LiveShowObjectInterface.getIsJingle() != p_IsJingle)
        m_Changed_IsJingle = true;
      else m_Changed_IsJingle = false;
    
    if (!m_InternalChange)
      fireChanged();
    
  }

  
  /**
   * Called if the user changed the source combo box.
   */
  private void changeSource()
  {
    
    Object o_SourceObjectNew;
    
    LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
    if (o_LiveShowObjectInterface==null)
      return;
    
    o_LiveShowObjectInterface.getSource();
    o_SourceObjectNew = jComboBox_Source.getSelectedItem();     
    // Two comparisons are made: against the last seen selection for the source-changed event, and
    // against the stored source for m_Changed_Source and the manual marker.
    if (m_SelectedSource_Old  !=  o_SourceObjectNew)
      m_Changed_SelectedSource = true;     
    if (o_LiveShowObjectInterface != null)
    {
      if (o_SourceObjectNew != o_LiveShowObjectInterface.getSource())
      {
        m_Changed_Source = true;
        m_SourceManuallySet = true;
        if (!m_InternalChange)
        {
        }          
       }
      else 
      {
        m_SourceManuallySet = false;
        m_Changed_Source = false;
      }
      
      // The event carries the previous selection as its old value, then the baseline moves to the
      // new selection so that the next change compares against it.
      fireSourceChanged(m_SelectedSource_Old, o_SourceObjectNew);
      m_SelectedSource_Old = o_SourceObjectNew;
      
      fireChanged();
    }
    
  }
  
  //*********************************************************************************
  //***** FOCUS LISTENER ************************************************************
  //*********************************************************************************
  
  @Override
  public void focusGained(FocusEvent e) 
  {
    // nothing   
  }


  @Override
  public void focusLost(FocusEvent e) 
  {
    
    // Tidy the field that lost focus, then recheck the combined length, offset and fade
    // constraints.
    correctText(e.getSource());
    checkFadeValues();
    
  }
  
  
  /**
   * Correct the given text, if possible.
   * @param p_Source the source 
   */
  private void correctText(Object p_Source)
  {
  	
    String stringOldText;
    String stringNewText;
    
    if (p_Source == null)
      return;
          
    // Volume is reparsed as a float and rewritten in canonical form, so "1" becomes "1.0".
    // Unreadable text reverts to the stored volume, or is left untouched when no object is set.
    if (p_Source == jTextField_Volume)
    {
      stringOldText = jTextField_Volume.getText();
      try 
      {
        float floatValue = Float.valueOf(jTextField_Volume.getText());
        stringNewText  = String.valueOf(floatValue);
      } 
      catch (Exception p_Exception) 
      {
        if (m_LiveShowObjectInterface == null)
          return;
        stringNewText = String.valueOf(m_LiveShowObjectInterface.getVolumeFactor());
      }
      // Writing only on a difference avoids document events, and with them change flags, for text
      // that is already canonical.
      if (!stringOldText.equals(stringNewText))
      {
        jTextField_Volume.setText(stringNewText);
      }
    }
    
    // The frame fields need the frame time, so none of the conversions below runs without a
    // playable.
    if (m_Playable == null)
      return;
    double doubleFrameTime = m_Playable.getFrameTime();
    
    if (p_Source == jTextField_FadeIn)
    {
      stringOldText = jTextField_FadeIn.getText();
      // Each frame field is parsed and reformatted in the current unit, so unreadable text turns
      // into 0 and time input is shown rounded to whole frames.
      long longValue =  getFramesFromString_Secure(jTextField_FadeIn.getText(), doubleFrameTime);  
      stringNewText = getString(longValue, doubleFrameTime);
      if (!stringOldText.equals(stringNewText))
        jTextField_FadeIn.setText(stringNewText);
    }
    else if (p_Source == jTextField_FadeIn_Offset)
    {
      stringOldText = jTextField_FadeIn_Offset.getText();
      long longValue = getFramesFromString_Secure(jTextField_FadeIn_Offset.getText(), doubleFrameTime); 
      stringNewText = getString(longValue, doubleFrameTime);
      if (!stringOldText.equals(stringNewText))
        jTextField_FadeIn_Offset.setText(stringNewText);
    }
    else if (p_Source == jTextField_FadeOut)
    {
      stringOldText = jTextField_FadeOut.getText();
      long longValue = getFramesFromString_Secure(jTextField_FadeOut.getText(), doubleFrameTime);  
      stringNewText = getString(longValue, doubleFrameTime);
      if (!stringOldText.equals(stringNewText))
        jTextField_FadeOut.setText(stringNewText);
    }
    else if (p_Source == jTextField_FadeOut_Offset)
    {
      stringOldText = jTextField_FadeOut_Offset.getText();
      long longValue = getFramesFromString_Secure(jTextField_FadeOut_Offset.getText(), doubleFrameTime); 
      stringNewText = getString(longValue, doubleFrameTime);
      if (!stringOldText.equals(stringNewText))
        jTextField_FadeOut_Offset.setText(stringNewText);
    }
    else if (p_Source == jTextField_Length)
    {
      stringOldText = jTextField_Length.getText();
      long longValue = getFramesFromString_Secure(jTextField_Length.getText(), doubleFrameTime); 
      // The length never drops below LiveShowObject.MIN_FRAMELENGTH.
      if (longValue < LiveShowObject.MIN_FRAMELENGTH)
        longValue = LiveShowObject.MIN_FRAMELENGTH;
      stringNewText = getString(longValue, doubleFrameTime);
      if (!stringOldText.equals(stringNewText))
        jTextField_Length.setText(stringNewText);
    }
    else if (p_Source == jTextField_Start) 
    {
      stringOldText = jTextField_Start.getText();
      long longValue = getFramesFromString_Secure(jTextField_Start.getText(), doubleFrameTime);   
      stringNewText = getString(longValue, doubleFrameTime);
      if (!stringOldText.equals(stringNewText))
        jTextField_Start.setText(stringNewText);
    }
    else if (p_Source == jTextField_StartOffset)
    {
      stringOldText = jTextField_StartOffset.getText();
      long longValue = getFramesFromString_Secure(jTextField_StartOffset.getText(), doubleFrameTime);   
      stringNewText = getString(longValue, doubleFrameTime);
      if (!stringOldText.equals(stringNewText))
        jTextField_StartOffset.setText(stringNewText);
    }
    else if (p_Source == jTextField_FramesRecordedToNext)
    {
      stringOldText = jTextField_FramesRecordedToNext.getText();
      long longValue = getFramesFromString_Secure(jTextField_FramesRecordedToNext.getText(), doubleFrameTime);   
      stringNewText = getString(longValue, doubleFrameTime);
      if (!stringOldText.equals(stringNewText))
        jTextField_FramesRecordedToNext.setText(stringNewText);
    }
      
  }
  
  
  /**
   * It reads the four values, and checks, if there are correct.
   */
  private void checkFadeValues()
  {

    LiveShowObjectInterface  o_LiveShowObjectInterface;
    Playable               o_Playable;
    
    long     longFrameLength;
    long     longFrameStartOffset;
    long     longFrameFadeIn = 0;
    long     longFrameFadeOut = 0;
    long     longFrameFadeInOffset = 0;
    long     longFrameFadeOutOffset = 0;
    long     longValue;
    long     longSourceFrameLength;
    boolean  boolLength;
    boolean  boolOffset;
    boolean  boolFadeIn;
    boolean  boolFadeOut;
    boolean  boolVolume;
    boolean  boolIsSceneBridge;
    double   doubleFrameLengthFactor;
    
    // A factor of 1 leaves the fades unscaled when the length has not changed.
    doubleFrameLengthFactor = 1;
    o_LiveShowObjectInterface = m_LiveShowObjectInterface;
    if (o_LiveShowObjectInterface == null)
      return;
    
    o_Playable  = m_Playable;
    if (o_Playable == null)
      return;
    
    boolLength = false;
    boolOffset = false;
    boolFadeIn = false;
    boolFadeOut = false;
    boolVolume = false;
    boolIsSceneBridge = false;
    
    double doubleFrameTime = o_Playable.getFrameTime();
    // Both the scene bridge test and the source length come from the object, not from the layout
    // chosen in refreshComponents.
    boolIsSceneBridge = o_LiveShowObjectInterface.getIsSceneBridge();
    longSourceFrameLength = o_LiveShowObjectInterface.getSourceFrameLength();
    
    // get values
    longFrameLength = getFramesFromString_Secure(jTextField_Length.getText(), doubleFrameTime);
    // All values are read again from the fields, and unreadable ones count as 0.
    longFrameStartOffset = getFramesFromString_Secure(jTextField_StartOffset.getText(), doubleFrameTime);
    longFrameFadeInOffset = getFramesFromString_Secure(jTextField_FadeIn_Offset.getText(), doubleFrameTime);
    longFrameFadeOutOffset = getFramesFromString_Secure(jTextField_FadeOut_Offset.getText(), doubleFrameTime);
    longFrameFadeIn = getFramesFromString_Secure(jTextField_FadeIn.getText(), doubleFrameTime);
    longFrameFadeOut = getFramesFromString_Secure(jTextField_FadeOut.getText(), doubleFrameTime);

    // restrict to the source length, if there is one
    if (longSourceFrameLength >= 0)
    {
      // With a known, non-negative source length, the start offset is clamped into the source and
      // the length cut so that offset plus length fits: source 500, offset 450 and length 100 give
      // a length of 50.
      if (longFrameStartOffset < 0)
        longFrameStartOffset = 0;    
      if (longFrameStartOffset > longSourceFrameLength)
        longFrameStartOffset = longSourceFrameLength;
      if (longFrameLength < LiveShowObject.MIN_FRAMELENGTH)
        longFrameLength =  LiveShowObject.MIN_FRAMELENGTH;
      if (longFrameStartOffset + longFrameLength > longSourceFrameLength)
        longFrameLength = longSourceFrameLength - longFrameStartOffset;     
    }     
    // Applied again whatever the source, so the minimum length holds in every case, even above a
    // length limited by the source.
    if (longFrameStartOffset < 0)
      longFrameStartOffset = 0; 
    if (longFrameLength < LiveShowObject.MIN_FRAMELENGTH)
      longFrameLength =  LiveShowObject.MIN_FRAMELENGTH;
    
    // calculate the length factor
    if (m_OldFrameLength != longFrameLength)
    {
      // A changed length scales the offsets, and for scene bridges the fade lengths, by new over
      // old, so going from 1000 to 2000 frames doubles them. With no previous length the factor is
      // 0, which sets the scaled values to 0 before they are clamped.
      if (m_OldFrameLength == 0)
        doubleFrameLengthFactor = 0;
      else doubleFrameLengthFactor = ((double)longFrameLength) / m_OldFrameLength;
      if (doubleFrameLengthFactor < 0)
        doubleFrameLengthFactor = 0;
      boolLength = true;
    }
    
    // if changed, check values
    if (longFrameStartOffset < 0)
      longFrameStartOffset = 0;
    if (o_LiveShowObjectInterface.getFrameStartOffset() != longFrameStartOffset)
    {
      boolOffset = true;
    }
    
    // as playable
    longFrameFadeInOffset = (long)(longFrameFadeInOffset * doubleFrameLengthFactor + 0.5);
    // Scaled offsets round half up and are clamped to the range from 0 to the length, so an offset
    // of 100 at factor 2 becomes 200. A result that differs from the stored offset marks that fade
    // as edited.
    if (longFrameFadeInOffset < 0)
      longFrameFadeInOffset = 0;
    if (longFrameFadeInOffset > longFrameLength)
      longFrameFadeInOffset = longFrameLength;
    if (o_LiveShowObjectInterface.getFrameFadeInOffset() != longFrameFadeInOffset)
    {
      boolFadeIn = true;
    } 
    
    longFrameFadeOutOffset = (long)(longFrameFadeOutOffset * doubleFrameLengthFactor + 0.5);
    if (longFrameFadeOutOffset < 0)
      longFrameFadeOutOffset = 0;
    if (longFrameFadeOutOffset > longFrameLength)
      longFrameFadeOutOffset = longFrameLength;
    if (o_LiveShowObjectInterface.getFrameFadeOutOffset() != longFrameFadeOutOffset)
    {
      boolFadeOut = true;
    } 
    
    // check if the fades, interfere the length
    if (boolFadeIn)
      if (longFrameFadeInOffset > longFrameLength - longFrameFadeOutOffset)
        longFrameFadeInOffset = longFrameLength - longFrameFadeOutOffset;  
    // Edited offsets may not overlap: the fade-in offset is cut to the length minus the fade-out
    // offset, then the fade-out offset likewise. With length 100 and offsets 70 and 50, fade-in
    // becomes 50 and fade-out stays 50.
    if (boolFadeOut)
      if (longFrameFadeOutOffset > longFrameLength - longFrameFadeInOffset)
        longFrameFadeOutOffset = longFrameLength - longFrameFadeInOffset;
    
    // scale and clamp the fade lengths
    if (boolIsSceneBridge)
      longFrameFadeIn = (long)(longFrameFadeIn * doubleFrameLengthFactor + 0.5);
    // Only scene bridges scale their fade lengths. Every fade length is then kept between its
    // offset and the length.
    if (longFrameFadeIn < longFrameFadeInOffset)
      longFrameFadeIn = longFrameFadeInOffset;
    if (longFrameFadeIn > longFrameLength)
      longFrameFadeIn = longFrameLength;
    if (boolIsSceneBridge)
      longFrameFadeOut = (long)(longFrameFadeOut * doubleFrameLengthFactor + 0.5);
    if (longFrameFadeOut < longFrameFadeOutOffset)
      longFrameFadeOut = longFrameFadeOutOffset;
    if (longFrameFadeOut > longFrameLength)
      longFrameFadeOut = longFrameLength;
    
    // check newly set values
    if (!boolFadeIn)
    {
      // Fades whose offset was not edited are clamped again to the range from 0 to the length.
      longValue = longFrameFadeIn;
      if (longValue < 0)
        longValue  = 0;
      if (longValue > longFrameLength)
        longValue = longFrameLength;
      longFrameFadeIn = longValue;
    }
    if (!boolFadeOut)
    {
      longValue = longFrameFadeOut;
      if (longValue < 0)
        longValue = 0;
      if (longValue > longFrameLength)
        longValue = longFrameLength;
      longFrameFadeOut = longValue;
    }
   
    // correct values
    if (!boolIsSceneBridge)
    {
      // Objects have no fade offsets, so the fades themselves may not overlap: length 100 with
      // fade-in 70 and fade-out 50 cuts fade-out to 30.
      if (longFrameFadeIn + longFrameFadeOut > longFrameLength)
      {
        long longNewFadeLength = longFrameLength - longFrameFadeIn;
        longFrameFadeOut = longNewFadeLength;
      }
    }
    
    // write the corrected data
    
    // set start offset
    String stringOldText = jTextField_StartOffset.getText();
    // Corrected values are written back only where the text differs. Each write fires changedText,
    // which flags the field and notifies listeners.
    String stringNewText = getString(longFrameStartOffset, doubleFrameTime);
    if (!stringOldText.equals(stringNewText))
    {
      jTextField_StartOffset.setText(stringNewText);
    }
    
    // set length
    stringOldText = jTextField_Length.getText();
    stringNewText = getString(longFrameLength, doubleFrameTime);
    if (!stringOldText.equals(stringNewText))
    {
      jTextField_Length.setText(stringNewText);
    }
    
    // set fade in offset
    stringOldText = jTextField_FadeIn_Offset.getText();
    stringNewText = getString(longFrameFadeInOffset, doubleFrameTime);
    if (!stringOldText.equals(stringNewText))
    {
      jTextField_FadeIn_Offset.setText(stringNewText);
    }
    
    // out fade offset
    stringOldText = jTextField_FadeOut_Offset.getText();
    stringNewText = getString(longFrameFadeOutOffset, doubleFrameTime);
    if (!stringOldText.equals(stringNewText))
    {
      jTextField_FadeOut_Offset.setText(stringNewText);
    }
    
    // set fade in length
    stringOldText = jTextField_FadeIn.getText();
    stringNewText = getString(longFrameFadeIn, doubleFrameTime);
    if (!stringOldText.equals(stringNewText))
    {
      jTextField_FadeIn.setText(stringNewText);
    }
    
    // set fade out length
    stringOldText = jTextField_FadeOut.getText();
    stringNewText = getString(longFrameFadeOut, doubleFrameTime);
    if (!stringOldText.equals(stringNewText))
    {
      jTextField_FadeOut.setText(stringNewText);
    } 
    
    // save the frame length to have it for calculation
    m_OldFrameLength = longFrameLength;
 
  }
  

  // Variables declaration - do not modify                     
  private javax.swing.ButtonGroup buttonGroup_Unit;
  private javax.swing.JCheckBox jCheckBox_Jingle;
  /**
   * Raw JComboBox types, so getSelectedItem returns Object and callers cast the result to the type
   * they expect.
   */
  private javax.swing.JComboBox jComboBox_Jump;
  private javax.swing.JComboBox jComboBox_Source;
  private javax.swing.JLabel jLabel_Active;
  private javax.swing.JLabel jLabel_Effect;
  private javax.swing.JLabel jLabel_End;
  private javax.swing.JLabel jLabel_EndOffset;
  private javax.swing.JLabel jLabel_FadeIn;
  private javax.swing.JLabel jLabel_FadeInOffset;
  private javax.swing.JLabel jLabel_FadeIn_Netto;
  private javax.swing.JLabel jLabel_FadeOut;
  private javax.swing.JLabel jLabel_FadeOut_Netto;
  private javax.swing.JLabel jLabel_FadeOut_Offset;
  private javax.swing.JLabel jLabel_FramesRecordedToNext;
  private javax.swing.JLabel jLabel_Jump;
  private javax.swing.JLabel jLabel_Length;
  private javax.swing.JLabel jLabel_ObjectName;
  private javax.swing.JLabel jLabel_ObjectSourceName;
  private javax.swing.JLabel jLabel_PlayableIcon;
  private javax.swing.JLabel jLabel_Start;
  private javax.swing.JLabel jLabel_StartOffset;
  private javax.swing.JLabel jLabel_StopAtStart;
  private javax.swing.JLabel jLabel_Volume;
  private javax.swing.JPanel jPanel_Effect;
  private javax.swing.JTextField jTextField_End;
  private javax.swing.JTextField jTextField_EndOffset;
  private javax.swing.JTextField jTextField_FadeIn;
  private javax.swing.JTextField jTextField_FadeIn_Offset;
  private javax.swing.JTextField jTextField_FadeOut;
  private javax.swing.JTextField jTextField_FadeOut_Offset;
  private javax.swing.JTextField jTextField_FramesRecordedToNext;
  private javax.swing.JTextField jTextField_Length;
  private javax.swing.JTextField jTextField_ObjectName;
  private javax.swing.JTextField jTextField_SourceName;
  private javax.swing.JTextField jTextField_Start;
  private javax.swing.JTextField jTextField_StartOffset;
  private javax.swing.JTextField jTextField_Volume;
  // End of variables declaration                   

}
