package BranoDex;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;

/**
 * Option auswählbar mit drei Zuständen (Auswahl aus, Auswahl ein, Auswahl durch Teilelemente ein)
 */
public class JCheckBox_MultiSelection extends JCheckBox {
  
  /** flag: keine Auswahl */
  public final static int SELECTION_NONE = 0;
  /** flag: Auswahl I.O. */
  public final static int SELECTION_FULL = 1;
  /** flag: Auswahl "Einige" I.O. */
  public final static int SELECTION_SOME = 2;
 
  /** anzuwendendes Icon im Zustand normal */
  private ImageIcon m_ImageCheckBoxNormal;
  /** anzuwendendes Icon im Auswahlzustand "einige" */
  private ImageIcon m_ImageCheckBoxSelectedSome;
  /** anzuwendendes Icon im Auswahlzustand "ausgewählt" */
  private ImageIcon m_ImageCheckBoxSelected;
  /** aktueller Auswahlzustand */
  private int m_SelectionFlag;

  /*Konstruktor */
  public JCheckBox_MultiSelection() {
    super();
    initComponentsFurther();
  }
  /*Konstruktor */
  public JCheckBox_MultiSelection(Action p_Action) {
    super(p_Action);
    initComponentsFurther();
  }
  /*Konstruktor */
  public JCheckBox_MultiSelection(Icon p_Icon) {
    super(p_Icon);
    initComponentsFurther();
  }
  /*Konstruktor */
  public JCheckBox_MultiSelection(String p_Text) {
    super(p_Text);
    initComponentsFurther();
  }
  /*Konstruktor */
  public JCheckBox_MultiSelection(Icon p_Icon, boolean p_Selected) {
    super(p_Icon, p_Selected);
    initComponentsFurther();
  }
  /*Konstruktor */
  public JCheckBox_MultiSelection(String p_Text, Icon p_Icon) {
    super(p_Text, p_Icon);
    initComponentsFurther();
  }
  /*Konstruktor */
  public JCheckBox_MultiSelection(String p_Text, boolean p_Selected) {
    super(p_Text, p_Selected);
    initComponentsFurther();
  }
  /*Konstruktor */
  public JCheckBox_MultiSelection(String p_Text, Icon p_Icon, boolean p_Selected) {
    super(p_Text, p_Icon, p_Selected);
    initComponentsFurther();
  }

  /**
   * zusätzliche Init-Routine
   */
  private void initComponentsFurther() {
    m_ImageCheckBoxNormal = new ImageIcon(getClass().getResource("/IconsPackage/CheckBox_Normal.png"));
    m_ImageCheckBoxSelected = new ImageIcon(getClass().getResource("/IconsPackage/CheckBox_Selected.png"));
    m_ImageCheckBoxSelectedSome = new ImageIcon(getClass().getResource("/IconsPackage/CheckBox_SelectedSome.png"));
    super.setIcon(m_ImageCheckBoxNormal);
    super.setSelectedIcon(m_ImageCheckBoxSelected);
    setSelection(isSelected() ? SELECTION_FULL : SELECTION_NONE);
  }
  
  /**
   * Werte setzen
   * 
   * @param    p_Selection     <code>int</code>
   */
  public void setSelection(int p_Selection) {
    if (p_Selection < 0) {
      return;
    }
    if (p_Selection > SELECTION_SOME) {
      p_Selection = SELECTION_SOME;
    }
    if ((m_SelectionFlag == p_Selection) && (isSelected() == (p_Selection != SELECTION_NONE))) {
      return;
    }
    m_SelectionFlag = p_Selection;

    // Selektion vornehmen
    switch (m_SelectionFlag) {
      
      case SELECTION_NONE:
        super.setSelected(false);
        break;

      case SELECTION_FULL:
        super.setSelectedIcon(m_ImageCheckBoxSelected);
        super.setSelected(true);
        break;
        
      case SELECTION_SOME:
        super.setSelectedIcon(m_ImageCheckBoxSelectedSome);
        super.setSelected(true);
        break;

      default:
        // nix zu tun
        break;
    }
  }  
    
  /**
   * Legt das Icon für den Normalzustand fest
   * 
   * @param    p_IconDefault
   */
  public void setImageIcon_Normal(ImageIcon p_IconDefault) {
    m_ImageCheckBoxNormal = p_IconDefault;
    super.setIcon(p_IconDefault);
  }  
  /**
   * Legt das Icon für den Zustand "ausgewählt" fest
   * 
   * @param    p_IconSelectionFull
   */
  public void setImageIcon_SelectionFull(ImageIcon p_IconSelectionFull) {
    m_ImageCheckBoxSelected = p_IconSelectionFull;
    if (m_SelectionFlag == SELECTION_FULL) {
      super.setSelectedIcon(p_IconSelectionFull);
    }
  }
  /**
   * Legt das Icon für den Zustand "einige ausgewählt" fest
   * 
   * @param    p_IconSelectionSome
   */
  public void setImageIcon_SelectionSome(ImageIcon p_IconSelectionSome) {
    m_ImageCheckBoxSelectedSome = p_IconSelectionSome;
    if (m_SelectionFlag == SELECTION_SOME) {
      super.setSelectedIcon(p_IconSelectionSome);
    }
  }
}
