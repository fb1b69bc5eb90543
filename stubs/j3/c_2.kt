// Shrinker name of Lottie's ScaleXY.
package j3

class c_2 : com.airbnb.lottie.value.ScaleXY()
