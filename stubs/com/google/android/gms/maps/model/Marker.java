// Stand-in for Google Maps' marker: a position and a title on the stand-in map, until removed. As on
// the real map, a marker needs a position.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final List<Marker> shownOn;

    public Marker(MarkerOptions options, List<Marker> shownOn) {
        if (options.position == null) {
            throw new IllegalArgumentException("a marker needs a position");
        }
        this.position = options.position;
        this.title = options.title;
        this.shownOn = shownOn;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void remove() {
        shownOn.remove(this);
    }
}
