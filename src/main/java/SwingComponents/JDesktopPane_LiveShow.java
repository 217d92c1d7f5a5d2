/*
 * Paints the desktop background colour over the whole pane, then draws a bundled image centred on
 * it, shrunk to the pane width with its aspect ratio kept but never enlarged. The image is loaded
 * once, at construction.
 */
package SwingComponents;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;

public class JDesktopPane_LiveShow extends JDesktopPane
{
	private Image m_ImageIcon;

	public JDesktopPane_LiveShow()
	{
		initMembers();
	}

	private void initMembers()
	{
		m_ImageIcon = new ImageIcon(getClass().getResource("/IconsPackage/LiveShow_Background_Small.png")).getImage();
	}

	public void paintComponent(Graphics p_Graphics)
	{
		super.paintComponent(p_Graphics);

		if (p_Graphics == null)
		{
			return;
		}
		
		Graphics2D o_Graphics2D = (Graphics2D) p_Graphics;
		Color o_OldColor = o_Graphics2D.getColor();

		int intWidth = getWidth();
		int intHeight = getHeight();
		
		o_Graphics2D.setColor(getBackground());
		o_Graphics2D.fillRect(0, 0, intWidth, intHeight);
		o_Graphics2D.setColor(o_OldColor);
		
		if (m_ImageIcon != null)
		{
			int intImageWidth = m_ImageIcon.getWidth(null);
			int intImageHeight = m_ImageIcon.getHeight(null);

			// -- shrink the image to the pane width, keeping its aspect ratio, and center it
			int intBackgroundWidth = intImageWidth;
			if (intWidth < intBackgroundWidth)
			{
				intBackgroundWidth = intWidth;
			}
			// Panes 10 pixels wide or narrower show only the background colour.
			if (intBackgroundWidth <= 10)
			{
				return;
			}

			// A 400 by 200 image in a 300-wide pane draws 300 by 150; in a 1000 by 800 pane it
			// keeps 400 by 200 at x = 500 - 200 = 300, y = 400 - 100 = 300.
			int intBackgroundHeight = (int) ((double) intImageHeight / intImageWidth * intBackgroundWidth);
			int intBackgroundX = intWidth / 2 - intBackgroundWidth / 2;
			int intBackgroundY = intHeight / 2 - intBackgroundHeight / 2;

			o_Graphics2D.drawImage(m_ImageIcon, intBackgroundX, intBackgroundY, intBackgroundX + intBackgroundWidth, intBackgroundY + intBackgroundHeight, 0, 0, intImageWidth, intImageHeight, null);
		}
	}

}
