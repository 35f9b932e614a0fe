// Stand-in for the camera of AMap's GL map engine (the engine needs OpenGL and native code, absent on the JVM).
package com.galrito.booking;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.VirtualEarthProjection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** Keeps the camera that moveCamera sets (target and zoom of the app's camera updates) and reports it. */
@Implements(AMap.class)
public class ShadowAMap {
    @RealObject
    private AMap real;
    private CameraPosition camera;

    @Implementation
    protected CameraPosition getCameraPosition() {
        if (camera == null) camera = reflector(AMapReflector.class, real).getCameraPosition();
        return camera;
    }

    @Implementation
    protected void moveCamera(CameraUpdate update) {
        AbstractCameraUpdateMessage m = update.getCameraUpdateFactoryDelegate();
        CameraPosition now = getCameraPosition();
        LatLng target = now.target;
        if (m.geoPoint != null) {
            DPoint p = VirtualEarthProjection.pixelsToLatLong(m.geoPoint.x, m.geoPoint.y, 20);
            target = new LatLng(p.y, p.x);
        }
        camera = new CameraPosition(target, Float.isNaN(m.zoom) || m.zoom <= 0 ? now.zoom : m.zoom, now.tilt, now.bearing);
    }

    @ForType(AMap.class)
    interface AMapReflector {
        @Direct
        CameraPosition getCameraPosition();
    }
}
