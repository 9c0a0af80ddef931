/*
 * Collects a stroke's points in the order they are added, each holding x, y, radius and time.
 * getPoints returns the live list, which clear empties.
 */
package cn.org.bjca.anysign.component.signatureview.view;

import java.util.ArrayList;

/**
 * 坐标笔划
 *
 */
public class StrokePointBuffer {
	
	private ArrayList<BJCAAnySignXSSPoint> points = new ArrayList<BJCAAnySignXSSPoint>();
	
	public ArrayList<BJCAAnySignXSSPoint> getPoints() {
		return points;
	}

	public void addPoint(int x, int y, int radius, long time){
		points.add(new BJCAAnySignXSSPoint(x, y, radius, time));
	}
	
	public void clear(){
		points.clear();
	}

}
