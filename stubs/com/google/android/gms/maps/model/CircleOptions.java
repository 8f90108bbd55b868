// Stand-in for Google Maps' circle options: the stroke colour, which the circle shows.
package com.google.android.gms.maps.model;

public final class CircleOptions {
    int strokeColor;

    public CircleOptions center(LatLng center) {
        return this;
    }

    public CircleOptions radius(double radius) {
        return this;
    }

    public CircleOptions strokeWidth(float strokeWidth) {
        return this;
    }

    public CircleOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        return this;
    }

    public CircleOptions clickable(boolean clickable) {
        return this;
    }
}
