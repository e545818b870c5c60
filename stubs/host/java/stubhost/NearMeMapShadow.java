// Stand-in for the phone's map service (Google Play services), for running and testing the app on this machine.
package stubhost;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

/**
 * The host has no Google Play services, so a MapFragment never reports its map ready, and the
 * Explore and Deals tabs (which load only once their map is ready) stay empty. This shadow plays
 * the device's map service: getMapAsync answers with a map whose service side draws nothing but
 * accepts every call (markers keep their tags). Use with
 * {@code @Config(shadows = NearMeMapShadow.class, instrumentedPackages = "com.google.android.gms.maps")}.
 */
@Implements(MapFragment.class)
public class NearMeMapShadow {

    /**
     * The map's view, which the service would draw into, in place of the notice that Google Play
     * services are missing.
     */
    @Implementation
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Implementation
    protected void getMapAsync(final OnMapReadyCallback callback) {
        // What MapsInitializer does once the service is there.
        BitmapDescriptorFactory.zza(service(com.google.android.gms.internal.maps.zze.class));
        CameraUpdateFactory.zza(service(ICameraUpdateFactoryDelegate.class));
        final GoogleMap map = new GoogleMap(service(IGoogleMapDelegate.class));
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** A service-side object of the given interface that draws nothing. */
    static <T> T service(final Class<T> type) {
        final IObjectWrapper[] kept = new IObjectWrapper[1];
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            Class<?> result = method.getReturnType();
            int argc = args == null ? 0 : args.length;
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? self == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(self) : type.getSimpleName();
            } else if (argc == 1 && args[0] instanceof IObjectWrapper && result == void.class) {
                kept[0] = (IObjectWrapper) args[0];   // e.g. a marker's tag
                return null;
            } else if (result == IObjectWrapper.class) {
                return kept[0] != null && argc == 0 ? kept[0] : ObjectWrapper.wrap(null);
            } else if (result == boolean.class) {
                return argc == 1 && args[0] == self;   // a marker equals itself
            } else if (result == int.class) {
                return System.identityHashCode(self);
            } else if (result == float.class) {
                return 0f;
            } else if (result == double.class) {
                return 0d;
            } else if (result == long.class) {
                return 0L;
            } else if (result == String.class) {
                return type.getSimpleName() + System.identityHashCode(self);
            } else if (result == CameraPosition.class) {
                return new CameraPosition(new LatLng(0, 0), 0, 0, 0);
            } else if (result == LatLng.class) {
                return new LatLng(0, 0);
            } else if (result.isInterface()) {
                return service(result);
            }
            return null;
        }));
    }
}
