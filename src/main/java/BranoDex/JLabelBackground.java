package BranoDex;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A label that paints a BackgroundComponent behind its own text and icon. The label itself is kept
 * non-opaque, so the background object alone decides what is filled behind the content.
 */
public class JLabelBackground extends JLabel implements BackgroundComponentInterface, Serializable {
    //<editor-fold defaultstate="collapsed" desc="------------------------ Variables declaration ------------------------">
    //<editor-fold defaultstate="collapsed" desc="-- Class Members --">
    BackgroundComponent m_ComponentBackground;
    //</editor-fold>
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="------------------------ Public Methods ------------------------">
    //<editor-fold defaultstate="collapsed" desc="-- constructors --">
    public JLabelBackground() {
        initMembers();
    }
    
    public JLabelBackground(String p_LabelText) {
        super(p_LabelText);
        
        initMembers();
    }
    
    public JLabelBackground(Icon p_Icon) {
        super(p_Icon);
        
        initMembers();
    }
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="-- overrides --">
    @Override
    public void paintComponent(Graphics g) {
        // Overridden methods can run from the superclass constructor before initMembers assigns
        // the field, so every use of it checks for null first.
        if (m_ComponentBackground != null) {
            m_ComponentBackground.paintComponentBackground(g, this); 
       }
        
        // The background is drawn first, so the label's text and icon land on top of it.
        super.paintComponent(g);
    }
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="-- BackgroundComponentInterface --">
    // 1. for your needs if you want to create a new background and modify it or to 
    // set to an already built one.
    public void setBackgroundComponent(BackgroundComponent p_BackgroundComponent) { // 1.a.
        // A null argument is ignored, so the previous background stays in place and a label can
        // never lose its background once initMembers has run.
        if (p_BackgroundComponent != null) {
            m_ComponentBackground = p_BackgroundComponent;
            
            repaint();
        }
    }
    
    public BackgroundComponent getBackgroundComponent() { // 1.b.
        return m_ComponentBackground;
    }
    
    // 2. for GUI purpose
    // 2.a. opaque background components
    // 2.b. the opaque state of the background is managed through
        // setBackgroundOpaque(...) and getBackgroundOpaque()
    public void setOpaque(boolean p_Opaque) {
        // the component itself always stays non opaque, the opaque mode
        // of the background is managed by the BackgroundComponent object
        super.setOpaque(false);
    }
    
    /**
     * This is the component's own flag, which stays false. Use getBackgroundOpaque for the
     * background's state.
     */
    public boolean getOpaque() {
        return super.isOpaque();
    }
    
    /**
     * The background is updated before the label, so the background already holds the new state
     * when super.setEnabled triggers its own update.
     */
    public void setEnabled(boolean p_Enabled) {
        if (m_ComponentBackground != null) {
            // no need to test if there is a change => BackgroundComponent manage it
            m_ComponentBackground.setEnabled(p_Enabled);
        }
        
        super.setEnabled(p_Enabled);
    }
    
    /**
     * The old value is read before the change because afterwards the getter returns the new one.
     * The event and repaint happen only when the background's setOpaque reports a change.
     */
    public void setBackgroundOpaque(boolean p_Opaque) {
        // to work, an inner composant must be set
        if (m_ComponentBackground == null) {
            return;
        }
        
        // Keep the original value of the composed background
        boolean oldValue = m_ComponentBackground.getOpaque();
        
        // Make the change in the composed background, test is made in setOpaque 
        if (m_ComponentBackground.setOpaque(p_Opaque)) { // Avoid double painting
            // publish the change if needed
            firePropertyChange("backgroundOpaque", oldValue, p_Opaque);
            
            repaint();
        }
    }
    
    public boolean getBackgroundOpaque() {
        // to work, an inner composant must be set
        if (m_ComponentBackground == null) {
            return false;
        }
        
        return m_ComponentBackground.getOpaque();
    }
    
    public void setBackgroundStyle(int p_BackgroundStyle) {
        // to work, an inner composant must be set
        if (m_ComponentBackground == null) {
            return;
        }
        
        // Keep the original value of the composed background
        int oldValue = m_ComponentBackground.getBackgroundStyle();
        
        if (m_ComponentBackground.setBackgroundStyle(p_BackgroundStyle)) { // Avoid double painting
            // publish the change if needed
            firePropertyChange("backgroundStyle", oldValue, p_BackgroundStyle);
            
            repaint();
        }
    }
    
    /**
     * A null color is ignored, so the background color cannot be cleared here.
     */
    public void setBackground(Color p_BackgroundColor) {
        // check background color parameter
        if (p_BackgroundColor == null) {
            return;
        }

        boolean boolRepaint = false;
        
        // color currently held by the super class
        Color o_BackgroundColorSuper = super.getBackground();

        // An event is fired only when the background object reports a real change. Repeating the
        // same color sends no notification.
        if (m_ComponentBackground != null) {
            // Keep original value of color background
            Color oldValue = m_ComponentBackground.getBackground();
            
            if (m_ComponentBackground.setBackground(p_BackgroundColor)) { // Avoid double painting
                // To publish the change if needed
                firePropertyChange("background", oldValue, p_BackgroundColor);
                
                // for GUI issues
                boolRepaint = true;
            }
        }
        
        // On a real change, JComponent.setBackground fires its own property change and repaints
        // itself. The flag is therefore cleared so the label is not repainted a second time.
        if (p_BackgroundColor.equals(o_BackgroundColorSuper) == false) {
            super.setBackground(p_BackgroundColor);
            
            // background is modified as we change the value, no repaint
            boolRepaint = false;
        }
        
        // The repaint only happens when the background object changed but the superclass already
        // held this color.
        if (boolRepaint) {
            repaint();
        }
    }

    // get methods
    public int getBackgroundStyle() {
        // to work, an inner composant must be set
        if (m_ComponentBackground == null) {
            return 0;
        }
        
        return m_ComponentBackground.getBackgroundStyle();
    }
    
    public void setBackgroundImage(Image p_BackgroundImage) {
        // to work, an inner composant must be set
        if (m_ComponentBackground == null) {
            return;
        }
        
        // Keep original image, for notification of changes
        Image oldValue = m_ComponentBackground.getBackgroundImage();
        
        // Passing the image already set, or null when none is set, returns at once and fires
        // nothing.
        if (oldValue == p_BackgroundImage) {
            return;
        }
        
        if ( m_ComponentBackground.setBackgroundImage(p_BackgroundImage) ) {
            firePropertyChange("backgroundImage", oldValue, p_BackgroundImage);
            
            repaint();
        }
    }
    
    public Image getBackgroundImage() {
        // to work, an inner composant must be set
        if (m_ComponentBackground == null) {
            return null;
        }
        
        return m_ComponentBackground.getBackgroundImage();
    }
    
    /**
     * Only a file name is given here. The background object loads the image, and whether anything
     * happened depends only on the flag it returns.
     */
    public void setBackgroundImageFile(String p_BackgroundImageFile) {
        // to work, an inner composant must be set
        if (m_ComponentBackground == null) {
            return;
        }
        
        // Keep original image, for notification of changes
        Image o_OldImage = m_ComponentBackground.getBackgroundImage();
        
        boolean boolDirty = false;
        
        boolDirty = m_ComponentBackground.setBackgroundImage(p_BackgroundImageFile);
         
        if (boolDirty) {
            // The new value is read back after loading, so listeners get the loaded Image rather
            // than the file name.
            firePropertyChange("backgroundImage", o_OldImage, m_ComponentBackground.getBackgroundImage());

            repaint();
        }
    }
    
    // get methods
    public Color getBackgroundGradientColorFrom() {
        // to work, an inner composant must be set
        if (m_ComponentBackground == null) {
            // With no background object, the getters return fixed defaults: black for colors, 0
            // for style and angle, null for the image and false for opacity.
            return Color.BLACK;
        }
        
        return m_ComponentBackground.getBackgroundGradientColorFrom();
    }
    
    public void setBackgroundGradientColorFrom(Color p_BackgroundGradientColorFrom) {
        // to work, an inner composant must be set
        if (m_ComponentBackground == null) {
            return;
        }
        
        // Keep original color, for notification of changes
        Color oldValue = m_ComponentBackground.getBackgroundGradientColorFrom();
        
        if ( m_ComponentBackground.setBackgroundGradientColorFrom(p_BackgroundGradientColorFrom) ) { // Avoid double painting
            firePropertyChange("backgroundGradientColorFrom", oldValue, p_BackgroundGradientColorFrom);
        
            repaint();
        }
    }

    // get methods
    public Color getBackgroundGradientColorTo() {
        // to work, an inner composant must be set
        if (m_ComponentBackground == null) {
            return Color.BLACK;
        }
        
        return m_ComponentBackground.getBackgroundGradientColorTo();
    }
    
    public void setBackgroundGradientColorTo(Color p_BackgroundGradientColorTo) {
        // to work, an inner composant must be set
        if (m_ComponentBackground == null) {
            return;
        }
        
        // Keep original color, for notification of changes
        Color oldValue = m_ComponentBackground.getBackgroundGradientColorTo();
        
        if ( m_ComponentBackground.setBackgroundGradientColorTo(p_BackgroundGradientColorTo) ) { // Avoid double painting
            firePropertyChange("backgroundGradientColorTo", oldValue, p_BackgroundGradientColorTo);
        
            repaint();
        }
    }

    public int  getBackgroundGradientAngle() {
        // to work, an inner composant must be set
        if (m_ComponentBackground == null) {
            return 0;
        }
        
        return m_ComponentBackground.getBackgroundGradientAngle();
    }
    
    public void setBackgroundGradientAngle(int p_BackgroundGradientAngle) {
        // to work, an inner composant must be set
        if (m_ComponentBackground == null) {
            return;
        }
        
        // Keep original angle for gradient background, for notification of changes
        int oldValue = m_ComponentBackground.getBackgroundGradientAngle();
        
        if ( m_ComponentBackground.setBackgroundGradientAngle(p_BackgroundGradientAngle) ) { // Avoid double painting
            firePropertyChange("backgroundGradientAngle", oldValue, p_BackgroundGradientAngle);
            
            repaint();
        }
    }
    //</editor-fold>
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="------------------------ Private Methods ------------------------">
    private void initMembers() {
        // the component itself is never opaque
        super.setOpaque(false);
        
        // The background must be created before setBackgroundOpaque, which returns without effect
        // while the field is null.
        m_ComponentBackground = new BackgroundComponent();
         
        // Background is painted in #paintComponent(...) method
        setBackgroundOpaque(false);
        
        // The label can take keyboard focus.
        setFocusable(true);
    }
    //</editor-fold>
}
