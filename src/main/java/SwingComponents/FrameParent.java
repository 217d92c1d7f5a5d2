/*
 * Declares one method, showFrame, for implementers to display their frame.
 */
package SwingComponents;

public interface FrameParent
{
	public void showFrame();
	
}
