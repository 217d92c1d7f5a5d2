/*
 * JTextPane whose painting and printing swallow any Exception thrown by the superclass, so a
 * failing pass draws incompletely instead of propagating the error.
 */
package SwingComponents;

import java.awt.Graphics;

import javax.swing.JTextPane;

public class RobustTextPane extends JTextPane {

	protected void paintComponent(Graphics g)   {   
		try  {   
			super.paintComponent(g);   
		}  catch (SecurityException p_Exception){   
		}  catch (Exception p_Exception)  {   
		}  
	}  

	protected void printComponent(Graphics g)   {   
		try  {   
			super.printComponent(g);   
		}  catch (SecurityException p_Exception){   
		}  catch (Exception p_Exception)  {   
		}  
	}  

}
