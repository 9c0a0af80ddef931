// Stand-in for Tencent map's gesture listener (Tencent map SDK). The stand-in map draws nothing and so
// reports no gestures; it keeps the listeners it is given.
package com.tencent.tencentmap.mapsdk.maps.model;

public interface TencentMapGestureListener {
    enum TwoFingerMoveAgainstStatus { TWO_FINGER_MOVE_AGAINST_START, TWO_FINGER_MOVE_AGAINST_MOVE, TWO_FINGER_MOVE_AGAINST_END }

    boolean onDoubleTap(float x, float y);

    boolean onSingleTap(float x, float y);

    boolean onFling(float velocityX, float velocityY);

    boolean onScroll(float distanceX, float distanceY);

    boolean onLongPress(float x, float y);

    boolean onDown(float x, float y);

    boolean onUp(float x, float y);

    void onMapStable();

    void onMapStableBy(CameraPosition.Trigger trigger);

    boolean onTwoFingerMoveAgainst(TwoFingerMoveAgainstStatus status, CameraPosition position);
}
