/*
 * Draws a vertical line with the default stroke, in the foreground color (white unless changed),
 * through the horizontal middle of a transparent label. getAbsoluteConstraints returns a position
 * at 0,0, 3 px wide, computed once from the label's height at construction, for a parent that uses
 * AbsoluteLayout.
 */
package BriviRa;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JLabel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class PlayControlCursor extends JLabel{

    // Not Persistant Members
    private AbsoluteConstraints m_AbsoluteConstraints;



    // ---------------------------------------------------------------------
    // -- Constructor
    // ---------------------------------------------------------------------
    /** Creates new form PlayControlCursor */
    public PlayControlCursor() {
        initMembers();
        initComponents();
        }

    private void initMembers() {
        }

    private void initComponents() {
            setForeground(Color.WHITE);
            setBackground(Color.BLACK);

            // Transparenz ein
            setOpaque(false);

            // Position festlegen mit absolute Layout
            m_AbsoluteConstraints = new AbsoluteConstraints(new Point(0,0), new Dimension(3,getHeight()));
            setLayout(new AbsoluteLayout());

        }

    public AbsoluteConstraints getAbsoluteConstraints() {
        return m_AbsoluteConstraints;
        }

    public void paintComponent(Graphics p_Graphics) {
        super.paintComponent(p_Graphics);
        
        int intWidth = getWidth();
        int intHeigh = getHeight();
        // The color is read from getForeground at every paint, so changing the foreground later
        // recolors the line; x is width / 2 by integer division, e.g. 1 for a 3 px wide cursor.
        p_Graphics.setColor(getForeground());
        p_Graphics.drawLine(intWidth / 2,0, intWidth / 2,intHeigh);
        }


}
