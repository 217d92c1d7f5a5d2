/*
 * Provides a text field that holds one numeric value of type Double, Float or Integer, kept inside
 * a minimum and maximum and optionally rounded to a number of decimal places. Typed text is
 * committed through setValue when Enter is pressed or focus is lost. The arrow keys and the mouse
 * wheel step the value by a tenth of the current range. setValue is the single place where the
 * value is clamped, rounded, written back to the text and announced as a property change. The
 * type, bound and resolution setters all pass through setValue, or affect what it produces.
 */
package Text;

import SwingTextPackage.DocumentFilter_Double;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseWheelEvent;

import javax.swing.JTextField;
import javax.swing.text.DocumentFilter;

public class JTextFieldNumber extends JTextField
{

  /**
   * Property names passed to firePropertyChange, so listeners can follow value, type, bound and
   * resolution changes.
   */
  public final static String PROP_VALUE = "value";
  public final static String PROP_TYPE = "numType";
  public final static String PROP_MINVALUE = "minValue";
  public final static String PROP_MAXVALUE = "maxValue";
  public final static String PROP_RESOLUTION = "resolution";

  protected Class<?>	m_Type;
  protected Double	m_MinValue;
  protected Double	m_MaxValue;
  /**
   * Count of decimal places; -1 means no rounding.
   */
  protected int		m_Resolution;
  // 10^m_Resolution, or <= 0 when no rounding is applied
  protected long 	m_ResolutionFactor;
  protected DocumentFilter m_DocumentFilter;
  protected double 	m_Value;
  /**
   * Lets the anonymous listeners read this field's text, since inside them "this" refers to the
   * listener object.
   */
  protected JTextField 	m_SelfReference;

  public JTextFieldNumber ()
  {
    this (Double.class, null, null);
  }

  public JTextFieldNumber (Class<?> p_Class, Double p_MinValue, Double p_MaxValue)
  {
    // Sets the defaults before the fields are copied, so setType can see a null minimum or maximum
    // and replace it with the type's limits.
    initMembers();
    m_Type = p_Class;
    m_MinValue = p_MinValue;
    m_MaxValue = p_MaxValue;
    m_SelfReference = this;

    initComponentsFurther();
  }

  private void initMembers()
  {
    m_Value = 0.0;
    m_Resolution = -1;
    m_Resolution = -1;
  }

  private void initComponentsFurther()
  {
    setType(m_Type);
    super.setText(String.valueOf(m_Value));
    addKeyListener
    (
      new KeyAdapter()
      {
	@Override
	public void keyPressed(KeyEvent e)
	{
	  // Step size is a tenth of the range; each bound is divided first so that MAX_VALUE bounds do
	  // not overflow to infinity when subtracted. For example, a range of 0 to 100 gives a step of
	  // 10.
	  double doubleRange = m_MaxValue/10.0 - m_MinValue/10.0;

	  if (e.getKeyCode () == KeyEvent.VK_ENTER)
	  {
	    setValue (getValue(m_SelfReference.getText()));
	  }
	  else if (e.getKeyCode () == KeyEvent.VK_DOWN | e.getKeyCode () == KeyEvent.VK_KP_DOWN)
	  {
	    setValue (m_Value - doubleRange);
	  }
	  else if (e.getKeyCode () == KeyEvent.VK_UP | e.getKeyCode () == KeyEvent.VK_KP_UP)
	  {
	    setValue (m_Value + doubleRange);
	  }
	}
      }
    );
    addMouseWheelListener
    (
      new MouseAdapter()
      {
	 public void mouseWheelMoved(MouseWheelEvent e)
	 {
	   double doubleRange = m_MaxValue/10.0 - m_MinValue/10.0;

	   // A positive rotation (wheel moved down) lowers the value by one step per notch.
	   setValue (m_Value - e.getWheelRotation()*doubleRange);
	 }
      }
    );
    addFocusListener
    (
      new FocusListener()
      {
	@Override
	public void focusGained(FocusEvent e) 
	{
	}
	
	@Override
	public void focusLost(FocusEvent e) 
	{
	  // Commits the typed text when focus leaves; text that does not parse becomes 0.0, which is
	  // then clamped.
	  setValue (getValue(m_SelfReference.getText()));
	}
      }
    );
  }

  //--------------------------------------------------------------------

  public void setType (Class<?> p_Type)
  {
    Class<?> oldValue;
    boolean boolTypeOK = false;

    oldValue = m_Type;
    // Any bound not given takes the type's limits. Types other than Double, Float and Integer are
    // ignored and leave the state unchanged.
    if (p_Type == Double.class)
    {
      boolTypeOK = true;
      m_DocumentFilter = new DocumentFilter_Double(this);
      if (m_MinValue == null)
      {
	m_MinValue = -Double.MAX_VALUE;
      }
      if (m_MaxValue == null)
      {
	m_MaxValue = Double.MAX_VALUE;
      }
    }
    else if (p_Type == Float.class)
    {
      boolTypeOK = true;
      m_DocumentFilter = new DocumentFilter_Double(this);
      if (m_MinValue == null)
      {
	m_MinValue = (double) -Float.MAX_VALUE;
      }
      if (m_MaxValue == null)
      {
	m_MaxValue = (double) Float.MAX_VALUE;
      }
    }
    else if (p_Type == Integer.class)
    {
      boolTypeOK = true;
      m_DocumentFilter = new DocumentFilter_Double(this);
      if (m_MinValue == null)
      {
	// Equals Integer.MIN_VALUE as a double.
	m_MinValue = -Integer.MAX_VALUE-1.0;
      }
      if (m_MaxValue == null)
      {
	m_MaxValue = (double)Integer.MAX_VALUE;
      }
    }
    if (boolTypeOK == true)
    {
      m_Type = p_Type;
      // Ensures the minimum never exceeds the maximum by swapping the two bounds.
      if (m_MinValue > m_MaxValue)
      {
	double tempDouble = m_MaxValue;
	m_MaxValue = m_MinValue;
	m_MinValue = tempDouble;
      }
      firePropertyChange (PROP_TYPE, oldValue, m_Type);
      setValue(m_Value);
    }
  }

  private Class<?> getType ()
  {
    return (m_Type);
  }

  /**
   * Returns 0.0 for null or unparseable text instead of throwing.
   */
  private double getValue (String p_ValueString)
  {
    double doubleValue = 0.0;

    try
    {
      doubleValue = Double.valueOf(p_ValueString);
    }
    catch (Exception e)
    {
    }
    return (doubleValue);
  }

  public void setValue (double p_Value)
  {
    double oldValue;

    oldValue = m_Value;
    // Clamps the value to the range first, then rounds it. For Integer, the rounded value is
    // truncated to int, so 3.7 with no resolution becomes 3.
    if (p_Value < m_MinValue)
    {
      p_Value = m_MinValue; 
    }
    if (p_Value > m_MaxValue)
    {
      p_Value = m_MaxValue; 
    }
    if (getType() == Integer.class)
    {
      m_Value = (int)roundValue (p_Value);
      super.setText(String.valueOf((int)m_Value));
    }
    else
    {
      m_Value = roundValue (p_Value);
      super.setText(String.valueOf(m_Value));          
    }

    firePropertyChange (PROP_VALUE, oldValue, m_Value);
  }

  public double getValue ()
  {
    return (m_Value);
  }

  /**
   * Math.rint rounds halves to even. With resolution 2 the factor is 100, so 3.14159 becomes
   * rint(314.159) / 100 = 3.14, and 0.125 becomes rint(12.5) / 100 = 0.12.
   */
  public double roundValue (double p_Value)
  {
    if (m_ResolutionFactor <= 0)
    {
      return (p_Value);
    }
    return (Math.rint(p_Value * m_ResolutionFactor) / m_ResolutionFactor);
  }

  /**
   * Setting the minimum first can trigger a swap. With an old range of 0 to 10, a call with 20 and
   * 30 gives 10 to 20 after setMinValue, then 10 to 30.
   */
  public void setMinMaxValue (double p_MinValue, double p_MaxValue)
  {
    setMinValue (p_MinValue);
    setMaxValue (p_MaxValue);
  }



  public void setMaxValue (double p_MaxValue)
  {
    double doubleMinValue=0, doubleMaxValue=0, oldValue, tempDouble;

    oldValue = m_MaxValue;

    if (m_Type == Double.class)
    {
      doubleMinValue = -Double.MAX_VALUE;
      doubleMaxValue = Double.MAX_VALUE;
    }
    else if (m_Type == Float.class)
    {
      doubleMinValue = -Float.MAX_VALUE;
      doubleMaxValue = Float.MAX_VALUE;
    }
    else if (m_Type == Integer.class)
    {
      doubleMinValue = -Integer.MAX_VALUE-1.0;
      doubleMaxValue = (double)Integer.MAX_VALUE;
    }

    // The new maximum is held within the limits of the current type before it is stored.
    if (p_MaxValue > doubleMaxValue)
    {
      p_MaxValue = doubleMaxValue;
    }
    if (p_MaxValue < doubleMinValue)
    {
      p_MaxValue = doubleMinValue;
    }
    m_MaxValue = p_MaxValue;

    if (m_MinValue > m_MaxValue)
    {
      tempDouble = m_MaxValue;
      m_MaxValue = m_MinValue;
      m_MinValue = tempDouble;
    }
    firePropertyChange (PROP_MAXVALUE, Double.valueOf(oldValue), m_MaxValue);
    // Re-applies the new bounds to the current value.
    setValue(m_Value);
  }

  public double getMaxValue ()
  {
    return (m_MaxValue);
  }


  public void setMinValue (double p_MinValue)
  {
    double doubleMinValue=0, doubleMaxValue=0, oldValue, tempDouble;

    oldValue = m_MinValue;

    if (m_Type == Double.class)
    {
      doubleMinValue = -Double.MAX_VALUE;
      doubleMaxValue = Double.MAX_VALUE;
    }
    else if (m_Type == Float.class)
    {
      doubleMinValue = -Float.MAX_VALUE;
      doubleMaxValue = Float.MAX_VALUE;
    }
    else if (m_Type == Integer.class)
    {
      doubleMinValue = -Integer.MAX_VALUE-1.0;
      doubleMaxValue = Integer.MAX_VALUE;
    }

    if (p_MinValue > doubleMaxValue)
    {
      p_MinValue = doubleMaxValue;
    }
    if (p_MinValue < doubleMinValue)
    {
      p_MinValue = doubleMinValue;
    }
    m_MinValue = p_MinValue;

    if (m_MinValue > m_MaxValue)
    {
      tempDouble = m_MaxValue;
      m_MaxValue = m_MinValue;
      m_MinValue = tempDouble;
    }
    firePropertyChange (PROP_MINVALUE, Double.valueOf(oldValue), m_MinValue);
    setValue(m_Value);
  }

  public double getMinValue ()
  {
    return (m_MinValue);
  }

  /**
   * Does not call setValue, so the current value is only rounded to the new resolution on the next
   * setValue.
   */
  public void setResolution (int p_Resolution)
  {
    int oldValue;

    oldValue = m_Resolution;
    if (p_Resolution < 0)
    {
      m_Resolution = -1;
      m_ResolutionFactor = -1;
    }
    else if (p_Resolution > 127)
    {
      m_Resolution = 127;
    }
    else
    {
      m_Resolution = p_Resolution;
    }

    // The factor is built as 10 to the power of the resolution; for example, 3 gives 1000.
    if (m_Resolution >= 0)
    {
      m_ResolutionFactor = 1;
      for (int intExp=0; intExp<m_Resolution; intExp++)
      {
	m_ResolutionFactor *= 10L;
      }
    }
    firePropertyChange (PROP_RESOLUTION, oldValue, m_Resolution);
  }

  public int getResolution ()
  {
    return (m_Resolution);
  }


}
