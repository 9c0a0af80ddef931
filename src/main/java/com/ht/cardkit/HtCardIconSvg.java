/*
 * Holds a fixed catalogue of small SVG icon fragments, keyed by lowercase names such as chart-bar,
 * in two parallel maps: one of line drawings and one of solid shapes. Both maps are built once, in
 * a static initializer that runs when the class is first initialized, and nothing here reads them
 * back. Each value is bare path, circle, rect, ellipse or polygon markup with no enclosing svg
 * element, so whoever embeds it supplies the viewport and, for the outline set, the stroke
 * styling. Both maps are filled with the same names, so a name found in one is found in the other.
 */
package com.ht.cardkit;

import java.util.HashMap;
import java.util.Map;

/**
 * Final, package-private and holding only static state, so code in this package uses it solely
 * through the two map fields.
 */
final class HtCardIconSvg {

    /**
     * Maps a name to line-style markup. Most elements here carry no fill or stroke attributes, so
     * under SVG inheritance their paint comes from the element the markup is placed inside. Small
     * accent dots, as in info, warning, lock and tag, set fill to currentColor and stroke to none
     * so they draw solid whatever is inherited. The final modifier fixes only the reference: the
     * HashMap itself stays mutable, and a put from elsewhere in the package would change that icon
     * for every caller.
     */
    static final Map<String, String> OUTLINE;
    /**
     * Maps the same names to solid-style markup in which each element states its own fill and
     * stroke, so the result does not depend on inherited paint. Knock-out details use the literal
     * colour white rather than a hole, so they show white whatever lies behind the icon, while
     * currentColor parts follow the CSS color of the embedding element. Several entries are still
     * line drawings, made with an explicit currentColor stroke and a stroke-width of their own.
     */
    static final Map<String, String> FILLED;

    static {
        // Both blank finals must be assigned here, before the first put reads them; a put moved
        // above these two lines would not compile, because the field would not yet be definitely
        // assigned.
        OUTLINE = new HashMap<>();
        // HashMap keeps no insertion order, so iterating either map does not follow the grouping
        // below. A get for a name never put returns null, and keys match case-sensitively, so Star
        // or star-outline yields null. A second put with a name already present silently replaces
        // the earlier markup.
        FILLED = new HashMap<>();

        // -------- 点赞 --------
        OUTLINE.put("like",
                "<path d=\"M8 13.5C8 13.5 2 10 2 5.5A3.2 3.2 0 015.5 2.3 3.2 3.2 0 018 4.1a3.2 3.2 0 012.5-1.8A3.2 3.2 0 0114 5.5C14 10 8 13.5 8 13.5z\"/>");
        // The like path turned 180 degrees about the point (8,8): every point (x,y) becomes (16−x,
        // 16−y). The start M8 13.5 becomes M8 2.5, and the control point (2,10) becomes (14,6).
        // The first arc ends at (10.5,13.7), the image of like's absolute end (5.5,2.3). A half
        // turn keeps the sweep direction, so the arc flags stay 0 1.
        OUTLINE.put("dislike",
                "<path d=\"M8 2.5C8 2.5 14 6 14 10.5a3.2 3.2 0 01-3.5 3.2 3.2 3.2 0 01-2.5-1.8 3.2 3.2 0 01-2.5 1.8A3.2 3.2 0 012 10.5C2 6 8 2.5 8 2.5z\"/>");

        // -------- 常用反馈 --------
        OUTLINE.put("heart",
                "<path d=\"M8 13.5C8 13.5 2 10 2 5.5A3.2 3.2 0 015.5 2.3 3.2 3.2 0 018 4.1a3.2 3.2 0 012.5-1.8A3.2 3.2 0 0114 5.5C14 10 8 13.5 8 13.5z\"/>");
        // A closed ten-point star mixing relative l with absolute H and L. Tracing from (8,2):
        // l1.5 4 gives (9.5,6), H14 gives (14,6), l-3.5 2.5 gives (10.5,8.5), l1.5 4 gives
        // (12,12.5), then L8 10, then (4,12.5), (5.5,8.5), L2 6 and h4.5 to (6.5,6), and z returns
        // to the top. Each point mirrors a partner about x=8, for example 9.5 with 6.5. In l1.5-4
        // the minus sign alone separates the two numbers.
        OUTLINE.put("star",
                "<path d=\"M8 2l1.5 4H14l-3.5 2.5 1.5 4L8 10l-4 2.5 1.5-4L2 6h4.5z\"/>");
        // Two open subpaths with no area, so only the inherited stroke shows. One runs from (3,3)
        // by the relative l10 10 to (13,13); the other runs absolute from (13,3) to (3,13). They
        // cross at (8,8).
        OUTLINE.put("close",
                "<path d=\"M3 3l10 10M13 3L3 13\"/>");
        // After the can body reaches (11,5), the relative moves place the two slats: m-3 2 goes to
        // (8,7) and v5 draws down to (8,12); m2-5 goes to (10,7) and v5 draws to (10,12). The lid
        // line M3 5h10 spans x 3 to 13, and the handle rises to y 3 with .5 corner arcs.
        OUTLINE.put("trash",
                "<path d=\"M3 5h10M6 5V3.5a.5.5 0 01.5-.5h3a.5.5 0 01.5.5V5M5 5l.5 8.5a.5.5 0 00.5.5h4a.5.5 0 00.5-.5L11 5m-3 2v5m2-5v5\"/>");
        // A single open polyline: (2.5,8), then the relative l3.5 4 to (6,12), then absolute L13.5
        // 4. There is no z, so an inherited fill would only close the thin triangle between the
        // ends.
        OUTLINE.put("check",
                "<path d=\"M2.5 8l3.5 4L13.5 4\"/>");
        // The slash runs from (4.1,4.1) by l7.8 7.8 to (11.9,11.9). A circle of radius 5.5 centred
        // on (8,8) meets that diagonal 5.5/√2 ≈ 3.89 from the centre, at about 4.11 and 11.89, so
        // both ends sit on the ring.
        OUTLINE.put("forbidden",
                "<circle cx=\"8\" cy=\"8\" r=\"5.5\"/><path d=\"M4.1 4.1l7.8 7.8\"/>");
        // The stem runs from y 7.5 down to 12, and the dot of radius .6 sits at y 5.5 above it.
        // The dot sets its own fill and stroke so it stays solid even when the surrounding lines
        // are stroke-only.
        OUTLINE.put("info",
                "<circle cx=\"8\" cy=\"8\" r=\"5.5\"/><path d=\"M8 7.5V12\"/><circle cx=\"8\" cy=\"5.5\" r=\".6\" fill=\"currentColor\" stroke=\"none\"/>");
        OUTLINE.put("warning",
                "<path d=\"M8 2.5L2 13.5h12z\"/><path d=\"M8 7v3.5\"/><circle cx=\"8\" cy=\"12\" r=\".6\" fill=\"currentColor\" stroke=\"none\"/>");
        // In A5 5 0 11-2.3-4.2 the two single-character flags run into the next number: 11-2.3
        // parses as large-arc 1, sweep 1, then dx −2.3. From (13,8) the arc therefore takes the
        // long way round to (10.7,3.8), and L13 2.5 V6 h-3.5 then draws the arrowhead corner at
        // (13,2.5), (13,6) and (9.5,6).
        OUTLINE.put("refresh",
                "<path d=\"M13 8a5 5 0 11-2.3-4.2L13 2.5V6h-3.5\"/>");
        // a4 4 0 010 8 has endpoints 8 apart, exactly twice the radius, so it is a half circle
        // from (9,5.5) to (9,13.5). H5 then leaves the pen at (5,13.5), and m0-8 jumps back to
        // (5,5.5), where two lines meet at the arrow tip, ending at (2.5,3) and (2.5,8).
        OUTLINE.put("undo",
                "<path d=\"M5 5.5H9a4 4 0 010 8H5m0-8L2.5 3M5 5.5L2.5 8\"/>");

        // -------- 建筑交通 --------
        OUTLINE.put("building",
                "<path d=\"M3 14V4l5-2 5 2v10H3zm3-6h1m-1 3h1m4-3h1m-1 3h1m-2 3v-3h2v3\"/>");
        // The roof is the polyline (1.5,8.5), (8,2), (14.5,8.5). The walls start at (3,7.5) and
        // run down to y 14, and V10h2v4 cuts a door between x 7 and 9 up to y 10.
        OUTLINE.put("house",
                "<path d=\"M1.5 8.5L8 2l6.5 6.5M3 7.5v6.5h4V10h2v4h4V7.5\"/>");
        // The sawtooth outline runs (1,9), (5,6), (5,9), (9,6), (9,9), (14,6), (14,14), back to
        // (1,14). After z the pen is at the subpath start (1,14), so m0 0 begins there and h14
        // draws the ground line to x 15. The two short ticks at x 4 and 9 rise 1.5 from y 11.
        OUTLINE.put("factory",
                "<path d=\"M1 14V9l4-3v3l4-3v3l5-3v8H1zm0 0h14M4 11v1.5m5-1.5v1.5\"/>");
        // The awning runs (2,5.5), (14,5.5), (12.5,9.5), (3.5,9.5) and closes. m-0 0 is a zero
        // move that restarts at (2,5.5) for the roof line through (3,3), (13,3) and (14,5.5). The
        // lower walls and the centre divider hang from y 9.5.
        OUTLINE.put("shop",
                "<path d=\"M2 5.5h12l-1.5 4H3.5zm-0 0L3 3h10l1 2.5M4 9.5V14h8V9.5m-4 0v4\"/>");
        // The frame is 12 by 10.5, spanning x 2 to 14 and y 3.5 to 14. The cross is centred at
        // (8,8.5), with a vertical bar from 6.5 to 10.5 and a horizontal bar from x 6 to 10. A
        // band line at y 7.5 spans the full width of the frame.
        OUTLINE.put("hospital",
                "<rect x=\"2\" y=\"3.5\" width=\"12\" height=\"10.5\" rx=\"1\"/><path d=\"M8 6.5v4M6 8.5h4M2 7.5h12\"/>");
        // a6.5 6.5 0 0113 0 has a chord of 13, twice the radius, so it is a half circle from
        // (1.5,9) to (14.5,9). Sweep 1 bends it upward, so the top reaches y 2.5. Posts at x 5 and
        // 11 drop from the arch line to the deck at y 12.
        OUTLINE.put("bridge",
                "<path d=\"M1.5 12V9a6.5 6.5 0 0113 0v3M1.5 12h13M5 9v3m6-3v3\"/>");
        // One mast from y 2 to 14, crossed by bars that widen downward: 6 wide at y 2 (x 5–11), 7
        // at 5.5, 8 at 9 and 9 at 12.5, plus a 4-wide foot at y 14.
        OUTLINE.put("tower",
                "<path d=\"M8 2v12M5 2h6M4.5 5.5h7M4 9h8M3.5 12.5h9M6 14h4\"/>");
        // Window ticks use relative moves within one path: M3 4h1 ends at (4,4), and m4 0 jumps to
        // (8,4) for the next h1. The grid lines at y 6 and 10 and at x 5.5 and 10.5 divide the
        // 13-by-12 frame into three rows and three columns.
        OUTLINE.put("apartment",
                "<rect x=\"1.5\" y=\"2\" width=\"13\" height=\"12\" rx=\".5\"/><path d=\"M1.5 6h13m-13 4h13M5.5 2v12m5-12v12M3 4h1m4 0h1m-5 4h1m4 0h1m-5 4h1m4 0h1\"/>");

        // -------- 生活办公 --------
        OUTLINE.put("briefcase",
                "<rect x=\"2.5\" y=\"5.5\" width=\"11\" height=\"8\" rx=\"1\"/><path d=\"M5.5 5.5V4a1 1 0 011-1h3a1 1 0 011 1v1.5m-8 3h11\"/>");
        // The bar heights 6.5, 9.5 and 4.5 are chosen so that each bar ends on the baseline:
        // 7+6.5, 4+9.5 and 9+4.5 all equal 13.5, the y of M1.5 13.5h13. Changing a y without also
        // changing its height lifts that bar off the axis.
        OUTLINE.put("chart-bar",
                "<path d=\"M1.5 13.5h13\"/><rect x=\"3\" y=\"7\" width=\"2.5\" height=\"6.5\"/><rect x=\"6.8\" y=\"4\" width=\"2.5\" height=\"9.5\"/><rect x=\"10.5\" y=\"9\" width=\"2.5\" height=\"4.5\"/>");
        OUTLINE.put("chart-line",
                "<path d=\"M1.5 13.5h13M3 11l3-4 2.5 2 4-5.5\"/>");
        // After z the pen returns to the subpath start (4.5,2), not to the last drawn point. So
        // m5.5 0 lands at (10,2), v3 goes to (10,5) and h3 to (13,5), drawing the folded corner.
        // The solid version writes the same fold in absolute form, as M10 2v3h3.
        OUTLINE.put("document",
                "<path d=\"M4.5 2h5.5l3 3v9a.5.5 0 01-.5.5h-8a.5.5 0 01-.5-.5V2.5a.5.5 0 01.5-.5zm5.5 0v3h3M6 8.5h4M6 11h4\"/>");
        // The clip is drawn above the board and ends at (10,3.5). m-5 4h6 then draws the first
        // line from (5,7.5) to (11,7.5), and m-6 3h6 draws the second from (5,10.5) to (11,10.5).
        OUTLINE.put("clipboard",
                "<rect x=\"3\" y=\"3.5\" width=\"10\" height=\"11\" rx=\".5\"/><path d=\"M6 3.5V2.5a.5.5 0 01.5-.5h3a.5.5 0 01.5.5v1m-5 4h6m-6 3h6\"/>");
        // The S stroke uses s, whose first control point is the mirror of the previous segment's
        // second control point. So s-2.2 1-1.8 2 continues c.4 1-1.8 2-1.8 2 smoothly through
        // (8,8.5). The vertical bar M8 5v6 runs from y 5 to 11 through the same point.
        OUTLINE.put("money",
                "<circle cx=\"8\" cy=\"8\" r=\"5.5\"/><path d=\"M8 5v6M6.2 6.5a2 2 0 013.6 0c.4 1-1.8 2-1.8 2s-2.2 1-1.8 2a2 2 0 003.6 0\"/>");
        // The hangers at x 5 and 11 run from y 2.5 to 4.5, crossing the top edge of the frame at
        // 3.5. The divider is at y 8. The day ticks are 1-wide dashes, three at y 11 and two at y
        // 13.5, placed by relative moves of m2 0.
        OUTLINE.put("calendar",
                "<rect x=\"2\" y=\"3.5\" width=\"12\" height=\"11\" rx=\"1\"/><path d=\"M5 2.5v2m6-2v2M2 8h12m-9 3h1m2 0h1m2 0h1m-7 2.5h1m2 0h1\"/>");

        // -------- 通讯社交 --------
        OUTLINE.put("handshake",
                "<path d=\"M1.5 10l3.5 4m0 0l2-2m2 2a2 2 0 002.8 0l3.5-3.5a2 2 0 000-2.8L13 7l-3.5 2-3-3L3 7.5m1.5-2.5l2.5 2.5\"/>");
        // The bubble's tail leaves the bottom edge at (5,12), runs by l-3 2.5 to (2,14.5), and
        // V3.5 closes it up the left side. After z, m3.5 3.5 starts the first text line at
        // (5.5,7), and M6 9.5h3 draws a shorter second line.
        OUTLINE.put("chat",
                "<path d=\"M2 3.5a1 1 0 011-1h10a1 1 0 011 1V11a1 1 0 01-1 1H5l-3 2.5V3.5zm3.5 3.5h5M6 9.5h3\"/>");
        // The flap runs from (1.5,4.5) to (8,9.5) to (14.5,4.5), half a unit below the envelope's
        // top edge at y 4.
        OUTLINE.put("mail",
                "<rect x=\"1.5\" y=\"4\" width=\"13\" height=\"9\" rx=\".5\"/><path d=\"M1.5 4.5l6.5 5 6.5-5\"/>");
        OUTLINE.put("phone",
                "<path d=\"M4.5 2.5C4 4.5 5 7.5 7 9.5S11.5 12.5 13.5 12L12 9.5l-2 .5c-.8 0-2-.5-3-1.5S5.5 6.5 5.5 5.5l.5-1.5z\"/>");
        // After the body closes, the pen is back at (1.5,5). m9 1.5 moves to (10.5,6.5), and the
        // lens is drawn through (14.5,4.5), (14.5,11.5) and (10.5,9.5) back to V6.5.
        OUTLINE.put("video",
                "<path d=\"M1.5 5a.5.5 0 01.5-.5H9a.5.5 0 01.5.5v6a.5.5 0 01-.5.5H2a.5.5 0 01-.5-.5V5zm9 1.5l4-2v7l-4-2V6.5z\"/>");
        // Nodes of radius 1.5 sit at (12,4), (4,8) and (12,12). The first connector runs from
        // (5.5,7.3) by l5-2.6 to (10.5,4.7). m-5 4.7 then starts the second at (5.5,9.4), which
        // runs l5 2.6 to (10.5,12).
        OUTLINE.put("share",
                "<circle cx=\"12\" cy=\"4\" r=\"1.5\"/><circle cx=\"4\" cy=\"8\" r=\"1.5\"/><circle cx=\"12\" cy=\"12\" r=\"1.5\"/><path d=\"M5.5 7.3l5-2.6m-5 4.7l5 2.6\"/>");
        OUTLINE.put("at",
                "<circle cx=\"8\" cy=\"8\" r=\"3\"/><path d=\"M11 8c0 1.5-.5 2.5-1.5 3C8.5 11.7 7 12 8 12a6 6 0 110-8h4a2 2 0 012 2v2\"/>");
        // a1.5 1.5 0 003 0 has a chord of 3, equal to the diameter, so the clapper is a half
        // circle. Sweep 0 bends it below y 13, down to 14.5.
        OUTLINE.put("bell",
                "<path d=\"M8 2.5a5 5 0 015 5V11l1.5 1.5h-13L3 11V7.5a5 5 0 015-5zM6.5 13a1.5 1.5 0 003 0\"/>");
        // In the second path, a2 2 0 010 5 asks for radius 2 across a chord of 5. SVG scales radii
        // that are too small until the arc fits, so this draws a half circle of radius 2.5 from
        // (13.5,5.5) to (13.5,10.5).
        OUTLINE.put("megaphone",
                "<path d=\"M3.5 7H2a.5.5 0 00-.5.5v1A.5.5 0 002 9h1.5m0-2v2m0-2L12 3v10L3.5 9m0-2v2m2 0l1.5 3.5\"/><path d=\"M13.5 5.5a2 2 0 010 5\"/>");

        // -------- 人物账号 --------
        OUTLINE.put("user",
                "<circle cx=\"8\" cy=\"5.5\" r=\"3\"/><path d=\"M2 14c0-3.3 2.7-6 6-6s6 2.7 6 6\"/>");
        // The second person is only an open outline. After the first shoulder curve ends at (6,9),
        // m4.5-3.5 moves to (10.5,5.5), and a2.5 2.5 0 010 5 draws the right half of a head down
        // to (10.5,10.5). M15 14c0-2.2-1.8-4-4-4 then draws its shoulder, ending at (11,10).
        OUTLINE.put("users",
                "<circle cx=\"6\" cy=\"5.5\" r=\"2.5\"/><path d=\"M1 14c0-2.8 2.2-5 5-5m4.5-3.5a2.5 2.5 0 010 5M15 14c0-2.2-1.8-4-4-4\"/>");
        // The plus sign is two absolute strokes: M12.5 10v5 spans y 10 to 15, and M15 12.5h-5
        // spans x 15 to 10. They cross at (12.5,12.5).
        OUTLINE.put("user-add",
                "<circle cx=\"7\" cy=\"5.5\" r=\"3\"/><path d=\"M1 14c0-3.3 2.7-6 6-6 1.6 0 3 .6 4.1 1.6M12.5 10v5M15 12.5h-5\"/>");
        // The shackle, a2.5 2.5 0 015 0, is a half circle from (5.5,6) to (10.5,6) rising to y
        // 3.5. V6 first lifts it from the body's top at y 7.5. The keyhole dot of radius .8 at
        // (8,11) draws solid.
        OUTLINE.put("lock",
                "<rect x=\"3.5\" y=\"7.5\" width=\"9\" height=\"6.5\" rx=\"1\"/><path d=\"M5.5 7.5V6a2.5 2.5 0 015 0v1.5\"/><circle cx=\"8\" cy=\"11\" r=\".8\" fill=\"currentColor\" stroke=\"none\"/>");
        // The bow has radius 3.5 at (5.5,8), so its right edge is x 9. That is where the shaft M9
        // 8h5 begins, running to x 14. m-2-.5 then steps back to (12,7.5) for the tooth, which
        // runs down to y 9.
        OUTLINE.put("key",
                "<circle cx=\"5.5\" cy=\"8\" r=\"3.5\"/><path d=\"M9 8h5m-2-.5V9\"/>");
        // From the peak (8,1.5), L2 4.5 and v5 reach (2,9.5). c0 2.8 2.5 5 6 5 curves to the tip
        // at (8,14.5), s6-2.2 6-5 mirrors it up to (14,9.5), and v-5 with z closes back to the
        // peak.
        OUTLINE.put("shield",
                "<path d=\"M8 1.5L2 4.5v5c0 2.8 2.5 5 6 5s6-2.2 6-5v-5z\"/>");
        OUTLINE.put("badge",
                "<circle cx=\"8\" cy=\"8\" r=\"6\"/><path d=\"M5.5 8l2 2 3-3\"/>");
        // The baseline M2 12h12 is a separate stroke. The crown is the open zigzag (2,12),
        // (3.5,6), (7,9), (8,3), (9,9), (12.5,6), (14,12), which is symmetric about x 8.
        OUTLINE.put("crown",
                "<path d=\"M2 12h12M2 12L3.5 6l3.5 3L8 3l1 6 3.5-3L14 12\"/>");

        // -------- 媒体 --------
        OUTLINE.put("image",
                "<rect x=\"1.5\" y=\"3\" width=\"13\" height=\"10\" rx=\"1\"/><circle cx=\"5.5\" cy=\"6.5\" r=\"1.5\"/><path d=\"M1.5 10l4-3.5 3 2.5 2-2 3.5 4.5\"/>");
        // The play triangle (6.5,6), (11.5,8.5), (6.5,11) sets its own fill and stroke: none, so
        // it shows solid inside a frame that is otherwise drawn only by the inherited stroke.
        OUTLINE.put("video-play",
                "<rect x=\"1.5\" y=\"3\" width=\"13\" height=\"10\" rx=\"1\"/><path d=\"M6.5 6l5 2.5-5 2.5z\" fill=\"currentColor\" stroke=\"none\"/>");
        // The beam and stem are one polyline, (12,2.5) to (6,4) to (6,12). The left note head is
        // centred at (4,12) with radius 2, so its right edge touches the stem at x 6. The right
        // head sits at (10,10.5).
        OUTLINE.put("music",
                "<path d=\"M12 2.5L6 4v8\"/><circle cx=\"4\" cy=\"12\" r=\"2\"/><circle cx=\"10\" cy=\"10.5\" r=\"2\"/>");
        OUTLINE.put("camera",
                "<path d=\"M1.5 6.5a1 1 0 011-1h1.5L6 3.5h4l1.5 2H13a1 1 0 011 1v7a1 1 0 01-1 1h-11a1 1 0 01-1-1v-7z\"/><circle cx=\"8\" cy=\"9\" r=\"2.5\"/>");
        // rx 2.5 on a 5-wide rect rounds both ends fully into a capsule. a5 5 0 0010 0 is a half
        // circle from (3,8.5) to (13,8.5), and sweep 0 bends it downward to y 13.5. That is
        // exactly where M8 13.5V15 starts the stand.
        OUTLINE.put("microphone",
                "<rect x=\"5.5\" y=\"1.5\" width=\"5\" height=\"8\" rx=\"2.5\"/><path d=\"M3 8.5a5 5 0 0010 0M8 13.5V15\"/>");
        // a5 5 0 0110 0 is a half circle from (3,9) to (13,9) that arches up to y 4. The ear cups
        // are 3 by 4 rects at x 1.5 and 11.5, spanning y 10 to 14, and they overlap the band ends
        // at y 10–11.
        OUTLINE.put("headphone",
                "<path d=\"M3 11V9a5 5 0 0110 0v2\"/><rect x=\"1.5\" y=\"10\" width=\"3\" height=\"4\" rx=\"1\"/><rect x=\"11.5\" y=\"10\" width=\"3\" height=\"4\" rx=\"1\"/>");
        // After the cone closes, the pen is back at (3.5,6.5). m7 .5 moves it to (10.5,7), and a3
        // 3 0 010 5 draws a minor arc to (10.5,12). The chord of 5 is less than the diameter of 6,
        // so no radius scaling occurs.
        OUTLINE.put("speaker",
                "<path d=\"M3.5 6.5H6l4-3.5v9L6 8.5H3.5a.5.5 0 01-.5-.5V7a.5.5 0 01.5-.5zm7 .5a3 3 0 010 5\"/>");
        // The sprocket dashes rely on relative moves: after h3 ends at (4.5,9.5), m7-3 jumps to
        // (11.5,6.5), and m-3 3 after the next h3 lands at (11.5,9.5). The rails at x 5 and 11 run
        // the full 10-unit height.
        OUTLINE.put("film",
                "<rect x=\"1.5\" y=\"3\" width=\"13\" height=\"10\" rx=\"1\"/><path d=\"M5 3v10m6-10v10M1.5 6.5h3M1.5 9.5h3m7-3h3m-3 3h3\"/>");

        // -------- 地图天气 --------
        OUTLINE.put("location",
                "<path d=\"M8 1.5A4.5 4.5 0 018 10.5L5 14H11L8 10.5A4.5 4.5 0 018 1.5z\"/><circle cx=\"8\" cy=\"6\" r=\"1.5\"/>");
        // The closed outline returns to (1.5,4) at z. m4 1 then moves to (5.5,5), and v10 draws
        // the first fold down to y 15. m5-12 jumps to (10.5,3), and v10 draws the second fold down
        // to y 13.
        OUTLINE.put("map",
                "<path d=\"M1.5 4l4 1 5-2 4 1v9L10.5 13l-5 2-4-2zm4 1v10m5-12v10\"/>");
        // After the diamond closes at its top point (8,1.5), m0 0 starts a new subpath there, and
        // v13 draws the vertical axis to y 14.5. M2 8h12 adds the horizontal axis between the side
        // points.
        OUTLINE.put("navigation",
                "<path d=\"M8 1.5l6 6.5-6 6.5-6-6.5zm0 0v13M2 8h12\"/>");
        OUTLINE.put("compass",
                "<circle cx=\"8\" cy=\"8\" r=\"6\"/><path d=\"M11 5l-2.5 5L5 11l2.5-5z\"/>");
        // The left edge runs from (6,14) to (4,2). Then m6 12 moves to (10,14), and l2-12 draws
        // the right edge to (12,2). The lane marks at y 5 and y 9 are 4 and 5 wide, so they track
        // the widening road.
        OUTLINE.put("road",
                "<path d=\"M6 14L4 2m6 12l2-12M6 5h4M5.5 9h5\"/>");
        // The connector starts at (5.5,4), the right edge of the first node (4 + 1.5). a4 4 0 014
        // 4 is a quarter turn to (11,8), and v1.5 ends it at y 9.5, above the second node at
        // (12,12).
        OUTLINE.put("route",
                "<circle cx=\"4\" cy=\"4\" r=\"1.5\"/><circle cx=\"12\" cy=\"12\" r=\"1.5\"/><path d=\"M5.5 4h1.5a4 4 0 014 4v1.5\"/>");
        // The pole is M3.5 2v12. The pennant reuses the pole's top: h8 reaches (11.5,2), then l-2
        // 4 to (9.5,6), l2 4 to (11.5,10), and H3.5 back to the pole. There is no z, so the pole
        // segment stands in for the closing side.
        OUTLINE.put("flag",
                "<path d=\"M3.5 2v12m0-12h8l-2 4 2 4H3.5\"/>");
        // Each meridian uses radius 10 across a chord of 12, which is far from a half circle, so
        // it bows out only slightly. The sweep flag 1 bows one to the right of x 8 and the flag 0
        // bows the other to the left.
        OUTLINE.put("globe",
                "<circle cx=\"8\" cy=\"8\" r=\"6\"/><path d=\"M2 8h12M8 2a10 10 0 010 12M8 2a10 10 0 000 12\"/>");
        // After a moveto, extra coordinate pairs are treated as linetos. So m8 8 1 1 moves from
        // (4,4) to (12,12) and then draws l1 1 to (13,13). In the same way m8-8 1-1 moves to
        // (12,4) and draws to (13,3). Each ray is 1.5 long on the axes and one unit each way on
        // the diagonals.
        OUTLINE.put("sun",
                "<circle cx=\"8\" cy=\"8\" r=\"3\"/><path d=\"M8 1.5V3m0 10v1.5M3 3l1 1m8 8 1 1M1.5 8H3m10 0h1.5M3 13l1-1m8-8 1-1\"/>");
        // After one a command, further parameter sets repeat it, so this path holds three arcs.
        // The first goes from (4.5,11) to (4.5,4), a half circle of radius 3.5 bulging left. Then
        // radius 4 by (7.5,1) to (12,5), and radius 2.5 by (0,5) to (12,10). H4.5 and z close the
        // base.
        OUTLINE.put("cloud",
                "<path d=\"M4.5 11a3.5 3.5 0 010-7 4 4 0 017.5 1 2.5 2.5 0 010 5H4.5z\"/>");
        // This is the cloud path with every y shifted up by 2.5. After z the pen is back at
        // (4.5,8.5), and each drop is a relative move then a short vertical: (3.5,11.5) down 1.5,
        // (6.5,10.5) down 2, (9.5,10.5) down 2, (12.5,11.5) down 1.5.
        OUTLINE.put("rain",
                "<path d=\"M4.5 8.5a3.5 3.5 0 010-7 4 4 0 017.5 1 2.5 2.5 0 010 5H4.5zm-1 3v1.5m3-2.5v2m3-2v2m3-1v1.5\"/>");
        // The flake is three strokes crossing at (8,13): a vertical from y 11 to 15 and two
        // diagonals, (6,12) to (10,14) and (10,12) to (6,14).
        OUTLINE.put("snow",
                "<path d=\"M4 6C2.9 6.5 2 7.4 2 8.5A2.5 2.5 0 004.5 11h7A2.5 2.5 0 0014 8.5c0-1.1-.9-2-2-2.5A4 4 0 004 6z\"/><path d=\"M8 11v4M6 12l4 2M10 12l-4 2\"/>");
        // The transform lifts the bolt by one unit. Its drawn points (9.5,9.5), (7,13), (9,13) and
        // (6.5,16.5) land at (9.5,8.5), (7,12), (9,12) and (6.5,15.5). The solid version writes
        // those shifted coordinates directly.
        OUTLINE.put("thunder",
                "<path d=\"M5 8.5a3.5 3.5 0 010-7 4 4 0 017.5 1 2.5 2.5 0 010 5H5z\"/><path d=\"M9.5 9.5L7 13h2l-2.5 3.5\" transform=\"translate(0,-1)\"/>");
        // a2 2 0 100-4 parses as large-arc 1, sweep 0, dx 0, dy −4. The chord of 4 equals the
        // diameter, so the curl is a half circle from (10.5,7.5) up to (10.5,3.5). The lower gust,
        // a2.5 2.5 0 110 5, curls down to y 15 before h ends it at x 10.
        OUTLINE.put("wind",
                "<path d=\"M2.5 7.5h8a2 2 0 100-4M2.5 10h9a2.5 2.5 0 110 5H10\"/>");
        // Both arcs join (12.5,10.5) and (5.5,3.5) with radius 6. In 0 1012.5 10.5 the flags run
        // together and parse as large-arc 1, sweep 0, end (12.5,10.5). The minor arc and the major
        // arc therefore bound the crescent between them.
        OUTLINE.put("moon",
                "<path d=\"M12.5 10.5A6 6 0 015.5 3.5 6 6 0 1012.5 10.5z\"/>");
        // Two half circles that share the centre (8,12.5). The outer one has radius 5.5 across a
        // chord of 11, from (2.5,12.5) to (13.5,12.5). m-8 0 then moves to (5.5,12.5) for the
        // inner one, of radius 2.5, ending at (10.5,12.5).
        OUTLINE.put("rainbow",
                "<path d=\"M2.5 12.5a5.5 5.5 0 0111 0m-8 0a2.5 2.5 0 015 0\"/>");

        // -------- 设备工具 --------
        OUTLINE.put("code",
                "<path d=\"M5 4.5L1.5 8 5 11.5M11 4.5L14.5 8 11 11.5M9.5 3.5l-3 9\"/>");
        // The prompt chevron is (3.5,7), (6,9), (3.5,11). M7.5 11h4 draws the cursor line from x
        // 7.5 to 11.5 on the same baseline as the chevron's lower end.
        OUTLINE.put("terminal",
                "<rect x=\"1.5\" y=\"2.5\" width=\"13\" height=\"11\" rx=\"1\"/><path d=\"M3.5 7L6 9 3.5 11M7.5 11h4\"/>");
        OUTLINE.put("bug",
                "<path d=\"M5 9C5 7.3 6.3 6 8 6s3 1.3 3 3v2c0 1.7-1.3 3-3 3s-3-1.3-3-3V9z\"/><path d=\"M6.5 6l-2-2m7 2l2-2M5 9H2m9 0h3M5 11H2m9 0h3\"/>");
        // The hub has radius 2.5. The eight spokes are separate subpaths of length 2 along the
        // axes and 1.5-by-1.5 along the diagonals. None touches the hub, since the nearest spoke
        // ends are 4.5 from the centre.
        OUTLINE.put("settings",
                "<circle cx=\"8\" cy=\"8\" r=\"2.5\"/><path d=\"M8 1.5v2m0 9v2M3.5 3.5l1.5 1.5M11 11l1.5 1.5M1.5 8h2m9 0h2M3.5 12.5l1.5-1.5M11 5l1.5-1.5\"/>");
        // The stacked bands are traced with relative moves. v3 goes to (3,7.5), c0 1.1 2.2 2 5 2
        // curves to (8,9.5), s5-.9 5-2 mirrors it to (13,7.5), and v-3 returns up. m-10 3 then
        // restarts at (3,7.5) to repeat the same band one level lower.
        OUTLINE.put("database",
                "<ellipse cx=\"8\" cy=\"4.5\" rx=\"5\" ry=\"2\"/><path d=\"M3 4.5v3c0 1.1 2.2 2 5 2s5-.9 5-2v-3m-10 3v3c0 1.1 2.2 2 5 2s5-.9 5-2v-3\"/>");
        OUTLINE.put("package",
                "<path d=\"M8 1.5l6 3.5v6L8 14.5 2 11V5zm0 0v13m6-9.5l-6 3.5m0 0L2 5.5M5.5 3l5 3\"/>");
        // The trunk M5 6v4 runs from the bottom of the top node (4 + 2) to the top of the lower
        // node (12 − 2), so it touches both. m6-2 moves to (11,8), and a4 4 0 01-4 4 curves to
        // (7,12), where H5 draws the branch into the lower node's centre.
        OUTLINE.put("git-branch",
                "<circle cx=\"5\" cy=\"4\" r=\"2\"/><circle cx=\"5\" cy=\"12\" r=\"2\"/><circle cx=\"11\" cy=\"4\" r=\"2\"/><path d=\"M5 6v4m6-2a4 4 0 01-4 4H5\"/>");
        OUTLINE.put("api",
                "<path d=\"M5 4.5L3 8l2 3.5m6-7L13 8l-2 3.5M7 11.5l2-7\"/>");

        // -------- 操作控制 --------
        OUTLINE.put("search",
                "<circle cx=\"7\" cy=\"7\" r=\"4.5\"/><path d=\"M10.5 10.5L14 14\"/>");
        // The funnel is one closed outline: (1.5,3.5), (14.5,3.5), (9.5,8.5), (9.5,13.5),
        // (6.5,12), (6.5,8.5). The spout is 3 wide, and its left side is 1.5 shorter than its
        // right.
        OUTLINE.put("filter",
                "<path d=\"M1.5 3.5h13l-5 5v5l-3-1.5V8.5z\"/>");
        // The pencil body runs (11,2.5), (13.5,5), then l-9.5 9.5 to (4,14.5), H1.5 and V12, and
        // closes. The second path draws the ferrule line from (9,4.5) to (11.5,7), parallel to the
        // tip end.
        OUTLINE.put("edit",
                "<path d=\"M11 2.5l2.5 2.5-9.5 9.5H1.5V12z\"/><path d=\"M9 4.5l2.5 2.5\"/>");
        OUTLINE.put("save",
                "<rect x=\"2\" y=\"2\" width=\"12\" height=\"12\" rx=\"1\"/><rect x=\"5\" y=\"2\" width=\"6\" height=\"4.5\" rx=\".5\"/><rect x=\"4\" y=\"8.5\" width=\"8\" height=\"5.5\" rx=\".5\"/>");
        // After v8 the pen is at (8,10). m-3-3 moves to (5,7), and l3 3 3-3 is two relative lines,
        // to (8,10) and then to (11,7), drawing the arrowhead. The tray starts at y 11.5 and
        // bottoms out at 14.
        OUTLINE.put("download",
                "<path d=\"M8 2v8m-3-3l3 3 3-3M2.5 11.5V14h11v-2.5\"/>");
        // This mirrors download. The shaft runs from y 13 up to 5, m-3 3 moves to (5,8), and l3-3
        // 3 3 draws the head through (8,5) to (11,8).
        OUTLINE.put("upload",
                "<path d=\"M8 13V5m-3 3l3-3 3 3M2.5 11.5V14h11v-2.5\"/>");
        // a3 3 0 010 6 joins two points 6 apart, so each bracket is a half circle. The right one
        // spans (11,6) to (11,12) and the left one (5,10) to (5,4). m-1 3 then moves from (6,4) to
        // (5,7) for the bar to x 11.
        OUTLINE.put("link",
                "<path d=\"M10 6h1a3 3 0 010 6h-1M6 10H5a3 3 0 010-6h1m-1 3h6\"/>");
        OUTLINE.put("folder",
                "<path d=\"M1.5 4a1 1 0 011-1h3.5l1.5 2H14a.5.5 0 01.5.5V13a1 1 0 01-1 1h-11a1 1 0 01-1-1V4z\"/>");
        // Repeated s pairs draw four smooth segments: s2.5-5 7-5 to (8,3), 7 5 7 5 to (15,8), -2.5
        // 5-7 5 to (8,13), and -7-5-7-5 back to (1,8). Because each s reflects the previous
        // control point, the joins at the ends and at the top and bottom are smooth.
        OUTLINE.put("eye",
                "<path d=\"M1 8s2.5-5 7-5 7 5 7 5-2.5 5-7 5-7-5-7-5z\"/><circle cx=\"8\" cy=\"8\" r=\"2\"/>");
        // The back sheet is an open path. It runs from (3.5,4.5) round its rounded corners to
        // (11,14), and v-1.5 stops at y 12.5, the bottom of the front sheet (1.5 + 11). It
        // therefore meets the front sheet's edge without drawing under it.
        OUTLINE.put("copy",
                "<rect x=\"5.5\" y=\"1.5\" width=\"9\" height=\"11\" rx=\"1\"/><path d=\"M3.5 4.5H2a1 1 0 00-1 1V14a1 1 0 001 1h8a1 1 0 001-1v-1.5\"/>");
        // Centres at x 4, 8 and 12 are spaced 4 apart. Unlike the dots in info or lock, these set
        // no fill or stroke, so they take whatever the enclosing element supplies.
        OUTLINE.put("more-h",
                "<circle cx=\"4\" cy=\"8\" r=\"1.3\"/><circle cx=\"8\" cy=\"8\" r=\"1.3\"/><circle cx=\"12\" cy=\"8\" r=\"1.3\"/>");
        // After v10.5 the pen is at (13,13.5). l-5-3-5 3 is two relative lines, to the notch
        // (8,10.5) and then to (3,13.5), before V3 climbs the left side.
        OUTLINE.put("bookmark",
                "<path d=\"M4 2h8a1 1 0 011 1v10.5l-5-3-5 3V3a1 1 0 011-1z\"/>");
        // The tag runs (1.5,1.5), h5.5 to (7,1.5), l7 7 to (14,8.5), l-5.5 5.5 to (8.5,14), l-7-7
        // to (1.5,7), and closes. The hole is a solid dot of radius 1 at (5,5).
        OUTLINE.put("tag",
                "<path d=\"M1.5 1.5h5.5l7 7-5.5 5.5-7-7V1.5z\"/><circle cx=\"5\" cy=\"5\" r=\"1\" fill=\"currentColor\" stroke=\"none\"/>");
        OUTLINE.put("clock",
                "<circle cx=\"8\" cy=\"8\" r=\"6\"/><path d=\"M8 4.5V8l2.5 2.5\"/>");
        // The lens has radius 4.5 at (7,7), so it meets the diagonal at about 7 + 3.18 = 10.18.
        // The handle starts just beyond, at (10.5,10.5). The plus sign spans x 5–9 and y 5–9
        // around the lens centre.
        OUTLINE.put("zoom-in",
                "<circle cx=\"7\" cy=\"7\" r=\"4.5\"/><path d=\"M10.5 10.5L14 14M5 7h4M7 5v4\"/>");
        OUTLINE.put("zoom-out",
                "<circle cx=\"7\" cy=\"7\" r=\"4.5\"/><path d=\"M10.5 10.5L14 14M5 7h4\"/>");

        // -------- 状态 / 情感 --------
        OUTLINE.put("fire",
                "<path d=\"M8 13.5c-3.5 0-5.5-2-5.5-4.5 0-2 1.5-3.5 2-4 0 1 .5 2 1 2.5C5.5 5 7.5 3 8 1.5c0 2.5 2 4 2 6 .5-.5 1-1.5 1-2.5 1 1.5 1.5 3 1.5 4 0 2.5-2 4-4.5 4z\"/>");
        // The hull rises from the base line at y 10 (x 4 to 12) to the nose at (8,1.5). After z
        // the pen is at the nose, so m-2 8.5 lands on (6,10) for the left fin, and m6-3.5 reaches
        // (11,10) for the right fin.
        OUTLINE.put("rocket",
                "<path d=\"M8 1.5C5.5 3 4 6.5 4 10h8c0-3.5-1.5-7-4-8.5zm-2 8.5l-1 3.5m6-3.5l1 3.5M6.5 7h3\"/>");
        // a3 3 0 01-6 0 is a half circle from (11,7) to (5,7) that forms the bowl bottom at y 10.
        // After z the pen is at (5,2). m-2.5 1h1 draws the left rim stub at y 3, and m9.5 0h-1
        // draws the right stub from x 13 to 12.
        OUTLINE.put("trophy",
                "<path d=\"M5 2h6v5a3 3 0 01-6 0V2zm-2.5 1h1m9.5 0h-1M3 3c0 2 1.5 3.5 3 3.5m7-3.5c0 2-1.5 3.5-3 3.5M8 10v2.5m-2.5 1.5h5\"/>");
        OUTLINE.put("medal",
                "<circle cx=\"8\" cy=\"10.5\" r=\"3.5\"/><path d=\"M5.5 7.5L4 2h8L10.5 7.5M6.5 10.5l1.5 1.5 2.5-2.5\"/>");
        // After z the pen is at (2,7.5). m0 0h12 draws the girdle, and m-8.5-4.5 moves from
        // (14,7.5) to (5.5,3) for the first facet. m4.5-4.5 and m4.5-4.5 then start the next
        // facets at (8,3) and (12.5,3).
        OUTLINE.put("diamond",
                "<path d=\"M2 7.5l2-4.5h8l2 4.5-6 6zm0 0h12m-8.5-4.5l-2 4.5m4.5-4.5v4.5m4.5-4.5l-2 4.5\"/>");
        OUTLINE.put("target",
                "<circle cx=\"8\" cy=\"8\" r=\"6\"/><circle cx=\"8\" cy=\"8\" r=\"3.5\"/><circle cx=\"8\" cy=\"8\" r=\"1\" fill=\"currentColor\" stroke=\"none\"/>");
        OUTLINE.put("print",
                "<path d=\"M5 6V3h6v3M4.5 6h7a1 1 0 011 1v4a1 1 0 01-1 1H12V9H4v3H3.5a1 1 0 01-1-1V7a1 1 0 011-1zm0 3v4.5h7V9\"/><circle cx=\"12\" cy=\"8.5\" r=\".6\" fill=\"currentColor\" stroke=\"none\"/>");
        // a3.5 3.5 0 01-5-5 spans a chord of √50 ≈ 7.07, just over the diameter of 7. SVG enlarges
        // the radius to about 3.54 so the arc fits. The loops nest by shrinking radii of 3.5, 2.5
        // and 1.5.
        OUTLINE.put("attachment",
                "<path d=\"M13 7L6.5 13.5a3.5 3.5 0 01-5-5L8 2A2.5 2.5 0 0112 5.5L5.5 12A1.5 1.5 0 013.5 10L10 3.5\"/>");
        OUTLINE.put("pin",
                "<path d=\"M5.5 3a2.5 2.5 0 015 0v4.5l2 2h-9l2-2V3zM8 10v4\"/>");
        // The arrowhead is (9,4.5), (13,8), (9,11.5). The shaft runs from the tip left to (3,8),
        // and a2 2 0 00-2 2 turns down to (1,10), where v3 ends it at y 13.
        OUTLINE.put("forward",
                "<path d=\"M9 4.5l4 3.5-4 3.5M13 8H3a2 2 0 00-2 2v3\"/>");
        // The three radii leave (8,8): straight up to (8,2), left to (2,8), and by l5.2 3 to
        // (13.2,11). √(5.2² + 3²) ≈ 6.003, so all three end on the radius-6 circle.
        OUTLINE.put("chart-pie",
                "<circle cx=\"8\" cy=\"8\" r=\"6\"/><path d=\"M8 8V2M8 8l5.2 3M8 8H2\"/>");
        // After the fold, h3 leaves the pen at (13,5). m-8 3.5 moves to (5,8.5) for a 3-long line.
        // m-3 2.5 reaches (5,11) for a 4-long line, and m-4 2.5 reaches (5,13.5) for a 2.5-long
        // line.
        OUTLINE.put("report",
                "<path d=\"M4.5 2h5.5L13.5 5V14a.5.5 0 01-.5.5H3a.5.5 0 01-.5-.5V2.5a.5.5 0 01.5-.5zm5.5 0v3h3m-8 3.5h3m-3 2.5h4m-4 2.5h2.5\"/>");
        // The slash from (13,3) to (3,13) passes through (8,8), midway between the circle centres
        // (5.5,5.5) and (10.5,10.5).
        OUTLINE.put("percent",
                "<circle cx=\"5.5\" cy=\"5.5\" r=\"2\"/><circle cx=\"10.5\" cy=\"10.5\" r=\"2\"/><path d=\"M13 3L3 13\"/>");
        OUTLINE.put("cart",
                "<path d=\"M1.5 2.5h2L6 10h6l1.5-5.5H5\"/><circle cx=\"7.5\" cy=\"13\" r=\"1.2\"/><circle cx=\"11.5\" cy=\"13\" r=\"1.2\"/>");
        // The handle, a2.5 2.5 0 015 0, is a half circle from (5.5,4.5) to (10.5,4.5). The body is
        // the trapezoid (4.5,6.5), (11.5,6.5), (13,14.5), (3,14.5), which widens by 1.5 on each
        // side at the bottom.
        OUTLINE.put("bag",
                "<path d=\"M5.5 6.5V4.5a2.5 2.5 0 015 0v2M4.5 6.5h7l1.5 8H3z\"/>");
        OUTLINE.put("gift",
                "<rect x=\"2\" y=\"7\" width=\"12\" height=\"7.5\" rx=\".5\"/><rect x=\"1.5\" y=\"4.5\" width=\"13\" height=\"2.5\" rx=\".5\"/><path d=\"M8 4.5v10M8 4.5C7 2.5 5 2.5 5 4s2 1 3 .5zm0 0C9 2.5 11 2.5 11 4s-2 1-3 .5z\"/>");
        // An arc whose start and end coincide draws nothing in SVG. So each punch hole is two half
        // arcs: a.75.75 0 110 1.5 goes down and .75.75 0 010-1.5 comes back, which together make a
        // circle of radius .75. The slash m4.5 1.5l4 3 runs between the holes.
        OUTLINE.put("coupon",
                "<path d=\"M2 6.5a1 1 0 011-1h10a1 1 0 011 1v1.2c-1 .3-1.5 1-1.5 1.8s.5 1.5 1.5 1.8V13a1 1 0 01-1 1H3a1 1 0 01-1-1v-1.7c1-.3 1.5-1 1.5-1.8S3 8 2 7.7V6.5zm4.5 1.5l4 3M6 8.5a.75.75 0 110 1.5.75.75 0 010-1.5zm5.5 3a.75.75 0 110 1.5.75.75 0 010-1.5\"/>");
        // After V2z the pen is at (2,2), and m3.5 3.5 moves to (5.5,5.5). The two arcs a1 1 0
        // 100-2 and 1 1 0 000 2 go up to (5.5,3.5) and back, together tracing a full circle
        // centred at (5.5,4.5).
        OUTLINE.put("price-tag",
                "<path d=\"M2 2h5.5l6.5 6.5-5.5 5.5L2 8V2zm3.5 3.5a1 1 0 100-2 1 1 0 000 2\"/>");
        // The three finder squares are 5 by 5 at (2,2), (9,2) and (2,9), each with a solid 2-by-2
        // centre. The fourth corner holds three plain data blocks that together fill the square
        // from x 9.5 and y 9.5 to 14.
        OUTLINE.put("qrcode",
                "<rect x=\"2\" y=\"2\" width=\"5\" height=\"5\" rx=\".5\"/><rect x=\"9\" y=\"2\" width=\"5\" height=\"5\" rx=\".5\"/><rect x=\"2\" y=\"9\" width=\"5\" height=\"5\" rx=\".5\"/><rect x=\"3.5\" y=\"3.5\" width=\"2\" height=\"2\" fill=\"currentColor\" stroke=\"none\"/><rect x=\"10.5\" y=\"3.5\" width=\"2\" height=\"2\" fill=\"currentColor\" stroke=\"none\"/><rect x=\"3.5\" y=\"10.5\" width=\"2\" height=\"2\" fill=\"currentColor\" stroke=\"none\"/><rect x=\"9.5\" y=\"9.5\" width=\"2.5\" height=\"2.5\" rx=\".3\"/><rect x=\"12\" y=\"9.5\" width=\"2\" height=\"2.5\" rx=\".3\"/><rect x=\"9.5\" y=\"12\" width=\"5\" height=\"2\" rx=\".3\"/>");

        // ======================== 填充版 ========================

        FILLED.put("like",
                "<path d=\"M8 13.5C8 13.5 2 10 2 5.5A3.2 3.2 0 015.5 2.3 3.2 3.2 0 018 4.1a3.2 3.2 0 012.5-1.8A3.2 3.2 0 0114 5.5C14 10 8 13.5 8 13.5z\" fill=\"currentColor\" stroke=\"none\"/>");
        // The path data repeats the outline entry and adds fill and stroke attributes. Any change
        // to the shape must therefore be made in both maps, or the two variants drift apart.
        FILLED.put("dislike",
                "<path d=\"M8 2.5C8 2.5 14 6 14 10.5a3.2 3.2 0 01-3.5 3.2 3.2 3.2 0 01-2.5-1.8 3.2 3.2 0 01-2.5 1.8A3.2 3.2 0 012 10.5C2 6 8 2.5 8 2.5z\" fill=\"currentColor\" stroke=\"none\"/>");
        // The markup is character for character the same as FILLED like, so these two keys render
        // identically. The outline map has the same pairing.
        FILLED.put("heart",
                "<path d=\"M8 13.5C8 13.5 2 10 2 5.5A3.2 3.2 0 015.5 2.3 3.2 3.2 0 018 4.1a3.2 3.2 0 012.5-1.8A3.2 3.2 0 0114 5.5C14 10 8 13.5 8 13.5z\" fill=\"currentColor\" stroke=\"none\"/>");
        FILLED.put("star",
                "<path d=\"M8 2l1.5 4H14l-3.5 2.5 1.5 4L8 10l-4 2.5 1.5-4L2 6h4.5z\" fill=\"currentColor\" stroke=\"none\"/>");
        // The white cross is shorter than the outline's (x 5–11 instead of 3–13). Its corner (5,5)
        // lies √18 ≈ 4.24 from the centre, inside the radius-6 disc.
        FILLED.put("close",
                "<circle cx=\"8\" cy=\"8\" r=\"6\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M5 5l6 6M11 5l-6 6\" stroke=\"white\" stroke-width=\"1.5\" fill=\"none\" stroke-linecap=\"round\"/>");
        // Three solid rects overlap so they read as one shape: the body (y 5.5–14), the lid (y
        // 4–6) and the handle (y 2–4.5). The body–lid overlap is 5.5–6 and the lid–handle overlap
        // is 4–4.5.
        FILLED.put("trash",
                "<rect x=\"4.5\" y=\"5.5\" width=\"7\" height=\"8.5\" rx=\".8\" fill=\"currentColor\" stroke=\"none\"/><rect x=\"2.5\" y=\"4\" width=\"11\" height=\"2\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/><rect x=\"6\" y=\"2\" width=\"4\" height=\"2.5\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/>");
        FILLED.put("check",
                "<circle cx=\"8\" cy=\"8\" r=\"6\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M5 8l2.5 2.5 4-4\" stroke=\"white\" stroke-width=\"1.5\" fill=\"none\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>");
        // The white slash runs from (4.5,4.5) to (11.5,11.5). Each end is 3.5√2 ≈ 4.95 from the
        // centre, so it stays inside the radius-6 disc.
        FILLED.put("forbidden",
                "<circle cx=\"8\" cy=\"8\" r=\"6\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M4.5 4.5l7 7\" stroke=\"white\" stroke-width=\"1.5\" fill=\"none\" stroke-linecap=\"round\"/>");
        FILLED.put("info",
                "<circle cx=\"8\" cy=\"8\" r=\"6\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M8 7.5V12\" stroke=\"white\" stroke-width=\"1.5\" fill=\"none\" stroke-linecap=\"round\"/><circle cx=\"8\" cy=\"5.5\" r=\".8\" fill=\"white\" stroke=\"none\"/>");
        // The triangle is larger than the outline's, spanning y 1.5 to 14, so the white stem (y 7
        // to 10.5) and dot (y 12) sit inside it.
        FILLED.put("warning",
                "<path d=\"M8 1.5L1.5 14h13z\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M8 7v3.5\" stroke=\"white\" stroke-width=\"1.5\" fill=\"none\" stroke-linecap=\"round\"/><circle cx=\"8\" cy=\"12\" r=\".8\" fill=\"white\" stroke=\"none\"/>");
        // This entry is two stroked paths and no fill. The first is a full circle drawn as two
        // arcs, from (8,3) down to (8,13) and back. After z, m2.5-1.5 moves to (10.5,1.5), and
        // l1.8 1.8-1.8 1.8 draws a chevron to (10.5,5.1). The second path is the outline refresh
        // with explicit stroke attributes.
        FILLED.put("refresh",
                "<path d=\"M8 3a5 5 0 100 10 5 5 0 000-10zm2.5-1.5l1.8 1.8-1.8 1.8\" fill=\"none\" stroke=\"currentColor\" stroke-width=\"1.5\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>"
                        + "<path d=\"M13 8a5 5 0 11-2.3-4.2L13 2.5V6h-3.5\" fill=\"none\" stroke=\"currentColor\" stroke-width=\"1.5\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>");
        FILLED.put("undo",
                "<path d=\"M5 5.5H9a4 4 0 010 8H5m0-8L2.5 3M5 5.5L2.5 8\" fill=\"none\" stroke=\"currentColor\" stroke-width=\"2\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>");

        // The windows are white 2-by-2 rects in two rows at y 7 and y 10. The white door runs from
        // y 12 to 14, the bottom of the body. The antenna stroke rises from y 4 to 2, with a
        // crossbar from x 5 to 11.
        FILLED.put("building",
                "<rect x=\"3\" y=\"4\" width=\"10\" height=\"10\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M8 4V2M5 2h6\" stroke=\"currentColor\" stroke-width=\"1.3\" fill=\"none\" stroke-linecap=\"round\"/><rect x=\"5.5\" y=\"7\" width=\"2\" height=\"2\" rx=\".3\" fill=\"white\" stroke=\"none\"/><rect x=\"8.5\" y=\"7\" width=\"2\" height=\"2\" rx=\".3\" fill=\"white\" stroke=\"none\"/><rect x=\"5.5\" y=\"10\" width=\"2\" height=\"2\" rx=\".3\" fill=\"white\" stroke=\"none\"/><rect x=\"8.5\" y=\"10\" width=\"2\" height=\"2\" rx=\".3\" fill=\"white\" stroke=\"none\"/><rect x=\"6.5\" y=\"12\" width=\"3\" height=\"2\" rx=\".3\" fill=\"white\" stroke=\"none\"/>");
        FILLED.put("house",
                "<path d=\"M1.5 8.5L8 2l6.5 6.5M3 7.5v6.5h4V10h2v4h4V7.5\" fill=\"none\" stroke=\"currentColor\" stroke-width=\"1.5\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>");
        // The white windows start at y 10.5 and are 3.5 tall, so they end at y 14 on the base line
        // and open the bottom edge. They are evenly spaced at x 3, 7 and 11.
        FILLED.put("factory",
                "<path d=\"M1 14V9l4-3v3l4-3v3l5-3v8H1z\" fill=\"currentColor\" stroke=\"none\"/><rect x=\"3\" y=\"10.5\" width=\"2\" height=\"3.5\" rx=\".3\" fill=\"white\" stroke=\"none\"/><rect x=\"7\" y=\"10.5\" width=\"2\" height=\"3.5\" rx=\".3\" fill=\"white\" stroke=\"none\"/><rect x=\"11\" y=\"10.5\" width=\"2\" height=\"3.5\" rx=\".3\" fill=\"white\" stroke=\"none\"/>");
        // The awning is stroked, while the lower storefront is a solid rect from y 9.5 to 14. A
        // 3-wide white door is centred on x 8.
        FILLED.put("shop",
                "<path d=\"M2 5.5h12l-1.5 4H3.5zm0 0L3 3h10l1 2.5\" fill=\"none\" stroke=\"currentColor\" stroke-width=\"1.5\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>"
                        + "<rect x=\"4\" y=\"9.5\" width=\"8\" height=\"4.5\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/><rect x=\"6.5\" y=\"9.5\" width=\"3\" height=\"4.5\" rx=\".3\" fill=\"white\" stroke=\"none\"/>");
        FILLED.put("hospital",
                "<rect x=\"2\" y=\"3.5\" width=\"12\" height=\"10.5\" rx=\"1\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M8 6.5v4M6 8.5h4\" stroke=\"white\" stroke-width=\"1.5\" fill=\"none\" stroke-linecap=\"round\"/>");
        FILLED.put("bridge",
                "<path d=\"M1.5 12V9a6.5 6.5 0 0113 0v3M1.5 12h13M5 9v3m6-3v3\" fill=\"none\" stroke=\"currentColor\" stroke-width=\"1.8\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>");
        // The solid triangle's apex is (8,2) and its base runs from x 5 to 11 at y 14. The two
        // white bars at y 5 and y 8.5 are 7 and 8 wide, centred on x 8.
        FILLED.put("tower",
                "<polygon points=\"8,2 5,14 11,14\" fill=\"currentColor\" stroke=\"none\"/><rect x=\"4.5\" y=\"5\" width=\"7\" height=\"1.5\" rx=\".5\" fill=\"white\" stroke=\"none\"/><rect x=\"4\" y=\"8.5\" width=\"8\" height=\"1.5\" rx=\".5\" fill=\"white\" stroke=\"none\"/>");
        // Window columns at x 3, 5.5, 9 and 11.5 repeat in rows at y 3.5, 6.5 and 9.5, giving
        // twelve 1.5-unit white squares. The last rect is a 5-wide white door reaching the base at
        // y 14.
        FILLED.put("apartment",
                "<rect x=\"1.5\" y=\"2\" width=\"13\" height=\"12\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<rect x=\"3\" y=\"3.5\" width=\"1.5\" height=\"1.5\" rx=\".2\" fill=\"white\" stroke=\"none\"/><rect x=\"5.5\" y=\"3.5\" width=\"1.5\" height=\"1.5\" rx=\".2\" fill=\"white\" stroke=\"none\"/><rect x=\"9\" y=\"3.5\" width=\"1.5\" height=\"1.5\" rx=\".2\" fill=\"white\" stroke=\"none\"/><rect x=\"11.5\" y=\"3.5\" width=\"1.5\" height=\"1.5\" rx=\".2\" fill=\"white\" stroke=\"none\"/>"
                        + "<rect x=\"3\" y=\"6.5\" width=\"1.5\" height=\"1.5\" rx=\".2\" fill=\"white\" stroke=\"none\"/><rect x=\"5.5\" y=\"6.5\" width=\"1.5\" height=\"1.5\" rx=\".2\" fill=\"white\" stroke=\"none\"/><rect x=\"9\" y=\"6.5\" width=\"1.5\" height=\"1.5\" rx=\".2\" fill=\"white\" stroke=\"none\"/><rect x=\"11.5\" y=\"6.5\" width=\"1.5\" height=\"1.5\" rx=\".2\" fill=\"white\" stroke=\"none\"/>"
                        + "<rect x=\"3\" y=\"9.5\" width=\"1.5\" height=\"1.5\" rx=\".2\" fill=\"white\" stroke=\"none\"/><rect x=\"5.5\" y=\"9.5\" width=\"1.5\" height=\"1.5\" rx=\".2\" fill=\"white\" stroke=\"none\"/><rect x=\"9\" y=\"9.5\" width=\"1.5\" height=\"1.5\" rx=\".2\" fill=\"white\" stroke=\"none\"/><rect x=\"11.5\" y=\"9.5\" width=\"1.5\" height=\"1.5\" rx=\".2\" fill=\"white\" stroke=\"none\"/>"
                        + "<rect x=\"5.5\" y=\"12\" width=\"5\" height=\"2\" rx=\".3\" fill=\"white\" stroke=\"none\"/>");

        // The handle is a solid 5-by-3 rect with a white 3-by-2 inset, leaving a 1-unit frame at
        // the sides and half a unit at the top. The white seam at y 8.5 spans x 1.5 to 14.5.
        FILLED.put("briefcase",
                "<rect x=\"2.5\" y=\"5.5\" width=\"11\" height=\"8\" rx=\"1\" fill=\"currentColor\" stroke=\"none\"/><rect x=\"5.5\" y=\"3\" width=\"5\" height=\"3\" rx=\".8\" fill=\"currentColor\" stroke=\"none\"/><rect x=\"6.5\" y=\"3.5\" width=\"3\" height=\"2\" rx=\".3\" fill=\"white\" stroke=\"none\"/><rect x=\"1.5\" y=\"8.5\" width=\"13\" height=\"1\" rx=\".5\" fill=\"white\" stroke=\"none\"/>");
        // The baseline rect covers y 13 to 14, so it overlaps the bar bottoms at 13.5 and joins
        // them into one shape.
        FILLED.put("chart-bar",
                "<rect x=\"3\" y=\"7\" width=\"2.5\" height=\"6.5\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/><rect x=\"6.8\" y=\"4\" width=\"2.5\" height=\"9.5\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/><rect x=\"10.5\" y=\"9\" width=\"2.5\" height=\"4.5\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/><rect x=\"1.5\" y=\"13\" width=\"13\" height=\"1\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/>");
        FILLED.put("chart-line",
                "<path d=\"M3 11l3-4 2.5 2 4-5.5\" fill=\"none\" stroke=\"currentColor\" stroke-width=\"2\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/><rect x=\"1.5\" y=\"13\" width=\"13\" height=\"1\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/>");
        // The white fold, M10 2v3h3, is the absolute form of the outline's zm5.5 0v3h3, traced
        // from the subpath start (4.5,2). The two white text bars are 5 wide at y 8 and 10.5.
        FILLED.put("document",
                "<path d=\"M4.5 2h5.5l3 3v9a.5.5 0 01-.5.5h-8a.5.5 0 01-.5-.5V2.5a.5.5 0 01.5-.5z\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M10 2v3h3\" fill=\"none\" stroke=\"white\" stroke-width=\"1\" stroke-linecap=\"round\"/><rect x=\"5.5\" y=\"8\" width=\"5\" height=\"1\" rx=\".5\" fill=\"white\" stroke=\"none\"/><rect x=\"5.5\" y=\"10.5\" width=\"5\" height=\"1\" rx=\".5\" fill=\"white\" stroke=\"none\"/>");
        FILLED.put("clipboard",
                "<rect x=\"3\" y=\"3.5\" width=\"10\" height=\"11\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/><rect x=\"6\" y=\"2\" width=\"4\" height=\"3\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/><rect x=\"6.5\" y=\"2.3\" width=\"3\" height=\"2\" rx=\".3\" fill=\"white\" stroke=\"none\"/><rect x=\"5\" y=\"7.5\" width=\"6\" height=\"1\" rx=\".5\" fill=\"white\" stroke=\"none\"/><rect x=\"5\" y=\"10\" width=\"6\" height=\"1\" rx=\".5\" fill=\"white\" stroke=\"none\"/>");
        FILLED.put("money",
                "<circle cx=\"8\" cy=\"8\" r=\"6\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<path d=\"M8 5v6M6.2 6.5a2 2 0 013.6 0c.4 1-1.8 2-1.8 2s-2.2 1-1.8 2a2 2 0 003.6 0\" fill=\"none\" stroke=\"white\" stroke-width=\"1.2\" stroke-linecap=\"round\"/>");
        // The second rect repeats the top 4.5 rows of the first in the same colour. The white day
        // cells are 2 by 1.5: three at y 9.5 (x 4, 7, 10) and two at y 12.
        FILLED.put("calendar",
                "<rect x=\"2\" y=\"3.5\" width=\"12\" height=\"11\" rx=\"1\" fill=\"currentColor\" stroke=\"none\"/><rect x=\"2\" y=\"3.5\" width=\"12\" height=\"4.5\" rx=\"1\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M5 2.5v2m6-2v2\" stroke=\"white\" stroke-width=\"1.3\" fill=\"none\" stroke-linecap=\"round\"/><rect x=\"4\" y=\"9.5\" width=\"2\" height=\"1.5\" rx=\".3\" fill=\"white\" stroke=\"none\"/><rect x=\"7\" y=\"9.5\" width=\"2\" height=\"1.5\" rx=\".3\" fill=\"white\" stroke=\"none\"/><rect x=\"10\" y=\"9.5\" width=\"2\" height=\"1.5\" rx=\".3\" fill=\"white\" stroke=\"none\"/><rect x=\"4\" y=\"12\" width=\"2\" height=\"1.5\" rx=\".3\" fill=\"white\" stroke=\"none\"/><rect x=\"7\" y=\"12\" width=\"2\" height=\"1.5\" rx=\".3\" fill=\"white\" stroke=\"none\"/>");

        FILLED.put("handshake",
                "<path d=\"M1.5 10l3.5 4m0 0l2-2m2 2a2 2 0 002.8 0l3.5-3.5a2 2 0 000-2.8L13 7l-3.5 2-3-3L3 7.5m1.5-2.5l2.5 2.5\" fill=\"none\" stroke=\"currentColor\" stroke-width=\"1.8\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>");
        FILLED.put("chat",
                "<path d=\"M2 3.5a1 1 0 011-1h10a1 1 0 011 1V11a1 1 0 01-1 1H5l-3 2.5V3.5z\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<rect x=\"5\" y=\"7\" width=\"5\" height=\"1\" rx=\".5\" fill=\"white\" stroke=\"none\"/><rect x=\"5.5\" y=\"9.5\" width=\"3\" height=\"1\" rx=\".5\" fill=\"white\" stroke=\"none\"/>");
        FILLED.put("mail",
                "<rect x=\"1.5\" y=\"4\" width=\"13\" height=\"9\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M1.5 4.5l6.5 5 6.5-5\" fill=\"none\" stroke=\"white\" stroke-width=\"1.2\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>");
        FILLED.put("phone",
                "<path d=\"M4.5 2.5C4 4.5 5 7.5 7 9.5S11.5 12.5 13.5 12L12 9.5l-2 .5c-.8 0-2-.5-3-1.5S5.5 6.5 5.5 5.5l.5-1.5z\" fill=\"currentColor\" stroke=\"none\"/>");
        FILLED.put("video",
                "<rect x=\"1.5\" y=\"4.5\" width=\"8\" height=\"7\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M9.5 7l4-2.5v7l-4-2V7z\" fill=\"currentColor\" stroke=\"none\"/>");
        // The nodes grow to radius 2. The connectors start at (5.8,7.2) and (5.8,10.8), nearer the
        // left node, and run 4.4 across to x 10.2.
        FILLED.put("share",
                "<circle cx=\"12\" cy=\"4\" r=\"2\" fill=\"currentColor\" stroke=\"none\"/><circle cx=\"4\" cy=\"8\" r=\"2\" fill=\"currentColor\" stroke=\"none\"/><circle cx=\"12\" cy=\"12\" r=\"2\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M5.8 7.2l4.4-2.4m-4.4 6l4.4 2.4\" stroke=\"currentColor\" stroke-width=\"1.3\" fill=\"none\" stroke-linecap=\"round\"/>");
        // Three layers paint in order: a solid disc, then a white disc of radius 2.5 that opens
        // the centre, then a white arc from (10.5,8) that curls down to about (8.7,10.8).
        FILLED.put("at",
                "<circle cx=\"8\" cy=\"8\" r=\"6\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<circle cx=\"8\" cy=\"8\" r=\"2.5\" fill=\"white\" stroke=\"none\"/>"
                        + "<path d=\"M10.5 8c0 1.3-.5 2.5-1.8 2.8\" stroke=\"white\" stroke-width=\"1.2\" fill=\"none\" stroke-linecap=\"round\"/>");
        FILLED.put("bell",
                "<path d=\"M8 2.5a5 5 0 015 5V11l1.5 1.5h-13L3 11V7.5a5 5 0 015-5z\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M6.5 13a1.5 1.5 0 003 0\" fill=\"none\" stroke=\"currentColor\" stroke-width=\"1.3\" stroke-linecap=\"round\"/>");
        FILLED.put("megaphone",
                "<path d=\"M3.5 7H2a.5.5 0 00-.5.5v1A.5.5 0 002 9h1.5m0-2v2m0-2L12 3v10L3.5 9m0-2v2m2 0l1.5 3.5\" fill=\"none\" stroke=\"currentColor\" stroke-width=\"1.5\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>");

        // The shoulder path is open, but filling closes it implicitly back to its start. The curve
        // from (2,14) over to (14,14) fills as a half-disc shape sitting on y 14.
        FILLED.put("user",
                "<circle cx=\"8\" cy=\"5.5\" r=\"3\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M2 14c0-3.3 2.7-6 6-6s6 2.7 6 6\" fill=\"currentColor\" stroke=\"none\"/>");
        // The shoulder path runs from the first person's curve, along h4 to x 10, then c2.8 0 5
        // 2.2 5 5 down to (15,14), so one filled shape covers both bodies. The second head is a
        // radius-2 disc at (11.5,5.5).
        FILLED.put("users",
                "<circle cx=\"6\" cy=\"5.5\" r=\"2.5\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M1 14c0-2.8 2.2-5 5-5h4c2.8 0 5 2.2 5 5\" fill=\"currentColor\" stroke=\"none\"/><circle cx=\"11.5\" cy=\"5.5\" r=\"2\" fill=\"currentColor\" stroke=\"none\"/>");
        FILLED.put("user-add",
                "<circle cx=\"7\" cy=\"5.5\" r=\"3\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M1 14c0-3.3 2.7-6 6-6 1.6 0 3 .6 4.1 1.6\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M12.5 10v5M15 12.5h-5\" stroke=\"currentColor\" stroke-width=\"1.5\" fill=\"none\" stroke-linecap=\"round\"/>");
        FILLED.put("lock",
                "<rect x=\"3.5\" y=\"7.5\" width=\"9\" height=\"6.5\" rx=\"1\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M5.5 7.5V6a2.5 2.5 0 015 0v1.5\" fill=\"none\" stroke=\"currentColor\" stroke-width=\"1.5\" stroke-linecap=\"round\"/><circle cx=\"8\" cy=\"11\" r=\"1\" fill=\"white\" stroke=\"none\"/>");
        // rx .7 on a 1.4-wide rect rounds it into a pill. The shaft spans x 8.5 to 14 and the
        // tooth hangs from y 8.7 to 10.7. The white disc of radius 1.5 at the bow's centre is
        // drawn last, so it cuts a hole in the bow.
        FILLED.put("key",
                "<circle cx=\"5.5\" cy=\"8\" r=\"3.5\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<rect x=\"8.5\" y=\"7.3\" width=\"5.5\" height=\"1.4\" rx=\".7\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<rect x=\"11.5\" y=\"8.7\" width=\"1.4\" height=\"2\" rx=\".7\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<circle cx=\"5.5\" cy=\"8\" r=\"1.5\" fill=\"white\" stroke=\"none\"/>");
        FILLED.put("shield",
                "<path d=\"M8 1.5L2 4.5v5c0 2.8 2.5 5 6 5s6-2.2 6-5v-5z\" fill=\"currentColor\" stroke=\"none\"/>");
        FILLED.put("badge",
                "<circle cx=\"8\" cy=\"8\" r=\"6\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M5.5 8l2 2 3-3\" stroke=\"white\" stroke-width=\"1.5\" fill=\"none\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>");
        // After h12 reaches (14,12), the repeated relative pairs trace the points l-2-6 to (12,6),
        // -3 3 to (9,9), -1-6 to (8,3), -1 6 to (7,9) and -3-3 to (4,6), and z returns to (2,12).
        // The base rect adds a 2-unit band from y 12 to 14.
        FILLED.put("crown",
                "<path d=\"M2 12h12l-2-6-3 3-1-6-1 6-3-3z\" fill=\"currentColor\" stroke=\"none\"/><rect x=\"2\" y=\"12\" width=\"12\" height=\"2\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/>");

        FILLED.put("image",
                "<rect x=\"1.5\" y=\"3\" width=\"13\" height=\"10\" rx=\"1\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<circle cx=\"5.5\" cy=\"6.5\" r=\"1.5\" fill=\"white\" stroke=\"none\"/>"
                        + "<path d=\"M1.5 10l4-3.5 3 2.5 2-2 3.5 4.5\" fill=\"currentColor\" stroke=\"none\"/>");
        FILLED.put("video-play",
                "<rect x=\"1.5\" y=\"3\" width=\"13\" height=\"10\" rx=\"1\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M6.5 6l5 2.5-5 2.5z\" fill=\"white\" stroke=\"none\"/>");
        // Everything here is stroked with width 1.8. Each note head is a full circle made of two
        // arcs of radius 2, for example a2 2 0 11-4 0 and 2 2 0 014 0 around (4,12).
        FILLED.put("music",
                "<path d=\"M6 4v8M12 2.5V11M6 12a2 2 0 11-4 0 2 2 0 014 0zm6-1.5a2 2 0 11-4 0 2 2 0 014 0zM6 4l6-1.5\" fill=\"none\" stroke=\"currentColor\" stroke-width=\"1.8\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>");
        // The lens is three stacked layers that rely on paint order: a white disc of radius 2.5
        // over the body, then a currentColor disc of radius 1.5 on top. This leaves a white ring 1
        // unit wide.
        FILLED.put("camera",
                "<path d=\"M1.5 6.5a1 1 0 011-1h1.5L6 3.5h4l1.5 2H13a1 1 0 011 1v7a1 1 0 01-1 1h-11a1 1 0 01-1-1v-7z\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<circle cx=\"8\" cy=\"9\" r=\"2.5\" fill=\"white\" stroke=\"none\"/>"
                        + "<circle cx=\"8\" cy=\"9\" r=\"1.5\" fill=\"currentColor\" stroke=\"none\"/>");
        FILLED.put("microphone",
                "<rect x=\"5.5\" y=\"1.5\" width=\"5\" height=\"8\" rx=\"2.5\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M3 8.5a5 5 0 0010 0M8 13.5V15\" fill=\"none\" stroke=\"currentColor\" stroke-width=\"1.5\" stroke-linecap=\"round\"/>");
        FILLED.put("headphone",
                "<path d=\"M3 11V9a5 5 0 0110 0v2\" fill=\"none\" stroke=\"currentColor\" stroke-width=\"1.5\" stroke-linecap=\"round\"/>"
                        + "<rect x=\"1.5\" y=\"10\" width=\"3\" height=\"4\" rx=\"1\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<rect x=\"11.5\" y=\"10\" width=\"3\" height=\"4\" rx=\"1\" fill=\"currentColor\" stroke=\"none\"/>");
        FILLED.put("speaker",
                "<path d=\"M3.5 6.5H6l4-3.5v9L6 8.5H3.5a.5.5 0 01-.5-.5V7a.5.5 0 01.5-.5z\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<path d=\"M11 6.5a3 3 0 010 5\" fill=\"none\" stroke=\"currentColor\" stroke-width=\"1.5\" stroke-linecap=\"round\"/>");
        // The side strips are white at 25% opacity, so the body colour shows through them. The six
        // opaque white sprocket holes are drawn after the strips, three on each side at y 4.5, 7.5
        // and 10, so they paint over them.
        FILLED.put("film",
                "<rect x=\"1.5\" y=\"3\" width=\"13\" height=\"10\" rx=\"1\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<rect x=\"1.5\" y=\"3\" width=\"3\" height=\"10\" rx=\".5\" fill=\"white\" fill-opacity=\".25\" stroke=\"none\"/>"
                        + "<rect x=\"11.5\" y=\"3\" width=\"3\" height=\"10\" rx=\".5\" fill=\"white\" fill-opacity=\".25\" stroke=\"none\"/>"
                        + "<rect x=\"2\" y=\"4.5\" width=\"2\" height=\"1.5\" rx=\".3\" fill=\"white\" stroke=\"none\"/>"
                        + "<rect x=\"2\" y=\"7.5\" width=\"2\" height=\"1.5\" rx=\".3\" fill=\"white\" stroke=\"none\"/>"
                        + "<rect x=\"2\" y=\"10\" width=\"2\" height=\"1.5\" rx=\".3\" fill=\"white\" stroke=\"none\"/>"
                        + "<rect x=\"12\" y=\"4.5\" width=\"2\" height=\"1.5\" rx=\".3\" fill=\"white\" stroke=\"none\"/>"
                        + "<rect x=\"12\" y=\"7.5\" width=\"2\" height=\"1.5\" rx=\".3\" fill=\"white\" stroke=\"none\"/>"
                        + "<rect x=\"12\" y=\"10\" width=\"2\" height=\"1.5\" rx=\".3\" fill=\"white\" stroke=\"none\"/>");

        // Both arcs join (8,1.5) and (8,10.5) with radius 4.5 across a chord of 9, so together
        // they form a full circle centred at (8,6). The lines through (5,14) and (11,14) add the
        // point below. The white dot of radius 1.5 sits exactly on that centre.
        FILLED.put("location",
                "<path d=\"M8 1.5A4.5 4.5 0 018 10.5L5 14H11L8 10.5A4.5 4.5 0 018 1.5z\" fill=\"currentColor\" stroke=\"none\"/><circle cx=\"8\" cy=\"6\" r=\"1.5\" fill=\"white\" stroke=\"none\"/>");
        FILLED.put("map",
                "<path d=\"M1.5 4l4 1 5-2 4 1v9L10.5 13l-5 2-4-2zm4 1v10m5-12v10\" fill=\"none\" stroke=\"currentColor\" stroke-width=\"1.5\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>");
        // Only the closed diamond is drawn, as a solid shape. The outline's inner axes are not
        // part of this markup.
        FILLED.put("navigation",
                "<path d=\"M8 1.5l6 6.5-6 6.5-6-6.5z\" fill=\"currentColor\" stroke=\"none\"/>");
        FILLED.put("compass",
                "<circle cx=\"8\" cy=\"8\" r=\"6\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M11 5l-2.5 5L5 11l2.5-5z\" fill=\"white\" stroke=\"none\"/>");
        FILLED.put("road",
                "<path d=\"M6 14L4 2m6 12l2-12M6 5h4M5.5 9h5\" fill=\"none\" stroke=\"currentColor\" stroke-width=\"1.5\" stroke-linecap=\"round\"/>");
        // The nodes grow to radius 2.5. The connector starts at (6,4), inside the first node, and
        // V12 ends it at the second node's centre. Both ends sit under a disc of the same colour.
        FILLED.put("route",
                "<circle cx=\"4\" cy=\"4\" r=\"2.5\" fill=\"currentColor\" stroke=\"none\"/><circle cx=\"12\" cy=\"12\" r=\"2.5\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M6 4h1.5a4 4 0 014 4V12\" fill=\"none\" stroke=\"currentColor\" stroke-width=\"1.5\" stroke-linecap=\"round\"/>");
        FILLED.put("flag",
                "<path d=\"M3.5 2v12\" stroke=\"currentColor\" stroke-width=\"1.5\" fill=\"none\" stroke-linecap=\"round\"/>"
                        + "<path d=\"M3.5 2h8l-2 4 2 4H3.5z\" fill=\"currentColor\" stroke=\"none\"/>");
        FILLED.put("globe",
                "<circle cx=\"8\" cy=\"8\" r=\"6\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M2 8h12M8 2a10 10 0 010 12M8 2a10 10 0 000 12\" stroke=\"white\" stroke-width=\"1\" fill=\"none\"/>");
        FILLED.put("sun",
                "<circle cx=\"8\" cy=\"8\" r=\"3.5\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M8 1.5V3m0 10v1.5M3 3l1 1m8 8 1 1M1.5 8H3m10 0h1.5M3 13l1-1m8-8 1-1\" stroke=\"currentColor\" stroke-width=\"1.5\" fill=\"none\" stroke-linecap=\"round\"/>");
        FILLED.put("cloud",
                "<path d=\"M4.5 11a3.5 3.5 0 010-7 4 4 0 017.5 1 2.5 2.5 0 010 5H4.5z\" fill=\"currentColor\" stroke=\"none\"/>");
        // The drops are written as absolute or relative subpaths starting at y 10, 9.5, 10 and
        // 10.5, just below the cloud's base at y 10 that comes from this shifted path.
        FILLED.put("rain",
                "<path d=\"M4.5 8a3.5 3.5 0 010-7 4 4 0 017.5 1 2.5 2.5 0 010 5H4.5z\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<path d=\"M3.5 10v2m3-2.5v2m3-2v2m3-1.5v2\" stroke=\"currentColor\" stroke-width=\"1.5\" fill=\"none\" stroke-linecap=\"round\"/>");
        FILLED.put("snow",
                "<path d=\"M4 6a3.5 3.5 0 000 5.5H12A2.5 2.5 0 0014 9a2.5 2.5 0 00-2-2.5A4 4 0 004 6z\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<path d=\"M8 11v4M6 12l4 2M10 12l-4 2\" stroke=\"currentColor\" stroke-width=\"1.3\" fill=\"none\" stroke-linecap=\"round\"/>");
        // These coordinates equal the outline bolt after its translate(0,-1). The cloud path here
        // is the outline cloud shape shifted up to start at y 8.
        FILLED.put("thunder",
                "<path d=\"M4.5 8a3.5 3.5 0 010-7 4 4 0 017.5 1 2.5 2.5 0 010 5H4.5z\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<path d=\"M9.5 8.5L7 12h2l-2.5 3.5\" stroke=\"currentColor\" stroke-width=\"1.3\" fill=\"none\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>");
        FILLED.put("wind",
                "<path d=\"M2.5 7.5h8a2 2 0 100-4M2.5 10h9a2.5 2.5 0 110 5H10\" fill=\"none\" stroke=\"currentColor\" stroke-width=\"2\" stroke-linecap=\"round\"/>");
        FILLED.put("moon",
                "<path d=\"M12.5 10.5A6 6 0 015.5 3.5 6 6 0 1012.5 10.5z\" fill=\"currentColor\" stroke=\"none\"/>");
        FILLED.put("rainbow",
                "<path d=\"M2.5 12.5a5.5 5.5 0 0111 0m-8 0a2.5 2.5 0 015 0\" fill=\"none\" stroke=\"currentColor\" stroke-width=\"2\" stroke-linecap=\"round\"/>");

        FILLED.put("code",
                "<path d=\"M5 4.5L1.5 8 5 11.5M11 4.5L14.5 8 11 11.5M9.5 3.5l-3 9\" fill=\"none\" stroke=\"currentColor\" stroke-width=\"2\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>");
        FILLED.put("terminal",
                "<rect x=\"1.5\" y=\"2.5\" width=\"13\" height=\"11\" rx=\"1\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M3.5 7L6 9 3.5 11M7.5 11h4\" stroke=\"white\" stroke-width=\"1.3\" fill=\"none\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>");
        FILLED.put("bug",
                "<path d=\"M5 9C5 7.3 6.3 6 8 6s3 1.3 3 3v2c0 1.7-1.3 3-3 3s-3-1.3-3-3V9z\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M6.5 6l-2-2m7 2l2-2M5 9H2m9 0h3M5 11H2m9 0h3\" stroke=\"currentColor\" stroke-width=\"1.3\" fill=\"none\" stroke-linecap=\"round\"/>");
        // The result is a solid ring 3.5 wide: a radius-6 disc minus the white hub of radius 2.5.
        // None of the outline spokes appear in this markup.
        FILLED.put("settings",
                "<circle cx=\"8\" cy=\"8\" r=\"6\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<circle cx=\"8\" cy=\"8\" r=\"2.5\" fill=\"white\" stroke=\"none\"/>");
        // The solid body path spans y 4.5 to about 13.5 under the ellipse cap. The white seam
        // curve at y 7.5 reproduces the first band edge of the outline.
        FILLED.put("database",
                "<ellipse cx=\"8\" cy=\"4.5\" rx=\"5\" ry=\"2\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<path d=\"M3 4.5v7c0 1.1 2.2 2 5 2s5-.9 5-2v-7\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<path d=\"M3 7.5c0 1.1 2.2 2 5 2s5-.9 5-2\" stroke=\"white\" stroke-width=\"1\" fill=\"none\"/>");
        FILLED.put("package",
                "<path d=\"M8 1.5l6 3.5v6L8 14.5 2 11V5z\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<path d=\"M8 1.5v13m6-9.5l-6 3.5m0 0L2 5.5\" stroke=\"white\" stroke-width=\"1\" fill=\"none\" stroke-linecap=\"round\"/>");
        FILLED.put("git-branch",
                "<circle cx=\"5\" cy=\"4\" r=\"2\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<circle cx=\"5\" cy=\"12\" r=\"2\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<circle cx=\"11\" cy=\"4\" r=\"2\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<path d=\"M5 6v4m6-2a4 4 0 01-4 4H5\" stroke=\"currentColor\" stroke-width=\"1.5\" fill=\"none\" stroke-linecap=\"round\"/>");
        // A 13-by-13 rounded square with rx 1.5 carries the outline's code marks, restroked in
        // white at width 1.2.
        FILLED.put("api",
                "<rect x=\"1.5\" y=\"1.5\" width=\"13\" height=\"13\" rx=\"1.5\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<path d=\"M5 4.5L3 8l2 3.5m6-7L13 8l-2 3.5M7 11.5l2-7\" stroke=\"white\" stroke-width=\"1.2\" fill=\"none\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>");

        // The lens is a ring 2 units thick: a solid disc of radius 4.5 with a white disc of radius
        // 2.5 over it. The handle stroke of width 1.8 starts at the same (10.5,10.5) as in the
        // outline.
        FILLED.put("search",
                "<circle cx=\"7\" cy=\"7\" r=\"4.5\" fill=\"currentColor\" stroke=\"none\"/><circle cx=\"7\" cy=\"7\" r=\"2.5\" fill=\"white\" stroke=\"none\"/><path d=\"M10.5 10.5L14 14\" stroke=\"currentColor\" stroke-width=\"1.8\" fill=\"none\" stroke-linecap=\"round\"/>");
        FILLED.put("filter",
                "<path d=\"M1.5 3.5h13l-5 5v5l-3-1.5V8.5z\" fill=\"currentColor\" stroke=\"none\"/>");
        FILLED.put("edit",
                "<path d=\"M11 2.5l2.5 2.5-9.5 9.5H1.5V12z\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<path d=\"M9 4.5l2.5 2.5\" stroke=\"white\" stroke-width=\"1\" fill=\"none\" stroke-linecap=\"round\"/>");
        // The label is two layers. A white rect spans x 4.5 to 11.5, then a currentColor rect from
        // x 6 to 10 paints over its middle, leaving white strips 1.5 wide on each side from y 9 to
        // 14.
        FILLED.put("save",
                "<rect x=\"2\" y=\"2\" width=\"12\" height=\"12\" rx=\"1\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<rect x=\"5\" y=\"2\" width=\"6\" height=\"4.5\" rx=\".3\" fill=\"white\" stroke=\"none\"/>"
                        + "<rect x=\"4.5\" y=\"9\" width=\"7\" height=\"5\" rx=\".3\" fill=\"white\" stroke=\"none\"/>"
                        + "<rect x=\"6\" y=\"9\" width=\"4\" height=\"5\" rx=\".3\" fill=\"currentColor\" stroke=\"none\"/>");
        // The tray rect spans y 11.5 to 14. The arrow tip at (8,10) stops 1.5 above it, so shaft
        // and tray do not touch.
        FILLED.put("download",
                "<rect x=\"2.5\" y=\"11.5\" width=\"11\" height=\"2.5\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<path d=\"M8 2v8m-3-3l3 3 3-3\" stroke=\"currentColor\" stroke-width=\"1.5\" fill=\"none\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>");
        FILLED.put("upload",
                "<rect x=\"2.5\" y=\"11.5\" width=\"11\" height=\"2.5\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<path d=\"M8 13V5m-3 3l3-3 3 3\" stroke=\"currentColor\" stroke-width=\"1.5\" fill=\"none\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>");
        // A rect whose rx is half its side becomes a circle: each 5-by-5 rect with rx 2.5 gives a
        // disc, and each 3-by-3 white rect with rx 1.5 gives a hole, leaving rings 1 unit thick.
        // The small 2-by-3 rect joins the two rings.
        FILLED.put("link",
                "<rect x=\"7\" y=\"6.5\" width=\"2\" height=\"3\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<rect x=\"8.5\" y=\"5.5\" width=\"5\" height=\"5\" rx=\"2.5\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<rect x=\"9.5\" y=\"6.5\" width=\"3\" height=\"3\" rx=\"1.5\" fill=\"white\" stroke=\"none\"/>"
                        + "<rect x=\"2.5\" y=\"5.5\" width=\"5\" height=\"5\" rx=\"2.5\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<rect x=\"3.5\" y=\"6.5\" width=\"3\" height=\"3\" rx=\"1.5\" fill=\"white\" stroke=\"none\"/>");
        FILLED.put("folder",
                "<path d=\"M1.5 4a1 1 0 011-1h3.5l1.5 2H14a.5.5 0 01.5.5V13a1 1 0 01-1 1h-11a1 1 0 01-1-1V4z\" fill=\"currentColor\" stroke=\"none\"/>");
        // The iris is a white disc of radius 2.5 over the solid eye shape, and the pupil of radius
        // 1.2 paints back over it. This leaves a white ring 1.3 wide.
        FILLED.put("eye",
                "<path d=\"M1 8s2.5-5 7-5 7 5 7 5-2.5 5-7 5-7-5-7-5z\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<circle cx=\"8\" cy=\"8\" r=\"2.5\" fill=\"white\" stroke=\"none\"/>"
                        + "<circle cx=\"8\" cy=\"8\" r=\"1.2\" fill=\"currentColor\" stroke=\"none\"/>");
        // Document order decides what is on top. The back sheet, at x 1 to 10, is painted after
        // the front sheet, so it covers their overlap, and the white text lines after it land on
        // the back sheet.
        FILLED.put("copy",
                "<rect x=\"5.5\" y=\"1.5\" width=\"9\" height=\"11\" rx=\"1\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<rect x=\"1\" y=\"4.5\" width=\"9\" height=\"10.5\" rx=\"1\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<rect x=\"2.5\" y=\"6.5\" width=\"5.5\" height=\"1\" rx=\".5\" fill=\"white\" stroke=\"none\"/>"
                        + "<rect x=\"2.5\" y=\"9\" width=\"5.5\" height=\"1\" rx=\".5\" fill=\"white\" stroke=\"none\"/>"
                        + "<rect x=\"2.5\" y=\"11.5\" width=\"3.5\" height=\"1\" rx=\".5\" fill=\"white\" stroke=\"none\"/>");
        FILLED.put("more-h",
                "<circle cx=\"4\" cy=\"8\" r=\"1.8\" fill=\"currentColor\" stroke=\"none\"/><circle cx=\"8\" cy=\"8\" r=\"1.8\" fill=\"currentColor\" stroke=\"none\"/><circle cx=\"12\" cy=\"8\" r=\"1.8\" fill=\"currentColor\" stroke=\"none\"/>");
        FILLED.put("bookmark",
                "<path d=\"M4 2h8a1 1 0 011 1v10.5l-5-3-5 3V3a1 1 0 011-1z\" fill=\"currentColor\" stroke=\"none\"/>");
        FILLED.put("tag",
                "<path d=\"M1.5 1.5h5.5l7 7-5.5 5.5-7-7V1.5z\" fill=\"currentColor\" stroke=\"none\"/><circle cx=\"5\" cy=\"5\" r=\"1.5\" fill=\"white\" stroke=\"none\"/>");
        FILLED.put("clock",
                "<circle cx=\"8\" cy=\"8\" r=\"6\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M8 4.5V8l2.5 2.5\" stroke=\"white\" stroke-width=\"1.5\" fill=\"none\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>");
        // Paint order puts the white plus over the solid lens. The handle stroke stays
        // currentColor, since it lies outside the lens.
        FILLED.put("zoom-in",
                "<circle cx=\"7\" cy=\"7\" r=\"4.5\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M10.5 10.5L14 14\" stroke=\"currentColor\" stroke-width=\"1.8\" fill=\"none\" stroke-linecap=\"round\"/><path d=\"M5 7h4M7 5v4\" stroke=\"white\" stroke-width=\"1.3\" fill=\"none\" stroke-linecap=\"round\"/>");
        FILLED.put("zoom-out",
                "<circle cx=\"7\" cy=\"7\" r=\"4.5\" fill=\"currentColor\" stroke=\"none\"/><path d=\"M10.5 10.5L14 14\" stroke=\"currentColor\" stroke-width=\"1.8\" fill=\"none\" stroke-linecap=\"round\"/><path d=\"M5 7h4\" stroke=\"white\" stroke-width=\"1.3\" fill=\"none\" stroke-linecap=\"round\"/>");

        FILLED.put("fire",
                "<path d=\"M8 13.5c-3.5 0-5.5-2-5.5-4.5 0-2 1.5-3.5 2-4 0 1 .5 2 1 2.5C5.5 5 7.5 3 8 1.5c0 2.5 2 4 2 6 .5-.5 1-1.5 1-2.5 1 1.5 1.5 3 1.5 4 0 2.5-2 4-4.5 4z\" fill=\"currentColor\" stroke=\"none\"/>");
        FILLED.put("rocket",
                "<path d=\"M8 1.5C5.5 3 4 6.5 4 10h8c0-3.5-1.5-7-4-8.5z\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<path d=\"M6 10l-1 3.5m6-3.5l1 3.5M6.5 7h3\" stroke=\"currentColor\" stroke-width=\"1.3\" fill=\"none\" stroke-linecap=\"round\"/>");
        // After the left handle curve ends at (5,6.5), m8-3.5 moves to (13,3). h1 then reaches
        // (14,3), and c0 2-1.5 3.5-3 3.5 mirrors the left handle into the cup at (11,6.5).
        FILLED.put("trophy",
                "<path d=\"M5 2h6v5a3 3 0 01-6 0V2z\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<path d=\"M3 3H2c0 2 1.5 3.5 3 3.5m8-3.5h1c0 2-1.5 3.5-3 3.5\" stroke=\"currentColor\" stroke-width=\"1.3\" fill=\"none\" stroke-linecap=\"round\"/>"
                        + "<rect x=\"7.3\" y=\"10\" width=\"1.5\" height=\"2.5\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<rect x=\"5.5\" y=\"12.5\" width=\"5\" height=\"1.5\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/>");
        FILLED.put("medal",
                "<circle cx=\"8\" cy=\"10.5\" r=\"3.5\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<path d=\"M5.5 7.5L4 2h8L10.5 7.5\" stroke=\"currentColor\" stroke-width=\"1.3\" fill=\"none\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>"
                        + "<path d=\"M6.5 10.5l1.5 1.5 2.5-2.5\" stroke=\"white\" stroke-width=\"1.3\" fill=\"none\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>");
        FILLED.put("diamond",
                "<path d=\"M2 7.5l2-4.5h8l2 4.5-6 6z\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<path d=\"M2 7.5h12m-8.5-4.5l-2 4.5m4.5-4.5v4.5m4.5-4.5l-2 4.5\" stroke=\"white\" stroke-width=\"1\" fill=\"none\" stroke-linecap=\"round\"/>");
        // The rings come only from paint order: a radius-6 disc, then a white disc of radius 3.5,
        // then a solid dot of radius 1.5. Reordering these three elements would hide the inner
        // layers.
        FILLED.put("target",
                "<circle cx=\"8\" cy=\"8\" r=\"6\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<circle cx=\"8\" cy=\"8\" r=\"3.5\" fill=\"white\" stroke=\"none\"/>"
                        + "<circle cx=\"8\" cy=\"8\" r=\"1.5\" fill=\"currentColor\" stroke=\"none\"/>");
        // The white paper lines and the white indicator dot of radius .8 are drawn after both
        // solid rects, so they stay visible. The paper rect reaches y 14.5, below the body's
        // bottom at 12.5.
        FILLED.put("print",
                "<rect x=\"1.5\" y=\"5.5\" width=\"13\" height=\"7\" rx=\"1\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<path d=\"M5 5.5V3h6v2.5\" stroke=\"currentColor\" stroke-width=\"1.2\" fill=\"none\" stroke-linecap=\"round\"/>"
                        + "<rect x=\"4\" y=\"9.5\" width=\"8\" height=\"5\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<rect x=\"5\" y=\"10.5\" width=\"6\" height=\"1\" rx=\".5\" fill=\"white\" stroke=\"none\"/>"
                        + "<rect x=\"5\" y=\"12\" width=\"4\" height=\"1\" rx=\".5\" fill=\"white\" stroke=\"none\"/>"
                        + "<circle cx=\"12\" cy=\"8.5\" r=\".8\" fill=\"white\" stroke=\"none\"/>");
        FILLED.put("attachment",
                "<path d=\"M13 7L6.5 13.5a3.5 3.5 0 01-5-5L8 2A2.5 2.5 0 0112 5.5L5.5 12A1.5 1.5 0 013.5 10L10 3.5\" fill=\"none\" stroke=\"currentColor\" stroke-width=\"2\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>");
        FILLED.put("pin",
                "<path d=\"M5.5 3a2.5 2.5 0 015 0v4.5l2 2h-9l2-2V3z\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<path d=\"M8 10v4\" stroke=\"currentColor\" stroke-width=\"1.5\" fill=\"none\" stroke-linecap=\"round\"/>");
        FILLED.put("forward",
                "<path d=\"M9 4.5l4 3.5-4 3.5M13 8H3a2 2 0 00-2 2v3\" fill=\"none\" stroke=\"currentColor\" stroke-width=\"2\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>");
        // The radii are redrawn in white at width 1.2 over a solid disc. They keep the outline's
        // endpoints, which meet the radius-6 edge.
        FILLED.put("chart-pie",
                "<circle cx=\"8\" cy=\"8\" r=\"6\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<path d=\"M8 8V2M8 8l5.2 3M8 8H2\" stroke=\"white\" stroke-width=\"1.2\" fill=\"none\" stroke-linecap=\"round\"/>");
        FILLED.put("report",
                "<path d=\"M4.5 2h5.5L13.5 5V14a.5.5 0 01-.5.5H3a.5.5 0 01-.5-.5V2.5a.5.5 0 01.5-.5z\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<path d=\"M10 2v3h3\" fill=\"none\" stroke=\"white\" stroke-width=\"1\" stroke-linecap=\"round\"/>"
                        + "<rect x=\"6\" y=\"8.5\" width=\"3\" height=\"1\" rx=\".5\" fill=\"white\" stroke=\"none\"/>"
                        + "<rect x=\"6\" y=\"11\" width=\"4\" height=\"1\" rx=\".5\" fill=\"white\" stroke=\"none\"/>"
                        + "<rect x=\"6\" y=\"13.5\" width=\"2.5\" height=\"1\" rx=\".5\" fill=\"white\" stroke=\"none\"/>");
        FILLED.put("percent",
                "<circle cx=\"5.5\" cy=\"5.5\" r=\"2.5\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<circle cx=\"10.5\" cy=\"10.5\" r=\"2.5\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<path d=\"M13 3L3 13\" stroke=\"currentColor\" stroke-width=\"1.5\" fill=\"none\" stroke-linecap=\"round\"/>");
        // The basket stays a stroke of width 1.3, while the wheels grow from radius 1.2 to solid
        // discs of radius 1.5.
        FILLED.put("cart",
                "<path d=\"M1.5 2.5h2L6 10h6l1.5-5.5H5\" fill=\"none\" stroke=\"currentColor\" stroke-width=\"1.3\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>"
                        + "<circle cx=\"7.5\" cy=\"13\" r=\"1.5\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<circle cx=\"11.5\" cy=\"13\" r=\"1.5\" fill=\"currentColor\" stroke=\"none\"/>");
        FILLED.put("bag",
                "<path d=\"M5.5 6.5V4.5a2.5 2.5 0 015 0v2\" fill=\"none\" stroke=\"currentColor\" stroke-width=\"1.3\" stroke-linecap=\"round\"/>"
                        + "<path d=\"M4.5 6.5h7l1.5 8H3z\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<path d=\"M6.5 9.5h3\" stroke=\"white\" stroke-width=\"1.3\" fill=\"none\" stroke-linecap=\"round\"/>");
        // The white ribbon line spans y 4.5 to 14.5 over both solid rects. The bow loops are
        // stroked in currentColor above the lid, and they run their curves on into the lid area.
        FILLED.put("gift",
                "<rect x=\"2\" y=\"7\" width=\"12\" height=\"7.5\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<rect x=\"1.5\" y=\"4.5\" width=\"13\" height=\"2.5\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<path d=\"M8 4.5v10\" stroke=\"white\" stroke-width=\"1\" fill=\"none\" stroke-linecap=\"round\"/>"
                        + "<path d=\"M8 4.5C7 2.5 5 2.5 5 4s2 1 3 .5zm0 0C9 2.5 11 2.5 11 4s-2 1-3 .5z\" fill=\"none\" stroke=\"currentColor\" stroke-width=\"1.2\" stroke-linecap=\"round\"/>");
        // The white slash runs from (6.5,9) to (10.5,12), close to the two white punch dots at
        // (6,8.5) and (10.5,11.5), which are solid discs of radius 1.
        FILLED.put("coupon",
                "<path d=\"M2 6.5a1 1 0 011-1h10a1 1 0 011 1v1.2c-1 .3-1.5 1-1.5 1.8s.5 1.5 1.5 1.8V13a1 1 0 01-1 1H3a1 1 0 01-1-1v-1.7c1-.3 1.5-1 1.5-1.8S3 8 2 7.7V6.5z\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<path d=\"M6.5 9l4 3\" stroke=\"white\" stroke-width=\"1.2\" fill=\"none\" stroke-linecap=\"round\"/>"
                        + "<circle cx=\"6\" cy=\"8.5\" r=\"1\" fill=\"white\" stroke=\"none\"/>"
                        + "<circle cx=\"10.5\" cy=\"11.5\" r=\"1\" fill=\"white\" stroke=\"none\"/>");
        // The hole is a white disc of radius 1.5 centred at (5.5,5.5), while the outline's two-arc
        // hole is centred at (5.5,4.5).
        FILLED.put("price-tag",
                "<path d=\"M2 2h5.5l6.5 6.5-5.5 5.5L2 8V2z\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<circle cx=\"5.5\" cy=\"5.5\" r=\"1.5\" fill=\"white\" stroke=\"none\"/>");
        // Each finder pattern is three nested layers: a solid 5-by-5 square, a white 2-by-2
        // square, then a solid 1-by-1 centre. The data area is a solid 5.5 square from 9.5 to 15
        // with a white 3-by-3 inset.
        FILLED.put("qrcode",
                "<rect x=\"2\" y=\"2\" width=\"5\" height=\"5\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<rect x=\"9\" y=\"2\" width=\"5\" height=\"5\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<rect x=\"2\" y=\"9\" width=\"5\" height=\"5\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<rect x=\"3.5\" y=\"3.5\" width=\"2\" height=\"2\" fill=\"white\" stroke=\"none\"/>"
                        + "<rect x=\"10.5\" y=\"3.5\" width=\"2\" height=\"2\" fill=\"white\" stroke=\"none\"/>"
                        + "<rect x=\"3.5\" y=\"10.5\" width=\"2\" height=\"2\" fill=\"white\" stroke=\"none\"/>"
                        + "<rect x=\"4\" y=\"4\" width=\"1\" height=\"1\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<rect x=\"11\" y=\"4\" width=\"1\" height=\"1\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<rect x=\"4\" y=\"11\" width=\"1\" height=\"1\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<rect x=\"9.5\" y=\"9.5\" width=\"5.5\" height=\"5.5\" rx=\".5\" fill=\"currentColor\" stroke=\"none\"/>"
                        + "<rect x=\"10.8\" y=\"10.8\" width=\"3\" height=\"3\" rx=\".3\" fill=\"white\" stroke=\"none\"/>");
    }

    /**
     * Private and empty so no instance can be created, even from inside the package.
     */
    private HtCardIconSvg() {}
}
