package BranoDex;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.ArrayList;

/**
 * Allgemeine Methoden für das Zeichnen und zur geometrischen Berechnung von Punkten und von Figuren
 */
public class GraphicsTools {
  
  /**
   * Farbwert erzeugen, Werte werden auf 0 bis 255 begrenzt
   * 
   * @param    p_Red      <code>int</code>
   * @param    p_Green    <code>int</code>
   * @param    p_Blue     <code>int</code>
   * @return              <code>Color</code>
   */
  public static Color newColorSave(int p_Red, int p_Green, int p_Blue) {
    // Clamping first is needed because the Color constructor throws IllegalArgumentException for
    // any channel outside 0 to 255. For example, 300 becomes 255 and -5 becomes 0.
    if (p_Red < 0) {
      p_Red = 0;
    } else if (p_Red > 255) {
      p_Red = 255;
    }
    if (p_Green < 0) {
      p_Green = 0;
    } else if (p_Green > 255) {
      p_Green = 255;
    }
    if (p_Blue < 0) {
      p_Blue = 0;
    } else if (p_Blue > 255) {
      p_Blue = 255;
    }
    Color o_Color = new Color(p_Red, p_Green, p_Blue);
    return(o_Color);
  }

  /**
   * Farbwert erzeugen, Werte werden auf 0 bis 1 begrenzt
   * 
   * @param    p_Red      <code>float</code>
   * @param    p_Green    <code>float</code>
   * @param    p_Blue     <code>float</code>
   * @return              <code>Color</code>
   */
  public static Color newColorSave(float p_Red, float p_Green, float p_Blue) {
    // NaN is tested first because it fails both the < 0 and the > 1 comparison. It would otherwise
    // reach the Color constructor, which rejects it. NaN channels become 0.
    if (Float.isNaN(p_Red)) {
      p_Red = 0;
    } else if (p_Red < 0) {
      p_Red = 0;
    } else if (p_Red > 1.0f) {
      p_Red = 1.0f;
    }
    if (Float.isNaN(p_Green)) {
      p_Green = 0;
    } else if (p_Green < 0) {
      p_Green = 0;
    } else if (p_Green > 1.0f) {
      p_Green = 1.0f;
    }
    if (Float.isNaN(p_Blue)) {
      p_Blue = 0;
    } else if (p_Blue < 0) {
      p_Blue = 0;
    } else if (p_Blue > 1.0f) {
      p_Blue = 1.0f;
    }
    Color o_Color = new Color(p_Red, p_Green, p_Blue);
    return(o_Color);
  }

  /**
   * Farbwert erzeugen, Werte werden auf 0 bis 255 begrenzt
   * 
   * @param    p_Red      <code>int</code>
   * @param    p_Green    <code>int</code>
   * @param    p_Blue     <code>int</code>
   * @param    p_Alpha    <code>int</code>
   * @return              <code>Color</code>
   */
  public static Color newColorSave(int p_Red, int p_Green, int p_Blue, int p_Alpha) {
    // Same clamping as the three-channel version, applied to alpha as well. An alpha of 0 is fully
    // transparent.
    if (p_Red < 0) {
      p_Red = 0;
    } else if (p_Red > 255) {
      p_Red = 255;
    }
    if (p_Green < 0) {
      p_Green = 0;
    } else if (p_Green > 255) {
      p_Green = 255;
    }
    if (p_Blue < 0) {
      p_Blue = 0;
    } else if (p_Blue > 255) {
      p_Blue = 255;
    }
    if (p_Alpha < 0) {
      p_Alpha = 0;
    } else if (p_Alpha > 255) {
      p_Alpha = 255;
    }
    Color o_Color = new Color(p_Red, p_Green, p_Blue, p_Alpha);
    return(o_Color);
  }

  /**
   * Farbwert erzeugen, Werte werden auf 0 bis 1 begrenzt
   * 
   * @param    p_Red      <code>float</code>
   * @param    p_Green    <code>float</code>
   * @param    p_Blue     <code>float</code>
   * @param    p_Alpha    <code>float</code>
   * @return              <code>Color</code>
   */
  public static Color newColorSave(float p_Red, float p_Green, float p_Blue, float p_Alpha) {
    // NaN has to be caught before the range tests, as in the three-channel version. A NaN alpha
    // therefore yields a fully transparent color.
    if (Float.isNaN(p_Red)) {
      p_Red = 0;
    } else if (p_Red < 0) {
      p_Red = 0;
    } else if (p_Red > 1.0f) {
      p_Red = 1.0f;
    }
    if (Float.isNaN(p_Green)) {
      p_Green = 0;
    } else if (p_Green < 0) {
      p_Green = 0;
    } else if (p_Green > 1.0f) {
      p_Green = 1.0f;
    }
    if (Float.isNaN(p_Blue)) {
      p_Blue = 0;
    } else if (p_Blue < 0) {
      p_Blue = 0;
    } else if (p_Blue > 1.0f) {
      p_Blue = 1.0f;
    }
    if (Float.isNaN(p_Alpha)) {
      p_Alpha = 0;
    } else if (p_Alpha < 0) {
      p_Alpha = 0;
    } else if (p_Alpha > 1.0f) {
      p_Alpha = 1.0f;
    }
    Color o_Color = new Color(p_Red, p_Green, p_Blue, p_Alpha);
    return(o_Color);
  }

  /**
   * Erzeugt eine hellere Farbe
   * 
   * @param    p_Color         <code>Color</code>
   * @param    p_BrighterFactor  <code>double</code>
   * @return                   <code>Color</code>
   */
  public static Color brighterColor(Color p_Color, double p_BrighterFactor) {
    if (p_Color == null) {
      return(null);
    }
    // Factors at or below 0 leave the color unchanged, and factors at or above 1 defer to
    // Color.brighter(). Only the open range between them scales the channels.
    if (p_BrighterFactor <= 0) {
      return(p_Color);
    } else if (p_BrighterFactor >= 1.0) {
      return(p_Color.brighter());
    }
    // The factor lies strictly between 0 and 1 here, so the division is defined and the multiplier
    // exceeds 1. Factor 0.5 gives 2, so red 100 becomes 200 and 200 is capped at 255. Smaller
    // factors brighten more.
    double doubleRecipsocalFactor = 1 / p_BrighterFactor;

    // The three-channel overload builds an opaque color, so any alpha of p_Color is not carried
    // over.
    Color newcolor = newColorSave(Math.min((int)(p_Color.getRed() * doubleRecipsocalFactor), 255),
                                  Math.min((int)(p_Color.getGreen() * doubleRecipsocalFactor), 255),
                                  Math.min((int)(p_Color.getBlue() * doubleRecipsocalFactor), 255));
    // Farbe hat sich nicht verändert (z.B. Schwarz oder Weiß): Weiß zurückgeben
    if (newcolor.equals(p_Color)) {
      return Color.white;
    }
    return(newcolor);
  }

  /**
   * Erzeugt eine dunklere Farbe
   * 
   * @param    p_Color         <code>Color</code>
   * @param    p_DarkerFactor  <code>double</code>
   * @return                   <code>Color</code>
   */
  public static Color darkerColor(Color p_Color, double p_DarkerFactor) {
    if (p_Color == null) {
      return(null);
    }
    // The ranges are the reverse of brighterColor: factors at or below 0 defer to Color.darker(),
    // and factors at or above 1 return the color unchanged.
    if (p_DarkerFactor <= 0) {
      return(p_Color.darker());
    } else if (p_DarkerFactor >= 1.0) {
      return(p_Color);
    }

    // Each channel is multiplied and truncated, so factor 0.5 turns 201 into 100. The result is
    // opaque and drops any alpha of p_Color.
    Color newcolor = newColorSave(Math.max((int)(p_Color.getRed() * p_DarkerFactor), 0),
                                  Math.max((int)(p_Color.getGreen() * p_DarkerFactor), 0),
                                  Math.max((int)(p_Color.getBlue() * p_DarkerFactor), 0));
    // Farbe hat sich nicht verändert: Schwarz zurückgeben
    if (newcolor.equals(p_Color)) {
      return Color.black;
    }
    return(newcolor);
  }

  /** 
   * Gibt die Startkoordinaten zurück, um den Text in der aktuellen Schrift im Rechteck zentriert zu zeichnen
   *
   * @param     p_Graphics     <code>Graphics</code>
   * @param     p_Text         <code>String</code>
   * @param     p_Rect         <code>Rectangle</code>
   * @return                   <code>Point</code> oder null
   */
  public static Point getPointCenterFont(Graphics p_Graphics, String p_Text, Rectangle p_Rect) {
    if (p_Graphics == null) {
      return(null);
    }
    if (p_Text == null) {
      return(null);
    }
    if (p_Rect == null) {
      return(null);
    }
    FontMetrics metric = p_Graphics.getFontMetrics(p_Graphics.getFont());
    // This is a baseline start for drawString: half the text width left of the center and a
    // quarter of the ascent below it, both with integer division. For a rectangle 0,0,100,20 with
    // text width 41 and ascent 12, x is 50 - 20 = 30 and y is 10 + 3 = 13.
    Point o_PointCenter = new Point((int)(p_Rect.getCenterX() - metric.stringWidth(p_Text) / 2), (int)(p_Rect.getCenterY() + metric.getAscent() / 4));
    return(o_PointCenter);
  }

  /**
   * Berechnet die x- und y-Koordinate, bei der ein Strahl vom Zentrum eines Rechteckes 
   * unter dem übergebenen Winkel den Rand des Rechteckes schneidet
   * 
   * @param   p_Rectangle        <code>Rectangle</code>
   * @param   p_Degree           <code>double</code>
   * @return                     <code>Point</code>
   */
  public static Point getPointOnRectangleBorder(Rectangle p_Rectangle, double p_Degree) {
    if (p_Rectangle == null) {
      return(null);
    }
    
    // Winkel so drehen, dass 0 Grad oben liegt, und ins Bogenmaß umrechnen
    double doubleAngleRadianr = (p_Degree + 90) * Math.PI / 180;

    // Angles run counterclockwise on screen: 0 is the top, 90 the left, 180 the bottom and 270 the
    // right edge. This holds because y is computed upward and subtracted from the center at the
    // end.
    double doubleSin = Math.sin(doubleAngleRadianr);
    double doubleCos = Math.cos(doubleAngleRadianr);

    // Hilfsgrößen ermitteln
    double doubleRectHalfHeight = p_Rectangle.getHeight() / 2;
    double doubleRectHalfWidth = p_Rectangle.getWidth() / 2;
    // The half diagonal is the radius of the circle through the corners. The circle point
    // therefore always lies on or outside the rectangle.
    double doubleHypothenuse = Math.sqrt(doubleRectHalfWidth * doubleRectHalfWidth + doubleRectHalfHeight * doubleRectHalfHeight);

    // Koordinaten des Punktes auf dem Kreis um das Rechteck ermitteln, der den Strahl schneidet
    double doubleCircleX = (doubleHypothenuse * doubleCos);
    double doubleCircleY = (doubleHypothenuse * doubleSin);

    // Vorzeichen der Richtung in x und y ermitteln
    double doubleFactorX;
    if (doubleCircleX >= 0) {
      doubleFactorX = 1;
    } else {
      doubleFactorX = -1;
    }
    double doubleFactorY;
    if (doubleCircleY >= 0) {
      doubleFactorY = 1;
    } else {
      doubleFactorY = -1;
    }

    double doubleCorrectY;
    double doubleCorrectX;
    // |r * sin| >= half height holds exactly when the ray's slope is at least height / width, so
    // the ray leaves through the top or bottom. Example: for a 200 by 100 rectangle at the origin
    // and 45 degrees, the circle point is (-79.06, 79.06). Since 79.06 >= 50 the top is hit, and
    // the result is (50, 0).
    if (Math.abs(doubleCircleY) >= doubleRectHalfHeight) {

      // der Strahl trifft den oberen oder unteren Rand
      //
      // oben Mitte und unten Mitte ist p_Degree 0 beziehungsweise 180

      // die y-Koordinate liegt auf dem Rand, die y-Korrektur ist daher die halbe Höhe des Rechtecks
      doubleCorrectY = doubleRectHalfHeight * doubleFactorY;

      // Abstand in y-Richtung, um den der Kreispunkt über den Rand hinausgeht
      double doubleCorrectDistance = doubleCircleY - (doubleRectHalfHeight * doubleFactorY);
      // This guards the division below. In this branch sin is 0 only when the half height is 0, so
      // that a circleY of 0 passes the >= test.
      if (doubleSin == 0) {
        doubleCorrectX = doubleRectHalfWidth * doubleFactorX;
      } else {

        // Länge des Strahlstücks zwischen Rand und Kreis
        double doubleCorrectionHypothenuse = doubleCorrectDistance / doubleSin;

        // x-Koordinate um den entsprechenden Anteil dieses Stücks zurücknehmen
        doubleCorrectX = doubleCircleX - doubleCos * doubleCorrectionHypothenuse;
      }
    } else {

      // der Strahl trifft den linken oder rechten Rand
      doubleCorrectX = doubleRectHalfWidth * doubleFactorX;
      double doubleCorrectDistance = doubleCircleX - (doubleRectHalfWidth * doubleFactorX);
      // This guards the division below. Cos 0 would mean |sin| = 1 and |circleY| = r, which is
      // never below the half height.
      if (doubleCos == 0) {
        doubleCorrectY = doubleRectHalfHeight * doubleFactorY;
      } else {
        double doubleCorrectionHypothenuse = doubleCorrectDistance / doubleCos;
        doubleCorrectY = doubleCircleY - doubleSin * doubleCorrectionHypothenuse;
      }
    }
 
    // den Mittelpunkt zur x- und y-Koordinate hinzurechnen, da die Berechnung vom Mittelpunkt des Rechtecks ausgeht
    Point pointRect = new Point();
    // Rounding can push the point one unit past an edge. The checks below pull it back into x to x
    // + width and y to y + height, with both ends included.
    pointRect.x = Math.round((float)(p_Rectangle.getCenterX() + doubleCorrectX));
    // Subtracting turns the upward y of the calculation into screen coordinates, where y grows
    // downward.
    pointRect.y = Math.round((float)(p_Rectangle.getCenterY() - doubleCorrectY));
    
    // Rundungsfehler korrigieren, damit der Punkt im Rechteck bleibt
    if (pointRect.x < p_Rectangle.getX()) {
      pointRect.x = (int)p_Rectangle.getX();
    } else if (pointRect.x > p_Rectangle.getX() + p_Rectangle.getWidth()) {
      pointRect.x = (int)(p_Rectangle.getX() + p_Rectangle.getWidth());
    }    
    if (pointRect.y < p_Rectangle.getY()) {
      pointRect.y = (int)p_Rectangle.getY();
    } else if (pointRect.y > p_Rectangle.getY() + p_Rectangle.getHeight()) {
      pointRect.y = (int)(p_Rectangle.getY() + p_Rectangle.getHeight());
    }
    
    return(pointRect);
  }

  /**
   * Berechnet zum übergebenen Punkt auf dem Rechteck den diagonalen Punkt auf dem Rechteck
   * 
   * @param   p_Rectangle   <code>Rectangle</code>
   * @param   p_Point       <code>Point</code>
   * @return                <code>Point</code>
   */
  public static Point getDiagonalPoint(Rectangle p_Rectangle, Point p_Point) {
    if (p_Rectangle == null) {
      return(null);
    }
    if (p_Point == null) {
      return(null);
    }
    Point pointDiagonal = new Point();
    // This reflects the point through the center as 2 * center - p. 2 * getCenterX() equals 2x +
    // width, an integer, so the cast loses nothing. A rectangle 0,0,100,50 maps (10,0) to (90,50).
    pointDiagonal.x = (int)(2 * p_Rectangle.getCenterX() - p_Point.x);
    pointDiagonal.y = (int)(2 * p_Rectangle.getCenterY() - p_Point.y);
    return(pointDiagonal);
  }


  /** 
   * Klasse für Spline-Verläufe
   */
  public static class Spline {
    /** Liste der Punkte */
    private ArrayList<Point2D.Double> m_Points;
    /** Flag, ob die zweiten Ableitungen aktualisiert werden müssen */
    private boolean m_Dirty;
    /* Hilfslisten für die Berechnung der zweiten Ableitungen */
    private ArrayList<Double> m_RightSide;
    private ArrayList<Double> m_Intervals;
    private ArrayList<Double> m_Diagonal;
    private ArrayList<Double> m_SecondDerivatives;
    
    /**
     * Konstruktor
     */
    public Spline() {
      // A natural cubic spline through points kept sorted by strictly increasing x. Second
      // derivatives are cached and recomputed only by calculateSpline while m_Dirty is set. With
      // three or more points getValue reads that cache, so calculateSpline must run after each
      // change; otherwise values are stale or the helper lists are too short.
      initMembers();
    }

    /**
     * Initialisierung der Member
     */
    private void initMembers() {
      m_Points = new ArrayList<Point2D.Double>();
      m_Dirty = false;
      m_RightSide = new ArrayList<Double>();
      m_Intervals = new ArrayList<Double>();
      m_Diagonal = new ArrayList<Double>();
      m_SecondDerivatives = new ArrayList<Double>();
    }
      
    /**
     * Aufräumen
     */
    public void close() {
      // Only the points are cleared; m_Dirty and the helper lists keep their state.
      m_Points.clear();
    }

    /**
     * Punkt hinzufügen
     * 
     * @param    p_Point    <code>Point2D.Double</code>
     * @return              <code>boolean</code>
     */
    public boolean addPoint(Point2D.Double p_Point) {
      if (p_Point == null) {
        return(false);
      }
      // Prüfen ob der Punkt schon vorhanden ist
      if (m_Points.contains(p_Point)) {
        return(true);
      }

      // Punkt an der richtigen Stelle hinzufügen, da die Punkte nach ihren x-Werten sortiert sein müssen!
      int intPoint;
      // Insertion keeps x strictly increasing. If no larger x exists, intPoint ends at size() and
      // the point is appended.
      for (intPoint=0; intPoint<m_Points.size(); intPoint++) {
        Point2D.Double o_Point = m_Points.get(intPoint);
        if (o_Point.getX() == p_Point.getX()) {
          // Grundannahme des Splines: keine zwei Punkte mit gleichen x-Werten
          if (o_Point.getY() == p_Point.getY()) {
            return(true);
          }
          return(false);
        } else if (o_Point.getX() < p_Point.getX()) {
          // Stelle noch nicht erreicht, weiter suchen
          continue;
        }
        // erster Punkt mit größerem x-Wert: an dieser Stelle einfügen
        break;
      }
      // The caller's object itself is stored. Changing it later with setLocation bypasses both the
      // ordering check and m_Dirty.
      m_Points.add(intPoint, p_Point);

      // bei jeder Änderung der Punkte müssen die zweiten Ableitungen neu berechnet werden
      m_Dirty = true;
      return (true);
    }

    /**
     * Punkt löschen
     * 
     * @param    p_Point    <code>Point2D.Double</code>
     */
    public void removePoint(Point2D.Double p_Point) {
      if (p_Point == null) {
        return;
      }
      // contains and remove match by coordinates through Point2D.equals, not by identity. Because
      // x values are unique, at most one stored point matches.
      if (m_Points.contains(p_Point)) {
        m_Points.remove(p_Point);
        // bei jeder Änderung der Punkte müssen die zweiten Ableitungen neu berechnet werden
        m_Dirty = true;
      } else {

        // Punkt mit gleichen Koordinaten suchen und löschen
        int intPoint;
        for (intPoint=0; intPoint<m_Points.size(); intPoint++) {
          Point2D.Double o_Point = m_Points.get(intPoint);
          if (o_Point.getX() == p_Point.getX()) {
            if (o_Point.getY() == p_Point.getY()) {
              m_Points.remove(o_Point);
              // bei jeder Änderung der Punkte müssen die zweiten Ableitungen neu berechnet werden
              m_Dirty = true;
            }
          }
        }
      }
    }

    /**
     * Verschiebt einen Punkt und löst eine Neuberechnung der zweiten Ableitungen aus
     * 
     * @param    p_Point    <code>Point2D.Double</code>
     * @param    p_NewX     <code>double</code>
     * @param    p_NewY     <code>double</code>
     * @return              <code>boolean</code>
     */
    public boolean movePoint(Point2D.Double p_Point, double p_NewX, double p_NewY) {
      if (p_Point == null) {
        return(false);
      }
      Point2D.Double o_PointPrevious = null;
      Point2D.Double o_PointNext = null;

      // indexOf matches by coordinates, so the stored point may be a different object from
      // p_Point. Only the stored one is moved.
      int intIndex = m_Points.indexOf(p_Point);
      if (intIndex < 0) {
        return(false);
      }
      Point2D.Double o_Point = m_Points.get(intIndex);
      if (o_Point.getX() != p_NewX || o_Point.getY() != p_NewY) {
        // y-Koordinate ohne Einschränkung;
        // x-Koordinate muss zwischen den Koordinaten der beiden Nachbarpunkte bleiben

        if (intIndex > 0) {
          o_PointPrevious = m_Points.get(intIndex-1);
        }
        if (intIndex < m_Points.size()-1) {
          o_PointNext = m_Points.get(intIndex+1);
        }
        // The strict comparisons keep x unique. With neighbors at 2 and 5, a point at 3 moved to x
        // 5 keeps x 3 but still takes the new y, and the method still returns true.
        if (o_PointPrevious != null) {
          if (o_PointPrevious.getX() >= p_NewX) {
            // die x-Koordinate darf die des Vorgängers nicht erreichen und bleibt unverändert
            p_NewX = o_Point.getX();
          }
        }
        if (o_PointNext != null) {
          if (p_NewX >= o_PointNext.getX()) {
            p_NewX = o_Point.getX();
          }
        }
  
        o_Point.setLocation(p_NewX, p_NewY);

        // bei jeder Änderung der Punkte müssen die zweiten Ableitungen neu berechnet werden
        m_Dirty = true;
      }
      return (true);
    }

    /**
     * Anzahl der Punkte
     * 
     * @return    <code>int</code>
     */
    public int getPointCount() {
      return(m_Points.size());
    }

    /**
     * Gibt den Punkt des übergebenen Index zurück
     * 
     * @param    p_Index
     * @return   <code>Point2D.Double</code>
     */
    public Point2D.Double getPoint(int p_Index) {
      if (p_Index < 0) {
        return(null);
      }
      if (p_Index >= m_Points.size()) {
        return(null);
      }
      return(m_Points.get(p_Index));
    }

    /**
     * Gibt den Punkt mit dem x-Wert zurück
     * 
     * @param    p_X    <code>double</code>
     * @return          <code>Point2D.Double</code>
     */
    public Point2D.Double getPoint(double p_X) {
      // Exact floating-point comparison: only a stored x that is == p_X matches.
      for (int intPoint=0; intPoint<m_Points.size(); intPoint++) {
        Point2D.Double o_Point = m_Points.get(intPoint);
        if (o_Point.getX() == p_X) {
          return (o_Point);
        }
      }
      return (null);
    }
    
    /**
     * Prüft, ob dieser Spline den übergebenen Punkt enthält
     * 
     * @param    p_Point    <code>Point2D.Double</code>
     * @return              <code>boolean</code>
     */
    public boolean contains(Point2D.Double p_Point) {
      if (p_Point == null) {
        return(false);
      }
      // Prüfen ob der Punkt schon vorhanden ist
      if (m_Points.contains(p_Point)) {
        return(true);
      }
      return(false);
    }

    /**
     * kleinster x-Wert im Spline
     * 
     * @return    <code>double</code>
     */
    public double getXMin() {
      // Sorted order makes the first point the minimum and the last the maximum. An empty spline
      // yields NaN.
      if (m_Points.size() <= 0) {
        return Double.NaN;
      }
      return(m_Points.get(0).getX());
    }

    /**
     * größter x-Wert im Spline
     * 
     * @return    <code>double</code>
     */
    public double getXMax() {
      if (m_Points.size() <= 0) {
        return Double.NaN;
      }
      return(m_Points.get(m_Points.size()-1).getX());
    }

    /**
     * Gibt zurück, ob der Spline neu berechnet werden muss
     * 
     * @return    <code>boolean</code>
     */
    public boolean getDirty() {
      return(m_Dirty);
    }

    /**
     * Neuberechnung der zweiten Ableitungen
     */
    public void calculateSpline() {
      
      if (! m_Dirty) {
        return;
      }
      // With fewer than three points getValue needs no second derivatives, so this returns with
      // m_Dirty still set.
      if (m_Points.size() <= 0) {
        return;
      } else if (m_Points.size() == 1) {
        return;
      } else if (m_Points.size() == 2) {
        return;
      }
      int N = m_Points.size();

      // anlegen der Hilfslisten in Größe der zweiten Ableitungen
      if (N > m_SecondDerivatives.size()) {
        for (int i=m_SecondDerivatives.size();i<N;i++) {
          m_RightSide.add(0.0d);
          m_Intervals.add(0.0d);
          m_Diagonal.add(0.0d);
          m_SecondDerivatives.add(0.0d);
        }
      }
      // This builds the system for inner knots 1 to N - 2. The diagonal is 2(x[i+1] - x[i-1]), the
      // off-diagonals are h[i] = x[i+1] - x[i], and the right side is 6 times the change of slope.
      // Strictly increasing x keeps every h nonzero for the divisions below.
      for (int i=1; i<=N-2; i++) {
        Point2D o_PointNext = m_Points.get(i+1);
        Point2D o_PointPrevious = m_Points.get(i-1);
        double doubleValue = 2.0 * (o_PointNext.getX() - o_PointPrevious.getX());
        m_Diagonal.set(i, doubleValue);
      }
      for (int i=0; i<=N-2; i++) {
        Point2D o_Point = m_Points.get(i);
        Point2D o_PointNext = m_Points.get(i+1);
        double doubleValue = o_PointNext.getX() - o_Point.getX();
        m_Intervals.set(i, doubleValue);
      }

      // rechte Seite des Gleichungssystems an den inneren Knotenpunkten berechnen
      for (int i=1; i<=N-2; i++) {
        Point2D o_Point = m_Points.get(i);
        Point2D o_PointPrevious = m_Points.get(i-1);
        Point2D o_PointNext = m_Points.get(i+1);
        double doubleValue = 6.0*((o_PointNext.getY() - o_Point.getY()) / m_Intervals.get(i) - (o_Point.getY() - o_PointPrevious.getY()) / m_Intervals.get(i-1));
        m_RightSide.set(i, doubleValue);
      }

      /* Lösen des tridiagonalen Gleichungssystems für die zweiten Ableitungen mit der Gauß-Elimination */
    
      /* Vorwärtselimination */
      for (int i=1; i<=N-3; i++) {
        // Subtracting h[i] / d[i] times row i from row i + 1 removes its sub-diagonal entry. This
        // updates both its right side and its diagonal.
        double doubleValue = m_RightSide.get(i+1) - m_RightSide.get(i) * m_Intervals.get(i) / m_Diagonal.get(i);
        m_RightSide.set(i+1, doubleValue);
        doubleValue = m_Diagonal.get(i+1) - m_Intervals.get(i) * m_Intervals.get(i) / m_Diagonal.get(i);
        m_Diagonal.set(i+1, doubleValue);
      }
    
      /* Rückwärtssubstitution */
      m_SecondDerivatives.set(0, 0.0);
      // Natural boundary: the second derivative is 0 at both end points.
      m_SecondDerivatives.set(N-1, 0.0);
      // For points (0,0), (1,1), (2,0), h is 1, d[1] is 4 and the right side is 6 * (-1 - 1) =
      // -12. The middle second derivative is therefore -12 / 4 = -3.
      for (int i=N-2; i>=1; i--) {
        double doubleValue = (m_RightSide.get(i) - m_Intervals.get(i) * m_SecondDerivatives.get(i+1)) / m_Diagonal.get(i);
        m_SecondDerivatives.set(i, doubleValue);
      }

      m_Dirty = false;
    }

    /**
     * Bestimmt den Wert des Splines an der Stelle X
     * 
     * @param    p_X    <code>double</code>
     * @return          <code>double</code>
     */
    public double getValue(double p_X) {
      if (m_Points.size() <= 0) {
        return Double.NaN;
      }
      // x outside the point range is clamped to the nearest end, so the spline never extrapolates.
      if (p_X < getXMin()) {
        p_X = getXMin();
      }
      if (p_X > getXMax()) {
        p_X = getXMax();
      }
      int intSection = -1;
      if (m_Points.size() == 1) {
        Point2D.Double o_Point = m_Points.get(0);
        // After clamping, p_X differs from the only x only when p_X is NaN.
        if (o_Point.getX() != p_X) {
          return Double.NaN;
        }
        return (o_Point.getY());
      } else if (m_Points.size() == 2) {
        // bei zwei Punkten linear interpolieren
        Point2D.Double o_Point = m_Points.get(0);
        Point2D.Double o_PointNext = m_Points.get(1);
        double doubleRangeX = o_PointNext.getX() - o_Point.getX();
        // This cannot be 0 while x values are unique; it guards the division below.
        if (doubleRangeX == 0) {
          return (o_PointNext.getY());
        }
        double doubleRangeY = o_PointNext.getY() - o_Point.getY();
        if (doubleRangeY == 0) {
          return (o_Point.getY());
        }
        double doubleValueY = (o_Point.getY() + doubleRangeY / doubleRangeX * (p_X - o_Point.getX()));
        return (doubleValueY);
      }

      // Finden des Intervalls, in dem die gesuchte x-Koordinate liegt
      // da die Punkte nach ihren x-Koordinaten sortiert liegen, ist dies sehr einfach
      // der erste Punkt, dessen x-Koordinate größer als die gesuchte ist, begrenzt das Intervall rechts
      for (int intPoint=0; intPoint<m_Points.size(); intPoint++) {
        Point2D.Double o_Point = m_Points.get(intPoint);
        if (o_Point.getX() == p_X) {
          return (o_Point.getY());
        } 
        // Index 0 never gets here, since clamping makes p_X at least the first x and equality
        // returned above. intSection is therefore at least 0.
        if (p_X < o_Point.getX()) {
          // gesuchter Wert liegt im Intervall links von diesem Punkt
          intSection = intPoint-1;
          double doubleValueY = getValueSection(intSection, p_X);
          return (doubleValueY);
        }
      }
      
      // Reached only for a NaN p_X, which satisfies no comparison.
      return Double.NaN;
    }

    /**
     * Berechnet x^3 - x
     *
     * @param    p_X    <code>double</code>
     * @return          <code>double</code>
     */
    private double cubic(double p_X) {
        // t^3 - t is 0 at t = 0 and t = 1. The curvature term therefore vanishes at both knots,
        // and the spline passes through the points.
        return p_X*p_X*p_X - p_X;
    }

    /**
     * Bestimmt den Wert des Splines an der Stelle X im Intervall i (zwischen Punkt i und Punkt i+1)
     * 
     * @param    p_i    <code>int</code>
     * @param    p_X    <code>double</code>
     * @return          <code>double</code>
     */
    public double getValueSection(int p_i, double p_X) {
      // p_i must lie in 0 to N - 2, and calculateSpline must have run since the last change. A p_X
      // inside the interval gives t in 0 to 1.
      Point2D o_Point = m_Points.get(p_i);
      Point2D o_PointNext = m_Points.get(p_i+1);

      /* Interpolation der Splinefunktion an der Stelle p_X */
      double t = (p_X - o_Point.getX()) / m_Intervals.get(p_i);
      // Continuing the example (0,0), (1,1), (2,0) with second derivatives 0, -3, 0: at x 0.5, t
      // is 0.5 and the linear part is 0.5. cubic(0.5) is -0.375, the correction is (-0.375 * -3) /
      // 6 = 0.1875, and the result is 0.6875.
      double doubleResult =   t * o_PointNext.getY() + (1.0f - t) * o_Point.getY() + m_Intervals.get(p_i)*m_Intervals.get(p_i)*(cubic(t) * m_SecondDerivatives.get(p_i+1) + cubic(1.0f-t) * m_SecondDerivatives.get(p_i))/6.0f;

      return(doubleResult);
    }
    
    /** 
     * Verschiebt p_Point und alle folgenden Punkte in einen neuen Spline
     * 
     * @param    p_Point
     * @return             <code>Spline</code>
     */
    public Spline split(Point2D.Double p_Point) {
      // contains and indexOf match by coordinates.
      if (! this.contains(p_Point)) {
        return(null);
      }
      int intIndex = m_Points.indexOf(p_Point);
      Spline o_SplineNew = new Spline();
      // Points go from the end down to intIndex. The order does not matter because addPoint sorts
      // them into the new spline. The objects themselves move over.
      for (int intPoint=m_Points.size()-1; intPoint>=intIndex; intPoint--) {
        Point2D.Double o_Point = m_Points.get(intPoint);
        o_SplineNew.addPoint(o_Point);
        m_Points.remove(o_Point);
      }
      // The new spline became dirty through addPoint. Both need calculateSpline before evaluating
      // with three or more points.
      this.m_Dirty = true;
      return(o_SplineNew);
    }

    /**
     * Fügt alle Punkte des übergebenen Splines diesem Spline hinzu
     * 
     * @param    p_Spline
     */
    public void merge(Spline p_Spline) {
      if (p_Spline == null) {
        return;
      }
      if (p_Spline == this) {
        return;
      }
      if (p_Spline.getPointCount() == 0) {
        return;
      }
      for (int intPoint=0; intPoint<p_Spline.getPointCount(); intPoint++) {
        Point2D.Double o_Point = p_Spline.getPoint(intPoint);
        // Points whose x is already present with another y are dropped, since addPoint's false
        // result is ignored. Added objects stay shared with p_Spline. Moving one through either
        // spline changes its coordinates in the other without setting that one's m_Dirty.
        this.addPoint(o_Point);
      }
    }
  
  }

}
