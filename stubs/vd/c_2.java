// Stand-in for Google Maps' GoogleMap (shrinker name): no map draws here, so c(update), the camera
// animation, only keeps the last update.
package vd;

public class c_2 {
    public a cameraUpdate;

    public void c(a update) {
        cameraUpdate = update;
    }
}
