// Stand-in for Google Maps' GoogleMap (shrinker name): no map draws here, so c(update), the camera
// animation, only keeps the last update; e() is getCameraPosition, whose b is the zoom; setZoom
// is a camera move that the move listener hears.
package vd;

public class c_2 {
    public a cameraUpdate;

    public void c(a update) {
        cameraUpdate = update;
    }

    public float zoom;
    private d_2 moveListener;

    public void setOnCameraMoveListener(d_2 listener) {
        moveListener = listener;
    }

    /** The camera zooms, which the move listener hears. */
    public void setZoom(float zoom) {
        this.zoom = zoom;
        if (moveListener != null) moveListener.onCameraMove();
    }

    public Position e() {
        return new Position(zoom);
    }

    /** CameraPosition (shrinker name). */
    public static final class Position {
        public final float b;

        public Position(float zoom) {
            b = zoom;
        }
    }

    /** OnCameraMoveListener (shrinker name). */
    public interface d_2 {
        void onCameraMove();
    }

    /** Another camera listener (shrinker name) whose method the implementers offer elsewhere. */
    public interface e_2 {
    }
}
