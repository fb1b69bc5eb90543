// Shrinker name of Lottie's LottieComposition.
package app.constants

class c_2 : com.airbnb.lottie.LottieComposition()
