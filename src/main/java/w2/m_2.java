/*
 * Shared constants: boxed Integers 1 to 4, Floats 0 to 13, several PointF objects, one ScaleXY,
 * one ColorFilter and an empty Integer array. The fields are final, but the PointF and ScaleXY
 * objects are mutable and shared by every user.
 */
package w2;

import android.graphics.ColorFilter;
import android.graphics.PointF;

import com.airbnb.lottie.value.ScaleXY;

public interface m_2 {

    Integer a = Integer.valueOf(1);
    Integer b = Integer.valueOf(2);
    Integer c = Integer.valueOf(3);
    Integer d = Integer.valueOf(4);
    PointF e = new PointF();
    PointF f = new PointF();
    PointF g = new PointF();
    PointF h = new PointF();

    Float i = Float.valueOf(0.0f);
    PointF j = new PointF();
    ScaleXY k = new ScaleXY();
    Float l = Float.valueOf(1.0f);
    /**
     * m and n refer to the same object as i (0.0f), and z to the same object as y (12.0f).
     */
    Float m = i;
    Float n = m;
    Float o = Float.valueOf(2.0f);
    Float p = Float.valueOf(3.0f);
    Float q = Float.valueOf(4.0f);
    Float r = Float.valueOf(5.0f);
    Float s = Float.valueOf(6.0f);
    Float t = Float.valueOf(7.0f);
    Float u = Float.valueOf(8.0f);
    Float v = Float.valueOf(9.0f);
    Float w = Float.valueOf(10.0f);
    Float x = Float.valueOf(11.0f);
    Float y = Float.valueOf(12.0f);
    Float z = y;
    Float A = Float.valueOf(13.0f);


    public static final ColorFilter B = new ColorFilter();


    public static final Integer[] C = new Integer[0];
}
