// Stand-in for Google Maps' UI settings: no map controls are drawn here.
package com.google.android.gms.maps;

public class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
