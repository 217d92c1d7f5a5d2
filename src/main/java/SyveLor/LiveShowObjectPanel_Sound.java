package SyveLor;

import java.awt.Graphics2D;

/**
 * The panel of a sound object on its track: draws the waveform of the clip.
 */
public class LiveShowObjectPanel_Sound extends LiveShowObjectPanel
{
  public LiveShowObjectPanel_Sound(LiveShowObject_Sound p_LiveShowObject, boolean p_Resizable)
  {
    super(p_LiveShowObject, p_Resizable);
  }

  /**
   * draws the peaks of the visible part of the source, one vertical line per x position around the middle
   */
  @Override
  protected void paintData(Graphics2D p_Graphics2D, int p_ViewWidth, int p_ViewHeight,
                           int p_VisibleStartX, int p_VisibleEndX,
                           long p_VisibleFrameStart, long p_VisibleFrameEnd,
                           boolean p_RedrawWidth, boolean p_RedrawHeight)
  {
    if (!(m_LiveShowObjectInterface instanceof LiveShowObject_Sound))
    { return; }

    LiveShowObject_Sound o_LiveShowObject = (LiveShowObject_Sound) m_LiveShowObjectInterface;
    int intMiddle = p_ViewHeight / 2;

    p_Graphics2D.setColor(getColorFill_Transparent());
    for (int intX = p_VisibleStartX; intX < p_VisibleEndX; intX++)
    {
      int intPeak = (int) (o_LiveShowObject.getPeak(getPositionFrame(intX), getPositionFrame(intX + 1)) * intMiddle);
      p_Graphics2D.drawLine(intX, intMiddle - intPeak, intX, intMiddle + intPeak);
    } // for
  }
}
