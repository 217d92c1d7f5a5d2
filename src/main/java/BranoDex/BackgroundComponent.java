package BranoDex;

/**
 * <p>Description: Class for managing background of a JComponent
 */

public class BackgroundComponent implements java.io.Externalizable
  {
  protected boolean m_Opaque;

  protected boolean m_Enabled;

  /** Background style */
  protected int m_BackgroundStyle;

  /** Background image */
  protected java.awt.Image m_BackgroundImage;

  /** Disabled background image */
  protected java.awt.Image m_BackgroundImageDisabled;

  /** Gradient color for the from period in case of a gradient style background */
  protected java.awt.Color m_BackgroundGradientColorFrom;

  /** Gradient color for the to period in case of a gradient style background */
  protected java.awt.Color m_BackgroundGradientColorTo;

  /** The angle of the gradient in case of a gradient style background */
  protected int m_BackgroundGradientAngle;

  protected java.awt.Point m_GradientPointFrom;

  protected java.awt.Point m_GradientPointTo;

  protected java.awt.GradientPaint m_GradientPaint;

  /**
   * Raised by the gradient setters to force m_GradientPaint to be rebuilt on the next paint.
   */
  protected boolean m_GradientRepaint;

  protected java.awt.Color m_BackgroundColor;

  /**
   * Image actually drawn: m_BackgroundImage when enabled, its grey copy when disabled.
   */
  protected java.awt.Image m_Image;

  protected javax.swing.GrayFilter m_GrayFilter;

  /**
   * When true, the next paint re-selects m_Image for the enabled state; cleared after a paint that
   * reaches the end.
   */
  protected boolean m_RepaintFlag;

  protected java.awt.Rectangle m_RectSize;

  /**
   * Area size from the previous paint call, used to detect resizes for the gradient cache.
   */
  protected java.awt.Rectangle m_OldRectSize;

  protected java.awt.Rectangle m_RectangleToFill;

  protected java.awt.Dimension m_ImageSize;

  public BackgroundComponent()
    {
    super();
    initMembers();
    }

  /**
   * Initialize members
   */
  private void initMembers()
    {
    m_Opaque = false;
    m_Enabled = true;
    m_BackgroundImage = null;
    m_BackgroundImageDisabled = null;
    m_BackgroundStyle = BackgroundComponentInterface.BACKGROUND_STYLE_COLOR;
    m_BackgroundGradientColorFrom = java.awt.Color.WHITE;
    m_BackgroundGradientColorTo = java.awt.Color.YELLOW;
    m_BackgroundColor = java.awt.Color.WHITE;
    m_GradientPaint = null;
    m_GradientPointFrom = new java.awt.Point();
    m_GradientPointTo = new java.awt.Point();
    m_RectSize = new java.awt.Rectangle(0, 0, 0, 0);
    m_OldRectSize = new java.awt.Rectangle(0, 0, 0, 0);
    m_RectangleToFill = new java.awt.Rectangle(0, 0, 0, 0);
    m_RepaintFlag = true;
    m_GrayFilter = new javax.swing.GrayFilter(true, 10);
    m_ImageSize = new java.awt.Dimension(0, 0);
    }

  private Object readResolve()
    {
    return this;
    }

  @Override
  public void writeExternal(java.io.ObjectOutput p_Out) throws java.io.IOException
    {
    try
      {
      // Field order must match readExternal exactly. Only these seven values are stored; enabled
      // state, grey copy and the size and gradient caches are not.
      p_Out.writeBoolean(m_Opaque);
      p_Out.writeInt(m_BackgroundStyle);
      p_Out.writeObject(m_BackgroundColor);
      p_Out.writeInt(m_BackgroundGradientAngle);
      p_Out.writeObject(m_BackgroundGradientColorFrom);
      p_Out.writeObject(m_BackgroundGradientColorTo);
      ImagesTools.writeImage(p_Out, m_BackgroundImage);
      }
    catch (java.io.IOException e)
      {
      throw e;
      }
    }

  @Override
  public void readExternal(java.io.ObjectInput p_In) throws ClassNotFoundException, java.io.IOException
    {
    try
      {
      // Externalizable runs the public no-arg constructor first, so initMembers has already reset
      // every field not read here, with m_Enabled true and empty caches.
      m_Opaque = p_In.readBoolean();
      m_BackgroundStyle = p_In.readInt();
      m_BackgroundColor = (java.awt.Color) p_In.readObject();
      m_BackgroundGradientAngle = p_In.readInt();
      m_BackgroundGradientColorFrom = (java.awt.Color) p_In.readObject();
      m_BackgroundGradientColorTo = (java.awt.Color) p_In.readObject();
      // A non-null result that is not a BufferedImage fails this cast with ClassCastException.
      m_BackgroundImage = (java.awt.image.BufferedImage) ImagesTools.readImage(p_In);
      }
    catch (ClassNotFoundException e_ClassNotFound)
      {
      throw e_ClassNotFound;
      }
    catch (java.io.IOException e)
      {
      throw e;
      }
    }

  public void paintComponentBackground(java.awt.Graphics g, javax.swing.JComponent p_Component)
    {
    boolean boolWidthChanged = false;
    boolean boolHeightChanged = false;
    if(p_Component == null) return;

    // If not opaque, return immediately
    if ((m_Opaque == false)) return;

    java.awt.Insets insetsParent = p_Component.getInsets();
    // Inner area is the component size minus its insets; width or height can be zero or negative
    // when the borders are wider than the component.
    m_RectSize.setRect(insetsParent.left, insetsParent.top, p_Component.getWidth() - insetsParent.left - insetsParent.right, p_Component.getHeight() - insetsParent.top - insetsParent.bottom);

    // If the width/height of the rect to paint has changed, flag a repaint request
    if (m_RectSize.getWidth() != m_OldRectSize.getWidth()) boolWidthChanged = true;
    if (m_RectSize.getHeight() != m_OldRectSize.getHeight()) boolHeightChanged = true;
    // The previous size is stored before the empty-area return below, so a change is always
    // measured against the last call, even one that painted nothing.
    m_OldRectSize.setRect(m_RectSize.getX(), m_RectSize.getY(), m_RectSize.getWidth(), m_RectSize.getHeight());

    // Returning here skips the m_RepaintFlag reset at the end, so the image choice is still redone
    // on the first call with a non-empty area.
    if ((m_RectSize.getWidth() <= 0.0) || (m_RectSize.getHeight() <= 0.0)) return;

    // If some repainting conditions are satisfied, change the background image to display according to the
    // component enabled state
    if (m_RepaintFlag)
      {
      if (m_Enabled) m_Image = m_BackgroundImage;
      else
        {
        if (m_BackgroundImage != null)
          {
          // The grey copy is built once per background image and cached; every setter that
          // replaces the image clears it so it is rebuilt from the new one.
          if (m_BackgroundImageDisabled == null)
            {
            java.awt.Image o_GrayImage = javax.swing.GrayFilter.createDisabledImage(m_BackgroundImage);
            m_ImageSize.setSize(m_BackgroundImage.getWidth(null), m_BackgroundImage.getHeight(null));
            m_BackgroundImageDisabled = ImagesTools.convertToBufferedImage(o_GrayImage, m_ImageSize);
            o_GrayImage.flush();
            o_GrayImage = null;
            }
          m_Image = m_BackgroundImageDisabled;
          }
        else m_Image = null;
        }
      }

    // Draw the background component
    if (m_Opaque)
      {
      java.awt.Graphics2D g2d = (java.awt.Graphics2D) g;

      switch(m_BackgroundStyle)
        {
        // Image styles without an image fall through to the color fill
        case BackgroundComponentInterface.BACKGROUND_STYLE_IMAGE:
          if (m_Image != null)
            {
            // The image is stretched to the inner area without keeping its ratio. The source
            // bounds come from m_BackgroundImage even when m_Image is the grey copy, which is
            // built at that same size through m_ImageSize.
            g2d.drawImage(m_Image, m_RectSize.x, m_RectSize.y, m_RectSize.x + m_RectSize.width, m_RectSize.y + m_RectSize.height, 0, 0, m_BackgroundImage.getWidth(null), m_BackgroundImage.getHeight(null), p_Component);
            break;
            }

        case BackgroundComponentInterface.BACKGROUND_STYLE_IMAGE_ASPECTRATIO:
          if (m_Image != null)
            {
            int intImageWidth = m_BackgroundImage.getWidth(null);
            int intImageHeight = m_BackgroundImage.getHeight(null);
            if ((intImageHeight > 0) && (intImageWidth > 0))
              {
              int intHeight;
              int intWidth;
              int intRectX;
              int intRectY;
              // The smaller factor wins so the whole image fits: a 400x200 area with a 100x100
              // image gives factors 2 and 4, so the image is drawn at 200x200.
              double doubleHeightFactor = m_RectSize.getHeight() / intImageHeight;
              double doubleWidthFactor = m_RectSize.getWidth() / intImageWidth;

              if (doubleHeightFactor < doubleWidthFactor)
                {
                intHeight = (int)(m_BackgroundImage.getHeight(null) * doubleHeightFactor);
                intWidth = (int)(m_BackgroundImage.getWidth(null) * doubleHeightFactor);
                }
              else
                {
                intHeight = (int)(m_BackgroundImage.getHeight(null) * doubleWidthFactor);
                intWidth = (int)(m_BackgroundImage.getWidth(null) * doubleWidthFactor);
                }

              // Centres the scaled image; in the example above X is offset by (400 - 200) / 2 =
              // 100 and Y by 0.
              intRectX = m_RectSize.x + (m_RectSize.width - intWidth) / 2;
              intRectY = m_RectSize.y + (m_RectSize.height - intHeight) / 2;

              g2d.drawImage(m_Image, intRectX, intRectY, intRectX + intWidth, intRectY + intHeight, 0, 0, m_BackgroundImage.getWidth(null), m_BackgroundImage.getHeight(null), p_Component);
              break;
              }
            // An image with zero width or height paints nothing, and returning instead of breaking
            // leaves m_RepaintFlag set for the next call.
            return;
            }

        case BackgroundComponentInterface.BACKGROUND_STYLE_COLOR:
          // Fills with the component's own background color; m_BackgroundColor is not read here.
          g2d.setColor(p_Component.getBackground());
          g2d.fillRect(m_RectSize.x, m_RectSize.y, m_RectSize.width, m_RectSize.height);
          break;

        case BackgroundComponentInterface.BACKGROUND_STYLE_GRADIENT:
          m_RectangleToFill.setRect(m_RectSize.x,m_RectSize.y, m_RectSize.width, m_RectSize.height);
          // The paint is rebuilt only when the area size changes, none exists yet, or a gradient
          // setter raised m_GradientRepaint; new insets with the same width and height reuse the
          // old points.
          if ((boolHeightChanged) || (boolWidthChanged) || (m_GradientPaint == null) || (m_GradientRepaint))
            {
            m_GradientPointFrom = ImagesTools.getPointOnRectangleBorder(m_GradientPointFrom, m_RectangleToFill, m_BackgroundGradientAngle);
            m_GradientPointTo = ImagesTools.getDiagonalPoint(m_GradientPointTo, m_RectangleToFill, m_GradientPointFrom);

            m_GradientPaint = new java.awt.GradientPaint(m_GradientPointFrom.x, m_GradientPointFrom.y, m_BackgroundGradientColorFrom, m_GradientPointTo.x, m_GradientPointTo.y, m_BackgroundGradientColorTo);
            m_GradientRepaint = false;
            }
          g2d.setPaint(m_GradientPaint);
          g2d.fill(m_RectangleToFill);
          break;
        }
      // Any style outside the four constants draws nothing but still clears the flag.
      m_RepaintFlag = false;
      }
    }

  /**
   * Change the background style
   * @param p_BackgroundStyle Integer value of the new background style / BACKGROUND_STYLE_IMAGE, BACKGROUND_STYLE_GRADIENT, BACKGROUND_STYLE_COLOR, BACKGROUND_STYLE_IMAGE_ASPECTRATIO
   * @return return a boolean value to indicate if it is necessary to repaint the component
   */
    public boolean setBackgroundStyle(int p_BackgroundStyle)
    {
      // Returns true only when the stored style changed. The switch is on the current style, so a
      // current value outside the four constants (for example one read from a stream) blocks any
      // change; the new value itself is not checked. m_GradientRepaint is not raised here.
      if (m_BackgroundStyle == p_BackgroundStyle) return false;
      int intOldBackgroundStyle = m_BackgroundStyle;

      switch (m_BackgroundStyle)
      {
      case BackgroundComponentInterface.BACKGROUND_STYLE_COLOR:
        m_BackgroundStyle = p_BackgroundStyle;
        break;

      case BackgroundComponentInterface.BACKGROUND_STYLE_GRADIENT:
        m_BackgroundStyle = p_BackgroundStyle;
        break;

      case BackgroundComponentInterface.BACKGROUND_STYLE_IMAGE:
        m_BackgroundStyle = p_BackgroundStyle;
        break;

      case BackgroundComponentInterface.BACKGROUND_STYLE_IMAGE_ASPECTRATIO:
        m_BackgroundStyle = p_BackgroundStyle;
        break;

      default:
        break;
      }
      if (m_BackgroundStyle != intOldBackgroundStyle) return true;
      return false;
    }

  /**
   * Return the current internal style
   * @return Integer value of the current internal style
   */
  public int getBackgroundStyle()
    {
    return m_BackgroundStyle;
    }

  /**
   * Set the background.
   */
  public boolean setBackground(java.awt.Color p_BackgroundColor)
    {
    // Null is refused and leaves the stored color. Otherwise the color is stored even when false
    // is returned; true means it differs and the color style is active.
    if (p_BackgroundColor == null) return false;

    java.awt.Color oldBg = m_BackgroundColor;
    m_BackgroundColor = p_BackgroundColor;
    if ((oldBg != null || m_BackgroundColor != null) && (oldBg == null || !oldBg.equals(m_BackgroundColor)))
      {
      if (m_BackgroundStyle == BackgroundComponentInterface.BACKGROUND_STYLE_COLOR)
        {
        return true;
        }
      else return false;
      }
    return false;
    }

  public java.awt.Color getBackground()
    {
    return m_BackgroundColor;
    }

  /**
   * Modify the background image
   * @param p_BackgroundImage New background image
   * @return return a boolean value to indicate if it is necessary to repaint the component
   */
    public boolean setBackgroundImage(java.awt.Image p_BackgroundImage)
    {
      // Compared by identity, so an equal but distinct Image still replaces the old one and clears
      // the grey copy.
      if (m_BackgroundImage == p_BackgroundImage) return false;
      m_BackgroundImage = p_BackgroundImage;
      m_BackgroundImageDisabled = null;
      m_RepaintFlag = true;

      return true;
    }

    public java.awt.Image getBackgroundImage()
    {
    return m_BackgroundImage;
  }

  /**
   * Set a new image for the background from an image file
   * @param p_BackgroundImageFile String object of the FileName to use to initialize the internal image
   * @return return a boolean value to indicate if it is necessary to repaint the component
   */
    public boolean setBackgroundImage(String p_BackgroundImageFile)
    {
      try
      {
        // The grey copy is dropped even on the no-change path that returns false.
        m_BackgroundImageDisabled = null;

        if ((p_BackgroundImageFile != null) && (p_BackgroundImageFile.length() > 0))
        {
          // ImageIO.read returns null when no reader recognises the file, so this can leave no
          // image while still returning true.
          m_BackgroundImage = javax.imageio.ImageIO.read(new java.io.File(p_BackgroundImageFile));
          m_RepaintFlag = true;
          return true;
        }
        else
        {
          // If the image is already null, no need to repaint
          if (m_BackgroundImage == null) return false;

          m_BackgroundImage = null;
          m_RepaintFlag = true;
          return true;
        }
      }
      catch (java.io.IOException io_error)
      {
        m_BackgroundImage = null;
        m_RepaintFlag = true;
        return true;
      }
    }

  /**
   * Set a new image in the background from an Icon object
   * @param p_Icon Icon object from wich the background image is created
   * @return return a boolean value to indicate if it is necessary to repaint the component
   */
    public boolean setBackgroundImage(javax.swing.Icon p_Icon)
    {
      // No icon given, clear the image
      if (p_Icon == null)
      {
        // If there is not image to set to empty, no need to repaint the component
        if (m_BackgroundImage == null) return false;
        m_BackgroundImage = null;
        m_BackgroundImageDisabled = null;
        m_RepaintFlag = true;
        return true;
      }

      // Try to get an image from the icon, if not, clear the image
      try
      {
        // Any conversion failure leaves no background image rather than the previous one.
        m_BackgroundImage = ImagesTools.convertToBufferedImage(p_Icon);
      }
      catch (Exception e)
      {
        m_BackgroundImage = null;
      }
      m_BackgroundImageDisabled = null;
      m_RepaintFlag = true;
      return true;
    }

  public java.awt.Color getBackgroundGradientColorFrom()
    {
    return m_BackgroundGradientColorFrom;
    }

  /**
   * Modify the color from for the gradient background
   * @param p_BackgroundGradientColorFrom Color to use for the gradient
   * @return return a boolean value to indicate if it is necessary to repaint the component
   */
    public boolean setBackgroundGradientColorFrom(java.awt.Color p_BackgroundGradientColorFrom)
    {
      // m_GradientRepaint is raised only while the gradient style is active, so a change made
      // under another style reaches the cached paint only when it is rebuilt for another reason.
      if (m_BackgroundGradientColorFrom.equals(p_BackgroundGradientColorFrom)) return false;
      m_BackgroundGradientColorFrom = p_BackgroundGradientColorFrom;
      if (m_BackgroundStyle == BackgroundComponentInterface.BACKGROUND_STYLE_GRADIENT)
      {
        m_GradientRepaint = true;
        return true;
      }
      return false;
    }

    public java.awt.Color getBackgroundGradientColorTo()
    {
    return m_BackgroundGradientColorTo;
  }

  /**
   * Modify the color to for the gradient background
   * @param backgroundGradientColorTo Color to use for the gradient
   * @return return a boolean value to indicate if it is necessary to repaint the component
   */
    public boolean setBackgroundGradientColorTo(java.awt.Color backgroundGradientColorTo)
    {
      // Same rules as setBackgroundGradientColorFrom.
      if (m_BackgroundGradientColorTo.equals(backgroundGradientColorTo)) return false;
      m_BackgroundGradientColorTo = backgroundGradientColorTo;
      if (m_BackgroundStyle == BackgroundComponentInterface.BACKGROUND_STYLE_GRADIENT)
      {
        m_GradientRepaint = true;
        return true;
      }
      return false;
    }

    public int getBackgroundGradientAngle()
    {
    return m_BackgroundGradientAngle;
  }

  /**
   * Modify the gradient angle for the gradient background
   * @param backgroundGradientAngle Integer value of the angle to use for the gradient
   * @return return a boolean value to indicate if it is necessary to repaint the component
   */
    public boolean setBackgroundGradientAngle(int backgroundGradientAngle)
    {
      // Same rules as the gradient color setters.
      if (m_BackgroundGradientAngle == backgroundGradientAngle) return false;
      m_BackgroundGradientAngle = backgroundGradientAngle;
      if (m_BackgroundStyle == BackgroundComponentInterface.BACKGROUND_STYLE_GRADIENT)
      {
        m_GradientRepaint = true;
        return true;
      }
      return false;
    }

  /**
   * While false, paintComponentBackground draws nothing at all.
   */
  public boolean setOpaque(boolean p_Opaque)
    {
    if (m_Opaque == p_Opaque) return false;
    m_Opaque = p_Opaque;
    return true;
    }

  public boolean getOpaque()
    {
    return m_Opaque;
    }

  /**
   * Change the enabled state of the component. When the enabled state changes, the next call
   * to paintComponentBackground will change the background image according to the new enabled state.
   */
  public void setEnabled(boolean p_Enabled)
    {
    // Only raises m_RepaintFlag; the image switch happens on the next paint call, and no repaint
    // hint is returned.
    if (m_Enabled == p_Enabled) return;
    m_Enabled = p_Enabled;
    m_RepaintFlag = true;
    }

  public boolean isEnabled()
    {
    return m_Enabled;
    }
  }
