/*
 * Looks up icon markup by name in the OUTLINE and FILLED maps of HtCardIconSvg and paints its
 * path, circle, rect, ellipse and line elements onto a square ARGB bitmap whose 16-unit coordinate
 * space is scaled to the requested pixel size. render is the entry point: it checks a static
 * cache, picks the markup and hands it to draw. draw finds elements with a regex, has geometry
 * build an android Path for each, and uses colorOf to decide fill and stroke. Path data goes
 * through parsePath, which reads numbers from a PathCursor and turns elliptical arcs into cubic
 * curves with arcTo.
 */
package com.ht.cardkit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rasterizes SVG icon markup into bitmaps using Android Path.
 */
final class HtCardSvgIcon {
  /**
   * Filled only by render and never cleared here, so each distinct name, style, color and size
   * keeps its bitmap, and every caller with the same key gets the same Bitmap instance.
   */
  private static final Map<String, Bitmap> CACHE = new HashMap<>();
  /**
   * Matches opening or self-closing tags of the five supported shapes; group 2 is the raw
   * attribute text. Other elements, such as groups and their attributes, are not matched and so
   * have no effect.
   */
  private static final Pattern EL = Pattern.compile(
      "<(path|circle|rect|ellipse|line)\\b([^>]*)>"
  );
  /**
   * Only double-quoted values are captured, and hyphens count as part of the name, so
   * "stroke-width" and "fill-rule" are read as whole names.
   */
  private static final Pattern ATTR = Pattern.compile("([a-zA-Z_][\\w-]*)\\s*=\\s*\"([^\"]*)\"");

  private HtCardSvgIcon() {
  }

  static boolean has(String name) {
    return name != null && (HtCardIconSvg.OUTLINE.containsKey(name) || HtCardIconSvg.FILLED.containsKey(name));
  }

  /**
   * Returns null for a null name, a size of zero or less, or a name in neither map. The cache key
   * joins every input, e.g. "star|1|-16777216|48", so the same icon in another color or size is
   * drawn again.
   */
  static Bitmap render(String name, boolean fill, int color, int size) {
    if (name == null || size <= 0) return null;
    String key = name + "|" + (fill ? 1 : 0) + "|" + color + "|" + size;
    Bitmap cached = CACHE.get(key);
    if (cached != null) return cached;
    String svg = fill ? HtCardIconSvg.FILLED.get(name) : HtCardIconSvg.OUTLINE.get(name);
    // When the requested style is missing, the other style's markup is used, but it is still
    // painted with the fill or outline defaults chosen by the fill flag.
    if (svg == null) svg = HtCardIconSvg.OUTLINE.get(name);
    if (svg == null) svg = HtCardIconSvg.FILLED.get(name);
    if (svg == null) return null;
    Bitmap bmp = draw(svg, fill, color, size);
    if (bmp != null) CACHE.put(key, bmp);
    return bmp;
  }

  private static Bitmap draw(String svg, boolean fill, int color, int size) {
    Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bmp);
    // Icons are laid out on a 16-unit grid; size 48 gives scale 3, so the default stroke of 1.3
    // units becomes 3.9 pixels.
    float scale = size / 16f;
    canvas.scale(scale, scale);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Matcher elMatcher = EL.matcher(svg);
    while (elMatcher.find()) {
      String tag = elMatcher.group(1);
      String attrs = elMatcher.group(2);
      Path path = geometry(tag, attrs);
      // Elements with an unknown tag, no d attribute or a geometry error are skipped, and the rest
      // of the icon still draws.
      if (path == null) continue;

      String fillAttr = attr(attrs, "fill");
      String strokeAttr = attr(attrs, "stroke");
      String widthAttr = attr(attrs, "stroke-width");

      int fillColor;
      int strokeColor;
      // With no fill or stroke attribute, filled mode fills in the caller's color with no stroke,
      // and outline mode does the reverse. An explicit attribute overrides this in either mode.
      if (fill) {
        fillColor = colorOf(fillAttr, color, color);
        strokeColor = colorOf(strokeAttr, color, NONE);
      } else {
        fillColor = colorOf(fillAttr, color, NONE);
        strokeColor = colorOf(strokeAttr, color, color);
      }
      float sw = widthAttr != null ? parseF(widthAttr, 1.3f) : 1.3f;

      // Fill is painted before stroke so the stroke lies on top; the shared Paint has its style
      // and color set again before each draw.
      if (fillColor != NONE) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawPath(path, paint);
      }
      if (strokeColor != NONE) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(sw);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(strokeColor);
        canvas.drawPath(path, paint);
      }
    }
    return bmp;
  }

  /**
   * Missing or unparseable numbers become 0 through numf, so a circle without r has zero radius.
   * Any exception yields null, which drops only that element.
   */
  private static Path geometry(String tag, String attrs) {
    try {
      switch (tag) {
        case "path": {
          String d = attr(attrs, "d");
          return d == null ? null : parsePath(d);
        }
        case "circle": {
          float cx = numf(attrs, "cx"), cy = numf(attrs, "cy"), r = numf(attrs, "r");
          Path p = new Path();
          p.addCircle(cx, cy, r, Path.Direction.CW);
          return p;
        }
        case "rect": {
          float x = numf(attrs, "x"), y = numf(attrs, "y");
          float w = numf(attrs, "width"), h = numf(attrs, "height");
          float rx = numf(attrs, "rx");
          Path p = new Path();
          // Only rx is read; it is used for both corner radii, and a value of 0 or less draws
          // square corners.
          if (rx > 0f) p.addRoundRect(new RectF(x, y, x + w, y + h), rx, rx, Path.Direction.CW);
          else p.addRect(new RectF(x, y, x + w, y + h), Path.Direction.CW);
          return p;
        }
        case "ellipse": {
          float cx = numf(attrs, "cx"), cy = numf(attrs, "cy");
          float rx = numf(attrs, "rx"), ry = numf(attrs, "ry");
          Path p = new Path();
          p.addOval(new RectF(cx - rx, cy - ry, cx + rx, cy + ry), Path.Direction.CW);
          return p;
        }
        case "line": {
          Path p = new Path();
          p.moveTo(numf(attrs, "x1"), numf(attrs, "y1"));
          p.lineTo(numf(attrs, "x2"), numf(attrs, "y2"));
          return p;
        }
        default:
          return null;
      }
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * 0 is also fully transparent black, so a caller color of 0 or a parsed "#00000000" counts as no
   * paint and that pass is skipped.
   */
  private static final int NONE = 0;

  /**
   * "none" and "currentColor" are matched case-sensitively, and the three spellings of white give
   * opaque white. Other "#" values go to Color.parseColor, e.g. "#ff0000" gives 0xFFFF0000. Named
   * colors other than white and hex that fails to parse fall back to whenAbsent.
   */
  private static int colorOf(String a, int current, int whenAbsent) {
    if (a == null) return whenAbsent;
    if (a.equals("none")) return NONE;
    if (a.equals("currentColor")) return current;
    if (a.equalsIgnoreCase("white") || a.equalsIgnoreCase("#fff") || a.equalsIgnoreCase("#ffffff")) return 0xFFFFFFFF;
    if (a.startsWith("#")) {
      try {
        return Color.parseColor(a);
      } catch (Exception e) {
        return whenAbsent;
      }
    }
    return whenAbsent;
  }

  /**
   * The first attribute whose whole name equals the one asked for wins, so asking for "fill" never
   * returns the value of "fill-rule".
   */
  private static String attr(String s, String name) {
    Matcher m = ATTR.matcher(s);
    while (m.find()) {
      if (m.group(1).equals(name)) return m.group(2);
    }
    return null;
  }

  private static float numf(String s, String name) {
    return parseF(attr(s, name), 0f);
  }

  /**
   * The text is trimmed before parsing; null, empty or unparseable text gives the fallback.
   */
  private static float parseF(String v, float fallback) {
    if (v == null || v.isEmpty()) return fallback;
    try {
      return Float.parseFloat(v.trim());
    } catch (Exception e) {
      return fallback;
    }
  }

  /**
   * Whitespace and commas are the only separators; any other character stops the skip.
   */
  private static void skipsep(PathCursor c) {
    while (c.pos < c.end) {
      char ch = c.text.charAt(c.pos);
      if (ch == ' ' || ch == '\t' || ch == '\n' || ch == '\r' || ch == ',') c.pos++;
      else break;
    }
  }

  /**
   * Scans an optional sign, integer digits, an optional fraction and an optional exponent, so
   * "1.5.5" reads 1.5 and leaves ".5" as the next number. If there are no digits, it rewinds to
   * the first character after the separators and returns false. An "e" with no exponent digits is
   * left unread.
   */
  private static boolean readNum(PathCursor c, float[] out) {
    skipsep(c);
    int start = c.pos;
    if (c.pos < c.end && (c.text.charAt(c.pos) == '+' || c.text.charAt(c.pos) == '-')) c.pos++;
    boolean digits = false;
    while (c.pos < c.end && c.text.charAt(c.pos) >= '0' && c.text.charAt(c.pos) <= '9') {
      c.pos++;
      digits = true;
    }
    if (c.pos < c.end && c.text.charAt(c.pos) == '.') {
      c.pos++;
      while (c.pos < c.end && c.text.charAt(c.pos) >= '0' && c.text.charAt(c.pos) <= '9') {
        c.pos++;
        digits = true;
      }
    }
    if (!digits) {
      c.pos = start;
      return false;
    }
    if (c.pos < c.end && (c.text.charAt(c.pos) == 'e' || c.text.charAt(c.pos) == 'E')) {
      int save = c.pos;
      c.pos++;
      if (c.pos < c.end && (c.text.charAt(c.pos) == '+' || c.text.charAt(c.pos) == '-')) c.pos++;
      boolean exp = false;
      while (c.pos < c.end && c.text.charAt(c.pos) >= '0' && c.text.charAt(c.pos) <= '9') {
        c.pos++;
        exp = true;
      }
      if (!exp) c.pos = save;
    }
    try {
      out[0] = Float.parseFloat(c.text.substring(start, c.pos));
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * A flag is one character and needs no separator, so in "A5 5 0 0110 10" the arc flags are 0 and
   * 1 and the x coordinate is 10.
   */
  private static boolean readFlag(PathCursor c, int[] out) {
    skipsep(c);
    if (c.pos < c.end && (c.text.charAt(c.pos) == '0' || c.text.charAt(c.pos) == '1')) {
      out[0] = c.text.charAt(c.pos) - '0';
      c.pos++;
      return true;
    }
    return false;
  }

  /**
   * Keeps the current point (cx, cy), the subpath start (sx, sy), the last cubic's second control
   * point (pcx, pcy) and the previous command letter (pc). A command that is not handled, such as
   * Q or T, stops parsing, and the path built so far is returned.
   */
  private static Path parsePath(String d) {
    Path out = new Path();
    PathCursor c = new PathCursor(d);
    char cmd = 0;
    float cx = 0, cy = 0, sx = 0, sy = 0, pcx = 0, pcy = 0;
    float[] n1 = new float[1], n2 = new float[1], n3 = new float[1];
    float[] n4 = new float[1], n5 = new float[1], n6 = new float[1];
    int[] f0 = new int[1];
    int pc = 0;
    boolean open = false;

    while (c.pos < c.end) {
      skipsep(c);
      if (c.pos >= c.end) break;
      char ch = c.text.charAt(c.pos);
      if ((ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z')) {
        c.pos++;
      } else {
        // Numbers before any command letter give an empty path. Otherwise the previous command
        // repeats, with M and m repeating as L and l, so "M1 2 3 4" moves to (1,2) and draws a
        // line to (3,4).
        if (cmd == 0) return out;
        ch = (cmd == 'M') ? 'L' : (cmd == 'm') ? 'l' : cmd;
      }

      boolean rel = ch >= 'a' && ch <= 'z';
      // Subtracting 32 turns an ASCII lowercase letter into uppercase, so one case handles both
      // the absolute and the relative form.
      char u = rel ? (char) (ch - 32) : ch;

      switch (u) {
        case 'M':
          // On a missing number the cursor jumps to the end, which ends the loop but keeps the
          // segments already added.
          if (!readNum(c, n1) || !readNum(c, n2)) { c.pos = c.end; break; }
          cx = rel ? cx + n1[0] : n1[0];
          cy = rel ? cy + n2[0] : n2[0];
          out.moveTo(cx, cy);
          sx = cx;
          sy = cy;
          open = true;
          break;
        case 'L':
          if (!readNum(c, n1) || !readNum(c, n2)) { c.pos = c.end; break; }
          cx = rel ? cx + n1[0] : n1[0];
          cy = rel ? cy + n2[0] : n2[0];
          out.lineTo(cx, cy);
          break;
        case 'H':
          if (!readNum(c, n1)) { c.pos = c.end; break; }
          cx = rel ? cx + n1[0] : n1[0];
          out.lineTo(cx, cy);
          break;
        case 'V':
          if (!readNum(c, n1)) { c.pos = c.end; break; }
          cy = rel ? cy + n1[0] : n1[0];
          out.lineTo(cx, cy);
          break;
        case 'Z':
          // Close resets the current point to the subpath start, so the next relative command
          // measures from there. A second Z with no new M does nothing.
          if (open) {
            out.close();
            cx = sx;
            cy = sy;
            open = false;
          }
          break;
        case 'C':
          if (!readNum(c, n1) || !readNum(c, n2) || !readNum(c, n3) || !readNum(c, n4) || !readNum(c, n5) || !readNum(c, n6)) { c.pos = c.end; break; }
          float cx1 = rel ? cx + n1[0] : n1[0];
          float cy1 = rel ? cy + n2[0] : n2[0];
          float cx2 = rel ? cx + n3[0] : n3[0];
          float cy2 = rel ? cy + n4[0] : n4[0];
          float ex = rel ? cx + n5[0] : n5[0];
          float ey = rel ? cy + n6[0] : n6[0];
          out.cubicTo(cx1, cy1, cx2, cy2, ex, ey);
          cx = ex;
          cy = ey;
          pcx = cx2;
          pcy = cy2;
          break;
        case 'S':
          if (!readNum(c, n1) || !readNum(c, n2) || !readNum(c, n3) || !readNum(c, n4)) { c.pos = c.end; break; }
          // pc still holds the previous command at this point, because it is updated only after
          // the switch. For example, a previous C ending at (10,10) with second control point
          // (8,6) gives a first control point of (12,14).
          char pu = (char) pc;
          if (pu >= 'a' && pu <= 'z') pu = (char) (pu - 32);
          // First control point mirrors the previous curve's second one
          float scx1 = (pu == 'C' || pu == 'S') ? (cx * 2f - pcx) : cx;
          float scy1 = (pu == 'C' || pu == 'S') ? (cy * 2f - pcy) : cy;
          float scx2 = rel ? cx + n1[0] : n1[0];
          float scy2 = rel ? cy + n2[0] : n2[0];
          float sex = rel ? cx + n3[0] : n3[0];
          float sey = rel ? cy + n4[0] : n4[0];
          out.cubicTo(scx1, scy1, scx2, scy2, sex, sey);
          cx = sex;
          cy = sey;
          pcx = scx2;
          pcy = scy2;
          break;
        case 'A':
          // Arc arguments come in the order rx, ry, rotation, large-arc flag, sweep flag, x, y.
          // Only the end point is made relative; radii and rotation are used as given.
          if (!readNum(c, n1) || !readNum(c, n2) || !readNum(c, n3) || !readFlag(c, f0)) { c.pos = c.end; break; }
          float rx = n1[0];
          float ry = n2[0];
          float rotation = n3[0];
          int largeArc = f0[0];
          if (!readFlag(c, f0)) { c.pos = c.end; break; }
          int sweep = f0[0];
          if (!readNum(c, n4) || !readNum(c, n5)) { c.pos = c.end; break; }
          float ex2 = rel ? cx + n4[0] : n4[0];
          float ey2 = rel ? cy + n5[0] : n5[0];
          arcTo(out, cx, cy, rx, ry, rotation, largeArc, sweep, ex2, ey2);
          cx = ex2;
          cy = ey2;
          break;
        default:
          c.pos = c.end;
      }
      // cmd records the letter that actually ran, so after "m1 1 2 2" the extra pair is drawn as a
      // relative line.
      cmd = ch;
      pc = cmd;
    }
    return out;
  }

  /**
   * A single mutable read position shared by skipsep, readNum, readFlag and parsePath. Each helper
   * advances pos in place.
   */
  private static final class PathCursor {
    final String text;
    final int end;
    int pos;

    PathCursor(String text) {
      this.text = text;
      this.end = text.length();
    }
  }

  /**
   * Converts an endpoint-form elliptical arc to center form, then draws it as cubic Bézier
   * segments. A zero radius draws a straight line, and negative radii are used as their absolute
   * values.
   */
  private static void arcTo(Path p, float x1, float y1, double rx0, double ry0, double angDeg,
      int largeArcFlag, int sweepFlag, float x2, float y2) {
    if (rx0 == 0 || ry0 == 0) {
      p.lineTo(x2, y2);
      return;
    }
    double rx = Math.abs(rx0), ry = Math.abs(ry0);
    double phi = Math.PI * angDeg / 180.0;
    double cosP = Math.cos(phi), sinP = Math.sin(phi);
    double dx = (x1 - x2) / 2.0, dy = (y1 - y2) / 2.0;
    double x1p = cosP * dx + sinP * dy;
    double y1p = -sinP * dx + cosP * dy;
    double lambda = (x1p * x1p) / (rx * rx) + (y1p * y1p) / (ry * ry);
    // A lambda above 1 means the radii cannot span the two endpoints, so both are scaled up by its
    // square root. For example, from (0,0) to (10,0) with radius 2: x1p is -5, lambda is 6.25, the
    // radius becomes 5 and the center lands at (5,0).
    if (lambda > 1) {
      double s = Math.sqrt(lambda);
      rx *= s;
      ry *= s;
    }
    double rx2 = rx * rx, ry2 = ry * ry;
    double x1p2 = x1p * x1p, y1p2 = y1p * y1p;
    // Of the two possible centers, this sign picks the one that matches the large-arc and sweep
    // flags. The max(0, ...) stops small negative rounding errors from reaching sqrt.
    double sign = (largeArcFlag == sweepFlag) ? -1 : 1;
    double sq = Math.sqrt(Math.max(0, (rx2 * ry2 - rx2 * y1p2 - ry2 * x1p2) / (rx2 * y1p2 + ry2 * x1p2)));
    double cxp = sign * sq * (rx * y1p / ry);
    double cyp = sign * sq * (-ry * x1p / rx);
    double ccx = cosP * cxp - sinP * cyp + (x1 + x2) / 2.0;
    double ccy = sinP * cxp + cosP * cyp + (y1 + y2) / 2.0;
    double th1 = Math.atan2((y1p - cyp) / ry, (x1p - cxp) / rx);
    double dTh = Math.atan2((-y1p - cyp) / ry, (-x1p - cxp) / rx) - th1;
    // The sweep angle is made negative for sweep 0 and positive for sweep 1 by adding or removing
    // a full turn.
    if (sweepFlag == 0 && dTh > 0) dTh -= 2 * Math.PI;
    else if (sweepFlag == 1 && dTh < 0) dTh += 2 * Math.PI;

    // Each segment spans at most 90 degrees. A half turn gives 2 segments and k = 4/3·tan(π/8) ≈
    // 0.552, the usual factor for the control points.
    int seg = (int) Math.ceil(Math.abs(dTh) / (Math.PI / 2));
    if (seg < 1) seg = 1;
    double dSeg = dTh / seg;
    double k = (4.0 / 3.0) * Math.tan(dSeg / 4.0);
    double cxm = x1, cym = y1;

    for (int i = 0; i < seg; i++) {
      double t2 = th1 + dSeg;
      double cosT1 = Math.cos(th1), sinT1 = Math.sin(th1);
      double cosT2 = Math.cos(t2), sinT2 = Math.sin(t2);
      double px2 = cosP * rx * cosT2 - sinP * ry * sinT2 + ccx;
      double py2 = sinP * rx * cosT2 + cosP * ry * sinT2 + ccy;
      // These are the ellipse's tangent vectors at the segment's two ends, rotated by phi. The
      // control points are offset from each end by k times the tangent.
      double epx = -rx * sinT1, epy = ry * cosT1;
      double epx2 = -rx * sinT2, epy2 = ry * cosT2;
      double c1x = cosP * epx - sinP * epy;
      double c1y = sinP * epx + cosP * epy;
      double c2x = cosP * epx2 - sinP * epy2;
      double c2y = sinP * epx2 + cosP * epy2;
      p.cubicTo((float) (cxm + k * c1x), (float) (cym + k * c1y),
          (float) (px2 - k * c2x), (float) (py2 - k * c2y),
          (float) px2, (float) py2);
      // The end of each segment becomes the start of the next, so the segments join without gaps.
      cxm = px2;
      cym = py2;
      th1 = t2;
    }
  }
}
