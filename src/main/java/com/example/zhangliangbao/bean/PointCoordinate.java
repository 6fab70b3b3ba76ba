/*
 * Holds an x and a y value as strings, set by the constructor and replaceable through setters,
 * with no numeric parsing.
 */
package com.example.zhangliangbao.bean;

public class PointCoordinate {
    String Point_x;
    String Point_y;


    public PointCoordinate(String point_x, String point_y) {
        Point_x = point_x;
        Point_y = point_y;
    }

    public String getPoint_x() {
        return Point_x;
    }

    public void setPoint_x(String point_x) {
        Point_x = point_x;
    }

    public String getPoint_y() {
        return Point_y;
    }

    public void setPoint_y(String point_y) {
        Point_y = point_y;
    }
}
