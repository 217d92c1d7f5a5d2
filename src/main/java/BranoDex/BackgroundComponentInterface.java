package BranoDex;

/**
 * Implemented by a component that owns a BackgroundComponent. The style constants are kept in
 * BackgroundComponent and written to its serial form as plain ints, so changing their values
 * breaks data already written. These setters return void, while the BackgroundComponent setters
 * return whether a repaint is needed.
 */
public interface BackgroundComponentInterface
  {
  /** Define filling to a simple color */
  int BACKGROUND_STYLE_COLOR = 0;
  /** Define filling to a two colors gradient */
  int BACKGROUND_STYLE_GRADIENT = 1;
  /** Define filling to an image */
  int BACKGROUND_STYLE_IMAGE = 2;
  /** Define filling to an image keeping its aspect ratio */
  int BACKGROUND_STYLE_IMAGE_ASPECTRATIO = 3;

  // Listener properties
  public static final String PROP_OPAQUE = "backgroundOpaque";
  public static final String PROP_STYLE = "backgroundStyle";
  public static final String PROP_IMAGE = "backgroundImage";
  public static final String PROP_GRADIENTCOLORFROM = "backgroundGradientColorFrom";
  public static final String PROP_GRADIENTCOLORTO = "backgroundGradientColorTo";
  /**
   * The values are the property names listeners receive; the constant name is kept as spelled, and
   * changing a value changes what listeners must match.
   */
  public static final String PROP_GRADIENTABGLE = "backgroundGradientAngle";

  BackgroundComponent getBackgroundComponent();

  void setBackgroundComponent(BackgroundComponent p_BackgroundComponent);

  /**
   * These methods match java.awt.Component and JComponent signatures, so a JComponent subclass
   * already provides them.
   */
  java.awt.Insets getInsets();

  /** Get the width of the component
   *  @return Integer value of the width */
  int getWidth();

  /** Get the height of the component
   *  @return Integer value of the height */
  int getHeight();

  java.awt.Image createImage(int width, int height);

  java.awt.image.VolatileImage createVolatileImage(int width, int height);

  java.awt.GraphicsConfiguration getGraphicsConfiguration();

  void setOpaque(boolean p_Opaque);

  /**
   * Named getOpaque rather than JComponent's isOpaque, so an implementer must define it itself.
   */
  boolean getOpaque();

  void setEnabled(boolean p_Enabled);

  boolean isEnabled();

  /**
     * Change the background opaque mode
     * @param opaque New opaque mode
     */
    void setBackgroundOpaque(boolean opaque);

    /**
     * Return the current opaque mode
     * @return Boolean value of the current opaque mode
     */
    boolean getBackgroundOpaque();

    /**
     * Change the background style
     * @param style Integer value of the new style
     */
    void setBackgroundStyle(int style);

    /**
     * Return the current background style
     * @return Integer value of the current style
     */
    int getBackgroundStyle();

    /**
     * Set the background
     */
    void setBackground(java.awt.Color bg);

    /**
     * Return the background
     */
    java.awt.Color getBackground();

    /**
     * Set a new image in the background
     * @param image Image object to use as background image
     */
    void setBackgroundImage(java.awt.Image image);

    /**
     * Return the current background image
     * @return Image object of the current background image
     */
    java.awt.Image getBackgroundImage();

    /**
     * Set a new image for the background via an image file
     * @param imagePath String with the path to the image file to load
     */
    void setBackgroundImageFile(String imagePath);

    /**
     * Modify the color from for the gradient background
     * @param color from Color to use for the gradient
     */
    void setBackgroundGradientColorFrom(java.awt.Color color);

    /**
     * Return the current from color of the gradient background
     * @return Color from of the current gradient background
     */
    java.awt.Color getBackgroundGradientColorFrom();

    /**
     * Modify the color to for the gradient background
     * @param color to Color to use for the gradient
     */
    void setBackgroundGradientColorTo(java.awt.Color color);

    /**
     * Return the current to color of the gradient background
     * @return Color to of the current gradient background
     */
    java.awt.Color getBackgroundGradientColorTo();

    /**
     * Modify the gradient angle for the gradient background
     * @param angle Integer value of the angle to use for the gradient
     */
    void setBackgroundGradientAngle(int angle);

    /**
     * Return the current gradient angle of the gradient background
     * @return Integer value of the current gradient angle
     */
    int getBackgroundGradientAngle();


  }
