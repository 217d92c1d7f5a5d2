/*
 * Internal frame with a black background and a shared one-pixel light-gray line border; the
 * no-argument form gives an empty title and disables resizing, closing, maximizing and iconifying.
 */
package SwingComponents;

import java.awt.Color;

import javax.swing.JInternalFrame;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

public class JinternalFrame_LiveShow extends JInternalFrame
{
	static public Border BORDER = new LineBorder(Color.LIGHT_GRAY, 1);
	
	public JinternalFrame_LiveShow() {
		this("", false, false, false, false);
	}
		
	public JinternalFrame_LiveShow(String p_Title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable) {
		super(p_Title, resizable, closable, maximizable, iconifiable);
		
		setBackground(Color.BLACK);
		setBorder(BORDER);
	}
}
