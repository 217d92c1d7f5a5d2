package SwingComponents;

import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * SplitPaneTools.java<br/> This Class is standing for JSplitPane Helper functions
 */
public class SplitPaneTools{


    /**
    * open left component of the Splitpane by adressing its button
    */
    public static void expandLeftTop(JSplitPane p_JSplitPane){
        // A null pane is ignored. Any failure, such as a non-Basic UI or a missing or null button,
        // is silently swallowed.
        if (p_JSplitPane == null) return;
        try{
            BasicSplitPaneDivider o_BasicSplitPaneDivider = ((BasicSplitPaneUI)p_JSplitPane.getUI()).getDivider();
            // Reads a private BasicSplitPaneDivider field by reflection. It stays null unless the
            // pane is one-touch expandable.
            Field o_Field_Button = BasicSplitPaneDivider.class.getDeclaredField("rightButton");
            o_Field_Button.setAccessible(true);
            JButton o_JButton = (JButton) o_Field_Button.get(o_BasicSplitPaneDivider);
            // doClick runs the button's listeners on the calling thread after a short press delay,
            // so call it from the event dispatch thread.
            o_JButton.doClick();
        } catch(Exception e){
        }
    }

    /**
    * open right component of the Splitpane by adressing its button
    */
    public static void  expandRightButton(JSplitPane p_JSplitPane){
        if (p_JSplitPane == null) return;
        try{
            BasicSplitPaneDivider o_BasicSplitPaneDivider = ((BasicSplitPaneUI)p_JSplitPane.getUI()).getDivider();
            // Same approach with the opposite divider button.
            Field o_Field_Button = BasicSplitPaneDivider.class.getDeclaredField("leftButton");
            o_Field_Button.setAccessible(true);
            JButton o_JButton = (JButton) o_Field_Button.get(o_BasicSplitPaneDivider);
            o_JButton.doClick();
        } catch(Exception e){
        }
    }
}
