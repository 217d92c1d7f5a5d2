/*
 * Draws a red, dashed vertical line through the horizontal middle of a transparent label, as a
 * marker that a parent using AbsoluteLayout can place. The constructor builds the dash stroke and
 * one AbsoluteConstraints object, and getAbsoluteConstraints hands that object out for placing the
 * label. paintComponent redraws the line from the label's current size on each repaint.
 */
package BriviRa;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JLabel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class EditControlCursor extends JLabel
{
    // Not Persistant Members
    private AbsoluteConstraints m_AbsoluteConstraints;
    private BasicStroke m_Stroke;
    


     
    // ---------------------------------------------------------------------
    // -- Constructor
    // ---------------------------------------------------------------------
      /** Creates new form EditControlCursor */
     public EditControlCursor()
     {
         initMembers();
         initComponents();
     }
     
     private void initMembers()
     {
     }
     
     private void initComponents()
     {
         setForeground(Color.RED);
         setBackground(Color.WHITE);
         
         // Transparenz ein
         setOpaque(false);
         
         // Position festlegen mit absolute Layout
         m_AbsoluteConstraints = new AbsoluteConstraints(new Point(0,0), new Dimension(3,getHeight()));
         // The constraints above are fixed at position 0,0, 3 px wide, with the height the label
         // has at construction, and later size changes don't update them.
         setLayout(new AbsoluteLayout());
         
         // Dash pattern of 5 px drawn and 2 px gap from phase 0; with butt caps each 2 px wide
         // segment ends exactly at its dash boundary.
         float[] dash = {5.0f, 2.0f};
         m_Stroke = new BasicStroke( 2.0f,
                                 BasicStroke.CAP_BUTT,
                                 BasicStroke.JOIN_MITER,
                                 1.0f, dash, 0.0f );        
    }
    
    public AbsoluteConstraints getAbsoluteConstraints()
    {
        return m_AbsoluteConstraints;
    }
    
    public void paintComponent(Graphics p_Graphics)
    {
        // Swing hands paintComponent a Graphics already set to the foreground color, so the line
        // is red without a setColor call.
        super.paintComponent(p_Graphics);
        

        Graphics2D g2d = (Graphics2D)p_Graphics;
        
        int intWidth = getWidth();
        int intHeigh = getHeight();
        
        g2d.setStroke(m_Stroke);
        
        // x is width / 2 by integer division, so a 3 px wide cursor draws at x = 1, its middle
        // column.
        g2d.drawLine(intWidth / 2,0, intWidth / 2,intHeigh);
    }
}
