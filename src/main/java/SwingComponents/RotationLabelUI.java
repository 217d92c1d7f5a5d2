/*
 * Paints a JLabel's icon and text rotated by a stored angle in radians. paint first measures an
 * unrotated content box: icon width, plus the icon-text gap and text width when there is text, and
 * height as the larger of icon and font height. It then rotates two corners of that box about the
 * origin to learn how far the rotated box reaches, and moves the rotation centre from the label's
 * middle toward the aligned edge. Finally it draws around that centre with one combined transform
 * and restores the previous transform and antialiasing hints. The Point and Rectangle fields are
 * scratch values overwritten on every paint.
 */
package SwingComponents;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * RotationLabelUI.java<br/> This Class enables a rotation of JLabel components
 */
public class RotationLabelUI extends BasicLabelUI{

    //Rotation in radians
    protected double m_RotationRadians;

    
    /**
     * Rotated top-left and bottom-left corners of the centred content box; the larger absolute
     * coordinate of the two is half the rotated box's extent on that axis.
     */
    private Point m_DeltaPoint1 = new Point();
    private Point m_DeltaPoint2 = new Point();
    private Point deltaPoint;
    /**
     * Offset of the rotation centre from the label's middle, chosen by the alignment switches in
     * paint.
     */
    private Point m_AlignPoint = new Point();
    private Point m_TempPoint;

    private Rectangle m_RectContent;


    /**
    * Constructor
    */
    public RotationLabelUI(){
        // Also creates m_TempPoint, which has no field initializer; paint relies on it being
        // non-null.
        initMembers();
        m_RotationRadians = 0d;
    }

    /**
    * Constructor
    */
    public RotationLabelUI(double p_Degree){
        initMembers();
        setRotationDegree(p_Degree);
    }

    /**
    * Pseudo-Constructor, returns an instance of this class
    */
    public static RotationLabelUI createUI(double  p_Degree){
        return new RotationLabelUI(p_Degree);
    }


    /**
    * initialize Member variables
    */
    private void initMembers(){
        m_DeltaPoint1 = new Point();
        m_DeltaPoint2 = new Point();
        m_AlignPoint = new Point();
        m_TempPoint = new Point();
        m_RectContent = new Rectangle();
    }

    /**
    * Returns Rotation in degrees
    */
    public double getRotationDegree(){
        return m_RotationRadians * 180d / Math.PI;
    }

    /**
    * Set the rotation in degrees
    */
    public void setRotationDegree(double p_Degree){
        // Only whole turns are removed and the sign is kept: 450 gives 90, -450 gives -90, 725.5
        // gives 5.5.
        int intWhole = (int)(p_Degree / 360d);
        p_Degree -= intWhole * 360;
        m_RotationRadians = Math.PI * p_Degree / 180d;
    }

    /**
    * set the rotation in radians
    */
    public void setRotationRadians(double p_Radians){
        m_RotationRadians = p_Radians;
    }

    /**
    * return Rotation in radians
    */
    public double getRotationRadians(){
        return m_RotationRadians;
    }

    public void paint(Graphics g, JComponent c){
            Graphics2D g2d = (Graphics2D) g;
            JLabel o_JLabel = ((JLabel)c);
            String stringText = o_JLabel.getText();
            Icon o_Icon = (o_JLabel.isEnabled()) ? o_JLabel.getIcon() : o_JLabel.getDisabledIcon();

            if ((o_Icon == null) && (stringText == null)) {
                return;
            }
            double doubleRadiansOf90Degree = Math.PI / 2d;
            Object o_Antialias = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
            Object o_TextAntialias = g2d.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);
            // The hints are switched on only when the angle divided by 90 degrees is not a whole
            // number; 45 degrees gives 0.5, which casts to 0 and differs.
            if ((long)(m_RotationRadians / doubleRadiansOf90Degree) != (m_RotationRadians / doubleRadiansOf90Degree)){
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
            }
            // The width is reset because the text width and gap are added onto it below.
            m_RectContent.width = 0;
            if (o_Icon != null){
                m_RectContent.x = 0;
                m_RectContent.y = 0;
                m_RectContent.width = o_Icon.getIconWidth();
                m_RectContent.height = o_Icon.getIconHeight();
            }
            
            FontMetrics fm = g.getFontMetrics();
			if (stringText != null) {
                m_RectContent.width += (int) fm.getStringBounds(stringText, g).getWidth();
                if (o_Icon != null) {
                        m_RectContent.width += o_JLabel.getIconTextGap();
                }
                if (m_RectContent.height < fm.getHeight()){
                	m_RectContent.height = fm.getHeight();
                }
            }


            AffineTransform o_AffineTransformOld = g2d.getTransform();

            AffineTransform o_TransformRotate = new AffineTransform();
            o_TransformRotate.rotate(m_RotationRadians, 0, 0);
            m_TempPoint.setLocation(-m_RectContent.width/2, -m_RectContent.height/2);
            // Example: a 100 by 20 box turned 90 degrees maps (-50,-10) to (10,-50) and (-50,10)
            // to (-10,-50), so the rotated box reaches 50 above and below its centre.
            o_TransformRotate.transform(m_TempPoint, m_DeltaPoint1);
            m_TempPoint.setLocation(-m_RectContent.width/2, m_RectContent.height/2);
            o_TransformRotate.transform(m_TempPoint, m_DeltaPoint2);

            if (Math.abs(m_DeltaPoint1.y) > Math.abs(m_DeltaPoint2.y)){
                deltaPoint = m_DeltaPoint1;
            } else {
                deltaPoint = m_DeltaPoint2;
            }
            switch (o_JLabel.getVerticalAlignment()){
                case JLabel.CENTER:
                    m_AlignPoint.y = 0;
                    break;
                case JLabel.TOP:
                    // With that example and a label 200 high, y is 50 - 100 + top, so the centre
                    // sits at 50 + top and the rotated box's upper edge meets the top inset.
                    m_AlignPoint.y = Math.abs(deltaPoint.y) - (o_JLabel.getHeight() / 2) + o_JLabel.getInsets().top;
                    break;
                case JLabel.BOTTOM:
                    m_AlignPoint.y = -(Math.abs(deltaPoint.y) - (o_JLabel.getHeight() / 2)) - o_JLabel.getInsets().bottom;
                    break;
            }
            if (Math.abs(m_DeltaPoint1.x) > Math.abs(m_DeltaPoint2.x)){
                deltaPoint = m_DeltaPoint1;
            } else {
                deltaPoint = m_DeltaPoint2;
            }
            switch (o_JLabel.getHorizontalAlignment()){
                case JLabel.CENTER:
                    m_AlignPoint.x = 0;
                    break;
                case JLabel.LEFT:
                case JLabel.LEADING:
                    m_AlignPoint.x = Math.abs(deltaPoint.x) - (o_JLabel.getWidth() / 2) + o_JLabel.getInsets().left;
                    break;
                case JLabel.RIGHT:
                case JLabel.TRAILING:
                    m_AlignPoint.x = -(Math.abs(deltaPoint.x) - (o_JLabel.getWidth() / 2)) - o_JLabel.getInsets().right;
                    break;
            }
            // The translation is built on the old transform; preConcatenate makes the rotation
            // apply first, then the move to the label centre plus offset, then the caller's
            // transform.
            AffineTransform o_TransformTranslate = new AffineTransform(o_AffineTransformOld);
            o_TransformTranslate.translate((o_JLabel.getWidth() / 2) + m_AlignPoint.x, (o_JLabel.getHeight() / 2) + m_AlignPoint.y);
            o_TransformRotate.preConcatenate(o_TransformTranslate);


            g2d.setTransform(o_TransformRotate);
            int intTextXStart = 0;
            if (o_Icon != null) {
                    // Content is drawn from minus half its width, so the unrotated box is centred
                    // on the rotation point.
                    o_Icon.paintIcon(c, g2d, -m_RectContent.width / 2, -o_Icon.getIconHeight() / 2);
                    intTextXStart += o_Icon.getIconWidth() + o_JLabel.getIconTextGap();
            }
            if (stringText != null) {
                // Subtracting half the font height and adding the ascent puts the baseline so the
                // text line is vertically centred on the origin.
                g2d.drawString(stringText, -m_RectContent.width / 2 + intTextXStart, -fm.getHeight() / 2 + fm.getAscent());
            }
            // Restoring the transform and both hints keeps later painting on the same Graphics
            // unaffected.
            g2d.setTransform(o_AffineTransformOld);
            g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, o_TextAntialias);
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, o_Antialias);
    }
}
